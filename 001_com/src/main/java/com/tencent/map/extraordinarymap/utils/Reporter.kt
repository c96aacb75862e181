/*
 * Collects static entry points that forward event-count calls to an injected IReporter; every call
 * does nothing until setAdapter supplies a non-null adapter.
 */
package com.tencent.map.extraordinarymap.utils

import com.tencent.map.extraordinarymap.config.inject.IReporter

/**
 * 埋点数据上报
 */
class Reporter {
    companion object {
        /**
         * Shared process-wide; passing null to setAdapter turns reporting off again.
         */
        var reporter: IReporter? = null

        fun setAdapter(adapter: IReporter?) {
            reporter = adapter
        }

        fun accumulateTower(name: String) {
            reporter?.accumulateTower(name)
        }

        fun accumulateTower(name: String, params: MutableMap<String, String>) {
            reporter?.accumulateTower(name, params)
        }
    }
}
