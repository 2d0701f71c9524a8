/*
 * Wraps one dom4j node so callers can read and change it by XPath. Lookups select relative to the
 * wrapped node and either turn matched elements into typed wrappers by reflection or return their
 * text. Setters write plain text, CDATA, parsed XML or id/eid attributes back into the same tree.
 * Every method reads the node given to setDomNode, so that call must come first; until then they
 * hit a null node. A BooleanMetaTypeImpl is bound to the same node on first use and performs the
 * check in validateType.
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

/**
 * 一般音响信息元素
 * 
 */
public class NatureSoundImpl implements NatureSound, IDom4jNodeObject{

    /*
     * 当前对象对应的dom4j DOM树的节点对象
     */
    private Node domNode;

    /**
     * 得到dom4j的节点对象
     */
    public Node getDomNode() {
        return domNode;
    }

    /**
     * 设置节点对应的dom4j的节点对象
     */
    public void setDomNode( Node domNode ) {
        this.domNode = domNode;
    }

    /*
     * 节点的类型
     */
    BooleanMetaTypeImpl booleanMetaType = new BooleanMetaTypeImpl();

    /**
     * 得到类型信息
     */
    public BooleanMetaType getBooleanMetaType() {
        // Binds the shared BooleanMetaTypeImpl to this node only while it has none. The first call
        // to this method or to validateType therefore fixes its node, and a later setDomNode does
        // not rebind it.
        if ( booleanMetaType.getDomNode() == null ) {
            booleanMetaType.setDomNode(getDomNode());
        }
        return booleanMetaType;
    }

	
    /**
     * 通过XPath得到字元素节点
     * 
     * @param nodeXPath
     *            子元素节点的局部XPath,例如"/*[name()='TextMetaInfo'][1]"
     */
    public Object getNodeByXPath( String nodeXPath ) {
        // 组合XPath
        String xpath = "${nodeXPath}";
        // Puts the caller's relative path into the template and hands it to
        // XPathBuilder.buildStepLocalPath, whose result is evaluated against domNode. A null
        // argument becomes the text "null" through String.valueOf.
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);

        // 根据XPath得到相应的节点
        Node aNode = domNode.selectSingleNode(path);
        // No match yields null rather than an exception.
        if ( aNode == null ) {
            return null;
        }

        // 得到节点的类型
        String nodeName = null;
        nodeName = aNode.getName();
        if ( nodeName == null ) {
            return null;
        }

