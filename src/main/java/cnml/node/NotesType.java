/*
 * Declares the narrower view of a Notes element returned by NotesImpl.getNotesType: generic XPath
 * reads, serialization and indexed Note access, bound to a dom4j node through IDom4jNodeObject.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface NotesType extends IDom4jNodeObject{

    /**
     *按路径取节点
     */
	public Object getNodeByXPath(String nodeXPath);

    /**
     *按路径取节点列表
     */
	public List getNodesByXPath(String nodeXPath);

    /**
     *按指定路径获取简单属性值
     */
	public String getValueByXPath(String nodeXPath);

    /**
     *将当前节点转换成XML字符串
     */
	public String asXML();

    /**
     *取子节点列表（Note model）
     */
    public List  getNoteList();

    /**
     *按索引取子节点（Note model）
     */
    public Note  getNote(int index);

    /**
     *删除一个指定的节点
     */
    public void removeNote(int index);

    /**
     *增加一个空模块
     */
    public Note  addNote();


}
