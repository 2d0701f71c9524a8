/*
 * Wraps one dom4j element as a Total object. Besides the generic XPath helpers shared with the
 * other wrappers, it reads and replaces the element's own text and content, detects CDATA
 * children, serializes the element, parses an XML string into new content and gets or sets the id
 * and eid attributes. Type checking is delegated to a NonNegativeIntegerMetaTypeImpl helper that
 * shares this wrapper's node once bound. setDomNode must run first, since every method reads
 * domNode and several cast it to Element.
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

//#breakpoint:initImpl#
//#breakpoint:interfaceImpl#
public class TotalImpl implements Total,IDom4jNodeObject {
//#breakpoint:memberDeclare#
//#breakpoint:xpathDeclare#
//#breakpoint:memberDeclareNode#
	private Node domNode;

	public Node getDomNode() {
		return domNode;	
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

//#breakpoint:memberDeclareType#
	NonNegativeIntegerMetaTypeImpl nonNegativeIntegerMetaType=  new NonNegativeIntegerMetaTypeImpl();

	/**
	 * The helper is bound lazily to this wrapper's node on the first call; once bound it keeps
	 * that node even if setDomNode later swaps it. validateType binds it the same way.
	 */
	public NonNegativeIntegerMetaType getNonNegativeIntegerMetaType(){
		if(nonNegativeIntegerMetaType.getDomNode()==null){
			nonNegativeIntegerMetaType.setDomNode(getDomNode());
		}
		return nonNegativeIntegerMetaType;
	}

//#breakpoint:getNodeByXPath#
	public Object getNodeByXPath(String nodeXPath){
		String xpath = "${nodeXPath}"; //$NON-NLS-1$
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		
		Node node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		
		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null)
			return null;

		IDom4jNodeObject object = null;
		try {
			// the wrapper class is named after the element
			Class clazz = Class.forName("cnml.node."+nodeName+"Impl"); //$NON-NLS-1$ //$NON-NLS-2$
			// A Total element resolves to cnml.node.TotalImpl; any reflection or cast failure
			// returns null.
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		} catch (Exception e) {
			return null;
		}
	}	
//#breakpoint:getNodesByXPath#
	public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}"; //$NON-NLS-1$
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
		String localPath = XPathBuilder.buildStepLocalPath(xpath);

		List nodeList = domNode.selectNodes(localPath);
		if (nodeList == null)
			return null;
		
		List resultList = new ArrayList();
		// One unresolvable match makes the whole call return null.
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);

			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null) 
					return null;
				Class clazz = Class.forName("cnml.node."+nodeName+"Impl"); //$NON-NLS-1$ //$NON-NLS-2$
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}
//#breakpoint:getValueByXPath#
	public String getValueByXPath(String nodeXPath){
		String xpath = "${nodeXPath}"; //$NON-NLS-1$
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node =  domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		
		String text =  node.getText();
		return text;
	}
//#breakpoint:getValuesByXPath#
	public List getValuesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}"; //$NON-NLS-1$
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
		String localPath = XPathBuilder.buildLocalPath(xpath);

		List nodeList = domNode.selectNodes(localPath);
		if (nodeList == null)
			return null;

		List resultList = new ArrayList();
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);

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

//#breakpoint:getXPath#
	public String getXPath() {
		return domNode.getUniquePath();
	}
//#breakpoint:setValueByXPath#

	public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
		String xpath = "${nodeXPath}"; //$NON-NLS-1$
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = domNode.selectSingleNode(localPath);
		// A missing or nameless match throws NodeNotFoundException instead of returning null.
		if (node == null)
			throw new NodeNotFoundException();
		
		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null)
			throw new NodeNotFoundException();
		nodeName = nodeName.trim();
		
		// These four trimmed names get one CDATA section replacing all content; any other match
		// takes the text through setText.
		if(nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		{
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA((text==null ? null : String.valueOf(text)));
			contents.add(contentNode);
			((Element)node).setContent(contents);

		
		}
		else
			
		{
			node.setText(text);
		
		}
	}

//#breakpoint:asXML#
	public String asXML(){
		String xpath = "."; //$NON-NLS-1$
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node =  domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		
		return node.asXML();
	}
