package cnml.apiengine.baseUtil;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * ISO date time string format converter. <br>
 * 
 * ISO日期格式转换实用类。
 * 
 * 
 */
public class DateTimeUtil {
 /**
   * Get a java.sql.Timestamp that represents to ISO datetime string.<br>
   * xdatetime supports 19661203T093000-0700,or 19661203T093000Z
   * 把一个ISO格式的字符串转化成java的时间格式，允许GMT或不带有时区信息的时间格式。
   * 
   * @param xdatetime
   *          String in ISO format
   * @return (java.sql)Timestamp that represents ISO 8601 time date or null if
   *         the string does not conform to ISO 8601.
   */
  public static Timestamp ISODateString2Timestamp(String xdatetime) {
    try {
      SimpleDateFormat df = null;
      if (!xdatetime.endsWith("Z")) {
        // Without a trailing "Z" the text must carry a numeric offset such as -0700; a string with
        // no zone at all fails to parse, and this method then returns null.
        df = new SimpleDateFormat("yyyyMMdd'T'HHmmssZ");
      } else {
        // The literal 'Z' gives no offset, so the GMT zone set on the next line is what makes the
        // time read as UTC and not as local time.
        df = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
      }

      // A null argument throws NullPointerException at endsWith above and is not turned into a
      // null result; only a ParseException gives null.
      Date date = df.parse(xdatetime);
      return new Timestamp(date.getTime());

    } catch (ParseException pe) {
      return null;
    }
  }

  /**
   * Get a java.util.Date that represents ISO date string. <br>
   * xdatetime supports 19661203T093000-0700,or 19661203T093000Z.<br>
   * 把一个ISO格式的字符串转化成java的时间格式，允许GMT或不带有时区信息的时间格式。
   * 
   * @param xdatetime
   *          String in ISO format
   * @return Date, or null if the string does not conform to ISO 8601
   */
  public static Date ISODateString2Date(String xdatetime) {
    Timestamp t = ISODateString2Timestamp(xdatetime);
    if (t == null) {
      return null;
    }
    return new Date(t.getTime());
  }

  /**
   * get yyyyMMdd'T'hhmmssZ format String from java.sql.Timestamp. <br>
   * 
   * yyyyMMdd'T'hhmmss'Z' will represent UTC. so we use
   * yyyyMMdd'T'hhmmssZ,which will calculate Timezone informations!<br>
   * &lt;br&gt;把一个java的Timestamp根据某一个TimeZone生成ISO格式的字符串
   * 
   * @param current_time
   *          Timestamp object
   * @param zone
   *          TimeZone object
   * @return String in ISO format
   */

  public static String Timestamp2ISODateString(Timestamp current_time,
      TimeZone zone) {

    return Date2ISODateString(current_time, zone);

  }

  /**
   * get yyyyMMdd'T'hhmmssZ format String from java.util.Date. <br>
   * 
   * yyyyMMdd'T'hhmmss'Z' will represent UTC. so we use
   * yyyyMMdd'T'hhmmssZ,which will calculate Timezone informations!<br>
   * &lt;br&gt;把一个java的Date根据某一个TimeZone生成ISO格式的字符串
   * 
   * @param current_date
   *          java.util.Date object
   * @param zone
   *          TimeZone object
   * @return String in ISO format
   */
  public static String Date2ISODateString(Date current_date, TimeZone zone) {
    SimpleDateFormat df = null;
    // A zone whose offset is zero at this instant is written with a literal Z, and any other
    // offset in numeric form. For example 09:30 at -0700 gives 19661203T093000-0700. Because the
    // offset is taken at this instant, daylight saving time can decide which form is used.
    if (zone.getOffset(current_date.getTime()) != 0) {
      df = new SimpleDateFormat("yyyyMMdd'T'HHmmssZ");
    } else {
      df = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
    }
    df.setTimeZone(zone);
    return df.format(current_date);

  }

  /**
   * get yyyyMMdd'T'hhmmssZ format String from java.sql.Timestamp.
   * yyyyMMdd'T'hhmmss'Z' will represent UTC. so we use
   * yyyyMMdd'T'hhmmssZ,which will calculate Timezone informations!<br>
   * &lt;br&gt;把一个java的Timestamp根据系统默认的时区生成ISO格式的字符串
   * 
   * @param current_time
   *          java.sql.Timestamp object
   * @return String in ISO format
   */

  public static String Timestamp2ISODateString(Timestamp current_time) {

    TimeZone zone = TimeZone.getDefault();
    return Timestamp2ISODateString(current_time, zone);

  }

  /**
   * get yyyyMMdd'T'hhmmssZ format String from java.util.Date.<br>
   * yyyyMMdd'T'hhmmss'Z' will represent UTC. so we use
   * yyyyMMdd'T'hhmmssZ,which will calculate Timezone informations!
   * &lt;br&gt;把一个java的Date根据系统默认的时区生成ISO格式的字符串
   * 
   * @param current_date
   *          (java.util.Date) object
   * @return String in ISO format
   */
  public static String Date2ISODateString(Date current_date) {

    TimeZone zone = TimeZone.getDefault();
    return Date2ISODateString(current_date, zone);
  }

  /**
   * 根据给定的年月日时分秒，格式化时间.<br>
   * 
   * @param year
   * @param month
   *          from 1 to 12.
   * @param day
   * @param hour
   *          from 0 to 23
   * @param minute
   * @param seconds
   * @param zone
   *          TimeZone Object
   * @return String in ISO format
   */
  public static String formatISODateString(int year, int month, int day,
      int hour, int minute, int seconds, TimeZone zone) {
    // The calendar is built in the given zone, so the fields are read in the zone the result is
    // printed in; its millisecond field keeps the current value, which is not printed.
    Calendar cal = Calendar.getInstance(zone);
    cal.set(Calendar.YEAR, year);
    // Calendar months count from zero, so a month of 1 becomes January.
    cal.set(Calendar.MONTH, month - 1);
    cal.set(Calendar.DAY_OF_MONTH, day);
    cal.set(Calendar.HOUR_OF_DAY, hour);
    cal.set(Calendar.MINUTE, minute);
    cal.set(Calendar.SECOND, seconds);
    return Date2ISODateString(cal.getTime(), zone);
  }

  /**
   * 根据给定的年月日，格式化时间（时间取12:00:00）
   * 
   * @param year
   * @param month
   * @param day
   * @param zone
   * @return String in ISO format
   */
  public static String formatISODateString(int year, int month, int day,
      TimeZone zone) {
    // Noon is used so that a small zone shift does not move the printed date to another day.
    return formatISODateString(year, month, day, 12, 0, 0, zone);

  }

  /**
   * 根据给定的年月日，格式化时间（时间取12:00:00）.<br>
   * 
   * @param year
   * @param month
   *          from 1 to 12.
   * @param day
   * @return String in ISO format
   */
  public static String formatISODateString(int year, int month, int day) {
    return formatISODateString(year, month, day, 12, 0, 0);
  }

  /**
   * 根据给定的年月日时分秒，格式化时间
   * 
   * @param year
   * @param month
   * @param day
   * @param hour
   * @param minute
   * @param seconds
   * @return String in ISO format
   */
  public static String formatISODateString(int year, int month, int day,
      int hour, int minute, int seconds) {
    TimeZone zone = TimeZone.getDefault();
    return formatISODateString(year, month, day, hour, minute, seconds, zone);
  }

}
