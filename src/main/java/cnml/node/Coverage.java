/*
 * Declares access to a coverage element: generic XPath reads and writes plus serialisation, then
 * single-child accessors for EventStartYear, EventEndYear and CoveredTimePeriod. Each child has
 * methods to get the child or its text, create it with or without text, set its text and remove
 * it. The two year children also have typed add variants.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Coverage {

	Object getNodeByXPath(String nodeXPath);

	List getNodesByXPath(String nodeXPath);

	String getValueByXPath(String nodeXPath);

	List getValuesByXPath(String nodeXPath);

	String getXPath();

	/**
	 * This is the only method here declared to throw a checked exception.
	 */
	void setValueByXPath(String nodeXPath, String newValue)
			throws CNMLException;

	String asXML();

	EventStartYear getEventStartYear();

	String getEventStartYearText();

	EventStartYear createEventStartYear();

	EventStartYear createEventStartYearWithText(String text);

	void setEventStartYearText(String text);

	EventStartYear addEventStartYearOfDatetimeMetaType();

	EventStartYear addEventStartYearOfDateTimeType();

	void removeEventStartYear();

	EventEndYear getEventEndYear();

	String getEventEndYearText();

	EventEndYear createEventEndYear();

	EventEndYear createEventEndYearWithText(String text);

	void setEventEndYearText(String text);

	EventEndYear addEventEndYearOfDatetimeMetaType();

	EventEndYear addEventEndYearOfDateTimeType();

	void removeEventEndYear();

	CoveredTimePeriod getCoveredTimePeriod();

	String getCoveredTimePeriodText();

	CoveredTimePeriod createCoveredTimePeriod();

	CoveredTimePeriod createCoveredTimePeriodWithText(String text);

	void setCoveredTimePeriodText(String text);

	void removeCoveredTimePeriod();

}
