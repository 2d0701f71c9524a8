package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import org.dom4j.DocumentHelper;

/**
 * Implementation of interface Processor, accomplished with dom4j.
 */
public class ProcessorImpl implements Processor, IDom4jNodeObject {

    /**
     * A dom4j node object which related to the wrapper object.
     */
    private org.dom4j.Node domNode;

    /**
     * Get the dom4j node related with the wrapper object.
     * @return  related org.dom4j.Node object.
     */
    public org.dom4j.Node getDomNode() {
        return domNode;
    }

    /**
     * Bind the wrapper object with a dom4j node.
     * @param    aNode  the dom4j node to bind with.
     */
    public void setDomNode(org.dom4j.Node aNode) {
        domNode = aNode;
    }

    /**
     * Get a subnode via a given local XPath.
     * @param nodeXPath the XPath to locate the subnode.
     * @return subnode via given XPath.
     */
        public Object getNodeByXPath(String nodeXPath) {
            // The path is substituted into a "${nodeXPath}" template, so the result equals the
            // argument, except that a null argument becomes the string "null".
            String xpath = "${nodeXPath}";
            xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

            // Element lookups use the step form of the local path, while value lookups use
            // buildLocalPath; keep each method on the form it already uses.
            String stepPath = XPathBuilder.buildStepLocalPath(xpath);
            org.dom4j.Node aNode = domNode.selectSingleNode(stepPath);
            if (aNode == null) {
                return (null);
            }

            String nodeName = null;
            nodeName = aNode.getName();
            if (nodeName == null) {
                return (null);
            }
            IDom4jNodeObject object = null;
            try {
                // The element's local name picks the wrapper class: an element named Organization
                // is wrapped by cnml.node.OrganizationImpl. Any failure here (no such class, no
                // public no-arg constructor, or a class that is not an IDom4jNodeObject) is caught
                // below and turns into a null result, the same as "not found".
                java.lang.Class clazz = java.lang.Class.forName(
                    new StringBuffer("cnml.node.")
                        .append(nodeName)
                        .append("Impl").
                    toString()
                );
                object = (IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(aNode);

            } catch (Exception e) {

                return  null;
            }
            return (object);
        }
    /**
     * Get subnodes via a given local XPath.
     * @param nodeXPath the XPath to locate the subnode.
     * @return list of subnodes via given XPath.
     */
        public java.util.List getNodesByXPath(String nodeXPath) {
            String xpath = "${nodeXPath}";
            xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

            String path = XPathBuilder.buildStepLocalPath(xpath);

            java.util.List nodes = domNode.selectNodes(path);

            // A null list from the lookup is passed on as null, not converted to an empty list.
            if (nodes == null) {
                return null;
            }

            java.util.List result = new java.util.ArrayList();

            for (int i = 0; i < nodes.size(); i++) {
                org.dom4j.Node oneNode = (org.dom4j.Node)nodes.get(i);

                IDom4jNodeObject object = null;
                try {
                    String nodeName = null;
                    nodeName = oneNode.getName();
                    // A node without a name (a text node, for example) aborts the whole list with
                    // null rather than being skipped.
                    if (nodeName == null) {

                        return  null;
                    }
                    // Same name-to-class mapping as getNodeByXPath, but one node that cannot be
                    // wrapped makes the whole call return null, throwing away the wrappers already
                    // built for earlier nodes.
                    java.lang.Class clazz = java.lang.Class.forName(
                        new StringBuffer("cnml.node.")
                            .append(nodeName)
                            .append("Impl").
                        toString()
                    );
                    object = (IDom4jNodeObject)clazz.newInstance();
                    object.setDomNode(oneNode);

                } catch (Exception e) {

                    return  null;
                }
                // Result order follows the order in which the lookup returned the nodes.
                result.add(object);
            }

        return (result);
        }
        /**
         * Get a subnode text via a given local XPath.
         * @param nodeXPath  the XPath to locate the subnode.
         * @return  text of the subnode via given XPath.
         */
        public String getValueByXPath(String nodeXPath) {
            String xpath = "${nodeXPath}";
            xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
            // Text lookups go through buildLocalPath, unlike the step path used for element
            // lookups.
            String localPath = XPathBuilder.buildLocalPath(xpath);

            org.dom4j.Node aNode = null;
            aNode = domNode.selectSingleNode(localPath);
            if (aNode == null) {
                return null;
            }
            String text = aNode.getText();

            return text;
        }
    /**
     * Get subnodes text via a given local XPath.
     * @param nodeXPath the XPath to locate the subnode.
     * @return list of subnodes text via given XPath.
     */
    public java.util.List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);

