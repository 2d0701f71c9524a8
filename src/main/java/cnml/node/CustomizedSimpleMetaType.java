package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * This extends IDom4jNodeObject so that reflective factories can bind a dom4j node with
 * setDomNode. Implementations read and write the id, eid and name attributes, plus the node's own
 * text, on that bound node.
 */
public interface CustomizedSimpleMetaType extends IDom4jNodeObject
{
	/* 
	 * name:getIdAttr<br/>
	 * description:取得属性id的值<br/>
	 * comment:返回string数据类型的属性值
	 */
	public String getIdAttr();
	
	/* 
	 * name:setIdAttr<br/>
	 * description:设置属性id的值<br/>
	 */
	public void setIdAttr(String id);
	
	/* 
	 * name:getEidAttr<br/>
	 * description:取得属性eid的值<br/>
	 * comment:返回string数据类型的属性值
	 */
	public String getEidAttr();
	
	/* 
	 * name:setEidAttr<br/>
	 * description:设置属性eid的值<br/>
	 */
	public void setEidAttr(String eid);
	
	/* 
	 * name:getNameAttr<br/>
	 * description:取得属性name的值<br/>
	 * comment:返回string数据类型的属性值
	 */
	public String getNameAttr();
	
	/* 
	 * name:setNameAttr<br/>
	 * description:设置属性name的值<br/>
	 */
	public void setNameAttr(String name);
	
	/* 
	 * name:getNodeByXPath<br/>
	 * description:通过xpath查找出对象<br/>
	 */
	public Object getNodeByXPath(String nodeXPath);

	/* 
	 * name:getNodesByXPath<br/>
	 * description:取得多个对象<br/>
	 */
	public List getNodesByXPath(String nodeXPath);

	/* 
	 * name:getValueByXPath<br/>
	 * description:通过xpath查找出值<br/>
	 * comment:返回string数据类型的值
	 */
	public String getValueByXPath(String nodeXPath);

	/* 
	 * name:asXML<br/>
	 * description:取得本节点的XML<br/>
	 * comment:返回string数据类型的XML
	 */
	public String asXML();
	
	/* 
	 * name:getText<br/>
	 * description:返回本节点的TEXT值<br/>
	 */
	public String getText();
	
	/* 
	 * name:setText<br/>
	 * description:设置本节点的TEXT值<br/>
	 */
	public void setText(String text);
	
	/*name:validateType<br/>
	 * description:验证本节点的xsi:type<br/>
	 */
	public boolean validateType();
	
	
}
