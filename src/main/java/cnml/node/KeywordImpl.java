/*
 * Wraps one dom4j node, normally a Keyword element, and reads or edits that node and its
 * descendants with XPath queries run relative to it. A caller must first pass the node in through
 * setDomNode, because every other method reads the domNode field and throws a NullPointerException
 * if it was never set. Child lookups either return raw text or build a wrapper object whose class
 * is found at run time from the matched node's name, so a node named Foo is wrapped by
 * cnml.node.FooImpl. Content setters replace the element's children wholesale, while attribute
 * setters go through dom4j's addAttribute, which overwrites an existing value.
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
 * Holds no state besides domNode, so two wrappers made over the same node see each other's edits
 * at once.
 */
public class KeywordImpl 
implements Keyword,IDom4jNodeObject
{
    /**
     * DOM节点
     */
    private Node domNode;
    /**
     * 实现IDom4jNodeObject的方法
     */
    public Node getDomNode()
    {
        return this.domNode;
    }
    /**
     * 实现IDom4jNodeObject的方法
     */
    public void setDomNode(Node aNode)
    {
        this.domNode=aNode;
    }
    /**
     * 根据XPath的特例获得子节点对象
     */
    public Object getNodeByXPath(String nodeXPath)
    {
         // The template is only the placeholder, so after substitution it holds just the caller's
         // path; String.valueOf turns a null argument into the text "null" before it is
         // substituted.
         String xpath="${nodeXPath}";
         xpath=StringUtil.replace(xpath,"${nodeXPath}",
                                  String.valueOf(nodeXPath));
        // 构造相对XPath
        String localPath=XPathBuilder.buildStepLocalPath(xpath);
        // 搜寻单个结点
        Node aNode=this.domNode.selectSingleNode(localPath);
        if(aNode==null)
        {
            return null;
        }
        // 获得节点名字
        String nodeName=null;
        // Nodes without a name, such as text nodes, return null here, and no wrapper class can be
        // derived for them.
        nodeName=aNode.getName();
        if(nodeName==null)
        {
            return null;
        }
        IDom4jNodeObject nodeObject=null;
        try
        {
            // For example, an element named Keyword gives cnml.node.KeywordImpl and one named
            // Abstract gives cnml.node.AbstractImpl; newInstance needs that class to have an
            // accessible no-argument constructor.
            Class nodeClass=Class.forName(new StringBuffer("cnml.node")
                                                  .append(".")
                                                  .append(nodeName)
                                                  .append("Impl")
                                                  .toString());
            nodeObject=(IDom4jNodeObject)nodeClass.newInstance();
            nodeObject.setDomNode(aNode);
        }
        catch(Exception e)
        {
            // Every failure here is reported only as null: no such class, no usable constructor,
            // or a class that does not implement IDom4jNodeObject.
            return null;
        }
        return (Object)nodeObject;
    }
    /**
     * 根据XPath的特例获得子节点对象列表
     */
    public List getNodesByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",
                                 String.valueOf(nodeXPath));
        // 构造相对XPath
        String localPath=XPathBuilder.buildStepLocalPath(xpath);
        // 搜寻多个结点
        List aNodeList=this.domNode.selectNodes(localPath);
        if(aNodeList==null)
        {
            return null;
        }
        List resultList=new ArrayList();
        for(int i=0;i<aNodeList.size();i++)
        {
           Node oneNode=(Node)aNodeList.get(i);
           // 获得节点名字
           String nodeName=null;
           IDom4jNodeObject nodeObject=null;
           // A single node that cannot be wrapped makes the whole call return null, discarding the
           // wrappers already built, rather than skipping that node.
           try
           {
               nodeName=oneNode.getName();
               if(nodeName==null)
               {
                   return null;
               }
               Class nodeClass=Class.forName(new StringBuffer("cnml.node")
                                                     .append(".")
                                                     .append(nodeName)
                                                     .append("Impl")
                                                     .toString());
               nodeObject=(IDom4jNodeObject)nodeClass.newInstance();
               nodeObject.setDomNode(oneNode);
           }
           catch(Exception e)
           {
               return null;
           }
           resultList.add((Object)nodeObject);
        }
        return resultList;
    }
   /**
     * 根据XPath获得子节点内容值
     *
     */
    public String getValueByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",
                                 String.valueOf(nodeXPath));
        // 构造相对XPath
        String localPath=XPathBuilder.buildLocalPath(xpath);
        // 搜寻单个结点
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(localPath);
        if(aNode==null)
        {
            return null;
        }
        // 获得值
        String text=aNode.getText();
        return text;
    }
    /**
     * 根据XPath获得子节点内容值列表
     *
     */
    public List getValuesByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",
                                 String.valueOf(nodeXPath));
        // 构造相对XPath
        String localPath=XPathBuilder.buildLocalPath(xpath);
        // 搜寻多个结点
        List aNodeList=this.domNode.selectNodes(localPath);
        if(aNodeList==null)
        {
            return null;
        }
        List resultList=new ArrayList();
        for(int i=0;i<aNodeList.size();i++)
        {
            Node oneNode=(Node)aNodeList.get(i);
            try
            {
                // 获得内容值
                String text=null;
                text=oneNode.getText();
                // The values keep document order, and a failure on any node discards the whole
                // list.
                resultList.add(text);
            }
            catch(Exception e)
            {
                return null;
            }
        }
        return resultList;
    }
    /**
     * 获得自己节点的XPath
     */
    public String getXPath()
    {
        // dom4j builds an absolute path from the document root that identifies this node alone.
        return this.domNode.getUniquePath();
    }
    /**
     * 设置子节点值
     *
     */
    public void setValueByXPath(String nodeXPath,String text)
    throws CNMLException
    {
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",
                                 String.valueOf(nodeXPath));
        // 构造相对XPath
        String localPath=XPathBuilder.buildLocalPath(xpath);
        // 搜寻单个结点
        Node aNode=this.domNode.selectSingleNode(localPath);
        if(aNode==null)
        {
            throw new NodeNotFoundException();
        }
        // 获得节点名字
        String nodeName=null;
        nodeName=aNode.getName().trim();
        if(nodeName==null)
        {
            throw new NodeNotFoundException();
        }
        // Abstract, Comment, DataContent and LogContent get their content replaced by a single
        // CDATA section, so markup characters stay literal; setting Comment to "a<b" yields
        // <Comment><![CDATA[a<b]]></Comment>. Any other node just gets setText.
        if(nodeName.equals("Abstract")
           ||nodeName.equals("Comment")
           ||nodeName.equals("DataContent")
           ||nodeName.equals("LogContent"))
        {
            List contents=new ArrayList();
            CDATA contentNode=DocumentHelper
                       .createCDATA(text==null?null:String.valueOf(text));
            contents.add((Node)contentNode);
            // The cast assumes the match is an element, and setContent drops every existing child,
            // including nested elements.
            Element element=(Element)aNode;
            element.setContent(contents);
        }
        else
        {
            // When the path selects an attribute, this sets the attribute's value.
            aNode.setText(text);
        }
    }
    /**
     * 获得当前节点的字符串表达形式
     */
    public String asXML()
    {
        // 当前节点XPATH
        String xpath=".";
        // 构造相对XPath
        String localPath=XPathBuilder.buildLocalPath(xpath);
        // 搜寻单个结点
        Node aNode=null;
        // The query resolves to the wrapped node itself, and null is returned when nothing matches
        // instead of serialized XML.
        aNode=this.domNode.selectSingleNode(localPath);
        if(aNode==null)
        {
            return null;
        }
        return aNode.asXML();
    }
    /**
     * 获得 Keyword 自身的文本内容
     */
    public String getText()
    {
        // 获得节点的自身文本内容，以说明内容
        String xpath=".";
        // 构造相对XPath
        String localPath=XPathBuilder.buildLocalPath(xpath);
        // 搜寻单个结点
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(localPath);
        if(aNode==null)
        {
            return null;
        }
        // 获得值
        String text=aNode.getText();
        return text;
    }
    /**
     * 设置 Keyword 自身的文本内容
     */
    public void setText(String text)
    {
        // Unlike the getters, this method passes "." straight to selectSingleNode without
        // XPathBuilder.
        String xpath=".";
        // 搜寻单个结点
        Node aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return;
        }
        // 设置文本
        aNode.setText(text==null?null:String.valueOf(text));
    }
    /**
     * 判断节点的内容是否是CDATA
     */
    public boolean hasCDATA()
    throws CNMLException
    {
        // The cast needs the wrapped node to be an element, or a ClassCastException follows. Only
        // direct children are scanned, so CDATA inside a nested child element is not counted, and
        // the method returns on the first CDATA it finds.
        Element element=(Element)this.domNode;
        List contents=element.content();
        for(int i=0;i<contents.size();i++)
        {
            Node node=(Node)contents.get(i);
            if(node.getNodeType()==Node.CDATA_SECTION_NODE)
            {
                return true;
            }
        }
        return false;
    }
    /**
     * 获得标记的内容
     */
    public String getXML()
    {
        // 当前节点XPATH
        String xpath=".";
        // 构造相对XPath
        String localPath=XPathBuilder.buildLocalPath(xpath);
        // 搜寻单个结点
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(localPath);
        if(aNode==null)
        {
            return null;
        }
        // getXML and getXMLText start from the same serialization that asXML returns and differ
        // only in which StringUtil helper post-processes it.
        String xml= aNode.asXML();
        return StringUtil.removeOutsideTag(xml);
    }/**
     * 获得标记的内容（去掉所有的tag）
     */
    public String getXMLText()
    {
        // 当前节点XPATH
        String xpath=".";
        // 构造相对XPath
        String localPath=XPathBuilder.buildLocalPath(xpath);
        // 搜寻单个结点
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(localPath);
        if(aNode==null)
        {
            return null;
        }
        String xml= aNode.asXML();
        return StringUtil.filterAllTag(xml);
    }
    /**
     * 设置节点的内容为CDATA
     */
    public void setContentCDATA(String content)
    {
        // Every child node (text, CDATA, nested elements) is replaced by one CDATA section;
        // attributes are not part of the content list, so they stay.
        List contents=new ArrayList();
        CDATA contentNode=DocumentHelper
                    .createCDATA(content==null?null:String.valueOf(content));
        contents.add((Node)contentNode);
        Element element=(Element)this.domNode;
        element.setContent(contents);
    }
    /**
     * 设置节点的内容为HTML文档
     */
    public void setContentHTML(String domXML)
    throws CNMLException
    {
        List contents=new ArrayList();
        Document doc=null;
        try
        {
            // 不加载外部实体和外部DTD
            SAXReader reader=new SAXReader();
            // These three features turn off external general entities, external parameter entities
            // and loading of an external DTD, so parsing reads nothing beyond the given string.
            reader.setFeature("http://xml.org/sax/features/external-general-entities",false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
            // A null domXML reaches new StringReader(null), which throws a NullPointerException.
            // That, any feature setting error and any parse error are all caught below and
            // reported as one CNMLException.
            doc=reader.read(new StringReader(domXML==null?null:String.valueOf(domXML)));
        }
        catch(Exception e)
        {
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // Only the parsed root element becomes the sole new child, so anything outside the root in
        // the given string is dropped.
        Node contentNode=doc.getRootElement();
        contents.add(contentNode);
        Element element=(Element)this.domNode;
        element.setContent(contents);
    }
    /**
     * 获得xml:lang属性的值
     */
    public String getLangAttr()
    {
        // The name() test matches the attribute by its qualified name, so the xml prefix must
        // appear literally.
        String xpath="@*[name()='xml:lang']";
        // 构造相对XPath
        String localPath=XPathBuilder.buildLocalPath(xpath);
        // 搜寻单个结点
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(localPath);
        if(aNode==null)
        {
            return null;
        }
        // 获得值
        String text=aNode.getText();
        return text;
    }/**
     * 设置xml:lang属性的值
     */
    public void setLangAttr(String lang)
    {
        // 获得属性结点
        Node aNode=this.domNode.selectSingleNode("@xml:lang");
        // If the attribute is absent and lang is null, dom4j's addAttribute ignores the null
        // value, so nothing is added.
        if(aNode==null)
        {
            // 没有结点就添加结点
            Element element=(Element)this.domNode;
            element.addAttribute("xml:lang",lang==null?null:String.valueOf(lang));
        }
        else
        {
            // 设置属性值
            aNode.setText(lang==null?null:String.valueOf(lang));
        }
    }
    /**
     * 获得kind属性的值
     */
    public String getKindAttr()
    {
        String xpath="@kind";
        // 构造相对XPath
        String localPath=XPathBuilder.buildLocalPath(xpath);
        // 搜寻单个结点
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(localPath);
        if(aNode==null)
        {
            return null;
        }
        // 获得值
        String text=aNode.getText();
        return text;
    }
    /**
     * 设置kind属性的值
     */
    public void setKindAttr(String kind)
    {
        Element element=(Element)this.domNode;
        // addAttribute replaces an existing kind, and a null kind removes the attribute.
        element.addAttribute("kind",kind==null?null:String.valueOf(kind));
    }
}
