/*
 * Builds the map marker for an unselected parking or charging POI, inflating its layout and
 * filling it once from the constructor through init. The displayType passed in picks what init
 * shows: 3 and 21 show parking text beside the icon, 20 shows a number in place of the icon plus
 * parking text, and 22 swaps in a charging-station icon and shows charger counts. Parking text
 * comes from the dynamic JSON of a DynamicPoiInfo when there is one ("left" and "total"), coloured
 * by ParkUtils.remainLotStatus. Otherwise it falls back to the POI's rich info total. Charger
 * counts fill infoView and normalChargeView, at most one kind per line.
 */
package com.tencent.navibiz.utils.marker;

import android.content.Context;
import app.skin3.ResourceUtils2;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.recommendation.park.DynamicPoiInfo;
import com.tencent.navibiz.utils.ParkUtils;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;


import org.json.JSONException;
import org.json.JSONObject;

public class ParkWithTipUnselectedView extends ConstraintLayout {

    private static final String TAG = "ParkWithTipUnselectedView";
    public ConstraintLayout rootLayout;
    public ImageView iconView;
    public TextView indexView;
    public TextView infoView;
    public TextView normalChargeView;
    /**
     * Read only by init: 3, 20, 21 and 22 change the content, and any other value leaves the
     * inflated layout with the park icon and no text set.
     */
    public int displayType;
    /**
     * Supplies the dynamic JSON when it is a DynamicPoiInfo. buildTotalNumText reads its rich info
     * without a null check, so it must be non-null whenever that fallback runs.
     */
    public PoiInfo poiInfo;

    public ParkWithTipUnselectedView(@NonNull Context context, int displayType, PoiInfo poiInfo) {
        this(context, null, displayType, poiInfo);
    }

    public ParkWithTipUnselectedView(@NonNull Context context, @Nullable AttributeSet attrs, int displayType, PoiInfo poiInfo) {
        this(context, attrs, 0, displayType, poiInfo);
    }

