/*
 * Declares the operations an address node offers. These are generic XPath lookup, value reading
 * and writing, and serialization; text access to the id, eid, lang and kind attributes; and
 * management of child elements. Repeated children (Name, NameTopic, AstronomicalBody, Country,
 * Region and AdministrativeUnit) are read by index, listed, added, removed by index, or removed
 * all at once. Some of them can also be added with a chosen content type or read back as plain
 * text or text lists. GeographicPosition and PostalAddress are handled as single children with
 * get, create, add and remove methods. getType reports an int code, and the two named codes are
 * declared at the end of the interface.
 */
package cnml.node;

/**
 * setValueByXPath is the only method here declared to throw CNMLException, so it is the only call
 * whose callers must handle that checked exception.
 */
public interface Address{



/**
 * 通过xpath获得元素.
 */
	public Object getNodeByXPath(String nodeXPath);

/**
 * 获得某xpath对应的元素列表.
 */
	public java.util.List getNodesByXPath(String nodeXPath);

/**
 * 通过xpath获得值.
 */
	public String getValueByXPath(String nodeXPath);

/**
 * 获得某xpath对应的值列表.
 */
	public java.util.List getValuesByXPath(String nodeXPath);

/**
 * 获得元素的xpath.
 */
	public String getXPath();

/**
 * 通过xpath设置节点内容.
 */
	public void setValueByXPath(String nodeXPath,String text) throws cnml.apiengine.baseException.CNMLException;

/**
 * 获得当前元素的文本.
 */
	public String asXML();

/**
 * 获得属性id的值.
 */
	public String getIdAttr();

/**
 * 设置属性id的值.
 */
	public void setIdAttr(String id);

/**
 * 获得属性eid的值.
 */
	public String getEidAttr();

/**
 * 设置属性eid的值.
 */
	public void setEidAttr(String eid);

/**
 * 获得属性lang的值.
 */
	public String getLangAttr();

/**
 * 设置属性lang的值.
 */
	public void setLangAttr(String lang);

/**
 * 获得属性kind的值.
 */
	public String getKindAttr();

/**
 * 设置属性kind的值.
 */
	public void setKindAttr(String kind);

/**
 * 得到不确定的Name的元素.
 */
	public Name getName(int index);

/**
 * 得到Name元素的文本.
 */
	public String getNameText(int index);

/**
 * 得到Name元素文本的列表.
 */
	public java.util.List getNameTextList();

/**
 * 得到Name列表.
 */
	public java.util.List getNameList();

/**
 * 加入一个Name类型Name.
 */
	public Name addName();

/**
 * 加入一个ComplexName类型Name.
 */
	public Name addNameOfNameComponentType();

/**
 * 加入一个LocalString类型Name.
 */
	public Name addNameOfLocalStringMetaType();

/**
 * 加入一个Name元素文本.
 */
	public Name addNameWithText(String name);

/**
 * 删除指定的Name类型元素.
 */
	public void removeName(int index);

/**
 * 删除所有Name类型元素.
 */
	public void removeAllName();

/**
 * 得到不确定的NameTopic的元素.
 */
	public NameTopic getNameTopic(int index);

/**
 * 得到NameTopic列表.
 */
	public java.util.List getNameTopicList();

/**
 * 加入一个Name类型NameTopic.
 */
	public NameTopic addNameTopic();

/**
 * 加入一个TopicUseMeta类型NameTopic.
 */
	public NameTopic addNameTopicOfTopicUseMetaType();

/**
 * 删除指定的NameTopic类型元素.
 */
	public void removeNameTopic(int index);

/**
 * 删除所有NameTopic类型元素.
 */
	public void removeAllNameTopic();

/**
 * 得到GeographicPosition的元素.
 */
	public GeographicPosition getGeographicPosition();

/**
 * 创建一个新的GeographicPosition元素.
 */
	public GeographicPosition createGeographicPosition();

/**
 * 删除GeographicPosition的元素.
 */
	public void removeGeographicPosition();

/**
 * 得到确定的AstronomicalBody类型中的元素.
 */
	public AstronomicalBody getAstronomicalBody(int index);

/**
 * 得到确定的AstronomicalBody元素文本.
 */
	public String getAstronomicalBodyText(int index);

/**
 * 得到AstronomicalBody元素文本的列表.
 */
	public java.util.List getAstronomicalBodyTextList();

/**
 * 得到确定的AstronomicalBody的元素列表.
 */
	public java.util.List getAstronomicalBodyList();

/**
 * 加入一个新的AstronomicalBody类型元素.
 */
	public AstronomicalBody addAstronomicalBody();

/**
 * 加入一个新的元素文本内容.
 */
	public AstronomicalBody addAstronomicalBodyWithText(String body);

/**
 * 删除指定的AstronomicalBody类型元素.
 */
	public void removeAstronomicalBody(int index);

/**
 * 删除所有AstronomicalBody类型元素.
 */
	public void removeAllAstronomicalBody();

/**
 * 得到Country的元素.
 */
	public Country getCountry(int index);

/**
 * 得到Country元素列表.
 */
	public java.util.List getCountryList();

/**
 * 加入一个新的Country类型元素.
 */
	public Country addCountry();

/**
 * 加入一个新的TopicUseMeta类型Country.
 */
	public Country addCountryOfTopicUseMetaType();

/**
 * 删除指定的Country类型元素.
 */
	public void removeCountry(int index);

/**
 * 删除所有Country类型元素.
 */
	public void removeAllCountry();

/**
 * 得到Region的元素.
 */
	public Region getRegion(int index);

/**
 * 得到Region元素列表.
 */
	public java.util.List getRegionList();

/**
 * 加入一个新的Region类型元素.
 */
	public Region addRegion();

/**
 * 加入一个新的TopicUseMeta类型Region.
 */
	public Region addRegionOfTopicUseMetaType();

/**
 * 删除指定的Region类型元素.
 */
	public void removeRegion(int index);

/**
 * 删除所有Region类型元素.
 */
	public void removeAllRegion();

/**
 * 得到确定的AdministrativeUnit元素.
 */
	public AdministrativeUnit getAdministrativeUnit(int index);

/**
 * 得到确定的AdministrativeUnit元素文本.
 */
	public String getAdministrativeUnitText(int index);

/**
 * 得到AdministrativeUnit元素文本的列表.
 */
	public java.util.List getAdministrativeUnitTextList();

/**
 * 得到确定的AdministrativeUnit元素列表.
 */
	public java.util.List getAdministrativeUnitList();

/**
 * 加入一个新的AdministrativeUnit类型元素.
 */
	public AdministrativeUnit addAdministrativeUnit();

/**
 * 加入一个新的元素文本内容.
 */
	public AdministrativeUnit addAdministrativeUnitWithText(String administrativeUnit);

/**
 * 删除指定的AdministrativeUnit类型元素.
 */
	public void removeAdministrativeUnit(int index);

/**
 * 删除所有AdministrativeUnit类型元素.
 */
	public void removeAllAdministrativeUnit();

/**
 * 得到PostalAddress的元素.
 */
	public PostalAddress getPostalAddress();

/**
 * 创建PostalAddress的元素.
 */
	public PostalAddress createPostalAddress();

/**
 * 删除PostalAddress的元素.
 */
	public void removePostalAddress();

/**
 * 加入一个新的GeographicPosition元素.
 */
	public GeographicPosition addGeographicPosition();

/**
 * 加入一个新的PostalAddress元素.
 */
	public PostalAddress addPostalAddress();

/**
 * Type code 0; code can compare getType's result against this name instead of the bare number.
 */
public static final int PLACETYPE=0;

/**
 * Type code 1; it differs from PLACETYPE, so these two names distinguish the two codes when
 * checking getType.
 */
public static final int COMPLEXMETATYPE=1;

/**
 * 获得本身类型.
 */
	public int getType();

}
