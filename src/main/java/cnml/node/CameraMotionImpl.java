/*
 * Wraps one dom4j element and gives typed reads and writes over its XPath-selected descendants,
 * its scheme and topicRef attributes, and its repeated Name and Description children. Every method
 * works relative to the bound domNode, so setDomNode must be called before anything else. Lookups
 * either wrap a match in a class chosen from the element name, wrap it in NameImpl or
 * DescriptionImpl, or return its text. The add methods append a new child and return it already
 * wrapped. Two base-type views share the same DOM node, and getType reports which of them the
 * node's xsi:type attribute names.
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

public class CameraMotionImpl
    implements CameraMotion, IDom4jNodeObject
{
	// Method from IDom4jNodeObject
	private Node domNode = null;
	public Node getDomNode(){
		return domNode;
	}
	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}
	// Views of this node as its base types, bound lazily to the same DOM node
	TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
	BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();
	public TopicUseType getTopicUseType(){
		// Binds only on the first call: if setDomNode later points this object at another node,
		// the view keeps the node it was first given.
		if(topicUseType.getDomNode() == null){
			topicUseType.setDomNode(getDomNode());
		}
		return topicUseType;
	}
	public BaseTopicType getBaseTopicType(){
		if(baseTopicType.getDomNode() == null){
			baseTopicType.setDomNode(getDomNode());
		}
		return baseTopicType;
	}
	// Method from super element Character
	public Object getNodeByXPath(String nodeXPath){
		// The placeholder template is filled with the caller's path; String.valueOf turns a null
		// argument into the text null rather than failing here.
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(null == node){
			return null;
		}
		String name = null;
		name = node.getName();
		if(null == name){
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			// Wrapper class is resolved from the element name
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}	catch (Exception e){
			return null;
		}
	}
	/**
	 * Returns null for the whole call, not a partial list, as soon as any matched node has no name
	 * or no loadable wrapper class; a path matching nothing gives an empty list.
	 */
	public List getNodesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if(null == nodeList){
			return null;
		}
		List resultList = new ArrayList();
		for(int _index = 0; _index < nodeList.size(); _index ++){
			Node oneNode = (Node)nodeList.get(_index);
			IDom4jNodeObject object = null;
			try {
				String name = null;
				name = oneNode.getName();
				if(null == name){
					return null;
				}
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}	catch (Exception e){
				return null;
			}
		}
		return resultList;
	}
	/**
	 * Unlike the node lookups, the path goes through buildLocalPath, and the result is the text
	 * content of the first match only.
	 */
	public String getValueByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path); 
		if(null == node){
			return null;
		}
		String text = null;
		text = node.getText();
		return text;
	}
	/**
	 * Collects the text of every match in the order selectNodes returns them; the same
	 * all-or-nothing null rule applies if reading any text fails.
	 */
	public List getValuesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(path); 
		if(null == nodeList){
			return null;
		}
		List resultList = new ArrayList();
		for(int _index = 0; _index < nodeList.size(); _index ++){
			Node oneNode = (Node)nodeList.get(_index);
			try {
				String text = null;
				text = oneNode.getText();
				resultList.add(text);
			}	catch (Exception e){
				return null;
			}
		}
		return resultList;
	}
	public String getXPath(){
		// dom4j builds an absolute path from the document root, adding positional predicates where
		// siblings share a name, so the result locates this node on its own.
		return domNode.getUniquePath();
	}
	public void setValueByXPath(String nodeXPath, String text)
		throws CNMLException
	{
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		// Unlike the getters, a missing target is reported by throwing NodeNotFoundException
		// instead of returning null.
		Node node = domNode.selectSingleNode(path);
		if(null == node){
			throw new NodeNotFoundException();
		}
		String name = null;
		name = (node).getName().trim();
		if(null == name){
			throw new NodeNotFoundException();
		}
		// These elements keep their content as CDATA
		if(name.equals("Abstract") || name.equals("Comment")|| name.equals("DataContent") || name.equals("LogContent")){
			// For these element names the whole content is replaced by a single CDATA section,
			// which also drops any child elements; the cast assumes the path selected an element.
			List contents = new ArrayList();
			CDATA cdata = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(cdata);
			((Element)node).setContent(contents);
		}else{
			// Any other node, including an attribute, takes the text directly.
			node.setText(text);
		}
	}
	public String asXML(){
		// Selecting the path for "." returns the bound node itself, which is then serialized
		// together with its descendants.
		String xpath=".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path); 
		if(null == node){
			return null;
		}
		return node.asXML();
	}
	// Attributes
	public String getSchemeAttr(){
		String xpath="@scheme";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path); 
		if(null == node){
			return null;
		}
		String text = null;
		text = node.getText();
		return text;
	}
	/**
	 * dom4j removes the attribute when the value is null, so passing null clears scheme instead of
	 * writing an empty value.
	 */
	public void setSchemeAttr(String scheme){
		Element element = (Element)domNode;
		element.addAttribute("scheme", scheme == null ? null : String.valueOf(scheme));
	}
	public String getTopicRefAttr(){
		String xpath="@topicRef";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path); 
		if(null == node){
			return null;
		}
		String text = null;
		text = node.getText();
		return text;
	}
	/**
	 * As with scheme, a null value removes topicRef.
	 */
	public void setTopicRefAttr(String topicRef){
		Element element = (Element)domNode;
		element.addAttribute("topicRef", topicRef == null ? null : String.valueOf(topicRef));
	}
	// Method from Element Name *
	public Name getName(int index){
		// XPath positions start at 1, so the zero-based index is shifted inside the predicate:
		// index 0 becomes [0+1] and selects the first Name child. A negative or too-large index
		// matches nothing and returns null.
		String xpath="*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath); 
		if(null == node){
			return null;
		}
		IDom4jNodeObject object = null;
		object = new NameImpl();
		object.setDomNode(node);
		return (Name)object;
	}
	public String getNameText(int index){
		// Same zero-based indexing as getName, but this path names the element directly and passes
		// through buildLocalPath before selection.
		String xpath="Name[${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path); 
		if(null == node){
			return null;
		}
		String text = null;
		text = node.getText();
		return text;
	}
	public List getNameTextList(){
		String xpath="*[name()='Name']";
		List nodes = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for(int _index = 0; _index < nodes.size();_index ++){
			Node oneNode = (Node)nodes.get(_index);
			String text = null;
			text = oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	}
	public List getNameList(){
		String xpath="*[name()='Name']";
		List nodes = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		// Each wrapper is bound to its own Name child, so edits made through it change this
		// document.
		for(int _index = 0; _index < nodes.size();_index ++){
			Node oneNode = (Node)nodes.get(_index);
			IDom4jNodeObject object = null;
			object = new NameImpl();
			object.setDomNode(oneNode);
			resultList.add(object);
		}
		return resultList;
	}
	public Name addName(){
		Element element = (Element)domNode;
		// addElement appends after the existing children, so the new Name takes the highest index.
		element = element.addElement("Name");
		IDom4jNodeObject object = new NameImpl();
		object.setDomNode(element);
		return (Name)object;
	}
	public Name addNameOfNameComponentType(){
		Element element = (Element)domNode;
		element = element.addElement("Name");
		// The new Name is tagged with an xsi:type attribute; addNameOfLocalStringMetaType differs
		// only in the value it writes.
		element.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject object = new NameImpl();
		object.setDomNode(element);
		return (Name)object;
	}
	public Name addNameOfLocalStringMetaType(){
		Element element = (Element)domNode;
		element = element.addElement("Name");
		element.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject object = new NameImpl();
		object.setDomNode(element);
		return (Name)object;
	}
	public Name addNameWithText(String text){
		Element element = (Element)domNode;
		element = element.addElement("Name");
		// A null text leaves the new element empty instead of adding text.
		if(text != null) element.addText(String.valueOf(text));
		IDom4jNodeObject object = new NameImpl();
		object.setDomNode(element);
		return (Name)object;
	}
	public void removeName(int index){
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		// An index with no matching child is ignored rather than reported.
		if(null != node){
			node.detach();
		}
	}
	public void removeAllName(){
		String xpath = "*[name()='Name']";
		List nodes = domNode.selectNodes(xpath);
		for(int _index = 0; _index < nodes.size();_index ++){
			Node node =  (Node)nodes.get(_index);
			node.detach();
		}
	}
	// Method from Element Description *
	public Description getDescription(int index){
		// Mirrors the Name accessors for Description children, with the same shift from a
		// zero-based index to XPath's one-based positions.
		String xpath="*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath); 
		if(null == node){
			return null;
		}
		IDom4jNodeObject object = null;
		object = new DescriptionImpl();
		object.setDomNode(node);
		return (Description)object;
	}
	public String getDescriptionText(int index){
		String xpath="Description[${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path); 
		if(null == node){
			return null;
		}
		String text = null;
		text = node.getText();
		return text;
	}
	public List getDescriptionTextList(){
		String xpath="*[name()='Description']";
		List nodes = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for(int _index = 0; _index < nodes.size();_index ++){
			Node oneNode = (Node)nodes.get(_index);
			String text = null;
			text = oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	}
	public List getDescriptionList(){
		String xpath="*[name()='Description']";
		List nodes = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for(int _index = 0; _index < nodes.size();_index ++){
			Node oneNode = (Node)nodes.get(_index);
			IDom4jNodeObject object = null;
			object = new DescriptionImpl();
			object.setDomNode(oneNode);
			resultList.add(object);
		}
		return resultList;
	}
	public Description addDescription(){
		Element element = (Element)domNode;
		element = element.addElement("Description");
		IDom4jNodeObject object = new DescriptionImpl();
		object.setDomNode(element);
		return (Description)object;
	}
	public Description addDescriptionOfNameComponentType(){
		Element element = (Element)domNode;
		element = element.addElement("Description");
		element.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject object = new DescriptionImpl();
		object.setDomNode(element);
		return (Description)object;
	}
	public Description addDescriptionOfLocalStringMetaType(){
		Element element = (Element)domNode;
		element = element.addElement("Description");
		element.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject object = new DescriptionImpl();
		object.setDomNode(element);
		return (Description)object;
	}
	public Description addDescriptionWithText(String text){
		Element element = (Element)domNode;
		element = element.addElement("Description");
		// A null text leaves the new Description empty.
		if(text != null) element.addText(String.valueOf(text));
		IDom4jNodeObject object = new DescriptionImpl();
		object.setDomNode(element);
		return (Description)object;
	}
	public void removeDescription(int index){
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if(null != node){
			node.detach();
		}
	}
	public void removeAllDescription(){
		String xpath = "*[name()='Description']";
		List nodes = domNode.selectNodes(xpath);
		for(int _index = 0; _index < nodes.size();_index ++){
			Node node =  (Node)nodes.get(_index);
			node.detach();
		}
	}
	// xsi:type of this node: 0 for TopicUseType, 1 for BaseTopicType, -1 otherwise
	public int getType(){
		// The attribute is matched by its qualified name, so it is found only when it is written
		// with the xsi prefix.
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(null == node){
			return -1;
		}
		String text = null;
		text = node.getText();
		// The comparison ignores case, so topicusetype also maps to TOPICUSETYPE; any other value
		// falls through to -1.
		if(text.equalsIgnoreCase( "TopicUseType" )){
			return TOPICUSETYPE;
		}
		if(text.equalsIgnoreCase( "BaseTopicType" )){
			return BASETOPICTYPE;
		}
		return -1;
	}
	
}
