/*
 * Reports whether the X5 WebView class can be loaded, treating a missing class or a failed link or
 * static initializer as unavailable.
 */
package com.tencent.wecarbase.h5.x5;

/**
 * X5 内核是否可用：X5 SDK 的 WebView 类能否加载
 */
public class X5Checker {
    public static boolean isX5Available() {
        try {
            Class.forName("com.tencent.smtt.sdk.WebView");
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
