/*
 * Renders a via-point bubble on the map for one stop on a route. Its number, its indoor floor
 * label and its bubble shape come from the index, total, POI and bubble style passed to the main
 * constructor. That constructor stores these values and calls initViews(). initViews() inflates a
 * left or right layout and calls updateStyle(). updateStyle() applies the default drawables, the
 * index badge, the indoor label and the corner background. Whether the floor label shows depends
 * on the map's indoor state and the navigation scene, both read at styling time.
 * setIsArrival(true) later switches the badge and floor label to the arrival look.
 */
package com.tencent.navibiz.utils.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;

import app.navi.guide.NaviSceneManager;
import app.skin3.ResourceUtils2;

/*
 * 途经点的view
 */

public class ViaPointsMarkerView extends FrameLayout {

    /**
     * Kept because initViews() inflates through this context rather than through getContext().
     */
    public Context context;
    /**
     * Selects both the layout inflated in initViews() and the corner background set in
     * updateStyle(). Values outside 0 to 3 inflate no layout and set no background.
     */
    public int bubbleStyle;
    public int index;
    public int total;
    public ImageView indexImage;
    public TextView indexText;
    public View indexBackground;
    public TextView contentText;
    public TextView contentIndoorText;
    //室内
    public TextView indoorText;
    public CommonPoiInfo poiInfo;
    /**
     * Records the last value passed to setIsArrival(). The drawables change only when it is true.
     */
    public boolean arrived = false;

    /**
     * Used alone, this constructor builds no children. Only the five-argument constructor calls
     * initViews().
     */
    public ViaPointsMarkerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ViaPointsMarkerView(@NonNull Context context, CommonPoiInfo poiInfo,
                               int bubbleStyle, int index, int total) {
        this(context, null);
        this.context = context;
        this.bubbleStyle = bubbleStyle;
        this.index = index;
        this.total = total;
        this.poiInfo = poiInfo;
        initViews();
    }

    /**
     * Returns true only when the POI has a non-empty building id and a floor name that is not
     * blank after trimming.
     */
    public final boolean shouldShowIndoor(IndoorInfo indoorInfo) {
        if (indoorInfo == null || TextUtils.isEmpty(indoorInfo.buildId) ||
                indoorInfo.floorName == null || indoorInfo.floorName.trim().isEmpty()) {
            return false;
        }

        // In the route scene the floor label always shows. Elsewhere it shows only when the POI's
        // floor is not the floor currently active on the map.
        return NaviSceneManager.getInstance().isRouteScene() || !isActiveIndoorFloor(indoorInfo);
    }

