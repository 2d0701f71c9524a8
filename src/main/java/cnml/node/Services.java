/*
 * Declares the operations on a Services element: XPath-based lookup and update relative to the
 * wrapped node, serialisation, and indexed access, listing, appending and removal of its Service
 * children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Services {

	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public List getValuesByXPath(String nodeXPath);

	public String getXPath();

	public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

	public String asXML();

	public Service getService(int index);

	public List getServiceList();

	public Service addService();

	public Service addServiceOfTopicUseMetaType();

	public void removeService(int index);

	public void removeAllService();

}
