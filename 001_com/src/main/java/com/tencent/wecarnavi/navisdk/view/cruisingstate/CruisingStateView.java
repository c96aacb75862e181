/*
 * Hosts the cruising-state overlay: it inflates its layout into itself, looks up the child views,
 * and starts the road name, lane line, electronic-eye layout and main/slave button hidden. Touches
 * on the container and clicks on the button go to an optional listener. setRoadName and applyStyle
 * change what is shown afterwards, and applyStyle also makes the lane line layout rebuild its
 * views. Several subviews are public fields, so outside code can drive them directly.
 */
package com.tencent.wecarnavi.navisdk.view.cruisingstate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.R;
import com.tencent.wecarnavi.navisdk.utils.common.SdkResourcesUtils;
import com.tencent.wecarnavi.navisdk.view.laneline.LaneLineLayout;

public class CruisingStateView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    private View cruisingStateLayout;
    public Button mainSlaveButton;
    private TextView roadNameText;
    public LaneLineLayout laneLineLayout;
    public View electronicEyeLayout;
    public TextView electronicEyeText;
    public TextView electronicEyeSpeedingText;
    public ImageView electronicEyeIcon;

    /**
     * Optional receiver of touch and click events; it stays null until
     * setCruisingStateViewListener is called, and both callbacks check for that.
     */
    private CruisingStateListener listener;

    public interface CruisingStateListener {
        void onCruisingStateTouched();
        void onCruisingStateClicked();
    }

    /**
     * Both constructors inflate with this view as parent, so the layout's views become children of
     * this FrameLayout before initViews looks them up.
     */
    public CruisingStateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.sdk_cruising_state_view, this);
        initViews();
    }

    public CruisingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sdk_cruising_state_view, this);
        initViews();
    }

    public void setCruisingStateViewListener(CruisingStateListener cruisingStateViewListener) {
        this.listener = cruisingStateViewListener;
    }

    /**
     * Must run after inflation: each findViewById result is used at once, so a layout missing any
     * of these ids fails here with a null reference.
     */
    private void initViews() {
        cruisingStateLayout = findViewById(R.id.sdk_layout_cruising_state);
        mainSlaveButton = (Button) findViewById(R.id.sdk_btn_mainslave);
        roadNameText = (TextView) findViewById(R.id.sdk_tv_road_name);
        laneLineLayout = (LaneLineLayout) findViewById(R.id.sdk_layout_laneline);
        electronicEyeLayout = findViewById(R.id.sdk_layout_electronic_eye);
        electronicEyeText = (TextView) findViewById(R.id.sdk_tv_cruise_electronic_eye);
        electronicEyeSpeedingText = (TextView) findViewById(R.id.sdk_tv_cruise_electronic_eye_speeding);
        electronicEyeIcon = (ImageView) findViewById(R.id.sdk_iv_cruise_electronic_eye_icon);

        // Everything optional starts hidden; setRoadName or code holding the public fields must
        // make these views visible.
        roadNameText.setVisibility(View.GONE);
        laneLineLayout.setVisibility(View.GONE);
        electronicEyeLayout.setVisibility(View.GONE);
        mainSlaveButton.setVisibility(View.GONE);

        cruisingStateLayout.setOnTouchListener(this);
        mainSlaveButton.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (listener != null) {
            listener.onCruisingStateTouched();
        }
        // Returning false leaves the event unconsumed, so the container's own touch handling still
        // runs after the listener is told.
        return false;
    }

    /**
     * Only the main/slave button is registered for clicks, so v is not checked.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onCruisingStateClicked();
        }
    }

    // Re-applies backgrounds, text colors and paddings from the SDK resources
    public final void applyStyle() {
        SdkResourcesUtils.setBackground((View) mainSlaveButton, R.drawable.sdk_rg_mainslave_bg_selector);
        SdkResourcesUtils.setTextColor(mainSlaveButton, android.R.color.black);

        SdkResourcesUtils.setBackground((View) roadNameText, R.drawable.sdk_bg_roadname);
        // Same padding on left and right and none at top or bottom; the electronic-eye layout
        // below gets left padding only.
        int roadNamePadding = SdkResourcesUtils.getDimensionPixelSize(R.dimen.sdk_rg_road_name_text_padding);
        roadNameText.setPadding(roadNamePadding, 0, roadNamePadding, 0);

        SdkResourcesUtils.setBackground(electronicEyeLayout, R.drawable.sdk_bg_roadname);
        int electronicEyePadding = SdkResourcesUtils.getDimensionPixelSize(R.dimen.sdk_cruise_electronic_eye_padding);
        electronicEyeLayout.setPadding(electronicEyePadding, 0, 0, 0);

        // This also rebuilds the lane icons from the last names set, so restyling redraws the lane
        // row without new lane data.
        laneLineLayout.applyBackground();
    }

    public void setRoadName(String name) {
        // Null and empty names both hide the text rather than leaving an empty label visible.
        if (!TextUtils.isEmpty(name)) {
            roadNameText.setVisibility(View.VISIBLE);
            roadNameText.setText(name);
        } else {
            roadNameText.setVisibility(View.GONE);
        }
    }
}
