/*
 * Wraps a bound Android navigation service in a single shared instance that implements the same
 * INavService interface and forwards each call to the remote binder. bindService resolves the
 * service package and binds with mConnection. The connection callbacks set or clear mNavService
 * and pass onConnected or onDisconnected to every registered IConnectionListener. Each overridden
 * service method checks mNavService first. When it is null, the method starts a rebind through the
 * remembered context and returns a fixed fallback at once; when the remote call throws, it logs
 * and returns that same fallback. unbindService notifies listeners, releases the connection and
 * drops the service, context and listeners, so a new bindService with a context is needed
 * afterwards.
 */
package com.nio.nav.root;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manager to manage the NavService-client connection so that help the developers to communicate with navigation service.
 */
public class NavManager extends INavService.Stub {
    /**
     * Used by getRunningPackageName whenever the service action does not resolve to exactly one
     * installed service.
     */
    private static String DEFAULT_SERVICE_PACKAGE_NAME = "com.nio.navi";

    /**
     * The action of binding.
     */
    public static final String SERVICE_ACTION = "nio.intent.action.NavService";

    private static final String TAG = "NAV_NavManager";

    /**
     * Copy-on-write, so the notification loops iterate over a snapshot and a listener may add or
     * remove listeners inside its own callback without a ConcurrentModificationException; each add
     * or remove copies the array.
     */
    private List<IConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();

    /**
     * Remote proxy, set only in onServiceConnected and cleared on disconnect or unbind; null means
     * not connected, and every forwarding method and isBind test it.
     */
    private INavService mNavService;

    private static final Object sLock = new Object();
    /**
     * Volatile so a thread that skips the synchronized block in getInstance still sees a fully
     * constructed instance.
     */
    private static volatile NavManager INSTANCE;

