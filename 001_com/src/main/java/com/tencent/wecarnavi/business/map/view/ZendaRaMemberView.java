/*
 * Builds a map marker for a group member with an avatar, a distance or status line, and a stroked
 * name. Every constructor calls initView, which inflates the layout, disables clicks on the root
 * and sets the name's typeface and stroke. loadHeadIV shows a default avatar and fetches a
 * circle-cropped image through Glide, but only hands the result to the listener; setHeadImage is
 * what puts a drawable on screen. setData picks the status text and grey mask from the member's
 * state, then calls onThemeUpdate to reapply the name colours.
 */
package com.tencent.wecarnavi.business.map.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.view.StrokeTextView;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.ZendaRaMarkerLayer;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.CustomTarget;

import app.skin3.ResourceUtils2;

import com.bumptech.glide.Glide;

import theme.ThemeUpdateListener;

public class ZendaRaMemberView extends FrameLayout implements ThemeUpdateListener {

    private static final String TAG = "ZendaRaMemberView";
    private TextView mDistanceTV;
    private ImageView mHeadIV;
    private StrokeTextView mNameTV;

    public ZendaRaMemberView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ZendaRaMemberView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZendaRaMemberView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.marker_group_meet_member_view, this);
        View rootView = findViewById(R.id.rootView);
        // The root is made non-clickable, so taps on it are not consumed as clicks.
        rootView.setClickable(false);
        mDistanceTV = findViewById(R.id.tv_distance);
        mHeadIV = findViewById(R.id.iv_avatar);
        mNameTV = findViewById(R.id.tv_member_name);
        float strokeWidth = ResourceUtils2.getDimenPx(R.dimen.dp_4);
        Typeface strokeTypeface = AppUtils.getTypeface(500);
        mNameTV.setTypeface(strokeTypeface, strokeWidth);
    }

    public void hideNameView() {
        if (mNameTV != null) {
            mNameTV.setVisibility(GONE);
        }
    }

    /**
     * The default avatar shows until the listener's owner calls setHeadImage with the loaded
     * drawable. On failure only an error is logged, the listener is not called, and the default
     * avatar stays.
     */
    public void loadHeadIV(final String headPic, final ZendaRaMarkerLayer.OnBitmapLoadListener onBitmapLoadListener) {
        mHeadIV.setImageResource(R.drawable.ic_default_avatar);
        Glide.with(getContext())
                .load(headPic)
                .transform(new CircleCrop())
                .into(new CustomTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        TLog.d(TAG, "图片加载成功: " + headPic);
                        onBitmapLoadListener.onLoadCompleted(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        TLog.e(TAG, "图片加载失败: " + headPic);
                    }

                    // Nothing is done when Glide clears the request, because this target never
                    // sets the drawable on a view.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Override
    public void onThemeUpdate() {
        // Called both by the theme listener and at the end of setData, so skin changes and fresh
        // data end with the same name colours.
        mNameTV.setTextColor(ResourceUtils2.getColor(R.color.skin_dest_name_text));
        mNameTV.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
    }

    public void setData(PoiInfo poiInfo) {
        setData(poiInfo, null);
    }

    public void setHeadImage(Drawable drawable) {
        mHeadIV.setImageDrawable(drawable);
    }

    /**
     * A non-empty statusStr is shown as given, with any grey mask removed. Otherwise arriveTime ==
     * -1 marks the member offline: minor text colour, a mask on the avatar and the distance
     * background, and the text "离线". Any other state shows "距你" plus the distance string, using
     * "0米" when DistanceUtils returns empty. poiInfo supplies poiName in every branch.
     */
    public void setData(PoiInfo poiInfo, String statusStr) {
        int textColor = getContext().getColor(R.color.text_main_major_overlay);
        if (!TextUtils.isEmpty(statusStr)) {
            mHeadIV.clearColorFilter();
            mDistanceTV.setBackgroundColor(0);
        } else if (poiInfo.arriveTime == -1) {
            textColor = getContext().getColor(R.color.text_main_minor_overlay);
            // ARGB white at alpha 0x99, used both as the avatar colour filter and as the distance
            // background; the other branches reset both with clearColorFilter and colour 0.
            int greyOverlay = 0x99FFFFFF;
            mHeadIV.setColorFilter(greyOverlay);
            mDistanceTV.setBackgroundColor(greyOverlay);
            statusStr = "离线";
        } else {
            String distanceStr = DistanceUtils.getMyLocationDistanceString(poiInfo.distance);
            distanceStr = TextUtils.isEmpty(distanceStr) ? "0米" : distanceStr;
            statusStr = "距你" + distanceStr;
            TLog.d(TAG, "在线模式 - 取消蒙层");
            mHeadIV.clearColorFilter();
            mDistanceTV.setBackgroundColor(0);
        }

        mDistanceTV.setTextColor(textColor);
        mDistanceTV.setText(statusStr);
        mNameTV.setText(poiInfo.poiName);

        onThemeUpdate();
    }
}
