/*
 * Wraps one dom4j node for a StandardRate element and gives read and write access to it and its
 * descendants by XPath. Each path query puts the caller's path into a placeholder template, passes
 * it through XPathBuilder and evaluates the result against the wrapped node. Node queries then
 * turn each match into a new wrapper object, whose class is picked by reflection from the
 * element's name. The node must be set with setDomNode before any other call, because every method
 * reads it. A StringMetaTypeImpl helper shares the same node and does the type validation.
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

public class StandardRateImpl implements StandardRate,IDom4jNodeObject {

	/**
	 * Every other method reads or changes this node. The element-only methods (hasCDATA, the
	 * content setters and the attribute setters) cast it to Element, so for them it must be an
	 * element.
	 */
	private Node domNode;
	public Node getDomNode()
	{
	    return domNode;	
	}
	public void setDomNode(Node domNode)
	{
		this.domNode=domNode;
	}

	/**
	 * Helper view over the same node. It stays unbound until getStringMetaType or validateType
	 * first uses it. Both bind it only while it has no node, so a later setDomNode leaves the
	 * helper on the earlier node.
	 */
	StringMetaTypeImpl stringMetaType= new StringMetaTypeImpl();

       public StringMetaType getStringMetaType()
       {
           if (stringMetaType.getDomNode()==null)
           {
               stringMetaType.setDomNode(this.getDomNode());
           }
           return stringMetaType;
       }

	
	/**
	 * Returns a wrapper for the first match. It returns null when nothing matches or when no
	 * wrapper class can be loaded and created. String.valueOf turns a null path into the text
	 * "null" before it is substituted.
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
                String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
                String localPath = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode=domNode.selectSingleNode(localPath);
                if (aNode==null)
                {
                	return null;
                }
                        
                String nodeName=null;
                nodeName=aNode.getName();
                if (nodeName==null)
                {
                	return null;
                }
                IDom4jNodeObject object=null;
                try
                {
                        // the wrapper class is named after the element: cnml.node.<name>Impl
                        Class clazz = Class.forName(new StringBuffer().append("cnml.node.").append(nodeName).append("Impl").toString());
                        // newInstance needs a public no-argument constructor, and the cast fails
                        // for a class that is not an IDom4jNodeObject. Either failure lands in the
                        // catch below and gives null.
                        object = (IDom4jNodeObject)clazz.newInstance();
                        object.setDomNode(aNode);
                        return object;
                }
                catch(Exception e)
                {
                        return null;
                }

	}

	/**
	 * Builds one wrapper per match, in document order, and no match gives an empty list. If the
	 * wrapper for any single match cannot be made, the whole call returns null rather than a
	 * partial list.
	 */
	public List getNodesByXPath(String nodeXPath)
	{
                String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
                String localPath = XPathBuilder.buildStepLocalPath(xpath);
		List aNodeList = domNode.selectNodes(localPath);
		if (aNodeList==null)
		{	
			return null;
		}
		List resultList= new ArrayList();
		for (int i=0;i<aNodeList.size();i++)
		{
			Node oneNode=(Node)aNodeList.get(i);
		      IDom4jNodeObject object=null;
		      try
	              {
			      String nodeName=null;
			      nodeName=oneNode.getName();
			      if (nodeName==null)
			      {
			      	return null;
			      }
	                      Class clazz = Class.forName(new StringBuffer().append("cnml.node.").append(nodeName).append("Impl").toString());
	                      object = (IDom4jNodeObject)clazz.newInstance();
	                      object.setDomNode(oneNode);
		      	      resultList.add(object);
	              }
	              catch(Exception e)
	              {
	                      return null;
	              }
		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
                String localPath = XPathBuilder.buildLocalPath(xpath);
      		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null)
		{
			return null;
		}
		String value=aNode.getText();
		return value;
	}
	
	/**
	 * Collects the text of every match in order. For example, two matching elements holding 5 and
	 * 7 give the list ["5", "7"].
	 */
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
                String localPath = XPathBuilder.buildLocalPath(xpath);
		List aNodeList=domNode.selectNodes(localPath);
		if (aNodeList==null)
		{
			return null;
		}
		List resultList= new ArrayList();
		for (int i=0;i<aNodeList.size();i++)
		{
			Node oneNode=(Node)aNodeList.get(i);
			try
		        {
				String text=null;
				text=oneNode.getText();
		      	        resultList.add(text);
		        }
		        catch(Exception e)
		        {
		                return null;
		        }
		}
		return resultList;
	}

	/**
	 * dom4j's unique path starts at the document root and adds position predicates where siblings
	 * share a name.
	 */
	public String getXPath()
	{
		return domNode.getUniquePath();
	}

	/**
	 * Writes text into the first match and throws NodeNotFoundException when there is none. The
	 * element names checked below decide between a CDATA write and a plain text write.
	 */
	public void setValueByXPath(String nodeXPath,String text)
		throws CNMLException
	{
	    String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode=domNode.selectSingleNode(localPath);
		if (aNode==null)
		{
            throw new NodeNotFoundException();
		}
		String nodeName=null;
		nodeName=aNode.getName().trim();
		if (nodeName==null)
		{
			throw new NodeNotFoundException();
		}
		// these elements keep their text as a CDATA section
		if (nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent"))
		{
		    // setContent replaces every child of the element, child elements included, with this
		    // single CDATA section. The cast requires the match to be an element.
		    List content=new ArrayList();
		    CDATA contentNode = DocumentHelper.createCDATA(text);
	        content.add(contentNode);
	        ((Element)aNode).setContent(content);	
	    }
	    else
	    {
	       	// Any other match, including an attribute, takes the text through setText.
	       	aNode.setText(text);
	    }

    }
	
	/**
	 * The path "." selects the wrapped node itself, so this returns its full serialized markup,
	 * including its own start and end tags.
	 */
	public String asXML()
	{
		String xpath=".";
                String localPath = XPathBuilder.buildLocalPath(xpath);
      		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null)
		{
			return null;
		}
		return aNode.asXML();
	}
	
	public String getText()
	{
		String xpath=".";
                String localPath = XPathBuilder.buildLocalPath(xpath);
      		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null)
		{
			return null;
		}
		String value=aNode.getText();
		return value;
	}
	/**
	 * Unlike the readers, this evaluates a plain "." without XPathBuilder. If no node is selected,
	 * nothing changes.
	 */
	public void setText(String text)
	{
		String xpath=".";
		Node aNode=domNode.selectSingleNode(xpath);
		if (aNode!=null)
		{
			aNode.setText(text);
		}

	}
	/**
	 * Looks only at the element's direct children, so a CDATA section inside a child element is
	 * not found.
	 */
	public boolean hasCDATA()
		throws CNMLException
	{
                Element element=(Element)domNode;
                List contents=element.content();

	       for (int i=0;i<contents.size();i++)
               {
                      Node node=(Node)contents.get(i);
                      // 4 is the CDATA section node type
                      if (node.getNodeType()==4)
                      {
		      	      return true;
		      }
	       }
	       return false;

	}
	/**
	 * This method and getXMLText both start from the same markup that asXML returns. They differ
	 * only in which StringUtil step is applied to it afterwards.
	 */
	public String getXML()
	{
		String xpath=".";
                String localPath = XPathBuilder.buildLocalPath(xpath);
      		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null)
		{
			return null;
		}
		String xml=aNode.asXML();
        return StringUtil.removeOutsideTag(xml);

	}
	public String getXMLText()
	{
		String xpath=".";
                String localPath = XPathBuilder.buildLocalPath(xpath);
      		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null)
		{
			return null;
		}
		String xml=aNode.asXML();
        return StringUtil.filterAllTag(xml);

	}
	/**
	 * Replaces all of the element's content, text and child elements alike, with one CDATA
	 * section. Attributes are not in the content list, so they stay.
	 */
	public void setContentCDATA(String content)
	{
		List contents=new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content);
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
	/**
	 * The string must be well-formed XML with a single root element. That root becomes the
	 * element's only child and replaces all earlier content.
	 */
	public void setContentHTML(String domXML)
		throws CNMLException
	{
                List contents=new ArrayList();
		Document doc=null;
        try
        {
            // parse without resolving external entities or DTDs
            SAXReader reader = new SAXReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            doc = reader.read(new StringReader(domXML));
        }
        catch(Exception e)
        {
        	// Any parse failure ends here, including a null string, which makes StringReader throw
        	// inside the try. The parser's own exception is not attached to the one thrown.
        	throw new CNMLException("输入的字符串不是一个合法的XML");
        }
		Node contentNode=(Node)doc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}



	/**
	 * The id and eid readers return null when the attribute is absent. The matching setters
	 * overwrite any existing value of the same name.
	 */
	public String getIdAttr()
	{
		String xpath="@id";
                String localPath = XPathBuilder.buildLocalPath(xpath);
      		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null)
		{
			return null;
		}
		String value=aNode.getText();
		return value;

	}
	public void setIdAttr(String id)
	{
		Element element=(Element)domNode;
		element.addAttribute("id",id);

	}
	public String getEidAttr()
	{
		String xpath="@eid";
                String localPath = XPathBuilder.buildLocalPath(xpath);
      		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null)
		{
			return null;
		}
		String value=aNode.getText();
		return value;

	}
	public void setEidAttr(String eid)
	{
		Element element=(Element)domNode;
		element.addAttribute("eid",eid);

	}
	
    /**
     * Binds the helper to this node the same way getStringMetaType does, then returns whatever the
     * helper reports for that node.
     */
    public boolean validateType()
    {
    	if (stringMetaType.getDomNode()==null)
        {
        	stringMetaType.setDomNode(this.getDomNode());
        }
        return stringMetaType.validateType();
    }
	
}
