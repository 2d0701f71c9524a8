/*
 * Wraps one dom4j node, an Urgency element, and reads or edits the XML beneath it: attribute
 * getters and setters, indexed and bulk access to Name and Description children, and generic XPath
 * lookups that either return text or wrap each match in a cnml.node class found by reflection.
 * Every method works on the shared domNode, so setDomNode must be called before any other method.
 * The three type views are bound to that same node when first requested, and getType reports which
 * of them the xsi:type attribute selects.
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

/**
 * 采用 JAVA 实现 服务分级 （Urgency）节点。
 */

public class UrgencyImpl implements Urgency, IDom4jNodeObject
{

	/**
	 * The wrapped node; all reads and writes go straight to it, so edits made through this object
	 * change the enclosing document.
	 */
	private Node domNode;

	public Node getDomNode()
	{
		return domNode;
	}

	public void setDomNode(Node domNode)
	{
		this.domNode = domNode;
	}

	/**
	 * Type views that share this node; each is bound only by its getter, so a node set after a
	 * view was first fetched does not reach that view.
	 */
	TopicUseMetaTypeImpl	topicUseMetaType	= new TopicUseMetaTypeImpl();	// 元类型元素。
	TopicUseTypeImpl		topicUseType		= new TopicUseTypeImpl();		// 使用类型元素。
	BaseTopicTypeImpl		baseTopicType		= new BaseTopicTypeImpl();		// 基础类型元素

	public TopicUseMetaType getTopicUseMetaType()
	{
		// Binds the view only while it has no node yet; later calls return the same view object
		// unchanged.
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
		// The argument is dropped into a placeholder template; String.valueOf turns a null
		// argument into the text null instead of throwing here.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// Only the first match in document order is used.
		Node foundNode = domNode.selectSingleNode(path);
		if (foundNode == null)
		{
			return null;
		}
		String nodeName = null;
		nodeName = foundNode.getName();
		// Nodes without a name, such as text nodes, cannot be mapped to a wrapper class.
		if (nodeName == null)
		{
			return null;
		}
		IDom4jNodeObject object = null;
		try
		{
			// The wrapper class is derived from the element name: a match named Name loads
			// cnml.node.NameImpl. Any failure to load, instantiate or cast it gives null rather
			// than an exception.
			Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl")
					.toString());
			object = (IDom4jNodeObject) nodeClass.newInstance();
			object.setDomNode(foundNode);
		}
		catch (Exception e)
		{
			return null;
		}

