package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * CNML 的接口
 */

public interface Point
{
  /**
   * The XPath methods are shared with the other node interfaces. The object returned by
   * getNodeByXPath is a wrapper chosen by element name, so callers must cast it.
   */
  public Object getNodeByXPath(String nodeXPath);
  public List getNodesByXPath(String nodeXPath);
  public String getValueByXPath(String nodeXPath);
  public List getValuesByXPath(String nodeXPath);
  public String getXPath();
  /**
   * CNMLException is the only checked failure this interface declares.
   */
  public void setValueByXPath(String nodeXPath, String value) throws CNMLException;
  /**
   * 转换成 xml 字符串
   * @return java.lang.String
   */
  public String asXML();


  /**
   * 获取属性: longitude
   * @return java.lang.String 
   */
  public String getLongitudeAttr();

  /**
   * 设置属性: longitude， （设置属性值）
   * @param longitude
   */
  public void setLongitudeAttr(String longitude);

  /**
   * 获取属性: latitude
   * @return java.lang.String 
   */
  public String getLatitudeAttr();

  /**
   * 设置属性: latitude， （设置属性值）
   * @param latitude
   */
  public void setLatitudeAttr(String latitude);

  /**
   * 获取属性: altitude
   * @return java.lang.String 
   */
  public String getAltitudeAttr();

  /**
   * 设置属性: altitude， （设置属性值）
   * @param altitude
   */
  public void setAltitudeAttr(String altitude);

}
