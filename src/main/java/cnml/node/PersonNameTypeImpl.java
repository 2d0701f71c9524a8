/*
 * Wraps a dom4j element, exposing its dateFrom, dateTo, kind and xml:lang attributes and its
 * NameTitle, FullName, GivenName, FamilyName and Numeration child elements as typed wrapper
 * objects. The node is supplied through setDomNode, and every other method reads or edits it
 * directly, so it must be set first and all changes land in the live tree. Child accessors select
 * elements by qualified name and turn a zero-based index into a one-based XPath position. The
 * generic XPath methods instead pick a wrapper class by reflection from the matched node's name.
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
 * <p>
 * Description: PersonNameType Class
 * </p>
 * 
 */

public class PersonNameTypeImpl implements PersonNameType, IDom4jNodeObject {   

    /**
     * The wrapped node, shared by every accessor. It stays null until setDomNode runs, so any
     * other call made before then throws NullPointerException. Setters and add methods cast it to
     * Element.
     */
    private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    /**
     * Binds this wrapper to an existing node by keeping the reference. The wrapper-producing
     * methods in this class call it right after construction.
     */
    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Reads the attribute through a relative XPath step on the wrapped node. A missing attribute
     * gives null.
     */
    public String getDateFromAttr() {

        String xpath = "@dateFrom";
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setDateFromAttr(String dateFrom) {
        // The cast throws ClassCastException if the wrapped node is not an element. dom4j's
        // addAttribute replaces an existing attribute of the same name, and a null value removes
        // it, so passing null clears dateFrom.
        Element element = (Element) domNode;
        element.addAttribute("dateFrom", dateFrom == null ? null
                : String.valueOf(dateFrom));
    }

    public String getDateToAttr() {

        String xpath = "@dateTo";
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * Follows the same replace-or-remove rule as setDateFromAttr.
     */
    public void setDateToAttr(String dateTo) {
        Element element = (Element) domNode;
        element.addAttribute("dateTo", dateTo == null ? null : String
                .valueOf(dateTo));
    }

    /**
     * As with the date getters, null means the attribute is absent.
     */
    public String getKindAttr() {

        String xpath = "@kind";
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setKindAttr(String kind) {
        Element element = (Element) domNode;
        element.addAttribute("kind", kind == null ? null : String.valueOf(kind));
    }

    public String getLangAttr() {

        // Matches by qualified name, so both a parsed xml:lang and one added by setLangAttr are found.
        String xpath = "@*[name()='xml:lang']";
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setLangAttr(String lang) {
        // The prefixed step finds an existing xml:lang, whose value is then overwritten in place.
        // Only when none is found is a new attribute added under the qualified name xml:lang;
        // getLangAttr matches either kind by name().
        Node node = domNode.selectSingleNode("@xml:lang");
        if (node == null) {
            Element element = (Element) domNode;
            element.addAttribute("xml:lang", lang == null ? null : String
                    .valueOf(lang));
        } else {
            node.setText(lang == null ? null : String.valueOf(lang));
        }
    }

    /**
     * Substituting the argument into the placeholder template leaves the path equal to
     * String.valueOf(nodeXPath), so a null argument becomes the text "null". The path is then
     * passed through XPathBuilder.buildStepLocalPath before the first match is selected.
     */
    public Object getNodeByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);

        Node node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

        String nodeName = null;
        nodeName = node.getName();
        if (nodeName == null) {
            return null;
        }
        IDom4jNodeObject nodeObject = null;
        try {
            // The wrapper class is chosen from the matched node's name: a GivenName element yields
            // cnml.node.GivenNameImpl, built through its no-argument constructor. A node with no
            // name, a missing class, a class that is not an IDom4jNodeObject or a failed
            // construction each give null.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
                    nodeName).append("Impl").toString());
            nodeObject = (IDom4jNodeObject) clazz.newInstance();
            nodeObject.setDomNode(node);
            return nodeObject;
        } catch (Exception e) {
            return null;
        }
    }

