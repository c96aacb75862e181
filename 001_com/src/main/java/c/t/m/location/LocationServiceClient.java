/*
 * Connects an app to the system location service through a bound Android service. It forwards
 * geofence, Wi-Fi fence, cell fence, scan, error and map-status requests to the service's binder
 * interface, and tags each request with the app's package name. initialize must run first: it
 * stores the context and package name, decides from the OS version whether binding is allowed,
 * starts the bind and creates the retry helper. The connection callbacks set and clear the binder
 * proxy in locationService, and isServiceAvailable rebinds whenever that proxy is null. Fence
 * methods throw RemoteException and expect a live proxy; the scan, error and map methods check
 * service and authorization and report through a callback.
 */
package c.t.m.location;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.oplus.os.OplusBuild;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocationServiceClient extends LocationClientBase {

	/**
	 * Binder listener handed to the service by addGeofences; that method makes a new instance for
	 * every call, so no listener is shared between requests.
	 */
	public final class GeofenceCallbackAdapter extends GeofenceBinder.GeofenceListenerStub {
		public GeofenceCallbackAdapter(GeofenceCallback callback) {
		}

		@Override
		public void onStatusChanged(String msg) {
		}
	}

	public final class CellFenceCallbackAdapter extends CellFenceBinder.CellFenceListenerStub {
		public CellFenceCallbackAdapter(CellFenceCallback callback) {
		}

		@Override
		public void onStatusChanged(String msg) {

		}
	}

	public final class WifiFenceCallbackAdapter extends WifiFenceStatusCallback.Stub {
		public WifiFenceCallbackAdapter(WifiFenceCallback callback) {
		}

		@Override
		public void onStatusChanged(String msg) {

		}
	}

	/**
	 * Set by initialize and read by bindLocationService, so initialize must run before any bind is
	 * attempted.
	 */
	public Context context;
	/**
	 * Binder proxy to the service. It is non-null only between onServiceConnected and
	 * onServiceDisconnected, and every remote call below reads it.
	 */
	public OcsLocationService locationService;
	public LocationRetryUtil.RemoteLocationService retryCallback;
	public Set<Object> listeners;
	public LocationRetryUtil retryHandler;

	/**
	 * Starts true, so calls are treated as authorized until setAuthCheckResult reports otherwise.
	 */
	public boolean authPassed;
	public String packageName;
	/**
	 * Gate for binding. It stays false until initialize reads an OS version high enough for the
	 * service.
	 */
	public boolean osVersionAvailable;

	public final Map<Object, Object> extras;
	public final ServiceConnection serviceConnection;

	public LocationServiceClient() {
		extras = new HashMap<Object, Object>();
		serviceConnection = new ServiceConnectionImpl();

		context = null;
		packageName = null;
		locationService = null;
		retryCallback = null;
		retryHandler = null;

		authPassed = true;
		osVersionAvailable = false;

		listeners = new HashSet<Object>();
	}

	/**
	 * Keeps locationService in step with the binding state; the system calls these methods when
	 * the service connects and when it disconnects.
	 */
	public final class ServiceConnectionImpl implements ServiceConnection {
		public ServiceConnectionImpl() {
		}

		@Override
		public final void onServiceConnected(ComponentName name, IBinder service) {
			Log.d("LocationSdk", "location service connected");
			// The proxy must be assigned before getVersionInfo runs on the next line, so that call
			// finds a live service instead of starting another bind.
			locationService = OcsLocationService.OcsLocationServiceStub.asInterface(service);
			Log.d("LocationSdk", "version " + getVersionInfo());
		}

		@Override
		public final void onServiceDisconnected(ComponentName name) {
			Log.d("LocationSdk", "location service disconnected");
			// Clearing the proxy makes the next isServiceAvailable call start a fresh bind.
			locationService = null;
		}

	}

	/**
	 * Logs only on failure. The returned flag is the one last set by setAuthCheckResult, or true
	 * if no result has arrived yet.
	 */
	public boolean isAuthorized() {
		if (!authPassed) {
			Log.e("LocationSdk", "Auth Check Error: " + authPassed);
		}
		return authPassed;
	}

	/**
	 * Has a side effect: when no proxy exists it starts a bind and returns false. The current
	 * caller fails, and a later call can succeed once onServiceConnected has run.
	 */
	public boolean isServiceAvailable() {
		if (locationService != null) {
			return true;
		}

		Log.e("LocationSdk", "LocationService not Available");
		bindLocationService();
		return false;
	}

	/**
	 * Binds to the service by action and package with BIND_AUTO_CREATE, and does nothing while the
	 * OS version gate is closed. A false return from bindService is only logged, not retried.
	 */
	public void bindLocationService() {
		if (!isOsVersionAvailable()) {
			return;
		}

		Log.d("LocationSdk", "bindService!!!");
		Intent intent = new Intent("com.oplus.location.OcsLocationService");
		intent.setPackage("com.oplus.location");
		boolean success = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		if (!success) {
			Log.e("LocationSdk", "bindService return failure");
		}
	}

	/**
	 * Joins the SDK and service versions with a colon; if the service answers X, the result is
	 * 1.0.6:X. Returns an empty string when no proxy exists and null when the remote call throws.
	 */
	public String getVersionInfo() {
		if (!isServiceAvailable()) {
			return "";
		}

		try {
			String sdkVersion = "1.0.6";
			String serviceVersion = locationService.getVersion(isAuthorized(), packageName);
			return sdkVersion + ":" + serviceVersion;
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public void initialize(Context ctx) {
		Log.d("LocationSdk", "initialize");
		context = ctx;
		packageName = context.getPackageName();
		// Reset first, so that if reading the OS version throws, the flag stays false and no bind
		// is attempted.
		osVersionAvailable = false;

		try {
			int osVersion = OplusBuild.getOplusOSVERSION();
			// the location service is only available from OS version 26 on
			if (osVersion > 25) {
				osVersionAvailable = true;
			}

			Log.d("LocationSdk", "checkOSVersionAvailable, Version= " + osVersion);

		} catch (Exception e) {
			e.printStackTrace();
		}

		bindLocationService();

		Log.d("LocationSdk", "packagename=" + packageName);

		// The retry helper gets an adapter that calls back into this client for every retried
		// operation.
		retryCallback = new RetryHandlerAdapter(this);
		retryHandler = new LocationRetryUtil(retryCallback);
	}

	@Override
	public void setAuthCheckResult(AuthCheckResult result) {
		authPassed = result.getCode() == 1001;
		Log.d("LocationSdk", "mAuthCheckFlag=" + authPassed);

		if (!authPassed) {
			Log.e("LocationSdk", "Auth Check Error with code -> " + result.getCode());
		}
	}

	/**
	 * This method and the fence methods below call the proxy directly without an availability
	 * check; RetryHandlerAdapter calls isServiceAvailable before it calls them.
	 */
	public int getGeofenceCapacity() throws RemoteException {
		Log.d("LocationSdk", " -> getGeofenceCapacity");

		return locationService.getGeofenceCapacity(packageName);
	}

	public ArrayList<String> getGeofenceIds() throws RemoteException {
		// Ids from the service are copied into a new list that the caller owns.
		ArrayList<String> geoIds = new ArrayList<String>();
		Log.d("LocationSdk", " -> getGeofenceIds");
		geoIds.addAll(locationService.getGeofenceIds(packageName));
		return geoIds;
	}

	public void addGeofences(GeofenceRequest geofences, PendingIntent pendingIntent, GeofenceCallback callback) throws RemoteException {
		// A fresh binder adapter is built for each call, so the service gets its own listener
		// object per add request.
		GeofenceCallbackAdapter  callbackIpcAdapter = new GeofenceCallbackAdapter(callback);
		Log.d("LocationSdk", " -> addGeofences: " + geofences + ", " + packageName);
		locationService.addGeofences(geofences, pendingIntent, packageName, callbackIpcAdapter);
	}

	public void removeGeofences(List<String> geofenceIds) throws RemoteException {
		Log.d("LocationSdk", " -> removeGeofences: " + geofenceIds);
		// Removal by id passes null for the PendingIntent, and the overload below does the
		// reverse, so only one selector is sent with each call.
		locationService.removeGeofences(null, geofenceIds, packageName);
	}

	public void removeGeofences(PendingIntent pendingIntent) throws RemoteException {
		Log.d("LocationSdk", " -> removeGeofences: " + pendingIntent);
		locationService.removeGeofences(pendingIntent, null, packageName);
	}

	public void setGeofenceResultCallback(final GeofenceResultCallback callback) throws RemoteException {
		Log.d("LocationSdk", " -> setGeofenceResultCallback: " + callback);
		// The service calls back into this anonymous binder. It logs the result and passes the
		// list, code and message unchanged to the app's callback.
		GeofenceResultBinder.GeofenceResultListener geofenceResultBinder = new GeofenceResultBinder.GeofenceResultListener() {
			@Override
			public void onGeofencingResult(List<GeofenceResult> list, int i, String s) {
				Log.d("LocationSdk", " <- onGeofencingResult: " + list.toString() + "," + i + "," + s);
				callback.onResult(list, i, s);
			}
		};
		locationService.setGeofenceResultCallback(geofenceResultBinder, this.packageName);
	}

	public int getIdFenceCapacity() throws RemoteException {
		Log.d("LocationSdk", " -> getIdFenceCapacity");
		return locationService.getIdFenceCapacity(packageName);
	}

	public ArrayList<String> getWifiFenceIds() throws RemoteException {
		ArrayList<String> wifiFenceIds = new ArrayList<String>();
		Log.d("LocationSdk", " -> getWifiFenceIds");
		wifiFenceIds.addAll(locationService.getWifiFenceIds(packageName));
		return wifiFenceIds;
	}

	public void addWifiFences(WifiFenceRequest wifiFences, PendingIntent pendingIntent, WifiFenceCallback callback) throws RemoteException {
		WifiFenceCallbackAdapter callbackIpcAdapter = new WifiFenceCallbackAdapter(callback);
		Log.d("LocationSdk", " -> addWifiFences: " + wifiFences + ", " + packageName);
		locationService.addWifiFences(wifiFences, pendingIntent, packageName, callbackIpcAdapter);
	}

	public void removeWifiFences(List<String> wifiFenceIds) throws RemoteException {
		Log.d("LocationSdk", " -> removeWifiFences: " + wifiFenceIds);
		locationService.removeWifiFences(null, wifiFenceIds, packageName);
	}

	public void removeWifiFences(PendingIntent pendingIntent) throws RemoteException {
		Log.d("LocationSdk", " -> removeWifiFences: " + pendingIntent);
		locationService.removeWifiFences(pendingIntent, null, packageName);
	}

	public void setWifiFenceResultCallback(final ResultCallback callback) throws RemoteException {
		Log.d("LocationSdk", " -> setWifiFenceResultCallback: " + callback);
		// Same forwarding as the geofence result binder, but for Wi-Fi place visits.
		locationService.setWifiFenceResultCallback(new WifiFenceResultCallback.Stub() {
			@Override
			public void onWifiFenceResult(List<PlaceVisit> res, int errorCode, String errorMsg) {
				Log.d("LocationSdk", " <- onWifiFencingResult: " + res.toString() + "," + errorCode + "," + errorMsg);
				callback.onResult(res, errorCode, errorMsg);
			}
		}, packageName);
	}

	public ArrayList<String> getCellFenceIds() throws RemoteException {
		ArrayList<String> cellFenceIds = new ArrayList<String>();
		Log.d("LocationSdk", " -> getCellFenceIds");
		cellFenceIds.addAll(locationService.getCellFenceIds(packageName));
		return cellFenceIds;
	}

	public void addCellFences(CellFenceRequest cellFences, PendingIntent pendingIntent, CellFenceCallback callback) throws RemoteException {
		CellFenceCallbackAdapter callbackIpcAdapter = new CellFenceCallbackAdapter(callback);
		Log.d("LocationSdk", " -> addCellFences: " + cellFences  + ", " + packageName);
		locationService.addCellFences(cellFences, pendingIntent, packageName, callbackIpcAdapter);
	}

	public void removeCellFences(List<String> cellFenceIds) throws RemoteException {
		Log.d("LocationSdk", " -> removeCellFences: " + cellFenceIds);
		locationService.removeCellFences(null, cellFenceIds, packageName);
	}

	public void removeCellFences(PendingIntent pendingIntent) throws RemoteException {
		Log.d("LocationSdk", " -> removeCellFences: " + pendingIntent);
		locationService.removeCellFences(pendingIntent, null, packageName);
	}

	public void setCellFenceResultCallback(final MatchCallback callback) throws RemoteException {
		Log.d("LocationSdk", " -> setCellFenceResultCallback: " + callback);
		// Same forwarding pattern for cell fence matches; the service holds this binder after
		// registration.
		CellFenceResultCallback.CellFenceResultStub cellFenceResultBinder = new CellFenceResultCallback.CellFenceResultStub() {
			@Override
			public void onResult(List<CellFenceInfo> list, int i, String s) {
				Log.d("LocationSdk", " <- onCellFencingResult: " + list.toString() + "," + i + "," + s);
				callback.onResult(list, i, s);
			}
		};

		locationService.setCellFenceResultCallback(cellFenceResultBinder, this.packageName);
	}

	public void setWifiScanInterval(int interval, int duration) throws RemoteException {
		Log.d("LocationSdk", " -> setWifiScanInterval: interval: " + interval + ", duration: " + duration);
		// Interval and duration go to the service unchanged; no range check is made here.
		locationService.setWifiScanInterval(interval, duration, packageName);
	}

	@Override
	public int startWifiScan(String taskId, ResultCallback2<Integer> callback) {
		Log.d("LocationSdk", " -> startWifiScan");
		int task = -1;
		// Short-circuit: when no proxy exists, isServiceAvailable starts a bind and isAuthorized
		// is never evaluated, so no auth error is logged in that case.
		if (!isServiceAvailable() || !isAuthorized()) {
			callback.onError(new RuntimeException("service is not available, please try later."));
			return task;
		}

		try {
			task = locationService.startWifiScan(taskId);
			callback.onResult(task);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "startWifiScan Exception ");
			callback.onError(e);
		}
		return task;
	}

	@Override
	public boolean isSupportWifiSpecialScan(ResultCallback2<Boolean> callback) {
		Log.d("LocationSdk", " -> isSupportWifiSpecialScan");
		boolean support = false;
		if (!isServiceAvailable() || !isAuthorized()) {
			callback.onError(new RuntimeException("service is not available, please try later."));
			return support;
		}

		try {
			support = locationService.isSupportWifiSpecialScan();
			callback.onResult(support);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "isSupportWifiSpecialScan Exception ");
			callback.onError(e);
		}
		return support;
	}

	@Override
	public void recordError(String error, int type, ResultCallback2<Void> callback) {
		Log.d("LocationSdk", " -> recordError");
		if (!isServiceAvailable() || !isAuthorized()) {
			callback.onError(new RuntimeException("service is not available, please try later."));
			return;
		}

		try {
			locationService.recordError(error, type);
			// There is no value to return, so success is signalled by onResult(null).
			callback.onResult(null);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "recordError Exception ");
			callback.onError(e);
		}
	}

	@Override
	public Bundle sendMapStatus(Bundle bundle, ResultCallback2<Bundle> callback) {
		Log.d("LocationSdk", " -> sendMapStatus");
		Bundle mapStatus = null;
		if (!isServiceAvailable() || !isAuthorized()) {
			callback.onError(new RuntimeException("service is not available, please try later."));
			return mapStatus;
		}

		try {
			mapStatus = locationService.sendMapStatus(bundle);
			callback.onResult(mapStatus);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "sendMapStatus Exception ");
			callback.onError(e);
		}
		return mapStatus;
	}

	public boolean isOsVersionAvailable() {
		// Logs every time the gate is closed, so each rejected bind attempt leaves a log line.
		if (!osVersionAvailable) {
			Log.e("LocationSdk", "OSVersionAvailable Check Error: " + osVersionAvailable);
		}
		return osVersionAvailable;
	}

	/**
	 * Reached through RetryHandlerAdapter, which checks availability before calling.
	 */
	public void setLocationInterval(int interval, int duration) throws RemoteException {
		Log.d("LocationSdk", " -> setLocationInterval: interval: " + interval + ", duration: " + duration);
		locationService.setLocationInterval(interval, duration, packageName);
	}
}
