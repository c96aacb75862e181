/*
 * Builds the selected-state map bubble for a parking lot or a recommended charging station from a
 * PoiInfo and an integer marker type. Every constructor stores the type, the POI, an optional walk
 * time and an optional name in fields, then calls init. init inflates the layout, styles the name
 * label, shows or hides the walk-time labels and picks the icon by type. It then fills the text
 * lines from one of two branches: parking availability (PoiDynamic first, then the dynamic JSON,
 * then rich info) or charger counts split into super, fast and normal lines. setIndex can be
 * called afterwards to put a list number in the index label.
 */
package com.tencent.wecarnavi.business.map.view;

import android.content.Context;
import android.graphics.Typeface;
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

//停车选中态气泡
public class ParkWithTipSelectedView extends ConstraintLayout {
    private static final String TAG = "ParkWithTipSelectedView";

    private ConstraintLayout rootCl, clPBlock;
    private ImageView iv;
    /**
     * tv is the first text line, holding parking counts or the first charger line,
     * tvNormalChargeNum is the second charger line, and tvIndex holds the list number shown for
     * the search-list type.
     */
    private TextView tv, tvIndex, tvNormalChargeNum;
    private StrokeTextView tvParkName;
    private TextView tvParkWalkTime; // 显示停车行线：步行几分钟
    /**
     * Marker type passed by the caller; init compares it with the constants below to choose the
     * icon and which text branch runs.
     */
    private int type;
    private static final int MARKER_RECOMMENDATION_PARK = 3; //周边搜索跳转的推荐停车场

    private static final int MARKER_ROUTE_LIST_PARK_RECOMMEND = 21; // 途径点推荐停车场
    private static final int MARKER_SEARCH_PARKING_LOT = 20; // 搜索列表的停车场
    private static final int MARKER_ROUTE_LIST_CHARGE_STATION_RECOMMEND = 22; // 途径点推荐充电站
    private PoiInfo mPoiInfo;
    private static final int MARKER_RECOMMENDATION_PARK_BAYS = 17; //多车位泊车样式
    /**
     * Walking minutes; only a value above 0 makes bindWalkInfo show the walk label and the name.
     */
    private int mWalkTime;
    /**
     * Name shown in place of the POI-derived name, only when mWalkTime is above 0 and this is
     * non-empty.
     */
    private String mPoiName;

    /**
     * Only a positive index is written, so 0 or a negative value leaves whatever text the label
     * already had; this does not change the label's visibility, which init sets to visible only
     * for MARKER_SEARCH_PARKING_LOT.
     */
    public void setIndex(int index) {
        if (index > 0) {
            tvIndex.setText(String.valueOf(index));
        }
    }

    /**
     * These three constructors chain into the full one with walkTime 0 and poiName null, so the
     * name and walk-time labels end up hidden.
     */
    public ParkWithTipSelectedView(@NonNull Context context, int type, PoiInfo poiInfo) {
        this(context, null, type, poiInfo);
    }

