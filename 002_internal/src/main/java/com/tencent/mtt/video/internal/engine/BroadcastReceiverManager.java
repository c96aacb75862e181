/*
 * A single receiver relays connectivity, screen, unlock and package broadcasts to its registered
 * listeners. While not idle, an inner receiver also relays battery and time-tick broadcasts.
 * registerReceivers and unregisterReceivers switch the main registration, and setIdle switches the
 * status one; each is guarded by a flag, so repeated calls do nothing. Delivery copies the
 * listener list under the lock and calls listeners outside it, so a listener may add or remove
 * listeners while being called.
 */
package com.tencent.mtt.video.internal.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 * One receiver for network, screen, unlock and package broadcasts, relayed to the listeners. It
 * is registered while players exist.
 */
public class BroadcastReceiverManager extends BroadcastReceiver {
  private static BroadcastReceiverManager sInstance;
  private final ArrayList<BroadcastListener> listeners = new ArrayList<>();
  private boolean registered;
  private final StatusReceiver statusReceiver = new StatusReceiver();
  private boolean statusRegistered;

  public static synchronized BroadcastReceiverManager getInstance() {
    if (sInstance == null)
      sInstance = new BroadcastReceiverManager();
    return sInstance;
  }

  public synchronized void addListener(BroadcastListener listener) {
    if (listener != null && !listeners.contains(listener))
      listeners.add(listener);
  }

  public synchronized void removeListener(BroadcastListener listener) {
    listeners.remove(listener);
  }

  public synchronized void registerReceivers() {
    if (registered)
      return;
    Context context = VideoManager.getInstance().getApplicationContext();
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    filter.addAction(Intent.ACTION_SCREEN_ON);
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_USER_PRESENT);
    // Package broadcasts carry a package: data uri and match only a filter with that scheme, hence
    // the second filter; one unregisterReceiver call drops both.
    context.registerReceiver(this, filter);
    IntentFilter packages = new IntentFilter();
    packages.addAction(Intent.ACTION_PACKAGE_ADDED);
    packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
    packages.addDataScheme("package");
    context.registerReceiver(this, packages);
    registered = true;
  }

  public synchronized void unregisterReceivers() {
    if (!registered)
      return;
    VideoManager.getInstance().getApplicationContext().unregisterReceiver(this);
    registered = false;
  }

  /**
   * While a panel shows the status row (not idle), battery and clock broadcasts come too.
   */
  public synchronized void setIdle(boolean idle) {
    Context context = VideoManager.getInstance().getApplicationContext();
    if (!idle && !statusRegistered) {
      IntentFilter filter = new IntentFilter();
      filter.addAction(Intent.ACTION_BATTERY_CHANGED);
      filter.addAction(Intent.ACTION_TIME_TICK);
      // A separate receiver object lets the status broadcasts be dropped with one unregister
      // without touching the main registration.
      context.registerReceiver(statusReceiver, filter);
      statusRegistered = true;
    } else if (idle && statusRegistered) {
      context.unregisterReceiver(statusReceiver);
      statusRegistered = false;
    }
  }

  private class StatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      BroadcastReceiverManager.this.onReceive(context, intent);
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    ArrayList<BroadcastListener> copy;
    synchronized (this) {
      // The copy lets listeners change the list during delivery without disturbing the loop or
      // holding the lock.
      copy = new ArrayList<>(listeners);
    }
    for (BroadcastListener l : copy)
      l.onBroadcastReceived(intent);
  }
}
