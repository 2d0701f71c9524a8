/*
 * Wraps one dom4j element and gives access to its kind attribute, its Id, Line, ParallelLine,
 * Number, Total and Comment children, and XPath lookups relative to that element. Every method
 * works on the shared domNode directly, and the wrappers it returns hold the same node objects, so
 * changes made through them edit the live tree. Getters select the first matching child and wrap
 * it in a new Impl object on each call. Add methods append a new child, sometimes with an xsi:type
 * attribute, and remove methods detach the first match. setDomNode must be called before any other
 * method.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class FeatureTypeImpl implements FeatureType, IDom4jNodeObject {
	/**
	 * The wrapped node. Setters and add methods cast it to Element, so it must be an element for
	 * those calls.
	 */
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}
	public String getKindAttr()
	{
		String xpath = "@kind";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null)
		return null;
		String text = node.getText();
		return text;
	}
	public void setKindAttr(String kind)
	{
			Element element = (Element)domNode;
			// In dom4j, addAttribute with a null value removes the attribute, so setKindAttr(null)
			// clears kind instead of storing an empty value.
			element.addAttribute("kind",kind == null ? null : String.valueOf(kind));
	}
	/**
	 * The template is only the placeholder, so the path comes from the caller's text after
	 * XPathBuilder.buildStepLocalPath; a null argument becomes the text "null" through
	 * String.valueOf.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
			Node node = domNode.selectSingleNode(path);
			if(node == null)
				return null;
			String name = null;
			name = node.getName();
				if(name == null)
					return null;
		//需要扫描cnml.node下所有xml文档节点类，这里只对文档节点类有效，对外部节点类无效
			IDom4jNodeObject object = null;
			try{
				// The wrapper class is found by element name, e.g. an element named Line loads
				// cnml.node.LineImpl. Any exception, such as no such class, no public no-arg
				// constructor or a class that is not an IDom4jNodeObject, makes the method return
				// null.
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(node);
				return object;}catch(Exception e){return null;}
	}
/**
 * Each match is wrapped the same way, but it is all or nothing: if one node has a null name or its
 * class cannot be loaded, the whole call returns null, not a partial list.
 */
