package com.tencent.txmapsdk;

/**
 * Priority of a GL task; the index picks its queue in RenderTaskQueue, which runs index 0 first.
 */
public enum TaskPriority {
    High(0),
    Middle(1),
    Low(2);

    private final int index;

    TaskPriority(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
