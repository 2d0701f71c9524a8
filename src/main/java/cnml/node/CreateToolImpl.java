/*
 * Binds a CreateTool element to one dom4j node and answers every interface call by reading or
 * rewriting that node in place. XPathBuilder first turns each caller path into one local to the
 * node. Lookups for nodes then build a wrapper for each match by reflection on the match's name,
 * while lookups for values return the match's text. Every method dereferences domNode, so
 * setDomNode has to come first. Type validation goes to a StringMetaTypeImpl that is attached to
 * the same node on first use.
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

/**
 * Implementation of element <CreateTool>
 */
public class CreateToolImpl implements CreateTool, IDom4jNodeObject{
    private Node       domNode;
    public Node        getDomNode(){                     return domNode;}
    public void        setDomNode(Node domNode){         this.domNode=domNode;}
    /**
     * Bound lazily to domNode, and only while it has no node of its own; replacing domNode
     * afterwards leaves this helper on the earlier node.
     */
    StringMetaTypeImpl stringMetaType=new StringMetaTypeImpl();
    public StringMetaType getStringMetaType(){
        if(stringMetaType.getDomNode()==null){
            stringMetaType.setDomNode(this.getDomNode());
        }
        return stringMetaType;
    }
    /**
     * The match's element name is turned into a class name, so for example a node named Name
     * becomes cnml.node.NameImpl, which is instantiated and given the node. Any reflective
     * failure, a missing match or a nameless node all end in null rather than an exception.
     */
    public Object getNodeByXPath(String nodeXPath){
        //${nodeXPath}是包含以下结构的xpath
        //  .//MetaPropertyName1/StepName1
        //  .//MetaPropertyName2/StepName2
        //将${nodeXPath}变换成本节点的Local Path
        //  MetaPropertyName1/StepName1/MetaPropertyName2/StepName2
        String xpath="${nodeXPath}";
        // A null nodeXPath reaches XPathBuilder as the text "null", because String.valueOf does
        // not keep nulls.
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path=XPathBuilder.buildStepLocalPath(xpath);
        Node aNode=this.domNode.selectSingleNode(path);
        if(aNode==null){
            return null;
        }
        String nodeName=null;
        nodeName=aNode.getName();
        if(nodeName==null){
            return null;
        }
        IDom4jNodeObject object=null;
        try{
            Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object=(IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(aNode);
        }catch(Exception e){
            return null;
        }
        return object;
    }
    /**
     * Wrappers come back in document order, and an empty match set gives an empty list. One match
     * that cannot be wrapped turns the entire result into null, not a shorter list.
     */
    public List getNodesByXPath(String nodeXPath){
        //${nodeXPath}是包含以下结构的xpath
        //  .//MetaPropertyName1/StepName1
        //  .//MetaPropertyName2/StepName2
        //将${nodeXPath}变换成本节点的Local Path
        //  MetaPropertyName1/StepName1/MetaPropertyName2/StepName2
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path=XPathBuilder.buildStepLocalPath(xpath);
        List nodeList=this.domNode.selectNodes(path);
        if(nodeList==null){
            return null;
        }
        List resultList=new ArrayList();
        for(int i=0;i<nodeList.size();i++){
            Node oneNode=(Node)nodeList.get(i);
            IDom4jNodeObject object=null;
            try{
                String nodeName=null;
                nodeName=oneNode.getName();
                if(nodeName==null){
                    return null;
                }
                Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
                object=(IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            }catch(Exception e){
                return null;
            }
        }
        return resultList;
    }
    /**
     * The value read is dom4j's getText of the first match only, so an attribute yields its value
     * and an element its own text.
     */
    public String getValueByXPath(String nodeXPath){
        //${nodeXPath}是包含以下结构的xpath
        //  .//MetaPropertyName1/StepName1
        //  .//MetaPropertyName2/StepName2
        //  .//@Attribute
        //将${nodeXPath}变换成本节点的Local Path
        //  MetaPropertyName1/StepName1/MetaPropertyName2/StepName2
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path=XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(path);
        if(aNode==null){
            return null;
        }
        String text=aNode.getText();
        return text;
    }
    /**
     * Each match contributes its getText, in document order; a path matching nothing returns an
     * empty list.
     */
    public List getValuesByXPath(String nodeXPath){
        //${nodeXPath}是包含以下结构的xpath
        //  .//MetaPropertyName1/StepName1
        //  .//MetaPropertyName2/StepName2
        //  .//@Attribute
        //将${nodeXPath}变换成本节点的Local Path
        //  MetaPropertyName1/StepName1/MetaPropertyName2/StepName2
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path=XPathBuilder.buildLocalPath(xpath);
        List nodeList=this.domNode.selectNodes(path);
        if(nodeList==null){
            return null;
        }
        List resultList=new ArrayList();
        for(int i=0;i<nodeList.size();i++){
            Node oneNode=(Node)nodeList.get(i);
            try{
                String value=null;
                value=oneNode.getText();
                resultList.add(value);
            }catch(Exception e){
                return null;
            }
        }
        return resultList;
    }
    /**
     * dom4j computes an absolute path from the root, with index predicates where sibling names
     * repeat.
     */
    public String getXPath(){
        return this.domNode.getUniquePath();
    }
    /**
     * When the path matches nothing, or the match has no name, NodeNotFoundException is thrown.
     * The four names Abstract, Comment, DataContent and LogContent switch from setText to
     * replacing the element's whole content with one CDATA section.
     */
    public void setValueByXPath(String nodeXPath,String text)throws CNMLException{
        //${nodeXPath}是包含以下结构的xpath
        //  .//MetaPropertyName1/StepName1
        //  .//MetaPropertyName2/StepName2
        //  .//@Attribute
        //将${nodeXPath}变换成本节点的Local Path
        //  MetaPropertyName1/StepName1/MetaPropertyName2/StepName2
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path=XPathBuilder.buildLocalPath(xpath);
        Node aNode=this.domNode.selectSingleNode(path);
        if(aNode==null){
          throw new NodeNotFoundException();
        }
        String nodeName=null;
        nodeName=aNode.getName();
        if(nodeName==null){
          throw new NodeNotFoundException();
        }
        // The name is trimmed before it is compared with the four fixed element names.
        nodeName=nodeName.trim();
        if(     (nodeName.equals("Abstract"))
             ||(nodeName.equals("Comment"))
             ||(nodeName.equals("DataContent"))
             ||(nodeName.equals("LogContent"))){
            List    contents=new ArrayList();
            // Only a non-null text is passed through String.valueOf, so null stays null and is not
            // written as "null".
            CDATA   contentNode=DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
            contents.add(contentNode);
            ((Element)aNode).setContent(contents);
        }else{
            aNode.setText(text);
        }
    }
    public String asXML(){
        String xpath=".";
        String path=XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(path);
        if(aNode==null){
          return null;
        }
        return aNode.asXML();
    }
    public String getText(){
        String xpath=".";
        String path=XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(path);
        if(aNode==null){
          return null;
        }
        String text=aNode.getText();
        return text;
    }
    /**
     * Selects "." without going through XPathBuilder, so the text always lands on the wrapped node
     * itself.
     */
    public void setText(String text){
        String xpath=".";
        Node aNode=this.domNode.selectSingleNode(xpath);
        if(aNode!=null){
          aNode.setText(text==null?null:String.valueOf(text));
        }
    }
    /**
     * Only direct children of the wrapped element are scanned, and the scan stops at the first
     * CDATA section. CDATA deeper in the tree, or an empty element, yields false.
     */
    public boolean hasCDATA()throws CNMLException{
        Element element=(Element)domNode;
        List contents=element.content();
        for(int i=0;i<contents.size();i++){
            Node node=(Node)contents.get(i);
            if(node.getNodeType()==Element.CDATA_SECTION_NODE){
                return true;
            }
        }
        return false;
    }
    /**
     * The serialized markup goes to StringUtil.removeOutsideTag here, and to
     * StringUtil.filterAllTag in getXMLText.
     */
    public String getXML(){
        String xpath=".";
        String path=XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(path);
        if(aNode==null){
          return null;
        }
        String xml=aNode.asXML();
        return StringUtil.removeOutsideTag(xml);
    }
    public String getXMLText(){
        String xpath=".";
        String path=XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(path);
        if(aNode==null){
          return null;
        }
        String xml=aNode.asXML();
        return StringUtil.filterAllTag(xml);
    }
    /**
     * All existing content, both text and child elements, is replaced by a single CDATA section.
     */
    public void setContentCDATA(String content){
        List    contents=new ArrayList();
        CDATA   contentNode=DocumentHelper.createCDATA(content==null?null:String.valueOf(content));
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
    }
    /**
     * Nothing is changed until the parse succeeds. A null string, bad XML or an unsupported parser
     * feature each surface as CNMLException with the fixed message, and the current content is
     * kept.
     */
    public void setContentHTML(String domXML)throws CNMLException{
        List    contents=new ArrayList();
        Document aDoc=null;
        try{
            SAXReader reader=new SAXReader();
            // external entities and DTDs are not resolved
            reader.setFeature("http://xml.org/sax/features/external-general-entities",false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
            aDoc=reader.read(new StringReader(domXML==null?null:String.valueOf(domXML)));
        }catch(Exception e){
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // Only the parsed root element becomes the new content; anything outside it in the parsed
        // document is dropped.
        Node contentNode=(Node)aDoc.getRootElement();
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
    }
    public String getIdAttr(){
        String xpath="@id";
        String path=XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(path);
        if(aNode==null){
          return null;
        }
        String text=aNode.getText();
        return text;
    }
    /**
     * Replaces any existing id value. dom4j's addAttribute removes the attribute when given null,
     * which setEidAttr relies on in the same way.
     */
    public void setIdAttr(String id){
        Element element=(Element)domNode;
        element.addAttribute("id",id==null?null:String.valueOf(id));
    }
    public String getEidAttr(){
        String xpath="@eid";
        String path=XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(path);
        if(aNode==null){
          return null;
        }
        String text=aNode.getText();
        return text;
    }
    public void setEidAttr(String eid){
        Element element=(Element)domNode;
        element.addAttribute("eid",eid==null?null:String.valueOf(eid));
    }
    /**
     * Shares the one-time binding with getStringMetaType, so both act on one node.
     */
    public boolean validateType(){
        if(stringMetaType.getDomNode()==null){
            stringMetaType.setDomNode(this.getDomNode());
        }
        return stringMetaType.validateType();
    }
}
