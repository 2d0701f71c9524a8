/*
 * Wraps one dom4j node and exposes its contents as typed objects. It reads and writes the `id` and
 * `eid` attributes, runs generic XPath queries, and keeps a get/remove/add trio for each known
 * child element. Every method works on the single `domNode` field, so `setDomNode` must run before
 * any other call; otherwise the first dereference throws a NullPointerException. Lookups hand back
 * fresh wrapper objects that point at the same live tree, so changes made through a wrapper show
 * up here and in the document. The attribute setters and every add method cast the node to
 * `Element`, so those calls need an element node.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * The class keeps no copy of the XML data. Each getter evaluates against the wrapped node at call
 * time, so it always reflects the current tree, including edits made through other wrappers.
 */
public class VideoCIMetaGroupTypeImpl 
        extends     CharacteristicMetaGroupTypeImpl
        implements  VideoCIMetaGroupType
        ,IDom4jNodeObject
{

    /**
     * The one piece of state. It is null until `setDomNode` is called, and every other method
     * reads it.
     */
    private     Node                        domNode;





    /**
     * Leaves `domNode` null. The reflective lookups in `getNodeByXPath` and `getNodesByXPath`
     * build wrappers through a public no-argument constructor like this one, then attach the node.
     */
    public VideoCIMetaGroupTypeImpl()
    {

    }

    public Node getDomNode()
    {
        return(domNode);
    }


    /**
     * Replaces the wrapped node without checking its kind. Later element-only calls cast it to
     * `Element` and fail on any other node type.
     */
    public void setDomNode(Node iDomNode)
    {
        domNode = iDomNode;
    }


    // ATTRIBUTE id

    public String getIdAttr()
    {

        // The attribute axis is relative to `domNode`, so only an `id` on this element itself is
        // found, never one on a descendant.
        String xpath = "@id";
        Node node    = null;
        // Returns null when the attribute is absent. A present but empty attribute yields an empty
        // string instead, so callers can tell the two apart.
        node = domNode.selectSingleNode(xpath);
        if(node == null)
        {
            return(null);
        }
        String text = node.getText();
        return(text);
    }
    public void setIdAttr(String id)
    {
        // Throws ClassCastException if the wrapped node is not an element, for example a text
        // node.
        Element element = (Element)domNode;
        // dom4j removes the attribute when the value is null. A non-null string is stored as given
        // and replaces any existing value, so `setIdAttr(null)` deletes `id` rather than writing
        // an empty one.
        element.addAttribute("id", (id==null?null:String.valueOf(id)));
    }

    // ATTRIBUTE eid

    public String getEidAttr()
    {

        // Same pattern as `getIdAttr`: a relative attribute step, null when missing, the attribute
        // text otherwise.
        String xpath = "@eid";
        Node node    = null;
        node = domNode.selectSingleNode(xpath);
        if(node == null)
        {
            return(null);
        }
        String text = node.getText();
        return(text);
    }
    public void setEidAttr(String eid)
    {
        Element element = (Element)domNode;
        // A null argument removes `eid`; any other string overwrites it.
        element.addAttribute("eid", (eid==null?null:String.valueOf(eid)));
    }



    // XPATH NODE GENERIC QUERY

    public Object getNodeByXPath(String nodeXPath)
    {
        // The template is a lone placeholder, so after the replace the expression equals the
        // argument. A null argument becomes the literal text "null" through `String.valueOf`.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // The expression passes through `buildStepLocalPath` before evaluation. `getValueByXPath`
        // uses `buildLocalPath` instead, so the same argument may select differently in the two
        // methods.
        String path =   XPathBuilder.buildStepLocalPath(xpath);
        // Only the first match in document order is used; any later matches are ignored.
        Node node   = domNode.selectSingleNode(path);
        if( node == null )
        {
            return(null);
        }
        String name     = null;
        // For an element this is its name without prefix. Text and similar nodes have no name, and
        // the next check turns that into a null result.
        name            = node.getName();
        if( name == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = null;
        try
        { 
              // The wrapper class comes from the node name. A matched element named `Duration`
              // loads `cnml.node.DurationImpl`, and `KeyFrameInfo` loads
              // `cnml.node.KeyFrameInfoImpl`. Any element whose name has no such class falls into
              // the catch below.
              Class  clazz        = Class.forName
                      ( new StringBuffer("cnml.node.").append(name).append("Impl").toString() ); 
            // Needs a public no-argument constructor, and the class must implement
            // `IDom4jNodeObject`. Otherwise the cast or the instantiation throws.
            object              = (IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(node);
            return(object);
        }
        catch(Exception e)
        {
            // A missing class, a failed instantiation and a failed cast are all reported as null,
            // the same as "no match". Callers cannot tell which case occurred.
            return(null);
        }
    }


    // XPATH NODE GENERIC QUERY

    public List getNodesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path =   XPathBuilder.buildStepLocalPath(xpath);
        // Collects every match of the rewritten expression, not just the first.
        List nodes  = domNode.selectNodes(path);
        if( nodes == null )
        {
            return(null);
        }
        // An expression that matches nothing leaves this list empty, so the method returns an
        // empty list rather than null in that case.
        List result = new ArrayList();
        for (int i = 0; i < nodes.size(); i++)
        {
            Node oneNode             = (Node)nodes.get(i);
            IDom4jNodeObject object  = null;
            try
            { 
                String name     = null;
                name            = oneNode.getName();
                // Each node is wrapped the same way as in `getNodeByXPath`, through the class
                // named `cnml.node.` + name + `Impl`, in match order.
                if( name != null )
                {
                    Class  clazz        = Class.forName
                            ( new StringBuffer("cnml.node.").append(name).append("Impl").toString() ); 
                    object              = (IDom4jNodeObject)clazz.newInstance();
                    object.setDomNode(oneNode);
                    result.add(object);
                }
                else
                {
                    // One unnamed node, such as a text node in the matches, discards the whole
                    // result. Wrappers already built are dropped and null is returned.
                    return(null);
                }
            }
            catch(Exception e)
            {
                // A single node without a matching wrapper class also aborts the whole call.
                // Results are all-or-nothing: either every match is wrapped or the caller gets
                // null.
                return(null);
            }
        }
        // The list holds wrappers in document order, one per matched node.
        return(result);
    }


    // TEXT VALUE RETURN

    public String getValueByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Unlike the node queries, no wrapper class is looked up, so any node kind, including
        // attributes, can supply a value.
        String path     = XPathBuilder.buildLocalPath(xpath);
        Node node       = null;
        node            = domNode.selectSingleNode(path);
        if( node == null )
        {
            return(null);
        }
        else
        {
            // `getText` on the first match returns its text. For an attribute that is the
            // attribute value, and an empty element gives an empty string, not null.
            String text = node.getText();
            return( text );
        }
    }

    // RETURN THE NODE/SUBTREE AS AN XML-STRING

    public String asXML()
    {
        // `.` is the context node itself, so this serializes `domNode` and its whole subtree.
        String xpath    = ".";
        String path     = XPathBuilder.buildLocalPath(xpath);
        Node node       = null;
        node            = domNode.selectSingleNode(path);
        if( node == null )
        {
            return(null);
        }
        else
        {
            // The string includes the element's own tag, its attributes and all descendants.
            return( node.asXML() );
        }
    }


    // CHILD NODE VALUES SECTION

    // ELEMENT MetaItemNotes

    public MetaItemNotes getMetaItemNotes()
    {
        // The `name()` test compares the full qualified name. A child written with a prefix, such
        // as `x:MetaItemNotes`, does not match, and only the first unprefixed match is returned.
        String xpath    = "*[name()='MetaItemNotes']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        // A new wrapper is made on each call. Two calls give distinct objects that share one
        // underlying node.
        IDom4jNodeObject object   = new MetaItemNotesImpl() ;
        object.setDomNode(node);
        return((MetaItemNotes)object);
    }
    /**
     * Detaches only the first matching child. If `addMetaItemNotes` was called twice, one call
     * leaves the second child in place. An absent child is a no-op.
     */
    public void   removeMetaItemNotes() throws CNMLException
    {
        String xpath    = "*[name()='MetaItemNotes']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            // Detaching removes the node from its parent. A wrapper obtained earlier still points
            // at the detached node, and edits through it no longer reach the document.
            node.detach();
        }
    }
    /**
     * Always appends a new child at the end, even if one already exists. The getter then still
     * returns the first one, so repeated adds create duplicates the getter never shows.
     */
    public MetaItemNotes addMetaItemNotes()
    {
        Element element  = (Element)domNode;
        // The child gets its name without a prefix, so the matching getter's `name()` test finds
        // it.
        Element newElem  = element.addElement("MetaItemNotes");
        IDom4jNodeObject object   = new MetaItemNotesImpl();
        object.setDomNode(newElem);
        return( (MetaItemNotes)object );
    }

    // ELEMENT Id

    public Id getId()
    {
        // Searches direct children only. An `Id` element nested deeper is not found. This element
        // is unrelated to the `id` attribute read by `getIdAttr`.
        String xpath    = "*[name()='Id']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new IdImpl() ;
        object.setDomNode(node);
        return((Id)object);
    }
    /**
     * The `Id` child is removed, while the `id` and `eid` attributes stay untouched.
     */
    public void   removeId() throws CNMLException
    {
        String xpath    = "*[name()='Id']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    /**
     * A second call yields two `Id` children. `getId` and `removeId` act only on the first.
     */
    public Id addId()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("Id");
        IDom4jNodeObject object   = new IdImpl();
        object.setDomNode(newElem);
        return( (Id)object );
    }

    // ELEMENT Format

    public Format getFormat()
    {
        // The comparison is case-sensitive, so a child named `format` is not returned here.
        String xpath    = "*[name()='Format']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new FormatImpl() ;
        object.setDomNode(node);
        return((Format)object);
    }
    /**
     * Removing a missing `Format` child does nothing and raises nothing.
     */
    public void   removeFormat() throws CNMLException
    {
        String xpath    = "*[name()='Format']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    /**
     * Requires the wrapped node to be an element, because of the cast. The new child starts empty,
     * with no text or attributes.
     */
    public Format addFormat()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("Format");
        IDom4jNodeObject object   = new FormatImpl();
        object.setDomNode(newElem);
        return( (Format)object );
    }

    // ELEMENT Rendition

    public Rendition getRendition()
    {
        // Returns null when no `Rendition` child exists, rather than creating one. Use
        // `addRendition` to create it.
        String xpath    = "*[name()='Rendition']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new RenditionImpl() ;
        object.setDomNode(node);
        return((Rendition)object);
    }
    public void   removeRendition() throws CNMLException
    {
        String xpath    = "*[name()='Rendition']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    /**
     * The returned wrapper already points at the new child, so values set through it are written
     * straight into this element's subtree.
     */
    public Rendition addRendition()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("Rendition");
        IDom4jNodeObject object   = new RenditionImpl();
        object.setDomNode(newElem);
        return( (Rendition)object );
    }

    // ELEMENT MediaType

    public MediaType getMediaType()
    {
        // Same lookup as the other getters: the first direct child whose qualified name is exactly
        // `MediaType`.
        String xpath    = "*[name()='MediaType']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new MediaTypeImpl() ;
        object.setDomNode(node);
        return((MediaType)object);
    }
    public void   removeMediaType() throws CNMLException
    {
        String xpath    = "*[name()='MediaType']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    /**
     * Appended after all existing children, so the position in the document follows call order,
     * not any fixed element order.
     */
    public MediaType addMediaType()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("MediaType");
        IDom4jNodeObject object   = new MediaTypeImpl();
        object.setDomNode(newElem);
        return( (MediaType)object );
    }

    // ELEMENT WordCount

    public WordCount getWordCount()
    {
        // The wrapper is `WordCountImpl` regardless of the child's contents; its content is not
        // checked here.
        String xpath    = "*[name()='WordCount']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new WordCountImpl() ;
        object.setDomNode(node);
        return((WordCount)object);
    }
    public void   removeWordCount() throws CNMLException
    {
        String xpath    = "*[name()='WordCount']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    /**
     * Creates an empty `WordCount` element. Reading its value before it is filled returns whatever
     * the wrapper gives for empty text.
     */
    public WordCount addWordCount()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("WordCount");
        IDom4jNodeObject object   = new WordCountImpl();
        object.setDomNode(newElem);
        return( (WordCount)object );
    }

    // ELEMENT SizeInBytes

    public SizeInBytes getSizeInBytes()
    {
        // Only the first `SizeInBytes` child is visible through this getter.
        String xpath    = "*[name()='SizeInBytes']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new SizeInBytesImpl() ;
        object.setDomNode(node);
        return((SizeInBytes)object);
    }
    public void   removeSizeInBytes() throws CNMLException
    {
        String xpath    = "*[name()='SizeInBytes']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    /**
     * Like every add method, this never reuses an existing `SizeInBytes` child.
     */
    public SizeInBytes addSizeInBytes()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("SizeInBytes");
        IDom4jNodeObject object   = new SizeInBytesImpl();
        object.setDomNode(newElem);
        return( (SizeInBytes)object );
    }

    // ELEMENT Encoding

    public Encoding getEncoding()
    {
        // Null means the child is absent. It says nothing about any encoding declared on the XML
        // document itself.
        String xpath    = "*[name()='Encoding']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new EncodingImpl() ;
        object.setDomNode(node);
        return((Encoding)object);
    }
    public void   removeEncoding() throws CNMLException
    {
        String xpath    = "*[name()='Encoding']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    public Encoding addEncoding()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("Encoding");
        IDom4jNodeObject object   = new EncodingImpl();
        object.setDomNode(newElem);
        return( (Encoding)object );
    }

    // ELEMENT MIMEType

    public MIMEType getMIMEType()
    {
        // The name test is exact, so `MimeType` or `mimetype` children are not matched.
        String xpath    = "*[name()='MIMEType']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new MIMETypeImpl() ;
        object.setDomNode(node);
        return((MIMEType)object);
    }
    public void   removeMIMEType() throws CNMLException
    {
        String xpath    = "*[name()='MIMEType']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    /**
     * Call `getMIMEType` first if duplicates must be avoided, because this method appends
     * unconditionally.
     */
    public MIMEType addMIMEType()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("MIMEType");
        IDom4jNodeObject object   = new MIMETypeImpl();
        object.setDomNode(newElem);
        return( (MIMEType)object );
    }

    // ELEMENT Notation

    public Notation getNotation()
    {
        // This matches a child element named `Notation`, not an XML notation declaration.
        String xpath    = "*[name()='Notation']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new NotationImpl() ;
        object.setDomNode(node);
        return((Notation)object);
    }
    public void   removeNotation() throws CNMLException
    {
        String xpath    = "*[name()='Notation']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    public Notation addNotation()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("Notation");
        IDom4jNodeObject object   = new NotationImpl();
        object.setDomNode(newElem);
        return( (Notation)object );
    }

    // ELEMENT MediaNumber

    public MediaNumber getMediaNumber()
    {
        // The first `MediaNumber` child, or null when there is none.
        String xpath    = "*[name()='MediaNumber']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new MediaNumberImpl() ;
        object.setDomNode(node);
        return((MediaNumber)object);
    }
    public void   removeMediaNumber() throws CNMLException
    {
        String xpath    = "*[name()='MediaNumber']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    public MediaNumber addMediaNumber()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("MediaNumber");
        IDom4jNodeObject object   = new MediaNumberImpl();
        object.setDomNode(newElem);
        return( (MediaNumber)object );
    }

    // ELEMENT StartingPoint

    public StartingPoint getStartingPoint()
    {
        // A lookup by qualified name; a prefixed `StartingPoint` is skipped.
        String xpath    = "*[name()='StartingPoint']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new StartingPointImpl() ;
        object.setDomNode(node);
        return((StartingPoint)object);
    }
    public void   removeStartingPoint() throws CNMLException
    {
        String xpath    = "*[name()='StartingPoint']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    /**
     * The new element is attached at once, so it appears in `asXML` output even before any value
     * is set on it.
     */
    public StartingPoint addStartingPoint()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("StartingPoint");
        IDom4jNodeObject object   = new StartingPointImpl();
        object.setDomNode(newElem);
        return( (StartingPoint)object );
    }

    // ELEMENT Duration

    public Duration getDuration()
    {
        // The same `Duration` element can also be reached through `getNodeByXPath("Duration")`,
        // which loads `DurationImpl` by reflection instead.
        String xpath    = "*[name()='Duration']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new DurationImpl() ;
        object.setDomNode(node);
        return((Duration)object);
    }
    public void   removeDuration() throws CNMLException
    {
        String xpath    = "*[name()='Duration']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    /**
     * Appends a fresh `Duration`. An existing one is neither replaced nor merged.
     */
    public Duration addDuration()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("Duration");
        IDom4jNodeObject object   = new DurationImpl();
        object.setDomNode(newElem);
        return( (Duration)object );
    }

    // ELEMENT Medium

    public Medium getMedium()
    {
        // Direct children only; a `Medium` nested in another child is not found.
        String xpath    = "*[name()='Medium']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new MediumImpl() ;
        object.setDomNode(node);
        return((Medium)object);
    }
    public void   removeMedium() throws CNMLException
    {
        String xpath    = "*[name()='Medium']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    public Medium addMedium()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("Medium");
        IDom4jNodeObject object   = new MediumImpl();
        object.setDomNode(newElem);
        return( (Medium)object );
    }

    // ELEMENT BitRate

    public BitRate getBitRate()
    {
        // The wrapper is built fresh on each call; holding it keeps a reference to the live node.
        String xpath    = "*[name()='BitRate']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new BitRateImpl() ;
        object.setDomNode(node);
        return((BitRate)object);
    }
    public void   removeBitRate() throws CNMLException
    {
        String xpath    = "*[name()='BitRate']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    public BitRate addBitRate()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("BitRate");
        IDom4jNodeObject object   = new BitRateImpl();
        object.setDomNode(newElem);
        return( (BitRate)object );
    }

    // ELEMENT FrameWidth

    public FrameWidth getFrameWidth()
    {
        // Returns the first `FrameWidth` child, wrapped.
        String xpath    = "*[name()='FrameWidth']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new FrameWidthImpl() ;
        object.setDomNode(node);
        return((FrameWidth)object);
    }
    public void   removeFrameWidth() throws CNMLException
    {
        String xpath    = "*[name()='FrameWidth']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    public FrameWidth addFrameWidth()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("FrameWidth");
        IDom4jNodeObject object   = new FrameWidthImpl();
        object.setDomNode(newElem);
        return( (FrameWidth)object );
    }

    // ELEMENT FrameHeight

    public FrameHeight getFrameHeight()
    {
        // Same as `getFrameWidth`, but for `FrameHeight`; the two children are looked up
        // independently.
        String xpath    = "*[name()='FrameHeight']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new FrameHeightImpl() ;
        object.setDomNode(node);
        return((FrameHeight)object);
    }
    public void   removeFrameHeight() throws CNMLException
    {
        String xpath    = "*[name()='FrameHeight']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    public FrameHeight addFrameHeight()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("FrameHeight");
        IDom4jNodeObject object   = new FrameHeightImpl();
        object.setDomNode(newElem);
        return( (FrameHeight)object );
    }

    // ELEMENT ColorType

    public ColorType getColorType()
    {
        // Null when no `ColorType` child is present.
        String xpath    = "*[name()='ColorType']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new ColorTypeImpl() ;
        object.setDomNode(node);
        return((ColorType)object);
    }
    public void   removeColorType() throws CNMLException
    {
        String xpath    = "*[name()='ColorType']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    public ColorType addColorType()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("ColorType");
        IDom4jNodeObject object   = new ColorTypeImpl();
        object.setDomNode(newElem);
        return( (ColorType)object );
    }

    // ELEMENT VideoAspectRatio

    public VideoAspectRatio getVideoAspectRatio()
    {
        // Matches the exact name `VideoAspectRatio` only.
        String xpath    = "*[name()='VideoAspectRatio']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new VideoAspectRatioImpl() ;
        object.setDomNode(node);
        return((VideoAspectRatio)object);
    }
    public void   removeVideoAspectRatio() throws CNMLException
    {
        String xpath    = "*[name()='VideoAspectRatio']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    public VideoAspectRatio addVideoAspectRatio()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("VideoAspectRatio");
        IDom4jNodeObject object   = new VideoAspectRatioImpl();
        object.setDomNode(newElem);
        return( (VideoAspectRatio)object );
    }

    // ELEMENT VideoQuality

    public VideoQuality getVideoQuality()
    {
        // Returns the first `VideoQuality` child, or null when there is none.
        String xpath    = "*[name()='VideoQuality']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new VideoQualityImpl() ;
        object.setDomNode(node);
        return((VideoQuality)object);
    }
    public void   removeVideoQuality() throws CNMLException
    {
        String xpath    = "*[name()='VideoQuality']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    public VideoQuality addVideoQuality()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("VideoQuality");
        IDom4jNodeObject object   = new VideoQualityImpl();
        object.setDomNode(newElem);
        return( (VideoQuality)object );
    }

    // ELEMENT VideoSamplingFormat

    public VideoSamplingFormat getVideoSamplingFormat()
    {
        // Returns the first `VideoSamplingFormat` child, or null when there is none.
        String xpath    = "*[name()='VideoSamplingFormat']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new VideoSamplingFormatImpl() ;
        object.setDomNode(node);
        return((VideoSamplingFormat)object);
    }
    public void   removeVideoSamplingFormat() throws CNMLException
    {
        String xpath    = "*[name()='VideoSamplingFormat']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    public VideoSamplingFormat addVideoSamplingFormat()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("VideoSamplingFormat");
        IDom4jNodeObject object   = new VideoSamplingFormatImpl();
        object.setDomNode(newElem);
        return( (VideoSamplingFormat)object );
    }

    // ELEMENT KeyFrameInfo

    public KeyFrameInfo getKeyFrameInfo()
    {
        // The last trio follows the same rules as the others: first match, exact unprefixed name,
        // null when absent.
        String xpath    = "*[name()='KeyFrameInfo']";
        Node node       = null;
        node            = domNode.selectSingleNode(xpath);
        if( node == null )
        {
            return(null);
        }
        IDom4jNodeObject object   = new KeyFrameInfoImpl() ;
        object.setDomNode(node);
        return((KeyFrameInfo)object);
    }
    /**
     * Detaches only the first `KeyFrameInfo` child; any others stay.
     */
    public void   removeKeyFrameInfo() throws CNMLException
    {
        String xpath    = "*[name()='KeyFrameInfo']";
        Node node         = domNode.selectSingleNode(xpath);
        if( node != null )
        {
            node.detach();
        }
    }
    /**
     * Appends a new `KeyFrameInfo` child on every call, even if one already exists.
     */
    public KeyFrameInfo addKeyFrameInfo()
    {
        Element element  = (Element)domNode;
        Element newElem  = element.addElement("KeyFrameInfo");
        IDom4jNodeObject object   = new KeyFrameInfoImpl();
        object.setDomNode(newElem);
        return( (KeyFrameInfo)object );
    }


}
