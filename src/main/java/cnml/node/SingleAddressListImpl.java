/*
 * Implements SingleAddressList over one dom4j node, held in domNode, which setDomNode must set
 * before any other call. Lookup, value and serialization methods follow the same pattern as
 * SimpleMetaTypeImpl: they put the XPath argument into the template, build a local path and select
 * relative to domNode. They then either wrap the found nodes by reflection as cnml.node.<name>Impl
 * or read their text. Writes go through setValueByXPath, setText and the two setContent methods,
 * which store plain text or a CDATA section, or insert a parsed element tree as the node's only
 * content.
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

public class SingleAddressListImpl implements SingleAddressList,IDom4jNodeObject
{
           	/**
           	 * Wrapped node; every method other than the two accessors dereferences it, and several
           	 * cast it to Element.
           	 */
           	private Node domNode=null;


            public Node getDomNode(){

            return domNode;

           }

           public void setDomNode(Node domNode){

             this.domNode=domNode;

          }



           	/**
                      * 根据XPath获取节点对象
                      **/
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
            // An element named X is wrapped as cnml.node.XImpl; a missing class, a class not
            // implementing IDom4jNodeObject, or a class without a usable no-argument constructor
            // all end in null below.
            Class clazz=Class.forName("cnml.node." + name + "Impl");
                        
            obj=(IDom4jNodeObject) clazz.newInstance();
            
            obj.setDomNode(node);
            
            return obj;
            }catch(Exception e){

            return null;

          }

   
   }


           	/**
                         * 根据XPath获取节点集合。
                         **/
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
	
	         	// A nameless node discards every wrapper built so far, and the method returns
	         	// null.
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
       	// Likewise, one failed wrapper makes the whole call return null rather than a shorter
       	// list.
       	return null;
       }
          
       }

       
       return nodeObjs;
  }




           	/**
                         * 根据XPath获取节点值。
                         *该方法只供在设置值和取得值都很简单的文本型节点时使用。
                         **/
           	public String getValueByXPath(String nodeXPath){
   //  格式化XPath字符串
      String xpath="${nodeXPath}";

    //  过滤条件的xpath

      xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

      String localPath=XPathBuilder.buildLocalPath(xpath);

    //  查询条件节点

       
       Node node=null;

       // Only the first match is read; getValuesByXPath reads all matches.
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

    /**
     * Returns the text of every node the path selects, in the order selectNodes gives them, with
     * no wrapping; an attribute match contributes its value, and a path with no matches yields an
     * empty list.
     */
    public List getValuesByXPath(String nodeXPath){
        
         //  格式化XPath字符串

    String xpath="${nodeXPath}";
     //  过滤条件的xpath
    xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    //  局部路径
    String path=XPathBuilder.buildLocalPath(xpath);
    //  查询条件节点
    List nodes=domNode.selectNodes(path);

      
    if(nodes==null){

        return null;

    }     
      
    List resultValues=new ArrayList();
      
    for(int i=0;i<nodes.size();i++)
    {
	    Node node=(Node)nodes.get(i);
	    //  得到node节点的文本值
	    try
       {
	        

	       String value=null;
	
	       value=node.getText();
	
	            resultValues.add(value);
	          
	            
	           
       }
    catch(Exception e)
       {
    	return null;
      }
          
      }

       
    return resultValues;
        
        
        
        
    }
    
    public String getXPath(){
    	// dom4j's unique path is absolute and adds a position only where same-named siblings
    	// exist, for example /Root/Item[2] for the second of several Item elements, so it does not
    	// depend on the XPath used to find this node.
    	String xpath=domNode.getUniquePath();
    	return xpath;
    	}



	public void setValueByXPath(String nodeXPath, String value)throws CNMLException{

	    //  格式化XPath字符串

       String xpath="${nodeXPath}";

      //  过滤条件的xpath

       xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

       String localPath=XPathBuilder.buildLocalPath(xpath);

     //  查询条件节点

       Node node=domNode.selectSingleNode(localPath);

       // Unlike the getters, a missing target throws NodeNotFoundException instead of returning
       // null.
       if(node==null){

           throw new NodeNotFoundException();

        }

        //查找结果不为空的情况下

 //  得到node节点的标识名称

        String name=null;

        name=node.getName().trim();

        if(name==null){

            throw new  NodeNotFoundException();

        }

        // For these four element names the value is stored as a single CDATA section that replaces
        // all existing children of the node; any other name is written with setText.
        if(name.equals("Abstract")||name.equals("Comment")||name.equals("DataContent")||name.equals("LogContent")){
        	
        	List contents=new ArrayList();
        	
			CDATA cdata=DocumentHelper.createCDATA(value==null?null:String.valueOf(value));
			contents.add(cdata);
			((Element)node).setContent(contents);
        }
        else{
            node.setText(value);
        	
        }
          

	}
      		public String asXML(){
       String xpath=".";

      String localPath=XPathBuilder.buildLocalPath(xpath);

    //  查询条件节点

       
       Node node=null;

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
       
       Node node=domNode.selectSingleNode(xpath);
       if(node!=null)
       {
       	node.setText(text==null?null:String.valueOf(text));
       }

  }

  public boolean hasCDATA() throws CNMLException {

  		
  		Element contentNode=null;
  		
  		contentNode=(Element)domNode;
  		
  		// Only the direct content of domNode, which must be an Element, is scanned, and the method
  		// returns true at the first CDATA section; a CDATA nested inside a child element is not
  		// found, and an empty element returns false.
  		List cs=contentNode.content();
  		
  		for(int i=0;i<cs.size();i++){
  			
  			Node cNode=null;
  			cNode=(Node)cs.get(i);

  			short cType;
  			
  			cType=cNode.getNodeType();
  			
  			if(cType==Node.CDATA_SECTION_NODE) return true;
  	
  		}

  	  return false;
  	
  	
  }


   public String getXML(){
       String xpath=".";

      String localPath=XPathBuilder.buildLocalPath(xpath);

    //  查询条件节点

       
       Node node=null;

       node=domNode.selectSingleNode(localPath);
       if(node==null){

        return null;

      }
      
      String xmlText=node.asXML();
      
      return StringUtil.removeOutsideTag(xmlText);
   	
   	
   	
   }


   public String getXMLText(){
       String xpath=".";

      String localPath=XPathBuilder.buildLocalPath(xpath);

    //  查询条件节点

       
       Node node=null;

       node=domNode.selectSingleNode(localPath);
       if(node==null){

        return null;

      }
      
      // Same serialization as getXML, but passed to filterAllTag instead of removeOutsideTag.
      String xmlStr=node.asXML();
      
      return StringUtil.filterAllTag(xmlStr);
   	
   	
   }

	/**
	 * Replaces all children of domNode with one CDATA section holding content; domNode must be an
	 * Element, and unlike setValueByXPath this applies to the node itself whatever its name.
	 */
	public void setContentCDATA(String content){
    	
    	List contents=new ArrayList();
    	
		CDATA contentNode=DocumentHelper.createCDATA(content==null?null:String.valueOf(content));
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}

	public void setContentHTML(String domXML) throws CNMLException{
    	List contents=new ArrayList();
    	
    	 Document doc=null;
	      
  		try{
  		// A null argument passes null to the StringReader, whose failure is reported through the
  		// same CNMLException as malformed input.
  		SAXReader reader = new SAXReader();
  		// External general and parameter entities and external DTD loading are turned off, so
  		// parsing the string reads no outside files or URLs that it references.
  		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
  		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
  		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
  		doc =reader.read(new StringReader(domXML==null?null:String.valueOf(domXML)));
  		}
  		catch(Exception ex){
  			// Any parse failure surfaces as this CNMLException before domNode is modified, so the
  			// existing content survives bad input.
  			throw new CNMLException("输入的字符串不是一个合法的XML");
  		}
		// Only the parsed root element is inserted, replacing all previous children of domNode;
		// document-level comments or processing instructions outside the root are not carried
		// over.
		Node contentNode=doc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
        	
        	
	}


}
