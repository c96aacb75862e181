/*
 * One handle to a script value that can be used as an object, an array or a function, adding type
 * checks, its owning context, twin() and methods that release its resources.
 */
package app.script;

public interface ScriptValue extends ScriptObject,ScriptArray,ScriptCallable{

    /**
     * 释放值占用的所有资源。
     */
    void release();

    /**
     * 清除值引用并释放资源。
     */
    void clearAndRelease();

    /**
     * 检查值是否已被释放。
     */
    boolean isReleased();

    ScriptValue twin();

    /**
     * 检查值是否为函数类型。
     */
    boolean isFunction();

    /**
     * 检查值是否为对象类型 (Object)。
     */
    boolean isObject();
    /**
     * 检查值是否为数组类型 (Array)。
     */
    boolean isArray();
    /**
     * 检查值是否为未定义(Undefined)。
     */
    boolean isUndefined();

    /**
     * 获取关联的脚本上下文。
     */
    ScriptContext getContext();
}
