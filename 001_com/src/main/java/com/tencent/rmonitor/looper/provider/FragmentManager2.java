package com.tencent.rmonitor.looper.provider;

public class FragmentManager2 {
    public static Object forThread(Thread mainThread) {
        return null;
    }
}
