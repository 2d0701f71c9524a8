/*
 * Wraps one dom4j element as an audio-channel node of a CNML document, reading and writing its
 * attributes, its Name and Description children and any XPath-selected content. Every method works
 * directly on the element held in domNode, so setDomNode must be called before any other call, and
 * each edit changes the underlying document at once. Child elements come back as new wrapper
 * objects bound to the matched node: a fixed class for Name and Description, or a class found by
 * reflection from the element name. The xsi:type attribute decides which of three type codes
 * getType reports.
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

public class AudioChannelImpl implements AudioChannel,IDom4jNodeObject
{
    /**
     * The no-argument constructor leaves domNode null, so the object can't be used until
     * setDomNode binds it.
     */
    public AudioChannelImpl()
    {
       //Do nothing
    }
    /**
     * Shared by every method and handed to the three type views. Setting it stores the reference
     * without copying, so writes go straight into the owning document.
     */
    private Node domNode;
    public Node getDomNode()
    {
       return domNode;
    } 
    public void setDomNode(Node domNode)
    {
       this.domNode = domNode;
    }  
    // Type views share this element's DOM node, bound lazily on first access
    TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl();
    TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
    BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();
    public TopicUseMetaType getTopicUseMetaType()
    {
        // Binds only on the first call, so a later setDomNode on this object does not rebind a
        // view already bound to the previous node.
        if (this.topicUseMetaType.getDomNode() == null )
        {
            this.topicUseMetaType.setDomNode(getDomNode());
        }
        return this.topicUseMetaType;
    }
    /**
     * Same one-time binding as getTopicUseMetaType.
     */
    public TopicUseType getTopicUseType()
    {
        if (this.topicUseType.getDomNode() == null )
        {
            this.topicUseType.setDomNode(getDomNode());
        }
        return this.topicUseType;
    }
    /**
     * Same one-time binding as getTopicUseMetaType.
     */
    public BaseTopicType getBaseTopicType()
    {
        if (this.baseTopicType.getDomNode() == null )
        {
            this.baseTopicType.setDomNode(getDomNode());
        }
        return this.baseTopicType;
    }

    
    public Object getNodeByXPath(String nodeXPath)
    {
        // The template is just the placeholder, so after substitution the result equals the
        // argument. A null argument becomes the text "null".
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Node lookups go through buildStepLocalPath, while the value getters below use
        // buildLocalPath.
        String localPath = XPathBuilder.buildStepLocalPath(xpath);
        // Only the first match in document order is wrapped, and any further matches are ignored.
        Node aNode = this.domNode.selectSingleNode(localPath);
        if (aNode == null)
        {
            return null;
        }
        String nodeName = null;
        nodeName = aNode.getName();
        if (nodeName == null)
        {
            return null;
        }
        IDom4jNodeObject object = null;
        try
        {
            // Wrapper class is resolved from the element name, e.g. Name -> cnml.node.NameImpl
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(aNode);
            return object;
        }
        catch (Exception e)
        {
            return null;
        }
    }
    public List getNodesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildStepLocalPath(xpath);        
        List nodeList = this.domNode.selectNodes(localPath);
        if (nodeList == null)
        {
            return null;
        }
        // Matches are wrapped in document order, one new wrapper per node, and no matches gives an
        // empty list.
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node)nodeList.get(i);
            IDom4jNodeObject object = null;
            try
            {
                String name = null;
                name = oneNode.getName();
                if (name != null)
                {
                    Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
                    object = (IDom4jNodeObject)clazz.newInstance();
                    object.setDomNode(oneNode);
                    resultList.add(object);
                }
                else
                {
                    // One node without a name discards everything already collected and returns
                    // null for the whole call.
                    return null;
                }
            }
            catch (Exception e)
            {
                // Likewise, a single node whose wrapper class can't be resolved makes the whole
                // result null rather than a partial list.
                return null;
            }
        }
        return resultList;
    }
    public String getValueByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Unlike getNodeByXPath, this goes through buildLocalPath and returns the node's text
        // instead of a wrapper.
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(localPath);
        if (aNode == null)
        {
            return null;
        }
        String value = aNode.getText();
        return value;
    }
    public List getValuesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        List nodeList = this.domNode.selectNodes(localPath);
        if (nodeList == null)
        {
            return null;
        }
        // Text values keep document order, and an empty list means nothing matched.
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
            catch (Exception e)
            {
                return null;
            }
        }
        return resultList;
    }
    public String getXPath()
    {
       // Returns the absolute path from the document root, with position predicates where siblings
       // share a name, so it can select this exact element again.
       return this.domNode.getUniquePath();
    }
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        // Only the first match is updated, even when the expression selects several nodes.
        Node aNode = this.domNode.selectSingleNode(localPath);
        if (aNode == null)
        {
            // Unlike the getters, a missing target is an error here rather than a null result, so
            // the target element must exist before its value is set, for example through one of
            // the add methods.
            throw new NodeNotFoundException();
        }
        String name = null;
        name = aNode.getName().trim();
        if (name == null)
        {
            throw new NodeNotFoundException();
        }
        // Free-text content elements are stored as CDATA, everything else as plain text
        if ( !( name.equals("Abstract") ||
            name.equals("Comment") ||
            name.equals("DataContent") ||
            name.equals("LogContent") ) )
        {
            // Replaces the node's existing text with the given value.
            aNode.setText(text);
        }
        else
        {
            // setContent replaces every child of the element, including any child elements, with
            // the single CDATA section built here.
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null?null:String.valueOf(text) );
            contents.add(contentNode);
            ( (Element)aNode).setContent(contents);
        }
    }
    public String asXML()
    {
        // "." selects the bound element itself, so this serializes the element with all its
        // attributes and descendants.
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(localPath);
        if (aNode == null)
        {
            return null;
        }
        return aNode.asXML();
    }
    public String getSchemeAttr()
    {
        // Returns the attribute's value, or null when the element has no scheme attribute.
        String xpath = "@scheme";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(localPath);
        if (aNode == null)
        {
            return null;
        }
        String value = aNode.getText();
        return value;
    }
    public void setSchemeAttr(String scheme)
    {
        // Requires the bound node to be an Element. An existing value is overwritten, and since
        // dom4j's addAttribute removes the attribute when the value is null, passing null deletes
        // it.
        Element element = (Element)this.domNode;
        element.addAttribute("scheme",scheme == null?null:String.valueOf(scheme));
    }
    public String getTopicRefAttr()
    {
        // Same lookup as getSchemeAttr, for topicRef.
        String xpath = "@topicRef";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(localPath);
        if (aNode == null)
        {
            return null;
        }
        String value = aNode.getText();
        return value;
    }
    public void setTopicRefAttr(String topicRef)
    {
        Element element = (Element)this.domNode;
        element.addAttribute("topicRef",topicRef == null?null:String.valueOf(topicRef));
    }
    public String getIdAttr()
    {
        // Same lookup as getSchemeAttr, for id.
        String xpath = "@id";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(localPath);
        if (aNode == null)
        {
            return null;
        }
        String value = aNode.getText();
        return value;
    }
    public void setIdAttr(String id)
    {
        Element element = (Element)this.domNode;
        element.addAttribute("id",id == null?null:String.valueOf(id));
    }
    public String getEidAttr()
    {
        // Same lookup as getSchemeAttr, for eid.
        String xpath = "@eid";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(localPath);
        if (aNode == null)
        {
            return null;
        }
        String value = aNode.getText();
        return value;
    }
    public void setEidAttr(String eid)
    {
        Element element = (Element)this.domNode;
        element.addAttribute("eid",eid == null?null:String.valueOf(eid));
    }
    public Name getName(int index)
    {
        // The index is zero-based because the "+1" is left for XPath to add. Index 0 becomes
        // "*[name()='Name'][0+1]" and selects the first Name child, while a negative or too-large
        // index matches nothing and gives null.
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        // Each call builds a new NameImpl, so two calls for the same index return distinct objects
        // over the same element.
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(aNode);
        return (Name)object;
    }
    public String getNameText(int index)
    {
        // Selects by element name through buildLocalPath instead of the name() test used by
        // getName, with the same zero-based index.
        String xpath = "Name[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        String localPath = XPathBuilder.buildLocalPath(xpath); 
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(localPath);
        if (aNode == null)
        {
            return null;
        }
        String value = aNode.getText();
        return value;
    }
    public List getNameTextList()
    {
        // Returns a new list, empty rather than null when there are no Name children.
        String xpath = "*[name()='Name']";
        List nodeList = this.domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node)nodeList.get(i);
            String value = oneNode.getText();
            resultList.add(value);
        }
        return resultList;
    }
    public List getNameList()
    {
        String xpath = "*[name()='Name']";
        List nodeList = this.domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node)nodeList.get(i);
            IDom4jNodeObject object = new NameImpl();
            object.setDomNode(oneNode);
            resultList.add(object);
        }
        return resultList;
    }
    public Name addName()
    {
        Element parent = (Element)this.domNode;
        // addElement appends after existing children, so the new Name's index equals the previous
        // count of Name children. For example, it gets index 2 when two already exist.
        Element child = parent.addElement("Name");
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }
    public Name addNameOfNameComponentType()
    {
        Element parent = (Element)this.domNode;
        Element child = parent.addElement("Name");
        // Marks the new Name with xsi:type NameComponentType, written under the qualified name
        // that getType looks up with name()='xsi:type'.
        child.addAttribute("xsi:type","NameComponentType");
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }
    public Name addNameOfLocalStringMetaType()
    {
        Element parent = (Element)this.domNode;
        Element child = parent.addElement("Name");
        child.addAttribute("xsi:type","LocalStringMetaType");
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }
    public Name addNameWithText(String text)
    {
        Element parent = (Element)this.domNode;
        Element child = parent.addElement("Name");
        // A null text leaves the new element empty rather than adding the string "null".
        if (text != null) child.addText(String.valueOf(text));
        IDom4jNodeObject object = new NameImpl();
        object.setDomNode(child);
        return (Name)object;
    }
    public void removeName(int index)
    {
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = this.domNode.selectSingleNode(xpath);
        if (node != null)
        {
            // Removing shifts every later Name down by one index, and a missing index is silently
            // ignored.
            node.detach();
        }
    }
    public void removeAllName()
    {
        String xpath = "*[name()='Name']";
        List nodeList = this.domNode.selectNodes(xpath);
        // The matches are gathered into a list before any detach, so removing each in turn doesn't
        // skip siblings.
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node node = (Node)nodeList.get(i);
            node.detach();
        }
    }
    /**
     * The Description accessors below mirror the Name ones above, with the same zero-based
     * indexing, null for a missing index and empty lists when nothing matches.
     */
    public Description getDescription(int index)
    {
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        IDom4jNodeObject object = new DescriptionImpl();
        object.setDomNode(aNode);
        return (Description)object;
    }
    public String getDescriptionText(int index)
    {
        String xpath = "Description[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        String localPath = XPathBuilder.buildLocalPath(xpath); 
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(localPath);
        if (aNode == null)
        {
            return null;
        }
        String value = aNode.getText();
        return value;
    }
    public List getDescriptionTextList()
    {
        String xpath = "*[name()='Description']";
        List nodeList = this.domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node)nodeList.get(i);
            String value = oneNode.getText();
            resultList.add(value);
        }
        return resultList;
    }
    public List getDescriptionList()
    {
        String xpath = "*[name()='Description']";
        List nodeList = this.domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node)nodeList.get(i);
            IDom4jNodeObject object = new DescriptionImpl();
            object.setDomNode(oneNode);
            resultList.add(object);
        }
        return resultList;
    }
    public Description addDescription()
    {
        Element parent = (Element)this.domNode;
        Element child = parent.addElement("Description");
        IDom4jNodeObject object = new DescriptionImpl();
        object.setDomNode(child);
        return (Description)object;
    }
    public Description addDescriptionOfNameComponentType()
    {
        Element parent = (Element)this.domNode;
        Element child = parent.addElement("Description");
        child.addAttribute("xsi:type","NameComponentType");
        IDom4jNodeObject object = new DescriptionImpl();
        object.setDomNode(child);
        return (Description)object;
    }
    public Description addDescriptionOfLocalStringMetaType()
    {
        Element parent = (Element)this.domNode;
        Element child = parent.addElement("Description");
        child.addAttribute("xsi:type","LocalStringMetaType");
        IDom4jNodeObject object = new DescriptionImpl();
        object.setDomNode(child);
        return (Description)object;
    }
    public Description addDescriptionWithText(String text)
    {
        Element parent = (Element)this.domNode;
        Element child = parent.addElement("Description");
        if (text != null) child.addText(String.valueOf(text));
        IDom4jNodeObject object = new DescriptionImpl();
        object.setDomNode(child);
        return (Description)object;
    }
    public void removeDescription(int index)
    {
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = this.domNode.selectSingleNode(xpath);
        if (node != null)
        {
            node.detach();
        }
    }
    public void removeAllDescription()
    {
        String xpath = "*[name()='Description']";
        List nodeList = this.domNode.selectNodes(xpath);
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node node = (Node)nodeList.get(i);
            node.detach();
        }
    }
    public int getType()
    {
        // Reads the xsi:type attribute by its qualified name. The three recognised values are
        // compared ignoring case, so "topicusetype" also maps to TOPICUSETYPE, a constant from the
        // implemented interfaces.
        String xpath = "@*[name()='xsi:type']";
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
           // The same -1 is returned for a missing xsi:type and for an unrecognised value, so
           // callers can't tell these cases apart.
           return -1;
        }
        else
        {
            String type = aNode.getText();
            if (type.equalsIgnoreCase("TopicUseMetaType"))
            {
                return TOPICUSEMETATYPE;
            }
            else if (type.equalsIgnoreCase("TopicUseType"))
            {
                return TOPICUSETYPE;
            }
            else if (type.equalsIgnoreCase("BaseTopicType"))
            {
                return BASETOPICTYPE;
            }
            else
            {
               return -1;
            }
        }
    } 
}
