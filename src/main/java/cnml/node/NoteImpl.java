/*
 * Wraps a single dom4j node so callers can read and edit a Note-like XML element: XPath queries
 * relative to that node, text and attribute access, CDATA or parsed-XML content replacement, and
 * serialization. The query and edit methods all dereference the node stored by setDomNode, so it
 * must be set first. Matches are handed back as new wrapper objects chosen by reflection from the
 * element name, and they share the same live tree. A CustomizedSimpleMetaTypeImpl helper is bound
 * to the same node for type checks.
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

public class NoteImpl implements Note, IDom4jNodeObject{
    /**
     * The node every method reads or edits; it is null until setDomNode is called and is held by
     * reference, so edits go straight into the caller's document tree.
     */
    private Node domNode ;
    public Node getDomNode(){
        return domNode;
    }
    public void setDomNode(Node domNode){
        this.domNode=domNode;
    }
	/**
	 * Created eagerly but bound to a node lazily, in getCustomizedSimpleMetaType or validateType.
	 */
	CustomizedSimpleMetaTypeImpl	customizedSimpleMetaType	=new CustomizedSimpleMetaTypeImpl();
	public cnml.node.CustomizedSimpleMetaType				getCustomizedSimpleMetaType			()
	{
		// Binds only while the helper has no node, so a later setDomNode on this wrapper does not
		// rebind it; if domNode is still null here, the next call tries again.
		if(this.customizedSimpleMetaType.getDomNode()==null)
			this.customizedSimpleMetaType.setDomNode(this.getDomNode());
		return this.customizedSimpleMetaType;
	}

    /**
     *按路径取节点
     */
	public Object getNodeByXPath(String nodeXPath){
		// The argument goes through the placeholder template and XPathBuilder before the query; a
		// null argument becomes the text "null" through String.valueOf.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildStepLocalPath(xpath);

		Node aNode=domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String nodeName = null; 
		nodeName = aNode.getName();
		if (nodeName == null)
			return null;
		IDom4jNodeObject object = null;
		try {
			// The wrapper class comes from the element name, e.g. a match named Note loads
			// cnml.node.NoteImpl; an unknown name, an unusable constructor or a class that is not
			// IDom4jNodeObject all yield null rather than an exception.
			Class clazz = Class.forName(new StringBuffer(
					"cnml.node.").append(nodeName).append(
					"Impl").toString());
			object = (IDom4jNodeObject) clazz
					.newInstance();
			object.setDomNode(aNode);
			return object;
		} catch (Exception e) {
			return null;
		}
	}

    /**
     *按路径取节点列表
     */
	public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildStepLocalPath(xpath);

		// No match gives an empty list, not null.
		List<Node> aNodeList=domNode.selectNodes(localPath);
		if (aNodeList == null)
			return null;
		List resultList = new ArrayList<IDom4jNodeObject>();
		for (int i = 0; i < aNodeList.size(); i++) {
			Node oneNode = aNodeList.get(i);
			String nodeName = null ;
			IDom4jNodeObject object = null ;
			try {
				nodeName = oneNode.getName();
			} catch (Exception e) {
				return null;
			}
			if (nodeName != null) {
				try {
					Class clazz = Class.forName(new StringBuffer(
							"cnml.node.").append(nodeName).append("Impl").toString());
					object = (IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(oneNode);
				} catch (Exception e) {
					return null;
				}
				resultList.add(object);
			} else {
				// A nameless match also makes the whole result null.
				return null;
			}
		}
		return resultList;
	}

    /**
     *按指定路径获取简单属性值
     */
	public String getValueByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		// Value reads build their path with buildLocalPath, whereas the node lookups above use
		// buildStepLocalPath.
		String localPath=XPathBuilder.buildLocalPath(xpath);

		Node aNode =null;		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		// For an attribute match this is the attribute's value.
		String text=aNode.getText();
		return text;
	}

    /**
     *按指定路径获取简单属性值列表
     */
	public List getValuesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildLocalPath(xpath);

		List<Node> aNodeList=domNode.selectNodes(localPath);
		if (aNodeList == null)
			return null;
		List resultList = new ArrayList();
		for (int i = 0; i < aNodeList.size(); i++) {
			Node oneNode = aNodeList.get(i);
			String text = null;;
			try {
				text = oneNode.getText();
			} catch (Exception e) {
				return null;
			}
			resultList.add(text);
		}
		return resultList;
	}

    /**
     *获取当前节点的XPath
     */
    public String getXPath(){
		// dom4j's absolute path from the document root, with positional predicates where siblings
		// share a name.
		String uniquePath = domNode.getUniquePath();
		return uniquePath;
	}

    /**
     *按路径设置节点的简单属性值
     */
    public void setValueByXPath(String nodeXPath, String text)throws CNMLException{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildLocalPath(xpath);

		Node aNode =domNode.selectSingleNode(localPath);
		if (aNode == null)
			throw new NodeNotFoundException();
		String nodeName = null;
		nodeName = aNode.getName().trim();
		if (nodeName == null)
			throw new NodeNotFoundException();
		// These four element names store their value as one CDATA section that replaces all
		// existing children, so markup characters stay verbatim: a Comment match set to a<b
		// becomes <Comment><![CDATA[a<b]]></Comment>. Any other match takes plain text.
		if (nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")) {
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String
					.valueOf(text));
			contents.add(contentNode);
			((Element) aNode).setContent(contents);			
		} else {
			aNode.setText(text);
		}
	}

    /**
     *将当前节点转换成XML字符串
     */
	public String asXML(){
		String xpath = ".";
		String localPath=XPathBuilder.buildLocalPath(xpath);

		Node aNode =null;
		aNode = domNode.selectSingleNode(localPath);
		// If the built path selects nothing, null is returned instead of the XML.
		if (aNode == null)
			return null;
		return aNode.asXML();
	}

    /**
     *获取当前简单属性节点的串值
     */
    public String getText(){
		String xpath = ".";
		String localPath=XPathBuilder.buildLocalPath(xpath);

		Node aNode =null;aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String text=aNode.getText();
		return text;
	}

    /**
     *设置简单属性节点的串值
     */
    public void setText(String text){
		String xpath = ".";
		// Unlike getText, the "." path is used as is, without XPathBuilder.
		Node aNode = domNode.selectSingleNode(xpath);
		if (aNode != null)
			aNode.setText(text == null ? null : String.valueOf(text));
	}

    /**
     *判断是否有CDATA
     */
    public boolean hasCDATA()throws CNMLException{
		// Assumes the wrapped node is an Element; only direct children are checked, so a CDATA
		// section inside a descendant element gives false.
		Element element=(Element)domNode;
		List<Node> contents=element.content();
		for(int i=0;i<contents.size();i++){
			Node node=contents.get(i);
			if (node.getNodeType() == org.dom4j.Node.CDATA_SECTION_NODE)
				return true;
		}
		return false;
	}

    /**
     *将当前节点转换成XML，并去掉最外层标签
     */
    public String getXML(){
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String xml = aNode.asXML();
		return StringUtil.removeOutsideTag(xml);
	}

    /**
     *将当前节点转换成XML，然后过滤掉所有标签，保留原始文本
     */
    public String getXMLText(){
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String xml = aNode.asXML();
		return StringUtil.filterAllTag(xml);
	}

    /**
     *将当前节点的内容替换为一个CDATA节点
     */
    public void setContentCDATA(String content){
		// Replaces every existing child (text, elements, CDATA) with one CDATA section; attributes
		// are not part of content and stay as they are.
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String
				.valueOf(content));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

    /**
     *将当前节点的内容替换为解析所得XML的根节点
     */
    public void setContentHTML(String domXML)throws CNMLException{
		List contents = new ArrayList();
		Document doc = null;
		try {
			SAXReader reader = new SAXReader();
			// External general and parameter entities and external DTD loading are switched off,
			// so parsing does not fetch outside resources.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null argument makes the StringReader constructor throw inside the try, so it
			// surfaces as the same CNMLException as malformed XML.
			doc = reader.read(new StringReader(domXML == null ? null : String
					.valueOf(domXML)));
		} catch (Exception e) {
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed root element becomes the new content; all old children are dropped.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

    /**
     *获取id属性的值
     */
    public String getIdAttr(){
		String xpath = "@id";
		String localPath=XPathBuilder.buildLocalPath(xpath);

		Node aNode =null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String text=aNode.getText();
		return text;
	}

    /**
     *设置id属性的值
     */
    public void setIdAttr(String id){
		// Assumes the wrapped node is an Element; addAttribute sets or replaces the id attribute
		// on it.
		Element element=(Element)domNode;
		element.addAttribute("id",id==null?null: String.valueOf(id));		
	}

    /**
     *获取eid属性的值
     */
    public String getEidAttr(){
		String xpath = "@eid";
		String localPath=XPathBuilder.buildLocalPath(xpath);

		Node aNode =null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String text=aNode.getText();
		return text;
	}

    /**
     *设置eid属性的值
     */
    public void setEidAttr(String eid){
		Element element=(Element)domNode;
		element.addAttribute("eid",eid==null?null: String.valueOf(eid));		
	}

    /**
     *获取name属性的值
     */
    public String getNameAttr(){
		String xpath = "@name";
		String localPath=XPathBuilder.buildLocalPath(xpath);

		Node aNode =null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String text=aNode.getText();
		return text;
	}

    /**
     *设置name属性的值
     */
    public void setNameAttr(String name){
		Element element=(Element)domNode;
		element.addAttribute("name",name==null?null: String.valueOf(name));
	}

    /**
     *校验当前节点的类型是否正确
     */
    public boolean  validateType(){
		// Uses the same lazy binding as getCustomizedSimpleMetaType; the result comes entirely
		// from the helper's own validateType.
		if(this.customizedSimpleMetaType.getDomNode()==null)
			this.customizedSimpleMetaType.setDomNode(this.getDomNode());
		return customizedSimpleMetaType.validateType();
	}


}
