package cnml.example;

import cnml.apifactory.CNMLAPI;
import cnml.apifactory.CNMLAPIFactory;
import cnml.node.CNML;
import cnml.node.DescriptionMetaGroup;
import cnml.node.Item;
import cnml.node.Items;

/**
 * Example: builds a CNML document through the node API, saves it to the file named on the
 * command line, parses that file back and prints the values read from it.
 */
public class CNMLExample {
    public static void main(String[] args) throws Exception {
        // With no argument, the file example.xml is written relative to the working directory.
        String path = args.length > 0 ? args[0] : "example.xml";
        CNMLAPI api = CNMLAPIFactory.getInstance();

        CNML cnml = api.newCNML();
        cnml.createEnvelop().createTransmissionIDWithText("T-20261212-001");
        Item item = cnml.createItems().addItem();
        item.setIdAttr("item-1");
        DescriptionMetaGroup descriptionMetaGroup = item.createMetaInfo().createDescriptionMetaGroup();
        descriptionMetaGroup.addAbstractWithText("A short news item built with the CNML API.");
        api.save(cnml, path, "UTF-8");

        // This reads back the file just saved, so the printed values show what came through the
        // save and parse round trip.
        CNML parsed = api.parse(path);
        Items items = parsed.getItems();
        // The document holds exactly the one item added above.
        Item first = items.getItem(0);
        java.lang.System.out.println("saved and parsed: " + path);
        java.lang.System.out.println("TransmissionID: " + parsed.getEnvelop().getTransmissionID().getText());
        java.lang.System.out.println("items: " + items.getItemList().size());
        java.lang.System.out.println("item id: " + first.getIdAttr());
        java.lang.System.out.println("abstract: "
                + first.getMetaInfo().getDescriptionMetaGroup().getAbstractText(0));
    }
}
