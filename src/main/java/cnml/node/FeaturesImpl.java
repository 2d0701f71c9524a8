/*
 * Wraps one dom4j element and manages its Feature children by zero-based index, along with XPath
 * reads, writes and id or eid attributes relative to the element. Nodes found by path are wrapped
 * reflectively as cnml.node.<name>Impl, while Feature children are wrapped directly in
 * FeatureImpl. All returned wrappers share the live nodes of domNode, which must be set first.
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

public class FeaturesImpl implements Features, IDom4jNodeObject
{

	/**
	 * A public no-arg constructor lets getNodeByXPath create this class by reflection when it
	 * meets an element named Features.
	 */
	public FeaturesImpl()
	{
	}

	public Node getDomNode()
	{
		return domNode;
	}

	public void setDomNode(Node domNode)
	{
		this.domNode = domNode;
	}

	public Object getNodeByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if (node ==null)
		{
			return null;
		}
		String name = null;
		name = node.getName();
		if (name ==null)
		{
			return null;
		}
		//需要扫描cnml.node下所有xml文档节点类，这里只对文档节点类有效，对外部节点类无效
		IDom4jNodeObject object = null;
		try
		{
			Class clazz = Class.forName((new StringBuffer("cnml.node.")).append(name).append("Impl").toString());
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
	 * All or nothing: one node with a null name or no loadable Impl class makes the result null.
	 */
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if (nodeList ==null) return null;
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject object = null;
			try
			{
				String name = null;
				name = oneNode.getName();
				if (name ==null) return null;
				Class clazz = Class.forName((new StringBuffer("cnml.node.")).append(name).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}
			catch (Exception e)
			{
				return null;
			}
		}

		return resultList;
	}

	public String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node ==null)
		{
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * Returns the text of every match in document order, and an empty list when nothing matches.
	 */
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if (nodeList ==null) return null;
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node)nodeList.get(i);
			try
			{
				String text = null;
				text = oneNode.getText();
				resultList.add(text);
			}
			catch (Exception e)
			{
				return null;
			}
		}

		return resultList;
	}

	public String getXPath()
	{
		// dom4j builds an absolute path with positional predicates where siblings share a name,
		// e.g. /a/Feature[2].
		return domNode.getUniquePath();
	}

	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if (node ==null)
		{
			// Unlike the getters, a missing target is an error, not a null result.
			throw new NodeNotFoundException();
		}
		String name = null;
		name = node.getName().trim();
		if (name ==null)
		{
			throw new NodeNotFoundException();
		}
		// For these four element names, all existing children are replaced by a single CDATA
		// section, so setValueByXPath("Comment", "a<b") stores <![CDATA[a<b]]> instead of escaped
		// text.
		if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent"))
		{
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text ==null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
		}
		else
		{
			// Any other node, including attributes, gets its text set directly by dom4j.
			node.setText(text);
		}
	}

	public String asXML()
	{
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node ==null)
		{
			return null;
		}
		else
		{
			return node.asXML();
		}
	}

	/**
	 * Unlike getKindAttr in FeatureTypeImpl, the attribute path here passes through buildLocalPath
	 * first.
	 */
	public String getIdAttr()
	{
		String xpath = "@id";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node ==null)
		{
			return null;
		}
		String id = node.getText();
		return id;
	}

	public void setIdAttr(String id)
	{
		Element element = (Element)domNode;
		// A null id removes the attribute, because dom4j addAttribute with a null value deletes
		// it.
		element.addAttribute("id", id ==null ? null : String.valueOf(id));
	}

	public String getEidAttr()
	{
		String xpath = "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node ==null)
		{
			return null;
		}
		String eid = node.getText();
		return eid;
	}

	public void setEidAttr(String eid)
	{
		Element element = (Element)domNode;
		element.addAttribute("eid", eid ==null ? null : String.valueOf(eid));
	}

	//////////////////////////////////
	//	java.util.List Feature     //
	//  Feature get                //
	//	Feature add     		   //
	///////////////////////////////////
	public Feature getFeature(int index)
	{
		// The index is converted to a one-based XPath position: getFeature(0) selects
		// *[name()='Feature'][0+1], the first Feature. A negative index yields position 0 or less,
		// which matches nothing, so the method returns null.
		String xpath = (new StringBuffer("*[name()=")).append("'Feature'").append("]").append("[${index}+1]").toString();
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node ==null) return null;
		IDom4jNodeObject nodeObject = new FeatureImpl();
		nodeObject.setDomNode(node);
		return (Feature)nodeObject;
	}

	public List getFeatureList()
	{
		String xpath = "*[name()=" + "'Feature'" + "]";
		List nodeList = domNode.selectNodes(xpath);
		// When there are no Feature children the loop does not run and an empty list is returned,
		// never null.
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new FeatureImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}

		return resultList;
	}

	public Feature addFeature()
	{
		Element element = (Element)domNode;
		// The new Feature goes last, so its index equals the previous count of Feature children.
		Element child = element.addElement("Feature");
		IDom4jNodeObject nodeObject = new FeatureImpl();
		nodeObject.setDomNode(child);
		return (Feature)nodeObject;
	}

	public void removeFeature(int i)
	{
		String xpath = (new StringBuffer("*[name()=")).append("'Feature'").append("]").append("[${index}+1]").toString();
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(i));
		Node node = domNode.selectSingleNode(xpath);
		// After removal, every later Feature moves down one index, so removing several by
		// ascending index skips elements.
		if (node !=null) node.detach();
	}

	public void removeAllFeature()
	{
		String xpath = "*[name()=" + "'Feature'" + "]";
		// The matched nodes are gathered before the loop, so detaching them one by one does not
		// shift the nodes still to be visited.
		List nodeList = domNode.selectNodes(xpath);
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node node = (Node)nodeList.get(i);
			node.detach();
		}

	}

	private Node domNode;
}
