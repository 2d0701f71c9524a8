/*
 * Wraps one dom4j node and reaches into it with relative XPath queries. Lookups turn matches
 * either into their text or into new wrapper objects, with each wrapper's class chosen by
 * reflection from the element name. Setters write plain text, CDATA, parsed XML or the xml:lang
 * attribute straight into the node. Most methods dereference the delegate, so setDomNode must run
 * before them. A LocalStringTypeImpl is bound lazily to the same node and answers validateType,
 * and writes land in the shared document, so other wrappers over the same nodes see them at once.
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
 * Description Implement
 */

public class DescriptionImpl implements Description,IDom4jNodeObject {

	//代理节点
	private Node delegateNode;
	public Node getDomNode() {
		return delegateNode;
	}
	/**
	 * Must be called with the target node before any other method; once localStringType has been
	 * bound, a later call here does not rebind it.
	 */
	public void setDomNode(Node node){
		delegateNode = node;
	}

	
	/**
	 * Bound to this wrapper's node on first use by getLocalStringType or validateType, and only if
	 * it has no node yet, so both views then share one DOM node.
	 */
	LocalStringTypeImpl localStringType = new LocalStringTypeImpl();
	//自节点<LocalStringType>
	public LocalStringType getLocalStringType(){	
		
		if(localStringType.getDomNode()==null){//将当前的节点设置进去
			localStringType.setDomNode(this.getDomNode());	
		}
		return localStringType;
	}
	
