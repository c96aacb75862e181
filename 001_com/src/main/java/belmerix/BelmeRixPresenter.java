/*
 * Drives the detail panel for one route explanation item. onCreate reads every field from the
 * Bundle it is given, pushes title, content, icon, media, time and tag data into the ExplainView,
 * and then places one map marker for the item. The Bundle is kept and read again by refreshMarker,
 * updateMapBounds and onHide, so onCreate has to run first. The marker icon comes from an integer
 * event code when that code is positive, and otherwise from a string marker type. The camera
 * either centres on the marker at a fixed zoom or fits the bounds of a line of coordinates.
 */
package belmerix;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import java.util.ArrayList;

import app.device3.MarkerIconUtil;
import search3.SearchModel;
import search3.SearchService2;

public class BelmeRixPresenter implements ExplainPresenter {

    private static final String TAG = "BelmeRixDetailPrese";
    private ExplainView view;
    /**
     * The one marker this presenter placed. removeExplainMarker removes it from the view but
     * leaves this field set.
     */
    private Marker marker;
    /**
     * Set from the Bundle on each refreshMarker call, so it always reflects the latest refresh.
     */
    private String markerType;
    private final SearchService2 searcher;
    /**
     * Read with getInt's default, so it is 0 when the Bundle has no scene type. isEventScene tests
     * it to choose the zoom level.
     */
    private int sceneType;
    /**
     * Defaults to -1 when the key is absent. Any value above 0 makes refreshMarker place a marker
     * and makes addExplainMarker pick its icon with getEventIcon.
     */
    private int eventType;
    /**
     * Held so that later calls can read the same item data again. It stays null until onCreate
     * receives a non-null Bundle.
     */
    private Bundle bundle;

    public BelmeRixPresenter(ExplainView view) {
        this.view = view;
        searcher = new SearchModel();
    }

    @Override
    public void onCreate(Bundle bundle) {
        this.bundle = bundle;
        if (bundle != null) {
            // Clears the previous item before the new fields are applied, because the same view
            // can show one item after another.
            view.clearDetail();
            sceneType = bundle.getInt("routeBelmeRixType");
            eventType = bundle.getInt("routeExplainEventType", -1);
            String explainTitle = bundle.getString("routeExplainDetailTitle");
            view.setTitle(explainTitle);
            String explainContent = bundle.getString("routeExplainDetailContent");
            String subcontent = bundle.getString("routeExplainDetailSubContent");
            view.showContent(explainContent, subcontent);
            TLog.d(TAG, "onCreate explainTitle = " + explainTitle + ",explainContent = " + explainContent);
            String icon = bundle.getString("routeExplainDetailIcon");
            view.setIcon(icon);
            // showMediaInfo and showTimes read the bundle field, so they must run after it is
            // assigned above.
            showMediaInfo();
            showTimes();
            String markerId = bundle.getString("routeExplainMarkerId");
            if (!TextUtils.isEmpty(markerId)) {
                // Passing false as mustHide selects the map marker with this id, while onHide
                // passes true for the same id.
                view.selectMarker(markerId, false);
            }
            ArrayList<String> extraInfo = bundle.getStringArrayList(
                    "routeExplainDetailExtraInfo");
            // The extra info lines are shown only when the icon string is exactly "close". A
            // non-empty list with any other icon is ignored.
            if (extraInfo != null && extraInfo.size() > 0 && "close".equals(icon)) {
                view.showExtraInfo(extraInfo);
            }
            ArrayList<String> extraTags = bundle.getStringArrayList(
                    "routeExplainDetailExtraTags");
            if (extraTags != null && extraTags.size() > 0) {
                view.showExtraTags(extraTags);
            }
            // Runs last because refreshMarker and addExplainMarker depend on eventType, which is
            // read earlier in this method.
            refreshMarker();
        }
    }

    @Override
    public void updateMapBounds(Rect bufferRect) {
        GeoCoordinate markerLocation = bundle.getParcelable(
                "routeExplainDetailMarkerLocation");
        ArrayList<GeoCoordinate> lineLocations = bundle.getParcelableArrayList(
                "routeExplainDetailLineLocation");
        boolean predictionJam = bundle.getBoolean("isJamPrediction");
        // For example, sceneType 233 gives zoom 17 and sceneType 240 gives zoom 15. The zoom only
        // takes effect when there is no line to fit.
        int zoomLevel = isEventScene() ? 17 : 15;
        updateMarkerView(bufferRect, lineLocations, markerLocation, predictionJam, zoomLevel);
    }

