/*
 * Wraps one dom4j node for a Person element and reads and edits it through XPath lookups,
 * attribute accessors and Property child helpers. The generic lookups pass the caller's path
 * through XPathBuilder. When a lookup returns nodes, each node is wrapped by reflection in the
 * class "cnml.node." + element name + "Impl". Every method works on the shared domNode, so
 * setDomNode must be called first, or the calls throw NullPointerException. The attribute setters
 * and Property methods cast domNode to Element, so it must hold an element.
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

public class PersonImpl implements Person, IDom4jNodeObject {
	
	/**
	 * The wrapped node that every lookup and edit starts from. It stays null until setDomNode is
	 * called.
	 */
	private Node domNode ;
	
	public Node getDomNode() {
		return domNode ;
	}
	
	public void setDomNode(Node domNode) {
		this.domNode = domNode ;
	}
	
	//Returns the first node meet the conditions specified by the xpath like: 
    //getNodeByXPath("SomethingA[@key = 'value' and .../SomethingB]/.../SomethingC");
	public Object getNodeByXPath(String nodeXPath) {
	    // The path is placed into a one-placeholder template through String.valueOf, so a null
	    // argument becomes the literal path "null" rather than failing here.
	    String xpath= "${nodeXPath}";
		xpath= StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		String path = XPathBuilder.buildStepLocalPath(xpath);
		
		// Only the first match in document order is used. No match gives null instead of an
		// exception.
		Node node = domNode.selectSingleNode(path) ;
		if (node == null) {
			return null ;
		}
		String nodeName = null ;
		nodeName = node.getName() ;
		// A matched node that has no name cannot be mapped to a wrapper class, so the method
		// returns null instead of a wrapper.
		if (nodeName == null) {
			return null ;
		}
		IDom4jNodeObject object = null;
		try {
			//Use reflection to generate specific node impl instances.
			Class clazz = Class.forName(new StringBuffer( "cnml.node." ).append(nodeName).append( "Impl" ).toString()) ;
			object = (IDom4jNodeObject) clazz.newInstance();
			// The new wrapper shares the same dom4j node, so edits made through it change this
			// document.
			object.setDomNode(node) ;
		} catch (Exception e) {
			
			return null ;
		}
		
		return object ;
	}
	
	//Returns the all of the node meet the conditions specified by the xpath like: 
    //getNodesByXPath("SomethingA[@key = 'value' and .../SomethingB]/.../SomethingC");
	public List getNodesByXPath(String nodeXPath) {
	    String xpath= "${nodeXPath}";
		xpath= StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		String path = XPathBuilder.buildStepLocalPath(xpath);
		
		List nodeList = domNode.selectNodes(path) ;
		
		// An empty match yields an empty result list. Null is returned only if selectNodes itself
		// gives null.
		if (nodeList == null) {
			return null ;
		}
		
		List resultList = new ArrayList() ;
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i) ;
			
			IDom4jNodeObject object = null;
			try {
				String nodeName = null ;
				nodeName = oneNode.getName() ;
				// A single unnamed match makes the whole call return null, and the wrappers
				// already built are dropped.
				if (nodeName == null) {
					return null ;
				}
				//Use reflection to generate specific node impl instances.
				Class clazz = Class.forName( new StringBuffer( "cnml.node." ).append(nodeName).append( "Impl" ).toString()) ;
				object = (IDom4jNodeObject) clazz.newInstance() ;
				object.setDomNode(oneNode) ;
				
				resultList.add(object) ;
			} catch (Exception e) {
				
				// Any reflection failure on one node also discards the whole result, so callers
				// get either every match wrapped or null.
				return null ;
			}
		}
		return resultList ;
	}
	
	//Returns the value of the .#text meet the conditions specified by the xpath like: 
    //getValueByXPath("SomethingA[@key = 'value' and .../SomethingB]/.../SomethingC");
	public String getValueByXPath(String nodeXPath) {
	    String xpath= "${nodeXPath}";
		xpath= StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		// This uses buildLocalPath, while the node-returning lookups above use buildStepLocalPath.
		String path = XPathBuilder.buildLocalPath(xpath);
		
		
		Node node = null ;
			node = domNode.selectSingleNode(path);

		if (node == null) {
			return null ;
		}
		String text = null ;
		
		   // getText gives an element's text content, or an attribute's value when the path ends
		   // in an attribute step.
		   text = node.getText() ;

		return text ;
	}
	
	//Returns the .#texts meet the conditions specified by the xpath like: 
    //getValuesByXPath("SomethingA[@key = 'value' and .../SomethingB]/.../SomethingC");
	public List getValuesByXPath(String nodeXPath) {
	    String xpath= "${nodeXPath}";
		xpath= StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(path) ;
		
		if (nodeList == null) {
			return null ;
		}
		
		List resultList = new ArrayList() ;
		// Texts are collected in the same order as the matched nodes.
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i) ;
			
			try {
				String text = null ;
				
				   text = oneNode.getText() ;

				resultList.add(text) ;
			} catch (Exception e) {
				
				return null ;
			}
		}
		return resultList ;
	}
	
	//Returns the xpath from the root node to this node like: 
    //getXPath();
	public String getXPath() {
		// The unique path comes from the node's position in its document, so it changes when
		// earlier siblings are added or removed.
		return domNode.getUniquePath() ;
	}
	
	//Set the value of the .#text meet the conditions specified by the xpath like: 
    //setValueByXPath("SomethingA[@key = 'value' and .../SomethingB]/.../SomethingC", text);
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException{
	    String xpath= "${nodeXPath}";
		xpath= StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(path) ;
		
		if (node == null) {
			// Unlike the getters, a missing target is an error here, signalled by
			// NodeNotFoundException, which is reported as a CNMLException.
			throw new NodeNotFoundException() ;
		}
		String nodeName = null ;
		nodeName = node.getName().trim() ;
		if (nodeName == null) {
			throw new NodeNotFoundException() ;
		}
		// The name is compared exactly and with case, after trimming. For example, "Comment" takes
		// the CDATA branch, while "comment" is set as plain text.
		if (!nodeName.equals("Abstract")&&!nodeName.equals("Comment")&&!nodeName.equals("DataContent")&&!nodeName.equals("LogContent")) {
			//Set the value of node text directly
		    node.setText(text);
		}else {
			//Content elements get their text as a single CDATA section.
		    List contents = new ArrayList() ;
		    // The CDATA section replaces all existing content of the element, including any child
		    // elements. The cast needs the match to be an element.
		    CDATA contentNode = DocumentHelper.createCDATA(text==null? null:String.valueOf(text));
		    contents.add(contentNode) ;
		    ((Element) node).setContent(contents) ;
		}
	}
	
	//Returns current node as xml string like: 
    //asXML();
	public String asXML() {
	    // "." selects the wrapped node itself, so the method serialises domNode together with its
	    // subtree.
	    String xpath= ".";
		
		String path = XPathBuilder.buildLocalPath(xpath);
		
		
		Node node = null ;
			node = domNode.selectSingleNode(path);

		if (node == null) {
			return null ;
		}
		return node.asXML() ;
	}
	
	public String getDidAttr() {
	    // Attribute lookup relative to domNode. An absent Did attribute returns null rather than
	    // an empty string.
	    String xpath= "@Did";
		
		String path = XPathBuilder.buildLocalPath(xpath);
		
		
		Node node = null ;
			node = domNode.selectSingleNode(path);

		if (node == null) {
			return null ;
		}
		String text = null ;
		
		   text = node.getText() ;

		return text ;
	}
	
	public void setDidAttr(String did) {
		Element element = (Element) domNode ;
		// In dom4j, adding an attribute with a null value removes it, so setDidAttr(null) clears
		// Did. The other attribute setters below behave the same way.
		element.addAttribute("Did", did==null? null:String.valueOf(did) ) ;
	}
	
	public String getEidAttr() {
	    String xpath= "@Eid";
		
		String path = XPathBuilder.buildLocalPath(xpath);
		
		
		Node node = null ;
			node = domNode.selectSingleNode(path);

		if (node == null) {
			return null ;
		}
		String text = null ;
		
		   text = node.getText() ;

		return text ;
	}
	
	public void setEidAttr(String eid) {
		Element element = (Element) domNode ;
		element.addAttribute("Eid", eid==null? null:String.valueOf(eid) ) ;
	}
	
	public String getNormalNameAttr() {
	    String xpath= "@NormalName";
		
		String path = XPathBuilder.buildLocalPath(xpath);
		
		
		Node node = null ;
			node = domNode.selectSingleNode(path);

		if (node == null) {
			return null ;
		}
		String text = null ;
		
		   text = node.getText() ;

		return text ;
	}
	
	public void setNormalNameAttr(String normalName) {
		Element element = (Element) domNode ;
		element.addAttribute("NormalName", normalName==null? null:String.valueOf(normalName) ) ;
	}
	
	public String getGlossaryAttr() {
	    String xpath= "@Glossary";
		
		String path = XPathBuilder.buildLocalPath(xpath);
		
		
		Node node = null ;
			node = domNode.selectSingleNode(path);

		if (node == null) {
			return null ;
		}
		String text = null ;
		
		   text = node.getText() ;

		return text ;
	}
	
	public void setGlossaryAttr(String glossary) {
		Element element = (Element) domNode ;
		element.addAttribute("Glossary", glossary==null? null:String.valueOf(glossary) ) ;
	}
	
	public String getSchemeAttr() {
	    String xpath= "@Scheme";
		
		String path = XPathBuilder.buildLocalPath(xpath);
		
		
		Node node = null ;
			node = domNode.selectSingleNode(path);

		if (node == null) {
			return null ;
		}
		String text = null ;
		
		   text = node.getText() ;

		return text ;
	}
	
	public void setSchemeAttr(String scheme) {
		Element element = (Element) domNode ;
		element.addAttribute("Scheme", scheme==null? null:String.valueOf(scheme) ) ;
	}
	
	public List getPropertyList() {
	    // Selects the direct children whose qualified name is exactly "Property", without going
	    // through XPathBuilder. Each child is wrapped in PropertyImpl directly rather than by
	    // reflection.
	    String xpath= "*[name()='Property']";
		
		List nodeList = domNode.selectNodes(xpath) ;
		
		List resultList = new ArrayList() ;
		// Gives an empty list, never null, when there are no Property children.
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i) ;
			IDom4jNodeObject nodeobject = new PropertyImpl();
			
			nodeobject.setDomNode(oneNode); 
			resultList.add(nodeobject);
		}
		return resultList;
	}
	
	public Property getProperty(String normalName) {
	    // normalName is inserted as-is between single quotes. For example, "Age" gives
	    // Property[@NormalName='Age'], and only the first such child is returned.
	    String xpath= "Property[@NormalName='${normalName}']";
		xpath= StringUtil.replace(xpath, "${normalName}", String.valueOf(normalName));
		
		String path = XPathBuilder.buildLocalPath(xpath);
		
		
		Node node = null ;
			node = domNode.selectSingleNode(path);

		if (node == null) {
			return null ;
		}
		IDom4jNodeObject nodeobject = new PropertyImpl();
		
		nodeobject.setDomNode(node); 
		return (Property)nodeobject;
	}
	
	//Returns the 'Value' attribute of the first Property child with the given NormalName
	public String getPropertyValue(String normalName) {
	    String xpath= "Property[@NormalName='${normalName}']/@Value";
		xpath= StringUtil.replace(xpath, "${normalName}", String.valueOf(normalName));
		
		String path = XPathBuilder.buildLocalPath(xpath);
		
		
		Node node = null ;
			node = domNode.selectSingleNode(path);

		if (node == null) {
			return null ;
		}
		String text = null ;
		
		   text = node.getText() ;

		return text ;
	}
	
	public Property addProperty(String normalName, String value) {
		Element element = (Element) domNode ;
		// A new Property is always appended as the last child, even when one with the same
		// NormalName exists. Lookups by name then return the earlier one.
		Element property = element.addElement("Property") ;
		// A null normalName or value leaves that attribute off the new element.
		property.addAttribute("NormalName", normalName==null? null:String.valueOf(normalName) ) ;
		property.addAttribute("Value", value==null? null:String.valueOf(value) ) ;
		IDom4jNodeObject nodeobject = new PropertyImpl();
		
		nodeobject.setDomNode(property);
		return (Property)nodeobject;
	}
	public Property addPropertyWithHowPresent(String normalName, String value, String howPresent) {
		Element element = (Element) domNode ;
		Element property = element.addElement("Property") ;
		property.addAttribute("NormalName", normalName==null? null:String.valueOf(normalName) ) ;
		property.addAttribute("Value", value==null? null:String.valueOf(value) ) ;
		// Same as addProperty, plus an optional HowPresent attribute that is omitted when null.
		property.addAttribute("HowPresent", howPresent==null? null:String.valueOf(howPresent) ) ;
		IDom4jNodeObject nodeobject = new PropertyImpl();
		
		nodeobject.setDomNode(property);
		return (Property)nodeobject;
	}
	//Sets the 'Value' attribute of the first Property child with the given NormalName, if present
	public void setPropertyValue(String normalName, String value) {
	    String xpath= "Property[@NormalName='${normalName}']/@Value";
		xpath= StringUtil.replace(xpath, "${normalName}", String.valueOf(normalName));
		
		// This path is used directly without XPathBuilder, and only the first matching Value
		// attribute is changed. A Property that lacks a Value attribute, or a name with no match,
		// leaves the document unchanged.
		Node node = domNode.selectSingleNode(xpath) ;
		if (node != null) {
		    node.setText(value==null? null:String.valueOf(value));
		}
	}
	
	//Removes all Property children with the given NormalName
	public void removeProperty(String normalName) {
	    String xpath= "Property[@NormalName='${normalName}']";
		xpath= StringUtil.replace(xpath, "${normalName}", String.valueOf(normalName));
		
		// Every match is detached, so all Property children that share that NormalName are
		// removed. No match does nothing.
		List nodeList = domNode.selectNodes(xpath) ;
		for (int i=0; i<nodeList.size(); i++) {
			Node node = (Node) nodeList.get(i) ;
			node.detach();
		}
	}
}
