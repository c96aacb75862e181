/*
 * Connects a speech service to a cloud dialog-management backend and keeps it supplied with
 * account and location context. init stores the service and callback and creates the Gson, context
 * container and CloudDmInteractionManager. It then posts work to the main looper that starts the
 * TAES framework and waits for its account and location components. The client-event methods fetch
 * a request package JSON from the speech service, attach an event or result, serialize it again
 * and send it through cloudDmRequest; replies and failures go back through
 * INotifyCallback.syncDmAction. Account changes flow into ContextInfoContainer and an Account,
 * then up through updateAccountInfo, and location is polled on a handler thread. The request paths
 * dereference mGson and mCloudDmInteractionManager, which only init creates, so init must run
 * before them.
 */
package com.tencent.wecarspeech.dmatomicx;

import com.tencent.wecarspeech.dmatomic.AtomicGlobalVar;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IAccountClientEventListener;
import com.tencent.taes.remote.api.location.ILocationApi;
import com.tencent.taes.remote.api.location.bean.LocationBean;
import com.tencent.wecarspeech.dmatomic.atomic.ClientEvent;
import com.tencent.wecarspeech.dmatomic.callback.INotifyCallback;
import com.tencent.wecarspeech.dmatomicx.dm.CloudDmInteractionManager;
import com.tencent.wecarspeech.dmatomic.dm.ContextInfoContainer;
import com.tencent.wecarspeech.dmatomic.dm.ICloudDmResponse;
import com.tencent.wecarspeech.dmatomic.interfaces.ContextInfoSyncCallback;
import com.tencent.wecarspeech.dmatomicx.interfaces.IClientPageManager;
import com.tencent.wecarspeech.dmatomic.model.Account;
import com.tencent.wecarspeech.dmatomic.model.IntraDmRequestObject;
import com.tencent.wecarspeech.dmatomic.model.LocationInfo;
import com.tencent.wecarspeech.dmatomic.model.Position;
import com.tencent.wecarspeech.dmatomic.utils.DMLogUtil;
import com.tencent.wecarspeech.intraspeech.IIntraSpeechService;
import com.tencent.wecarspeech.intraspeech.ktipc.IDMAtomicManager;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IDmRequestProxy;
import com.tencent.wecarspeech.util.LogUtils;

import okhttp3.Response;

public class DmAtomicManager implements IDMAtomicManager, IDmRequestProxy {
    public static final String TAG = "DmAtomicManager";

    /**
     * Milliseconds between location polls; it is also the delay before the first scheduled poll
     * after the immediate one in startLocation.
     */
    public static final int LOCATION_DURATION = 10 * 1000;
    /**
     * Milliseconds getAccountApi waits before retrying when the account API cannot be obtained.
     */
    public static final int ACCOUNT_DURATION = 5 * 1000;
    /**
     * Logging period for getWeCarAccount: while the wecar id stays the same, only one call in this
     * many logs the account.
     */
    public static final int WECAR_ACCOUNT_FRE = 4;

    /**
     * Set only through setClientPageManager. clientActionForPageChange calls it without a null
     * check, so it must be set before page changes arrive.
     */
    public IClientPageManager mClientPageManager = null;

    /**
     * Created lazily by the first updateAccount with a non-null account; until then notifyAccount
     * sends nothing.
     */
    public Account mAccount;
    public INotifyCallback mNotifyCallback;
    public ContextInfoContainer mContextInfoContainer;
    public CloudDmInteractionManager mCloudDmInteractionManager;
    public IIntraSpeechService mIntraSpeechService;
    public Gson mGson;

    /**
     * Main-looper handler that runs the framework setup posted by init and the delayed retries of
     * getAccountApi.
     */
    public Handler mAccountHandler = null;
    /**
     * Created together in startLocation and cleared together in stopLocation, so both are null
     * whenever polling is stopped.
     */
    public HandlerThread mLocationThread = null;
    public Handler mLocationHandler = null;
    public ILocationApi mLocationApi;
    public IAccountApi mAccountApi;
    /**
     * Previous account and countdown that getWeCarAccount uses to thin out its logging; weCarCount
     * starts at 3, one below the period.
     */
    public volatile WeCarAccount mLastWeCarAccount = null;
    public volatile int weCarCount = WECAR_ACCOUNT_FRE - 1;

