/*
 * Pairs a raw byte payload with an int source tag that defaults to 0.
 */
package com.tencent.pangu.fendaren.api.common;

public class CommonData {
    public int dataSource = 0;
    public byte[] data;
}