public List getNodesByXPath(String nodeXPath) {
String xpath = "${nodeXPath}";
xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
String path = XPathBuilder.buildStepLocalPath(xpath);
			List nodeList = domNode.selectNodes(path);
			if(nodeList == null) return null;
			List resultList = new ArrayList();
			for(int i = 0; i < nodeList.size(); i++){
				Node oneNode = (Node)nodeList.get(i);
				IDom4jNodeObject object = null;
					try{
						String name = null;
						name = oneNode.getName();
						if(name == null) 
						return null;
						Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
						object = (IDom4jNodeObject)clazz.newInstance();
						object.setDomNode(oneNode);
						resultList.add(object);
					}catch(Exception e){
						return null;
					}
		}
			return resultList;
}
	/**
	 * This uses buildLocalPath rather than buildStepLocalPath and returns the plain text of the
	 * first match, or null if nothing matches.
	 */
	public String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
			Node node = null;
			node = domNode.selectSingleNode(path);
			if(node == null)
			return null;
			String text = node.getText();
			return text;
	}
	/**
	 * Serializes the node that "." selects, which is domNode itself, including its attributes and
	 * children.
	 */
	public String asXML()
	{
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
			Node node = null;
			node = domNode.selectSingleNode(path);
			if(node == null)
				return null;
		return node.asXML();
	}
	/**
	 * name() compares the qualified name exactly, so only an unprefixed Id child matches; with
	 * several Id children the first in document order is returned.
	 */
	public Id getId(){
		String xpath = "*[name()=" + "'Id'" + "]";
		Node node = null;
	node = domNode.selectSingleNode(xpath);
	if(node == null)
		return null;
	IDom4jNodeObject nodeObject = new IdImpl();
	nodeObject.setDomNode(node);
	return (Id)nodeObject;
	}
	
	public Id addIdOf(){
		Element element = (Element)domNode;
		Element child = element.addElement("Id");
		child.addAttribute("xsi:type","");
		IDom4jNodeObject nodeObject = new IdImpl();
		nodeObject.setDomNode(child);
		return (Id)nodeObject;
	}
	/**
	 * The child is appended without checking for an existing Id, so two calls give two Id children
	 * and getId then returns the earlier one.
	 */
	public Id addId()
	{
		Element element = (Element)domNode;
		Element child = element.addElement("Id");
		IDom4jNodeObject nodeObject = new IdImpl();
		nodeObject.setDomNode(child);
		return (Id)nodeObject;
	}
	/**
	 * The attribute name is written literally with its xsi prefix; these variants differ from
	 * addId only in that type marker.
	 */
	public Id addIdOfStringMetaType(){
		Element element = (Element)domNode;
		Element child = element.addElement("Id");
		child.addAttribute("xsi:type","StringMetaType");
		IDom4jNodeObject nodeObject = new IdImpl();
		nodeObject.setDomNode(child);
		return (Id)nodeObject;
	}
	public Id addIdOfstring(){
		Element element = (Element)domNode;
		Element child = element.addElement("Id");
		child.addAttribute("xsi:type","string");
		IDom4jNodeObject nodeObject = new IdImpl();
		nodeObject.setDomNode(child);
		return (Id)nodeObject;
	}
	public Line getLine(){
		String xpath = "*[name()=" + "'Line'" + "]";
		Node node = null;
	node = domNode.selectSingleNode(xpath);
	if(node == null)
		return null;
	IDom4jNodeObject nodeObject = new LineImpl();
	nodeObject.setDomNode(node);
	return (Line)nodeObject;
	}
	
	/**
	 * Each Line add variant appends a new Line element and differs only in the xsi:type value it
	 * writes.
	 */
	public Line addLineOfLocalStringType(){
		Element element = (Element)domNode;
		Element child = element.addElement("Line");
		child.addAttribute("xsi:type","LocalStringType");
		IDom4jNodeObject nodeObject = new LineImpl();
		nodeObject.setDomNode(child);
		return (Line)nodeObject;
	}
	public Line addLine()
	{
		Element element = (Element)domNode;
		Element child = element.addElement("Line");
		IDom4jNodeObject nodeObject = new LineImpl();
		nodeObject.setDomNode(child);
		return (Line)nodeObject;
	}
	public Line addLineOfNameComponentType(){
		Element element = (Element)domNode;
		Element child = element.addElement("Line");
		child.addAttribute("xsi:type","NameComponentType");
		IDom4jNodeObject nodeObject = new LineImpl();
		nodeObject.setDomNode(child);
		return (Line)nodeObject;
	}
	public Line addLineOfLocalStringMetaType(){
		Element element = (Element)domNode;
		Element child = element.addElement("Line");
		child.addAttribute("xsi:type","LocalStringMetaType");
		IDom4jNodeObject nodeObject = new LineImpl();
		nodeObject.setDomNode(child);
		return (Line)nodeObject;
	}
	public Line addLineOfstring(){
		Element element = (Element)domNode;
		Element child = element.addElement("Line");
		child.addAttribute("xsi:type","string");
		IDom4jNodeObject nodeObject = new LineImpl();
		nodeObject.setDomNode(child);
		return (Line)nodeObject;
	}
	public ParallelLine getParallelLine(){
		String xpath = "*[name()=" + "'ParallelLine'" + "]";
		Node node = null;
	node = domNode.selectSingleNode(xpath);
	if(node == null)
		return null;
	IDom4jNodeObject nodeObject = new ParallelLineImpl();
	nodeObject.setDomNode(node);
	return (ParallelLine)nodeObject;
	}
	
	/**
	 * Detaches only the first ParallelLine child; if there is none, nothing happens and nothing is
	 * thrown.
	 */
	public void removeParallelLine() throws CNMLException {
		String xpath = "*[name()=" + "'ParallelLine'" + "]";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null)
		node.detach();
	}
	
	public ParallelLine addParallelLine(){
		Element element = (Element)domNode;
		Element child = element.addElement("ParallelLine");
		IDom4jNodeObject nodeObject = new ParallelLineImpl();
		nodeObject.setDomNode(child);
		return (ParallelLine)nodeObject;
	}
	public Number getNumber(){
		String xpath = "*[name()=" + "'Number'" + "]";
		Node node = null;
	node = domNode.selectSingleNode(xpath);
	if(node == null)
		return null;
	IDom4jNodeObject nodeObject = new NumberImpl();
	nodeObject.setDomNode(node);
	return (Number)nodeObject;
	}
	
	public void removeNumber() throws CNMLException {
		String xpath = "*[name()=" + "'Number'" + "]";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null)
		node.detach();
	}
	
	/**
	 * Number children are handled like the other children: get returns the first, add appends
	 * another, remove detaches the first.
	 */
	public Number addNumber()
	{
		Element element = (Element)domNode;
		Element child = element.addElement("Number");
		IDom4jNodeObject nodeObject = new NumberImpl();
		nodeObject.setDomNode(child);
		return (Number)nodeObject;
	}
	public Total getTotal(){
		String xpath = "*[name()=" + "'Total'" + "]";
		Node node = null;
	node = domNode.selectSingleNode(xpath);
	if(node == null)
		return null;
	IDom4jNodeObject nodeObject = new TotalImpl();
	nodeObject.setDomNode(node);
	return (Total)nodeObject;
	}
	
	public void removeTotal() throws CNMLException {
		String xpath = "*[name()=" + "'Total'" + "]";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null)
		node.detach();
	}
	
	/**
	 * Appends a Total element at the end of domNode's content; its position among siblings is
	 * always last.
	 */
	public Total addTotal()
	{
		Element element = (Element)domNode;
		Element child = element.addElement("Total");
		IDom4jNodeObject nodeObject = new TotalImpl();
		nodeObject.setDomNode(child);
		return (Total)nodeObject;
	}
	public Comment getComment(){
		String xpath = "*[name()=" + "'Comment'" + "]";
		Node node = null;
	node = domNode.selectSingleNode(xpath);
	if(node == null)
		return null;
	IDom4jNodeObject nodeObject = new CommentImpl();
	nodeObject.setDomNode(node);
	return (Comment)nodeObject;
	}
	
	public void removeComment() throws CNMLException {
		String xpath = "*[name()=" + "'Comment'" + "]";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null)
		node.detach();
	}
	
	/**
	 * A Comment child created here gets CDATA content when written through
	 * FeaturesImpl.setValueByXPath, which treats Comment elements specially.
	 */
	public Comment addComment()
	{
		Element element = (Element)domNode;
		Element child = element.addElement("Comment");
		IDom4jNodeObject nodeObject = new CommentImpl();
		nodeObject.setDomNode(child);
		return (Comment)nodeObject;
	}
}
