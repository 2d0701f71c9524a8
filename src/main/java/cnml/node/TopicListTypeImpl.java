/*
 * Wraps one dom4j node as a topic list and reads or edits it in place, following the same pattern
 * as TopicListItemTypeImpl. setDomNode must run first, named children come back in typed wrappers
 * over the same tree, and the XPath helpers build wrappers by reflection. Import children form an
 * ordered, zero-based collection: getImportList wraps all of them, getImport and removeImport
 * reach one by position, and addImport appends it last. Topics and Relations are single children,
 * read from the first match.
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

public class TopicListTypeImpl extends BaseTopicListTypeImpl implements TopicListType,IDom4jNodeObject {

	/**
	 * The wrapped node. Every method dereferences it, so it must be set before use.
	 */
	private Node domNode;

	public Node getDomNode(){
		return domNode;
	}
	public void setDomNode(Node value){
		domNode = value;
	}


	public String getUriAttr(){
				// Returns the uri attribute's text, or null when the attribute is absent.
				String xpath = "@uri";
				Node node = null;
				node = domNode.selectSingleNode(xpath);				
				if (node == null){
					return null;
				}
				String text = node.getText();
				return text;

			}
			public void setUriAttr(String uri){
			Element element = (Element) domNode;
			// A null value makes dom4j remove the uri attribute rather than store an empty one.
			element.addAttribute("uri",uri==null?null:String.valueOf(uri));
		}
	public String getDomainAttr(){
				String xpath = "@domain";
				Node node = null;
				node = domNode.selectSingleNode(xpath);				
				if (node == null){
					return null;
				}
				String text = node.getText();
				return text;

			}
			public void setDomainAttr(String domain){
			Element element = (Element) domNode;
			element.addAttribute("domain",domain==null?null:String.valueOf(domain));
		}
	public String getIdAttr(){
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


	/* 检查节点是否存在，然后按节点名反射创建对应的node对象，包装该节点后返回。*/
	public Object getNodeByXPath(String nodeXPath){
		// A null argument becomes the text "null" through String.valueOf and is used as the path.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);

		Node node = null;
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
			// For example, a matched node named Topics loads cnml.node.TopicsImpl. Any reflection
			// or cast failure returns null, which looks the same as no match.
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

		// A single unnamed node, or one with no wrapper class, makes the whole call return null,
		// dropping wrappers already built. An empty match list gives an empty result.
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
			// buildLocalPath is used here, not buildStepLocalPath, and the result is the node's
			// text, not a wrapper.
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

			// "." selects the wrapped node itself, so its own XML is returned.
			String xpath = ".";
			String path = XPathBuilder.buildLocalPath(xpath);

			Node node = null;
			node = domNode.selectSingleNode(path); 

			if (node == null){
				return null;
			}
			return node.asXML();
		}

		/* list获取所有的子节点，然后包装为java bean对象，放到List中返回*/
		public List getImportList(){
			// Each Import element is wrapped directly in ImportImpl, without reflection. With no
			// Import children the list is empty.
			String path = "*[name()='Import']";

			List nodeList = domNode.selectNodes(path); 

			List resultList = new ArrayList();
			for (int i = 0; i < nodeList.size(); i++){

				Node oneNode = (Node)nodeList.get(i); 

				IDom4jNodeObject nodeObject = new ImportImpl();
				nodeObject.setDomNode(oneNode);
				resultList.add(nodeObject);
			}

			return resultList;
		}
		public Import getImport(int index){
			
				// XPath positions start at 1, so the index is shifted: index 0 becomes [0+1], the
				// first Import. A negative index gives a position below 1, matches nothing and
				// returns null.
				String xpath = "*[name()='Import'][${index}+1]";
				xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));

				Node node = null;
				node = domNode.selectSingleNode(xpath); 

				if (node == null){
				return null;
				}

					IDom4jNodeObject nodeObject = new ImportImpl();
				nodeObject.setDomNode(node);
				return (Import)nodeObject;
		}	
		public void removeImport(int index){

			// Detaching moves later Import children down one place, so after removing index 2, the
			// element that was at index 3 is now at index 2.
			String xpath = "*[name()='Import'][${index}+1]";
			xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));

			Node node = domNode.selectSingleNode(xpath); 

			if (node != null){
				node.detach();
			}
		}
		public Import addImport(){
			Element parent = (Element)domNode;
			// The cast requires an Element, and the new Import goes after all existing children,
			// so its index equals the old Import count.
			Element element = parent.addElement("Import");
			IDom4jNodeObject nodeObject = new ImportImpl();
			nodeObject.setDomNode(element);
			return (Import)nodeObject;
		}
		

		/* single通过xpath获取dom节点，然后将节点包装为javabean对象返回 */
		public Topics getTopics(){
			String xpath = "*[name()='Topics']";
			Node node = null;
			// If several Topics children exist, only the first is wrapped.
			node = domNode.selectSingleNode(xpath);
			if (node == null){
			return null;
			}
			IDom4jNodeObject nodeObject = new TopicsImpl();
			nodeObject.setDomNode(node);
			
			return (Topics)nodeObject;


		}

		public Topics addTopics(){
			Element parent = (Element)domNode;
			Element element = parent.addElement("Topics");
			IDom4jNodeObject nodeObject = new TopicsImpl();
			nodeObject.setDomNode(element);
			
			return (Topics)nodeObject;


		}

		/* single通过xpath获取dom节点，然后将节点包装为javabean对象返回 */
		public Relations getRelations(){
			String xpath = "*[name()='Relations']";
			Node node = null;
			node = domNode.selectSingleNode(xpath);
			if (node == null){
			return null;
			}
			IDom4jNodeObject nodeObject = new RelationsImpl();
			nodeObject.setDomNode(node);
			
			return (Relations)nodeObject;


		}

			public void removeRelations() throws CNMLException{
			String xpath = "*[name()='Relations']";
			// Only the first Relations child is detached, and nothing happens when there is none.
			Node node = domNode.selectSingleNode(xpath);
			if (node != null){
				node.detach();
			}
		}
		public Relations addRelations(){
			Element parent = (Element)domNode;
			// A Relations child is appended even if one exists, and getRelations keeps returning
			// the first one.
			Element element = parent.addElement("Relations");
			IDom4jNodeObject nodeObject = new RelationsImpl();
			nodeObject.setDomNode(element);
			
			return (Relations)nodeObject;


		}

}
