/*
 * Keeps one shared, replaceable IVarParser that set() overwrites and get() returns, possibly null.
 */
package com.tencent.tdf.config

object BusinessVarParser {

    private var parser: IVarParser? = null

    @JvmStatic
    fun set(parser: IVarParser?) {
        this.parser = parser
    }

    fun get(): IVarParser? {
        return parser
    }

}
