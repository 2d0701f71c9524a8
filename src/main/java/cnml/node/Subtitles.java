/*
 * Declares operations on a container of Subtitle entries: shared XPath reads and writes,
 * serialization, index-based access, appending, removing one entry or removing all.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Subtitles{

	Object getNodeByXPath( String nodeXPath );

	List getNodesByXPath( String nodeXPath );


	String getValueByXPath( String nodeXPath );

	List getValuesByXPath( String nodeXPath );


	String getXPath();

	void setValueByXPath( String nodeXPath, String text )throws CNMLException;

    String asXML();

	Subtitle getSubtitle(int index);

	List getSubtitleList();

	Subtitle addSubtitle();

	void removeSubtitle(int index);

	void removeAllSubtitle();

}
