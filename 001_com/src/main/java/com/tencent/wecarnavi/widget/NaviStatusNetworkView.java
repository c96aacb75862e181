/*
 * Shows the current connection kind (none, 2G, 3G, 4G or wifi) and a signal level from 0 to 3 as
 * the image of an ImageView. Construction picks a starting icon from NetworkUtils and subscribes
 * networkListener, which switches between a wifi mode (an RSSI broadcast receiver) and a mobile
 * mode (a handler that re-registers a PhoneStateListener every five seconds). Every reading ends
 * in updateIcon, which clamps the level, chooses a drawable from one of four arrays and applies it
 * only when iconHolder reports a change. Attaching re-subscribes and replays the current state;
 * detaching tears all of this down.
 */
package com.tencent.wecarnavi.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.app.AppContextHolder;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.task.ReceiverPermissionHandler;
import com.tencent.wecarnavi.navisdk.view.routeguide.model.ObservableValue;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;

/**
 * Network Status view, only wifi and mobile network icon
 */
public class NaviStatusNetworkView extends ImageView {

    /**
     * Each of the three constructors ends in initialize, so every inflation path gets a starting
     * icon and the network listener.
     */
    public NaviStatusNetworkView(Context context) {
        super(context);
        initialize(context);
    }

    public NaviStatusNetworkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public NaviStatusNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private final String TAG = NaviStatusNetworkView.class.getSimpleName();
    /**
     * Kept apart from TYPE_NONE..TYPE_4G (0 to 3) so that updateIcon can choose an icon set by
     * switching on a single int.
     */
    private final int TYPE_WIFI = 4;

    private Context context;
    private Handler handler;
    /**
     * Holds the drawable ID last chosen by updateIcon; it starts at -1, before any icon has been
     * chosen.
     */
    ObservableValue<Integer> iconHolder = new ObservableValue<Integer>(
            Integer.valueOf(-1));

