/*
 * Wraps one dom4j node and exposes it through the ProgramType operations: XPath lookups relative
 * to that node, text, attribute and content accessors, and serialisation. The node must be
 * attached through setDomNode before other calls, since nearly every method dereferences
 * getDomNode(). Object lookups map each matched node's name to a class in cnml.node with an Impl
 * suffix, create it reflectively and hand it the matched node, so results are further wrappers
 * over the same tree. Type validation and the string meta view share one lazily bound
 * StringMetaTypeImpl over this node.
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

public class ProgramTypeImpl implements ProgramType,IDom4jNodeObject{
	
		
	/**
	 * The wrapped node stays null until setDomNode is called. Every accessor reads or writes
	 * through it, so changes made here go straight into the owning document.
	 */
	private Node domNode=null;
	
	public Node getDomNode(){
		return this.domNode;
	}
	
	public void setDomNode(Node aNode){
		this.domNode=aNode;
	}
	
    								
	/**
	 * Created eagerly but bound to the node only on first use in getStringMetaType or
	 * validateType. Once bound it keeps that node, even if setDomNode later swaps in a different
	 * one.
	 */
	StringMetaTypeImpl stringMetaType=new StringMetaTypeImpl();
	public StringMetaType getStringMetaType(){
		 if (stringMetaType.getDomNode()==null)
		 {			     			
		    stringMetaType.setDomNode(getDomNode());
		 }
		 return stringMetaType;
	}
		
	
    public Object getNodeByXPath(String nodeXPath){		
    	// The argument is spliced into a one-placeholder template via StringUtil.replace.
    	// String.valueOf turns a null argument into the text null, so a null argument does not
    	// fail at this step.
    	final String xpath = "${nodeXPath}";    	    	
    	String result=xpath;
    	result=StringUtil.replace(result,"${nodeXPath}",String.valueOf(nodeXPath));		
				
		// Object lookups build their path with buildStepLocalPath, while the text lookups below
		// use buildLocalPath. The result is evaluated with the wrapped node as context.
		String localPath=XPathBuilder.buildStepLocalPath(result);
							
		Node aNode=getDomNode().selectSingleNode(localPath);
							
		if (aNode==null) return null;
							
		String nodeName=null;
		    		    		
		nodeName=aNode.getName();
		    		    	
		if (nodeName==null) return null;
							    		    	 		
		IDom4jNodeObject object=null;
		    	  
		try{
			  // The wrapper class is chosen from the matched node's name; for example, an element
			  // named Abstract yields cnml.node.AbstractImpl. A missing class, a failed
			  // instantiation or a class that is not an IDom4jNodeObject all end in null.
			  Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			  object= (IDom4jNodeObject)clazz.newInstance();			  
			  object.setDomNode(aNode);			  
			  return object;
		    		    	 
		 }catch(Exception e){
		    	 return null;
		 }	 	 	         
    }
    	
    	
    public List getNodesByXPath(String nodeXPath){
    	final String xpath = "${nodeXPath}";    	
    	String result=xpath;
    	result=StringUtil.replace(result,"${nodeXPath}",String.valueOf(nodeXPath));
		    	
		String localPath=XPathBuilder.buildStepLocalPath(result);
							    	
		List aNodeList=getDomNode().selectNodes(localPath);
		    		    	
		if (aNodeList==null) return null;
		    	
		List resultList=new ArrayList();
		    		    	
		for(int i=0;i<aNodeList.size();i++)
		{
		    	     		
		   Node oneNode=(Node)aNodeList.get(i);
		    		    		
		   IDom4jNodeObject object=null;
		   
		   // A nameless node or any failure for a single node abandons the whole call with null.
		   // Callers therefore get either every match wrapped or nothing, never a partial list.
		   try{
		   
			   String nodeName=null;		    		    		
			   nodeName=oneNode.getName();		    		    	
			   if (nodeName==null) return null;
		    		    	 		
			   	Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			   	object= (IDom4jNodeObject)clazz.newInstance();			  
			 	object.setDomNode(oneNode);			  
			    resultList.add(object);
		    		    	
		   }catch(Exception e){
		    		    	
			  return null;
		    		    	
		   }
		    	     	
		}	
		    	
        return resultList;
		    	
    }
    	
	public String getValueByXPath(String nodeXPath){
		    	
	    final String xpath = "${nodeXPath}";
			    		    	
		String result=xpath;
		result=StringUtil.replace(result,"${nodeXPath}",String.valueOf(nodeXPath));
			    	
			    	
		// Text lookups return getText of the first match only; no match yields null rather than an
		// empty string.
		String localPath=XPathBuilder.buildLocalPath(result);
			    	    						
		Node aNode=null;
		    	
		aNode=getDomNode().selectSingleNode(localPath);
		    	
		if (aNode==null) return null;
			    	
		String text=aNode.getText();			    	    	
			    		    	
		return text;   
		    	
	}
	    	
	public List getValuesByXPath(String nodeXPath){
			    	
		final String xpath = "${nodeXPath}";			    			    				
		String result=xpath;
		result=StringUtil.replace(result,"${nodeXPath}",String.valueOf(nodeXPath));
					    				
		String localPath=XPathBuilder.buildLocalPath(result);
					    	    	
					    	
		List aNodeList=getDomNode().selectNodes(localPath);
			    				
		if (aNodeList==null) return null;
			    	
		List resultList=new ArrayList();
			    			    				
		// Each selected node adds its text in selection order. Any exception on one node discards
		// the list and returns null.
		for(int i=0;i<aNodeList.size();i++){
			    		     	
			Node oneNode=(Node)aNodeList.get(i);
			    
			try{    		    					    		
    		   String text=null;    		   
    		   text=oneNode.getText();
	    	   
	    	   resultList.add(text);		    
	    	
				
		   }catch(Exception e){		    		    	
		    	return null;		    	
		   }
		}
			    				
	    return resultList;
	}
	    	    	
	    public String getXPath(){
	    	// Returns dom4j's unique path for the wrapped node: an absolute XPath with positional
	    	// predicates where siblings share a name.
	    	return getDomNode().getUniquePath();
	    }
	
	    public void setValueByXPath(String nodeXPath,String text) throws CNMLException{	    	
	    	final String xpath = "${nodeXPath}";	    	
	    	String result=xpath;
	    	result=StringUtil.replace(result,"${nodeXPath}",String.valueOf(nodeXPath));
				
							    	
			String localPath=XPathBuilder.buildLocalPath(result);
														    	
			Node aNode=getDomNode().selectSingleNode(localPath);
			    	
			// Unlike the getters, a missing or nameless target raises NodeNotFoundException
			// instead of returning null.
			if (aNode==null) throw new NodeNotFoundException();
			    		
			String nodeName=null;		    		    		
			nodeName=aNode.getName();		    		    	
			if (nodeName==null) throw new NodeNotFoundException();
			nodeName=nodeName.trim();
			    		    	 		
						    	
			// These four element names hold free-form content. Their whole content is replaced by
			// one CDATA section, so markup characters in the text are stored verbatim; any other
			// node just has its text set.
			if (nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent"))
			{
				List contents=new ArrayList();
						    		    
			    CDATA contentNode=DocumentHelper.createCDATA(text==null? null: String.valueOf(text));				
			    contents.add(contentNode);		    		    
			    ((Element)aNode).setContent(contents);					    	
									    	
			}
			else
				aNode.setText(text);				
    			
	    } 	    
	    
	    
	    public String asXML(){
	    			
	    	final String xpath = ".";	    	
			 
			// The self step is turned into a local path, and the selected node is serialised
			// including its own tag.
			String localPath=XPathBuilder.buildLocalPath(xpath);
									    	
			Node aNode=null;    	
	    	aNode=getDomNode().selectSingleNode(localPath);
	    	
	    	if (aNode==null) return null;
			String text=aNode.asXML();			    	    	
			    		    	
			return text;
	    }
	    
	    
		public String getText(){
								    			 
		    final String xpath = ".";	
		      	 		 
			String localPath=XPathBuilder.buildLocalPath(xpath);
										    	 	    	 
			Node aNode=null;		
			aNode=getDomNode().selectSingleNode(localPath);		
			
			if (aNode==null) return null;
				String text=aNode.getText();			    	    	
				return text;
		}	 
		
		/**
		 * 设置节点当前内容
		 * @param text
		 */
		public void setText(String text){
			final String xpath = ".";
			
			// The self step goes straight to selectSingleNode without buildLocalPath, so this
			// targets the wrapped node itself. A null text is passed through as null.
			Node aNode=getDomNode().selectSingleNode(xpath);
			if (aNode !=null){		
				aNode.setText(text==null? null: String.valueOf(text));
			}
								
		}
		
		public boolean hasCDATA() throws CNMLException {
			// Requires the wrapped node to be an Element. Only direct children are scanned, so a
			// CDATA section nested inside a child element does not count.
			Element element=(Element)getDomNode();
			List contents=element.content();
			for (int i=0;i<contents.size();i++){
				Node node=(Node)contents.get(i);
				if (node.getNodeType()==Node.CDATA_SECTION_NODE){
					return true;
				}
			}
			return false;
		}
		
		
	public String getXML(){
	    		     
	     final String xpath = ".";	
	    		     
		 String localPath=XPathBuilder.buildLocalPath(xpath);
											    	 	 
		 Node aNode=null;
				
		 aNode=getDomNode().selectSingleNode(localPath);
				
		 if (aNode==null) return null;
				
		 String xml=aNode.asXML();			    	    	
        
		 //提取最外层标签中的内容
		 return StringUtil.removeOutsideTag(xml);
	}
	
	/**
	 * 没有内嵌的XML，去掉所有标签，即取所描述的文本内容。
	 */
	public String getXMLText(){
		final String xpath = ".";	
		
		String localPath=XPathBuilder.buildLocalPath(xpath);
										    	 	 
		Node aNode=null;
			
		aNode=getDomNode().selectSingleNode(localPath);
			
		if (aNode==null) return null;
			
		// The full serialisation, own tag included, is handed to StringUtil.filterAllTag.
		String xml=aNode.asXML();			    	    	
		return StringUtil.filterAllTag(xml);
		
	}
	    /**
	     * 重置节点当前内容
	     * @param content
	     */
	    public void setContentCDATA(String content){
	    	// Existing children, text and nested elements alike, are all dropped and replaced by a
	    	// single CDATA section holding the given content.
	    	List contents=new ArrayList();    		    
		    CDATA contentNode=DocumentHelper.createCDATA(content==null? null: String.valueOf(content));
			
		    contents.add(contentNode);		    		    
		    ((Element)getDomNode()).setContent(contents);			
	    }
	    /**
	     * 重置节点当前内容
	     * @param domXML
	     */
	    public void setContentHTML(String domXML) throws CNMLException{
        
	    	List contents=new ArrayList();
    	
	    	Document aDoc=null;
	    	
	    	try{
	    		SAXReader reader = new SAXReader();
	    		// External general entities, external parameter entities and external DTD loading
	    		// are switched off before the supplied string is parsed.
	    		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    		aDoc=reader.read(new StringReader(domXML==null? null: String.valueOf(domXML)));
			}catch(Exception e){
	        	// Null input, malformed XML and a refused parser feature all surface as this same
	        	// CNMLException, and the original cause is not attached.
	        	throw new CNMLException("输入的字符串不是一个合法的XML");
	        }
	    	    	
	    	// Only the parsed root element becomes the wrapped element's content; any previous
	    	// children are discarded.
	    	Node contentNode=(Node)aDoc.getRootElement();	    	
	    	contents.add(contentNode);    	
	    	((Element)getDomNode()).setContent(contents);    		    		    		
	    }
	    
	    
	    public String getIdAttr() {
	    	final String xpath = "@id";
	    	    			
	    	// Reads the id attribute through the same local path builder as the other getters; an
	    	// absent attribute yields null.
	    	String localPath=XPathBuilder.buildLocalPath(xpath);								    	    					    			
			Node aNode=null;    	
			aNode=getDomNode().selectSingleNode(localPath);			    	
			if (aNode==null) return null;
			String text=aNode.getText();			    	    	
			    		    	
			return text;			   			
		}
	    
	    public void setIdAttr(String id){
	    	Element element=(Element)getDomNode();	    	    		    	
	    	// Writes the id attribute directly on the wrapped node, which must be an Element for
	    	// the cast to succeed.
	    	element.addAttribute("id",id==null? null: String.valueOf(id));
	    	
	    }
	    	    
	    public String getEidAttr() {
	    	final String xpath = "@eid";
	    	    			
	    	String localPath=XPathBuilder.buildLocalPath(xpath);						    	    	    	
							    			
			Node aNode=null;    	
			aNode=getDomNode().selectSingleNode(localPath);			    	
			if (aNode==null) return null;
			String text=aNode.getText();			    	    	
			    		    	
			return text;			   			
		}
	    
	    public void setEidAttr(String eid){
	    	Element element=(Element)getDomNode();	    	    		    	
	    	element.addAttribute("eid",eid==null? null: String.valueOf(eid));
	    	
	    }
   
		public boolean validateType()
	    {    	
	    	// Binds the shared meta type lazily, as getStringMetaType does, so validation works
	    	// even if that getter was never called. The outcome comes entirely from the meta type.
	    	if (stringMetaType.getDomNode()==null)
			   {			    	   	 
				stringMetaType.setDomNode(getDomNode());
			   }
    	
	    	return stringMetaType.validateType();    	    	
	    }
    
    }