    @Override
    public void refreshMarker() {
        if (bundle == null) {
            return;
        }
        GeoCoordinate markerLocation = bundle.getParcelable(
                "routeExplainDetailMarkerLocation");
        boolean isBubble = bundle.getBoolean("isBubble", false);
        markerType = bundle.getString("routeExplainDetailMarkerType");
        // A marker is drawn either for a non-empty marker type that is not a bubble, or for any
        // positive event code whatever its type. With no location nothing changes, and the
        // existing marker stays on the map.
        if ((!TextUtils.isEmpty(markerType) && !isBubble) || eventType > 0) {
            GeoCoordinate current = markerLocation;
            if (null != current) {
                // The old marker is removed first so that repeated refreshes leave a single marker
                // on the map.
                removeExplainMarker();
                addExplainMarker(markerType, markerLocation);
            }
        }
    }

    @Override
    public void onHide() {
        //如果有定点数据并且要显示marker，则make it invisible
        removeExplainMarker();
        // Uses an empty string when there is no Bundle, so isEmpty skips the reselect.
        String markerId = bundle == null ? "" : bundle.getString("routeExplainMarkerId");
        if (!TextUtils.isEmpty(markerId)) {
            view.selectMarker(markerId, true);
        }
    }

    @Override
    public int getSceneType() {
        return sceneType;
    }

    private void addExplainMarker(String type, GeoCoordinate markerLocation) {
        TLog.d(TAG, "addMarker type: " + type + ", pos: " + markerLocation);
        MarkerOptions options = new MarkerOptions();
        options.setPosition(markerLocation);
        // Anchors the icon at its horizontal centre and bottom edge, so the icon's tip sits on the
        // coordinate.
        options.setAnchor(0.5F, 1.0F);
        if (eventType > 0) {
            // When eventType has no listed case, getEventIcon returns -1, for example for code 14.
            int resourceId = getEventIcon(eventType);
            options.setIcon(MarkerIconUtil.Builder.fromResId(resourceId).buildDescriptor());
        } else {
            int resourceId = getTypeIcon(type);
            options.setIcon(MarkerIconUtil.Builder.fromResId(resourceId).buildDescriptor());
        }

        marker = view.addMarker(options);
        if (marker != null) {
            marker.setAllowAvoidOtherMarker(false);
            // The highest z-index draws this marker above every other marker with a lower index.
            marker.setZIndex(Integer.MAX_VALUE);
            TLog.d(TAG, "mMarker = " + marker);
        } else {
            TLog.e(TAG, "addMarker mMarker is null!");
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker, PoiInfo poiInfo, float x, float y) {
        String type1 = null;
        // instanceof is false for a null tag, so type1 stays null for markers without a
        // MarkerPoiInfo tag and the method returns false.
        if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
            //简单处理，只识别途经点
            MarkerPoiInfo info = (MarkerPoiInfo) marker.getTag();
            if (info == null) {
                return false;
            }
            type1 = info.getType();
        }
        // Returning true consumes clicks on via-point markers so that they produce no response.
        // Every other marker returns false and is left to other handlers.
        if ("NewEnergyAutoViaPoints".equals(type1) || TextUtils.equals("Via", type1)) {
            TLog.d(TAG, "handleMarkerClickSuccess via marker no response");
            return true;
        }
        return false;
    }

    private void removeExplainMarker() {
        if (marker != null) {
            view.removeMarker(marker);
        }
    }

    private int getEventIcon(int eventType) {
        // -1 is returned for any code without a case below. Codes 1 and 10 share an icon.
        int resourceId = -1;
        switch (eventType) {
            case 1:
            case 10:
                resourceId = R.drawable.map_marker_traffic_event_1;
                break;
            case 2:
                resourceId = R.drawable.map_marker_traffic_event_2;
                break;
            case 3:
                resourceId = R.drawable.map_marker_traffic_event_3;
                break;
            case 4:
                resourceId = R.drawable.map_marker_traffic_event_4;
                break;
            case 5:
                resourceId = R.drawable.marker_activity;
                break;
            case 6:
                resourceId = R.drawable.map_marker_traffic_event_6;
                break;
            case 7:
                resourceId = R.drawable.map_marker_disaster;
                break;
            case 8:
                resourceId = R.drawable.map_marker_traffic_event_8;
                break;
            case 9:
                resourceId = R.drawable.map_marker_traffic_event_9;
                break;
            case 11:
                resourceId = R.drawable.map_marker_rain;
                break;
            case 12:
                resourceId = R.drawable.map_marker_traffic_event_12;
                break;
            case 13:
                resourceId = R.drawable.map_marker_traffic_event_13;
                break;
            default:
        }
        return resourceId;
    }

