/*
 * Wraps one dom4j node as a Qualifier. It reads and writes the node's scheme and topicRef
 * attributes, its Name and Description children, and any descendant addressed by an XPath string.
 * setDomNode must bind a node before any other method is called, because every accessor
 * dereferences _domNode. The generic XPath lookups turn matched elements into cnml.node wrapper
 * objects by reflection on the element name. The Name and Description methods build positional
 * XPath strings and wrap results in NameImpl or DescriptionImpl. The two type views share this
 * same node, and getType reads xsi:type to tell which one applies.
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

public class QualifierImpl implements Qualifier, IDom4jNodeObject{
    private Node _domNode;
    
    public Node getDomNode()
    {
         return _domNode;
    }
   
    public void setDomNode(Node domNode)
    {
         _domNode = domNode;
    }
    /**
     * Both views wrap the same DOM node as this qualifier and are bound lazily by their getters
     * below.
     */
    TopicUseTypeImpl _TopicUseType = new TopicUseTypeImpl();
    BaseTopicTypeImpl _BaseTopicType = new BaseTopicTypeImpl();
    
    public TopicUseType getTopicUseType(){
        // The view is bound only on first access. If setDomNode is called again later, a view that
        // already has a node keeps pointing at the earlier node.
        if(_TopicUseType.getDomNode()==null){
            _TopicUseType.setDomNode(_domNode);
        }
         return _TopicUseType;
    }
    
    public BaseTopicType getBaseTopicType(){
        if(_BaseTopicType.getDomNode()==null){
            _BaseTopicType.setDomNode(_domNode);
        }
         return _BaseTopicType;
    }
    
    public Object getNodeByXPath(String nodeXPath){
        // String.valueOf turns a null argument into the text "null" before it is substituted into
        // the template.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // Node lookups use the step-local form from XPathBuilder, while the value getters and
        // setValueByXPath use buildLocalPath.
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node node = _domNode.selectSingleNode(path);
        if(node == null)
        {
             return null;
        }     
        String nodeName = null;
        nodeName = node.getName();
        if(nodeName == null)
        {
            return null;
        }
        IDom4jNodeObject nodeObject = null;
        try
        {
	    // Maps the element name to a wrapper class by naming convention: an element named Name
	    // loads cnml.node.NameImpl. newInstance needs that class to have an accessible no-argument
	    // constructor.
	    Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
            nodeObject.setDomNode(node);
            return nodeObject;
        }
	catch (Exception e)
	{
            // A missing class, a class that is not an IDom4jNodeObject, or a failed instantiation
            // all end here and give null instead of an exception.
            return null;
        }
        
    }
    
    
    public List getNodesByXPath(String nodeXPath){
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodes = _domNode.selectNodes(path);
        if(nodes == null)
        {
             return null;
        }     
          
        // An XPath that matches nothing gives an empty list here, not null.
        List result = new ArrayList();
        for(int i = 0;i<nodes.size();i++)
        {
             Node oneNode = (Node)nodes.get(i);
             IDom4jNodeObject nodeObject = null;
             // If any single matched node cannot be wrapped, the whole call returns null instead
             // of a partial list.
             try
             {
                    String nodeName = null;
                    nodeName = oneNode.getName();
                    if(nodeName == null)
                    {
                          return null;
                    }
	            Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
                    nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
                    nodeObject.setDomNode(oneNode);
                    result.add(nodeObject);
             }
	     catch (Exception e)
	     {
                   return null;
             }
        }
         
        return result; 
    }
    
