/*
 * Wraps a dom4j node whose text holds a date-time value and checks that text against a fixed
 * pattern. getText and setText read and write the node's own text, and validateType reads through
 * getText and matches the whole string. The generic XPath helpers look up or wrap descendants by
 * reflection, choosing each class from the node name. domNode is the only state and must be set
 * with setDomNode before use.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.dom4j.Node;

public class XinhuaMLDateTimeImpl implements XinhuaMLDateTime, IDom4jNodeObject {
	private Node domNode;

	/**
	 * 获得当前对象的xml节点
	 */
	public Node getDomNode() {
		return this.domNode;
	}

	/**
	 * 设置当前节点对应的xml节点
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}


	/**
	 * 根据标准Xpath（即完整Xpath）返回子节点对象<br>
	 * 该标准Xpath指定的节点按节点名实例化为cnml.node包中对应的Dom4j交互类
	 * 
	 * @param nodeXPath
	 *            标准Xpath
	 * @return 如果节点存在且能找到对应的Dom4j交互类，返回该类的对象；否则返回null。
	 */
    public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
        if(aNode==null){
            return null;
        }
        String nodeName = null;
        nodeName = aNode.getName();
        if(nodeName==null) {
            return null;
        }
        IDom4jNodeObject object = null;
        try {
	        // The class name is built from the node name, so a node named Notes loads
	        // cnml.node.NotesImpl. Any reflection or cast failure returns null.
	        java.lang.Class clazz = Class.forName(new StringBuffer().append("cnml.node.").append(nodeName).append("Impl").toString());
	        object = (IDom4jNodeObject)clazz.newInstance();
	        object.setDomNode(aNode);
	        return object;
        } catch (Exception ex) {
            return null;
        }
    }

	/**
	 * 根据标准Xpath（即完整Xpath）返回子节点对象列表<br>
	 * 列表由各节点按节点名实例化得到的Dom4j交互类的对象组成
	 * 
	 * @param nodeXPath
	 *            标准Xpath
	 * @return 如果满足条件则返回由Dom4j交互类的对象组成的List；任一节点无法实例化时返回null。
	 */
    public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
        if(nodes==null) {
            return null;
        }
        List result = new ArrayList();
        for(int i=0;i<nodes.size();i++){
            Node oneNode = (Node)nodes.get(i);
            IDom4jNodeObject object = null;
	        try {
	            String nodeName = null;
	            nodeName = oneNode.getName();
	            // One unnamed or unloadable node makes the whole list call return null.
	            if(nodeName==null) {
	                return null;
	            }
		        java.lang.Class clazz = Class.forName(new StringBuffer().append("cnml.node.").append(nodeName).append("Impl").toString());
		        object = (IDom4jNodeObject)clazz.newInstance();
		        object.setDomNode(oneNode);
		        result.add(object);
	        } catch (Exception ex) {
	            return null;
	        }
        }
        return result;
    }

	/**
	 * 根据标准Xpath（即完整Xpath）返回相应的String类型的文本
	 * 
	 * @param nodeXPath
	 *            标准Xpath
	 * @return 文本节点存在则返回相应的String类型的文本，否则返回null
	 */
    public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// The selected node's text is returned as is, with no check against the date-time pattern.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode==null){
			return null;
		} else {
			String text = aNode.getText();
    		return text;
        }
    }

	/**
	 * 该方法只对对象节点有效
	 */
    public String asXML() {
        String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode==null){
			return null;
        } else
        	return aNode.asXML();
    }

    public String getText() {
		String xpath =".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode==null){
			return null;
		} else {
			String text = aNode.getText();
    		return text;
        }
		
        
    }

    public void setText(String text) {
		String xpath =".";
		Node aNode = null;
		// The plain path "." selects domNode itself, so its text is replaced. When nothing is
		// selected the call does nothing.
		aNode = domNode.selectSingleNode(xpath);
		if(aNode!=null){
			aNode.setText((text==null ? null : String.valueOf(text)));
        }
		
        
    }
	/**
	 * 类型检验方法，检验该节点的文本是否符合该类的schema定义
	 * 符合则返回true，否则返回false；文本为空串时返回true
	 * 
     * @return boolean 类型检验的结果
	 */
    public boolean validateType() {
		boolean result = true;
		String value = null;
		String pattern = null;
		String text = getText();
		value = text;
		// A node with no selectable text gives null, which counts as invalid.
		if (value ==null) {
			return false;
		}
		// 日期yyyyMMdd，可附加T开头的时间及时区
		pattern = "(19[0-9][0-9]|2[0-9][0-9][0-9])(0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])(T(([0-1][0-9]|2[0-3])([0-5][0-9][0-5][0-9])|240000)(Z|[+-](0[0-9]|1[0-1])([0-5][0-9]|1200))?)?";
		if(!(pattern.equals("") || text.equals(""))) {
			// Pattern.matches needs the whole text to fit. It expects a year from 1900 to 2999,
			// month 01 to 12 and day 01 to 31 with no per-month check, so day 31 passes for any
			// month. Optionally T follows with hhmmss up to 235959 or exactly 240000, then
			// optionally Z or a signed offset. Surrounding spaces make the match fail.
			result = Pattern.matches(pattern,value);
		}
		return result;
    }

}
