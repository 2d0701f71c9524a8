package cnml.apiengine.baseUtil;

/**
 * Utility Class to detect base type. <br>
 * 服务类，用来测试所使用的数据类型是否为基本数据类型
 * 
 * 
 */
public class XSBaseTypeDetector {
  /**
   * membership test. if it is base type. <br>
   * 
   * @param typename
   * @return boolean
   */
  public static boolean isBaseType(String typename) {
    // A null or empty type name counts as a base type. Only these four names are checked, ignoring
    // case, so "int" is reported as not a base type.
    return (typename == null || typename.equals("")
        || typename.equalsIgnoreCase("string")
        || typename.equalsIgnoreCase("anyURI")
        || typename.equalsIgnoreCase("anyType") || typename
          .equalsIgnoreCase("nonNegativeInteger"));
  }
}
