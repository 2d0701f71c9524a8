/*
 * Wraps one dom4j node behind the CoveredTimePeriod accessors: XPath lookups relative to that
 * node, text and markup reads, content replacement, and the id and eid attributes. Caller paths go
 * through XPathBuilder to become paths local to the wrapped node. Node lookups then turn each
 * match into a wrapper object, picked by reflection on the match's element name, while value
 * lookups return the match's text. setDomNode must be called before any other method, because
 * every one of them dereferences domNode. Type validation is delegated to a StringMetaTypeImpl
 * that is bound lazily to the same node.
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

public class CoveredTimePeriodImpl implements CoveredTimePeriod,IDom4jNodeObject{
    private Node domNode;
    public Node getDomNode(){
        return domNode;
    }
    public void setDomNode(Node domNode){
        this.domNode=domNode;
    }
    /**
     * Starts with no node. getStringMetaType and validateType attach domNode to it only while it
     * still has none, so a later setDomNode does not rebind it.
     */
    StringMetaTypeImpl stringMetaType=new StringMetaTypeImpl();
    public StringMetaType getStringMetaType(){
        if(stringMetaType.getDomNode()==null){
            stringMetaType.setDomNode(this.getDomNode());
        }
        return stringMetaType;
    }
    /**
     * The first match's name picks the class cnml.node.<name>Impl, so a match named Creator yields
     * a new CreatorImpl bound to that match. Returns null when nothing matches, when the name is
     * null, or when the class cannot be loaded, instantiated or cast to IDom4jNodeObject.
     */
    public Object getNodeByXPath(String nodeXPath){
        //${nodeXPath}是包含以下结构的xpath
        //  .//MetaPropertyName1/StepName1
        //  .//MetaPropertyName2/StepName2
        //将${nodeXPath}变换成本节点的Local Path
        //  MetaPropertyName1/StepName1/MetaPropertyName2/StepName2
        String xpath="${nodeXPath}";
        // String.valueOf turns a null argument into the text "null", so the path handed to
        // XPathBuilder is never null.
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // Node lookups build their path with buildStepLocalPath; the value readers and
        // setValueByXPath use buildLocalPath instead.
        String path=XPathBuilder.buildStepLocalPath(xpath);
        Node aNode=this.domNode.selectSingleNode(path);
        if(aNode==null)return null;
        String nodeName=null;
        nodeName=aNode.getName();
        if(nodeName==null)return null;
        IDom4jNodeObject object=null;
        try{
            Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object=(IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(aNode);
        } catch (Exception e) {
            return null;
        }
        return object;
    }
    /**
     * Wraps each match as getNodeByXPath does, in document order, and no matches give an empty
     * list. A single match with a null name or an unloadable class makes the whole result null,
     * and wrappers already built are discarded.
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
        if(nodeList==null)return null;
        List resultList=new ArrayList();
        for(int i=0;i<nodeList.size();i++){
            Node oneNode=(Node)nodeList.get(i);
            IDom4jNodeObject object=null;
            try{
                String nodeName=null;
                nodeName=oneNode.getName();
                if(nodeName==null)return null;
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
     * Returns dom4j's getText of the first match, which is an element's own text or an attribute's
     * value; returns null when nothing matches.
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
        if(aNode==null)return null;
        String text=aNode.getText();
        return text;
    }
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
        if(nodeList==null)return null;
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
     * dom4j builds this absolute path from the document root, adding position predicates where
     * same-named siblings need telling apart.
     */
    public String getXPath(){
        return this.domNode.getUniquePath();
    }
    /**
     * Throws NodeNotFoundException when nothing matches or the match has no name. An element named
     * Abstract, Comment, DataContent or LogContent has its whole content replaced by one CDATA
     * section; any other match gets plain setText.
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
        if(aNode==null)throw new NodeNotFoundException();
        String nodeName=null;
        nodeName=aNode.getName();
        if(nodeName==null)throw new NodeNotFoundException();
        nodeName=nodeName.trim();
        if(     (nodeName.equals("Abstract"))
             ||(nodeName.equals("Comment"))
             ||(nodeName.equals("DataContent"))
             ||(nodeName.equals("LogContent"))){
            List    contents=new ArrayList();
            // A null text stays null here instead of becoming "null"; the same guard recurs in
            // setText, setContentCDATA and the attribute setters.
            CDATA contentNode=DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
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
        if(aNode==null)return null;
        return aNode.asXML();
    }
    public String getText(){
        String xpath=".";
        String path=XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(path);
        if(aNode==null)return null;
        String text=aNode.getText();
        return text;
    }
    /**
     * Unlike the readers, this selects "." directly without XPathBuilder, so the node written is
     * the wrapped node itself.
     */
    public void setText(String text){
        String xpath=".";
        Node aNode=this.domNode.selectSingleNode(xpath);
        if(aNode!=null)aNode.setText(text==null?null:String.valueOf(text));
    }
    /**
     * Checks only the direct content of the wrapped element and returns true at the first CDATA
     * section. An empty element, or CDATA nested inside a child element, gives false.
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
     * Serializes the wrapped node and passes the markup to StringUtil.removeOutsideTag; getXMLText
     * passes the same markup to StringUtil.filterAllTag instead.
     */
    public String getXML(){
        String xpath=".";
        String path=XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(path);
        if(aNode==null)return null;
        String xml=aNode.asXML();
        return StringUtil.removeOutsideTag(xml);
    }
    public String getXMLText(){
        String xpath=".";
        String path=XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(path);
        if(aNode==null)return null;
        String xml=aNode.asXML();
        return StringUtil.filterAllTag(xml);
    }
    /**
     * Drops every existing content node, text and child elements alike, and leaves a single CDATA
     * section holding content.
     */
    public void setContentCDATA(String content){
        List    contents=new ArrayList();
        CDATA contentNode=DocumentHelper.createCDATA(content==null?null:String.valueOf(content));
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
    }
    /**
     * The root element of the parsed string becomes the wrapped element's only content. A null
     * string, malformed XML or a feature the parser rejects is rethrown as CNMLException before
     * setContent runs, so a failure leaves the existing content in place.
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
        // Only the root element is kept; comments or processing instructions outside it in the
        // parsed document are dropped.
        Node contentNode=aDoc.getRootElement();
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
    }
    public String getIdAttr(){
        String xpath="@id";
        String path=XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(path);
        if(aNode==null)return null;
        String text=aNode.getText();
        return text;
    }
    /**
     * Adds the id attribute or replaces its value. With a null value, dom4j's addAttribute removes
     * the attribute instead; setEidAttr behaves the same for eid.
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
        if(aNode==null)return null;
        String text=aNode.getText();
        return text;
    }
    public void setEidAttr(String eid){
        Element element=(Element)domNode;
        element.addAttribute("eid",eid==null?null:String.valueOf(eid));
    }
    /**
     * Uses the same one-time binding as getStringMetaType, so both methods act on the same node
     * whichever is called first.
     */
    public boolean validateType(){
        if(stringMetaType.getDomNode()==null){
            stringMetaType.setDomNode(this.getDomNode());
        }
        return stringMetaType.validateType();
    }
}
