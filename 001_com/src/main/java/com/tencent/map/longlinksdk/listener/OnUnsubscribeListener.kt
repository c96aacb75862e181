/*
 * Callback interface that reports an unsubscribe outcome as a code plus an optional message.
 */
package com.tencent.map.longlinksdk.listener

interface OnUnsubscribeListener {
    fun onUnsubscribeResult(resultCode: Int, resultMsg: String?)
}
