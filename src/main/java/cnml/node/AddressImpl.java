/*
 * Wraps one dom4j element as an Address and reads and changes its attributes and its single or
 * repeated child elements directly in the live DOM tree. Because nothing is copied, every change
 * is visible to any other wrapper on the same nodes. The node arrives through setDomNode and must
 * be set before any lookup or mutation, since those all start from domNode. Child accessors build
 * XPath strings that match on name() and turn 0-based indexes into 1-based positions, and they
 * wrap each found element in a new *Impl object that shares the element. The generic XPath
 * accessors choose the wrapper class by reflection from the node name. The PlaceType and
 * ComplexMetaType views are bound lazily to the same node, and two add methods forward to the
 * PlaceType view.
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
 * Holds no state besides the node and the two views. Getters build a new wrapper on every call, so
 * two calls for the same child return distinct objects over one shared element.
 */
public class AddressImpl implements Address , IDom4jNodeObject{



	/*DOM节点*/
	private Node domNode;



	/* (non-Javadoc)
     * @see cnml.apiengine.baseInterface.IDom4jNodeObject#getDomNode()
     */
    public Node getDomNode() {
    	return domNode;
    }



	/* (non-Javadoc)
     * @see cnml.apiengine.baseInterface.IDom4jNodeObject#setDomNode(org.dom4j.Node)
     */
    public void setDomNode(Node node) {
    	this.domNode =  node;
    }


	
	
	//成员实例
	
	PlaceTypeImpl placeType = new PlaceTypeImpl();
	ComplexMetaTypeImpl complexMetaType = new ComplexMetaTypeImpl();
	
	

	/**
	 * 返回共享当前DOM节点的PlaceType视图
	 */
    public PlaceType getPlaceType() {

        // Binding happens only while the view's node is null. If setDomNode later points this
        // object at another element, the view keeps the element it was first given.
        if (placeType.getDomNode() == null) {
            placeType.setDomNode(this.getDomNode());
        }

    	return placeType;

    }



	/**
	 * 返回共享当前DOM节点的ComplexMetaType视图
	 */
    public ComplexMetaType getComplexMetaType() {

        // Same one-time binding as the PlaceType view. Both views, once bound, wrap the very same
        // node as this object.
        if (complexMetaType.getDomNode() == null) {
            complexMetaType.setDomNode(this.getDomNode());
        }

    	return complexMetaType;

    }



	
	//-----NodeByXPath 
    
	
	/*Object 的意思是 当不同类型节点为新增节点的时候，方法的丕确定性*/
    public Object getNodeByXPath(String nodeXPath){
    	
    	/*根据Xpath表达式返回这个节点*/
    	String xpath = "${nodeXPath}";
    	// Substitutes the caller's expression into the template. String.valueOf turns a null
    	// argument into the text null, so a null path is evaluated as an expression rather than
    	// rejected.
    	xpath = StringUtil.replace(xpath, "${nodeXPath}" , String.valueOf(nodeXPath));
    	String path = XPathBuilder.buildStepLocalPath(xpath);
    	
    	
    	// Only the first match in document order is used; any further matches are ignored.
    	Node node = domNode.selectSingleNode(path);
        
		if ( node == null ){
			return null;
		}
        
		String name = null;
		
		name = node.getName();
		
		
		// Nodes that carry no name, such as text nodes, cannot be mapped to a wrapper class and
		// yield null.
		if ( name == null ){
			return null;
		}
		
		IDom4jNodeObject object = null;
		
		try {
			Class clazz;
			// The wrapper class is derived from the node name, so a Country element maps to
			// cnml.node.CountryImpl. A prefixed element or an attribute maps to a class name
			// spelled with exactly that name, which must exist under that spelling.
			clazz = Class.forName(
					new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			
			// Instantiation needs a public no-argument constructor. The cast requires the class to
			// implement IDom4jNodeObject so that the node can be attached.
			object = (IDom4jNodeObject) clazz.newInstance();
			
			object.setDomNode(node);
			
			return (Object) object;
		} catch (Exception e) {
			/* Class is not exist*/
			return null;
		}
			
		
    	
    }
    
    
    
    /*Object 的意思是 当不同类型节点为新增节点的时候，方法的非确定性*/
    public List getNodesByXPath(String nodeXPath){
    	
    	
    	/*根据Xpath表达式返回这些节点*/
    	String xpath = "${nodeXPath}";
    	xpath = StringUtil.replace(xpath, "${nodeXPath}" , String.valueOf(nodeXPath));
    	String path = XPathBuilder.buildStepLocalPath(xpath);
		
		// Matches are mapped to wrappers in document order, using the same name-to-class rule as
		// getNodeByXPath.
		List nodeList = domNode.selectNodes(path);
		if ( nodeList == null) return null;
		
		List resultList = new ArrayList();
		for (int i = 0 ; i < nodeList.size() ; i ++){
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object = null;
			// A single unmapped node discards the whole result. For example, a match list holding
			// two elements and one text node returns null rather than the two wrappers built so
			// far.
			try {
				String name = null;
				
				name = oneNode.getName();
				
				if (name != null){
					Class clazz;
					clazz = Class.forName(
							new StringBuffer("cnml.node.").append(name).append("Impl").toString());
					
					object = (IDom4jNodeObject) clazz.newInstance();
					
					object.setDomNode(oneNode);
					
					resultList.add((Object) object);
				}else{
					return null;
				}
				
			} catch (Exception e) {
				return null;
			}	
				
		}
		// No matches give an empty list, not null.
		return resultList;
    	
    	
    }
    
    
	
	//-----Value,ValuesByXPath
	
	/*根据Xpath表达式返回这个节点的文本*/
 	public String getValueByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}" , String.valueOf(nodeXPath));
		// The text lookups pass the expression through buildLocalPath, while the node lookups
		// above use buildStepLocalPath.
		String path = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;

