package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * <p>SignatureItemType node</p>
 */
public interface SignatureItemType extends IDom4jNodeObject,ManagementItemType {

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
	 * get MetaInfo
	 * @return MetaInfo  
	 */
	public MetaInfo getMetaInfo();      
	
	/**
	 * add MetaInfo to current Node
	 * @return MetaInfo
	 */
	public MetaInfo addMetaInfo();
	
	/**
	 * get Operations
	 * @return Operations
	 */
	public Operations getOperations();    
	
	/**	 
	 * Remove Operations from current node
	 * @throws CNMLException
	 */
	public void removeOperations() throws CNMLException;
	
	/**
	 * add Operations to current Node
	 * @return Operations
	 */
	public Operations addOperations();	
	
	/**
	 * get Contents
	 * @return Contents
	 */
	public Contents getContents();  
	
	/**
	 * add Contents to current node of ContentsType 
	 * @return Contents
	 */
	public Contents addContentsOfContentsType();

	/**
	 * add Contents to current node
	 * @return Contents
	 */
	public Contents addContents();
	
	/**
	 * add Contents to current node of EntityItemContentsType
	 * @return Contents
	 */
	public Contents addContentsOfEntityItemContentsType();
	
	/**
	 * add Contents to current node of TopicListItemContentsType
	 * @return Contents
	 */
	public Contents addContentsOfTopicListItemContentsType();
	
	/**
	 * add Contents to current node of SignatureContentsType
	 * @return Contents
	 */
	public Contents addContentsOfSignatureContentsType();
	
	/**
	 * add Contents to current node of ReferenceItemContentsType
	 * @return Contents
	 */
	public Contents addContentsOfReferenceItemContentsType();
	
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

}
