package c.t.m.location;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cloud-control switches and values of the location SDK, read from the cloud configuration saved
 * in PrefsHolder's preferences. Values are cached until PrefsHolder reports that their key
 * changed. A key that was never configured reads as false, 0 or "".
 */
public class ConfigManager2 implements Observer {
    private static volatile ConfigManager2 sInstance;

    private final Map<String, String> cache = new ConcurrentHashMap<>();

    public static ConfigManager2 getInstance() {
        if (sInstance == null) {
            synchronized (ConfigManager2.class) {
                if (sInstance == null) {
                    sInstance = new ConfigManager2();
                }
            }
        }
        return sInstance;
    }

    private String raw(String key) {
        String value = cache.get(key);
        if (value == null) {
            value = PrefsHolder.getInstance().getPrefs().getString(key, "");
            cache.put(key, value);
        }
        return value;
    }

    @Override
    public void update(Observable observable, Object key) {
        if (key instanceof String) {
            cache.remove(key);
        } else {
            cache.clear();
        }
    }

    public String getString(String key) {
        return raw(key);
    }

    public boolean getBoolean(String key) {
        String value = raw(key);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public int getInt(String key) {
        return (int) getLong(key);
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(raw(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(raw(key).trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
