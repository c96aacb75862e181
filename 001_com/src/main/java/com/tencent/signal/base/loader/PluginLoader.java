/*
 * Lazily created singleton that loads the location plugin once and hands its ILocationIntf
 * implementation to waiting callers. The first init call registers a listener and starts
 * PluginHelper. When the helper reports back, loadComplete resolves the implementation through
 * getApi, then notifies and clears every registered listener. Calls to init after loading has
 * finished notify listeners at once, while calls made during loading only queue their listener.
 * init and loadComplete both lock the instance, so registration and dispatch never interleave.
 */
package com.tencent.signal.base.loader;

import android.content.Context;

import com.tencent.signal.base.adapter.ILocationIntf;
import com.tencent.signal.base.adapter.Log;
import com.tencent.signal.base.loader.pluginLoader.BaseImplLoader;
import com.tencent.signal.base.loader.pluginManager.PluginHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class PluginLoader {

    private static final String TAG = "PluginLoader";
    private PluginHelper mPluginHelper = new PluginHelper();

    private AtomicBoolean mInited = new AtomicBoolean();

    private boolean mHasLoadPluginCompleted = false;

    private List<onInitListener> mListenerList = new CopyOnWriteArrayList<>();
    private ILocationIntf mLocationIntf;

    /**
     * Static cache keyed by interface class, so each interface resolves to one shared
     * implementation instance.
     */
    private static final Map<Class, ILocationIntf> mInterfaces = new ConcurrentHashMap<>();

    /**
     * Double-checked lookup: the unlocked get serves the cached case, and the second get under the
     * lock stops two threads from both loading. A missing loader or failed load returns null
     * without caching, so a later call tries again.
     */
    @SuppressWarnings("unchecked")
    private static <T extends ILocationIntf> T getApi(final Class<T> clz, final String implClassName, BaseImplLoader baseImplLoader) {
        if (clz == null) {
            throw new IllegalArgumentException("illegal argument! Class=null");
        }
        T api = (T) mInterfaces.get(clz);
        if (api == null) {
            synchronized (mInterfaces) {
                api = (T) mInterfaces.get(clz);
                if (api == null) {
                    if (baseImplLoader == null) {
                        return null;
                    }
                    api = baseImplLoader.load(clz, implClassName);
                    if (api == null) {
                        return null;
                    }
                    mInterfaces.put(clz, api);
                }
            }
        }
        return api;
    }

    public static PluginLoader getInstance() {
        return LazyHolder.sInstance;
    }

    /**
     * Registers the listener and starts loading the plugin on the first call.
     * Later calls notify the registered listeners once loading has completed.
     *
     * @param context  the context used to load the plugin
     * @param listener notified when initialization has finished
     */
    public synchronized void init(Context context, onInitListener listener) {
        if (listener != null && !mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
        if (mInited.get()) {
            if (mHasLoadPluginCompleted) {
                dispatch();
            }
            return;
        }
        // Set before the helper starts so that repeat calls, including those made while loading is
        // still running, only queue their listener.
        mInited.set(true);
        mPluginHelper.init(context, isSuccess -> {
            PluginLoader.this.loadComplete(isSuccess);
        });
    }

    private void dispatch() {
        for (onInitListener listener : mListenerList) {
            listener.onFinish(mLocationIntf);
        }
        // Clearing means each listener is notified at most once, and a later init call re-adds its
        // listener and is notified straight away.
        mListenerList.clear();
    }

    private synchronized void loadComplete(boolean isSuccess) {
        Log.e(TAG, "init onFinishListener");
        // Stays null when loading failed or the helper had no loader, and listeners then receive
        // null.
        mLocationIntf = getApi(ILocationIntf.class, "com.tencent.signal.plugin.LocationImpl", mPluginHelper.getLoader());

        // Dispatch runs before the flag is set, but because both methods hold the instance lock,
        // no init call can run between the two steps.
        dispatch();
        mHasLoadPluginCompleted = true;

        Log.e(TAG, "init location:" + mLocationIntf);

    }

    public ILocationIntf getLocationIntf() {
        return mLocationIntf;
    }

    public void setCustomPluginApkPath(String path) {
        mPluginHelper.setCustomPluginApkPath(path);
    }

    public static final class LazyHolder {

        private static PluginLoader sInstance = new PluginLoader();

        private LazyHolder() {
        }
    }

    private PluginLoader() {

    }

    public interface onInitListener {
        void onFinish(ILocationIntf Intf);
    }
}
