package app.script;

/**
 * 脚本上下文，用于执行脚本和创建ScriptValue
 */

public interface ScriptContext {

    /**
     * 执行单文件
     * @param scriptContent 文件JS代码
     * @param filePath 文件路径
     */
    Object executeScript(String scriptContent, String filePath);
    /**
     * 执行单文件bytecode
     * @param scriptContentBytes 文件JS代码
     * @param offset  偏移量
     * @param len    长度
     */
    Object executeBytecode(byte[] scriptContentBytes, int offset, int len);

    /**
     * 创建空对象
     * @return 创建的对象ScriptValue引用
     */
    ScriptValue createObject();

    /**
     * 创建空数组
     * @return 创建的数组ScriptValue引用
     */
    ScriptValue createArray();

    /**
     * 根据 CardObject 生成 ScriptValue
     * @param scriptContext CardObject
     * @param cardUId 唯一标识
     * @return 创建的ScriptValue引用
     */
    ScriptValue buildCardObject(ScriptValue scriptContext, int cardUId);

    /**
     * 创建JavaScript Undefined
     * @return 创建的undefined ScriptValue引用
     */
    ScriptValue createUndefined();


    /**
     * 创建Java方法作为JavaScript函数
     * @return 创建的function ScriptValue引用
     */
    ScriptValue createFunction(ScriptCallback functionCallback);

    /**
     * 获取JavaScript全局对象
     */
    ScriptValue globalThis();

    /**
     * 获取脚本运行时。
     */
    ScriptRuntime getRuntime();

    /**
     * 释放上下文占用的所有资源。
     */
    void release();

    /**
     * 检查上下文是否已被释放。
     */
    boolean isReleased();
}
