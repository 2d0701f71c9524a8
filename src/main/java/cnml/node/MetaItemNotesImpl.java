/*
 * Wraps one dom4j node of notes metadata and gives read and write access to it and to its
 * MetaDescription children; setDomNode must be called first, because every method works from that
 * stored node. The generic path methods pass the caller's path through XPathBuilder and then do
 * one of three things: wrap matches reflectively by element name, return their text, or overwrite
 * their text. Four element names are written as a single CDATA section instead of plain text. The
 * MetaDescription methods select children by name, turn zero-based indexes into XPath positions,
 * and add or remove children in the shared tree in place.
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

/** * 本类是MetaItemNotes的实现类 */
public class MetaItemNotesImpl implements MetaItemNotes , IDom4jNodeObject { 

	/** * 实现接口IDom4jNodeObject的函数 * @see IDom4jNodeObject#getDomNode() */
	public Node getDomNode(){ 
		return this.domNode;
	}
	

	/** * 实现接口IDom4jNodeObject的函数 * @see IDom4jNodeObject#setDomNode(Node) */
	public void setDomNode(Node domNode){ 
		this.domNode = domNode;
	}
	
	/** * 封装的Dom4j节点 */
	private Node domNode;
	
	/** * 实现父接口MetaItemNotes的函数 * @see MetaItemNotes#getNodeByXPath(String) */
	public Object getNodeByXPath(String nodeXPath){ 
		// 预定义的模式字符串
		String xpath = "${nodeXPath}";
		// 按照实际情况替代模式字符串
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// 修正XPath为相对路径
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		// 从DOM－Tree搜索节点
		Node aNode = domNode.selectSingleNode(localPath);
		// 如果找不到节点，返回null
		if(aNode==null){ 
			// When nothing matches, the method returns null; a nameless match below is reported
			// the same way.
			return null;
		}
		// 声明节点名称变量
		String nodeName = null;
		// 获取节点名称
		nodeName = aNode.getName();
		// 如果节点名称不存在，返回null
		if(nodeName==null){ 
			return null;
		}
		// 声明Dom封装节点变量
		IDom4jNodeObject nodeObject = null;
		// A match named MetaDescription is wrapped as cnml.node.MetaDescriptionImpl. The element
		// name must map to an Impl class in this package that has a no-argument constructor.
		try{ 
			// 加载类
			Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			// 构造类实例
			nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
			// 指定封装节点
			nodeObject.setDomNode(aNode);
		}catch(Exception e){ 
			// Every reflective failure returns null, which cannot be told apart from no match.
			return null;
		}
		// 返回节点
		return nodeObject;
	}


	/** * 实现父接口MetaItemNotes的函数 * @see MetaItemNotes#getNodesByXPath(String) */
	public List getNodesByXPath(String nodeXPath){
		// 预定义的模式字符串
		String xpath = "${nodeXPath}";
		// 按照实际情况替代模式字符串
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// 修正XPath为相对路径
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		// 从DOM－Tree搜索节点列表
		List aNodeList = domNode.selectNodes(localPath);
		// 如果找不到节点，返回null
		if(aNodeList==null){ 
			return null;
		}
		// 声明结果列表
		List resultList = new ArrayList();
		// 遍历节点列表, 将节点填入结果列表
		for(int i=0; i<aNodeList.size(); i++){ 
			// 获取一个节点
			Node oneNode = (Node)aNodeList.get(i);
			// 声明Dom封装节点变量
			IDom4jNodeObject nodeObject = null;
			try{ 
				// 声明节点名称变量
				String nodeName = null;
				// 获取节点名称
				nodeName = oneNode.getName();
				// 如果节点名称不存在，返回null
				if(nodeName==null){ 
					// One nameless match abandons the whole list, so the caller gets null instead
					// of the wrappers built so far.
					return null;
				}
				// 加载类
				Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				// 构造类实例
				nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
				// 指定封装节点
				nodeObject.setDomNode(oneNode);
				// 将节点填入结果列表
				resultList.add(nodeObject);
			}catch(Exception e){ 
				// One match whose class cannot be loaded or instantiated likewise turns the whole
				// result into null.
				return null;
			}
		}
		// 返回结果列表
		return resultList;
	}


	/** * 实现父接口MetaItemNotes的函数 * @see MetaItemNotes#getValueByXPath(String) */
	public String getValueByXPath(String nodeXPath){ 
		// 预定义的模式字符串
		String xpath = "${nodeXPath}";
		// 按照实际情况替代模式字符串
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// 修正XPath为相对路径
		String localPath = XPathBuilder.buildLocalPath(xpath);
		// 声明目标节点
		Node aNode = null;
		// 从DOM－Tree搜索节点
		aNode = domNode.selectSingleNode(localPath);
		// 如果找不到节点，返回null
		if(aNode==null){ 
			return null;
		}
		// 声明目标数据值变量
		String text = aNode.getText();
		// 返回目标数据值
		return text;
	}


