// Stand-in for the host browser's push message (com.tencent.tbs.common, absent here).
package com.tencent.tbs.common.push;

public class PushResponse {
    public byte[] data;
}
