/*
 * Wraps one dom4j node behind the ProcessPriority interface. It offers generic XPath reads and
 * writes, access to the scheme, topicRef, id and eid attributes, and indexed read, add and remove
 * of Name and Description children. Every call queries or edits the wrapped node in place, so
 * setDomNode must run first, and all changes land in the shared document. Generic node lookups
 * turn each matched element's name into a cnml.node.<name>Impl class by reflection. The three type
 * views share this same node, and getType reads xsi:type to say which of them applies.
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

public class ProcessPriorityImpl implements ProcessPriority, IDom4jNodeObject {
/**
 * Node that every method reads and edits; it stays null until setDomNode is called, and methods
 * that dereference it then throw NullPointerException.
 */
private Node domNode;

public Node getDomNode() {
return domNode;
}

public void setDomNode(Node domNode) {
this.domNode = domNode;
}

/**
 * These views are bound lazily to this object's node on their first getter call.
 */
TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl();
TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();

public TopicUseMetaType getTopicUseMetaType() {
// The view is bound only while its own node is null, so a later setDomNode on this object does not
// rebind a view that is already bound.
if(topicUseMetaType.getDomNode() == null){
topicUseMetaType.setDomNode(getDomNode());
}
return topicUseMetaType;
}

public TopicUseType getTopicUseType() {
if(topicUseType.getDomNode() == null){
topicUseType.setDomNode(getDomNode());
}
return topicUseType;
}

public BaseTopicType getBaseTopicType() {
if(baseTopicType.getDomNode() == null){
baseTopicType.setDomNode(getDomNode());
}
return baseTopicType;
}

public Object getNodeByXPath(String nodeXPath) {
// The placeholder substitution yields String.valueOf(nodeXPath), so a null argument becomes the
// literal path "null".
String xpath = "${nodeXPath}";
xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
String path = XPathBuilder.buildStepLocalPath(xpath);
Node node = domNode.selectSingleNode(path);
if (node == null) {
return null;
}
String name = null;
name = node.getName();
// Nodes that carry no name cannot be mapped to a wrapper class, so they give null.
if (name == null) {
return null;
}
else {
IDom4jNodeObject object = null;
try {

// For example, a matched element named Name loads cnml.node.NameImpl; a missing class, a failed
// instantiation or a class that does not implement IDom4jNodeObject is caught below and yields
// null.
Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
object  = (IDom4jNodeObject)clazz.newInstance();
object.setDomNode(node);
return object;

}
		catch(Exception e){
			return null;
		}
	}
}

public List getNodesByXPath(String nodeXPath) {
String xpath = "${nodeXPath}";
xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
String path = XPathBuilder.buildStepLocalPath(xpath);
List nodes = domNode.selectNodes(path);
if (nodes == null) {
return null;
}
List result = new ArrayList();
// Wrappers are added in the order selectNodes returns the nodes.
for (int i = 0;i < nodes.size();i++) {
Node oneNode = (Node)nodes.get(i);
IDom4jNodeObject object = null;
try {
String name = null;
name = oneNode.getName();
// One unnamed node makes the whole call return null instead of being skipped, discarding wrappers
// already collected.
if (name == null) {
return null;
}
else {
Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
object  = (IDom4jNodeObject)clazz.newInstance();
object.setDomNode(oneNode);
result.add(object);
}
}
catch(Exception e) {
// Any reflection failure likewise drops the partial result and returns null.
return null;
}
}
return result;
}

public String getValueByXPath(String nodeXPath) {
String xpath = "${nodeXPath}";
xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
String path = XPathBuilder.buildLocalPath(xpath);
Node node = null;
node = domNode.selectSingleNode(path);
if (node == null) {
return null;
}
// getText gives the element text or the attribute value, depending on what the path matched.
String text = node.getText();
return text;
}

public List getValuesByXPath(String nodeXPath) {
String xpath = "${nodeXPath}";
xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
String path = XPathBuilder.buildLocalPath(xpath);
List nodes = domNode.selectNodes(path);
if (nodes == null) {
return null;
}
List result = new ArrayList();
for (int i = 0;i < nodes.size();i++) {
Node oneNode = (Node)nodes.get(i);
try {
String text = null;
text = oneNode.getText();
result.add(text);
}
catch(Exception e) {
// A failure on any single node discards all texts collected so far.
return null;
}
}
return result;
}

public String getXPath() {
// The unique path is absolute from the document root and includes positional predicates where
// siblings share a name.
return domNode.getUniquePath();
}

