/*
 * Wraps a dom4j element that holds a list of Keyword child elements. It offers the same
 * XPath-based child access as the single-keyword wrapper, plus the id and eid attributes and
 * indexed operations over the Keyword children. setDomNode must be called first, since every
 * method works on the domNode field. Indexes are zero-based: each indexed method turns index n
 * into the XPath position n+1, and addKeyword appends at the end. Each returned Keyword is a fresh
 * KeywordImpl over the live element, so edits made through it change this document directly.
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

public class KeywordsImpl 
implements Keywords,IDom4jNodeObject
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
         // The template is only the placeholder, so after substitution it holds the caller's path;
         // a null argument becomes the text "null".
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
        // Unnamed nodes such as text nodes give null here and cannot be mapped to a wrapper class.
        nodeName=aNode.getName();
        if(nodeName==null)
        {
            return null;
        }
        IDom4jNodeObject nodeObject=null;
        try
        {
            // The matched node's name picks the class, so an element named Keyword is wrapped by
            // cnml.node.KeywordImpl; the class needs an accessible no-argument constructor.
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
            // A missing class, a failed construction and a class that does not implement
            // IDom4jNodeObject all end in null.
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
           // One node that cannot be wrapped makes the entire call return null, losing the
           // wrappers already built for earlier nodes.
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
                resultList.add(text);
            }
            catch(Exception e)
            {
                // Any exception while reading a node discards the values collected so far and
                // returns null.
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
        // dom4j derives an absolute path from the document root that points to this node alone.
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
        // These four element names get their whole content replaced by one CDATA section, so "a<b"
        // is stored as <![CDATA[a<b]]>; every other match gets setText.
        if(nodeName.equals("Abstract")
           ||nodeName.equals("Comment")
           ||nodeName.equals("DataContent")
           ||nodeName.equals("LogContent"))
        {
            List contents=new ArrayList();
            CDATA contentNode=DocumentHelper
                       .createCDATA(text==null?null:String.valueOf(text));
            contents.add((Node)contentNode);
            // The cast assumes the match is an element, and setContent removes all of its existing
            // children.
            Element element=(Element)aNode;
            element.setContent(contents);
        }
        else
        {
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
        // "." refers to the wrapped node itself, and null is returned only when that lookup finds
        // nothing.
        aNode=this.domNode.selectSingleNode(localPath);
        if(aNode==null)
        {
            return null;
        }
        return aNode.asXML();
    }
    /**
     * 获得id属性的值
     */
    public String getIdAttr()
    {
        String xpath="@id";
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
     * 设置id属性的值
     */
    public void setIdAttr(String id)
    {
        Element element=(Element)this.domNode;
        // addAttribute overwrites an existing id, and passing null removes the attribute.
        element.addAttribute("id",id==null?null:String.valueOf(id));
    }
    /**
     * 获得eid属性的值
     */
    public String getEidAttr()
    {
        String xpath="@eid";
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
     * 设置eid属性的值
     */
    public void setEidAttr(String eid)
    {
        Element element=(Element)this.domNode;
        // As with id, an existing eid is overwritten and a null value removes it.
        element.addAttribute("eid",eid==null?null:String.valueOf(eid));
    }
    /**
     * 获得>= 0 个 Keyword 的一个对象
     */
    public Keyword getKeyword(int index)
    {
        // Index 0 becomes "*[name()='Keyword'][0+1]", which XPath evaluates as the first Keyword
        // child, and index 2 picks the third. A negative index, or one at or past the number of
        // Keyword children, matches nothing and gives null.
        String xpath="*[name()='Keyword'][${index}+1]";
        xpath=StringUtil.replace(xpath,"${index}",
                                 String.valueOf(index));
        // 搜寻单个结点
        Node aNode=null;
        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return null;
        }
        // The match is wrapped directly as a KeywordImpl, without the name-based reflection that
        // getNodeByXPath uses.
        IDom4jNodeObject keywordObject=new KeywordImpl();
        keywordObject.setDomNode(aNode);
        return (Keyword)keywordObject;
    }
    /**
     * 获得>= 0 个 Keyword 的文本内容
     */
    public String getKeywordText(int index)
    {
        // This lookup uses the plain step Keyword through buildLocalPath, where getKeyword uses a
        // name() test with no XPathBuilder; both use the same n+1 position.
        String xpath="Keyword[${index}+1]";
        xpath=StringUtil.replace(xpath,"${index}",
                                 String.valueOf(index));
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
     * 获得所有的 Keyword 的文本内容列表
     */
    public List getKeywordTextList()
    {
        String xpath="*[name()='Keyword']";
        // 搜寻多个结点，并且建立返回值列表
        List nodeList=this.domNode.selectNodes(xpath);
        List resultList=new ArrayList();
        for(int i=0;i<nodeList.size();i++)
        {
            Node oneNode=(Node)nodeList.get(i);
            // Each entry is the text of one Keyword's direct text content, in document order, so
            // list position i matches getKeyword(i).
            String text=oneNode.getText();
            resultList.add(text);
        }
        return resultList;
    }
    /**
     * 获得所有 Keyword 的对象列表
     */
    public List getKeywordList()
    {
        String xpath="*[name()='Keyword']";
        // 搜寻多个结点，并且建立返回值列表
        List nodeList=this.domNode.selectNodes(xpath);
        List resultList=new ArrayList();
        for(int i=0;i<nodeList.size();i++)
        {
            Node oneNode=(Node)nodeList.get(i);
            IDom4jNodeObject keywordObject=new KeywordImpl();
            keywordObject.setDomNode(oneNode);
            resultList.add((Object)keywordObject);
        }
        return resultList;
    }
    /**
     * 增加 Keyword 的对象。
     */
    public Keyword addKeyword()
    {
        Element element=(Element)this.domNode;
        // addElement appends after all existing children, so the new Keyword's index equals the
        // number of Keyword children before the call; with three already present, getKeyword(3)
        // returns it.
        Element keyword=element.addElement("Keyword");
        IDom4jNodeObject keywordObject=new KeywordImpl();
        keywordObject.setDomNode(keyword);
        return (Keyword)keywordObject;
    }
    /**
     * 增加一个带文本内容的 Keyword 的对象。
     */
    public Keyword addKeywordWithText(String text)
    {
        Element element=(Element)this.domNode;
        Element keyword=element.addElement("Keyword");
        // A null text adds no text, leaving the new Keyword element empty.
        if(text!=null) keyword.addText(String.valueOf(text));
        IDom4jNodeObject keywordObject=new KeywordImpl();
        keywordObject.setDomNode(keyword);
        return (Keyword)keywordObject;
    }
    /**
     * 删除 >= 0 个 Keyword 对象
     */
    public void removeKeyword(int index)
    {
        // Same n+1 mapping as getKeyword. Removing index 1 shifts the later Keyword children down,
        // so the one at index 2 becomes index 1.
        String xpath="*[name()='Keyword'][${index}+1]";
        xpath=StringUtil.replace(xpath,"${index}",
                                 String.valueOf(index));
        // 搜寻单个结点
        Node node=this.domNode.selectSingleNode(xpath);
        // An index that matches nothing leaves the element unchanged and raises no error.
        if(node!=null)
        {
            // 删除结点
            node.detach();
        }
        return;
    }
    /**
     * 删除全部的 Keyword 对象
     */
    public void removeAllKeyword()
    {
        String xpath="*[name()='Keyword']";
        // 搜寻多个结点
        List nodes=this.domNode.selectNodes(xpath);
        for(int i=0;i<nodes.size();i++)
        {
            Node node=(Node)nodes.get(i);
            // 删除结点
            node.detach();
        }
        return;
    }
}