    /**
     * The two values from LogUtils.getLogConfig set the DM log levels. Framework setup is posted
     * rather than run inline, so the account and location APIs become available only after init
     * returns, while the cloud manager is ready at once.
     */
    public void init(@NonNull Context context, @NonNull IIntraSpeechService service, @NonNull INotifyCallback callback) {
        DMLogUtil.init();
        int[] logConfig = LogUtils.getLogConfig();
        DMLogUtil.setLogLevel(logConfig[0], logConfig[1]);
        DMLogUtil.w(TAG, "init");

        mIntraSpeechService = service;
        mNotifyCallback = callback;
        mGson = new Gson();
        mContextInfoContainer = new ContextInfoContainer();

        if (mAccountHandler == null) {
            mAccountHandler = new Handler(Looper.getMainLooper());
        }

        mAccountHandler.post(new Runnable() {
            @Override
            public void run() {
                // The framework must be initialized before the component load listeners are
                // registered on the same instance.
                TAESFrameworkManager.getInstance().init(context.getApplicationContext());
                initAccountApi();
                initLocationApi();
            }
        });


        mCloudDmInteractionManager = new CloudDmInteractionManager();
        mCloudDmInteractionManager.init(mContextInfoContainer, context);
    }

    /**
     * Forwards the host to the cloud manager; it is ignored if init has not yet created one.
     */
    @Override
    public void setNetEnv(String host) {
        DMLogUtil.d(TAG, "setNetEnv, env:"+host);

        if (mCloudDmInteractionManager != null) {
            mCloudDmInteractionManager.setNetEnv(host);
        }
    }

    /**
     * Maps the flag to the environment names "test" and "prod" and passes them to setNetEnv.
     */
    @Override
    public void setTestEnv(boolean test) {
        DMLogUtil.d(TAG, "setTest = " + test);
        if (test)
            setNetEnv("test");
        else
            setNetEnv("prod");
    }

    /**
     * Registers the info-sync callback and this object as the DM request proxy for the app. A
     * failure there is only logged, and notifyAccount still runs so the app receives account info
     * if any is known.
     */
    @Override
    public void onAtomicRegister(String appId) {

        DMLogUtil.d(TAG, "onAtomicRegister, appId:"+appId+", service:"+mIntraSpeechService);

        if (mIntraSpeechService == null) {
            return;
        }

        try {
            /** 注册信息同步回调 */
            mIntraSpeechService.registerTaesInfoSync(appId, new ContextInfoSyncCallback());

            /** 注册dm请求代理 */
            mIntraSpeechService.registerDmRequestProxy(appId, this);

        } catch (Exception e) {
            DMLogUtil.e(TAG, "onAtomicRegister, with exception", e);
        }

        notifyAccount();
    }

    /**
     * Sends a "page.update" event only after several checks, each of which can return early: the
     * app must be in front, it must not be the first page seen since it came to front, and no
     * series recognition may be running.
     */
    @Override
    public void clientActionForPageChange(final String appId, String pageType, int index, String pageInfo) {

        if (mIntraSpeechService == null) {
            return;
        }

        ClientEvent event = new ClientEvent();
        event.mEvent = "page.update";

        JsonObject params = new JsonObject();
        params.addProperty("index", index);
        params.addProperty("pageType", pageType);
        params.addProperty("pageInfo", pageInfo);

        event.mParams = params;

        // 应用不在前台时不更新页面
        if((mIntraSpeechService.getClientState(appId) & 1L) <= 0L) {
            DMLogUtil.d(TAG, "not update page when app is not front.");
            return;
        }

        // 如果是第一次属于刚在前台，同样不更新
        if(TextUtils.isEmpty(mClientPageManager.getClientPageType(appId))) {
            mClientPageManager.setClientPageType(appId, pageType);
            DMLogUtil.d(TAG, "not update page when it's the first page after being front.");
            return;
        }

        // The page type is stored before the series check, so a page change ignored for a running
        // series still becomes the latest known page.
        mClientPageManager.setClientPageType(appId, pageType);

        try {
            // 必须不是系列语义的时候 才能更新
            if(mIntraSpeechService.getSeriesStatus() != 0) {
                DMLogUtil.d(TAG, "not in series recognize. ignore.");
                return;
            }

            // Action type 2 selects the request package to fill; the page event replaces its
            // client event, and the body is sent with callback id 0 and URL type 1.
            String requestPkg = mIntraSpeechService.getIntraDmRequestPkg(appId, 2);
            IntraDmRequestObject requestObject = mGson.fromJson(requestPkg, IntraDmRequestObject.class);
            if (requestObject != null && requestObject.mRequestInfo != null) {
                requestObject.mRequestInfo.mClientEvent = event;
                String body = mGson.toJson(requestObject);
                cloudDmRequest(body);
            }
        } catch (Exception e) {
            DMLogUtil.e(TAG, "Exception ", e);
        }
    }

