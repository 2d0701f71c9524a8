package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Wrapper contract for the complex type behind Columns. Implementations share the underlying DOM
 * node with the element wrapper, so edits through either are visible in both.
 */
public interface ColumnsType extends IDom4jNodeObject{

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
	   *
	   * @return XML formated String
	   */
	  public String asXML();

	  /**
	   * Get Sub-Element
	   */
	  public Notes getNotes();

	  /**
	   * Remove Sub-Element
	   * @throws CNMLException
	   */
	  public void removeNotes() throws CNMLException;

	  /**
	   * Create Sub-Element
	   */
	  public Notes addNotes();

	  /**
	   * Get list of Column objects
	   * @return object complex List-Type
	   */
	  public List getColumnList();

	  /**
	   * accesor for column of Elements
	   * @return Column at the given index, or null
	   */
	  public Column getColumn(int index);

	  /**
	   * remove column Element
	   */
	  public void removeColumn(int index);

	  /**
	   * Create Complex Type
	   * @return Column Object
	   */
	  public Column addColumn();

}
