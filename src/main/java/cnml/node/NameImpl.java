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

/**
 * This is Name implement class.
 * <p>Inhertige of IDom4jNodeObject, handle &lt;Name&gt;.</p>
 **/
public class NameImpl implements Name,IDom4jNodeObject{
    /**
     * DOM Node.
     **/
    private Node domNode;
    /**
     * getDomNode, for inner use
     **/
    public Node getDomNode(){
        return domNode;
    }
    /**
     * setDomNode, for inner use
     **/
    public void setDomNode(Node domNode){
        this.domNode=domNode;
    }
	//for choice
    /**
     * LocalStringTypeImpl, view of this node as LocalStringType.
     **/
    LocalStringTypeImpl localStringType=new LocalStringTypeImpl();
    /**
     * PersonNameTypeImpl, view of this node as PersonNameType.
     **/
    PersonNameTypeImpl personNameType=new PersonNameTypeImpl();
    /**
     * getLocalStringType, get LocalStringType.
     **/
    public LocalStringType getLocalStringType(){
	// The view is bound to this node only on its first use. A later setDomNode on this object does
	// not rebind a view that is already bound.
	if(localStringType.getDomNode()==null)
	    localStringType.setDomNode(getDomNode());
	return localStringType;
    }
    /**
     * getPersonNameType, get PersonNameType.
     **/
	public PersonNameType getPersonNameType(){
	// Same lazy binding as getLocalStringType, and the same rule that a later setDomNode does not
	// rebind it.
	if(personNameType.getDomNode()==null)
	    personNameType.setDomNode(getDomNode());
	return personNameType;
    }
    /**
     * getNodeByXPath, get node of xpath nodeXPath, return instace of IDom4jNodeObject.
     * <p>if none find, return null.</p>
     * <p call by:
     * <pre>
     * &lt;Node obj=... /&gt;.getNodeByXPath(...);
     * </pre>
     * </p>
     * @param  nodeXPath xpath
     * @return IDom4jNodeObject instance
     * @see IDom4jNodeObject
     **/
    public Object getNodeByXPath(String nodeXPath){
	Node node =null;
	String name=null;
	String xpath="${nodeXPath}";
	// The template holds only the placeholder, so the result is just nodeXPath. String.valueOf
	// turns a null argument into the text "null", which is then used as the path.
	xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
	// The node lookups build their path with buildStepLocalPath, while the value and text lookups
	// below use buildLocalPath.
	String path=XPathBuilder.buildStepLocalPath(xpath);
	node =domNode.selectSingleNode(path);;
	if(node==null)
	    return null;
	name=node.getName();
	if(name==null)
	    return null;
	IDom4jNodeObject object=null;
	try{
	    // The wrapper class is found from the matched node's name, so an element named FullName
	    // becomes an instance of cnml.node.FullNameImpl. If there is no such class, it cannot be
	    // created, or it is not an IDom4jNodeObject, the caught exception makes the method return
	    // null.
	    Class cls = Class.forName((new StringBuffer("cnml.node.").append(name).append("Impl")).toString());
	    object=(IDom4jNodeObject)cls.newInstance();
	    object.setDomNode(node);
	}catch(Exception e){
	    return null;
	}
	return object;
    }

    /**
     * getNodesByXPath, get all node fit nodeXPath,
     * <p>   return list of instace of IDom4jNodeObject in all fit nodes.</p>
     * <p>if a node can not be wrapped, return null.</p>
     * <p call by:
     * <pre>
     * &lt;Entry obj=... /&gt;.getNodesByXPath(...);
     * </pre>
     * </p>
     * @param  nodeXPath xpath
     * @return list of IDom4jNodeObject instance
     * @see IDom4jNodeObject
     **/
    public List getNodesByXPath(String nodeXPath){
	List nodeList =null;
	List resultList=null;
	IDom4jNodeObject object=null;
	Node oneNode=null;
	String name=null;
	String xpath="${nodeXPath}";
	xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
	String path=XPathBuilder.buildStepLocalPath(xpath);
	// Only a null result returns null. An empty selection gives an empty list.
	nodeList =domNode.selectNodes(path);;
	if(nodeList==null)
	    return null;
	resultList=new ArrayList();
	for(int i=0;i<nodeList.size();i++){
	    oneNode=(Node)nodeList.get(i);
	    try{
		name=oneNode.getName();
		// A node without a name also discards the whole result rather than being skipped.
		if(name==null)
		    return null;
		// Same name-to-class rule as getNodeByXPath. One node that cannot be wrapped ends the loop
		// and discards every node already wrapped, so the caller gets null, not a partial list.
		Class cls = Class.forName((new StringBuffer("cnml.node.").append(name).append("Impl")).toString());
		object=(IDom4jNodeObject)cls.newInstance();
		object.setDomNode(oneNode);
		resultList.add(object);
	    }catch(Exception e){
		return null;
	    }
	}
	return resultList;
    }

