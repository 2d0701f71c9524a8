package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * Same wrapping scheme as the other node classes: this keeps its own domNode, which must be set
 * before use, and every read or write goes straight to the dom4j tree.
 */
public class AppCITypeImpl extends ContentItemTypeImpl
    implements AppCIType,IDom4jNodeObject
{
       private Node domNode;

       public Node getDomNode()
       {
            return domNode;
       }

       public void setDomNode(Node domNode)
       {
           this.domNode=domNode;
       }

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

       public void setIdAttr(String id)
       {
          // create a Element object from the Node object
          Element element = (Element)(this.domNode);
          // A null id removes the attribute; a wrapped node that is not an Element makes the cast
          // throw.
          element.addAttribute("id",((id==null)?(null):(String.valueOf(id))));
       }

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

       public void setEidAttr(String eid)
       {
          // create a Element object from the Node object
          Element element = (Element)(this.domNode);
          element.addAttribute("eid",((eid==null)?(null):(String.valueOf(eid))));
       }

       /**
        * The attribute is read with no namespace prefix, so a prefixed href attribute is not found
        * and null is returned.
        */
       public String getHrefAttr()
       {
          // the xpath string for @href
           String xpath = "@href";

          // get the attribute node by the specified xpath
          Node node = null;
          node=this.domNode.selectSingleNode(xpath);
          if(node==null)
             return null;

          // get the value of the specified node as string
          String value = node.getText();
          return value;

       }

       public void setHrefAttr(String href)
       {
          // create a Element object from the Node object
          Element element = (Element)(this.domNode);
          element.addAttribute("href",((href==null)?(null):(String.valueOf(href))));
       }

       public String getIsEssentialAttr()
       {
          // the xpath string for @isEssential
           String xpath = "@isEssential";

          // get the attribute node by the specified xpath
          Node node = null;
          node=this.domNode.selectSingleNode(xpath);
          if(node==null)
             return null;

          // get the value of the specified node as string
          String value = node.getText();
          return value;

       }

       public void setIsEssentialAttr(String isEssential)
       {
          // create a Element object from the Node object
          Element element = (Element)(this.domNode);
          // isEssential is kept as free text; this code does not check it is a valid boolean, and
          // null removes it.
          element.addAttribute("isEssential",((isEssential==null)?(null):(String.valueOf(isEssential))));
       }

       public Object getNodeByXPath(String nodeXPath)
       {
          // build the xpath string from the given nodeXPath
          String xpath="${nodeXPath}";

          xpath=StringUtil.replace(
                xpath,
                "${nodeXPath}",
                String.valueOf(nodeXPath));

          // transform nodeXPath to indicate local xpath string
          String path=XPathBuilder.buildStepLocalPath(xpath);

          // get the node by the specified xpath
          Node node=null;
          node=this.domNode.selectSingleNode(path);
          if(node==null)
             return null;

          String name=null;
          name=node.getName();
          if(name==null)
             return null;

          // assgin a new object by the node name
          IDom4jNodeObject object=null;
          try {
                // The element name picks the wrapper class cnml.node.<name>Impl; if no such class
                // exists, this returns null.
                Class clazz = Class.forName("cnml.node." + name + "Impl");
                object = (IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(node);
                return object;
          }
          catch (Exception e) {
                 return null;
          }

       }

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
          // selectNodes gives an empty list when nothing matches, so this branch is not taken for
          // a query with no hits.
          if(nodeList==null)
             return null;

          // assgin a result list to save the operate result
          List resultList = new ArrayList();

          int i;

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
                  if(nodeName==null)
                     return null;

                  Class clazz =Class.forName("cnml.node." + nodeName + "Impl");
                  object = (IDom4jNodeObject)clazz.newInstance();
                  object.setDomNode(oneNode);
                  resultList.add(object);
              }
              catch (Exception e) {
                     // Any one node that cannot be wrapped makes the whole method return null and
                     // discards the results gathered so far.
                     return null;
              }
          }
          return resultList;
       }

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
        * Serialises this node together with all of its subtree.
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

       public MetaInfo getMetaInfo()
       {
           String xpath="*[name()='MetaInfo']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node==null)
              return null;

           IDom4jNodeObject nodeObject=new MetaInfoImpl();
           nodeObject.setDomNode(node);

           return (MetaInfo)nodeObject;

       }

       public void removeMetaInfo()
              throws CNMLException
       {
           // Only the first MetaInfo child is detached; a second one stays in place.
           String xpath="*[name()='MetaInfo']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node!=null)
              node.detach();
       }

       public MetaInfo addMetaInfo()
       {
           Element element=(Element)(this.domNode);
           // Appends after all existing children, with no check for an existing MetaInfo.
           Element newElement=element.addElement("MetaInfo");
           IDom4jNodeObject nodeObject=new MetaInfoImpl();
           nodeObject.setDomNode(newElement);

           return (MetaInfo)nodeObject;

       }

       public DataContent getDataContent()
       {
           String xpath="*[name()='DataContent']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node==null)
              return null;

           IDom4jNodeObject nodeObject=new DataContentImpl();
           nodeObject.setDomNode(node);

           return (DataContent)nodeObject;

       }

       public void removeDataContent()
              throws CNMLException
       {
           // Only the first DataContent child is detached; does nothing when there is none.
           String xpath="*[name()='DataContent']";

           Node node=null;
           node=this.domNode.selectSingleNode(xpath);
           if(node!=null)
              node.detach();
       }

       public DataContent addDataContent()
       {
           Element element=(Element)(this.domNode);
           // Always appends a new DataContent child; if one already existed, getDataContent keeps
           // returning the older one.
           Element newElement=element.addElement("DataContent");
           IDom4jNodeObject nodeObject=new DataContentImpl();
           nodeObject.setDomNode(newElement);

           return (DataContent)nodeObject;

       }
}
