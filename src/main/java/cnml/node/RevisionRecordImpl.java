/*
 * Wraps one dom4j node, held in domNode, as a single revision record and reads or edits its
 * children through XPath. The generic path methods turn a caller's path into a local path with
 * XPathBuilder. They then return text, write text, or wrap each matched element in a class named
 * cnml.node.<elementName>Impl, built by reflection. The typed methods find, append or detach the
 * Revisor, RevisionNumber, RevisionDate and Comment children, wrapping each in its own Impl class.
 * setDomNode must be called before any other method, and the create, add and set methods also need
 * the node to be an Element.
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

/**
 * Class: RevisionRecordImpl. 
 * <p>
 * Description: <br>
 * 修订记录
 * <br>
 */
public class RevisionRecordImpl implements RevisionRecord,IDom4jNodeObject
{

    /**
     * The node that every other method reads or changes; it stays null until setDomNode is called,
     * and because the other methods dereference it, calling them first throws a
     * NullPointerException.
     */
    private Node domNode;

    public Node getDomNode()
    {
        return domNode;
    }

    /**
     * Stores the reference itself, so edits made through this object change the document that owns
     * the node.
     */
    public void setDomNode(Node domNode)
    {
        this.domNode=domNode;
    }

    /**
     * 根据xpath得到下层node,如果不能找到node,则返回null。
     * @param nodeXPath 节点的xpath
     * @return XXXImpl 子类的名字Impl
     */
    public Object getNodeByXPath(String nodeXPath)
    {
        // The template holds only the placeholder, so after the replace the path is the caller's
        // text; String.valueOf turns a null argument into the text "null" rather than passing null
        // on.
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath=XPathBuilder.buildStepLocalPath(xpath);
        Node aNode=null;
        // Only the first match in document order is used; any further matches are ignored.
        aNode=domNode.selectSingleNode(localPath);
        if(aNode==null)
        {
            return null;
        }
        String nodeName=null;
        nodeName=aNode.getName();
        if(nodeName==null)
        {
              return null;
        }
        IDom4jNodeObject object=null;
        try 
        {
            // Maps the element name to a wrapper class, so a child named Revisor becomes
            // cnml.node.RevisorImpl; a missing class, a failed no-argument construction or a class
            // that is not an IDom4jNodeObject all end in the catch and return null.
            Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object=(IDom4jNodeObject)(clazz.newInstance());
            object.setDomNode(aNode);
            return object;
            
        }
        catch (Exception e) 
        {
            return null;
        }
        
    }

    /**
     * 根据xpath得到下层node,如果不能找到node，则返回null
     * @param nodeXPath 节点的xpath
     * @return List 中的每一个node都是XXXImpl 子类的名字Impl
     */
    public List getNodesByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath=XPathBuilder.buildStepLocalPath(xpath);
        List nodeList=null;
        nodeList=domNode.selectNodes(localPath);
        if(nodeList==null)
        {
          return null;
        }
        List resultList=new ArrayList();
        // Each match is wrapped as in getNodeByXPath, keeping document order; if any one node has
        // no name or no matching class, the whole call returns null and the wrappers built so far
        // are dropped.
        for(int i=0;i<nodeList.size();i++)
        {
        	Node oneNode=(Node)nodeList.get(i);
        	IDom4jNodeObject object=null;
            try 
            {   	
                String nodeName=null;
            	nodeName=oneNode.getName();
            	if(nodeName==null)
            	{
                     return null;
            	}
            	Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
                object=(IDom4jNodeObject)(clazz.newInstance());
                object.setDomNode(oneNode);
                resultList.add(object);
            }
            catch (Exception e) 
            {
                 return null;
            }
        
        }
        	
