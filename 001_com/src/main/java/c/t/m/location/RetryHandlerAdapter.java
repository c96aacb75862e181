/*
 * Adapts the client's throwing fence and interval calls to the callback style that
 * LocationRetryUtil expects. The client creates one instance in initialize and passes it to that
 * helper. Every method takes the same steps: log, check client.isServiceAvailable, and report an
 * IllegalStateException if no proxy exists; otherwise it calls the matching client method and
 * reports onResult, or the caught RemoteException through onError. Because isServiceAvailable
 * starts a bind when it fails, a failed attempt also prepares the next one. No method here checks
 * authorization.
 */
package c.t.m.location;

import android.app.PendingIntent;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class RetryHandlerAdapter implements LocationRetryUtil.RemoteLocationService {
	/**
	 * The client whose proxy and package name every call below uses.
	 */
	public final LocationServiceClient client;

	public RetryHandlerAdapter(LocationServiceClient solver) {
		client = solver;
	}

	@Override
	public void setLocationInterval(int interval, int duration, ResultCallback2<Void> callback) {
		Log.d("LocationSdk", "setLocationInterval Internal retry");
		// The bind that isServiceAvailable starts completes later, so this attempt fails even when
		// binding eventually succeeds; the error callback runs before the log line.
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "setLocationInterval Internal retry fail ");
			return;
		}

		try {
			client.setLocationInterval(interval, duration);
			// Runs only if the client call returned without a RemoteException; otherwise the catch
			// reports the error instead.
			callback.onResult(null);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "setLocationInterval Internal RemoteException ");
			callback.onError(e);
		}
	}

	@Override
	public void setWifiScanInterval(int interval, int duration, ResultCallback2<Void> callback) {
		Log.d("LocationSdk", "setWifiScanInterval Internal retry");
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "setWifiScanInterval Internal retry fail ");
			return;
		}

		try {
			client.setWifiScanInterval(interval, duration);
			callback.onResult(null);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "setWifiScanInterval Internal RemoteException ");
			callback.onError(e);
		}
	}

	@Override
	public void getGeofenceCapacity(ResultCallback2<Integer> callback) {
		Log.d("LocationSdk", "getGeofenceCapacity Internal retry");
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "getGeofenceCapacity Internal retry fail ");
			return;
		}

		try {
			int capacity = client.getGeofenceCapacity();
			if(null != callback) {
				callback.onResult(capacity);
			}
		} catch (RemoteException e) {
			Log.e("LocationSdk", "getGeofenceCapacity Internal RemoteException ");
			if (null != callback) {
				callback.onError(e);
			}
		}
	}

	@Override
	public void getGeofenceIds(ResultCallback2<List<String>> callback) {
		Log.d("LocationSdk", "getGeofenceIds Internal retry");
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "getGeofenceIds Internal retry fail ");
			return;
		}

		try {
			ArrayList<String> ids = client.getGeofenceIds();
			if(null != callback) {
				callback.onResult(ids);
			}
		} catch (RemoteException e) {
			Log.e("LocationSdk", "getGeofenceIds Internal RemoteException ");
			if (null != callback) {
				callback.onError(e);
			}
		}
	}

	@Override
	public void addGeofences(GeofenceRequest geofences, PendingIntent pendingIntent, GeofenceCallback callback, ResultCallback2<Void> resultCallback) {
		Log.d("LocationSdk", "addGeofences Internal retry");
		if (!client.isServiceAvailable()) {
			resultCallback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "addGeofences Internal retry fail ");
			return;
		}

		try {
			client.addGeofences(geofences, pendingIntent, callback);
			resultCallback.onResult(null);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "addGeofences Internal RemoteException ");
			resultCallback.onError(e);
		}
	}

	@Override
	public void removeGeofences(List<String> geofenceIds, ResultCallback2<Void> callback) {
		Log.d("LocationSdk", "removeGeofences List Internal retry");
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "removeGeofences List Internal retry fail ");
			return;
		}

		try {
			client.removeGeofences(geofenceIds);
			callback.onResult(null);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "removeGeofences List Internal RemoteException ");
			callback.onError(e);
		}
	}

	@Override
	public void removeGeofences(PendingIntent pendingIntent, ResultCallback2<Void> callback) {
		Log.d("LocationSdk", "removeGeofences PendingIntent Internal retry");
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "removeGeofences PendingIntent Internal retry fail ");
			return;
		}

		try {
			client.removeGeofences(pendingIntent);
			callback.onResult(null);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "removeGeofences PendingIntent Internal RemoteException ");
			callback.onError(e);
		}
	}

	@Override
	public void setGeofenceResultCallback(GeofenceResultCallback callback, ResultCallback2<Void> resultCallback) {
		Log.d("LocationSdk", "setGeofenceResultCallback Internal retry");
		if (!client.isServiceAvailable()) {
			resultCallback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "setGeofenceResultCallback Internal retry fail ");
			return;
		}

		try {
			client.setGeofenceResultCallback(callback);
			resultCallback.onResult(null);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "setGeofenceResultCallback Internal RemoteException ");
			resultCallback.onError(e);
		}
	}

	@Override
	public void getIdFenceCapacity(ResultCallback2<Integer> callback) {
		Log.d("LocationSdk", "getIdFenceCapacity Internal retry");
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "getIdFenceCapacity Internal retry fail ");
			return;
		}

		try {
			int capacity = client.getIdFenceCapacity();
			if(null != callback) {
				callback.onResult(capacity);
			}
		} catch (RemoteException e) {
			Log.e("LocationSdk", "getIdFenceCapacity Internal RemoteException ");
			if (null != callback) {
				callback.onError(e);
			}
		}
	}

	@Override
	public void getWifiFenceIds(ResultCallback2<List<String>> callback) {
		Log.d("LocationSdk", "getWifiFenceIds Internal retry");
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "getWifiFenceIds Internal retry fail ");
			return;
		}

		try {
			ArrayList<String> ids = client.getWifiFenceIds();
			if(null != callback) {
				callback.onResult(ids);
			}
		} catch (RemoteException e) {
			Log.e("LocationSdk", "getWifiFenceIds Internal RemoteException ");
			if (null != callback) {
				callback.onError(e);
			}
		}
	}

	@Override
	public void addWifiFences(WifiFenceRequest fences, PendingIntent pendingIntent, WifiFenceCallback callback, ResultCallback2<Void> resultCallback) {
		Log.d("LocationSdk", "addWifiFences Internal retry");
		if (!client.isServiceAvailable()) {
			resultCallback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "addWifiFences Internal retry fail ");
			return;
		}

		try {
			client.addWifiFences(fences, pendingIntent, callback);
			resultCallback.onResult(null);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "addWifiFences Internal RemoteException ");
			resultCallback.onError(e);
		}
	}

	@Override
	public void removeWifiFences(List<String> fenceIds, ResultCallback2<Void> callback) {
		Log.d("LocationSdk", "removeWifiFences List Internal retry");
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "removeWifiFences List Internal retry fail ");
			return;
		}

		try {
			client.removeWifiFences(fenceIds);
			callback.onResult(null);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "removeWifiFences List Internal RemoteException ");
			callback.onError(e);
		}
	}

	@Override
	public void removeWifiFences(PendingIntent pendingIntent, ResultCallback2<Void> callback) {
		Log.d("LocationSdk", "removeWifiFences PendingIntent Internal retry");
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "removeWifiFences PendingIntent Internal retry fail ");
			return;
		}

		try {
			client.removeWifiFences(pendingIntent);
			callback.onResult(null);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "removeWifiFences PendingIntent Internal RemoteException ");
			callback.onError(e);
		}
	}

	@Override
	public void setWifiFenceResultCallback(ResultCallback resultCallback, ResultCallback2<Void> callback) {
		Log.d("LocationSdk", "setWifiFenceResultCallback Internal retry");
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "setWifiFenceResultCallback Internal retry fail ");
			return;
		}

		try {
			client.setWifiFenceResultCallback(resultCallback);
			callback.onResult(null);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "setWifiFenceResultCallback Internal RemoteException ");
			callback.onError(e);
		}
	}

	@Override
	public void getCellFenceIds(ResultCallback2<List<String>> callback) {
		Log.d("LocationSdk", "getCellFenceIds Internal retry");
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "getCellFenceIds Internal retry fail ");
			return;
		}

		try {
			ArrayList<String> ids = client.getCellFenceIds();
			if(null != callback) {
				callback.onResult(ids);
			}
		} catch (RemoteException e) {
			Log.e("LocationSdk", "getCellFenceIds Internal RemoteException ");
			if (null != callback) {
				callback.onError(e);
			}
		}
	}

	@Override
	public void addCellFences(CellFenceRequest fences, PendingIntent pendingIntent, CellFenceCallback cellCallback, ResultCallback2<Void> callback) {
		Log.d("LocationSdk", "addCellFences Internal retry");
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "addCellFences Internal retry fail ");
			return;
		}

		try {
			client.addCellFences(fences, pendingIntent, cellCallback);
			callback.onResult(null);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "addCellFences Internal RemoteException ");
			callback.onError(e);
		}
	}

	@Override
	public void removeCellFences(List<String> fenceIds, ResultCallback2<Void> callback) {
		Log.d("LocationSdk", "removeCellFences List Internal retry");
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "removeCellFences List Internal retry fail ");
			return;
		}

		try {
			client.removeCellFences(fenceIds);
			callback.onResult(null);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "removeCellFences List Internal RemoteException ");
			callback.onError(e);
		}
	}

	@Override
	public void removeCellFences(PendingIntent pendingIntent, ResultCallback2<Void> callback) {
		Log.d("LocationSdk", "removeCellFences PendingIntent Internal retry");
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "removeCellFences PendingIntent Internal retry fail ");
			return;
		}

		try {
			client.removeCellFences(pendingIntent);
			callback.onResult(null);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "removeCellFences PendingIntent Internal RemoteException ");
			callback.onError(e);
		}
	}

	@Override
	public void setCellFenceResultCallback(MatchCallback resultCallback, ResultCallback2<Void> callback) {
		Log.d("LocationSdk", "setCellFenceResultCallback Internal retry");
		if (!client.isServiceAvailable()) {
			callback.onError(new IllegalStateException("ocs service is unavailable"));
			Log.e("LocationSdk", "setCellFenceResultCallback Internal retry fail ");
			return;
		}

		try {
			client.setCellFenceResultCallback(resultCallback);
			callback.onResult(null);
		} catch (RemoteException e) {
			Log.e("LocationSdk", "setCellFenceResultCallback Internal RemoteException ");
			callback.onError(e);
		}
	}
}
