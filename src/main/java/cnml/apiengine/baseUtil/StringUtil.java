package cnml.apiengine.baseUtil;

/**
 * String Operation Util. <br>
 * 
 * String操作实用类。
 * 
 * 
 */
public class StringUtil {
  /**
   * Get a substring inside the tag of the root node "<rootnode> ....</rootnode>"
   * string <br>
   * 去除一个zml命令外面的tag，以便获得命令的内容。
   * 
   * @param inputXML
   *          选中内容。
   * @return 一个去除外tag的命令
   */
  public static String removeOutsideTag(String inputXML) {
    if (inputXML == null) {
      return "";
    }

    int first = inputXML.indexOf(">");
    if (first < 0) {
      return "";
    }
    int last = inputXML.lastIndexOf("<");
    if (last < 0) {
      return "";
    }

    // When the first '>' is at or after the last '<' there is no content between them, so an empty
    // string is returned, as with null input or a missing bracket.
    if ((first + 1) >= last) {
      return "";
    }

    return inputXML.substring(first + 1, last).trim();
  }

  /**
   * Filter all xml tags in the String. <br>
   * 去除一个zml命令中包含的tag，以便获得命令中的纯文本内容。
   * 
   * @param inputXML
   *          选中内容。
   * @return String 去除保留内容。
   */
  public static String filterAllTag(String inputXML) {
    char c = 0;
    boolean filter = false;
    StringBuffer sb = new StringBuffer();
    // Text inside <...> is dropped. A '>' that has no matching '<' is dropped as well, and text
    // after a '<' that is never closed is lost.
    for (int i = 0; i < inputXML.length(); i++) {
      c = inputXML.charAt(i);
      if (c == '<') {
        filter = true;
      } else if (c == '>') {
        filter = false;
      } else {
        if (!filter) {
          sb.append(c);
        }
      }
    }
    return sb.toString().trim();
  }

  /**
   * 字符串替换。<BR>
   * 
   * @param input
   *          原始字符串
   * @param srcPart
   *          被替换字符串
   * @param destPart
   *          目标字符串
   * @return 替换后的字符串
   */
  public static String replace(String input, String srcPart, String destPart) {
    if (input == null || srcPart == null || destPart == null
        || srcPart.length() == 0) {
      return input;
    }
    StringBuffer buf = new StringBuffer(input.length());
    int start = 0;
    int end = 0;
    while ((end = input.indexOf(srcPart, start)) != -1) {
      buf.append(input.substring(start, end)).append(destPart);
      // The search continues after the replaced text, so matches never overlap and destPart is
      // never searched again. For example, replacing "aa" in "aaa" gives one replacement.
      start = end + srcPart.length();
    }
    buf.append(input.substring(start));
    return buf.toString();
  }

}
