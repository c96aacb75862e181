/*
 * Wraps one named private SharedPreferences file with untyped get and put that dispatch on the
 * runtime class of the value. create builds an instance and binds it through init, which must run
 * before get or put because both use the prefs and editor it sets. Every put writes at once
 * through one shared editor, preferring apply found by reflection and falling back to commit.
 */
package com.tencent.sceneengine;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/*
    get、put实现
 */
public class PreferenceStore {
    private SharedPreferences prefs;
    /**
     * One editor created in init is reused for every put on this instance.
     */
    private SharedPreferences.Editor editor;

    public static PreferenceStore create(Context context, String name) {
        PreferenceStore dp = new PreferenceStore();
        dp.init(context, name);
        return dp;
    }

    /**
     * The default value's class picks the typed getter: null or a String reads a string, get(k, 0)
     * reads an int and returns an Integer, and any other default type returns null without
     * reading. The stored type must match the getter, since SharedPreferences throws
     * ClassCastException otherwise.
     */
    public Object get(String key, Object defValue) {
        if (defValue == null || defValue instanceof String)
            return prefs.getString(key, (String) defValue);
        if (defValue instanceof Integer)
            return prefs.getInt(key, (Integer) defValue);
        if (defValue instanceof Boolean)
            return prefs.getBoolean(key, (Boolean) defValue);
        if (defValue instanceof Float)
            return prefs.getFloat(key, (Float) defValue);
        if (defValue instanceof Long)
            return prefs.getLong(key, (Long) defValue);
        return null;
    }

    /**
     * Calling init again rebinds this instance to another preferences file and a fresh editor.
     */
    public void init(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void put(String key, Object value) {

        // Boxed types go to their typed setters, so a value stored as Integer must be read back
        // with an Integer default.
        if (value instanceof String)
            editor.putString(key, (String) value);
        else if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float)
            editor.putFloat(key, (Float) value);
        else if (value instanceof Long)
            editor.putLong(key, (Long) value);
        else {
            // Any other object is stored as its toString() text, so it can only be read back as a
            // String.
            editor.putString(key, value.toString());
        }
        // Each put is written right away instead of being batched with later puts.
        EditorCommitter.applyOrCommit(editor);
    }

    private static class EditorCommitter {
        /**
         * Resolved once in the static initializer; null means the Editor class has no apply
         * method.
         */
        private final static Method applyMethod;

        private static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply is missing or its reflective call throws one of the caught
            // exceptions; commit then writes synchronously.
            editor.commit();
        }


        static {
            applyMethod = findApplyMethod();
        }

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }
    }
}
