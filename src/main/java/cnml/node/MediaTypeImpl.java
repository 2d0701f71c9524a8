/*
 * Wraps one dom4j node and gives read and write access to its text, its scheme, topicRef, id and
 * eid attributes, and its repeated Name and Description children. Each accessor builds an XPath
 * relative to domNode, runs it through dom4j, and either returns node text or wraps the matches in
 * new *Impl objects that point at the same live nodes, so changes made through them edit this
 * document in place. domNode must be set before the query and edit methods are used, because they
 * dereference it. The three type views share this wrapper's node and are bound to it lazily.
 * getType turns the node's xsi:type attribute into an int code.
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

public class MediaTypeImpl
    implements MediaType, IDom4jNodeObject
{
    /**
     * The wrapped node, shared by every accessor; it stays null until setDomNode is called.
     */
    private Node domNode; 
    public Node getDomNode() { return domNode; }
    public void setDomNode(Node domNode) { this.domNode = domNode; }
    
    /**
     * Created once per wrapper; each view is bound to domNode only on first request and is not
     * rebound if setDomNode later replaces the node.
     */
    TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl();
    TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
    BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();
    public TopicUseMetaType getTopicUseMetaType()
    {
        // If domNode is still null here, the view stays unbound and the same check runs again on
        // the next call.
        if(topicUseMetaType.getDomNode() == null)
            topicUseMetaType.setDomNode(getDomNode());
        return topicUseMetaType;
    }
    public TopicUseType getTopicUseType()
    {
        if(topicUseType.getDomNode() == null)
            topicUseType.setDomNode(getDomNode());
        return topicUseType;
    }
    public BaseTopicType getBaseTopicType()
    {
        if(baseTopicType.getDomNode() == null)
            baseTopicType.setDomNode(getDomNode());
        return baseTopicType;
    }
    
                                
            
    public Object getNodeByXPath(String nodeXPath)
    {
        // The template holds only the placeholder, so the path is the argument itself;
        // String.valueOf turns a null argument into the text "null" rather than throwing.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // The node-returning methods build their path with buildStepLocalPath, while the text
        // methods use buildLocalPath.
        String localPath = XPathBuilder.buildStepLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(localPath);
        if(aNode == null) return null;
        String name = null;
        name = aNode.getName();
        if(name == null) return null;
        IDom4jNodeObject object = null;
        // An element named Name maps to cnml.node.NameImpl, so only element names with a matching
        // *Impl class in this package can be wrapped.
        try
            {
                // wrapper class is resolved from the element name
                Class clazz = Class.forName("cnml.node." + name + "Impl");
                object = (IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(aNode);
                return object;
            }
        catch(Exception e)
            { 
            }

        // Reached when the class is missing, cannot be instantiated, or is not an
        // IDom4jNodeObject; the caller sees the same null as for no match.
        return null;
    }

    
    public List getNodesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildStepLocalPath(xpath);
        // Matches come back in document order, and result keeps that order.
        List nodes = domNode.selectNodes(localPath);
        if(nodes == null) return null;
        List result = new ArrayList();
        for(int i = 0; i < nodes.size(); i++)
        {
            Node oneNode = (Node)nodes.get(i);
            IDom4jNodeObject object = null;
            try
            {
                String name = null;
                name = oneNode.getName();
                // A nameless match, or any failure to build a wrapper, makes the whole call return
                // null and discards the wrappers already built, rather than skipping that one
                // node.
                if(name == null) return null;
                Class clazz = Class.forName("cnml.node." + name + "Impl");
                object = (IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(oneNode);
                result.add(object);
            }
            catch(Exception e){
             return null;}
            
        }
        return result;
    }

    
    public String getValueByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // getText on a matched attribute yields its value; on an element it yields that element's
        // own text, not its descendants' text.
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if(aNode == null) return null;
        String value = aNode.getText();
        return value;
    }

    
    public List getValuesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        List nodes = domNode.selectNodes(localPath);
        // Unlike getNodesByXPath, no node here can end the loop early, since each match
        // contributes only its text.
        if(nodes == null) return null;
        List result = new ArrayList();
        for(int i = 0; i < nodes.size(); i++)
        {
            Node oneNode = (Node)nodes.get(i);
            try
            {
                String value = null;
                value = oneNode.getText();
                result.add(value);
            }
            catch(Exception e){
             return null;}
            
        }
        return result;
    }

    
    public String getXPath()
    {
        // dom4j's unique path is absolute from the document root and adds positional predicates
        // where siblings share a name, so it stays valid only until siblings are added or removed.
        return domNode.getUniquePath();
    }

    
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(localPath);
        // Unlike the getters, a missing target is an error here rather than a null return.
        if(aNode == null) throw new NodeNotFoundException();
        String name = null;
        name = aNode.getName().trim();
        if(name == null) throw new NodeNotFoundException();
        // these elements hold their text as CDATA
        if(name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent"))
        {
            // setContent replaces all existing children, including text, CDATA and child elements,
            // with this single CDATA section, so repeated calls leave exactly one; any other name
            // falls through to setText instead.
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
            contents.add(contentNode);
            ((Element)aNode).setContent(contents);
            
        }
        else
            aNode.setText(text);
            
    }

    
    public String asXML()
    {
        // "." selects domNode itself, so the result is this element serialized with its attributes
        // and all descendants.
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if(aNode == null) return null;
        return aNode.asXML();
    }

    
    public String getSchemeAttr()
    {
        // Returns null when the attribute is absent; getTopicRefAttr, getIdAttr and getEidAttr
        // follow the same pattern.
        String xpath = "@scheme";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if(aNode == null) return null;
        String value = aNode.getText();
        return value;
    }

    
    public void setSchemeAttr(String scheme)
    {
        // The cast requires the wrapped node to be an Element; dom4j's addAttribute with a null
        // value removes the attribute instead of setting it.
        Element element = (Element)domNode;
        element.addAttribute("scheme", scheme==null?null:String.valueOf(scheme));
    }

    
    public String getTopicRefAttr()
    {
        String xpath = "@topicRef";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if(aNode == null) return null;
        String value = aNode.getText();
        return value;
    }

    
    public void setTopicRefAttr(String topicRef)
    {
        Element element = (Element)domNode;
        element.addAttribute("topicRef", topicRef==null?null:String.valueOf(topicRef));
    }

    
    public String getIdAttr()
    {
        String xpath = "@id";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if(aNode == null) return null;
        String value = aNode.getText();
        return value;
    }

    
    public void setIdAttr(String id)
    {
        Element element = (Element)domNode;
        element.addAttribute("id", id==null?null:String.valueOf(id));
    }

    
    public String getEidAttr()
    {
        String xpath = "@eid";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if(aNode == null) return null;
        String value = aNode.getText();
        return value;
    }

    
    public void setEidAttr(String eid)
    {
        Element element = (Element)domNode;
        element.addAttribute("eid", eid==null?null:String.valueOf(eid));
    }

    
    public Name getName(int index)
    {
        // index is zero-based and XPath positions start at 1; for example, index 0 gives
        // "*[name()='Name'][0+1]", the first Name, and index -1 gives position 0, which matches
        // nothing and returns null.
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode == null) return null;
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(aNode);
        return (Name)object;
    }

    
    public String getNameText(int index)
    {
        // Uses a plain Name step passed through buildLocalPath, so its matching follows that
        // builder rather than the name() test used by getName.
        String xpath = "Name[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if(aNode == null) return null;
        String value = aNode.getText();
        return value;
    }

    
    public List getNameTextList()
    {
        String xpath = "*[name()='Name']";
        // name()='Name' compares the qualified name exactly, so a prefixed element such as x:Name
        // is not included; the list is in document order and empty when nothing matches.
        List nodes = domNode.selectNodes(xpath);
        List result = new ArrayList();
        for(int i = 0; i < nodes.size(); i++)
        {
            Node oneNode = (Node)nodes.get(i);
            String value = oneNode.getText();
            result.add(value);
        }
        return result;
    }

    
    public List getNameList()
    {
        String xpath = "*[name()='Name']";
        List nodes = domNode.selectNodes(xpath);
        List result = new ArrayList();
        for(int i = 0; i < nodes.size(); i++)
        {
            Node oneNode = (Node)nodes.get(i);
            IDom4jNodeObject object = new NameImpl();
            object.setDomNode(oneNode);
            result.add(object);
        }
        return result;
    }

    
    public Name addName()
    {
        Element element = (Element)domNode;
        // addElement appends the new child after all existing children, including any Description
        // elements.
        Element child = element.addElement("Name");
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }

    
    public Name addNameOfNameComponentType()
    {
        Element element = (Element)domNode;
        Element child = element.addElement("Name");
        // Identical to addName except for the literal xsi:type value written on the new child.
        child.addAttribute("xsi:type", "NameComponentType");
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }

    
    public Name addNameOfLocalStringMetaType()
    {
        Element element = (Element)domNode;
        Element child = element.addElement("Name");
        child.addAttribute("xsi:type", "LocalStringMetaType");
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }

    
    public Name addNameWithText(String text)
    {
        Element element = (Element)domNode;
        Element child = element.addElement("Name");
        // A null text leaves the new element empty instead of adding a text node.
        if(text != null) child.addText(String.valueOf(text));
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }

    
    public void removeName(int index)
    {
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        // An index outside the range of existing Name children matches nothing, and the call does
        // nothing.
        Node node = domNode.selectSingleNode(xpath);
        if(node != null)
            node.detach();
    }

    
    public void removeAllName()
    {
        String xpath = "*[name()='Name']";
        // The loop walks the list returned by selectNodes, so detaching each node does not shift
        // the positions being iterated.
        List nodes = domNode.selectNodes(xpath);
        for(int i = 0; i < nodes.size(); i++)
        {
            Node node = (Node)nodes.get(i);
            node.detach();
        }
    }

    
    public Description getDescription(int index)
    {
        // Same zero-based indexing as getName, applied to Description children.
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode == null) return null;
        IDom4jNodeObject object = new DescriptionImpl();
        object.setDomNode(aNode);
        return (Description)object;
    }

    
    public String getDescriptionText(int index)
    {
        // Same buildLocalPath route as getNameText, with the same difference from getDescription's
        // name() test.
        String xpath = "Description[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if(aNode == null) return null;
        String value = aNode.getText();
        return value;
    }

    
    public List getDescriptionTextList()
    {
        String xpath = "*[name()='Description']";
        List nodes = domNode.selectNodes(xpath);
        List result = new ArrayList();
        for(int i = 0; i < nodes.size(); i++)
        {
            Node oneNode = (Node)nodes.get(i);
            String value = oneNode.getText();
            result.add(value);
        }
        return result;
    }

    
    public List getDescriptionList()
    {
        String xpath = "*[name()='Description']";
        List nodes = domNode.selectNodes(xpath);
        List result = new ArrayList();
        for(int i = 0; i < nodes.size(); i++)
        {
            Node oneNode = (Node)nodes.get(i);
            IDom4jNodeObject object = new DescriptionImpl();
            object.setDomNode(oneNode);
            result.add(object);
        }
        return result;
    }

    
    public Description addDescription()
    {
        Element element = (Element)domNode;
        // Appended as the last child, after any Name elements.
        Element child = element.addElement("Description");
        IDom4jNodeObject object = new DescriptionImpl();
        object.setDomNode(child);
        return (Description)object;
    }

    
    public Description addDescriptionOfNameComponentType()
    {
        Element element = (Element)domNode;
        Element child = element.addElement("Description");
        child.addAttribute("xsi:type", "NameComponentType");
        IDom4jNodeObject object = new DescriptionImpl();
        object.setDomNode(child);
        return (Description)object;
    }

    
    public Description addDescriptionOfLocalStringMetaType()
    {
        Element element = (Element)domNode;
        Element child = element.addElement("Description");
        child.addAttribute("xsi:type", "LocalStringMetaType");
        IDom4jNodeObject object = new DescriptionImpl();
        object.setDomNode(child);
        return (Description)object;
    }

    
    public Description addDescriptionWithText(String text)
    {
        Element element = (Element)domNode;
        Element child = element.addElement("Description");
        if(text != null) child.addText(String.valueOf(text));
        IDom4jNodeObject object = new DescriptionImpl();
        object.setDomNode(child);
        return (Description)object;
    }

    
    public void removeDescription(int index)
    {
        // Out-of-range indices match nothing and leave the element unchanged.
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = domNode.selectSingleNode(xpath);
        if(node != null)
            node.detach();
    }

    
    public void removeAllDescription()
    {
        String xpath = "*[name()='Description']";
        // Detaching works from the selected list, as in removeAllName.
        List nodes = domNode.selectNodes(xpath);
        for(int i = 0; i < nodes.size(); i++)
        {
            Node node = (Node)nodes.get(i);
            node.detach();
        }
    }

    
    public int getType()
    {
        // Reads the xsi:type attribute of this node itself, not of a child.
        String xpath = "@*[name()='xsi:type']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode == null) return -1;
        String value = aNode.getText();
        // The comparison ignores case, so "topicusetype" maps to TOPICUSETYPE; a missing attribute
        // or any other value, including a prefixed one such as "ns:TopicUseType", returns -1.
        if(value.equalsIgnoreCase("TopicUseMetaType"))
            return TOPICUSEMETATYPE;
        if(value.equalsIgnoreCase("TopicUseType"))
            return TOPICUSETYPE;
        if(value.equalsIgnoreCase("BaseTopicType"))
            return BASETOPICTYPE;
        return -1;
    }

}
