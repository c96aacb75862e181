/*
 * Holds, in one process-wide instance, the MQTT push client and the map message push service used
 * to exchange data with the phone. initPush creates both lazily, fetches the user info
 * asynchronously, then configures and initializes the push service and pulls the data exchange
 * switch asset. releasePush disconnects and destroys them, and pushLastKm sends last-kilometre
 * info through the service. The client and service fields are shared by all these methods, so
 * pushLastKm and the getters return early or give empty strings before initPush has run.
 */
package app.zenmevio;

import android.content.Context;
import android.text.TextUtils;

import app.util.AppUtils2;
import app.util.EventReportManager;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.partner.bean.UserInfo;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.push.IPushMsgListener;
import com.tencent.pangu.push.LastKmCallback;
import com.tencent.pangu.push.LastKmInfo;
import com.tencent.pangu.push.PushUserInfo;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.account.MapAccountService;
import com.tencent.tsdm.push.MapMsgPushService;
import com.tencent.tsdm.usercenter.userassets.DataExchangeSwitch;

import java.util.ArrayList;
import java.util.HashMap;

public class ZenmeVioManager {
    private static final String TAG = "_MobileZenmeVioManager";
    public static ZenmeVioManager instance;
    public PushClient pushClient;
    public MapMsgPushService msgPushService;
    public DataExchangeSwitch exchangeSwitch;

    /**
     * Created on the first call; the second null check inside the lock keeps threads racing on
     * that first call from constructing two instances.
     */
    public static ZenmeVioManager getInstance() {
        if (instance == null) {
            synchronized (ZenmeVioManager.class) {
                if (instance == null) {
                    instance = new ZenmeVioManager();
                }
            }
        }
        return instance;
    }

    /**
     * The listener passed here should be the one registered in initPush so that it is actually
     * removed. Exceptions are logged rather than propagated, and neither field is cleared, so a
     * later initPush reuses the same client and service objects.
     */
    public void releasePush(IPushMsgListener messageListener) {
        try {
            if (pushClient != null && pushClient.getConnection2() != null) {
                pushClient.getConnection2().disconnect(null);
            }
            if (msgPushService != null) {
                msgPushService.unRegisterPushMsgListener(messageListener);
                msgPushService.destroy();
                TLog.e(TAG, "UserCenter_mMsgPushService destroy");
            }
        } catch (Exception exception) {
            TLog.e(TAG, "", exception);
        }
    }

    /**
     * Returns pushClient.getLastMessageInfo(), or an empty string before initPush has created the
     * client.
     */
    public String getPushUserId() {
        if (pushClient == null) {
            return "";
        }
        return pushClient.getLastMessageInfo();
    }

    /**
     * Returns pushClient.getConnectState(), or an empty string when there is no client yet.
     */
    public String getPushToken() {
        if (pushClient == null) {
            return "";
        }
        return pushClient.getConnectState();
    }

