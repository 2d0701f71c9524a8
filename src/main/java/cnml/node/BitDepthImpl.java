/*
 * Wraps one dom4j element as a BitDepth node object: the accessors query or edit the node held in
 * domNode, so setDomNode must be called before they are used. Generic XPath helpers return either
 * typed wrappers, found by reflecting on the matched element's name, or plain text. Attribute
 * getters and setters cover scheme, topicRef, id and eid, and Name and Description children are
 * read, appended and detached by zero-based position. The three type views share the same node,
 * and getType reads xsi:type to say which of them applies.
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

public class BitDepthImpl
  implements BitDepth ,IDom4jNodeObject {
  /**
   * The wrapped node stays null until setDomNode is called; the query and edit methods dereference
   * it, so calling them earlier throws NullPointerException.
   */
  private Node domNode = null;

  public Node getDomNode(){
    return domNode;
  }

  public void setDomNode(Node node){
    domNode = node;
  }

    /**
     * Type views over the same element are created eagerly but bound lazily: each getter below
     * hands over domNode only while the view has no node, so a view fetched before setDomNode
     * replaces domNode keeps the earlier node.
     */
    TopicUseMetaTypeImpl topicUseMetaType= new TopicUseMetaTypeImpl();
    TopicUseTypeImpl topicUseType= new TopicUseTypeImpl();
    BaseTopicTypeImpl baseTopicType= new BaseTopicTypeImpl();

  public TopicUseMetaType getTopicUseMetaType() {
                if(topicUseMetaType.getDomNode()==null){
                    topicUseMetaType.setDomNode( getDomNode() );
                }
                return topicUseMetaType;
      } 

  public  TopicUseType getTopicUseType() {
        if(topicUseType.getDomNode()==null){
            topicUseType.setDomNode( getDomNode() );
        }
                return topicUseType;
      } 

  public BaseTopicType getBaseTopicType() {
        if(baseTopicType.getDomNode()==null){
            baseTopicType.setDomNode( getDomNode() );
        }
                return baseTopicType;
      } 



  public Object getNodeByXPath(String nodeXPath)
  {
            // The template holds only the placeholder, so after replacement xpath equals the
            // argument; a null argument becomes the literal path "null".
            String xpath = "${nodeXPath}";
            xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

            String localPath = XPathBuilder.buildStepLocalPath(xpath);
      // selectSingleNode yields the first match in document order, or null when nothing matches.
      Node node = domNode.selectSingleNode(localPath);

      if( node==null ){ return null; }

    String nodeName = null;

    		nodeName = node.getName();

    		// Unnamed nodes get no wrapper.
    		if( nodeName==null ){
    			return null;
    		}

    IDom4jNodeObject object=null;
    try{
    // the wrapper class is resolved from the element name
    Class clazz=Class.forName( new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString() );
      // For example, an element named Name loads cnml.node.NameImpl. A missing class, a class that
      // is not an IDom4jNodeObject, or a failing constructor falls into the catch, and the method
      // returns null.
      object=(IDom4jNodeObject) clazz.newInstance();
    object.setDomNode(node);
    return object;
    }catch(Exception e){
    return null;
    }
  }

  /**
   * Resolves each match the same way as getNodeByXPath, but all or nothing: one unnamed node or
   * one failed class lookup makes the whole call return null instead of a partial list, while no
   * matches give an empty list.
   */
  public List getNodesByXPath(String nodeXPath)
  {
            String xpath = "${nodeXPath}";
            xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

            String localPath = XPathBuilder.buildStepLocalPath(xpath);

            List nodeList = domNode.selectNodes(localPath);

            if( nodeList==null ){ return null; }

    List resultList = new ArrayList();
    for( int i=0; i<nodeList.size(); i++ ){
      Node oneNode = (Node) nodeList.get(i);
      IDom4jNodeObject object=null;
    try{
    String nodeName = null;

            nodeName = oneNode.getName();
            if( nodeName!=null ){
            Class clazz=Class.forName( new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString() );
      object=(IDom4jNodeObject) clazz.newInstance();
    object.setDomNode(oneNode);
    }else{
    			return null;
    }
                  resultList.add(object);
                  }catch(Exception e){
                  return null;
                  }
}

    return resultList;
  }

  /**
   * Returns the text of the first match. The path goes through buildLocalPath here, whereas the
   * node lookups above use buildStepLocalPath.
   */
  public String getValueByXPath(String nodeXPath)
  {
            String xpath = "${nodeXPath}";
            xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

            String localPath = XPathBuilder.buildLocalPath(xpath);

      Node node = null;

      node = domNode.selectSingleNode(localPath);

      if( node==null ){ return null; }

    	String text = node.getText();
            return text;
  }

  /**
   * Collects the text of each match in document order; an exception while reading any node
   * discards the list and returns null.
   */
  public List getValuesByXPath(String nodeXPath)
  {
            String xpath = "${nodeXPath}";
            xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

            String localPath = XPathBuilder.buildLocalPath(xpath);

            List nodeList = domNode.selectNodes(localPath);

            if( nodeList==null ){ return null; }

    List resultList = new ArrayList();
    for( int i=0; i<nodeList.size(); i++ ){
      Node oneNode = (Node) nodeList.get(i);
      String text = null;
    try{
      text = oneNode.getText();
                  resultList.add(text);
                  }catch(Exception e){
                  return null;
                  }
}

    return resultList;
  }

  /**
   * Absolute path of the wrapped node within its document, as dom4j's getUniquePath builds it,
   * with positions added to tell same-named siblings apart.
   */
  public String getXPath(){
    return domNode.getUniquePath();
  }

  public void setValueByXPath(String nodeXPath,String value )
    throws CNMLException
  {
            String xpath = "${nodeXPath}";
            xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

            String localPath = XPathBuilder.buildLocalPath(xpath);
      Node node = domNode.selectSingleNode(localPath);

      // A missing target raises NodeNotFoundException rather than being created, so the node must
      // already exist.
      if( node==null ){ throw new NodeNotFoundException(); }
    String nodeName = null;

    		nodeName = node.getName();

    		if( nodeName==null ){
    			throw new NodeNotFoundException();
    		}
    		// The name is trimmed before the comparisons below, so surrounding whitespace does not
    		// send a content element down the plain-text branch.
    		nodeName = nodeName.trim();

    // these elements keep their content as CDATA
    if( nodeName.equals("Abstract") ||
      nodeName.equals("Comment") ||
      nodeName.equals("DataContent") ||
      nodeName.equals("LogContent") )
    {
      List contents = new ArrayList();
      // setContent replaces all children with this single CDATA node, so earlier text or child
      // elements are dropped. The cast requires the match to be an element, and a null value
      // yields a CDATA with null text.
      CDATA contentNode = DocumentHelper.createCDATA(value==null?null:String.valueOf(value));
      contents.add(contentNode);
      ((Element) node).setContent(contents);
    }else{
            // For every other name, including attribute nodes, setText replaces the node's text.
            node.setText(value);
            }

          }

