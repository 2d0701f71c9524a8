package cnml.node;

/**
 * The two constants are the values getType returns for the recognised xsi:type names; -1 means
 * absent or unrecognised.
 */
public interface CopyrightDeclare {


	public final int LOCALSTRINGMETATYPE = 0;

	public final int LOCALSTRINGTYPE = 1;


	public java.lang.Object getNodeByXPath (java.lang.String nodeXPath );

	public java.util.List getNodesByXPath (java.lang.String nodeXPath );

	public java.lang.String getValueByXPath (java.lang.String nodeXPath );

	public java.util.List getValuesByXPath (java.lang.String nodeXPath );

	public java.lang.String getXPath () ;

	public void setValueByXPath (java.lang.String nodeXPath , java.lang.String text )  throws cnml.apiengine.baseException.CNMLException ;

	public java.lang.String asXML () ;

	public java.lang.String getText () ;

	public void setText (java.lang.String text );

	/**
	 * Checks the direct content of this element only, not its descendants.
	 */
	public boolean hasCDATA ()  throws cnml.apiengine.baseException.CNMLException ;

	public java.lang.String getXML () ;

	public java.lang.String getXMLText () ;

	public void setContentCDATA (java.lang.String content );

	/**
	 * The argument must parse as a standalone XML document; its root element becomes the only
	 * content.
	 */
	public void setContentHTML (java.lang.String domXML )  throws cnml.apiengine.baseException.CNMLException ;

	public java.lang.String getLangAttr () ;

	public void setLangAttr (java.lang.String lang );

	public java.lang.String getIdAttr () ;

	public void setIdAttr (java.lang.String id );

	public java.lang.String getEidAttr () ;

	public void setEidAttr (java.lang.String eid );

	public boolean validateType () ;

	public int getType () ;


}
