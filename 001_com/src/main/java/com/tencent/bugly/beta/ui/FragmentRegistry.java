package com.tencent.bugly.beta.ui;

public class FragmentRegistry {
    public static int fragments;
}
