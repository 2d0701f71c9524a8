/*
 * Declares the operations on a list of Character child elements (indexed get, text and remove,
 * appending with or without text, clearing them all) plus generic XPath reads and writes and XML
 * output.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Characters{
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException;
    public String asXML();
    public Character getCharacter(int index);
    public String getCharacterText(int index);
    public List getCharacterTextList();
    public List getCharacterList();
    public Character addCharacter();
    public Character addCharacterWithText(String text);
    public void removeCharacter(int index);
    public void removeAllCharacter();
}
