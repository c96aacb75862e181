/*
 * Shows one traffic-event or road-closure marker on the map and fills its callout with details
 * from either a tile-marker lookup or a road-closure search. A request starts in onSaveState,
 * which places the marker and then either runs the road-closure search in onPositionUpdated or
 * asks the view for tile detail. Tile results pass through onEventDetailResult, where error code 0
 * means the detail is still pending: it starts timeoutTimer and stores eventUid, and each timer
 * tick polls again by that uid. If the five-second timer finishes first, timedOut is set and later
 * results are only logged. onPause clears timedOut again.
 */
package app.traffic.event;

import app.host.TileMarkerCallback;
import app.host.TtsCapableView;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.mapview.MapController;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RequestRoadClosureDetailResult;
import com.tencent.taes.util.ThreadPool;

import app.util.AppUtils2;

import app.device3.MarkerIconUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import search.SearchPageBackStack;

import search3.SearchService2;
import search3.SearchModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficEventPresenter implements MapEventListener {
    private static final String TAG = "TrafficEventPresenter";
    /**
     * Total timeout in milliseconds; the timer below ticks every 1000 ms, so a pending tile detail
     * is polled about five times before onFinish fires.
     */
    private static final int TIME_OUT_INTERVAL = 5000;
    /**
     * Set by the timer's onFinish. Once true, success and failure callbacks log instead of
     * changing the callout. Cleared only in onPause.
     */
    public final AtomicBoolean timedOut = new AtomicBoolean(false);
    /**
     * True while a road-closure search started in onPositionUpdated is outstanding; onMapLoaded
     * reads it to decide whether to cancel that search.
     */
    public final AtomicBoolean searching = new AtomicBoolean(false);

    /**
     * The single marker this presenter owns. addMarker replaces it and clearMarker removes it from
     * the view and nulls it.
     */
    public Marker mapMarker;
    /**
     * Type code of the current marker, used to pick its icon. It is null whenever no marker has
     * been added through addMarker.
     */
    public String eventType;
    public AnimationParam animationParam;
    public MapMarkerController view;
    /**
     * Formats epoch-based Dates for the callout's update time; updateTimeFormat below parses the
     * JSON update_time before it is reformatted with this pattern.
     */
    public SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy年M月d日 HH:mm");
    public SimpleDateFormat updateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");
    /**
     * Each of these two rects is cached on the first viewport change in its orientation, so later
     * rects for that orientation are ignored.
     */
    public Rect landscapeVisibleRect;
    public Rect portraitVisibleRect;
    /**
     * Id of the road-closure event last passed to startRequest; isSameEventId compares search
     * results against it.
     */
    public long eventId;
    /**
     * Uid of a tile event whose detail is still pending. It is set when a result has error code 0
     * and cleared when one has code 1. Timer ticks only poll while it is non-empty.
     */
    public String eventUid;
    public int cardPadding;
    public int cardMargin;
    /**
     * Set when a tile-marker detail arrives and cleared at the start of onSaveState.
     */
    public boolean hasDetail;
    public CountDownTimer timeoutTimer = new CountDownTimer(TIME_OUT_INTERVAL, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            TLog.d(TAG, "mTrafficEventCountDownTimer onTick mTrafficEventUid = " + eventUid);
            // Polling is skipped for road-closure requests, which never set eventUid, so for those
            // the timer only acts as a timeout.
            if (!TextUtils.isEmpty(eventUid)) {
                view.getMapTileDetail(eventUid, new TileMarkerCallback() {
                    @Override
                    public void onTileMarkerResult(ReturnMessage result, MapTileMarkerDetail detail) {
                        // Only complete results (code 1) are forwarded. Pending or failed polls
                        // are ignored and the timer keeps running.
                        if (result.errorCode == 1) {
                            onTileMarkerDetail(result, detail);
                        }
                    }
                });
            }
        }

        @Override
        public void onFinish() {
            TLog.d(TAG, "Request TrafficEvent Detail TimeOut");
            // The marker is hidden with the network-retry message before timedOut is raised, so
            // any late result sees the flag and leaves this state alone.
            view.hideMarker("网络不佳，请重试...");
            timedOut.set(true);
        }
    };
    public SearchService2 roadClosureSearcher;

    public TrafficEventPresenter(MapMarkerController view, @NonNull MapController mapController) {
        this.view = view;
        animationParam = new AnimationParam();
        animationParam.setDuration(400);
        cardPadding = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.card_padding);
        cardMargin = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.card_margin);

        roadClosureSearcher = new SearchModel();
    }

    /**
     * Hides the current marker through onResume and cancels any road-closure search still in
     * flight.
     */
    @Override
    public void onMapLoaded() {
        onResume();
        if (searching.get()) {
            roadClosureSearcher.cancelSearch();
        }
    }

    /**
     * Reveals a marker that onResume hid once the camera stops, and moves the view to the marker's
     * position.
     */
    @Override
    public void onCameraIdle() {
        if (mapMarker != null && !mapMarker.isVisible()) {
            mapMarker.setVisible(true);
            view.moveMarker(mapMarker.getPosition(), animationParam);
        }
    }

    /**
     * Runs a road-closure detail search for eventId. The id is recorded and the timeout started
     * first, so stale or late replies can be told apart.
     */
    @Override
    public void onPositionUpdated(long eventId, GeoCoordinate location) {
        startRequest(eventId);

        searching.set(true);
        roadClosureSearcher.requestRoadClosureDetail2(eventId, new SearchCallback<RequestRoadClosureDetailResult>() {
            @Override
            public void onSearchSuccess(RequestRoadClosureDetailResult result) {
                searching.set(false);

                // Drops replies for an event other than the one last passed to startRequest.
                if (isSameEventId(result.getEventid())) {
                    timeoutTimer.cancel();
                    if (!timedOut.get()) {
                        // Times in the result are epoch seconds and are multiplied by 1000 for
                        // Date. For example, an updatetime of 100 becomes 100000 ms.
                        view.showCalloutDetail(result.getTitle(), result.getMessage(),
                            displayDateFormat.format(new Date(result.getUpdatetime() * 1000L)),
                            result.getSupplier(), "12", null, null);
                        view.showMarkerInfo(
                            dateFormat.format(new Date(result.getStarttime() * 1000L)),
                            dateFormat.format(new Date(result.getEndtime() * 1000L)));
                    } else {
                        TLog.e(TAG, "updateRoadClosureDetail ret == RET_OK Request RoadClosureDetail TimeOut ");
                    }
                    // The marker is placed even after a timeout; addMarker returns early if the
                    // same type is already at this position.
                    showMarkerAt("12", location);
                }
            }

            @Override
            public void onSearchFailure(int errorCode, String errorMsg) {
                timeoutTimer.cancel();
                searching.set(false);
                if (!timedOut.get()) {
                    // Without a timeout, the message depends on connectivity: "no longer exists"
                    // when the network is up, the retry message when it is down.
                    if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                        view.hideMarker("该交通事件已不存在");
                    } else {
                        view.hideMarker("网络不佳，请重试...");
                    }
                } else {
                    TLog.e(TAG, "updateRoadClosureDetail ret == RET_ERR Request RoadClosureDetail TimeOut ");
                }
            }
        });
    }

    /**
     * Handles a complete tile detail from a timer poll. The detail is passed on to
     * onEventDetailResult, and the view's own tile handling runs only when the uid differs from
     * the pending eventUid.
     */
    @Override
    public void onTileMarkerDetail(ReturnMessage result, MapTileMarkerDetail trafficDetail) {
        TLog.d(TAG, "updateTrafficEvent ret msg code " + result.errorCode + ", msg = " + result.message);
        hasDetail = true;
        onEventDetailResult(result.errorCode, trafficDetail.uid, trafficDetail.detail);
        if (!TextUtils.equals(trafficDetail.uid, eventUid)) {
            view.showTileMarkerDetail(result, trafficDetail);
        }
    }

    /**
     * Shrinks the map viewport so the card does not cover the marker. In landscape the left edge
     * moves inward; in portrait the top edge moves down. For example, with cardPadding 16 and
     * cardMargin 8, a left of 0 becomes 24.
     */
    @Override
    public void onViewportChanged(Rect visibleRect) {
        TtsCapableView mView = this.view;
        if (mView == null) {
            TLog.d(TAG, "onVisibleRectSizeChanged mView == null");
            return;
        }
        boolean isLandScape = mView.isLandScape();
        TLog.d(TAG, "onVisibleRectSizeChanged rect: " + visibleRect + " ,isLandScape: " + isLandScape);
        if (isLandScape) {
            if (landscapeVisibleRect == null) {
                // The caller's Rect object is stored and adjusted in place, not copied.
                landscapeVisibleRect = visibleRect;
                landscapeVisibleRect.left += cardPadding + cardMargin;
            }
            view.setViewport(landscapeVisibleRect, true);
            view.moveToBounds(landscapeVisibleRect, true);
        } else {
            if (portraitVisibleRect == null) {
                portraitVisibleRect = visibleRect;
                portraitVisibleRect.top += cardPadding + cardMargin;
            }
            view.setViewport(portraitVisibleRect, true);
            view.moveToBounds(portraitVisibleRect, true);
        }
        // Re-centres on the marker because the viewport change moves the visible area.
        if (mapMarker != null) {
            view.moveMarker(mapMarker.getPosition(), animationParam);
        }
    }

    @Override
    public void onPoiSelected(PoiInfo poiInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "fromLongPress");
        bundle.putString("markerType", "Poi");
        bundle.putParcelable("poiInfo", poiInfo);
        view.openFragment("PoiDetailFragment", bundle);
    }

    /**
     * Returns to the fragment recorded in SearchPageBackStack if there is one. Otherwise it pops
     * back with a reshowMarker flag, which only that branch uses.
     */
    @Override
    public void onMapReset() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("reshowMarker", true);
        String currentFragmentTag = SearchPageBackStack.peekFragmentTag();
        if (!TextUtils.isEmpty(currentFragmentTag)) {
            view.popBackViewToTag(currentFragmentTag);
        } else {
            view.popBackView(bundle);
        }
    }

    /**
     * Clears the timeout flag so the next request's results are not ignored.
     */
    @Override
    public void onPause() {
        timedOut.set(false);
        TLog.d(TAG, "resetStatus");
    }

    /**
     * Only hides the marker; onCameraIdle makes it visible again.
     */
    @Override
    public void onResume() {
        if (mapMarker != null) {
            mapMarker.setVisible(false);
        }
    }

    @Override
    public void onSaveState(Bundle args) {
        TLog.w(TAG, "updateTrafficEvent: " + args);
        // Resets the timeout and detail flags before the state is applied to a new event.
        onPause();
        hasDetail = false;

        String eventId = args.getString("eventType");
        String type;
        // An eventType of "roadClosure" is mapped to type "12", the type that selects the
        // road-closure search below.
        if (!TextUtils.isEmpty(eventId) && eventId.equals("roadClosure")) {
            type = "12";
        } else {
            type = args.getString("type");
        }

        GeoCoordinate pos = args.getParcelable("latlng");
        showMarkerAt(type, pos);

        if (TextUtils.equals(type, "12")) {
            long eventId1 = args.getLong("eventId");
            onPositionUpdated(eventId1, pos);
        } else {
            final int errorCode = args.getInt("errorCode");
            final String uid = args.getString("eventUid");
            final String detailJson = args.getString("trafficEventDetail");

            // The callback ignores its own result and replays the errorCode, uid and JSON from the
            // bundle.
            if (!hasDetail) {
                view.getMapTileDetail(uid, new TileMarkerCallback() {
                    @Override
                    public void onTileMarkerResult(ReturnMessage result, MapTileMarkerDetail detail) {
                        onEventDetailResult(errorCode, uid, detailJson);
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the icon of the current marker from its stored type when the fullscreen state
     * changes.
     */
    @Override
    public void onFullscreenChanged(boolean isFullScreen) {
        if (mapMarker != null && !TextUtils.isEmpty(eventType)) {
            BitmapDescriptor icon = MarkerIconUtil.Builder.fromResId(getMarkerIcon(eventType)).buildDescriptor();
            mapMarker.setIcon(icon);
        }
    }

    @Override
    public void onPoiHighlighted(PoiInfo poi) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "fromPoiClick");
        bundle.putString("markerType", "Poi");
        bundle.putParcelable("poiInfo", poi);
        bundle.putString("reportFrom", "homepage_click_icon");
        view.openFragment("PoiDetailFragment", bundle);
    }

    /**
     * Stops the timer before removing the marker so no tick or finish callback touches a marker
     * that has been cleared.
     */
    @Override
    public void onDestroy() {
        timeoutTimer.cancel();
        clearMarker();
        SearchPageBackStack.popFragmentTag();
    }

    /**
     * Clears the view's other markers, records the event id used by isSameEventId, and starts the
     * five-second timeout.
     */
    public final void startRequest(long eventId) {
        view.clearMarkers();
        TrafficEventPresenter.this.eventId = eventId;
        timeoutTimer.start();
    }

    /**
     * Adds a marker of the given type, or does nothing when the type is empty or the position is
     * null. A marker of the same type at an equal position is kept as is; any other request
     * replaces the old marker.
     */
    public final void addMarker(String type, GeoCoordinate position) {
        if (TextUtils.isEmpty(type) || position == null) {
            return;
        }

        // 点位未发生变化不需要重新add marker
        if (mapMarker != null && eventType.equals(type)&& position.equals(mapMarker.getPosition())) {
            TLog.w(TAG, "addMarker same location marker, return!");
            return;
        }
        TLog.d(TAG, "addMarker type: " + type + ", pos: " + position);

        clearMarker();
        eventType = type;
        MarkerOptions markerOpts = new MarkerOptions();
        markerOpts.setPosition(position);
        // The anchor sits at the horizontal centre and 90% down the icon, so the point of the icon
        // sits on the coordinate.
        markerOpts.setAnchor(0.5f, 0.9f);
        markerOpts.setIcon(MarkerIconUtil.Builder.fromResId(getMarkerIcon(type)).buildDescriptor());
        markerOpts.setAvoidAnnotation(true);
        // The view may return null. In that case mapMarker stays null after clearMarker, and later
        // marker-dependent steps are skipped.
        mapMarker = view.addMarker(markerOpts);
        if (mapMarker != null) {
            mapMarker.setZIndex(78001);
            TLog.d(TAG, "mMarker = " + mapMarker + ", markerId = " + mapMarker.getId());
        } else {
            TLog.e(TAG, "addMarker mMarker is null!");
        }
    }

    /**
     * Resets eventType together with the marker, so addMarker's same-marker check is only reached
     * while both are set.
     */
    public void clearMarker() {
        eventType = null;
        TLog.d(TAG, "clearTrafficEvent mMarker = " + mapMarker);
        if (mapMarker != null) {
            view.removeMarker(mapMarker);
            mapMarker = null;
        }
    }

    /**
     * Maps a type code to its drawable. Any code not listed, such as "5", "10" or "11", falls back
     * to the default icon.
     */
    public final int getMarkerIcon(String type) {
        int markerIcon;
        switch (type) {
            case "1":
                markerIcon = R.drawable.map_marker_traffic_event_1;
                break;
            case "2":
                markerIcon = R.drawable.map_marker_traffic_event_2;
                break;
            case "3":
                markerIcon = R.drawable.map_marker_traffic_event_3;
                break;
            case "4":
                markerIcon = R.drawable.map_marker_traffic_event_4;
                break;
            case "6":
                markerIcon = R.drawable.map_marker_traffic_event_6;
                break;
            case "7":
                markerIcon = R.drawable.map_marker_traffic_event_7;
                break;
            case "8":
                markerIcon = R.drawable.map_marker_traffic_event_8;
                break;
            case "9":
                markerIcon = R.drawable.map_marker_traffic_event_9;
                break;
            case "12":
                markerIcon = R.drawable.map_marker_traffic_event_12;
                break;
            case "13":
                markerIcon = R.drawable.map_marker_traffic_event_13;
                break;
            default:
                markerIcon = R.drawable.map_marker_traffic_event_0;
                break;
        }
        return markerIcon;
    }

    /**
     * Applies a tile-detail result on the UI thread. Code 0 means pending: the timer starts and
     * the uid is stored for polling. Code 1 means complete: the timer stops and the JSON is shown.
     * Any other code hides the marker unless the timeout has already fired.
     */
    public final void onEventDetailResult(int errorCode, String uid, String trafficDetail) {
        String jsonDetail = trafficDetail;
        TLog.d(TAG, "updateTrafficEvent, errorCode = " + errorCode + ", eventUid = " + uid + ", trafficDetail = " + jsonDetail);
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                // Pending: other markers are cleared, and the timer restarts from the full five
                // seconds for this uid.
                if (errorCode == 0) {
                    view.clearMarkers();
                    timeoutTimer.start();
                    eventUid = uid;
                } else if (errorCode == 1) {
                    timeoutTimer.cancel();
                    eventUid = null;
                    if (timedOut.get()) {
                        TLog.e(TAG, "updateTrafficEvent errorCode == 1 Request TrafficEvent TimeOut");
                        return;
                    }
                    if (!TextUtils.isEmpty(jsonDetail)) {
                        try {
                            // The root JSON holds "data" and "loc" as strings that each contain
                            // JSON, so both are parsed a second time. A missing key throws
                            // JSONException, which hides the marker.
                            JSONObject jsonRoot = new JSONObject(jsonDetail);
                            JSONObject jsonObject = new JSONObject(jsonRoot.getString("data"));
                            String dateSource = jsonObject.getString("update_time");
                            String displayDate = dateSource;
                            try {
                                // If update_time cannot be parsed, the raw string is displayed
                                // unchanged.
                                Date date = updateTimeFormat.parse(dateSource);
                                displayDate = displayDateFormat.format(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            String title = jsonObject.getString("title");
                            String desc = jsonObject.getString("brief");
                            String supplier = jsonObject.getString("source");
                            // This local shadows the eventType field. The marker type placed below
                            // comes from the JSON, not from the bundle.
                            String eventType = jsonObject.getString("type");
                            String videoFile = jsonObject.getString("video_url");
                            String picFile = jsonObject.getString("image_url");
                            view.showCalloutDetail(title, desc, displayDate, supplier, eventType, videoFile, picFile);

                            String startTime = jsonObject.getString("start_time");
                            String endTime = jsonObject.getString("end_time");
                            // Start and end times are shown as raw strings only when both are
                            // present; otherwise the view's markers are reset.
                            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                                view.showMarkerInfo(startTime, endTime);
                            } else {
                                view.resetMarkers();
                            }

                            GeoCoordinate position = new GeoCoordinate();
                            JSONObject loc = new JSONObject(jsonRoot.getString("loc"));
                            position.setLng(Double.parseDouble(loc.getString("lng")));
                            position.setLat(Double.parseDouble(loc.getString("lat")));
                            showMarkerAt(eventType, position);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.hideMarker("该交通事件已不存在");
                        }
                    } else {
                        view.hideMarker("该交通事件已不存在");
                    }
                } else {
                    if (timedOut.get()) {
                        TLog.e(TAG, "updateTrafficEvent errorCode == -1 Request TrafficEvent TimeOut ");
                        return;
                    }
                    view.hideMarker("该交通事件已不存在");
                }
            }
        });
    }

    /**
     * Compares a search result's event id with the id that startRequest last recorded.
     */
    public final boolean isSameEventId(long evetId) {
        return evetId == eventId;
    }

    /**
     * Adds or keeps the marker first, then animates the view to the position even when addMarker
     * returned early.
     */
    public final void showMarkerAt(String type, GeoCoordinate position) {
        addMarker(type, position);
        view.moveMarker(position, animationParam);
    }
}
