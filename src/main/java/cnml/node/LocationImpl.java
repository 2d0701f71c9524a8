/*
 * Binds one location element of a dom4j tree to typed accessors, so callers can read, add and
 * remove its children and attributes without writing XPath themselves. Every lookup starts from
 * the element held in domNode, so setDomNode must run before any accessor is used. Each child
 * accessor builds an XPath string and selects matching nodes. It then either returns their text or
 * wraps each one in the matching Impl class bound to that same node, so edits made through a
 * wrapper change this tree directly. Two delegate views, place type and complex meta type, are
 * bound lazily to the same element on first use.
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

public class LocationImpl implements Location,IDom4jNodeObject{

	/**
	 * The wrapped element. Every read and write goes straight to it, and this object keeps no copy
	 * of its data.
	 */
	private Node domNode;

	public Node getDomNode() {
		return this.domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode=domNode;
	}

	/**
	 * Created unbound. It receives domNode on the first call to getPlaceType,
	 * addGeographicPosition or addPostalAddress and is never rebound after that, so a later
	 * setDomNode leaves it on the old element.
	 */
	PlaceTypeImpl placeType=new PlaceTypeImpl();

	/**
	 * Bound lazily like placeType, but only through getComplexMetaType.
	 */
	ComplexMetaTypeImpl complexMetaType=new ComplexMetaTypeImpl();

	public PlaceType getPlaceType(){
		if(placeType.getDomNode()==null){
			placeType.setDomNode(this.getDomNode());
		}
		return placeType;
	}

	public ComplexMetaType getComplexMetaType(){
		if(complexMetaType.getDomNode()==null){
			complexMetaType.setDomNode(this.getDomNode());
		}
		return complexMetaType;
	}

	/**
	 * String.valueOf turns a null argument into the text "null" before substitution, and the path
	 * then passes through buildStepLocalPath rather than buildLocalPath. The result is null when
	 * nothing matches, when the match has no name, or when its wrapper class can't be loaded,
	 * created or cast; callers can't tell these cases apart.
	 */
	public Object getNodeByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		Node node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String name=null;
		name=node.getName();
		if(name==null){
			return null;
		}
		IDom4jNodeObject object=null;
		try{
			// wrapper class is resolved by element name: cnml.node.<Name>Impl
			Class clazz=Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			// newInstance needs an accessible no-argument constructor. For a matched Country
			// element the class loaded is cnml.node.CountryImpl. Any exception here, including a
			// ClassCastException when the class doesn't implement IDom4jNodeObject, becomes a null
			// result.
			object=(IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
		}
		catch (Exception ex){
			return null;
		}
		return object;
	}

	/**
	 * The result is all or nothing. If any matched node has no name or no loadable Impl class, the
	 * whole call returns null, even after earlier nodes were wrapped. No match gives an empty
	 * list.
	 */
	public List getNodesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		List nodes=domNode.selectNodes(path);
		if(nodes==null){
			return null;
		}
		List result=new ArrayList();
		// Wrappers are added in the order selectNodes returned the nodes.
		for(int i=0;i<nodes.size();i++){
			Node oneNode=(Node)nodes.get(i);
			IDom4jNodeObject object=null;
			try{
				String name=null;
				name=oneNode.getName();
				if(name==null){
					return null;
				}
				Class clazz=Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object=(IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			}
			catch (Exception ex){
				return null;
			}
		}
		return result;
	}

	/**
	 * Uses buildLocalPath and returns the text of the first match only, or null when nothing
	 * matches.
	 */
	public String getValueByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}

	/**
	 * Collects one text string per matched node, in selection order. No match gives an empty list.
	 */
	public List getValuesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		List nodes=domNode.selectNodes(path);
		if(nodes==null){
			return null;
		}
		List result=new ArrayList();
		for(int i=0;i<nodes.size();i++){
			Node oneNode=(Node)nodes.get(i);
			try{
				String text=null;
				text=oneNode.getText();
				result.add(text);
			}
			catch (Exception ex){
				return null;
			}
		}
		return result;
	}

	/**
	 * dom4j builds this absolute path from the document root, adding position predicates where
	 * sibling names repeat.
	 */
	public String getXPath(){
		return domNode.getUniquePath();
	}

	/**
	 * Unlike the getters, a missing target raises NodeNotFoundException here instead of returning
	 * null.
	 */
	public void setValueByXPath(String nodeXPath,String text)throws CNMLException{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=domNode.selectSingleNode(path);
		if(node==null){
			throw new NodeNotFoundException();
		}
		String name=null;
		name=node.getName().trim();
		if(name==null){
			throw new NodeNotFoundException();
		}
		// free-text content elements are stored as CDATA
		if(name.equals("Abstract")||name.equals("Comment")||name.equals("DataContent")||name.equals("LogContent")){
			// setContent replaces every existing child of the element (text, CDATA and child
			// elements) with this single CDATA section. The cast assumes the path selected an
			// element.
			List contents=new ArrayList();
			CDATA contentNode=DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
		}
 else{
			// Other names get plain text, which is escaped on output rather than wrapped in CDATA.
			node.setText(text);
		}
	}

	/**
	 * The path "." selects the element itself, so this serializes the whole element with its
	 * attributes and children.
	 */
	public String asXML(){
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		return node.asXML();
	}

	/**
	 * Returns the attribute value, or null when the attribute is absent.
	 */
	public String getIdAttr(){
		String xpath="@id";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}

	public void setIdAttr(String id){
		Element element=(Element)domNode;
		// addAttribute overwrites an existing id. dom4j removes the attribute when the value is
		// null.
		element.addAttribute("id",id==null?null:String.valueOf(id));
	}

	public String getEidAttr(){
		String xpath="@eid";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}

	public void setEidAttr(String eid){
		Element element=(Element)domNode;
		// Overwrites an existing eid, and a null value removes it.
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
	}

	public String getLangAttr(){
		// Matches by qualified name, so only an attribute written with the xml prefix is found.
		String xpath="@*[name()='xml:lang']";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}

	public void setLangAttr(String lang){
		// Uses a raw path rather than the builder. An existing attribute is updated in place, and
		// otherwise one is added.
		Node node=domNode.selectSingleNode("@xml:lang");
		if(node==null){
			Element element=(Element)domNode;
			element.addAttribute("xml:lang",lang==null?null:String.valueOf(lang));
		}
 else{
			node.setText(lang==null?null:String.valueOf(lang));
		}
	}

	public String getKindAttr(){
		// Returns null when kind is absent.
		String xpath="@kind";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}

	public void setKindAttr(String kind){
		Element element=(Element)domNode;
		// Overwrites an existing kind, and a null value removes it.
		element.addAttribute("kind",kind==null?null:String.valueOf(kind));
	}

	public Name getName(int index){
		// The index is zero-based. For index 2 the string becomes "*[name()='Name'][2+1]", which
		// XPath evaluates to position 3, the third Name child. Index -1 gives position 0, which
		// matches nothing, so the method returns null. name() compares qualified names, so a
		// prefixed Name is not found.
		String xpath="*[name()='Name'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(node);
		return (Name)nodeObject;
	}

	public String getNameText(int index){
		// Takes a different route from getName: the plain step "Name[...]" goes through
		// buildLocalPath, so which elements match depends on that builder. Returns the text of the
		// selected Name, or null.
		String xpath="Name[${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}

	public List getNameTextList(){
		// Returns the text of every Name child in document order, or an empty list when there are
		// none.
		String xpath="*[name()='Name']";
		List nodeList=domNode.selectNodes(xpath);
		List result=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			String text=oneNode.getText();
			result.add(text);
		}
		return result;
	}

	public List getNameList(){
		// Each wrapper is bound to the live child element, not to a copy.
		String xpath="*[name()='Name']";
		List nodeList=domNode.selectNodes(xpath);
		List result=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject nodeObject=new NameImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}

	public Name addName(){
		Element element=(Element)domNode;
		// Appends an empty Name as the last child. Repeated calls add more Name children and never
		// reuse one.
		Element added=element.addElement("Name");
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(added);
		return (Name)nodeObject;
	}

	public Name addNameOfNameComponentType(){
		Element element=(Element)domNode;
		Element added=element.addElement("Name");
		// The attribute is written under the literal name "xsi:type", the same qualified name that
		// getType reads back.
		added.addAttribute("xsi:type","NameComponentType");
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(added);
		return (Name)nodeObject;
	}

	public Name addNameOfLocalStringMetaType(){
		Element element=(Element)domNode;
		Element added=element.addElement("Name");
		added.addAttribute("xsi:type","LocalStringMetaType");
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(added);
		return (Name)nodeObject;
	}

	public Name addNameWithText(String text){
		Element element=(Element)domNode;
		Element added=element.addElement("Name");
		// A null text leaves the new element empty instead of adding the text "null".
		if(text!=null) added.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(added);
		return (Name)nodeObject;
	}

	public void removeName(int index){
		// Uses the same zero-based position as getName. An index out of range is silently ignored.
		String xpath="*[name()='Name'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=domNode.selectSingleNode(xpath);
		if(node==null){
		}
 else{
			node.detach();
		}
	}

	public void removeAllName(){
		String xpath="*[name()='Name']";
		// The loop walks the list that selectNodes returned and detaches each node from its
		// parent.
		List nodes=domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node oneNode=(Node)nodes.get(i);
			oneNode.detach();
		}
	}

	public NameTopic getNameTopic(int index){
		// Same zero-based lookup as getName, wrapped as NameTopicImpl. There is no text accessor
		// for this child.
		String xpath="*[name()='NameTopic'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject nodeObject=new NameTopicImpl();
		nodeObject.setDomNode(node);
		return (NameTopic)nodeObject;
	}

	public List getNameTopicList(){
		// Wraps every NameTopic child in document order.
		String xpath="*[name()='NameTopic']";
		List nodeList=domNode.selectNodes(xpath);
		List result=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject nodeObject=new NameTopicImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}

	public NameTopic addNameTopic(){
		Element element=(Element)domNode;
		// Appends an untyped NameTopic at the end of the children.
		Element added=element.addElement("NameTopic");
		IDom4jNodeObject nodeObject=new NameTopicImpl();
		nodeObject.setDomNode(added);
		return (NameTopic)nodeObject;
	}

	public NameTopic addNameTopicOfTopicUseMetaType(){
		Element element=(Element)domNode;
		Element added=element.addElement("NameTopic");
		// Same as addNameTopic, but marks the new element with xsi:type TopicUseMetaType.
		added.addAttribute("xsi:type","TopicUseMetaType");
		IDom4jNodeObject nodeObject=new NameTopicImpl();
		nodeObject.setDomNode(added);
		return (NameTopic)nodeObject;
	}

	public void removeNameTopic(int index){
		// Detaches the NameTopic at the zero-based index, or does nothing if none is there.
		String xpath="*[name()='NameTopic'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=domNode.selectSingleNode(xpath);
		if(node==null){
		}
 else{
			node.detach();
		}
	}

	public void removeAllNameTopic(){
		String xpath="*[name()='NameTopic']";
		List nodes=domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node oneNode=(Node)nodes.get(i);
			oneNode.detach();
		}
	}

	public GeographicPosition getGeographicPosition(){
		// Treated as a single child. If several exist, only the first is returned.
		String xpath="*[name()='GeographicPosition']";
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject nodeObject=new GeographicPositionImpl();
		nodeObject.setDomNode(node);
		return (GeographicPosition)nodeObject;
	}

	public GeographicPosition createGeographicPosition(){
		Element element=(Element)domNode;
		// Appends without checking for an existing one. Called twice, it leaves two children, and
		// getGeographicPosition sees only the first.
		Element added=element.addElement("GeographicPosition");
		IDom4jNodeObject nodeObject=new GeographicPositionImpl();
		nodeObject.setDomNode(added);
		return (GeographicPosition)nodeObject;
	}

	public void removeGeographicPosition(){
		// Detaches only the first GeographicPosition.
		String xpath="*[name()='GeographicPosition']";
		Node node=domNode.selectSingleNode(xpath);
		if(node==null){
		}
 else{
			node.detach();
		}
	}

	public AstronomicalBody getAstronomicalBody(int index){
		// Zero-based like getName. A missing position returns null.
		String xpath="*[name()='AstronomicalBody'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject nodeObject=new AstronomicalBodyImpl();
		nodeObject.setDomNode(node);
		return (AstronomicalBody)nodeObject;
	}

	public String getAstronomicalBodyText(int index){
		// Selects through buildLocalPath like getNameText, not through the name() test.
		String xpath="AstronomicalBody[${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}

	public List getAstronomicalBodyTextList(){
		String xpath="*[name()='AstronomicalBody']";
		// Returns texts in document order, or an empty list when there are none.
		List nodeList=domNode.selectNodes(xpath);
		List result=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			String text=oneNode.getText();
			result.add(text);
		}
		return result;
	}

	public List getAstronomicalBodyList(){
		String xpath="*[name()='AstronomicalBody']";
		// Returns live wrappers in document order.
		List nodeList=domNode.selectNodes(xpath);
		List result=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject nodeObject=new AstronomicalBodyImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}

	public AstronomicalBody addAstronomicalBody(){
		Element element=(Element)domNode;
		Element added=element.addElement("AstronomicalBody");
		IDom4jNodeObject nodeObject=new AstronomicalBodyImpl();
		nodeObject.setDomNode(added);
		return (AstronomicalBody)nodeObject;
	}

	public AstronomicalBody addAstronomicalBodyWithText(String text){
		Element element=(Element)domNode;
		Element added=element.addElement("AstronomicalBody");
		// A null text leaves the element empty.
		if(text!=null) added.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject=new AstronomicalBodyImpl();
		nodeObject.setDomNode(added);
		return (AstronomicalBody)nodeObject;
	}

	public void removeAstronomicalBody(int index){
		// Ignores an index out of range.
		String xpath="*[name()='AstronomicalBody'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=domNode.selectSingleNode(xpath);
		if(node==null){
		}
 else{
			node.detach();
		}
	}

	public void removeAllAstronomicalBody(){
		String xpath="*[name()='AstronomicalBody']";
		// Detaches every AstronomicalBody child found by the qualified-name test.
		List nodes=domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node oneNode=(Node)nodes.get(i);
			oneNode.detach();
		}
	}

	public Country getCountry(int index){
		// Country has only wrapper accessors and no text or with-text variants.
		String xpath="*[name()='Country'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject nodeObject=new CountryImpl();
		nodeObject.setDomNode(node);
		return (Country)nodeObject;
	}

	public List getCountryList(){
		String xpath="*[name()='Country']";
		List nodeList=domNode.selectNodes(xpath);
		List result=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject nodeObject=new CountryImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}

	public Country addCountry(){
		Element element=(Element)domNode;
		Element added=element.addElement("Country");
		IDom4jNodeObject nodeObject=new CountryImpl();
		nodeObject.setDomNode(added);
		return (Country)nodeObject;
	}

	public Country addCountryOfTopicUseMetaType(){
		Element element=(Element)domNode;
		Element added=element.addElement("Country");
		// Marks the new Country with xsi:type TopicUseMetaType.
		added.addAttribute("xsi:type","TopicUseMetaType");
		IDom4jNodeObject nodeObject=new CountryImpl();
		nodeObject.setDomNode(added);
		return (Country)nodeObject;
	}

	public void removeCountry(int index){
		// Removes the Country at the zero-based index, if one is there.
		String xpath="*[name()='Country'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=domNode.selectSingleNode(xpath);
		if(node==null){
		}
 else{
			node.detach();
		}
	}

	public void removeAllCountry(){
		// Detaches every Country child.
		String xpath="*[name()='Country']";
		List nodes=domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node oneNode=(Node)nodes.get(i);
			oneNode.detach();
		}
	}

	public Region getRegion(int index){
		// Zero-based lookup, returning null when the position is missing.
		String xpath="*[name()='Region'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject nodeObject=new RegionImpl();
		nodeObject.setDomNode(node);
		return (Region)nodeObject;
	}

	public List getRegionList(){
		// Returns live RegionImpl wrappers in document order.
		String xpath="*[name()='Region']";
		List nodeList=domNode.selectNodes(xpath);
		List result=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject nodeObject=new RegionImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}

	public Region addRegion(){
		Element element=(Element)domNode;
		Element added=element.addElement("Region");
		IDom4jNodeObject nodeObject=new RegionImpl();
		nodeObject.setDomNode(added);
		return (Region)nodeObject;
	}

	public Region addRegionOfTopicUseMetaType(){
		Element element=(Element)domNode;
		Element added=element.addElement("Region");
		// Marks the new Region with xsi:type TopicUseMetaType.
		added.addAttribute("xsi:type","TopicUseMetaType");
		IDom4jNodeObject nodeObject=new RegionImpl();
		nodeObject.setDomNode(added);
		return (Region)nodeObject;
	}

	public void removeRegion(int index){
		// Ignores an index out of range.
		String xpath="*[name()='Region'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=domNode.selectSingleNode(xpath);
		if(node==null){
		}
 else{
			node.detach();
		}
	}

	public void removeAllRegion(){
		String xpath="*[name()='Region']";
		List nodes=domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node oneNode=(Node)nodes.get(i);
			oneNode.detach();
		}
	}

	public AdministrativeUnit getAdministrativeUnit(int index){
		// Zero-based lookup with the name() test, returning null when missing.
		String xpath="*[name()='AdministrativeUnit'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject nodeObject=new AdministrativeUnitImpl();
		nodeObject.setDomNode(node);
		return (AdministrativeUnit)nodeObject;
	}

	public String getAdministrativeUnitText(int index){
		// Selects through buildLocalPath on a plain step, like getNameText.
		String xpath="AdministrativeUnit[${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}

	public List getAdministrativeUnitTextList(){
		// Returns the text of each AdministrativeUnit child, or an empty list.
		String xpath="*[name()='AdministrativeUnit']";
		List nodeList=domNode.selectNodes(xpath);
		List result=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			String text=oneNode.getText();
			result.add(text);
		}
		return result;
	}

	public List getAdministrativeUnitList(){
		String xpath="*[name()='AdministrativeUnit']";
		List nodeList=domNode.selectNodes(xpath);
		List result=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject nodeObject=new AdministrativeUnitImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}

	public AdministrativeUnit addAdministrativeUnit(){
		Element element=(Element)domNode;
		Element added=element.addElement("AdministrativeUnit");
		IDom4jNodeObject nodeObject=new AdministrativeUnitImpl();
		nodeObject.setDomNode(added);
		return (AdministrativeUnit)nodeObject;
	}

	public AdministrativeUnit addAdministrativeUnitWithText(String text){
		Element element=(Element)domNode;
		Element added=element.addElement("AdministrativeUnit");
		// A null text leaves the element empty.
		if(text!=null) added.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject=new AdministrativeUnitImpl();
		nodeObject.setDomNode(added);
		return (AdministrativeUnit)nodeObject;
	}

	public void removeAdministrativeUnit(int index){
		// Detaches the AdministrativeUnit at the zero-based index, if one is there.
		String xpath="*[name()='AdministrativeUnit'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=domNode.selectSingleNode(xpath);
		if(node==null){
		}
 else{
			node.detach();
		}
	}

	public void removeAllAdministrativeUnit(){
		String xpath="*[name()='AdministrativeUnit']";
		List nodes=domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node oneNode=(Node)nodes.get(i);
			oneNode.detach();
		}
	}

	public PostalAddress getPostalAddress(){
		// Treated as a single child. Only the first PostalAddress is returned.
		String xpath="*[name()='PostalAddress']";
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject nodeObject=new PostalAddressImpl();
		nodeObject.setDomNode(node);
		return (PostalAddress)nodeObject;
	}

	public PostalAddress createPostalAddress(){
		Element element=(Element)domNode;
		// Appends without checking for an existing PostalAddress.
		Element added=element.addElement("PostalAddress");
		IDom4jNodeObject nodeObject=new PostalAddressImpl();
		nodeObject.setDomNode(added);
		return (PostalAddress)nodeObject;
	}

	public void removePostalAddress(){
		// Detaches only the first PostalAddress.
		String xpath="*[name()='PostalAddress']";
		Node node=domNode.selectSingleNode(xpath);
		if(node==null){
		}
 else{
			node.detach();
		}
	}

	public GeographicPosition addGeographicPosition(){
		// Differs from createGeographicPosition: it binds placeType to domNode if unbound, then
		// hands the work to PlaceTypeImpl.addGeographicPosition, so that class decides what is
		// added.
		if(placeType.getDomNode()==null){
			placeType.setDomNode(this.getDomNode());
		}
		return placeType.addGeographicPosition();
	}

	public PostalAddress addPostalAddress(){
		// Binds placeType like getPlaceType, then delegates the addition to
		// PlaceTypeImpl.addPostalAddress.
		if(placeType.getDomNode()==null){
			placeType.setDomNode(this.getDomNode());
		}
		return placeType.addPostalAddress();
	}

	// 0 for PlaceType, 1 for ComplexMetaType, -1 if xsi:type is absent or unknown
	public int getType(){
		// Matches the attribute by qualified name. The comparison below ignores case, so
		// "placetype" also counts as a match. Any other value, including an empty one, falls
		// through to -1.
		String xpath="@*[name()='xsi:type']";
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return -1;
		}
		String text=node.getText();
		if(text.equalsIgnoreCase("PlaceType")){
			return PLACETYPE;
		}
		if(text.equalsIgnoreCase("ComplexMetaType")){
			return COMPLEXMETATYPE;
		}
		return -1;
	}

}