    /**
     * getValueByXPath, get value of xpath nodeXPath,
     * <p>  Example:</p>
     * <p>  &lt;Entry&gt;&lt;ItemID&gt;111&lt;/ItemID&gt;&lt;/Entry&gt;</p>
     * <p>  Entry obj=... ;</p>
     * <p>  &lt;Entry obj=... /&gt;.getValueByXPath("ItemID"); return "111";</p>
     * <p>  else, return null.</p>
     * @param  nodeXPath xpath
     * @return value
     **/
    public String getValueByXPath(String nodeXPath){
	Node node=null;
	String text=null;
	String xpath="${nodeXPath}";
	xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
	String path=XPathBuilder.buildLocalPath(xpath);
	node=domNode.selectSingleNode(path);
	if(node== null)
	    return null;
	// Returns the node's text even when it is empty. Null is returned only when the path matches
	// nothing.
	text=node.getText();
	return text;
    }

    /**
     * getValuesByXPath, get all values of xpath nodeXPath,
     * <p>  Example:</p>
     * <p>  &lt;Entry&gt;&lt;ItemID&gt;111&lt;/ItemID&gt;&lt;ItemID&gt;222&lt;/ItemID&gt;&lt;/Entry&gt;</p>
     * <p>  &lt;Entry obj=... /&gt;.getValuesByXPath("ItemID"); return ["111","222"];</p>
     * <p>  else, return null.</p>
     * @param  nodeXPath xpath
     * @return list of values
     **/
    public List getValuesByXPath(String nodeXPath){
	List nodeList=null;
	List resultList=null;
	String xpath="${nodeXPath}";
	xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
	String path=XPathBuilder.buildLocalPath(xpath);
	Node oneNode=null;
	nodeList =domNode.selectNodes(path);;
	if(nodeList==null)
	    return null;
	resultList=new ArrayList();
	for(int i=0;i<nodeList.size();i++){
	    oneNode=(Node)nodeList.get(i);
	    try{
		String text=null;
		// Texts are added in document order, one entry per matched node.
		text=oneNode.getText();
	    resultList.add(text);
	    }catch(Exception e){
		return null;
	    }
	}
	return resultList;
    }
    public String getXPath(){
	// dom4j returns an absolute path to this node, with positions where they are needed to make it
	// unique.
	return domNode.getUniquePath();
    }

