/*
 * Base for a client of one remote service. The constructor picks a hub or NAS connector by the
 * config's type, gives it a handler on a process-wide worker thread, and routes its connection
 * state changes to the subclass's onConnectChanged. connect starts the link, and getService and
 * isConnected read the connector's current state.
 */
package nio.nm;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import com.nio.connector.Connector;
import com.nio.connector.ConnectorConfig;
import com.nio.connector.ServiceHubConnector;
import com.nio.connector.ServiceNasConnector;

/**
 * A manager of one remote service: it keeps the connector its config names and hears each
 * change of the connection state.
 */
public abstract class BaseManager {
    /**
     * One worker thread shared by all managers; it is created on first use and never quit.
     */
    private static HandlerThread sWorkerThread;

    private final ConnectorConfig mConfig;
    private final Connector mConnector;

    public BaseManager(ConnectorConfig config) {
        mConfig = config;
        Handler handler = new Handler(workerLooper());
        // Any type other than TYPE_HUB falls back to the NAS connector.
        if (config.getType() == ConnectorConfig.TYPE_HUB) {
            mConnector = new ServiceHubConnector(config, handler);
        } else {
            mConnector = new ServiceNasConnector(config, handler);
        }
        // The listener is installed before connect can be called, so no state change is missed; it
        // forwards through the overridable onConnectStateChanged.
        mConnector.setConnectStateListener(new Connector.ConnectStateListener() {
            @Override
            public void onConnectStateChanged(int state, IBinder binder) {
                BaseManager.this.onConnectStateChanged(state, binder);
            }
        });
    }

    /**
     * Synchronized so that two managers built at once start only one thread; getLooper waits until
     * the thread's looper exists.
     */
    private static synchronized Looper workerLooper() {
        if (sWorkerThread == null) {
            sWorkerThread = new HandlerThread("NioManagerWorker");
            sWorkerThread.start();
        }
        return sWorkerThread.getLooper();
    }

    public void connect() {
        mConnector.connect();
    }

    public IBinder getService() {
        return mConnector.getBinder();
    }

    public boolean isConnected() {
        return mConnector.isConnected();
    }

    public String getName() {
        return mConfig.getName();
    }

    /**
     * Always returns null; no version is read from the connector.
     */
    public String getVersion() {
        return null;
    }

    /**
     * A subclass may override this to see a state before onConnectChanged does; by default it only
     * forwards.
     */
    public void onConnectStateChanged(int state, IBinder service) {
        onConnectChanged(state, service);
    }

    public abstract void onConnectChanged(int state, IBinder service);
}
