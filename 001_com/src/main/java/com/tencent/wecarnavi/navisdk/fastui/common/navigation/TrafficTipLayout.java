/*
 * Shows a two-line traffic tip: a bold road title colored by congestion level, and a line with the
 * remaining distance and time. The constructor builds both TextViews in code and sets a minimum
 * size. setTrafficInfo stores the level in trafficLevel and fills both lines, and applyStyle
 * recolors them from that stored level. applyStyle runs when the view is attached, and again
 * whenever the skin manager reports a skin change while the view stays attached.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.skin.SkinChangeListener;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;
import com.tencent.wecarnavi.navisdk.utils.common.StringUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

/**
 * 路况提示View
 *
 */
public class TrafficTipLayout extends LinearLayout {
    /**
     * Last level passed to setTrafficInfo; applyStyle reads it so that a skin change keeps the
     * congestion color. It starts at 0, which takes the normal color.
     */
    private int trafficLevel = 0;
    /**
     * Package-private, so other classes in this package can reach the two lines directly.
     */
    TextView titleView;
    TextView etaView;
    /**
     * Held in a field so that the same instance can be removed in onDetachedFromWindow.
     */
    private SkinChangeListener skinListener = new SkinChangeListener() {
        @Override
        public void onSkinChanged(SkinStyle skinStyle) {
            applyStyle();
        }
    };

    public TrafficTipLayout(Context context) {
        // Delegates with null attributes so that both constructors share one setup.
        this(context, null);
    }

    public TrafficTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);

        titleView = new TextView(context);
        LayoutParams titleLytParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleLytParams.topMargin = ViewUtils.getDimenPx(ResourceIds.DimenRes.sdk_traffic_tip_road_top);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimenPx(ResourceIds.DimenRes.sdk_traffic_tip_road_text_size));
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Fake bold is drawn by the paint, so the title looks bold without a bold typeface.
        titleView.getPaint().setFakeBoldText(true);
        this.addView(titleView, titleLytParams);

        etaView = new TextView(context);
        LayoutParams etaLytParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        etaLytParams.topMargin = ViewUtils.getDimenPx(ResourceIds.DimenRes.sdk_traffic_tip_eta_top);
        etaView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimenPx(ResourceIds.DimenRes.sdk_traffic_tip_eta_text_size));
        etaView.setGravity(Gravity.CENTER_HORIZONTAL);
        this.addView(etaView, etaLytParams);


        // The minimum size reuses the speed camera dimensions.
        setMinimumWidth(ViewUtils.getDimenPx(ResourceIds.DimenRes.sdk_speed_camera_width));
        setMinimumHeight(ViewUtils.getDimenPx(ResourceIds.DimenRes.sdk_speed_camera_height));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so skin changes only restyle an attached
        // view; the applyStyle call right after picks up a skin that changed while the view was
        // detached.
        NaviSdk.getSkinManager().addSkinChangeListener(skinListener);
        applyStyle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NaviSdk.getSkinManager().removeSkinChangeListener(skinListener);
    }

    public void applyStyle() {
        // The background is reapplied as well, so a skin change updates it together with the text
        // colors.
        ViewUtils.setBackgroundRes(this, ResourceIds.DrawableRes.sdk_common_bg_assist_guide);
        // 4: 严重拥堵, 2: 拥堵, 1: 缓行
        if (4 == trafficLevel) {
            ViewUtils.setTextColorRes(titleView, ResourceIds.ColorRes.sdk_traffic_tip_most_block_color);
        } else if (2 == trafficLevel) {
            ViewUtils.setTextColorRes(titleView, ResourceIds.ColorRes.sdk_traffic_tip_block_color);
        } else if (1 == trafficLevel) {
            ViewUtils.setTextColorRes(titleView, ResourceIds.ColorRes.sdk_traffic_tip_amble_color);
        } else {
            ViewUtils.setTextColorRes(titleView, ResourceIds.ColorRes.sdk_traffic_tip_normal_color);
        }

        ViewUtils.setTextColorRes(etaView, ResourceIds.ColorRes.sdk_common_assist_guide_text_color);
    }

    public void setTrafficInfo(int trafficState, String roadName, int remainDis, int remainTime) {
        // Stored before the text is set, so a later applyStyle picks the same color chosen here.
        trafficLevel = trafficState;
        // Levels 4, 2 and 1 put the road name and a status word into the title format; any other
        // level shows the bare road name. For example, level 3 shows only roadName in the normal
        // color.
        if (4 == trafficState) {
            titleView.setText(ViewUtils.formatString(ResourceIds.StringRes.sdk_sdk_traffic_tip_title,
                    roadName, ViewUtils.getString(ResourceIds.StringRes.sdk_sdk_traffic_tip_most_block)));
            ViewUtils.setTextColorRes(titleView, ResourceIds.ColorRes.sdk_traffic_tip_most_block_color);
        } else if (2 == trafficState) {
            titleView.setText(ViewUtils.formatString(ResourceIds.StringRes.sdk_sdk_traffic_tip_title,
                    roadName, ViewUtils.getString(ResourceIds.StringRes.sdk_sdk_traffic_tip_block)));
            ViewUtils.setTextColorRes(titleView, ResourceIds.ColorRes.sdk_traffic_tip_block_color);
        } else if (1 == trafficState) {
            titleView.setText(ViewUtils.formatString(ResourceIds.StringRes.sdk_sdk_traffic_tip_title,
                    roadName, ViewUtils.getString(ResourceIds.StringRes.sdk_sdk_traffic_tip_amble)));
            ViewUtils.setTextColorRes(titleView, ResourceIds.ColorRes.sdk_traffic_tip_amble_color);
        } else {
            titleView.setText(roadName);
            ViewUtils.setTextColorRes(titleView, ResourceIds.ColorRes.sdk_traffic_tip_normal_color);
        }

        // Distance is formatted with EN units and duration with ZH units, and both fill the eta
        // format string.
        etaView.setText(ViewUtils.formatString(ResourceIds.StringRes.sdk_sdk_traffic_tip_eta,
                StringUtils.formatDistance(remainDis, StringUtils.UnitLangEnum.EN),
                StringUtils.formatDuration(remainTime, StringUtils.UnitLangEnum.ZH)));
    }
}
