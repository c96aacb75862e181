/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): offline push options of a message.
 */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
