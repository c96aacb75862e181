/*
 * Builds a numbered map marker once, at construction, from a MarkViewDescriptor. The constructor
 * stores the descriptor and then calls init, which reads it a single time. A negative anchor index
 * picks the plain numbered layout, and any other index picks the four-direction layout with a
 * background per anchor. A null descriptor or a non-positive marker index leaves the view with no
 * children. The tick flag replaces the number with a tick icon.
 */
package com.tencent.wecarnavi.business.map.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;

import app.skin3.ResourceUtils2;

public class NumberMarkerView extends ConstraintLayout {

    private TextView mTvIndex;
    private ImageView mIvMiniApp;
    private final MarkViewDescriptor descriptor;

    public NumberMarkerView(Context context, final MarkViewDescriptor descriptor) {
        // Passes no attributes and -1 as defStyleAttr, so all content comes from the descriptor.
        this(context, null, -1, descriptor);
    }

    public NumberMarkerView(@NonNull final Context context, @Nullable final AttributeSet attrs,
                            final int defStyleAttr, final MarkViewDescriptor descriptor) {
        super(context, attrs, defStyleAttr);
        // Must be assigned before init(), which reads it straight away.
        this.descriptor = descriptor;
        init();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        // With nothing to number (index 0 or below) nothing is inflated, and the later
        // findViewById calls that would need the layout are never reached.
        if (descriptor == null || descriptor.getMarkerIndex() <= 0) {
            return;
        }
        final View rootView;
        // inflate is given this as the root, so the chosen layout is attached here and
        // findViewById finds its children.
        if (descriptor.getAnchorIndex() < 0) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.marker_number, this).findViewById(R.id.cl_number_container);
        } else {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.marker_four_directions_number, this).findViewById(R.id.rootView);
        }

        final int anchorIndex = descriptor.getAnchorIndex();

        // Anchors 0 to 3 pick the lt, rt, lb and rb corner backgrounds; any other value, including
        // every negative value from the plain layout, falls back to the general background.
        switch (anchorIndex) {
            case 0:
                rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_general_lt));
                break;
            case 1:
                rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_general_rt));
                break;
            case 2:
                rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_general_lb));
                break;
            case 3:
                rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_general_rb));
                break;
            default:
                rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_number_search_marker));
                break;
        }
        mTvIndex = findViewById(R.id.tv_index);
        mTvIndex.setText(descriptor.getMarkerIndex() + "");
        // A positive descriptor resource id wins; 0 or below falls back to the default index
        // badge.
        mTvIndex.setBackground(ResourceUtils2.getDrawable(descriptor.getIndexBgResId() > 0 ? descriptor.getIndexBgResId() : R.drawable.bg_marker_index_toliet));
        if (descriptor.getAnchorIndex() < 0) {
            mTvIndex.setTextColor(ResourceUtils2.getColor(R.color.text_number_nearby_search_overlay));
        }
        mIvMiniApp = findViewById(R.id.iv_miniapp_corner);
        // The corner icon is only ever made visible here and never hidden, so in other cases it
        // keeps the visibility the layout gives it.
        if (mIvMiniApp != null && descriptor.isContainMiniApp() && !descriptor.isRouteSearch()) {
            mIvMiniApp.setVisibility(VISIBLE);
        }
        if (descriptor.isTick()) {
            ImageView ivTick = findViewById(R.id.iv_tick);
            if (ivTick != null) {
                ivTick.setVisibility(VISIBLE);
            }
            // Runs after the number was set above, so index 3 with the tick flag ends with an
            // empty label and a visible tick.
            mTvIndex.setText("");
        }
    }
}
