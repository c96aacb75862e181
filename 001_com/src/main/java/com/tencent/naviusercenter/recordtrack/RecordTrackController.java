/*
 * Runs one free-drive track recording session for a lifecycle owner. On create it registers a
 * location-provider receiver, a match-location listener and a track-service listener, and on
 * destroy it releases them. Start, pause/continue and finish requests go to the track service and
 * set a pending action. That action blocks further requests until the matching callback clears it.
 * Track callbacks turn delta-encoded points into absolute track points, draw them on the map layer
 * on the UI thread, and publish recording state, speed and the drive report through LiveData.
 * Location updates drive a GPS-weak state, which triggers a spoken warning at most once per
 * fifteen minutes.
 */
package com.tencent.naviusercenter.recordtrack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationManagerCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.service.navibiz.overlay.bean.TrackRecordPoint;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.naviusercenter.R;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.trackservice.DriveReport;
import com.tencent.pangu.trackservice.ITrackListener;
import com.tencent.pangu.trackservice.RecordLocationPoint;
import com.tencent.pangu.trackservice.RecordTrackParam;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.trackservice.TrackService;
import com.tencent.wecarnavi.business.PanguSDKManager;
import com.tencent.wecarnavi.business.location.MatchLocationListener;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.IMarkerClickListener;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.FreeTrackRecordLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class RecordTrackController implements DefaultLifecycleObserver {

	private static final String TAG = "RecordTrackController";

	/**
	 * These are the values of pendingAction, and only one request may be in flight at a time;
	 * onStopRecordTrack uses ACTION_FINISH to tell a final stop from a pause.
	 */
	private static final String ACTION_START = "action_start";
	private static final String ACTION_STOP = "action_stop";
	private static final String ACTION_FINISH = "action_finish";

	/**
	 * Callers without an instance read this static through isRecordingActive; it is written from
	 * the track callback, from stopRecordTrack and from release.
	 */
	public static boolean recordingActive;

	/**
	 * Null or empty means no request is outstanding; each start or stop call sets it before
	 * calling the track service, and both start and stop callbacks clear it whatever the result
	 * code.
	 */
	public String pendingAction;
	public IMarkerClickListener markerClickListener;
	public FreeTrackRecordLayer trackLayer;
	public RecordTrackViewModel viewModel;
	public RecordTrackFragment fragment;
	/**
	 * True only while points are being collected, so it is false during a pause, while
	 * recordingStateLiveData stays true from the first successful start until a finish; a paused
	 * session therefore still passes isRecordTrack.
	 */
	public volatile boolean recording = false;

	public final MutableLiveData<Boolean> recordingStateLiveData = new MutableLiveData<>(false);
	public final MutableLiveData<Boolean> startedStateLiveData = new MutableLiveData<>(false);
	public final MutableLiveData<DriveReport> driveReportLiveData = new MutableLiveData<>();
	public final MutableLiveData<Float> speedLiveData = new MutableLiveData<>();
	public final MutableLiveData<PosPoint> originPosLiveData = new MutableLiveData<>();
	public final MutableLiveData<Boolean> gpsWeakStateLiveData = new MutableLiveData<>(false);

	/**
	 * Set from the provider broadcast; while true, updateGpsWeakState reports weak whatever the
	 * location fix says.
	 */
	public volatile boolean locationDisabled = false;
	/**
	 * Time of the last spoken GPS-weak warning, zero before the first; compareAndSet in
	 * playGpsWeakTts keeps two concurrent callers from both speaking.
	 */
	public final AtomicLong lastGpsWeakTtsTime = new AtomicLong(0);

	public static final long gpsWeakTtsInterval = TimeUnit.MINUTES.toMillis(15);

	@Nullable
	public GeoCoordinate lastGeoCoordinate;
	/**
	 * Written by the location listener only while not recording, and from the last track point
	 * while recording; playGpsWeakTts stays silent while it is below 5.
	 */
	public volatile float currentSpeed = 0f;

	public final SceneMap sceneMap;
	public final PanguSDKManager panguSdkManager;
	public final TrackService trackService;

	public final BroadcastReceiver providerReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
				onLocationProvidersChanged();
			}
		}
	};

	public final MatchLocationListener matchLocationListener = new MatchLocationListener() {
		@Override
		public void onMatchLocationChanged(MatchLocation matchLocation) {
			// Fixes without an origin position are dropped before any state changes.
			if (matchLocation == null || matchLocation.getOriginPos() == null) {
				TLog.w(TAG, "onMatchLocationChanged: matchLocation = " + matchLocation);
				return;
			}
			PosPoint originPos = matchLocation.getOriginPos();
			if (!isRecording()) {
				currentSpeed = originPos.getSpeed();
				originPosLiveData.postValue(originPos);
			}
			// The weak state is updated before the staleness check, so a stale fix can still mark
			// GPS weak; only fresh fixes move the car on the map.
			updateGpsWeakState(matchLocation);
			if (isLocationStale(matchLocation)) {
				TLog.d(TAG, "onMatchLocationChanged: location is stale");
				return;
			}
			updateCarLocationOnMap(originPos);
		}
	};

	public final ITrackListener trackListener = new ITrackListener() {
		@Override
		public void onRecordTrackInfo(ReturnMessage result,
				ArrayList<RecordLocationPoint> recordLocationPointList,
				DriveReport driveReport) {
			TLog.i(TAG, "onRecordTrackInfo: driveReport = " + driveReport + ", routeSegmentPointList = "
					+ (driveReport.routeSegmentPointList == null ? null : driveReport.routeSegmentPointList.size()));
			// Posted before handleRecordTrackInfo, so observers get the report even when the
			// points are dropped because recording is paused or the map is unavailable.
			driveReportLiveData.postValue(driveReport);
			handleRecordTrackInfo(recordLocationPointList, driveReport);
		}

		@Override
		public void onStartRecordTrack(ReturnMessage result) {
			if (result.errorCode == 0) {
				recording = true;
				// Set for the whole class when a recording starts, and cleared by stopRecordTrack or
				// release.
				recordingActive = true;
				recordingStateLiveData.postValue(true);
				startedStateLiveData.postValue(true);
				MatchLocation matchLocation = panguSdkManager != null
						? panguSdkManager.getLocationManager().getLastMatchLocation() : null;
				// If the last fix is missing or older than three seconds, passing null forces
				// locationAvailable to 0, so GPS is reported weak unless simulated location is on.
				if (isLocationStale(matchLocation)) {
					updateGpsWeakState(null);
				}
			} else {
				TLog.e(TAG, "onStartRecordTrack fail: ret.errorCode = " + result.errorCode);
			}
			// Cleared on failure as well, so the user can send the request again.
			pendingAction = null;
		}

		@Override
		public void onStopRecordTrack(ReturnMessage result,
				ArrayList<RecordLocationPoint> recordLocationPointList,
				DriveReport driveReport) {
			TLog.i(TAG, "onStopRecordTrack: driveReport = " + driveReport);
			if (driveReport.routeSegmentPointList != null) {
				TLog.i(TAG, "onStopRecordTrack: routeSegmentPointList = " + driveReport.routeSegmentPointList);
			}
			if (result.errorCode == 0) {
				// Points are handled before recording turns false, because handleRecordTrackInfo
				// ignores them once not recording.
				handleRecordTrackInfo(recordLocationPointList, driveReport);
				recording = false;
				startedStateLiveData.postValue(false);
				driveReportLiveData.postValue(driveReport);
			}
			// A pause leaves recordingStateLiveData true; only a finish clears it, hands the
			// report to the view model for saving and unregisters this listener on the UI thread.
			if (ACTION_FINISH.equals(pendingAction)) {
				recordingStateLiveData.postValue(false);
				if (viewModel != null) {
					viewModel.saveTrack(driveReport);
				}
				ThreadUtils.runOnUiThread(this::unregisterTrackListener);
			}
			pendingAction = null;
		}

		private void unregisterTrackListener() {
			trackService.unRegisterTrackListener(trackListener);
		}
	};

	public static boolean isRecordingActive() {
		return recordingActive;
	}

	/**
	 * Each dependency is fetched once; panguSdkManager and sceneMap may be null, and isAvailable
	 * guards the map work against that.
	 */
	public RecordTrackController() {
		IMapApiManager mapApiManager = ServiceManager.getInstance().getNaviBizService().getMapApiManager();
		panguSdkManager = mapApiManager.get(PanguSDKManager.class);
		sceneMap = mapApiManager.get(SceneMap.class);
		trackService = TSDM.getInstance().getService(TrackService.class);
	}

	public LiveData<Boolean> getRecordingStateLiveData() {
		return recordingStateLiveData;
	}

	public LiveData<Boolean> getStartedStateLiveData() {
		return startedStateLiveData;
	}

	public LiveData<Float> getSpeedLiveData() {
		return speedLiveData;
	}

	public final boolean isAvailable() {
		return panguSdkManager != null && sceneMap != null;
	}

	public boolean isGpsWeak() {
		return Boolean.TRUE.equals(gpsWeakStateLiveData.getValue());
	}

	// A location older than three seconds counts as stale.
	public final boolean isLocationStale(MatchLocation matchLocation) {
		if (matchLocation == null || matchLocation.getOriginPos() == null) {
			return true;
		}
		// The timestamp is in seconds; for example, 1000 s becomes 1,000,000 ms, and at a current
		// time of 1,003,500 ms the 3,500 ms gap exceeds 3,000, so the fix is stale.
		long locationTime = matchLocation.getOriginPos().getTimestamp() * 1000L;
		return System.currentTimeMillis() - locationTime > 3 * 1000L;
	}

	public final boolean hasPendingAction() {
		return !TextUtils.isEmpty(pendingAction);
	}

	public boolean isRecordTrack() {
		Boolean state = recordingStateLiveData.getValue();
		return state != null && state;
	}

	public boolean isRecording() {
		return recording;
	}

	public final void onLocationProvidersChanged() {
		LocationManager locationManager = (LocationManager) AppUtils.getContext()
				.getSystemService(Context.LOCATION_SERVICE);
		// A missing LocationManager counts as location disabled.
		boolean enabled = locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
		TLog.i(TAG, "onLocationProvidersChanged: enabled=" + enabled);
		locationDisabled = !enabled;
		// Only the change to disabled is forced here; when providers return, the next location fix
		// clears the weak flag through updateGpsWeakState.
		if (locationDisabled && !Boolean.TRUE.equals(gpsWeakStateLiveData.getValue())) {
			TLog.i(TAG, "onLocationProvidersChanged: location disabled, force gps weak");
			gpsWeakStateLiveData.postValue(true);
			playGpsWeakTts();
		}
	}

	private void updateMarkPoints(List list) {
		if (list != null && trackLayer != null) {
			trackLayer.setMarkPoiList(list);
		}
	}

	public final void handleRecordTrackInfo(List<RecordLocationPoint> recordLocationPointList,
			DriveReport driveReport) {
		// Points are dropped while paused or when the map objects are missing.
		if (!isAvailable() || !isRecording()) {
			return;
		}
		List<TrackRecordPoint> pointList = convertToTrackPoints(recordLocationPointList);
		// The last point gives the newest coordinate and speed; a null or empty list leaves them
		// unchanged, but updateTrackPath still runs with that list.
		if (pointList != null && !pointList.isEmpty()) {
			TrackRecordPoint lastPoint = pointList.get(pointList.size() - 1);
			lastGeoCoordinate = lastPoint.getCoordinate();
			currentSpeed = lastPoint.getSpeed();
			speedLiveData.postValue(lastPoint.getSpeed());
		}
		ThreadUtils.runOnUiThread(() -> updateTrackPath(pointList, driveReport));
		// The warning is retried on every batch while GPS is weak, and the throttle in
		// playGpsWeakTts limits how often it actually plays.
		if (isGpsWeak()) {
			playGpsWeakTts();
		}
	}

	public void pauseOrContinueRecordTrack() {
		if (!isRecordTrack()) {
			TLog.w(TAG, "pauseOrContinue fail: mIsRecordTrack = false");
			return;
		}
		if (hasPendingAction()) {
			TLog.w(TAG, "pauseOrContinue fail: mRecordActionPending = " + pendingAction);
			return;
		}
		TLog.i(TAG, "pauseOrContinue: mIsRecording = " + recording);
		// A pause calls stopRecordTrack(false), unlike the finish in stopRecordTrack, which passes
		// true; resuming starts again with isFirstStart false.
		if (isRecording()) {
			pendingAction = ACTION_STOP;
			trackService.stopRecordTrack(false);
		} else {
			pendingAction = ACTION_START;
			RecordTrackParam param = new RecordTrackParam();
			param.type = 0;
			param.isFirstStart = false;
			trackService.startRecordTrack(param);
		}
	}

	public void setMarkerClickListener(IMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	public void setViewModel(RecordTrackViewModel viewModel) {
		this.viewModel = viewModel;
	}

	public void setFragment(RecordTrackFragment fragment) {
		this.fragment = fragment;
	}

	public void startRecordTrack() {
		if (!isAvailable()) {
			TLog.i(TAG, "startRecordTrack fail: isAvailable = false");
			return;
		}
		if (isRecordTrack()) {
			TLog.w(TAG, "startRecordTrack fail: mIsRecordTrack = true");
			return;
		}
		if (hasPendingAction()) {
			TLog.w(TAG, "startRecordTrack fail: mRecordActionPending = " + pendingAction);
			return;
		}
		TLog.i(TAG, "startRecordTrack");
		// The layer is looked up on each fresh start because release sets it to null.
		trackLayer = sceneMap.getMap().getCustomLayerController().getCustomLayer(FreeTrackRecordLayer.class);
		pendingAction = ACTION_START;
		RecordTrackParam trackParam = new RecordTrackParam();
		trackParam.type = 0;
		trackParam.isFirstStart = true;
		trackService.startRecordTrack(trackParam);
	}

	public void stopRecordTrack() {
		if (!isRecordTrack()) {
			TLog.w(TAG, "stopRecordTrack fail: mIsRecordTrack = false");
			return;
		}
		if (hasPendingAction()) {
			TLog.w(TAG, "stopRecordTrack fail: mRecordActionPending = " + pendingAction);
			return;
		}
		TLog.i(TAG, "stopRecordTrack");
		pendingAction = ACTION_FINISH;
		trackService.stopRecordTrack(true);
		// Cleared at once, before onStopRecordTrack confirms the stop.
		recordingActive = false;
	}

	private void updateTrackPath(List<TrackRecordPoint> recordLocationPointList, DriveReport driveReport) {
		if (trackLayer != null) {
			trackLayer.setTrackPath(recordLocationPointList, driveReport.routeSegmentPointList);
		}
	}

	public final void playGpsWeakTts() {
		if (currentSpeed < 5.0f) {
			return;
		}
		long now = System.currentTimeMillis();
		long lastTime = lastGpsWeakTtsTime.get();
		// For example, if the last play was at time t, a call at t plus 10 minutes returns, and a
		// call just past t plus 15 minutes plays; with lastTime still zero, the first call at
		// speed 5 or more plays.
		if (now - lastTime <= gpsWeakTtsInterval) {
			return;
		}
		if (!lastGpsWeakTtsTime.compareAndSet(lastTime, now)) {
			return;
		}
		TLog.i(TAG, "tryPlayGpsWeakTts play: now=" + now + ", last=" + lastTime);
		String tts = AppUtils.getContext().getString(R.string.user_record_track_gps_weak_tts);
		ServiceManager.getInstance().getAdapterService().getTtsManager()
				.playIndependentTts(tts, TtsPlayMode.INTERRUPT, null);
	}

	public final void updateGpsWeakState(@Nullable MatchLocation matchLocation) {
		// Missing extra info counts as 0, and any value of 0 or less is weak unless simulated
		// location is on; a disabled provider makes it weak in every case.
		int locationAvailable = matchLocation != null
				&& matchLocation.getExtraInfo() != null
				? matchLocation.getExtraInfo().getLocationAvailable()
				: 0;
		boolean gpsWeak = locationAvailable <= 0
				&& !ServiceManager.getInstance().getAdapterService().getLocationManager().isSimulateLocation();
		gpsWeak = gpsWeak || locationDisabled;
		boolean current = Boolean.TRUE.equals(gpsWeakStateLiveData.getValue());
		// Only a change posts a value; for example, current false, locationAvailable 0 and no
		// simulation post true and try the warning.
		if (gpsWeak == current) {
			return;
		}
		TLog.i(TAG, "updateGpsWeakState: " + current + " -> " + gpsWeak
				+ ", locationAvailable = " + locationAvailable
				+ ", locationDisabled = " + locationDisabled);
		gpsWeakStateLiveData.postValue(gpsWeak);
		if (gpsWeak) {
			playGpsWeakTts();
		}
	}

	public final void updateCarLocationOnMap(@NonNull PosPoint originPos) {
		// Positions outside China never move the car locator.
		if (LocationUtils.isGeoPointOutOfChina(originPos.getGeoCoordinate())) {
			return;
		}
		if (!isAvailable()) {
			return;
		}
		sceneMap.getMap().getMapViewOperator().getCarMapLocatorManager().getLocator()
				.setLocationInfo(originPos.getGeoCoordinate(), 0, originPos.getCourse(), originPos.getPosAcc(), true);
	}

	@Override
	public void onCreate(@NonNull LifecycleOwner owner) {
		// The receiver is registered first, and the direct call then sets locationDisabled from
		// the current provider state.
		IntentFilter providerFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
		AppUtils.getContext().registerReceiver(providerReceiver, providerFilter);
		onLocationProvidersChanged();
		if (isAvailable()) {
			trackService.registerTrackListener(trackListener);
			panguSdkManager.getLocationManager().registerMatchLocationListener(matchLocationListener);
		}
		// setViewModel must be called before onCreate; otherwise these observers are never
		// attached.
		if (viewModel != null) {
			viewModel.getMarkPoiListLiveData().observe(owner, this::updateMarkPoints);
			viewModel.getTrackAssetsResult().observe(owner, this::onViewModelResource);
		}
	}

	private void onViewModelResource(Resource res) {
		// Any non-null track-assets result ends the session while a layer is active.
		if (res != null && trackLayer != null) {
			release();
		}
	}

	@Override
	public void onDestroy(@NonNull LifecycleOwner owner) {
		release();
		AppUtils.getContext().unregisterReceiver(providerReceiver);
	}

	@Override
	public void onStart(@NonNull LifecycleOwner owner) {
		// onStart and onStop add and remove the same marker listener, so clicks are only handled
		// while the owner is started.
		if (trackLayer != null) {
			trackLayer.resetHighLightMarker();
			trackLayer.reloadAllMarkers();
			if (markerClickListener != null) {
				trackLayer.addMarkerClickListener(markerClickListener);
			}
		}
	}

	@Override
	public void onStop(@NonNull LifecycleOwner owner) {
		if (trackLayer != null && markerClickListener != null) {
			trackLayer.removeMarkerClickListener(markerClickListener);
		}
	}

	// Recorded points hold deltas; accumulate them into absolute coordinates, speed (km/h) and time.
	public final List<TrackRecordPoint> convertToTrackPoints(
			List<RecordLocationPoint> recordLocationPointList) {
		// Returns null rather than an empty list, so callers check for null.
		if (recordLocationPointList == null || recordLocationPointList.isEmpty()) {
			return null;
		}
		List<TrackRecordPoint> list = new ArrayList<>();
		double latitude = 0;
		double longitude = 0;
		int speed = 0;
		long time = 0;
		for (RecordLocationPoint recordLocationPoint : recordLocationPointList) {
			// For example, latitude deltas of 39,900,000 then 1,000 give 39.9 and then 39.901
			// degrees.
			latitude += recordLocationPoint.deltaLatitude / 1000000d;
			longitude += recordLocationPoint.deltaLongtitude / 1000000d;
			speed += recordLocationPoint.deltaSpeed;
			time += recordLocationPoint.deltaPointTime;
			TrackRecordPoint point = new TrackRecordPoint(longitude, latitude,
					speed / 100f * 3.6f, time);
			list.add(point);
		}
		return list;
	}

	public LiveData<DriveReport> getDriveReportLiveData() {
		return driveReportLiveData;
	}

	public final void release() {
		recordingActive = false;
		// Without the SDK and map nothing is unregistered or cleared, matching onCreate, which
		// registers only when available.
		if (isAvailable()) {
			panguSdkManager.getLocationManager().unregisterMatchLocationListener(matchLocationListener);
			if (isRecordTrack()) {
				// Clearing pendingAction lets stopRecordTrack pass its guard and send a finish;
				// the track listener then stays registered until onStopRecordTrack removes it. If
				// a finish is already pending, this step waits for that callback instead.
				if (!ACTION_FINISH.equals(pendingAction)) {
					pendingAction = null;
					stopRecordTrack();
				}
			} else {
				// With no session the listener has no callback left to wait for, so it is removed
				// here.
				trackService.unRegisterTrackListener(trackListener);
			}
			if (trackLayer != null) {
				trackLayer.clear();
				trackLayer.remove();
				trackLayer = null;
			}
		}
	}

	public LiveData<Boolean> getGpsWeakStateLiveData() {
		return gpsWeakStateLiveData;
	}

	@Nullable
	public GeoCoordinate getLastGeoCoordinate() {
		return lastGeoCoordinate;
	}

	public LiveData<PosPoint> getOriginPosLiveData() {
		return originPosLiveData;
	}
}
