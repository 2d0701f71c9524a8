/*
 * Wraps one dom4j element as a member entry and reads or edits it through XPath queries relative
 * to that element. Repeated children such as Name, NameTopic, Affiliation and ElectronicAddress
 * are reached by zero-based index, listed, appended or detached. Address and AddressRef are looked
 * up as single children, where only the first match counts. The generic XPath helpers turn matched
 * nodes into wrapper objects by building a class name from the element name, and the text setter
 * switches some elements to CDATA. Three type views share the same element and are bound lazily,
 * and setDomNode must be called before anything else, since every query starts from domNode.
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

public class MemberImpl implements Member, IDom4jNodeObject {
    /**
     * The element that every query and edit starts from; it stays null until setDomNode is called,
     * so any other method used before that throws NullPointerException.
     */
    private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    /**
     * Rebinding here does not reach personType, partyType or complexMetaType once they are bound,
     * since each keeps the node it received on first use.
     */
    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Views of the same element under other types; they are created empty with this object and
     * bound to domNode only when a getter or a delegating add method first needs them.
     */
    PersonTypeImpl personType = new PersonTypeImpl();
    PartyTypeImpl partyType = new PartyTypeImpl();
    ComplexMetaTypeImpl complexMetaType = new ComplexMetaTypeImpl();

    /**
     * Binds the shared view to this element the first time it is requested and returns the same
     * instance afterwards, so edits made through it change this element directly.
     */
    public PersonType getPersonType() {
        if(personType.getDomNode()==null)
        {
            personType.setDomNode(getDomNode());    
        }

        return personType;                        
    }

    /**
     * Same lazy binding as getPersonType, for the party view.
     */
    public PartyType getPartyType() {
        if(partyType.getDomNode()==null)
        {
            partyType.setDomNode(getDomNode());    
        }

        return partyType;                         
    }

    /**
     * Same lazy binding as getPersonType, for the complex meta view.
     */
    public ComplexMetaType getComplexMetaType() {
        if(complexMetaType.getDomNode()==null)
        {
            complexMetaType.setDomNode(getDomNode());    
        }

        return complexMetaType;                   
    }

    /**
     * Resolves a path relative to this element and wraps the first match in the class
     * cnml.node.<name>Impl, so a match named Affiliation becomes a cnml.node.AffiliationImpl.
     * Returns null when nothing matches, when the match has no name (a text node, for example), or
     * when that class cannot be loaded, instantiated or cast to IDom4jNodeObject.
     */
    public Object getNodeByXPath(String nodeXPath) {
        // The placeholder is replaced by the whole argument, so XPathBuilder receives the caller's
        // string; a null argument becomes the text null through String.valueOf.
        String xpath = "${nodeXPath}";
                                xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        
        Node aNode = domNode.selectSingleNode(path);

        if (aNode == null) {
            return null;
        }

        String nodeName = null;

        nodeName = aNode.getName();

        if (nodeName == null) {
            return null;
        }

        IDom4jNodeObject object = null;
        Class clazz = null;

        try {
            // wrap the node in the Impl class named after the element
            clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            // newInstance needs an accessible no-argument constructor, and any failure in these
            // three steps lands in the catch below and yields null.
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(aNode);

            return object;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Wraps each match in document order, as getNodeByXPath does, but the result is all or
     * nothing. The first nameless node or failed wrap makes the whole call return null and drops
     * the wrappers already built. An empty selection gives an empty list.
     */
    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
                         xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodes= domNode.selectNodes(path);
        if ( nodes == null) {
            return null;
        }
        List result = new ArrayList();
        for (int i=0;i<nodes.size();i++)
        {
            Node node = (Node) nodes.get(i);
            
            IDom4jNodeObject object = null;
            Class clazz = null;
            
                try {
            
            String name = null;

            name = node.getName();

            if (name == null) {
                return null;
            }

            clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(node);
            result.add(object);
            
        } catch (Exception e) {
            return null;                            
        }
            
        }
        
        return result;
    }

    /**
     * Uses buildLocalPath rather than the step variant used for node lookups, and returns the text
     * of the first match, or null when nothing matches.
     */
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
                                xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        
        Node aNode = null;
        
        aNode = domNode.selectSingleNode(path);
        
        if(aNode == null)
        {
            return null;
        }
        
        String text = aNode.getText();
        
        return text;
    }

    /**
     * Collects the text of each match in document order, using the same path building as
     * getValueByXPath; an empty selection returns an empty list.
     */
    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
                                xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List nodes= domNode.selectNodes(path);
        if ( nodes == null) {
            return null;
        }
        List result = new ArrayList();
        for (int i=0;i<nodes.size();i++)
        {
            Node node = (Node) nodes.get(i);
            
            try {
            
            String text = null;

            text = node.getText();
            result.add(text);
            
        } catch (Exception e) {
            return null;                            
        }
        }
        
        return result;
    }

    /**
     * dom4j builds this path from the root down and adds position predicates where same-named
     * siblings exist, so the path singles out this element among them.
     */
    public String getXPath() {
        return domNode.getUniquePath();
    }

    /**
     * Writes text into the first node the path selects and throws NodeNotFoundException when
     * nothing matches. For the four names below, the whole content is replaced by one CDATA
     * section, so child elements and earlier text are dropped. Any other node gets setText.
     */
    public void setValueByXPath(String nodeXPath, String text)
            throws CNMLException {
        String xpath = "${nodeXPath}";
                                xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(path);

        if (aNode == null) {
            throw new NodeNotFoundException();
        }

        String name = null;

        // The names below are compared exactly and with case, after trimming.
        name = aNode.getName().trim();

        if (name == null) {
            throw new NodeNotFoundException();
        }

        // these elements keep their content as CDATA
        if(name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent"))    
        {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text==null ? null:String.valueOf(text));
            contents.add(contentNode);
            ((Element)aNode).setContent(contents);
        }
        else
        {
            // Nodes outside the four names, including attributes selected by the path, take the
            // value through setText.
            aNode.setText(text);    
        }
    }

    /**
     * Serialises, with its descendants, the first node selected by the built form of the path .
     * relative to this element; returns null if that selects nothing.
     */
    public String asXML() {
        String xpath = ".";
        
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        
        aNode = domNode.selectSingleNode(path);
        if(aNode == null)
        {
            return null;
        }
        
        return aNode.asXML();
    }

    /**
     * Reads the id attribute of this element; an absent attribute gives null.
     */
    public String getIdAttr() {
        String xpath = "@id";
        
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        
        aNode = domNode.selectSingleNode(path);
        
        if(aNode == null)
        {
            return null;
        }
        
        String text = aNode.getText();
        
        return text;
    }

    /**
     * dom4j's addAttribute overwrites an existing id, and a null id removes the attribute instead
     * of writing an empty one.
     */
    public void setIdAttr(String id) {
        // The cast requires domNode to be an Element; any other node type here raises
        // ClassCastException.
        Element element = (Element) domNode;
        element.addAttribute("id",id==null ? null:String.valueOf(id));
    }

    /**
     * Same lookup as getIdAttr, for the eid attribute.
     */
    public String getEidAttr() {
        String xpath = "@eid";
        
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        
        aNode = domNode.selectSingleNode(path);
        
        if(aNode == null)
        {
            return null;
        }
        
        String text = aNode.getText();
        
        return text;
    }

    /**
     * Same overwrite and null-removal rule as setIdAttr.
     */
    public void setEidAttr(String eid) {
        Element element = (Element) domNode;
        element.addAttribute("eid",eid==null ? null:String.valueOf(eid));
    }

    /**
     * Same lookup as getIdAttr, for the kind attribute.
     */
    public String getKindAttr() {
        String xpath = "@kind";
        
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        
        aNode = domNode.selectSingleNode(path);
        
        if(aNode == null)
        {
            return null;
        }
        
        String text = aNode.getText();
        
        return text;
    }

    /**
     * Same overwrite and null-removal rule as setIdAttr.
     */
    public void setKindAttr(String kind) {
        Element element = (Element) domNode;
        element.addAttribute("kind",kind==null ? null:String.valueOf(kind));
    }

    /**
     * The index is zero-based: the placeholder turns index 2 into the predicate [2+1], which XPath
     * evaluates to position 3, the third Name child. A negative index such as -1 gives [0] and
     * matches nothing, so null comes back, as it does for an index past the last Name.
     */
    public Name getName(int index) {
        String xpath = "*[name()='Name'][${index}+1]";
                         xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index)); 
          
        Node aNode = null;
        // The path goes to dom4j without XPathBuilder and matches children whose qualified name is
        // exactly Name, so a Name child with a prefix is not counted.
        aNode = domNode.selectSingleNode(xpath);

        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(aNode);
        return (Name) nodeObject;
    }

    /**
     * Same zero-based indexing as getName, but the plain step Name passes through XPathBuilder
     * first, and only the text of the match is returned.
     */
    public String getNameText(int index) {
        String xpath = "Name[${index}+1]";
                xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index)); 
        String path = XPathBuilder.buildLocalPath(xpath);
        
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);

        if (aNode == null) {
            return null;
        }
        String text = aNode.getText();
        
        return text;
    }

    /**
     * Returns the text of every Name child in document order; with no Name children the list is
     * empty.
     */
    public List getNameTextList() {
        String xpath = "*[name()='Name']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            String text = oneNode.getText();
            resultList.add(text);
        }

        return resultList;
    }

    /**
     * Binds a new NameImpl to each Name child, so every call returns fresh wrappers, and edits
     * made through them change the document.
     */
    public List getNameList() {
        String xpath = "*[name()='Name']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject nodeObject = new NameImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }

        return resultList;
    }

    /**
     * Appends an empty Name as the last child, so it takes the highest index for getName.
     */
    public Name addName() {
        Element element = (Element) domNode;

        Element child = element.addElement("Name");
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(child);
        return (Name) nodeObject;
    }

    /**
     * Writes the attribute under the literal qualified name xsi:type, the same name that getType
     * matches on this element.
     */
    public Name addNameOfNameComponentType() {
        Element element = (Element) domNode;

        Element child = element.addElement("Name");
        child.addAttribute("xsi:type","NameComponentType");
        
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(child);
        return (Name) nodeObject;
    }

    public Name addNameOfLocalStringMetaType() {
        Element element = (Element) domNode;

        Element child = element.addElement("Name");
        child.addAttribute("xsi:type","LocalStringMetaType");
        
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(child);
        return (Name) nodeObject;
    }

    /**
     * A null text leaves the new Name empty rather than failing.
     */
    public Name addNameWithText(String text) {
        Element element = (Element) domNode;

        Element child = element.addElement("Name");
            
        if (text != null) child.addText(String.valueOf(text));    
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(child);
        return (Name) nodeObject;
    }

    /**
     * Uses the same zero-based predicate as getName, and an index with no match does nothing.
     * After the detach, each later Name child moves down by one index.
     */
    public void removeName(int index) {
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index)); 
        Node node = domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }
    }

    /**
     * Detaches every Name child found at call time and leaves other children in place.
     */
    public void removeAllName() {
        String xpath = "*[name()='Name']";
        List nodes = domNode.selectNodes(xpath);

        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.get(i);
            node.detach();
        }
    }

    /**
     * Same zero-based lookup and null result as getName, for NameTopic children.
     */
    public NameTopic getNameTopic(int index) {
        String xpath = "*[name()='NameTopic'][${index}+1]";
                         xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index)); 
          
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);

        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject = new NameTopicImpl();
        nodeObject.setDomNode(aNode);
        return (NameTopic) nodeObject;
    }

    public List getNameTopicList() {
        String xpath = "*[name()='NameTopic']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject nodeObject = new NameTopicImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }

        return resultList;
    }

    public NameTopic addNameTopic() {
        Element element = (Element) domNode;

        Element child = element.addElement("NameTopic");
        IDom4jNodeObject nodeObject = new NameTopicImpl();
        nodeObject.setDomNode(child);
        return (NameTopic) nodeObject;
    }

    /**
     * Like addNameOfNameComponentType, this marks the new NameTopic with a literal xsi:type
     * attribute.
     */
    public NameTopic addNameTopicOfTopicUseMetaType() {
        Element element = (Element) domNode;

        Element child = element.addElement("NameTopic");
        child.addAttribute("xsi:type","TopicUseMetaType");
        
        IDom4jNodeObject nodeObject = new NameTopicImpl();
        nodeObject.setDomNode(child);
        return (NameTopic) nodeObject;
    }

    /**
     * Same zero-based removal as removeName, for NameTopic children.
     */
    public void removeNameTopic(int index) {
        String xpath = "*[name()='NameTopic'][${index}+1]";
        xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index)); 
        Node node = domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }
    }

    public void removeAllNameTopic() {
        String xpath = "*[name()='NameTopic']";
        List nodes = domNode.selectNodes(xpath);

        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.get(i);
            node.detach();
        }
    }

    /**
     * Same zero-based lookup as getName, for Affiliation children.
     */
    public Affiliation getAffiliation(int index) {
        String xpath = "*[name()='Affiliation'][${index}+1]";
                         xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index)); 
          
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);

        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject = new AffiliationImpl();
        nodeObject.setDomNode(aNode);
        return (Affiliation) nodeObject;
    }

    public List getAffiliationList() {
        String xpath = "*[name()='Affiliation']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject nodeObject = new AffiliationImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }

        return resultList;
    }

    public Affiliation addAffiliation() {
        Element element = (Element) domNode;

        Element child = element.addElement("Affiliation");
        IDom4jNodeObject nodeObject = new AffiliationImpl();
        nodeObject.setDomNode(child);
        return (Affiliation) nodeObject;
    }

    public void removeAffiliation(int index) {
        String xpath = "*[name()='Affiliation'][${index}+1]";
        xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index)); 
        Node node = domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }
    }

    public void removeAllAffiliation() {
        String xpath = "*[name()='Affiliation']";
        List nodes = domNode.selectNodes(xpath);

        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.get(i);
            node.detach();
        }
    }

    /**
     * Returns only the first Address child, even if several exist.
     */
    public Address getAddress() {
        String xpath = "*[name()='Address']";

        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);

        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject = new AddressImpl();
        nodeObject.setDomNode(aNode);
        return (Address) nodeObject;
    }

    /**
     * Appends another Address on each call without checking for an existing one, so after two
     * calls getAddress still returns the earlier element.
     */
    public Address createAddress() {
        Element element = (Element) domNode;

        Element child = element.addElement("Address");
        IDom4jNodeObject nodeObject = new AddressImpl();
        nodeObject.setDomNode(child);
        return (Address) nodeObject;
    }

    /**
     * Removes only the first Address child; if there is a second, getAddress returns it
     * afterwards.
     */
    public void removeAddress() {
        String xpath = "*[name()='Address']";
        Node node = domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }
    }

    public AddressRef getAddressRef() {
        String xpath = "*[name()='AddressRef']";

        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);

        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject = new AddressRefImpl();
        nodeObject.setDomNode(aNode);
        return (AddressRef) nodeObject;
    }

    /**
     * Unlike getAddressRef, this goes through XPathBuilder with a plain step and returns only the
     * text, or null when there is no AddressRef.
     */
    public String getAddressRefText() {
        String xpath = "AddressRef";
        
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        
        aNode = domNode.selectSingleNode(path);
        if(aNode == null)
        {
            return null;
        }
        
        String text = aNode.getText();
        
        return text;
    }

    public AddressRef createAddressRef() {
        Element element = (Element) domNode;
        
        Element child = element.addElement("AddressRef");
            
        IDom4jNodeObject nodeObject = new AddressRefImpl();
        nodeObject.setDomNode(child);
        return (AddressRef) nodeObject;
    }

    /**
     * A null argument leaves the new AddressRef empty.
     */
    public AddressRef createAddressRefWithText(String addressRef) {
        Element element = (Element) domNode;
        
        Element child = element.addElement("AddressRef");
            
        if (addressRef != null) child.addText(String.valueOf(addressRef));    
        IDom4jNodeObject nodeObject = new AddressRefImpl();
        nodeObject.setDomNode(child);
        return (AddressRef) nodeObject;
    }

    /**
     * Only the first AddressRef is updated, and since a missing one is created, the call does not
     * depend on the child existing.
     */
    public void setAddressRefText(String addressRef) {
        // When nothing matches, a new element is appended and given the text.
        Node aNode = domNode.selectSingleNode("*[name()='AddressRef']");

        if (aNode == null) {
            Element aElement = (Element) domNode;
            Element newElement = aElement.addElement("AddressRef");
                        newElement.setText(addressRef==null ? null:String.valueOf(addressRef));
        } else{
            aNode.setText(addressRef==null ? null:String.valueOf(addressRef));
         }
    }

    public void removeAddressRef() {
        String xpath = "*[name()='AddressRef']";
        Node node = domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }
    }

    /**
     * Same zero-based lookup as getName, for ElectronicAddress children.
     */
    public ElectronicAddress getElectronicAddress(int index) {
        String xpath = "*[name()='ElectronicAddress'][${index}+1]";
                         xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index)); 
                           
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);

        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject = new ElectronicAddressImpl();
        nodeObject.setDomNode(aNode);
        return (ElectronicAddress) nodeObject;
    }

    public List getElectronicAddressList() {
        String xpath = "*[name()='ElectronicAddress']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject nodeObject = new ElectronicAddressImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }

        return resultList;
    }

    public ElectronicAddress addElectronicAddress() {
        Element element = (Element) domNode;

        Element child = element.addElement("ElectronicAddress");
        IDom4jNodeObject nodeObject = new ElectronicAddressImpl();
        nodeObject.setDomNode(child);
        return (ElectronicAddress) nodeObject;
    }

    /**
     * Same zero-based removal as removeName, for ElectronicAddress children.
     */
    public void removeElectronicAddress(int index) {
        String xpath = "*[name()='ElectronicAddress'][${index}+1]";
        xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index)); 
        Node node = domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }
    }

    public void removeAllElectronicAddress() {
        String xpath = "*[name()='ElectronicAddress']";
        List nodes = domNode.selectNodes(xpath);

        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.get(i);
            node.detach();
        }
    }

    /**
     * Binds the person view if needed and delegates to it whatever this element's xsi:type is, so
     * the result follows PersonTypeImpl's rules for adding an Address.
     */
    public Address addAddressOfPlaceType() {
        if(personType.getDomNode()==null)
        {
            personType.setDomNode(getDomNode());    
        }

        return personType.addAddressOfPlaceType();                                    
    }
    
    /**
     * Same lazy binding and delegation to the person view as addAddressOfPlaceType.
     */
    public Address addAddress() {
        if(personType.getDomNode()==null)
        {
            personType.setDomNode(getDomNode());    
        }

        return personType.addAddress();                                    
    }
    
    /**
     * Same lazy binding and delegation to the person view as addAddressOfPlaceType.
     */
    public AddressRef addAddressRefOfReferenceType() {
        if(personType.getDomNode()==null)
        {
            personType.setDomNode(getDomNode());    
        }

        return personType.addAddressRefOfReferenceType();                                    
    }
        
    /**
     * Same lazy binding and delegation to the person view as addAddressOfPlaceType.
     */
    public AddressRef addAddressRef() {
        if(personType.getDomNode()==null)
        {
            personType.setDomNode(getDomNode());    
        }

        return personType.addAddressRef();                                    
    }
        
    /**
     * @return 0 for PersonType, 1 for PartyType, 2 for ComplexMetaType, -1 otherwise
     */
    public int getType() {                          
        // Matches the attribute by the literal qualified name xsi:type, so a type attribute under
        // a different prefix is not found and the method returns -1.
        String xpath = "@*[name()='xsi:type']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        
        if (aNode == null) {
            return -1;
        }

        String text = aNode.getText();
        // The comparisons ignore case, so a value of persontype also maps to PERSONTYPE, while a
        // value with surrounding spaces falls through to -1.
        if(text.equalsIgnoreCase("PersonType"))
        {
            return PERSONTYPE;    
        }
        
        if(text.equalsIgnoreCase("PartyType"))
        {
            return PARTYTYPE;    
        }
        
        if(text.equalsIgnoreCase("ComplexMetaType"))
        {
            return COMPLEXMETATYPE;    
        }
        
        // Any other value, including an empty one, ends here.
        return -1;
    }
}
