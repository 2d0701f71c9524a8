/*
 * Wraps one dom4j node and gives read and write access to it and to its children by XPath, by
 * direct text and attribute access, and by typed wrappers for the PublicId, ProviderId, DateId,
 * ItemId and VersionId child elements. The generic node lookups pick a wrapper class by reflection
 * from the matched node's name, and the typed accessors build the matching Impl class directly;
 * each wrapper is bound to the dom4j node it found, not to a copy. A StringMetaTypeImpl shares
 * this object's node and is used for type validation. setDomNode must be called before any other
 * method, since nearly all of them read domNode without a null check.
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

/**
 * Every wrapper handed out by this class points at nodes in the same dom4j tree, so edits made
 * through any of them show up in this node's XML output.
 */
public class IdImpl implements  Id,   IDom4jNodeObject{
	
	//dom4j node
	private Node domNode = null;
	
	public Node getDomNode() {return this.domNode;}
	
	public void setDomNode(Node domNode) {this.domNode=domNode;}

    /**
     * Created with each instance but only bound to a node on first use by getStringMetaType or
     * validateType; after that the binding is kept even if setDomNode later points this object at
     * another node.
     */
    StringMetaTypeImpl stringMetaType= new StringMetaTypeImpl();
 
    public StringMetaType getStringMetaType(){
	  if(stringMetaType.getDomNode()==null){
	  	stringMetaType.setDomNode(getDomNode());
	  }
		return stringMetaType;
	}

	
	