    public ParkWithTipUnselectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int displayType, PoiInfo poiInfo) {
        this(context, attrs, defStyleAttr, 0, displayType, poiInfo);
    }

    public ParkWithTipUnselectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes, int displayType, PoiInfo poiInfo) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Both fields are assigned before init because init branches on displayType and reads
        // poiInfo.
        this.displayType = displayType;
        this.poiInfo = poiInfo;
        init();
    }

    /**
     * Turns charger counts into at most two lines, each shown as prefix, free count, "/", total.
     * Super chargers take the first line when present, and the second goes to quick, or else to
     * slow. Without super, quick takes the first line and slow the second. A kind whose total is 0
     * or below is never shown.
     */
    private void setMatchRecChargeStationNum(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        TLog.e(TAG, "[chargeLayer] setMatchRecChargeStationNum mPoiInfo = " + poiInfo.poiId);
        int superConn = 0, superEmptyNum = 0,
                quickConn = 0, quickEmptyNum = 0,
                normalConn = 0, normalEmptyNum = 0;
        // Missing super counts read as 0. For the other counts, getInt throws on the first missing
        // or non-numeric key, so every count read after it stays 0 and its kind is not shown.
        // Reordering these reads changes which counts survive a partial object.
        try {
            superEmptyNum = jsonObject.optInt("free_super_conn", 0);
            superConn = jsonObject.optInt("super_conn", 0);
            normalEmptyNum = jsonObject.getInt("free_normal_conn");
            quickEmptyNum = jsonObject.getInt("new_free_quick_conn");
            normalConn = jsonObject.getInt("normal_conn");
            quickConn = jsonObject.getInt("new_quick_conn");
        } catch (JSONException e) {
            TLog.e(TAG, "setMatchRecChargeStationNum err : " + e.getMessage());
        }

        // Only two lines fit: with all three kinds present, the slow-charge count is dropped
        if (superConn > 0 && quickConn > 0 && normalConn > 0) {
            normalConn = -1;
        }

        // Both lines are hidden first, so a kind that is not drawn below leaves its line gone
        // instead of showing old layout text.
        infoView.setVisibility(GONE);
        normalChargeView.setVisibility(GONE);

        SpannableStringBuilder superChargeText = null;
        if (superConn > 0) {
            StringBuilder superBuilder = new StringBuilder();
            superBuilder.append("超" + superEmptyNum);
            superBuilder.append("/");
            superBuilder.append(superConn);
            superChargeText = new SpannableStringBuilder();
            SpannableString superSpannableStr = new SpannableString(superBuilder.toString());
            // The first span covers the prefix and the free digits, and the second covers "/" and
            // the total. For example, free 3 of 10 gives "超3/10": "3" has length 1, so the first
            // span is indices 0 to 2 ("超3") and the second runs from 2 to 6 ("/10").
            superSpannableStr.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_super_empty)), 0, String.valueOf(superEmptyNum).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            superSpannableStr.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_super_total_num)), String.valueOf(superEmptyNum).length() + 1, superBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            superChargeText.append(superSpannableStr);
        }

        SpannableStringBuilder quickChargeText = null;
        if (quickConn > 0) {
            StringBuilder quickBuilder = new StringBuilder();
            quickBuilder.append("快" + quickEmptyNum);
            quickBuilder.append("/");
            quickBuilder.append(quickConn);
            quickChargeText = new SpannableStringBuilder();
            SpannableString quickSpannableStr = new SpannableString(quickBuilder.toString());
            quickSpannableStr.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_fast_empty)), 0, String.valueOf(quickEmptyNum).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            quickSpannableStr.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_fast_total_num)), String.valueOf(quickEmptyNum).length() + 1, quickBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            quickChargeText.append(quickSpannableStr);
        }

        SpannableStringBuilder normalChargeText = null;
        if (normalConn > 0) {
            StringBuilder normalBuilder = new StringBuilder();
            normalBuilder.append("慢" + normalEmptyNum);
            normalBuilder.append("/");
            normalBuilder.append(normalConn);
            normalChargeText = new SpannableStringBuilder();
            SpannableString normalSpannableStr = new SpannableString(normalBuilder.toString());
            normalSpannableStr.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_normal_empty)), 0, String.valueOf(normalEmptyNum).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            normalSpannableStr.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_normal_total_num)), String.valueOf(normalEmptyNum).length() + 1, normalBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            normalChargeText.append(normalSpannableStr);
        }

        // Example: super 2/4, quick 0, slow 3/6 gives infoView "超2/4" and normalChargeView "慢3/6".
        // With all three present, normalConn is already -1, so quick takes the second line.
        if (superConn > 0) {
            infoView.setText(superChargeText);
            infoView.setVisibility(VISIBLE);
            if (quickConn > 0) {
                normalChargeView.setText(quickChargeText);
                normalChargeView.setVisibility(VISIBLE);
            }else if (normalConn > 0) {
                normalChargeView.setText(normalChargeText);
                normalChargeView.setVisibility(VISIBLE);
            }
        }else {
            // If quick is 0 but slow is positive, infoView stays hidden and the slow count appears
            // only in the second view.
            if (quickConn > 0) {
                infoView.setText(quickChargeText);
                infoView.setVisibility(VISIBLE);
            }

            if (normalConn > 0) {
                normalChargeView.setText(normalChargeText);
                normalChargeView.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Only a DynamicPoiInfo yields JSON; otherwise null reaches buildParkText and the rich-info
     * total is used. A null result leaves infoView's current text untouched.
     */
    public final void refreshParkText() {
        JSONObject parkInfoJson = null;
        if (poiInfo instanceof DynamicPoiInfo) {
            DynamicPoiInfo dynamicPoiInfo = (DynamicPoiInfo) poiInfo;
            parkInfoJson = dynamicPoiInfo.getDynamicInfo();
        }

        SpannableString leftTotalSpannableStr = buildParkText(parkInfoJson);
        if (leftTotalSpannableStr != null) {
            infoView.setText(leftTotalSpannableStr);
        }
    }

    /**
     * Picks the left/total form whenever JSON is present, even if that JSON later proves unusable,
     * since buildLeftTotalText does its own fallback.
     */
    @Nullable
    public final SpannableString buildParkText(JSONObject parkInfo) {
        return parkInfo != null ? buildLeftTotalText(parkInfo) : buildTotalNumText();
    }

    /**
     * A failed read of "left" skips "total" as well, so both stay 0 and the rich-info text is
     * returned. The same happens for a missing "total" or any total of 0 or below.
     */
    public final SpannableString buildLeftTotalText(JSONObject parkInfo) {
        // Kept as the colour of the free count if the status is none of the four handled cases.
        int parkEnoughColor = ResourceUtils2.getColor(R.color.text_main_highlight);
        int leftNum = 0, totalNum = 0;
        try {
            leftNum = parkInfo.getInt("left");
            totalNum = parkInfo.getInt("total");
        } catch (JSONException e) {
            TLog.e(TAG, "setMatchRecParkNum jsonObject err" + e.getMessage());
        }
        if (totalNum <= 0) {
            return buildTotalNumText();
        }
        // The status type comes from the pair's second element and is cast directly. Danger and
        // full share one colour.
        Pair pair = ParkUtils.remainLotStatus(leftNum, totalNum);
        switch ((ParkUtils.RecommendParkRemainLotType) pair.second) {
            case PARK_ENOUGH:
                parkEnoughColor = ResourceUtils2.getColor(R.color.text_eco_success);
                break;
            case PARK_WARN:
                parkEnoughColor = ResourceUtils2.getColor(R.color.text_eco_warn);
                break;
            case PARK_DANGER:
            case PARK_FULL:
                parkEnoughColor = ResourceUtils2.getColor(R.color.text_eco_danger);
                break;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("空" + leftNum);
        builder.append("/");
        builder.append("共" + totalNum + "个");
        SpannableString spannableStr = new SpannableString(builder.toString());
        // Example: left 12, total 50 gives "空12/共50个". "12" has length 2, so the status colour
        // covers indices 0 to 3 ("空12"), and the auxiliary colour covers the rest.
        spannableStr.setSpan(new ForegroundColorSpan(parkEnoughColor), 0, String.valueOf(leftNum).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.shape_main_auxiliary)), String.valueOf(leftNum).length() + 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder parkText = new SpannableStringBuilder();
        parkText.append(spannableStr);
        return spannableStr;
    }

    /**
     * Fallback text showing only the total from rich info, as "共" + total + "个", all in one
     * colour. It returns null when there is no rich info, no park data, or a total of 0 or below,
     * so callers must handle null.
     */
    public final SpannableString buildTotalNumText() {
        TLog.e(TAG, "setMatchRecParkNum isNumFromRichInfo");
        if (poiInfo.getRichInfo() == null
                || poiInfo.getRichInfo().parkRich == null
                || poiInfo.getRichInfo().parkRich.totalNum <= 0) {
            return null;
        }
        int totalNum = poiInfo.getRichInfo().parkRich.totalNum;
        int leftNum = poiInfo.getRichInfo().parkRich.leftNum;
        StringBuilder builder = new StringBuilder();
        builder.append("共" + totalNum + "个");
        SpannableString spannableStr = new SpannableString(builder.toString());
        spannableStr.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.shape_main_auxiliary)), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder parkText = new SpannableStringBuilder();
        parkText.append(spannableStr);
        return spannableStr;
    }

    /**
     * Inflates the layout into this view and binds the child views. It must run before
     * refreshParkText or setIndex, because those use views that are null until bound here.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.marker_park_with_tip_unselected, this);
        rootLayout = findViewById(R.id.rootView);
        rootLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.route_list_end_node_bg_unselected));
        iconView = findViewById(R.id.iv);
        iconView.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_p));
        indexView = findViewById(R.id.tv_index);
        infoView = findViewById(R.id.tv);
        normalChargeView = findViewById(R.id.tv_normal_charge_num);

        if (displayType == 21 ||
                displayType == 3) {
            refreshParkText();
        } else if (displayType == 20) {
            indexView.setVisibility(VISIBLE);
            indexView.setTextColor(ResourceUtils2.getColor(R.color.text_number_nearby_search_overlay));
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so the index number
            // shows where the icon would be.
            iconView.setVisibility(INVISIBLE);
            refreshParkText();
        } else if (displayType == 22) {
            // Type 22 replaces the park icon. Counts appear only for a DynamicPoiInfo; otherwise
            // the text views keep their inflated state.
            iconView.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_icon_park_charge_station));
            if (poiInfo instanceof DynamicPoiInfo) {
                DynamicPoiInfo dynamicPoiInfo = (DynamicPoiInfo) poiInfo;
                setMatchRecChargeStationNum(dynamicPoiInfo.getDynamicInfo());
            }
        }
    }

    /**
     * Only a positive index is written, so 0 or a negative value keeps the previous text. The
     * index view is made visible only for display type 20.
     */
    public void setIndex(int index) {
        if (index > 0){
            indexView.setText(String.valueOf(index));
        }
    }
}
