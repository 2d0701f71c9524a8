/*
 * Wraps a dom4j element whose Operation children form a repeated list, giving path-based reads and
 * writes on that element and indexed access to its children. Generic lookups wrap each match in a
 * class found by element name. The Operation methods always wrap matches in new OperationImpl
 * objects bound to the child nodes, so changes made through them edit the shared document tree.
 * Every method starts from domNode, so setDomNode must be called first, and the add methods also
 * need that node to be an Element. Indexes are zero-based and are converted to XPath's one-based
 * positions.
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

public class OperationsImpl implements Operations, IDom4jNodeObject {
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
		return;
	}
	
	/**
	 * Created eagerly but bound lazily: getOperationsType gives it this object's node only while
	 * its own node is still null, so a later setDomNode here does not rebind it.
	 */
	OperationsTypeImpl operationsType = new OperationsTypeImpl();
	public OperationsType getOperationsType() {
		if(operationsType.getDomNode() == null) operationsType.setDomNode(getDomNode());
		return operationsType;		
	}
	
	public Object getNodeByXPath(String nodeXPath){	
		//local path
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		//step path
		String string = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(string);
		if (aNode == null) return null;
		//determine node type
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) return null;
		//build return data
		IDom4jNodeObject object = null;
		try {
			// The class is chosen from the element name; for example, element Operation gives
			// cnml.node.OperationImpl. Any reflection or cast failure returns null instead of
			// throwing.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(aNode);
		}
		catch(Exception e){
			return null;
		}
		return object;
	}

	public List getNodesByXPath(String nodeXPath){
		//local path
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		//step path
		String string = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(string);
		if (nodeList == null) return null;
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i); 
			//build return data
			IDom4jNodeObject object = null;
			try {
				// determine node type
				String nodeName = null;
				nodeName = oneNode.getName();
				// A single failure returns null for the whole call, dropping the wrappers already
				// built for earlier matches.
				if (nodeName == null) return null;
				// build return data
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
			}
			catch(Exception e){
				return null;
			}
			resultList.add(object);
		}
		return resultList;
	}
	
	public String getValueByXPath(String nodeXPath) {
		//local path
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(string);
		if (aNode == null) return null;
		String text = aNode.getText();
		return text;
		
	}
	
	public List getValuesByXPath(String nodeXPath) {
		//local path
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String string = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(string);
		if (nodeList == null) return null;
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i); 
			try {
				String text = null;
				text = oneNode.getText();
				resultList.add(text);
			}
			catch(Exception e){
				// As in getNodesByXPath, one failure discards the texts collected so far and
				// returns null.
				return null;
			}
		}
		return resultList;
	}

	public String getXPath() {
		//unique path
		return domNode.getUniquePath();
	}

	public void setValueByXPath(String nodeXPath, String text)throws CNMLException {
		//local path
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(string);
		// Unlike the getters, a missing target is an error here, not a null result.
		if (aNode == null) throw new NodeNotFoundException();
		//determine node type
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) throw new NodeNotFoundException();
		nodeName = nodeName.trim();
		// Names are trimmed before matching. These four elements have their whole content replaced
		// by a single CDATA section, so markup characters in the text are written verbatim instead
		// of escaped. The cast assumes the matched node is an Element.
		if(nodeName.equals("Abstract")
				||nodeName.equals("Comment")
				||nodeName.equals("DataContent")
				||nodeName.equals("LogContent")){
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element)aNode).setContent(contents);			
		}
		else{
			// Any other node takes the text through setText, which for an element replaces its
			// existing content with that text.
			aNode.setText(text);
		}
	}
	
	public String asXML() {
		//local path
		String xpath = ".";
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(string);
		if (aNode == null) return null;
		return aNode.asXML();
		
	}
	
	public Operation getOperation(int index) {
		//xpath
		String xpath = "*[name()='Operation'][${index}+1]";
		// Index 2 becomes *[name()='Operation'][2+1], the third Operation child. A negative index,
		// or one past the end, matches nothing and gives null. name() compares the qualified name,
		// so prefixed Operation elements are not matched.
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		//step path
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) return null;
		//one dom to one class
		IDom4jNodeObject object = new OperationImpl();
		object.setDomNode(aNode);
		return (Operation)object;
	}

	public List getOperationList() {
		//xpath
		String xpath = "*[name()='Operation']";
		// With no Operation children, the result is an empty list.
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		Node oneNode;
		for (int i = 0; i < nodeList.size(); i++) {
			oneNode = (Node)nodeList.get(i); 
			//one dom to one class
			IDom4jNodeObject object = new OperationImpl();
			object.setDomNode(oneNode);
			resultList.add(object);
		}
		return resultList;
	}

	public Operation addOperation() {
		//default xml node
		Element parent = (Element)domNode;
		// The new child is appended after all existing children, so getOperation reaches it at the
		// last index.
		Element operationNode = parent.addElement("Operation");
		//one dom to one class
		IDom4jNodeObject object = new OperationImpl();
		object.setDomNode(operationNode);
		return (Operation)object;
	}

	public Operation addOperationOfSortingType() {
		//default xml node
		Element parent = (Element)domNode;
		Element operationNode = parent.addElement("Operation");
		// The attribute is written under the literal qualified name xsi:type. The returned wrapper
		// is the same OperationImpl type that addOperation returns.
		operationNode.addAttribute("xsi:type", "SortingType");
		//one dom to one class
		IDom4jNodeObject object = new OperationImpl();
		object.setDomNode(operationNode);
		return (Operation)object;
	}

	public void removeOperation(int index) {
		//xpath
		String xpath = "*[name()='Operation'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		//step path
		Node node = domNode.selectSingleNode(xpath);
		// An index with no matching child is ignored silently.
		if (node != null)
			node.detach();
	}

	public void removeAllOperation() {
		//xpath
		String xpath = "*[name()='Operation']";
		List nodeList = domNode.selectNodes(xpath);
		Node node;
		// Each matched Operation child is detached from the tree. Wrappers obtained earlier still
		// hold references to the detached nodes.
		for (int i = 0; i < nodeList.size(); i++) {
			node = (Node)nodeList.get(i); 
			node.detach();
		}
	}
	
}
