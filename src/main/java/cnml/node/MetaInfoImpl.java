/*
 * Wraps one dom4j node of a MetaInfo element and reads and edits its children through XPath. The
 * node is held in domNode, which the constructor leaves null, so setDomNode must be called before
 * any other method; every getter, adder and remover works with domNode as its context. Child
 * lookups either map a selected node's name to a class in cnml.node by reflection, or build a
 * fixed wrapper such as MetaGroupImpl and hand it the selected or newly appended node, so edits
 * made through a returned wrapper change this same tree. Adders append new children at the end and
 * removers detach matched nodes from the tree.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

/**
 * <p><code>MetaInfo</code>的默认实现。
 * 
 */
public class MetaInfoImpl implements  MetaInfo, IDom4jNodeObject{	
	/////////////////////////////////////////
	// 以下为建造方法与私有成员
	/////////////////////////////////////////	
	private Node domNode ;	
	
	/**
	 * Leaves domNode null, so setDomNode must follow before use; the methods below build their
	 * child wrappers the same way, constructing them empty and then calling setDomNode.
	 */
	public MetaInfoImpl(){ 
		
    }
	
	/**
	 * Returns the held node itself, not a copy, so changes made to it show through this wrapper
	 * and through any other wrapper holding the same node.
	 */
	public Node getDomNode(){
		return domNode ;
	}
	
	/**
	 * Accepts any node without checking its name or kind, but the add and create methods cast
	 * domNode to Element, so it must be an Element for them to work.
	 */
	public void setDomNode(Node node){
		this.domNode = node ; 
	}
	
