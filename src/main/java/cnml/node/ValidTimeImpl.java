/*
 * Wraps one dom4j node and gives callers a small facade over it: XPath lookups relative to that
 * node, text and CDATA writers, whole-content replacement from parsed XML, id and eid attribute
 * access, and an xsi:type check. setDomNode must be called before any other method, because nearly
 * every method dereferences the wrapped node directly. Lookups that return nodes wrap each match
 * in a cnml.node.<name>Impl object found by reflection, so results of this class feed back into
 * the same kind of wrapper. Two typed views, DatetimeMetaTypeImpl and timePointTypeImpl, are bound
 * lazily to the same node that this object wraps.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class ValidTimeImpl implements ValidTime, IDom4jNodeObject {

	/**
	 * The single element this wrapper reads and edits; it stays null until setDomNode is called,
	 * and any query before then fails with a NullPointerException.
	 */
	private Node domNode;

	/**
	 * @return Returns the domNode.
	 */
	public Node getDomNode() {
		return domNode;
	}

	/**
	 * @param domNode
	 *            The domNode to set.
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Both views start unbound; the getters and validateType hand them this object's node the
	 * first time they report none, so afterwards they keep that node even if setDomNode later
	 * switches this object to another one.
	 */
	DatetimeMetaTypeImpl datetimeMetaType = new DatetimeMetaTypeImpl();
	timePointTypeImpl timePointType = new timePointTypeImpl();

	public DatetimeMetaType getDatetimeMetaType() {
		if (datetimeMetaType.getDomNode() == null) {

			datetimeMetaType.setDomNode(getDomNode());
		}

		return (DatetimeMetaType) datetimeMetaType;
	}

	public timePointType gettimePointType() {
		if (timePointType.getDomNode() == null) {

			timePointType.setDomNode(getDomNode());
		}

		return (timePointType) timePointType;
	}

	public Object getNodeByXPath(String nodeXPath) {
		Object aNodeObject = null;
		// The argument is substituted into a bare placeholder template, so the query path is just
		// the caller's path before XPathBuilder rewrites it; a null argument becomes the literal
		// text "null" through String.valueOf.
		String xpath = "${nodeXPath}";
		String nodeQueryXPath = "";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));// 得到节点绝对XPATH
		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildStepLocalPath(xpath);

		// 根据相对路径查找节点
		Node aNode = domNode.selectSingleNode(nodeQueryXPath);
		if (aNode == null)
			return null;
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) {
			return null;
		}

		IDom4jNodeObject object = null;
		// 调用节点实现类
		try {
			// The element name picks the wrapper class, e.g. a node named Name is wrapped as
			// cnml.node.NameImpl; a missing class, a class that is not an IDom4jNodeObject or a
			// failed instantiation all end in null rather than an exception.
			Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
			aNodeObject = object;
		} catch (Exception e) {
			return null;
		}
		return aNodeObject;
	}

	public List getNodesByXPath(String nodeXPath) {
		List resultList = null;
		String xpath = "${nodeXPath}";
		String nodeQueryXPath = "";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));// 得到节点绝对XPATH
		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildStepLocalPath(xpath);

		// 根据相对路径查找节点
		List aNodeList = domNode.selectNodes(nodeQueryXPath);

		// The result list keeps document order, but a single match with no name or no loadable
		// wrapper class discards everything and returns null, not a partial list.
		if (aNodeList == null)
			return null;
		resultList = new ArrayList();
		Node oneNode = null;
		for (int i = 0; i < aNodeList.size(); i++) {
			oneNode = (Node) aNodeList.get(i);
			IDom4jNodeObject object = null;
			// 调用节点实现类
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName != null) {
					Class clazz = Class.forName("cnml.node." + nodeName
							+ "Impl");
					object = (IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				} else {
					return null;
				}
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath) {
		String nodevalue = null;
		String xpath = "${nodeXPath}";
		String nodeQueryXPath = "";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));// 得到节点绝对XPATH
		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点值
		Node aNode = null;

		aNode = domNode.selectSingleNode(nodeQueryXPath);

		if (aNode == null)
			return null;
		// For an element this is its text content; for a matched attribute it is the attribute
		// value, so paths such as @id work here too.
		nodevalue = aNode.getText();
		return nodevalue;
	}

	public List getValuesByXPath(String nodeXPath) {
		List resultList = null;
		String xpath = "${nodeXPath}";
		String nodeQueryXPath = "";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));// 得到节点绝对XPATH
		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点值
		List aNodeList = domNode.selectNodes(nodeQueryXPath);

		if (aNodeList == null)
			return null;
		resultList = new ArrayList();
		Node oneNode = null;
		for (int i = 0; i < aNodeList.size(); i++) {
			oneNode = (Node) aNodeList.get(i);
			try {
				String nodeValue = null;
				nodeValue = oneNode.getText();
				resultList.add(nodeValue);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	public String getXPath() {
		return domNode.getUniquePath();

	}

	public void setValueByXPath(String nodeXPath, String nodeValue)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		String nodeQueryXPath = "";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));// 得到节点绝对XPATH
		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点
		Node aNode = domNode.selectSingleNode(nodeQueryXPath);

		if (aNode == null) {
			throw new NodeNotFoundException(); // /根据Xpath找不到节点

		}
		String nodeName = null;
		nodeName = aNode.getName().trim();
		if (nodeName == null) {
			throw new NodeNotFoundException(); // /根据Xpath找不到节点

		} else if (nodeName.equals("Abstract") || nodeName.equals("Comment")
				|| nodeName.equals("DataContent")
				|| nodeName.equals("LogContent")) {
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(nodeValue == null ? null : String
					.valueOf(nodeValue));
			contents.add(contentNode);
			((Element) aNode).setContent(contents);
		} else {
			aNode.setText(nodeValue);
		}
	}

	public String asXML() {
		String xpath = ".";
		String nodeQueryXPath = "";

		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点值
		Node aNode = null;

		aNode = domNode.selectSingleNode(nodeQueryXPath);
		if (aNode == null)
			return null;
		return aNode.asXML();
	}

	public String getText() {
		String xpath = ".";
		String nodeQueryXPath = "";

		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点值
		Node aNode = null;

		aNode = domNode.selectSingleNode(nodeQueryXPath);
		if (aNode == null)
			return null;
		String nodevalue = aNode.getText();
		return nodevalue;
	}

	public void setText(String text) {
		String nodeXPath = ".";
		// "." selects the wrapped node itself, and unlike the other readers this path is not
		// passed through XPathBuilder first.
		Node aNode = domNode.selectSingleNode(nodeXPath);
		if (aNode != null) {
			aNode.setText(text == null ? null : String.valueOf(text));
		}
	}

	public boolean hasCDATA() throws CNMLException {
		Element element = (Element) domNode;
		List contents = element.content();
		// Only direct children are inspected, so for <x><y><![CDATA[t]]></y></x> this returns
		// false; the cast also requires the wrapped node to be an Element.
		for (int i = 0; i < contents.size(); i++) {
			Node child = (Node) contents.get(i);
			if (child.getNodeType() == Node.CDATA_SECTION_NODE) {
				return true;
			}
		}
		return false;
	}

	public String getXML() {
		String xpath = ".";
		String nodeQueryXPath = "";

		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点值
		Node aNode = null;

		aNode = domNode.selectSingleNode(nodeQueryXPath);
		if (aNode == null)
			return null;
		String xml = aNode.asXML();
		// The serialized form passed on includes this element's own start and end tags, so
		// StringUtil.removeOutsideTag receives the complete element.
		return StringUtil.removeOutsideTag(xml);
	}

	public String getXMLText() {
		String xpath = ".";
		String nodeQueryXPath = "";

		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点值
		Node aNode = null;

		aNode = domNode.selectSingleNode(nodeQueryXPath);
		if (aNode == null)
			return null;
		String xml = aNode.asXML();
		return StringUtil.filterAllTag(xml);
	}

	public void setContentCDATA(String content) {
		List contents = new ArrayList();
		// setContent replaces every existing child, text and elements alike, with the single new
		// CDATA node.
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	public void setContentHTML(String domXML) throws CNMLException {
		List contents = new ArrayList();
		Document doc = null;
		try {
			// 解析时不加载外部实体和外部DTD
			SAXReader reader = new SAXReader();
			// External general entities, external parameter entities and external DTD loading are
			// switched off before parsing. A parse failure throws before setContent runs, so the
			// node keeps its old content; a null argument also ends in CNMLException, since the
			// StringReader constructor throws inside the try.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		} catch (Exception e) {
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed root element becomes the sole child; anything outside it in the input,
		// such as comments or processing instructions, is dropped.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	public String getIdAttr() {
		String xpath = "@id";
		String nodeQueryXPath = "";

		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点值
		Node aNode = null;

		aNode = domNode.selectSingleNode(nodeQueryXPath);
		if (aNode == null)
			return null;

		String nodevalue = aNode.getText();
		return nodevalue;
	}

	public void setIdAttr(String id) {
		Element element = (Element) domNode;
		// addAttribute overwrites an existing id rather than adding a second one; the cast
		// requires the wrapped node to be an Element.
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}

	public String getEidAttr() {
		String xpath = "@eid";
		String nodeQueryXPath = "";

		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点值
		Node aNode = null;

		aNode = domNode.selectSingleNode(nodeQueryXPath);
		if (aNode == null)
			return null;

		String nodevalue = aNode.getText();
		return nodevalue;
	}

	public void setEidAttr(String eid) {
		Element element = (Element) domNode;
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}

	public boolean validateType() {
		boolean isValid = false;
		// Validation always goes through the DatetimeMetaType view, whatever xsi:type the node
		// actually declares.
		if (datetimeMetaType.getDomNode() == null) {
			datetimeMetaType.setDomNode(getDomNode());
		}
		isValid = datetimeMetaType.validateType();
		return isValid;
	}

	public int getType() {
		int result;
		// The attribute is matched by its prefixed name "xsi:type", so a different prefix bound to
		// the same namespace is not found. The value maps case-insensitively: "datetimemetatype"
		// gives 0, "TimePointType" gives 1, and any other value or a missing attribute gives -1.
		String nodeXPath = "@*[name()='xsi:type']";
		Node aNode = null;

		aNode = domNode.selectSingleNode(nodeXPath);
		if (aNode == null)
			return -1;
		String typeName = aNode.getText();
		if (typeName.equalsIgnoreCase("DatetimeMetaType")) {
			result = 0;
		} else if (typeName.equalsIgnoreCase("timePointType")) {
			result = 1;
		} else {
			result = -1;
		}
		return result;
	}
}
