/*
 * Declares index-based access to a script-side array: typed getters by position, a length, and
 * push overloads that append int, double, String, ScriptValue or arbitrary Object values.
 */
package app.script;

/**
 * 脚本数组接口，用于访问JavaScript中的数组
 */

public interface ScriptArray {

    // ==================== 元素访问 ====================

    /** 获取数组元素 (忽略类型) */
    Object get(int index);

    /** 获取指定下标的整数值 */
    int getInteger(int index);

    String getString(int index);

    boolean getBoolean(int index);

    ScriptValue getScriptValue(int index);

    /** 获取数组长度 */
    int length();

    // ==================== 数据操作 ====================

    /** 向数组末尾添加元素 */
    void push(int value);

    void push(String value);

    void push(Object value);

    void push(ScriptValue value);

    /** 向数组末尾添加元素 */
    void push(double value);
}