public String asXML()
{
            // "." selects the wrapped node itself, so this serialises domNode together with its
            // whole subtree.
            String xpath = ".";
            String localPath = XPathBuilder.buildLocalPath(xpath);
      Node node = null;
      
      node = domNode.selectSingleNode(localPath);

      if( node==null ){ return null; }

      return node.asXML();
}

  public String getSchemeAttr() {
            String xpath = "@scheme";

            String localPath = XPathBuilder.buildLocalPath(xpath);

            Node node = null;

            node = domNode.selectSingleNode(localPath);

            // An absent attribute gives null rather than an empty string; the other attribute
            // getters follow the same rule.
            if( node==null ){ return null; }

              String text = node.getText();
            return text;
            }

    public void setSchemeAttr(String scheme) {
            // dom4j removes the attribute when addAttribute receives a null value, so passing null
            // clears scheme, and an existing value is replaced. The cast assumes domNode is an
            // element.
            Element element = (Element)domNode;
            element.addAttribute("scheme",scheme==null?null:String.valueOf(scheme));
            }
  public String getTopicRefAttr() {
            String xpath = "@topicRef";

            String localPath = XPathBuilder.buildLocalPath(xpath);

            Node node = null;

            node = domNode.selectSingleNode(localPath);

            if( node==null ){ return null; }

              String text = node.getText();
            return text;
            }

    public void setTopicRefAttr(String topicRef) {
            // As with setSchemeAttr, null clears the attribute; setIdAttr and setEidAttr behave
            // the same way.
            Element element = (Element)domNode;
            element.addAttribute("topicRef",topicRef==null?null:String.valueOf(topicRef));
            }
  public String getIdAttr() {
            String xpath = "@id";

            String localPath = XPathBuilder.buildLocalPath(xpath);

            Node node = null;

            node = domNode.selectSingleNode(localPath);

            if( node==null ){ return null; }

              String text = node.getText();
            return text;
            }

    public void setIdAttr(String id) {
            Element element = (Element)domNode;
            element.addAttribute("id",id==null?null:String.valueOf(id));
            }
  public String getEidAttr() {
            String xpath = "@eid";

            String localPath = XPathBuilder.buildLocalPath(xpath);

            Node node = null;

            node = domNode.selectSingleNode(localPath);

            if( node==null ){ return null; }

              String text = node.getText();
            return text;
            }

    public void setEidAttr(String eid) {
            Element element = (Element)domNode;
            element.addAttribute("eid",eid==null?null:String.valueOf(eid));
            }

  public Name getName(int index){
            // index is zero-based: for 0 the path becomes *[name()='Name'][0+1], which XPath
            // evaluates as position 1, the first Name child. name() compares the qualified name,
            // so a prefixed element is not counted, and an index past the last child returns null.
            String xpath = "*[name()='Name'][${index}+1]";
            xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));              Node node = null;

              node = domNode.selectSingleNode(xpath);

              if( node==null ){ return null; }
