/*
 * SystemIdImpl wraps one dom4j node and reads and edits it as a SystemId. Attribute accessors read
 * and write the scheme, topicRef, id and eid attributes on that node. The repeating Name and
 * Description children are read, appended and detached through XPath expressions relative to the
 * node. The generic XPath methods build their path with XPathBuilder, and for node results they
 * create a wrapper class picked by reflection from the matched element's name. setDomNode has to
 * run before the other methods, because most of them dereference domNode directly.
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

public class SystemIdImpl implements SystemId, IDom4jNodeObject
{
	/**
	 * The wrapped node. Setters and add methods cast it to Element, so it must be an element for
	 * those calls.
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
	 * These three views are created eagerly but bound lazily. Each getter hands this object's node
	 * to a view only while that view reports no node, so a view bound earlier is not moved by a
	 * later setDomNode here.
	 */
	TopicUseMetaTypeImpl topicUseMetaType=new TopicUseMetaTypeImpl();
	TopicUseTypeImpl topicUseType=new TopicUseTypeImpl();
	BaseTopicTypeImpl baseTopicType=new BaseTopicTypeImpl();
	public TopicUseMetaType getTopicUseMetaType()
	{
		if (topicUseMetaType.getDomNode()==null)
		topicUseMetaType.setDomNode(getDomNode());
		return topicUseMetaType;
	}
	
	public TopicUseType getTopicUseType()
	{
		if (topicUseType.getDomNode()==null)
		topicUseType.setDomNode(getDomNode());
		return topicUseType;
	}

	public BaseTopicType getBaseTopicType()
	{
		if (baseTopicType.getDomNode()==null)
		baseTopicType.setDomNode(getDomNode());
		return baseTopicType;
	}	
	
	

	public Object getNodeByXPath(String nodeXPath)
	{
		// String.valueOf turns a null argument into the text "null" before it is substituted into
		// the template.
		String xpath= "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Node lookups build their path with buildStepLocalPath, while the text lookups below use
		// buildLocalPath.
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if (node == null)	return null;
		String name = null;
		name=node.getName();
		if (name==null) return null;
		IDom4jNodeObject object=null;
		try{
			// The wrapper class is named from the matched node's name. For example, an element
			// named Name gives cnml.node.NameImpl, and an attribute named scheme gives
			// cnml.node.schemeImpl.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}
		catch(Exception e){
			return null;
		}
	}
	
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath= "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if (nodes == null)	return null;
		Node oneNode=null;
		List result = new ArrayList();
		IDom4jNodeObject object=null;
		// Each match is wrapped the same way as in getNodeByXPath, and the result list keeps
		// document order.
		for(int i=0;i<nodes.size();i++)
		{
			oneNode=(Node)(nodes.get(i));
			object=null;
			try{
				String name = null;
				name=oneNode.getName();
				// If any single node has no name or no matching wrapper class, the whole call
				// returns null. The wrappers already built are dropped.
				if (name==null) return null;
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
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
		String xpath= "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node = domNode.selectSingleNode(path);
		if (node == null)	return null;
		// For an element this is its text content, and for an attribute it is the attribute value.
		String text = node.getText();
		return text;
	}

	public List getValuesByXPath(String nodeXPath)
	{
		String xpath= "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if (nodes == null)	return null;
		Node oneNode=null;
		List result = new ArrayList();
		String text=null;
		for(int i=0;i<nodes.size();i++)
		{
			oneNode=(Node)(nodes.get(i));
			try{
				text=null;
				text = oneNode.getText();
	            result.add(text);
			}
			catch(Exception e){
				return null;
			}
		}
		return result;
	}
	
	public String getXPath()
	{
		// dom4j builds an absolute path from the document root, with position predicates where
		// siblings share a name.
		return domNode.getUniquePath(); 
  	}
  
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException
	{
		String xpath= "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		// Unlike the getters, a missing target is an error here rather than a null return.
		if (node == null)	throw new NodeNotFoundException();
		String name=null;
		name= node.getName().trim();
		if (name==null) throw new NodeNotFoundException();
		// For these four element names, all existing content is replaced by a single CDATA
		// section, so the text is kept literally instead of being escaped. Every other node just
		// gets its text set.
		if (name.equals("Abstract")||name.equals("Comment")||name.equals("DataContent")||name.equals("LogContent")){
			List contents=new ArrayList();
			CDATA contentNode=DocumentHelper.createCDATA((text==null)?null:String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
		}
		else
			node.setText(text);
	}
  
	public String asXML()
	{
		// The path built from "." is used to serialize the node it selects, which is normally the
		// wrapped node itself.
		String xpath= ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node = domNode.selectSingleNode(path);
		if (node == null)	return null;
		return node.asXML();
	}	

	public java.lang.String getSchemeAttr()
	{
		// This returns null when the attribute is absent, and otherwise the attribute's value.
		String xpath= "@scheme";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node = domNode.selectSingleNode(path);
		if (node == null)	return null;
		String text = node.getText();
		return text;
	}
	
	public void setSchemeAttr(java.lang.String scheme)
	{
		Element element=(Element)domNode;
		// dom4j's addAttribute overwrites an existing value, and it removes the attribute when
		// given null. The same holds for the other attribute setters.
		element.addAttribute("scheme",(scheme==null)?null:String.valueOf(scheme));
	}
	
	public java.lang.String getTopicRefAttr()
	{
		String xpath= "@topicRef";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node = domNode.selectSingleNode(path);
		if (node == null)	return null;
		String text = node.getText();
		return text;
	}
	
	public void setTopicRefAttr(java.lang.String topicRef)
	{
		Element element=(Element)domNode;
		element.addAttribute("topicRef",(topicRef==null)?null:String.valueOf(topicRef));
	}
	
	public java.lang.String getIdAttr()
	{
		String xpath= "@id";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node = domNode.selectSingleNode(path);
		if (node == null)	return null;
		String text = node.getText();
		return text;
	}
	
	public void setIdAttr(java.lang.String id)
	{
		Element element=(Element)domNode;
		element.addAttribute("id",(id==null)?null:String.valueOf(id));
	}
	
	public java.lang.String getEidAttr()
	{
		String xpath= "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node = domNode.selectSingleNode(path);
		if (node == null)	return null;
		String text = node.getText();
		return text;
	}
	
	public void setEidAttr(java.lang.String eid)
	{
		Element element=(Element)domNode;
		element.addAttribute("eid",(eid==null)?null:String.valueOf(eid));
	}
	
	public Name getName(int index)
	{
		// The index is zero-based while XPath positions start at 1. For example, index 0 becomes
		// "[0+1]" and selects the first Name child. The name() test compares the qualified name,
		// so a prefixed Name element would not match.
		String xpath= "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node=null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)	return null;
		IDom4jNodeObject nodeObject =new NameImpl();
		nodeObject.setDomNode(node);
		return (Name)nodeObject;
	}
	
	public java.lang.String getNameText(int index)
	{
		// Unlike getName, this uses a plain Name step passed through buildLocalPath, so the two
		// can select differently when namespaces are involved.
		String xpath= "Name[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node = domNode.selectSingleNode(path);
		if (node == null)	return null;
		String text = node.getText();
		return text;
	}
	
	public java.util.List getNameTextList()
	{
		String xpath= "*[name()='Name']";
		// With no Name children, the result is an empty list rather than null.
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();
		Node oneNode=null;
		for(int i=0;i<nodeList.size();i++)
		{
			oneNode=(Node)nodeList.get(i);
			String text = oneNode.getText();
			result.add(text);
		}
		return result;
	}
	
	public java.util.List getNameList()
	{
		String xpath= "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();
		Node oneNode=null;
		IDom4jNodeObject nodeObject=null;
		for(int i=0;i<nodeList.size();i++)
		{
			oneNode=(Node)nodeList.get(i);
			// Each Name child gets its own new NameImpl wrapper, so repeated calls return distinct
			// wrapper objects over the same nodes.
			nodeObject =new NameImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}	

	
	public Name addName()
	{
		Element element=(Element)domNode;
		// addElement appends after all existing children. The new Name therefore takes index n,
		// where n is the count of Name elements before the call.
		Element added =element.addElement("Name");
		IDom4jNodeObject nodeObject =new NameImpl();
		nodeObject.setDomNode(added);
		return (Name)nodeObject;
	}
	
	public Name addNameOfNameComponentType()
	{
		Element element=(Element)domNode;
		Element added =element.addElement("Name");
		// This is the same as addName, except the new element is also marked with an xsi:type
		// attribute.
		added.addAttribute("xsi:type","NameComponentType");
		IDom4jNodeObject nodeObject =new NameImpl();
		nodeObject.setDomNode(added);
		return (Name)nodeObject;
	}
	
	public Name addNameOfLocalStringMetaType()
	{
		Element element=(Element)domNode;
		Element added =element.addElement("Name");
		added.addAttribute("xsi:type","LocalStringMetaType");
		IDom4jNodeObject nodeObject =new NameImpl();
		nodeObject.setDomNode(added);
		return (Name)nodeObject;
	}

	public Name addNameWithText(java.lang.String text)
	{
		Element element=(Element)domNode;
		Element added =element.addElement("Name");
		// A null text leaves the new element empty instead of adding the text "null".
		if (text != null) added.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject =new NameImpl();
		nodeObject.setDomNode(added);
		return (Name)nodeObject;
	}
	
	public void removeName(int index)
	{
		String xpath= "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// An index out of range matches nothing, and the call does nothing.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
		node.detach();
	}
	
	public void removeAllName()
	{
		String xpath= "*[name()='Name']";
		List nodes = domNode.selectNodes(xpath);
		Node node=null;
		// The node list is complete before the loop runs, so detaching nodes from the tree does
		// not shift the entries still to be visited.
		for(int i=0;i<nodes.size();i++)
		{
			node=(Node)(nodes.get(i));
			node.detach();
		}
	}
	
	public Description getDescription(int index)
	{
		// Descriptions follow the same zero-based index rules as Names.
		String xpath= "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node=null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)	return null;
		IDom4jNodeObject nodeObject =new DescriptionImpl();
		nodeObject.setDomNode(node);
		return (Description)nodeObject;
	}
	
	public java.lang.String getDescriptionText(int index)
	{
		// As with getNameText, this path goes through buildLocalPath, unlike the name() test in
		// getDescription.
		String xpath= "Description[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node = domNode.selectSingleNode(path);
		if (node == null)	return null;
		String text = node.getText();
		return text;
	}
	
	public java.util.List getDescriptionTextList()
	{
		String xpath= "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();
		Node oneNode=null;
		for(int i=0;i<nodeList.size();i++)
		{
			oneNode=(Node)nodeList.get(i);
			String text = oneNode.getText();
			result.add(text);
		}
		return result;
	}
	
	public java.util.List getDescriptionList()
	{
		String xpath= "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();
		Node oneNode=null;
		IDom4jNodeObject nodeObject=null;
		for(int i=0;i<nodeList.size();i++)
		{
			oneNode=(Node)nodeList.get(i);
			nodeObject =new DescriptionImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}	

	
	public Description addDescription()
	{
		Element element=(Element)domNode;
		Element added =element.addElement("Description");
		IDom4jNodeObject nodeObject =new DescriptionImpl();
		nodeObject.setDomNode(added);
		return (Description)nodeObject;
	}
	
	public Description addDescriptionOfNameComponentType()
	{
		Element element=(Element)domNode;
		Element added =element.addElement("Description");
		// These Description variants set the same two xsi:type values as the Name variants.
		added.addAttribute("xsi:type","NameComponentType");
		IDom4jNodeObject nodeObject =new DescriptionImpl();
		nodeObject.setDomNode(added);
		return (Description)nodeObject;
	}
	
	public Description addDescriptionOfLocalStringMetaType()
	{
		Element element=(Element)domNode;
		Element added =element.addElement("Description");
		added.addAttribute("xsi:type","LocalStringMetaType");
		IDom4jNodeObject nodeObject =new DescriptionImpl();
		nodeObject.setDomNode(added);
		return (Description)nodeObject;
	}

	public Description addDescriptionWithText(java.lang.String text)
	{
		Element element=(Element)domNode;
		Element added =element.addElement("Description");
		// As with addNameWithText, a null text leaves the element empty.
		if (text != null) added.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject =new DescriptionImpl();
		nodeObject.setDomNode(added);
		return (Description)nodeObject;
	}
	
	public void removeDescription(int index)
	{
		String xpath= "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// An index that matches no Description leaves the tree unchanged.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
		node.detach();
	}
	
	public void removeAllDescription()
	{
		String xpath= "*[name()='Description']";
		List nodes = domNode.selectNodes(xpath);
		Node node=null;
		for(int i=0;i<nodes.size();i++)
		{
			node=(Node)(nodes.get(i));
			node.detach();
		}
	}

	public int getType()
	{
		// The type is read from the xsi:type attribute on the wrapped node, matched by its
		// qualified name.
		String xpath="@*[name()='xsi:type']";
		Node node=null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)	return -1;
		String type = node.getText();
		// The comparison ignores case, so "basetopictype" also returns BASETOPICTYPE. The method
		// returns -1 when the attribute is missing or holds any other value.
		if (type.equalsIgnoreCase("TopicUseMetaType"))
		return TOPICUSEMETATYPE;
		if (type.equalsIgnoreCase("TopicUseType"))
		return TOPICUSETYPE;
		if (type.equalsIgnoreCase("BaseTopicType"))
		return BASETOPICTYPE;
		return -1;
	}
}