    /**
     * setValueByXPath, set value of xpath nodeXPath,
     * <p>  Example:</p>
     * <p>  &lt;Entry&gt;&lt;ItemID&gt;111&lt;/ItemID&gt;&lt;/Entry&gt;</p>
     * <p>  Entry obj= ... ;</p>
     * <p>  &lt;Entry obj=... /&gt;.setValueByXPath("ItemID","222");
     * <p>  then, &lt;Entry obj /&gt; will be like &lt;Entry&gt;&lt;ItemID&gt;222&lt;/ItemID&gt;&lt;/Entry&gt;</p>
     * <p>  if none find, throw NodeNotFoundException;</p>
     * @param  nodeXPath xpath
     * @param  text of node
     * @exception NodeNotFoundException But none node could find;
     * @exception CNMLException else unknown Exception;
     **/
    public void setValueByXPath(String nodeXPath,String text)  throws CNMLException{
	Node node=null;
	String xpath="${nodeXPath}";
	xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
	String path=XPathBuilder.buildLocalPath(xpath);
	node=domNode.selectSingleNode(path);
	if(node== null)
	    throw new NodeNotFoundException();
	String name=null;
	// The name is trimmed before it is compared with the four content element names below.
	name=node.getName().trim();
	if(name==null)
	    throw new NodeNotFoundException();
	else if(name.equals("Abstract")
		||name.equals("Comment")
		||name.equals("DataContent")
		||name.equals("LogContent")){
	    // For these four element names the whole content, including child elements, is replaced by
	    // one CDATA section holding the text. Every other element gets plain text through setText.
	    List contents=new ArrayList();
	    // A null text is passed on as null; String.valueOf on a non-null String keeps the same
	    // value.
	    CDATA contentNode=DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
	    contents.add(contentNode);
	    ((Element)node).setContent(contents);
	}
	else
	    node.setText(text);
    }
    /**
     * asXML, get all xml info as string,
     * <p>  Example:</p>
     * <p>  &lt;Entry obj=... /&gt;.asXML();</p>
     * <p>  return &lt;Entry&gt;...&lt;/Entry&gt;</p>
     * @return xml string
     **/
    public String asXML(){
	// asXML serializes the whole element, including its own start and end tags.
	String xpath=".";
	String path=XPathBuilder.buildLocalPath(xpath);
	Node node=null;
	node=domNode.selectSingleNode(path);
	if(node== null)
	    return null;
	return node.asXML();
    }
    /**
     * getText, get text data if support,
     * <p>  Example:</p>
     * <p>  &lt;Abstract obj=... &gt;This is first important line.</p>
     * <p>  This is recoment text.</p>
     * <p>  &lt;/Abstract&gt;</p>
     * <p>  &lt;Abstract obj=... /&gt;.getText(); return 
     * <p>  " This is first important line.</p>
     * <p>  This is recoment text."</p>
     * <p>  else, return null.</p>
     * @return value
     **/
    public String getText(){
	String xpath=".";
	String path=XPathBuilder.buildLocalPath(xpath);
	Node node=null;
	node=domNode.selectSingleNode(path);
	if(node== null)
	    return null;
	String text=node.getText();
	return text;
    }
    /**
     * setText, set text data if support,
     * <p>  Example:</p>
     * <p>  &lt;Abstract&gt;&lt;/Abstract&gt;</p>
     * <p>  &lt;Abstract obj=... /&gt;.setText("abcd");
     * <p>  then, &lt;Abstract obj=... /&gt; will be like "&lt;Abstract&gt;abcd&lt;/Abstract&gt;</p>
     * <p>  if not support, ignore.</p>
     * @param  text
     **/
    public void setText(String text){
	String xpath=".";
	// The "." path is used as is here, without the XPathBuilder step the getters apply, so it
	// selects this node itself.
	Node node=domNode.selectSingleNode(xpath);;
	if(node!=null)
	    node.setText(text==null?null:String.valueOf(text));
    }
    /**
     * Assumes the wrapped node is an Element, or the cast fails. Only direct content is checked,
     * so CDATA inside a child element does not count. Empty content returns false.
     */
    public boolean hasCDATA()  throws CNMLException{
	Node item=null;
	        Element element=(Element)domNode;
	        List contents=element.content();
	        for(int i=0;i<contents.size();i++){
	            item=(Node)contents.get(i);
	            if(item.getNodeType()==Node.CDATA_SECTION_NODE)
	                return true;
	        }
	        return false;
    }
    public String getXML(){
	String xpath=".";
	String path=XPathBuilder.buildLocalPath(xpath);
	Node node=null;
	node=domNode.selectSingleNode(path);
	if(node== null)
	    return null;
	String xml=node.asXML();
	// Same serialization as asXML, but with the outer start and end tags removed by StringUtil.
	return StringUtil.removeOutsideTag(xml);
    }
    public String getXMLText(){
	String xpath=".";
	String path=XPathBuilder.buildLocalPath(xpath);
	Node node=null;
	node=domNode.selectSingleNode(path);
	if(node== null)
	    return null;
	String xml=(node).asXML();
	// All tags are filtered out of the serialized element, leaving only the text parts.
	return StringUtil.filterAllTag(xml);
    }
    public void setContentCDATA(String content){
	// Replaces all existing content, text and child elements alike, with a single CDATA section.
	List contents=new ArrayList();
	CDATA contentNode=DocumentHelper.createCDATA(content==null?null:String.valueOf(content));
	contents.add(contentNode);
	((Element)domNode).setContent(contents);
    }
    public void setContentHTML(String domXML) throws CNMLException{
	List contents=new ArrayList();
	Document doc=null;
	try{
	    // parse without resolving external entities or DTDs
	    SAXReader reader=new SAXReader();
	    reader.setFeature("http://xml.org/sax/features/external-general-entities",false);
	    reader.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
	    reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
	    doc = reader.read(new StringReader(domXML));
	}catch(Exception e){
	    throw new CNMLException("输入的字符串不是一个合法的XML");
	}
	// The parsed root element becomes the only content of this element, so all existing text and
	// children are dropped. Input that does not parse gives a CNMLException with a fixed message
	// instead of the parser error.
	Node contentNode=doc.getRootElement();
	contents.add(contentNode);
	((Element)domNode).setContent(contents);
    }

    /**
     * getLangAttr, get lang attribute,
     * <p>  if none find, return null.</p>
     * @return value
     **/
    public String getLangAttr(){
	Node node=null;
	String xpath="@*[name()='xml:lang']";
	String path=XPathBuilder.buildLocalPath(xpath);
	node=domNode.selectSingleNode(path);
	if(node== null)
	    return null;
	return node.getText();
    }

    /**
     * setLangAttr, set lang attribute,
     * @param  lang value
     **/
	public void setLangAttr(String lang){
	// An existing xml:lang attribute keeps its node and only its value changes. Otherwise the
	// attribute is added to the element.
	Node node=domNode.selectSingleNode("@xml:lang");
		if(node==null){
	    Element element=(Element)domNode;
	    element.addAttribute("xml:lang",lang==null?null:String.valueOf(lang));
	}else
	    node.setText(lang==null?null:String.valueOf(lang));
    }

    /**
     * getIsPreferredAttr, get isPreferred attribute,
     * @return value
     **/
    public String getIsPreferredAttr(){
	Node node=null;
	String xpath="@isPreferred";
	String path=XPathBuilder.buildLocalPath(xpath);
	node=domNode.selectSingleNode(path);
	if(node== null)
	    return null;
	return node.getText();
    }

