package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * <p>SimpleMetaType node</p>
 */
public interface SimpleMetaType extends IDom4jNodeObject {

	/**
	 * get value of id attribute
	 * @return value of id attribute
	 */
	public String getIdAttr();
	
	/**
	 * set value of id attribute
	 * @param id value of id attribute
	 */
	public void setIdAttr(String id);
	
	/**
	 * get value of eid attribute
	 * @return value of eid attribute
	 */
	public String getEidAttr();
	
	/**
	 * set value of eid attribute
	 * @param eid value of eid attribute
	 */
	public void setEidAttr(String eid);
	
	/**
	 * get value of typename attribute
	 * @return value of typename attribute
	 */
	public String getTypeNameAttr(); 
	
	/**
	 * set value of typename attribute
	 * @param typename value of typename attribute
	 */
	public void setTypeNameAttr(String typename);
	
	/**
	 * get Node By XPath(relative path to current Node)
	 * @param nodeXPath relative path to current node
	 * @return node with specific XPath.
	 */
	public Object getNodeByXPath(String nodeXPath);

	/**
	 * get Nodes By XPath(relative path to current Node)
	 * @param nodeXPath relative path to current node
	 * @return the list of nodes with specific XPath.
	 */
	public List getNodesByXPath(String nodeXPath);

	/**
	 * get value of a string type node specified by XPath
	 * @param nodeXPath relative path to current node
	 * @return value of a string type node specified by XPath
	 */
	public String getValueByXPath(String nodeXPath);		
	
	/**
	 * dom4j element를 그것이 대표하는 xml string으로 변환하여 준다.
	 * 결과는 다음과 같은 string이다.
	 * <pre>
	 * &lt;Abstract&gt;Topic of manual is for testing on manualmerge api.&lt;/Abstract&gt;
	 * or 
	 * &lt;abstract&gt;Topic of manual is for testing on manualmerge api.&lt;/abstract&gt;
	 * or
	 * &lt;datacontent&gt;&lt;![CDATA[<<TopicLink CrossReference>>]]&gt;&lt;/datacontent&gt;
	 * </pre> 
	 * @return xml string
	 */
    public String asXML(); 
    
    /**
     * Returns the text content of the wrapped node.
     */
    public String getText();
    
    /**
     * Replaces the text content of the wrapped node.
     */
    public void setText(String text);
    
    /**
     * Reports whether the node's value passes its type check.
     */
    public boolean validateType();
}
