/*
 * Wraps one dom4j node and reads or edits it through XPath. The generic methods turn a caller's
 * path into a local path with XPathBuilder and select nodes under the wrapped node. They then
 * either return the text of the matches or wrap each match in a cnml.node class found from its
 * element name. The typed accessors get, create, set or detach Id, Line, ParallelLine, Number,
 * Total and Comment children directly on the same node. The add methods at the end hand off to a
 * FeatureTypeImpl that is lazily bound to this same node, so both objects edit one element, and
 * setDomNode must be called before any query or edit method because each of them dereferences the
 * wrapped node.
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

public class FeatureImpl  implements Feature, IDom4jNodeObject{
	
	// the wrapped DOM4j node
	
	private Node domNode;
	
	public Node getDomNode(){
		
	return domNode;	
	}
	
	/**
	 * Setting a new node here does not move the featureType delegate once it has been bound.
	 * getFeatureType and the add methods copy the node into it only while its node is still null,
	 * so after that they keep editing the first node they saw.
	 */
	public void setDomNode(Node domNode ){
		
		this.domNode = domNode;
	}
	//----------------------------------------------------------------------
	FeatureTypeImpl featureType = new FeatureTypeImpl();
	
	/**
	 * Binds the delegate on first call to this wrapper's current node and returns that same
	 * instance on every later call, so callers and the add methods below share one
	 * FeatureTypeImpl.
	 */
	public FeatureType getFeatureType(){
		
		if (this.featureType.getDomNode()==null) {
		 this.featureType.setDomNode(this.getDomNode());
		}
		return this.featureType;
	}
	//-----------------------------------------
 	public Object getNodeByXPath(String nodeXPath){
	// replace nodeXPath
	String xpath = "${nodeXPath}";
	// Drops the argument into a one-variable template. String.valueOf turns a null argument into
	// the text "null", which is then used as the path.
	xpath =  StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

 	// Node lookups build their path with buildStepLocalPath, while the value getters and
 	// setValueByXPath use buildLocalPath.
 	String path =XPathBuilder.buildStepLocalPath (xpath);

 	// Only the first match in document order is used, and no match yields null.
 	Node node = this.domNode.selectSingleNode(path);
 	if ( node==null) {
		return null;
 	}
 	
 	String name = null;
 	
 	name = node.getName();
 	
 	// A node with no name cannot be mapped to a class, so null is returned instead of a wrapper.
 	if ( name==null) {
		return null;
 	}
 	
 	// the wrapper class is looked up by the element name
 	IDom4jNodeObject object = null;
 	try {

 	// The class name is built from the matched node's name, so a Line element loads
 	// cnml.node.LineImpl. A name with no such class, a class without a usable no-argument
 	// constructor, or a class that does not implement IDom4jNodeObject all end in the catch below
 	// and give null.
 	Class clazz = Class.forName("cnml.node." + name + "Impl"); 
 	object = (IDom4jNodeObject)clazz.newInstance();
 	object.setDomNode(node);
 	return object;
 	}
 	catch (Exception e) {
 		return null;
 	}		
     }

    public List getNodesByXPath(String nodeXPath){
    	
    // replace the variable with variable's value 	
  	String xpath = "${nodeXPath}";
  	xpath =  StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

  	String path =XPathBuilder.buildStepLocalPath (xpath);
   	// No match gives an empty list rather than null, because the loop below then adds nothing.
   	List nodeList = this.domNode.selectNodes(path);
    if ( nodeList==null) {
		return null;
   	}
   	List resultList = new ArrayList();
    for (int i=0; i<nodeList.size(); i++){
 	Node oneNode = (Node)nodeList.get(i);
 	IDom4jNodeObject object = null;
    try {
    	String name = null;
    	name = oneNode.getName();
    	// One unnamed node or one unmappable name makes the whole call return null and drops the
    	// wrappers already built. Callers therefore get either a wrapper for every match or null.
    	if ( name==null) {
    		return null;
    	}
    	// The lookup runs per match, so two Line matches give two separate LineImpl wrappers, each
    	// holding its own node.
    	Class clazz = Class.forName("cnml.node." + name + "Impl");
    	object = (IDom4jNodeObject)clazz.newInstance();
    	object.setDomNode(oneNode);
    	resultList.add(object);
    }
    catch (Exception e){
    	return null;
    }
   	}
		return resultList;
     }
    public String getValueByXPath(String nodeXPath){
    	
   	String xpath = "${nodeXPath}";
  	xpath =  StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
  	// Returns getText of the first match, so an attribute path yields the attribute value and an
  	// element path yields that element's text. Returns null when nothing matches.
  	String path =XPathBuilder.buildLocalPath (xpath);

  	Node node = null;
   	node = this.domNode.selectSingleNode(path);
  	if ( node==null) {
		return null;
  		}
  	
  	
  	String text = null;
    
    	text = node.getText();
    	return text;
    }
    
    public List getValuesByXPath(String nodeXPath){
    	
   	String xpath = "${nodeXPath}";
  	xpath =  StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

  	String path =XPathBuilder.buildLocalPath (xpath);
   	List nodeList = this.domNode.selectNodes(path);
    if ( nodeList==null) {
		return null;
   	}
   	List resultList = new ArrayList();
    // Each match adds its text in document order, and an exception on any node discards the list
    // and returns null.
    for (int i=0; i<nodeList.size(); i++){
 	Node oneNode = (Node)nodeList.get(i);
    try {
    	String text = null;
    	text = oneNode.getText();
    	resultList.add(text);
    }
    catch (Exception e){
    	return null;
    }
   	}
		return resultList;
     }

    public String getXPath(){
    // This is dom4j's absolute path from the document root for the wrapped node, not a path
    // relative to it like the ones the other methods accept.
    return domNode.getUniquePath();
    
    
    }
    
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException{
    	
   	String xpath = "${nodeXPath}";
  	xpath =  StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
  	

   	// The path is built as in getValueByXPath, so a path that reads a value here can also write
   	// it. A missing node raises NodeNotFoundException instead of being created.
   	String path =XPathBuilder.buildLocalPath (xpath);
 	 
 	Node node = this.domNode.selectSingleNode(path);
  	if ( node==null) {
		throw new NodeNotFoundException();
  		}
  	
  	
  	String name = null;
    
    	name = node.getName().trim();

  	if ( name==null) {
		throw new NodeNotFoundException();
  		}
    	// free-text elements get their content as CDATA
   	if (name.equals("Abstract")||name.equals("Comment")||name.equals("DataContent")||name.equals("LogContent")){
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(text==null ? null:text.toString());
		contents.add(contentNode);
		((Element)(node)).setContent(contents);		 
		}
	else {
		node.setText(text);
    }
     }  
    public String asXML(){
 	// The "." path selects the wrapped node itself, so the result is this element and its whole
 	// subtree serialized. It is null only if that path selects nothing.
 	String xpath = ".";
 	String path =XPathBuilder.buildLocalPath (xpath);
   	Node node = null;
   	node = this.domNode.selectSingleNode(path);
   	if ( node==null) {
		return null;
   	}
   	return node.asXML();     	
    }
    
    public String getKindAttr(){
 	String xpath = "@kind";
 	// Reads the kind attribute through the same local-path builder as the generic getters. An
 	// absent attribute gives null.
 	String path =XPathBuilder.buildLocalPath (xpath);

   	Node node = null;

   	node = this.domNode.selectSingleNode(path);
  	if ( node==null) {
		return null;
   	}
   	
   	String text = null;
    
    	text = node.getText();
     	return text;
   		}
 
   
    
    /**
     * Adds the kind attribute, or replaces an existing one, on the wrapped node. The node must be
     * an Element, otherwise the cast throws ClassCastException.
     */
    public void setKindAttr( String kind){
 

    ((Element)this.domNode).addAttribute("kind",kind==null ? null:kind.toString());
    }   
    
    
    
    
   public Id getId() {
 // The name() test compares the qualified name, so a child written with a prefix such as x:Id is
 // not found. Only the first Id child is wrapped, and each call builds a new IdImpl around it.
 String xpath = "*[name()=\'Id\']";
  Node node = null;
 node = this.domNode.selectSingleNode(xpath);
 if ( node==null) {
	return null;
 }
 	IDom4jNodeObject object = new IdImpl();
 	object.setDomNode(node);
 	return  (Id)object;
}


 /**
  * Returns the first Id child's text without building a wrapper, or null when there is no Id
  * child.
  */
 public String getIdText() {
 String xpath = "Id";
   
 	String path =XPathBuilder.buildLocalPath (xpath);
  	Node node = null;
  	node = this.domNode.selectSingleNode(path);
	if ( node==null) {

	return null;		
	}
 
  	String text = null;
   
   	text = node.getText();
   	return text;
}



