/*
 * Reads settings from an XML properties resource once and answers lookups from that single
 * Properties object. getInstance creates the shared reader on its first call, and the private
 * constructor does the loading. A failed load is only logged. Because props is created before the
 * read, lookups still run against it afterwards.
 */
package cnml.apiengine.baseUtil;

import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * PropertiesReader. <br>
 * 
 * 
 */
public class PropertiesReader {

  private static final String CONFIG_FILE_NAME = "java_config.xml";

  private Properties props = null;

  private static Log log = LogFactory.getLog(PropertiesReader.class);

  private static PropertiesReader configs = null;

  public static PropertiesReader getInstance() {
    if (configs == null) {
      configs = new PropertiesReader();
    }
    return configs;
  }

  private PropertiesReader() {

    try {

      // The name has no leading slash, so it resolves inside this class's package on the
      // classpath.
      InputStream is = PropertiesReader.class
          .getResourceAsStream(PropertiesReader.CONFIG_FILE_NAME);
      this.props = new Properties();
      props.loadFromXML(is);
      is.close();
    } catch (Exception e) {
      log.error("Read config file: " + CONFIG_FILE_NAME + " error.", e);
    }

  }

  /**
   * propertyName. <br>
   * 
   * @param propertyName
   * @return String
   */
  public String getProperty(String propertyName) {
    return props.getProperty(propertyName);
  }

  /**
   * getProperties. <br>
   * 
   * @return Properties
   */
  public Properties getProperties() {
    return props;
  }

  /**
   * getProperty. <br>
   * 
   * @param propertyName
   * @param def
   * @return String
   */
  public String getProperty(String propertyName, String def) {
    // Returns def when propertyName has no entry.
    return props.getProperty(propertyName, def);
  }
}
