/*
 * Immutable set of page-level and element-level report fields. The constructor is private, so
 * instances come only from the nested Builder. TDFReportProxyCompatV1 copies each field into its
 * own builder before handing the data on.
 */
package com.tencent.tdf.common.report

import android.text.TextUtils

class TDFReportData private constructor(
    val pageId: String?,
    val pageParams: Map<String, *>?,
    val pagePolicy: Int,
    val elementId: String?,
    val elementReuseId: String?,
    val elementPolicy: Int,
    val elementParams: Map<String, Any>?
) {
    /**
     * True when pageId is neither null nor empty. isPage and isElement are checked independently,
     * so one object can be both or neither.
     */
    val isPage: Boolean
        get() = !TextUtils.isEmpty(pageId)
    val isElement: Boolean
        get() = !TextUtils.isEmpty(elementId)

    // 建造者
    class Builder {
        // Unset fields stay null and both policies stay 0, so build() never fails on a missing
        // value.
        private var pageId: String? = null
        private var pageParams: Map<String, *>? = null
        private var pagePolicy = 0
        private var elementId: String? = null
        private var elementReuseId: String? = null
        private var elementPolicy = 0
        private var elementParams: Map<String, Any>? = null
        // Each call creates a new object from the builder's current state, so one builder can
        // produce several instances. The map arguments are stored as given.
        fun build(): TDFReportData {
            return TDFReportData(
                pageId,
                pageParams,
                pagePolicy,
                elementId,
                elementReuseId,
                elementPolicy,
                elementParams
            )
        }

        // Each setter returns the same builder for chaining; calling a setter twice keeps the last
        // value.
        fun setPageId(pageId: String?): Builder {
            this.pageId = pageId
            return this
        }

        fun setPageParams(pageParams: Map<String, *>?): Builder {
            this.pageParams = pageParams
            return this
        }

        fun setPagePolicy(pagePolicy: Int): Builder {
            this.pagePolicy = pagePolicy
            return this
        }

        fun setElementId(elementId: String?): Builder {
            this.elementId = elementId
            return this
        }

        fun setElementReuseId(elementReuseId: String?): Builder {
            this.elementReuseId = elementReuseId
            return this
        }

        fun setElementPolicy(elementPolicy: Int): Builder {
            this.elementPolicy = elementPolicy
            return this
        }

        fun setElementParams(elementParams: Map<String, Any>?): Builder {
            this.elementParams = elementParams
            return this
        }
    }

    /**
     * Lists every field in declaration order for logging.
     */
    override fun toString(): String {
        return "VLReportData{" +
            "pageId=" + pageId +
            ", pageParams=" + pageParams +
            ", pagePolicy=" + pagePolicy +
            ", elementId=" + elementId +
            ", elementReuseId=" + elementReuseId +
            ", elementPolicy=" + elementPolicy +
            ", elementParams=" + elementParams +
            '}'
    }
}