    /**
     * Sets only the first icon. The RSSI receiver and the signal polling are started later by
     * networkListener, either on a network change or on the replay in onAttachedToWindow. When the
     * network is connected but is neither wifi nor an available mobile network, no icon is set
     * here.
     */
    private void initialize(Context context) {
        this.context = context;
        handler = new SignalPollHandler();
        if (NetworkUtils.isNetworkConnected()) {
            if (NetworkUtils.isWifiConnected()) {
                int level = getWifiLevel();
                updateIcon(TYPE_WIFI, level);
            } else {
                // Reads the active network through the context held by AppContextHolder, not
                // through the view's own context.
                ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getInstance().context.getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean networkAccessible = false;
                if (cm != null) {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        networkAccessible = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
                    }
                }
                if (networkAccessible) {
                    // There is no signal reading yet, so the lowest bar is shown until the first
                    // onSignalStrengthsChanged callback.
                    int signalLevel = 0;
                    updateIcon(getMobileNetworkType(), signalLevel);
                }
            }
        } else {
            updateIcon(TYPE_NONE, LEVEL_0);
        }
        ThemeUtils.setBackground((View) this, R.drawable.n_status_bar_ic_selector);
        // onAttachedToWindow removes this same listener and adds it again, so attaching does not
        // add it on top of this registration.
        NetworkUtils.NetworkManager.getInstance().addListener(networkListener);
    }

    /**
     * Re-registers the signal strength listener every 5 seconds while on a mobile network.
     */
    private final class SignalPollHandler extends ReceiverPermissionHandler {

        @Override
        public final void handleMessage(Message msg) {
            // Message 0 subscribes signalListener to signal strength changes and queues another
            // message 0 five seconds later. The chain repeats until stopSignalListening or
            // networkListener removes the pending message.
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                    this.sendEmptyMessageDelayed(0, 5000);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns -1 when wifi is not connected or the BSSID is null; otherwise calculateSignalLevel
     * with LEVEL_4 levels gives 0 to 3. updateIcon clamps -1 to 0.
     */
    private int getWifiLevel() {
        int signalLevel = -1;
        if (NetworkUtils.isWifiConnected()) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = wifiInfo.getBSSID();
            if (ssid != null) {
                int rssi = wifiInfo.getRssi();
                signalLevel = WifiManager.calculateSignalLevel(rssi, LEVEL_4);
            } else {
                signalLevel = -1;
            }

        }
        return signalLevel;
    }

    /**
     * Returns TYPE_NONE when the service, the active network or the mobile info is missing, or
     * when mobile is disconnected or disconnecting. The subtype is read from the active network,
     * while the fallback name comes from the mobile NetworkInfo.
     */
    private int getMobileNetworkType() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return TYPE_NONE;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return TYPE_NONE;
        }
        NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo == null) {
            return TYPE_NONE;
        }
        NetworkInfo.State state = mobileInfo.getState();
        if (state == null || state == NetworkInfo.State.DISCONNECTED || state == NetworkInfo.State.DISCONNECTING) {
            return TYPE_NONE;
        }
        int networkSubType = info.getSubtype();
        int networkType = TYPE_NONE;
        // For example, NETWORK_TYPE_HSPA maps to TYPE_3G and NETWORK_TYPE_LTE maps to TYPE_4G.
        switch (networkSubType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                networkType = TYPE_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                networkType = TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                networkType = TYPE_4G;
                break;
            default:
                // A subtype code not listed above is matched by name against three 3G names. Any
                // other subtype stays TYPE_NONE, which updateIcon draws with the disabled icon.
                String type = mobileInfo.getSubtypeName();
                if ("TD-SCDMA".equalsIgnoreCase(type)
                        || "WCDMA".equalsIgnoreCase(type)
                        || "CDMA2000".equalsIgnoreCase(type)) {
                    networkType = TYPE_3G;
                }
                break;
        }
        return networkType;
    }

    /**
     * On wifi it stops phone listening, starts the RSSI receiver and shows the current wifi level.
     * On any other connected type it drops the RSSI receiver and restarts the polling chain. On
     * disconnect it stops both and shows the disabled icon.
     */
    private NetworkUtils.NetworkChangedListener networkListener = new NetworkUtils.NetworkChangedListener() {

        @Override
        public final void onNetworkChanged(boolean isConnected, int type) {
            new StringBuilder("INetworkChangedListener:").append(isConnected).append(", ").append(type);
            if (isConnected) {
                switch (type) {
                    case ConnectivityManager.TYPE_WIFI:
                        stopSignalListening();
                        registerRssiReceiver();
                        updateIcon(TYPE_WIFI, getWifiLevel());
                        break;
                    default:
                        unregisterRssiReceiver();
                        // Clearing pending messages before sending keeps a single five-second
                        // chain when several connected events arrive in a row.
                        handler.removeMessages(0);
                        handler.sendEmptyMessage(0);
                        break;
                }
            } else {
                unregisterRssiReceiver();
                stopSignalListening();
                updateIcon(TYPE_NONE, LEVEL_0);
            }
        }
    };
    private final int TYPE_NONE = 0;
    private final int TYPE_2G = 1;
    private final int TYPE_3G = 2;
    private final int TYPE_4G = 3;
    private int currentType = TYPE_NONE;

    /**
     * LEVEL_0 to LEVEL_3 index the icon arrays; LEVEL_4 is only the number of levels passed to
     * calculateSignalLevel.
     */
    private final int LEVEL_0 = 0;
    private final int LEVEL_1 = 1;
    private final int LEVEL_2 = 2;
    private final int LEVEL_3 = 3;
    private final int LEVEL_4 = 4;

    /**
     * Each callback recomputes the network type, because the subtype may have changed since
     * polling began, and then redraws the icon from the new reading.
     */
    private PhoneStateListener signalListener = new PhoneStateListener() {
        @Override
        public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
            new StringBuilder("SingleStrengthListener:").append(signalStrength.toString());
            super.onSignalStrengthsChanged(signalStrength);
            int type = getMobileNetworkType();
            int level = getSignalLevel(type, signalStrength);
            updateIcon(type, level);
        }

        // Converts a reading into dBm and then into buckets: below -110 gives LEVEL_0, below -100
        // gives LEVEL_1, below -90 gives LEVEL_2, and anything else gives LEVEL_3. For TYPE_NONE
        // the level stays Integer.MIN_VALUE, so the result is LEVEL_0.
        private int getSignalLevel(int type, SignalStrength signalStrength) {
            int level = Integer.MIN_VALUE;
            switch (type) {
                case TYPE_2G:
                    int gsmDbm = signalStrength.getGsmSignalStrength();
                    // ASU to dBm: for example, ASU 10 gives 10*2-113 = -93, which is LEVEL_2; ASU
                    // 99 gives Integer.MIN_VALUE.
                    gsmDbm = gsmDbm == 99 ? Integer.MIN_VALUE : gsmDbm * 2 - 113;
                    level = gsmDbm;
                    break;
                case TYPE_3G:
                    if (signalStrength.isGsm()) {
                        // ASU 99 means unknown and is left at Integer.MIN_VALUE, the lowest bar.
                        int asu = signalStrength.getGsmSignalStrength();
                        level = asu == 99 ? Integer.MIN_VALUE : asu * 2 - 113;
                        break;
                    }
                    // Starts from the EVDO dBm. If CDMA is at least -150 and EVDO is below -105,
                    // CDMA is used; otherwise the smaller of the two is used. For example, cdma
                    // -80 with evdo -110 gives -80 (LEVEL_3), and cdma -95 with evdo -85 gives -95
                    // (LEVEL_2).
                    int cdmaDBM = signalStrength.getCdmaDbm();
                    int evdoDBM = signalStrength.getEvdoDbm();
                    level = evdoDBM;
                    if (cdmaDBM >= -150) {
                        if (evdoDBM < -105) {
                            level = cdmaDBM;
                            break;
                        }
                        int minDBM = cdmaDBM < evdoDBM ? cdmaDBM : evdoDBM;
                        new StringBuilder("3G cdmaDBM:").append(cdmaDBM).append(", evdoDBM:").append(evdoDBM);
                        level = minDBM;
                    }
                    break;
                case TYPE_4G:
                    // the LTE value is taken from the token at index 9 of SignalStrength.toString()
                    try {
                        String signalStr = signalStrength.toString();
                        String[] parts = signalStr.split(" ");
                        // With fewer than ten tokens, or a token that is not an integer, the empty
                        // catch leaves level at Integer.MIN_VALUE, which gives LEVEL_0.
                        level = Integer.valueOf(parts[9]);
                    } catch (Throwable t) {}
                    break;
                default:
                    break;
            }
            if (level < -110) {
                return LEVEL_0;
            }
            if (level < -100) {
                return LEVEL_1;
            }
            if (level < -90) {
                return LEVEL_2;
            }
            return LEVEL_3;
        }
    };

    /**
     * Context.unregisterReceiver throws if the receiver is not registered; swallowing that lets
     * disconnects, switches to mobile and detaches call this in any state.
     */
    private void unregisterRssiReceiver() {
        try {
            context.unregisterReceiver(rssiReceiver);
        } catch (Throwable t) {}
    }

    /**
     * Passing 0 (LISTEN_NONE) unsubscribes signalListener, and removing message 0 ends the
     * re-registration chain.
     */
    private void stopSignalListening() {
        handler.removeMessages(0);
        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
        .listen(signalListener, 0);
    }

    /**
     * Clamps the level to 0..3 so that it indexes the four-entry arrays (-1 becomes 0, 4 becomes
     * 3). TYPE_NONE ignores the level, and an unknown type leaves iconHolder untouched.
     */
    private void updateIcon(int type, int level) {
        if (level < 0) {
            level = 0;
        }
        if (level >= 4) {
            level = 3;
        }
        switch (type) {
            case TYPE_NONE:
                iconHolder.set(Integer.valueOf(R.drawable.n_network_status_wifi_disable));
                break;
            case TYPE_2G:
                iconHolder.set(Integer.valueOf(icons2g[level]));
                break;
            case TYPE_3G:
                iconHolder.set(Integer.valueOf(icons3g[level]));
                break;
            case TYPE_4G:
                iconHolder.set(Integer.valueOf(icons4g[level]));
                break;
            case TYPE_WIFI:
                iconHolder.set(Integer.valueOf(wifiIcons[level]));
                break;
            default:
                break;
        }
        // The image is pushed through ThemeUtils only when iconHolder reports a change after the
        // set above.
        if (iconHolder.changed) {
            ThemeUtils.setImageResource(this, iconHolder.get().intValue());
        }
    }

    /**
     * Each icon array has exactly four entries, matching the 0..3 clamp in updateIcon.
     */
    private final int[] wifiIcons = new int[] {
            R.drawable.n_network_status_wifi_0,
            R.drawable.n_network_status_wifi_1,
            R.drawable.n_network_status_wifi_2,
            R.drawable.n_network_status_wifi_3
    };

    private final int[] icons2g = new int[] {
            R.drawable.n_network_status_2g_0,
            R.drawable.n_network_status_2g_1,
            R.drawable.n_network_status_2g_2,
            R.drawable.n_network_status_2g_3
    };
    private final int[] icons3g = new int[] {
            R.drawable.n_network_status_3g_0,
            R.drawable.n_network_status_3g_1,
            R.drawable.n_network_status_3g_2,
            R.drawable.n_network_status_3g_3
    };
    private final int[] icons4g = new int[] {
            R.drawable.n_network_status_4g_0,
            R.drawable.n_network_status_4g_1,
            R.drawable.n_network_status_4g_2,
            R.drawable.n_network_status_4g_3
    };

    /**
     * Ignores the broadcast's extras and reads the level again from WifiManager.
     */
    private BroadcastReceiver rssiReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int level = getWifiLevel();
            updateIcon(TYPE_WIFI, level);
        }
    };

    /**
     * Any exception from registration is swallowed, so a failed registration leaves the wifi icon
     * without level updates.
     */
    private void registerRssiReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        try {
            context.registerReceiver(rssiReceiver, filter);
        } catch (Throwable t) {
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding means repeated attaches do not stack networkListener on the
        // registration made by initialize or by an earlier attach.
        NetworkUtils.NetworkManager.getInstance().removeListener(networkListener);
        NetworkUtils.NetworkManager.getInstance().addListener(networkListener);
        // Restarts the wifi receiver or the signal polling that onDetachedFromWindow stopped.
        networkListener.onNetworkChanged(NetworkUtils.isNetworkConnected(), NetworkUtils.isWifiConnected()
                ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the RSSI receiver, the phone listener with its polling chain, and the network
        // listener, so a detached view gets no callbacks. When disconnected, the replay in
        // onAttachedToWindow ignores the type it passes.
        super.onDetachedFromWindow();
        unregisterRssiReceiver();
        stopSignalListening();
        NetworkUtils.NetworkManager.getInstance().removeListener(networkListener);
    }
}
