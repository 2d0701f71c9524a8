package cnml.apiengine.baseUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * 
 * FileFilter. <br>
 * 
 * 
 */
public class FileFilter implements FilenameFilter {
  private Pattern pattern;

  private String dataTypeXML = "";

  private String elementXML = "";

  public static int DATATYPE = 0;

  public static int ELEMENT = 1;

  /**
   * pattern string. <br>
   * 
   * @param regex
   */
  public FileFilter(String regex) {
    this.pattern = Pattern.compile(regex);
  }

  /**
   * pattern index
   * 
   * @param filesType
   */
  public FileFilter(int filesType) {
    // Both built-in patterns are empty strings, and an empty regex matches only an empty name, so
    // filters built this way accept no ordinary file. A value of 0 means DATATYPE; any other value
    // acts like ELEMENT.
    if (filesType == 0) {
      this.pattern = Pattern.compile(this.dataTypeXML);
    } else {
      this.pattern = Pattern.compile(this.elementXML);
    }
  }

  /**
   * Accepts a file whose name matches the pattern. <br>
   * 
   */
  public boolean accept(File dir, String name) {
    // Only the last part of the name is matched, and dir is ignored.
    File currentFile = new File(name);
    return this.pattern.matcher(currentFile.getName()).matches();
  }

}
