/*
 * Keeps the signed-in account, persisting it as JSON in a local key-value store and mirroring
 * whether one exists in a LiveData flag. Accounts arrive through two paths, a direct third-party
 * login request and a scan-bind result, and both build a UserAccountInfo and hand it to
 * cacheUserInfo. Remote work goes through the user-center service fetched from TSDM, while a
 * ticket fetched over Retrofit is signed with a nonce and timestamp for the OAuth SDK. isTestEnv,
 * set through setTestUrl, picks the app id and appType for every later request. verifyLoginInfo
 * first settles any stored logout request before refreshing the session.
 */
package userassets;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.function.cache.MmkvSPImpl;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.IUserInfoRepository;
import com.tencent.navicommon.service.usercenter.UserInfoListener;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.naviusercenter.login.LoginViewModel;
import com.tencent.naviusercenter.repository.bean.TicktResponse;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.taes.util.AndroidUtils;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.obveVio.bean.BaseObveVioRsp;
import com.tencent.tsdm.usercenter.IUserCenterService;
import com.tencent.tsdm.usercenter.callback.FetchScanBindCallback;
import com.tencent.tsdm.usercenter.callback.GenerateQRCodeCallback;
import com.tencent.tsdm.usercenter.callback.QRCodeCallback;
import com.tencent.tsdm.usercenter.callback.SessionLogoutCallback;
import com.tencent.tsdm.usercenter.callback.SessionVerifyCallback;
import com.tencent.tsdm.usercenter.callback.UserLoginCallback;
import com.tencent.tsdm.usercenter.loginconstansts.AppScanBindReq;
import com.tencent.tsdm.usercenter.loginconstansts.AppScanBindRsp;
import com.tencent.tsdm.usercenter.loginconstansts.GenerateQRCodeReq;
import com.tencent.tsdm.usercenter.loginconstansts.QRCodeReq;
import com.tencent.tsdm.usercenter.loginconstansts.SessionHeader;
import com.tencent.tsdm.usercenter.loginconstansts.SessionLogoutReq;
import com.tencent.tsdm.usercenter.loginconstansts.SessionLogoutRsp;
import com.tencent.tsdm.usercenter.loginconstansts.SessionVerifyReq;
import com.tencent.tsdm.usercenter.loginconstansts.SessionVerifyRsp;
import com.tencent.tsdm.usercenter.loginconstansts.UserLoginReq;
import com.tencent.tsdm.usercenter.loginconstansts.UserLoginRsp;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.UUID;

