/*
 * Wraps one dom4j status element behind the Status interface. Reads and writes go straight to the
 * shared domNode field, which must be set with setDomNode first. The id, eid and type-check
 * methods instead delegate to a StringMetaTypeImpl helper, which is bound to the same node the
 * first time any of them runs. Content can be replaced with plain text, a single CDATA section or
 * a parsed XML fragment, and setValueByXPath chooses between text and CDATA by the target
 * element's name.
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

public class StatusImpl  implements Status,IDom4jNodeObject{
	// 暗藏的变量，便于确认当前的XML节点	
	private Node domNode;

	public Node getDomNode(){
		return this.domNode;
	}

	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}

	/**
	 * Bound lazily: each delegating method binds it only while its node is null. After the first
	 * binding, a later setDomNode on this object does not move the helper to the new node.
	 */
	StringMetaTypeImpl stringMetaType = new StringMetaTypeImpl();
	
	public StringMetaType getStringMetaType(){
		if (stringMetaType.getDomNode() == null){
			stringMetaType.setDomNode(getDomNode());
			}
		return (StringMetaType)stringMetaType;
	}

	
	
				public Object getNodeByXPath(String nodeXPath){
					String xpath = "${nodeXPath}";
    				xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

					String localPath = XPathBuilder.buildStepLocalPath(xpath);
					
					Node aNode = domNode.selectSingleNode(localPath);
					if (aNode == null) return null;
					
					String nodeName = null;
					nodeName = aNode.getName();
					
					if (nodeName == null) return null;

					IDom4jNodeObject nodeObject = null;
					
					// 根据节点名称生成相应的对象
					try 
					{
						Class nodeClass = Class.forName("cnml.node." + nodeName + "Impl");
						nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
						nodeObject.setDomNode(aNode);
						
					} 
					catch (Exception e) 
					{
						return null;
					}

					
					
					return nodeObject;
				}
				
			
				/**
				 * Any match without a name, or whose Impl class cannot be loaded, created or cast,
				 * makes the whole call return null rather than a shorter list; no matches give an
				 * empty list.
				 */
				public List getNodesByXPath(String nodeXPath){
					String xpath = "${nodeXPath}";
    				xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

					String localPath = XPathBuilder.buildStepLocalPath(xpath);
					List aNodeList = domNode.selectNodes(localPath);
					if (aNodeList == null) return null;
					
					List resultList = new ArrayList();
					Node oneNode = null;
					
					for (int i = 0; i < aNodeList.size(); i++) {
						
						oneNode = (Node)aNodeList.get(i);
						IDom4jNodeObject nodeObject = null;
						try {
							String nodeName = null;
							nodeName = oneNode.getName();
							if (nodeName == null) return null;

							Class nodeClass = Class.forName("cnml.node." + nodeName + "Impl");
							nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
							nodeObject.setDomNode(oneNode);
							
						} catch (Exception e) {
							return null;
						}
						resultList.add((Object)nodeObject);
					}
					return resultList;
				}
				
			
				public String getValueByXPath(String nodeXPath){
					String xpath = "${nodeXPath}";
					xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
					
					String localPath = XPathBuilder.buildLocalPath(xpath);
					Node aNode = domNode.selectSingleNode(localPath);
					if (aNode == null) return null;
					
					String text = aNode.getText();
					return text;
				}
				
			
				/**
				 * Returns the text of every match found through buildLocalPath, keeping the order
				 * of the selection; no matches give an empty list.
				 */
				public List getValuesByXPath(String nodeXPath){
										String xpath = "${nodeXPath}";
					xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
					
					String localPath = XPathBuilder.buildLocalPath(xpath);
					List aNodeList = domNode.selectNodes(localPath);
					if (aNodeList == null) return null;
					
					List resultList = new ArrayList();
					Node oneNode = null;
					
					for (int i = 0; i < aNodeList.size(); i++) {
						
						oneNode = (Node)aNodeList.get(i);
						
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
				 * dom4j builds an absolute path from the document root, adding a position index
				 * where siblings share a name.
				 */
				public String getXPath(){
					return this.domNode.getUniquePath();
				}
				
			
				/**
				 * Throws NodeNotFoundException when the path selects nothing. For an element named
				 * Abstract, Comment, DataContent or LogContent, the whole content is replaced by
				 * one CDATA section, so setting Comment to a<b stores those characters raw inside
				 * CDATA. Any other match just has its text set.
				 */
				public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
					boolean isCDATA = false;
					String xpath = "${nodeXPath}";
					xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
					
					String localPath = XPathBuilder.buildLocalPath(xpath);
					Node aNode = domNode.selectSingleNode(localPath);
					if (aNode == null){
						throw new NodeNotFoundException();
					}
					
					String nodeName = null;
					// The name comparison below is exact and case-sensitive, so an element named
					// comment in lower case gets plain text, not CDATA.
					nodeName = aNode.getName().trim();
					
					if (nodeName == null){
						throw new NodeNotFoundException();
					}
					if (!isCDATA){
						if (nodeName.equals("Abstract")||nodeName.equals("Comment")||
							nodeName.equals("DataContent")||nodeName.equals("LogContent")){
							isCDATA = true;
						}
					}
					
					if (isCDATA){
 						List contents = new ArrayList();
						CDATA contentNode = DocumentHelper.createCDATA((text == null)?null:String.valueOf(text));
						contents.add(contentNode);
						((Element) aNode).setContent(contents);
					}
					else{
						aNode.setText(text);
					}
				}
				
						
public String asXML(){
		String xpath = ".";

		String localPath = XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) return null;
		
    	return aNode.asXML();
}

			