    public List getNodesByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);

        // Prepares the path the same way as getNodeByXPath but wraps every match. An empty
        // selection gives an empty list.
        List nodes = domNode.selectNodes(path);
        if (nodes == null) {
            return null;
        }

        List result = new ArrayList();
        for (int i = 0; (i < nodes.size()); i++) {
            Node oneNode = (Node) nodes.get(i);
            IDom4jNodeObject nodeObject = null;
            try {
                String nodeName = null;
                nodeName = oneNode.getName();
                if (nodeName == null) {
                    // A single node that cannot be wrapped discards the whole result: the method
                    // returns null instead of a partial list, even after earlier matches were
                    // wrapped.
                    return null;
                }
                Class clazz = Class.forName(new StringBuffer("cnml.node.")
                        .append(nodeName).append("Impl").toString());
                nodeObject = (IDom4jNodeObject) clazz.newInstance();
                nodeObject.setDomNode(oneNode);
                result.add(nodeObject);
            } catch (Exception e) {
                return null;
            }
        }
        return result;
    }

    public String getValueByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));
        // Uses buildLocalPath, not the step variant used by the two wrapper-returning methods. It
        // returns the text of the first matching node, or null when nothing matches.
        String path = XPathBuilder.buildLocalPath(xpath);

        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public String asXML() {

        // The self path is routed through buildLocalPath like the other lookups. asXML then
        // serializes the selected node together with its children.
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

        return node.asXML();
    }

    public List getNameTitleList() {

        // Matches child elements whose qualified name is exactly NameTitle, in document order, so
        // a prefixed name such as a:NameTitle is left out. Each result wraps the live node, so
        // edits made through it change this tree. No match gives an empty list.
        String xpath = "*[name()='NameTitle']";
        List nodes = domNode.selectNodes(xpath);

        List result = new ArrayList();
        for (int i = 0; i < nodes.size(); i++) {
            Node oneNode = (Node) nodes.get(i);
            IDom4jNodeObject nodeObject = new NameTitleImpl();
            nodeObject.setDomNode(oneNode);
            result.add(nodeObject);
        }
        return result;
    }

    public NameTitle getNameTitle(int index) {

        // Converts the zero-based index into XPath's one-based position: index 2 becomes [2+1],
        // the third NameTitle child. A negative index, or one at or past the count, matches
        // nothing and returns null.
        String xpath = "*[name()='NameTitle'][${index}+1]";

        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }

        IDom4jNodeObject nodeObject = new NameTitleImpl();
        nodeObject.setDomNode(node);
        return (NameTitle) nodeObject;
    }

    /**
     * Detaches the element at the same zero-based position that getNameTitle uses, and ignores an
     * out-of-range index. Later NameTitle children each move down one index, and a wrapper already
     * holding the removed node keeps pointing at the detached element.
     */
    public void removeNameTitle(int index) {

        String xpath = "*[name()='NameTitle'][${index}+1]";

        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }

    public NameTitle addNameTitle() {

        // addElement appends the new empty child after all existing children. With three NameTitle
        // children, for example, the new one is reachable as getNameTitle(3).
        Element element = (Element) domNode;
        Element child = element.addElement("NameTitle");

        IDom4jNodeObject nodeObject = new NameTitleImpl();
        nodeObject.setDomNode(child);
        return (NameTitle) nodeObject;
    }

    public NameTitle addNameTitleOfNameComponentType() {

        Element element = (Element) domNode;
        Element child = element.addElement("NameTitle");
        // Differs from addNameTitle only by this xsi:type attribute. The returned wrapper is still
        // a NameTitleImpl.
        child.addAttribute("xsi:type", "NameComponentType");

        IDom4jNodeObject nodeObject = new NameTitleImpl();
        nodeObject.setDomNode(child);
        return (NameTitle) nodeObject;
    }

    public NameTitle addNameTitleOfLocalStringMetaType() {

        Element element = (Element) domNode;
        Element child = element.addElement("NameTitle");
        child.addAttribute("xsi:type", "LocalStringMetaType");

        IDom4jNodeObject nodeObject = new NameTitleImpl();
        nodeObject.setDomNode(child);
        return (NameTitle) nodeObject;
    }

    /**
     * Uses the same selection and wrapping scheme as getNameTitleList, producing FullNameImpl
     * wrappers.
     */
    public List getFullNameList() {

        String xpath = "*[name()='FullName']";
        List nodes = domNode.selectNodes(xpath);

        List result = new ArrayList();
        for (int i = 0; i < nodes.size(); i++) {
            Node oneNode = (Node) nodes.get(i);
            IDom4jNodeObject nodeObject = new FullNameImpl();
            nodeObject.setDomNode(oneNode);
            result.add(nodeObject);
        }
        return result;
    }

    public FullName getFullName(int index) {

        // Index 0 becomes [0+1], the first FullName child. A miss returns null.
        String xpath = "*[name()='FullName'][${index}+1]";

        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }

        IDom4jNodeObject nodeObject = new FullNameImpl();
        nodeObject.setDomNode(node);
        return (FullName) nodeObject;
    }

    public void removeFullName(int index) {

        String xpath = "*[name()='FullName'][${index}+1]";

        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        // Removing an entry shifts every later FullName index down by one.
        Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }

    public FullName addFullName() {

        Element element = (Element) domNode;
        Element child = element.addElement("FullName");

        IDom4jNodeObject nodeObject = new FullNameImpl();
        nodeObject.setDomNode(child);
        return (FullName) nodeObject;
    }

    public FullName addFullNameOfNameComponentType() {

        Element element = (Element) domNode;
        Element child = element.addElement("FullName");
        // The attribute is written under the literal qualified name xsi:type. The
        // LocalStringMetaType variant below differs only in the value.
        child.addAttribute("xsi:type", "NameComponentType");

        IDom4jNodeObject nodeObject = new FullNameImpl();
        nodeObject.setDomNode(child);
        return (FullName) nodeObject;
    }

    public FullName addFullNameOfLocalStringMetaType() {

        Element element = (Element) domNode;
        Element child = element.addElement("FullName");
        child.addAttribute("xsi:type", "LocalStringMetaType");

        IDom4jNodeObject nodeObject = new FullNameImpl();
        nodeObject.setDomNode(child);
        return (FullName) nodeObject;
    }

    /**
     * Returns new GivenNameImpl wrappers over the live GivenName children, in document order.
     */
    public List getGivenNameList() {

        String xpath = "*[name()='GivenName']";
        List nodes = domNode.selectNodes(xpath);

        List result = new ArrayList();
        for (int i = 0; i < nodes.size(); i++) {
            Node oneNode = (Node) nodes.get(i);
            IDom4jNodeObject nodeObject = new GivenNameImpl();
            nodeObject.setDomNode(oneNode);
            result.add(nodeObject);
        }
        return result;
    }

    public GivenName getGivenName(int index) {

        // Uses the same zero-based to one-based mapping as the other indexed getters.
        String xpath = "*[name()='GivenName'][${index}+1]";

        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }

        IDom4jNodeObject nodeObject = new GivenNameImpl();
        nodeObject.setDomNode(node);
        return (GivenName) nodeObject;
    }

    public void removeGivenName(int index) {

        String xpath = "*[name()='GivenName'][${index}+1]";

        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }

    public GivenName addGivenName() {

        Element element = (Element) domNode;
        Element child = element.addElement("GivenName");

        IDom4jNodeObject nodeObject = new GivenNameImpl();
        nodeObject.setDomNode(child);
        return (GivenName) nodeObject;
    }

    public GivenName addGivenNameOfNameComponentType() {

        Element element = (Element) domNode;
        Element child = element.addElement("GivenName");
        child.addAttribute("xsi:type", "NameComponentType");

        IDom4jNodeObject nodeObject = new GivenNameImpl();
        nodeObject.setDomNode(child);
        return (GivenName) nodeObject;
    }

    public GivenName addGivenNameOfLocalStringMetaType() {

        Element element = (Element) domNode;
        Element child = element.addElement("GivenName");
        child.addAttribute("xsi:type", "LocalStringMetaType");

        IDom4jNodeObject nodeObject = new GivenNameImpl();
        nodeObject.setDomNode(child);
        return (GivenName) nodeObject;
    }

    public List getFamilyNameList() {

        String xpath = "*[name()='FamilyName']";
        List nodes = domNode.selectNodes(xpath);

        List result = new ArrayList();
        for (int i = 0; i < nodes.size(); i++) {
            Node oneNode = (Node) nodes.get(i);
            IDom4jNodeObject nodeObject = new FamilyNameImpl();
            nodeObject.setDomNode(oneNode);
            result.add(nodeObject);
        }
        return result;
    }

    public FamilyName getFamilyName(int index) {

        String xpath = "*[name()='FamilyName'][${index}+1]";

        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }

        IDom4jNodeObject nodeObject = new FamilyNameImpl();
        nodeObject.setDomNode(node);
        return (FamilyName) nodeObject;
    }

    /**
     * Removal shifts indices just as removeNameTitle does, so deleting several entries by index is
     * done from the highest index to the lowest.
     */
    public void removeFamilyName(int index) {

        String xpath = "*[name()='FamilyName'][${index}+1]";

        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }

    /**
     * Appends the new FamilyName after all existing children, making it the last FamilyName.
     */
    public FamilyName addFamilyName() {

        Element element = (Element) domNode;
        Element child = element.addElement("FamilyName");

        IDom4jNodeObject nodeObject = new FamilyNameImpl();
        nodeObject.setDomNode(child);
        return (FamilyName) nodeObject;
    }

    public FamilyName addFamilyNameOfNameComponentType() {

        Element element = (Element) domNode;
        Element child = element.addElement("FamilyName");
        child.addAttribute("xsi:type", "NameComponentType");

        IDom4jNodeObject nodeObject = new FamilyNameImpl();
        nodeObject.setDomNode(child);
        return (FamilyName) nodeObject;
    }

    public FamilyName addFamilyNameOfLocalStringMetaType() {

        Element element = (Element) domNode;
        Element child = element.addElement("FamilyName");
        child.addAttribute("xsi:type", "LocalStringMetaType");

        IDom4jNodeObject nodeObject = new FamilyNameImpl();
        nodeObject.setDomNode(child);
        return (FamilyName) nodeObject;
    }

    /**
     * Returns new NumerationImpl wrappers over the live Numeration children, in document order.
     */
    public List getNumerationList() {

        String xpath = "*[name()='Numeration']";
        List nodes = domNode.selectNodes(xpath);

        List result = new ArrayList();
        for (int i = 0; i < nodes.size(); i++) {
            Node oneNode = (Node) nodes.get(i);
            IDom4jNodeObject nodeObject = new NumerationImpl();
            nodeObject.setDomNode(oneNode);
            result.add(nodeObject);
        }
        return result;
    }

    public Numeration getNumeration(int index) {

        String xpath = "*[name()='Numeration'][${index}+1]";

        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }

        IDom4jNodeObject nodeObject = new NumerationImpl();
        nodeObject.setDomNode(node);
        return (Numeration) nodeObject;
    }

    public void removeNumeration(int index) {

        String xpath = "*[name()='Numeration'][${index}+1]";

        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }

    /**
     * Numeration has no xsi:type variant in this class, so this plain add is the only way here to
     * append one.
     */
    public Numeration addNumeration() {

        Element element = (Element) domNode;
        Element child = element.addElement("Numeration");

        IDom4jNodeObject nodeObject = new NumerationImpl();
        nodeObject.setDomNode(child);
        return (Numeration) nodeObject;
    }

}
