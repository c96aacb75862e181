/*
 * Shows a status bar icon for the current network: a no-signal icon, a 2G, 3G or 4G icon with one
 * of four bars, or a Wi-Fi icon with four bars. A NetworkUtils listener, added while the view is
 * attached to a window, picks the mode. Mobile mode uses a handler that re-registers a
 * PhoneStateListener every five seconds, and Wi-Fi mode registers a receiver for RSSI broadcasts.
 * Both paths feed showIcon, which maps a type and a level to a drawable held in iconState and sets
 * the image only on change. On detach the receiver, the polling and the listener are removed.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.statusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.fastui.base.ValueHolder;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.task.BaseHandler;

/**
 * 功能描述: 状态栏网络信号显示
 */
public class NaviStatusNetworkView extends ImageView {

    private final String logTag = NaviStatusNetworkView.class.getSimpleName();

    private Context context;
    private Handler handler;
    /**
     * Number of Wi-Fi buckets passed to calculateSignalLevel, giving levels 0 to 3, which match
     * the four entries of each icon array.
     */
    private final int levelCount = 4;
    /**
     * networkType and strengthLevel are written only by the signal-strength callback, so they keep
     * the last mobile reading even after a switch to Wi-Fi.
     */
    private int networkType = 0;
    private int strengthLevel;
    /**
     * Holds the drawable id last chosen by showIcon, starting from -1; refreshIcon re-applies it.
     */
    private ValueHolder<Integer> iconState = new ValueHolder<Integer>(-1);

    /**
     * Icon type codes used by showIcon; the literal 4, used elsewhere, selects the Wi-Fi icons.
     */
    private final int typeNone = 0;
    private final int type2g = 1;
    private final int type3g = 2;
    private final int type4g = 3;
    private int lastType = typeNone;

    /**
     * Bar levels; signalToLevel yields 0 to 3, while levelFromGsm can yield level4's value, which
     * showIcon clamps to 3.
     */
    private final int levelNone = 0;
    private final int level1 = 1;
    private final int level2 = 2;
    private final int level3 = 3;
    private final int level4 = 4;

    private PhoneStateListener signalListener;
    private BroadcastReceiver wifiReceiver;
    /**
     * Picks the monitoring mode on each connectivity change: type 0 is mobile and 1 is Wi-Fi. Any
     * other available type shows a fixed 4G icon at two bars. No network stops both monitors and
     * shows no signal.
     */
    private NetworkUtils.NetworkListener networkListener = new NetworkUtils.NetworkListener() {
        @Override
        public void onNetworkChanged(boolean available, int type) {
            Logger2.d(logTag, "INetworkChangedListener:" + available + ", " + type);
            if (available) {
                switch (type) {
                    case 0: // mobile
                        unregisterWifiReceiver();
                        startSignalPolling();
                        break;
                    case 1: // wifi
                        stopSignalPolling();
                        registerWifiReceiver();
                        // The Wi-Fi icon is drawn at once; later RSSI broadcasts redraw it.
                        showIcon(4, getWifiLevel());
                        break;
                    default:
                        unregisterWifiReceiver();
                        stopSignalPolling();
                        showIcon(type4g, level2);
                        break;
                }
            } else {
                unregisterWifiReceiver();
                stopSignalPolling();
                showIcon(typeNone, levelNone);
            }
        }
    };

    /**
     * Each array is indexed by a level from 0 to 3 after showIcon clamps it.
     */
    private int[] wifiIcons = {ResourceIds.drawable.n_network_status_wifi_0, ResourceIds.drawable.n_network_status_wifi_1,
            ResourceIds.drawable.n_network_status_wifi_2, ResourceIds.drawable.n_network_status_wifi_3};
    private int[] icons2g = {ResourceIds.drawable.n_network_status_2g_0, ResourceIds.drawable.n_network_status_2g_1,
            ResourceIds.drawable.n_network_status_2g_2, ResourceIds.drawable.n_network_status_2g_3};
    private int[] icons3g = {ResourceIds.drawable.n_network_status_3g_0, ResourceIds.drawable.n_network_status_3g_1,
            ResourceIds.drawable.n_network_status_3g_2, ResourceIds.drawable.n_network_status_3g_3};
    private int[] icons4g = {ResourceIds.drawable.n_network_status_4g_0, ResourceIds.drawable.n_network_status_4g_1,
            ResourceIds.drawable.n_network_status_4g_2, ResourceIds.drawable.n_network_status_4g_3};

