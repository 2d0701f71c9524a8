/*
 * Wraps one dom4j node holding meta information and gives typed access to it; setDomNode stores
 * that node and must run before any other method, because every method reads or changes it. The
 * generic lookups pass the caller's path through XPathBuilder and wrap each match in a class
 * picked by reflection from the element's name. The MetaGroup methods instead select children by
 * name() and always wrap them in MetaGroupImpl. Indexes are zero-based and spliced into an XPath
 * position predicate with one added. Adding and removing change the shared dom4j tree in place, so
 * every wrapper over the same node sees the change.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/** * 本类是MetaInfoType的实现类 */
public class MetaInfoTypeImpl implements MetaInfoType , IDom4jNodeObject { 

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
	
	/** * 实现父接口MetaInfoType的函数 * @see MetaInfoType#getNodeByXPath(String) */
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
			// When nothing matches, the method returns null instead of throwing, so callers must
			// test the result before casting it.
			return null;
		}
		// 声明节点名称变量
		String nodeName = null;
		// 获取节点名称
		nodeName = aNode.getName();
		// 如果节点名称不存在，返回null
		if(nodeName==null){ 
			// A match without a name cannot name an Impl class, so it is reported the same way as
			// no match.
			return null;
		}
		// 声明Dom封装节点变量
		IDom4jNodeObject nodeObject = null;
		// The wrapper class comes from the element name: a match named MetaGroup loads
		// cnml.node.MetaGroupImpl. That class needs a no-argument constructor and must implement
		// IDom4jNodeObject.
		try{ 
			// 加载类
			Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			// 构造类实例
			nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
			// 指定封装节点
			nodeObject.setDomNode(aNode);
		}catch(Exception e){ 
			// Every failure above ends here: a missing class, a failed constructor, or a class
			// that is not an IDom4jNodeObject. Each gives null, the same result as no match.
			return null;
		}
		// 返回节点
		return nodeObject;
	}


	/** * 实现父接口MetaInfoType的函数 * @see MetaInfoType#getNodesByXPath(String) */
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
			// Each match is wrapped on its own, in the order selectNodes returned them, so entry i
			// of the result wraps match i.
			try{ 
				// 声明节点名称变量
				String nodeName = null;
				// 获取节点名称
				nodeName = oneNode.getName();
				// 如果节点名称不存在，返回null
				if(nodeName==null){ 
					// Returning here discards the wrappers already built: one nameless match makes
					// the whole call return null, not a shorter list.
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
				// In the same way, one match whose Impl class cannot be loaded or built turns the
				// whole result into null.
				return null;
			}
		}
		// 返回结果列表
		return resultList;
	}


	/** * 实现父接口MetaInfoType的函数 * @see MetaInfoType#getValueByXPath(String) */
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
			// Unlike the node lookups, this path goes through buildLocalPath, and only the matched
			// node's text is returned; no wrapper is built.
			return null;
		}
		// 声明目标数据值变量
		String text = aNode.getText();
		// 返回目标数据值
		return text;
	}


	/** * 实现父接口MetaInfoType的函数 * @see MetaInfoType#asXML() */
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
			// The expression starts from ".", so the returned string is the XML of the node the
			// built path selects, including everything below it.
			return null;
		}
		// 返回实际结果
		return aNode.asXML();
	}


	/** * 实现父接口MetaInfoType的函数 * @see MetaInfoType#getMetaGroupList() */
	public List getMetaGroupList(){
		// 预定义的模式字符串
		String xpath = "*[name()='MetaGroup']";
	    // 搜索目标节点列表
		List nodeList = this.domNode.selectNodes(xpath);
		// Selection runs directly on the wrapped node, without XPathBuilder. name() compares the
		// qualified name, so a prefixed element such as x:MetaGroup is not collected.
		List resultList = new ArrayList();
		// An empty selection gives an empty list, never null. Every entry is a MetaGroupImpl,
		// whatever xsi:type attribute the element carries.
		for(int i=0; i<nodeList.size(); i++){ 
			// 获取一个节点
			Node oneNode = (Node)nodeList.get(i);
			// 新建Dom封装节点变量
			IDom4jNodeObject nodeObject = new MetaGroupImpl();
			// 指定封装节点
			nodeObject.setDomNode(oneNode);
			// 将封装节点添加到列表
			resultList.add(nodeObject);
		}
		// 返回结果列表
		return resultList;
	}


	/** * 实现父接口MetaInfoType的函数 * @see MetaInfoType#getMetaGroup(int) */
	public MetaGroup getMetaGroup(int index){ 
		// 预定义的模式字符串
		String xpath = "*[name()='MetaGroup'][${index}+1]";
		// 按照实际情况替代模式字符串
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// 声明目标节点变量
		 Node aNode = null;
		// 从DOM－Tree搜索节点
		aNode = this.domNode.selectSingleNode(xpath);
		// 如果找不到节点，返回null
		if(aNode==null){ 
			// Index 0 becomes the predicate [0+1], which is the first MetaGroup child. Index -1
			// gives [-1+1], which is position 0 and matches nothing, so it returns null. An index
			// at or past the number of groups also returns null.
			return null;
		}
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(aNode);
		// 返回封装节点
		return (MetaGroup)nodeObject;
	}


	/** * 实现父接口MetaInfoType的函数 * @see MetaInfoType#removeMetaGroup(int) */
	public void removeMetaGroup(int index){ 
		// 预定义的模式字符串
		String xpath = "*[name()='MetaGroup'][${index}+1]";
		// 按照实际情况替代模式字符串
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// 搜索目标节点
		Node aNode = this.domNode.selectSingleNode(xpath);
		// 删除节点
		if(aNode!=null){ 
			// Detaching shifts later groups down: after index 0 is removed, the group that was at
			// index 1 is at index 0. An index out of range removes nothing and raises no error.
			aNode.detach();
		}
	}

	/** * 实现父接口MetaInfoType的函数 * @see MetaInfoType#addMetaGroup() */

	public MetaGroup addMetaGroup(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		// The cast requires the wrapped node to be an Element. addElement appends at the end, so
		// with three groups already present the new one is reachable as getMetaGroup(3).
		Element child = parent.addElement("MetaGroup");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	/**
	 * Works like addMetaGroup but also sets an xsi:type attribute on the new element. The wrapper
	 * returned is still a plain MetaGroupImpl, because nothing here reads the attribute back.
	 */
	public MetaGroup addMetaGroupOfAdministrationMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "AdministrationMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	/**
	 * Follows the same pattern; only the xsi:type value differs. Each call appends a new group
	 * even when one of that type already exists.
	 */
	public MetaGroup addMetaGroupOfXinhuaAdminstrativeMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "XinhuaAdminstrativeMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	/**
	 * Groups from addMetaGroup and from every typed variant share one sequence of zero-based
	 * positions in getMetaGroup and removeMetaGroup.
	 */
	public MetaGroup addMetaGroupOfDescriptionMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "DescriptionMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	public MetaGroup addMetaGroupOfXinhuaDescriptionMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "XinhuaDescriptionMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	/**
	 * getMetaGroupList collects by element name only, so groups added through any variant appear
	 * there in the order they were added.
	 */
	public MetaGroup addMetaGroupOfRightsMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "RightsMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	public MetaGroup addMetaGroupOfTextCIMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "TextCIMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	public MetaGroup addMetaGroupOfImageCIMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "ImageCIMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	public MetaGroup addMetaGroupOfKeyFrameMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "KeyFrameMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	public MetaGroup addMetaGroupOfGraphCIMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "GraphCIMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	/**
	 * In the tree only the attribute value tells the typed groups apart; the element name stays
	 * MetaGroup. A reflective lookup through getNodeByXPath therefore also yields MetaGroupImpl.
	 */
	public MetaGroup addMetaGroupOfMultimediaCIMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "MultimediaCIMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	public MetaGroup addMetaGroupOfAudioCIMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "AudioCIMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	public MetaGroup addMetaGroupOfXinhuaAudioCIMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "XinhuaAudioCIMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	public MetaGroup addMetaGroupOfVideoCIMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "VideoCIMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	public MetaGroup addMetaGroupOfXinhuaVideoCIMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "XinhuaVideoCIMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	public MetaGroup addMetaGroupOfAppCIMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "AppCIMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	public MetaGroup addMetaGroupOfPaperCIMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "PaperCIMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	public MetaGroup addMetaGroupOfProcessMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "ProcessMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}

	/**
	 * As in the other variants, the attribute value is written as given and is not checked against
	 * any list.
	 */
	public MetaGroup addMetaGroupOfPaperMetaGroupType(){ 
		// 构造新节点
		Element parent = (Element)this.domNode;
		Element child = parent.addElement("MetaGroup");
		child.addAttribute("xsi:type", "PaperMetaGroupType");
		// 新建Dom封装节点变量
		IDom4jNodeObject nodeObject = new MetaGroupImpl();
		// 指定封装节点
		nodeObject.setDomNode(child);
		// 返回封装节点
		return (MetaGroup) nodeObject;
	}


}
