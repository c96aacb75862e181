/*
 * Context wrapper that reports the plugin class loader instead of the base one and gives out a
 * layout inflater bound to itself, so inflation through this context sees the substituted loader.
 */
package com.tencent.signal.base.loader.pluginLoader;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

public class ChangeApkContextWrapper extends ContextWrapper {

    private final ClassLoader mClassloader;
    private LayoutInflater mLayoutInflater;

    public ChangeApkContextWrapper(Context base, ClassLoader mClassloader) {
        super(base);
        this.mClassloader = mClassloader;
    }

    @Override
    public ClassLoader getClassLoader() {
        return mClassloader;
    }

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            // Cloned once on the first request and reused for later calls.
            if (mLayoutInflater == null) {
                mLayoutInflater = ((LayoutInflater) super.getSystemService(name))
                        .cloneInContext(this);
            }
            return mLayoutInflater;
        }
        return super.getSystemService(name);
    }

}
