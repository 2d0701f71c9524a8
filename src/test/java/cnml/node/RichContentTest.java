/*
 * Checks the two ways an Abstract's content is written: markup parsed into child elements and read
 * back as XML or plain text, and CDATA read back raw. Markup that fails to parse must throw and
 * keep the earlier content.
 */
package cnml.node;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cnml.apiengine.baseException.CNMLException;
import cnml.apifactory.CNMLAPIFactory;
import org.junit.jupiter.api.Test;

class RichContentTest {

    @Test
    void writesAndReadsMarkupAndCdataContent() throws Exception {
        CNML cnml = CNMLAPIFactory.getInstance().newCNML();
        Abstract summary = cnml.createItems().addItem().createMetaInfo().createDescriptionMetaGroup().addAbstract();

        summary.setContentHTML("<p>Hello <b>world</b></p>");
        assertFalse(summary.hasCDATA());
        // the markup is in no namespace, so in a CNML document <p> may carry xmlns=""
        String xml = summary.getXML();
        assertTrue(xml.startsWith("<p") && xml.endsWith(">Hello <b>world</b></p>"), xml);
        // getXMLText joins the text of the markup, so Hello plus the bold world gives Hello world.
        assertEquals("Hello world", summary.getXMLText());
        // The DOCTYPE names a DTD file that does not exist, yet parsing must succeed, so no DTD is
        // fetched.
        summary.setContentHTML("<!DOCTYPE p SYSTEM \"missing.dtd\"><p>no DTD is loaded</p>");
        assertEquals("no DTD is loaded", summary.getXMLText());

        summary.setContentCDATA("x < y");
        assertTrue(summary.hasCDATA());
        assertEquals("x < y", summary.getText());
        assertEquals("<![CDATA[x < y]]>", summary.getXML());

        // The unclosed p fails to parse, and the CDATA content set before survives.
        assertThrows(CNMLException.class, () -> summary.setContentHTML("<p>not closed"));
        assertEquals("x < y", summary.getText());
    }
}
