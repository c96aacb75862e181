/*
 * Shows a parking-entry bubble with a title and at most two secondary labels. The setters only
 * store content, apart from setTips, which also writes both title views. adjustLayout must then be
 * called to choose what shows. Labels are ranked sub tips, navigation support, remaining-space
 * ratio and queue wait, and the first two that are present are shown. The number of labels shown
 * then decides which of the two title views is visible.
 */
package com.tencent.wecarnavi.business.map.view;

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

import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.util.ParkUtils;

import app.skin3.ResourceUtils2;

import org.json.JSONObject;

/**
 *
 * 停车场入口点
 *
 */
public class ParkEntryMarkerView extends ConstraintLayout {
    /**
     * Both title views get the same text; adjustLayout decides which one, if either, is visible.
     */
    private TextView mParkEntryTipsTv;
    private TextView mParkEntryTipsTvNoECO;
    private ImageView mParkEntryIv;
    private ImageView mDestinationBubbleIv;
    private ConstraintLayout mParkEntryRootCl;
    private TextView mParkSubTipsTv;
    private TextView mParkNumTv;
    private TextView mParkWaitTv;
    /**
     * The stored fields below are read only by adjustLayout and are never cleared, so a value set
     * once stays in effect for later adjustLayout calls.
     */
    private String mParkEntryTips;
    private String mParkSubTips;
    /**
     * Styled text built by setDynamicInfo; it stays null until usable data arrives, and
     * adjustLayout treats null as absent.
     */
    private SpannableString mParkNum;
    private String mParkNavigation;
    private TextView mParkNavigationTv;

    private SpannableString mParkWait;

    public ParkEntryMarkerView(@NonNull Context context) {
        this(context, null);
    }

