/*
 * Callback interface handed a received ClientDownMsg, which may be null.
 */
package com.tencent.map.longlinksdk.listener

import com.tencent.map.longlinksdk.pojo.ClientDownMsg

interface OnMessageReceivedListener {
    fun onMessageReceived(clientDownMsg: ClientDownMsg?)
}
