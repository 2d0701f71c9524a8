/*
 * Adapts a single dom4j node to XPath-based access. Paths are resolved relative to the held node.
 * Node queries return freshly built wrapper objects whose class is picked by reflection from each
 * match's name, while value queries return text. Mutators overwrite text, insert a CDATA section
 * or a parsed XML root, or set the id and eid attributes directly in the live tree. Nearly every
 * method dereferences domNode, so setDomNode has to be called before them. A StringMetaTypeImpl
 * instance shares that node and is attached on first access through getStringMetaType or
 * validateType.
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

public class ResolutionImpl implements  Resolution ,IDom4jNodeObject {

    /**
     * Reference to the node being wrapped. Queries start from it, and modifications apply to the
     * live dom4j tree it belongs to, since no copy is made.
     */
    private Node domNode ;
    public Node getDomNode() {
        return domNode ;
    }
    public void setDomNode(Node domNode) {
        this.domNode = domNode ;
    } 

    /**
     * Gets its node only while it has none. After the first binding, a new setDomNode on this
     * object leaves the helper pointing at the original node.
     */
    StringMetaTypeImpl stringMetaType = new StringMetaTypeImpl() ;
    public StringMetaType getStringMetaType(){
        if(stringMetaType.getDomNode()==null){
            stringMetaType.setDomNode(this.getDomNode()) ;        
        }
        return stringMetaType ;        
    }

    //辅助函数
    /**
     * @param nodeXPath XPath路径：相对于所属元素
     * @return 节点所对应的类的实例 
     * @comment 返回一个`节点`
     */
    public Object getNodeByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";

        // String.valueOf converts a null path into the literal text "null", so StringUtil.replace
        // never receives null.
        xpath =StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String path = XPathBuilder.buildStepLocalPath(xpath) ;

        // selectSingleNode keeps just the first match in document order.
        Node node = domNode.selectSingleNode(path) ;

        if(node == null){
            return null  ;
        }

        String name = null ;
        name = node.getName() ;

        // Unnamed nodes, text nodes for example, have no matching class, so the method answers
        // null as if nothing matched.
        if(name == null ){
            return null ;        
        } 

        IDom4jNodeObject object = null ;

        try{
            // The class name is cnml.node plus the node name plus Impl; an element called
            // Resolution maps to cnml.node.ResolutionImpl. It needs a no-argument constructor and
            // must implement IDom4jNodeObject.
            StringBuffer sb = new StringBuffer("cnml.node.") ;
            sb.append(name).append("Impl");
            Class clazz = Class.forName(sb.toString()) ;
            object = (IDom4jNodeObject)clazz.newInstance() ;
            object.setDomNode(node) ;

            return object ;
        }catch(Exception e){
            // A class that cannot be found, instantiated or cast all end here with null,
            // indistinguishable from an empty match.
            return null ; 
        }
    }


    /**
     * @param nodeXPath XPath路径：相对于所属元素
     * @return 每个节点所对应的类的实例的集合
     * @comment 返回一个`节点列表`
     */
    public List getNodesByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";

        xpath =StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String localPath = XPathBuilder.buildStepLocalPath(xpath) ;

        // Each match is wrapped in document order; with no matches the loop does nothing and an
        // empty list comes back.
        List nodes = domNode.selectNodes(localPath) ;
        if(nodes == null){
            return null ;
        }


        ArrayList resultList = new ArrayList() ;
        for(int i=0;i<nodes.size();++i){
            Node oneNode = (Node)nodes.get(i) ;    
            IDom4jNodeObject object = null ;
            try{
                String name = null ;
                name = oneNode.getName() ;

                if(name == null ){
                    // A single unnamed match abandons the wrappers already built and yields null,
                    // never a partial list.
                    return null ;
                }
                StringBuffer sb = new StringBuffer("cnml.node.") ;
                sb.append(name).append("Impl");
                Class clazz = Class.forName(sb.toString()) ;
                object = (IDom4jNodeObject)clazz.newInstance() ;
                object.setDomNode(oneNode) ;
                resultList.add(object) ;
            }catch(Exception e){
                // Any reflection failure on one match likewise throws away the whole result.
                return null ; 
            }
        }
        return resultList ;
    }

    /**
     * @param nodeXPath XPath路径：相对于所属元素
     * @comment 获取单个节点的文本内容
     */
    public String getValueByXPath(String nodeXPath){
        String xpath = "${nodeXPath}";

        xpath =StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String path = XPathBuilder.buildLocalPath(xpath) ;

        Node node = null ;
        // Left null so that the no-match branch returns null through the same variable.
        String value = null ;

        node = domNode.selectSingleNode(path) ;
        if(node == null){
            return value ;        
        }   
        // An element gives its text, while an attribute match such as @eid gives the attribute
        // value.
        value = node.getText()  ;
        return value ;
    }

    /**
     * @param nodeXPath XPath路径：相对于所属元素
     * @comment 获取节点列表中每个节点的文本内容
     */
    public List getValuesByXPath(String nodeXPath){
        String xpath = "${nodeXPath}";

        xpath =StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String localPath = XPathBuilder.buildLocalPath(xpath) ;

        List nodes = domNode.selectNodes(localPath) ;
        if(nodes == null){
            return null ;
        }

        ArrayList resultList = new ArrayList() ;
        for(int i=0;i<nodes.size();++i){
            Node oneNode = (Node)nodes.get(i) ;    
            try{

                String value = null ;
                value = oneNode.getText() ;
                // One text per matched node, kept in match order; no matches gives an empty list.
                resultList.add(value) ;
            }catch(Exception e){
                return null ; 
            }
        }

        return resultList ;
    }

    //内部技术函数
    /**
     * @comment 内部函数，获得节点的唯一XPath。
     */
    public String getXPath(){ 
        // Built from the node's location under the document root, with positional indexes when
        // siblings share a name.
        return domNode.getUniquePath() ;
    }


    /**
     * @param nodeXPath XPath字符串
     * @param value 设置的值
     * @comment 设置一个元素的文本节点(非CDATA部分的)，<Abstract>，<Comment>，<DataContent>和<LogContent>则以CDATA段写入
     */
    public void setValueByXPath(String nodeXPath, String value) throws CNMLException {

        //得到指定 node
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);

        Node node = domNode.selectSingleNode(path);
        if (node == null) {
            // A missing target raises NodeNotFoundException here, whereas the getters return null.
            throw new NodeNotFoundException();
        }

        //写入值value
        String name = null;
        // Trimmed first; the following equals checks are case-sensitive, so logcontent would be
        // handled as plain text.
        name = node.getName() == null ? null : node.getName().trim();

        if (name == null) {
            throw new NodeNotFoundException();
        }

        // These four names get their entire content swapped for one CDATA section, discarding
        // child elements and previous text. For example, x&y is written out as <![CDATA[x&y]]>.
        // The matched node must be an element for the cast.
        if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent")) {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(value == null ? null : String.valueOf(value));
            contents.add(contentNode);
            ((Element) node).setContent(contents);
        } else {
            // Every other name, attribute matches included, uses setText, which escapes markup
            // characters on serialization.
            node.setText(value);
        }
    }

    /**
     * @comment 输出元素 的 xml 内容 （包含本身标签）
     */
    public String asXML(){
        String xpath = "." ;
        String path = XPathBuilder.buildLocalPath(xpath) ;
        Node node = null ;
        node = domNode.selectSingleNode(path) ;
        if(node==null){
            return null ;       
        }   
        // The result keeps the element's own tags, its attributes and everything nested inside.
        return node.asXML() ;
    }



    /**
     * @return 元素的文本的值
     * @comment 用于直接获得元素text的函数。
     */
    public String getText(){

        String xpath = "." ;
        String path = XPathBuilder.buildLocalPath(xpath) ;
        Node node = null ;
        String value = null ;

        node = domNode.selectSingleNode(path) ;

        if(node == null){
            return value ;        
        }

        value = node.getText() ;
        return value ;
    }


    /**
     * @param newText 要设置的新值 
     * @comment 用于直接设置元素的text的函数。
     */
    public void setText(String newText){
        String xpath = "." ;
        // With no XPathBuilder step, the dot selects domNode itself; a null newText reaches
        // setText as null.
        Node node = domNode.selectSingleNode(xpath) ;
        if(node!=null){
            node.setText((newText==null?null:String.valueOf(newText)))  ;
        }   
    }

    /**
     * @comment 判断当前元素里面是否含有CDATA段 
     */
    public boolean hasCDATA() throws CNMLException{

        // A wrapped node that is not an element fails here with ClassCastException.
        Element element = (Element)domNode ;

        List contents = element.content() ;

        // The scan covers direct children only, so CDATA nested deeper is missed; it stops with
        // true at the first child of node type 4.
        for(int i=0;i<contents.size();++i){
            Node node = (Node)contents.get(i) ;

            if(node.getNodeType()==4){
                return true ;

            } 	
        }

        return false ;
    }



    //内部实现函数
    /**
     * @return 不含最外层头尾的XML内容
     * @comment 可能包含另外的元素内容
     */
    public String getXML(){

        String xpath = "." ;
        String path = XPathBuilder.buildLocalPath(xpath) ;
        Node node = null ;

        node = domNode.selectSingleNode(path) ;
        if(node == null){
            return null ;
        }

        String xml = node.asXML() ;

        // StringUtil.removeOutsideTag receives the complete serialization, outer tags included,
        // and its output is returned as is.
        return StringUtil.removeOutsideTag(xml) ;
    }

    /**
     * @return 去掉所有XML标签后的文本
     * @comment 返回的字符串去掉所有的XML标签 
     */
    public String getXMLText(){

        String xpath = "." ;
        String path = XPathBuilder.buildLocalPath(xpath) ;
        Node node = null ;

        node = domNode.selectSingleNode(path) ;
        if(node == null){
            return null ;
        }

        String xml = node.asXML() ;

        // The serialized element with all descendants is filtered, so nested elements' text also
        // reaches StringUtil.filterAllTag, unlike getText.
        return StringUtil.filterAllTag(xml) ;
    }



    /**
     * @param content 任意的字符串
     * @comment 将参数字符串作为CDATA放置到元素内。 
     */
    public void setContentCDATA(String content){ 

        List contents = new ArrayList() ;

        // The new CDATA section becomes the element's only content; a null content is handed to
        // createCDATA unchanged.
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content)); 
        contents.add(contentNode) ;
        ((Element)domNode).setContent(contents) ;

    }

    /**
     * @param domXML 符合DOM的xml字符串
     * @comment 将一段合法的XML作为元素内容
     */
    public void setContentHTML(String domXML) throws CNMLException{

        List contents = new ArrayList() ;

        Document doc =null;
        try{
            // 禁止解析外部实体和外部DTD
            SAXReader reader = new SAXReader() ;
            // These three features turn off resolution of external general entities, external
            // parameter entities and external DTDs while parsing the caller's string.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false) ;
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false) ;
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) ;
            // A null domXML makes new StringReader throw, and that is reported as the same
            // CNMLException as malformed input.
            doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML))) ;
        }catch(Exception e){
            // All failures in the try share this one message; the underlying exception is not
            // attached.
            throw new CNMLException("输入的字符串不是一个合法的XML") ;
        }

        // Only the parsed root element survives, so comments and processing instructions outside
        // it are lost. It replaces everything previously inside domNode.
        Node contentNode = doc.getRootElement() ;
        contents.add(contentNode) ;
        ((Element)domNode).setContent(contents) ;
    }


    /**
     * @return id属性值 
     */
    public String getIdAttr(){
        String xpath = "@id" ;
        String path = XPathBuilder.buildLocalPath(xpath) ;
        Node node = null ;
        String value = null ;

        // @id resolves to the attribute node of domNode; a null result means the attribute is not
        // present.
        node = domNode.selectSingleNode(path) ;

        if(node == null){
            return value ;        
        }

        value = node.getText() ;
        return value ;
    }


    /**
     * @param id 要设置的值 
     */
    public void setIdAttr(String id){
        Element element = (Element)domNode ;
        // An existing id is overwritten; in dom4j, a null value removes the attribute.
        element.addAttribute("id",(id==null?null:String.valueOf(id))) ;
    }

    /**
     * @return eid属性值 
     */
    public String getEidAttr(){ 
        String xpath = "@eid" ;
        String path = XPathBuilder.buildLocalPath(xpath) ;
        Node node = null ;
        String value = null ;

        node = domNode.selectSingleNode(path) ;

        if(node == null){
            return value ;        
        }

        value = node.getText() ;
        return value ;
    }

    /**
     * @param eid 要设置的值 
     */
    public void setEidAttr(String eid){
        Element element = (Element)domNode ;
        // Behaves like setIdAttr, but for the eid attribute.
        element.addAttribute("eid",(eid==null?null:String.valueOf(eid))) ;
    }

    /**
     * @return boolean 返回类型匹配的结果
     * @comment 判断元素值是否符合StringMetaType的类型要求
     */
    public boolean validateType() {


        // Attaches the helper to this node unless getStringMetaType already did, then delegates
        // the check to StringMetaTypeImpl.
        if(stringMetaType.getDomNode()==null){
            stringMetaType.setDomNode(this.getDomNode()) ;        
        }
        return stringMetaType.validateType() ;



    }



}
