/*
 * Wraps one dom4j node and exposes its attributes and child elements as typed objects. Every
 * method reads the domNode field, so setDomNode must be called first; the setters and add methods
 * also cast that node to Element. Attribute getters select "@name" relative to the node and return
 * its text. Each child element has a get, remove and add trio: get wraps the first direct child
 * whose name matches, remove detaches that first match, and add appends a fresh child. The XPath
 * query methods turn any matched node back into a wrapper by loading the class named
 * cnml.node.<node name>Impl through reflection.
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

/**
 * A wrapper holds no copy of the XML. Every read and write goes straight to the dom4j tree, so a
 * change made through one wrapper is seen through any other wrapper over the same node.
 */
public class AudioCIMetaGroupTypeImpl extends CharacteristicMetaGroupTypeImpl implements AudioCIMetaGroupType,IDom4jNodeObject
{        

    /**
     * Null until setDomNode is called. Any other method then throws NullPointerException when it
     * dereferences this field.
     */
    private Node domNode;

    /**
     * Returns the DOM Node wrapped by this class
     */
    public Node getDomNode(){
        // Returns the stored node itself, so editing or detaching it changes the wrapped tree
        // directly.
        return domNode;
    }

    /**
     * Set the Node wrapped by this class
     */
    public void setDomNode(Node domNode){
        // No type check is made here. A node that is not an Element is accepted, but the attribute
        // setters and the add methods will later throw ClassCastException when they cast it.
        this.domNode=domNode;
    }

    public String getIdAttr() 
    {
            String xpath = "@id";
            Node node = null;
            // The relative path "@id" selects this element's attribute. An absent attribute gives
            // null, while an attribute that is present but empty gives an empty string.
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            String text;
            text=node.getText();
        return text;
    }
    
    public void setIdAttr(String id) 
    {
            Element element = (Element)domNode;
            // dom4j replaces an existing id attribute rather than adding a second one. A null
            // value removes the attribute, so setIdAttr(null) clears the id.
            element.addAttribute("id",id==null?null:String.valueOf(id));
    }
    
    public String getEidAttr() 
    {
            // Same lookup as getIdAttr, read against the eid attribute instead.
            String xpath = "@eid";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            String text;
            text=node.getText();
        return text;
    }
    
    public void setEidAttr(String eid) 
    {
            Element element = (Element)domNode;
            // As with setIdAttr, null removes eid, and a repeated call overwrites the old value.
            element.addAttribute("eid",eid==null?null:String.valueOf(eid));
    }

    /**
     * 使用XPath查询底层实现dom4j中的节点，整个XPath表达式全部由用户手工构造
     */
    public Object getNodeByXPath(String nodeXPath){
        String xpath="${nodeXPath}";
        // The template is replaced in full by the caller's text. String.valueOf turns a null
        // argument into the literal text null before the builder sees it.
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // Both node queries pass the expression through buildStepLocalPath. getValueByXPath and
        // asXML pass theirs through buildLocalPath instead, so the node queries and the value
        // query do not rewrite paths the same way.
        String path = XPathBuilder.buildStepLocalPath(xpath);

        Node node=domNode.selectSingleNode(path);
        if(node==null)
            return null;

        //取得节点路径上的名字
        String name=null;
        name=node.getName();
        // dom4j reports a null name for nodes such as text nodes. No wrapper class can be chosen
        // for them, so the result is null.
        if(name==null)
            return null;

        //根据路径上的名字判断
        IDom4jNodeObject nodeObject=null;
        try{
            // The wrapper class is picked from the matched node's own name. For example, a matched
            // element named Format loads cnml.node.FormatImpl, and setDomNode then binds that new
            // wrapper to the matched node.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
            nodeObject=(IDom4jNodeObject)clazz.newInstance();
            //为这个对象设置底层的DOM节点
            nodeObject.setDomNode(node);
        }
        catch(Exception e){
            // Every failure here is reported the same way as no match at all. This covers a
            // missing class, a class that is not an IDom4jNodeObject, and an instantiation error.
            return null;
        }

        return nodeObject;
    }

