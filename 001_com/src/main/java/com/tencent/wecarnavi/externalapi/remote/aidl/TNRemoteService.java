/*
 * Bound service that exposes one Binder stub to client apps and returns it from onBind for every
 * bind. Callback registration, session checks, queries and navigation status are delegated to the
 * RemoteApiManager singleton. getVersion answers 1, while callExtra and getLocation answer null.
 * onStartCommand returns START_STICKY, which asks the system to recreate the service after it is
 * killed.
 */
package com.tencent.wecarnavi.externalapi.remote.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.wecarnavi.externalapi.remote.aidl.model.TNRemoteLocation;
import com.tencent.wecarnavi.navisdk.NaviConfig;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

/**
 * 远程service
 *
 */
public class TNRemoteService extends Service {

    /**
     * A single stub instance is shared by all clients; AIDL calls from other processes arrive on
     * binder pool threads, so anything it touches can be reached concurrently.
     */
    private final INaviRemoteService.NaviRemoteStub binder = new INaviRemoteService.NaviRemoteStub() {

        @Override
        public int getVersion() throws RemoteException {
            int version= 1;
            return version;
        }

        @Override
        public boolean registerCallback(String packageName, RemoteCallback callback) throws RemoteException {
            return RemoteApiManager.getInstance().registerCallback(packageName, callback);
        }

        @Override
        public boolean isSessionValid(String session) throws RemoteException {
            return RemoteApiManager.getInstance().isSessionValid(session);
        }

        @Override
        public String queryInfo(String clientSession, String query) throws RemoteException {
            String retVal = null;
            // A query runs only when RemoteApiManager permits this session and query; otherwise
            // the client gets null. The first permitted query sets NaviConfig.remoteApiConnected,
            // and nothing in this service sets it back.
            if (RemoteApiManager.getInstance().isQueryAllowed(clientSession, query)){
                if(!NaviConfig.remoteApiConnected){
                    NaviConfig.remoteApiConnected = true;
                }
                retVal = RemoteApiManager.getInstance().queryInfo(clientSession, query);
            }
            return retVal;
        }

        @Override
        public Bundle callExtra(String clientSession, Bundle extra) throws RemoteException {

            return null;
        }

        @Override
        public TNRemoteLocation getLocation(String session) throws RemoteException {

            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int getNaviStatus(String packageName) throws RemoteException {
            // The package name is logged under the label "session".
            int nav_status = RemoteApiManager.getInstance().getNaviStatus(packageName) ;
            LogUtils2.log("TNRemoteService", "session = " + packageName + ", naviStatus = " + nav_status);
            return nav_status ;
        }
    };

    public TNRemoteService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind intent receives the same stub, whatever extras it carries.
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