    /**
     * setIsPreferredAttr, set isPreferred attribute,
     * @param  isPreferred value
     **/
	public void setIsPreferredAttr(String isPreferred){
	// dom4j addAttribute replaces an attribute of the same name and removes it when the value is
	// null. The other attribute setters below follow the same rule.
	Element element=(Element)domNode;
	element.addAttribute("isPreferred",isPreferred==null?null:String.valueOf(isPreferred));
    }

    /**
     * getKindAttr, get kind attribute.
     * @return value
     **/
    public String getKindAttr(){
	Node node=null;
	String xpath="@kind";
	String path=XPathBuilder.buildLocalPath(xpath);
	node=domNode.selectSingleNode(path);
	if(node== null)
	    return null;
	return node.getText();
    }

    /**
     * setKindAttr, set kind attribute.
     * @param  kind value
     **/
	public void setKindAttr(String kind){
	Element element=(Element)domNode;
	element.addAttribute("kind",kind==null?null:String.valueOf(kind));
    }

    /**
     * getDateFromAttr, get dateFrom attribute, 
     * @return value
     **/
    public String getDateFromAttr(){
	Node node=null;
	String xpath="@dateFrom";
	String path=XPathBuilder.buildLocalPath(xpath);
	node=domNode.selectSingleNode(path);
	if(node== null)
	    return null;
	return node.getText();
    }

    /**
     * setDateFromAttr, set dateFrom attribute, 
     * @param  dateFrom value
     **/
	public void setDateFromAttr(String dateFrom){
	Element element=(Element)domNode;
	element.addAttribute("dateFrom",dateFrom==null?null:String.valueOf(dateFrom));
    }

    /**
     * getDateToAttr, get dateTo attribute, 
     * @return value
     **/
    public String getDateToAttr(){
	Node node=null;
	String xpath="@dateTo";
	String path=XPathBuilder.buildLocalPath(xpath);
	node=domNode.selectSingleNode(path);
	if(node== null)
	    return null;
	return node.getText();
    }

    /**
     * setDateToAttr, set dateTo attribute, 
     * @param  dateTo value
     **/
	public void setDateToAttr(String dateTo){
	Element element=(Element)domNode;
	element.addAttribute("dateTo",dateTo==null?null:String.valueOf(dateTo));
    }

    /**
     * getNameTitle child node of index instance.
     * <p>if none find, return null.</p>
     **/
    public NameTitle getNameTitle(int index){
	Node node=null;
	// The index is zero-based: 0 becomes "[0+1]" and selects the first NameTitle child. A negative
	// index gives a position of 0 or less, so nothing matches and null is returned.
	String xpath="*[name()='NameTitle'][${index}+1]";
	xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
	node=domNode.selectSingleNode(xpath);
	if(node==null)
	    return null;
	IDom4jNodeObject nodeObject=new NameTitleImpl();
	nodeObject.setDomNode(node);
	return (NameTitle)nodeObject;
    }
    /**
     * getNameTitleText child node of index instance.
     * <p>if none find, return null.</p>
     * @return value
     **/
    public String getNameTitleText(int index){
	Node node=null;
	// Matches by the name test NameTitle through buildLocalPath, while getNameTitle uses a name()
	// predicate. Both apply the same zero-based index.
	String xpath="NameTitle[${index}+1]";
	xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
	String path=XPathBuilder.buildLocalPath(xpath);
	node=domNode.selectSingleNode(path);
	if(node== null)
	    return null;
	return node.getText();
    }
    /**
     * getNameTitleTextList, list of text child nodes instance.
     * <p>if none find, return empty list.</p>
     **/
    public List getNameTitleTextList(){
	List nodeList=null;
	List resultList=null;
	Node oneNode=null;
	String xpath="*[name()='NameTitle']";
	// An empty selection gives an empty list, never null.
	nodeList =domNode.selectNodes(xpath);;
	resultList=new ArrayList();
	for(int i=0;i<nodeList.size();i++){
	    oneNode=(Node)nodeList.get(i);
	    String text=oneNode.getText();
	    resultList.add(text);
	}
	return resultList;
    }
    /**
     * getNameTitleList, list of all child nodes instance.
     * <p>if none find, return empty list.</p>
     **/
    public List getNameTitleList(){
	List nodeList=null;
	List resultList=null;
	Node oneNode=null;
	String xpath="*[name()='NameTitle']";
	nodeList =domNode.selectNodes(xpath);;
	resultList=new ArrayList();
	for(int i=0;i<nodeList.size();i++){
	    oneNode=(Node)nodeList.get(i);
	    IDom4jNodeObject nodeObject=new NameTitleImpl();
	    nodeObject.setDomNode(oneNode);
	    resultList.add(nodeObject);
	}
	return resultList;
    }
    /**
     * addNameTitle child node without xsi:type.
     **/
    public NameTitle addNameTitle(){
	Element element=(Element)domNode;
	// addElement appends, so the new child takes the highest index among its siblings.
	Element child=element.addElement("NameTitle");
	IDom4jNodeObject nodeObject=new NameTitleImpl();
	nodeObject.setDomNode(child);
	return (NameTitle)nodeObject;
    }

