/*
 * Wraps one dom4j element as an importance node; every accessor reads or edits the bound domNode,
 * so setDomNode must be called before any other method that touches the element. Generic XPath
 * lookups turn matched nodes into wrapper objects by loading cnml.node.<element name>Impl
 * reflectively. The Name and Description accessors build zero-based positional XPath queries over
 * child elements and wrap the results in NameImpl or DescriptionImpl. Three typed views share the
 * same element and are bound lazily, and getType reports which of them the xsi:type attribute
 * selects.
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

public class ImportanceImpl implements Importance, IDom4jNodeObject
{
	public ImportanceImpl(){}
	
    /**
     * Element this wrapper reads and edits; it is null until setDomNode, and every method except
     * getDomNode and the lazy view getters dereferences it.
     */
    private  Node domNode;
    
    public Node getDomNode(){
    	return domNode;
    }
    
    public void setDomNode(Node domNode){
    	this.domNode=domNode;
    }
    
    /**
     * Views over the same element as this wrapper; each one is bound on first request by its
     * getter below.
     */
    TopicUseMetaTypeImpl topicUseMetaType=new TopicUseMetaTypeImpl();
    TopicUseTypeImpl topicUseType=new TopicUseTypeImpl();
    BaseTopicTypeImpl baseTopicType=new BaseTopicTypeImpl();
    
	/**
	 * Binds the view to this wrapper's element only while the view is still unbound, so a later
	 * setDomNode on this wrapper leaves an already-bound view on the old element; if called before
	 * setDomNode, it returns an unbound view and tries binding again on the next call.
	 */
	public TopicUseMetaType getTopicUseMetaType()
	{
		if(topicUseMetaType.getDomNode()==null)
			topicUseMetaType.setDomNode(getDomNode());
		
		return topicUseMetaType;
	}
	/**
	 * Same lazy binding as getTopicUseMetaType.
	 */
	public TopicUseType getTopicUseType()
	{
		if(topicUseType.getDomNode()==null)
			topicUseType.setDomNode(getDomNode());
		
		return topicUseType;
	}
	/**
	 * Same lazy binding as getTopicUseMetaType.
	 */
	public BaseTopicType getBaseTopicType()
	{
		if(baseTopicType.getDomNode()==null)
			baseTopicType.setDomNode(getDomNode());
		
		return baseTopicType;
	}



	
	/**
	 * Resolves the first match to a wrapper whose class name is cnml.node plus the element name
	 * plus Impl; for example, an element named Name yields a new NameImpl bound to it. Returns
	 * null when nothing matches, the node has no name, or the class cannot be loaded, cast or
	 * instantiated.
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		// The template holds only the placeholder, so xpath becomes the argument itself, and a
		// null argument becomes the string null.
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
	 * Wraps every match in document order in the same way as getNodeByXPath, but a single match
	 * without a name or matching class makes the whole call return null instead of a partial list.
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
	/**
	 * Text of the first match, or null when the path matches nothing.
	 */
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
	/**
	 * Collects the text of every match in order; no matches give an empty list.
	 */
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		List nodes=domNode.selectNodes(path);
		if(nodes==null)
			return null;
		List result=new ArrayList();
		for(int i=0;i<nodes.size();i++)
		{
			Node oneNode=(Node)nodes.get(i);
			try
			{
				String text=null;

				text=oneNode.getText();

				result.add(text);
			}
			catch(Exception e)
			{
				return null;
			}
		}
		return result;
	}
	/**
	 * Absolute path to the bound element, as dom4j builds it.
	 */
	public String getXPath()
	{
		return domNode.getUniquePath();
	}
	/**
	 * Writes text into the first match and throws NodeNotFoundException when nothing matches. For
	 * Abstract, Comment, DataContent and LogContent, the whole content is replaced by one CDATA
	 * section, so any child elements there are dropped, and the node must be an Element for that
	 * cast.
	 */
	public void setValueByXPath(String nodeXPath,String text)
		throws CNMLException
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=domNode.selectSingleNode(path);
		if(node==null)
			throw new NodeNotFoundException();
		String nodeName=null;
		nodeName=node.getName().trim();
		
		if(nodeName==null)
			throw new NodeNotFoundException();
		
		// these content elements hold their text as a CDATA section
		if(!(nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")))
			node.setText(text);
		else
		{
			List contents=new ArrayList();
			CDATA contentNode=DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
			contents.add(contentNode);
        	((Element)node).setContent(contents);    	
        }
	}
	/**
	 * Serialises the bound element's subtree, selected through the path built from the self step.
	 */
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
	 * Each attribute getter returns the attribute's text, or null when the attribute is absent.
	 */
	public String getSchemeAttr()
	{
		String xpath="@scheme";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String value=node.getText();
		return value;
	}
	/**
	 * Each attribute setter requires the bound node to be an Element; passing null removes the
	 * attribute, as dom4j's addAttribute does for null values.
	 */
	public void setSchemeAttr(String scheme)
	{
		Element element=(Element)domNode;
		element.addAttribute("scheme",scheme==null?null:String.valueOf(scheme));
	}
	public String getTopicRefAttr()
	{
		String xpath="@topicRef";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String value=node.getText();
		return value;
	}
	public void setTopicRefAttr(String topicRef)
	{
		Element element=(Element)domNode;
		element.addAttribute("topicRef",topicRef==null?null:String.valueOf(topicRef));
	}
	public String getIdAttr()
	{
		String xpath="@id";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String value=node.getText();
		return value;
	}
	public void setIdAttr(String id)
	{
		Element element=(Element)domNode;
		element.addAttribute("id",id==null?null:String.valueOf(id));
	}
	public String getEidAttr()
	{
		String xpath="@eid";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String value=node.getText();
		return value;
	}
	public void setEidAttr(String eid)
	{
		Element element=(Element)domNode;
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
	}
	/**
	 * The index is zero-based: index 0 becomes the predicate [0+1], which selects the first Name
	 * child, and an out-of-range index returns null. The name() test matches the qualified name
	 * exactly, so a prefixed Name child is not found here.
	 */
	public Name getName(int index)
	{
		String xpath="*[name()='Name'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null)
			return null;
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(node);
		return( Name)nodeObject;
	}
	public String getNameText(int index)
	{
		// Unlike getName, this path goes through XPathBuilder.buildLocalPath before selection.
		String xpath="Name[${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String value=node.getText();
		return value;
	}
	/**
	 * Texts of all Name children in document order, or an empty list when there are none.
	 */
	public List getNameTextList()
	{
		String xpath="*[name()='Name']";
		List nodes=domNode.selectNodes(xpath);
		List result=new ArrayList();
		for(int i=0;i<nodes.size();i++)
		{
			Node oneNode=(Node)nodes.get(i);
			String text=oneNode.getText();
			result.add(text);
		}
		return result;
	}
	public List getNameList()
	{
		String xpath="*[name()='Name']";
		List nodes=domNode.selectNodes(xpath);
		List result=new ArrayList();
		for(int i=0;i<nodes.size();i++)
		{
			Node oneNode=(Node)nodes.get(i);
			IDom4jNodeObject nodeObject=new NameImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}
	/**
	 * Appends a new empty Name as the last child, so with n existing Name children it is reachable
	 * afterwards as getName(n).
	 */
	public Name addName()
	{
		Element element=(Element)domNode;
		Element child=element.addElement("Name");
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;
	}
	/**
	 * Same as addName, but also marks the new child with an xsi:type of NameComponentType.
	 */
	public Name addNameOfNameComponentType()
	{
		Element element=(Element)domNode;
		Element child=element.addElement("Name");
		child.addAttribute("xsi:type","NameComponentType");
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;
	}
	/**
	 * Same as addName, but also marks the new child with an xsi:type of LocalStringMetaType.
	 */
	public Name addNameOfLocalStringMetaType()
	{
		Element element=(Element)domNode;
		Element child=element.addElement("Name");
		child.addAttribute("xsi:type","LocalStringMetaType");
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;
	}
	/**
	 * A null text leaves the new Name element empty.
	 */
	public Name addNameWithText(String text)
	{
		Element element=(Element)domNode;
		Element child=element.addElement("Name");
		if(text!=null) child.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;
	}
	/**
	 * Detaches the zero-based index-th Name child; does nothing when the index is out of range.
	 */
	public void removeName(int index)
	{
		String xpath="*[name()='Name'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=domNode.selectSingleNode(xpath);
		if(node!=null)
			node.detach();
	}
	/**
	 * Detaches every Name child found by the query; with none, nothing changes.
	 */
	public void removeAllName()
	{
		String xpath="*[name()='Name']";
		List nodes=domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++)
		{
			Node oneNode=(Node)nodes.get(i);
			oneNode.detach();
		}
	}
	/**
	 * The Description accessors below mirror the Name ones: zero-based indexes, null or no-op when
	 * out of range, and new children appended last.
	 */
	public Description getDescription(int index)
	{
		String xpath="*[name()='Description'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null)
			return null;
		IDom4jNodeObject nodeObject=new DescriptionImpl();
		nodeObject.setDomNode(node);
		return( Description)nodeObject;
	}
	public String getDescriptionText(int index)
	{
		String xpath="Description[${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String value=node.getText();
		return value;
	}
	public List getDescriptionTextList()
	{
		String xpath="*[name()='Description']";
		List nodes=domNode.selectNodes(xpath);
		List result=new ArrayList();
		for(int i=0;i<nodes.size();i++)
		{
			Node oneNode=(Node)nodes.get(i);
			String text=oneNode.getText();
			result.add(text);
		}
		return result;
	}
	public List getDescriptionList()
	{
		String xpath="*[name()='Description']";
		List nodes=domNode.selectNodes(xpath);
		List result=new ArrayList();
		for(int i=0;i<nodes.size();i++)
		{
			Node oneNode=(Node)nodes.get(i);
			IDom4jNodeObject nodeObject=new DescriptionImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}
	public Description addDescription()
	{
		Element element=(Element)domNode;
		Element child=element.addElement("Description");
		IDom4jNodeObject nodeObject=new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description)nodeObject;
	}
	public Description addDescriptionOfNameComponentType()
	{
		Element element=(Element)domNode;
		Element child=element.addElement("Description");
		child.addAttribute("xsi:type","NameComponentType");
		IDom4jNodeObject nodeObject=new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description)nodeObject;
	}
	public Description addDescriptionOfLocalStringMetaType()
	{
		Element element=(Element)domNode;
		Element child=element.addElement("Description");
		child.addAttribute("xsi:type","LocalStringMetaType");
		IDom4jNodeObject nodeObject=new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description)nodeObject;
	}
	public Description addDescriptionWithText(String text)
	{
		Element element=(Element)domNode;
		Element child=element.addElement("Description");
		if(text!=null) child.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject=new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description)nodeObject;
	}
	public void removeDescription(int index)
	{
		String xpath="*[name()='Description'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=domNode.selectSingleNode(xpath);
		if(node!=null)
			node.detach();
	}
	public void removeAllDescription()
	{
		String xpath="*[name()='Description']";
		List nodes=domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++)
		{
			Node oneNode=(Node)nodes.get(i);
			oneNode.detach();
		}
	}
	
	/**
	 * Maps the xsi:type attribute, compared without regard to case, to this type's constants; for
	 * example, topicusetype gives TOPICUSETYPE. A missing attribute or any other value gives -1.
	 */
	public int getType()
	{
		String xpath="@*[name()='xsi:type']";
		
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null)
			return -1;
		String text=node.getText();
		
		if(text.equalsIgnoreCase("TopicUseMetaType"))
			return TOPICUSEMETATYPE;
		if(text.equalsIgnoreCase("TopicUseType"))
			return TOPICUSETYPE;
		if(text.equalsIgnoreCase("BaseTopicType"))
			return BASETOPICTYPE;
		return -1;
	}
}
