/*
 * Declares access to a point's longitude, latitude and altitude attributes, all as strings, plus
 * XPath node lookup, text lookup and XML output for the node wrapper.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface GeographicPointType extends IDom4jNodeObject {
	

	public String getLongitudeAttr();

	public void setLongitudeAttr(String _longitude);


	public String getLatitudeAttr();

	public void setLatitudeAttr(String _latitude);


	public String getAltitudeAttr();

	public void setAltitudeAttr(String _altitude);


	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public String asXML();

}
