/*
 * Wraps one dom4j node and turns XPath matches below it into wrapper objects, text values or XML,
 * with list, get, remove and add helpers for its Name and Description child elements. Every method
 * reads or changes the node stored in domNode, so setDomNode must be called first, or each call
 * fails with a NullPointerException. The generic lookups pick the wrapper class by reflection from
 * the matched element's name. The Name and Description helpers always build NameImpl or
 * DescriptionImpl directly. Index arguments are zero-based and are turned into XPath's one-based
 * positions.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class BaseTopicTypeImpl implements BaseTopicType,IDom4jNodeObject {
    /**
     * Node that every query and every add or remove works on; null until setDomNode is called.
     */
    private Node domNode = null;

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node node) {
        domNode = node;
    }

    /**
     * 取该层的角标为0的某个节点
     * @param nodeXPath 
     * @return 返回的单个节点是实现类。先查对象名称，然后去掉impl后缀就是接口的名字。
     */
    protected Object getNodeByXPath(String nodeXPath) {
        // The template holds only the placeholder, so after replacement the path is the argument
        // itself; String.valueOf turns a null argument into the text "null" instead of throwing.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node node = null;
        // selectSingleNode returns the first match in document order, or null when nothing
        // matches.
        node = domNode.selectSingleNode(path);
        if (node == null)
            return null;
        String nodeName = null;
        nodeName = node.getName();
        if (nodeName == null)
            return null;
        IDom4jNodeObject object = null;
        try {
            // The wrapper class name is built from the element name, e.g. element Topic gives
            // cnml.node.TopicImpl. That class needs a public no-argument constructor and must
            // implement IDom4jNodeObject. Any failure (class not found, instantiation or cast) is
            // caught and turned into a null result.
            Class clazz = Class.forName(new StringBuffer(
                    "cnml.node.").append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(node);
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 取该层所有该名字的节点
     * @param nodeXPath 
     * @return 返回的单个节点是实现类。先查对象名称，然后去掉impl后缀就是接口的名字。
     */
    protected List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodes = null;
        // Every match becomes one wrapper, in document order; no matches give an empty list.
        nodes = domNode.selectNodes(path);
        if (nodes == null)
            return null ;
        List result = new ArrayList();
        for (int i=0; i<nodes.size(); i++){
            Node oneNode = (Node) nodes.get(i);
            IDom4jNodeObject object = null;
            try {
                String nodeName = null;
                nodeName  = oneNode.getName();
                // One unnamed node, or one node without a matching Impl class, makes the whole
                // call return null. Wrappers already built are thrown away rather than skipped.
                if (nodeName == null)
                    return null;
                Class clazz = Class.forName(new StringBuffer(
                        "cnml.node.").append(nodeName).append("Impl").toString());
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
                result.add(object);
            } catch (Exception e) {
                    return null;
            } 
        }
        return result;
    }
    /**
     * 取该层的角标为0的text值
     * @param nodeXPath 
     * @return 返回节点的TEXT类型节点的值，一般是唯一节点，多个节点取第一节点的值。
     */
    protected String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Uses buildLocalPath, not the buildStepLocalPath used by the two node lookups above.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null)
            return null;
        // getText returns the matched node's text, so a path ending in an attribute yields the
        // attribute value.
        String text = node.getText();
        return text;
    }    
    /**
     * 自己的xml字符串模式
     * @return 节点的xml字串。
     */
    protected String asXML() {
        // "." selects domNode itself, so the result is the XML of this node and its subtree.
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null)
            return null;
        return node.asXML();
    }
    /**
     * 取所有Name
     * @return 返回Name对象的List
     */
    protected List getNameList(){
        // name() compares the qualified name, so a prefixed element such as x:Name is not matched.
        String xpath = "*[name()='Name']";
        List nodeList = domNode.selectNodes(xpath);
        List result = new ArrayList();
        for (int i=0; i<nodeList.size(); i++){
            Node oneNode = (Node) nodeList.get(i);
            // Each match is wrapped as NameImpl without checking its xsi:type, unlike the
            // reflective lookup.
            IDom4jNodeObject nodeObject = new NameImpl();
            nodeObject.setDomNode(oneNode);
            result.add(nodeObject);
        }
        return result;
    }
    /**
     * 取Name中角标为index的
     * @param index 
     * @return 角标为index的Name
     */
    protected Name getName(int index){
        // With index 0 the path becomes *[name()='Name'][0+1], which XPath evaluates to position
        // 1, the first Name. A negative or too-large index matches nothing and returns null.
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}",String.valueOf(index));
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node==null)
            return null;
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(node);
        return (Name) nodeObject;
    }
    /**
     * 删除Name中角标为index的
     * @param index 
     */
    protected void removeName(int index){
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = domNode.selectSingleNode(xpath);
        if (node !=null){
            // detach removes the element from its parent, so later Name indexes shift down by one.
            // An out-of-range index changes nothing.
            node.detach();
        }
    }
    /**
     * 加一个Name对象的元素节点
     * @return 新加Name
     */
    protected Name addName() {
        // The cast requires domNode to be an Element, otherwise a ClassCastException is thrown.
        Element parent = (Element)domNode;
        // addElement appends the child last, so the new Name's index equals the Name count before
        // the call.
        Element element = parent.addElement("Name") ;
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(element);
        return (Name) nodeObject;      
    }
    /**
     * 加一个NameComponentType
     * @return 新加Name
     */
    protected Name addNameOfNameComponentType(){
        Element parent = (Element)domNode;
        Element element = parent.addElement("Name") ;
        // Only the xsi:type attribute differs from addName. The element is still named Name, so
        // getNameList and getName find it too.
        element.addAttribute("xsi:type","NameComponentType");
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(element);
        return (Name) nodeObject;      
    }
    /**
     * 加一个LocalStringMetaType
     * @return 新加Name
     */
    protected Name addNameOfLocalStringMetaType(){
        Element parent = (Element)domNode;
        Element element = parent.addElement("Name") ;
        element.addAttribute("xsi:type","LocalStringMetaType");
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(element);
        return (Name) nodeObject;      
    }
    /**
     * 取所有Description
     * @return 返回Description对象的List
     */
    protected List getDescriptionList(){
        // Same matching rules as getNameList, applied to Description elements and wrapped as
        // DescriptionImpl.
        String xpath = "*[name()='Description']";
        List nodeList = domNode.selectNodes(xpath);
        List result = new ArrayList();
        for (int i=0; i<nodeList.size(); i++){
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject nodeObject = new DescriptionImpl();
            nodeObject.setDomNode(oneNode);
            result.add(nodeObject);
        }
        return result;
    }
    /**
     * 取Description中角标为index的
     * @param index 
     * @return 角标为index的Description封装对象
     */
    protected Description getDescription(int index){
        // Index is zero-based here too: index 2 becomes position 3, the third Description.
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}",String.valueOf(index));
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node==null)
            return null;
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(node);
        return (Description) nodeObject;
    }
    /**
     * 删除Description中角标为index的
     * @param index 
     */
    protected void removeDescription(int index){
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = domNode.selectSingleNode(xpath);
        // Later Description indexes shift down after the detach; a missing index is ignored.
        if (node !=null){
            node.detach();
        }
    }
    /**
     * 加一个Description对象的元素节点
     * @return 新加的Description
     */
    protected Description addDescription() {
        Element parent = (Element)domNode;
        // Appended as the last child, so its index is the previous Description count.
        Element element = parent.addElement("Description") ;
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(element);
        return (Description) nodeObject;      
    }
    /**
     * 加一个NameComponentType
     * @return 新加Description
     */
    protected Description addDescriptionOfNameComponentType(){
        Element parent = (Element)domNode;
        Element element = parent.addElement("Description") ;
        // Same element name as addDescription, with only the xsi:type value added.
        element.addAttribute("xsi:type","NameComponentType");
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(element);
        return (Description) nodeObject;      
    }
    /**
     * 加一个LocalStringMetaType
     * @return 新加Description
     */
    protected Description addDescriptionOfLocalStringMetaType(){
        Element parent = (Element)domNode;
        Element element = parent.addElement("Description") ;
        element.addAttribute("xsi:type","LocalStringMetaType");
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(element);
        return (Description) nodeObject;      
    }
}
