/*
 * Declares the operations on a subtitle text element: XPath reads and writes relative to it,
 * serialization, plain, CDATA or parsed-markup content replacement, the xml:lang attribute and
 * type validation, implemented by SubtitleTextImpl over a dom4j node.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

// 字幕文本
public interface SubtitleText{

	Object getNodeByXPath( String nodeXPath );

	List getNodesByXPath( String nodeXPath );


	String getValueByXPath( String nodeXPath );

	List getValuesByXPath( String nodeXPath );


	String getXPath();

	void setValueByXPath( String nodeXPath, String text )throws CNMLException;

    String asXML();

	String getText();


	void setText(String text);

	boolean hasCDATA() throws CNMLException;

	String getXML();

	String getXMLText();

	void setContentCDATA(String content);

	void setContentHTML(String domXML) throws CNMLException;


    String getLangAttr();


	void setLangAttr( String lang );



	boolean validateType();


}
