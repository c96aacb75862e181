package com.tencent.bugly.proguard;

public class BinderRecord {
    public int binder;
}
