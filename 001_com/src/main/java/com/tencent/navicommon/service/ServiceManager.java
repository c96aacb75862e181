/*
 * Creates service implementations from class names and caches them in one process-wide registry.
 * init reads the isDemo flag to choose either the full implementations or their *_DEFAULT
 * fallbacks, loads each by reflection and stores it in mProviders. The typed getters look up the
 * same keys, again choosing by isDemo. init does not register the AI or RTK services;
 * registerNaviAIService and registerRTKService add them. A getter returns null for any key that
 * was never registered or whose class failed to load.
 */
package com.tencent.navicommon.service;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.service.maphook.IMaphookService;
import com.tencent.navicommon.service.miniapp.IMiniAppService;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.service.navibiz.INaviBizService;
import com.tencent.navicommon.service.navisdk.INaviSdkApiService;
import com.tencent.navicommon.service.partner.INaviPartnerService;
import com.tencent.navicommon.service.persistent.IPersistentService;
import com.tencent.navicommon.service.reshub.IResHubService;
import com.tencent.navicommon.service.rtksample.IRTKSampleService;
import com.tencent.navicommon.service.tsdapm.ITsdapmService;
import com.tencent.navicommon.service.usercenter.IUserCenterService;

import java.util.HashMap;

public class ServiceManager {
    /**
     * These class names are both Class.forName targets and mProviders keys. Most have a *_DEFAULT
     * counterpart used in demo mode. SERVICE_ADAPTER, SERVICE_NAVIBIZ and SERVICE_NAVISDK have
     * none and are registered in both modes.
     */
    public static final String SERVICE_RTK_NIO = "com.tencent.niolocationsignal.NIOLocationEngine";

    public static final String SERVICE_RES_HUB = "com.tencent.navipartner.reshub.ResHubService";

    public static final String SERVICE_RTK_SAMPLE_DEFAULT = "com.tencent.navicommon.service.rtksample.DefaultRTKSampleService";

    public static final String SERVICE_RES_HUB_DEFAULT = "com.tencent.navicommon.service.reshub.DefaultResHubService";

    public static final String SERVICE_NAVIBIZ = "com.tencent.navibiz.NaviBizService";

    public static final String SERVICE_NAVISDK = "com.tencent.wecarnavi.sdk.NaviSdkApiService";

    public static final String SERVICE_PERSISTENT = "com.tencent.navipersistent.PersistentService";

    public static final String SERVICE_PERSISTENT_DEFAULT = "com.tencent.navicommon.service.persistent.DefaultPersistentService";

    public static final String SERVICE_PARTNER = "com.tencent.navipartner.NaviPartnerService";

    public static final String SERVICE_PARTNER_DEFAULT = "com.tencent.navicommon.service.partner.DefaultPartnerService";

    public static final String SERVICE_USER_CENTER = "com.tencent.naviusercenter.UserCenterService";

    public static final String SERVICE_USER_CENTER_DEFAULT = "com.tencent.navicommon.service.usercenter.DefaultUserCenterService";

    public static final String SERVICE_MINIAPP = "com.tencent.naviminiapp.MiniAppService";

    public static final String SERVICE_MINIAPP_DEFAULT = "com.tencent.navicommon.service.miniapp.DefaultMiniAppService";

    public static final String SERVICE_TSDAPM = "com.tencent.navimoniter.TsdapmService";

    public static final String SERVICE_TSDAPM_DEFAULT = "com.tencent.navicommon.service.tsdapm.DefaultTsdapmService";

    public static final String SERVICE_ADAPTER = "com.tencent.naviadapter.NaviAdapterService";

    public static final String SERVICE_MAPHOOK = "com.tencent.navimaphook.MaphookService";

    public static final String SERVICE_MAPHOOK_DEFAULT = "com.tencent.navicommon.service.maphook.DefaultMaphookService";

    public static final String SERVICE_NAVI_AI = "com.tencent.wecarnavi.ai.NaviAIService";
    public static final String SERVICE_NAVI_AI_DEFAULT = "com.tencent.navicommon.service.naviai.DefaultNaviAIService";


    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private volatile static ServiceManager instance;
    /**
     * Keyed by the class name each provider was loaded from. Writes happen only inside the
     * synchronized registerProvider, and this class never replaces or removes an entry.
     */
    private HashMap<String, IProvider> mProviders = new HashMap<>();

    /**
     * Changing this through a second init makes every mode-dependent getter switch to the other
     * key set.
     */
    private volatile boolean isDemo = false;