    /**
     * addNameTitleOfNameComponentType child node of type: xsi:type="NameComponentType".
     **/
    public NameTitle addNameTitleOfNameComponentType(){
	Element element=(Element)domNode;
	Element child=element.addElement("NameTitle");
	// xsi:type is written as a plain qualified name string; getType reads it back the same way by
	// its qualified name.
	child.addAttribute("xsi:type","NameComponentType");
	IDom4jNodeObject nodeObject=new NameTitleImpl();
	nodeObject.setDomNode(child);
	return (NameTitle)nodeObject;
    }
    /**
     * addNameTitleOfLocalStringMetaType child node of type: xsi:type="LocalStringMetaType".
     **/
    public NameTitle addNameTitleOfLocalStringMetaType(){
	Element element=(Element)domNode;
	Element child=element.addElement("NameTitle");
	child.addAttribute("xsi:type","LocalStringMetaType");
	IDom4jNodeObject nodeObject=new NameTitleImpl();
	nodeObject.setDomNode(child);
	return (NameTitle)nodeObject;
    }

    /**
     * addNameTitleWithText add a child node with text, without xsi:type.
     * @param  text child text.
     * @return Instance.
     **/
    public NameTitle addNameTitleWithText(String text){
	Element element=(Element)domNode;
	Element child=element.addElement("NameTitle");
	// A null text adds no text content, leaving an empty NameTitle element.
	if(text != null) child.addText(String.valueOf(text));
	IDom4jNodeObject nodeObject=new NameTitleImpl();
	nodeObject.setDomNode(child);
	return (NameTitle)nodeObject;
    }
    /**
     * removeNameTitle child node of index instance.
     * <p>if none find, ignore.</p>
     **/
    public void removeNameTitle(int index){
	Node node=null;
	// Zero-based like getNameTitle, so only the child at that position is detached. The children
	// after it move down one index.
	String xpath="*[name()='NameTitle'][${index}+1]";
	xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
	node=domNode.selectSingleNode(xpath);
	if(node != null)
	    node.detach();
    }
    /**
     * removeAllNameTitle, remove all NameTitle child nodes.
     **/
    public void removeAllNameTitle(){
	List nodeList=null;
	Node node=null;
	String xpath="*[name()='NameTitle']";
	// The loop walks the list returned by the selection, not the element's live content, so
	// detaching one node does not shift the remaining entries.
	nodeList =domNode.selectNodes(xpath);
	for(int i=0;i<nodeList.size();i++){
	    node=(Node)nodeList.get(i);
	    node.detach();
	}
    }
    /**
     * getFullName child node of index instance.
     * <p>if none find, return null.</p>
     **/
    public FullName getFullName(int index){
	Node node=null;
	String xpath="*[name()='FullName'][${index}+1]";
	xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
	node=domNode.selectSingleNode(xpath);
	if(node==null)
	    return null;
	IDom4jNodeObject nodeObject=new FullNameImpl();
	nodeObject.setDomNode(node);
	return (FullName)nodeObject;
    }
    /**
     * getFullNameText child node of index instance.
     * <p>if none find, return null.</p>
     * @return value
     **/
    public String getFullNameText(int index){
	Node node=null;
	String xpath="FullName[${index}+1]";
	xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
	String path=XPathBuilder.buildLocalPath(xpath);
	node=domNode.selectSingleNode(path);
	if(node== null)
	    return null;
	return node.getText();
    }
    /**
     * getFullNameTextList, list of text child nodes instance.
     * <p>if none find, return empty list.</p>
     **/
    public List getFullNameTextList(){
	List nodeList=null;
	List resultList=null;
	Node oneNode=null;
	String xpath="*[name()='FullName']";
	nodeList =domNode.selectNodes(xpath);;
	resultList=new ArrayList();
	for(int i=0;i<nodeList.size();i++){
	    oneNode=(Node)nodeList.get(i);
	    String text=oneNode.getText();
	    resultList.add(text);
	}
	return resultList;
    }
    /**
     * getFullNameList, list of all child nodes instance.
     * <p>if none find, return empty list.</p>
     **/
    public List getFullNameList(){
	List nodeList=null;
	List resultList=null;
	Node oneNode=null;
	String xpath="*[name()='FullName']";
	nodeList =domNode.selectNodes(xpath);;
	resultList=new ArrayList();
	for(int i=0;i<nodeList.size();i++){
	    oneNode=(Node)nodeList.get(i);
	    IDom4jNodeObject nodeObject=new FullNameImpl();
	    nodeObject.setDomNode(oneNode);
	    resultList.add(nodeObject);
	}
	return resultList;
    }
    /**
     * addFullName child node without xsi:type.
     **/
    public FullName addFullName(){
	Element element=(Element)domNode;
	Element child=element.addElement("FullName");
	IDom4jNodeObject nodeObject=new FullNameImpl();
	nodeObject.setDomNode(child);
	return (FullName)nodeObject;
    }

