/*
 * Wraps one dom4j node that holds a point element and reads and edits it through paths evaluated
 * against that node. The generic accessors turn each matched element into a cnml.node.<name>Impl
 * object found by reflection, or return its text. The setter writes plain text, except for four
 * element names whose content is stored as CDATA. The longitude, latitude and altitude attributes
 * are read and written on the wrapped node itself. setDomNode must be called first, since most
 * methods dereference domNode, and getGeographicPointType binds its helper to this same node.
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

public class PointImpl implements Point, IDom4jNodeObject {
    /**
     * Null until setDomNode is called; every path lookup and every attribute setter dereferences
     * it.
     */
    private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Bound to this object's own node rather than to a child node, and only on first access; once
     * bound, it keeps that node even if setDomNode is called again later.
     */
    GeographicPointTypeImpl geographicPointType = new GeographicPointTypeImpl();

    public GeographicPointType getGeographicPointType() {
        if(geographicPointType.getDomNode() == null){
            geographicPointType.setDomNode(this.getDomNode());
        }
        return geographicPointType;
    }

/*-----------------获取和设置对应xpath的节点,或者节点列表,获取路径，或者获取对应节点的内容----------------------------*/
    public Object getNodeByXPath(String nodeXPath) {
        // Substituting into the template returns the argument unchanged, so "Name[1]" stays
        // "Name[1]"; a null argument becomes the four-letter text "null" through String.valueOf.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // The rewritten path, not the raw argument, is what gets evaluated against domNode.
        String stepPath = XPathBuilder.buildStepLocalPath(xpath);

        Node aNode = domNode.selectSingleNode(stepPath);
        if (aNode == null)
            return null;
        String nodeName = null;
        nodeName = aNode.getName();
        // Non-element matches such as text nodes can have no name, and then no wrapper class can
        // be formed.
        if(nodeName == null)
            return null;

        IDom4jNodeObject object = null;
        try {
            // An element named "Name" maps to cnml.node.NameImpl. Any failure returns null instead
            // of throwing, such as no such class, no public no-argument constructor, or a class
            // that does not implement IDom4jNodeObject.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(aNode);
            return object;
        }catch(Exception e) {
            return null;
        }
    }

    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildStepLocalPath(xpath);

        List aNodeList = domNode.selectNodes(localPath);
        if (aNodeList == null)
            return null;
        // No matches yield an empty list rather than null.
        List resultList = new ArrayList();

        for(int i=0; i<aNodeList.size(); i++) {
            Node oneNode = (Node)aNodeList.get(i);
            IDom4jNodeObject object = null;
            try{
                String nodeName = null;
                nodeName = oneNode.getName();
                // A single unnamed or unwrappable node returns null for the whole call and drops
                // any objects already built.
                if(nodeName == null)
                    return null;

                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
                object = (IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            }catch (Exception e){
                return null;
            }
        }
        return resultList;
    }

    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // Unlike the node lookups, this uses buildLocalPath, the same builder the setter and the
        // attribute getters use.
        String localPath = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if(aNode == null)
            return null;
        // For an element, this is its text content; for an attribute match, it is the attribute
        // value.
        String text = aNode.getText();
        return text;		
    }

    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);

        List aNodeList = domNode.selectNodes(localPath);
        if(aNodeList == null)
            return null;
        List resultList = new ArrayList();

        for(int i=0; i<aNodeList.size(); i++) {
            Node oneNode = (Node)aNodeList.get(i);
            try{
                String text = null;
                text = oneNode.getText();
                resultList.add(text);
            }catch(Exception e){
                // Any exception discards all texts collected so far and returns null.
                return null;
            }
        }
        return resultList;
    }

    public String getXPath() {
        // Describes the wrapped node's own position in the document; nodeXPath arguments play no
        // part.
        return domNode.getUniquePath();
    }

    //根据xpath节点，设置值,缺省字符串类型
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);

        // Only the first match is written; later matches of the same path are left untouched.
        Node aNode = domNode.selectSingleNode(localPath);                                //要设置的节点
        if(aNode == null)
            throw new NodeNotFoundException();                                          //没找到节点

        String nodeName = null;
        nodeName = aNode.getName();
        if(nodeName == null)
            throw new NodeNotFoundException();                                          //没找到节点
        // The trimmed name is used only to choose between CDATA and plain text.
        nodeName = nodeName.trim();

        //注意：Abstract、Comment、DataContent、LogContent 的内容以CDATA写入，其他节点直接设置文本
        if( nodeName.equals("Abstract") ||
                nodeName.equals("Comment") ||
                nodeName.equals("DataContent") ||
                nodeName.equals("LogContent")) {
            // setContent replaces all existing children of the element, including any nested
            // elements, with the single CDATA node. The match is cast to Element, so it must be an
            // element.
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element)aNode).setContent(contents);
        }else{
            // Any other match, such as an attribute, has its text replaced directly.
            aNode.setText(text);
        }
    }

    public String asXML() {
        // "." selects the wrapped node itself, so the result is that node's own serialization,
        // including its children.
        String xpath = "."; 
        String localPath = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if(aNode == null)
            return null;
        return aNode.asXML();
    }

/**********************longitude For ElementAttribute: longitude *************************/
    public String getLongitudeAttr() {
        String xpath = "@longitude";
        String localPath = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if(aNode == null)
            return null;
        // Yields the attribute's value, or null when the attribute is absent.
        String text = aNode.getText();
        return text;
    }
    public void setLongitudeAttr(String longitude) {
        Element element = (Element)domNode;
        // dom4j's addAttribute replaces an existing value, and a null value removes the attribute.
        // The cast fails unless domNode is an Element.
        element.addAttribute("longitude", longitude == null ? null : String.valueOf(longitude));
    }

/**********************latitude For ElementAttribute: latitude *************************/
    public String getLatitudeAttr() {
        String xpath = "@latitude";
        String localPath = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if(aNode == null)
            return null;
        String text = aNode.getText();
        return text;
    }
    public void setLatitudeAttr(String latitude) {
        Element element = (Element)domNode;
        // As for longitude, passing null removes the latitude attribute.
        element.addAttribute("latitude", latitude == null ? null : String.valueOf(latitude));
    }

/**********************altitude For ElementAttribute: altitude *************************/
    public String getAltitudeAttr() {
        String xpath = "@altitude";
        String localPath = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if(aNode == null)
            return null;
        String text = aNode.getText();
        return text;
    }
    public void setAltitudeAttr(String altitude) {
        Element element = (Element)domNode;
        // As for longitude, passing null removes the altitude attribute.
        element.addAttribute("altitude", altitude == null ? null : String.valueOf(altitude));
    }
}
