/*
 * Reads a properties file of name=url pairs and passes each name with its trimmed value to
 * UrlConfig.setUrl. A file that fails to open or load is logged, and all URLs stay unchanged.
 */
package c.t.m.location;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads server addresses from a domain config file: one "name=url" per line, each applied with
 * UrlConfig.setUrl.
 */
public class ConfigLoader {
    private static final String TAG = "ConfigLoader";

    public static void setConfigPath(String configPath) {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(configPath)) {
            properties.load(in);
        } catch (IOException e) {
            Logger2.error(TAG, "load config failed: " + configPath, e);
            return;
        }
        // This is reached only after the whole file loaded, so a read error never applies part of
        // the file.
        for (String name : properties.stringPropertyNames()) {
            UrlConfig.setUrl(name, properties.getProperty(name).trim());
        }
        Logger2.coreLog(TAG, "config loaded: " + configPath + "," + properties.size());
    }
}
