/*
 * Writes typed values into an Android Bundle, choosing the Bundle setter from a class token the
 * caller supplies, and prints a Bundle as a JSON-like string. Each writer returns early when
 * StringUtils2.isAnyNull reports a null among its bundle and value. It locks on the target Bundle
 * so writes made through these helpers do not interleave. An unsupported class token ends in fail,
 * which throws IllegalArgumentException.
 */
package c.t.m.location;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;

import java.io.Serializable;

public class BundleUtil {

    /**
     * paramClass is matched by identity, not by assignability: passing ArrayList.class for a
     * Serializable list reaches fail, while Serializable.class works. value must be castable to
     * the chosen type, or the cast throws ClassCastException.
     */
    public static void putValue(Bundle extra, String key, Object value, Class<?> paramClass) {
        if (StringUtils2.isAnyNull(extra, value)){
            return;
        }
        synchronized (extra) {
            if (paramClass == Boolean.class) {
                extra.putBoolean(key, (Boolean) value);
                return;
            }
            if (paramClass == Byte.class) {
                extra.putByte(key, (Byte) value);
                return;
            }
            if (paramClass == Short.class) {
                extra.putShort(key, (Short) value);
                return;
            }
            if (paramClass == Character.class) {
                extra.putChar(key, (Character) value);
                return;
            }
            if (paramClass == Integer.class) {
                extra.putInt(key, (Integer) value);
                return;
            }
            if (paramClass == Long.class) {
                extra.putLong(key, (Long) value);
                return;
            }
            if (paramClass == Float.class) {
                extra.putFloat(key, (Float) value);
                return;
            }
            if (paramClass == Double.class) {
                extra.putDouble(key, (Double) value);
                return;
            }
            if (paramClass == String.class) {
                extra.putString(key, (String) value);
                return;
            }
            if (paramClass == CharSequence.class) {
                extra.putCharSequence(key, (CharSequence) value);
                return;
            }
            if (paramClass == Serializable.class) {
                extra.putSerializable(key, (Serializable) value);
                return;
            }
            if (paramClass == Parcelable.class) {
                extra.putParcelable(key, (Parcelable) value);
                return;
            }
            if (paramClass == PersistableBundle.class) {
                // A PersistableBundle is merged entry by entry into the Bundle, so key is ignored
                // in this branch.
                extra.putAll((PersistableBundle) value);
                return;
            }
            fail("cannot support class " + paramClass.getName());
        }
    }

    /**
     * paramClass names the element type while value is the primitive array, so Integer.class
     * expects int[] and an Integer[] value throws ClassCastException. Only String and CharSequence
     * take object arrays; every other type reaches fail.
     */
    public static void putArrayValue(Bundle extra, String key, Object value, Class<?> paramClass) {
        if (StringUtils2.isAnyNull(extra, value)){
            return;
        }
        synchronized (extra) {
            if (paramClass == Boolean.class) {
                extra.putBooleanArray(key, (boolean[]) value);
                return;
            }
            if (paramClass == Byte.class) {
                extra.putByteArray(key, (byte[]) value);
                return;
            }
            if (paramClass == Short.class) {
                extra.putShortArray(key, (short[]) value);
                return;
            }
            if (paramClass == Character.class) {
                extra.putCharArray(key, (char[]) value);
                return;
            }
            if (paramClass == CharSequence.class) {
                extra.putCharSequenceArray(key, (CharSequence[]) value);
                return;
            }
            if (paramClass == Integer.class) {
                extra.putIntArray(key, (int[]) value);
                return;
            }
            if (paramClass == Long.class) {
                extra.putLongArray(key, (long[]) value);
                return;
            }
            if (paramClass == Float.class) {
                extra.putFloatArray(key, (float[]) value);
                return;
            }
            if (paramClass == Double.class) {
                extra.putDoubleArray(key, (double[]) value);
                return;
            }
            if (paramClass == String.class) {
                extra.putStringArray(key, (String[]) value);
                return;
            }
            fail("cannot support class array. " + paramClass.getName());
        }
    }

    public static void putAll(Bundle data1, Bundle data2) {
        if (StringUtils2.isAnyNull(data1, data2)){
            return;
        }
        // Only the destination is locked; the source is read without its own lock.
        synchronized (data1) {
            data1.putAll(data2);
        }
    }


    /**
     * Builds, for example, Bundle{"a":1,"b":"x"} for an int a and a String b. Only String values
     * get quotes, others use their toString, and a null bundle gives Bundle{null}. Key order
     * follows keySet iteration.
     */
    public static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder("Bundle{");
        boolean first = true;
        if (bundle == null) {
            sb.append("null");
        } else {
            for (String key : bundle.keySet()) {
                // The first flag puts commas only between entries, never before the first one.
                if (!first) {
                    sb.append(',');
                }
                sb.append('\"').append(key).append('\"').append(':');
                Object obj = bundle.get(key);
                boolean isString = obj instanceof String;
                if (isString) {
                    sb.append('\"');
                }
                sb.append(obj);
                if (isString) {
                    sb.append('\"');
                }
                first = false;
            }
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Shared by both writers, so every unsupported type surfaces as IllegalArgumentException.
     */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

}
