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
 * Wraps one dom4j node and reads or edits it through XPath; every accessor goes through domNode,
 * so it must be set before any other call or they throw NullPointerException.
 */
public class JurisdictionImpl   implements  Jurisdiction, IDom4jNodeObject 
{    
    private Node domNode;
 
	public Node getDomNode()
    {
    	return domNode;
    }
	public void  setDomNode( Node domNode )
    {
    	this.domNode = domNode;
    }
    
    
    ///////////////////////////////////////////////////
    PlaceTypeImpl  placeType = new PlaceTypeImpl();
    ComplexMetaTypeImpl  complexMetaType = new ComplexMetaTypeImpl();

	/**
	 * Binds placeType to the current node only if it has none yet; a later setDomNode on this
	 * object does not rebind it, so the delegate keeps pointing at the first node it saw.
	 */
	public PlaceType getPlaceType()
    {
        if( placeType.getDomNode() == null )
            placeType.setDomNode(getDomNode());
        return placeType;
    }

	/**
	 * Same lazy binding as getPlaceType, and the same caveat: once bound, complexMetaType does not
	 * follow a later change of domNode.
	 */
	public ComplexMetaType getComplexMetaType()
    {
        if( complexMetaType.getDomNode() == null )
            complexMetaType.setDomNode(getDomNode());
        return complexMetaType;
    }
    
