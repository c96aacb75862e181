/*
 * Wraps the binder service registered as DCLService behind plain method calls. No binding happens
 * at construction: every public method first calls checkService to fetch the binder if none is
 * held, then forwards the call only when one is bound. A RemoteException is printed and swallowed,
 * and a death notice clears the binder so the next call fetches it again.
 */
package nio.dcl;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Slog;

public final class DCLServiceManager implements IBinder.DeathRecipient {
    private static final String DCL_SERVICE = "DCLService";
    private IDCLService mService = null;
    private final String TAG = DCLServiceManager.class.getCanonicalName();
    private final boolean DBG = Build.IS_DEBUGGABLE;

    public DCLServiceManager(Context context) {
    }

    /**
     * Returns true when no service is bound afterwards; if linkToDeath throws, the binder is
     * dropped so the next call retries the lookup.
     */
    private boolean checkService() {
        if (mService == null) {
            mService = IDCLService.Stub.asInterface(ServiceManager.getService(DCL_SERVICE));
            if (mService != null) {
                try {
                    Slog.i(TAG, "service created");
                    mService.asBinder().linkToDeath(this, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    mService = null;
                }
            } else {
                Slog.w(TAG, "checkService Failed.");
            }
        }
        if (mService == null) {
            return true;
        }
        return false;
    }

    /**
     * When the service is missing, the listener is silently not registered.
     */
    public void addListener(IDCLServiceListener listener) {
        checkService();
        if (mService != null) {
            try {
                mService.addListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void binderDied() {
        Slog.e(TAG, "binderDied");
        mService = null;
    }

    /**
     * Returns the service's result, or -1 when unbound or the call throws; notifyLogInfo below
     * uses the same -1 fallback.
     */
    public int collectLogs(String userType, IDCLCollectLogListener listener) {
        checkService();
        if (mService != null) {
            try {
                return mService.collectLogs(userType, listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int notifyLogInfo(String info) {
        checkService();
        if (mService != null) {
            try {
                return mService.notifyLogInfo(info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public void removeListener(IDCLServiceListener listener) {
        checkService();
        if (mService != null) {
            try {
                mService.removeListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
