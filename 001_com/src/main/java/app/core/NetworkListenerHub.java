/*
 * Synchronized lazy singleton that keeps NetworkListener instances in a weak registry. The
 * interface has no methods, and nothing is dispatched here.
 */
package app.core;

/**
 * 网络状态监听者的注册中心
 */
public class NetworkListenerHub {

    public static NetworkListenerHub instance;

    public WeakListenerRegistry<NetworkListener> listeners = new WeakListenerRegistry<>();

    public static synchronized NetworkListenerHub getInstance() {
        if (instance == null) {
            instance = new NetworkListenerHub();
        }
        return instance;
    }

    /**
     * Stored weakly; duplicates and null are ignored.
     */
    public void register(final NetworkListener listener) {
        listeners.add(listener);
    }

    public interface NetworkListener {
    }
}
