/*
 * Wraps one dom4j node as the container of revision records, holding it in domNode and working on
 * it through XPath. The generic path methods work like those of the single record class: they turn
 * a caller's path into a local path with XPathBuilder, then return text, set text, or build a
 * cnml.node.<elementName>Impl wrapper by reflection. The id and eid accessors read and write
 * attributes of the node itself. The RevisionRecord methods find, append and detach RevisionRecord
 * children by zero-based index and wrap each in RevisionRecordImpl. setDomNode must run first.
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
 * Class: RevisionRecordsImpl. 
 * <p>
 * Description: <br>
 * 修订记录
 * <br>
 */
public class RevisionRecordsImpl implements RevisionRecords,IDom4jNodeObject
{
	
	/**
	 * Every method dereferences this node, so it must be set through setDomNode first; the
	 * attribute setters and record creation also cast it to Element.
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
	 * 根据xpath得到下层node,如果不能找到node,则返回null。
	 * @param nodeXPath 节点的xpath
	 * @return XXXImpl 子类的名字Impl
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildStepLocalPath(xpath);
		Node aNode=null;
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
			// A child named RevisionRecord resolves to cnml.node.RevisionRecordImpl; any failure
			// to find, build or cast the class returns null.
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
		// If one match has no name or no wrapper class, the whole result is null, not a partial
		// list.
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
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		// Only the first match is read, and null is returned when none exists.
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
		// Texts keep document order; an empty selection yields an empty list.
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
		return domNode.getUniquePath();
	}
	

	
	/**
	 * 设置本节点的下层的直属子节点的值,该节点为叶节点
	 * @param nodeXPath 节点的xpath
	 * @param text 节点的值
	 */
	public void setValueByXPath(String nodeXPath, java.lang.String text)throws CNMLException
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		// A missing target throws NodeNotFoundException rather than returning null.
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
		// These four names get all their content replaced by a single CDATA section; any other
		// element gets setText.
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
			aNode.setText(text);  
		}
	}
	
	
	/**
	 * 输出为字符串
	 * @return String
	 */
	public String asXML()
	{
		// Serializes this container together with every record inside it.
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
    
   //获得属性      
    public String getIdAttr()
    {
        // Reads the id attribute of this node itself through the local path; an absent attribute
        // gives null.
        String xpath="@id";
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
    
    public void setIdAttr(String idAttr)
    {
        Element elem=(Element)domNode;
        // dom4j's addAttribute replaces an existing value, and a null value removes the attribute.
        elem.addAttribute("id",idAttr==null?null:String.valueOf(idAttr));
      
    }
    
    public String getEidAttr()
    {
        String xpath="@eid";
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
    
    public void setEidAttr(String eidAttr)
    {
        Element elem=(Element)domNode;
        // As with id, null removes eid and a new value replaces the old one.
        elem.addAttribute("eid",eidAttr==null?null:String.valueOf(eidAttr));
    }
    


    public RevisionRecord getRevisionRecord(int index)
    {
     // Zero-based: index 0 becomes [0+1], the first RevisionRecord child; an index past the end or
     // below 0 returns null.
     String xpath="*[name()='RevisionRecord'][${index}+1]";
       xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
       Node aNode=null;
       aNode=domNode.selectSingleNode(xpath);
       if(aNode==null)
       {
	    return null;
       }
       IDom4jNodeObject nodeObject=null;
       nodeObject=new RevisionRecordImpl();
       nodeObject.setDomNode(aNode);
       return (RevisionRecord)nodeObject;
    }


    /**
     * Return all the same name's child RevisionRecord node
     * @return List
     */
    public List getRevisionRecordList()
    {
       String xpath="*[name()='RevisionRecord']";
       List nodeList=domNode.selectNodes(xpath);
       List resultList=new ArrayList();
       // Wrappers are listed in document order, so position i in the list matches index i in
       // getRevisionRecord and removeRevisionRecord.
       for(int i=0;i<nodeList.size();i++)
       {
	      Node oneNode=(Node)nodeList.get(i);
	      IDom4jNodeObject nodeObject=new RevisionRecordImpl();
	      nodeObject.setDomNode(oneNode);
	      resultList.add(nodeObject);
       }
       return resultList;
    }

    /**
     * Create And Return the child RevisionRecord node
     * @return RevisionRecord
     */
    public RevisionRecord addRevisionRecord()
    {
     IDom4jNodeObject nodeObject=null;
     Element element=(Element)domNode;
     // The new record goes after all existing children, so with three records already present it
     // is reached as index 3.
     Element child=element.addElement("RevisionRecord");
     nodeObject=new RevisionRecordImpl();
     nodeObject.setDomNode(child);
     return (RevisionRecord)nodeObject;
    }

    /**
     * Remove child RevisionRecord node
     * @return void
     */
    public void removeRevisionRecord(int index)
    {
      String xpath="*[name()='RevisionRecord'][${index}+1]";
      xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
      // An index with no matching record leaves the document unchanged.
      Node node=domNode.selectSingleNode(xpath);
      if(node!=null)
      {
         // Records after the removed one shift down by one index.
         node.detach();
      }
    }

    /**
     * Remove All the same name's child RevisionRecord node
     * @return void
     */
    public void removeAllRevisionRecord()
    {
      String xpath="*[name()='RevisionRecord']";
      // Every RevisionRecord child is detached; other children and the node's attributes stay.
      List nodeList=domNode.selectNodes(xpath);
      for(int i=0;i<nodeList.size();i++)
      {
          Node node=(Node)nodeList.get(i);
          node.detach();
      }
    }
}
