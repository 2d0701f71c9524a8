/*
 * Binds one dom4j node of a CNML document and implements AstronomicalBody on it. setDomNode has to
 * run before the other methods, which dereference domNode. Paths from the caller go through
 * XPathBuilder and are evaluated from domNode. Matches are read as text, written as text or CDATA,
 * or wrapped in reflectively loaded cnml.node.<Name>Impl objects. Type validation is handed to a
 * StringMetaTypeImpl that shares the node and is bound on first use.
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
 * Its only state is the bound node plus the meta-type helper, so two instances bound to one dom4j
 * node read and change the same XML.
 */
public class AstronomicalBodyImpl implements AstronomicalBody, IDom4jNodeObject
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
     * */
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
    
    // StringMetaType类型元模型 -开始
    StringMetaTypeImpl stringMetaType = new StringMetaTypeImpl();

    /**
     * Gives out the same helper object every time, binding it only if it has no node yet. A later
     * setDomNode on this object does not move the helper.
     */
    public StringMetaType getStringMetaType()
    {
        if(stringMetaType.getDomNode() == null)
        {
            stringMetaType.setDomNode(this.getDomNode());
        }
        return stringMetaType;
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
        String xpath = "${nodeXPath}";
        // A null nodeXPath reaches the placeholder-only template as the literal text "null", via
        // String.valueOf.
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildStepLocalPath(xpath);
        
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
            // Class name = "cnml.node." + node name + "Impl", so a match named Planet would load
            // cnml.node.PlanetImpl.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            nodeObject = (IDom4jNodeObject)clazz.newInstance();
            nodeObject.setDomNode(node);
        }
        catch(Exception e)
        {
            // Missing classes, failed instantiation and failed casts to IDom4jNodeObject all end
            // here as a null result.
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
        
        // The step-local path from buildStepLocalPath is evaluated with domNode as context, and
        // each returned node is wrapped in turn.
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
                    // A match without a name aborts the loop, so the caller gets null instead of
                    // the wrappers built so far.
                    return null;
                }
            }
            catch(Exception e)
            {
                // A reflection failure on any one match likewise turns the whole answer into null;
                // there is no partial list.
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
        // Attribute matches yield their value; element matches yield their own text and CDATA
        // children from dom4j getText.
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
         
        
        // The value methods use buildLocalPath, unlike navigation, and collect one string per
        // match.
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
                // If reading any match's text throws, the collected strings are dropped and null
                // is returned.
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
        // Absolute from the document root, with positions added by dom4j where same-named siblings
        // exist.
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
            // Writing needs an existing node, so a path with no match raises NodeNotFoundException
            // instead of creating anything.
            throw new NodeNotFoundException();
        }
        
        String nodeName = null;
        nodeName = node.getName();
        
        if(nodeName == null)
        {
            throw new NodeNotFoundException();
        }
        nodeName = nodeName.trim();
        
        // Abstract, Comment, DataContent and LogContent receive their value as one CDATA section
        // that replaces every existing child. The match must be an Element for the cast to
        // succeed.
        if(nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent"))
        {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element)node).setContent(contents);
        }
        else
        {
            // All other names get ordinary text through dom4j setText.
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
        // Serializes the node including its own tag and attributes; the null branch covers a path
        // that selects nothing.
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
        // "." is evaluated directly, without XPathBuilder, and selects domNode itself.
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
        // Throws ClassCastException unless domNode is an Element.
        Element element = (Element) domNode; 
        
        List contents = element.content();
        
        for(int i = 0; i < contents.size(); i++)
        {
            Node contentNode = (Node)contents.get(i);
            // Looks only at direct children, so a CDATA section inside a nested element is not
            // counted.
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
        // Full serialization as in asXML, passed to StringUtil.removeOutsideTag.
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
        // Same serialization, passed instead to StringUtil.filterAllTag.
        return StringUtil.filterAllTag(xml);
    }
    
    /**
     * 设置相对于当前Element下的内容
     *
     * @param text  - 要设置的文本内容
     */ 
    public void setContentCDATA(String text)
    {
        List contents = new ArrayList();
        // All previous children, text and elements alike, are replaced by this one CDATA node;
        // attributes are not part of dom4j content and remain.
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
            // External general entities, external parameter entities and external DTD loading are
            // disabled on this reader before parsing.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
        }
        catch (Exception e)
        {
            // Malformed XML and a null argument both end here, because a null domXML makes the
            // StringReader constructor throw.
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // Only the root element of the parsed text is kept as the new sole child of domNode.
        Node contentNode = doc.getRootElement();
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
    }
    
    public String getIdAttr()
    {
        
        String xpath = "@id";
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
    
    public void setIdAttr(String id)
    {
        Element element = (Element) domNode;
        element.addAttribute("id", id == null ? null : String.valueOf(id));
    }
    
    public String getEidAttr()
    {
        
        String xpath = "@eid";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
         
        // No eid attribute gives null, while an empty eid="" gives an empty string.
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
        // Overwrites an existing eid; dom4j removes the attribute when the value is null.
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
    }
    
    public boolean validateType()
    { 
        // Lazily binds the helper exactly as getStringMetaType does, then lets it validate that
        // node.
        if(stringMetaType.getDomNode() == null)
        {
            stringMetaType.setDomNode(this.getDomNode());
        }
        return stringMetaType.validateType();
    }
    
}
