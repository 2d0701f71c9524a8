/*
 * Implements AddressLine over one dom4j node. Reads use XPath relative to that node: element
 * matches are wrapped by reflection into cnml.node.<name>Impl objects, and value matches return
 * their text. Writes replace the node's content with plain text, a single CDATA section, or the
 * root element of a separately parsed XML string. A LocalStringTypeImpl helper shares the same
 * node and performs type validation. setDomNode must come first because every method dereferences
 * domNode, and the content setters also require that node to be an Element.
 */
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

public class AddressLineImpl implements AddressLine,IDom4jNodeObject {

    private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Helper bound lazily to this object's node. It is attached only while it reports no node, so
     * a later setDomNode on this object does not rebind it.
     */
    LocalStringTypeImpl localStringType=new LocalStringTypeImpl();
public LocalStringType getLocalStringType() {
if (this.localStringType.getDomNode()==null){
this.localStringType.setDomNode(this.getDomNode());
}return this.localStringType;
}


    /**
     * Example: if the first match is an element named Country, the result is a CountryImpl bound
     * to that element. No match, a nameless match, or a missing or unusable class gives null.
     */
    public Object getNodeByXPath(String nodeXPath){
        String xpath="${nodeXPath}";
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
     * One failure while wrapping, either a nameless match or an unloadable class, discards the
     * whole result and returns null.
     */
    public List getNodesByXPath(String nodeXPath){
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

    public String getValueByXPath(String nodeXPath){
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

    /**
     * Collects the text of every match in document order; when nothing matches, dom4j returns an
     * empty node list, so the result is an empty list rather than null.
     */
    public List getValuesByXPath(String nodeXPath){
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        xpath=XPathBuilder.buildLocalPath(xpath);
        
        List aNodeList=null;
        aNodeList=this.domNode.selectNodes(xpath);
        if (aNodeList==null)
          return null;
        List index=new ArrayList();
          for(int i=0;i<aNodeList.size();i++){
              Node oneNode=(Node)aNodeList.get(i);
              String value=null;
              try{
                  
                value=oneNode.getText();
              }
              catch(Exception e){
                  return null;
              }
              index.add(value);
          }
        return index;
    }

    /**
     * Delegates to dom4j's unique path, which adds position indexes for repeated siblings so the
     * path selects exactly this node.
     */
    public String getXPath(){
        return this.domNode.getUniquePath();
    }

    /**
     * Throws NodeNotFoundException when the path matches nothing or matches a nameless node. For
     * elements named Abstract, Comment, DataContent or LogContent, the existing content is
     * replaced by one CDATA section holding text. Any other match gets its content replaced
     * through setText.
     */
    public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        xpath=XPathBuilder.buildLocalPath(xpath);
        
        Node aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
          throw new NodeNotFoundException();
        String name=null;
        name=aNode.getName();
        if(name==null) 
          throw new NodeNotFoundException();
        name=name.trim();
        // these elements keep their content as CDATA
        if(name.equals("Abstract")||name.equals("Comment")||name.equals("DataContent")||name.equals("LogContent")){
          java.util.List aList=new ArrayList();
          CDATA contentNode=DocumentHelper.createCDATA((text==null)?null:String.valueOf(text));
          aList.add(contentNode);
          
          ((Element)aNode).setContent(aList);
        }
        else
          aNode.setText(text);
    }

    public String asXML(){
        String xpath=".";
        xpath=XPathBuilder.buildLocalPath(xpath);

        Node aNode=null;
        aNode=domNode.selectSingleNode(xpath);
        if(aNode==null)
          return null;

        return aNode.asXML();
    }

    public String getText(){
        String xpath=".";
        xpath=XPathBuilder.buildLocalPath(xpath);

        Node aNode=null;
        aNode=domNode.selectSingleNode(xpath);
        if(aNode==null)
          return null;
        String string=aNode.getText();
        if(string==null)
          return null;

        return string;
    }

    /**
     * Uses '.' directly instead of passing it through XPathBuilder as getText does; when nothing
     * is selected, the call does nothing.
     */
    public void setText(String text){
        String xpath=".";
        Node aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null) {
            ;
        }
        else{
          aNode.setText((text==null)?null:String.valueOf(text));
        }
    }

    /**
     * Scans only the element's direct content; 4 is the DOM node-type code for a CDATA section, so
     * true means at least one direct CDATA child exists, and CDATA nested deeper is not seen.
     */
    public boolean hasCDATA() throws CNMLException{
        Element a=(Element)this.domNode;
        List list=a.content();
        for(int i=0;i<list.size();i++){
        Node node=(Node)list.get(i);
        if (node.getNodeType()==4)
        return true;
        else
        continue;
        }
        return false;
    }

    public String getXML(){
        String xpath=".";
        xpath=XPathBuilder.buildLocalPath(xpath);

        Node aNode=null;
        aNode=domNode.selectSingleNode(xpath);
        if(aNode==null)
          return null;
        String xml=aNode.asXML();
        xml=StringUtil.removeOutsideTag(xml);
        return xml;
    }

    public String getXMLText(){
        String xpath=".";
        xpath=XPathBuilder.buildLocalPath(xpath);

        Node aNode=null;
        aNode=domNode.selectSingleNode(xpath);
        if(aNode==null)
          return null;
        String xml=aNode.asXML();
        xml=StringUtil.filterAllTag(xml);
        return xml;
    }

    /**
     * Discards all existing child nodes and text and leaves exactly one CDATA section holding
     * content.
     */
    public void setContentCDATA(String content){
        java.util.List aList=new ArrayList();
        CDATA contentNode=DocumentHelper.createCDATA((content==null)?null:String.valueOf(content));
        aList.add(contentNode);
        
        ((Element)this.domNode).setContent(aList);
    }

    /**
     * Parses domXML as a standalone document and makes its root element the only content of this
     * element; the reader has external entities and external DTD loading switched off before
     * parsing. Any parse failure is reported as a CNMLException, including a null argument,
     * because the StringReader constructor throws on null inside the try.
     */
    public void setContentHTML(String domXML) throws CNMLException{
        java.util.List aList = new ArrayList();
        Document doc = null;
        Node contentNode = null;
        try{
        SAXReader reader = new SAXReader();
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        doc=reader.read(new StringReader((domXML==null)?null:String.valueOf(domXML)));
        }
        catch(Exception e){
        throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        contentNode=doc.getRootElement();
        aList.add(contentNode);
        ((Element)this.domNode).setContent(aList);
    }

    public String getLangAttr(){
        // Matches by qualified name, so both a parsed xml:lang and one added by setLangAttr are found.
        String xpath="@*[name()='xml:lang']";
        xpath=XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;

        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
          return null;
        String string=aNode.getText();

        return string;
    }

    public void setLangAttr(String lang){
        Node aNode=this.domNode.selectSingleNode("@xml:lang");
        if (aNode==null){
            Element element=(Element)this.domNode;
            element.addAttribute("xml:lang",((lang==null)?null:String.valueOf(lang)));
        }
        else
          aNode.setText((lang==null)?null:String.valueOf(lang));
    }

    /**
     * Binds the helper in the same lazy way as getLocalStringType before delegating, so validation
     * works even if that getter was never called.
     */
    public boolean validateType() {
if (this.localStringType.getDomNode()==null){
this.localStringType.setDomNode(this.getDomNode());
}return this.localStringType.validateType();
}

}
