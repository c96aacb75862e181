/*
 * Holds a static dialogFullScreen flag that starts as false.
 */
package com.tencent.bugly.beta;

public class Beta {
    public static boolean dialogFullScreen = false;
}
