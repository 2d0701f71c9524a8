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

/**
 * Wraps a Principal element that is typed at runtime by xsi:type. All reads and writes go straight
 * to the underlying dom4j node, so the wrapper holds no copy of the data and every change affects
 * the document.
 */
public class PrincipalImpl implements Principal,IDom4jNodeObject {
    /** This field stores the Node of DOM Tree */
    private Node domNode;

    /**
     * This method retrieves the node of DOM Tree
     * */
    public Node getDomNode() {
        // Returns null until setDomNode is called. Every XPath and attribute method then
        // dereferences it and throws NullPointerException.
        return this.domNode;
    }

    /** @param domNode The Node object to be set  */
    public void setDomNode(Node domNode) {
        this.domNode=domNode;
    }
    /**
     * There are four views over the same node, one per xsi:type. Each view takes domNode lazily
     * the first time it is used.
     */
    PartyTypeImpl partyType = new PartyTypeImpl();
    PersonGroupTypeImpl personGroupType = new PersonGroupTypeImpl();
    PersonTypeImpl personType = new PersonTypeImpl();
    OrganizationTypeImpl organizationType = new OrganizationTypeImpl();
    /** This method wraps the current node as PartyType */
    public PartyType getPartyType() {
        // The view is bound only while it has no node. If setDomNode is called later on this
        // object, views already used keep the old node and operate on it.
        if (this.partyType.getDomNode()==null)
            this.partyType.setDomNode(this.getDomNode());
        // The cast is redundant at runtime. Whichever getter is called, the view wraps the same
        // element regardless of its actual xsi:type.
        return (PartyType)partyType;
    }

    /** This method wraps the current node as PersonGroupType */
    public PersonGroupType getPersonGroupType() {
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return (PersonGroupType)personGroupType;
    }

    /** This method wraps the current node as PersonType */
    public PersonType getPersonType() {
        if (this.personType.getDomNode()==null)
            this.personType.setDomNode(this.getDomNode());
        return (PersonType)personType;
    }

    /** This method wraps the current node as OrganizationType */
    public OrganizationType getOrganizationType() {
        if (this.organizationType.getDomNode()==null)
            this.organizationType.setDomNode(this.getDomNode());
        return (OrganizationType)organizationType;
    }

    /**
     * This method retrieves the node of the XPath Expression
     * @param nodeXPath The Xpath Expression of node
     * @return the proper Object for the node of the XPath Expression
     */

    public Object getNodeByXPath(String nodeXPath) {
        // The placeholder template is filled with the argument itself, so the result equals
        // nodeXPath. A null argument becomes the four-character string "null" through
        // String.valueOf.
        String xpath = "${nodeXPath}"; 
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // This uses the step-local form of the path, while the text getters and setters use
        // buildLocalPath. The two builders are kept separate per method, so swapping one for the
        // other changes which nodes match.
        String stepPath = XPathBuilder.buildStepLocalPath(xpath);
        Node node = null;
        node=domNode.selectSingleNode(stepPath);
        //if node is null, the return value is null
        if (node==null) return null;
        String nodeName=null;
        nodeName=node.getName();
        //if nodeName is null, return null
        if (nodeName==null) return null;
        IDom4jNodeObject object=null;
        try  {
            // The wrapper class comes from the element's local name. For example, an element
            // "Member" is built as cnml.node.MemberImpl. Any node without a matching class, or one
            // whose class does not implement IDom4jNodeObject, makes the whole call return null.
            Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object=(IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(node);
        }
        catch (Exception e) {
            // Reflection failures are swallowed, so a null result means either "no node" or "no
            // wrapper class"; callers cannot tell the two apart.
            return null;
        }
        return object; 
    }

    /**
     * This method retrieves the nodes of the XPath Expression
     * @param nodeXPath The Xpath Expression of nodes
     * @return the list of nodes for the XPath Expression
     */

    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}"; 
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String stepPath = XPathBuilder.buildStepLocalPath(xpath);
        List nodes = null;
        nodes=domNode.selectNodes(stepPath);
        //if nodes is null, the return value is null
        if (nodes==null) return null;
        List results = new ArrayList();
        int size=nodes.size();
        // The results keep document order because they are appended in the order selectNodes
        // returned them.
        for (int i=0;i<size;i++) {
            Node oneNode=(Node)nodes.get(i);
            IDom4jNodeObject object=null;
            try {
                String name=null;
                name=oneNode.getName();
                //if name is null, return null
                if (name==null) return null;
                Class clazz=Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
                object=(IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(oneNode);
                results.add(object);
            }
            catch (Exception e) {
                return null;
            }
        }
        return results;
    }

