/*
 * Gives a revision-number node the same path query and edit operations, working over one dom4j
 * node passed in through setDomNode, which must be called first. Each path method places xPath in
 * a placeholder template and passes it through XPathBuilder. It then wraps the matches in
 * reflected cnml.node.*Impl objects, returns their text, or rewrites their content. The CDATA and
 * XML setters discard all of the element's existing children before adding the new one.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class RevisionNumberImpl implements RevisionNumber,IDom4jNodeObject {
    /**
     * The wrapped node. It is null until setDomNode runs, and each operation other than the
     * accessors dereferences it.
     */
    private Node domNode;
    /**
     * 
     *            定义DOM4J节点
     */
    public Node getDomNode() {
        return domNode;
    }

    /**
     * 
     *            定义DOM4J节点
     */
    public void setDomNode(Node node) {
        domNode = node;
    }

    public Object getNodeByXPath(String xPath) {
        //替换节点中的通配符,组成XPath
        String tempPath="${nodeXPath}";
        // A null xPath is not rejected: String.valueOf hands it on as the text "null".
        tempPath=StringUtil.replace(tempPath, "${nodeXPath}", String.valueOf(xPath));
        // Node lookups use buildStepLocalPath, while the value readers and setValueByXPath use
        // buildLocalPath.
        String newPath=XPathBuilder.buildStepLocalPath(tempPath);

        //得到这个节点
        Node tempNode=domNode.selectSingleNode(newPath);
        // No match gives null; no exception is thrown.
        if (tempNode==null) {
            return null;
        }

        //利用放射产生对应的AnyTypeImpl
        String tempNodeName=null;
        tempNodeName=tempNode.getName();
        if (tempNodeName==null) {
            return null;
        }
        
        IDom4jNodeObject result=null;
        try {
            // The wrapper class is chosen from the node name, so a node named RevisionNumber loads
            // cnml.node.RevisionNumberImpl. A missing class, a class without a public no-argument
            // constructor, or one that does not implement IDom4jNodeObject all reach the catch and
            // give null.
            Class tempClass=Class.forName("cnml.node." + tempNodeName + "Impl" );
            result=(IDom4jNodeObject)tempClass.newInstance();
            result.setDomNode(tempNode);
        }

        catch (Exception ex) {
            return null;
        }

        return result;
    }

    public List getNodesByXPath(String xPath) {
        //替换节点中的通配符,组成XPath
        String tempPath="${nodeXPath}";
        tempPath=StringUtil.replace(tempPath, "${nodeXPath}", String.valueOf(xPath));
        
        String newPath=XPathBuilder.buildStepLocalPath(tempPath);
        
        //得到这个节点
        List nodeList=domNode.selectNodes(newPath);
        if (nodeList==null) {
            return null;
        }
        
        //对里面的每个节点利用反射产生对应的AnyTypeImpl
        List resultList=new ArrayList();
        // Any node that has no name or no loadable wrapper makes the whole call return null, not a
        // shorter list.
        for (int i=0;i<nodeList.size();i++) {
            Node tempNode=(Node)nodeList.get(i);
            IDom4jNodeObject tempObj=null;
            
            try {
                String tempNodeName=null;
                tempNodeName=tempNode.getName();
                if (tempNodeName==null) {
                    return null;
                }
                Class tempClass=Class.forName("cnml.node." + tempNodeName + "Impl" );
                tempObj=(IDom4jNodeObject)tempClass.newInstance();
                tempObj.setDomNode(tempNode);
                resultList.add(tempObj);
            }
            catch (Exception ex) {
                return null;
            }
        }
        return resultList;
    }
    
    public String getValueByXPath(String xPath) {
        //替换节点中的通配符,组成XPath
        String tempPath="${nodeXPath}";
        tempPath=StringUtil.replace(tempPath, "${nodeXPath}", String.valueOf(xPath));
        
        String newPath=XPathBuilder.buildLocalPath(tempPath);
        
        //得到这个节点
        Node tempNode=null;
        
        tempNode=domNode.selectSingleNode(newPath);
        
        // Null means no match. An element that matched but holds no text gives an empty string.
        if (tempNode==null) {
            return null;
        }
        
        String nodeText=tempNode.getText();

        return nodeText;
    }

    public List getValuesByXPath(String xPath) {
        //替换节点中的通配符,组成XPath
        String tempPath="${nodeXPath}";
        tempPath=StringUtil.replace(tempPath, "${nodeXPath}", String.valueOf(xPath));

        String newPath=XPathBuilder.buildLocalPath(tempPath);

        //得到这个节点
        List nodeList=domNode.selectNodes(newPath);
        if (nodeList==null) {
            return null;
        }

        List resultList=new ArrayList();

        // The list holds one text string per matched node, in the order selectNodes returned them.
        for (int i=0;i<nodeList.size();i++) {
            Node tempNode=(Node)nodeList.get(i);
            
            try {
                String tempNodeValue=null;
                tempNodeValue=tempNode.getText();
                resultList.add(tempNodeValue);
            }
            catch (Exception ex) {
                return null;
            }
        }
        return resultList;
    }
    
    public String getXPath() {
        // The absolute path comes from dom4j's getUniquePath, not from XPathBuilder.
        return domNode.getUniquePath();
    }
    
    public void setValueByXPath(String xPath,String value) throws CNMLException {
        //替换节点中的通配符,组成XPath
        String tempPath="${nodeXPath}";
        tempPath=StringUtil.replace(tempPath, "${nodeXPath}", String.valueOf(xPath));
        
        String newPath=XPathBuilder.buildLocalPath(tempPath);
        
        //得到这个节点
        Node tempNode=null;
        
        tempNode=domNode.selectSingleNode(newPath);
        
        // A missing target throws NodeNotFoundException and leaves the document unchanged.
        if (tempNode==null) {
            throw new NodeNotFoundException();
        }
        
        String tempNodeName=null;
        Element tempElement;
        CDATA tempCData;
        List tempList;

        tempNodeName=tempNode.getName().trim();
        if (tempNodeName==null) {
            throw new NodeNotFoundException();
        }

        // Abstract, Comment, DataContent and LogContent elements get the value as one CDATA
        // section that replaces all of their children. Every other node gets it through setText,
        // which asXML later escapes, so "x&y" is written as x&amp;y.
        if (tempNodeName.equals("Abstract") || tempNodeName.equals("Comment") ||
            tempNodeName.equals("DataContent") || tempNodeName.equals("LogContent")) {
            tempList=new ArrayList();
            tempCData=DocumentHelper.createCDATA((value==null?null:String.valueOf(value)));
            tempList.add(tempCData);
            // This cast needs the matched node to be an Element; any other node kind throws
            // ClassCastException.
            tempElement=(Element)tempNode;
            tempElement.setContent(tempList);
        }
        else {
            tempNode.setText(value);
        }
    }
    public String asXML() {
        //得到这个节点
        Node tempNode=null;
        // "." stands for the wrapped node before XPathBuilder turns it into the query; asXML
        // returns its markup with the outer tags included.
        String tempPath=".";
        String newPath=XPathBuilder.buildLocalPath(tempPath);
        
        tempNode=domNode.selectSingleNode(newPath);
        
        if (tempNode==null) {
            return null;
        }
        return tempNode.asXML();
    }
    public String getText() {
        //得到这个节点
        Node tempNode=null;
        String tempPath=".";
        String newPath=XPathBuilder.buildLocalPath(tempPath);
        
        tempNode=domNode.selectSingleNode(newPath);
        
        if (tempNode==null) {
            return null;
        }
        
        // Text held inside child elements is not included, only the element's own text.
        String nodeText=tempNode.getText();
        
        return nodeText;
    }
    public void setText(String text) {
        //得到这个节点
        Node tempNode=null;
        String tempPath=".";
        
        // "." is used as it is, without XPathBuilder, so the wrapped node itself receives the
        // text.
        tempNode=domNode.selectSingleNode(tempPath);
        
        if (tempNode!=null) {
            tempNode.setText(text==null?null:String.valueOf(text));
        }
    }
    public boolean hasCDATA() throws CNMLException {
        // The wrapped node must be an Element. The scan stops at the first direct CDATA child and
        // ignores CDATA deeper in the tree; empty content gives false.
        Element contentElement=(Element)domNode;
        List tempList=contentElement.content();
        Node tempNode;
        for (int i=0;i<tempList.size();i++) {
            tempNode=(Node)tempList.get(i);
            if (tempNode.getNodeType()==Node.CDATA_SECTION_NODE) {
                return true;
            }
        }
        return false;
    }
    public String getXML() {
        //得到这个节点
        Node tempNode=null;
        String tempPath=".";
        String newPath=XPathBuilder.buildLocalPath(tempPath);
        
        tempNode=domNode.selectSingleNode(newPath);
        
        if (tempNode==null) {
            return null;
        }
        
        String tempTreeTXT=tempNode.asXML();
        // The serialized markup goes through StringUtil.removeOutsideTag, whose result is returned
        // as it is.
        return StringUtil.removeOutsideTag(tempTreeTXT);
    }
    public String getXMLText() {
        //得到这个节点
        Node tempNode=null;
        String tempPath=".";
        String newPath=XPathBuilder.buildLocalPath(tempPath);
        
        tempNode=domNode.selectSingleNode(newPath);
        
        if (tempNode==null) {
            return null;
        }
        
        String tempTreeTXT=tempNode.asXML();
        // The serialized markup goes through StringUtil.filterAllTag instead of removeOutsideTag.
        return StringUtil.filterAllTag(tempTreeTXT);
    }
    public void setContentCDATA(String contentTXT) {
        Element domElement=(Element)domNode;
        List tempList=new ArrayList();
        // One CDATA section becomes the element's only child, and whatever children it had before
        // are discarded.
        org.dom4j.CDATA contentCData=DocumentHelper.createCDATA(contentTXT==null?null:String.valueOf(contentTXT));
        tempList.add(contentCData);
        domElement.setContent(tempList);
    }
    public void setContentHTML(String contentTXT) throws CNMLException {
        Element domElement=(Element)domNode;
        List tempList=new ArrayList();
        Document tempDoc=null;
        try {
            SAXReader reader = new SAXReader();
            // Features that load external entities and external DTDs are turned off inside the
            // try, so a parser that refuses one of them also ends in the CNMLException.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A null contentTXT throws NullPointerException in the StringReader constructor, which
            // becomes the same CNMLException as malformed input.
            tempDoc=reader.read(new StringReader(contentTXT==null?null:String.valueOf(contentTXT)));
        }
        catch (Exception ex) {
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // The root element of the parsed text becomes the sole child, and all earlier children are
        // dropped.
        Node contentNode=tempDoc.getRootElement();
        tempList.add(contentNode);
        domElement.setContent(tempList);
    }
        
}