/**
 * Returns the text of the node selected by the self path after buildLocalPath, or null if that
 * selection finds nothing.
 */
public String getText(){
		String xpath = ".";

		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) return null;
		
		String text = aNode.getText();
		return text;
}

			

/**
 * Unlike getText, this selects the self path directly without buildLocalPath, and does nothing
 * when the selection is empty.
 */
public void setText(String text){
		String xpath = ".";

		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		
		if (aNode != null) {
			aNode.setText((text == null)?null:String.valueOf(text));
		}
}

			
/**
 * Checks only the element's direct content, so a CDATA section inside a child element does not
 * count; the wrapped node must be an Element.
 */
public boolean hasCDATA() throws CNMLException{
		Element element = (Element) domNode;
		List contents = element.content();
		for(int i=0;i<contents.size();i++){
			Node node = (Node)contents.get(i);
			if (node.getNodeType() == Node.CDATA_SECTION_NODE){
				return true;
			}
		}
		return false;
}

			

/**
 * Serializes the element and passes the markup to StringUtil.removeOutsideTag; getXMLText below
 * does the same with StringUtil.filterAllTag.
 */
public String getXML(){
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) return null;
		String xml = aNode.asXML();
		return StringUtil.removeOutsideTag(xml);
}

			

public String getXMLText(){
		String xpath = ".";

		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) return null;
		String xml = aNode.asXML();
		return StringUtil.filterAllTag(xml);
}

			

/**
 * Drops every existing child and text node, leaving one CDATA section that holds the content.
 */
public void setContentCDATA(String content){
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA((content == null)?null:String.valueOf(content));
		contents.add(contentNode);
		Element element = (Element) domNode;
		element.setContent(contents);
}

			

/**
 * Parses the string as an XML document and makes its root element the only content of this
 * element, discarding whatever was there. Any parse failure, including null input, is rethrown as
 * CNMLException.
 */
public void setContentHTML(String domXML) throws CNMLException{
		List contents = new ArrayList();
		Document doc = null;
		try {
			// 禁止加载外部实体和外部DTD
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader((domXML == null)?null:String.valueOf(domXML)));
		} catch (Exception e) {
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		
		Element contentNode = doc.getRootElement();
		contents.add(contentNode);
		Element element = (Element) domNode;
		element.setContent(contents);
}

			

/**
 * Binds the helper to this node on first use, then reads id through it. The same binding step
 * opens setIdAttr, getEidAttr, setEidAttr and validateType.
 */
public String getIdAttr(){
		if (stringMetaType.getDomNode() == null){
			stringMetaType.setDomNode(getDomNode());
		}
		return ((StringMetaType)stringMetaType).getIdAttr();
}

			

public void setIdAttr(String id){
		if (stringMetaType.getDomNode() == null){
			stringMetaType.setDomNode(getDomNode());
		}
		((StringMetaType)stringMetaType).setIdAttr(id);
}

			

public String getEidAttr(){
		if (stringMetaType.getDomNode() == null){
			stringMetaType.setDomNode(getDomNode());
		}
		return ((StringMetaType)stringMetaType).getEidAttr();
}

			

public void setEidAttr(String eid){
		if (stringMetaType.getDomNode() == null){
			stringMetaType.setDomNode(getDomNode());
		}
		((StringMetaType)stringMetaType).setEidAttr(eid);
}

			

public boolean validateType(){
		if (stringMetaType.getDomNode() == null){
			stringMetaType.setDomNode(getDomNode());
		}
		return ((StringMetaType)stringMetaType).validateType();
}

			
	
}
