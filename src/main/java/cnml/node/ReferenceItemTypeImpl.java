/*
 * Wraps a dom4j node, supplied through setDomNode before any other call, and answers queries
 * against it. Generic lookups turn a caller's XPath into a path with XPathBuilder, select from the
 * wrapped node, and map each selected node to a wrapper by its name, so a node named Contents
 * becomes a new cnml.node.ContentsImpl pointing at that node. Typed accessors find, append or
 * detach the MetaInfo, Operations and Contents children. The id and eid accessors read and write
 * attributes directly on the element.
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

/**
 * ReferenceItemType entity java class
 *  
 */
public class ReferenceItemTypeImpl extends AbstractItemTypeImpl  implements ReferenceItemType, IDom4jNodeObject {

    /**
     * Every lookup selects relative to this node, and every add or set method casts it to Element.
     * While it is null, each method throws NullPointerException; if it is not an element, the add
     * and set methods throw ClassCastException.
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
     *get the child node by XPath
     */
    public Object getNodeByXPath(String nodeXPath) {
        String nodeName = null;
        // The template holds nothing but the placeholder, which is replaced by the caller's text;
        // String.valueOf passes a null argument on as the text null.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node node = null;

        node = domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        nodeName = node.getName();
        // A node without a name, such as a text node, cannot be mapped to a wrapper class, so the
        // result is null.
        if (nodeName == null) {
            return null;
        }

        IDom4jNodeObject object = null;
        // The class name is built from the node name, so an element named Operations loads
        // cnml.node.OperationsImpl, which needs an accessible no-argument constructor and must
        // implement IDom4jNodeObject.
        try{
            //Reflection
            Class clazz = Class.forName("cnml.node."+nodeName+"Impl");
            //new instance
            object = (IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(node);

            return object;
        }catch(Exception ex){
            // Any failure here, whether no matching Impl class, a failed instantiation or a failed
            // cast, is reported as null, the same as no match.
            return null;
        }

    }


    /**
     *get child node list by XPath
     */
    public List getNodesByXPath(String nodeXPath) {
        List nodes = null;
        List resultList = null;
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);


        nodes = domNode.selectNodes(path);

        if (nodes == null) {
            return null;
        }

        resultList = new ArrayList();
        String nodeName = null;
        Node oneNode = null;
        IDom4jNodeObject object = null;
        // Wrappers are added in the order selectNodes returns the nodes, and an empty selection
        // gives an empty list rather than null.
        for (int i = 0; i < nodes.size(); i++) {
            oneNode = (Node) nodes.get(i);
            try{
                nodeName = oneNode.getName();
                if (nodeName == null) {
                    return null;
                }
                //Reflection
                Class clazz = Class.forName("cnml.node."+nodeName+"Impl");
                //new instance
                object = (IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            }catch(Exception ex){
                // One node that cannot be wrapped discards the wrappers already built and makes
                // the whole call return null.
                return null;
            }
        }
        return resultList;
    }


    /**
     *get value by XPath
     */
    public String getValueByXPath(String nodeXPath) {
        String nodeText = null;
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // Uses buildLocalPath instead of the step variant used by the node lookups, and returns
        // the first selected node's text rather than a wrapper; for an attribute path this is the
        // attribute value.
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
        // The path starts from ".", the context node itself, so the result is the wrapped node
        // serialized with its own tags.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

        nodeText = node.asXML();
        return nodeText;
    }
    /**
     * get the element of MetaInfo
     */
    public MetaInfo getMetaInfo() {
        Node node = null;
        String xpath = "*[name()='MetaInfo']";
        // name() compares the qualified name, so a child written with a prefix does not match, and
        // only the first match is wrapped; getOperations and getContents work the same way.
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        IDom4jNodeObject nodeObject = new MetaInfoImpl();
        nodeObject.setDomNode(node);
        return (MetaInfo)nodeObject;
    }

    /**
     * add MetaInfo which is the newest append node
     */
    public MetaInfo addMetaInfo()  {

        Element element = (Element)(domNode);
        // addElement appends after any existing children and does not check for an existing
        // MetaInfo, so two calls leave two, and getMetaInfo still returns the first.
        Element child = element.addElement("MetaInfo");
        IDom4jNodeObject nodeObject = new MetaInfoImpl();
        nodeObject.setDomNode(child);
        return (MetaInfo)nodeObject;

    }

    /**
     * get the element of Operations
     */
    public Operations getOperations() {
        Node node = null;
        String xpath = "*[name()='Operations']";
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        IDom4jNodeObject nodeObject = new OperationsImpl();
        nodeObject.setDomNode(node);
        return (Operations)nodeObject;
    }

    /**
     * Remove the element of Operations, if present.
     */
    public void removeOperations() throws CNMLException {

        Node node = null;
        String xpath = "*[name()='Operations']";
        node = domNode.selectSingleNode(xpath);
        if (node != null) {
            // Only the first Operations child is detached; any later ones stay, and nothing
            // happens when there is none.
            node.detach();
        }
    }


    /**
     * add Operations which is the newest append node
     */
    public Operations addOperations()  {

        Element element = (Element)(domNode);
        Element child = element.addElement("Operations");
        IDom4jNodeObject nodeObject = new OperationsImpl();
        nodeObject.setDomNode(child);
        return (Operations)nodeObject;

    }

    /**
     * get the element of Contents
     */
    public Contents getContents() {
        Node node = null;
        String xpath = "*[name()='Contents']";
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        IDom4jNodeObject nodeObject = new ContentsImpl();
        nodeObject.setDomNode(node);
        return (Contents)nodeObject;
    }

    /**
     * Remove the element of Contents, if present.
     */
    public void removeContents() throws CNMLException {

        Node node = null;
        String xpath = "*[name()='Contents']";
        node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }


    /**
     * add Contents which is the newest append node
     */
    public Contents addContents()  {

        Element element = (Element)(domNode);
        Element child = element.addElement("Contents");
        IDom4jNodeObject nodeObject = new ContentsImpl();
        nodeObject.setDomNode(child);
        return (Contents)nodeObject;

    }

    /**
     *Get value of "id" attribute.
     */
    public String getIdAttr() {
        String attVal=null;
        Node node = null;
        String xpath = "@id";
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        attVal = node.getText();
        return attVal;
    }

    /**
     *Set value of "id" attribute.
     */
    public void setIdAttr(String id)  {
        Element element = (Element)(domNode);
        // In dom4j a null value removes the attribute; a non-null value replaces any existing id.
        element.addAttribute("id",id==null?null:String.valueOf(id));
    }

    /**
     *Get value of "eid" attribute.
     */
    public String getEidAttr() {
        String attVal=null;
        Node node = null;
        String xpath = "@eid";
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        attVal = node.getText();
        return attVal;
    }

    /**
     *Set value of "eid" attribute.
     */
    public void setEidAttr(String eid)  {
        Element element = (Element)(domNode);
        element.addAttribute("eid",eid==null?null:String.valueOf(eid));
    }



}
