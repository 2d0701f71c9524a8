/*
 * Wraps one dom4j node of a CNML document behind the ArticleCount interface. Callers must bind the
 * node with setDomNode first, because nearly every query and edit runs against domNode and throws
 * NullPointerException while it is null. Path-based methods pass the caller's path through
 * XPathBuilder and evaluate it with domNode as the XPath context. Navigation methods then turn
 * each matched node's name into a class cnml.node.<Name>Impl by reflection and bind it the same
 * way. Type checking goes to a NonNegativeIntegerMetaTypeImpl that is lazily given this same node.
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

public class ArticleCountImpl implements ArticleCount, IDom4jNodeObject
{
    // ===================================================================
    // 内部成员变量
    // ===================================================================
    private Node domNode;

    // ===================================================================
    // getter setter方法
    // ===================================================================
    /**
     * 获取当前对象对应的dom4j节点对象
     * 
     * @return 返回dom4j框架中的Node对象
     */
    public Node getDomNode()
    {
        return this.domNode;
    }
    
    /**
     * 设置当前对象对应的dom4j节点对象
     * 
     * @param domNode - 对应的节点对象
     * */
    public void setDomNode(Node domNode)
    {
        this.domNode = domNode;
    } 
    
    // ===================================================================
    // 实现的接口的方法
    // ===================================================================

    // NonNegativeIntegerMetaType类型元模型 -开始
    NonNegativeIntegerMetaTypeImpl nonNegativeIntegerMetaType = new NonNegativeIntegerMetaTypeImpl();

    /**
     * Returns the single shared helper rather than a new one per call. The helper is bound only
     * while it has no node, so if setDomNode later moves this object to another node, the helper
     * stays on the first one.
     */
    public NonNegativeIntegerMetaType getNonNegativeIntegerMetaType()
    {
        if(nonNegativeIntegerMetaType.getDomNode() == null)
        {
            nonNegativeIntegerMetaType.setDomNode(this.getDomNode());
        }
        return nonNegativeIntegerMetaType;
    }
    // 类型元模型定义 -结束
    
    /**
     * 根据XPath查询得到对应的节点对象
     *
     * @param nodeXPath  - xml词条路径
     * @return 返回对应的节点对象
     */ 
    public Object getNodeByXPath(String nodeXPath)
    {
        // String.valueOf turns a null path into the text "null" before it is put into the
        // template, which holds only the placeholder.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Navigation methods use buildStepLocalPath, while the value methods use buildLocalPath;
        // either result is evaluated against domNode, not as a new document query.
        String localPath = XPathBuilder.buildStepLocalPath(xpath);
        
        // dom4j returns null when nothing matches, and this method passes that on as null rather
        // than throwing.
        Node node = domNode.selectSingleNode(localPath);
        if (node == null)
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
            // The matched node's name selects the wrapper class by convention, e.g. a node named
            // Title yields cnml.node.TitleImpl.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            nodeObject = (IDom4jNodeObject)clazz.newInstance();
            nodeObject.setDomNode(node);
        }
        catch(Exception e)
        {
            // Every reflective failure is swallowed and reported as null: no class for that name,
            // no public no-argument constructor, or a class that is not an IDom4jNodeObject.
            return null;
        }
        
        return nodeObject;
    }
    
    /**
     * 根据XPath查询得到对应的节点对象集合
     *
     * @param nodeXPath  - xml词条路径
     * @return 返回对应的节点对象列表
     */ 
    public List getNodesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildStepLocalPath(xpath);
        
        // One wrapper is built per matched node, in the order selectNodes returns them.
        List nodeList = domNode.selectNodes(localPath);
        if (nodeList == null)
        {
            return null;
        }
        
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node)nodeList.get(i);
            
            IDom4jNodeObject nodeObject = null;
            try
            {
                String nodeName = null;
                nodeName = oneNode.getName();
                if(nodeName != null)
                {
                    Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
                    nodeObject = (IDom4jNodeObject)clazz.newInstance();
                    nodeObject.setDomNode(oneNode);
                    resultList.add(nodeObject);
                }
                else
                {
                    // A single nameless match throws away the wrappers built so far, and the whole
                    // call returns null.
                    return null;
                }
            }
            catch(Exception e)
            {
                // One unloadable wrapper class also makes the whole result null, not a shorter
                // list; three matches where the second has no Impl class give null.
                return null;
            }
        }
        
        return resultList;
    }
    
    /**
     * 根据给定词条的XPath,获取对应词条的值
     *
     * @param nodeXPath  - xml词条路径
     * @return 返回对应的词条值
     */ 
    public String getValueByXPath(String nodeXPath)
    {
        
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        
        node = domNode.selectSingleNode(localPath);
        if (node == null)
        {
            return null;
        }
        // For an attribute this is its value; for an element, dom4j getText gives its own text and
        // CDATA children, not text inside nested elements.
        String value = node.getText();
        return value;
    }
    
    /**
     * 根据XPath获取对应于该路径下所有节点中保存的值的列表
     *
     * @param nodeXPath  - xml词条路径
     * @return 返回对应的词条值列表
     */ 
    public List getValuesByXPath(String nodeXPath)
    {
        
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        
        String localPath = XPathBuilder.buildLocalPath(xpath);
         
        
        List nodeList = domNode.selectNodes(localPath);
        if (nodeList == null)
        {
            return null;
        }
        
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node)nodeList.get(i);
            
            try
            {
                String value = null;
                value = oneNode.getText();
                resultList.add(value);
            }
            catch(Exception e)
            {
                // An exception while reading any node's text discards the partial list and returns
                // null.
                return null;
            }
        } 
        return resultList;
    }
    
    /**
     * 获取当前对象的XPath
     *
     * @return 返回对应的XPath表达式
     */ 
    public String getXPath()
    {
        // dom4j builds an absolute path from the document root, adding positions where same-named
        // siblings exist, e.g. /Root/Item[2].
        return domNode.getUniquePath();
    }

    /**
     * 设置相对于当前Element下的给定词条的值
     *
     * @param nodeXPath  - xml词条路径
     * @param text  - 要设置的词条值
     */ 
    public void setValueByXPath(String nodeXPath, String text)
            throws CNMLException
    {
        
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath); 
        
        Node node = domNode.selectSingleNode(localPath);
        if (node == null)
        {
            // Unlike the getters, a missing target is an error here because there is nothing to
            // write into.
            throw new NodeNotFoundException();
        }
        
        String nodeName = null;
        nodeName = node.getName();
        
        if(nodeName == null)
        {
            throw new NodeNotFoundException();
        }
        nodeName = nodeName.trim();
        
        // These four element names store their value as a single CDATA section that replaces all
        // existing children, so a value like a<b is kept as raw characters rather than escaped
        // text. The cast requires the match to be an element.
        if(nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent"))
        {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element)node).setContent(contents);
        }
        else
        {
            // Every other match, element or attribute, gets plain text through dom4j setText; a
            // null text is passed on unchanged.
            node.setText(text);
        } 
    }
    
    /**
     * 得到当前对象的xml字面值
     * 
     * @return 当前对象的xml字面值
     * */
    public String asXML()
    {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
         
        node = domNode.selectSingleNode(localPath);
        if (node == null)
        {
            return null;
        } 
        return node.asXML();
    }
    
    /**
     * 得到当前对象的中文字面值
     * 
     * @return 当前对象的中文字面值
     * */
    public String getText()
    {
        
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
         
        node = domNode.selectSingleNode(localPath);
        if (node == null)
        {
            return null;
        }
        String text = node.getText();
        return text;
    }
    
    /**
     * 设置当前对象的中文字面值
     * @param text - 要设置的中文字面值
     * */
    public void setText(String text)
    { 
        
        
        String xpath = ".";
        // Here "." is used without XPathBuilder, so the node found is domNode itself.
        Node node = domNode.selectSingleNode(xpath);
        if (node != null)
        {
            node.setText(text == null ? null : String.valueOf(text));
        }
    }
    
    /**
     * 是否包含CDATA
     * 
     * @return 如果包含CDATA数据返回true,否则返回false
     * */
    public boolean hasCDATA() throws CNMLException
    { 
        // domNode must be an Element, since the cast throws ClassCastException for other node
        // kinds. Only direct children are checked, so CDATA nested inside a child element gives
        // false.
        Element element = (Element) domNode; 
        
        List contents = element.content();
        
        for(int i = 0; i < contents.size(); i++)
        {
            Node contentNode = (Node)contents.get(i);
            if(contentNode.getNodeType() == Node.CDATA_SECTION_NODE)
            {
                return true;
            }
        } 
        return false;
    }
    
    /**
     * 得到当前结点的xml字面值输出(去掉结点本身的标签)
     * 
     * @return 返回去掉当前结点本身的标签的xml字面值
     * */
    public String getXML()
    {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
         
        node = domNode.selectSingleNode(localPath);
        if (node == null)
        {
            return null;
        }
        String xml = node.asXML();
        // Same serialization as asXML, then run through StringUtil.removeOutsideTag; getXMLText
        // runs the same string through StringUtil.filterAllTag instead.
        return StringUtil.removeOutsideTag(xml);
    }
    
    /**
     * 得到当前结点的xml字面值输出(去掉所有的标签)
     * 
     * @return 返回去掉所有标签的xml字面值
     * */
    public String getXMLText()
    {
        
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
         
        node = domNode.selectSingleNode(localPath);
        if (node == null)
        {
            return null;
        }
        String xml = node.asXML();
        return StringUtil.filterAllTag(xml);
    }
    
    /**
     * 设置相对于当前Element下的内容
     *
     * @param text  - 要设置的文本内容
     */ 
    public void setContentCDATA(String text)
    {
        // Replaces every child node, text and nested elements alike, with one CDATA section;
        // attributes stay, since dom4j keeps them outside the content list.
        List contents = new ArrayList();
        CDATA contentNode = DocumentHelper
                                             .createCDATA( text == null ? null : String.valueOf(text));
        contents.add( contentNode );
        ((Element)domNode).setContent( contents );
        
    }
    
    /**
     * 设置相对于当前Element下的内容
     *
     * @param domXML  - 要设置的DOM对象(XML)
     */  
    public void setContentHTML(String domXML)
            throws CNMLException
    {
        List contents = new ArrayList();
        Document doc = null;
        try
        {
            // 禁止解析外部实体
            SAXReader reader = new SAXReader();
            // These three parser features turn off external general entities, external parameter
            // entities and loading of an external DTD, so only the given string is parsed.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A null domXML makes the StringReader constructor throw, and the catch turns that
            // into the same CNMLException as malformed XML.
            doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
        }
        catch (Exception e)
        {
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // Only the parsed root element becomes the new content; everything domNode held before is
        // replaced.
        Node contentNode = doc.getRootElement();
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
    }
    
    public String getIdAttr()
    {
        
        String xpath = "@id";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
         
        // A missing id attribute gives null, while id="" gives an empty string.
        node = domNode.selectSingleNode(localPath);
        if (node == null)
        {
            return null;
        }
        String value = node.getText();
        return value;
    }
    
    public void setIdAttr(String id)
    {
        Element element = (Element) domNode;
        // dom4j addAttribute overwrites an existing id, and removes the attribute when the value
        // is null.
        element.addAttribute("id", id == null ? null : String.valueOf(id));
    }
    
    public String getEidAttr()
    {
        
        String xpath = "@eid";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
         
        node = domNode.selectSingleNode(localPath);
        if (node == null)
        {
            return null;
        }
        String value = node.getText();
        return value;
    }
    
    public void setEidAttr(String eid)
    {
        Element element = (Element) domNode;
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
    }
    
    public boolean validateType()
    { 
        // Binds the helper in the same lazy way as getNonNegativeIntegerMetaType, so validation
        // checks whichever node the helper received first.
        if(nonNegativeIntegerMetaType.getDomNode() == null)
        {
            nonNegativeIntegerMetaType.setDomNode(this.getDomNode());
        }
        return nonNegativeIntegerMetaType.validateType();
    }
    
}
