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

/**
 * ﻿<b>EnvelopType</b>
 * <p>
 * ﻿用于标识一个消息或者频道的说明、交换信息、发送、发送到、优先级、服务、消息产品等内容，主要有如下属性：<br>
 * <li>IP01.000：通知、备注。</li>
 * <li>IP02.000：传送号。</li>
 * <li>IP03.000：系统标识，如域名等。</li>
 * <li>IP04.000：传送时间，即发送时间、生效时间。</li>
 * <li>IP05.000：安排时间，即预计发送时间。</li>
 * <li>IP06.000：发送自，即发送方。</li>
 * <li>IP07.000：发送给，即接收方。</li>
 * <li>IP08.000：优先级。</li>
 * <li>IP09.000：服务。</li>
 * <li>IP10.000：消息链接。</li>
 * </p>
 * 
 */

public class EnvelopImpl implements Envelop,IDom4jNodeObject {
	
	private Node domNode;
	public Node getDomNode() {
		return domNode;
	}
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}
	
	EnvelopTypeImpl  envelopType = new EnvelopTypeImpl();
	
	/** 为EnvelopTypeImpl类设置domNode的值 */
	public EnvelopType getEnvelopType() {
		if(envelopType.getDomNode() == null){
			envelopType.setDomNode(getDomNode());
		}
		return envelopType;
	}
	
	/**
	 * ﻿用于指定的xpath路径，获取节点。
	 * 1.节点标识不是系统关心的节点标识
	 * <p>如CNML元素内的节点标识。</p>
	 * 2.XPATH路径由多级组成，每级定义方式有两种：
	 * <li>顺序定位：/Header/version</li>
	 * <li>标识定位：/RMaps/RMap[text()="2.0.1"]</li>
	 * ﻿@param nodeXPath要获取节点的xpath路径
	 * ﻿@return 
	 * ﻿<li> 如果由nodeXPath指定路径存在一个元素，返回该元素节点的节点对象</li>
	 * ﻿<li> 如果由nodeXPath指定路径存在多个元素，返回第一个元素节点的节点对象</li>
	 * ﻿<li> 如果由nodeXPath指定路径不存在，返回null</li>
	 */
	
	public  Object getNodeByXPath(String nodeXPath) {
        String  xpath = "${nodeXPath}";
        
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));       

         //将节点的标识不是系统关心的节点标识的路径（如CNML元素内的节点标识）转换成系统关心的作为节点标识的路径
         String localPath = XPathBuilder.buildStepLocalPath(xpath);
         
         //根据传入的条件，获取指定的本元素的子元素
         Node aNode = null;
         aNode = domNode.selectSingleNode(localPath); 
         
         if (aNode == null) {
             return null;
         }
         String nodeName = null;
         nodeName = aNode.getName();         
         if (nodeName == null) {
             return null; 
         }
         IDom4jNodeObject nodeObject = null;
         try{
             Class clazz = Class.forName(new StringBuffer("cnml.node.")
             	.append(nodeName).append("Impl").toString());
             nodeObject = (IDom4jNodeObject)clazz.newInstance();
	         nodeObject.setDomNode(aNode);
			 return nodeObject;
         }catch(Exception e) {
             return null;
         }
    }
	
	/**
	 * ﻿用于指定的xpath路径，获取多个节点。
	 * 1.节点标识不是系统关心的节点标识
	 * <p>如CNML元素内的节点标识。</p>
	 * 2.XPATH路径由多级组成，每级定义方式有两种：
	 * <li>顺序定位：/Header/version</li>
	 * <li>标识定位：/RMaps/RMap[text()="2.0.1"]</li>
	 * ﻿@param nodeXPath要获取多节点的xpath路径
	 * ﻿@return 
	 * ﻿<li> 如果由nodeXPath指定路径存在的元素个数为N，返回元素节点的节点对象的集合</li>
	 * ﻿<li> 如果由nodeXPath指定路径不存在，返回null</li>
	 */
	
	public  List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));     
        
        //将节点的标识不是系统关心的节点标识的路径（如CNML元素内的节点标识）转换成系统关心的作为节点标识的路径
        String localPath = XPathBuilder.buildStepLocalPath(xpath);

        //根据传入的条件，获取指定的本元素的子元素的集合
        List aNodeList = null;
        aNodeList = domNode.selectNodes(localPath); 
        
        if (aNodeList == null) {
            return null;
        }        
        List resultList  = new ArrayList();
        for (int i = 0; i < aNodeList.size(); i++) {
            Node oneNode = (Node) aNodeList.get(i);            
            IDom4jNodeObject nodeObject = null;         
            try {
                String nodeName = null;
                nodeName = oneNode.getName();                
                if (nodeName == null) {
                   return null;
                }
                Class clazz = Class.forName(new StringBuffer("cnml.node.")
                	.append(nodeName).append("Impl").toString());
                nodeObject = (IDom4jNodeObject)clazz.newInstance();
                nodeObject.setDomNode(oneNode);
                resultList.add(nodeObject);
            } catch(Exception e) {
                return null;
            }
        }
       return resultList; 
    }
	
	/**
	 * ﻿用于指定的xpath路径，获取节点自身的文本值。
	 * 1.节点标识不是系统关心的节点标识
	 * <p>如CNML元素内的节点标识。</p>
	 * 2.XPATH路径由多级组成，每级定义方式有两种：
	 * <li>顺序定位：/Header/version</li>
	 * <li>标识定位：/RMaps/RMap[text()="2.0.1"]</li>
	 * ﻿@param nodeXPath要获取节点文本值的xpath路径
	 * ﻿@return 
	 * ﻿<li> 如果由nodeXPath指定路径存在一个元素，返回该元素节点自身的文本值</li>
	 * ﻿<li> 如果由nodeXPath指定路径存在多个元素，返回第一个元素节点自身的文本值</li>
	 * ﻿<li> 如果由nodeXPath指定路径不存在，返回null</li>
	 */
	
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));    
         
        //将节点的标识不是系统关心的节点标识的路径（如CNML元素内的节点标识）转换成系统关心的作为节点标识的路径
        String localPath = XPathBuilder.buildLocalPath(xpath);
        //根据传入的条件，获取指定的本元素的子元素
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);     
        
        if(aNode == null) {
            return null;
        }
        String text = aNode.getText();
        return text;
    }
    
    /**
	 * ﻿用于指定的xpath路径，获取多个节点自身的文本值。
	 * 1.节点标识不是系统关心的节点标识
	 * <p>如CNML元素内的节点标识。</p>
	 * 2.XPATH路径由多级组成，每级定义方式有两种：
	 * <li>顺序定位：/Header/version</li>
	 * <li>标识定位：/RMaps/RMap[text()="2.0.1"]</li>
	 * ﻿@param nodeXPath要获取节点文本值的xpath路径
	 * ﻿@return 
	 * ﻿<li> 如果由nodeXPath指定路径存在的元素个数为N，返回元素节点自身的文本值的集合</li>
	 * ﻿<li> 如果由nodeXPath指定路径不存在，返回null</li>
	 */
    
    public  List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));          
         
        //将节点的标识不是系统关心的节点标识的路径（如CNML元素内的节点标识）转换成系统关心的作为节点标识的路径
        String localPath = XPathBuilder.buildLocalPath(xpath);
        //根据传入的条件，获取指定的本元素的子元素的集合
        List aNodeList = null;
        aNodeList = domNode.selectNodes(localPath);
        
        if(aNodeList == null) {
            return null;
        }
        
        List resultList = new ArrayList();
        for (int i = 0; i < aNodeList.size(); i++) {
            Node oneNode = (Node) aNodeList.get(i);            
          
            try {
                String text = null;
                text = oneNode.getText();
                resultList.add(text);
            } catch(Exception e) {
                return null;
            }
        }
       return resultList; 
    }
    
    /**
     * ﻿获取节点的绝对xpath路径。
     * ﻿@return 节点的绝对路径。
     */
    
    public String getXPath(){     
        return domNode.getUniquePath();
    }    

    /**
	 * ﻿用于指定的xpath路径，设置节点自身的文本值。
	 * 1.节点标识不是系统关心的节点标识
	 * <p>如CNML元素内的节点标识。</p>
	 * 2.XPATH路径由多级组成，每级定义方式有两种：
	 * <li>顺序定位：/Header/version</li>
	 * <li>标识定位：/RMaps/RMap[text()="2.0.1"]</li>
	 * ﻿@param nodeXPath要设置节点文本值的xpath路径
	 * @param text :要设置自身文本值的文本
	 * ﻿@throws NodeNotFoundException : 如果由nodeXPath指定路径不存在节点
	 */	
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
        String xpath = "${nodeXPath}";

        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));     
        
        //将节点的标识不是系统关心的节点标识的路径（如CNML元素内的节点标识）转换成系统关心的作为节点标识的路径
        String localPath = XPathBuilder.buildLocalPath(xpath);
        //根据传入的条件，获取指定的本元素的子元素
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);                
        if (aNode == null) {
            throw new NodeNotFoundException();
        }
        String nodeName = null;
        nodeName = aNode.getName().trim();
        if (nodeName == null) {
            throw new NodeNotFoundException();
        } 
        if(nodeName.equals("Abstract") 
        || nodeName.equals("Comment") 
        || nodeName.equals("DataContent")
        || nodeName.equals("LogContent")
        ){
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element)aNode).setContent(contents);
        } else {
            aNode.setText(text);
        }
    }
    
    /**
	 * 将当前节点及递归包含其下属的所有节点转换成具体的XML字符串。
	 * @return
	  * <li> String文档内容字符串</li>
	 */    
    public String asXML(){
        String xpath = ".";
        
        //将节点的标识不是系统关心的节点标识的路径（如CNML元素内的节点标识）转换成系统关心的作为节点标识的路径
        String localPath = XPathBuilder.buildLocalPath(xpath);
        //根据传入的条件，获取指定的本元素的子元素
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);     
        
        if(aNode == null) {
            return null;
        }
        return aNode.asXML();
    }
	
    /**
    ﻿ * ﻿Notes的方法
    ﻿ */

	public Notes getNotes() {
		String xpath = "*[name()='Notes']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new NotesImpl();
		nodeObject.setDomNode(aNode);

		return (Notes) nodeObject;
	}

	public Notes createNotes() {
		Element parent = (Element) domNode;

		Element child = parent.addElement("Notes");

		IDom4jNodeObject nodeObject = new NotesImpl();
		nodeObject.setDomNode(child);

		return (Notes) nodeObject;
	}

	public void removeNotes() {
		String xpath = "*[name()='Notes']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}
    
    /**
    ﻿ * ﻿TransmissionID的方法
    ﻿ */

	public TransmissionID getTransmissionID() {
		String xpath = "*[name()='TransmissionID']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new TransmissionIDImpl();
		nodeObject.setDomNode(aNode);

		return (TransmissionID) nodeObject;
	}

	public String getTransmissionIDText() {
        String xpath = "TransmissionID";
        
        //将节点的标识不是系统关心的节点标识的路径（如CNML元素内的节点标识）转换成系统关心的作为节点标识的路径
        String localPath = XPathBuilder.buildLocalPath(xpath);
        //根据传入的条件，获取指定的本元素的子元素
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
         
        if (aNode == null) {
            return null;
        }
        String text = aNode.getText();
        return text;
    }
    public TransmissionID createTransmissionID() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("TransmissionID");

		IDom4jNodeObject nodeObject = new TransmissionIDImpl();
		nodeObject.setDomNode(child);
		
		return (TransmissionID) nodeObject;		
	}
    
    public TransmissionID createTransmissionIDWithText(String transmissionID) {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("TransmissionID");
		if (transmissionID != null) child.addText(String.valueOf(transmissionID));

		IDom4jNodeObject nodeObject = new TransmissionIDImpl();
		nodeObject.setDomNode(child);
		
		return (TransmissionID) nodeObject;		
	}
	
   /**
	  ﻿* <p>
	  ﻿* ﻿用于将本节点的元素TransmissionID的值设置为指定的transmissionID值。
	  ﻿* </p>
	  ﻿* @param transmissionID : 指定要设置给本节点的元素TransmissionID的值
	  ﻿*/
    public void setTransmissionIDText(String transmissionID) {
        Node aNode = domNode
                .selectSingleNode("*[name()='TransmissionID']");
        if (aNode == null) {
            Element aElement = (Element) domNode;
            Element newElement = aElement
                    .addElement("TransmissionID");
            newElement.setText(transmissionID == null ? null : String.valueOf(transmissionID));
        } else {
            aNode.setText(transmissionID == null ? null : String.valueOf(transmissionID));
        }
    }   

	public void removeTransmissionID() {
		String xpath = "*[name()='TransmissionID']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}
    
    /**
    ﻿ * ﻿SystemId的方法
    ﻿ */

	public SystemId getSystemId() {
		String xpath = "*[name()='SystemId']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new SystemIdImpl();
		nodeObject.setDomNode(aNode);

		return (SystemId) nodeObject;
	}

	public SystemId createSystemId() {
		Element parent = (Element) domNode;

		Element child = parent.addElement("SystemId");

		IDom4jNodeObject nodeObject = new SystemIdImpl();
		nodeObject.setDomNode(child);

		return (SystemId) nodeObject;
	}

	public void removeSystemId() {
		String xpath = "*[name()='SystemId']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}
    
    /**
    ﻿ * ﻿TransferTime的方法
    ﻿ */

	public TransferTime getTransferTime() {
		String xpath = "*[name()='TransferTime']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new TransferTimeImpl();
		nodeObject.setDomNode(aNode);

		return (TransferTime) nodeObject;
	}

	public TransferTime createTransferTime() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("TransferTime");

		IDom4jNodeObject nodeObject = new TransferTimeImpl();
		nodeObject.setDomNode(child);
		
		return (TransferTime) nodeObject;		
	}

    public TransferTime addTransferTimeOfDatetimeMetaType() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("TransferTime");
		child.addAttribute("xsi:type", "DatetimeMetaType");

		IDom4jNodeObject nodeObject = new TransferTimeImpl();
		nodeObject.setDomNode(child);
		
		return (TransferTime) nodeObject;		
	}

    public TransferTime addTransferTimeOfDateTimeType() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("TransferTime");
		child.addAttribute("xsi:type", "DateTimeType");

		IDom4jNodeObject nodeObject = new TransferTimeImpl();
		nodeObject.setDomNode(child);
		
		return (TransferTime) nodeObject;		
	}

	public void removeScheduleTime() {
		String xpath = "*[name()='ScheduleTime']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}
    
    /**
    ﻿ * ﻿ScheduleTime的方法
    ﻿ */

	public ScheduleTime getScheduleTime() {
		String xpath = "*[name()='ScheduleTime']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new ScheduleTimeImpl();
		nodeObject.setDomNode(aNode);

		return (ScheduleTime) nodeObject;
	}

	public ScheduleTime createScheduleTime() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("ScheduleTime");

		IDom4jNodeObject nodeObject = new ScheduleTimeImpl();
		nodeObject.setDomNode(child);
		
		return (ScheduleTime) nodeObject;		
	}

    public ScheduleTime addScheduleTimeOfDatetimeMetaType() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("ScheduleTime");
		child.addAttribute("xsi:type", "DatetimeMetaType");

		IDom4jNodeObject nodeObject = new ScheduleTimeImpl();
		nodeObject.setDomNode(child);
		
		return (ScheduleTime) nodeObject;		
	}

    public ScheduleTime addScheduleTimeOfDateTimeType() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("ScheduleTime");
		child.addAttribute("xsi:type", "DateTimeType");

		IDom4jNodeObject nodeObject = new ScheduleTimeImpl();
		nodeObject.setDomNode(child);
		
		return (ScheduleTime) nodeObject;		
	}

	public void removeSentFrom() {
		String xpath = "*[name()='SentFrom']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}
    
    /**
    ﻿ * ﻿SentFrom的方法
    ﻿ */

	public SentFrom getSentFrom() {
		String xpath = "*[name()='SentFrom']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new SentFromImpl();
		nodeObject.setDomNode(aNode);

		return (SentFrom) nodeObject;
	}

	public SentFrom createSentFrom() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("SentFrom");

		IDom4jNodeObject nodeObject = new SentFromImpl();
		nodeObject.setDomNode(child);
		
		return (SentFrom) nodeObject;		
	}

    public SentFrom addSentFromOfPersonGroupType() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("SentFrom");
		child.addAttribute("xsi:type", "PersonGroupType");

		IDom4jNodeObject nodeObject = new SentFromImpl();
		nodeObject.setDomNode(child);
		
		return (SentFrom) nodeObject;		
	}

    public SentFrom addSentFromOfPersonType() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("SentFrom");
		child.addAttribute("xsi:type", "PersonType");

		IDom4jNodeObject nodeObject = new SentFromImpl();
		nodeObject.setDomNode(child);
		
		return (SentFrom) nodeObject;		
	}

    public SentFrom addSentFromOfOrganizationType() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("SentFrom");
		child.addAttribute("xsi:type", "OrganizationType");

		IDom4jNodeObject nodeObject = new SentFromImpl();
		nodeObject.setDomNode(child);
		
		return (SentFrom) nodeObject;		
	}
    
    /**
    ﻿ * ﻿SentTo的方法
    ﻿ */

	public SentTo getSentTo() {
		String xpath = "*[name()='SentTo']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new SentToImpl();
		nodeObject.setDomNode(aNode);

		return (SentTo) nodeObject;
	}

	public SentTo createSentTo() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("SentTo");

		IDom4jNodeObject nodeObject = new SentToImpl();
		nodeObject.setDomNode(child);
		
		return (SentTo) nodeObject;		
	}

	public void removePriority() {
		String xpath = "*[name()='Priority']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}
    
    /**
    ﻿ * ﻿Priority的方法
    ﻿ */

	public Priority getPriority() {
		String xpath = "*[name()='Priority']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new PriorityImpl();
		nodeObject.setDomNode(aNode);

		return (Priority) nodeObject;
	}

	public Priority createPriority() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("Priority");

		IDom4jNodeObject nodeObject = new PriorityImpl();
		nodeObject.setDomNode(child);
		
		return (Priority) nodeObject;		
	}

    public Priority addPriorityOfTopicUseMetaType() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("Priority");
		child.addAttribute("xsi:type", "TopicUseMetaType");

		IDom4jNodeObject nodeObject = new PriorityImpl();
		nodeObject.setDomNode(child);
		
		return (Priority) nodeObject;		
	}

	public void removeServices() {
		String xpath = "*[name()='Services']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}
    
    /**
    ﻿ * ﻿Services的方法
    ﻿ */

	public Services getServices() {
		String xpath = "*[name()='Services']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new ServicesImpl();
		nodeObject.setDomNode(aNode);

		return (Services) nodeObject;
	}

	public Services createServices() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("Services");

		IDom4jNodeObject nodeObject = new ServicesImpl();
		nodeObject.setDomNode(child);
		
		return (Services) nodeObject;		
	}

	public void removeProducts() {
		String xpath = "*[name()='Products']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}
    
    /**
    ﻿ * ﻿Products的方法
    ﻿ */

	public Products getProducts() {
		String xpath = "*[name()='Products']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new ProductsImpl();
		nodeObject.setDomNode(aNode);

		return (Products) nodeObject;
	}

	public Products createProducts() {	
		Element parent = (Element) domNode;

		Element child = parent
				.addElement("Products");

		IDom4jNodeObject nodeObject = new ProductsImpl();
		nodeObject.setDomNode(child);
		
		return (Products) nodeObject;		
	}
    
    
    /**
     * ﻿用于为元素添加单个子元素Notes
     * ﻿@return :添加子元素的Notes的节点对象
     */
    public Notes addNotes(){
        if(envelopType.getDomNode() == null){
            envelopType.setDomNode(getDomNode());
        }
        return  envelopType.addNotes();            
    }
    
    /**
     * ﻿用于为元素添加单个子元素TransmissionID
     * ﻿@return :添加子元素的TransmissionID的节点对象
     */
    public TransmissionID addTransmissionID(){
        if(envelopType.getDomNode() == null){
            envelopType.setDomNode(getDomNode());
        }
        return  envelopType.addTransmissionID();            
    }
    
    /**
     * ﻿用于为元素添加单个子元素SystemId
     * ﻿@return :添加子元素的SystemId的节点对象
     */
    public SystemId addSystemId(){
        if(envelopType.getDomNode() == null){
            envelopType.setDomNode(getDomNode());
        }
        return  envelopType.addSystemId();            
    }
    /**
     * ﻿用于为元素添加单个子元素TransferTime
     * ﻿@return :添加子元素的TransferTime的节点对象
     */
    public TransferTime addTransferTimeOftimePointType(){
        if(envelopType.getDomNode() == null){
            envelopType.setDomNode(getDomNode());
        }
        return  envelopType.addTransferTimeOftimePointType();            
    }   
    
    /**
     * ﻿用于为元素添加单个子元素TransferTime
     * ﻿@return :添加子元素的TransferTime的节点对象
     */
    public TransferTime addTransferTime(){
        if(envelopType.getDomNode() == null){
            envelopType.setDomNode(getDomNode());
        }
        return  envelopType.addTransferTime();            
    }
    
    /**
     * ﻿用于为元素添加单个子元素ScheduleTime
     * ﻿@return :添加子元素的ScheduleTime的节点对象
     */
    public ScheduleTime addScheduleTime(){
        if(envelopType.getDomNode() == null){
            envelopType.setDomNode(getDomNode());
        }
        return  envelopType.addScheduleTime();            
    }
    
    /**
     * ﻿用于为元素添加单个子元素SentFrom
     * ﻿@return :添加子元素的SentFrom的节点对象
     */
    public SentFrom addSentFrom(){
        if(envelopType.getDomNode() == null){
            envelopType.setDomNode(getDomNode());
        }
        return  envelopType.addSentFrom();            
    }
    
    /**
     * ﻿用于为元素添加单个子元素SentTo
     * ﻿@return :添加子元素的SentTo的节点对象
     */
    public SentTo addSentTo(){
        if(envelopType.getDomNode() == null){
            envelopType.setDomNode(getDomNode());
        }
        return  envelopType.addSentTo();            
    }
    
    /**
     * ﻿用于为元素添加单个子元素Priority
     * ﻿@return :添加子元素的Priority的节点对象
     */
    public Priority addPriority(){
        if(envelopType.getDomNode() == null){
            envelopType.setDomNode(getDomNode());
        }
        return  envelopType.addPriority();            
    }
    
    /**
     * ﻿用于为元素添加单个子元素Services
     * ﻿@return :添加子元素的Services的节点对象
     */
    public Services addServices(){
        if(envelopType.getDomNode() == null){
            envelopType.setDomNode(getDomNode());
        }
        return  envelopType.addServices();            
    }
    
    /**
     * ﻿用于为元素添加单个子元素Products
     * ﻿@return :添加子元素的Products的节点对象
     */
    public Products addProducts(){
        if(envelopType.getDomNode() == null){
            envelopType.setDomNode(getDomNode());
        }
        return  envelopType.addProducts();            
    }
}
