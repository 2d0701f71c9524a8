package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Wrapper interface for a NatureSound node. It has the same XPath accessors as the other node
 * types, plus text and CDATA content, HTML content, and id and eid attribute access.
 */
public interface NatureSound{
        public Object getNodeByXPath(String nodeXPath);
        public List getNodesByXPath(String nodeXPath);
	//return the text's value
	public String getValueByXPath(String nodeXPath);
	//return the text's nodeList
	public List getValuesByXPath(String nodeXPath);
      //return the path of the node in the document
      public String  getXPath();
	//set the text's value
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException;
              //get the node as XML
               public String asXML();
    
     public String getText();
     public void setText(String text);
     /**
      * This can throw, so callers checking for CDATA content must handle CNMLException.
      */
     public boolean hasCDATA() throws CNMLException;
     public String getXML();
     public String getXMLText();
     public void setContentCDATA(String text);
     /**
      * Unlike setContentCDATA, this is declared to throw, so HTML input can be rejected.
      */
     public void setContentHTML(String text) throws CNMLException;
     //getter
     public String getIdAttr();
     //setter
     public void setIdAttr(String _id);
     //getter
      public String getEidAttr();
     //setter
      public void setEidAttr(String _eid);
      //validateType
      public boolean validateType();
}
