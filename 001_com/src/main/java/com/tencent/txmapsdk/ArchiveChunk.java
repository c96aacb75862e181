package com.tencent.txmapsdk;

/**
 * 一条记录头: 类型, 文件偏移, 地址, 大小
 */
public abstract class ArchiveChunk {
    public long type;
    public long offset;
    public long address;
    public long size;
}
