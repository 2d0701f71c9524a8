/*
 * Declares how callers create, parse, save, trim and reorder CNML documents. CNMLAPIImpl
 * implements it over dom4j, and CNMLAPIFactory hands out one shared instance, so callers normally
 * reach these methods through the factory.
 */
package cnml.apifactory;

import cnml.apiengine.baseException.CNMLException;
import cnml.node.CNML;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 
 * <p>Title: CNMLAPI.java</p>
 * <p>Description: 创建、解析、保存、</p>
 *
 */
public interface CNMLAPI {
	public CNML newCNML()throws CNMLException;
	public CNML parse(String xmldocAbsPath)throws CNMLException;
	public CNML parse(File xmldocFile)throws CNMLException;
	public CNML parse(InputStream aInputStream)throws CNMLException;
	public void save(CNML cnml,String localpath,String encoding)throws CNMLException;
	public void save(CNML cnml,OutputStream aOutputStream,String encoding)throws CNMLException;
	public void save(CNML cnml,File savedFile,String encoding)throws CNMLException;
	/**
	 * Overloads without an encoding fall back to an encoding the implementation keeps; in
	 * CNMLAPIImpl that is the encoding of the last parsed document.
	 */
	public void save(CNML cnml,String localpath)throws CNMLException;
	public void save(CNML cnml,OutputStream aOutputStream)throws CNMLException;	
	public void save(CNML cnml,File savedFile)throws CNMLException;
	
	public void trim(CNML cnml);
	public void moveBefore(Object sourceObject,Object targetObject);
}
