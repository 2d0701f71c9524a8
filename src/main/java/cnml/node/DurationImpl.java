/*
 * Wraps one dom4j node for the Duration interface and reads or rewrites it through XPath
 * expressions evaluated relative to that node, so setDomNode has to be called first. Node lookups
 * wrap each matched element in a reflectively loaded cnml.node.<name>Impl class bound to the
 * match; value lookups return text. getType classifies the node by its xsi:type attribute as
 * DURATIONMETATYPE, DURATIONTYPE or -1. The two typed views share this wrapper's node.
 * validateType is delegated to the DurationMetaType view alone.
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

/** 
 * Class Name: DurationImpl
 * interface Duration 实现类
 */
public class DurationImpl implements Duration,IDom4jNodeObject{

    /**
     * The wrapped element. Every method except the accessors reads it, so it must be set before
     * use.
     */
    private Node domNode;

    /**
     * 获得该对象对应的dom4j节点
     * @return node dom4j节点
     */
    public Node getDomNode(){
        return domNode;
    }

    /**
     * 设置该对象对应的dom4j节点
     * @param domNode dom4j节点
     */
    public void setDomNode(Node domNode){
        this.domNode = domNode;
    }


        /**
         * View of the same node typed as DurationMetaType, bound lazily. Binding happens only
         * once, so a later setDomNode on this wrapper does not move this view.
         */
        DurationMetaTypeImpl durationMetaType = new DurationMetaTypeImpl();
        /**
         * Second view of the same node, typed as durationType and bound on the first call to
         * getdurationType. No copy is taken, so edits made through either view show in the other.
         */
        durationTypeImpl durationType = new durationTypeImpl();
/**
     *  根据类型获得对应的对象接口
     *  注意下述返回的对象接口非预留接口,与本对象共用同一DOM节点
     *  @return 子元素对象 不可用做持久对象存取
     */
    public DurationMetaType getDurationMetaType(){
        // Deferring the binding lets the views exist before domNode is known.
        if(durationMetaType.getDomNode()==null){
            durationMetaType.setDomNode(getDomNode());
        }
        return durationMetaType;
    }
    public durationType getdurationType(){
        if(durationType.getDomNode()==null){
            durationType.setDomNode(getDomNode());
        }
        return durationType;
    }

