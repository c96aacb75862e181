/*
 * Priority values ParallelExecutor uses as keys to pick a pool.
 */
package com.tencent.map.paas.threads.define;

/**
 * 线程优先级
 */
public @interface PriorityDef {
    int PRIORITY_LOW = -1;
    int PRIORITY_MID = 0;
    int PRIORITY_HIGH = 1;
}
