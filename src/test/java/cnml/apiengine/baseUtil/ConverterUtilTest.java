/*
 * Checks ConverterUtil: primitive converters throw DataTypeConvertException on text they cannot
 * read, while boxed converters return null.
 */
package cnml.apiengine.baseUtil;

import static org.junit.jupiter.api.Assertions.*;

import cnml.apiengine.baseException.DataTypeConvertException;

import org.junit.jupiter.api.Test;

class ConverterUtilTest {
  @Test
  void numberConverts() throws Exception {
    assertEquals(42, ConverterUtil.String2int("42"));
    assertEquals(-7L, ConverterUtil.String2long("-7"));
    assertEquals(Double.valueOf(1.5), ConverterUtil.String2Double("1.5"));
  }

  @Test
  void badTextThrowsFromPrimitiveAndGivesNullFromBoxed() {
    assertThrows(DataTypeConvertException.class, () -> ConverterUtil.String2int("4x"));
    // 128 is one past the byte maximum of 127, so it counts as unreadable.
    assertThrows(DataTypeConvertException.class, () -> ConverterUtil.String2byte("128"));
    assertThrows(DataTypeConvertException.class, () -> ConverterUtil.String2double(null));
    assertNull(ConverterUtil.String2Integer("4x"));
    // 40000 exceeds the short maximum of 32767, so the boxed form gives null.
    assertNull(ConverterUtil.String2Short("40000"));
  }
}
