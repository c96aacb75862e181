/*
 * Shows section speed enforcement info: a limit icon, the average speed and the remaining
 * distance, with a different color scheme when the average is above the limit. init inflates the
 * layout and finds the views, and both constructors then apply the non-speeding colors. update
 * checks its input, rewrites only the parts whose cached value changed, and calls updateColors
 * only when the speeding state flips. formatSpeedText splits each value from its unit so that the
 * number is drawn larger and in bold.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.StringUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

/**
 * 分段测速View
 *
 */
public class ZoneSpeedLayout extends FrameLayout {
    private View container;          // 背景布局
    private ImageView speedLimitIcon;   // 限速标识
    private TextView avgSpeedLabel;     // 平均
    private TextView distanceLabel;     // 距离

    private TextView avgSpeedValue;     // 平均速度数值
    private TextView distanceRemainValue;     // 剩余距离数值

    /**
     * Cached last values; update compares against them to skip work that would change nothing.
     */
    private boolean speeding = false;   // 超速标识
    private int limitSpeed = 0;         // 限速数值
    private int averageSpeed = 0;       // 平均速度数值
    private int remainDistance = 0;     // 剩余距离数值

    public ZoneSpeedLayout(Context context) {
        super(context);
        init(context);
        // Applies the non-speeding colors once, because update only recolors when speeding flips.
        updateColors();
    }

    public ZoneSpeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        updateColors();
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.sdk_zone_speed_layout, this);
        container = findViewById(ResourceIds.IdRes.sdk_layout_zone_speed);
        speedLimitIcon = (ImageView) findViewById(ResourceIds.IdRes.sdk_ic_zone_speed_limit);
        avgSpeedLabel = (TextView) findViewById(ResourceIds.IdRes.sdk_text_avg);
        avgSpeedValue = (TextView) findViewById(ResourceIds.IdRes.sdk_text_avg_speed);
        distanceLabel = (TextView) findViewById(ResourceIds.IdRes.sdk_text_dis);
        distanceRemainValue = (TextView) findViewById(ResourceIds.IdRes.sdk_text_dis_remain);
    }

    public void updateColors() {
        if (speeding) {
            ViewUtils.setBackgroundRes(container, ResourceIds.DrawableRes.sdk_bg_zone_speed_layout_exceed);
            ViewUtils.setTextColorRes(avgSpeedLabel, ResourceIds.ColorRes.sdk_zone_speed_speeding_text);
            ViewUtils.setTextColorRes(distanceLabel, ResourceIds.ColorRes.sdk_zone_speed_speeding_text);
            ViewUtils.setTextColorRes(avgSpeedValue, ResourceIds.ColorRes.sdk_zone_speed_speeding_text_value);
            ViewUtils.setTextColorRes(distanceRemainValue, ResourceIds.ColorRes.sdk_zone_speed_speeding_text_value);
        } else {
            ViewUtils.setBackgroundRes(container, ResourceIds.DrawableRes.sdk_common_bg_assist_guide);
            ViewUtils.setTextColorRes(avgSpeedLabel, ResourceIds.ColorRes.sdk_zone_speed_text);
            ViewUtils.setTextColorRes(distanceLabel, ResourceIds.ColorRes.sdk_zone_speed_text);
            ViewUtils.setTextColorRes(avgSpeedValue, ResourceIds.ColorRes.sdk_zone_speed_text_value);
            ViewUtils.setTextColorRes(distanceRemainValue, ResourceIds.ColorRes.sdk_zone_speed_text_value);
        }
    }

    public void update(int limit, int average, int dis) {
        // Calls are ignored unless limit is a multiple of 10 from 10 to 150 and the other two
        // values are not negative; for example, 55 or 160 are dropped, while 60 passes.
        if (limit <= 0 || average < 0 || dis < 0 ||
                limit < 10 || limit > 150 || (limit % 10) != 0) {
            return;
        }

        if (limit != limitSpeed) {
            limitSpeed = limit;
            // The drawable is looked up by name, so a limit of 60 loads sdk_speed_limit_zoon_60;
            // the range check above keeps the name to multiples of 10.
            speedLimitIcon.setImageDrawable(ViewUtils.getDrawable("sdk_speed_limit_zoon_" + limitSpeed));
        }

        // Because averageSpeed starts at 0, an average of 0 on the first call leaves the text as
        // inflated; the same holds for dis and remainDistance.
        if (average != averageSpeed) {
            averageSpeed = average;
            String strAvgSpeed = ViewUtils.formatString(ResourceIds.StringRes.sdk_zone_speed_average_speed_value, averageSpeed);
            avgSpeedValue.setText(formatSpeedText(strAvgSpeed));
        }

        if (remainDistance != dis) {
            remainDistance = dis;
            String strRemainDis = StringUtils.formatDistance(remainDistance, StringUtils.UnitLangEnum.ZH);
            distanceRemainValue.setText(formatSpeedText(strRemainDis));
        }

        // Speeding means strictly above the limit: an average of 60 with a limit of 60 is not
        // speeding, but 61 is.
        boolean isSpeeding = (average > limit);
        if (speeding != isSpeeding) {
            speeding = isSpeeding;
            updateColors();
        }
    }

    /**
     * 解析速度、距离文本，数值、单位采用不同字体显示
     */
    private SpannableString formatSpeedText(String text) {
        SpannableString spannableString;
        // For example, "72km/h" gives index 2. A match at index 0 counts as no match, since the
        // value in front of it would be empty.
        int iIndexStart = text.indexOf("km/h");

        // 米 is tried before 公里, and this unit index is used only when km/h was not found after the
        // first character.
        int iUnitStart = text.indexOf("米");
        if (iUnitStart < 0) {
            iUnitStart = text.indexOf("公里");
        }

        if (iIndexStart <= 0) {
            iIndexStart = iUnitStart > 0 ? iUnitStart : -1;
        }

        // For "1.2公里", km/h and 米 are both missing and 公里 is at index 3, so the value is "1.2",
        // the unit is "公里", and the text becomes "1.2 公里" with a space inserted.
        if (iIndexStart > 0) {
            String word_unit = text.substring(iIndexStart);
            String word_value = text.substring(0, iIndexStart);
            spannableString = new SpannableString(word_value + " " + word_unit);

            spannableString.setSpan(new AbsoluteSizeSpan(ViewUtils.getDimenPx(ResourceIds.DimenRes.sdk_zone_speed_value_text_size)), 0, word_value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, word_value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The unit span is measured from the end, so the inserted space falls in neither span
            // and keeps the default style.
            spannableString.setSpan(new AbsoluteSizeSpan(ViewUtils.getDimenPx(ResourceIds.DimenRes.sdk_zone_speed_text_size)), spannableString.length() - word_unit.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Text with no unit after its first character gives an empty string.
            spannableString = new SpannableString("");
        }


        return spannableString;
    }
}
