/*
 * One random UUID string, made at class initialization and returned unchanged by getId.
 */
package com.tencent.taes.report;

import java.util.UUID;

/**
 * 进程生命周期ID，进程启动时生成，进程内不变
 */
public class LifeCycIdHolder {

    private static final String ID = UUID.randomUUID().toString();

    public static String getId() {
        return ID;
    }
}