		node =  domNode.selectSingleNode(path);
	       
		if ( node == null ){
			return null;
		}
		
		// getText on an element returns its text content; on an attribute it returns the attribute
		// value.
		String value = node.getText();
		
		return value;
	}




	/*根据Xpath表达式返回这些节点的文本*/
 	public List getValuesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}" , String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		// Unlike getNodesByXPath, this accepts any node kind, since only its text is read, and the
		// values keep document order.
		java.util.List nodeList =  domNode.selectNodes(path);
		
		if ( nodeList == null) return null;
		
		List resultList = new ArrayList();
		for (int i = 0 ; i < nodeList.size() ; i ++){
			Node oneNode = (Node) nodeList.get(i);
			try {
				String value = null;

				value = oneNode.getText();
				resultList.add((Object) value);
			} catch (Exception e) {
				return null;
			}	
				
		}
		return resultList;
	}
	
	
	
	//-----XPath
	
	/*返回当前节点的唯一路径*/
 	public String getXPath(){
		// The unique path is absolute and adds position predicates where siblings share a name. It
		// can be fed back to selectSingleNode to reach this node again while the tree keeps its
		// order.
		return domNode.getUniquePath();
	}

	
	
	//-----Node By Value
	
	/*根据Xpath表达式设置这个节点*/
 	public void setValueByXPath(String nodeXPath , String text) throws CNMLException{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}" , String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		
		
		// Only the first match is changed. A missing node raises NodeNotFoundException, unlike the
		// remove methods, which ignore a missing node.
		Node node = domNode.selectSingleNode(path);
		
		if (node == null){
			/*抛出没有得到节点的异常*/
			throw new NodeNotFoundException();

		}

		String name = null;
		
		name = node.getName().trim();
		
		if ( name == null ){
			/*抛出没有得到节点的异常*/
			throw new NodeNotFoundException();

		}
		
				
			// The names are compared case-sensitively and without prefix handling, so
			// cnml:Abstract takes the plain-text branch. For the four listed names the text is
			// stored as CDATA, so markup characters stay literal. Every other name goes through
			// setText.
			if (name.equals("Abstract") || name.equals("Comment")|| name.equals("DataContent")|| name.equals("LogContent")){				
				java.util.List contents = new ArrayList();
			//文本字符如果出现冲突字符 ，采用cdata
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);

			((Element)node).setContent(contents);
			}else{
				node.setText(text);
			}
			
			
	
	}
	


	
	//-----AsXMLString  
	 
	/*当前节点转化成字符串*/
 	public String asXML(){
		// The path . selects the context node itself, so this serialises domNode with its
		// attributes and all descendants.
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		 if (node == null){
	        	return null ;
	        }
		return 	node.asXML();
	}
	
 	
	
	//-----GetAttributes
	//***************************************************************************************	
	//XSD
	//	  <attribute name="id" /> 
	//	  <attribute name="eid" /> 
	//	  <attribute ref="xml:lang" /> 
	//	  <attribute name="kind" type="string" use="optional" /> 
	//***************************************************************************************	  
	
	
	
	/**
	 * 返回属性
	 * CNMLAttribute	<attribute name="id" />
	 * @return the id
	 */
	public String getIdAttr() {
				// The attribute is read through buildLocalPath like the other text lookups. When
				// the attribute is absent the result is null rather than a value.
				String xpath = "@id";
				String path = XPathBuilder.buildLocalPath(xpath);
				Node node = null;
				node = domNode.selectSingleNode(path);
				
				if (node == null){
					return null;
				}
				String value = node.getText();
				
				return value;
		}
	
	
	
	/**
	 * 设置属性
	 * <attribute name="id" />
	 * @param id the id to set
	 */
	public void setIdAttr(String id) {
		
			Element element = (Element) domNode;
			// addAttribute replaces an existing id. Passing null removes the attribute, because
			// dom4j drops an attribute that is added with a null value.
			element.addAttribute("id", 	id == null ? null : String.valueOf(id));
		}
			

	
	
	/**
	 * 返回属性
	 * CNMLAttribute	<attribute name="eid" />
	 * @return the eid
	 */
	public String getEidAttr() {
				String xpath = "@eid";
				String path = XPathBuilder.buildLocalPath(xpath);
				Node node = null;
				node = domNode.selectSingleNode(path);
				
				if (node == null){
					return null;
				}
				String value = node.getText();
				
				return value;
		}
	
	
	
	/**
	 * 设置属性
	 * <attribute name="eid" />
	 * @param eid the eid to set
	 */
	public void setEidAttr(String eid) {
		
			Element element = (Element) domNode;
			// Same replace-or-remove behaviour as setIdAttr, applied to eid.
			element.addAttribute("eid", 	eid == null ? null : String.valueOf(eid));
		}
			

	
	
	/**
	 * 返回属性
	 * CNMLAttribute	<attribute ref="xml:lang" />
	 * @return the lang
	 */
	public String getLangAttr() {
				// The attribute is matched by its qualified name, so only an attribute written
				// with the xml prefix is found.
				String xpath = "@*[name()='xml:lang']";
				String path = XPathBuilder.buildLocalPath(xpath);
				Node node = null;
				node = domNode.selectSingleNode(path);
				
				if (node == null){
					return null;
				}
				String value = node.getText();
				
				return value;
		}
	
	
	
	/**
	 * 设置属性
	 * <attribute ref="xml:lang" />
	 * @param lang the lang to set
	 */
	public void setLangAttr(String lang) {
		
			// The lookup uses the xml prefix, which XPath binds to the XML namespace without any
			// declaration. An existing attribute is updated in place; otherwise a new one is
			// added.
			Node node = domNode.selectSingleNode("@xml:lang");
			
			if (node == null){
				Element element = (Element) domNode;
				element.addAttribute("xml:lang", 	lang == null ? null : String.valueOf(lang));
			}else{
				node.setText(lang == null ? null : String.valueOf(lang));
			}
			

		}
			

	
	
	/**
	 * 返回属性
	 * CNMLAttribute	<attribute name="kind" type="string" use="optional" />
	 * @return the kind
	 */
	public String getKindAttr() {
				String xpath = "@kind";
				String path = XPathBuilder.buildLocalPath(xpath);
				Node node = null;
				node = domNode.selectSingleNode(path);
				
				if (node == null){
					return null;
				}
				String value = node.getText();
				
				return value;
		}
	
	
	
	/**
	 * 设置属性
	 * <attribute name="kind" type="string" use="optional" />
	 * @param kind the kind to set
	 */
	public void setKindAttr(String kind) {
		
			Element element = (Element) domNode;
			// Same replace-or-remove behaviour as setIdAttr; kind is optional in the schema, so
			// removing it with null keeps the element valid.
			element.addAttribute("kind", 	kind == null ? null : String.valueOf(kind));
		}
			

	
	
	//-----GetListNodes


	//Name begin
	//-----Repeatable	
	
	
	/**
	 * 返回第index个Name子节点
	 */
	public Name getName(int index){

				// XPath positions start at 1, so the 0-based index is shifted inside the
				// expression. Index 2 becomes *[name()='Name'][2+1], the third Name child. Index
				// -1 evaluates to position 0, matches nothing and gives null. name() compares
				// qualified names, so a child written as cnml:Name does not match.
				String xpath ="*[name()='Name'][${index}+1]";
				xpath = StringUtil.replace(xpath, "${index}" , String.valueOf(index));
				
				Node node = null;
				
				node = domNode.selectSingleNode(xpath);
				
				if (node == null){
					return null;
				}
		            
				IDom4jNodeObject nodeObject = new NameImpl();
					
				nodeObject.setDomNode(node);
					
				return (Name) nodeObject;

		}
			

	
	/**
	 * 返回第index个Name子节点的文本
	 */
	public String getNameText(int index){

				// This lookup uses a plain Name step passed through buildLocalPath rather than the
				// name() test used by getName. Index 0 still maps to position 1.
				String xpath ="Name[${index}+1]";
				xpath = StringUtil.replace(xpath, "${index}" , String.valueOf(index));
				String path = XPathBuilder.buildLocalPath(xpath);
				
				Node node = null;

				node =  domNode.selectSingleNode(path);
		            
				if ( node == null ){
					return null;
				}
				
				String value = node.getText();
				
				return value;

		}
			

	
		/**
		 * Returns one string per Name child in document order. With no Name child the list is
		 * empty; this method never returns null.
		 */
		public List getNameTextList(){
	
					String xpath ="*[name()='Name']";
					List nodeList = domNode.selectNodes(xpath);
					
					
					List resultList = new ArrayList();
					for (int i = 0 ; i < nodeList.size() ; i ++){
						
							Node oneNode = (Node) nodeList.get(i);
							
							String value = oneNode.getText();
							
							resultList.add((Object) value);
					}
					return resultList;
	
			}
				

	
		/**
		 * Each wrapper is new but shares its element, so edits made through a list entry change
		 * this document directly.
		 */
		public List getNameList(){
	
					String xpath ="*[name()='Name']";
					List nodeList = domNode.selectNodes(xpath);
					
					
					List resultList = new ArrayList();
					for (int i = 0 ; i < nodeList.size() ; i ++){
						
							Node oneNode = (Node) nodeList.get(i);
							
							IDom4jNodeObject nodeObject = new NameImpl();
							
							nodeObject.setDomNode(oneNode);
							
							resultList.add((Object) nodeObject);
					}
					return resultList;
	
			}
				

	
	/**
	 * 添加子节点
	 */
	public Name addName(){
		
		Element element = (Element)domNode;
		
		// addElement appends after all existing children, so the new Name becomes the last one.
		// Its index equals the previous count: with two Name children it becomes index 2.
		Element newElement = element.addElement("Name");
		
		IDom4jNodeObject nodeObject = new NameImpl();
		
		nodeObject.setDomNode(newElement);
		
		return (Name) nodeObject;
		
	}
	
	
	
	/**
	 * 添加xsi:type为NameComponentType的子节点
	 */
	public Name addNameOfNameComponentType(){
		
		Element element = (Element)domNode;
		
		Element newElement = element.addElement("Name");
		
		// The type is recorded as a literal attribute named xsi:type with the value
		// NameComponentType. Apart from that the method matches addName.
		newElement.addAttribute("xsi:type", "NameComponentType");
		
		IDom4jNodeObject nodeObject = new NameImpl();
		
		nodeObject.setDomNode(newElement);
		
		return (Name) nodeObject;
		
	}
	
	
	
	/**
	 * 添加xsi:type为LocalStringMetaType的子节点
	 */
	public Name addNameOfLocalStringMetaType(){
		
		Element element = (Element)domNode;
		
		Element newElement = element.addElement("Name");
		
		newElement.addAttribute("xsi:type", "LocalStringMetaType");
		
		IDom4jNodeObject nodeObject = new NameImpl();
		
		nodeObject.setDomNode(newElement);
		
		return (Name) nodeObject;
		
	}
	
	
	
	/**
	 * 添加带文本的子节点
	 */
	public Name addNameWithText(String text){
		
		Element element = (Element)domNode;
		
		Element newElement = element.addElement("Name");
		
		// A null text leaves the new element empty instead of adding text.
		if (text != null) newElement.addText(String.valueOf(text));
		
		IDom4jNodeObject nodeObject = new NameImpl();
		
		nodeObject.setDomNode(newElement);
		
		return (Name) nodeObject;
		
	}
	
	
	
	/**
	 * 删除某个子节点
	 * @param index
	 */
	public void removeName(int index){
		
			// Uses the same 1-based shift as getName, and an out-of-range index is ignored. Later
			// Name children move down by one, so calling removeName(0) twice deletes the first
			// two.
			String xpath = "*[name()='Name'][${index}+1]";
			xpath = StringUtil.replace(xpath, "${index}" , String.valueOf(index));
			
			Node node = domNode.selectSingleNode(xpath);
	        
			if ( node == null ){
				
				return;
			}
	        
			node.detach();
		
	}
	

	
	/**
	 * 删除所有子节点
	 */
	public void removeAllName(){
		
		String xpath = "*[name()='Name']";
		// selectNodes returns a list separate from the element's content, so detaching while
		// iterating skips no entries.
		java.util.List nodeList = domNode.selectNodes(xpath);
			
		for (int i = 0; i < nodeList.size(); i++) {
			
				Node node = (Node) nodeList.get(i);				
				
				node.detach();

		}
		
	}
	



	//NameTopic begin
	//-----Repeatable	
	
	
	/**
	 * 返回第index个NameTopic子节点
	 */
	public NameTopic getNameTopic(int index){

				// Same index rule as getName: index 0 selects the first NameTopic child, and an
				// absent position returns null.
				String xpath ="*[name()='NameTopic'][${index}+1]";
				xpath = StringUtil.replace(xpath, "${index}" , String.valueOf(index));
				
				Node node = null;
				
				node = domNode.selectSingleNode(xpath);
				
				if (node == null){
					return null;
				}
		            
				IDom4jNodeObject nodeObject = new NameTopicImpl();
					
				nodeObject.setDomNode(node);
					
				return (NameTopic) nodeObject;

		}
			

	
		public List getNameTopicList(){
	
					String xpath ="*[name()='NameTopic']";
					List nodeList = domNode.selectNodes(xpath);
					
					
					List resultList = new ArrayList();
					for (int i = 0 ; i < nodeList.size() ; i ++){
						
							Node oneNode = (Node) nodeList.get(i);
							
							IDom4jNodeObject nodeObject = new NameTopicImpl();
							
							nodeObject.setDomNode(oneNode);
							
							resultList.add((Object) nodeObject);
					}
					return resultList;
	
			}
				

	
	/**
	 * 添加子节点
	 */
	public NameTopic addNameTopic(){
		
		Element element = (Element)domNode;
		
		// The new NameTopic is appended as the last child, whatever other children precede it.
		Element newElement = element.addElement("NameTopic");
		
		IDom4jNodeObject nodeObject = new NameTopicImpl();
		
		nodeObject.setDomNode(newElement);
		
		return (NameTopic) nodeObject;
		
	}
	
	
	
	/**
	 * 添加xsi:type为TopicUseMetaType的子节点
	 */
	public NameTopic addNameTopicOfTopicUseMetaType(){
		
		Element element = (Element)domNode;
		
		Element newElement = element.addElement("NameTopic");
		
		// Only the xsi:type attribute set to TopicUseMetaType distinguishes this from
		// addNameTopic.
		newElement.addAttribute("xsi:type", "TopicUseMetaType");
		
		IDom4jNodeObject nodeObject = new NameTopicImpl();
		
		nodeObject.setDomNode(newElement);
		
		return (NameTopic) nodeObject;
		
	}
	
	
	
	/**
	 * 删除某个子节点
	 * @param index
	 */
	public void removeNameTopic(int index){
		
			// The index shift matches getNameTopic; a missing position returns without change.
			String xpath = "*[name()='NameTopic'][${index}+1]";
			xpath = StringUtil.replace(xpath, "${index}" , String.valueOf(index));
			
			Node node = domNode.selectSingleNode(xpath);
	        
			if ( node == null ){
				
				return;
			}
	        
			node.detach();
		
	}
	

	
	/**
	 * 删除所有子节点
	 */
	public void removeAllNameTopic(){
		
		String xpath = "*[name()='NameTopic']";
		java.util.List nodeList = domNode.selectNodes(xpath);
			
		for (int i = 0; i < nodeList.size(); i++) {
			
				Node node = (Node) nodeList.get(i);				
				
				node.detach();

		}
		
	}
	



	//GeographicPosition begin
	
	
	/**
	 * 返回GeographicPosition子节点
	 */
	public GeographicPosition getGeographicPosition(){

				// Single-occurrence child: only the first GeographicPosition is wrapped, and any
				// later duplicates stay unreachable through this getter.
				String xpath ="*[name()='GeographicPosition']";
				
				Node node = null;
				
				node = domNode.selectSingleNode(xpath);
				
				if (node == null){
					return null;
				}
		            
				IDom4jNodeObject nodeObject = new GeographicPositionImpl();
					
				nodeObject.setDomNode(node);
					
				return (GeographicPosition) nodeObject;

		}
			

	
	/**
	 * 创建子节点
	 */
	public GeographicPosition createGeographicPosition(){
		
		Element element = (Element)domNode;
		
		// Appends without checking for an existing child. Calling it twice leaves two
		// GeographicPosition elements, and getGeographicPosition keeps returning the first.
		Element newElement = element.addElement("GeographicPosition");
		
		IDom4jNodeObject nodeObject = new GeographicPositionImpl();
		
		nodeObject.setDomNode(newElement);
		
		return (GeographicPosition) nodeObject;
		
	}
	
	
	
	/**
	 * 删除子节点
	 */
	public void removeGeographicPosition(){
		
			String xpath = "*[name()='GeographicPosition']";
			
			// Only the first GeographicPosition is detached; a further call removes the next one,
			// if any.
			Node node = domNode.selectSingleNode(xpath);
	        
			if ( node == null ){
				
				return;
			}
	        
			node.detach();
		
	}
	



	//AstronomicalBody begin
	//-----Repeatable	
	
	
	/**
	 * 返回第index个AstronomicalBody子节点
	 */
	public AstronomicalBody getAstronomicalBody(int index){

				// Same 0-based to 1-based shift as the other indexed getters.
				String xpath ="*[name()='AstronomicalBody'][${index}+1]";
				xpath = StringUtil.replace(xpath, "${index}" , String.valueOf(index));
				
				Node node = null;
				
				node = domNode.selectSingleNode(xpath);
				
				if (node == null){
					return null;
				}
		            
				IDom4jNodeObject nodeObject = new AstronomicalBodyImpl();
					
				nodeObject.setDomNode(node);
					
				return (AstronomicalBody) nodeObject;

		}
			

	
	/**
	 * 返回第index个AstronomicalBody子节点的文本
	 */
	public String getAstronomicalBodyText(int index){

				// Reads the index-th AstronomicalBody's text directly, so no wrapper is built. An
				// absent position returns null.
				String xpath ="AstronomicalBody[${index}+1]";
				xpath = StringUtil.replace(xpath, "${index}" , String.valueOf(index));
				String path = XPathBuilder.buildLocalPath(xpath);
				
				Node node = null;

				node =  domNode.selectSingleNode(path);
		            
				if ( node == null ){
					return null;
				}
				
				String value = node.getText();
				
				return value;

		}
			

	
		/**
		 * Strings are returned in document order, one per AstronomicalBody child.
		 */
		public List getAstronomicalBodyTextList(){
	
					String xpath ="*[name()='AstronomicalBody']";
					List nodeList = domNode.selectNodes(xpath);
					
					
					List resultList = new ArrayList();
					for (int i = 0 ; i < nodeList.size() ; i ++){
						
							Node oneNode = (Node) nodeList.get(i);
							
							String value = oneNode.getText();
							
							resultList.add((Object) value);
					}
					return resultList;
	
			}
				

	
		public List getAstronomicalBodyList(){
	
					String xpath ="*[name()='AstronomicalBody']";
					List nodeList = domNode.selectNodes(xpath);
					
					
					List resultList = new ArrayList();
					for (int i = 0 ; i < nodeList.size() ; i ++){
						
							Node oneNode = (Node) nodeList.get(i);
							
							IDom4jNodeObject nodeObject = new AstronomicalBodyImpl();
							
							nodeObject.setDomNode(oneNode);
							
							resultList.add((Object) nodeObject);
					}
					return resultList;
	
			}
				

	
	/**
	 * 添加子节点
	 * <element name="AstronomicalBody" type="cnml:URIType"/>
	 */
	public AstronomicalBody addAstronomicalBody(){
		
		Element element = (Element)domNode;
		
		// The schema comment types this child as URIType, but the element is created empty and its
		// text is not checked here.
		Element newElement = element.addElement("AstronomicalBody");
		
		IDom4jNodeObject nodeObject = new AstronomicalBodyImpl();
		
		nodeObject.setDomNode(newElement);
		
		return (AstronomicalBody) nodeObject;
		
	}
	
	
	
	/**
	 * 添加带文本的子节点
	 * <element name="AstronomicalBody" type="cnml:URIType"/>
	 */
	public AstronomicalBody addAstronomicalBodyWithText(String text){
		
		Element element = (Element)domNode;
		
		Element newElement = element.addElement("AstronomicalBody");
		
		// A null text leaves the element empty.
		if (text != null) newElement.addText(String.valueOf(text));
		
		IDom4jNodeObject nodeObject = new AstronomicalBodyImpl();
		
		nodeObject.setDomNode(newElement);
		
		return (AstronomicalBody) nodeObject;
		
	}
	
	
	
	/**
	 * 删除某个子节点
	 * @param index
	 */
	public void removeAstronomicalBody(int index){
		
			// Removing shifts later AstronomicalBody children down by one index.
			String xpath = "*[name()='AstronomicalBody'][${index}+1]";
			xpath = StringUtil.replace(xpath, "${index}" , String.valueOf(index));
			
			Node node = domNode.selectSingleNode(xpath);
	        
			if ( node == null ){
				
				return;
			}
	        
			node.detach();
		
	}
	

	
	/**
	 * 删除所有子节点
	 */
	public void removeAllAstronomicalBody(){
		
		// Every AstronomicalBody is detached; other children keep their relative order.
		String xpath = "*[name()='AstronomicalBody']";
		java.util.List nodeList = domNode.selectNodes(xpath);
			
		for (int i = 0; i < nodeList.size(); i++) {
			
				Node node = (Node) nodeList.get(i);				
				
				node.detach();

		}
		
	}
	



	//Country begin
	//-----Repeatable	
	
	
	/**
	 * 返回第index个Country子节点
	 */
	public Country getCountry(int index){

				// Index 0 selects the first Country child; position 0 or beyond the last match
				// returns null.
				String xpath ="*[name()='Country'][${index}+1]";
				xpath = StringUtil.replace(xpath, "${index}" , String.valueOf(index));
				
				Node node = null;
				
				node = domNode.selectSingleNode(xpath);
				
				if (node == null){
					return null;
				}
		            
				IDom4jNodeObject nodeObject = new CountryImpl();
					
				nodeObject.setDomNode(node);
					
				return (Country) nodeObject;

		}
			

	
		public List getCountryList(){
	
					String xpath ="*[name()='Country']";
					List nodeList = domNode.selectNodes(xpath);
					
					
					List resultList = new ArrayList();
					for (int i = 0 ; i < nodeList.size() ; i ++){
						
							Node oneNode = (Node) nodeList.get(i);
							
							IDom4jNodeObject nodeObject = new CountryImpl();
							
							nodeObject.setDomNode(oneNode);
							
							resultList.add((Object) nodeObject);
					}
					return resultList;
	
			}
				

	
	/**
	 * 添加子节点
	 */
	public Country addCountry(){
		
		Element element = (Element)domNode;
		
		// The new Country is appended as the last child.
		Element newElement = element.addElement("Country");
		
			
		IDom4jNodeObject nodeObject = new CountryImpl();
		
		nodeObject.setDomNode(newElement);
		

		
		return (Country) nodeObject;
		
	}
	
	
	
	/**
	 * 添加xsi:type为TopicUseMetaType的子节点
	 */
	public Country addCountryOfTopicUseMetaType(){
		
		Element element = (Element)domNode;
		
		Element newElement = element.addElement("Country");
		
			
		// xsi:type is set right after creation so the element carries its type before any caller
		// can add content.
		newElement.addAttribute("xsi:type", "TopicUseMetaType");
		
		IDom4jNodeObject nodeObject = new CountryImpl();
		
		nodeObject.setDomNode(newElement);
		

		
		return (Country) nodeObject;
		
	}
	
	
	
	/**
	 * 删除某个子节点
	 * @param index
	 */
	public void removeCountry(int index){
		
			// Out-of-range indexes are ignored, as in the other remove methods.
			String xpath = "*[name()='Country'][${index}+1]";
			xpath = StringUtil.replace(xpath, "${index}" , String.valueOf(index));
			
			Node node = domNode.selectSingleNode(xpath);
	        
			if ( node == null ){
				
				return;
			}
	        
			node.detach();
		
	}
	

	
	/**
	 * 删除所有子节点
	 */
	public void removeAllCountry(){
		
		String xpath = "*[name()='Country']";
		java.util.List nodeList = domNode.selectNodes(xpath);
			
		for (int i = 0; i < nodeList.size(); i++) {
			
				Node node = (Node) nodeList.get(i);				
				
				node.detach();

		}
		
	}
	



	//Region begin
	//-----Repeatable	
	
	
	/**
	 * 返回第index个Region子节点
	 */
	public Region getRegion(int index){

				// Same index rule as getCountry, applied to Region children.
				String xpath ="*[name()='Region'][${index}+1]";
				xpath = StringUtil.replace(xpath, "${index}" , String.valueOf(index));
				
				Node node = null;
				
				node = domNode.selectSingleNode(xpath);
				
				if (node == null){
					return null;
				}
		            
				IDom4jNodeObject nodeObject = new RegionImpl();
					
				nodeObject.setDomNode(node);
					
				return (Region) nodeObject;

		}
			

	
		public List getRegionList(){
	
					String xpath ="*[name()='Region']";
					List nodeList = domNode.selectNodes(xpath);
					
					
					List resultList = new ArrayList();
					for (int i = 0 ; i < nodeList.size() ; i ++){
						
							Node oneNode = (Node) nodeList.get(i);
							
							IDom4jNodeObject nodeObject = new RegionImpl();
							
							nodeObject.setDomNode(oneNode);
							
							resultList.add((Object) nodeObject);
					}
					return resultList;
	
			}
				

	
	/**
	 * 添加子节点
	 */
	public Region addRegion(){
		
		Element element = (Element)domNode;
		
		// The new Region is appended as the last child.
		Element newElement = element.addElement("Region");
		
			
		IDom4jNodeObject nodeObject = new RegionImpl();
		
		nodeObject.setDomNode(newElement);
		

		
		return (Region) nodeObject;
		
	}
	
	
	
	/**
	 * 添加xsi:type为TopicUseMetaType的子节点
	 */
	public Region addRegionOfTopicUseMetaType(){
		
		Element element = (Element)domNode;
		
		Element newElement = element.addElement("Region");
		
			
		// Only the xsi:type attribute distinguishes this from addRegion.
		newElement.addAttribute("xsi:type", "TopicUseMetaType");
		
		IDom4jNodeObject nodeObject = new RegionImpl();
		
		nodeObject.setDomNode(newElement);
		

		
		return (Region) nodeObject;
		
	}
	
	
	
	/**
	 * 删除某个子节点
	 * @param index
	 */
	public void removeRegion(int index){
		
			String xpath = "*[name()='Region'][${index}+1]";
			xpath = StringUtil.replace(xpath, "${index}" , String.valueOf(index));
			
			Node node = domNode.selectSingleNode(xpath);
	        
			if ( node == null ){
				
				return;
			}
	        
			node.detach();
		
	}
	

	
	/**
	 * 删除所有子节点
	 */
	public void removeAllRegion(){
		
		// The match list is a snapshot, so each Region found is detached.
		String xpath = "*[name()='Region']";
		java.util.List nodeList = domNode.selectNodes(xpath);
			
		for (int i = 0; i < nodeList.size(); i++) {
			
				Node node = (Node) nodeList.get(i);				
				
				node.detach();

		}
		
	}
	



	//AdministrativeUnit begin
	//-----Repeatable	
	
	
	/**
	 * 返回第index个AdministrativeUnit子节点
	 */
	public AdministrativeUnit getAdministrativeUnit(int index){

				// Same index rule; the wrapper shares the element it found.
				String xpath ="*[name()='AdministrativeUnit'][${index}+1]";
				xpath = StringUtil.replace(xpath, "${index}" , String.valueOf(index));
				
				Node node = null;
				
				node = domNode.selectSingleNode(xpath);
				
				if (node == null){
					return null;
				}
		            
				IDom4jNodeObject nodeObject = new AdministrativeUnitImpl();
					
				nodeObject.setDomNode(node);
					
				return (AdministrativeUnit) nodeObject;

		}
			

	
	/**
	 * 返回第index个AdministrativeUnit子节点的文本
	 */
	public String getAdministrativeUnitText(int index){

				// A plain AdministrativeUnit step passed through buildLocalPath, as with
				// getNameText.
				String xpath ="AdministrativeUnit[${index}+1]";
				xpath = StringUtil.replace(xpath, "${index}" , String.valueOf(index));
				String path = XPathBuilder.buildLocalPath(xpath);
				
				Node node = null;

				node =  domNode.selectSingleNode(path);
		            
				if ( node == null ){
					return null;
				}
				
				String value = node.getText();
				
				return value;

		}
			

	
		/**
		 * One text per AdministrativeUnit child, in document order.
		 */
		public List getAdministrativeUnitTextList(){
	
					String xpath ="*[name()='AdministrativeUnit']";
					List nodeList = domNode.selectNodes(xpath);
					
					
					List resultList = new ArrayList();
					for (int i = 0 ; i < nodeList.size() ; i ++){
						
							Node oneNode = (Node) nodeList.get(i);
							
							String value = oneNode.getText();
							
							resultList.add((Object) value);
					}
					return resultList;
	
			}
				

	
		public List getAdministrativeUnitList(){
	
					String xpath ="*[name()='AdministrativeUnit']";
					List nodeList = domNode.selectNodes(xpath);
					
					
					List resultList = new ArrayList();
					for (int i = 0 ; i < nodeList.size() ; i ++){
						
							Node oneNode = (Node) nodeList.get(i);
							
							IDom4jNodeObject nodeObject = new AdministrativeUnitImpl();
							
							nodeObject.setDomNode(oneNode);
							
							resultList.add((Object) nodeObject);
					}
					return resultList;
	
			}
				

	
		/**
			* 添加子节点
				*<element name="AdministrativeUnit" type="cnml:URIType"/>
			*/
		public AdministrativeUnit addAdministrativeUnit(){
			
			Element element = (Element)domNode;
			
			// Appended as the last child, so its index equals the previous AdministrativeUnit
			// count.
			Element newElement = element.addElement("AdministrativeUnit");
			
			IDom4jNodeObject nodeObject = new AdministrativeUnitImpl();
			
			nodeObject.setDomNode(newElement);
			

			
			return (AdministrativeUnit) nodeObject;
			
		}
	
	
	
			/**
			* 添加带文本的子节点
				*<element name="AdministrativeUnit" type="cnml:URIType"/>
			*/
		public AdministrativeUnit addAdministrativeUnitWithText(String text){
			
			Element element = (Element)domNode;
			
			Element newElement = element.addElement("AdministrativeUnit");
			
			// A null text leaves the element empty.
			if (text != null) newElement.addText(String.valueOf(text));
			
			IDom4jNodeObject nodeObject = new AdministrativeUnitImpl();
			
			nodeObject.setDomNode(newElement);
			

			
			return (AdministrativeUnit) nodeObject;
			
		}
	
	
	
		/**
			* 删除某个子节点
			*@param index
			*/
	public void removeAdministrativeUnit(int index){
		
			// Later AdministrativeUnit children shift down by one after a removal.
			String xpath = "*[name()='AdministrativeUnit'][${index}+1]";
			xpath = StringUtil.replace(xpath, "${index}" , String.valueOf(index));
			
			Node node = domNode.selectSingleNode(xpath);
	        
			if ( node == null ){
				
				return;
			}
	        
			node.detach();
		
	}
	

	
	/**
	 * 删除所有子节点
	 */
	public void removeAllAdministrativeUnit(){
		
		String xpath = "*[name()='AdministrativeUnit']";
		java.util.List nodeList = domNode.selectNodes(xpath);
			
		for (int i = 0; i < nodeList.size(); i++) {
			
				Node node = (Node) nodeList.get(i);				
				
				node.detach();

		}
		
	}
	



	//PostalAddress begin
	
	
	/**
	 * 返回PostalAddress子节点
	 * <element name="PostalAddress" type="cnml:PostalAddressType"/>
	 */
	public PostalAddress getPostalAddress(){

				// Only the first PostalAddress child is wrapped; duplicates beyond it are not
				// reachable here.
				String xpath ="*[name()='PostalAddress']";
				
				Node node = null;
				
				node = domNode.selectSingleNode(xpath);
				
				if (node == null){
					return null;
				}
		            
				IDom4jNodeObject nodeObject = new PostalAddressImpl();
					
				nodeObject.setDomNode(node);
					
				return (PostalAddress) nodeObject;

		}
			

	
	/**
	 * 创建子节点
	 */
	public PostalAddress createPostalAddress(){
		
		Element element = (Element)domNode;
		
		// No existence check: repeated calls add further PostalAddress elements.
		Element newElement = element.addElement("PostalAddress");
		
		IDom4jNodeObject nodeObject = new PostalAddressImpl();
		
		nodeObject.setDomNode(newElement);
		
		return (PostalAddress) nodeObject;
		
	}
	
	
	
		/**
			* 删除子节点
			*<element name="PostalAddress" type="cnml:PostalAddressType"/>
			*/
	public void removePostalAddress(){
		
			String xpath = "*[name()='PostalAddress']";
			
			// Only the first PostalAddress is detached; the method returns quietly when there is
			// none.
			Node node = domNode.selectSingleNode(xpath);
	        
			if ( node == null ){
				
				return;
			}
	        
			node.detach();
		
	}
	



	
	//placeType转发addChild
	
	
	/**
	 * 添加子节点
		 *<element name="GeographicPosition" type="cnml:GeographicPositionType"/>
	 */
		public GeographicPosition addGeographicPosition(){
			
			
			// Binds the PlaceType view on first use and then lets it build the child. Unlike
			// createGeographicPosition, the element is produced by PlaceTypeImpl.
			if (placeType.getDomNode() == null) {
				placeType.setDomNode(this.getDomNode());
			}			
			return placeType.addGeographicPosition();
		}



	
		/**
	 * 添加子节点
		 *<element name="PostalAddress" type="cnml:PostalAddressType"/>
	 */
		public PostalAddress addPostalAddress(){
			
			
			// Same lazy binding as addGeographicPosition; the child is built by the PlaceType
			// view, not by createPostalAddress.
			if (placeType.getDomNode() == null) {
				placeType.setDomNode(this.getDomNode());
			}			
			return placeType.addPostalAddress();
		}



	
	/**
	 * 返回以xsi:type属性代表的类型：PlaceType为0，ComplexMetaType为1，否则为-1
	 */
	public int getType(){
		
		// The attribute is found by its qualified name, and its text is compared
		// case-insensitively. A value of placetype returns PLACETYPE, but a prefixed value such as
		// cnml:PlaceType returns -1, as do any other text and a missing attribute.
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
			
		node = domNode.selectSingleNode(xpath);
		
		if (node == null){
			return -1;}
		
		String value = node.getText();
		
		
		if(value.equalsIgnoreCase("PlaceType")){
			return PLACETYPE;
		}else if(value.equalsIgnoreCase("ComplexMetaType")){
			return COMPLEXMETATYPE;
		}else{
			return -1;
		}

		
				
	}
	
	
}