import app.display.GsonUtil;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class UserLoginRepository implements IUserInfoRepository {
    private static final String TAG = "UserLoginRepository";
    /**
     * Holds two keys: sp_user_info with the account JSON and sp_session_logout_req with a pending
     * logout request, where an empty string means absent.
     */
    public ILocalDataStore localStore;
    /**
     * Null means signed out; isLoginStatus reads only this field, not the LiveData value.
     */
    public UserAccountInfo accountInfo;
    public IUserCenterService userCenterService;
    public MutableLiveData<Boolean> loginStatus;
    /**
     * Set by setTestUrl; decides the debug or release appType and app id used by login, session
     * verification, ticket and auth calls.
     */
    public boolean isTestEnv = false;

    public static volatile UserLoginRepository instance;

    public UserLoginRepository() {
        TLog.d(TAG, "UserLoginRepository");
        // Starts at false so observers get a defined value before restoreUserInfo may post true.
        loginStatus = new MutableLiveData<>(false);
        localStore = new MmkvSPImpl("WxLoginRepository");
        // Runs in the constructor, so the cached login state is loaded as soon as the singleton
        // exists.
        restoreUserInfo();
    }

    /**
     * Double-checked lazy creation. The instance field is volatile, so a thread that sees it
     * non-null also sees the fully constructed instance.
     */
    public static UserLoginRepository getInstance() {
        if (instance == null) {
            synchronized (UserLoginRepository.class) {
                if (instance == null) {
                    instance = new UserLoginRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 第一次进来，sp中没有缓存，需要重新登录
     */
    public final void restoreUserInfo() {
        TLog.e(TAG, "initUserInfo start");
        String userInfo = localStore.getString("sp_user_info", "");
        if (TextUtils.isEmpty(userInfo)) {    // 本地没有缓存 需要重新登录
            return;
        }
        accountInfo = GsonUtil.fromJson(userInfo, UserAccountInfo.class);
        if (TextUtils.isEmpty(accountInfo.userName)) {  // 登录信息不全，按UserLoginRsp格式解析并转换
            TLog.d(TAG, "initUserInfo userName is null");
            // Re-reading as UserLoginRsp recovers nick, face and login info; cacheUserInfo then
            // rewrites the store in the UserAccountInfo shape, so the next start takes the else
            // branch.
            UserLoginRsp userLoginRsp = GsonUtil.fromJson(userInfo, UserLoginRsp.class);
            if (userLoginRsp != null) {
                accountInfo = transformLoginRsp(userLoginRsp);
                cacheUserInfo(accountInfo);
            }
        } else {    // 登录信息正常，刷新loginStatus
            // postValue hands the value to the main thread, so observers see true some time after
            // this call returns.
            loginStatus.postValue(true);
        }
    }

    @Override
    public boolean isLoginStatus() {
        return accountInfo != null;
    }

    public String getUserIdString() {
        // A userId of 0 is treated like no account: both give an empty string.
        if (accountInfo != null && accountInfo.userId != 0) {
            return String.valueOf(accountInfo.userId);
        }
        return "";
    }

    public void cacheLogoutReq(SessionLogoutReq logoutReq) {
        // Kept so checkIfLogoutReqExist can send it again on later verifyLoginInfo calls until the
        // server confirms it.
        localStore.putString("sp_session_logout_req", GsonUtils.toJson(logoutReq));
    }

    @Override
    public LiveData<Boolean> getLoginLiveData() {
        return loginStatus;
    }

    public void cacheUserInfo(UserAccountInfo userAccountInfo) {
        // Field, LiveData and store are updated together; the store write lets restoreUserInfo
        // bring the account back after a restart.
        accountInfo = userAccountInfo;
        loginStatus.postValue(true);
        TLog.d("UserCenterFragment", "cacheUserInfo userId=" + (accountInfo != null ? accountInfo.userId : null));
        localStore.putString("sp_user_info", GsonUtil.toJson(accountInfo));
    }

    @Override
    public void clearUserInfo() {
        TLog.d("UserCenterFragment", "clearUserInfo");
        accountInfo = null;
        loginStatus.postValue(false);
        // An empty string is what restoreUserInfo treats as no cached account; a stored logout
        // request is left untouched.
        localStore.putString("sp_user_info", "");
    }

    public UserAccountInfo getUserAccountInfo() {
        return accountInfo;
    }

    @Override
    public String getUserLoginInfo()
    {
        TLog.d(TAG, "getUserLoginInfo");
        if(accountInfo == null)
        {
            // Signed out gives an empty string rather than null.
            return "";
        }

        return GsonUtil.toJson(accountInfo);
    }

    public final IUserCenterService getUserCenterService() {
        // The service is fetched from TSDM on first use and then reused; the lock is the class
        // object, the same one getInstance uses.
        if (userCenterService == null) {
            synchronized (UserLoginRepository.class) {
                if (userCenterService == null) {
                    userCenterService = TSDM.getInstance().getService(IUserCenterService.class);
                }
            }
        }
        return userCenterService;
    }

    public void requestMobileQRCode(QRCodeCallback qrCodeCallback) {
        getUserCenterService().generateMobileMapQRCode(new QRCodeReq(), qrCodeCallback);
    }

    public void requestSessionLogout(SessionLogoutReq sessionLogoutReq, SessionLogoutCallback logoutCallback) {
        IUserCenterService userCenterService = getUserCenterService();
        // If TSDM returns no service the request is dropped and logoutCallback is never called.
        if (userCenterService != null) {
            userCenterService.requestSessionLogout(sessionLogoutReq, logoutCallback);
        }
    }

    @Override
    public void setTestUrl(boolean isTestEnv, String testEnvUrl) {
        // The flag is stored before the service call and read by later requests, so switching
        // environment affects only calls made afterwards.
        this.isTestEnv = isTestEnv;
        getUserCenterService().setTestEnvironment(isTestEnv, testEnvUrl);
    }

    public void generateQRCode(GenerateQRCodeReq generateQRCodeReq, GenerateQRCodeCallback qrCodeCallback) {
        // Goes through getUserCenterService so the service is looked up on first use.
        getUserCenterService().generateQRCode(generateQRCodeReq, qrCodeCallback);
    }

    public TicketApi ticketApi;

    /**
     * Created once from the shared Retrofit instance and reused for every later ticket request.
     */
    public final TicketApi getTicketApi() {
        if (ticketApi == null) {
            Retrofit retrofit = RetrofitClient.getRetrofit();
            ticketApi = retrofit.create(TicketApi.class);
        }
        return ticketApi;
    }

    public final Observable<BaseObveVioRsp<TicktResponse>> buildTicketRequest() {
        // The chosen app id goes out as the appid query; Retrofit's Observable is cold, so nothing
        // is sent until it is subscribed.
        String appId = "YOUR_WECHAT_APP_ID";
        if (isTestEnv) {
            appId = "YOUR_WECHAT_TEST_APP_ID";
        }
        return getTicketApi().fetchTicket(appId);
    }

    /**
     * Delegates to buildTicketRequest, so each call returns a new request Observable.
     */
    public Observable<BaseObveVioRsp<TicktResponse>> getTicket() {
        return buildTicketRequest();
    }

    /**
     * ticket goes into the sdk_ticket field of the signature together with a fresh nonce and
     * timestamp.
     */
    public void authWechat(String ticket, OAuthListener authListener) {
        String appId = "YOUR_WECHAT_APP_ID";
        if (isTestEnv) {
            appId = "YOUR_WECHAT_TEST_APP_ID";
        }
        // A new UUID per call gives each auth attempt its own nonce, and the timestamp is in
        // milliseconds; the same two values are passed to auth below as were signed.
        String noncestr = UUID.randomUUID().toString();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String signature = buildSignature(appId, noncestr, timestamp, ticket);
        // detach is called on the shared DiffDevOAuth object before auth, the same call
        // detachOAuth makes on its own.
        DiffDevOAuthFactory.getDiffDevOAuth().detach();
        DiffDevOAuthFactory.getDiffDevOAuth().auth(appId, "snsapi_userinfo", noncestr, timestamp, signature, authListener);
    }

    public void detachOAuth() {
        DiffDevOAuthFactory.getDiffDevOAuth().detach();
    }

    public final String buildSignature(String appId, String noncestr, String timestamp,
                                  String ticket) {
        // Keys are in alphabetical order and the ticket is named sdk_ticket; for example appId a,
        // noncestr n, ticket t and timestamp 1 give appid=a&noncestr=n&sdk_ticket=t&timestamp=1,
        // whose SHA-1 hex is returned.
        String str = String.format("appid=%s&noncestr=%s&sdk_ticket=%s&timestamp=%s",
                appId, noncestr, ticket, timestamp);
        return sha1Hex(str);
    }

    public final String sha1Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // SHA-1 yields 20 bytes, so the loop below always produces 40 lowercase hex
            // characters.
            byte[] result = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                // Masking with 0xff turns a negative byte into 0..255, so -1 becomes ff; a byte
                // such as 0x0a gives a, which is padded below to 0a so every byte takes exactly
                // two characters.
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked exceptions from looking up the algorithm or encoding become unchecked, so
            // callers need no try block.
            throw new RuntimeException(e);
        }
    }

    // 第三方登录请求
    public void login(UserLoginReq userLoginReq, LoginViewModel.LoginCallback loginCallback) {
        // Debug appType for the test environment, release otherwise; the request object passed in
        // is modified in place.
        if (isTestEnv) {
            userLoginReq.appType = "map_car_debug";
        } else {
            userLoginReq.appType = "map_car";
        }
        getUserCenterService().requestUserLogin(userLoginReq, new UserLoginCallback() {
            @Override
            public void OnUserLoginResult(ReturnMessage returnMessage, UserLoginRsp userLoginRsp) {
                TLog.d(TAG, "OnUserLoginResult " + returnMessage.errorCode + " " + returnMessage.message + " " + userLoginRsp);
                // Only errorCode 0 counts as success; loginWay 1 marks this path, while the
                // scan-bind path uses 0.
                if (returnMessage.errorCode == 0) {
                    UserAccountInfo userAccountInfo = new UserAccountInfo();
                    userAccountInfo.loginWay = 1;
                    userAccountInfo.userId = userLoginRsp.loginInfo.userId;
                    userAccountInfo.appType = "";
                    userAccountInfo.authInfo = userLoginRsp.authInfo;
                    userAccountInfo.loginSessionId = userLoginRsp.loginInfo.loginSessionId;
                    userAccountInfo.loginType = userLoginRsp.loginInfo.loginType;
                    userAccountInfo.userName = userLoginRsp.basicInfo.nick;
                    userAccountInfo.headData = userLoginRsp.basicInfo.face;
                    cacheUserInfo(userAccountInfo);
                    // Result code 0 carries the userId as text; code 1 below carries the server
                    // message.
                    loginCallback.onLoginResult(0, String.valueOf(userAccountInfo.userId));
                } else {
                    loginCallback.onLoginResult(1, returnMessage.message);
                }
            }
        });
    }

    // 扫码登录请求
    public LoginViewModel.LoginCallback loginCallback;

    /**
     * The callback is stored in a field that the result handler reads when the result arrives, so
     * a second fetchScanBind call before the first answers sends both results to the newer
     * callback.
     */
    public void fetchScanBind(LoginViewModel.LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        getUserCenterService().requestFetchScanBind(new AppScanBindReq(), new FetchScanBindCallback() {
            @Override
            public void OnScanBindResult(ReturnMessage returnMessage, AppScanBindRsp appScanBindRsp) {
                TLog.d(TAG, "OnScanBindResult =" + returnMessage.errorCode + " " + returnMessage.message + " " + appScanBindRsp);
                // Success is decided by the response's errCode, while the failure branch below
                // switches on returnMessage.errorCode.
                if (appScanBindRsp.errCode == 0) {
                    UserAccountInfo userAccountInfo = new UserAccountInfo();
                    userAccountInfo.loginWay = 0;
                    userAccountInfo.userId = appScanBindRsp.userId;
                    userAccountInfo.appType = appScanBindRsp.appType;
                    userAccountInfo.authInfo = appScanBindRsp.authInfo;
                    userAccountInfo.loginSessionId = appScanBindRsp.loginSessionId;
                    userAccountInfo.loginType = appScanBindRsp.loginType;
                    userAccountInfo.userName = appScanBindRsp.name;
                    userAccountInfo.headData = appScanBindRsp.avatar;
                    cacheUserInfo(userAccountInfo);
                    UserLoginRepository.this.loginCallback.onLoginResult(0, String.valueOf(userAccountInfo.userId));
                } else {
                    // Results to the callback: 0 with the userId on success, 2 for code 7007, 1
                    // with the message for any other code; code 7005 calls nothing.
                    switch (returnMessage.errorCode) {
                        case 7007:   // 未扫码登录
                            UserLoginRepository.this.loginCallback.onLoginResult(2,
                                    returnMessage.message);
                            break;
                        case 7005:  // 二维码超时
                            break;
                        default:
                            UserLoginRepository.this.loginCallback.onLoginResult(1, returnMessage.message);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Same field mapping as the success branch of login, with loginWay 1 and an empty appType;
     * restoreUserInfo uses it for data stored in the UserLoginRsp shape.
     */
    public final UserAccountInfo transformLoginRsp(UserLoginRsp userLoginRsp) {
        TLog.e(TAG, "transformUserLoginRsp2UserAccountInfo");
        UserAccountInfo transformInfo = new UserAccountInfo();
        transformInfo.loginWay = 1;
        transformInfo.userId = userLoginRsp.loginInfo.userId;
        transformInfo.appType = "";
        transformInfo.authInfo = userLoginRsp.authInfo;
        transformInfo.loginSessionId = userLoginRsp.loginInfo.loginSessionId;
        transformInfo.loginType = userLoginRsp.loginInfo.loginType;
        transformInfo.userName = userLoginRsp.basicInfo.nick;
        transformInfo.headData = userLoginRsp.basicInfo.face;
        return transformInfo;
    }

    @Override
    public boolean checkIfLogoutReqExist()
    {
        TLog.d(TAG, "checkIfLogoutReqExist");
        String logoutReqString = localStore.getString("sp_session_logout_req", "");
        if(!TextUtils.isEmpty(logoutReqString))
        {
            SessionLogoutReq logoutReq = GsonUtil.fromJson(logoutReqString, SessionLogoutReq.class);
            // The network result does not change the return value: true is returned as soon as a
            // stored request exists.
            requestSessionLogout(logoutReq, new SessionLogoutCallback() {
                @Override
                public void OnSessionLogoutResult(ReturnMessage returnMessage, SessionLogoutRsp sessionLogoutRsp) {
                    TLog.d(TAG, "checkIfLogoutReqExist OnSessionLogoutResult=" + returnMessage.errorCode);
                    // The stored request is cleared only when both the transport code and the
                    // response errCode are 0; on any other result it stays, so the next check
                    // sends it again.
                    if(returnMessage.errorCode == 0 && sessionLogoutRsp != null && sessionLogoutRsp.errCode == 0)
                    {
                        // 日志上报
                        TLog.d(TAG, "checkIfLogoutReqExist logout_success");
                        ServiceManager.getInstance().getPartnerService().onEventReport(false, "logout_success", new HashMap<>());
                        // 本地缓存清空
                        localStore.putString("sp_session_logout_req", "");
                    }
                }
            });
            // True tells verifyLoginInfo to stop, so session verification waits until no logout is
            // pending.
            return true;
        }
        else
        {
            return false;
        }
    }

    // 校验登录态，成功后更新并缓存用户信息
    @Override
    public void verifyLoginInfo(UserInfoListener userInfoListener) {
        TLog.d("UserCenterFragment", "verifyLoginInfo");
        // When a logout is pending, the method returns without ever calling userInfoListener.
        if(checkIfLogoutReqExist()) // 优先结算登出事务
        {
            TLog.d("UserCenterFragment", "LogoutReqExist interrupte verify");
            return;
        }
        UserAccountInfo userAccountInfo = getUserAccountInfo();
        if (userAccountInfo != null) {
            SessionVerifyReq sessionVerifyReq = new SessionVerifyReq();
            TLog.d("UserCenterFragment", "verifyLoginInfo " + userAccountInfo.loginWay + " " + userAccountInfo.appType);
            // appType comes from isTestEnv rather than from the stored account, whose appType is
            // only logged.
            if (isTestEnv) {
                sessionVerifyReq.appType = "map_car_debug";
            } else {
                sessionVerifyReq.appType = "map_car";
            }
            sessionVerifyReq.userId = userAccountInfo.userId;
            sessionVerifyReq.loginType = userAccountInfo.loginType;
            sessionVerifyReq.loginSessionId = userAccountInfo.loginSessionId;
            sessionVerifyReq.authInfo = userAccountInfo.authInfo;
            SessionHeader sessionHeader = new SessionHeader();
            // The app's version name is sent in the session header.
            sessionHeader.softVersion = AndroidUtils.getVersionName(BaseApplication.getContext());
            sessionVerifyReq.sessionHeader = sessionHeader;
            TLog.d("UserCenterFragment", "verifyLoginInfo SessionVerifyReq " + sessionVerifyReq);
            // Held weakly so the pending request does not keep the listener reachable; if it has
            // been collected, the result is dropped.
            WeakReference<UserInfoListener> userInfoListenerWeakReference = new WeakReference<>(userInfoListener);
            getUserCenterService().requestSessionVerify(sessionVerifyReq, new SessionVerifyCallback() {
                        @Override
                        public void OnSessionVerifyResult(ReturnMessage returnMessage, SessionVerifyRsp sessionVerifyRsp) {
                            TLog.d("UserCenterFragment", "OnSessionVerifyResult  " + returnMessage.errorCode + " " + returnMessage.message + " " + sessionVerifyRsp);
                            // A transport failure reports null to the listener and skips any
                            // account update.
                            if (returnMessage.errorCode != 0) {
                                if (userInfoListenerWeakReference.get() != null) {
                                    userInfoListenerWeakReference.get().onResult(null);
                                }
                                return;
                            }
                            if (sessionVerifyRsp != null && sessionVerifyRsp.errCode == 0) {
                                TLog.d("UserCenterFragment", "OnSessionVerifyResult " + sessionVerifyRsp);
                                // Reads the current account again when the callback runs. If
                                // clearUserInfo ran in the meantime this is null and the account
                                // stays cleared.
                                UserAccountInfo userAccountInfo = getUserAccountInfo();
                                if (userAccountInfo != null) {
                                    userAccountInfo.authInfo = sessionVerifyRsp.authInfo;
                                    userAccountInfo.userId = sessionVerifyRsp.loginInfo.userId;
                                    userAccountInfo.loginSessionId = sessionVerifyRsp.loginInfo.loginSessionId;
                                    userAccountInfo.loginType = sessionVerifyRsp.loginInfo.loginType;
                                    userAccountInfo.userName = sessionVerifyRsp.basicInfo.nick;
                                    userAccountInfo.headData = sessionVerifyRsp.basicInfo.face;
                                    cacheUserInfo(userAccountInfo);
                                }
                            }

                            // Reached for errCode 0 and also for a non-zero errCode or null
                            // response, so the listener gets sessionVerifyRsp as is and must check
                            // errCode itself.
                            if (userInfoListenerWeakReference.get() != null) {
                                userInfoListenerWeakReference.get().onResult(sessionVerifyRsp);
                            }
                        }
                    }
            );
        } else {
            // No account: the listener gets null at once, with no request sent.
            if (userInfoListener != null) {
                userInfoListener.onResult(null);
            }
        }
    }
}