/**
 * Always appends a new Id as the last child, even when one exists. Calling it twice leaves two Id
 * elements, and getId and getIdText then see only the first.
 */
public Id createId() {
    Element parent = (Element)this.domNode;
   	Element child = parent.addElement("Id");
 	IDom4jNodeObject nodeObject = new IdImpl();
 	nodeObject.setDomNode(child);
	return (Id)nodeObject;
}


public Id createIdWithText(String id){
   	Element parent = (Element)this.domNode;
   	Element child = parent.addElement("Id");
   	
 	// A null id leaves the new element empty instead of failing.
 	if ( id!=null ) child.addText(id.toString());
 	
 	IDom4jNodeObject nodeObject = new IdImpl();
	nodeObject.setDomNode(child);
	return (Id)nodeObject;
 }


public void setIdText(String id) {
	
    // Replaces the text of the first Id child, or appends a new Id when there is none, so repeated
    // calls keep a single Id element.
    Node node = this.domNode.selectSingleNode("*[name()=\'Id\']");
    if (node==null) {
   	Element element = (Element)this.domNode;
 	Element newElement = element.addElement("Id");
   
 	newElement.setText(id==null ? null:id.toString());
    } 
    else {
    	node.setText(id==null ? null:id.toString());
    }

}


  public Line getLine() {
 String xpath = "*[name()=\'Line\']";
  Node node = null;
 // Same first-match rule as getId: extra Line children are ignored here.
 node = this.domNode.selectSingleNode(xpath);
 if ( node==null) {
	return null;
 }
 	IDom4jNodeObject object = new LineImpl();
 	object.setDomNode(node);
 	return  (Line)object;
}


 public String getLineText() {
 String xpath = "Line";
   
 	String path =XPathBuilder.buildLocalPath (xpath);
  	Node node = null;
  	node = this.domNode.selectSingleNode(path);
	if ( node==null) {

	return null;		
	}
 
  	String text = null;
   
   	text = node.getText();
   	return text;
}



