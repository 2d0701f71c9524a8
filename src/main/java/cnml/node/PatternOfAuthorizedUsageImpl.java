/*
 * Wraps one dom4j node held in domNode and reads or edits its text, content and attributes, or
 * finds nodes relative to it by XPath. Most methods dereference domNode, so setDomNode must be
 * called first, and several methods cast it to Element. Node lookups turn each matched element
 * into a wrapper by loading a class in cnml.node named after the element plus "Impl". The two
 * lazily bound helper views share this node. getType reads xsi:type to report which of them
 * applies.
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

/*
 * XML type: PatternOfAuthorizedUsage
 * Pattern of authorized usage of the concept (type, function, quality, or agency relationship).
 * Node element: PatternOfAuthorizedUsage
 */
public class PatternOfAuthorizedUsageImpl implements PatternOfAuthorizedUsage , IDom4jNodeObject{
	/**
	 * property domNode
	 */
	private Node domNode;
	/**
	 * get property domNode
	 */
	public Node getDomNode() {
		return domNode;
	}
	/**
	 * set property domNode
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}
	
	/**
	 * 应用类型 LocalStringMetaTypeImpl 对应  cnml.node.LocalStringMetaType 属性
	 */
	LocalStringMetaTypeImpl localStringMetaType  = new LocalStringMetaTypeImpl();
	
	/**
	 * 获取javaType对应的接口对象，首次调用时绑定当前节点，之后返回同一实例
	 * @return cnml.node.LocalStringMetaType
	 */
	public LocalStringMetaType getLocalStringMetaType() {
		// The helper is bound only while it has no node. A later setDomNode on this wrapper does
		// not rebind it, so it keeps the node from the first call.
		if(localStringMetaType.getDomNode()==null){
			localStringMetaType.setDomNode(getDomNode());
		}
		return localStringMetaType;
	}
	/**
	 * 应用类型 LocalStringTypeImpl 对应  cnml.node.LocalStringType 属性
	 */
	LocalStringTypeImpl localStringType  = new LocalStringTypeImpl();
	
	/**
	 * 获取javaType对应的接口对象，首次调用时绑定当前节点，之后返回同一实例
	 * @return cnml.node.LocalStringType
	 */
	public LocalStringType getLocalStringType() {
		// Same one-time binding as the meta-type view: once bound, this helper keeps its first
		// node.
		if(localStringType.getDomNode()==null){
			localStringType.setDomNode(getDomNode());
		}
		return localStringType;
	}
	