    @Deprecated
    public static NavManager getInstance() {
        // The unlocked check avoids taking the lock on every call once the instance exists; the
        // second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (INSTANCE == null) {
            synchronized (sLock) {
                if (INSTANCE == null) {
                    INSTANCE = new NavManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Add ConnectionListener.
     *
     * @param listener
     */
    public void addConnectionListener(IConnectionListener listener) {
        // The contains check keeps duplicates out, so a listener added twice is still notified
        // only once per connection event.
        if (!mConnectionListeners.contains(listener)) {
            mConnectionListeners.add(listener);
        }
        // A listener added while already connected is told at once, because the connection event
        // it would wait for has already passed; a repeated add while connected calls onConnected
        // again even though the list is unchanged.
        if (getNavService() != null) {
            listener.onConnected();
        }
    }

    /**
     * Clear ConnectionListener
     */
    private void clearConnectionListener() {
        // Only unbindService calls this, after listeners have heard onDisconnected.
        mConnectionListeners.clear();
    }

    /**
     * Check the service currently running package name.
     *
     * @param context
     */
    public static String getRunningPackageName(Context context) {
        // Passing flags 0 to queryIntentServices lists every installed service whose intent filter
        // matches SERVICE_ACTION.
        List<ResolveInfo> packageInfos = context.getPackageManager()
                .queryIntentServices(new Intent(SERVICE_ACTION), 0);
        // Exactly one match is used as is; zero matches, or two packages both exporting the
        // action, fall back to the default package name.
        if (packageInfos.size() != 1) {
            return DEFAULT_SERVICE_PACKAGE_NAME;
        } else {
            return packageInfos.get(0).serviceInfo.packageName;
        }
    }

    /**
     * Remembered on the first bindService call and reused by rebindService and the no-argument
     * unbindService; unbindService(Context) sets it back to null.
     */
    private Context mContext;

    /**
     * Android delivers these callbacks on the main thread of the process for the binding that
     * bindService made.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected: " + name);
            // asInterface returns the local object when the binder lives in the same process,
            // otherwise a proxy that sends calls over Binder.
            mNavService = INavService.Stub.asInterface(service);
            // Listeners run only after mNavService is set, so a listener that calls a forwarding
            // method from onConnected reaches the service instead of the fallback.
            onConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The connection has been close abnormally.
            mNavService = null;
            Log.d(TAG, "onServiceDisconnected: " + name);
            // mNavService is already null here, so isBind() returns false inside each listener's
            // onDisconnected.
            onDisconnected();
            // Uses the remembered mContext; after unbindService has cleared it, bindService(null,
            // null) finds no context and only logs.
            rebindService();
        }
    };

    private void onConnected() {
        for (IConnectionListener listener : mConnectionListeners) {
            listener.onConnected();
        }
    }

    private void onDisconnected() {
        for (IConnectionListener listener : mConnectionListeners) {
            listener.onDisconnected();
        }
    }

    /**
     * Rebind the service by using current context.
     */
    private void rebindService() {
        // A null context makes bindService use mContext, and the null listener means nothing new
        // is registered.
        bindService(null);
    }

    /**
     * Every forwarding method below follows this shape: delegate when connected; turn a
     * RemoteException or any other exception from the call into a logged fallback; otherwise start
     * a rebind and return the fallback at once.
     */
    @Override
    public boolean addNavListener(INavListener listener) {
        if (getNavService() != null) {
            try{
                return getNavService().addNavListener(listener);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return false;
            }
        }
        // The rebind is fire-and-forget. This call still returns false, and the service becomes
        // usable only after onServiceConnected runs, so callers should retry after their
        // onConnected.
        rebindService();
        Log.e(TAG, "addNavListener: Service not connected");
        return false;
    }

    /**
     * Methods that return int use -1 as the fallback for both a thrown exception and a missing
     * connection.
     */
    @Override
    public int addPoiAlongRoute(String poiType) {
        if (getNavService() != null) {
            try{
                return getNavService().addPoiAlongRoute(poiType);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "addPoiAlongRoute: Service not connected");
        return -1;
    }

    /**
     * Bind the service by using the Context what be set at first time binding.
     */
    @Deprecated
    public void bindService(Context context) {
        // Registers no listener; the one-argument form only binds, or just logs if already
        // connected.
        bindService(context, null);
    }

    @Override
    public int cancelNavi() {
        if (getNavService() != null) {
            try{
                return getNavService().cancelNavi();
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "cancelNavi: Service not connected");
        return -1;
    }

    @Override
    public int collectCurrentLocation() {
        if (getNavService() != null) {
            try{
                return getNavService().collectCurrentLocation();
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "collectCurrentLocation: Service not connected");
        return -1;
    }

    @Override
    public int generalNavigate(String poi, int src, int dest) {
        if (getNavService() != null) {
            try{
                return getNavService().generalNavigate(poi, src, dest);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "generalNavigate: Service not connected");
        return -1;
    }

    /**
     * String task methods signal failure with the literal "ERROR_UNKNOWN", so callers must compare
     * against that text to detect a missing connection or a failed call.
     */
    @Override
    public String getAsync(String taskId, String inParam, INavCallback callback) {
        if (getNavService() != null) {
            try{
                return getNavService().getAsync(taskId, inParam, callback);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return "ERROR_UNKNOWN";
            }
        }
        rebindService();
        Log.e(TAG, "getAsync: Service not connected");
        return "ERROR_UNKNOWN";
    }

    /**
     * Longitude comes before latitude, in the same order as the service method. An empty string
     * means not connected or failed.
     */
    @Override
    public String getCityByPoint(double lon, double lat) {
        if (getNavService() != null) {
            try{
                return getNavService().getCityByPoint(lon, lat);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return "";
            }
        }
        rebindService();
        Log.e(TAG, "getCityByPoint: Service not connected");
        return "";
    }

    @Override
    public String getLocation() {
        if (getNavService() != null) {
            try{
                return getNavService().getLocation();
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return "";
            }
        }
        rebindService();
        Log.e(TAG, "getLocation: Service not connected");
        return "";
    }

    /**
     * Returns the field as it stands, null while disconnected; forwarding methods read it fresh on
     * each call.
     */
    public INavService getNavService() {
        return mNavService;
    }

    @Override
    public String getSync(String taskId, String inParam) {
        if (getNavService() != null) {
            try{
                return getNavService().getSync(taskId, inParam);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return "ERROR_UNKNOWN";
            }
        }
        rebindService();
        Log.e(TAG, "getSync: Service not connected");
        return "ERROR_UNKNOWN";
    }

    /**
     * True only after onServiceConnected has run, not merely after bindService was called, because
     * binding completes asynchronously.
     */
    public boolean isBind() {
        return mNavService != null;
    }

    /**
     * false is returned both when navigation is idle and when the service is unreachable; use
     * isBind to tell these apart.
     */
    @Override
    public boolean isNaviWorking() {
        if (getNavService() != null) {
            try{
                return getNavService().isNaviWorking();
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return false;
            }
        }
        rebindService();
        Log.e(TAG, "isNaviWorking: Service not connected");
        return false;
    }

    @Override
    public int launchNavi() {
        if (getNavService() != null) {
            try{
                return getNavService().launchNavi();
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "launchNavi: Service not connected");
        return -1;
    }

    /**
     * Navigate to destination area to find parking
     */
    @Override
    public int navToDestParkRecommend(int dexParkRecommendType) {
        if (getNavService() != null) {
            try{
                return getNavService().navToDestParkRecommend(dexParkRecommendType);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                // Unlike the other int methods, the fallback here is 0 rather than -1, so a 0
                // result may mean failure.
                return 0;
            }
        }
        rebindService();
        Log.e(TAG, "navToDestParkRecommend: Service not connected");
        return 0;
    }

    @Override
    public int navigate(String poi, int src, String navParam) {
        if (getNavService() != null) {
            try{
                return getNavService().navigate(poi, src, navParam);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "navigate: Service not connected");
        return -1;
    }

    @Override
    public int navigateToCompany() {
        if (getNavService() != null) {
            try{
                return getNavService().navigateToCompany();
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "navigateToCompany: Service not connected");
        return -1;
    }

    @Override
    public int navigateToHome() {
        if (getNavService() != null) {
            try{
                return getNavService().navigateToHome();
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "navigateToHome: Service not connected");
        return -1;
    }

    @Override
    public int quitNavi() {
        if (getNavService() != null) {
            try{
                return getNavService().quitNavi();
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "quitNavi: Service not connected");
        return -1;
    }

    /**
     * Remove ConnectionListener.
     *
     * @param listener
     */
    public void removeConnectionListener(IConnectionListener listener) {
        // A removed listener is not sent onDisconnected; removing a listener that was never added
        // changes nothing.
        if (mConnectionListeners.contains(listener)) {
            mConnectionListeners.remove(listener);
        }
    }

    /**
     * false covers both "not removed by the service" and "service unreachable".
     */
    @Override
    public boolean removeNavListener(INavListener listener) {
        if (getNavService() != null) {
            try{
                return getNavService().removeNavListener(listener);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return false;
            }
        }
        rebindService();
        Log.e(TAG, "removeNavListener: Service not connected");
        return false;
    }

    @Override
    public int replanningRoute() {
        if (getNavService() != null) {
            try{
                return getNavService().replanningRoute();
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "replanningRoute: Service not connected");
        return -1;
    }

    @Override
    public int searchPoi(String poi, int pageNum) {
        if (getNavService() != null) {
            try{
                return getNavService().searchPoi(poi, pageNum);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "searchPoi: Service not connected");
        return -1;
    }

    @Override
    public int searchPoiAlongRoute(String poiType, int pageNum) {
        if (getNavService() != null) {
            try{
                return getNavService().searchPoiAlongRoute(poiType, pageNum);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "searchPoiAlongRoute: Service not connected");
        return -1;
    }

    @Override
    public int searchPoiNearby(String poiType, int pageNum) {
        if (getNavService() != null) {
            try{
                return getNavService().searchPoiNearby(poiType, pageNum);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "searchPoiNearby: Service not connected");
        return -1;
    }

    @Override
    public int searchPoiNearbyPoi(String addressName, int pageNum) {
        if (getNavService() != null) {
            try{
                return getNavService().searchPoiNearbyPoi(addressName, pageNum);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "searchPoiNearbyPoi: Service not connected");
        return -1;
    }

    @Override
    public int selectRouteLine(String value) {
        if (getNavService() != null) {
            try{
                return getNavService().selectRouteLine(value);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "selectRouteLine: Service not connected");
        return -1;
    }

    @Override
    public int set2D3DView(String value) {
        if (getNavService() != null) {
            try{
                return getNavService().set2D3DView(value);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "set2D3DView: Service not connected");
        return -1;
    }

    @Override
    public String setAsync(String taskId, String inParam, INavCallback callback) {
        if (getNavService() != null) {
            try{
                return getNavService().setAsync(taskId, inParam, callback);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return "ERROR_UNKNOWN";
            }
        }
        rebindService();
        Log.e(TAG, "setAsync: Service not connected");
        return "ERROR_UNKNOWN";
    }

    @Override
    public int setCompanyAddress(String address) {
        if (getNavService() != null) {
            try{
                return getNavService().setCompanyAddress(address);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "setCompanyAddress: Service not connected");
        return -1;
    }

    @Override
    public int setDayNightMode(String value) {
        if (getNavService() != null) {
            try{
                return getNavService().setDayNightMode(value);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "setDayNightMode: Service not connected");
        return -1;
    }

    @Override
    public int setHomeAddress(String address) {
        if (getNavService() != null) {
            try{
                return getNavService().setHomeAddress(address);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "setHomeAddress: Service not connected");
        return -1;
    }

    @Override
    public int setNaviStrategy(String value) {
        if (getNavService() != null) {
            try{
                return getNavService().setNaviStrategy(value);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "setNaviStrategy: Service not connected");
        return -1;
    }

    @Override
    public int setNorthHeadUp(String value) {
        if (getNavService() != null) {
            try{
                return getNavService().setNorthHeadUp(value);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "setNorthHeadUp: Service not connected");
        return -1;
    }

    @Override
    public String setSync(String taskId, String inParam) {
        if (getNavService() != null) {
            try{
                return getNavService().setSync(taskId, inParam);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return "ERROR_UNKNOWN";
            }
        }
        rebindService();
        Log.e(TAG, "setSync: Service not connected");
        return "ERROR_UNKNOWN";
    }

    @Override
    public int setZoomInOut(String value) {
        if (getNavService() != null) {
            try{
                return getNavService().setZoomInOut(value);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "setZoomInOut: Service not connected");
        return -1;
    }

    /**
     * The fallback is the string "0", so a disconnected service reads the same as zero distance
     * left.
     */
    @Override
    public String showLeftDistance() {
        if (getNavService() != null) {
            try{
                return getNavService().showLeftDistance();
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return "0";
            }
        }
        rebindService();
        Log.e(TAG, "showLeftDistance: Service not connected");
        return "0";
    }

    /**
     * As with showLeftDistance, "0" is returned when the service is missing or throws.
     */
    @Override
    public String showLeftTime() {
        if (getNavService() != null) {
            try{
                return getNavService().showLeftTime();
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return "0";
            }
        }
        rebindService();
        Log.e(TAG, "showLeftTime: Service not connected");
        return "0";
    }

    @Override
    public int showLocation() {
        if (getNavService() != null) {
            try{
                return getNavService().showLocation();
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "showLocation: Service not connected");
        return -1;
    }

    /**
     * An empty string is returned when not connected or when the call throws.
     */
    @Override
    public String showTraffic(String isShow) {
        if (getNavService() != null) {
            try{
                return getNavService().showTraffic(isShow);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return "";
            }
        }
        rebindService();
        Log.e(TAG, "showTraffic: Service not connected");
        return "";
    }

    @Override
    public int startNavi() {
        if (getNavService() != null) {
            try{
                return getNavService().startNavi();
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
        rebindService();
        Log.e(TAG, "startNavi: Service not connected");
        return -1;
    }

    /**
     * Unbind the service by using the Context that set at first binging.
     */
    @Deprecated
    public void unbindService() {
        // If no context was ever remembered, unbindService(null) still notifies listeners and
        // clears state but releases no binding.
        unbindService(mContext);
    }

    /**
     * Bind the service.
     *
     * @param context
     */
    public void bindService(Context context, IConnectionListener listener) {
        // The first context seen while none is remembered is kept; a later call with another
        // context does not replace it, though that call's own context is still used for binding.
        if (this.mContext == null) {
            this.mContext = context;
        }
        // A null argument means reuse the remembered context; rebindService reaches bindService
        // this way.
        if (context == null) {
            context = this.mContext;
        }
        // Binds only when not yet connected and some context is available; with no context at all,
        // the final else branch only logs.
        if ((getNavService() == null && context != null)) {
            // Registered before binding, so the listener hears onConnected from mConnection once
            // the service arrives; addConnectionListener will not call it now because mNavService
            // is null.
            if (listener != null) {
                addConnectionListener(listener);
            }

            String packageName = getRunningPackageName(this.mContext);
            Intent i = new Intent();
            i.setAction(SERVICE_ACTION);
            // Setting the package makes the intent explicit; Android rejects implicit intents
            // passed to bindService.
            i.setPackage(packageName);
            Log.d(TAG, "BindService: " + context + " \tRegister listener: " + listener);
            // BIND_AUTO_CREATE starts the service if it is not running; the outcome arrives later
            // through mConnection.
            context.bindService(i, mConnection, Context.BIND_AUTO_CREATE);
        } else if (mNavService != null && listener != null) {
            Log.d(TAG, "Service has been bind, try to register the connection listener: " + listener);
            addConnectionListener(listener);
        } else {
            // Reached when connected without a listener, and also when no context is available at
            // all; the log text is the same in both cases.
            Log.d(TAG, "Service has been bind");
        }
    }

    /**
     * Unbind the service.
     *
     * @param context
     */
    public void unbindService(Context context) {
        // Listeners hear onDisconnected before the list is cleared at the end, even if the service
        // was never connected.
        onDisconnected();
        if (context != null) {
            // The ServiceConnection is released even while a bind is pending or after the service
            // died. A context that never bound it is ignored.
            try {
                context.unbindService(mConnection);
            } catch (IllegalArgumentException e) {
                Log.d(TAG, "unbindService: connection not registered with " + context);
            }
        }
        Log.d(TAG, "unbindService: " + context);
        // Cleared here because unbinding does not make Android call onServiceDisconnected.
        mNavService = null;
        // With no remembered context, later fallback rebinds and disconnect callbacks do nothing
        // until a caller passes a new context to bindService.
        mContext = null;
        // Listeners are dropped, so callers must register again on their next bindService.
        clearConnectionListener();
    }

    /**
     * The listener to listen the service connection state.
     *
     * @see IConnectionListener#onConnected()
     * @see IConnectionListener#onDisconnected()
     */
    public interface IConnectionListener {
        /**
         * Called by mConnection after each connection, and also directly by addConnectionListener
         * when the service is already connected.
         */
        void onConnected();

        /**
         * Called when the service connection is lost and when unbindService runs.
         */
        void onDisconnected();
    }
}
