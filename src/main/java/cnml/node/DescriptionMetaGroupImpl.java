/*
 * Wraps one dom4j node and lets callers read, create and remove its named child elements (Titles,
 * Language, Abstract, Comment and others), returning each child inside a matching *Impl wrapper
 * that is handed the child node through setDomNode. The generic XPath helpers evaluate a path the
 * caller supplies, relative to the wrapped node. For node results they choose the wrapper class by
 * reflection from the matched node's name. The only state is the wrapped node, which must be set
 * first, plus two helper type views that are bound to that same node the first time they are used.
 * Every create, add, remove and set call edits the dom4j tree in place.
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

public class DescriptionMetaGroupImpl  implements DescriptionMetaGroup, IDom4jNodeObject {


	/**
	 * The wrapped node. Every accessor below dereferences it directly, so setDomNode must run
	 * before any other call, or a NullPointerException follows. The create, add and
	 * attribute-setting methods also cast it to Element.
	 */
	private Node domNode;

	public Node getDomNode() {
		return this.domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

    /**
     * These helper views start with no node. The getters and the add* methods attach this object's
     * node to them on first use. Once bound they keep that node, so a later setDomNode on this
     * object does not move them.
     */
    DescriptionMetaGroupTypeImpl descriptionMetaGroupType = new DescriptionMetaGroupTypeImpl();
    BaseMetaGroupTypeImpl baseMetaGroupType = new BaseMetaGroupTypeImpl();

    
	/**
	 * The helper is bound lazily: only when it has no node yet is it given this object's node.
	 * After that, the same instance is returned on every call.
	 */
	public DescriptionMetaGroupType getDescriptionMetaGroupType() {
        if(((IDom4jNodeObject)descriptionMetaGroupType).getDomNode()== null){
            ((IDom4jNodeObject)descriptionMetaGroupType).setDomNode(this.getDomNode());
        }
        return descriptionMetaGroupType;
	}

    
	/**
	 * Uses the same lazy binding as getDescriptionMetaGroupType, for the base-type view.
	 */
	public BaseMetaGroupType getBaseMetaGroupType() {
        if(((IDom4jNodeObject)baseMetaGroupType).getDomNode()== null){
            ((IDom4jNodeObject)baseMetaGroupType).setDomNode(this.getDomNode());
        }
        return baseMetaGroupType;
	}
        
    


    
    
	/**
	 * Finds the first node the path matches relative to domNode and wraps it in the class
	 * "cnml.node." + node name + "Impl", loaded by reflection. For example, a match on an element
	 * named Titles yields a new TitlesImpl bound to that node. Returns null when nothing matches,
	 * when the node has no name, or when the class cannot be loaded, instantiated or cast. Those
	 * exceptions are swallowed.
	 */
	public Object getNodeByXPath( String nodeXPath){
        
        // The template is only the placeholder, so the path handed to XPathBuilder comes from
        // nodeXPath. String.valueOf turns a null argument into the text "null" rather than failing
        // here.
        String xpath = "${nodeXPath}";          
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String string = XPathBuilder.buildStepLocalPath(xpath);


		// selectSingleNode gives the first match in document order, so later matches are ignored.
		Node aNode = domNode.selectSingleNode(string);
		if ( aNode == null ){
			return null;
		}
        else{
            // instantiate the wrapper class named after the node

            String nodeName = null;
            nodeName = aNode.getName();
            // A nameless node cannot map to a wrapper class, so it yields null rather than a
            // lookup of "cnml.node.Impl".
            if(nodeName == null) {
                return null;
            }
            IDom4jNodeObject object = null;
            try{
                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
                // newInstance needs an accessible no-argument constructor. The cast fails for
                // classes that are not IDom4jNodeObject. Both failures land in the catch and give
                // null.
                object = (IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(aNode);
            }catch(Exception e){
               return null;
            }
           
			return object;
		}
      
	}

    
	/**
	 * The list counterpart of getNodeByXPath: it wraps every match the same reflective way, in
	 * document order, and an empty match gives an empty list. It is all-or-nothing. One nameless
	 * node or one class that cannot be loaded makes the whole call return null, and wrappers
	 * already built are dropped.
	 */
	public java.util.List getNodesByXPath(String nodeXPath){
	    String xpath = "${nodeXPath}";
	    xpath =  StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Uses buildStepLocalPath like getNodeByXPath, while the value getters and setValueByXPath
		// use buildLocalPath.
		String path = XPathBuilder.buildStepLocalPath(xpath);
	
		java.util.List nodeList = domNode.selectNodes(path); 
		if(nodeList==null) {
			return null;
		}
		java.util.List resultList = new java.util.ArrayList();
		for(int i=0;i<nodeList.size();i++){
            
			Node oneNode = (Node)nodeList.get(i);
            IDom4jNodeObject nodeObject = null;
            try{
               String nodeName = null;
               nodeName = oneNode.getName();       
               if(nodeName == null) {
                    return null;
               }
               Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
               nodeObject = (IDom4jNodeObject)clazz.newInstance();
               nodeObject.setDomNode(oneNode);
               resultList.add(nodeObject);
			}catch(Exception e){
               return null;
            }
        }
        return resultList;
	}

    
	/**
	 * Returns getText of the first match (an attribute's value, or an element's own text), or null
	 * when the path matches nothing.
	 */
	public String getValueByXPath(String nodeXPath){ 
        
		String xpath = "${nodeXPath}";
		xpath =  StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String string = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;

        {
            aNode = domNode.selectSingleNode(string);
        }
        if(aNode == null){
            return null;
        }
		String text = null;
		text = aNode.getText();
        if(text == null){
            return null;
        }
		return text;
	}
    
    
	/**
	 * Collects getText of every match in document order, so an empty match gives an empty list. If
	 * any getText throws, the catch returns null instead of the partial list.
	 */
	public java.util.List getValuesByXPath(String nodeXPath){
        
        String xpath = "${nodeXPath}";
		xpath =  StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
        
		java.util.List nodeList = domNode.selectNodes(path); 
		if(nodeList==null) {
			return null;
		}
		java.util.List resultList = new java.util.ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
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
	 * getUniquePath yields an absolute path from the document root, with positional predicates
	 * where same-named siblings occur, so it locates this exact node again.
	 */
	public String getXPath( ){
        return domNode.getUniquePath();
	}
    
    
	/**
	 * Writes text into the first node the path matches and throws NodeNotFoundException when
	 * nothing matches. Elements named Abstract, Comment, DataContent or LogContent have their
	 * content replaced by one CDATA section, which keeps markup characters verbatim. For example,
	 * setValueByXPath("Abstract", "a<b") leaves <Abstract><![CDATA[a<b]]></Abstract>. Any other
	 * node goes through setText.
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
        
        String xpath = "${nodeXPath}";
        xpath =  StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String string = XPathBuilder.buildLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(string);
        if(aNode == null) {
            throw new NodeNotFoundException();
        }
        String nodeName = null;
        // The name is trimmed before the checks below, which are exact and case-sensitive, so
        // "abstract" takes the setText branch.
        nodeName = aNode.getName().trim();
        if(nodeName == null){
            throw new NodeNotFoundException();
        }
        if (!nodeName.equals("Abstract") && !nodeName.equals("Comment") && !nodeName.equals("DataContent") && !nodeName.equals("LogContent")){
            (aNode).setText(text); 
            
        }else{
            // setContent swaps out every child node of the element, text and child elements alike,
            // for this single-item list.
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null?null:String.valueOf(text));
            contents.add(contentNode);
            ((Element)aNode).setContent(contents);
        }
        return;
	}
	/**
	 * Serializes whatever "." resolves to after XPathBuilder processing, and returns null if that
	 * selects nothing.
	 */
	public String asXML(){
        String xpath = ".";		xpath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
        return aNode.asXML();
		
	}

	/**
	 * Reads the id attribute of the wrapped node. Returns null when it is absent.
	 */
	public String getIdAttr(){
        String xpath = "@id";		xpath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
    	String text = null;
    	text = aNode.getText();
        if(text == null){
            return null;
        }
        return text;
        
	}



	/**
	 * Needs domNode to be an Element, otherwise the cast throws ClassCastException. A non-null id
	 * replaces any existing id attribute. With null, dom4j's addAttribute removes the attribute
	 * instead of writing an empty one.
	 */
	public void setIdAttr(String id){
        
        Element element = (Element)domNode;
        element.addAttribute("id",id == null?null:String.valueOf(id));

	}

	/**
	 * Mirrors getIdAttr for the eid attribute.
	 */
	public String getEidAttr(){
        String xpath = "@eid";		xpath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
    	String text = null;
    	text = aNode.getText();
        if(text == null){
            return null;
        }
        return text;
        
	}



	/**
	 * Mirrors setIdAttr for eid, including removal on null.
	 */
	public void setEidAttr(String eid){
        
        Element element = (Element)domNode;
        element.addAttribute("eid",eid == null?null:String.valueOf(eid));

	}

    	/**
    	 * Child getters match with name(), which is the qualified name as written, so a prefixed
    	 * element such as x:MetaItemNotes is not found. Only the first matching child is wrapped,
    	 * and each call builds a new wrapper over it.
    	 */
    	public MetaItemNotes getMetaItemNotes(){
		String xpath = "*[name()='MetaItemNotes']";

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(aNode);

		return (MetaItemNotes)nodeObject;
	}


	/**
	 * Appends a MetaItemNotes element after this node's existing children without checking for one
	 * already there. Repeated calls add further siblings, but the getter and the remover act only
	 * on the first.
	 */
	public MetaItemNotes createMetaItemNotes(){
		Element element = (Element)domNode;
		Element child = element.addElement("MetaItemNotes");
		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(child);
		return (MetaItemNotes)nodeObject;
	}

	/**
	 * Detaches only the first matching child. When there is none the call does nothing.
	 */
	public void removeMetaItemNotes(){
			String xpath = "*[name()='MetaItemNotes']";
			Node node = domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}

	}

    	/**
    	 * Follows the same first-match lookup and wrapping as getMetaItemNotes, for Titles.
    	 */
    	public Titles getTitles(){
		String xpath = "*[name()='Titles']";

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
		IDom4jNodeObject nodeObject = new TitlesImpl();
		nodeObject.setDomNode(aNode);

		return (Titles)nodeObject;
	}


	public Titles createTitles(){
		Element element = (Element)domNode;
		Element child = element.addElement("Titles");
		IDom4jNodeObject nodeObject = new TitlesImpl();
		nodeObject.setDomNode(child);
		return (Titles)nodeObject;
	}

    	public Language getLanguage(){
		String xpath = "*[name()='Language']";

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
		IDom4jNodeObject nodeObject = new LanguageImpl();
		nodeObject.setDomNode(aNode);

		return (Language)nodeObject;
	}


	public Language createLanguage(){
		Element element = (Element)domNode;
		Element child = element.addElement("Language");

		IDom4jNodeObject nodeObject = new LanguageImpl();
		nodeObject.setDomNode(child);
		return (Language)nodeObject;
	}

    
	/**
	 * Appends a Language element carrying xsi:type="TopicUseMetaType", leaving any existing
	 * Language children in place. The attribute is named by the qualified string "xsi:type".
	 */
	public Language addLanguageOfTopicUseMetaType(){
		Element element = (Element)domNode;
		Element child = element.addElement("Language");
        child.addAttribute("xsi:type","TopicUseMetaType");
		IDom4jNodeObject nodeObject = new LanguageImpl();
		nodeObject.setDomNode(child);
		return (Language)nodeObject;
	}


	/**
	 * Detaches just the first Language child. Any added by repeated create or add calls stay.
	 */
	public void removeLanguage(){
			String xpath = "*[name()='Language']";
			Node node = domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}

	}

    	public Creators getCreators(){
		String xpath = "*[name()='Creators']";

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
		IDom4jNodeObject nodeObject = new CreatorsImpl();
		nodeObject.setDomNode(aNode);

		return (Creators)nodeObject;
	}


	public Creators createCreators(){
		Element element = (Element)domNode;
		Element child = element.addElement("Creators");
		IDom4jNodeObject nodeObject = new CreatorsImpl();
		nodeObject.setDomNode(child);
		return (Creators)nodeObject;
	}

	public void removeCreators(){
			String xpath = "*[name()='Creators']";
			Node node = domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}

	}

    	public DateTimes getDateTimes(){
		String xpath = "*[name()='DateTimes']";

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
		IDom4jNodeObject nodeObject = new DateTimesImpl();
		nodeObject.setDomNode(aNode);

		return (DateTimes)nodeObject;
	}


	public DateTimes createDateTimes(){
		Element element = (Element)domNode;
		Element child = element.addElement("DateTimes");
		IDom4jNodeObject nodeObject = new DateTimesImpl();
		nodeObject.setDomNode(child);
		return (DateTimes)nodeObject;
	}

	public void removeDateTimes(){
			String xpath = "*[name()='DateTimes']";
			Node node = domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}

	}

    	/**
    	 * The index is zero-based. The placeholder is replaced by the number and XPath adds 1, so
    	 * index 0 becomes "*[name()='Abstract'][0+1]", the first Abstract child. Index -1 gives
    	 * position 0 and an index past the last child gives a position beyond it; both match
    	 * nothing and return null.
    	 */
    	public Abstract getAbstract(int index){
		String xpath = "*[name()='Abstract'][${index}+1]";
	    xpath =  StringUtil.replace(xpath, "${index}", String.valueOf(index));

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
		IDom4jNodeObject nodeObject = new AbstractImpl();
		nodeObject.setDomNode(aNode);

		return (Abstract)nodeObject;
	}

	/**
	 * Unlike getAbstract, this uses the plain step "Abstract[...]" passed through buildLocalPath,
	 * then returns the text. Index 2 becomes "Abstract[2+1]", the third one.
	 */
	public java.lang.String getAbstractText(int index){
        String xpath = "Abstract[${index}+1]";		xpath =  StringUtil.replace(xpath, "${index}", String.valueOf(index));
		xpath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
    	String text = null;
    	text = aNode.getText();
        if(text == null){
            return null;
        }
        return text;
        
	}



	/**
	 * Returns the text of every Abstract child in document order, or an empty list when there are
	 * none. Unlike getValuesByXPath it has no catch.
	 */
	public java.util.List getAbstractTextList(){
		String xpath = "*[name()='Abstract']";
		java.util.List nodeList = domNode.selectNodes(xpath);
		java.util.List resultList = new java.util.ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);

			String text = oneNode.getText();
			resultList.add(text);
        }
		return resultList;
	}


	/**
	 * Each call wraps every Abstract child in a fresh AbstractImpl, in document order.
	 */
	public java.util.List getAbstractList(){
		String xpath = "*[name()='Abstract']";
		java.util.List nodeList = domNode.selectNodes(xpath);
		java.util.List resultList = new java.util.ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new AbstractImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
        }
		return resultList;
	}

	/**
	 * The new element is appended last, so with two Abstract children already present it is
	 * reached afterwards as getAbstract(2).
	 */
	public Abstract addAbstract(){
		Element element = (Element)domNode;
		Element child = element.addElement("Abstract");
		

		IDom4jNodeObject nodeObject = new AbstractImpl();
		nodeObject.setDomNode(child);
		return (Abstract)nodeObject;
	}

    
	/**
	 * Same as addAbstract, but the new element is marked with xsi:type="NameComponentType".
	 */
	public Abstract addAbstractOfNameComponentType(){
		Element element = (Element)domNode;
		Element child = element.addElement("Abstract");
		child.addAttribute("xsi:type","NameComponentType");

		IDom4jNodeObject nodeObject = new AbstractImpl();
		nodeObject.setDomNode(child);
		return (Abstract)nodeObject;
	}
    
	/**
	 * Same as addAbstract, marked with xsi:type="LocalStringMetaType".
	 */
	public Abstract addAbstractOfLocalStringMetaType(){
		Element element = (Element)domNode;
		Element child = element.addElement("Abstract");
		child.addAttribute("xsi:type","LocalStringMetaType");

		IDom4jNodeObject nodeObject = new AbstractImpl();
		nodeObject.setDomNode(child);
		return (Abstract)nodeObject;
	}

	public Abstract addAbstractWithText(java.lang.String text){
		Element element = (Element)domNode;
		Element child = element.addElement("Abstract");
		
		// With null text the element is left empty. Otherwise the text is added as a plain text
		// node, not CDATA as setValueByXPath would write for Abstract.
		if(text!=null) child.addText(String.valueOf(text));

		IDom4jNodeObject nodeObject = new AbstractImpl();
		nodeObject.setDomNode(child);
		return (Abstract)nodeObject;
	}


	/**
	 * Follows the same zero-based index rule as getAbstract, and an out-of-range index removes
	 * nothing. After a removal, each later Abstract child moves down one index.
	 */
	public void removeAbstract(int index){
			String xpath = "*[name()='Abstract'][${index}+1]";
		    xpath =  StringUtil.replace(xpath, "${index}", String.valueOf(index));
			Node node = domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}

	}

	/**
	 * Detaches every Abstract child that the query returned, in document order.
	 */
	public void removeAllAbstract(){
		String xpath = "*[name()='Abstract']";
		java.util.List nodes = domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node node = (Node) nodes.get(i);
			node.detach();
		}

	}

    	/**
    	 * Uses the same lookup and wrapping as the other single-child getters, for SubjectCodes.
    	 */
    	public SubjectCodes getSubjectCodes(){
		String xpath = "*[name()='SubjectCodes']";

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
		IDom4jNodeObject nodeObject = new SubjectCodesImpl();
		nodeObject.setDomNode(aNode);

		return (SubjectCodes)nodeObject;
	}


	/**
	 * Appends unconditionally, like createMetaItemNotes, so a second call leaves two SubjectCodes
	 * children.
	 */
	public SubjectCodes createSubjectCodes(){
		Element element = (Element)domNode;
		Element child = element.addElement("SubjectCodes");
		IDom4jNodeObject nodeObject = new SubjectCodesImpl();
		nodeObject.setDomNode(child);
		return (SubjectCodes)nodeObject;
	}


	public void removeSubjectCodes(){
			String xpath = "*[name()='SubjectCodes']";
			Node node = domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}

	}

    	public Keywords getKeywords(){
		String xpath = "*[name()='Keywords']";

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
		IDom4jNodeObject nodeObject = new KeywordsImpl();
		nodeObject.setDomNode(aNode);

		return (Keywords)nodeObject;
	}


	public Keywords createKeywords(){
		Element element = (Element)domNode;
		Element child = element.addElement("Keywords");
		IDom4jNodeObject nodeObject = new KeywordsImpl();
		nodeObject.setDomNode(child);
		return (Keywords)nodeObject;
	}


	public void removeKeywords(){
			String xpath = "*[name()='Keywords']";
			Node node = domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}

	}

    	public SpecialTopics getSpecialTopics(){
		String xpath = "*[name()='SpecialTopics']";

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
		IDom4jNodeObject nodeObject = new SpecialTopicsImpl();
		nodeObject.setDomNode(aNode);

		return (SpecialTopics)nodeObject;
	}


	public SpecialTopics createSpecialTopics(){
		Element element = (Element)domNode;
		Element child = element.addElement("SpecialTopics");
		IDom4jNodeObject nodeObject = new SpecialTopicsImpl();
		nodeObject.setDomNode(child);
		return (SpecialTopics)nodeObject;
	}


	public void removeSpecialTopics(){
			String xpath = "*[name()='SpecialTopics']";
			Node node = domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}

	}

    	public Genres getGenres(){
		String xpath = "*[name()='Genres']";

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
		IDom4jNodeObject nodeObject = new GenresImpl();
		nodeObject.setDomNode(aNode);

		return (Genres)nodeObject;
	}


	public Genres createGenres(){
		Element element = (Element)domNode;
		Element child = element.addElement("Genres");
		IDom4jNodeObject nodeObject = new GenresImpl();
		nodeObject.setDomNode(child);
		return (Genres)nodeObject;
	}


	public void removeGenres(){
			String xpath = "*[name()='Genres']";
			Node node = domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}

	}

    	public Contributors getContributors(){
		String xpath = "*[name()='Contributors']";

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
		IDom4jNodeObject nodeObject = new ContributorsImpl();
		nodeObject.setDomNode(aNode);

		return (Contributors)nodeObject;
	}


	public Contributors createContributors(){
		Element element = (Element)domNode;
		Element child = element.addElement("Contributors");
		IDom4jNodeObject nodeObject = new ContributorsImpl();
		nodeObject.setDomNode(child);
		return (Contributors)nodeObject;
	}


	public void removeContributors(){
			String xpath = "*[name()='Contributors']";
			Node node = domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}

	}

	/**
	 * Follows the same zero-based rule as getAbstract: index 0 is the first SourceInfo child, and
	 * an out-of-range index returns null.
	 */
	public SourceInfo getSourceInfo(int index){
		String xpath = "*[name()='SourceInfo'][${index}+1]";
	    xpath =  StringUtil.replace(xpath, "${index}", String.valueOf(index));

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
		IDom4jNodeObject nodeObject = new SourceInfoImpl();
		nodeObject.setDomNode(aNode);

		return (SourceInfo)nodeObject;
	}

	/**
	 * Wraps every SourceInfo child, in document order, in a fresh SourceInfoImpl. The list is
	 * empty when there are none.
	 */
	public java.util.List getSourceInfoList(){
		String xpath = "*[name()='SourceInfo']";
		java.util.List nodeList = domNode.selectNodes(xpath);
		java.util.List resultList = new java.util.ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new SourceInfoImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
        }
		return resultList;
	}

	/**
	 * Appends a plain SourceInfo element last, with no xsi:type and no text.
	 */
	public SourceInfo addSourceInfo(){
		Element element = (Element)domNode;
		Element child = element.addElement("SourceInfo");
		IDom4jNodeObject nodeObject = new SourceInfoImpl();
		nodeObject.setDomNode(child);
		return (SourceInfo)nodeObject;
	}


	/**
	 * Removes the child at the zero-based index and shifts later SourceInfo indices down by one. A
	 * miss does nothing.
	 */
	public void removeSourceInfo(int index){
			String xpath = "*[name()='SourceInfo'][${index}+1]";
		    xpath =  StringUtil.replace(xpath, "${index}", String.valueOf(index));
			Node node = domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}

	}

	public void removeAllSourceInfo(){
		String xpath = "*[name()='SourceInfo']";
		java.util.List nodes = domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node node = (Node) nodes.get(i);
			node.detach();
		}

	}

    	public Locations getLocations(){
		String xpath = "*[name()='Locations']";

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
		IDom4jNodeObject nodeObject = new LocationsImpl();
		nodeObject.setDomNode(aNode);

		return (Locations)nodeObject;
	}


	public Locations createLocations(){
		Element element = (Element)domNode;
		Element child = element.addElement("Locations");
		IDom4jNodeObject nodeObject = new LocationsImpl();
		nodeObject.setDomNode(child);
		return (Locations)nodeObject;
	}


	public void removeLocations(){
			String xpath = "*[name()='Locations']";
			Node node = domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}

	}

    	public AudienceInfo getAudienceInfo(){
		String xpath = "*[name()='AudienceInfo']";

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
		IDom4jNodeObject nodeObject = new AudienceInfoImpl();
		nodeObject.setDomNode(aNode);

		return (AudienceInfo)nodeObject;
	}


	public AudienceInfo createAudienceInfo(){
		Element element = (Element)domNode;
		Element child = element.addElement("AudienceInfo");
		IDom4jNodeObject nodeObject = new AudienceInfoImpl();
		nodeObject.setDomNode(child);
		return (AudienceInfo)nodeObject;
	}


	public void removeAudienceInfo(){
			String xpath = "*[name()='AudienceInfo']";
			Node node = domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}

	}

	/**
	 * Works on child elements named Comment; the * step selects elements only, so XML comment
	 * nodes never match. The index is zero-based as in getAbstract.
	 */
	public Comment getComment(int index){
		String xpath = "*[name()='Comment'][${index}+1]";
	    xpath =  StringUtil.replace(xpath, "${index}", String.valueOf(index));

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
		IDom4jNodeObject nodeObject = new CommentImpl();
		nodeObject.setDomNode(aNode);

		return (Comment)nodeObject;
	}

	/**
	 * Uses the plain step "Comment[index+1]" through buildLocalPath and returns that element's
	 * text, or null if absent.
	 */
	public java.lang.String getCommentText(int index){
        String xpath = "Comment[${index}+1]";		xpath =  StringUtil.replace(xpath, "${index}", String.valueOf(index));
		xpath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;

        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return null;
        }
        
    	String text = null;
    	text = aNode.getText();
        if(text == null){
            return null;
        }
        return text;
        
	}



	/**
	 * Returns the text of all Comment children in order, or an empty list when none exist.
	 */
	public java.util.List getCommentTextList(){
		String xpath = "*[name()='Comment']";
		java.util.List nodeList = domNode.selectNodes(xpath);
		java.util.List resultList = new java.util.ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);

			String text = oneNode.getText();
			resultList.add(text);
        }
		return resultList;
	}


	public java.util.List getCommentList(){
		String xpath = "*[name()='Comment']";
		java.util.List nodeList = domNode.selectNodes(xpath);
		java.util.List resultList = new java.util.ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new CommentImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
        }
		return resultList;
	}

	public Comment addComment(){
		Element element = (Element)domNode;
		Element child = element.addElement("Comment");
		

		IDom4jNodeObject nodeObject = new CommentImpl();
		nodeObject.setDomNode(child);
		return (Comment)nodeObject;
	}

    
	public Comment addCommentOfNameComponentType(){
		Element element = (Element)domNode;
		Element child = element.addElement("Comment");
		child.addAttribute("xsi:type","NameComponentType");

		IDom4jNodeObject nodeObject = new CommentImpl();
		nodeObject.setDomNode(child);
		return (Comment)nodeObject;
	}
    
	public Comment addCommentOfLocalStringMetaType(){
		Element element = (Element)domNode;
		Element child = element.addElement("Comment");
		child.addAttribute("xsi:type","LocalStringMetaType");

		IDom4jNodeObject nodeObject = new CommentImpl();
		nodeObject.setDomNode(child);
		return (Comment)nodeObject;
	}

	/**
	 * Adds the text only when it is non-null, as a text node rather than CDATA.
	 */
	public Comment addCommentWithText(java.lang.String text){
		Element element = (Element)domNode;
		Element child = element.addElement("Comment");
		
		if(text!=null) child.addText(String.valueOf(text));

		IDom4jNodeObject nodeObject = new CommentImpl();
		nodeObject.setDomNode(child);
		return (Comment)nodeObject;
	}


	/**
	 * Removes the child at the zero-based index, and later Comment indices shift down by one. An
	 * out-of-range index does nothing.
	 */
	public void removeComment(int index){
			String xpath = "*[name()='Comment'][${index}+1]";
		    xpath =  StringUtil.replace(xpath, "${index}", String.valueOf(index));
			Node node = domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}

	}

	/**
	 * Detaches every Comment child that the query returned.
	 */
	public void removeAllComment(){
		String xpath = "*[name()='Comment']";
		java.util.List nodes = domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node node = (Node) nodes.get(i);
			node.detach();
		}

	}

    
	/**
	 * Binds the helper on first use, as getDescriptionMetaGroupType does, and delegates to it.
	 * Whatever the helper adds lands under the node it was first bound to. createMetaItemNotes, by
	 * contrast, appends directly to domNode.
	 */
	public MetaItemNotes addMetaItemNotes(){
        if(((IDom4jNodeObject)descriptionMetaGroupType).getDomNode()== null){
            ((IDom4jNodeObject)descriptionMetaGroupType).setDomNode(this.getDomNode());
        }
        return descriptionMetaGroupType.addMetaItemNotes();

	}

    
	/**
	 * Delegates the same way, for Titles.
	 */
	public Titles addTitles(){
        if(((IDom4jNodeObject)descriptionMetaGroupType).getDomNode()== null){
            ((IDom4jNodeObject)descriptionMetaGroupType).setDomNode(this.getDomNode());
        }
        return descriptionMetaGroupType.addTitles();

	}

    
	public Language addLanguage(){
        if(((IDom4jNodeObject)descriptionMetaGroupType).getDomNode()== null){
            ((IDom4jNodeObject)descriptionMetaGroupType).setDomNode(this.getDomNode());
        }
        return descriptionMetaGroupType.addLanguage();

	}

    
	public Creators addCreators(){
        if(((IDom4jNodeObject)descriptionMetaGroupType).getDomNode()== null){
            ((IDom4jNodeObject)descriptionMetaGroupType).setDomNode(this.getDomNode());
        }
        return descriptionMetaGroupType.addCreators();

	}

    
	public DateTimes addDateTimes(){
        if(((IDom4jNodeObject)descriptionMetaGroupType).getDomNode()== null){
            ((IDom4jNodeObject)descriptionMetaGroupType).setDomNode(this.getDomNode());
        }
        return descriptionMetaGroupType.addDateTimes();

	}

    
	/**
	 * Same lazy binding and delegation. Every add* below this point follows that pattern.
	 */
	public cnml.node.SubjectCodes addSubjectCodes(){
        if(((IDom4jNodeObject)descriptionMetaGroupType).getDomNode()== null){
            ((IDom4jNodeObject)descriptionMetaGroupType).setDomNode(this.getDomNode());
        }
        return descriptionMetaGroupType.addSubjectCodes();

	}

    
	public cnml.node.Keywords addKeywords(){
        if(((IDom4jNodeObject)descriptionMetaGroupType).getDomNode()== null){
            ((IDom4jNodeObject)descriptionMetaGroupType).setDomNode(this.getDomNode());
        }
        return descriptionMetaGroupType.addKeywords();

	}

    
	public cnml.node.SpecialTopics addSpecialTopics(){
        if(((IDom4jNodeObject)descriptionMetaGroupType).getDomNode()== null){
            ((IDom4jNodeObject)descriptionMetaGroupType).setDomNode(this.getDomNode());
        }
        return descriptionMetaGroupType.addSpecialTopics();

	}

    
	public cnml.node.Genres addGenres(){
        if(((IDom4jNodeObject)descriptionMetaGroupType).getDomNode()== null){
            ((IDom4jNodeObject)descriptionMetaGroupType).setDomNode(this.getDomNode());
        }
        return descriptionMetaGroupType.addGenres();

	}

    
	public cnml.node.Contributors addContributors(){
        if(((IDom4jNodeObject)descriptionMetaGroupType).getDomNode()== null){
            ((IDom4jNodeObject)descriptionMetaGroupType).setDomNode(this.getDomNode());
        }
        return descriptionMetaGroupType.addContributors();

	}

    
	public cnml.node.Locations addLocations(){
        if(((IDom4jNodeObject)descriptionMetaGroupType).getDomNode()== null){
            ((IDom4jNodeObject)descriptionMetaGroupType).setDomNode(this.getDomNode());
        }
        return descriptionMetaGroupType.addLocations();

	}

    
	public cnml.node.AudienceInfo addAudienceInfo(){
        if(((IDom4jNodeObject)descriptionMetaGroupType).getDomNode()== null){
            ((IDom4jNodeObject)descriptionMetaGroupType).setDomNode(this.getDomNode());
        }
        return descriptionMetaGroupType.addAudienceInfo();

	}

	/**
	 * Reads the xsi:type attribute by its qualified name and maps it case-insensitively.
	 * "BaseMetaGroupType" and "basemetagrouptype" both give BASEMETAGROUPTYPE. A missing attribute
	 * or any other value gives -1.
	 */
	public int getType(){
		String xpath = "@*[name()='xsi:type']";
		Node aNode = null;
        {
            aNode = domNode.selectSingleNode(xpath);
        }
        if(aNode == null){
            return -1;
        }
        String string = aNode.getText();
        if(string.equalsIgnoreCase("DescriptionMetaGroupType")){
               return DESCRIPTIONMETAGROUPTYPE;
        }
            else if(string.equalsIgnoreCase("BaseMetaGroupType")){
               return BASEMETAGROUPTYPE;
        }
            else{
               return -1;
        }
	}
}
