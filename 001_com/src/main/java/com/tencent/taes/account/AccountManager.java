/*
 * Keeps this head unit's car account (the wecarId from car registration) and the logged-in WX user
 * in step with the server, persists them through the AccountCache and broadcasts changes through
 * AccountEventDispatcher. init collects device ids and waits for the first device info bundle, and
 * onGetDeviceInfoForFirstTime then configures TaaHttpRequest, reads the cache, refreshes contracts
 * and starts the retry loop and polling tasks. The retry loop alternates registerCarReally and
 * doRequestTaiAccountInfo until isRegisterCarSuccessOnce and isGetLoginQRCodeSuccessOnce are both
 * true. Most network work is posted to the single mWorkHandler thread, so those tasks never
 * overlap, while getTaiAccountInfo runs on ThreadPool and relies on doRequestTaiAccountInfo being
 * synchronized. init must run before anything that reads mContext, such as getPackageName.
 */
package com.tencent.taes.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.taes.account.bean.AuthAppParams;
import com.tencent.taes.account.bean.AuthQRCodeParams;
import com.tencent.taes.account.bean.CheckResponse;
import com.tencent.taes.account.bean.LoginUserParams;
import com.tencent.taes.account.bean.LogoutParams;
import com.tencent.taes.account.bean.RegistCarParams;
import com.tencent.taes.account.bean.RequestResult;
import com.tencent.taes.account.bean.RequestTriggerSource;
import com.tencent.taes.account.error.AccountErrorCodes;
import com.tencent.taes.account.error.AccountException;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.taes.framework.ActivityLifecycleHelper;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.bean.IPCEvent;
import com.tencent.taes.framework.interfaces.IEventListener;
import com.tencent.taes.local.DeviceInfoHelper;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.remote.api.account.bean.BaseModel;
import com.tencent.taes.remote.api.account.bean.DebugInfo;
import com.tencent.taes.remote.api.account.bean.LoginUser;
import com.tencent.taes.remote.api.account.bean.RefreshAccessCode;
import com.tencent.taes.remote.api.account.bean.RegisterResult;
import com.tencent.taes.remote.api.account.bean.TriggerSource;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.bean.WeCarContract;
import com.tencent.taes.remote.api.account.extra.CommonAccountRequest;
import com.tencent.taes.remote.api.account.extra.WeCarContractData;
import com.tencent.taes.remote.api.account.listener.IAccountEventListener;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.ThreadPool;
import com.tencent.taes.util.helper.SdcardAccountInfoHelper;
import com.tencent.taes.util.helper.TAESAppInfoHelper;
import com.tencent.tai.pal.client.PALServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import account.net.AccountNetUtils;
import account.net.CommonNetUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 核心管理类
 *
 */
@Keep
public class AccountManager implements callback5.AccountChangeListener {
    private static final String TAG = "AccountManager";

    /**
     * Event category passed to AccountLog for login, scan, bind, unbind, update and ticket events;
     * TAG_ACCOUNT_WECARID below tags car registration, device info and retry events.
     */
    private static final String TAG_ACCOUNT_WXACCOUNT = "ACCOUNT_WXACCOUNT";
    /**
     * The only login type isLoginTypeSupported accepts; any other requestType fails with
     * LOGIN_TYPE_NOT_SUPPORTED before a request is built.
     */
    private final int mRequestType = 0; //暂不考虑多类型
    private static final String TAG_ACCOUNT_WECARID = "ACCOUNT_WECARID";


    /**
     * Set from the device info bundle; mChannel and mEncryptString are replaced by every later
     * bundle, while mDefaultChannel is written only by the first.
     */
    private volatile String mChannel;//明文渠道
    private volatile String mDefaultChannel;//默认明文渠道
    private volatile String mTUUID;
    private String mVin;//车辆 VIN
    private String mDeviceId;//设备 ID
    /**
     * Sent as the encrypt string of every register car request built in registerCarReally.
     */
    private String mEncryptString;


    /**
     * 本体助手数据缓存类
     */
    private final callback5.AccountCache mCacheMgr;

    /**
     * 网络请求协议的类
     */
    private final AccountNetUtils mAccountNetUtils;
    /**
     * Runs on the RegisterThread looper; package-private so LogoutCallback can post its refresh
     * here, and tasks posted to it run strictly one after another.
     */
    final Handler mWorkHandler;
    /**
     * Used here only by tryUploadAppInfo.
     */
    private final CommonNetUtils mCommonNetUtils;
    /**
     * One shared instance that is filled in over time and returned by getDebugInfo; contract and
     * register results write into it as they arrive.
     */
    private final DebugInfo mDebugInfo;

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization runs the constructor once.
     */
    public static class InstanceHolder {
        public static final AccountManager instance = new AccountManager();
    }

    public static AccountManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Package names reported by tryUploadAppInfo; also used as the monitor in
     * updateCachedLoginUserData.
     */
    private final List<String> mPackageNames = new ArrayList<>();
    private Context mContext;
    private TriggerSource mTriggerSource;
    /**
     * Device ids gathered in init and attached to contract, logout and register car requests.
     */
    private Map<String, String> mDeviceIds;

    /**
     * Only builds helpers and the worker thread; mContext stays null and no network call starts
     * until init and the first device info bundle arrive.
     */
    private AccountManager() {
        AccountLog.error(TAG, "AccountManager init");
        mPackageNames.addAll(Arrays.asList(PACKAGES_NAME));
        mCacheMgr = new AccountCacheImpl();
        mAccountNetUtils = new AccountNetUtils();
        mCommonNetUtils = new CommonNetUtils();
        mAccountSynchronizer = new AccountSynchronizer();
        mEventDispatcher = new AccountEventDispatcher();
        // The thread is started and never quit, so the worker looper lives as long as the
        // singleton.
        final HandlerThread mRegisterThread = new HandlerThread("RegisterThread");
        mRegisterThread.start();
        mWorkHandler = new Handler(mRegisterThread.getLooper());
        mDebugInfo = new DebugInfo();
        // Holds -1 until the first contract response writes its errorCode in getWeCarContract.
        mDebugInfo.setAppAuthStatus(-1);
        mAccountPalChecker = new AccountPalChecker();
    }


    /**
     * getRefreshContractDelay uses the short 5000 ms delay for the first 10 of its calls and the
     * configured polling interval afterwards.
     */
    private final static int CHECK_CONTRACT_RETRY_COUNT = 10;
    private final static long CHECK_CONTRACT_REFRESH_INTERVAL_SHORT = 1000 * 5;
    /**
     * Retry delays of loadWeCarAccountFromNetSync: 6000 ms when the login request failed in that
     * pass, 15000 ms when it succeeded but the two success flags are not yet both set.
     */
    private static final long REGIST_CAR_REFRESH_INTERVAL_SHORT = 1000 * 6;
    private static final long REGIST_CAR_REFRESH_INTERVAL = 1000 * 15;

    /**
     * Once true, registerCarReally answers from the cache without a network call if a cached
     * account exists; cleared by removeWecarAccountInner and by a changed device identity.
     */
    private final AtomicBoolean isRegisterCarSuccessOnce = new AtomicBoolean(false);
    /**
     * Set only when a login response is ok; while true the retry loop skips the login request.
     * Cleared on WX removal, car removal and device identity change.
     */
    private final AtomicBoolean isGetLoginQRCodeSuccessOnce = new AtomicBoolean(false);
    /**
     * Counts retries since the last reset; reset to 0 wherever the loop is restarted at once, and
     * retry numbers 1, 11, 21 and so on emit a detailed event.
     */
    private int mRegistCarRetryCount;
    private final AccountSynchronizer mAccountSynchronizer;
    private final AccountEventDispatcher mEventDispatcher;
    /**
     * In-memory copy of the cached login user, written only by readCachedData and
     * updateCachedLoginUserData and read by getTxAccountUserId and LogoutCallback.
     */
    volatile LoginUser mLoginUser;
    /**
     * Lets the device info listener tell the first bundle, which runs the full setup, from later
     * ones, which only compare identity.
     */
    private volatile boolean mHasGotDeviceInfo;


    /**
     * One shared instance so tryContractTaskDelay can cancel a pending run by reference, keeping
     * at most one contract refresh queued. A successful refresh schedules nothing more; the next
     * run comes from a failure, notifyAuthResult, the first-time setup or a return to the
     * foreground.
     */
    private final Runnable timedContractTaskRunnable = new Runnable() {
        @Override
        public void run() {
            refreshContract();

        }
    };

    /**
     * Incremented on every getRefreshContractDelay call and never reset, so the short delay
     * applies only to the first 10 calls in the process lifetime.
     */
    private int mContractRequestCount;

    /**
     * Labels request environment 0, 1 and 2 for the debug screen; any other value is shown as its
     * number.
     */
    private String getAccountRequestDebugInfo() {
        int requestEnv = CommonAccountRequest.getRequestEnv();
        switch (requestEnv) {
            case 0:
                return "正式环境";
            case 1:
                return "测试环境";
            case 2:
                return "灰度环境";
            default:
                return String.valueOf(requestEnv);
        }
    }

    /**
     * Config value (default 60000 ms) times getIntervalRate, read at each scheduling: 60 s in the
     * foreground, 300 s in the background with the default rate of 5.
     */
    private int getRefreshAccountPollingInterval() {
        return getIntervalRate() * ConfigManager.getInstance()
                .getConfigValue("account_config.json", "getRefreshAccountPollingInterval", Integer.class, 1000 * 60).intValue();
    }

    /**
     * Same scaling as the account interval; used by getRefreshContractDelay once the short retries
     * are used up.
     */
    private int getRefreshContractPollingInterval() {
        return getIntervalRate() * ConfigManager.getInstance()
                .getConfigValue("account_config.json", "getRefreshContractPollingInterval", Integer.class, 1000 * 60).intValue();
    }

    /**
     * Seeded into mPackageNames by the constructor and sent by tryUploadAppInfo together with the
     * host package.
     */
    private final static String[] PACKAGES_NAME = {"com.tencent.wecarmusic", "com.tencent.wecarmusicp", "com.tencent.wecarnews", "com.tencent.wecarnavi",
            "com.tencent.wecarspeech", "com.tencent.taiscene", "com.tencent.wecarflow", "com.tencent.wecar",
            "com.tencent.wecarmas", "com.tencent.taiservice"};

