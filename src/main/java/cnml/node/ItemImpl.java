/*
 * Wraps one dom4j node that represents an item and exposes it through typed views, path-based
 * lookups and child-section builders. Eleven item-type views are created eagerly but bound to the
 * wrapped node only on first use, so they all share this object's node. Path lookups turn each
 * matched node into a wrapper class found by reflection from the element name. Child sections
 * (MetaInfo, Operations, Contents, Relations) are found, appended or detached as direct children
 * of the wrapped node. `setDomNode` must be called before any other method, since every method
 * reads or casts `domNode`.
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

public class ItemImpl implements Item,IDom4jNodeObject
{
	/**
	 * The wrapped item node; every lookup is relative to it, and the `create*`/`add*`/`set*Attr`
	 * methods cast it to `Element`.
	 */
	private Node domNode;

	public Node getDomNode()
	{
		return domNode;
	}

	public void setDomNode(final Node domNode)
	{
		this.domNode = domNode;
	}

	/**
	 * Each type view starts unbound and takes this object's node the first time its getter (or a
	 * delegating `add*` method) runs. A view bound earlier keeps the old node if `setDomNode` is
	 * called again later.
	 */
	BaseItemTypeImpl baseItemType = new BaseItemTypeImpl();
	DescriptionItemTypeImpl descriptionItemType = new DescriptionItemTypeImpl();
	EntityItemTypeImpl entityItemType = new EntityItemTypeImpl();
	AdvertisementItemTypeImpl advertisementItemType = new AdvertisementItemTypeImpl();
	NewsItemTypeImpl newsItemType = new NewsItemTypeImpl();
	AbstractItemTypeImpl abstractItemType = new AbstractItemTypeImpl();
	ReferenceItemTypeImpl referenceItemType = new ReferenceItemTypeImpl();
	ManagementItemTypeImpl managementItemType = new ManagementItemTypeImpl();
	TopicListItemTypeImpl topicListItemType = new TopicListItemTypeImpl();
	StatisticItemTypeImpl statisticItemType = new StatisticItemTypeImpl();
	SignatureItemTypeImpl signatureItemType = new SignatureItemTypeImpl();

	public BaseItemType getBaseItemType()
	{
		if( baseItemType.getDomNode() == null )
			baseItemType.setDomNode( getDomNode() );
		return baseItemType;
	}

	public DescriptionItemType getDescriptionItemType()
	{
		if( descriptionItemType.getDomNode() == null )
			descriptionItemType.setDomNode( getDomNode() );
		return descriptionItemType;
	}

	public EntityItemType getEntityItemType()
	{
		if( entityItemType.getDomNode() == null )
			entityItemType.setDomNode( getDomNode() );
		return entityItemType;
	}

	public AdvertisementItemType getAdvertisementItemType()
	{
		if( advertisementItemType.getDomNode() == null )
			advertisementItemType.setDomNode( getDomNode() );
		return advertisementItemType;
	}

	public NewsItemType getNewsItemType()
	{
		if( newsItemType.getDomNode() == null )
			newsItemType.setDomNode( getDomNode() );
		return newsItemType;
	}

	public AbstractItemType getAbstractItemType()
	{
		if( abstractItemType.getDomNode() == null )
			abstractItemType.setDomNode( getDomNode() );
		return abstractItemType;
	}

	public ReferenceItemType getReferenceItemType()
	{
		if( referenceItemType.getDomNode() == null )
			referenceItemType.setDomNode( getDomNode() );
		return referenceItemType;
	}

	public ManagementItemType getManagementItemType()
	{
		if( managementItemType.getDomNode() == null )
			managementItemType.setDomNode( getDomNode() );
		return managementItemType;
	}

	public TopicListItemType getTopicListItemType()
	{
		if( topicListItemType.getDomNode() == null )
			topicListItemType.setDomNode( getDomNode() );
		return topicListItemType;
	}

	public StatisticItemType getStatisticItemType()
	{
		if( statisticItemType.getDomNode() == null )
			statisticItemType.setDomNode( getDomNode() );
		return statisticItemType;
	}

	public SignatureItemType getSignatureItemType()
	{
		if( signatureItemType.getDomNode() == null )
			signatureItemType.setDomNode( getDomNode() );
		return signatureItemType;
	}

	/**
	 * The argument is put into a placeholder template through `StringUtil.replace` and then passed
	 * to `buildStepLocalPath`. The value lookups use `buildLocalPath` instead.
	 */
	public Object getNodeByXPath(final String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf( nodeXPath ) );
		final String path = XPathBuilder.buildStepLocalPath( xpath );
		// Only the first match is used; later matches are ignored.
		Node node = domNode.selectSingleNode( path );
		if( node == null )
			return null;
		String name = null;
		name = node.getName();
		if( name == null )
			return null;

		IDom4jNodeObject object = null;
		try
		{
			// The wrapper class is named after the matched node, so a node named `Contents`
			// becomes `cnml.node.ContentsImpl`. Names that do not map to a class, and classes that
			// are not `IDom4jNodeObject`, end up in the catch and make the method return null.
			Class clazz = Class.forName( new StringBuffer( "cnml.node." ).append( name ).append(
					"Impl" ).toString() );
			 //determine the object class is right or wrong
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode( node );
			return object;
		}
		catch( Exception ex )
		{
		}
		return null;
	}

	public List getNodesByXPath(final String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf( nodeXPath ) );
		final String path = XPathBuilder.buildStepLocalPath( xpath );
		// Each matched node is wrapped the same way as in `getNodeByXPath`.
		List nodes = domNode.selectNodes( path );
		if( nodes == null )
			return null;
		final List result = new ArrayList();
		for( int i = 0; i < nodes.size(); i++ )
		{
			final Node oneNode = (Node)nodes.get( i );
			IDom4jNodeObject object = null;
			try
			{
				String name = null;
				name = oneNode.getName();
				if( name == null )
				{
					// A single unnamed node discards the whole result rather than skipping that
					// node.
					return null;
				}
				Class clazz = Class.forName( new StringBuffer( "cnml.node." ).append( name )
						.append( "Impl" ).toString() );
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode( oneNode );
				result.add( object );
			}
			catch( Exception ex )
			{
				// A single node with no matching wrapper class also makes the whole list null
				// instead of a partial list.
				return null;
			}
		}
		return result;
	}

	public String getValueByXPath(final String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf( nodeXPath ) );
		final String path = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = domNode.selectSingleNode( path );
		if( node == null )
			return null;
		// The node's own text comes back as-is, so an element that exists but is empty gives its
		// text, not null.
		String text = node.getText();
		return text;
	}

	public List getValuesByXPath(final String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf( nodeXPath ) );
		final String path = XPathBuilder.buildLocalPath( xpath );
		List nodes = domNode.selectNodes( path );
		if( nodes == null )
			return null;

		final List result = new ArrayList();
		for( int i = 0; i < nodes.size(); i++ )
		{
			final Node oneNode = (Node)nodes.get( i );
			try
			{
				String text = null;
				// One entry is added per matched node, in the order dom4j returns them.
				text = oneNode.getText();
				result.add( text );
			}
			catch( Exception ex )
			{
				return null;
			}
		}
		return result;
	}

	public String getXPath()
	{
		String uniquePath = null;
		// dom4j builds an absolute path that includes positional indexes where siblings share a
		// name, so it points back to this exact node.
		uniquePath = domNode.getUniquePath();
		return uniquePath;
	}

	public void setValueByXPath(final String nodeXPath, final String text)
			throws CNMLException
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf( nodeXPath ) );
		final String path = XPathBuilder.buildLocalPath( xpath );
		// The target must already exist; this method never creates missing nodes.
		Node node = domNode.selectSingleNode( path );
		if( node == null )
		{
			throw new NodeNotFoundException();
		}
		String name = null;
		name = node.getName();
		// The name is trimmed before the CDATA name check below, so stray whitespace in a name
		// still matches.
		if( name != null )
			name = name.trim();
		if( name == null )
		{
			throw new NodeNotFoundException();
		}
		// these elements hold their content as CDATA
		if( name.equals( "Abstract" ) || name.equals( "Comment" ) || name.equals( "DataContent" ) || name.equals( "LogContent" ) )
		{
			// The element's whole content is replaced by one CDATA section, which drops any
			// earlier text or child nodes.
			final List contents = new ArrayList();
			CDATA contentNode = null;
			contentNode = DocumentHelper.createCDATA( text == null ? null : String
					.valueOf( text ) );
			contents.add( contentNode );
			((Element)node).setContent( contents );
		}
		else
		{
			// All other nodes, attributes included, get plain text through dom4j.
			node.setText( text );
		}
	}

	public String asXML()
	{
		// "." goes through `buildLocalPath` and selects the wrapped node itself, so this
		// serializes the whole item element.
		final String xpath = ".";
		final String path = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = domNode.selectSingleNode( path );
		if( node == null )
			return null;

		return node.asXML();
	}

	public String getIdAttr()
	{
		// An absent `id` attribute gives null, and a present but empty one gives its empty text.
		final String xpath = "@id";
		final String path = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = domNode.selectSingleNode( path );
		if( node == null )
			return null;

		String text = node.getText();
		return text;
	}

	public void setIdAttr(final String id)
	{
		final Element element = (Element)domNode;
		// In dom4j, passing a null value to `addAttribute` removes the attribute instead of
		// setting it.
		element.addAttribute( "id", id == null ? null : String.valueOf( id ) );
	}

	public String getEidAttr()
	{
		final String xpath = "@eid";
		final String path = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = domNode.selectSingleNode( path );
		if( node == null )
			return null;

		String text = node.getText();
		return text;
	}

	public void setEidAttr(final String eid)
	{
		final Element element = (Element)domNode;
		// Same rule as `setIdAttr`: a null `eid` removes the attribute.
		element.addAttribute( "eid", eid == null ? null : String.valueOf( eid ) );
	}

	public MetaInfo getMetaInfo()
	{
		// Matching on `name()` compares the qualified name, so a `MetaInfo` child written with a
		// namespace prefix is not found. Only the first match is wrapped.
		final String xpath = "*[name()='MetaInfo']";
		Node node = null;
		node = domNode.selectSingleNode( xpath );
		if( node == null )
			return null;
		IDom4jNodeObject nodeObject = new MetaInfoImpl();
		nodeObject.setDomNode( node );

		return (MetaInfo)nodeObject;

	}

	public MetaInfo createMetaInfo()
	{
		final Element element = (Element)this.domNode;
		// Appends a new child on every call without checking for an existing one, so repeated
		// calls create duplicate `MetaInfo` elements. The getter then returns only the first of
		// them.
		Element child = element.addElement( "MetaInfo" );
		IDom4jNodeObject nodeObject = new MetaInfoImpl();
		nodeObject.setDomNode( child );

		return (MetaInfo)nodeObject;
	}

	public Operations getOperations()
	{
		final String xpath = "*[name()='Operations']";
		Node node = null;
		node = domNode.selectSingleNode( xpath );
		if( node == null )
			return null;
		IDom4jNodeObject nodeObject = new OperationsImpl();
		nodeObject.setDomNode( node );

		return (Operations)nodeObject;

	}

	public Operations createOperations()
	{
		final Element element = (Element)this.domNode;
		Element child = element.addElement( "Operations" );
		IDom4jNodeObject nodeObject = new OperationsImpl();
		nodeObject.setDomNode( child );

		return (Operations)nodeObject;
	}

	/**
	 * Detaches only the first `Operations` child; further duplicates stay in place.
	 */
	public void removeOperations()
	{
		final String xpath = "*[name()='Operations']";
		final Node node = domNode.selectSingleNode( xpath );
		if( node != null )
		{
			node.detach();
		}
	}

	public Contents getContents()
	{
		final String xpath = "*[name()='Contents']";
		Node node = null;
		node = domNode.selectSingleNode( xpath );
		if( node == null )
			return null;
		IDom4jNodeObject nodeObject = new ContentsImpl();
		nodeObject.setDomNode( node );

		return (Contents)nodeObject;

	}

	public Contents createContents()
	{
		final Element element = (Element)this.domNode;
		Element child = element.addElement( "Contents" );
		IDom4jNodeObject nodeObject = new ContentsImpl();
		nodeObject.setDomNode( child );

		return (Contents)nodeObject;
	}

	/**
	 * Like `createContents`, but the new child also carries an `xsi:type` attribute naming its
	 * content type. The three sibling `addContentsOf*Type` methods follow the same pattern with
	 * different type values.
	 */
	public Contents addContentsOfEntityItemContentsType()
	{
		final Element element = (Element)this.domNode;
		Element child = element.addElement( "Contents" );
		child.addAttribute( "xsi:type", "EntityItemContentsType" );
		IDom4jNodeObject nodeObject = new ContentsImpl();
		nodeObject.setDomNode( child );

		return (Contents)nodeObject;
	}

	public Contents addContentsOfTopicListItemContentsType()
	{
		final Element element = (Element)this.domNode;
		Element child = element.addElement( "Contents" );
		child.addAttribute( "xsi:type", "TopicListItemContentsType" );
		IDom4jNodeObject nodeObject = new ContentsImpl();
		nodeObject.setDomNode( child );

		return (Contents)nodeObject;
	}

	public Contents addContentsOfSignatureContentsType()
	{
		final Element element = (Element)this.domNode;
		Element child = element.addElement( "Contents" );
		child.addAttribute( "xsi:type", "SignatureContentsType" );
		IDom4jNodeObject nodeObject = new ContentsImpl();
		nodeObject.setDomNode( child );

		return (Contents)nodeObject;
	}

	public Contents addContentsOfReferenceItemContentsType()
	{
		final Element element = (Element)this.domNode;
		Element child = element.addElement( "Contents" );
		child.addAttribute( "xsi:type", "ReferenceItemContentsType" );
		IDom4jNodeObject nodeObject = new ContentsImpl();
		nodeObject.setDomNode( child );

		return (Contents)nodeObject;
	}

	/**
	 * Only the first `Contents` child is removed. Call it repeatedly to clear duplicates made by
	 * the create/add methods.
	 */
	public void removeContents()
	{
		final String xpath = "*[name()='Contents']";
		final Node node = domNode.selectSingleNode( xpath );
		if( node != null )
		{
			node.detach();
		}
	}

	public Relations getRelations()
	{
		final String xpath = "*[name()='Relations']";
		Node node = null;
		node = domNode.selectSingleNode( xpath );
		if( node == null )
			return null;
		IDom4jNodeObject nodeObject = new RelationsImpl();
		nodeObject.setDomNode( node );

		return (Relations)nodeObject;

	}

	public Relations createRelations()
	{
		final Element element = (Element)this.domNode;
		Element child = element.addElement( "Relations" );
		IDom4jNodeObject nodeObject = new RelationsImpl();
		nodeObject.setDomNode( child );

		return (Relations)nodeObject;
	}

	public Relations addRelationsOfEntityContentsRelationType()
	{
		final Element element = (Element)this.domNode;
		Element child = element.addElement( "Relations" );
		// Sets `xsi:type` as a literal attribute name; no namespace declaration is added by this
		// method.
		child.addAttribute( "xsi:type", "EntityContentsRelationType" );
		IDom4jNodeObject nodeObject = new RelationsImpl();
		nodeObject.setDomNode( child );

		return (Relations)nodeObject;
	}

	public void removeRelations()
	{
		final String xpath = "*[name()='Relations']";
		final Node node = domNode.selectSingleNode( xpath );
		if( node != null )
		{
			node.detach();
		}
	}

	/**
	 * These `add*` methods delegate to the shared base-type view, binding it first if no getter
	 * has done so yet.
	 */
	public MetaInfo addMetaInfo()
	{
		if( baseItemType.getDomNode() == null )
			baseItemType.setDomNode( getDomNode() );
		return baseItemType.addMetaInfo();
	}

	public Operations addOperations()
	{
		if( baseItemType.getDomNode() == null )
			baseItemType.setDomNode( getDomNode() );
		return baseItemType.addOperations();
	}

	public Contents addContents()
	{
		if( baseItemType.getDomNode() == null )
			baseItemType.setDomNode( getDomNode() );
		return baseItemType.addContents();
	}

	public Relations addRelations()
	{
		if( baseItemType.getDomNode() == null )
			baseItemType.setDomNode( getDomNode() );
		return baseItemType.addRelations();
	}

	public Contents addContentsOfContentsType()
	{
		// The only builder that delegates to the topic-list view rather than the base view.
		if( topicListItemType.getDomNode() == null )
			topicListItemType.setDomNode( getDomNode() );
		return topicListItemType.addContentsOfContentsType();
	}

	public int getType()
	{
		// Reads the item's `xsi:type` attribute by qualified name, so a different prefix for the
		// schema-instance namespace is not found and gives -1.
		final String xpath = "@*[name()='xsi:type']";
		Node node = null;
		node = domNode.selectSingleNode( xpath );
		if( node == null )
			return -1;

		final String value = node.getText();
		// The match ignores case, so "newsitemtype" maps to `NEWSITEMTYPE`. Any value not listed
		// falls through to -1, the same result as a missing attribute.
		if( value.equalsIgnoreCase( "BaseItemType" ) )
			return BASEITEMTYPE;
		if( value.equalsIgnoreCase( "DescriptionItemType" ) )
			return DESCRIPTIONITEMTYPE;
		if( value.equalsIgnoreCase( "EntityItemType" ) )
			return ENTITYITEMTYPE;
		if( value.equalsIgnoreCase( "AdvertisementItemType" ) )
			return ADVERTISEMENTITEMTYPE;
		if( value.equalsIgnoreCase( "NewsItemType" ) )
			return NEWSITEMTYPE;
		if( value.equalsIgnoreCase( "AbstractItemType" ) )
			return ABSTRACTITEMTYPE;
		if( value.equalsIgnoreCase( "ReferenceItemType" ) )
			return REFERENCEITEMTYPE;
		if( value.equalsIgnoreCase( "ManagementItemType" ) )
			return MANAGEMENTITEMTYPE;
		if( value.equalsIgnoreCase( "TopicListItemType" ) )
			return TOPICLISTITEMTYPE;
		if( value.equalsIgnoreCase( "StatisticItemType" ) )
			return STATISTICITEMTYPE;
		if( value.equalsIgnoreCase( "SignatureItemType" ) )
			return SIGNATUREITEMTYPE;
		return -1;
	}
}
