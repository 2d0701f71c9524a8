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

public class ProcessRecordItemImpl implements ProcessRecordItem,IDom4jNodeObject {
    private org.dom4j.Node domNode;

    public ProcessRecordItemImpl() {
    }

    /**
     * IDom4jNodeObject getter 
     * @return org.dom4j.Node
     */
    public org.dom4j.Node getDomNode() {
        return domNode;
    }

    /**
     * IDom4jNodeObject setter 
     * @param domNode 
     */
    public void setDomNode(org.dom4j.Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Builds an XPath string literal for the value, using concat() when it
     * contains both kinds of quotes, so the value cannot alter the expression.
     */
    private static String toXPathLiteral(String value) {
        // A value without an apostrophe is wrapped in single quotes, so a value with double quotes
        // only still yields a valid literal.
        if (value.indexOf('\'') < 0) {
            return "'" + value + "'";
        }
        // Reached only when the value has an apostrophe; double quotes are used when it has none
        // of those.
        if (value.indexOf('"') < 0) {
            return "\"" + value + "\"";
        }
        // With both quote kinds present, split on the apostrophe and rejoin the pieces with a
        // double-quoted "'" inside concat(). For example, a'b"c gives concat('a', "'", 'b"c'). The
        // -1 limit keeps empty trailing pieces, so a leading or trailing apostrophe is not lost.
        String[] parts = value.split("'", -1);
        StringBuffer literal = new StringBuffer("concat(");
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                literal.append(", \"'\", ");
            }
            // No piece contains an apostrophe after the split, so single quotes always close it
            // correctly.
            literal.append("'").append(parts[i]).append("'");
        }
        literal.append(")");
        return literal.toString();
    }

    /**
     * Get one cnml node defined by ProcessRecord as root by nodeXPath 
     * @param nodeXPath path of node model as root
     * @return Object
     */
    public Object getNodeByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        // Substituting into a template that holds only the placeholder just yields the argument
        // itself; a null argument becomes the text "null".
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // Node lookups pass through buildStepLocalPath, while value lookups use buildLocalPath.
        // Each caller must keep the builder that matches its kind of result.
        String path = XPathBuilder.buildStepLocalPath(xpath);
        org.dom4j.Node node = domNode.selectSingleNode( path );
        if(node == null) {
            return null;
        }
        String name = null;
        name = node.getName();
        if(name == null) {
            return null;
        }
        IDom4jNodeObject object = null;
        try {
            // The wrapper class is found by reflection from the element name: an element named X
            // maps to cnml.node.XImpl. A missing class, a failed instantiation or a class that is
            // not an IDom4jNodeObject makes the method return null, not throw.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(node);
            return object;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Get cnml nodes defined by ProcessRecord as root by nodeXPath 
     * @param nodeXPath path of node model as root
     * @return List
     */
    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = domNode.selectNodes( path );
        if(nodeList == null) {
            return null;
        }
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject object = null;
            try {
                String name = null;
                name = oneNode.getName();
                // One failing node makes the whole call return null, not a partial list, so the
                // caller cannot tell "no match" apart from "one node could not be wrapped".
                if(name == null) {
                    return null;
                }
                // The same name-to-class rule as in getNodeByXPath, applied to each matched node
                // in document order.
                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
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
     * Get value of attribute or node content by nodeXPath
     * @param nodeXPath can select attribute or node contain text
     * @return String
     */
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode( path );
        if(node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * Get values of attributes or nodes content by nodeXPath
     * @param nodeXPath can select attributes or nodes contain text
     * @return List
     */
    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List nodeList = domNode.selectNodes( path );
        if(nodeList == null) {
            return null;
        }
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node oneNode = (Node) nodeList.get(i);
            try {
                String text = null;
                text = oneNode.getText();
                resultList.add(text);
            } catch (Exception ex) {
                // Any failure reading one node's text discards the values already collected and
                // returns null.
                return null;
            }
        }
        return resultList;
    }

    /**
     * getXPath
     * @return String
     */
    public String getXPath() {
        // Returns dom4j's unique path of the wrapped node, which is absolute from the document
        // root, not relative to this record.
        return domNode.getUniquePath();
    }

    /**
     * Set value of attribute or node content by nodeXPath
     * @param nodeXPath can select attribute or node contain text
     * @param text value to set to attribute or node content
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = domNode.selectSingleNode( path );
        if(node == null) {
            throw new NodeNotFoundException();
        }
        String name = null;
        // trim() runs before the null check, so a node with a null name throws
        // NullPointerException here, not NodeNotFoundException.
        name = node.getName().trim();
        if(name == null) {
            throw new NodeNotFoundException();
        }
        // These four element names store their text as a single CDATA section that replaces all
        // existing content. Every other node gets plain text, which dom4j escapes on output.
        if( name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent") ) {
            List contents = new ArrayList();
            CDATA cdata = DocumentHelper.createCDATA(text == null? null : String.valueOf(text) );
            contents.add(cdata);
            ((Element) node).setContent(contents);
        } else {
            node.setText(text);
        }
    }

    /**
     * asXML
     * @return String
     */
    public String asXML() {
        // "." selects the wrapped node itself, so this serializes the whole record element
        // including its children.
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode( path );
        if(node == null) {
            return null;
        }
        return node.asXML();
    }

    /**
     * Get attribute Did 
     * @return String
     */
    public String getDidAttr() {
        String xpath = "@Did";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode( path );
        if(node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * Set attribute Did 
     * @param Did 
     */
    public void setDidAttr(String Did) {
        // The wrapped node must be an Element; an attribute or text node here causes a
        // ClassCastException.
        Element element = (Element) domNode;
        // dom4j's addAttribute with a null value removes the attribute, so passing null clears
        // Did. The same holds for every attribute setter below.
        element.addAttribute("Did", Did == null ? null : String.valueOf(Did));
    }

    /**
     * Get attribute Eid 
     * @return String
     */
    public String getEidAttr() {
        String xpath = "@Eid";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode( path );
        if(node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * Set attribute Eid 
     * @param Eid 
     */
    public void setEidAttr(String Eid) {
        Element element = (Element) domNode;
        element.addAttribute("Eid", Eid == null ? null : String.valueOf(Eid));
    }

    /**
     * Get attribute SpecifiedBy 
     * @return String
     */
    public String getSpecifiedByAttr() {
        String xpath = "@SpecifiedBy";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode( path );
        if(node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * Set attribute SpecifiedBy 
     * @param SpecifiedBy 
     */
    public void setSpecifiedByAttr(String SpecifiedBy) {
        Element element = (Element) domNode;
        element.addAttribute("SpecifiedBy", SpecifiedBy == null ? null : String.valueOf(SpecifiedBy));
    }

    /**
     * Get attribute Importance 
     * @return String
     */
    public String getImportanceAttr() {
        String xpath = "@Importance";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode( path );
        if(node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * Set attribute Importance 
     * @param Importance 
     */
    public void setImportanceAttr(String Importance) {
        Element element = (Element) domNode;
        element.addAttribute("Importance", Importance == null ? null : String.valueOf(Importance));
    }

    /**
     * Get attribute Confidence 
     * @return String
     */
    public String getConfidenceAttr() {
        String xpath = "@Confidence";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode( path );
        if(node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * Set attribute Confidence 
     * @param Confidence 
     */
    public void setConfidenceAttr(String Confidence) {
        Element element = (Element) domNode;
        element.addAttribute("Confidence", Confidence == null ? null : String.valueOf(Confidence));
    }

    /**
     * Get attribute HowPresent 
     * @return String
     */
    public String getHowPresentAttr() {
        String xpath = "@HowPresent";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode( path );
        if(node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * Set attribute HowPresent 
     * @param HowPresent 
     */
    public void setHowPresentAttr(String HowPresent) {
        Element element = (Element) domNode;
        element.addAttribute("HowPresent", HowPresent == null ? null : String.valueOf(HowPresent));
    }

    /**
     * Get attribute DateTime 
     * @return String
     */
    public String getDateTimeAttr() {
        String xpath = "@DateTime";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode( path );
        if(node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * Set attribute DateTime 
     * @param DateTime 
     */
    public void setDateTimeAttr(String DateTime) {
        Element element = (Element) domNode;
        element.addAttribute("DateTime", DateTime == null ? null : String.valueOf(DateTime));
    }

    /**
     * Get child node Processor
     * @return Processor
     */
    public Processor getProcessor() {
        // Matching on name() compares the prefixed name as written. A Processor child in a
        // different namespace prefix would not be found.
        String xpath = "*[name()='Processor']";
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode( xpath );
        if(node == null) {
            return null;
        }
        IDom4jNodeObject object = new ProcessorImpl();
        object.setDomNode(node);
        return (Processor) object;
    }

    /**
     * Create a new child node Processor
     * @return Processor
     */
    public Processor createProcessor() {
        Element element = (Element) domNode;
        // This always appends a new Processor, even when one already exists. getProcessor then
        // returns only the first one in document order.
        Element child = element.addElement("Processor");
        IDom4jNodeObject object = new ProcessorImpl();
        object.setDomNode(child);
        return (Processor) object;
    }

    /**
     * Get child node Operation
     * @return Operation
     */
    public Operation getOperation() {
        String xpath = "*[name()='Operation']";
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode( xpath );
        if(node == null) {
            return null;
        }
        IDom4jNodeObject object = new OperationImpl();
        object.setDomNode(node);
        return (Operation) object;
    }

    /**
     * Create a new child node Operation
     * @return Operation
     */
    public Operation createOperation() {
        Element element = (Element) domNode;
        Element child = element.addElement("Operation");
        IDom4jNodeObject object = new OperationImpl();
        object.setDomNode(child);
        return (Operation) object;
    }

    /**
     * Add a Operation of SortingType
     * @return Operation
     */
    public Operation addOperationOfSortingType() {
        Element element = (Element) domNode;
        Element child = element.addElement("Operation");
        // The type attribute is written with a literal "xsi:" prefix. No namespace is declared
        // here, so the document must already bind xsi for the result to be valid.
        child.addAttribute("xsi:type","SortingType");
        IDom4jNodeObject object = new OperationImpl();
        object.setDomNode(child);
        return (Operation) object;
    }

    /**
     * Get child node DateTime
     * @return DateTime
     */
    public DateTime getDateTime() {
        String xpath = "*[name()='DateTime']";
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode( xpath );
        if(node == null) {
            return null;
        }
        IDom4jNodeObject object = new DateTimeImpl();
        object.setDomNode(node);
        return (DateTime) object;
    }

    /**
     * getDateTimeText
     * @return String
     */
    public String getDateTimeText() {
        String xpath = "DateTime";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode( path );
        if(node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * Create a new child node DateTime
     * @return DateTime
     */
    public DateTime createDateTime() {
        Element element = (Element) domNode;
        Element child = element.addElement("DateTime");
        IDom4jNodeObject object = new DateTimeImpl();
        object.setDomNode(child);
        return (DateTime) object;
    }

    /**
     * Create a new child node DateTime with value 
     * @param dateTime use this value as text
     * @return DateTime
     */
    public DateTime createDateTimeWithText(String dateTime) {
        Element element = (Element) domNode;
        Element child = element.addElement("DateTime");
        // A null dateTime adds no text, leaving an empty DateTime element.
        if(dateTime != null) child.addText(String.valueOf(dateTime));
        IDom4jNodeObject object = new DateTimeImpl();
        object.setDomNode(child);
        return (DateTime) object;
    }

    /**
     * setDateTimeText, creates the DateTime child node if it is missing
     * @param dateTime nodeValue 
     */
    public void setDateTimeText(String dateTime) {
        Node node = domNode.selectSingleNode("*[name()='DateTime']");
        if(node == null) {
            Element aElement = (Element) domNode;
            Element newElement = aElement.addElement("DateTime");
            // The child is created only when missing, so repeated calls update one DateTime node
            // and never add duplicates.
            newElement.setText(dateTime == null ? null : String.valueOf(dateTime));
        }
        else {
            node.setText(dateTime == null ? null : String.valueOf(dateTime));
        }
    }

    /**
     * Get childs node Property
     * @return Property list
     */
    public List getPropertyList() {
        String xpath = "*[name()='Property']";
        // Never returns null; with no Property children the result is an empty list.
        List nodeList = domNode.selectNodes( xpath );
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject object = new PropertyImpl();
            object.setDomNode(oneNode);
            resultList.add(object);
        }
        return resultList;
    }

    /**
     * getProperty with name 
     * @return Property
     */
    public Property getProperty(String NormalName) {
        String xpath = "Property[@NormalName=${normalName}]";
        // The name goes in as a quoted literal, never as raw text, so quotes in it cannot change
        // the predicate. A null name becomes the literal 'null' through String.valueOf.
        xpath = StringUtil.replace(xpath,"${normalName}",toXPathLiteral(String.valueOf(NormalName)));
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode( path );
        if(node == null) {
            return null;
        }
        IDom4jNodeObject object = new PropertyImpl();
        object.setDomNode(node);
        return (Property) object;
    }

    /**
     * getPropertyValue 
     * @return String
     */
    public String getPropertyValue(String NormalName) {
        // When several Property elements share the name, only the first one's Value is read.
        String xpath = "Property[@NormalName=${normalName}]/@Value";
        xpath = StringUtil.replace(xpath,"${normalName}",toXPathLiteral(String.valueOf(NormalName)));
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode( path );
        if(node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * Add a child node Property
     * @param NormalName attribute NormalName
     * @param Value attribute Value
     * @return Property
     */
    public Property addProperty(String NormalName, String Value) {
        Element element = (Element) domNode;
        Element child = element.addElement("Property");
        // No check for an existing Property of the same name is made, so duplicates can be added.
        // Lookups by name then see only the first one.
        child.addAttribute("NormalName",NormalName == null ? null : String.valueOf(NormalName));
        child.addAttribute("Value",Value == null ? null : String.valueOf(Value));
        IDom4jNodeObject object = new PropertyImpl();
        object.setDomNode(child);
        return (Property) object;
    }

    /**
     * Add a child node Property
     * @param NormalName attribute NormalName
     * @param Value attribute Value
     * @param HowPresent attribute HowPresent
     * @return Property
     */
    public Property addPropertyWithHowPresent(String NormalName, String Value, String HowPresent) {
        Element element = (Element) domNode;
        Element child = element.addElement("Property");
        child.addAttribute("NormalName",NormalName == null ? null : String.valueOf(NormalName));
        child.addAttribute("Value",Value == null ? null : String.valueOf(Value));
        child.addAttribute("HowPresent",HowPresent == null ? null : String.valueOf(HowPresent));
        IDom4jNodeObject object = new PropertyImpl();
        object.setDomNode(child);
        return (Property) object;
    }

    /**
     * setPropertyValue, does nothing if the Property is missing
     * @param NormalName attribute NormalName
     * @param Value attribute Value
     */
    public void setPropertyValue(String NormalName, String Value) {
        String xpath = "Property[@NormalName=${normalName}]/@Value";
        xpath = StringUtil.replace(xpath,"${normalName}",toXPathLiteral(String.valueOf(NormalName)));
        // The path is used without a local-path builder, unlike getPropertyValue. If the builder
        // alters paths, the two methods may match different nodes.
        org.dom4j.Node node = domNode.selectSingleNode(xpath);
        // A missing Property, or one without a Value attribute, is left as is; no node is created.
        if(node!=null){
            node.setText(Value == null ? null : String.valueOf(Value));
        }
    }

    /**
     * remove Property with name 
     */
    public void removeProperty(String NormalName) {
        String xpath = "Property[@NormalName=${normalName}]";
        xpath = StringUtil.replace(xpath,"${normalName}",toXPathLiteral(String.valueOf(NormalName)));
        List nodes = domNode.selectNodes(xpath);
        // Every Property with that name is detached, not just the first one. The list is a
        // snapshot from selectNodes, so detaching while iterating does not skip any entries.
        for (int i = 0; i < nodes.size(); i++) {
            org.dom4j.Node node = (Node) nodes.get(i);
            node.detach();
        }
    }

} // end of ProcessRecordItemImpl