    public ParkWithTipSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, int type, PoiInfo poiInfo) {
        this(context, attrs, 0, type, poiInfo);
    }

    public ParkWithTipSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int type, PoiInfo poiInfo) {
        this(context, attrs, defStyleAttr, type, poiInfo, 0, null);
    }

    /**
     * 停车行线图标
     */
    public ParkWithTipSelectedView(@NonNull Context context, int type, PoiInfo poiInfo, int walkTime, String poiName) {
        // Passes walkTime and poiName through; a walkTime above 0 is what makes the name and walk
        // label visible.
        this(context, null, 0, type, poiInfo, walkTime, poiName);
    }

    public ParkWithTipSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int type, PoiInfo poiInfo,int walkTime, String poiName) {
        super(context, attrs, defStyleAttr);
        // The fields must be assigned before init, because init and the helpers it calls read
        // type, mPoiInfo, mWalkTime and mPoiName.
        this.type = type;
        this.mPoiInfo = poiInfo;
        this.mWalkTime = walkTime;
        this.mPoiName = poiName;
        init();
    }


    private void init() {
        // Inflating with this as parent attaches the layout to this view, which the findViewById
        // calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.marker_park_with_tip_selected, this);

        rootCl = (ConstraintLayout) findViewById(R.id.rootView);
        clPBlock = (ConstraintLayout) findViewById(R.id.cl_p_block);
        clPBlock.setBackground(ResourceUtils2.getDrawable(R.drawable.parker_selected_with_tips));

        iv = (ImageView) findViewById(R.id.iv);
        iv.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_p));
        tv = (TextView) findViewById(R.id.tv);
        tvIndex = (TextView) findViewById(R.id.tv_index);
        tvNormalChargeNum = (TextView) findViewById(R.id.tv_normal_charge_num);

        tvParkName = (StrokeTextView) findViewById(R.id.tv_park_name);
        tvParkName.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
        float strokeWidth = ResourceUtils2.getDimenPx(R.dimen.dp_4);
        Typeface typeface = AppUtils.getTypeface(400);
        tvParkName.setTypeface(typeface, strokeWidth);
        // Tabs in the name become line breaks so the stroked label can span several lines; a null
        // name is passed to setText unchanged.
        String poiName = MarkerUtils.getPoiName(mPoiInfo, true);
        if (poiName != null) {
            poiName = poiName.replace("\t", "\n");
        }
        tvParkName.setText(poiName);
        tvParkName.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        // The walk-time label must be found before bindWalkInfo runs, and bindWalkInfo runs after
        // the name is set, so in the walk-time case it replaces that name with mPoiName or hides
        // the label.
        tvParkWalkTime = (TextView) findViewById(R.id.tv_park_walk_time);
        tvParkWalkTime.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_park_walk_time_label));
        // 显示停车场名称和步行几分钟
        bindWalkInfo();

        // Bays and recommendation types get fixed icons; all other types ask MarkerUtils for an
        // icon based on the POI, which the charge-station branch below replaces again.
        if (type == MARKER_RECOMMENDATION_PARK_BAYS) {
            iv.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_bays_selected));
        } else if (type == MARKER_RECOMMENDATION_PARK) {
            iv.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_p));
        } else {
            iv.setBackground(ResourceUtils2.getDrawable(MarkerUtils.getSpecialTypeMarkerIconResId(mPoiInfo)));
        }
        // Both parking recommendation types only fill the parking count line; the icon stays
        // visible.
        if (type == MARKER_RECOMMENDATION_PARK || type == MARKER_ROUTE_LIST_PARK_RECOMMEND) {
            handleParkDynamicInfo();
        } else if (type == MARKER_SEARCH_PARKING_LOT) {
            // For search-list parking the number in tvIndex takes the icon's place: the icon is
            // made INVISIBLE, so it still keeps its layout space.
            tvIndex.setVisibility(VISIBLE);
            tvIndex.setTextColor(ResourceUtils2.getColor(R.color.text_number_nearby_search_overlay));
            iv.setVisibility(INVISIBLE);
            handleParkDynamicInfo();
        } else if(type == MARKER_ROUTE_LIST_CHARGE_STATION_RECOMMEND) {
            // Charge stations fill two charger lines instead of the parking count; a POI that is
            // not a DynamicPoiInfo gets no charger text from this code.
            iv.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_icon_park_charge_station));
            if (mPoiInfo instanceof DynamicPoiInfo) {
                final DynamicPoiInfo dynamicPoiInfo = (DynamicPoiInfo) mPoiInfo;

                final PoiDynamic poiDynamic = dynamicPoiInfo.getPoiDynamic();
                // Structured PoiDynamic data wins over the JSON object; the JSON overload returns
                // at once if getDynamicInfo gives null.
                if (poiDynamic != null) {
                    setMatchRecChargeStationNum(poiDynamic);
                } else {
                    final JSONObject dynamicObject = dynamicPoiInfo.getDynamicInfo();
                    setMatchRecChargeStationNum(dynamicObject);
                }
            }
        }
    }

    /**
     * 绑定停车场名称和文案
     */
    private void bindWalkInfo() {
        // Example: mWalkTime 3 with mPoiName set shows the formatted walk string and that name;
        // mWalkTime 0 hides both labels whatever name was set in init.
        if (mWalkTime > 0) {
            String walkText = getContext().getString(R.string.park_walk_time_minute, mWalkTime);
            tvParkWalkTime.setText(walkText);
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
     * Chooses the text for tv in priority order: PoiDynamic with total above 0, then the dynamic
     * JSON, then the rich-info total; if none gives text, tv is hidden.
     */
    private void handleParkDynamicInfo() {
        if (mPoiInfo instanceof DynamicPoiInfo) {
            final DynamicPoiInfo dynamicPoiInfo = (DynamicPoiInfo) mPoiInfo;

            // 根据是否有静态动态更新新旧css的字段选择渲染源
            final PoiDynamic poiDynamic = dynamicPoiInfo.getPoiDynamic();
            // A PoiDynamic with total 0 is skipped here rather than rendered, so the JSON source
            // still gets a chance.
            if (poiDynamic != null && poiDynamic.total > 0) {
                final SpannableString spannableString
                        = handleDynamicInfoFromPoiDynamic(poiDynamic);
                if (spannableString != null) {
                    tv.setText(spannableString);
                    tv.setVisibility(VISIBLE);
                    return;
                }
            }
            // Reached when PoiDynamic is missing, has no total, or produced null; a null result
            // here falls through to the rich-info path below, so rich info may be tried twice.
            final JSONObject dynamicObject = dynamicPoiInfo.getDynamicInfo();
            if (dynamicObject != null) {
                final SpannableString spannableString
                        = handleDynamicInfo(dynamicObject);
                if (spannableString != null) {
                    tv.setText(spannableString);
                    tv.setVisibility(VISIBLE);
                    return;
                }
            }
        }

        // Also the only path for a POI that is not a DynamicPoiInfo; handleRichInfo dereferences
        // mPoiInfo, so mPoiInfo must not be null here.
        SpannableString spannableString = handleRichInfo();
        if (spannableString != null) {
            tv.setText(spannableString);
            tv.setVisibility(VISIBLE);
        } else {
            tv.setVisibility(GONE);
        }
    }

    /**
     * Uses the JSON counts when an object is given, otherwise the rich-info total.
     */
    private SpannableString setDynamicInfo(final JSONObject obj) {
        if (obj != null) {
            return handleDynamicInfo(obj);
        }
        return handleRichInfo();
    }

    /**
     * Formats "空{left}/共{total}个" from the JSON keys "left" and "total", coloring the free part by
     * how full the lot is.
     */
    private SpannableString handleDynamicInfo(final JSONObject jsonObject) {

        int empty = 0;
        int total = 0;
        int color = ResourceUtils2.getColor(R.color.text_main_highlight);
        // If "left" is missing, the exception skips the read of "total" too, so both stay 0 and
        // the method falls back to rich info; a missing "total" alone also leaves total at 0.
        try {
            empty = jsonObject.getInt("left");
            total = jsonObject.getInt("total");
        } catch (JSONException e) {
            TLog.e(TAG, "setMatchRecParkNum jsonObject err" + e.getMessage());
        }
        // total 0 or below would make a ratio meaningless, so rich info (possibly null) is
        // returned instead.
        if (total <= 0) {
            return handleRichInfo();
        }
        Pair<?, ParkUtils.RecommendParkRemainLotType> remainLotPair
                = ParkUtils.calculateRemainParkingLotRatio(empty, total);
        // Plenty, warning and danger/full each map to their own color; any other value keeps the
        // highlight color set above.
        switch (remainLotPair.second) {
            case PARK_ENOUGH:
                color = ResourceUtils2.getColor(R.color.text_eco_success);
                break;
            case PARK_WARN:
                color = ResourceUtils2.getColor(R.color.text_eco_warn);
                break;
            case PARK_DANGER:
            case PARK_FULL:
                color = ResourceUtils2.getColor(R.color.text_eco_danger);
                break;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("空" + empty);
        sb.append("/");
        sb.append("共" + total + "个");

        SpannableString spannableString = new SpannableString(sb.toString());
        // Example: left 5, total 20 gives "空5/共20个"; the first span covers indexes 0 to 2, "空5",
        // in the status color, and the rest, "/共20个", takes the auxiliary color. The +1 accounts
        // for the one-character prefix.
        spannableString.setSpan(new ForegroundColorSpan(color), 0, String.valueOf(empty).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.shape_main_auxiliary)), String.valueOf(empty).length() + 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(spannableString);
        return spannableString;
    }

    /**
     * Same format and coloring as handleDynamicInfo, but counts come from PoiDynamic fields, so
     * there is no parse failure path.
     */
    private SpannableString handleDynamicInfoFromPoiDynamic(final PoiDynamic poiDynamic) {
        final int empty = poiDynamic.left;
        final int total = poiDynamic.total;
        if (total <= 0) {
            return handleRichInfo();
        }
        int color = ResourceUtils2.getColor(R.color.text_main_highlight);
        final Pair<?, ParkUtils.RecommendParkRemainLotType> remainLotPair
                = ParkUtils.calculateRemainParkingLotRatio(empty, total);
        switch (remainLotPair.second) {
            case PARK_ENOUGH:
                color = ResourceUtils2.getColor(R.color.text_eco_success);
                break;
            case PARK_WARN:
                color = ResourceUtils2.getColor(R.color.text_eco_warn);
                break;
            case PARK_DANGER:
            case PARK_FULL:
                color = ResourceUtils2.getColor(R.color.text_eco_danger);
                break;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("空" + empty);
        sb.append("/");
        sb.append("共" + total + "个");
        SpannableString spannableString = new SpannableString(sb.toString());
        spannableString.setSpan(new ForegroundColorSpan(color), 0, String.valueOf(empty).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.shape_main_auxiliary)), String.valueOf(empty).length() + 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Returns "共{totalNum}个" in the auxiliary color only when rich parking info exists with a
     * total above 0; otherwise null, which callers treat as no text.
     */
    private SpannableString handleRichInfo() {
        if (mPoiInfo.getRichInfo() != null && mPoiInfo.getRichInfo().parkRich != null) {
            if (mPoiInfo.getRichInfo().parkRich.totalNum > 0) {
                TLog.e(TAG, "setMatchRecParkNum isNumFromRichInfo");
                final int totalParkNum = mPoiInfo.getRichInfo().parkRich.totalNum;
                final int remainParkNum = mPoiInfo.getRichInfo().parkRich.leftNum;
                final StringBuilder sb = new StringBuilder();
                sb.append("共" + totalParkNum + "个");

                SpannableString spannableString = new SpannableString(sb.toString());
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.shape_main_auxiliary)), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(spannableString);
                return spannableString;
            }
        }
        return null;
    }

    /**
     * Reads super, quick and normal connector counts from PoiDynamic; null input leaves the lines
     * as they are.
     */
    private void setMatchRecChargeStationNum(final PoiDynamic poiDynamic) {
        if(poiDynamic == null) {
            return;
        }
        TLog.e(TAG, "[chargeLayer] setMatchRecChargeStationNum(PoiDynamic) mPoiInfo = " + mPoiInfo.poiId);
        final int emptyChargeNum = poiDynamic.freeSuperConn;
        final int totalSuperChargeNum = poiDynamic.superConn;
        final int emptyFastChargeNum = poiDynamic.freeQuickConn;
        final int totalFastChargeNum = poiDynamic.quickConn;
        final int emptyNormalChargeNum = poiDynamic.freeNormalConn;
        final int totalNormalChargeNum = poiDynamic.normalConn;

        // When super, fast and normal totals are all positive, the normal total becomes -1 so the
        // normal line is never built; only super and fast are shown. Example: super 4, fast 10,
        // normal 6 shows "超x/4" and "快y/10".
        int newTotalNormalChargeNum = totalSuperChargeNum > 0 && totalFastChargeNum > 0 && totalNormalChargeNum > 0
                ? -1 : totalNormalChargeNum;
        renderChargeStationNum(emptyChargeNum, totalSuperChargeNum, emptyFastChargeNum, totalFastChargeNum, emptyNormalChargeNum, newTotalNormalChargeNum);
    }

    private void setMatchRecChargeStationNum(final JSONObject jsonObject) {
        if(jsonObject == null) {
            return;
        }
        TLog.e(TAG, "[chargeLayer] setMatchRecChargeStationNum mPoiInfo = " + mPoiInfo.poiId);
        int emptyChargeNum = 0;
        int totalSuperChargeNum = 0;
        int emptyFastChargeNum = 0;
        int totalFastChargeNum = 0;
        int emptyNormalChargeNum = 0;
        int totalNormalChargeNum = 0;
        // Missing super counts read as 0. The other getInt calls run in order, so the first missing
        // key stops the block and leaves every later field at 0; a total of 0 means that charger
        // kind is not rendered.
        try {
            emptyChargeNum = jsonObject.optInt("free_super_conn", 0);
            totalSuperChargeNum = jsonObject.optInt("super_conn", 0);
            emptyNormalChargeNum = jsonObject.getInt("free_normal_conn");
            emptyFastChargeNum = jsonObject.getInt("new_free_quick_conn");
            totalNormalChargeNum = jsonObject.getInt("normal_conn");
            totalFastChargeNum = jsonObject.getInt("new_quick_conn");
        } catch (JSONException e) {
            TLog.e(TAG, "setMatchRecChargeStationNum err : " + e.getMessage());
        }
        // Same rule as the PoiDynamic overload: with all three kinds present, normal is dropped.
        int newTotalNormalChargeNum = totalSuperChargeNum > 0 && totalFastChargeNum > 0 && totalNormalChargeNum > 0
                ? -1 : totalNormalChargeNum;
        renderChargeStationNum(emptyChargeNum, totalSuperChargeNum, emptyFastChargeNum, totalFastChargeNum, emptyNormalChargeNum, newTotalNormalChargeNum);
    }

    /**
     * Both lines are hidden first, so any charger kind with a total of 0 or below stays hidden,
     * and all totals at 0 leave both lines gone.
     */
    private void renderChargeStationNum(final int emptyChargeNum, final int totalSuperChargeNum, final int emptyFastChargeNum, final int totalFastChargeNum, final int emptyNormalChargeNum, final int totalNormalChargeNum) {
        tv.setVisibility(GONE);
        tvNormalChargeNum.setVisibility(GONE);

        SpannableStringBuilder superBuilder = null;
        SpannableStringBuilder fastBuilder = null;
        SpannableStringBuilder normalBuilder = null;
        // Each kind is built as "{prefix}{free}/{total}"; for example super free 3 of 8 gives
        // "超3/8", with "超3" (indexes 0 to 2) in the free color and "/8" in the total color.
        if (totalSuperChargeNum > 0) {
            final StringBuilder fastSb = new StringBuilder();
            fastSb.append("超" + emptyChargeNum);
            fastSb.append("/");
            fastSb.append(totalSuperChargeNum);
            superBuilder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString(fastSb.toString());
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_super_empty)), 0, String.valueOf(emptyChargeNum).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_super_total_num)), String.valueOf(emptyChargeNum).length() + 1, fastSb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            superBuilder.append(spannableString);
        }
        if (totalFastChargeNum > 0) {
            final StringBuilder fastSb = new StringBuilder();
            fastSb.append("快" + emptyFastChargeNum);
            fastSb.append("/");
            fastSb.append(totalFastChargeNum);
            fastBuilder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString(fastSb.toString());
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_fast_empty)), 0, String.valueOf(emptyFastChargeNum).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_fast_total_num)), String.valueOf(emptyFastChargeNum).length() + 1, fastSb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fastBuilder.append(spannableString);
        }

        if (totalNormalChargeNum > 0) {
            final StringBuilder fastSb = new StringBuilder();
            fastSb.append("慢" + emptyNormalChargeNum);
            fastSb.append("/");
            fastSb.append(totalNormalChargeNum);
            normalBuilder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString(fastSb.toString());
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_normal_empty)), 0, String.valueOf(emptyNormalChargeNum).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.recommend_charge_fast_total_num)), String.valueOf(emptyNormalChargeNum).length() + 1, fastSb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            normalBuilder.append(spannableString);
        }

        // 有超充时第一行专门放超充信息
        if (totalSuperChargeNum > 0) {
            // With super chargers, super takes the first line and the second line shows fast if
            // any, else normal; at most two kinds appear.
            tv.setText(superBuilder);
            tv.setVisibility(VISIBLE);
            if(totalFastChargeNum > 0) {
                tvNormalChargeNum.setText(fastBuilder);
                tvNormalChargeNum.setVisibility(VISIBLE);
            } else if(totalNormalChargeNum > 0) {
                tvNormalChargeNum.setText(normalBuilder);
                tvNormalChargeNum.setVisibility(VISIBLE);
            }
        } else {
            // 没有超充则快慢充都要展示
            if (totalFastChargeNum > 0) {
                // Without super chargers, fast goes on the first line and normal on the second;
                // with fast at 0, tv stays hidden and normal appears alone on the second line.
                tv.setText(fastBuilder);
                tv.setVisibility(VISIBLE);
            }
            if (totalNormalChargeNum > 0) {
                tvNormalChargeNum.setText(normalBuilder);
                tvNormalChargeNum.setVisibility(VISIBLE);
            }
        }
    }
}
