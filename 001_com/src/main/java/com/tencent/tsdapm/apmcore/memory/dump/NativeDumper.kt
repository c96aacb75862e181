/*
 * Kotlin front for two native functions: init forwards the native heap settings, and dump asks the
 * native side to write a heap dump to the given files.
 */
package com.tencent.tsdapm.apmcore.memory.dump

import com.tencent.tsdapm.apmcore.config.NativeHeapMonitorConfig

/**
 * Native 堆 hook 与 dump，由 tsdapm_native_common 实现
 */
class NativeDumper {

    fun init(config: NativeHeapMonitorConfig) {
        // The sets are converted to arrays because the native signature takes String arrays.
        nativeInit(
            config.hookSoSet.toTypedArray(),
            config.ignoreSoSet.toTypedArray(),
            config.minTraceSize,
            config.maxTraceSize,
            config.stacktraceLogThreshold,
            config.enableStacktrace,
            config.enableMmap
        )
    }

    fun dump(debugOutputFile: String?, outputFile: String): Boolean {
        // A null debug file is sent as an empty string, so the native side always gets a non-null
        // value.
        return nativeDump(debugOutputFile ?: "", outputFile)
    }

    private external fun nativeInit(
        hookSoList: Array<String>,
        ignoreSoList: Array<String>,
        minTraceSize: Int,
        maxTraceSize: Int,
        stacktraceLogThreshold: Int,
        enableStacktrace: Boolean,
        enableMmap: Boolean
    )

    private external fun nativeDump(debugOutputFile: String, outputFile: String): Boolean
}