public String getValueByXPath(String nodeXPath){
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = _domNode.selectSingleNode(path);
        if(node == null)
        {
             return null;
        }     
          
        // dom4j getText returns element text or an attribute's value, so paths such as @scheme
        // work here as well.
        String text=node.getText();
        return text;
    }
    
    public List getValuesByXPath(String nodeXPath){
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List nodes = _domNode.selectNodes(path);
        if(nodes == null)
        {
             return null;
        }     
          
        // Values keep document order, and an empty match gives an empty list.
        List result = new ArrayList();
        for(int i = 0;i<nodes.size();i++)
        {
             Node oneNode = (Node)nodes.get(i);
             try
             {
                    String text = null;
                    text = oneNode.getText();
                    result.add(text);
             }
	     catch (Exception e)
	     {
                   return null;
             }
        }
         
        return result; 
    }
    
    public String getXPath() {
        // getUniquePath gives an absolute path that adds positional predicates where siblings
        // share a name, so it pins this exact node.
        return _domNode.getUniquePath();
    }
    
    public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        // Unlike the getters, a missing target raises NodeNotFoundException instead of returning
        // null.
        Node node = _domNode.selectSingleNode(path);
        if(node == null)
        {
             throw new NodeNotFoundException();
        }
        String nodeName = null;
        nodeName = node.getName().trim();
        if(nodeName == null)
        {
             throw new NodeNotFoundException();
        }
       
        // These four element names have their whole content replaced by one CDATA section, so
        // markup in the text is stored literally instead of being escaped. The cast requires the
        // match to be an element. Any other node, attributes included, gets plain text through
        // setText.
        if(nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent"))
        {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element)node).setContent(contents);
        }
        else
        {
           node.setText(text);
        }
    }
    
      
      public String asXML()
    {
        // "." selects the context node itself, so this serializes the wrapped node together with
        // its subtree.
        String xpath="."
        ;
        String path=XPathBuilder.buildLocalPath(xpath);
        Node node=null;
        node=_domNode.selectSingleNode(path);
        if(node==null)
        {
                return null;
        }
        String text=node.asXML();
        return text;
    }
      
      public String getSchemeAttr(){
      String xpath="@scheme"
      ;
      String path=XPathBuilder.buildLocalPath(xpath);
      Node node=null;
      node=_domNode.selectSingleNode(path);
      if(node==null)
      {
        return null;
      }
      String text=node.getText();
      return text;
      }
      
      public void setSchemeAttr(String scheme){
      // The wrapped node must be an Element. dom4j removes the attribute when addAttribute is
      // given a null value, so passing null clears scheme.
      Element element=(Element)_domNode;
      element.addAttribute("scheme",scheme==null ? null : String.valueOf(scheme)
      );
    }
  public String getTopicRefAttr(){
      String xpath="@topicRef"
      ;
      String path=XPathBuilder.buildLocalPath(xpath);
      Node node=null;
      node=_domNode.selectSingleNode(path);
      if(node==null)
      {
        return null;
      }
      String text=node.getText();
      return text;
      }
      
      public void setTopicRefAttr(String topicRef){
      // As with scheme, a null topicRef removes the attribute rather than writing an empty value.
      Element element=(Element)_domNode;
      element.addAttribute("topicRef",topicRef==null ? null : String.valueOf(topicRef)
      );
    }
  
           public Name getName(int index){
           // The zero-based index becomes an XPath position. Index 0 gives [0+1], the first Name
           // child, and index 2 gives [2+1], the third. name() compares the qualified name, so
           // only children literally named Name match.
           String xpath="*[name()='Name'][${index}+1]";
           xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
           Node node=null;
           node=_domNode.selectSingleNode(xpath);
           if(node==null)
           {
             return null;
           }
           IDom4jNodeObject nameObject=new NameImpl();
           nameObject.setDomNode(node);
           return (Name)nameObject;
           }
      
   public  String  getNameText(int index){
    // Applies the same index-to-position rule as getName, but the plain Name step is passed
    // through buildLocalPath first.
    String xpath="Name[${index}+1]"
    ;
    xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
    String path=XPathBuilder.buildLocalPath(xpath);
    Node node=null;
    node=_domNode.selectSingleNode(path);
    if(node==null)
    {
    return null;
    }
    String text=node.getText();
    return text;
    }
   public  List getNameTextList( ){
    String xpath="*[name()='Name']"
    ;
    // Returns an empty list when there are no Name children.
    List nodeList=_domNode.selectNodes(xpath);
    List resultList=new ArrayList();
    for(int i=0;i<nodeList.size();i++)
    {
      Node oneNode=(Node)nodeList.get(i);
      String text=oneNode.getText();
      resultList.add(text);
    }
    return resultList;
    }  
    public  List getNameList( ) {
     String xpath="*[name()='Name']"
     ;
     List nodeList=_domNode.selectNodes(xpath);
     List resultList=new ArrayList();
     for(int i=0;i<nodeList.size();i++)
     {
       Node oneNode=(Node)nodeList.get(i);
       IDom4jNodeObject nodeObject=new NameImpl();
       nodeObject.setDomNode(oneNode);
       resultList.add(nodeObject);
     }
     return resultList;
     }   
     public  Name addName( ){
      Element element=(Element)_domNode;
      Element newElement=element.addElement("Name");
      IDom4jNodeObject nameObject=new NameImpl();
      nameObject.setDomNode(newElement);
      return (Name)nameObject;
      }
      public  Name addNameOfNameComponentType( ) {
      Element element=(Element)_domNode;
      Element newElement=element.addElement("Name");
      // Marks the new child with the same xsi:type attribute name that getType reads on this node.
      newElement.addAttribute("xsi:type","NameComponentType")
      ;
      IDom4jNodeObject nameObject=new NameImpl();
      nameObject.setDomNode(newElement);
      return (Name)nameObject;
      }
      
       public  Name addNameOfLocalStringMetaType( ){
      Element element=(Element)_domNode;
      Element newElement=element.addElement("Name");
      newElement.addAttribute("xsi:type","LocalStringMetaType")
      ;
      IDom4jNodeObject nameObject=new NameImpl();
      nameObject.setDomNode(newElement);
      return (Name)nameObject;
      }
      public  Name addNameWithText(String text) {
      Element element=(Element)_domNode;
      Element newElement=element.addElement("Name");
      // A null text leaves the new Name element empty instead of adding text.
      if(text!=null) newElement.addText(String.valueOf(text));
      IDom4jNodeObject nameObject=new NameImpl();
      nameObject.setDomNode(newElement);
      return (Name)nameObject;
      }
   public void removeName(int index) {
        String xpath="*[name()='Name'][${index}+1]";
        xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
        Node node=_domNode.selectSingleNode(xpath);
        // An index past the last Name child matches nothing, and the call then changes nothing.
        if(node!=null)
        {
        node.detach();
        }
      }
    public void removeAllName( ){
          String xpath="*[name()='Name']"
          ;
          List nodes=_domNode.selectNodes(xpath);
          // Each selected node is detached from its parent while the loop walks the list that
          // selectNodes returned.
          for(int i=0;i<nodes.size();i++)
          {
          Node node=(Node)nodes.get(i);
          node.detach();
          }
      }          
           public Description getDescription(int index){
           // Index 1 gives [1+1], the second Description child, and a missing child returns null.
           String xpath="*[name()='Description'][${index}+1]";
           xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
           Node node=null;
           node=_domNode.selectSingleNode(xpath);
           if(node==null)
           {
             return null;
           }
           IDom4jNodeObject descriptionObject=new DescriptionImpl();
           descriptionObject.setDomNode(node);
           return (Description)descriptionObject;
           }
      
   public  String  getDescriptionText(int index){
    // Applies the same zero-based to one-based conversion as getDescription, after buildLocalPath.
    String xpath="Description[${index}+1]"
    ;
    xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
    String path=XPathBuilder.buildLocalPath(xpath);
    Node node=null;
    node=_domNode.selectSingleNode(path);
    if(node==null)
    {
    return null;
    }
    String text=node.getText();
    return text;
    }
   public  List getDescriptionTextList( ){
    String xpath="*[name()='Description']"
    ;
    List nodeList=_domNode.selectNodes(xpath);
    List resultList=new ArrayList();
    for(int i=0;i<nodeList.size();i++)
    {
      Node oneNode=(Node)nodeList.get(i);
      String text=oneNode.getText();
      resultList.add(text);
    }
    return resultList;
    }  
    public  List getDescriptionList( ) {
     String xpath="*[name()='Description']"
     ;
     List nodeList=_domNode.selectNodes(xpath);
     List resultList=new ArrayList();
     for(int i=0;i<nodeList.size();i++)
     {
       Node oneNode=(Node)nodeList.get(i);
       IDom4jNodeObject nodeObject=new DescriptionImpl();
       nodeObject.setDomNode(oneNode);
       resultList.add(nodeObject);
     }
     return resultList;
     }   
     public  Description addDescription( ){
      Element element=(Element)_domNode;
      Element newElement=element.addElement("Description");
      IDom4jNodeObject descriptionObject=new DescriptionImpl();
      descriptionObject.setDomNode(newElement);
      return (Description)descriptionObject;
      }
      public  Description addDescriptionOfNameComponentType( ) {
      Element element=(Element)_domNode;
      Element newElement=element.addElement("Description");
      newElement.addAttribute("xsi:type","NameComponentType")
      ;
      IDom4jNodeObject descriptionObject=new DescriptionImpl();
      descriptionObject.setDomNode(newElement);
      return (Description)descriptionObject;
      }
      
       public  Description addDescriptionOfLocalStringMetaType( ){
      Element element=(Element)_domNode;
      Element newElement=element.addElement("Description");
      newElement.addAttribute("xsi:type","LocalStringMetaType")
      ;
      IDom4jNodeObject descriptionObject=new DescriptionImpl();
      descriptionObject.setDomNode(newElement);
      return (Description)descriptionObject;
      }
      public  Description addDescriptionWithText(String text) {
      Element element=(Element)_domNode;
      Element newElement=element.addElement("Description");
      // A null text leaves the new Description element empty.
      if(text!=null) newElement.addText(String.valueOf(text));
      IDom4jNodeObject descriptionObject=new DescriptionImpl();
      descriptionObject.setDomNode(newElement);
      return (Description)descriptionObject;
      }
   public void removeDescription(int index) {
        String xpath="*[name()='Description'][${index}+1]";
        xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
        // Nothing is detached when the index is past the last Description child.
        Node node=_domNode.selectSingleNode(xpath);
        if(node!=null)
        {
        node.detach();
        }
      }
    public void removeAllDescription( ){
          String xpath="*[name()='Description']"
          ;
          List nodes=_domNode.selectNodes(xpath);
          for(int i=0;i<nodes.size();i++)
          {
          Node node=(Node)nodes.get(i);
          node.detach();
          }
      }          
        public int getType(){
        // Matches the attribute by its qualified name xsi:type, so an attribute with another
        // prefix is not found.
        String xpath="@*[name()='xsi:type']"
        ;
        Node node=null;
        node=_domNode.selectSingleNode(xpath);
        if(node==null)
        {
        // No xsi:type attribute gives -1.
        return -1;
        }
        String text=node.getText();
        // The comparison ignores case, so "basetopictype" also maps to BASETOPICTYPE. Any other
        // value falls through to -1.
        if(text.equalsIgnoreCase("TopicUseType"))
        {
        return TOPICUSETYPE;
        }
        if(text.equalsIgnoreCase("BaseTopicType"))
        {
        return BASETOPICTYPE;
        }
        return -1;
        }
      
}
