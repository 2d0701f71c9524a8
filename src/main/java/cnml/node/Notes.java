/*
 * Declares the operations on a Notes container element: generic XPath reads and writes relative to
 * it, serialization, and indexed access to, creation of and removal of its Note children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * In NotesImpl, index arguments are zero-based, and both add methods append the new Note as the
 * last child.
 */
public interface Notes {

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
     *按指定路径获取简单属性值列表
     */
	public List  getValuesByXPath(String nodeXPath);

    /**
     *获取当前节点的XPath
     */
    public String  getXPath();

    /**
     *按路径设置节点的简单属性值
     */
    public void setValueByXPath(String nodeXPath, String text)  throws CNMLException;

    /**
     *将当前节点转换成XML字符串
     */
	public String asXML();

    /**
     *按索引取子节点（Note model）
     */
    public Note  getNote(int index);

    /**
     *按索引取子节点文本（Note model）
     */
    public String  getNoteText(int index);

    /**
     *取子节点文本列表（Note model）
     */
    public List  getNoteTextList();

    /**
     *取子节点列表（Note model）
     */
    public List  getNoteList();

    /**
     *增加一个空模块
     */
    public Note  addNote();

    /**
     *增加一个简单属性模块
     */
    public Note  addNoteWithText(String text);

    /**
     *删除一个指定的节点
     */
    public void removeNote(int index);

    /**
     *删除所有的Note子节点
     */
    public void  removeAllNote();


}
