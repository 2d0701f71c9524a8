/*
 * Wraps one dom4j element of the CNML tree and reads or edits it in place through XPath lookups.
 * It also offers typed access to its Name and Description children and to its scheme, topicRef, id
 * and eid attributes. The generic node lookups turn each matched node into a wrapper by
 * reflection, naming the class cnml.node.<element name>Impl. Three typed views of the same node
 * (topic-use-meta, topic-use, base-topic) are bound to this wrapper's node the first time they are
 * fetched. setDomNode must be called before any other method, because every method reads domNode.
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

public class MIMETypeImpl implements MIMEType,IDom4jNodeObject{
	/**
	 * The single node that every accessor reads and edits in place. The setters and add methods
	 * cast it to Element, so it must be an element rather than an attribute or text node.
	 */
	private org.dom4j.Node domNode;
	public org.dom4j.Node getDomNode(){
		return domNode;
	};
	public void setDomNode(org.dom4j.Node domNode){
		this.domNode=domNode;
	};

	/**
	 * The views are created eagerly but bound lazily by their getters. Binding happens only while
	 * a view's node is still null, so calling setDomNode again later leaves already-fetched views
	 * on the old node.
	 */
	TopicUseMetaTypeImpl topicUseMetaType=new TopicUseMetaTypeImpl();
	TopicUseTypeImpl topicUseType=new TopicUseTypeImpl();
	BaseTopicTypeImpl baseTopicType=new BaseTopicTypeImpl();
	public TopicUseMetaType getTopicUseMetaType(){
		if(topicUseMetaType.getDomNode()==null){
			topicUseMetaType.setDomNode(getDomNode());
		}
		return topicUseMetaType;
	}
	public TopicUseType getTopicUseType(){
		if(topicUseType.getDomNode()==null){
			topicUseType.setDomNode(getDomNode());
		}
		return topicUseType;
	}
	public BaseTopicType getBaseTopicType(){
		if(baseTopicType.getDomNode()==null){
			baseTopicType.setDomNode(getDomNode());
		}
		return baseTopicType;
	}
	public java.lang.Object getNodeByXPath(java.lang.String nodeXPath){
		// The template goes through StringUtil.replace with String.valueOf(nodeXPath), so a null
		// argument becomes the text "null" instead of failing here.
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
			// The node-returning lookups build their path with buildStepLocalPath, while the value
			// lookups below use buildLocalPath.
			String localPath=XPathBuilder.buildStepLocalPath(xpath);
		Node aNode=domNode.selectSingleNode(localPath);
			if(aNode==null){
				return null;
			}
		String nodeName=null;
			// In dom4j, nodes without a name, such as text nodes, report a null name. No wrapper
			// class can be chosen for them, so null is returned.
			nodeName=aNode.getName();
			if(nodeName==null){
				return null;
			}
		IDom4jNodeObject object=null;
		try{
			// Reflection maps the element name to a class, for example "DataContent" to
			// cnml.node.DataContentImpl. That class needs a public no-argument constructor and
			// must implement IDom4jNodeObject. A missing class, a failed instantiation or a failed
			// cast all end in null.
			Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object=(IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(aNode);
			return object;
		}catch(Exception e){
			return null;
		}
	};
	/**
	 * Returns wrappers in the order they were matched, and an empty list when nothing matches. A
	 * single node that cannot be named or wrapped makes the whole call return null rather than a
	 * partial list.
	 */
	public java.util.List getNodesByXPath(java.lang.String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
			String localPath=XPathBuilder.buildStepLocalPath(xpath);
		List aNodeList=domNode.selectNodes(localPath);
			if(aNodeList==null){
				return null;
			}
		List resultList=new ArrayList();
		for(int i=0;i<aNodeList.size();i++){
			Node oneNode=(Node)aNodeList.get(i);
			IDom4jNodeObject object=null;
			try{
				String nodeName=null;
				nodeName=oneNode.getName();
				if(nodeName==null){
					return null;
				}
				Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object=(IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
	};
	/**
	 * Returns the text of the first match only, or null when nothing matches. For an attribute
	 * match that text is the attribute value.
	 */
	public java.lang.String getValueByXPath(java.lang.String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
			String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
			aNode=domNode.selectSingleNode(localPath);
			if(aNode==null){
				return null;
			}
		String text=aNode.getText();
		return text;
	};
	/**
	 * Collects the text of every match in order, and returns an empty list when nothing matches.
	 */
	public java.util.List getValuesByXPath(java.lang.String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
			String localPath=XPathBuilder.buildLocalPath(xpath);
		List aNodeList=domNode.selectNodes(localPath);
			if(aNodeList==null){
				return null;
			}
		List resultList=new ArrayList();
		for(int i=0;i<aNodeList.size();i++){
			Node oneNode=(Node)aNodeList.get(i);
			String value=null;
			try{
				value=oneNode.getText();
				resultList.add(value);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
	};
	public java.lang.String getXPath(){
		// dom4j builds this path from the document root, so it depends on where the node sits in
		// the tree, not on how it was found.
		return domNode.getUniquePath();
	};
	public void setValueByXPath(java.lang.String nodeXPath, java.lang.String text)
		throws CNMLException{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
			String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=domNode.selectSingleNode(localPath);
			if(aNode==null){
				// Unlike the getters, a missing target is reported as an exception rather than
				// ignored.
				throw new NodeNotFoundException();
			}
			String nodeName=null;
			nodeName=aNode.getName().trim();
			if(nodeName==null){
				throw new NodeNotFoundException();
			}
			// These four element names get their text as one CDATA section, which replaces all
			// existing content, child elements included. For example, "a<b" written to Abstract is
			// kept as raw text inside CDATA instead of being escaped. All other nodes simply get
			// setText.
			if(nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent")){
				List contents=new ArrayList();
				CDATA contentNode=DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
				contents.add(contentNode);
				((Element)aNode).setContent(contents);
			}else{
				aNode.setText(text);
			}
	};
	/**
	 * "." selects the wrapped node itself, so the result is the serialised node together with its
	 * attributes and descendants.
	 */
	public java.lang.String asXML(){
		String xpath=".";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
			aNode=domNode.selectSingleNode(localPath);
			if(aNode==null){
				return null;
			}
		return aNode.asXML();
	};
	/**
	 * Each attribute getter returns null when the attribute is absent, and otherwise its value,
	 * which may be empty.
	 */
	public java.lang.String getSchemeAttr(){
		String xpath="@scheme";
			String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
			aNode=domNode.selectSingleNode(localPath);
			if(aNode==null){
				return null;
			}
		String text=aNode.getText();
		return text;
	};
	public void setSchemeAttr(java.lang.String scheme){
		Element element=(Element)domNode;
		// In dom4j, addAttribute with a null value removes the attribute, so passing null clears
		// scheme instead of storing "null". The other attribute setters below follow the same
		// rule.
		element.addAttribute("scheme",scheme==null?null:String.valueOf(scheme));
	};
	public java.lang.String getTopicRefAttr(){
		String xpath="@topicRef";
			String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
			aNode=domNode.selectSingleNode(localPath);
			if(aNode==null){
				return null;
			}
		String text=aNode.getText();
		return text;
	};
	public void setTopicRefAttr(java.lang.String topicRef){
		Element element=(Element)domNode;
		element.addAttribute("topicRef",topicRef==null?null:String.valueOf(topicRef));
	};
	public java.lang.String getIdAttr(){
		String xpath="@id";
			String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
			aNode=domNode.selectSingleNode(localPath);
			if(aNode==null){
				return null;
			}
		String text=aNode.getText();
		return text;
	};
	public void setIdAttr(java.lang.String id){
		Element element=(Element)domNode;
		element.addAttribute("id",id==null?null:String.valueOf(id));
	};
	public java.lang.String getEidAttr(){
		String xpath="@eid";
			String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
			aNode=domNode.selectSingleNode(localPath);
			if(aNode==null){
				return null;
			}
		String text=aNode.getText();
		return text;
	};
	public void setEidAttr(java.lang.String eid){
		Element element=(Element)domNode;
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
	};
	/**
	 * The index is zero-based, while XPath positions start at one, hence the "+1". For example,
	 * index 2 gives "*[name()='Name'][2+1]", the third Name child. Index -1 gives position 0,
	 * which matches nothing and returns null.
	 */
	public cnml.node.Name getName(int index){
		String xpath="*[name()='Name'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node aNode=null;
			aNode=domNode.selectSingleNode(xpath);
			if(aNode==null){
				return null;
			}
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(aNode);
		return (Name)nodeObject;
	};
	public java.lang.String getNameText(int index){
		// Unlike getName, this path is a plain "Name" step passed through buildLocalPath rather
		// than a name() test used as it stands.
		String xpath="Name[${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
			String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
			aNode=domNode.selectSingleNode(localPath);
			if(aNode==null){
				return null;
			}
		String text=aNode.getText();
		return text;
	};
	/**
	 * The texts follow document order, and the list is empty, not null, when there are no Name
	 * children.
	 */
	public java.util.List getNameTextList(){
		String xpath="*[name()='Name']";
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			String text=oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	};
	/**
	 * A new NameImpl is created for each call and each node, so wrappers from separate calls are
	 * distinct objects over the same elements.
	 */
	public java.util.List getNameList(){
		String xpath="*[name()='Name']";
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject nodeObject=new NameImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	};
	public cnml.node.Name addName(){
		Element element=(Element)domNode;
		// addElement appends, so the new Name becomes the last child. Its zero-based index for
		// getName equals the Name count before the call.
		Element newElement=element.addElement("Name");
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(newElement);
		return (Name)nodeObject;
	};
	public cnml.node.Name addNameOfNameComponentType(){
		Element element=(Element)domNode;
		Element newElement=element.addElement("Name");
		// The attribute is added under the literal qualified name xsi:type, which getType later
		// reads back.
		newElement.addAttribute("xsi:type","NameComponentType");
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(newElement);
		return (Name)nodeObject;
	};
	public cnml.node.Name addNameOfLocalStringMetaType(){
		Element element=(Element)domNode;
		Element newElement=element.addElement("Name");
		newElement.addAttribute("xsi:type","LocalStringMetaType");
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(newElement);
		return (Name)nodeObject;
	};
	public cnml.node.Name addNameWithText(java.lang.String text){
		Element element=(Element)domNode;
		Element newElement=element.addElement("Name");
		// A null text leaves the new element empty rather than writing "null".
		if(text!=null) newElement.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject=new NameImpl();
		nodeObject.setDomNode(newElement);
		return (Name)nodeObject;
	};
	/**
	 * An index outside the existing Name children selects nothing and the call does nothing.
	 */
	public void removeName(int index){
		String xpath="*[name()='Name'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}
	};
	public void removeAllName(){
		String xpath="*[name()='Name']";
		// The selected list is separate from the element's content, so detaching nodes while
		// walking it by index does not skip any.
		List nodes=domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node node=(Node)nodes.get(i);
			node.detach();
		}
	};
	/**
	 * Description access mirrors the Name methods: zero-based index plus one for XPath, null when
	 * absent, and appending on add.
	 */
	public cnml.node.Description getDescription(int index){
		String xpath="*[name()='Description'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node aNode=null;
			aNode=domNode.selectSingleNode(xpath);
			if(aNode==null){
				return null;
			}
		IDom4jNodeObject nodeObject=new DescriptionImpl();
		nodeObject.setDomNode(aNode);
		return (Description)nodeObject;
	};
	public java.lang.String getDescriptionText(int index){
		String xpath="Description[${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
			String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
			aNode=domNode.selectSingleNode(localPath);
			if(aNode==null){
				return null;
			}
		String text=aNode.getText();
		return text;
	};
	public java.util.List getDescriptionTextList(){
		String xpath="*[name()='Description']";
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			String text=oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	};
	public java.util.List getDescriptionList(){
		String xpath="*[name()='Description']";
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject nodeObject=new DescriptionImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	};
	public cnml.node.Description addDescription(){
		Element element=(Element)domNode;
		Element newElement=element.addElement("Description");
		IDom4jNodeObject nodeObject=new DescriptionImpl();
		nodeObject.setDomNode(newElement);
		return (Description)nodeObject;
	};
	public cnml.node.Description addDescriptionOfNameComponentType(){
		Element element=(Element)domNode;
		Element newElement=element.addElement("Description");
		newElement.addAttribute("xsi:type","NameComponentType");
		IDom4jNodeObject nodeObject=new DescriptionImpl();
		nodeObject.setDomNode(newElement);
		return (Description)nodeObject;
	};
	public cnml.node.Description addDescriptionOfLocalStringMetaType(){
		Element element=(Element)domNode;
		Element newElement=element.addElement("Description");
		newElement.addAttribute("xsi:type","LocalStringMetaType");
		IDom4jNodeObject nodeObject=new DescriptionImpl();
		nodeObject.setDomNode(newElement);
		return (Description)nodeObject;
	};
	public cnml.node.Description addDescriptionWithText(java.lang.String text){
		Element element=(Element)domNode;
		Element newElement=element.addElement("Description");
		// As with Name, a null text leaves the new Description empty.
		if(text!=null) newElement.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject=new DescriptionImpl();
		nodeObject.setDomNode(newElement);
		return (Description)nodeObject;
	};
	/**
	 * Index 0 removes the first Description. An out-of-range index is ignored.
	 */
	public void removeDescription(int index){
		String xpath="*[name()='Description'][${index}+1]";
		xpath=StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node=domNode.selectSingleNode(xpath);
			if(node!=null){
				node.detach();
			}
	};
	public void removeAllDescription(){
		String xpath="*[name()='Description']";
		List nodes=domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node node=(Node)nodes.get(i);
			node.detach();
		}
	};
	/**
	 * Reads the xsi:type attribute and compares it case-insensitively, so "basetopictype" still
	 * yields BASETOPICTYPE. A missing attribute or any other value gives -1. The constants come
	 * from MIMEType, not MainCode.
	 */
	public int getType(){
		String xpath="@*[name()='xsi:type']";
		Node aNode=null;
			aNode=domNode.selectSingleNode(xpath);
			if(aNode==null){
				return -1;
			}
		String text=aNode.getText();
		if(text.equalsIgnoreCase("TopicUseMetaType")){
			return TOPICUSEMETATYPE;
		}else if(text.equalsIgnoreCase("TopicUseType")){
			return TOPICUSETYPE;
		}else if(text.equalsIgnoreCase("BaseTopicType")){
			return BASETOPICTYPE;
		}else{
			return -1;
		}
	};
}
