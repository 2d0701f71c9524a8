/*
 * Wraps one dom4j node, supplied through setDomNode, and offers XPath reads and writes relative to
 * it, serialization, content replacement and id, eid and kind attribute accessors. The methods
 * that touch the node dereference domNode, so setDomNode must come first. Node lookups turn each
 * matched element into an instance of the cnml.node class named after it plus Impl, found by
 * reflection. The DateTimeTypeImpl and timePointTypeImpl helpers share the same node once bound,
 * and getType reports which of them the xsi:type attribute names.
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

public class EventEndYearImpl implements EventEndYear,IDom4jNodeObject{

    /**
     * The node every accessor reads and writes; edits made through this object act on that node
     * itself.
     */
    private Node domNode;
    public Node getDomNode() {
        return domNode;
    }
    public void setDomNode(Node _domNode) {
        this.domNode = _domNode;
    }
	/**
	 * Created eagerly but left unbound; getDateTimeType, gettimePointType and validateType attach
	 * them to domNode on first use.
	 */
	DateTimeTypeImpl dateTimeType = new DateTimeTypeImpl();
	timePointTypeImpl timePointType = new timePointTypeImpl();
	/**
	 * Binds the helper only while it has no node, so once bound it keeps that node even if
	 * setDomNode later points this object elsewhere.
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
     * Substitutes the argument into the ${nodeXPath} template, where String.valueOf turns null
     * into the text null, builds the path with buildStepLocalPath and takes the first match. A
     * matched element Abstract becomes a new cnml.node.AbstractImpl holding that node. No match, a
     * nameless node, a missing class or one that cannot be created or cast all give null rather
     * than an exception.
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
     * Same lookup and reflective wrapping as getNodeByXPath, applied to every match in the order
     * selectNodes returns them; no match gives an empty list.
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
                // One nameless node or failed wrap discards the partial list and makes the whole
                // call return null, so callers get all wrappers or none.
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
     * Builds the path with buildLocalPath instead of the step variant and returns the first
     * match's getText, such as an attribute value; null when nothing matches.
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
     * Collects getText of every match; a failure on any one node turns the whole result into null.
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
     * Absolute path of the wrapped node as dom4j getUniquePath computes it from the document root.
     */
    public String getXPath()
    {
        return this.domNode.getUniquePath();
    }
    /**
     * Writes into the first node the relative path matches and throws NodeNotFoundException when
     * there is none. Elements named Abstract, Comment, DataContent or LogContent get all their
     * content replaced by one CDATA section; any other match gets setText.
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
            // The new list passed to setContent replaces every existing child, nested elements
            // included.
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null:String.valueOf(text));
            contents.add(contentNode);
            ((Element)aNode).setContent(contents);
        }
        else
            aNode.setText(text);
      }
    /**
     * Serializes the node that "." resolves to through buildLocalPath, tag included; null if that
     * lookup finds nothing.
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
	 * Unlike the other readers this evaluates "." directly without buildLocalPath; nothing is
	 * written when no node is found.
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
	 * Looks only at direct children, so CDATA inside a nested element does not count; the node
	 * must be an Element or the cast fails.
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
	 * Serializes the node with its tag, then passes the string through
	 * StringUtil.removeOutsideTag.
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
	 * Same serialization as getXML, passed through StringUtil.filterAllTag instead.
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
	 * Drops every existing child, text and elements alike, leaving one CDATA section that holds
	 * the content.
	 */
	public void setContentCDATA(String content)
	{
	    List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null:String.valueOf(content));
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
	}
	/**
	 * Parses the string as a standalone document and makes its root element the only child of this
	 * element, replacing prior content. Unparsable input, null included, surfaces as
	 * CNMLException.
	 */
	public void setContentHTML(String domXML) throws CNMLException
	{
	    List  contents= new ArrayList();
	    Document aDoc = null;
	    try{
	        SAXReader reader = new SAXReader();
	        // External general and parameter entities and external DTD loading are switched off,
	        // so parsing works from the string's text alone.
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
	 * Value of the id attribute, or null when the element has none.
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
	 * addAttribute overwrites an existing id; with a null value dom4j removes the attribute
	 * instead.
	 */
	public  void setIdAttr(String id)
	{
	    Element element = (Element)this.domNode;
	    element.addAttribute("id",id == null ? null:String.valueOf(id));
	}
	/**
	 * Same read as getIdAttr, for eid.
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
	 * Same read as getIdAttr, for kind.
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
	 * Validity is decided by the DateTimeTypeImpl helper alone, bound here as in getDateTimeType;
	 * the timePointType helper is not consulted.
	 */
	public boolean  validateType()
	{
	    if(dateTimeType.getDomNode() == null)
	        dateTimeType.setDomNode(this.getDomNode());
		return dateTimeType.validateType();
	}
	/**
	 * Reads the attribute whose qualified name is xsi:type and compares ignoring case, so
	 * datetimetype also yields DATETIMETYPE. A missing attribute or any other value returns -1.
	 */
	public int getType()
	{
		String xpath="@*[name()='xsi:type']";
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
			if(aNode == null) return -1;
			String typeName = aNode.getText();
			if(typeName.equalsIgnoreCase("DateTimeType")) return DATETIMETYPE;
			if(typeName.equalsIgnoreCase("timePointType")) return TIMEPOINTTYPE;
		return -1;
	}
}
