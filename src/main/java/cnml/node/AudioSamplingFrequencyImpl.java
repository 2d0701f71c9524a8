/*
 * Wraps one dom4j node as a CNML element that carries scheme, topicRef, id and eid attributes and
 * repeated Name and Description children. Every method reads or edits the tree through the shared
 * domNode field, so setDomNode must be called before any other method. Generic XPath helpers turn
 * matched elements into wrapper objects by reflection, while typed accessors build positional
 * XPath expressions for the Name and Description children. Three type views are created eagerly
 * and bound lazily to the same node, and getType reports which of them the xsi:type attribute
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

public class AudioSamplingFrequencyImpl implements AudioSamplingFrequency,IDom4jNodeObject
{
	/**
	 * The wrapped node; it is null until setDomNode runs, and any method that dereferences it
	 * before then throws NullPointerException.
	 */
	private Node domNode;

	public Node getDomNode()
	{
		return domNode;
	}
	public void setDomNode(Node node)
	{
		domNode=node;
	}
	/**
	 * Each view shares this object's node, bound on its first getter call while the view's own
	 * node is still null; a later setDomNode on this object does not rebind a view that already
	 * has a node.
	 */
	TopicUseMetaTypeImpl topicUseMetaType=new TopicUseMetaTypeImpl();
	TopicUseTypeImpl topicUseType=new TopicUseTypeImpl();
	BaseTopicTypeImpl baseTopicType=new BaseTopicTypeImpl();
	public TopicUseMetaType getTopicUseMetaType()
	{
		if (topicUseMetaType.getDomNode() == null)
		{
			topicUseMetaType.setDomNode(getDomNode());
		}
		return topicUseMetaType;
	}
	public TopicUseType getTopicUseType()
	{
		if (topicUseType.getDomNode() == null)
		{
			topicUseType.setDomNode(getDomNode());
		}
		return topicUseType;
	}
	public BaseTopicType getBaseTopicType()
	{
		if (baseTopicType.getDomNode() == null)
		{
			baseTopicType.setDomNode(getDomNode());
		}
		return baseTopicType;
	}
	public Object getNodeByXPath(String nodeXPath)
	{
		// The template substitution turns a null argument into the literal text "null" rather than
		// failing; this method and getNodesByXPath use the step-local path form, unlike the value
		// getters.
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		Node node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		//根据节点的具体类型，创建对应对象
		String nodeName=null;
		nodeName=node.getName();
		if(nodeName==null){
			return null;
		}
		IDom4jNodeObject object=null;
		try{
			// The wrapper class is derived from the element's name, e.g. an element named Name
			// becomes cnml.node.NameImpl; a missing class, a failed instantiation or a class that
			// is not IDom4jNodeObject all fall into the catch and yield null.
			Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object=(IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}
		catch(Exception e){
			return null;
		}
	}
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		List nodes=domNode.selectNodes(path);
		if(nodes==null){
			return null;
		}
		List result=new ArrayList();
		for(int i=0;i<nodes.size();i++)
		{
			//根据节点的具体类型，创建对应对象
			Node oneNode=(Node)nodes.get(i);
			IDom4jNodeObject object=null;
			try{
				String nodeName=null;
				nodeName=oneNode.getName();
				if(nodeName==null){
					// A single node with a null name, or one whose wrapper cannot be built, makes
					// the whole call return null and discards the wrappers already collected.
					return null;
				}
				Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object=(IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			}
			catch(Exception e){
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
		// Only the first match is used; getText gives an element's text content or an attribute's
		// value.
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String value=node.getText();
		return value;
	}
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		// Yields one text per match in document order, and an empty list when nothing matches.
		List nodes=domNode.selectNodes(path);
		if(nodes==null){
			return null;
		}
		List result=new ArrayList();
		for(int i=0;i<nodes.size();i++)
		{
			Node oneNode=(Node)nodes.get(i);
			String value=null;
			try{
				value=oneNode.getText();
			}
			catch(Exception e){
				return null;
			}
			result.add(value);
		}
		return result;
	}
	public String getXPath()
	{
		// dom4j builds an absolute path from the document root, adding positional predicates where
		// siblings share a name.
		return domNode.getUniquePath();
	}
	public void setValueByXPath(String nodeXPath,String text)throws CNMLException
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=domNode.selectSingleNode(path);
		if(node==null){
			// Unlike the getters, which return null, a path that matches nothing is an error here.
			throw new NodeNotFoundException();
		}
		String name=null;
		name=node.getName().trim();
		if(name==null){
			throw new NodeNotFoundException();
		}
		// These four element names get their whole content replaced by a single CDATA section, so
		// markup in the text is kept verbatim; any other node just has its text set.
		if(name.equals("Abstract")||name.equals("Comment")||name.equals("DataContent")||name.equals("LogContent")){
			List contents=new ArrayList();
			CDATA contentNode=DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
			
		}else{
			node.setText(text);
		}
	}
	/****************************************************CNML API*******************************************************/
	public String asXML()
	{
		// Serializes the node that "." selects after path building, which is normally this element
		// with its whole subtree.
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		return node.asXML();
	}	
	public String getSchemeAttr()
	{
		String xpath="@scheme";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String value=node.getText();
		return value;
	}
	public void setSchemeAttr(String scheme)
	{
		Element element=(Element)domNode;
		// dom4j's addAttribute removes the attribute when the value is null, so passing null
		// clears scheme instead of writing an empty value; the other attribute setters behave the
		// same way.
		element.addAttribute("scheme",scheme==null?null:String.valueOf(scheme));
	}
	public String getTopicRefAttr()
	{
		String xpath="@topicRef";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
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
		if(node==null){
			return null;
		}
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
		if(node==null){
			return null;
		}
		String value=node.getText();
		return value;
	}
	public void setEidAttr(String eid)
	{
		Element element=(Element)domNode;
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
	}
	public Name getName(int index)
	{
		// The index is zero-based: index 0 yields the predicate [0+1], which XPath evaluates as
		// position 1, the first Name child; index -1 gives position 0 and, like an index past the
		// end, returns null.
		String xpath="*[name()='Name'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(node);
		return (Name)nodeObject;
	}
	public String getNameText(int index)
	{
		// Uses the same positional scheme as getName, but the path goes through
		// XPathBuilder.buildLocalPath and the plain text is returned instead of a wrapper.
		String xpath="Name[${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String value=node.getText();
		return value;
	}
	public List getNameTextList()
	{
		String xpath="*[name()='Name']";
		// Returns an empty list, not null, when there are no Name children.
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			String value=oneNode.getText();
			resultList.add(value);
		}
		return resultList;
	}
	public List getNameList()
	{
		String xpath="*[name()='Name']";
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject nodeObject=new NameImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}
	public Name addName()
	{
		Element element=(Element)domNode;
		// addElement appends, so the new child becomes the last Name and its index for getName
		// equals the previous count.
		Element child=element.addElement("Name");
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;
	}
	public Name addNameOfNameComponentType()
	{
		Element element=(Element)domNode;
		Element child=element.addElement("Name");
		// Marks the child with an xsi:type attribute naming NameComponentType; the wrapper class
		// is NameImpl either way.
		child.addAttribute("xsi:type","NameComponentType");
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;
	}
	public Name addNameOfLocalStringMetaType()
	{
		Element element=(Element)domNode;
		Element child=element.addElement("Name");
		child.addAttribute("xsi:type","LocalStringMetaType");
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;
	}
	public Name addNameWithText(String text)
	{
		Element element=(Element)domNode;
		Element child=element.addElement("Name");
		// With null text the new element is left empty.
		if(text!=null) child.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;
	}
	public void removeName(int index)
	{
		// Removes only the indexed child; any later Name children shift down by one index.
		String xpath="*[name()='Name'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=domNode.selectSingleNode(xpath);
		if(node!=null){
			node.detach();
		}
	}
	public void removeAllName()
	{
		String xpath="*[name()='Name']";
		// All matches are gathered before any is detached, so the loop walks a fixed list.
		List nodes=domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++)
		{
			Node node=(Node)nodes.get(i);
			node.detach();
		}
	}
	public Description getDescription(int index)
	{
		// The Description accessors mirror the Name ones, turning a zero-based index into a
		// one-based predicate.
		String xpath="*[name()='Description'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject nodeObject=new DescriptionImpl();
		nodeObject.setDomNode(node);
		return (Description)nodeObject;
	}
	public String getDescriptionText(int index)
	{
		String xpath="Description[${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String value=node.getText();
		return value;
	}
	public List getDescriptionTextList()
	{
		String xpath="*[name()='Description']";
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			String value=oneNode.getText();
			resultList.add(value);
		}
		return resultList;
	}
	public List getDescriptionList()
	{
		String xpath="*[name()='Description']";
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject nodeObject=new DescriptionImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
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
		if(node!=null){
			node.detach();
		}
	}
	public void removeAllDescription()
	{
		String xpath="*[name()='Description']";
		List nodes=domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++)
		{
			Node node=(Node)nodes.get(i);
			node.detach();
		}
	}
	//如果该元素存在xsi:type属性，则校验该值是否与约束值
	public int getType()
	{
		// Matches the attribute by its qualified name, so it is found only when written with the
		// xsi prefix; if it is absent, -1 is returned.
		String xpath="@*[name()='xsi:type']";
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return -1;
		}
		String type=node.getText();
		//判断type是否为约束值中的一个，返回其下标，否则返回-1
		if(type.equalsIgnoreCase("TopicUseMetaType"))
		{
			return TOPICUSEMETATYPE;
		}
		if(type.equalsIgnoreCase("TopicUseType"))
		{
			return TOPICUSETYPE;
		}
		if(type.equalsIgnoreCase("BaseTopicType"))
		{
			return BASETOPICTYPE;
		}
		return -1;
	}
}
