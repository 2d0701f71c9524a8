/*
 * Implements DateTimeType on top of timePointTypeImpl, reading and writing one dom4j element
 * through XPath queries relative to it. The node given to setDomNode is stored in a field declared
 * here, and every method of this class queries that field, so setDomNode has to run first. The
 * generic lookups wrap matched elements in cnml.node.<name>Impl classes found by reflection.
 * validateType checks the element text against a date-time pattern.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.dom4j.Element;
import org.dom4j.Node;

public class DateTimeTypeImpl
    extends timePointTypeImpl implements DateTimeType, IDom4jNodeObject {
    /**
     * A field separate from any node field in timePointTypeImpl; the getter and setter below
     * override the inherited pair.
     */
    private org.dom4j.Node domNode;

    public org.dom4j.Node getDomNode() {
        return this.domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    public String getIdAttr() {
        // Unlike DateTimeImpl, the attribute paths here are used as given, without XPathBuilder.
        String xpath = "@id";
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setIdAttr(String id) {
        Element element = (Element) this.domNode;
        element.addAttribute("id", (id == null) ? (null) : (String.valueOf(id)));
    }

    public String getEidAttr() {
        // The attribute is read in lowercase here, so it is a different attribute from the "Eid"
        // that DateTimeImpl uses.
        String xpath = "@eid";
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setEidAttr(String eid) {
        Element element = (Element) this.domNode;
        // A null value removes the attribute; a non-null value replaces any existing one.
        element.addAttribute("eid",
                             (eid == null) ? (null) : (String.valueOf(eid)));
    }

    public String getKindAttr() {
        String xpath = "@kind";
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setKindAttr(String kind) {
        Element element = (Element) this.domNode;
        element.addAttribute("kind",
                             (kind == null) ? (null) : (String.valueOf(kind)));
    }

    public Object getNodeByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                                   String.valueOf(nodeXPath));
        xpath = XPathBuilder.buildStepLocalPath(xpath);
        Node node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String name = null;
        name = node.getName();
        if (name == null) {
            return null;
        }
        IDom4jNodeObject object = null;
        Class clazz;
        try {
            // A match named X becomes a new cnml.node.XImpl bound to that node; a missing class, a
            // constructor failure or a failed cast makes the method return null.
            clazz = Class.forName("cnml.node." + name + "Impl");
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(node);
        }
        catch (Exception e) {
            return null;
        }
        return object;
    }

    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                                   String.valueOf(nodeXPath));
        xpath = XPathBuilder.buildStepLocalPath(xpath);
        List nodes = this.domNode.selectNodes(xpath);
        if (nodes == null) {
            return null;
        }
        List result = new ArrayList();
        for (int index = 0; index < nodes.size(); index++) {
            Node oneNode = (Node) nodes.get(index);
            IDom4jNodeObject object = null;
            Class clazz;
            // One node whose name is null or whose class fails to load makes the whole result
            // null; a path that matches nothing gives an empty list.
            try {
                String name = null;
                name = oneNode.getName();
                if (name == null) {
                    return null;
                }
                clazz = Class.forName("cnml.node." + name + "Impl");
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
                result.add(object);
            }
            catch (Exception e) {
                return null;
            }
        }
        return result;
    }

    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                                   String.valueOf(nodeXPath));
        // buildLocalPath, not the step variant, so the path can address attributes, and only the
        // text is returned.
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public String asXML() {
        String xpath = ".";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        return node.asXML();
    }

    public String getText() {
        String xpath = ".";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setText(String _text) {
        String xpath = ".";
        // "." is selected without buildLocalPath, unlike getText, so this always acts on the held
        // element.
        Node node = this.domNode.selectSingleNode(xpath);
        if (node != null) {
            node.setText( (_text == null) ? (null) : (String.valueOf(_text)));
        }
    }

    public boolean validateType() {
        String text = this.getText();
        // A missing node counts as invalid, but empty text counts as valid.
        if (text == null) {
            return false;
        }
        // Every part is optional and they must appear in this order: a signed digit run with
        // optional -dd and -dd groups; a T with two-digit hours plus optional :mm, :ss and
        // :digits; F followed by digits; then Z or a ±hh:mm offset. Pattern.matches needs the
        // whole text to fit, so "T10:30Z" passes while "10:30" fails for lack of the T.
        String pattern = "(\\-?\\d+(\\-\\d{2}(\\-\\d{2})?)?)?(T\\d{2}(:\\d{2}(:\\d{2}(:\\d+)?)?)?)?(F\\d+)?(Z|((\\-|\\+)\\d{2}:\\d{2}))?";
        boolean result;
        if (pattern.equals("") || text.equals("")) {
            result = true;
        }
        else {
            result = Pattern.matches(pattern, text);
        }
        return result;
    }
}
