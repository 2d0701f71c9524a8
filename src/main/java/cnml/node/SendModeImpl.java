/*
 * Wraps one dom4j element as a SendMode object, and every accessor reads or edits the XML tree
 * through the node held in domNode, so changes show up in the owning document at once. The generic
 * XPath methods evaluate caller paths relative to that node. getNodeByXPath and getNodesByXPath
 * turn each match into a wrapper object by reflection on the element's name. The scheme, topicRef,
 * id and eid accessors and the Name and Description groups all select by XPath, then read text,
 * write text or wrap the node. setDomNode must be called first, since most methods dereference
 * domNode directly.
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

/**
 * Implements IDom4jNodeObject, the type that reflection-built wrappers are cast to. A parent's
 * getNodeByXPath that matches an element named SendMode therefore loads cnml.node.SendModeImpl
 * through the implicit public no-argument constructor and binds it with setDomNode.
 */
public class SendModeImpl implements SendMode, IDom4jNodeObject 
{
    /**
     * The element all methods act on; while it is null, nearly every method throws
     * NullPointerException.
     */
    private Node domNode;

    /**
     * method getDomNode dom节点与Java对象关联，获取Dom节点
     * 
     * @return Dom节点
     */
    public Node getDomNode() 
    {
        return domNode;
    }

    /**
     * method setDomNode dom节点与Java对象关联，设置Dom节点
     * 
     * @param domNode Dom节点
     */
    public void setDomNode(Node domNode) 
    {
        // Changing the node here does not rebind a typed view that is already bound, because the
        // view getters copy the node only while the view's own node is null.
        this.domNode = domNode;
    }

    // 以下维护各类型的对象，与SendMode共用同一Dom节点
    
    /** TopicUseMetaType类型对象 */
    TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl();
    
    /** TopicUseType类型对象 */
    TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();

    /** BaseTopicType类型对象 */
    BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();

    /**
     * method getTopicUseMetaType 获取TopicUseMetaType类型对象
     * 
     */
    public TopicUseMetaType getTopicUseMetaType() 
    {
        // Binds lazily: the first call gives the view this object's current node, so both edit the
        // same element, and later calls return the same instance. A call made before setDomNode
        // hands over null, so the view stays unbound and is bound on a later call instead.
        if (topicUseMetaType.getDomNode() == null) 
        {
            topicUseMetaType.setDomNode(getDomNode());
        }
        return topicUseMetaType;
    }

    /**
     * method getTopicUseType 获取TopicUseType类型对象
     * 
     */
    public TopicUseType getTopicUseType() 
    {
        // Same lazy binding as getTopicUseMetaType; the view shares this element rather than a
        // copy of it.
        if (topicUseType.getDomNode() == null) 
        {
            topicUseType.setDomNode(getDomNode());
        }
        return topicUseType;
    }

    /**
     * method getBaseTopicType 获取BaseTopicType类型对象
     * 
     */
    public BaseTopicType getBaseTopicType() 
    {
        // Same lazy binding; once set, the view keeps that node even if setDomNode is called
        // again.
        if (baseTopicType.getDomNode() == null) 
        {
            baseTopicType.setDomNode(getDomNode());
        }
        return baseTopicType;
    }

