/*
 * Fills the shared event header in EventHeaderParam with app, account and device values, working
 * on the Handler passed in. start posts one task that stores app version data and waits for the
 * Account component to load, then posts this Runnable itself. That Runnable collects device values
 * and reposts itself every 60 seconds. Account values come from an IAccountApi that is fetched
 * lazily and cached, and later account changes arrive through accountEventListener. Each device
 * pass also pushes device identifiers into BeaconReport.
 */
package com.tencent.taes.report;

import android.content.Context;
import android.os.Handler;

import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.taes.Log;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.privacy.PrivacyAttrManager;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IAccountClientEventListener;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.WeCarAppInfoUtils;

public class CollectHeaderParams implements Runnable {

    /**
     * Set by start and read by the BeaconReport identifier calls, so start must run before the
     * first timed pass.
     */
    public Context context;

    public Handler handler;

    public CollectHeaderParams(Handler handler) {
        this.handler = handler;
    }

    /**
     * Stays null until a getApi call for Account succeeds; each collectDeviceParams call retries
     * while it is null, then reuses the cached instance.
     */
    public IAccountApi accountApi;

    public void start(final Context context) {

        this.context = context;

        // Both posts go to the same handler queue, so app values are stored and the load listener
        // is registered before the first device pass runs.
        handler.post(new Runnable() {
            @Override
            public void run() {

                //先快速采集App相关参数
                collectAppParams(context);

                //再监听Account模块的加载成功回调， 采集Device相关参数
                TAESFrameworkManager.getInstance().registerCompLoadListener("Account", new TAESCommonListener() {
                    @Override
                    public void onSuccess() {

                        // Collects again as soon as Account loads, rather than waiting up to 60
                        // seconds for the next timed pass.
                        collectDeviceParams(context);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });

            }
        });

        //设定定时采集
        handler.post(this);

    }

    @Override
    public void run() {
        collectDeviceParams(context);
        // Empties the whole queue of this handler, not only this task, before rescheduling, so
        // exactly one delayed pass stays pending; any other work posted to the same handler is
        // dropped here too.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this, 60 * 1000);
    }

    /**
     * Sets channel, WeCar id and device id from the current account, and login type "1" with the
     * user id when a WX account is present; a null account leaves earlier values as they were. The
     * Beacon block has its own try, so a failure in the account part does not stop it.
     */
    public final void collectDeviceParams(Context context){

        if(accountApi == null) {

            APIResult apiResult = TAESFrameworkManager.getInstance().getApi("Account", IAccountApi.class, null);
            Log.d("CollectHeaderParams", "getRemoteApi accountApi：" + apiResult.codeDescription());
            if (apiResult.isSuccess()) {
                accountApi = ((IAccountApi) apiResult.data);
            }

        }

        if(accountApi != null) {

            WeCarAccount weCarAccount = accountApi.getWeCarAccount();
            try {

                if (weCarAccount != null) {

                    EventHeaderParam.getSource_info().setChannel_id(weCarAccount.getChannel());

                    EventHeaderParam.getDevice_info().setsWeCarId(weCarAccount.getWeCarId());
                    EventHeaderParam.getDevice_info().setsDevid(PrivacyAttrManager.getInstance().getImeiNum(context));

                    if (weCarAccount.getWxAccount() != null) {
                        EventHeaderParam.getSource_info().setLogin_type("1");
                        EventHeaderParam.getSource_info().setsUserId(weCarAccount.getWxAccount().getUserId());
                    }
                }

                // Registration is repeated on every call that gets this far, including each
                // 60-second pass.
                accountApi.registerAccountEventReceiverListener(accountEventListener);

            } catch (Exception e) {
                Log.e("CollectHeaderParams", "getRemoteApi Exception：" + e.getMessage());
            }

        }


        try{

            // These read the context field set by start, not the context argument.
            BeaconReport.getInstance().setAndroidID(PrivacyAttrManager.getInstance().getAndroidId(this.context));
            BeaconReport.getInstance().setMac(PrivacyAttrManager.getInstance().getMacNum(this.context));
            BeaconReport.getInstance().setImsi(PrivacyAttrManager.getInstance().getImsiNum(this.context));
            BeaconReport.getInstance().setImei(PrivacyAttrManager.getInstance().getImeiNum(this.context));
            BeaconReport.getInstance().setWifiMacAddress(PrivacyAttrManager.getInstance().getWifiMacAddress(this.context));
            BeaconReport.getInstance().setModel(PrivacyAttrManager.getInstance().getProductModel());

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public final void collectAppParams(Context context){
        EventHeaderParam.getApp_info().setApp_version(PackageUtils.getAppVersionName(context));
        EventHeaderParam.getApp_info().setPublish_type("release");
        EventHeaderParam.getApp_info().setVirtualAppVersion(WeCarAppInfoUtils.getVirtualVersionName());
        EventHeaderParam.getApp_info().setVirtualPkgName(WeCarAppInfoUtils.getVirtualPackageName());
    }

    /**
     * Keeps the header current between timed passes. WeCar id and channel follow registration or
     * change, and bind sets login type "1" with the user id. Unbind sets "0" with an empty user
     * id, and the other callbacks change nothing.
     */
    public IAccountClientEventListener accountEventListener = new IAccountClientEventListener() {
        @Override
        public void onWeCarIdRegistered(WeCarAccount weCarAccount) {
            EventHeaderParam.getSource_info().setChannel_id(weCarAccount.getChannel());
            EventHeaderParam.getDevice_info().setsWeCarId(weCarAccount.getWeCarId());
        }

        @Override
        public void onWeCarIdChanged(WeCarAccount oldAccount, WeCarAccount newAccount) {
            EventHeaderParam.getSource_info().setChannel_id(newAccount.getChannel());
            EventHeaderParam.getDevice_info().setsWeCarId(newAccount.getWeCarId());
        }

        @Override
        public void onAuthChanged(boolean b, String s) {

        }

        @Override
        public void onWXAccountBind(TxAccount txAccount) {
            EventHeaderParam.getSource_info().setLogin_type("1");
            EventHeaderParam.getSource_info().setsUserId(txAccount.getUserId());
        }

        @Override
        public void onWXAccountUnbind(TxAccount txAccount) {
            EventHeaderParam.getSource_info().setLogin_type("0");
            EventHeaderParam.getSource_info().setsUserId("");
        }

        @Override
        public void onWXTicketUpdate(String s, String s1) {

        }

        @Override
        public void onWXAccountUpdate(TxAccount oldAcc, TxAccount newAcc) {

        }
    };
}
