/*
 * Renders the destination parking-entry marker: a tip line plus up to two info labels. The labels
 * are chosen from an extra tip, a navigation support note, a remaining-space status and a queue
 * status, and how many of them appear decides whether the tip is shown. The constructor runs init,
 * which inflates and styles the layout. Callers fill the state through setAppendTips,
 * setParkNavigation and setDynamicInfo. adjustLayout then turns that state into label visibility,
 * so it must run after those setters for their values to appear. setTips, by contrast, writes
 * straight to the views.
 */
package com.tencent.navibiz.utils.marker;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.wecarnavi.business.util.ParkUtils;

import app.skin3.ResourceUtils2;

import org.json.JSONObject;

/**
 * 终点停车入口marker
 */
public class ParkEntryMarkerView extends ConstraintLayout {
    /**
     * Built by setDynamicInfo. Stays null when the data has no positive total or gives no ratio.
     */
    public SpannableString remainLotText;
    /**
     * Built by setDynamicInfo from the wait type. Stays null when the type is absent, negative or
     * gives no status.
     */
    public SpannableString waitStatusText;

    public String tips;
    public String appendTips;
    /**
     * Stored with a prefix by setParkNavigation. Stays null until a non-empty value is given.
     */
    public String parkNavigation;
    public TextView tipsText;
    public TextView tipsNoEcoText;
    public ConstraintLayout rootLayout;
    public ImageView entryIcon;
    public TextView subTipsText;
    public ImageView destinationBubbleIcon;
    public TextView parkNumLabel;
    public TextView parkWaitLabel;
    public TextView parkNavigationLabel;

