/*
 * Wraps one dom4j element of a CNML description layer and gives typed access to its id and eid
 * attributes and to its named child elements. Every method works on the shared domNode, so
 * setDomNode must be called first. Reads run XPath against that node and wrap each match in a new
 * Impl object bound to the matched node. Add and remove methods change the underlying DOM tree
 * directly. Single children are read from the first matching child and repeated children by
 * zero-based index, while the generic XPath lookups pick the wrapper class by reflection from the
 * matched node's name.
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

// description 层
public class DescriptionMetaGroupTypeImpl extends BaseMetaGroupTypeImpl implements DescriptionMetaGroupType , IDom4jNodeObject{

	
	/**
	 * The node this wrapper reads and edits. It stays null until setDomNode is called, and every
	 * other method dereferences it without a check, so calling one first throws a
	 * NullPointerException.
	 */
	private Node domNode;

	public Node getDomNode() {
		return  domNode;
	}

	/**
	 * Binds the wrapper to a node. The setters and add methods later cast it to Element, so a
	 * non-element node works for reads but fails there with a ClassCastException.
	 */
	public void setDomNode(Node node) {
		 this.domNode = node;
	}
	
	public String getIdAttr() {
		String xpath = "@id";
		Node node = null;
		
		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		String value = node.getText();
		
	
		return  value ;
	}
	
	/**
	 * Sets or replaces the id attribute on the bound element. String.valueOf leaves a non-null
	 * string unchanged, and in dom4j a null value removes the attribute instead.
	 */
	public void setIdAttr(String id) {
		
		Element element = (Element) domNode;
		element.addAttribute("id",  id == null ? null :String.valueOf(id) );
		
	}
	/**
	 * Same lookup as getIdAttr, but for the eid attribute; null means the attribute is absent.
	 */
	public String getEidAttr() {
		String xpath = "@eid";
		Node node = null;
		
		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		String value = node.getText();
		
	
		return  value ;
	}
	
	/**
	 * Writes eid the same way setIdAttr writes id, so a null value drops the attribute.
	 */
	public void setEidAttr(String eid) {
		
		Element element = (Element) domNode;
		element.addAttribute("eid",  eid == null ? null :String.valueOf(eid) );
		
	}

	/**
	 * Runs the caller's path, after substitution and XPathBuilder.buildStepLocalPath, against the
	 * bound node and wraps the first match in a class chosen by the match's name: a node named
	 * Titles loads cnml.node.TitlesImpl. It returns null when nothing matches, when the node has
	 * no name, or when loading, instantiating or casting the class fails, since every exception is
	 * caught.
	 */
	public Object getNodeByXPath(String nodeXPath)  {
		String xpath = "${nodeXPath}";
		// The template is only the placeholder, so the result equals String.valueOf(nodeXPath),
		// and a null argument becomes the text null.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		
		if (node == null) 
			return null;
		String nodeName = null;
		
		nodeName = node.getName();
		if (nodeName == null) 
			return null;
		IDom4jNodeObject object = null;
		try {
			// The class must have a public no-argument constructor and implement IDom4jNodeObject,
			// or the catch below turns the failure into null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			 object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}catch(Exception e) {
			return null;
		}
		
		
	}
	/**
	 * Works like getNodeByXPath but for every match, in the order selectNodes returns them. No
	 * match gives an empty list. A single nameless node or failed class load makes the whole call
	 * return null rather than a partial list.
	 */
	public List getNodesByXPath(String nodeXPath)  {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if (nodes == null) 
			return null;
		List result = new ArrayList();
		for (int i=0; i<nodes.size(); ++i) {
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				
				nodeName = oneNode.getName();
				// Returning here discards the wrappers already collected for earlier nodes.
				if (nodeName == null) 
					return null;
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			}catch(Exception e) {
				return null;
			}
			
		}
		
		return result;
	}

	/**
	 * Returns the text of the first node the built path selects, or null if none matches. The path
	 * is built with buildLocalPath rather than the step variant used by the two node lookups.
	 */
	public String getValueByXPath(String nodeXPath)  {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		
		 node = 	domNode.selectSingleNode(path);
		if(node == null) return null;
		

		String value = node.getText();
		
	
		return  value ;
	}


	/**
	 * Serialises whatever node the path built from the self step selects relative to the bound
	 * node, and returns null when that selection is empty.
	 */
	public String asXML()  {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = 	domNode.selectSingleNode(path);
		if(node == null) return null;
		
		return node.asXML();
		
	}


	/**
	 * Wraps the first child whose name() is exactly MetaItemNotes. name() includes any prefix, so
	 * a prefixed child such as x:MetaItemNotes is not found. Each call makes a new wrapper over
	 * the same DOM node.
	 */
	public MetaItemNotes getMetaItemNotes()  {
		String xpath = "*[name()='MetaItemNotes']";
		Node node = null;
		

		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(node);
		
	
		return (MetaItemNotes) nodeObject ;
	}
	

	/**
	 * Detaches only the first MetaItemNotes child, and a missing child is a no-op. Wrappers
	 * returned earlier still hold the detached node.
	 */
	public void removeMetaItemNotes() throws CNMLException {
		String xpath = "*[name()='MetaItemNotes']";
		Node node = domNode.selectSingleNode(xpath);
		
		if(node != null) {
			
			node.detach();
		}
		
	}

	/**
	 * Appends a new empty MetaItemNotes child after all existing children. It does not check for
	 * an existing one, so two calls leave two children and getMetaItemNotes keeps returning the
	 * first.
	 */
	public MetaItemNotes addMetaItemNotes() {
		
		Element element = (Element) domNode;
		Element child = element.addElement("MetaItemNotes");

		
		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(child);
		
	
		return (MetaItemNotes) nodeObject ;
		
	}
	/**
	 * Same first-match lookup as getMetaItemNotes, for Titles, wrapped in TitlesImpl.
	 */
	public Titles getTitles()  {
		String xpath = "*[name()='Titles']";
		Node node = null;
		

		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		IDom4jNodeObject nodeObject = new TitlesImpl();
		nodeObject.setDomNode(node);
		
	
		return (Titles) nodeObject ;
	}
	



	/**
	 * Appends a Titles child without checking for an existing one, like addMetaItemNotes.
	 */
	public Titles addTitles() {
		
		Element element = (Element) domNode;
		Element child = element.addElement("Titles");

		
		IDom4jNodeObject nodeObject = new TitlesImpl();
		nodeObject.setDomNode(child);
		
	
		return (Titles) nodeObject ;
		
	}
	/**
	 * Returns the first Language child wrapped in LanguageImpl, or null if there is none.
	 */
	public Language getLanguage()  {
		String xpath = "*[name()='Language']";
		Node node = null;
		

		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		IDom4jNodeObject nodeObject = new LanguageImpl();
		nodeObject.setDomNode(node);
		
	
		return (Language) nodeObject ;
	}
	

	/**
	 * Removes only the first Language child; any later duplicates remain and the next call finds
	 * them.
	 */
	public void removeLanguage() throws CNMLException {
		String xpath = "*[name()='Language']";
		Node node = domNode.selectSingleNode(xpath);
		
		if(node != null) {
			
			node.detach();
		}
		
	}

	public Language addLanguage() {
		
		Element element = (Element) domNode;
		Element child = element.addElement("Language");

		
		IDom4jNodeObject nodeObject = new LanguageImpl();
		nodeObject.setDomNode(child);
		
	
		return (Language) nodeObject ;
		
	}
	/**
	 * First Creators child, or null when absent.
	 */
	public Creators getCreators()  {
		String xpath = "*[name()='Creators']";
		Node node = null;
		

		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		IDom4jNodeObject nodeObject = new CreatorsImpl();
		nodeObject.setDomNode(node);
		
	
		return (Creators) nodeObject ;
	}
	

	public void removeCreators() throws CNMLException {
		String xpath = "*[name()='Creators']";
		Node node = domNode.selectSingleNode(xpath);
		
		if(node != null) {
			
			node.detach();
		}
		
	}

	/**
	 * Appends a fresh Creators child even when one already exists.
	 */
	public Creators addCreators() {
		
		Element element = (Element) domNode;
		Element child = element.addElement("Creators");

		
		IDom4jNodeObject nodeObject = new CreatorsImpl();
		nodeObject.setDomNode(child);
		
	
		return (Creators) nodeObject ;
		
	}
	/**
	 * First DateTimes child wrapped in DateTimesImpl, or null.
	 */
	public DateTimes getDateTimes()  {
		String xpath = "*[name()='DateTimes']";
		Node node = null;
		

		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		IDom4jNodeObject nodeObject = new DateTimesImpl();
		nodeObject.setDomNode(node);
		
	
		return (DateTimes) nodeObject ;
	}
	

	public void removeDateTimes() throws CNMLException {
		String xpath = "*[name()='DateTimes']";
		Node node = domNode.selectSingleNode(xpath);
		
		if(node != null) {
			
			node.detach();
		}
		
	}

	public DateTimes addDateTimes() {
		
		Element element = (Element) domNode;
		Element child = element.addElement("DateTimes");

		
		IDom4jNodeObject nodeObject = new DateTimesImpl();
		nodeObject.setDomNode(child);
		
	
		return (DateTimes) nodeObject ;
		
	}
	/**
	 * Wraps every Abstract child, in document order, in its own AbstractImpl. No match gives an
	 * empty list, and changing the returned list does not change the DOM.
	 */
	public List getAbstractList()  {
		String xpath = "*[name()='Abstract']";
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for (int i=0; i<nodeList.size(); ++i) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeObject = new AbstractImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}
	
	public Abstract getAbstract(int index)  {
		// The index is zero-based while XPath positions start at 1, so index 0 yields the
		// predicate [0+1], the first Abstract child. A negative index, or one at or past the child
		// count, selects nothing and the method returns null.
		String xpath = "*[name()='Abstract'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		
		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		IDom4jNodeObject nodeObject = new AbstractImpl();
		nodeObject.setDomNode(node);
		
		return (Abstract) nodeObject ;

	}




	/**
	 * Detaches the Abstract child at the zero-based index, or does nothing if there is none. Later
	 * Abstract children shift down, so after removing index 0 the former index 1 becomes index 0.
	 */
	public void removeAbstract(int index) {
		String xpath = "*[name()='Abstract'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if(node != null) {
			node.detach();
		}
		
	}
	
	/**
	 * The new Abstract goes after all existing children, so its index equals the previous Abstract
	 * count.
	 */
	public Abstract addAbstract() {
		
		Element element = (Element) domNode;
		Element child = element.addElement("Abstract");
		
		IDom4jNodeObject nodeObject = new AbstractImpl();
		nodeObject.setDomNode(child);
		

		return (Abstract) nodeObject ;
		
	}

	
	/**
	 * Appends an Abstract child carrying xsi:type NameComponentType. The wrapper is the same
	 * AbstractImpl that addAbstract returns; only the attribute differs.
	 */
	public Abstract addAbstractOfNameComponentType() {
		Element element = (Element) domNode;
		Element child = element.addElement("Abstract");
		child.addAttribute("xsi:type", "NameComponentType");
		

		IDom4jNodeObject nodeObject = new AbstractImpl();
		nodeObject.setDomNode(child);
		return (Abstract) nodeObject ;


	}
	
	
	/**
	 * Same as addAbstractOfNameComponentType, but with xsi:type LocalStringMetaType.
	 */
	public Abstract addAbstractOfLocalStringMetaType() {
		Element element = (Element) domNode;
		Element child = element.addElement("Abstract");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		

		IDom4jNodeObject nodeObject = new AbstractImpl();
		nodeObject.setDomNode(child);
		return (Abstract) nodeObject ;


	}
	
	/**
	 * First SubjectCodes child, or null.
	 */
	public SubjectCodes getSubjectCodes()  {
		String xpath = "*[name()='SubjectCodes']";
		Node node = null;
		

		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		IDom4jNodeObject nodeObject = new SubjectCodesImpl();
		nodeObject.setDomNode(node);
		
	
		return (SubjectCodes) nodeObject ;
	}

	public void removeSubjectCodes() throws CNMLException {
		String xpath = "*[name()='SubjectCodes']";
		Node node = domNode.selectSingleNode(xpath);
		
		if(node != null) {
			
			node.detach();
		}
		
	}

	/**
	 * Appends another SubjectCodes child even if one exists.
	 */
	public SubjectCodes addSubjectCodes() {
		
		Element element = (Element) domNode;
		Element child = element.addElement("SubjectCodes");

		
		IDom4jNodeObject nodeObject = new SubjectCodesImpl();
		nodeObject.setDomNode(child);
		
	
		return (SubjectCodes) nodeObject ;
		
	}
	
	/**
	 * First Keywords child wrapped in KeywordsImpl, or null.
	 */
	public Keywords getKeywords()  {
		String xpath = "*[name()='Keywords']";
		Node node = null;
		

		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		IDom4jNodeObject nodeObject = new KeywordsImpl();
		nodeObject.setDomNode(node);
		
	
		return (Keywords) nodeObject ;
	}

	public void removeKeywords() throws CNMLException {
		String xpath = "*[name()='Keywords']";
		Node node = domNode.selectSingleNode(xpath);
		
		if(node != null) {
			
			node.detach();
		}
		
	}

	public Keywords addKeywords() {
		
		Element element = (Element) domNode;
		Element child = element.addElement("Keywords");

		
		IDom4jNodeObject nodeObject = new KeywordsImpl();
		nodeObject.setDomNode(child);
		
	
		return (Keywords) nodeObject ;
		
	}
	
	public SpecialTopics getSpecialTopics()  {
		String xpath = "*[name()='SpecialTopics']";
		Node node = null;
		

		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		IDom4jNodeObject nodeObject = new SpecialTopicsImpl();
		nodeObject.setDomNode(node);
		
	
		return (SpecialTopics) nodeObject ;
	}

	/**
	 * Removes the first SpecialTopics child only; absent means no change.
	 */
	public void removeSpecialTopics() throws CNMLException {
		String xpath = "*[name()='SpecialTopics']";
		Node node = domNode.selectSingleNode(xpath);
		
		if(node != null) {
			
			node.detach();
		}
		
	}

	public SpecialTopics addSpecialTopics() {
		
		Element element = (Element) domNode;
		Element child = element.addElement("SpecialTopics");

		
		IDom4jNodeObject nodeObject = new SpecialTopicsImpl();
		nodeObject.setDomNode(child);
		
	
		return (SpecialTopics) nodeObject ;
		
	}
	
	/**
	 * First Genres child, or null.
	 */
	public Genres getGenres()  {
		String xpath = "*[name()='Genres']";
		Node node = null;
		

		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		IDom4jNodeObject nodeObject = new GenresImpl();
		nodeObject.setDomNode(node);
		
	
		return (Genres) nodeObject ;
	}

	public void removeGenres() throws CNMLException {
		String xpath = "*[name()='Genres']";
		Node node = domNode.selectSingleNode(xpath);
		
		if(node != null) {
			
			node.detach();
		}
		
	}

	public Genres addGenres() {
		
		Element element = (Element) domNode;
		Element child = element.addElement("Genres");

		
		IDom4jNodeObject nodeObject = new GenresImpl();
		nodeObject.setDomNode(child);
		
	
		return (Genres) nodeObject ;
		
	}
	
	/**
	 * First Contributors child, or null.
	 */
	public Contributors getContributors()  {
		String xpath = "*[name()='Contributors']";
		Node node = null;
		

		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		IDom4jNodeObject nodeObject = new ContributorsImpl();
		nodeObject.setDomNode(node);
		
	
		return (Contributors) nodeObject ;
	}

	public void removeContributors() throws CNMLException {
		String xpath = "*[name()='Contributors']";
		Node node = domNode.selectSingleNode(xpath);
		
		if(node != null) {
			
			node.detach();
		}
		
	}

	public Contributors addContributors() {
		
		Element element = (Element) domNode;
		Element child = element.addElement("Contributors");

		
		IDom4jNodeObject nodeObject = new ContributorsImpl();
		nodeObject.setDomNode(child);
		
	
		return (Contributors) nodeObject ;
		
	}
	/**
	 * Same list building as getAbstractList, for SourceInfo children wrapped in SourceInfoImpl.
	 */
	public List getSourceInfoList()  {
		String xpath = "*[name()='SourceInfo']";
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for (int i=0; i<nodeList.size(); ++i) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeObject = new SourceInfoImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}
	
	public SourceInfo getSourceInfo(int index)  {
		// Zero-based: index 2 becomes position 3 among SourceInfo children.
		String xpath = "*[name()='SourceInfo'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		
		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		IDom4jNodeObject nodeObject = new SourceInfoImpl();
		nodeObject.setDomNode(node);
		
		return (SourceInfo) nodeObject ;

	}




	/**
	 * Removes one SourceInfo child by zero-based index; an out-of-range index changes nothing.
	 */
	public void removeSourceInfo(int index) {
		String xpath = "*[name()='SourceInfo'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if(node != null) {
			node.detach();
		}
		
	}
	
	/**
	 * The appended SourceInfo ends up at index equal to the previous SourceInfo count.
	 */
	public SourceInfo addSourceInfo() {
		
		Element element = (Element) domNode;
		Element child = element.addElement("SourceInfo");
		
		IDom4jNodeObject nodeObject = new SourceInfoImpl();
		nodeObject.setDomNode(child);
		

		return (SourceInfo) nodeObject ;
		
	}


	/**
	 * First Locations child, or null.
	 */
	public Locations getLocations()  {
		String xpath = "*[name()='Locations']";
		Node node = null;
		

		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		IDom4jNodeObject nodeObject = new LocationsImpl();
		nodeObject.setDomNode(node);
		
	
		return (Locations) nodeObject ;
	}
	

	public void removeLocations() throws CNMLException {
		String xpath = "*[name()='Locations']";
		Node node = domNode.selectSingleNode(xpath);
		
		if(node != null) {
			
			node.detach();
		}
		
	}

	public Locations addLocations() {
		
		Element element = (Element) domNode;
		Element child = element.addElement("Locations");

		
		IDom4jNodeObject nodeObject = new LocationsImpl();
		nodeObject.setDomNode(child);
		
	
		return (Locations) nodeObject ;
		
	}
	/**
	 * First AudienceInfo child, or null.
	 */
	public AudienceInfo getAudienceInfo()  {
		String xpath = "*[name()='AudienceInfo']";
		Node node = null;
		

		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		IDom4jNodeObject nodeObject = new AudienceInfoImpl();
		nodeObject.setDomNode(node);
		
	
		return (AudienceInfo) nodeObject ;
	}
	

	public void removeAudienceInfo() throws CNMLException {
		String xpath = "*[name()='AudienceInfo']";
		Node node = domNode.selectSingleNode(xpath);
		
		if(node != null) {
			
			node.detach();
		}
		
	}

	public AudienceInfo addAudienceInfo() {
		
		Element element = (Element) domNode;
		Element child = element.addElement("AudienceInfo");

		
		IDom4jNodeObject nodeObject = new AudienceInfoImpl();
		nodeObject.setDomNode(child);
		
	
		return (AudienceInfo) nodeObject ;
		
	}
	/**
	 * Same list building as getAbstractList, for Comment children wrapped in CommentImpl.
	 */
	public List getCommentList()  {
		String xpath = "*[name()='Comment']";
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for (int i=0; i<nodeList.size(); ++i) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeObject = new CommentImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}
	
	public Comment getComment(int index)  {
		// Zero-based like getAbstract: index 0 selects the first Comment child.
		String xpath = "*[name()='Comment'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		
		 node = 	domNode.selectSingleNode(xpath);
		if(node == null) return null;

		IDom4jNodeObject nodeObject = new CommentImpl();
		nodeObject.setDomNode(node);
		
		return (Comment) nodeObject ;

	}




	/**
	 * Detaching shifts the indexes of later Comment children down by one.
	 */
	public void removeComment(int index) {
		String xpath = "*[name()='Comment'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if(node != null) {
			node.detach();
		}
		
	}
	
	/**
	 * Appends a plain Comment child with no xsi:type attribute.
	 */
	public Comment addComment() {
		
		Element element = (Element) domNode;
		Element child = element.addElement("Comment");
		
		IDom4jNodeObject nodeObject = new CommentImpl();
		nodeObject.setDomNode(child);
		

		return (Comment) nodeObject ;
		
	}

	
	/**
	 * Adds a Comment tagged xsi:type NameComponentType, wrapped in the same CommentImpl as
	 * addComment.
	 */
	public Comment addCommentOfNameComponentType() {
		Element element = (Element) domNode;
		Element child = element.addElement("Comment");
		child.addAttribute("xsi:type", "NameComponentType");
		

		IDom4jNodeObject nodeObject = new CommentImpl();
		nodeObject.setDomNode(child);
		return (Comment) nodeObject ;


	}
	
	
	/**
	 * Same as addCommentOfNameComponentType, but with xsi:type LocalStringMetaType.
	 */
	public Comment addCommentOfLocalStringMetaType() {
		Element element = (Element) domNode;
		Element child = element.addElement("Comment");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		

		IDom4jNodeObject nodeObject = new CommentImpl();
		nodeObject.setDomNode(child);
		return (Comment) nodeObject ;


	}
	


}