    /**
     * method getNodeByXPath 根据XPath在SendMode下面查找任意节点，返回节点对应的Java对象
     * 
     * @param nodeXPath 要查找的节点的相对XPath，可以是多层次XPath
     * @return 节点对应的Java对象Object，如果未找到返回null
     */
    public Object getNodeByXPath(String nodeXPath) 
    {
        // Unlike setValueByXPath, a null nodeXPath is not mapped to "." here: String.valueOf
        // yields the text null, which is then passed on as the path.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
            .valueOf(nodeXPath));
        // Object lookups go through buildStepLocalPath, while getValueByXPath and getValuesByXPath
        // use buildLocalPath, so one caller path may be rewritten differently for the two kinds of
        // lookup.
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // 根据XPath查找节点
        Node aNode = domNode.selectSingleNode(path);
        // No match gives null. When the path matches several nodes, selectSingleNode returns just
        // one of them.
        if (aNode == null) 
        {
            return null;
        }
        String nodeName = null;
        nodeName = aNode.getName();
        // Text, comment and similar nodes may report a null name; they cannot be mapped to a
        // class, so null is returned.
        if (nodeName == null) 
        {
            return null;
        }
        IDom4jNodeObject object = null;
        // The wrapper class comes from the element name: a match named Description loads
        // cnml.node.DescriptionImpl. A name with no such class, a class that cannot be
        // instantiated, or one not implementing IDom4jNodeObject all end in the catch and return
        // null. Callers therefore cannot tell a failed mapping from a missing node.
        try 
        {
            // 根据找到的Dom节点英文名称创建对应的Java对象
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
                nodeName).append("Impl").toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            // The wrapper shares the found node, so edits made through it change this document.
            object.setDomNode(aNode);
            return object;
        } 
        catch (Exception e) 
        {
            return null;
        }
    }

    /**
     * method getNodesByXPath 根据XPath在SendMode下面查找任意节点列表，返回节点对应的Java对象列表
     * 
     * @param nodeXPath 要查找的节点列表的相对XPath，可以是多层次XPath
     * @return List 节点对应的Java对象Object列表，如果仅找到一个，则返回List中只有一个对象
     */
    public List getNodesByXPath(String nodeXPath) 
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
            .valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // 根据XPath查找节点
        List nodes = domNode.selectNodes(path);
        // An empty selection gives an empty list. If any single match has no name or no loadable
        // wrapper class, the whole method returns null and drops the wrappers already built.
        if (nodes == null) 
        {
            return null;
        }
        
        List resultList = new ArrayList();
        // Wrappers are added in the order of the selection result, so index i of the result
        // matches index i of nodes.
        for (int i = 0; i < nodes.size(); i++) 
        {
            Node oneNode = (Node) nodes.get(i);
            IDom4jNodeObject object = null;
            try 
            {
                String nodeName = null;
                nodeName = oneNode.getName();
                if (nodeName == null) 
                {
                    return null;
                }
                // 根据找到的Dom节点英文名称创建对应的Java对象
                Class clazz = Class.forName(new StringBuffer("cnml.node.")
                    .append(nodeName).append("Impl").toString());
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            }
            catch (Exception e) 
            {
                return null;
            }
        }
        return resultList;
    }

    /**
     * method getValueByXPath 根据XPath在SendMode下面查找任意节点的文本值
     * 
     * @param nodeXPath 要查找的节点的相对XPath，可以是多层次XPath
     * @return String 节点对应的文本值，如果未找到则返回null
     */
    public String getValueByXPath(String nodeXPath) 
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
            .valueOf(nodeXPath));
        // Text lookups use buildLocalPath. getText on an element gives only its own text and
        // CDATA, so a match holding only child elements yields an empty string, not null; on an
        // attribute it gives the value.
        String path = XPathBuilder.buildLocalPath(xpath);
        // 根据XPath查找节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) 
        {
            return null;
        }
        // 获取节点的内容值
        String value = aNode.getText();
        return value;
    }

    /**
     * method getValuesByXPath 根据XPath在SendMode下面查找任意节点列表的文本值列表
     * 
     * @param nodeXPath 要查找的节点的相对XPath，可以是多层次XPath
     * @return List 节点列表对应的文本值列表，如果仅找到一个，则返回List中只有一个文本值
     */
    public List getValuesByXPath(String nodeXPath) 
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
            .valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        // 根据XPath查找节点
        List nodes = domNode.selectNodes(path);
        // Texts are gathered in selection order, and an empty selection yields an empty list. If
        // reading any one node throws, the catch returns null for the whole call.
        if (nodes == null) 
        {
            return null;
        }
        List resultList = new ArrayList();
        for (int i = 0; i < nodes.size(); i++) 
        {
            Node oneNode = (Node) nodes.get(i);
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

    /**
     * method getXPath 返回节点在文档中的唯一XPath
     * 
     * @return java.lang.String
     */
    public String getXPath() 
    {
        // getUniquePath gives an absolute path from the root, with position predicates where
        // siblings share a name. The path can point elsewhere after earlier siblings are added or
        // removed.
        return domNode.getUniquePath();
    }

    /**
     * method setValueByXPath 根据XPath在SendMode下面查找任意节点文本值变为新的文本值
     * 
     * @param nodeXPath 要查找的节点的相对XPath，可以是多层次XPath
     * @param text 新的文本值
     * @throws CNMLException
     */
    public void setValueByXPath(String nodeXPath, String text)
        throws CNMLException 
    {
        // A null nodeXPath is mapped to ".", which addresses this SendMode element itself.
        // getValueByXPath and its siblings instead pass the text null through.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
            nodeXPath == null ? "." : nodeXPath);
        String path = XPathBuilder.buildLocalPath(xpath);
        // 根据XPath查找节点
        Node aNode = domNode.selectSingleNode(path);
        // Unlike the getters, a missing node is reported by throwing NodeNotFoundException rather
        // than returning null.
        if (aNode == null) 
        {
            throw new NodeNotFoundException();
        }
        String nodeName = null;
        nodeName = aNode.getName();
        if (nodeName == null) 
        {
            throw new NodeNotFoundException();
        }
        // The name is trimmed, then compared case-sensitively, so abstract in lower case takes the
        // plain-text branch.
        nodeName = nodeName.trim();
        // 判断是否是"Abstract" OR "Comment" OR "DataContent" OR "LogContent"信息元素,如果是，将新的文本值作为CDATA段内容设置
        if (nodeName.equals("Abstract") || nodeName.equals("Comment")
            || nodeName.equals("DataContent") || nodeName.equals("LogContent")) 
        {
            // setContent replaces every child of the element with this one CDATA section, removing
            // earlier text, CDATA and child elements. The cast requires the matched node to be an
            // element.
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null
                : String.valueOf(text));
            contents.add(contentNode);
            ((Element) aNode).setContent(contents);
        }
        else 
        {
            // On an element setText replaces its text content. On an attribute it sets the value,
            // so a path of @id with text 7 writes id="7".
            aNode.setText(text);
        }
    }

    /**
     * method asXML 返回对象表示的XML(Dom4j元素生成)
     * 
     * @return java.lang.String
     */
    public String asXML() 
    {
        String xpath = ".";
        // After buildLocalPath the path is evaluated against domNode; if it matches, that node is
        // serialized with its attributes and all descendants, otherwise the result is null.
        String path = XPathBuilder.buildLocalPath(xpath);
        // 根据XPath查找节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) 
        {
            return null;
        }
        return aNode.asXML();
    }

    /**
     * method getSchemeAttr 获取SendMode的scheme属性
     * 
     * @return java.lang.String
     */
    public String getSchemeAttr() 
    {
        // Null means the attribute is absent, while an empty string means it is present with an
        // empty value.
        String xpath = "@scheme";
        String path = XPathBuilder.buildLocalPath(xpath);
        // 根据XPath查找节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) 
        {
            return null;
        }
        // 获取节点的内容值
        String value = aNode.getText();
        return value;
    }

    /**
     * method setSchemeAttr 设置SendMode的scheme属性
     * 
     * @param scheme
     */
    public void setSchemeAttr(String scheme) 
    {
        // 转换Dom节点为Dom4j元素，以获取addAttribute方法
        Element element = (Element) domNode;
        // dom4j's addAttribute replaces an existing value, and a null value removes the attribute,
        // so passing null clears scheme instead of writing an empty one. The cast needs domNode to
        // be an element.
        element.addAttribute("scheme", scheme == null ? null : String
            .valueOf(scheme));
    }

    /**
     * method getTopicRefAttr 获取SendMode的topicRef属性
     * 
     * @return java.lang.String
     */
    public String getTopicRefAttr() 
    {
        // Reads topicRef the same way as scheme: null when the attribute is missing.
        String xpath = "@topicRef";
        String path = XPathBuilder.buildLocalPath(xpath);
        // 根据XPath查找节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) 
        {
            return null;
        }
        // 获取节点的内容值
        String value = aNode.getText();
        return value;
    }

    /**
     * method setTopicRefAttr 设置SendMode的topicRef属性
     * 
     * @param topicRef
     */
    public void setTopicRefAttr(String topicRef) 
    {
        // 转换Dom节点为Dom4j元素，以获取addAttribute方法
        Element element = (Element) domNode;
        // A null topicRef removes the attribute; any other value overwrites it.
        element.addAttribute("topicRef", topicRef == null ? null : String
            .valueOf(topicRef));
    }

    /**
     * method getIdAttr 获取SendMode的id属性
     * 
     * @return java.lang.String
     */
    public String getIdAttr() 
    {
        // Returns the id text, or null when there is no id attribute.
        String xpath = "@id";
        String path = XPathBuilder.buildLocalPath(xpath);
        // 根据XPath查找节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) 
        {
            return null;
        }
        // 获取节点的内容值
        String value = aNode.getText();
        return value;
    }

    /**
     * method setIdAttr 设置SendMode的id属性
     * 
     * @param id
     */
    public void setIdAttr(String id) 
    {
        // 转换Dom节点为Dom4j元素，以获取addAttribute方法
        Element element = (Element) domNode;
        // Passing null deletes id rather than storing the word null.
        element.addAttribute("id", id == null ? null : String.valueOf(id));
    }

    /**
     * method getEidAttr 获取SendMode的eid属性
     * 
     * @return java.lang.String
     */
    public String getEidAttr() 
    {
        // Returns the eid text, or null when the attribute is absent.
        String xpath = "@eid";
        String path = XPathBuilder.buildLocalPath(xpath);
        // 根据XPath查找节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) 
        {
            return null;
        }
        // 获取节点的内容值
        String value = aNode.getText();
        return value;
    }

    /**
     * method setEidAttr 设置SendMode的eid属性
     * 
     * @param eid
     */
    public void setEidAttr(String eid) 
    {
        // 转换Dom节点为Dom4j元素，以获取addAttribute方法
        Element element = (Element) domNode;
        // Null removes eid; the cast throws if domNode is not an element.
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
    }

    /**
     * method getName(int index) 获取所有Name节点对象列表中的第index + 1个，
     * index从0开始计数(第1个)
     * 
     * @return Name，如果未找到返回null
     */
    public Name getName(int index) 
    {
        // 查找第index + 1个节点
        String xpath = "*[name()='Name'][${index}+1]";
        // For index 2 the predicate reads [2+1], which XPath evaluates as position 3, the third
        // Name child. Index -1 gives position 0, which matches nothing, so null is returned.
        // name() compares the qualified name, so a prefixed p:Name is not counted.
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode = null;
        // This path is evaluated as is, while getNameText passes a plain Name step through
        // buildLocalPath first.
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) 
        {
            return null;
        }
        IDom4jNodeObject nameObject = new NameImpl();
        // 根据Dom节点创建对应的Java对象
        nameObject.setDomNode(aNode);
        return (Name) nameObject;
    }

    /**
     * method getNameText(int index) 获取所有Name节点中的第index +
     * 1个节点的文本值，index从0开始计数(第1个)
     * 
     * @return String，如果未找到返回null
     */
    public String getNameText(int index) 
    {
        // Index 0 gives Name[0+1], the first Name child; out-of-range indexes return null.
        String xpath = "Name[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        String path = XPathBuilder.buildLocalPath(xpath);
        // 根据XPath查找节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) 
        {
            return null;
        }
        // 获取节点的内容值
        String value = aNode.getText();
        return value;
    }

    /**
     * method getNameTextList 获取所有Name节点的文本值列表
     * 
     * @return List
     */
    public List getNameTextList() 
    {
        // Yields an empty list when there are no Name children; each entry is that child's own
        // text, in selection order.
        String xpath = "*[name()='Name']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) 
        {
            Node oneNode = (Node) nodeList.get(i);
            String value = oneNode.getText();
            resultList.add(value);
        }
        return resultList;
    }

    /**
     * method getNameList 获取Name对象列表
     * 
     * @return List
     */
    public List getNameList() 
    {
        // Each call builds fresh NameImpl wrappers over the live children, so two calls return
        // distinct objects for the same elements.
        String xpath = "*[name()='Name']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) 
        {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject nodeObject = new NameImpl();
            // 根据Dom节点创建对应的Java对象
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }
        return resultList;
    }

    /**
     * method addName SendMode下面增加一个Name元素，并返回其Java对象
     * 
     * @return Name 增加后的Name对象
     */
    public Name addName() 
    {
        // 转换Dom节点为Dom4j元素
        Element element = (Element) domNode;
        // 生成"Name"信息元素
        Element child = element.addElement("Name");
        // addElement appends after all existing children, so the new element becomes the last Name
        // and takes the highest index in getName.
        IDom4jNodeObject nameObject = new NameImpl();
        // 根据Dom节点创建对应的Java对象
        nameObject.setDomNode(child);
        return (Name) nameObject;
    }

    /**
     * method addNameOfNameComponentType SendMode下面增加一个带xsi:type='NameComponentType'属性的
     * Name元素，并返回其Java对象
     * 
     * @return Name 增加后的Name对象
     */
    public Name addNameOfNameComponentType() 
    {
        // 转换Dom节点为Dom4j元素
        Element element = (Element) domNode;
        // 生成"Name"信息元素
        Element child = element.addElement("Name");
        // 增加属性xsi:type
        child.addAttribute("xsi:type", "NameComponentType");
        // The wrapper has the same type as for a plain Name; only the xsi:type attribute on the
        // element differs.
        IDom4jNodeObject nameObject = new NameImpl();
        // 根据Dom节点创建对应的Java对象
        nameObject.setDomNode(child);
        return (Name) nameObject;
    }

    /**
     * method addNameOfLocalStringMetaType SendMode下面增加一个带xsi:type='LocalStringMetaType'属性的
     * Name元素，并返回其Java对象
     * 
     * @return Name 增加后的Name对象
     */
    public Name addNameOfLocalStringMetaType() 
    {
        Element element = (Element) domNode;
        // 生成"Name"信息元素
        Element child = element.addElement("Name");
        // 增加属性xsi:type
        child.addAttribute("xsi:type", "LocalStringMetaType");
        // Like addNameOfNameComponentType, but xsi:type is set to LocalStringMetaType.
        IDom4jNodeObject nameObject = new NameImpl();
        // 根据Dom节点创建对应的Java对象
        nameObject.setDomNode(child);
        return (Name) nameObject;
    }

    /**
     * method addNameWithText SendMode下面增加一个Name元素，文本值作为元素内容，并返回其Java对象
     * 
     * @param text
     * @return Name
     */
    public Name addNameWithText(String text) 
    {
        // 转换Dom节点为Dom4j元素
        Element element = (Element) domNode;
        // 生成"Name"信息元素
        Element child = element.addElement("Name");
        // 设置文本值为元素内容
        if (text != null) child.addText(String.valueOf(text));
        // With null text the Name element is still appended, just empty.
        IDom4jNodeObject nameObject = new NameImpl();
        // 根据Dom节点创建对应的Java对象
        nameObject.setDomNode(child);
        return (Name) nameObject;
    }

    /**
     * method removeName(int index) 删除SendMode的第index + 1个Name子节点，index从0开始计数(第1个)
     */
    public void removeName(int index) 
    {
        // For index 1 the predicate reads [1+1], the second Name child.
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = domNode.selectSingleNode(xpath);
        // An out-of-range or negative index matches nothing, and the call then does nothing. After
        // a removal, later Name children move down one index.
        if (node != null) 
        {
            node.detach();
        }
    }

    /**
     * method removeAllName 删除SendMode所有的Name子节点
     */
    public void removeAllName() 
    {
        String xpath = "*[name()='Name']";
        List nodes = domNode.selectNodes(xpath);
        // With no Name children the loop body never runs; other children are left in place.
        for (int i = 0; i < nodes.size(); i++) 
        {
            Node node = (Node) nodes.get(i);
            node.detach();
        }
    }

    /**
     * method getDescription(int index) 获取第index +
     * 1个Description节点对象，index从0开始计数(第1个)
     * 
     * @return Description，如果未找到返回null
     */
    public Description getDescription(int index) 
    {
        // 查找第index + 1个节点
        String xpath = "*[name()='Description'][${index}+1]";
        // Index 0 gives [0+1], the first Description child; a negative index returns null.
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) 
        {
            return null;
        }
        IDom4jNodeObject descriptionObject = new DescriptionImpl();
        // 根据Dom节点创建对应的Java对象
        descriptionObject.setDomNode(aNode);
        return (Description) descriptionObject;
    }

    /**
     * method getDescriptionText(int index) 获取所有Description节点中的第
     * index + 1个节点的文本值，index从0开始计数(第1个)
     * 
     * @return String，如果未找到返回null
     */
    public String getDescriptionText(int index) 
    {
        String xpath = "Description[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        // Uses a plain Description step passed through buildLocalPath, unlike getDescription's
        // name() test on the raw path.
        String path = XPathBuilder.buildLocalPath(xpath);
        // 根据XPath查找节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) 
        {
            return null;
        }
        // 获取节点的内容值
        String value = aNode.getText();
        return value;
    }

    /**
     * method getDescriptionTextList 获取所有Description节点的文本值列表
     * 
     * @return List
     */
    public List getDescriptionTextList() 
    {
        // Empty list when no Description child exists; entries are each element's own text.
        String xpath = "*[name()='Description']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) 
        {
            Node oneNode = (Node) nodeList.get(i);
            String value = oneNode.getText();
            resultList.add(value);
        }
        return resultList;
    }

    /**
     * method getDescriptionList 获取Description对象列表
     * 
     * @return List
     */
    public List getDescriptionList() 
    {
        // Fresh DescriptionImpl wrappers on the live children, in selection order.
        String xpath = "*[name()='Description']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) 
        {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject nodeObject = new DescriptionImpl();
            // 根据Dom节点创建对应的Java对象
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }
        return resultList;
    }

    /**
     * method addDescription SendMode下面增加一个Description元素，并返回其Java对象
     * 
     * @return Description 增加后的Description对象
     */
    public Description addDescription() 
    {
        // 转换Dom节点为Dom4j元素
        Element element = (Element) domNode;
        // 生成"Description"信息元素
        Element child = element.addElement("Description");
        // The new Description goes after all current children, including any Name elements, so
        // child order follows the order of the add calls.
        IDom4jNodeObject descriptionObject = new DescriptionImpl();
        // 根据Dom节点创建对应的Java对象
        descriptionObject.setDomNode(child);
        return (Description) descriptionObject;
    }

    /**
     * method addDescriptionOfNameComponentType SendMode下面增加一个带xsi:type='NameComponentType'属性的
     * Description元素，并返回其Java对象
     * 
     * @return Description 增加后的Description对象
     */
    public Description addDescriptionOfNameComponentType() 
    {
        // 转换Dom节点为Dom4j元素
        Element element = (Element) domNode;
        // 生成"Description"信息元素
        Element child = element.addElement("Description");
        // 增加属性xsi:type
        child.addAttribute("xsi:type", "NameComponentType");
        // Same as addDescription, plus an xsi:type of NameComponentType on the new element.
        IDom4jNodeObject descriptionObject = new DescriptionImpl();
        // 根据Dom节点创建对应的Java对象
        descriptionObject.setDomNode(child);
        return (Description) descriptionObject;
    }

    /**
     * method addDescriptionOfLocalStringMetaType SendMode下面增加一个带xsi:type='LocalStringMetaType'属性的
     * Description元素，并返回其Java对象
     * 
     * @return Description 增加后的Description对象
     */
    public Description addDescriptionOfLocalStringMetaType() 
    {
        // 转换Dom节点为Dom4j元素
        Element element = (Element) domNode;
        // 生成"Description"信息元素
        Element child = element.addElement("Description");
        // 增加属性xsi:type
        child.addAttribute("xsi:type", "LocalStringMetaType");
        // Same as addDescription, plus an xsi:type of LocalStringMetaType.
        IDom4jNodeObject descriptionObject = new DescriptionImpl();
        // 根据Dom节点创建对应的Java对象
        descriptionObject.setDomNode(child);
        return (Description) descriptionObject;
    }

    /**
     * method addDescriptionWithText SendMode下面增加一个Description元素，文本值作为元素内容，
     * 并返回其Java对象
     * 
     * @param text
     * @return Description
     */
    public Description addDescriptionWithText(String text) 
    {
        // 转换Dom节点为Dom4j元素
        Element element = (Element) domNode;
        // 生成"Description"信息元素
        Element child = element.addElement("Description");
        // 设置文本值为元素内容
        if (text != null) child.addText(String.valueOf(text));
        // Null text leaves the new Description empty rather than skipping it.
        IDom4jNodeObject descriptionObject = new DescriptionImpl();
        // 根据Dom节点创建对应的Java对象
        descriptionObject.setDomNode(child);
        return (Description) descriptionObject;
    }

    /**
     * method removeDescription(int index) 删除第index + 1个Description子节点，index从0开始计数(第1个)
     */
    public void removeDescription(int index) 
    {
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        // Removes only the Description at position index+1; a missing position leaves the tree
        // unchanged.
        Node node = domNode.selectSingleNode(xpath);
        if (node != null) 
        {
            node.detach();
        }
    }

    /**
     * method removeAllDescription 删除所有的Description子节点
     */
    public void removeAllDescription() 
    {
        String xpath = "*[name()='Description']";
        List nodes = domNode.selectNodes(xpath);
        // Detaches every Description child; Name children and attributes stay.
        for (int i = 0; i < nodes.size(); i++) 
        {
            Node node = (Node) nodes.get(i);
            node.detach();
        }
    }

    /**
     * method getType 根据xsi:type属性返回SendMode表示的类型
     * 
     * @return int 0：TopicUseMetaType，1：TopicUseType，2：BaseTopicType，其它返回-1
     */
    public int getType() 
    {
        // Finds the attribute by its qualified name, so it is matched only when written with the
        // xsi prefix, the form the add methods here use on their children.
        String xpath = "@*[name()='xsi:type']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) 
        {
            return -1;
        }
        // The comparison ignores case, so topicusetype also yields TOPICUSETYPE. Any other value,
        // including an empty one, gives -1, as does a missing attribute.
        String value = aNode.getText();
        if (value.equalsIgnoreCase("TopicUseMetaType")) 
        {
            return TOPICUSEMETATYPE;
        }
        if (value.equalsIgnoreCase("TopicUseType")) 
        {
            return TOPICUSETYPE;
        }
        if (value.equalsIgnoreCase("BaseTopicType")) 
        {
            return BASETOPICTYPE;
        }
        return -1;
    }
}
