/*
 * Wraps a single dom4j node and implements LicenseApprover on it: relative XPath queries that
 * return text or per-element wrapper objects, text and CDATA setters, replacement of content by
 * parsed XML, and id and eid attribute access. setDomNode must run first, since every operation
 * reads domNode. One StringMetaType helper is attached to the same node the first time it is
 * requested or when validateType runs, and type validation is delegated to it.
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

public class LicenseApproverImpl implements LicenseApprover, IDom4jNodeObject
{
    /**
     * Unset until setDomNode; the query and setter methods below dereference it without a check.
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

    /**
     * Starts unbound and is attached to this object's node on first request; once attached it
     * keeps that node even if setDomNode is called again here.
     */
    StringMetaTypeImpl stringMetaType = new StringMetaTypeImpl();

    public StringMetaType getStringMetaType()
    {
        if (stringMetaType.getDomNode() == null)
        {
            stringMetaType.setDomNode(this.getDomNode());
        }
        return stringMetaType;
    }

    public Object getNodeByXPath(String nodeXPath)
    {
        // The template substitution turns a null argument into the text "null"; the resulting
        // expression is passed through XPathBuilder.buildStepLocalPath and evaluated relative to
        // domNode.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildStepLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null)
            return null;
        String nodeName = null;
        nodeName = aNode.getName();
        if (nodeName == null)
            return null;
        IDom4jNodeObject nodeObject = null;
        try
        {
            // The element name picks the wrapper class, for example LicenseApprover maps to
            // cnml.node.LicenseApproverImpl. Any loading, casting or instantiation failure is
            // caught and turned into null.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl")
                    .toString());
            nodeObject = (IDom4jNodeObject) clazz.newInstance();
            nodeObject.setDomNode(aNode);
            return nodeObject;
        } catch (Exception e)
        {
            return null;
        }
    }

    public List getNodesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildStepLocalPath(xpath);
        List aNodeList = null;
        aNodeList = domNode.selectNodes(localPath);
        if (aNodeList == null)
            return null;
        List resultList = new ArrayList();
        // Keeps selection order, and an empty match gives an empty list. One unmappable node makes
        // the method return null and discard the wrappers already built.
        for (int i = 0; i < aNodeList.size(); i++)
        {
            Node oneNode = (Node) aNodeList.get(i);
            IDom4jNodeObject nodeObject = null;
            try
            {
                String nodeName = null;
                nodeName = oneNode.getName();
                if (nodeName == null)
                    return null;
                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl")
                        .toString());
                nodeObject = (IDom4jNodeObject) clazz.newInstance();
                nodeObject.setDomNode(oneNode);
                resultList.add(nodeObject);
            } catch (Exception e)
            {
                return null;
            }
        }
        return resultList;
    }

    public String getValueByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // The value lookup uses buildLocalPath, and an attribute match returns its value as text.
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null)
            return null;
        String value = aNode.getText();
        return value;
    }

    public List getValuesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        List aNodeList = null;
        aNodeList = domNode.selectNodes(localPath);
        if (aNodeList == null)
            return null;
        // Each match contributes its text in selection order; an empty match returns an empty
        // list.
        List resultList = new ArrayList();
        for (int i = 0; i < aNodeList.size(); i++)
        {
            Node oneNode = (Node) aNodeList.get(i);
            try
            {
                String text = null;
                text = oneNode.getText();
                resultList.add(text);
            } catch (Exception e)
            {
                return null;
            }
        }
        return resultList;
    }

    public String getXPath()
    {
        // dom4j builds an absolute path from the root, indexing same-named siblings.
        return domNode.getUniquePath();
    }

    public void setValueByXPath(String nodeXPath, String text) throws CNMLException
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(localPath);
        // Setting an unmatched path throws NodeNotFoundException instead of creating the node.
        if (aNode == null)
            throw new NodeNotFoundException();
        String name = null;
        name = aNode.getName().trim();
        if (name == null)
            throw new NodeNotFoundException();

        // Elements named Abstract, Comment, DataContent or LogContent get their whole content
        // replaced by one CDATA section, which keeps markup characters literal. Every other match
        // gets its text set directly.
        if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent")
                || name.equals("LogContent"))
        {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element) aNode).setContent(contents);
        } else
        {
            aNode.setText(text);
        }
    }

    public String asXML()
    {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null)
            return null;
        // Includes the node's own start and end tags in the returned markup.
        return aNode.asXML();
    }

    public String getText()
    {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null)
            return null;
        String value = aNode.getText();
        return value;
    }

    public void setText(String text)
    {
        String xpath = ".";
        // Evaluates "." directly, which selects domNode, so the text replaces its content.
        String localPath = xpath;
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode != null)
            aNode.setText(text == null ? null : String.valueOf(text));
    }

    public boolean hasCDATA() throws CNMLException
    {
        // Looks only at direct children; a non-Element domNode makes the cast fail with
        // ClassCastException.
        Element element = (Element) domNode;
        List contents = element.content();
        for (int i = 0; i < contents.size(); i++)
        {
            Node child = (Node) contents.get(i);
            if (child.getNodeType() == Node.CDATA_SECTION_NODE)
                return true;
        }
        return false;
    }

    public String getXML()
    {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null)
            return null;
        String xml = aNode.asXML();
        // The full serialization is handed to StringUtil.removeOutsideTag.
        return StringUtil.removeOutsideTag(xml);
    }

    public String getXMLText()
    {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null)
            return null;
        String xml = aNode.asXML();
        // The full serialization is handed to StringUtil.filterAllTag.
        return StringUtil.filterAllTag(xml);
    }

    public void setContentCDATA(String content)
    {
        // Existing children of every kind are discarded and a single CDATA section with the
        // content takes their place.
        List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
        contents.add(contentNode);
        ((Element) domNode).setContent(contents);
    }

    public void setContentHTML(String domXML) throws CNMLException
    {
        List contents = new ArrayList();
        Document doc = null;
        try
        {
            // external entities are not resolved
            SAXReader reader = new SAXReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A null argument fails in the StringReader constructor and is reported through the
            // same CNMLException as unparsable input.
            doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
        } catch (Exception e)
        {
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // The content is swapped only after a successful parse, so a parse failure leaves domNode
        // unchanged; the parsed root element becomes its only child.
        Node contentNode = doc.getRootElement();
        contents.add(contentNode);
        ((Element) domNode).setContent(contents);
    }

    public String getIdAttr()
    {
        String xpath = "@id";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        // Returns null for a missing attribute, which is distinct from an empty value.
        if (aNode == null)
            return null;
        String value = aNode.getText();
        return value;
    }

    public void setIdAttr(String id)
    {
        Element element = (Element) domNode;
        // dom4j removes the id attribute when the value is null and otherwise adds or replaces it.
        element.addAttribute("id", id == null ? null : String.valueOf(id));
    }

    public String getEidAttr()
    {
        String xpath = "@eid";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null)
            return null;
        String value = aNode.getText();
        return value;
    }

    public void setEidAttr(String eid)
    {
        Element element = (Element) domNode;
        // As with id, a null eid removes the attribute.
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
    }

    public boolean validateType()
    {
        // Attaches the helper before delegating, so validation always inspects this wrapper's node
        // even if getStringMetaType was never called.
        if (stringMetaType.getDomNode() == null)
        {
            stringMetaType.setDomNode(this.getDomNode());
        }
        return stringMetaType.validateType();
    }
}
