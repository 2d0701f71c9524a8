/*
 * Wraps one dom4j element and reads and writes its id and eid attributes, its named child elements
 * and arbitrary XPath matches directly on that element. Every method starts from the domNode
 * field, so setDomNode must be called with the element before anything else. Each named child has
 * a get method, a remove method and an add method. The get method wraps the first child with that
 * exact name in the matching Impl class, the remove method detaches that first child, and the add
 * method always appends a new empty child and wraps it. The generic XPath lookups instead choose
 * the wrapper class at run time from the name of the matched node.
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

public class AppCIMetaGroupTypeImpl extends CharacteristicMetaGroupTypeImpl
    implements AppCIMetaGroupType,IDom4jNodeObject
{
       /**
        * The wrapped dom4j node. It is null until setDomNode runs, and every other method
        * dereferences it, so calling them earlier throws NullPointerException.
        */
       private Node domNode;

       public Node getDomNode()
       {
            return domNode;
       }

       /**
        * The node is stored without checks, but the attribute setters and add methods later cast
        * it to Element, so it must be an element for those calls to work.
        */
       public void setDomNode(Node domNode)
       {
           this.domNode=domNode;
       }

       /**
        * Returns the id attribute's text, or null when the element has no id attribute; an id that
        * is present but empty returns an empty string, not null.
        */
       public String getIdAttr()
       {
          // the xpath string for @id
           String xpath = "@id";

          // get the attribute node by the specified xpath
          Node node = null;
          node=this.domNode.selectSingleNode(xpath);
          if(node==null)
             return null;

          // get the value of the specified node as string
          String value = node.getText();
          return value;

       }

       /**
        * The cast throws ClassCastException if the wrapped node is not an element. Passing null
        * removes the id attribute, because dom4j's addAttribute drops an attribute whose value is
        * null; any other value overwrites the existing one.
        */
       public void setIdAttr(String id)
       {
          // create a Element object from the Node object
          Element element = (Element)(this.domNode);
          element.addAttribute("id",((id==null)?(null):(String.valueOf(id))));
       }

       /**
        * Same lookup as getIdAttr, but for eid: the text when present, null when absent.
        */
       public String getEidAttr()
       {
          // the xpath string for @eid
           String xpath = "@eid";

          // get the attribute node by the specified xpath
          Node node = null;
          node=this.domNode.selectSingleNode(xpath);
          if(node==null)
             return null;

          // get the value of the specified node as string
          String value = node.getText();
          return value;

       }

       /**
        * Sets eid, or removes it when given null, with the same Element cast as setIdAttr.
        */
       public void setEidAttr(String eid)
       {
          // create a Element object from the Node object
          Element element = (Element)(this.domNode);
          element.addAttribute("eid",((eid==null)?(null):(String.valueOf(eid))));
       }

       /**
        * Resolves the caller's expression against this element and wraps the first match in an
        * object chosen by the match's name. It returns null when nothing matches, when the match
        * has no name, or when the wrapper cannot be built.
        */
       public Object getNodeByXPath(String nodeXPath)
       {
          // build the xpath string from the given nodeXPath
          String xpath="${nodeXPath}";

          // Puts the argument into the ${nodeXPath} template. String.valueOf turns a null argument
          // into the text null, so the lookup still runs instead of failing here.
          xpath=StringUtil.replace(
                xpath,
                "${nodeXPath}",
                String.valueOf(nodeXPath));

          // transform nodeXPath to indicate local xpath string
          String path=XPathBuilder.buildStepLocalPath(xpath);

          // get the node by the specified xpath
          Node node=null;
          // The path comes from XPathBuilder.buildStepLocalPath, and selectSingleNode returns the
          // first match in document order.
          node=this.domNode.selectSingleNode(path);
          if(node==null)
             return null;

          String name=null;
          name=node.getName();
          // A node without a name cannot select a wrapper class, so it is reported as null.
          if(name==null)
             return null;

          // assgin a new object by the node name
          IDom4jNodeObject object=null;
          try {
                // The wrapper class is found by naming convention: a match named Format loads
                // cnml.node.FormatImpl, and a match named Notation loads cnml.node.NotationImpl.
                Class clazz = Class.forName("cnml.node." + name + "Impl");
                // newInstance needs an accessible no-argument constructor, and the cast needs the
                // class to implement IDom4jNodeObject.
                object = (IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(node);
                return object;
          }
          catch (Exception e) {
                 // Any failure in loading, creating or casting the class becomes null, so the
                 // caller gets the same result as when nothing matched.
                 return null;
          }

       }

       /**
        * Works like getNodeByXPath, but for every match, returned in the order selectNodes gives
        * them.
        */
       public List getNodesByXPath(String nodeXPath)
       {
          // build the xpath string from the given nodeXPath
          String xpath="${nodeXPath}";

          xpath=StringUtil.replace(
                xpath,
                "${nodeXPath}",
                String.valueOf(nodeXPath));

          // transform nodeXPath to indicare local xpath string
          String path=XPathBuilder.buildStepLocalPath(xpath);

          // get the nodeList by the specifed xpath string
          List nodeList=this.domNode.selectNodes(path);
          if(nodeList==null)
             return null;

          // assgin a result list to save the operate result
          List resultList = new ArrayList();

          int i;

          // Each match is wrapped separately. For example, matches named Format, Format and
          // Notation give FormatImpl, FormatImpl and NotationImpl in that order.
          for(i=0;i<nodeList.size();i++)
          {
              // get a node from the specified nodeList
              Node oneNode = (Node)(nodeList.get(i));

              // assgin a new object for the node
              IDom4jNodeObject object=null;

              try {
                  // assgin a new object by the node name
                  String nodeName=null;
                  nodeName=oneNode.getName();
                  // One unnamed node makes the whole call return null, and the wrappers already
                  // built are discarded.
                  if(nodeName==null)
                     return null;

                  Class clazz =Class.forName("cnml.node." + nodeName + "Impl");
                  object = (IDom4jNodeObject)clazz.newInstance();
                  object.setDomNode(oneNode);
                  resultList.add(object);
              }
              catch (Exception e) {
                     // Likewise, one class that cannot be loaded or instantiated ends the loop and
                     // returns null instead of a partial list.
                     return null;
              }
          }
          return resultList;
       }

       /**
        * Returns the text of the first match, or null when nothing matches. Unlike the node
        * lookups, it builds the path with buildLocalPath and wraps nothing.
        */
       public String getValueByXPath(String nodeXPath)
       {
          // build the xpath string from the given nodeXPath
          String xpath="${nodeXPath}";

          xpath=StringUtil.replace(
                xpath,
                "${nodeXPath}",
                String.valueOf(nodeXPath));

          // transform nodeXPath to indicare local xpath string
          String path=XPathBuilder.buildLocalPath(xpath);

          // get the specified node by the given xpath string
          Node node = null;
          node=this.domNode.selectSingleNode(path);
          if(node==null)
             return null;

          // get the value of the specified node as string
          String value = node.getText();
          return value;
       }

       /**
        * Serialises whatever "." selects after it passes through buildLocalPath, and returns null
        * if that selection finds nothing.
        */
       public String asXML()
       {
          String xpath = ".";

          String path=XPathBuilder.buildLocalPath(xpath);

          Node node = null;
          node=this.domNode.selectSingleNode(path);
          if(node==null)
             return null;

          return node.asXML();
       }

       /**
        * Wraps the first child element whose name() is exactly MetaItemNotes, or returns null if
        * there is none. name() compares the qualified name, so a child written as p:MetaItemNotes
        * does not match.
        */
       public MetaItemNotes getMetaItemNotes()
       {
           String xpath="*[name()='MetaItemNotes']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node==null)
              return null;

           IDom4jNodeObject nodeObject=new MetaItemNotesImpl();
           nodeObject.setDomNode(node);

           return (MetaItemNotes)nodeObject;

       }

       /**
        * Detaches only the first matching child, so further MetaItemNotes children remain; with no
        * match the call does nothing.
        */
       public void removeMetaItemNotes()
              throws CNMLException
       {
           String xpath="*[name()='MetaItemNotes']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node!=null)
              node.detach();
       }

       /**
        * Always appends a new empty MetaItemNotes child, even when one exists. Because
        * getMetaItemNotes returns the first match, after two adds a later get returns the older
        * child, not the newly added one.
        */
       public MetaItemNotes addMetaItemNotes()
       {
           Element element=(Element)(this.domNode);
           Element newElement=element.addElement("MetaItemNotes");
           IDom4jNodeObject nodeObject=new MetaItemNotesImpl();
           nodeObject.setDomNode(newElement);

           return (MetaItemNotes)nodeObject;

       }

       /**
        * Reads the child element named Id, which is separate from the id attribute handled by
        * getIdAttr and setIdAttr.
        */
       public Id getId()
       {
           String xpath="*[name()='Id']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node==null)
              return null;

           IDom4jNodeObject nodeObject=new IdImpl();
           nodeObject.setDomNode(node);

           return (Id)nodeObject;

       }

       /**
        * Removing the Id child leaves the id attribute untouched.
        */
       public void removeId()
              throws CNMLException
       {
           String xpath="*[name()='Id']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node!=null)
              node.detach();
       }

       /**
        * Adds an Id child element; use setIdAttr to change the id attribute instead.
        */
       public Id addId()
       {
           Element element=(Element)(this.domNode);
           Element newElement=element.addElement("Id");
           IDom4jNodeObject nodeObject=new IdImpl();
           nodeObject.setDomNode(newElement);

           return (Id)nodeObject;

       }

       /**
        * Format child, found by the same exact-name, first-match rule and wrapped in FormatImpl.
        */
       public Format getFormat()
       {
           String xpath="*[name()='Format']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node==null)
              return null;

           IDom4jNodeObject nodeObject=new FormatImpl();
           nodeObject.setDomNode(node);

           return (Format)nodeObject;

       }

       public void removeFormat()
              throws CNMLException
       {
           String xpath="*[name()='Format']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node!=null)
              node.detach();
       }

       /**
        * Appends a new Format child; an existing Format child stays first and keeps being the one
        * getFormat returns.
        */
       public Format addFormat()
       {
           Element element=(Element)(this.domNode);
           Element newElement=element.addElement("Format");
           IDom4jNodeObject nodeObject=new FormatImpl();
           nodeObject.setDomNode(newElement);

           return (Format)nodeObject;

       }

       /**
        * Rendition child, found by the same exact-name, first-match rule and wrapped in
        * RenditionImpl.
        */
       public Rendition getRendition()
       {
           String xpath="*[name()='Rendition']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node==null)
              return null;

           IDom4jNodeObject nodeObject=new RenditionImpl();
           nodeObject.setDomNode(node);

           return (Rendition)nodeObject;

       }

       public void removeRendition()
              throws CNMLException
       {
           String xpath="*[name()='Rendition']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node!=null)
              node.detach();
       }

       public Rendition addRendition()
       {
           Element element=(Element)(this.domNode);
           Element newElement=element.addElement("Rendition");
           IDom4jNodeObject nodeObject=new RenditionImpl();
           nodeObject.setDomNode(newElement);

           return (Rendition)nodeObject;

       }

       /**
        * MediaType child, wrapped in MediaTypeImpl, or null when absent.
        */
       public MediaType getMediaType()
       {
           String xpath="*[name()='MediaType']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node==null)
              return null;

           IDom4jNodeObject nodeObject=new MediaTypeImpl();
           nodeObject.setDomNode(node);

           return (MediaType)nodeObject;

       }

       public void removeMediaType()
              throws CNMLException
       {
           String xpath="*[name()='MediaType']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node!=null)
              node.detach();
       }

       public MediaType addMediaType()
       {
           Element element=(Element)(this.domNode);
           Element newElement=element.addElement("MediaType");
           IDom4jNodeObject nodeObject=new MediaTypeImpl();
           nodeObject.setDomNode(newElement);

           return (MediaType)nodeObject;

       }

       /**
        * WordCount child, wrapped in WordCountImpl; the count is whatever the wrapper reads, and
        * no number is parsed here.
        */
       public WordCount getWordCount()
       {
           String xpath="*[name()='WordCount']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node==null)
              return null;

           IDom4jNodeObject nodeObject=new WordCountImpl();
           nodeObject.setDomNode(node);

           return (WordCount)nodeObject;

       }

       public void removeWordCount()
              throws CNMLException
       {
           String xpath="*[name()='WordCount']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node!=null)
              node.detach();
       }

       public WordCount addWordCount()
       {
           Element element=(Element)(this.domNode);
           Element newElement=element.addElement("WordCount");
           IDom4jNodeObject nodeObject=new WordCountImpl();
           nodeObject.setDomNode(newElement);

           return (WordCount)nodeObject;

       }

       /**
        * SizeInBytes child, wrapped in SizeInBytesImpl; as with WordCount, no number is parsed or
        * checked here.
        */
       public SizeInBytes getSizeInBytes()
       {
           String xpath="*[name()='SizeInBytes']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node==null)
              return null;

           IDom4jNodeObject nodeObject=new SizeInBytesImpl();
           nodeObject.setDomNode(node);

           return (SizeInBytes)nodeObject;

       }

       public void removeSizeInBytes()
              throws CNMLException
       {
           String xpath="*[name()='SizeInBytes']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node!=null)
              node.detach();
       }

       public SizeInBytes addSizeInBytes()
       {
           Element element=(Element)(this.domNode);
           Element newElement=element.addElement("SizeInBytes");
           IDom4jNodeObject nodeObject=new SizeInBytesImpl();
           nodeObject.setDomNode(newElement);

           return (SizeInBytes)nodeObject;

       }

       /**
        * Encoding child, wrapped in EncodingImpl, or null when absent.
        */
       public Encoding getEncoding()
       {
           String xpath="*[name()='Encoding']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node==null)
              return null;

           IDom4jNodeObject nodeObject=new EncodingImpl();
           nodeObject.setDomNode(node);

           return (Encoding)nodeObject;

       }

       public void removeEncoding()
              throws CNMLException
       {
           String xpath="*[name()='Encoding']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node!=null)
              node.detach();
       }

       public Encoding addEncoding()
       {
           Element element=(Element)(this.domNode);
           Element newElement=element.addElement("Encoding");
           IDom4jNodeObject nodeObject=new EncodingImpl();
           nodeObject.setDomNode(newElement);

           return (Encoding)nodeObject;

       }

       /**
        * MIMEType child. The match is case-sensitive, so a child named MimeType is not found.
        */
       public MIMEType getMIMEType()
       {
           String xpath="*[name()='MIMEType']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node==null)
              return null;

           IDom4jNodeObject nodeObject=new MIMETypeImpl();
           nodeObject.setDomNode(node);

           return (MIMEType)nodeObject;

       }

       public void removeMIMEType()
              throws CNMLException
       {
           String xpath="*[name()='MIMEType']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node!=null)
              node.detach();
       }

       public MIMEType addMIMEType()
       {
           Element element=(Element)(this.domNode);
           Element newElement=element.addElement("MIMEType");
           IDom4jNodeObject nodeObject=new MIMETypeImpl();
           nodeObject.setDomNode(newElement);

           return (MIMEType)nodeObject;

       }

       /**
        * Notation child, wrapped in NotationImpl, or null when absent.
        */
       public Notation getNotation()
       {
           String xpath="*[name()='Notation']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node==null)
              return null;

           IDom4jNodeObject nodeObject=new NotationImpl();
           nodeObject.setDomNode(node);

           return (Notation)nodeObject;

       }

       public void removeNotation()
              throws CNMLException
       {
           String xpath="*[name()='Notation']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node!=null)
              node.detach();
       }

       public Notation addNotation()
       {
           Element element=(Element)(this.domNode);
           Element newElement=element.addElement("Notation");
           IDom4jNodeObject nodeObject=new NotationImpl();
           nodeObject.setDomNode(newElement);

           return (Notation)nodeObject;

       }

       /**
        * CreateTool child, the last of the named children, with the same get, remove and add
        * behaviour.
        */
       public CreateTool getCreateTool()
       {
           String xpath="*[name()='CreateTool']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node==null)
              return null;

           IDom4jNodeObject nodeObject=new CreateToolImpl();
           nodeObject.setDomNode(node);

           return (CreateTool)nodeObject;

       }

       public void removeCreateTool()
              throws CNMLException
       {
           String xpath="*[name()='CreateTool']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node!=null)
              node.detach();
       }

       /**
        * Like every add method here, this casts domNode to Element and appends the child without
        * checking for an existing CreateTool.
        */
       public CreateTool addCreateTool()
       {
           Element element=(Element)(this.domNode);
           Element newElement=element.addElement("CreateTool");
           IDom4jNodeObject nodeObject=new CreateToolImpl();
           nodeObject.setDomNode(newElement);

           return (CreateTool)nodeObject;

       }
}
