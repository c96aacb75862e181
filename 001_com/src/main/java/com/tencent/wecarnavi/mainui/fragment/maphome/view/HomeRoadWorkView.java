/*
 * Panel that shows road construction details from a MapMarker. showRoadWork fills and shows it,
 * while hideRoadWork or the close button hides it. Theme colors and drawables are applied through
 * FastUiUtils at construction and again by refreshTheme.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.MapMarker;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class HomeRoadWorkView extends LinearLayout {
    
    private static final String TAG = HomeRoadWorkView.class.getSimpleName();
    private TextView nameText;
    private TextView timeText;
    private ImageView closeButton;
    private TextView detailText;
    private View rootView;

    public HomeRoadWorkView(Context context) {
        super(context);
        initViews();
    }

    public HomeRoadWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomeRoadWorkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so rootView is this LinearLayout, and hiding it hides the whole
        // panel.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.sdk_road_construction_info_layout, this, true);
        nameText = (TextView) rootView.findViewById(R.id.sdk_road_construction_tv_name);
        detailText = (TextView) rootView.findViewById(R.id.sdk_road_construction_tv_detail);
        timeText = (TextView) rootView.findViewById(R.id.sdk_road_construction_tv_time);
        closeButton = (ImageView) rootView.findViewById(R.id.sdk_road_construction_iv_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rootView.setVisibility(GONE);
            }
        });
        applyTheme();
    }

    /**
     * Sets the panel background, the close icon and the text color of all three texts from theme
     * resources.
     */
    private void applyTheme() {
        FastUiUtils.setBackground(rootView, R.drawable.sdk_panel_bg);
        FastUiUtils.setImageDrawable(closeButton, R.drawable.sdk_rg_ic_close_selector);
        FastUiUtils.setTextColor(nameText, R.color.sdk_common_text_main_color);
        FastUiUtils.setTextColor(detailText, R.color.sdk_common_text_main_color);
        FastUiUtils.setTextColor(timeText, R.color.sdk_common_text_main_color);
    }

    public void refreshTheme() {
        applyTheme();
    }

    /**
     * Chooses the text in order. A marker of type -1000 shows the default road work string.
     * Otherwise, a non-empty title is shown with its description below when present. Otherwise,
     * the failure text is shown. Example: type 5, title "A" and an empty description show "A" with
     * the detail hidden.
     */
    public void showRoadWork(MapMarker info) {
        rootView.setVisibility(VISIBLE);
        
        // Checked before the title, so a type -1000 marker shows the default string even when it
        // has a title.
        if (info.getType() == -1000) {
            nameText.setText(FastUiUtils.getString(R.string.sdk_map_road_work_default));
            detailText.setVisibility(GONE);
        } else if (!TextUtils.isEmpty(info.getTitle())) {
            // timeText is never filled here and keeps whatever the layout gives it.
            LogUtils2.debug(TAG, "HomeRoadConstructionModel title = " + info.getTitle());
            nameText.setText(info.getTitle());
            
            // An empty description hides the detail view.
            if (!TextUtils.isEmpty(info.getDescription())) {
                LogUtils2.debug(TAG, "HomeRoadConstructionModel desc  = " + info.getDescription());
                // If setting the description throws, the error is printed and the detail
                // visibility stays as it was.
                try {
                    detailText.setText(info.getDescription());
                    detailText.setVisibility(VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                detailText.setVisibility(GONE);
            }
        } else {
            // A marker with no title shows the load failure text and hides the detail.
            nameText.setText("加载失败");
            detailText.setVisibility(GONE);
        }
    }

    /**
     * Same effect as the close button.
     */
    public void hideRoadWork() {
        rootView.setVisibility(GONE);
    }

}
