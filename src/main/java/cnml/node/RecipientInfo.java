/*
 * Declares the operations on a recipient-info element: the shared XPath read, write and
 * serialisation helpers, access to its Recipient child and creation of it in three typed variants,
 * and get, create, text and remove operations for its DailySequence child.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface RecipientInfo{

	//dom4j节点基本方法
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
	public void setValueByXPath(String nodeXPath, String value) throws CNMLException;
	public String asXML();
	//下级节点
	public Recipient getRecipient();
	public Recipient createRecipient();
	public Recipient addRecipientOfPersonGroupType();
	public Recipient addRecipientOfPersonType();
	public Recipient addRecipientOfOrganizationType();
	//简单子节点
	public DailySequence getDailySequence();
	public String getDailySequenceText();
	public DailySequence createDailySequence();
	public DailySequence createDailySequenceWithText(String text);
	public void setDailySequenceText(String text);
	public void removeDailySequence();

}
