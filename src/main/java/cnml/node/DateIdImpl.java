/*
 * Wraps one dom4j node and answers XPath queries relative to it, returning either wrapper objects
 * or text, and rewrites the node's content. Each query puts the caller's expression into a
 * template, passes it through XPathBuilder and selects against domNode. For node results it loads
 * a class named "cnml.node." plus the element name plus "Impl" by reflection, hands it the matched
 * node through setDomNode and returns it. domNode is the only state, so setDomNode must run before
 * any other method; hasCDATA and the content setters also require it to be an Element.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.io.StringReader;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class DateIdImpl implements DateId, IDom4jNodeObject 
{
    /**
     * The wrapped node, null until setDomNode is called; every method except the accessor pair
     * dereferences it.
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

    public Object getNodeByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        // String.valueOf turns a null argument into the literal path "null" rather than failing
        // here.
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // Node lookups use the step-path builder, while the value lookups, setValueByXPath and the
        // "." readers use buildLocalPath.
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(path);
        if (aNode == null) return null;

        String nodeName = null; 
        nodeName = aNode.getName();
        if (nodeName == null)
        {
            return null;
        }
        IDom4jNodeObject object = null; 
        try
        {
            // A matched element named "DateId" resolves to cnml.node.DateIdImpl; the class needs a
            // public no-argument constructor and must implement IDom4jNodeObject.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").
                    append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(aNode);
            return object;
        }
        catch (Exception e)
        {
            // Any failure, including a missing class or a failed cast, is reported as null, the
            // same as no match.
            return null;
        }
    }

    public List getNodesByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // Matches come back in dom4j's selection order, and the result list keeps that order.
        List aNodeList = domNode.selectNodes(path);
        if (aNodeList == null) return null;

        List resultList = new java.util.ArrayList();
        for (int index = 0; index < aNodeList.size(); index++)
        {
            Node oneNode = (Node)aNodeList.get(index);
            IDom4jNodeObject object = null;
            try
            {
                String nodeName = null;
                nodeName = oneNode.getName();
                if (nodeName == null)
                {
                    // A nameless node makes the whole call return null, discarding wrappers
                    // already built for earlier matches.
                    return null;
                }
                Class clazz = Class.forName(new StringBuffer("cnml.node.").
                        append(nodeName).append("Impl").toString());
                object = (IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            }
            catch (Exception e)
            {
                // A single element without a loadable wrapper class also turns the whole result
                // into null.
                return null;
            }
        }
        return resultList;
    }

    public String getValueByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null; 
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) return null;

        String text = null;
        // getText gives the node's own text; for an element that is its direct text content, CDATA
        // included.
        text = aNode.getText();
        return text;
    }

    public List getValuesByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List aNodeList = domNode.selectNodes(path);
        if (aNodeList == null) return null;

        List resultList = new java.util.ArrayList();
        for (int index = 0; index < aNodeList.size(); index++)
        {
            Node oneNode = (Node)aNodeList.get(index);
            try
            {
                String text = null;
                text = oneNode.getText();
                resultList.add(text);
            }
            catch (Exception e)
            {
                // One failing node makes the whole list call return null instead of a partial
                // list.
                return null;
            }
        }
        return resultList;
    }

    public String getXPath()
    {
        // Returns an absolute path from the document root, so it stays valid only while the tree
        // keeps its shape.
        return this.domNode.getUniquePath();
    }

    public void setValueByXPath(String nodeXPath,String text)throws CNMLException
    {
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = domNode.selectSingleNode(path);
        // Unlike the getters, which return null, a missing target is signalled by an exception.
        if (aNode == null) throw new NodeNotFoundException();

        String nodeName = null;
        nodeName = aNode.getName().trim();
        if (nodeName == null)
        {
            throw new NodeNotFoundException();
        }
        // These four element names get their whole content replaced by one CDATA section, which
        // assumes the match is an Element; for example "a<b" is written as <![CDATA[a<b]]>, while
        // other nodes get it as escaped text.
        if(nodeName.equals("Abstract")||nodeName.equals("Comment")
                ||nodeName.equals("DataContent")||nodeName.equals("LogContent"))
        {
        	List contents = new java.util.ArrayList();
        	org.dom4j.CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(
                    text==null?null:String.valueOf(text));
        	contents.add(contentNode);
            ((org.dom4j.Element)aNode).setContent(contents);
        }
        else aNode.setText(text);
    }

    public String asXML()
    {
        // "." selects domNode itself, so the output includes the node's own tag; getXML strips
        // that outer tag and getXMLText removes every tag.
        String xpath=".";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null; 
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) return null;

        return aNode.asXML();
    }

    public String getText()
    {
        String xpath=".";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null; 
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) return null;

        String text = null;
        text = aNode.getText();
        return text;
    }

    public void setText(String text)
    {
        String xpath=".";
        // The path is used directly without XPathBuilder; a missing match is ignored silently.
        Node aNode = domNode.selectSingleNode(xpath);
        if (aNode != null)
        {
            aNode.setText(text==null?null:String.valueOf(text));
        }
    }

    public boolean hasCDATA() throws CNMLException
    {
        // Only direct children are checked, so CDATA nested in a child element does not count; a
        // non-element domNode fails the cast.
        Element element = (Element)domNode;
        List contents = element.content();
        for (int i = 0; i < contents.size(); i++)
        {
            Node node = (Node)contents.get(i);
            if (node.getNodeType() == Node.CDATA_SECTION_NODE)
            {
                return true;
            }
        }
        return false;
    }

    public String getXML()
    {
        String xpath=".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null; 
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) return null;
        String xml = aNode.asXML();
        return StringUtil.removeOutsideTag(xml);
    }

    public String getXMLText()
    {
        String xpath=".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null; 
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) return null;
        String xml = aNode.asXML();
        return StringUtil.filterAllTag(xml);
    }

    public void setContentCDATA(String content)
    {
        List contents = new java.util.ArrayList();
        org.dom4j.CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(
                content==null?null:String.valueOf(content));
        // Replaces all children, elements and text alike, with one CDATA section; attributes live
        // outside content and are kept.
        contents.add(contentNode);
        ((org.dom4j.Element)domNode).setContent(contents);
    }

    public void setContentHTML(String domXML)throws CNMLException
    {
        List contents = new java.util.ArrayList();
        org.dom4j.Node contentNode;
        org.dom4j.Document aDoc = null;
        try
        {
            SAXReader reader = new SAXReader();
            // External general and parameter entities and external DTD loading are switched off,
            // so parsing reads only the given string.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A null domXML makes the StringReader constructor throw, which the catch turns into a
            // CNMLException.
            aDoc = reader.read(new StringReader(domXML==null?null:String.valueOf(domXML)));
        }
        catch (Exception e)
        {
            // Any parse or reader failure is rethrown as a CNMLException with a fixed message, and
            // the cause is dropped.
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // The fragment must have exactly one root element; that element becomes the node's only
        // child.
        contentNode = aDoc.getRootElement();
        contents.add(contentNode);
        ((org.dom4j.Element)domNode).setContent(contents);
    }

}
