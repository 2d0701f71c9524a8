/*
 * Round-trip test of the CNML node API: it builds a document in memory, saves it to a temporary
 * file, parses it back and checks that the values survive. It also checks that repeated create and
 * set calls reuse existing elements instead of adding duplicates, how item types are recorded, and
 * how a null abstract is stored.
 */
package cnml.node;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cnml.apifactory.CNMLAPI;
import cnml.apifactory.CNMLAPIFactory;
import java.io.File;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NodeDocumentTest {

    /**
     * JUnit supplies a fresh temporary directory for the saved document and removes it after the
     * test.
     */
    @Test
    void buildsSavesParsesAndReadsBackThroughTheNodeApi(@TempDir Path dir) throws Exception {
        CNMLAPI api = CNMLAPIFactory.getInstance();
        CNML cnml = api.newCNML();
        Envelop envelop = cnml.createEnvelop();
        envelop.setTransmissionIDText("T-1");
        // The second call must replace the first value; after parsing, the text is T-2 and there
        // is a single TransmissionID node.
        envelop.setTransmissionIDText("T-2");
        // A second createEnvelop must resolve to the same XPath, meaning the existing element is
        // reused; the parsed document has exactly one Envelop.
        assertEquals(envelop.getXPath(), cnml.createEnvelop().getXPath());
        assertEquals(cnml.createRelations().getXPath(), cnml.createRelations().getXPath());
        Items items = cnml.createItems();
        Item first = items.addItem();
        first.setIdAttr("item-1");
        // Unlike addItem, this adds an item that reads back with type NEWSITEMTYPE.
        items.addItemOfNewsItemType().setIdAttr("item-2");
        MetaInfo meta = first.createMetaInfo();
        meta.createAdministrationMetaGroup().setStatusText("final");
        DescriptionMetaGroup description = meta.createDescriptionMetaGroup();
        description.addAbstractWithText("first abstract");
        description.addAbstractWithText("second abstract");
        // A null text is stored as an empty string and still counts as a third abstract.
        assertEquals("", description.addAbstractWithText(null).getText());
        // Calling createItems again must reuse the same Items element, so item-3 joins item-1 and
        // item-2 and the count after parsing is three.
        cnml.createItems().addItem().setIdAttr("item-3");
        File file = dir.resolve("doc.xml").toFile();
        api.save(cnml, file, "UTF-8");

        CNML parsed = api.parse(file);
        Envelop readEnvelop = parsed.getEnvelop();
        assertEquals("T-2", readEnvelop.getTransmissionIDText());
        assertEquals(1, readEnvelop.getNodesByXPath("TransmissionID").size());
        Items readItems = parsed.getItems();
        assertEquals(1, parsed.getNodesByXPath("Envelop").size());
        assertEquals(3, readItems.getItemList().size());
        Item readFirst = readItems.getItem(0);
        Item readSecond = readItems.getItem(1);
        assertEquals("item-1", readFirst.getIdAttr());
        assertEquals("item-2", readSecond.getIdAttr());
        // A plain addItem leaves no recognised type, so getType reports -1.
        assertEquals(-1, readFirst.getType());
        assertEquals(Item.NEWSITEMTYPE, readSecond.getType());
        MetaInfo readMeta = readFirst.getMetaInfo();
        assertEquals("final", readMeta.getAdministrationMetaGroup().getStatusText());
        DescriptionMetaGroup readDescription = readMeta.getDescriptionMetaGroup();
        // Abstract indexes start at zero, so index 1 is the second abstract.
        assertEquals("second abstract", readDescription.getAbstractText(1));
        assertEquals(List.of("first abstract", "second abstract", ""), readDescription.getAbstractTextList());
    }
}