    /**
     *  根据 xpath,找到本节点下面的一个节点,返回其DOM4J实现的关联类对象，主要用于BO对象
     *
     *  您必须使用Type将返回的Object真实类型强制转换，才可使本接口提供的方法可见
     *
     *  您知道如何将引用强制转化，但我们仍举例如下
     *  例如 NodeName.getType()->TypeA,在TypeA中找一个节点Node1,HasA对应的类为Node1
     *  Object x = TypeA.getNodeByXPath("./Node1");
     *  Node1 var = (Node1)x;
     *
     *  @return 子节点对象，找不到或无法实例化时为null
     */
    public Object getNodeByXPath(String nodeXPath){
        //拼装xpath字符串
        String xpath = "${nodeXPath}";
        // String.valueOf turns a null path into the text "null" before the placeholder is
        // replaced.
        xpath = StringUtil.replace(xpath,"${nodeXPath}" ,String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node aNode = null;
        //得到dom4j中可以用的对象树
        aNode = domNode.selectSingleNode(path);
        //处理0元素
        if(aNode == null){
            return null;
        }
	String nodeName = null;
        nodeName = aNode.getName();
        if(nodeName == null){
            return null;
        }
	IDom4jNodeObject nodeObject = null;
	try{//生成对象实例
	    //根据nodeName在当前包中寻找对应的Impl类
	    Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            nodeObject = (IDom4jNodeObject)clazz.newInstance();
	    //灌装返回节点
            nodeObject.setDomNode(aNode);
	    //完成
	    return nodeObject;
	 }catch(Exception e){
	    return null;
	 }
    }

    /**
     *  根据 xpath,找到本节点下面的节点,返回其DOM4J实现的关联类对象，主要用于BO对象
     *
     *  您必须使用Type将返回的List中各个对象的真实类型强制转换，才可使本接口提供的方法可见
     *
     *  您知道如何将引用强制转化，但我们仍举例如下
     *  例如 NodeName.getType()->TypeA,在TypeA中找一组节点Node1节点,对应的类为Node1
     *  List rst = TypeA.getNodesByXPath("./Node1");
     *  Object[] var = rst.toArray();
     *  Node1 node1= (Node1)var[0];
     *
     *  @return 子节点对象列表，任一节点无法实例化时为null
     */
    public List getNodesByXPath(String nodeXPath){
        //拼装xpath字符串
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}" ,String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
         List nodes = null;
        //得到dom4j中可以用的对象树
        nodes = domNode.selectNodes(path);
        //处理0元素
        if(nodes == null){
            return null;
        }
        // The list holds one wrapper per match, in selection order. No matches give an empty list.
        List resultList = new ArrayList();
	for(int i=0;i<nodes.size();i++){
	   Node oneNode =(Node)nodes.get(i);
	   IDom4jNodeObject nodeObject = null;
	   try{//生成对象实例
	       String nodeName = null;
               nodeName = oneNode.getName();
               if(nodeName == null){
                   // One unnamed or unwrappable match discards the partial list and returns null
                   // for the whole call.
                   return null;
               }
               //根据nodeName在当前包中寻找对应的Impl类
	       Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
	       nodeObject = (IDom4jNodeObject)clazz.newInstance();
	       //灌装返回节点
	       nodeObject.setDomNode(oneNode);
	       resultList.add(nodeObject);
	   }catch(Exception e){
	       return null;
	   }
	}
        return resultList;
    }

    /**
     *  根据 xpath,找到本节点下面的内容,返回字符串
     *  @return 内容字符串，找不到时为null
     */
    public String getValueByXPath(String nodeXPath){
        //拼装xpath字符串
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}" ,String.valueOf(nodeXPath));

