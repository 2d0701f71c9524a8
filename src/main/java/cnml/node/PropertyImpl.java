/*
 * Wraps a single dom4j node and exposes reads and writes on it. Each query evaluates an XPath
 * relative to that node: the generic methods take the caller's expression, the attribute accessors
 * use a fixed "@Name" step, and the child Property methods filter on the NormalName attribute.
 * Matched nodes come back as wrapper objects, built by reflection on the element name or directly
 * as PropertyImpl, so callers can keep walking the tree. setDomNode must be called before anything
 * else, since every method dereferences the node; the attribute and child setters also cast it to
 * Element, and all writes change the shared dom4j tree in place.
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

public class PropertyImpl implements Property, IDom4jNodeObject {

	/**
	 * The node every read and write acts on; it stays null until setDomNode is called, and it is
	 * part of a larger tree, so changes show up in that whole document.
	 */
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Returns the first node the expression selects, wrapped in the cnml.node class named after
	 * it: an element named Property yields a PropertyImpl holding that element. It returns null
	 * when nothing matches, when the node has no name, or when that class cannot be loaded,
	 * created or cast.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		// String.valueOf turns a null argument into the text "null", so a null expression is
		// passed on as that text rather than failing here.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		// Node lookups go through buildStepLocalPath, while the value getters below use
		// buildLocalPath.
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)
			return null;
		
		String className = null;

		className = aNode.getName();

		if (className == null)
			return null;
		
		IDom4jNodeObject object = null;
		try {
			// The wrapper class is named after the element: cnml.node.<ElementName>Impl
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(className).append("Impl").toString());

			// newInstance needs a public no-argument constructor, and the cast needs the class to
			// implement IDom4jNodeObject; any failure lands in the catch below and returns null.
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(aNode);
		} catch (Exception e) {
			return null;
		}
	
		return object;
	}
	
	/**
	 * Applies the same name-to-class mapping as getNodeByXPath to every selected node; an empty
	 * selection gives an empty list.
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List aNodeList = domNode.selectNodes(path);
	
		if (aNodeList == null)
			return null;
		
		List resultList = new ArrayList();

		for (int i=0; i<aNodeList.size(); i++) {
			Node oneNode = (Node)aNodeList.get(i);

			IDom4jNodeObject object = null;
			try {
				String className = null;

				className = oneNode.getName();

				// One node without a name, or one without a matching class, makes the whole call
				// return null, and the wrappers already built are discarded.
				if (className == null)
					return null;
				
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(className).append("Impl").toString());
				
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) {
				return null;
			}
		}

		return resultList;
	}
	
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		String path = XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)
			return null;
		
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}

	/**
	 * Collects the text of every selected node in the order selectNodes returns them; an empty
	 * selection gives an empty list, and an exception while reading any node gives null instead.
	 */
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		String path = XPathBuilder.buildLocalPath(xpath);
		List aNodeList = domNode.selectNodes(path);
	
		if (aNodeList == null)
			return null;
		
		List resultList = new ArrayList();

		for (int i=0; i<aNodeList.size(); i++) {
			Node oneNode = (Node)aNodeList.get(i);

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

	/**
	 * Delegates to dom4j's getUniquePath, an absolute path from the document root that tells this
	 * node apart from same-named siblings.
	 */
	public String getXPath() {
		return domNode.getUniquePath();
	}

	/**
	 * Writes text into the first node the expression selects, and throws NodeNotFoundException
	 * when nothing matches or when the node has no name.
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
	
		if (aNode == null)
			throw new NodeNotFoundException();
	
		String nodeName = null;
	
		
			// The name is trimmed before the comparisons below, so surrounding whitespace cannot
			// defeat the CDATA check.
			nodeName = aNode.getName() == null ? null : aNode.getName().trim();

		if (nodeName == null)
			throw new NodeNotFoundException();
	
		// These elements carry free text and are stored as CDATA
		if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent")) {
			List contents = new ArrayList();

			// A null text stays null here, where String.valueOf would have produced the text
			// "null".
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element)aNode).setContent(contents);
		} else {
			// All other nodes, attributes included, take plain text, which dom4j escapes when the
			// document is written out.
			aNode.setText(text);
		}
	}

	/**
	 * Selecting "." gives back the wrapped node itself, so this serializes it, with its attributes
	 * and descendants, as an XML string.
	 */
	public String asXML() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)
			return null;
		
		return aNode.asXML();
	}

	public String getDidAttr() {
		String xpath = "@Did";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	/**
	 * The cast requires the wrapped node to be an Element; every attribute setter below follows
	 * this pattern.
	 */
	public void setDidAttr(String did) {
		Element element = (Element)domNode;
		
		// The ternary keeps null as null, while String.valueOf alone would store the four-letter
		// text "null"; the value then goes to dom4j's addAttribute.
		element.addAttribute("Did", did == null ? null : String.valueOf( did));
	}

	public String getEidAttr() {
		String xpath = "@Eid";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setEidAttr(String eid) {
		Element element = (Element)domNode;
		
		element.addAttribute("Eid", eid == null ? null : String.valueOf( eid));
	}

	public String getNormalNameAttr() {
		String xpath = "@NormalName";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setNormalNameAttr(String normalName) {
		Element element = (Element)domNode;
		
		element.addAttribute("NormalName", normalName == null ? null : String.valueOf( normalName));
	}

	public String getGlossaryAttr() {
		String xpath = "@Glossary";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setGlossaryAttr(String glossary) {
		Element element = (Element)domNode;
		
		element.addAttribute("Glossary", glossary == null ? null : String.valueOf( glossary));
	}

	public String getSchemeAttr() {
		String xpath = "@Scheme";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setSchemeAttr(String scheme) {
		Element element = (Element)domNode;
		
		element.addAttribute("Scheme", scheme == null ? null : String.valueOf( scheme));
	}

	public String getSpecifiedByAttr() {
		String xpath = "@SpecifiedBy";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setSpecifiedByAttr(String specifiedBy) {
		Element element = (Element)domNode;
		
		element.addAttribute("SpecifiedBy", specifiedBy == null ? null : String.valueOf( specifiedBy));
	}

	public String getImportanceAttr() {
		String xpath = "@Importance";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setImportanceAttr(String importance) {
		Element element = (Element)domNode;
		
		element.addAttribute("Importance", importance == null ? null : String.valueOf( importance));
	}

	public String getConfidenceAttr() {
		String xpath = "@Confidence";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setConfidenceAttr(String confidence) {
		Element element = (Element)domNode;
		
		element.addAttribute("Confidence", confidence == null ? null : String.valueOf( confidence));
	}

	public String getHowPresentAttr() {
		String xpath = "@HowPresent";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setHowPresentAttr(String howPresent) {
		Element element = (Element)domNode;
		
		element.addAttribute("HowPresent", howPresent == null ? null : String.valueOf( howPresent));
	}

	public String getDateTimeAttr() {
		String xpath = "@DateTime";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setDateTimeAttr(String dateTime) {
		Element element = (Element)domNode;
		
		element.addAttribute("DateTime", dateTime == null ? null : String.valueOf( dateTime));
	}

	/**
	 * Reads the same Value attribute that getPropertyValue reads on a child Property.
	 */
	public String getValueAttr() {
		String xpath = "@Value";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setValueAttr(String value) {
		Element element = (Element)domNode;
		
		element.addAttribute("Value", value == null ? null : String.valueOf( value));
	}

	public String getValueRefAttr() {
		String xpath = "@ValueRef";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setValueRefAttr(String valueRef) {
		Element element = (Element)domNode;
		
		element.addAttribute("ValueRef", valueRef == null ? null : String.valueOf( valueRef));
	}

	public String getAllowedValuesAttr() {
		String xpath = "@AllowedValues";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setAllowedValuesAttr(String allowedValues) {
		Element element = (Element)domNode;
		
		element.addAttribute("AllowedValues", allowedValues == null ? null : String.valueOf( allowedValues));
	}

	public String getAllowedSchemesAttr() {
		String xpath = "@AllowedSchemes";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setAllowedSchemesAttr(String allowedSchemes) {
		Element element = (Element)domNode;
		
		element.addAttribute("AllowedSchemes", allowedSchemes == null ? null : String.valueOf( allowedSchemes));
	}

	public String getAliasAttr() {
		String xpath = "@Alias";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setAliasAttr(String alias) {
		Element element = (Element)domNode;
		
		element.addAttribute("Alias", alias == null ? null : String.valueOf( alias));
	}

	public String getTypeAttr() {
		String xpath = "@Type";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setTypeAttr(String type) {
		Element element = (Element)domNode;
		
		element.addAttribute("Type", type == null ? null : String.valueOf( type));
	}

	public String getRuleAttr() {
		String xpath = "@Rule";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)return null;
		String value = null;
		
			value = aNode.getText();
		
		return value;
	}
	
	public void setRuleAttr(String rule) {
		Element element = (Element)domNode;
		
		element.addAttribute("Rule", rule == null ? null : String.valueOf( rule));
	}

	/**
	 * Wraps each direct child element named Property as a new PropertyImpl, without the reflection
	 * used by getNodeByXPath; when there are none, the list is empty.
	 */
	public List getPropertyList() {
		String xpath = "*[name()='Property']";
		List nodeList = domNode.selectNodes(xpath);

		List resultList = new ArrayList();

		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);

			IDom4jNodeObject nodeObject = new PropertyImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}

		return resultList;
	}

	/**
	 * Returns only the first child Property whose NormalName equals the argument, or null; if
	 * several share the name, the later ones are never returned here.
	 */
	public Property getProperty(String normalName) {
		String xpath = "Property[@NormalName='${normalName}']";
		// normalName is placed between single quotes as is, so it must not contain a single quote;
		// a null name becomes the text "null" and matches a NormalName of "null".
		xpath = StringUtil.replace(xpath, "${normalName}", String.valueOf(normalName));
		
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
	
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)
			return null;
			
		IDom4jNodeObject nodeObject = new PropertyImpl();
		nodeObject.setDomNode(aNode);
		return (Property)nodeObject;
	}

	/**
	 * Returns the Value attribute of the first matching child, and null both when no such child
	 * exists and when that child has no Value attribute.
	 */
	public String getPropertyValue(String normalName) {
		String xpath = "Property[@NormalName='${normalName}']/@Value";
		xpath = StringUtil.replace(xpath, "${normalName}", String.valueOf(normalName));
		
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		
			aNode = domNode.selectSingleNode(path);
		
		if (aNode == null)
			return null;
			
		String value = null;
		
			value = aNode.getText();
			
		return value;
	}

	/**
	 * Appends a new Property child after any existing ones without checking names, so duplicates
	 * can arise; addProperty("size", "3") on an empty element adds <Property NormalName="size"
	 * Value="3"/>.
	 */
	public Property addProperty(String normalName, String value) {
		Element element = (Element)domNode;
		Element property = element.addElement("Property");
		property.addAttribute("NormalName", normalName == null ? null : String.valueOf( normalName));
		property.addAttribute("Value", value == null ? null : String.valueOf( value));
		IDom4jNodeObject nodeObject = new PropertyImpl();
		nodeObject.setDomNode(property);
		return (Property)nodeObject;
	}

	/**
	 * Builds the same element as addProperty, with a HowPresent attribute as well.
	 */
	public Property addPropertyWithHowPresent(String normalName, String value, String howPresent) {
		Element element = (Element)domNode;
		Element property = element.addElement("Property");
		property.addAttribute("NormalName", normalName == null ? null : String.valueOf( normalName));
		property.addAttribute("Value", value == null ? null : String.valueOf( value));
		property.addAttribute("HowPresent", howPresent == null ? null : String.valueOf( howPresent));
		IDom4jNodeObject nodeObject = new PropertyImpl();
		nodeObject.setDomNode(property);
		return (Property)nodeObject;
	}

	/**
	 * Changes only an existing Value attribute on the first matching child; when no child matches,
	 * or the child has no Value attribute, nothing is created and the call does nothing.
	 */
	public void setPropertyValue(String normalName, String value) {
		String xpath = "Property[@NormalName='${normalName}']/@Value";
		xpath = StringUtil.replace(xpath, "${normalName}", String.valueOf(normalName));

		// The expression is evaluated as built, without XPathBuilder, unlike in getPropertyValue.
		Node aNode = domNode.selectSingleNode(xpath);
		if (aNode != null) {
			aNode.setText(value == null ? null : String.valueOf( value));
		}
	}

	/**
	 * Detaches every child Property with this NormalName, not only the first; a name with no match
	 * leaves the tree unchanged.
	 */
	public void removeProperty(String normalName) {
		String xpath = "Property[@NormalName='${normalName}']";
		xpath = StringUtil.replace(xpath, "${normalName}", String.valueOf(normalName));

		List nodes = domNode.selectNodes(xpath);
		for (int i=0; i<nodes.size(); i++) {
			Node node = (Node)nodes.get(i);
			node.detach();
		}
	}

}
