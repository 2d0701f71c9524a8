/*
 * Implements the CNML API on dom4j. Each parse overload reads XML with external entities and
 * external DTD loading switched off, rejects documents whose root is not CNML, and wraps the root
 * element in a CNMLImpl. The parsers also record the document's declared encoding in a shared
 * field, and the save overloads without an encoding argument reuse it, so their output encoding
 * depends on the last parse through this instance. Every file or path save opens a stream and
 * passes it to the OutputStream save, which pretty-prints the whole owning document. moveBefore
 * reorders sibling elements by detaching them and adding them back.
 */
package cnml.apifactory;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.PropertiesReader;
import cnml.apiengine.baseUtil.XMLTrimmer;
import cnml.node.CNML;
import cnml.node.CNMLImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Stack;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.Node;
import org.dom4j.QName;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class CNMLAPIImpl implements CNMLAPI {
	/**
	 * Starts as utf-8 and is overwritten by each parse that reads a document, even one later
	 * rejected for its root name; newCNML leaves it unchanged.
	 */
	private String encoding="utf-8";
  public CNML newCNML()throws CNMLException{
    try{
      Document doc = DocumentHelper.createDocument();
      // The root gets the CNML namespace with no prefix; xmlns, xmlns:xsi and xsi:schemaLocation
      // are then also added to it as ordinary attributes.
      QName name = new QName("CNML",new Namespace("","http://www.cnml.org.cn/2005/CNMLSchema"));
      Element element = DocumentHelper.createElement(name);
      PropertiesReader reader = PropertiesReader.getInstance();
      // The schemaLocation value is read from configuration through PropertiesReader rather than
      // fixed here.
      String schemaLocation = reader.getProperty("schemaLocation");
      element.addAttribute("xmlns","http://www.cnml.org.cn/2005/CNMLSchema");
      element.addAttribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");
      element.addAttribute("xsi:schemaLocation",schemaLocation);
      doc.setRootElement(element);
      CNMLImpl obj = new CNMLImpl();
      obj.setDomNode(doc.getRootElement());
      return obj;
    }catch(RuntimeException e){
      // Only runtime failures are caught; they are rethrown as CNMLException that keeps just the
      // original message.
      throw new CNMLException("创建CNML实例失败:"+e.getMessage());
    }
  }

  public CNML parse(String path) throws CNMLException {
    try {
		SAXReader reader = new SAXReader();
		// 禁止解析外部实体
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document document = reader.read(path);
		// Recorded before the root check, so even a rejected document changes the encoding later
		// default saves use.
		encoding = document.getXMLEncoding();
		// The root name is trimmed and compared case-sensitively, so a root named cnml is
		// rejected.
		if (!"CNML".equals(document.getRootElement().getName().trim()))
			throw new CNMLException(
					"错误，输入实例文档不是以CNML为根节点！");
		CNMLImpl obj = new CNMLImpl();
		obj.setDomNode(document.getRootElement());
		return obj;
	}
	catch (DocumentException e) {
		// Failures from setFeature and from reading are both reported as CNMLException carrying
		// only the message.
		throw new CNMLException(e.getMessage());
	}
	catch (SAXException e) {
		throw new CNMLException(e.getMessage());
	}
}
  /**
   * Creates or truncates the file at filePath and writes through the stream save; any failure,
   * including failing to open the file, surfaces as CNMLException.
   */
  public void save(CNML news,String filePath,String encoding)throws CNMLException {
		OutputStream os=null;
		try{
			os = new FileOutputStream(filePath);
			save(news,os,encoding);
			os.close();
		}catch(Exception e){
			throw new CNMLException(e.getMessage());
  }
		finally{
			// Closes the stream on the failure path as well; any exception from this close is
			// ignored.
			try{os.close();}catch(Exception e){}
		}
  }
  public void save(CNML news,OutputStream os,String encoding)throws CNMLException {
  	// Only CNML objects backed by a dom4j node can be saved; anything else is refused before
  	// writing starts.
  	if(!(news instanceof IDom4jNodeObject)){
  		throw new CNMLException("Can not save this CNML object!");
  	}
  	try{
	  Node node = ((IDom4jNodeObject)news).getDomNode();
      // Output is pretty-printed with four-space indentation in the requested encoding, so
      // whitespace in the written file can differ from the parsed input.
      OutputFormat format = OutputFormat.createPrettyPrint();
      format.setEncoding(encoding);
      format.setIndentSize(4);
      XMLWriter xmlwriter = new XMLWriter(os,format);
      // Writes the document that owns the wrapped node, not only that node.
      xmlwriter.write(node.getDocument());
      xmlwriter.close();
  	}catch(Exception e){
      throw new CNMLException(e.getMessage());
  	}      
  }
  /**
   * Uses the instance's encoding field: a document parsed with ISO-8859-1 is saved back as
   * ISO-8859-1 unless another parse happened in between.
   */
  public void save(CNML news,String filePath)throws CNMLException {
    save(news,filePath,encoding);
  }
  public void save(CNML news,OutputStream os)throws CNMLException {
    save(news,os,encoding);
  }
	/**
	 * Follows the same steps as the path-based parse, including the encoding update and the CNML
	 * root check.
	 */
	public CNML parse(File file) throws CNMLException {
		try {
			SAXReader reader = new SAXReader();
			// 禁止解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document document = reader.read(file);
			encoding = document.getXMLEncoding();
			if (!"CNML".equals(document.getRootElement().getName().trim()))
				throw new CNMLException(
						"错误，输入实例文档不是以CNML为根节点！");
			CNMLImpl obj = new CNMLImpl();
			obj.setDomNode(document.getRootElement());
			return obj;

		} catch (DocumentException e) {
			throw new CNMLException(e.getMessage());
		} catch (SAXException e) {
			throw new CNMLException(e.getMessage());
		} 
	}
	public CNML parse(InputStream inputStream) throws CNMLException {
		try {
			SAXReader reader = new SAXReader();
			// 禁止解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document document = reader.read(inputStream);
			encoding = document.getXMLEncoding();
			if (!"CNML".equals(document.getRootElement().getName().trim()))
				throw new CNMLException(
						"错误，输入实例文档不是以CNML为根节点！");
			CNMLImpl obj = new CNMLImpl();
			obj.setDomNode(document.getRootElement());
			return obj;
		} catch (DocumentException e) {
			throw new CNMLException(e.getMessage());
		} catch (SAXException e) {
			throw new CNMLException(e.getMessage());
		}
	}
	/**
	 * Same as the path save, but targets a File; an existing file is truncated.
	 */
	public void save(CNML cnml, File savedFile, String encoding)
			throws CNMLException {
		OutputStream os=null;
		try{
			os= new FileOutputStream(savedFile);
			save(cnml,os,encoding);
			os.close();
		}catch(Exception e){
			throw new CNMLException(e.getMessage());
		}
		finally{
			try{os.close();}catch(Exception e){}
		}
	}

	public void save(CNML cnml, File savedFile) throws CNMLException {
		save(cnml, savedFile, encoding);
	}

	/**
	 * Works only for CNMLImpl instances, because other CNML implementations fail the cast. It
	 * passes the whole owning document to XMLTrimmer.cleanEmptyNode, not only the wrapped node's
	 * subtree.
	 */
	public void trim(CNML cnml) {
		XMLTrimmer.cleanEmptyNode(((CNMLImpl)cnml).getDomNode().getDocument());
	}

	/**
	 * Moves targetObject's element to just before referObject's element under the same parent, or
	 * to the end of its parent when referObject is null. Arguments of the wrong type throw
	 * IllegalArgumentException, while a null target, an unbound node or elements with different
	 * parents make it return without change. Both wrapped nodes must be Elements.
	 */
	public void moveBefore(Object targetObject, Object referObject) {
		if((targetObject!=null && !(targetObject instanceof IDom4jNodeObject))||
		   (referObject!=null && !(referObject instanceof IDom4jNodeObject))){
			throw new java.lang.IllegalArgumentException("传入的参数类型必须为IDom4jNodeObject类型!");
		}
		if(targetObject==null || ((IDom4jNodeObject)targetObject).getDomNode()==null){
			return;
		}
		if(referObject!=null && ((IDom4jNodeObject)referObject).getDomNode()==null){
			return;
		}
		Element target = (Element)((IDom4jNodeObject)targetObject).getDomNode();
		if(referObject==null){//目标提升至目标父节点的最后一个子节点之后(最右端)
			Element parent = target.getParent();
			target.detach();
			// Detaching and then adding puts the element after all of the parent's current
			// content.
			parent.add(target);
		}else{//目标移动到refer之前
			Element refer = (Element)((IDom4jNodeObject)referObject).getDomNode();
			if(target.getParent()!=refer.getParent()){//非同级节点
				return;
			}
			//将refer及其后面所有节点暂存到栈中
			target.detach();
			Element parent = refer.getParent();
			List subList = parent.elements();
			java.util.Stack<Element> tempStack = new java.util.Stack<Element>();
			// Walks child elements from the last one backwards, detaching each onto the stack
			// until refer itself has been taken off, so refer and every element after it are
			// removed.
			for(int i=subList.size()-1;i>=0;i--){
				Element element = (Element)subList.get(i);
				element.detach();
				tempStack.push(element);
				if(element==refer){//找到refer
					break;
				}
			}
			//操作target
			parent.add(target);
			//恢复节点位置
			while(!tempStack.isEmpty()){
				Element element = tempStack.pop();
				parent.add(element);
			}
		}
	}
}
