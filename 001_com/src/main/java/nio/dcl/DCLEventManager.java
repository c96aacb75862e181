/*
 * Reports events to the binder service registered as SystemMonitorService through
 * IDCLEventTrigger. The constructor hands its listener to connect, which posts a polling task onto
 * a background HandlerThread; the task calls checkService until the binder appears or the attempt
 * limit runs out. The status lives in a static field shared by every instance, changes only
 * through setConnectStatus and is reported to the listener. A death notice marks it LOST, and the
 * next event report looks the service up again.
 */
package nio.dcl;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Slog;

import java.util.HashMap;
import java.util.Map;

public final class DCLEventManager implements IBinder.DeathRecipient {

    public enum ConnectStatus {
        IDLE,
        CONNECTING,
        CONNECTED,
        TIMEOUT,
        LOST;
    }
    private static final String DCL_SERVICE = "SystemMonitorService";
    private IDCLEventTrigger mService;
    private final Object mLock = new Object();
    private final String TAG = DCLEventManager.class.getCanonicalName();
    private final boolean DBG = Build.IS_DEBUGGABLE;
    private static final int DEFAULT_TIMEOUT = 100;

    private static ConnectStatus mConnectStatus = ConnectStatus.IDLE;
    /**
     * Attempt limit for the polling task; setConnectStatus restores DEFAULT_TIMEOUT on TIMEOUT or
     * CONNECTED.
     */
    public static int mTimeout = DEFAULT_TIMEOUT;
    DCLEventConnectListener mConectListener;

    public DCLEventManager(Context context, DCLEventConnectListener listener) {
        connect(listener);
    }

    /**
     * Returns true when still no service is bound after the lookup. A successful lookup registers
     * for death notices and sets CONNECTED; if linkToDeath throws, the binder is dropped so the
     * next call retries.
     */
    private boolean checkService() {
        if (mService == null) {
            mService = IDCLEventTrigger.Stub.asInterface(ServiceManager.getService(DCL_SERVICE));
            if (mService != null) {
                try {
                    Slog.i(TAG, "service created");
                    mService.asBinder().linkToDeath(this, 0);
                    setConnectStatus(ConnectStatus.CONNECTED);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    mService = null;
                }
            }
        }
        if (mService == null) {
            return true;
        }
        return false;
    }


    private Handler mEventHandler;
    private static HandlerThread mEventThread;
    public class TryGetDCLServiceRun implements  Runnable{

        @Override
        public void run() {
            // Runs only from IDLE, TIMEOUT or LOST; otherwise it returns at once.
            if(mConnectStatus == ConnectStatus.CONNECTING || mConnectStatus == ConnectStatus.CONNECTED )
                return;

            int count = 0;
            while(true){
                count++;
                // With the default limit of 100, passes 1 to 100 each try checkService and sleep
                // 1000 ms on failure; pass 101 sets TIMEOUT, about 100 seconds in.
                if(count > mTimeout){
                    setConnectStatus(ConnectStatus.TIMEOUT);
                    break;
                } else if (mConnectStatus == ConnectStatus.CONNECTED) {
                    break;
                }

                setConnectStatus(ConnectStatus.CONNECTING);
                if(!checkService()){
                    break;
                } else{
                    Slog.w(TAG, "TryGetDCLServiceRun Failed. Retry after 800 ms");
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }
            }
        }
    }

    private void setConnectStatus(ConnectStatus status){
        // The listener is called inside the lock, so a slow listener delays other status changes;
        // setting the same status again notifies nobody.
        synchronized (mLock) {
            if (mConnectStatus != status) {
                Slog.i(TAG, "connectStatus is " + mConnectStatus.ordinal() );
                mConnectStatus = status;
                if (this.mConectListener != null)
                    this.mConectListener.onConnectStatusChanged(status);
                if (mConnectStatus == ConnectStatus.TIMEOUT || mConnectStatus == ConnectStatus.CONNECTED) {
                    mTimeout = DEFAULT_TIMEOUT;
                }
            }
        }
    }

    public int DCLEventTriggerV1(String module, String event, String eventDetail) {
       Map<String, String>  eventDetailMap = new HashMap<>();
       // An empty map is passed so the proxy always writes a non-null map.
       return DCLEventTriggerV2(module, event, eventDetail, eventDetailMap);
    }


    public int DCLEventTriggerV2(String module, String event, String eventDetail, Map<String, String> eventDetailMap){
        // Looking the service up first lets a call after LOST reconnect here. Returns the remote
        // result, or -2 when not CONNECTED, unbound, or the call throws.
        checkService();
        IDCLEventTrigger service = mService;
        if(getConnectStatus() == ConnectStatus.CONNECTED && service != null)
            try {
                return service.DCLEventTrigger(module, event, eventDetail, eventDetailMap);
            }  catch (RemoteException e) {
                e.printStackTrace();
            }
        Slog.e(TAG, "DCLEventTrigger can't connect remote service.");
        return -2;
    }

    @Override
    public void binderDied() {
        Slog.e(TAG, "binderDied");
        setConnectStatus(ConnectStatus.LOST);
        mService = null;
    }

    public void connect(DCLEventConnectListener listener) {
        setConnectListener(listener);
        // The thread is static and created once, together with this instance's Handler.
        if(mEventThread == null) {
            mEventThread = new HandlerThread("DCLEventManager event handler thread");
            mEventThread.start();
            mEventHandler = new Handler(mEventThread.getLooper());
        }

        if(mEventHandler != null)
            mEventHandler.post(new TryGetDCLServiceRun());

    }


    public ConnectStatus getConnectStatus() {
        return mConnectStatus;
    }


    public void setConnectListener(DCLEventConnectListener listener) {
        this.mConectListener = listener;
    }
}
