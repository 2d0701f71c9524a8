/*
 * Binds to a single dom4j node set through setDomNode and reads or edits it by relative XPath,
 * serializes it, replaces its content and manages its id, eid and kind attributes. Lookups that
 * return objects map each matched element's name to a cnml.node class ending in Impl and create it
 * by reflection. Two helpers, DateTimeTypeImpl and timePointTypeImpl, adopt this node lazily, and
 * getType maps the xsi:type attribute to one of the interface's two codes.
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

public class EventStartYearImpl implements EventStartYear,IDom4jNodeObject{

    /**
     * Shared by every method; nothing guards against it being unset, so setDomNode precedes other
     * calls.
     */
    private Node domNode;
    public Node getDomNode() {
        return domNode;
    }
    public void setDomNode(Node _domNode) {
        this.domNode = _domNode;
    }
	/**
	 * Unbound until first requested; each then reuses this object's node instead of a copy.
	 */
	DateTimeTypeImpl dateTimeType = new DateTimeTypeImpl();
	timePointTypeImpl timePointType = new timePointTypeImpl();
	/**
	 * Attaches the node only when the helper has none yet; a later setDomNode on this object
	 * leaves an already bound helper unchanged.
	 */
	public DateTimeType getDateTimeType()
	{
	    if(dateTimeType.getDomNode() == null)
	     dateTimeType.setDomNode(this.getDomNode());
	    return dateTimeType;
	}
	public timePointType gettimePointType()
	{
	    if(timePointType.getDomNode() == null)
	     timePointType.setDomNode(this.getDomNode());
	    return timePointType;
	}
    /**
     * The argument fills the ${nodeXPath} template verbatim, a null argument becoming the text
     * null, and buildStepLocalPath turns it into the evaluated path. For a first match named
     * Comment the result is a fresh cnml.node.CommentImpl wrapping it. Every failure, from no
     * match to a class that is missing or not an IDom4jNodeObject, yields null.
     */
    public Object getNodeByXPath(String nodeXPath){
      String xpath= "${nodeXPath}";
      xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
      String path = XPathBuilder.buildStepLocalPath(xpath);
      Node aNode = this.domNode.selectSingleNode(path);
      if(aNode == null) return null;
      String nodeName = null;
      nodeName = aNode.getName();
      if(nodeName == null) return null;
      IDom4jNodeObject object=null;
      try{
          // wrap the node in the cnml.node implementation class named after the element
          Class clazz =  Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
          object = (IDom4jNodeObject)clazz.newInstance();
          object.setDomNode(aNode);
          return object;
      }
      catch(Exception e){return null;}
      }
    /**
     * Applies the reflective wrapping of getNodeByXPath to each match in selectNodes order; an
     * empty match set gives an empty list.
     */
    public List getNodesByXPath(String nodeXPath){
    	String xpath= "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List aNodeList = this.domNode.selectNodes(path);
        if(aNodeList == null) return null;
        List resultList = new ArrayList();
        for(int i=0;i<aNodeList.size();i++)
        {
            Node oneNode = (Node)aNodeList.get(i);
            IDom4jNodeObject object=null;
            try{
                String nodeName = null;
                nodeName = oneNode.getName();
                // Any nameless node or failed wrap abandons the list built so far and returns null
                // for the whole call.
                if(nodeName == null) return null;
                Class clazz =  Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
                object = (IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            }
            catch(Exception e){return null;}
        }
        return resultList;
        }
    /**
     * Path built with buildLocalPath; returns the text of the first match, such as an attribute's
     * value, or null when none matches.
     */
    public String getValueByXPath(String nodeXPath){
    	String xpath= "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        aNode = this.domNode.selectSingleNode(path);
        if (aNode == null) {
            return null;
        }
        String value = aNode.getText();
        return value;
    }
    /**
     * Texts of all matches in result order; one failing node makes the entire result null.
     */
    public List getValuesByXPath(String nodeXPath){
    	String xpath= "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List aNodeList = this.domNode.selectNodes(path);
        if (aNodeList == null) {
            return null;
        }
        List resultList = new ArrayList();
        for(int i=0;i<aNodeList.size();i++)
        {
            Node oneNode = (Node)aNodeList.get(i);
            try{
               String value = null;
               value = oneNode.getText();
               resultList.add(value);
           }
           catch(Exception e){return null;}
        }
        return resultList;
       }
    /**
     * Root-based path that dom4j getUniquePath computes for the wrapped node.
     */
    public String getXPath()
    {
        return this.domNode.getUniquePath();
    }
    /**
     * Requires a match and throws NodeNotFoundException otherwise. An element named Abstract,
     * Comment, DataContent or LogContent has its content replaced wholesale by one CDATA section;
     * every other node just gets setText.
     */
    public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
        String xpath= "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = this.domNode.selectSingleNode(path);
        if(aNode == null) throw new NodeNotFoundException();
        String nodeName = null;
        nodeName = aNode.getName().trim();
        if(nodeName == null) throw new NodeNotFoundException();

        // these elements keep their content as CDATA
        if(nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent"))
        {
            // setContent with this one-item list removes all prior children, not only text.
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null:String.valueOf(text));
            contents.add(contentNode);
            ((Element)aNode).setContent(contents);
        }
        else
            aNode.setText(text);
      }
    /**
     * Resolves "." through buildLocalPath and returns that node's markup, tag included, or null if
     * unresolved.
     */
    public String asXML()
	{
	   String xpath=".";
       String path = XPathBuilder.buildLocalPath(xpath);
       Node aNode=null;
       aNode = this.domNode.selectSingleNode(path);
       if(aNode == null) return null;
	   return aNode.asXML();
	}
	public String getText()
	{
	    String xpath=".";
	    String path = XPathBuilder.buildLocalPath(xpath);
	    Node aNode=null;
	    aNode = this.domNode.selectSingleNode(path);
	    if(aNode == null) return null;
	    String text=  aNode.getText();
	    return text;
	}
	/**
	 * Evaluates "." as given, without buildLocalPath, and silently does nothing when it finds no
	 * node.
	 */
	public void setText(String text)
	{
	    String xpath=".";
	    Node aNode=null;
	    aNode = this.domNode.selectSingleNode(xpath);
	    if(aNode != null)
	        aNode.setText(text == null ? null:String.valueOf(text));
	}
	/**
	 * Scans only immediate children for a CDATA section; a non-Element node fails the cast.
	 */
	public boolean hasCDATA() throws cnml.apiengine.baseException.CNMLException{
	   Element element = (Element)this.domNode;
	   List contents = element.content();

	   for(int i=0;i<contents.size();i++)
	   {
	        Node node = (Node)contents.get(i);
	        if(node.getNodeType() == Node.CDATA_SECTION_NODE)
	        {
	            return true;
	        }
	   }
	   return false;
	}
	/**
	 * The node's markup run through StringUtil.removeOutsideTag; null when "." resolves to
	 * nothing.
	 */
	public String getXML()
	{
	   String xpath=".";
       String path = XPathBuilder.buildLocalPath(xpath);
       Node aNode=null;
       aNode = this.domNode.selectSingleNode(path);
       if(aNode == null) return null;
       String xml = aNode.asXML();
	   return StringUtil.removeOutsideTag(xml);
	}
	/**
	 * The node's markup run through StringUtil.filterAllTag instead.
	 */
	public String getXMLText()
	{
	   String xpath=".";
       String path = XPathBuilder.buildLocalPath(xpath);
       Node aNode=null;
       aNode = this.domNode.selectSingleNode(path);
       if(aNode == null) return null;
       String xml = aNode.asXML();
	   return StringUtil.filterAllTag(xml);
	}
	/**
	 * Every child of the element is discarded and one CDATA section carrying the content takes its
	 * place.
	 */
	public void setContentCDATA(String content)
	{
	    List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null:String.valueOf(content));
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
	}
	/**
	 * The string must parse as a complete XML document; its root element becomes this element's
	 * sole child. A parse failure, or null input, is rethrown as CNMLException.
	 */
	public void setContentHTML(String domXML) throws CNMLException
	{
	    List  contents= new ArrayList();
	    Document aDoc = null;
	    try{
	        SAXReader reader = new SAXReader();
	        // Entity expansion from external sources and external DTD loading are disabled, so
	        // only the supplied text is read.
	        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        aDoc = reader.read(new StringReader(domXML == null ? null:String.valueOf(domXML)));
	    }
	    catch(Exception e){throw new CNMLException("输入的字符串不是一个合法的XML");}
	    Node contentNode = (Node)aDoc.getRootElement();
	    contents.add(contentNode);
	    ((Element)domNode).setContent(contents);
	}
	/**
	 * The id attribute's text, or null if absent.
	 */
	public String getIdAttr()
	{
        String xpath = "@id";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(path);
        if (aNode == null) {
            return null;
        }
        String value = aNode.getText();
        return value;
	}
	/**
	 * Replaces any existing id; dom4j removes the attribute when the value is null.
	 */
	public  void setIdAttr(String id)
	{
	    Element element = (Element)this.domNode;
	    element.addAttribute("id",id == null ? null:String.valueOf(id));
	}
	/**
	 * Reads eid the same way getIdAttr reads id.
	 */
	public String getEidAttr()
	{
        String xpath = "@eid";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(path);
        if (aNode == null) {
            return null;
        }
        String value = aNode.getText();
        return value;
	}
	public  void setEidAttr(String eid)
	{
	    Element element = (Element)this.domNode;
	    element.addAttribute("eid",eid == null ? null:String.valueOf(eid));
	}
	/**
	 * Reads kind the same way getIdAttr reads id.
	 */
	public String getKindAttr()
	{
        String xpath = "@kind";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(path);
        if (aNode == null) {
            return null;
        }
        String value = aNode.getText();
        return value;
	}
	public  void setKindAttr(String kind)
	{
	    Element element = (Element)this.domNode;
	    element.addAttribute("kind",kind == null ? null:String.valueOf(kind));
	}
	/**
	 * Only the DateTimeTypeImpl helper judges validity, after the same lazy binding as
	 * getDateTimeType.
	 */
	public boolean  validateType()
	{
	    if(dateTimeType.getDomNode() == null)
	        dateTimeType.setDomNode(this.getDomNode());
		return dateTimeType.validateType();
	}
	/**
	 * Matches the attribute named xsi:type, ignoring case: DateTimeType gives 0, TIMEPOINTTYPE
	 * spelled in capitals gives 1, and an absent attribute or unknown name gives -1.
	 */
	public int getType()
	{
		String xpath="@*[name()='xsi:type']";
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
			if(aNode == null) return -1;
			String typeName = aNode.getText();
			if(typeName.equalsIgnoreCase("DateTimeType")) return EventStartYear.DATETIMETYPE;
			if(typeName.equalsIgnoreCase("timePointType")) return EventStartYear.TIMEPOINTTYPE;
		return -1;
	}
}
