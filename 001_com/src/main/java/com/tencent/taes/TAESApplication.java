/*
 * Application subclass that, at process start, reads component_config.json, keeps the local
 * components it lists, and forwards onCreate, onLowMemory and onTerminate to each component's
 * application-process implementation. Implementations are created by reflection from their class
 * names on first use and cached, so one instance per class serves all three callbacks. Components
 * get onCreate before TAESFrameworkManager.init runs, so the framework is not yet initialised when
 * they see it.
 */
package com.tencent.taes;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.parser.ComponentConfigInfo;
import com.tencent.taes.framework.parser.ComponentUtils;
import com.tencent.taes.util.config.ConfigInfo;
import com.tencent.taes.util.config.ConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TAESApplication extends Application {

    /**
     * Filled once in onCreate; the three dispatch methods walk it in the same order.
     */
    private List<ComponentConfigInfo> componentConfigs = new ArrayList<>();
    /**
     * Keyed by implementation class name. A class that failed to load is never stored, so every
     * later dispatch tries Class.forName for it again.
     */
    private Map<String, IApplicationProcessApi> applicationApis = new HashMap<>();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("TAESApplication","onCreate");
        ConfigInfo configInfo = ConfigManager.getInstance().getConfigInfo(this, "component_config.json");
        componentConfigs.addAll(ComponentUtils.getLocalComponents(configInfo));

        // Components are notified after the config is loaded but before the framework manager is
        // initialised.
        dispatchOnCreate(this);
        TAESFrameworkManager.getInstance().init(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        dispatchOnLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        dispatchOnTerminate();
    }

    private void dispatchOnCreate(Application application) {
        for (ComponentConfigInfo info :
                componentConfigs) {
            // Entries with a null or empty class name have no process hook and are skipped.
            if (!TextUtils.isEmpty(info.getApplicationApiImplCls())) {
                // Two entries naming the same class share one cached instance, which then gets
                // this callback once per entry.
                IApplicationProcessApi apicls = getOrCreateApi(info.getApplicationApiImplCls());
                if (apicls != null) {
                    apicls.onCreate(application);
                }
            }
        }
    }
    private void dispatchOnLowMemory() {
        for (ComponentConfigInfo info :
                componentConfigs) {
            if (!TextUtils.isEmpty(info.getApplicationApiImplCls())) {
                IApplicationProcessApi apicls = getOrCreateApi(info.getApplicationApiImplCls());
                if (apicls != null) {
                    apicls.onLowMemory();
                }
            }
        }
    }
    private void dispatchOnTerminate() {
        for (ComponentConfigInfo info :
                componentConfigs) {
            if (!TextUtils.isEmpty(info.getApplicationApiImplCls())) {
                IApplicationProcessApi apicls = getOrCreateApi(info.getApplicationApiImplCls());
                if (apicls != null) {
                    apicls.onTerminate();
                }
            }
        }
    }

    // Instantiates the component's application-process implementation by class name and caches it
    private IApplicationProcessApi getOrCreateApi(String cls) {
        if (applicationApis.containsKey(cls)) {
            return applicationApis.get(cls);
        }

        IApplicationProcessApi apicls = null;
        try {
            // Needs an accessible no-argument constructor. Load and instantiation failures are
            // printed and return null, which the dispatch loops skip.
            apicls = (IApplicationProcessApi) Class.forName(cls).newInstance();
            applicationApis.put(cls, apicls);
            return apicls;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

}
