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

public class CopyrightLevelImpl implements CopyrightLevel, IDom4jNodeObject {
    /**
     * The wrapped node. Every setter and add method casts it to Element, so it must be an element
     * for those methods to work.
     */
    private org.dom4j.Node domNode;

    public org.dom4j.Node getDomNode() {
        return domNode;
    }

    public void setDomNode(org.dom4j.Node domNode) {
        this.domNode = domNode;
    }
    /**
     * Views of this same element under its three xsi:type variants; each getter below binds its
     * view on first use.
     */
    TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl();
    TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
    BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();
    
    public TopicUseMetaType getTopicUseMetaType() {
        // The node is bound only while the view has none. If setDomNode is later called with
        // another node, a view that was already fetched keeps the old node.
        if (topicUseMetaType.getDomNode() == null){
            topicUseMetaType.setDomNode(this.getDomNode());
        }
        return  topicUseMetaType;
    }
    
    public TopicUseType getTopicUseType() {
        if (topicUseType.getDomNode() == null){
            topicUseType.setDomNode(this.getDomNode());
        }
        return  topicUseType;
    }
    public BaseTopicType getBaseTopicType() {
        if (baseTopicType.getDomNode() == null){
            baseTopicType.setDomNode(this.getDomNode());
        }
        return  baseTopicType;
    }
    
