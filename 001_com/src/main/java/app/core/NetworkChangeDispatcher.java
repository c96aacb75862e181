/*
 * Lazily created process-wide dispatcher that fans out APN transitions and forwarded Intents to
 * weakly held listeners. Each notify method wraps one interface call in an ItemCallback and hands
 * it to the matching WeakListenerRegistry. The registry invokes listeners synchronously on the
 * caller's thread and isolates their exceptions. AppNetworkUtils.refreshNetwork picks which of the
 * three APN methods runs. Listeners register by adding themselves to the public registries, and
 * they must be strongly referenced elsewhere to keep receiving events.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.utils.APN;

/**
 * 网络变更事件的监听分发类
 */
public class NetworkChangeDispatcher {

    public volatile static NetworkChangeDispatcher instance;

    public WeakListenerRegistry<ApnListener> netInfoListeners = new WeakListenerRegistry<>();
    public WeakListenerRegistry<IntentListener> intentListeners = new WeakListenerRegistry<>();

    /**
     * Double-checked locking on the volatile field creates exactly one instance even under
     * concurrent first calls.
     */
    public static NetworkChangeDispatcher getInstance() {
        if (instance == null) {
            synchronized (NetworkChangeDispatcher.class) {
                if (instance == null) {
                    instance = new NetworkChangeDispatcher();
                }
            }
        }
        return instance;
    }

    public void notifyApnChanged(final APN oldApn, final APN newApn) {
        netInfoListeners.dispatch(new WeakListenerRegistry.ItemCallback<ApnListener>() {
            @Override
            public void accept(ApnListener item) {
                item.onChanged(oldApn, newApn);
            }
        });
    }

    public void notifyConnected(final APN apn) {
        netInfoListeners.dispatch(new WeakListenerRegistry.ItemCallback<ApnListener>() {
            @Override
            public void accept(ApnListener listener) {
                listener.onConnected(apn);
            }
        });
    }

    public void notifyDisconnected(final APN apn) {
        netInfoListeners.dispatch(new WeakListenerRegistry.ItemCallback<ApnListener>() {
            @Override
            public void accept(ApnListener listener) {
                listener.onDisconnected(apn);
            }
        });
    }

    /**
     * Intent listeners live in a separate registry, so ApnListeners never see these events.
     */
    public void notifyIntent(final Context context, final Intent intent) {
        intentListeners.dispatch(new WeakListenerRegistry.ItemCallback<IntentListener>() {
            @Override
            public void accept(IntentListener listener) {
                listener.onIntent(context, intent);
            }
        });
    }

    public interface ApnListener {
        void onChanged(APN oldApn, APN newApn);

        void onConnected(APN apn);

        void onDisconnected(APN apn);
    }

    public interface IntentListener {
        void onIntent(Context context, Intent intent);
    }

}