        // 根据节点的类型,创建一个相应的节点对象,设置其dom4j节点属性并返回
        IDom4jNodeObject object = null;
        // The wrapper class is found by element name: an element named MetaInfo, for instance,
        // becomes a new cnml.node.MetaInfoImpl bound to that element.
        try {
            // 反射一个对象
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
                    nodeName).append("Impl").toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(aNode);
            return object;
        } catch ( Exception e ) {
            // Any reflection failure returns null. Causes include no class of that name, no public
            // no-argument constructor, or a class that is not an IDom4jNodeObject.
            return null;
        }

    }

    /**
     * 通过XPath得到字元素节点列表
     * 
     * @param nodeXPath
     *            子元素节点的局部XPath,例如"/*[name()='TextMetaInfo']"
     */
    public List getNodesByXPath( String nodeXPath ) {
        // 组合XPath
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);

        // 根据XPath得到相应的节点列表
        List nodeList = domNode.selectNodes(path);
        if ( nodeList == null ) {
            return null;
        }

        // 根据节点的类型,创建对应对象的列表
        List resultList = new ArrayList();
        // Wrappers are built in the order selectNodes returns the nodes; an empty selection gives
        // an empty list.
        for ( int i = 0; i < nodeList.size(); i++ ) {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject object = null;
            try {
                // 得到节点的类型
                String nodeName = null;
                nodeName = oneNode.getName();
                // If any one node has no name or cannot be wrapped, the whole call returns null
                // and the wrappers already built are dropped.
                if ( nodeName == null ) {
                    return null;
                }
                // 反射一个对象
                Class clazz = Class.forName(new StringBuffer("cnml.node.")
                        .append(nodeName).append("Impl").toString());
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            } catch ( Exception e ) {
                return null;
            }
        }

        return resultList;
    }

    /**
     * 通过xpath得到字符串类型的值
     * 
     * @param nodeXPath
     *            字元素节点相对于当前节点的局部XPath
     */
    public String getValueByXPath( String nodeXPath ) {
        // 组合XPath
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));
        // Value lookups build the expression with buildLocalPath rather than buildStepLocalPath.
        // They return the text of the first match, or null when nothing matches.
        String path = XPathBuilder.buildLocalPath(xpath);

        // 根据XPath得到相应的字元素节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if ( aNode == null ) {
            return null;
        }

        // 得到节点的值
        String value = aNode.getText();
        return value;
    }

    /**
     * 通过xpath得到字符串类型的值列表
     * 
     * @param nodeXPath
     *            字元素节点相对于当前节点的局部XPath
     */
    public List getValuesByXPath( String nodeXPath ) {
        // 组合XPath
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);

        List nodeList = domNode.selectNodes(path);
        if ( nodeList == null ) {
            return null;
        }

        // 得到各节点的值,组成列表
        List values = new ArrayList();
        // Each selected node contributes its text, so the list holds one string per node, in
        // selection order.
        for ( int i = 0; i < nodeList.size(); i++ ) {
            Node oneNode = (Node) nodeList.get(i);
            try {
                String text = null;
                text = oneNode.getText();
                values.add(text);
            } catch ( Exception e ) {
                return null;
            }
        }

        return values;
    }

    /**
     * 得到节点的XPath
     * 
     * @return
     */
    public String getXPath() {
        // getUniquePath gives an absolute path from the document root, with position predicates
        // where siblings share a name, so it points at this node even among repeated elements.
        return this.domNode.getUniquePath();
    }

    /**
     * 根据指定的XPath设置业务数据
     * 
     * @param nodeXPath
     *            字元素节点相对于当前节点的局部XPath
     * @param text
     *            需要设置的业务值
     * @throws CNMLException
     */
    public void setValueByXPath( String nodeXPath, String text )
            throws CNMLException {
        // 组合XPath
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);

        // 根据XPath得到相应的节点
        Node aNode = domNode.selectSingleNode(path);
        // Unlike the getters, a missing target is an error here: both no match and an unnamed node
        // throw NodeNotFoundException.
        if ( aNode == null ) {
            throw new NodeNotFoundException();
        }

        // 得到节点的类型
        String nodeName = null;
        nodeName = aNode.getName();
        if ( nodeName == null ) {
            throw new NodeNotFoundException();
        }
        nodeName = nodeName.trim();

        // 构造CDATA元素
        if ( nodeName.equals("Abstract")
                || nodeName.equals("Comment")
                || nodeName.equals("DataContent")
                || nodeName.equals("LogContent") ) {
            // For Abstract, Comment, DataContent and LogContent, all existing children are
            // replaced by one CDATA section holding the text, so a value such as "a<b" is stored
            // literally. Every other node just gets plain text via setText. The name is trimmed
            // before the comparison.
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null
                    : String.valueOf(text));
            contents.add(contentNode);
            ((Element) aNode).setContent(contents);
        } else {
            // 设置节点的字符串
            aNode.setText(text);
        }

    }

    /**
     * 得到当前元素的XML形式
     */
    public String asXML() {
        // 组合XPath
        String xpath = ".";
        // Evaluates "." through buildLocalPath to reach the node itself and serializes it with its
        // own tags; null if that selection is empty.
        String path = XPathBuilder.buildLocalPath(xpath);

        // 根据XPath得到相应的节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if ( aNode == null ) {
            return null;
        }

        // 只取当前节点,去掉其他节点
        return aNode.asXML();
    }

    /**
     * 得到字元素的内容文本
     */
    public String getText() {
        // 组合XPath
        String xpath = ".";
        // Returns the text of the node itself through the same "." selection as asXML.
        String path = XPathBuilder.buildLocalPath(xpath);

        // 根据XPath得到相应的字元素节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if ( aNode == null ) {
            return null;
        }

        // 得到节点的值
        String value = aNode.getText();
        return value;
    }

    /**
     * 设置字元素的内容文本
     * 
     * @param text
     *            需要设置的业务值
     */
    public void setText( String text ) {
        // 组合XPath
        String xpath = ".";

        // 根据XPath得到相应的字元素节点
        Node aNode = domNode.selectSingleNode(xpath);
        // Selects "." directly, without XPathBuilder, which is the wrapped node itself; the null
        // check only covers an empty selection.
        if ( aNode == null ) {
            return;
        }

        // 设置节点的字符串
        aNode.setText(text == null ? null : String.valueOf(text));
    }

    /**
     * 判断当前节点的类型下是否包含CDATA节点
     * 
     * @return 是否包含CDATA节点
     * @throws CNMLException
     */
    public boolean hasCDATA() throws CNMLException {
        // Requires the wrapped node to be an Element, otherwise the cast fails. Only direct
        // children are checked, so CDATA inside a nested element does not count.
        Element element = (Element) domNode;
        List contents = element.content();
        for ( int i = 0; i < contents.size(); i++ ) {
            Node node = (Node) contents.get(i);
            // 判断是否为CDATA节点
            if ( node.getNodeType() == Node.CDATA_SECTION_NODE ) {
                return true;
            }
        }
        return false;
    }

    /**
     * 取得对应的XML,去掉外层标签
     * 
     * @return
     */
    public String getXML() {
        // 组合XPath
        String xpath = ".";
        // The outer tag is stripped from the serialized string by StringUtil.removeOutsideTag, not
        // from the tree, so the node is left unchanged.
        String path = XPathBuilder.buildLocalPath(xpath);

        // 根据XPath得到相应的节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if ( aNode == null ) {
            return null;
        }

        // 只取当前节点,去掉其他节点
        String xml = aNode.asXML();

        // 去掉最外层标签
        return StringUtil.removeOutsideTag(xml);
    }

    /**
     * 从已有的xml中,先将所有的标签去除,然后得到纯文本
     * 
     * @return
     */
    public String getXMLText() {
        // 组合XPath
        String xpath = ".";
        // Tags are filtered from the serialized text of this node and its descendants; the tree
        // itself is not modified.
        String path = XPathBuilder.buildLocalPath(xpath);

        // 根据XPath得到相应的节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if ( aNode == null ) {
            return null;
        }

        // 只取当前节点,去掉其他节点
        String xml = aNode.asXML();

        // 过滤掉所有的标签
        String text = StringUtil.filterAllTag(xml);

        return text;
    }

    /**
     * 保存CDATA类型的内容文本
     * 
     * @param content
     *            需要设置的业务值
     */
    public void setContentCDATA( String content ) {
        // 创建CDATA节点
        List contents = new ArrayList();
        // setContent replaces every existing child, text and elements alike, with this single
        // CDATA section; the cast requires domNode to be an Element.
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null
                : String.valueOf(content));
        contents.add(contentNode);

        // 放入到当前的节点中
        ((Element) domNode).setContent(contents);
    }

    /**
     * 保存HTML类型的内容文本
     * 
     * @param domXML
     *            需要设置的业务值
     * @throws CNMLException
     */
    public void setContentHTML( String domXML ) throws CNMLException {
        List contents = new ArrayList();

        // 从传入的字符串中创建DOM树
        Document doc = null;
        try {
            // These three features stop the parser from fetching external general entities,
            // external parameter entities and an external DTD while reading the string.
            SAXReader reader = new SAXReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A null argument reaches new StringReader(null), which throws; that, like any parse
            // error, surfaces as CNMLException.
            doc = reader.read(new StringReader(domXML == null ? null : String
                    .valueOf(domXML)));
        } catch ( Exception e ) {
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }

        // 放入到当前的节点中
        Node contentNode = doc.getRootElement();
        // The parsed root element becomes the only child of this element, replacing whatever it
        // held before.
        contents.add(contentNode);
        ((Element) domNode).setContent(contents);

    }

    /**
     * 得到文本元素id属性的业务值
     * 
     * @return
     */
    public String getIdAttr() {
        // 组合XPath
        String xpath = "@id";
        // Reads the id attribute of this node; an absent attribute gives null.
        String path = XPathBuilder.buildLocalPath(xpath);

        // 根据XPath得到相应的属性节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if ( aNode == null ) {
            return null;
        }

        // 得到属性节点的值
        String value = aNode.getText();
        return value;
    }

    /**
     * 为文本元素设置id属性的业务值
     * 
     * @param id
     */
    public void setIdAttr( String id ) {
        // Requires an Element. In dom4j, addAttribute with a null value removes the attribute, so
        // setIdAttr(null) clears id.
        Element element = (Element) domNode;

        // 保存属性节点id的业务值
        element.addAttribute("id", id == null ? null : String.valueOf(id));
    }

    /**
     * 得到文本元素eid属性的业务值
     * 
     * @return
     */
    public String getEidAttr() {
        // 组合XPath
        String xpath = "@eid";
        String path = XPathBuilder.buildLocalPath(xpath);

        // 根据XPath得到相应的属性节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if ( aNode == null ) {
            return null;
        }

        // 得到属性节点的值
        String value = aNode.getText();
        return value;
    }

    /**
     * 为文本元素设置eid属性的业务值
     * 
     * @param eid
     */
    public void setEidAttr( String eid ) {
        // Same rule as setIdAttr: null removes eid, and any other value overwrites it.
        Element element = (Element) domNode;

        // 保存属性节点eid的业务值
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
    }

    /**
     * 用来测试字元素格式,由布尔类型信息进行校验
     */
    public boolean validateType() {
        // Binds the BooleanMetaTypeImpl the same way getBooleanMetaType does, so the check runs
        // against this node even if the getter was never called.
        if ( booleanMetaType.getDomNode() == null ) {
            booleanMetaType.setDomNode(getDomNode());
        }
        return booleanMetaType.validateType();
    }

}
