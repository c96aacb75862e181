/*
 * Renders one city row in the offline map data list: name, size, progress bar, hint texts, an
 * optional left button and a download control. The constructor inflates the layout into the row,
 * binds the children and applies the default CITY style. setViewStyle re-runs applyStyle, which
 * resets shared colors, hides both hint texts, clears the row's touch listener and then sets icon,
 * button and size visibility for the chosen style. Because a restyle overwrites those values, the
 * other chainable setters should be called after setViewStyle. The download control is split in
 * two: enabled state, click listener and tag belong to downloadBg, while the text belongs to
 * downloadButton.
 */
package com.tencent.wecarnavi.mainui.fragment.navidata.offlinedata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;

public class OfflineDataCityItem extends LinearLayout {
    private final String TAG = OfflineDataCityItem.class.getSimpleName();

    /**
     * Holds the value returned by inflate with this as root, which is the row itself, so touch
     * listeners and backgrounds applied to contentView apply to the whole row.
     */
    private View contentView;

    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView nameText;
    private TextView repairTipText;
    private TextView noWifiText;
    private TextView sizeText;
    private TextView leftButton;
    private TextView downloadButton;
    private ProgressBar progressBar;
    private View downloadBg;

    /**
     * The constructor's first applyStyle call uses this default.
     */
    private ViewStyle viewStyle = ViewStyle.CITY;

    public enum ViewStyle {
        CITY, TASK_DOWNLOADING_ALL_CITY, TASK_DOWNLOADING_CITY, TASK_UPDATE_ALL_CITY,
        TASK_UPDATE_CITY, TASK_CURRENT_CITY, OFFLINE_DATA_CURRENT_CITY, OFFLINE_DATA_SPECIAL_CITY
    }

    public OfflineDataCityItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with a non-null root attaches the layout's views to this row and returns the
        // row, so bindViews can look up children with this.findViewById.
        contentView = LayoutInflater.from(context).inflate(R.layout.bf, this);

