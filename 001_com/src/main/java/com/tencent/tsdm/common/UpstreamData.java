/*
 * Pairs a business type with raw bytes for upstream sending.
 */
package com.tencent.tsdm.common;

public class UpstreamData {
    public int bizType;
    public byte[] data;
}
