/*
 * Serves INS data over binder by fanning one adapter listener out to many client listeners.
 * Clients register through the binder methods. The first registration attaches
 * mOnInsInfoChangeListener to the InsAdapter, and the registration that empties the list detaches
 * it again. Each adapter callback broadcasts to every registered client while holding the list's
 * lock. setAdapter has to run before clients register: with no adapter the attach is skipped, and
 * it is only retried on the next registration.
 */
package com.tencent.tai.pal.ins;

import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.tai.pal.service.BaseAdapter;
import com.tencent.tai.pal.service.IService;
import com.tencent.tai.pal.util.CommonUtils;

public class InsService extends IInsApiAidl.Stub implements IService {
    /**
     * Holds client callbacks keyed by their binder and drops those whose process dies. It is also
     * the lock that guards the flag below and every broadcast.
     */
    private final RemoteCallbackList<IInsInfoListenerAidl> mInsInfoListeners = new RemoteCallbackList<>();
    /**
     * True while mOnInsInfoChangeListener is attached to the adapter. It keeps the adapter from
     * receiving the listener twice, or a removal for a listener it never got.
     */
    private boolean mHasRegisterInsInfoListener = false;
    private InsAdapter insAdapter;

    /**
     * The one listener handed to the adapter; each of its methods relays the reading to all
     * current clients.
     */
    private InsAdapter.OnInsInfoChangeListener mOnInsInfoChangeListener = new InsAdapter.OnInsInfoChangeListener() {
        @Override // com.tencent.tai.pal.ins.InsAdapter.OnInsInfoChangeListener
        public void onAccelerometerInfoChanged(float x, float y, float z, int status, long timestamp) {
            // RemoteCallbackList throws IllegalStateException if beginBroadcast is called while
            // another broadcast is open. The lock makes readings arriving on different threads go
            // out one batch at a time.
            synchronized (InsService.this.mInsInfoListeners) {
                // beginBroadcast snapshots the live callbacks. With zero clients the loop is
                // skipped, but finishBroadcast must still run.
                int count = InsService.this.mInsInfoListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        InsService.this.mInsInfoListeners.getBroadcastItem(i).onAccelerometerInfoChanged(x, y, z, status, timestamp);
                    } catch (Exception e) {
                        CommonUtils.outputAidlCallBackException(e);
                    }
                }
                // Must pair with beginBroadcast, or the next broadcast throws.
                InsService.this.mInsInfoListeners.finishBroadcast();
            }
        }

        @Override // com.tencent.tai.pal.ins.InsAdapter.OnInsInfoChangeListener
        public void onGyroscopeInfoChanged(float x, float y, float z, float temperature, int status, long timestamp) {
            // Same broadcast pattern as onAccelerometerInfoChanged, with temperature added.
            synchronized (InsService.this.mInsInfoListeners) {
                int count = InsService.this.mInsInfoListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        InsService.this.mInsInfoListeners.getBroadcastItem(i).onGyroscopeInfoChanged(x, y, z, temperature, status, timestamp);
                    } catch (Exception e) {
                        CommonUtils.outputAidlCallBackException(e);
                    }
                }
                InsService.this.mInsInfoListeners.finishBroadcast();
            }
        }

        @Override // com.tencent.tai.pal.ins.InsAdapter.OnInsInfoChangeListener
        public void onSpeedChanged(float speed, int status, long timestamp) {
            // Same broadcast pattern, carrying speed only.
            synchronized (InsService.this.mInsInfoListeners) {
                int count = InsService.this.mInsInfoListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        InsService.this.mInsInfoListeners.getBroadcastItem(i).onSpeedChanged(speed, status, timestamp);
                    } catch (Exception e) {
                        CommonUtils.outputAidlCallBackException(e);
                    }
                }
                InsService.this.mInsInfoListeners.finishBroadcast();
            }
        }
    };

    @Override // com.tencent.tai.pal.service.IService
    public IBinder getBinder() {
        // The service object is itself the Stub, so it serves as its own binder.
        return this;
    }

    @Override // com.tencent.tai.pal.service.IService
    public void setAdapter(BaseAdapter baseAdapter) {
        // The cast throws ClassCastException for any adapter that is not an InsAdapter. Null is
        // accepted and leaves attaching disabled.
        this.insAdapter = (InsAdapter) baseAdapter;
    }

    @Override // com.tencent.tai.pal.ins.IInsApiAidl
    public void registerInsInfoListener(IInsInfoListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "InsService:registerInsInfoListener listener: " + listener);
        synchronized (this.mInsInfoListeners) {
            // RemoteCallbackList ignores a binder that is already registered, so a duplicate
            // registration keeps a single entry.
            this.mInsInfoListeners.register(listener);
            // After a successful register the count is always positive; the flag is what limits
            // attaching to once. Example: when clients A then B register, A's call attaches the
            // adapter listener, and B finds the flag set and does nothing more.
            if (this.mInsInfoListeners.getRegisteredCallbackCount() > 0 && !this.mHasRegisterInsInfoListener) {
                if (this.insAdapter != null) {
                    this.insAdapter.registerOnInsInfoChangeListener(this.mOnInsInfoChangeListener);
                    // Set only after the attach call, so a null adapter leaves it false and the
                    // next registration tries again.
                    this.mHasRegisterInsInfoListener = true;
                }
            }
        }
    }

    @Override // com.tencent.tai.pal.ins.IInsApiAidl
    public void unregisterInsInfoListener(IInsInfoListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "InsService:unregisterInsInfoListener listener: " + listener);
        synchronized (this.mInsInfoListeners) {
            // Unregistering an unknown listener does nothing and leaves the count unchanged.
            this.mInsInfoListeners.unregister(listener);
            // Detaches only when the last client is gone and the listener is attached. Example:
            // with A and B registered, A leaving brings the count to 1 and nothing happens; B
            // leaving brings it to 0 and removes the adapter listener.
            if (this.mInsInfoListeners.getRegisteredCallbackCount() == 0 && this.mHasRegisterInsInfoListener) {
                if (this.insAdapter != null) {
                    this.insAdapter.unregisterOnInsInfoChangeListener(this.mOnInsInfoChangeListener);
                    this.mHasRegisterInsInfoListener = false;
                }
            }
        }
    }
}
