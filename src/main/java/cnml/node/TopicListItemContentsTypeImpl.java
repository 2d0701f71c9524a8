/*
 * Wraps a dom4j contents element that holds TopicList children. XPath lookups resolve relative to
 * the held node, and generic node lookups choose the wrapper class from the element name by
 * reflection. The TopicList methods return TopicListImpl wrappers bound to an existing child or to
 * a newly appended one. setDomNode must be called before any method that reads the node.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class TopicListItemContentsTypeImpl extends ContentsTypeImpl implements TopicListItemContentsType,IDom4jNodeObject
{
	private Node domNode;
	public Node getDomNode()
	{
		return this.domNode;
	}
	public void setDomNode(Node domNode)
	{
		this.domNode=domNode;
	}
	public Object getNodeByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		// A null nodeXPath becomes the literal text null here, because the placeholder is filled
		// with String.valueOf.
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		Node aNode=domNode.selectSingleNode(path);
		if(aNode==null)
		{
			return null;
		}
		String name=null;
		name=aNode.getName();
		if(name==null)
		{
			return null;
		}
		IDom4jNodeObject object=null;
		try
		{
			// wrapper class is looked up by the element name
			Class clazz=Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object=(IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(aNode);
			return object;
		}
		catch(Exception e)
		{
			return null;
		}
	}
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		List nodeList=domNode.selectNodes(path);
		if(nodeList==null)
		{
			return null;
		}
		List resultList=new ArrayList();
		// One unnamed or unwrappable node makes the whole result null, and the wrappers already
		// built are dropped.
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject object=null;
			try
			{
				String name=null;
				name=oneNode.getName();
				if(name!=null)
				{
					Class clazz=Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
					object=(IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				}
				else
				{
					return null;
				}
			}
			catch(Exception e)
			{
				return null;
			}	
		}
		return resultList;
	}
	public String getValueByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(path);
		if(aNode==null)
		{
			return null;
		}
		String text=aNode.getText();
		return text;
	}
	public String asXML()
	{
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(path);
		if(aNode==null)
		{
			return null;
		}
		return aNode.asXML();
	}
	public TopicList getTopicList()
	{
		// Only the first TopicList child is returned when several exist.
		String xpath="*[name()='TopicList']";
		Node aNode=null;
		aNode=domNode.selectSingleNode(xpath);
		if(aNode==null)
		{
			return null;
		}
		IDom4jNodeObject nodeObject=new TopicListImpl();
		nodeObject.setDomNode(aNode);
		return (TopicList)nodeObject;
	}
	public TopicList addTopicListOfTopicListType()
	{
		Element element=(Element)domNode;
		Element child=element.addElement("TopicList");
		// Marks the new child with the literal xsi:type value TopicListType, which
		// TopicListImpl.getType maps to TOPICLISTTYPE.
		child.addAttribute("xsi:type","TopicListType");
		IDom4jNodeObject nodeObject=new TopicListImpl();
		nodeObject.setDomNode(child);
		return (TopicList)nodeObject;
	}
	public TopicList addTopicList()
	{
		Element element=(Element)domNode;
		// The child gets no xsi:type attribute, so getType on the returned wrapper yields -1 until
		// one is set.
		Element child=element.addElement("TopicList");
		IDom4jNodeObject nodeObject=new TopicListImpl();
		nodeObject.setDomNode(child);
		return (TopicList)nodeObject;
	}
}
