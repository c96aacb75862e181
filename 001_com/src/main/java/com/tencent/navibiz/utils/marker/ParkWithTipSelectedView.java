/*
 * Builds a selected parking or charging marker whose tip shows counts read from the POI's dynamic
 * JSON. init inflates the layout and picks an icon by markerType. It then sends types 3, 20 and 21
 * to refreshDynamicInfo for parking counts and type 22 to setMatchRecChargeStationNum for charger
 * counts; other types get only the icon. Parking text comes from the JSON left and total keys when
 * usable, otherwise from the POI's rich park info, and goes into superChargeText. Charger counts
 * fill up to two rows, with superChargeText on top and normalChargeText below.
 */
package com.tencent.navibiz.utils.marker;

import android.content.Context;
import app.skin3.ResourceUtils2;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navibiz.utils.ParkUtils;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;


import org.json.JSONException;
import org.json.JSONObject;

public class ParkWithTipSelectedView extends ConstraintLayout {

    public TextView superChargeText;
    public TextView indexText;
    public TextView normalChargeText;
    public ImageView iconView;
    public ConstraintLayout rootLayout;

    /**
     * markerType and poiInfo are assigned before init runs, and init reads both.
     */
    public int markerType;
    public PoiInfo poiInfo;


    public ParkWithTipSelectedView(@NonNull Context context, int markerType, PoiInfo poiInfo) {
        this(context, null, markerType, poiInfo);
    }

