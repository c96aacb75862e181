/*
 * Empty common base class that the native bridge classes in these packages extend; it has no state
 * or methods.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni;

public class BaseJNI {
}