    /**
     * addFullNameOfNameComponentType child node of type: xsi:type="NameComponentType".
     **/
    public FullName addFullNameOfNameComponentType(){
	Element element=(Element)domNode;
	Element child=element.addElement("FullName");
	child.addAttribute("xsi:type","NameComponentType");
	IDom4jNodeObject nodeObject=new FullNameImpl();
	nodeObject.setDomNode(child);
	return (FullName)nodeObject;
    }
    /**
     * addFullNameOfLocalStringMetaType child node of type: xsi:type="LocalStringMetaType".
     **/
    public FullName addFullNameOfLocalStringMetaType(){
	Element element=(Element)domNode;
	Element child=element.addElement("FullName");
	child.addAttribute("xsi:type","LocalStringMetaType");
	IDom4jNodeObject nodeObject=new FullNameImpl();
	nodeObject.setDomNode(child);
	return (FullName)nodeObject;
    }

    /**
     * addFullNameWithText add a child node with text, without xsi:type.
     * @param  text child text.
     * @return Instance.
     **/
    public FullName addFullNameWithText(String text){
	Element element=(Element)domNode;
	Element child=element.addElement("FullName");
	if(text != null) child.addText(String.valueOf(text));
	IDom4jNodeObject nodeObject=new FullNameImpl();
	nodeObject.setDomNode(child);
	return (FullName)nodeObject;
    }
    /**
     * removeFullName child node of index instance.
     * <p>if none find, ignore.</p>
     **/
    public void removeFullName(int index){
	Node node=null;
	String xpath="*[name()='FullName'][${index}+1]";
	xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
	node=domNode.selectSingleNode(xpath);
	if(node != null)
	    node.detach();
    }
    /**
     * removeAllFullName, remove all FullName child nodes.
     **/
    public void removeAllFullName(){
	List nodeList=null;
	Node node=null;
	String xpath="*[name()='FullName']";
	nodeList =domNode.selectNodes(xpath);
	for(int i=0;i<nodeList.size();i++){
	    node=(Node)nodeList.get(i);
	    node.detach();
	}
    }
    /**
     * getGivenName child node of index instance.
     * <p>if none find, return null.</p>
     **/
    public GivenName getGivenName(int index){
	Node node=null;
	String xpath="*[name()='GivenName'][${index}+1]";
	xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
	node=domNode.selectSingleNode(xpath);
	if(node==null)
	    return null;
	IDom4jNodeObject nodeObject=new GivenNameImpl();
	nodeObject.setDomNode(node);
	return (GivenName)nodeObject;
    }
    /**
     * getGivenNameText child node of index instance.
     * <p>if none find, return null.</p>
     * @return value
     **/
    public String getGivenNameText(int index){
	Node node=null;
	String xpath="GivenName[${index}+1]";
	xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
	String path=XPathBuilder.buildLocalPath(xpath);
	node=domNode.selectSingleNode(path);
	if(node== null)
	    return null;
	return node.getText();
    }
    /**
     * getGivenNameTextList, list of text child nodes instance.
     * <p>if none find, return empty list.</p>
     **/
    public List getGivenNameTextList(){
	List nodeList=null;
	List resultList=null;
	Node oneNode=null;
	String xpath="*[name()='GivenName']";
	nodeList =domNode.selectNodes(xpath);;
	resultList=new ArrayList();
	for(int i=0;i<nodeList.size();i++){
	    oneNode=(Node)nodeList.get(i);
	    String text=oneNode.getText();
	    resultList.add(text);
	}
	return resultList;
    }
    /**
     * getGivenNameList, list of all child nodes instance.
     * <p>if none find, return empty list.</p>
     **/
    public List getGivenNameList(){
	List nodeList=null;
	List resultList=null;
	Node oneNode=null;
	String xpath="*[name()='GivenName']";
	nodeList =domNode.selectNodes(xpath);;
	resultList=new ArrayList();
	for(int i=0;i<nodeList.size();i++){
	    oneNode=(Node)nodeList.get(i);
	    IDom4jNodeObject nodeObject=new GivenNameImpl();
	    nodeObject.setDomNode(oneNode);
	    resultList.add(nodeObject);
	}
	return resultList;
    }
    /**
     * addGivenName child node without xsi:type.
     **/
    public GivenName addGivenName(){
	Element element=(Element)domNode;
	Element child=element.addElement("GivenName");
	IDom4jNodeObject nodeObject=new GivenNameImpl();
	nodeObject.setDomNode(child);
	return (GivenName)nodeObject;
    }

