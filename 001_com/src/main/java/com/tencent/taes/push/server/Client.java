/*
 * Holds one registered app's data (package, name, target, id, system-message flag) and delivers
 * pushed content to it. Equality and hash use only appId, so a set keeps at most one record per
 * id. Delivery first uses the listener set through setPushMessageListener. If no listener is set
 * and the app accepts system messages, the content goes out as an explicit broadcast through
 * IssueConfigHelper; otherwise the message is only logged and dropped.
 */
package com.tencent.taes.push.server;

import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.Keep;

import com.tencent.taes.push.PushLog;
import com.tencent.wecarbase.cloud.IPushMessageListener;

import java.util.List;

@Keep
public class Client {
    private static final String TAG = Client.class.getSimpleName();
    private String pkgName;
    private String appName;
    private String target;
    private String appId;
    private List<String> conernTopics;
    private IPushMessageListener mPushMessageListener;
    /**
     * Copied from AppInfo at construction; public so MainContainerView.addClient can overwrite it
     * on an already stored record with the newest registration's value.
     */
    public boolean isReceiveSysMSg;

    public Client(String appId, AppInfo appInfo) {
        pkgName = appInfo.pkgName;
        appName = appInfo.appName;
        target = appInfo.target;
        isReceiveSysMSg = appInfo.isReceiveSysMSg;
        this.appId = appId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Client.class != o.getClass()) {
            return false;
        }
        Client client = (Client) o;
        // True only when this appId is non-null and equal to the other's; two distinct clients
        // with null ids are never equal, though a client still equals itself through the identity
        // check above.
        return !(appId == null || !appId.equals(client.appId));
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public List<String> getConernTopics() {
        return conernTopics;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Derived from appId alone to match equals; a null id gives 31 * 17 + 0 = 527.
        result = 31 * result + ((appId == null) ? 0 : appId.hashCode());
        return result;
    }

    public void onMessageReceived(String content, Context context, IssueConfigHelper issueConfigHelper) {
        PushLog.logDebug(TAG, "onMessageReceived MqttMessageReceiver appId = " + appId +
                " pkgName = " + pkgName +
                " appName = " + appName + " isReceiveSysMSg = " + isReceiveSysMSg);
        // Reads the field once into a local, so a concurrent setPushMessageListener(null) between
        // the null check and the call cannot cause a NullPointerException.
        IPushMessageListener pushMessageListener = mPushMessageListener;
        if (pushMessageListener != null) {
            try {
                pushMessageListener.onMessageReceived(content);
            } catch (RemoteException remoteException) {
                PushLog.logErrorWithThrowable(TAG, "onMessageReceived remoteException", remoteException);
            }
        } else {
            // Falls back to a broadcast only when no listener is set, the app accepted system
            // messages and a helper was supplied; a null helper means the message is dropped.
            if (isReceiveSysMSg && issueConfigHelper != null) {
                PushLog.logDebug(TAG, "onMessageReceived MqttMessageReceiver app is not alive, isReceiveSysMSg = " + isReceiveSysMSg);
                // app不存活
                issueConfigHelper.sendStaticBroadcast(content, pkgName);
            } else {
                PushLog.logError(TAG, "onMessageReceived MqttMessageReceiver mPushMessageListener == null && isReceiveSysMSg == false");
            }
        }
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setConernTopics(List<String> conernTopics) {
        this.conernTopics = conernTopics;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPushMessageListener(IPushMessageListener pushMessageListener) {
        this.mPushMessageListener = pushMessageListener;
    }
}
