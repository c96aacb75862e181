/*
 * Builds the unselected map marker for a parking lot or charging station. The constructors store
 * the marker type, the POI, a walk time and a name, then init inflates the layout, applies skin
 * resources and fills the labels. Which labels get filled depends on the type. Parking types show
 * a remaining-spaces text taken from live PoiDynamic data, then the JSON dynamic info, then the
 * rich-info total. The charging-station type splits connector counts across two text lines.
 * bindWalkInfo shows or hides the walk-time and name labels, and every coloured range in the
 * SpannableStrings is computed from the digit count of the numbers.
 */
package com.tencent.wecarnavi.business.map.view;

import android.content.Context;
import android.graphics.Typeface;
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

import com.tencent.navicommon.bean.poi.DynamicPoiInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.view.StrokeTextView;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.util.MarkerUtils;
import com.tencent.wecarnavi.business.util.ParkUtils;

import app.skin3.ResourceUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class ParkWithTipUnselectedView extends ConstraintLayout {
    private static final String TAG = "ParkWithTipUnselectedView";

    /**
     * Marker type codes compared against the type argument in init; any other value skips the info
     * text and leaves only the icon, name and walk-time setup.
     */
    private static final int MARKER_RECOMMENDATION_PARK = 3;
    private static final int MARKER_SEARCH_PARKING_LOT = 20;
    private static final int MARKER_ROUTE_LIST_PARK_RECOMMEND = 21;
    private static final int MARKER_ROUTE_LIST_CHARGE_STATION_RECOMMEND = 22;
    private ConstraintLayout rootCl;
    private ConstraintLayout clPBlock;
    private ImageView iv;
    private TextView tvIndex;
    private TextView tvInfo;
    private TextView tvNormalChargeNum;
    private StrokeTextView tvParkName;
    private TextView tvParkWalkTime;

    /**
     * Marker type code from the constructor, read once in init to decide which info text is built.
     */
    private int type;
    /**
     * POI being drawn; handleRichInfo and the charge-station log lines dereference it without a
     * null check, so it must be non-null on those paths.
     */
    private PoiInfo mPoiInfo;
    private String mPoiName;
    /**
     * Walk time formatted with the park_walk_time_minute string; zero or less hides both the
     * walk-time label and the name label.
     */
    private int mWalkTime;

    public ParkWithTipUnselectedView(@NonNull Context context, int type, PoiInfo poiInfo) {
        this(context, null, type, poiInfo);
    }

    public ParkWithTipUnselectedView(@NonNull Context context, @Nullable AttributeSet attrs, int type, PoiInfo poiInfo) {
        this(context, attrs, 0, type, poiInfo);
    }

    /**
     * Delegates with walkTime 0 and a null name, so markers built through this chain always have
     * the walk-time and name labels hidden.
     */
    public ParkWithTipUnselectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int type, PoiInfo poiInfo) {
        this(context, attrs, defStyleAttr, type, poiInfo, 0, null);
    }

    public ParkWithTipUnselectedView(@NonNull Context context, int type, PoiInfo poiInfo, int walkTime, String poiName) {
        this(context, null, 0, type, poiInfo, walkTime, poiName);
    }

    /**
     * Every other constructor ends here; the four fields are assigned before init because init and
     * the helpers it calls read all of them.
     */
    public ParkWithTipUnselectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int type, PoiInfo poiInfo, int walkTime, String poiName) {
        super(context, attrs, defStyleAttr);
        this.type = type;
        this.mPoiInfo = poiInfo;
        this.mWalkTime = walkTime;
        this.mPoiName = poiName;
        init();
    }

    private void init() {
        // Inflates into this view itself, so the findViewById calls below find children of the
        // inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.marker_park_with_tip_unselected, this);
        rootCl = findViewById(R.id.rootView);

        clPBlock = findViewById(R.id.cl_p_block);
        clPBlock.setBackground(ResourceUtils2.getDrawable(R.drawable.route_list_end_node_bg_unselected));

        iv = findViewById(R.id.iv);
        iv.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_p));

        tvIndex = findViewById(R.id.tv_index);

        tvInfo = findViewById(R.id.tv);
        tvNormalChargeNum = findViewById(R.id.tv_normal_charge_num);

        tvParkName = findViewById(R.id.tv_park_name);
        tvParkName.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
        float innerRadius = ResourceUtils2.getDimenPx(R.dimen.dp_4);
        Typeface typeface = AppUtils.getTypeface(400);
        tvParkName.setTypeface(typeface, innerRadius);
        // Tab characters in the name become line breaks so the parts wrap onto separate lines; a
        // null name is passed to setText unchanged.
        String name = MarkerUtils.getPoiName(mPoiInfo, true);
        if (name != null) {
            name = name.replace("\t", "\n");
        }
        tvParkName.setText(name);
        tvParkName.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));

        tvParkWalkTime = findViewById(R.id.tv_park_walk_time);
        tvParkWalkTime.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_park_walk_time_label));
        // Runs after the POI name is set because it either overwrites that text with mPoiName or
        // hides the name label.
        bindWalkInfo();

        switch (type) {
            case MARKER_ROUTE_LIST_PARK_RECOMMEND:
            case MARKER_RECOMMENDATION_PARK:
                handleParkDynamicInfo();
                break;
            // Search results show a numbered badge in place of the P icon; INVISIBLE rather than
            // GONE keeps the icon's space in the layout.
            case MARKER_SEARCH_PARKING_LOT:
                tvIndex.setVisibility(VISIBLE);
                tvIndex.setTextColor(ResourceUtils2.getColor(R.color.text_number_nearby_search_overlay));
                iv.setVisibility(INVISIBLE);
                handleParkDynamicInfo();
                break;
            // Prefers the parsed PoiDynamic fields and falls back to the raw JSON dynamic info; a
            // POI that is not a DynamicPoiInfo gets no counts, so the info lines keep their layout
            // state.
            case MARKER_ROUTE_LIST_CHARGE_STATION_RECOMMEND:
                iv.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_icon_park_charge_station));
                if (mPoiInfo instanceof DynamicPoiInfo) {
                    DynamicPoiInfo dynamicPoiInfo = (DynamicPoiInfo) mPoiInfo;
                    PoiDynamic poiDynamic = dynamicPoiInfo.getPoiDynamic();
                    if (poiDynamic != null) {
                        setMatchRecChargeStationNum(poiDynamic);
                    } else {
                        setMatchRecChargeStationNum(dynamicPoiInfo.getDynamicInfo());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Zero or negative indices are ignored, so the badge keeps whatever text it already had.
     */
    public void setIndex(int index) {
        if (index > 0) {
            tvIndex.setText(String.valueOf(index));
        }
    }

    /**
     * The name label shows only when there is both a positive walk time and a non-empty mPoiName;
     * for example, walkTime 3 with a null name shows the walk label but hides the name.
     */
    private void bindWalkInfo() {
        if (mWalkTime > 0) {
            String text = getContext().getString(R.string.park_walk_time_minute, mWalkTime);
            tvParkWalkTime.setText(text);
            tvParkWalkTime.setVisibility(VISIBLE);
            if (mPoiName != null && !mPoiName.isEmpty()) {
                tvParkName.setText(mPoiName);
                tvParkName.setVisibility(VISIBLE);
            } else {
                tvParkName.setVisibility(GONE);
            }
        } else {
            tvParkName.setVisibility(GONE);
            tvParkWalkTime.setVisibility(GONE);
        }
    }

    /**
     * 返回处理过后的剩余车位动态信息
     *
     * @param jsonObject 动态信息
     * @return 如果能从动态信息中获取数据,返回空{left}/共{total}个 如果无法从动态信息中获取,则从richInfo中获取总车位 返回共{totalNum}个
     */
    private SpannableString setDynamicInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            return handleDynamicInfo(jsonObject);
        } else {
            return handleRichInfo();
        }
    }

    /**
     * Reads "left" and then "total"; if getInt throws, the values read so far are kept, so a
     * missing "total" leaves total at 0 and the call falls through to handleRichInfo.
     */
    private SpannableString handleDynamicInfo(JSONObject jsonObject) {
        int left = 0;
        int total = 0;
        int color = ResourceUtils2.getColor(R.color.text_main_highlight);
        try {
            left = jsonObject.getInt("left");
            total = jsonObject.getInt("total");
        } catch (JSONException e) {
            TLog.e(TAG, "setMatchRecParkNum jsonObject err" + e.getMessage());
        }

        // A zero total, whether sent by the data or left after a parse failure, switches to the
        // rich-info total, which may itself be null.
        if (total <= 0) {
            return handleRichInfo();
        }

        // Pair.second holds the remaining-lot level that colours the free count; a level not
        // listed in the switch keeps the highlight colour.
        Pair pair = ParkUtils.calculateRemainParkingLotRatio(left, total);

        switch ((ParkUtils.RecommendParkRemainLotType) pair.second) {
            case PARK_ENOUGH:
                color = ResourceUtils2.getColor(R.color.text_eco_success);
                break;
            case PARK_WARN:
                color = ResourceUtils2.getColor(R.color.text_eco_warn);
                break;
            case PARK_FULL:
            case PARK_DANGER:
                color = ResourceUtils2.getColor(R.color.text_eco_danger);
                break;
        }

        // Example: left 5 and total 20 give "空5/共20个"; the first span covers indices 0 to 2 ("空5")
        // and the second runs from 2 to 7 over "/共20个".
        StringBuilder sb = new StringBuilder();
        sb.append("空"+left);
        sb.append("/");
        sb.append("共"+total+"个");

        SpannableString spannableString = new SpannableString(sb.toString());
        spannableString.setSpan(new ForegroundColorSpan(color), 0, String.valueOf(left).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.shape_main_auxiliary)), String.valueOf(left).length()+1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(spannableString);
        return spannableString;
    }

    /**
     * Builds the same text and colouring as handleDynamicInfo, but reads left and total straight
     * from the PoiDynamic fields, so there is no parse-failure path; a total of zero or less falls
     * back to the rich-info total.
     */
    private SpannableString handleDynamicInfoFromPoiDynamic(PoiDynamic poiDynamic) {

        int left = poiDynamic.left;
        int total = poiDynamic.total;
        int color;

        if (total <= 0) {
            return handleRichInfo();
        }

        color = ResourceUtils2.getColor(R.color.text_main_highlight);
        Pair pair = ParkUtils.calculateRemainParkingLotRatio(left, total);

        switch ((ParkUtils.RecommendParkRemainLotType) pair.second) {
            case PARK_ENOUGH:
                color = ResourceUtils2.getColor(R.color.text_eco_success);
                break;
            case PARK_WARN:
                color = ResourceUtils2.getColor(R.color.text_eco_warn);
                break;
            case PARK_FULL:
            case PARK_DANGER:
                color = ResourceUtils2.getColor(R.color.text_eco_danger);
                break;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("空"+left);
        sb.append("/");
        sb.append("共"+total+"个");

        SpannableString spannableString = new SpannableString(sb.toString());
        spannableString.setSpan(new ForegroundColorSpan(color), 0, String.valueOf(left).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.shape_main_auxiliary)), String.valueOf(left).length()+1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Uses the first source that yields text, in this order: PoiDynamic with a positive total,
     * then the JSON dynamic info, then the rich info. A POI that is not a DynamicPoiInfo goes
     * straight to the rich info, and if every source yields null, tvInfo keeps its layout text.
     */
    private void handleParkDynamicInfo() {
        if (mPoiInfo instanceof DynamicPoiInfo) {
            DynamicPoiInfo dynamicPoiInfo = (DynamicPoiInfo) mPoiInfo;
            PoiDynamic poiDynamic = dynamicPoiInfo.getPoiDynamic();
            if (poiDynamic != null && poiDynamic.total > 0) {
                SpannableString spannableString = handleDynamicInfoFromPoiDynamic(poiDynamic);
                if (spannableString != null) {
                    tvInfo.setText(spannableString);
                    return;
                }
            }
            // Reached when PoiDynamic is missing, has no positive total, or produced null text.
            JSONObject jsonObject = dynamicPoiInfo.getDynamicInfo();
            if (jsonObject != null) {
                SpannableString spannableString = handleDynamicInfo(jsonObject);
                if (spannableString != null) {
                    tvInfo.setText(spannableString);
                    return;
                }
            }
        }

        SpannableString spannableString = handleRichInfo();
        if (spannableString != null) {
            tvInfo.setText(spannableString);
        }
    }

    /**
     * @return 如果有parkRich且totalNum大于0, 则返回共{totalNum}个, 否则,返回null
     */
    private SpannableString handleRichInfo() {
        // Logged on every call, including calls that end up returning null.
        TLog.e(TAG, "setMatchRecParkNum isNumFromRichInfo");

        int totalNum;
        int leftNum;
        SpannableString spannableString;
        // Requires mPoiInfo to be non-null; if the rich info or its parkRich block is missing, the
        // method yields null.
        if (mPoiInfo.getRichInfo() != null && mPoiInfo.getRichInfo().parkRich != null) {
            totalNum = mPoiInfo.getRichInfo().parkRich.totalNum;
            if (totalNum <= 0) {
                // totalNum<=0,不显示
                return null;
            }
            leftNum = mPoiInfo.getRichInfo().parkRich.leftNum;

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("共"+totalNum+"个");

            // The whole "共{total}个" string takes the auxiliary colour; for example, totalNum 50
            // gives "共50个" with one span over all four characters.
            spannableString = new SpannableString(stringBuilder.toString());
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.shape_main_auxiliary)), 0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(spannableString);
            return spannableString;
        }
        return null;
    }

    /**
     * The six keys are read in a fixed order, and getInt stops at the first missing or non-numeric
     * one, so every count after it stays 0; a missing "free_super_conn" leaves all six at 0, so
     * nothing is shown.
     */
    private void setMatchRecChargeStationNum(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        TLog.e(TAG, "[chargeLayer] setMatchRecChargeStationNum mPoiInfo = " + mPoiInfo.poiId);
        int normalFreeNormalCount = 0;
        int normalCount = 0;
        int superFreeCount = 0;
        int superCount = 0;
        int fastFreeCount = 0;
        int fastCount = 0;

        try {
            superFreeCount = jsonObject.getInt("free_super_conn");
            superCount = jsonObject.getInt("super_conn");
            normalFreeNormalCount = jsonObject.getInt("free_normal_conn");
            fastFreeCount = jsonObject.getInt("new_free_quick_conn");
            normalCount = jsonObject.getInt("normal_conn");
            fastCount = jsonObject.getInt("new_quick_conn");
        } catch (JSONException e) {
            TLog.e(TAG, "setMatchRecChargeStationNum err : " + e.getMessage());
        }
        // Only two text lines exist, so when super, fast and slow connectors are all present the
        // slow total is passed as -1; that value fails the normalCount > 0 test in
        // renderChargeStationNum, so no slow text is built.
        int showNum = normalCount;
        if (superCount > 0 && fastCount > 0 && normalCount > 0) {
            showNum = -1;
        }

        renderChargeStationNum(superFreeCount, superCount, fastFreeCount, fastCount, normalFreeNormalCount, showNum);
    }

    /**
     * Applies the same selection as the JSON overload, taking the counts from PoiDynamic fields;
     * freeQuickConn and quickConn feed the fast line.
     */
    private void setMatchRecChargeStationNum(PoiDynamic poiDynamic) {
        if (poiDynamic == null) {
            return;
        }
        TLog.e(TAG, "[chargeLayer] setMatchRecChargeStationNum(PoiDynamic) mPoiInfo = " + mPoiInfo.poiId);

        int superFreeCount = poiDynamic.freeSuperConn;
        int superCount = poiDynamic.superConn;
        int fastFreeCount = poiDynamic.freeQuickConn;
        int fastCount = poiDynamic.quickConn;
        int normalFreeNormalCount = poiDynamic.freeNormalConn;
        int normalCount = poiDynamic.normalConn;

        int showNum = normalCount;
        if (superCount > 0 && fastCount > 0 && normalCount > 0) {
            showNum = -1; // 传给renderChargeStationNum，不显示慢充数
        }

        renderChargeStationNum(superFreeCount, superCount, fastFreeCount, fastCount, normalFreeNormalCount, showNum);
    }

    /**
     * Formats each connector kind whose total is positive as "{prefix}{free}/{total}". tvInfo
     * shows super, or fast when there is no super. tvNormalChargeNum shows fast after super, and
     * otherwise slow; normalCount here may be the -1 sent by the callers.
     */
    private void renderChargeStationNum (int superFreeCount, int superCount, int fastFreeCount,
                                         int fastCount, int normalFreeNormalCount, int normalCount) {
        // Both lines start hidden, so a kind with no positive total leaves its line GONE instead
        // of showing layout text.
        tvInfo.setVisibility(GONE);
        tvNormalChargeNum.setVisibility(GONE);

        SpannableStringBuilder superBuilder = null;
        SpannableStringBuilder fastBuilder = null;
        SpannableStringBuilder normalBuilder = null;

        if (superCount > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("超" + superFreeCount);
            sb.append("/");
            sb.append(superCount);
            superBuilder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString(sb.toString());
            // The first span covers the prefix character plus the free-count digits; for example,
            // superFreeCount 1 and superCount 2 give "超1/2" with spans 0–2 and 2–4.
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_super_empty)), 0,
                    String.valueOf(superFreeCount).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_super_total_num)),
                    String.valueOf(superFreeCount).length() + 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            superBuilder.append(spannableString);
        }

        if (fastCount > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("快" + fastFreeCount);
            sb.append("/");
            sb.append(fastCount);
            fastBuilder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString(sb.toString());
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_fast_empty)), 0,
                    String.valueOf(fastFreeCount).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_fast_total_num)),
                    String.valueOf(fastFreeCount).length() + 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fastBuilder.append(spannableString);
        }

        if (normalCount > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("慢" + normalFreeNormalCount);
            sb.append("/");
            sb.append(normalCount);
            normalBuilder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString(sb.toString());
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_normal_empty)), 0,
                    String.valueOf(normalFreeNormalCount).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_normal_total_num)),
                    String.valueOf(normalFreeNormalCount).length() + 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            normalBuilder.append(spannableString);
        }

        // Each builder is non-null exactly when its count is positive, and every branch below
        // tests that same count before using it.
        if (superCount > 0) {
            tvInfo.setText(superBuilder);
            tvInfo.setVisibility(VISIBLE);
        }

        if (superCount > 0) {
            if (fastCount > 0) {
                tvNormalChargeNum.setText(fastBuilder);
                tvNormalChargeNum.setVisibility(VISIBLE);
            } else if (normalCount > 0) {
                tvNormalChargeNum.setText(normalBuilder);
                tvNormalChargeNum.setVisibility(VISIBLE);
            }
        } else { // superCount <= 0
            if (fastCount > 0) {
                tvInfo.setText(fastBuilder);
                tvInfo.setVisibility(VISIBLE);
            }
            if (normalCount > 0) {
                tvNormalChargeNum.setText(normalBuilder);
                tvNormalChargeNum.setVisibility(VISIBLE);
            }
        }

    }
}
