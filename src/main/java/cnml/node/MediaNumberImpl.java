/*
 * Wraps one dom4j node held in domNode and reads or writes the XML under it through relative XPath
 * expressions, attributes, text, CDATA and parsed markup. Each XPath lookup fills a "${nodeXPath}"
 * template, passes the result through XPathBuilder, and then selects from domNode. getNodeByXPath
 * and getNodesByXPath turn matched nodes into objects by loading the class "cnml.node." plus the
 * node name plus "Impl" by reflection. setDomNode must be called before other methods, because
 * nearly all of them dereference domNode. The shared stringMetaType is bound to this node on first
 * use and then handles validateType.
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

public class MediaNumberImpl  implements MediaNumber,IDom4jNodeObject{
	
	/**
	 * Null until setDomNode is called, and most of the casts below assume it is an Element.
	 */
	private Node domNode;
	/**
	 * 获取代表当前节点的XML节点对象.
	 */
	public org.dom4j.Node getDomNode() {
		return domNode;
	}
	/**
	 * 设置代表当前节点的XML节点对象.
	 */
	public void setDomNode(org.dom4j.Node node) {
		this.domNode=node;
	}
	/**
	 * Bound lazily, so it keeps the first node it received even if setDomNode later points this
	 * object at another node.
	 */
	StringMetaTypeImpl stringMetaType=new StringMetaTypeImpl();
	/**
	 * 取得字符串元数据类型对象
	 */
	public cnml.node.StringMetaType getStringMetaType(){

		// The node is bound only while stringMetaType has none, so repeated calls reuse the first
		// binding.
		if(stringMetaType.getDomNode()==null){
			stringMetaType.setDomNode(getDomNode());
		}
		return stringMetaType; 
	}
	
	/**
	 * 通过相对XPath查找节点，将节点转换为拓扑地图中表示媒体数据的类型对象, 
	 * @param nodeXPath 节点的相对XPath表达式
	 * @return  返回表示媒体数据类型的对象或者是一个空对象
	 */ 
	public Object getNodeByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		
		// String.valueOf turns a null argument into the literal text "null" rather than failing,
		// so a null XPath becomes a search for "null".
		xpath=StringUtil.replace(xpath,"${nodeXPath}", String.valueOf(nodeXPath));
		
		
		//通用XPath的整理
		String path=XPathBuilder.buildStepLocalPath(xpath);
		
		//结果获取
		Node aNode=null;		
		// If nothing matches, the result is null, not an exception.
		aNode=domNode.selectSingleNode(path);
		if(aNode==null){			
			return  null;
		}
				
		
		//构造对象以及数据填充		
		String nodeName=null;		
		nodeName=aNode.getName();
		
		if(nodeName==null){
			return  null;	
		}
		
		//根据节点的类型来构造相应的节点对象			
		String newNodeClassName=new StringBuffer(	
				"cnml.node."	
		)
		.append(
				nodeName	
		)
		.append(	
				"Impl"
		)
		.toString()
		;		
		IDom4jNodeObject  object=null;		
		try{			
			
			// For a matched element named "Name" the class "cnml.node.NameImpl" is loaded. A node
			// type such as text has no name and is already rejected above.
			Class clazz=Class.forName(			
					newNodeClassName	
			);			
			// This needs a public no-arg constructor and a class implementing IDom4jNodeObject. A
			// missing class, a failed instantiation or a failed cast all reach the catch and give
			// null.
			object=(IDom4jNodeObject)clazz.newInstance();	
						
			
			object.setDomNode(aNode);			
			return object;			
		}catch(Exception e){			 			
			return  null;			
		}
		
	}
	
	/**
	 * 通过相对XPath查找节点列表，将列表上的节点转换为拓扑地图中表示媒体数据的类型对象, 
	 * @param nodeXPath 节点的相对XPath表达式
	 * @return  返回表示媒体数据类型的对象
	 */ 
	public List  getNodesByXPath(String nodeXPath){
		
		String xpath= "${nodeXPath}";
		
		xpath=StringUtil.replace(xpath,"${nodeXPath}", String.valueOf(nodeXPath));
		
		
		//通用XPath的整理
		String path=XPathBuilder.buildStepLocalPath(xpath);
		
		//结果获取
		List aNodeList=null;		
		// selectNodes returns every match in document order, and the result list keeps that order.
		aNodeList=domNode.selectNodes(path);
		if(aNodeList==null){			
			return  null;
		}
				
		
		//构造对象以及数据填充
		List resultList=new ArrayList();
		for(int i=0;i<aNodeList.size();i++){
			Node oneNode=(Node)aNodeList.get(i);
			//根据节点的类型来构造相应的节点对象
			IDom4jNodeObject  object=null;		
			try{
				String nodeName=null;		
				nodeName=oneNode.getName();
				
				if(nodeName==null){
					// One unnamed match makes the whole call return null, and the objects already
					// built are discarded.
					return  null;	
				}
				
				String newNodeClassName=new StringBuffer(	
						"cnml.node."	
				)
				.append(
						nodeName	
				)
				.append(	
						"Impl"
				)
				.toString()
				;
								
				Class clazz=Class.forName(			
						newNodeClassName	
				);			
				object=(IDom4jNodeObject)clazz.newInstance();	
							
				
				object.setDomNode(oneNode);			
				resultList.add(object);
			}catch(Exception e){
				
				// Any single failing class lookup also abandons the whole list instead of skipping
				// that node.
				return  null;
			}
		}	

		return resultList;
	}
	
	/**
	 * 通过相对XPath查找节点，将节点的值转换为拓扑地图中表示媒体数据的类型对象 
	 * @param nodeXPath 节点的相对XPath表达式
	 * @return  返回表示媒体数据类型的对象或者是一个空对象
	 */ 
	public String getValueByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		
		xpath=StringUtil.replace(xpath,"${nodeXPath}", String.valueOf(nodeXPath));
		
		
		//通用XPath的整理
		String path=XPathBuilder.buildLocalPath(xpath);
		
		//结果获取
		Node aNode=null;
		aNode=domNode.selectSingleNode(path);
		if(aNode==null){			
			return  null;
		}
		
		// For an element, getText returns only its own direct text, CDATA included, and not the
		// text of its children.
		String text=aNode.getText();
		return text;
	}
	
	
	
	/**
	 * 通过相对XPath查找节点列表，将列表上的节点的值转换为拓扑地图中表示媒体数据的类型对象 
	 * @param nodeXPath 节点的相对XPath表达式
	 * @return  返回表示媒体数据类型的对象列表
	 */ 
	public List getValuesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		
		xpath=StringUtil.replace(xpath,"${nodeXPath}", String.valueOf(nodeXPath));
		
		
		//通用XPath的整理
		String path=XPathBuilder.buildLocalPath(xpath);
		
		//结果获取
		List aNodeList=null;		
		aNodeList=domNode.selectNodes(path);
		if(aNodeList==null){			
			return  null;
		}
				
		
		//收集各节点的文本值
		List resultList=new ArrayList();
		for(int i=0;i<aNodeList.size();i++){
			Node oneNode=(Node)aNodeList.get(i);
			try{
				String text=null;		
				text=oneNode.getText();

				resultList.add(text);
			}catch(Exception e){
				
				return  null;
			}
		}	

		return resultList;
		
	}	
	
	
	/**
	 * 取得节点的XPath表达式
	 */
	public String getXPath(){
		// dom4j's unique path is absolute from the document root and carries positional indexes
		// where siblings share a name.
		return domNode.getUniquePath();

	}
	
	/**
	 * 通过相对XPath, 将文本内容设置到对应的元素节点上 
	 * @param nodeXPath 节点的相对XPath表达式
	 * @param text 要设置的值
	 * @exception CNMLException 找不到对应节点时抛出
	 */
	public void setValueByXPath(String nodeXPath,String text)throws CNMLException{
		String xpath="${nodeXPath}";
		
		xpath=StringUtil.replace(xpath,"${nodeXPath}", String.valueOf(nodeXPath));
		
		
		//通用XPath的整理
		String path=XPathBuilder.buildLocalPath(xpath);
		
		//结果获取
		Node aNode=null;			
		aNode=domNode.selectSingleNode(path);
		if(aNode==null){			
			// Unlike the getters, a missing target is reported by throwing, not by returning null.
			throw new NodeNotFoundException();	
		}
					
		
		String nodeName=null;
		nodeName=aNode.getName().trim();
		if(nodeName==null){
			throw new NodeNotFoundException();
		}

		// For these four element names, all existing content is replaced by one CDATA section, so
		// markup characters in text are kept literally. Any other node receives plain text through
		// setText.
		if(nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")){

			List contents=new ArrayList(); 
			CDATA contentNode=DocumentHelper.createCDATA(			
					text==null? null: String.valueOf(text)				
			);
			contents.add(contentNode);
			((Element)aNode).setContent(contents);

		}else{
			aNode.setText(text);
		}
		
		 
	}


	
	/**
	 * 获取整个节点的XML
	 */
	public String asXML(){
		// The path "." selects domNode itself, so this serializes the wrapped node.
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;	
		aNode=domNode.selectSingleNode(path);
		if(aNode==null){			
			return  null;	
		}		
		return aNode.asXML();
	}

	
	/**
	 * 提供对文本内容的存取
	 */
	public String getText(){
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;	
		aNode=domNode.selectSingleNode(path);
		if(aNode==null){			
			return  null;	
		}		
		String text=aNode.getText();
		return text;	
	}

	/**
	 * 提供对文本内容的存取
	 */
	public void setText(String text){
		String xpath=".";
		Node aNode=null;
		// The raw "." is selected here without passing through XPathBuilder, unlike the other "."
		// lookups.
		aNode=domNode.selectSingleNode(xpath);
		if(aNode==null){
			return;
		}
		aNode.setText(
				text==null? null: String.valueOf(text)		
		);

	}
	
	/**
	 * 判断节点的直接子内容中是否包含CDATA节点 
	 * @exception CNMLException
	 * @return 如果包含CDATA节点, 返回true, 否则返回false
	 */
	public boolean hasCDATA()throws CNMLException{
		//获取当前Element下的所有子内容
		Element element=(Element)domNode;
		// Only direct children are checked, so a CDATA section inside a nested element does not
		// count.
		List contents=element.content();
		for(int i=0;i<contents.size();i++){
			Node node=(Node)contents.get(i);
			if(node.getNodeType()==Node.CDATA_SECTION_NODE){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 获取节点的XML输出
	 */
	public String getXML(){
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;	
		aNode=domNode.selectSingleNode(path);
		if(aNode==null){			
			return  null;	
		}
				
		String xml=aNode.asXML();
		// The serialized XML is passed to StringUtil.removeOutsideTag, and the result is whatever
		// that utility returns.
		return StringUtil.removeOutsideTag(xml);
	}

	/**
	 * 提供对XMLText值的存取.
	 */
	public String getXMLText(){
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;	
		aNode=domNode.selectSingleNode(path);
		if(aNode==null){			
			return  null;	
		}
				
		String xml=aNode.asXML();
		return StringUtil.filterAllTag(xml);

	}

	/**
	 * 设置CDATA内容 
	 * @param content 要设置的内容 
	 */
	public void setContentCDATA(String content){

		List contents=new ArrayList(); 
		CDATA contentNode=DocumentHelper.createCDATA(			
				content==null? null: String.valueOf(content)				
		);
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}

	/**
	 * 设置节点下的HTML内容, 这个方法先将字符串解析为XML, 然后将生成的根元素设置为子元素 
	 * @param domXML 字符串形式的HTML数据
	 */
	public void setContentHTML(String domXML)throws CNMLException{

		List contents=new ArrayList(); 
		
		//将XML数据转换为DOM
		Document doc=null;
		try{
			SAXReader reader = new SAXReader();
			// These three features stop the parser from resolving external entities and from
			// loading an external DTD while the input string is read.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc=reader.read(new StringReader(domXML==null? null: String.valueOf(domXML)));
		}catch(Exception e){
			// Any parse failure is rethrown as CNMLException, and the cause is not attached.
			throw new CNMLException("\u8f93\u5165\u7684\u5b57\u7b26\u4e32\u4e0d\u662f\u4e00\u4e2a\u5408\u6cd5\u7684XML");
		}
		
		// Only the parsed root element becomes this element's single child, and all previous
		// children are dropped.
		Node contentNode=(Node)doc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
	
	
	
	/**
	 * 提供对属性"id"的存取
	 */
	public String getIdAttr(){
		String xpath="@id";
		String path=XPathBuilder.buildLocalPath(xpath);
		
		//结果获取
		Node aNode=null;		
		aNode=domNode.selectSingleNode(path);
		if(aNode==null){			
			return  null;
		}
		String text=aNode.getText();		
		return text;
	}

	/**
	 * 提供对属性"id"的存取
	 */
	public void setIdAttr(String id){
		Element element=(Element)domNode;
		// In dom4j, passing a null value to addAttribute removes the attribute instead of writing
		// an empty one.
		element.addAttribute("id",
				id==null? null: String.valueOf(id)	
		);
	}

	/**
	 * 提供对属性"eid"的存取
	 */
	public String getEidAttr(){
		String xpath="@eid";
		String path=XPathBuilder.buildLocalPath(xpath);
		
		//结果获取
		Node aNode=null;		
		aNode=domNode.selectSingleNode(path);
		if(aNode==null){			
			return  null;
		}
		String text=aNode.getText();		
		return text;	
	}

	/**
	 * 提供对属性"eid"的存取
	 */
	public void setEidAttr(String eid){
		Element element=(Element)domNode;
		element.addAttribute("eid",
				eid==null? null: String.valueOf(eid)	
		);
	}
	/**
	 * 通过字符串元数据类型对象验证当前节点的类型
	 */
	public boolean validateType(){
		if(stringMetaType.getDomNode()==null){
			stringMetaType.setDomNode(getDomNode());
		}

		
		// Validation is delegated to stringMetaType after making sure it is bound to a node.
		return stringMetaType.validateType();
	}
}
