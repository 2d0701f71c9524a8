/*
 * Wraps one dom4j element as a CNML multimedia meta group and reads or writes only through the
 * stored domNode. Every wrapper it hands out therefore holds a node of the same tree, and changes
 * made through any of them show in the document. setDomNode must run first, since every other
 * method dereferences domNode. For each optional child, a get method wraps the first child with
 * that name, add appends a new child and wraps it, and remove detaches the first match. The XPath
 * methods accept any path and choose a wrapper class by reflection from each matched node's name.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class MultimediaCIMetaGroupTypeImpl extends CharacteristicMetaGroupTypeImpl implements MultimediaCIMetaGroupType, IDom4jNodeObject {
  
  /**
   * Null until setDomNode is called; the attribute setters and add methods cast it to Element, so
   * it must hold an element for those to work.
   */
  private Node domNode;

  public Node getDomNode() 
  {
    return domNode;
  }

  
  /**
   * The node is stored as given with no check; a non-element node makes later casts throw
   * ClassCastException.
   */
  public void setDomNode(Node domNode) 
  {
    this.domNode = domNode;
  }
  
  
  public String getIdAttr() {    
      // Selects the attribute node itself, so an absent id gives null rather than an empty string.
      String xpath = "@id";
      Node node = null;
      node = domNode.selectSingleNode(xpath);
      if (node == null) {
        return null;
      }
      String text = node.getText();
    	return text;
  }
  
  public void setIdAttr(String  id) {
      Element element = (Element) domNode;
      // A null value makes dom4j remove the attribute instead of writing an empty one;
      // String.valueOf leaves a non-null string unchanged.
      element.addAttribute("id", id==null?null:String.valueOf(id));
  }
  
  public String getEidAttr() {    
      String xpath = "@eid";
      Node node = null;
      node = domNode.selectSingleNode(xpath);
      if (node == null) {
        return null;
      }
      String text = node.getText();
    	return text;
  }
  
  public void setEidAttr(String  eid) {
      Element element = (Element) domNode;
      // Null removes the eid attribute, as in setIdAttr.
      element.addAttribute("eid", eid==null?null:String.valueOf(eid));
  }
  
  
  public Object getNodeByXPath(String nodeXPath) {
    
    String xpath = "${nodeXPath}";
    // Substituting into the one-placeholder template yields the argument itself; a null argument
    // becomes the literal text "null" through String.valueOf.
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    // getValueByXPath and asXML pass their paths through buildLocalPath instead of this step
    // variant.
    String path = XPathBuilder.buildStepLocalPath(xpath);
    // Only the first match in document order is wrapped.
    Node node = domNode.selectSingleNode(path);
    
    if (node == null) {
      return null;
    }
    
    String nodeName = null;
    nodeName = node.getName();
    if (nodeName == null) {
    	return null;
    }
    
    IDom4jNodeObject object = null;
    try
    {
      // The wrapper class comes from the node name: a matched element named Format loads
      // cnml.node.FormatImpl through its public no-argument constructor.
      Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
      object = (IDom4jNodeObject)clazz.newInstance();
      object.setDomNode(node);
      return object;
    }
    catch(Exception e)
    {
      // Any failure returns null, the same result as no match: no class of that name, no
      // accessible no-argument constructor, or a class not implementing IDom4jNodeObject.
      return null;  
    }
  }
  
  public List getNodesByXPath(String nodeXPath) {
    
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String path = XPathBuilder.buildStepLocalPath(xpath);
    List nodeList = domNode.selectNodes(path);
    
    if (nodeList == null) {
      return null;
    }
    // If nothing matches, the loop runs zero times and an empty list is returned.
    List resultList = new ArrayList();
    // Wrappers are built in the order selectNodes returns them; a single unnamed node or failed
    // class lookup abandons the whole list and returns null, not the wrappers built so far.
    for(int i=0;i<nodeList.size();i++) {
    	Node oneNode = (Node)nodeList.get(i);
    	
    	IDom4jNodeObject object = null;
    	try
	    {
        String name = null;
        name = oneNode.getName();
        if (name == null) {
          return null;
        }
	      Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
	      object = (IDom4jNodeObject)clazz.newInstance();
	      object.setDomNode(oneNode);
	      resultList.add(object);
	    }
	    catch(Exception e)
	    {
	      return null;  
	    }
	    
    }
    return resultList;
  }
  
  public String getValueByXPath(String nodeXPath) {
    
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String path = XPathBuilder.buildLocalPath(xpath);
    Node node = null;
    node = domNode.selectSingleNode(path);
    
    if (node == null) {
      return null;
    }
    // For an element, dom4j's getText returns only its own text, not that of descendant elements;
    // for an attribute it returns the value.
    String text = node.getText();
  	return text;
  }
  
  public String asXML()
  {
    // The self path is resolved against the wrapped node, and asXML serializes the match with all
    // its descendants.
    String xpath = ".";
    String path = XPathBuilder.buildLocalPath(xpath);
    Node node = null;
    node = domNode.selectSingleNode(path);
    
    if (node == null) {
      return null;
    }
    return node.asXML();
  }

  public MetaItemNotes getMetaItemNotes() {
    // name() compares the qualified name as written, so a child carrying a namespace prefix does
    // not match; selectSingleNode takes the first match in document order.
    String xpath = "*[name()='MetaItemNotes']";
  	Node node = null;
  	node = domNode.selectSingleNode(xpath);
  	
  	if (node == null) {
  	  return null;
  	}
  	
    // A new wrapper is made on each call, so two calls give distinct objects over the same node.
    IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
    nodeObject.setDomNode(node);
    return (MetaItemNotes)nodeObject;
  }
  
  public void removeMetaItemNotes() throws CNMLException {
    String xpath = "*[name()='MetaItemNotes']";
  	// Only the first matching child is detached; later children with the same name remain, and a
  	// missing child makes the call do nothing.
  	Node node = domNode.selectSingleNode(xpath);
  	if (node != null) {
  	  // The detached node, and any wrapper still holding it, survive but are no longer part of the
  	  // document.
  	  node.detach();
  	}
  }
  
  public MetaItemNotes addMetaItemNotes() {
    Element element = (Element)domNode;
    // addElement appends after existing children even when a MetaItemNotes child is already
    // present, and getMetaItemNotes keeps returning the earlier one.
    Element child = element.addElement("MetaItemNotes");

    IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
    nodeObject.setDomNode(child);
    return (MetaItemNotes)nodeObject;
  }

  public Id getId() {
    // The Id, Format, Rendition and later accessor trios repeat the MetaItemNotes pattern with
    // only the element name and wrapper class changed.
    String xpath = "*[name()='Id']";
  	Node node = null;
  	node = domNode.selectSingleNode(xpath);
  	
  	if (node == null) {
  	  return null;
  	}
  	
    IDom4jNodeObject nodeObject = new IdImpl();
    nodeObject.setDomNode(node);
    // The cast succeeds only if IdImpl implements Id; otherwise a ClassCastException is raised
    // here at run time.
    return (Id)nodeObject;
  }
  
  public void removeId() throws CNMLException {
    String xpath = "*[name()='Id']";
  	Node node = domNode.selectSingleNode(xpath);
  	if (node != null) {
  	  node.detach();
  	}
  }
  
  public Id addId() {
    Element element = (Element)domNode;
    // Calling addId twice yields two Id children; removeId then detaches them one per call, first
    // in document order.
    Element child = element.addElement("Id");

    IDom4jNodeObject nodeObject = new IdImpl();
    nodeObject.setDomNode(child);
    return (Id)nodeObject;
  }

  public Format getFormat() {
    String xpath = "*[name()='Format']";
  	Node node = null;
  	node = domNode.selectSingleNode(xpath);
  	
  	if (node == null) {
  	  return null;
  	}
  	
    IDom4jNodeObject nodeObject = new FormatImpl();
    nodeObject.setDomNode(node);
    return (Format)nodeObject;
  }
  
  public void removeFormat() throws CNMLException {
    String xpath = "*[name()='Format']";
  	Node node = domNode.selectSingleNode(xpath);
  	if (node != null) {
  	  node.detach();
  	}
  }
  
  public Format addFormat() {
    Element element = (Element)domNode;
    Element child = element.addElement("Format");

    IDom4jNodeObject nodeObject = new FormatImpl();
    nodeObject.setDomNode(child);
    return (Format)nodeObject;
  }

  public Rendition getRendition() {
    String xpath = "*[name()='Rendition']";
  	Node node = null;
  	node = domNode.selectSingleNode(xpath);
  	
  	if (node == null) {
  	  return null;
  	}
  	
    IDom4jNodeObject nodeObject = new RenditionImpl();
    nodeObject.setDomNode(node);
    return (Rendition)nodeObject;
  }
  
  public void removeRendition() throws CNMLException {
    String xpath = "*[name()='Rendition']";
  	Node node = domNode.selectSingleNode(xpath);
  	if (node != null) {
  	  node.detach();
  	}
  }
  
  public Rendition addRendition() {
    Element element = (Element)domNode;
    Element child = element.addElement("Rendition");

    IDom4jNodeObject nodeObject = new RenditionImpl();
    nodeObject.setDomNode(child);
    return (Rendition)nodeObject;
  }

  public MediaType getMediaType() {
    String xpath = "*[name()='MediaType']";
  	Node node = null;
  	node = domNode.selectSingleNode(xpath);
  	
  	if (node == null) {
  	  return null;
  	}
  	
    IDom4jNodeObject nodeObject = new MediaTypeImpl();
    nodeObject.setDomNode(node);
    return (MediaType)nodeObject;
  }
  
  public void removeMediaType() throws CNMLException {
    String xpath = "*[name()='MediaType']";
  	Node node = domNode.selectSingleNode(xpath);
  	if (node != null) {
  	  node.detach();
  	}
  }
  
  public MediaType addMediaType() {
    Element element = (Element)domNode;
    Element child = element.addElement("MediaType");

    IDom4jNodeObject nodeObject = new MediaTypeImpl();
    nodeObject.setDomNode(child);
    return (MediaType)nodeObject;
  }

  public WordCount getWordCount() {
    String xpath = "*[name()='WordCount']";
  	Node node = null;
  	node = domNode.selectSingleNode(xpath);
  	
  	if (node == null) {
  	  return null;
  	}
  	
    IDom4jNodeObject nodeObject = new WordCountImpl();
    nodeObject.setDomNode(node);
    return (WordCount)nodeObject;
  }
  
  public void removeWordCount() throws CNMLException {
    String xpath = "*[name()='WordCount']";
  	Node node = domNode.selectSingleNode(xpath);
  	if (node != null) {
  	  node.detach();
  	}
  }
  
  public WordCount addWordCount() {
    Element element = (Element)domNode;
    Element child = element.addElement("WordCount");

    IDom4jNodeObject nodeObject = new WordCountImpl();
    nodeObject.setDomNode(child);
    return (WordCount)nodeObject;
  }

  public SizeInBytes getSizeInBytes() {
    // No parsing happens here; the SizeInBytes child is returned as a wrapper, not as a number.
    String xpath = "*[name()='SizeInBytes']";
  	Node node = null;
  	node = domNode.selectSingleNode(xpath);
  	
  	if (node == null) {
  	  return null;
  	}
  	
    IDom4jNodeObject nodeObject = new SizeInBytesImpl();
    nodeObject.setDomNode(node);
    return (SizeInBytes)nodeObject;
  }
  
  public void removeSizeInBytes() throws CNMLException {
    String xpath = "*[name()='SizeInBytes']";
  	Node node = domNode.selectSingleNode(xpath);
  	if (node != null) {
  	  node.detach();
  	}
  }
  
  public SizeInBytes addSizeInBytes() {
    Element element = (Element)domNode;
    Element child = element.addElement("SizeInBytes");

    IDom4jNodeObject nodeObject = new SizeInBytesImpl();
    nodeObject.setDomNode(child);
    return (SizeInBytes)nodeObject;
  }

  public Encoding getEncoding() {
    String xpath = "*[name()='Encoding']";
  	Node node = null;
  	node = domNode.selectSingleNode(xpath);
  	
  	if (node == null) {
  	  return null;
  	}
  	
    IDom4jNodeObject nodeObject = new EncodingImpl();
    nodeObject.setDomNode(node);
    return (Encoding)nodeObject;
  }
  
  public void removeEncoding() throws CNMLException {
    String xpath = "*[name()='Encoding']";
  	Node node = domNode.selectSingleNode(xpath);
  	if (node != null) {
  	  node.detach();
  	}
  }
  
  public Encoding addEncoding() {
    Element element = (Element)domNode;
    Element child = element.addElement("Encoding");

    IDom4jNodeObject nodeObject = new EncodingImpl();
    nodeObject.setDomNode(child);
    return (Encoding)nodeObject;
  }

  public MIMEType getMIMEType() {
    // The name test is case-sensitive, so a child spelled MimeType would not be found.
    String xpath = "*[name()='MIMEType']";
  	Node node = null;
  	node = domNode.selectSingleNode(xpath);
  	
  	if (node == null) {
  	  return null;
  	}
  	
    IDom4jNodeObject nodeObject = new MIMETypeImpl();
    nodeObject.setDomNode(node);
    return (MIMEType)nodeObject;
  }
  
  public void removeMIMEType() throws CNMLException {
    String xpath = "*[name()='MIMEType']";
  	Node node = domNode.selectSingleNode(xpath);
  	if (node != null) {
  	  node.detach();
  	}
  }
  
  public MIMEType addMIMEType() {
    Element element = (Element)domNode;
    Element child = element.addElement("MIMEType");

    IDom4jNodeObject nodeObject = new MIMETypeImpl();
    nodeObject.setDomNode(child);
    return (MIMEType)nodeObject;
  }

  public Notation getNotation() {
    String xpath = "*[name()='Notation']";
  	Node node = null;
  	node = domNode.selectSingleNode(xpath);
  	
  	if (node == null) {
  	  return null;
  	}
  	
    IDom4jNodeObject nodeObject = new NotationImpl();
    nodeObject.setDomNode(node);
    return (Notation)nodeObject;
  }
  
  public void removeNotation() throws CNMLException {
    String xpath = "*[name()='Notation']";
  	Node node = domNode.selectSingleNode(xpath);
  	if (node != null) {
  	  node.detach();
  	}
  }
  
  public Notation addNotation() {
    Element element = (Element)domNode;
    Element child = element.addElement("Notation");

    IDom4jNodeObject nodeObject = new NotationImpl();
    nodeObject.setDomNode(child);
    return (Notation)nodeObject;
  }

  public MediaFlag getMediaFlag() {
    String xpath = "*[name()='MediaFlag']";
  	Node node = null;
  	node = domNode.selectSingleNode(xpath);
  	
  	if (node == null) {
  	  return null;
  	}
  	
    IDom4jNodeObject nodeObject = new MediaFlagImpl();
    nodeObject.setDomNode(node);
    return (MediaFlag)nodeObject;
  }
  
  public void removeMediaFlag() throws CNMLException {
    String xpath = "*[name()='MediaFlag']";
  	Node node = domNode.selectSingleNode(xpath);
  	if (node != null) {
  	  node.detach();
  	}
  }
  
  public MediaFlag addMediaFlag() {
    Element element = (Element)domNode;
    // As with every add method, the new child is appended after any existing ones rather than
    // replacing them.
    Element child = element.addElement("MediaFlag");

    IDom4jNodeObject nodeObject = new MediaFlagImpl();
    nodeObject.setDomNode(child);
    return (MediaFlag)nodeObject;
  }

}