    /**
     * This method retrieves the text of The Xpath expression node
     * @param nodeXPath The Xpath expression of node
     * @return the String representation for the node
     */
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}"; 
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // Text is read through buildLocalPath. Only the first match is used, so a path matching
        // several nodes returns just the first one's text.
        String localPath=XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node=domNode.selectSingleNode(localPath);
        //if node is null, the return value is null
        if (node==null) return null;
        String text=null;
        text=node.getText();
        return text;
    }

    /**
     * This method retrieves the text of The Xpath expression nodes
     * @param nodeXPath The Xpath expression of nodes
     * @return the String list
     */
    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}"; 
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath=XPathBuilder.buildLocalPath(xpath);
        List nodes = null;
        nodes=domNode.selectNodes(localPath);
        // A null list from selectNodes passes through as null. An XPath with no matches gives an
        // empty list instead.
        if (nodes==null) return null;
        List results = new ArrayList();
        int size=nodes.size();
        for (int i=0;i<size;i++) {
            Node oneNode=(Node)nodes.get(i);
            String text=null;
            try {
                text=oneNode.getText();
                results.add(text);
            }
            catch (Exception e) {
                return null;
            }
        }
        return results;
    }

    /**
     * This method retrieves the unique XPath Expression for the Node
     * @return the String type unique XPath Expression for the Node
     */
    public String getXPath() {
        // The path is absolute from the document root, so it changes when earlier siblings are
        // inserted or removed.
        return domNode.getUniquePath();
    }

    /**
     * This method set the text of The Xpath expression node
     * @param nodeXPath The Xpath expression of node
     * @param text The new value of node
     */
    public void setValueByXPath(String nodeXPath,String text) throws CNMLException {
        String xpath = "${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath=XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node=domNode.selectSingleNode(localPath);
        // Unlike the getters, which return null, a missing target raises NodeNotFoundException.
        // Callers therefore cannot set a value on a node that does not yet exist.
        if (node==null) {
            throw new NodeNotFoundException();
        }
        String name=null;
        name=node.getName();
        if (name==null) {
            throw new NodeNotFoundException();
        }
        name=name.trim();
        // These four element names get their text as a single CDATA section that replaces all
        // existing children. Every other element goes through setText, which escapes markup
        // instead. The name is trimmed before the comparison.
        if ((name.equals("Abstract"))||(name.equals("Comment"))||(name.equals("DataContent"))||(name.equals("LogContent"))) {
            List contents=new ArrayList();
            // A null text yields a CDATA node created from null rather than an empty content list.
            // String.valueOf here only converts a non-null String to itself.
            CDATA content=DocumentHelper.createCDATA((text==null)?null:String.valueOf(text));
            contents.add(content);
            ((Element)node).setContent(contents);
        }
        else {
            node.setText(text);
        }
    }

    /** this method retrieves the String representation of the current Node as xml*/
    public String asXML() {
        // "." is routed through buildLocalPath like every other path. A null result from that
        // selection returns null rather than serialising domNode directly.
        String xpath=".";
        String localPath=XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node=domNode.selectSingleNode(localPath);
        if (node==null) return null;
        return node.asXML();
    }

    /**
     *  This method retrieves the result of @id for current node
     *
     * @return The String result of @id node
     */
    public String getIdAttr() {
        String xpath = "@id"; 
        String localPath=XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node=domNode.selectSingleNode(localPath);
        if (node==null) return null;
        String text=null;
        text=node.getText();
        return text;
    }

    /** This method sets a new value for @id node
     * 
     *
     * @param id The String value of @id.
     */
    public void setIdAttr(String id){
        // The setters cast domNode to Element, so they require this wrapper to sit on an element
        // node. Other node kinds throw ClassCastException.
        Element element=(Element)domNode;
        // dom4j's addAttribute removes the attribute when the value is null, so a null id deletes
        // @id instead of storing an empty value.
        element.addAttribute("id",(id==null)?null:String.valueOf(id));
    }

    /**
     *  This method retrieves the result of @eid for current node
     *
     * @return The String result of @eid node
     */
    public String getEidAttr() {
        String xpath = "@eid"; 
        String localPath=XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node=domNode.selectSingleNode(localPath);
        if (node==null) return null;
        String text=null;
        text=node.getText();
        return text;
    }

    /** This method sets a new value for @eid node
     * 
     *
     * @param eid The String value of @eid.
     */
    public void setEidAttr(String eid){
        Element element=(Element)domNode;
        element.addAttribute("eid",(eid==null)?null:String.valueOf(eid));
    }

    /**
     *  This method retrieves the result of @kind for current node
     *
     * @return The String result of @kind node
     */
    public String getKindAttr() {
        String xpath = "@kind"; 
        String localPath=XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node=domNode.selectSingleNode(localPath);
        if (node==null) return null;
        String text=null;
        text=node.getText();
        return text;
    }

    /** This method sets a new value for @kind node
     * 
     *
     * @param kind The String value of @kind.
     */
    public void setKindAttr(String kind){
        Element element=(Element)domNode;
        element.addAttribute("kind",(kind==null)?null:String.valueOf(kind));
    }

    // implement interface PersonGroupType
    /** Returns the list of Name element Impls
     * 
     * @return The list of Name element Impls */
    public List getNameList(){
        // The Name, NameTopic, Member, Jurisdiction, Address and ElectronicAddress operations
        // delegate to the PersonGroupType view. They act on the element whatever getType()
        // reports.
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.getNameList();
    }
    /** Returns the Name element Impl which index is specified
     * 
     *
     * @return The Name element Impl which index is specified
     */
    public Name getName(int index){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.getName(index);
    }
    /** Remove the Name element Impl which index is specified

     *
     * */
    public void removeName(int index){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        personGroupType.removeName(index);
    }
    /** add a Name element Impl to elements of Name.

     * @return the new Name Impl which has been added
     * */
    public Name addName(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.addName();
    }

    /** add a Name element Impl to elements of Name.

     * @return the new Name Impl which has been added
     * */
    public Name addNameOfNameComponentType(){
    	if (this.personGroupType.getDomNode()==null)
    		this.personGroupType.setDomNode(this.getDomNode());
    	return personGroupType.addNameOfNameComponentType();
    }

    /** add a Name element Impl to elements of Name.

     * @return the new Name Impl which has been added
     * */
    public Name addNameOfLocalStringMetaType(){
    	if (this.personGroupType.getDomNode()==null)
    		this.personGroupType.setDomNode(this.getDomNode());
    	return personGroupType.addNameOfLocalStringMetaType();
    }

    /** Returns the list of NameTopic element Impls
     * 
     * @return The list of NameTopic element Impls */
    public List getNameTopicList(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.getNameTopicList();
    }
    /** Returns the NameTopic element Impl which index is specified
     * 
     *
     * @return The NameTopic element Impl which index is specified
     */
    public NameTopic getNameTopic(int index){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.getNameTopic(index);
    }
    /** Remove the NameTopic element Impl which index is specified

     *
     * */
    public void removeNameTopic(int index){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        personGroupType.removeNameTopic(index);
    }
    /** add a NameTopic element Impl to elements of NameTopic.

     * @return the new NameTopic Impl which has been added
     * */
    public NameTopic addNameTopic(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.addNameTopic();
    }

    /** add a NameTopic element Impl to elements of NameTopic.

     * @return the new NameTopic Impl which has been added
     * */
    public NameTopic addNameTopicOfTopicUseMetaType(){
    	if (this.personGroupType.getDomNode()==null)
    		this.personGroupType.setDomNode(this.getDomNode());
    	return personGroupType.addNameTopicOfTopicUseMetaType();
    }

    /** Returns the list of Member element Impls
     * 
     * @return The list of Member element Impls */
    public List getMemberList(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.getMemberList();
    }
    /** Returns the Member element Impl which index is specified
     * 
     *
     * @return The Member element Impl which index is specified
     */
    public Member getMember(int index){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.getMember(index);
    }
    /** Remove the Member element Impl which index is specified

     *
     * */
    public void removeMember(int index){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        personGroupType.removeMember(index);
    }
    /** add a Member element Impl to elements of Member.

     * @return the new Member Impl which has been added
     * */
    public Member addMember(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.addMember();
    }
    /** Returns the list of MemberRef element Impls
     * 
     * @return The list of MemberRef element Impls */
    public List getMemberRefList(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.getMemberRefList();
    }
    /** Returns the MemberRef element Impl which index is specified
     * 
     *
     * @return The MemberRef element Impl which index is specified
     */
    public MemberRef getMemberRef(int index){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.getMemberRef(index);
    }
    /** Remove the MemberRef element Impl which index is specified

     *
     * */
    public void removeMemberRef(int index){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        personGroupType.removeMemberRef(index);
    }
    /** add a MemberRef element Impl to elements of MemberRef.

     * @return the new MemberRef Impl which has been added
     * */
    public MemberRef addMemberRef(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.addMemberRef();
    }
    /** Returns the sole existent Jurisdiction element Impl which is numOccurs=[0,1].
     * 
     *
     * @return The sole existent Jurisdiction element Impl
     */
    public Jurisdiction getJurisdiction(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.getJurisdiction();
    }

    /** add the Jurisdiction element Impl which is numOccurs=[0,1].
     * 
     *
     * @return the new Jurisdiction Impl which has been added
     */
    public Jurisdiction addJurisdictionOfPlaceType(){
    	if (this.personGroupType.getDomNode()==null)
    		this.personGroupType.setDomNode(this.getDomNode());
    	return personGroupType.addJurisdictionOfPlaceType();
    }

    /** add the Jurisdiction element Impl which is numOccurs=[0,1].
     * 
     *
     * @return the new Jurisdiction Impl which has been added
     */
    public Jurisdiction addJurisdiction(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.addJurisdiction();
    }
    /** Returns the sole existent JurisdictionRef element Impl which is numOccurs=[0,1].
     * 
     *
     * @return The sole existent JurisdictionRef element Impl
     */
    public JurisdictionRef getJurisdictionRef(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.getJurisdictionRef();
    }

    /** add the JurisdictionRef element Impl which is numOccurs=[0,1].
     * 
     *
     * @return the new JurisdictionRef Impl which has been added
     */
    public JurisdictionRef addJurisdictionRefOfReferenceType(){
    	if (this.personGroupType.getDomNode()==null)
    		this.personGroupType.setDomNode(this.getDomNode());
    	return personGroupType.addJurisdictionRefOfReferenceType();
    }

    /** add the JurisdictionRef element Impl which is numOccurs=[0,1].
     * 
     *
     * @return the new JurisdictionRef Impl which has been added
     */
    public JurisdictionRef addJurisdictionRef(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.addJurisdictionRef();
    }
    /** Returns the sole existent Address element Impl which is numOccurs=[0,1].
     * 
     *
     * @return The sole existent Address element Impl
     */
    public Address getAddress(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.getAddress();
    }

    /** add the Address element Impl which is numOccurs=[0,1].
     * 
     *
     * @return the new Address Impl which has been added
     */
    public Address addAddressOfPlaceType(){
    	if (this.personGroupType.getDomNode()==null)
    		this.personGroupType.setDomNode(this.getDomNode());
    	return personGroupType.addAddressOfPlaceType();
    }

    /** add the Address element Impl which is numOccurs=[0,1].
     * 
     *
     * @return the new Address Impl which has been added
     */
    public Address addAddress(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.addAddress();
    }
    /** Returns the sole existent AddressRef element Impl which is numOccurs=[0,1].
     * 
     *
     * @return The sole existent AddressRef element Impl
     */
    public AddressRef getAddressRef(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.getAddressRef();
    }

    /** add the AddressRef element Impl which is numOccurs=[0,1].
     * 
     *
     * @return the new AddressRef Impl which has been added
     */
    public AddressRef addAddressRefOfReferenceType(){
    	if (this.personGroupType.getDomNode()==null)
    		this.personGroupType.setDomNode(this.getDomNode());
    	return personGroupType.addAddressRefOfReferenceType();
    }

    /** add the AddressRef element Impl which is numOccurs=[0,1].
     * 
     *
     * @return the new AddressRef Impl which has been added
     */
    public AddressRef addAddressRef(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.addAddressRef();
    }
    /** Returns the sole existent ElectronicAddress element Impl which is numOccurs=[0,1].
     * 
     *
     * @return The sole existent ElectronicAddress element Impl
     */
    public ElectronicAddress getElectronicAddress(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.getElectronicAddress();
    }
    /** remove the existent ElectronicAddress element Impl which is numOccurs=[0,1].

     *
     * */
    public void removeElectronicAddress() throws CNMLException{
        // This form without an index removes the single ElectronicAddress through the
        // PersonGroupType view. removeElectronicAddress(int) goes through PersonType instead.
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        personGroupType.removeElectronicAddress();
    }
    /** add the ElectronicAddress element Impl which is numOccurs=[0,1].

     * @return the new ElectronicAddress Impl which has been added
     * */
    public ElectronicAddress addElectronicAddress(){
        if (this.personGroupType.getDomNode()==null)
            this.personGroupType.setDomNode(this.getDomNode());
        return personGroupType.addElectronicAddress();
    }

    // implement interface PersonType
    /** Returns the list of Affiliation element Impls
     * 
     * @return The list of Affiliation element Impls */
    public List getAffiliationList(){
        // The Affiliation and indexed ElectronicAddress operations delegate to the PersonType
        // view, not the PersonGroupType one. ElectronicAddress is therefore handled by two views
        // with different cardinality rules.
        if (this.personType.getDomNode()==null)
            this.personType.setDomNode(this.getDomNode());
        return personType.getAffiliationList();
    }
    /** Returns the Affiliation element Impl which index is specified
     * 
     *
     * @return The Affiliation element Impl which index is specified
     */
    public Affiliation getAffiliation(int index){
        if (this.personType.getDomNode()==null)
            this.personType.setDomNode(this.getDomNode());
        return personType.getAffiliation(index);
    }
    /** Remove the Affiliation element Impl which index is specified

     *
     * */
    public void removeAffiliation(int index){
        if (this.personType.getDomNode()==null)
            this.personType.setDomNode(this.getDomNode());
        personType.removeAffiliation(index);
    }
    /** add a Affiliation element Impl to elements of Affiliation.

     * @return the new Affiliation Impl which has been added
     * */
    public Affiliation addAffiliation(){
        if (this.personType.getDomNode()==null)
            this.personType.setDomNode(this.getDomNode());
        return personType.addAffiliation();
    }
    /** Returns the list of ElectronicAddress element Impls
     * 
     * @return The list of ElectronicAddress element Impls */
    public List getElectronicAddressList(){
        if (this.personType.getDomNode()==null)
            this.personType.setDomNode(this.getDomNode());
        return personType.getElectronicAddressList();
    }
    /** Returns the ElectronicAddress element Impl which index is specified
     * 
     *
     * @return The ElectronicAddress element Impl which index is specified
     */
    public ElectronicAddress getElectronicAddress(int index){
        if (this.personType.getDomNode()==null)
            this.personType.setDomNode(this.getDomNode());
        return personType.getElectronicAddress(index);
    }
    /** Remove the ElectronicAddress element Impl which index is specified

     *
     * */
    public void removeElectronicAddress(int index){
        if (this.personType.getDomNode()==null)
            this.personType.setDomNode(this.getDomNode());
        personType.removeElectronicAddress(index);
    }
    // implement interface OrganizationType
    /** Returns the list of Contact element Impls
     * 
     * @return The list of Contact element Impls */
    public List getContactList(){
        // The Contact and ContactRef operations delegate to the OrganizationType view, bound
        // lazily like the others.
        if (this.organizationType.getDomNode()==null)
            this.organizationType.setDomNode(this.getDomNode());
        return organizationType.getContactList();
    }
    /** Returns the Contact element Impl which index is specified
     * 
     *
     * @return The Contact element Impl which index is specified
     */
    public Contact getContact(int index){
        if (this.organizationType.getDomNode()==null)
            this.organizationType.setDomNode(this.getDomNode());
        return organizationType.getContact(index);
    }
    /** Remove the Contact element Impl which index is specified

     *
     * */
    public void removeContact(int index){
        if (this.organizationType.getDomNode()==null)
            this.organizationType.setDomNode(this.getDomNode());
        organizationType.removeContact(index);
    }
    /** add a Contact element Impl to elements of Contact.

     * @return the new Contact Impl which has been added
     * */
    public Contact addContact(){
        if (this.organizationType.getDomNode()==null)
            this.organizationType.setDomNode(this.getDomNode());
        return organizationType.addContact();
    }

    /** add a Contact element Impl to elements of Contact.

     * @return the new Contact Impl which has been added
     * */
    public Contact addContactOfPersonGroupType(){
    	if (this.organizationType.getDomNode()==null)
    		this.organizationType.setDomNode(this.getDomNode());
    	return organizationType.addContactOfPersonGroupType();
    }

    /** add a Contact element Impl to elements of Contact.

     * @return the new Contact Impl which has been added
     * */
    public Contact addContactOfPersonType(){
    	if (this.organizationType.getDomNode()==null)
    		this.organizationType.setDomNode(this.getDomNode());
    	return organizationType.addContactOfPersonType();
    }

    /** add a Contact element Impl to elements of Contact.

     * @return the new Contact Impl which has been added
     * */
    public Contact addContactOfOrganizationType(){
    	if (this.organizationType.getDomNode()==null)
    		this.organizationType.setDomNode(this.getDomNode());
    	return organizationType.addContactOfOrganizationType();
    }
    /** Returns the list of ContactRef element Impls
     * 
     * @return The list of ContactRef element Impls */
    public List getContactRefList(){
        if (this.organizationType.getDomNode()==null)
            this.organizationType.setDomNode(this.getDomNode());
        return organizationType.getContactRefList();
    }
    /** Returns the ContactRef element Impl which index is specified
     * 
     *
     * @return The ContactRef element Impl which index is specified
     */
    public ContactRef getContactRef(int index){
        if (this.organizationType.getDomNode()==null)
            this.organizationType.setDomNode(this.getDomNode());
        return organizationType.getContactRef(index);
    }
    /** Remove the ContactRef element Impl which index is specified

     *
     * */
    public void removeContactRef(int index){
        if (this.organizationType.getDomNode()==null)
            this.organizationType.setDomNode(this.getDomNode());
        organizationType.removeContactRef(index);
    }
    /** add a ContactRef element Impl to elements of ContactRef.

     * @return the new ContactRef Impl which has been added
     * */
    public ContactRef addContactRef(){
        if (this.organizationType.getDomNode()==null)
            this.organizationType.setDomNode(this.getDomNode());
        return organizationType.addContactRef();
    }
    /** get the actual type of this instance.

     * @return int's value. to show the actual type.
     * */
    public int getType(){
    	// Matches any attribute whose qualified name is literally "xsi:type", so the prefix must
    	// be "xsi"; the same namespace bound to another prefix is not found and the method returns
    	// -1.
    	String xpath="@*[name()='xsi:type']";
    	Node node=null;
    	node=domNode.selectSingleNode(xpath);
    	if (node==null) return -1;
    	String value=node.getText();
    	// The comparison ignores case, so "persontype" and "PersonType" both map to 2. The codes 0
    	// to 3 follow the order of the four wrapper fields; an absent or unknown xsi:type gives
    	// -1.
    	if (value.equalsIgnoreCase("PartyType")) return PARTYTYPE;
    	if (value.equalsIgnoreCase("PersonGroupType")) return PERSONGROUPTYPE;
    	if (value.equalsIgnoreCase("PersonType")) return PERSONTYPE;
    	if (value.equalsIgnoreCase("OrganizationType")) return ORGANIZATIONTYPE;
    	return -1;
    }
}