    /**
     * Finds the first match of nodeXPath and wraps it by reflection; for example, a matched Name
     * element loads cnml.node.NameImpl. Returns null when nothing matches, when the node has no
     * name, or when the class cannot be loaded, instantiated or cast.
     */
    public Object getNodeByXPath(java.lang.String nodeXPath) {
        // The template is only the placeholder, and String.valueOf turns a null argument into the
        // text null before substitution.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        org.dom4j.Node node = this.domNode.selectSingleNode(path);
        if (node == null){
            return null;
        }
        String name = null;
        name = node.getName();
        if (name == null){
            return null;
        }
        IDom4jNodeObject object = null;
        try{
            Class clazz=Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
            // newInstance needs a public no-argument constructor; any failure here falls into the
            // catch below and gives null.
            object=(IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(node);
            return object;
        }
        catch(Exception e){
            return null;
        }

    }

    /**
     * Wraps every match in document order, the same way getNodeByXPath wraps one. No matches gives
     * an empty list, but a single node with no name or no loadable wrapper class makes the whole
     * call return null instead of a partial list.
     */
    public java.util.List getNodesByXPath(java.lang.String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);

        List nodes = this.domNode.selectNodes(path);
        if (nodes == null){
            return null;
        }
        List result = new ArrayList();
        // 每一个节点对应一个IDom4jNodeObject对象,将这些对象放入result
        for (int i = 0; i < nodes.size(); i++) {
            org.dom4j.Node oneNode = (Node) nodes.get(i);
            IDom4jNodeObject object = null;
            try {
                String name = null;
                name = oneNode.getName();
                if (name == null){
                    return null;
                }
                Class clazz=Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
                object=(IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(oneNode);
                result.add(object);
            }
            catch(Exception e){
                return null;
            }
        }
        return result;
    }

    /**
     * Returns the text of the first match, which for an attribute is its value; returns null when
     * nothing matches.
     */
    public java.lang.String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null){
            return null;
        }
        String value = node.getText();
        return value;
    }

    /**
     * Collects the text of every match in document order; no matches gives an empty list.
     */
    public java.util.List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List nodes = this.domNode.selectNodes(path);
        if (nodes == null){
            return null;
        }
        List result = new ArrayList();
        // 每一个节点对应一个String对象,将这些对象放入result
        for (int i = 0; i < nodes.size(); i++) {
            org.dom4j.Node oneNode = (Node) nodes.get(i);
            try {
                String text = null;
                text = oneNode.getText();
                result.add(text);
            }
            catch(Exception e){
                return null;
            }
        }
        return result;
    }

    /**
     * dom4j's unique path from the document root, with position predicates where siblings share a
     * name.
     */
    public java.lang.String getXPath() {
        return this.domNode.getUniquePath();
    }

    /**
     * Writes text into the first match of nodeXPath and throws NodeNotFoundException when nothing
     * matches.
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException{
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null){
            throw new NodeNotFoundException();
        }
        String name = null;
        name = node.getName().trim();
        if (name == null){
            throw new NodeNotFoundException();
        }
        // For these four element names, the whole content, child elements included, is replaced by
        // one CDATA section, so markup characters in the text are kept literally.
        if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent")) { // 这些元素的内容以CDATA形式设置
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element) node).setContent(contents);
        }
        else {
            // Any other node name gets plain text through dom4j's setText.
            node.setText(text);
        }
    }

    /**
     * Serializes the node selected by the path built from ".", together with its attributes and
     * descendants.
     */
    public java.lang.String asXML() {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null){
            return null;
        }
        return node.asXML();
    }

    /**
     * Returns the scheme attribute's value, or null when the attribute is absent.
     */
    public java.lang.String getSchemeAttr() {
        String xpath = "@scheme";
        String path = XPathBuilder.buildLocalPath(xpath);
        
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null){
            return null;
        }
        String value = node.getText();
        return value;
    }

    /**
     * dom4j's addAttribute replaces an existing value and removes the attribute when the value is
     * null, so passing null clears scheme.
     */
    public void setSchemeAttr(java.lang.String scheme) {
        Element element = (Element) this.domNode;
        element.addAttribute("scheme", (scheme == null?null:String.valueOf(scheme)));
    }

    /**
     * Follows the same pattern as getSchemeAttr, for topicRef.
     */
    public java.lang.String getTopicRefAttr() {
        String xpath = "@topicRef";
        String path = XPathBuilder.buildLocalPath(xpath);
        
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null){
            return null;
        }
        String value = node.getText();
        return value;
    }

    /**
     * Follows the same pattern as setSchemeAttr: a null argument removes topicRef.
     */
    public void setTopicRefAttr(java.lang.String topicRef) {
        Element element = (Element) this.domNode;
        element.addAttribute("topicRef", (topicRef == null?null:String.valueOf(topicRef)));
    }

    /**
     * Returns the id attribute's value, or null when the attribute is absent.
     */
    public java.lang.String getIdAttr() {
        String xpath = "@id";
        String path = XPathBuilder.buildLocalPath(xpath);
        
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null){
            return null;
        }
        String value = node.getText();
        return value;
    }

    /**
     * A null argument removes the id attribute.
     */
    public void setIdAttr(java.lang.String id) {
        Element element = (Element) this.domNode;
        element.addAttribute("id", (id == null?null:String.valueOf(id)));
    }

    /**
     * Returns the eid attribute's value, or null when the attribute is absent.
     */
    public java.lang.String getEidAttr() {
        String xpath = "@eid";
        String path = XPathBuilder.buildLocalPath(xpath);
        
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null){
            return null;
        }
        String value = node.getText();
        return value;
    }

    /**
     * A null argument removes the eid attribute.
     */
    public void setEidAttr(java.lang.String eid) {
        Element element = (Element) this.domNode;
        element.addAttribute("eid", (eid == null?null:String.valueOf(eid)));
    }

    /**
     * index is 0-based. For index 2 the path becomes *[name()='Name'][2+1], which XPath evaluates
     * to the third Name child. A negative or too-large index matches nothing and returns null.
     */
    public Name getName(int index) {
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null){
            return null;
        }
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(node);
        return (Name)object;
    }

    /**
     * Uses the same 0-based arithmetic as getName, but the path goes through
     * XPathBuilder.buildLocalPath and the element's text is returned instead of a wrapper.
     */
    public java.lang.String getNameText(int index) {
        String xpath = "Name[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        String path = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null){
            return null;
        }
        String value = node.getText();
        return value;
    }

    /**
     * Returns the text of every Name child in document order, or an empty list when there are
     * none.
     */
    public java.util.List getNameTextList() {
        String xpath = "*[name()='Name']";
        List nodes = this.domNode.selectNodes(xpath);
        List result = new ArrayList();
        // 每一个节点对应一个String对象,将这些对象放入result
        for (int i = 0; i < nodes.size(); i++) {
            org.dom4j.Node oneNode = (Node) nodes.get(i);
            String text = oneNode.getText();
            result.add(text);
        }
        return result;
    }

    /**
     * Each wrapper is bound to the live child element, so changes made through it edit this tree.
     */
    public java.util.List getNameList() {
        String xpath = "*[name()='Name']";
        List nodes = this.domNode.selectNodes(xpath);
        List result = new ArrayList();
        // 每一个节点对应一个IDom4jNodeObject对象,将这些对象放入result
        for (int i = 0; i < nodes.size(); i++) {
            org.dom4j.Node oneNode = (Node) nodes.get(i);
            IDom4jNodeObject object = new NameImpl();
            object.setDomNode(oneNode);
            result.add(object);
        }
        return result;
    }

    /**
     * dom4j's addElement appends the new empty Name after any existing children, so it becomes the
     * last index.
     */
    public Name addName() {
        Element element = (Element) this.domNode;
        Element child = element.addElement("Name");
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }
    public Name addNameOfNameComponentType() {
        Element element = (Element) this.domNode;
        Element child = element.addElement("Name");
        // The literal xsi:type attribute with value NameComponentType is the only difference from
        // addName.
        child.addAttribute("xsi:type", "NameComponentType");
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }
    public Name addNameOfLocalStringMetaType() {
        Element element = (Element) this.domNode;
        Element child = element.addElement("Name");
        child.addAttribute("xsi:type", "LocalStringMetaType");
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }

    /**
     * A null text leaves the new element empty instead of adding text.
     */
    public Name addNameWithText(java.lang.String text) {
        Element element = (Element) this.domNode;
        Element child = element.addElement("Name");
        if (text != null) child.addText(String.valueOf(text));
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }

    /**
     * Detaches the Name child at a 0-based index; an out-of-range index changes nothing.
     */
    public void removeName(int index) {
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        org.dom4j.Node node = this.domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }

    /**
     * Detaches each matched Name child in turn; no matches leaves the tree unchanged.
     */
    public void removeAllName() {
        String xpath = "*[name()='Name']";
        List nodes = this.domNode.selectNodes(xpath);
        for (int i = 0; i < nodes.size(); i++) {
            org.dom4j.Node node = (Node) nodes.get(i);
            node.detach();
        }
    }

    /**
     * Uses the same 0-based lookup as getName, but for Description children.
     */
    public Description getDescription(int index) {
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null){
            return null;
        }
        IDom4jNodeObject object = new DescriptionImpl();
        object.setDomNode(node);
        return (Description)object;
    }

    /**
     * Uses the same index arithmetic as getNameText; returns the Description text, or null when
     * there is no such child.
     */
    public java.lang.String getDescriptionText(int index) {
        String xpath = "Description[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        String path = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null){
            return null;
        }
        String value = node.getText();
        return value;
    }

    /**
     * Returns the text of every Description child in document order, or an empty list when there
     * are none.
     */
    public java.util.List getDescriptionTextList() {
        String xpath = "*[name()='Description']";
        List nodes = this.domNode.selectNodes(xpath);
        List result = new ArrayList();
        // 每一个节点对应一个String对象,将这些对象放入result
        for (int i = 0; i < nodes.size(); i++) {
            org.dom4j.Node oneNode = (Node) nodes.get(i);
            String text = oneNode.getText();
            result.add(text);
        }
        return result;
    }

    /**
     * Wraps each Description child in a DescriptionImpl bound to the live node.
     */
    public java.util.List getDescriptionList() {
        String xpath = "*[name()='Description']";
        List nodes = this.domNode.selectNodes(xpath);
        List result = new ArrayList();
        // 每一个节点对应一个IDom4jNodeObject对象,将这些对象放入result
        for (int i = 0; i < nodes.size(); i++) {
            org.dom4j.Node oneNode = (Node) nodes.get(i);
            IDom4jNodeObject object = new DescriptionImpl();
            object.setDomNode(oneNode);
            result.add(object);
        }
        return result;
    }

    /**
     * Appends an empty Description after any existing children.
     */
    public Description addDescription() {
        Element element = (Element) this.domNode;
        Element child = element.addElement("Description");
        IDom4jNodeObject object = new DescriptionImpl();
        object.setDomNode(child);
        return (Description)object;
    }
    /**
     * Adds a Description marked with xsi:type NameComponentType.
     */
    public Description addDescriptionOfNameComponentType() {
        Element element = (Element) this.domNode;
        Element child = element.addElement("Description");
        child.addAttribute("xsi:type", "NameComponentType");
        IDom4jNodeObject object = new DescriptionImpl();
        object.setDomNode(child);
        return (Description)object;
    }
    /**
     * Adds a Description marked with xsi:type LocalStringMetaType.
     */
    public Description addDescriptionOfLocalStringMetaType() {
        Element element = (Element) this.domNode;
        Element child = element.addElement("Description");
        child.addAttribute("xsi:type", "LocalStringMetaType");
        IDom4jNodeObject object = new DescriptionImpl();
        object.setDomNode(child);
        return (Description)object;
    }

    /**
     * A null text leaves the new Description empty.
     */
    public Description addDescriptionWithText(java.lang.String text) {
        Element element = (Element) this.domNode;
        Element child = element.addElement("Description");
        if (text != null) child.addText(String.valueOf(text));
        IDom4jNodeObject object = new DescriptionImpl();
        object.setDomNode(child);
        return (Description)object;
    }

    /**
     * Detaches the Description child at a 0-based index; an out-of-range index changes nothing.
     */
    public void removeDescription(int index) {
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        org.dom4j.Node node = this.domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }

    /**
     * Detaches every Description child.
     */
    public void removeAllDescription() {
        String xpath = "*[name()='Description']";
        List nodes = this.domNode.selectNodes(xpath);
        for (int i = 0; i < nodes.size(); i++) {
            org.dom4j.Node node = (Node) nodes.get(i);
            node.detach();
        }
    }

    /**
     * Maps this element's own xsi:type attribute, compared case-insensitively, to
     * TOPICUSEMETATYPE, TOPICUSETYPE or BASETOPICTYPE. Returns -1 when the attribute is missing or
     * holds any other value.
     */
    public int getType(){
        // Matches by qualified name, so the attribute is found only when it is written with the
        // xsi prefix.
        String xpath = "@*[name()='xsi:type']";
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) return -1;
        String text=node.getText();
        if (text.equalsIgnoreCase("TopicUseMetaType")){
            return TOPICUSEMETATYPE;
        }
        if (text.equalsIgnoreCase("TopicUseType")){
            return TOPICUSETYPE;
        }
        if (text.equalsIgnoreCase("BaseTopicType")){
            return BASETOPICTYPE;
        }
        return -1;
    }
}
