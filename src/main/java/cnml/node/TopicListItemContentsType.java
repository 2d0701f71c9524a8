/*
 * Declares a contents element whose typed child is a TopicList: XPath lookups, XML output, and
 * getting or adding that child.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface TopicListItemContentsType extends IDom4jNodeObject,ContentsType
{
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public String asXML();
	public TopicList getTopicList();
	public TopicList addTopicListOfTopicListType();
	public TopicList addTopicList();
}
