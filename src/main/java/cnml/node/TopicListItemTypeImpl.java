/*
 * Wraps one dom4j node as a topic-list item and reads or edits it in place. Every method starts
 * from the node held in domNode, so setDomNode must be called before anything else. Named children
 * come back inside MetaInfoImpl, OperationsImpl or ContentsImpl wrappers that hold the same node
 * objects, so edits made through them change this tree. The generic XPath helpers instead pick the
 * wrapper class by reflection from the matched node's name. Add methods always append a new child,
 * while get and remove methods act on the first match.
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

public class TopicListItemTypeImpl extends ManagementItemTypeImpl implements TopicListItemType,IDom4jNodeObject {

	/**
	 * The wrapped node. It is null until setDomNode runs, and every method below then fails with a
	 * NullPointerException.
	 */
	private Node domNode;

	public Node getDomNode(){
		return domNode;
	}
	public void setDomNode(Node value){
		domNode = value;
	}

	/* 检查节点是否存在，然后按节点名反射创建对应的node对象，包装该节点后返回。*/
	public Object getNodeByXPath(String nodeXPath){
		// The argument is put into a template with one placeholder. String.valueOf turns a null
		// argument into the text "null", which is then used as the path.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);

		Node node = null;
		// selectSingleNode gives the first match in document order, or null, which ends the
		// lookup.
		node = domNode.selectSingleNode(path); 

		if (node == null){
		return null;
		}

		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null){
			return null;
		}

		IDom4jNodeObject nodeObject = null;
		try{
			// The wrapper class comes from the node's name: a node named Operations loads
			// cnml.node.OperationsImpl. Any failure to find, create or cast that class is
			// swallowed and returns null, so a null result cannot tell "no match" apart from "no
			// wrapper class".
			Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
			nodeObject.setDomNode(node);
		}catch(Exception e){
			return null;
		}
		return nodeObject;

	}

	public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null){
			return null;
		}

		List resultList = new ArrayList();

		// One node without a name or a wrapper class throws away the whole list and returns null,
		// even if earlier nodes were already wrapped. No matches at all give an empty list.
		for (int i = 0; i < nodeList.size(); i++){

			Node oneNode = (Node)nodeList.get(i);

			IDom4jNodeObject nodeObject = null;
			try{
			String nodeName = null;
			nodeName = oneNode.getName();
			if (nodeName == null){
				return null;
			}
			Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());

				nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
				nodeObject.setDomNode(oneNode);
				resultList.add(nodeObject);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
		
	}

			public String getValueByXPath(String nodeXPath){

			String xpath = "${nodeXPath}";
			xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
			// Unlike the two methods above, this one uses buildLocalPath and returns the matched
			// node's getText() result instead of a wrapper.
			String path = XPathBuilder.buildLocalPath(xpath);

			Node node = null;
			node = domNode.selectSingleNode(path); 

			if (node == null){
				return null;
			}
			String text = node.getText();
			return text;
		}


					public String asXML(){

			// The path "." stands for the wrapped node itself, so the result is that node
			// serialized as XML, or null if the built path matches nothing.
			String xpath = ".";
			String path = XPathBuilder.buildLocalPath(xpath);

			Node node = null;
			node = domNode.selectSingleNode(path); 

			if (node == null){
				return null;
			}
			return node.asXML();
		}

		/* single通过xpath获取dom节点，然后将节点包装为javabean对象返回 */
		public MetaInfo getMetaInfo(){
			// name() compares the full qualified name, so a child written with a prefix, such as
			// x:MetaInfo, is not found.
			String xpath = "*[name()='MetaInfo']";
			Node node = null;
			node = domNode.selectSingleNode(xpath);
			if (node == null){
			return null;
			}
			IDom4jNodeObject nodeObject = new MetaInfoImpl();
			nodeObject.setDomNode(node);
			
			return (MetaInfo)nodeObject;


		}

		public MetaInfo addMetaInfo(){
			// The cast requires the wrapped node to be an Element. A new MetaInfo child is
			// appended even when one already exists, and getMetaInfo still returns the first one.
			Element parent = (Element)domNode;
			Element element = parent.addElement("MetaInfo");
			IDom4jNodeObject nodeObject = new MetaInfoImpl();
			nodeObject.setDomNode(element);
			
			return (MetaInfo)nodeObject;


		}

		/* single通过xpath获取dom节点，然后将节点包装为javabean对象返回 */
		public Operations getOperations(){
			String xpath = "*[name()='Operations']";
			Node node = null;
			node = domNode.selectSingleNode(xpath);
			if (node == null){
			return null;
			}
			IDom4jNodeObject nodeObject = new OperationsImpl();
			nodeObject.setDomNode(node);
			
			return (Operations)nodeObject;


		}

			public void removeOperations() throws CNMLException{
			String xpath = "*[name()='Operations']";
			// Only the first Operations child is detached, and the call does nothing when there is
			// none.
			Node node = domNode.selectSingleNode(xpath);
			if (node != null){
				node.detach();
			}
		}
		public Operations addOperations(){
			Element parent = (Element)domNode;
			Element element = parent.addElement("Operations");
			IDom4jNodeObject nodeObject = new OperationsImpl();
			nodeObject.setDomNode(element);
			
			return (Operations)nodeObject;


		}

		/* single通过xpath获取dom节点，然后将节点包装为javabean对象返回 */
		public Contents getContents(){
			String xpath = "*[name()='Contents']";
			Node node = null;
			node = domNode.selectSingleNode(xpath);
			if (node == null){
			return null;
			}
			IDom4jNodeObject nodeObject = new ContentsImpl();
			nodeObject.setDomNode(node);
			
			return (Contents)nodeObject;


		}

		public Contents addContentsOfContentsType(){
			Element parent = (Element)domNode;
			Element element = parent.addElement("Contents");
			// The xsi:type value marks which contents type the new element holds. addContents
			// writes no such attribute.
			element.addAttribute("xsi:type","ContentsType");
			IDom4jNodeObject nodeObject = new ContentsImpl();
			nodeObject.setDomNode(element);
			
			return (Contents)nodeObject;


		}

		public Contents addContents(){
			Element parent = (Element)domNode;
			Element element = parent.addElement("Contents");
			IDom4jNodeObject nodeObject = new ContentsImpl();
			nodeObject.setDomNode(element);
			
			return (Contents)nodeObject;


		}

		public Contents addContentsOfEntityItemContentsType(){
			Element parent = (Element)domNode;
			Element element = parent.addElement("Contents");
			element.addAttribute("xsi:type","EntityItemContentsType");
			IDom4jNodeObject nodeObject = new ContentsImpl();
			nodeObject.setDomNode(element);
			
			return (Contents)nodeObject;


		}

		public Contents addContentsOfTopicListItemContentsType(){
			Element parent = (Element)domNode;
			Element element = parent.addElement("Contents");
			element.addAttribute("xsi:type","TopicListItemContentsType");
			IDom4jNodeObject nodeObject = new ContentsImpl();
			nodeObject.setDomNode(element);
			
			return (Contents)nodeObject;


		}

		public Contents addContentsOfSignatureContentsType(){
			Element parent = (Element)domNode;
			Element element = parent.addElement("Contents");
			element.addAttribute("xsi:type","SignatureContentsType");
			IDom4jNodeObject nodeObject = new ContentsImpl();
			nodeObject.setDomNode(element);
			
			return (Contents)nodeObject;


		}

		public Contents addContentsOfReferenceItemContentsType(){
			Element parent = (Element)domNode;
			Element element = parent.addElement("Contents");
			element.addAttribute("xsi:type","ReferenceItemContentsType");
			IDom4jNodeObject nodeObject = new ContentsImpl();
			nodeObject.setDomNode(element);
			
			return (Contents)nodeObject;


		}

	public String getIdAttr(){
				// Returns the id attribute's text, or null when the element has no id attribute.
				String xpath = "@id";
				Node node = null;
				node = domNode.selectSingleNode(xpath);				
				if (node == null){
					return null;
				}
				String text = node.getText();
				return text;

			}
			public void setIdAttr(String id){
			Element element = (Element) domNode;
			// dom4j removes the attribute when it is given a null value, so passing null clears id
			// instead of storing an empty one. Any other value replaces the existing one.
			element.addAttribute("id",id==null?null:String.valueOf(id));
		}
	public String getEidAttr(){
				String xpath = "@eid";
				Node node = null;
				node = domNode.selectSingleNode(xpath);				
				if (node == null){
					return null;
				}
				String text = node.getText();
				return text;

			}
			public void setEidAttr(String eid){
			Element element = (Element) domNode;
			element.addAttribute("eid",eid==null?null:String.valueOf(eid));
		}


}
