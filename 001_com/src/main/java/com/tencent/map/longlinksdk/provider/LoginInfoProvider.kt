/*
 * Exposes a read-only Long userId and String sessionId to callers.
 */
package com.tencent.map.longlinksdk.provider

interface LoginInfoProvider {

    val userId: Long

    val sessionId: String
}
