/*
 * Wraps one dom4j element that holds a URI-typed value. It exposes the element's id and eid
 * attributes, its own text, and the same reflective child lookups as the other node wrappers.
 * setDomNode must be called first, because every method reads from or casts the stored node.
 * validateType builds on getText to check the stored value against a pattern.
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

/**
 * anyURI Meta Type的实现类
 */
public class AnyURIMetaTypeImpl implements AnyURIMetaType, IDom4jNodeObject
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
		this.domNode = domNode;
	}

	/**
	 * 获取id
	 * 
	 * @return String 唯一id
	 */
	public String getIdAttr()
	{
		String xpath = "@id";
		Node node = null;
		// An absent attribute gives null, while a present but empty attribute gives an empty
		// string.
		node = domNode.selectSingleNode(xpath);
		if (node == null)
		{
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * 设置id
	 * 
	 * @param id
	 *            id
	 */
	public void setIdAttr(String id)
	{
		Element element = (Element) domNode;
		// dom4j's addAttribute replaces an existing value, and a null value removes the attribute,
		// so setIdAttr(null) clears the id.
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}

	/**
	 * 获取eid
	 * 
	 * @return String 唯一eid
	 */
	public String getEidAttr()
	{
		String xpath = "@eid";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
		{
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * 设置eid
	 * 
	 * @param eid
	 *            eid
	 */
	public void setEidAttr(String eid)
	{
		Element element = (Element) domNode;
		// Follows the same replace-or-remove rule as setIdAttr, here for eid.
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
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
		nodeName = node.getName();

		// 未获取到nodeName，返回null
		if (nodeName == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = null;

		try
		{
			// Same name-to-class mapping as the other wrappers: a child named Id becomes
			// cnml.node.IdImpl, and any reflective failure returns null.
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
				// A single unmappable child makes the whole list call return null, discarding the
				// wrappers already built.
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
		// Only the first match is read. An attribute path returns the attribute's value.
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
		return node.asXML();
	}

	/**
	 * 获取当前节点的值
	 * 
	 * @return String 返回当前节点的值
	 */
	public String getText()
	{
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		// getText and asXML both read whatever node the built "." path selects, and return null
		// when it selects nothing.
		node = domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * 设置当前节点的值
	 * 
	 * @param text
	 *            待设置的值
	 */
	public void setText(String text)
	{
		String xpath = ".";
		// Selects "." directly, without XPathBuilder, which is the context node itself, so the
		// text of domNode is replaced.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
		{
			node.setText(text == null ? null : String.valueOf(text));
		}

	}

	/**
	 * 验证给出的数据是否符合正则表达式的定义，只有全部符合才算通过
	 * 
	 * @return boolean 验证是否通过
	 */
	public boolean validateType()
	{
		// 验证参数非空
		String text = getText();

		// A missing node counts as invalid, while empty text skips pattern matching and counts as
		// valid.
		if (text == null)
		{
			return false;
		}

		// 设置正则表达式
		String pattern = "";
		boolean result = true;
		// With the pattern empty, the match step is skipped and result stays true, so any non-null
		// text passes.
		if (!pattern.equals("") && !text.equals(""))
		{
			result = Pattern.matches(pattern, text);
		}
		return result;
	}

}
