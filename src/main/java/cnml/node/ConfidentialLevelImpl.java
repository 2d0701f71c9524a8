/*
 * Adapts one dom4j node to the typed CNML accessor interface, so callers read and edit XML through
 * Java methods instead of raw XPath. All operations run against the single domNode field, so
 * setDomNode must be called before any other method; until then every query dereferences null.
 * Generic path helpers turn a caller-supplied relative path into a dom4j query and wrap matches
 * either as typed node objects (found by class-name reflection) or as plain text. Attribute
 * accessors read and write id, eid, scheme and topicRef on the same element. Child helpers append,
 * index, list and detach Name and Description elements, and getType maps the xsi:type attribute to
 * an integer code.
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

/**
 * Implements IDom4jNodeObject, so an instance can be created with the no-arg constructor and then
 * bound with setDomNode, the same two steps getNodeByXPath uses for the objects it builds
 * reflectively.
 */
public class ConfidentialLevelImpl implements ConfidentialLevel,IDom4jNodeObject{

    /**
     * The wrapped element; every query, attribute access and child mutation in this class reads or
     * changes this node in place.
     */
    private Node domNode;
    public Node getDomNode(){
        return domNode;
    }
    public void setDomNode(Node domNode){
        this.domNode = domNode;
    }

    /**
     * The view object is created eagerly but bound lazily: the getter copies domNode into it only
     * while its own node is still null. If setDomNode is later called with a different node, a
     * view already returned keeps pointing at the old node.
     */
    TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl();
    public TopicUseMetaType getTopicUseMetaType() {
        if(topicUseMetaType.getDomNode()==null){
            topicUseMetaType.setDomNode(getDomNode());
        }

        return topicUseMetaType;
    }
    /**
     * Same lazy binding as the topicUseMetaType view; all three views end up sharing this object's
     * domNode.
     */
    TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
    public TopicUseType getTopicUseType() {
        if(topicUseType.getDomNode()==null){
            topicUseType.setDomNode(getDomNode());
        }

        return topicUseType;
    }
    BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();
    public BaseTopicType getBaseTopicType() {
        if(baseTopicType.getDomNode()==null){
            baseTopicType.setDomNode(getDomNode());
        }

        return baseTopicType;
    }

    /**
     *   <p>精确地获得一个节点，该方法仅支持匹配一个唯一的节点，如果匹配到多个节点，则只返回其中的一个。</p>
     * @param nodeXPath 该参数用于限定要获取的节点。类似于XPATH，目标节点通过<em><strong>相对于当前节点的路径</strong></em>描述。
     *      相对路径中的节点名称通过唯一的英文名称来表示（如<em><strong>Doc</strong></em>）。
     *      在同一层次中，同名元素使用方括号配合可用的谓词（包括<em><strong>[position()]</strong></em>，
     *      <em><strong>[special()]</strong></em>和<em><strong>[kind()]</strong></em>）来进行区分。如，
     *      <em><strong>SeriesNo[special()='Equipment'][position()=1]</strong></em>。
     *      需要注意的是，<em><strong>position()</strong></em>的取值从0开始排序，如，
     *      <em><strong>SeriesNo[special()='Equipment'][position()=1]</strong></em>是从0开始。
     * @return 匹配到的节点通过{@link IDom4jNodeObject IDom4jNodeObject}类型的对象返回，如果该对象为空表示没有匹配到节点。
     */
    public Object getNodeByXPath(String nodeXPath) {
        // The argument is spliced into a one-token template with StringUtil.replace;
        // String.valueOf turns a null argument into the literal path text "null" rather than
        // failing here.
        String xpath = "${nodeXPath}";
        xpath =  StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // The node-returning methods build their query with buildStepLocalPath, while the
        // value-returning methods below use buildLocalPath; keep each method on its own builder
        // when editing.
        String path = XPathBuilder.buildStepLocalPath(xpath);

        // selectSingleNode yields the first match in document order, so with several matches only
        // that first one is wrapped.
        Node node = domNode.selectSingleNode(path);
        if(node==null){
            return null;
        }
        String name = null;
        name = node.getName();
        // Nodes with no name cannot be mapped to a class below, so they are reported as no match.
        if(name==null){ return null;}

        IDom4jNodeObject object = null;
        try {
            // The wrapper class is derived from the element name: a matched element named
            // Description loads cnml.node.DescriptionImpl, which is then instantiated and bound to
            // the matched node.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(node);
            return object;
        } catch (Exception ex) {

        }
        // Reached when class loading, instantiation or the cast fails; callers therefore get the
        // same null for a missing wrapper class as for a path that matched nothing.
        return null;
    }

