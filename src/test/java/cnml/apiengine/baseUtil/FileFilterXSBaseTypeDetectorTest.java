/*
 * Checks the filename filter, matched by regular expression, and the detector for XML Schema
 * built-in type names.
 */
package cnml.apiengine.baseUtil;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileFilterXSBaseTypeDetectorTest {
  @Test
  void fileFilterListsOnlyNamesMatchingThePattern(@TempDir Path dir) throws Exception {
    Files.createFile(dir.resolve("a.xml"));
    Files.createFile(dir.resolve("a.xml.bak"));
    Files.createFile(dir.resolve("b.txt"));
    // a.xml.bak is left out, so the pattern has to match the whole name and not just a part of it.
    assertArrayEquals(new String[] {"a.xml"}, dir.toFile().list(new FileFilter(".*\\.xml")));
  }

  @Test
  void baseTypeNamesAreDetected() {
    assertTrue(XSBaseTypeDetector.isBaseType("string"));
    assertTrue(XSBaseTypeDetector.isBaseType("anyURI"));
    // xPathType is a type of this model, not an XML Schema built-in.
    assertFalse(XSBaseTypeDetector.isBaseType("xPathType"));
  }
}
