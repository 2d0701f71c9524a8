/*
 * Wraps one dom4j node and gives read and write access to it and its descendants through XPath
 * expressions, text, CDATA and the id and eid attributes. Each query method builds a path, runs it
 * against domNode, and either returns text or wraps the match in a cnml.node class chosen by the
 * element's name. Because of this, setDomNode must be called before any other method. Two helper
 * wrappers, one for DatetimeMetaType and one for timePointType, are attached to this same node on
 * first use. validateType delegates to the first helper, and getType reads xsi:type to tell which
 * of the two forms applies.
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

public class LicenseApprovedDateImpl implements LicenseApprovedDate, IDom4jNodeObject
{
    /**
     * Null until setDomNode is called; almost every method dereferences it, so calling them
     * earlier throws NullPointerException.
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
     * Created unbound; the getter and validateType attach it to this wrapper's node on first use,
     * and a later setDomNode on this object does not rebind a helper that is already attached.
     */
    DatetimeMetaTypeImpl datetimeMetaType = new DatetimeMetaTypeImpl();

    /**
     * Attached lazily in gettimePointType in the same way as datetimeMetaType, so both helpers
     * share one DOM node.
     */
    timePointTypeImpl timePointType = new timePointTypeImpl();

    public DatetimeMetaType getDatetimeMetaType()
    {
        if (datetimeMetaType.getDomNode() == null)
        {
            datetimeMetaType.setDomNode(this.getDomNode());
        }
        return datetimeMetaType;
    }

    public timePointType gettimePointType()
    {
        if (timePointType.getDomNode() == null)
        {
            timePointType.setDomNode(this.getDomNode());
        }
        return timePointType;
    }

    public Object getNodeByXPath(String nodeXPath)
    {
        // The argument is substituted into a template, so a null argument becomes the literal text
        // "null" instead of failing here; the result then goes through
        // XPathBuilder.buildStepLocalPath before domNode is queried.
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
            // The wrapper class is found by naming convention, for example an element named
            // LicenseApprover yields cnml.node.LicenseApproverImpl. A missing class, one not
            // implementing IDom4jNodeObject, or one without an accessible no-argument constructor
            // ends in the catch with a null result.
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
        // Wrappers are added in the order selectNodes returns them, and no match gives an empty
        // list. A single node whose class cannot be loaded or instantiated makes the whole call
        // return null rather than a partial list.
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
        // Uses buildLocalPath instead of the step variant and returns the match's text, so an
        // attribute path such as @id yields the attribute value.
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
        List resultList = new ArrayList();
        // Collects each match's text in selection order; no match yields an empty list.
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
        // dom4j's absolute path from the document root, with position predicates where same-named
        // siblings exist.
        return domNode.getUniquePath();
    }

    public void setValueByXPath(String nodeXPath, String text) throws CNMLException
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(localPath);
        // A missing target is an error here, whereas the getters return null.
        if (aNode == null)
            throw new NodeNotFoundException();
        String name = null;
        name = aNode.getName().trim();
        if (name == null)
            throw new NodeNotFoundException();

        // For these four element names the element's whole content is replaced by one CDATA
        // section, so markup characters stay literal in the output; any other node gets plain text
        // through setText.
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
        // Serialized markup of the node, including its own start and end tags.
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
        // The "." path selects domNode itself, so the new text replaces that node's own content.
        String localPath = xpath;
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode != null)
            aNode.setText(text == null ? null : String.valueOf(text));
    }

    public boolean hasCDATA() throws CNMLException
    {
        // Only direct children are examined, and domNode must be an Element or the cast throws
        // ClassCastException; the first CDATA child found ends the loop with true.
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
        // Serializes the node with its own tags and passes that markup to
        // StringUtil.removeOutsideTag.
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
        // Same serialization as getXML, but the markup goes through StringUtil.filterAllTag.
        return StringUtil.filterAllTag(xml);
    }

    public void setContentCDATA(String content)
    {
        // All existing children, elements and text alike, are dropped and replaced by one CDATA
        // section holding the content.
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
            // A null argument makes the StringReader constructor throw; the catch below reports
            // that as a CNMLException, the same way it reports malformed input.
            doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
        } catch (Exception e)
        {
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // Parsing finishes before anything is changed, so invalid input leaves the node untouched.
        // On success, the parsed root element becomes the only content of domNode.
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
        // Null when the attribute is absent, which callers can tell apart from an empty value.
        if (aNode == null)
            return null;
        String value = aNode.getText();
        return value;
    }

    public void setIdAttr(String id)
    {
        Element element = (Element) domNode;
        // In dom4j a null value removes an existing id attribute; otherwise the attribute is added
        // or overwritten.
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
        // Same rule as setIdAttr, applied to eid: null removes the attribute.
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
    }

    public boolean validateType()
    {
        // Attaches the helper first, as getDatetimeMetaType does, so validation runs against this
        // node; timePointType plays no part in it.
        if (datetimeMetaType.getDomNode() == null)
        {
            datetimeMetaType.setDomNode(this.getDomNode());
        }
        return datetimeMetaType.validateType();
    }

    public int getType()
    {
        // Matches by qualified name, so the attribute is found only when its prefix in the
        // document is literally xsi. The value comparison below ignores case, and a missing
        // attribute or any other value gives -1.
        String xpath = "@*[name()='xsi:type']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
            return -1;
        String typeValue = aNode.getText();
        if (typeValue.equalsIgnoreCase("DatetimeMetaType"))
            return DATETIMEMETATYPE;
        else if (typeValue.equalsIgnoreCase("timePointType"))
            return TIMEPOINTTYPE;
        else
            return -1;
    }
}