    /**
     * 使用XPath查询底层实现dom4j中的节点列表，整个XPath表达式全部由用户手工构造
     */
    public List getNodesByXPath(String nodeXPath){
        //查询出列表
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);

        // Unlike getNodeByXPath, which wraps only the first match, this wraps every node the path
        // selects.
        List nodes=domNode.selectNodes(path);
        if(nodes==null)
            return null;

        // A query that matches nothing ends with this empty list, not with null.
        List result = new ArrayList();
        for(int i = 0; i< nodes.size();i++){
            Node item = (Node)nodes.get(i);

            //根据路径上的名字判断
            IDom4jNodeObject object=null;
            try{
                String name=null;
                name = item.getName();
                // One unnamed match ends the whole call with null and throws away the wrappers
                // built so far. A result holding elements plus a text node therefore returns
                // nothing.
                if(name==null)
                    return null;
                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());          
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(item);
                result.add(object);
            }
            catch(Exception e){
                // Class lookup follows the same all-or-nothing rule. If two elements match and
                // only the second has no Impl class, the caller gets null rather than a one-item
                // list.
                return null;
            }
        }

        return result;
    }

    /**
     * 使用XPath查询底层实现dom4j中的节点值，整个XPath表达式全部由用户手工构造
     */
    public String getValueByXPath(String nodeXPath){
        String xpath="${nodeXPath}";
        xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // No wrapper class is involved because only text is returned.
        String path = XPathBuilder.buildLocalPath(xpath);

        Node node = null;
        node=domNode.selectSingleNode(path);
        if(node==null)
            return null;

        // For an attribute this is its value; for an element it is dom4j's element text. One value
        // query can therefore target either kind of node.
        return node.getText();
    }

    /**
     * 将底层Element对象转换为XML输出
     */
    public String asXML(){
        // Starts from the context path "." rather than serializing domNode directly, so the output
        // is whichever node the built path selects.
        String xpath=".";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node node = null;
        node=domNode.selectSingleNode(path);
        if(node==null)
            return null;

        // dom4j asXML serializes the node together with its attributes and descendants.
        return node.asXML();
    }
    
    public MetaItemNotes getMetaItemNotes() 
    {
            // name() compares the name exactly as written, so only an unprefixed child spelled
            // MetaItemNotes matches. The "*" step searches direct children only, and the first
            // match wins.
            String xpath = "*[name()='MetaItemNotes']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            // A new wrapper is created on every call. Two calls return different objects over the
            // same element, so compare wrappers by their nodes, not by identity.
            IDom4jNodeObject nodeObject = new cnml.node.MetaItemNotesImpl();
            nodeObject.setDomNode(node);
        return (MetaItemNotes)nodeObject;
    }

    public void removeMetaItemNotes() throws CNMLException
    {
        String xpath = "*[name()='MetaItemNotes']";
        // Only the first matching child is detached, so if add was called twice, one copy remains.
        // Nothing in this body throws CNMLException, but callers must still handle the declared
        // exception.
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    public MetaItemNotes addMetaItemNotes() 
    {
            Element element = (Element)domNode;
            // addElement always appends a new child, even when one already exists, and get still
            // returns the earliest one. Check with get first when at most one child is wanted.
            Element child = element.addElement("MetaItemNotes");
            IDom4jNodeObject nodeObject = new cnml.node.MetaItemNotesImpl();
            nodeObject.setDomNode(child);
        return (MetaItemNotes)nodeObject;
}
    
    /**
     * The Id child element is separate from the id attribute read by getIdAttr. Either one can
     * exist without the other.
     */
    public Id getId() 
    {
            String xpath = "*[name()='Id']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.IdImpl();
            nodeObject.setDomNode(node);
        return (Id)nodeObject;
    }

    public void removeId() throws CNMLException
    {
        String xpath = "*[name()='Id']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    /**
     * The new child is appended after any existing children. If MetaItemNotes was added first, the
     * new Id follows it; element order is simply call order.
     */
    public Id addId() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("Id");
            IDom4jNodeObject nodeObject = new cnml.node.IdImpl();
            nodeObject.setDomNode(child);
        return (Id)nodeObject;
}
    
    /**
     * The Format, Rendition and MediaType trios follow the same scheme, differing only in element
     * name and wrapper class.
     */
    public Format getFormat() 
    {
            String xpath = "*[name()='Format']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.FormatImpl();
            nodeObject.setDomNode(node);
        return (Format)nodeObject;
    }

    public void removeFormat() throws CNMLException
    {
        String xpath = "*[name()='Format']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    public Format addFormat() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("Format");
            IDom4jNodeObject nodeObject = new cnml.node.FormatImpl();
            nodeObject.setDomNode(child);
        return (Format)nodeObject;
}
    
    public Rendition getRendition() 
    {
            String xpath = "*[name()='Rendition']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.RenditionImpl();
            nodeObject.setDomNode(node);
        return (Rendition)nodeObject;
    }

    public void removeRendition() throws CNMLException
    {
        String xpath = "*[name()='Rendition']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    /**
     * Each add returns a wrapper already bound to the new child, so the caller can fill it in
     * without a second lookup.
     */
    public Rendition addRendition() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("Rendition");
            IDom4jNodeObject nodeObject = new cnml.node.RenditionImpl();
            nodeObject.setDomNode(child);
        return (Rendition)nodeObject;
}
    
    public MediaType getMediaType() 
    {
            String xpath = "*[name()='MediaType']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.MediaTypeImpl();
            nodeObject.setDomNode(node);
        return (MediaType)nodeObject;
    }

    public void removeMediaType() throws CNMLException
    {
        String xpath = "*[name()='MediaType']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    public MediaType addMediaType() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("MediaType");
            IDom4jNodeObject nodeObject = new cnml.node.MediaTypeImpl();
            nodeObject.setDomNode(child);
        return (MediaType)nodeObject;
}
    
    /**
     * Only the element is located and wrapped; no text is read or parsed here. An empty or
     * non-numeric WordCount child is still returned.
     */
    public WordCount getWordCount() 
    {
            String xpath = "*[name()='WordCount']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.WordCountImpl();
            nodeObject.setDomNode(node);
        return (WordCount)nodeObject;
    }

    public void removeWordCount() throws CNMLException
    {
        String xpath = "*[name()='WordCount']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    public WordCount addWordCount() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("WordCount");
            IDom4jNodeObject nodeObject = new cnml.node.WordCountImpl();
            nodeObject.setDomNode(child);
        return (WordCount)nodeObject;
}
    
    public SizeInBytes getSizeInBytes() 
    {
            String xpath = "*[name()='SizeInBytes']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.SizeInBytesImpl();
            nodeObject.setDomNode(node);
        return (SizeInBytes)nodeObject;
    }

    /**
     * A missing SizeInBytes child is not an error; the call simply does nothing.
     */
    public void removeSizeInBytes() throws CNMLException
    {
        String xpath = "*[name()='SizeInBytes']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    public SizeInBytes addSizeInBytes() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("SizeInBytes");
            IDom4jNodeObject nodeObject = new cnml.node.SizeInBytesImpl();
            nodeObject.setDomNode(child);
        return (SizeInBytes)nodeObject;
}
    
    public Encoding getEncoding() 
    {
            String xpath = "*[name()='Encoding']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.EncodingImpl();
            nodeObject.setDomNode(node);
        return (Encoding)nodeObject;
    }

    public void removeEncoding() throws CNMLException
    {
        String xpath = "*[name()='Encoding']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    public Encoding addEncoding() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("Encoding");
            IDom4jNodeObject nodeObject = new cnml.node.EncodingImpl();
            nodeObject.setDomNode(child);
        return (Encoding)nodeObject;
}
    
    /**
     * The name test is case-sensitive. A child spelled MimeType is neither found by this getter
     * nor removed by removeMIMEType.
     */
    public MIMEType getMIMEType() 
    {
            String xpath = "*[name()='MIMEType']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.MIMETypeImpl();
            nodeObject.setDomNode(node);
        return (MIMEType)nodeObject;
    }

    public void removeMIMEType() throws CNMLException
    {
        String xpath = "*[name()='MIMEType']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    /**
     * Worked round trip: on an element with no MIMEType child, getMIMEType returns null.
     * addMIMEType then creates one, and a following getMIMEType returns a new wrapper over that
     * same child.
     */
    public MIMEType addMIMEType() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("MIMEType");
            IDom4jNodeObject nodeObject = new cnml.node.MIMETypeImpl();
            nodeObject.setDomNode(child);
        return (MIMEType)nodeObject;
}
    
    public Notation getNotation() 
    {
            String xpath = "*[name()='Notation']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.NotationImpl();
            nodeObject.setDomNode(node);
        return (Notation)nodeObject;
    }

    public void removeNotation() throws CNMLException
    {
        String xpath = "*[name()='Notation']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    public Notation addNotation() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("Notation");
            IDom4jNodeObject nodeObject = new cnml.node.NotationImpl();
            nodeObject.setDomNode(child);
        return (Notation)nodeObject;
}
    
    public MediaNumber getMediaNumber() 
    {
            String xpath = "*[name()='MediaNumber']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.MediaNumberImpl();
            nodeObject.setDomNode(node);
        return (MediaNumber)nodeObject;
    }

    public void removeMediaNumber() throws CNMLException
    {
        String xpath = "*[name()='MediaNumber']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    public MediaNumber addMediaNumber() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("MediaNumber");
            IDom4jNodeObject nodeObject = new cnml.node.MediaNumberImpl();
            nodeObject.setDomNode(child);
        return (MediaNumber)nodeObject;
}
    
    public StartingPoint getStartingPoint() 
    {
            String xpath = "*[name()='StartingPoint']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.StartingPointImpl();
            nodeObject.setDomNode(node);
        return (StartingPoint)nodeObject;
    }

    public void removeStartingPoint() throws CNMLException
    {
        String xpath = "*[name()='StartingPoint']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    public StartingPoint addStartingPoint() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("StartingPoint");
            IDom4jNodeObject nodeObject = new cnml.node.StartingPointImpl();
            nodeObject.setDomNode(child);
        return (StartingPoint)nodeObject;
}
    
    public Duration getDuration() 
    {
            String xpath = "*[name()='Duration']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.DurationImpl();
            nodeObject.setDomNode(node);
        return (Duration)nodeObject;
    }

    public void removeDuration() throws CNMLException
    {
        String xpath = "*[name()='Duration']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    public Duration addDuration() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("Duration");
            IDom4jNodeObject nodeObject = new cnml.node.DurationImpl();
            nodeObject.setDomNode(child);
        return (Duration)nodeObject;
}
    
    /**
     * Only the exact name Medium matches. Siblings named MediaType or MediaNumber are different
     * names and are never selected here.
     */
    public Medium getMedium() 
    {
            String xpath = "*[name()='Medium']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.MediumImpl();
            nodeObject.setDomNode(node);
        return (Medium)nodeObject;
    }

    public void removeMedium() throws CNMLException
    {
        String xpath = "*[name()='Medium']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    public Medium addMedium() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("Medium");
            IDom4jNodeObject nodeObject = new cnml.node.MediumImpl();
            nodeObject.setDomNode(child);
        return (Medium)nodeObject;
}
    
    /**
     * From here to the end, the trios cover audio-specific children. Each differs from the earlier
     * ones only in element name and wrapper class.
     */
    public AudioSamplingFrequency getAudioSamplingFrequency() 
    {
            String xpath = "*[name()='AudioSamplingFrequency']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.AudioSamplingFrequencyImpl();
            nodeObject.setDomNode(node);
        return (AudioSamplingFrequency)nodeObject;
    }

    public void removeAudioSamplingFrequency() throws CNMLException
    {
        String xpath = "*[name()='AudioSamplingFrequency']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    public AudioSamplingFrequency addAudioSamplingFrequency() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("AudioSamplingFrequency");
            IDom4jNodeObject nodeObject = new cnml.node.AudioSamplingFrequencyImpl();
            nodeObject.setDomNode(child);
        return (AudioSamplingFrequency)nodeObject;
}
    
    public BitDepth getBitDepth() 
    {
            String xpath = "*[name()='BitDepth']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.BitDepthImpl();
            nodeObject.setDomNode(node);
        return (BitDepth)nodeObject;
    }

    public void removeBitDepth() throws CNMLException
    {
        String xpath = "*[name()='BitDepth']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    /**
     * Calling this twice gives two BitDepth children. removeBitDepth must then be called twice to
     * clear both, because each call detaches only the first.
     */
    public BitDepth addBitDepth() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("BitDepth");
            IDom4jNodeObject nodeObject = new cnml.node.BitDepthImpl();
            nodeObject.setDomNode(child);
        return (BitDepth)nodeObject;
}
    
    public DataRate getDataRate() 
    {
            String xpath = "*[name()='DataRate']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.DataRateImpl();
            nodeObject.setDomNode(node);
        return (DataRate)nodeObject;
    }

    public void removeDataRate() throws CNMLException
    {
        String xpath = "*[name()='DataRate']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    public DataRate addDataRate() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("DataRate");
            IDom4jNodeObject nodeObject = new cnml.node.DataRateImpl();
            nodeObject.setDomNode(child);
        return (DataRate)nodeObject;
}
    
    public AudioQuality getAudioQuality() 
    {
            String xpath = "*[name()='AudioQuality']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.AudioQualityImpl();
            nodeObject.setDomNode(node);
        return (AudioQuality)nodeObject;
    }

    /**
     * Detaching removes the child together with everything beneath it, and no wrapper returned
     * earlier for it is cleared. Such a wrapper still points at the detached node.
     */
    public void removeAudioQuality() throws CNMLException
    {
        String xpath = "*[name()='AudioQuality']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    public AudioQuality addAudioQuality() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("AudioQuality");
            IDom4jNodeObject nodeObject = new cnml.node.AudioQualityImpl();
            nodeObject.setDomNode(child);
        return (AudioQuality)nodeObject;
}
    
    public AudioChannel getAudioChannel() 
    {
            String xpath = "*[name()='AudioChannel']";
            Node node = null;
            node = domNode.selectSingleNode(xpath);
            if (node==null)
              return null;
            IDom4jNodeObject nodeObject = new cnml.node.AudioChannelImpl();
            nodeObject.setDomNode(node);
        return (AudioChannel)nodeObject;
    }

    public void removeAudioChannel() throws CNMLException
    {
        String xpath = "*[name()='AudioChannel']";
        Node node = domNode.selectSingleNode(xpath);
        if(node!=null)
          node.detach();
    }

    /**
     * The new AudioChannel is appended last. A later getAudioChannel returns it only if no earlier
     * AudioChannel child exists.
     */
    public AudioChannel addAudioChannel() 
    {
            Element element = (Element)domNode;
            Element child = element.addElement("AudioChannel");
            IDom4jNodeObject nodeObject = new cnml.node.AudioChannelImpl();
            nodeObject.setDomNode(child);
        return (AudioChannel)nodeObject;
}
    
}
