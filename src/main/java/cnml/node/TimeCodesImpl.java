/*
 * Wraps one dom4j node and reads or writes the XML around it through XPath expressions taken
 * relative to that node. Every method except the two accessors works on the domNode field, so
 * setDomNode must run before anything else. The node lookups build a wrapper object for each
 * matched element through reflection and attach the node at once, while the value lookups return
 * plain text. The writers either set text, replace the element's children with one CDATA section,
 * or replace them with the root element of a parsed XML string.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.List;

import org.dom4j.DocumentHelper;
import org.dom4j.Node;

/**
 * Implementing IDom4jNodeObject lets the reflective lookups create an instance with no arguments
 * and then hand it its node through setDomNode. The private domNode field stays null until then,
 * and every other method dereferences it.
 */
public  class TimeCodesImpl implements TimeCodes,IDom4jNodeObject{
	
	/** 当前类对应的domNode对象 */
	private Node domNode;
	
	/**
	 * 获取当前类对应的domNode对象
	 * @return
	 */
	public Node getDomNode() {
		return domNode;
	}

	/**
	 * 设置当前类对应的domNode对象
	 * @param domNode
	 * @return 无
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * 通过自定义的Xpath获取模型中的单个节点
	 * @param nodeXPath
	 *        要获取的节点相对于当前节点的XPath路径
	 * @return
	 *        如果获取到某一模型类节点的方法，该节点返回该模型类的对象，
	 *        否则返回null
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
	    // The template holds nothing but the placeholder, so after replacement the path is the
	    // caller's own text. String.valueOf turns a null argument into the literal "null" instead
	    // of failing here.
	    String xpath = "${nodeXPath}";
	    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
	    // Node lookups pass the path through buildStepLocalPath, whereas the value readers and
	    // writers use buildLocalPath.
	    String localPath = XPathBuilder.buildStepLocalPath(xpath);
	    org.dom4j.Node aNode = domNode.selectSingleNode(localPath);
	    if(aNode == null){
	        return null;
	    }
	    String nodeName = null;
		nodeName = aNode.getName();
		if(nodeName == null){
			return null;	
		}
		IDom4jNodeObject object = null;
		try {
	    		// The class is chosen from the element name: a match named HeadLine loads
	    		// cnml.node.HeadLineImpl. A missing class, one without a public no-argument
	    		// constructor, or one that is not an IDom4jNodeObject ends in the catch, and the
	    		// method returns null.
	    		Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
	    		object = (IDom4jNodeObject)(clazz.newInstance());
	    		object.setDomNode(aNode);
	    		return object;
		} catch (Exception e) {
			return null;
		}  
	}	
		
	/**
	 * 通过自定义的Xpath获取模型中的多个节点
	 * @param nodeXPath
	 *        要获取的节点相对于当前节点的XPath路径
	 * @return
	 *        如果获取到的节点均为模型类节点，返回这些模型类对象的列表，
	 *        否则返回null
	 */
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
	    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
	    java.util.List nodeList = domNode.selectNodes(localPath);
	    if(nodeList == null){
	        return null;
	    }
	    java.util.List resultList = new java.util.ArrayList();
	    // An empty match gives an empty list. If any single node has no usable class, the whole
	    // call returns null, and the wrappers already built for earlier matches are discarded.
	    for(int i = 0; i < nodeList.size(); i++){
	    		Node oneNode = (Node)nodeList.get(i);
		    IDom4jNodeObject object = null;
		    try {
				String nodeName = null;
				nodeName = oneNode.getName();
		    		if(nodeName == null){
					return null;	
				}
		    		Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
		    		object = (IDom4jNodeObject)(clazz.newInstance());
		    		object.setDomNode(oneNode);
				resultList.add(object);  
	    		} catch (Exception e) {
				return null;
			}
	    }
	    return resultList;
	}	
		
	/**
	 * 通过自定义的Xpath获取模型中的单个节点的值
	 * @param nodeXPath
	 *        要获取的节点相对于当前节点的XPath路径
	 * @return
	 *        该节点的文本值，未找到节点时返回null
	 */
	public String getValueByXPath(String nodeXPath)
	{
	    String xpath = "${nodeXPath}";
	    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
	    String localPath = XPathBuilder.buildLocalPath(xpath);
	    org.dom4j.Node aNode = null;
	    aNode = domNode.selectSingleNode(localPath);
	    if(aNode == null){
	        return null;
	    }
	    // A missing node gives null. An existing node with no text gives whatever dom4j's getText
	    // returns, so callers must tell these two cases apart.
	    String text = aNode.getText();
	    return text;
	}	
	
	/**
	 * 通过自定义的Xpath获取模型中的多个节点的值
	 * @param nodeXPath
	 *        要获取的节点相对于当前节点的XPath路径
	 * @return
	 *        各节点文本值的列表
	 */
	public List getValuesByXPath(String nodeXPath)
	{
	    String xpath = "${nodeXPath}";
	    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
	    String localPath = XPathBuilder.buildLocalPath(xpath);
 	    java.util.List nodeList = domNode.selectNodes(localPath);
	    if(nodeList == null){
	        return null;
	    }
	    java.util.List resultList = new java.util.ArrayList();
	    for(int i = 0; i < nodeList.size(); i++){
	    		Node oneNode = (Node)nodeList.get(i);
			try {
				String text = null;
				text = oneNode.getText();
				resultList.add(text);  
 	    		} catch (Exception e) {
 	    			return null;
			}
	    }
	    return resultList;
	}
	
	/**
	 * 获取当前节点的XPath路径
	 * @return
	 */
	public String getXPath()
	{
	    // getUniquePath gives an absolute path from the document root, unlike the relative paths
	    // the other methods accept.
	    return domNode.getUniquePath();
	}
	
	/**
	 * 设置当前节点相对XPath的值
	 * @param nodeXPath
	 *        要设定值的节点相对于当前节点的XPath路径
	 * @param text
	 *        要设定的值
	 * @return
	 */
	public void setValueByXPath(String nodeXPath, String text) throws cnml.apiengine.baseException.CNMLException
	{
	    String xpath = "${nodeXPath}";
	    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
	    String localPath = XPathBuilder.buildLocalPath(xpath);
 	    Node aNode = domNode.selectSingleNode(localPath);
	    if(aNode == null){
	        // Unlike the readers, a missing target is an error here and is reported as
	        // NodeNotFoundException.
	        throw new cnml.apiengine.baseException.NodeNotFoundException();
	    } 
	    String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) {
			throw new cnml.apiengine.baseException.NodeNotFoundException(); 
		}
		// The name is trimmed before comparison. The four listed element names receive the value
		// as a single CDATA section that replaces all their children. Any other node just has its
		// text set.
		nodeName = nodeName.trim();
		if(!nodeName.equals("Abstract") && !nodeName.equals("Comment") && !nodeName.equals("DataContent")
				&& !nodeName.equals("LogContent")){
			aNode.setText(text);
		}
		else{
			java.util.List contents = new java.util.ArrayList();
	    	org.dom4j.CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));		
    		contents.add(contentNode);
      	    ((org.dom4j.Element)aNode).setContent(contents);		
		
		}
	}	
		
	/**
	 * 获取当前节点的XML文本
	 * @return
	 */
	public String asXML()
	{
	    // "." goes through buildLocalPath and is selected again from domNode. The method
	    // serialises the node found that way, including its own tags.
	    String xpath = ".";
	    String localPath = XPathBuilder.buildLocalPath(xpath);
	    org.dom4j.Node aNode = null;
	    aNode = domNode.selectSingleNode(localPath);
	    if(aNode == null){
	        return null;
	    }
	    return aNode.asXML();
	}	
		
	/**
	 * 获取当前节点的自身值
	 * @return
	 */
	public String getText()
	{
		String xpath = ".";
	    String localPath = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if(aNode == null){
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	/**
	 * 设置当前节点的自身值
	 * @param text
	 *        要设置的当前节点的文本
	 */
	public void setText(String text)
	{
		String xpath = ".";
		// Here "." is used without buildLocalPath, so it selects domNode itself.
		org.dom4j.Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.setText(text == null ? null : String.valueOf(text));
		}
		return;
	}	

	/**
	 * 判断当前节点的子节点中是否存在CDATA字段
	 * @return
	 */	
	public boolean hasCDATA() throws cnml.apiengine.baseException.CNMLException
	{
		// The cast requires domNode to be an Element, and only its direct children are scanned.
		org.dom4j.Element element = (org.dom4j.Element)domNode;
		List contents = element.content();
		for(int i = 0; i<contents.size(); i++){
			org.dom4j.Node content = (org.dom4j.Node)contents.get(i);
			// 4 is dom4j's Node.CDATA_SECTION_NODE, so the first CDATA child returns true. CDATA
			// nested deeper in child elements does not count.
			if(content.getNodeType() == (short)4){
				return true;   
			}   
		}   
		return false;	
	}	
	
	/**
	 * 获取以XML格式表现的当前节点的子节点
	 * @return
	 */	
	public String getXML()
	{
 	    String xpath = ".";
	    String localPath = XPathBuilder.buildLocalPath(xpath);
	    org.dom4j.Node aNode = null;
	    aNode = domNode.selectSingleNode(localPath);
	    if(aNode == null){
	        return null;
	    }  
	    String xml = aNode.asXML();
		// The full serialisation, including this node's own tags, is handed to removeOutsideTag.
		return StringUtil.removeOutsideTag(xml);
	}	

	/**
	 * 获取不含标签的当前节点的文本
	 * @return
	 */	
	public String getXMLText()
	{
	    String xpath = ".";
	    String localPath = XPathBuilder.buildLocalPath(xpath);
	    Node aNode = null;
	    aNode = domNode.selectSingleNode(localPath);
	    if(aNode == null){
	        return null;
	    }  
	    String xml = aNode.asXML();
		// As in getXML, the input includes the node's own tags; here it goes to filterAllTag
		// instead.
		return StringUtil.filterAllTag(xml);
	}	
	
	/**
	 * 设置当前节点所对应的数据模型DOM的值，不受其他约束
	 * @return
	 */
	public void setContentCDATA(String content)
	{
	    java.util.List contents = new java.util.ArrayList();
	    // The list holds one CDATA node, so setContent drops every existing child, text and
	    // elements alike.
	    org.dom4j.CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));		
        contents.add(contentNode);
        ((org.dom4j.Element)domNode).setContent(contents);
	}

	/**
	 * 设置当前节点所对应的数据模型DOM的值，该值必须为按照数据模型要求的HTML格式值，否则抛出异常
	 * @return
	 */
	public void setContentHTML(String domXML) throws cnml.apiengine.baseException.CNMLException
	{
	    java.util.List contents = new java.util.ArrayList();
	    org.dom4j.Document doc = null;
	    try{
	       org.dom4j.io.SAXReader reader = new org.dom4j.io.SAXReader();
	       // 禁止加载外部实体和外部DTD
	       reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
	       reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	       reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	       // A null argument makes the StringReader constructor throw inside the try. It is
	       // therefore reported as the same CNMLException as malformed XML.
	       doc = reader.read(new java.io.StringReader(domXML == null ? null : String.valueOf(domXML)));
	    } catch(Exception e){
	       throw new cnml.apiengine.baseException.CNMLException("输入的字符串不是一个合法的XML");
	    }
        // Only the parsed root element becomes the new content; everything the element held before
        // is removed.
        org.dom4j.Node contentNode = doc.getRootElement();		
        contents.add(contentNode);
        ((org.dom4j.Element)domNode).setContent(contents);
	}	

 }