	/**
	 * 获取该节点下 ${nodeXPath} 所对应的子节点（未实现java对象对应）
	 * 
	 * 
	 * @param nodeXPath
	 *            要搜索的相对路径
	 */
	public Object getNodeByXPath(String nodeXPath) {
		// The placeholder template just yields nodeXPath itself. String.valueOf turns a null
		// argument into the literal text "null", which is then searched like any other path.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		} else {
			String nodeName = null;
			nodeName = aNode.getName();
		    if(nodeName==null){
		    	return null;
		    }		
			IDom4jNodeObject object = null;
			try {
				// An element named "Name" loads cnml.node.NameImpl. The class needs a public
				// no-argument constructor and must implement IDom4jNodeObject. Any failure (no
				// such class, failed cast or failed construction) ends in null.
				Class cls = Class.forName("cnml.node." +nodeName +"Impl");
				object = (IDom4jNodeObject)cls.newInstance();
				object.setDomNode(aNode);
				return object;
			} catch (Exception e) {
				return null;
			}
		}

	}

	/**
	 * 获取该节点下 ${nodeXPath} 所对应的子节点（未实现java对象对应）
	 * 
	 * 
	 * @param nodeXPath
	 *            要搜索的相对路径
	 * @return Object数组
	 */
	public List  getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// dom4j selectNodes returns an empty list when nothing matches, so the usual result for no
		// match is an empty list, not null.
		List nodes = domNode.selectNodes(path);
		if (nodes == null) {
			return null;
		} else {
			List result = new ArrayList();
			for (int i = 0; i < nodes.size(); i++) {
				Node oneNode = (Node) nodes.get(i);
				IDom4jNodeObject object = null;
				try {
					String nodeName = null;
					nodeName = oneNode.getName();
					// One unnamed node, such as a text node, makes the whole call return null and
					// discards the wrappers already built.
					if(nodeName==null){
						return null;
					}
					Class cls = Class.forName("cnml.node." +nodeName +"Impl");
					object = (IDom4jNodeObject)cls.newInstance();
					object.setDomNode(oneNode);
					result.add(object);
				} catch (Exception e) {
					// Likewise, a single element without a loadable wrapper class discards the
					// whole result.
					return null;
				}
			}
			return result;
		}

	}

	/**
	 * 获取该节点下 ${nodeXPath} 所对应的子节点值（未实现java对象对应）
	 * 
	 * 
	 * @param nodeXPath
	 *            要搜索的相对路径
	 */
	public String 	getValueByXPath(String nodeXPath) {
		
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// Value lookups build the path with buildLocalPath, while node lookups above use
		// buildStepLocalPath.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		String value = aNode.getText();
		return value;
	}
	/**
	 * 获取该节点下 ${nodeXPath} 所对应的子节点值（未实现java对象对应）
	 * 
	 * 
	 * @param nodeXPath
	 *            要搜索的相对路径
	 * @return String数组
	 */
	public List  getValuesByXPath(String nodeXPath) {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		// Results keep the order dom4j returns, and each entry is that node's own getText string.
		List nodes = domNode.selectNodes(path);
		if (nodes == null){
			return null;
		}else{
			List result = new ArrayList();
			for (int i = 0; i < nodes.size(); i++) {
			    Node oneNode = (Node) nodes.get(i);
			    
				try {
					String text = null;
					text = oneNode.getText();
	                result.add(text); 

				} catch (Exception e) {
					return null;
				}
			}
		
		   return result;
		}

	}

	/**
	 * 获取一个能满足返回当前节点的XPath值，如 /cnml/memberGroup/member[1]/name
	 * 
	 * @return XPath String
	 */
	public String 	getXPath() {
		// dom4j builds an absolute path and adds positional indexes where siblings share a name,
		// as in /cnml/memberGroup/member[1]/name.
		return domNode.getUniquePath();
	}
	/**
	 * 设置XPath对应的节点值
	 * 
	 * @param nodeXPath：路径
	 * @param text：要替换的文本
	 * @exception CNMLException：不被允许的操作
	 */
	public void setValueByXPath(String nodeXPath, String text)throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			// Unlike the getters, which return null, a missing target here raises
			// NodeNotFoundException.
			throw new NodeNotFoundException();
		}
		String nodeName = null;
		nodeName = aNode.getName();
		if(nodeName==null){
			throw new NodeNotFoundException();
		}
		nodeName = nodeName.trim();
		// For these four element names, all existing children are replaced by one CDATA section
		// holding text. Every other node just gets setText, so markup characters in text are
		// escaped rather than kept raw.
		if(nodeName.equals("Abstract") ||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")){
			List contents = new ArrayList();
			CDATA cdata = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
			contents.add(cdata);
			Element element = (Element)aNode;
		    element.setContent(contents);
		}else{
		    aNode.setText(text);
		}

	}
	
	/**
	 * 获取该节点的XML内容
	 * 
	 */
	public String asXML() {
	  
	    // "." selects domNode itself, so the output includes its own start and end tags.
	    String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		return aNode.asXML();
	}
	
	/**
	 * 获得节点的文本内容
	 * 
	 * @return 文本
	 */
	public String getText(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		String text = aNode.getText();
		return text;
	}
	
	
	
	/**
	 * 设置节点的文本内容
	 * 
	 * @param text 该节点的文本内容
	 */
	public void setText(String text){
		String xpath = ".";
		// No-op when nothing is selected. A null text reaches setText unchanged.
		Node aNode = domNode.selectSingleNode(xpath);
		if (aNode==null){
			return;
		}
		aNode.setText(text==null?null:String.valueOf(text));
	}
	
	/**
	 * 判断节点是否存在CDATA标签
	 * 
	 * @return 是否存在CDATA
	 * @exception CNMLException 如果校验时出现系统错误
	 */
	public boolean hasCDATA() throws CNMLException{
		// Only direct children are checked. A CDATA section nested inside a child element does not
		// count, and an element with no content returns false.
		Element element = (Element)domNode;
		List contents = element.content();
		for(int i=0;i<contents.size();i++){
			Node node = (Node)contents.get(i);
			if(node.getNodeType()==Node.CDATA_SECTION_NODE){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 获得不包含外围标签名的该节点的内部XML字符串
	 * 
	 * @return XML字符串
	 */
	public String getXML(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		// The whole element, outer tag included, is serialized first; removeOutsideTag then works
		// on that string.
		String xml = aNode.asXML();
		return StringUtil.removeOutsideTag(xml);
	}
	
	/**
	 * 获得XML内容，去除所有标签仅保留内容
	 * 
	 * @return XML字符串
	 */
	public String getXMLText(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		// filterAllTag gets the full serialized element, so attribute and tag text are part of its
		// input.
		String xml = aNode.asXML();
		return StringUtil.filterAllTag(xml);
	}
	
	/**
	 * 设置节点的CDATA内容
	 * 
	 * @param content 节点的CDATA内容
	 */
	public void setContentCDATA(String content){
		// setContent replaces every existing child (text, elements, CDATA) with this single
		// section. Attributes are kept.
		List contents = new ArrayList();
		CDATA cdata = DocumentHelper.createCDATA(content==null?null:String.valueOf(content));
		contents.add(cdata);
		Element element = (Element)domNode;
		element.setContent(contents);
	}
	
	/**
	 * 设置基于CNA标准的HTML内容节点（该节点应添加CDATA包装）
	 * 
	 * @param domXML 该节点的内容
	 * @exception CNMLException 如果domXML不是合法的XML字符串
	 */
	public void setContentHTML(String domXML) throws CNMLException{
		List contents = new ArrayList();
		Document doc = null;
		try{
			// 解析时不加载外部实体与外部DTD
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null domXML makes the StringReader constructor throw. That error, and any parse or
			// feature error, is rethrown below as the same invalid-XML CNMLException.
			doc = reader.read(new StringReader(domXML==null?null:String.valueOf(domXML)));
		}catch(Exception e){
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed root element becomes content, and it replaces all existing children.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		Element element = (Element)domNode;
		element.setContent(contents);
	}
	
	/**
	 * 获取属性lang
	 *
	 * @return String
	 */
	public String getLangAttr() {
		// Matches on the qualified name, so the attribute is found only when it is written with
		// the literal prefix "xml".
		String xpath = "@*[name()='xml:lang']";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
			aNode =  domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		String value = aNode.getText();
		return value;
	}
	/**
	 * 设置属性lang
	 *
	 */
	public void setLangAttr(String lang) {
		// The lookup uses "@xml:lang" directly, without the path builder. An existing attribute
		// has its text rewritten; otherwise a new "xml:lang" attribute is added.
		Node aNode = domNode.selectSingleNode("@xml:lang");
		if(aNode == null){

		   Element element = (Element)domNode;
		   element.addAttribute("xml:lang",lang==null?null:String.valueOf(lang));
		}else{
			aNode.setText(lang==null?null:String.valueOf(lang));
		}
	}
	
	/**
	 * 获取属性id
	 *
	 * @return String
	 */
	public String getIdAttr() {
		String xpath = "@id";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
			aNode =  domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		String text = aNode.getText();
		return text;
	}
	/**
	 * 设置属性id
	 *
	 */
	public void setIdAttr(String id) {
	   Element element = (Element)domNode;
	   // In dom4j, addAttribute with a null value removes the attribute, so setIdAttr(null)
	   // deletes id.
	   element.addAttribute("id",id==null?null:String.valueOf(id));
	}
	/**
	 * 获取属性eid
	 *
	 * @return String
	 */
	public String getEidAttr() {
		String xpath = "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
			aNode =  domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		String text = aNode.getText();
		return text;
	}
	/**
	 * 设置属性eid
	 *
	 */
	public void setEidAttr(String eid) {
	   Element element = (Element)domNode;
	   // As with id, passing null removes the eid attribute.
	   element.addAttribute("eid",eid==null?null:String.valueOf(eid));
	}
	
	/**
	 * 校验属性xsi:type是否与它的元素节点名称对应
	 * 
	 * @return 是否有效
	 */
	public boolean validateType(){
		// Validation always goes through the meta-type view bound to this node, whatever getType
		// reports.
		if(localStringMetaType.getDomNode()==null){
			localStringMetaType.setDomNode(getDomNode());
		}
		return localStringMetaType.validateType();
	}
	
	/**
	 * 获取属性type
	 * 
	 * @return int (0-LocalStringMetaType,1-LocalStringType,-1 未知类型)
	 */
	public int getType() {
		// Matches the attribute by the literal prefix "xsi". The comparison ignores case, so
		// "localstringtype" gives 1. A prefixed value such as "x:LocalStringType", or a missing
		// attribute, gives -1.
		String xpath = "@*[name()='xsi:type']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath); 
		if(aNode == null){
			return -1;
		}
		String value = aNode.getText();
		if(value.equalsIgnoreCase("LocalStringMetaType")){
			return LOCALSTRINGMETATYPE;
		}
		if(value.equalsIgnoreCase("LocalStringType")){
			return LOCALSTRINGTYPE;
		}
		return -1;
	} 
	
	
	


}
