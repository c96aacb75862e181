package com.tencent.selritra.vnutil.tool;

/**
 * A value made by create() when it is first asked for.
 */
public abstract class Lazy<T> extends Singleton<T> {
}