    public NaviStatusNetworkView(Context context) {
        super(context);
        init(context);
    }

    public NaviStatusNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NaviStatusNetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all constructors; the listener, receiver and handler must exist before
     * startMonitoring, which may use any of them.
     */
    private void init(Context context) {
        this.context = context;
        signalListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                Logger2.d(logTag, "SingleStrengthListener:" + signalStrength.toString());
                super.onSignalStrengthsChanged(signalStrength);
                // The type is re-read on each callback because the radio technology can change
                // between readings; the result is also cached for the getters.
                int type = detectMobileType();
                int signalLevel = signalToLevel(type, signalStrength);
                networkType = type;
                strengthLevel = signalLevel;
                showIcon(type, signalLevel);
            }

            // Converts a reading to 0 to 3 by dBm thresholds: below -110 gives none, below -100
            // one bar, below -90 two, otherwise three. A type with no branch, such as typeNone,
            // keeps Integer.MIN_VALUE and yields levelNone.
            private int signalToLevel(int type, SignalStrength signalStrength) {
                int dbm = Integer.MIN_VALUE;
                int level;
                switch (type) {
                    case type2g:
                        int asu = signalStrength.getGsmSignalStrength();
                        // ASU 99 means unknown and maps to MIN_VALUE; otherwise dBm = -113 + 2 *
                        // asu. For example, asu 10 gives -93, which falls between -100 and -90 and
                        // yields level2.
                        dbm = asu == 99 ? Integer.MIN_VALUE : -113 + 2 * asu;
                        Logger2.d(logTag, "2G dbm:" + dbm);
                        break;
                    case type4g:
                        try {
                            // Takes the tenth space-separated token of the SignalStrength text as
                            // dBm; a missing or non-numeric token is caught and yields levelNone.
                            dbm = Integer.valueOf(signalStrength.toString().split(" ")[9]);
                            Logger2.d(logTag, "4G dbm:" + dbm);
                        } catch (Throwable e) {
                            dbm = Integer.MIN_VALUE;
                        }
                        break;
                    case type3g:
                        // For GSM the ASU bands are tried first; a positive level returns directly
                        // and skips the dBm thresholds, so only level 0 falls through to the CDMA
                        // and EVDO readings.
                        if (signalStrength.isGsm()) {
                            int levelGsm = levelFromGsm(signalStrength);
                            if (levelGsm > 0) {
                                return levelGsm;
                            }
                        }
                        int cdmaDBM = signalStrength.getCdmaDbm();
                        int evdoDBM = signalStrength.getEvdoDbm();
                        // Below -150 the CDMA value is treated as absent and EVDO is used.
                        // Likewise, EVDO below -105 defers to CDMA. With both present the lower
                        // one wins: -85 and -95 give -95, which is level2.
                        if (cdmaDBM < -150) {
                            dbm = evdoDBM;
                            Logger2.d(logTag, "3G evdoDBM:" + evdoDBM);
                            break;
                        }
                        if (evdoDBM < -105) {
                            dbm = cdmaDBM;
                            Logger2.d(logTag, "3G cdmaDBM:" + cdmaDBM);
                            break;
                        }
                        dbm = cdmaDBM < evdoDBM ? cdmaDBM : evdoDBM;
                        Logger2.d(logTag, "3G cdmaDBM:" + cdmaDBM + ", evdoDBM:" + evdoDBM);
                        break;
                }
                if (dbm < -110) {
                    level = levelNone;
                } else if (dbm < -100) {
                    level = level1;
                } else if (dbm < -90) {
                    level = level2;
                } else {
                    level = level3;
                }
                return level;
            }
        };
        // Fires on RSSI_CHANGED broadcasts and redraws the Wi-Fi icon from a fresh reading.
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int wifiLevel = getWifiLevel();
                showIcon(4, wifiLevel);
                Logger2.d(logTag, "wifiStrength:" + wifiLevel);
            }
        };
        handler = new SignalPollHandler();
        startMonitoring();
    }

    /**
     * Sets the icon from the current state without waiting for a listener callback; the mobile
     * icon starts at zero bars until the first signal callback supplies a level. Unregistering or
     * stopping before starting means a repeat call, as happens on each attach, begins from no
     * registration.
     */
    private void startMonitoring() {
        if (NetworkUtils.isNetworkAvailable()) {
            if (NetworkUtils.isWifiConnected()) {
                showIcon(4, getWifiLevel());
                unregisterWifiReceiver();
                registerWifiReceiver();
            } else if (NetworkUtils.isMobileConnected()) {
                showIcon(detectMobileType(), 0);
                stopSignalPolling();
                startSignalPolling();
            } else {
                unregisterWifiReceiver();
                stopSignalPolling();
                showIcon(type4g, level2);
            }
        } else {
            showIcon(typeNone, levelNone);
        }
    }

    /**
     * Re-applies the stored icon id without re-reading any network state.
     */
    public void refreshIcon() {
        FastUiUtils.setImage(this, iconState.get());
    }

    /**
     * Returns 0 to 3 from calculateSignalLevel over levelCount buckets. It returns -1 when Wi-Fi
     * is not connected, the manager is absent or there is no BSSID; showIcon clamps -1 to 0.
     */
    private int getWifiLevel() {
        int wifiLevel = -1;
        if (NetworkUtils.isWifiConnected()) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null && wifiInfo.getBSSID() != null) {
                    wifiLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), levelCount);
                }
            }
        }
        return wifiLevel;
    }

    /**
     *
     * 根据mobile类型求出对应的类型type<p>
     * @return 返回1--2G，2--3G，3--4G，其它情况返回0
     */
    protected int detectMobileType() {
        int mobileType = typeNone;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return mobileType;
        }

        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        // A mobile type is reported only when some network is active and the mobile network is not
        // disconnected or disconnecting; the subtype is read from the active network.
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo == null) {
                return mobileType;
            }
            State state = networkInfo.getState();
            if (state == null || state == State.DISCONNECTED || state == State.DISCONNECTING) {
                return mobileType;
            }
            int subType = activeNetworkInfo.getSubtype();
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_GPRS: // = 1
                case TelephonyManager.NETWORK_TYPE_EDGE: // = 2
                case TelephonyManager.NETWORK_TYPE_CDMA: // = 4
                case TelephonyManager.NETWORK_TYPE_1xRTT: // = 7
                case TelephonyManager.NETWORK_TYPE_IDEN: // = 11
                    mobileType = type2g;
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS: // = 3
                case TelephonyManager.NETWORK_TYPE_EVDO_0: // = 5
                case TelephonyManager.NETWORK_TYPE_EVDO_A: // = 6
                case TelephonyManager.NETWORK_TYPE_HSDPA: // = 8
                case TelephonyManager.NETWORK_TYPE_HSUPA: // = 9
                case TelephonyManager.NETWORK_TYPE_HSPA: // = 10
                case TelephonyManager.NETWORK_TYPE_EVDO_B: // = 12
                case TelephonyManager.NETWORK_TYPE_EHRPD: // = 14
                case TelephonyManager.NETWORK_TYPE_HSPAP: // = 15
                    mobileType = type3g;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    mobileType = type4g;
                    break;
                default:
                    // Unlisted subtypes fall back to the mobile network's subtype name; the three
                    // names matched count as 3G, and anything else becomes typeNone, which
                    // showIcon draws as no signal.
                    String typeName = networkInfo.getSubtypeName();
                    if ("TD-SCDMA".equalsIgnoreCase(typeName) || "WCDMA".equalsIgnoreCase(typeName)
                            || "CDMA2000".equalsIgnoreCase(typeName)) {
                        mobileType = type3g;
                    } else {
                        mobileType = typeNone;
                    }
                    break;
            }
        }
        return mobileType;
    }

    /**
     * 注册wifi信号监听
     */
    private void registerWifiReceiver() {
        IntentFilter intentFilter = new IntentFilter("android.net.wifi.RSSI_CHANGED");
        try {
            // Registration errors are swallowed, so a failure leaves Wi-Fi mode without RSSI
            // updates.
            context.registerReceiver(wifiReceiver, intentFilter);
        } catch (Throwable ignored) {
        }
    }

    private void unregisterWifiReceiver() {
        try {
            // unregisterReceiver throws when the receiver is not registered; swallowing that lets
            // callers unregister without checking first.
            context.unregisterReceiver(wifiReceiver);
        } catch (Throwable ignored) {
        }
    }

    private void startSignalPolling() {
        // Clearing any pending message 0 first keeps a single poll chain; the new message runs at
        // once and then reschedules itself.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    private void stopSignalPolling() {
        handler.removeMessages(0);
        // LISTEN_NONE detaches the signal listener, and removing the message stops the chain from
        // registering it again.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Clamps the level into 0 to 3 before indexing, so -1 from getWifiLevel or 4 from levelFromGsm
     * stays in bounds; an unknown type leaves iconState as it was.
     */
    private void showIcon(int iconType, int level) {
        if (level < 0) {
            level = 0;
        }
        if (level >= 4) {
            level = 3;
        }
        switch (iconType) {
            case typeNone:
                iconState.set(ResourceIds.drawable.n_network_status_no_signal);
                break;
            case type2g:
                iconState.set(icons2g[level]);
                break;
            case type3g:
                iconState.set(icons3g[level]);
                break;
            case type4g:
                iconState.set(icons4g[level]);
                break;
            case 4:
                iconState.set(wifiIcons[level]);
                break;
            default:
                break;
        }
        // The image is set only when the held value reports a change, so identical readings cause
        // no setImage call.
        if (iconState.hasChanged()) {
            FastUiUtils.setImage(this, iconState.get());
        }
    }

    /**
     * Message 0 registers for signal-strength updates and schedules itself again after 5000 ms, so
     * registration is renewed every five seconds until stopSignalPolling removes the message.
     */
    private class SignalPollHandler extends BaseHandler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    TelephonyManager telephonyManager =
                            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                    sendEmptyMessageDelayed(0, 5000);
                    break;
                }
            }
        }
    }

    /**
     * Gets the GSM signal level as an integer.
     * 
     * @return the signal level
     */
    public int levelFromGsm(SignalStrength signalStrength) {
        // ASU bands: 2 or less, or 99, give 0; 3 to 4 give 1; 5 to 7 give 2; 8 to 11 give 3; 12 or
        // more give 4. For example, asu 9 gives 3.
        int asu = signalStrength.getGsmSignalStrength();
        int level = -1;

        if (asu <= 2 || asu == 99) {
            level = 0;
        } else if (asu >= 12) {
            level = 4;
        } else if (asu >= 8) {
            level = 3;
        } else if (asu >= 5) {
            level = 2;
        } else {
            level = 1;
        }
        return level;
    }

    /**
     * The last mobile type from the signal callback, 0 until one arrives.
     */
    protected int getNetworkType() {
        return networkType;
    }

    /**
     * The last mobile bar level from the signal callback, 0 until one arrives.
     */
    protected int getStrengthLevel() {
        return strengthLevel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The network listener is only attached while the view is in a window; monitoring is
        // restarted on each attach.
        NetworkUtils.getInstance().addListener(networkListener);
        startMonitoring();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the receiver, the poll chain and the network listener so none stays registered
        // for a detached view; onAttachedToWindow restores them.
        unregisterWifiReceiver();
        stopSignalPolling();
        NetworkUtils.getInstance().removeListener(networkListener);
    }
}
