/*
 * Declares a node parameter source that reports its tag name.
 */
package com.tencent.tdf.core.node

interface ITDFNodeParams {

    fun tagName(): String
}
