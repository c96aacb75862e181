/*
 * Shows a WeChat pay authorization dialog and passes its events on to listeners, working through
 * remote binders. The constructor starts a lookup of the Account component's IAccountApi, which
 * later supplies the logged-in WeCarAccount that showWeChatPayDialog checks before it shows
 * anything. The day or night mode comes from today's computed sunrise and sunset, unless the
 * caller's "UIMode_day" flag overrides it. The dialog is built on the UI thread for the activity
 * currently on screen and held only weakly, so it can be dismissed later. Dialog events arrive as
 * local broadcasts and go to every registered callback, and UI mode changes go out as local
 * broadcasts.
 */
package com.tencent.taes.remote.impl.account;

import android.app.Activity;
import com.tencent.navicommon.utils.SunRiseDownHelper;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.taes.Log;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.R;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.IAccountService;
import com.tencent.taes.remote.api.account.bean.TriggerSource;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.bean.WeChatPayOrder;
import com.tencent.taes.remote.api.account.listener.WeChatPayAuthDialogEventCallback;
import com.tencent.taes.remote.api.wechatpay.IWeChatPayApi;
import com.tencent.taes.remote.impl.BaseRemoteApi;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.navicommon.utils.DialogUtils;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.ThreadPool;
import com.tencent.taes.util.task.UIHandler;
import com.tencent.taes.wechatPay.WeChatPayAuthDialog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * WeChat pay remote api implement
 *
 */
public class WeChatPayRemoteApi extends BaseRemoteApi implements IWeChatPayApi {

    public static final String TAG = "WeChatPayRemoteApi";

    /**
     * Copy-on-write, so the receiver can iterate while callbacks are added or removed; addIfAbsent
     * keeps each callback listed once.
     */
    private final CopyOnWriteArrayList<WeChatPayAuthDialogEventCallback> mWeChatPayCallBacks = new CopyOnWriteArrayList<>();

    /**
     * Written by the component-load listener and read on the calling thread; it stays null until
     * Account loads and is reset to null after a load failure.
     */
    private volatile IAccountApi mAccountApi;

