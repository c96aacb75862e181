/*
 * Wraps the binder service registered as DclUsbStateService, covering USB state and copy
 * listeners, a filter string and starting or stopping a copy. The constructor binds nothing: each
 * public method calls checkService to fetch the binder when none is held, then forwards the call
 * only if one is bound. RemoteExceptions are printed and swallowed, so void calls can silently
 * have no effect. A death notice clears the binder, so the next call looks the service up again.
 */
package nio.dcl;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Slog;

public final class DclUsbStateManager implements IBinder.DeathRecipient {
    private static final String DCL_SERVICE = "DclUsbStateService";
    private IDclUsbState mService = null;
    private final String TAG = DclUsbStateManager.class.getCanonicalName();
    private final boolean DBG = Build.IS_DEBUGGABLE;

    public DclUsbStateManager(Context context) {
    }

    /**
     * Returns true when still unbound; a linkToDeath failure drops the binder so the next call
     * retries.
     */
    private boolean checkService() {
        if (mService == null) {
            mService = IDclUsbState.Stub.asInterface(ServiceManager.getService(DCL_SERVICE));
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

    @Override
    public void binderDied() {
        Slog.e(TAG, "binderDied");
        mService = null;
    }

    /**
     * With no service bound, the listener is silently not registered and the caller gets no
     * signal.
     */
    public void registerUsbCopyListener(IDclUsbCopyListener listener) {
        checkService();
        if (mService != null) {
            try {
                mService.registerUsbCopyListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void registerUsbStateListener(IDclUsbStateListener listener) {
        checkService();
        if (mService != null) {
            try {
                mService.registerUsbStateListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing is sent when unbound, so the filter must be set again after the service returns.
     */
    public void setDclUsbFilter(String filter) {
        checkService();
        if (mService != null) {
            try {
                mService.setDclUsbFilter(filter);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the service's result, or -1 when unbound or the call throws.
     */
    public int startCopy() {
        checkService();
        if (mService != null) {
            try {
                return mService.startCopy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Same -1 fallback as startCopy.
     */
    public int stopCopy() {
        checkService();
        if (mService != null) {
            try {
                return mService.stopCopy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Silently does nothing when the service is unbound.
     */
    public void unregisterUsbCopyListener(IDclUsbCopyListener listener) {
        checkService();
        if (mService != null) {
            try {
                mService.unregisterUsbCopyListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
