/*
 * Wraps one dom4j node as a Genre, reading and editing the XML beneath it. Every query and edit
 * goes through the shared domNode field, so setDomNode must be called before anything else.
 * Generic XPath accessors wrap the nodes they find in cnml.node classes chosen by element name.
 * The Name and Description accessors build positional XPath queries, append child elements or
 * detach them. Two typed views share the same DOM node, and getType reads the xsi:type attribute
 * to tell which one applies.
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
import org.dom4j.Node;

/**
 * Implement class of Genre
 */

public class GenreImpl implements Genre, IDom4jNodeObject {

    /**
     * The wrapped node. Each query and edit method dereferences it, so while it is null they throw
     * NullPointerException.
     */
    private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Created eagerly but bound to domNode only on the first getTopicUseType call. Once bound it
     * keeps that node, even if setDomNode later points this object elsewhere.
     */
    TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();

    /**
     * Same lazy binding as topicUseType, giving the base-topic view of the same node.
     */
    BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();

    public TopicUseType getTopicUseType(){
            if(topicUseType.getDomNode()==null){
	topicUseType.setDomNode(getDomNode());
            }
            return topicUseType;
    }

    public BaseTopicType getBaseTopicType(){
            if(baseTopicType.getDomNode()==null){
	baseTopicType.setDomNode(getDomNode());
            }
            return baseTopicType;
    }

    /**
     * Resolves the path against domNode and wraps the first match in the class named cnml.node
     * plus the node's name plus Impl, so an element named Name yields a NameImpl bound to it.
     * Returns null when nothing matches, when the node has no name, or when that class can't be
     * loaded, instantiated or cast to IDom4jNodeObject.
     */
    public Object getNodeByXPath(String nodeXPath){
        String xpath = "";
        xpath = xpath + "${nodeXPath}";
        // The template is replaced wholesale by the argument, and String.valueOf turns a null
        // argument into the text null rather than failing here.
        xpath = StringUtil.replace(xpath,("${nodeXPath}"),String.valueOf(nodeXPath));

        // Node lookups use the step form of the path, while the value getters below use
        // buildLocalPath.
        String path = XPathBuilder.buildStepLocalPath(xpath);

        Node aNode = domNode.selectSingleNode(path);

        if(aNode==null){
	return null;
        }

        String nodeName=null;
        nodeName = aNode.getName();
        if(nodeName==null){
	return null;
        }
        IDom4jNodeObject object = null;
        Class clazz;
        try{
	clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
	object=(IDom4jNodeObject)clazz.newInstance();
	object.setDomNode(aNode);
        }catch (Exception e){
	return null;
        }
        return object;
    }

    /**
     * Wraps every match the same way as getNodeByXPath and keeps document order. The call is
     * all-or-nothing: one unnamed node, or one name with no matching Impl class, makes it return
     * null instead of a partial list.
     */
    public List getNodesByXPath(String nodeXPath){
            String xpath = "";
        xpath = xpath + "${nodeXPath}";
        xpath = StringUtil.replace(xpath,("${nodeXPath}"),String.valueOf(nodeXPath));

        String path = XPathBuilder.buildStepLocalPath(xpath);

        List nodeList = domNode.selectNodes(path);

        if(nodeList==null){
	return null;
        }

        List resultList = new ArrayList();
	
	for (int i = 0; i < nodeList.size(); i++){
                    Node oneNode = (Node)nodeList.get(i);
                    String nodeName = null;
                    IDom4jNodeObject object = null;
                    Class clazz;
                    try{
	    nodeName = oneNode.getName();
	    if ( nodeName==null ){
	      return null;
	    }
	    clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
	    object=(IDom4jNodeObject)clazz.newInstance();
	    object.setDomNode(oneNode);
	    resultList.add(object);
                    }
                    catch (Exception e){
	    return null;
                    }

                }
        return resultList;
    }

    public String getValueByXPath(String nodeXPath){
        String xpath = "";
        xpath = xpath + "${nodeXPath}";
        xpath = StringUtil.replace(xpath,("${nodeXPath}"),String.valueOf(nodeXPath));

        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode=null;

        aNode = domNode.selectSingleNode(path);

        if(aNode==null){
	return null;
        }

        String value=aNode.getText();

        return value;
    }

