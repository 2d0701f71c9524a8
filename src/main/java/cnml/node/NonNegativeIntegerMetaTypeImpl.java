/*
 * Wraps one dom4j element holding a value and lets callers read or replace its text and its id and
 * eid attributes. It also exposes nodes and values below it by XPath and checks the text in
 * validateType. Every method works on the node given to setDomNode, so that must be called first,
 * and the attribute setters require it to be an Element. Child nodes found by XPath are turned
 * into wrapper objects by reflection on their element names.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * 数据元素
 * 
 */
public class NonNegativeIntegerMetaTypeImpl implements NonNegativeIntegerMetaType, IDom4jNodeObject{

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

    /**
     * 得到文本元素id属性的业务值
     * 
     * @return
     */
    public String getIdAttr() {
        // 组合XPath
        String xpath = "@id";

        // 根据XPath得到相应的属性节点
        Node aNode = null;
        // Selects the id attribute directly with "@id", without XPathBuilder. An absent attribute
        // gives null; an empty one gives the empty string.
        aNode = domNode.selectSingleNode(xpath);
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
        // The cast requires an Element. Passing null removes id, since dom4j's addAttribute drops
        // an attribute whose value is null.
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

        // 根据XPath得到相应的属性节点
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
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
        // Same rule as setIdAttr, applied to eid: null removes it, and anything else replaces the
        // old value.
        Element element = (Element) domNode;

        // 保存属性节点eid的业务值
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
    }

    /**
     * 通过XPath得到字元素节点
     * 
     * @param nodeXPath
     *            字元素节点相对于当前节点的局部XPath,例如"/*[name()='Release'][1]"
     */
    public Object getNodeByXPath( String nodeXPath ) {
        // 组合XPath
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));
        // Node lookups go through buildStepLocalPath before being evaluated against domNode.
        String path = XPathBuilder.buildStepLocalPath(xpath);

        // 根据XPath得到相应的节点
        Node aNode = domNode.selectSingleNode(path);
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
        // For a match named Release this loads and instantiates cnml.node.ReleaseImpl. When no
        // such class exists or it cannot be instantiated and cast, null is returned.
        try {
            // 反射一个对象
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
                    nodeName).append("Impl").toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(aNode);
            return object;
        } catch ( Exception e ) {
            return null;
        }

    }

    /**
     * 通过XPath得到字元素节点列表
     * 
     * @param nodeXPath
     *            字元素节点相对于当前节点的局部XPath,例如"/*[name()='Release']"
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
        for ( int i = 0; i < nodeList.size(); i++ ) {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject object = null;
            try {
                // 得到节点的类型
                String nodeName = null;
                nodeName = oneNode.getName();
                // A single unnamed or unwrappable node discards the list built so far, and the
                // method returns null.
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
     *            字元素节点相对于当前节点的局部XPath,例如"/*[name()='ReleaseDate']"
     */
    public String getValueByXPath( String nodeXPath ) {
        // 组合XPath
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));
        // Value lookups use buildLocalPath and return only the first match's text.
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
     * 得到当前元素的XML形式
     */
    public String asXML() {
        // 组合XPath
        String xpath = ".";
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
        // Returns the text of the wrapped node itself, or null if the "." selection is empty.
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
        // The text setter skips XPathBuilder and selects "." directly, which is the wrapped node.
        if ( aNode == null ) {
            return;
        }

        // 设置节点的字符串
        aNode.setText(text == null ? null : String.valueOf(text));
    }

    /**
     * Only null text gives false. Because regex is the empty string, the first branch is always
     * taken and Pattern.matches never runs, so "42", "-3" and "abc" all give true.
     */
    public boolean validateType() {
    	String text = getText();
    	
    	// getText returns null when the node selection is empty, and that counts as a failed
    	// check.
    	if(text==null){
    		return false;
    	}
    	
    	String regex = "";
    	//正则表达式为空或内容为空就不校验了，返回 类型正确
    	boolean result = true;
    	// An empty pattern or empty text skips matching and counts as valid. Only a non-empty
    	// pattern with non-empty text is matched, and then the whole text must match it.
    	if(regex.equals("")||text.equals("")){
    		result = true;
    	}else{
    		result = Pattern.matches(regex, text);
    	}
    	
		return result;
	}
}
