/*
 * Wraps one dom4j element as an Affiliation node and reads and edits its children through XPath.
 * setDomNode must be called before any other method, since every method selects from or casts that
 * stored node. The generic lookups turn a child's element name into a class named
 * cnml.node.<name>Impl, create it by reflection and hand it the child node, so the wrappers they
 * return point into the same tree. Typed accessors cover Organization, OrganizationRef,
 * PersonGroup and PersonGroupRef children: get methods read the first matching child, and create
 * methods always append a new one.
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
 * Affiliation节点的实现类
 */
public class AffiliationImpl implements Affiliation, IDom4jNodeObject
{
	/* 保存调用dom4j后生成的文档的树节点 */
	private Node domNode;

	/**
	 * 获取节点所对应的dom4j对象节点
	 * 
	 * @return Node 返回的节点
	 */
	public Node getDomNode()
	{
		return domNode;
	}

	/**
	 * 设置节点所对应的dom4j对象节点
	 * 
	 * @param domNode
	 *            要设置的节点
	 */
	public void setDomNode(Node domNode)
	{
		// No copy is taken, so the wrapper reads and writes the caller's node directly, and each
		// later call works on whatever node was set last.
		this.domNode = domNode;
	}

	/**
	 * 根据节点名（属性名）获取节点对应对象，该方法用于获取所有节点的子节点
	 * 
	 * @param nodeXPath
	 *            String 节点名称，如"childNode"
	 * @return Object 获取的节点对象
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		// The substitution leaves xpath equal to String.valueOf(nodeXPath), so a null argument
		// becomes the text "null" instead of throwing.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));

		// 保证表达式的正确性
		String path = XPathBuilder.buildStepLocalPath(xpath);

		// 获取节点
		Node node = domNode.selectSingleNode(path);

		// 没有返回null
		if (node == null)
		{
			return null;
		}

		// 获取此node的节点名，用于定位java类
		String nodeName = null;
		// The element name picks the wrapper class below, so a node without a name cannot be
		// wrapped and yields null.
		nodeName = node.getName();

		// 未获取到nodeName，返回null
		if (nodeName == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = null;

		try
		{
			// Maps the element name to a wrapper class: a child named Organization yields
			// cnml.node.OrganizationImpl. Any failure here, such as no class of that name, no
			// accessible no-argument constructor, or a class that is not an IDom4jNodeObject, is
			// caught below and returns null.
			Class nodeClass = Class.forName(new StringBuffer("cnml.node.")
					.append(nodeName).append(
							"Impl").toString());

			nodeObject = (IDom4jNodeObject) nodeClass.newInstance();

			// 加载当前节点的信息
			nodeObject.setDomNode(node);

			return nodeObject;
		} catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * 根据节点名（属性名）获取节点对应对象，该方法用于获取所有节点的子节点
	 * 
	 * @param nodeXPath
	 *            String 节点名称，如"childNode"
	 * @return List 获取的附加标签对象列表
	 */
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));

		// 保证表达式的正确性
		String path = XPathBuilder.buildStepLocalPath(xpath);

		// 获取节点列表
		List nodeList = domNode.selectNodes(path);

		// 没有返回null
		if (nodeList == null)
		{
			return null;
		}

		// 创建列表，保存节点对象
		List resultList = new ArrayList();

		Node oneNode;
		for (int i = 0; i < nodeList.size(); i++)
		{
			// 获取单个的节点信息
			oneNode = (Node) nodeList.get(i);

			IDom4jNodeObject nodeObject = null;

			try
			{
				// 获取此node的节点名，用于定位java类
				String nodeName = null;
				nodeName = oneNode.getName();

				// 未获取到nodeName，返回null
				if (nodeName == null)
				{
					return null;
				}
				Class nodeClass = Class.forName(new StringBuffer("cnml.node.")
						.append(nodeName).append("Impl").toString());

				nodeObject = (IDom4jNodeObject) nodeClass.newInstance();

				// 加载当前节点的信息
				nodeObject.setDomNode(oneNode);

				resultList.add(nodeObject);
			} catch (Exception e)
			{
				// One child that has no name or no matching wrapper class throws away every
				// wrapper collected so far, and the whole call returns null.
				return null;
			}
		}

		return resultList;
	}

	/**
	 * 获取指定子节点的值
	 * 
	 * @param nodeXPath
	 *            String 指定子节点名
	 * @return String 指定子节点的值
	 */
	public String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));

		// 保证表达式的正确性
		String path = XPathBuilder.buildLocalPath(xpath);

		// 获取节点
		Node node = null;
		// Only the first match is read. For an attribute path, getText returns the attribute's
		// value.
		node = domNode.selectSingleNode(path);

		// 没有返回null
		if (node == null)
		{
			return null;
		}

		// 获取子节点的值
		String text = node.getText();

		return text;
	}

	/**
	 * 获取指定子节点的值列表
	 * 
	 * @param nodeXPath
	 *            String 指定子节点名
	 * @return List 指定子节点的值列表
	 */
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));

		// 保证表达式的正确性
		String path = XPathBuilder.buildLocalPath(xpath);

		// 获取节点列表
		List nodeList = domNode.selectNodes(path);

		// 没有返回null
		if (nodeList == null)
		{
			return null;
		}

		// 创建列表，保存节点对象
		List resultList = new ArrayList();

		Node oneNode;
		String text;
		for (int i = 0; i < nodeList.size(); i++)
		{
			// 获取单个的节点信息
			oneNode = (Node) nodeList.get(i);

			try
			{
				text = null;
				// Each matched node adds one string to the list, whether it is an element or an
				// attribute.
				text = oneNode.getText();

				resultList.add(text);
			} catch (Exception e)
			{
				return null;
			}
		}

		return resultList;
	}

	/**
	 * 获取节点的XPath信息
	 * 
	 * @return String 节点的XPath
	 */
	public String getXPath()
	{
		// dom4j's unique path adds position predicates where siblings share a name, so the result
		// picks out this exact node.
		return domNode.getUniquePath();
	}

	/**
	 * 设置指定子节点的值，如果此节点不存在，则抛出NodeNotFoundException
	 * 
	 * @param nodeXPath
	 *            String 指定子节点
	 * @param text
	 *            String 设置的值
	 */
	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));

		// 保证表达式的正确性
		String path = XPathBuilder.buildLocalPath(xpath);

		// 获取节点
		Node node = domNode.selectSingleNode(path);

		// 节点不存在，抛出Node Not Found异常
		if (node == null)
		{
			// Unlike the getters, which return null for a missing child, the setter throws, so
			// callers must create the child first.
			throw new NodeNotFoundException();
		}
		// 获取此node的节点名
		String nodeName = null;
		nodeName = node.getName().trim();

		// 节点名称为null，抛出异常
		if (nodeName == null)
		{
			throw new NodeNotFoundException();
		}

		// 根据节点名判断是否是需要以CDATA形式保存内容的标签
		if (nodeName.equals("Abstract") || nodeName.equals("Comment")
				|| nodeName.equals("DataContent")
				|| nodeName.equals("LogContent"))
		{
			// These four element names have their whole content replaced by a single CDATA
			// section, so markup characters in the text are kept literally. The cast to Element
			// assumes the path selected an element, not an attribute.
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null
					: String.valueOf(text));

			contents.add(contentNode);

			((Element) node).setContent(contents);
		} else
		{
			// Every other node, attributes included, takes the value as plain text.
			node.setText(text);
		}
	}

	/**
	 * 获取当前节点的XML文本
	 * 
	 * @return String 当前节点的XML文本
	 */
	public String asXML()
	{
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		// Serializes the node selected from domNode; null comes back only when the built path
		// selects nothing.
		return node.asXML();
	}

	/**
	 * 获取Organization子元素
	 * 
	 * @return Organization 获取的Organization对象
	 */
	public Organization getOrganization()
	{
		// name() compares the qualified name, so only an unprefixed child called Organization
		// matches, and the first such child in document order wins.
		String xpath = "*[name()='Organization']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
		{
			return null;
		}

		// The wrapper is built directly rather than by reflection, so the result is always an
		// OrganizationImpl.
		IDom4jNodeObject nodeObject = new OrganizationImpl();

		nodeObject.setDomNode(node);

		// 转型成新类型的对象并返回
		return (Organization) nodeObject;
	}

	/**
	 * 创建Organization子元素
	 * 
	 * @return Organization 创建的Organization对象
	 */
	public Organization createOrganization()
	{
		Element parent = (Element) domNode;
		// addElement appends after the existing children even when an Organization child is
		// already there. Repeated calls therefore create several siblings, and getOrganization
		// keeps returning the first.
		Element child = parent.addElement("Organization");
		IDom4jNodeObject nodeObject = new OrganizationImpl();

		nodeObject.setDomNode(child);

		return (Organization) nodeObject;
	}

	/**
	 * 获取OrganizationRef子元素
	 * 
	 * @return OrganizationRef 获取的OrganizationRef对象
	 */
	public OrganizationRef getOrganizationRef()
	{
		String xpath = "*[name()='OrganizationRef']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = new OrganizationRefImpl();

		nodeObject.setDomNode(node);

		// 转型成新类型的对象并返回
		return (OrganizationRef) nodeObject;
	}

	/**
	 * 获取OrganizationRef子元素的值
	 * 
	 * @return String 获取的String值
	 */
	public String getOrganizationRefText()
	{
		// Unlike getOrganizationRef, this path goes through XPathBuilder.buildLocalPath, the same
		// route getValueByXPath takes.
		String xpath = "OrganizationRef";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * 创建OrganizationRef子元素
	 * 
	 * @return OrganizationRef 创建的OrganizationRef对象
	 */
	public OrganizationRef createOrganizationRef()
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("OrganizationRef");
		IDom4jNodeObject nodeObject = new OrganizationRefImpl();

		nodeObject.setDomNode(child);

		return (OrganizationRef) nodeObject;
	}

	/**
	 * 创建带文本值的OrganizationRef子元素
	 * 
	 * @param organizationRef
	 *            子元素的文本值
	 * @return OrganizationRef 创建的OrganizationRef对象
	 */
	public OrganizationRef createOrganizationRefWithText(String organizationRef)
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("OrganizationRef");
		// With a null argument the child is still appended but has no text.
		if (organizationRef != null) child.addText(String
				.valueOf(organizationRef));
		IDom4jNodeObject nodeObject = new OrganizationRefImpl();

		nodeObject.setDomNode(child);

		return (OrganizationRef) nodeObject;

	}

	/**
	 * 设置OrganizationRef子元素的文本值，子元素不存在时先创建
	 * 
	 * @param organizationRef
	 *            设置的文本值
	 */
	public void setOrganizationRefText(String organizationRef)
	{
		Node node = domNode.selectSingleNode("*[name()='OrganizationRef']");
		// Updates the first OrganizationRef child in place if one exists and appends a new one
		// only when none does, so this method never adds a second child.
		if (node == null)
		{
			Element element = (Element) domNode;
			Element newElement = element.addElement("OrganizationRef");

			newElement.setText(organizationRef == null ? null : String
					.valueOf(organizationRef));
		}
		else
		{
			node.setText(organizationRef == null ? null : String
					.valueOf(organizationRef));
		}
	}

	/**
	 * 获取PersonGroup子元素
	 * 
	 * @return PersonGroup 获取的PersonGroup对象
	 */
	public PersonGroup getPersonGroup()
	{
		// Same first-match lookup by qualified name as getOrganization, for PersonGroup.
		String xpath = "*[name()='PersonGroup']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = new PersonGroupImpl();

		nodeObject.setDomNode(node);

		// 转型成新类型的对象并返回
		return (PersonGroup) nodeObject;
	}

	/**
	 * 创建PersonGroup子元素
	 * 
	 * @return PersonGroup 创建的PersonGroup对象
	 */
	public PersonGroup createPersonGroup()
	{
		Element parent = (Element) domNode;
		// Appends a new PersonGroup every time, just like createOrganization.
		Element child = parent.addElement("PersonGroup");
		IDom4jNodeObject nodeObject = new PersonGroupImpl();

		nodeObject.setDomNode(child);

		return (PersonGroup) nodeObject;
	}

	/**
	 * 获取PersonGroupRef子元素
	 * 
	 * @return PersonGroupRef 获取的PersonGroupRef对象
	 */
	public PersonGroupRef getPersonGroupRef()
	{
		String xpath = "*[name()='PersonGroupRef']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = new PersonGroupRefImpl();

		nodeObject.setDomNode(node);

		// 转型成新类型的对象并返回
		return (PersonGroupRef) nodeObject;
	}

	/**
	 * 获取PersonGroupRef子元素的值
	 * 
	 * @return String 获取的String值
	 */
	public String getPersonGroupRefText()
	{
		// Reads the text of the first PersonGroupRef child, or null when there is none.
		String xpath = "PersonGroupRef";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * 创建PersonGroupRef子元素
	 * 
	 * @return PersonGroupRef 创建的PersonGroupRef对象
	 */
	public PersonGroupRef createPersonGroupRef()
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("PersonGroupRef");
		IDom4jNodeObject nodeObject = new PersonGroupRefImpl();

		nodeObject.setDomNode(child);

		return (PersonGroupRef) nodeObject;
	}

	/**
	 * 创建带文本值的PersonGroupRef子元素
	 * 
	 * @param personGroupRef
	 *            子元素的文本值
	 * @return PersonGroupRef 创建的PersonGroupRef对象
	 */
	public PersonGroupRef createPersonGroupRefWithText(String personGroupRef)
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("PersonGroupRef");
		// With a null argument the PersonGroupRef child is still appended but has no text.
		if (personGroupRef != null) child.addText(String
				.valueOf(personGroupRef));
		IDom4jNodeObject nodeObject = new PersonGroupRefImpl();

		nodeObject.setDomNode(child);

		return (PersonGroupRef) nodeObject;

	}

	/**
	 * 设置PersonGroupRef子元素的文本值，子元素不存在时先创建
	 * 
	 * @param personGroupRef
	 *            设置的文本值
	 */
	public void setPersonGroupRefText(String personGroupRef)
	{
		Node node = domNode.selectSingleNode("*[name()='PersonGroupRef']");
		// Updates in place or appends one child, following the same rule as
		// setOrganizationRefText.
		if (node == null)
		{
			Element element = (Element) domNode;
			Element newElement = element.addElement("PersonGroupRef");

			newElement.setText(personGroupRef == null ? null : String
					.valueOf(personGroupRef));
		}
		else
		{
			node.setText(personGroupRef == null ? null : String
					.valueOf(personGroupRef));
		}
	}
}
