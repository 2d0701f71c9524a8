/*
 * Declares a wrapper for a position node: generic XPath reads and writes, the datum attribute, and
 * reading or creating a Point child.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface GeographicPosition {
	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public List getValuesByXPath(String nodeXPath);

	public String getXPath();

	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException;

	public String asXML();

	public String getDatumAttr();

	public void setDatumAttr(String _datum);

	public Point getPoint();

	public Point createPoint();

}
