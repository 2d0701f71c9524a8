package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class PersonTypeImpl extends PartyTypeImpl implements PersonType, IDom4jNodeObject
{
	private Node domNode;


	/**
	 * 
	 * Return dom4j node.
	 * <p>
	 * Implement for <code>IDom4jNodeObject</code>Interface.
	 *
	 */
	public Node getDomNode()
	{
		return domNode;
	}

	/**
	 * 
	 * Set dom4j node.
	 * <p>
	 * Implement for <code>IDom4jNodeObject</code>Interface.
	 *
	 */
	public void setDomNode(Node domNode)
	{
		this.domNode = domNode;
	}

	/**
	 * 
	 * 	Access property : id
	 * 	Description:
					標識可以在整個CNML文拸中被引用到
	 * <p>
	 * Parent schema is <code>cnml.xsd</code>
	 * <p>
	 *
	 */
	public String getIdAttr()
	{
		String xpath = new String("@id");
		Node node = null;
		// Each attribute getter returns null both when the attribute is absent and when domNode
		// holds no node with it; an empty attribute returns an empty string.
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	/**
	 * 
	 * 	Access property : id
	 * 	Description:
					標識可以在整個CNML文拸中被引用到
	 * <p>
	 * Parent schema is <code>cnml.xsd</code>
	 * <p>
	 *
	 */
	public void setIdAttr(String id)
	{
		// The node must be an Element here, otherwise the cast throws ClassCastException. With
		// dom4j, a null value removes the attribute instead of writing an empty one.
		Element element = (Element) domNode;
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}

	/**
	 * 
	 * 	Access property : eid
	 * 	Description:
					外部標識，可以代表一些離域的外在標識，例如登記號碼、tax ID
	 * <p>
	 * Parent schema is <code>cnml.xsd</code>
	 * <p>
	 *
	 */
	public String getEidAttr()
	{
		String xpath = new String("@eid");
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	/**
	 * 
	 * 	Access property : eid
	 * 	Description:
					外部標識，可以代表一些離域的外在標識，例如登記號碼、tax ID
	 * <p>
	 * Parent schema is <code>cnml.xsd</code>
	 * <p>
	 *
	 */
	public void setEidAttr(String eid)
	{
		Element element = (Element) domNode;
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}

	/**
	 * 
	 * 	Access property : kind
	 * 	Description:
					這個元素代表的對象類別
	 * <p>
	 * Parent schema is <code>cnml.xsd</code>
	 * <p>
	 *
	 */
	public String getKindAttr()
	{
		String xpath = new String("@kind");
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	/**
	 * 
	 * 	Access property : kind
	 * 	Description:
					這個元素代表的對象類別
	 * <p>
	 * Parent schema is <code>cnml.xsd</code>
	 * <p>
	 *
	 */
	public void setKindAttr(String kind)
	{
		Element element = (Element) domNode;
		element.addAttribute("kind", kind == null ? null : String.valueOf(kind));
	}

	/**
	 * 
	 * Get element or attribute with XPath.
	 * Return IDom4jNodeObject, or null if none is found
	 *
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		// The argument is spliced into the template as text, so a null argument becomes the
		// literal path "null" and matches only an element of that name.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Step-local path conversion is applied here so the expression matches by local name;
		// getValueByXPath uses buildLocalPath instead.
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String name = null;
		name = node.getName();
		if (name == null)
			return null;
		StringBuffer classFullName = null;
		IDom4jNodeObject object = null;
		try
		{
			// The wrapper class is found by name: an element "Address" becomes
			// cnml.node.AddressImpl, which must exist and have a public no-argument constructor.
			classFullName = new StringBuffer("cnml.node.");
			classFullName.append(name).append("Impl");
			// An attribute or other node whose name has no matching Impl class lands in the catch
			// and yields null, not the raw node.
			Class clazz = Class.forName(classFullName.toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * 
	 * Get elements or attributes with XPath.
	 * Return List
	 *
	 */
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// Any single node in the result that cannot be wrapped makes the whole call return null,
		// discarding the objects already built.
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null)
			return null;
		// An empty match gives an empty list, not null.
		List resultList = new ArrayList();
		Node oneNode;
		String name;
		StringBuffer classFullName;
		IDom4jNodeObject object = null;
		for (int i=0; i < nodeList.size(); i++)
		{
			oneNode = (Node)nodeList.get(i);
			try
			{
				name = null;
				name = oneNode.getName();
				if (name != null)
				{
					classFullName = new StringBuffer("cnml.node.");
					classFullName.append(name).append("Impl");
					Class clazz = Class.forName(classFullName.toString());
					object = (IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				}
				else
					return null;
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return resultList;
	}

	/**
	 * 
	 * Get a element's string type or attribute's value with XPath.
	 * Return String
	 *
	 */
	public String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// The full local-path form is used because only the text is wanted, so no wrapper class
		// has to exist for the matched node.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	public String asXML()
	{
		// The path "." selects this node itself; null comes back only if the local-path conversion
		// yields something that no longer matches it.
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null)
			return null;
		return node.asXML();
	}

	/**
	 * 
	 * Element <code>Name</code>
	 * Type 	Name in 	Occures 		 
	 * NameType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public List getNameList()
	{
		// Matching on name() compares the qualified name, so a prefixed "x:Name" child is not
		// included while an unprefixed one in any namespace is.
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);
		// Every match is wrapped as NameImpl whatever its xsi:type, and the list is a new copy, so
		// adding to or removing from it leaves the document unchanged.
		List resultList = new ArrayList();
		Node oneNode;
		IDom4jNodeObject nodeObject;
		for (int i = 0; i < nodeList.size(); i++)
		{
			oneNode = (Node)nodeList.get(i);
			nodeObject = new NameImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}

	/**
	 * 
	 * Element <code>Name</code>
	 * Type 	Name in 	Occures 		 
	 * NameType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public Name getName(int index)
	{
		// XPath positions start at 1, so the zero-based index is shifted by one: index 0 becomes
		// "[0+1]", the first Name child. A negative or too-large index selects nothing and returns
		// null.
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(node);
		return (Name)nodeObject;
	}

	/**
	 * 
	 * Element <code>Name</code>
	 * Type 	Name in 	Occures 		 
	 * NameType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public void removeName(int index)
	{
		// Same zero-based-to-XPath shift as getName; an out-of-range index leaves the document
		// untouched without error.
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * 
	 * Element <code>Name</code>
	 * Type 	Name in 	Occures 		 
	 * NameType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public Name addName()
	{
		Element element = (Element) domNode;
		// The new element is always appended after the existing children, so it takes the last
		// index.
		Element newElement = element.addElement("Name");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(newElement);
		return (Name)nodeObject;
	}

	/**
	 * 
	 * Element <code>Name</code>
	 * Type 	Name in 	Occures 		 
	 * NameType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public Name addNameOfNameComponentType()
	{
		Element element = (Element) domNode;
		Element newElement = element.addElement("Name");
		// The attribute is written with the literal "xsi:" prefix; the namespace declaration for
		// that prefix is expected to exist on an ancestor.
		newElement.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(newElement);
		return (Name)nodeObject;
	}

	/**
	 * 
	 * Element <code>Name</code>
	 * Type 	Name in 	Occures 		 
	 * NameType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public Name addNameOfLocalStringMetaType()
	{
		Element element = (Element) domNode;
		Element newElement = element.addElement("Name");
		newElement.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(newElement);
		return (Name)nodeObject;
	}

	/**
	 * 
	 * Element <code>NameTopic</code>
	 * Type 	Name in 	Occures 		 
	 * TopicUseType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public List getNameTopicList()
	{
		String xpath = "*[name()='NameTopic']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		Node oneNode;
		IDom4jNodeObject nodeObject;
		for (int i = 0; i < nodeList.size(); i++)
		{
			oneNode = (Node)nodeList.get(i);
			nodeObject = new NameTopicImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}

	/**
	 * 
	 * Element <code>NameTopic</code>
	 * Type 	Name in 	Occures 		 
	 * TopicUseType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public NameTopic getNameTopic(int index)
	{
		// Zero-based index shifted to XPath's 1-based position, as with Name.
		String xpath = "*[name()='NameTopic'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new NameTopicImpl();
		nodeObject.setDomNode(node);
		return (NameTopic)nodeObject;
	}

	/**
	 * 
	 * Element <code>NameTopic</code>
	 * Type 	Name in 	Occures 		 
	 * TopicUseType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public void removeNameTopic(int index)
	{
		// Detaching removes the node from its parent, so later indexes move down by one.
		String xpath = "*[name()='NameTopic'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * 
	 * Element <code>NameTopic</code>
	 * Type 	Name in 	Occures 		 
	 * TopicUseType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public NameTopic addNameTopic()
	{
		Element element = (Element) domNode;
		Element newElement = element.addElement("NameTopic");
		IDom4jNodeObject nodeObject = new NameTopicImpl();
		nodeObject.setDomNode(newElement);
		return (NameTopic)nodeObject;
	}

	/**
	 * 
	 * Element <code>NameTopic</code>
	 * Type 	Name in 	Occures 		 
	 * TopicUseType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public NameTopic addNameTopicOfTopicUseMetaType()
	{
		Element element = (Element) domNode;
		Element newElement = element.addElement("NameTopic");
		newElement.addAttribute("xsi:type", "TopicUseMetaType");
		IDom4jNodeObject nodeObject = new NameTopicImpl();
		nodeObject.setDomNode(newElement);
		return (NameTopic)nodeObject;
	}

	/**
	 * 
	 * Element <code>Affiliation</code>
	 * Type 	Name in 	Occures 		 
	 * AffiliationType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public List getAffiliationList()
	{
		String xpath = "*[name()='Affiliation']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		Node oneNode;
		IDom4jNodeObject nodeObject;
		for (int i = 0; i < nodeList.size(); i++)
		{
			oneNode = (Node)nodeList.get(i);
			nodeObject = new AffiliationImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}

	/**
	 * 
	 * Element <code>Affiliation</code>
	 * Type 	Name in 	Occures 		 
	 * AffiliationType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public Affiliation getAffiliation(int index)
	{
		// Zero-based index shifted to XPath's 1-based position; out of range returns null.
		String xpath = "*[name()='Affiliation'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new AffiliationImpl();
		nodeObject.setDomNode(node);
		return (Affiliation)nodeObject;
	}

	/**
	 * 
	 * Element <code>Affiliation</code>
	 * Type 	Name in 	Occures 		 
	 * AffiliationType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public void removeAffiliation(int index)
	{
		String xpath = "*[name()='Affiliation'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * 
	 * Element <code>Affiliation</code>
	 * Type 	Name in 	Occures 		 
	 * AffiliationType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public Affiliation addAffiliation()
	{
		Element element = (Element) domNode;
		Element newElement = element.addElement("Affiliation");
		IDom4jNodeObject nodeObject = new AffiliationImpl();
		nodeObject.setDomNode(newElement);
		return (Affiliation)nodeObject;
	}

	/**
	 * 
	 * Element <code>Address</code>
	 * Type 	Name in 	Occures 		 
	 * AddressType 	Default NS 	0-1
	 * <p>
	 *
	 */
	public Address getAddress()
	{
		// Only the first Address child is returned, even if several are present.
		String xpath = "*[name()='Address']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new AddressImpl();
		nodeObject.setDomNode(node);
		return (Address)nodeObject;
	}

	/**
	 * 
	 * Element <code>Address</code>
	 * Type 	Name in 	Occures 		 
	 * AddressType 	Default NS 	0-1
	 * <p>
	 *
	 */
	public Address addAddressOfPlaceType()
	{
		// This adds a second Address even when one exists, so the caller must keep the 0-1 limit.
		Element element = (Element) domNode;
		Element newElement = element.addElement("Address");
		newElement.addAttribute("xsi:type", "PlaceType");
		IDom4jNodeObject nodeObject = new AddressImpl();
		nodeObject.setDomNode(newElement);
		return (Address)nodeObject;
	}

	/**
	 * 
	 * Element <code>Address</code>
	 * Type 	Name in 	Occures 		 
	 * AddressType 	Default NS 	0-1
	 * <p>
	 *
	 */
	public Address addAddress()
	{
		// Appends unconditionally; the caller must keep the 0-1 limit and check getAddress first.
		Element element = (Element) domNode;
		Element newElement = element.addElement("Address");
		IDom4jNodeObject nodeObject = new AddressImpl();
		nodeObject.setDomNode(newElement);
		return (Address)nodeObject;
	}

	/**
	 * 
	 * Element <code>AddressRef</code>
	 * Type 	Name in 	Occures 		 
	 * IdentifierType 	Default NS 	0-1
	 * <p>
	 *
	 */
	public AddressRef getAddressRef()
	{
		// Only the first AddressRef child is returned.
		String xpath = "*[name()='AddressRef']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new AddressRefImpl();
		nodeObject.setDomNode(node);
		return (AddressRef)nodeObject;
	}

	/**
	 * 
	 * Element <code>AddressRef</code>
	 * Type 	Name in 	Occures 		 
	 * IdentifierType 	Default NS 	0-1
	 * <p>
	 *
	 */
	public AddressRef addAddressRefOfReferenceType()
	{
		// Appends unconditionally; an existing AddressRef is not replaced.
		Element element = (Element) domNode;
		Element newElement = element.addElement("AddressRef");
		newElement.addAttribute("xsi:type", "ReferenceType");
		IDom4jNodeObject nodeObject = new AddressRefImpl();
		nodeObject.setDomNode(newElement);
		return (AddressRef)nodeObject;
	}

	/**
	 * 
	 * Element <code>AddressRef</code>
	 * Type 	Name in 	Occures 		 
	 * IdentifierType 	Default NS 	0-1
	 * <p>
	 *
	 */
	public AddressRef addAddressRef()
	{
		Element element = (Element) domNode;
		Element newElement = element.addElement("AddressRef");
		IDom4jNodeObject nodeObject = new AddressRefImpl();
		nodeObject.setDomNode(newElement);
		return (AddressRef)nodeObject;
	}

	/**
	 * 
	 * Element <code>ElectronicAddress</code>
	 * Type 	Name in 	Occures 		 
	 * ElectronicAddressType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public List getElectronicAddressList()
	{
		String xpath = "*[name()='ElectronicAddress']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		Node oneNode;
		IDom4jNodeObject nodeObject;
		for (int i = 0; i < nodeList.size(); i++)
		{
			oneNode = (Node)nodeList.get(i);
			nodeObject = new ElectronicAddressImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}

	/**
	 * 
	 * Element <code>ElectronicAddress</code>
	 * Type 	Name in 	Occures 		 
	 * ElectronicAddressType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public ElectronicAddress getElectronicAddress(int index)
	{
		// Zero-based index shifted to XPath's 1-based position; out of range returns null.
		String xpath = "*[name()='ElectronicAddress'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new ElectronicAddressImpl();
		nodeObject.setDomNode(node);
		return (ElectronicAddress)nodeObject;
	}

	/**
	 * 
	 * Element <code>ElectronicAddress</code>
	 * Type 	Name in 	Occures 		 
	 * ElectronicAddressType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public void removeElectronicAddress(int index)
	{
		// Detaching shifts later ElectronicAddress indexes down by one.
		String xpath = "*[name()='ElectronicAddress'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * 
	 * Element <code>ElectronicAddress</code>
	 * Type 	Name in 	Occures 		 
	 * ElectronicAddressType 	Default NS 	unbounded
	 * <p>
	 *
	 */
	public ElectronicAddress addElectronicAddress()
	{
		Element element = (Element) domNode;
		Element newElement = element.addElement("ElectronicAddress");
		IDom4jNodeObject nodeObject = new ElectronicAddressImpl();
		nodeObject.setDomNode(newElement);
		return (ElectronicAddress)nodeObject;
	}

}
