// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.castor;

/** Converts plain values (strings, numbers, booleans) to the requested type. */
public class Castors {
    private static final Castors ONE = new Castors();

    public static Castors me() {
        return ONE;
    }

    @SuppressWarnings("unchecked")
    public <T> T castTo(Object obj, Class<T> type) {
        if (obj == null || type.isInstance(obj)) {
            return (T) obj;
        }
        String s = obj.toString().trim();
        if (type == Boolean.class || type == boolean.class) {
            if (obj instanceof Number) {
                return (T) Boolean.valueOf(((Number) obj).doubleValue() != 0);
            }
            return (T) Boolean.valueOf(s.length() > 0 && !"false".equalsIgnoreCase(s) && !"0".equals(s) && !"off".equalsIgnoreCase(s) && !"no".equalsIgnoreCase(s));
        }
        if (type == String.class) {
            return (T) obj.toString();
        }
        if (obj instanceof Boolean) {
            s = ((Boolean) obj) ? "1" : "0";
        }
        if (type == Integer.class || type == int.class) {
            return (T) Integer.valueOf(obj instanceof Number ? ((Number) obj).intValue() : (int) Double.parseDouble(s));
        }
        if (type == Long.class || type == long.class) {
            return (T) Long.valueOf(obj instanceof Number ? ((Number) obj).longValue() : (long) Double.parseDouble(s));
        }
        if (type == Float.class || type == float.class) {
            return (T) Float.valueOf(obj instanceof Number ? ((Number) obj).floatValue() : Float.parseFloat(s));
        }
        if (type == Double.class || type == double.class) {
            return (T) Double.valueOf(obj instanceof Number ? ((Number) obj).doubleValue() : Double.parseDouble(s));
        }
        throw new ClassCastException("Can not cast " + obj.getClass().getName() + " to " + type.getName());
    }
}