    /**
     *   <p>精确地获得多个节点，该方法支持匹配多个同一路径上的节点。</p>
     * @param nodeXPath 该参数用于限制所获取的节点的范围。类似于XPATH，目标节点通过相对于当前节点的路径描述。
     *      相对路径中的节点名称通过唯一的英文名称来表示（如<em><strong>Doc</strong></em>）。
     *      在同一层次中，同名元素使用方括号配合可用的谓词（包括<em><strong>[position()]</strong></em>，
     *      <em><strong>[special()]</strong></em>和<em><strong>[kind()]</strong></em>）来进行区分。如，
     *      <em><strong>SeriesNo[special()='Equipment'][position()=1]</strong></em>。
     *      需要注意的是，<em><strong>position()</strong></em>的取值从0开始排序，如，
     *      <em><strong>SeriesNo[special()='Equipment'][position()=1]</strong></em>是从0开始。
     * @return 返回通过{@link List List}类型的对象引用，该对象所引用的列表中的元素链接到节点。如果该列表为空(<em><strong>size()==0</strong></em>)则没有匹配到节点。
     */
    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath =  StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);

        // Every node matching the built path is wrapped, in the order selectNodes returns them.
        List nodes = domNode.selectNodes(path);
        if(nodes==null){
            return null;
        }

        List result = new java.util.ArrayList();
        // Each node is wrapped through the same name-to-Impl reflection as getNodeByXPath, so the
        // list can hold objects of mixed wrapper classes.
        for(int i=0; i<nodes.size(); i++) {
            Node oneNode = (Node) nodes.get(i);
            IDom4jNodeObject object = null;
            try {
                String name = null;
                name = oneNode.getName();
                // A single unnamed match makes the whole call return null instead of a list, even
                // if earlier nodes were already wrapped.
                if(name==null){ return null;}
                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
                result.add(object);
            } catch (Exception ex) {
                // Any reflection failure for one node likewise discards the partial result and
                // returns null; an empty list, by contrast, means the path matched nothing.
                return null;
            }
        }
        return result;
    }

    /**
     *   <p>该方法用于获取参数所指定的节点的值。</p>
     * @param nodeXPath 该参数用于限定要获取的节点的范围。类似于XPATH，目标节点通过<em><strong>相对于当前节点的路径</strong></em>描述。
     *      相对路径中的节点名称通过唯一的英文名称来表示（如<em><strong>Doc</strong></em>）。
     *      在同一层次中，同名元素使用方括号配合可用的谓词（包括<em><strong>[position()]</strong></em>，
     *      <em><strong>[special()]</strong></em>和<em><strong>[kind()]</strong></em>）来进行区分。如，
     *      <em><strong>StockPicture[kind()='MapReference'][position()=1]</strong></em>。
     *      需要注意的是，<em><strong>position()</strong></em>的取值从0开始排序，如，
     *      <em><strong>StockPicture[kind()='MapReference'][position()=1]</strong></em>是从0开始。
     * @return 该返回值中包含了与<em><strong>nodeXPath</strong></em>相匹配的任意一个节点的值。
     */
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath =  StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Value lookups go through buildLocalPath; the result is the first match's text, or null
        // when nothing matches.
        String path = XPathBuilder.buildLocalPath(xpath);

        Node node = null;
        node = domNode.selectSingleNode(path);
        if(node==null){ return null;}

        // getText returns the node's own text content; for an attribute match that is the
        // attribute value.
        String text = node.getText();
        return text;
    }

    /**
     *   <p>该方法用于获取参数所指定的节点的值。</p>
     * @param nodeXPath 该参数用于限定要获取的节点的范围。类似于XPATH，目标节点通过<em><strong>相对于当前节点的路径</strong></em>描述。
     *      相对路径中的节点名称通过唯一的英文名称来表示（如<em><strong>Doc</strong></em>）。
     *      在同一层次中，同名元素使用方括号配合可用的谓词（包括<em><strong>[position()]</strong></em>，
     *      <em><strong>[special()]</strong></em>和<em><strong>[kind()]</strong></em>）来进行区分。如，
     *      <em><strong>StockPicture[kind()='MapReference'][position()=1]</strong></em>。
     *      需要注意的是，<em><strong>position()</strong></em>的取值从0开始排序，如，
     *      <em><strong>StockPicture[kind()='MapReference'][position()=1]</strong></em>是从0开始。
     * @return 通过{@link List List}类型的对象引用，该对象所引用的列表中的元素包含了与参数<em><strong>nodeXPath</strong></em>相匹配的节点列表。
     */
    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath =  StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);

        // Unlike getNodesByXPath, no wrapper classes are involved, so only the text of each match
        // is collected.
        List nodes = domNode.selectNodes(path);
        if(nodes==null){
            return null;
        }

        List result = new java.util.ArrayList();
        for(int i=0; i<nodes.size(); i++) {
            Node oneNode = (Node) nodes.get(i);
            try {
                String text = null;
                text = oneNode.getText();
                // Texts are appended in match order, so position i of the result corresponds to
                // the i-th matched node.
                result.add(text);
            } catch (Exception ex) {
                return null;
            }
        }
        return result;
    }

    /**
     *   该方法用于获取指定图元在CNML文档及其实例中的唯一标识。
     * @return 返回一个字符串类型的值，该值包含了{@link #domNode domNode}节点在CNML文档及其实例唯一标识。
     */
    public String getXPath(){
        // The unique path is computed from domNode's current place in its document, so it changes
        // if the node is moved or earlier siblings are removed.
        return domNode.getUniquePath();
    }

    /**
     *   <p>该方法用于设置指定类型的图元的值。</p>
     * @param nodeXPath 该参数用于限定要获取的节点。类似于XPATH，目标节点通过<em><strong>相对于当前节点的路径</strong></em>描述。
     *      相对路径中的节点名称通过唯一的英文名称来表示（如<em><strong>Doc</strong></em>）。
     *      在同一层次中，同名元素使用方括号配合可用的谓词（包括<em><strong>[position()]</strong></em>，
     *      <em><strong>[special()]</strong></em>和<em><strong>[kind()]</strong></em>）来进行区分。如，
     *      <em><strong>SeriesNo[special()='Equipment'][position()=1]</strong></em>。
     *      需要注意的是，<em><strong>position()</strong></em>的取值从0开始排序，如，
     *      <em><strong>SeriesNo[special()='Equipment'][position()=1]</strong></em>是从0开始。
     * @param text 该参数用于设置XPATH对应的节点的值，新值会替换原有的数据。对于Abstract、Comment、DataContent和LogContent节点，新的值以CDATA形式写入。
     */
    public void setValueByXPath(String nodeXPath,String text)throws CNMLException{
        String xpath = "${nodeXPath}";
        xpath =  StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);

        // Only the first match is updated; other nodes matching the same path are left unchanged.
        Node node = domNode.selectSingleNode(path);
        if(node==null){
            // A missing target is signalled by exception here, whereas the getters above return
            // null.
            throw new NodeNotFoundException();
        }
        String name = null;
        name = node.getName().trim();
        if(name==null){
            throw new NodeNotFoundException();
        }

        // Element names are compared exactly and case-sensitively after trimming, so for example
        // "abstract" does not take the CDATA branch.
        if(name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent")){
            List contents = new ArrayList();
            // For these four names the element's whole content list, including any child elements,
            // is replaced by one CDATA section; the cast on the next line requires the match to be
            // an element.
            CDATA contentNode = DocumentHelper.createCDATA(text==null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element)node).setContent(contents);
        }else{
            // Every other node, attributes included, has its text replaced through setText with
            // the raw string.
            node.setText(text);
        }
    }
    /**
     *   该方法用于获取指定的{@link #domNode domNode}节点及其子节点的值。
     * @return 返回一个字符串类型的值。该值为该节点及其子节点的XML文本。
     */
    public String asXML(){
        // The path "." is passed through buildLocalPath and selected from domNode, and the matched
        // node is serialized; null comes back if nothing matches.
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node node = null;
        node = domNode.selectSingleNode(path);
        if(node==null){ return null;}

        return node.asXML();
    }

    /**
       <li><code>getSchemeAttr:</code>获取属性<em><strong>scheme</strong></em>的值。<br/>
       属性说明：URI scheme that applies to the IRI to follow.*/
    public String getSchemeAttr(){
        // Reads the scheme attribute of domNode; an absent attribute yields null, not an empty
        // string.
        String xpath = "@scheme";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node node = null;
        node = domNode.selectSingleNode(path);
        if(node==null){
            return null;
        }

        String text = node.getText();
        return text;
    }
    /**
       设置属性<em><strong>scheme</strong></em>的值。
       @param scheme URI scheme that applies to the IRI to follow.*/
    public void setSchemeAttr(String scheme){
        // The cast requires domNode to be an element. dom4j's addAttribute replaces an existing
        // value, and a null value removes the attribute, so passing null clears scheme.
        Element element = (Element) domNode;
        element.addAttribute("scheme",scheme==null? null: String.valueOf(scheme));
    }
    /**
       <li><code>getTopicRefAttr:</code>获取属性<em><strong>topicRef</strong></em>的值。<br/>
       属性说明：IRI refereced by Reference Type.*/
    public String getTopicRefAttr(){
        // Same lookup pattern as getSchemeAttr, applied to topicRef.
        String xpath = "@topicRef";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node node = null;
        node = domNode.selectSingleNode(path);
        if(node==null){
            return null;
        }

        String text = node.getText();
        return text;
    }
    /**
       设置属性<em><strong>topicRef</strong></em>的值。
       @param topicRef IRI refereced by Reference Type.*/
    public void setTopicRefAttr(String topicRef){
        // As with scheme, a null argument removes topicRef rather than writing an empty value.
        Element element = (Element) domNode;
        element.addAttribute("topicRef",topicRef==null? null: String.valueOf(topicRef));
    }
    /**
       <li><code>getIdAttr:</code>获取属性<em><strong>id</strong></em>的值。<br/>
       属性说明：Id of this node.*/
    public String getIdAttr(){
        // Same lookup pattern, for the id attribute.
        String xpath = "@id";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node node = null;
        node = domNode.selectSingleNode(path);
        if(node==null){
            return null;
        }

        String text = node.getText();
        return text;
    }
    /**
       设置属性<em><strong>id</strong></em>的值。
       @param id Id of this node.*/
    public void setIdAttr(String id){
        // Overwrites any existing id; null removes it.
        Element element = (Element) domNode;
        element.addAttribute("id",id==null? null: String.valueOf(id));
    }
    /**
       <li><code>getEidAttr:</code>获取属性<em><strong>eid</strong></em>的值。<br/>
       属性说明：Temporary id in the scope.*/
    public String getEidAttr(){
        // Same lookup pattern, for the eid attribute.
        String xpath = "@eid";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node node = null;
        node = domNode.selectSingleNode(path);
        if(node==null){
            return null;
        }

        String text = node.getText();
        return text;
    }
    /**
       设置属性<em><strong>eid</strong></em>的值。
       @param eid Temporary id in the scope.*/
    public void setEidAttr(String eid){
        // Overwrites any existing eid; null removes it.
        Element element = (Element) domNode;
        element.addAttribute("eid",eid==null? null: String.valueOf(eid));
    }
    /**
       <li><code>getName:</code>获取指定的子节点<em><strong>Name</strong></em>，是一个{@code <em><strong>Name</strong></em>}类型的实例。<br/>
       该子节点可出现1次以上。<br/>
       节点说明：Sequence of hierarchical names.<br/>
       详细信息请参考节点详细说明*/
    public Name getName(int index){
        // The index is zero-based while XPath positions start at 1, so the template adds one:
        // index 2 becomes *[name()='Name'][2+1], which selects the third Name child. A negative or
        // too large index matches nothing and gives null.
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}",  String.valueOf(index));

        Node node = null;
        // This query runs directly against domNode without XPathBuilder, and name() compares the
        // full qualified name, so a prefixed element such as x:Name is not matched.
        node = domNode.selectSingleNode(xpath);
        if(node==null){
            return null;
        }
        // The wrapper class is fixed here rather than derived by reflection, so every match is
        // returned as a NameImpl.
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(node);
        return (Name)nodeObject;
    }
    /**
       获取指定的子节点<em><strong>Name</strong></em>的文本内容值，是一个{@code java.lang.String}类型的实例。<br/>
       该子节点可出现1次以上。<br/>
       节点说明：Sequence of hierarchical names.<br/>
       详细信息请参考节点详细说明*/
    public String getNameText(int index){
        // Same zero-based-to-one-based conversion as getName, but the step uses the bare element
        // name and passes through buildLocalPath, so the text version may select differently from
        // getName for the same index.
        String xpath = "Name[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}",  String.valueOf(index));
        String path = XPathBuilder.buildLocalPath(xpath);

        Node node = null;
        node = domNode.selectSingleNode(path);
        if(node==null){ return null;}

        String text = node.getText();
        return text;
    }
    /**
       获取全部的子节点<em><strong>Name</strong></em>的文本内容值，一个{@code java.lang.String}类型的实例列表。<br/>
       该子节点可出现1次以上。<br/>
       节点说明：Sequence of hierarchical names.<br/>
       详细信息请参考节点详细说明*/
    public List getNameTextList(){
        // Returns a new list of texts in document order; when there are no Name children the
        // result is empty, not null.
        String xpath = "*[name()='Name']";
        List nodeList = domNode.selectNodes(xpath);
        List result = new ArrayList();

         for(int i=0;i<nodeList.size();i++){
             Node oneNode = (Node)nodeList.get(i);
             String text = oneNode.getText();
             result.add(text);
         }
         return result;
    }
    /**
       获取全部的子节点<em><strong>Name</strong></em>，一个{@cnml.node.Name Name}类型的实例列表。<br/>
       该子节点可出现1次以上。<br/>
       节点说明：Sequence of hierarchical names.<br/>
       详细信息请参考节点详细说明*/
    public List getNameList(){
        // Each Name child gets its own NameImpl bound to that node, so edits through a returned
        // object change the document directly.
        String xpath = "*[name()='Name']";
        List nodeList = domNode.selectNodes(xpath);
        List result = new ArrayList();

        for(int i=0;i<nodeList.size();i++){
            Node oneNode = (Node)nodeList.get(i);
            IDom4jNodeObject nodeObject = new NameImpl();
            nodeObject.setDomNode(oneNode);
            result.add(nodeObject);
        }
        return result;
    }
    /**
       添加一个子节点<em><strong>Name</strong></em>，不设置<em><strong>xsi:type</strong></em>属性。<br/>
       <em><strong>xsi:type</strong></em>属性值可通过{@link cnml.node.Name#setXsiTypeAttr(java.lang.String) setXsiTypeAttr}方法重新设置。<br/>
       节点说明：Sequence of hierarchical names.<br/>
       详细信息请参考节点详细说明
       @return 返回刚刚创建的子节点{@header <em><strong>Name</strong></em>}，是一个{@cnml.node.Name Name}类型的实例。*/
    public Name addName(){
        Element element = (Element)domNode;
        // addElement appends the new Name after all existing children, so it becomes the last
        // index seen by getName and getNameList.
        Element child = element.addElement("Name");
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(child);
        return (Name)nodeObject;
    }
    /**
        {@link #addName() addName}方法中约束了该子节点的<em><strong>xsi:type</strong></em>属性，其属性值为<em><strong>NameComponentType</strong></em>。<br/>
        当该子节点有<em><strong>xsi:type</strong></em>属性值为  <em><strong>NameComponentType</strong></em>  时使用此方法，这样可避免由于<em><strong>xsi:type</strong></em>属性冲突导致验证不通过的问题。<br/>
        <em><strong>xsi:type</strong></em>属性值可通过{@link cnml.node.Name#setXsiTypeAttr(java.lang.String) setXsiTypeAttr}方法重新设置。<br/>
        详细说明请参考{@link #addName() addName}方法
        @return 返回刚刚创建的子节点<em><strong>Name</strong></em>，是一个{@cnml.node.Name Name}类型的实例。*/
    public Name addNameOfNameComponentType(){
        Element element = (Element)domNode;
        Element child = element.addElement("Name");
        // The type is set as a plain attribute named xsi:type with a fixed value; setXsiTypeAttr
        // on the returned object can change it afterwards.
        child.addAttribute("xsi:type", "NameComponentType");
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(child);
        return (Name)nodeObject;
    }
    /**
        {@link #addName() addName}方法中约束了该子节点的<em><strong>xsi:type</strong></em>属性，其属性值为<em><strong>LocalStringMetaType</strong></em>。<br/>
        当该子节点有<em><strong>xsi:type</strong></em>属性值为<em><strong>LocalStringMetaType</strong></em>时使用此方法，这样可避免由于<em><strong>xsi:type</strong></em>属性冲突导致验证不通过的问题。<br/>
        <em><strong>xsi:type</strong></em>属性值可通过{@link cnml.node.Name#setXsiTypeAttr(java.lang.String) setXsiTypeAttr}方法重新设置。<br/>
        详细说明请参考{@link #addName() addName}方法
        @return 返回刚刚创建的子节点<em><strong>Name</strong></em>，是一个{@cnml.node.Name Name}类型的实例。*/
    public Name addNameOfLocalStringMetaType(){
        Element element = (Element)domNode;
        Element child = element.addElement("Name");
        // Same as addNameOfNameComponentType except for the fixed attribute value written.
        child.addAttribute("xsi:type", "LocalStringMetaType");
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(child);
        return (Name)nodeObject;
    }
    /**
       添加一个子节点<em><strong>Name</strong></em>，不设置<em><strong>xsi:type</strong></em>属性，并设置指定的值。<br/>
       <em><strong>xsi:type</strong></em>属性值可通过{@link cnml.node.Name#setXsiTypeAttr(java.lang.String) setXsiTypeAttr}方法重新设置。<br/>
       节点说明：Sequence of hierarchical names.<br/>
       详细信息请参考节点详细说明
       @return 返回刚刚创建的子节点{@header <em><strong>Name</strong></em>}，是一个{@cnml.node.Name Name}类型的实例。*/
    public Name addNameWithText(String text){
        Element element = (Element)domNode;
        Element child = element.addElement("Name");
        // With null text the new Name element is left empty instead of receiving the text "null".
        if(text != null) child.addText(String.valueOf(text));
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(child);
        return (Name)nodeObject;
    }
    /**
       删除指定的子节点{@header <em><strong>Name</strong></em>}*/
    public void removeName(int index){
        // Uses the same one-based position trick as getName; an index that matches nothing leaves
        // the document unchanged.
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}",  String.valueOf(index));

        Node node = domNode.selectSingleNode(xpath);
        if(node != null){
            // detach removes the node from its parent, so every later Name shifts down by one
            // index; deleting several by index should therefore go from the highest index down.
            node.detach();
        }    }
    /**
       删除全部的子节点{@header <em><strong>Name</strong></em>}*/
    public void removeAllName(){
        // Collects every Name child first and then detaches each, so no Name children remain
        // afterwards.
        String xpath = "*[name()='Name']";
        List nodes = domNode.selectNodes(xpath);
        for(int i=0;i<nodes.size();i++){
            Node node = (Node)nodes.get(i);
            node.detach();
        }
    }
    /**
       <li><code>getDescription:</code>获取指定的子节点<em><strong>Description</strong></em>，是一个{@code <em><strong>Description</strong></em>}类型的实例。<br/>
       该子节点可出现1次以上。<br/>
       节点说明：Human-readable title text for the referenced resource.<br/>
       详细信息请参考节点详细说明*/
    public Description getDescription(int index){
        // Same indexing as getName: index 0 becomes [0+1], the first Description child; out of
        // range returns null.
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}",  String.valueOf(index));

        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if(node==null){
            return null;
        }
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(node);
        return (Description)nodeObject;
    }
    /**
       获取指定的子节点<em><strong>Description</strong></em>的文本内容值，是一个{@code java.lang.String}类型的实例。<br/>
       该子节点可出现1次以上。<br/>
       节点说明：Human-readable title text for the referenced resource.<br/>
       详细信息请参考节点详细说明*/
    public String getDescriptionText(int index){
        // Text variant built with the bare element name and buildLocalPath, as in getNameText.
        String xpath = "Description[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}",  String.valueOf(index));
        String path = XPathBuilder.buildLocalPath(xpath);

        Node node = null;
        node = domNode.selectSingleNode(path);
        if(node==null){
            return null;
        }
        String text = node.getText();
        return text;
    }
    /**
       获取全部的子节点<em><strong>Description</strong></em>的文本内容值，一个{@code java.lang.String}类型的实例列表。<br/>
       该子节点可出现1次以上。<br/>
       节点说明：Human-readable title text for the referenced resource.<br/>
       详细信息请参考节点详细说明*/
    public List getDescriptionTextList(){
        // Gives a new, possibly empty list of Description texts in document order.
        String xpath = "*[name()='Description']";
        List nodeList = domNode.selectNodes(xpath);
        List result = new ArrayList();

         for(int i=0;i<nodeList.size();i++){
             Node oneNode = (Node)nodeList.get(i);
             String text = oneNode.getText();
             result.add(text);
         }
         return result;
    }
    /**
       获取全部的子节点<em><strong>Description</strong></em>，一个{@cnml.node.Description Description}类型的实例列表。<br/>
       该子节点可出现1次以上。<br/>
       节点说明：Human-readable title text for the referenced resource.<br/>
       详细信息请参考节点详细说明*/
    public List getDescriptionList(){
        // Wraps each Description child in its own DescriptionImpl bound to that node.
        String xpath = "*[name()='Description']";
        List nodeList = domNode.selectNodes(xpath);
        List result = new ArrayList();

        for(int i=0;i<nodeList.size();i++){
            Node oneNode = (Node)nodeList.get(i);
            IDom4jNodeObject nodeObject = new DescriptionImpl();
            nodeObject.setDomNode(oneNode);
            result.add(nodeObject);
        }
        return result;
    }
    /**
       添加一个子节点<em><strong>Description</strong></em>，不设置<em><strong>xsi:type</strong></em>属性。<br/>
       <em><strong>xsi:type</strong></em>属性值可通过{@link cnml.node.Description#setXsiTypeAttr(java.lang.String) setXsiTypeAttr}方法重新设置。<br/>
       节点说明：Human-readable title text for the referenced resource.<br/>
       详细信息请参考节点详细说明
       @return 返回刚刚创建的子节点{@header <em><strong>Description</strong></em>}，是一个{@cnml.node.Description Description}类型的实例。*/
    public Description addDescription(){
        Element element = (Element)domNode;
        // The new Description is appended as the last child of domNode.
        Element child = element.addElement("Description");
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(child);
        return (Description)nodeObject;
    }
    /**
        {@link #addDescription() addDescription}方法中约束了该子节点的<em><strong>xsi:type</strong></em>属性，其属性值为<em><strong>NameComponentType</strong></em>。<br/>
        当该子节点有<em><strong>xsi:type</strong></em>属性值为  <em><strong>NameComponentType</strong></em>  时使用此方法，这样可避免由于<em><strong>xsi:type</strong></em>属性冲突导致验证不通过的问题。<br/>
        <em><strong>xsi:type</strong></em>属性值可通过{@link cnml.node.Description#setXsiTypeAttr(java.lang.String) setXsiTypeAttr}方法重新设置。<br/>
        详细说明请参考{@link #addDescription() addDescription}方法
        @return 返回刚刚创建的子节点<em><strong>Description</strong></em>，是一个{@cnml.node.Description Description}类型的实例。*/
    public Description addDescriptionOfNameComponentType(){
        Element element = (Element)domNode;
        Element child = element.addElement("Description");
        // Writes a fixed xsi:type value on the new child; otherwise identical to addDescription.
        child.addAttribute("xsi:type", "NameComponentType");
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(child);
        return (Description)nodeObject;
    }
    /**
        {@link #addDescription() addDescription}方法中约束了该子节点的<em><strong>xsi:type</strong></em>属性，其属性值为<em><strong>LocalStringMetaType</strong></em>。<br/>
        当该子节点有<em><strong>xsi:type</strong></em>属性值为<em><strong>LocalStringMetaType</strong></em>时使用此方法，这样可避免由于<em><strong>xsi:type</strong></em>属性冲突导致验证不通过的问题。<br/>
        <em><strong>xsi:type</strong></em>属性值可通过{@link cnml.node.Description#setXsiTypeAttr(java.lang.String) setXsiTypeAttr}方法重新设置。<br/>
        详细说明请参考{@link #addDescription() addDescription}方法
        @return 返回刚刚创建的子节点<em><strong>Description</strong></em>，是一个{@cnml.node.Description Description}类型的实例。*/
    public Description addDescriptionOfLocalStringMetaType(){
        Element element = (Element)domNode;
        Element child = element.addElement("Description");
        // Same pattern with the other fixed xsi:type value.
        child.addAttribute("xsi:type", "LocalStringMetaType");
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(child);
        return (Description)nodeObject;
    }
    /**
       添加一个子节点<em><strong>Description</strong></em>，不设置<em><strong>xsi:type</strong></em>属性，并设置指定的值。<br/>
       <em><strong>xsi:type</strong></em>属性值可通过{@link cnml.node.Description#setXsiTypeAttr(java.lang.String) setXsiTypeAttr}方法重新设置。<br/>
       节点说明：Human-readable title text for the referenced resource.<br/>
       详细信息请参考节点详细说明
       @return 返回刚刚创建的子节点{@header <em><strong>Description</strong></em>}，是一个{@cnml.node.Description Description}类型的实例。*/
    public Description addDescriptionWithText(String text){
        Element element = (Element)domNode;
        Element child = element.addElement("Description");
        // Text is added only when non-null, so a null argument creates an empty Description.
        if(text != null) child.addText(String.valueOf(text));
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(child);
        return (Description)nodeObject;
    }
    /**
       删除指定的子节点{@header <em><strong>Description</strong></em>}*/
    public void removeDescription(int index){
        // Out-of-range indices are ignored; a successful removal shifts the later Description
        // children down by one.
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}",  String.valueOf(index));

        Node node = domNode.selectSingleNode(xpath);
        if(node != null){
            node.detach();
        }    }
    /**
       删除全部的子节点{@header <em><strong>Description</strong></em>}*/
    public void removeAllDescription(){
        // Detaches every Description child of domNode.
        String xpath = "*[name()='Description']";
        List nodes = domNode.selectNodes(xpath);
        for(int i=0;i<nodes.size();i++){
            Node node = (Node)nodes.get(i);
            node.detach();
        }
    }
    /**
       获取属性<em><strong>xsi:type</strong></em>的值。如果返回-1，表示该属性未定义。<br/>
       各个返回值对应的类型如下：
       <ul>
         <li><code>0: cnml.node.TopicUseMetaType</code></li>
         <li><code>1: cnml.node.TopicUseType</code></li>
         <li><code>2: cnml.node.BaseTopicType</code></li>
       </ul>*/
    public int getType(){
        // The attribute is found through its qualified name, so only an attribute literally
        // written as xsi:type is seen.
        String xpath = "@*[name()='xsi:type']";

        Node node = null;
        node = domNode.selectSingleNode(xpath);
        // An absent attribute and an unrecognised value both end in -1.
        if(node==null){ return -1;}
        String text = node.getText();
        // Matching ignores case, so "basetopictype" and "BaseTopicType" both give BASETOPICTYPE;
        // the constants come from the implemented interface.
        if(text.equalsIgnoreCase("TopicUseMetaType")){return TOPICUSEMETATYPE;}
        if(text.equalsIgnoreCase("TopicUseType")){return TOPICUSETYPE;}
        if(text.equalsIgnoreCase("BaseTopicType")){return BASETOPICTYPE;}

        return -1;
    }
}
