/*
 * Renders one header row in the offline data list, in one of five roles: a province with an expand
 * or fold arrow, the task entry that opens the task page, or a category header for downloading or
 * update tasks. The constructor inflates the layout into the row, binds the children and applies
 * the default TASK_PROVINCE style. setViewStyle and onDayNightChanged both re-run applyStyle,
 * which resets colors, redraws the arrow from arrowExpanded, hides the new icon and then sets
 * visibility for the chosen style. Three styles also write a fixed name, so any name set earlier
 * is replaced by a restyle. The fold state is kept in arrowExpanded, so it survives restyles.
 */
package com.tencent.wecarnavi.mainui.fragment.navidata.offlinedata;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;

public class OfflineDataProvinceItem extends LinearLayout {
    private final String TAG = OfflineDataProvinceItem.class.getSimpleName();

    private View contentView;

    private ImageView localIcon;
    private View spaceView;
    private TextView nameText;
    private ImageView newIcon;
    private TextView taskContentText;
    private ImageView taskArrow;
    private ImageView provinceArrow;

    /**
     * The constructor's first applyStyle call uses this default.
     */
    private ViewStyle viewStyle = ViewStyle.TASK_PROVINCE;
    /**
     * Remembers the fold state so that each restyle redraws the matching arrow; rows start
     * expanded.
     */
    private boolean arrowExpanded = true;

    public enum ViewStyle {
        TASK_CATEGORY_DOWNLOADING,
        TASK_CATEGORY_UPDATE,
        TASK_PROVINCE,
        OFFLINE_DATA_TASK,
        OFFLINE_DATA_PROVINCE,
    }

    public OfflineDataProvinceItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // As in the city row, inflating with this as root returns the row itself, so contentView
        // is this view.
        contentView = LayoutInflater.from(context).inflate(R.layout.bg, this);

