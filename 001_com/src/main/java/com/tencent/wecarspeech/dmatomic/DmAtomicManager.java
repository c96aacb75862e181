/*
 * Connects an in-car speech service to a cloud dialogue-management backend. It keeps account and
 * location data current for that backend and sends client actions to it. init creates a shared
 * context container and registers load listeners for the Account and Location components through
 * the TAES framework; account changes and location fixes are written into that container and
 * pushed to the notify callback. Client actions and DM feedback share one path. Each fetches a
 * JSON request package for the session from the speech service, parses it with Gson, attaches a
 * client event or action result, re-serializes it and sends it through cloudDmRequest. The
 * response or failure of that request is reported through the notify callback's syncDmAction. The
 * other methods rely on the container, cloud client and Gson that init creates.
 */
package com.tencent.wecarspeech.dmatomic;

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
import com.tencent.wecarspeech.dmatomic.dm.CloudDmInteractionManager;
import com.tencent.wecarspeech.dmatomic.dm.ContextInfoContainer;
import com.tencent.wecarspeech.dmatomic.dm.ICloudDmResponse;
import com.tencent.wecarspeech.dmatomic.interfaces.ContextInfoSyncCallback;
import com.tencent.wecarspeech.dmatomic.model.Account;
import com.tencent.wecarspeech.dmatomic.model.DmRequestInfo;
import com.tencent.wecarspeech.dmatomic.model.IntraDmRequestObject;
import com.tencent.wecarspeech.dmatomic.model.LocationInfo;
import com.tencent.wecarspeech.dmatomic.model.Position;
import com.tencent.wecarspeech.dmatomic.utils.DMLogUtil;
import com.tencent.wecarspeech.intraspeech.IIntraSpeechService;
import com.tencent.wecarspeech.intraspeech.ktipc.IDMAtomicManager;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IDmRequestProxy;

import okhttp3.Response;

/**
 * DM 原子能力实现类
 */
public class DmAtomicManager implements IDMAtomicManager {
    /**
     * These strings are written into ClientEvent.mEvent to name the client action that a cloud
     * request carries.
     */
    public static final String OPERATION_LIST_SELECT = "list.select";
    public static final String OPERATION_PAGE_SELECT = "page.select";
    public static final String OPERATION_PAGE_UPDATE = "page.update";
    public static final String OPERATION_CLIENT_CANCEL = "client.cancel";

    private static final String TAG = "DmAtomicManager";

    /**
     * Period in milliseconds of the location loop; after the immediate push in startLocation, the
     * next one comes 10 seconds later and then every 10 seconds.
     */
    private static final int LOCATION_DURATION = 10 * 1000;
    /**
     * Throttle for the info log in getWeCarAccount: an unchanged account is still logged once
     * every this many calls.
     */
    private static final int WECAR_ACCOUNT_FRE = 4;

    /**
     * Status 0 is compared with getSeriesStatus, status 1 is passed to getIntraDmRequestPkg and
     * isTextToSemantic, and -1 is the action value that onDmFeedBack treats as a timeout.
     */
    private static final int INTRA_STATUS_IN_SERIES_REG = 0;
    private static final int INTRA_STATUS_IN_SERIES_NO_REG = 1;
    private static final int INTRA_STATUS_NONE_SESSION = -1;

    /**
     * Worker thread and handler for the periodic location loop; startLocation creates them only
     * when the thread is null, and stopLocation quits the thread and clears both.
     */
    private HandlerThread mLocationThread = null;
    private Handler mLocationHandler = null;

    private static Context mContext;

    private CloudDmInteractionManager mCloudDmInteractionManager; // Dm 云端通信实现
    private ContextInfoContainer mContextInfoContainer;
    private IAccountApi mAccountApi;
    private ILocationApi mLocationApi;
    private IIntraSpeechService mIntraSpeechService;
    private INotifyCallback mNotifyCallback; // 一些状态信息的回调，提供给上层使用

    /**
     * Created on the first non-null account and then reused, with its fields overwritten on each
     * update.
     */
    private Account mAccount; // 存储 asr 需要用到的账号信息

    private Gson mGson;

