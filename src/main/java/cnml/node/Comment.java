package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Contract for a comment element whose text may be plain or held in CDATA. Setting a value through
 * setValueByXPath on a node named Comment stores the text as one CDATA section that replaces all
 * existing content.
 */
public interface Comment{

	/**
	** Get object by XPath
	** @param nodeXPath
	**
	** @return
	**	If success to get value
	**		return Java Reflection object
	**	If failure
	**		return null
	**/

	public Object getNodeByXPath(String nodeXPath);

	/**
	** Get objects list by XPath
	** @param XPath
	**
	** @return
	**	If success to get value
	**		return Java Reflection object List
	**	If failure
	**		return null
	**/

	public List getNodesByXPath(String nodeXPath);

	/**
	** Get node value by XPath
	** @param XPath
	** base line MUST be [min:0][max:unbounded]
	**	<Element base=""/>
	** XPath like base=''/@base, base=""/@base
	**
	** @return
	**	If success to get value
	**		return String value
	**	If failure
	**		return null
	**/

	public String getValueByXPath(String nodeXPath);

	/**
	** Get values list by XPath
	** @param XPath
	** base line MUST be [min:0][max:unbounded]
	**	<Element base=""/>
	** XPath like base=''/@base, base=""/@base
	**
	** @return
	**	If success to get value
	**		return String list
	**	If failure
	**		return null
	**/

	public List getValuesByXPath(String nodeXPath);

	  /**
	   * Get current DOM XPath
	   * @return current object DOM XPath
	   */
	  public String getXPath();

	  /**
	   * set node value by XPath
	   * @param nodeXPath
	   * @param text
	   */
	  public void setValueByXPath(String nodeXPath,String text) throws CNMLException;

	  /**
	   *
	   * @return XML formated String
	   */
	  public String asXML();


	  /***
	   *
	   * @return XML formated String without &lt[Tag]&gt
	   * Just like "...." format text
	   */
	  public String getText();

	  /***
	   *
	   * @param comment a comment String
	   * if String contains HTML Tags
	   * please use setContentHTML(String)
	   */
	  public void setText(String comment);
	/**
	 * A comment object contains HTML content
	 * @return true if the content contains CDATA
	 */
	public boolean hasCDATA() throws CNMLException;

	/**
	 * A comment object contains HTML content
	 * @return a String contains both &lt[Tag]&gt and CDATA
	 */
	  public String getXML();

	  /***
	   * Get Comment's HTML tag content
	   * According to DESIMAL format mode
	   * @return XML String
	   * Just like
	   * &lt;b&gt;htmlText&lt;/b&gt;
	   */
	  public String getXMLText();

	  /**
	   * Set a String which contains HTML content
	   * @param htmlContent String not include &lt[HTML Tag]&gt
	   */
	  public void setContentCDATA(String htmlContent);

	  /**
	   * Set Comment by String
	   * @param htmlContent String include &lt[HTML Tag]&gt
	   * @throws CNMLException
	   */
	  public void setContentHTML(String htmlContent) throws CNMLException;

	  /**
	   * Get Lang attribute
	   * @return lang String
	   */
	  public String getLangAttr();

	  /**
	   * Set Lang attribute
	   * @param lang String
	   */
	  public void setLangAttr(String lang);

	  /**
	   * Get Id attribute
	   * @return id String
	   */
	  public String getIdAttr();

	  /**
	   * Set Id attribute
	   * @param idAttr
	   */
	  public void setIdAttr(String idAttr);

	  /**
	   * Get EId attribute
	   * @return EId String
	   */
	  public String getEidAttr();

	  /**
	   * Set EId attribute
	   * @param eid String
	   */
	  public void setEidAttr(String eid);

	  /**
	   * Get kind attribute
	   * @return kind String
	   */
	  public String getKindAttr();

	  /**
	   * set Kind attribute
	   * @param kindAttr String
	   */
	  public void setKindAttr(String kindAttr);
}