public void setValueByXPath(String nodeXPath,String text) throws CNMLException {
String xpath = "${nodeXPath}";
xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
String path = XPathBuilder.buildLocalPath(xpath);
Node node = domNode.selectSingleNode(path);
if (node == null) {
// A missing node is never created; the caller gets NodeNotFoundException instead.
throw new NodeNotFoundException();
}
else {
String name = null;
// The name is trimmed before it is compared with the four names below.
name = node.getName() == null ? null : node.getName().trim();
if (name == null) {
throw new NodeNotFoundException();
}
else {
// For these four element names the content is replaced by a single CDATA section, so markup
// characters in the text are stored verbatim; the cast assumes the matched node is an Element.
if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent")) {
List contents = new ArrayList();
CDATA contentNode = null;
contentNode = DocumentHelper.createCDATA(text == null ?null:String.valueOf(text));
contents.add(contentNode);
((Element)node).setContent(contents);
}
else {
node.setText(text);
}
}
}
}

public String asXML() {
// "." selects the wrapped node itself, so this serializes this node together with its subtree.
String xpath = ".";
String path = XPathBuilder.buildLocalPath(xpath);
Node node = null;
node = domNode.selectSingleNode(path);
if (node == null) {
return null;
}
return node.asXML();
}

public String getSchemeAttr() {
String xpath = "@scheme";
String path = XPathBuilder.buildLocalPath(xpath);
Node node = null;
node = domNode.selectSingleNode(path);
if (node == null) {
return null;
}
String text = node.getText();
return text;
}

public void setSchemeAttr(String scheme) {
// The wrapped node must be an Element, or the cast throws ClassCastException.
Element element = (Element)domNode;
// A null value is passed straight to dom4j addAttribute, which removes the attribute instead of
// writing an empty one.
element.addAttribute("scheme",scheme == null ?null:String.valueOf(scheme));
}

public String getTopicRefAttr() {
String xpath = "@topicRef";
String path = XPathBuilder.buildLocalPath(xpath);
Node node = null;
node = domNode.selectSingleNode(path);
if (node == null) {
return null;
}
String text = node.getText();
return text;
}

public void setTopicRefAttr(String topicRef) {
Element element = (Element)domNode;
element.addAttribute("topicRef",topicRef == null ?null:String.valueOf(topicRef));
}

public String getIdAttr() {
String xpath = "@id";
String path = XPathBuilder.buildLocalPath(xpath);
Node node = null;
node = domNode.selectSingleNode(path);
if (node == null) {
return null;
}
String text = node.getText();
return text;
}

public void setIdAttr(String id) {
Element element = (Element)domNode;
element.addAttribute("id",id == null ?null:String.valueOf(id));
}

public String getEidAttr() {
String xpath = "@eid";
String path = XPathBuilder.buildLocalPath(xpath);
Node node = null;
node = domNode.selectSingleNode(path);
if (node == null) {
return null;
}
String text = node.getText();
return text;
}

public void setEidAttr(String eid) {
Element element = (Element)domNode;
element.addAttribute("eid",eid == null ?null:String.valueOf(eid));
}

public Name getName(int index) {
// Index is zero-based while XPath positions start at one, so index 0 becomes [0+1] and selects the
// first Name child; an out-of-range index returns null.
String xpath = "*[name()='Name'][${index}+1]";
xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
Node node = null;
node = domNode.selectSingleNode(xpath);
if (node == null) {
return null;
}
IDom4jNodeObject object = new NameImpl();
object.setDomNode(node);
return (Name)object;
}

public String getNameText(int index) {
// Same zero-to-one shift; index 2 gives Name[2+1], the third Name child, and that path goes
// through buildLocalPath.
String xpath = "Name[${index}+1]";
xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
String path = XPathBuilder.buildLocalPath(xpath);
Node node = null;
node = domNode.selectSingleNode(path);
if (node == null) {
return null;
}
String text = node.getText();
return text;
}

public List getNameTextList() {
String xpath = "*[name()='Name']";
// The result follows document order and is an empty list, not null, when there are no Name
// children.
List nodes = domNode.selectNodes(xpath);
List result = new ArrayList();
for (int i = 0;i < nodes.size();i++) {
Node oneNode = (Node)nodes.get(i);
String text = oneNode.getText();
result.add(text);
}
return result;
}

public List getNameList() {
String xpath = "*[name()='Name']";
List nodes = domNode.selectNodes(xpath);
List result = new ArrayList();
for (int i = 0;i < nodes.size();i++) {
Node oneNode = (Node)nodes.get(i);
IDom4jNodeObject object = new NameImpl();
object.setDomNode(oneNode);
result.add(object);
}
return result;
}

public Name addName() {
Element parent = (Element)domNode;
// addElement appends at the end, so the new child takes the highest index for getName and
// removeName.
Element child = parent.addElement("Name");
IDom4jNodeObject object = new NameImpl();
object.setDomNode(child);
return (Name)object;
}

public Name addNameOfNameComponentType() {
Element parent = (Element)domNode;
Element child = parent.addElement("Name");
// The attribute is written under the literal qualified name xsi:type, the same name getType
// matches.
child.addAttribute("xsi:type","NameComponentType");
IDom4jNodeObject object = new NameImpl();
object.setDomNode(child);
return (Name)object;
}

