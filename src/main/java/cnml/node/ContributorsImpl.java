/*
 * Wraps one dom4j element that holds Contributor children and offers generic XPath helpers plus
 * typed Contributor operations on it. Callers bind the element with setDomNode first, and every
 * other method reads or edits that bound node directly. Generic lookups turn each match into a
 * cnml.node.<ElementName>Impl by reflection, while Contributor methods build ContributorImpl
 * directly. Index methods map a zero-based index to a one-based XPath position, and the add
 * methods append a Contributor child, sometimes tagged with an xsi:type.
 */
package cnml.node;

import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

public class ContributorsImpl implements  cnml.node.Contributors , cnml.apiengine.baseInterface.IDom4jNodeObject
{

	/**
	 * Start point of every query; it is null until setDomNode runs, so calling any other method
	 * before that throws NullPointerException.
	 */
	private org.dom4j.Node domNode ; 

	public org.dom4j.Node getDomNode() 
	{
		return domNode;
	}

	public void setDomNode(org.dom4j.Node domNode)
	{
		this.domNode = domNode; 
	}


	/**
	 * Returns null on no match, on a nameless node, or when the wrapper class cannot be loaded,
	 * instantiated without arguments or cast to IDom4jNodeObject.
	 */
	public java.lang.Object getNodeByXPath (java.lang.String nodeXPath )  
	{
		String xpath = "${nodeXPath}" ; 
		// String.valueOf turns a null path into the text "null" before substitution.
		xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath ,"${nodeXPath}",String.valueOf(nodeXPath) );

		String stepPath = XPathBuilder.buildStepLocalPath(xpath); 

 
		Node node = domNode.selectSingleNode(stepPath); 
		if (node == null) return null; 


		String nodeName = null; 
		nodeName= node.getName(); 

		if (nodeName == null) return null;

