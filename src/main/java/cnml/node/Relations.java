package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Wraps a relation-group element. The int constants are the values getType returns for each
 * xsi:type name. They are distinct, start at 0, and leave -1 free to mean "unknown".
 */
public interface Relations{

	/**
	 * These values are returned to callers, so renumbering them changes what getType reports.
	 */
	public final static int TOPICRELATIONGROUPTYPE = 0;
	public final static int RELATIONGROUPTYPE = 1;
	public final static int CONTENTSRELATIONGROUPTYPE = 2;
	public final static int ENTITYCONTENTSRELATIONTYPE = 3;
	/**
	 * If a type constant is added here, getType needs a matching branch, or that type keeps
	 * returning -1.
	 */
	public final static int ITEMRELATIONGROUPTYPE = 4;

	/**
	 * 根据xpath取某个子节点。
	 * <BR><B>范例:</B><BR>取某个节点的code节点
	 * <PRE>
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;code/&gt;
	 * &lt;/CNMLNode&gt;
	 * Object node = getNodeByXPath("code");
	 *	其中，xpath为相对路径的xpath
	 * </PRE>
	 */
	public Object getNodeByXPath(String nodeXPath);
	
	/**
	 * @label 与xpath相匹配的所有子节点的列表
	 * @supplierCardinality 1..*
	 */
	public List getNodesByXPath(String nodeXPath);
	
	/**
	 * 根据xpath取某个子节点的值。
	 * <BR><B>范例:</B><BR>取某个节点的code节点的值
	 * <PRE>
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;code&gt;1234&lt;/code&gt;
	 * &lt;/CNMLNode&gt;
	 * String code = getValueByXPath("code");
	 *	其中，xpath为相对路径的xpath
	 * </PRE>
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * @label 与xpath相匹配字符串列表
	 * @supplierCardinality 1..*
	 */
	public List getValuesByXPath(String nodeXPath);

	/**
	 * 取此节点的xpath表达式。
	 * <BR><B>范例:</B><BR>取LOMNode.getXPath()为/lom的xpath
	 */
	public String getXPath();
	
    /**
     * 在当前节点基础上，根据xpath设置某个子节点的值。
     * <BR><B>范例:</B><BR>根据/Resource/LOM/attschl/metameta.title设置此节点的字符串值
     * <PRE>
     * &lt;Resource&gt;
     * &nbsp;&nbsp;&lt;LOM&gt;
     *  &nbsp;&nbsp;&nbsp;&nbsp;&lt;attschl&gt;
     *   &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt;meta&gt;
     *    &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt;meta&gt;
     *     &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt;title&gt;
     *      &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt;/title&gt;
     *     &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt;/title&gt;
     *    &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt;/meta&gt;
     *   &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt;/meta&gt;
     *  &nbsp;&nbsp;&nbsp;&nbsp;&lt;/attschl&gt;
     * &nbsp;&nbsp;&lt;/LOM&gt;
     *	&lt;/Resource&gt;
     * //此时LOMNode的xpath为/Resource/LOM
     * setValueByXPath("attschl/meta/meta/title","hello");
     *	其中，xpath为相对路径的xpath
     * </PRE>
     */
  	public void setValueByXPath(String nodeXPath,String text) throws CNMLException;

	/**
	 * 某个节点以及其子节点的xml描述。
	 * <BR><B>范例:</B><BR>取某个节点的xml
	 * <PRE>
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;code&gt;1234&lt;/code&gt;
	 * &lt;/CNMLNode&gt;
	 * String xml = asXML();
	 * 输出结果为
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;code&gt;1234&lt;/code&gt;
	 * &lt;/CNMLNode&gt;
	 * 注意：输出结果会包含&lt;![CDATA[和]]&gt;标签
	 * </PRE>
	 */
	public String asXML();	
	
	/**
	 * 取某个节点的值。
	 * <BR><B>范例:</B><BR>取某个节点的值
	 * <PRE>
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;code&gt;1234&lt;/code&gt;
	 * &lt;/CNMLNode&gt;
	 * //此时node的xpath为/CNMLNode/code
	 * String code = node.getText();
	 * </PRE>
	 */
	public String getText();

