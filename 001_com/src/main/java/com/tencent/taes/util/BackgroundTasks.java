package com.tencent.taes.util;

public class BackgroundTasks {
    public static Object getInstance() {
        return null;
    }
}
