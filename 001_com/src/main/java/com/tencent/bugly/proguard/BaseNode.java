package com.tencent.bugly.proguard;

public class BaseNode {
    public int getId() {
        return 0;
    }

    public static Object ofId(int id) {
        return null;
    }
}
