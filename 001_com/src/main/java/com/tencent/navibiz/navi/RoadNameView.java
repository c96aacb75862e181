/*
 * Shows the current road name, an optional speed-limit badge and a green-wave label as a BaseView.
 * initView binds the child views of the layout named by getLayout and hides the badge when the
 * feature config turns speed limits off. refreshCurrentRoadName and updateRoadLimitSpeed store
 * their inputs, so refreshAll can replay them after a manual-hide change or a resize. The
 * displayed name may be shortened according to orientation and green-wave visibility. Visibility
 * follows the manual-hide flag, the navigation scene and the custom road-sign setting.
 * applyLayoutSizes reapplies sizes, paddings and margins whenever the layout mode changes for any
 * reason other than MODE_ONLY.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;

import app.device3.LayoutAware;
import app.navi.guide.NaviSceneManager;

public class RoadNameView extends BaseView implements LayoutAware {
    public TextView roadNameText;
    public TextView speedLimitText;
    public TextView greenWaveText;

    public int roadLimitSpeed;
    public String roadName;
    public boolean truncateEnabled = false;

    public RoadNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void hideRoadLimitSpeedView() {
        TLog.d("RoadNameView", "hideRoadLimitSpeedView");
        // GONE frees the badge's space, and the name's left margin drops to dp_18 to take it over;
        // the margin is edited in place on the existing params object.
        speedLimitText.setVisibility(GONE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) roadNameText.getLayoutParams();
        params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_18);
    }

    @Override
    public void initView() {
        roadNameText = findViewById(R.id.tv_road_name);
        // getRoot looks up this same id on each call, while getAnimTargetView returns this cached
        // reference.
        animTargetRoot = findViewById(R.id.layout_road_name_root);
        speedLimitText = findViewById(R.id.road_limit_speed_iv);
        greenWaveText = findViewById(R.id.tv_green_wave);

        boolean isLimitSpeedEnable = AppFeatureConfigManager.getInstance().getConfigInfo().isShowRoadSpeedLimit();
        if (!isLimitSpeedEnable) {
            hideRoadLimitSpeedView();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.view_navi_road_name;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public ViewGroup getRoot() {
        return findViewById(R.id.layout_road_name_root);
    }

    public void refreshCurrentRoadName(String roadName) {
        // The raw argument, which may be null or empty, is stored so refreshAll can replay it;
        // only the displayed text gets the placeholder and the truncation.
        this.roadName = roadName;
        if (TextUtils.isEmpty(roadName)) {
            TLog.d("RoadNameView", "roadName is null");
            roadName = "当前道路";
        }

        if (truncateEnabled) {
            roadName = truncateRoadName(roadName);
        }

        // 当前文本
        CharSequence charSequence = roadNameText.getText();
        // 如果道路信息没变，则不重新设置
        if (!charSequence.toString().equals(roadName)) {
            TLog.d("RoadNameView", "refreshCurrentRoadName roadName = " + roadName);
            roadNameText.setText(roadName);
        }
        boolean customRoadSign = SettingManager.NaviSettings.isCustomNaviRoadSign();

        // Manual hide takes precedence over the scene rules, but only after the text has been
        // updated, so the name is current when the view is shown again.
        if (manuallyHidden) {
            hide();
            return;
        }

        // 导航中且未开启自定义路标时隐藏
        if (NaviSceneManager.getInstance().isNavigatingOrCommute() && !customRoadSign) {
            hide();
        } else {
            show();
        }
    }

    public void refreshAll() {
        // Before any update, roadName is null and shows the placeholder, and roadLimitSpeed is 0,
        // which hides the badge.
        refreshCurrentRoadName(roadName);
        updateRoadLimitSpeed(roadLimitSpeed);
    }

    public final String truncateRoadName(@NonNull String name) {
        // The limit is 13 chars in portrait and 19 in landscape, minus 4 while the green-wave
        // label is visible. A longer name keeps limit minus 1 chars plus an ellipsis, so the
        // result is exactly limit chars long. Example: portrait with green wave gives 9, and a
        // 12-char name becomes its first 8 chars plus the ellipsis. Lengths count UTF-16 chars.
        boolean islandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int limitLen = 13;
        if (islandscape) {
            limitLen = 19;
        }
        // 绿波文本显示下，对应道路名称显示的字数要减少
        boolean greenWaveShowing = greenWaveText != null && greenWaveText.getVisibility() == View.VISIBLE;
        if (greenWaveShowing) {
            limitLen -= 4;
        }

        if (name.length() <= limitLen) {
            return name;
        }
        return name.substring(0, limitLen - 1) + "…";
    }

    public void updateRoadLimitSpeed(int speed) {
        this.roadLimitSpeed = speed;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) roadNameText.getLayoutParams();
        // A zero speed and a disabled feature both hide the badge. Otherwise the badge text is
        // formatted from the string resource, and the name's left margin moves to dp_63 to clear
        // the badge.
        if (speed == 0 || !AppFeatureConfigManager.getInstance().getConfigInfo().isShowRoadSpeedLimit()) {
            TLog.d("RoadNameView", "roadLimitSpeed is 0");
            hideRoadLimitSpeedView();
        } else {
            TLog.d("RoadNameView", "refreshCurrentRoadName roadName = " + speed);
            speedLimitText.setText(getResources().getString(R.string.road_name_view_limit_speed_text, speed));
            speedLimitText.setVisibility(VISIBLE);
            layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_63);
        }
        // The right margin is set on both paths, so it always ends at dp_18.
        layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_18);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // An orientation change alters the truncation limit, so the stored name is formatted
        // again.
        if (truncateEnabled) {
            // 如果开启了截断，在屏幕方向变化时，重新刷新文本
            refreshCurrentRoadName(roadName);
        }
    }

    public void setTruncateEnabled(boolean enabled) {
        if (this.truncateEnabled == enabled) {
            return;
        }
        // Changing the flag does not refresh the text by itself; it takes effect on the next
        // refresh.
        this.truncateEnabled = enabled;
    }

    public void setGreenWaveVisible(boolean visible) {
        if (visible) {
            greenWaveText.setVisibility(VISIBLE);
        } else {
            greenWaveText.setVisibility(GONE);
        }
        // Green-wave visibility changes the truncation limit, so the name is recomputed when
        // truncation is on.
        if (truncateEnabled) {
            refreshCurrentRoadName(roadName);
        }
    }

    public ViewGroup animTargetRoot;

    @Override
    public View getAnimTargetView() {
        return animTargetRoot;
    }

    /**
     * Each block is skipped when its view is not bound. refreshAll at the end replays the text and
     * badge state, and updateRoadLimitSpeed then sets the name's left and right margins again
     * after the top and bottom margins set here.
     */
    public final void applyLayoutSizes(LayoutMode mode) {
        if (animTargetRoot != null) {
            ViewGroup.LayoutParams layoutParams = animTargetRoot.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_56);
                animTargetRoot.setLayoutParams(layoutParams);
            }
            animTargetRoot.setPadding(animTargetRoot.getPaddingLeft(), animTargetRoot.getPaddingTop(),
                    getResources().getDimensionPixelOffset(R.dimen.dp_16), animTargetRoot.getPaddingBottom());
        }
        if (speedLimitText != null) {
            float textSize = getResources().getDimension(R.dimen.skin_text_number_size_8);
            speedLimitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            speedLimitText.setBackgroundResource(R.drawable.ic_road_name_limit_speed_bg);
            // Turns the badge into a dp_56 square with asymmetric vertical padding.
            int size = getResources().getDimensionPixelOffset(R.dimen.dp_56);
            ViewGroup.LayoutParams layoutParams = speedLimitText.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = size;
                layoutParams.height = size;
                speedLimitText.setLayoutParams(layoutParams);
            }
            speedLimitText.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dp_13), 0, getResources().getDimensionPixelOffset(R.dimen.dp_9));
            speedLimitText.requestLayout();
        }
        if (roadNameText != null) {
            float textSize = getResources().getDimension(R.dimen.dp_32);
            roadNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ViewGroup.LayoutParams layoutParams = roadNameText.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                params.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_4);
                params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_4);
                roadNameText.setLayoutParams(params);
            }
        }
        if (greenWaveText != null) {
            float textSize = getResources().getDimension(R.dimen.dp_32);
            greenWaveText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ViewGroup.LayoutParams layoutParams = greenWaveText.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
                params.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_4);
                params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_4);
                greenWaveText.setLayoutParams(params);
            }
        }
        refreshAll();
    }

    @Override
    public void onLayoutModeChanged(@NonNull LayoutMode oldMode, @NonNull LayoutMode newMode, @NonNull AdaptReason reason) {
        // A MODE_ONLY change keeps the current sizes; any other reason reapplies them and requests
        // a new layout.
        if (reason == AdaptReason.MODE_ONLY) {
            return;
        }
        applyLayoutSizes(oldMode);
        requestLayout();
    }

    @Override
    public boolean isAnimationEnabledForShow() {
        return false;
    }

    @Override
    public boolean isAnimationEnabledForHide() {
        return false;
    }
    
    @Override
    public void onHidden() {
        super.onHidden();
        animTargetRoot.setVisibility(View.GONE);
    }
    
    @Override
    public void onShown() {
        animTargetRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void manualHide() {
        // Sets the inherited flag and then refreshes, so refreshCurrentRoadName takes its hide
        // path.
        manuallyHidden = true;
        refreshAll();
    }

    @Override
    public void clearManualHide() {
        // Clears the flag and refreshes, so visibility goes back to the scene and road-sign rules.
        manuallyHidden = false;
        refreshAll();
    }
}
