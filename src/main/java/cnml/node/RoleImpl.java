/*
 * Wraps one dom4j Role node and gives XPath access relative to it: wrapping matches in Impl
 * classes chosen by reflection, reading one or all matched texts, writing text into a match, and
 * handling its idref, xpath and href attributes. Reads return null when nothing matches, while
 * setValueByXPath throws NodeNotFoundException. setDomNode must come first, since every other
 * method works on domNode.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

public class RoleImpl implements Role, IDom4jNodeObject
{

    /**
     * Held by reference, so every read and write acts on the live tree. The attribute setters cast
     * it to Element.
     */
    private Node domNode;

    public Node getDomNode()
    {
        return domNode;
    }

    public void setDomNode( Node domNode )
    {
        this.domNode = domNode;
    }

    // Wraps the matched node in its cnml.node.<Name>Impl class
    public Object getNodeByXPath( String nodeXPath )
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf( nodeXPath ) );
        String path = XPathBuilder.buildStepLocalPath( xpath );
        Node aNode = domNode.selectSingleNode( path );
        if ( aNode == null )
            return null;
        String name = null;
        name = aNode.getName();
        if ( name == null )
            return null;
        IDom4jNodeObject object = null;
        try
        {
            // Element name to class: a Role match loads cnml.node.RoleImpl. Any reflective failure
            // is caught and turned into null.
            Class clazz = Class.forName( new StringBuffer( "cnml.node." ).append( name ).append( "Impl" ).toString() );
            object = ( IDom4jNodeObject ) clazz.newInstance();
            object.setDomNode( aNode );
            return object;
        }
        catch ( Exception e )
        {
            return null;
        }
    }

    public List getNodesByXPath( String nodeXPath )
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf( nodeXPath ) );
        String path = XPathBuilder.buildStepLocalPath( xpath );
        List aNodeList = domNode.selectNodes( path );
        if ( aNodeList == null )
            return null;
        List resultList = new ArrayList();
        for ( int i = 0; i < aNodeList.size(); i++ )
        {
            Node oneNode = ( Node ) aNodeList.get( i );
            IDom4jNodeObject object = null;
            String name = null;
            try
            {
                name = oneNode.getName();
                // An unnamed or unmappable node aborts the whole list with null instead of
                // skipping that node.
                if ( name == null )
                    return null;
                Class clazz = Class.forName( new StringBuffer( "cnml.node." ).append( name ).append( "Impl" ).toString() );
                object = ( IDom4jNodeObject ) clazz.newInstance();
                object.setDomNode( oneNode );
                resultList.add( object );
            }
            catch ( Exception e )
            {
                return null;
            }
        }
        return resultList;
    }

    public String getValueByXPath( String nodeXPath )
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf( nodeXPath ) );
        String string = XPathBuilder.buildLocalPath( xpath );
        Node aNode = null;
        aNode = domNode.selectSingleNode( string );
        if ( aNode == null )
            return null;
        return aNode.getText();
    }

    public List getValuesByXPath( String nodeXPath )
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf( nodeXPath ) );
        // Collects the text of every match in document order, one string per match. For attribute
        // matches the string is the attribute value.
        String path = XPathBuilder.buildLocalPath( xpath );
        List aNodeList = domNode.selectNodes( path );
        if ( aNodeList == null )
            return null;
        List resultList = new ArrayList();
        for ( int i = 0; i < aNodeList.size(); i++ )
        {
            Node oneNode = ( Node ) aNodeList.get( i );
            try
            {
                String text = null;
                text = oneNode.getText();
                resultList.add( text );
            }
            catch ( Exception e )
            {
                return null;
            }
        }
        return resultList;
    }

    public String getXPath()
    {
        // dom4j builds an absolute path from the document root, with position predicates where
        // siblings share a name, so the result can be used to select this same node again.
        return domNode.getUniquePath();

    }

    public void setValueByXPath( String nodeXPath, String value ) throws CNMLException
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf( nodeXPath ) );
        String string = XPathBuilder.buildLocalPath( xpath );
        Node aNode = domNode.selectSingleNode( string );
        // Unlike the getters, a missing target is an error here, so a caller can tell a failed
        // write from a successful one.
        if ( aNode == null )
            throw new NodeNotFoundException();
        String name = null;
        name = aNode.getName();
        if ( name == null )
            throw new NodeNotFoundException();
        name = name.trim();
        // These elements keep their text as CDATA
        if ( name.equals( "Abstract" ) || name.equals( "Comment" ) || name.equals( "DataContent" ) || name.equals( "LogContent" ) )
        {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA( value == null ? null : String.valueOf( value ) );
            contents.add( contentNode );
            ( ( Element ) aNode ).setContent( contents );
        }
        else
        {
            // Other matches take plain text through dom4j setText, and the serializer escapes it.
            // An attribute match has its value set.
            aNode.setText( value );
        }

    }

    public String asXML()
    {
        String xpath = ".";
        String string = XPathBuilder.buildLocalPath( xpath );
        Node aNode = null;
        aNode = domNode.selectSingleNode( string );
        if ( aNode == null )
            return null;
        return aNode.asXML();
    }

    public String getIdrefAttr()
    {
        String xpath = "@idref";
        // Attribute paths go through buildLocalPath here, unlike the direct "@id" lookup in
        // RightsMetaGroupTypeImpl. A missing attribute gives null.
        String string = XPathBuilder.buildLocalPath( xpath );
        Node aNode = null;
        aNode = domNode.selectSingleNode( string );
        if ( aNode == null )
            return null;
        return aNode.getText();
    }

    public void setIdrefAttr( String value )
    {
        Element element = ( Element ) domNode;
        // A null value removes idref, because dom4j drops an attribute set to null. The xpath and
        // href setters below behave the same way.
        element.addAttribute( "idref", value == null ? null : String.valueOf( value ) );
    }

    public String getXpathAttr()
    {
        String xpath = "@xpath";
        String string = XPathBuilder.buildLocalPath( xpath );
        Node aNode = null;
        aNode = domNode.selectSingleNode( string );
        if ( aNode == null )
            return null;
        return aNode.getText();
    }

    public void setXpathAttr( String value )
    {
        Element element = ( Element ) domNode;
        element.addAttribute( "xpath", value == null ? null : String.valueOf( value ) );
    }

    public String getHrefAttr()
    {
        String xpath = "@href";
        String string = XPathBuilder.buildLocalPath( xpath );
        Node aNode = null;
        aNode = domNode.selectSingleNode( string );
        if ( aNode == null )
            return null;
        return aNode.getText();
    }

    public void setHrefAttr( String value )
    {
        Element element = ( Element ) domNode;
        element.addAttribute( "href", value == null ? null : String.valueOf( value ) );
    }

}
