/*
 * Wraps one dom4j node for a StartingPoint element and gives XPath-based reads and writes of the
 * node and its descendants. Path queries put the caller's path into a placeholder template, pass
 * it through XPathBuilder and evaluate it against the wrapped node. Node queries turn each match
 * into a wrapper whose class is named after the element. setDomNode must be called before anything
 * else, since every method reads the node. Two helper views share that node, and getType reads the
 * xsi:type attribute to report which of the two types the element declares.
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

public class StartingPointImpl implements StartingPoint,IDom4jNodeObject {

	/**
	 * The shared node. hasCDATA, the content setters and the attribute setters cast it to Element.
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
	 * Both helpers start unbound. Their getters attach this wrapper's node only while a helper has
	 * none, so after a later setDomNode a helper keeps the earlier node.
	 */
	DatetimeMetaTypeImpl datetimeMetaType= new DatetimeMetaTypeImpl();
	 timePointTypeImpl timePointType= new timePointTypeImpl();

       public DatetimeMetaType getDatetimeMetaType()
       {
           if (datetimeMetaType.getDomNode()==null)
           {
               datetimeMetaType.setDomNode(this.getDomNode());
           }
           return datetimeMetaType;
       }
       public timePointType gettimePointType()
       {
           if (timePointType.getDomNode()==null)
           {
               timePointType.setDomNode(this.getDomNode());
           }
           return timePointType;
       }
	
	/**
	 * Gives null when nothing matches or when the class cnml.node.<name>Impl cannot be loaded,
	 * created or cast. A null path becomes "null" through String.valueOf.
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
	 * One wrapper per match, in document order, and no match gives an empty list. A single match
	 * without a usable wrapper class makes the whole result null.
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
	 * Text of each match in order. For example, matches holding 09:00 and 17:30 give ["09:00",
	 * "17:30"].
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
	 * The path runs from the document root, with position predicates where siblings share a name.
	 */
	public String getXPath()
	{
		return domNode.getUniquePath();
	}

	/**
	 * Throws NodeNotFoundException when the path matches nothing. Otherwise the element name picks
	 * a CDATA write or a plain text write.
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
		    // The matched element's whole content, child elements included, is replaced by the one
		    // CDATA section.
		    List content=new ArrayList();
		    CDATA contentNode = DocumentHelper.createCDATA(text);
	        content.add(contentNode);
	        ((Element)aNode).setContent(content);	
	    }
	    else
	    {
	       	// Other matches, attributes among them, get their text through setText.
	       	aNode.setText(text);
	    }

    }
	
	/**
	 * "." selects the wrapped node itself, so its full markup with its own tags is returned.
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
	 * Evaluates "." directly, without XPathBuilder, and does nothing when no node is selected.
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
	 * Only direct children are checked, so CDATA inside a child element does not count.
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
	 * Same serialized markup as asXML. This method and getXMLText differ only in the StringUtil
	 * step applied afterwards.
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
	 * Replaces all content, child elements included, with one CDATA section; attributes stay.
	 */
	public void setContentCDATA(String content)
	{
		List contents=new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content);
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
	/**
	 * The input must be well-formed XML with one root element, which becomes the only child and
	 * replaces all earlier content.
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
        	// Every parse failure, a null string included, is reported by this single exception,
        	// without the parser's cause.
        	throw new CNMLException("输入的字符串不是一个合法的XML");
        }
		Node contentNode=(Node)doc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}



	/**
	 * The id and eid readers give null when the attribute is missing; the setters overwrite an
	 * existing value.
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
     * Validation always goes through the DatetimeMetaType helper, whatever getType reports for the
     * element.
     */
    public boolean validateType()
    {
    	if (datetimeMetaType.getDomNode()==null)
        {
        	datetimeMetaType.setDomNode(this.getDomNode());
        }
        return datetimeMetaType.validateType();
    }
	
	/**
	 * For example, xsi:type="timepointtype" gives 1, because the comparison ignores case.
	 * "DatetimeMetaType" gives 0, and a missing attribute or any other value gives -1.
	 */
	public int getType()
      {
            // name() compares the qualified name literally, so only an attribute written with the
            // xsi prefix is found.
            String xpath="@*[name()='xsi:type']";
            Node aNode=null;
            aNode=domNode.selectSingleNode(xpath);
            if (aNode==null)
            {
            	return -1;
            }
      	    String typeName=aNode.getText();
      	    if (typeName.equalsIgnoreCase("DatetimeMetaType"))
      	   {
      	   	return StartingPoint.DATETIMEMETATYPE;
      	   }
      	   if (typeName.equalsIgnoreCase("timePointType"))
      	   {
      	   	return StartingPoint.TIMEPOINTTYPE;
      	   }
      	   return -1;
      }

	
}