    /**
     * Throttles the log line in getWecarAccount() to calls 0, 5, 10 and so on.
     */
    private int mGetWeCarAccountLogCount;


    public String getChannel() {
        return mChannel;
    }

    /**
     * Both package name getters need init to have stored mContext first.
     */
    public String getContextPackageName() {
        return mContext.getPackageName();
    }

    final String getPackageName() {
        return mContext.getPackageName();
    }

    public String getDefaultChannel() {
        return mDefaultChannel;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getEncryptString() {
        return mEncryptString;
    }

    /**
     * Message lookup order: the entry for bizCode in the "errorMsg" object of account_config.json,
     * then oldMsg, then a generic text. Example: bizCode 1002 with no config entry and an empty
     * oldMsg gives "未知错误, bizCode=1002".
     */
    public @NonNull
    String getErrorMsg(int bizCode, @Nullable String oldMsg) {
        String msgFromServer = null;
        try {
            // A missing key makes JSONObject.getString throw; the catch logs it and the fallbacks
            // below apply.
            JSONObject jsonObject = ConfigManager.getInstance()
                    .getConfigValue("account_config.json", "errorMsg", JSONObject.class, null);
            if (jsonObject != null) {
                msgFromServer = jsonObject.getString(String.valueOf(bizCode));
            }
        } catch (Exception e) {
            AccountLog.errorWithThrowable(TAG, "getErrorMsg", e);
        }
        return !TextUtils.isEmpty(msgFromServer) ? msgFromServer : (!TextUtils.isEmpty(oldMsg) ? oldMsg : "未知错误, bizCode=" + bizCode);
    }

    /**
     * 免劳动支持状态
     */
    public int getLinkStatus() {
        // Read straight from the synchronizer; this class keeps no copy.
        return mAccountSynchronizer.getLinkStatus();
    }

    /**
     * Default 15000 ms scaled like the other intervals: 15 s in the foreground, 75 s in the
     * background with the default rate of 5.
     */
    public int getLoginStatusPollingInterval() {
        return getIntervalRate() * ConfigManager.getInstance()
                .getConfigValue("account_config.json", "getLoginStatusPollingInterval", Integer.class, 1000 * 15).intValue();
    }

    public long getNonce() {
        return mCacheMgr.getNonce();
    }

    /**
     * 获取 sessionKey
     */
    public String getSessionKey() {
        return mCacheMgr.getSessionKey();
    }

    public String getTUUID() {
        return mTUUID;
    }

    /**
     * 获取登陆用户的账户信息
     * @param pkgName  app包名
     * @param requestType 获取登陆二维码类型，当前只有扫码登陆
     * @param ext     根据不同类型和版本相关参数信息
     * @param source  本次触发登陆的来源
     * @param callback
     */
    public void getTaiAccountInfo(final String pkgName, final int requestType, final Map ext, final RequestTriggerSource source, final callback5.TaiAccountInfoCallback callback) {
        // Runs on ThreadPool rather than mWorkHandler, so it can run beside worker tasks; the
        // synchronized doRequestTaiAccountInfo keeps the two request paths from interleaving. The
        // callback runs on the pool thread and may be null.
        AccountLog.debug(TAG, "getTaiAccountInfo ext=" + ext + "  pkgName = " + pkgName + ", callback == null?" + (callback == null) + ", source=" + source);
        ThreadPool.runHighPriorityTask(new Runnable() {
            @Override
            public void run() {
                // A success here can also be cached data when the network answer was not ok, so
                // the JSON sent to the client may be stale.
                RequestResult<LoginUser> result = doRequestTaiAccountInfo(pkgName, requestType, ext, source);
                if (result.isSuccess()) {
                    LoginUser loginUser = result.getData();
                    String userInfoJson = GsonUtils.toJson(loginUser);
                    AccountLog.debug(TAG, "getTaiAccountInfo json =" + userInfoJson);
                    if (callback != null) {
                        callback.onSuccess(userInfoJson);
                    }
                } else {
                    AccountException exception = result.getAccountException();
                    AccountLog.errorWithThrowable(TAG, "getTaiAccountInfo ", exception);
                    if (callback != null) {
                        callback.onFailed(exception.getErr(), buildErrorJsonString(exception));
                    }
                }
            }

        });
    }

    public String getTxAccountUserId() {
        return mLoginUser != null ? (mLoginUser.getUserInfo() != null ? mLoginUser.getUserInfo().getUserid() : null) : null;
    }

    public String getVin() {
        return mVin;
    }

    /**
     * 调用接口请求合约，并且存缓存到本地缓存
     *
     * @param callback
     * @param serviceType
     */
    public void getWeCarContract(final int serviceType, final callback5.ContractCallback callback) {
        // The network call always asks for every service type; serviceType only selects which
        // contract goes back to the caller.
        AccountLog.debug(TAG, "getWeCarContract serviceType = " + serviceType);
        final String serviceTypes = WeCarContractData.ALL_SERVICE_TYPES;
        AuthAppParams params = new AuthAppParams(mContext);
        params.setServiceTypes(serviceTypes);
        // A network error or a not-ok response falls back to the cached contract for serviceType,
        // and only reports failure when the cache has none.
        params.setOtherDeviceIds(mDeviceIds);
        mAccountNetUtils.authApp(params.buildJSONObject(), new callback5.RefreshAccessCodeCallback<CheckResponse>() {
            @Override
            public void onError(AccountException exception) {
                AccountLog.error(TAG, "getWeCarContract onError msg = " + exception.getMessage());
                mDebugInfo.setWeChatAuthString("errorCode = " + exception.getMessage());

                WeCarContract cachedWeCarContract = getWeCarContract(serviceType);
                AccountLog.error(TAG, "getWeCarContract cachedWeCarContract=" + cachedWeCarContract);
                if (cachedWeCarContract != null) {
                    if (callback != null) {
                        callback.onSuccess(cachedWeCarContract);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(exception.getErr(), buildErrorJsonString(exception));
                    }
                }
            }

            @Override
            public void onResult(@NotNull CheckResponse response) {
                mDebugInfo.setAppAuthStatus(response.errorCode);
                // A null contractMap is treated like an error response, so the cache is neither
                // updated nor cleared in that case.
                if (!response.isOk() || (response.contractMap == null)) {
                    AccountLog.error(TAG, "getWeCarContract getErrCode()=" + response.getErrorCode() + ", errMsg=" + response.getInfo());
                    //获取失败的话，上次合约的状态，最高优先级展示
                    WeCarContract cachedWeCarContract = getWeCarContract(serviceType);
                    AccountLog.error(TAG, "getWeCarContract cachedWeCarContract=" + cachedWeCarContract);
                    if (cachedWeCarContract != null) {
                        mDebugInfo.setWeChatAuthString(cachedWeCarContract.toString());
                        if (callback != null) {
                            callback.onSuccess(cachedWeCarContract);
                        }
                    } else {
                        mDebugInfo.setWeChatAuthString("errorCode = " + response.getErrorCode() + ", errMsg = " + response.getInfo());
                        AccountException exception = new AccountException(response);
                        if (callback != null) {
                            callback.onFailed(exception.getErr(), buildErrorJsonString(exception));
                        }
                    }
                    return;
                }
                // Key 6 is written into the debug info below; no other key is treated specially.
                AccountLog.debug(TAG, "getWeCarContract WECAR_WECHAT = " + response.contractMap.get(6));

                Map<Integer, WeCarContract> allWeCarContract = new HashMap<>(); //用来存储所有的服务合约状态
                WeCarContract selectedContract = null; //用来存储指定需要提供对应业务的合约状态
                // Every non-null contract is converted and kept for the cache, while the one whose
                // key equals serviceType becomes the answer.
                for (Integer integer : response.contractMap.keySet()) {
                    Integer key = integer;
                    CheckResponse.Contract contract = response.contractMap.get(key);
                    if (contract == null) {
                        continue;
                    }

                    WeCarContract weCarContract = contract.toWeCarContract();
                    allWeCarContract.put(key, weCarContract);
                    if (6 == key) {
                        mDebugInfo.setWeChatAuthString(weCarContract.toString());
                    }

                    if (serviceType == key) {
                        selectedContract = weCarContract;
                    }
                }

                mCacheMgr.updateWecarContracts(allWeCarContract);//全量更新缓存中的状态

                // Only reached when the response has no entry under key 0; any other serviceType
                // with no matching key fails below.
                if (serviceType == 0 && selectedContract == null) {
                    //选ALL情况下，默认取第一个可用的合约状态
                    selectedContract = getDefaultSelectedContractAtWeCarAllStatus(response);
                }

                AccountLog.debug(TAG, "getWeCarContract serviceType=" + serviceType + ", selectedContract=" + selectedContract);
                if (selectedContract != null) {
                    if (callback != null) {
                        callback.onSuccess(selectedContract);
                    }
                } else {
                    // Reported when no contract matches, for example serviceType 3 against a
                    // response holding only keys 1 and 6.
                    AccountException exception = new AccountException(AccountErrorCodes.AUTH_SERVICETYPE_EMPTY, "serviceType not found: " + serviceType);
                    if (callback != null) {
                        callback.onFailed(exception.getErr(), buildErrorJsonString(exception));
                    }
                }
            }
        });
    }

    /**
     * 从本地缓存读取指定业务的合约状态
     */
    public WeCarContract getWeCarContract(int serviceType) {
        // Cache read only, no network; null when that service type was never stored.
        return mCacheMgr.getWecarContract(serviceType);
    }

    /**
     * 获取车机内保存的 wecar 账户信息
     * 此接口仅用于外部调用
     * @param pkgName 包名
     * @param source  触发主体来源
     * @param callback
     */
    public void getWecarAccount(final String pkgName, final RequestTriggerSource source, final callback5.WeCarAccountCallback callback) {
        // Runs on the worker so it queues behind any registration retry already in progress.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                // After the first successful registration this returns the cached account without
                // a network call.
                final RequestResult<WeCarAccount> weCarAccountResult = registerCarReally(source);
                if (weCarAccountResult.isSuccess()) {
                    // Only network results are written back, so mWecarId and the synchronizer
                    // follow a new registration while cached results leave them as they are.
                    if (weCarAccountResult.isFromNet()) {
                        //刷新并缓存wecardId,如果刷不成功，也要支持可以拿到提示错误信息。
                        updateCachedWecarAccountData(weCarAccountResult.getData());
                    }
                    WeCarAccount weCarAccount = weCarAccountResult.getData();

                    // A failed login request does not fail the call; the client still receives the
                    // car account, just without a WX account.
                    RequestResult<LoginUser> loginUserResult = doRequestTaiAccountInfo(pkgName, 0, null, source);
                    if (loginUserResult.isSuccess()) {
                        LoginUser loginUser = loginUserResult.getData();
                        AccountLog.debug(TAG, "getWecarAccount weCarAccount=" + weCarAccount + ", loginUser=" + loginUser);

                        if (loginUser != null) {
                            TxAccount txAccount = loginUser.toTxAccount(getPackageName());
                            weCarAccount.setWxAccount(txAccount);
                        }
                        AccountLog.debug(TAG, "getWecarAccount weCarAccount=" + weCarAccount);
                        if (callback != null) {
                            callback.onSuccess(weCarAccount);
                        }
                    } else {
                        AccountLog.debug(TAG, "getWecarAccount loginUserResult not success " + " exception=" + loginUserResult.getAccountException());
                        if (callback != null) {
                            callback.onSuccess(weCarAccount);
                        }
                    }
                } else {
                    //处理错误，根据错误类型，提示对应的信息
                    AccountException exception = weCarAccountResult.getAccountException();
                    // onFailed gets both err and bizCode, unlike the other callbacks here, which
                    // receive only err and the JSON.
                    AccountLog.errorWithThrowable(TAG, "getWecarAccount registerCarReally exception", exception);
                    if (callback != null) {
                        callback.onFailed(exception.getErr(), exception.getBizCode(), buildErrorJsonString(exception));
                    }
                }

            }
        });
    }

    /**
     * 读取缓存中的 wecar 账户，并附带当前登录的微信账户
     */
    @Nullable
    public WeCarAccount getWecarAccount() {
        // Both values come from the cache on each call; the WX account is attached only when both
        // exist.
        WeCarAccount weCarAccount = mCacheMgr.getWecarAccount();
        LoginUser loginUser = mCacheMgr.getLoginUser();
        if (weCarAccount != null && loginUser != null) {
            weCarAccount.setWxAccount(loginUser.toTxAccount(getPackageName()));
        }
        // Post-increment, so the first call logs and then every fifth one.
        if (mGetWeCarAccountLogCount++ % 5 == 0) {
            AccountLog.debug(TAG, "getWecarAccount final weCarAccount=" + weCarAccount);
        }
        return weCarAccount;
    }

    public String getWecarId() {
        return mWecarId;
    }

    private int getIntervalRate() {
        // Rate 1 in the foreground; in the background the configured rate, default 5, which every
        // polling interval is multiplied by.
        int backgroundRate = ConfigManager.getInstance().getConfigValue("account_config.json", "pollingIntervalRateBackground", Integer.class, 5).intValue();
        return ActivityLifecycleHelper.getInstance().isAppForeground() ? 1 : backgroundRate;
    }

    /**
     * 初始化接口，传入context 上下文
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // Only prepares; the real start happens when the device info bundle reaches the listener
        // registered at the end.
        AccountLog.error(TAG, "init");
        mContext = context;
        // Collected once here and reused for every later request built by this class.
        mDeviceIds = DeviceInfoHelper.collectDeviceIds(context);
        String pkgName = mContext.getPackageName();
        // Checks before adding so repeated init calls do not duplicate the host package.
        if (!mPackageNames.contains(pkgName)) {
            mPackageNames.add(pkgName);
        }
        AccountLog.debugEvent("AccountManager", "init", TAG_ACCOUNT_WECARID, true);
        tryGetDeviceInfo();
    }
    /**
     * 是否完成TAI授权
     */
    public boolean isTAIAuthOk() {
        // Decided from the cached account alone: true only when it has a non-empty wecarId.
        // isRegisterCarSuccessOnce is logged but does not affect the result.
        WeCarAccount mWeCarAccount = mCacheMgr.getWecarAccount();
        boolean register = false;
        if ((mWeCarAccount != null && !TextUtils.isEmpty(mWeCarAccount.getWeCarId()))) {
            register = true;
        }
        AccountLog.debug(TAG, "isRegisterCarSuccessOnce=" + isRegisterCarSuccessOnce + ", isTAIAuthOk=" + register);
        return register;
    }

    /**
     * A WX account counts as logged in only when it is non-null and has a non-empty user id.
     */
    public boolean isValidTxAccount(TxAccount txAccount) {
        return txAccount != null && !TextUtils.isEmpty(txAccount.getUserId());
    }

    public boolean isWxAccountChange(TxAccount oldInfo, TxAccount newInfo) {
        // Same reference, including both null, means no change.
        if (oldInfo == newInfo) {
            return false;
        }
        // Exactly one side null counts as a change.
        if ((oldInfo == null) || (newInfo == null)) {
            return true;
        }
        if (!newInfo.getNickName().equals(oldInfo.getNickName())) {
            return true;
        }
        // Avatars are compared only when the old one is non-empty; old "" with new "a.png", same
        // nickname and expiry, returns false.
        if (TextUtils.isEmpty(oldInfo.getAvatarUrl()) ? false : (!oldInfo.getAvatarUrl().equals(newInfo.getAvatarUrl()))) {
            return true;
        }
        // Last check: a different token expiry alone is reported as a change.
        return oldInfo.getTokenExpired() != newInfo.getTokenExpired();
    }

    /**
     * 通知账户弹窗状态
     *
     * @param pkgName
     */
    public void notifyAccountDialogState(String pkgName, String state) {
        // Forwarded unchanged to the dispatcher.
        mEventDispatcher.notifyAccountDialogState(pkgName, state);
    }

    @Override
    public void onCodeScan() {
        // Listener callback from callback5.AccountChangeListener; the scan is relayed to clients
        // and logged with the TUUID.
        mEventDispatcher.notifyWXScanQrCode();
        final Map<String, String> eventMap = new HashMap<>();
        eventMap.put("KEY_TUUID", mTUUID);
        AccountLog.debugWithMap(TAG, "onCodeScan", TAG_ACCOUNT_WXACCOUNT, eventMap, true);
    }

    @Override
    public void onLoginError() {
        mEventDispatcher.notifyWXLoginError();
        final Map<String, String> eventMap = new HashMap<>();
        eventMap.put("KEY_TUUID", mTUUID);
        AccountLog.errorWithMap(TAG, "onLoginError", TAG_ACCOUNT_WXACCOUNT, eventMap, true);
    }

    @Override
    public void onRenewalLoginSuccess() {
        // Posted so the renewal request queues behind other worker tasks instead of running on the
        // caller's thread.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                renewal();
            }
        });
    }

    /**
     * 记录本次登录的触发来源
     *
     * @param triggerSource 请求触发来源
     */
    public void openLoginDialog(TriggerSource triggerSource) {
        // Kept until clearLoginTriggerSource or disMissDialog and stamped on later bind, unbind
        // and update notifications.
        mTriggerSource = triggerSource;
    }

    /**
     * 刷新二维码弹窗
     *
     * @param pkgName       包名
     * @param triggerSource 触发源
     * @param uiMode        显示模式
     */
    public void openRefreshCodeDialog(String pkgName, TriggerSource triggerSource, UIMode uiMode) {
        // Passes isNewCase true; showAccountDialog keeps only the trigger source.
        showAccountDialog(pkgName, triggerSource, uiMode, true);
    }

    @Override
    public void refreshAccount() {
        AccountLog.debug(TAG, "refreshAccount");
        // The request itself updates the cache and fires bind, unbind, update and ticket
        // notifications, so this only logs a failure.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                //内部已缓存，所以展示已获取到的数据，如果后续需要直接通知client，则需要添加代码
                RequestResult<LoginUser> result = doRequestTaiAccountInfo(getPackageName(), 0, null, RequestTriggerSource.POLLING);
                if (result.isFailed()) {
                    AccountLog.errorWithThrowable(TAG, "refreshAccount getTaiAccountInfo error", result.getAccountException());
                }
            }
        });
    }

    public void registerClientListener(String identify, IAccountEventListener listener) {
        // The identify string is the key; removeClientListener takes the same string.
        mEventDispatcher.addListener(identify, listener);
    }

    public void removeClientListener(String identify) {
        mEventDispatcher.removeListener(identify);
    }

    /**
     * 微信反注册的时候用到，删除微信登陆信息
     * 微信的 userid
     *
     * @param txAccount
     */
    public void removeTXAccount(final TxAccount txAccount) {
        // The removal is posted before the load job below; with a zero delay it sits earlier in
        // the same queue and runs first.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                removeTXAccountInner(txAccount);
            }
        });
        // Reset so the restarted loop counts its retries from 1 again.
        mRegistCarRetryCount = 0;
        // Replaces any pending delayed load with one that runs now; if the user matched, the
        // cleared flag makes the loop request a new login QR code.
        loadWeCarAccountFromNetAsync(0);//强制重试一次
    }

    /**
     * 删除 wecar 信息（用户直接解绑 car 或者 wecar 强制删除）
     */
    public void removeWecarAccount() {
        // Same order as removeTXAccount: wipe first on the worker, then restart the loop, which
        // must register the car again because both flags are cleared.
        AccountLog.error(TAG, "removeWecarAccount");
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                removeWecarAccountInner();
            }
        });
        mRegistCarRetryCount = 0;
        loadWeCarAccountFromNetAsync(0);//强制重试一次
    }

    /**
     * 切换UI显示模式，暂时没用到
     *
     * @param uiMode
     */
    public void switchUIMode(UIMode uiMode) {

    }

    /**
     * 同步登陆状态
     */
    public void syncLoginStatus() {
        // Delegates to the synchronizer, which was given this manager, the network helper, the
        // cache and the wecarId in onGetDeviceInfoForFirstTime.
        mAccountSynchronizer.pollLoginStatus();
    }

    /**
     * 异步获取授权二维码
     *
     * @param pkgName
     * @param callback
     */
    public void tryGetAuthQrCode(String pkgName, callback5.RefreshAccessCodeCallback<RefreshAccessCode> callback) {
        // userId is null when nobody is logged in; the request is sent either way.
        String userId = getTxAccountUserId();
        AccountLog.debug(TAG, "tryGetAuthQrCode userId=" + userId + ", pkgName=" + pkgName);
        AuthQRCodeParams authQRCodeParams = new AuthQRCodeParams(mContext);
        authQRCodeParams.setUserId(userId);
        authQRCodeParams.setPackageName(pkgName);
        mAccountNetUtils.refreshAccessCodeAsync(authQRCodeParams.buildJSONObject(), callback);
    }

    /**
     * 同步获取授权二维码
     *
     * @param pkgName
     */
    public RefreshAccessCode tryGetAuthQrCode(String pkgName) {
        // Same parameters as the async form; returns whatever refreshAccessCodeSync returns.
        String userId = getTxAccountUserId();
        AccountLog.debug(TAG, "tryGetAuthQrCode userId=" + userId + ", pkgName=" + pkgName);
        AuthQRCodeParams authQRCodeParams = new AuthQRCodeParams(mContext);
        authQRCodeParams.setUserId(userId);
        authQRCodeParams.setPackageName(pkgName);
        return mAccountNetUtils.refreshAccessCodeSync(authQRCodeParams.buildJSONObject());
    }

    /**
     * 本体助手管理类
     * 传入 userId wecarId
     * <p>
     * 用来提供登录解绑
     *
     * @param pkgName
     */
    public void tryLogout(
            int requestType,
            Map ext,
            String pkgName,
            @Nullable String wecarId,
            @Nullable String userId,
            RequestTriggerSource source,
            callback5.BaseModelCallback<BaseModel> callback) {
        // Validates in order (login type, wecarId, userId), and each failure calls onFailed and
        // returns without a network call; callback may be null.
        AccountLog.error(TAG, "tryLogout requestType=" + requestType + ",packageName=" + pkgName +
                "appType=" + TAESAppInfoHelper.getAppTypeByPkgName(pkgName) + ",wecarid=" + wecarId + ", userid= " + userId);

        if (!isLoginTypeSupported(requestType)) {
            AccountErrorCodes codes = AccountErrorCodes.LOGIN_TYPE_NOT_SUPPORTED;
            if (callback != null) {
                callback.onFailed(codes.err, buildErrorJsonString(codes));
            }
            return;
        }

        // An empty wecarId argument falls back to mWecarId; it still fails when the car was never
        // registered or was removed.
        if (TextUtils.isEmpty(wecarId)) {
            //未传入时采用缓存的 wecarId
            wecarId = getWecarId();
        }
        AccountLog.error(TAG, "tryLogout wecarid =" + wecarId);
        if (TextUtils.isEmpty(wecarId)) {
            AccountErrorCodes codes = AccountErrorCodes.WECARID_EMPTY;
            if (callback != null) {
                callback.onFailed(codes.err, buildErrorJsonString(codes));
            }
            return;
        }
        // An empty userId argument falls back to the logged-in user; it fails with WX_USERID_EMPTY
        // when nobody is logged in.
        if (TextUtils.isEmpty(userId)) {
            //未传入时采用缓存的 userId
            userId = getTxAccountUserId();
        }
        AccountLog.error(TAG, "tryLogout userid =" + userId);
        if (TextUtils.isEmpty(userId)) {
            AccountErrorCodes codes = AccountErrorCodes.WX_USERID_EMPTY;
            if (callback != null) {
                callback.onFailed(codes.err, buildErrorJsonString(codes));
            }
            return;
        }
        LogoutParams logoutParams = new LogoutParams(mContext);
        logoutParams.setPackageName(pkgName);
        // The request always carries USER as trigger point; source is passed only to
        // LogoutCallback for the refresh that follows.
        logoutParams.setTriggerPoint(RequestTriggerSource.USER);
        logoutParams.setWecarId(wecarId);
        logoutParams.setUserId(userId);
        logoutParams.setExt(ext);
        logoutParams.setOtherDeviceIds(mDeviceIds);

        // LogoutCallback receives the resolved non-empty userId, which it compares with the cached
        // user after a successful logout.
        mAccountNetUtils.logoutCarAsync(logoutParams.buildJSONObject(), new LogoutCallback(this, userId, pkgName, source, callback));
    }

    public void updateNonce(long nonce) {
        // Registration results also write nonce and session key straight into the cache.
        mCacheMgr.updateNonce(nonce);
    }

    /**
     * 更新服务戳
     *
     * @param sessionKey 服务器戳
     */
    public void updateSessionKey(String sessionKey) {
        mCacheMgr.updateSessionKey(sessionKey);
    }

    /**
     * 通过登陆类型获取账户信息
     */
    @WorkerThread
    final synchronized @NonNull
    RequestResult<LoginUser> doRequestTaiAccountInfo(String pkgName, int requestType, Map ext, RequestTriggerSource source) {
        // Synchronized so the ThreadPool and worker callers run one at a time, which keeps the
        // read of the old cached user, the cache update and the diff notifications together.
        AccountLog.debug(TAG, "doRequestTaiAccountInfo  pkgName = " + pkgName + ", requestType =" + requestType + ", ext.size=" +
                (ext != null ? ext.size() : "null"));
        AccountException exception;

        // Unsupported types fail before any cache or network access.
        if (!isLoginTypeSupported(requestType)) {
            AccountLog.warn(TAG, "doRequestTaiAccountInfo requestType=" + requestType + ", not supported");
            return RequestResult.fromError(new AccountException(AccountErrorCodes.LOGIN_TYPE_NOT_SUPPORTED));

        }

        // A wecarId is required, so before the first successful registration, or after
        // removeWecarAccountInner, this returns WECARID_EMPTY.
        String wecarId = getWecarId();
        if (TextUtils.isEmpty(wecarId)) {
            exception = new AccountException(AccountErrorCodes.WECARID_EMPTY);
            return RequestResult.fromError(exception);
        }

        // The cache decides per wecarId whether this request asks the server to force a logout;
        // the answer also goes to tryNotifyOnGetLoginUserOrQrCode as isFirstLoadAccount.
        boolean shouldForceLogout = mCacheMgr.shouldForceLogout(wecarId);
        AccountLog.debug(TAG, "shouldForceLogout=" + shouldForceLogout);

        if (shouldForceLogout) {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("KEY_TUUID", mTUUID);
            AccountLog.debugWithMap(TAG, "shouldForceLogout try to forceLogout", TAG_ACCOUNT_WECARID, paramsMap, true);
        }

        LoginUserParams loginUserParams = new LoginUserParams(mContext);
        // Encoded as 1 or 0 in the request.
        loginUserParams.setForceLogout(shouldForceLogout ? 1 : 0);
        loginUserParams.setPackageName(pkgName);
        loginUserParams.setLoginType(requestType);
        loginUserParams.setExt(ext);
        loginUserParams.setTriggerPoint(source);
        JSONObject requestParams = loginUserParams.buildJSONObject();

        //网络请求
        LoginUser loginUser = mAccountNetUtils.getLoginQrCodeSync(requestParams);
        // The network result is used without a null check.
        AccountLog.debug(TAG, "doRequestTaiAccountInfo loginUser=" + GsonUtils.toJson(loginUser));

        // Read before updateCachedLoginUserData overwrites it, so it serves both as the old value
        // for the diff and as the fallback result.
        LoginUser cachedLoginUser = mCacheMgr.getLoginUser(); //返回值

        if (loginUser.isOk()) {
            // After a forced request succeeds, the flag is stored for this wecarId through
            // saveForceLogoutFlag.
            if (shouldForceLogout) {
                mCacheMgr.saveForceLogoutFlag(wecarId, true);
            }
            // Stops the retry loop from asking for the login QR code again.
            isGetLoginQRCodeSuccessOnce.set(true);
            // The cache is updated before listeners are notified.
            updateCachedLoginUserData(loginUser);
            // Notifications go out only for ok responses; cache fallbacks and errors notify no
            // one.
            tryNotifyOnGetLoginUserOrQrCode(shouldForceLogout, cachedLoginUser, loginUser);
            return RequestResult.fromNet(loginUser);
        } else {
            AccountLog.error(TAG, "doRequestTaiAccountInfo not ok will read from cache." + " errCode=" + loginUser.getErrorCode() + ", info=" + loginUser.getInfo());
            // A not-ok response with a cached user still returns success, marked as coming from
            // the cache.
            if (cachedLoginUser != null) {
                AccountLog.debug(TAG, "doRequestTaiAccountInfo " + "cached loginUser json =" + GsonUtils.toJson(cachedLoginUser));
                return RequestResult.fromCache(cachedLoginUser);
            } else {
                return RequestResult.fromError(new AccountException(loginUser));
            }
        }


    }

    /**
     * Picks the first non-null converted contract in the map's iteration order; null when the map
     * is null, empty or holds only null contracts.
     */
    private WeCarContract getDefaultSelectedContractAtWeCarAllStatus(@NotNull CheckResponse response) {
        WeCarContract selectedContract = null;
        if (response.contractMap == null || response.contractMap.isEmpty()) {
            return selectedContract;
        }
        for (Map.Entry<Integer, CheckResponse.Contract> contractEntry : response.contractMap.entrySet()) {
            CheckResponse.Contract contract = contractEntry.getValue();
            WeCarContract weCarContract = null;
            if (contract != null) {
                weCarContract = contract.toWeCarContract();
            }
            if (weCarContract != null) {
                selectedContract = weCarContract;
                AccountLog.debug(TAG, contractEntry.getKey() + " getDefaultSelectedContractAtWeCarAllStatus  selectedContract: " + selectedContract);

                break;
            }
        }
        return selectedContract;
    }

    /**
     * Last ticket passed to notifyWXTicketUpdate; starts null, so the first ticket update reports
     * a null old ticket.
     */
    private String mOldLoginQRCodeTicket;

    /**
     * True only for 0, the value of mRequestType.
     */
    private boolean isLoginTypeSupported(int requestType) {
        boolean supported = true;
        if (requestType != mRequestType) {
            supported = false;
        }
        return supported;
    }

    @WorkerThread
    private void loadWeCarAccountFromNetSync() {
        // One pass of the retry loop: register the car, cache a network result, fetch login info
        // if still needed, then either finish with an app info upload or schedule the next pass.
        AccountLog.debug(TAG, "loadWeCarAccountFromNetSync tryRegisterCar " + " isRegisterCarSuccessOnce:" + isRegisterCarSuccessOnce.get() + " isGetLoginQRCodeSuccessOnce:" + isGetLoginQRCodeSuccessOnce.get());
        boolean getWeCarAccountResult = false;
        boolean getLoginQRCodeResult = false;

        String pkgName = getPackageName();

        // Every pass of the loop uses ONSTART as trigger point.
        RequestTriggerSource source = RequestTriggerSource.ONSTART;
        // A cache fallback counts as success here without setting isRegisterCarSuccessOnce, so the
        // loop keeps retrying registration.
        RequestResult<WeCarAccount> weCarAccountResult = registerCarReally(source);
        getWeCarAccountResult = weCarAccountResult.isSuccess();
        // When registration fails, the login request is skipped and getLoginQRCodeResult stays
        // false, which selects the 6 s retry.
        if (getWeCarAccountResult) {
            if (weCarAccountResult.isFromNet()) {
                //刷新并缓存wecardId
                updateCachedWecarAccountData(weCarAccountResult.getData());
            }

            // doRequestTaiAccountInfo can succeed from cache without setting the flag; that gives
            // getLoginQRCodeResult true and a 15 s retry.
            if (!isGetLoginQRCodeSuccessOnce.get()) {
                RequestResult<LoginUser> loginQRCodeResult = doRequestTaiAccountInfo(pkgName, 0, null, source);
                getLoginQRCodeResult = loginQRCodeResult.isSuccess();
            } else {
                getLoginQRCodeResult = true;
            }
        }
        // Read after the cache update above, so a fresh registration is already visible here.
        WeCarAccount cachedWeCarAccount = getWecarAccount();
        AccountLog.debug(TAG, "loadWeCarAccountFromNetSync finish "
                + " registerCarResult:" + getWeCarAccountResult
                + " getLoginQRCodeResult:" + getLoginQRCodeResult
                + " isRegisterCarSuccessOnce:" + isRegisterCarSuccessOnce.get()
                + " isGetLoginQRCodeSuccessOnce:" + isGetLoginQRCodeSuccessOnce.get()
                + " getWecarAccount:" + cachedWeCarAccount);
        // The loop ends only when both flags are true; nothing is rescheduled, and only a later
        // loadWeCarAccountFromNetAsync call starts it again.
        if (isRegisterCarSuccessOnce.get() && isGetLoginQRCodeSuccessOnce.get()) {
            final Map<String, String> wecarEventMap = new HashMap<>();
            wecarEventMap.put("KEY_TUUID", mTUUID);
            AccountLog.debugWithMap(TAG, "loadWeCarAccountFromNetSync end.", TAG_ACCOUNT_WECARID, wecarEventMap, true);
            String wecarAccountId = cachedWeCarAccount != null ? cachedWeCarAccount.getWeCarId() : null;
            // Skipped inside tryUploadAppInfo when the cached account has no wecarId.
            tryUploadAppInfo(wecarAccountId);
        } else {
            long nextDelay;
            // Example: a pass where the car registered from the network but the login answer came
            // from cache waits 15000 ms; a failed registration waits 6000 ms.
            if (getLoginQRCodeResult) {
                nextDelay = REGIST_CAR_REFRESH_INTERVAL;
            } else {
                nextDelay = REGIST_CAR_REFRESH_INTERVAL_SHORT;
            }
            AccountLog.debug(TAG, "loadWeCarAccountFromNetSync tryRegisterCar delay=" + nextDelay + ", retryCount=" + ++mRegistCarRetryCount);

            // The count is incremented in the log line above, so the first retry (1) and every
            // tenth after it send the detailed event.
            if (mRegistCarRetryCount % 10 == 1) {
                final Map<String, String> wecarEventMap = new HashMap<>();
                wecarEventMap.put("registerCarResult", "" + getWeCarAccountResult);
                wecarEventMap.put("getLoginQRCodeResult", "" + getLoginQRCodeResult);
                wecarEventMap.put("isRegisterCarSuccessOnce", "" + isRegisterCarSuccessOnce.get());
                wecarEventMap.put("isGetLoginQRCodeSuccessOnce", "" + isGetLoginQRCodeSuccessOnce.get());
                wecarEventMap.put("weCarAccountResult", weCarAccountResult.toString());
                wecarEventMap.put("mRegistCarRetryCount", "" + mRegistCarRetryCount);
                wecarEventMap.put("KEY_TUUID", mTUUID);
                AccountLog.debugWithMap(TAG, "loadWeCarAccountFromNetSync retry", TAG_ACCOUNT_WECARID, wecarEventMap, true);
            }
            // Schedules through the same job, replacing any other pending load.
            loadWeCarAccountFromNetAsync(nextDelay);
        }

    }

    private void loadWeCarAccountFromNetAsync(long delay) {
        AccountLog.debug(TAG, "loadWeCarAccountFromNetAsync delay:" + delay);
        // Removing first keeps at most one pending load job; a new call replaces a pending delay,
        // for example a 15 s retry becomes an immediate run.
        mWorkHandler.removeCallbacks(mLoadWeCarAccountFromNetJob);
        mWorkHandler.postDelayed(mLoadWeCarAccountFromNetJob, delay);
    }

    private final Runnable mLoadWeCarAccountFromNetJob = new Runnable() {
        @Override
        public void run() {
            loadWeCarAccountFromNetSync();
        }
    };


    /**
     * 通知授权信息更新
     *
     * @param baseModel
     */
    private void notifyAuthResult(BaseModel baseModel) {
        // Called on the first successful registration and on every failed one.
        AccountLog.debug(TAG, "mEventDispatcher notifyAuthResult hasAuth=" + baseModel.isOk());
        mEventDispatcher.notifyAuthResult(baseModel);
        // Each auth result also brings the contract refresh forward to 5 s, replacing any pending
        // one.
        tryContractTaskDelay(CHECK_CONTRACT_REFRESH_INTERVAL_SHORT);
    }

    private void notifyWXBind(TxAccount txAccount) {
        // The trigger source stored by openLoginDialog or showAccountDialog is stamped on the
        // account before dispatch; it may be null.
        TriggerSource triggerSource = getLoginTriggerSource();
        AccountLog.debug(TAG, "mEventDispatcher notifyWXBind txAccount=" + txAccount + ",triggerSource=" + triggerSource);
        // Only the user id of the account is put in the event map.
        if (txAccount != null) {
            txAccount.setTriggerSource(triggerSource);
        }
        mEventDispatcher.notifyWXBind(txAccount);
        final Map<String, String> eventMap = new HashMap<>();
        eventMap.put("KEY_TUUID", mTUUID);
        if (txAccount != null) {
            eventMap.put("txAccount", "userId:" + txAccount.getUserId());
        }
        AccountLog.debugWithMap(TAG, "notifyWXBind", TAG_ACCOUNT_WXACCOUNT, eventMap, true);
    }

    private void notifyWXTicketUpdate(String oldTicket, String ticket) {
        // Both the previous and the new ticket are passed on, so listeners see the change.
        AccountLog.debug(TAG, "mEventDispatcher notifyWXTicketUpdate oldUrl=" + oldTicket + ", newUrl=" + ticket);
        mEventDispatcher.notifyWXTicketUpdate(oldTicket, ticket);
        final Map<String, String> eventMap = new HashMap<>();
        eventMap.put("KEY_TUUID", mTUUID);
        eventMap.put("oldUrl", oldTicket);
        eventMap.put("newUrl", ticket);
        AccountLog.debugWithMap(TAG, "notifyWXTicketUpdate", TAG_ACCOUNT_WXACCOUNT, eventMap, true);
    }


    final void notifyWXUnBind(TxAccount txAccount) {
        // Package-private so LogoutCallback can announce an unbind after removing the cached user;
        // txAccount may be null, as in the forced logout case.
        TriggerSource triggerSource = getLoginTriggerSource();
        AccountLog.debug(TAG, "mEventDispatcher notifyWXUnBind txAccount=" + txAccount + ", triggerSource=" + triggerSource);
        if (txAccount != null) {
            txAccount.setTriggerSource(triggerSource);
        }
        mEventDispatcher.notifyWXUnBind(txAccount);
        final Map<String, String> eventMap = new HashMap<>();
        eventMap.put("KEY_TUUID", mTUUID);
        if (txAccount != null) {
            eventMap.put("txAccount", "userId:" + txAccount.getUserId());
        }
        AccountLog.debugWithMap(TAG, "notifyWXUnBind", TAG_ACCOUNT_WXACCOUNT, eventMap, true);
    }

    private void notifyWXUpdate(TxAccount oldTxAccount, TxAccount newTxAccount) {
        // Only the new account gets the trigger source; the old one is passed as it is.
        TriggerSource triggerSource = getLoginTriggerSource();
        AccountLog.debug(TAG, "mEventDispatcher notifyWXUpdate oldTxAccount=" + oldTxAccount + ", newTxAccount=" + newTxAccount + ", triggerSource=" + triggerSource);
        if (newTxAccount != null) {
            newTxAccount.setTriggerSource(triggerSource);
        }
        mEventDispatcher.notifyWXUpdate(oldTxAccount, newTxAccount);
        final Map<String, String> eventMap = new HashMap<>();
        eventMap.put("KEY_TUUID", mTUUID);
        if (oldTxAccount != null) {
            eventMap.put("oldTxAccount", oldTxAccount.toString());
        }
        if (newTxAccount != null) {
            eventMap.put("newTxAccount", newTxAccount.toString());
        }
        AccountLog.debugWithMap(TAG, "notifyWXUpdate", TAG_ACCOUNT_WXACCOUNT, eventMap, true);
    }


    private void notifyWecarIdChanged(WeCarAccount oldWecar, WeCarAccount newWecar) {
        // Both accounts are logged in full before the change is dispatched.
        AccountLog.debug(TAG, "mEventDispatcher notifyWecarIdChanged oldWecar=" + oldWecar + ", newWecar=" + newWecar);
        final Map<String, String> eventMap = new HashMap<>();
        eventMap.put("oldWecarAccount", oldWecar != null ? oldWecar.toString() : null);
        eventMap.put("newWecarAccount", newWecar != null ? newWecar.toString() : null);
        eventMap.put("KEY_TUUID", mTUUID);
        AccountLog.debugWithMap(TAG, "notifyWecarIdChanged", TAG_ACCOUNT_WECARID, eventMap, true);
        // The old account carries the WX account attached in registerCarReally, so listeners see
        // who was logged in under the old wecarId.
        mEventDispatcher.notifyWeCarIdChanged(oldWecar, newWecar);
    }


    private void notifyWecarIdRegistered(WeCarAccount newWecar) {
        AccountLog.debug(TAG, "mEventDispatcher notifyWecarIdRegistered newWecar=" + newWecar);
        final Map<String, String> eventMap = new HashMap<>();
        eventMap.put("wecarAccount", newWecar != null ? newWecar.toString() : null);
        eventMap.put("KEY_TUUID", mTUUID);
        AccountLog.debugWithMap(TAG, "notifyWecarIdRegistered", TAG_ACCOUNT_WECARID, eventMap, true);
        mEventDispatcher.notifyWeCarIdRegistered(newWecar);
    }

    /**
     * Handles every bundle after the first: channel and encrypt key are always replaced, the
     * default channel is left as it is, and a changed identity restarts registration.
     */
    private void onGetDeviceInfoAgain(final String channel, final String channelDefault, final String tuuid, final String encryptKey, final String deviceId, final String vin) {
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("KEY_CHANNEL_PLAINTEXT", channel);
        paramsMap.put("KEY_CHANNEL_PLAINTEXT_DEFAULT", channelDefault);
        paramsMap.put("KEY_TUUID", tuuid);
        paramsMap.put("KEY_DEVICE_ID", deviceId);
        paramsMap.put("KEY_VEHICLE_ID", vin);
        // Only the field changes; the channel given to TaaHttpRequest is set once, in
        // onGetDeviceInfoForFirstTime.
        mChannel = channel;
        mEncryptString = encryptKey;
        AccountLog.debugWithMap(TAG, "onGetDeviceInfoAgain", TAG_ACCOUNT_WECARID, paramsMap, true);
        // TextUtils.equals treats two nulls as equal, so only a real change of TUUID, device id or
        // vin restarts registration.
        if (!TextUtils.equals(tuuid, mTUUID) || !TextUtils.equals(deviceId, mDeviceId) || !TextUtils.equals(vin, mVin)) {
            mTUUID = tuuid;
            mDeviceId = deviceId;
            mVin = vin;
            TaaHttpRequest.setDeviceId(mDeviceId);
            TaaHttpRequest.setVehicleId(mVin);
            // Clearing both flags makes the next registerCarReally go to the network even though
            // the old account is still cached.
            isRegisterCarSuccessOnce.set(false);
            isGetLoginQRCodeSuccessOnce.set(false);
            mRegistCarRetryCount = 0;
            // The restart runs at once and replaces any pending delayed retry.
            loadWeCarAccountFromNetAsync(0); //强制重试一次
        }
    }

    /**
     * Runs once for the first device info bundle and starts everything; the order matters because
     * later steps use the fields and cached data set earlier.
     */
    private void onGetDeviceInfoForFirstTime(String channel, String channelDefault, String tuuid, String encryptKey, String deviceId, String vin) {
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("KEY_CHANNEL_PLAINTEXT", channel);
        paramsMap.put("KEY_CHANNEL_PLAINTEXT_DEFAULT", channelDefault);
        paramsMap.put("KEY_TUUID", tuuid);
        paramsMap.put("KEY_DEVICE_ID", deviceId);
        paramsMap.put("KEY_VEHICLE_ID", vin);
        AccountLog.debugWithMap(TAG, "onGetDeviceInfoForFirstTime", TAG_ACCOUNT_WECARID, paramsMap, true);

        // Fields are set before TaaHttpRequest and the requests below read them.
        mChannel = channel;
        mEncryptString = encryptKey;
        mDefaultChannel = channelDefault;
        mTUUID = tuuid;
        mDeviceId = deviceId;
        mVin = vin;
        AccountLog.error(TAG, "onGetDeviceInfo mChannel = " + mChannel + " mEncryptString=" + mEncryptString + " mDefaultChannel = " + mDefaultChannel + " mTUUID = " + mTUUID + " mDeviceId = " + mDeviceId + " mVin = " + mVin);
        // Example: an empty plaintext channel with default "X" sends "X" as the request channel.
        String presetChannel = !TextUtils.isEmpty(mChannel) ? mChannel : mDefaultChannel;
        TaaHttpRequest.setChannel(presetChannel);//设置默认通道

        // Device id and vin go to TaaHttpRequest before any request is made.
        TaaHttpRequest.setDeviceId(mDeviceId);
        TaaHttpRequest.setVehicleId(mVin);
        // Loads mWecarId and mLoginUser first so refreshContract, the retry loop and the
        // synchronizer start from the cached identity.
        readCachedData();/*读取缓存数据*/
        // Not posted to the worker; it runs from the thread delivering the bundle.
        refreshContract();/*刷新合约信息*/
        mRegistCarRetryCount = 0;
        // A delay of 0 still only queues the job on the worker, so this method returns before
        // registration starts.
        loadWeCarAccountFromNetAsync(0);/*异步刷新账户RegistCar到本地缓存,不阻塞登录流程*/
        // Starts the account polling chain, which reschedules itself after every run.
        tryStartTimedAccountTask();
        // Queues another contract refresh after the short delay even while the first one is in
        // flight; a later schedule replaces a pending one.
        tryStartTimedContractTask(false);
        // The synchronizer gets the wecarId read from cache; later changes reach it through
        // setWecarId.
        mAccountSynchronizer.init(this, mContext, mAccountNetUtils, mCacheMgr, mWecarId);
        // From here on, coming to the foreground triggers an immediate contract and account
        // refresh.
        registerAppStateChange();
    }

    private void readCachedData() {
        // Only in-memory fields are filled; nothing is sent or notified.
        mLoginUser = mCacheMgr.getLoginUser();
        WeCarAccount weCarAccount = mCacheMgr.getWecarAccount();

        // mWecarId is null when no account is cached, which makes doRequestTaiAccountInfo and
        // tryLogout fail until registration succeeds.
        mWecarId = (weCarAccount != null) ? weCarAccount.getWeCarId() : null;
        mAccountSynchronizer.setWecarId(mWecarId); //同步行车助手
        AccountLog.debug(TAG, "readCachedData mWecarId =" + mWecarId + ",mLoginUser=" + GsonUtils.toJson(mLoginUser) + ", weCarAccount=" + weCarAccount);
    }

    private void refreshContract() {
        // serviceType 0 asks for the full contract set and caches it; the selected contract is not
        // used here.
        getWeCarContract(0, new callback5.ContractCallback() {
            @Override
            public void onFailed(int errCode, String info) {
                AccountLog.debug(TAG, "refreshContract code=" + errCode + ", msg=" + info);
                // Only failures reschedule: 5 s while the first 10 delay calls last, the polling
                // interval after that.
                tryStartTimedContractTask(false);
            }

            @Override
            public void onSuccess(@Nullable WeCarContract data) {

            }
        });
    }

    private void registerAppStateChange() {
        // Both events go to mEventListener, which keeps mAppForeground up to date.
        TAESFrameworkManager.getInstance().getEventDispatcher().subscribe("EVENT_APP_BACKGROUND", mEventListener);
        TAESFrameworkManager.getInstance().getEventDispatcher().subscribe("EVENT_APP_FOREGROUND", mEventListener);
    }

    /**
     * Returns cache without a network call once registered; otherwise registers, announces first
     * success and wecarId changes, and sorts failures into data wipes, cache fallback or error. A
     * network result is not written to the account cache here; callers do that through
     * updateCachedWecarAccountData.
     */
    @NonNull
    @WorkerThread
    private RequestResult<WeCarAccount> registerCarReally(RequestTriggerSource source) {

        // 1. 请求与响应
        AccountLog.debug(TAG, "tryRegisterCar isRegisterCarSuccessOnce = " + isRegisterCarSuccessOnce.get());
        // Read once and used for the shortcut check below; a flag set with an empty cache still
        // goes to the network.
        WeCarAccount cachedAccount = mCacheMgr.getWecarAccount();
        boolean hasCachedAccount = cachedAccount != null;
        //已注册成功过且有缓存时，直接返回缓存
        if (isRegisterCarSuccessOnce.get() && hasCachedAccount) {
            AccountLog.debug(TAG, "tryRegisterCar still from cache" + " " +
                    " cachedAccount=" + cachedAccount);
            return RequestResult.fromCache(cachedAccount);
        }

        // The previous device id and channel read from SD card are sent with the current ones.
        RegistCarParams registCarParams = new RegistCarParams(mContext);
        registCarParams.setEncryptString(getEncryptString());
        registCarParams.setChannel(getChannel());
        registCarParams.setTriggerPoint(source);
        registCarParams.setOldDeviceId(AccountUtils2.getDeviceIdFromSdCard());
        registCarParams.setOldChannel(SdcardAccountInfoHelper.getInfoFromSDCard("channel"));
        registCarParams.setOtherDeviceIds(mDeviceIds);
        JSONObject requestParams = registCarParams.buildJSONObject();

        // A non-null result ends the registration before any network call and is returned
        // unchanged.
        RequestResult<WeCarAccount> requestResult = mAccountPalChecker.checkParams(registCarParams);
        //发现本地pal的参数没设置 直接返回停止注册wecar流程
        if (requestResult != null) {
            return requestResult;
        }

        // Blocking network call on the caller's thread, which is the worker in the shown callers.
        final RegisterResult registerResult = mAccountNetUtils.registerZenmeVio(requestParams);
        AccountLog.error(TAG, "tryRegisterCar onResult response = " + registerResult.getWeCarId());

        // Every register response, ok or not, is written to the debug info.
        mDebugInfo.setWecarIdResult(registerResult);

        // An ok response without a wecarId is still an error (COMMONID_EMPTY) and sets no flag.
        if (registerResult.isOk()) {
            // The account is stamped with the plaintext channel, or the default one when that is
            // empty.
            final WeCarAccount weCarAccount = registerResult.toWeCarAccount(!TextUtils.isEmpty(mChannel) ? mChannel : mDefaultChannel);
            AccountLog.debug(TAG, "tryRegisterCar onResult weCarAccount = " + GsonUtils.toJson(weCarAccount));
            String newWecarId = registerResult.getWeCarId();
            if (!TextUtils.isEmpty(newWecarId)) {
                //首次注册成功时通知授权结果
                if (!isRegisterCarSuccessOnce.get()) {
                    // Only the first success of each registration cycle is announced; the flag is
                    // set further down.
                    notifyAuthResult(registerResult);
                }

                // 判断 weacrid 是否有变化，并通知到外部
                String oldWecarId = getWecarId();
                // The old id comes from mWecarId, not the cache, so it reflects the last
                // registration stored by a caller.
                AccountLog.debug(TAG, "oldWecarId =" + oldWecarId + ", ");

                // Example: old "A" and new "B" is a change; an empty old id, or old "A" with new
                // "A", is announced as registered.
                if (!TextUtils.isEmpty(oldWecarId) && !oldWecarId.equals(newWecarId)) {
                    //与旧的不一致时，通知 wecarId 变化
                    WeCarAccount oldWeCarAccount = mCacheMgr.getWecarAccount();
                    // The old account is decorated with the WX account cached under it before it
                    // is handed to listeners.
                    if (oldWeCarAccount != null) {
                        LoginUser loginUser = mCacheMgr.getLoginUser();
                        TxAccount oldTxAccount = loginUser != null ? loginUser.toTxAccount(getPackageName()) : null;
                        oldWeCarAccount.setWxAccount(oldTxAccount);
                    }

                    notifyWecarIdChanged(oldWeCarAccount, weCarAccount);

                } else {
                    notifyWecarIdRegistered(weCarAccount);
                }

                // Set before returning, so later calls use the cache shortcut at the top.
                isRegisterCarSuccessOnce.set(true);

                // 缓存最新数据
                mCacheMgr.updateNonce(registerResult.getNonce());
                // Nonce and session key are stored even though the account itself is stored by the
                // caller.
                mCacheMgr.updateSessionKey(registerResult.getSessionKey());
                return RequestResult.fromNet(weCarAccount);
            } else {
                return RequestResult.fromError(new AccountException(AccountErrorCodes.COMMONID_EMPTY));
            }
        } else {
            AccountLog.error(TAG, "tryRegisterCar retry failed. registerResult=" + registerResult);
            // Three error codes mean the car must not stay registered: each wipes the cached
            // account and user and clears both flags; all other errors fall back to cache.
            int registerResultErrorCode = registerResult.errorCode;
            RequestResult<WeCarAccount> returnResult = null;
            // Wiping here sets mWecarId to null, so login requests fail until a later registration
            // succeeds.
            if (registerResultErrorCode == AccountErrorCodes.REGIST_CAR_AUTH_FAIL.err) {
                //鉴权异常
                removeWecarAccountInner();
                returnResult = RequestResult.fromError(new AccountException(AccountErrorCodes.REGIST_CAR_AUTH_FAIL));
            } else if (registerResultErrorCode == AccountErrorCodes.REGIST_CAR_LICENSE_FAIL.err) {
                //license 校验失败
                removeWecarAccountInner();
                returnResult = RequestResult.fromError(new AccountException(AccountErrorCodes.REGIST_CAR_LICENSE_FAIL));
            } else if (registerResultErrorCode == AccountErrorCodes.REGIST_CAR_LIMIT_FAIL.err) {
                //限制注册
                removeWecarAccountInner();
                returnResult = RequestResult.fromError(new AccountException(AccountErrorCodes.REGIST_CAR_LIMIT_FAIL));
            } else {
                // A transient failure with a cached account still returns success from cache,
                // leaving isRegisterCarSuccessOnce false so the loop keeps retrying.
                WeCarAccount cachedWeCarAccount = mCacheMgr.getWecarAccount();
                if (cachedWeCarAccount != null) {
                    AccountLog.debug(TAG, "tryRegisterCar from cache " +
                            " cachedAccount=" + cachedWeCarAccount);
                    returnResult = RequestResult.fromCache(cachedWeCarAccount);
                } else {
                    returnResult = RequestResult.fromError(new AccountException(registerResult));
                }
            }
            // Every error outcome, including the three wipes, is announced through
            // notifyAuthResult; a cache fallback is not.
            if (returnResult == null || returnResult.isFailed()) {
                notifyAuthResult(registerResult);
            }
            return returnResult;

        }
    }


    /**
     * @param txAccount
     * @return true if removed weChatData from cache; return false otherwise.
     */
    @WorkerThread
    final boolean removeTXAccountInner(TxAccount txAccount) {
        // Only a WX account with a non-empty user id equal to the cached login user can be
        // removed; any mismatch returns false without touching anything.
        if (txAccount == null || !txAccount.isWX()) {
            AccountLog.error(TAG, "removeTXAccount account is null or !isWX(). account=" + txAccount);
            return false;
        }

        String targetDeleteUserId = txAccount.getUserId();
        LoginUser cachedLoginUser = mCacheMgr.getLoginUser();
        // The comparison uses the cached login user, not mLoginUser.
        TxAccount savedTxAccount = cachedLoginUser != null ? cachedLoginUser.toTxAccount(getPackageName()) : null;
        AccountLog.error(TAG, "removeTXAccount" + "  targetDeleteUserId=" + targetDeleteUserId + ", savedTxAccount=" + savedTxAccount);
        if (TextUtils.isEmpty(targetDeleteUserId) || savedTxAccount == null || !savedTxAccount.isWX()) {
            return false;
        }
        if (!targetDeleteUserId.equals(savedTxAccount.getUserId())) {
            return false;
        }
        AccountLog.error(TAG, "removeTXAccount" + "  setWxAccount to null");

        isGetLoginQRCodeSuccessOnce.set(false);//为了再次可以成功请求二维码缓存到本地
        // Clears both the field and the persisted login user; listeners are not told here, and
        // LogoutCallback notifies when this returns true.
        updateCachedLoginUserData(null);
        return true;
    }

    /**
     * Clears both flags and both cached accounts without notifying anyone; the next registration
     * announces the result.
     */
    @WorkerThread
    private void removeWecarAccountInner() {
        AccountLog.error(TAG, "removeWecarAccountInner");
        isGetLoginQRCodeSuccessOnce.set(false);
        isRegisterCarSuccessOnce.set(false);
        updateCachedWecarAccountData(null);
        updateCachedLoginUserData(null);
    }

    /**
     * 刷新辅助缓存逻辑，触发刷新缓存数据通知缓存监听者
     */
    private void renewal() {
        // Uses the POLLING trigger point; the outcome is only logged.
        final RequestResult<LoginUser> result = doRequestTaiAccountInfo(getPackageName(), 0, null, RequestTriggerSource.POLLING);
        if (result.isFailed()) {
            AccountLog.errorWithThrowable(TAG, "renewal isFailed refreshAccount getTaiAccountInfo error", result.getAccountException());
        } else if (result.isFromCache()) {
            AccountLog.errorWithThrowable(TAG, "renewal isFromCache", result.getAccountException());
        } else if (result.isFromNet()) {
            AccountLog.debug(TAG, "renewal isFromNet");
        }
        final Map<String, String> eventMap = new HashMap<>();
        eventMap.put("KEY_TUUID", mTUUID);
        AccountLog.debugWithMap(TAG, "notifyRenewalLoginSuccess", TAG_ACCOUNT_WXACCOUNT, eventMap, true);
        // Sent whatever the request returned, including failures and cache fallbacks.
        mEventDispatcher.notifyRenewalLoginSuccess();
    }


    private void showAccountDialog(String pkgName, TriggerSource triggerSource, UIMode uiMode, boolean isNewCase) {
        // Only the trigger source is kept; it tags later bind, unbind and update notifications.
        mTriggerSource = triggerSource;
    }


    /**
     * 调用合约接口
     */
    private void tryContractTaskDelay(long delay) {
        // Cancel then post, so at most one contract refresh is pending and the newest delay wins.
        mWorkHandler.removeCallbacks(timedContractTaskRunnable);
        mWorkHandler.postDelayed(timedContractTaskRunnable, delay);
    }

    private void tryGetDeviceInfo() {
        AccountLog.debug(TAG, "tryGetDeviceInfo");
        // The listener stays registered; each later bundle goes through the identity comparison.
        TAESPalHelper.getInstance().registerOnDeviceInfoChangeListener(new TAESPalHelper.OnDeviceInfoChangeListener() {
            @Override
            public void onDeviceInfoChange(final Bundle bundle) {
                AccountLog.debug(TAG, "tryGetDeviceInfo onDeviceInfoChange bundle=" + bundle);
                // The flag is set before the setup runs, so a bundle arriving during setup takes
                // the other branch.
                if (!mHasGotDeviceInfo) {
                    mHasGotDeviceInfo = true;
                    String channel = bundle.getString("KEY_CHANNEL_PLAINTEXT");
                    String channelDefault = bundle.getString("KEY_CHANNEL_PLAINTEXT_DEFAULT");
                    String tuuid = bundle.getString("KEY_TUUID");
                    String encryptString = bundle.getString("KEY_CHANNEL_ENCRYPT_KEY");
                    String deviceId = bundle.getString("KEY_DEVICE_ID");
                    String vin = bundle.getString("KEY_VEHICLE_ID");
                    onGetDeviceInfoForFirstTime(channel, channelDefault, tuuid, encryptString, deviceId, vin);
                } else {
                    String channel = bundle.getString("KEY_CHANNEL_PLAINTEXT");
                    String channelDefault = bundle.getString("KEY_CHANNEL_PLAINTEXT_DEFAULT");
                    String tuuid = bundle.getString("KEY_TUUID");
                    String encryptString = bundle.getString("KEY_CHANNEL_ENCRYPT_KEY");
                    String deviceId = bundle.getString("KEY_DEVICE_ID");
                    String vin = bundle.getString("KEY_VEHICLE_ID");
                    // Reads the same six keys as the first branch.
                    onGetDeviceInfoAgain(channel, channelDefault, tuuid, encryptString, deviceId, vin);
                }
            }
        });
    }

    /**
     * Compares the previous and new WX accounts and sends one notification path. Example: none to
     * valid is bind; valid to a different valid one is update; valid to none is unbind plus a
     * ticket update; none to none is a ticket update when the ticket is new.
     */
    private void tryNotifyOnGetLoginUserOrQrCode(boolean isFirstLoadAccount, @Nullable LoginUser oldLoginUser, @NonNull LoginUser newLoginUser) {
        // Both sides are converted for this package before being compared.
        TxAccount newTxAccount = newLoginUser.toTxAccount(getPackageName());
        TxAccount oldTxAccount = oldLoginUser != null ? oldLoginUser.toTxAccount(getPackageName()) : null;
        AccountLog.error(TAG, "tryNotifyOnGetLoginUserOrQrCode  isFirstLoadAccount=" + isFirstLoadAccount);
        AccountLog.debug(TAG, "tryNotifyOnGetLoginUserOrQrCode  oldTxAccount=" + oldTxAccount + ", newTxAccount=" + newTxAccount);

        if (isValidTxAccount(newTxAccount)) {   //如果有登录微信的账号
            if (!isValidTxAccount(oldTxAccount)) { //如果之前没有登录微信的账号
                AccountLog.debug(TAG, "tryNotifyOnGetLoginUserOrQrCode" + "  will call notifyWXBind");
                notifyWXBind(newTxAccount);
            } else {//如果之前已登录微信的账号
                // A same-user refresh with no visible change sends nothing.
                if (isWxAccountChange(oldTxAccount, newTxAccount)) {
                    AccountLog.debug(TAG, "tryNotifyOnGetLoginUserOrQrCode" + "  will call notifyWXUpdate");
                    notifyWXUpdate(oldTxAccount, newTxAccount);
                }
            }

        } else {//如果没有登录微信的账号， 则认为是获取登录二维码
            // After an unbind, a non-empty ticket is always reported, even when it equals the last
            // one.
            if (isValidTxAccount(oldTxAccount)) {
                //之前登录的账号已解绑
                AccountLog.debug(TAG, "tryNotifyOnGetLoginUserOrQrCode will call notifyWXUnBind");
                notifyWXUnBind(oldTxAccount);
                // A missing code info gives a null ticket, which skips the ticket update.
                String newTicket = newLoginUser.getCodeInfo() != null ? newLoginUser.getCodeInfo().getTicket() : null;
                if (!TextUtils.isEmpty(newTicket)) {
                    AccountLog.debug(TAG, "tryNotifyOnGetLoginUserOrQrCode 1 will call notifyWXTicketUpdate");
                    notifyWXTicketUpdate(mOldLoginQRCodeTicket, newTicket);
                    mOldLoginQRCodeTicket = newTicket;
                }

            } else {//如果之前没有登录微信的账号
                // Only on a forced-logout request: if the server still reports a logged-in user,
                // listeners get an unbind with a null account.
                if (isFirstLoadAccount && newLoginUser.getLoginStatus() != null
                        && !TextUtils.isEmpty(newLoginUser.getLoginStatus().getNowLoginUserId())) {
                    AccountLog.error(TAG, "tryNotifyOnGetLoginUserOrQrCode nowLoginUserId = " + newLoginUser.getLoginStatus().getNowLoginUserId());
                    notifyWXUnBind(null);//手动通知，解绑当前账号
                }

                String newTicket = newLoginUser.getCodeInfo() != null ? newLoginUser.getCodeInfo().getTicket() : null;
                // Without a previous account, the ticket is reported only when it differs from the
                // last one reported.
                if (newTicket != null && !newTicket.equals(mOldLoginQRCodeTicket)) {
                    AccountLog.debug(TAG, "tryNotifyOnGetLoginUserOrQrCode 2 will call notifyWXTicketUpdate");
                    notifyWXTicketUpdate(mOldLoginQRCodeTicket, newTicket);
                    mOldLoginQRCodeTicket = newTicket;
                }
            }

        }
    }

    /**
     * Cancel then post keeps one pending account poll; the runnable reschedules itself, so polling
     * continues at the interval computed for each run.
     */
    private void tryStartTimedAccountTask() {
        mWorkHandler.removeCallbacks(timedAccountTaskRunnable);
        mWorkHandler.postDelayed(timedAccountTaskRunnable, getRefreshAccountPollingInterval());

    }

    /**
     * isInit true skips the short contract delay; every call shown here passes false.
     */
    private void tryStartTimedContractTask(boolean isInit) {
        tryContractTaskDelay(getRefreshContractDelay(isInit));
    }

    /**
     * Nothing is sent when wecarId is empty; otherwise every collected package name is sent with
     * it.
     */
    private void tryUploadAppInfo(String wecarId) {
        AccountLog.error(TAG, "tryUploadAppInfo wecarId=" + wecarId + ", mPackageNames=" + mPackageNames);
        if (!TextUtils.isEmpty(wecarId)) {
            mCommonNetUtils.uploadAppInfo(mContext, wecarId, mPackageNames.toArray(new String[]{}));
        }
    }


    /**
     * Null clears the user in memory and in the cache alike.
     */
    private void updateCachedLoginUserData(LoginUser loginUser) {
        // mPackageNames is the monitor here; this is the only place it is locked, so concurrent
        // updates cannot interleave field and cache writes.
        synchronized (mPackageNames) {
            AccountLog.debug(TAG, "updateCachedWecarAccountData loginUser =" + loginUser);
            this.mLoginUser = loginUser;
            mCacheMgr.updateLoginUser(loginUser);
        }
    }

    /**
     * Written only by readCachedData and updateCachedWecarAccountData; read as the current wecarId
     * by login, logout and change detection.
     */
    private String mWecarId;

    /**
     * 更新缓存中的 wecar 账户信息并同步 wecarId
     *
     * @param weCarAccount
     */
    private void updateCachedWecarAccountData(WeCarAccount weCarAccount) {
        // Keeps mWecarId, the cached account and the synchronizer in step; null clears all three.
        AccountLog.debug(TAG, "updateCachedWecarAccountData weCarAccount =" + weCarAccount);
        if (weCarAccount != null) {
            mWecarId = weCarAccount.getWeCarId();
            mCacheMgr.updateWecarAccount(weCarAccount);
            mAccountSynchronizer.setWecarId(mWecarId);
        } else {
            mWecarId = null;
            mCacheMgr.updateWecarAccount((WeCarAccount) null);
            mAccountSynchronizer.setWecarId(null);
        }
    }

    /**
     * Starts true and follows the framework's app foreground and background events.
     */
    private boolean mAppForeground = true;
    /**
     * Checks the register parameters before each network registration.
     */
    private AccountPalChecker mAccountPalChecker;
    /**
     * refreshAccount only posts its work, so the next poll is scheduled right away, not after the
     * request finishes.
     */
    private final Runnable timedAccountTaskRunnable = new Runnable() {
        @Override
        public void run() {
            refreshAccount();
            tryStartTimedAccountTask();
        }
    };

    /**
     * Example: with isInit false, calls 1 to 10 return 5000 ms and call 11 onward return the
     * polling interval (60 s in the foreground, 300 s in the background by default).
     */
    private long getRefreshContractDelay(boolean isInit) {
        final int REAL_INTERVAL = CHECK_CONTRACT_RETRY_COUNT;
        long result;
        // The counter is incremented before isInit is checked, so calls with isInit true still use
        // up short retries.
        if ((mContractRequestCount++) < REAL_INTERVAL && !isInit) {
            result = CHECK_CONTRACT_REFRESH_INTERVAL_SHORT;
        } else {
            result = getRefreshContractPollingInterval();//合约的失败策略
        }
        return result;
    }

    /**
     * Unlike init, this adds without checking for duplicates.
     */
    public void addPackageName(String pkgNameInHomePage) {
        mPackageNames.add(pkgNameInHomePage);
    }

    /**
     * Builds {"err", "info", "bizCode", "errMsg"}; errMsg follows getErrorMsg, so a configured
     * text wins over the exception message.
     */
    public String buildErrorJsonString(AccountException exception) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("err", exception.getErr());
            jsonObject.put("info", exception.getMessage());
            jsonObject.put("bizCode", exception.getBizCode());
            // A JSONException leaves the keys already put, and the partial object is still
            // returned.
            jsonObject.put("errMsg", getErrorMsg(exception.getBizCode(), exception.getMessage()));
        } catch (JSONException jsonException) {
            AccountLog.errorWithThrowable(TAG, "buildErrorResult error", jsonException);
        }
        AccountLog.error(TAG, "buildErrorJsonString jsonObject=" + jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * Same JSON shape as above, built from the fixed fields of the error code.
     */
    public String buildErrorJsonString(AccountErrorCodes errorCodes) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("err", errorCodes.err);
            jsonObject.put("info", errorCodes.msg);
            jsonObject.put("bizCode", errorCodes.bizCode);
            jsonObject.put("errMsg", getErrorMsg(errorCodes.bizCode, errorCodes.msg));
        } catch (JSONException jsonException) {
            AccountLog.errorWithThrowable(TAG, "buildErrorResult error", jsonException);
        }
        AccountLog.error(TAG, "buildErrorJsonString jsonObject=" + jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * Later bind, unbind and update notifications then carry a null trigger source.
     */
    public void clearLoginTriggerSource() {
        mTriggerSource = null;
    }

    /**
     * Logs the source being dropped, then clears it.
     */
    public void disMissDialog() {
        AccountLog.debug(TAG, "disMissDialog mTriggerSource: " + getLoginTriggerSource());
        clearLoginTriggerSource();
    }

    /**
     * Null until openLoginDialog or showAccountDialog sets it.
     */
    public TriggerSource getLoginTriggerSource() {
        return mTriggerSource;
    }

    /**
     * Background events only record the state; foreground events, and any other event while in the
     * foreground, trigger an immediate contract refresh, account refresh and login status poll.
     */
    private IEventListener mEventListener = new IEventListener() {
        @Override
        public void onEvent(IPCEvent event) {
            if (event == null) {
                return;
            }
            // Other event names leave mAppForeground unchanged.
            switch (event.name) {
                case "EVENT_APP_FOREGROUND":
                    mAppForeground = true;
                    break;
                case "EVENT_APP_BACKGROUND":
                    mAppForeground = false;
                    break;
            }
            AccountLog.debug(TAG, "AppStateChange mAppForeground:" + mAppForeground);
            // While in the background, polling relies on the longer scaled intervals already
            // scheduled.
            if (!mAppForeground) {
                return;
            }
            // run() is called directly on the event thread, so the contract request starts there;
            // a pending scheduled run is not cancelled.
            timedContractTaskRunnable.run();
            timedAccountTaskRunnable.run();
            // The foreground return also polls login status right away.
            mAccountSynchronizer.pollLoginStatus();
        }
    };

    /**
     * Refreshes these fields on every call and returns the same shared instance each time.
     */
    public DebugInfo getDebugInfo() {
        mDebugInfo.setUserAccount(GsonUtils.toJson(mCacheMgr.getLoginUser()));
        mDebugInfo.setAccountEnv(getAccountRequestDebugInfo());
        mDebugInfo.setPalChannel(getChannel());
        mDebugInfo.setPalStatus(TAESPalHelper.getInstance().isPalAvailable());
        mDebugInfo.setPalVersion(PALServiceManager.getLocalVerison());
        mDebugInfo.setPalDeviceId(getDeviceId());
        mDebugInfo.setPalVin(getVin());
        return mDebugInfo;
    }
}
