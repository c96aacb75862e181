/*
 * Implements the push helper by logging the account API it receives and, once a push API arrives,
 * registering a listener that records whether the push connection is up.
 */
package net.melvirex;

import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.push.IPushExApi;
import com.tencent.taes.remote.api.push.PushConnectionStateListener;

import helper.PushHelper;

/**
 * 用于获取push链接状态
 */
public class PushHelperImpl implements PushHelper {

    public IPushExApi pushApi = null;
    public PushConnectionListener connectionListener = new PushConnectionListener();

    public PushHelperImpl() {

    }

    @Override
    public void setAccountApi(IAccountApi api) {
        AlviNiaLog.LOG.d("PushHelperImpl","setAccountApi = " + api);
    }

    @Override
    public void setPushApi(IPushExApi api) {
        AlviNiaLog.LOG.d("PushHelperImpl","setPushApi = " + api);
        // A null api fails on the next call; each call adds the same listener to the new api.
        this.pushApi = api;
        // 增加push链接状态监听回调
        this.pushApi.addPushConnectionStateListener(connectionListener);
    }

    public static class PushConnectionListener implements PushConnectionStateListener {

        public boolean connect = false;

        @Override
        public void onPushConnectionStateChanged(int i) {
            // Only state 1 counts as connected; any other value sets false.
            connect = i == 1;
            AlviNiaLog.LOG.d("PushHelperImpl","onPushConnectionStateChanged connect = " + connect);
        }
    }
}
