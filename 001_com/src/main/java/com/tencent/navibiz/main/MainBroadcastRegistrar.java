/*
 * Registers four broadcast receivers with an Activity: a connectivity receiver that forwards
 * changes to NetworkChangeCallback, a debug receiver whose action set depends on a flag, the
 * caller's receiver for a single action, and a simulated-trajectory receiver. registerReceivers
 * registers all four and unregisterAll removes them. The debug and simulated receivers are built
 * in the constructor; the network receiver is built only at registration.
 */
package com.tencent.navibiz.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import app.feedback2.FeedbackToggleListener;

public class MainBroadcastRegistrar {
    public final BroadcastReceiver broadcastReceiver;
    public final DebugBroadcastReceiver debugReceiver;
    public final SimulatedTrajectoryBroadcastReceiver simulatedTrajectoryReceiver;
    public final String action;
    public final Activity activity;
    /**
     * Null until registerNetworkReceiver runs; unregister skips a null receiver.
     */
    public MainNetworkStateReceiver networkStateReceiver;
    public final NetworkChangeCallback callback;

    public MainBroadcastRegistrar(@NonNull Activity activity, @NonNull BroadcastReceiver broadcastReceiver, @NonNull String action, @NonNull NetworkChangeCallback callback) {
        debugReceiver = new DebugBroadcastReceiver();
        simulatedTrajectoryReceiver = new SimulatedTrajectoryBroadcastReceiver();
        this.activity = activity;
        this.broadcastReceiver = broadcastReceiver;
        this.action = action;
        this.callback = callback;
    }

    private void notifyCallback() {
        if (callback != null) {
            callback.onNetworkChanged();
        }
    }

    public void registerReceivers(boolean debug) {
        registerNetworkReceiver();
        registerDebugReceiver(debug);
        registerMainReceiver();
        registerSimulatedReceiver();
    }

    /**
     * Four actions are always registered; the day/night, energy, arrival-circle, low-power and
     * storage actions are added only when debug is true.
     */
    public final void registerDebugReceiver(boolean debug) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_OPEN_DEBUG_MODE");
        filter.addAction("ACTION_CLOSE_DEBUG_MODE");
        filter.addAction("ACTION_OPEN_VERBOSE_LOG_LEVEL");
        filter.addAction("ACTION_OPEN_USER_FEEDBACK");
        if (debug) {
            filter.addAction("ACTION_SWITCH_DAY_NIGHT");
            filter.addAction("ACTION_SET_NEW_ENERGY_PARAMS");
            filter.addAction("ACTION_TOGGLE_POWER_ARRIVED_CIRCLE");
            filter.addAction("ACTION_TOGGLE_LOW_POWER_TIPS");
            filter.addAction("ACTION_PRINT_STORAGE_INFO");
        }
        activity.registerReceiver(debugReceiver, filter);
    }

    public final void registerMainReceiver() {
        IntentFilter mainFilter = new IntentFilter();
        mainFilter.addAction(action);
        activity.registerReceiver(broadcastReceiver, mainFilter);
    }

    public final void registerNetworkReceiver() {
        // Each call builds a new receiver and overwrites the field. unregisterAll can only remove
        // the latest one, so call this at most once per unregisterAll.
        networkStateReceiver = new MainNetworkStateReceiver(() -> {
            notifyCallback();
        });
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(networkStateReceiver, networkFilter);
    }

    public final void registerSimulatedReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SIMULATED_TRAJECTORY_OPEN");
        intentFilter.addAction("ACTION_SIMULATED_TRAJECTORY_CLOSE");
        activity.registerReceiver(simulatedTrajectoryReceiver, intentFilter);
    }

    /**
     * Clears the debug receiver's feedback listener; addDebugListener sets it.
     */
    public void startDebugMode() {
        debugReceiver.clearFeedbackCallback();
    }

    public void addDebugListener(@NonNull FeedbackToggleListener feedbackListener) {
        debugReceiver.setFeedbackCallback(feedbackListener);
    }

    /**
     * Safe to call before registration or more than once: null receivers are skipped and
     * unregistered ones are tolerated by unregister.
     */
    public void unregisterAll() {
        unregister(networkStateReceiver);
        unregister(debugReceiver);
        unregister(broadcastReceiver);
        unregister(simulatedTrajectoryReceiver);
    }

    public final void unregister(BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Catching it lets teardown continue through the remaining receivers.
        try {
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // receiver was not registered
        }
    }

    public interface NetworkChangeCallback {
        void onNetworkChanged();
    }
}
