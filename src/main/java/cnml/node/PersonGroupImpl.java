/*
 * Wraps one dom4j element of the CNML tree as a person group. It reads and edits the element's id,
 * eid and kind attributes, its repeatable Name, NameTopic, Member and MemberRef children, and its
 * single Jurisdiction, JurisdictionRef, Address, AddressRef and ElectronicAddress children.
 * Accessors run XPath queries relative to domNode, so setDomNode must be called first, and child
 * wrappers are new *Impl objects bound to the matched or newly added element, so edits through
 * them change the same tree. The generic XPath helpers build typed wrappers by reflection from an
 * element's name, and three type views share this element, bound lazily.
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

public class PersonGroupImpl implements PersonGroup , IDom4jNodeObject{

	/**
	 * The wrapped node, null until setDomNode is called; every method that queries or edits the
	 * tree dereferences it, so calling one before binding throws NullPointerException.
	 */
	private org.dom4j.Node domNode = null;

	public org.dom4j.Node getDomNode() {
		return domNode;
	}
	/**
	 * Rebinds this wrapper only: a type view already bound keeps its previous node, because the
	 * views are bound only while their own node is still null.
	 */
	public void setDomNode(org.dom4j.Node domNode) {
		this.domNode = domNode;
	}

    /**
     * Typed views over this same element, one for each value getType recognises; each is bound to
     * domNode on first use, by its getter or by a delegating add method.
     */
    PersonGroupTypeImpl personGroupType = new PersonGroupTypeImpl();
    PartyTypeImpl partyType = new PartyTypeImpl();
    ComplexMetaTypeImpl complexMetaType = new ComplexMetaTypeImpl();

	/**
	 * Binds the view on first call and returns the same instance afterwards, so state held by the
	 * view persists across calls.
	 */
	public cnml.node.PersonGroupType getPersonGroupType() {
		if (personGroupType.getDomNode() == null)
		{
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType;
	}
	public cnml.node.PartyType getPartyType() {
		if (partyType.getDomNode() == null)
		{
			partyType.setDomNode(this.getDomNode());
		}
		return partyType;
	}
	public cnml.node.ComplexMetaType getComplexMetaType() {
		if (complexMetaType.getDomNode() == null)
		{
			complexMetaType.setDomNode(this.getDomNode());
		}
		return complexMetaType;
	}
	public Object getNodeByXPath(String nodeXPath)
	{
		// Replacing the placeholder in a template that holds nothing else just yields nodeXPath; a
		// null argument becomes the four-letter text "null" through String.valueOf.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		// The step form of the path builder is used here and in getNodesByXPath, which build
		// wrappers; the text-returning helpers use buildLocalPath instead.
		String path = XPathBuilder.buildStepLocalPath(xpath);

		Node node=domNode.selectSingleNode(path);
		// No match gives null rather than an exception.
		if ( node == null) return null;
		
	    String name = null;
		name = node.getName();
		if (name == null) return null;
		
		//在包之前填充完整包名---------------------------------------------
		IDom4jNodeObject object = null;
		try{
			// The wrapper class comes from the node's name, so a matched Member element loads
			// cnml.node.MemberImpl; the class needs a public no-argument constructor for
			// newInstance.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}catch(Exception e)
		{
			// A missing class, a failed instantiation or a class that does not implement
			// IDom4jNodeObject all end here, so the caller gets the same null as for a missing
			// node.
			return null;
		}

	}
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String path = XPathBuilder.buildStepLocalPath(xpath);

		// Each matched node is wrapped in turn below, using the same name-to-class lookup as
		// getNodesByXPath's single-node counterpart.
		List nodeList=domNode.selectNodes(path);
		if ( nodeList == null) return null;
		
		List resultList=new java.util.ArrayList();
		// Wrappers are added in the order selectNodes returns them; no matches yields an empty
		// list, but one node whose class cannot be resolved discards everything gathered so far
		// and returns null, not a partial list.
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject object = null;
			String name = null;
			try{
				name = oneNode.getName();
				
				if (name != null)
				{
					//在包之前填充完整包名---------------------------------------------
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
					object = (IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				}
				else
				{
					return null;
				}
			}catch(Exception e)
			{
				return null;
			}
		}
		return resultList;
	}
	public String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		// Unlike the two wrapper helpers above, this path goes through buildLocalPath, and only
		// the first match is read.
		String path = XPathBuilder.buildLocalPath(xpath);

		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(path);
		if ( node == null) return null;
		
		// For an element this is its text content; for an attribute match it is the attribute
		// value.
		String text = node.getText();
		return text;
	}
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);

		List nodeList=domNode.selectNodes(path);
		if ( nodeList == null) return null;
		
		List resultList=new java.util.ArrayList();
		// Collects the text of every match in order, so two matching children give a list of two
		// strings, and no match gives an empty list.
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			String text = null;
			try{
				text = oneNode.getText();
				
				resultList.add(text);
			}catch(Exception e)
			{
				return null;
			}
		}
		return resultList;
	}
	public String getXPath()
	{
		// dom4j builds an absolute path from the document root, with positional predicates where
		// siblings share a name, which can be stored and resolved again later.
		return domNode.getUniquePath();
	}
	public void setValueByXPath(String nodeXPath, String text)
		throws CNMLException
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);

		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(path);
		// Unlike the getters, a missing target is an error here, so callers must create the node
		// first.
		if ( node == null) throw new NodeNotFoundException();
		
		String name = null;
		name = node.getName().trim();
		if (name == null) throw new NodeNotFoundException();
		
		// Elements with these four names have their whole content replaced by one CDATA section,
		// so markup characters in the text stay literal; the cast below requires the match to be
		// an element.
		if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent")) //CDATA content
		{
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA( text == null ? null : String.valueOf(text) );
			contents.add(contentNode);
			((Element) node).setContent(contents);
		}
		else
		{
			// Every other match, attributes included, gets plain text, which dom4j escapes on
			// output.
			node.setText(text);			
		}
	}
	public String asXML()
	{
		// The relative path is built the same way as in the other helpers; when it resolves to
		// nothing, null is returned instead of XML.
		String xpath = ".";
		
		String path = XPathBuilder.buildLocalPath(xpath);

		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(path);
		if ( node == null) return null;
		
		// Serialises the matched node and all its descendants.
		String xml = node.asXML();
		return xml;
	}
	//properties ---------------------------------------
	public String getIdAttr()
	{
		// Returns null when the attribute is absent, and an empty string when it is present but
		// empty.
		String xpath = "@id";
		String path = XPathBuilder.buildLocalPath(xpath);

		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(path);
		if(node == null) return null;
		
		String text = node.getText();
		return text;
	}
	public void setIdAttr(String id)
	{
		Element element=(Element)domNode;
		// dom4j's addAttribute overwrites an existing value of the same name, and a null value
		// removes the attribute, so passing null clears id.
		element.addAttribute("id", id == null ? null : String.valueOf(id) );
	}
	public String getEidAttr()
	{
		String xpath = "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);

		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(path);
		if(node == null) return null;
		
		String text = node.getText();
		return text;
	}
	public void setEidAttr(String eid)
	{
		Element element=(Element)domNode;
		// Same overwrite-or-remove behaviour as setIdAttr, applied to eid.
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid) );
	}
	public String getKindAttr()
	{
		String xpath = "@kind";
		String path = XPathBuilder.buildLocalPath(xpath);

		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(path);
		if(node == null) return null;
		
		String text = node.getText();
		return text;
	}
	public void setKindAttr(String kind)
	{
		Element element=(Element)domNode;
		// Same overwrite-or-remove behaviour, applied to kind.
		element.addAttribute("kind", kind == null ? null : String.valueOf(kind) );
	}
	//cnml.node.Name node-----------------------------------
	public cnml.node.Name getName(int index)
	{
		// Index is zero-based and converted in the XPath itself: index 0 gives
		// "*[name()='Name'][0+1]", which XPath evaluates as position 1, the first Name child;
		// index -1 gives position 0, which matches nothing, so null is returned.
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(xpath);
		if(node == null) return null;
		
		// A new wrapper is made on each call, so two calls with the same index return distinct
		// objects over the same element.
		IDom4jNodeObject nodeObject = new cnml.node.NameImpl();
		nodeObject.setDomNode(node);
		return (cnml.node.Name)nodeObject;
	}
	public String getNameText(int index)
	{
		// This form names the child directly and passes through buildLocalPath, whereas getName
		// filters with name(); both take the same zero-based index.
		String xpath = "Name[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);

		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(path);
		if(node == null) return null;
		
		String text = node.getText();
		return text;
	}
	public List getNameTextList()
	{
		String xpath = "*[name()='Name']";
		
		// name() compares the qualified name, so only children written exactly as Name are
		// matched; with none present the result is an empty list, never null.
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new java.util.ArrayList();
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			String text = oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	}
	public List getNameList()
	{
		String xpath = "*[name()='Name']";
		IDom4jNodeObject nodeObject = null;
		
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new java.util.ArrayList();
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			nodeObject = new cnml.node.NameImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}
	public cnml.node.Name addName()
	{
		Element parent = (Element)domNode;
		
		// addElement appends after any existing children, so the new Name becomes the last one and
		// takes the highest index.
		Element child= parent.addElement("Name");
		
		IDom4jNodeObject nodeObject = new cnml.node.NameImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.Name)nodeObject;
	}
	
	public cnml.node.Name addNameOfNameComponentType()
	{
		Element parent = (Element)domNode;
		
		Element child= parent.addElement("Name");
		// The attribute is written with the literal qualified name xsi:type and value
		// NameComponentType, the same form getType reads back on this element.
		child.addAttribute("xsi:type", "NameComponentType");

		IDom4jNodeObject nodeObject = new cnml.node.NameImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.Name)nodeObject;
	}
	
	public cnml.node.Name addNameOfLocalStringMetaType()
	{
		Element parent = (Element)domNode;
		
		Element child= parent.addElement("Name");
		child.addAttribute("xsi:type", "LocalStringMetaType");

		IDom4jNodeObject nodeObject = new cnml.node.NameImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.Name)nodeObject;
	}
	
	public cnml.node.Name addNameWithText(String name)
	{
		Element parent = (Element)domNode;
		
		Element child= parent.addElement("Name");
		// A null name leaves the new element empty instead of adding text.
		if ( name != null ) child.addText(String.valueOf(name) );

		IDom4jNodeObject nodeObject = new cnml.node.NameImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.Name)nodeObject;
	}
	
	public void removeName(int index)
	{
		// Uses the same zero-based conversion as getName; an index past the end matches nothing
		// and the call does nothing.
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		Node node = domNode.selectSingleNode(xpath);
		if ( node != null ) node.detach();
	}
	public void removeAllName()
	{
		String xpath = "*[name()='Name']";
		List nodeList=domNode.selectNodes(xpath);
		// Detaches every matched child from this element; the wrappers other code holds keep
		// pointing at the detached nodes.
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			oneNode.detach();
		}
	}
	//cnml.node.NameTopic node-----------------------------------
	public cnml.node.NameTopic getNameTopic(int index)
	{
		// Same zero-based index rule as getName, for NameTopic children.
		String xpath = "*[name()='NameTopic'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(xpath);
		if(node == null) return null;
		
		IDom4jNodeObject nodeObject = new cnml.node.NameTopicImpl();
		nodeObject.setDomNode(node);
		return (cnml.node.NameTopic)nodeObject;
	}
	public List getNameTopicList()
	{
		String xpath = "*[name()='NameTopic']";
		IDom4jNodeObject nodeObject = null;
		
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new java.util.ArrayList();
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			nodeObject = new cnml.node.NameTopicImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}
	public cnml.node.NameTopic addNameTopic()
	{
		Element parent = (Element)domNode;
		
		Element child= parent.addElement("NameTopic");
		
		IDom4jNodeObject nodeObject = new cnml.node.NameTopicImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.NameTopic)nodeObject;
	}
	
	public cnml.node.NameTopic addNameTopicOfTopicUseMetaType()
	{
		Element parent = (Element)domNode;
		
		Element child= parent.addElement("NameTopic");
		// Marks the new child with xsi:type TopicUseMetaType, following the same pattern as the
		// typed Name add methods.
		child.addAttribute("xsi:type", "TopicUseMetaType");

		IDom4jNodeObject nodeObject = new cnml.node.NameTopicImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.NameTopic)nodeObject;
	}
	
	public void removeNameTopic(int index)
	{
		String xpath = "*[name()='NameTopic'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		Node node = domNode.selectSingleNode(xpath);
		if ( node != null ) node.detach();
	}
	public void removeAllNameTopic()
	{
		String xpath = "*[name()='NameTopic']";
		List nodeList=domNode.selectNodes(xpath);
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			oneNode.detach();
		}
	}
	//cnml.node.Member node-----------------------------------
	public cnml.node.Member getMember(int index)
	{
		// Same zero-based index rule as getName, for Member children.
		String xpath = "*[name()='Member'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(xpath);
		if(node == null) return null;
		
		IDom4jNodeObject nodeObject = new cnml.node.MemberImpl();
		nodeObject.setDomNode(node);
		return (cnml.node.Member)nodeObject;
	}
	public List getMemberList()
	{
		String xpath = "*[name()='Member']";
		IDom4jNodeObject nodeObject = null;
		
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new java.util.ArrayList();
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			nodeObject = new cnml.node.MemberImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}
	public cnml.node.Member addMember()
	{
		Element parent = (Element)domNode;
		
		// Appends a new, empty Member after any existing ones; nothing here prevents duplicates.
		Element child= parent.addElement("Member");
		
		IDom4jNodeObject nodeObject = new cnml.node.MemberImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.Member)nodeObject;
	}
	
	public void removeMember(int index)
	{
		String xpath = "*[name()='Member'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		Node node = domNode.selectSingleNode(xpath);
		if ( node != null ) node.detach();
	}
	public void removeAllMember()
	{
		String xpath = "*[name()='Member']";
		List nodeList=domNode.selectNodes(xpath);
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			oneNode.detach();
		}
	}
	//cnml.node.MemberRef node-----------------------------------
	public cnml.node.MemberRef getMemberRef(int index)
	{
		String xpath = "*[name()='MemberRef'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(xpath);
		if(node == null) return null;
		
		IDom4jNodeObject nodeObject = new cnml.node.MemberRefImpl();
		nodeObject.setDomNode(node);
		return (cnml.node.MemberRef)nodeObject;
	}
	public String getMemberRefText(int index)
	{
		// Reads only the text of the indexed MemberRef, through buildLocalPath; index 1 selects
		// the second MemberRef child.
		String xpath = "MemberRef[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);

		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(path);
		if(node == null) return null;
		
		String text = node.getText();
		return text;
	}
	public List getMemberRefTextList()
	{
		String xpath = "*[name()='MemberRef']";
		
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new java.util.ArrayList();
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			String text = oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	}
	public List getMemberRefList()
	{
		String xpath = "*[name()='MemberRef']";
		IDom4jNodeObject nodeObject = null;
		
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new java.util.ArrayList();
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			nodeObject = new cnml.node.MemberRefImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}
	public cnml.node.MemberRef addMemberRef()
	{
		Element parent = (Element)domNode;
		
		Element child= parent.addElement("MemberRef");
		
		IDom4jNodeObject nodeObject = new cnml.node.MemberRefImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.MemberRef)nodeObject;
	}
	
	public cnml.node.MemberRef addMemberRefWithText(String memberRef)
	{
		Element parent = (Element)domNode;
		
		Element child= parent.addElement("MemberRef");
		// A null reference leaves the new MemberRef element empty.
		if ( memberRef != null ) child.addText(String.valueOf(memberRef) );

		IDom4jNodeObject nodeObject = new cnml.node.MemberRefImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.MemberRef)nodeObject;
	}
	
	public void removeMemberRef(int index)
	{
		String xpath = "*[name()='MemberRef'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		Node node = domNode.selectSingleNode(xpath);
		if ( node != null ) node.detach();
	}
	public void removeAllMemberRef()
	{
		String xpath = "*[name()='MemberRef']";
		List nodeList=domNode.selectNodes(xpath);
		for(int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i);
			oneNode.detach();
		}
	}
	
    
	//cnml.node.Jurisdiction node-----------------------------------
	public cnml.node.Jurisdiction getJurisdiction()
	{
		// Only the first matching child is wrapped; any later Jurisdiction elements are ignored by
		// this getter.
		String xpath = "*[name()='Jurisdiction']";
		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(xpath);
		if(node == null) return null;
		
		IDom4jNodeObject nodeObject = new cnml.node.JurisdictionImpl();
		nodeObject.setDomNode(node);
		return (cnml.node.Jurisdiction)nodeObject;
	}
	public cnml.node.Jurisdiction createJurisdiction()
	{
		Element parent = (Element)domNode;
		
		// Appends unconditionally, so calling this twice leaves two Jurisdiction children, and
		// getJurisdiction returns the first.
		Element child= parent.addElement("Jurisdiction");
		
		IDom4jNodeObject nodeObject = new cnml.node.JurisdictionImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.Jurisdiction)nodeObject;
	}
	
	public void removeJurisdiction()
	{
		String xpath = "*[name()='Jurisdiction']";
		Node node = domNode.selectSingleNode(xpath);
		// Removes only the first match, matching what getJurisdiction returns.
		if ( node != null ) node.detach();
	}
	
    
	//cnml.node.JurisdictionRef node-----------------------------------
	public cnml.node.JurisdictionRef getJurisdictionRef()
	{
		String xpath = "*[name()='JurisdictionRef']";
		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(xpath);
		if(node == null) return null;
		
		IDom4jNodeObject nodeObject = new cnml.node.JurisdictionRefImpl();
		nodeObject.setDomNode(node);
		return (cnml.node.JurisdictionRef)nodeObject;
	}
	public String getJurisdictionRefText()
	{
		// Returns the text of the first JurisdictionRef, or null when none exists.
		String xpath = "JurisdictionRef";
		String path = XPathBuilder.buildLocalPath(xpath);

		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(path);
		if(node == null) return null;
		
		String text = node.getText();
		return text;
	}
	public cnml.node.JurisdictionRef createJurisdictionRef()
	{
		Element parent = (Element)domNode;
		
		Element child= parent.addElement("JurisdictionRef");
		
		IDom4jNodeObject nodeObject = new cnml.node.JurisdictionRefImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.JurisdictionRef)nodeObject;
	}
	
	public cnml.node.JurisdictionRef createJurisdictionRefWithText(String jurisdictionRef)
	{
		Element parent = (Element)domNode;
		
		Element child= parent.addElement("JurisdictionRef");
		if ( jurisdictionRef != null ) child.addText(String.valueOf(jurisdictionRef) );

		IDom4jNodeObject nodeObject = new cnml.node.JurisdictionRefImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.JurisdictionRef)nodeObject;
	}
	
	public void setJurisdictionRefText(String jurisdictionRef)
	{
		String xpath = "*[name()='JurisdictionRef']";
		// Acts as an upsert: updates the first existing JurisdictionRef, or appends one when none
		// exists, so repeated calls never add duplicates.
		Node node =domNode.selectSingleNode(xpath);
		if (node == null)
		{
			Element element = (Element)domNode;
			Element newElement = element.addElement("JurisdictionRef");
			newElement.setText( jurisdictionRef == null ? null : String.valueOf(jurisdictionRef) );
		}
		else
		{
			node.setText( jurisdictionRef == null ? null : String.valueOf(jurisdictionRef) );
		}
	}
	
	public void removeJurisdictionRef()
	{
		String xpath = "*[name()='JurisdictionRef']";
		Node node = domNode.selectSingleNode(xpath);
		if ( node != null ) node.detach();
	}
	
    
	//cnml.node.Address node-----------------------------------
	public cnml.node.Address getAddress()
	{
		String xpath = "*[name()='Address']";
		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(xpath);
		if(node == null) return null;
		
		IDom4jNodeObject nodeObject = new cnml.node.AddressImpl();
		nodeObject.setDomNode(node);
		return (cnml.node.Address)nodeObject;
	}
	public cnml.node.Address createAddress()
	{
		Element parent = (Element)domNode;
		
		// Like createJurisdiction, appends even when an Address already exists.
		Element child= parent.addElement("Address");
		
		IDom4jNodeObject nodeObject = new cnml.node.AddressImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.Address)nodeObject;
	}
	
	public void removeAddress()
	{
		String xpath = "*[name()='Address']";
		Node node = domNode.selectSingleNode(xpath);
		if ( node != null ) node.detach();
	}
	
    
	//cnml.node.AddressRef node-----------------------------------
	public cnml.node.AddressRef getAddressRef()
	{
		String xpath = "*[name()='AddressRef']";
		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(xpath);
		if(node == null) return null;
		
		IDom4jNodeObject nodeObject = new cnml.node.AddressRefImpl();
		nodeObject.setDomNode(node);
		return (cnml.node.AddressRef)nodeObject;
	}
	public String getAddressRefText()
	{
		String xpath = "AddressRef";
		String path = XPathBuilder.buildLocalPath(xpath);

		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(path);
		if(node == null) return null;
		
		String text = node.getText();
		return text;
	}
	public cnml.node.AddressRef createAddressRef()
	{
		Element parent = (Element)domNode;
		
		Element child= parent.addElement("AddressRef");
		
		IDom4jNodeObject nodeObject = new cnml.node.AddressRefImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.AddressRef)nodeObject;
	}
	
	public cnml.node.AddressRef createAddressRefWithText(String addressRef)
	{
		Element parent = (Element)domNode;
		
		Element child= parent.addElement("AddressRef");
		if ( addressRef != null ) child.addText(String.valueOf(addressRef) );

		IDom4jNodeObject nodeObject = new cnml.node.AddressRefImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.AddressRef)nodeObject;
	}
	
	public void setAddressRefText(String addressRef)
	{
		// Same upsert rule as setJurisdictionRefText: the first AddressRef is updated, otherwise a
		// new one is appended.
		String xpath = "*[name()='AddressRef']";
		Node node =domNode.selectSingleNode(xpath);
		if (node == null)
		{
			Element element = (Element)domNode;
			Element newElement = element.addElement("AddressRef");
			newElement.setText( addressRef == null ? null : String.valueOf(addressRef) );
		}
		else
		{
			node.setText( addressRef == null ? null : String.valueOf(addressRef) );
		}
	}
	
	public void removeAddressRef()
	{
		String xpath = "*[name()='AddressRef']";
		Node node = domNode.selectSingleNode(xpath);
		if ( node != null ) node.detach();
	}
	
    
	//cnml.node.ElectronicAddress node-----------------------------------
	public cnml.node.ElectronicAddress getElectronicAddress()
	{
		String xpath = "*[name()='ElectronicAddress']";
		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(xpath);
		if(node == null) return null;
		
		IDom4jNodeObject nodeObject = new cnml.node.ElectronicAddressImpl();
		nodeObject.setDomNode(node);
		return (cnml.node.ElectronicAddress)nodeObject;
	}
	public cnml.node.ElectronicAddress createElectronicAddress()
	{
		Element parent = (Element)domNode;
		
		// Appends a new ElectronicAddress; getElectronicAddress and removeElectronicAddress act
		// only on the first one.
		Element child= parent.addElement("ElectronicAddress");
		
		IDom4jNodeObject nodeObject = new cnml.node.ElectronicAddressImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.ElectronicAddress)nodeObject;
	}
	
	public void removeElectronicAddress()
	{
		String xpath = "*[name()='ElectronicAddress']";
		Node node = domNode.selectSingleNode(xpath);
		if ( node != null ) node.detach();
	}
     
	// the following add methods delegate to the PersonGroupType view of this node
	public cnml.node.Jurisdiction addJurisdictionOfPlaceType()
	{
		// The view is bound here as well as in getPersonGroupType, so the add works even if that
		// getter was never called.
		if (personGroupType.getDomNode() == null)
		{
			personGroupType.setDomNode(this.getDomNode());
		}
		// The element returned is created by the PersonGroupType view, under this same node.
		return personGroupType.addJurisdictionOfPlaceType();
	}
	public cnml.node.Jurisdiction addJurisdiction()
	{
		if (personGroupType.getDomNode() == null)
		{
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addJurisdiction();
	}
	public cnml.node.JurisdictionRef addJurisdictionRefOfReferenceType()
	{
		if (personGroupType.getDomNode() == null)
		{
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addJurisdictionRefOfReferenceType();
	}
	public cnml.node.JurisdictionRef addJurisdictionRef()
	{
		if (personGroupType.getDomNode() == null)
		{
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addJurisdictionRef();
	}
	public cnml.node.Address addAddressOfPlaceType()
	{
		if (personGroupType.getDomNode() == null)
		{
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addAddressOfPlaceType();
	}
	public cnml.node.Address addAddress()
	{
		if (personGroupType.getDomNode() == null)
		{
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addAddress();
	}
	public cnml.node.AddressRef addAddressRefOfReferenceType()
	{
		if (personGroupType.getDomNode() == null)
		{
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addAddressRefOfReferenceType();
	}
	public cnml.node.AddressRef addAddressRef()
	{
		if (personGroupType.getDomNode() == null)
		{
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addAddressRef();
	}
	public cnml.node.ElectronicAddress addElectronicAddress()
	{
		if (personGroupType.getDomNode() == null)
		{
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addElectronicAddress();
	}
	// maps the xsi:type attribute to 0, 1 or 2; -1 when absent or unknown
	public int getType()
	{
		// The attribute is matched by its qualified name, so it is found only when written with
		// the xsi prefix.
		String xpath = "@*[name()='xsi:type']";
		org.dom4j.Node  node = null;
		node=domNode.selectSingleNode(xpath);
		if(node == null) return -1;
		
		String text = node.getText();
		// Matching ignores case, so a value of persongrouptype also maps to PERSONGROUPTYPE.
		if ( text.equalsIgnoreCase("PersonGroupType") )
		{
			return PERSONGROUPTYPE;
		}
		if ( text.equalsIgnoreCase("PartyType") )
		{
			return PARTYTYPE;
		}
		if ( text.equalsIgnoreCase("ComplexMetaType") )
		{
			return COMPLEXMETATYPE;
		}
		return -1;
	}
}
