/*
 * Declares an element wrapper's operations: XPath-relative reads and writes, serialization, text
 * access, CDATA detection and whole-content replacement from CDATA or parsed XML. Unlike Total it
 * has no attribute accessors or type check.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

//#breakpoint:initInterface#
//#breakpoint:getNodeByXPath#
public interface TransferTime{
//#breakpoint:getNodesByXPath#

	public Object getNodeByXPath(String nodeXPath);
	
	public List getNodesByXPath(String nodeXPath);
//#breakpoint:getValueByXPath#
	public String getValueByXPath(String nodeXPath);
//#breakpoint:getValuesByXPath#
	public List getValuesByXPath(String nodeXPath);

//#breakpoint:getXPath#
	public String getXPath();
//#breakpoint:setValueByXPath#
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException;

//#breakpoint:asXML#
	public String asXML();
//#breakpoint:getContent#
	public String getText();
	public void setText(String text);
//#breakpoint:hasCDATA#
	public boolean hasCDATA() throws CNMLException;
//#breakpoint:getXML#
	public String getXML();
//#breakpoint:getXMLString#
	public String getXMLText();
//#breakpoint:setContent#
	public void setContentCDATA(String content);
	/**
	 * Declared to throw CNMLException, which TotalImpl uses for input that does not parse.
	 */
	public void setContentHTML(String domXML)  throws CNMLException;
//#breakpoint:addNode#

//#breakpoint:removeNode#

//#breakpoint:endInterface#
}
