/*
 * Reads config.properties from the app assets and copies the connection settings into the
 * Registry. Any key that is missing, or all keys when the file cannot be read, falls back to the
 * built-in defaults. apply is the entry point: the constructor loads the file, then applyConfig
 * initialises the Registry and writes the values.
 */
package com.teltetia.qeep.client.android.lib.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * loads property based configuration
 */
public class Config {

    // define default configs
    private final static String HOST = "host.example";

    private final static String PORT = "5200";
    private final static String HTTP_PORT = "90";
    private final static String HTTPS_PORT = "90";
    private final static String RECRUITMENT = "none";

    private final static Logger LOGGER = new Logger(Config.class);

    private Properties configs;

    public static void apply(Context context) {
        new Config(context).applyConfig(context);
    }

    private Config(Context c) {
        configs = new Properties();
        try {
            loadConfiguration(c);
        } catch (IOException e) {
            // An unreadable or missing file is not fatal; configs stays empty, so every lookup in
            // applyConfig returns its default.
            LOGGER.warn("couldn't load configuration, using defaults, " + e);
        }
    }

    /**
     * loads configuration data from assets directory
     */
    private void loadConfiguration(Context context) throws IOException {
        InputStream is = null;
        try {
            is = context.getAssets().open("config.properties");
            configs.load(is);
        } finally {
            // is stays null when open throws, so only a stream that was actually opened is closed.
            if (null != is) {
                is.close();
            }
        }
    }

    /**
     * writes configuration data in registry
     */
    private void applyConfig(Context context) {
        // The Registry is initialised here before any Registry.get() call below.
        Registry.init(context);
        Registry.get().set("config.host", configs.getProperty("host", HOST));
        Registry.get().set("config.port", configs.getProperty("port", PORT));
        Registry.get().set("config.httpPort", configs.getProperty("httpPort", HTTP_PORT));
        Registry.get().set("config.httpsPort", configs.getProperty("httpsPort", HTTPS_PORT));
        // recruitment is written only when the registry lookup returns null and the file gives a
        // value other than "none". If the file value is absent or "none", the registry is left
        // untouched, and an already stored value is never overwritten.
        if(null == Registry.get().get("recruitment", null) && !RECRUITMENT.equals(configs.getProperty("recruitment", RECRUITMENT))) {
            Registry.get().set("recruitment", configs.getProperty("recruitment", RECRUITMENT));            
        }
    }

}