IDom4jNodeObject nodeObject = new NameImpl();
nodeObject.setDomNode(node);
              return (Name) nodeObject;
  }
  public String getNameText(int index){
             // This uses a plain Name step passed through buildLocalPath, not the name() test used
             // by getName, and returns that child's text or null when there is none.
             String xpath = "Name[${index}+1]";
            xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
            String localPath = XPathBuilder.buildLocalPath(xpath);
      Node node = null;

      node = domNode.selectSingleNode(localPath);

      if( node==null ){ return null; }

    	String text = node.getText();
            return text;
  }

  public List getNameTextList( ){
            // Builds the text of every Name child in document order; with no children the result
            // is an empty list, never null.
            String xpath = "*[name()='Name']";
            List nodeList = domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for( int i=0; i<nodeList.size(); i++ ){
      Node oneNode = (Node) nodeList.get(i);
      String text = null;
      text = oneNode.getText();
                  resultList.add(text);
                  }
    return resultList;
  }

  public List getNameList( ){
            String xpath = "*[name()='Name']";
            List nodeList = domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for( int i=0; i<nodeList.size(); i++ ){
      Node oneNode = (Node) nodeList.get(i);
      // Each wrapper points at the live node, so edits made through the returned objects change
      // this document.
      IDom4jNodeObject nodeObject = new NameImpl();
nodeObject.setDomNode(oneNode);
                  resultList.add(nodeObject);
                  }
    return resultList;
  }
  public Name addName( ){
              Element element = (Element)domNode;
              // addElement appends the child after all existing children, so the new Name becomes
              // the highest index for getName.
              Element child = element.addElement("Name");
              IDom4jNodeObject nodeObject = new NameImpl();
nodeObject.setDomNode(child);
return (Name) nodeObject;
}

  public Name addNameOfNameComponentType( ){
              Element element = (Element)domNode;
              Element child = element.addElement("Name");
              // The schema type is set as an xsi:type attribute added under its qualified name.
              child.addAttribute("xsi:type","NameComponentType");
IDom4jNodeObject nodeObject = new NameImpl();
nodeObject.setDomNode(child);
return (Name) nodeObject;
              }


  public Name addNameOfLocalStringMetaType( ){
              Element element = (Element)domNode;
              Element child = element.addElement("Name");
              child.addAttribute("xsi:type","LocalStringMetaType");
IDom4jNodeObject nodeObject = new NameImpl();
nodeObject.setDomNode(child);
return (Name) nodeObject;
              }

  public Name addNameWithText( String text ){
              Element element = (Element)domNode;
              Element child = element.addElement("Name");
              // A null text leaves the new element empty instead of adding the text "null".
              if( text!=null ) child.addText(String.valueOf(text));
              IDom4jNodeObject nodeObject = new NameImpl();
nodeObject.setDomNode(child);
return (Name) nodeObject;
              }

  public void removeName(int index) {
            // Only the child at the zero-based index is detached; later Name children shift down
            // by one, and an index with no match is ignored.
            String xpath = "*[name()='Name'][${index}+1]";
            xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
            Node node = domNode.selectSingleNode(xpath);
            if( node!=null){
              node.detach();
            }
  }

  public void removeAllName( ) {
            String xpath = "*[name()='Name']";
            // selectNodes returns its own result list, so detaching nodes inside the loop does not
            // skip entries.
            List nodeList = domNode.selectNodes(xpath);
            for( int i=0; i< nodeList.size(); i++){
              Node node = (Node) nodeList.get(i);
              node.detach();
          }
  }

  public Description getDescription(int index){
            // Positional lookup identical to getName, applied to Description children; index 1
            // becomes [1+1], the second Description.
            String xpath = "*[name()='Description'][${index}+1]";
            xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));              Node node = null;

              node = domNode.selectSingleNode(xpath);

              if( node==null ){ return null; }