    public final void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // 气泡方位：0 左上，1 右上，2 左下，3 右下
        switch (bubbleStyle) {
            // Styles 0 and 2 share the left layout, and styles 1 and 3 share the right one. The
            // up/down difference is made only by the background chosen in updateStyle().
            case 2:
                layoutInflater.inflate(R.layout.layout_via_bubble_l, this);
                break;
            case 3:
                layoutInflater.inflate(R.layout.layout_via_bubble_r, this);
                break;
            case 0:
                layoutInflater.inflate(R.layout.layout_via_bubble_l, this);
                break;
            case 1:
                layoutInflater.inflate(R.layout.layout_via_bubble_r, this);
                break;
            default:
                break;
        }
        // These lookups depend on the switch above having inflated a layout. With any other
        // bubbleStyle they find nothing.
        indexImage = findViewById(R.id.via_bubble_index_iv);
        indexText = findViewById(R.id.via_bubble_index_tv);
        indexBackground = findViewById(R.id.via_bubble_index_bg);
        contentText = findViewById(R.id.via_content_tv);
        contentIndoorText = findViewById(R.id.via_content_indoor_tv);
        indoorText = findViewById(R.id.via_indoor_tv);
        updateStyle();
    }

    /**
     * 判断是否为室内活动楼层
     */
    public final boolean isActiveIndoorFloor(IndoorInfo indoorInfo) {
        if (indoorInfo == null) {
            return false;
        }

        // The indoor state is read from the scene map each time this is called, so the result
        // follows the floor the map currently shows.
        BuildingIndoorInfo indoorControllerBuildingIndoorInfo =
                NaviSceneManager.getInstance().getSceneMap().getIndoorLayerController()
                        .getBuildingIndoorInfo();
        // All three must hold: the indoor layer is drawable, the building ids match, and the
        // active floor name equals the POI's. TextUtils.equals also treats two null strings as
        // equal.
        return indoorControllerBuildingIndoorInfo.isIndoorDrawable()
                && TextUtils.equals(indoorControllerBuildingIndoorInfo.getBuildingId(),
                indoorInfo.buildId)
                && TextUtils.equals(
                indoorControllerBuildingIndoorInfo.getActiveFloorName(), indoorInfo.floorName);
    }

    @SuppressLint("SetTextI18n")
    public void setIndex(int index, int total) {
        // Accepts indexes from 0 to total, inclusive. Anything outside that range returns without
        // changing the stored index or the views.
        if (index < 0 || index > total) {
            return;
        }
        this.index = index;
        TLog.v("ViaPointsMarkerView", "index = " + index + " ,total = " + total);
        // A single stop shows the marker icon instead of a number.
        if (total == 1) {
            indexText.setVisibility(GONE);
            indexImage.setVisibility(VISIBLE);
        } else {
            indexText.setVisibility(VISIBLE);
            // The index is zero-based and the label is one-based, so index 2 of total 3 shows "3".
            indexText.setText("" + (index + 1));
            indexImage.setVisibility(GONE);
        }
    }

    public final void updateStyle() {
        // Any exception thrown while styling is logged instead of being thrown, so construction
        // still finishes.
        try {
            // These set the default, not-arrived look. Calling this again after setIsArrival(true)
            // restores the default drawables.
            indexImage.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.icon_via_poi_marker));
            indexText.setTextColor(ResourceUtils2.getColor(R.color.text_main_reverse_white));
            indexBackground.
                    setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_via));
            indoorText.setBackground(ResourceUtils2.getDrawable(R.drawable.via_indoor_info_bg));
            indoorText.setTextColor(ResourceUtils2.getColor(R.color.bg_marker_indoor_text_color));
            // Passes the stored index and total back through setIndex, so its range check and
            // label rules also apply at construction.
            setIndex(index, total);
            // Only a PoiInfo carries indoor data. Any other CommonPoiInfo, or none, shows the
            // plain content text.
            if (poiInfo != null && poiInfo instanceof PoiInfo) {
                IndoorInfo indoorInfo = ((PoiInfo) poiInfo).indoorInfo;
                if (shouldShowIndoor(indoorInfo)) {
                    indoorText.setVisibility(VISIBLE);
                    // The indoor label and the indoor variant of the content text are shown
                    // together, and the plain content text is hidden.
                    indoorText.setText(indoorInfo.floorName);
                    contentIndoorText.setVisibility(VISIBLE);
                    contentText.setVisibility(GONE);
                } else {
                    indoorText.setVisibility(GONE);
                    contentIndoorText.setVisibility(GONE);
                    contentText.setVisibility(VISIBLE);
                }
            } else {
                indoorText.setVisibility(GONE);
                contentIndoorText.setVisibility(GONE);
                contentText.setVisibility(VISIBLE);
            }
            // Each style gets the corner background matching its bubble position. Values outside 0
            // to 3 leave the view's background unchanged.
            switch (bubbleStyle) {
                case 2:
                    this.setBackground(ResourceUtils2.getDrawable(
                            R.drawable.ic_via_bg_lb));
                    break;
                case 3:
                    this.setBackground(ResourceUtils2.getDrawable(
                            R.drawable.ic_via_bg_rb));
                    break;
                case 0:
                    this.setBackground(ResourceUtils2.getDrawable(
                            R.drawable.ic_via_bg_lt));
                    break;
                case 1:
                    this.setBackground(ResourceUtils2.getDrawable(
                            R.drawable.ic_via_bg_rt));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            TLog.e("ViaPointsMarkerView", "updateMarkerStyle error: " + e.getMessage());
        }
    }

    public void setIsArrival(boolean isArrival) {
        TLog.v("ViaPointsMarkerView", "setIsArrival is Arrival :  " + isArrival);
        arrived = isArrival;
        // Passing false only records the flag. The arrival drawables stay until updateStyle() runs
        // again.
        if (arrived) {
            indexBackground.
                    setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_via_arrive));
            indoorText.setBackground(ResourceUtils2.getDrawable(R.drawable.via_indoor_arrive_bg));
            indoorText.setTextColor(ResourceUtils2.getColor(R.color.bg_marker_arrive_indoor_text_color));

        }
    }
}
