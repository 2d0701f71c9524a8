/*
 * Wraps one dom4j node as a SentFrom party and answers queries and edits against it. The generic
 * members turn a relative XPath into a local path through XPathBuilder and select from the held
 * node. They then read text, write text, or wrap each matched node in the cnml.node class named
 * after its element. The type-specific members forward to helper objects that all share this same
 * node: name, member, jurisdiction and address calls go to the person-group helper, affiliation
 * and indexed electronic-address calls to the person helper, and contact calls to the organization
 * helper. setDomNode must run before the query, edit and attribute members, because they
 * dereference the held node directly.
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

public class SentFromImpl implements SentFrom, IDom4jNodeObject{
    /**
     * The dom4j node this object reads and edits; it stays null until setDomNode is called, and
     * every XPath query below is evaluated relative to it.
     */
    private Node domNode;
    public Node getDomNode() {
        return this.domNode;
    }
    public void setDomNode(Node node) {
        this.domNode = node;
    }
    /**
     * Helpers are created empty and get this object's node lazily, on their first use. Binding
     * happens only while a helper's node is null, so a later setDomNode on this object is not
     * passed on to a helper that is already bound.
     */
    PartyTypeImpl partyType = new PartyTypeImpl();
    PersonGroupTypeImpl personGroupType = new PersonGroupTypeImpl();
    PersonTypeImpl personType = new PersonTypeImpl();
    OrganizationTypeImpl organizationType = new OrganizationTypeImpl();

    /**
     * Returns the shared helper, not a copy, so edits made through it change the same node this
     * object holds.
     */
    public PartyType getPartyType(){
        if (partyType.getDomNode()==null){
           partyType.setDomNode(this.getDomNode());
        }
        return partyType;
    }

    public PersonGroupType getPersonGroupType(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType;
    }

    public PersonType getPersonType(){
        if (personType.getDomNode()==null){
           personType.setDomNode(this.getDomNode());
        }
        return personType;
    }

    public OrganizationType getOrganizationType(){
        if (organizationType.getDomNode()==null){
           organizationType.setDomNode(this.getDomNode());
        }
        return organizationType;
    }

    /**
     * The argument is put into a "${nodeXPath}" template, so a null argument becomes the literal
     * text "null" before it reaches XPathBuilder. This method uses buildStepLocalPath, while the
     * value methods use buildLocalPath.
     */
    public Object getNodeByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildStepLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);

        // An XPath that matches nothing yields null rather than an exception.
        if (node == null) { return null;}

        String nodeName = null;
        nodeName = node.getName();
        if (nodeName==null){ return null;}

        IDom4jNodeObject object = null;
        Class clazz = null;

        try{
           // The wrapper class is found by naming convention: an element named Name is loaded as
           // cnml.node.NameImpl. Any failure, such as a missing class, a failed instantiation, or
           // a class that is not an IDom4jNodeObject (ClassCastException), falls into the catch
           // block and gives null.
           clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
           object = (IDom4jNodeObject)clazz.newInstance();
           object.setDomNode(node);

           return object;
        }catch (Exception e){
           return null;
        }
    }

    /**
     * Works like getNodeByXPath but over every match, in the order dom4j returns them. No match
     * gives an empty list. A single node that cannot be wrapped makes the whole call return null
     * and drops any wrappers already built.
     */
    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = null;
        nodeList = domNode.selectNodes(localPath);

        if (nodeList == null) { return null;}
        List resultList = new ArrayList();
        for(int i=0;i<nodeList.size();i++){
           Node oneNode = (Node)nodeList.get(i);
           IDom4jNodeObject object = null;
           try{
              String nodeName = null;
              nodeName = oneNode.getName();
              // Returning here, rather than skipping the node, discards the partly filled result
              // list.
              if (nodeName==null){ return null;}

              Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
              object = (IDom4jNodeObject)clazz.newInstance();
              object.setDomNode(oneNode);
              resultList.add(object);
           }catch (Exception e){
              return null;
           }
        }
        return resultList;
    }

    /**
     * Returns the text of the first match only, or null when nothing matches, so an empty element
     * and a missing element can be told apart as "" versus null.
     */
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node==null){ return null;}

        String text = node.getText();
        return text;
    }

    /**
     * Collects the text of each match in document order. Duplicates are kept, and an empty match
     * gives an empty list.
     */
    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        List nodeList = null;
        nodeList = domNode.selectNodes(localPath);
        if (nodeList==null){ return null;}

        List resultList = new ArrayList();
        for(int i=0;i<nodeList.size();i++){
           Node oneNode = (Node)nodeList.get(i);
           try{
              String text = null;
              text = oneNode.getText();
              resultList.add(text);
           }catch(Exception e){
           return null;
           }
        }
        return resultList;
    }

    /**
     * dom4j's unique path is absolute from the document root and adds position indexes where
     * siblings share a name, so it can differ from the relative path used to reach this node.
     */
    public String getXPath(){
        return domNode.getUniquePath();
    }

    /**
     * Edits only the first match; if there is no match, or the match has no name,
     * NodeNotFoundException is thrown instead of a node being created.
     */
    public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = domNode.selectSingleNode(localPath);
        if (node == null) { throw new NodeNotFoundException();}

        String nodeName = null;
        nodeName = node.getName();
        if (nodeName==null){ throw new NodeNotFoundException();}
        // The name is trimmed before the comparison below, so only these exact element names, with
        // matching case, take the CDATA branch.
        nodeName = nodeName.trim();

        // For these four elements, all existing content, including child elements, is replaced by
        // a single CDATA section. Text with markup characters is then stored unescaped inside
        // CDATA, instead of being escaped as setText would do.
        if (nodeName.equals("Abstract") || nodeName.equals("Comment")
            || nodeName.equals("DataContent") || nodeName.equals("LogContent")){

          List contents = new ArrayList();
          CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
          contents.add(contentNode);
          ((Element)node).setContent(contents);
        }else{
           // Any other node gets plain text through dom4j setText.
           node.setText(text);
        }
    }

    /**
     * The path "." selects the held node itself, so the result is this node serialized together
     * with all its children.
     */
    public String asXML(){
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node==null){ return null;}
        return node.asXML();
    }

    /**
     * Reads the id attribute of the held node, giving null when the attribute is absent and ""
     * when it is present but empty.
     */
    public String getIdAttr(){
        String xpath = "@id";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node==null){ return null;}

        String text = node.getText();

        return text;
    }

    /**
     * The held node must be an Element, or the cast throws ClassCastException. In dom4j,
     * addAttribute with a null value removes the attribute, so passing null clears the id instead
     * of writing an empty one.
     */
    public void setIdAttr(String id){
        Element element = (Element)domNode;
        element.addAttribute("id",id==null?null:String.valueOf(id));
    }

    /**
     * Same lookup as getIdAttr, applied to the eid attribute.
     */
    public String getEidAttr(){
        String xpath = "@eid";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node==null){ return null;}

        String text = node.getText();

        return text;
    }

    /**
     * Same as setIdAttr: a null eid removes the attribute.
     */
    public void setEidAttr(String eid){
        Element element = (Element)domNode;
        element.addAttribute("eid",eid==null?null:String.valueOf(eid));
    }

    /**
     * Same lookup as getIdAttr, applied to the kind attribute.
     */
    public String getKindAttr(){
        String xpath = "@kind";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node==null){ return null;}

        String text = node.getText();

        return text;
    }

    /**
     * Same as setIdAttr: a null kind removes the attribute.
     */
    public void setKindAttr(String kind){
        Element element = (Element)domNode;
        element.addAttribute("kind",kind==null?null:String.valueOf(kind));
    }

    /**
     * Each call from here to addElectronicAddress first binds the person-group helper if needed
     * and then returns that helper's result unchanged.
     */
    public List getNameList() {
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.getNameList();
    }

    /**
     * The index is passed through as given; its range and what happens when it is out of range are
     * decided by the person-group helper.
     */
    public Name getName(int index) {
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.getName(index);
    }

    public void removeName(int index){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        personGroupType.removeName(index);
    }

    public Name addName(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addName();
    }

    /**
     * The add methods for names, topics, members, jurisdictions and addresses differ only in which
     * helper method they call; any new element is created by the helper under the shared node.
     */
    public Name addNameOfNameComponentType(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addNameOfNameComponentType();
    }

    public Name addNameOfLocalStringMetaType(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addNameOfLocalStringMetaType();
    }

    public List getNameTopicList() {
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.getNameTopicList();
    }

    public NameTopic getNameTopic(int index) {
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.getNameTopic(index);
    }

    public void removeNameTopic(int index){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        personGroupType.removeNameTopic(index);
    }

    public NameTopic addNameTopic(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addNameTopic();
    }

    public NameTopic addNameTopicOfTopicUseMetaType(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addNameTopicOfTopicUseMetaType();
    }

    public List getMemberList() {
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.getMemberList();
    }

    public Member getMember(int index) {
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.getMember(index);
    }

    public void removeMember(int index){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        personGroupType.removeMember(index);
    }

    public Member addMember(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addMember();
    }

    public List getMemberRefList() {
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.getMemberRefList();
    }

    public MemberRef getMemberRef(int index) {
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.getMemberRef(index);
    }

    public void removeMemberRef(int index){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        personGroupType.removeMemberRef(index);
    }

    public MemberRef addMemberRef(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addMemberRef();
    }

    public Jurisdiction getJurisdiction(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.getJurisdiction();
    }

    public Jurisdiction addJurisdictionOfPlaceType(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addJurisdictionOfPlaceType();
    }

    public Jurisdiction addJurisdiction(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addJurisdiction();
    }

    public JurisdictionRef getJurisdictionRef(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.getJurisdictionRef();
    }

    public JurisdictionRef addJurisdictionRefOfReferenceType(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addJurisdictionRefOfReferenceType();
    }

    public JurisdictionRef addJurisdictionRef(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addJurisdictionRef();
    }

    public Address getAddress(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.getAddress();
    }

    public Address addAddressOfPlaceType(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addAddressOfPlaceType();
    }

    public Address addAddress(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addAddress();
    }

    public AddressRef getAddressRef(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.getAddressRef();
    }

    public AddressRef addAddressRefOfReferenceType(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addAddressRefOfReferenceType();
    }

    public AddressRef addAddressRef(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addAddressRef();
    }

    /**
     * The no-argument electronic-address getter and remover go to the person-group helper, while
     * the indexed versions further down go to the person helper. Both helpers work on the same
     * node.
     */
    public ElectronicAddress getElectronicAddress(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.getElectronicAddress();
    }

    public void removeElectronicAddress() throws CNMLException{
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        personGroupType.removeElectronicAddress();
    }

    public ElectronicAddress addElectronicAddress(){
        if (personGroupType.getDomNode()==null){
           personGroupType.setDomNode(this.getDomNode());
        }
        return personGroupType.addElectronicAddress();
    }

    /**
     * From here to removeElectronicAddress(int), calls are delegated to the person helper, which
     * is bound lazily in the same way as the person-group helper.
     */
    public List getAffiliationList() {
        if (personType.getDomNode()==null){
           personType.setDomNode(this.getDomNode());
        }
        return personType.getAffiliationList();
    }

    public Affiliation getAffiliation(int index) {
        if (personType.getDomNode()==null){
           personType.setDomNode(this.getDomNode());
        }
        return personType.getAffiliation(index);
    }

    public void removeAffiliation(int index){
        if (personType.getDomNode()==null){
           personType.setDomNode(this.getDomNode());
        }
        personType.removeAffiliation(index);
    }

    public Affiliation addAffiliation(){
        if (personType.getDomNode()==null){
           personType.setDomNode(this.getDomNode());
        }
        return personType.addAffiliation();
    }

    public List getElectronicAddressList() {
        if (personType.getDomNode()==null){
           personType.setDomNode(this.getDomNode());
        }
        return personType.getElectronicAddressList();
    }

    public ElectronicAddress getElectronicAddress(int index) {
        if (personType.getDomNode()==null){
           personType.setDomNode(this.getDomNode());
        }
        return personType.getElectronicAddress(index);
    }

    public void removeElectronicAddress(int index){
        if (personType.getDomNode()==null){
           personType.setDomNode(this.getDomNode());
        }
        personType.removeElectronicAddress(index);
    }

    /**
     * Contact and contact-reference calls are delegated to the organization helper, which is
     * likewise bound lazily to the shared node.
     */
    public List getContactList() {
        if (organizationType.getDomNode()==null){
           organizationType.setDomNode(this.getDomNode());
        }
        return organizationType.getContactList();
    }

    public Contact getContact(int index) {
        if (organizationType.getDomNode()==null){
           organizationType.setDomNode(this.getDomNode());
        }
        return organizationType.getContact(index);
    }

    public void removeContact(int index){
        if (organizationType.getDomNode()==null){
           organizationType.setDomNode(this.getDomNode());
        }
        organizationType.removeContact(index);
    }

    public Contact addContact(){
        if (organizationType.getDomNode()==null){
           organizationType.setDomNode(this.getDomNode());
        }
        return organizationType.addContact();
    }

    /**
     * The three typed add variants let the caller choose which party type the new contact is
     * created as; the choice is made inside the organization helper.
     */
    public Contact addContactOfPersonGroupType(){
        if (organizationType.getDomNode()==null){
           organizationType.setDomNode(this.getDomNode());
        }
        return organizationType.addContactOfPersonGroupType();
    }

    public Contact addContactOfPersonType(){
        if (organizationType.getDomNode()==null){
           organizationType.setDomNode(this.getDomNode());
        }
        return organizationType.addContactOfPersonType();
    }

    public Contact addContactOfOrganizationType(){
        if (organizationType.getDomNode()==null){
           organizationType.setDomNode(this.getDomNode());
        }
        return organizationType.addContactOfOrganizationType();
    }

    public List getContactRefList() {
        if (organizationType.getDomNode()==null){
           organizationType.setDomNode(this.getDomNode());
        }
        return organizationType.getContactRefList();
    }

    public ContactRef getContactRef(int index) {
        if (organizationType.getDomNode()==null){
           organizationType.setDomNode(this.getDomNode());
        }
        return organizationType.getContactRef(index);
    }

    public void removeContactRef(int index){
        if (organizationType.getDomNode()==null){
           organizationType.setDomNode(this.getDomNode());
        }
        organizationType.removeContactRef(index);
    }

    public ContactRef addContactRef(){
        if (organizationType.getDomNode()==null){
           organizationType.setDomNode(this.getDomNode());
        }
        return organizationType.addContactRef();
    }

    /**
     * Reads xsi:type by its qualified name through name() and passes the raw expression to dom4j
     * without XPathBuilder. The match therefore depends on the attribute literally using the xsi
     * prefix.
     */
    public int getType(){
        String xpath = "@*[name()='xsi:type']";
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        // A missing xsi:type attribute gives -1, the same code as an unrecognized value.
        if (node==null){ return -1;}

        // The comparison ignores case but requires the whole value to match. For example,
        // "persontype" returns PERSONTYPE, while a value with a prefix such as "ns:PersonType"
        // matches none of the four checks and gives -1.
        String text = node.getText();
        if (text.equalsIgnoreCase("PartyType")){ return PARTYTYPE;}
        if (text.equalsIgnoreCase("PersonGroupType")){ return PERSONGROUPTYPE;}
        if (text.equalsIgnoreCase("PersonType")){ return PERSONTYPE;}
        if (text.equalsIgnoreCase("OrganizationType")){ return ORGANIZATIONTYPE;}
        return -1;
    }

}