    /**
     *    Return a single node object using an xpath 'nodeXPath'.
     *  If the caller does not know the specific CNML node object
     *  associated with the node, this function will still return
     *  a object but the caller must then do a cast operation to
     *  the correct node object based on the node's name.
     *
     *  @parameter nodeXPath
     *  @return node A node object, or null if none can be built.
     */
    public Object getNodeByXPath( String nodeXPath )
    {        
        // The placeholder template is filled with String.valueOf, so a null argument becomes the
        // text "null" and is then searched for as an element named null.
        String xpath =  "${nodeXPath}" ;                                         
        xpath  = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));  
        // The step-local form of the path is used here, while the value getters use
        // buildLocalPath; the two helpers may build different expressions for the same input.
        String stepPath = XPathBuilder.buildStepLocalPath(xpath);
       
        // Only the first match in document order is wrapped; further matches are ignored.
        Node aNode = domNode.selectSingleNode(stepPath);
        if(aNode == null ) 
        	return null;
        
        String nodeName = null;
        nodeName = aNode.getName();          
        if( nodeName == null )
        	return null;
           
        // The wrapper class is found by naming convention: a node named Country maps to
        // cnml.node.CountryImpl. A node with a namespace prefix gives a name containing a colon,
        // no class loads, and null is returned.
        String rClassName = new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString();
        IDom4jNodeObject object = null;
        try{
           Class   clazz =  Class.forName(rClassName);
           // The class must have a public no-argument constructor and implement IDom4jNodeObject;
           // otherwise the cast or newInstance fails and the catch below turns it into null.
           object = (IDom4jNodeObject )clazz.newInstance();
           object.setDomNode(aNode);
           return object;
        }catch(Exception e){ 
            return null;
        }
    }

    /**
     *    Return a list of node objects using an xpath 'nodeXPath'.
     *  If the caller does not know the specific CNML node object
     *  associated with the node, this function will still return
     *  an object but the caller must then do a cast operation to
     *  the correct node object based on the node's name.
     *
     *  @parameter nodeXPath
     *  @return list A list of one or more node objects.
     */
    public List getNodesByXPath( String nodeXPath )
    {
        String xpath =  "${nodeXPath}" ;                                         
        xpath  = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath)); 
        String stepPath = XPathBuilder.buildStepLocalPath(xpath);
       
        // dom4j returns an empty list when nothing matches, so the caller gets an empty result
        // list rather than null in that case.
        List nodes = domNode.selectNodes(stepPath);
        if(nodes == null ) 
        	return null;

        List  results = new ArrayList();
        // One node with no name or no matching Impl class makes the whole call return null,
        // dropping the wrappers already built for earlier nodes.
        for(int i=0;i<nodes.size();i++ ){
           Node oneNode = (Node)nodes.get(i);
           IDom4jNodeObject object = null;
           try{
               String nodeName = null;
               nodeName = oneNode.getName();          
               if( nodeName == null )
                  return null;
           
                // Same naming rule as getNodeByXPath: the node name plus "Impl" in package
                // cnml.node.
                String rClassName = new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString();
                Class   clazz =  Class.forName(rClassName);
                object = (IDom4jNodeObject )clazz.newInstance();
                object.setDomNode(oneNode);
           }catch(Exception e){ 
              return null;
           }
           results.add(object);
        }
        return results;
    }

    /**
     *    Return a single node text value using an xpath 'nodeXPath'.
     *
     *  @parameter xpath
     *  @return string
     */
    public String getValueByXPath( String nodeXPath )
    {        
        String xpath =  "${nodeXPath}" ;                                         
        xpath  = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));         
        // buildLocalPath is used for reads and writes of values, unlike the object getters, which
        // use buildStepLocalPath.
        String localPath = XPathBuilder.buildLocalPath(xpath);
       
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if(aNode == null )
        	return null;
        
        // getText returns the node's own text; for an element this need not include the text of
        // nested child elements.
        String  text =  aNode.getText();  
        return text;
    }

    /**
     *    Return a list of node text values using an xpath 'nodeXPath'.
     *
     *  @parameter xpath
     *  @return list A list of one or more node text values.
     */
    public List getValuesByXPath( String nodeXPath )
    {
        String xpath =  "${nodeXPath}" ;                                         
        xpath  = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));         
        String localPath = XPathBuilder.buildLocalPath(xpath);
       
        // An empty match gives an empty list; the null check below only guards a null from
        // selectNodes.
        List nodes = domNode.selectNodes(localPath);
        if(nodes == null ) 
        	return null;

        List  results = new ArrayList();
        for(int i = 0;i<nodes.size();i++ ){
           Node oneNode = (Node) nodes.get(i);
           try{
               String  text = null;
               text = oneNode.getText();  
               // Results keep document order and may hold empty strings for nodes with no text.
               results.add(text);
           }catch(Exception e){
              return null;
           }
        }
        return results;
    }

    /**
     *    Returns the XPATH expression per itself. Returns the absolute path of
     * an DOM element object, which is moment's instance
     */
    public String getXPath()
    {
        // The unique path carries position predicates, so it stays valid only while siblings
        // before this node are not added or removed.
        return domNode.getUniquePath();
    }


    /**
     *    Set the value of a node using an xpath'nodeXPath'.
     *  @param nodeXPath -- xpath
     *  @param text -- text
     *
     */
    public void setValueByXPath( String nodeXPath, String text ) throws CNMLException
    {
        String xpath =  "${nodeXPath}" ;                                         
        xpath  = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));         
        String localPath = XPathBuilder.buildLocalPath(xpath);        
        // Only the first matching node is changed; if nothing matches, NodeNotFoundException is
        // thrown and the document is left unchanged.
        Node aNode = domNode.selectSingleNode(localPath);
        if(aNode == null ) throw new NodeNotFoundException();
        
        String nodeName = null;
        nodeName = aNode.getName();  
        if( nodeName == null )  throw new NodeNotFoundException();        
        nodeName = nodeName.trim();
        
        // These four element names hold free content and are written as one CDATA section that
        // replaces all existing children, so any nested markup under them is lost. Every other
        // node gets plain text through setText.
        if(nodeName.equals( "Abstract" ) || 
        	 nodeName.equals( "Comment" ) ||
        	 nodeName.equals( "DataContent" ) ||
        	 nodeName.equals( "LogContent" ) ) {
    			List contents = new ArrayList();
                // A null text is passed through as null to createCDATA rather than turned into an
                // empty string.
                CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));                  
                contents.add(contentNode);
                ((Element)aNode).setContent(contents);    
        }
        else
        	aNode.setText(text);      
    }

    /** 
     *    Return a specified node as a XML fragment.
     *
     *  @return string The xml fragment.
     */
    public String asXML()
    {
        // "." selects the context node itself, so this normally serializes domNode with all its
        // descendants.
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if(aNode == null ) 
        	return null;            
        return aNode.asXML();
    }

    //////////////////////////////////////////////////////////
    //            Attribute getter/setter Operations        //
    //////////////////////////////////////////////////////////
    /**
     *    Return attributute 'id'.
     *
     *  @parameter none
     */
    public String getIdAttr()
    {
       // Attribute getters return null when the attribute is absent, and the attribute's text
       // (possibly empty) when it is present.
       String  xpath = "@id";
       String localPath = XPathBuilder.buildLocalPath(xpath);
       Node aNode = null;
       aNode = domNode.selectSingleNode(localPath);
       if (aNode == null)
           return null;
       String  text =  aNode.getText();  
       return text;
    }

    /**
     *    Set attributute 'id'.
     */
    public void setIdAttr(String id)
    {
        // The attribute setters assume domNode is an Element; any other node type throws
        // ClassCastException.
        Element element = (Element)domNode;
        // In dom4j, addAttribute with a null value removes the attribute, so passing null clears
        // id rather than writing an empty value.
        element.addAttribute("id",id==null?null:String.valueOf(id));      
    }

    /**
     *    Return attributute 'eid'.
     *
     *  @parameter none
     */
    public String getEidAttr()
    {
       String  xpath = "@eid";
       String localPath = XPathBuilder.buildLocalPath(xpath);
       Node aNode = null;
       aNode = domNode.selectSingleNode(localPath);
       if (aNode == null)
           return null;
       String  text =  aNode.getText();  
       return text;
    }

    /**
     *    Set attributute 'eid'.
     */
    public void setEidAttr(String eid)
    {
        Element element = (Element)domNode;
        element.addAttribute("eid",eid==null?null:String.valueOf(eid));      
    }

    /**
     *    Return attributute 'xml:lang'.
     *
     *  @parameter none
     */
    public String getLangAttr()
    {
       // Matches by qualified name, so both a parsed xml:lang and one added by setLangAttr are found.
       String  xpath = "@*[name()='xml:lang']";
       String localPath = XPathBuilder.buildLocalPath(xpath);
       Node aNode = null;
       aNode = domNode.selectSingleNode(localPath);
       if (aNode == null)
           return null;
       String  text =  aNode.getText();  
       return text;
    }

    /**
     *    Set attributute 'xml:lang'.
     */
    public void setLangAttr(String lang)
    {
        // Unlike the other attribute setters, this one looks for an existing xml:lang and rewrites
        // its text in place, so the attribute keeps its position and namespace.
        Node aNode = domNode.selectSingleNode("@xml:lang");
        if( aNode == null ){
        	Element element = (Element)domNode;
        	// With a null lang and no existing attribute, addAttribute adds nothing.
        	element.addAttribute("xml:lang",lang==null?null:String.valueOf(lang));     	 
        }
        else{        	
        	aNode.setText(lang==null?null:String.valueOf(lang));        	
        }     
    }

    /**
     *    Return attributute 'kind'.
     *
     *  @parameter none
     */
    public String getKindAttr()
    {
       String  xpath = "@kind";
       String localPath = XPathBuilder.buildLocalPath(xpath);
       Node aNode = null;
       aNode = domNode.selectSingleNode(localPath);
       if (aNode == null)
           return null;
       String  text =  aNode.getText();  
       return text;
    }
    
    /**
     *    Set attributute 'kind'.
     */
    public void setKindAttr(String kind)
    {
        // Null clears the kind attribute, in the same way as setIdAttr.
        Element element = (Element)domNode;
        element.addAttribute("kind",kind==null?null:String.valueOf(kind));      
    }

    //////////////////////////////////////////////////////////
    //            Operations for childNode   Name           //
    //////////////////////////////////////////////////////////
    /**
     *    Return a Node 'Name' under current Node using search index 'index'.
     * name() method is for namespace used.
     * 
     *  @parameter  searchIndex
     *  @return on success, returns Node's Object ; if not found, returns null;
     */
    public Name  getName( int index ){
        // XPath positions start at 1 while callers pass 0-based indexes; the "+1" is left for the
        // XPath engine to add, so index 2 yields *[name()='Name'][2+1], the third Name child. A
        // negative index yields a position below 1, matches nothing and returns null.
        String  xpath = "*[name()='Name'][${index}+1]" ;                                         
        xpath  = StringUtil.replace(xpath,"${index}",String.valueOf(index));         
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);  
        if( aNode == null)
            return null;
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(aNode);
        return (Name)object;
    }

    /**
     *    Return a Node 'Name' 'String' under current Node using search index 'index'.
     * 
     *  @parameter  searchIndex
     *  @return on success, returns Node's content; if not found, returns null;
     */
    public String  getNameText( int index ){
        // This text getter uses the plain element name through buildLocalPath, not name(), so its
        // matching can differ from getName for prefixed elements. Index 0 becomes Name[0+1], the
        // first Name child.
        String  xpath = "Name[${index}+1]" ;                                         
        xpath  = StringUtil.replace(xpath,"${index}",String.valueOf(index));         
        String localPath = XPathBuilder.buildLocalPath(xpath);        

        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);  
        if( aNode == null)
            return null;
        String  text =  aNode.getText();  
        return text;
    }

    /**
     *    Return a NodeList's contents 'Name' 'String' .
     * name() method is for namespace used.
     * 
     *  @parameter none
     *  @return return lists's contents;
     */
    public List getNameTextList(){
        // name() compares the qualified name, so only unprefixed Name children match; an element
        // written as x:Name is skipped.
        String  xpath = "*[name()='Name']" ; 
        // The selection is never null here, so both list getters return an empty list when there
        // are no Name children.
        List nodes = domNode.selectNodes(xpath);
        List results = new ArrayList();
        for(int i=0;i<nodes.size();i++)
        {
           Node oneNode = (Node)nodes.get(i);
           String text = oneNode.getText();
           results.add(text);
        }
        return results;
    }

    /**
     *    Return a NodeList 'Name' under current Node.
     * name() method is for namespace used.
     * 
     *  @parameter none
     *   @return return lists;
     */
    public List getNameList(){
        String  xpath = "*[name()='Name']" ; 
        List nodes = domNode.selectNodes(xpath);
        List results = new ArrayList();
        for(int i=0;i<nodes.size();i++)
        {
           Node oneNode = (Node)nodes.get(i);
           IDom4jNodeObject object = new NameImpl();
           object.setDomNode(oneNode);
           results.add(object);
        }
        return results;
    }

    /**
     *    Add new Node 'Name' under current Node.
     * 
     *  @parameter none
     *  @return the new Node's Object
     */
    public Name addName(){
        Element element = (Element)domNode;
        // addElement always appends at the end, so the new node gets the highest index and
        // existing indexes stay the same.
        Element child = element.addElement("Name");
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }

    /**
     *    Add new Node 'Name' with xsi:type of 'NameComponentType' under current Node.
     * 
     *  @parameter none
     *  @return the new Node's Object
     */
    public Name addNameOfNameComponentType(){
        Element element = (Element)domNode;
        Element child = element.addElement("Name");
        // The xsi prefix is written as it stands, with no namespace declaration added here; the
        // document must declare xsi for this to be valid.
        child.addAttribute("xsi:type", "NameComponentType");        
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }

    /**
     *    Add new Node 'Name' with xsi:type of 'LocalStringMetaType' under current Node.
     * 
     *  @parameter none
     *  @return the new Node's Object
     */
    public Name addNameOfLocalStringMetaType(){
        Element element = (Element)domNode;
        Element child = element.addElement("Name");
        child.addAttribute("xsi:type", "LocalStringMetaType");        
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }

    /**
     *    Add new Node 'Name' 'String' under current Node.
     * 
     *  @parameter text
     *  @return the new Node's Object
     */
    public Name addNameWithText( String text ){
        Element element = (Element)domNode;
        Element child = element.addElement("Name");
        // addText appends to the new, empty element, so the text becomes its only content.
        if(text != null) child.addText(String.valueOf(text));
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }

    /**
     *    remove a Node 'Name' under current Node using search index 'index'.
     * 
     *  @parameter  searchIndex
     */
     public void removeName( int index ){
        // Index rules match getName: 0-based, with the +1 left to XPath. Removing one entry shifts
        // every later sibling's index down by one.
        String  xpath = "*[name()='Name'][${index}+1]" ;                                         
        xpath  = StringUtil.replace(xpath,"${index}",String.valueOf(index));          
        // A missing index is ignored without error.
        Node node = domNode.selectSingleNode(xpath);
        if(node != null)
           node.detach();     
     }

    /**
     *    remove all Nodes 'Name' under current Node.
     * 
     *  @parameter none
     */
     public void removeAllName(){
        String  xpath = "*[name()='Name']" ; 
        // The list is taken before any removal, so detaching inside the loop does not skip nodes.
        List nodes = domNode.selectNodes(xpath);
        for(int i=0;i<nodes.size();i++)
        {
            Node node = (Node)nodes.get(i);
            node.detach();             
        }
     }

    //////////////////////////////////////////////////////////
    //         Operations for childNode   NameTopic         //
    //////////////////////////////////////////////////////////
    /**
     *    Return a Node 'NameTopic' using search index 'index'.
     * name() method is for namespace used.
     * 
     *  @parameter  searchIndex
     *  @return on success, returns Node's Object ; if not found, returns null;
     */
    public NameTopic  getNameTopic( int index ){
        // Index 0 maps to XPath position 1; an index past the end returns null.
        String  xpath = "*[name()='NameTopic'][${index}+1]" ;                                         
        xpath  = StringUtil.replace(xpath,"${index}",String.valueOf(index));          
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);  
        if( aNode == null)
            return null;
        IDom4jNodeObject object = new NameTopicImpl();
        object.setDomNode(aNode);
        return (NameTopic)object;
    }

    /**
     *    Return a NodeList 'NameTopic' under current Node.
     * name() method is for namespace used.
     * 
     *  @parameter none
     *   @return return lists;
     */
    public List getNameTopicList(){
        String  xpath = "*[name()='NameTopic']" ; 
        List nodes = domNode.selectNodes(xpath);
        List results = new ArrayList();
        for(int i=0;i<nodes.size();i++)
        {
           Node oneNode = (Node)nodes.get(i);
           IDom4jNodeObject object = new NameTopicImpl();
           object.setDomNode(oneNode);
           results.add(object);
        }
        return results;
    }

    /**
     *    Add new Node 'NameTopic' under current Node.
     * 
     *  @parameter none
     *  @return the new Node's Object
     */
    public NameTopic addNameTopic(){
        Element element = (Element)domNode;
        Element child = element.addElement("NameTopic");
        IDom4jNodeObject object = new NameTopicImpl();
        object.setDomNode(child);
        return (NameTopic)object;
    }

    /**
     *    Add new Node 'NameTopic' with xsi:type of 'TopicUseMetaType' under current Node.
     * 
     *  @parameter none
     *  @return the new Node's Object
     */
    public NameTopic addNameTopicOfTopicUseMetaType(){
        Element element = (Element)domNode;
        Element child = element.addElement("NameTopic");
        // As with the Name variants, only the xsi:type attribute is added; the xsi namespace must
        // already be declared.
        child.addAttribute("xsi:type", "TopicUseMetaType");        
        IDom4jNodeObject object = new NameTopicImpl();
        object.setDomNode(child);
        return (NameTopic)object;
    }

    /**
     *    remove a Node 'NameTopic' under current Node using search index 'index'.
     * 
     *  @parameter  searchIndex
     */
     public void removeNameTopic( int index ){
        // Later NameTopic indexes shift down after a removal.
        String  xpath = "*[name()='NameTopic'][${index}+1]" ;                                         
        xpath  = StringUtil.replace(xpath,"${index}",String.valueOf(index));          
        Node node = domNode.selectSingleNode(xpath);
        if(node != null)
           node.detach();     
     }

    /**
     *    remove all Nodes 'NameTopic' under current Node.
     * 
     *  @parameter none
     */
     public void removeAllNameTopic(){
        String  xpath = "*[name()='NameTopic']" ; 
        // The nodes are collected first and then detached, so every match is removed.
        List nodes = domNode.selectNodes(xpath);
        for(int i=0;i<nodes.size();i++)
        {
            Node node = (Node)nodes.get(i);
            node.detach();             
        }
     }

    //////////////////////////////////////////////////////////
    //           Operations for childNode    Geographic... //
    //////////////////////////////////////////////////////////
    /**
     *    Return a Node 'GeographicPosition' under current Node.
     * name() method is for namespace used.
     * 
     *  @parameter none
     *  @return on success, returns Node's Object ; if not found, returns null;
     */
    public GeographicPosition  getGeographicPosition( ){
        // Only the first GeographicPosition child is returned, even if more than one exists.
        String  xpath = "*[name()='GeographicPosition']" ;   
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);  
        if( aNode == null)
            return null;
        IDom4jNodeObject object = new GeographicPositionImpl();
        object.setDomNode(aNode);
        return (GeographicPosition)object;
    }

    /**
     *    Create new Node 'GeographicPosition' under current Node.
     *  This node can not be repeat, don't call this function twice 
     * at the same parent node .
     * 
     *  @parameter none
     *  @return the new Node's Object
     */
    public GeographicPosition  createGeographicPosition( ){
        // Nothing here checks for an existing GeographicPosition; a second call adds a duplicate,
        // and the getter and remover will only ever see the first one.
        Element element = (Element)domNode;
        Element child = element.addElement("GeographicPosition");
        IDom4jNodeObject object = new GeographicPositionImpl();
        object.setDomNode(child);
        return (GeographicPosition)object;        
    }

    /**
     *    remove a Node 'GeographicPosition' under current Node.
     */
     public void removeGeographicPosition( ){
        String  xpath = "*[name()='GeographicPosition']" ;                                         
        // Only the first GeographicPosition is removed; any duplicates stay.
        Node node = domNode.selectSingleNode(xpath);
        if(node != null)
           node.detach();     
     }
    
    ///////////////////////////////////////////////////////////////
    //           Operation for Node AstronomicalBody            //
    //////////////////////////////////////////////////////////////
    /**
     *    Return a Node 'AstronomicalBody' using search index 'index'.
     * name() method is for namespace used.
     * 
     *  @parameter  searchIndex
     *  @return on success, returns Node's Object ; if not found, returns null;
     */
    public AstronomicalBody  getAstronomicalBody( int index ){
        // 0-based index; XPath evaluates index+1 as the position.
        String  xpath = "*[name()='AstronomicalBody'][${index}+1]" ;                                         
        xpath  = StringUtil.replace(xpath,"${index}",String.valueOf(index));         
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);  
        if( aNode == null)
            return null;
        IDom4jNodeObject object = new AstronomicalBodyImpl();
        object.setDomNode(aNode);
        return (AstronomicalBody)object;
    }

    /**
     *    Return a Node 'AstronomicalBody' 'String' using search index 'index'.
     * 
     *  @parameter  searchIndex
     *  @return on success, returns Node's content; if not found, returns null;
     */
    public String  getAstronomicalBodyText( int index ){
        // Uses a plain element name through buildLocalPath, not name(), unlike
        // getAstronomicalBody.
        String  xpath = "AstronomicalBody[${index}+1]" ;                                         
        xpath  = StringUtil.replace(xpath,"${index}",String.valueOf(index));         
        String localPath = XPathBuilder.buildLocalPath(xpath);        

        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);  
        if( aNode == null)
            return null;
        String  text =  aNode.getText();  
        return text;
    }

    /**
     *    Return a NodeList's contents 'AstronomicalBody' 'String' .
     * name() method is for namespace used.
     * 
     *  @parameter none
     *  @return return lists's contents;
     */
    public List getAstronomicalBodyTextList(){
        String  xpath = "*[name()='AstronomicalBody']" ; 
        // The text list and the object list use the same selection, so their entries line up by
        // position.
        List nodes = domNode.selectNodes(xpath);
        List results = new ArrayList();
        for(int i=0;i<nodes.size();i++)
        {
           Node oneNode = (Node)nodes.get(i);
           String text = oneNode.getText();
           results.add(text);
        }
        return results;
    }

    /**
     *    Return a NodeList 'AstronomicalBody' under current Node.
     * name() method is for namespace used.
     * 
     *  @parameter none
     *   @return return lists;
     */
    public List getAstronomicalBodyList(){
        String  xpath = "*[name()='AstronomicalBody']" ; 
        List nodes = domNode.selectNodes(xpath);
        List results = new ArrayList();
        for(int i=0;i<nodes.size();i++)
        {
           Node oneNode = (Node)nodes.get(i);
           IDom4jNodeObject object = new AstronomicalBodyImpl();
           object.setDomNode(oneNode);
           results.add(object);
        }
        return results;
    }

    /**
     *    Add new Node 'AstronomicalBody' under current Node.
     * 
     *  @parameter none
     *  @return the new Node's Object
     */
    public AstronomicalBody addAstronomicalBody(){
        Element element = (Element)domNode;
        Element child = element.addElement("AstronomicalBody");
        IDom4jNodeObject object = new AstronomicalBodyImpl();
        object.setDomNode(child);
        return (AstronomicalBody)object;
    }

    /**
     *    Add new Node 'AstronomicalBody' 'String' under current Node.
     * 
     *  @parameter text
     *  @return the new Node's Object
     */
    public AstronomicalBody addAstronomicalBodyWithText( String text ){
        Element element = (Element)domNode;
        Element child = element.addElement("AstronomicalBody");
        // Null text adds no text.
        if(text != null) child.addText(String.valueOf(text));
        IDom4jNodeObject object = new AstronomicalBodyImpl();
        object.setDomNode(child);
        return (AstronomicalBody)object;
    }

    /**
     *    remove a Node 'AstronomicalBody' under current Node using search index 'index'.
     * 
     *  @parameter  searchIndex
     */
     public void removeAstronomicalBody( int index ){
        // Removing one entry renumbers the AstronomicalBody entries that come after it.
        String  xpath = "*[name()='AstronomicalBody'][${index}+1]" ;                                         
        xpath  = StringUtil.replace(xpath,"${index}",String.valueOf(index));          
        Node node = domNode.selectSingleNode(xpath);
        if(node != null)
           node.detach();     
     }

    /**
     *    remove all Nodes 'AstronomicalBody' under current Node.
     * 
     *  @parameter none
     */
     public void removeAllAstronomicalBody(){
        String  xpath = "*[name()='AstronomicalBody']" ; 
        // Taken as a snapshot before detaching, so every match is removed.
        List nodes = domNode.selectNodes(xpath);
        for(int i=0;i<nodes.size();i++)
        {
            Node node = (Node)nodes.get(i);
            node.detach();             
        }
     }

    //////////////////////////////////////////////////////////
    //               Operations for childNode   Country    //
    //////////////////////////////////////////////////////////
    /**
     *    Return a Node 'Country' using search index 'index'.
     * name() method is for namespace used.
     * 
     *  @parameter  searchIndex
     *  @return on success, returns Node's Object ; if not found, returns null;
     */
    public Country  getCountry( int index ){
        // 0-based index; a negative value or one past the end gives null.
        String  xpath = "*[name()='Country'][${index}+1]" ;                                         
        xpath  = StringUtil.replace(xpath,"${index}",String.valueOf(index));          
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);  
        if( aNode == null)
            return null;
        IDom4jNodeObject object = new CountryImpl();
        object.setDomNode(aNode);
        return (Country)object;
    }

    /**
     *    Return a NodeList 'Country' under current Node.
     * name() method is for namespace used.
     * 
     *  @parameter none
     *   @return return lists;
     */
    public List getCountryList(){
        String  xpath = "*[name()='Country']" ; 
        List nodes = domNode.selectNodes(xpath);
        List results = new ArrayList();
        for(int i=0;i<nodes.size();i++)
        {
           Node oneNode = (Node)nodes.get(i);
           IDom4jNodeObject object = new CountryImpl();
           object.setDomNode(oneNode);
           results.add(object);
        }
        return results;
    }

    /**
     *    Add new Node 'Country' under current Node.
     * 
     *  @parameter none
     *  @return the new Node's Object
     */
    public Country addCountry(){
        Element element = (Element)domNode;
        Element child = element.addElement("Country");
        IDom4jNodeObject object = new CountryImpl();
        object.setDomNode(child);
        return (Country)object;
    }

    /**
     *    Add new Node 'Country' with xsi:type of 'TopicUseMetaType' under current Node.
     * 
     *  @parameter none
     *  @return the new Node's Object
     */
    public Country addCountryOfTopicUseMetaType(){
        Element element = (Element)domNode;
        Element child = element.addElement("Country");
        // Only the xsi:type attribute is set here; the xsi namespace must be declared elsewhere in
        // the document.
        child.addAttribute("xsi:type", "TopicUseMetaType");        
        IDom4jNodeObject object = new CountryImpl();
        object.setDomNode(child);
        return (Country)object;
    }

    /**
     *    remove a Node 'Country' under current Node using search index 'index'.
     * 
     *  @parameter  searchIndex
     */
     public void removeCountry( int index ){
        // Later Country indexes shift down by one after a removal.
        String  xpath = "*[name()='Country'][${index}+1]" ;                                         
        xpath  = StringUtil.replace(xpath,"${index}",String.valueOf(index));          
        Node node = domNode.selectSingleNode(xpath);
        if(node != null)
           node.detach();     
     }

    /**
     *    remove all Nodes 'Country' under current Node.
     * 
     *  @parameter none
     */
     public void removeAllCountry(){
        String  xpath = "*[name()='Country']" ; 
        List nodes = domNode.selectNodes(xpath);
        for(int i=0;i<nodes.size();i++)
        {
            Node node = (Node)nodes.get(i);
            node.detach();             
        }
     }

    //////////////////////////////////////////////////////////
    //                Operations for childNode  Region      //
    //////////////////////////////////////////////////////////
    /**
     *    Return a Node 'Region' using search index 'index'.
     * name() method is for namespace used.
     * 
     *  @parameter  searchIndex
     *  @return on success, returns Node's Object ; if not found, returns null;
     */
    public Region  getRegion( int index ){
        // 0-based index, turned into a 1-based XPath position by the +1.
        String  xpath = "*[name()='Region'][${index}+1]" ;                                         
        xpath  = StringUtil.replace(xpath,"${index}",String.valueOf(index));          
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);  
        if( aNode == null)
            return null;
        IDom4jNodeObject object = new RegionImpl();
        object.setDomNode(aNode);
        return (Region)object;
    }

    /**
     *    Return a NodeList 'Region' under current Node.
     * name() method is for namespace used.
     * 
     *  @parameter none
     *   @return return lists;
     */
    public List getRegionList(){
        String  xpath = "*[name()='Region']" ; 
        List nodes = domNode.selectNodes(xpath);
        List results = new ArrayList();
        for(int i=0;i<nodes.size();i++)
        {
           Node oneNode = (Node)nodes.get(i);
           IDom4jNodeObject object = new RegionImpl();
           object.setDomNode(oneNode);
           results.add(object);
        }
        return results;
    }

    /**
     *    Add new Node 'Region' under current Node.
     * 
     *  @parameter none
     *  @return the new Node's Object
     */
    public Region addRegion(){
        Element element = (Element)domNode;
        Element child = element.addElement("Region");
        IDom4jNodeObject object = new RegionImpl();
        object.setDomNode(child);
        return (Region)object;
    }

    /**
     *    Add new Node 'Region' with xsi:type of 'TopicUseMetaType' under current Node.
     * 
     *  @parameter none
     *  @return the new Node's Object
     */
    public Region addRegionOfTopicUseMetaType(){
        Element element = (Element)domNode;
        Element child = element.addElement("Region");
        child.addAttribute("xsi:type", "TopicUseMetaType");        
        IDom4jNodeObject object = new RegionImpl();
        object.setDomNode(child);
        return (Region)object;
    }

    /**
     *    remove a Node 'Region' under current Node using search index 'index'.
     * 
     *  @parameter  searchIndex
     */
     public void removeRegion( int index ){
        // Later Region indexes shift down by one after a removal.
        String  xpath = "*[name()='Region'][${index}+1]" ;                                         
        xpath  = StringUtil.replace(xpath,"${index}",String.valueOf(index));          
        Node node = domNode.selectSingleNode(xpath);
        if(node != null)
           node.detach();     
     }

    /**
     *    remove all Nodes 'Region' under current Node.
     * 
     *  @parameter none
     */
     public void removeAllRegion(){
        String  xpath = "*[name()='Region']" ; 
        List nodes = domNode.selectNodes(xpath);
        for(int i=0;i<nodes.size();i++)
        {
            Node node = (Node)nodes.get(i);
            node.detach();             
        }
     }

    //////////////////////////////////////////////////////////
    //          Operation for Node AdministrativeUnit       //
    //////////////////////////////////////////////////////////
    /**
     *    Return a Node 'AdministrativeUnit' using search index 'index'.
     * name() method is for namespace used.
     * 
     *  @parameter  searchIndex
     *  @return on success, returns Node's Object ; if not found, returns null;
     */
    public AdministrativeUnit  getAdministrativeUnit( int index ){
        // 0-based index, turned into a 1-based position inside the XPath expression.
        String  xpath = "*[name()='AdministrativeUnit'][${index}+1]" ;                                         
        xpath  = StringUtil.replace(xpath,"${index}",String.valueOf(index));         
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);  
        if( aNode == null)
            return null;
        IDom4jNodeObject object = new AdministrativeUnitImpl();
        object.setDomNode(aNode);
        return (AdministrativeUnit)object;
    }

    /**
     *    Return a Node 'AdministrativeUnit' 'String' using search index 'index'.
     * 
     *  @parameter  searchIndex
     *  @return on success, returns Node's content; if not found, returns null;
     */
    public String  getAdministrativeUnitText( int index ){
        // Plain element name through buildLocalPath; for prefixed elements this can match
        // differently from the name() form used by getAdministrativeUnit.
        String  xpath = "AdministrativeUnit[${index}+1]" ;                                         
        xpath  = StringUtil.replace(xpath,"${index}",String.valueOf(index));         
        String localPath = XPathBuilder.buildLocalPath(xpath);        

        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);  
        if( aNode == null)
            return null;
        String  text =  aNode.getText();  
        return text;
    }

    /**
     *    Return a NodeList's contents 'AdministrativeUnit' 'String' .
     * name() method is for namespace used.
     * 
     *  @parameter none
     *  @return return lists's contents;
     */
    public List getAdministrativeUnitTextList(){
        String  xpath = "*[name()='AdministrativeUnit']" ; 
        List nodes = domNode.selectNodes(xpath);
        List results = new ArrayList();
        for(int i=0;i<nodes.size();i++)
        {
           Node oneNode = (Node)nodes.get(i);
           String text = oneNode.getText();
           results.add(text);
        }
        return results;
    }

    /**
     *    Return a NodeList 'AdministrativeUnit' under current Node.
     * name() method is for namespace used.
     * 
     *  @parameter none
     *   @return return lists;
     */
    public List getAdministrativeUnitList(){
        String  xpath = "*[name()='AdministrativeUnit']" ; 
        List nodes = domNode.selectNodes(xpath);
        List results = new ArrayList();
        for(int i=0;i<nodes.size();i++)
        {
           Node oneNode = (Node)nodes.get(i);
           IDom4jNodeObject object = new AdministrativeUnitImpl();
           object.setDomNode(oneNode);
           results.add(object);
        }
        return results;
    }

    /**
     *    Add new Node 'AdministrativeUnit' under current Node.
     * 
     *  @parameter none
     *  @return the new Node's Object
     */
    public AdministrativeUnit addAdministrativeUnit(){
        Element element = (Element)domNode;
        Element child = element.addElement("AdministrativeUnit");
        IDom4jNodeObject object = new AdministrativeUnitImpl();
        object.setDomNode(child);
        return (AdministrativeUnit)object;
    }

    /**
     *    Add new Node 'AdministrativeUnit' 'String' under current Node.
     * 
     *  @parameter text
     *  @return the new Node's Object
     */
    public AdministrativeUnit addAdministrativeUnitWithText( String text ){
        Element element = (Element)domNode;
        Element child = element.addElement("AdministrativeUnit");
        if(text != null) child.addText(String.valueOf(text));
        IDom4jNodeObject object = new AdministrativeUnitImpl();
        object.setDomNode(child);
        return (AdministrativeUnit)object;
    }

    /**
     *    remove a Node 'AdministrativeUnit' under current Node using search index 'index'.
     * 
     *  @parameter  searchIndex
     */
     public void removeAdministrativeUnit( int index ){
        // Later AdministrativeUnit indexes shift down by one after a removal.
        String  xpath = "*[name()='AdministrativeUnit'][${index}+1]" ;                                         
        xpath  = StringUtil.replace(xpath,"${index}",String.valueOf(index));          
        Node node = domNode.selectSingleNode(xpath);
        if(node != null)
           node.detach();     
     }

    /**
     *    remove all Nodes 'AdministrativeUnit' under current Node.
     * 
     *  @parameter none
     */
     public void removeAllAdministrativeUnit(){
        String  xpath = "*[name()='AdministrativeUnit']" ; 
        List nodes = domNode.selectNodes(xpath);
        for(int i=0;i<nodes.size();i++)
        {
            Node node = (Node)nodes.get(i);
            node.detach();             
        }
     }

    //////////////////////////////////////////////////////////
    //                Operations for childNode   PostalA... //
    //////////////////////////////////////////////////////////
    /**
     *    Return a Node 'PostalAddress' under current Node.
     * name() method is for namespace used.
     * 
     *  @parameter none
     *  @return on success, returns Node's Object ; if not found, returns null;
     */
    public PostalAddress  getPostalAddress( ){
        // Only the first PostalAddress child is returned.
        String  xpath = "*[name()='PostalAddress']" ;   
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);  
        if( aNode == null)
            return null;
        IDom4jNodeObject object = new PostalAddressImpl();
        object.setDomNode(aNode);
        return (PostalAddress)object;
    }

    /**
     *    Create new Node 'PostalAddress' under current Node.
     *  This node can not be repeat, don't call this function twice 
     * at the same parent node .
     * 
     *  @parameter none
     *  @return the new Node's Object
     */
    public PostalAddress  createPostalAddress( ){
        // No duplicate check is made; a second call appends another PostalAddress, and the getter
        // returns only the first one.
        Element element = (Element)domNode;
        Element child = element.addElement("PostalAddress");
        IDom4jNodeObject object = new PostalAddressImpl();
        object.setDomNode(child);
        return (PostalAddress)object;        
    }

    /**
     *    remove a Node 'PostalAddress' under current Node.
     */
     public void removePostalAddress( ){
        String  xpath = "*[name()='PostalAddress']" ;                                         
        Node node = domNode.selectSingleNode(xpath);
        if(node != null)
           node.detach();     
     }
	///////////////////////////////////////////////
	//          Define Operations                //
	///////////////////////////////////////////////
	 public GeographicPosition addGeographicPosition(){
		    // Binds the delegate the same way as getPlaceType, so it edits this same node; whether
		    // a duplicate is allowed depends on placeType.addGeographicPosition.
		    if( placeType.getDomNode() == null )
		      placeType.setDomNode(getDomNode());
		    return placeType.addGeographicPosition();
	 }
	     
	 /**
	  * Same binding as addGeographicPosition, with the work done by the delegate.
	  */
	 public PostalAddress addPostalAddress(){
		    if( placeType.getDomNode() == null )
		      placeType.setDomNode(getDomNode());
		    return placeType.addPostalAddress();
	 }

	 // 0 for PlaceType, 1 for ComplexMetaType, -1 otherwise
	 public int getType(){
	        // The match is on the qualified attribute name, so only an attribute written with the
	        // xsi prefix counts.
	        String  xpath = "@*[name()='xsi:type']" ;   
	        Node aNode = null;
	        aNode = domNode.selectSingleNode(xpath);  
	        if( aNode == null)
	            return -1;    	 
	        String text = aNode.getText();
	        // The comparison ignores case, so a value of "placetype" also returns 0. A prefixed
	        // value such as ns:PlaceType does not match and gives -1.
	        if( text.equalsIgnoreCase("PlaceType"))
	        	return PLACETYPE;
	        if( text.equalsIgnoreCase("ComplexMetaType"))
	        	return COMPLEXMETATYPE;
	     	return -1;        	 
	 }  
}
