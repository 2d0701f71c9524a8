/*
 * Wraps one dom4j node and exposes it as a typed topic object. Attribute getters and setters read
 * and write attributes of that node directly. Child accessors create NameImpl, DescriptionImpl or
 * TopicImpl wrappers around existing or newly appended child elements, so changes made through a
 * wrapper go straight into the same tree. The generic XPath lookups pick a wrapper class at
 * runtime from the matched node's name. setDomNode must be called before any other method, since
 * every method dereferences the stored node.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * 节点对象（扩展类）
 */
public class TopicTypeImpl extends BaseTopicTypeImpl implements TopicType, IDom4jNodeObject {

    /**
     * The wrapped node; it stays null until setDomNode runs, and each accessor below reads or
     * edits it in place rather than a copy.
     */
    private Node domNode;

    public Node getDomNode()
    {
        return domNode;
    }

    public void setDomNode(Node aNode)
    {
        domNode=aNode;
    }

    public String getTopicIdAttr()
    {
        String xpath = "@topicId";
        Node aNode = null;
        // The "@topicId" path selects the attribute node on this element, so a missing attribute
        // gives null rather than an empty string.
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null)
            return null;
        String text = aNode.getText();
        return text;
    }

    public void setTopicIdAttr(String topicId)
    {
        // The cast requires the wrapped node to be an Element; any other node type throws
        // ClassCastException here and in every setter or add method below.
        Element element = (Element)domNode;
        // With dom4j, passing a null value to addAttribute removes the attribute, so
        // setTopicIdAttr(null) clears it rather than writing an empty value.
        element.addAttribute("topicId", topicId==null? null : String.valueOf(topicId));
    }

    public String getDeleteFlagAttr()
    {
        String xpath = "@deleteFlag";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null)
            return null;
        String text = aNode.getText();
        return text;
    }

    public void setDeleteFlagAttr(String deleteFlag)
    {
        Element element = (Element)domNode;
        // As with topicId, a null deleteFlag removes the attribute.
        element.addAttribute("deleteFlag", deleteFlag==null? null : String.valueOf(deleteFlag));
    }

    public String getIdAttr()
    {
        String xpath = "@id";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null)
            return null;
        String text = aNode.getText();
        return text;
    }

    public void setIdAttr(String id)
    {
        Element element = (Element)domNode;
        element.addAttribute("id", id==null? null : String.valueOf(id));
    }

    public String getEidAttr()
    {
        String xpath = "@eid";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null)
            return null;
        String text = aNode.getText();
        return text;
    }

    public void setEidAttr(String eid)
    {
        Element element = (Element)domNode;
        element.addAttribute("eid", eid==null? null : String.valueOf(eid));
    }

    public Object getNodeByXPath(String nodeXPath)
    {
        // The template is replaced wholesale by the argument, so xpath ends up equal to
        // String.valueOf(nodeXPath), which is the text "null" for a null argument.
        String xpath ="${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        //缩短xpath
        String localPath =XPathBuilder.buildStepLocalPath(xpath);
        Node aNode=domNode.selectSingleNode(localPath);
        if(aNode==null)
            return null;
        String nodeName=null;
        // Non-element matches such as text nodes can have a null name, and the method returns null
        // for them instead of trying to build a class name.
        nodeName=aNode.getName();
        if(nodeName==null)
            return null;
        //初始化实现类
        IDom4jNodeObject nodeobject=null;
        try
        {
            // The wrapper class is derived from the element name, so a matched "Topic" element
            // loads cnml.node.TopicImpl; a name with no such class, or a class that cannot be
            // instantiated or cast, falls into the catch and yields null.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            nodeobject = (IDom4jNodeObject) clazz.newInstance();
            // The wrapper shares the matched node, so edits through it change this document.
            nodeobject.setDomNode(aNode);
            return nodeobject;
        }
        catch(Exception e)
        {
            return null;
        }
    }

    public List getNodesByXPath(String nodeXPath)
    {
        String xpath ="${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        //缩短xpath
        String localPath =XPathBuilder.buildStepLocalPath(xpath);
        // The path is rewritten the same way as in getNodeByXPath before the search.
        List nodeList=domNode.selectNodes(localPath);
        if(nodeList==null)
            return null;
        List resultList = new ArrayList();
        for(int i=0;i<nodeList.size();i++)
        {
            Node oneNode=(Node)nodeList.get(i);
            //初始化实现类
            IDom4jNodeObject nodeobject=null;
            try
            {
                String nodeName=null;
                nodeName=oneNode.getName();
                // A single node without a name aborts the whole call with null, discarding
                // wrappers already built for earlier nodes.
                if(nodeName==null)
                    return null;
                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
                nodeobject = (IDom4jNodeObject) clazz.newInstance();
                nodeobject.setDomNode(oneNode);
                resultList.add(nodeobject);
            }
            catch(Exception e)
            {
                // Likewise, one node whose name has no loadable Impl class makes the method return
                // null rather than a partial list.
                return null;
            }
        }
        return resultList;
    }

    public String getValueByXPath(String nodeXPath)
    {
        String xpath ="${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        //缩短xpath
        String localPath =XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        // Selecting an attribute path such as "@id" returns the attribute node, whose getText is
        // the attribute value.
        aNode=domNode.selectSingleNode(localPath);
        if(aNode==null)
            return null;
        // For an element, getText gives only its own text content, not the text of nested
        // elements.
        String text=aNode.getText();
        return text;
    }

    public String asXML()
    {
        String xpath =".";
        //缩短xpath
        String localPath =XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        // The "." path is rewritten by XPathBuilder and then evaluated from this node; if the
        // result is null, the method returns null.
        aNode=domNode.selectSingleNode(localPath);
        if(aNode==null)
            return null;
        String text=aNode.asXML();
        return text;
    }

    public List getNameList()
    {
        String xpath="*[name()='Name']";
        // Only direct children are matched. name() compares the full qualified name, so a prefixed
        // element such as "x:Name" is not included; no Name children gives an empty list rather
        // than null.
        List nodeList=domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for(int i=0;i<nodeList.size();i++)
        {
            Node oneNode=(Node)nodeList.get(i);
            IDom4jNodeObject nodeobject=new NameImpl();
            nodeobject.setDomNode(oneNode);
            resultList.add(nodeobject);
        }
        return resultList;
    }

    public Name getName(int index)
    {
        // The index is zero-based and becomes an XPath position by adding one. For example, index
        // 2 yields "*[name()='Name'][2+1]", the third Name child. A negative index gives a
        // position below 1, which matches nothing, so the method returns null.
        String xpath ="*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode=null;
        aNode=domNode.selectSingleNode(xpath);
        if(aNode==null)
            return null;
        IDom4jNodeObject nodeobject=new NameImpl();
        nodeobject.setDomNode(aNode);
        return (Name)nodeobject;
    }

    public void removeName(int index)
    {
        String xpath ="*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        // Removing a Name shifts later Names down by one, so an index held from before now points
        // at the next element.
        Node node=domNode.selectSingleNode(xpath);
        if(node!=null)
            node.detach();
    }

    public Name addName()
    {
        Element element = (Element)domNode;
        // addElement appends, so the new Name is last and its index equals the earlier size of
        // getNameList.
        Element child =element.addElement("Name");
        IDom4jNodeObject nodeobject=new NameImpl();
        nodeobject.setDomNode(child);
        return (Name)nodeobject;
    }

    public Name addNameOfNameComponentType()
    {
        Element element = (Element)domNode;
        Element child =element.addElement("Name");
        // This variant differs from addName only by setting the xsi:type attribute on the new
        // child; the returned wrapper class is the same.
        child.addAttribute("xsi:type", "NameComponentType");
        IDom4jNodeObject nodeobject=new NameImpl();
        nodeobject.setDomNode(child);
        return (Name)nodeobject;
    }

    public Name addNameOfLocalStringMetaType()
    {
        Element element = (Element)domNode;
        Element child =element.addElement("Name");
        child.addAttribute("xsi:type", "LocalStringMetaType");
        IDom4jNodeObject nodeobject=new NameImpl();
        nodeobject.setDomNode(child);
        return (Name)nodeobject;
    }

    public List getDescriptionList()
    {
        String xpath="*[name()='Description']";
        // This works like getNameList but matches Description children and wraps them in
        // DescriptionImpl.
        List nodeList=domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for(int i=0;i<nodeList.size();i++)
        {
            Node oneNode=(Node)nodeList.get(i);
            IDom4jNodeObject nodeobject=new DescriptionImpl();
            nodeobject.setDomNode(oneNode);
            resultList.add(nodeobject);
        }
        return resultList;
    }

    public Description getDescription(int index)
    {
        // For example, index 0 becomes "[0+1]", the first Description child.
        String xpath ="*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode=null;
        aNode=domNode.selectSingleNode(xpath);
        if(aNode==null)
            return null;
        IDom4jNodeObject nodeobject=new DescriptionImpl();
        nodeobject.setDomNode(aNode);
        return (Description)nodeobject;
    }

    public void removeDescription(int index)
    {
        String xpath ="*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        // Removal detaches the element from this node; the element itself is not returned.
        Node node=domNode.selectSingleNode(xpath);
        if(node!=null)
            node.detach();
    }

    public Description addDescription()
    {
        Element element = (Element)domNode;
        // The new Description is appended after any existing children.
        Element child =element.addElement("Description");
        IDom4jNodeObject nodeobject=new DescriptionImpl();
        nodeobject.setDomNode(child);
        return (Description)nodeobject;
    }

    public Description addDescriptionOfNameComponentType()
    {
        Element element = (Element)domNode;
        Element child =element.addElement("Description");
        // The xsi:type value is a fixed string; the Description wrapper is created the same way as
        // in addDescription.
        child.addAttribute("xsi:type", "NameComponentType");
        IDom4jNodeObject nodeobject=new DescriptionImpl();
        nodeobject.setDomNode(child);
        return (Description)nodeobject;
    }

    public Description addDescriptionOfLocalStringMetaType()
    {
        Element element = (Element)domNode;
        Element child =element.addElement("Description");
        child.addAttribute("xsi:type", "LocalStringMetaType");
        IDom4jNodeObject nodeobject=new DescriptionImpl();
        nodeobject.setDomNode(child);
        return (Description)nodeobject;
    }

    public List getTopicList()
    {
        String xpath="*[name()='Topic']";
        // Only direct Topic children are matched; nested Topics inside them are reached through
        // the returned TopicImpl objects.
        List nodeList=domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for(int i=0;i<nodeList.size();i++)
        {
            Node oneNode=(Node)nodeList.get(i);
            IDom4jNodeObject nodeobject=new TopicImpl();
            nodeobject.setDomNode(oneNode);
            resultList.add(nodeobject);
        }
        return resultList;
    }

    public Topic getTopic(int index)
    {
        // For example, index 1 becomes "[1+1]", the second direct Topic child; an out-of-range
        // index returns null.
        String xpath ="*[name()='Topic'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode=null;
        aNode=domNode.selectSingleNode(xpath);
        if(aNode==null)
            return null;
        IDom4jNodeObject nodeobject=new TopicImpl();
        nodeobject.setDomNode(aNode);
        return (Topic)nodeobject;
    }

    public void removeTopic(int index)
    {
        String xpath ="*[name()='Topic'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        // Nothing happens when the index matches no Topic child.
        Node node=domNode.selectSingleNode(xpath);
        if(node!=null)
            node.detach();
    }

    public Topic addTopic()
    {
        Element element = (Element)domNode;
        // The child is added as a plain "Topic" element without xsi:type; the three variants below
        // add the same element but also set that attribute.
        Element child =element.addElement("Topic");
        IDom4jNodeObject nodeobject=new TopicImpl();
        nodeobject.setDomNode(child);
        return (Topic)nodeobject;
    }

    public Topic addTopicOfTopicType()
    {
        Element element = (Element)domNode;
        Element child =element.addElement("Topic");
        // This and the next two methods all return TopicImpl, whatever xsi:type value they write.
        child.addAttribute("xsi:type", "TopicType");
        IDom4jNodeObject nodeobject=new TopicImpl();
        nodeobject.setDomNode(child);
        return (Topic)nodeobject;
    }

    public Topic addTopicOfTopicUseType()
    {
        Element element = (Element)domNode;
        Element child =element.addElement("Topic");
        child.addAttribute("xsi:type", "TopicUseType");
        IDom4jNodeObject nodeobject=new TopicImpl();
        nodeobject.setDomNode(child);
        return (Topic)nodeobject;
    }

    public Topic addTopicOfTopicUseMetaType()
    {
        Element element = (Element)domNode;
        Element child =element.addElement("Topic");
        child.addAttribute("xsi:type", "TopicUseMetaType");
        IDom4jNodeObject nodeobject=new TopicImpl();
        nodeobject.setDomNode(child);
        return (Topic)nodeobject;
    }
}
