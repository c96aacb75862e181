/*
 * Builds an unselected parking marker once, at construction, from a descriptor, a PoiInfo and an
 * optional walk time and name. The constructor stores every input and then calls init. init
 * inflates one of two layouts by anchor index and fills the index badge with a number or a type
 * icon. It then sets up the stroked name text and finishes with bindWalkInfo, which decides
 * whether the name and walk-time labels show. A null descriptor leaves the view empty.
 */
package com.tencent.wecarnavi.business.map.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.view.StrokeTextView;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;
import com.tencent.wecarnavi.business.util.MarkerUtils;

import app.skin3.ResourceUtils2;

/**
 * 停车场模主型未被选中
 */

public class ParkNormalUnselectView extends ConstraintLayout {
    private TextView mTvIndex;
    private ImageView mIvMiniApp;
    private StrokeTextView mTvParkName;
    private TextView mTvParkWalkTime;
    private final int walkTime;
    private final String poiName;
    private final MarkViewDescriptor descriptor;
    private final PoiInfo poiInfo;

    public ParkNormalUnselectView(Context context, final MarkViewDescriptor descriptor, PoiInfo poiInfo) {
        // Defaults to walkTime 0 and no name, so bindWalkInfo hides both the name and the
        // walk-time label.
        this(context, descriptor, poiInfo, 0, null);
    }


    public ParkNormalUnselectView(Context context, final MarkViewDescriptor descriptor, PoiInfo poiInfo, int walkTime, String poiName) {
        this(context, null, -1, descriptor, poiInfo, walkTime, poiName);
    }

    public ParkNormalUnselectView(@NonNull final Context context, @Nullable final AttributeSet attrs,
                                  final int defStyleAttr, final MarkViewDescriptor descriptor, PoiInfo poiInfo, int walkTime, String poiName) {
        super(context, attrs, defStyleAttr);

        this.descriptor = descriptor;
        this.poiInfo = poiInfo;
        // The walk fields must be assigned before init(), which ends by calling bindWalkInfo.
        this.walkTime = walkTime;
        this.poiName = poiName;
        init();
    }

    /**
     * Runs last in init, so its visibility choices override the name text set earlier. For
     * example, walkTime 5 with a null poiName shows the walk label and hides the name. It does
     * nothing if either view is missing from the inflated layout.
     */
    private void bindWalkInfo() {
        if (mTvParkName != null && mTvParkWalkTime != null) {
            if (walkTime > 0) {
                mTvParkWalkTime.setText(getContext().getString(R.string.park_walk_time_minute, Integer.valueOf(walkTime)));
                mTvParkWalkTime.setVisibility(VISIBLE);

                if (poiName != null && !poiName.isEmpty()) {
                    mTvParkName.setText(poiName);
                    mTvParkName.setVisibility(VISIBLE);
                } else {
                    mTvParkName.setVisibility(GONE);
                }

            } else {
                mTvParkName.setVisibility(GONE);
                mTvParkWalkTime.setVisibility(GONE);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        if (descriptor == null) {
            return;
        }

        View rootView;
        if (descriptor.getAnchorIndex() < 0) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.marker_park_normal_unselect, this).findViewById(R.id.cl_number_container);
        } else {
            // A non-negative anchor uses the four-direction layout, but the background below is
            // the same for both layouts.
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.marker_four_directions_number, this).findViewById(R.id.rootView);
        }

        rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_number_search_marker));
        mTvIndex = findViewById(R.id.tv_index);
        // A positive index shows the number on a fixed badge. Otherwise the text is cleared and
        // the badge shows an icon: types 17 and 3 each map to a fixed parking drawable, and any
        // other type asks MarkerUtils for an icon based on poiInfo.
        if (descriptor.getMarkerIndex() > 0) {
            mTvIndex.setText(descriptor.getMarkerIndex() + "");
            mTvIndex.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_index_gas_service_repair));
        } else {
            mTvIndex.setText("");
            if (descriptor.getType() == 17) {
                mTvIndex.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_bays_selected));
            } else if (descriptor.getType() == 3) {
                mTvIndex.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_p));
            } else {
                mTvIndex.setBackground(ResourceUtils2.getDrawable(MarkerUtils.getSpecialTypeMarkerIconResId(poiInfo)));
            }
        }
        // Only the plain layout gets the nearby-search text colour.
        if (descriptor.getAnchorIndex() < 0) {
            mTvIndex.setTextColor(ResourceUtils2.getColor(R.color.text_number_nearby_search_overlay));
        }
        mIvMiniApp = findViewById(R.id.iv_miniapp_corner);
        // The corner icon is shown only for a descriptor with a mini app outside route search, and
        // is never hidden here.
        if (mIvMiniApp != null && descriptor.isContainMiniApp() && !descriptor.isRouteSearch()) {
            mIvMiniApp.setVisibility(VISIBLE);
        }

        mTvParkName = findViewById(R.id.tv_park_name);
        mTvParkName = findViewById(R.id.tv_park_name);
        mTvParkName.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
        // Stroke width and typeface go to StrokeTextView together with the stroke colour set just
        // above.
        float strokeWidth = ResourceUtils2.getDimenPx(R.dimen.dp_4);
        Typeface typeface = AppUtils.getTypeface(400);
        mTvParkName.setTypeface(typeface, strokeWidth);
        String poiNameInfo = MarkerUtils.getPoiName(poiInfo, true);
        if (poiNameInfo != null) {
            // Tabs in the name become line breaks, so a tab-separated name spans several lines; a
            // null name is passed on to setText unchanged.
            poiNameInfo = poiNameInfo.replace("\t", "\n");
        }
        mTvParkName.setText(poiNameInfo);
        mTvParkName.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        // Both walk views must be looked up before bindWalkInfo, which skips all work if either
        // one is null.
        mTvParkWalkTime = findViewById(R.id.tv_park_walk_time);
        mTvParkWalkTime.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_park_walk_time_label));
        bindWalkInfo();
    }
}