    /**
     * addGivenNameOfNameComponentType child node of type: xsi:type="NameComponentType".
     **/
    public GivenName addGivenNameOfNameComponentType(){
	Element element=(Element)domNode;
	Element child=element.addElement("GivenName");
	child.addAttribute("xsi:type","NameComponentType");
	IDom4jNodeObject nodeObject=new GivenNameImpl();
	nodeObject.setDomNode(child);
	return (GivenName)nodeObject;
    }
    /**
     * addGivenNameOfLocalStringMetaType child node of type: xsi:type="LocalStringMetaType".
     **/
    public GivenName addGivenNameOfLocalStringMetaType(){
	Element element=(Element)domNode;
	Element child=element.addElement("GivenName");
	child.addAttribute("xsi:type","LocalStringMetaType");
	IDom4jNodeObject nodeObject=new GivenNameImpl();
	nodeObject.setDomNode(child);
	return (GivenName)nodeObject;
    }

    /**
     * addGivenNameWithText add a child node with text, without xsi:type.
     * @param  text child text.
     * @return Instance.
     **/
    public GivenName addGivenNameWithText(String text){
	Element element=(Element)domNode;
	Element child=element.addElement("GivenName");
	if(text != null) child.addText(String.valueOf(text));
	IDom4jNodeObject nodeObject=new GivenNameImpl();
	nodeObject.setDomNode(child);
	return (GivenName)nodeObject;
    }
    /**
     * removeGivenName child node of index instance.
     * <p>if none find, ignore.</p>
     **/
    public void removeGivenName(int index){
	Node node=null;
	String xpath="*[name()='GivenName'][${index}+1]";
	xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
	node=domNode.selectSingleNode(xpath);
	if(node != null)
	    node.detach();
    }
    /**
     * removeAllGivenName, remove all GivenName child nodes.
     **/
    public void removeAllGivenName(){
	List nodeList=null;
	Node node=null;
	String xpath="*[name()='GivenName']";
	nodeList =domNode.selectNodes(xpath);
	for(int i=0;i<nodeList.size();i++){
	    node=(Node)nodeList.get(i);
	    node.detach();
	}
    }
    /**
     * getFamilyName child node of index instance.
     * <p>if none find, return null.</p>
     **/
    public FamilyName getFamilyName(int index){
	Node node=null;
	String xpath="*[name()='FamilyName'][${index}+1]";
	xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
	node=domNode.selectSingleNode(xpath);
	if(node==null)
	    return null;
	IDom4jNodeObject nodeObject=new FamilyNameImpl();
	nodeObject.setDomNode(node);
	return (FamilyName)nodeObject;
    }
    /**
     * getFamilyNameText child node of index instance.
     * <p>if none find, return null.</p>
     * @return value
     **/
    public String getFamilyNameText(int index){
	Node node=null;
	String xpath="FamilyName[${index}+1]";
	xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
	String path=XPathBuilder.buildLocalPath(xpath);
	node=domNode.selectSingleNode(path);
	if(node== null)
	    return null;
	return node.getText();
    }
    /**
     * getFamilyNameTextList, list of text child nodes instance.
     * <p>if none find, return empty list.</p>
     **/
    public List getFamilyNameTextList(){
	List nodeList=null;
	List resultList=null;
	Node oneNode=null;
	String xpath="*[name()='FamilyName']";
	nodeList =domNode.selectNodes(xpath);;
	resultList=new ArrayList();
	for(int i=0;i<nodeList.size();i++){
	    oneNode=(Node)nodeList.get(i);
	    String text=oneNode.getText();
	    resultList.add(text);
	}
	return resultList;
    }
    /**
     * getFamilyNameList, list of all child nodes instance.
     * <p>if none find, return empty list.</p>
     **/
    public List getFamilyNameList(){
	List nodeList=null;
	List resultList=null;
	Node oneNode=null;
	String xpath="*[name()='FamilyName']";
	nodeList =domNode.selectNodes(xpath);;
	resultList=new ArrayList();
	for(int i=0;i<nodeList.size();i++){
	    oneNode=(Node)nodeList.get(i);
	    IDom4jNodeObject nodeObject=new FamilyNameImpl();
	    nodeObject.setDomNode(oneNode);
	    resultList.add(nodeObject);
	}
	return resultList;
    }
    /**
     * addFamilyName child node without xsi:type.
     **/
    public FamilyName addFamilyName(){
	Element element=(Element)domNode;
	Element child=element.addElement("FamilyName");
	IDom4jNodeObject nodeObject=new FamilyNameImpl();
	nodeObject.setDomNode(child);
	return (FamilyName)nodeObject;
    }

    /**
     * addFamilyNameOfNameComponentType child node of type: xsi:type="NameComponentType".
     **/
    public FamilyName addFamilyNameOfNameComponentType(){
	Element element=(Element)domNode;
	Element child=element.addElement("FamilyName");
	child.addAttribute("xsi:type","NameComponentType");
	IDom4jNodeObject nodeObject=new FamilyNameImpl();
	nodeObject.setDomNode(child);
	return (FamilyName)nodeObject;
    }
    /**
     * addFamilyNameOfLocalStringMetaType child node of type: xsi:type="LocalStringMetaType".
     **/
    public FamilyName addFamilyNameOfLocalStringMetaType(){
	Element element=(Element)domNode;
	Element child=element.addElement("FamilyName");
	child.addAttribute("xsi:type","LocalStringMetaType");
	IDom4jNodeObject nodeObject=new FamilyNameImpl();
	nodeObject.setDomNode(child);
	return (FamilyName)nodeObject;
    }

