/*
 * States an asynchronous task moves through: pending, running, finished.
 */
package com.tencent.taes.location.impl.utils;

/**
 * asyncTask状态
 */
public enum TNAsyncTask$Status {
    PENDING,
    RUNNING,
    FINISHED
}
