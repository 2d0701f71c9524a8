/*
 * Wraps one dom4j node of a CNML document and reads and edits the administration metadata under it
 * through XPath lookups. Apart from the two node accessors, every method dereferences the node
 * given to setDomNode, so that call must come first; otherwise the lookups throw
 * NullPointerException. Child getters wrap the first matching child in a fresh *Impl object bound
 * to it. Create and add methods append a new child element, set*Text methods update the first
 * match or append one, and remove methods detach the first match. The generic *ByXPath methods
 * pick cnml.node.<Name>Impl classes by reflection, and the delegating add* methods forward to an
 * AdministrationMetaGroupTypeImpl view of the same node.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import org.dom4j.CDATA;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

// 管理元类型(AdministrationMetaGroupType)备注:是含有聚合元类型群。 
public class AdministrationMetaGroupImpl implements
        cnml.node.AdministrationMetaGroup, IDom4jNodeObject {

    // 原始DOM节点对象
    private Node domNode;

    /**
     * 获取原始DOM树节点
     * 
     * @return 原始DOM树节点
     */
    public Node getDomNode() {
        return this.domNode;
    }

    /**
     * 设置原始DOM树节点
     * 
     * @param node 原始DOM树节点
     */
    public void setDomNode(Node node) {
        this.domNode = node;
    }

    /**
     * Two views over this same node, built eagerly but bound lazily. The getters and delegating
     * adders hand them this.domNode only while their own node is still null. So after the first
     * binding they keep that node, even if setDomNode is later called with a different one.
     */
    AdministrationMetaGroupTypeImpl administrationMetaGroupType = new AdministrationMetaGroupTypeImpl();
    /**
     * Bound the same way, but only by getBaseMetaGroupType; no other method in this class touches
     * it.
     */
    BaseMetaGroupTypeImpl baseMetaGroupType = new BaseMetaGroupTypeImpl();

    // 管理
    public AdministrationMetaGroupType getAdministrationMetaGroupType() {
        // The view is bound here rather than in setDomNode. If it is fetched before any node is
        // set, it is bound to null, stays unbound, and is only filled in on a later call once this
        // object has a node.
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }
        return administrationMetaGroupType;
    }

    // 基本
    public BaseMetaGroupType getBaseMetaGroupType() {
        if (baseMetaGroupType.getDomNode() == null) {
            baseMetaGroupType.setDomNode(this.getDomNode());
        }
        return baseMetaGroupType;
    }

    @SuppressWarnings("unchecked")
    public Object getNodeByXPath(String nodeXPath) {
        // The caller's path goes into a one-placeholder template. String.valueOf turns a null
        // argument into the text "null", and StringUtil.replace is given the placeholder to swap.
        // The same preamble opens getNodesByXPath, getValueByXPath, getValuesByXPath and
        // setValueByXPath.
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("${nodeXPath}");
        String xpath = tmpBuffer.substring(0);
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Object lookups pass the path through buildStepLocalPath, while the value methods below
        // use buildLocalPath. Only the first node the resulting path selects is used; no match
        // returns null.
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node node = this.domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        String name = null;

        name = node.getName();

        // A node that reports no name cannot be mapped to a class, so it gives the same null as no
        // match.
        if (name == null) {
            return null;
        }

        try {

            // The class is chosen from the node's name: a node named Status loads
            // cnml.node.StatusImpl. That class needs a no-argument constructor that newInstance
            // can call, and it must implement IDom4jNodeObject, or the cast below throws.
            Class clazz = Class
                    .forName(new StringBuffer().append("cnml.node.").append(
                            name).append("Impl").toString());

            IDom4jNodeObject object = null;

            // The new object holds no node until the setDomNode call just after, which binds it to
            // the matched node rather than to this one.
            object = (IDom4jNodeObject) clazz.newInstance();

            // 设置节点对象
            object.setDomNode(node);

            return object;

        } catch (Exception e) {
            // Every failure in the block is swallowed and reported as null, just like a path with
            // no match. That includes a name with no matching Impl class and a class that is not
            // an IDom4jNodeObject.
            return null;
        }

    }

    public java.util.List getNodesByXPath(String nodeXPath) {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("${nodeXPath}");
        String xpath = tmpBuffer.substring(0);
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // Same template and buildStepLocalPath as getNodeByXPath, but every selected node is
        // wrapped, not just the first.
        java.util.List nodes = this.domNode.selectNodes(path);

        if (nodes == null) {
            return null;
        }

        java.util.List<Object> result = new java.util.ArrayList<Object>();

        // Nodes are mapped one by one in selection order. For example, two Status children and one
        // Urgency child give a list of StatusImpl, StatusImpl and UrgencyImpl, each bound to its
        // own element.
        for (int i = 0; i < nodes.size(); i++) {
            Node oneNode = (Node) nodes.get(i);

            try {

                IDom4jNodeObject object = null;

                String name = null;

                name = oneNode.getName();

                // A single unnamed node ends the whole call with null, throwing away the objects
                // already built, so the caller gets no partial list.
                if (name == null) {
                    return null;
                }

                Class clazz = Class
                        .forName(new StringBuffer().append("cnml.node.")
                                .append(name).append("Impl").toString());

                object = (IDom4jNodeObject) clazz.newInstance();

                // 设置节点对象
                object.setDomNode(oneNode);

                result.add(object);
            } catch (Exception e) {
                // Likewise, one failed class lookup or cast discards the list built so far and
                // returns null. Callers cannot tell this apart from a null selection.
                return null;
            }
        }

        return result;

    }

    public String getValueByXPath(String nodeXPath) {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("${nodeXPath}");
        String xpath = tmpBuffer.substring(0);
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Value reads use buildLocalPath instead of the step variant. They return the text of the
        // first selected node, or null when nothing matches.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = this.domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        // On an element getText gives its text content, and on an attribute its value, so a path
        // such as @id works here as well as an element name.
        String value = node.getText();

        return value;
    }

    public java.util.List getValuesByXPath(String nodeXPath) {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("${nodeXPath}");
        String xpath = tmpBuffer.substring(0);
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        // Uses buildLocalPath like getValueByXPath, but collects the text of every selected node
        // in selection order; an empty selection gives an empty list.
        java.util.List nodes = this.domNode.selectNodes(path);

        if (nodes == null) {
            return null;
        }

        java.util.List<Object> result = new java.util.ArrayList<Object>();

        for (int i = 0; i < nodes.size(); i++) {
            Node oneNode = (Node) nodes.get(i);

            try {

                String value = null;

                value = oneNode.getText();

                result.add(value);
            } catch (Exception e) {
                // Any exception drops the values collected so far and returns null instead of a
                // partial list.
                return null;
            }
        }

        return result;

    }

    public String getXPath() {
        // Returns the dom4j unique path of the wrapped node, with positional predicates where
        // siblings share a name, describing where this node sits in its document.
        return this.domNode.getUniquePath();
    }

    public void setValueByXPath(String nodeXPath, String value)
            throws CNMLException {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("${nodeXPath}");
        String xpath = tmpBuffer.substring(0);
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Built with buildLocalPath, the same as the value getters, so a path that getValueByXPath
        // can read is resolved the same way here.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = this.domNode.selectSingleNode(path);

        // Unlike the getters, a missing target is an error here. Both no match and an unnamed node
        // throw NodeNotFoundException, and the document is left unchanged.
        if (node == null) {
            throw new NodeNotFoundException();
        }

        String name = null;

        name = node.getName();

        if (name == null) {
            throw new NodeNotFoundException();
        }

        // The name is trimmed before the comparison, and the comparison is exact and
        // case-sensitive, so comment or COMMENT take the plain-text branch.
        name = name.trim();

        // For these four element names, all existing content (text and child nodes alike) is
        // replaced by one CDATA section. For example, setValueByXPath("Comment", "x<y") leaves
        // <Comment><![CDATA[x<y]]></Comment>. Any other node just has its text set.
        if (name.equals("Abstract") || name.equals("Comment")
                || name.equals("DataContent") || name.equals("LogContent")) {
            java.util.List<Object> contents = new java.util.ArrayList<Object>();
            CDATA content = DocumentHelper.createCDATA(value);
            contents.add(content);
            ((Element) node).setContent(contents);
        } else {
            node.setText(value);
        }

    }

    public String asXML() {
        StringBuffer tmpBuffer = new StringBuffer();

        // "." selects the context node itself, so the result is this element, with all its
        // attributes and children, serialised as an XML string.
        tmpBuffer.append(".");
        String xpath = tmpBuffer.substring(0);
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = this.domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        return node.asXML();

    }

    public String getIdAttr() {
        StringBuffer tmpBuffer = new StringBuffer();

        // Reads the id attribute of this node. It is separate from the Id child element handled by
        // getId, getIdText and setIdText. Returns null when the attribute is absent.
        tmpBuffer.append("@id");
        String xpath = tmpBuffer.substring(0);
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = this.domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        String value = node.getText();

        return value;
    }

    public void setIdAttr(String id) {
        // Writes the attribute straight onto this node, which must be an Element or the cast
        // throws ClassCastException; the getter reads it back through the built path.
        Element element = (Element) this.domNode;

        element.addAttribute("id", id);

    }

    public String getEidAttr() {
        StringBuffer tmpBuffer = new StringBuffer();

        // Same pattern as getIdAttr, for the eid attribute.
        tmpBuffer.append("@eid");
        String xpath = tmpBuffer.substring(0);
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = this.domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        String value = node.getText();

        return value;
    }

    public void setEidAttr(String eid) {
        // Same as setIdAttr, for eid, with the same requirement that this node be an Element.
        Element element = (Element) this.domNode;

        element.addAttribute("eid", eid);

    }

    // 备注
    public MetaItemNotes getMetaItemNotes() {
        StringBuffer tmpBuffer = new StringBuffer();

        // Child getters match with name() rather than a built path, so they compare the element's
        // full qualified name, including any prefix. Each call wraps the first match in a new
        // MetaItemNotesImpl, so two calls give two wrapper objects over the same element.
        tmpBuffer.append("*[name()='MetaItemNotes']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node == null) {
            return null;
        }

        IDom4jNodeObject object = new MetaItemNotesImpl();

        object.setDomNode(node);

        return (MetaItemNotes) object;

    }

    // 备注
    public MetaItemNotes createMetaItemNotes() {

        Element element = (Element) this.domNode;

        // Always appends a new MetaItemNotes child at the end, even when one already exists; after
        // that, getMetaItemNotes still returns the first one.
        Element child = element.addElement("MetaItemNotes");

        IDom4jNodeObject object = new MetaItemNotesImpl();

        object.setDomNode(child);

        return (MetaItemNotes) object;

    }

    // 备注
    public void removeMetaItemNotes() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='MetaItemNotes']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        // Detaches only the first MetaItemNotes child. Any further ones stay, and calling this
        // when none exists does nothing.
        node = this.domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }

    }

    // 识别符
    public Id getId() {
        StringBuffer tmpBuffer = new StringBuffer();

        // Same first-match lookup as getMetaItemNotes, wrapping the Id child element, not the id
        // attribute, in an IdImpl.
        tmpBuffer.append("*[name()='Id']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node == null) {
            return null;
        }

        IDom4jNodeObject object = new IdImpl();

        object.setDomNode(node);

        return (Id) object;

    }

    // 识别符
    public String getIdText() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("Id");
        String xpath = tmpBuffer.substring(0);
        // The text lookup goes through buildLocalPath on the bare name, not the name() step used
        // by getId and setIdText. It returns the text of the first match, or null when there is no
        // Id child.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = this.domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        String value = node.getText();

        return value;
    }

    // 识别符
    public Id createId() {

        Element element = (Element) this.domNode;

        // Appends an empty Id child; its content is then set through the returned IdImpl or by
        // setIdText.
        Element child = element.addElement("Id");

        IDom4jNodeObject object = new IdImpl();

        object.setDomNode(child);

        return (Id) object;

    }

    // 识别符
    public Id createIdWithText(String value) {

        Element element = (Element) this.domNode;

        Element child = element.addElement("Id");
        // A null value leaves the new element empty instead of failing; any other value becomes
        // its text.
        if (value != null) child.addText(value);

        IDom4jNodeObject object = new IdImpl();

        object.setDomNode(child);

        return (Id) object;

    }

    // 识别符
    public void setIdText(String id) {
        // Works as an upsert. When an Id child exists, only the first one's text is replaced;
        // otherwise one is appended with the given text. So setIdText("a") then setIdText("b")
        // leaves a single Id holding b.
        Node node = this.domNode.selectSingleNode("*[name()='Id']");
        if (node == null) {
            Element element = (Element) this.domNode;
            Element newElement = element.addElement("Id");
            newElement.setText(id);
        } else {
            node.setText(id);
        }

    }

    // 状态
    public Status getStatus() {
        StringBuffer tmpBuffer = new StringBuffer();

        // Status follows the same get, text, create, createWithText and setText pattern as Id.
        tmpBuffer.append("*[name()='Status']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node == null) {
            return null;
        }

        IDom4jNodeObject object = new StatusImpl();

        object.setDomNode(node);

        return (Status) object;

    }

    // 状态
    public String getStatusText() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("Status");
        String xpath = tmpBuffer.substring(0);
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = this.domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        String value = node.getText();

        return value;
    }

    // 状态
    public Status createStatus() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("Status");

        IDom4jNodeObject object = new StatusImpl();

        object.setDomNode(child);

        return (Status) object;

    }

    // 状态
    public Status createStatusWithText(String value) {

        Element element = (Element) this.domNode;

        Element child = element.addElement("Status");
        if (value != null) child.addText(value);

        IDom4jNodeObject object = new StatusImpl();

        object.setDomNode(child);

        return (Status) object;

    }

    // 状态
    public void setStatusText(String status) {
        // As in setIdText, repeated calls never add a second Status once one exists, because the
        // second call finds the child the first one appended.
        Node node = this.domNode.selectSingleNode("*[name()='Status']");
        if (node == null) {
            Element element = (Element) this.domNode;
            Element newElement = element.addElement("Status");
            newElement.setText(status);
        } else {
            node.setText(status);
        }

    }

    // 数据提供者
    public Provider getProvider() {
        StringBuffer tmpBuffer = new StringBuffer();

        // Provider has no text accessors here; it is read and built only as a child object.
        tmpBuffer.append("*[name()='Provider']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node == null) {
            return null;
        }

        IDom4jNodeObject object = new ProviderImpl();

        object.setDomNode(node);

        return (Provider) object;

    }

    // 数据提供者
    public Provider createProvider() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("Provider");

        IDom4jNodeObject object = new ProviderImpl();

        object.setDomNode(child);

        return (Provider) object;

    }

    // 数据提供者
    public Provider addProviderOfPersonGroupType() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("Provider");

        // Like createProvider, but the new child carries an xsi:type attribute of PersonGroupType.
        // Each call appends another Provider rather than retyping an existing one.
        child.addAttribute("xsi:type", "PersonGroupType");

        IDom4jNodeObject object = new ProviderImpl();

        object.setDomNode(child);

        return (Provider) object;

    }

    // 数据提供者
    public Provider addProviderOfPersonType() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("Provider");

        // Same as the method above, but with PersonType as the xsi:type value.
        child.addAttribute("xsi:type", "PersonType");

        IDom4jNodeObject object = new ProviderImpl();

        object.setDomNode(child);

        return (Provider) object;

    }

    // 数据提供者
    public Provider addProviderOfOrganizationType() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("Provider");

        // Same again with OrganizationType; the three typed Provider adders differ only in this
        // attribute value.
        child.addAttribute("xsi:type", "OrganizationType");

        IDom4jNodeObject object = new ProviderImpl();

        object.setDomNode(child);

        return (Provider) object;

    }

    // 数据提供者
    public void removeProvider() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='Provider']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        // Detaches only the first Provider, whatever its xsi:type.
        node = this.domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }

    }

    // 初始项目识别符组
    public OriginalItemIds getOriginalItemIds() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='OriginalItemIds']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node == null) {
            return null;
        }

        IDom4jNodeObject object = new OriginalItemIdsImpl();

        object.setDomNode(node);

        return (OriginalItemIds) object;

    }

    // 初始项目识别符组
    public OriginalItemIds createOriginalItemIds() {

        Element element = (Element) this.domNode;

        // Appends a new, empty OriginalItemIds container on every call; the ids inside are filled
        // through the returned object.
        Element child = element.addElement("OriginalItemIds");

        IDom4jNodeObject object = new OriginalItemIdsImpl();

        object.setDomNode(child);

        return (OriginalItemIds) object;

    }

    // 初始项目识别符组
    public void removeOriginalItemIds() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='OriginalItemIds']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }

    }

    // 初始创建时间
    public FirstCreateTime getFirstCreateTime() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='FirstCreateTime']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node == null) {
            return null;
        }

        IDom4jNodeObject object = new FirstCreateTimeImpl();

        object.setDomNode(node);

        return (FirstCreateTime) object;

    }

    // 初始创建时间
    public String getFirstCreateTimeText() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("FirstCreateTime");
        String xpath = tmpBuffer.substring(0);
        // Returns the first FirstCreateTime's text exactly as stored, with no date parsing or
        // format check.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = this.domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        String value = node.getText();

        return value;
    }

    // 初始创建时间
    public FirstCreateTime createFirstCreateTime() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("FirstCreateTime");

        IDom4jNodeObject object = new FirstCreateTimeImpl();

        object.setDomNode(child);

        return (FirstCreateTime) object;

    }

    // 初始创建时间
    public FirstCreateTime createFirstCreateTimeWithText(String value) {

        Element element = (Element) this.domNode;

        Element child = element.addElement("FirstCreateTime");
        // As with the other WithText creators, null skips adding text and leaves an empty element.
        if (value != null) child.addText(value);

        IDom4jNodeObject object = new FirstCreateTimeImpl();

        object.setDomNode(child);

        return (FirstCreateTime) object;

    }

    // 初始创建时间
    public void setFirstCreateTimeText(String firstCreateTime) {
        // The lookup uses the name() step, as in setIdText, and creates the element when it
        // is missing.
        Node node = this.domNode.selectSingleNode("*[name()='FirstCreateTime']");
        if (node == null) {
            Element element = (Element) this.domNode;
            Element newElement = element.addElement("FirstCreateTime");
            newElement.setText(firstCreateTime);
        } else {
            node.setText(firstCreateTime);
        }

    }

    // 初始创建时间
    public FirstCreateTime addFirstCreateTimeOfDatetimeMetaType() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("FirstCreateTime");

        // Appends a FirstCreateTime tagged with xsi:type DatetimeMetaType. The DateTimeType adder
        // below differs only in this value. getType never sees either one, since it reads only
        // this node's own attribute.
        child.addAttribute("xsi:type", "DatetimeMetaType");

        IDom4jNodeObject object = new FirstCreateTimeImpl();

        object.setDomNode(child);

        return (FirstCreateTime) object;

    }

    // 初始创建时间
    public FirstCreateTime addFirstCreateTimeOfDateTimeType() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("FirstCreateTime");

        child.addAttribute("xsi:type", "DateTimeType");

        IDom4jNodeObject object = new FirstCreateTimeImpl();

        object.setDomNode(child);

        return (FirstCreateTime) object;

    }

    // 初始创建时间
    public void removeFirstCreateTime() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='FirstCreateTime']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }

    }

    // 当前修订时间
    public CurrentRevisionTime getCurrentRevisionTime() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='CurrentRevisionTime']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node == null) {
            return null;
        }

        IDom4jNodeObject object = new CurrentRevisionTimeImpl();

        object.setDomNode(node);

        return (CurrentRevisionTime) object;

    }

    // 当前修订时间
    public String getCurrentRevisionTimeText() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("CurrentRevisionTime");
        String xpath = tmpBuffer.substring(0);
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = this.domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        String value = node.getText();

        return value;
    }

    // 当前修订时间
    public CurrentRevisionTime createCurrentRevisionTime() {

        Element element = (Element) this.domNode;

        // CurrentRevisionTime repeats the FirstCreateTime methods under the same rules: creators
        // always append, and the setter updates the first match or appends one.
        Element child = element.addElement("CurrentRevisionTime");

        IDom4jNodeObject object = new CurrentRevisionTimeImpl();

        object.setDomNode(child);

        return (CurrentRevisionTime) object;

    }

    // 当前修订时间
    public CurrentRevisionTime createCurrentRevisionTimeWithText(String value) {

        Element element = (Element) this.domNode;

        Element child = element.addElement("CurrentRevisionTime");
        if (value != null) child.addText(value);

        IDom4jNodeObject object = new CurrentRevisionTimeImpl();

        object.setDomNode(child);

        return (CurrentRevisionTime) object;

    }

    // 当前修订时间
    public void setCurrentRevisionTimeText(String currentRevisionTime) {
        // The lookup uses the name() step and creates the element when it is missing.
        Node node = this.domNode.selectSingleNode("*[name()='CurrentRevisionTime']");
        if (node == null) {
            Element element = (Element) this.domNode;
            Element newElement = element.addElement("CurrentRevisionTime");
            newElement.setText(currentRevisionTime);
        } else {
            node.setText(currentRevisionTime);
        }

    }

    // 当前修订时间
    public CurrentRevisionTime addCurrentRevisionTimeOfDatetimeMetaType() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("CurrentRevisionTime");

        // Typed adder, same as for FirstCreateTime, writing xsi:type DatetimeMetaType on a newly
        // appended child.
        child.addAttribute("xsi:type", "DatetimeMetaType");

        IDom4jNodeObject object = new CurrentRevisionTimeImpl();

        object.setDomNode(child);

        return (CurrentRevisionTime) object;

    }

    // 当前修订时间
    public CurrentRevisionTime addCurrentRevisionTimeOfDateTimeType() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("CurrentRevisionTime");

        child.addAttribute("xsi:type", "DateTimeType");

        IDom4jNodeObject object = new CurrentRevisionTimeImpl();

        object.setDomNode(child);

        return (CurrentRevisionTime) object;

    }

    // 当前修订时间
    public void removeCurrentRevisionTime() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='CurrentRevisionTime']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }

    }

    // 流程优先级
    public ProcessPriority getProcessPriority() {
        StringBuffer tmpBuffer = new StringBuffer();

        // ProcessPriority, Urgency, Importance and ConfidentialLevel offer only object get, create
        // and remove here, with no text accessors or typed adders.
        tmpBuffer.append("*[name()='ProcessPriority']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node == null) {
            return null;
        }

        IDom4jNodeObject object = new ProcessPriorityImpl();

        object.setDomNode(node);

        return (ProcessPriority) object;

    }

    // 流程优先级
    public ProcessPriority createProcessPriority() {

        Element element = (Element) this.domNode;

        // Appends another ProcessPriority even if one exists; remove later detaches only the
        // first.
        Element child = element.addElement("ProcessPriority");

        IDom4jNodeObject object = new ProcessPriorityImpl();

        object.setDomNode(child);

        return (ProcessPriority) object;

    }

    // 流程优先级
    public void removeProcessPriority() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='ProcessPriority']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }

    }

    // 紧急度
    public Urgency getUrgency() {
        StringBuffer tmpBuffer = new StringBuffer();

        // Same first-match lookup by qualified name as the other child getters.
        tmpBuffer.append("*[name()='Urgency']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node == null) {
            return null;
        }

        IDom4jNodeObject object = new UrgencyImpl();

        object.setDomNode(node);

        return (Urgency) object;

    }

    // 紧急度
    public Urgency createUrgency() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("Urgency");

        IDom4jNodeObject object = new UrgencyImpl();

        object.setDomNode(child);

        return (Urgency) object;

    }

    // 紧急度
    public void removeUrgency() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='Urgency']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }

    }

    // 重要度
    public Importance getImportance() {
        StringBuffer tmpBuffer = new StringBuffer();

        // Same first-match lookup, wrapping the match in a new ImportanceImpl.
        tmpBuffer.append("*[name()='Importance']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node == null) {
            return null;
        }

        IDom4jNodeObject object = new ImportanceImpl();

        object.setDomNode(node);

        return (Importance) object;

    }

    // 重要度
    public Importance createImportance() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("Importance");

        IDom4jNodeObject object = new ImportanceImpl();

        object.setDomNode(child);

        return (Importance) object;

    }

    // 重要度
    public void removeImportance() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='Importance']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }

    }

    // 机密等级
    public ConfidentialLevel getConfidentialLevel() {
        StringBuffer tmpBuffer = new StringBuffer();

        // Same first-match lookup, wrapping the match in a new ConfidentialLevelImpl.
        tmpBuffer.append("*[name()='ConfidentialLevel']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node == null) {
            return null;
        }

        IDom4jNodeObject object = new ConfidentialLevelImpl();

        object.setDomNode(node);

        return (ConfidentialLevel) object;

    }

    // 机密等级
    public ConfidentialLevel createConfidentialLevel() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("ConfidentialLevel");

        IDom4jNodeObject object = new ConfidentialLevelImpl();

        object.setDomNode(child);

        return (ConfidentialLevel) object;

    }

    // 机密等级
    public void removeConfidentialLevel() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='ConfidentialLevel']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }

    }

    // 有效时刻
    public ValidTime getValidTime() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='ValidTime']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node == null) {
            return null;
        }

        IDom4jNodeObject object = new ValidTimeImpl();

        object.setDomNode(node);

        return (ValidTime) object;

    }

    // 有效时刻
    public String getValidTimeText() {
        StringBuffer tmpBuffer = new StringBuffer();

        // ValidTime text is read through buildLocalPath and returned as stored; null when there is
        // no ValidTime child.
        tmpBuffer.append("ValidTime");
        String xpath = tmpBuffer.substring(0);
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = this.domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        String value = node.getText();

        return value;
    }

    // 有效时刻
    public ValidTime createValidTime() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("ValidTime");

        IDom4jNodeObject object = new ValidTimeImpl();

        object.setDomNode(child);

        return (ValidTime) object;

    }

    // 有效时刻
    public ValidTime createValidTimeWithText(String value) {

        Element element = (Element) this.domNode;

        Element child = element.addElement("ValidTime");
        if (value != null) child.addText(value);

        IDom4jNodeObject object = new ValidTimeImpl();

        object.setDomNode(child);

        return (ValidTime) object;

    }

    // 有效时刻
    public void setValidTimeText(String validTime) {
        // The lookup uses the name() step and creates the element when it is missing.
        Node node = this.domNode.selectSingleNode("*[name()='ValidTime']");
        if (node == null) {
            Element element = (Element) this.domNode;
            Element newElement = element.addElement("ValidTime");
            newElement.setText(validTime);
        } else {
            node.setText(validTime);
        }

    }

    // 有效时刻
    public ValidTime addValidTimeOfDatetimeMetaType() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("ValidTime");

        // Same typed-adder pattern as FirstCreateTime, with DatetimeMetaType here and DateTimeType
        // in the next method.
        child.addAttribute("xsi:type", "DatetimeMetaType");

        IDom4jNodeObject object = new ValidTimeImpl();

        object.setDomNode(child);

        return (ValidTime) object;

    }

    // 有效时刻
    public ValidTime addValidTimeOfDateTimeType() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("ValidTime");

        child.addAttribute("xsi:type", "DateTimeType");

        IDom4jNodeObject object = new ValidTimeImpl();

        object.setDomNode(child);

        return (ValidTime) object;

    }

    // 有效时刻
    public void removeValidTime() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='ValidTime']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }

    }

    // 废弃时刻
    public InvalidTime getInvalidTime() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='InvalidTime']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node == null) {
            return null;
        }

        IDom4jNodeObject object = new InvalidTimeImpl();

        object.setDomNode(node);

        return (InvalidTime) object;

    }

    // 废弃时刻
    public String getInvalidTimeText() {
        StringBuffer tmpBuffer = new StringBuffer();

        // InvalidTime mirrors ValidTime in every method, including the upserting setter and the
        // two typed adders.
        tmpBuffer.append("InvalidTime");
        String xpath = tmpBuffer.substring(0);
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = this.domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        String value = node.getText();

        return value;
    }

    // 废弃时刻
    public InvalidTime createInvalidTime() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("InvalidTime");

        IDom4jNodeObject object = new InvalidTimeImpl();

        object.setDomNode(child);

        return (InvalidTime) object;

    }

    // 废弃时刻
    public InvalidTime createInvalidTimeWithText(String value) {

        Element element = (Element) this.domNode;

        Element child = element.addElement("InvalidTime");
        if (value != null) child.addText(value);

        IDom4jNodeObject object = new InvalidTimeImpl();

        object.setDomNode(child);

        return (InvalidTime) object;

    }

    // 废弃时刻
    public void setInvalidTimeText(String invalidTime) {
        // The lookup uses the name() step and creates the element when it is missing.
        Node node = this.domNode.selectSingleNode("*[name()='InvalidTime']");
        if (node == null) {
            Element element = (Element) this.domNode;
            Element newElement = element.addElement("InvalidTime");
            newElement.setText(invalidTime);
        } else {
            node.setText(invalidTime);
        }

    }

    // 废弃时刻
    public InvalidTime addInvalidTimeOfDatetimeMetaType() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("InvalidTime");

        child.addAttribute("xsi:type", "DatetimeMetaType");

        IDom4jNodeObject object = new InvalidTimeImpl();

        object.setDomNode(child);

        return (InvalidTime) object;

    }

    // 废弃时刻
    public InvalidTime addInvalidTimeOfDateTimeType() {

        Element element = (Element) this.domNode;

        Element child = element.addElement("InvalidTime");

        child.addAttribute("xsi:type", "DateTimeType");

        IDom4jNodeObject object = new InvalidTimeImpl();

        object.setDomNode(child);

        return (InvalidTime) object;

    }

    // 废弃时刻
    public void removeInvalidTime() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='InvalidTime']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }

    }

    // 修订历史
    public RevisionRecords getRevisionRecords() {
        StringBuffer tmpBuffer = new StringBuffer();

        // RevisionRecords is a container child with only get, create and remove here.
        tmpBuffer.append("*[name()='RevisionRecords']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node == null) {
            return null;
        }

        IDom4jNodeObject object = new RevisionRecordsImpl();

        object.setDomNode(node);

        return (RevisionRecords) object;

    }

    // 修订历史
    public RevisionRecords createRevisionRecords() {

        Element element = (Element) this.domNode;

        // Appends a new RevisionRecords element each call, so call getRevisionRecords first if an
        // existing one should be reused.
        Element child = element.addElement("RevisionRecords");

        IDom4jNodeObject object = new RevisionRecordsImpl();

        object.setDomNode(child);

        return (RevisionRecords) object;

    }

    // 修订历史
    public void removeRevisionRecords() {
        StringBuffer tmpBuffer = new StringBuffer();

        tmpBuffer.append("*[name()='RevisionRecords']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node != null) {
            node.detach();
        }

    }

    // 备注
    public MetaItemNotes addMetaItemNotes() {
        // The delegating adders bind the helper view to this node on first use, then let
        // AdministrationMetaGroupTypeImpl build the child. So the element they produce follows
        // that class's code, not createMetaItemNotes above.
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addMetaItemNotes();
    }

    // 识别符
    public Id addIdOf() {
        // addIdOf, addId, addIdOfStringMetaType and addIdOfstring are four separate entry points,
        // each forwarded unchanged to the method of the same name on the helper view.
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addIdOf();
    }

    // 识别符
    public Id addId() {
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addId();
    }

    // 识别符
    public Id addIdOfStringMetaType() {
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addIdOfStringMetaType();
    }

    // 识别符
    public Id addIdOfstring() {
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addIdOfstring();
    }

    // 状态
    public Status addStatusOf() {
        // Same forwarding for the three Status variants, each guarded by the same null check.
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addStatusOf();
    }

    // 状态
    public Status addStatus() {
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addStatus();
    }

    // 状态
    public Status addStatusOfStringMetaType() {
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addStatusOfStringMetaType();
    }

    // 数据提供者
    public Provider addProvider() {
        // Only a plain addProvider is forwarded; the typed Provider adders above build their
        // element in this class.
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addProvider();
    }

    // 初始项目识别符组
    public OriginalItemIds addOriginalItemIds() {
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addOriginalItemIds();
    }

    // 初始创建时间
    public FirstCreateTime addFirstCreateTime() {
        // Separate from createFirstCreateTime and the typed FirstCreateTime adders above, which
        // build the element in this class instead of the helper.
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addFirstCreateTime();
    }

    // 当前修订时间
    public CurrentRevisionTime addCurrentRevisionTime() {
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addCurrentRevisionTime();
    }

    // 流程优先级
    public ProcessPriority addProcessPriority() {
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addProcessPriority();
    }

    // 紧急度
    public Urgency addUrgency() {
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addUrgency();
    }

    // 重要度
    public Importance addImportance() {
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addImportance();
    }

    // 机密等级
    public ConfidentialLevel addConfidentialLevel() {
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addConfidentialLevel();
    }

    // 有效时刻
    public ValidTime addValidTime() {
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addValidTime();
    }

    // 废弃时刻
    public InvalidTime addInvalidTime() {
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addInvalidTime();
    }

    // 修订历史
    public RevisionRecords addRevisionRecords() {
        // Last delegated adder. Like the others, it relies on the binding check just above,
        // because the helper's node starts out null.
        if (administrationMetaGroupType.getDomNode() == null) {
            administrationMetaGroupType.setDomNode(this.getDomNode());
        }

        return administrationMetaGroupType.addRevisionRecords();
    }

    public int getType() {
        StringBuffer tmpBuffer = new StringBuffer();

        // Reads this node's own xsi:type attribute by its full qualified name, so an attribute
        // stored under a different prefix is not found.
        tmpBuffer.append("@*[name()='xsi:type']");
        String xpath = tmpBuffer.substring(0);
        Node node = null;

        node = this.domNode.selectSingleNode(xpath);

        if (node == null) {
            // -1 covers both a missing attribute and, below, an unrecognised value, so callers
            // cannot tell the two apart.
            return -1;
        }

        String value = node.getText();

        // The comparison ignores case. For example, basemetagrouptype maps to BASEMETAGROUPTYPE
        // just as BaseMetaGroupType does, while any other text, including a prefixed value, falls
        // through to -1.
        if (value.equalsIgnoreCase("AdministrationMetaGroupType")) {
            return ADMINISTRATIONMETAGROUPTYPE;
        } else if (value.equalsIgnoreCase("BaseMetaGroupType")) {
            return BASEMETAGROUPTYPE;
        } else {
            return -1;
        }
    }
}
