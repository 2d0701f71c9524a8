/*
 * Wraps one dom4j element and gives XPath-based access to it and its surroundings, reads and
 * writes its id and eid attributes, and checks its value's type. All methods except the accessors
 * act on the domNode field, so setDomNode has to be called first. Node lookups create a
 * cnml.node.<name>Impl object for each matched element through reflection and attach the node;
 * value lookups return text. Writers set text, insert a single CDATA section, or insert the root
 * of parsed XML. Type checking is handed to a StringMetaTypeImpl that shares this object's node.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.List;

import org.dom4j.DocumentHelper;
import org.dom4j.Node;

/**
 * The IDom4jNodeObject side lets reflective lookups elsewhere build this class with no arguments
 * and then attach a node. The private domNode field is null until that happens.
 */
public  class TimesOfAuthorizedUsageImpl implements TimesOfAuthorizedUsage,IDom4jNodeObject{
	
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

  /** 对应节点stringMetaType的引用对象*/
	StringMetaTypeImpl stringMetaType  = new StringMetaTypeImpl();

	/**
	 *  获取节点stringMetaType的引用对象
	 *  @return stringMetaType节点的引用对象
	 */    
	public StringMetaType getStringMetaType(){
	    // The helper is bound only while its own node is null. The first call here or in
	    // validateType after setDomNode ties it to the current domNode. Calls made before
	    // setDomNode leave it unbound. A later setDomNode on this object does not move a helper
	    // that is already bound.
	    if(stringMetaType.getDomNode()==null)
	    {
	        stringMetaType.setDomNode(getDomNode());
	    }   
	    return stringMetaType;                                        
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
	    String xpath = "${nodeXPath}";
	    // The template is only the placeholder, so the resulting path is the caller's text. A null
	    // argument becomes the literal "null" through String.valueOf.
	    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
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
	    		// The element name picks the class: a match named Titles resolves to
	    		// cnml.node.TitlesImpl. Any failure to find, construct or cast that class is
	    		// caught and turned into a null result.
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
	    // A single node that cannot be wrapped makes the entire call return null rather than a
	    // partial list. No matches gives an empty list.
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
	    // Returns null only when nothing matches; otherwise it returns the node's own text.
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
	    // Texts are collected in match order. An exception from any getText call discards the
	    // collected texts and returns null.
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
	    // Absolute from the document root, so it can serve as a stable address for this node.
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
	        // A path that matches nothing is treated as an error, unlike in the readers.
	        throw new cnml.apiengine.baseException.NodeNotFoundException();
	    } 
	    String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) {
			throw new cnml.apiengine.baseException.NodeNotFoundException(); 
		}
		// After trimming, the names Abstract, Comment, DataContent and LogContent get their value
		// wrapped in one CDATA section that replaces all children. This is so that markup
		// characters in the value stay literal. Other nodes get plain text.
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
	    String xpath = ".";
	    String localPath = XPathBuilder.buildLocalPath(xpath);
	    org.dom4j.Node aNode = null;
	    // The node found by the built "." path is serialised with its tags; null if no node is
	    // found.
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
		// "." is applied directly, without buildLocalPath, and so refers to domNode itself.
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
		// The cast requires an Element, and the scan covers direct children only.
		org.dom4j.Element element = (org.dom4j.Element)domNode;
		List contents = element.content();
		for(int i = 0; i<contents.size(); i++){
			org.dom4j.Node content = (org.dom4j.Node)contents.get(i);
			// 4 is dom4j's CDATA_SECTION_NODE type, so the loop stops at the first CDATA child.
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
		// removeOutsideTag receives the full serialisation, including the outer tag pair of this
		// node.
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
		// filterAllTag receives the same full serialisation that getXML uses.
		return StringUtil.filterAllTag(xml);
	}	
	
	/**
	 * 设置当前节点所对应的数据模型DOM的值，不受其他约束
	 * @return
	 */
	public void setContentCDATA(String content)
	{
	    java.util.List contents = new java.util.ArrayList();
	    // Whatever the element held before is replaced by this one CDATA node.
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
	       // A null argument fails in the StringReader constructor inside the try. Callers
	       // therefore see the same "not legal XML" CNMLException as for malformed input.
	       doc = reader.read(new java.io.StringReader(domXML == null ? null : String.valueOf(domXML)));
	    } catch(Exception e){
	       throw new cnml.apiengine.baseException.CNMLException("输入的字符串不是一个合法的XML");
	    }
        // Only the root element is kept; comments or processing instructions outside it in the
        // input are dropped.
        org.dom4j.Node contentNode = doc.getRootElement();		
        contents.add(contentNode);
        ((org.dom4j.Element)domNode).setContent(contents);
	}	


	/**
	 * 获取属性字段id
	 * @return
	 */
	public String getIdAttr()
	{
	    String xpath = "@id";
	    String localPath = XPathBuilder.buildLocalPath(xpath);
	    org.dom4j.Node aNode = null;
	    // "@id" selects the attribute on domNode itself, and its text is the attribute value; null
	    // when the attribute is absent.
	    aNode = domNode.selectSingleNode(localPath);
	    if(aNode == null){
	        return null;
	    }
	    String text = aNode.getText();
	    return text;
	}
	
	/**
	 * 设置属性字段id
	 * @param id
	 */
	public void setIdAttr(String id)
	{
	    org.dom4j.Element element = (org.dom4j.Element)domNode;
	    // The cast requires an Element. In dom4j, adding an attribute with a null value removes
	    // it, so setIdAttr(null) deletes id.
	    element.addAttribute("id", id == null ? null : String.valueOf(id));
	}

	/**
	 * 获取属性字段eid
	 * @return
	 */
	public String getEidAttr()
	{
	    String xpath = "@eid";
	    String localPath = XPathBuilder.buildLocalPath(xpath);
	    org.dom4j.Node aNode = null;
	    // Reads the eid attribute the same way as getIdAttr; null when it is absent.
	    aNode = domNode.selectSingleNode(localPath);
	    if(aNode == null){
	        return null;
	    }
	    String text = aNode.getText();
	    return text;
	}
	
	/**
	 * 设置属性字段eid
	 * @param eid
	 */
	public void setEidAttr(String eid)
	{
	    org.dom4j.Element element = (org.dom4j.Element)domNode;
	    // Like setIdAttr, this overwrites an existing eid, and a null value removes it.
	    element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}

	
		
	/**
	 * 按stringMetaType类型校验当前节点的值
	 * @return
	 */
	public boolean validateType(){    
	    // Binds the helper under the same rule as getStringMetaType, then returns whatever
	    // StringMetaTypeImpl.validateType decides for this node's value.
	    if(stringMetaType.getDomNode()==null)
	    {
	        stringMetaType.setDomNode(getDomNode());
	    } 
	    return stringMetaType.validateType();
	} 

 }
