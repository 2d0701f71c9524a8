package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Access to a media-type element: its attributes, its Name and Description children, and generic
 * lookups by relative XPath. Indexes start at 0 and follow document order.
 */
public interface Medium
{

    /**
     * get node by xpath
     * @param  nodeXPath xpath relative to <code>this</code> node
     * @return            new object wrapping the first matching node, null if no node matches
     */
    public Object getNodeByXPath(String nodeXPath);

    /**
     * get nodes by xpath
     * @param  nodeXPath xpath relative to <code>this</code> node
     * @return            new objects wrapping the matching nodes (order by doc)
     */
    public List getNodesByXPath(String nodeXPath);

    /**
     * get node's value by xpath
     * @param  nodeXPath xpath relative to <code>this</code> node
     * @return            text of the first matching node, null if no node matches
     */
    public String getValueByXPath(String nodeXPath);
    
    /**
     * get nodes' values by xpath
     * @param  nodeXPath xpath relative to <code>this</code> node
     * @return            texts of the matching nodes (order by doc)
     */
    public List getValuesByXPath(String nodeXPath);
    
    /**
     * get full xpath of <code>this</code> node
     * @return <code>this</code> xpath
     */
    public String getXPath();
    /**
     * set child node's value by xpath
     * @param nodeXPath xpath relative to <code>this</code> node
     * @param text      new text value
     * @throws CNMLException if no node matches
     */
    public void setValueByXPath(String nodeXPath,String text)throws CNMLException;
    

    /**
     * get <code>this</code> xml,include <b>this</b> node and child nodes
     * @return return node xml string
     */
    public String asXML();    

    /**
     * get scheme attr
     * @return scheme attr
     */
    public String getSchemeAttr();    
    
    /**
     * set scheme attr 
     * @param scheme
     */
    public void setSchemeAttr(String scheme);   
    
    /**
     * get topicRef attr
     * @return topicRef attr
     */
    public String getTopicRefAttr();    
    
    /**
     * set topicRef attr 
     * @param topicRef
     */
    public void setTopicRefAttr(String topicRef);   
    
    /**
     * get id attr
     * @return id attr
     */
    public String getIdAttr();    
    
    /**
     * set id attr 
     * @param id
     */
    public void setIdAttr(String id);   
    
    /**
     * get eid attr
     * @return eid attr
     */
    public String getEidAttr();    
    
    /**
     * set eid attr 
     * @param eid
     */
    public void setEidAttr(String eid);   
    
    /**
     * get Name Node
     * @param  index is index number, order by doc
     * @return node's object, null will return if node not found
     */
    public Name getName(int index);
    /**
     * get Name Node's text value
     * @param  index is index number, order by doc
     * @return node's value, null will return if node not found
     */
    public String getNameText(int index);
    
    /**
     * get Name node's values
     * @return nodes's values, empty list if no node found
     */
    public List getNameTextList();
    /**
     * get Name node's object list
     * @return nodes's objects, empty list if no node found
     */
    public List getNameList();
    /**
     * add Name node to doc tail
     * @return node's object
     */
    public Name addName();
    /**
     * same addName() except this 'Name' of value of attr--[xsi:type]is 'NameComponentType'. 
     * @return node's object
     */
    public Name addNameOfNameComponentType();
    /**
     * same addName() except this 'Name' of value of attr--[xsi:type]is 'LocalStringMetaType'. 
     * @return node's object
     */
    public Name addNameOfLocalStringMetaType();
    /**
     * add Name node with the given text value to doc tail
     * @param text
     * @return node's object
     */
    public Name addNameWithText(String text);
    
    /**
     * remove Name node at the given index
     * @param  index is index number, order by doc
     */
    public void removeName(int index);
    /**
     * remove Name nodes
     */
    public void removeAllName();
    /**
     * get Description Node
     * @param  index is index number, order by doc
     * @return node's object, null will return if node not found
     */
    public Description getDescription(int index);
    /**
     * get Description Node's text value
     * @param  index is index number, order by doc
     * @return node's value, null will return if node not found
     */
    public String getDescriptionText(int index);
    
    /**
     * get Description node's values
     * @return nodes's values, empty list if no node found
     */
    public List getDescriptionTextList();
    /**
     * get Description node's object list
     * @return nodes's objects, empty list if no node found
     */
    public List getDescriptionList();
    /**
     * add Description node to doc tail
     * @return node's object
     */
    public Description addDescription();
    /**
     * same addDescription() except this 'Description' of value of attr--[xsi:type]is 'NameComponentType'. 
     * @return node's object
     */
    public Description addDescriptionOfNameComponentType();
    /**
     * same addDescription() except this 'Description' of value of attr--[xsi:type]is 'LocalStringMetaType'. 
     * @return node's object
     */
    public Description addDescriptionOfLocalStringMetaType();
    /**
     * add Description node with the given text value to doc tail
     * @param text
     * @return node's object
     */
    public Description addDescriptionWithText(String text);
    
    /**
     * remove Description node at the given index
     * @param  index is index number, order by doc
     */
    public void removeDescription(int index);
    /**
     * remove Description nodes
     */
    public void removeAllDescription();
    
    /**
     * These are the values returned by getType. Callers compare against them, so they must stay in
     * line with the numbers the implementation returns.
     */
    public static final int TOPICUSEMETATYPE = 0;
    public static final int TOPICUSETYPE = 1;
    public static final int BASETOPICTYPE = 2;
    /**
     * if failure:-1 <br>
     * if success:is TOPICUSEMETATYPE,TOPICUSETYPE,BASETOPICTYPE
     * @return type of <code>this</code> node
     */
    public int getType();

    
    

}
