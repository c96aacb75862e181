/*
 * Process-wide client for a remote cloud service. The single instance binds through BaseManager to
 * the cloud service action and holds the service interface while connected. sendData and
 * isConnected forward to that interface and return false when it is unbound or the remote call
 * throws.
 */
package com.tencent.wecarbase.client;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.wecarbase.CloudService;
import com.tencent.wecarbase.model.CloudMessage;

public class CloudManager extends BaseManager {
    private static final String TAG = CloudManager.class.getSimpleName();

    /**
     * Volatile so that the double-checked locking in getInstance hands out a fully constructed
     * instance.
     */
    private static volatile CloudManager mInstance;

    private CloudService mCloudService;

    private PushListener mPushListener;

    @Override
    protected void onServiceConnectedOk(IBinder service) {
        mCloudService = CloudService.CloudServiceStub.asInterface(service);
    }

    @Override
    protected void onServiceDisconnected(ComponentName name) {
        mCloudService = null;
    }

    public static CloudManager getInstance() {
        if (mInstance == null) {
            synchronized (CloudManager.class) {
                if (mInstance == null) {
                    mInstance = new CloudManager();
                }
            }
        }
        return mInstance;
    }

    private CloudManager() {
        super("com.tencent.wecarbase.account.CLOUD_SERVICE");
    }

    @Override
    protected void dispose() {
    }

    /*
     * 发送云消息
     * @param msg 云指令
     * @return 是否发送成功
     */
    public boolean sendData(CloudMessage msg) {
        // Reads the field once, so a disconnect that nulls it between the check and the call
        // cannot cause a NullPointerException.
        CloudService service = mCloudService;
        if (service == null) {
            return false;
        }
        try {
            return service.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isConnected() {
        CloudService service = mCloudService;
        if (service == null) {
            return false;
        }
        try {
            return service.isConnected();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * In this class the listener is only stored and returned; both accessors lock on the instance.
     */
    public synchronized void setPushListener(PushListener pushListener) {
        mPushListener = pushListener;
    }

    public synchronized PushListener getPushListener() {
        return mPushListener;
    }
}