        return resultList;
    }

    /**
     * 根据xpath得到本节点的下层的直属子节点的值,该节点为叶节点。
     *  如果不能找到node,则返回null。
     * @param nodeXPath 节点的xpath
     * @return String 节点的值
     */
    public String getValueByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // Value reads go through buildLocalPath rather than the step variant used by the node
        // lookups, and return the text of the first match.
        String localPath=XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        aNode=domNode.selectSingleNode(localPath);
        if(aNode==null)
        {
            return null;
        }
        String text;
        text=aNode.getText();
        return text;
    }

    /**
     * 根据xpath得到本节点的下层的直属同类子节点的值,每个节点为叶节点。
     * @param nodeXPath 节点的xpath
     * @return List 中的每一个object都是String
     */
    public List getValuesByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath=XPathBuilder.buildLocalPath(xpath);
        List nodeList=null;
        nodeList=domNode.selectNodes(localPath);
        if(nodeList==null)
        {
          return null;
        }
        List resultList=new ArrayList();
        // Texts are collected in document order; an empty selection yields an empty list, not
        // null.
        for(int i=0;i<nodeList.size();i++)
        {
        	Node oneNode=(Node)nodeList.get(i);
        	String text;
            try 
            {
            	text=null;
            	text=oneNode.getText();
            	resultList.add(text);
            }
            catch (Exception e) 
            {
                   return null;
            }
        }
        return resultList;
    }

    /**
     * 获得本节点的xpath
     * @return String 本节点的xpath
     */
    public String getXPath()
    {
        // dom4j builds an absolute path from the document root, adding positions where siblings
        // share a name, so the result can change when earlier same-named siblings are added or
        // removed.
        return domNode.getUniquePath();
    }

    /**
     * 设置本节点的下层的直属子节点的值,该节点为叶节点
     * @param nodeXPath 节点的xpath
     * @param text 节点的值
     */
    public void setValueByXPath(String nodeXPath, java.lang.String text) throws CNMLException
    {
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath=XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        // Unlike the getters, a missing target is reported by throwing NodeNotFoundException
        // instead of returning null.
        aNode=domNode.selectSingleNode(localPath);
        if(aNode==null)
        {
        	throw new NodeNotFoundException();
        }
        String name=null;
        name=aNode.getName().trim();
        if(name==null)
        {
        	throw new NodeNotFoundException();
        }
        // For these four element names the text becomes one CDATA section that replaces every
        // existing child of the element, so markup characters in it are written literally; the
        // cast assumes the match is an element.
        if(name.equals("Abstract")||
        		name.equals("Comment")||
        		name.equals("DataContent")||
        		name.equals("LogContent")  
        )
        {
        	List contents=new ArrayList();
        	CDATA contentNode=DocumentHelper.createCDATA(text==null?null:String.valueOf(text));	
        	contents.add(contentNode);
        	((Element)aNode).setContent(contents);	
        }
        else
        {
        	// Any other element name gets plain text through setText.
        	aNode.setText(text);  
        }
    }

    /**
     * 输出为字符串
     * @return String
     */
    public String asXML()
    {
      // The self path "." is passed through buildLocalPath and the selected node is serialized,
      // giving this record's element with all its children as one XML string.
      String xpath=".";
      String localPath=XPathBuilder.buildLocalPath(xpath);
      Node aNode=null;
      aNode=domNode.selectSingleNode(localPath);
      if(aNode==null)
      {
          return null;
      }
      String xml=null;
      xml=aNode.asXML();
      return xml;
    }

    public Revisor getRevisor()
    {
        // The name() test finds the first child whose qualified name is exactly Revisor; null is
        // returned when there is none.
        String xpath="*[name()='Revisor']";
        Node aNode=null;
        aNode=domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return null;
        }
        IDom4jNodeObject nodeObject=null;
        nodeObject=new RevisorImpl();
        nodeObject.setDomNode(aNode);
        return (Revisor)nodeObject;
    }

    /**
     * Create And Return the child Revisor node
     * @return Revisor
     */
     public Revisor createRevisor()
     {
       IDom4jNodeObject nodeObject=null;
       // Appends a new Revisor after the existing children even if one is already present, and
       // getRevisor then still returns the first one; the cast fails when domNode is not an
       // Element.
       Element element=(Element)domNode;
       Element child=element.addElement("Revisor");
       nodeObject=new RevisorImpl();
       nodeObject.setDomNode(child);
       return (Revisor)nodeObject;
     }

    /**
     * Create And Return the child Revisor node
     * @return Revisor
     */
     public Revisor addRevisorOfPersonGroupType()
     {
        IDom4jNodeObject nodeObject=null;
        Element element=(Element)domNode;
        Element child=element.addElement("Revisor");
        // Same as createRevisor but also writes an xsi:type attribute by its qualified name; the
        // PersonType and OrganizationType variants below differ only in that value.
        child.addAttribute("xsi:type","PersonGroupType");
        nodeObject=new RevisorImpl();
        nodeObject.setDomNode(child);
        return (Revisor)nodeObject;
     }

    /**
     * Create And Return the child Revisor node
     * @return Revisor
     */
     public Revisor addRevisorOfPersonType()
     {
        IDom4jNodeObject nodeObject=null;
        Element element=(Element)domNode;
        Element child=element.addElement("Revisor");
        child.addAttribute("xsi:type","PersonType");
        nodeObject=new RevisorImpl();
        nodeObject.setDomNode(child);
        return (Revisor)nodeObject;
     }

    /**
     * Create And Return the child Revisor node
     * @return Revisor
     */
     public Revisor addRevisorOfOrganizationType()
     {
        IDom4jNodeObject nodeObject=null;
        Element element=(Element)domNode;
        Element child=element.addElement("Revisor");
        child.addAttribute("xsi:type","OrganizationType");
        nodeObject=new RevisorImpl();
        nodeObject.setDomNode(child);
        return (Revisor)nodeObject;
     }

    public RevisionNumber getRevisionNumber()
    {
        // As with Revisor, the first RevisionNumber child is wrapped, or null is returned when
        // there is none.
        String xpath="*[name()='RevisionNumber']";
        Node aNode=null;
        aNode=domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return null;
        }
        IDom4jNodeObject nodeObject=null;
        nodeObject=new RevisionNumberImpl();
        nodeObject.setDomNode(aNode);
        return (RevisionNumber)nodeObject;
    }

    /**
     * Create And Return the child RevisionNumber node
     * @return RevisionNumber
     */
     public RevisionNumber createRevisionNumber()
     {
       IDom4jNodeObject nodeObject=null;
       Element element=(Element)domNode;
       // Appends without checking for an existing RevisionNumber, so repeated calls leave several,
       // of which getRevisionNumber reads the first.
       Element child=element.addElement("RevisionNumber");
       nodeObject=new RevisionNumberImpl();
       nodeObject.setDomNode(child);
       return (RevisionNumber)nodeObject;
     }

    public RevisionDate getRevisionDate()
    {
        String xpath="*[name()='RevisionDate']";
        Node aNode=null;
        aNode=domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return null;
        }
        IDom4jNodeObject nodeObject=null;
        nodeObject=new RevisionDateImpl();
        nodeObject.setDomNode(aNode);
        return (RevisionDate)nodeObject;
    }

    /**
     * Create And Return the child RevisionDate node
     * @return RevisionDate
     */
     public RevisionDate createRevisionDate()
     {
       IDom4jNodeObject nodeObject=null;
       Element element=(Element)domNode;
       Element child=element.addElement("RevisionDate");
       nodeObject=new RevisionDateImpl();
       nodeObject.setDomNode(child);
       return (RevisionDate)nodeObject;
     }

    /**
     * Create And Return the child RevisionDate node
     * @return RevisionDate
     */
     public RevisionDate addRevisionDateOfDatetimeMetaType()
     {
        IDom4jNodeObject nodeObject=null;
        Element element=(Element)domNode;
        Element child=element.addElement("RevisionDate");
        // The xsi:type value sets the schema type of the new date element;
        // addRevisionDateOfDateTimeType differs only in writing DateTimeType.
        child.addAttribute("xsi:type","DatetimeMetaType");
        nodeObject=new RevisionDateImpl();
        nodeObject.setDomNode(child);
        return (RevisionDate)nodeObject;
     }

    /**
     * Create And Return the child RevisionDate node
     * @return RevisionDate
     */
     public RevisionDate addRevisionDateOfDateTimeType()
     {
        IDom4jNodeObject nodeObject=null;
        Element element=(Element)domNode;
        Element child=element.addElement("RevisionDate");
        child.addAttribute("xsi:type","DateTimeType");
        nodeObject=new RevisionDateImpl();
        nodeObject.setDomNode(child);
        return (RevisionDate)nodeObject;
     }

    public Comment getComment(int index)
    {
        // The index is zero-based: the number replaces the placeholder and XPath adds one, so
        // index 2 gives *[name()='Comment'][2+1], the third Comment child; index -1 gives position
        // 0, which matches nothing, so null is returned.
        String xpath="*[name()='Comment'][${index}+1]";
        xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
        Node aNode=null;
        aNode=domNode.selectSingleNode(xpath);
        if(aNode==null)
        {
            return null;
        }
        IDom4jNodeObject nodeObject=null;
        nodeObject=new CommentImpl();
        nodeObject.setDomNode(aNode);
        return (Comment)nodeObject;
    }

    /**
     * Return the child Comment node's text content
     * @return text
     */
    public String getCommentText(int index)
    {
      // Uses a plain Comment step through buildLocalPath instead of the name() test in getComment,
      // with the same zero-based index; returns that element's text, or null when the position
      // does not exist.
      String xpath="Comment[${index}+1]";
      xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
      String localPath=XPathBuilder.buildLocalPath(xpath);
      Node aNode=null;
      aNode=domNode.selectSingleNode(localPath);
      if(aNode==null)
      {
        return null;
      }
      String text;
      text=aNode.getText();
      return text;
    }

    /**
     * Return a list of the child Comment node's text content
     * @return List
     */
    public List getCommentTextList()
    {
        // Texts follow document order, and no Comment children give an empty list.
        String xpath="*[name()='Comment']";
        List nodeList=domNode.selectNodes(xpath);
        List resultList=new ArrayList();
        for(int i=0;i<nodeList.size();i++)
        {
           Node oneNode=(Node)nodeList.get(i);
           String text=oneNode.getText();
           resultList.add(text);
        }
        return resultList;
    }

    /**
     * Return a list of the child Comment node
     * @return List
     */
    public List getCommentList()
    {
        String xpath="*[name()='Comment']";
        List nodeList=domNode.selectNodes(xpath);
        List resultList=new ArrayList();
        for(int i=0;i<nodeList.size();i++)
        {
           Node oneNode=(Node)nodeList.get(i);
           // Each wrapper holds the live node, so changes made through it show in this record.
           IDom4jNodeObject nodeObject=new CommentImpl();
           nodeObject.setDomNode(oneNode);
           resultList.add(nodeObject);
        }
        return resultList;
    }

    /**
     * Add And Return the child Comment node
     * @return Comment
     */
    public Comment addComment()
    {
     IDom4jNodeObject nodeObject=null;
     Element element=(Element)domNode;
     // The new Comment goes after all existing children, so its zero-based index equals the number
     // of Comment children before the call: with two already present it is index 2.
     Element child=element.addElement("Comment");
     nodeObject=new CommentImpl();
     nodeObject.setDomNode(child);
     return (Comment)nodeObject;
    }

    /**
     * Add And Return the child Comment node
     * @return Comment
     */
     public Comment addCommentOfNameComponentType()
     {
        IDom4jNodeObject nodeObject=null;
        Element element=(Element)domNode;
        Element child=element.addElement("Comment");
        // Writes xsi:type as NameComponentType; addCommentOfLocalStringMetaType below differs only
        // in that value.
        child.addAttribute("xsi:type","NameComponentType");
        nodeObject=new CommentImpl();
        nodeObject.setDomNode(child);
        return (Comment)nodeObject;
     }

    /**
     * Add And Return the child Comment node
     * @return Comment
     */
     public Comment addCommentOfLocalStringMetaType()
     {
        IDom4jNodeObject nodeObject=null;
        Element element=(Element)domNode;
        Element child=element.addElement("Comment");
        child.addAttribute("xsi:type","LocalStringMetaType");
        nodeObject=new CommentImpl();
        nodeObject.setDomNode(child);
        return (Comment)nodeObject;
     }

    /**
     * Add text node to the child Comment node
     * @return Comment
     */
    public Comment addCommentWithText(String text)
    {
     IDom4jNodeObject nodeObject=null;
     Element element=(Element)domNode;
     Element child=element.addElement("Comment");
     // A null text adds no text; a non-null text is appended after any content
     // the new element has, which is none.
     if(text!=null) child.addText(String.valueOf(text));
     nodeObject=new CommentImpl();
     nodeObject.setDomNode(child);
     return (Comment)nodeObject;
    }

    /**
     * Remove child Comment node
     * @return void
     */
    public void removeComment(int index)
    {
      // Same zero-based index as getComment; an index with no matching child leaves the document
      // unchanged.
      String xpath="*[name()='Comment'][${index}+1]";
      xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
      Node node=domNode.selectSingleNode(xpath);
      if(node!=null)
      {
         // Detaching removes the node from its parent, so later Comment indexes shift down by one:
         // after removing index 0, the old index 1 becomes index 0.
         node.detach();
      }
    }

    /**
     * Remove All the same name's child Comment node
     * @return void
     */
    public void removeAllComment()
    {
      String xpath="*[name()='Comment']";
      // Every matched Comment child is detached; other children of the record stay in place.
      List nodeList=domNode.selectNodes(xpath);
      for(int i=0;i<nodeList.size();i++)
      {
          Node node=(Node)nodeList.get(i);
          node.detach();
      }
    }

}