	/** * 实现父接口MetaItemNotes的函数 * @see MetaItemNotes#getValuesByXPath(String) */
	public List getValuesByXPath(String nodeXPath){ 
		// 预定义的模式字符串
		String xpath = "${nodeXPath}";
		// 按照实际情况替代模式字符串
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// 修正XPath为相对路径
		String localPath = XPathBuilder.buildLocalPath(xpath);
		// 从DOM－Tree搜索节点列表
		List aNodeList = domNode.selectNodes(localPath);
		// 如果找不到节点，返回null
		if(aNodeList==null){ 
			return null;
		}
		// 声明结果列表
		List resultList = new ArrayList();
		// 遍历节点列表, 将节点文本填入结果列表
		for(int i=0; i<aNodeList.size(); i++){ 
			// 获取一个节点
			Node oneNode = (Node)aNodeList.get(i);
			// Texts are added in the order of the matches, so entry i is the text of match i; no
			// wrappers are built.
			try{ 
				// 声明节点文本变量
				String text = null;
				text = oneNode.getText();
				// 将节点文本填入结果列表
				resultList.add(text);
			}catch(Exception e){ 
				// If reading any one text throws, the partial list is dropped and null is
				// returned.
				return null;
			}
		}
		// 返回结果列表
		return resultList;
	}

	/**
	 * dom4j's unique path is an absolute path that adds position predicates where siblings share a
	 * name, so it identifies this node from the document root.
	 */
	public String getXPath(){
		return this.domNode.getUniquePath();
	}