        java.util.List nodes = domNode.selectNodes(path);
        if (nodes == null) {
           return null;
        }

        java.util.List result = new java.util.ArrayList();
        for (int i = 0; i < nodes.size(); i++) {

            org.dom4j.Node oneNode = (org.dom4j.Node)nodes.get(i);
            // Any exception while reading one node's text discards the whole list and returns
            // null.
            try {

                String text = null;
                text = oneNode.getText();
                result.add(text);
            } catch (Exception e) {

                return null;
            }
        }

        return result;
    }
    /**
     * Get XPath of this node.
     * @return  XPath of this node.
     */
    public String getXPath() {
        // The unique path is absolute from the document root, not relative to this node.
        return (domNode.getUniquePath());
    }
    /**
     * Set a subnode Text via a given local XPath
     * @param nodeXPath   the XPath to locate the subnode.
     * @param text    the text to set.
     */
        public void setValueByXPath(String nodeXPath, String text)
            throws CNMLException {
            String xpath = "${nodeXPath}";
            xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
            String localPath = XPathBuilder.buildLocalPath(xpath);

            org.dom4j.Node aNode = domNode.selectSingleNode(localPath);
			if (aNode == null) {
				// A missing target is reported as an exception here, whereas the getters return
				// null.
				throw new NodeNotFoundException();
			}

            String nodeName = null;
            nodeName = aNode.getName();
            if (nodeName == null) {
                throw new NodeNotFoundException();
            }
            // Names are trimmed before the comparison below, so surrounding whitespace does not
            // hide a CDATA element.
            nodeName = nodeName.trim();
            // These four elements get their text as a single CDATA section that replaces all
            // existing content, so markup characters in the text are kept verbatim. The cast
            // assumes the matched node is an Element; every other name goes through plain setText.
            if (nodeName.equals("Abstract") 
                || nodeName.equals("Comment")
                || nodeName.equals("DataContent")
                || nodeName.equals("LogContent")) {
                java.util.List contents = new java.util.ArrayList();
                org.dom4j.CDATA contentNode = DocumentHelper.createCDATA(
                    text == null ? null : String.valueOf(text));
                contents.add(contentNode);
                ((org.dom4j.Element)aNode).setContent(contents);
            } else {
                aNode.setText(text);
            }
        }
    /**
     * Get XML format text of current node.
     * @return  XML format text of current node.
     */
    public java.lang.String asXML() {
        String xpath = ".";
        // "." selects this node itself, so the result is this node's own XML.
        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        return aNode.asXML();
    }
    /**
     * Get Text of of Did attribute.
     * @return Text of Did attribute.
     */
    public String getDidAttr() {
        String xpath = "@Did";
        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        
        String text = aNode.getText();
        
        return text;
    } 
    /**
     * Set a attribute Did's text.
     * @param did a new attribute text.
     */
    public void setDidAttr(String did) {
        org.dom4j.Element element = (org.dom4j.Element)domNode;
        // The cast assumes this wrapper is bound to an Element. A null value is passed straight to
        // addAttribute instead of being turned into the string "null"; the other attribute setters
        // follow the same pattern.
        element.addAttribute("Did", did == null ? null : String.valueOf(did));
    }

    /**
     * Get Text of of Eid attribute.
     * @return Text of Eid attribute.
     */
    public String getEidAttr() {
        String xpath = "@Eid";
        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        
        String text = aNode.getText();
        
        return text;    
    } 
    /**
     * Set a attribute Eid's text.
     * @param eid a new attribute text.
     */    
    public void setEidAttr(String eid) {
        org.dom4j.Element element = (org.dom4j.Element)domNode;
        element.addAttribute("Eid", eid == null ? null : String.valueOf(eid));
    }    
  
    /**
     * Get Text of of SpecifiedBy attribute.
     * @return Text of SpecifiedBy attribute.
     */
    public String getSpecifiedByAttr() {
        String xpath = "@SpecifiedBy";
        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        
        String text = aNode.getText();
        
        return text; 
    }  
    /**
     * Set a attribute SpecifiedBy's text.
     * @param specifiedBy a new attribute text.
     */
    public void setSpecifiedByAttr(String specifiedBy) {
        org.dom4j.Element element = (org.dom4j.Element)domNode;
        element.addAttribute("SpecifiedBy", 
            specifiedBy == null ? null : String.valueOf(specifiedBy));
    }  

    /**
     * Get Text of of Importance attribute.
     * @return Text of Importance attribute.
     */
    public String getImportanceAttr() {
        String xpath = "@Importance";
        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        
        String text = aNode.getText();
        
        return text;     
    }
    /**
     * Set a attribute Importance's text.
     * @param importance a new attribute text.
     */
    public void setImportanceAttr(String importance) {
        org.dom4j.Element element = (org.dom4j.Element)domNode;
        element.addAttribute("Importance", 
            importance == null ? null : String.valueOf(importance));
    }
    
    

    /**
     * Get Text of of Confidence attribute.
     * @return Text of Confidence attribute.
     */
    public String getConfidenceAttr() {
        String xpath = "@Confidence";
        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        
        String text = aNode.getText();
        
        return text;     
    }    
    /**
     * Set a attribute Confidence's text.
     * @param confidence a new attribute text.
     */
    public void setConfidenceAttr(String confidence) {
        org.dom4j.Element element = (org.dom4j.Element)domNode;
        element.addAttribute("Confidence", 
            confidence == null ? null : String.valueOf(confidence));
    }

    /**
     * Get Text of of HowPresent attribute.
     * @return Text of HowPresent attribute.
     */
    public String getHowPresentAttr() {
        String xpath = "@HowPresent";
        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        
        String text = aNode.getText();
        
        return text;     
    }    
    /**
     * Set a attribute HowPresent's text.
     * @param howPresent a new attribute text.
     */
    public void setHowPresentAttr(String howPresent) {
        org.dom4j.Element element = (org.dom4j.Element)domNode;
        element.addAttribute("HowPresent", 
            howPresent == null ? null : String.valueOf(howPresent));
    }

    /**
     * Get Text of of DateTime attribute.
     * @return Text of DateTime attribute.
     */
    public String getDateTimeAttr() {
        String xpath = "@DateTime";
        String localPath = XPathBuilder.buildLocalPath(xpath);

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) {
            return null;
        }
        
        String text = aNode.getText();
        
        return text;     
    }
    /**
     * Set a attribute DateTime's text.
     * @param dateTime a new attribute text.
     */
    public void setDateTimeAttr(String dateTime) {
        org.dom4j.Element element = (org.dom4j.Element)domNode;
        element.addAttribute("DateTime", 
            dateTime == null ? null : String.valueOf(dateTime));
    }



    /**
     * Get Organization subnode.
     * 
     * Local XPath: *[name()='Organization'] [index+1]
     * @param index the index to locate the element.
     * @return  the Organization element, null if it isn't avaliable.
     */
    public Organization getOrganization(int index) {
        // The XPath position is 1-based, so index 0 becomes [0+1], the first Organization. A
        // negative index matches no node, and the method returns null.
        String xpath = "*[name()='Organization'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }
        // The class is fixed here, so this path does not depend on reflection the way
        // getNodeByXPath does.
        IDom4jNodeObject nodeObject = (IDom4jNodeObject) new OrganizationImpl();
        nodeObject.setDomNode(aNode);

        return (Organization)nodeObject;
    }
    /**
     * Get Organization subnode list.
     * Local XPath: *[name()='Organization']
     * @return  the Organization element's list.
     */  
    public java.util.List getOrganizationList() {
        String xpath = "*[name()='Organization']";
        
        // If no Organization children exist, the lookup gives an empty list and the method returns
        // an empty list, not null.
        java.util.List nodeList = domNode.selectNodes(xpath);
    
        java.util.List resultList = new java.util.ArrayList();
        
        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node oneNode = (org.dom4j.Node)nodeList.get(i);  
            IDom4jNodeObject nodeObject = new OrganizationImpl();
            nodeObject.setDomNode(oneNode); 
            
            resultList.add(nodeObject);
        }
    
        return (resultList);
    }
    /**
     * Add one Organization subnode.
     * @return  the new added Organization element.
     */
    public Organization addOrganization() {
        org.dom4j.Element element = (org.dom4j.Element)domNode;
        // The new element is appended after all existing children, so it becomes the last
        // Organization.
        org.dom4j.Element child = element.addElement("Organization");

        IDom4jNodeObject nodeObject = (IDom4jNodeObject) new OrganizationImpl();
        nodeObject.setDomNode(child);

        return (Organization)nodeObject;
    }

 
    /**
     * Remove one Organization node specaified by the index.
     *
     * Local XPath: *[name()='Organization'] [index+1]
     * @param index the index to locate the node to remove.
     */
    public void removeOrganization(int index) {
        // Uses the same 1-based position as getOrganization. An index with no matching child
        // leaves the tree unchanged.
        String xpath = "*[name()='Organization'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        org.dom4j.Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }
    /**
     * Remove All Organization node specaified by the localPath.
     *
     * Local XPath: *[name()='Organization']
     */
    public void removeAllOrganization() {
        String xpath = "*[name()='Organization']";
    
        // The node list is collected before any node is detached, so removing children does not
        // shift the loop.
        java.util.List nodes = domNode.selectNodes(xpath);
        for (int i = 0; i < nodes.size(); i++) {
            org.dom4j.Node node = (org.dom4j.Node)nodes.get(i);
            node.detach();
        }
    }  
    /**
     * Get Person subnode.
     * 
     * Local XPath: *[name()='Person'] [index+1]
     * @param index the index to locate the element.
     * @return  the Person element, null if it isn't avaliable.
     */
    public Person getPerson(int index) {
        // Index 0 maps to the first Person through [0+1]. Person children are counted separately
        // from Organization children.
        String xpath = "*[name()='Person'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        org.dom4j.Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }
        IDom4jNodeObject nodeObject = (IDom4jNodeObject) new PersonImpl();
        nodeObject.setDomNode(aNode);

        return (Person)nodeObject;
    }
    /**
     * Get Person subnode list.
     * Local XPath: *[name()='Person']
     * @return  the Person element's list.
     */  
    public java.util.List getPersonList() {
        String xpath = "*[name()='Person']";
        
        java.util.List nodeList = domNode.selectNodes(xpath);
    
        java.util.List resultList = new java.util.ArrayList();
        
        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node oneNode = (org.dom4j.Node)nodeList.get(i);  
            IDom4jNodeObject nodeObject = new PersonImpl();
            nodeObject.setDomNode(oneNode); 
            
            resultList.add(nodeObject);
        }
    
        return (resultList);
    }
    /**
     * Add one Person subnode.
     * @return  the new added Person element.
     */
    public Person addPerson() {
        org.dom4j.Element element = (org.dom4j.Element)domNode;
        // Appended as the last child, so it becomes the highest-index Person.
        org.dom4j.Element child = element.addElement("Person");

        IDom4jNodeObject nodeObject = (IDom4jNodeObject) new PersonImpl();
        nodeObject.setDomNode(child);

        return (Person)nodeObject;
    }

 
    /**
     * Remove one Person node specaified by the index.
     *
     * Local XPath: *[name()='Person'] [index+1]
     * @param index the index to locate the node to remove.
     */
    public void removePerson(int index) {
        String xpath = "*[name()='Person'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

        org.dom4j.Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }
    /**
     * Remove All Person node specaified by the localPath.
     *
     * Local XPath: *[name()='Person']
     */
    public void removeAllPerson() {
        String xpath = "*[name()='Person']";
    
        // The matches are collected first and then detached one by one; with no matches nothing
        // happens.
        java.util.List nodes = domNode.selectNodes(xpath);
        for (int i = 0; i < nodes.size(); i++) {
            org.dom4j.Node node = (org.dom4j.Node)nodes.get(i);
            node.detach();
        }
    }

}
