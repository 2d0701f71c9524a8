/*
 * Wraps one dom4j node as a HeadLine object and reads or writes its XML through XPath relative to
 * domNode, which setDomNode must supply before any other call. Node lookups turn each matched
 * element into a wrapper by reflection: they build the class name cnml.node.<elementName>Impl,
 * instantiate it and hand it the matched node, so results can be navigated further the same way.
 * Value accessors get or set text, and the content setters replace the element's children with a
 * CDATA section or a parsed XML fragment. Type checks go to a LocalStringTypeImpl that is bound
 * lazily to the same node.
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
import org.xml.sax.InputSource;

public class HeadLineImpl implements HeadLine,IDom4jNodeObject{

	/**
	 * The wrapped node is null until setDomNode is called, and every method below dereferences it.
	 */
	private Node domNode; 

	public Node getDomNode(){
		return domNode;
	}
	
	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}

	/**
	 * This helper serves getLocalStringType and validateType. It is bound to domNode only while
	 * its own node is still null, so it keeps the first node it received even if setDomNode later
	 * changes this object's node.
	 */
	LocalStringTypeImpl localStringType = new LocalStringTypeImpl();
	
		public LocalStringType getLocalStringType(){
			if(localStringType.getDomNode()==null)localStringType.setDomNode(this.getDomNode());
			return localStringType;
		}

	/**
	 * DOM Get
	 */
	public Object getNodeByXPath(String nodeXPath){
		// The template is only the placeholder, so after replacement it carries the caller's path;
		// String.valueOf turns a null argument into the text "null".
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);			


		Node aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}else{
			String nodeName = null;
			nodeName = aNode.getName();//获得XML节点的名称
			if(nodeName == null){
				return null;
			}
			IDom4jNodeObject object = null;
			try{
      // Reflection picks the wrapper from the element name, e.g. a matched element named HeadLine
      // yields cnml.node.HeadLineImpl. A missing class, a failed instantiation or a class that is
      // not an IDom4jNodeObject makes the method return null instead of throwing.
      Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
					object = (IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(aNode);
					return object;
			}catch(Exception e){
					return null;
			}
        }
	}
	
	/**
	 * DOM Get as List
	 */
	public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);			

		List nodeList = domNode.selectNodes(path);
		if(nodeList == null){
			return null;
		}else{
			List resultList = new ArrayList();
			// Each match is wrapped in document order. One nameless node or one failed wrapper
			// discards the whole list and returns null, while no matches give an empty list.
			for(int i=0;i<nodeList.size();i++){
				Node oneNode = (Node)nodeList.get(i);
				IDom4jNodeObject object = null;
				try{
					String nodeName = null;
					nodeName = oneNode.getName();//获得XML节点的名称
					if(nodeName == null){
						return null;
					}
        Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
						object = (IDom4jNodeObject)clazz.newInstance();
						object.setDomNode(oneNode);
						resultList.add(object);
					}catch(Exception e){
						return null;
					}
		}
			return resultList;
		}
    }

	/**
	 * DOM Get
	 */
	public String getValueByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// Value lookups go through buildLocalPath, whereas the node lookups above use
		// buildStepLocalPath.
		String path = XPathBuilder.buildLocalPath(xpath);			


        Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}else{
			String text = aNode.getText();
			return text;
        }
	}

	/**
	 * DOM Get as List
	 */
	public List getValuesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);			

		List nodeList = domNode.selectNodes(path);
		if(nodeList == null){
			return null;
		}else{
			List resultList = new ArrayList();
			for(int i=0;i<nodeList.size();i++){
				Node oneNode = (Node)nodeList.get(i);
				try{
					String text = null;
					text = oneNode.getText();
					resultList.add(text);
				}catch(Exception e){
					return null;
				}
			}
			return resultList;
		}
    }

	/**
	 * DOM Get
	 * XPath form Root
	 */
	public String getXPath(){
		// This is the absolute path from the document root as dom4j builds it for this node.
		return domNode.getUniquePath();
    }

	/**
	 * DOM Set
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);			

		// A missing target throws NodeNotFoundException; the node is not created.
		Node aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			throw new NodeNotFoundException();
		}else{
			String nodeName = null;
			nodeName = aNode.getName().trim();//获得XML节点的名称
			if(nodeName == null){
				throw new NodeNotFoundException();
			}
			// For these four element names the whole content is replaced by one CDATA section, so
			// markup in the text stays literal; the cast requires the path to select an element
			// here. Any other node, such as an attribute, just gets its text set.
			if(nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent")){
				List contents = new ArrayList();
				CDATA contentNode =  DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
				contents.add(contentNode);
				((Element)aNode).setContent(contents);
			}else{
        	aNode.setText(text);	
			}
		}
	}

	/**
	 * DOM Get asXML
	 */
	public String asXML(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);			


        Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}else{
			return aNode.asXML();
        }
	}

	/**
	 * DOM Get Text
	 */
	public String getText(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);			


        Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}else{
			String text = aNode.getText();
			return text;
        }
	}
	public void setText(String text){
		String xpath = ".";
		// Unlike getText, this uses the "." path directly, without XPathBuilder.
		Node aNode = domNode.selectSingleNode(xpath);
		if(aNode==null){
			return;
		}else{
			aNode.setText(text==null?null:String.valueOf(text));
		}	
	}

	//目前对象对应的节点是否有CDATA数据

	public boolean hasCDATA()  throws CNMLException{
		// This assumes domNode is an Element and checks only its direct children, not CDATA deeper
		// in the tree.
		Element element = (Element)domNode;
		List contents = element.content();
		for(int i=0;i<contents.size();i++){
          Node child = (Node)contents.get(i);
          if(child.getNodeType()==Node.CDATA_SECTION_NODE) return true;
		}
		return false;
	}
	//取得完整的XML字符串

	public String getXML(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);			
        Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}else{
			String xml = aNode.asXML();
			return StringUtil.removeOutsideTag(xml);
        }
	}
	//获得没有TAG的字符串内容

	public String getXMLText(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);			

        Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}else{
			String xml = aNode.asXML();
			return StringUtil.filterAllTag(xml);
        }
	}

	//设置为CDATA内容

	public void setContentCDATA(String content){
        // Every existing child, text and elements alike, is replaced by one CDATA section holding
        // content.
        List contents = new ArrayList();
		CDATA contentNode =  DocumentHelper.createCDATA(content==null?null:String.valueOf(content));
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}

	//设置为HTML

	public void setContentHTML(String domXML) throws CNMLException{
        List contents = new ArrayList();
		Document doc = null;
		try{
		  SAXReader reader = new SAXReader();
		  // external entities and DTDs resolve to nothing
		  reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
		  // Turning off both kinds of external entity and external DTD loading keeps the parse
		  // confined to the given string.
		  reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		  reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		  reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		  // A null argument reaches the StringReader constructor, whose NullPointerException is
		  // caught and reported as the invalid-XML CNMLException, like any parse error.
		  doc = reader.read(new StringReader(domXML==null?null:String.valueOf(domXML)));
		}catch(Exception e){
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed root element becomes the new content, replacing all previous children;
		// comments or processing instructions outside the root are not copied.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}

	/**
	 * DOM Get Attr
	 */
	public String getLangAttr(){
		// The attribute is matched by its qualified name string through name().
		String xpath = "@*[name()='xml:lang']";
		String path = XPathBuilder.buildLocalPath(xpath);			


        Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}else{
			String text = aNode.getText();
			return text;
        }
	}

	/**
	 * DOM Set Attr
	 */
	public void setLangAttr(String lang){
		// An existing xml:lang attribute is updated in place; otherwise one is added under that
		// qualified name.
		Node aNode = domNode.selectSingleNode("@xml:lang");
		if(aNode==null){
			Element element = (Element)domNode;
			element.addAttribute("xml:lang",lang==null?null:String.valueOf(lang));
		}else{
        	aNode.setText(lang==null?null:String.valueOf(lang));
		}
    }

	public boolean validateType(){
    // The helper is bound the same lazy way as in getLocalStringType, so validation runs on
    // domNode's content.
    if(localStringType.getDomNode()==null)localStringType.setDomNode(this.getDomNode());
		return localStringType.validateType();
	}
}
