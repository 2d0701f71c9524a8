package cnml.apiengine.baseUtil;

/**
 * XML document with namespace append, you can not find a node with XPath
 * “//rootnode” because the XPath string do not know the namespace! <br>
 * 如果直接对xml做xpath的查询只用 //类似的方式，将不能显示节点内容。 <br>
 * 
 * 
 */
public class XPathBuilder {

  /**
   * Build a local Path for xml.<br>
   * example: a/b/@attr1 can be transform into：<br>
   * "*[name()=’a’]/*[name()=’b’]/@attr1" <br>
   * 记得如果你要显示一个Element的XPath，需要在前面加一个点：.：<br>
   * ./*[name()=’a’]/*[name()=’b’] <br>
   * 注意如果你不加， 运行的时候会从根目录开始查，加一个点就是从当前开始查 <br>
   * a/b/@attr1 转换为 *[name()=’a’]/*[name()=’b’]/@attr1 <br>
   * 
   * @param sXPath
   * @return String
   */
  public static String buildLocalPath(String sXPath) {
    String buildXPath = null;
    int index = -1;
    buildXPath = "";
    /*
     * .如果你要显示一个Element的XPath，需要在前面加一个点：.，
     * 如果你不加， 运行的时候会从根目录开始查，加一个点就是从当前开始查。
     */
    if (sXPath.equals(".")) { // 这个Path==.
      return sXPath;
    }
    while ((index = sXPath.indexOf('/')) != -1) {
      int choiceIndexPos = sXPath.indexOf("[");
      String choiceIndex = "";
      String subString = "";
      if (choiceIndexPos == -1 || choiceIndexPos > index) {
        subString = sXPath.substring(0, index);
      } else {
        choiceIndex = sXPath.substring(choiceIndexPos, index);
        subString = sXPath.substring(0, choiceIndexPos);
      }
      sXPath = sXPath.substring(index + 1, sXPath.length());
      buildXPath += "*[name()=\'";
      buildXPath += subString;
      buildXPath += "\']";
      if (choiceIndexPos != -1 && choiceIndexPos < index) {
        buildXPath += choiceIndex;
      }
      buildXPath += "/";
    }
    int choiceIndexPos = sXPath.indexOf("[");
    String choiceIndex = "";
    if (choiceIndexPos == -1) {
      // A final step that starts with @ is kept as an attribute step, and any predicate on it is
      // kept as written.
      if (sXPath.startsWith("@"))
        buildXPath += sXPath;
      else {
        buildXPath += "*[name()=\'";
        buildXPath += sXPath;
        buildXPath += "\']";
      }
    } else {
      if (sXPath.startsWith("@")) { // attribute请不要搞choice，既使你搞，也屏蔽掉
        buildXPath += sXPath;
      } else {
        choiceIndex = sXPath.substring(choiceIndexPos, sXPath.length());
        buildXPath += "*[name()=\'";
        buildXPath += sXPath.substring(0, choiceIndexPos);
        buildXPath += "\']";
        buildXPath += choiceIndex;
      }
    }
    return buildXPath;
  }

  /**
   * Build a local Path for xml, treating every step as an element.<br>
   * example: a/b can be transform into: <br>
   * "*[name()=’a’]/*[name()=’b’]" <br>
   * 如果你要显示一个Element的XPath，需要在前面加一个点：.：.
   * /*[name()=’a’]/*[name()=’b’] <br>
   * a/b 转换为 <br>
   * *[name()=’a’]/*[name()=’b’] <br>
   * 
   * @param sXPath
   * @return String
   */
  public static String buildStepLocalPath(String sXPath) {
    String buildXPath = null;
    int index = -1;
    buildXPath = "";
    while ((index = sXPath.indexOf('/')) != -1) {
      int choiceIndexPos = sXPath.indexOf("[");
      String choiceIndex = "";
      String subString = "";
      if (choiceIndexPos == -1 || choiceIndexPos > index) {
        subString = sXPath.substring(0, index);
      } else {
        choiceIndex = sXPath.substring(choiceIndexPos, index);
        subString = sXPath.substring(0, choiceIndexPos);
      }
      sXPath = sXPath.substring(index + 1, sXPath.length());
      buildXPath += "*[name()=\'";
      buildXPath += subString;
      buildXPath += "\']";
      if (choiceIndexPos != -1 && choiceIndexPos < index) {
        buildXPath += choiceIndex;
      }
      buildXPath += "/";
    }
    int choiceIndexPos = sXPath.indexOf("[");
    String choiceIndex = "";
    if (choiceIndexPos == -1) {
      buildXPath += "*[name()=\'";
      buildXPath += sXPath;
      buildXPath += "\']";
    } else {
      choiceIndex = sXPath.substring(choiceIndexPos, sXPath.length());
      buildXPath += "*[name()=\'";
      buildXPath += sXPath.substring(0, choiceIndexPos);
      buildXPath += "\']";
      buildXPath += choiceIndex;
    }
    return buildXPath;
  }

  /**
   * Build an XPath that selects all elements carrying the given attribute. <br>
   * 找到所有带有这个属性的 Element。 <br>
   * Example：XPath构造方法： //*[attribute::attrName] <br>
   * 
   * @param attributeName
   * @return String
   */
  public static String getAttributeXPath(String attributeName) {
    // The name is inserted as written, so a name with a prefix or quotes changes the expression.
    return "//*[attribute::" + attributeName + "]";
  }

  /**
   * Build a global Path for xml.<br>
   * a/b/c 转换为 "//*[name()=’a’]/*[name()=’b’]/*[name()=’c’]"
   * <br>
   * 
   * @param sXPath
   * @return String
   */
  public static String buildStepGlobalPath(String sXPath) {
    String buildXPath = null;
    int index = -1;
    buildXPath = "//";
    // Predicates are not split off here, so "a[1]" becomes name()='a[1]', which never matches.
    while ((index = sXPath.indexOf('/')) != -1) {
      String subString = sXPath.substring(0, index);
      sXPath = sXPath.substring(index + 1, sXPath.length());
      buildXPath += "*[name()=\'";
      buildXPath += subString;
      buildXPath += "\']/";
    }
    buildXPath += "*[name()=\'";
    buildXPath += sXPath;
    buildXPath += "\']";
    return buildXPath;
  }
}
