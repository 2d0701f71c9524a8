package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * ReferenceType entity java interface
 *
 *
 */
public interface ReferenceType extends IDom4jNodeObject {

    /**
     *Get value of "idref" attribute.
     */
    public String getIdrefAttr();

    /**
     *Set value of "idref" attribute.
     */
    public void setIdrefAttr(String idref) ;

    /**
     *Get value of "xpath" attribute.
     */
    public String getXpathAttr();

    /**
     *Set value of "xpath" attribute.
     */
    public void setXpathAttr(String xpath) ;

    /**
     *Get value of "href" attribute.
     */
    public String getHrefAttr();

    /**
     *Set value of "href" attribute.
     */
    public void setHrefAttr(String href) ;

    /**
     * get the child node by XPath
     */
    public Object getNodeByXPath(String nodeXPath);

    /**
     * get child node list by XPath
     */
    public List getNodesByXPath(String nodeXPath);

    /**
     * get value by XPath
     */
    public String getValueByXPath(String nodeXPath);

    /**
     * Returns this node as XML.  For elements this will return the outer XML
     * of the element.
     */
    public String asXML();

}
