/*
 * Wraps one dom4j node and reads and edits the XML under it, either through caller-supplied XPath
 * strings or through fixed accessors for named children such as AuthorizedDateOfStart,
 * TermOfAuthorizedUsage and License. The generic methods pass the caller's path through
 * XPathBuilder, select relative to the wrapped node, and either return text or build a wrapper by
 * reflection from the matched element's name. The typed accessors find the first child by exact
 * qualified name and wrap it in the matching Impl class, or append a new child and wrap that.
 * Every method reads or writes through the single domNode field, so setDomNode must run before any
 * other call.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

/** AuthorizedUsageの最上位の実装クラス */
public class AuthorizedUsageImpl implements  AuthorizedUsage,  IDom4jNodeObject {

    /**
     * DOMノード
     */
    private org.dom4j.Node domNode ;

    /**
     * Returns the node this wrapper acts on. Every lookup, edit and removal in the class starts
     * from it.
     */
    public org.dom4j.Node getDomNode(){
        return this.domNode;
    }
    /**
     * Must be called before any other method, since they all dereference domNode without a null
     * check. Wrappers built by this class set it immediately after construction.
     */
    public void setDomNode(org.dom4j.Node aNode){
        this.domNode = aNode ;
    }

    /**
     * XPathで起点となるノードからターゲットへのアクセスパスを指定して<br>
     * 対応する実装クラスのオブジェクトで戻り値を受け取る<br>
     * Nodeは ピリオドが指定されればそれが唯一の起点となるノードを表し、<br>
     * スラッシュが指定されればそれがルートノードとみなされる
     */
    public Object getNodeByXPath(String nodeXPath){
        // The path is produced by substituting the argument into a one-placeholder template.
        // String.valueOf turns a null argument into the text "null", which is then looked up as an
        // ordinary path rather than rejected.
        String xpath = "${nodeXPath}";
        xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Object-returning lookups use buildStepLocalPath, while the value getters and
        // setValueByXPath use buildLocalPath. Keep this pairing when adding methods, because the
        // two builders are separate calls.
        String path = cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(xpath);
        // The path is evaluated relative to domNode, and only the first match in document order is
        // used.
        org.dom4j.Node node = this.domNode.selectSingleNode(path);
        if (node == null) {
        return null;
        }
        String name = null ;
        name = node.getName();
        // Nodes with no name, such as text nodes, cannot be mapped to a wrapper class, so the call
        // returns null instead of failing.
        if (name == null) {
        return null;
        }
        IDom4jNodeObject object = null;
        try {
        // The wrapper class name comes from the matched node's own name. For example, an element
        // named License resolves to cnml.node.LicenseImpl. A prefixed name such as ns:License
        // would give a class name containing a colon, which Class.forName cannot load.
        Class clazz
        = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
        // The class must have a public no-argument constructor and implement IDom4jNodeObject.
        // Otherwise newInstance or the cast throws, and the catch below turns that into null.
        object = (IDom4jNodeObject) clazz.newInstance();
        object.setDomNode(node);
        return object;
        } catch(Exception e) {
        return null;
        }
        }

