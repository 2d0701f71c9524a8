/*
 * Implements Characters over one dom4j element holding Character children. The generic XPath
 * methods turn a path argument into a query on the wrapped node; getNodeByXPath and
 * getNodesByXPath then build wrappers by reflection from node names, while the value methods
 * return plain text. The Character methods take zero-based indexes that become one-based XPath
 * positions, and each wrapper they return is bound to the live child, so later edits show up in
 * this tree. setDomNode must be called first.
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

public class CharactersImpl implements Characters,IDom4jNodeObject{
	    /**
	     * Set by setDomNode; the add methods cast it to Element, so it must be an element.
	     */
	    private Node domNode;
	    public CharactersImpl(){
	    }
	    public Node getDomNode(){		
	    	return this.domNode;
	    }
	    public void setDomNode(Node domNode){
	    	this.domNode = domNode;
	    }
   		public Object getNodeByXPath(String nodeXPath) {
  			String fullXPath = "${nodeXPath}";
 			fullXPath = StringUtil.replace(fullXPath,"${nodeXPath}",String.valueOf(nodeXPath));
			String xpath = XPathBuilder.buildStepLocalPath(fullXPath);
			Node aNode = domNode.selectSingleNode(xpath);
			if (aNode==null){
			    return null;
			}
			String nodeName = null;
			nodeName = aNode.getName();
			if (nodeName==null){
				return null;
			}
			IDom4jNodeObject object = null;
			try{
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(aNode);
				return (Object) object;
			}catch(Exception e){
					// Any failure to load or create cnml.node.<name>Impl, or a class that is not
					// an IDom4jNodeObject, ends in null rather than an exception.
					return null;
			}
		}
		/**
		 * Returns null for the whole call if any matched node lacks a name or has no matching Impl
		 * class, so callers cannot tell that case from a path that matched nothing usable.
		 */
		public List getNodesByXPath(String nodeXPath) {
			String fullXPath = "${nodeXPath}";
 			fullXPath = StringUtil.replace(fullXPath,"${nodeXPath}",String.valueOf(nodeXPath));
			String xpath = XPathBuilder.buildStepLocalPath(fullXPath);
			List nodeList = domNode.selectNodes(xpath);
			if (nodeList==null){
				return null;
			}
			List resultList = new ArrayList();
			for(int i=0;i<nodeList.size();i++){
				Node oneNode = (Node) nodeList.get(i);
				try{
					String nodeName = null;
					nodeName = oneNode.getName();
					if (nodeName==null){
						return null;
					}
					IDom4jNodeObject object = null;
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
					object = (IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				}catch(Exception e){
					return null;
				}
			}
			return resultList;
		}
		public String getValueByXPath(String nodeXPath){
			String fullXPath = "${nodeXPath}";
 			fullXPath = StringUtil.replace(fullXPath,"${nodeXPath}",String.valueOf(nodeXPath));
			String xpath = XPathBuilder.buildLocalPath(fullXPath);
			Node aNode = null;
			aNode = domNode.selectSingleNode(xpath);
			if (aNode==null) {
				return null;
			}
			String text = aNode.getText();
			return text;
		}
		/**
		 * Collects the text of every node matching the path in document order; an empty list means
		 * no match.
		 */
		public List getValuesByXPath(String nodeXPath){
			String fullXPath = "${nodeXPath}";
 			fullXPath = StringUtil.replace(fullXPath,"${nodeXPath}",String.valueOf(nodeXPath));
			String xpath = XPathBuilder.buildLocalPath(fullXPath);
			List nodeList = domNode.selectNodes(xpath);
			if (nodeList==null){
				return null;
			}
			List resultList = new ArrayList();
			for(int i=0;i<nodeList.size();i++){
				Node oneNode = (Node) nodeList.get(i);
				try{
					String text = null;
					text = oneNode.getText();
					resultList.add(text);
				}catch(Exception e){					
					return null;
				}
			}
			return resultList;
		}
		/**
		 * dom4j builds an absolute path from the document root, adding position predicates where
		 * siblings share a name, such as a trailing Character[2].
		 */
		public String getXPath(){
			return domNode.getUniquePath();
		}
		/**
		 * Sets the text of the first node matching the path and throws NodeNotFoundException when
		 * none matches.
		 */
		public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
			String fullXPath = "${nodeXPath}";
 			fullXPath = StringUtil.replace(fullXPath,"${nodeXPath}",String.valueOf(nodeXPath));
			String xpath = XPathBuilder.buildLocalPath(fullXPath);
			Node aNode = domNode.selectSingleNode(xpath);
			if (aNode==null){
				throw new NodeNotFoundException();
			}
			String nodeName = null;
			nodeName = aNode.getName().trim();
			if (nodeName==null){
				throw new NodeNotFoundException();
			}
			// For these four element names the whole content is replaced by one CDATA section
			// holding the text; any other node gets the text through setText.
			if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent")){
				List contents = new ArrayList();
				CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
				contents.add(contentNode);
				((Element)aNode).setContent(contents);
			}else{
				aNode.setText(text);
			}	
		}
		public String asXML() {
			String fullXPath = ".";
			String xpath = XPathBuilder.buildLocalPath(fullXPath);
			Node aNode = null;
			aNode = domNode.selectSingleNode(xpath);
			if (aNode==null){
			          return null;
			}
			return aNode.asXML();
		}

	    public Character getCharacter(int index) {
			// The index is zero-based: index 0 becomes [0+1], the first Character child, and index
			// 2 becomes [2+1], the third. A negative or too large index matches nothing, so null
			// is returned.
			String fullXPath = "*[name()='Character'][${index}+1]";
			fullXPath = StringUtil.replace(fullXPath,"${index}",String.valueOf(index));
			Node aNode = null;
			aNode = domNode.selectSingleNode(fullXPath);
			if (aNode==null){
		       return null;
			}
			IDom4jNodeObject nodeObject = new CharacterImpl();
			nodeObject.setDomNode(aNode);
			return (Character) nodeObject;
		}

	    public String getCharacterText(int index) {
			// Same zero-based mapping, but the path is the bare name Character passed through
			// buildLocalPath, unlike getCharacter, which uses a name() test directly.
			String fullXPath = "Character[${index}+1]";
			fullXPath = StringUtil.replace(fullXPath,"${index}",String.valueOf(index));
			String xpath = XPathBuilder.buildLocalPath(fullXPath);
			Node aNode = null;
			aNode = domNode.selectSingleNode(xpath);
			if (aNode==null) {
				return null;
			}
			String value = aNode.getText();
			return value;
		}

	    /**
	     * Returns an empty list, not null, when there are no Character children; order follows the
	     * document.
	     */
	    public List getCharacterTextList() {
			String fullXPath = "*[name()='Character']";
			List nodeList = domNode.selectNodes(fullXPath);
	        List resultList = new ArrayList();
			for(int i=0;i<nodeList.size();i++){
				Node oneNode = (Node) nodeList.get(i);
				String text = oneNode.getText();
				resultList.add(text);
			}
			return resultList;
		}

	    public List getCharacterList() {
			String fullXPath = "*[name()='Character']";
			List nodeList = domNode.selectNodes(fullXPath);
			List resultList = new ArrayList();
			for(int i=0;i<nodeList.size();i++){
				Node oneNode = (Node) nodeList.get(i);
				IDom4jNodeObject nodeObject = new CharacterImpl();
				nodeObject.setDomNode(oneNode);
				resultList.add(nodeObject);
			}
			return resultList;
		}

	    /**
	     * Appends a new empty Character as the last child, so its index equals the Character count
	     * before the call.
	     */
	    public Character addCharacter(){
	    	 Element element = (Element)domNode;
			 Element child = element.addElement("Character");
			 IDom4jNodeObject nodeObject = new CharacterImpl();
			 nodeObject.setDomNode(child);
			 return (Character) nodeObject;
		}
	    public Character addCharacterWithText(String text){
			Element element = (Element)domNode;
			Element child = element.addElement("Character");
			// A null text leaves the new element empty instead of adding the word "null".
			if (text!=null) child.addText(String.valueOf(text));
			IDom4jNodeObject nodeObject = new CharacterImpl();
			nodeObject.setDomNode(child);
			return (Character) nodeObject;
		}
	    /**
	     * Detaches the indexed Character, after which the later Characters move down one index; an
	     * out-of-range index does nothing.
	     */
	    public void removeCharacter(int index){
			String fullXPath = "*[name()='Character'][${index}+1]";
			fullXPath = StringUtil.replace(fullXPath,"${index}",String.valueOf(index));
			Node node = domNode.selectSingleNode(fullXPath);
			if (node!=null) {
			            node.detach();
			}
		}
	    /**
	     * Detaches each Character child found by one query, leaving other children in place.
	     */
	    public void removeAllCharacter(){
			String fullXPath = "*[name()='Character']";
			List nodes = domNode.selectNodes(fullXPath);
			for(int i=0;i<nodes.size();i++){
				Node node = (Node) nodes.get(i);
				node.detach();
			}
		}
}
