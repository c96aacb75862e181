/*
 * Declares a lookup that returns a non-null VLScriptEngine for a given TDFBundle.
 */
package com.tencent.tdf.card

import com.tencent.tdf.bundle.TDFBundle
import com.tencent.vectorlayout.script.VLScriptEngine

interface IScriptEngineProvider {

    /**
     * 获取bundle对应的脚本引擎
     */
    fun getScriptEngine(bundle: TDFBundle): VLScriptEngine
}
