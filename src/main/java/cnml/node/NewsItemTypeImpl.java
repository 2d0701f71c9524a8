/*
 * Wraps a news item element in a dom4j tree and gives typed access to its MetaInfo, Operations,
 * Contents and Relations children, alongside generic XPath lookups. getMetaInfo, getOperations,
 * getContents and getRelations each select the first child of that name and bind a new wrapper to
 * it. The add methods append a fresh child and return its wrapper, and the remove methods detach
 * the first matching child. All of them work on the node given to setDomNode, which must be an
 * Element for the add methods.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * 新闻内容的数据结构
 * 
 */
public class NewsItemTypeImpl extends EntityItemTypeImpl implements NewsItemType, IDom4jNodeObject{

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
     * 通过XPath得到字元素节点
     * 
     * @param nodeXPath
     *            子元素节点的局部XPath,例如"/*[name()='TextMetaInfo'][1]"
     */
    public Object getNodeByXPath( String nodeXPath ) {
        // 组合XPath
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));
        // The path is built by buildStepLocalPath and the match is wrapped by reflection: an
        // element named Contents becomes a cnml.node.ContentsImpl. Any reflection failure gives
        // null.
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
        // One node that cannot be wrapped makes the whole result null rather than a shorter list.
        for ( int i = 0; i < nodeList.size(); i++ ) {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject object = null;
            try {
                // 得到节点的类型
                String nodeName = null;
                nodeName = oneNode.getName();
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
        // Returns the text of the first match only, or null when nothing matches.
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
        // Selecting "." returns the wrapped node itself, which is then serialized with its own
        // tags.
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
	 * XPath:*[name()='MetaInfo']
	 * 
	 * @return
	 */
	public MetaInfo getMetaInfo(){
		// 组合XPath
		String xpath = "*[name()='MetaInfo']";
		// 根据XPath得到相应的元素节点
		Node aNode = null;
		// The predicate compares name(), the qualified name, so only an unprefixed MetaInfo child
		// matches. With several such children, the first one is used.
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		// A new wrapper is made on every call, so two calls give distinct objects over the same
		// element.
		IDom4jNodeObject nodeObject = new MetaInfoImpl();
		nodeObject.setDomNode(aNode);
		return (MetaInfo) nodeObject;
	}
	
	/**
	 * XPath:*[name()='MetaInfo']
	 * 
	 * @return
	 */
	public MetaInfo addMetaInfo(){
		Element element = (Element) domNode;
		// Always appends, even when a MetaInfo child already exists. After two calls there are two
		// children, and getMetaInfo keeps returning the first.
		Element child = element.addElement("MetaInfo");
		IDom4jNodeObject nodeObject = new MetaInfoImpl();
		nodeObject.setDomNode(child);
		return (MetaInfo) nodeObject;
	}
	/**
	 * XPath:*[name()='Operations']
	 * 
	 * @return
	 */
	public Operations getOperations(){
		// 组合XPath
		String xpath = "*[name()='Operations']";
		// 根据XPath得到相应的元素节点
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new OperationsImpl();
		nodeObject.setDomNode(aNode);
		return (Operations) nodeObject;
	}
	
	/**
	 * 删除Operations子元素
	 * 
	 * @throws CNMLException
	 */
	public void removeOperations() throws CNMLException{
		// 找到元素节点
		String xpath = "*[name()='Operations']";
		// Only the first Operations child is detached; a missing one is not an error, and any
		// further ones stay in place.
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null) {
		    node.detach();
		}
	}
	
	/**
	 * XPath:*[name()='Operations']
	 * 
	 * @return
	 */
	public Operations addOperations(){
		Element element = (Element) domNode;
		// Appends a new Operations element after all existing children, so repeated calls add
		// duplicates.
		Element child = element.addElement("Operations");
		IDom4jNodeObject nodeObject = new OperationsImpl();
		nodeObject.setDomNode(child);
		return (Operations) nodeObject;
	}
	/**
	 * XPath:*[name()='Contents']
	 * 
	 * @return
	 */
	public Contents getContents(){
		// 组合XPath
		String xpath = "*[name()='Contents']";
		// 根据XPath得到相应的元素节点
		Node aNode = null;
		// Returns null rather than creating the child when no Contents element exists; use
		// addContents to create one.
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new ContentsImpl();
		nodeObject.setDomNode(aNode);
		return (Contents) nodeObject;
	}
	
	/**
	 * 删除Contents子元素
	 * 
	 * @throws CNMLException
	 */
	public void removeContents() throws CNMLException{
		// 找到元素节点
		String xpath = "*[name()='Contents']";
		// Detaching removes the first Contents element, with everything below it, from this tree.
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null) {
		    node.detach();
		}
	}
	
	/**
	 * XPath:*[name()='Contents']
	 * 
	 * @return
	 */
	public Contents addContents(){
		Element element = (Element) domNode;
		// Like the other add methods, this never checks for an existing Contents child.
		Element child = element.addElement("Contents");
		IDom4jNodeObject nodeObject = new ContentsImpl();
		nodeObject.setDomNode(child);
		return (Contents) nodeObject;
	}
	/**
	 * XPath:*[name()='Relations']
	 * 
	 * @return
	 */
	public Relations getRelations(){
		// 组合XPath
		String xpath = "*[name()='Relations']";
		// 根据XPath得到相应的元素节点
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new RelationsImpl();
		nodeObject.setDomNode(aNode);
		return (Relations) nodeObject;
	}
	
	/**
	 * 删除Relations子元素
	 * 
	 * @throws CNMLException
	 */
	public void removeRelations() throws CNMLException{
		// 找到元素节点
		String xpath = "*[name()='Relations']";
		// Same as removeOperations: at most one Relations child is removed per call.
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null) {
		    node.detach();
		}
	}
	
	/**
	 * XPath:*[name()='Relations']
	 * 
	 * @return
	 */
	public Relations addRelations(){
		Element element = (Element) domNode;
		// The cast requires domNode to be an Element; the new Relations child goes to the end of
		// its content.
		Element child = element.addElement("Relations");
		IDom4jNodeObject nodeObject = new RelationsImpl();
		nodeObject.setDomNode(child);
		return (Relations) nodeObject;
	}
}
