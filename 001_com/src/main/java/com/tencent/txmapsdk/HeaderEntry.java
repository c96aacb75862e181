package com.tencent.txmapsdk;

/**
 * 表项: 名称, 类型, 标志, 大小
 */
public abstract class HeaderEntry {
    public long name;
    public long type;
    public long flags;
    public long size;
}