    /**
     * Collects the text of each match in document order, so an empty list means nothing matched.
     */
    public List getValuesByXPath(String nodeXPath){
            String xpath = "";
        xpath = xpath + "${nodeXPath}";
        xpath = StringUtil.replace(xpath,("${nodeXPath}"),String.valueOf(nodeXPath));

        String path = XPathBuilder.buildLocalPath(xpath);

        List nodeList = domNode.selectNodes(path);

        if(nodeList==null){
	return null;
        }

        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++){

                    Node oneNode = (Node)nodeList.get(i);

                    String value = null;

                    try{
	    value = oneNode.getText();
	    resultList.add(value);
                    }
                    catch (Exception e){
	    return null;
                    }
                }
        return resultList;
    }

    /**
     * dom4j's unique path includes positional predicates where siblings share a name, so the
     * result describes the node's current position in the tree.
     */
    public String getXPath(){
            return domNode.getUniquePath();
    }

    /**
     * Throws NodeNotFoundException when the path matches nothing. Elements named Abstract,
     * Comment, DataContent or LogContent have all their content replaced by a single CDATA section
     * holding the text, so markup characters stay literal. Any other node gets plain text through
     * setText.
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
        String xpath = "";
        xpath = xpath + "${nodeXPath}";
        xpath = StringUtil.replace(xpath,("${nodeXPath}"),String.valueOf(nodeXPath));

        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode=domNode.selectSingleNode(path);

        if(aNode==null){
	throw new NodeNotFoundException();
        }

        String nodeName=null;
        
            nodeName = aNode.getName().trim();
            if(nodeName==null){
	throw new NodeNotFoundException();
            }

            // For these four names the matched node must be an Element, because this branch casts
            // it to one.
            if ( nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent") )
            {
	List contents = new ArrayList();
	CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
	contents.add(contentNode);
	((Element)aNode).setContent(contents);
            
            } else {
	aNode.setText(text);
            }
    }

    /**
     * Serialises the wrapped node itself, selected through the self path ".", including its
     * attributes and children.
     */
    public String asXML(){
        String xpath = "";
        xpath = xpath + ".";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode=null;

        aNode = domNode.selectSingleNode(path);

        if(aNode==null){
	return null;
        }

        return aNode.asXML();
    }

    /**
     * Returns the scheme attribute of the wrapped element, or null when it is absent.
     */
    public String getSchemeAttr(){
        String xpath = "";
        xpath = xpath + "@scheme";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode=null;

        aNode = domNode.selectSingleNode(path);

        if(aNode==null){
	return null;
        }

        String value=aNode.getText();

        return value;
    }

    /**
     * domNode must be an Element, or the cast throws ClassCastException; addAttribute replaces any
     * existing scheme value.
     */
    public void setSchemeAttr(String scheme){
        Element element = (Element)domNode;
        element.addAttribute("scheme",scheme==null?null:String.valueOf(scheme));
    }

    /**
     * Same lookup as getSchemeAttr, for the topicRef attribute.
     */
    public String getTopicRefAttr(){
        String xpath = "";
        xpath = xpath + "@topicRef";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode=null;

        aNode = domNode.selectSingleNode(path);

        if(aNode==null){
	return null;
        }

        String value=aNode.getText();

        return value;
    }

    public void setTopicRefAttr(String topicRef){
        Element element = (Element)domNode;
        element.addAttribute("topicRef",topicRef==null?null:String.valueOf(topicRef));
    }

    /**
     * The zero-based index is added to 1 inside the predicate because XPath positions start at 1.
     * For example, index 2 becomes [2+1] and selects the third Name child. A negative or too-large
     * index matches nothing and returns null. The name() test compares the qualified name, so a
     * prefixed Name child does not match.
     */
    public Name getName(int index){
        String xpath = "";
        xpath = xpath + "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath,("${index}"),String.valueOf(index));

        Node aNode=null;

        aNode = domNode.selectSingleNode(xpath);

        if(aNode==null){
	return null;
        }

        IDom4jNodeObject nodeObject;
            nodeObject = new NameImpl();
            nodeObject.setDomNode(aNode);

        return (Name)nodeObject;
    }

    /**
     * Unlike getName, this passes a plain Name step through buildLocalPath and returns the
     * element's text, so index 0 reads the first Name.
     */
    public String getNameText(int index){
        String xpath = "";
        xpath = xpath + "Name[${index}+1]";
        xpath = StringUtil.replace(xpath,("${index}"),String.valueOf(index));
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode=null;

        aNode = domNode.selectSingleNode(path);

        if(aNode==null){
	return null;
        }

        String value=aNode.getText();

        return value;
    }

    /**
     * Returns the text of every Name child in document order, or an empty list when there are
     * none.
     */
    public List getNameTextList(){
        String xpath = "";
        xpath = xpath + "*[name()='Name']";
        List nodeList = domNode.selectNodes(xpath);

        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++){

                    Node oneNode = (Node)nodeList.get(i);

                    String text = oneNode.getText();

                    resultList.add(text);
            
                }
        return resultList;
    }

    /**
     * Wraps each Name child in a new NameImpl, so every call returns fresh wrapper objects over
     * the same elements.
     */
    public List getNameList(){
            String xpath = "";
            xpath = xpath + "*[name()='Name']";
            List nodeList = domNode.selectNodes(xpath);

        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++){

                    Node oneNode = (Node)nodeList.get(i);

            IDom4jNodeObject nodeObject;

            nodeObject = new NameImpl();
            nodeObject.setDomNode(oneNode);

            resultList.add(nodeObject);

                }
        return resultList;
    }

    /**
     * Appends a new Name element after the existing children and returns a wrapper bound to it.
     * domNode must be an Element.
     */
    public Name addName(){

            Element parent = (Element)domNode;

            Element child = parent.addElement("Name");

            IDom4jNodeObject nodeObject;

            nodeObject = new NameImpl();
            nodeObject.setDomNode(child);

            return (Name)nodeObject;
    }

    public Name addNameOfNameComponentType(){

            Element parent = (Element)domNode;

            Element child = parent.addElement("Name");
            // The attribute is added under the literal qualified name xsi:type, the same name
            // getType matches.
            child.addAttribute("xsi:type","NameComponentType");

            IDom4jNodeObject nodeObject;

            nodeObject = new NameImpl();
            nodeObject.setDomNode(child);

            return (Name)nodeObject;
    }

    public Name addNameOfLocalStringMetaType(){

            Element parent = (Element)domNode;

            Element child = parent.addElement("Name");
            child.addAttribute("xsi:type","LocalStringMetaType");

            IDom4jNodeObject nodeObject;

            nodeObject = new NameImpl();
            nodeObject.setDomNode(child);

            return (Name)nodeObject;
    }

    /**
     * Appends a Name element whose only content is the given text.
     */
    public Name addNameWithText(String text){

            Element parent = (Element)domNode;

            Element child = parent.addElement("Name");
            // A null text adds no text instead of being turned into "null".
            if(text!=null) child.addText(String.valueOf(text));

            IDom4jNodeObject nodeObject;

            nodeObject = new NameImpl();
            nodeObject.setDomNode(child);

            return (Name)nodeObject;
    }

    /**
     * Uses the same zero-based indexing as getName; an out-of-range index leaves the tree
     * unchanged.
     */
    public void removeName(int index){
        String xpath = "";
        xpath = xpath + "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath,("${index}"),String.valueOf(index));

        Node node = domNode.selectSingleNode(xpath);

        if(node!=null){
	node.detach();
        }
    }

    /**
     * One query collects all Name children before any of them are removed, and then each one is
     * detached.
     */
    public void removeAllName(){
            String xpath = "";
            xpath = xpath + "*[name()='Name']";

            List nodeList = domNode.selectNodes(xpath);

            for(int i=0;i<nodeList.size();i++){
	Node node=(Node)nodeList.get(i);
	node.detach();
            }
    }

    /**
     * Mirrors getName for Description children: index 0 becomes [0+1] and selects the first one,
     * and a miss returns null.
     */
    public Description getDescription(int index){
        String xpath = "";
        xpath = xpath + "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath,("${index}"),String.valueOf(index));

        Node aNode=null;

        aNode = domNode.selectSingleNode(xpath);

        if(aNode==null){
	return null;
        }

        IDom4jNodeObject nodeObject;
            nodeObject = new DescriptionImpl();
            nodeObject.setDomNode(aNode);

        return (Description)nodeObject;
    }

    /**
     * Mirrors getNameText, reading a Description element's text through buildLocalPath.
     */
    public String getDescriptionText(int index){
        String xpath = "";
        xpath = xpath + "Description[${index}+1]";
        xpath = StringUtil.replace(xpath,("${index}"),String.valueOf(index));
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode=null;

        aNode = domNode.selectSingleNode(path);

        if(aNode==null){
	return null;
        }

        String value=aNode.getText();

        return value;
    }

    /**
     * Returns the text of each Description child in document order, or an empty list when there
     * are none.
     */
    public List getDescriptionTextList(){
        String xpath = "";
        xpath = xpath + "*[name()='Description']";
        List nodeList = domNode.selectNodes(xpath);

        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++){

                    Node oneNode = (Node)nodeList.get(i);

                    String text = oneNode.getText();

                    resultList.add(text);
            
                }
        return resultList;
    }

    /**
     * Wraps each Description child in a new DescriptionImpl.
     */
    public List getDescriptionList(){
            String xpath = "";
            xpath = xpath + "*[name()='Description']";
            List nodeList = domNode.selectNodes(xpath);

        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++){

                    Node oneNode = (Node)nodeList.get(i);

            IDom4jNodeObject nodeObject;

            nodeObject = new DescriptionImpl();
            nodeObject.setDomNode(oneNode);

            resultList.add(nodeObject);

                }
        return resultList;
    }

    /**
     * Appends an untyped Description element and binds a new wrapper to it. domNode must be an
     * Element.
     */
    public Description addDescription(){

            Element parent = (Element)domNode;

            Element child = parent.addElement("Description");

            IDom4jNodeObject nodeObject;

            nodeObject = new DescriptionImpl();
            nodeObject.setDomNode(child);

            return (Description)nodeObject;
    }

    /**
     * The typed Description variants set the same literal xsi:type values as the Name ones.
     */
    public Description addDescriptionOfNameComponentType(){

            Element parent = (Element)domNode;

            Element child = parent.addElement("Description");
            child.addAttribute("xsi:type","NameComponentType");

            IDom4jNodeObject nodeObject;

            nodeObject = new DescriptionImpl();
            nodeObject.setDomNode(child);

            return (Description)nodeObject;
    }

    public Description addDescriptionOfLocalStringMetaType(){

            Element parent = (Element)domNode;

            Element child = parent.addElement("Description");
            child.addAttribute("xsi:type","LocalStringMetaType");

            IDom4jNodeObject nodeObject;

            nodeObject = new DescriptionImpl();
            nodeObject.setDomNode(child);

            return (Description)nodeObject;
    }

    /**
     * A null text leaves the new Description empty, as in addNameWithText.
     */
    public Description addDescriptionWithText(String text){

            Element parent = (Element)domNode;

            Element child = parent.addElement("Description");
            if(text!=null) child.addText(String.valueOf(text));

            IDom4jNodeObject nodeObject;

            nodeObject = new DescriptionImpl();
            nodeObject.setDomNode(child);

            return (Description)nodeObject;
    }

    /**
     * Uses zero-based indexing like getDescription, and a miss changes nothing.
     */
    public void removeDescription(int index){
        String xpath = "";
        xpath = xpath + "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath,("${index}"),String.valueOf(index));

        Node node = domNode.selectSingleNode(xpath);

        if(node!=null){
	node.detach();
        }
    }

    /**
     * Collects all Description children in one query, then detaches each one.
     */
    public void removeAllDescription(){
            String xpath = "";
            xpath = xpath + "*[name()='Description']";

            List nodeList = domNode.selectNodes(xpath);

            for(int i=0;i<nodeList.size();i++){
	Node node=(Node)nodeList.get(i);
	node.detach();
            }
    }

    // 0 for TopicUseType, 1 for BaseTopicType, -1 otherwise
    public int getType(){
        // The name() test matches the attribute by its qualified name xsi:type. The comparison
        // ignores case, so a value of topicusetype also returns TOPICUSETYPE. A missing attribute
        // or any other value gives -1.
        String xpath="@*[name()='xsi:type']";

        Node aNode=null;
        aNode = domNode.selectSingleNode(xpath);

        if(aNode==null){
	return -1;
        }

        String value=aNode.getText();

        if(value.equalsIgnoreCase("TopicUseType") ){
	return TOPICUSETYPE;
        }

        if(value.equalsIgnoreCase("BaseTopicType") ){
	return BASETOPICTYPE;
        }

        return -1;
    }

}
