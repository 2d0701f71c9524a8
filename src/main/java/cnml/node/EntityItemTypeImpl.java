/*
 * Wraps a dom4j element for an entity item and gives typed access to its MetaInfo, Operations,
 * Contents and Relations children and its id and eid attributes. Every method works on the domNode
 * held in this class, which setDomNode must set first. Getters return a new wrapper over the first
 * matching child, or null. Adders always append a new child element, and removers detach only the
 * first match. So after repeated adds, gets and removes act on the earliest child. The generic
 * XPath helpers use the reflective scheme in which a node named X is wrapped as cnml.node.XImpl.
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

/**
 * Java content class for EntityItem_type complex type.
 */
public class EntityItemTypeImpl
    extends DescriptionItemTypeImpl
    implements EntityItemType ,IDom4jNodeObject
{

	/**
	 * The element that every method below reads or edits. It stays null until setDomNode is
	 * called, and the add and set methods cast it to Element.
	 */
	private Node domNode;

	/**
	 * 返回此节点所对应的dom对象
	 * 
	 * @return 此节点所对应的dom对象
	 */
	public Node getDomNode() {
		return this.domNode;
	}

	/**
	 * 设置此节点所对应的dom对象
	 * 
	 * @param domNode
	 *            此节点所对应的dom对象
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}





    
    protected Object 
        getNodeByXPath(String nodeXPath){
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath , "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node node = null;

        // Only the first match is turned into a wrapper.
        node = domNode.selectSingleNode(path);
        
        if (node == null){
            return null;
        }

        String nodeName = null;
        nodeName = node.getName();
        if (nodeName == null){
            return null;
        }

        IDom4jNodeObject object = null;
        try{
            // 按节点名反射创建对应的 cnml.node.*Impl 对象
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            // Any failure to find, construct or cast the class returns null instead of
            // propagating.
            object = (IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(node);
            return object;
        } catch (Exception e){
            	return null;
        }


    }



    
    protected List 
        getNodesByXPath(String nodeXPath){
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath , "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodes = null;

        nodes = domNode.selectNodes(path);
        
        if (nodes == null){
            return null;
        }

        List result = new ArrayList();
        for (int i = 0; i < nodes.size(); i++){
            Node oneNode = (Node)nodes.get(i);
            IDom4jNodeObject object = null;
            try{
                String name = null;
                name = oneNode.getName();
                if (name != null){
                    Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
                    object = (IDom4jNodeObject)clazz.newInstance();
                    object.setDomNode(oneNode);
            		result.add(object);
            	}
            	else{
            		// One unnamed node makes the whole result null, dropping the wrappers already
            		// collected.
            		return null;
            	}
            } catch (Exception e){
            	return null;
            }
        }
        return result;

    }



    
    protected String 
        getValueByXPath(String nodeXPath){
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath , "${nodeXPath}", String.valueOf(nodeXPath));
        // getText gives the first match's text. For an attribute path such as "@id", that is the
        // attribute value.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = domNode.selectSingleNode(path);
        
        if (node == null){
            return null;
        }else{
        	String value = node.getText();
        	return value;
        }

    }


	
    
    protected String 
        asXML(){
        String xpath = ".";
        // The self path makes the result the serialised subtree of the wrapped node.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = domNode.selectSingleNode(path);
        
        if (node == null){
            return null;
        }else{
        	return node.asXML();
        }

    }
    


    
    protected MetaInfo 
        getMetaInfo(){
        // Matches children by qualified name. If several MetaInfo children exist, only the first
        // is wrapped.
        String xpath = "*[name()=\'MetaInfo\']";
        Node node = null;

        node = domNode.selectSingleNode(xpath);
        
        if (node == null){
            return null;
        }

       	IDom4jNodeObject object = new MetaInfoImpl();
        object.setDomNode(node);
        return ((MetaInfo)object);

    }

    



    
    protected MetaInfo 
        addMetaInfo(){
        
        
        
        Element parent = ((Element)domNode);
        // Appends even when a MetaInfo child already exists, so two calls leave two children and
        // getMetaInfo still returns the first.
        Element child = parent.addElement("MetaInfo");
        
        
        IDom4jNodeObject object = new MetaInfoImpl();
        object.setDomNode(child);
        return ((MetaInfo)object);
    }
    



    
    protected Operations 
        getOperations(){
        String xpath = "*[name()=\'Operations\']";
        Node node = null;

        node = domNode.selectSingleNode(xpath);
        
        if (node == null){
            return null;
        }

       	IDom4jNodeObject object = new OperationsImpl();
        object.setDomNode(node);
        return ((Operations)object);

    }

    



    
    protected void 
        removeOperations()
        throws CNMLException  {
        String xpath = "*[name()=\'Operations\']";
        Node node = null;

        // Only the first Operations child is detached. Others added by repeated addOperations
        // calls remain, and nothing happens when there is none.
        node = domNode.selectSingleNode(xpath);
        
        if (node != null){
            node.detach();
        }

    }

    


    
    protected Operations 
        addOperations(){
        
        
        
        Element parent = ((Element)domNode);
        Element child = parent.addElement("Operations");
        
        
        IDom4jNodeObject object = new OperationsImpl();
        object.setDomNode(child);
        return ((Operations)object);
    }
    



    
    protected Contents 
        getContents(){
        String xpath = "*[name()=\'Contents\']";
        Node node = null;

        node = domNode.selectSingleNode(xpath);
        
        if (node == null){
            return null;
        }

       	IDom4jNodeObject object = new ContentsImpl();
        object.setDomNode(node);
        return ((Contents)object);

    }

    



    
    protected void 
        removeContents()
        throws CNMLException  {
        String xpath = "*[name()=\'Contents\']";
        Node node = null;

        // Same first-match-only removal as removeOperations, applied to Contents.
        node = domNode.selectSingleNode(xpath);
        
        if (node != null){
            node.detach();
        }

    }

    


    
    protected Contents 
        addContents(){
        
        
        
        Element parent = ((Element)domNode);
        Element child = parent.addElement("Contents");
        
        
        IDom4jNodeObject object = new ContentsImpl();
        object.setDomNode(child);
        return ((Contents)object);
    }
    



    
    protected Relations 
        getRelations(){
        String xpath = "*[name()=\'Relations\']";
        Node node = null;

        node = domNode.selectSingleNode(xpath);
        
        if (node == null){
            return null;
        }

       	IDom4jNodeObject object = new RelationsImpl();
        object.setDomNode(node);
        return ((Relations)object);

    }

    



    
    protected void 
        removeRelations()
        throws CNMLException  {
        String xpath = "*[name()=\'Relations\']";
        Node node = null;

        node = domNode.selectSingleNode(xpath);
        
        if (node != null){
            node.detach();
        }

    }

    


    
    protected Relations 
        addRelations(){
        
        
        
        Element parent = ((Element)domNode);
        // Like addOperations and addContents, this returns a wrapper bound to the newly appended
        // element, so edits made through it change this document.
        Element child = parent.addElement("Relations");
        
        
        IDom4jNodeObject object = new RelationsImpl();
        object.setDomNode(child);
        return ((Relations)object);
    }
    



	
    
    protected String 
        getIdAttr(){
        // Selects the attribute node itself. An absent attribute gives null, while a present but
        // empty one gives an empty string.
        String xpath = "@id";
        Node node = null;

        node = domNode.selectSingleNode(xpath);
        
        if (node == null){
            return null;
        }else{
        	String value = node.getText();
        	return value;
        }

    }


	
    
    protected void 
        setIdAttr(String id){
        Element element = ((Element)domNode);
        // In dom4j, addAttribute replaces an existing value and a null value removes the
        // attribute, so setIdAttr(null) clears id.
        element.addAttribute("id", id == null ? null : String.valueOf(id));
    }


	
    
    protected String 
        getEidAttr(){
        String xpath = "@eid";
        Node node = null;

        node = domNode.selectSingleNode(xpath);
        
        if (node == null){
            return null;
        }else{
        	String value = node.getText();
        	return value;
        }

    }


	
    
    protected void 
        setEidAttr(String eid){
        Element element = ((Element)domNode);
        // Uses the same replace-or-remove rule as setIdAttr. For example, setEidAttr("e1")
        // followed by setEidAttr(null) leaves no eid attribute.
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
    }


}
