/*
 * Wraps one dom4j node holding Product children and exposes it through the Products interface. The
 * generic XPath lookups wrap each matched element by loading the class cnml.node.<element
 * name>Impl through reflection. The Product methods build ProductImpl wrappers directly and
 * address children by zero-based position. Every method reads the single domNode field, so
 * setDomNode must be called before anything else.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

//CNML标签           属性	            说明	      子标签                                            类型
//Products                          工艺        multiple:1..n[Product]                             Sequence
public class ProductsImpl implements Products,IDom4jNodeObject
{
	/**
	 * The node every query is evaluated against; it stays null until setDomNode is called.
	 */
	private Node domNode;
	public Node getDomNode()
	{
		return domNode;
	}
	public void setDomNode(Node domNode)
	{
		this.domNode =domNode;
	}
	/**
	 * Puts the argument into the ${nodeXPath} template, so a null argument becomes the text
	 * "null", then resolves the buildStepLocalPath result against domNode. Returns null when
	 * nothing matches, when the match has no name, or when reflection fails.
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		Node node=domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String nodeName=null;
		nodeName=node.getName();
		if (nodeName == null)
		{
			return null;
		}
		IDom4jNodeObject object=null;
		try
		{
			// An element named Product maps to cnml.node.ProductImpl. A missing class, a failed
			// instantiation, or a class that is not an IDom4jNodeObject all end in the catch and
			// yield null.
			Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object=(IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}
		catch(Exception e)
		{
			return null;
		}
	}
	/**
	 * Wraps matches as getNodeByXPath does, but one unnamed node or unloadable class makes the
	 * whole call return null rather than a partial list.
	 */
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		List nodes=domNode.selectNodes(path);
		if (nodes == null)
		{
			return null;
		}
		List result=new ArrayList();		
		for(int index=0;index<nodes.size();index++)
		{
			Node oneNode=(Node)nodes.get(index);
			IDom4jNodeObject object=null;
			try
			{
				String nodeName=null;
				nodeName=oneNode.getName();
				if (nodeName == null)
				{
					return null;
				}
				Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			  object=(IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
				continue;
			}
			catch(Exception e)
			{
				return null;
			}			
		}
		return result;
	}
	/**
	 * Returns the text of the first match, or null when nothing matches.
	 */
	public String getValueByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String text=node.getText();
		return text;
	}
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		List nodes=domNode.selectNodes(path);
		if (nodes == null)
		{
			return null;
		}
		List result=new ArrayList();
		for(int index=0;index<nodes.size();index++)
		{
			Node oneNode=(Node)nodes.get(index);
			try
			{
				String text=null;				
				text=oneNode.getText();
				result.add(text);
				continue;
			}
			catch(Exception e)
			{
				return null;
			}			
		}
		return result;		
	}
	public String getXPath()
	{
		return domNode.getUniquePath();
	}	
	/**
	 * A path with no match throws NodeNotFoundException. Elements named Abstract, Comment,
	 * DataContent or LogContent have all their content replaced by one CDATA section. Any other
	 * node gets plain text through setText.
	 */
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=domNode.selectSingleNode(path);
		if (node == null)
		{
			throw new NodeNotFoundException();
		}
		String nodeName=null;
		nodeName=node.getName().trim();
		if (nodeName == null)
		{
			throw new NodeNotFoundException();
		}
		if (!nodeName.equals("Abstract") && !nodeName.equals("Comment") && !nodeName.equals("DataContent") && !nodeName.equals("LogContent")  )
		{
			node.setText(text);
		}
		else //CDATA
		{
			List contents=new ArrayList();
			CDATA contentNode=DocumentHelper.createCDATA(text == null ? null  : String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
		}
	}
	/**
	 * Serializes the wrapped node including its own tags, or returns null if the self path matches
	 * nothing.
	 */
	public String asXML()
	{
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		return node.asXML();
	}
	
	/**
	 * Index is zero-based; the template adds 1 because XPath positions start at 1. For example, 0
	 * becomes *[name()='Product'][0+1], which is the first Product, and -1 becomes [-1+1], which
	 * matches nothing and returns null.
	 */
	public Product getProduct(int index)
	{
		String xpath="*[name()='Product'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if (node == null)
		{
			return null;
		}
		IDom4jNodeObject nodeObject;
		nodeObject=new ProductImpl();
		nodeObject.setDomNode(node);
		return (Product) nodeObject;
	}
	public List getProductList()
	{
		String xpath="*[name()='Product']";
		List nodeList=domNode.selectNodes(xpath);		
		List result=new ArrayList();
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject nodeObject=new ProductImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}
	/**
	 * Appends a new empty Product element and wraps it. domNode must be an Element for the cast.
	 */
	public Product addProduct()
	{
		Element element=(Element)domNode;
		Element product=element.addElement("Product");
		IDom4jNodeObject nodeObject=new ProductImpl();
		nodeObject.setDomNode(product);
		return (Product) nodeObject;
	}
	/**
	 * Uses the same zero-based rule as getProduct. An index with no matching child is ignored, and
	 * each later Product moves down one position.
	 */
	public void removeProduct(int index)
	{
		String xpath="*[name()='Product'][${index}+1]";			
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=domNode.selectSingleNode(xpath);
		if (node != null)
		{
			node.detach();
		}			
	}
	/**
	 * Detaches each Product child found by one up-front selection; other children stay in place.
	 */
	public void removeAllProduct()
	{
		String xpath="*[name()='Product']";
		List nodes=domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++)
		{
			Node node=(Node)nodes.get(i);
			node.detach();
		}		
	}	
	
}
