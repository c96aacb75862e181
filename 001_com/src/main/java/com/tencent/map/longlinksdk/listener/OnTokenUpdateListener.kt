/*
 * Callback interface handed a token string, declared as non-null.
 */
package com.tencent.map.longlinksdk.listener

/**
 * token更新监听器
 */
interface OnTokenUpdateListener {
    fun onTokenUpdate(token: String)
}