	/**
	 * Unlike the getters, a missing target is an error here: a failed match and a nameless match
	 * both throw NodeNotFoundException.
	 */
	public void setValueByXPath(String nodeXPath, String text)throws CNMLException{
		// 预定义的模式字符串
		String xpath = "${nodeXPath}";
		// 按照实际情况替代模式字符串
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// 修正XPath为相对路径
		String localPath = XPathBuilder.buildLocalPath(xpath);
		// 声明目标节点
		Node aNode = null;
		// 从DOM－Tree搜索节点
		aNode = domNode.selectSingleNode(localPath);
		// 如果找不到节点，抛出异常
		if(aNode==null){ 
			throw new NodeNotFoundException();
		}
		// 声明节点名称变量
		String nodeName = null;
		// 获取节点名称
		nodeName = aNode.getName();
		// 如果节点名称不存在，抛出异常
		if(nodeName==null){ 
			throw new NodeNotFoundException();
		}
		// Trimming lets the CDATA test below compare the bare name even if the name had
		// surrounding spaces.
		nodeName = nodeName.trim();
		// 当节点为定义为CDATA类型时
		if(nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent")){ 
			// 为节点添加CDATA子节点
			List contents = new ArrayList();
			// For Abstract, Comment, DataContent and LogContent, the element's whole content,
			// including any child elements, is replaced by one CDATA node holding the text. A null
			// text is passed on as null.
			CDATA contentNode = DocumentHelper.createCDATA(text==null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element)aNode).setContent(contents);
		}else{ 
			// Every other name gets plain text through setText.
			aNode.setText(text);
		}
	}


	/** * 实现父接口MetaItemNotes的函数 * @see MetaItemNotes#asXML() */
	public String asXML(){ 
		// 预定义的模式字符串
		String xpath = ".";
		// 修正XPath为相对路径
		String localPath = XPathBuilder.buildLocalPath(xpath);
		// 声明目标节点
		Node aNode = null;
		// 从DOM－Tree搜索节点
		aNode = domNode.selectSingleNode(localPath);
		// 如果找不到节点，返回null
		if(aNode==null){ 
			return null;
		}
		// 返回实际结果
		return aNode.asXML();
	}


	/** * 实现父接口MetaItemNotes的函数 * @see MetaItemNotes#getMetaDescription(int) */
	public MetaDescription getMetaDescription(int index){ 
		// 预定义的模式字符串
		String xpath = "*[name()='MetaDescription'][${index}+1]";
		// 按照实际情况替代模式字符串
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// 声明目标节点变量
		 Node aNode = null;
		// 从DOM－Tree搜索节点
		aNode = this.domNode.selectSingleNode(xpath);
		// 如果找不到节点，返回null
		if(aNode==null){ 
			// Index 0 becomes [0+1], the first MetaDescription child. A negative index, or one at
			// or past the count, matches nothing and returns null.
			return null;
		}
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaDescriptionImpl();
		// 指定封装节点
		nodeObject.setDomNode(aNode);
		// 返回封装节点
		return (MetaDescription)nodeObject;
	}


	/** * 实现父接口MetaItemNotes的函数 * @see MetaItemNotes#getMetaDescriptionText(int) */
	public String getMetaDescriptionText(int index){ 
		// 预定义的模式字符串
		String xpath = "MetaDescription[${index}+1]";
		// 按照实际情况替代模式字符串
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// 修正XPath为相对路径
		String localPath = XPathBuilder.buildLocalPath(xpath);
		// 声明目标节点
		Node aNode = null;
		// 从DOM－Tree搜索节点
		aNode = domNode.selectSingleNode(localPath);
		// 如果找不到节点，返回null
		if(aNode==null){ 
			// This lookup uses a plain name step and buildLocalPath rather than
			// getMetaDescription's name() test, but the zero-based index arithmetic is the same.
			return null;
		}
		// 声明目标数据值变量
		String text = aNode.getText();
		// 返回目标数据值
		return text;
	}


	/** * 实现父接口MetaItemNotes的函数 * @see MetaItemNotes#getMetaDescriptionTextList() */
	public List getMetaDescriptionTextList(){
		// 预定义的模式字符串
		String xpath = "*[name()='MetaDescription']";
	    // 搜索目标节点列表
		List nodeList = this.domNode.selectNodes(xpath);
		// An empty selection gives an empty list. Entries are text values in document order, not
		// wrappers.
		List resultList = new ArrayList();
		for(int i=0; i<nodeList.size(); i++){ 
			// 获取一个节点
			Node oneNode = (Node)nodeList.get(i);
			// 获取本节点的文本值
			String text = oneNode.getText();
			// 将文本值添加到列表
			resultList.add(text);
		}
		// 返回结果列表
		return resultList;
	}


	/** * 实现父接口MetaItemNotes的函数 * @see MetaItemNotes#getMetaDescriptionList() */
	public List getMetaDescriptionList(){
		// 预定义的模式字符串
		String xpath = "*[name()='MetaDescription']";
	    // 搜索目标节点列表
		List nodeList = this.domNode.selectNodes(xpath);
		// Each entry is a MetaDescriptionImpl, in the same order as the selected children.
		List resultList = new ArrayList();
		for(int i=0; i<nodeList.size(); i++){ 
			// 获取一个节点
			Node oneNode = (Node)nodeList.get(i);
			// 新建Dom封装节点变量
			IDom4jNodeObject nodeObject = new MetaDescriptionImpl();
			// 指定封装节点
			nodeObject.setDomNode(oneNode);
			// 将封装节点添加到列表
			resultList.add(nodeObject);
		}
		// 返回结果列表
		return resultList;
	}


	/** * 实现父接口MetaItemNotes的函数 * @see MetaItemNotes#addMetaDescription() */
	public MetaDescription addMetaDescription(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		// The new element is appended last, so with n descriptions already present it is found at
		// index n.
		Element child = parent.addElement("MetaDescription");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaDescriptionImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaDescription) nodeObject;
	}


	/** * 实现父接口MetaItemNotes的函数 * @see MetaItemNotes#addMetaDescriptionWithText(String) */
	public MetaDescription addMetaDescriptionWithText(String text){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		// A null text leaves the new element empty, exactly as addMetaDescription would.
		Element child = parent.addElement("MetaDescription");
		// 为子节点添加文本值
		if(text!=null) child.addText(String.valueOf(text));
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaDescriptionImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaDescription) nodeObject;
	}


	/** * 实现父接口MetaItemNotes的函数 * @see MetaItemNotes#removeMetaDescription(int) */
	public void removeMetaDescription(int index){ 
		// 预定义的模式字符串
		String xpath = "*[name()='MetaDescription'][${index}+1]";
		// 按照实际情况替代模式字符串
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// 搜索目标节点
		Node aNode = this.domNode.selectSingleNode(xpath);
		// 删除节点
		if(aNode!=null){ 
			// Later descriptions shift down by one index. An index out of range removes nothing
			// and raises no error.
			aNode.detach();
		}
	}


	/** * 实现父接口MetaItemNotes的函数 * @see MetaItemNotes#removeAllMetaDescription() */
	public void removeAllMetaDescription(){ 
		// 预定义的模式字符串
		String xpath = "*[name()='MetaDescription']";
		// 搜索目标节点列表
		List nodeList = this.domNode.selectNodes(xpath);
		// All matches are collected before any is detached, so removing one does not change which
		// others are removed. With no MetaDescription children, the loop does nothing.
		for(int i=0; i<nodeList.size(); i++){ 
			Node node = (Node)nodeList.get(i);
			node.detach();
		}
	}


}