    /**
     * Starts the asynchronous account lookup and registers the receiver for dialog events with the
     * app-wide LocalBroadcastManager.
     */
    public WeChatPayRemoteApi(IBinder apiBinder, IBinder serviceBinder) {
        super(apiBinder, serviceBinder);
        initIAccountApi();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.taes.wechatPay.DIALOG_EVENT");
        LocalBroadcastManager.getInstance(ContextHolder.getContext())
                .registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * The last dialog shown; the weak reference does not keep it alive, and it is cleared once the
     * dialog is dismissed.
     */
    private volatile WeakReference<WeChatPayAuthDialog> mPhoneAuthDialogRef;

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d(TAG, "BroadcastReceiver.onReceive action:" + action);
            // Both the action and the "dialog_event" extra must be present; the fallback 3 is used
            // only if that extra is not an int.
            if ("com.tencent.taes.wechatPay.DIALOG_EVENT".equals(action) && intent.hasExtra("dialog_event")) {
                synchronized (this) {
                    for (WeChatPayAuthDialogEventCallback callback : mWeChatPayCallBacks) {
                        Log.d(TAG, "WeChatPayAuthDialogEventCallback :" + callback + " action:" + action);
                        callback.onWeChatAuthDialogEvent(intent.getIntExtra("dialog_event",
                                3), intent.getExtras());
                    }
                }
            }
        }
    };


    /**
     * Only the enum ordinal is sent, so the receiving side must map it back using the same UIMode
     * declaration order.
     */
    @Override
    public void switchUIMode(@NonNull UIMode mode) {
        Intent intent = new Intent();
        intent.setAction("com.tencent.taes.wechatPay.SWITCH_UI_MODE");
        intent.putExtra("ui_mode", mode.ordinal());
        LocalBroadcastManager.getInstance(ContextHolder.getContext()).sendBroadcast(intent);
    }

    /**
     * The checks run in order: a logged-in WeChat account, then a non-empty WeCar id, then a live
     * activity. Each failure returns without showing a dialog, and only the first shows a toast.
     */
    @Override
    public void showWeChatPayDialog(@NonNull TriggerSource triggerSource, String triggerCmdId, @NonNull WeChatPayOrder wechatPayOrder,
                                    Map<String, Object> pairs) {
        //check for the account login status
        WeCarAccount weCarAccount = mAccountApi != null ? mAccountApi.getWeCarAccount() : null;
        if (!isLogin(weCarAccount)) {
            Toast.makeText(ContextHolder.getContext(),
                    ContextHolder.getContext().getResources().getString(R.string.account_phone_auth), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(weCarAccount.getWeCarId())) {
            Log.e(TAG, "#processMsg mWeCarId is null");
            return;
        }
        // The default follows the sun times; the skin flag is only logged and does not affect the
        // choice.
        UIMode mode = isSunRise() ? UIMode.day : UIMode.night;
        Log.d(TAG, "#showWeChatPayDialog mode :" + TAESFrameworkManager.getInstance().isDaySkin());
        // The override applies only if "UIMode_day" holds a Boolean; any other value keeps the
        // computed mode.
        if (pairs != null) {
            Object object = pairs.get("UIMode_day");
            if (object != null && object instanceof Boolean) {
                mode = (Boolean)object ? UIMode.day : UIMode.night;
            }
        }
        Activity activity = TAESFrameworkManager.getInstance().getCurrentShowActivity();
        Log.d(TAG, "#showWeChatDialog currentShowActivity: " + activity + "\n  mWeCarAccount: " + GsonUtils.toJson(weCarAccount));
        // Without a visible, non-finishing activity there is no window to attach the dialog to, so
        // the request is dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showDialog(activity, wechatPayOrder, triggerSource, triggerCmdId, mode, pairs, weCarAccount);
    }

    /**
     * The account counts as logged in only when its WeChat sub-account has a non-empty user id; a
     * null account or sub-account counts as logged out.
     */
    public boolean isLogin(WeCarAccount account) {
        if (account != null && account.getWxAccount() != null && !TextUtils.isEmpty(account.getWxAccount().getUserId())) {
            return true;
        }
        return false;
    }

    /**
     * Null callbacks are ignored, and adding one that is already registered has no effect.
     */
    @Override
    public void addWeChatPayDialogEventCallback(WeChatPayAuthDialogEventCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (this) {
            Log.d(TAG, "#addWeChatPayDialogEventCallback " + mWeChatPayCallBacks);
            mWeChatPayCallBacks.addIfAbsent(callback);
        }
    }

    @Override
    public void removeWeChatPayDialogEventCallback(WeChatPayAuthDialogEventCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (this) {
            Log.d(TAG, "#removeWeChatPayDialogEventCallback " + callback);
            mWeChatPayCallBacks.remove(callback);
        }
    }

    /**
     * Dismissal always goes through the UI handler, because the dialog is a view object owned by
     * the UI thread.
     */
    @Override
    public void dismissWeChatPayDialog() {
        new UIHandler().runOnUiThread(() -> {
            dismissDialog();
        });
    }

    /**
     * Initialize the account module call interface
     */
    private void initIAccountApi() {
        // The listener is registered under the same "Account" name that subscribeModuleBinder
        // reports.
        TAESFrameworkManager.getInstance().registerCompLoadListener(
                "Account",
                new TAESCommonListener() {
                    @Override
                    public void onSuccess() {
                        APIResult apiResult = TAESFrameworkManager.getInstance().getApi(
                                "Account", IAccountApi.class, null);
                        // The cast trusts that getApi returned an IAccountApi for the "Account"
                        // component.
                        mAccountApi = (IAccountApi) apiResult.data;
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Log.e(TAG, "account registerCompLoadListener onFail, errorCode = " +
                                errorCode + ", msg = " + msg);
                        mAccountApi = null;
                        // After a failure the lookup is started again with delay 1500 and repeats
                        // for as long as loading fails.
                        ThreadPool.runHighestTaskDelay(new Runnable() {
                            @Override
                            public void run() {
                                initIAccountApi();
                            }
                        }, 1500L);
                    }
                });
    }

    /**
     * Show dialog
     */
    private void showDialog(Activity activity, WeChatPayOrder weChatPayOrder, TriggerSource triggerSource, String triggerCmdId, UIMode mode, Map<String, Object> pairs, WeCarAccount weCarAccount) {
        // Every argument is captured by the lambda, so the dialog is built later on the UI thread
        // with the values from this call.
        new UIHandler().runOnUiThread(() -> {
            showDialogNow(activity, weChatPayOrder, triggerSource, triggerCmdId, mode, pairs, weCarAccount);
        });
    }

    private boolean isSunRise() {
        // The lat and lng are fixed, so the times do not depend on the car's position.
        double lat = 39.92;
        double lng = 116.46;
        SunRiseDownHelper.SunRiseDownHM sunRiseDownHM = SunRiseDownHelper.calulatetm(lat, lng);
        Log.d(TAG, "isSunRise " + GsonUtils.toJson(sunRiseDownHM));
        Calendar calendar = Calendar.getInstance();
        // Only the hour and minute are replaced on a calendar set to now, so the seconds,
        // milliseconds and date stay those of the current moment.
        calendar.set(Calendar.HOUR_OF_DAY, sunRiseDownHM.getDownHour());
        calendar.set(Calendar.MINUTE, sunRiseDownHM.getDownMin());
        long l1 = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, sunRiseDownHM.getRiseHour());
        calendar.set(Calendar.MINUTE, sunRiseDownHM.getRiseMin());
        long l2 = calendar.getTimeInMillis();
        long current = System.currentTimeMillis();
        // Day means strictly between today's sunrise and sunset. For example, with sunrise 05:30
        // and sunset 19:10, 12:00 gives day and 20:00 gives night.
        return current > l2 && current < l1;
    }


    private void dialogShow(Activity activity, @NonNull WeChatPayOrder wechatPayOrder, TriggerSource triggerSource, String triggerCmdId, UIMode mode, Map<String, Object> pairs, WeCarAccount weCarAccount) {
        // The order gets the account's WeCar id before the dialog is constructed from it.
        wechatPayOrder.initWeCarId(weCarAccount.getWeCarId());
        WeChatPayAuthDialog wechatDialog = new WeChatPayAuthDialog(activity, wechatPayOrder, triggerSource, triggerCmdId, mode, pairs);
        // Saved before showing, so a later dismissWeChatPayDialog can reach this dialog.
        this.mPhoneAuthDialogRef = new WeakReference<>(wechatDialog);
        DialogUtils.showSafely(wechatDialog);
    }

    private void dismissDialog() {
        // A local copy, so the volatile field is read once even if it is replaced meanwhile.
        Reference<WeChatPayAuthDialog> weakReference = mPhoneAuthDialogRef;
        Log.d(TAG, "wechatDialog " + weakReference);
        if (weakReference != null) {
            WeChatPayAuthDialog wechatDialog = weakReference.get();
            DialogUtils.dismissSafely(wechatDialog);
            // Cleared even when the referent was already collected, so the next dismiss does
            // nothing.
            mPhoneAuthDialogRef = null;
        }
    }

    private void showDialogNow(Activity activity, WeChatPayOrder weChatPayOrder, TriggerSource triggerSource, String triggerCmdId, UIMode mode, Map map, WeCarAccount weCarAccount) {
        Log.d(TAG, "#showDialog");
        // Asks for any earlier dialog to be dismissed before the new one is created, so only one
        // dialog is meant to be on screen.
        dismissWeChatPayDialog();
        dialogShow(activity, weChatPayOrder, triggerSource, triggerCmdId, mode, map, weCarAccount);
    }

    @Override
    public Pair<String, String> subscribeModuleBinder() {
        // Names the Account component and its service stub class, for the base class's binder
        // subscription.
        return  new Pair<>("Account", IAccountService.Stub.class.getName());
    }
}