    /**
     * Sends a "client.cancel" event built from the action-type-1 request package; there is no
     * foreground or page check here.
     */
    @Override
    public void clientActionForCancelPage(String appId) {

        if (mIntraSpeechService == null) {
            return;
        }

        ClientEvent event = new ClientEvent();
        event.mEvent = "client.cancel";

        try {
            String requestPkg = mIntraSpeechService.getIntraDmRequestPkg(appId, 1);
            IntraDmRequestObject requestObject = mGson.fromJson(requestPkg, IntraDmRequestObject.class);
            if (requestObject != null && requestObject.mRequestInfo != null) {
                requestObject.mRequestInfo.mClientEvent = event;
                String body = mGson.toJson(requestObject);
                cloudDmRequest(body);
            }
        } catch (Exception e) {
            DMLogUtil.e(TAG, "clientActionForCancelPage, with exception: " + e);
        }
    }

    /**
     * Sends a "list.select" event whose params are the bare index rather than a JSON object, using
     * the action-type-2 package.
     */
    @Override
    public void clientActionForItemSelect(String appId, int index) {

        if (mIntraSpeechService == null) {
            return;
        }

        ClientEvent event = new ClientEvent();
        event.mEvent = "list.select";

        event.mParams = index;

        try {
            String requestPkg = mIntraSpeechService.getIntraDmRequestPkg(appId, 2);
            IntraDmRequestObject requestObject = mGson.fromJson(requestPkg, IntraDmRequestObject.class);
            if (requestObject != null && requestObject.mRequestInfo != null) {
                requestObject.mRequestInfo.mClientEvent = event;
                String body = mGson.toJson(requestObject);
                cloudDmRequest(body);
            }
        } catch (Exception e) {
            DMLogUtil.e(TAG, "Exception ", e);

        }
    }

    /**
     * 结束当前dm会话
     */
    @Override
    public void releaseDmSession(String appId) {
        doReleaseDmSession(appId);
    }

    /**
     * Uses URL type 2 and passes the caller's callbackId through, so the result reaching
     * syncDmAction can be matched to this request.
     */
    @Override
    public void requestTextToSemantic(int callbackId, String text) {
        DMLogUtil.d(TAG, "requestTextToSemantic = " + callbackId + " , " + text);
        cloudDmRequest(callbackId, 2, text);
    }

    /**
     * Action type 0 puts the feedback object into mActionResult; any other type puts it into
     * mClientEvent. Both go to the cloud as the package for that action type.
     */
    @Override
    public void onDmFeedBack(String appId, int actionType, Object object) {
        if (mIntraSpeechService == null || TextUtils.isEmpty(appId)) {
            DMLogUtil.w(TAG, "onDmFeedBack, invalid param");
            return;
        }

        DMLogUtil.d(TAG, "onDmFeedBack, appid:"+appId+", actionType:"+actionType);
        try {//获取对应的atomicx请求对象
            String requestPkg = mIntraSpeechService.getIntraDmRequestPkg(appId, actionType);
            IntraDmRequestObject requestObject = mGson.fromJson(requestPkg, IntraDmRequestObject.class);
            if (requestObject != null && requestObject.mRequestInfo != null) {

                if (actionType == 0) {//动作反馈结果存入mActionResult
                    requestObject.mRequestInfo.mActionResult = object;

                } else {//其他反馈结果存入对应的client事件
                    requestObject.mRequestInfo.mClientEvent = object;
                }

                String body = mGson.toJson(requestObject);
                cloudDmRequest(body);
            }
        } catch (Exception e) {
            DMLogUtil.e(TAG, "onDmFeedBack, witch exception:" + e);
        }
    }

    /**
     * Empty body, so the calls to it after account, location and session-release updates have no
     * effect.
     */
    public void updateIntraContext() {
    }

