/*
 * Declares a name part that is both a node wrapper and a LocalStringType, with lang, initial and
 * abbrev attribute accessors added to XPath lookups, text access and a type check.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface NameComponentType extends IDom4jNodeObject,LocalStringType {
    
    public String getLangAttr();
    public void setLangAttr(String lang);
    public String getInitialAttr();
    public void setInitialAttr(String initial);
    public String getAbbrevAttr();
    public void setAbbrevAttr(String abbrev);
    public Object getNodeByXPath( String nodeXPath  );
    public List getNodesByXPath( String nodeXPath  ) ;
    public String getValueByXPath( String nodeXPath  );
    public String asXML();
    public String getText();
    public void setText( String text );
    public boolean validateType() ;

}
