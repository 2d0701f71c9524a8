/*
 * Builds a document with a transmission ID, an item carrying an id attribute and two abstracts,
 * then reads and writes it through XPath calls on the root and on inner nodes. Node lookups return
 * typed wrappers or null, and value lookups return the first match's text, an attribute value or
 * all matches. Writes replace text, storing text with < as CDATA, or throw when the path matches
 * nothing.
 */
package cnml.node;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apifactory.CNMLAPIFactory;
import java.util.List;
import org.junit.jupiter.api.Test;

class XPathAccessTest {

    @Test
    void findsReadsAndSetsNodesByXPath() throws Exception {
        CNML cnml = CNMLAPIFactory.getInstance().newCNML();
        cnml.createEnvelop().setTransmissionIDText("T-1");
        Item item = cnml.createItems().addItem();
        item.setIdAttr("item-1");
        DescriptionMetaGroup description = item.createMetaInfo().createDescriptionMetaGroup();
        description.addAbstractWithText("one");
        description.addAbstractWithText("two");
        String abstracts = "Items/Item/MetaInfo/DescriptionMetaGroup/Abstract";

        // XPath positions count from 1, so [2] selects the second abstract, two.
        Abstract second = assertInstanceOf(Abstract.class, cnml.getNodeByXPath(abstracts + "[2]"));
        assertEquals("two", second.getText());
        assertInstanceOf(Item.class, cnml.getNodeByXPath("Items/Item"));
        assertNull(cnml.getNodeByXPath("Envelop/Missing"));
        assertEquals("one", cnml.getValueByXPath(abstracts));
        assertEquals("item-1", cnml.getValueByXPath("Items/Item/@id"));
        assertEquals(List.of("one", "two"), cnml.getValuesByXPath(abstracts));
        assertEquals(List.of("one", "two"), description.getValuesByXPath("Abstract"));

        cnml.setValueByXPath("Envelop/TransmissionID", "T-2");
        assertEquals("T-2", cnml.getEnvelop().getTransmissionIDText());
        assertFalse(cnml.getEnvelop().getTransmissionID().hasCDATA());
        // The wrapper fetched earlier sees this write, so it refers to the same node;
        // getAbstractText counts from 0, so index 1 is the abstract that [2] selects.
        description.setValueByXPath("Abstract[2]", "a < b");
        assertTrue(second.hasCDATA());
        assertEquals("a < b", description.getAbstractText(1));
        assertThrows(NodeNotFoundException.class, () -> cnml.setValueByXPath("Envelop/Missing", "x"));
        // a null path, which SendMode documents, sets the node itself
        SendMode sendMode = description.addSourceInfo().createSendMode();
        sendMode.setValueByXPath(null, "direct");
        assertEquals("direct", sendMode.getValueByXPath("."));
    }
}