    public static ServiceManager getInstance(){
        if(instance == null){
            synchronized (ServiceManager.class){
                if(instance == null){
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }


    /**
     * Returns null when the key is absent. The cast is unchecked, so a stored object of the wrong
     * type fails with ClassCastException at the caller's assignment, not here.
     */
    private <T extends IProvider> T getProvider(String service) {
        if (mProviders == null) {
            return null;
        }
        IProvider provider = mProviders.get(service);
        if (provider == null) {
            return null;
        }
        return (T)provider;
    }


    /**
     * Shorthand that always calls init(Context) on a newly created provider.
     */
    private void registerProvider(String provider, Context context) {
        registerProvider(provider, context, true);
    }


    public INaviAdapterService getAdapterService() {
        return getProvider(SERVICE_ADAPTER);
    }

    /**
     * Like the mini-app, persistent and tsdapm getters, this always looks up the *_DEFAULT key,
     * which init registers in both modes.
     */
    public IMaphookService getMaphookService() {
        return getProvider(SERVICE_MAPHOOK_DEFAULT);
    }

    public IMiniAppService getMiniAppService() {
        return getProvider(SERVICE_MINIAPP_DEFAULT);
    }

    /**
     * Returns null until registerNaviAIService has run, because init registers neither AI key.
     */
    public INaviAIService getNaviAIService() {
        return getProvider(isDemo ? SERVICE_NAVI_AI_DEFAULT : SERVICE_NAVI_AI);
    }

    public INaviBizService getNaviBizService() {
        return  getProvider(SERVICE_NAVIBIZ);
    }

    public INaviSdkApiService getNaviSdkService() {
        return getProvider(SERVICE_NAVISDK);
    }

    public INaviPartnerService getPartnerService() {
        return  getProvider(isDemo ? SERVICE_PARTNER_DEFAULT : SERVICE_PARTNER);
    }

    public IPersistentService getPersistentService() {
        return getProvider(SERVICE_PERSISTENT_DEFAULT);
    }

    /**
     * In non-demo mode this finds a provider only if registerRTKService was given exactly
     * SERVICE_RTK_NIO; any other name is stored under a key that no getter reads.
     */
    public IRTKSampleService getRTKSampleService() {
        return getProvider(isDemo ? SERVICE_RTK_SAMPLE_DEFAULT : SERVICE_RTK_NIO);
    }

    public IResHubService getResHubService() {
        return  getProvider(isDemo ? SERVICE_RES_HUB_DEFAULT : SERVICE_RES_HUB);
    }

    public ITsdapmService getTsdapmService() {
        return getProvider(SERVICE_TSDAPM_DEFAULT);
    }

    public IUserCenterService getUserCenterService() {
        return getProvider(isDemo ? SERVICE_USER_CENTER_DEFAULT : SERVICE_USER_CENTER);
    }


    /**
     * Sets the mode before registering, so registration and later getters agree. A repeated call
     * keeps every provider already created and adds only missing keys. For example, init(ctx,
     * true) stores SERVICE_PARTNER_DEFAULT, and getPartnerService finds it while isDemo stays
     * true.
     */
    public void init(Context context, boolean isDemo) {
        this.isDemo = isDemo;
        registerProvider(SERVICE_ADAPTER, context);
        if (isDemo) {
            registerProvider(SERVICE_PARTNER_DEFAULT, context);
            registerProvider(SERVICE_USER_CENTER_DEFAULT, context);
            registerProvider(SERVICE_RES_HUB_DEFAULT, context);
            registerProvider(SERVICE_MINIAPP_DEFAULT, context);
            registerProvider(SERVICE_PERSISTENT_DEFAULT, context);
            registerProvider(SERVICE_TSDAPM_DEFAULT, context);
            registerProvider(SERVICE_MAPHOOK_DEFAULT, context);
        } else {
            registerProvider(SERVICE_PERSISTENT_DEFAULT, context);
            registerProvider(SERVICE_PARTNER, context);
            registerProvider(SERVICE_USER_CENTER, context);
            registerProvider(SERVICE_RES_HUB, context);
            // Unlike in the demo branch, the mini-app provider here is created without
            // init(Context).
            registerProvider(SERVICE_MINIAPP_DEFAULT, context, false);
            registerProvider(SERVICE_TSDAPM_DEFAULT, context);
            registerProvider(SERVICE_MAPHOOK_DEFAULT, context);
        }

        // Both modes instantiate these two, but this class never calls init(Context) on them.
        registerProvider(SERVICE_NAVIBIZ, context, false);
        registerProvider(SERVICE_NAVISDK, context, false);
    }




    /**
     * Chooses the key from the current isDemo, so this must follow init. If it runs before init,
     * it registers the non-demo class, because isDemo starts false.
     */
    public void registerNaviAIService(Context context) {
        if(!isDemo) {
            registerProvider(SERVICE_NAVI_AI, context, false);
        } else {
            registerProvider(SERVICE_NAVI_AI_DEFAULT, context, false);
        }
    }


    /**
     * In demo mode serviceName is ignored. Both paths call init(Context) on a newly created
     * provider.
     */
    public void registerRTKService(Context context, String serviceName) {
        if (isDemo) {
            registerProvider(SERVICE_RTK_SAMPLE_DEFAULT, context);
        } else {
            registerProvider(serviceName, context);
        }
    }


    /**
     * A null or empty name returns null. An existing name returns the stored instance without
     * calling init again, even if that instance was created with needInit false. Otherwise the
     * class is built through its no-argument constructor and stored only after init succeeds, so a
     * failure leaves no entry and a later call retries.
     */
    private synchronized IProvider registerProvider(String serviceName, Context context, boolean needInit) {
        if (TextUtils.isEmpty(serviceName)) {
            return null;
        }

        if (mProviders.keySet().contains(serviceName)) {
            return mProviders.get(serviceName);
        }

        try {
            Class clazz = Class.forName(serviceName);
            IProvider provider = (IProvider)clazz.newInstance();
            if (needInit) {
                provider.init(context);
            }
            mProviders.put(serviceName, provider);
            return provider;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
