/*
 * Wraps one dom4j node and gives string access to its id, eid and typeName attributes, XPath
 * lookups relative to that node, its serialized XML and its text. Node lookups take each found
 * node's name and build the class cnml.node.<name>Impl by reflection, then pass the found node to
 * it through setDomNode, so results are wrappers of the same kind. setDomNode must run before any
 * other method, because all of them read domNode. Most lookups report a missing node or a failed
 * reflection step as null instead of throwing.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.dom4j.Element;
import org.dom4j.Node;

public class SimpleMetaTypeImpl implements SimpleMetaType,IDom4jNodeObject{  

/**
 * Backing node for all accessors; while it is null, every method except getDomNode and setDomNode
 * throws NullPointerException.
 */
private Node domNode=null;

public Node getDomNode(){
	return domNode;
}

public void setDomNode(Node domNode){
	this.domNode=domNode;
}

 /**
       包含了该节点的标识属性
     */

  public String getIdAttr()
	{
 		    //  过滤条件的xpath
        String xpath="@id";
        //  查询条件节点
       
        Node node=null;
        // Selects the id attribute relative to the wrapped node; an absent attribute yields null
        // and an empty one yields an empty string.
        node=domNode.selectSingleNode(xpath);
        if(node==null)
        {
         return null;
        }
        
        String resultValue=null;
        resultValue=node.getText();
		   //  值存在性检查
	  if (resultValue==null)
	  {
	   return null;
	  }

	  return resultValue;
	  
  
	}




  public void setIdAttr(String id)
	{
         

	    // The cast requires the wrapped node to be an Element; any other node type throws
	    // ClassCastException here.
	    Element element =(Element)domNode;
		// In dom4j a null value removes any existing id attribute instead of writing one;
		// otherwise an existing value is replaced.
		element.addAttribute("id",id==null?null:String.valueOf(id));

		 
		
	}

 /**
       包含了该节点唯一的标识属性
     */

  public String getEidAttr()
	{
 		    //  过滤条件的xpath
        String xpath="@eid";
        //  查询条件节点
       
        Node node=null;
        node=domNode.selectSingleNode(xpath);
        if(node==null)
        {
         return null;
        }
        
        String resultValue=null;
        resultValue=node.getText();
		   //  值存在性检查
	  if (resultValue==null)
	  {
	   return null;
	  }

	  return resultValue;
	  
  
	}




  public void setEidAttr(String eid)
	{
         

	    Element element =(Element)domNode;
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));

		 
		
	}

 /**
       该节点的类型名称
     */

  public String getTypeNameAttr()
	{
 		    //  过滤条件的xpath
        String xpath="@typeName";
        //  查询条件节点
       
        Node node=null;
        node=domNode.selectSingleNode(xpath);
        if(node==null)
        {
         return null;
        }
        
        String resultValue=null;
        resultValue=node.getText();
		   //  值存在性检查
	  if (resultValue==null)
	  {
	   return null;
	  }

	  return resultValue;
	  
  
	}




  public void setTypeNameAttr(String typeName)
	{
         

	    Element element =(Element)domNode;
		element.addAttribute("typeName",typeName==null?null:String.valueOf(typeName));

		 
		
	}


/**
     *  根据下条XPath字符串获取一个节点对象
     *  该节点以返回一个钟类型的Objec，但是实际类型可能是如AppInfoImpl的数据类型。
     */

    public Object getNodeByXPath(String nodeXPath){

       //  格式化XPath字符串
       String xpath="${nodeXPath}";
       //  过滤条件的xpath
       xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
       //  局部路径
       String localPath=XPathBuilder.buildStepLocalPath(xpath);
       //  查询条件节点
       Node node=domNode.selectSingleNode(localPath);


       if(node==null){

            return null;

       }     

       //查找结果不为空的情况下
       //  得到node节点的标识名称

       String name=null;

       name=node.getName();


       if(name==null){

         return null;    

       }

 //  生成并初始化节点对象

         IDom4jNodeObject obj=null;            

        try{
            // The node name picks the wrapper class: an element named AppInfo becomes
            // cnml.node.AppInfoImpl, which needs an accessible no-argument constructor.
            Class clazz=Class.forName("cnml.node." + name + "Impl");
                        
            obj=(IDom4jNodeObject) clazz.newInstance();
            
            obj.setDomNode(node);
            
            return obj;
            }catch(Exception e){

            // Any failure returns null, including a missing class or a class that does not
            // implement IDom4jNodeObject.
            return null;

          }

   
   }

