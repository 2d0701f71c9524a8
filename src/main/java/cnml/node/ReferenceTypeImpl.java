/*
 * Wraps a dom4j node, set through setDomNode before any other call, that carries the reference
 * attributes idref, xpath and href. Each attribute getter selects the attribute relative to the
 * wrapped node and returns its text, or null when the attribute is absent. Each setter writes onto
 * the node cast to Element. The XPath lookups select from the wrapped node and turn each result
 * into a wrapper class found by its node name, such as cnml.node.NameImpl for a Name element.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * ReferenceType entity java class
 *
 *
 */
public class ReferenceTypeImpl implements ReferenceType, IDom4jNodeObject {

    /**
     * Must be set before any other call; every method dereferences it, and the setters also
     * require it to be an Element.
     */
    private Node domNode;

    /**
     * get the DOM node.
     */
    public Node getDomNode()
    {
        return domNode;
    }

    /**
     * set the DOM node.
     * @param node
     */
    public void setDomNode(Node node)
    {
        this.domNode = node;
    }

    /**
     *Get value of "idref" attribute.
     */
    public String getIdrefAttr() {
        String attVal=null;
        Node node = null;
        String xpath = "@idref";
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        attVal = node.getText();
        return attVal;
    }

    /**
     *Set value of "idref" attribute.
     */
    public void setIdrefAttr(String idref) {
        Element element = (Element)(domNode);
        // A null idref removes the attribute in dom4j instead of writing an empty value;
        // setXpathAttr and setHrefAttr behave the same.
        element.addAttribute("idref",idref==null?null:String.valueOf(idref));
    }

    /**
     *Get value of "xpath" attribute.
     */
    public String getXpathAttr() {
        String attVal=null;
        Node node = null;
        String xpath = "@xpath";
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        attVal = node.getText();
        return attVal;
    }

    /**
     *Set value of "xpath" attribute.
     */
    public void setXpathAttr(String xpath) {
        Element element = (Element)(domNode);
        element.addAttribute("xpath",xpath==null?null:String.valueOf(xpath));
    }

    /**
     *Get value of "href" attribute.
     */
    public String getHrefAttr() {
        String attVal=null;
        Node node = null;
        String xpath = "@href";
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        attVal = node.getText();
        return attVal;
    }

    /**
     *Set value of "href" attribute.
     */
    public void setHrefAttr(String href) {
        Element element = (Element)(domNode);
        element.addAttribute("href",href==null?null:String.valueOf(href));
    }



    /**
     * get the child node by XPath
     */
    public Object getNodeByXPath(String nodeXPath) {
        String nodeName = null;
        String xpath = "${nodeXPath}";
        // A null argument reaches the path builder as the text null, because String.valueOf turns
        // it into that text.
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node node = null;

        node = domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        nodeName = node.getName();
        if (nodeName == null) {
            return null;
        }

        IDom4jNodeObject object = null;
        // For a selected element named Name this loads cnml.node.NameImpl. A missing class, a
        // failed instantiation or a cast failure all end in the catch and give null.
        try {
            //Reflection
            Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
            //new instance
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(node);

            return object;
        } catch (Exception ex) {
            return null;
        }

    }

    /**
     * get child node list by XPath
     */
    public List getNodesByXPath(String nodeXPath) {
        List nodes = null;
        List resultList = null;
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);


        nodes = domNode.selectNodes(path);

        if (nodes == null) {
            return null;
        }

        resultList = new ArrayList();
        String nodeName = null;
        Node oneNode = null;
        IDom4jNodeObject object = null;
        // A node with no name or no Impl class stops the loop and returns null, discarding
        // wrappers already collected; with no matches the list is empty.
        for (int i = 0; i < nodes.size(); i++) {
            oneNode = (Node) nodes.get(i);
            try {
                nodeName = oneNode.getName();
                if (nodeName == null) {
                    return null;
                }
                //Reflection
                Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
                //new instance
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            } catch (Exception ex) {
                return null;
            }
        }
        return resultList;
    }


    /**
     * get value by XPath
     */
    public String getValueByXPath(String nodeXPath) {
        String nodeText = null;
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Returns the raw text of the first selected node, so an attribute path yields its value
        // and an element path its text content.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        nodeText = node.getText();
        return nodeText;
    }

    /**
     * Returns this node as XML.  For elements this will return the outer XML
     * of the element.
     */
    public String asXML() {
        String nodeText = null;
        String xpath = ".";
        // "." selects the wrapped node itself, so its outer XML is returned.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

        nodeText = node.asXML();
        return nodeText;
    }
    
}