public Name addNameOfLocalStringMetaType() {
Element parent = (Element)domNode;
Element child = parent.addElement("Name");
child.addAttribute("xsi:type","LocalStringMetaType");
IDom4jNodeObject object = new NameImpl();
object.setDomNode(child);
return (Name)object;
}

public Name addNameWithText(String text) {
Element parent = (Element)domNode;
Element child = parent.addElement("Name");
// With null text the new element is left empty.
if (text != null) child.addText(String.valueOf(text));
IDom4jNodeObject object = new NameImpl();
object.setDomNode(child);
return (Name)object;
}

public void removeName(int index) {
String xpath = "*[name()='Name'][${index}+1]";
xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
Node node = domNode.selectSingleNode(xpath);
// An index with no matching child is ignored silently.
if (node != null) {
node.detach();
}
}

public void removeAllName() {
String xpath = "*[name()='Name']";
List nodes = domNode.selectNodes(xpath);
// Detaches every Name child; with none present this does nothing.
for (int i = 0;i < nodes.size();i++) {
Node node = (Node)nodes.get(i);
node.detach();
}
}

public Description getDescription(int index) {
// The Description methods mirror the Name methods: zero-based index shifted to an XPath position,
// wrappers bound to the matched nodes.
String xpath = "*[name()='Description'][${index}+1]";
xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
Node node = null;
node = domNode.selectSingleNode(xpath);
if (node == null) {
return null;
}
IDom4jNodeObject object = new DescriptionImpl();
object.setDomNode(node);
return (Description)object;
}

public String getDescriptionText(int index) {
String xpath = "Description[${index}+1]";
xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
String path = XPathBuilder.buildLocalPath(xpath);
Node node = null;
node = domNode.selectSingleNode(path);
if (node == null) {
return null;
}
String text = node.getText();
return text;
}

public List getDescriptionTextList() {
String xpath = "*[name()='Description']";
List nodes = domNode.selectNodes(xpath);
List result = new ArrayList();
for (int i = 0;i < nodes.size();i++) {
Node oneNode = (Node)nodes.get(i);
String text = oneNode.getText();
result.add(text);
}
return result;
}

public List getDescriptionList() {
String xpath = "*[name()='Description']";
List nodes = domNode.selectNodes(xpath);
List result = new ArrayList();
for (int i = 0;i < nodes.size();i++) {
Node oneNode = (Node)nodes.get(i);
IDom4jNodeObject object = new DescriptionImpl();
object.setDomNode(oneNode);
result.add(object);
}
return result;
}

public Description addDescription() {
Element parent = (Element)domNode;
// Appended last, so the new Description takes the highest index.
Element child = parent.addElement("Description");
IDom4jNodeObject object = new DescriptionImpl();
object.setDomNode(child);
return (Description)object;
}

public Description addDescriptionOfNameComponentType() {
Element parent = (Element)domNode;
Element child = parent.addElement("Description");
child.addAttribute("xsi:type","NameComponentType");
IDom4jNodeObject object = new DescriptionImpl();
object.setDomNode(child);
return (Description)object;
}

public Description addDescriptionOfLocalStringMetaType() {
Element parent = (Element)domNode;
Element child = parent.addElement("Description");
child.addAttribute("xsi:type","LocalStringMetaType");
IDom4jNodeObject object = new DescriptionImpl();
object.setDomNode(child);
return (Description)object;
}

public Description addDescriptionWithText(String text) {
Element parent = (Element)domNode;
Element child = parent.addElement("Description");
// With null text the new Description element is left empty.
if (text != null) child.addText(String.valueOf(text));
IDom4jNodeObject object = new DescriptionImpl();
object.setDomNode(child);
return (Description)object;
}

public void removeDescription(int index) {
String xpath = "*[name()='Description'][${index}+1]";
xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
Node node = domNode.selectSingleNode(xpath);
// An index with no matching Description is ignored silently.
if (node != null) {
node.detach();
}
}

public void removeAllDescription() {
String xpath = "*[name()='Description']";
List nodes = domNode.selectNodes(xpath);
for (int i = 0;i < nodes.size();i++) {
Node node = (Node)nodes.get(i);
node.detach();
}
}

public int getType() {
// The attribute is matched by its qualified name, so an xsi:type written under another prefix is
// not found.
String xpath = "@*[name()='xsi:type']";
Node node = null;
node = domNode.selectSingleNode(xpath);
if (node == null) {
// -1 means either no xsi:type attribute or a value that matches none of the three names.
return -1;
}
else {
String typeName = node.getText();
// The comparison ignores case, so "basetopictype" still maps to BASETOPICTYPE.
if (typeName.equalsIgnoreCase("TopicUseMetaType")) {
return TOPICUSEMETATYPE;
}
else if (typeName.equalsIgnoreCase("TopicUseType")) {
return TOPICUSETYPE;
}
else if (typeName.equalsIgnoreCase("BaseTopicType")) {
return BASETOPICTYPE;
}
else {
return -1;
}
}
}


}
