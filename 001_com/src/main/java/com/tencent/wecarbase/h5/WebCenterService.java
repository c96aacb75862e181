/*
 * Binder interface of the web center: it asks for the X5 core status through a callback and opens
 * an applet or a web page from a url and parameters.
 */
package com.tencent.wecarbase.h5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.tencent.wecarbase.X5InitStatusListener;

import java.util.Map;

/**
 * Web 中心服务接口：查询 X5 内核状态、打开小程序与网页
 */
public interface WebCenterService extends IInterface {
    void getX5CoreStatus(X5InitStatusListener listener) throws RemoteException;

    void launchApplet(String launchUrl, Map<String, String> params) throws RemoteException;

    void launchWebView(String launchUrl, Map<String, String> params) throws RemoteException;

    abstract class Stub extends Binder implements WebCenterService {
        private static final String DESCRIPTOR = "com.tencent.wecarbase.h5.WebCenterService";

        public Stub() {
            // Registers this object under the descriptor so that asInterface can find it by local
            // lookup.
            attachInterface(this, DESCRIPTOR);
        }

        public static WebCenterService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface returns the stub only when it lives in this process, so a binder
            // from another process gives null here.
            return iin instanceof WebCenterService ? (WebCenterService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
