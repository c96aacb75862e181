package com.tencent.smtt.tbs.plus;

public class ScreenOrientation {
    public static int PORTRAIT;

    public Object getValue() {
        return null;
    }
}
