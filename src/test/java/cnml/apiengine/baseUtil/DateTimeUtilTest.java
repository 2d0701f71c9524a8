/*
 * Checks the compact ISO form yyyyMMddTHHmmss with Z or a ±hhmm offset, read and written in both
 * directions.
 */
package cnml.apiengine.baseUtil;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class DateTimeUtilTest {
  private static final TimeZone GMT = TimeZone.getTimeZone("GMT");
  private static final TimeZone MINUS7 = TimeZone.getTimeZone("GMT-07:00");

  @Test
  void isoTextRoundTripsWithZAndWithOffset() {
    Date z = DateTimeUtil.ISODateString2Date("19661203T093000Z");
    assertEquals("19661203T093000Z", DateTimeUtil.Date2ISODateString(z, GMT));
    Date offset = DateTimeUtil.ISODateString2Date("19661203T093000-0700");
    // -0700 is seven hours behind UTC, so the same clock reading falls 7 × 3600 × 1000 ms later
    // than the Z instant.
    assertEquals(z.getTime() + 7 * 3600 * 1000L, offset.getTime());
    assertEquals("19661203T093000-0700", DateTimeUtil.Date2ISODateString(offset, MINUS7));
  }

  @Test
  void hourAfterMidnightIsWrittenAsZero() {
    // Hour 00 must come back as "00" and not as 24 or 12.
    Date d = DateTimeUtil.ISODateString2Date("19661203T003000Z");
    assertEquals("19661203T003000Z", DateTimeUtil.Date2ISODateString(d, GMT));
    assertEquals("20240101T003000Z", DateTimeUtil.formatISODateString(2024, 1, 1, 0, 30, 0, GMT));
    // The fields are read in the zone given, not in the default zone.
    assertEquals("20240101T003000-0700", DateTimeUtil.formatISODateString(2024, 1, 1, 0, 30, 0, MINUS7));
  }

  @Test
  void textThatDoesNotParseGivesNull() {
    assertNull(DateTimeUtil.ISODateString2Date("not a date"));
    // The dashed form 1966-12-03Z is not the compact form, so it gives null instead of throwing.
    assertNull(DateTimeUtil.ISODateString2Timestamp("1966-12-03Z"));
  }
}
