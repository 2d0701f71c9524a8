/*
 * Wraps one dom4j node as a Topics object, offering generic XPath reads and writes relative to
 * that node plus add, fetch, list and remove operations on its child elements named Topic. The
 * node is held in domNode and set through setDomNode, so that call must come first. Generic node
 * lookups choose a wrapper class by reflection from each match's element name, while the Topic
 * helpers always wrap in TopicImpl. Value writes store a CDATA section for four element names and
 * plain text for any other.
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

//#breakpoint:initImpl#
//#breakpoint:interfaceImpl#
public class TopicsImpl implements Topics,IDom4jNodeObject {
//#breakpoint:memberDeclare#
//#breakpoint:xpathDeclare#
//#breakpoint:memberDeclareNode#
	private Node domNode;

	public Node getDomNode() {
		return domNode;	
	}

	/**
	 * Every other method dereferences this node, and the add methods cast it to Element, so an
	 * element must be set here before any other call.
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

//#breakpoint:memberDeclareType#
//#breakpoint:getNodeByXPath#
	public Object getNodeByXPath(String nodeXPath){
		// The template is the placeholder alone, so the path becomes the argument in string form;
		// String.valueOf turns a null argument into the text null.
		String xpath = "${nodeXPath}"; //$NON-NLS-1$
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		
		// Only the first match counts; no match gives null rather than an exception.
		Node node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		
		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null)
			return null;

		IDom4jNodeObject object = null;
		try {
			// the wrapper class is named after the element
			Class clazz = Class.forName("cnml.node."+nodeName+"Impl"); //$NON-NLS-1$ //$NON-NLS-2$
			// The element name picks the class, e.g. a Topic element yields cnml.node.TopicImpl; a
			// missing class, a class that is not an IDom4jNodeObject or a failed instantiation all
			// land in the catch and return null.
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		} catch (Exception e) {
			return null;
		}
	}	
//#breakpoint:getNodesByXPath#
	public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}"; //$NON-NLS-1$
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
		String localPath = XPathBuilder.buildStepLocalPath(xpath);

		List nodeList = domNode.selectNodes(localPath);
		if (nodeList == null)
			return null;
		
		List resultList = new ArrayList();
		// Matches are wrapped in document order; if any one has no name or no wrapper class, the
		// whole call returns null rather than a partial list.
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);

			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null) 
					return null;
				Class clazz = Class.forName("cnml.node."+nodeName+"Impl"); //$NON-NLS-1$ //$NON-NLS-2$
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}
//#breakpoint:getValueByXPath#
	public String getValueByXPath(String nodeXPath){
		String xpath = "${nodeXPath}"; //$NON-NLS-1$
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node =  domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		
		String text =  node.getText();
		return text;
	}
//#breakpoint:getValuesByXPath#
	public List getValuesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}"; //$NON-NLS-1$
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
		String localPath = XPathBuilder.buildLocalPath(xpath);

		List nodeList = domNode.selectNodes(localPath);
		if (nodeList == null)
			return null;

		List resultList = new ArrayList();
		// One string per match, so the list is empty when nothing matches.
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);

			try {
				String text = null;
				text = oneNode.getText();
				resultList.add(text);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

//#breakpoint:getXPath#
	public String getXPath() {
		return domNode.getUniquePath();
	}
//#breakpoint:setValueByXPath#

	public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
		String xpath = "${nodeXPath}"; //$NON-NLS-1$
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = domNode.selectSingleNode(localPath);
		// Unlike the getters, a missing or nameless match is an error here and throws
		// NodeNotFoundException.
		if (node == null)
			throw new NodeNotFoundException();
		
		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null)
			throw new NodeNotFoundException();
		nodeName = nodeName.trim();
		
		// For these four trimmed names all existing content is replaced by one CDATA section
		// holding the text; the match must be an element for the cast below.
		if(nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		{
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA((text==null ? null : String.valueOf(text)));
			contents.add(contentNode);
			((Element)node).setContent(contents);

		
		}
		else
			
		{
			node.setText(text);
		
		}
	}

//#breakpoint:asXML#
	public String asXML(){
		// Serializes the wrapped node itself through the self path.
		String xpath = "."; //$NON-NLS-1$
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node =  domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		
		return node.asXML();
	}
//#breakpoint:getTopic#
	public Topic getTopic(int index){
		// The index is zero-based and becomes a one-based XPath position: index 2 gives
		// *[name()='Topic'][2+1], the third Topic child; a negative or too large index matches
		// nothing and yields null.
		String xpath = "*[name()='Topic'][${index}+1]"; //$NON-NLS-1$
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index)); //$NON-NLS-1$
		
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null) 
			return null;
		
		IDom4jNodeObject topic = new TopicImpl();
		topic.setDomNode(node);
		return (Topic)topic;
	}
//#breakpoint:getTopicList#
	public List getTopicList() {
	
		// Every direct child named Topic is wrapped in TopicImpl whatever its xsi:type; with none
		// the list is empty.
		String xpath = "*[name()='Topic']"; //$NON-NLS-1$
		
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);

			IDom4jNodeObject nodeobject = new TopicImpl();
			nodeobject.setDomNode(oneNode);
			resultList.add(nodeobject);
		}
		return resultList;
	}

//#breakpoint:addNode#
	public Topic addTopic(){
		Element element = (Element) domNode;
		// The new Topic is appended after the existing children, so it takes the last index for
		// getTopic.
		Element child = element.addElement("Topic"); //$NON-NLS-1$
			
		IDom4jNodeObject topic = new TopicImpl();
		topic.setDomNode(child);
		return (Topic)topic;
	}

	public Topic addTopicOfTopicType(){
		Element element = (Element) domNode;
		Element child = element.addElement("Topic"); //$NON-NLS-1$
		// Same as addTopic but tags the new element with an xsi:type attribute; the two methods
		// below differ only in that value.
		child.addAttribute("xsi:type", "TopicType"); //$NON-NLS-1$ //$NON-NLS-2$
		IDom4jNodeObject topic = new TopicImpl();
		topic.setDomNode(child);
		return (Topic)topic;
	}
	public Topic addTopicOfTopicUseType(){
		Element element = (Element) domNode;
		Element child = element.addElement("Topic"); //$NON-NLS-1$
		child.addAttribute("xsi:type", "TopicUseType"); //$NON-NLS-1$ //$NON-NLS-2$
		IDom4jNodeObject topic = new TopicImpl();
		topic.setDomNode(child);
		return (Topic)topic;
	}
	public Topic addTopicOfTopicUseMetaType(){
		Element element = (Element) domNode;
		Element child = element.addElement("Topic"); //$NON-NLS-1$
		child.addAttribute("xsi:type", "TopicUseMetaType"); //$NON-NLS-1$ //$NON-NLS-2$
		IDom4jNodeObject topic = new TopicImpl();
		topic.setDomNode(child);
		return (Topic)topic;
	}

//#breakpoint:removeNode#

	public void removeTopic(int index){
		// Same zero-based index mapping as getTopic; an index with no match leaves the tree
		// unchanged.
		String xpath = "*[name()='Topic'][${index}+1]"; //$NON-NLS-1$
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index)); //$NON-NLS-1$
		
		Node node = domNode.selectSingleNode(xpath);
		
		if (node != null)
			node.detach();
	}
//#breakpoint:removeNode#

	public void removeAllTopic(){
		String xpath = "*[name()='Topic']"; //$NON-NLS-1$
		List nodeList = domNode.selectNodes(xpath);
		// The loop walks the list returned by the selection and detaches each Topic child from the
		// element.
		for (int i=0; i<nodeList.size(); i++) {
			Node node = (Node) nodeList.get(i);
			node.detach();
		}
	}

//#breakpoint:addAttribute#

//#breakpoint:endImpl#
}
