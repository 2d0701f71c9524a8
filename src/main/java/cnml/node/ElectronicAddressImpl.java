/*
 * Wraps one dom4j element that holds electronic address children and gives typed access to them.
 * Every lookup resolves XPath relative to the wrapped node, so setDomNode must be called before
 * any other method, and the add methods need that node to be an Element. Generic lookups turn
 * matched elements into wrapper objects by reflection on their names. The Telephone, Fax, Email
 * and URL groups share one pattern: a zero-based indexed get, a list of all, an append, an indexed
 * remove and a remove-all, each call building new wrapper objects around the matched nodes.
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

public class ElectronicAddressImpl implements ElectronicAddress,IDom4jNodeObject{

	private Node domNode;

	public Node getDomNode(){
		return domNode;
	}
	public void setDomNode(Node domNode){
		this.domNode=domNode;
	}
	/**
	 * Bound to the wrapped node lazily, on the first getElectronicAddressType call only, so a
	 * later setDomNode does not rebind it.
	 */
	ElectronicAddressTypeImpl electronicAddressType =new ElectronicAddressTypeImpl();
	public ElectronicAddressType getElectronicAddressType(){
		if(electronicAddressType.getDomNode()==null){
			electronicAddressType.setDomNode(getDomNode());
		}
		return electronicAddressType;
	}
	/**
	 * A null argument becomes the text "null" in the path. The matched element's name picks the
	 * class, so an element named Email is wrapped as a new cnml.node.EmailImpl; any reflection or
	 * cast failure returns null.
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
	 * A single unnamed node or failed wrapper discards the results gathered so far and returns
	 * null.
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
	/**
	 * Collects the text of every matched node; a path that matches nothing gives an empty list.
	 */
	public List getValuesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if(nodeList==null){
			return null;
		}
		List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			try {
				String value = null;
				value = oneNode.getText();
				resultList.add(value);
			}
			catch(Exception e) {
				return null;
			}
		}
		return resultList;
	}
	/**
	 * Gives the dom4j unique path of the wrapped node, an absolute path from the document root.
	 */
	public String getXPath(){
				return domNode.getUniquePath();
	}
	/**
	 * Throws NodeNotFoundException when the path matches nothing or the match has no name.
	 */
	public void setValueByXPath(String nodeXPath,String text)throws CNMLException{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
		if(aNode==null){
			throw new NodeNotFoundException();
		}
		String name = null;
		name = aNode.getName();
		if(name==null){
			throw new NodeNotFoundException();
		}
		name = name.trim();
		// For these four element names the whole content is replaced by one CDATA section, so
		// markup characters in the text are written out as they are rather than escaped.
		if(name.equals("Abstract")||name.equals("Comment")||name.equals("DataContent")||name.equals("LogContent")){
			List contents = new ArrayList();
			CDATA contentNode=DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
			contents.add(contentNode);
			((Element)aNode).setContent(contents);
		}
		else{
			aNode.setText(text);
		}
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

	public Telephone getTelephone(int index){
		// The index is zero-based and the "+1" turns it into an XPath position: index 0 gives
		// [0+1] and selects the first Telephone child, while a negative or too large index selects
		// nothing and returns null.
		String xpath ="*[name()='Telephone'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if(aNode==null){
			return null;
		}
		IDom4jNodeObject nodeObject =new TelephoneImpl();
		nodeObject.setDomNode(aNode);
		return (Telephone)nodeObject;
	}
	public List getTelephoneList(){
		// Matches direct children whose qualified name is exactly Telephone, so the result is an
		// empty list, not null, when there are none.
		String xpath = "*[name()='Telephone']" ;
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject =new TelephoneImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}
	public Telephone addTelephone(){
		Element parent=(Element)domNode;
		// Appends a new empty Telephone element after the existing children, so it takes the last
		// index.
		Element child = parent.addElement("Telephone");
		IDom4jNodeObject nodeObject =new TelephoneImpl();
		nodeObject.setDomNode(child);
		return (Telephone)nodeObject;
	}
	public void removeTelephone(int index){
		String xpath="*[name()='Telephone'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		// An index with no matching child leaves the document unchanged.
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.detach();
		}
	}
	public void removeAllTelephone(){
		String xpath="*[name()='Telephone']";
		List nodes = domNode.selectNodes(xpath);
		// Each selected node is detached from its parent; with no Telephone children the loop does
		// nothing.
		for(int i=0;i<nodes.size();i++){
			Node node = (Node)nodes.get(i);
			node.detach();
		}
	}

	public Fax getFax(int index){
		// Same zero-based lookup as getTelephone, applied to Fax children.
		String xpath ="*[name()='Fax'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if(aNode==null){
			return null;
		}
		IDom4jNodeObject nodeObject =new FaxImpl();
		nodeObject.setDomNode(aNode);
		return (Fax)nodeObject;
	}
	public List getFaxList(){
		String xpath = "*[name()='Fax']" ;
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject =new FaxImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}
	public Fax addFax(){
		Element parent=(Element)domNode;
		// Appended as the last child, so its index equals the number of Fax children before the
		// call: with two already present, the new one is index 2.
		Element child = parent.addElement("Fax");
		IDom4jNodeObject nodeObject =new FaxImpl();
		nodeObject.setDomNode(child);
		return (Fax)nodeObject;
	}
	public void removeFax(int index){
		String xpath="*[name()='Fax'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.detach();
		}
	}
	public void removeAllFax(){
		String xpath="*[name()='Fax']";
		List nodes = domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node node = (Node)nodes.get(i);
			node.detach();
		}
	}

	public Email getEmail(int index){
		// Same zero-based lookup for Email children; index 1 becomes [1+1] and selects the second
		// Email.
		String xpath ="*[name()='Email'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if(aNode==null){
			return null;
		}
		IDom4jNodeObject nodeObject =new EmailImpl();
		nodeObject.setDomNode(aNode);
		return (Email)nodeObject;
	}
	public List getEmailList(){
		String xpath = "*[name()='Email']" ;
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject =new EmailImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}
	public Email addEmail(){
		Element parent=(Element)domNode;
		Element child = parent.addElement("Email");
		IDom4jNodeObject nodeObject =new EmailImpl();
		nodeObject.setDomNode(child);
		return (Email)nodeObject;
	}
	public void removeEmail(int index){
		String xpath="*[name()='Email'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		// An out-of-range index selects nothing and nothing is removed.
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.detach();
		}
	}
	public void removeAllEmail(){
		String xpath="*[name()='Email']";
		List nodes = domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node node = (Node)nodes.get(i);
			node.detach();
		}
	}

	public URL getURL(int index){
		// Same pattern for URL children: index 2 becomes [2+1] and selects the third URL child.
		String xpath ="*[name()='URL'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if(aNode==null){
			return null;
		}
		IDom4jNodeObject nodeObject =new URLImpl();
		nodeObject.setDomNode(aNode);
		return (URL)nodeObject;
	}
	public List getURLList(){
		String xpath = "*[name()='URL']" ;
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject =new URLImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}
	public URL addURL(){
		Element parent=(Element)domNode;
		Element child = parent.addElement("URL");
		IDom4jNodeObject nodeObject =new URLImpl();
		nodeObject.setDomNode(child);
		return (URL)nodeObject;
	}
	public void removeURL(int index){
		String xpath="*[name()='URL'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.detach();
		}
	}
	public void removeAllURL(){
		String xpath="*[name()='URL']";
		List nodes = domNode.selectNodes(xpath);
		// Removes every URL child, leaving children with other names in place.
		for(int i=0;i<nodes.size();i++){
			Node node = (Node)nodes.get(i);
			node.detach();
		}
	}

}