    private int getTypeIcon(String type) {
        // Any type without a case keeps this default icon. "point_bulletin" and "point_activity"
        // share one icon, and so do "close" and "no_entry".
        int resourceId = R.drawable.map_marker_traffic_event_0;
        switch (type) {
            case "point_accident":
                resourceId = R.drawable.map_marker_traffic_event_1;
                break;
            case "point_control":
                resourceId = R.drawable.map_marker_traffic_event_2;
                break;
            case "point_obstruction":
                resourceId = R.drawable.map_marker_traffic_event_4;
                break;
            case "point_heavyweather":
                resourceId = R.drawable.map_marker_traffic_event_6;
                break;
            case "point_check":
                resourceId = R.drawable.map_marker_traffic_event_9;
                break;
            case "point_disaster":
                resourceId = R.drawable.map_marker_disaster;
                break;
            case "point_bulletin":
            case "point_activity":
                resourceId = R.drawable.map_marker_traffic_event_13;
                break;
            case "point_rain":
                resourceId = R.drawable.map_marker_rain;
                break;
            case "point_construction":
                resourceId = R.drawable.map_marker_traffic_event_3;
                break;
            case "truck":
                resourceId = R.drawable.marker_truck;
                break;
            case "narrow":
                resourceId = R.drawable.map_marker_narrow;
                break;
            case "mountain":
                resourceId = R.drawable.map_marker_mountain;
                break;
            case "jam":
                resourceId = R.drawable.map_marker_traffic_event_8;
                break;
            case "no_straight":
                resourceId = R.drawable.marker_no_straight;
                break;
            case "no_turn_left":
                resourceId = R.drawable.marker_no_turn_left;
                break;
            case "no_turn_right":
                resourceId = R.drawable.marker_no_turn_right;
                break;
            case "no_turn_round":
                resourceId = R.drawable.marker_no_turn_round;
                break;
            case "close":
            case "no_entry":
                resourceId = R.drawable.map_marker_traffic_event_12;
                break;
            default:
        }
        return resourceId;
    }

    private RectF calculateBounds(ArrayList<GeoCoordinate> lineLocations, GeoCoordinate markerLocation) {
        BoundaryCalculator calculator = new BoundaryCalculator();
        // Line coordinates take priority, and the marker location is used only when there is no
        // line. With neither, the calculator is given no points.
        if (lineLocations != null && !lineLocations.isEmpty()) {
            TLog.d(TAG, "updateMarkerPos, update lineRange");
            calculator.update(lineLocations);
        } else if (markerLocation != null) {
            TLog.d(TAG, "updateMarkerPos, update markerLocation");
            calculator.update(markerLocation);
        }
        return calculator.getRect();
    }

    private boolean isEventScene() {
        // && binds tighter than ||, so the test reads as (231..235) or 241 or 2. For example, 233
        // and 2 pass, while 236 and 240 fail.
        return sceneType >= 231
                && sceneType <= 235 || sceneType == 241
                || sceneType == 2;
    }

    private void showMediaInfo() {
        String picUrl = bundle.getString("routeExplainDetailPicUrl");
        String videoUrl = bundle.getString("routeExplainDetailVideoUrl");
        view.showMedia(videoUrl, picUrl);
    }

    private void showTimes() {
        String startTime = bundle.getString("routeExplainDetailStartTime");
        String endTime = bundle.getString("routeExplainDetailEndTime");
        String updateTime = bundle.getString("routeExplainDetailUpdateTime");
        String dataSource = bundle.getString("routeExplainDetailDataSource");
        view.showTimeInfo(startTime, endTime, updateTime, dataSource);
    }

    private void updateMarkerView(Rect bufferRect, ArrayList<GeoCoordinate> lineLocations,
                                  GeoCoordinate markerLocation, boolean predictionJam, int zoomLevel) {
        RectF boundsRect = calculateBounds(lineLocations, markerLocation);
        // An all-zero rectangle leaves the camera where it is.
        if (boundsRect.bottom == 0 && boundsRect.left == 0
                && boundsRect.right == 0 && boundsRect.top == 0) {
            return;
        }
        // Repeats the test from calculateBounds. When there is no line, the bounds came from the
        // marker alone, so the camera moves to the marker instead of fitting a single point.
        boolean noLineRange = !(lineLocations != null && !lineLocations.isEmpty());
        if (noLineRange) {
            AnimationParam param = new AnimationParam();
            // A default AnimationParam is passed with no fields set.
            view.moveMarker(markerLocation, param);
            view.setZoomLevel(zoomLevel);
        } else {
            // bufferRect is passed on so the view can keep the fitted bounds clear of that screen
            // area, and true requests an animated move.
            view.fitBounds(boundsRect, bufferRect, true);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any search still pending on the model created in the constructor.
        searcher.cancelSearch();
    }
}
