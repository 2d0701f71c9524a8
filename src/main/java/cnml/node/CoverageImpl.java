/*
 * Wraps one dom4j node as a Coverage and reads and edits the XML below it. Every method starts
 * from the domNode field, so setDomNode must run first, and the create, add and set-text methods
 * also cast that node to Element. The generic XPath methods resolve a caller's path. They then
 * either return text or wrap each matched node in a cnml.node class that is loaded by reflection
 * from the node's name. The EventStartYear, EventEndYear and CoveredTimePeriod methods repeat one
 * pattern per child: get the first match, read its text, append a new child, set or create-and-set
 * its text, or detach the first match.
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

public class CoverageImpl implements Coverage, IDom4jNodeObject
{

    /**
     * The node every method works on; it is null until setDomNode runs, and any method other than
     * the two accessors then throws NullPointerException.
     */
    private Node domNode;


    public Node getDomNode()
    {
        return domNode;
    }

    /**
     * Stores the node as given, with no null or type check; later casts to Element in the create,
     * add and set-text methods depend on what is stored here.
     */
    public void setDomNode(Node domNode)
    {
        this.domNode = domNode;
    }
    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#getNodeByXPath(java.lang.String)
     * 该函数用于获取xpath=nodeXPath的node
     * 如果不存在这个node，或者出现异常，则返回null
     */
    @Override
    public Object getNodeByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";

        // String.valueOf turns a null argument into the four-character text null before it takes
        // the placeholder's place.
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));

        // The node lookups build their path with buildStepLocalPath, while the value getters and
        // setValueByXPath use buildLocalPath.
        String path = XPathBuilder.buildStepLocalPath(xpath);

        // Only the first match in document order is used; any further matches are ignored.
        Node aNode = domNode.selectSingleNode(path);

        if (aNode == null)
        {
            return null;
        }

        String name = null;
        name = aNode.getName();

        // An unnamed node has no class to map to, so it gives null just like a missing node.
        if (name == null)
        {
            return null;
        }

        IDom4jNodeObject object = null;

        // Worked example: a match named EventStartYear loads cnml.node.EventStartYearImpl. A name
        // with no such class, a class that cannot be instantiated, or one that does not implement
        // IDom4jNodeObject throws instead, and the catch turns that into null.
        try
        {
            // 按节点名加载 cnml.node 包中以 Impl 为后缀的对应类
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
                    name).append("Impl").toString());

            object = (IDom4jNodeObject) clazz.newInstance();

            // The wrapper holds the matched node itself, so edits made through it change this same
            // document.
            object.setDomNode(aNode);
        }
        catch (Exception e)
        {
            // Reflection and cast failures are reported only as null, the same result as no match,
            // so callers cannot tell the two cases apart.
            return null;
        }

        return object;

    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#getNodesByXPath(java.lang.String)
     * 该函数用于获取xpath=nodeXPath的多个node
     * 如果某个节点没有名字，或者出现异常，则返回null
     */
    @Override
    public List getNodesByXPath(String nodeXPath)
    {

        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));

        String path = XPathBuilder.buildStepLocalPath(xpath);

        // Every match is kept in document order, and each one gets its own wrapper.
        List aNodeList = domNode.selectNodes(path);

        if (aNodeList == null)
        {
            return null;
        }

        // An XPath that matches nothing gives an empty list here, not null.
        List resultList = new ArrayList();

        for (int i = 0; i < aNodeList.size(); i++)
        {
            Node oneNode = (Node) aNodeList.get(i);

            IDom4jNodeObject object = null;

            try
            {

                String name = null;

                name = oneNode.getName();

                if (name == null)
                {

                    // One unnamed match discards the wrappers already built and makes the whole
                    // call return null.
                    return null;
                }
                else
                {
                    // 按节点名加载 cnml.node 包中以 Impl 为后缀的对应类
                    Class clazz = Class.forName(new StringBuffer(
                            "cnml.node.").append(name).append("Impl")
                            .toString());

                    object = (IDom4jNodeObject) clazz.newInstance();

                    object.setDomNode(oneNode);

                    resultList.add(object);
                }

            }
            catch (Exception e)
            {
                // A failure on any single node also voids the whole list: with matches A and B
                // where only B has no Impl class, the caller gets null, not a list holding A.
                return null;
            }
        }

        return resultList;
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#getValueByXPath(java.lang.String)
     * 该函数用于获取xpath=nodeXPath的节点的值
     * 1.如果不存在这个node，则返回null
     */
    @Override
    public String getValueByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));

        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;

        aNode = domNode.selectSingleNode(path);

        if (aNode == null)
        {
            return null;
        }

        // The text is returned as dom4j gives it, without trimming; an element that exists but is
        // empty yields an empty string, unlike the null returned for no match.
        String text = aNode.getText();

        return text;
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#getValuesByXPath(java.lang.String)
     * 该函数用于获取xpath=nodeXPath的多个节点的值
     * 1.如果出现异常，则返回null
     */
    @Override
    public List getValuesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));

        String path = XPathBuilder.buildLocalPath(xpath);

        // Text is collected from each match, one entry per node, in document order.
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

                String text = null;

                text = oneNode.getText();

                resultList.add(text);
            }
            catch (Exception e)
            {
                // A failure on any node discards the texts already collected.
                return null;
            }
        }

        return resultList;

    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#getXPath()
     */
    @Override
    public String getXPath()
    {
        // dom4j builds an absolute path from the document root and adds position indices where
        // siblings share a name.
        return domNode.getUniquePath();
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#setValueByXPath(java.lang.String,
     *      java.lang.String)
     * 该函数用于设置xpath=nodeXPath的节点的值
     * 1.如果不存在这个node，则抛出NodeNotFoundException
     * 2.节点为Abstract、Comment、DataContent、LogContent时，以CDATA形式设置内容
     */
    @Override
    public void setValueByXPath(String nodeXPath, String text)
            throws CNMLException
    {
        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));

        String path = XPathBuilder.buildLocalPath(xpath);

        // Only the first match is changed.
        Node aNode = domNode.selectSingleNode(path);

        if (aNode == null)
        {
            // Unlike the getters, a missing target is an error here rather than a null result.
            throw new NodeNotFoundException();
        }

        String name = null;

        name = aNode.getName();

        if (name == null)
        {
            throw new NodeNotFoundException();
        }

        // Trimming before the comparison lets the four content names match even when the name
        // carries surrounding spaces.
        name = name.trim();

        // 节点为Abstract、Comment、DataContent、LogContent时，内容以CDATA形式写入
        if (name.equals("Abstract") || name.equals("Comment")
                || name.equals("DataContent") || name.equals("LogContent"))

        {

            // This branch needs the match to be an Element, because setContent below replaces all
            // of its children, text and elements alike, with the single CDATA section.
            List contents = new ArrayList();

            // A null text is passed to createCDATA as null, not as the string null.
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null
                    : String.valueOf(text));

            contents.add(contentNode);

            ((Element) aNode).setContent(contents);
        }
        //如果是普通节点，则用aNode.setText(text)即可
        else
        {
            // All other names get plain text through setText, with no CDATA wrapping.
            aNode.setText(text);
        }
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#asXml()
     * 将本节点的DOM结构转化为XML
     */
    @Override
    public String asXML()
    {
        // The result is null if the lookup finds no node; otherwise dom4j serializes the match
        // together with its attributes and descendants.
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

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#getEventStartYear()
     * 获取一个Coverage的子节点EventStartYear，如果这个Coverage不存在EventStartYear，则返回null
     */
    @Override
    public EventStartYear getEventStartYear()
    {

        //select the EventStartYear node

        String xpath = "*[name()='EventStartYear']";

        Node aNode = null;

        // The name() predicate compares the qualified name, so only an unprefixed EventStartYear
        // child matches, and only the first of several is returned.
        aNode = domNode.selectSingleNode(xpath);

        if (aNode == null)//not exist such a node return null
        {

            return null;
        }

        // Each call builds a new wrapper around the same node, so two calls give distinct objects
        // that edit one element.
        IDom4jNodeObject nodeObject = new EventStartYearImpl();

        nodeObject.setDomNode(aNode);

        return (EventStartYear) nodeObject;

    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#getEventStartYearText()
     * 获取一个Coverage的子节点EventStartYear的文本，如果这个Coverage不存在EventStartYear，则返回
     * null
     */
    @Override
    public String getEventStartYearText()
    {

        String xpath = "EventStartYear";

        // The text getter finds the child through buildLocalPath, not through the name() predicate
        // that the getter, setter and remove methods use.
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;

        aNode = domNode.selectSingleNode(path);

        if (aNode == null)
        {
            return null;
        }

        // An element that is present but empty gives an empty string rather than null.
        String text = aNode.getText();

        return text;
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#createEventStartYear()
     * 创建一个Coverage的子节点EventStartYear的元素，无文本，无属性等
     * 如果已存在此能节点，则不管.返回保存此节点引用的对象
     */
    @Override
    public EventStartYear createEventStartYear()
    {

        Element parent = (Element) domNode;//use domNode as the parent

        // addElement always appends, even when an EventStartYear child already exists: calling
        // this twice leaves two children, and the getters then see only the first.
        Element child = parent.addElement("EventStartYear");

        IDom4jNodeObject nodeObject = new EventStartYearImpl();

        nodeObject.setDomNode(child);

        return (EventStartYear) nodeObject;
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#createEventStartYearWithText(java.lang.String)
     * 创建一个Coverage的子节点EventStartYear的元素，文本为eventStartYear，无属性等
     * 如果已存在此能节点，则不管.返回保存此节点引用的对象
     */
    @Override
    public EventStartYear createEventStartYearWithText(String eventStartYear)
    {

        Element parent = (Element) domNode;//use dom4jnode as the parent

        // This appends just as createEventStartYear does, so it never reuses an existing child.
        Element child = parent.addElement("EventStartYear");

        // A null year adds no text instead of being turned into the text "null".
        if (eventStartYear != null) child.addText(String
                .valueOf(eventStartYear));

        IDom4jNodeObject nodeObject = new EventStartYearImpl();

        nodeObject.setDomNode(child);

        return (EventStartYear) nodeObject;
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#setEventStartYearText(java.lang.String)
     * 设置一个Coverage的子节点EventStartYear的文本，如果这个子节点原来不存在，则创建
     */
    @Override
    public void setEventStartYearText(String eventStartYear)
    {
        //select the EventStartYear node

        Node aNode = domNode.selectSingleNode("*[name()='EventStartYear']");

        // A child is appended only when none exists; otherwise the first match is overwritten, so
        // this method never adds a duplicate.
        if (aNode == null)//not exist such a node
        {

            Element aElement = (Element) domNode;

            Element newElement = aElement.addElement("EventStartYear");

            // setText replaces any text already there; a null argument is passed on as null.
            newElement.setText(eventStartYear == null ? null : String
                    .valueOf(eventStartYear));

        }
        else
        {
            aNode.setText(eventStartYear == null ? null : String
                    .valueOf(eventStartYear));
        }
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#addEventStartYearOfDatetimeMetaType()
     * 在一个Coverage上增加一个EventStartYear子节点，其xsi:type属性值为DatetimeMetaType，无文本
     */
    @Override
    public EventStartYear addEventStartYearOfDatetimeMetaType()
    {

        Element parent = (Element) domNode;

        Element child = parent.addElement("EventStartYear");

        // The attribute is named with the literal qualified text xsi:type; this method declares no
        // namespace for that prefix.
        child.addAttribute("xsi:type", "DatetimeMetaType");

        IDom4jNodeObject nodeObject = new EventStartYearImpl();

        nodeObject.setDomNode(child);

        return (EventStartYear) nodeObject;
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#addEventStartYearOfDateTimeType()
     * 在一个Coverage上增加一个EventStartYear子节点，其xsi:type属性值为DateTimeType，无文本
     */
    @Override
    public EventStartYear addEventStartYearOfDateTimeType()
    {

        Element parent = (Element) domNode;

        // This method differs from the previous one only in the type value, DateTimeType versus
        // DatetimeMetaType; both append without checking for an existing child.
        Element child = parent.addElement("EventStartYear");

        child.addAttribute("xsi:type", "DateTimeType");

        IDom4jNodeObject nodeObject = new EventStartYearImpl();

        nodeObject.setDomNode(child);

        return (EventStartYear) nodeObject;
    }
    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#removeEventStartYear()
     * 删除一个Coverage的子节点EventStartYear，若改子节点不存在，也不会有异常出现
     */
    @Override
    public void removeEventStartYear()
    {

        //select the EventStartYear node

        String xpath = "*[name()='EventStartYear']";

        Node node = domNode.selectSingleNode(xpath);

        //if exist, remove it.
        if (node != null)
        {
            // detach removes only the first match from its parent: after two create calls, one
            // remove still leaves one EventStartYear child.
            node.detach();
        }
    }
    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#getEventEndYear()
     * 获取一个Coverage的子节点EventEndYear，如果这个Coverage不存在EventEndYear，则返回null
     */
    @Override
    public EventEndYear getEventEndYear()
    {

        //select the EventEndYear node

        String xpath = "*[name()='EventEndYear']";

        Node aNode = null;

        // Same lookup as getEventStartYear: only an unprefixed EventEndYear child matches, and
        // only the first one is wrapped.
        aNode = domNode.selectSingleNode(xpath);

        if (aNode == null)//not exist such a node return null
        {

            return null;
        }

        IDom4jNodeObject nodeObject = new EventEndYearImpl();

        nodeObject.setDomNode(aNode);

        return (EventEndYear) nodeObject;

    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#getEventEndYearText()
     * 获取一个Coverage的子节点EventEndYear的文本，如果这个Coverage不存在EventEndYear，则返回null
     */
    @Override
    public String getEventEndYearText()
    {

        String xpath = "EventEndYear";

        // Like the EventStartYear text getter, this resolves the name through buildLocalPath and
        // returns the first match's text, or null when there is none.
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;

        aNode = domNode.selectSingleNode(path);

        if (aNode == null)
        {
            return null;
        }

        String text = aNode.getText();

        return text;
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#createEventEndYear()
     * 创建一个Coverage的子节点EventEndYear的元素，无文本，无属性等
     * 如果已存在此能节点，则不管.返回保存此节点引用的对象
     */
    @Override
    public EventEndYear createEventEndYear()
    {

        Element parent = (Element) domNode;//use domNode as the parent

        // This always appends a new EventEndYear, even beside an existing one.
        Element child = parent.addElement("EventEndYear");

        IDom4jNodeObject nodeObject = new EventEndYearImpl();

        nodeObject.setDomNode(child);

        return (EventEndYear) nodeObject;
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#createEventEndYearWithText(java.lang.String)
     * 创建一个Coverage的子节点EventEndYear的元素，文本为eventEndYear，无属性等
     * 如果已存在此能节点，则不管.返回保存此节点引用的对象
     */
    @Override
    public EventEndYear createEventEndYearWithText(String eventEndYear)
    {

        Element parent = (Element) domNode;//use dom4jnode as the parent

        Element child = parent.addElement("EventEndYear");

        // A null year adds no text node rather than the string null.
        if (eventEndYear != null) child.addText(String
                .valueOf(eventEndYear));

        IDom4jNodeObject nodeObject = new EventEndYearImpl();

        nodeObject.setDomNode(child);

        return (EventEndYear) nodeObject;
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#setEventEndYearText(java.lang.String)
     * 设置一个Coverage的子节点EventEndYear的文本，如果这个子节点原来不存在，则创建
     */
    @Override
    public void setEventEndYearText(String eventEndYear)
    {
        //select the EventEndYear node

        Node aNode = domNode.selectSingleNode("*[name()='EventEndYear']");

        // The first existing EventEndYear is updated in place; a new child is appended only when
        // there is none.
        if (aNode == null)//not exist such a node
        {

            Element aElement = (Element) domNode;

            Element newElement = aElement.addElement("EventEndYear");

            newElement.setText(eventEndYear == null ? null : String
                    .valueOf(eventEndYear));

        }
        else
        {
            aNode.setText(eventEndYear == null ? null : String
                    .valueOf(eventEndYear));
        }
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#addEventEndYearOfDatetimeMetaType()
     * 在一个Coverage上增加一个EventEndYear子节点，其xsi:type属性值为DatetimeMetaType
     */
    @Override
    public EventEndYear addEventEndYearOfDatetimeMetaType()
    {

        Element parent = (Element) domNode;

        Element child = parent.addElement("EventEndYear");

        // This adds the xsi:type attribute by literal name to a freshly appended child and sets no
        // text.
        child.addAttribute("xsi:type", "DatetimeMetaType");

        IDom4jNodeObject nodeObject = new EventEndYearImpl();

        nodeObject.setDomNode(child);

        return (EventEndYear) nodeObject;
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#addEventEndYearOfDateTimeType()
     * 在一个Coverage上增加一个EventEndYear子节点，其xsi:type属性值为DateTimeType，无文本
     */
    @Override
    public EventEndYear addEventEndYearOfDateTimeType()
    {

        Element parent = (Element) domNode;

        Element child = parent.addElement("EventEndYear");

        // The only difference from the DatetimeMetaType variant is the attribute value.
        child.addAttribute("xsi:type", "DateTimeType");

        IDom4jNodeObject nodeObject = new EventEndYearImpl();

        nodeObject.setDomNode(child);

        return (EventEndYear) nodeObject;
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#removeEventEndYear()
     * 删除一个Coverage的子节点EventEndYear，若改子节点不存在，也不会有异常出现
     */
    @Override
    public void removeEventEndYear()
    {

        //select the EventEndYear node

        String xpath = "*[name()='EventEndYear']";

        Node node = domNode.selectSingleNode(xpath);

        //if exist, remove it.
        if (node != null)
        {
            // Only the first EventEndYear is removed; if there is none, nothing happens and no
            // exception is thrown.
            node.detach();
        }
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#getCoveredTimePeriod()
     * 获取一个Coverage的子节点CoveredTimePeriod，如果这个Coverage不存在CoveredTimePeriod，则返回null
     */
    @Override
    public CoveredTimePeriod getCoveredTimePeriod()
    {

        //select the CoveredTimePeriod node

        String xpath = "*[name()='CoveredTimePeriod']";

        Node aNode = null;

        // Only the first unprefixed CoveredTimePeriod child is returned; without one the result is
        // null.
        aNode = domNode.selectSingleNode(xpath);

        if (aNode == null)//not exist such a node return null
        {

            return null;
        }

        IDom4jNodeObject nodeObject = new CoveredTimePeriodImpl();

        nodeObject.setDomNode(aNode);

        return (CoveredTimePeriod) nodeObject;

    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#getCoveredTimePeriodText()
     * 获取一个Coverage的子节点CoveredTimePeriod的文本，如果这个Coverage不存在CoveredTimePeriod，则返回null
     */
    @Override
    public String getCoveredTimePeriodText()
    {

        String xpath = "CoveredTimePeriod";

        // The path is built with buildLocalPath, unlike the name() predicate used by the getter
        // and setter.
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;

        aNode = domNode.selectSingleNode(path);

        if (aNode == null)
        {
            return null;
        }

        String text = aNode.getText();

        return text;
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#createCoveredTimePeriod()
     * 创建一个Coverage的子节点CoveredTimePeriod的元素，无文本，无属性等
     * 如果已存在此能节点，则不管.返回保存此节点引用的对象
     */
    @Override
    public CoveredTimePeriod createCoveredTimePeriod()
    {

        Element parent = (Element) domNode;//use domNode as the parent

        // Appends unconditionally, so repeated calls create several CoveredTimePeriod children.
        Element child = parent.addElement("CoveredTimePeriod");

        IDom4jNodeObject nodeObject = new CoveredTimePeriodImpl();

        nodeObject.setDomNode(child);

        return (CoveredTimePeriod) nodeObject;
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#createCoveredTimePeriodWithText(java.lang.String)
     * 创建CoveredTimePeriod节点，设置其文本值
     */
    @Override
    public CoveredTimePeriod createCoveredTimePeriodWithText(
            String coveredTimePeriod)
    {

        Element parent = (Element) domNode;//use dom4jnode as the parent

        Element child = parent.addElement("CoveredTimePeriod");

        // A null value leaves the new element with no text.
        if (coveredTimePeriod != null) child.addText(String
                .valueOf(coveredTimePeriod));

        IDom4jNodeObject nodeObject = new CoveredTimePeriodImpl();

        nodeObject.setDomNode(child);

        return (CoveredTimePeriod) nodeObject;
    }

    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#setCoveredTimePeriodText(java.lang.String)
     */
    @Override
    public void setCoveredTimePeriodText(String coveredTimePeriod)
    {
        //select the CoveredTimePeriod node

        Node aNode = domNode.selectSingleNode("*[name()='CoveredTimePeriod']");

        // The set method reuses the first existing child and creates one only when it is absent,
        // so it never duplicates.
        if (aNode == null)//not exist such a node
        {

            Element aElement = (Element) domNode;

            Element newElement = aElement.addElement("CoveredTimePeriod");

            newElement.setText(coveredTimePeriod == null ? null : String
                    .valueOf(coveredTimePeriod));

        }
        else
        {

            // This overwrites the existing text; null is passed to setText as null.
            aNode.setText(coveredTimePeriod == null ? null : String
                    .valueOf(coveredTimePeriod));
        }
    }

   
    /*
     (非 Javadoc)
     * @see cnml.node.Coverage#removeCoveredTimePeriod()
     * 删除CoveredTimePeriod节点
     */
    @Override
    public void removeCoveredTimePeriod()
    {

        //select the CoveredTimePeriod node

        String xpath = "*[name()='CoveredTimePeriod']";

        Node node = domNode.selectSingleNode(xpath);

        //if exist, remove it.
        if (node != null)
        {
            // Later CoveredTimePeriod children, if any, stay in place after the first one is
            // detached.
            node.detach();
        }
    }
    
}
