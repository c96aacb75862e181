/*
 * KeyValueStore backed by a multi-process MMKV instance named after the store plus an "Encrypt"
 * suffix. The constructor first copies every value from the plain instance of the same name into
 * it and then clears the plain one. After that, every put, get and remove goes through the mmkv
 * field.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Set;

public class MmkvStore extends KeyValueStore {

    public MMKV mmkv;

    /**
     * Any exception during setup or migration is swallowed; if it happens before the encrypted
     * instance is assigned, mmkv stays null.
     */
    public MmkvStore(Context context, String storeName) {
        try {
            MMKV.initialize(context);
            MMKV mmkv = MMKV.mmkvWithID(storeName, MMKV.MULTI_PROCESS_MODE);
            String[] allKeys = mmkv.allKeys();
            this.mmkv = MMKV.mmkvWithID(storeName + "Encrypt", MMKV.MULTI_PROCESS_MODE, "YOUR_CRYPT_KEY");
            String[] encryptedKeys = this.mmkv.allKeys();
            // Migrate plain values into the encrypted store once.
            if (allKeys != null && allKeys.length != 0 && encryptedKeys == null) {
                // All values are read before any is written, so values.get(i) lines up with
                // allKeys[i].
                ArrayList<Object> values = new ArrayList<>();
                for (String key : allKeys) {
                    values.add(readValue(mmkv, key));
                }
                for (int i = 0; i < allKeys.length; i++) {
                    Object value = values.get(i);
                    if (value instanceof Set) {
                        this.mmkv.encode(allKeys[i], (Set<String>) value);
                    } else if (value instanceof Double) {
                        this.mmkv.encode(allKeys[i], (double) (Double) value);
                    } else {
                        putValue(allKeys[i], value);
                    }
                }
                // The plain instance is emptied only after every key has been copied.
                mmkv.clear().commit();
                mmkv.clearMemoryCache();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void putString(String key, String value) {
        this.mmkv.putString(key, value);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return this.mmkv.getString(key, defaultValue);
    }

    @Override
    public void remove(String key) {
        this.mmkv.removeValueForKey(key);
    }

    /**
     * Guesses a key's stored type by probing decoders in turn. A non-empty string wins, an empty
     * string set leads to the float/double probe, and anything else goes to the int/long probe.
     */
    public final Object readValue(MMKV kv, String key) {
        String result = kv.decodeString(key);
        if (!TextUtils.isEmpty(result)) {
            if (result.charAt(0) == 1) {
                return kv.decodeStringSet(key);
            }
            return result;
        }
        Set<String> stringSet = kv.decodeStringSet(key);
        if (stringSet != null && stringSet.size() == 0) {
            Float floatValue = kv.decodeFloat(key);
            Double doubleValue = kv.decodeDouble(key);
            // Float.compare treats NaN as equal to NaN, so a float reading that is zero or NaN
            // falls back to the double reading.
            if (Float.compare(floatValue, 0.0f) != 0 && Float.compare(floatValue, Float.NaN) != 0) {
                return floatValue;
            } else {
                return doubleValue;
            }
        }
        int a = kv.decodeInt(key);
        long b = kv.decodeLong(key);
        // The int is widened for the compare: when both readings agree, for example both 7, an
        // Integer is returned; when they differ, the Long is returned.
        if (a != b) {
            return b;
        } else {
            return a;
        }
    }

    public void putBoolean(String key, boolean value) {
        this.mmkv.putBoolean(key, value);
    }

    public void putFloat(String key, float value) {
        this.mmkv.putFloat(key, value);
    }

    public void putInt(String key, int value) {
        this.mmkv.putInt(key, value);
    }

    public void putLong(String key, long value) {
        this.mmkv.putLong(key, value);
    }

    /**
     * Dispatches on the runtime type; null or any other type is not stored.
     */
    public void putValue(String key, Object value) {
        if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Long) {
            putLong(key, (long) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (int) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        }
    }
}
