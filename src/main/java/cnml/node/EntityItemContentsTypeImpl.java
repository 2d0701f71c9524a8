/*
 * Wraps a dom4j element that holds ContentItem children and gives typed access to them. Every
 * method starts from the stored domNode, so setDomNode must be called first, or the calls fail
 * with a NullPointerException. The generic XPath lookups wrap each hit in the cnml.node class
 * named after the node plus "Impl", found by reflection. The ContentItem methods instead build
 * ContentItemImpl wrappers directly. Adders append child elements to the live tree and return a
 * wrapper over the new element, so edits made through that wrapper change the same document.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * Java content class for EntityItem_contents_type complex type.
 */
public class EntityItemContentsTypeImpl
    extends ContentsTypeImpl
    implements EntityItemContentsType ,IDom4jNodeObject
{

	/**
	 * The element that every method below reads or edits. It stays null until setDomNode is
	 * called.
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





	/**
	 * 相对路径定位
	 * @param nodeXPath String 节点路径表达式
	 * @return Object 节点对象（NodeObject），节点不存在或无法创建时返回null
	 */
    public Object 
        getNodeByXPath(String nodeXPath){
        String xpath = "${nodeXPath}";
        // Filling the template gives the same text as String.valueOf(nodeXPath), so a null
        // argument becomes the text "null" instead of failing here.
        xpath = StringUtil.replace(xpath , "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node node = null;

        // Only the first match in document order is wrapped. Any further matches are ignored.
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
            // Class lookup, the cast and no-argument construction all fall into the catch below.
            // So a node named Foo when cnml.node.FooImpl cannot be loaded or created yields null
            // instead of an exception.
            object = (IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(node);
            return object;
        } catch (Exception e){
            	return null;
        }


    }



	/**
	 * 相对路径定位
	 * @param nodeXPath String 节点路径表达式
	 * @return List[Object] 多个节点对象（NodeObject）。
     *  			若无节点对象，则List大小为0；若某个节点无法创建，则返回null。 
	 */
    public List 
        getNodesByXPath(String nodeXPath){
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath , "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodes = null;

        nodes = domNode.selectNodes(path);
        
        if (nodes == null){
            return null;
        }

        // Results keep the order of the selected nodes. With no matches the list is empty, not
        // null.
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
            		// One unnamed node, such as a text node, discards every wrapper built so far
            		// and makes the whole call return null. The catch below does the same for a
            		// node whose Impl class cannot be created.
            		return null;
            	}
            } catch (Exception e){
            	return null;
            }
        }
        return result;

    }



	/**
	 * 相对路径定位
	 * @param nodeXPath String 节点路径表达式
	 * @return String 文本属性，若有多个属性，则只取第一个属性的值。
	 */
    public String 
        getValueByXPath(String nodeXPath){
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath , "${nodeXPath}", String.valueOf(nodeXPath));
        // This path is built with buildLocalPath, not the step variant used by the node lookups.
        // getText returns the text of the first match.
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

	/**
	 * 如果该节点存在，将该节点对应的xml子树打印出来。
	 * @return String 此nodeObject的xML格式字符块，若此node不在xml文件中，则返回null
	 */
	
    public String 
        asXML(){
        String xpath = ".";
        // The path is built from the self step ".", so it targets the wrapped node, whose
        // serialised subtree is returned.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = domNode.selectSingleNode(path);
        
        if (node == null){
            return null;
        }else{
        	return node.asXML();
        }

    }
    
    
    public List 
        getContentItemList(){
        // name() compares the qualified name, so only children written exactly as ContentItem
        // match. Each one is wrapped directly in ContentItemImpl, and an element with no such
        // child yields an empty list.
        String xpath = "*[name()=\'ContentItem\']";
        List nodes = null;

        nodes = domNode.selectNodes(xpath);
        
        List result = new ArrayList();
        for (int i = 0; i < nodes.size(); i++){
            Node oneNode = (Node)nodes.get(i);
            IDom4jNodeObject object = new ContentItemImpl();
            object.setDomNode(oneNode);
            result.add(object);            
        }
        return result;
    }


    
    public ContentItem 
        getContentItem(int index){
        // The zero-based index is added to 1 inside the predicate because XPath positions start at
        // 1. Index 0 gives [0+1], the first ContentItem child. A negative index, or one at or past
        // the count, matches nothing and returns null.
        String xpath = "*[name()=\'ContentItem\'][${index}+1]";
        xpath = StringUtil.replace(xpath , "${index}", String.valueOf(index));
        Node node = null;

        node = domNode.selectSingleNode(xpath);
        
        if (node == null){
            return null;
        }

       	IDom4jNodeObject object = new ContentItemImpl();
        object.setDomNode(node);
        return ((ContentItem)object);

    }

    



    
    public void 
        removeContentItem(int index){
        // Uses the same zero-based positional path as getContentItem. Detaching an item shifts
        // each later ContentItem down one index, and an out-of-range index leaves the tree
        // unchanged.
        String xpath = "*[name()=\'ContentItem\'][${index}+1]";
        xpath = StringUtil.replace(xpath , "${index}", String.valueOf(index));
        Node node = null;

        node = domNode.selectSingleNode(xpath);
        
        if (node != null){
            node.detach();
        }

    }

    


    
    public ContentItem 
        addContentItem(){
        
        
        
        Element parent = ((Element)domNode);
        // addElement appends at the end, so the new item takes an index equal to the previous
        // ContentItem count. It is never merged with an existing item.
        Element child = parent.addElement("ContentItem");
        
        
        IDom4jNodeObject object = new ContentItemImpl();
        object.setDomNode(child);
        return ((ContentItem)object);
    }
    
    public ContentItem 
        addContentItemOfTextCIType(){
        
        
        
        Element parent = ((Element)domNode);
        Element child = parent.addElement("ContentItem");
    	// The xsi:type attribute is the only difference from addContentItem. The returned wrapper
    	// is the same ContentItemImpl for every variant.
    	child.addAttribute("xsi:type", "TextCIType");
        
        IDom4jNodeObject object = new ContentItemImpl();
        object.setDomNode(child);
        return ((ContentItem)object);
    }
    
    public ContentItem 
        addContentItemOfImageCIType(){
        
        
        
        Element parent = ((Element)domNode);
        Element child = parent.addElement("ContentItem");
    	child.addAttribute("xsi:type", "ImageCIType");
        
        IDom4jNodeObject object = new ContentItemImpl();
        object.setDomNode(child);
        return ((ContentItem)object);
    }
    
    public ContentItem 
        addContentItemOfGraphCIType(){
        
        
        
        Element parent = ((Element)domNode);
        Element child = parent.addElement("ContentItem");
    	child.addAttribute("xsi:type", "GraphCIType");
        
        IDom4jNodeObject object = new ContentItemImpl();
        object.setDomNode(child);
        return ((ContentItem)object);
    }
    
    public ContentItem 
        addContentItemOfAudioCIType(){
        
        
        
        Element parent = ((Element)domNode);
        Element child = parent.addElement("ContentItem");
    	child.addAttribute("xsi:type", "AudioCIType");
        
        IDom4jNodeObject object = new ContentItemImpl();
        object.setDomNode(child);
        return ((ContentItem)object);
    }
    
    public ContentItem 
        addContentItemOfVideoCIType(){
        
        
        
        Element parent = ((Element)domNode);
        Element child = parent.addElement("ContentItem");
    	child.addAttribute("xsi:type", "VideoCIType");
        
        IDom4jNodeObject object = new ContentItemImpl();
        object.setDomNode(child);
        return ((ContentItem)object);
    }
    
    public ContentItem 
        addContentItemOfMultimediaCIType(){
        
        
        
        Element parent = ((Element)domNode);
        Element child = parent.addElement("ContentItem");
    	child.addAttribute("xsi:type", "MultimediaCIType");
        
        IDom4jNodeObject object = new ContentItemImpl();
        object.setDomNode(child);
        return ((ContentItem)object);
    }
    
    public ContentItem 
        addContentItemOfAppCIType(){
        
        
        
        Element parent = ((Element)domNode);
        Element child = parent.addElement("ContentItem");
    	child.addAttribute("xsi:type", "AppCIType");
        
        IDom4jNodeObject object = new ContentItemImpl();
        object.setDomNode(child);
        return ((ContentItem)object);
    }
    
    /**
     * Like every typed adder here, repeated calls append further ContentItem elements and never
     * reuse one.
     */
    public ContentItem 
        addContentItemOfPaperCIType(){
        
        
        
        Element parent = ((Element)domNode);
        Element child = parent.addElement("ContentItem");
    	child.addAttribute("xsi:type", "PaperCIType");
        
        IDom4jNodeObject object = new ContentItemImpl();
        object.setDomNode(child);
        return ((ContentItem)object);
    }
    
}
