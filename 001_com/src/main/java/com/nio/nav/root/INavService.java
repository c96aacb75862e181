/*
 * Declares the binder contract of a navigation service: starting, cancelling and quitting
 * guidance, routing to a POI, home or company, POI searches, map view settings, location queries,
 * listener registration and generic task calls by id, either synchronous or with an INavCallback.
 * Most calls return an int, boolean or String whose meaning is set by the implementation.
 */
package com.nio.nav.root;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface INavService extends IInterface {
    boolean addNavListener(INavListener listener) throws RemoteException;

    int addPoiAlongRoute(String poiType) throws RemoteException;

    int cancelNavi() throws RemoteException;

    int collectCurrentLocation() throws RemoteException;

    int generalNavigate(String poi, int src, int dest) throws RemoteException;

    /**
     * The async task calls take a callback alongside the task id and input string, while getSync
     * and setSync return their answer string directly.
     */
    String getAsync(String taskId, String inParam, INavCallback callback) throws RemoteException;

    String getCityByPoint(double lon, double lat) throws RemoteException;

    String getLocation() throws RemoteException;

    String getSync(String taskId, String inParam) throws RemoteException;

    boolean isNaviWorking() throws RemoteException;

    int launchNavi() throws RemoteException;

    int navToDestParkRecommend(int dexParkRecommendType) throws RemoteException;

    int navigate(String poi, int src, String navParam) throws RemoteException;

    int navigateToCompany() throws RemoteException;

    int navigateToHome() throws RemoteException;

    int quitNavi() throws RemoteException;

    boolean removeNavListener(INavListener listener) throws RemoteException;

    int replanningRoute() throws RemoteException;

    int searchPoi(String poi, int pageNum) throws RemoteException;

    int searchPoiAlongRoute(String poiType, int pageNum) throws RemoteException;

    int searchPoiNearby(String poiType, int pageNum) throws RemoteException;

    int searchPoiNearbyPoi(String addressName, int pageNum) throws RemoteException;

    int selectRouteLine(String value) throws RemoteException;

    int set2D3DView(String value) throws RemoteException;

    String setAsync(String taskId, String inParam, INavCallback callback) throws RemoteException;

    int setCompanyAddress(String address) throws RemoteException;

    int setDayNightMode(String value) throws RemoteException;

    int setHomeAddress(String address) throws RemoteException;

    int setNaviStrategy(String value) throws RemoteException;

    int setNorthHeadUp(String value) throws RemoteException;

    String setSync(String taskId, String inParam) throws RemoteException;

    int setZoomInOut(String value) throws RemoteException;

    String showLeftDistance() throws RemoteException;

    String showLeftTime() throws RemoteException;

    int showLocation() throws RemoteException;

    String showTraffic(String isShow) throws RemoteException;

    int startNavi() throws RemoteException;
    /**
     * Implementations extend this; the constructor registers the object under DESCRIPTOR so
     * queryLocalInterface can find it again from its own binder.
     */
    abstract class Stub extends Binder implements INavService {
        private static final String DESCRIPTOR = "com.nio.nav.root.INavService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null; a binder whose queryLocalInterface yields an INavService, as a Stub in
         * the same process does, is returned as that object; any other binder, such as one from
         * another process, also yields null because no proxy is created.
         */
        public static INavService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INavService) {
                return (INavService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
