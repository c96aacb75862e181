package com.tencent.taes.remote.impl.account;

import android.app.Activity;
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

    private final CopyOnWriteArrayList<WeChatPayAuthDialogEventCallback> mWeChatPayCallBacks = new CopyOnWriteArrayList<>();

    private volatile IAccountApi mAccountApi;

    public WeChatPayRemoteApi(IBinder apiBinder, IBinder serviceBinder) {
        super(apiBinder, serviceBinder);
        initIAccountApi();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.taes.wechatPay.DIALOG_EVENT");
        LocalBroadcastManager.getInstance(ContextHolder.getContext())
                .registerReceiver(mBroadcastReceiver, filter);
    }

    private volatile WeakReference<WeChatPayAuthDialog> mPhoneAuthDialogRef;

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d(TAG, "BroadcastReceiver.onReceive action:" + action);
            // Events without the dialog_event extra are ignored. The fallback 3 only applies if
            // the extra exists but is not an int.
            if ("com.tencent.taes.wechatPay.DIALOG_EVENT".equals(action) && intent.hasExtra("dialog_event")) {
                // This locks on the receiver object, not on the outer API, so it does not exclude
                // add or remove. The copy-on-write list keeps the iteration consistent anyway.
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


    @Override
    public void switchUIMode(@NonNull UIMode mode) {
        Intent intent = new Intent();
        intent.setAction("com.tencent.taes.wechatPay.SWITCH_UI_MODE");
        // Receivers get the ordinal, so changing the order of UIMode constants changes what they
        // decode.
        intent.putExtra("ui_mode", mode.ordinal());
        LocalBroadcastManager.getInstance(ContextHolder.getContext()).sendBroadcast(intent);
    }

    @Override
    public void showWeChatPayDialog(@NonNull TriggerSource triggerSource, String triggerCmdId, @NonNull WeChatPayOrder wechatPayOrder,
                                    Map<String, Object> pairs) {
        //check for the account login status
        WeCarAccount weCarAccount = mAccountApi != null ? mAccountApi.getWeCarAccount() : null;
        // A toast asks for phone authorization when there is no account, no WeChat account, or no
        // WeChat user id. mAccountApi stays null until the Account component has loaded.
        if (!isLogin(weCarAccount)) {
            Toast.makeText(ContextHolder.getContext(),
                    ContextHolder.getContext().getResources().getString(R.string.account_phone_auth), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(weCarAccount.getWeCarId())) {
            Log.e(TAG, "#processMsg mWeCarId is null");
            return;
        }
        // The default skin comes from the sunrise/sunset estimate. A Boolean "UIMode_day" entry in
        // pairs overrides it. Any other type is ignored.
        UIMode mode = isSunRise() ? UIMode.day : UIMode.night;
        Log.d(TAG, "#showWeChatPayDialog mode :" + TAESFrameworkManager.getInstance().isDaySkin());
        if (pairs != null) {
            Object object = pairs.get("UIMode_day");
            if (object != null && object instanceof Boolean) {
                mode = (Boolean)object ? UIMode.day : UIMode.night;
            }
        }
        Activity activity = TAESFrameworkManager.getInstance().getCurrentShowActivity();
        Log.d(TAG, "#showWeChatDialog currentShowActivity: " + activity + "\n  mWeCarAccount: " + GsonUtils.toJson(weCarAccount));
        // The dialog needs a live activity to attach to. A null or finishing activity means
        // nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showDialog(activity, wechatPayOrder, triggerSource, triggerCmdId, mode, pairs, weCarAccount);
    }

    public boolean isLogin(WeCarAccount account) {
        if (account != null && account.getWxAccount() != null && !TextUtils.isEmpty(account.getWxAccount().getUserId())) {
            return true;
        }
        return false;
    }

    @Override
    public void addWeChatPayDialogEventCallback(WeChatPayAuthDialogEventCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (this) {
            Log.d(TAG, "#addWeChatPayDialogEventCallback " + mWeChatPayCallBacks);
            // addIfAbsent keeps each callback registered at most once, so a broadcast never calls
            // the same callback twice.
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
        // If the load fails, the listener is registered again after 1500 ms and keeps retrying.
        // mAccountApi is null in the meantime.
        TAESFrameworkManager.getInstance().registerCompLoadListener(
                "Account",
                new TAESCommonListener() {
                    @Override
                    public void onSuccess() {
                        APIResult apiResult = TAESFrameworkManager.getInstance().getApi(
                                "Account", IAccountApi.class, null);
                        // This field is written on the listener thread and read by callers, which
                        // is why it is volatile.
                        mAccountApi = (IAccountApi) apiResult.data;
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Log.e(TAG, "account registerCompLoadListener onFail, errorCode = " +
                                errorCode + ", msg = " + msg);
                        mAccountApi = null;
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
        new UIHandler().runOnUiThread(() -> {
            showDialogNow(activity, weChatPayOrder, triggerSource, triggerCmdId, mode, pairs, weCarAccount);
        });
    }

    /**
     * Day means now is strictly after today's sunrise and strictly before today's sunset. Both are
     * computed for the fixed lat and lng below. Exactly at either boundary, the result is night.
     */
    private boolean isSunRise() {
        double lat = 39.92;
        double lng = 116.46;
        SunRiseDownHelper.SunRiseDownHM sunRiseDownHM = SunRiseDownHelper.calulatetm(lat, lng);
        Log.d(TAG, "isSunRise " + GsonUtils.toJson(sunRiseDownHM));
        // The calendar starts at the current instant, so seconds and millis of now remain in l1
        // and l2. Only hour and minute are replaced.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, sunRiseDownHM.getDownHour());
        calendar.set(Calendar.MINUTE, sunRiseDownHM.getDownMin());
        long l1 = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, sunRiseDownHM.getRiseHour());
        calendar.set(Calendar.MINUTE, sunRiseDownHM.getRiseMin());
        long l2 = calendar.getTimeInMillis();
        long current = System.currentTimeMillis();
        return current > l2 && current < l1;
    }


    private void dialogShow(Activity activity, @NonNull WeChatPayOrder wechatPayOrder, TriggerSource triggerSource, String triggerCmdId, UIMode mode, Map<String, Object> pairs, WeCarAccount weCarAccount) {
        // The order must carry the account's WeCar id before the dialog is built from it.
        wechatPayOrder.initWeCarId(weCarAccount.getWeCarId());
        WeChatPayAuthDialog wechatDialog = new WeChatPayAuthDialog(activity, wechatPayOrder, triggerSource, triggerCmdId, mode, pairs);
        // Only a weak reference is kept, so a dialog the framework has dropped can be collected.
        // dismissDialog then sees null.
        this.mPhoneAuthDialogRef = new WeakReference<>(wechatDialog);
        DialogUtils.showSafely(wechatDialog);
    }

    private void dismissDialog() {
        Reference<WeChatPayAuthDialog> weakReference = mPhoneAuthDialogRef;
        Log.d(TAG, "wechatDialog " + weakReference);
        if (weakReference != null) {
            WeChatPayAuthDialog wechatDialog = weakReference.get();
            DialogUtils.dismissSafely(wechatDialog);
            // The reference is cleared even when the dialog is already gone, so a later dismiss
            // does nothing.
            mPhoneAuthDialogRef = null;
        }
    }

    private void showDialogNow(Activity activity, WeChatPayOrder weChatPayOrder, TriggerSource triggerSource, String triggerCmdId, UIMode mode, Map map, WeCarAccount weCarAccount) {
        Log.d(TAG, "#showDialog");
        // Any dialog that is already shown is dismissed first, so at most one dialog is tracked.
        // dismissWeChatPayDialog posts its work to the UI thread, so the dismiss runs as a
        // separate task.
        dismissWeChatPayDialog();
        dialogShow(activity, weChatPayOrder, triggerSource, triggerCmdId, mode, map, weCarAccount);
    }

    @Override
    public Pair<String, String> subscribeModuleBinder() {
        // This asks for the Account module's service binder stub.
        return  new Pair<>("Account", IAccountService.Stub.class.getName());
    }

    public static class SunRiseDownHelper { //计算日出，日落
        private static final double PI = 3.1415926535897932384626433832795;
        private static final double RADS = PI / 180.0;
        private static final double TPI = 2 * PI;
        private static final double SUNDIA = 0.53;
        private static final double AirRefr = 34.0 / 60.0; //蒙气差
        // days since J2000 for the given date and hour
        private static  double fNday(int y, int m, int d, float h)
        {
            // Integer division is intended here, and the order of the terms sets the result.
            // Reordering them or using doubles would change the day number.
            long luku = - 7 * (y + (m + 9)/12)/4 + 275*m/9 + d;
            // type casting necessary on PC DOS and TClx 2.1 to avoid overflow
            luku+= (long)y*367;
            // The day number is shifted so that it counts from J2000. h/24 adds the fraction of
            // the day.
            return (double)luku - 730531.5 + h/24.0;
        }
        //给定一个角度，返回一个0到2*pi之间对应的角度值。这个角度其实已经大于2*pi了。所以做取余操作
        private static  double fNrange(double x) { //归一化弧度
            // (long) truncates toward zero, so for negative x the remainder is negative and gets
            // TPI added. For example, x = -1 gives TPI - 1 ≈ 5.283.
            double b = x / TPI;
            double a = TPI * (b - (long)(b));
            if(a < 0){
                a = TPI +a;
            }
            return a;
        }
        // returns {ecliptic longitude of the sun, mean longitude}:
        // L + 0.03342*sin(g) + 0.00035*sin(2g)
        private static double[] fNsun(double d){
            double L = fNrange(0.017202792393721557 * d + 4.894967873435816);
            double g = fNrange(d * 0.017201970343643867 + 6.240040768070287);
            final double g2 = g * 2.0;
            double lambda = fNrange(Math.sin(g) * 0.03342305517569141 + L + Math.sin(g2) * 0.00034906585039886593);
            return new double[]{lambda,L};
        }
        // half the day arc in radians, corrected for sun size and refraction
        private static double hourAngle(double lat, double sundec)
        {
            double v;
            v=Math.tan(sundec + (lat < 0.0
                    ? -0.014515321612419507
                    : 0.014515321612419507))
                    * Math.tan(RADS*lat);

            // The value is clamped so asin never gets an argument above 1. Values below -1 are not
            // clamped.
            v = v>0.99999 ? 1.0 : v;
            return Math.asin(v) + 0.5*PI;	// 90 astetta
        }
        //只需要经度和纬度就行了。返回这个地点当天的日出和日落时间。这里是默认本地时为北京时间的。
        public static SunRiseDownHM calulatetm(double flatitude, double flongitude)
        {
            //日升(Riset),日落(Downset)
            SunRiseDownHM sunRiseDownHM = new SunRiseDownHM();
            double lambda,diurnalarc;
            double dtRiset, dtDownset;
            Calendar instance = Calendar.getInstance();
            int year = instance.get(Calendar.YEAR);
            int month = instance.get(Calendar.MONTH) + 1;
            int day = instance.get(Calendar.DATE);
            double longitude = flongitude;
            double latitude = flatitude;
            double kj = longitude/15.0;
            // This truncates kj + 1 toward zero. For kj = 7.764 it gives 8. A negative longitude
            // truncates toward zero, not down.
            int jd = (int)((kj + 1));
            // calendar date to day number
            double d = fNday(year, month, day, 12);

            double[] sunParms = fNsun(d);
            double longitude1,v;

            // obliquity of the ecliptic
            latitude    = 0.40908772337495086626770886335191 + (- 6.9813170079773180118056053999811E-9) * d;

            longitude1 = Math.atan2(Math.cos(latitude) * Math.sin(sunParms[0]), Math.cos(sunParms[0]));

            // This is the sun's declination, computed from the obliquity and the ecliptic
            // longitude.
            lambda = Math.asin(Math.sin(latitude) * Math.sin(sunParms[0]));

            v = sunParms[1] - longitude1;

            // This adds one full turn when the mean longitude is below PI, so that v/TPI is in the
            // range the next line expects.
            if(sunParms[1]<PI)
                v+=TPI;

            // equation of time in minutes
            double equationoftime = (1.0 - v/TPI) * 1440.0;

            // The hour angle in radians is converted to hours: 2*PI rad equals 24 h.
            diurnalarc = hourAngle(flatitude,lambda) * 24.0/TPI; // 24/(2*pi) ~= 360/(15*2*pi)

            // Both times start from solar noon (12h) and move by half the day arc. jd - kj shifts
            // from local solar time to the whole-hour zone jd. For lng 116.46, kj = 7.764 and jd =
            // 8, so the shift is +0.236 h.
            dtRiset   = 12.0 - diurnalarc + jd - kj + equationoftime / 60.0;
            dtDownset = diurnalarc + 12.0 + jd - kj + equationoftime / 60.0;
            // Only values above 24 are wrapped. A negative sunrise time is left as it is.
            if(dtRiset > 24){//防止次日情况
                dtRiset = dtRiset - 24.0;
            }
            if(dtDownset > 24){//防止次日情况
                dtDownset = dtDownset - 24.0;
            }

            //得出的时间需要对应到本地时
            int[] a = showhrmn(dtRiset,8-jd);
            sunRiseDownHM.riseHour = a[0];
            sunRiseDownHM.riseMin = a[1];
            int[] b = showhrmn(dtDownset,8-jd);
            sunRiseDownHM.downHour = b[0];
            sunRiseDownHM.downMin = b[1];
            return sunRiseDownHM;

        }
        //通过 小时数对应 时区转化为时分。
        private static int[] showhrmn(double flt0, int jdt) {


            // This splits fractional hours into a whole hour and whole minutes, dropping seconds.
            // For example, 6.5 becomes {6, 30}. The zone offset is added to the hour only, so the
            // hour can leave the range 0..23.
            int i = (int) (flt0);
            double jd = (flt0-i) * 60;

            i = i+jdt;
            int j = (int)jd;
            return new int[]{i, j};
        };
        public static class SunRiseDownHM{
            private Integer riseHour;
            private Integer riseMin;
            private Integer downHour;
            private Integer downMin;

            public int getDownHour() {
                return downHour;
            }

            public int getDownMin() {
                return downMin;
            }

            public int getRiseHour() {
                return riseHour;
            }

            public int getRiseMin() {
                return riseMin;
            }
        }
    }
}
