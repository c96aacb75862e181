/*
 * Groups a thread id with its script runtime and bundle states.
 */
package com.tencent.tdf.card

import app.script.ScriptRuntime

internal data class TDFThreadState(
    val threadId: Int,
    val jsRuntime: ScriptRuntime,
    val bundleStateList: MutableList<TDFBundleState>
)
