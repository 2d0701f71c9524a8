/*
 * Wraps one dom4j element and offers XPath lookups plus operations on its Notes child and its
 * Column children. Nodes found by a raw XPath are wrapped through reflection, while Column and
 * Notes children are wrapped directly in ColumnImpl and NotesImpl. All state is the single
 * domNode, which must be set first. ColumnsImpl hands its own node to an instance of this class,
 * so both objects then edit the same element.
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

public class ColumnsTypeImpl implements ColumnsType,IDom4jNodeObject{

	/**
	 * May be shared with a ColumnsImpl, so changes made here appear through that object as well.
	 */
	private Node domNode;

	   public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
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
		String xpath = "${nodeXPath}";
		// The argument becomes the whole path; a null argument turns into the text "null" before
		// XPathBuilder rewrites it.
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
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
			// The class name comes from the node name: a node named Notes maps to
			// cnml.node.NotesImpl, and any reflection failure returns null.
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
		// A single unnamed or unwrappable match makes the whole result null, while zero matches
		// give an empty list.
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
		// Reads only the first match and returns its text unchanged.
		value = aNode.getText();

		return value;
	}

	public String asXML(){
		String xpath = ".";
		// The path is built from ".", which refers to the context node itself, so the result is
		// normally this element serialized with its children.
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
		// Returns the first Notes child, or null when there is none.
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
	   * Remove Sub-Element
	   * @throws CNMLException
	   */
	  public void removeNotes() throws CNMLException{
		String xpath = "*[name()='Notes']";
		Node node = domNode.selectSingleNode(xpath);
		// Removes only the first Notes child, and a missing one is silently ignored.
		if(node != null){
		  node.detach();
		}
	  }
	  /**
	   * Create Sub-Element
	   */
	  public Notes addNotes(){
		Element element = (Element) domNode;
		// Appended without checking for an existing Notes child, so repeated calls give
		// duplicates.
		Element notes = element.addElement("Notes");
		IDom4jNodeObject nodeObject = new NotesImpl();
		nodeObject.setDomNode(notes);
		return (Notes)nodeObject;
	  }

	  /**
	   * Get list of Column objects
	   * @return object complex List-Type
	   */
	  public List getColumnList()
		{
		String xpath = "*[name()='Column']";
		// Each Column child is wrapped directly in ColumnImpl, so an element with no Column
		// children gives an empty list.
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
	   * accesor for column of Elements
	   * @return Column at the given index, or null
	   */
	  public Column getColumn(int index)
	  {
		// The index is zero-based: index 2 becomes [2+1] and selects the third Column, while an
		// index out of range returns null.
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
	   * remove column Element
	   */
	  public void removeColumn(int index)
		{
		// Uses the same zero-based predicate as getColumn, so an unmatched index changes nothing.
		String xpath = "*[name()='Column'][${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
		  node.detach();
		}
	  }
	  /**
	   * Create Complex Type
	   * @return Column Object
	   */
	  public Column addColumn()
		{
		Element element = (Element) domNode;
		// The new Column goes after every existing child, so it becomes the last Column.
		Element column = element.addElement("Column");
		IDom4jNodeObject nodeObject = new ColumnImpl();
		nodeObject.setDomNode(column);
		return (Column)nodeObject;
	  }

}