public Line createLine() {
    Element parent = (Element)this.domNode;
   	// Appends unconditionally, so each call adds another Line, just as createId does.
   	Element child = parent.addElement("Line");
 	IDom4jNodeObject nodeObject = new LineImpl();
 	nodeObject.setDomNode(child);
	return (Line)nodeObject;
}


public Line createLineWithText(String line){
   	Element parent = (Element)this.domNode;
   	Element child = parent.addElement("Line");
   	
 	if ( line!=null ) child.addText(line.toString());
 	
 	IDom4jNodeObject nodeObject = new LineImpl();
	nodeObject.setDomNode(child);
	return (Line)nodeObject;
 }


public void setLineText(String line) {
	
    // Replaces the text of the first Line child, or appends one, so repeated calls never add a
    // second Line.
    Node node = this.domNode.selectSingleNode("*[name()=\'Line\']");
    if (node==null) {
   	Element element = (Element)this.domNode;
 	Element newElement = element.addElement("Line");
   
 	newElement.setText(line==null ? null:line.toString());
    } 
    else {
    	node.setText(line==null ? null:line.toString());
    }

}


public Line addLineOfNameComponentType() {
   	Element parent = (Element)this.domNode;
   	Element child = parent.addElement("Line");
   		 	
 	// Marks the new Line with xsi:type NameComponentType. The element is always appended and never
 	// reuses an existing Line.
 	child.addAttribute("xsi:type","NameComponentType");
 
 	IDom4jNodeObject nodeObject = new LineImpl();
	nodeObject.setDomNode(child);
	return (Line)nodeObject;
 }


public Line addLineOfLocalStringMetaType() {
   	Element parent = (Element)this.domNode;
   	Element child = parent.addElement("Line");
   		 	
 	// Same as above but with xsi:type LocalStringMetaType. Both typed variants return a fresh
 	// LineImpl on the new element.
 	child.addAttribute("xsi:type","LocalStringMetaType");
 
 	IDom4jNodeObject nodeObject = new LineImpl();
	nodeObject.setDomNode(child);
	return (Line)nodeObject;
 }


  public ParallelLine getParallelLine() {
 String xpath = "*[name()=\'ParallelLine\']";
  Node node = null;
 node = this.domNode.selectSingleNode(xpath);
 if ( node==null) {
	return null;
 }
 	IDom4jNodeObject object = new ParallelLineImpl();
 	object.setDomNode(node);
 	return  (ParallelLine)object;
}


 public String getParallelLineText() {
 String xpath = "ParallelLine";
   
 	String path =XPathBuilder.buildLocalPath (xpath);
  	Node node = null;
  	node = this.domNode.selectSingleNode(path);
	if ( node==null) {

	return null;		
	}
 
  	String text = null;
   
   	text = node.getText();
   	return text;
}