IDom4jNodeObject nodeObject = new DescriptionImpl();
nodeObject.setDomNode(node);
              return (Description) nodeObject;
  }
  public String getDescriptionText(int index){
             // Uses a plain Description step, unlike the name() test in getDescription, and
             // returns null when there is no such child.
             String xpath = "Description[${index}+1]";
            xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
            String localPath = XPathBuilder.buildLocalPath(xpath);
      Node node = null;

      node = domNode.selectSingleNode(localPath);

      if( node==null ){ return null; }

    	String text = node.getText();
            return text;
  }

  public List getDescriptionTextList( ){
            String xpath = "*[name()='Description']";
            List nodeList = domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for( int i=0; i<nodeList.size(); i++ ){
      Node oneNode = (Node) nodeList.get(i);
      String text = null;
      text = oneNode.getText();
                  resultList.add(text);
                  }
    return resultList;
  }

  public List getDescriptionList( ){
            String xpath = "*[name()='Description']";
            List nodeList = domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for( int i=0; i<nodeList.size(); i++ ){
      Node oneNode = (Node) nodeList.get(i);
      IDom4jNodeObject nodeObject = new DescriptionImpl();
nodeObject.setDomNode(oneNode);
                  resultList.add(nodeObject);
                  }
    return resultList;
  }
  public Description addDescription( ){
              Element element = (Element)domNode;
              Element child = element.addElement("Description");
              IDom4jNodeObject nodeObject = new DescriptionImpl();
nodeObject.setDomNode(child);
return (Description) nodeObject;
}

  public Description addDescriptionOfNameComponentType( ){
              Element element = (Element)domNode;
              Element child = element.addElement("Description");
              // The xsi:type value is the same as in addNameOfNameComponentType, only on a
              // Description child.
              child.addAttribute("xsi:type","NameComponentType");
IDom4jNodeObject nodeObject = new DescriptionImpl();
nodeObject.setDomNode(child);
return (Description) nodeObject;
              }


  public Description addDescriptionOfLocalStringMetaType( ){
              Element element = (Element)domNode;
              Element child = element.addElement("Description");
              child.addAttribute("xsi:type","LocalStringMetaType");
IDom4jNodeObject nodeObject = new DescriptionImpl();
nodeObject.setDomNode(child);
return (Description) nodeObject;
              }

  public Description addDescriptionWithText( String text ){
              Element element = (Element)domNode;
              Element child = element.addElement("Description");
              if( text!=null ) child.addText(String.valueOf(text));
              IDom4jNodeObject nodeObject = new DescriptionImpl();
nodeObject.setDomNode(child);
return (Description) nodeObject;
              }

  public void removeDescription(int index) {
            // Removes the Description at the zero-based index; later ones shift down, and a
            // missing index does nothing.
            String xpath = "*[name()='Description'][${index}+1]";
            xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
            Node node = domNode.selectSingleNode(xpath);
            if( node!=null){
              node.detach();
            }
  }

  public void removeAllDescription( ) {
            String xpath = "*[name()='Description']";
            List nodeList = domNode.selectNodes(xpath);
            for( int i=0; i< nodeList.size(); i++){
              Node node = (Node) nodeList.get(i);
              node.detach();
          }
  }

  public int getType(){
     // Reads xsi:type by qualified name and compares case-insensitively, so "topicusetype" also
     // maps to TOPICUSETYPE; an absent attribute or any other value returns -1.
     String xpath = "@*[name()='xsi:type']";
     Node node = null;
     node = domNode.selectSingleNode(xpath);
     if(node!=null){
       String text = node.getText();
       if(text.equalsIgnoreCase("TopicUseMetaType"))
               return TOPICUSEMETATYPE;
       if(text.equalsIgnoreCase("TopicUseType"))
               return TOPICUSETYPE;
       if(text.equalsIgnoreCase("BaseTopicType"))
               return BASETOPICTYPE;
     }
     return -1;
   }
}
