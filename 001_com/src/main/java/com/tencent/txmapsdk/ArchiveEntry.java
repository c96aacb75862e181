/*
 * Abstract record of two long values, a key and a value.
 */
package com.tencent.txmapsdk;

/**
 * 索引表的一项: key/value
 */
public abstract class ArchiveEntry {
    public long key;
    public long value;
}