		return object;
	}

	public List getNodesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// An XPath matching nothing gives an empty list, not null.
		List foundNodes = domNode.selectNodes(path);
		if (foundNodes == null)
		{
			return null;
		}
		List result = new ArrayList();
		for (int i = 0; i < foundNodes.size(); i++)
		{
			Node oneNode = (Node) foundNodes.get(i);
			IDom4jNodeObject object = null;
			try
			{
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null)
				{
					// A single nameless or unmapped match makes the whole call return null rather
					// than a partial list.
					return null;
				}
				Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl")
						.toString());
				object = (IDom4jNodeObject) nodeClass.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return result;
	}

	public String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Text reads build the path with buildLocalPath rather than buildStepLocalPath; the first
		// match's text is returned, or null when nothing matches.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node foundNode = null;
		foundNode = domNode.selectSingleNode(path);
		if (foundNode == null)
		{
			return null;
		}
		String text = foundNode.getText();
		return text;
	}

	public List getValuesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List foundNodes = domNode.selectNodes(path);
		if (foundNodes == null)
		{
			return null;
		}
		List result = new ArrayList();
		// Texts are collected in document order, one per match.
		for (int i = 0; i < foundNodes.size(); i++)
		{
			Node oneNode = (Node) foundNodes.get(i);
			try
			{
				String text = null;
				text = oneNode.getText();
				result.add(text);
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return result;
	}

	public String getXPath()
	{
		// getUniquePath gives an absolute path with positional indexes that identifies this node
		// within its document.
		return domNode.getUniquePath();
	}

	public void setValueByXPath(String nodeXPath, String text) throws CNMLException
	{

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node foundNode = domNode.selectSingleNode(path);
		if (foundNode == null)
		{
			// Unlike the getters, a missing target is an error: NodeNotFoundException is thrown
			// for no match or a nameless match.
			throw new NodeNotFoundException();
		}
		String nodeName = null;
		nodeName = foundNode.getName();
		if (nodeName == null)
		{
			throw new NodeNotFoundException();
		}
		nodeName = nodeName.trim();
		// The name is trimmed before comparing. These four elements hold free text, so their whole
		// content is replaced by one CDATA section, keeping markup such as a<b> unescaped; any
		// other match gets plain text through setText.
		if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent")
				|| nodeName.equals("LogContent"))
		{
			List contents = new ArrayList();
			CDATA cdata = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(cdata);
			((Element) foundNode).setContent(contents);
		}
		else
		{
			foundNode.setText(text);
		}
	}

	public String asXML()
	{
		// The path . selects the wrapped node itself, so this serializes it with all its children.
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node foundNode = null;
		foundNode = domNode.selectSingleNode(path);
		if (foundNode == null)
		{
			return null;
		}
		return foundNode.asXML();
	}

	public String getSchemeAttr()
	{
		// An absent attribute gives null, not an empty string.
		String xpath = "@scheme";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node foundNode = null;
		foundNode = domNode.selectSingleNode(path);
		if (foundNode == null)
		{
			return null;
		}
		String text = foundNode.getText();
		return text;
	}

	public void setSchemeAttr(String scheme)
	{
		Element element = (Element) domNode;
		// dom4j removes the attribute when the value is null, so passing null clears it; otherwise
		// an existing value is replaced.
		element.addAttribute("scheme", scheme == null ? null : String.valueOf(scheme));
	}

	public String getTopicRefAttr()
	{
		String xpath = "@topicRef";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node foundNode = null;
		foundNode = domNode.selectSingleNode(path);
		if (foundNode == null)
		{
			return null;
		}
		String text = foundNode.getText();
		return text;
	}

	public void setTopicRefAttr(String topicRef)
	{
		Element element = (Element) domNode;
		element.addAttribute("topicRef", topicRef == null ? null : String.valueOf(topicRef));
	}

	public String getIdAttr()
	{
		String xpath = "@id";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node foundNode = null;
		foundNode = domNode.selectSingleNode(path);
		if (foundNode == null)
		{
			return null;
		}
		String text = foundNode.getText();
		return text;
	}

	public void setIdAttr(String id)
	{
		Element element = (Element) domNode;
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}

	public String getEidAttr()
	{
		String xpath = "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node foundNode = null;
		foundNode = domNode.selectSingleNode(path);
		if (foundNode == null)
		{
			return null;
		}
		String text = foundNode.getText();
		return text;
	}

	public void setEidAttr(String eid)
	{
		Element element = (Element) domNode;
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}

	public Name getName(int index)
	{
		// The index is zero-based and turned into XPath's one-based position: index 0 gives
		// *[name()='Name'][0+1], the first Name child. Negative or too large indexes match nothing
		// and return null.
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node foundNode = null;
		foundNode = domNode.selectSingleNode(xpath);
		if (foundNode == null)
		{
			return null;
		}
		IDom4jNodeObject nameObject = new NameImpl();
		nameObject.setDomNode(foundNode);
		return (Name) nameObject;
	}

	public String getNameText(int index)
	{
		// This variant selects through buildLocalPath rather than the name() test used by getName.
		String xpath = "Name[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node foundNode = null;
		foundNode = domNode.selectSingleNode(path);
		if (foundNode == null)
		{
			return null;
		}
		String text = foundNode.getText();
		return text;
	}

	public List getNameTextList()
	{
		String xpath = "*[name()='Name']";
		// An Urgency without Name children gives an empty list, never null.
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			String text = oneNode.getText();
			result.add(text);
		}
		return result;
	}

	public List getNameList()
	{
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nameObject = new NameImpl();
			nameObject.setDomNode(oneNode);
			result.add(nameObject);
		}
		return result;
	}

	public Name addName()
	{
		Element element = (Element) domNode;
		// addElement appends, so the new Name becomes the last child and takes the highest index.
		Element added = element.addElement("Name");

		IDom4jNodeObject nameObject = new NameImpl();
		nameObject.setDomNode(added);
		return (Name) nameObject;
	}

	public Name addNameOfNameComponentType()
	{
		Element element = (Element) domNode;
		Element added = element.addElement("Name");
		// The attribute is added under the literal qualified name xsi:type, the same name getType
		// reads back.
		added.addAttribute("xsi:type", "NameComponentType");

		IDom4jNodeObject nameObject = new NameImpl();
		nameObject.setDomNode(added);
		return (Name) nameObject;
	}

	public Name addNameOfLocalStringMetaType()
	{
		Element element = (Element) domNode;
		Element added = element.addElement("Name");
		added.addAttribute("xsi:type", "LocalStringMetaType");

		IDom4jNodeObject nameObject = new NameImpl();
		nameObject.setDomNode(added);
		return (Name) nameObject;
	}

	public Name addNameWithText(String text)
	{
		Element element = (Element) domNode;
		Element added = element.addElement("Name");

		// With null text the element is left empty rather than holding the string null.
		if (text != null) added.addText(String.valueOf(text));

		IDom4jNodeObject nameObject = new NameImpl();
		nameObject.setDomNode(added);
		return (Name) nameObject;
	}

	public void removeName(int index)
	{
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// Removing one entry shifts later Name children down by one index; an index with no match
		// does nothing.
		Node aNode = domNode.selectSingleNode(xpath);
		if (aNode != null)
		{
			aNode.detach();
		}
	}

	public void removeAllName()
	{
		String xpath = "*[name()='Name']";
		// selectNodes returns a list separate from the element's content, so detaching inside the
		// loop skips nothing.
		List nodes = domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++)
		{
			Node node = (Node) nodes.get(i);
			node.detach();
		}
	}

	public Description getDescription(int index)
	{
		// Description accessors follow the same rules as the Name ones: zero-based index, null
		// when absent.
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node foundNode = null;
		foundNode = domNode.selectSingleNode(xpath);
		if (foundNode == null)
		{
			return null;
		}
		IDom4jNodeObject descriptionObject = new DescriptionImpl();
		descriptionObject.setDomNode(foundNode);
		return (Description) descriptionObject;
	}

	public String getDescriptionText(int index)
	{
		String xpath = "Description[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node foundNode = null;
		foundNode = domNode.selectSingleNode(path);
		if (foundNode == null)
		{
			return null;
		}
		String text = foundNode.getText();
		return text;
	}

	public List getDescriptionTextList()
	{
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			String text = oneNode.getText();
			result.add(text);
		}
		return result;
	}

	public List getDescriptionList()
	{
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject descriptionObject = new DescriptionImpl();
			descriptionObject.setDomNode(oneNode);
			result.add(descriptionObject);
		}
		return result;
	}

	public Description addDescription()
	{
		Element element = (Element) domNode;
		Element added = element.addElement("Description");

		IDom4jNodeObject descriptionObject = new DescriptionImpl();
		descriptionObject.setDomNode(added);
		return (Description) descriptionObject;
	}

	public Description addDescriptionOfNameComponentType()
	{
		Element element = (Element) domNode;
		Element added = element.addElement("Description");
		// Same xsi:type marking as for Name, applied to the new Description element.
		added.addAttribute("xsi:type", "NameComponentType");

		IDom4jNodeObject descriptionObject = new DescriptionImpl();
		descriptionObject.setDomNode(added);
		return (Description) descriptionObject;
	}

	public Description addDescriptionOfLocalStringMetaType()
	{
		Element element = (Element) domNode;
		Element added = element.addElement("Description");
		added.addAttribute("xsi:type", "LocalStringMetaType");

		IDom4jNodeObject descriptionObject = new DescriptionImpl();
		descriptionObject.setDomNode(added);
		return (Description) descriptionObject;
	}

	public Description addDescriptionWithText(String text)
	{
		Element element = (Element) domNode;
		Element added = element.addElement("Description");

		if (text != null) added.addText(String.valueOf(text));

		IDom4jNodeObject descriptionObject = new DescriptionImpl();
		descriptionObject.setDomNode(added);
		return (Description) descriptionObject;
	}

	public void removeDescription(int index)
	{
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node aNode = domNode.selectSingleNode(xpath);
		if (aNode != null)
		{
			aNode.detach();
		}
	}

	public void removeAllDescription()
	{
		String xpath = "*[name()='Description']";
		// Detaching every match leaves the other children in their original order.
		List nodes = domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++)
		{
			Node node = (Node) nodes.get(i);
			node.detach();
		}
	}

	public int getType()
	{
		// Reads xsi:type by its qualified name; a missing attribute gives -1.
		String xpath = "@*[name()='xsi:type']";
		Node foundNode = null;
		foundNode = domNode.selectSingleNode(xpath);
		if (foundNode == null)
		{
			return -1;
		}
		String typeName = foundNode.getText();
		// Names are compared ignoring case, so topicusetype also maps to TOPICUSETYPE; any other
		// value falls through to -1.
		if (typeName.equalsIgnoreCase("TopicUseMetaType"))
		{
			return TOPICUSEMETATYPE;
		}
		if (typeName.equalsIgnoreCase("TopicUseType"))
		{
			return TOPICUSETYPE;
		}
		if (typeName.equalsIgnoreCase("BaseTopicType"))
		{
			return BASETOPICTYPE;
		}
		return -1;
	}

}
