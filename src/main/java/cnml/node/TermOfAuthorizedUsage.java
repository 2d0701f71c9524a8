package cnml.node;

/**
 * Declares the same node access and content operations as Telephone, plus string getters and
 * setters for the id and eid attribute values and a boolean validateType check.
 */
public interface TermOfAuthorizedUsage {

	public java.lang.Object getNodeByXPath(String nodeXPath);


	public java.util.List getNodesByXPath(String nodeXPath);


	public java.lang.String getValueByXPath(String nodeXPath);


	public java.util.List getValuesByXPath(String nodeXPath);


	public java.lang.String getXPath();


	public void setValueByXPath(String nodeXPath,java.lang.String text) throws cnml.apiengine.baseException.CNMLException;


	public java.lang.String asXML();


	public java.lang.String getText();


	public void setText(java.lang.String text);


	public boolean hasCDATA() throws cnml.apiengine.baseException.CNMLException;


	public java.lang.String getXML();


	public java.lang.String getXMLText();


	public void setContentCDATA(java.lang.String content);


	public void setContentHTML(java.lang.String domXML) throws cnml.apiengine.baseException.CNMLException;


	/**
	 * The attribute accessors exchange plain strings, and their setters declare no checked
	 * exception, unlike setValueByXPath and setContentHTML.
	 */
	public java.lang.String getIdAttr();


	public void setIdAttr(java.lang.String idAttr);


	public java.lang.String getEidAttr();


	public void setEidAttr(java.lang.String eidAttr);


	public boolean validateType();

}
