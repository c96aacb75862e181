/*
 * Shows a point of interest along the route: its name, its distance, its arrival time and an added
 * time shown with a plus sign. bindPoi stores the POI and either fills and shows the views or
 * hides the card when canShow fails; refresh repeats this with the stored POI. The distance text
 * prefers the route distance and falls back to the distance from the current location. After the
 * texts are set, adjustDistanceVisibility measures them against the available width and hides the
 * distance when they do not fit; setCardWidth runs that check again after relayout. Showing and
 * hiding also toggle an optional shadow view supplied from outside, and a click on the card is
 * forwarded to the listener.
 */
package com.tencent.navibiz.navi.recommendation.scenic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.location2.LocationController;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navibiz.utils.DistanceUnitUtils;
import com.tencent.navibiz.widget.CustomFontTextView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.Locale;

public class AlongScenicRecommendCardView extends BaseView<PoiInfo> {

    public ImageView iconView;
    public CustomFontTextView nameView;
    public CustomFontTextView distanceView;
    public CustomFontTextView timeView;
    public CustomFontTextView deltaTimeView;
    public ViewGroup textContainer;
    public PoiInfo poiInfo;
    public View shadowView;
    public OnScenicCardClickListener clickListener;

    public interface OnScenicCardClickListener {
        void onCardClicked();
    }

    private void handleCardClick(View v) {
        if (clickListener != null) {
            clickListener.onCardClicked();
        }
    }

    public AlongScenicRecommendCardView(Context context) {
        this(context, null);
    }

