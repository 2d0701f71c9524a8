/*
 * Wraps one dom4j node as an item reference and reads or edits it through XPath lookups, attribute
 * accessors and content setters. Every method works on the node held in domNode, so setDomNode
 * must be called first; with it unset, most calls end in a NullPointerException. The lookup
 * methods put the caller's path through XPathBuilder, then either turn matched nodes into wrapper
 * objects, found by reflection from the node name, or return their text. Type checks go to a
 * LocalStringTypeImpl that is bound to the same node on first use.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class ItemRefImpl implements ItemRef, IDom4jNodeObject {

  private Node domNode = null;
  
  public Node getDomNode() {
    return domNode;
  }

  public void setDomNode(Node domNode) {
    this.domNode = domNode;
  }

  /**
   * Shared by getLocalStringType and validateType; it is bound to domNode only while its own node
   * is unset, so a later setDomNode on this object does not rebind it.
   */
  LocalStringTypeImpl localStringType = new LocalStringTypeImpl();
  public LocalStringType getLocalStringType() {
  	if (localStringType.getDomNode()==null) {
		localStringType.setDomNode(getDomNode());
  	}
  	return localStringType;
  }


	public Object getNodeByXPath(String nodeXPath) {
		// The argument fills the ${nodeXPath} template through StringUtil.replace; String.valueOf
		// turns a null argument into the text null.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

		// Element lookups use buildStepLocalPath, while the text lookups below use buildLocalPath.
		String localPath = XPathBuilder.buildStepLocalPath(xpath);

		Node aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
//根据节点的名称获取节点的类型名称
		String name = null;
		name = aNode.getName();
		
		if (name==null) {
			return null;
		}
//根据节点类型名称创建节点类型对象，并把节点装载到节点类型对象中
		IDom4jNodeObject object = null;
		try {
//创建节点类型对象
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
//把节点装载到节点类型对象中
			object.setDomNode(aNode);
			return object;
		} catch (Exception e) {
			return null;
		}

	}

	public List getNodesByXPath(String nodeXPath) {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(localPath);
		if (nodeList == null) {
			return null;
		}
		
		List resultList = new ArrayList();
		// Nodes are wrapped in document order. A single node without a name or without a matching
		// Impl class makes the whole call return null, and wrappers already built are dropped.
		for (int i = 0;i < nodeList.size();i ++) {
			Node oneNode = (Node)nodeList.get(i);
//根据节点的名称获取节点的类型名称
			IDom4jNodeObject object = null;
			try {
				String name = null;
				name = oneNode.getName();
				if (name==null) {
					return null;
				}
//根据节点类型名称创建节点类型对象，并把节点装载到节点类型对象中
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
//把节点装载到节点类型对象中
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath) {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String value = aNode.getText();
		return value;
	}

	public List getValuesByXPath(String nodeXPath) {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildLocalPath(xpath);

		List nodeList = domNode.selectNodes(localPath);
		if (nodeList == null) {
			return null;
		}
		
		List resultList = new ArrayList();
		// The result holds one string per matched node, in the order selectNodes returned them.
		for (int i = 0;i < nodeList.size();i ++) {
			Node oneNode = (Node)nodeList.get(i);
//取节点的文本内容
			try {
				String text = null;
				text = oneNode.getText();
				resultList.add(text);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	public String getXPath() {
		// Returns dom4j's unique path from the document root to the wrapped node.
		return this.domNode.getUniquePath();
	}

	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);

		// Unlike the getters, a missing target is reported with NodeNotFoundException instead of
		// null.
		Node aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			throw new NodeNotFoundException();
		}

		String name = null;
		// The name is trimmed before it is compared with the four content element names below.
		name = aNode.getName().trim();
		if (name==null) {
			throw new NodeNotFoundException();
		}
			
//给节点赋值
		if (name.equals("Abstract")||
			name.equals("Comment")||
			name.equals("DataContent")||
			name.equals("LogContent")) {
//新建内容列表
			List contents = new ArrayList();	
//创建一个内容节点
			CDATA contentNode = DocumentHelper.createCDATA(text);
			// For those four elements, all content, child elements included, is replaced by one
			// CDATA section holding the text; the cast requires the match to be an element.
			contents.add(contentNode);
			((Element)aNode).setContent(contents);
		} else {
			// Any other node, such as an attribute, has its text set directly.
			aNode.setText(text);
		}
		return;
	}

	public String asXML() {
		// Serializes whatever the built path for "." selects, its own tag included; getXML and
		// getXMLText start from the same string.
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		return aNode.asXML();
	}

	public String getText() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String value = aNode.getText();
		return value;
	}

	public void setText(String text) {
		String xpath = ".";
		// Unlike getText, the path "." is used as is, without XPathBuilder; if nothing is
		// selected, the tree stays unchanged.
		Node aNode = domNode.selectSingleNode(xpath);
		if (aNode != null) {
			aNode.setText(text);
		}
	}

	public boolean hasCDATA() throws CNMLException {
		// Looks only at the element's direct content, so a CDATA section inside a child element
		// gives false; the cast requires domNode to be an Element.
		Element element = (Element)this.domNode;
		List contents = element.content();
		for (int i=0;i<contents.size();i++) {
			Node node = (Node)contents.get(i);
			if (node.getNodeType()==Node.CDATA_SECTION_NODE) return true;
		}
		return false;
	}

	public String getXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		
		String xml  = aNode.asXML();
		// The full serialization, outer tag included, is handed to StringUtil.removeOutsideTag.
		return StringUtil.removeOutsideTag(xml);
	}

	public String getXMLText() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		
		String xml  = aNode.asXML();
		// The full serialization is handed to StringUtil.filterAllTag.
		return StringUtil.filterAllTag(xml);
	}

	public void setContentCDATA(String content) {
//新建内容列表
		List contents = new ArrayList();	
//创建一个内容节点
		CDATA contentNode = DocumentHelper.createCDATA(content);
		// Replaces all existing content, text and children alike, with one CDATA section, the same
		// way setValueByXPath does for content elements.
		contents.add(contentNode);
		((Element)this.domNode).setContent(contents);
	}

	public void setContentHTML(String domXML) throws CNMLException {
//新建内容列表
		List contents = new ArrayList();	
//创建一个内容节点
		Document aDoc = null;
		try {
			SAXReader reader = new SAXReader();
			// External general entities, external parameter entities and loading of external DTDs
			// are switched off before the string is parsed.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// The string must be one well-formed document. Any parse failure becomes a
			// CNMLException and leaves the node's content untouched, because setContent runs only
			// after a successful read.
			aDoc = reader.read(new StringReader(domXML));
		} catch (Exception exc) {
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the root element is kept, and it becomes the node's sole content, so "<p>a</p>"
		// leaves one p child.
		Node contentNode = (Node)aDoc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}

//取lang属性
	public String getLangAttr() {
		// Matches the attribute by its qualified name xml:lang, not with a namespace-aware step.
		String xpath = "@*[name()='xml:lang']";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String value = aNode.getText();
		return value;
	}

//给lang属性赋值
	public void setLangAttr(String lang) {
		// An existing xml:lang attribute keeps its node and gets new text; otherwise one is added
		// under that qualified name.
		Node aNode = domNode.selectSingleNode("@xml:lang");
		if (aNode == null) {	
			Element element = (Element)this.domNode;
			element.addAttribute("xml:lang",lang);
		} else {
			aNode.setText(lang);
		}
	}

//取id属性
	public String getIdAttr() {
		String xpath = "@id";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String value = aNode.getText();
		return value;
	}

//给id属性赋值
	public void setIdAttr(String id) {
		Element element = (Element)this.domNode;
		// addAttribute overwrites any existing id attribute, so no lookup is needed first; the
		// eid, idref, xpath and href setters work the same way.
		element.addAttribute("id",id);
	}

//取eid属性
	public String getEidAttr() {
		String xpath = "@eid";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String value = aNode.getText();
		return value;
	}

//给eid属性赋值
	public void setEidAttr(String eid) {
		Element element = (Element)this.domNode;
		element.addAttribute("eid",eid);
	}

//取idref属性
	public String getIdrefAttr() {
		String xpath = "@idref";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String value = aNode.getText();
		return value;
	}

//给idref属性赋值
	public void setIdrefAttr(String idref) {
		Element element = (Element)this.domNode;
		element.addAttribute("idref",idref);
	}

//取xpath属性
	public String getXpathAttr() {
		String xpath = "@xpath";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String value = aNode.getText();
		return value;
	}

//给xpath属性赋值
	public void setXpathAttr(String xpath) {
		Element element = (Element)this.domNode;
		element.addAttribute("xpath",xpath);
	}

//取href属性
	public String getHrefAttr() {
		String xpath = "@href";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String value = aNode.getText();
		return value;
	}

//给href属性赋值
	public void setHrefAttr(String href) {
		Element element = (Element)this.domNode;
		element.addAttribute("href",href);
	}

  public boolean validateType() {
  	// Binds the shared LocalStringTypeImpl in the same lazy way as getLocalStringType, then
  	// returns its verdict for this node.
  	if (this.localStringType.getDomNode()==null) {
		this.localStringType.setDomNode(this.getDomNode());
  	}
  	return this.localStringType.validateType();
  }

}
