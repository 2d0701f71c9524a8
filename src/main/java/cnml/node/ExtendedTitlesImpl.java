/*
 * Wraps one dom4j node that holds repeated ExtendedTitle child elements, and offers XPath lookups,
 * value reads and writes, and ways to add, fetch and detach those children. Each ExtendedTitle
 * child is returned inside a new ExtendedTitleImpl bound to that child. The generic lookups
 * instead pick a wrapper class by reflection from the matched element's name. All methods act on
 * the single node given to setDomNode, so it must be set first. Every change is made directly in
 * that node's dom4j tree.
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

/**
 * Implementing IDom4jNodeObject as well means a reflective lookup that matches an element named
 * ExtendedTitles builds this class and binds the node through setDomNode.
 */
public class ExtendedTitlesImpl implements ExtendedTitles,
                                           IDom4jNodeObject {
    /**
     * 唯一被包装的节点
     */
    private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    /**
     * The node is not checked here; the add methods cast it to Element, so it must be an element
     * for them to work.
     */
    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

	/**
	 * 通过XPath获取使用其相对路径的一个节点，返回IDom4jNodeObject对象
	 * @param nodeXPath String
	 * @return Object
	 */
	public Object getNodeByXPath(String nodeXPath) {
        String tmpPattern = "${nodeXPath}";
        // String.valueOf turns a null argument into the text "null", so a null path does not throw
        // at this step.
        tmpPattern = StringUtil.replace(tmpPattern, "${nodeXPath}",
                                        String.valueOf(nodeXPath));
        // The single-node and node-list lookups build their path with buildStepLocalPath, while
        // the value getters and the setter use buildLocalPath.
        String path = XPathBuilder.buildStepLocalPath(tmpPattern);
        Node node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

		String name = null;
		name = node.getName();
		if (name == null) {
			return null;
		}

		IDom4jNodeObject object = null;
		try {
			// The wrapper class name is the element name placed between cnml.node. and Impl: an
			// element named ExtendedTitle loads cnml.node.ExtendedTitleImpl. That class needs a
			// public no-argument constructor and must implement IDom4jNodeObject, or the catch
			// below returns null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
					name).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
			return object;
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * 通过XPath获取使用其相对路径的节点列表，返回IDom4jNodeObject对象列表
	 * @param nodeXPath String
	 * @return List
	 */
	public List getNodesByXPath(String nodeXPath) {
        String tmpPattern = "${nodeXPath}";
        tmpPattern = StringUtil.replace(tmpPattern, "${nodeXPath}",
                                        String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(tmpPattern);
        List nodes = domNode.selectNodes(path);
        if (nodes == null) {
            return null;
        }

		List result = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject object = null;
			try {
				String name = null;
				name = oneNode.getName();
				if (name == null) {
					return null;
				}

				// The same name-to-class rule as the single lookup is applied to each match in
				// turn.
				Class clazz = Class.forName(new StringBuffer("cnml.node.")
						.append(name).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			} catch (Exception ex) {
				// A single node that cannot be wrapped makes the whole call return null, and any
				// wrappers already built for earlier matches are dropped.
				return null;
			}
		}
		return result;
	}

	/**
	 * 通过XPath获取使用其相对路径的一个节点的取值，返回其Text节点取值
	 * @param nodeXPath String
	 * @return String
	 */
	public String getValueByXPath(String nodeXPath) {
        String tmpPattern = "${nodeXPath}";
        tmpPattern = StringUtil.replace(tmpPattern, "${nodeXPath}",
                                        String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(tmpPattern);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

        String value = node.getText();
        return value;
    }

    /**
     * 通过XPath获取使用其相对路径的节点列表的取值列表，返回此各个对象的Text节点取值列表
     * @param nodeXPath String
     * @return List
     */
    public List getValuesByXPath(String nodeXPath) {
        String tmpPattern = "${nodeXPath}";
        tmpPattern = StringUtil.replace(tmpPattern, "${nodeXPath}",
                                        String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(tmpPattern);
        List nodes = domNode.selectNodes(path);
        if (nodes == null) {
            return null;
        }

        // One text entry is added per matched node, in the order selectNodes returned them.
        List result = new ArrayList();

        for (int i = 0; i < nodes.size(); i++) {
            Node oneNode = (Node) nodes.get(i);
            try {
                String text = null;
                text = oneNode.getText();
                result.add(text);
            } catch (Exception ex) {
                return null;
            }
        }
        return result;
    }

	/**
	 * 返回本节点的XPath地址
	 * @return String
	 */
	public String getXPath() {
		// getUniquePath builds an absolute path from the document root to this node.
		return domNode.getUniquePath();
	}

	/**
	 * 通过XPath获取使用其相对路径的节点的，且其节点类型为Text,Abstract, Comment, DataContent,LogContent
	 * 节点，对其取值赋值，如果赋值节点不存在，则抛出NodeNotFoundException异常
	 * @param nodeXPath String
	 * @param value String
	 * @throws CNMLException
	 */
	public void setValueByXPath(String nodeXPath, String value)
			throws CNMLException {
        String tmpPattern = "${nodeXPath}";
        tmpPattern = StringUtil.replace(tmpPattern, "${nodeXPath}",
                                        String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(tmpPattern);
        Node node = domNode.selectSingleNode(path);
        if (node == null) {
            // Unlike the getters, which return null, the setter reports a missing target by
            // throwing NodeNotFoundException.
            throw new NodeNotFoundException();
        }

		String name = null;
		// The name is trimmed before it is compared with the four element names below.
		name = node.getName().trim();
		if (name == null) {
			throw new NodeNotFoundException();
		}

		// For these four element names, all existing content of the element, child elements
		// included, is replaced by one CDATA section holding value. Markup characters in value are
		// therefore kept as written rather than escaped. Any other node is given plain text
		// through setText.
		if (name.equals("Abstract") || name.equals("Comment")
				|| name.equals("DataContent") || name.equals("LogContent")) {
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(value);
			contents.add(contentNode);
			((Element) node).setContent(contents);

		} else {
			node.setText(value);
		}
	}

	/**
	 * 获取本节点的xml串
	 * @return String
	 */
	public String asXML() {
        String tmpPattern = ".";
        // The node matched by the path built from "." is serialized; null is returned when nothing
        // matches.
        String path = XPathBuilder.buildLocalPath(tmpPattern);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

        return node.asXML();
    }

    /**
     * 获取指定下标的ExtendedTitle节点
     * @param i int
     * @return ExtendedTitle
     */
    public ExtendedTitle getExtendedTitle(int i) {
        // XPath positions start at 1, so the zero-based index is shifted: i = 0 becomes [0+1], the
        // first ExtendedTitle child. An index past the end matches nothing, and so does a negative
        // one: i = -1 gives [0]. In both cases the method returns null. name() compares the
        // qualified name, so children with a prefix are not matched.
        String tmpPattern = "*[name()='ExtendedTitle'][${index}+1]";
        tmpPattern = StringUtil.replace(tmpPattern, "${index}", String.valueOf(i));
        Node node = null;
        node = domNode.selectSingleNode(tmpPattern);
        if (node == null) {
            return null;
        }

        IDom4jNodeObject nodeObject = new ExtendedTitleImpl();
        nodeObject.setDomNode(node);
        return (ExtendedTitle) nodeObject;
    }

    /**
     * 获取指定下标的ExtendedTitle节点的Text节点的取值
     * @param i int
     * @return String
     */
    public String getExtendedTitleText(int i) {
        // Builds a plain ExtendedTitle step and passes it through buildLocalPath, unlike
        // getExtendedTitle, but with the same zero-based shift: i = 2 selects the third match.
        String tmpPattern = "ExtendedTitle[${index}+1]";
        tmpPattern = StringUtil.replace(tmpPattern, "${index}", String.valueOf(i));
        String path = XPathBuilder.buildLocalPath(tmpPattern);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

        String value = node.getText();
        return value;
    }

    /**
     * 获取全部ExtendedTitle节点的Text节点取值列表
     * @return List
     */
    public List getExtendedTitleTextList() {
        String tmpPattern = "*[name()='ExtendedTitle']";
        // Only direct children of the wrapped node are matched, in document order; with no matches
        // the result is an empty list.
        List nodeList = domNode.selectNodes(tmpPattern);
        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            String text = oneNode.getText();
            resultList.add(text);
        }

        return resultList;
    }

    /**
     * 获取ExtendedTitle节点,返回IDom4jNodeObject对象列表
     * @return List
     */
    public List getExtendedTitleList() {
        String tmpPattern = "*[name()='ExtendedTitle']";
        List nodeList = domNode.selectNodes(tmpPattern);

        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);

            // Each call creates new wrappers, so wrappers from separate calls are distinct objects
            // over the same elements.
            IDom4jNodeObject nodeObject = new ExtendedTitleImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }

        return resultList;
    }

    /**
     * 增加ExtendedTitle
     * @return ExtendedTitle
     */
    public ExtendedTitle addExtendedTitle() {
        Element parent = (Element) domNode;
        // addElement appends after the existing children, so the new child's index equals the
        // earlier count: with two titles present, getExtendedTitle(2) returns the new one.
        Element element = parent.addElement("ExtendedTitle");
        IDom4jNodeObject nodeObject = new ExtendedTitleImpl();
        nodeObject.setDomNode(element);

        return (ExtendedTitle) nodeObject;
    }

	/**
	 * 增加类型属性为NameComponentType的ExtendedTitle
	 * @return ExtendedTitle
	 */
	public ExtendedTitle addExtendedTitleOfNameComponentType() {
		Element parent = (Element) domNode;
		Element element = parent.addElement("ExtendedTitle");
		// The attribute is stored under the literal qualified name xsi:type.
		// FamilyNameImpl.getType reads that same form with name()='xsi:type'.
		element.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeObject = new ExtendedTitleImpl();
		nodeObject.setDomNode(element);

		return (ExtendedTitle) nodeObject;
	}

	/**
	 * 增加类型属性为LocalStringMetaType的ExtendedTitle
	 * @return ExtendedTitle
	 */
	public ExtendedTitle addExtendedTitleOfLocalStringMetaType() {
		Element parent = (Element) domNode;
		Element element = parent.addElement("ExtendedTitle");
		// This differs from the NameComponentType variant only in the type value that is written.
		element.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeObject = new ExtendedTitleImpl();
		nodeObject.setDomNode(element);

		return (ExtendedTitle) nodeObject;
	}

	/**
	 * 增加ExtendedTitle节点同时给Text节点赋值
	 * @return ExtendedTitle 新增的ExtendedTitle对象
	 * @param value String
	 */
	public ExtendedTitle addExtendedTitleWithText(String value) {
		Element parent = (Element) domNode;
		Element element = parent.addElement("ExtendedTitle");
		// A null value adds no text.
		if (value != null) element.addText(value);
		IDom4jNodeObject nodeObject = new ExtendedTitleImpl();
		nodeObject.setDomNode(element);

		return (ExtendedTitle) nodeObject;
	}

    /**
     * 移除指定下标的ExtendedTitle
     * @param i int
     */
    public void removeExtendedTitle(int i) {
        // Uses the same index shift as getExtendedTitle: i = 1 detaches the second ExtendedTitle
        // child. An index that matches nothing leaves the tree unchanged.
        String tmpPattern = "*[name()='ExtendedTitle'][${index}+1]";
        tmpPattern = StringUtil.replace(tmpPattern, "${index}", String.valueOf(i));

        Node node = domNode.selectSingleNode(tmpPattern);
        if (node != null) {
            // detach removes the element from its parent, but any wrapper returned earlier for it
            // still points at the detached element.
            node.detach();
        }
    }
    /**
     * 移除全部的ExtendedTitle
     */
    public void removeAllExtendedTitle() {
        String tmpPattern = "*[name()='ExtendedTitle']";
        // All matches are gathered by a single query before the loop detaches them one at a time.
        List nodes = domNode.selectNodes(tmpPattern);

        for (int i = 0; i < nodes.size(); i++) {
           Node node = (Node) nodes.get(i);
           node.detach();
        }
    }
}