	/**
	 * 设置某个节点的值。
	 * <BR><B>范例:</B><BR>设置某个节点的值
	 * <PRE>
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;code&gt;&lt;/code&gt;
	 * &lt;/CNMLNode&gt;
	 * //此时node的xpath为/CNMLNode/code
	 * setText("1234");
	 * </PRE>
	 */
	public void setText(String text);
	
	/**
	 * 判断是否包含CDATA内容
	 * <BR><B>范例:</B><BR>判断是否包含CDATA内容
	 * <PRE>
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;![CDATA[
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;hello
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;world]]&gt;
	 * &lt;/CNMLNode&gt;
	 * //此时node的xpath为/CNMLNode/code
	 * hasCDATA();
	 *   返回true
	 * </PRE>
	 */
	public boolean hasCDATA() throws CNMLException;

	/**
	 * 取CDATA(XML控制字符)包含的XML内容
	 * <BR><B>范例:</B><BR>取CDATA(XML控制字符)包含的XML内容
	 * <PRE>
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;![CDATA[
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt;title&gt;hello&lt;/title&gt;
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;]]&gt;
	 * &lt;/CNMLNode&gt;
	 * //此时node的xpath为/CNMLNode/code
	 * getXML();
	 *    返回为&lt;title&gt;hello&lt;/title&gt;
	 * </PRE>
	 */
	public String getXML();

	/**
	 * 取CDATA(XML控制字符)包含的XML内容的文本内容
	 * <BR><B>范例:</B><BR>取CDATA(XML控制字符)包含的XML内容的文本内容
	 * <PRE>
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;![CDATA[
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt;title&gt;hello&lt;/title&gt;
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;]]&gt;
	 * &lt;/CNMLNode&gt;
	 * //此时node的xpath为/CNMLNode/code
	 * getXMLText();
	 *    返回为hello
	 * </PRE>
	 */
	public String getXMLText();
	
	/**
	 * 放置CDATA(XML控制字符)格式的内容，内容放在CDATA标签内。参数用null,清空CDATA内容
	 * <BR><B>范例:</B><BR>放置CDATA(XML控制字符)格式的内容
	 * <PRE>
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;/CNMLNode&gt;
	 * //此时node的xpath为/CNMLNode/code
	 * setContentCDATA("hello");
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;![CDATA[
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;hello
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;]]&gt;
	 * &lt;/CNMLNode&gt;
	 * </PRE>
	 */
	public void setContentCDATA(String content);
	
	/**
	 * 放置XML控制字符对应的文本内容。输入参数为有效的可以解析的dom xml。
	 * <BR><B>范例:</B><BR>放置XML控制字符对应的文本内容
	 * <PRE>
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;title&gt;hello&lt;/title&gt;
	 * &lt;/CNMLNode&gt;
	 * //此时node的xpath为/CNMLNode
	 * setContentHTML("&lt;title&gt;hello&lt;/title&gt;");
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;title&gt;
	 * &nbsp;&nbsp;&nbsp;&nbsp;hello
	 * &nbsp;&nbsp;&nbsp;&nbsp;&lt;/title&gt;
	 * &lt;/CNMLNode&gt;
	 * </PRE>
	 */
	public void setContentHTML(String domXML) throws CNMLException;
	
	/**
	 * 根据索引取某个子节点Relation。
	 * <BR><B>范例:</B><BR>取某个节点的Relation节点
	 * <PRE>
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;Relation&gt;&lt;/Relation&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;Relation&gt;&lt;/Relation&gt;
	 * &lt;/CNMLNode&gt;
	 * Relation node = getRelation(0);
	 *	其中，索引位置为相对路径中的第一个Relation节点
	 * </PRE>
	 */
	public Relation getRelation(int index);

	/**
	 * @label 所有子节点Relation的列表
	 * @supplierCardinality 1..*
	 */
	public List getRelationList();

	/**
	 * 增加一个新的子节点Relation。
	 * <BR><B>范例:</B><BR>增加一个子节点到某个节点
	 * <PRE>
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;Relation&gt;&lt;/Relation&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;Relation&gt;&lt;/Relation&gt;
	 * &lt;/CNMLNode&gt;
	 * Relation node = addRelation();
	 * </PRE>
	 */
	public Relation addRelation();

