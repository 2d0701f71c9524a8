/*
 * Checks validateType on a first-create time and a duration. An ISO 8601 date-time with offset and
 * a duration such as P1DT2H30M5S (one day, two hours, thirty minutes, five seconds) pass, while
 * free text such as May 1st or 1 hour fails.
 */
package cnml.node;

import static org.junit.jupiter.api.Assertions.*;

import cnml.apifactory.CNMLAPIFactory;

import org.junit.jupiter.api.Test;

class TimeTypesValidateTest {
  @Test
  void validateTypeChecksTimePointAndDuration() throws Exception {
    MetaInfo meta = CNMLAPIFactory.getInstance().newCNML().createItems().addItem().createMetaInfo();
    FirstCreateTime time = meta.createAdministrationMetaGroup().createFirstCreateTime();
    time.setText("2008-05-01T12:30:00+08:00");
    assertTrue(time.validateType());
    time.setText("May 1st");
    assertFalse(time.validateType());
    Duration duration = meta.createCharacteristicMetaGroup().addDuration();
    duration.setText("P1DT2H30M5S");
    assertTrue(duration.validateType());
    duration.setText("1 hour");
    assertFalse(duration.validateType());
  }
}
