/*
 * Wraps one dom4j node for an ID-reference type and gives XPath-based access to its id and eid
 * attributes, its text and its serialized form. All lookups are relative to domNode, so setDomNode
 * must come before any other call. Matched child elements come back as reflection-built wrappers
 * from cnml.node, named after the element with Impl appended. validateType accepts any non-null
 * text.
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

public class IDREFMetaTypeImpl implements IDREFMetaType,IDom4jNodeObject{

	/**
	 * This node is shared by every accessor; the attribute setters cast it to Element.
	 */
	private Node domNode; 

	public Node getDomNode(){
		return domNode;
	}
	
	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}

	/**
	 * DOM Get Attr
	 */
	public String getIdAttr(){
		// The "@eid" and "@id" lookups read attributes of domNode only, giving null when the
		// attribute is absent.
		String xpath = "@id";
        Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if(aNode == null){
			return null;
		}else{
			String text = aNode.getText();
			return text;
        }
	}

	/**
	 * DOM Set Attr
	 */
	public void setIdAttr(String id){
			Element element = (Element)domNode;
			// addAttribute overwrites an existing id, so repeated calls keep a single attribute; a
			// null value removes it.
			element.addAttribute("id",id==null?null:String.valueOf(id));
    }

	/**
	 * DOM Get Attr
	 */
	public String getEidAttr(){
		String xpath = "@eid";
        Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if(aNode == null){
			return null;
		}else{
			String text = aNode.getText();
			return text;
        }
	}

	/**
	 * DOM Set Attr
	 */
	public void setEidAttr(String eid){
			Element element = (Element)domNode;
			element.addAttribute("eid",eid==null?null:String.valueOf(eid));
    }

	/**
	 * DOM Get
	 * @param nodeXPath xpath节点路径
	 */
	public Object getNodeByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);			


		Node aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}else{
			String nodeName = null;
			nodeName = aNode.getName();//获得XML节点的名称
			if(nodeName == null){
				return null;
			}
			IDom4jNodeObject object = null;
			try{
      // For example, an element named Abstract maps to cnml.node.AbstractImpl. A class that cannot
      // be found, created or cast leads to a null result.
      Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
					object = (IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(aNode);
					return object;
			}catch(Exception e){
					return null;
			}
        }
	}
	
	/**
	 * DOM Get as List
	 * @param nodeXPath xpath节点路径,参考dom4j中selectNodes的用法
	 */
	public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);			

		List nodeList = domNode.selectNodes(path);
		if(nodeList == null){
			return null;
		}else{
			List resultList = new ArrayList();
			// Wrappers are built in match order. If any node has no name or cannot be wrapped, the
			// partial list is dropped and null is returned.
			for(int i=0;i<nodeList.size();i++){
				Node oneNode = (Node)nodeList.get(i);
				IDom4jNodeObject object = null;
				try{
					String nodeName = null;
					nodeName = oneNode.getName();//获得XML节点的名称
					if(nodeName == null){
						return null;
					}
        Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
						object = (IDom4jNodeObject)clazz.newInstance();
						object.setDomNode(oneNode);
						resultList.add(object);
					}catch(Exception e){
						return null;
					}
		}
			return resultList;
		}
    }

	/**
	 * DOM Get
	 */
	public String getValueByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// Text lookups build the path with buildLocalPath, while node lookups use
		// buildStepLocalPath.
		String path = XPathBuilder.buildLocalPath(xpath);			


        Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}else{
			String text = aNode.getText();
			return text;
        }
	}

	/**
	 * DOM Get asXML
	 */
	public String asXML(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);			


        Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}else{
			return aNode.asXML();
        }
	}

	/**
	 * DOM Get Text
	 */
	public String getText(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);			


        Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}else{
			String text = aNode.getText();
			return text;
        }
	}
	public void setText(String text){
		String xpath = ".";
		// The "." selection is domNode itself, so its whole content becomes the given text; this
		// path is not passed through XPathBuilder.
		Node aNode = domNode.selectSingleNode(xpath);
		if(aNode==null){
			return;
		}else{
			aNode.setText(text==null?null:String.valueOf(text));
		}	
	}

	public boolean validateType(){
		String text = this.getText();
		if(text==null)return false;
		boolean result;
		// With an empty pattern the regex is never applied: null text gives false, and every other
		// text, including "", gives true.
		String pattern = "";
    if(!pattern.equals("") && !text.equals("")) 
      result = Pattern.matches(pattern,text);
		else
			result = true;
		return result;
	}
}
