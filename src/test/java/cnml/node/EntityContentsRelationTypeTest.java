/*
 * Checks that the id and eid attributes set through the EntityContentsRelationType view land on
 * the Relations element itself and survive a save and a parse.
 */
package cnml.node;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apifactory.CNMLAPI;
import cnml.apifactory.CNMLAPIFactory;

import java.io.File;

import org.dom4j.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EntityContentsRelationTypeTest {

    @Test
    void idAndEidAreWrittenThroughTheRelationsView(@TempDir File dir) throws Exception {
        CNMLAPI api = CNMLAPIFactory.getInstance();
        CNML cnml = api.newCNML();
        // The cast to RelationsImpl is needed because getEntityContentsRelationType is reached
        // only through the implementation class.
        EntityContentsRelationType type =
                ((RelationsImpl) cnml.addRelationsOfEntityContentsRelationType()).getEntityContentsRelationType();
        type.setIdAttr("r1");
        type.setEidAttr("e1");
        assertEquals("r1", type.getIdAttr());
        assertEquals("e1", type.getEidAttr());

        File file = new File(dir, "relations.xml");
        api.save(cnml, file);
        // The file is parsed back and the attributes are read from the raw Relations element,
        // proving the view writes onto that element and not onto a child.
        Element relations = (Element) ((IDom4jNodeObject) api.parse(file)).getDomNode()
                .selectSingleNode("*[name()='Relations']");
        assertEquals("r1", relations.attributeValue("id"));
        assertEquals("e1", relations.attributeValue("eid"));
    }
}
