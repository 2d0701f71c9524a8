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
 * 版权信息的具体实现类
 * 
 */
public class CopyrightHolderImpl implements CopyrightHolder, IDom4jNodeObject {

    /**
     * 对应XML中的一个Node
     */
    private Node domNode;

    public Node getDomNode() {
        return this.domNode;
    }

    /**
     * Callers set the node once after construction; all reads and writes below resolve their paths
     * against it.
     */
    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    //
    // XPath支持方法
    //
    public Object getNodeByXPath(String nodeXPath) {

        // String.valueOf turns a null argument into the text "null", so a null path is still run
        // as an XPath rather than rejected here.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);

        Node aNode = this.domNode.selectSingleNode(path);
        if (aNode == null)
            return null;

        // 获取当前对应于DOM中Node的Element的种类
        String nodeName = null;
        nodeName = aNode.getName();
        if (nodeName == null)
            return null;

        IDom4jNodeObject object = null;
        try {
            // For an element named Principal this loads cnml.node.PrincipalImpl. Any failure (no
            // such class, no public no-arg constructor, or a class not implementing
            // IDom4jNodeObject) is caught and yields null.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(aNode);
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String path = XPathBuilder.buildStepLocalPath(xpath);

        List nodeList = this.domNode.selectNodes(path);
        if (nodeList == null)
            return null;

        List resultList = new ArrayList();

        // If one node has no name or its class cannot be built, the whole call returns null rather
        // than a partial list.
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);

            IDom4jNodeObject object = null;
            try {
                String className = null;
                className = oneNode.getName();
                if (className != null) {
                    Class clazz = Class.forName(new StringBuffer("cnml.node.").append(className).append("Impl")
                            .toString());
                    object = (IDom4jNodeObject) clazz.newInstance();
                    object.setDomNode(oneNode);
                    resultList.add(object);
                } else
                    return null;

            } catch (Exception e) {
                return null;
            }
        }
        return resultList;
    }

    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;

        aNode = this.domNode.selectSingleNode(path);
        if (aNode == null)
            return null;
        // For an element this is its text content; for an attribute path such as "@id" it is the
        // attribute value.
        String value = aNode.getText();

        return value;
    }

    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String path = XPathBuilder.buildLocalPath(xpath);

        List nodeList = this.domNode.selectNodes(path);
        if (nodeList == null)
            return null;

        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);

            try {
                String text = null;
                text = oneNode.getText();
                resultList.add(text);

            } catch (Exception e) {
                return null;
            }
        }
        return resultList;
    }

    public String getXPath() {
        // The path is absolute from the document root, not relative to this holder.
        return this.domNode.getUniquePath();
    }

    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = this.domNode.selectSingleNode(path);
        // Unlike the getters, a missing target is reported by exception instead of null.
        if (aNode == null)
            throw new NodeNotFoundException();

        String nodeName = null;
        nodeName = aNode.getName();
        if (nodeName == null)
            throw new NodeNotFoundException();
        nodeName = nodeName.trim();

        // These four element names get their whole content replaced by one CDATA section, so "a<b"
        // is stored as <![CDATA[a<b]]> instead of being escaped, and any existing child elements
        // are dropped. The cast assumes the selected node is an element.
        if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent")
                || nodeName.equals("LogContent")) {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element) aNode).setContent(contents);
        } else
            aNode.setText(text);

    }

    public String asXML() {
        // "." resolves to the holder itself, so the result is this element's XML including all
        // descendants.
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;

        aNode = this.domNode.selectSingleNode(path);
        if (aNode == null)
            return null;
        return aNode.asXML();
    }

    //
    // 属性处理
    //
    public String getIdAttr() {
        String xpath = "@id";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;

        aNode = this.domNode.selectSingleNode(path);
        // Null means the id attribute is absent.
        if (aNode == null)
            return null;
        String value = aNode.getText();

        return value;
    }

    public void setIdAttr(String id) {
        // The cast requires the wrapped node to be an Element; an attribute or text node would
        // throw ClassCastException.
        Element element = (Element) this.domNode;
        // In dom4j, passing a null value to addAttribute removes the attribute, so setIdAttr(null)
        // clears id.
        element.addAttribute("id", id == null ? null : String.valueOf(id));
    }

    public String getEidAttr() {
        String xpath = "@eid";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;
        aNode = this.domNode.selectSingleNode(path);
        if (aNode == null)
            return null;
        String value = aNode.getText();
        return value;
    }

    public void setEidAttr(String eid) {
        Element element = (Element) this.domNode;
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));

    }

    //
    // 子孙节点
    //

    /**
     * 1.可选 Identifiable 2.多次 维护者
     * 
     * @param index the index
     * @return the maintainer object
     */
    public Principal getPrincipal(int index) {
        // XPath positions start at 1, so index 0 becomes "[0+1]" and selects the first Principal
        // child. Index -1 gives "[0]", which matches nothing, and an index past the end also
        // yields null.
        String xpath = "*[name()='Principal'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        Node aNode = null;
        aNode = this.domNode.selectSingleNode(xpath);

        if (aNode == null)
            return null;

        // The class is chosen here directly, so a Principal element is wrapped even if reflection
        // would fail for it.
        IDom4jNodeObject nodeObject = new PrincipalImpl();
        nodeObject.setDomNode(aNode);
        return (Principal) nodeObject;
    }

    public List getPrincipalList() {
        String xpath = "*[name()='Principal']";
        // Only direct children named Principal are matched. When there are none, the result is an
        // empty list.
        List nodeList = domNode.selectNodes(xpath);

        List resultList = new ArrayList();

        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);

            IDom4jNodeObject nodeObject = new PrincipalImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }

        return resultList;
    }

    public Principal addPrincipal() {
        Element element = (Element) this.domNode;
        // The new element goes after all existing children, so with two Principals present it
        // becomes index 2.
        Element principal = element.addElement("Principal");

        IDom4jNodeObject nodeObject = new PrincipalImpl();
        nodeObject.setDomNode(principal);
        return (Principal) nodeObject;
    }

    /**
     * The three typed variants differ from addPrincipal only in the xsi:type value written on the
     * new element.
     */
    public Principal addPrincipalOfPersonGroupType() {
        Element element = (Element) this.domNode;
        Element principal = element.addElement("Principal");

        principal.addAttribute("xsi:type", "PersonGroupType");
        IDom4jNodeObject nodeObject = new PrincipalImpl();
        nodeObject.setDomNode(principal);
        return (Principal) nodeObject;
    }

    public Principal addPrincipalOfPersonType() {
        Element element = (Element) this.domNode;
        Element principal = element.addElement("Principal");

        principal.addAttribute("xsi:type", "PersonType");
        IDom4jNodeObject nodeObject = new PrincipalImpl();
        nodeObject.setDomNode(principal);
        return (Principal) nodeObject;
    }

    public Principal addPrincipalOfOrganizationType() {
        Element element = (Element) this.domNode;
        Element principal = element.addElement("Principal");

        principal.addAttribute("xsi:type", "OrganizationType");
        IDom4jNodeObject nodeObject = new PrincipalImpl();
        nodeObject.setDomNode(principal);
        return (Principal) nodeObject;
    }

    public void removePrincipal(int index) {
        String xpath = "*[name()='Principal'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        // An out-of-range index does nothing. After a removal, the later Principals shift down one
        // index, so removing index 0 twice removes the first two.
        Node node = domNode.selectSingleNode(xpath);
        if (node != null)
            node.detach();
    }

    public void removeAllPrincipal() {
        String xpath = "*[name()='Principal']";
        List nodeList = domNode.selectNodes(xpath);
        // Only the direct Principal children are detached; other children of the holder stay in
        // place.
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = (Node) nodeList.get(i);
            node.detach();
        }
    }

}
