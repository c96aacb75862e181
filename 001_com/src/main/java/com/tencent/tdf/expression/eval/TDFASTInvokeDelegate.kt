package com.tencent.tdf.expression.eval

/**
 * 表达式求值代理方
 *
 */
interface TDFASTInvokeDelegate {
    /**
     * 求解函数节点
     *
     * > 开发者可用传入内置的函数表或者其他
     *
     * @param name 函数名
     * @param params 参数
     * @return 返回值待定
     */
    fun invokeFunction(name: String, params: List<Any?>): Any?

    /**
     * 求解赋值节点
     *
     * > 注意：一般应该为JSONObject，开发者可用存储为ByteString等字节数组
     *
     * @param name 变量名
     * @param value 值
     */
    fun setVariable(name: String, value: Any?)

    /**
     * 求解成员变量
     *
     * @param memberObject 容器
     * @param key 键
     * @return 返回值待定
     */
    fun memberObject(memberObject: Any?, key: Any?): Any?
}
