/*
 * Wraps one dom4j element and exposes it as a TopicList. Reads go through XPath relative to the
 * held node, and edits go straight to it as an Element. Child elements come back as new wrapper
 * objects bound to the matching dom4j node, so changes made through any wrapper land in the same
 * document tree. Generic lookups pick the wrapper class by element name through reflection, while
 * the Import, Topics and Relations accessors create their wrappers directly. setDomNode must be
 * called before any other method that touches the node.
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

public class TopicListImpl implements TopicList,IDom4jNodeObject
{
	/**
	 * Most methods dereference this node, so calling them before setDomNode fails with a
	 * NullPointerException.
	 */
	private Node domNode;
	public Node getDomNode()
	{
		return this.domNode;
	}
	public void setDomNode(Node domNode)
	{
		this.domNode=domNode;
	}
	/**
	 * Both views share this object's element. Each is bound only while its own node is still null,
	 * so a later setDomNode on this object leaves an already-bound view pointing at the old
	 * element.
	 */
	TopicListTypeImpl topicListType=new TopicListTypeImpl();
	BaseTopicListTypeImpl baseTopicListType=new BaseTopicListTypeImpl();
	public TopicListType getTopicListType()
	{
		if(topicListType.getDomNode()==null)
		{
			topicListType.setDomNode(getDomNode());
		}
		return topicListType;
	}
	public BaseTopicListType getBaseTopicListType()
	{
		if(baseTopicListType.getDomNode()==null)
		{
			baseTopicListType.setDomNode(getDomNode());
		}
		return baseTopicListType;
	}
	public Object getNodeByXPath(String nodeXPath)
	{
		// The placeholder is replaced by String.valueOf(nodeXPath), so a null argument becomes the
		// literal text null rather than an exception.
		String xpath="${nodeXPath}";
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
			// For an element named Import, the class loaded is cnml.node.ImportImpl. It is created
			// through its no-argument constructor and then bound to the matched node.
			object=(IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(aNode);
			return object;
		}
		catch(Exception e)
		{
			// A missing class, a failed constructor or a class that is not an IDom4jNodeObject all
			// end here as a null result.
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
		// Wrappers are built in selection order. The first node that has no name or cannot be
		// wrapped makes the whole call return null, and the wrappers already built are dropped.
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
		// Value reads use buildLocalPath rather than the step variant used by the node lookups,
		// and only the text of the first match is returned.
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
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		List nodeList=domNode.selectNodes(path);
		if(nodeList==null)
		{
			return null;
		}
		List resultList=new ArrayList();
		// Each match contributes its text, so the list has one entry per selected node, in
		// selection order.
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			try
			{
				String text=null;
				text=oneNode.getText();
				resultList.add(text);
			}
			catch(Exception e)
			{
				return null;
			}	
		}
		return resultList;
	}
	public String getXPath()
	{
		// dom4j adds position predicates where siblings share a name, so this path picks out this
		// exact element in the document.
		return domNode.getUniquePath();
	}
	public void setValueByXPath(String nodeXPath,String text)throws CNMLException
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node aNode=domNode.selectSingleNode(path);
		if(aNode==null)
		{
			// A path with no match is an error here; the missing node is not created.
			throw new NodeNotFoundException();
		}
		String name=null;
		name=aNode.getName().trim();
		if(name==null)
		{
			throw new NodeNotFoundException();
		}
		// these elements keep their text as CDATA
		if(!name.equals("Abstract")&&!name.equals("Comment")&&!name.equals("DataContent")&&!name.equals("LogContent"))
		{
			aNode.setText(text);
		}
		else
		{
			// Every existing child of these elements is replaced by a single CDATA node, so markup
			// in the text is kept as written.
			List contents=new ArrayList();
			CDATA contentNode=DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
			contents.add(contentNode);
			((Element)aNode).setContent(contents);
		}
	}
	public String asXML()
	{
		// The path '.' refers to the context node, so the result is the serialised XML of the node
		// it selects.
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
	public String getUriAttr()
	{
		// Each attribute getter returns null when its attribute is absent.
		String xpath="@uri";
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
	public void setUriAttr(String uri)
	{
		Element element=(Element)domNode;
		// dom4j removes the attribute when the value is null, so passing null clears uri; the
		// other attribute setters behave the same way.
		element.addAttribute("uri",uri==null?null:String.valueOf(uri));
	}
	public String getDomainAttr()
	{
		String xpath="@domain";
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
	public void setDomainAttr(String domain)
	{
		Element element=(Element)domNode;
		element.addAttribute("domain",domain==null?null:String.valueOf(domain));
	}
	public String getIdAttr()
	{
		String xpath="@id";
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
	public void setIdAttr(String id)
	{
		Element element=(Element)domNode;
		element.addAttribute("id",id==null?null:String.valueOf(id));
	}
	public String getEidAttr()
	{
		String xpath="@eid";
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
	public void setEidAttr(String eid)
	{
		Element element=(Element)domNode;
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
	}
	public Import getImport(int index)
	{
		// The index is zero-based: index 0 becomes [0+1], the first Import child. A negative
		// index, or one at or past the count, matches nothing and yields null.
		String xpath="*[name()='Import'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node aNode=null;
		aNode=domNode.selectSingleNode(xpath);
		if(aNode==null)
		{
			return null;
		}
		IDom4jNodeObject nodeObject=new ImportImpl();
		nodeObject.setDomNode(aNode);
		return (Import)nodeObject;
	}
	public List getImportList()
	{
		String xpath="*[name()='Import']";
		// Only direct Import children match, so an element with none gives an empty list.
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject nodeObject=new ImportImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}
	public Import addImport()
	{
		Element element=(Element)domNode;
		// The new element is appended after all existing children, so it becomes the last Import
		// and its index equals the previous Import count.
		Element child=element.addElement("Import");
		IDom4jNodeObject nodeObject=new ImportImpl();
		nodeObject.setDomNode(child);
		return (Import)nodeObject;
	}
	public void removeImport(int index)
	{
		String xpath="*[name()='Import'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		// After the removal, later Import children shift down by one, so their indexes change.
		Node node=domNode.selectSingleNode(xpath);
		if(node!=null)
		{
			node.detach();
		}
	}
	public void removeAllImport()
	{
		String xpath="*[name()='Import']";
		// All matches are collected before any is detached, so the removals do not disturb the
		// loop.
		List nodeList=domNode.selectNodes(xpath);
		for(int i=0;i<nodeList.size();i++)
		{
			Node node=(Node)nodeList.get(i);
			node.detach();
		}
	}
	public Topics getTopics()
	{
		String xpath="*[name()='Topics']";
		Node aNode=null;
		// When several Topics children exist, only the first is returned.
		aNode=domNode.selectSingleNode(xpath);
		if(aNode==null)
		{
			return null;
		}
		IDom4jNodeObject nodeObject=new TopicsImpl();
		nodeObject.setDomNode(aNode);
		return (Topics)nodeObject;
	}
	public Topics createTopics()
	{
		Element element=(Element)domNode;
		// A new Topics element is appended even if one already exists, and getTopics still returns
		// the first.
		Element child=element.addElement("Topics");
		IDom4jNodeObject nodeObject=new TopicsImpl();
		nodeObject.setDomNode(child);
		return (Topics)nodeObject;
	}
	public Relations getRelations()
	{
		String xpath="*[name()='Relations']";
		Node aNode=null;
		aNode=domNode.selectSingleNode(xpath);
		if(aNode==null)
		{
			return null;
		}
		IDom4jNodeObject nodeObject=new RelationsImpl();
		nodeObject.setDomNode(aNode);
		return (Relations)nodeObject;
	}
	public Relations createRelations()
	{
		Element element=(Element)domNode;
		Element child=element.addElement("Relations");
		IDom4jNodeObject nodeObject=new RelationsImpl();
		nodeObject.setDomNode(child);
		return (Relations)nodeObject;
	}
	public Relations addRelationsOfEntityContentsRelationType()
	{
		Element element=(Element)domNode;
		Element child=element.addElement("Relations");
		// The attribute is written under the literal qualified name xsi:type, which is the name
		// getType reads back.
		child.addAttribute("xsi:type","EntityContentsRelationType");
		IDom4jNodeObject nodeObject=new RelationsImpl();
		nodeObject.setDomNode(child);
		return (Relations)nodeObject;
	}
	public void removeRelations()
	{
		String xpath="*[name()='Relations']";
		// Only the first Relations child is detached; any others remain.
		Node node=domNode.selectSingleNode(xpath);
		if(node!=null)
		{
			node.detach();
		}
	}
	public Topics addTopics()
	{
		// Binds the TopicListType view on first use, as getTopicListType does, and lets that view
		// create the child.
		if(topicListType.getDomNode()==null)
		{
			topicListType.setDomNode(getDomNode());
		}
		return topicListType.addTopics();
	}
	public Relations addRelations()
	{
		if(topicListType.getDomNode()==null)
		{
			topicListType.setDomNode(getDomNode());
		}
		return topicListType.addRelations();
	}
	// 0 for TopicListType, 1 for BaseTopicListType, -1 otherwise
	public int getType()
	{
		// The attribute is matched by its qualified name, so a type attribute under another prefix
		// is not recognised and gives -1.
		String xpath="@*[name()='xsi:type']";
		Node aNode=null;
		aNode=domNode.selectSingleNode(xpath);
		if(aNode==null)
		{
			return -1;
		}
		String value=aNode.getText();
		// The comparison ignores case, so a value such as topiclisttype also maps to
		// TOPICLISTTYPE.
		if(value.equalsIgnoreCase("TopicListType"))
		{
			return TOPICLISTTYPE;
		}
		else if(value.equalsIgnoreCase("BaseTopicListType"))
		{
			return BASETOPICLISTTYPE;
		}
		return -1;
	}
}
