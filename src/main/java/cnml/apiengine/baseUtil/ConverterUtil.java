package cnml.apiengine.baseUtil;

import cnml.apiengine.baseException.DataTypeConvertException;

/**
 * 
 * ConverterUtil. <br>
 * 
 * 
 */
public class ConverterUtil {
  /**
   * int convert(from String). <br>
   * 
   * @param sValue
   * @return int
   * @throws DataTypeConvertException
   *           ConversionException
   */
  public static int String2int(String sValue) throws DataTypeConvertException {
    try {
      // Integer.parseInt rejects null, surrounding spaces and values outside the int range; each
      // of these is rethrown as DataTypeConvertException with the original exception kept as the
      // cause.
      return Integer.parseInt(sValue);
    } catch (Exception ce) {
      throw new DataTypeConvertException(ce);
    }
  }

  /**
   * boolean convert(from String). <br>
   * 
   * @param sValue
   * @return boolean
   * @throws DataTypeConvertException
   *           ConversionException
   */
  public static boolean String2bool(String sValue)
      throws DataTypeConvertException {
    try {
      // Boolean.valueOf never throws: null, "yes" or "1" all give false, and only "true" in any
      // letter case gives true, so this catch is never entered.
      return Boolean.valueOf(sValue).booleanValue();
    } catch (Exception ce) {
      throw new DataTypeConvertException(ce);
    }
  }

  /**
   * byte convert(from String). <br>
   * 
   * @param sValue
   * @return byte
   * @throws DataTypeConvertException
   *           ConversionException
   */
  public static byte String2byte(String sValue)
      throws DataTypeConvertException {
    try {
      // The byte range is -128 to 127, so "128" fails here even though it parses as an int.
      return Byte.parseByte(sValue);
    } catch (Exception ce) {
      throw new DataTypeConvertException(ce);
    }
  }

  /**
   * short convert(from String). <br>
   * 
   * @param sValue
   * @return short
   * @throws DataTypeConvertException
   *           ConversionException
   */
  public static short String2short(String sValue)
      throws DataTypeConvertException {
    try {
      // The short range is -32768 to 32767, so out-of-range text fails instead of wrapping around.
      return Short.parseShort(sValue);
    } catch (Exception ce) {
      throw new DataTypeConvertException(ce);
    }
  }

  /**
   * long convert(from String). <br>
   * 
   * @param sValue
   * @return long
   * @throws DataTypeConvertException
   *           ConversionException
   */
  public static long String2long(String sValue)
      throws DataTypeConvertException {
    try {
      return Long.parseLong(sValue);
    } catch (Exception ce) {
      throw new DataTypeConvertException(ce);
    }
  }

  /**
   * float convert(from String). <br>
   * 
   * @param sValue
   * @return float
   * @throws DataTypeConvertException
   *           ConversionException
   */
  public static float String2float(String sValue)
      throws DataTypeConvertException {
    try {
      // Leading and trailing spaces are accepted here, as are "NaN" and "Infinity"; a value too
      // large for float gives Infinity and does not throw.
      return Float.parseFloat(sValue);
    } catch (Exception ce) {
      throw new DataTypeConvertException(ce);
    }
  }

  /**
   * double convert(from String). <br>
   * 
   * @param sValue
   * @return double
   * @throws DataTypeConvertException
   *           ConversionException
   */
  public static double String2double(String sValue)
      throws DataTypeConvertException {
    try {
      return Double.parseDouble(sValue);
    } catch (Exception ce) {
      throw new DataTypeConvertException(ce);
    }
  }

  /**
   * Integer convert(from String). <br>
   * 
   * @param sValue
   * @return Integer, or null if sValue cannot be converted
   */
  public static Integer String2Integer(String sValue) {
    try {
      // The boxed variants return null instead of throwing, so a null result cannot be told apart
      // from a null input.
      return Integer.valueOf(sValue);
    } catch (Exception ce) {
      return null;
    }
  }

  /**
   * Byte convert(from String). <br>
   * 
   * @param sValue
   * @return Byte, or null if sValue cannot be converted
   */
  public static Byte String2Byte(String sValue) {
    try {
      return Byte.valueOf(sValue);
    } catch (Exception ce) {
      return null;
    }
  }

  /**
   * Short convert(from String). <br>
   * 
   * @param sValue
   * @return Short, or null if sValue cannot be converted
   */
  public static Short String2Short(String sValue) {
    try {
      return Short.valueOf(sValue);
    } catch (Exception ce) {
      return null;
    }
  }

  /**
   * Long convert(from String). <br>
   * 
   * @param sValue
   * @return Long, or null if sValue cannot be converted
   */
  public static Long String2Long(String sValue) {
    try {
      return Long.valueOf(sValue);
    } catch (Exception ce) {
      return null;
    }
  }

  /**
   * Float convert(from String). <br>
   * 
   * @param sValue
   * @return Float, or null if sValue cannot be converted
   */
  public static Float String2Float(String sValue) {
    try {
      return Float.valueOf(sValue);
    } catch (Exception ce) {
      return null;
    }
  }

  /**
   * Double convert(from String). <br>
   * 
   * @param sValue
   * @return Double, or null if sValue cannot be converted
   */
  public static Double String2Double(String sValue) {
    try {
      return Double.valueOf(sValue);
    } catch (Exception ce) {
      return null;
    }
  }

}
