/*
 * Wraps one dom4j node and reads and edits it through XPath. Generic lookups turn a caller's path
 * into a local path with XPathBuilder and either return text or wrap each matched element in a
 * cnml.node class chosen by its element name. Typed members get, append and detach Name and
 * Description children and read or set four attributes. Every method works on the node given to
 * setDomNode, so that call must come first. The three type views share that same node, and getType
 * reports which of them the xsi:type attribute names.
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
 * Every accessor reads or writes the dom4j node held in domNode; the setter and add methods cast
 * it to Element, so for them it must be an element.
 */
public class ItemSourceImpl implements ItemSource,IDom4jNodeObject {

	/**
	 * Backing node used by all methods and, once they are requested, by the three type views; null
	 * until setDomNode is called.
	 */
	private Node domNode;

	public Node getDomNode(){
		return domNode;
	}

	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}
	/**
	 * Each of these views starts unbound and is bound to this object's node on its first getter
	 * call; a later setDomNode here does not rebind a view that was already bound.
	 */
	TopicUseMetaTypeImpl topicUseMetaType=new TopicUseMetaTypeImpl();
	TopicUseTypeImpl topicUseType=new TopicUseTypeImpl();
	BaseTopicTypeImpl baseTopicType=new BaseTopicTypeImpl();






	/**
	 * Returns the same instance on every call, so changes made through it touch this object's
	 * node.
	 */
	public TopicUseMetaType getTopicUseMetaType(){
		if(topicUseMetaType.getDomNode()==null){
		topicUseMetaType.setDomNode(this.getDomNode());
		}

		return topicUseMetaType;
	}

	public TopicUseType getTopicUseType(){
		if(topicUseType.getDomNode()==null){
		topicUseType.setDomNode(this.getDomNode());
		}

		return topicUseType;
	}

	public BaseTopicType getBaseTopicType(){
		if(baseTopicType.getDomNode()==null){
		baseTopicType.setDomNode(this.getDomNode());
		}

		return baseTopicType;
	}

	/**
	 * Returns the first match as a wrapper object, or null when nothing matches, the match has no
	 * name, or the wrapper class cannot be loaded, created or cast to IDom4jNodeObject. A null
	 * argument becomes the text "null" through String.valueOf.
	 */
	public Object getNodeByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// Node lookups use the step form of the local path, while the text lookups below use
		// buildLocalPath.
		String path=XPathBuilder.buildStepLocalPath(xpath);
		Node node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String nodeName=null;
		nodeName=node.getName();
		if(nodeName==null){
			return null;
		}
		IDom4jNodeObject object=null;
		try{
			// the wrapper class is looked up by the element name, e.g. "Name" -> cnml.node.NameImpl
			Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			// The wrapper class needs a no-argument constructor that newInstance can call, and it
			// is then pointed at the matched node.
			object=(IDom4jNodeObject)(clazz.newInstance());
			object.setDomNode(node);
		return object;

		}catch(Exception e){
			return null;
		}
	}

	/**
	 * Wraps every match in document order; if any single match has no name or its class cannot be
	 * built, the whole call returns null instead of a partial list. No match gives an empty list.
	 */
	public List getNodesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		List nodeList=domNode.selectNodes(path);
		if(nodeList==null){
			return null;
		}
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject object=null;
			try{
				String nodeName=null;
				nodeName=oneNode.getName();
				if(nodeName==null){
					return null;
				}

				Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object=(IDom4jNodeObject)(clazz.newInstance());
				object.setDomNode(oneNode);
				resultList.add(object);

			}catch(Exception e){
				return null;
			}
		}

		return resultList;
	}

	/**
	 * Returns the text of the first match, or null when nothing matches.
	 */
	public String getValueByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}

	/**
	 * Collects the text of each match in document order; no match gives an empty list.
	 */
	public List getValuesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		List nodeList=domNode.selectNodes(path);
		if(nodeList==null){
			return null;
		}
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			try{
				String text=null;
				text=oneNode.getText();
				resultList.add(text);
			}catch(Exception e){
				return null;
			}
		}

		return resultList;
	}

	/**
	 * The unique path comes from dom4j and locates this node from the document root.
	 */
	public String getXPath(){
		return domNode.getUniquePath();
	}

	/**
	 * Throws NodeNotFoundException when the path matches nothing; otherwise replaces the first
	 * match's content with the given text.
	 */
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=domNode.selectSingleNode(path);
		if(node==null){
			throw new NodeNotFoundException();
		}
		String nodeName=null;
		nodeName=node.getName().trim();
		if(nodeName==null){
			throw new NodeNotFoundException();
		}
		// these elements keep their content as a CDATA section
		if((nodeName.equals("Abstract"))||(nodeName.equals("Comment"))||(nodeName.equals("DataContent"))||(nodeName.equals("LogContent"))){
			// setContent replaces every child of the element, so nested elements are dropped along
			// with the old text, leaving one CDATA node.
			List contents=new ArrayList();
			CDATA contentNode=DocumentHelper.createCDATA(text==null? null:String.valueOf(text));
			contents.add(contentNode);
			Element element=(Element)node;
			element.setContent(contents);
		}else{
			// Other nodes get plain text through dom4j, so characters such as '<' are escaped when
			// serialized instead of kept raw as in the CDATA case.
			node.setText(text);
		}
	}

	/**
	 * Serializes the node that the local form of "." selects, or returns null when it selects
	 * nothing.
	 */
	public String asXML(){
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		return node.asXML();
	}


	/**
	 * Returns the scheme attribute's value, or null when the attribute is absent; the other
	 * attribute getters below follow the same pattern.
	 */
	public String getSchemeAttr(){
		String xpath="@scheme";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}

	/**
	 * Adds or overwrites the scheme attribute, and with dom4j a null value removes it instead.
	 * Like the other attribute setters, this requires domNode to be an Element.
	 */
	public void setSchemeAttr(String scheme) {
		Element element=(Element)domNode;
		element.addAttribute("scheme",scheme==null? null:String.valueOf(scheme));
	}

	public String getTopicRefAttr(){
		String xpath="@topicRef";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}

	public void setTopicRefAttr(String topicRef) {
		Element element=(Element)domNode;
		element.addAttribute("topicRef",topicRef==null? null:String.valueOf(topicRef));
	}

	public String getIdAttr(){
		String xpath="@id";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}

	public void setIdAttr(String id) {
		Element element=(Element)domNode;
		element.addAttribute("id",id==null? null:String.valueOf(id));
	}

	public String getEidAttr(){
		String xpath="@eid";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}

	public void setEidAttr(String eid) {
		Element element=(Element)domNode;
		element.addAttribute("eid",eid==null? null:String.valueOf(eid));
	}

	/**
	 * The index is zero-based: with it in place of ${index} the predicate reads, for index 2,
	 * [2+1] and selects the third Name child, while index -1 gives [0] and yields null. name()
	 * compares the qualified name, so a prefixed Name element is not matched.
	 */
	public Name getName(int index) {
		String xpath="*[name()='Name'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject object=new NameImpl();
		object.setDomNode(node);
		return (Name) object;

	}

	/**
	 * Builds its path from Name[...] through buildLocalPath rather than the name() test used by
	 * getName, and returns the text of the indexed Name child or null.
	 */
	public String getNameText(int index) {
		String xpath="Name[${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;

	}

	/**
	 * Text of every Name child in document order; an element without Name children gives an empty
	 * list.
	 */
	public List getNameTextList() {
		String xpath="*[name()='Name']";
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			String text=oneNode.getText();
			resultList.add(text);
		}

		return resultList;

	}

	/**
	 * Each Name child gets a new NameImpl wrapper, so repeated calls return distinct wrapper
	 * objects over the same nodes.
	 */
	public List getNameList() {
		String xpath="*[name()='Name']";
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject object=new NameImpl();
			object.setDomNode(oneNode);
			resultList.add(object);
	}

		return resultList;

	}

	/**
	 * dom4j addElement appends the new Name as the last child, so it takes the highest index for
	 * getName.
	 */
	public Name addName() {
		Element element=(Element)domNode;
		Element child;
		child=element.addElement("Name");
		IDom4jNodeObject object=new NameImpl();
		object.setDomNode(child);
		return (Name) object;
	}

	public Name addNameOfNameComponentType() {
		Element element=(Element)domNode;
		Element child;
		child=element.addElement("Name");
		child.addAttribute("xsi:type","NameComponentType");
		IDom4jNodeObject object=new NameImpl();
		object.setDomNode(child);
		return (Name) object;
	}

	public Name addNameOfLocalStringMetaType() {
		Element element=(Element)domNode;
		Element child;
		child=element.addElement("Name");
		child.addAttribute("xsi:type","LocalStringMetaType");
		IDom4jNodeObject object=new NameImpl();
		object.setDomNode(child);
		return (Name) object;
	}

	/**
	 * A null text leaves the new Name element empty instead of adding the text "null".
	 */
	public Name addNameWithText(String text) {
		Element element=(Element)domNode;
		Element child;
		child=element.addElement("Name");
		if(text!=null) child.addText(String.valueOf(text));
		IDom4jNodeObject object=new NameImpl();
		object.setDomNode(child);
		return (Name) object;
	}

	/**
	 * Detaches the Name child at the zero-based index; an index with no matching child does
	 * nothing.
	 */
	public void removeName(int index) {
		String xpath="*[name()='Name'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=domNode.selectSingleNode(xpath);
		if(node!=null){
			node.detach();
		}
	}

	/**
	 * Detaches every Name child found by the query; other children stay in place.
	 */
	public void removeAllName() {
		String xpath="*[name()='Name']";
		List nodes=domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node node=(Node)nodes.get(i);
			node.detach();
		}

	}

	/**
	 * Mirrors getName for Description children, with the same zero-based index and null for a
	 * missing child.
	 */
	public Description getDescription(int index) {
		String xpath="*[name()='Description'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject object=new DescriptionImpl();
		object.setDomNode(node);
		return (Description) object;

	}

	public String getDescriptionText(int index) {
		String xpath="Description[${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;

	}

	public List getDescriptionTextList() {
		String xpath="*[name()='Description']";
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			String text=oneNode.getText();
			resultList.add(text);
		}

		return resultList;

	}

	public List getDescriptionList() {
		String xpath="*[name()='Description']";
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject object=new DescriptionImpl();
			object.setDomNode(oneNode);
			resultList.add(object);
	}

		return resultList;

	}

	public Description addDescription() {
		Element element=(Element)domNode;
		Element child;
		child=element.addElement("Description");
		IDom4jNodeObject object=new DescriptionImpl();
		object.setDomNode(child);
		return (Description) object;
	}

	public Description addDescriptionOfNameComponentType() {
		Element element=(Element)domNode;
		Element child;
		child=element.addElement("Description");
		child.addAttribute("xsi:type","NameComponentType");
		IDom4jNodeObject object=new DescriptionImpl();
		object.setDomNode(child);
		return (Description) object;
	}

	public Description addDescriptionOfLocalStringMetaType() {
		Element element=(Element)domNode;
		Element child;
		child=element.addElement("Description");
		child.addAttribute("xsi:type","LocalStringMetaType");
		IDom4jNodeObject object=new DescriptionImpl();
		object.setDomNode(child);
		return (Description) object;
	}

	public Description addDescriptionWithText(String text) {
		Element element=(Element)domNode;
		Element child;
		child=element.addElement("Description");
		if(text!=null) child.addText(String.valueOf(text));
		IDom4jNodeObject object=new DescriptionImpl();
		object.setDomNode(child);
		return (Description) object;
	}

	public void removeDescription(int index) {
		String xpath="*[name()='Description'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=domNode.selectSingleNode(xpath);
		if(node!=null){
			node.detach();
		}
	}

	public void removeAllDescription() {
		String xpath="*[name()='Description']";
		List nodes=domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node node=(Node)nodes.get(i);
			node.detach();
		}

	}

	/**
	 * Maps the xsi:type attribute, compared without regard to case, to one of three inherited
	 * constants, so "topicusetype" gives TOPICUSETYPE; a missing attribute or any other value
	 * gives -1.
	 */
	public int getType() {
		String xpath="@*[name()='xsi:type']";
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return -1;
		}
		String text=node.getText();
		if(text.equalsIgnoreCase("TopicUseMetaType")){
			return TOPICUSEMETATYPE;
		}else if(text.equalsIgnoreCase("TopicUseType")){
			return TOPICUSETYPE;
		}else if(text.equalsIgnoreCase("BaseTopicType")){
			return BASETOPICTYPE;
		}else{
			return -1;
		}
	}


}