	//按照XPath找到一个节点
	public Object getNodeByXPath(String nodeXPath){

		// The template holds only the placeholder, which replace fills with the argument's string
		// form; String.valueOf turns a null argument into the text null.
		String xpath = "${nodeXPath}";
		
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));	
		     
		String path = XPathBuilder.buildStepLocalPath(xpath);
        // The path is evaluated relative to the delegate, and only the first match in document
        // order is used.
        Node node = this.delegateNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String nodeName = null;
		nodeName = node.getName();
		if(nodeName==null){
			return null;
		}

		
		IDom4jNodeObject object = null;
		try{
		    // The wrapper class is named from the element, e.g. a matched Titles element yields
		    // cnml.node.TitlesImpl; it needs an accessible no-argument constructor and must
		    // implement IDom4jNodeObject.
		    Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
		    object = (IDom4jNodeObject)clazz.newInstance();
		    object.setDomNode(node);
		    return object;
		}catch(Exception ex){
			// A missing class, a failed construction or a class that is not an IDom4jNodeObject
			// all end here, so null means either no match or no usable wrapper.
			return null;
		}

	
	}
	
	//按照XPath找到一组节点
	public List getNodesByXPath(String nodeXPath){
		
		String xpath = "${nodeXPath}";	

		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));	

		String path = XPathBuilder.buildStepLocalPath(xpath);
		
		// Matches are wrapped in document order by the same naming rule as getNodeByXPath; no
		// match gives an empty list.
		List nodeList = this.delegateNode.selectNodes(path);
		if(nodeList==null){
			return null;
		}
		List resultList = new ArrayList();
		for (int index = 0; index < nodeList.size(); index++) {
			Node oneNode = (Node) nodeList.get(index);
			
			IDom4jNodeObject object = null;
		
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null) {
					return null;
				}

				Class clazz = Class.forName("cnml.node."
						+ nodeName + "Impl");
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
		    }catch(Exception ex){
		    	// One node that cannot be wrapped discards the whole result: the method returns
		    	// null, not the wrappers built so far.
		    	return null;
		    }		
		}
		return resultList;
	}

	//按照XPath取得一个节点值,需要XPath指向最后一个节点
	public String getValueByXPath(String nodeXPath){
		
		String xpath = "${nodeXPath}";
		
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
				
		// Value lookups go through buildLocalPath, not the step variant used for node lookups;
		// only the first match's text is returned.
		String path = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
	        node = this.delegateNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		
		String text = node.getText();   
		return text;
	}


	//按照XPath取得一组节点值
	public List getValuesByXPath(String nodeXPath){
		
		String xpath = "${nodeXPath}";
		
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		
        List nodeList = this.delegateNode.selectNodes(path);
		if(nodeList==null){
			return null;
		}
        List resultList = new ArrayList( );
		for(int index=0;index< nodeList.size() ;index++)
	    {
			Node oneNode = (Node)nodeList.get(index);
		       try
		       {
		    	   String text = null;
		    	   text = oneNode.getText();
		           resultList.add(text);
		       }
		       catch(Exception ex)
		       {
		           // Any failure while reading a node's text returns null instead of a partial
		           // list.
		           return null;
		       }
		}
		return resultList;
	}
	
	//取得当前节点的xpath
	public String getXPath(){
		// The unique path runs from the document root, so it names this node however it was
		// reached.
		return this.delegateNode.getUniquePath();
	}



	//按照Xpath设置一个节点值,如果目的节点不存在则抛出异常
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
		
		String xpath = "${nodeXPath}";
		
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));		
		
		String path = XPathBuilder.buildLocalPath(xpath);
		
		// Unlike the getters, a missing target is an error here rather than a null result.
		Node node = delegateNode.selectSingleNode(path);
		if(node==null){
			throw new NodeNotFoundException();
		}
		String nodeName = null;
		
	    nodeName = node.getName().trim();
	    if(nodeName==null){
	        throw new NodeNotFoundException();
	    }
	    // For these four names the text becomes one CDATA section that replaces all existing
	    // content, child elements included; e.g. a<b under Abstract is stored as a CDATA section
	    // holding a<b.
	    if(nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")){
	    	List contents = new ArrayList();
	        CDATA contentNode = DocumentHelper.createCDATA(text==null ? null : String.valueOf(text));
	        contents.add(contentNode);
	    	((Element)node).setContent(contents);
	    }else{
	       // Any other node gets plain text through dom4j setText.
	       node.setText(text);
	    }
	}
	


	//获得当前节点的XML内容
	public String asXML(){
		// The '.' step goes through buildLocalPath and is evaluated on the delegate; the result is
		// the match serialized with its own tags, or null if nothing matched.
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		
        Node node = null;
	        node = this.delegateNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		
		return node.asXML();
	}

	//获得当前节点的文本
	public String getText(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		
        Node node = null;
	        node = this.delegateNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		
		String text = node.getText();
		return text;
	}



	//设置自身内容
	public void setText(String text){
		    String xpath = ".";
		    
		    // Here '.' reaches selectSingleNode without XPathBuilder; if nothing is selected the
		    // call does nothing.
		    Node node = delegateNode.selectSingleNode(xpath);
		    if(node!=null){
				node.setText(text==null ? null : String.valueOf(text));
			}
	}




	//当前节点的内容里是否有CDATA
	public boolean hasCDATA() throws CNMLException{

		// The cast requires the delegate to be an Element, and only direct content is scanned, so
		// CDATA inside a child element yields false.
		Element element = (Element)this.delegateNode;
		List contents = element.content();
		for(int i=0;i<contents.size();i++){
			Node child = (Node)contents.get(i);
			if(child.getNodeType()== Node.CDATA_SECTION_NODE){
				return true;
			}	
		}
		return false;

	}
    //取得XML字符串
	public String getXML(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		
        Node node = null;
	        node = this.delegateNode.selectSingleNode(path);
		if(node==null){
			return null;
		}	
		String xml = node.asXML();
		return StringUtil.removeOutsideTag(xml);	
	}
    //取得忽略所有标签的文本
	public String getXMLText(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		
	        Node node = null;
		        node = this.delegateNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String xml = node.asXML();
		return StringUtil.filterAllTag(xml);	
	}
	
	/**
	 * Unlike setValueByXPath, this wraps the content in CDATA for any element name, replacing
	 * every existing child.
	 */
	public void setContentCDATA(String content){
		List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(content==null ? null : String.valueOf(content));
        contents.add(contentNode);
		((Element)delegateNode).setContent(contents);
	}
	
	public void setContentHTML(String domXML) throws CNMLException{
		List contents = new ArrayList();
		Document doc = null;
		try{
			//不解析外部实体
			SAXReader reader = new SAXReader();
			// External general and parameter entities and external DTD loading are switched off
			// before parsing; a rejected feature also throws inside this try.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null argument reaches new StringReader(null), which throws NullPointerException;
			// that, like malformed XML, is rethrown as CNMLException.
			doc = reader.read(new StringReader(domXML==null? null : String.valueOf(domXML)));
		}catch(Exception ex){
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
        // Only the parsed root element is kept, and it becomes the delegate's sole content,
        // replacing whatever was there.
        Node contentNode = (Node)doc.getRootElement();
        contents.add(contentNode);
		((Element)delegateNode).setContent(contents);				
	}
	
	//XPath取得语言类型
	public String getLangAttr(){
		// The predicate matches the attribute's qualified name, xml:lang, on the delegate itself.
		String xpath = "@*[name()='xml:lang']";
		String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.delegateNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text = node.getText();
		return text;
	}
	
	//根据语种类型设置该自节点的语种
	public void setLangAttr(String lang){
        // An existing xml:lang attribute is updated in place; otherwise one is added to the
        // delegate, which must then be an Element.
        Node node = this.delegateNode.selectSingleNode("@xml:lang");
        if(node==null){
           ((Element)this.delegateNode).addAttribute("xml:lang",lang==null ? null : String.valueOf(lang));
        }else{
           node.setText(lang==null ? null : String.valueOf(lang));
        }
	}
	
	
	/**
	 * Binds localStringType to this node first if needed, so validation works even when
	 * getLocalStringType was never called.
	 */
	public boolean validateType(){
		
		if(localStringType.getDomNode()==null){//将当前的节点设置进去
			localStringType.setDomNode(this.getDomNode());	
		}
		return localStringType.validateType();
	}
}
