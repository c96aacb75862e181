/*
 * Empty marker interface that declares no methods.
 */
package com.tencent.bugly.proguard;

public interface LockHandle {
}