    /**
     * Inflates the layout into this view and caches each label. adjustLayout uses these fields, so
     * init must run before it; the constructor guarantees this.
     */
    public final void init() {
        // 初始化界面
        LayoutInflater.from(getContext()).inflate(R.layout.view_park_entry_marker, this);

        tipsText = findViewById(R.id.tv_park_entry_tips);
        tipsNoEcoText = findViewById(R.id.tv_park_entry_tips_no_eco);

        rootLayout = findViewById(R.id.rootView);
        rootLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.route_list_end_node_bg));
        // 设置文字颜色
        tipsText.setTextColor(ResourceUtils2.getColor(R.color.text_main_major_end_node));

        entryIcon = findViewById(R.id.iv_parker_entry);
        entryIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_arrow_enter_end_node));

        subTipsText = findViewById(R.id.tv_park_entry_sub_tips);
        subTipsText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_new_energy));
        subTipsText.setBackground(ResourceUtils2.getDrawable(R.drawable.end_node_sub_text_eco_container));

        destinationBubbleIcon = findViewById(R.id.iv_destination_bubble);
        destinationBubbleIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.route_list_end_node_ic));

        parkNumLabel = findViewById(R.id.tv_park_num_label);
        parkWaitLabel = findViewById(R.id.tv_park_wait_label);
        parkNavigationLabel = findViewById(R.id.tv_park_navigation_label);
    }

    public ParkEntryMarkerView(@NonNull Context context) {
        this(context, null);
    }

    public ParkEntryMarkerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1, not 0, as the default style attribute.
        this(context, attrs, -1);
    }

    public ParkEntryMarkerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Checks only this view's own visibility flag, not whether its parents are shown.
     */
    public final boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Fills at most two labels in a fixed priority: extra tip, navigation, remaining spaces, then
     * queue status. A later label shows only while fewer than two are visible. Example: with no
     * extra tip, a null navigation and both dynamic texts set, the spaces and queue labels show,
     * the count reaches 2, and both tip views are hidden. With a count of 1, a lone extra tip
     * keeps the main tip visible, a lone spaces or queue label grows to 28dp, and a lone
     * navigation label changes nothing. With a count of 0, the no-eco tip replaces the main tip.
     */
    public void adjustLayout() {
        int visibleNum = 0;
        if (!TextUtils.isEmpty(appendTips)) {
            subTipsText.setText(appendTips);
            subTipsText.setVisibility(VISIBLE);
            visibleNum += 1;
        } else {
            subTipsText.setVisibility(GONE);
        }
        // Only null is tested, because setParkNavigation never stores an empty value.
        if (parkNavigation != null && (visibleNum < 2)) {
            parkNavigationLabel.setText(parkNavigation);
            parkNavigationLabel.setVisibility(VISIBLE);
            visibleNum += 1;
        } else {
            parkNavigationLabel.setVisibility(GONE);
        }
        if ((visibleNum < 2) && (remainLotText != null)) {
            parkNumLabel.setText(remainLotText);
            parkNumLabel.setVisibility(VISIBLE);
            visibleNum += 1;
        } else {
            parkNumLabel.setVisibility(GONE);
        }
        if ((visibleNum < 2) && (waitStatusText != null)) {
            parkWaitLabel.setText(waitStatusText);
            parkWaitLabel.setVisibility(VISIBLE);
            visibleNum += 1;
        } else {
            parkWaitLabel.setVisibility(GONE);
        }
        if (visibleNum == 1) {
            if (isViewVisible(subTipsText)) {
                tipsText.setVisibility(VISIBLE);
                tipsNoEcoText.setVisibility(GONE);
            } else if (isViewVisible(parkNumLabel)) {
                // The size is set here but not restored in any other branch, so it stays on this
                // view across later calls.
                parkNumLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            } else if (isViewVisible(parkWaitLabel)) {
                parkWaitLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            }
        }
        if (visibleNum == 0) {
            // 所有行都不显示
            tipsText.setVisibility(GONE);
            tipsNoEcoText.setVisibility(VISIBLE);
        }
        if (visibleNum == 2) {
            tipsText.setVisibility(GONE);
            tipsNoEcoText.setVisibility(GONE);
        }
    }

    /**
     * Reads total, left and wait_time_type from the JSON. Null input leaves both texts unchanged.
     * Nothing is cleared, so a text that a call does not rebuild keeps its earlier value.
     */
    public void setDynamicInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // 停车场可用车位信息
        int total = jsonObject.optInt("total");
        // A missing or zero total skips the space text, since optInt returns 0 for an absent key.
        if (total > 0) {
            String remainContent = "";
            Pair<Integer, ParkUtils.RecommendParkRemainLotType> remainPair =
                    ParkUtils.calculateRemainParkingLotRatio(jsonObject.optInt("left"), jsonObject.optInt("total"));
            if (remainPair != null) {
                String statusText = "";
                switch (remainPair.second) {
                    case PARK_WARN:
                        statusText = "车位较少";
                        break;
                    case PARK_DANGER:
                        statusText = "车位紧张";
                        break;
                    case PARK_ENOUGH:
                        statusText = "车位充足";
                        break;
                }
                // Example: a warn status with a ratio of 35 gives the four-character status word,
                // a space and 空35%.
                remainContent += (statusText + " 空" + remainPair.first + "%");
            }
            // 如果remain文本不空，设置
            if (!TextUtils.isEmpty(remainContent)) {
                // Characters 0 to 4 cover the four-character status word in each of the three
                // handled cases; they take the status color, and the rest takes the minor text
                // color.
                SpannableString spannableString = new SpannableString(remainContent);
                int statusColor = ParkUtils.getParkRemainStatusColor(remainPair.second);
                spannableString.setSpan(new ForegroundColorSpan(statusColor),
                        0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.text_main_minor)),
                        4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                remainLotText = spannableString;
            }
        }

        // 停车场排队时间信息
        if (jsonObject.has("wait_time_type") && jsonObject.optInt("wait_time_type") >= 0) {
            // Reached only when the key exists and is not negative. The pair supplies the wait
            // kind and a color resource for the highlighted part.
            String waitContent = "";
            int highlightLen = 0;
            Pair<ParkUtils.ParkWaitType, Integer> waitPair = ParkUtils.getParkWaitStatusByType(jsonObject.optInt("wait_time_type"));
            if (waitPair != null) {
                switch (waitPair.first) {
                    case PARK_WAIT_NO_TIME:
                        waitContent = "当前无需排队";
                        // highlightLen is the number of leading characters painted in the wait
                        // color: all six for no wait, and the first four in the other two cases.
                        // The rest is painted in the minor color.
                        highlightLen = 6;
                        break;
                    case PARK_WAIT_LONG_TIME:
                        waitContent = "排队较长 查看附近";
                        highlightLen = 4;
                        break;
                    case PARK_WAIT_SORT_TIME:
                        waitContent = "排队较短 查看附近";
                        highlightLen = 4;
                        break;
                }
            }
            // 如果wait文本不空，设置
            if (!TextUtils.isEmpty(waitContent)) {
                SpannableString spannableString = new SpannableString(waitContent);
                // waitPair is non-null here, because waitContent becomes non-empty only inside its
                // null check.
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(waitPair.second)),
                        0, highlightLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.text_main_minor)),
                        highlightLen, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                waitStatusText = spannableString;
            }
        }
    }

    /**
     * Stores the value with the 支持 prefix. A null or empty value leaves any earlier value in
     * place.
     */
    public void setParkNavigation(String parkNavi) {
        if (!TextUtils.isEmpty(parkNavi)) {
            parkNavigation = "支持" + parkNavi;
        }
    }

    /**
     * Falls back to a default tip for null or empty input and writes the tip to both tip views, so
     * whichever one adjustLayout shows has the same text. The null checks let it run before the
     * views are looked up.
     */
    public void setTips(String tipText) {
        if (TextUtils.isEmpty(tipText)) {
            tipText = "选停车点";
        }
        tips = tipText;
        if (tipsText != null) {
            tipsText.setText(tips);
        }
        if (tipsNoEcoText != null) {
            tipsNoEcoText.setText(tips);
        }
    }

    /**
     * Only stores the value; it reaches the screen when adjustLayout runs.
     */
    public void setAppendTips(String appendTips) {
        this.appendTips = appendTips;
    }
}
