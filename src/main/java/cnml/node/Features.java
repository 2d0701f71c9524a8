/*
 * Declares a wrapper around one element that holds a list of Feature children, together with
 * XPath-based reads and writes, id and eid attributes and XML output.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Features
{

	public abstract Object getNodeByXPath(String nodeXPath);

	public abstract List getNodesByXPath(String nodeXPath);

	public abstract String getValueByXPath(String nodeXPath);

	public abstract List getValuesByXPath(String nodeXPath);

	public abstract String getXPath();

	public abstract void setValueByXPath(String nodeXPath, String text) throws CNMLException;

	public abstract String asXML();

	public abstract String getIdAttr();

	public abstract void setIdAttr(String id);

	public abstract String getEidAttr();

	public abstract void setEidAttr(String eid);

	//////////////////////////////////
	//	java.util.List Feature     //
	//  Feature get                //
	//	Feature add     		   //
	///////////////////////////////////
	public abstract Feature getFeature(int i);

	public abstract List getFeatureList();

	public abstract Feature addFeature();

	public abstract void removeFeature(int i);

	public abstract void removeAllFeature();
}