    /**
     * Returns false only when the debug push server is selected and no account info exists, and
     * nothing is created in that case. Otherwise it returns true as soon as the user-info request
     * is issued, before push is set up; a failed request is reported later through onInitResult
     * with code -1.
     */
    public boolean initPush(Context context, IPushMsgListener messageListener) {
        String accountUserId = "";
        //判断是否调试模式，如果是且消息推送当前服务是调试才走调试服务
        if (SettingManager.DebugConfigSettings.isMobileZenmeVioPushServer()) {
            TLog.d(TAG, "init isOpenDebugPush");
            MapAccountService mapAccountService = TSDM.getInstance().getService(MapAccountService.class);
            if (mapAccountService.getAccountInfo() == null) {
                TLog.d(TAG, "init isOpenDebugPush getAccountInfo == null");
                return false;
            }
            TLog.d(TAG, "init isOpenDebugPush getAccountInfo : " + mapAccountService.getAccountInfo());
            // In debug mode the account's user id replaces the car id as the push user id below.
            accountUserId = mapAccountService.getAccountInfo().userId;
        }
        if (pushClient == null) {
            pushClient = new PushClient(context.getApplicationContext());
        }
        if (msgPushService == null) {
            msgPushService = TSDM.getInstance().getService(MapMsgPushService.class);
        }
        // Copied into a final local so the anonymous callback can capture it.
        String finalAccountUserId = accountUserId;
        ServiceManager.getInstance().getPartnerService().getUserInfo(new IResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                PushUserInfo pushUserInfo = new PushUserInfo();
                if (!TextUtils.isEmpty(finalAccountUserId)) {
                    pushUserInfo.userId = finalAccountUserId;
                } else {
                    pushUserInfo.userId = userInfo.getWecarId();
                }
                // The device id is always the car id, even when the account id is used as the user
                // id.
                pushUserInfo.deviceId = userInfo.getWecarId();
                // The test environment and listener are set and the client attached before init,
                // and the switch asset is pulled only after init.
                msgPushService.setTestEnvironment(SettingManager.DebugConfigSettings.isMobileConnectSwitch(),
                        SettingManager.DebugConfigSettings.getMobileConnectServer());
                msgPushService.registerPushMsgListener(messageListener);
                msgPushService.setMQTTClient(pushClient);
                msgPushService.init(pushUserInfo);
                initExchangeSwitch();
                TLog.i(TAG, "UserCenter_MsgPushService init {" + pushUserInfo + "}");
            }

            @Override
            public void onFail(Throwable throwable) {
                TLog.e(TAG, "getUserInfo fail");
                messageListener.onInitResult(new ReturnMessage(-1, "getUserInfo fail"), null);
            }
        });
        return true;
    }

    /**
     * Only a successful pull (code 0) changes exchangeSwitch; other codes leave it as it was. The
     * first stored switch is used. When none exists, a default is built, saved locally, synced in
     * the background and used at once without waiting for the sync result.
     */
    public void initExchangeSwitch() {
        TLog.d(TAG, "initMobileConnectConfig");
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().pullAssets("dataExchangeSwitch", new UserAssetsListener() {
            @Override
            public void onResult(int code, String msg) {
                if (code == 0) {
                    ArrayList<DataExchangeSwitch> list = (ArrayList<DataExchangeSwitch>) ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().getAssets("dataExchangeSwitch");
                    if (list != null && list.size() > 0) {
                        exchangeSwitch = list.get(0);
                        TLog.d(TAG, "initMobileConnectConfig has mExchangeSwitch" + exchangeSwitch);
                    } else {
                        DataExchangeSwitch switch1 = new DataExchangeSwitch();
                        switch1.busiKey = "zhijiaDataSwitch";
                        switch1.lastKilometerSwitch = 2;
                        switch1.linkageNavSwitch = 2;
                        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().updateAssets(switch1);
                        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().syncAssets("dataExchangeSwitch", new UserAssetsListener() {
                            @Override
                            public void onResult(int code, String msg) {
                                TLog.d(TAG, "initMobileConnectConfig create new code : " + code);
                            }
                        });
                        exchangeSwitch = switch1;
                        TLog.d(TAG, "initMobileConnectConfig create new ExchangeSwitch");
                    }
                }
            }
        });
    }

    /**
     * Does nothing but log when initPush has not set the service. Only errorCode 0 shows the
     * sent-to-phone toast and reports the walk_push_success event with empty parameters; other
     * results are only logged.
     */
    public void pushLastKm(LastKmInfo info) {
        if (msgPushService == null) {
            TLog.w(TAG, "UserCenter_mMsgPushService is null");
            return;
        }
        msgPushService.pushLastKm(info, new LastKmCallback() {
            @Override
            public void onLastKmResult(ReturnMessage returnMessage) {
                TLog.i(TAG, "UserCenter_ pushLastKmResult " + returnMessage.errorCode + " " + returnMessage.message);
                if (returnMessage.errorCode == 0) {
                    ToastUtil.show(AppUtils2.getAppContext(), "到终点的步行路线已发送到手机");
                    EventReportManager.getInstance().reportEventWithParams(false, "walk_push_success", new HashMap<>());
                }
            }
        });
    }
}