    /**
     * Only bit 0 is read; while it is clear, page updates are dropped and the first-page marker is
     * reset.
     */
    private long mCurrentAppState = 0;
    /**
     * Empty means no page has been seen since the app came to front, so the next page change is
     * only recorded and not sent.
     */
    private String mLastPageTypeAfterFront = "";

    /**
     * Read and written by getWeCarAccount; weCarCount starts at 3 rather than 4, so the first
     * throttled log falls on the fourth call.
     */
    private volatile WeCarAccount mLastWeCarAccount = null;
    private volatile int weCarCount = 3;


    /**
     * Sends with session id 0 and grokType 1; the client actions and onDmFeedBack use this
     * overload.
     */
    private void cloudDmRequest(String request) {
        cloudDmRequest(0, 1, request);
    }

    private void initAccountApi() {
        DMLogUtil.d( TAG, "!!! in initAccountApi.");
        // The callback runs once the Account component has loaded; only a successful result with
        // non-null data stores the API, seeds the account and subscribes to later changes.
        TAESFrameworkManager.getInstance().registerCompLoadListener("Account", new TAESCommonListener() {
            @Override
            public void onSuccess() {
                DMLogUtil.d( TAG, "!!! in initAccountApi onSuccess.");
                APIResult<IAccountApi> apiResult =
                        TAESFrameworkManager.getInstance().getApi("Account", IAccountApi.class, null);
                if (apiResult != null && apiResult.isSuccess() && apiResult.data != null) {
                    mAccountApi = apiResult.data;
                    WeCarAccount weCarAccount = mAccountApi.getWeCarAccount();
                    updateAccount(weCarAccount);
                    setAccountListener();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                DMLogUtil.e(TAG, "TAESCommonListener onFail errorCode:" + errorCode + " msg:" + msg);
            }
        });
    }

    private void initLocationApi() {
        DMLogUtil.d( TAG, "!!! in initLocationApi.");
        TAESFrameworkManager.getInstance().registerCompLoadListener("Location", new TAESCommonListener() {
            @Override
            public void onSuccess() {
                DMLogUtil.d( TAG, "!!! in initLocationApi onSuccess.");
                APIResult<ILocationApi> apiResult =
                        TAESFrameworkManager.getInstance().getApi("Location", ILocationApi.class, null);
                if (apiResult != null && apiResult.isSuccess() && apiResult.data != null) {
                    mLocationApi = apiResult.data;
                    // The container receives the API so it can read location on its own. The loop
                    // then starts unless location sync is explicitly false; a null flag counts as
                    // enabled.
                    mContextInfoContainer.setLocationApi(mLocationApi);

                    updateIntraContext();

                    Boolean enabled = AtomicGlobalVar.getInstance().getLocationSyncEnabled();
                    if (enabled != null && !enabled) {
                        DMLogUtil.d( TAG, "location sync is not enabled!");
                        return;
                    }
                    startLocation();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                DMLogUtil.e(TAG, "TAESCommonListener onFail errorCode:" + errorCode + " msg:" + msg);
            }
        });
    }

    private void notifyAccount() {
        // A null flag counts as enabled, and nothing is sent until updateAccount has created
        // mAccount.
        Boolean enabled = AtomicGlobalVar.getInstance().getAccoutSyncEnabled();
        if (mAccount == null || (enabled != null && !enabled)) {
            return;
        }
        mNotifyCallback.updateAccountInfo(mAccount.toObject().toString());
    }

    /**
     * Builds the location JSON from the current fix (city plus latitude, longitude and altitude).
     * Exceptions are caught here, so the periodic runnable still reposts itself after a failed
     * read.
     */
    private void notifyLocation() {
        try {
            if (mLocationApi == null) {
                return;
            }
            LocationBean locationInfo = mLocationApi.getCurLocation();
            if (locationInfo == null) {
                return;
            }

            Position position = new Position();
            position.setPosition(locationInfo.latitude, locationInfo.longitude, locationInfo.altitude);

            LocationInfo location = new LocationInfo();
            location.setLocation(locationInfo.city, position);

            String info = location.toObject().toString();
            if (mNotifyCallback != null) {
                mNotifyCallback.updateLocationInfo(info);
            }

            DMLogUtil.d(TAG, "location: " + info);
        } catch (Exception e) {
            DMLogUtil.e(TAG, "Exception: " + e.getMessage(), e);
            e.printStackTrace();
        }

    }

    /**
     * Uses the session-id overload of the cloud client; its outcome is only logged and never
     * reaches the notify callback.
     */
    private void releaseDmSession(String sessionId) {
        DMLogUtil.d(TAG, "releaseDmSession: " + sessionId);

        mCloudDmInteractionManager.cloudDmRequest(sessionId, new ICloudDmResponse() {
            @Override
            public void onResponse(int sessionId, Response response) {
                DMLogUtil.d(TAG, "releaseDmSession, response:" + response.toString());
            }

            @Override
            public void onFail(int sessionId, String response) {
                DMLogUtil.e(TAG, "releaseDmSession, fail:" + response);
            }
        });

        updateIntraContext();
    }

    /**
     * Each event uses its arguments only for logging. It then re-reads the whole account through
     * getWeCarAccount, so the container follows the API's current state rather than the event
     * payload.
     */
    private void setAccountListener() {
        if (mAccountApi != null) {
            mAccountApi.registerAccountEventReceiverListener(new IAccountClientEventListener() {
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

                @Override
                public void onAuthChanged(boolean isAuthed, String authedChannelId) {
                    DMLogUtil.d(TAG, "onAuthChanged, hasAuth = " + isAuthed);
                    updateAccount(getWeCarAccount());
                }

                @Override
                public void onWXTicketUpdate(String wxTicket, String newWxTicket) {
                    DMLogUtil.d(TAG, "onWXTicketUpdate, oldUrl = " + wxTicket + ", newUrl = " + newWxTicket);
                    updateAccount(getWeCarAccount());
                }

                @Override
                public void onWXAccountUpdate(TxAccount wxA, TxAccount wxB) {
                    DMLogUtil.d(TAG, "onWXAccountUpdate, oldWX = " + wxA + ", newWX = " + wxB);
                    updateAccount(getWeCarAccount());
                }

                @Override
                public void onWXAccountBind(TxAccount txAccount) {
                    DMLogUtil.d(TAG, "onWXAccountBind txAccount:" + txAccount);
                    updateAccount(getWeCarAccount());
                }

                @Override
                public void onWXAccountUnbind(TxAccount txAccount) {
                    DMLogUtil.d(TAG, "onWXAccountUnbind, unbindTXAccount = " + txAccount);
                    updateAccount(getWeCarAccount());
                }
            });

        }
    }

    private void setNetEnv(String env) {
        if (mCloudDmInteractionManager != null) {
            mCloudDmInteractionManager.setNetEnv(env);
        }
    }

    /**
     * Pushes one location right away, then schedules the self-reposting runnable; the
     * HandlerThread is built only on the first start or after stopLocation has cleared it.
     */
    private void startLocation() {
        DMLogUtil.d(TAG, "startLocation");
        notifyLocation();
        if (mLocationThread == null) {
            mLocationThread = new HandlerThread("location_handler");
            mLocationThread.start();
            Looper looper = mLocationThread.getLooper();
            if (looper != null) {
                mLocationHandler = new Handler(looper);
            }
        }
        mLocationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is re-read on every tick, so turning sync off ends the loop at the next
                // tick and quits the thread; otherwise the runnable pushes a location and
                // schedules itself again.
                Boolean enabled = AtomicGlobalVar.getInstance().getLocationSyncEnabled();
                if (enabled != null && !enabled) {
                    DMLogUtil.d(TAG, "location sync is disabled!");
                    stopLocation();
                } else {
                    notifyLocation();
                    mLocationHandler.postDelayed(this, LOCATION_DURATION);
                }
            }
        }, LOCATION_DURATION);
    }

    private void stopLocation() {
        DMLogUtil.d(TAG, "stopLocation");
        if (mLocationThread != null) {
            mLocationThread.quit();
            mLocationThread = null;
            mLocationHandler = null;
        }
    }

    private void updateAccount(WeCarAccount weCarAccount) {
        // A null account is ignored, so the values set earlier stay in the container and in
        // mAccount.
        if (weCarAccount == null) {
            return;
        }
        String weCarId = weCarAccount.getWeCarId();
        String channel = weCarAccount.getChannel();
        // Stays null when getWxAccount returns null, and that null is stored as the user id.
        String wecaruserid = null;
        TxAccount txAccount = weCarAccount.getWxAccount();
        if (txAccount != null) {
            wecaruserid = txAccount.getUserId();
        }
        String s = TAESPalHelper.getInstance().getDeviceId();

        DMLogUtil.e(TAG, "TAESCommonListener onSuccess, weCarId = " + weCarId + " ,channel:" + channel + " ,userId:" +
                wecaruserid + " ,deviceid:" + s);

        mContextInfoContainer.setChannel(channel);
        mContextInfoContainer.setWecarId(weCarId);
        mContextInfoContainer.setDeviceId(s);
        mContextInfoContainer.setUserId(wecaruserid);
        // Called after all four setters so the client info is rebuilt from a complete set of
        // values.
        mContextInfoContainer.updateDmClientInfo();

        if (mAccount == null) {
            mAccount = new Account();
        }
        // The device id comes from TAESPalHelper on every update instead of being cached.
        mAccount.setAccount(channel, weCarId, s, wecaruserid);

        updateIntraContext();
        notifyAccount();
    }


    @Override
    public void clientActionForCancelPage(String sessionId) {
        if (mIntraSpeechService == null) {
            return;
        }

        ClientEvent clientEvent = new ClientEvent();
        clientEvent.mEvent = OPERATION_CLIENT_CANCEL;

        if (mIntraSpeechService == null) {
            return;
        }

        try {
            String jsonStr = mIntraSpeechService.getIntraDmRequestPkg(sessionId, INTRA_STATUS_IN_SERIES_NO_REG);
            IntraDmRequestObject object = mGson.fromJson(jsonStr, IntraDmRequestObject.class);
            if (object != null && object.mRequestInfo != null) {
                object.mRequestInfo.mClientEvent = clientEvent;
                cloudDmRequest(mGson.toJson(object));
            }
        } catch (Exception e) {
            DMLogUtil.e(TAG, "clientActionForCancelPage, with exception: " + e);
        }

    }

    @Override
    public void clientActionForItemSelect(String sessionId, int position) {
        if (mIntraSpeechService == null) {
            return;
        }

        ClientEvent clientEvent = new ClientEvent();
        clientEvent.mEvent = OPERATION_LIST_SELECT;
        // The list position is passed as the event params unchanged.
        clientEvent.mParams = position;

        try {
            String jsonStr = mIntraSpeechService.getIntraDmRequestPkg(sessionId, 2);
            IntraDmRequestObject object = mGson.fromJson(jsonStr, IntraDmRequestObject.class);
            if (object != null && object.mRequestInfo != null) {
                object.mRequestInfo.mClientEvent = clientEvent;
                cloudDmRequest(mGson.toJson(object));
            }
        } catch (Exception e) {
            DMLogUtil.e(TAG, "Exception ", e);
        }
    }

    @Override
    public void clientActionForPageChange(String sessionId, String name, int index, String data) {
        if (mIntraSpeechService == null) {
            return;
        }

        ClientEvent clientEvent = new ClientEvent();
        clientEvent.mEvent = OPERATION_PAGE_UPDATE;

        // The page params are built before the state checks, so they are discarded when a check
        // returns early.
        JsonObject json = new JsonObject();
        json.addProperty("index", index);
        json.addProperty("pageType", name);
        json.addProperty("pageInfo", data);

        clientEvent.mParams = json;

        // Bit 0 of the app state gates updates. For example, after setState(1), a change to page
        // "A" is only stored in mLastPageTypeAfterFront. A following change to "B" is sent if the
        // series status is 0. After setState(0), the marker is empty again and the next page is
        // skipped.
        if ((mCurrentAppState & 1L) <= 0) {
            DMLogUtil.d(TAG, "not update page when app is not front.");
            return;
        }

        // An empty page name is stored as empty, so the page change after it is also treated as
        // the first one.
        if (TextUtils.isEmpty(mLastPageTypeAfterFront)) {
            mLastPageTypeAfterFront = name;
            DMLogUtil.d(TAG, "not update page when it's the first page after being front.");
            return;
        }

        mLastPageTypeAfterFront = name;
        if (mIntraSpeechService != null) {
            try {
                // Only a series status equal to INTRA_STATUS_IN_SERIES_REG lets the update
                // through; every other status drops it after the marker has already moved to the
                // new page.
                if (mIntraSpeechService.getSeriesStatus() != INTRA_STATUS_IN_SERIES_REG) {
                    DMLogUtil.d(TAG, "not in series recognize. ignore.");
                    return;
                }

                String jsonStr = mIntraSpeechService.getIntraDmRequestPkg(sessionId, 2);
                IntraDmRequestObject object = mGson.fromJson(jsonStr, IntraDmRequestObject.class);
                if (object != null && object.mRequestInfo != null) {
                    object.mRequestInfo.mClientEvent = clientEvent;
                    cloudDmRequest(mGson.toJson(object));
                }
            } catch (Exception e) {
                DMLogUtil.e(TAG, "Exception ", e);
            }
        }
    }

    /**
     * Synchronized because the account listener callbacks and updateAccount can call this from
     * different threads while it updates the shared counter and last account.
     */
    public synchronized WeCarAccount getWeCarAccount() {
        if (mAccountApi == null) {
            DMLogUtil.d(TAG, "getWeCarAccount：mAccountRemoteApi = null");
            return null;
        }

        WeCarAccount weCarAccount = mAccountApi.getWeCarAccount();
        // Logs when the counter is at 4, when either account is null, or when the weCarId changed.
        if (weCarCount == WECAR_ACCOUNT_FRE ||
                weCarAccount == null ||
                mLastWeCarAccount == null || !TextUtils.equals(weCarAccount.getWeCarId(), mLastWeCarAccount.getWeCarId())) {
            DMLogUtil.i(TAG, "getWeCarAccount：weCarAccount = " + weCarAccount);
        }

        // Trace: the counter goes 3 to 2, 2 to 1, then 1 to 0, which resets it to 4; the next call
        // logs because the counter equals 4 and leaves it at 3, so an unchanged account is logged
        // every fourth call.
        if (--weCarCount <= 0) {
            weCarCount = WECAR_ACCOUNT_FRE;
        }

        mLastWeCarAccount = weCarAccount;
        return weCarAccount;
    }

    /**
     * Both load listeners are registered before the cloud client and Gson exist; only the
     * container is created ahead of them, because their callbacks write into it.
     */
    public void init(@NonNull Context context, @NonNull IIntraSpeechService intraSpeechService,
                     @NonNull INotifyCallback notifyCallback) {

        mContext = context;
        mIntraSpeechService = intraSpeechService;
        mNotifyCallback = notifyCallback;

        mContextInfoContainer = new ContextInfoContainer();
        initAccountApi();
        initLocationApi();

        // 初始化云端通信实现
        mCloudDmInteractionManager = new CloudDmInteractionManager();
        mCloudDmInteractionManager.init(mContextInfoContainer, context);

        mGson = new Gson();

        DMLogUtil.w(TAG, "init");
    }

    @Override
    public void onAtomicRegister(String sessionId) {
        if (mIntraSpeechService == null) {
            return;
        }

        try {
            mIntraSpeechService.registerTaesInfoSync(sessionId, new ContextInfoSyncCallback());
            mIntraSpeechService.registerDmRequestProxy(sessionId, new IDmRequestProxy() {
                @Override
                public void requestTextToSemantic(int intraCount, String request) {
                    DMLogUtil.d(TAG, "requestTextToSemantic = " + intraCount + " , " + request);
                    // Uses intraCount as the session id and grokType 2, unlike the client-action
                    // path, which uses 0 and 1.
                    cloudDmRequest(intraCount, 2, request);
                }

                @Override
                public void releaseDmSession(String sessionId) {
                    DmAtomicManager.this.releaseDmSession(sessionId);
                }

                @Override
                public void setTestEnv(boolean isTest) {
                    DMLogUtil.d(TAG, "setTest = " + isTest);
                    // Maps the boolean to the "test" or "prod" environment string; setNetEnv below
                    // passes any string through.
                    if (isTest) {
                        DmAtomicManager.this.setNetEnv("test");
                    } else {
                        DmAtomicManager.this.setNetEnv("prod");
                    }
                }

                @Override
                public void setNetEnv(String env) {
                    DMLogUtil.d(TAG, "setNetEnv = " + env);
                    DmAtomicManager.this.setNetEnv(env);
                }
            });
        } catch (Exception e) {
            DMLogUtil.e(TAG, "Exception ", e);
        }

        // Pushes the current account after registration, so a new session gets it if the Account
        // component has already loaded.
        notifyAccount();
    }

    @Override
    public void onDmFeedBack(String sessionId, int action, Object actionResult) {
        if (mIntraSpeechService == null || TextUtils.isEmpty(sessionId)) {
            return;
        }

        // The timeout path makes no cloud request and reports code -100 with session id 0.
        if (action == INTRA_STATUS_NONE_SESSION) { // action: -1 表示超时
            if (mNotifyCallback != null) {
                mNotifyCallback.syncDmAction(-100, "atomic func run timeout!",
                        mCloudDmInteractionManager.isTextToSemantic(INTRA_STATUS_IN_SERIES_NO_REG), 0);
            }
            return;
        }

        try {
            String jsonStr = mIntraSpeechService.getIntraDmRequestPkg(sessionId, action);
            IntraDmRequestObject object = mGson.fromJson(jsonStr, IntraDmRequestObject.class);
            if (object != null && object.mRequestInfo != null) {
                // Action 0 puts the result into mActionResult; every other action puts it into
                // mClientEvent.
                if (action == 0) { // asr event
                    object.mRequestInfo.mActionResult = actionResult;
                } else { // click event
                    object.mRequestInfo.mClientEvent = actionResult;
                }
                cloudDmRequest(mGson.toJson(object));
            }
        } catch (Exception e) {
            DMLogUtil.e(TAG, "onDmFeedBack, with exception:" + e);
            // A failure to fetch, parse or send is reported as code -100 with the exception
            // message and session id 0.
            if (mNotifyCallback != null) {
                mNotifyCallback.syncDmAction(-100, e.getMessage(),
                        mCloudDmInteractionManager.isTextToSemantic(INTRA_STATUS_IN_SERIES_NO_REG), 0);
            }
        }
    }

    public void setIntraSpeechService(IIntraSpeechService speechService) {
        mIntraSpeechService = speechService;
    }

    /**
     * Clearing bit 0 resets the first-page marker, so the first page change after the app returns
     * to front is skipped again.
     */
    public void setState(long appState) {
        mCurrentAppState = appState;
        if ((mCurrentAppState & 1L) <= 0) {
            mLastPageTypeAfterFront = "";
        }
    }

    public void updateIntraContext() {
    }

    private void cloudDmRequest(int sessionId, int grokType, String request) {
        DMLogUtil.d(TAG, "request: " + request);

        // grokType is forwarded to the cloud client and also passed to isTextToSemantic to tag
        // what is reported to the notify callback; the session id given back by the cloud client
        // is reported unchanged.
        mCloudDmInteractionManager.cloudDmRequest(sessionId, grokType, request, new ICloudDmResponse() {
            @Override
            public void onResponse(int sessionId, Response response) {
                try {
                    if (mNotifyCallback != null && response != null) {
                        // The response body can be read only once; any exception while reading it
                        // is caught and reported as a failure so the network callback does not throw.
                        mNotifyCallback.syncDmAction(response.code(), response.body().string(),
                                mCloudDmInteractionManager.isTextToSemantic(grokType), sessionId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mNotifyCallback != null) {
                        mNotifyCallback.syncDmAction(-100, e.getMessage(),
                                mCloudDmInteractionManager.isTextToSemantic(grokType), sessionId);
                    }
                }
            }

            @Override
            public void onFail(int sessionId, String response) {
                DMLogUtil.e(TAG, "cloud dm request fail. msg:" + response);
                if (mNotifyCallback != null) {
                    mNotifyCallback.syncDmAction(-100, response,
                            mCloudDmInteractionManager.isTextToSemantic(grokType), sessionId);
                }
            }
        });
    }
}
