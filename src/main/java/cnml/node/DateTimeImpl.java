/*
 * Wraps one dom4j node as a date-time element and reads or writes it through XPath queries
 * relative to that node. setDomNode has to be called before any other method, because every query
 * and attribute call dereferences the held node. The generic XPath lookups turn each matched
 * element into a typed wrapper by loading the class cnml.node.<element name>Impl by reflection.
 * Three views (XinhuaMLDateTime, DatetimeMetaType, timePointType) share the same node, and getType
 * reads the xsi:type attribute to tell which of them the element declares.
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

public class DateTimeImpl
    implements DateTime, IDom4jNodeObject {
    /**
     * The element everything works on; it is null until setDomNode runs, and any query method
     * called before then throws NullPointerException when it dereferences it.
     */
    private org.dom4j.Node domNode;

    public org.dom4j.Node getDomNode() {
        return this.domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * The three views are created up front but get no node until their getter (or validateType)
     * first runs. After that they keep that node, so a later setDomNode on this object does not
     * rebind a view that was already bound.
     */
    XinhuaMLDateTimeImpl xinhuaMLDateTime = new XinhuaMLDateTimeImpl();
    DatetimeMetaTypeImpl datetimeMetaType = new DatetimeMetaTypeImpl();
    timePointTypeImpl timePointType = new timePointTypeImpl();

    public XinhuaMLDateTime getXinhuaMLDateTime() {
        if (this.xinhuaMLDateTime.getDomNode() == null) {
            this.xinhuaMLDateTime.setDomNode(this.getDomNode());
        }
        return this.xinhuaMLDateTime;
    }

    public DatetimeMetaType getDatetimeMetaType() {
        if (this.datetimeMetaType.getDomNode() == null) {
            this.datetimeMetaType.setDomNode(this.getDomNode());
        }
        return this.datetimeMetaType;
    }

    public timePointType gettimePointType() {
        if (this.timePointType.getDomNode() == null) {
            this.timePointType.setDomNode(this.getDomNode());
        }
        return this.timePointType;
    }

    /**
     * The argument is substituted into a placeholder template through String.valueOf, so a null
     * path becomes the text "null"; the result is then rewritten by
     * XPathBuilder.buildStepLocalPath before selection.
     */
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
        // A matched node without a name cannot be mapped to a wrapper class, so the lookup yields
        // null.
        if (name == null) {
            return null;
        }
        IDom4jNodeObject object = null;
        Class clazz;
        try {
            // wrap the node in the matching cnml.node.<Name>Impl class
            clazz = Class.forName("cnml.node." + name + "Impl");
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(node);
        }
        catch (Exception e) {
            // Any reflection failure gives null: no class for that name, no public no-arg
            // constructor, or a class that does not implement IDom4jNodeObject
            // (ClassCastException). For example, an element named Abstract needs
            // cnml.node.AbstractImpl.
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
        // The conversion is all or nothing: if any matched node has no name or its class cannot be
        // instantiated, the whole call returns null and the wrappers built so far are dropped. A
        // path that matches nothing gives an empty list.
        for (int index = 0; index < nodes.size(); index++) {
            Node oneNode = (Node) nodes.get(index);
            IDom4jNodeObject object = null;
            Class clazz;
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
        // Uses buildLocalPath rather than the step variant and returns only the node's text, so
        // the path may end at an attribute as well as an element.
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                                   String.valueOf(nodeXPath));
        xpath = XPathBuilder.buildLocalPath(xpath);
        List nodes = this.domNode.selectNodes(xpath);
        if (nodes == null) {
            return null;
        }
        // Collects the text of each match in document order; nothing is wrapped, so unnamed nodes
        // are accepted here, unlike in getNodesByXPath.
        List result = new ArrayList();
        for (int index = 0; index < nodes.size(); index++) {
            Node oneNode = (Node) nodes.get(index);
            try {
                String text = null;
                text = oneNode.getText();
                result.add(text);
            }
            catch (Exception e) {
                return null;
            }
        }
        return result;
    }

    public String getXPath() {
        // dom4j builds an absolute path from the document root, adding positional predicates where
        // siblings share a name, so the result points back to this exact element.
        return this.domNode.getUniquePath();
    }

    public void setValueByXPath(String nodeXPath, String text) throws
        CNMLException {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                                   String.valueOf(nodeXPath));
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            // An unmatched path throws rather than creating the node, so this method cannot add
            // missing elements.
            throw new NodeNotFoundException();
        }
        String name = null;
        name = node.getName().trim();
        if (name == null) {
            throw new NodeNotFoundException();
        }
        // These four element names store their value as a single CDATA section that replaces all
        // existing children; the test is exact and case-sensitive after trimming. The cast assumes
        // the match is an element, so an attribute with one of these names would fail with
        // ClassCastException. Any other match takes the text through setText.
        if (name.equals("Abstract") || name.equals("Comment") ||
            name.equals("DataContent") || name.equals("LogContent")) {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA( (text == null) ?
                (null) :
                (String.valueOf(text)));
            contents.add(contentNode);
            ( (Element)node).setContent(contents);
        }
        else {
            node.setText(text);
        }
    }

    public String asXML() {
        String xpath = ".";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        // The serialized form includes the element's own start and end tags; getXML and getXMLText
        // start from this same string.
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
        // Selects "." without buildLocalPath, unlike getText, so it acts on the held element
        // itself.
        Node node = this.domNode.selectSingleNode(xpath);
        if (node != null) {
            node.setText( (_text == null) ? (null) : (String.valueOf(_text)));
        }
    }

    public boolean hasCDATA() throws CNMLException {
        // The cast requires the held node to be an Element; only its direct children are scanned,
        // so a CDATA section nested inside a child element is not seen.
        Element element = (Element) this.domNode;
        List contents = element.content();
        for (int i = 0; i < contents.size(); i++) {
            Node node = (Node) contents.get(i);
            // Type 4 is the DOM node-type code for a CDATA section.
            if (node.getNodeType() == 4) {
                return true;
            }
        }
        return false;
    }

    public String getXML() {
        String xpath = ".";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String xml = node.asXML();
        return StringUtil.removeOutsideTag(xml);
    }

    public String getXMLText() {
        String xpath = ".";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String xml = node.asXML();
        return StringUtil.filterAllTag(xml);
    }

    public void setContentCDATA(String content) {
        // Discards every existing child (text, elements, CDATA) and leaves exactly one CDATA
        // section holding the content; attributes are not part of the content list and stay
        // unchanged.
        List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA( (content == null) ?
            (null) : (String.valueOf(content)));
        contents.add(contentNode);
        ( (Element) this.domNode).setContent(contents);
    }

    public void setContentHTML(String domXML) throws CNMLException {
        List contents = new ArrayList();
        Document doc = null;
        try {
            SAXReader reader = new SAXReader();
            // External general and parameter entities and external DTD loading are switched off,
            // so the parse works only from the given string and resolves no outside resources.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A null argument makes the StringReader constructor throw NullPointerException, which
            // the catch turns into the same CNMLException as malformed XML.
            doc = reader.read(new StringReader( (domXML == null) ? (null) :
                                                (String.valueOf(domXML))));
        }
        catch (Exception e) {
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // Only the parsed root element becomes the new content, replacing all existing children;
        // comments or processing instructions outside the root are dropped.
        Node contentNode = doc.getRootElement();
        contents.add(contentNode);
        ( (Element) this.domNode).setContent(contents);
    }

    public String getDidAttr() {
        // Returns null when the attribute is absent; every attribute getter below follows this
        // shape. Attribute names are case-sensitive, so "Did" and "Eid" here are different
        // attributes from lowercase ones.
        String xpath = "@Did";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setDidAttr(String Did) {
        Element element = (Element) this.domNode;
        // addAttribute replaces any existing value of the same name, and a null value removes the
        // attribute instead of writing an empty one; every setter below follows this pattern and
        // casts the held node to Element.
        element.addAttribute("Did", (Did == null) ? (null) : (String.valueOf(Did)));
    }

    public String getEidAttr() {
        String xpath = "@Eid";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setEidAttr(String Eid) {
        Element element = (Element) this.domNode;
        element.addAttribute("Eid", (Eid == null) ? (null) : (String.valueOf(Eid)));
    }

    public String getNormalNameAttr() {
        String xpath = "@NormalName";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setNormalNameAttr(String NormalName) {
        Element element = (Element) this.domNode;
        element.addAttribute("NormalName",
                             (NormalName == null) ? (null) :
                             (String.valueOf(NormalName)));
    }

    public String getGlossaryAttr() {
        String xpath = "@Glossary";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setGlossaryAttr(String Glossary) {
        Element element = (Element) this.domNode;
        element.addAttribute("Glossary",
                             (Glossary == null) ? (null) :
                             (String.valueOf(Glossary)));
    }

    public String getSchemeAttr() {
        String xpath = "@Scheme";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setSchemeAttr(String Scheme) {
        Element element = (Element) this.domNode;
        element.addAttribute("Scheme",
                             (Scheme == null) ? (null) :
                             (String.valueOf(Scheme)));
    }

    public String getSpecifiedByAttr() {
        String xpath = "@SpecifiedBy";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setSpecifiedByAttr(String SpecifiedBy) {
        Element element = (Element) this.domNode;
        element.addAttribute("SpecifiedBy",
                             (SpecifiedBy == null) ? (null) :
                             (String.valueOf(SpecifiedBy)));
    }

    public String getImportanceAttr() {
        String xpath = "@Importance";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setImportanceAttr(String Importance) {
        Element element = (Element) this.domNode;
        element.addAttribute("Importance",
                             (Importance == null) ? (null) :
                             (String.valueOf(Importance)));
    }

    public String getConfidenceAttr() {
        String xpath = "@Confidence";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setConfidenceAttr(String Confidence) {
        Element element = (Element) this.domNode;
        element.addAttribute("Confidence",
                             (Confidence == null) ? (null) :
                             (String.valueOf(Confidence)));
    }

    public String getHowPresentAttr() {
        String xpath = "@HowPresent";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setHowPresentAttr(String HowPresent) {
        Element element = (Element) this.domNode;
        element.addAttribute("HowPresent",
                             (HowPresent == null) ? (null) :
                             (String.valueOf(HowPresent)));
    }

    public String getDateTimeAttr() {
        String xpath = "@DateTime";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setDateTimeAttr(String DateTime) {
        Element element = (Element) this.domNode;
        element.addAttribute("DateTime",
                             (DateTime == null) ? (null) :
                             (String.valueOf(DateTime)));
    }

    public String getIdAttr() {
        // This accessor and getKindAttr use lowercase names, unlike the capitalized ones above,
        // and match the names DateTimeTypeImpl reads for id and kind.
        String xpath = "@id";
        xpath = XPathBuilder.buildLocalPath(xpath);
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

    public String getKindAttr() {
        String xpath = "@kind";
        xpath = XPathBuilder.buildLocalPath(xpath);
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
        element.addAttribute("kind", (kind == null) ? (null) : (String.valueOf(kind)));
    }

    public boolean validateType() {
        // Always checks against the XinhuaMLDateTime view, whatever xsi:type the element declares,
        // binding that view to this node first if it has none yet.
        if (this.xinhuaMLDateTime.getDomNode() == null) {
            this.xinhuaMLDateTime.setDomNode(this.getDomNode());
        }
        return this.xinhuaMLDateTime.validateType();
    }

    // 0 = XinhuaMLDateTime, 1 = DatetimeMetaType, 2 = timePointType, -1 = none/unknown
    public int getType() {
        // Matches an attribute whose qualified name is literally xsi:type, so the prefix must be
        // xsi. Values are compared ignoring case, so "timepointtype" returns the same code as
        // "timePointType". The constants come from an implemented interface.
        String xpath = "@*[name()='xsi:type']";
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return -1;
        }
        String text = node.getText();
        if (text.equalsIgnoreCase("XinhuaMLDateTime")) {
            return XINHUAMLDATETIME;
        }
        if (text.equalsIgnoreCase("DatetimeMetaType")) {
            return DATETIMEMETATYPE;
        }
        if (text.equalsIgnoreCase("timePointType")) {
            return TIMEPOINTTYPE;
        }
        return -1;
    }
}
