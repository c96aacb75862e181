package com.tencent.selritra.vnutil.tool;

/**
 * Holds a configuration value, made by create() when it is first asked for.
 */
public abstract class ConfigHolder<T> extends Singleton<T> {
}
