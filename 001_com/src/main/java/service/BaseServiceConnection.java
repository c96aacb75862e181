/*
 * Keeps a bound remote service alive. bindService records the intent and flags, and
 * onServiceConnected links a death recipient to the returned binder. When that binder dies, the
 * recipient unlinks and drops it, calls onServiceDied, then calls rebind(1), which unbinds if
 * needed and binds again with the saved intent. rebindTimes caps consecutive attempts at
 * maxRebindTimes and returns to 0 on each successful connection, so a service that keeps dying
 * before connecting is retried only a limited number of times.
 */
package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 * Binds a remote service and watches its binder. When the binder dies the subclass is told, and
 * the service is bound again, at most maxRebindTimes times in a row; a successful connection
 * resets that count.
 */
public abstract class BaseServiceConnection implements android.content.ServiceConnection {
    public final String tag;
    public final Context context;
    public final int maxRebindTimes;
    public Intent bindIntent;
    public int bindFlags;
    /**
     * Counts rebind attempts since the last successful connection.
     */
    public int rebindTimes;
    public volatile boolean serviceBound;
    public volatile boolean serviceDied;
    public IBinder serviceBinder;

    /**
     * The binder is cleared before the subclass is notified and before rebinding, so unbindService
     * does not unlink an already-dead binder.
     */
    public final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.w(tag, "binderDied");
            serviceDied = true;
            if (serviceBinder != null) {
                serviceBinder.unlinkToDeath(this, 0);
                serviceBinder = null;
            }
            onServiceDied();
            // 1 is the reason passed for a rebind caused by binder death.
            rebind(1);
        }
    };

    public BaseServiceConnection(String tag, Context context, int maxRebindTimes) {
        this.tag = tag;
        this.context = context;
        this.maxRebindTimes = maxRebindTimes;
    }

    public abstract void onRebindingService(int reason);

    public abstract void onServiceDied();

    /**
     * Saves intent and flags so rebind can repeat the exact same bind later. serviceBound reflects
     * only whether the system accepted the request, not whether a connection exists yet.
     */
    public boolean bindService(Intent intent, int flags) {
        bindIntent = intent;
        bindFlags = flags;
        serviceBound = context.bindService(intent, this, flags);
        Log.i(tag, "bindService result: " + serviceBound);
        return serviceBound;
    }

    /**
     * Unlinks first so the death recipient cannot fire for a binder this connection is letting go.
     * Each step is guarded, so calling this twice is harmless.
     */
    public void unbindService() {
        if (serviceBinder != null) {
            serviceBinder.unlinkToDeath(deathRecipient, 0);
            serviceBinder = null;
        }
        if (serviceBound) {
            context.unbindService(this);
            serviceBound = false;
        }
    }

    public boolean isServiceBound() {
        return serviceBound;
    }

    public boolean isServiceDied() {
        return serviceDied;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i(tag, "onServiceConnected: " + name);
        serviceDied = false;
        // A successful connection restores the full rebind allowance.
        rebindTimes = 0;
        serviceBinder = service;
        try {
            // If the binder is already dead, linkToDeath throws RemoteException. This only logs
            // it, so no death callback and no rebind follow from that connection.
            service.linkToDeath(deathRecipient, 0);
        } catch (RemoteException e) {
            Log.e(tag, "linkToDeath failed", e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i(tag, "onServiceDisconnected: " + name);
    }

    /**
     * Does nothing before the first bindService, or once the cap is reached. With maxRebindTimes 3
     * and a service that dies without ever reconnecting, attempts 1, 2 and 3 run and later deaths
     * are ignored.
     */
    public final void rebind(int reason) {
        if (bindIntent == null || rebindTimes >= maxRebindTimes) {
            return;
        }
        rebindTimes++;
        onRebindingService(reason);
        // The old binding is released before binding again, so the same connection is not left
        // bound twice.
        if (serviceBound) {
            context.unbindService(this);
            serviceBound = false;
        }
        bindService(bindIntent, bindFlags);
    }
}
