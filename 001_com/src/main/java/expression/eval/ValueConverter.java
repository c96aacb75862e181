/*
 * Converts loosely typed expression values to boolean, number and text forms, with lenient
 * defaults. Null, unhandled types and strings that cannot be parsed give false, zero or an empty
 * string instead of throwing. Strings are parsed with one shared NumberFormat, and a failed parse
 * prints a stack trace only while ContextHolder2 reports enabled.
 */
package expression.eval;

import com.tencent.nutz.castor.Castors;

import app.units.ContextHolder2;

import java.text.NumberFormat;

public class ValueConverter {
    /**
     * Created for the default locale, so the grouping and decimal characters accepted in strings
     * follow the device locale; parse reads the leading number, so "12px" gives 12.
     */
    public static final NumberFormat NUMBER_FORMAT = NumberFormat.getInstance();

    public static boolean toBoolean(Object value) {
        if (value == null) {
            return false;
        }

        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }

        // Any non-zero value, NaN included, counts as true.
        if (value instanceof Double) {
            return ((Double) value).doubleValue() != 0;
        }

        if (value instanceof Float) {
            return ((Float) value).floatValue() != 0;
        }

        // Integer, Short, String and every other type not matched here fall through to the Castors
        // conversion.
        if (value instanceof Long) {
            return ((Long) value).longValue() != 0;
        }
        //兼容未处理字段 TODO
        return Castors.me().castTo(value, Boolean.class);
    }

    public static double toDouble(Object value) {
        if (value == null) {
            return 0;
        }

        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }

        // true maps to 1 and false to 0 in each numeric converter.
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }

        // An empty or non-numeric string makes parse throw, and the result is then 0.
        if (value instanceof String) {
            try {
                return NUMBER_FORMAT.parse((String) value).doubleValue();
            } catch (Exception e) {
                if (ContextHolder2.isEnabled()) {
                    e.printStackTrace();
                }
                return 0;
            }
        }

        //兼容未处理字段 TODO
        return 0;
    }

    public static float toFloat(Object value) {
        if (value == null) {
            return 0;
        }

        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }

        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }

        if (value instanceof String) {
            try {
                return NUMBER_FORMAT.parse((String) value).floatValue();
            } catch (Exception e) {
                if (ContextHolder2.isEnabled()) {
                    e.printStackTrace();
                }
                return 0;
            }
        }

        //兼容未处理字段 TODO
        return 0;
    }

    public static int toInt(Object value) {
        if (value == null) {
            return 0;
        }

        if (value instanceof Number) {
            return ((Number) value).intValue();
        }

        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }

        if (value instanceof String) {
            try {
                // parse yields a Long or a Double, so "3.7" becomes 3 by truncation.
                return NUMBER_FORMAT.parse((String) value).intValue();
            } catch (Exception e) {
                if (ContextHolder2.isEnabled()) {
                    e.printStackTrace();
                }
                return 0;
            }
        }

        //兼容未处理字段 TODO
        return 0;
    }

    public static long toLong(Object value) {
        if (value == null) {
            return 0;
        }

        if (value instanceof Number) {
            return ((Number) value).longValue();
        }

        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }

        if (value instanceof String) {
            try {
                return NUMBER_FORMAT.parse((String) value).longValue();
            } catch (Exception e) {
                if (ContextHolder2.isEnabled()) {
                    e.printStackTrace();
                }
                return 0;
            }
        }

        //兼容未处理字段 TODO
        return 0;
    }

    /**
     * Unlike the primitive converters, this keeps a boxed type: Integer 0 or 1 for null and
     * booleans, the parsed Long or Double for strings, and the given instance for any Number.
     */
    public static Number toNumber(Object value) {
        if (value == null) {
            return 0;
        }

        if (value instanceof Number) {
            return (Number) value;
        }

        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }

        if (value instanceof String) {
            try {
                return NUMBER_FORMAT.parse((String) value);
            } catch (Exception e) {
                if (ContextHolder2.isEnabled()) {
                    e.printStackTrace();
                }
                return 0;
            }
        }

        //兼容未处理字段 TODO
        return 0;
    }

    /**
     * Only booleans, strings and numbers are rendered; null and any other object give "".
     */
    public static String toText(Object value) {
        if (value != null && (value instanceof Boolean || value instanceof String || value instanceof Number)) {
            return String.valueOf(value);
        }

        return "";
    }
}
