/*
 * Loads the channel value from a system properties file into a static field. getChannel returns
 * null until a load succeeds, and also when the file has no channel key.
 */
package com.tencent.wecarbase.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 读取系统配置文件中的渠道号
 */
public class SystemChannelReader {
    private static final String CONFIG_FILE = "/system/etc/wecar_channel.properties";
    private static String sChannel;

    /**
     * A missing or unreadable file throws here and leaves any earlier value unchanged.
     */
    public static void load() throws IOException {
        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(CONFIG_FILE)) {
            props.load(in);
        }
        sChannel = props.getProperty("channel");
    }

    public static String getChannel() {
        return sChannel;
    }
}
