/*
 * Keeps one process-wide client for a remote face service. initService stores the application
 * context and binds to the service, and the ServiceConnection callback turns the returned binder
 * into an IFaceService and notifies the optional status listener. Every remote wrapper first
 * checks isInitService. A call made before the connection arrives, or after it drops, does nothing
 * and returns a fallback (-1, false or null) instead of throwing. RemoteException is caught and
 * printed in each wrapper, so callers get the same fallback for a failed call as for a missing
 * connection. initService must run before bindService or unBindService, since both use the stored
 * context.
 */
package nio.face;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import nio.face.aidl.IFaceService;

public class FaceManager {
    private static final String TAG = FaceManager.class.getSimpleName();
    /**
     * Volatile so that a thread passing the unlocked check in getInstance sees a fully constructed
     * object.
     */
    private static volatile FaceManager instance;

    private IFaceService mService;
    private Context mContext;
    /**
     * Set from the return value of bindService and cleared on disconnect or unbind, so repeated
     * bindService calls do not bind twice.
     */
    private boolean mBound = false;
    private ServiceStatusListener mStatusListener;

    public static FaceManager getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (FaceManager.class) {
                if (instance == null)
                    instance = new FaceManager();
            }
        }
        return instance;
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i(TAG, "onServiceConnected");
            // asInterface gives back the service object itself when it lives in this process,
            // otherwise a Proxy that marshals each call.
            mService = IFaceService.Stub.asInterface(service);
            if (null != mStatusListener)
                mStatusListener.onServiceInitialized();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.i(TAG, "onServiceDisconnected");
            try {
                mService.release();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Clearing the reference makes isInitService false, so later wrapper calls return
            // their fallbacks until a new connection arrives.
            mService = null;
            // Clearing the flag lets a later bindService attempt a fresh bind.
            mBound = false;
            if (null != mStatusListener)
                mStatusListener.onServiceDisconnected();
        }
    };

    public interface ServiceStatusListener {
        void onServiceInitialized();

        void onServiceDisconnected();
    }

    public void setServiceStatusListener(ServiceStatusListener listener) {
        mStatusListener = listener;
    }

    //=========================================== 远程接口 ======================================================//

    public void initService(Context context) {
        // The application context is kept instead of the caller's context so the singleton does
        // not hold on to a shorter-lived component.
        mContext = context.getApplicationContext();
        bindService();
    }

    public void bindService() {
        // If a previous bind returned false, mBound is still false, so this call tries again.
        if (!mBound) {
            Intent intent = new Intent("nextev.action.IMAGE_SERVICE");
            intent.setPackage("com.nio.image");
            // BIND_AUTO_CREATE starts the service if needed; bindService returns false when no
            // service matches the action and package.
            mBound = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public boolean isInitService() {
        if (null != mService)
            return true;
        else {
            Log.e(TAG, "ImageService not initialized");
            return false;
        }
    }

    /**
     * Only the bound flag is reset here, so bindService can bind again afterwards.
     */
    public void unBindService() {
        if (mBound) {
            mContext.unbindService(mServiceConnection);
            mBound = false;
        }
    }

    public int init(String model) {
        // Stays -1 when the service is not connected or the remote call throws.
        int ret = -1;
        try {
            if (isInitService())
                ret = mService.init(model);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void release() {
        try {
            if (isInitService())
                mService.release();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public int compare(byte[] buffer, int width, int height, int format, boolean verification, boolean softLimit) {
        // Passes a fresh 8-element array, so nothing written into it is visible to the caller of
        // this overload.
        return compare(buffer, width, height, format, verification, softLimit, new int[8]);
    }

    /**
     * 活体检测和特征匹配
     *
     * @param buffer       图像数据
     * @param width        宽
     * @param height       高
     * @param format       图像格式
     * @param verification 是否启用活体检测
     * @param localArray   活体检测信息
     * @return 检测结果，服务未连接或调用异常时为 -1
     */
    public int compare(byte[] buffer, int width, int height, int format, boolean verification, boolean softLimit, int[] localArray) {
        int ret = -1;
        try {
            if (isInitService())
                ret = mService.compare(buffer, width, height, format, verification, softLimit, localArray);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public int saveFeature(byte[] buffer, int width, int height, int format) {
        int ret = -1;
        try {
            // Always asks the service to check liveness, passing true for checkLiveness.
            if (isInitService())
                ret = mService.saveFeature(buffer, width, height, format, true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean hasSaveFeature() {
        // False both when no feature is saved and when the service is unavailable, so callers
        // cannot tell these apart.
        boolean ret = false;
        try {
            if (isInitService())
                ret = mService.hasSaveFeature();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void setStrictMode(boolean enable) {
        try {
            if (isInitService())
                mService.setStrictMode(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getStrictMode() {
        boolean ret = false;
        try {
            if (isInitService())
                ret = mService.getStrictMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The three thresholds are forwarded unchanged; the call is silently skipped when not
     * connected.
     */
    public void setConfig(float outOfBoundThre, float validAreaThre, float biasThre) {
        try {
            if (isInitService())
                mService.setConfig(outOfBoundThre, validAreaThre, biasThre);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setDetectArea(int minFaceSize, int maxFaceSize, int nearDistance, int farDistance) {
        try {
            if (isInitService())
                mService.setDetectArea(minFaceSize, maxFaceSize, nearDistance, farDistance);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public byte[] getBitmap() {
        // Null when not connected, when the call fails, or when the service itself returns no
        // data.
        byte[] ret = null;
        try {
            if (isInitService())
                ret = mService.getBitmap();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

}
