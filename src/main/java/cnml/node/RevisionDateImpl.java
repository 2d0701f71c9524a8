/*
 * Wraps one dom4j node holding a revision date and lets callers query and edit it by path. Every
 * method except the two accessors works from the node passed to setDomNode, so that setter must
 * run before anything else. The path methods place the caller's xPath into a placeholder template
 * and pass it through XPathBuilder. They then wrap the matched nodes in cnml.node.*Impl objects
 * found by reflection, read their text, or rewrite their content. The content setters replace all
 * children of the wrapped element, either with one CDATA section or with the root element of
 * parsed XML text.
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

public class RevisionDateImpl implements RevisionDate, IDom4jNodeObject {
    /**
     * The wrapped node. It stays null until setDomNode runs, and every method other than the two
     * accessors then dereferences it and fails with a NullPointerException.
     */
    private Node domNode;


    /**
     * 
     *            定义DOM4J节点
     */


    public Node getDomNode() {
        return domNode;
    }


    /**
     * 
     *            定义DOM4J节点
     */


    public void setDomNode(Node node) {
        domNode = node;
    }


    public Object getNodeByXPath(String xPath) {
        // 替换节点中的通配符,组成XPath
        String tempPath = "${nodeXPath}";

        // String.valueOf turns a null xPath into the text "null", so a null path is not rejected
        // here but handed on as that word.
        tempPath = StringUtil.replace(tempPath, "${nodeXPath}", String.valueOf(xPath));
        // The node-returning methods build their query with buildStepLocalPath, while the text
        // readers and setValueByXPath use buildLocalPath, so the same xPath can produce different
        // queries in the two groups.
        String newPath = XPathBuilder.buildStepLocalPath(tempPath);

        // 得到这个节点
        Node tempNode = domNode.selectSingleNode(newPath);

        // A path that matches nothing gives null here, whereas setValueByXPath throws
        // NodeNotFoundException in the same case.
        if (tempNode == null) {
            return null;
        }

        // 利用放射产生对应的AnyTypeImpl
        String tempNodeName = null;

        tempNodeName = tempNode.getName();

        if (tempNodeName == null) {
            return null;
        }

        IDom4jNodeObject result = null;

        try {
            // The matched node's name picks the wrapper class: a node named Comment loads
            // cnml.node.CommentImpl. That class needs a public no-argument constructor and must
            // implement IDom4jNodeObject. If the lookup, the instantiation or the cast fails, the
            // catch returns null.
            Class tempClass = Class.forName("cnml.node." +
                                            tempNodeName + "Impl");

            result = (IDom4jNodeObject)tempClass.newInstance();
            result.setDomNode(tempNode);
        } catch (Exception ex) {
            return null;
        }

        return result;
    }


    public List getNodesByXPath(String xPath) {
        // 替换节点中的通配符,组成XPath
        String tempPath = "${nodeXPath}";

        tempPath = StringUtil.replace(tempPath, "${nodeXPath}", String.valueOf(xPath));

        String newPath = XPathBuilder.buildStepLocalPath(tempPath);

        // 得到这个节点
        List nodeList = domNode.selectNodes(newPath);

        if (nodeList == null) {
            return null;
        }

        // 对里面的每个节点利用反射产生对应的AnyTypeImpl
        List resultList = new ArrayList();

        // The result is all or nothing. One node without a name, or without a loadable wrapper
        // class, makes the method return null and drops the wrappers already built. For example,
        // three matches whose second is named X with no cnml.node.XImpl give null, not a list of
        // two.
        for (int i = 0; i < nodeList.size(); i++) {
            Node tempNode = (Node)nodeList.get(i);
            IDom4jNodeObject tempObj = null;

            try {
                String tempNodeName = null;

                tempNodeName = tempNode.getName();

                if (tempNodeName == null) {
                    return null;
                }

                Class tempClass = Class.forName("cnml.node." +
                                                tempNodeName + "Impl");

                tempObj = (IDom4jNodeObject)tempClass.newInstance();
                tempObj.setDomNode(tempNode);
                resultList.add(tempObj);
            } catch (Exception ex) {
                return null;
            }
        }
        return resultList;
    }


    public String getValueByXPath(String xPath) {
        // 替换节点中的通配符,组成XPath
        String tempPath = "${nodeXPath}";

        tempPath = StringUtil.replace(tempPath, "${nodeXPath}", String.valueOf(xPath));

        String newPath = XPathBuilder.buildLocalPath(tempPath);

        // 得到这个节点
        Node tempNode = null;

        tempNode = domNode.selectSingleNode(newPath);

        // Only the first match counts. No match gives null, while a matching element with no text
        // gives an empty string.
        if (tempNode == null) {
            return null;
        }

        String nodeText = tempNode.getText();

        return nodeText;
    }


    public List getValuesByXPath(String xPath) {
        // 替换节点中的通配符,组成XPath
        String tempPath = "${nodeXPath}";

        tempPath = StringUtil.replace(tempPath, "${nodeXPath}", String.valueOf(xPath));

        String newPath = XPathBuilder.buildLocalPath(tempPath);

        // 得到这个节点
        List nodeList = domNode.selectNodes(newPath);

        if (nodeList == null) {
            return null;
        }

        List resultList = new ArrayList();

        // The result holds one string per matched node, in the order selectNodes returned them.
        for (int i = 0; i < nodeList.size(); i++) {
            Node tempNode = (Node)nodeList.get(i);

            try {
                String tempNodeValue = null;

                tempNodeValue = tempNode.getText();

                resultList.add(tempNodeValue);
            } catch (Exception ex) {
                return null;
            }
        }
        return resultList;
    }


    public String getXPath() {
        // getUniquePath gives an absolute path from the document root to the wrapped node, built
        // by dom4j and not by XPathBuilder.
        return domNode.getUniquePath();
    }


    public void setValueByXPath(String xPath, String value) throws CNMLException {
               // 替换节点中的通配符,组成XPath
        String tempPath = "${nodeXPath}";

        tempPath = StringUtil.replace(tempPath, "${nodeXPath}", String.valueOf(xPath));

        String newPath = XPathBuilder.buildLocalPath(tempPath);

        // 得到这个节点
        Node tempNode = null;

        tempNode = domNode.selectSingleNode(newPath);

        // Unlike the readers, a missing target is an error here: the exception is thrown before
        // anything is changed.
        if (tempNode == null) {
            throw new NodeNotFoundException();
        }

        String tempNodeName = null;
        Element tempElement;
        CDATA tempCData;
        List tempList;

        tempNodeName = tempNode.getName().trim();
        if (tempNodeName == null) {
            throw new NodeNotFoundException();
        }

        // These four element names receive the value as a single CDATA section that replaces every
        // existing child, child elements included. Any other node gets it through setText. For
        // example, "a<b" on a Comment element is written inside a CDATA section, while on another
        // element asXML escapes the < as &lt;.
        if (tempNodeName.equals("Abstract") ||
            tempNodeName.equals("Comment") ||
            tempNodeName.equals("DataContent") ||
            tempNodeName.equals("LogContent")) {
            tempList = new ArrayList();
            tempCData = DocumentHelper.createCDATA(
                            value == null ? null : String.valueOf(value));
            tempList.add(tempCData);
            // A matched node with one of these names must be an Element; any other kind of node
            // makes this cast throw ClassCastException.
            tempElement = (Element)tempNode;
            tempElement.setContent(tempList);
        } else {
            tempNode.setText(value);
        }
    }


    public String asXML() {
        // 得到这个节点
        Node tempNode = null;
        // The path starts as ".", the node itself, before XPathBuilder builds the query, and null
        // comes back only if the built query matches nothing.
        String tempPath = ".";
        String newPath = XPathBuilder.buildLocalPath(tempPath);

        tempNode = domNode.selectSingleNode(newPath);

        if (tempNode == null) {
            return null;
        }
        // The full markup is returned, including the node's own start and end tags; getXML passes
        // the same text through removeOutsideTag.
        return tempNode.asXML();
    }


    public String getText() {
        // 得到这个节点
        Node tempNode = null;
        String tempPath = ".";
        String newPath = XPathBuilder.buildLocalPath(tempPath);

        tempNode = domNode.selectSingleNode(newPath);

        if (tempNode == null) {
            return null;
        }

        // dom4j getText returns only the element's own text, not text nested inside child
        // elements.
        String nodeText = tempNode.getText();

        return nodeText;
    }


    public void setText(String text) {
        // 得到这个节点
        Node tempNode = null;
        String tempPath = ".";

        // Unlike getText, this selects "." directly without XPathBuilder, so it addresses the
        // wrapped node itself; a null text is passed on unchanged.
        tempNode = domNode.selectSingleNode(tempPath);

        if (tempNode != null) {
            tempNode.setText(text == null ? null : String.valueOf(text));
        }
    }


    public boolean hasCDATA() throws CNMLException {
        // The wrapped node must be an Element, or this cast throws ClassCastException. Only direct
        // children are scanned, so CDATA inside a child element is not found. An element with no
        // content gives false.
        Element contentElement = (Element)domNode;
        List tempList = contentElement.content();
        Node tempNode;

        for (int i = 0; i < tempList.size(); i++) {
            tempNode = (Node)tempList.get(i);
            if (tempNode.getNodeType() == Node.CDATA_SECTION_NODE) {
                return true;
            }
        }

        return false;
    }


    public String getXML() {
        // 得到这个节点
        Node tempNode = null;
        String tempPath = ".";
        String newPath = XPathBuilder.buildLocalPath(tempPath);

        tempNode = domNode.selectSingleNode(newPath);

        if (tempNode == null) {
            return null;
        }

        String tempTreeTXT = tempNode.asXML();

        // The full serialized markup is handed to StringUtil.removeOutsideTag, and its result is
        // returned unchanged.
        return StringUtil.removeOutsideTag(tempTreeTXT);
    }


    public String getXMLText() {
        // 得到这个节点
        Node tempNode = null;
        String tempPath = ".";
        String newPath = XPathBuilder.buildLocalPath(tempPath);

        tempNode = domNode.selectSingleNode(newPath);

        if (tempNode == null) {
            return null;
        }

        String tempTreeTXT = tempNode.asXML();

        // The same markup as getXML is handed to StringUtil.filterAllTag instead.
        return StringUtil.filterAllTag(tempTreeTXT);
    }


    public void setContentCDATA(String contentTXT) {
        // The wrapped node must be an Element. All of its existing children are replaced, so an
        // element with two child elements ends with exactly one CDATA child.
        Element domElement = (Element)domNode;
        List tempList = new ArrayList();

        CDATA contentCData = DocumentHelper.createCDATA(
                                     contentTXT == null ? null :
                                     String.valueOf(contentTXT));

        tempList.add(contentCData);
        domElement.setContent(tempList);
    }


    public void setContentHTML(String contentTXT) throws CNMLException {
        Element domElement = (Element)domNode;
        List tempList = new ArrayList();
        Document tempDoc = null;

        try {
            SAXReader reader = new SAXReader();
            // External general entities, external parameter entities and external DTD loading are
            // switched off before parsing. These calls sit inside the try, so a parser that
            // rejects one of these features also ends in the CNMLException below.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A null contentTXT makes the StringReader constructor throw NullPointerException,
            // which the catch reports as the same CNMLException as malformed XML.
            tempDoc = reader.read(new StringReader(contentTXT == null ? null :
                                                   String.valueOf(contentTXT)));
        } catch (Exception ex) {
            throw new CNMLException("输入的字符串不是一个合法的XML");

        }

        // Only the parsed root element becomes the wrapped element's sole child: "<p>hi</p>"
        // leaves it with one p child and removes all earlier content.
        Node contentNode = tempDoc.getRootElement();

        tempList.add(contentNode);
        domElement.setContent(tempList);
    }


}