        bindViews(contentView);
        applyStyle(contentView);
    }

    public OfflineDataProvinceItem(Context context) {
        this(context, null);
    }

    public OfflineDataProvinceItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void bindViews(View contentView) {
        if (contentView != null) {
            localIcon = (ImageView) findViewById(R.id.n_offlinedata_item_province_local);
            spaceView = findViewById(R.id.n_offlinedata_item_space);
            nameText = (TextView) findViewById(R.id.n_offlinedata_item_province_name);
            newIcon = (ImageView) findViewById(R.id.n_offlinedata_item_icon_new);
            taskContentText = (TextView) findViewById(R.id.n_offlinedata_item_task_content);
            taskArrow = (ImageView) findViewById(R.id.n_offlinedata_item_task_arrow);
            provinceArrow = (ImageView) findViewById(R.id.n_offlinedata_item_province_arrow);
        }
    }

    private void applyStyle(View contentView) {
        if (contentView != null) {
            FastUiUtils.setTextColor(nameText, R.color.common_text_main_color);
            FastUiUtils.setTextColor(taskContentText, R.color.common_text_sub_color);
            FastUiUtils.setImageResource(taskArrow, R.drawable.n_setting_icon_jump);
            // The expand drawable is set first and then replaced by setArrowExpanded on the next
            // line if the row is folded, so those two lines must stay in this order.
            FastUiUtils.setImageResource(provinceArrow, R.drawable.n_offlinedata_ic_arrow_expand);

            setArrowExpanded(arrowExpanded);
            // The new icon is hidden on every restyle, so setNewIconVisibility must be called
            // after setViewStyle or a day/night change.
            newIcon.setVisibility(GONE);

            switch (viewStyle) {
                case TASK_PROVINCE:
                    FastUiUtils.setBackgroundColor(contentView, R.color.n_offlinedata_item_bg_pressed);
                    localIcon.setVisibility(INVISIBLE);
                    spaceView.setVisibility(INVISIBLE);
                    taskArrow.setVisibility(GONE);
                    provinceArrow.setVisibility(VISIBLE);
                    // Only TASK_PROVINCE draws a plain color background; every other style uses
                    // the task selector drawable.
                    taskContentText.setVisibility(GONE);
                    break;
                case OFFLINE_DATA_PROVINCE:
                    FastUiUtils.setBackgroundResource(contentView, R.drawable.n_offlinedata_task_selector);
                    localIcon.setVisibility(INVISIBLE);
                    spaceView.setVisibility(GONE);
                    taskArrow.setVisibility(GONE);
                    provinceArrow.setVisibility(VISIBLE);
                    taskContentText.setVisibility(GONE);
                    break;
                case OFFLINE_DATA_TASK:
                    FastUiUtils.setBackgroundResource(contentView, R.drawable.n_offlinedata_task_selector);
                    localIcon.setVisibility(INVISIBLE);
                    spaceView.setVisibility(GONE);
                    taskArrow.setVisibility(VISIBLE);
                    provinceArrow.setVisibility(GONE);
                    taskContentText.setVisibility(VISIBLE);
                    // OFFLINE_DATA_TASK and the two category styles overwrite the name here; for
                    // the two province styles the caller's name is kept.
                    setName(FastUiUtils.getString(R.string.n_offlinedata_task_name));
                    break;
                case TASK_CATEGORY_DOWNLOADING:
                    FastUiUtils.setBackgroundResource(contentView, R.drawable.n_offlinedata_task_selector);
                    localIcon.setVisibility(INVISIBLE);
                    spaceView.setVisibility(GONE);
                    taskArrow.setVisibility(GONE);
                    provinceArrow.setVisibility(VISIBLE);
                    taskContentText.setVisibility(VISIBLE);
                    setName(FastUiUtils.getString(R.string.n_offlinedata_task_downloading));
                    break;
                case TASK_CATEGORY_UPDATE:
                    FastUiUtils.setBackgroundResource(contentView, R.drawable.n_offlinedata_task_selector);
                    localIcon.setVisibility(INVISIBLE);
                    spaceView.setVisibility(GONE);
                    taskArrow.setVisibility(GONE);
                    provinceArrow.setVisibility(VISIBLE);
                    taskContentText.setVisibility(VISIBLE);
                    setName(FastUiUtils.getString(R.string.n_offlinedata_task_update));
                    break;
            }
        }
    }

    /**
     * The flag is only logged; the refresh re-applies the current style, keeping the fold state
     * but hiding the new icon again.
     */
    public void onDayNightChanged(boolean isDayOrNight) {
        Logger2.d(TAG, "isDayOrNight:" + isDayOrNight);
        applyStyle(contentView);
    }

    public OfflineDataProvinceItem setViewStyle(ViewStyle viewStyle) {
        this.viewStyle = viewStyle;
        applyStyle(contentView);
        return this;
    }

    public OfflineDataProvinceItem setName(String name) {
        nameText.setText(name);
        return this;
    }

    /**
     * Empty or null text clears the label but does not hide it. For example, "" in TASK_PROVINCE
     * leaves the text GONE, while "3" makes it visible even though that style hides it.
     */
    public OfflineDataProvinceItem setTaskContent(String text) {
        taskContentText.setText(text);

        if (!TextUtils.isEmpty(text)) {
            taskContentText.setVisibility(VISIBLE);
        }

        return this;
    }

    /**
     * The field is updated even in styles where the province arrow is GONE, so switching back
     * later shows the remembered state.
     */
    public OfflineDataProvinceItem setArrowExpanded(boolean isExpanded) {
        arrowExpanded = isExpanded;

        if (isExpanded) {
            FastUiUtils.setImageResource(provinceArrow, R.drawable.n_offlinedata_ic_arrow_expand);
        } else {
            FastUiUtils.setImageResource(provinceArrow, R.drawable.n_offlinedata_ic_arrow_fold);
        }

        return this;
    }

    public OfflineDataProvinceItem setNewIconVisibility(int visibility) {
        newIcon.setVisibility(visibility);
        return this;
    }
}