	// Value readers use buildLocalPath, not the step form used for node lookups.
	String path = XPathBuilder.buildLocalPath(xpath);
	Node aNode = null;
	aNode = domNode.selectSingleNode(path);
	if(aNode == null){
	   return null;
	}
	// Only the first match is read; any further matches are ignored.
	String text = aNode.getText();
	return text;
    }

    /**
     *  根据 xpath,找到本节点下面的一组节点,返回其内容字符串
     *  @return 内容字符串的列表
     */
    public List getValuesByXPath(String nodeXPath){
        //拼装xpath字符串
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}" ,String.valueOf(nodeXPath));
        
        String path = XPathBuilder.buildLocalPath(xpath);
         List nodes = null;
        //得到dom4j中可以用的对象树
        nodes = domNode.selectNodes(path);
        //处理0元素
        if(nodes == null){
            return null;
        }
        List resultList = new ArrayList();
	for(int i=0;i<nodes.size();i++){
	   Node oneNode =(Node)nodes.get(i);
	   try{
               String text = null;
	       // Each match adds its text, so two matching elements yield two strings in order.
	       text = oneNode.getText();
               resultList.add(text);
	   }catch(Exception e){
	       return null;
	   }
	}
        return resultList;
    }

    
    public String getXPath(){
       // Absolute path of the wrapped node within its document.
       return domNode.getUniquePath();
    }


    /**
         *  根据 xpath,找到本节点下面的内容,设置字符串
         *  注意，该方法用于处理简单对象，即该节点本生只有唯一值，不可重复
         *  例如
         *  TypeA.setValueByXPath("./Node1","hello")
         *  Node1内文被设置为"hello"
         *
         *  此处完成差异化处理，例如CDATA等特殊情況
         */
        public void setValueByXPath(String nodeXPath,String text)throws CNMLException{
            
            //拼装xpath字符串
            String xpath = "${nodeXPath}";
            xpath = StringUtil.replace(xpath,"${nodeXPath}" ,String.valueOf(nodeXPath));
            
            String path = XPathBuilder.buildLocalPath(xpath);
            //此处需要防护
            Node aNode = domNode.selectSingleNode(path);
            if(aNode == null){
               // The target is never created here; a missing one raises NodeNotFoundException.
               throw new NodeNotFoundException();
            }
	    String nodeName = null;
	    nodeName = aNode.getName();
            //防护性处理，一般不会发生
            if(nodeName == null){
               throw new NodeNotFoundException();
            }
            // Names are trimmed and then compared case-sensitively.
            nodeName = nodeName.trim();
            //进行本节点进行节点名称类型匹配
            //如果是以下4种节点，就处理为附属CDATA节点格式
            //如果不是特殊处理，就直接灌装
            //差异化处理
	    if(nodeName.equals("Abstract")||nodeName.equals("Comment")||
               nodeName.equals("DataContent")||nodeName.equals("LogContent")){
               // For Abstract, Comment, DataContent and LogContent, the element's entire content
               // is swapped for one CDATA section. The cast requires the match to be an element.
               List contents = new ArrayList();
               CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
	       contents.add(contentNode);
               //以CDATA节点替换全部内容
               ((Element)aNode).setContent(contents);
            }else{
	       //cnml中其他结构下，可以修改字符串
               aNode.setText(text);
            }
        }
    
    /**
     *  返回本节点的XML内容
     *  xpath为".",返回的是本Element的XML
     *  @return 内容XML字符串
     */
    public String asXML(){
        //默认为本节点
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode == null){
            return null;
        }
        // "." selects domNode itself, so this is the wrapped node's own serialisation, outer tags
        // included.
        String text = aNode.asXML();
        return text;
    }

    
    
    /**
     *  返回本节点的文本内容
     *  xpath为".",返回的是本Element的内文
     *  @return 内容文本字符串
     */
    public String getText(){
        //默认为本节点
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode == null){
            return null;
        }
        String text = aNode.getText();
        return text;
    }

    /**
     *  设置本节点的文本内容
     *  注意，该方法用于处理简单对象，即该节点本生只有唯一值，不可重复
     *  xpath为".",设置本Element的内文
     */
    public void setText(String text){
        //默认为本节点
        String xpath = ".";
        // "." goes to selectSingleNode directly, bypassing XPathBuilder. A null text is kept as
        // null.
        Node aNode = domNode.selectSingleNode(xpath);
        if(aNode != null){
            aNode.setText(text == null ? null : String.valueOf(text));
        }
    }

    
    public boolean hasCDATA() throws CNMLException{
          // Only direct children are checked, and type 4 is dom4j's CDATA_SECTION_NODE. A CDATA
          // section nested deeper therefore leaves the result false.
          Element element =(Element)domNode;
          List contents = element.content();
          for(int i=0;i<contents.size();i++){
              Node node = (Node)contents.get(i);
              if(node.getNodeType()==4){
                  return true;
                }
          }
          return false;
     }
    
    
    /**
     *  返回本节点的XML内容
     *  注意，这个方法去掉了最外层的一对元素标签
     *  xpath为".",返回的是本Element的内文
     *  @return 内容XML字符串（打开标签和关闭标签中的XML）
     */
    public String getXML(){
        //默认为本节点
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode == null){
            return null;
        }
        String xml = aNode.asXML();
        // removeOutsideTag receives the full serialisation, including the wrapped node's own start
        // and end tags.
        return StringUtil.removeOutsideTag(xml);
    }

    /**
     *  返回本节点XML内容中的文本
     *  注意，这个方法可以得到干净的文本
     *  所有的<...> 都将被过滤掉
     *  @return 过滤后的字符串
     */
    public String getXMLText(){
        //默认为本节点
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode == null){
            return null;
        }
        String xml = aNode.asXML();
        // filterAllTag works on the serialised form, where asXML has already escaped text
        // characters such as & and <.
        return StringUtil.filterAllTag(xml);
    }

    /**
     *  设置本节点的CDATA内容
     *  注意，该方法用于处理简单对象，即该节点本生只有唯一值，不可重复
     *  设置本Element的内容为指定文本的CDATA节点
     */
    public void setContentCDATA(String content){
        List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
        // Replaces all children and text of domNode. dom4j holds attributes apart from content, so
        // they are kept.
        contents.add(contentNode);
        //加上
        ((Element)domNode).setContent(contents);
    }


    /**
     *  设置本节点的XML内容
     *  注意，该方法用于处理简单对象，即该节点本生只有唯一值，不可重复
     *  设置本Element的子节点为传入的XML
     */
    public void setContentHTML(String domXML)throws CNMLException{
        List contents = new ArrayList();
        Document aDoc = null;
        try {
          // A null input is passed on as null. Any parse failure, null included, becomes a
          // CNMLException.
          SAXReader reader = new SAXReader();
          // External entities of both kinds and external DTD loading are turned off, so the parser
          // reads only the given string.
          reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
          reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
          aDoc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
        } catch(Exception e){
          throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // The parsed root element becomes the only child of domNode, replacing everything that was
        // there.
        Node contentNode = aDoc.getRootElement();
        contents.add(contentNode);
        //加上
        ((Element)domNode).setContent(contents);
    }

    /**
     *  获得该节点的属性内容，id
     *  @return 返回属性 id（并没有name）
     */
	public String getIdAttr(){
        String xpath = "@id";
        // Read through buildLocalPath like the other value readers. An absent id gives null.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
	aNode = domNode.selectSingleNode(path);
	if(aNode == null){
            return null;
	}
	String text = aNode.getText();
	return text;
    }

    /**
     *  设置该节点的属性内容 id
     *  @param id 设置属性 id（并没有name）
     */
    public void setIdAttr(String id){
        Element element =(Element)domNode;
	// addAttribute sets or overwrites id, and dom4j removes the attribute when the value is null.
	element.addAttribute("id" ,id == null ? null : String.valueOf(id));
    }


    /**
     *  获得该节点的属性内容，eid
     *  @return 返回属性 eid
     */
	public String getEidAttr(){
        String xpath = "@eid";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
	aNode = domNode.selectSingleNode(path);
	if(aNode == null){
            return null;
	}
	String text = aNode.getText();
	return text;
    }

    /**
     *  设置该节点的属性内容 eid
     *  @param eid 设置属性 eid
     */
    public void setEidAttr(String eid){
        Element element =(Element)domNode;
	// Follows the same rule for eid: a value overwrites, null removes.
	element.addAttribute("eid" ,eid == null ? null : String.valueOf(eid));
    }


    public boolean validateType(){
        // Binds the DurationMetaType view if needed. The check always runs through that view,
        // whatever getType reports.
        if(durationMetaType.getDomNode() == null){
            durationMetaType.setDomNode(getDomNode());
        }
        return  durationMetaType.validateType();
    }


    /**
     * Maps the node's xsi:type value to one of the Duration constants, or to -1.
     */
    public int getType(){
        //默认为本节点
        //注意，这个表达式返回了一个属性
        String xpath = "@*[name()='xsi:type']";
        Node aNode = null;
        // The predicate matches the attribute by its literal qualified name, so only an attribute
        // written with the xsi prefix is found. If it is absent, the method returns -1.
        aNode = domNode.selectSingleNode(xpath);
        if(aNode == null){
            return -1;
        }
        //取得回值
        String text = aNode.getText();
        // Matching ignores case: "durationmetatype" gives DURATIONMETATYPE (0) and "DURATIONTYPE"
        // gives DURATIONTYPE (1). Any other value, such as a prefixed "ns:durationType", falls
        // through to -1.
        if(text.equalsIgnoreCase("DurationMetaType")){
            return DURATIONMETATYPE;
        }
        if(text.equalsIgnoreCase("durationType")){
            return DURATIONTYPE;
        }
        //未知类型
        return -1;
    }
}
