/*
 * Wraps one dom4j element whose value is its own text: the id and eid attributes and the text are
 * read and written directly on the bound node. XPath lookups turn matches into wrapper objects by
 * loading cnml.node.<element name>Impl reflectively. setDomNode must come first, since every other
 * method except getDomNode uses the bound node.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.dom4j.Element;
import org.dom4j.Node;

public class IntMetaTypeImpl implements IntMetaType, IDom4jNodeObject
{
	public IntMetaTypeImpl(){}
	
    private  Node domNode;
    
    public Node getDomNode(){
    	return domNode;
    }
    
    public void setDomNode(Node domNode){
    	this.domNode=domNode;
    }
    


	


	
	/**
	 * Returns the id attribute's text, or null when it is absent; the attribute path is used as
	 * is, without XPathBuilder.
	 */
	public String getIdAttr()
	{
		String xpath="@id";
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null)
			return null;
		String text=node.getText();
		return text;
	}
	/**
	 * Requires an Element; a null id removes the attribute.
	 */
	public void setIdAttr(String id)
	{
		Element element=(Element)domNode;
		element.addAttribute("id",id==null?null:String.valueOf(id));
	}
	public String getEidAttr()
	{
		String xpath="@eid";
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null)
			return null;
		String text=node.getText();
		return text;
	}
	public void setEidAttr(String eid)
	{
		Element element=(Element)domNode;
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
	}
	/**
	 * Returns null when nothing matches, the node has no name, or cnml.node.<name>Impl cannot be
	 * loaded or instantiated; for example, an element named IntMetaType would yield a new
	 * IntMetaTypeImpl.
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		Node node=domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String nodeName=null;
	 	nodeName=node.getName();
		if(nodeName==null)
			return null;
		IDom4jNodeObject object=null;
		try
		{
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
	 * One unresolvable match makes the whole result null rather than a partial list.
	 */
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		List nodes=domNode.selectNodes(path);
		if(nodes==null)
			return null;
		List result=new ArrayList();
		for(int i=0;i<nodes.size();i++)
		{
			Node oneNode=(Node)nodes.get(i);
			IDom4jNodeObject object=null;
			try
			{
				String nodeName=null;
				nodeName=oneNode.getName();
				if(nodeName==null)
					return null;
				Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object=(IDom4jNodeObject)clazz.newInstance();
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
	public String getValueByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String value=node.getText();
		return value;
	}
	public String asXML()
	{
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null)
			return null;
		return node.asXML();
	}
	/**
	 * Text of the bound element itself, taken through the self path.
	 */
	public String getText()
	{
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String value=node.getText();
		return value;
	}
	/**
	 * Replaces the element's text; a null argument is handed to dom4j as null.
	 */
	public void setText(String text)
	{
		String xpath=".";
		Node node=domNode.selectSingleNode(xpath);
		if(node!=null)
			node.setText(text==null?null:String.valueOf(text));
	}

	/**
	 * Returns false when the element has no text; otherwise the regex runs only when both the
	 * pattern and the text are non-empty, and true is returned in every other case.
	 */
	public boolean validateType()
	{
		String text=getText();
		if(text==null)
			return false;
		String pattern="";
		boolean result=!pattern.equals("")&&!text.equals("")?Pattern.matches(pattern,text):true;
		return result;
	}
}
