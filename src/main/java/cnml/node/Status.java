/*
 * Declares the operations on a status element: XPath reads and writes, its text, its CDATA and
 * markup content, and its id and eid attributes. The four constants hold the status words Usable,
 * Embargoed, Withheld and Cancelled used as enumeration values.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Status  {
	// 定义枚举的常量名称
	public static final String ENUM_USABLE = "Usable"; // 0 
	public static final String ENUM_EMBARGOED = "Embargoed"; // 1 
	public static final String ENUM_WITHHELD = "Withheld"; // 2 
	public static final String ENUM_CANCELLED = "Cancelled"; // 3 
	
			public Object getNodeByXPath(String nodeXPath);
			public List getNodesByXPath(String nodeXPath);
			public String getValueByXPath(String nodeXPath);
			public List getValuesByXPath(String nodeXPath);
			public String getXPath();
		
						public void setValueByXPath(String nodeXPath,String text) throws CNMLException;
						public String asXML();
						public String getText();
public void setText(String text);
public boolean hasCDATA() throws CNMLException;
public String getXML();
public String getXMLText();
public void setContentCDATA(String content);
public void setContentHTML(String domXML) throws CNMLException;
public String getIdAttr();
public void setIdAttr(String id);
public String getEidAttr();
public void setEidAttr(String eid);
/**
 * Reports whether the element satisfies its type rule; StatusImpl answers this by delegating to
 * its string meta type helper.
 */
public boolean validateType();
}