public ParallelLine createParallelLine() {
    Element parent = (Element)this.domNode;
   	Element child = parent.addElement("ParallelLine");
 	IDom4jNodeObject nodeObject = new ParallelLineImpl();
 	nodeObject.setDomNode(child);
	return (ParallelLine)nodeObject;
}


public ParallelLine createParallelLineWithText(String parallelLine){
   	Element parent = (Element)this.domNode;
   	Element child = parent.addElement("ParallelLine");
   	
 	// Text is added only for a non-null argument, so a null gives an empty ParallelLine.
 	if ( parallelLine!=null ) child.addText(parallelLine.toString());
 	
 	IDom4jNodeObject nodeObject = new ParallelLineImpl();
	nodeObject.setDomNode(child);
	return (ParallelLine)nodeObject;
 }


public void setParallelLineText(String parallelLine) {
	
    // Replaces the text of the first ParallelLine child, or appends one when absent.
    Node node = this.domNode.selectSingleNode("*[name()=\'ParallelLine\']");
    if (node==null) {
   	Element element = (Element)this.domNode;
 	Element newElement = element.addElement("ParallelLine");
   
 	newElement.setText(parallelLine==null ? null:parallelLine.toString());
    } 
    else {
    	node.setText(parallelLine==null ? null:parallelLine.toString());
    }

}


public ParallelLine addParallelLineOfNameComponentType() {
   	Element parent = (Element)this.domNode;
   	Element child = parent.addElement("ParallelLine");
   		 	
 	child.addAttribute("xsi:type","NameComponentType");
 
 	IDom4jNodeObject nodeObject = new ParallelLineImpl();
	nodeObject.setDomNode(child);
	return (ParallelLine)nodeObject;
 }


public ParallelLine addParallelLineOfLocalStringMetaType() {
   	Element parent = (Element)this.domNode;
   	Element child = parent.addElement("ParallelLine");
   		 	
 	child.addAttribute("xsi:type","LocalStringMetaType");
 
 	IDom4jNodeObject nodeObject = new ParallelLineImpl();
	nodeObject.setDomNode(child);
	return (ParallelLine)nodeObject;
 }


 public void removeParallelLine() {
 String xpath = "*[name()=\'ParallelLine\']";
 // Detaches only the first ParallelLine child. Later ones stay, and with none present the call
 // does nothing.
 Node node = this.domNode.selectSingleNode(xpath);
 if ( node!=null ) {
	node.detach();
 } 	 
}


  public Number getNumber() {
 String xpath = "*[name()=\'Number\']";
  Node node = null;
 node = this.domNode.selectSingleNode(xpath);
 if ( node==null) {
	return null;
 }
 	IDom4jNodeObject object = new NumberImpl();
 	object.setDomNode(node);
 	return  (Number)object;
}


 public String getNumberText() {
 String xpath = "Number";
   
 	String path =XPathBuilder.buildLocalPath (xpath);
  	Node node = null;
  	node = this.domNode.selectSingleNode(path);
	if ( node==null) {

	return null;		
	}
 
  	String text = null;
   
   	text = node.getText();
   	return text;
}



public Number createNumber() {
    Element parent = (Element)this.domNode;
   	Element child = parent.addElement("Number");
 	IDom4jNodeObject nodeObject = new NumberImpl();
 	nodeObject.setDomNode(child);
	return (Number)nodeObject;
}


public Number createNumberWithText(String number){
   	Element parent = (Element)this.domNode;
   	Element child = parent.addElement("Number");
   	
 	if ( number!=null ) child.addText(number.toString());
 	
 	IDom4jNodeObject nodeObject = new NumberImpl();
	nodeObject.setDomNode(child);
	return (Number)nodeObject;
 }