/**
      根据下条XPath字符串，得到一个关于节点对象的List
    */

   public List getNodesByXPath(String nodeXPath){

       //  格式化XPath字符串

       String xpath="${nodeXPath}";
       //  过滤条件的xpath
       xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
       //  局部路径
       String path=XPathBuilder.buildStepLocalPath(xpath);
       //  查询条件节点
       List nodes=domNode.selectNodes(path);

      
       if(nodes==null){

            return null;

       }     
       
       List nodeObjs=new ArrayList();
       
      for(int i=0;i<nodes.size();i++)
      {
       Node node=(Node)nodes.get(i);
      //查找结果不为空的情况下
       //  得到node节点的标识名称
       IDom4jNodeObject obj=null;
       try
       {
	        

	       String name=null;
	
	       name=node.getName();
	
	
	       if(name==null)
	       {
	
	         	// A single unnamed node abandons the whole result and returns null, not a partial
	         	// list.
	         	return null;    
	
	       }
	
	 //  生成并初始化节点对象
	
	
	            Class clazz=Class.forName("cnml.node." + name + "Impl");
	                        
	            obj=(IDom4jNodeObject) clazz.newInstance();
	            
	            obj.setDomNode(node);
	            
	            nodeObjs.add(obj);
       }
       catch(Exception e)
       {
       	// As with an unnamed node, one failed wrapper discards the nodes already wrapped and
       	// returns null.
       	return null;
       }
          
       }

       
       return nodeObjs;

  

   
  }


 /**
    获取某个属性的值
 */ 

  public String getValueByXPath(String nodeXPath){

   //  格式化XPath字符串
      String xpath="${nodeXPath}";

    //  过滤条件的xpath

      xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

      // Value lookups build their path with buildLocalPath, while the node lookups above use
      // buildStepLocalPath.
      String localPath=XPathBuilder.buildLocalPath(xpath);

    //  查询条件节点

       
       Node node=null;

       node=domNode.selectSingleNode(localPath);
       if(node==null){

        return null;

      }
        
        String resultValue=null;
        resultValue=node.getText();

		   //  值存在性检查

        if (resultValue==null)

        {

          return null;

        }

        return resultValue;  

  }
/*
 * 动态生成代表该节点的xml文档（包括子级节点）。
 **/
   public String asXML(){
       String xpath=".";

      String localPath=XPathBuilder.buildLocalPath(xpath);

    //  查询条件节点

       
       Node node=null;

       // Serializes, with its descendants, whatever node the built local path for "." selects, not
       // domNode directly.
       node=domNode.selectSingleNode(localPath);
       if(node==null){

        return null;

      }
      
      return node.asXML();
  }

  /**
   * 获取节点的值。
   * 如果没有该节点，则返回null。
   * 如果节点利为空，则返回""
   **/
  public String getText(){
       String xpath=".";

      String localPath=XPathBuilder.buildLocalPath(xpath);

    //  查询条件节点

       
       Node node=null;

       node=domNode.selectSingleNode(localPath);
       if(node==null){

        return null;

      }
      
      return node.getText();
  }


  public void setText(String text){
  	   String xpath=".";
       
       // Unlike getText, the "." expression goes to selectSingleNode without XPathBuilder; if no
       // node is found, the call does nothing.
       Node node=domNode.selectSingleNode(xpath);
       if(node!=null)
       {
       	node.setText(text==null?null:String.valueOf(text));
       }

  }

  /**
   * 验证当前节点的文本值是否符合Schema里定义的格式。
   **/

  public boolean validateType(){
  	// A null text, which means no node was found, fails validation.
  	String originStr=getText();
  	if(originStr==null){
  		return false;
  	}
  	String format="";
  	// With format held empty, any non-null text such as "abc" returns true here and
  	// Pattern.matches is not reached.
  	if(format.equals("")||originStr.equals("")){
  		return true;
  	}
  	boolean result=Pattern.matches(format, originStr);
  	
  	return result;

  }


}
