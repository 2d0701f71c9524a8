/*
 * Wraps one dom4j node and exposes it through typed accessors: text access to the id and eid
 * attributes, XPath lookups that turn matching elements into wrapper objects by reflection, and
 * find, append and detach helpers for MetaInfo, Operations, Contents and Relations children. Every
 * method reads or edits the node held in domNode, so setDomNode must be called before anything
 * else. The attribute setters and the add methods also require that node to be an Element. Each
 * returned wrapper is given the matched node itself, so edits made through a wrapper and through
 * this object act on the same tree.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class AbstractItemTypeImpl extends DescriptionItemTypeImpl implements AbstractItemType, IDom4jNodeObject {

    /**
     * The node every accessor works on; it is null until setDomNode is called, and any accessor
     * used before then fails with a NullPointerException.
     */
    private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Returns null rather than an empty string when the wrapped node has no id attribute;
     * getEidAttr follows the same pattern.
     */
    protected String getIdAttr() {
        String xpath="@id";
        Node aNode=null;

        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
          return null;
        String string=aNode.getText();

        return string;
    }

    protected void setIdAttr(String id) {
        // The cast requires the wrapped node to be an Element; with dom4j's addAttribute, a null
        // id removes an existing attribute and a non-null one replaces it.
        Element element=(Element) this.domNode;
        element.addAttribute("id",((id==null)?null:String.valueOf(id)));
    }

    protected String getEidAttr() {
        String xpath="@eid";
        Node aNode=null;

        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
          return null;
        String string=aNode.getText();

        return string;
    }

    protected void setEidAttr(String eid) {
        Element element=(Element) this.domNode;
        element.addAttribute("eid",((eid==null)?null:String.valueOf(eid)));
    }

    /**
     * Looks up the first node matching the path relative to the wrapped node and wraps it in
     * cnml.node.<element name>Impl, so for example an element named Contents becomes a
     * ContentsImpl bound to that element. It returns null when nothing matches, when the match has
     * no name (as with a text node), or when the class cannot be found, instantiated or cast to
     * IDom4jNodeObject.
     */
    protected Object getNodeByXPath(String nodeXPath){
        String xpath="${nodeXPath}";
        // String.valueOf turns a null path into the literal text null before substitution.
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        xpath=XPathBuilder.buildStepLocalPath(xpath);
        
        
        Node aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
          return null;
        String nodeName=null;
        nodeName=aNode.getName();
        if(nodeName==null)
          return null;
        IDom4jNodeObject object=null;
        try{
            // resolve the wrapper class from the element name
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(aNode);
        }
        catch(Exception e){
          return null;
        }
        
        return object;
        
    }

    /**
     * Wraps every match the same way as getNodeByXPath and keeps document order, but only as a
     * whole: one nameless match or one element without a loadable wrapper class makes the call
     * return null instead of a partial list.
     */
    protected List getNodesByXPath(String nodeXPath){
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        xpath=XPathBuilder.buildStepLocalPath(xpath);
        
        List aNodeList=null;
        aNodeList=this.domNode.selectNodes(xpath);
        if (aNodeList==null)
          return null;
        List index=new ArrayList();

        for(int i=0;i<aNodeList.size();i++){
          Node oneNode=(Node)aNodeList.get(i);
          IDom4jNodeObject object=null;
          try{
            String nodeName=null;
            nodeName=oneNode.getName();
            if(nodeName==null)
              return null;
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(oneNode);
          }
          catch(Exception e){
            return null ;
          }
          index.add(object);
        }
        return index;
    }

    /**
     * Returns the text of the first match only; later matches are ignored, and no match gives
     * null.
     */
    protected String getValueByXPath(String nodeXPath){
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        xpath=XPathBuilder.buildLocalPath(xpath);
        
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
          return null;
        String string=aNode.getText();
        
        return string;
    }

    protected String asXML(){
        String xpath=".";
        xpath=XPathBuilder.buildLocalPath(xpath);

        Node aNode=null;
        aNode=domNode.selectSingleNode(xpath);
        if(aNode==null)
          return null;

        return aNode.asXML();
    }

    /**
     * Finds the first direct child whose qualified name is exactly MetaInfo; name() compares the
     * prefixed name, so a prefixed MetaInfo child is not matched. The Operations, Contents and
     * Relations getters below follow the same rule.
     */
    protected MetaInfo getMetaInfo(){
        String xpath="*[name()='MetaInfo']";
        Node aNode=null;
        
        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
          return null;
        IDom4jNodeObject nodeObject=new MetaInfoImpl();
        nodeObject.setDomNode(aNode);
        MetaInfo index = (MetaInfo)nodeObject;
        return index;
    }

    /**
     * Appends a new MetaInfo child even when one already exists, so two calls leave two children
     * and getMetaInfo then returns the first.
     */
    protected MetaInfo addMetaInfo(){
        Element element=(Element)this.domNode;
        Element newElement = element.addElement("MetaInfo");
        IDom4jNodeObject nodeObject=new MetaInfoImpl();
        nodeObject.setDomNode(newElement);
        MetaInfo index = (MetaInfo)nodeObject;
        return index;
    }

    protected Operations getOperations(){
        String xpath="*[name()='Operations']";

        Node aNode=null;
        aNode=this.domNode.selectSingleNode(xpath);
        if (aNode==null)
          return null;
        IDom4jNodeObject nodeObject=new OperationsImpl();
        nodeObject.setDomNode(aNode);
        Operations index = (Operations)nodeObject;
        return index;
    }

    /**
     * Detaches only the first Operations child and leaves any others in place; when there is none,
     * the call does nothing.
     */
    protected void removeOperations() throws CNMLException{
        String xpath="*[name()='Operations']";

        Node node=this.domNode.selectSingleNode(xpath);
        if (node!=null){
            node.detach();
        }
    }

    /**
     * Appends a fresh Operations element after the wrapped element's existing content and returns
     * a wrapper bound to it; addContents and addRelations work the same way.
     */
    protected Operations addOperations(){
        Element element=(Element)this.domNode;
        Element newElement = element.addElement("Operations");
        IDom4jNodeObject nodeObject=new OperationsImpl();
        nodeObject.setDomNode(newElement);
        Operations index = (Operations)nodeObject;
        return index;
    }

    protected Contents getContents(){
        String xpath="*[name()='Contents']";
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
          return null;
        IDom4jNodeObject nodeObject=new ContentsImpl();
        nodeObject.setDomNode(aNode);
        Contents index = (Contents)nodeObject;
        return index;
    }

    protected void removeContents() throws CNMLException{
        String xpath="*[name()='Contents']";
        
        Node node=this.domNode.selectSingleNode(xpath);
        if (node!=null){
            node.detach();
        }
    }

    protected Contents addContents(){
        Element element=(Element)this.domNode;
        Element newElement = element.addElement("Contents");
        IDom4jNodeObject nodeObject=new ContentsImpl();
        nodeObject.setDomNode(newElement);
        Contents index = (Contents)nodeObject;
        return index;
    }

    protected Relations getRelations(){
        String xpath="*[name()='Relations']";
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
          return null;
        IDom4jNodeObject nodeObject=new RelationsImpl();
        nodeObject.setDomNode(aNode);
        Relations index = (Relations)nodeObject;
        return index;
    }

    protected void removeRelations() throws CNMLException{
        String xpath="*[name()='Relations']";
        
        Node node=this.domNode.selectSingleNode(xpath);
        if (node!=null){
            node.detach();
        }
    }

    protected Relations addRelations(){
        Element element=(Element)this.domNode;
        Element newElement = element.addElement("Relations");
        IDom4jNodeObject nodeObject=new RelationsImpl();
        nodeObject.setDomNode(newElement);
        Relations index = (Relations)nodeObject;
        return index;
    }

    
}
