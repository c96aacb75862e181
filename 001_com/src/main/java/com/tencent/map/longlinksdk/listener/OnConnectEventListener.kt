/*
 * Callback interface that receives the connection state as true or false.
 */
package com.tencent.map.longlinksdk.listener

interface OnConnectEventListener {
    fun onConnectStatusChanged(connected: Boolean)
}
