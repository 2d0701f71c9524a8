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
 * @generated
 */
public class RatioImpl implements Ratio,IDom4jNodeObject{

    /**
     * @generated
     */
    private Node domNode;

    /**
     * @generated
     */
    public Node getDomNode() {
        return domNode;
    }

    /**
     * @generated
     */
    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    StringMetaTypeImpl stringMetaType = new StringMetaTypeImpl();

    public StringMetaType getStringMetaType() {
      if (stringMetaType.getDomNode()==null){
        stringMetaType.setDomNode(this.getDomNode());
      }
        return stringMetaType;
    }

    /**
     * 取本节点下的X-Path语句指定的节点,如果有多个同名节点,则只返回第一个
     * @param nodeXPath 路径描述语句
     * nodeXPath路径描述语句中可以带有Step步骤描述语句和@子节点等。 比如“Step[@id='elementName']/@child_id”
     * @return 返回找到的Node节点包装结果，返回的对象可以被转换为XSI中的NodePackResult对象。
     */
    public Object getNodeByXPath(String nodeXPath){
      String xpath = "${nodeXPath}" ;
      xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
      String path = XPathBuilder.buildStepLocalPath(xpath);
      Node aNode = domNode.selectSingleNode(path);
      if(aNode==null) return null;
      String nodeName = null ;
      nodeName = aNode.getName();
      if(nodeName==null) return null;
      IDom4jNodeObject object = null;
      try{
        Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
        object=(IDom4jNodeObject)clazz.newInstance();
        object.setDomNode(aNode);
        return object;
      }catch(Exception e){
        return null;
      }
    }

    /**
     * 取本节点下的X-Path语句指定的所有节点
     * @param nodeXPath 路径描述语句
     * nodeXPath路径描述语句中可以带有Step步骤描述语句和@子节点等。 比如“Step[@id='elementName']/@child_id”
     * @return 返回找到的Node节点包装结果，返回的对象List中包含的每个元素均可以被转换为XSI中的NodeResult对象。
     */
    public List getNodesByXPath(String nodeXPath){
      String xpath = "${nodeXPath}" ;
      xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
      String path = XPathBuilder.buildStepLocalPath(xpath);
      List nodeList = domNode.selectNodes(path);
      if(nodeList==null) return null;

      List resultList = new ArrayList();
      for(int i = 0; i<nodeList.size();i++){
        Node oneNode = (Node)nodeList.get(i);
        IDom4jNodeObject object = null;
        try{
          String nodeName = null ;
          nodeName = oneNode.getName();
          if(nodeName==null) return null;
          Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
          object=(IDom4jNodeObject)clazz.newInstance();
          object.setDomNode(oneNode);
          resultList.add(object);
        }catch(Exception e){
          return null;
        }
      }
      return resultList;
    }

    /**
     * 取本节点下的X-Path语句指定的节点的值,如果有多个同名节点,则只返回第一个
     * @param nodeXPath 路径描述语句
     * nodeXPath路径描述语句中可以带有子节点和@子节点等属性描述语句。 比如“elementName/@child_id”
     * @return 返回找到节点的值
     */
    public String getValueByXPath(String nodeXPath){
      String xpath = "${nodeXPath}" ;
      xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
      String path = XPathBuilder.buildLocalPath(xpath);
      Node aNode = null ;
      aNode = domNode.selectSingleNode(path);
      if(aNode==null) return null;

      String text = null ;
      text = aNode.getText();
      return text;
    }

    /**
     * 取本节点下的X-Path语句指定的所有节点的值
     * @param nodeXPath 路径描述语句
     * nodeXPath路径描述语句中可以带有子节点和@子节点等属性描述语句。 比如“elementName/@child_id”
     * @return 返回找到节点的值列表
     */
    public List getValuesByXPath(String nodeXPath){
      String xpath = "${nodeXPath}" ;
      xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
      String path = XPathBuilder.buildLocalPath(xpath);
      List nodeList = domNode.selectNodes(path);
      if(nodeList==null) return null;

      List resultList = new ArrayList();
      for(int i = 0; i<nodeList.size();i++){
        Node oneNode = (Node)nodeList.get(i);
        try{
          String text = null ;
          text = oneNode.getText();
          resultList.add(text);
        }catch(Exception e){
          return null;
        }
      }
      return resultList;
    }

    /**
     * 取本节点在DOM树中的唯一X-Path值
     * @return 返回找到的本节点在DOM树中的唯一X-Path值
     */
    public String getXPath(){ 
      return domNode.getUniquePath();
    }

    /**
     * 取本节点下的X-Path语句指定的节点的值,并对其内容进行修改,如果有多个同名节点,则只处理第一个
     * @param nodeXPath 路径描述语句
     * @param text 待置入的值
     * @throws CNMLException 当输入的路径没有指向任何节点，或者不能放置参数中传人的值时，抛出异常。
     */
    public void setValueByXPath(String nodeXPath, String text)throws CNMLException{
      String xpath = "${nodeXPath}" ;
      xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
      String path = XPathBuilder.buildLocalPath(xpath);
      Node aNode = domNode.selectSingleNode(path);
      if(aNode==null) throw new NodeNotFoundException();

      String nodeName = null;
      nodeName = aNode.getName().trim();
      if(nodeName==null) throw new NodeNotFoundException();

      if(nodeName.equals("Abstract") ||
        nodeName.equals("Comment") ||
        nodeName.equals("DataContent") ||
        nodeName.equals("LogContent")) {
        List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
        contents.add(contentNode);
        ((Element)aNode).setContent(contents);
      }else{
        aNode.setText(text);
      }
    }

