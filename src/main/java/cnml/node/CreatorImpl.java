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
 * The concrete implementing class of the node "Creator". If the maxOccurs of the node >1, the creator node will be represented by multiple
 * Creator instances. A <code>CreatorImpl</code> instance is corresponding to a Creator node of the CNML document.
 *
 * The instance responding to the "Creator" node of the CNML document. Supposing the document root is <code>Cnml</code> and Creator node in
 * the CNML document can be located by an XPATH expression "/Cnml/JobList/Job/Creator[n]", then a <code>CreatorImpl</code> instance is
 * associated with "/Cnml/JobList/Job/Creator[n]" DOM4J node.
 */
public class CreatorImpl implements Creator, IDom4jNodeObject {

    // container of the DOM4J element node, e.g.
    // Cnml/JobList/Job/Creator[n]
    //
    private Node domNode;

    // Get the dom4j element. It's the container to hold the node,
    // Cnml/JobList/Job/Creator[n]
    //
    public Node getDomNode() {
        // Null until setDomNode is called; all lookup methods need a bound node.
        return domNode;
    }

    // Set the dom4j element. It's the container to hold the node,
    // Cnml/JobList/Job/Creator[n]
    //
    public void setDomNode(Node domNode) {
        // Rebinding here does not rebind helper views that were already bound on first use.
        this.domNode = domNode;
    }

    // the instance of the PartyType class
    PartyTypeImpl partyType = new PartyTypeImpl();

    // the instance of the PersonGroupType class
    PersonGroupTypeImpl personGroupType = new PersonGroupTypeImpl();

    // the instance of the PersonType class
    PersonTypeImpl personType = new PersonTypeImpl();

    // the instance of the OrganizationType class
    OrganizationTypeImpl organizationType = new OrganizationTypeImpl();

    /**
     * 
     * Gets the attribute-sets groups, PartyType, of XSD Schema defined type.
     */
    public PartyType getPartyType() {

        // The helper view is bound to this Creator's node the first time it is used and is not
        // rebound later; if setDomNode is called again afterwards, this helper keeps pointing at
        // the old node.
        if (partyType.getDomNode() == null)
            partyType.setDomNode(getDomNode());

        return partyType;

    }

    /**
     * 
     * Gets the attribute-sets groups, PersonGroupType, of XSD Schema defined type.
     */
    public PersonGroupType getPersonGroupType() {

        // Same lazy binding as getPartyType; every PersonGroupType delegate below repeats this
        // check, so each one works even if this getter is never called.
        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType;

    }

    /**
     * 
     * Gets the attribute-sets groups, PersonType, of XSD Schema defined type.
     */
    public PersonType getPersonType() {

        // Same lazy binding, shared by the Affiliation and indexed ElectronicAddress delegates.
        if (personType.getDomNode() == null)
            personType.setDomNode(getDomNode());

        return personType;

    }

    /**
     * 
     * Gets the attribute-sets groups, OrganizationType, of XSD Schema defined type.
     */
    public OrganizationType getOrganizationType() {

        // Same lazy binding, shared by the Contact and ContactRef delegates.
        if (organizationType.getDomNode() == null)
            organizationType.setDomNode(getDomNode());

        return organizationType;

    }

    /**
     * Gets the node object using the input XPath string.
     * 
     * @param nodeXPath the XPath string
     * 
     * @return an <code>Object</code> representing the node, e.g. the input XPath is "/Cnml/JobList/Job/Creator/@name", the function will
     *         return the Attribute object which is associated with the node Job/@name in the document. If no such node associated with the
     *         XPath, the function will return null.
     * 
     */
    public Object getNodeByXPath(String nodeXPath) {

        // build the XPath string like "${nodeXPath}"
        //
        String xpath = "${nodeXPath}";
        // The template holds only the placeholder, so the result is exactly nodeXPath; a null
        // argument becomes the literal string "null" through String.valueOf rather than failing
        // here.
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        // build the XPath string like "./JobList/Job"
        //
        String localPath = XPathBuilder.buildStepLocalPath(xpath);

        // The XPath is evaluated relative to this Creator's bound node, so domNode must be set
        // before any lookup method is called, or this line throws a NullPointerException.
        Node node = domNode.selectSingleNode(localPath);

        if (node == null)
            return null;

        String nodeName = null;
        // For an attribute match such as "@name" this is the attribute's name, so the reflective
        // lookup below looks for a class named after the attribute.
        nodeName = node.getName();

        if (nodeName == null)
            return null;

        IDom4jNodeObject object = null;

        try {
            // get the instance of the "${nodeName}Impl" class
            //
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());

            // The instance must implement IDom4jNodeObject; a class that exists but does not
            // implement it throws ClassCastException, which is also turned into null.
            object = (IDom4jNodeObject) clazz.newInstance();

            // The new wrapper shares the matched DOM node, so changes through it change this
            // document directly.
            object.setDomNode(node);

        } catch (Exception e) {

            // Every failure in finding, creating, casting or binding the wrapper is reported the
            // same way as "no node found": the caller sees null and gets no exception.
            return null;

        }