public void setNumberText(String number) {
	
    // Replaces the text of the first Number child, or appends one, so repeated calls keep a single
    // Number.
    Node node = this.domNode.selectSingleNode("*[name()=\'Number\']");
    if (node==null) {
   	Element element = (Element)this.domNode;
 	Element newElement = element.addElement("Number");
   
 	newElement.setText(number==null ? null:number.toString());
    } 
    else {
    	node.setText(number==null ? null:number.toString());
    }

}


 public void removeNumber() {
 String xpath = "*[name()=\'Number\']";
 // Removes only the first Number child, as removeParallelLine does for its element.
 Node node = this.domNode.selectSingleNode(xpath);
 if ( node!=null ) {
	node.detach();
 } 	 
}


  public Total getTotal() {
 String xpath = "*[name()=\'Total\']";
  Node node = null;
 node = this.domNode.selectSingleNode(xpath);
 if ( node==null) {
	return null;
 }
 	IDom4jNodeObject object = new TotalImpl();
 	object.setDomNode(node);
 	return  (Total)object;
}


 public String getTotalText() {
 String xpath = "Total";
   
 	String path =XPathBuilder.buildLocalPath (xpath);
  	Node node = null;
  	node = this.domNode.selectSingleNode(path);
	if ( node==null) {

	return null;		
	}
 
  	String text = null;
   
   	text = node.getText();
   	return text;
}



public Total createTotal() {
    Element parent = (Element)this.domNode;
   	Element child = parent.addElement("Total");
 	IDom4jNodeObject nodeObject = new TotalImpl();
 	nodeObject.setDomNode(child);
	return (Total)nodeObject;
}


public Total createTotalWithText(String total){
   	Element parent = (Element)this.domNode;
   	Element child = parent.addElement("Total");
   	
 	if ( total!=null ) child.addText(total.toString());
 	
 	IDom4jNodeObject nodeObject = new TotalImpl();
	nodeObject.setDomNode(child);
	return (Total)nodeObject;
 }


public void setTotalText(String total) {
	
    // Replaces the text of the first Total child, or appends one when absent.
    Node node = this.domNode.selectSingleNode("*[name()=\'Total\']");
    if (node==null) {
   	Element element = (Element)this.domNode;
 	Element newElement = element.addElement("Total");
   
 	newElement.setText(total==null ? null:total.toString());
    } 
    else {
    	node.setText(total==null ? null:total.toString());
    }

}


 public void removeTotal() {
 String xpath = "*[name()=\'Total\']";
 // Detaches only the first Total child, and does nothing when there is none.
 Node node = this.domNode.selectSingleNode(xpath);
 if ( node!=null ) {
	node.detach();
 } 	 
}


  /**
   * Comment here is the cnml.node type wrapped by CommentImpl, not a dom4j comment node, since no
   * dom4j Comment is imported.
   */
  public Comment getComment() {
 String xpath = "*[name()=\'Comment\']";
  Node node = null;
 node = this.domNode.selectSingleNode(xpath);
 if ( node==null) {
	return null;
 }
 	IDom4jNodeObject object = new CommentImpl();
 	object.setDomNode(node);
 	return  (Comment)object;
}


 public String getCommentText() {
 String xpath = "Comment";
   
 	String path =XPathBuilder.buildLocalPath (xpath);
  	Node node = null;
  	node = this.domNode.selectSingleNode(path);
	if ( node==null) {

	return null;		
	}
 
  	String text = null;
   
   	text = node.getText();
   	return text;
}



public Comment createComment() {
    Element parent = (Element)this.domNode;
   	Element child = parent.addElement("Comment");
 	IDom4jNodeObject nodeObject = new CommentImpl();
 	nodeObject.setDomNode(child);
	return (Comment)nodeObject;
}


public Comment createCommentWithText(String comment){
   	Element parent = (Element)this.domNode;
   	Element child = parent.addElement("Comment");
   	
 	if ( comment!=null ) child.addText(comment.toString());
 	
 	IDom4jNodeObject nodeObject = new CommentImpl();
	nodeObject.setDomNode(child);
	return (Comment)nodeObject;
 }


public void setCommentText(String comment) {
	
    // Writes plain text through setText. setValueByXPath stores Comment content as CDATA instead,
    // so the same text ends up as a text node or a CDATA section depending on which setter was
    // used.
    Node node = this.domNode.selectSingleNode("*[name()=\'Comment\']");
    if (node==null) {
   	Element element = (Element)this.domNode;
 	Element newElement = element.addElement("Comment");
   
 	newElement.setText(comment==null ? null:comment.toString());
    } 
    else {
    	node.setText(comment==null ? null:comment.toString());
    }

}


