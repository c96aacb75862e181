/*
 * Empty base class that the native interface classes JNICruiseIF and JNIEngineIF extend.
 */
package com.tencent.wecarnavi.navisdk.jni;

public class BaseJNI {
}