    public ParkEntryMarkerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ParkEntryMarkerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation happens in the constructor, so every view field is set before any setter or
        // adjustLayout runs.
        init();
    }

    /**
     * adjustLayout uses these views without null checks, so the inflated layout must contain each
     * id looked up here.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_park_entry_marker, this);
        mParkEntryTipsTv = findViewById(R.id.tv_park_entry_tips);
        mParkEntryTipsTvNoECO = findViewById(R.id.tv_park_entry_tips_no_eco);
        mParkEntryRootCl = findViewById(R.id.rootView);
        mParkEntryRootCl.setBackground(ResourceUtils2.getDrawable(R.drawable.route_list_end_node_bg));
        mParkEntryTipsTv.setTextColor(ResourceUtils2.getColor(R.color.text_main_major_end_node));
        mParkEntryIv = findViewById(R.id.iv_parker_entry);
        mParkEntryIv.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_arrow_enter_end_node));
        mParkSubTipsTv = findViewById(R.id.tv_park_entry_sub_tips);
        mParkSubTipsTv.setTextColor(ResourceUtils2.getColor(R.color.text_eco_new_energy));
        mParkSubTipsTv.setBackground(ResourceUtils2.getDrawable(R.drawable.end_node_sub_text_eco_container));
        mDestinationBubbleIv = findViewById(R.id.iv_destination_bubble);
        mDestinationBubbleIv.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.route_list_end_node_ic));
        mParkNumTv = findViewById(R.id.tv_park_num_label);
        mParkWaitTv = findViewById(R.id.tv_park_wait_label);
        mParkNavigationTv = findViewById(R.id.tv_park_navigation_label);
    }

    public void setTips(String parkEntryTips) {
        // A null or empty tip falls back to the default Chinese label.
        if (TextUtils.isEmpty(parkEntryTips)) {
            parkEntryTips = "选停车点";
        }
        this.mParkEntryTips = parkEntryTips;
        if (mParkEntryTipsTv != null) {
            mParkEntryTipsTv.setText(parkEntryTips);
        }
        if (mParkEntryTipsTvNoECO != null) {
            mParkEntryTipsTvNoECO.setText(mParkEntryTips);
        }
    }

    public void setAppendTips(String parkSubTips) {
        // Only stored; adjustLayout decides whether the sub-tips view shows it.
        this.mParkSubTips = parkSubTips;
    }

    public void setDynamicInfo(JSONObject dynamicInfo) {
        if (dynamicInfo == null) {
            return;
        }
        // The ratio is only computed when "total" is present; a missing "left" reads as 0 through
        // optInt.
        if (dynamicInfo.has("total")) {
            Pair<Integer, ParkUtils.RecommendParkRemainLotType> parkPair = ParkUtils.calculateRemainParkingLotRatio(dynamicInfo.optInt("left"), dynamicInfo.optInt("total"));
            String text = "";
            if (parkPair != null) {
                String label = "";
                // The pair's second value picks the label and the highlight colour, and its first
                // value is printed as the percentage.
                switch (parkPair.second) {
                    case PARK_ENOUGH:
                        label = "车位充足";
                        break;
                    case PARK_WARN:
                        label = "车位较少";
                        break;
                    case PARK_DANGER:
                        label = "车位紧张";
                        break;
                    default:
                        break;
                }
                // For example, PARK_ENOUGH with 35 gives "车位充足 空35%". An unmatched type gives an
                // empty label, so the text starts with " 空".
                text = label + " 空" + parkPair.first + "%";
            }
            if (!TextUtils.isEmpty(text)) {
                SpannableString spannableString = new SpannableString(text);
                // The first 4 characters, the status label, take the status colour and the rest
                // takes the minor text colour.
                spannableString.setSpan(new ForegroundColorSpan(ParkUtils.getParkRemainStatusColor(parkPair.second)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.text_main_minor)), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mParkNum = spannableString;
            }
        }
        String waitTips = "";
        // Wait info needs the key to be present with a value of 0 or more; otherwise mParkWait
        // keeps its earlier value.
        if (dynamicInfo.has("wait_time_type") && dynamicInfo.optInt("wait_time_type") >= 0) {
            int hlIndex = 0;
            Pair<ParkUtils.ParkWaitType, Integer> waitPair = ParkUtils.getParkWaitStatusByType(dynamicInfo.optInt("wait_time_type"));
            if (waitPair != null) {
                String label = "";
                switch (waitPair.first) {
                    case PARK_WAIT_NO_TIME:
                        label = "当前无需排队";
                        // hlIndex is the count of leading characters to highlight: all 6 of
                        // "当前无需排队", or the 4-character queue status before " 查看附近".
                        hlIndex = 6;
                        break;
                    case PARK_WAIT_SORT_TIME:
                        label = "排队较短 查看附近";
                        hlIndex = 4;
                        break;
                    case PARK_WAIT_LONG_TIME:
                        label = "排队较长 查看附近";
                        hlIndex = 4;
                        break;
                    default:
                        hlIndex = 0;
                        break;
                }
                waitTips = label;
            }
            // An unmatched wait type leaves waitTips empty, so no span is built and mParkWait is
            // unchanged.
            if (!TextUtils.isEmpty(waitTips)) {
                SpannableString spannableString = new SpannableString(waitTips);
                // waitPair.second is used as a colour resource id for the highlighted prefix.
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(waitPair.second)), 0, hlIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.text_main_minor)), hlIndex, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mParkWait = spannableString;
            }
        }
    }

    public void setParkNavigation(String parkNavigation) {
        // Empty input leaves any earlier navigation text in place; otherwise "支持" is prefixed.
        if (!TextUtils.isEmpty(parkNavigation)) {
            mParkNavigation = "支持" + parkNavigation;
        }
    }

    /**
     * Fills up to two label slots in priority order. For example, with no sub tips but navigation,
     * ratio and wait all set, navigation and the ratio show and wait is set to GONE.
     */
    public void adjustLayout() {
        int parkLabelCount = 0;
        if (!TextUtils.isEmpty(mParkSubTips)) {
            mParkSubTipsTv.setText(mParkSubTips);
            mParkSubTipsTv.setVisibility(View.VISIBLE);
            parkLabelCount++;
        } else {
            mParkSubTipsTv.setVisibility(View.GONE);
        }

        // Each later label checks parkLabelCount < 2, so once two labels are taken every remaining
        // one is hidden.
        if (mParkNavigation != null && parkLabelCount < 2) {
            mParkNavigationTv.setText(mParkNavigation);
            mParkNavigationTv.setVisibility(View.VISIBLE);
            parkLabelCount++;
        } else {
            mParkNavigationTv.setVisibility(View.GONE);
        }

        if (parkLabelCount < 2 && mParkNum != null) {
            mParkNumTv.setText(mParkNum);
            mParkNumTv.setVisibility(View.VISIBLE);
            parkLabelCount++;
        } else {
            mParkNumTv.setVisibility(View.GONE);
        }

        if (parkLabelCount < 2 && mParkWait != null) {
            mParkWaitTv.setText(mParkWait);
            mParkWaitTv.setVisibility(View.VISIBLE);
            parkLabelCount++;
        } else {
            mParkWaitTv.setVisibility(View.GONE);
        }
        // With one label: if it is the sub tips, the main title shows and the alternate title is
        // hidden. If it is the ratio or the wait label, that label is enlarged to 28dp and the
        // titles are left as they were. A navigation label alone changes neither.
        if (parkLabelCount == 1) {
            if (isViewVisible(mParkSubTipsTv)) {
                mParkEntryTipsTv.setVisibility(View.VISIBLE);
                mParkEntryTipsTvNoECO.setVisibility(View.GONE);
            } else if (isViewVisible(mParkNumTv)) {
                mParkNumTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f);
            } else if (isViewVisible(mParkWaitTv)) {
                mParkWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f);
            }
        }
        // With no labels, only the alternate title view is shown.
        if (parkLabelCount == 0) {
            mParkEntryTipsTv.setVisibility(View.GONE);
            mParkEntryTipsTvNoECO.setVisibility(View.VISIBLE);
        }
        // With two labels, both title views are hidden to make room.
        if (parkLabelCount == 2) {
            mParkEntryTipsTv.setVisibility(View.GONE);
            mParkEntryTipsTvNoECO.setVisibility(View.GONE);
        }
    }

    private boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
