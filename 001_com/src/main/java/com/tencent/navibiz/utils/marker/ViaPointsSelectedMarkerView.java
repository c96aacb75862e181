/*
 * Renders the selected form of a via-point bubble. It has one layout, a container background, and
 * a stroked name label that shows the POI name. The main constructor stores the POI, index and
 * total and calls initViews(). initViews() inflates the layout, caches the children and runs
 * updateStyle() once. The view registers with ThemeManager while it is attached to a window and
 * unregisters when it is detached.
 */
package com.tencent.navibiz.utils.marker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.view.StrokeTextView;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;

import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;
import theme.ThemeUpdateListener;
import app.skin3.ResourceUtils2;
import app.skin3.ThemeManager;

/*
 * 途经点的view
 */
public class ViaPointsSelectedMarkerView extends FrameLayout implements ThemeUpdateListener {

    /**
     * The view that receives the selected-bubble background in updateStyle().
     */
    public ViewGroup container;
    public Context context;
    public int index;
    public int total;
    public ImageView indexImage;
    public TextView indexText;
    public View indexBackground;
    public TextView contentText;
    public TextView contentIndoorText;
    public CommonPoiInfo poiInfo;
    //室内
    public TextView indoorText;
    public StrokeTextView nameText;

    /**
     * This constructor inflates nothing. Only the four-argument constructor calls initViews(),
     * which every other method here needs to have run.
     */
    public ViaPointsSelectedMarkerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ViaPointsSelectedMarkerView(@NonNull Context context, CommonPoiInfo poiInfo,
                                       int index, int total) {
        this(context, null);
        this.context = context;
        this.index = index;
        this.total = total;
        this.poiInfo = poiInfo;
        initViews();
    }

    /**
     * Requires a non-empty building id and a floor name that is not blank. Unlike the unselected
     * bubble, there is no route-scene exception: the label shows only when the floor is not the
     * map's active floor.
     */
    public final boolean shouldShowIndoor(IndoorInfo indoorInfo) {
        if (indoorInfo == null || TextUtils.isEmpty(indoorInfo.buildId) ||
                indoorInfo.floorName == null || indoorInfo.floorName.trim().isEmpty()) {
            return false;
        }

        return !isActiveIndoorFloor(indoorInfo);
    }

    public final void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // There is a single layout, so the bubble shape does not vary with position.
        layoutInflater.inflate(R.layout.layout_via_bubble_selected, this);
        container = findViewById(R.id.via_container_cl);
        indexImage = findViewById(R.id.via_bubble_index_iv);
        indexText = findViewById(R.id.via_bubble_index_tv);
        indexBackground = findViewById(R.id.via_bubble_index_bg);
        contentText = findViewById(R.id.via_content_tv);
        contentIndoorText = findViewById(R.id.via_content_indoor_tv);
        indoorText = findViewById(R.id.via_indoor_tv);
        nameText = findViewById(R.id.tv_via_name);
        updateStyle();
    }

    /**
     * 判断是否为室内活动楼层
     */
    public final boolean isActiveIndoorFloor(IndoorInfo indoorInfo) {
        if (indoorInfo == null) {
            return false;
        }

        // The map's indoor state is read fresh on each call.
        BuildingIndoorInfo indoorControllerBuildingIndoorInfo =
                NaviSceneManager.getInstance().getSceneMap().getIndoorLayerController()
                        .getBuildingIndoorInfo();
        // The three conditions are combined with AND: the indoor layer is drawable, the building
        // matches, and the active floor matches. TextUtils.equals treats two nulls as equal.
        return indoorControllerBuildingIndoorInfo.isIndoorDrawable()
                && TextUtils.equals(indoorControllerBuildingIndoorInfo.getBuildingId(),
                indoorInfo.buildId)
                && TextUtils.equals(
                indoorControllerBuildingIndoorInfo.getActiveFloorName(), indoorInfo.floorName);
    }

    public void setIndex(int index, int total) {
        // The index must lie between 0 and total, inclusive. Otherwise nothing changes.
        if (index < 0 || index > total) {
            return;
        }
        this.index = index;
        TLog.d("ViaPointsMarkerView", "index = " + index + " ,total = " + total);
        // One stop shows the icon. Otherwise the one-based number shows, e.g. index 0 gives "1".
        if (total == 1) {
            indexText.setVisibility(GONE);
            indexImage.setVisibility(VISIBLE);
        } else {
            indexText.setVisibility(VISIBLE);
            indexText.setText("" + (index + 1));
            indexImage.setVisibility(GONE);
        }
    }

    public final void updateStyle() {
        // Unlike the unselected bubble, this styling is not wrapped in a try block, so an
        // exception here propagates to the constructor.
        container.setBackground(ResourceUtils2.getDrawable(R.drawable.ic_via_bg_selected));
        indexImage.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.icon_via_poi_marker));
        indexText.setTextColor(ResourceUtils2.getColor(R.color.text_main_reverse_white));
        indexBackground.
                setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_via));
        indoorText.setBackground(ResourceUtils2.getDrawable(R.drawable.via_indoor_info_bg));
        indoorText.setTextColor(ResourceUtils2.getColor(R.color.bg_marker_indoor_text_color));
        nameText.setTextColor(ResourceUtils2.getColor(R.color.skin_dest_name_text));
        setIndex(index, total);
        // Both the floor label and the name label need a PoiInfo. Any other CommonPoiInfo hides
        // the name and shows only the plain content text.
        if (poiInfo != null && poiInfo instanceof PoiInfo) {
            IndoorInfo indoorInfo = ((PoiInfo) poiInfo).indoorInfo;
            if (shouldShowIndoor(indoorInfo)) {
                indoorText.setVisibility(VISIBLE);
                indoorText.setText(indoorInfo.floorName);
                contentIndoorText.setVisibility(VISIBLE);
                contentText.setVisibility(GONE);
            } else {
                indoorText.setVisibility(GONE);
                contentIndoorText.setVisibility(GONE);
                contentText.setVisibility(VISIBLE);
            }
            // The stroke colour is applied first, then the typeface together with the stroke
            // width, and only then the text.
            nameText.setVisibility(VISIBLE);
            nameText.updateStyle(
                    ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
            // The stroke width is the dp_4 dimension converted to pixels, and the typeface is
            // chosen by weight 500.
            float stroke = ResourceUtils2.getDimenPx(R.dimen.dp_4);
            Typeface typeface = AppUtils2.getTypefaceByWeight(500);
            nameText.setTypeface(typeface, stroke);
            nameText.setText(poiInfo.getPoiName());
        } else {
            indoorText.setVisibility(GONE);
            contentIndoorText.setVisibility(GONE);
            contentText.setVisibility(VISIBLE);
            // Without a PoiInfo the name label is hidden entirely, so no empty stroked text is
            // drawn.
            nameText.setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach ties the observer to the window lifetime.
        // This way ThemeManager holds the view only while it is on screen.
        ThemeManager.getInstance().addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onThemeUpdate() {

    }
}
