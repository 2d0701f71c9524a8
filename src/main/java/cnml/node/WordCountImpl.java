/*
 * Wraps one dom4j node and offers XPath-based reads and writes on it, turning matched elements
 * into wrapper objects by building a class name from the element name. Every method except the
 * getter, the setter and the delegate accessors dereferences domNode, so setDomNode must be called
 * first. A single NonNegativeIntegerMetaTypeImpl delegate is bound to the same node on first use
 * and handles type validation. Text writes go through a CDATA section for four element names, and
 * setContentCDATA and setContentHTML replace every existing child of the element.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentHelper;

/** WordCount-匹配的java对象接口实现类
 */

public class WordCountImpl implements WordCount,IDom4jNodeObject{
 	
	/**
	 * Null until setDomNode is called; while it is null, any method that selects from or casts it
	 * throws NullPointerException.
	 */
	private org.dom4j.Node domNode;
	
	/**返回匹配的dom4j对象.
	 */
	public org.dom4j.Node getDomNode() {
		return domNode;
	}

	/**设置匹配的dom4j对象.
	 
	  @param domNode 匹配的dom4j对象.
	 */
	 
	public void setDomNode(org.dom4j.Node domNode) {
		this.domNode = domNode;
	}
	
	
	 // 取xml中NonNegativeIntegerMetaType类型的实例
	 NonNegativeIntegerMetaTypeImpl nonNegativeIntegerMetaType =  new NonNegativeIntegerMetaTypeImpl();
	 
	 /**返回类型为NonNegativeIntegerMetaType的实例
	  	Simple type of unbound length, possible values are non-negative integers. 
	      返回类型为NonNegativeIntegerMetaType的实例
	 */
	 public NonNegativeIntegerMetaType getNonNegativeIntegerMetaType(){
	    // 取xml中NonNegativeIntegerMetaType类型的实例
	    if(nonNegativeIntegerMetaType.getDomNode()==null)
	    	nonNegativeIntegerMetaType.setDomNode(getDomNode());
	    // The delegate is bound only while its own node is still null, so it keeps the node that
	    // was current on the first call even if setDomNode later changes this object's node.
	    return nonNegativeIntegerMetaType;
	}
	 
	/**用Xpath表达式访问domNode的子,孙节点,本方法返回单个节点,返回对象类型为IDom4jNodeObject
	 
	   @param nodeXPath String
	 	当前节点下的xpath表达式.如果要匹配到自身应传入"."
	 */
	
	public Object getNodeByXPath(String nodeXPath){
		// The argument is spliced into a placeholder template; String.valueOf turns a null
		// argument into the four-letter text null, which is then used as the expression instead of
		// failing.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// Node lookups rewrite the expression with buildStepLocalPath, while the value accessors
		// below use buildLocalPath.
		String path = XPathBuilder.buildStepLocalPath(xpath);
		org.dom4j.Node node =  this.domNode.selectSingleNode(path);
		if (node==null) return null;
		String name = null;
		name = node.getName();
		// A missing match or a node without a name yields null rather than an exception.
		if (name==null) return null;
		IDom4jNodeObject object = null;
		try{
			// The wrapper class comes from the element name, so an element WordCount maps to
			// cnml.node.WordCountImpl; a missing class, a failed instantiation or a failed cast is
			// swallowed and gives null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}catch(Exception e){
			return null;
		}
	}
	

	/**用Xpath表达式访问domNode的子,孙节点,本方法返回节点的集合,返回对象类型为IDom4jNodeObject
	 
	  @param nodeXPath String
	 	当前节点下的xpath表达式.如果要匹配到自身应传入"."
	 */
	 
