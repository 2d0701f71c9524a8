/*
 * Finds by reflection each concrete Impl class in cnml.node that has a lang attribute getter and
 * setter, then checks that each one round-trips a value. Each class gets its own child element
 * under the root of one newCNML document, named after the class without its Impl suffix, and
 * values are set there. The document is then saved to a temporary file and parsed back, and the
 * same getter must read the value from the parsed element.
 */
package cnml.node;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apifactory.CNMLAPI;
import cnml.apifactory.CNMLAPIFactory;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.dom4j.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LangAttrTest {

    /** Every concrete cnml.node class with a public no-arg constructor and a getLangAttr/setLangAttr pair. */
    private static List<Class<?>> langClasses() throws Exception {
        // Assumes the compiled classes sit in a directory on disk, found from the location
        // CNMLImpl was loaded from; the cnml/node folder under it holds the class files scanned
        // below.
        Path dir = Paths.get(CNMLImpl.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .resolve("cnml/node");
        List<Class<?>> result = new ArrayList<>();
        // try-with-resources closes the directory stream, and sorting the paths gives a repeatable
        // class order.
        try (Stream<Path> files = Files.list(dir)) {
            for (Path p : (Iterable<Path>) files.sorted()::iterator) {
                String file = p.getFileName().toString();
                if (!file.endsWith("Impl.class")) continue;
                // Dropping the six characters of ".class" turns ItemImpl.class into the class name
                // ItemImpl.
                Class<?> cls = Class.forName("cnml.node." + file.substring(0, file.length() - 6));
                if (Modifier.isAbstract(cls.getModifiers())) continue;
                // getConstructor only finds a public no-arg constructor, which wrap needs; a class
                // lacking any of the three members is skipped rather than failing the test.
                try {
                    cls.getMethod("getLangAttr");
                    cls.getMethod("setLangAttr", String.class);
                    cls.getConstructor();
                } catch (NoSuchMethodException e) {
                    continue;
                }
                result.add(cls);
            }
        }
        return result;
    }

    private static Object wrap(Class<?> cls, Element element) throws Exception {
        Object wrapper = cls.getConstructor().newInstance();
        ((IDom4jNodeObject) wrapper).setDomNode(element);
        return wrapper;
    }

    @Test
    void everyLangAttrGetterReadsWhatTheSetterWroteAndWhatAParsedFileHolds(@TempDir File dir) throws Exception {
        List<Class<?>> classes = langClasses();
        // A lower bound, so a scan that finds too few classes, such as one looking in the wrong
        // folder, fails and prints what it did find.
        assertTrue(classes.size() >= 31, "found only " + classes);
        CNMLAPI api = CNMLAPIFactory.getInstance();
        CNML cnml = api.newCNML();
        Element root = (Element) ((IDom4jNodeObject) cnml).getDomNode();
        for (Class<?> cls : classes) {
            // ItemImpl becomes Item and the value written is zh-Item, distinct per class, so a
            // parsed read cannot pass by picking up another element's value.
            String name = cls.getSimpleName().replaceFirst("Impl$", "");
            Object wrapper = wrap(cls, root.addElement(name));
            Method get = cls.getMethod("getLangAttr");
            Method set = cls.getMethod("setLangAttr", String.class);
            // A second set must replace the first, not leave it in front of a duplicate.
            set.invoke(wrapper, "en");
            set.invoke(wrapper, "zh-" + name);
            assertEquals("zh-" + name, get.invoke(wrapper), name + " on a new document");
        }

        File file = new File(dir, "lang.xml");
        api.save(cnml, file);
        Element parsed = (Element) ((IDom4jNodeObject) api.parse(file)).getDomNode();
        for (Class<?> cls : classes) {
            String name = cls.getSimpleName().replaceFirst("Impl$", "");
            // name() matches the qualified element name as written, so the XPath needs no
            // namespace binding to find the child.
            Element element = (Element) parsed.selectSingleNode("*[name()='" + name + "']");
            assertEquals("zh-" + name, cls.getMethod("getLangAttr").invoke(wrap(cls, element)),
                    name + " on a parsed file");
        }
    }
}