    /**
     * Synchronized because account listener callbacks and other callers may read and update the
     * shared log counter and last account at the same time. A null account or a changed wecar id
     * is always logged.
     */
    public synchronized WeCarAccount getWeCarAccount() {
        WeCarAccount weCarAccount = null;
        if (mAccountApi != null) {
            weCarAccount = mAccountApi.getWeCarAccount();
            if (weCarCount != WECAR_ACCOUNT_FRE && null != weCarAccount && null != mLastWeCarAccount &&
                    TextUtils.equals(weCarAccount.getWeCarId(),mLastWeCarAccount.getWeCarId())) {
                // 每次取第四次weCarAccount的值，其它不打印
            } else {
                DMLogUtil.i(TAG,"getWeCarAccount：weCarAccount = " + weCarAccount);
            }
            // Counter trace from the start value 3 with the same id: 3 skips, 2 skips, 1 skips and
            // resets to 4, 4 logs and drops to 3, so one call in four logs.
            weCarCount--;
            if (weCarCount <= 0) weCarCount = WECAR_ACCOUNT_FRE;
            mLastWeCarAccount = weCarAccount;
        } else {
            DMLogUtil.w(TAG,"getWeCarAccount：mAccountRemoteApi = null");
        }
        return weCarAccount;
    }

    /**
     * Client-event bodies always use callback id 0 and URL type 1.
     */
    private void cloudDmRequest(String body) {
        cloudDmRequest(0, 1, body);
    }