    /**
     * 将本节点及其子节点转为XML格式的字符串
     * @return 返回找到的节点XML的字符串
     */
    public String asXML(){
      String xpath = "." ;
      String path = XPathBuilder.buildLocalPath(xpath);
      Node aNode = null ;
      aNode = domNode.selectSingleNode(path);
      if(aNode==null) return null;
      return aNode.asXML();
    }


    /**
     * 取本节点的文本值
     * @return 本节点的文本值
     */
    public String getText(){
      String xpath = "." ;
      String path = XPathBuilder.buildLocalPath(xpath);
      Node aNode = null ;
      aNode = domNode.selectSingleNode(path);
      if(aNode==null) return null;

      String text = null ;
      text = aNode.getText();
      return text;
    }

    /**
     * 设置本节点下的值
     * @param _text 设置的字符串
     */
    public void setText(String _text){
      String xpath = "." ;
      Node aNode = domNode.selectSingleNode(xpath);
      if(aNode==null) return;
      aNode.setText(_text==null?null:String.valueOf(_text));
    }

    /**
     * 是否是以被 CDATA包含的节点
     * @return true - 是以被 CDATA包含的节点;false - 不是以被 CDATA包含的节点
     */
    public boolean hasCDATA() throws CNMLException{

      Element element = (Element)(domNode); 
      List contents = element.content();
      for(int i=0;i<contents.size();i++){
        Node node = (Node)contents.get(i);
        if(node.getNodeType()==Node.CDATA_SECTION_NODE) return true;
      }
      return false;
    }
    /**
     * 将本节点及其子节点XML格式的字符串，去掉外层的标签后返回结果
     * @return 返回找到找到的第一个节点后的节点及其子节点XML格式的字符串，去掉外层的标签后的结果。
     */
    public String getXML(){
      String xpath = "." ;
      String path = XPathBuilder.buildLocalPath(xpath);
      Node aNode = null ;
      aNode = domNode.selectSingleNode(path);
      if(aNode==null) return null;
      String xml = aNode.asXML() ;
      return StringUtil.removeOutsideTag(xml);
    }

    /**
     * 将本节点及其子节点XML格式的字符串去掉所有标签后返回
     * @return 去掉所有标签后的本节点及其子节点字符串
     */
    public String getXMLText(){
      String xpath = "." ;
      String path = XPathBuilder.buildLocalPath(xpath);
      Node aNode = null ;
      aNode = domNode.selectSingleNode(path);
      if(aNode==null) return null;
      String xml = aNode.asXML() ;
      return StringUtil.filterAllTag(xml);
    }

   /**
    * 设置节点内容到CDATA中，替换本节点原有的全部内容
    * @param content 待置入CDATA的内容
    */
    public void setContentCDATA(String content){
      List contents = new ArrayList();
      CDATA contentNode = DocumentHelper.createCDATA(content==null?null:String.valueOf(content));
      contents.add(contentNode);
      ((Element)domNode).setContent(contents);
    }

    /**
    * 将XML字符串解析后的根元素设置为本节点的内容
    * @param domXML 待处理的dom的xml内容
    */
    public void setContentHTML(String domXML)throws CNMLException{
      List contents = new ArrayList();
      Document doc = null;
      try{
        SAXReader reader = new SAXReader();
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        doc = reader.read(new StringReader(domXML==null?null:String.valueOf(domXML)));
      }catch(Exception e){
        throw (new CNMLException("输入的字符串不是一个合法的XML"));
      }
      Node contentNode = doc.getRootElement();
      contents.add(contentNode);
      ((Element)domNode).setContent(contents);
    }

    /**
     * 取本节点的id属性值
     */
    public String getIdAttr(){
      String xpath = "@id" ;
      String path = XPathBuilder.buildLocalPath(xpath);
      Node aNode = null ;
      aNode = domNode.selectSingleNode(path);
      if(aNode==null) return null;
      String text = null ;
      text = aNode.getText();
      return text;
    }

    /**
     * 设置本节点的id属性值
     * @param _id 需设置的id属性值
     */
    public void setIdAttr(String _id){
      Element element = (Element)domNode;
      element.addAttribute("id", _id==null?null:String.valueOf(_id));
    }

    /**
     * 取本节点的eid属性值
     */
    public String getEidAttr(){
      String xpath = "@eid" ;
      String path = XPathBuilder.buildLocalPath(xpath);
      Node aNode = null ;
      aNode = domNode.selectSingleNode(path);
      if(aNode==null) return null;
      String text = null ;
      text = aNode.getText();
      return text;
    }

    /**
     * 设置本节点的eid属性值
     * @param _eid 需设置的eid属性值
     */
    public void setEidAttr(String _eid){
      Element element = (Element)domNode;
      element.addAttribute("eid", _eid==null?null:String.valueOf(_eid));
    }

  public boolean validateType(){
    if(stringMetaType.getDomNode()==null){
      stringMetaType.setDomNode(this.getDomNode());
    }
    return stringMetaType.validateType();
  }
}
