/*
 * Wraps a dom4j element and reads or writes its longitude, latitude and altitude attributes as
 * strings. Longitude and latitude are range-checked before they are stored. The node must be set
 * through setDomNode first, and the setters cast it to Element. The XPath helpers either wrap
 * matched nodes by reflection into a class named after them, or return their text.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class GeographicPointTypeImpl implements GeographicPointType,
		IDom4jNodeObject {
	private Node domNode;

	public Node getDomNode() {
		return this.domNode;
	}

	public void setDomNode(Node _domNode) {
		this.domNode = _domNode;
	}
	

	/**
	 * Reads the attribute directly relative to the node, without XPathBuilder, and returns null
	 * when it is absent.
	 */
	public String getLongitudeAttr() {
		String xpath = "@longitude";
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if(aNode == null){
			return null;
		}
		String value = null;
		value = aNode.getText();
		return value;
	}

	/**
	 * Stores the string unchanged only when it parses as a number from -180 to 180 inclusive. For
	 * example, 181 or -180.5 is ignored without notice, while 12.50 is written as 12.50. Null or
	 * empty input leaves any existing attribute alone, and non-numeric text throws
	 * NumberFormatException from Double.valueOf.
	 */
	public void setLongitudeAttr(String _longitude) {
		String value = _longitude == null ? null : String.valueOf(_longitude);
		if ((value != null) && (!value.equals(""))) {
			double number = Double.valueOf(value).doubleValue();
			if (number < -180)
				return;
			if (number > 180)
				return;
			Element element = (Element) this.domNode;
			element.addAttribute("longitude", value);
		}
	}

	public String getLatitudeAttr() {
		String xpath = "@latitude";
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if(aNode == null){
			return null;
		}
		String value = null;
		value = aNode.getText();
		return value;
	}

	/**
	 * Same rule as for longitude, with bounds -90 to 90 inclusive: 90 is stored and 90.1 is
	 * ignored.
	 */
	public void setLatitudeAttr(String _latitude) {
		String value = _latitude == null ? null : String.valueOf(_latitude);
		if ((value != null) && (!value.equals(""))) {
			double number = Double.valueOf(value).doubleValue();
			if (number < -90)
				return;
			if (number > 90)
				return;
			Element element = (Element) this.domNode;
			element.addAttribute("latitude", value);
		}
	}

	public String getAltitudeAttr() {
		String xpath = "@altitude";
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if(aNode == null){
			return null;
		}
		String value = null;
		value = aNode.getText();
		return value;
	}

	/**
	 * Altitude has no range check; null removes the attribute, as dom4j's addAttribute does for a
	 * null value.
	 */
	public void setAltitudeAttr(String _altitude) {
		Element element = (Element) this.domNode;
		element
				.addAttribute("altitude", _altitude == null ? null : String
						.valueOf(_altitude));
	}
	
	/**
	 * Returns null on no match, an unnamed node, or any failure to load and instantiate the class
	 * named cnml.node followed by the node name and Impl.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) {
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
		} catch (Exception e) {
			return null;
		}
		return object;
	}
	/**
	 * A single node that cannot be mapped to a wrapper class makes the whole result null.
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = this.domNode.selectNodes(xpath);
		if (nodeList == null) {
			return null;
		}
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null) {
					return null;
				}
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
			} catch (Exception e) {
				return null;
			}

			resultList.add(object);
		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		String value = null;
		value = aNode.getText();
		return value;
	}
	/**
	 * Returns the XML text of the node that the local path for "." selects, or null if none.
	 */
	public String asXML() {
		String xpath = ".";
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		return aNode.asXML();
	}
}
