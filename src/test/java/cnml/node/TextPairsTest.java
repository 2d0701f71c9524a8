/*
 * Scans the compiled cnml.node classes by reflection for each Impl class whose public getXText()
 * has a matching setXText(String), and records X per class in a sorted map. One child element per
 * class is added under a newCNML root, and each pair is checked there, then again after the
 * document is saved as UTF-8 and parsed back. Problems are collected into a list and asserted
 * empty once, so a single run reports every failing pair.
 */
package cnml.node;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apifactory.CNMLAPI;
import cnml.apifactory.CNMLAPIFactory;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import org.dom4j.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Every single-child getXText()/setXText(String) pair in cnml.node, found by reflection, must
 * update one child in place and read it back, on a newCNML document and after save and parse.
 */
class TextPairsTest {

    @Test
    void everyTextPairUpdatesOneChildInPlaceAndReadsItBack(@TempDir Path dir) throws Exception {
        CNMLAPI api = CNMLAPIFactory.getInstance();
        CNML cnml = api.newCNML();
        Element root = (Element) ((IDom4jNodeObject) cnml).getDomNode();
        Map<String, List<String>> pairs = new TreeMap<>();
        File classes = new File(CNMLImpl.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        for (String file : new File(classes, "cnml/node").list()) {
            // File names containing $ belong to nested or anonymous classes and are skipped.
            if (!file.endsWith("Impl.class") || file.contains("$")) {
                continue;
            }
            Class<?> impl = Class.forName("cnml.node." + file.substring(0, file.length() - 6));
            List<String> names = new ArrayList<>();
            for (Method getter : impl.getMethods()) {
                String name = getter.getName();
                // A length above 7 excludes plain getText; for getTitleText the setter looked up
                // is setTitleText and the recorded X is Title.
                if (name.startsWith("get") && name.endsWith("Text") && name.length() > 7
                        && getter.getParameterCount() == 0 && hasSetter(impl, name.substring(3))) {
                    names.add(name.substring(3, name.length() - 4));
                }
            }
            if (!names.isEmpty()) {
                pairs.put(impl.getSimpleName(), names);
            }
        }
        // A lower bound on the pair count guards against a scan that finds too little, and the
        // message prints every pair found.
        assertTrue(pairs.values().stream().mapToInt(List::size).sum() >= 45, pairs.toString());

        List<String> faults = new ArrayList<>();
        for (String implName : pairs.keySet()) {
            // TitleImpl yields an element named Title; all pairs of one class share this element,
            // each through a fresh wrapper.
            Element element = root.addElement(implName.substring(0, implName.length() - 4));
            for (String x : pairs.get(implName)) {
                // A new element has no X child yet, so the getter must read null before first and
                // then second are written.
                check(wrap(implName, element), element, x, null, "first", "second", faults);
            }
        }
        File file = dir.resolve("pairs.xml").toFile();
        api.save(cnml, file, "UTF-8");
        Element parsedRoot = (Element) ((IDom4jNodeObject) api.parse(file)).getDomNode();
        int i = 0;
        for (String implName : pairs.keySet()) {
            // Matches parsed children to classes by position, relying on the TreeMap's sorted keys
            // giving the same order as the addElement calls above.
            Element element = (Element) parsedRoot.elements().get(i++);
            for (String x : pairs.get(implName)) {
                // After parsing, each getter must read second, the last value written, before
                // third and fourth replace it.
                check(wrap(implName, element), element, x, "second", "third", "fourth", faults);
            }
        }
        // Comparing with an empty list prints every collected fault when any exist.
        assertEquals(List.of(), faults);
    }

    private static boolean hasSetter(Class<?> impl, String suffix) {
        try {
            impl.getMethod("set" + suffix, String.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private static Object wrap(String implName, Element element) throws Exception {
        IDom4jNodeObject node = (IDom4jNodeObject) Class.forName("cnml.node." + implName)
                .getDeclaredConstructor().newInstance();
        node.setDomNode(element);
        return node;
    }

    /** Reads the current text, sets two values, and checks one X child holds the second. */
    private static void check(Object node, Element element, String x, String current, String set,
            String next, List<String> faults) throws Exception {
        Class<?> type = node.getClass();
        String where = type.getSimpleName() + "." + x;
        String before = (String) type.getMethod("get" + x + "Text").invoke(node);
        if (!Objects.equals(current, before)) {
            faults.add(where + " read " + before + " instead of " + current);
        }
        type.getMethod("set" + x + "Text", String.class).invoke(node, set);
        type.getMethod("set" + x + "Text", String.class).invoke(node, next);
        // Counts X children in the parent's namespace; a setter that appended a new child on the
        // second call would leave two, and that is reported.
        List<?> children = element.elements(element.getQName().getDocumentFactory()
                .createQName(x, element.getNamespace()));
        String read = (String) type.getMethod("get" + x + "Text").invoke(node);
        if (children.size() != 1 || !next.equals(((Element) children.get(0)).getText()) || !next.equals(read)) {
            faults.add(where + ": " + children.size() + " children, getter read " + read);
        }
    }
}
