/*
 * Static checks and conversions between Java values and QuickJS value types. It rejects arguments
 * outside a small set of accepted classes, verifies that a script result matches an expected
 * JSValue.TYPE, packs varargs into a new JSArray of a given context, and maps one integer type
 * code to another through a fixed table. Each check signals failure by throwing
 * UnexpectedScriptException instead of returning a flag.
 */
package com.tencent.vectorlayout.quickjs;

import com.tencent.vectorlayout.scripting.UnexpectedScriptException;

class TypeHelper {
    /**
     * Matching uses isAssignableFrom, so any subclass of these classes is accepted too.
     */
    private static final Class<?>[] JS_ACCEPTABLE_TYPE = {
            Boolean.class, Integer.class, Double.class, String.class, JSValue.class};

    public TypeHelper() {
    }

    /**
     * Null is always allowed; any other value must be an instance of one of the accepted classes,
     * otherwise the call throws.
     */
    public static void checkJSAcceptable(Object param) {
        if (param == null) return;

        Class<?> cls = param.getClass();
        for (Class<?> clazz : JS_ACCEPTABLE_TYPE) {
            if (clazz.isAssignableFrom(cls)) {
                return;
            }
        }
        throw new UnexpectedScriptException("not acceptable type");
    }

    /**
     * A null result throws only for the three primitive-like types, which cannot be null; nullable
     * is never consulted. For a non-null result, the switch on resultType.value picks the required
     * Java class. Value 0 accepts anything, and a value outside 0 to 7 leaves valueVerify false,
     * so the call throws.
     */
    public static Object checkResultType(Object retVal, JSValue.TYPE resultType, boolean nullable) {
        if (retVal == null) {
            if (resultType == JSValue.TYPE.BOOLEAN
                    || resultType == JSValue.TYPE.INTEGER
                    || resultType == JSValue.TYPE.DOUBLE) {
                throw new UnexpectedScriptException("result is null while expected primary type");
            }
            return null;
        } else {
            boolean valueVerify = false;
            // 按TYPE.value校验返回值类型
            switch (resultType.value) {
                case 1:
                    valueVerify = (retVal instanceof Integer);
                    break;

                case 2:
                    valueVerify = (retVal instanceof Double);
                    break;

                case 3:
                    valueVerify = (retVal instanceof Boolean);
                    break;

                case 4:
                    valueVerify = (retVal instanceof String);
                    break;

                case 5:
                    valueVerify = (retVal instanceof JSArray);
                    break;

                case 6:
                    valueVerify = (retVal instanceof JSObject);
                    break;

                case 7:
                    valueVerify = (retVal instanceof JSFunction);
                    break;

                case 0:
                    valueVerify = true;
                    break;
            }

            if (!valueVerify) {
                throw new UnexpectedScriptException("type of the value is unexpected");
            }
        }

        return retVal;
    }

    /**
     * Returns null when params itself is null. Otherwise each element is pushed in order, and a
     * null or a value of any unrecognised class is pushed as a null JSValue. Example: (1, "a", new
     * Object()) gives an array of 1, "a" and null.
     */
    public static JSArray makeArray(JSContext context, Object... params) {
        JSArray ret = null;
        if (params != null) {
            ret = context.createArray();
            for (Object param : params) {
                if (param instanceof Integer) {
                    ret.push((Integer) param);

                } else if (param instanceof Double) {
                    ret.push((Double) param);

                } else if (param instanceof Boolean) {
                    ret.push((Boolean) param);

                } else if (param instanceof String) {
                    ret.push((String) param);

                } else if (param instanceof JSValue) {
                    ret.push((JSValue) param);

                } else {
                    ret.push((JSValue) null);
                }
            }
        }

        return ret;
    }

    /**
     * Fixed one-to-one translation of type codes; any code not in the table throws.
     */
    public static int toScriptValueType(int jsValueType) {
        switch (jsValueType) {
            case 99:
                return 0;

            case 0:
                return -1;

            case 1:
                return 5;

            case 2:
                return 6;

            case 3:
                return 4;

            case 4:
                return 7;

            case 5:
                return 2;

            case 6:
                return 1;

            case 7:
                return 3;

            default:
                throw new UnexpectedScriptException("strange type");
        }
    }
}
