/*
 * Wraps one dom4j node of a process-metadata element and reads and edits it in place. Attribute
 * getters and setters work on that node's attributes. Child accessors find, append or detach
 * ProcessStatus, ProcessRecord and Property children and return each one wrapped in its own node
 * object. The XPath helpers run caller-supplied paths relative to the node. The only state is
 * domNode, which every accessor reads, so setDomNode must come first. Every change goes straight
 * into the dom4j tree, and the wrappers returned share that tree.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.List;

public class ProcessMetadataTypeImpl implements ProcessMetadataType
, IDom4jNodeObject
{
    /**
     * The node this object wraps. It is null until setDomNode runs, and every accessor except
     * getDomNode dereferences it, so calling one earlier throws NullPointerException.
     */
    private org.dom4j.Node domNode;

    public org.dom4j.Node getDomNode()
    {
        return this.domNode;
    }

    /**
     * Replaces the wrapped node without checking its type. The setters and add methods cast it to
     * Element, so it must be an element for them to work.
     */
    public void setDomNode(org.dom4j.Node domNode)
    {
        this.domNode=domNode;
    }

    public String getDidAttr()
    {
        // Relative to the wrapped node, this selects its own Did attribute. The result is null
        // when the attribute is absent and its text, possibly empty, when present; each attribute
        // getter below works the same way.
        String xpath="@Did";
        org.dom4j.Node aNode=null;
        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return null;
        }
        String string=aNode.getText();
        return string;
    }

    public void setDidAttr(String did)
    {
        // The cast throws ClassCastException if the wrapped node is not an element. dom4j removes
        // the attribute when the value is null, so passing null clears Did rather than writing an
        // empty value; each setter below behaves alike.
        org.dom4j.Element element=(org.dom4j.Element)this.domNode;
        element.addAttribute("Did",(did==null?null:String.valueOf(did)));
    }

    public String getEidAttr()
    {
        String xpath="@Eid";
        org.dom4j.Node aNode=null;
        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return null;
        }
        String string=aNode.getText();
        return string;
    }

    public void setEidAttr(String eid)
    {
        org.dom4j.Element element=(org.dom4j.Element)this.domNode;
        element.addAttribute("Eid",(eid==null?null:String.valueOf(eid)));
    }

    public String getSpecifiedByAttr()
    {
        String xpath="@SpecifiedBy";
        org.dom4j.Node aNode=null;
        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return null;
        }
        String string=aNode.getText();
        return string;
    }

    public void setSpecifiedByAttr(String specifiedBy)
    {
        org.dom4j.Element element=(org.dom4j.Element)this.domNode;
        element.addAttribute("SpecifiedBy",(specifiedBy==null?null:String.valueOf(specifiedBy)));
    }

    public String getImportanceAttr()
    {
        String xpath="@Importance";
        org.dom4j.Node aNode=null;
        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return null;
        }
        String string=aNode.getText();
        return string;
    }

    public void setImportanceAttr(String importance)
    {
        org.dom4j.Element element=(org.dom4j.Element)this.domNode;
        element.addAttribute("Importance",(importance==null?null:String.valueOf(importance)));
    }

    public String getConfidenceAttr()
    {
        String xpath="@Confidence";
        org.dom4j.Node aNode=null;
        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return null;
        }
        String string=aNode.getText();
        return string;
    }

    public void setConfidenceAttr(String confidence)
    {
        org.dom4j.Element element=(org.dom4j.Element)this.domNode;
        element.addAttribute("Confidence",(confidence==null?null:String.valueOf(confidence)));
    }

    public String getHowPresentAttr()
    {
        String xpath="@HowPresent";
        org.dom4j.Node aNode=null;
        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return null;
        }
        String string=aNode.getText();
        return string;
    }

    public void setHowPresentAttr(String howPresent)
    {
        org.dom4j.Element element=(org.dom4j.Element)this.domNode;
        element.addAttribute("HowPresent",(howPresent==null?null:String.valueOf(howPresent)));
    }

    public String getDateTimeAttr()
    {
        String xpath="@DateTime";
        org.dom4j.Node aNode=null;
        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return null;
        }
        String string=aNode.getText();
        return string;
    }

    public void setDateTimeAttr(String dateTime)
    {
        org.dom4j.Element element=(org.dom4j.Element)this.domNode;
        element.addAttribute("DateTime",(dateTime==null?null:String.valueOf(dateTime)));
    }

    public Object getNodeByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        // The argument is spliced into a placeholder template, and String.valueOf turns a null
        // argument into the text "null" instead of failing here.
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String string=XPathBuilder.buildStepLocalPath(xpath);
        // Only the first match in document order is wrapped.
        org.dom4j.Node aNode=this.domNode.selectSingleNode(string);
        if(aNode==null)
        {
            return null;
        }
        String nodeName = null;
        nodeName=aNode.getName();
        // A node without a name has no wrapper class to look up, so the method returns null.
        if(nodeName==null)
        {
            return null;
        }
        IDom4jNodeObject object=null;
        try
        {
            // the wrapper class is looked up by element name, e.g. cnml.node.<Name>Impl
            Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object=(IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(aNode);
            return object;
        }
        catch(Exception e)
        {
            // Any failure of the reflective lookup is swallowed and reported as null, for example
            // a missing Impl class or a class that does not implement IDom4jNodeObject.
            return null;
        }
    }

    public List getNodesByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path=XPathBuilder.buildStepLocalPath(xpath);
        List nodes=this.domNode.selectNodes(path);
        if(nodes==null)
        {
            return null;
        }
        // Matches are wrapped in document order, using the same name-to-class lookup as
        // getNodeByXPath.
        List result=new java.util.ArrayList();
        for(int i=0;i<nodes.size();i++)
        {
            org.dom4j.Node oneNode=(org.dom4j.Node)nodes.get(i);
            IDom4jNodeObject object=null;
            try
            {
                String nodeName = null;
                nodeName=oneNode.getName();
                if(nodeName==null)
                {
                    // One unnamed match aborts the whole call, discarding wrappers already built
                    // for earlier matches.
                    return null;
                }
                Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
                object=(IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(oneNode);
                result.add(object);
            }
            catch(Exception e)
            {
                // As with the unnamed case, a single failed lookup makes the result null rather
                // than a shorter list.
                return null;
            }
        }
        return result;
    }

    public String getValueByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // Unlike the node lookups, this uses buildLocalPath. It returns the text of the first
        // match instead of a wrapper, or null when nothing matches.
        String string=XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node aNode=null;
        aNode=this.domNode.selectSingleNode(string);
        if(aNode==null)
        {
            return null;
        }
        String text=aNode.getText();
        return text;
    }

    public String asXML()
    {
        String xpath=".";
        // Selects the wrapped node itself through the path builder, then serializes it with its
        // attributes and children.
        String string=XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node aNode=null;
        aNode=this.domNode.selectSingleNode(string);
        if(aNode==null)
        {
            return null;
        }
        return aNode.asXML();
    }

    public ProcessStatus getProcessStatus()
    {
        // name() compares the qualified name, so a prefixed ProcessStatus element does not match.
        // Only the first unprefixed one is returned.
        String xpath="*[name()='ProcessStatus']";
        org.dom4j.Node aNode=null;
        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return null;
        }
        IDom4jNodeObject nodeObject=new ProcessStatusImpl();
        nodeObject.setDomNode(aNode);
        return (ProcessStatus)nodeObject;
    }

    public void removeProcessStatus() throws CNMLException
    {
        String xpath="*[name()='ProcessStatus']";
        org.dom4j.Node node=this.domNode.selectSingleNode(xpath);
        if(node!=null)
        {
            // Only the first matching child is detached; when none exists the call does nothing.
            node.detach();
        }
    }

    public ProcessStatus addProcessStatus()
    {
        org.dom4j.Element element=(org.dom4j.Element)this.domNode;
        // Always appends a new child, even when one exists. Repeated calls therefore create
        // duplicates, and getProcessStatus keeps returning the first.
        org.dom4j.Element child=element.addElement("ProcessStatus");
        IDom4jNodeObject nodeObject=new ProcessStatusImpl();
        nodeObject.setDomNode(child);
        return (ProcessStatus)nodeObject;
    }

    public ProcessRecord getProcessRecord()
    {
        String xpath="*[name()='ProcessRecord']";
        org.dom4j.Node aNode=null;
        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return null;
        }
        IDom4jNodeObject nodeObject=new ProcessRecordImpl();
        nodeObject.setDomNode(aNode);
        return (ProcessRecord)nodeObject;
    }

    public void removeProcessRecord() throws CNMLException
    {
        String xpath="*[name()='ProcessRecord']";
        // Detaches only the first ProcessRecord child; absence is a no-op.
        org.dom4j.Node node=this.domNode.selectSingleNode(xpath);
        if(node!=null)
        {
            node.detach();
        }
    }

    public ProcessRecord addProcessRecord()
    {
        org.dom4j.Element element=(org.dom4j.Element)this.domNode;
        // Like addProcessStatus, this appends unconditionally, so repeated calls create duplicate
        // ProcessRecord children.
        org.dom4j.Element child=element.addElement("ProcessRecord");
        IDom4jNodeObject nodeObject=new ProcessRecordImpl();
        nodeObject.setDomNode(child);
        return (ProcessRecord)nodeObject;
    }

    public List getPropertyList()
    {
        String xpath="*[name()='Property']";
        List nodeList=this.domNode.selectNodes(xpath);
        // The result is an empty list, never null, when there are no Property children, and the
        // wrappers follow document order.
        List result=new java.util.ArrayList();
        for(int i=0;i<nodeList.size();i++)
        {
            org.dom4j.Node oneNode=(org.dom4j.Node)nodeList.get(i);
            IDom4jNodeObject nodeObject=new PropertyImpl();
            nodeObject.setDomNode(oneNode);
            result.add(nodeObject);
        }
        return result;
    }

    public Property getProperty(int index)
    {
        // XPath positions are 1-based
        String xpath="*[name()='Property'][${index}+1]";
        // Example: index 2 gives [2+1], the third Property child. A negative index gives a
        // position below 1, which matches nothing, so null is returned.
        xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
        org.dom4j.Node aNode=null;
        aNode=this.domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return null;
        }
        IDom4jNodeObject nodeObject=new PropertyImpl();
        nodeObject.setDomNode(aNode);
        return (Property)nodeObject;
    }

    public void removeProperty(int index)
    {
        String xpath="*[name()='Property'][${index}+1]";
        xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
        org.dom4j.Node node=this.domNode.selectSingleNode(xpath);
        if(node!=null)
        {
            // After detaching, every later Property child moves down one index, so removing
            // several by index should go from highest to lowest.
            node.detach();
        }
    }

    public Property addProperty()
    {
        org.dom4j.Element element=(org.dom4j.Element)this.domNode;
        // The new element is appended after all existing children, so its index is the previous
        // count of Property children.
        org.dom4j.Element child=element.addElement("Property");
        IDom4jNodeObject nodeObject=new PropertyImpl();
        nodeObject.setDomNode(child);
        return (Property)nodeObject;
    }
}