public Comment addCommentOfNameComponentType() {
   	Element parent = (Element)this.domNode;
   	Element child = parent.addElement("Comment");
   		 	
 	child.addAttribute("xsi:type","NameComponentType");
 
 	IDom4jNodeObject nodeObject = new CommentImpl();
	nodeObject.setDomNode(child);
	return (Comment)nodeObject;
 }


public Comment addCommentOfLocalStringMetaType() {
   	Element parent = (Element)this.domNode;
   	Element child = parent.addElement("Comment");
   		 	
 	child.addAttribute("xsi:type","LocalStringMetaType");
 
 	IDom4jNodeObject nodeObject = new CommentImpl();
	nodeObject.setDomNode(child);
	return (Comment)nodeObject;
 }


 public void removeComment() {
 String xpath = "*[name()=\'Comment\']";
 // Detaches only the first Comment child, and does nothing when none exists.
 Node node = this.domNode.selectSingleNode(xpath);
 if ( node!=null ) {
	node.detach();
 } 	 
}


//-----------------------------------------------------------------------------------
 public Id addIdOf() {
	
	 	 	// Each add method binds the delegate to this wrapper's node on first use, with the
	 	 	// same check as getFeatureType. It then returns whatever FeatureTypeImpl builds, so
	 	 	// the returned wrapper comes from there and not from the create methods above.
	 	 	if (this.featureType.getDomNode()==null) {
	 	  this.featureType.setDomNode(this.getDomNode());
	 	 }
	 	 return this.featureType.addIdOf();
 	}
  	public Id addId() {
	
	 	 	if (this.featureType.getDomNode()==null) {
	 	  this.featureType.setDomNode(this.getDomNode());
	 	 }
	 	 return this.featureType.addId();
 	}
  	public Id addIdOfStringMetaType() {
	
	 	 	if (this.featureType.getDomNode()==null) {
	 	  this.featureType.setDomNode(this.getDomNode());
	 	 }
	 	 return this.featureType.addIdOfStringMetaType();
 	}
  	public Id addIdOfstring() {
	
	 	 	if (this.featureType.getDomNode()==null) {
	 	  this.featureType.setDomNode(this.getDomNode());
	 	 }
	 	 return this.featureType.addIdOfstring();
 	}
 
  	/**
  	 * The Line additions not written out above are delegated here, while
  	 * addLineOfNameComponentType and addLineOfLocalStringMetaType append directly.
  	 */
  	public Line addLineOfLocalStringType() {
	
	 	 	if (this.featureType.getDomNode()==null) {
	 	  this.featureType.setDomNode(this.getDomNode());
	 	 }
	 	 return this.featureType.addLineOfLocalStringType();
 	}
  	public Line addLine() {
	
	 	 	if (this.featureType.getDomNode()==null) {
	 	  this.featureType.setDomNode(this.getDomNode());
	 	 }
	 	 return this.featureType.addLine();
 	}
 
  	public Line addLineOfstring() {
	
	 	 	if (this.featureType.getDomNode()==null) {
	 	  this.featureType.setDomNode(this.getDomNode());
	 	 }
	 	 return this.featureType.addLineOfstring();
 	}
 
  	/**
  	 * ParallelLine, Number, Total and Comment additions go through the delegate as well, so the
  	 * element they add is decided by FeatureTypeImpl.
  	 */
  	public ParallelLine addParallelLine() {
	
	 	 	if (this.featureType.getDomNode()==null) {
	 	  this.featureType.setDomNode(this.getDomNode());
	 	 }
	 	 return this.featureType.addParallelLine();
 	}
 
  	public Number addNumber() {
	
	 	 	if (this.featureType.getDomNode()==null) {
	 	  this.featureType.setDomNode(this.getDomNode());
	 	 }
	 	 return this.featureType.addNumber();
 	}
 
  	public Total addTotal() {
	
	 	 	if (this.featureType.getDomNode()==null) {
	 	  this.featureType.setDomNode(this.getDomNode());
	 	 }
	 	 return this.featureType.addTotal();
 	}
 
  	public Comment addComment() {
	
	 	 	if (this.featureType.getDomNode()==null) {
	 	  this.featureType.setDomNode(this.getDomNode());
	 	 }
	 	 return this.featureType.addComment();
 	}
 }
