/*
 * Three independent boolean flags, each false until callers set it.
 */
package com.tencent.bugly.proguard;

public class StatusFlags {
    public boolean firstFlag = false;
    public boolean secondFlag = false;
    public boolean thirdFlag = false;
}
