/*
 * The three outcomes of a memory dump; only Success carries the written file path.
 */
package com.tencent.tsdapm.apmcore.memory.dump

/**
 * 内存 dump 结果
 */
sealed class DumpResult {
    class Success(val path: String) : DumpResult()
    object Failed : DumpResult()
    object RateLimited : DumpResult()
}
