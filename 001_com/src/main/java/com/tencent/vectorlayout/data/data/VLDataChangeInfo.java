package com.tencent.vectorlayout.data.data;

/**
 * What changed in an observable array since it was last read: items added, removed or updated,
 * from position on, count of them.
 */
public class VLDataChangeInfo {
    public enum Type {
        ADD, REMOVE, UPDATE
    }

    public final Type type;
    public final int position;
    public final int count;

    public VLDataChangeInfo(Type type, int position, int count) {
        this.type = type;
        this.position = position;
        this.count = count;
    }

    public Type getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }
}
