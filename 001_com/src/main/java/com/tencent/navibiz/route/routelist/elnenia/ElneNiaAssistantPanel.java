/*
 * Builds a rounded, shadowed panel with a row of square buttons taken from the fixed ITEMS table.
 * Each button is kept only if shouldShowItem allows its id for the given route value and weather
 * flag. Taps are reported through TabClickListener with the item id. refreshItems must be called
 * to fill the row, and it rebuilds the row from scratch each time. The shadow style is set on
 * attach, and clipping on the direct parent is switched off at attach, measure and size change so
 * the shadow is not cut at the panel's edges.
 */
package com.tencent.navibiz.route.routelist.elnenia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.widget.CommonButton;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

public class ElneNiaAssistantPanel extends RoundedShadowLayout {

    /**
     * Receives the PanelItem id (0 to 3) of the tapped button.
     */
    public interface TabClickListener {
        void onTabClick(int tabId);
    }

    public TabClickListener tabClickListener;
    public LinearLayout buttonContainer;

    // 配置项数据类
    public static class PanelItem {
        /**
         * Serves both as the filter key in shouldShowItem and as the value passed to the listener.
         */
        public final int id;
        public final int iconRes;
        public final int textRes;

        public PanelItem(int id, int iconRes, int textRes) {
            this.id = id;
            this.iconRes = iconRes;
            this.textRes = textRes;
        }
    }

    // 按钮配置数据：0 充电站，1 服务区，2 加油站，3 天气
    public static final PanelItem[] ITEMS = {
            new PanelItem(0, R.drawable.ic_common_chargespots_line, R.string.str_long_trip_charging_station),
            new PanelItem(1, R.drawable.ic_long_trip_service_area, R.string.str_long_trip_service_area),
            new PanelItem(2, R.drawable.ic_long_trip_gas_station, R.string.str_long_trip_gas_station),
            new PanelItem(3, R.drawable.ic_long_trip_weather, R.string.str_long_trip_weather)
    };

    public ElneNiaAssistantPanel(Context context) {
        this(context, null);
    }

    public ElneNiaAssistantPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the layout is always inflated and buttonContainer is found
     * before refreshItems can run.
     */
    public ElneNiaAssistantPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContainer();
    }

    public final void initContainer() {
        // Passing this as the root attaches the inflated layout to the panel.
        View.inflate(getContext(), R.layout.layout_long_trip_assistant_panel, this);
        buttonContainer = findViewById(R.id.ll_button_container);
    }

    // 过滤策略：决定某个类型的卡片是否应该显示
    public final boolean shouldShowItem(int tabId, int routeRecOrScene, boolean weatherCapability) {
        // Id 0 shows for values 2 or 4, id 1 always shows, id 2 shows for 0, 1 or 4, and id 3
        // follows weatherCapability; unknown ids are hidden. For example, value 4 without weather
        // gives ids 0, 1 and 2.
        switch (tabId) {
            case 0: {
                // 充电站
                return routeRecOrScene == 2
                        || routeRecOrScene == 4;
            }
            case 1: {
                // 服务区始终显示
                return true;
            }
            case 2: {
                // 加油站
                return routeRecOrScene == 1
                        || routeRecOrScene == 0
                        || routeRecOrScene == 4;
            }
            case 3: {
                // 天气
                return weatherCapability;
            }
            default:
                return false;
        }
    }

    public void refreshItems(int currentRouteRecOrScene, boolean weatherCapability) {
        // Clearing first keeps repeated calls from stacking duplicate buttons.
        buttonContainer.removeAllViews();

        int btnSize = (int) ResourceUtils2.getDimenPx(R.dimen.dp_100);
        int btnMargin = (int) ResourceUtils2.getDimenPx(R.dimen.dp_12);

        // 根据条件过滤列表
        List<PanelItem> filteredList = new ArrayList<>();
        // The filter keeps the ITEMS order, so buttons appear as charging station, service area,
        // gas station, weather.
        for (PanelItem item : ITEMS) {
            if (shouldShowItem(item.id, currentRouteRecOrScene, weatherCapability)) {
                filteredList.add(item);
            }
        }

        // 逐个动态生成按钮
        for (PanelItem item : filteredList) {
            // Each button is a square of the same pixel size, with flat square corners and no
            // shadow of its own, so rounding and shadow come only from the panel.
            CommonButton btn = new CommonButton(getContext());

            btn.setWidth(btnSize);
            btn.setHeight(btnSize);
            btn.setImage(item.iconRes);
            btn.setText(getContext().getString(item.textRes));
            btn.setImageViewMarginTop(btnMargin);
            btn.setTextViewMarginBottom(btnMargin);

            btn.setBackgroundRes(R.drawable.skin_bg_common_button_no_round);
            btn.setTextColor(R.color.text_main_major);

            btn.setShadowRadius(0f);
            btn.setCornerRadiusPx(0f, 0f, 0f, 0f);

            // The lambda captures this loop's item, so each button reports its own id.
            btn.setOnClickListener(v -> onItemClick(item, v));

            buttonContainer.addView(btn);
        }
    }

    private void onItemClick(PanelItem item, View v) {
        // With no listener set, taps are ignored.
        if (tabClickListener != null) {
            tabClickListener.onTabClick(item.id);
        }
    }

    /**
     * All four corners get the same radius, and setClipToShadowOutline clips the content to that
     * rounded outline.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 1. 关闭父容器裁剪
        disableParentClip();

        // 2. 圆角
        float radius = ResourceUtils2.getDimenPx(R.dimen.round_btn);
        setCornerRadius(radius, radius, radius, radius); // 设置纯圆角

        // 阴影效果
        setShadowRadius(ResourceUtils2.getDimenPx(R.dimen.shadow_size_common_12)); // 阴影模糊范围
        setShadowColor(ResourceUtils2.getColor(R.color.skin_shadow_color)); // 阴影颜色
        setShadowOffsetY(ResourceUtils2.getDimenPx(R.dimen.shadow_y_common_4)); // 向下偏移

        // 3. 裁剪阴影轮廓
        setClipToShadowOutline(true);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Repeats the same idempotent call.
        super.onSizeChanged(w, h, oldw, oldh);
        // 视图尺寸变化时，再次关闭父容器裁剪
        disableParentClip();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量完成后，再次关闭父容器裁剪
        disableParentClip();
    }

    /**
     * 关闭直接父容器的裁剪
     */
    public final void disableParentClip() {
        // Only the direct parent is changed, and only when it is a ViewGroup; when detached the
        // parent is null and nothing happens.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            // 关闭当前父容器的裁剪
            parentGroup.setClipChildren(false);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click reporting off.
     */
    public void setOnTabClickListener(TabClickListener listener) {
        this.tabClickListener = listener;
    }
}
