/*
 * Wraps a dom4j node as a graph content item. It reads and writes the id, eid, href and
 * isEssential attributes and the MetaInfo and DataContent children directly on that node. Every
 * method works through the domNode field, so setDomNode must be called first, and the attribute
 * setters and add methods also need that node to be an Element. The generic XPath lookups wrap
 * matched nodes in a class chosen from the node's name. The child getters and adders wrap MetaInfo
 * or DataContent elements in their own Impl classes, which share the same underlying node.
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

public class GraphCITypeImpl extends cnml.node.ContentItemTypeImpl implements GraphCIType, IDom4jNodeObject {

    /**
     * The wrapped node, null until setDomNode is called; every other method dereferences it, so
     * calling them earlier throws NullPointerException.
     */
    private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * 获得id属性
     */
    public String getIdAttr() {
         String xpath = "@id";
        
         Node node = null;
         // "@id" selects the attribute node of the wrapped element, so an absent attribute gives
         // null rather than an empty string, and callers can tell the two apart.
         node = domNode.selectSingleNode(xpath);      	
         if(node == null) return null;			
         String text = node.getText();
         return text ;
     }

    /**
     * 设置id属性
     */
    public void setIdAttr(String id) {
        // The cast throws ClassCastException unless the wrapped node is an Element; a null id goes
        // straight to dom4j's addAttribute, which removes the attribute instead of setting it.
        Element element = (Element)this.domNode;
        element.addAttribute("id", id == null ? null : String.valueOf(id));
    }
    /**
     * 获得eid属性
     */
    public String getEidAttr() {
         String xpath = "@eid";
        
         Node node = null;
         node = domNode.selectSingleNode(xpath);      	
         if(node == null) return null;			
         String text = node.getText();
         return text ;
     }

    /**
     * 设置eid属性
     */
    public void setEidAttr(String eid) {
        Element element = (Element)this.domNode;
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
    }
    /**
     * 获得href属性
     */
    public String getHrefAttr() {
         String xpath = "@href";
        
         Node node = null;
         node = domNode.selectSingleNode(xpath);      	
         if(node == null) return null;			
         String text = node.getText();
         return text ;
     }

    /**
     * 设置href属性
     */
    public void setHrefAttr(String href) {
        Element element = (Element)this.domNode;
        element.addAttribute("href", href == null ? null : String.valueOf(href));
    }
    /**
     * 获得isEssential属性
     */
    public String getIsEssentialAttr() {
         String xpath = "@isEssential";
        
         Node node = null;
         node = domNode.selectSingleNode(xpath);      	
         if(node == null) return null;			
         String text = node.getText();
         return text ;
     }

    /**
     * 设置isEssential属性
     */
    public void setIsEssentialAttr(String isEssential) {
        Element element = (Element)this.domNode;
        element.addAttribute("isEssential", isEssential == null ? null : String.valueOf(isEssential));
    }

    /**
     * 获得XPath的对象（如果存在）
     */
    public Object getNodeByXPath(String nodeXPath) {
        // The template holds only the placeholder, so the path is the argument itself, and a null
        // argument becomes the literal text "null"; XPathBuilder.buildStepLocalPath then rewrites
        // it before selection.
        String xpath = "${nodeXPath}";;
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node node = domNode.selectSingleNode(path);
        if(node == null) return null;
        //建立包装对象
        String name = null;
        name = node.getName();
        if(name == null) return null;
        IDom4jNodeObject object = null;
        try{
            // The wrapper class comes from the matched node's name, so an element named MetaInfo
            // is wrapped by cnml.node.MetaInfoImpl; a failure to load, instantiate or cast that
            // class is swallowed and ends in the same null as no match.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
            object = (IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(node);
            return object;
        }
        catch(Exception e)
        {
        }
        return null;
    }

    /**
     * 获得XPath匹配的结果集（如果存在）
     */
    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";;
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodes = domNode.selectNodes(path);
        if(nodes == null) return null;
        List resultList = new ArrayList();
        // Matches are wrapped one by one in document order; a null name or any wrapping failure on
        // one node discards the whole list and returns null, so callers get either all wrappers or
        // none.
        for(int i=0;i<nodes.size();i++)
        {
            Node oneNode = (Node)nodes.get(i);
            //建立包装对象
            IDom4jNodeObject object = null;
            try{
                String name = null;
                name = oneNode.getName();
                if(name == null) return null;
                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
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

    /**
     * 获得XPath的文本值（如果存在）
     */
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";;
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Unlike the object lookups this uses buildLocalPath, and only the first match's text is
        // returned.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);      	
        if(node == null) return null;			
        String text = node.getText();
        return text ;
    }

    /**
     * 得到当前对象的XML文本
     */
    public String asXML() {
        // "." selects the wrapped node itself, so the result is its full serialization including
        // its own start and end tags.
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);      	
        if(node == null) return null;			
        return node .asXML();
    }

	public MetaInfo getMetaInfo()
	{
        // name() compares the qualified name, so only an unprefixed child element called MetaInfo
        // matches, and only the first such child is returned.
        String xpath = "*[name()='MetaInfo']";
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if(node == null) return null;
        //建立包装对象
        IDom4jNodeObject nodeObject = new MetaInfoImpl();
        nodeObject.setDomNode(node);
		MetaInfo target = (MetaInfo) nodeObject;
		return target;
	}

	public void removeMetaInfo() throws CNMLException
	{
        String xpath = "*[name()='MetaInfo']";
        // Only the first MetaInfo child is detached and any others stay; when there is none, the
        // call does nothing.
        Node node = domNode.selectSingleNode(xpath);
        if(node != null)
            node.detach();
	}

	public cnml.node.MetaInfo addMetaInfo()
	{
        Element element = (Element) domNode;
        // A new child is always appended, even if one already exists; after a second call
        // getMetaInfo still returns the first.
        Element child = element.addElement("MetaInfo");
        //创建包装对象
        IDom4jNodeObject nodeObject = new MetaInfoImpl();
        nodeObject.setDomNode(child);
		MetaInfo target = (MetaInfo) nodeObject;
		return target;
	}

	public DataContent getDataContent()
	{
        // Same lookup as getMetaInfo, applied to the first unprefixed DataContent child.
        String xpath = "*[name()='DataContent']";
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if(node == null) return null;
        //建立包装对象
        IDom4jNodeObject nodeObject = new DataContentImpl();
        nodeObject.setDomNode(node);
		DataContent target = (DataContent) nodeObject;
		return target;
	}

	public void removeDataContent() throws CNMLException
	{
        String xpath = "*[name()='DataContent']";
        Node node = domNode.selectSingleNode(xpath);
        if(node != null)
            node.detach();
	}

	public cnml.node.DataContent addDataContent()
	{
        Element element = (Element) domNode;
        // Appends like addMetaInfo, so repeated calls create duplicate DataContent children, and
        // removeDataContent detaches one of them per call.
        Element child = element.addElement("DataContent");
        //创建包装对象
        IDom4jNodeObject nodeObject = new DataContentImpl();
        nodeObject.setDomNode(child);
		DataContent target = (DataContent) nodeObject;
		return target;
	}
}
