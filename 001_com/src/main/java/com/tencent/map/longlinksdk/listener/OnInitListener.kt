/*
 * Callback interface that reports whether initialization succeeded, as a boolean.
 */
package com.tencent.map.longlinksdk.listener

interface OnInitListener {
    fun onInitResult(success: Boolean)
}
