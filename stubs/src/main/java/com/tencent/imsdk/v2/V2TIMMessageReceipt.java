/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): a read receipt.
 */
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
}
