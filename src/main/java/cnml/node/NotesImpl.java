/*
 * Wraps a dom4j element that holds Note children, offering the same generic XPath helpers as
 * NoteImpl plus list-style operations on those children. Reads and edits go to the node given to
 * setDomNode, which must be set first. Each Note returned is a fresh NoteImpl around the live
 * child element, so changes made through it alter this tree. Child positions are zero-based and
 * are turned into one-based XPath predicates.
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

public class NotesImpl implements Notes, IDom4jNodeObject{
    /**
     * The node shared by all operations; set by setDomNode and kept by reference.
     */
    private Node domNode ;
    public Node getDomNode(){
        return domNode;
    }
    public void setDomNode(Node domNode){
        this.domNode=domNode;
    }
	NotesTypeImpl	notesType	=new NotesTypeImpl();
	public cnml.node.NotesType				getNotesType			()
	{
		// The NotesType helper gets this wrapper's node on first access and is not rebound if
		// setDomNode is called again later.
		if(this.notesType.getDomNode()==null)
			this.notesType.setDomNode(this.getDomNode());
		return this.notesType;
	}

    /**
     *按路径取节点
     */
	public Object getNodeByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildStepLocalPath(xpath);

		Node aNode=domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String nodeName = null; 
		nodeName = aNode.getName();
		if (nodeName == null)
			return null;
		IDom4jNodeObject object = null;
		try {
			// Same reflective wrapping as NoteImpl: the class cnml.node.<name>Impl, or null on any
			// failure.
			Class clazz = Class.forName(new StringBuffer(
					"cnml.node.").append(nodeName).append(
					"Impl").toString());
			object = (IDom4jNodeObject) clazz
					.newInstance();
			object.setDomNode(aNode);
			return object;
		} catch (Exception e) {
			return null;
		}
	}

    /**
     *按路径取节点列表
     */
	public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildStepLocalPath(xpath);

		List<Node> aNodeList=domNode.selectNodes(localPath);
		if (aNodeList == null)
			return null;
		List resultList = new ArrayList<IDom4jNodeObject>();
		for (int i = 0; i < aNodeList.size(); i++) {
			Node oneNode = aNodeList.get(i);
			String nodeName = null ;
			IDom4jNodeObject object = null ;
			try {
				nodeName = oneNode.getName();
			} catch (Exception e) {
				return null;
			}
			if (nodeName != null) {
				try {
					Class clazz = Class.forName(new StringBuffer(
							"cnml.node.").append(nodeName).append("Impl").toString());
					object = (IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(oneNode);
				} catch (Exception e) {
					// All-or-nothing: a failure on any match returns null for the whole list.
					return null;
				}
				resultList.add(object);
			} else {
				return null;
			}
		}
		return resultList;
	}

    /**
     *按指定路径获取简单属性值
     */
	public String getValueByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildLocalPath(xpath);

		Node aNode =null;		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String text=aNode.getText();
		return text;
	}

    /**
     *按指定路径获取简单属性值列表
     */
	public List getValuesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildLocalPath(xpath);

		List<Node> aNodeList=domNode.selectNodes(localPath);
		if (aNodeList == null)
			return null;
		List resultList = new ArrayList();
		for (int i = 0; i < aNodeList.size(); i++) {
			Node oneNode = aNodeList.get(i);
			String text = null;;
			try {
				text = oneNode.getText();
			} catch (Exception e) {
				return null;
			}
			resultList.add(text);
		}
		return resultList;
	}

    /**
     *获取当前节点的XPath
     */
    public String getXPath(){
		String uniquePath = domNode.getUniquePath();
		return uniquePath;
	}

    /**
     *按路径设置节点的简单属性值
     */
    public void setValueByXPath(String nodeXPath, String text)throws CNMLException{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildLocalPath(xpath);

		Node aNode =domNode.selectSingleNode(localPath);
		if (aNode == null)
			throw new NodeNotFoundException();
		String nodeName = null;
		nodeName = aNode.getName().trim();
		if (nodeName == null)
			throw new NodeNotFoundException();
		// Abstract, Comment, DataContent and LogContent get their value as one CDATA child
		// replacing existing content; other names get plain text.
		if (nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")) {
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String
					.valueOf(text));
			contents.add(contentNode);
			((Element) aNode).setContent(contents);			
		} else {
			aNode.setText(text);
		}
	}

    /**
     *将当前节点转换成XML字符串
     */
	public String asXML(){
		String xpath = ".";
		String localPath=XPathBuilder.buildLocalPath(xpath);

		Node aNode =null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		return aNode.asXML();
	}

    /**
     *按索引取子节点（Note model）
     */
    public Note  getNote(int index){
		// The zero-based index becomes a one-based predicate: index 0 gives *[name()='Note'][0+1],
		// the first Note child. An index past the end, or -1 (giving [0]), selects nothing and
		// returns null.
		String xpath = "*[name()='Note'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}",String.valueOf(index));
		Node aNode =null;		aNode = domNode.selectSingleNode(xpath);
		if(aNode==null)
			return null;
	    // Each call builds a new wrapper, so two calls with the same index return distinct objects
	    // over the same element.
	    IDom4jNodeObject nodeObject=new NoteImpl();		nodeObject.setDomNode(aNode);
		return (Note)nodeObject;
	}

    /**
     *按索引取子节点文本（Note model）
     */
    public String  getNoteText(int index){
		// Unlike getNote, this path uses the child step Note and goes through XPathBuilder; the
		// index arithmetic is the same.
		String xpath = "Note[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}",String.valueOf(index));
		String localPath=XPathBuilder.buildLocalPath(xpath);

		Node aNode =null;		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String text=aNode.getText();
		return text;
	}

    /**
     *取子节点文本列表（Note model）
     */
    public List  getNoteTextList(){
		// Only direct children named Note match; with none, an empty list is returned.
		String xpath = "*[name()='Note']";
		List<Node> nodeList=domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = nodeList.get(i);
			String text = oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	}

    /**
     *取子节点列表（Note model）
     */
    public List  getNoteList(){
		String xpath = "*[name()='Note']";
		List<Node> nodeList=domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = nodeList.get(i);
			IDom4jNodeObject nodeObject = new NoteImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}

    /**
     *增加一个空模块
     */
    public Note  addNote(){
		// Assumes the node is an Element; the new empty Note goes after all existing children, so
		// its index equals the previous getNoteList size.
		Element element=(Element)domNode;
		Element child=element.addElement("Note");
	    IDom4jNodeObject nodeObject=new NoteImpl();		nodeObject.setDomNode(child);
		return (Note)nodeObject;
	}

    /**
     *增加一个简单属性模块
     */
    public Note  addNoteWithText(String text){
		Element element=(Element)domNode;
		Element child=element.addElement("Note");
		// A null argument adds no text, leaving an empty Note element.
		if (text != null) child.addText(String.valueOf(text));
	    IDom4jNodeObject nodeObject=new NoteImpl();		nodeObject.setDomNode(child);
		return (Note)nodeObject;
	}

    /**
     *删除一个指定的节点
     */
    public void removeNote(int index){
		// Uses the same zero-based index as getNote; an out-of-range index does nothing.
		String xpath = "*[name()='Note'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}",String.valueOf(index));
		Node aNode =domNode.selectSingleNode(xpath);
		if(aNode!=null)
			aNode.detach();
	}

    /**
     *删除所有的Note子节点
     */
    public void  removeAllNote(){
		String xpath = "*[name()='Note']";
		// Matches are collected first and then detached one by one; other children stay in place.
		List<Node> nodeList=domNode.selectNodes(xpath);
		for(int i=0;i<nodeList.size();i++){
			Node node=nodeList.get(i);
			node.detach();
		}
	}


}
