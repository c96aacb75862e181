/*
 * Declares a callback that receives a NetworkRecord and may throw IOException.
 */
package com.tencent.tsdapm.apmcore.traffic.network

import java.io.IOException

import app.network2.NetworkRecord

interface INetworkListener {

    @Throws(IOException::class)
    fun onJavaNetworkCallBack(record: NetworkRecord)
}