        bindViews(contentView);
        applyStyle(contentView);
    }

    public OfflineDataCityItem(Context context) {
        // Both shorter constructors chain to the three-argument one with null attributes and
        // defStyleAttr 0, so every instance is inflated and styled the same way.
        this(context, null);
    }

    public OfflineDataCityItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The null check only guards the lookups; the ids are resolved against this row, which is the
     * same view as contentView.
     */
    private void bindViews(View contentView) {
        if (contentView != null) {
            leftIcon = (ImageView) findViewById(R.id.n_offlinedata_item_local_left);
            rightIcon = (ImageView) findViewById(R.id.n_offlinedata_item_local_right);
            nameText = (TextView) findViewById(R.id.n_offlinedata_item_tv_name);
            repairTipText = (TextView) findViewById(R.id.n_offlinedata_item_tv_repair_tip);
            noWifiText = (TextView) findViewById(R.id.n_offlinedata_item_tv_nowifi);
            sizeText = (TextView) findViewById(R.id.n_offlinedata_item_tv_size);
            leftButton = (TextView) findViewById(R.id.n_offlinedata_item_tv_left_btn);
            downloadButton = (TextView) findViewById(R.id.n_offlinedata_item_tv_download);
            progressBar = (ProgressBar) findViewById(R.id.n_offlinedata_item_progressBar);
            downloadBg = findViewById(R.id.n_offline_download_normal_bg);
        }
    }

    private void applyStyle(View contentView) {
        if (contentView != null) {
            // The shared part of applyStyle sets colors and drawables that the enabled or disabled
            // setters may have changed, so a restyle restores the enabled look.
            FastUiUtils.setImageResource(leftIcon, R.drawable.sdk_locationimageview_ic_loccar);
            FastUiUtils.setImageResource(rightIcon, R.drawable.sdk_locationimageview_ic_loccar);
            FastUiUtils.setTextColor(nameText, R.color.common_text_main_color);
            FastUiUtils.setTextColor(repairTipText, R.color.common_text_sub_color);
            FastUiUtils.setTextColor(noWifiText, R.color.common_text_sub_color);
            FastUiUtils.setTextColor(sizeText, R.color.common_text_sub_color);
            FastUiUtils.setBackgroundResource(leftButton, R.drawable.sdk_common_button_bg_selector);
            FastUiUtils.setTextColor(leftButton, R.color.n_common_main_text_color);
            FastUiUtils.setTextColor(downloadButton, R.color.n_common_main_text_color);
            FastUiUtils.setBackgroundResource(downloadBg, R.drawable.sdk_common_button_bg_selector);

            // The progress drawable is loaded again on every restyle rather than only once.
            progressBar.setProgressDrawable(FastUiUtils.getDrawable(R.drawable.offlinedata_bg_progress));

            // The repair tip stays INVISIBLE and so keeps its space, while the no-wifi hint is
            // GONE and collapses; the visibility setters must be called again after any restyle.
            repairTipText.setVisibility(INVISIBLE);
            noWifiText.setVisibility(GONE);
            contentView.setOnTouchListener(null);

            // Every ViewStyle value has a case here. The left button is shown only for
            // TASK_DOWNLOADING_ALL_CITY, and the size text is hidden only for the two ALL_CITY
            // task styles.
            switch (viewStyle) {
                case CITY:
                    FastUiUtils.setBackgroundColor(contentView, R.color.n_offlinedata_item_bg_pressed);
                    leftIcon.setVisibility(INVISIBLE);
                    rightIcon.setVisibility(INVISIBLE);
                    leftButton.setVisibility(GONE);
                    sizeText.setVisibility(VISIBLE);
                    break;
                case TASK_DOWNLOADING_ALL_CITY:
                    FastUiUtils.setBackgroundColor(contentView, R.color.n_offlinedata_item_bg_pressed);
                    leftIcon.setVisibility(INVISIBLE);
                    rightIcon.setVisibility(INVISIBLE);
                    leftButton.setVisibility(VISIBLE);
                    sizeText.setVisibility(GONE);
                    leftButton.setText(FastUiUtils.getString(R.string.n_offlinedata_download_all));
                    // Only the two ALL_CITY styles set the download text; every other style keeps
                    // whatever text was set last, including text from setDownloadText.
                    downloadButton.setText(FastUiUtils.getString(R.string.n_offlinedata_pause_all));
                    // A touch listener that returns true swallows every touch on the row, so taps
                    // on the row itself do nothing; children such as the buttons still get their
                    // own taps. Each restyle clears this listener before the switch, so other
                    // styles respond to taps again.
                    disableTouch(contentView);
                    break;
                case TASK_DOWNLOADING_CITY:
                    FastUiUtils.setBackgroundColor(contentView, R.color.n_offlinedata_item_bg_pressed);
                    leftIcon.setVisibility(INVISIBLE);
                    rightIcon.setVisibility(INVISIBLE);
                    leftButton.setVisibility(GONE);
                    sizeText.setVisibility(VISIBLE);
                    break;
                case TASK_UPDATE_ALL_CITY:
                    FastUiUtils.setBackgroundColor(contentView, R.color.n_offlinedata_item_bg_pressed);
                    leftIcon.setVisibility(INVISIBLE);
                    rightIcon.setVisibility(INVISIBLE);
                    leftButton.setVisibility(GONE);
                    sizeText.setVisibility(GONE);
                    downloadButton.setText(FastUiUtils.getString(R.string.n_offlinedata_update_all));
                    // Like the downloading-all row, the update-all row also blocks taps on the row
                    // itself.
                    disableTouch(contentView);
                    break;
                case TASK_UPDATE_CITY:
                    FastUiUtils.setBackgroundColor(contentView, R.color.n_offlinedata_item_bg_pressed);
                    leftIcon.setVisibility(INVISIBLE);
                    rightIcon.setVisibility(INVISIBLE);
                    leftButton.setVisibility(GONE);
                    sizeText.setVisibility(VISIBLE);
                    break;
                case OFFLINE_DATA_CURRENT_CITY:
                    // The two OFFLINE_DATA styles use the n_white_15 background instead of the
                    // pressed color used by every task style and by CITY.
                    FastUiUtils.setBackgroundColor(contentView, R.color.n_white_15);
                    leftIcon.setVisibility(VISIBLE);
                    rightIcon.setVisibility(GONE);
                    leftButton.setVisibility(GONE);
                    sizeText.setVisibility(VISIBLE);
                    break;
                case TASK_CURRENT_CITY:
                    FastUiUtils.setBackgroundColor(contentView, R.color.n_offlinedata_item_bg_pressed);
                    leftIcon.setVisibility(VISIBLE);
                    rightIcon.setVisibility(INVISIBLE);
                    leftButton.setVisibility(GONE);
                    sizeText.setVisibility(VISIBLE);
                    break;
                case OFFLINE_DATA_SPECIAL_CITY:
                    FastUiUtils.setBackgroundColor(contentView, R.color.n_white_15);
                    leftIcon.setVisibility(INVISIBLE);
                    rightIcon.setVisibility(GONE);
                    leftButton.setVisibility(GONE);
                    sizeText.setVisibility(VISIBLE);
                    break;
            }
        }
    }

    /**
     * Re-applies the whole style, which resets the hint visibilities and the button colors set by
     * other calls; clickable flags and listeners are left unchanged.
     */
    public OfflineDataCityItem setViewStyle(ViewStyle viewStyle) {
        this.viewStyle = viewStyle;
        applyStyle(contentView);
        return OfflineDataCityItem.this;
    }

    public OfflineDataCityItem setName(String name) {
        nameText.setText(name);
        return OfflineDataCityItem.this;
    }

    /**
     * colorResId is a color resource id that FastUiUtils resolves, not an ARGB value.
     */
    public OfflineDataCityItem setNameColor(int colorResId) {
        FastUiUtils.setTextColor(nameText, colorResId);
        return OfflineDataCityItem.this;
    }

    /**
     * Disabling swaps the background and text color and clears clickable; the click listener stays
     * attached and works again once the button is re-enabled.
     */
    public OfflineDataCityItem setLeftButtonEnabled(boolean enabled) {
        if (enabled) {
            FastUiUtils.setBackgroundResource(leftButton, R.drawable.sdk_common_button_bg_selector);
            FastUiUtils.setTextColor(leftButton, R.color.n_common_main_text_color);
            leftButton.setClickable(true);
        } else {
            FastUiUtils.setBackgroundResource(leftButton, R.drawable.sdk_common_button_bg_disable);
            FastUiUtils.setTextColor(leftButton, R.color.sdk_common_btn_text_color_disable);
            leftButton.setClickable(false);
        }
        return OfflineDataCityItem.this;
    }

    public OfflineDataCityItem setLeftButtonClickListener(OnClickListener onClickListener) {
        leftButton.setOnClickListener(onClickListener);
        return OfflineDataCityItem.this;
    }

    public OfflineDataCityItem setDownloadText(String text) {
        downloadButton.setText(text);
        return OfflineDataCityItem.this;
    }

    /**
     * The enabled state changes downloadBg's background and clickable flag, but the text color of
     * downloadButton, because the two views share one control.
     */
    public OfflineDataCityItem setDownloadEnabled(boolean enabled) {
        if (enabled) {
            FastUiUtils.setBackgroundResource(downloadBg, R.drawable.sdk_common_button_bg_selector);
            FastUiUtils.setTextColor(downloadButton, R.color.n_common_main_text_color);
            downloadBg.setClickable(true);
        } else {
            FastUiUtils.setBackgroundResource(downloadBg, R.drawable.sdk_common_button_bg_disable);
            FastUiUtils.setTextColor(downloadButton, R.color.sdk_common_btn_text_color_disable);
            downloadBg.setClickable(false);
        }
        return OfflineDataCityItem.this;
    }

    /**
     * The listener goes on downloadBg, so the view passed to onClick is downloadBg and carries the
     * tag from setDownloadTag.
     */
    public OfflineDataCityItem setDownloadClickListener(OnClickListener onClickListener) {
        downloadBg.setOnClickListener(onClickListener);
        return OfflineDataCityItem.this;
    }

    public OfflineDataCityItem setDownloadTag(Object object) {
        downloadBg.setTag(object);
        return OfflineDataCityItem.this;
    }

    /**
     * Resets only colors: the name, a transparent download background and sub-text color on the
     * download label. Visibility and enabled state are left unchanged.
     */
    public OfflineDataCityItem resetState() {
        FastUiUtils.setTextColor(nameText, R.color.n_poisearch_search_line_one_color);
        FastUiUtils.setBackgroundColor(downloadBg, R.color.common_transparent_color);
        FastUiUtils.setTextColor(downloadButton, R.color.common_text_sub_color);
        return OfflineDataCityItem.this;
    }

    /**
     * Only VISIBLE changes the download colors, to the downloading look; hiding the bar leaves
     * them as they are, so a caller should then restore them with setDownloadEnabled or
     * resetState.
     */
    public OfflineDataCityItem setProgressVisible(int visibility) {
        progressBar.setVisibility(visibility);

        if (visibility == VISIBLE) {
            FastUiUtils.setBackgroundColor(downloadBg, R.color.common_transparent_color);
            FastUiUtils.setTextColor(downloadButton, R.color.n_offline_item_downloading_text_color);
        }

        return OfflineDataCityItem.this;
    }

    public OfflineDataCityItem setProgress(int progress) {
        // ProgressBar clamps the value to its own range, so values outside it show as empty or
        // full.
        progressBar.setProgress(progress);
        return OfflineDataCityItem.this;
    }

    public OfflineDataCityItem setRepairTip(String text) {
        repairTipText.setText(text);
        return OfflineDataCityItem.this;
    }

    public OfflineDataCityItem setRepairTipVisibility(int visibility) {
        repairTipText.setVisibility(visibility);
        return OfflineDataCityItem.this;
    }

    /**
     * Setting a size also makes the text visible, even for styles that hid it. isShown is also
     * false while the row is detached, and in that case the text is made visible as well.
     */
    public OfflineDataCityItem setSizeText(String text) {
        sizeText.setText(text);

        if (!sizeText.isShown()) {
            sizeText.setVisibility(VISIBLE);
        }

        return OfflineDataCityItem.this;
    }

    /**
     * The message is chosen only when showing: n_offlinedata_no_wifi if NetworkUtils reports a
     * connection, otherwise n_offlinedata_unconnect. Other visibilities keep the previous text.
     */
    public OfflineDataCityItem setNoWifiVisibility(int visibility) {
        if (visibility == VISIBLE) {
            if (NetworkUtils.isNetworkConnected()) {
                noWifiText.setText(FastUiUtils.getString(R.string.n_offlinedata_no_wifi));
            } else {
                noWifiText.setText(FastUiUtils.getString(R.string.n_offlinedata_unconnect));
            }
        }

        noWifiText.setVisibility(visibility);
        return OfflineDataCityItem.this;
    }

    /**
     * A null view is ignored; the listener stays until applyStyle clears it at the start of the
     * next restyle.
     */
    private void disableTouch(View view) {
        if (view != null) {
            view.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }
}