	/**
	 * 删除某个索引位置的子节点Relation。
	 * <BR><B>范例:</B><BR>删除某个索引位置的子节点
	 * <PRE>
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;Relation&gt;&lt;/Relation&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;Relation&gt;&lt;/Relation&gt;
	 * &lt;/CNMLNode&gt;
	 * removeRelation(0);
	 * 则为
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;Relation&gt;&lt;/Relation&gt;
	 * &lt;/CNMLNode&gt;
	 * </PRE>
	 */
	public void removeRelation(int index);

	/**
	 * 删除所有子节点Relation。
	 * <BR><B>范例:</B><BR>删除所有子节点Relation
	 * <PRE>
	 * &lt;CNMLNode&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;Relation&gt;&lt;/Relation&gt;
	 * &nbsp;&nbsp;&nbsp;&lt;Relation&gt;&lt;/Relation&gt;
	 * &lt;/CNMLNode&gt;
	 * removeAllRelation();
	 * 则为
	 * &lt;CNMLNode&gt;
	 * &lt;/CNMLNode&gt;
	 * </PRE>
	 */
	public void removeAllRelation();

	
	/**
	 * 取当前节点的id属性值。如果当前节点属性中没有id属性，将返回null。
	 * <BR>节点格式应类似于
	 * <PRE>
	 * &lt;book id=&quot;value&quot;&gt;
	 * &lt;/book&gt;
	 * </PRE>
	 * <BR><B>范例:</B><BR>取id属性值
	 * <PRE>
	 * &lt;book id=&quot;testid&quot;&gt;
	 * &lt;/book&gt;
	 * //此时book的xpath为/book
	 * String elementId = book.getIdAttr();
	 * //则elementId为&quot;testid&quot;
	 * </PRE>
	 */
	public String getIdAttr();

	/**
	 * 设置id属性值。参数为null，将删除id属性
	 * <BR><B>范例:</B><BR>设置id属性值
	 * <PRE>
	 * &lt;book id=&quot;testid&quot;&gt;
	 * &lt;/book&gt;
	 * //此时book的节点的xpath为/book
	 * book.setIdAttr(&quot;testidabc&quot;);
	 * //此时book为：
	 * &lt;book id=&quot;testidabc&quot;&gt;
	 * &lt;/book&gt;
	 * </PRE>
	 */
	public void setIdAttr(String id);

	/**
	 * 取当前节点的eid属性值。如果当前节点属性中没有eid属性，将返回null。
	 * <BR>节点格式应类似于
	 * <PRE>
	 * &lt;book eid=&quot;value&quot;&gt;
	 * &lt;/book&gt;
	 * </PRE>
	 * <BR><B>范例:</B><BR>取eid属性值
	 * <PRE>
	 * &lt;book eid=&quot;testeid&quot;&gt;
	 * &lt;/book&gt;
	 * //此时book的xpath为/book
	 * String elementId = book.getEidAttr();
	 * //则elementId为&quot;testeid&quot;
	 * </PRE>
	 */
	public String getEidAttr();

	/**
	 * 设置eid属性值。参数为null，将删除eid属性。
	 * <BR><B>范例:</B><BR>设置eid属性值
	 * <PRE>
	 * &lt;book eid=&quot;testeid&quot;&gt;
	 * &lt;/book&gt;
	 * //此时book的节点的xpath为/book
	 * setEidAttr(&quot;testeidabc&quot;);
	 * //此时book为：
	 * &lt;book eid=&quot;testeidabc&quot;&gt;
	 * &lt;/book&gt;
	 * </PRE>
	 */
	public void setEidAttr(String eid);
	
	/**
	 * 取当前节点的类型，返回以下之一：
	 * <ul><li>Relations.TOPICRELATIONGROUPTYPE</li>
	 * <li>RELATIONGROUPTYPE</li>
	 * <li>CONTENTSRELATIONGROUPTYPE</li>
	 * <li>ENTITYCONTENTSRELATIONTYPE</li>
	 * <li>ITEMRELATIONGROUPTYPE</li></ul>
	 * 如果获取失败，或者类型不是以上之一，返回-1
	 * <BR><B>范例:</B><BR>获取类型
	 * <PRE>
	 * &lt;componentRelations xsi:type="TopicRelationGroupType"&gt;
	 * &lt;/componentRelations&gt;
	 * //此时componentRelations的xpath为/componentRelations
	 * int result = componentRelations.getType();
	 * //则result为Relations.TOPICRELATIONGROUPTYPE
	 * </PRE>
	 */
	public int getType();
}
