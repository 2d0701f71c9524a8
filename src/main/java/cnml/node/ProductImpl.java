/*
 * Wraps one dom4j element as a product node and reads or edits its attributes and child elements
 * in place on the shared tree. The generic XPath methods put the caller's path into a template and
 * pass it through XPathBuilder. They then return either text, or wrappers from cnml.node whose
 * class is picked by the matched element's name. Typed getters find the first child by name(),
 * create methods append a new child, and remove methods detach the first match. Two type views
 * share this element and are bound lazily, and setDomNode must run first because almost every
 * method dereferences domNode.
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

public class ProductImpl implements Product, IDom4jNodeObject {

    /**
     * The wrapped node, shared with both type views once they are bound. The attribute setters,
     * create methods and setSendSequenceText cast it to Element, so those calls need an element
     * here.
     */
    private org.dom4j.Node domNode;

    public org.dom4j.Node getDomNode() {

        return domNode;

    }

    public void setDomNode(org.dom4j.Node p_domNode) {

        domNode = p_domNode;

    }

    /**
     * Both views start unbound and take this object's node on first access. They bind only while
     * their own node is null, so a later setDomNode here does not move a view that is already
     * bound. Before setDomNode is called they stay unbound and retry on the next access.
     */
    XinhuaProductTypeImpl xinhuaProductType = new XinhuaProductTypeImpl();
    ProductTypeImpl productType = new ProductTypeImpl();

    public cnml.node.XinhuaProductType getXinhuaProductType() {
        if (xinhuaProductType.getDomNode() == null) {
            xinhuaProductType.setDomNode(getDomNode());
        }
        return xinhuaProductType;
    }

    public cnml.node.ProductType getProductType() {
        if (productType.getDomNode() == null) {
            productType.setDomNode(getDomNode());
        }
        return productType;
    }

    /**
     * Resolves nodeXPath against the wrapped node and wraps the first match in its reflectively
     * found Impl class. It returns null when nothing matches, when the match has no name (a text
     * node, for example), or when the class can't be loaded, instantiated or cast to
     * IDom4jNodeObject.
     */
    public Object getNodeByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";

        // String.valueOf turns a null argument into the literal text "null", so a null path is
        // substituted as that word.
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

        String path = XPathBuilder.buildStepLocalPath(xpath);

        org.dom4j.Node node = domNode.selectSingleNode(path);

        if (node == null)
            return null;

        String nodeName = null;

        nodeName = node.getName();

        if (nodeName == null)
            return null;

        IDom4jNodeObject object = null;

        try {

            // the wrapper class is resolved from the element name, e.g. "Notes" -> cnml.node.NotesImpl
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());

            object = (IDom4jNodeObject) clazz.newInstance();

            object.setDomNode(node);

        }
        catch (Exception e) {

            return null;

        }

        return object;

    }

    /**
     * Wraps every match in the order selectNodes returns them; no match gives an empty list. A
     * single failure discards the whole result: for matches Notes then X with no XImpl class, the
     * method returns null, not a list holding only the Notes wrapper.
     */
    public java.util.List getNodesByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

        String path = XPathBuilder.buildStepLocalPath(xpath);

        List nodeList = domNode.selectNodes(path);

        if (nodeList == null)
            return null;

        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++) {

            org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);

            IDom4jNodeObject object = null;

            try {

                String nodeName = null;

                nodeName = oneNode.getName();

                if (nodeName == null)
                    return null;

                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());

                object = (IDom4jNodeObject) clazz.newInstance();

                object.setDomNode(oneNode);

                resultList.add(object);

            }
            catch (Exception e) {

                return null;

            }
        }

        return resultList;

    }

    /**
     * Unlike the node methods, this builds its path with buildLocalPath and returns plain text
     * from the first match, or null if there is none. For an attribute match the text is the
     * attribute value.
     */
    public String getValueByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

        String path = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node node = null;

        node = domNode.selectSingleNode(path);

        if (node == null)
            return null;

        String text = node.getText();

        return text;

    }

    /**
     * Collects the text of each match in selection order, so a path with no matches yields an
     * empty list rather than null.
     */
    public java.util.List getValuesByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

        String path = XPathBuilder.buildLocalPath(xpath);

        List nodeList = domNode.selectNodes(path);

        if (nodeList == null)
            return null;

        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++) {

            org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);

            try {

                String text = null;

                text = oneNode.getText();

                resultList.add(text);

            }
            catch (Exception e) {

                return null;

            }
        }

        return resultList;

    }

    /**
     * Returns dom4j's unique path from the document root to the wrapped node. Siblings that share
     * a name are told apart by positional predicates in that path.
     */
    public String getXPath() {

        return domNode.getUniquePath();

    }

    /**
     * Throws NodeNotFoundException when the path selects nothing or selects a nameless node, and
     * only then. Otherwise the first match is updated in place.
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {

        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

        String path = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node node = null;

        node = domNode.selectSingleNode(path);

        if (node == null)
            throw new NodeNotFoundException();

        String nodeName = null;

        nodeName = node.getName() == null ? null : node.getName().trim();

        if (nodeName == null)
            throw new NodeNotFoundException();

        // these elements keep their content as CDATA
        if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent")

        || nodeName.equals("LogContent")) {

            List contents = new ArrayList();

            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));

            contents.add(contentNode);

            ((org.dom4j.Element) node).setContent(contents);
        }
        else{

            node.setText(text);

        }

    }

    public String asXML() {

        // "." selects the wrapped node itself, so the result is its serialized XML together with
        // all descendants.
        String xpath = ".";

        String path = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node node = null;

        node = domNode.selectSingleNode(path);

        if (node == null)
            return null;

        return node.asXML();
    }

    /**
     * Returns the productID attribute value of the wrapped element, or null when the attribute is
     * absent.
     */
    public String getProductIDAttr() {

        String xpath = "@productID";

        String path = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node node = null;

        node = domNode.selectSingleNode(path);

        if (node == null)
            return null;

        String text = node.getText();

        return text;

    }

    /**
     * dom4j's addAttribute replaces an existing productID value, and a null value removes the
     * attribute instead of writing an empty one.
     */
    public void setProductIDAttr(String productID) {

        Element element = (Element) domNode;

        element.addAttribute("productID", productID == null ? null : String.valueOf(productID));

    }

    public String getIsSpecialAttr() {

        String xpath = "@isSpecial";

        String path = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node node = null;

        node = domNode.selectSingleNode(path);

        if (node == null)
            return null;

        String text = node.getText();

        return text;

    }

    /**
     * Same rules as setProductIDAttr: an existing value is replaced and null removes the
     * attribute.
     */
    public void setIsSpecialAttr(String isSpecial) {

        Element element = (Element) domNode;

        element.addAttribute("isSpecial", isSpecial == null ? null : String.valueOf(isSpecial));

    }

    /**
     * The name() test matches the qualified name, so a Notes child in any default namespace is
     * found, while a prefixed one is not. The wrapper edits the live tree. With several Notes
     * children only the first is returned, and null means there is none.
     */
    public cnml.node.Notes getNotes() {

        String xpath = "*[name()='Notes']";

        org.dom4j.Node node = null;

        node = domNode.selectSingleNode(xpath);

        if (node == null)
            return null;

        IDom4jNodeObject nodeObject = new NotesImpl();

        nodeObject.setDomNode(node);

        return (cnml.node.Notes) nodeObject;

    }

    /**
     * Always appends a new Notes as the last child, even when one already exists. After two calls
     * the element holds two Notes children, and getNotes returns the earlier one.
     */
    public cnml.node.Notes createNotes() {

        Element element = (Element) domNode;

        Element child = element.addElement("Notes");

        IDom4jNodeObject nodeObject = new NotesImpl();

        nodeObject.setDomNode(child);

        return (cnml.node.Notes) nodeObject;

    }

    /**
     * Detaches only the first Notes child and leaves any later ones in place; with none, nothing
     * happens.
     */
    public void removeNotes() {

        String xpath = "*[name()='Notes']";

        org.dom4j.Node node = domNode.selectSingleNode(xpath);

        if (node != null)
            node.detach();

    }

    /**
     * Same first-child lookup by name() as getNotes, returning null when ProductName is absent.
     */
    public cnml.node.ProductName getProductName() {

        String xpath = "*[name()='ProductName']";

        org.dom4j.Node node = null;

        node = domNode.selectSingleNode(xpath);

        if (node == null)
            return null;

        IDom4jNodeObject nodeObject = new ProductNameImpl();

        nodeObject.setDomNode(node);

        return (cnml.node.ProductName) nodeObject;

    }

    /**
     * Appends unconditionally, so repeated calls create duplicate ProductName children.
     */
    public cnml.node.ProductName createProductName() {

        Element element = (Element) domNode;

        Element child = element.addElement("ProductName");

        IDom4jNodeObject nodeObject = new ProductNameImpl();

        nodeObject.setDomNode(child);

        return (cnml.node.ProductName) nodeObject;

    }

    /**
     * First Columns child by name(), or null when there is none.
     */
    public cnml.node.Columns getColumns() {

        String xpath = "*[name()='Columns']";

        org.dom4j.Node node = null;

        node = domNode.selectSingleNode(xpath);

        if (node == null)
            return null;

        IDom4jNodeObject nodeObject = new ColumnsImpl();

        nodeObject.setDomNode(node);

        return (cnml.node.Columns) nodeObject;

    }

    public cnml.node.Columns createColumns() {

        Element element = (Element) domNode;

        Element child = element.addElement("Columns");

        IDom4jNodeObject nodeObject = new ColumnsImpl();

        nodeObject.setDomNode(child);

        return (cnml.node.Columns) nodeObject;

    }

    public void removeColumns() {

        String xpath = "*[name()='Columns']";

        org.dom4j.Node node = domNode.selectSingleNode(xpath);

        if (node != null)
            node.detach();

    }

    /**
     * First SendSequence child by name(), or null when there is none.
     */
    public cnml.node.SendSequence getSendSequence() {

        String xpath = "*[name()='SendSequence']";

        org.dom4j.Node node = null;

        node = domNode.selectSingleNode(xpath);

        if (node == null)
            return null;

        IDom4jNodeObject nodeObject = new SendSequenceImpl();

        nodeObject.setDomNode(node);

        return (cnml.node.SendSequence) nodeObject;

    }

    /**
     * Unlike getSendSequence, this resolves "SendSequence" through buildLocalPath and returns the
     * first match's text, or null when there is none.
     */
    public String getSendSequenceText() {

        String xpath = "SendSequence";

        String path = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node node = null;

        node = domNode.selectSingleNode(path);

        if (node == null)
            return null;

        String text = node.getText();

        return text;

    }

    public cnml.node.SendSequence createSendSequence() {

        Element element = (Element) domNode;

        Element child = element.addElement("SendSequence");

        IDom4jNodeObject nodeObject = new SendSequenceImpl();

        nodeObject.setDomNode(child);

        return (cnml.node.SendSequence) nodeObject;

    }

    /**
     * Text is added only when the argument is non-null, so a null argument leaves a new, empty
     * SendSequence.
     */
    public cnml.node.SendSequence createSendSequenceWithText(String sendSequence) {

        Element element = (Element) domNode;

        Element child = element.addElement("SendSequence");

        if (sendSequence != null) child.addText(String.valueOf(sendSequence) );

        IDom4jNodeObject nodeObject = new SendSequenceImpl();

        nodeObject.setDomNode(child);

        return (cnml.node.SendSequence) nodeObject;

    }

    /**
     * Edits the first existing SendSequence, or appends one when none exists. Repeated calls
     * therefore keep a single child rather than adding duplicates.
     */
    public void setSendSequenceText(String sendSequence) {

        org.dom4j.Node node = domNode.selectSingleNode("*[name()='SendSequence']");
        if (node== null){
            Element element = (Element) domNode;
            Element newElement = element.addElement("SendSequence");
            newElement.setText(sendSequence == null ? null : String.valueOf(sendSequence));
        }else
            node.setText(sendSequence == null ? null : String.valueOf(sendSequence));

    }

    public void removeSendSequence() {

        String xpath = "*[name()='SendSequence']";

        org.dom4j.Node node = domNode.selectSingleNode(xpath);

        if (node != null)
            node.detach();

    }

    /**
     * First SingleAddressList child by name(), or null when there is none.
     */
    public cnml.node.SingleAddressList getSingleAddressList() {

        String xpath = "*[name()='SingleAddressList']";

        org.dom4j.Node node = null;

        node = domNode.selectSingleNode(xpath);

        if (node == null)
            return null;

        IDom4jNodeObject nodeObject = new SingleAddressListImpl();

        nodeObject.setDomNode(node);

        return (cnml.node.SingleAddressList) nodeObject;

    }

    public cnml.node.SingleAddressList createSingleAddressList() {

        Element element = (Element) domNode;

        Element child = element.addElement("SingleAddressList");

        IDom4jNodeObject nodeObject = new SingleAddressListImpl();

        nodeObject.setDomNode(child);

        return (cnml.node.SingleAddressList) nodeObject;

    }

    public void removeSingleAddressList() {

        String xpath = "*[name()='SingleAddressList']";

        org.dom4j.Node node = domNode.selectSingleNode(xpath);

        if (node != null)
            node.detach();

    }

    /**
     * First GroupAddressList child by name(), or null when there is none.
     */
    public cnml.node.GroupAddressList getGroupAddressList() {

        String xpath = "*[name()='GroupAddressList']";

        org.dom4j.Node node = null;

        node = domNode.selectSingleNode(xpath);

        if (node == null)
            return null;

        IDom4jNodeObject nodeObject = new GroupAddressListImpl();

        nodeObject.setDomNode(node);

        return (cnml.node.GroupAddressList) nodeObject;

    }

    public cnml.node.GroupAddressList createGroupAddressList() {

        Element element = (Element) domNode;

        Element child = element.addElement("GroupAddressList");

        IDom4jNodeObject nodeObject = new GroupAddressListImpl();

        nodeObject.setDomNode(child);

        return (cnml.node.GroupAddressList) nodeObject;

    }

    public void removeGroupAddressList() {

        String xpath = "*[name()='GroupAddressList']";

        org.dom4j.Node node = domNode.selectSingleNode(xpath);

        if (node != null)
            node.detach();

    }

    /**
     * Binds the XinhuaProductType view if needed, then leaves the result and any checks to that
     * view's addNotes. The other add methods below follow the same pattern.
     */
    public cnml.node.Notes addNotes() {
        if (xinhuaProductType.getDomNode() == null) {
            xinhuaProductType.setDomNode(getDomNode());
        }
        return xinhuaProductType.addNotes();
    }

    public cnml.node.ProductName addProductName() {
        if (xinhuaProductType.getDomNode() == null) {
            xinhuaProductType.setDomNode(getDomNode());
        }
        return xinhuaProductType.addProductName();
    }

    public cnml.node.Columns addColumns() {
        if (xinhuaProductType.getDomNode() == null) {
            xinhuaProductType.setDomNode(getDomNode());
        }
        return xinhuaProductType.addColumns();
    }

    public cnml.node.SendSequence addSendSequence() {
        if (xinhuaProductType.getDomNode() == null) {
            xinhuaProductType.setDomNode(getDomNode());
        }
        return xinhuaProductType.addSendSequence();
    }

    public cnml.node.SingleAddressList addSingleAddressList() {
        if (xinhuaProductType.getDomNode() == null) {
            xinhuaProductType.setDomNode(getDomNode());
        }
        return xinhuaProductType.addSingleAddressList();
    }

    public cnml.node.GroupAddressList addGroupAddressList() {
        if (xinhuaProductType.getDomNode() == null) {
            xinhuaProductType.setDomNode(getDomNode());
        }
        return xinhuaProductType.addGroupAddressList();
    }

    // 0 for XinhuaProductType, 1 for ProductType, -1 when xsi:type is missing or unknown
    public int getType() {
        // The attribute is matched by its literal qualified name, so the prefix must be exactly
        // xsi. The value is compared ignoring case, so "producttype" still yields PRODUCTTYPE.
        String xpath = "@*[name()='xsi:type']";

        org.dom4j.Node node = null;

        node = domNode.selectSingleNode(xpath);

        if (node == null)
            return -1;

        String text = node.getText();

        if (text.equalsIgnoreCase("XinhuaProductType")) {
            return XINHUAPRODUCTTYPE;
        }

        if (text.equalsIgnoreCase("ProductType")) {
            return PRODUCTTYPE;
        }

        return -1;
    }
}
