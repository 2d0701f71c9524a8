package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class RightsMetaGroupTypeImpl extends BaseMetaGroupTypeImpl implements RightsMetaGroupType, IDom4jNodeObject
{

    /**
     * The node that every read and write goes to. Nothing else is held, so changes made to the
     * same tree elsewhere show up here at once. The attribute setters and add methods cast it to
     * Element, so it must be an element for those calls.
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

    // idAttr
    public String getIdAttr()
    {
        String xpath = "@id";
        Node aNode = null;
        // The relative path "@id" selects the attribute of domNode itself. A missing attribute
        // gives null, not an empty string.
        aNode = domNode.selectSingleNode( xpath );
        if ( aNode == null )
            return null;
        return aNode.getText();
    }

    public void setIdAttr( String value )
    {
        Element element = ( Element ) domNode;
        // In dom4j a null value removes the attribute, so setIdAttr(null) deletes id rather than
        // writing it empty. A non-null String passes through the ternary unchanged.
        element.addAttribute( "id", value == null ? null : String.valueOf( value ) );
    }

    // eidAttr
    public String getEidAttr()
    {
        String xpath = "@eid";
        Node aNode = null;
        aNode = domNode.selectSingleNode( xpath );
        if ( aNode == null )
            return null;
        return aNode.getText();
    }

    public void setEidAttr( String value )
    {
        Element element = ( Element ) domNode;
        element.addAttribute( "eid", value == null ? null : String.valueOf( value ) );
    }

    // Wraps the matched node in its cnml.node.<Name>Impl class
    public Object getNodeByXPath( String nodeXPath )
    {
        String xpath = "${nodeXPath}";
        // String.valueOf turns a null argument into the text "null", which is then substituted
        // like any other path.
        xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf( nodeXPath ) );
        String path = XPathBuilder.buildStepLocalPath( xpath );
        Node aNode = domNode.selectSingleNode( path );
        if ( aNode == null )
            return null;
        String name = null;
        name = aNode.getName();
        // Nodes that carry no name, such as text nodes, give null here and end the lookup with
        // null.
        if ( name == null )
            return null;
        IDom4jNodeObject object = null;
        try
        {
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
                // One unnamed or unmappable node makes the whole call return null and drops the
                // wrappers already built, so callers get either every match wrapped or nothing.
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
        // Unlike the node lookups, this uses buildLocalPath and returns only the text of the first
        // match. For an attribute match, that text is the attribute value.
        String string = XPathBuilder.buildLocalPath( xpath );
        Node aNode = null;
        aNode = domNode.selectSingleNode( string );
        if ( aNode == null )
            return null;
        return aNode.getText();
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

    public MetaItemNotes getMetaItemNotes()
    {
        // name() compares the qualified name, so an unprefixed MetaItemNotes child matches
        // whatever its namespace, while a prefixed one does not. Each call returns a new wrapper
        // bound to the first match.
        String xpath = "*[name()='MetaItemNotes']";
        Node aNode = null;
        aNode = domNode.selectSingleNode( xpath );
        if ( aNode == null )
            return null;
        IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
        nodeObject.setDomNode( aNode );
        return ( MetaItemNotes ) nodeObject;
    }

    public void removeMetaItemNotes() throws CNMLException
    {
        String xpath = "*[name()='MetaItemNotes']";
        // Only the first matching child is detached and any duplicates stay. A missing child is
        // simply ignored.
        Node aNode = domNode.selectSingleNode( xpath );
        if ( aNode != null )
            aNode.detach();
    }

    public MetaItemNotes addMetaItemNotes()
    {
        Element element = ( Element ) domNode;
        // A new child is appended even if one already exists. After two calls, getMetaItemNotes
        // still returns the first of the two, and removeMetaItemNotes must run twice to clear
        // both.
        Element child = element.addElement( "MetaItemNotes" );
        IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
        nodeObject.setDomNode( child );
        return ( MetaItemNotes ) nodeObject;
    }

    public CopyrightHolder getCopyrightHolder()
    {
        String xpath = "*[name()='CopyrightHolder']";
        Node aNode = null;
        aNode = domNode.selectSingleNode( xpath );
        if ( aNode == null )
            return null;
        IDom4jNodeObject nodeObject = new CopyrightHolderImpl();
        nodeObject.setDomNode( aNode );
        return ( CopyrightHolder ) nodeObject;
    }

    public void removeCopyrightHolder() throws CNMLException
    {
        String xpath = "*[name()='CopyrightHolder']";
        Node aNode = domNode.selectSingleNode( xpath );
        if ( aNode != null )
            aNode.detach();
    }

    public CopyrightHolder addCopyrightHolder()
    {
        Element element = ( Element ) domNode;
        // The element goes after all existing children, so child order in the output follows the
        // order of add calls across every child type.
        Element child = element.addElement( "CopyrightHolder" );
        IDom4jNodeObject nodeObject = new CopyrightHolderImpl();
        nodeObject.setDomNode( child );
        return ( CopyrightHolder ) nodeObject;
    }

    public CopyrightLevel getCopyrightLevel()
    {
        String xpath = "*[name()='CopyrightLevel']";
        Node aNode = null;
        aNode = domNode.selectSingleNode( xpath );
        if ( aNode == null )
            return null;
        IDom4jNodeObject nodeObject = new CopyrightLevelImpl();
        nodeObject.setDomNode( aNode );
        return ( CopyrightLevel ) nodeObject;
    }

    public void removeCopyrightLevel() throws CNMLException
    {
        String xpath = "*[name()='CopyrightLevel']";
        Node aNode = domNode.selectSingleNode( xpath );
        if ( aNode != null )
            aNode.detach();
    }

    public CopyrightLevel addCopyrightLevel()
    {
        Element element = ( Element ) domNode;
        Element child = element.addElement( "CopyrightLevel" );
        IDom4jNodeObject nodeObject = new CopyrightLevelImpl();
        nodeObject.setDomNode( child );
        return ( CopyrightLevel ) nodeObject;
    }

    public CopyrightDeclare getCopyrightDeclare()
    {
        String xpath = "*[name()='CopyrightDeclare']";
        Node aNode = null;
        aNode = domNode.selectSingleNode( xpath );
        if ( aNode == null )
            return null;
        IDom4jNodeObject nodeObject = new CopyrightDeclareImpl();
        nodeObject.setDomNode( aNode );
        return ( CopyrightDeclare ) nodeObject;
    }

    public void removeCopyrightDeclare() throws CNMLException
    {
        String xpath = "*[name()='CopyrightDeclare']";
        Node aNode = domNode.selectSingleNode( xpath );
        if ( aNode != null )
            aNode.detach();
    }

    public CopyrightDeclare addCopyrightDeclare()
    {
        Element element = ( Element ) domNode;
        Element child = element.addElement( "CopyrightDeclare" );
        IDom4jNodeObject nodeObject = new CopyrightDeclareImpl();
        nodeObject.setDomNode( child );
        return ( CopyrightDeclare ) nodeObject;
    }

    public AuthorizedUsageInfo getAuthorizedUsageInfo()
    {
        String xpath = "*[name()='AuthorizedUsageInfo']";
        Node aNode = null;
        aNode = domNode.selectSingleNode( xpath );
        if ( aNode == null )
            return null;
        IDom4jNodeObject nodeObject = new AuthorizedUsageInfoImpl();
        nodeObject.setDomNode( aNode );
        return ( AuthorizedUsageInfo ) nodeObject;
    }

    public void removeAuthorizedUsageInfo() throws CNMLException
    {
        String xpath = "*[name()='AuthorizedUsageInfo']";
        Node aNode = domNode.selectSingleNode( xpath );
        if ( aNode != null )
            aNode.detach();
    }

    /**
     * As with the other add methods, the returned wrapper is bound to the new element itself, not
     * to a copy.
     */
    public AuthorizedUsageInfo addAuthorizedUsageInfo()
    {
        Element element = ( Element ) domNode;
        Element child = element.addElement( "AuthorizedUsageInfo" );
        IDom4jNodeObject nodeObject = new AuthorizedUsageInfoImpl();
        nodeObject.setDomNode( child );
        return ( AuthorizedUsageInfo ) nodeObject;
    }
}
