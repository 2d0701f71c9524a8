/*
 * Wraps a dom4j node whose text is a duration value and checks that text against a pattern.
 * getText and setText read and write the wrapped node's own text, and validateType reads through
 * getText, so it always checks the current content of the tree. The generic XPath lookups resolve
 * paths against the same stored node and build wrappers by reflection from node names. setDomNode
 * must run first, as every other method except getDomNode dereferences the field.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.dom4j.Node;

/**
 * Dom转换类。
 */

public class baseDurationTypeImpl implements baseDurationType,IDom4jNodeObject
{
   private Node  domNode; 
 
   public Node getDomNode()
   	{
		return domNode;
    }
	 
	/**
	 * 设置所包装的Dom结点。
	 */
	public void setDomNode(Node domNode)
   	{
	   this.domNode = domNode;
   	}
   
			
	/**
	 * 功能描述：按XPath查找结点，并按结点名实例化对应的 cnml.node.*Impl 包装对象。
	 */
	public Object getNodeByXPath(String nodeXPath)
     { 
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
	    String path = XPathBuilder.buildStepLocalPath(xpath);
		
		Node aNode  = domNode.selectSingleNode(path);
		if (aNode == null)
		 {
			return null;
		 }
		 String name = null;
		 name = aNode.getName();
		 if (name == null) return null;		
		 IDom4jNodeObject  object = null;
		try 
		{
		   Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
		   object = (IDom4jNodeObject)clazz.newInstance();
		   object.setDomNode(aNode);	   	 
		   return  object;
		}	
		catch(Exception e)
    	{
			return null;
    	}		  
    }
    /**
	 * 功能描述：按XPath查找所有结点，并逐个包装为对应的 cnml.node.*Impl 对象；任一结点失败即返回 null。
	 */
	public List getNodesByXPath(String nodeXPath)
     { 
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
	    String path = XPathBuilder.buildStepLocalPath(xpath);	
		List nodes  = domNode.selectNodes(path);
		if (nodes == null)
		 {
			return null;
		 }	
		List result = new ArrayList();				
    	for(int i=0;i < nodes.size();i++)
    	{
    		Node oneNode = (Node)nodes.get(i);
    		IDom4jNodeObject  object = null;
    		try
    		{
				String  name = null;
				name = oneNode.getName();	
				if (name == null)
				 {
					return null;				
				 }
					
				Class  clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
		  		   object = (IDom4jNodeObject)clazz.newInstance();
				   object.setDomNode(oneNode);					
				result.add(object); 
   			}
   			catch(Exception e)
   	    	{
   				return null;
   	    	}
    	 }	
		return result;			
    }
   
  /**
	 * 功能描述：取结点值。
	 */
	 public String getValueByXPath(String nodeXPath)
     {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
	    String path = XPathBuilder.buildLocalPath(xpath);         
        Node aNode = null;        
     	aNode = domNode.selectSingleNode(path);             	    	    	
    	if (aNode == null)
    	  {
        	return null;
          }
        String string = null;
        string = aNode.getText();          
    	return string;
    }	
 
   /**
	 * 功能描述：取结点的XML文本。
	 */
	
 public String asXML()
     {
         String xpath = ".";
         String path = XPathBuilder.buildLocalPath(xpath);         
        Node aNode = null;        
     	aNode = domNode.selectSingleNode(path);             	    	    	
    	if (aNode == null)
    	  {
        	return null;
          }
        String string = null;
        string = aNode.asXML();          
    	return string;
    }
 
 
			/**
			 * 功能描述：取结点值。
			 */
			public String getText() {
				String xpath = ".";
				String path = XPathBuilder.buildLocalPath(xpath);
	
		     	// Gives null only if the rewritten "." path selects nothing; an element with no
		     	// text gives an empty string.
		     	Node aNode  = domNode.selectSingleNode(path);
				if (aNode == null) {
					return null;
				}
				String string = null;
				string = aNode.getText();
				return string;
			}
			/**
			 * 功能描述：设置结点值。
			 */
			public void setText(String text) {
				String xpath = ".";
				// Unlike getText, this uses "." directly without XPathBuilder, and it does nothing
				// when no node is selected.
				Node aNode = domNode.selectSingleNode(xpath);
				if (aNode != null) {
					aNode.setText(text == null ? null : String.valueOf(text) );
				}
			}
	
										/**
										 * Worked examples: "P1DT2H30M" matches as 1D followed by T
										 * with 2H and 30M, "-P5D" matches through the optional
										 * sign, and "1D" fails because P is required. Since every
										 * part after P is optional, "P" alone passes.
										 */
										public boolean validateType() {
								//取正在检查的结点文本。
								String text = this.getText();       
								if (text == null)
								 {
									// A missing node counts as invalid, unlike empty text, which
									// is treated as valid below.
									return false;
								 } 
								//获取正则表达式规则。
								String regex ="\\-?P(\\d+D)?(T(\\d+H)?(\\d+M)?(\\d+S)?(\\d+N)?(\\d{2}f)?)?(\\d+F)?((\\-|\\+)\\d{2}:\\d{2}Z)?";
								// 如果正则式或被检查的数值为空，直接返回正确。
								if (regex.equals("") || text.equals("")) 
								{
									// Empty text is accepted without matching, so an empty
									// duration element passes validation.
									return true;
								}
							    // 使用正则式验证数值
								return Pattern.matches(regex, text);
								
							 }
	
	
	
}
