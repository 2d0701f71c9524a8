/*
 * Wraps one dom4j node holding a duration value and reads or writes it through XPath lookups
 * relative to that node. setDomNode must be called first, since the other accessors dereference
 * the node, and the attribute setters also need it to be an Element. Lookups that find nothing
 * return null, and child nodes come back as wrapper objects whose class is picked from the element
 * name. validateType reads the node's own text and checks it against a duration pattern.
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

public class DurationMetaTypeImpl extends durationTypeImpl implements DurationMetaType,IDom4jNodeObject{

	/**
	 * The wrapped node; it stays null until setDomNode is called.
	 */
	private Node domNode;

	public Node getDomNode(){
		return domNode;
	}
	public void setDomNode(Node domNode){
		this.domNode=domNode;
	}
	public String getIdAttr(){
		String xpath ="@id";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if(aNode==null){
			return null;
		}
		String string = aNode.getText();
		return string;
	}
	public void setIdAttr(String id){
		Element element =(Element)domNode;
		// The cast fails unless the node is an Element; in dom4j a null value removes the id
		// attribute instead of setting it.
		element.addAttribute("id",id==null?null:String.valueOf(id));
	}
	public String getEidAttr(){
		String xpath ="@eid";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if(aNode==null){
			return null;
		}
		String string = aNode.getText();
		return string;
	}
	public void setEidAttr(String eid){
		Element element =(Element)domNode;
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
	}
	/**
	 * The argument is placed into the template, so a null argument becomes the text "null". A
	 * match named Telephone is wrapped as a new cnml.node.TelephoneImpl through reflection; a
	 * missing class, a failed instantiation or a class that is not an IDom4jNodeObject all end in
	 * null.
	 */
	public Object getNodeByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
		if(aNode==null){
			return null;
		}
		String name = null;
		name = aNode.getName();
		if(name==null){
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(aNode);
			return object;
		}
		catch(Exception e) {
			return null;
		}
	}
	/**
	 * One unnamed node or one failed wrapper makes the whole call return null rather than a
	 * partial list.
	 */
	public List getNodesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if(nodeList==null){
			return null;
		}
		List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String name = null;
				name = oneNode.getName();
				if(name!=null){
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
					object = (IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				}
				else{
					return null;
				}
			}
			catch(Exception e) {
				return null;
			}
		}
		return resultList;
	}
	public String getValueByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode==null){
			return null;
		}
		String text = aNode.getText();
		return text;
	}
	public String asXML(){
		String xpath=".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode==null){
			return null;
		}
		return aNode.asXML();
	}
	public String getText(){
		String xpath =".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode==null){
			return null;
		}
		String text = aNode.getText();
		return text;
	}
	/**
	 * Selecting "." returns the node itself, so this writes the wrapped node's own text.
	 */
	public void setText(String text){
		String xpath =".";
		Node aNode = domNode.selectSingleNode(xpath);
		if(aNode==null){
			return;
		}
		aNode.setText(text==null?null:String.valueOf(text));
	}
	public boolean validateType(){
		// Null text fails, while empty text passes without being matched.
		String text = getText();
		if(text==null){
			return false;
		}
		// The whole text must match: "P1DT2H30M" and "-P3D+08:00Z" pass, and even "P" alone passes
		// since every part after it is optional.
		String pattern="\\-?P(\\d+D)?(T(\\d+H)?(\\d+M)?(\\d+S)?(\\d+N)?)?(\\d+F)?((\\-|\\+)\\d{2}:\\d{2}Z)?";
		boolean result=true;
		if(!pattern.equals("")&&!text.equals("")) {
			result = Pattern.matches(pattern,text);
		}
		return result;
	}
}
