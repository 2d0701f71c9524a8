/*
 * Wraps one dom4j node so that callers can read and edit it through XPath strings resolved
 * relative to that node. The node is held in domNode, and setDomNode must set it before any other
 * method runs, because every other method dereferences it. Each path argument first goes through
 * XPathBuilder and is then evaluated against domNode. Node lookups turn each match into a
 * cnml.node wrapper picked by the element name, and value lookups return text. Setters write into
 * the same dom4j tree, so any other wrapper holding a node of that tree sees the change.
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

public class SendSequenceImpl implements SendSequence, IDom4jNodeObject {

	private Node domNode;
	public SendSequenceImpl() {
		super();
		
	}    
    public Node getDomNode() {
    	return domNode;
	}
    public void setDomNode(Node domNode) {
    	this.domNode = domNode;
	}
	public Object getNodeByXPath(String nodeXPath)    {
			// 按节点名反射创建对应的 cnml.node.<Name>Impl 对象
			String xpath="${nodeXPath}";
			// The placeholder is replaced by the argument, and String.valueOf turns a null
			// argument into the text "null", which is then used as the path.
			xpath=StringUtil.replace(xpath,
				"${nodeXPath}",
				String.valueOf(nodeXPath));	
			// This uses the step-local form, while the value getters and setters use
			// buildLocalPath.
			String path=XPathBuilder.buildStepLocalPath(xpath);
			Node node=domNode.selectSingleNode(path);
			if(node==null)return null;
			String nodeName=null;
				nodeName=node.getName();
			if(nodeName==null)return null;
			IDom4jNodeObject object=null;
			try{
				// For example, a match named Comment loads cnml.node.CommentImpl. A missing class,
				// a failed instantiation or a class that is not an IDom4jNodeObject all end in the
				// catch and give null instead of an exception.
				Class clazz=Class.forName(
				new StringBuffer("cnml.node.")
				.append(nodeName)
				.append("Impl").toString());
				object=(IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(node);
			}catch(Exception e){
				return null;
			}		
		return object;
    }
 	public List getNodesByXPath(String nodeXPath)    {

			String xpath="${nodeXPath}";

			xpath=StringUtil.replace(xpath,
				"${nodeXPath}",
				String.valueOf(nodeXPath));
			
			String path=XPathBuilder.buildStepLocalPath(xpath);
			List nodeList=domNode.selectNodes(path);
			if(nodeList==null)return null;
			
			List resultList=new ArrayList();
			for(int i=0;i<nodeList.size();i++){
				Node oneNode=(Node)nodeList.get(i);
				IDom4jNodeObject object=null;			
				try{
					String nodeName=null;
						nodeName=oneNode.getName();
					// One unnamed match or one class that cannot be loaded discards the whole
					// result and returns null, not a partial list; no matches gives an empty list.
					if(nodeName==null)return null;
					Class clazz=Class.forName(
					new StringBuffer("cnml.node.")
					.append(nodeName)
					.append("Impl").toString());
					object=(IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				}catch(Exception e){
					return null;
				}						
			}		
		return resultList;
   }	
    public String getValueByXPath(String nodeXPath)    {
			String xpath="${nodeXPath}";

			xpath=StringUtil.replace(xpath,
				"${nodeXPath}",
				String.valueOf(nodeXPath));
			String path=XPathBuilder.buildLocalPath(xpath);
			String value=null;
			
			Node node=null;
			// Only the first match is used; for an element getText gives its text, and for an
			// attribute it gives the value.
			node=domNode.selectSingleNode(path);
			
			if(node==null)return null;
			
			value=null;		
				value=node.getText();
			return value;
    }
	public List getValuesByXPath(String nodeXPath)    {

			String xpath="${nodeXPath}";

			xpath=StringUtil.replace(xpath,
				"${nodeXPath}",
				String.valueOf(nodeXPath));
			String path=XPathBuilder.buildLocalPath(xpath);
			List nodeList=domNode.selectNodes(path);
			if(nodeList==null)return null;
			
			List resultList=new ArrayList();
			// The result has one entry per match, in document order, and empty text stays as an
			// empty string.
			for(int i=0;i<nodeList.size();i++){
				Node oneNode=(Node)nodeList.get(i);
				String value=null;			
				try{
					value=null;
						value=oneNode.getText();
					resultList.add(value);
				}catch(Exception e){
					return null;
				}						
			}
		return resultList;

    }
   
	public String getXPath(){
		// dom4j adds positional indexes where siblings share a name, as in /a/b[2].
		return domNode.getUniquePath();
	}
   
    public void setValueByXPath(String nodeXPath,String text)  throws CNMLException   {
			String xpath="${nodeXPath}";

			xpath=StringUtil.replace(xpath,
				"${nodeXPath}",
				String.valueOf(nodeXPath));	
			String path=XPathBuilder.buildLocalPath(xpath);
			Node node=domNode.selectSingleNode(path);
			
			// Unlike the getters, a missing target is reported by throwing instead of returning
			// null.
			if(node==null) throw new NodeNotFoundException();

			String nodeName=null;	
				nodeName=node.getName();
			if(nodeName==null)throw new NodeNotFoundException();
			nodeName=nodeName.trim();
			// Content of these four element names is replaced by one CDATA section, so existing
			// children are dropped; any other node just has its text set.
			if(nodeName.equals("Abstract")
				||nodeName.equals("Comment")
				||nodeName.equals("DataContent")
				||nodeName.equals("LogContent")){
				List contents=new java.util.ArrayList();
				CDATA cdata=
				DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
				contents.add(cdata);
				((Element)node).setContent(contents);
			}else{
				node.setText(text);
			}

    }
    
    public String asXML()    {
			String xpath=".";
	
			String path=XPathBuilder.buildLocalPath(xpath);
			// The path selects the wrapped node itself, so the result includes its own start and
			// end tags.
			Node node=domNode.selectSingleNode(path);
			if(node==null)return null;
		return node.asXML();

    }   

    public String getText(){
    	String xpath=".";
    	String path=XPathBuilder.buildLocalPath(xpath);
    	String text=null;
    	Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node == null) return null;
		text = node.getText();
		return text;
    }

    public void setText(String text){
    	String xpath=".";
        Node node = null;
		// Unlike getText, the "." path is evaluated directly, without XPathBuilder.
		node = this.domNode.selectSingleNode(xpath);
		if(node==null) return;
		node.setText(text==null?null:String.valueOf(text));

    }	

	public boolean hasCDATA() throws CNMLException{
		
		// Only direct children are checked, so CDATA inside a descendant element does not count;
		// domNode must be an Element or the cast fails.
		Element element=(Element)this.domNode;
		List nodeList=element.content();
		for(int i=0;i<nodeList.size();i++){
			Node node=(Node)nodeList.get(i);
			if(node.getNodeType()==Node.CDATA_SECTION_NODE){
				return true;
			}
		}
		return false;
		
	}
	public String getXML(){
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=domNode.selectSingleNode(path);
		if(node==null)return null;
		// The full serialisation, including the node's own tags, is passed to
		// StringUtil.removeOutsideTag.
		String xml=node.asXML();
		return StringUtil.removeOutsideTag(xml);
	}	
	
	public String getXMLText(){
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=domNode.selectSingleNode(path);
		if(node==null)return null;
		String xml=node.asXML();
		return StringUtil.filterAllTag(xml);		
	}
	
	public void setContentCDATA(String content){
		// All existing children are replaced by one CDATA section, and a null content is passed on
		// to createCDATA unchanged.
		List contents=new java.util.ArrayList();
		CDATA cdata=DocumentHelper.createCDATA(
			content==null?null:String.valueOf(content));
		contents.add(cdata);
		((Element)this.domNode).setContent(contents);
	}
	public void setContentHTML(String domXML) throws CNMLException{
		List contents=new java.util.ArrayList();
		Document doc=null;
		try{
			// External general and parameter entities and the loading of external DTDs are turned
			// off before parsing.
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc=reader.read(new StringReader
			(domXML==null?null:String.valueOf(domXML)));
		}catch(Exception e){
			// Any parse failure, including the one from a null input, becomes a CNMLException that
			// does not carry the original cause.
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed root element is kept, and it becomes the sole child of domNode,
		// replacing everything that was there.
		Node contentNode=doc.getRootElement();
		contents.add(contentNode);
		((Element)this.domNode).setContent(contents);
	}
		
    public String getModeAttr()    {
			String xpath="@mode";
			String path=XPathBuilder.buildLocalPath(xpath);
			String value=null;
			Node node=null;
			node=domNode.selectSingleNode(path);
			// A missing attribute gives null, while one that is present but empty gives an empty
			// string.
			if(node==null)return null;
				value=node.getText();
			return value; 
    }
	   public void setModeAttr(String text)    {
			Element element=(Element)this.domNode;
			// In dom4j a null value removes the attribute; any other value adds it or overwrites
			// it.
			element.addAttribute("mode",
				text==null?null:String.valueOf(text));

    }
 
       
}