		// the element name selects the wrapper class cnml.node.<Name>Impl
		IDom4jNodeObject nodeObject = null; 
		try{
			// For example, a matched element named Contributor yields cnml.node.ContributorImpl
			// bound to that element.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString()); 
			nodeObject = (IDom4jNodeObject)clazz.newInstance(); 
			nodeObject.setDomNode(node); 
			return nodeObject; 
		} catch (Exception e) { 
			return null; 
		}	


	}


	/**
	 * Wraps the matches in document order, all or nothing: one nameless node or failed class
	 * lookup discards the partial list and returns null, and no match gives an empty list.
	 */
	public java.util.List getNodesByXPath (java.lang.String nodeXPath )  
	{
		String xpath = "${nodeXPath}" ; 
		xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath ,"${nodeXPath}",String.valueOf(nodeXPath) );

		String stepPath = XPathBuilder.buildStepLocalPath(xpath); 

 
		List nodes = domNode.selectNodes(stepPath); 
		if (nodes == null) return null; 

		List result = new ArrayList(); 
		for(int i =0; i< nodes.size(); i ++)
		{
			Node oneNode = (Node)nodes.get(i); 

			IDom4jNodeObject object = null; 
			try {
				String nodeName = null; 
				nodeName= oneNode.getName(); 
				if (nodeName != null) 
				{
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString()); 
					object = (IDom4jNodeObject)clazz.newInstance(); 
					object.setDomNode(oneNode); 
					 
					result.add(object); 
				}
				else 
				{
					return null; 
				}

			} catch(Exception e) {
				return null; 
			}

		}

		return result; 

	}


	/**
	 * Reads getText of the first match only; null means no match, whereas an empty string means a
	 * match without text.
	 */
	public java.lang.String getValueByXPath (java.lang.String nodeXPath )  
	{
		String xpath = "${nodeXPath}" ; 
		xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath ,"${nodeXPath}",String.valueOf(nodeXPath) );

		String path = XPathBuilder.buildLocalPath(xpath);

 
		Node node = null ; 
		node = domNode.selectSingleNode(path);
		if (node == null) return null;

		String value = node.getText();
 
		return value; 

	}


	/**
	 * Collects getText of every match in document order; no match gives an empty list.
	 */
	public java.util.List getValuesByXPath (java.lang.String nodeXPath )  
	{
		String xpath = "${nodeXPath}" ; 
		xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath ,"${nodeXPath}",String.valueOf(nodeXPath) );

		String path = XPathBuilder.buildLocalPath(xpath);

 
		List nodes = domNode.selectNodes(path);
		if (nodes == null) return null;

		List result = new ArrayList(); 
		for (int i = 0;i < nodes.size(); i ++ )
		{
			Node oneNode = (Node)nodes.get(i); 
			try
			{
				String value = null; 
				value = oneNode.getText();
				result.add(value) ; 
			}
			catch(Exception e) 
			{
				return null; 
			}

		}
 
		return result; 

	}


	/**
	 * dom4j's unique path is absolute from the document root and carries position predicates, so
	 * it locates this exact node again.
	 */
	public java.lang.String getXPath () 
	{

		return domNode.getUniquePath(); 

	}


	/**
	 * Throws NodeNotFoundException when nothing matches; the four element names below get their
	 * whole content replaced by one CDATA section, and any other node takes the text through
	 * setText.
	 */
	public void setValueByXPath (java.lang.String nodeXPath , java.lang.String text )  throws cnml.apiengine.baseException.CNMLException 
	{
		String xpath = "${nodeXPath}" ; 
		xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath ,"${nodeXPath}",String.valueOf(nodeXPath) );

		String path = XPathBuilder.buildLocalPath(xpath);

 
		Node node = domNode.selectSingleNode(path);
		if (node == null) throw new NodeNotFoundException(); 


		String nodeName = null; 
		nodeName= node.getName().trim(); 

		if (nodeName == null) throw new NodeNotFoundException(); 

		// Example: setting "a<b" on an Abstract child serialises as
		// <Abstract><![CDATA[a<b]]></Abstract> instead of an escaped "a&lt;b".
		if (nodeName.equals("Abstract") ||
				nodeName.equals("Comment") ||
				nodeName.equals("DataContent") ||
				nodeName.equals("LogContent"))
		{
			List contents = new ArrayList(); 

			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);  

			((Element)node).setContent(contents); 
		}
		else 
		{
			node.setText(text); 
		}

	}


	public java.lang.String asXML () 
	{
		String xpath = "." ; 

		String path = XPathBuilder.buildLocalPath(xpath);

 
		Node node = null; 
		node = domNode.selectSingleNode(path);
		if (node == null) return null; 

		return node.asXML();

	}


	public java.lang.String getIdAttr () 
	{
		String xpath = "@id" ; 

		String path = XPathBuilder.buildLocalPath(xpath);

 
		Node node = null ; 
		node = domNode.selectSingleNode(path);
		if (node == null) return null; 

		String value = node.getText();

		return value ;	

	}


	/**
	 * The cast means the bound node must be an element; addAttribute replaces an existing id
	 * value.
	 */
	public void setIdAttr (java.lang.String id )  
	{
		Element element = (Element)domNode ; 
		element.addAttribute("id",id == null ? null : String.valueOf(id)); 

	}


	public java.lang.String getEidAttr () 
	{
		String xpath = "@eid" ; 

		String path = XPathBuilder.buildLocalPath(xpath);

 
		Node node = null ; 
		node = domNode.selectSingleNode(path);
		if (node == null) return null; 

		String value = node.getText();

		return value ;	

	}


	public void setEidAttr (java.lang.String eid )  
	{
		Element element = (Element)domNode ; 
		element.addAttribute("eid",eid == null ? null : String.valueOf(eid)); 

	}


	/**
	 * Children are matched by qualified name, so a prefixed tag such as x:Contributor is not
	 * counted. Index 0 builds "*[name()='Contributor'][0+1]", the first Contributor; index 2
	 * selects the third; a negative index or one past the end matches nothing and returns null.
	 */
	public cnml.node.Contributor getContributor (int index )  
	{
		String xpath = "*[name()='Contributor'][${index}+1]" ; 
		xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath ,"${index}",String.valueOf(index) );

		Node node = null; 
		node = domNode.selectSingleNode(xpath) ; 

		if (node == null) return null; 
		else 
		{
			IDom4jNodeObject contributor = new ContributorImpl(); 
			contributor.setDomNode(node);
			return (Contributor)contributor; 
		}

	}


	/**
	 * No Contributor children give an empty list, not null.
	 */
	public java.util.List getContributorList ()  
	{
		String xpath = "*[name()='Contributor']" ; 

		List nodes = domNode.selectNodes(xpath); 

		List result = new ArrayList(); 

		for (int i = 0; i< nodes.size(); i ++)
		{
			Node oneNode = (Node)nodes.get(i);
			IDom4jNodeObject contributor = new ContributorImpl(); 
			contributor.setDomNode(oneNode);
			result.add(contributor); 
		}
		return result; 

	}


	/**
	 * The new child goes after all existing content, so its getContributor index equals the
	 * Contributor count before the call.
	 */
	public cnml.node.Contributor addContributor () 
	{
		Element element = (Element)domNode ; 
		Element added = element.addElement("Contributor") ; 

		IDom4jNodeObject contributor = new ContributorImpl(); 
		contributor.setDomNode(added); 
		return (Contributor)contributor; 

	}


	public cnml.node.Contributor addContributorOfPersonGroupType () 
	{
		Element element = (Element)domNode ; 
		Element added = element.addElement("Contributor") ; 

		// This variant and the two below differ from addContributor only in the xsi:type value
		// written on the new child.
		added.addAttribute("xsi:type", "PersonGroupType"); 

		IDom4jNodeObject contributor = new ContributorImpl(); 
		contributor.setDomNode(added); 
		return (Contributor)contributor; 

	}


	public cnml.node.Contributor addContributorOfPersonType () 
	{
		Element element = (Element)domNode ; 
		Element added = element.addElement("Contributor") ; 

		added.addAttribute("xsi:type", "PersonType"); 

		IDom4jNodeObject contributor = new ContributorImpl(); 
		contributor.setDomNode(added); 
		return (Contributor)contributor; 

	}


	public cnml.node.Contributor addContributorOfOrganizationType () 
	{
		Element element = (Element)domNode ; 
		Element added = element.addElement("Contributor") ; 

		added.addAttribute("xsi:type", "OrganizationType"); 

		IDom4jNodeObject contributor = new ContributorImpl(); 
		contributor.setDomNode(added); 
		return (Contributor)contributor; 

	}


	/**
	 * Same index mapping as getContributor; an unmatched index leaves the element unchanged, and a
	 * removal shifts later Contributors down by one index.
	 */
	public void removeContributor (int index )  
	{
		String xpath = "*[name()='Contributor'][${index}+1]" ; 
		xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath ,"${index}",String.valueOf(index) );

		Node node = domNode.selectSingleNode(xpath); 

		if (node == null) return ; 
		else 
		{
			node.detach(); 
		}

	}


	/**
	 * Only Contributor children are detached; other children stay.
	 */
	public void removeAllContributor () 
	{
		String xpath = "*[name()='Contributor']" ; 

		List nodes = domNode.selectNodes(xpath); 

		for (int i=0; i< nodes.size(); i ++)
		{
			Node node = (Node)nodes.get(i); 
			node.detach(); 
		}
	}


}
