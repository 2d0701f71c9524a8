/*
 * Wraps one dom4j element holding a family name and reads or edits it in place. It covers XPath
 * lookups and value setting, its own text, CDATA or parsed-markup content, the xml:lang, initial
 * and abbrev attributes, and its xsi:type. Two helper wrappers, one per type variant, are bound to
 * the same node the first time they are requested, and validateType hands off to the
 * NameComponentType helper. setDomNode must run before any other method, because the helpers take
 * whatever node is set at their first use.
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

/**
 * IDom4jNodeObject lets a reflective lookup that matches an element named FamilyName build this
 * class and bind the node through setDomNode.
 */
public class FamilyNameImpl implements FamilyName,
                                       IDom4jNodeObject {
    /**
     * 唯一被包装的节点
     */
    private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    /**
     * The node is not checked here; the content and attribute setters cast it to Element, so it
     * must be an element for them to work.
     */
    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Both helpers start unbound. The two getters and validateType bind a helper to the current
     * node only while that helper's node is still null. As a result, after a later setDomNode with
     * a different node, a helper that was already bound keeps pointing at the first node.
     */
    NameComponentTypeImpl nameComponentType = new NameComponentTypeImpl();
    LocalStringTypeImpl localStringType = new LocalStringTypeImpl();

    /**
     * 获取NameComponentType
     * @return NameComponentType
     */
    public NameComponentType getNameComponentType() {
        // A repeated call returns the same helper instance, still sharing this wrapper's node
        // rather than a copy.
        if (nameComponentType.getDomNode() == null) {
            nameComponentType.setDomNode(getDomNode());
        }
        return nameComponentType;
    }

    /**
     * 获取LocalStringType
     * @return LocalStringType
     */
    public LocalStringType getLocalStringType() {
        if (localStringType.getDomNode() == null) {
            localStringType.setDomNode(getDomNode());
        }
        return localStringType;
    }

	/**
	 * 通过XPath获取使用其相对路径的一个节点，返回IDom4jNodeObject对象
	 * @param nodeXPath String
	 * @return Object
	 */
	public Object getNodeByXPath(String nodeXPath) {
        String tmpPattern = "${nodeXPath}";
        tmpPattern = StringUtil.replace(tmpPattern, "${nodeXPath}",
                                        String.valueOf(nodeXPath));
        // The wrapper class name is built as cnml.node., then the element name, then Impl: a
        // matched element named FamilyName gives cnml.node.FamilyNameImpl.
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
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
					name).append("Impl").toString());
			// Loading, creating or casting can fail here; any such failure lands in the catch and
			// the method returns null.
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

				Class clazz = Class.forName(new StringBuffer("cnml.node.")
						.append(name).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			} catch (Exception ex) {
				// If any one matched node cannot be wrapped, the whole call returns null rather
				// than a partial list.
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
        // Each matched node contributes its text in match order; a node whose getText throws makes
        // the whole result null.
        List nodes = domNode.selectNodes(path);
        if (nodes == null) {
            return null;
        }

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
		// Returns an absolute path from the document root to the wrapped node.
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
            // A missing target is reported by throwing NodeNotFoundException, not by returning
            // null as the getters do.
            throw new NodeNotFoundException();
        }

		String name = null;
		name = node.getName().trim();
		if (name == null) {
			throw new NodeNotFoundException();
		}

		// For these four names the element's whole content is replaced by one CDATA section
		// containing value. For any other node, setText sets plain text.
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
        String path = XPathBuilder.buildLocalPath(tmpPattern);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

        return node.asXML();
    }

    /**
     * 本节点节点的Text节点取值，此处本节点只有Text节点
     * @return String
     */
    public String getText() {
        String tmpPattern = ".";
        String path = XPathBuilder.buildLocalPath(tmpPattern);
        Node node = null;
        // Returns null when the path built from "." matches nothing.
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

        String value = node.getText();
        return value;
    }

    /**
     * 给本节点的Text节点赋值
     * @param value String
     */
    public void setText(String value) {
        String tmpPattern = ".";
        // The "." path is used directly without XPathBuilder; when nothing matches, the call
        // changes nothing.
        Node node = domNode.selectSingleNode(tmpPattern);
        if (node != null) {
            node.setText(value);
        }
    }

    /**
     * 判断本节点中是否有CDATA节点
     * @return boolean
     */
    public boolean hasCDATA() throws CNMLException{
        // Only direct children are checked, and the scan stops at the first CDATA section: with
        // content [text, CDATA] it returns true at index 1. The cast requires the wrapped node to
        // be an element.
        Element element = (Element) domNode;
        List contents = element.content();
        boolean hasCDATA = false;
        for (int i = 0; i < contents.size(); i++) {
            Node node = (Node) contents.get(i);
            if(node.getNodeType() == Node.CDATA_SECTION_NODE) {
                hasCDATA = true;
                break;
            }
        }
        return hasCDATA;
    }

    /**
     * 获取节点xml，去掉本节点外层标签，此处为FamilyName标签
     * @return String
     */
    public String getXML() {
        String tmpPattern = ".";
        String path = XPathBuilder.buildLocalPath(tmpPattern);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

        // The node is serialized first, and StringUtil.removeOutsideTag is then applied to that
        // string.
        String xml = node.asXML();
        return StringUtil.removeOutsideTag(xml);
    }

    /**
     * 获取节点xml的节点内容部分，去掉所有的标签
     * @return String
     */
    public String getXMLText() {
        String tmpPattern = ".";
        String path = XPathBuilder.buildLocalPath(tmpPattern);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

        // The node is serialized first, and StringUtil.filterAllTag is then applied to that
        // string.
        String xml = node.asXML();
        return StringUtil.filterAllTag(xml);
    }

    /**
     * 将本节点的Text内容设置为CDATA内容
     * @param content String
     */
    public void setContentCDATA(String content) {
        // All existing children, text and elements alike, are replaced by this single CDATA
        // section. Attributes are not part of the content list, so they are kept.
        List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(content);

        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
    }

    /**
     * 将本节点的Text内容设置为有限的HTML内容
     * @param domXML String
     */
    public void setContentHTML(String domXML) throws CNMLException{
        List contents = new ArrayList();
        Document doc = null;
        try {
            // DOCTYPE declarations are rejected so no external entities get resolved
            SAXReader reader = new SAXReader();
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            doc = reader.read(new StringReader(domXML));
        } catch (Exception e) {
            // Any parse failure, including a rejected DOCTYPE, becomes a CNMLException with a
            // fixed message and no cause. The wrapped node is left unchanged in that case, because
            // setContent runs only after a successful parse.
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }

        // Only the root element of the parsed input becomes the new content, so the input must be
        // one well-formed element: "<b>Li</b>" replaces all existing content with that b element.
        Node contentNode = doc.getRootElement();
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
    }

    /**
     * 获取lang属性值，将lang属性看成一个节点的话，取值则为其值
     * @return String
     */
    public String getLangAttr() {
        // The attribute is matched by its qualified name xml:lang through name(); an absent
        // attribute gives null.
        String tmpPattern = "@*[name()='xml:lang']";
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
     * 给lang属性赋值,
     * @param lang String
     */
    public void setLangAttr(String lang) {
        // This lookup finds only a parsed xml:lang; one added earlier by name is updated by addAttribute.
        Node node = domNode.selectSingleNode("@xml:lang");
        // With no attribute found, addAttribute creates it on the element; otherwise the value of
        // the found attribute is replaced.
        if (node == null) {
            Element element = (Element) domNode;
            element.addAttribute("xml:lang", lang);
        } else {
            node.setText(lang);
        }
    }

    /**
     * 获取initial属性值,将initial属性看成一个节点的话，取值则为其值
     * @return String
     */
    public String getInitialAttr() {
        String tmpPattern = "@initial";
        String path = XPathBuilder.buildLocalPath(tmpPattern);
        Node node = null;
        // Returns null when the wrapped element has no initial attribute.
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

        String value = node.getText();
        return value;
    }

    /**
     * 给initial属性赋值
     * @param initial String
     */
    public void setInitialAttr(String initial) {
        Element element = (Element) domNode;
        // addAttribute either creates the attribute or replaces the value of an existing one with
        // the same name.
        element.addAttribute("initial", initial);
    }

    /**
     * 获取abbrev属性值,将abbrev属性看成一个节点的话，取值则为其值
     * @return String
     */
    public String getAbbrevAttr() {
        String tmpPattern = "@abbrev";
        String path = XPathBuilder.buildLocalPath(tmpPattern);
        Node node = null;
        // Returns null when the wrapped element has no abbrev attribute.
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

        String value = node.getText();
        return value;
    }

    /**
     * 给abbrev属性赋值,
     * @param abbrev String
     */
    public void setAbbrevAttr(String abbrev) {
        Element element = (Element) domNode;
        element.addAttribute("abbrev", abbrev);
    }

    /**
     * 返回bool类型，用于判断xsi:type的取值是否为NameComponentType
     * @return boolean
     */
    public boolean validateType() {
        // The helper is bound the same way as in getNameComponentType, and the result is whatever
        // NameComponentTypeImpl.validateType decides for the shared node.
        if (nameComponentType.getDomNode() == null) {
            nameComponentType.setDomNode(getDomNode());
        }
        return nameComponentType.validateType();
    }

    /**
     * 对于本节点，返回整型值，表示其类型属性为NameComponentType或者为LocalStringType
     * @return int
     */
    public int getType() {
        // The attribute is matched by its qualified name without going through XPathBuilder.
        String tmpPattern = "@*[name()='xsi:type']";
        Node node = null;
        node = domNode.selectSingleNode(tmpPattern);
        if (node == null) {
            return -1;
        }

        String type = node.getText();
        // The comparison ignores case, so "namecomponenttype" gives 0 and "LOCALSTRINGTYPE" gives
        // 1. A missing attribute, or any other value, returns -1.
        if (type.equalsIgnoreCase("NameComponentType")) {
            return NAMECOMPONENTTYPE;
        } else if (type.equalsIgnoreCase("LocalStringType")) {
            return LOCALSTRINGTYPE;
        }

        return -1;
    }


}
