package expression.eval;

import com.tencent.nutz.castor.Castors;

import app.units.ContextHolder2;

import java.text.NumberFormat;

public class ValueConverter {
    /**
     * The format is locale-dependent and shared, and NumberFormat is not thread-safe, so parsing
     * from several threads at once can collide.
     */
    public static final NumberFormat NUMBER_FORMAT = NumberFormat.getInstance();

    /**
     * Null and numeric zero are false. Integer and other types go through the castor, which may
     * throw.
     */
    public static boolean toBoolean(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof Boolean) {
            return ((Boolean) obj).booleanValue();
        }

        if (obj instanceof Double) {
            return ((Double) obj).doubleValue() != 0;
        }

        if (obj instanceof Float) {
            return ((Float) obj).floatValue() != 0;
        }

        if (obj instanceof Long) {
            return ((Long) obj).longValue() != 0;
        }
        //兼容未处理字段 TODO
        return Castors.me().castTo(obj, Boolean.class);
    }

    /**
     * Null, an unparsable string and any other type all give 0; true gives 1. The parse accepts a
     * leading number, so "12px" gives 12.
     */
    public static double toDouble(Object obj) {
        if (obj == null) {
            return 0;
        }

        if (obj instanceof Number) {
            return ((Number) obj).doubleValue();
        }

        if (obj instanceof Boolean) {
            return ((Boolean) obj) ? 1 : 0;
        }

        if (obj instanceof String) {
            try {
                return NUMBER_FORMAT.parse((String) obj).doubleValue();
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

    public static float toFloat(Object obj) {
        if (obj == null) {
            return 0;
        }

        if (obj instanceof Number) {
            return ((Number) obj).floatValue();
        }

        if (obj instanceof Boolean) {
            return ((Boolean) obj) ? 1 : 0;
        }

        if (obj instanceof String) {
            try {
                return NUMBER_FORMAT.parse((String) obj).floatValue();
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
     * Parses the string with the shared format and truncates toward zero, so "3.9" gives 3.
     */
    public static int toInt(Object obj) {
        if (obj == null) {
            return 0;
        }

        if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }

        if (obj instanceof Boolean) {
            return ((Boolean) obj) ? 1 : 0;
        }

        if (obj instanceof String) {
            try {
                return NUMBER_FORMAT.parse((String) obj).intValue();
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

    public static long toLong(Object obj) {
        if (obj == null) {
            return 0;
        }

        if (obj instanceof Number) {
            return ((Number) obj).longValue();
        }

        if (obj instanceof Boolean) {
            return ((Boolean) obj) ? 1 : 0;
        }

        if (obj instanceof String) {
            try {
                return NUMBER_FORMAT.parse((String) obj).longValue();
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
     * Returns the input when it is already a Number; the fallbacks are Integer 0 or 1.
     */
    public static Number toNumber(Object obj) {
        if (obj == null) {
            return 0;
        }

        if (obj instanceof Number) {
            return (Number) obj;
        }

        if (obj instanceof Boolean) {
            return ((Boolean) obj) ? 1 : 0;
        }

        if (obj instanceof String) {
            try {
                return NUMBER_FORMAT.parse((String) obj);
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
     * Only booleans, strings and numbers become text; null and every other type give an empty
     * string.
     */
    public static String toText(Object obj) {
        if (obj != null && (obj instanceof Boolean || obj instanceof String || obj instanceof Number)) {
            return String.valueOf(obj);
        }

        return "";
    }
}