	public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// Every match is wrapped with the same name-to-class rule as getNodeByXPath; no match
		// gives an empty list.
		List nodes = this.domNode.selectNodes(path);
		if (nodes==null) return null;
		List result = new ArrayList();
		for(int i=0;i<nodes.size();i++){
			org.dom4j.Node oneNode = (org.dom4j.Node)nodes.get(i);
			IDom4jNodeObject object = null;
			try{
				String name = null;
				name = oneNode.getName();
				// One nameless node, or one failure in the catch below, discards the wrappers
				// already built and makes the whole call return null.
				if (name==null) return null;
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			}catch(Exception e){
				return null;
			}
		}
		return result;
	}
	

	/**用Xpath表达式访问domNode的子,孙节点,本方法返回单个节点,返回节点值
	 
	  @param nodeXPath String
	 	当前节点下的xpath表达式.如果要匹配到自身应传入"."
	 */
	 
	public String getValueByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// buildLocalPath here, unlike buildStepLocalPath in the node lookups; a path such as @id
		// selects an attribute, and getText then returns its value.
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node =  this.domNode.selectSingleNode(path);
		if (node==null) return null;
		String text = node.getText();
		return text;	
	}
	

	/**用Xpath表达式访问domNode的子,孙节点,本方法返回节点的集合,返回节点值
	 
	  @param nodeXPath String
	 	当前节点下的xpath表达式.如果要匹配到自身应传入"."
	 */
	 
	public List getValuesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodes = this.domNode.selectNodes(path);
		if (nodes==null) return null;
		List result = new ArrayList();
		// Only node text is collected, with no wrapper classes, so unlike getNodesByXPath unknown
		// element names cause no failure.
		for(int i=0;i<nodes.size();i++){
			org.dom4j.Node oneNode = (org.dom4j.Node)nodes.get(i);
			try{
				String text = null;
				text = oneNode.getText();
				result.add(text);
			}catch(Exception e){
				return null;
			}
		}
		return result;
	}
	
	/**取得当前节点的唯一路径
	 */
	
	public java.lang.String getXPath(){
		// dom4j's unique path is absolute from the document root, not relative to any caller.
		return this.domNode.getUniquePath();
	}

	/**用Xpath表达式访问domNode的子,孙节点,本属性设定单个节点的值.
	 
	  @param nodeXPath String
	 	当前节点下的xpath表达式.如果要匹配到自身应传入"."
	*/
	
	public void setValueByXPath(String nodeXPath,String text)throws CNMLException{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = this.domNode.selectSingleNode(path);
		if (node==null) throw new NodeNotFoundException();
		String name = null;
		name = node.getName();
		if (name==null) throw new NodeNotFoundException();
		// Trimming the name before the comparisons lets a name with surrounding spaces still match
		// one of the four CDATA names.
		name = name.trim();
		// For these four names all existing children are replaced by one CDATA section holding the
		// text; the cast assumes the matched node is an element. Any other node gets plain
		// setText.
		if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent")) {
			List contents = new ArrayList();
			org.dom4j.CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
			contents.add(contentNode);
			((org.dom4j.Element)node).setContent(contents);
		}else{
			node.setText(text);
		}		
	}
		
	/**返回当前节点的xml文档.
	 */
	 
	public java.lang.String asXML(){
		// The dot selects the node itself, so this serialises the wrapped node with its own tags.
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node==null) return null;
		// 返回node的XML
		return node.asXML();
	}

	/**返回当前节点的文本
	 */
	
	public java.lang.String getText(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node =  this.domNode.selectSingleNode(path);
		if (node==null) return null;
		// 返回node的文本
		String text = node.getText();
		return text;
	}
	 	/**本方法设定当前节点的文本
	  @param text String
	  */
	
	public void setText(java.lang.String text){
		String xpath = ".";
		// The dot goes straight to selectSingleNode here, without the XPathBuilder rewriting that
		// getText applies.
		org.dom4j.Node node = this.domNode.selectSingleNode(xpath);
		if (node!=null) node.setText(text==null?null:String.valueOf(text));
	}
	
	
	/**
	  判断一个节点是否含有CDATA节
	 */
	
	public boolean hasCDATA()throws CNMLException{
		// The cast requires domNode to be an element, and only direct children are checked, so a
		// CDATA section inside a deeper descendant is not found.
		org.dom4j.Element element = (org.dom4j.Element)this.domNode;
		List contents = element.content();
		for (int i=0;i<contents.size();i++){
			org.dom4j.Node child = (org.dom4j.Node)contents.get(i);
			if (child.getNodeType()==org.dom4j.Node.CDATA_SECTION_NODE){
 				return true;
 			}
		}
		return false;
	}
	

	/**取当前节点及其内部节点内容。删除CNML的外层节点
	 说明:
	 	当前节点的结构为&ltContent&gt
								&ltBody&gt
									&ltParagraph&gthello world&lt/Paragraph&gt
								&lt/Body&gt
							&lt/Content&gt
		结果将返回:
			&ltBody&gt
				&ltParagraph&gt
					hello world
				&lt/Paragraph&gt
			&lt/Body&gt
	 */
	
	public java.lang.String getXML(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node==null) return null;
		String xml = node.asXML();
		// The node is serialised first and its outer tag is then stripped from the string, so the
		// result is text, not a node.
		return StringUtil.removeOutsideTag(xml);
	}
	

	/**取当前节点及其内部所有XML节点标识，保留节点内容并过滤掉其它类型的节点
	 说明:
	 	当前节点的结构为&ltContent&gt
								&ltBody&gt
									&ltParagraph&gthello world&lt/Paragraph&gt
								&lt/Body&gt
							&lt/Content&gt
		结果将返回:hello world
	 */
	 
	public java.lang.String getXMLText(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node==null) return null;
		String xml = node.asXML();
		// Tags are filtered out of the serialised string, leaving only the text runs of the node
		// and its descendants.
		return StringUtil.filterAllTag(xml);
	}
	
	/**将一个文本内容转成CDATA节点
	  @param content 文本内容
	 */
	
	public void setContentCDATA(String content){
		List contents = new ArrayList();
		// setContent discards every existing child node, so earlier text or child elements are
		// lost and only this CDATA section remains.
		org.dom4j.CDATA contentNode = DocumentHelper.createCDATA(content==null?null:String.valueOf(content));
		contents.add(contentNode);
		((org.dom4j.Element)this.domNode).setContent(contents);
	}
	

	/**将一个HTML文本内容转成DOM树结构
	 说明:
		解析后的根元素替换当前节点的全部内容
	*/
	
	public void setContentHTML(String domXML) throws CNMLException{
		List contents = new ArrayList();
		org.dom4j.Document doc = null;
		try{
			org.dom4j.io.SAXReader reader = new org.dom4j.io.SAXReader();
			// External general and parameter entities and loading of external DTDs are switched
			// off before parsing, so the parser does not fetch outside content.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null input fails inside this try as well and is reported with the same
			// CNMLException as malformed XML.
			doc = reader.read(new java.io.StringReader(domXML==null?null:String.valueOf(domXML)));
		}catch(Exception e){
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// The parsed root element becomes the only child of this node, replacing all earlier
		// children.
		org.dom4j.Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((org.dom4j.Element)this.domNode).setContent(contents);
	}
	

	/**取xml中属性id的值 */
	 
 	public java.lang.String getIdAttr(){
 		// An absent attribute yields null, not an empty string.
 		String xpath = "@id";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node==null) return null;
		String text = node.getText();
		return text;	
 	}
 	 
  	/**设置xml中属性id的值
 	  @param id 属性id的值.
   	*/
    	 
 	public void setIdAttr(java.lang.String id){
 		org.dom4j.Element element = (org.dom4j.Element)this.domNode;
		// addAttribute replaces any earlier id value rather than adding a second attribute.
		element.addAttribute("id",id==null?null:String.valueOf(id));
 	}
 	

	/**取xml中Eid的值 */
	
 	public java.lang.String getEidAttr(){
 		String xpath = "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node==null) return null;
		String text = node.getText();
		return text;	
 	}
 	 
 	/**设置xml中Eid的值
 	  @param eid Eid的值.
   	*/
 	
 	public void setEidAttr(java.lang.String eid){
 		org.dom4j.Element element = (org.dom4j.Element)this.domNode;
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
 	}
 		

	/**取xml中属性Kind的值 */
	
 	public java.lang.String getKindAttr(){
 		String xpath = "@kind";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node==null) return null;
		String text = node.getText();
		return text;	
 	}
 	 
 	/**设置xml中属性Kind的值
 	  @param kind 属性Kind的值.
   	*/
	 
 	public void setKindAttr(java.lang.String kind){
 		org.dom4j.Element element = (org.dom4j.Element)this.domNode;
		element.addAttribute("kind",kind==null?null:String.valueOf(kind));
 	}

	// xml合法性验证函数,验证该对象是否符合xml规范
	public boolean validateType(){
		// 取xml中NonNegativeIntegerMetaType类型的实例
	    if(this.nonNegativeIntegerMetaType.getDomNode()==null) this.nonNegativeIntegerMetaType.setDomNode(getDomNode());
	    // Validation is left entirely to the delegate, which is bound here by the same first-use
	    // rule as getNonNegativeIntegerMetaType.
	    return this.nonNegativeIntegerMetaType.validateType();
	}
}
