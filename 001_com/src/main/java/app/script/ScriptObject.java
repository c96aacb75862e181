/*
 * Declares keyed access to a script object: typed property getters, own-property checks and key
 * listing, and set overloads for numbers, strings, booleans, ScriptValue and Object. It also
 * registers Java callbacks as named functions and calls functions by name or expression with
 * varargs.
 */
package app.script;

public interface ScriptObject {
    // ==================== 元素访问 ====================

    /** 获取属性值 */
    Object get(String key);

    /**
     * 获取JavaScript表达式的类型
     *
     * @param expression 要获取类型的JavaScript表达式
     * @return 数据类型常量
     */
    int typeOf(String expression);

    int getInteger(String key);

    String getString(String key);

    ScriptValue getScriptValue(String key);

    // ==================== 对象操作 ====================

    /**
     * 检查对象自身是否有指定属性
     *
     * @param key 属性名
     * @return 有该属性则返回true
     */
    boolean hasOwnProperty(String key);

    /**
     * @return 返回所有属性键
     */
    String[] getKeys();

    // ==================== 元素设置 ====================

    /** 设置属性 */

    void set(String key, double value);

    void set(String expression, String value);

    void set(String expression, boolean value);

    void set(String expression, int value);

    void set(String key, ScriptValue value);

    void set(String key, Object value);

    /**
     * The two registerFunction overloads differ only in whether the callback hands a result back
     * to the script.
     */
    void registerFunction(String name, ScriptVoidCallback callback);

    void registerFunction(String name, ScriptCallback callback);

    Object executeFunction(String expression, Object... args);

    String executeStringFunction(String expression, Object... args);

    ScriptValue executeValueFunction(String functionName, Object... args);

    void executeVoidFunction(String expression, Object... args);
}