    /**
     * addFamilyNameWithText add a child node with text, without xsi:type.
     * @param  text child text.
     * @return Instance.
     **/
    public FamilyName addFamilyNameWithText(String text){
	Element element=(Element)domNode;
	Element child=element.addElement("FamilyName");
	if(text != null) child.addText(String.valueOf(text));
	IDom4jNodeObject nodeObject=new FamilyNameImpl();
	nodeObject.setDomNode(child);
	return (FamilyName)nodeObject;
    }
    /**
     * removeFamilyName child node of index instance.
     * <p>if none find, ignore.</p>
     **/
    public void removeFamilyName(int index){
	Node node=null;
	String xpath="*[name()='FamilyName'][${index}+1]";
	xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
	node=domNode.selectSingleNode(xpath);
	if(node != null)
	    node.detach();
    }
    /**
     * removeAllFamilyName, remove all FamilyName child nodes.
     **/
    public void removeAllFamilyName(){
	List nodeList=null;
	Node node=null;
	String xpath="*[name()='FamilyName']";
	nodeList =domNode.selectNodes(xpath);
	for(int i=0;i<nodeList.size();i++){
	    node=(Node)nodeList.get(i);
	    node.detach();
	}
    }
    /**
     * getNumeration child node of index instance.
     * <p>if none find, return null.</p>
     **/
    public Numeration getNumeration(int index){
	Node node=null;
	String xpath="*[name()='Numeration'][${index}+1]";
	xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
	node=domNode.selectSingleNode(xpath);
	if(node==null)
	    return null;
	IDom4jNodeObject nodeObject=new NumerationImpl();
	nodeObject.setDomNode(node);
	return (Numeration)nodeObject;
    }
    /**
     * getNumerationList, list of all child nodes instance.
     * <p>if none find, return empty list.</p>
     **/
    public List getNumerationList(){
	List nodeList=null;
	List resultList=null;
	Node oneNode=null;
	String xpath="*[name()='Numeration']";
	nodeList =domNode.selectNodes(xpath);;
	resultList=new ArrayList();
	for(int i=0;i<nodeList.size();i++){
	    oneNode=(Node)nodeList.get(i);
	    IDom4jNodeObject nodeObject=new NumerationImpl();
	    nodeObject.setDomNode(oneNode);
	    resultList.add(nodeObject);
	}
	return resultList;
    }
    /**
     * addNumeration child node without xsi:type.
     **/
    public Numeration addNumeration(){
	Element element=(Element)domNode;
	Element child=element.addElement("Numeration");
	IDom4jNodeObject nodeObject=new NumerationImpl();
	nodeObject.setDomNode(child);
	return (Numeration)nodeObject;
    }
    /**
     * removeNumeration child node of index instance.
     * <p>if none find, ignore.</p>
     **/
    public void removeNumeration(int index){
	Node node=null;
	String xpath="*[name()='Numeration'][${index}+1]";
	xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
	node=domNode.selectSingleNode(xpath);
	if(node != null)
	    node.detach();
    }
    /**
     * removeAllNumeration, remove all Numeration child nodes.
     **/
    public void removeAllNumeration(){
	List nodeList=null;
	Node node=null;
	String xpath="*[name()='Numeration']";
	nodeList =domNode.selectNodes(xpath);
	for(int i=0;i<nodeList.size();i++){
	    node=(Node)nodeList.get(i);
	    node.detach();
	}
    }
    /**
     * For inner call validate choice type.
     **/
    public boolean validateType(){
	// Validation always goes through the LocalStringType view, whichever type the node declares.
	// It is bound lazily here in the same way.
	if(localStringType.getDomNode()==null)
	    localStringType.setDomNode(getDomNode());
	return localStringType.validateType();
    }
    /**
     * getType, return type flag of Name,return -1 if none type.
     * @return value Flag:
     *	0 for LocalStringType, 1 for PersonNameType, or -1.
     **/
    public int getType(){
		// Matches the attribute by its qualified name xsi:type, so the prefix must be exactly xsi.
		String xpath="@*[name()='xsi:type']";
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node== null)
		    return -1;
		String text=node.getText();
	// The comparison ignores case. Any other value, and a missing attribute, give -1.
	if(text.equalsIgnoreCase("LocalStringType"))
	    return LOCALSTRINGTYPE;
	else if(text.equalsIgnoreCase("PersonNameType"))
	    return PERSONNAMETYPE;
	// Covers any value other than the two known type names.
	return -1;
    }
}