//#breakpoint:getContent#
	public String getText(){

		// Reads the wrapped node's text through the same self path that asXML uses.
		String xpath = "."; //$NON-NLS-1$
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node =  domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		
		String text =  node.getText();
		return text;
	}
	public void setText(String text){
		// Unlike getText, the self path is evaluated without XPathBuilder; nothing happens when it
		// matches no node.
		String xpath = "."; //$NON-NLS-1$
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.setText(text==null ? null : String.valueOf(text));
	}
//#breakpoint:hasCDATA#
	public boolean hasCDATA()throws CNMLException{
	// Only direct children are checked, so a CDATA section inside a child element does not count.
	Element element = (Element) domNode;
	
	List contents = element.content();
	for (int i=0; i<contents.size(); i++) {
		Node content = (Node) contents.get(i);
		if (content.getNodeType() == Node.CDATA_SECTION_NODE)
			return true;
	}
		return false;
	}

//#breakpoint:getXML#
	public String getXML(){

		String xpath = "."; //$NON-NLS-1$
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node =  domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		
		String xml =  node.asXML();
		return StringUtil.removeOutsideTag(xml);
	}
//#breakpoint:getXMLString#
	public String getXMLText(){

		String xpath = "."; //$NON-NLS-1$
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node =  domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		
		// getXML and getXMLText serialize the same node and differ only in the StringUtil step
		// applied afterwards.
		String xml =  node.asXML();
		return StringUtil.filterAllTag(xml);
	}
//#breakpoint:setContent#
	public void setContentCDATA(String content){
		
	// All existing children and text are dropped for one CDATA section, the same shape
	// setValueByXPath gives the four special names.
	List contents = new ArrayList();	
	CDATA cdata = DocumentHelper.createCDATA(content==null ? null : String.valueOf(content));
	contents.add(cdata);
	((Element)domNode).setContent(contents);	
	}

	public void setContentHTML(String domXML) throws CNMLException{
		List contents = new ArrayList();
		
		Document doc = null;
		try {
			// External general and parameter entities and loading of external DTDs are switched
			// off before the caller's string is parsed.
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null argument reaches new StringReader(null), which throws, so null input ends in
			// the same CNMLException as malformed XML.
			doc = reader.read(new StringReader(domXML==null ? null : String.valueOf(domXML)));
		} catch (Exception e) {
			throw new CNMLException("输入的字符串不是一个合法的XML"); //$NON-NLS-1$
		}
		// The parsed root element becomes the only content of this element, so the input must be
		// one well-formed element such as <p>a</p>.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		
		((Element)domNode).setContent(contents);
	}
//#breakpoint:addNode#

//#breakpoint:removeNode#

//#breakpoint:getNonNegativeIntegerMetaType#

//#breakpoint:getAttribute#

	public String getIdAttr(){
		// An absent id attribute gives null.
		String xpath = "@id"; //$NON-NLS-1$
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node =  domNode.selectSingleNode(localPath);
		if (node == null)
			return null;

		String value = node.getText();
		return value;
	}

	public void setIdAttr(String id){
		Element element = (Element) domNode;
		// addAttribute sets the id on this element, replacing any existing id value.
		element.addAttribute("id", id==null ? null : String.valueOf(id)); //$NON-NLS-1$
	}

	public String getEidAttr(){
		String xpath = "@eid"; //$NON-NLS-1$
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node =  domNode.selectSingleNode(localPath);
		if (node == null)
			return null;

		String value = node.getText();
		return value;
	}

	public void setEidAttr(String eid){
		Element element = (Element) domNode;
		element.addAttribute("eid", eid==null ? null : String.valueOf(eid)); //$NON-NLS-1$
	}


//#breakpoint:setAttribute#

//#breakpoint:attributeType#

	public boolean validateType(){
		// Binds the helper the same way getNonNegativeIntegerMetaType does, then returns its
		// verdict on this node.
		if(nonNegativeIntegerMetaType.getDomNode()==null){
			nonNegativeIntegerMetaType.setDomNode(getDomNode());
		}
		return nonNegativeIntegerMetaType.validateType();
	}
//#breakpoint:endImpl#
}
