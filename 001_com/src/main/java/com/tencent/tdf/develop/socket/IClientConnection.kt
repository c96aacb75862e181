/*
 * Minimal client link: a fixed id plus one-way sending of data.
 */
package com.tencent.tdf.develop.socket

interface IClientConnection {
    fun getClientId(): String
    fun send(data: Any)
}
