/*
 * Wraps one dom4j node holding a rights metadata group and reads and edits it through XPath
 * queries run relative to that node. Generic query methods turn matched nodes either into wrapper
 * objects, found by class name, or into text. The typed methods find, append or detach the first
 * child element with a given name, wrapping it in the matching Impl class. Every method
 * dereferences domNode, so setDomNode must be called first. Two typed views share that node and
 * are bound to it lazily, and the add methods go through the rights view.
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

public class RightsMetaGroupImpl implements RightsMetaGroup, IDom4jNodeObject
{

    // 数据字段
    private Node domNode;

    public Node getDomNode()
    {
        return domNode;
    }

    public void setDomNode(Node domNode)
    {
        this.domNode = domNode;
    }

    /**
     * Typed views over the same node. Each is bound to domNode only while its own node is null, so
     * once bound it keeps the node it first received even if setDomNode is later called here.
     */
    RightsMetaGroupTypeImpl rightsMetaGroupType = new RightsMetaGroupTypeImpl();
    BaseMetaGroupTypeImpl baseMetaGroupType = new BaseMetaGroupTypeImpl();

    /**
     * Returns the shared view rather than a new one, so callers of this method and of the add
     * methods work with the same object.
     */
    public RightsMetaGroupType getRightsMetaGroupType()
    {
        if (rightsMetaGroupType.getDomNode() == null)
        {
            rightsMetaGroupType.setDomNode(getDomNode());
        }
        return rightsMetaGroupType;
    }

    public BaseMetaGroupType getBaseMetaGroupType()
    {
        if (baseMetaGroupType.getDomNode() == null)
        {
            baseMetaGroupType.setDomNode(getDomNode());
        }
        return baseMetaGroupType;
    }

    public Object getNodeByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(path);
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
            // 按节点名实例化对应的 cnml.node.<节点名>Impl 类
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(aNode);
        }
        catch (Exception e)
        {
            // Any reflection failure is reported as null rather than thrown. This covers no class
            // for the name, a class that is not an IDom4jNodeObject, or one without a usable
            // no-argument constructor.
            return null;
        }
        return object;
    }

    /**
     * Does the same lookup and wrapping as getNodeByXPath for every match, in document order. An
     * empty match gives an empty list, but a single node that cannot be wrapped makes the whole
     * call return null instead of a partial list.
     */
    public List getNodesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List aNodeList = domNode.selectNodes(path);
        if (aNodeList == null)
        {
            return null;
        }

        List resultList = new ArrayList();
        for (int i = 0; i < aNodeList.size(); i++)
        {
            Node oneNode = (Node) aNodeList.get(i);
            IDom4jNodeObject object = null;

            try
            {
                String nodeName = null;
                nodeName = oneNode.getName();
                if (nodeName == null)
                {
                    return null;
                }

                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
            }
            catch (Exception e)
            {
                return (null);
            }
            resultList.add(object);
        }
        return resultList;
    }

    /**
     * Resolves the path with buildLocalPath instead of the step form used by the node lookups.
     * Returns the text of the first match, or null when nothing matches.
     */
    public String getValueByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null)
        {
            return null;
        }
        String value = aNode.getText();
        return value;
    }

    /**
     * Collects the text of each match in document order; no match yields an empty list.
     */
    public List getValuesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List aNodeList = domNode.selectNodes(path);
        if (aNodeList == null)
        {
            return null;
        }

        List resultList = new ArrayList();
        for (int i = 0; i < aNodeList.size(); i++)
        {
            Node oneNode = (Node) aNodeList.get(i);
            try
            {
                String value = null;
                value = oneNode.getText();
                resultList.add(value);
            }
            catch (Exception e)
            {
                return (null);
            }
        }
        return resultList;
    }

    /**
     * dom4j's unique path is absolute and indexes repeated siblings, so it points at this exact
     * node rather than at every node of the same name.
     */
    public String getXPath()
    {
        return domNode.getUniquePath();
    }

    /**
     * Unlike the getters, a missing target is reported by throwing NodeNotFoundException rather
     * than by returning null.
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(path);
        if (aNode == null)
        {
            throw new NodeNotFoundException();
        }

        String nodeName = null;
        nodeName = aNode.getName().trim();
        if (nodeName == null)
        {
            throw new NodeNotFoundException();
        }

        // 这些节点的内容以CDATA形式写入
        if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent")
                || nodeName.equals("LogContent"))
        {

            // All existing content of the element, text and child elements alike, is replaced by
            // one CDATA section holding the text.
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element) aNode).setContent(contents);
        }
        else
        {
            // Other nodes take the text as an ordinary text value, which is escaped on output
            // rather than wrapped in CDATA.
            aNode.setText(text);
        }

    }

    /**
     * The path "." selects the wrapped node itself, so this serializes the whole group including
     * its children.
     */
    public String asXML()
    {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null)
        {
            return null;
        }
        return aNode.asXML();
    }

    /**
     * Reads the id attribute of the wrapped node, returning null when the attribute is absent.
     */
    public String getIdAttr()
    {
        String xpath = "@id";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null)
        {
            return null;
        }
        String value = aNode.getText();
        return value;
    }

    /**
     * Casts domNode to Element, so the wrapped node must be an element. An existing id attribute
     * is replaced.
     */
    public void setIdAttr(String _id)
    {
        Element element = (Element) domNode;
        element.addAttribute("id", _id == null ? null : String.valueOf(_id));
    }

    /**
     * Works like getIdAttr, but for the eid attribute.
     */
    public String getEidAttr()
    {
        String xpath = "@eid";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null)
        {
            return null;
        }
        String value = aNode.getText();
        return value;
    }

    public void setEidAttr(String _eid)
    {
        Element element = (Element) domNode;
        element.addAttribute("eid", _eid == null ? null : String.valueOf(_eid));
    }

    // ---------------------------------

    public MetaItemNotes getMetaItemNotes()
    {
        // name() compares the qualified name, so only a child named exactly MetaItemNotes, with no
        // prefix, is found. When several exist, only the first is returned.
        String xpath = "*[name()='MetaItemNotes']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        IDom4jNodeObject object = new MetaItemNotesImpl();
        object.setDomNode(aNode);
        return (MetaItemNotes) object;
    }

    /**
     * Always appends a new child at the end, even if one already exists, so repeated calls produce
     * several MetaItemNotes elements.
     */
    public MetaItemNotes createMetaItemNotes()
    {
        Element element = (Element) domNode;
        Element child = element.addElement("MetaItemNotes");
        IDom4jNodeObject object = new MetaItemNotesImpl();
        object.setDomNode(child);
        return (MetaItemNotes) object;
    }

    /**
     * Detaches only the first matching child; a missing child is silently ignored.
     */
    public void removeMetaItemNotes()
    {
        String xpath = "*[name()='MetaItemNotes']";
        Node node = domNode.selectSingleNode(xpath);
        if (node != null)
        {
            node.detach();
        }
    }

    // ---------------------------------

    public CopyrightHolder getCopyrightHolder()
    {
        String xpath = "*[name()='CopyrightHolder']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        IDom4jNodeObject object = new CopyrightHolderImpl();
        object.setDomNode(aNode);
        return (CopyrightHolder) object;
    }

    public CopyrightHolder createCopyrightHolder()
    {
        Element element = (Element) domNode;
        Element child = element.addElement("CopyrightHolder");
        IDom4jNodeObject object = new CopyrightHolderImpl();
        object.setDomNode(child);
        return (CopyrightHolder) object;
    }

    public void removeCopyrightHolder()
    {
        String xpath = "*[name()='CopyrightHolder']";
        Node node = domNode.selectSingleNode(xpath);
        if (node != null)
        {
            node.detach();
        }
    }

    // ---------------------------------

    public CopyrightLevel getCopyrightLevel()
    {
        String xpath = "*[name()='CopyrightLevel']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        IDom4jNodeObject object = new CopyrightLevelImpl();
        object.setDomNode(aNode);
        return (CopyrightLevel) object;
    }

    public CopyrightLevel createCopyrightLevel()
    {
        Element element = (Element) domNode;
        Element child = element.addElement("CopyrightLevel");
        IDom4jNodeObject object = new CopyrightLevelImpl();
        object.setDomNode(child);
        return (CopyrightLevel) object;
    }

    public void removeCopyrightLevel()
    {
        String xpath = "*[name()='CopyrightLevel']";
        Node node = domNode.selectSingleNode(xpath);
        if (node != null)
        {
            node.detach();
        }
    }

    // ---------------------------------

    public CopyrightDeclare getCopyrightDeclare()
    {
        String xpath = "*[name()='CopyrightDeclare']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        IDom4jNodeObject object = new CopyrightDeclareImpl();
        object.setDomNode(aNode);
        return (CopyrightDeclare) object;
    }

    /**
     * Uses a plain name path built by buildLocalPath rather than the name() predicate of
     * getCopyrightDeclare. Returns the first match's text, or null when there is none.
     */
    public String getCopyrightDeclareText()
    {
        String xpath = "CopyrightDeclare";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null)
        {
            return null;
        }
        String value = aNode.getText();
        return value;
    }

    public CopyrightDeclare createCopyrightDeclare()
    {
        Element element = (Element) domNode;
        Element child = element.addElement("CopyrightDeclare");
        IDom4jNodeObject object = new CopyrightDeclareImpl();
        object.setDomNode(child);
        return (CopyrightDeclare) object;
    }

    /**
     * A null argument leaves the new element empty instead of writing text into it.
     */
    public CopyrightDeclare createCopyrightDeclareWithText(String _copyrightDeclare)
    {
        Element element = (Element) domNode;
        Element child = element.addElement("CopyrightDeclare");
        if (_copyrightDeclare != null) child.addText(String.valueOf(_copyrightDeclare));
        IDom4jNodeObject object = new CopyrightDeclareImpl();
        object.setDomNode(child);
        return (CopyrightDeclare) object;
    }

    /**
     * Updates the first CopyrightDeclare child and creates the child when none is found.
     */
    public void setCopyrightDeclareText(String _copyrightDeclare)
    {
        // The text of a found element is overwritten in place. When none is found, the new element
        // is appended after the existing children.
        Node aNode = domNode.selectSingleNode("*[name()='CopyrightDeclare']");

        if (aNode == null)
        {
            Element parentElement = (Element) domNode;
            Element newElement = parentElement.addElement("CopyrightDeclare");
            newElement.setText(_copyrightDeclare == null ? null : String.valueOf(_copyrightDeclare));
        }
        else
        {
            aNode.setText(_copyrightDeclare == null ? null : String.valueOf(_copyrightDeclare));
        }
    }

    public CopyrightDeclare addCopyrightDeclareOfNameComponentType()
    {
        Element element = (Element) domNode;
        Element child = element.addElement("CopyrightDeclare");
        child.addAttribute("xsi:type", "NameComponentType");
        IDom4jNodeObject object = new CopyrightDeclareImpl();
        object.setDomNode(child);
        return (CopyrightDeclare) object;
    }

    /**
     * Works like the NameComponentType variant, but sets the type to LocalStringMetaType.
     */
    public CopyrightDeclare addCopyrightDeclareOfLocalStringMetaType()
    {
        Element element = (Element) domNode;
        Element child = element.addElement("CopyrightDeclare");
        child.addAttribute("xsi:type", "LocalStringMetaType");
        IDom4jNodeObject object = new CopyrightDeclareImpl();
        object.setDomNode(child);
        return (CopyrightDeclare) object;
    }

    public void removeCopyrightDeclare()
    {
        String xpath = "*[name()='CopyrightDeclare']";
        Node node = domNode.selectSingleNode(xpath);
        if (node != null)
        {
            node.detach();
        }
    }

    // ---------------------------------

    public AuthorizedUsageInfo getAuthorizedUsageInfo()
    {
        String xpath = "*[name()='AuthorizedUsageInfo']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        IDom4jNodeObject object = new AuthorizedUsageInfoImpl();
        object.setDomNode(aNode);
        return (AuthorizedUsageInfo) object;
    }

    public AuthorizedUsageInfo createAuthorizedUsageInfo()
    {
        Element element = (Element) domNode;
        Element child = element.addElement("AuthorizedUsageInfo");
        IDom4jNodeObject object = new AuthorizedUsageInfoImpl();
        object.setDomNode(child);
        return (AuthorizedUsageInfo) object;
    }

    public void removeAuthorizedUsageInfo()
    {
        String xpath = "*[name()='AuthorizedUsageInfo']";
        Node node = domNode.selectSingleNode(xpath);
        if (node != null)
        {
            node.detach();
        }
    }

    // 委托给RightsMetaGroupType的add方法-----------

    public MetaItemNotes addMetaItemNotes()
    {
        // Binds the shared rights view on first use, exactly as getRightsMetaGroupType does, so
        // the delegated call acts on this group's node.
        if (rightsMetaGroupType.getDomNode() == null)
        {
            rightsMetaGroupType.setDomNode(getDomNode());
        }
        // What gets appended is decided by RightsMetaGroupTypeImpl; this method only forwards the
        // call and returns its result.
        return rightsMetaGroupType.addMetaItemNotes();

    }

    public CopyrightHolder addCopyrightHolder()
    {
        if (rightsMetaGroupType.getDomNode() == null)
        {
            rightsMetaGroupType.setDomNode(getDomNode());
        }
        return rightsMetaGroupType.addCopyrightHolder();

    }

    public CopyrightLevel addCopyrightLevel()
    {
        if (rightsMetaGroupType.getDomNode() == null)
        {
            rightsMetaGroupType.setDomNode(getDomNode());
        }
        return rightsMetaGroupType.addCopyrightLevel();

    }

    public CopyrightDeclare addCopyrightDeclare()
    {
        if (rightsMetaGroupType.getDomNode() == null)
        {
            rightsMetaGroupType.setDomNode(getDomNode());
        }
        return rightsMetaGroupType.addCopyrightDeclare();

    }

    public AuthorizedUsageInfo addAuthorizedUsageInfo()
    {
        if (rightsMetaGroupType.getDomNode() == null)
        {
            rightsMetaGroupType.setDomNode(getDomNode());
        }
        return rightsMetaGroupType.addAuthorizedUsageInfo();

    }

    /*
     * 根据xsi:type属性返回类型：RightsMetaGroupType为0，BaseMetaGroupType为1，其他为-1
     */
    public int getType()
    {
        // Matches the attribute by qualified name, so it must be written with the xsi prefix. The
        // value is compared ignoring case; for example, "rightsmetagrouptype" still selects the
        // first constant.
        String xpath = "@*[name()='xsi:type']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            /* 没有xsi:type属性 */
            return -1;
        }

        String typeValue = aNode.getText();

        if (typeValue.equalsIgnoreCase("RightsMetaGroupType"))
        {
            return RIGHTSMETAGROUPTYPE;
        }

        if (typeValue.equalsIgnoreCase("BaseMetaGroupType"))
        {
            return BASEMETAGROUPTYPE;
        }

        // Any other value falls through to -1, the same result as when the attribute is absent.
        return -1;
    }

}
