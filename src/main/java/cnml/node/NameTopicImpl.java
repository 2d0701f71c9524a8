/*
 * Wraps one dom4j element of a topic name and reads or edits it in place. The generic XPath
 * methods evaluate a path relative to the wrapped node and either return its text or build a
 * wrapper object whose class is found from the matched element's name. The Name and Description
 * methods treat same-named child elements as a zero-based list that is read, appended to, or
 * detached. The topic-use and base-topic views share this object's own node, not a child.
 * setDomNode must be called before any other method, since every method dereferences the stored
 * node.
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

public class NameTopicImpl  implements  NameTopic,IDom4jNodeObject{

	
	//attribute
	private org.dom4j.Node domNode;
	public org.dom4j.Node getDomNode(){
		return domNode;
	}
	public void setDomNode(org.dom4j.Node node){
		domNode = node;
	}
	
	//one-cardinality subelement implements 
	TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
	public TopicUseType getTopicUseType(){
		// The view is bound to this object's own node, not to a child, so both views read and
		// write the same element. Binding happens only once, so a later setDomNode here does not
		// rebind a view already handed out.
		if(topicUseType.getDomNode()==null){
					topicUseType.setDomNode(getDomNode());
		}
		return topicUseType;
	}
	
	BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();
	public BaseTopicType getBaseTopicType(){
		if(baseTopicType.getDomNode()==null){
					baseTopicType.setDomNode(getDomNode());
		}
		return baseTopicType;
	}
	//methods for manipulate object
	//Xpath methods	
	public Object getNodeByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		// String.valueOf turns a null argument into the text "null", which is then used as the
		// path.
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// The node-returning methods build their path with buildStepLocalPath, while the text
		// methods use buildLocalPath.
		String path = XPathBuilder.buildStepLocalPath(xpath);
		org.dom4j.Node aNode = domNode.selectSingleNode(path);
		if(aNode==null){
			return null;
		}else{
			//create the object
			//First,get the node's name
			String nodeName = null;
			nodeName = aNode.getName();
			// Nodes without a name, such as text nodes, give null here, and so does the method.
			if(nodeName==null){
				return null;
			}else{
				IDom4jNodeObject object = null;
				try{
					// The wrapper class is chosen by naming convention: an element named
					// Description maps to cnml.node.DescriptionImpl. A missing class, a missing
					// no-argument constructor, or a class that is not an IDom4jNodeObject all end
					// in the catch and return null.
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
					object = (IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(aNode);				
					return object;
				}catch(Exception e){
					return null;
				}
			}
		}
	}
	public java.util.List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if(nodeList==null){
			return null;
		}else{
			List resultList = new ArrayList();
			// Matches are wrapped in document order, using the same class lookup as
			// getNodeByXPath.
			for (int i = 0; i < nodeList.size(); i++) {
			    org.dom4j.Node oneNode = (org.dom4j.Node)nodeList.get(i);
				IDom4jNodeObject object = null;
				try{
				        //First,get the node's name
						String nodeName = null;
						nodeName = oneNode.getName();
					if(nodeName==null){
						// One unnamed match makes the whole call return null, and any wrappers
						// already built are dropped.
						return null;
					}else{
						Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
						object = (IDom4jNodeObject)clazz.newInstance();
						object.setDomNode(oneNode);				
						resultList.add(object);
					}
				}catch(Exception e){
					// A failed class lookup for any single match also discards the whole result,
					// not just that entry.
					return null;
				}				
			}
			return resultList;
		}
	}
	//return the text's value
	public String getValueByXPath(String nodeXPath){
				String xpath = "${nodeXPath}";
				xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
				String path = XPathBuilder.buildLocalPath(xpath);
				org.dom4j.Node aNode = null;
				aNode = domNode.selectSingleNode(path);
				if(aNode==null){
					return null;
				}else{
					// On an element this is its text content; on an attribute match it is the
					// attribute value.
					String value = aNode.getText();
					return value;
				}
	}
	//return the text's nodeList
	public java.util.List getValuesByXPath(String nodeXPath){
				String xpath = "${nodeXPath}";
				xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
				String path = XPathBuilder.buildLocalPath(xpath);
				List nodeList = domNode.selectNodes(path);
				if(nodeList==null){
					return null;
				}else{
				    List resultList = new ArrayList();
				    for (int i = 0; i < nodeList.size(); i++) {
					    org.dom4j.Node oneNode = (org.dom4j.Node)nodeList.get(i);
						try{
								String value = null;
								value = oneNode.getText();
								resultList.add(value);
						}catch(Exception e){
							// A failure on any one node discards the texts already collected.
							return null;
						}				
					}
					return resultList;
				}
	}
	//return the path of the node in the document
    public String  getXPath(){
        // dom4j builds an absolute path from the document root and adds position predicates where
        // siblings share a name.
        return domNode.getUniquePath();
    }
	//set the text's value
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
				String xpath = "${nodeXPath}";
				xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
				String path = XPathBuilder.buildLocalPath(xpath);
				org.dom4j.Node aNode = domNode.selectSingleNode(path);
				if(aNode==null){
					// Writing never creates missing nodes; the path must already match something.
					throw new NodeNotFoundException();
				}else{
					String nodeName = null;
					nodeName = aNode.getName().trim();
					if(nodeName==null){
						throw new NodeNotFoundException();
					}else{
					            //Abstract,Comment,DataContent,LogContent have complex data
					            if(nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent")){
					                    // For these four element names, the text replaces all
					                    // existing content, both child elements and text, with a
					                    // single CDATA section, so markup in it is kept literal.
					                    // For example, setValueByXPath("Comment", "a<b") yields
					                    // <Comment><![CDATA[a<b]]></Comment>. The cast on the next
					                    // step requires the match to be an element.
					                    List contents = new ArrayList();
									CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
									contents.add(contentNode);
									((org.dom4j.Element)aNode).setContent(contents);	
					            }else{
							// For every other name, dom4j's setText replaces the text, so markup
							// characters are escaped when written out.
							aNode.setText(text);						
					            }
					}
				}
	}
    //get the node as XML
    public String asXML(){
                // "." selects the wrapped node itself, so this returns the serialized markup of
                // that node.
                String xpath = ".";
                String path = XPathBuilder.buildLocalPath(xpath);
                org.dom4j.Node aNode = null;
                aNode = domNode.selectSingleNode(path);
                if(aNode==null){
                        return null;
                }else{
                        return (aNode.asXML());
                }
    }
	//scheme attribute access methods
	public String getSchemeAttr(){
				String xpath = "@scheme";
				String path = XPathBuilder.buildLocalPath(xpath);
				org.dom4j.Node aNode = null;
				aNode = domNode.selectSingleNode(path);
				if(aNode==null){
					return null;
				}else{
					String value = aNode.getText();
					return value;
				}
	}
	public void setSchemeAttr(String _scheme){
				// The wrapped node must be an Element or the cast fails. In dom4j, a null value
				// removes the attribute rather than setting it empty.
				Element element = (Element)domNode;
				element.addAttribute("scheme",_scheme==null?null:String.valueOf(_scheme));
	}
	//topicRef attribute access methods
	public String getTopicRefAttr(){
				String xpath = "@topicRef";
				String path = XPathBuilder.buildLocalPath(xpath);
				org.dom4j.Node aNode = null;
				aNode = domNode.selectSingleNode(path);
				if(aNode==null){
					return null;
				}else{
					String value = aNode.getText();
					return value;
				}
	}
	public void setTopicRefAttr(String _topicRef){
				// Same rules as setSchemeAttr: the node must be an Element, and null removes the
				// attribute.
				Element element = (Element)domNode;
				element.addAttribute("topicRef",_topicRef==null?null:String.valueOf(_topicRef));
	}
	

	
	
	//methods for array of Name
	public Name getName(int index){
			// The index is zero-based and "+1" is left for XPath to add. Index 0 becomes
			// "*[name()='Name'][0+1]", the first Name child. A negative or too-large index matches
			// nothing and gives null. name() compares the qualified name, so prefixed elements are
			// not matched.
			String xpath = "*[name()='Name'][${index}+1]";
			xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
			org.dom4j.Node aNode = null;
			aNode = domNode.selectSingleNode(xpath);
			if(aNode==null){
				return null;
			}else{
				IDom4jNodeObject nodeObject = new NameImpl();
				nodeObject.setDomNode(aNode);
				return (Name)nodeObject;
			}
	}
	public String getNameText(int index){
				// Unlike getName, this uses a plain Name step passed through buildLocalPath,
				// though it is indexed the same zero-based way.
				String xpath = "Name[${index}+1]";
				xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
				String path = XPathBuilder.buildLocalPath(xpath);
				org.dom4j.Node aNode = null;
				aNode = domNode.selectSingleNode(path);
				if(aNode==null){
					return null;
				}else{
					String value = aNode.getText();
					return value;
				}
	}
     //get text list
     public List getNameTextList(){
    			// Texts come back in document order, with one entry per Name child; if there are
    			// none, the list is empty.
    			String xpath = "*[name()='Name']";
			java.util.List nodeList = domNode.selectNodes(xpath);
			java.util.List resultList = new java.util.ArrayList();
			for(int i=0;i<nodeList.size();i++){
			         org.dom4j.Node oneNode = (org.dom4j.Node)nodeList.get(i);
				String text = oneNode.getText();
				resultList.add(text);
			}
			return resultList;
    }
	public List getNameList(){
    			String xpath = "*[name()='Name']";
			java.util.List nodeList = domNode.selectNodes(xpath);
			java.util.List resultList = new java.util.ArrayList();
			for(int i=0;i<nodeList.size();i++){
			         org.dom4j.Node oneNode = (org.dom4j.Node)nodeList.get(i);
				IDom4jNodeObject nodeObject = new NameImpl();
				nodeObject.setDomNode(oneNode);
				resultList.add(nodeObject);
			}
			return resultList;	
	}
	
	public Name addName(){
	    Element element = (Element)domNode;
	    // addElement appends at the end, so the new child takes the last index in getName and
	    // getNameList.
	    Element  child = element.addElement("Name");
	    IDom4jNodeObject nodeObject = new NameImpl();
	    nodeObject.setDomNode(child);
	    return (Name)nodeObject;
	}
	
	public Name addNameOfNameComponentType(){
	    Element element = (Element)domNode;
	    Element  child = element.addElement("Name");
	    // The attribute is added under the literal qualified name xsi:type, which getType later
	    // matches by name().
	    child.addAttribute("xsi:type","NameComponentType");
	    IDom4jNodeObject nodeObject = new NameImpl();
	    nodeObject.setDomNode(child);
	    return (Name)nodeObject;
	}
	
	public Name addNameOfLocalStringMetaType(){
	    Element element = (Element)domNode;
	    Element  child = element.addElement("Name");
	    child.addAttribute("xsi:type","LocalStringMetaType");
	    IDom4jNodeObject nodeObject = new NameImpl();
	    nodeObject.setDomNode(child);
	    return (Name)nodeObject;
	}
	
	public Name addNameWithText(String text){
	    Element element = (Element)domNode;
	    Element  child = element.addElement("Name");
	   // A null text leaves the new element empty instead of adding the text "null".
	   if(text!=null) child.addText(String.valueOf(text));
	    IDom4jNodeObject nodeObject = new NameImpl();
	    nodeObject.setDomNode(child);
	    return (Name)nodeObject;	
	}
	
	public void removeName(int index){
    	// Same zero-based position rule as getName; removing an entry shifts every later index
    	// down by one, and an out-of-range index does nothing.
    	String xpath = "*[name()='Name'][${index}+1]";
    		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
    		org.dom4j.Node node = domNode.selectSingleNode(xpath);
    		if(node!=null){
    			node.detach();
    		}
	}
	public void removeAllName(){
		String xpath = "*[name()='Name']";
		java.util.List nodes = domNode.selectNodes(xpath);
		// The matches are collected into a list first, so detaching them one by one does not
		// change the list being iterated.
		for(int i=0;i<nodes.size();i++){
			Node node = (org.dom4j.Node)nodes.get(i);
			node.detach();
		}
	}
	
	
	
	//methods for array of Description
	public Description getDescription(int index){
			// Mirrors the Name methods exactly, with Description children and DescriptionImpl
			// wrappers.
			String xpath = "*[name()='Description'][${index}+1]";
			xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
			org.dom4j.Node aNode = null;
			aNode = domNode.selectSingleNode(xpath);
			if(aNode==null){
				return null;
			}else{
				IDom4jNodeObject nodeObject = new DescriptionImpl();
				nodeObject.setDomNode(aNode);
				return (Description)nodeObject;
			}
	}
	public String getDescriptionText(int index){
				String xpath = "Description[${index}+1]";
				xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
				String path = XPathBuilder.buildLocalPath(xpath);
				org.dom4j.Node aNode = null;
				aNode = domNode.selectSingleNode(path);
				if(aNode==null){
					return null;
				}else{
					String value = aNode.getText();
					return value;
				}
	}
     //get text list
     public List getDescriptionTextList(){
    			String xpath = "*[name()='Description']";
			java.util.List nodeList = domNode.selectNodes(xpath);
			java.util.List resultList = new java.util.ArrayList();
			for(int i=0;i<nodeList.size();i++){
			         org.dom4j.Node oneNode = (org.dom4j.Node)nodeList.get(i);
				String text = oneNode.getText();
				resultList.add(text);
			}
			return resultList;
    }
	public List getDescriptionList(){
    			String xpath = "*[name()='Description']";
			java.util.List nodeList = domNode.selectNodes(xpath);
			java.util.List resultList = new java.util.ArrayList();
			for(int i=0;i<nodeList.size();i++){
			         org.dom4j.Node oneNode = (org.dom4j.Node)nodeList.get(i);
				IDom4jNodeObject nodeObject = new DescriptionImpl();
				nodeObject.setDomNode(oneNode);
				resultList.add(nodeObject);
			}
			return resultList;	
	}
	
	public Description addDescription(){
	    Element element = (Element)domNode;
	    Element  child = element.addElement("Description");
	    IDom4jNodeObject nodeObject = new DescriptionImpl();
	    nodeObject.setDomNode(child);
	    return (Description)nodeObject;
	}
	
	/**
	 * The xsi:type values written here are the same two used for Name, not the values getType
	 * recognises.
	 */
	public Description addDescriptionOfNameComponentType(){
	    Element element = (Element)domNode;
	    Element  child = element.addElement("Description");
	    child.addAttribute("xsi:type","NameComponentType");
	    IDom4jNodeObject nodeObject = new DescriptionImpl();
	    nodeObject.setDomNode(child);
	    return (Description)nodeObject;
	}
	
	public Description addDescriptionOfLocalStringMetaType(){
	    Element element = (Element)domNode;
	    Element  child = element.addElement("Description");
	    child.addAttribute("xsi:type","LocalStringMetaType");
	    IDom4jNodeObject nodeObject = new DescriptionImpl();
	    nodeObject.setDomNode(child);
	    return (Description)nodeObject;
	}
	
	/**
	 * As with Name, a null text produces an empty Description element.
	 */
	public Description addDescriptionWithText(String text){
	    Element element = (Element)domNode;
	    Element  child = element.addElement("Description");
	   if(text!=null) child.addText(String.valueOf(text));
	    IDom4jNodeObject nodeObject = new DescriptionImpl();
	    nodeObject.setDomNode(child);
	    return (Description)nodeObject;	
	}
	
	public void removeDescription(int index){
    	// Positions are zero-based here too, and later Description children shift down after a
    	// removal.
    	String xpath = "*[name()='Description'][${index}+1]";
    		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
    		org.dom4j.Node node = domNode.selectSingleNode(xpath);
    		if(node!=null){
    			node.detach();
    		}
	}
	public void removeAllDescription(){
		String xpath = "*[name()='Description']";
		java.util.List nodes = domNode.selectNodes(xpath);
		for(int i=0;i<nodes.size();i++){
			Node node = (org.dom4j.Node)nodes.get(i);
			node.detach();
		}
	}
	
	//type() operation
	public int getType(){
		// Reads the xsi:type attribute of the wrapped node itself, not of any child.
		String xpath = "@*[name()='xsi:type']";
		org.dom4j.Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if(aNode==null){
			return -1;
		}else{
			String text = aNode.getText();
			// Matching ignores case, so "topicusetype" also gives TOPICUSETYPE. A missing
			// attribute or any other value gives -1.
			if(text.equalsIgnoreCase("TopicUseType")){
				return TOPICUSETYPE;
			}else if(text.equalsIgnoreCase("BaseTopicType")){
				return BASETOPICTYPE;
			}else{
				return -1;
			}
		}
	}
	
}
