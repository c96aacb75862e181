/*
 * Loads a local component on its own HandlerThread. load reflectively creates the lifecycle class
 * named in the config and starts stage 1. Each successful stage callback posts the next one, and
 * after stage 3 the API/impl class pairs are registered, state becomes 2 and the listener is told.
 * getApi then lazily creates and caches one instance per API interface. unload discards queued
 * work, posts stage 4 and clears both maps.
 */
package component.loader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.taes.Log;
import com.tencent.taes.base.api.AbstractApi;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.interfaces.ICompLoader;
import com.tencent.taes.framework.local.lifecycle.api.TAESClientCompLifeCycleApi;
import com.tencent.taes.framework.parser.ComponentConfigInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalCompLoader implements ICompLoader {

    public Context context;
    // 0：未加载，1：加载中，2：已加载
    public int state = 0;
    public ComponentConfigInfo configInfo;//组件配置信息
    public Listener listener;
    public HandlerThread loaderThread;
    /**
     * Lifecycle notifications, registration and load all run as posts to this handler, so they
     * execute one at a time in queue order.
     */
    public Handler loaderHandler;
    public TAESClientCompLifeCycleApi lifeCycleApi;

    /**
     * Holds API instances already created, keyed by interface. The map also serves as the lock for
     * both maps.
     */
    public Map<Class<?>, AbstractApi> apiInstances = new HashMap<>();

    /**
     * Maps each API interface to its implementation class; it is filled by registerSupportFeatures
     * after stage 3 succeeds.
     */
    public Map<Class<?>, Class<? extends AbstractApi>> apiImplClasses = new HashMap<>();

    public TAESClientCompLifeCycleApi.CallBack lifeCycleCallBack = new TAESClientCompLifeCycleApi.CallBack() {
        @Override
        public void onCallBack(int stage, int retCode, String msg) {
            // A non-zero retCode stops the chain: no next stage is posted and neither listener
            // method is called, so state stays 1.
            if (retCode == 0) {

                // 阶段成功后通知下一阶段，4 表示卸载
                switch (stage) {
                    case 1:
                        notifyLifeCycle(2, null);
                        break;
                    case 2:
                        notifyLifeCycle(3, null);
                        break;
                    case 3:
                        loaderHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Registration runs before state becomes 2 and onSuccess, so a
                                // getApi call made from onSuccess finds the implementation
                                // classes.
                                registerSupportFeatures(configInfo.getSupportFeatures());
                                state = 2;
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            }
                        });
                        break;
                    case 4:
                        // The maps are cleared again here after stage 4 succeeds, on top of the
                        // clear that unload already does.
                        apiInstances.clear();
                        apiImplClasses.clear();
                        break;
                }
            }
        }
    };

    public LocalCompLoader(Context context, ComponentConfigInfo configInfo) {
        this.configInfo = configInfo;
        this.context = context;
        loaderThread = new HandlerThread(configInfo.getName() + "_Thread");
        loaderThread.start();
        loaderHandler = new Handler(loaderThread.getLooper());
    }

    /**
     * Returns null if the class is missing, its no-arg constructor is inaccessible, or
     * instantiation fails; load turns null into onFail(-10001).
     */
    public final TAESClientCompLifeCycleApi instantiateLifeCycleApi(String apiClazzName){
        TAESClientCompLifeCycleApi result = null;
        try {
            Class clazz = Class.forName(apiClazzName);
            result = (TAESClientCompLifeCycleApi) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final void notifyLifeCycle(final int cycleId, final Bundle bundle) {
        loaderHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("LocalCompLoader", "notifyLifeCycle cycleId:" + cycleId);
                // A notification is silently skipped if load has not yet created the lifecycle
                // API.
                if (lifeCycleApi != null) {
                    lifeCycleApi.notifyCycle(cycleId, bundle);
                }
            }
        });
    }

    @Override
    public <T> APIResult<T> getApi(Class<T> clazz) {
        // The codes are 402 for a null class or a failed instantiation or cast, and 401 when no
        // implementation is registered, as before stage 3 or after unload.
        if (clazz == null) {
            return APIResult.ofError(402);
        }
        // The lock is apiInstances, also held by registerSupportFeatures, so two threads asking
        // for the same API create only one instance and lookups never overlap registration.
        synchronized (apiInstances) {
            if (apiInstances.containsKey(clazz)) {
                return APIResult.ofSuccess(clazz.cast(apiInstances.get(clazz)));
            }
            try {
                Class<? extends AbstractApi> implClass = apiImplClasses.get(clazz);
                if (implClass != null) {
                    //create api instance
                    T apiInstance = clazz.cast(implClass.newInstance());
                    apiInstances.put(clazz, (AbstractApi) apiInstance);
                    return APIResult.ofSuccess(apiInstance);
                } else {
                    return APIResult.ofError(401);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return APIResult.ofError(402);
            }
        }
    }

    @Override
    public int getState() {
        return state;
    }

    public final void registerSupportFeatures(List<ComponentConfigInfo.SupportFeaturesBean> features) {
        for (ComponentConfigInfo.SupportFeaturesBean feature : features) {
            try {
                // A missing API or implementation class skips only that feature; the others are
                // still registered.
                Class<?> clazz = Class.forName(feature.getApi());
                Class<?> apiImplClazz = Class.forName(feature.getApiImpl());

                synchronized (apiInstances) {
                    apiImplClasses.put(clazz, (Class<? extends AbstractApi>) apiImplClazz);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void load(Listener listener) {
        // The listener is stored before the post so that both the posted runnable and the later
        // stage 3 callback can see it.
        this.listener = listener;
        loaderHandler.post(new Runnable() {
            @Override
            public void run() {
            lifeCycleApi = instantiateLifeCycleApi(configInfo.getLifecycleImpCls());

            if (lifeCycleApi != null) {
                // State is set to 1 before stage 1 is notified; the callbacks then drive it to 2.
                state = 1;
                lifeCycleApi.setContext(context);
                lifeCycleApi.setCallBack(lifeCycleCallBack);
                lifeCycleApi.notifyCycle(1, null);
            } else {
                state = 0;
                if (LocalCompLoader.this.listener != null) {
                    LocalCompLoader.this.listener.onFail(-10001);
                }
                }
            }
        });
    }

    @Override
    public void unload() {
        // removeCallbacksAndMessages(null) drops every pending runnable before the stage 4 post
        // is queued, so the unload notification still runs.
        loaderHandler.removeCallbacksAndMessages(null);
        notifyLifeCycle(4, null);
        // State drops to 0 at once, while stage 4 itself runs later on the loader thread.
        state = 0;
        apiInstances.clear();
        apiImplClasses.clear();
    }
}
