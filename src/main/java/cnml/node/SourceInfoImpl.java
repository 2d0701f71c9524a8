/*
 * Wraps one dom4j element as a CNML SourceInfo node and serves the SourceInfo operations against
 * it. setDomNode must be called first, since every method dereferences domNode. The XPath methods
 * resolve paths relative to that element and either wrap matched nodes by reflection on their
 * names or return their text. Each of the five child element kinds has a get that wraps the first
 * matching child, a create that appends a new one, and a remove that detaches the first.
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

public class SourceInfoImpl implements SourceInfo, IDom4jNodeObject {

	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node node) {
		domNode = node;
	}

	/**
	 * The path is String.valueOf(nodeXPath) after substitution, so null becomes "null". A first
	 * match named SendMode, for example, becomes a new cnml.node.SendModeImpl bound to it. No
	 * match, no name, or any reflection or cast failure returns null.
	 */
	public Object getNodeByXPath(String nodeXPath) {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String stepPath = XPathBuilder.buildStepLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(stepPath);
		if (node == null) {
			return null;
		} else {
			String name = null;
			name = node.getName();
			if (name == null) {
				return null;
			} else {
				IDom4jNodeObject object = null;
				try {
					Class clazz = Class.forName(new StringBuffer("cnml.node.")
							.append(name).append("Impl").toString());
					object = (IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(node);
					return object;
				} catch (Exception e) {
					return null;
				}
			}
		}

	}

	/**
	 * Wraps all matches the same way. One failing node makes the whole result null rather than a
	 * partial list, and zero matches give an empty list.
	 */
	@SuppressWarnings("unchecked")
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String stepPath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = null;
		nodeList = this.domNode.selectNodes(stepPath);
		if (nodeList == null) {
			return null;
		} else {
			List resultList = new ArrayList();
			for (int index = 0; index < nodeList.size(); index++) {
				Node oneNode = (Node) nodeList.get(index);
				IDom4jNodeObject object = null;
				try {
					String name = null;
					name = oneNode.getName();
					if (name == null) {
						return null;
					} else {
						Class clazz = Class.forName(new StringBuffer(
								"cnml.node.").append(name).append("Impl")
								.toString());
						object = (IDom4jNodeObject) clazz.newInstance();
						object.setDomNode(oneNode);
						resultList.add(object);
					}
				} catch (Exception e) {
					return null;
				}
			}
			return resultList;
		}

	}

	/**
	 * Built with buildLocalPath, not the step form, and yields the first match's text or null.
	 */
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(localPath);
		if (node == null) {
			return null;
		} else {
			String value = node.getText();
			return value;
		}
	}

	/**
	 * Collects the texts of all matches. Any exception on one node discards the values already
	 * collected and returns null.
	 */
	@SuppressWarnings("unchecked")
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		List nodeList = null;
		nodeList = this.domNode.selectNodes(localPath);
		if (nodeList == null) {
			return null;
		} else {
			List resultList = new ArrayList();
			for (int index = 0; index < nodeList.size(); index++) {
				Node oneNode = (Node) nodeList.get(index);
				try {
					String value = null;
					value = oneNode.getText();
					resultList.add(value);
				} catch (Exception e) {
					return null;
				}
			}
			return resultList;
		}
	}

	/**
	 * dom4j's absolute path for this node, with positional indexes where same-named siblings
	 * exist.
	 */
	public String getXPath() {
		return this.domNode.getUniquePath();
	}

	/**
	 * Only the first match is written, and no match throws NodeNotFoundException. Abstract,
	 * Comment, DataContent and LogContent elements have all their children replaced by a single
	 * CDATA node holding text, so markup in text is kept literally. Such a match must be an
	 * Element. Other nodes take setText.
	 */
	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(localPath);
		if (node == null) {
			throw new NodeNotFoundException();
		} else {
			String name = null;
			name = node.getName().trim();
			if (name == null) {
				throw new NodeNotFoundException();
			} else {
				if (name.equals("Abstract") || name.equals("Comment")
						|| name.equals("DataContent")
						|| name.equals("LogContent")) {

					List contents = new ArrayList();
					CDATA contentNode = DocumentHelper.createCDATA(text == null ? null
							: String.valueOf(text));
					contents.add(contentNode);
					((Element) node).setContent(contents);
				} else {
					node.setText(text);
				}
			}

		}

	}

	/**
	 * Serializes whatever "." selects through the local-path builder, normally this element with
	 * its subtree, or returns null.
	 */
	public String asXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(localPath);
		if (node == null) {
			return null;
		} else {
			return node.asXML();
		}
	}

	/**
	 * name() matches the qualified name, so a prefixed OrginalItemId child is not found. Only the
	 * first unprefixed child is wrapped.
	 */
	public OrginalItemId getOrginalItemId() {
		String xpath = "*[name()='OrginalItemId']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if (node == null) {
			return null;
		} else {
			IDom4jNodeObject nodeObject = new OrginalItemIdImpl();
			nodeObject.setDomNode(node);
			return (OrginalItemId) nodeObject;
		}
	}

	/**
	 * Appends unconditionally: calling it twice leaves two OrginalItemId children, and get returns
	 * and remove detaches only the first. domNode must be an Element.
	 */
	public OrginalItemId createOrginalItemId() {
		Element element = (Element) this.domNode;
		Element orginalItemId = element.addElement("OrginalItemId");

		IDom4jNodeObject nodeObject = new OrginalItemIdImpl();
		nodeObject.setDomNode(orginalItemId);
		return (OrginalItemId) nodeObject;
	}

	/**
	 * Detaches only the first match and does nothing when the child is absent, so a missing child
	 * never causes an error.
	 */
	public void removeOrginalItemId() {
		String xpath = "*[name()='OrginalItemId']";
		Node node = this.domNode.selectSingleNode(xpath);
		if (node!=null) {
			node.detach();
		}
	}

	/**
	 * Same first-child lookup as getOrginalItemId, for ItemSource.
	 */
	public ItemSource getItemSource() {
		String xpath = "*[name()='ItemSource']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if (node == null) {
			return null;
		} else {
			IDom4jNodeObject nodeObject = new ItemSourceImpl();
			nodeObject.setDomNode(node);
			return (ItemSource) nodeObject;
		}
	}

	/**
	 * Also appends without checking for an existing ItemSource.
	 */
	public ItemSource createItemSource() {
		Element element = (Element) this.domNode;
		Element itemSource = element.addElement("ItemSource");

		IDom4jNodeObject nodeObject = new ItemSourceImpl();
		nodeObject.setDomNode(itemSource);
		return (ItemSource) nodeObject;
	}

	/**
	 * Removes one ItemSource per call, so duplicates need repeated calls.
	 */
	public void removeItemSource() {
		String xpath = "*[name()='ItemSource']";
		Node node = this.domNode.selectSingleNode(xpath);
		if (node!=null) {
			node.detach();
		}
	}

	public SourceType getSourceType() {
		String xpath = "*[name()='SourceType']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if (node == null) {
			return null;
		} else {
			IDom4jNodeObject nodeObject = new SourceTypeImpl();
			nodeObject.setDomNode(node);
			return (SourceType) nodeObject;
		}
	}

	/**
	 * Another SourceType is appended even if one already exists.
	 */
	public SourceType createSourceType() {
		Element element = (Element) this.domNode;
		Element sourceType = element.addElement("SourceType");

		IDom4jNodeObject nodeObject = new SourceTypeImpl();
		nodeObject.setDomNode(sourceType);
		return (SourceType) nodeObject;
	}

	public void removeSourceType() {
		String xpath = "*[name()='SourceType']";
		Node node = this.domNode.selectSingleNode(xpath);
		if (node!=null) {
			node.detach();
		}
	}

	/**
	 * Returns null when no unprefixed SourceItemId child exists.
	 */
	public SourceItemId getSourceItemId() {
		String xpath = "*[name()='SourceItemId']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if (node == null) {
			return null;
		} else {
			IDom4jNodeObject nodeObject = new SourceItemIdImpl();
			nodeObject.setDomNode(node);
			return (SourceItemId) nodeObject;
		}
	}

	public SourceItemId createSourceItemId() {
		Element element = (Element) this.domNode;
		Element sourceItemId = element.addElement("SourceItemId");

		IDom4jNodeObject nodeObject = new SourceItemIdImpl();
		nodeObject.setDomNode(sourceItemId);
		return (SourceItemId) nodeObject;
	}

	/**
	 * Detaches the first SourceItemId only, and is a no-op when none exists.
	 */
	public void removeSourceItemId() {
		String xpath = "*[name()='SourceItemId']";
		Node node = this.domNode.selectSingleNode(xpath);
		if (node!=null) {
			node.detach();
		}
	}

	public SendMode getSendMode() {
		String xpath = "*[name()='SendMode']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if (node == null) {
			return null;
		} else {
			IDom4jNodeObject nodeObject = new SendModeImpl();
			nodeObject.setDomNode(node);
			return (SendMode) nodeObject;
		}
	}

	/**
	 * Appends a new SendMode on each call, so get and remove see only the first of several.
	 */
	public SendMode createSendMode() {
		Element element = (Element) this.domNode;
		Element sendMode = element.addElement("SendMode");

		IDom4jNodeObject nodeObject = new SendModeImpl();
		nodeObject.setDomNode(sendMode);
		return (SendMode) nodeObject;
	}

	/**
	 * Silently does nothing when no SendMode child is present.
	 */
	public void removeSendMode() {
		String xpath = "*[name()='SendMode']";
		Node node = this.domNode.selectSingleNode(xpath);
		if (node!=null) {
			node.detach();
		}
	}

}
