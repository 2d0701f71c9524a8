/*
 * Wraps one dom4j element as a product-type node and reads and writes it in place. The productID
 * and isSpecial accessors act directly on the wrapped node's attributes. For the child kinds
 * Notes, ProductName, Columns, SendSequence, SingleAddressList and GroupAddressList, getters find
 * the first child with that qualified name and wrap it in the matching Impl class, and add methods
 * append a new child. The generic XPath methods resolve a caller's path against the same node and
 * pick the wrapper class for each result by reflection from the node's name. setDomNode must be
 * called before the lookup and edit methods, because they dereference the stored field.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * Dom转换类。
 */

public class XinhuaProductTypeImpl extends ProductTypeImpl implements XinhuaProductType,IDom4jNodeObject
{
   /**
    * The wrapped node itself, not a copy; every setter, add and remove changes the live dom4j
    * tree, so anyone else holding the same document sees the change.
    */
   private Node  domNode; 
 

   public Node getDomNode() {
	   return domNode;
    }
	 
	/**
	 * 设置所包装的Dom结点。
	 */
	 public void setDomNode(Node domNode) {
	    // Stores the reference without any type check, so a non-Element node only fails later,
	    // when the attribute setters and add methods cast it to Element.
	    this.domNode = domNode;
	   }
   