	/////////////////////////////////////////
	// 以下为xpath处理的方法
	/////////////////////////////////////////
	/**
	 * 已知父节点是<code>MetaInfo</code>, 利用xpath语法构造子节点，约束子节点为<code>Object</code>类
     * <p>因Object节点在xsd定义中显示类型为xs:any,因此返回的子节点也未知，若要使子节点有意义，需要将
     * 该方法的返回值进行强制转换。
     * <p>注意：
     * <ul>
     * <li><code>String</code>不能用该方法取出子节点；</li>
     * <li>如果节点迹表达式选定一个节点，该接节点是飞<code>Element</code>节点，则无法找到对应的类，
     * 那么返回<code>null</code>。</li>
     * </ul>
     *  
     * @param nodeXPath 节点对应的xpath路径
	 * @return 返回的对象如果为<code>null</code>，则表明给定路径下没有节点，或是出现任何异常，如果
	 * 不为<code>null</code>，则返回类型为<code>Object</code>类的对象
     * */ 
	public Object getNodeByXPath(String nodeXPath) {
		// The template holds nothing but the placeholder; String.valueOf turns a null argument
		// into the text "null" before the replacement, so a null path does not fail at this step.
		String xpath = "${nodeXPath}" ;
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)) ;
		// The step-local form from XPathBuilder is evaluated with domNode as the context node, and
		// selectSingleNode keeps only the first match in document order.
		String path = XPathBuilder.buildStepLocalPath(xpath) ;
		Node node = domNode.selectSingleNode(path) ;
        if(node == null)
        	return null ;
		String nodeName = null ;
        nodeName = node.getName() ;
        // A node with no name gives null instead of a class lookup.
        if(nodeName ==null)
        	return null;
        IDom4jNodeObject object = null;
        try{
        	// The class is found by name: a selected element named Title loads
        	// cnml.node.TitleImpl. A class that cannot be loaded, one that is not an
        	// IDom4jNodeObject, or one without a usable no-argument constructor all land in the
        	// catch below and give null.
        	Class clazz = Class.forName("cnml.node."+nodeName+"Impl") ;
        	object = (IDom4jNodeObject)(clazz).newInstance() ;        	
        	// The new wrapper holds the selected node itself, so edits made through it change this
        	// document.
        	object.setDomNode(node);
        	return object ;
        }
        catch(Exception e){
        	// Every reflection failure is swallowed here, so a caller cannot tell a missing node
        	// from a name with no matching Impl class; both give null.
        	return null ;
        }
	}

	/**
	 * 已知父节点是<code>MetaInfo</code>, 利用xpath语法构造子节点，约束子节点为<code>Object</code>类
	 * <p>因Object节点在xsd定义中显示类型为xs:any,因此返回的子节点也未知，若要使子节点有意义，需要将
     * 该方法的返回值进行强制转换。该方法与<code>getNodeByXPath</code>不同的是，它能够将所有适合的
     * 节点一块取出来，并放入一个<code>List</code>中，返回给用户，便于用户的操作。
     * <p>注意：
     * <ul>
     * <li><code>String</code>不能用该方法取出子节点；</li>
     * <li>该表达式选定的节点若有一个取不到子类，返回<code>null</code>。</li>
     * </ul>
     *
     * @param nodeXPath 节点对应的xpath路径
	 * @return 返回的对象如果为<code>null</code>，则表明给定路径下没有节点，或是出现任何异常，如果
	 * 不为<code>null</code>，则返回<code>Object</code>类的<code>List</code>
     * */ 	
	public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}" ;
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)) ;
		String path = XPathBuilder.buildStepLocalPath(xpath) ;
		// All matches are taken in the order selectNodes returns them; the null check covers a
		// null list, while an empty list runs the loop zero times and gives an empty result.
		List nodes = domNode.selectNodes(path);
		if(nodes==null)
			return null ;
		List  result = new ArrayList();
		// The result is all or nothing: if any one node has no name or no loadable Impl class, the
		// wrappers built so far are dropped and null is returned. With matches Title and Foo,
		// TitleImpl is built first, then if cnml.node.FooImpl cannot be loaded the whole call
		// returns null.
		for(int i = 0;i<nodes.size();i++){
			Node oneNode = (Node)nodes.get(i);
			IDom4jNodeObject object = null;
			try{
				String name = null;
				name = oneNode.getName();
	        	if(name==null)
	        		return null;
				// 类名例如 TitleImpl		
				Class clazz = Class.forName("cnml.node."+name+"Impl");			
				object = (IDom4jNodeObject)clazz.newInstance();			
				object.setDomNode(oneNode);
				result.add(object) ;
			}
			catch(Exception e){				
				return null ;
			}	
		}
	    return result ;
	}
	
	/**
	 * 已知父节点是<code>MetaInfo</code>, 利用xpath语法构造子节点，约束子节点为String类
	 * @param nodeXPath 节点对应的xpath路径
	 * @return 返回的节点值如果为<code>null</code>，则表明给定路径下没有节点，或是出现任何异常，如果
	 * 不为<code>null</code>，则返回<code>String</code>类的对象
     * */ 
	public String getValueByXPath(String nodeXPath){
		String xpath = "${nodeXPath}" ;
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)) ;
		// Unlike the object getters, the path goes through buildLocalPath, and the matched node's
		// text is returned directly; null here means no node matched.
		String path = XPathBuilder.buildLocalPath(xpath) ;		
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node==null)
			return null ;
		String text = node.getText();
		return text ;
		
	}
	
	/**
	 * 已知父节点是<code>MetaInfo</code>, 利用xpath语法构造子节点，约束子节点为String类.该方法与<code>getValueByXPath</code>
	 * 不同的是，它能将所有适合的节点一块取出来，并放入一个<code>List</code>中，返回给用户
	 * @param nodeXPath 节点对应的xpath路径
	 * @return 返回的节点值如果为<code>null</code>，则表明给定路径下没有节点，或是出现任何异常，如果
	 * 不为<code>null</code>，则返回<code>String</code>类的<code>List</code>
     * */ 
	public List getValuesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}" ;
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)) ;
		String path = XPathBuilder.buildLocalPath(xpath) ;		
		// Each matched node contributes its text in match order and duplicates are kept, so two
		// elements with the same text give two equal entries.
		List nodes = domNode.selectNodes(path);
		if(nodes==null)
			return null ;
		List result = new ArrayList();
		for(int i = 0;i<nodes.size();i++){
			Node oneNode = (Node)nodes.get(i);
			// If reading any node's text throws, the partial list is discarded and null is
			// returned, the same all-or-nothing rule as getNodesByXPath.
			try{				
				String text = null;
				text = oneNode.getText();			
				result.add(text);				
			}
			catch(Exception e){				
				return null ;
			}	
		}
		
		return result ;
	}
	
	/**
	 * 取得当前<code>MetaInfo</code>节点的相对于根元素的xpath
     * */
	public String getXPath(){	
		// dom4j builds this path from the document root, adding position predicates where siblings
		// share a name, so it can be evaluated again on the same tree; it shifts when earlier
		// same-named siblings are added or removed.
		return domNode.getUniquePath() ;
	}
	
	/////////////////////////////////////////
	// 以下为修改的方法。主要用于用户修改某个元素节点的字符串值
	/////////////////////////////////////////
	/**
	 * 用<code>xpath</code>的方法设定节点的字符串值。
	 * @param nodeXPath 节点对应的xpath路径
	 * @param text 需要设定的字符串值
     * @throws CNMLException 异常
	 * */ 
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
		String xpath = "${nodeXPath}" ;
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)) ;
		// Built with buildLocalPath, the same helper the value getters use, so a path that reads a
		// value through getValueByXPath selects the same node here.
		String path = XPathBuilder.buildLocalPath(xpath) ;
		// Only the first match is written; other nodes matched by the same path keep their text.
		// No match raises NodeNotFoundException rather than creating the node.
		Node node = domNode.selectSingleNode(path) ;
        if(node == null)
        	throw new NodeNotFoundException();
		String nodeName = null ;
        // The name is trimmed before the comparison below, which is exact and case-sensitive, so
        // an element named abstract does not take the CDATA branch.
        nodeName = node.getName().trim() ;
        if(nodeName ==null)
        	throw new NodeNotFoundException() ;
        // 这些节点的内容以CDATA形式写入，其余节点直接设置文本
        if(nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")){        
        	 // setContent replaces all child nodes of the element, child elements included, with
        	 // one CDATA section, so text such as a<b is kept inside a CDATA block instead of
        	 // being escaped. This branch casts the node to Element, so for these four names the
        	 // path must select an element.
        	 java.util.List contents = new java.util.ArrayList();  
             CDATA content = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));  
             contents.add(content);  
             ((Element)node).setContent(contents);  
        }else{
        	// Other names use setText; on a dom4j attribute node this sets the attribute value.
        	node.setText(text) ;
        }
		
	}
	
	/**
	 * 取的当前节点的当前节点的xml格式的字符串。
	 * */	
	public String asXML() {
		// The context path is built through the same helper as the value getters and evaluated
		// against domNode; if it selects nothing, null is returned instead of serialized text.
		String xpath = "." ;
		String path = XPathBuilder.buildLocalPath(xpath) ;		
		Node node = null ;
		node = domNode.selectSingleNode(path) ;		
        if(node == null)
        	return null ;
        // Serializes the selected node together with its descendants as one XML string.
        return node.asXML() ;	
	}
		
	/////////////////////////////////////////
	// 以下为MetaGroup处理的方法
	/////////////////////////////////////////
	/**
	 * 利用下标设定某一个<code>MetaGroup</code>。该类下标的要求如下：给定<code>index</code>之后，将当前的
     * <code>MetaGroup</code>节点按文档顺序的先后排列，寻找下标为<code>index</code>的<code>MetaGroup</code>
     * 节点。
     * <p>例如：
     * <pre>
     * ..................
     * &lt;MetaInfo&gt;
     *     &lt;AdministrationMetaGroup&gt;
     * 	      ......
     *     &lt;/AdministrationMetaGroup&gt;
     *     &lt;MetaGroup xsi:type="RightsMetaGroupType"&gt;
     *        ......
     *     &lt;/MetaGroup&gt;
     * 	   &lt;MetaGroup xsi:type="DescriptionMetaGroupType"&gt;
     *        ......
     *     &lt;/MetaGroup&gt;
     *     &lt;MetaGroup xsi:type="CharacteristicMetaGroupType"&gt;
     *        ......
     *     &lt;/MetaGroup&gt;
     *     &lt;MetaGroup xsi:type="VideoCIMetaGroupType"&gt;
     *        ......
     *     &lt;/MetaGroup&gt;
     * &lt;/MetaInfo&gt;
     * ..................
     * </pre>
     * 按上面的定义，第一个<code>MetaGroup</code>的下标为0，那么该类下标取值范围的要求为从0开始，顺延
     * 至<code>MetaGroup</code>的数量。
	 * @param index 下标
	 * @return 下标为<code>index</code>的<code>MetaGroup</code>，如果该节点找不到，返回<code>null</code>。
     * */ 
	public MetaGroup getMetaGroup(int index){
		// The placeholder sits inside an arithmetic predicate, turning the zero-based index into
		// XPath's one-based position: index 2 becomes [2+1], the third MetaGroup child. name()
		// compares the full qualified name, so only children named exactly MetaGroup count and the
		// AdministrationMetaGroup in the example is skipped. A negative or too large index matches
		// nothing and gives null.
		String xpath = "*[name()='MetaGroup'][${index}+1]" ;
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index)) ;	
		Node node = null ;
		node = domNode.selectSingleNode(xpath);
		if(node==null)
			return null ;
		 // The wrapper type is fixed whatever the xsi:type attribute says, so a group typed as
		 // rights or video still comes back as a MetaGroupImpl.
		 IDom4jNodeObject object = new MetaGroupImpl()  ;
		 object.setDomNode(node) ;
		 return (MetaGroup)object ;
	}
	
	/**
	 * 获取所有的<code>MetaGroup</code>，并按文中顺序形成一个<code>MetaGroup List</code>。
     * */ 
	public List getMetaGroupList(){
		// Only direct children are searched and the list follows document order, so entry i wraps
		// the same node getMetaGroup(i) returns; each call builds new wrapper objects over those
		// nodes.
		String xpath = "*[name()='MetaGroup']" ;
		List nodes = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for(int i = 0 ;i<nodes.size();i++){
			Node oneNode = (Node)nodes.get(i) ;
			IDom4jNodeObject oneObject = new MetaGroupImpl();
			oneObject.setDomNode(oneNode);
			result.add(oneObject) ;
		}
		return result ;
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>。
     * */ 
	public MetaGroup addMetaGroup(){
		// domNode must be an Element for this cast. addElement appends the new child after all
		// existing children, so with three MetaGroups present the new one is reachable as
		// getMetaGroup(3). No xsi:type is set here, unlike the typed adders below.
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup") ;
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>AdministrationMetaGroup</code>。
     * */ 
	public MetaGroup addMetaGroupOfAdministrationMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		// The attribute is written under the literal name xsi:type; calling the method twice adds
		// two groups, since nothing checks for an existing one of the same type.
		child.addAttribute("xsi:type","AdministrationMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;				
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>XinhuaAdminstrativeMetaGroup</code>。
     * */ 
	public MetaGroup addMetaGroupOfXinhuaAdminstrativeMetaGroupType(){
		Element parent = (Element)domNode ;		
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","XinhuaAdminstrativeMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
		
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>DescriptionMetaGroupType</code>。
     * */ 
	public MetaGroup addMetaGroupOfDescriptionMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","DescriptionMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
		
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>XinhuaDescriptionMetaGroup</code>。
     * */ 
	public MetaGroup addMetaGroupOfXinhuaDescriptionMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","XinhuaDescriptionMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
		
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>RightsMetaGroupType</code>。
     * */ 
	public MetaGroup addMetaGroupOfRightsMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","RightsMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
		
	}
		
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>TextCIMetaGroupType</code>。
     * */ 
	public MetaGroup addMetaGroupOfTextCIMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","TextCIMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
		
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>ImageCIMetaGroupType</code>。
     * */ 
	public MetaGroup addMetaGroupOfImageCIMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","ImageCIMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
		
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>KeyFrameMetaGroupType</code>。
     * */ 
	public MetaGroup addMetaGroupOfKeyFrameMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","KeyFrameMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
	
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>GraphCIMetaGroupType</code>。
     * */
	public MetaGroup addMetaGroupOfGraphCIMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","GraphCIMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
		
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>MultimediaCIMetaGroupType</code>。
     * */
	public MetaGroup addMetaGroupOfMultimediaCIMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","MultimediaCIMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
		
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>AudioCIMetaGroupType</code>。
     * */ 
	public MetaGroup addMetaGroupOfAudioCIMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","AudioCIMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
		
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>XinhuaAudioCIMetaGroupType</code>。
     * */
	public MetaGroup addMetaGroupOfXinhuaAudioCIMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","XinhuaAudioCIMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>VideoCIMetaGroupType</code>。
     * */ 
	public MetaGroup addMetaGroupOfVideoCIMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","VideoCIMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
		
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>XinhuaVideoCIMetaGroupType</code>。
     * */ 
	public MetaGroup addMetaGroupOfXinhuaVideoCIMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","XinhuaVideoCIMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
		
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>AppCIMetaGroupType</code>。
     * */ 
	public MetaGroup addMetaGroupOfAppCIMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","AppCIMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
		
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>PaperCIMetaGroupType</code>。
     * */ 
	public MetaGroup addMetaGroupOfPaperCIMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","PaperCIMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;		
	}
	
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>ProcessMetaGroupType</code>。
	 * */ 
	  
	public MetaGroup addMetaGroupOfProcessMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type","ProcessMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;
			
    }
	
	 
	/**
	 * 增加一个<code>MetaGroup</code>，类型是<code>PaperMetaGroupType</code>。
	 * */ 
	
	public MetaGroup addMetaGroupOfPaperMetaGroupType(){
		Element parent = (Element)domNode ;
		Element child = parent.addElement("MetaGroup");
		// PaperMetaGroupType here and PaperCIMetaGroupType above are distinct values; each adder
		// writes only its own literal string.
		child.addAttribute("xsi:type","PaperMetaGroupType"); 
		IDom4jNodeObject object = new MetaGroupImpl() ;
		object.setDomNode(child) ;
		return (MetaGroup)object ;			
			
	}
	
	/**
	 * 利用下标删除某一个<code>MetaGroup</code>。该类下标的要求如下：给定<code>index</code>之后，将当前的
     * <code>MetaGroup</code>节点按文档顺序的先后排列，寻找下标为<code>index</code>的<code>MetaGroup</code>
     * 节点。
     * <p>例如：
     * <pre>
     * ..................
     * &lt;MetaInfo&gt;
     *     &lt;AdministrationMetaGroup&gt;
     * 	      ......
     *     &lt;/AdministrationMetaGroup&gt;
     *     &lt;MetaGroup xsi:type="RightsMetaGroupType"&gt;
     *        ......
     *     &lt;/MetaGroup&gt;
     * 	   &lt;MetaGroup xsi:type="DescriptionMetaGroupType"&gt;
     *        ......
     *     &lt;/MetaGroup&gt;
     *     &lt;MetaGroup xsi:type="CharacteristicMetaGroupType"&gt;
     *        ......
     *     &lt;/MetaGroup&gt;
     *     &lt;MetaGroup xsi:type="VideoCIMetaGroupType"&gt;
     *        ......
     *     &lt;/MetaGroup&gt;
     * &lt;/MetaInfo&gt;
     * ..................
     * </pre>
     * 按上面的定义，第一个<code>MetaGroup</code>的下标为0，那么该类下标取值范围的要求为从0开始，顺延
     * 至<code>MetaGroup</code>的数量。
	 * @param index 下标
     * */ 
	public void removeMetaGroup(int index){
		// Uses the same zero-based to one-based conversion as getMetaGroup; an index with no match
		// does nothing and raises no error. After a removal later groups move down one place:
		// removing index 1 of four makes the old index 2 reachable as index 1.
		String xpath = "*[name()='MetaGroup'][${index}+1]" ;
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index)) ;		
		Node node = domNode.selectSingleNode(xpath) ;
		if(node!=null)
		    node.detach();
	}
	
	/**
	 * 去掉所有的<code>MetaGroup</code>
     * */ 
	public void removeAllMetaGroup(){
		String xpath = "*[name()='MetaGroup']" ;
		// Every MetaGroup child found by the query is detached one by one; children with other
		// names such as AdministrationMetaGroup stay in place, and with no MetaGroup present
		// nothing changes.
		List nodes = domNode.selectNodes(xpath);
		int i=0; 
		while(i<nodes.size()){
			Node node = (Node)nodes.get(i) ;
			node.detach();		
			i++;
		}
	}
	
	
	/////////////////////////////////////////
	// 以下为AdministrationMetaGroup处理的方法.
	////////////////////////////////////////	
	/**
	 * 取得该<code>MetaInfo</code>节点下的<code>AdministrationMetaGroup</code>子节点，如果没有
     * 该节点，返回<code>null</code>。如果有多个该节点（因为按xsd的定义，该节点可以出现任意次），
     * 那么默认为取文档中的第一个节点。
     * */ 
	public AdministrationMetaGroup getAdministrationMetaGroup(){
		// Only the first match in document order is wrapped; later AdministrationMetaGroup
		// siblings can still be reached through getNodesByXPath.
		String xpath = "*[name()='AdministrationMetaGroup']" ;
        Node node = null ;
		node = domNode.selectSingleNode(xpath);
		if(node==null)
			return null ;
		 IDom4jNodeObject object = new AdministrationMetaGroupImpl()  ;
		 object.setDomNode(node) ;
		 return (AdministrationMetaGroup)object ;
	}	
	
	/**
	 * 创建一个子节点<code>AdministrationMetaGroup</code>
     * */ 
	public AdministrationMetaGroup createAdministrationMetaGroup(){
		// Always appends a new element, even when one already exists, so
		// getAdministrationMetaGroup keeps returning the earlier one after a second create.
		Element parent = (Element)domNode ;		
		Element child = parent.addElement("AdministrationMetaGroup") ;
		IDom4jNodeObject object = new AdministrationMetaGroupImpl() ;
		object.setDomNode(child) ;
		return (AdministrationMetaGroup)object ;
	}
	
	/////////////////////////////////////////
	// 以下为DescriptionMetaGroup处理的方法.
	////////////////////////////////////////
	
	/**
	 * 取得该<code>MetaInfo</code>节点下的<code>DescriptionMetaGroup</code>子节点，如果没有
     * 该节点，返回<code>null</code>。如果有多个该节点（因为按xsd的定义，该节点可以出现任意次），
     * 那么默认为取文档中的第一个节点。
     * */ 
	public DescriptionMetaGroup getDescriptionMetaGroup(){
		String xpath = "*[name()='DescriptionMetaGroup']" ;
        Node node = null ;
		node = domNode.selectSingleNode(xpath);
		if(node==null)
			return null ;
		 IDom4jNodeObject object = new DescriptionMetaGroupImpl()  ;
		 object.setDomNode(node) ;
		 return (DescriptionMetaGroup)object ;
	}	
	
	/**
	 * 创建一个子节点<code>DescriptionMetaGroup</code>
     * */ 
	public DescriptionMetaGroup createDescriptionMetaGroup(){
		Element parent = (Element)domNode ;		
		// A second call adds a second DescriptionMetaGroup; removeDescriptionMetaGroup then takes
		// out the first in document order, leaving the newer one.
		Element child = parent.addElement("DescriptionMetaGroup") ;
		IDom4jNodeObject object = new DescriptionMetaGroupImpl() ;
		object.setDomNode(child) ;
		return (DescriptionMetaGroup)object ;
	}	
	
	/**
	 * 删除<code>MetaInfo</code>下的<code>DescriptionMetaGroup</code>子节点，删除第一个匹配到的对象
     * */ 
	public void removeDescriptionMetaGroup(){		
		String xpath = "*[name()='DescriptionMetaGroup']" ;
		// Only the first match is detached, so with two present one call leaves one; an absent
		// node is ignored without error.
		Node node = domNode.selectSingleNode(xpath) ;
		if(node!=null)
		    node.detach();
	}
	
	
	
	/////////////////////////////////////////
	// 以下为RightsMetaGroup处理的方法.
	////////////////////////////////////////
	/**
	 * 取得该<code>MetaInfo</code>节点下的<code>RightsMetaGroup</code>子节点，如果没有
     * 该节点，返回<code>null</code>。如果有多个该节点（因为按xsd的定义，该节点可以出现任意次），
     * 那么默认为取文档中的第一个节点。
     * */ 
	public RightsMetaGroup getRightsMetaGroup(){
		String xpath = "*[name()='RightsMetaGroup']" ;
        Node node = null ;
		node = domNode.selectSingleNode(xpath);
		if(node==null)
			return null ;
		 IDom4jNodeObject object = new RightsMetaGroupImpl()  ;
		 object.setDomNode(node) ;
		 return (RightsMetaGroup)object ;
	}	
	
	/**
	 * 创建一个子节点<code>RightsMetaGroup</code>
     * */ 
	public RightsMetaGroup createRightsMetaGroup(){
		Element parent = (Element)domNode ;		
		// The new element goes after all existing children, including any MetaGroup elements, so
		// document order follows call order.
		Element child = parent.addElement("RightsMetaGroup") ;
		IDom4jNodeObject object = new RightsMetaGroupImpl() ;
		object.setDomNode(child) ;
		return (RightsMetaGroup)object ;
	}	
	
	/**
	 * 删除<code>MetaInfo</code>下的<code>RightsMetaGroup</code>子节点，删除第一个匹配到的对象
     * */		
	public void removeRightsMetaGroup(){		
		String xpath = "*[name()='RightsMetaGroup']" ;
		// Same first-match rule as removeDescriptionMetaGroup; repeated calls remove the groups
		// one by one from the front.
		Node node = domNode.selectSingleNode(xpath) ;
		if(node!=null)
		    node.detach();
	}
	
	
	/////////////////////////////////////////
	// 以下为CharacteristicMetaGroup处理的方法.
	////////////////////////////////////////
	/**
	 * 取得该<code>MetaInfo</code>节点下的<code>CharacteristicMetaGroup</code>子节点，如果没有
     * 该节点，返回<code>null</code>。如果有多个该节点（因为按xsd的定义，该节点可以出现任意次），
     * 那么默认为取文档中的第一个节点。
     * */ 	
	public CharacteristicMetaGroup getCharacteristicMetaGroup(){
		String xpath = "*[name()='CharacteristicMetaGroup']" ;
        Node node = null ;
		node = domNode.selectSingleNode(xpath);
		if(node==null)
			return null ;
		 // Wraps the first match whatever its xsi:type, so a group added by a typed adder comes
		 // back the same way as one from createCharacteristicMetaGroup.
		 IDom4jNodeObject object = new CharacteristicMetaGroupImpl()  ;
		 object.setDomNode(node) ;
		 return (CharacteristicMetaGroup)object ;
	}	
	
	/**
	 * 创建一个子节点<code>CharacteristicMetaGroup</code>
     * */ 
	public CharacteristicMetaGroup createCharacteristicMetaGroup(){
		Element parent = (Element)domNode ;		
		// Adds the element without an xsi:type attribute, the untyped counterpart of the typed
		// adders below.
		Element child = parent.addElement("CharacteristicMetaGroup") ;
		IDom4jNodeObject object = new CharacteristicMetaGroupImpl() ;
		object.setDomNode(child) ;
		return (CharacteristicMetaGroup)object ;
	}
	
	/**
	 * 增加一个<code>CharacteristicMetaGroup</code>类型为<code>TextCIMetaGroupType</code>的子节点。
     * */ 
	public CharacteristicMetaGroup addCharacteristicMetaGroupOfTextCIMetaGroupType(){
		Element parent = (Element)domNode ;		
		Element child = parent.addElement("CharacteristicMetaGroup");
		// The element name stays CharacteristicMetaGroup and only the xsi:type value varies; the
		// MetaGroup adders above write the same type strings on MetaGroup elements instead.
		child.addAttribute("xsi:type","TextCIMetaGroupType");  
		IDom4jNodeObject object = new CharacteristicMetaGroupImpl() ;
		object.setDomNode(child) ;		
		return (CharacteristicMetaGroup)object ;
	}
	
	/**
	 * 增加一个<code>CharacteristicMetaGroup</code>类型为<code>ImageCIMetaGroupType</code>的子节点。
     * */ 
	public CharacteristicMetaGroup addCharacteristicMetaGroupOfImageCIMetaGroupType(){
		Element parent = (Element)domNode ;		
		Element child = parent.addElement("CharacteristicMetaGroup");
		child.addAttribute("xsi:type","ImageCIMetaGroupType");  
		IDom4jNodeObject object = new CharacteristicMetaGroupImpl() ;
		object.setDomNode(child) ;		
		return (CharacteristicMetaGroup)object ;
	}
	
	/**
	 * 增加一个<code>CharacteristicMetaGroup</code>类型为<code>KeyFrameMetaGroupType</code>的子节点。
     * */ 
	public CharacteristicMetaGroup addCharacteristicMetaGroupOfKeyFrameMetaGroupType(){
		Element parent = (Element)domNode ;		
		Element child = parent.addElement("CharacteristicMetaGroup");
		child.addAttribute("xsi:type","KeyFrameMetaGroupType");  
		IDom4jNodeObject object = new CharacteristicMetaGroupImpl() ;
		object.setDomNode(child) ;		
		return (CharacteristicMetaGroup)object ;
	}
	
	/**
	 * 增加一个<code>CharacteristicMetaGroup</code>类型为<code>GraphCIMetaGroupType</code>的子节点。
     * */ 
	public CharacteristicMetaGroup addCharacteristicMetaGroupOfGraphCIMetaGroupType(){
		Element parent = (Element)domNode ;		
		Element child = parent.addElement("CharacteristicMetaGroup");
		child.addAttribute("xsi:type","GraphCIMetaGroupType");  
		IDom4jNodeObject object = new CharacteristicMetaGroupImpl() ;
		object.setDomNode(child) ;		
		return (CharacteristicMetaGroup)object ;
	}
	
	/**
	 * 增加一个<code>CharacteristicMetaGroup</code>类型为<code>MultimediaCIMetaGroupType</code>的子节点。
     * */ 
	public CharacteristicMetaGroup addCharacteristicMetaGroupOfMultimediaCIMetaGroupType(){
		Element parent = (Element)domNode ;		
		Element child = parent.addElement("CharacteristicMetaGroup");
		child.addAttribute("xsi:type","MultimediaCIMetaGroupType");  
		IDom4jNodeObject object = new CharacteristicMetaGroupImpl() ;
		object.setDomNode(child) ;		
		return (CharacteristicMetaGroup)object ;
	}
	
	/**
	 * 增加一个<code>CharacteristicMetaGroup</code>类型为<code>AudioCIMetaGroupType</code>的子节点。
     * */ 
	public CharacteristicMetaGroup addCharacteristicMetaGroupOfAudioCIMetaGroupType(){
		Element parent = (Element)domNode ;		
		Element child = parent.addElement("CharacteristicMetaGroup");
		child.addAttribute("xsi:type","AudioCIMetaGroupType");  
		IDom4jNodeObject object = new CharacteristicMetaGroupImpl() ;
		object.setDomNode(child) ;		
		return (CharacteristicMetaGroup)object ;
	}
	
	/**
	 * 增加一个<code>CharacteristicMetaGroup</code>类型为<code>XinhuaAudioCIMetaGroupType</code>的子节点。
     * */ 
	public CharacteristicMetaGroup addCharacteristicMetaGroupOfXinhuaAudioCIMetaGroupType(){
		Element parent = (Element)domNode ;		
		Element child = parent.addElement("CharacteristicMetaGroup");
		child.addAttribute("xsi:type","XinhuaAudioCIMetaGroupType");  
		IDom4jNodeObject object = new CharacteristicMetaGroupImpl() ;
		object.setDomNode(child) ;		
		return (CharacteristicMetaGroup)object ;
	}
	
	/**
	 * 增加一个<code>CharacteristicMetaGroup</code>类型为<code>VideoCIMetaGroupType</code>的子节点。
     * */ 
	public CharacteristicMetaGroup addCharacteristicMetaGroupOfVideoCIMetaGroupType(){
		Element parent = (Element)domNode ;		
		Element child = parent.addElement("CharacteristicMetaGroup");
		child.addAttribute("xsi:type","VideoCIMetaGroupType");  
		IDom4jNodeObject object = new CharacteristicMetaGroupImpl() ;
		object.setDomNode(child) ;		
		return (CharacteristicMetaGroup)object ;
	}
	
	/**
	 * 增加一个<code>CharacteristicMetaGroup</code>类型为<code>XinhuaVideoCIMetaGroupType</code>的子节点。
     * */ 
	public CharacteristicMetaGroup addCharacteristicMetaGroupOfXinhuaVideoCIMetaGroupType(){
		Element parent = (Element)domNode ;		
		Element child = parent.addElement("CharacteristicMetaGroup");
		child.addAttribute("xsi:type","XinhuaVideoCIMetaGroupType");  
		IDom4jNodeObject object = new CharacteristicMetaGroupImpl() ;
		object.setDomNode(child) ;		
		return (CharacteristicMetaGroup)object ;
	}
	
	/**
	 * 增加一个<code>CharacteristicMetaGroup</code>类型为<code>AppCIMetaGroupType</code>的子节点。
     * */ 
	public CharacteristicMetaGroup addCharacteristicMetaGroupOfAppCIMetaGroupType(){
		Element parent = (Element)domNode ;		
		Element child = parent.addElement("CharacteristicMetaGroup");
		child.addAttribute("xsi:type","AppCIMetaGroupType");  
		IDom4jNodeObject object = new CharacteristicMetaGroupImpl() ;
		object.setDomNode(child) ;		
		return (CharacteristicMetaGroup)object ;
	}
	
	/**
	 * 增加一个<code>CharacteristicMetaGroup</code>类型为<code>PaperCIMetaGroupType</code>的子节点。
     * */ 
	public CharacteristicMetaGroup addCharacteristicMetaGroupOfPaperCIMetaGroupType(){
		Element parent = (Element)domNode ;		
		Element child = parent.addElement("CharacteristicMetaGroup");
		// Like the other typed adders this checks nothing, so mixing types gives several
		// CharacteristicMetaGroup siblings, of which getCharacteristicMetaGroup returns only the
		// first.
		child.addAttribute("xsi:type","PaperCIMetaGroupType");  
		IDom4jNodeObject object = new CharacteristicMetaGroupImpl() ;
		object.setDomNode(child) ;		
		return (CharacteristicMetaGroup)object ;
	}
	
	/**
	 * 删除<code>MetaInfo</code>下的<code>CharacteristicMetaGroup</code>子节点，删除第一个匹配到的对象
     * */ 	
	public void removeCharacteristicMetaGroup(){		
		// Detaches the first CharacteristicMetaGroup in document order regardless of its xsi:type;
		// a wrapper obtained earlier still holds the detached node, but this MetaInfo no longer
		// finds it.
		String xpath = "*[name()='CharacteristicMetaGroup']" ;
		Node node = domNode.selectSingleNode(xpath) ;
		if(node!=null)
		    node.detach();
	}
}