    /**
     * List form of getNodeByXPath. Each matched node is wrapped by the same name-to-class rule,
     * and the result keeps document order.
     */
    public java.util.List getNodesByXPath(String nodeXPath){
        String xpath = "${nodeXPath}";
        xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(xpath);
        // selectNodes returns every match. When nothing matches, the loop below does not run and
        // an empty list is returned, not null.
        java.util.List nodeList = this.domNode.selectNodes(path);
        if (nodeList == null) {
        return null;
        }
        java.util.List resultList = new java.util.ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
        org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
        IDom4jNodeObject object = null;
        try {
        String nodeName = null ;
        nodeName = oneNode.getName();
        // A single nameless node, such as a text node picked up by the path, makes the whole call
        // return null. Wrappers already built for earlier nodes are discarded.
        if (nodeName == null) {
        return null;
        }
        Class clazz
        = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
        object = (IDom4jNodeObject) clazz.newInstance();
        object.setDomNode(oneNode);
        resultList.add(object);
        } catch(Exception e) {
        return null;
        }
        }
        return resultList;
        }

    /**
     * ルートととなるノードからターゲットへのアクセスパスを指定して<br>
     * 文字列で値を受け取る<br>
     * ノードは ピリオドが指定されればそれが唯一のノードを表し、<br>
     * スラッシュが指定されればそれがルートノードとみなされる
     */
    public String getValueByXPath(String nodeXPath){
        // Returns the text of the first node matched relative to domNode, or null when nothing
        // matches. An empty element gives an empty string, not null.
        String xpath = "${nodeXPath}";
        xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
        return null;
        }
        // getText gives an element's text content and an attribute's value, so the same method
        // reads both kinds of path, for example "@id" or a child element name.
        String text = node.getText();
        return text;
        }

    /**
     * Collects getText of every match in document order. No match yields an empty list, because
     * selectNodes results are not null-checked per node.
     */
    public java.util.List getValuesByXPath(String nodeXPath){
        String xpath = "${nodeXPath}";
        xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        java.util.List nodeList = this.domNode.selectNodes(path);
        if (nodeList == null) {
        return null;
        }
        java.util.List resultList = new java.util.ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
        org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
        try {
        String value = null ;
        // getText is called on any node type, so the list can mix element text and attribute
        // values when the path selects both.
        value = oneNode.getText();
        resultList.add(value);
        } catch(Exception e) {
        return null;
        }
        }
        return resultList;
        }

    /**
     * XPathを取得する
     */
    public String getXPath() {
        // getUniquePath gives an absolute path from the document root, not one relative to
        // domNode. It therefore still identifies this node when used from another context in the
        // same document.
        return this.domNode.getUniquePath() ;
    }

    /**
     * ルートととなるノードからターゲットへのアクセスパスを指定して<br>
     * 文字列で値を設定する。<br>
     * ノードは ピリオドが指定されればそれが唯一の起点となるノードを表し、<br>
     * スラッシュが指定されればそれがルートノードを含む起点とみなされる。
     */
    public void setValueByXPath(String nodeXPath, String text) throws cnml.apiengine.baseException.CNMLException {
        // Unlike the getters, a missing or nameless target is reported by throwing
        // NodeNotFoundException instead of returning null.
        String xpath = "${nodeXPath}";
        xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = this.domNode.selectSingleNode(path);
        if (node == null) {
        throw new cnml.apiengine.baseException.NodeNotFoundException();
        }
        String name = null;
        name = node.getName();
        if (name == null) {
        throw new cnml.apiengine.baseException.NodeNotFoundException();
        }
        // The name is trimmed and then compared exactly and case-sensitively against four element
        // names that need CDATA.
        name = name.trim();
        // Abstract, Comment, DataContent and LogContent get their text wrapped in a CDATA section.
        // All other names get plain text, which dom4j escapes when serialising.
        if ( !(name.equals("Abstract"))
        && !(name.equals("Comment"))
        && !(name.equals("DataContent"))
        && !(name.equals("LogContent"))) {
        // setText replaces the node's text. For an element, child elements that are not text are
        // kept by dom4j.
        node.setText(text);
        } else {
        // setContent below replaces every child node of the element, including nested elements,
        // with this one-item list. After the call the element holds exactly one CDATA node.
        java.util.List contents = new java.util.ArrayList() ;
        // The null check only guards String.valueOf. A null text is passed to createCDATA as null
        // rather than becoming the text "null".
        org.dom4j.CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
        contents.add(contentNode);
        ((org.dom4j.Element) node).setContent(contents);
        }
        }

    /**
     * XMLの表現を文字列で取得する
     */
    public String asXML() {
        // "." refers to the context node itself, so this serialises domNode after passing the path
        // through the same builder the value getters use.
        String xpath = ".";
        String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
        return null;
        }
        // asXML serialises the node with its attributes and all descendants as one string.
        return node.asXML();
        }

    /**
     * IDを取得する
     */
    public String getIdAttr() {
        // Reads the id attribute of the wrapped node. It returns null when the attribute is absent
        // and an empty string when it is present but empty.
        String xpath = "@id";
        String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
        return null;
        }
        String text = node.getText();
        return text;
        }

    /**
     * IDを設定する
     */
    public void setIdAttr(String id) {
        // The cast requires the wrapped node to be an Element. Wrapping an attribute or text node
        // makes this throw ClassCastException.
        org.dom4j.Element element = (org.dom4j.Element) this.domNode;
        // dom4j's addAttribute overwrites an existing id. Passing null removes the attribute
        // instead of writing an empty value.
        element.addAttribute("id", id == null ? null : String.valueOf(id));
    }

    /**
     * EIDを取得する
     */
    public String getEidAttr() {
        // Same lookup as getIdAttr, applied to the eid attribute.
        String xpath = "@eid";
        String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
        return null;
        }
        String text = node.getText();
        return text;
        }

    /**
     * EIDを設定する
     */
    public void setEidAttr(String eid) {
        org.dom4j.Element element = (org.dom4j.Element) this.domNode;
        // As with setIdAttr, a null eid removes the attribute, and any other value replaces the
        // current one.
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
    }

    /**
     * AuthorizedUserの出力
     * @return AuthorizedUserのインスタンス、存在しない場合はnull
     */
    public AuthorizedUser getAuthorizedUser() {
        // name() compares the qualified name, so only an unprefixed child named exactly
        // AuthorizedUser matches. When several exist, only the first in document order is
        // returned.
        String xpath = "*[name()='AuthorizedUser']";
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
        return null;
        }
        // The AuthorizedUserImpl is built directly rather than by reflection. It shares the found
        // node, so edits through it change this document.
        AuthorizedUser interfaceObject
        = (AuthorizedUser) new AuthorizedUserImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(node);
        return interfaceObject;
    }

    /**
     * AuthorizedUserの追加
     * @return 追加された[AuthorizedUser]の最上位のインスタンス
     */
    public AuthorizedUser createAuthorizedUser() {
        // addElement always appends a new last child. Calling this twice gives two AuthorizedUser
        // elements, and getAuthorizedUser will only ever return the first.
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element child = parent.addElement("AuthorizedUser");
        AuthorizedUser interfaceObject
        = (AuthorizedUser) new AuthorizedUserImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }
    /**
     * AuthorizedDateOfStartの出力
     * @return AuthorizedDateOfStartのインスタンス、存在しない場合はnull
     */
    public AuthorizedDateOfStart getAuthorizedDateOfStart() {
        // Returns a wrapper for the first AuthorizedDateOfStart child, or null if there is none.
        String xpath = "*[name()='AuthorizedDateOfStart']";
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
        return null;
        }
        AuthorizedDateOfStart interfaceObject
        = (AuthorizedDateOfStart) new AuthorizedDateOfStartImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(node);
        return interfaceObject;
    }

    /**
                   * AuthorizedDateOfStartのテキストコンテントの出力
                   * @return テキストコンテントの文字列値
                   */
    public String getAuthorizedDateOfStartText() {
        // The text getter builds the same name() step through buildLocalPath. Both return the
        // first match only.
        String xpath = "AuthorizedDateOfStart";
        String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
        return null;
        }
        String text = node.getText();
        return text;
        }

    /**
     * AuthorizedDateOfStartの追加
     * @return 追加された[AuthorizedDateOfStart]の最上位のインスタンス
     */
    public AuthorizedDateOfStart createAuthorizedDateOfStart() {
        // Appends an empty AuthorizedDateOfStart even if one already exists. The text getter and
        // setter only see the first one.
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element child = parent.addElement("AuthorizedDateOfStart");
        AuthorizedDateOfStart interfaceObject
        = (AuthorizedDateOfStart) new AuthorizedDateOfStartImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }

    /**
     * テキストコンテント付きのAuthorizedDateOfStartの追加
     * @return 追加された[AuthorizedDateOfStart]の最上位のインスタンス
     */
    public AuthorizedDateOfStart createAuthorizedDateOfStartWithText(String authorizedDateOfStart) {
        // Always appends. Existing AuthorizedDateOfStart children are neither checked nor
        // replaced.
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element child = parent.addElement("AuthorizedDateOfStart");
        // The text is added as a new text node after creation. A null text adds no text node.
        if (authorizedDateOfStart != null) child.addText(String.valueOf(authorizedDateOfStart));
        AuthorizedDateOfStart interfaceObject
        = (AuthorizedDateOfStart) new AuthorizedDateOfStartImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }

    /**
     * AuthorizedDateOfStartのテキストコンテントの追加/変更
     * @param authorizedDateOfStart AuthorizedDateOfStartのテキストコンテント
     */
    public void setAuthorizedDateOfStartText(String authorizedDateOfStart) {
        // This lookup uses the same name() step as the getters.
        // Only the first match is updated. If none exists, a new child is appended.
        org.dom4j.Node node = this.domNode.selectSingleNode("*[name()='AuthorizedDateOfStart']");
        if (node == null) {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element newElement = parent.addElement("AuthorizedDateOfStart");
        // The new element is appended as the last child, so the first-match rule of later lookups
        // finds it only when no earlier sibling of that name exists.
        newElement.setText(authorizedDateOfStart == null ? null : String.valueOf(authorizedDateOfStart));
        } else {
        node.setText(authorizedDateOfStart == null ? null : String.valueOf(authorizedDateOfStart));
        }
        }

    /**
     * AuthorizedDateOfStartを削除
     */
    public void removeAuthorizedDateOfStart() {
        // Detaches only the first matching child. After repeated create calls, one remove call
        // leaves the later duplicates in place. With no match it does nothing.
        String xpath = "*[name()='AuthorizedDateOfStart']";
        org.dom4j.Node node = this.domNode.selectSingleNode(xpath);
        if (node != null) {
        node.detach();
        }
    }
    /**
     * TermOfAuthorizedUsageの出力
     * @return TermOfAuthorizedUsageのインスタンス、存在しない場合はnull
     */
    public TermOfAuthorizedUsage getTermOfAuthorizedUsage() {
        // First TermOfAuthorizedUsage child by exact qualified name, wrapped in
        // TermOfAuthorizedUsageImpl, or null.
        String xpath = "*[name()='TermOfAuthorizedUsage']";
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
        return null;
        }
        TermOfAuthorizedUsage interfaceObject
        = (TermOfAuthorizedUsage) new TermOfAuthorizedUsageImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(node);
        return interfaceObject;
    }

    /**
                   * TermOfAuthorizedUsageのテキストコンテントの出力
                   * @return テキストコンテントの文字列値
                   */
    public String getTermOfAuthorizedUsageText() {
        // Reads text through buildLocalPath rather than the name() step used by
        // getTermOfAuthorizedUsage. It returns the first match's text or null.
        String xpath = "TermOfAuthorizedUsage";
        String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
        return null;
        }
        String text = node.getText();
        return text;
        }

    /**
     * TermOfAuthorizedUsageの追加
     * @return 追加された[TermOfAuthorizedUsage]の最上位のインスタンス
     */
    public TermOfAuthorizedUsage createTermOfAuthorizedUsage() {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        // Adds another TermOfAuthorizedUsage each call, with no text, as the last child.
        org.dom4j.Element child = parent.addElement("TermOfAuthorizedUsage");
        TermOfAuthorizedUsage interfaceObject
        = (TermOfAuthorizedUsage) new TermOfAuthorizedUsageImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }

    /**
     * テキストコンテント付きのTermOfAuthorizedUsageの追加
     * @return 追加された[TermOfAuthorizedUsage]の最上位のインスタンス
     */
    public TermOfAuthorizedUsage createTermOfAuthorizedUsageWithText(String termOfAuthorizedUsage) {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element child = parent.addElement("TermOfAuthorizedUsage");
        // No text node is added when the argument is null, so the element is left empty.
        if (termOfAuthorizedUsage != null) child.addText(String.valueOf(termOfAuthorizedUsage));
        TermOfAuthorizedUsage interfaceObject
        = (TermOfAuthorizedUsage) new TermOfAuthorizedUsageImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }

    /**
     * TermOfAuthorizedUsageのテキストコンテントの追加/変更
     * @param termOfAuthorizedUsage TermOfAuthorizedUsageのテキストコンテント
     */
    public void setTermOfAuthorizedUsageText(String termOfAuthorizedUsage) {
        // Updates the first TermOfAuthorizedUsage found by name(), or creates one if none
        // exists.
        org.dom4j.Node node = this.domNode.selectSingleNode("*[name()='TermOfAuthorizedUsage']");
        // With no existing child, the element is appended and then given its text. Otherwise only
        // the first existing child is changed.
        if (node == null) {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element newElement = parent.addElement("TermOfAuthorizedUsage");
        newElement.setText(termOfAuthorizedUsage == null ? null : String.valueOf(termOfAuthorizedUsage));
        } else {
        node.setText(termOfAuthorizedUsage == null ? null : String.valueOf(termOfAuthorizedUsage));
        }
        }

    /**
     * TermOfAuthorizedUsageを削除
     */
    public void removeTermOfAuthorizedUsage() {
        // Removes at most one child: the first TermOfAuthorizedUsage in document order.
        String xpath = "*[name()='TermOfAuthorizedUsage']";
        org.dom4j.Node node = this.domNode.selectSingleNode(xpath);
        if (node != null) {
        node.detach();
        }
    }
    /**
     * AuthorizedGeographicAreaの出力
     * @return AuthorizedGeographicAreaのインスタンス、存在しない場合はnull
     */
    public AuthorizedGeographicArea getAuthorizedGeographicArea() {
        // Wraps the first AuthorizedGeographicArea child, or returns null when there is none.
        String xpath = "*[name()='AuthorizedGeographicArea']";
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
        return null;
        }
        AuthorizedGeographicArea interfaceObject
        = (AuthorizedGeographicArea) new AuthorizedGeographicAreaImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(node);
        return interfaceObject;
    }

    /**
                   * AuthorizedGeographicAreaのテキストコンテントの出力
                   * @return テキストコンテントの文字列値
                   */
    public String getAuthorizedGeographicAreaText() {
        // Returns the first AuthorizedGeographicArea's text, an empty string for an empty element,
        // or null when none exists.
        String xpath = "AuthorizedGeographicArea";
        String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
        return null;
        }
        String text = node.getText();
        return text;
        }

    /**
     * AuthorizedGeographicAreaの追加
     * @return 追加された[AuthorizedGeographicArea]の最上位のインスタンス
     */
    public AuthorizedGeographicArea createAuthorizedGeographicArea() {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        // Appends a new empty AuthorizedGeographicArea every call.
        org.dom4j.Element child = parent.addElement("AuthorizedGeographicArea");
        AuthorizedGeographicArea interfaceObject
        = (AuthorizedGeographicArea) new AuthorizedGeographicAreaImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }

    /**
     * テキストコンテント付きのAuthorizedGeographicAreaの追加
     * @return 追加された[AuthorizedGeographicArea]の最上位のインスタンス
     */
    public AuthorizedGeographicArea createAuthorizedGeographicAreaWithText(String authorizedGeographicArea) {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element child = parent.addElement("AuthorizedGeographicArea");
        // Text is only added for a non-null argument. For a fresh element this is its only text
        // node.
        if (authorizedGeographicArea != null) child.addText(String.valueOf(authorizedGeographicArea));
        AuthorizedGeographicArea interfaceObject
        = (AuthorizedGeographicArea) new AuthorizedGeographicAreaImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }

    /**
     * AuthorizedGeographicAreaのテキストコンテントの追加/変更
     * @param authorizedGeographicArea AuthorizedGeographicAreaのテキストコンテント
     */
    public void setAuthorizedGeographicAreaText(String authorizedGeographicArea) {
        // Updates the first AuthorizedGeographicArea found by name(), or creates one if none
        // exists. Later duplicates are untouched.
        org.dom4j.Node node = this.domNode.selectSingleNode("*[name()='AuthorizedGeographicArea']");
        if (node == null) {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element newElement = parent.addElement("AuthorizedGeographicArea");
        newElement.setText(authorizedGeographicArea == null ? null : String.valueOf(authorizedGeographicArea));
        } else {
        node.setText(authorizedGeographicArea == null ? null : String.valueOf(authorizedGeographicArea));
        }
        }

    /**
     * AuthorizedGeographicAreaを削除
     */
    public void removeAuthorizedGeographicArea() {
        // Detaches only the first AuthorizedGeographicArea. It is a no-op when none is present.
        String xpath = "*[name()='AuthorizedGeographicArea']";
        org.dom4j.Node node = this.domNode.selectSingleNode(xpath);
        if (node != null) {
        node.detach();
        }
    }
    /**
     * PatternOfAuthorizedUsageの出力
     * @return PatternOfAuthorizedUsageのインスタンス、存在しない場合はnull
     */
    public PatternOfAuthorizedUsage getPatternOfAuthorizedUsage() {
        // Returns a wrapper for the first PatternOfAuthorizedUsage child. Children of any xsi:type
        // variant match, since only the element name is compared.
        String xpath = "*[name()='PatternOfAuthorizedUsage']";
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
        return null;
        }
        PatternOfAuthorizedUsage interfaceObject
        = (PatternOfAuthorizedUsage) new PatternOfAuthorizedUsageImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(node);
        return interfaceObject;
    }

    /**
                   * PatternOfAuthorizedUsageのテキストコンテントの出力
                   * @return テキストコンテントの文字列値
                   */
    public String getPatternOfAuthorizedUsageText() {
        // Text of the first PatternOfAuthorizedUsage, or null when absent.
        String xpath = "PatternOfAuthorizedUsage";
        String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
        return null;
        }
        String text = node.getText();
        return text;
        }

    /**
     * PatternOfAuthorizedUsageの追加
     * @return 追加された[PatternOfAuthorizedUsage]の最上位のインスタンス
     */
    public PatternOfAuthorizedUsage createPatternOfAuthorizedUsage() {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        // Appends a PatternOfAuthorizedUsage without an xsi:type attribute. The two add methods
        // below add typed variants.
        org.dom4j.Element child = parent.addElement("PatternOfAuthorizedUsage");
        PatternOfAuthorizedUsage interfaceObject
        = (PatternOfAuthorizedUsage) new PatternOfAuthorizedUsageImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }

    /**
     * テキストコンテント付きのPatternOfAuthorizedUsageの追加
     * @return 追加された[PatternOfAuthorizedUsage]の最上位のインスタンス
     */
    public PatternOfAuthorizedUsage createPatternOfAuthorizedUsageWithText(String patternOfAuthorizedUsage) {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element child = parent.addElement("PatternOfAuthorizedUsage");
        // The WithText form differs from create only in adding one text node when the argument is
        // non-null.
        if (patternOfAuthorizedUsage != null) child.addText(String.valueOf(patternOfAuthorizedUsage));
        PatternOfAuthorizedUsage interfaceObject
        = (PatternOfAuthorizedUsage) new PatternOfAuthorizedUsageImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }

    /**
     * PatternOfAuthorizedUsageのテキストコンテントの追加/変更
     * @param patternOfAuthorizedUsage PatternOfAuthorizedUsageのテキストコンテント
     */
    public void setPatternOfAuthorizedUsageText(String patternOfAuthorizedUsage) {
        // Finds the first PatternOfAuthorizedUsage whatever its xsi:type, so the text may land on
        // a typed variant added earlier.
        org.dom4j.Node node = this.domNode.selectSingleNode("*[name()='PatternOfAuthorizedUsage']");
        if (node == null) {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element newElement = parent.addElement("PatternOfAuthorizedUsage");
        newElement.setText(patternOfAuthorizedUsage == null ? null : String.valueOf(patternOfAuthorizedUsage));
        } else {
        node.setText(patternOfAuthorizedUsage == null ? null : String.valueOf(patternOfAuthorizedUsage));
        }
        }

    /**
     * Appends a new PatternOfAuthorizedUsage carrying an attribute written with the literal name
     * xsi:type and the value NameComponentType. Like create, it never reuses an existing child.
     */
    public PatternOfAuthorizedUsage addPatternOfAuthorizedUsageOfNameComponentType(){
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element child = parent.addElement("PatternOfAuthorizedUsage");
        child.addAttribute("xsi:type", "NameComponentType");
        PatternOfAuthorizedUsage interfaceObject
        = (PatternOfAuthorizedUsage) new PatternOfAuthorizedUsageImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }
    /**
     * Same as the NameComponentType variant, but the xsi:type value is LocalStringMetaType. The
     * returned wrapper class is the same in both cases.
     */
    public PatternOfAuthorizedUsage addPatternOfAuthorizedUsageOfLocalStringMetaType(){
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element child = parent.addElement("PatternOfAuthorizedUsage");
        child.addAttribute("xsi:type", "LocalStringMetaType");
        PatternOfAuthorizedUsage interfaceObject
        = (PatternOfAuthorizedUsage) new PatternOfAuthorizedUsageImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }
    /**
     * PatternOfAuthorizedUsageを削除
     */
    public void removePatternOfAuthorizedUsage() {
        // Removes only the first PatternOfAuthorizedUsage, typed or not.
        String xpath = "*[name()='PatternOfAuthorizedUsage']";
        org.dom4j.Node node = this.domNode.selectSingleNode(xpath);
        if (node != null) {
        node.detach();
        }
    }
    /**
     * TimesOfAuthorizedUsageの出力
     * @return TimesOfAuthorizedUsageのインスタンス、存在しない場合はnull
     */
    public TimesOfAuthorizedUsage getTimesOfAuthorizedUsage() {
        // First TimesOfAuthorizedUsage child wrapped in TimesOfAuthorizedUsageImpl, or null.
        String xpath = "*[name()='TimesOfAuthorizedUsage']";
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
        return null;
        }
        TimesOfAuthorizedUsage interfaceObject
        = (TimesOfAuthorizedUsage) new TimesOfAuthorizedUsageImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(node);
        return interfaceObject;
    }

    /**
                   * TimesOfAuthorizedUsageのテキストコンテントの出力
                   * @return テキストコンテントの文字列値
                   */
    public String getTimesOfAuthorizedUsageText() {
        // The returned text is a string, so any numeric meaning is left to the caller. It is null
        // when the element is missing.
        String xpath = "TimesOfAuthorizedUsage";
        String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
        return null;
        }
        String text = node.getText();
        return text;
        }

    /**
     * TimesOfAuthorizedUsageの追加
     * @return 追加された[TimesOfAuthorizedUsage]の最上位のインスタンス
     */
    public TimesOfAuthorizedUsage createTimesOfAuthorizedUsage() {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        // Every call appends one more empty TimesOfAuthorizedUsage.
        org.dom4j.Element child = parent.addElement("TimesOfAuthorizedUsage");
        TimesOfAuthorizedUsage interfaceObject
        = (TimesOfAuthorizedUsage) new TimesOfAuthorizedUsageImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }

    /**
     * テキストコンテント付きのTimesOfAuthorizedUsageの追加
     * @return 追加された[TimesOfAuthorizedUsage]の最上位のインスタンス
     */
    public TimesOfAuthorizedUsage createTimesOfAuthorizedUsageWithText(String timesOfAuthorizedUsage) {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element child = parent.addElement("TimesOfAuthorizedUsage");
        // A null argument gives an element with no text. A non-null one adds a single text node.
        if (timesOfAuthorizedUsage != null) child.addText(String.valueOf(timesOfAuthorizedUsage));
        TimesOfAuthorizedUsage interfaceObject
        = (TimesOfAuthorizedUsage) new TimesOfAuthorizedUsageImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }

    /**
     * TimesOfAuthorizedUsageのテキストコンテントの追加/変更
     * @param timesOfAuthorizedUsage TimesOfAuthorizedUsageのテキストコンテント
     */
    public void setTimesOfAuthorizedUsageText(String timesOfAuthorizedUsage) {
        // Creates the element when missing. Otherwise it overwrites the first match's text in
        // place.
        org.dom4j.Node node = this.domNode.selectSingleNode("*[name()='TimesOfAuthorizedUsage']");
        if (node == null) {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element newElement = parent.addElement("TimesOfAuthorizedUsage");
        newElement.setText(timesOfAuthorizedUsage == null ? null : String.valueOf(timesOfAuthorizedUsage));
        } else {
        node.setText(timesOfAuthorizedUsage == null ? null : String.valueOf(timesOfAuthorizedUsage));
        }
        }

    /**
     * TimesOfAuthorizedUsageを削除
     */
    public void removeTimesOfAuthorizedUsage() {
        // Detaches the first TimesOfAuthorizedUsage. Nothing happens when none exists.
        String xpath = "*[name()='TimesOfAuthorizedUsage']";
        org.dom4j.Node node = this.domNode.selectSingleNode(xpath);
        if (node != null) {
        node.detach();
        }
    }
    /**
     * AuthorizedTextの出力
     * @return AuthorizedTextのインスタンス、存在しない場合はnull
     */
    public AuthorizedText getAuthorizedText() {
        // Returns the first AuthorizedText child by exact qualified name, regardless of any
        // xsi:type attribute.
        String xpath = "*[name()='AuthorizedText']";
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
        return null;
        }
        AuthorizedText interfaceObject
        = (AuthorizedText) new AuthorizedTextImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(node);
        return interfaceObject;
    }

    /**
                   * AuthorizedTextのテキストコンテントの出力
                   * @return テキストコンテントの文字列値
                   */
    public String getAuthorizedTextText() {
        // Text of the first AuthorizedText, or null when there is none.
        String xpath = "AuthorizedText";
        String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
        return null;
        }
        String text = node.getText();
        return text;
        }

    /**
     * AuthorizedTextの追加
     * @return 追加された[AuthorizedText]の最上位のインスタンス
     */
    public AuthorizedText createAuthorizedText() {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        // Appends an untyped AuthorizedText. Use the add variants below to set xsi:type at
        // creation time.
        org.dom4j.Element child = parent.addElement("AuthorizedText");
        AuthorizedText interfaceObject
        = (AuthorizedText) new AuthorizedTextImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }

    /**
     * テキストコンテント付きのAuthorizedTextの追加
     * @return 追加された[AuthorizedText]の最上位のインスタンス
     */
    public AuthorizedText createAuthorizedTextWithText(String authorizedText) {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element child = parent.addElement("AuthorizedText");
        // Adds text only for a non-null argument, after the element is attached to the parent.
        if (authorizedText != null) child.addText(String.valueOf(authorizedText));
        AuthorizedText interfaceObject
        = (AuthorizedText) new AuthorizedTextImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }

    /**
     * AuthorizedTextのテキストコンテントの追加/変更
     * @param authorizedText AuthorizedTextのテキストコンテント
     */
    public void setAuthorizedTextText(String authorizedText) {
        // Updates the first AuthorizedText found, which may be a typed one, or appends a new
        // untyped one.
        org.dom4j.Node node = this.domNode.selectSingleNode("*[name()='AuthorizedText']");
        if (node == null) {
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element newElement = parent.addElement("AuthorizedText");
        newElement.setText(authorizedText == null ? null : String.valueOf(authorizedText));
        } else {
        node.setText(authorizedText == null ? null : String.valueOf(authorizedText));
        }
        }

    /**
     * Appends an AuthorizedText whose xsi:type attribute is NameComponentType. An existing
     * AuthorizedText is never reused.
     */
    public AuthorizedText addAuthorizedTextOfNameComponentType(){
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element child = parent.addElement("AuthorizedText");
        child.addAttribute("xsi:type", "NameComponentType");
        AuthorizedText interfaceObject
        = (AuthorizedText) new AuthorizedTextImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }
    /**
     * Appends an AuthorizedText whose xsi:type attribute is LocalStringMetaType. It returns the
     * same wrapper class as the other variants.
     */
    public AuthorizedText addAuthorizedTextOfLocalStringMetaType(){
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element child = parent.addElement("AuthorizedText");
        child.addAttribute("xsi:type", "LocalStringMetaType");
        AuthorizedText interfaceObject
        = (AuthorizedText) new AuthorizedTextImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }
    /**
     * AuthorizedTextを削除
     */
    public void removeAuthorizedText() {
        // Detaches only the first AuthorizedText, whichever variant it is.
        String xpath = "*[name()='AuthorizedText']";
        org.dom4j.Node node = this.domNode.selectSingleNode(xpath);
        if (node != null) {
        node.detach();
        }
    }
    /**
     * Licenseの出力
     * @return Licenseのインスタンス、存在しない場合はnull
     */
    public License getLicense() {
        // First License child wrapped in LicenseImpl, or null. License has no text accessors here,
        // so its content is reached through the returned wrapper.
        String xpath = "*[name()='License']";
        org.dom4j.Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
        return null;
        }
        License interfaceObject
        = (License) new LicenseImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(node);
        return interfaceObject;
    }

    /**
     * Licenseの追加
     * @return 追加された[License]の最上位のインスタンス
     */
    public License createLicense() {
        // Appends a new empty License child every call, even if one already exists.
        org.dom4j.Element parent = (org.dom4j.Element) this.domNode;
        org.dom4j.Element child = parent.addElement("License");
        License interfaceObject
        = (License) new LicenseImpl();
        ((IDom4jNodeObject) interfaceObject).setDomNode(child);
        return interfaceObject;
    }

    /**
     * Licenseを削除
     */
    public void removeLicense() {
        // Removes the first License child and its subtree. With duplicates, one License remains
        // per extra element.
        String xpath = "*[name()='License']";
        org.dom4j.Node node = this.domNode.selectSingleNode(xpath);
        if (node != null) {
        node.detach();
        }
    }
}