			/**
			 * 功能描述：返回 productID 属性的字符串值。
			 */
			public String getProductIDAttr() {
				// Selects the attribute node itself, so a missing attribute gives null while an
				// attribute present with an empty value gives an empty string.
				String xpath ="@productID";
				Node aNode = null;
				aNode = domNode.selectSingleNode(xpath);
				if (aNode == null){
					return null;
				}
				String string = null;
			   string = aNode.getText();
				return string;
			}
						/**
			 * 功能描述：修改 productID 属性。
			 */
			public void setProductIDAttr(String productId) {
				// Precondition: the wrapped node must be an Element, or this cast throws
				// ClassCastException.
				Element  element = (Element)domNode;
		         // In dom4j, addAttribute with a null value removes the attribute, so passing null
		         // deletes productID; any non-null value replaces the existing one, since
		         // String.valueOf returns a non-null String unchanged.
		         element.addAttribute("productID", productId == null ? null : String.valueOf(productId) );
			}
						/**
			 * 功能描述：返回 isSpecial 属性的字符串值。
			 */
			public String getIsSpecialAttr() {
				String xpath ="@isSpecial";
				Node aNode = null;
				aNode = domNode.selectSingleNode(xpath);
				if (aNode == null){
					return null;
				}
				String string = null;
			   string = aNode.getText();
				return string;
			}
						/**
			 * 功能描述：修改 isSpecial 属性。
			 */
			public void setIsSpecialAttr(String isSpecial) {
				Element  element = (Element)domNode;
		         // Same rule as for productID: null removes isSpecial, and anything else
		         // overwrites it.
		         element.addAttribute("isSpecial", isSpecial == null ? null : String.valueOf(isSpecial) );
			}
	
/**
	 * 功能描述：按XPath查找结点，并按结点名实例化对应的 cnml.node.*Impl 包装对象。
	 */
	public Object getNodeByXPath(String nodeXPath)
     { 
		String xpath = "${nodeXPath}";
		// The argument is put into a one-placeholder template; String.valueOf turns a null
		// argument into the text "null", which is then used as a path rather than rejected.
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
	    // The substituted path is rewritten by XPathBuilder before use; this method uses the step
	    // form, while getValueByXPath passes the same kind of input through buildLocalPath
	    // instead.
	    String path = XPathBuilder.buildStepLocalPath(xpath);
		
		// Only the first match in document order is used; any further matches are ignored.
		Node aNode  = domNode.selectSingleNode(path);
		if (aNode == null)
		 {
			return null;
		 }
		 String name = null;
		 name = aNode.getName();
		 // Nodes that have no name, such as dom4j text nodes, cannot be mapped to a wrapper class,
		 // so they give null.
		 if (name == null) return null;		
		 IDom4jNodeObject  object = null;
		try 
		{
		   // The wrapper class comes from the node name: an element named Columns becomes
		   // cnml.node.ColumnsImpl, and a name with no such class makes forName throw.
		   Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
		   // The class must have an accessible no-argument constructor and implement
		   // IDom4jNodeObject; otherwise an exception is thrown here and caught below.
		   object = (IDom4jNodeObject)clazz.newInstance();
		   object.setDomNode(aNode);	   	 
		   return  object;
		}	
		catch(Exception e)
    	{
			// Every reflection or cast failure is swallowed and returned as null, so the caller
			// cannot tell a missing node from one that has no wrapper class.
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
		// When the path matches nothing, the loop never runs and an empty list is returned.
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
					// One unnamed node ends the whole call with null and discards the wrappers
					// already built for earlier nodes.
					return null;				
				 }
					
				Class  clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
		  		   object = (IDom4jNodeObject)clazz.newInstance();
				   object.setDomNode(oneNode);					
				result.add(object); 
   			}
   			catch(Exception e)
   	    	{
   				// Any failure on a single node likewise returns null for the whole list: three
   				// matches where the second has no Impl class give null, not a list of two.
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
	    // Unlike the node lookups, this uses buildLocalPath and returns only the text of the first
	    // match, with null when nothing matches.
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
     	// Serialises whatever node the rewritten "." path selects, including its attributes and
     	// children.
     	aNode = domNode.selectSingleNode(path);             	    	    	
    	if (aNode == null)
    	  {
        	return null;
          }
        String string = null;
        string = aNode.asXML();          
    	return string;
    }
 
 
			public Notes  getNotes() {
				Node aNode = null;
				// name() compares the qualified name, so a child written with a namespace prefix
				// is not found; only the first unprefixed Notes child is wrapped.
				String xpath = "*[name()='Notes']";
				aNode = domNode.selectSingleNode(xpath);
				if (aNode == null) {
					return null;
				}
				// The wrapper is built directly rather than by reflection, so the result is always
				// a NotesImpl that shares the found element.
				IDom4jNodeObject nodeobject = new NotesImpl();
				nodeobject.setDomNode(aNode);
				return (Notes)nodeobject;
			}
						public void  removeNotes() throws CNMLException {
				String xpath = "*[name()='Notes']";
		        // Only the first Notes child is detached, so after two addNotes calls one Notes
		        // child remains; when there is none the call does nothing.
		        Node node = domNode.selectSingleNode(xpath);
		        if (node != null) {
		        	node.detach();
		       }
			}
			public Notes  addNotes() {
				Element  element = (Element)domNode;
        		// addElement always appends a new child even if a Notes element already exists, so
        		// two calls leave two children, and getNotes then returns the earlier one.
        		Element  added = element.addElement("Notes");        
			    IDom4jNodeObject nodeobject = new NotesImpl();
				nodeobject.setDomNode(added);
		        return (Notes)nodeobject;
			}
						/**
						 * ProductName has a getter and an adder but no remove method in this
						 * class.
						 */
						public ProductName  getProductName() {
				Node aNode = null;
				String xpath = "*[name()='ProductName']";
				aNode = domNode.selectSingleNode(xpath);
				if (aNode == null) {
					return null;
				}
				IDom4jNodeObject nodeobject = new ProductNameImpl();
				nodeobject.setDomNode(aNode);
				return (ProductName)nodeobject;
			}
						public ProductName  addProductName() {
				Element  element = (Element)domNode;
        		Element  added = element.addElement("ProductName");        
			    IDom4jNodeObject nodeobject = new ProductNameImpl();
				nodeobject.setDomNode(added);
		        return (ProductName)nodeobject;
			}
						/**
						 * Columns, SendSequence, SingleAddressList and GroupAddressList below
						 * follow the same first-match get, first-match remove and always-append
						 * add rules as Notes.
						 */
						public Columns  getColumns() {
				Node aNode = null;
				String xpath = "*[name()='Columns']";
				aNode = domNode.selectSingleNode(xpath);
				if (aNode == null) {
					return null;
				}
				IDom4jNodeObject nodeobject = new ColumnsImpl();
				nodeobject.setDomNode(aNode);
				return (Columns)nodeobject;
			}
						public void  removeColumns() throws CNMLException {
				String xpath = "*[name()='Columns']";
		        Node node = domNode.selectSingleNode(xpath);
		        if (node != null) {
		        	node.detach();
		       }
			}
			public Columns  addColumns() {
				Element  element = (Element)domNode;
        		Element  added = element.addElement("Columns");        
			    IDom4jNodeObject nodeobject = new ColumnsImpl();
				nodeobject.setDomNode(added);
		        return (Columns)nodeobject;
			}
						public SendSequence  getSendSequence() {
				Node aNode = null;
				String xpath = "*[name()='SendSequence']";
				aNode = domNode.selectSingleNode(xpath);
				if (aNode == null) {
					return null;
				}
				IDom4jNodeObject nodeobject = new SendSequenceImpl();
				nodeobject.setDomNode(aNode);
				return (SendSequence)nodeobject;
			}
						public void  removeSendSequence() throws CNMLException {
				String xpath = "*[name()='SendSequence']";
		        Node node = domNode.selectSingleNode(xpath);
		        if (node != null) {
		        	node.detach();
		       }
			}
			public SendSequence  addSendSequence() {
				Element  element = (Element)domNode;
        		Element  added = element.addElement("SendSequence");        
			    IDom4jNodeObject nodeobject = new SendSequenceImpl();
				nodeobject.setDomNode(added);
		        return (SendSequence)nodeobject;
			}
						public SingleAddressList  getSingleAddressList() {
				Node aNode = null;
				String xpath = "*[name()='SingleAddressList']";
				aNode = domNode.selectSingleNode(xpath);
				if (aNode == null) {
					return null;
				}
				IDom4jNodeObject nodeobject = new SingleAddressListImpl();
				nodeobject.setDomNode(aNode);
				return (SingleAddressList)nodeobject;
			}
						public void  removeSingleAddressList() throws CNMLException {
				String xpath = "*[name()='SingleAddressList']";
		        Node node = domNode.selectSingleNode(xpath);
		        if (node != null) {
		        	node.detach();
		       }
			}
			public SingleAddressList  addSingleAddressList() {
				Element  element = (Element)domNode;
        		Element  added = element.addElement("SingleAddressList");        
			    IDom4jNodeObject nodeobject = new SingleAddressListImpl();
				nodeobject.setDomNode(added);
		        return (SingleAddressList)nodeobject;
			}
						public GroupAddressList  getGroupAddressList() {
				Node aNode = null;
				String xpath = "*[name()='GroupAddressList']";
				aNode = domNode.selectSingleNode(xpath);
				if (aNode == null) {
					return null;
				}
				IDom4jNodeObject nodeobject = new GroupAddressListImpl();
				nodeobject.setDomNode(aNode);
				return (GroupAddressList)nodeobject;
			}
						public void  removeGroupAddressList() throws CNMLException {
				String xpath = "*[name()='GroupAddressList']";
		        Node node = domNode.selectSingleNode(xpath);
		        if (node != null) {
		        	node.detach();
		       }
			}
			public GroupAddressList  addGroupAddressList() {
				Element  element = (Element)domNode;
        		Element  added = element.addElement("GroupAddressList");        
			    IDom4jNodeObject nodeobject = new GroupAddressListImpl();
				nodeobject.setDomNode(added);
		        return (GroupAddressList)nodeobject;
			}
	

	
	
}
