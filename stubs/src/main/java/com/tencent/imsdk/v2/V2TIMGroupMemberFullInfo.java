/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): a group member with full details.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
}
