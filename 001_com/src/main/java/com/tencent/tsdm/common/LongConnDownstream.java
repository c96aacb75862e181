/*
 * Raw payload received over the long connection, tagged with its command id.
 */
package com.tencent.tsdm.common;

public class LongConnDownstream {
    public Long cmd;        //cmd 全局统一定义
    public byte[] bytes;
}
