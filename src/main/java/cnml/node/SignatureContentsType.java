package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * <p>SignatureContentsType node</p>
 */
public interface SignatureContentsType extends IDom4jNodeObject, ContentsType {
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

}
