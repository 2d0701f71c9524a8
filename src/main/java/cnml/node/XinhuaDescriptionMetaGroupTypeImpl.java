/*
 * Wraps one dom4j element of a description meta group and gives typed access to its id and eid
 * attributes and to its named child elements. Each child getter selects the first child whose name
 * matches, wraps it in a new XxxImpl and passes the node in with setDomNode. Add methods append a
 * new element and wrap it the same way, and remove methods detach the matching element. The
 * generic XPath methods instead pick the wrapper class by reflection from the node's name. domNode
 * is the only state, so setDomNode must be called before any other method, and every wrapper
 * handed out reads and writes that same shared tree.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class XinhuaDescriptionMetaGroupTypeImpl extends BaseMetaGroupTypeImpl
		implements XinhuaDescriptionMetaGroupType, IDom4jNodeObject {
	/**
	 * The wrapped node. Every method reaches the tree through it, and the casts in the attribute
	 * setters and add methods require it to be an Element.
	 */
	private Node domNode;
	/**
	 * 获得当前对象的xml节点
	 */
	public Node getDomNode() {
		return this.domNode;
	}
	/**
	 * 设置当前节点对应的xml节点
	 */
	public void setDomNode(Node domNode) {
        // Wrappers built here get their node through this call right after construction; nothing
        // checks the node's name or type.
        this.domNode = domNode;
	}

    public String getIdAttr() {
		String xpath ="@id";
		Node aNode = null;
		// The path is relative to domNode, so only this element's own id attribute is read. A
		// missing attribute gives null.
		aNode = domNode.selectSingleNode(xpath);
		if(aNode==null){
			return null;
		} else {
			String text = aNode.getText();
    		return text;
        }
		
        
    }

    public void setIdAttr(String id) {
		Element element = (Element)domNode;
		// dom4j's addAttribute replaces an existing id, and a null value removes the attribute, so
		// setIdAttr(null) undoes an earlier set.
		element.addAttribute("id", (id==null ? null : String.valueOf(id)));
        
    }

    public String getEidAttr() {
		String xpath ="@eid";
		Node aNode = null;
		// Reads eid the same way getIdAttr reads id, giving null when it is absent.
		aNode = domNode.selectSingleNode(xpath);
		if(aNode==null){
			return null;
		} else {
			String text = aNode.getText();
    		return text;
        }
		
        
    }

    public void setEidAttr(String eid) {
		Element element = (Element)domNode;
		// Like setIdAttr, this replaces an existing eid and removes it when eid is null.
		element.addAttribute("eid", (eid==null ? null : String.valueOf(eid)));
        
    }


    /**
	 * 根据标准Xpath（即完整Xpath）返回子节点对象<br>
	 * 该标准Xpath指定的节点按节点名实例化为cnml.node包中对应的Dom4j交互类
	 * 
	 * @param nodeXPath
	 *            标准Xpath
	 * @return 如果节点存在且能找到对应的Dom4j交互类，返回该类的对象；否则返回null。
	 */
    public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		// String.valueOf turns a null argument into the text "null" before substitution. The
		// result is then rewritten by XPathBuilder and evaluated relative to domNode.
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
        if(aNode==null){
            return null;
        }
        String nodeName = null;
        nodeName = aNode.getName();
        // A node without a name, such as a dom4j text node, cannot select a wrapper class and
        // yields null.
        if(nodeName==null) {
            return null;
        }
        IDom4jNodeObject object = null;
        try {
	        // The wrapper class follows a naming convention: a node named Coverage loads
	        // cnml.node.CoverageImpl. Any failure is caught and turned into null, for example no
	        // class of that name, no accessible no-argument constructor, or a class that is not an
	        // IDom4jNodeObject.
	        java.lang.Class clazz = Class.forName(new StringBuffer().append("cnml.node.").append(nodeName).append("Impl").toString());
	        object = (IDom4jNodeObject)clazz.newInstance();
	        object.setDomNode(aNode);
	        return object;
        } catch (Exception ex) {
            return null;
        }
    }

	/**
	 * 根据标准Xpath（即完整Xpath）返回子节点对象列表<br>
	 * 列表由各节点按节点名实例化得到的Dom4j交互类的对象组成
	 * 
	 * @param nodeXPath
	 *            标准Xpath
	 * @return 如果满足条件则返回由Dom4j交互类的对象组成的List；任一节点无法实例化时返回null。
	 */
    public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// selectNodes returns the matches in document order, and each one is wrapped separately
		// below.
		List nodes = domNode.selectNodes(path);
        if(nodes==null) {
            return null;
        }
        List result = new ArrayList();
        for(int i=0;i<nodes.size();i++){
            Node oneNode = (Node)nodes.get(i);
            IDom4jNodeObject object = null;
	        try {
	            String nodeName = null;
	            nodeName = oneNode.getName();
	            // One unnamed node, or one without a loadable Impl class, makes the whole call
	            // return null and drops the wrappers already built. An XPath that matches nothing
	            // yields an empty list.
	            if(nodeName==null) {
	                return null;
	            }
		        java.lang.Class clazz = Class.forName(new StringBuffer().append("cnml.node.").append(nodeName).append("Impl").toString());
		        object = (IDom4jNodeObject)clazz.newInstance();
		        object.setDomNode(oneNode);
		        result.add(object);
	        } catch (Exception ex) {
	            return null;
	        }
        }
        return result;
    }

	/**
	 * 根据标准Xpath（即完整Xpath）返回相应的String类型的文本
	 * 
	 * @param nodeXPath
	 *            标准Xpath
	 * @return 文本节点存在则返回相应的String类型的文本，否则返回null
	 */
    public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// This uses buildLocalPath rather than the step variant used by the node lookups. It
		// returns the selected node's text without wrapping it, so the node need not have an Impl
		// class.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode==null){
			return null;
		} else {
			String text = aNode.getText();
    		return text;
        }
    }

	/**
	 * 该方法只对对象节点有效
	 */
    public String asXML() {
        String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		// The returned text includes the selected element's own tag, its attributes and all its
		// descendants.
		aNode = domNode.selectSingleNode(path);
		if(aNode==null){
			return null;
        } else
        	return aNode.asXML();
    }

    /**
     * 得到<MetaItemNotes>（0::1）
     */
    public MetaItemNotes getMetaItemNotes() {
        // name() compares the qualified name, so a child written with a namespace prefix does not
        // match. When several children match, only the first is returned.
        String xpath = "*[name()='MetaItemNotes']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null){
            return null;
        } else {
      		// A fresh wrapper is made on each call. Two calls give distinct objects over the same
      		// element, so edits through either show in the tree.
      		IDom4jNodeObject object = new MetaItemNotesImpl();
	        object.setDomNode(aNode);
        	return (MetaItemNotes)object;
        }
    }

	
	/**
	* 删除<MetaItemNotes>（0::1）
   	*/
    public void removeMetaItemNotes() throws CNMLException {
        String xpath = "*[name()='MetaItemNotes']";
		// Only the first matching child is selected, so a second MetaItemNotes, if present, stays
		// in place.
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null) {
        	// detach takes the element and its whole subtree out of the document. With no such
        	// child the method does nothing.
        	node.detach();
        }
    }

    
	/**
	 * 增加<MetaItemNotes>（0::1）
	 * <br>这里创建一个MetaItemNotes并返回
	 */
    public MetaItemNotes addMetaItemNotes() {
		Element element = (Element)domNode;
        // addElement appends after all existing children and does not look for an earlier
        // MetaItemNotes. A second call leaves two, and getMetaItemNotes then returns the first.
        Element child = element.addElement("MetaItemNotes");
		IDom4jNodeObject object = new MetaItemNotesImpl();
        object.setDomNode(child);
        return (MetaItemNotes)object;
    }

    /**
     * 得到<DisplayOrder>（0::1）
     */
    public DisplayOrder getDisplayOrder() {
        // Each single-child group from here on follows the same get, remove and add pattern as
        // MetaItemNotes, differing only in element name and wrapper class.
        String xpath = "*[name()='DisplayOrder']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null){
            return null;
        } else {
      		IDom4jNodeObject object = new DisplayOrderImpl();
	        object.setDomNode(aNode);
        	return (DisplayOrder)object;
        }
    }

	
	/**
	* 删除<DisplayOrder>（0::1）
   	*/
    public void removeDisplayOrder() throws CNMLException {
        String xpath = "*[name()='DisplayOrder']";
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null) {
        	node.detach();
        }
    }

    
	/**
	 * 增加<DisplayOrder>（0::1）
	 * <br>这里创建一个DisplayOrder并返回
	 */
    public DisplayOrder addDisplayOrder() {
		Element element = (Element)domNode;
        // As with MetaItemNotes, repeated calls append repeated DisplayOrder elements.
        Element child = element.addElement("DisplayOrder");
		IDom4jNodeObject object = new DisplayOrderImpl();
        object.setDomNode(child);
        return (DisplayOrder)object;
    }

    /**
     * 得到<SubtitleForm>（0::1）
     */
    public SubtitleForm getSubtitleForm() {
        String xpath = "*[name()='SubtitleForm']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null){
            return null;
        } else {
      		IDom4jNodeObject object = new SubtitleFormImpl();
	        object.setDomNode(aNode);
        	return (SubtitleForm)object;
        }
    }

	
	/**
	* 删除<SubtitleForm>（0::1）
   	*/
    public void removeSubtitleForm() throws CNMLException {
        String xpath = "*[name()='SubtitleForm']";
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null) {
        	node.detach();
        }
    }

    
	/**
	 * 增加<SubtitleForm>（0::1）
	 * <br>这里创建一个SubtitleForm并返回
	 */
    public SubtitleForm addSubtitleForm() {
		Element element = (Element)domNode;
        Element child = element.addElement("SubtitleForm");
		IDom4jNodeObject object = new SubtitleFormImpl();
        object.setDomNode(child);
        return (SubtitleForm)object;
    }

    /**
     * 得到<Subtitles>（0::1）
     */
    public Subtitles getSubtitles() {
        String xpath = "*[name()='Subtitles']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null){
            return null;
        } else {
      		IDom4jNodeObject object = new SubtitlesImpl();
	        object.setDomNode(aNode);
        	return (Subtitles)object;
        }
    }

	
	/**
	* 删除<Subtitles>（0::1）
   	*/
    public void removeSubtitles() throws CNMLException {
        // As with the other removers, only the first Subtitles child is detached.
        String xpath = "*[name()='Subtitles']";
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null) {
        	node.detach();
        }
    }

    
	/**
	 * 增加<Subtitles>（0::1）
	 * <br>这里创建一个Subtitles并返回
	 */
    public Subtitles addSubtitles() {
		Element element = (Element)domNode;
        Element child = element.addElement("Subtitles");
		IDom4jNodeObject object = new SubtitlesImpl();
        object.setDomNode(child);
        return (Subtitles)object;
    }

    /**
     * 得到<ProgramType>（0::1）
     */
    public ProgramType getProgramType() {
        String xpath = "*[name()='ProgramType']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null){
            return null;
        } else {
      		IDom4jNodeObject object = new ProgramTypeImpl();
	        object.setDomNode(aNode);
        	return (ProgramType)object;
        }
    }

	
	/**
	* 删除<ProgramType>（0::1）
   	*/
    public void removeProgramType() throws CNMLException {
        String xpath = "*[name()='ProgramType']";
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null) {
        	node.detach();
        }
    }

    
	/**
	 * 增加<ProgramType>（0::1）
	 * <br>这里创建一个ProgramType并返回
	 */
    public ProgramType addProgramType() {
		Element element = (Element)domNode;
        Element child = element.addElement("ProgramType");
		IDom4jNodeObject object = new ProgramTypeImpl();
        object.setDomNode(child);
        return (ProgramType)object;
    }

    /**
     * 得到<ProgramForm>（0::1）
     */
    public ProgramForm getProgramForm() {
        String xpath = "*[name()='ProgramForm']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null){
            return null;
        } else {
      		IDom4jNodeObject object = new ProgramFormImpl();
	        object.setDomNode(aNode);
        	return (ProgramForm)object;
        }
    }

	
	/**
	* 删除<ProgramForm>（0::1）
   	*/
    public void removeProgramForm() throws CNMLException {
        String xpath = "*[name()='ProgramForm']";
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null) {
        	node.detach();
        }
    }

    
	/**
	 * 增加<ProgramForm>（0::1）
	 * <br>这里创建一个ProgramForm并返回
	 */
    public ProgramForm addProgramForm() {
		Element element = (Element)domNode;
        Element child = element.addElement("ProgramForm");
		IDom4jNodeObject object = new ProgramFormImpl();
        object.setDomNode(child);
        return (ProgramForm)object;
    }

    /**
     * 得到<Coverage>（0::*）
     */
    public List getCoverageList() {
        // Returns an empty list when there is no Coverage child. Each call builds new CoverageImpl
        // wrappers in document order.
        String xpath = "*[name()='Coverage']";
        List nodeList = null;
        nodeList = domNode.selectNodes(xpath);
        List result = new ArrayList();
        for(int i=0;i<nodeList.size();i++){
	        Node oneNode = (Node)nodeList.get(i);
	  		IDom4jNodeObject object = new CoverageImpl();
	        object.setDomNode(oneNode);
	        result.add(object);
        }
        return result;
    }


    /**
     * 得到<Coverage>（0::*）
     */
    public Coverage getCoverage(int index) {
        // The zero-based index becomes a one-based XPath predicate: index 0 yields [0+1], the
        // first Coverage, and index 2 yields the third. A negative index, or one at or past the
        // count, matches nothing and returns null.
        String xpath = "*[name()='Coverage'][${index}+1]";
        xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null){
            return null;
        } else {
      		IDom4jNodeObject object = new CoverageImpl();
	        object.setDomNode(aNode);
        	return (Coverage)object;
        }
    }


	/**
	 * 删除指定的<Coverage>（0::*）
	 */
    public void removeCoverage(int index) {
        // Indexes are zero-based as in getCoverage. After a removal the later Coverage elements
        // shift down by one, so removing index 0 twice deletes the first two.
        String xpath = "*[name()='Coverage'][${index}+1]";
        xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null) {
        	node.detach();
        }
    }

    
	/**
	 * 增加<Coverage>（0::*）
	 * <br>创建并返回一个新的Coverage
	 */
    public Coverage addCoverage() {
		Element element = (Element)domNode;
        // Any number of Coverage elements may exist. The new one is appended after all existing
        // children, so its index for getCoverage equals the earlier Coverage count.
        Element child = element.addElement("Coverage");
		IDom4jNodeObject object = new CoverageImpl();
        object.setDomNode(child);
        return (Coverage)object;
    }

    /**
     * 得到<Characters>（0::1）
     */
    public Characters getCharacters() {
        String xpath = "*[name()='Characters']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null){
            return null;
        } else {
      		IDom4jNodeObject object = new CharactersImpl();
	        object.setDomNode(aNode);
        	return (Characters)object;
        }
    }

	
	/**
	* 删除<Characters>（0::1）
   	*/
    public void removeCharacters() throws CNMLException {
        String xpath = "*[name()='Characters']";
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null) {
        	node.detach();
        }
    }

    
	/**
	 * 增加<Characters>（0::1）
	 * <br>这里创建一个Characters并返回
	 */
    public Characters addCharacters() {
		Element element = (Element)domNode;
        // The new Characters element starts empty; callers fill it through the returned wrapper.
        Element child = element.addElement("Characters");
		IDom4jNodeObject object = new CharactersImpl();
        object.setDomNode(child);
        return (Characters)object;
    }

    /**
     * 得到<Features>（0::1）
     */
    public Features getFeatures() {
        String xpath = "*[name()='Features']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null){
            return null;
        } else {
      		IDom4jNodeObject object = new FeaturesImpl();
	        object.setDomNode(aNode);
        	return (Features)object;
        }
    }

	
	/**
	* 删除<Features>（0::1）
   	*/
    public void removeFeatures() throws CNMLException {
        String xpath = "*[name()='Features']";
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null) {
        	node.detach();
        }
    }

    
	/**
	 * 增加<Features>（0::1）
	 * <br>这里创建一个Features并返回
	 */
    public Features addFeatures() {
		Element element = (Element)domNode;
        // Appended like the other single children, with no check for an existing Features element.
        Element child = element.addElement("Features");
		IDom4jNodeObject object = new FeaturesImpl();
        object.setDomNode(child);
        return (Features)object;
    }

    /**
     * 得到<ISRC>（0::1）
     */
    public ISRC getISRC() {
        String xpath = "*[name()='ISRC']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null){
            return null;
        } else {
      		IDom4jNodeObject object = new ISRCImpl();
	        object.setDomNode(aNode);
        	return (ISRC)object;
        }
    }

	
	/**
	* 删除<ISRC>（0::1）
   	*/
    public void removeISRC() throws CNMLException {
        String xpath = "*[name()='ISRC']";
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null) {
        	node.detach();
        }
    }

    
	/**
	 * 增加<ISRC>（0::1）
	 * <br>这里创建一个ISRC并返回
	 */
    public ISRC addISRC() {
		Element element = (Element)domNode;
        // Same append-and-wrap step as the others; the new ISRC has no text until set through the
        // wrapper.
        Element child = element.addElement("ISRC");
		IDom4jNodeObject object = new ISRCImpl();
        object.setDomNode(child);
        return (ISRC)object;
    }

    /**
     * 得到<AppendFlag>（0::1）
     */
    public AppendFlag getAppendFlag() {
        String xpath = "*[name()='AppendFlag']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null){
            return null;
        } else {
      		IDom4jNodeObject object = new AppendFlagImpl();
	        object.setDomNode(aNode);
        	return (AppendFlag)object;
        }
    }

	
	/**
	* 删除<AppendFlag>（0::1）
   	*/
    public void removeAppendFlag() throws CNMLException {
        String xpath = "*[name()='AppendFlag']";
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null) {
        	node.detach();
        }
    }

    
	/**
	 * 增加<AppendFlag>（0::1）
	 * <br>这里创建一个AppendFlag并返回
	 */
    public AppendFlag addAppendFlag() {
		Element element = (Element)domNode;
        // The new AppendFlag is appended empty, and getAppendFlag returns the first one if several
        // exist.
        Element child = element.addElement("AppendFlag");
		IDom4jNodeObject object = new AppendFlagImpl();
        object.setDomNode(child);
        return (AppendFlag)object;
    }

}
