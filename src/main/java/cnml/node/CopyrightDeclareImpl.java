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

public class CopyrightDeclareImpl implements  cnml.node.CopyrightDeclare , cnml.apiengine.baseInterface.IDom4jNodeObject
{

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
	 * The helpers start unbound and take this wrapper's node on first access; once bound they keep
	 * that node even if setDomNode later receives another one.
	 */
	LocalStringMetaTypeImpl localStringMetaType = new LocalStringMetaTypeImpl(); 
	LocalStringTypeImpl localStringType = new LocalStringTypeImpl(); 


	public LocalStringMetaType getLocalStringMetaType()
	{
		if (localStringMetaType.getDomNode() == null)
			localStringMetaType.setDomNode(getDomNode()); 
		return localStringMetaType; 
	}

	public LocalStringType getLocalStringType()
	{
		if (localStringType.getDomNode() == null)
			localStringType.setDomNode(getDomNode()); 
		return localStringType; 
	}

	/**
	 * Returns null on no match, a nameless node, or any failure to load, instantiate or cast the
	 * wrapper class.
	 */
	public java.lang.Object getNodeByXPath (java.lang.String nodeXPath )  
	{
		String xpath = "${nodeXPath}" ; 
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
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString()); 
			nodeObject = (IDom4jNodeObject)clazz.newInstance(); 
			nodeObject.setDomNode(node); 
			return nodeObject; 
		} catch (Exception e) { 
			return null; 
		}	


	}


	/**
	 * All or nothing: a nameless node or failed class lookup among the matches returns null
	 * instead of a partial list; no match gives an empty list.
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
	 * Reads getText of the first match; null means no match.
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


	public java.lang.String getXPath () 
	{

		return domNode.getUniquePath(); 

	}


	/**
	 * Throws NodeNotFoundException when nothing matches. Abstract, Comment, DataContent and
	 * LogContent elements get their whole content replaced by one CDATA section holding text, so
	 * markup stays literal; other nodes take text through setText.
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


	/**
	 * Unlike getXMLText, which strips tags from the full serialisation, this returns the node's
	 * own getText value.
	 */
	public java.lang.String getText () 
	{
		String xpath = "." ; 

		String path = XPathBuilder.buildLocalPath(xpath);

 
		Node node = null ; 
		node = domNode.selectSingleNode(path);
		if (node == null) return null; 

		String text = node.getText();

		return text ; 

	}


	/**
	 * Writes plain text rather than CDATA, so markup characters are escaped on output;
	 * setContentCDATA keeps them literal.
	 */
	public void setText (java.lang.String text )  
	{
		String xpath = "." ; 
		Node node = domNode.selectSingleNode(xpath);
		if (node == null) 
		{
			return ; 
		}

		node.setText(text == null ? null : String.valueOf(text)); 

	}


	/**
	 * Scans direct content only: a CDATA child gives true, while a CDATA section nested inside a
	 * child element gives false. The cast requires the bound node to be an element.
	 */
	public boolean hasCDATA ()  throws cnml.apiengine.baseException.CNMLException 
	{
		Element element = (Element)domNode ; 
		List contents = element.content(); 
		for(int i =0; i< contents.size(); i ++)
		{
			Node node = (Node)contents.get(i); 
			if (node.getNodeType() == Node.CDATA_SECTION_NODE)
				return true; 
		}

		return false; 

	}


	/**
	 * Serialises the whole element with asXML and passes that string to
	 * StringUtil.removeOutsideTag.
	 */
	public java.lang.String getXML () 
	{
		String xpath = "." ; 

		String path = XPathBuilder.buildLocalPath(xpath);

 
		Node node = null; 
		node = domNode.selectSingleNode(path);
		if (node == null) return null; 

		String xml = node.asXML(); 

		return StringUtil.removeOutsideTag(xml); 

	}


	/**
	 * Like getXML, but passes the serialisation to StringUtil.filterAllTag instead.
	 */
	public java.lang.String getXMLText () 
	{
		String xpath = "." ; 

		String path = XPathBuilder.buildLocalPath(xpath);

 
		Node node = null; 
		node = domNode.selectSingleNode(path);
		if (node == null) return null; 

		String xml = node.asXML(); 

		return StringUtil.filterAllTag(xml); 

	}


	/**
	 * Replaces every existing child node, text, elements or CDATA, with one CDATA section.
	 */
	public void setContentCDATA (java.lang.String content )  
	{
		List contents = new ArrayList(); 

		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);  

		((Element)domNode).setContent(contents); 

	}


	/**
	 * Parses the input as a standalone document and makes its root element the only child. The
	 * input needs exactly one root, so "<b>x</b>tail" fails to parse and throws CNMLException.
	 */
	public void setContentHTML (java.lang.String domXML )  throws cnml.apiengine.baseException.CNMLException 
	{
		List contents = new ArrayList(); 
		Document doc = null; 
		try
		{
			SAXReader reader = new SAXReader();
			// External general and parameter entities and external DTD loading are turned off
			// before reading, so parsing fetches no outside resources.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null input makes new StringReader(null) throw NullPointerException inside the try,
			// so it surfaces as CNMLException like any parse error.
			doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML))); 

		}catch(Exception e)
		{
			throw new CNMLException("输入的字符串不是一个合法的XML"); 
		}

		Node contentNode = doc.getRootElement();  

		contents.add(contentNode); 

		((Element)domNode).setContent(contents); 

	}


	/**
	 * Matches the attribute by its qualified name xml:lang; null when absent.
	 */
	public java.lang.String getLangAttr () 
	{
		String xpath = "@*[name()='xml:lang']" ; 

		String path = XPathBuilder.buildLocalPath(xpath);

 
		Node node = null ; 
		node = domNode.selectSingleNode(path);
		if (node == null) return null; 

		String value = node.getText();

		return value ;	

	}


	/**
	 * Updates an existing xml:lang attribute in place, or adds it when absent.
	 */
	public void setLangAttr (java.lang.String lang )  
	{
		Node node ; 
		node = domNode.selectSingleNode("@xml:lang"); 
		if (node == null) 
		{
			Element element = (Element)domNode ; 
			element.addAttribute("xml:lang",lang == null ? null : String.valueOf(lang)); 
		}
		else
		{
			node.setText(lang == null ? null : String.valueOf(lang)); 
		}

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
	 * The cast requires an element; addAttribute replaces an existing id value.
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
	 * Binds the meta-type helper lazily, as getLocalStringMetaType does, and delegates to it
	 * without reading xsi:type.
	 */
	public boolean validateType () 
	{
		if (localStringMetaType.getDomNode() == null)
			localStringMetaType.setDomNode(getDomNode()); 

		return localStringMetaType.validateType();

	}


	/**
	 * Example: xsi:type="localstringtype" gives LOCALSTRINGTYPE (1) because the comparison ignores
	 * case; a missing attribute or any other name gives -1.
	 */
	public int getType () 
	{
		String xpath = "@*[name()='xsi:type']";
		Node node = null ; 
		node = domNode.selectSingleNode(xpath); 
		if (node == null) return -1 ; 
		else
		{
			String typeName = node.getText(); 
			if (typeName.equalsIgnoreCase("LocalStringMetaType"))
				return LOCALSTRINGMETATYPE; 
			else if (typeName.equalsIgnoreCase("LocalStringType"))
				return LOCALSTRINGTYPE; 
			else 
				return -1; 
		}

	}


}
