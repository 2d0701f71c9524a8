/*
 * Wraps one dom4j node as a SingleRecipient: it resolves XPath expressions against that node into
 * typed wrapper objects or text, and it finds, adds and detaches RecipientInfo and ProductId child
 * elements. Every method reads or writes through the domNode field, so setDomNode must be given a
 * node before any other call, and the add and create methods also cast that node to Element.
 * Generic lookups choose a wrapper class by reflection from the matched node's name, while the
 * RecipientInfo and ProductId accessors build RecipientInfoImpl and ProductIdImpl directly. Misses
 * and reflection failures give null; setValueByXPath instead throws NodeNotFoundException when its
 * target is missing.
 */
package cnml.node;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

/**
 * Each instance is a view over one node of a shared document tree, so changes made through it go
 * straight into that tree, and several wrappers may point at the same node.
 */
public class SingleRecipientImpl implements cnml.node.SingleRecipient
		,cnml.apiengine.baseInterface.IDom4jNodeObject {
	
	/**
	 * 成员:表示CNML DOM Tree中的一个节点
	 */
	private org.dom4j.Node domNode = null;
	
	/*
	 * @see cnml.apiengine.baseInterface.IDom4jNodeObject#getDomNode()
	 */
	public org.dom4j.Node getDomNode() {
		return domNode;
	}

	/*
	 * @see cnml.apiengine.baseInterface.IDom4jNodeObject#setDomNode(Node)
	 */
	public void setDomNode(org.dom4j.Node domNode){
		// Stores the reference as given, with no null check; every lookup later dereferences it.
		this.domNode = domNode;
		return;
	}

	/*
	 * @see SingleRecipient#getNodeByXPath(String)
	 */
    public Object getNodeByXPath(String nodeXPath) {
        // 将nodeXPath代入到本节点指定的模板中，包含路径的局部化转换
        final String xpath = "${nodeXPath}";
        // The template holds only the placeholder, so the caller's path is substituted whole;
        // String.valueOf turns a null path into the text "null" rather than passing null on.
        nodeXPath = cnml.apiengine.baseUtil.StringUtil.replace(xpath,
                "${nodeXPath}", String.valueOf(nodeXPath));
        // 生成一个根据路径查找结点的XPath
        final String localPath = cnml.apiengine.baseUtil.XPathBuilder
                .buildStepLocalPath(nodeXPath);

        Node aNode = null;
        // selectSingleNode evaluates the path relative to domNode and yields the first match in
        // document order, or null.
        aNode = this.domNode.selectSingleNode(localPath);
        if (aNode == null) {
            // 未查找到结点
            return null;
        }
        String nodeName = null;
        // 根据结点名称生成对应的IDom4jNodeObject接口实例
        nodeName = aNode.getName();
        // Non-element nodes, such as text, can have no name, and then no wrapper class can be
        // chosen.
        if (nodeName == null) {
            return null;
        }
        cnml.apiengine.baseInterface.IDom4jNodeObject object = null;
        try {
            // The class name is built from the node name, e.g. an element named RecipientInfo
            // loads cnml.node.RecipientInfoImpl; a name with no matching class throws
            // ClassNotFoundException, caught below.
            final Class nodeClass = Class.forName(new StringBuffer("cnml.node.")
                    .append(nodeName).append("Impl").toString());
            // newInstance needs an accessible no-argument constructor, and the cast fails if the
            // loaded class does not implement IDom4jNodeObject; both failures land in the catch.
            object = (cnml.apiengine.baseInterface.IDom4jNodeObject) nodeClass
                    .newInstance();
            object.setDomNode(aNode);
            return object;
        }
        catch (final Exception e) {
            // Any reflection failure collapses into null, which callers cannot tell apart from no
            // match.
            return null;
        }
    }

	/* 
	 * @see SingleRecipient#getNodesByXPath(String)
	 */
    public java.util.List getNodesByXPath(String nodeXPath) {
        // 将nodeXPath代入到本节点指定的模板中，包含路径的局部化转换
        final String xpath = "${nodeXPath}";
        nodeXPath = cnml.apiengine.baseUtil.StringUtil.replace(xpath,
                "${nodeXPath}", String.valueOf(nodeXPath));
        // 生成一个根据路径查找结点的XPath
        final String localPath = cnml.apiengine.baseUtil.XPathBuilder
                .buildStepLocalPath(nodeXPath);

        List aNodeList;
        aNodeList = this.domNode.selectNodes(localPath);
        if (aNodeList == null) {
            // 未查找到结点
            return null;
        }
        // Wrappers are added in the order dom4j returns the matches, which is document order.
        final List resultList = new ArrayList();
        for (int i = 0; i < aNodeList.size(); i++) {
            final Node oneNode = (Node) aNodeList.get(i);
            cnml.apiengine.baseInterface.IDom4jNodeObject object = null;
            // 根据结点名称生成对应的IDom4jNodeObject接口实例
            try {
                String nodeName = null;
                nodeName = oneNode.getName();
                // One nameless match aborts the whole call with null, discarding wrappers already
                // built for earlier matches.
                if (nodeName == null) {
                    return null;
                }
                final Class nodeClass = Class
                        .forName(new StringBuffer("cnml.node.")
                                .append(nodeName).append("Impl").toString());
                object = (cnml.apiengine.baseInterface.IDom4jNodeObject) nodeClass
                        .newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            }
            catch (final Exception e) {
                // Likewise, one failed instantiation discards the entire list rather than skipping
                // that node.
                return null;
            }
        }
        return resultList;
    }

	/* 
	 * @see SingleRecipient#getValueByXPath(String)
	 */
    public String getValueByXPath(String nodeXPath) {
        // 将nodeXPath代入到本节点指定的模板中，包含路径的局部化转换
        final String xpath = "${nodeXPath}";
        // The value methods build their path with buildLocalPath, whereas the node-returning
        // methods above use buildStepLocalPath.
        nodeXPath = cnml.apiengine.baseUtil.StringUtil.replace(xpath,
                "${nodeXPath}", String.valueOf(nodeXPath));
        // 生成一个根据路径查找结点的XPath
        final String localPath = cnml.apiengine.baseUtil.XPathBuilder
                .buildLocalPath(nodeXPath);

        Node aNode = null;
        aNode = this.domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        String text = null;
        // For an element, dom4j getText returns the text of its direct text and CDATA children,
        // not the text of nested elements.
        text = aNode.getText();
        return text;
    }

	/* 
	 * @see SingleRecipient#getValuesByXPath(String)
	 */
    public java.util.List getValuesByXPath(String nodeXPath) {
        // 将nodeXPath代入到本节点指定的模板中，包含路径的局部化转换
        final String xpath = "${nodeXPath}";
        nodeXPath = cnml.apiengine.baseUtil.StringUtil.replace(xpath,
                "${nodeXPath}", String.valueOf(nodeXPath));
        // 生成一个根据路径查找结点的XPath
        final String localPath = cnml.apiengine.baseUtil.XPathBuilder
                .buildLocalPath(nodeXPath);

        List aNodeList;
        aNodeList = this.domNode.selectNodes(localPath);
        if (aNodeList == null) {
            // 未查找到结点
            return null;
        }
        final List resultList = new ArrayList();
        for (int i = 0; i < aNodeList.size(); i++) {
            final Node oneNode = (Node) aNodeList.get(i);
            try {
                String value = null;
                // Elements without text contribute empty strings, so the result has one entry per
                // match.
                value = oneNode.getText();
                resultList.add(value);
            }
            catch (final Exception e) {
                return null;
            }
        }
        return resultList;
    }

	/* 
	 * @see SingleRecipient#getXPath()
	 */
	public String getXPath() {
		// dom4j builds an absolute path from the document root, adding positions where siblings
		// share a name, e.g. /A/B[2].
		return this.domNode.getUniquePath();
	}

	/* 
	 * @see SingleRecipient#setValueByXPath(String, String)
	 */
    public void setValueByXPath(String nodeXPath, String text)
            throws cnml.apiengine.baseException.CNMLException {
        // 将nodeXPath代入到本节点指定的模板中，包含路径的局部化转换
        final String xpath = "${nodeXPath}";
        nodeXPath = cnml.apiengine.baseUtil.StringUtil.replace(xpath,
                "${nodeXPath}", String.valueOf(nodeXPath));
        // 生成一个根据路径查找结点的XPath
        final String localPath = cnml.apiengine.baseUtil.XPathBuilder
                .buildLocalPath(nodeXPath);

        // The target must already exist; no element is created for a missing path.
        final Node aNode = this.domNode.selectSingleNode(localPath);
        if (aNode == null) {
            // 未查找到结点
            throw new cnml.apiengine.baseException.NodeNotFoundException();
        }
        String nodeName = null;
        // 根据结点名称判断是否是在CData段中放置数据
        nodeName = aNode.getName().trim();
        if (nodeName == null) {
            throw new cnml.apiengine.baseException.NodeNotFoundException();
        }
        // For these four element names the text goes into a single CDATA section that replaces all
        // existing content of the element, e.g. setting Comment to "a<b" stores <![CDATA[a<b]]>
        // instead of escaped text.
        if (nodeName.equals("Abstract") || nodeName.equals("Comment")
                || nodeName.equals("DataContent") || nodeName.equals("LogContent")) {
            final List contents = new ArrayList();
            org.dom4j.CDATA contentNode = null;
            // A null text is passed through as null rather than turned into "null".
            contentNode = DocumentHelper.createCDATA(null == text ? null
                    : String.valueOf(text));
            contents.add(contentNode);
            ((Element) aNode).setContent(contents);
            return;
        }
        // Every other node gets plain text through setText, which dom4j escapes when the tree is
        // serialised.
        aNode.setText(text);
    }

	/* 
	 * @see SingleRecipient#asXML()
	 */
	public String asXML(){
		// 生成一个根据路径查找结点的XPath,指向自己
		String xpath = ".";
		// The path built from "." is resolved against the wrapped node and whatever it selects is
		// serialised with its subtree; no match yields null.
		String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if(aNode == null){
			//未查找到结点
			return null;
		}
		return aNode.asXML();
	}

	/* 
	 * @see SingleRecipient#getRecipientInfo(int)
	 */
    public cnml.node.RecipientInfo getRecipientInfo(final int index) {
        // The index is zero-based: XPath positions start at 1, so index 0 becomes
        // *[name()='RecipientInfo'][0+1], the first such child; a negative or too-large index
        // matches nothing and returns null.
        String xpath = "*[name()='RecipientInfo'][${index}+1]";

        cnml.apiengine.baseInterface.IDom4jNodeObject nodeObject = null;
        Node aNode = null;
        nodeObject = null;
        xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${index}",
                String.valueOf(index));
        // The path is used as written, without XPathBuilder, so only direct children whose
        // qualified name is exactly RecipientInfo match.
        aNode = this.domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }
        nodeObject = new cnml.node.RecipientInfoImpl();
        nodeObject.setDomNode(aNode);
        return (cnml.node.RecipientInfo) nodeObject;
    }

	/* 
	 * @see SingleRecipient#getRecipientInfoList()
	 */
    public java.util.List getRecipientInfoList() {
        final String xpath = "*[name()='RecipientInfo']";

        cnml.apiengine.baseInterface.IDom4jNodeObject nodeObject = null;
        List nodeList = null;
        // The list is empty when there are no such children, and then an empty result list is
        // returned.
        nodeList = this.domNode.selectNodes(xpath);
        final List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            final Node oneNode = (Node) nodeList.get(i);
            nodeObject = new cnml.node.RecipientInfoImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }
        return resultList;
    }

	/* 
	 * @see SingleRecipient#addRecipientInfo()
	 */
    public cnml.node.RecipientInfo addRecipientInfo() {
        cnml.apiengine.baseInterface.IDom4jNodeObject nodeObject = null;
        Element element = null;
        Element child = null;
        nodeObject = null;
        // The wrapped node must be an Element, otherwise the cast throws ClassCastException.
        element = (Element) this.domNode;
        // addElement appends after all existing children, so the new RecipientInfo takes the
        // highest index seen by getRecipientInfo.
        child = element.addElement("RecipientInfo");
        nodeObject = new cnml.node.RecipientInfoImpl();
        nodeObject.setDomNode(child);
        return (cnml.node.RecipientInfo) nodeObject;
    }

	/* 
	 * @see SingleRecipient#removeRecipientInfo(int)
	 */
    public void removeRecipientInfo(final int index) {
        final String xpath = "*[name()='RecipientInfo'][${index}+1]";

        Node aNode = null;
        aNode = null;
        // Removes only the child at the zero-based index; later RecipientInfo siblings then shift
        // down by one position.
        aNode = this.domNode.selectSingleNode(cnml.apiengine.baseUtil.StringUtil
                .replace(xpath, "${index}", String.valueOf(index)));
        if (aNode != null) {
            // An index that matches nothing leaves the tree unchanged.
            aNode.detach();
        }
    }

	/* 
	 * @see SingleRecipient#removeAllRecipientInfo()
	 */
    public void removeAllRecipientInfo() {
        final String xpath = "*[name()='RecipientInfo']";

        List tempList = null;
        // selectNodes returns its own list, so detaching nodes while looping over it does not skip
        // any of them.
        tempList = this.domNode.selectNodes(xpath);
        for (int i = 0; i < tempList.size(); i++) {
            final Node aNode = (Node) tempList.get(i);
            aNode.detach();
        }
    }

	/* 
	 * @see SingleRecipient#getProductId()
	 */
    public cnml.node.ProductId getProductId() {
        final String xpath = "*[name()='ProductId']";

        cnml.apiengine.baseInterface.IDom4jNodeObject nodeObject = null;
        Node aNode = null;
        nodeObject = null;
        // With several ProductId children, only the first in document order is wrapped.
        aNode = this.domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }
        nodeObject = new cnml.node.ProductIdImpl();
        nodeObject.setDomNode(aNode);
        return (cnml.node.ProductId) nodeObject;
    }

    /**
     * 创建ProductId元素,不设置ProductId元素的id属性--IdAttr。
     * 
     * @return ProductId 新增的ProductId元素所对应的接口
     */
    public cnml.node.ProductId createProductId() {
        cnml.apiengine.baseInterface.IDom4jNodeObject nodeObject = null;
        Element element = null;
        Element child = null;
        nodeObject = null;
        element = (Element) this.domNode;
        // No check for an existing ProductId is made, so repeated calls append further ones, and
        // getProductId and removeProductId only ever reach the first.
        child = element.addElement("ProductId");
        nodeObject = new cnml.node.ProductIdImpl();
        nodeObject.setDomNode(child);
        return (cnml.node.ProductId) nodeObject;
    }

	/* 
	 * @see SingleRecipient#addProductIdOfTopicUseMetaType()
	 */
    public cnml.node.ProductId addProductIdOfTopicUseMetaType() {
        cnml.apiengine.baseInterface.IDom4jNodeObject nodeObject = null;
        Element element = null;
        Element child = null;
        nodeObject = null;
        element = (Element) this.domNode;
        child = element.addElement("ProductId");
        // The xsi:type attribute is the only difference from createProductId; the element is
        // appended in the same way.
        child.addAttribute("xsi:type", "TopicUseMetaType");
        nodeObject = new cnml.node.ProductIdImpl();
        nodeObject.setDomNode(child);
        return (cnml.node.ProductId) nodeObject;
    }

	/* 
	 * @see SingleRecipient#removeProductId()
	 */
    public void removeProductId() {
        final String xpath = "*[name()='ProductId']";

        Node aNode = null;
        aNode = null;
        aNode = this.domNode.selectSingleNode(xpath);
        if (aNode != null) {
            // Only the first ProductId child is detached; any others stay in place.
            aNode.detach();
        }
    }
}