    public ParkWithTipSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, int markerType, PoiInfo poiInfo) {
        this(context, attrs, 0, markerType, poiInfo);
    }

    public ParkWithTipSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int markerType, PoiInfo poiInfo) {
        this(context, attrs, defStyleAttr, 0, markerType, poiInfo);
    }

    public ParkWithTipSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes, int markerType, PoiInfo poiInfo) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.markerType = markerType;
        this.poiInfo = poiInfo;
        init();
    }

    /**
     * The view fields are looked up right after inflation and must be set before the branches
     * below, which write to them.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.marker_park_with_tip_selected, this);
        rootLayout = findViewById(R.id.rootView);
        rootLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.parker_selected_with_tips));
        iconView = findViewById(R.id.iv);
        iconView.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_p));
        superChargeText = findViewById(R.id.tv);
        indexText = findViewById(R.id.tv_index);
        normalChargeText = findViewById(R.id.tv_normal_charge_num);
        // Picks the icon for types 17 and 3, and otherwise asks MarkerUtils using poiInfo. Type 22
        // replaces this icon further down.
        if (markerType == 17) {
            iconView.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_bays_selected));
        } else if (markerType == 3) {
            iconView.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_p));
        } else {
            iconView.setBackground(ResourceUtils2.getDrawable(MarkerUtils.getTypeIndicatorResId(poiInfo)));
        }

        if (this.markerType == 3 || markerType == 21) {
            refreshDynamicInfo();
        } else if (this.markerType == 20) {
            // Type 20 shows the index number in place of the icon. The icon is made INVISIBLE
            // rather than GONE, so it still takes up its space.
            indexText.setVisibility(VISIBLE);
            indexText.setTextColor(ResourceUtils2.getColor(R.color.text_number_nearby_search_overlay));
            iconView.setVisibility(INVISIBLE);
            refreshDynamicInfo();

        } else if (markerType == 22) {
            iconView.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_icon_park_charge_station));
            // Charger counts need the dynamic JSON, which only a DynamicPoiInfo carries. For any
            // other POI, both text rows keep their state from the layout.
            if (poiInfo instanceof DynamicPoiInfo) {
                DynamicPoiInfo dynamicPoiInfo = (DynamicPoiInfo) poiInfo;
                setMatchRecChargeStationNum(dynamicPoiInfo.getDynamicInfo());
            }
        }
    }

    /**
     * Reads six connector counts and builds a colored free/total string for each kind with a
     * positive total. With super present, super goes on top and quick (or else slow) goes below.
     * Without super, quick goes on top and slow goes below. A null dynamicInfo returns before any
     * row is touched.
     */
    private void setMatchRecChargeStationNum(JSONObject dynamicInfo) {
        if (dynamicInfo == null) {
            return;
        }
        TLog.e("ParkWithTipSelectedView", "[chargeLayer] setMatchRecChargeStationNum mPoiInfo = " + poiInfo.poiId);
        int superRemain = 0;
        int superTotal = 0;
        int normalRemain = 0;
        int quickRemain = 0;
        int normalTotal = 0;
        int quickTotal = 0;
        // Missing super counts read as 0. The other keys are read in one try block, so a missing
        // key leaves it and every later key at 0; a 0 total hides that row.
        try {
            superRemain = dynamicInfo.optInt("free_super_conn", 0);
            superTotal = dynamicInfo.optInt("super_conn", 0);
            normalRemain = dynamicInfo.getInt("free_normal_conn");
            quickRemain = dynamicInfo.getInt("new_free_quick_conn");
            normalTotal = dynamicInfo.getInt("normal_conn");
            quickTotal = dynamicInfo.getInt("new_quick_conn");
        } catch (JSONException e) {
            TLog.e("ParkWithTipSelectedView", "setMatchRecChargeStationNum err : " + e.getMessage());
        }
        // Both rows start hidden, so only a row that receives text below becomes visible.
        superChargeText.setVisibility(GONE);
        normalChargeText.setVisibility(GONE);
        // 分别是 空闲超充桩 总超充桩数 空闲快充桩 总快充桩数 空闲普充桩 总普充桩数
        int remainSuper = superRemain;
        int totalSuper = superTotal;
        int remainQuick = quickRemain;
        int totalQuick = quickTotal;
        int remainNormal = normalRemain;
        int totalNormal = normalTotal;
        if (totalSuper > 0 && totalQuick > 0 && totalNormal > 0) {
            // only two rows are shown: with super and quick present, the slow row is dropped
            totalNormal = -1;
        }
        StringBuilder superChargeNumStr = new StringBuilder();
        SpannableStringBuilder superSpanChargeNumText = null;
        SpannableStringBuilder normalSpanChargeNumText = null;
        SpannableStringBuilder quickSpanChargeNumText = null;
        // Each row string is built only for a positive total, so setting totalNormal to -1 above
        // also skips building the slow row.
        if (totalSuper > 0) {
            superChargeNumStr.append("超" + remainSuper);
            superChargeNumStr.append("/");
            superChargeNumStr.append(totalSuper);
            superSpanChargeNumText = new SpannableStringBuilder();
            SpannableString superSpanStr = new SpannableString(superChargeNumStr.toString());
            // The first span covers the label and free count, and the second covers the slash and
            // total. For 超3/10, remainSuper 3 has length 1, so 0 to 2 colors 超3 and 2 to 5 colors
            // /10.
            superSpanStr.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_super_empty)), 0, String.valueOf(remainSuper).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            superSpanStr.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_super_total_num)), String.valueOf(remainSuper).length() + 1, superChargeNumStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            superSpanChargeNumText.append(superSpanStr);
        }
        if (totalQuick > 0) {
            StringBuilder quickChargeNumStr = new StringBuilder();
            quickChargeNumStr.append("快" + remainQuick);
            quickChargeNumStr.append("/");
            quickChargeNumStr.append(totalQuick);
            quickSpanChargeNumText = new SpannableStringBuilder();
            SpannableString quickSpanStr = new SpannableString(quickChargeNumStr.toString());
            quickSpanStr.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_fast_empty)), 0, String.valueOf(remainQuick).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            quickSpanStr.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_fast_total_num)), String.valueOf(remainQuick).length() + 1, quickChargeNumStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            quickSpanChargeNumText.append(quickSpanStr);
        }

        if (totalNormal > 0) {
            StringBuilder normalChargeNumStr = new StringBuilder();
            normalChargeNumStr.append("慢" + remainNormal);
            normalChargeNumStr.append("/");
            normalChargeNumStr.append(totalNormal);
            normalSpanChargeNumText = new SpannableStringBuilder();
            SpannableString normalSpanStr = new SpannableString(normalChargeNumStr.toString());
            normalSpanStr.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_normal_empty)), 0, String.valueOf(remainNormal).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            normalSpanStr.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_fast_total_num)), String.valueOf(remainNormal).length() + 1, normalChargeNumStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            normalSpanChargeNumText.append(normalSpanStr);
        }
        if (totalSuper > 0) {
            // 有总超充数，在上排，显示超充空闲/总数，下排显示快充或慢充空闲/总数
            superChargeText.setText(superSpanChargeNumText);
            superChargeText.setVisibility(VISIBLE);
            if (totalQuick > 0) {
                normalChargeText.setText(quickSpanChargeNumText);
                normalChargeText.setVisibility(VISIBLE);
            } else if (totalNormal > 0) {
                normalChargeText.setText(normalSpanChargeNumText);
                normalChargeText.setVisibility(VISIBLE);
            }

        } else {
            // Without super, quick takes the top row.
            if (totalQuick > 0) {
                superChargeText.setText(quickSpanChargeNumText);
                superChargeText.setVisibility(VISIBLE);
            }
            // If there is no quick count either, the top row stays hidden and slow chargers appear
            // only in the bottom row.
            if (totalNormal > 0) {
                normalChargeText.setText(normalSpanChargeNumText);
                normalChargeText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * This is public, so the tip can be refreshed after construction. A POI that is not a
     * DynamicPoiInfo passes null and so goes straight to the rich park info.
     */
    public final void refreshDynamicInfo() {
        JSONObject dynamicInfo = null;
        if (poiInfo instanceof DynamicPoiInfo) {
            DynamicPoiInfo mDynamicPoiInfo = (DynamicPoiInfo) poiInfo;
            dynamicInfo = mDynamicPoiInfo.getDynamicInfo();
        }
        SpannableString textStr = buildDynamicText(dynamicInfo);
        // A null result, meaning no usable count, hides the tip row.
        if (textStr != null) {
            superChargeText.setText(textStr);
            superChargeText.setVisibility(VISIBLE);
        } else {
            superChargeText.setVisibility(GONE);
        }
    }

    /**
     * Non-null JSON goes through the left/total counts, which can still fall back to rich park
     * info when the total is not positive. Null JSON goes straight to the rich park info.
     */
    public final SpannableString buildDynamicText(JSONObject dynamicInfo) {
        if (dynamicInfo != null) {
            return buildRemainText(dynamicInfo);
        } else {
            return buildRichParkText();
        }
    }

    /**
     * Needs a non-null poiInfo, which is dereferenced directly. Returns 共N个 colored entirely in
     * the auxiliary color, for example 共20个 for a total of 20. Returns null when the rich park
     * info is missing or its total is 0 or less.
     */
    public final SpannableString buildRichParkText() {
        if (poiInfo.getRichInfo() != null && poiInfo.getRichInfo().parkRich != null && poiInfo.getRichInfo().parkRich.totalNum > 0) {
            TLog.e("ParkWithTipSelectedView", "setMatchRecParkNum isNumFromRichInfo");
            int totalNum = poiInfo.getRichInfo().parkRich.totalNum;
            int leftNum = poiInfo.getRichInfo().parkRich.leftNum;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("共" + totalNum + "个");
            SpannableString spannableString = new SpannableString(stringBuilder.toString());
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.shape_main_auxiliary)), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(spannableString);
            return spannableString;
        }
        return null;
    }

    public final SpannableString buildRemainText(JSONObject dynamicInfo) {
        int parkIntentionTextColor = ResourceUtils2.getColor(R.color.text_main_highlight);

        int leftNum = 0;
        int totalNum = 0;
        // getInt throws when a key is missing. Because left is read first, a missing left also
        // leaves total at 0, and both cases fall back to the rich park text below.
        try {
            leftNum = dynamicInfo.getInt("left");
            totalNum = dynamicInfo.getInt("total");
        } catch (JSONException e) {
            TLog.e("ParkWithTipSelectedView", "setMatchRecParkNum jsonObject err" + e.getMessage());
        }

        if (totalNum <= 0) {
            return buildRichParkText();
        }

        // ParkUtils judges the remaining-lot status from the two counts, and its second value
        // picks the color. Danger and full share one color, and any status not listed keeps
        // text_main_highlight.
        Pair<?, ParkUtils.RecommendParkRemainLotType> remainLotStatus = ParkUtils.remainLotStatus(leftNum, totalNum);
        switch (remainLotStatus.second) {
            case PARK_ENOUGH:
                parkIntentionTextColor = ResourceUtils2.getColor(R.color.text_eco_success);
                break;
            case PARK_WARN:
                parkIntentionTextColor = ResourceUtils2.getColor(R.color.text_eco_warn);
                break;
            case PARK_DANGER:
            case PARK_FULL:
                parkIntentionTextColor = ResourceUtils2.getColor(R.color.text_eco_danger);
                break;
            default:
                break;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("空" + leftNum);
        stringBuilder.append("/");
        stringBuilder.append("共" + totalNum + "个");
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        // For 空5/共20个 the first span runs from 0 to 2 over 空5 in the status color, and the rest,
        // /共20个, takes the auxiliary color. The boundary moves with the number of digits in
        // leftNum.
        spannableString.setSpan(new ForegroundColorSpan(parkIntentionTextColor), 0, String.valueOf(leftNum).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.shape_main_auxiliary)), String.valueOf(leftNum).length() + 1, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(spannableString);
        return spannableString;
    }

    /**
     * Only a positive index replaces the text; 0 or less keeps whatever is shown.
     */
    public void setIndex(int index) {
        if (index > 0) {
            indexText.setText(String.valueOf(index));
        }
    }
}