    /**
     * isTextToSemantic(urlType) tells the callback which kind of request answered. Failures reach
     * syncDmAction with code -100 and the error text in place of the HTTP status and body.
     */
    private void cloudDmRequest(int callbackId, int urlType, String body) {
        DMLogUtil.d(TAG, "request: " + body);
        mCloudDmInteractionManager.cloudDmRequest(callbackId,urlType, body, new ICloudDmResponse() {
            @Override
            public void onFail(int callbackId, String info) {
                DMLogUtil.e(TAG, "cloud dm request fail. msg:" + info);
                if(mNotifyCallback != null) {
                    mNotifyCallback.syncDmAction(-100, info, mCloudDmInteractionManager.isTextToSemantic(urlType), callbackId);
                }
            }

            @Override
            public void onResponse(int callbackId, Response response) {
                try {
                    if (mNotifyCallback != null && response != null) {
                        // Reading the body can throw, for example on a null body or an I/O error;
                        // that path is sent to onFail, so the callback still hears -100 with the
                        // exception text.
                        mNotifyCallback.syncDmAction(response.code(), response.body().string(),
                                mCloudDmInteractionManager.isTextToSemantic(urlType),callbackId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFail(callbackId, e.toString());
                }

            }
        });
    }

    /**
     * Uses the cloud manager's service-id overload to end the session; neither success nor failure
     * is passed to the notify callback.
     */
    private void doReleaseDmSession(String serviceId) {
        DMLogUtil.w("KeyStep_DmAtomicManager", "releaseDmSession: "+serviceId);
        mCloudDmInteractionManager.cloudDmRequest(serviceId, new ICloudDmResponse() {
            @Override
            public void onFail(int errCode, String info) {
                DMLogUtil.e(TAG, "releaseDmSession, fail:"+info);
            }

            @Override
            public void onResponse(int atomicType, Response response) {
                DMLogUtil.d(TAG, "releaseDmSession, response:"+response.toString());
            }
        });

        updateIntraContext();
    }

    /**
     * On success it pushes the current account right away and then listens for changes. Otherwise
     * it reposts itself every ACCOUNT_DURATION, with no retry limit, until the API is returned.
     */
    private void getAccountApi() {
        // 获取账户的api
        APIResult apiResult = TAESFrameworkManager.getInstance().getApi("Account", IAccountApi.class,null);
        if (apiResult != null && apiResult.isSuccess()) {
            if (apiResult.data != null) {
                mAccountApi = (IAccountApi) apiResult.data;
                updateAccount(mAccountApi.getWeCarAccount());

                //账户的监听
                setAccountListener();
                return;
            }
        }
        //失败重试
        DMLogUtil.w(TAG, "!!! get account api fail, try again after 5s.");
        // Recreated here so the retry still has a main-looper handler if none was set.
        if (mAccountHandler == null) {
            mAccountHandler = new Handler(Looper.getMainLooper());
        }

        mAccountHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAccountApi();
            }
        }, ACCOUNT_DURATION);
    }

    /**
     * getAccountApi runs only once the framework reports the "Account" component loaded; a load
     * failure is only logged and not retried.
     */
    private void initAccountApi() {

        DMLogUtil.d(TAG, "!!! in initAccountApi.");
        TAESFrameworkManager.getInstance().registerCompLoadListener("Account", new TAESCommonListener() {
            @Override
            public void onSuccess() {
                DMLogUtil.w(TAG, "!!! in initAccountApi onSuccess.");
                getAccountApi();
            }

            @Override
            public void onFail(int code, String msg) {
                DMLogUtil.e(TAG, "TAESCommonListener onFail errorCode:" + code + " msg:" + msg);
            }
        });

    }

    /**
     * Every account event is handled the same way: the account is read again through
     * getWeCarAccount instead of using the event arguments, so context and notification always
     * reflect the API's current state.
     */
    private void setAccountListener() {
        if (mAccountApi != null) {
            mAccountApi.registerAccountEventReceiverListener(new IAccountClientEventListener() {
                @Override
                public void onAuthChanged(boolean hasAuth, String type) {
                    DMLogUtil.d(TAG, "onAuthChanged, hasAuth = " + hasAuth);
                    updateAccount(getWeCarAccount());
                }

                @Override
                public void onWXTicketUpdate(String oldWXTicketUrl, String newWXTicketUrl) {
                    DMLogUtil.d(TAG, "onWXTicketUpdate, oldUrl = " + oldWXTicketUrl + ", newUrl = " + newWXTicketUrl);
                    updateAccount(getWeCarAccount());
                }

                @Override
                public void onWXAccountBind(TxAccount txAccount) {
                    DMLogUtil.d(TAG, "onWXAccountBind txAccount:" + txAccount);
                    updateAccount(getWeCarAccount());
                }

                @Override
                public void onWXAccountUnbind(TxAccount unbindTXAccount) {
                    DMLogUtil.d(TAG, "onWXAccountUnbind, unbindTXAccount = " + unbindTXAccount);
                    updateAccount(getWeCarAccount());
                }

                @Override
                public void onWXAccountUpdate(TxAccount oldWXAccount, TxAccount newWXAccount) {
                    DMLogUtil.d(TAG, "onWXAccountUpdate, oldWX = " + oldWXAccount + ", newWX = " + newWXAccount);
                    updateAccount(getWeCarAccount());
                }

                @Override
                public void onWeCarIdChanged(WeCarAccount weCarAccount, WeCarAccount weCarAccount1) {
                    DMLogUtil.d(TAG, "onWeCarIdChanged weCarAccount:" + weCarAccount + ", weCarAccount1:" + weCarAccount1);
                    updateAccount(getWeCarAccount());
                }

                @Override
                public void onWeCarIdRegistered(WeCarAccount weCarAccount) {
                    DMLogUtil.d(TAG, "onWeCarIdRegistered, weCarAccount = " + weCarAccount);
                    updateAccount(getWeCarAccount());
                }

            });
        }
    }


    /**
     * A null account is ignored. The container fields are set before updateDmClientInfo so that it
     * sees the new values; then the Account is refreshed and sent upward.
     */
    private void updateAccount(WeCarAccount account) {
        if (account != null) {
            DMLogUtil.e(TAG, "updateAccount, do update");
            String weCarId = account.getWeCarId();
            String channel = account.getChannel();
            TxAccount txAccount = account.getWxAccount();
            String txUserId = null;
            if (txAccount != null) {
                txUserId = txAccount.getUserId();
            }
            // The device id comes from the platform helper, not from the account.
            String deviceId = TAESPalHelper.getInstance().getDeviceId();

            //更新AccountInfo同时更新mContextInfoContainer
            mContextInfoContainer.setChannel(channel);
            mContextInfoContainer.setWecarId(weCarId);
            mContextInfoContainer.setDeviceId(deviceId);
            // Stays null when the account has no bound TxAccount.
            mContextInfoContainer.setUserId(txUserId);
            mContextInfoContainer.updateDmClientInfo();
            if (null == mAccount) {
                mAccount = new Account();
            }
            mAccount.setAccount(channel,weCarId,deviceId,txUserId);
            //更新AccountInfo同时更新IntraContext
            updateIntraContext();
            // 更新AccountInfo, 通知上层
            notifyAccount();
        }
    }

    /**
     * Sends the JSON string of mAccount; nothing is sent before the first successful
     * updateAccount.
     */
    private void notifyAccount() {
        if (mAccount != null) {
            String accountInfo = mAccount.toObject().toString();
            mNotifyCallback.updateAccountInfo(accountInfo);
        }
    }

    /**
     * When the "Location" component loads, the API is handed to the context container and polling
     * starts. A null sync flag counts as enabled; only an explicit false prevents polling.
     */
    private void initLocationApi() {
        DMLogUtil.d(TAG, "!!! in initLocationApi.");
        TAESFrameworkManager.getInstance().registerCompLoadListener("Location", new TAESCommonListener() {
            @Override
            public void onSuccess() {
                DMLogUtil.w(TAG, "!!! in initLocationApi onSuccess.");

                APIResult apiResult = TAESFrameworkManager.getInstance().getApi("Location", ILocationApi.class, null);
                if (apiResult != null && apiResult.isSuccess()) {
                    if (apiResult.data != null) {
                        mLocationApi = (ILocationApi) apiResult.data;
                        //location info add to context
                        mContextInfoContainer.setLocationApi(mLocationApi);
                        updateIntraContext();
                        // 更新位置信息
                        Boolean enabled = AtomicGlobalVar.getInstance().getLocationSyncEnabled();
                        if (enabled != null && !enabled) {
                            DMLogUtil.d(TAG, "location sync is not enabled!");
                        } else {
                            startLocation();
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                DMLogUtil.e(TAG, "TAESCommonListener onFail errorCode:" + code + " msg:" + msg);
            }
        });
    }

    /**
     * Reports one location at once, builds the polling thread and handler only if they are
     * missing, then schedules a task that checks the sync flag on every tick.
     */
    private void startLocation() {
        DMLogUtil.d(TAG, "startLocation");

        notifyLocation();

        if (mLocationThread == null) {
            mLocationThread = new HandlerThread("location_handler");
            mLocationThread.start();

            Looper looper = mLocationThread.getLooper();
            if(looper != null) {
                // If the looper is null the handler stays null and the postDelayed below would
                // throw.
                mLocationHandler = new Handler(looper);
            }
        }

        mLocationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Boolean enabled = AtomicGlobalVar.getInstance().getLocationSyncEnabled();
                if (enabled != null && !enabled) {
                    DMLogUtil.w(TAG, "location sync is disabled!");
                    stopLocation();
                } else {
                    notifyLocation();
                    // The task reschedules itself; the loop ends only when the flag turns false
                    // and stopLocation quits the thread.
                    mLocationHandler.postDelayed(this, LOCATION_DURATION);
                }
            }
        }, LOCATION_DURATION);

    }

    /**
     * Quits the thread and clears both fields, so a later startLocation builds a fresh thread and
     * handler.
     */
    private void stopLocation() {
        DMLogUtil.d(TAG, "stopLocation");
        if (mLocationThread != null) {
            mLocationThread.quit();
            mLocationThread = null;
            mLocationHandler = null;
        }
    }

    /**
     * Builds LocationInfo JSON from city, latitude, longitude and altitude. A null API or location
     * sends nothing, and exceptions are swallowed so the polling loop keeps running.
     */
    private void notifyLocation() {
        try {
            if (mLocationApi != null) {
                LocationBean location = mLocationApi.getCurLocation();
                if (location != null) {
                    Position position = new Position();
                    position.setPosition(location.latitude, location.longitude, location.altitude);
                    LocationInfo info = new LocationInfo();
                    info.setLocation(location.city, position);
                    String jsonStr = info.toObject().toString();
                    if (mNotifyCallback != null) {
                        mNotifyCallback.updateLocationInfo(jsonStr);
                    }
                    DMLogUtil.d(TAG, "location: " + jsonStr);
                }
            }
        } catch (Exception e) {
            DMLogUtil.e(TAG, "Exception: " + e.getMessage(), e);
            e.printStackTrace();
        }
    }

    /**
     * Must be called before any page change reaches clientActionForPageChange.
     */
    public void setClientPageManager(IClientPageManager pageManager) {
        mClientPageManager = pageManager;
    }

}