	public Object getNodeByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		// The template is only the placeholder, so after substitution the path is the caller's
		// text; String.valueOf turns a null argument into the text "null".
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// Node lookups build the path with buildStepLocalPath, while the value getters and the
		// setter use buildLocalPath.
		String path=XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		
		if(node==null){
			return null;
		}
		//根据节点名称，返回具体的java object
		String nodeName = null;
		nodeName = node.getName();		
		if(nodeName==null){
			return null;
		}
        IDom4jNodeObject object = null; 
		try{			
	       // The wrapper class is derived from the element name: a node named "ItemId" loads
	       // cnml.node.ItemIdImpl, which needs a public no-argument constructor and must implement
	       // IDom4jNodeObject.
	       Class clazz =  java.lang.Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
	       object = (IDom4jNodeObject) clazz.newInstance();
	       object.setDomNode(node);
		}catch(Exception e){
			return null;
		}    	
		return object;
	}
	
	public List getNodesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		List nodes = domNode.selectNodes(path);		
		if(nodes==null){
			return null;
		}
         
		List result = new ArrayList();
        // Wrappers are added in the order selectNodes returned the nodes; one node whose wrapper
        // cannot be built, or that has no name, makes the whole call return null instead of a
        // partial list.
        for (int i=0;i<nodes.size();i++){
        	Node oneNode = (Node) nodes.get(i);
	        IDom4jNodeObject object = null; 
			try{
				//根据节点名称，返回具体的java object				
				String name = null;
				name = oneNode.getName();		
				if(name==null){
					return null;
				}			
		       Class clazz =  java.lang.Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
		       object = (IDom4jNodeObject) clazz.newInstance();
		       object.setDomNode(oneNode);
			   result.add(object);
			   
			}catch(Exception e){
				return null;
			}
        }
		return result;
	}
	
	public String getValueByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		// For an element this is its text content; for an attribute match it is the attribute
		// value.
		String text = node.getText();
		return text;
	}
	
	public List getValuesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if(nodes==null){
			return null;
		}
		List result = new ArrayList();
        // Collects each matched node's text in the order selectNodes returned them; an empty match
        // gives an empty list.
        for (int i=0;i<nodes.size();i++){
        	Node oneNode = (Node) nodes.get(i);
			try{
				String text = null;
				text = oneNode.getText();
			   result.add(text);
			   
			}catch(Exception e){
				return null;
			}
        }
		return result;
	}
	

	
	
	public String getXPath(){
		return domNode.getUniquePath();
	}
	
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		// Only the first match is updated even if the path selects several nodes.
		Node node = domNode.selectSingleNode(path);
		if(node==null){
			throw new NodeNotFoundException();
		}
	
		String nodeName = null;
		nodeName = node.getName().trim();		
		if(nodeName==null){
			throw new NodeNotFoundException();
		}

		//these elements keep their content as CDATA
		if(nodeName.equals("Abstract") || nodeName.equals("Comment")
				|| nodeName.equals("DataContent")
				|| nodeName.equals("LogContent")){
			// For these four element names, all existing child content is replaced by a single
			// CDATA section holding the text.
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text==null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
		}else{
			// Any other matched node has its text set directly.
			node.setText(text);
		}
		
	
	}
	
	public String asXML(){
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		return node.asXML();
	}
	
	public String getText() {
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text = node.getText();
		return text;
	}
	
	public void setText(String text) {
		String xpath=".";
		Node node = null;
		// The plain "." path selects domNode itself, so this sets the text of this node.
		node = domNode.selectSingleNode(xpath);
		if(node!=null){
			node.setText(text == null ? null : String.valueOf(text));		
		}
	}
	
	
	/**
	 * Looks only at direct children and returns true at the first CDATA section; an element with
	 * no content gives false. domNode must be an Element or the cast fails.
	 */
	public boolean  hasCDATA() throws CNMLException{
		 Element element = (Element) domNode;
		 List contents = element.content();
		 for (int i =0 ;i<contents.size();i++){
			 Node node = (Node)contents.get(i);
			 if (node.getNodeType()==Node.CDATA_SECTION_NODE){
				 return true;
			 }
		 }
		 return false;
	}
	
	public String getXML(){
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String xml = node.asXML();
		// Serialises the node, then hands the XML to removeOutsideTag.
		return StringUtil.removeOutsideTag(xml);
		
	}

	public String getXMLText(){
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String xml = node.asXML();
		// Serialises the node, then hands the XML to filterAllTag.
		return StringUtil.filterAllTag(xml);
		
	}
	
	public void setContentCDATA(String content){
		List contents = new ArrayList();
		// Replaces all child content of this element with one CDATA section holding the given
		// string.
		CDATA contentNode = DocumentHelper.createCDATA(content==null ? null : String.valueOf(content));		
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
	
	
	public void setContentHTML(String domXML) throws CNMLException{

		List contents = new ArrayList();
		Document doc = null;
		try{
			// External general and parameter entities and external DTD loading are switched off
			// before parsing.
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null argument makes the StringReader constructor throw, which the catch below
			// turns into the same CNMLException as any parse error.
			doc = reader.read(new StringReader(domXML==null ? null : String.valueOf(domXML)));
		}catch(Exception e){
			// The message says the input string is not valid XML.
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		
		
		// The parsed document's root element becomes the only child content of this element,
		// replacing whatever was there before.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
	

	public String getIdAttr(){
		String xpath="@id";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		
		if(node==null){
			// Returns null when the element has no id attribute.
			return null;
		}
		
		String text = node.getText();
		return text;
	}
    
    public void setIdAttr(String id){
       Element element = (Element)domNode;
       // dom4j's addAttribute replaces an existing value, and a null value removes the attribute.
       element.addAttribute("id",id==null ? null : String.valueOf(id));
    }

	public String getEidAttr(){
		String xpath="@eid";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		
		if(node==null){
			// Returns null when the element has no eid attribute.
			return null;
		}
		
		String text = node.getText();
		return text;
	}
    
    public void setEidAttr(String eid){
       Element element = (Element)domNode;
       element.addAttribute("eid",eid==null ? null : String.valueOf(eid));
    }


    public  PublicId getPublicId(){
        // The name() test compares the qualified name, so a child written with a namespace prefix
        // is not matched; only the first matching child is returned.
        String xpath = "*[name()='PublicId']";
        
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}

		
		IDom4jNodeObject nodeObject = new PublicIdImpl();
		nodeObject.setDomNode(node);
		return (PublicId)nodeObject;
    
    
    }
    public  PublicId createPublicId(){
		Element element = (Element)domNode;
		// Appends a new PublicId child on every call without checking for an existing one, so two
		// calls leave two such children.
		Element  child = element.addElement("PublicId");				
		IDom4jNodeObject nodeObject = new PublicIdImpl();
		nodeObject.setDomNode(child);
		return (PublicId)nodeObject; 
    }
     
	public ProviderId getProviderId(){
        String xpath = "*[name()='ProviderId']";
        
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}

		
		IDom4jNodeObject nodeObject = new ProviderIdImpl();
		nodeObject.setDomNode(node);
		return (ProviderId)nodeObject;
	}
	public ProviderId createProviderId(){
		Element element = (Element)domNode;
		// As with createPublicId, a new child is appended each time.
		Element  child = element.addElement("ProviderId");				
		IDom4jNodeObject nodeObject = new ProviderIdImpl();
		nodeObject.setDomNode(child);
		return (ProviderId)nodeObject;
	}
    
    public  void  removeProviderId(){
        String xpath = "*[name()='ProviderId']";
		// Detaches only the first ProviderId child; nothing happens when there is none.
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null){
			node.detach();
		}
    }
    
	public DateId getDateId(){
        String xpath = "*[name()='DateId']";
        
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}

		
		IDom4jNodeObject nodeObject = new DateIdImpl();
		nodeObject.setDomNode(node);
		return (DateId)nodeObject;
	}
	public DateId createDateId(){
		Element element = (Element)domNode;
		// Appends a new DateId child on each call.
		Element  child = element.addElement("DateId");				
		IDom4jNodeObject nodeObject = new DateIdImpl();
		nodeObject.setDomNode(child);
		return (DateId)nodeObject;
	}
    
    public  void  removeDateId(){
        String xpath = "*[name()='DateId']";
		// Removes only the first DateId child, if any.
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null){
			node.detach();
		}
    }
    
	public ItemId getItemId(){
        String xpath = "*[name()='ItemId']";
        
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}

		
		IDom4jNodeObject nodeObject = new ItemIdImpl();
		nodeObject.setDomNode(node);
		return (ItemId)nodeObject;
	}
	public ItemId createItemId(){
		Element element = (Element)domNode;
		// Appends a new ItemId child on each call.
		Element  child = element.addElement("ItemId");				
		IDom4jNodeObject nodeObject = new ItemIdImpl();
		nodeObject.setDomNode(child);
		return (ItemId)nodeObject;
	}
    
    public  void  removeItemId(){
        String xpath = "*[name()='ItemId']";
		// Removes only the first ItemId child, if any.
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null){
			node.detach();
		}
    }
    
	public VersionId getVersionId(){
        String xpath = "*[name()='VersionId']";
        
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}

		
		IDom4jNodeObject nodeObject = new VersionIdImpl();
		nodeObject.setDomNode(node);
		return (VersionId)nodeObject;
	}
	public VersionId createVersionId(){
		Element element = (Element)domNode;
		// Appends a new VersionId child on each call.
		Element  child = element.addElement("VersionId");				
		IDom4jNodeObject nodeObject = new VersionIdImpl();
		nodeObject.setDomNode(child);
		return (VersionId)nodeObject;
	}
    
    public  void  removeVersionId(){
        String xpath = "*[name()='VersionId']";
		// Removes only the first VersionId child, if any.
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null){
			node.detach();
		}
    }
    
    	
   /**
    * Binds the shared StringMetaTypeImpl to this node on first use, as getStringMetaType does, and
    * returns its validation result.
    */
   public boolean  validateType(){
    	if(stringMetaType.getDomNode()==null){
    		stringMetaType.setDomNode(getDomNode());
    	 }  
    	return stringMetaType.validateType(); 
    }    
    
}
