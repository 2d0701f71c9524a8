/*
 * Wraps one dom4j element that holds Column and Notes children, and reads, adds and removes those
 * children through XPath evaluated against that element. The XPath getters wrap the nodes they
 * find in cnml.node wrapper classes looked up by reflection, while the Column and Notes accessors
 * create ColumnImpl and NotesImpl directly. Every method works through domNode, so setDomNode must
 * be called before anything else. A ColumnsTypeImpl delegate is pointed at the same node on first
 * use and appends the Notes child for addNotes.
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

public class ColumnsImpl implements Columns,IDom4jNodeObject{

	/**
	 * The wrapped node that every query and edit below runs against; while it is null, each method
	 * here except the accessors and getColumnsType throws NullPointerException.
	 */
	private Node domNode;

	   public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}
	   /**
	    * Bound to this object's node only when its own node is still null, so after a later
	    * setDomNode on this object it keeps the earlier node.
	    */
	   ColumnsTypeImpl columnsType = new ColumnsTypeImpl();
	   /*
	    * get Complex Type
	    */
	    public ColumnsType getColumnsType(){
		   if (columnsType.getDomNode()==null) {
			   columnsType.setDomNode(this.getDomNode());
		   }
		   return columnsType;
	   }

/**
	** Get object by XPath
	** @param nodeXPath
	**
	** @return
	**	If success to get value
	**		return Java Reflection object
	**	If failure
	**		return null
	**/

	public Object getNodeByXPath(String nodeXPath)
		{
		// Substituting the argument into the bare placeholder makes it the whole path; a null
		// argument becomes the literal text "null".
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// The raw path is rewritten by XPathBuilder before it is evaluated against domNode, and
		// only the first match is used.
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
		if(aNode == null){
		  return null;
		}
		String nodeName = null;
		nodeName = aNode.getName();
		if(nodeName == null){
		  return null;
		}
		IDom4jNodeObject object = null;
		try{
			// The element name picks the wrapper class: a node named Column yields
			// cnml.node.ColumnImpl. A missing class, a class that is not an IDom4jNodeObject, or
			// one without a usable no-argument constructor lands in the catch and yields null.
			Class clazz = Class.forName(String.valueOf(new StringBuffer("cnml.node.").append(nodeName).append("Impl")));
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(aNode);
		}catch(Exception e){
			return null;
		}
		return object;
	}

	/**
	** Get objects list by XPath
	** @param XPath
	**
	** @return
	**	If success to get value
	**		return Java Reflection object List
	**	If failure
	**		return null
	**/

	public List getNodesByXPath(String nodeXPath)
		{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if(nodes == null){
		  return null;
		}
		List resultList = new ArrayList();
		// All or nothing: if any match has no name or cannot be wrapped, the whole call returns
		// null rather than a partial list, while zero matches give an empty list.
		for(int i = 0;i<nodes.size();i++){
		  Node oneNode = (Node)nodes.get(i);
		  IDom4jNodeObject object = null;
		  try{
			  String nodeName = null;
			  nodeName = oneNode.getName();

			if(nodeName != null){
			  Class clazz = Class.forName(String.valueOf(new StringBuffer("cnml.node.").append(nodeName).append("Impl")));
			  object = (IDom4jNodeObject)clazz.newInstance();
			  object.setDomNode(oneNode);
			  resultList.add(object);
			}else{
			  return null;
			}
		  }catch(Exception e){
			return null;
		  }
		}
	return resultList;
	}

	public String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
		  return null;
		}
		String value = null;
		// Only the first match is read, and its text is returned unchanged.
		value = aNode.getText();

		return value;
	}

	/**
	** Get values list by XPath
	** @param XPath
	** base line MUST be [min:0][max:unbounded]
	**	<Element base=""/>
	** XPath like base=''/@base, base=""/@base
	**
	** @return
	**	If success to get value
	**		return String list
	**	If failure
	**		return null
	**/

	public List getValuesByXPath(String nodeXPath)
		{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if(nodes == null){
		  return null;
		}
		List resultList = new ArrayList();
		// Collects the text of each match; zero matches give an empty list.
		for(int i = 0;i<nodes.size();i++){
		  Node oneNode = (Node)nodes.get(i);
		  try{
			  String value = null;
			  value = oneNode.getText();
			  resultList.add(value);
		  }catch(Exception e){
			return null;
		  }
		}
		return resultList;
	}

	  /**
	   * Get current DOM XPath
	   * @return current object DOM XPath
	   */
	  public String getXPath(){
		// dom4j builds this path from the document root down to domNode.
		return domNode.getUniquePath();
	  }

	  /**
	   * set node value by XPath
	   * @param nodeXPath
	   * @param text
	   */
	  public void setValueByXPath(String nodeXPath,String text) throws CNMLException
		{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
		if(aNode == null){
		  // Unlike the getters, which return null, a missing node is reported by an exception.
		  throw new NodeNotFoundException();
		}
		String name = null;
		name = aNode.getName().trim();
		if(name == null){
		  throw new NodeNotFoundException();
		}
		// For these four element names, all existing children are replaced by a single CDATA
		// section holding text, so markup inside text is kept unescaped; the cast requires the
		// match to be an element.
		if(name.equals("Abstract")||name.equals("Comment")||name.equals("DataContent")||name.equals("LogContent")){
		  List contents = new ArrayList();
		  CDATA contentNode = DocumentHelper.createCDATA(text == null?null:String.valueOf(text));
		  contents.add(contentNode);
		  ((Element)aNode).setContent(contents);
		}else{
		  // Any other matched node takes text as plain character data.
		  aNode.setText(text);
		}
	  }

	  public String asXML(){
		// The path is built from ".", which refers to the context node itself, so the result is
		// normally the XML of the wrapped element and all its children.
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
		  return null;
		}else{
		  return aNode.asXML();
		}
	  }
	  /**
	   * Get Sub-Element
	   */
	  public Notes getNotes(){
		// Returns the first Notes child only, or null when there is none.
		String xpath = "*[name()='Notes']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if(aNode == null){
		  return null;
		}
		IDom4jNodeObject nodeObject = new NotesImpl();
		nodeObject.setDomNode(aNode);
		return (Notes)nodeObject;
	  }
	  /**
	   * Create Sub-Element
	   */
	  public Notes createNotes(){
		Element element = (Element) domNode;
		// Appends after the existing children without checking whether a Notes child is already
		// there, so repeated calls add several.
		Element notes = element.addElement("Notes");
		IDom4jNodeObject nodeObject = new NotesImpl();
		nodeObject.setDomNode(notes);
		return (Notes)nodeObject;
	  }
	  /**
	   * Remove Sub-Element
	   */
	  public void removeNotes(){
		String xpath = "*[name()='Notes']";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
		  node.detach();
		}
	  }

	  /**
	   * accesor for column of Elements
	   * @return Column at the given index, or null
	   */
	  public Column getColumn(int index)
	  {
		// The index is zero-based: index 0 becomes the predicate [0+1] and selects the first
		// Column, while a negative or too-large index matches nothing and returns null.
		String xpath = "*[name()='Column'][${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if(aNode == null){
		  return null;
		}
		IDom4jNodeObject nodeObject = new ColumnImpl();
		nodeObject.setDomNode(aNode);
		return (Column)nodeObject;
	  }
	  /**
	   * Get list of Column objects
	   * @return object complex List-Type
	   */
	  public List getColumnList()
		{
		String xpath = "*[name()='Column']";
		// Each Column child is wrapped directly in ColumnImpl, without the reflection used by
		// getNodesByXPath.
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for(int i = 0;i<nodeList.size();i++){
		  Node oneNode = (Node)nodeList.get(i);
		  IDom4jNodeObject nodeObject = new ColumnImpl();
		  nodeObject.setDomNode(oneNode);
		  resultList.add(nodeObject);
		}
		return resultList;
	  }
	  /**
	   * Create Complex Type
	   * @return Column Object
	   */
	  public Column addColumn()
		{
		Element element = (Element) domNode;
		// The new Column goes after every existing child, so its index for getColumn equals the
		// column count before the call.
		Element column = element.addElement("Column");
		IDom4jNodeObject nodeObject = new ColumnImpl();
		nodeObject.setDomNode(column);
		return (Column)nodeObject;
	  }
	  /**
	   * remove Column Element
	   */
	  public void removeColumn(int index)
		{
		// Uses the same zero-based predicate as getColumn; an index with no match leaves the tree
		// unchanged.
		String xpath = "*[name()='Column'][${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
		  node.detach();
		}
	  }
	  /**
	   * remove all Column Elements
	   */
	  public void removeAllColumn(){
		String xpath = "*[name()='Column']";
		List nodes = domNode.selectNodes(xpath);
		// Detaches each matched Column and keeps every other child.
		for(int i= 0; i<nodes.size();i++){
		  Node node = (Node)nodes.get(i);
		  node.detach();
		}
		return;
	  }
	  /**
	   * Create complex Type-object
	   * @return a Notes
	   */
	  public Notes addNotes(){
		// Binds the delegate just as getColumnsType does and lets it append Notes to the shared
		// node, which has the same effect as createNotes.
		if (columnsType.getDomNode()==null) {
			columnsType.setDomNode(this.getDomNode());
		}
		return columnsType.addNotes();
	  }
  }
