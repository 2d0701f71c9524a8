package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import org.dom4j.Node;

/**
 * The java encapsulation for CNML node: Size
 */

public class SizeImpl implements Size, IDom4jNodeObject {
    private Node domNode;

    public org.dom4j.Node getDomNode() {
        return domNode;
    }

    public void setDomNode(org.dom4j.Node domNode) {
        this.domNode = domNode;
    }

    /**
     * These three views are created empty and bound lazily to this node's DOM node the first time
     * they are requested.
     */
    TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl();
    TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
    BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();


    /**
     * Get the TopicUseMetaType view of this Size node.
     *
     * @return the TopicUseMetaType.
     */
    public TopicUseMetaType getTopicUseMetaType() {
        // Binding happens only once. If setDomNode is called later on this object, a view already
        // handed out still points at the old node.
        if (topicUseMetaType.getDomNode() == null) {
            topicUseMetaType.setDomNode(this.getDomNode());
        }
        return topicUseMetaType;
    }

    /**
     * Get the TopicUseType view of this Size node.
     *
     * @return the TopicUseType.
     */
    public TopicUseType getTopicUseType() {
        if (topicUseType.getDomNode() == null) {
            topicUseType.setDomNode(this.getDomNode());
        }
        return topicUseType;
    }

    /**
     * Get the BaseTopicType view of this Size node.
     *
     * @return the BaseTopicType.
     */
    public BaseTopicType getBaseTopicType() {
        if (baseTopicType.getDomNode() == null) {
            baseTopicType.setDomNode(this.getDomNode());
        }
        return baseTopicType;
    }

    /**
     * Get any node by any XPath.
     * <p>
     * return the first node which is located in any XPath relative to this node,
     * if the node is exist and the node has binded one of CNML Java Interface;
     * otherwise return nothing, null.
     * </p>
     *
     * @param nodeXPath the location path of the node
     * @return the node object or null
     */
    public Object getNodeByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String localPath = XPathBuilder.buildStepLocalPath(xpath);