        return object;

    }

    /**
     * Gets the node object list using the input XPath string.
     * 
     * @param nodeXPath the XPath string
     * 
     * @return a <code>List</code> of <code>IDom4jNodeObjects</code> representing the node, e.g. the input XPath is "/Cnml/JobList/Job/Creator", the
     *         function will return a list of Creator objects which is associated with the node Job/Creator in the document. If no such node
     *         associated with the XPath, the function will return null.
     * 
     */
    public List getNodesByXPath(String nodeXPath) {

        // build the XPath string like "${nodeXPath}"
        //
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        // build the XPath string like "./JobList/Job"
        //
        String localPath = XPathBuilder.buildStepLocalPath(xpath);

        // Only the first match is used by getNodeByXPath; this method wraps every match, in
        // document order.
        List nodes = domNode.selectNodes(localPath);

        // An XPath that matches nothing gives an empty list here, and the method then returns an
        // empty result list; null comes back only from the failure paths below.
        if (nodes == null)
            return null;

        List result = new ArrayList();

        for (int i = 0; i < nodes.size(); i++) {

            Node oneNode = (Node) nodes.get(i);

            IDom4jNodeObject object = null;

            try {

                String nodeName = null;
                nodeName = oneNode.getName();

                // A single match with no name aborts the whole call, and the wrappers already
                // built are discarded rather than returned as a partial list.
                if (nodeName == null)
                    return null;

                // get the instance of the "${nodeName}Impl" class
                //
                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());

                object = (IDom4jNodeObject) clazz.newInstance();

                object.setDomNode(oneNode);

                result.add(object);

            } catch (Exception e) {

                // One node without a matching wrapper class makes the entire result null, even if
                // earlier nodes were wrapped; callers cannot tell this from a malformed path.
                return null;

            }

        }

        return result;

    }

    /**
     * Gets the value of a leaf node using the input XPath string.
     * 
     * @param nodeXPath the XPath string
     * 
     * @return a String value representing the value of the node, e.g. the input XPath is "/Cnml/JobList/Job/Creator/Location/City", the
     *         function will return a String value which is associated with the node Job/Creator/Location/City in the document. If no such
     *         node associated with the XPath, the function will return null.
     * 
     */
    public String getValueByXPath(String nodeXPath) {

        // build the XPath string like "${nodeXPath}"
        //
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        // build the XPath string like "./JobList/Job"
        //
        String localPath = XPathBuilder.buildLocalPath(xpath);

        Node node = null;

        node = domNode.selectSingleNode(localPath);

        if (node == null)
            return null;

        // get the string value of the node
        String text = null;

        // For an element this is its text content and for an attribute its value, so "@id" and
        // "./Location/City" both work here.
        text = node.getText();

        return text;

    }

    /**
     * Gets a value list of leaf nodes using the input XPath string.
     * 
     * @param nodeXPath the XPath string
     * 
     * @return a <code>List</code> of String values which represent the values of the nodes, e.g. the input XPath is
     *         "/Cnml/JobList/Job/Creator/@name", the function will return a list of String values which are associated with the node
     *         Creator/@name in the document. If no such node associated with the XPath, the function will return null.
     * 
     */
    public List getValuesByXPath(String nodeXPath) {

        // build the XPath string like "${nodeXPath}"
        //
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        // build the XPath string like "./JobList/Job"
        //
        String localPath = XPathBuilder.buildLocalPath(xpath);

        // Matches come back in document order, and the resulting values keep that order.
        List nodes = domNode.selectNodes(localPath);

        if (nodes == null)
            return null;

        List result = new ArrayList();

        for (int i = 0; i < nodes.size(); i++) {

            Node oneNode = (Node) nodes.get(i);

            try {

                // get the string value of the node
                String text = null;
                // Each value is the node's text; an element with no text contributes an empty
                // string rather than being skipped.
                text = oneNode.getText();

                result.add(text);

            } catch (Exception e) {

                // Any failure while reading one node drops the values gathered so far and returns
                // null for the whole list.
                return null;

            }

        }

        return result;

    }

    /**
     * Gets the full XPath string of the node. The Xpath of the node is unique in a CNML document.
     * 
     * @return the full XPath string, e.g for the node "Creator", the function shall return
     *         "/Cnml/JobList/Job/Creator", for the node "Creator[3]", the function shall return "/Cnml/JobList/Job/Creator[3]"
     * 
     */
    public String getXPath() {

        // The unique path carries positional indexes where siblings share a name, such as
        // "/Cnml/JobList/Job/Creator[3]", so it stays valid only while earlier siblings are
        // neither added nor removed.
        return domNode.getUniquePath();

    }

    /**
     * Sets the value of a leaf node using the input XPath string.
     * 
     * @param nodeXPath the XPath string, e.g. "./Location/City", "@id"
     * 
     * @param text the text value of the leaf node, e.g. the input nodeXPath = "./Location/City", value = "New York", the function will set the
     *        value "New York" to the node "XXX/Location/City" in the document
     * 
     * @exception CNMLException The exception while the leaf node cannot be located using the input Xpath.
     * 
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {

        // build the XPath string like "${nodeXPath}"
        //
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        // build the XPath string like "./JobList/Job"
        //
        String localPath = XPathBuilder.buildLocalPath(xpath);

        // Setting a value never creates a missing node; the target must already exist in the
        // document.
        Node node = domNode.selectSingleNode(localPath);

        if (node == null)
            throw new NodeNotFoundException();

        String nodeName = null;
        nodeName = node.getName();

        if (nodeName == null)
            throw new NodeNotFoundException();

        // The name is trimmed before the comparisons below, so the four special names are matched
        // exactly and case-sensitively.
        nodeName = nodeName.trim();

        // set the string value of the node; free-text nodes are stored as CDATA
        //
        if (nodeName.equals("Abstract")) {

            // For Abstract, Comment, DataContent and LogContent, all existing content of the
            // element, including child elements, is replaced by one CDATA section, so free text
            // keeps markup characters unescaped.
            List contents = new ArrayList();
            // For a non-null text, String.valueOf returns the same string; the ternary only passes
            // a null through without change.
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element) node).setContent(contents);
        }

        else if (nodeName.equals("Comment")) {

            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element) node).setContent(contents);
        }

        else if (nodeName.equals("DataContent")) {

            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element) node).setContent(contents);
        }

        else if (nodeName.equals("LogContent")) {

            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element) node).setContent(contents);
        }

        else
            node.setText(text);

    }

    /**
     * Gets the XML representation of the node.
     * 
     * @return a <code>String</code> object which represents the XML text of the node, e.g. if no node is associated with the Creator
     *         instance in document, the function will return null, else it will return the up-to-date XML text of the node.
     */
    public String asXML() {

        // the XPath of the node itself
        //
        String xpath = ".";

        // build the local XPath string
        //
        String localPath = XPathBuilder.buildLocalPath(xpath);

        // The path "." selects the bound node itself, so null is returned only when the lookup on
        // "." finds nothing.
        Node node = null;

        node = domNode.selectSingleNode(localPath);

        if (node == null)
            return null;

        // get the XML text of the node
        String text = null;

        // The text is serialised fresh on each call, so it reflects every change made through this
        // object and its children.
        text = node.asXML();

        return text;

    }

    /**
     * Get the value of the "id" attribute of the node
     * 
     * @return the value of the "id" attribute of the node.
     */
    public String getIdAttr() {

        // The attribute is read through the same local-path builder as the value methods, so
        // getIdAttr and getValueByXPath("@id") read the same node.
        String xpath = "@id";

        String localPath = XPathBuilder.buildLocalPath(xpath);

        Node node = null;

        node = domNode.selectSingleNode(localPath);

        // A missing attribute returns null, while an attribute that is present but empty returns
        // an empty string.
        if (node == null)
            return null;

        // get the string value of the node
        String value = node.getText();

        return value;

    }

    /**
     * Set the value of the "id" attribute of the node
     * 
     * @param id the value of the "id" attribute of the node.
     */
    public void setIdAttr(String id) {

        // Attributes can be set only when the bound node is an element; any other node type throws
        // ClassCastException.
        Element element = (Element) domNode;

        // In dom4j, passing a null value to addAttribute removes the attribute, so setIdAttr(null)
        // deletes "id" rather than writing an empty value.
        element.addAttribute("id", id == null ? null : String.valueOf(id));

    }

    /**
     * Get the value of the "eid" attribute of the node
     * 
     * @return the value of the "eid" attribute of the node.
     */
    public String getEidAttr() {

        String xpath = "@eid";

        String localPath = XPathBuilder.buildLocalPath(xpath);

        Node node = null;

        node = domNode.selectSingleNode(localPath);

        if (node == null)
            return null;

        // get the string value of the node
        String value = node.getText();

        return value;

    }

    /**
     * Set the value of the "eid" attribute of the node
     * 
     * @param eid the value of the "eid" attribute of the node.
     */
    public void setEidAttr(String eid) {

        Element element = (Element) domNode;

        // As with id, a null eid removes the attribute from the element.
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));

    }

    /**
     * Get the value of the "kind" attribute of the node
     * 
     * @return the value of the "kind" attribute of the node.
     */
    public String getKindAttr() {

        String xpath = "@kind";

        String localPath = XPathBuilder.buildLocalPath(xpath);

        Node node = null;

        node = domNode.selectSingleNode(localPath);

        if (node == null)
            return null;

        // get the string value of the node
        String value = node.getText();

        return value;

    }

    /**
     * Set the value of the "kind" attribute of the node
     * 
     * @param kind the value of the "kind" attribute of the node.
     */
    public void setKindAttr(String kind) {

        Element element = (Element) domNode;

        // As with id, a null kind removes the attribute from the element.
        element.addAttribute("kind", kind == null ? null : String.valueOf(kind));

    }

    /**
     * Gets a List of the "NameOfPersonGroupType_Name" instances associated with the Creator instance.
     * 
     * @return a List of the childNodes Name which are of "NameOfPersonGroupType_Name" XSD Schema defined type.
     */

    public List getNameList() {

        // The Name, NameTopic, Member, MemberRef, Jurisdiction, Address and single
        // ElectronicAddress methods all delegate to the PersonGroupType view of the same element.
        // All four views read and write one DOM node, so data added through one view is visible
        // through the others.
        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.getNameList();

    }

    /**
     * Gets the specified Name instance of "NameOfPersonGroupType_Name" XSD Schema defined type from the name list.
     * 
     * @param index the zero-based index of the retrieving Name object
     * 
     * @return a "NameOfPersonGroupType_Name" instance, null if none.
     */
    public Name getName(int index) {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.getName(index);

    }

    /**
     * Remove the "NameOfPersonGroupType_Name" instance specified by the index from the name list
     * 
     * @param index the zero-based index of the retrieving NameOfPersonGroupType_Name object
     */
    public void removeName(int index) {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        personGroupType.removeName(index);

    }

    /**
     * add a new "NameOfPersonGroupType_Name" instance to the associated xml file.
     * 
     * @return a new created Name object of "NameOfPersonGroupType_Name" XSD Schema defined type.
     */
    public Name addName() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addName();

    }

    /**
     * add a new "NameOfPersonGroupType_Name" instance to the associated xml file.
     * 
     * @return a new created Name object of "NameOfNameComponentType_PersonGroup_Name" XSD Schema defined type.
     */
    public Name addNameOfNameComponentType() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addNameOfNameComponentType();

    }

    /**
     * add a new "NameOfPersonGroupType_Name" instance to the associated xml file.
     * 
     * @return a new created Name object of "NameOfLocalStringMetaType_PersonGroup_Name" XSD Schema defined type.
     */
    public Name addNameOfLocalStringMetaType() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addNameOfLocalStringMetaType();

    }

    /**
     * Gets a List of the "NameTopicOfPersonGroupType_NameTopic" instances associated with the Creator instance.
     * 
     * @return a List of the childNodes NameTopic which are of "NameTopicOfPersonGroupType_NameTopic" XSD Schema defined type.
     */

    public List getNameTopicList() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.getNameTopicList();

    }

    /**
     * Gets the specified NameTopic instance of "NameTopicOfPersonGroupType_NameTopic" XSD Schema defined type from the name topic list.
     * 
     * @param index the zero-based index of the retrieving NameTopic object
     * 
     * @return a "NameTopicOfPersonGroupType_NameTopic" instance, null if none.
     */
    public NameTopic getNameTopic(int index) {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.getNameTopic(index);

    }

    /**
     * Remove the "NameTopicOfPersonGroupType_NameTopic" instance specified by the index from the name topic list
     * 
     * @param index the zero-based index of the retrieving NameTopicOfPersonGroupType_NameTopic object
     */
    public void removeNameTopic(int index) {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        personGroupType.removeNameTopic(index);

    }

    /**
     * add a new "NameTopicOfPersonGroupType_NameTopic" instance to the associated xml file.
     * 
     * @return a new created NameTopic object of "NameTopicOfPersonGroupType_NameTopic" XSD Schema defined type.
     */
    public NameTopic addNameTopic() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addNameTopic();

    }

    /**
     * add a new "NameTopicOfPersonGroupType_NameTopic" instance to the associated xml file.
     * 
     * @return a new created NameTopic object of "NameTopicOfTopicUseMetaType_PersonGroup_NameTopic" XSD Schema defined type.
     */
    public NameTopic addNameTopicOfTopicUseMetaType() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addNameTopicOfTopicUseMetaType();

    }

    /**
     * Gets a List of the "Member" instances associated with the Creator instance.
     * 
     * @return a List of the childNodes Member which are of "Member" XSD Schema defined type.
     */

    public List getMemberList() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.getMemberList();

    }

    /**
     * Gets the specified Member instance of "Member" XSD Schema defined type from the member list.
     * 
     * @param index the zero-based index of the retrieving Member object
     * 
     * @return a "Member" instance, null if none.
     */
    public Member getMember(int index) {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.getMember(index);

    }

    /**
     * Remove the "Member" instance specified by the index from the member list
     * 
     * @param index the zero-based index of the retrieving Member object
     */
    public void removeMember(int index) {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        personGroupType.removeMember(index);

    }

    /**
     * add a new "Member" instance to the associated xml file.
     * 
     * @return a new created Member object of "Member" XSD Schema defined type.
     */
    public Member addMember() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addMember();

    }

    /**
     * Gets a List of the "MemberRef" instances associated with the Creator instance.
     * 
     * @return a List of the childNodes MemberRef which are of "MemberRef" XSD Schema defined type.
     */

    public List getMemberRefList() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.getMemberRefList();

    }

    /**
     * Gets the specified MemberRef instance of "MemberRef" XSD Schema defined type from the member ref list.
     * 
     * @param index the zero-based index of the retrieving MemberRef object
     * 
     * @return a "MemberRef" instance, null if none.
     */
    public MemberRef getMemberRef(int index) {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.getMemberRef(index);

    }

    /**
     * Remove the "MemberRef" instance specified by the index from the member ref list
     * 
     * @param index the zero-based index of the retrieving MemberRef object
     */
    public void removeMemberRef(int index) {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        personGroupType.removeMemberRef(index);

    }

    /**
     * add a new "MemberRef" instance to the associated xml file.
     * 
     * @return a new created MemberRef object of "MemberRef" XSD Schema defined type.
     */
    public MemberRef addMemberRef() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addMemberRef();

    }

    /**
     * Gets a "Jurisdiction" Object associated with the Creator instance. There are maximum 1 "Jurisdiction" instances associated with the
     * Creator instance.
     * 
     * @return a Jurisdiction which is of "Jurisdiction" XSD Schema defined type
     */
    public Jurisdiction getJurisdiction() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.getJurisdiction();

    }

    /**
     * add a new "Jurisdiction" instance to the associated xml file.
     * 
     * @return a new created Jurisdiction object of "JurisdictionOfPlaceType_PersonGroup_Jurisdiction" XSD Schema defined type.
     */
    public Jurisdiction addJurisdictionOfPlaceType() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addJurisdictionOfPlaceType();

    }

    /**
     * add a new "Jurisdiction" instance to the associated xml file.
     * 
     * @return a new created Jurisdiction object of "Jurisdiction" XSD Schema defined type.
     */
    public Jurisdiction addJurisdiction() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addJurisdiction();

    }

    /**
     * Gets a "JurisdictionRef" Object associated with the Creator instance. There are maximum 1 "JurisdictionRef" instances associated with the
     * Creator instance.
     * 
     * @return a JurisdictionRef which is of "JurisdictionRef" XSD Schema defined type
     */
    public JurisdictionRef getJurisdictionRef() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.getJurisdictionRef();

    }

    /**
     * add a new "JurisdictionRef" instance to the associated xml file.
     * 
     * @return a new created JurisdictionRef object of "JurisdictionRefOfReferenceType_PersonGroup_JurisdictionRef" XSD Schema defined type.
     */
    public JurisdictionRef addJurisdictionRefOfReferenceType() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addJurisdictionRefOfReferenceType();

    }

    /**
     * add a new "JurisdictionRef" instance to the associated xml file.
     * 
     * @return a new created JurisdictionRef object of "JurisdictionRef" XSD Schema defined type.
     */
    public JurisdictionRef addJurisdictionRef() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addJurisdictionRef();

    }

    /**
     * Gets a Address Object associated with the Creator instance. There are maximum 1 "Address" instances associated with the Creator
     * instance.
     * 
     * @return a Address which is of "Address" XSD Schema defined type
     */
    public Address getAddress() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.getAddress();

    }

    /**
     * add a new Address instance to the associated xml file.
     * 
     * @return a new created Address object of "AddressOfPlaceType_PersonGroup_Address" XSD Schema defined type.
     */
    public Address addAddressOfPlaceType() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addAddressOfPlaceType();

    }

    /**
     * add a new Address instance to the associated xml file.
     * 
     * @return a new created Address object of "Address" XSD Schema defined type.
     */
    public Address addAddress() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addAddress();

    }

    /**
     * Gets a AddressRef Object associated with the Creator instance. There are at most 1 "AddressRef" instances associated with the Creator
     * instance.
     * 
     * @return a AddressRef which is of "AddressRef" XSD Schema defined type
     */
    public AddressRef getAddressRef() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.getAddressRef();

    }

    /**
     * add a new AddressRef instance to the associated xml file.
     * 
     * @return a new created AddressRef object of "AddressRefOfReferenceType_PersonGroup_AddressRef" XSD Schema defined type.
     */
    public AddressRef addAddressRefOfReferenceType() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addAddressRefOfReferenceType();

    }

    /**
     * add a new AddressRef instance to the associated xml file.
     * 
     * @return a new created AddressRef object of "AddressRef" XSD Schema defined type.
     */
    public AddressRef addAddressRef() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addAddressRef();

    }

    /**
     * Gets a ElectronicAddress Object associated with the Creator instance. There are maximum 1 ElectronicAddress instance associated with the
     * Creator instance.
     * 
     * @return a ElectronicAddress which is of "ElectronicAddress" XSD Schema defined type
     */
    public ElectronicAddress getElectronicAddress() {

        // This no-argument form goes through the PersonGroupType view, while the indexed form
        // further down goes through the PersonType view; both act on the same underlying element.
        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.getElectronicAddress();

    }

    /**
     * Removes the ElectronicAddress instance from the document
     * 
     * @throws CNMLException
     */
    public void removeElectronicAddress() throws CNMLException {

        // Removal goes through the PersonGroupType view and may throw CNMLException from that
        // view; the indexed removal below goes through PersonType and declares no exception.
        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        personGroupType.removeElectronicAddress();

    }

    /**
     * add a new ElectronicAddress instance to the associated xml file.
     * 
     * @return a new created ElectronicAddress object of "ElectronicAddress" XSD Schema defined type.
     */
    public ElectronicAddress addElectronicAddress() {

        if (personGroupType.getDomNode() == null)
            personGroupType.setDomNode(getDomNode());

        return personGroupType.addElectronicAddress();

    }

    /**
     * Gets a List of the "Affiliation" instances associated with the Creator instance.
     * 
     * @return a List of the childNodes Affiliation which are of "Affiliation" XSD Schema defined type.
     */

    public List getAffiliationList() {

        // Affiliation and the indexed ElectronicAddress methods belong to the PersonType view and
        // share its lazily bound node.
        if (personType.getDomNode() == null)
            personType.setDomNode(getDomNode());

        return personType.getAffiliationList();

    }

    /**
     * Gets the specified Affiliation instance of "Affiliation" XSD Schema defined type from the affiliation list.
     * 
     * @param index the zero-based index of the retrieving Affiliation object
     * 
     * @return a "Affiliation" instance, null if none.
     */
    public Affiliation getAffiliation(int index) {

        if (personType.getDomNode() == null)
            personType.setDomNode(getDomNode());

        return personType.getAffiliation(index);

    }

    /**
     * Remove the "Affiliation" instance specified by the index from the affiliation list
     * 
     * @param index the zero-based index of the retrieving Affiliation object
     */
    public void removeAffiliation(int index) {

        if (personType.getDomNode() == null)
            personType.setDomNode(getDomNode());

        personType.removeAffiliation(index);

    }

    /**
     * add a new Affiliation instance to the associated xml file.
     * 
     * @return a new created Affiliation object of "Affiliation" XSD Schema defined type.
     */
    public Affiliation addAffiliation() {

        if (personType.getDomNode() == null)
            personType.setDomNode(getDomNode());

        return personType.addAffiliation();

    }

    /**
     * Gets a List of the "ElectronicAddress" instances associated with the Creator instance.
     * 
     * @return a List of the childNodes ElectronicAddress which are of "ElectronicAddress" XSD Schema defined type.
     */

    public List getElectronicAddressList() {

        if (personType.getDomNode() == null)
            personType.setDomNode(getDomNode());

        return personType.getElectronicAddressList();

    }

    /**
     * Gets the specified ElectronicAddress instance of "ElectronicAddress" XSD Schema defined type from the electronic address list.
     * 
     * @param index the zero-based index of the retrieving ElectronicAddress object
     * 
     * @return a "ElectronicAddress" instance, null if none.
     */
    public ElectronicAddress getElectronicAddress(int index) {

        // The index is passed through without change; how an out-of-range value is handled depends
        // on the PersonType view.
        if (personType.getDomNode() == null)
            personType.setDomNode(getDomNode());

        return personType.getElectronicAddress(index);

    }

    /**
     * Remove the "ElectronicAddress" instance specified by the index from the electronic address list
     * 
     * @param index the zero-based index of the retrieving ElectronicAddress object
     */
    public void removeElectronicAddress(int index) {

        if (personType.getDomNode() == null)
            personType.setDomNode(getDomNode());

        personType.removeElectronicAddress(index);

    }

    /**
     * Gets a List of the "Contact" instances associated with the Creator instance.
     * 
     * @return a List of the childNodes Contact which are of "Contact" XSD Schema defined type.
     */

    public List getContactList() {

        // Contact and ContactRef methods belong to the OrganizationType view and share its lazily
        // bound node.
        if (organizationType.getDomNode() == null)
            organizationType.setDomNode(getDomNode());

        return organizationType.getContactList();

    }

    /**
     * Gets the specified Contact instance of "Contact" XSD Schema defined type from the contact list.
     * 
     * @param index the zero-based index of the retrieving Contact object
     * 
     * @return a "Contact" instance, null if none.
     */
    public Contact getContact(int index) {

        if (organizationType.getDomNode() == null)
            organizationType.setDomNode(getDomNode());

        return organizationType.getContact(index);

    }

    /**
     * Remove the "Contact" instance specified by the index from the contact list
     * 
     * @param index the zero-based index of the retrieving Contact object
     */
    public void removeContact(int index) {

        if (organizationType.getDomNode() == null)
            organizationType.setDomNode(getDomNode());

        organizationType.removeContact(index);

    }

    /**
     * add a new "Contact" instance to the associated xml file.
     * 
     * @return a new created Contact object of "Contact" XSD Schema defined type.
     */
    public Contact addContact() {

        if (organizationType.getDomNode() == null)
            organizationType.setDomNode(getDomNode());

        return organizationType.addContact();

    }

    /**
     * add a new "Contact" instance to the associated xml file.
     * 
     * @return a new created Contact object of "ContactOfPersonGroupType_Organization_Contact" XSD Schema defined type.
     */
    public Contact addContactOfPersonGroupType() {

        if (organizationType.getDomNode() == null)
            organizationType.setDomNode(getDomNode());

        return organizationType.addContactOfPersonGroupType();

    }

    /**
     * add a new "Contact" instance to the associated xml file.
     * 
     * @return a new created Contact object of "ContactOfPersonType_Organization_Contact" XSD Schema defined type.
     */
    public Contact addContactOfPersonType() {

        if (organizationType.getDomNode() == null)
            organizationType.setDomNode(getDomNode());

        return organizationType.addContactOfPersonType();

    }

    /**
     * add a new "Contact" instance to the associated xml file.
     * 
     * @return a new created Contact object of "ContactOfOrganizationType_Organization_Contact" XSD Schema defined type.
     */
    public Contact addContactOfOrganizationType() {

        if (organizationType.getDomNode() == null)
            organizationType.setDomNode(getDomNode());

        return organizationType.addContactOfOrganizationType();

    }

    /**
     * Gets a List of the "ContactRef" instances associated with the Creator instance.
     * 
     * @return a List of the childNodes ContactRef which are of "ContactRef" XSD Schema defined type.
     */

    public List getContactRefList() {

        if (organizationType.getDomNode() == null)
            organizationType.setDomNode(getDomNode());

        return organizationType.getContactRefList();

    }

    /**
     * Gets the specified ContactRef instance of "ContactRef" XSD Schema defined type from the contact ref list.
     * 
     * @param index the zero-based index of the retrieving ContactRef object
     * 
     * @return a "ContactRef" instance, null if none.
     */
    public ContactRef getContactRef(int index) {

        if (organizationType.getDomNode() == null)
            organizationType.setDomNode(getDomNode());

        return organizationType.getContactRef(index);

    }

    /**
     * Remove the "ContactRef" instance specified by the index from the contact ref list
     * 
     * @param index the zero-based index of the retrieving ContactRef object
     */
    public void removeContactRef(int index) {

        if (organizationType.getDomNode() == null)
            organizationType.setDomNode(getDomNode());

        organizationType.removeContactRef(index);

    }

    /**
     * add a new ContactRef instance to the associated xml file.
     * 
     * @return a new created ContactRef object of "ContactRef" XSD Schema defined type.
     */
    public ContactRef addContactRef() {

        if (organizationType.getDomNode() == null)
            organizationType.setDomNode(getDomNode());

        return organizationType.addContactRef();

    }

    /**
     * Gets the type of the "Creator" XSD Schema defined type.
     * 
     * @return an int value representing the type of the element "Creator",e.g 0: PartyType; 1: PersonGroupType; 2: PersonType; 3:
     *         OrganizationType; -1 if unknown.
     */
    public int getType() {

        // This XPath is evaluated directly against the bound node, without the local-path builder.
        // It matches the attribute by its literal prefixed name, so it is found only when the
        // document uses the "xsi" prefix.
        String xpath = "@*[name()='xsi:type']";

        Node node = null;

        node = domNode.selectSingleNode(xpath);

        if (node == null)
            return -1;

        String text = node.getText();

        // The comparison is case-insensitive but is done on the whole value, so a prefixed value
        // such as "ns:PersonType" does not match and yields -1.
        if (text.equalsIgnoreCase("PartyType"))
            return PARTYTYPE;

        else if (text.equalsIgnoreCase("PersonGroupType"))
            return PERSONGROUPTYPE;

        else if (text.equalsIgnoreCase("PersonType"))
            return PERSONTYPE;

        else if (text.equalsIgnoreCase("OrganizationType"))
            return ORGANIZATIONTYPE;

        else
            return -1;

    }

} // end of class CreatorImpl
