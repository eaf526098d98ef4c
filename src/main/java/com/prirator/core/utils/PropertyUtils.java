/*
 * Loads a Properties table from a Spring Resource and reads typed values from such a table with
 * fallbacks. The typed getters use their default only when the key is absent; a value that is
 * present is parsed as it stands.
 */
package com.prirator.core.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.springframework.core.io.Resource;

/**
 * 读取配置文件的辅助工具
 *
 */
public class PropertyUtils {

    public static Properties readFromResource(Resource resource) throws IOException {
        Properties pro = new Properties();
        // A null stream is reported as an IOException; otherwise the stream is closed after
        // loading even if load fails.
        InputStream ins = resource.getInputStream();
        if (null != ins) {
            try {
                pro.load(ins);
            } finally {
                ins.close();
            }
            return pro;
        }
        throw new IOException("inputstream of resource is null!");
    }

    public static String getProperty(Properties property, String key, String defaultValue) {
        return property.getProperty(key, defaultValue);
    }

    public static boolean getBooleanProperty(Properties property, String key, boolean defaultValue) {

        String value = property.getProperty(key);
        if (null == value) {
            return defaultValue;
        }
        // parseBoolean is true only for "true" in any letter case; a present value such as "yes"
        // or "1" gives false, not the default.
        return Boolean.parseBoolean(value);
    }

    public static boolean getBooleanProperty(Properties property, String key) {

        // An absent key reads as false.
        return getBooleanProperty(property, key, false);
    }

    public static int getIntProperty(Properties property, String key, int defaultValue) {

        String value = property.getProperty(key);
        if (null == value) {
            return defaultValue;
        }
        // A present value that is not a whole number, such as "ten", throws NumberFormatException
        // instead of falling back to the default.
        return Integer.parseInt(value);
    }

    public static int getIntProperty(Properties property, String key) {

        // An absent key reads as 0.
        return getIntProperty(property, key, 0);
    }

}