        org.dom4j.Node aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }

        String nodeName = null;
        nodeName = aNode.getName();
        if (nodeName == null) {
            return null;
        }

        //find class
        IDom4jNodeObject object = null;
        try {
            // The wrapper class is found by naming convention: an element named "Name" maps to
            // cnml.node.NameImpl. A prefixed name such as "cnml:Name" or an element with no
            // matching class fails here, and the catch turns that into a null result.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(aNode);
            return object;

        } catch (Exception e) {
            // Every failure in lookup, instantiation or cast ends up as null, so callers cannot
            // tell a missing class from an element that was never found.
            return null;

        }

    }

    /**
     * Get any nodes by any XPath.
     * <p>
     * Return a list of nodes, which is located by the XPath relative to this node;
     * If any of the nodes has no CNML Java Interface bound, return null.
     * </p>
     *
     * @param nodeXPath the location path of the nodes
     * @return a list of Node objects or null.
     */
    public java.util.List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String localPath = XPathBuilder.buildStepLocalPath(xpath);

        // Uses the step form of the path, as getNodeByXPath does, while the value methods use
        // buildLocalPath. Keep the two forms apart when changing either.
        java.util.List nodeList = domNode.selectNodes(localPath);
        if (nodeList == null) {
            return null;
        }
        java.util.List resultList = new java.util.ArrayList();

        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
            IDom4jNodeObject object = null;
            try {
                String nodeName = null;
                nodeName = oneNode.getName();
                if (nodeName == null) {
                    // One unnamed node makes the whole result null, and any nodes already wrapped
                    // are thrown away.
                    return null;
                }

                //find class
                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            } catch (Exception e) {
                // One node without a matching wrapper class fails the whole call: the result is
                // null, not a partial list.
                return null;

            }

        }
        return resultList;
    }

    /**
     * Get the text of any descendant leaf Node by any XPath.
     * <p>
     * Return the text of the first node, which is located in the XPath relative to this node.
     * If there is no such node, return nothing, null.
     * </p>
     *
     * @param nodeXPath the XPath of descendant leaf Node,
     * relative to the node;
     * @return the text of it.
     */
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        String text = aNode.getText();
        return text;
    }

    /**
     * Get a list of texts of any descendant leaf Node by any XPath.
     * <p>
     * Return a list of texts of the nodes, which are located in the XPath relative to this node.
     * </p>
     *
     * @param nodeXPath the XPath of descendant leaf Node,
     * relative to the node;
     * @return the list of texts.
     */
    public java.util.List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String localPath = XPathBuilder.buildLocalPath(xpath);

        java.util.List nodeList = domNode.selectNodes(localPath);
        if (nodeList == null) {
            return null;
        }
        java.util.List resultList = new java.util.ArrayList();

        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
            try {
                String text = null;
                text = oneNode.getText();
                resultList.add(text);
            } catch (Exception e) {
                // Any failure while reading text discards the texts already collected and returns
                // null.
                return null;

            }

        }
        return resultList;
    }

    /**
     * Get the represent XPath of this node in the context of the parent node.
     *
     * @return the location path.
     */
    public String getXPath() {
        // This is dom4j's absolute unique path from the document root, not a path relative to the
        // parent.
        return domNode.getUniquePath();
    }

    /**
     * Set value to any descendant leaf node by any XPath.
     * <p>
     * Set the text to the descendant node located by the XPath relative to the node.
     * Abstract, Comment, DataContent and LogContent nodes get the text as CDATA content.
     * If the node is not exist, do nothing, throw NodeNotFoundException;
     * </p>
     *
     * @param nodeXPath the relative XPath of the node relative to the parent node.
     * @param text the text.
     * @throws cnml.apiengine.baseException.CNMLException
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            // A missing target is reported as an exception, unlike the getters, which return null.
            throw new NodeNotFoundException();
        }

        String nodeName = null;
        nodeName = aNode.getName();
        if (nodeName == null) {
            throw new NodeNotFoundException();
        }
        nodeName = nodeName.trim();

        // These four element names get their text wrapped in one CDATA section that replaces all
        // existing content. Every other element gets plain text through setText. The name is
        // trimmed first, so surrounding spaces in the name still match.
        if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent")
            || nodeName.equals("LogContent")) {
            java.util.List contents = new java.util.ArrayList();
            org.dom4j.CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(
                text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((org.dom4j.Element) aNode).setContent(contents);
        } else {
            aNode.setText(text);
        }
    }

    /**
     * Get the DOM XML string of this Size node.
     *
     * @return the DOM XML string of this node
     */
    public String asXML() {
        // "." selects this node itself, so the result is this element's own serialized XML.
        String xpath = ".";

        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        return aNode.asXML();
    }

    /**
     * Read a little attribute by any XPath to get scheme.
     * <p>
     * Return the scheme attribute if it exists;
     * <br>
     * Return null if not exist.
     * </p>
     *
     * @return the scheme value.
     */
    public String getSchemeAttr() {
        String xpath = "@scheme";

        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        String text = aNode.getText();
        return text;

    }

    /**
     * Set value by any XPath to scheme.
     * <p>
     * Create a scheme attribute if not exist and set the value,
     * or just update the value attribute if the scheme attribute exists,
     * or delete the scheme attribute if the value is null.
     * </p>
     *
     * @param scheme the new value.
     */
    public void setSchemeAttr(String scheme) {
        // This cast requires the wrapped node to be an Element; any other node type throws
        // ClassCastException.
        org.dom4j.Element element = (org.dom4j.Element) domNode;
        // Passing null removes the attribute instead of storing an empty value, as the javadoc
        // states. The ternary keeps a null from becoming the string "null".
        element.addAttribute("scheme", scheme == null ? null : String.valueOf(scheme));
    }

    /**
     * Read a little attribute by any XPath to get topicRef.
     * <p>
     * Return the topicRef attribute if it exists;
     * <br>
     * Return null if not exist.
     * </p>
     *
     * @return the topicRef value.
     */
    public String getTopicRefAttr() {
        String xpath = "@topicRef";

        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        String text = aNode.getText();
        return text;

    }

    /**
     * Set value by any XPath to topicRef.
     * <p>
     * Create a topicRef attribute if not exist and set the value,
     * or just update the value attribute if the topicRef attribute exists,
     * or delete the topicRef attribute if the value is null.
     * </p>
     *
     * @param topicRef the new value.
     */
    public void setTopicRefAttr(String topicRef) {
        org.dom4j.Element element = (org.dom4j.Element) domNode;
        element.addAttribute("topicRef", topicRef == null ? null : String.valueOf(topicRef));
    }

    /**
     * Read a little attribute by any XPath to get id.
     * <p>
     * Return the id attribute if it exists;
     * <br>
     * Return null if not exist.
     * </p>
     *
     * @return the id value.
     */
    public String getIdAttr() {
        String xpath = "@id";

        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        String text = aNode.getText();
        return text;

    }

    /**
     * Set value by any XPath to id.
     * <p>
     * Create a id attribute if not exist and set the value,
     * or just update the value attribute if the id attribute exists,
     * or delete the id attribute if the value is null.
     * </p>
     *
     * @param id the new value.
     */
    public void setIdAttr(String id) {
        org.dom4j.Element element = (org.dom4j.Element) domNode;
        element.addAttribute("id", id == null ? null : String.valueOf(id));
    }

    /**
     * Read a little attribute by any XPath to get eid.
     * <p>
     * Return the eid attribute if it exists;
     * <br>
     * Return null if not exist.
     * </p>
     *
     * @return the eid value.
     */
    public String getEidAttr() {
        String xpath = "@eid";

        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        String text = aNode.getText();
        return text;

    }

    /**
     * Set value by any XPath to eid.
     * <p>
     * Create a eid attribute if not exist and set the value,
     * or just update the value attribute if the eid attribute exists,
     * or delete the eid attribute if the value is null.
     * </p>
     *
     * @param eid the new value.
     */
    public void setEidAttr(String eid) {
        org.dom4j.Element element = (org.dom4j.Element) domNode;
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
    }

    /**
     * Get the index element Name node of which cnml:Size parent node is.
     * <p>
     * return the index Name node, or null if the node is not exist or wrong index;
     * </p>
     *
     * @param index the index of the Name node.
     * @return Name the retrieved element.
     */
    public Name getName(int index) {
        // The index is zero-based for callers: XPath positions start at 1, so "+1" turns index 0
        // into position 1. A negative index gives a position below 1, which matches nothing and
        // returns null.
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(aNode);
        return (Name) nodeObject;
    }

    /**
     * Get the text of index element Name node of which parent node, Size, is.
     * <p>
     * return the text of index node, or null if the node not exist or wrong index.
     * </p>
     *
     * @param index the index of the Name node.
     */
    public String getNameText(int index) {
        String xpath = "${nodeXPath}";

        // The step is written with a placeholder and filled in below, so index 0 gives
        // "Name[0+1]", the first Name child. Unlike getName, this path goes through buildLocalPath
        // and matches by step name, not by name().
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf("Name[${index}+1]"));
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        String text = aNode.getText();
        return text;
    }

    /**
     * Get the text of all element Name nodes of which parent node, Size, is.
     * <p>
     * return the list of texts of all Name nodes, empty if the nodes are not exist.
     * </p>
     */
    public java.util.List getNameTextList() {
        String xpath = "*[name()='Name']";

        // Matching on name() compares the full qualified name, so a prefixed "cnml:Name" child
        // would not match this expression.
        java.util.List nodeList = domNode.selectNodes(xpath);
        java.util.List resultList = new java.util.ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
            String text = oneNode.getText();
            resultList.add(text);
        }
        return resultList;
    }

    /**
     * Get all elements children Name node of which cnml:Size parent node is
     * <p>
     * return a list of Name objects, empty if the nodes are not exist;
     * </p>
     * @return the retrieved element list.
     */
    public java.util.List getNameList() {
        String xpath = "*[name()='Name']";

        java.util.List nodeList = domNode.selectNodes(xpath);
        java.util.List resultList = new java.util.ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
            IDom4jNodeObject nodeObject = new NameImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }
        return resultList;
    }

    /**
     * Add a extension Name Node of which cnml:Size parent node is
     * The subType is null.
     * <p>
     * Add an empty Name node and return it.
     * </p>
     *
     * @return Name the retrieved element.
     */
    public Name addName() {
        org.dom4j.Element parent = (org.dom4j.Element) domNode;
        org.dom4j.Element child = parent.addElement("Name");
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(child);
        return (Name) nodeObject;
    }

    /**
     * Add a extension Name Node of which cnml:Size parent node is
     * The xsi:type is NameComponentType.
     * <p>
     * Add an empty Name node and return it.
     * </p>
     * @return Name the retrieved element.
     */
    public Name addNameOfNameComponentType() {
        org.dom4j.Element parent = (org.dom4j.Element) domNode;
        org.dom4j.Element child = parent.addElement("Name");
        // The xsi prefix is written as a literal attribute name. No namespace declaration is added
        // here, so the document must already declare xsi for the output to be valid.
        child.addAttribute("xsi:type", "NameComponentType");
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(child);
        return (Name) nodeObject;
    }

    /**
     * Add a extension Name Node of which cnml:Size parent node is
     * The xsi:type is LocalStringMetaType.
     * <p>
     * Add an empty Name node and return it.
     * </p>
     * @return Name the retrieved element.
     */
    public Name addNameOfLocalStringMetaType() {
        org.dom4j.Element parent = (org.dom4j.Element) domNode;
        org.dom4j.Element child = parent.addElement("Name");
        child.addAttribute("xsi:type", "LocalStringMetaType");
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(child);
        return (Name) nodeObject;
    }

    /**
     * Add a extension Name Node of which cnml:Size parent node is,
     * Add an empty Name element node, add the leaf text node.
     *
     * @param text the leaf text node.
     */
    public Name addNameWithText(String text) {
        org.dom4j.Element parent = (org.dom4j.Element) domNode;
        org.dom4j.Element child = parent.addElement("Name");
        // A null text adds no text, rather than being turned into the string "null".
        if (text != null) child.addText(String.valueOf(text));
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(child);
        return (Name) nodeObject;

    }

    /**
     * Remove the element child Name node of which cnml:Size parent node is , given by the index.
     * <p>
     * Remove the node if possible, do nothing if the node is not exist.
     * </p>
     * @param index  the value of the index
     */
    public void removeName(int index) {
        // Same zero-based index as getName: index 2 becomes "[2+1]", the third Name child. An
        // index past the end selects nothing and nothing is removed.
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        org.dom4j.Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }

    /**
     * Remove all the child Name nodes of which cnml:Size parent node is ,
     * Nothing, if the nodes are not exist.
     */
    public void removeAllName() {
        String xpath = "*[name()='Name']";

        java.util.List nodeList = domNode.selectNodes(xpath);
        // selectNodes returns its own list, so detaching nodes while looping does not shift the
        // indexes being iterated.
        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node node = (org.dom4j.Node) nodeList.get(i);
            node.detach();
        }
    }

    /**
     * Get the index element Description node of which cnml:Size parent node is.
     * <p>
     * return the index Description node, or null if the node is not exist or wrong index;
     * </p>
     *
     * @param index the index of the Description node.
     * @return Description the retrieved element.
     */
    public Description getDescription(int index) {
        // Callers pass a zero-based index, while XPath counts from 1, so the "+1" stays inside the
        // expression. Index 1 selects the second Description child.
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(aNode);
        return (Description) nodeObject;
    }

    /**
     * Get the text of index element Description node of which parent node, Size, is.
     * <p>
     * return the text of index node, or null if the node not exist or wrong index.
     * </p>
     *
     * @param index the index of the Description node.
     */
    public String getDescriptionText(int index) {
        String xpath = "${nodeXPath}";

        // Built in two passes: index 1 gives "Description[1+1]", the second Description child. A
        // missing child gives null, not an exception.
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf("Description[${index}+1]"));
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        String text = aNode.getText();
        return text;
    }

    /**
     * Get the text of all element Description nodes of which parent node, Size, is.
     * <p>
     * return the list of texts of all Description nodes, empty if the nodes are not exist.
     * </p>
     */
    public java.util.List getDescriptionTextList() {
        String xpath = "*[name()='Description']";

        java.util.List nodeList = domNode.selectNodes(xpath);
        java.util.List resultList = new java.util.ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
            String text = oneNode.getText();
            resultList.add(text);
        }
        return resultList;
    }

    /**
     * Get all elements children Description node of which cnml:Size parent node is
     * <p>
     * return a list of Description objects, empty if the nodes are not exist;
     * </p>
     * @return the retrieved element list.
     */
    public java.util.List getDescriptionList() {
        String xpath = "*[name()='Description']";

        java.util.List nodeList = domNode.selectNodes(xpath);
        java.util.List resultList = new java.util.ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
            IDom4jNodeObject nodeObject = new DescriptionImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }
        return resultList;
    }

    /**
     * Add a extension Description Node of which cnml:Size parent node is
     * The subType is null.
     * <p>
     * Add an empty Description node and return it.
     * </p>
     *
     * @return Description the retrieved element.
     */
    public Description addDescription() {
        org.dom4j.Element parent = (org.dom4j.Element) domNode;
        org.dom4j.Element child = parent.addElement("Description");
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(child);
        return (Description) nodeObject;
    }

    /**
     * Add a extension Description Node of which cnml:Size parent node is
     * The xsi:type is NameComponentType.
     * <p>
     * Add an empty Description node and return it.
     * </p>
     * @return Description the retrieved element.
     */
    public Description addDescriptionOfNameComponentType() {
        org.dom4j.Element parent = (org.dom4j.Element) domNode;
        org.dom4j.Element child = parent.addElement("Description");
        child.addAttribute("xsi:type", "NameComponentType");
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(child);
        return (Description) nodeObject;
    }

    /**
     * Add a extension Description Node of which cnml:Size parent node is
     * The xsi:type is LocalStringMetaType.
     * <p>
     * Add an empty Description node and return it.
     * </p>
     * @return Description the retrieved element.
     */
    public Description addDescriptionOfLocalStringMetaType() {
        org.dom4j.Element parent = (org.dom4j.Element) domNode;
        org.dom4j.Element child = parent.addElement("Description");
        child.addAttribute("xsi:type", "LocalStringMetaType");
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(child);
        return (Description) nodeObject;
    }

    /**
     * Add a extension Description Node of which cnml:Size parent node is,
     * Add an empty Description element node, add the leaf text node.
     *
     * @param text the leaf text node.
     */
    public Description addDescriptionWithText(String text) {
        org.dom4j.Element parent = (org.dom4j.Element) domNode;
        org.dom4j.Element child = parent.addElement("Description");
        if (text != null) child.addText(String.valueOf(text));
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(child);
        return (Description) nodeObject;

    }

    /**
     * Remove the element child Description node of which cnml:Size parent node is , given by the index.
     * <p>
     * Remove the node if possible, do nothing if the node is not exist.
     * </p>
     * @param index  the value of the index
     */
    public void removeDescription(int index) {
        // Zero-based index as in getDescription: index 0 becomes "[0+1]", the first Description
        // child. An out-of-range index leaves the tree unchanged.
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        org.dom4j.Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }

    /**
     * Remove all the child Description nodes of which cnml:Size parent node is ,
     * Nothing, if the nodes are not exist.
     */
    public void removeAllDescription() {
        String xpath = "*[name()='Description']";

        java.util.List nodeList = domNode.selectNodes(xpath);
        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node node = (org.dom4j.Node) nodeList.get(i);
            node.detach();
        }
    }


    /**
     * Get the type flag of this Size node from its xsi:type attribute.
     * <p>
     * Return 0 for TopicUseMetaType, 1 for TopicUseType, 2 for BaseTopicType,
     * and -1 if the type is missing or unknown.
     * </p>
     *
     * @return int the type flag from the node.
     */
    public int getType() {
        // The attribute is matched by its literal qualified name "xsi:type", so a different prefix
        // bound to the same namespace is not recognised.
        String xpath = "@*[name()='xsi:type']";
        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return -1;
        }
        String typeText = aNode.getText();
        // The comparison ignores case, so "topicusetype" also maps to 1. Any other value,
        // including an empty one, gives -1.
        if (typeText.equalsIgnoreCase("TopicUseMetaType")) {
            return TOPICUSEMETATYPE;
        }
        if (typeText.equalsIgnoreCase("TopicUseType")) {
            return TOPICUSETYPE;
        }
        if (typeText.equalsIgnoreCase("BaseTopicType")) {
            return BASETOPICTYPE;
        }
        return -1;
    }
}