    public AlongScenicRecommendCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlongScenicRecommendCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs inside the constructor, so the view fields are set before bindPoi can be
        // called.
        initView();
    }

    @Override
    public int getPriority() {
        return 2500;
    }

    public boolean canShow(PoiInfo poiInfo) {
        // Needs a POI and requires that the inherited manuallyHidden flag is not set.
        return poiInfo != null && !manuallyHidden;
    }

    public void refresh() {
        // Re-binds the stored POI, which recomputes the distance and time texts; if the stored POI
        // is null, the card hides.
        bindPoi(this.poiInfo);
    }

    @SuppressLint("SetTextI18n")
    public void bindPoi(PoiInfo poiInfo) {
        // The POI is stored even when it cannot be shown, so show and isAutoHideEnabled judge the
        // same POI later.
        this.poiInfo = poiInfo;
        if (canShow(poiInfo)) {
            nameView.setText(poiInfo.getPoiName());
            distanceView.setText(getDistanceText(poiInfo));
            timeView.setText(DistanceUnitUtils.formatDuration(poiInfo.getArriveTime(), DistanceUnitUtils.UnitLangEnum.ZH));
            deltaTimeView.setText("+" + DistanceUnitUtils.formatDuration(poiInfo.deltaTime, DistanceUnitUtils.UnitLangEnum.ZH));
            // Must follow the setText calls because it measures the texts currently in the views.
            adjustDistanceVisibility();
            // show checks canShow again and also checks hiddenByContainer.
            show();
        } else {
            hide();
        }
    }

    public final void adjustDistanceVisibility() {
        // 根据文本宽度, 放不下时隐藏距离
        int availableWidth = getTextContainerAvailableWidth();
        // Without a positive width, the distance keeps whatever visibility it already had.
        if (availableWidth <= 0) {
            return;
        }

        float distanceTextWidth = distanceView.getPaint().measureText(distanceView.getText().toString());
        float arrivalTextWidth = timeView.getPaint().measureText(timeView.getText().toString());
        float deltaTextWidth = deltaTimeView.getPaint().measureText(deltaTimeView.getText().toString());
        // 另算上间距占位
        float gapWidth = getResources().getDimensionPixelOffset(R.dimen.dp_4) + (float) getResources().getDimensionPixelOffset(R.dimen.dp_8) * 2 + getResources().getDimensionPixelOffset(R.dimen.dp_1);

        // For example, texts measuring 80, 60 and 40 px plus a 20 px gap need 200 px, which is
        // more than 190 available, so the distance is hidden.
        boolean needHide = (distanceTextWidth + arrivalTextWidth + deltaTextWidth + gapWidth > availableWidth);
        distanceView.setVisibility(needHide ? GONE : VISIBLE);
    }

    public final String getMyLocationDistance(PoiInfo poiInfo) {
        String myLocationDistance = "";
        // A POI with no coordinate yields an empty string.
        if (poiInfo.getCoordinate() == null) {
            return myLocationDistance;
        }

        // 目前取当前位置作对比
        myLocationDistance = DistanceUtils.getMyLocationDistanceString(LocationController.getInstance().getCurrentLocation2(),
                new GeoCoordinate(poiInfo.getCoordinate().getLng(), poiInfo.getCoordinate().getLat()));
        if (!TextUtils.isEmpty(myLocationDistance)) {
            return myLocationDistance;
        }

        return "";
    }

    public final String getDistanceText(PoiInfo poiInfo) {
        if (poiInfo == null) {
            TLog.d("AlongScenicRecommendCardView", "getDistanceToMarker, poiInfo is null");
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // Exactly 1000 falls through to the metre branch and shows "1000米"; 2500 shows "2.5公里".
        if (poiInfo.getRouteDistance() > 1000) {
            sb.append(String.format(Locale.CHINESE, "%.1f", poiInfo.getRouteDistance() / 1000));
            sb.append("公里");
        } else if (poiInfo.getRouteDistance() > 0) {
            // The value is truncated to whole metres, so 350.7 shows "350米".
            sb.append(String.format(Locale.CHINESE, "%d", (int) (poiInfo.getRouteDistance())));
            sb.append("米");
        } else {
            // A zero or negative route distance uses the distance from the current location, and
            // "少于1米" is shown only when that is empty too.
            String distance = getMyLocationDistance(poiInfo);
            if (!TextUtils.isEmpty(distance)) {
                return distance;
            }

            sb.append("少于1米");
        }

        return sb.toString();
    }

    private int getTextContainerAvailableWidth() {
        // The measured width of the text container is preferred once it has been laid out.
        if (textContainer != null && textContainer.getWidth() > 0) {
            return textContainer.getWidth();
        }

        View root = getRoot();
        // Otherwise the width is estimated from the root width, or the guide card width before
        // layout, minus two dp_24, one dp_56, one dp_12 and one dp_28; a zero or negative result
        // makes the caller skip the check.
        int availableWidth = root != null && root.getWidth() > 0 ? root.getWidth() : getResources().getDimensionPixelOffset(R.dimen.guide_card_width);
        availableWidth -= (getResources().getDimensionPixelOffset(R.dimen.dp_24) * 2);
        availableWidth -= getResources().getDimensionPixelOffset(R.dimen.dp_56);
        availableWidth -= getResources().getDimensionPixelOffset(R.dimen.dp_12);
        availableWidth -= getResources().getDimensionPixelOffset(R.dimen.dp_28);
        return availableWidth;
    }

    public final void setShadowVisible(boolean visible) {
        if (shadowView != null) {
            shadowView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setCardWidth(int width) {
        View root = getRoot();
        if (root != null) {
            // Sets the width and requests layout; the visibility check runs again once the new
            // width has been laid out.
            root.getLayoutParams().width = width;
            root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself, so it runs once for each setCardWidth call.
                    v.removeOnLayoutChangeListener(this);
                    adjustDistanceVisibility();
                }
            });
            root.requestLayout();
        }
        // Also checks at once against the width available now, which may still be the estimate
        // until layout finishes.
        adjustDistanceVisibility();
    }

    @Override
    public void initView() {
        iconView = findViewById(R.id.iv_scenic_icon);
        nameView = findViewById(R.id.tv_scenic_name);
        distanceView = findViewById(R.id.tv_distance);
        timeView = findViewById(R.id.tv_time);
        deltaTimeView = findViewById(R.id.tv_delta_time);
        textContainer = findViewById(R.id.cl_text_container);
        // A click anywhere on the card that reaches this view is forwarded to clickListener, if
        // one is set.
        setOnClickListener(this::handleCardClick);
    }

    @Override
    public int getLayout() {
        return R.layout.view_along_scenic_recommend_card;
    }

    @Override
    public void show() {
        // When the container has hidden the card or there is no showable POI, show becomes hide,
        // which also hides the shadow.
        if (hiddenByContainer || !canShow(poiInfo)) {
            hide();
            return;
        }

        super.show();
        setShadowVisible(true);
    }

    @Override
    public void hide() {
        super.hide();
        setShadowVisible(false);
    }

    @Override
    public boolean isAutoHideEnabled() {
        // Auto-hide applies only while the stored POI could be shown.
        return canShow(poiInfo);
    }

    public void setShadowView(View shadowView) {
        this.shadowView = shadowView;
    }

    public void setOnScenicCardClickListener(OnScenicCardClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public ViewGroup getRoot() {
        // The root is looked up again on each call rather than cached.
        return findViewById(R.id.cl_along_scenic_recommend_root);
    }

    @Override
    public int getViewHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_102);
    }

    @Override
    public int getCalculateHeight() {
        // Uses the same dp_102 dimension as getViewHeight.
        return getResources().getDimensionPixelOffset(R.dimen.dp_102);
    }

}
