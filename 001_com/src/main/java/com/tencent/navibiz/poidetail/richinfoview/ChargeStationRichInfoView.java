/*
 * Fills a charging-station detail card from a ChargeStationRichData object. bind casts the data
 * and passes each field to a setter. Each setter writes text and toggles visibility on views that
 * the constructor looked up once. Later steps in bind then read the visibility those setters left
 * behind, so the fee and park-fee setters must run before the divider and bottom-layout checks.
 * Connector counts choose one of several row layouts of ChargingView widgets, and the fee list is
 * checked against the clock to show the price in force now. onThemeUpdate reloads every colour and
 * drawable from the skin resources.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.label.LabelUtils;
import com.tencent.navibiz.poidetail.ChargingView;
import com.tencent.navibiz.poidetail.SubPoiAdapter;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richdata.ChargeStationRichData;
import com.tencent.navibiz.poidetail.richdata.ElectricityFee;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.skin3.ResourceUtils2;

/**
 * Every view field is public and is assigned once in the constructor from rootView; nothing in
 * this class reassigns them afterwards, so callers may touch them directly after construction.
 */
public class ChargeStationRichInfoView extends CommonPoiRichInfoView {
    public TextView branchNameText;
    public TextView businessTimeText;
    public ViewGroup chargeFeeListContainer;
    public TextView chargeFeeListText;
    public ViewGroup parkFeeListContainer;
    public TextView parkFeeListText;
    public TextView parkFeeTipText;

    /**
     * Card that holds the connector rows; setEquipmentInfo hides it when no connector count is
     * positive.
     */
    public View stationInfoView;

    /**
     * Block showing the fee window that contains the current time; setElectricityFeeList shows it
     * only when such a window is found.
     */
    public ViewGroup currentTimePriceContainer;
    public TextView currentTimeText;
    public TextView currentPriceText;
    public TextView currentPriceDetailText;
    public TextView currentPriceUnitText;
    public TextView currentPriceUnit2Text;

    /**
     * Its rotation, either 0 or 180, doubles as the expanded or collapsed state of the fee list,
     * so no separate flag exists.
     */
    public ImageView moreIcon;
    public TextView chargeFeeListMoreText;

    public ViewGroup labelContainer;
    public TextView freeParkingText;
    public TextView stationTypeText;
    public TextView stationStatusText;
    public TextView bydChargeBrandText;
    public TextView currentTimeTipText;
    public TextView chargeFeeTipText;

    /**
     * Section dividers that bind hides depending on which neighbouring sections ended up gone;
     * bind itself never sets them back to visible.
     */
    public View firstDivideLine;
    public View secondDivideLine;
    public View thirdDivideLine;

    public ViewGroup phoneContainer2;
    public ViewGroup bottomLayout;

    /**
     * Second-row charging views, used when quick and slow appear together, with or without super.
     */
    public ChargingView quickChargingView;
    public ChargingView slowChargingView;

    public LinearLayout firstRow;
    public LinearLayout secondRow;
    /**
     * First-row views: superChargingView, plus row-1 copies of quick and slow for when that type
     * shares the first row with super or is the only type present.
     */
    public ChargingView superChargingView;
    public ChargingView quickChargingRow1View;
    public ChargingView slowChargingRow1View;
    public View dividerSuperQuick;
    public View dividerSuperSlow;

    public View chargeDivider;

    /**
     * Shown by showLastModified only when a non-zero last-modified time formats to non-empty text.
     */
    public View chargeWifiLayout;
    public TextView chargeTimeText;

    public ChargeStationRichInfoView(Context context) {
        super(context);
        businessTimeText = rootView.findViewById(R.id.tv_business_time);
        branchNameText = rootView.findViewById(R.id.tv_charge_station_branch_name);

        stationInfoView = rootView.findViewById(R.id.charge_station_info);
        stationInfoView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_second_card));

        currentTimePriceContainer = rootView.findViewById(R.id.current_time_price_container);
        currentTimeText = rootView.findViewById(R.id.tv_current_time);
        currentPriceText = rootView.findViewById(R.id.tv_current_price);
        currentPriceDetailText = rootView.findViewById(R.id.tv_current_price_detail);
        currentPriceUnitText = rootView.findViewById(R.id.tv_current_price_unit);
        currentPriceUnit2Text = rootView.findViewById(R.id.tv_current_price_unit2);
        chargeFeeListContainer = rootView.findViewById(R.id.charge_fee_list_container);
        chargeFeeListMoreText = rootView.findViewById(R.id.tv_charge_fee_list_more);
        chargeFeeListText = rootView.findViewById(R.id.tv_charge_fee_list);
        moreIcon = rootView.findViewById(R.id.iv_more);
        parkFeeListContainer = rootView.findViewById(R.id.park_fee_list_container);
        parkFeeListText = rootView.findViewById(R.id.tv_park_fee_list);
        parkFeeTipText = rootView.findViewById(R.id.tv_park_fee_tip);
        labelContainer = rootView.findViewById(R.id.label_container);
        // labelContainer doubles as deepInfoContainer, so the pedestrian layout added at the end
        // of the constructor lands among the labels.
        deepInfoContainer = labelContainer;
        freeParkingText = rootView.findViewById(R.id.tv_free_parking);
        stationTypeText = rootView.findViewById(R.id.tv_station_type);
        stationStatusText = rootView.findViewById(R.id.tv_station_status);
        bydChargeBrandText = rootView.findViewById(R.id.tv_byd_charge_brand);
        currentTimeTipText = rootView.findViewById(R.id.tv_current_time_tip);
        chargeFeeTipText = rootView.findViewById(R.id.tv_charge_fee_tip);

        firstDivideLine = rootView.findViewById(R.id.first_divide_line);
        secondDivideLine = rootView.findViewById(R.id.second_divide_line);
        thirdDivideLine = rootView.findViewById(R.id.third_divide_line);

        phoneContainer2 = rootView.findViewById(R.id.phone_container);

        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        bottomLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_second_card));

        quickChargingView = rootView.findViewById(R.id.quick_charging);
        slowChargingView = rootView.findViewById(R.id.slow_charging);

        firstRow = rootView.findViewById(R.id.first_row);
        secondRow = rootView.findViewById(R.id.second_row);
        superChargingView = rootView.findViewById(R.id.super_charging);
        quickChargingRow1View = rootView.findViewById(R.id.quick_charging_row1);
        slowChargingRow1View = rootView.findViewById(R.id.slow_charging_row1);
        dividerSuperQuick = rootView.findViewById(R.id.divider_super_quick);
        dividerSuperSlow = rootView.findViewById(R.id.divider_super_slow);

        chargeDivider = rootView.findViewById(R.id.charge_divider);

        // Tapping the more text toggles the fee list between a two-line preview and the full list,
        // flipping the arrow and the label each time.
        chargeFeeListMoreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 展开或收起电费列表
                if (moreIcon.getRotation() == 180) {
                    // Reaching here means the list was expanded: restore the two-line cap, point
                    // the arrow back and show the expand label.
                    moreIcon.setRotation(0);
                    chargeFeeListText.setMaxLines(2);
                    chargeFeeListMoreText.setText("更多");
                } else {
                    // Expanding: a 999-line cap acts as no real limit, and the 180 rotation
                    // records the new state for the next tap.
                    moreIcon.setRotation(180);
                    chargeFeeListText.setMaxLines(999);
                    chargeFeeListMoreText.setText("收起");
                }
            }
        });

        chargeWifiLayout = rootView.findViewById(R.id.cl_charge_wifi);
        chargeTimeText = rootView.findViewById(R.id.tv_charge_time);

        // Has to follow the labelContainer assignment above, because deepInfoContainer only points
        // at a view once that line has run.
        deepInfoContainer.addView(pedestrianTrafficLayout);
        setPedestrianMargins(context, R.dimen.dp_42, R.dimen.dp_8, R.dimen.dp_0, R.dimen.dp_0);
    }

    /**
     * Exact, case-sensitive match against one fixed operator id; a null id gives false because
     * equals is called on the literal.
     */
    public static boolean isBydOperator(String operatorId) {
        return "BYD-00001".equals(operatorId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_charge_station_rich_info_view;
    }

    @Override
    public void bind(ViewGroup parent, BaseRichData baseRichData, SubPoiAdapter.OnSubPoiClickListener onSubPoiClickListener) {
        super.bind(parent, baseRichData, onSubPoiClickListener);
        // Any other data type, or null, hides the parent and never adds this view.
        if (baseRichData != null && baseRichData instanceof ChargeStationRichData) {
            ChargeStationRichData chargeStationRichData = (ChargeStationRichData) baseRichData;
            setBranchName(chargeStationRichData.getBranchName());
            setStationType(chargeStationRichData.getStationType());
            setOperatorId(chargeStationRichData.getOperatorId());

            setOpenTime(chargeStationRichData.getOpenTime());
            setEquipmentInfo(chargeStationRichData.getEquipmentInfo());

            List<ElectricityFee> electricityFeeList = chargeStationRichData.getElectricityFeeList();
            // Must run before the divider checks below, which read the visibility it leaves on the
            // current-price and fee-list containers.
            setElectricityFeeList(electricityFeeList);
            if (currentTimePriceContainer.getVisibility() == GONE) {
                firstDivideLine.setVisibility(GONE);
            }
            if (chargeFeeListContainer.getVisibility() == GONE) {
                secondDivideLine.setVisibility(GONE);
            }
            // Must likewise precede the third-divider and bottom-card checks, which read
            // parkFeeListContainer.
            setParkFee(chargeStationRichData.getParkFee());
            if (parkFeeListContainer.getVisibility() == GONE || phoneContainer2.getVisibility() == GONE) {
                thirdDivideLine.setVisibility(GONE);
            }
            // The bottom card hides only when all four sections are gone; for example, with no
            // fees and no park fee but a visible phone row, it stays.
            if (currentTimePriceContainer.getVisibility() == GONE
                    && chargeFeeListContainer.getVisibility() == GONE
                    && parkFeeListContainer.getVisibility() == GONE
                    && phoneContainer2 != null
                    && phoneContainer2.getVisibility() == GONE) {
                bottomLayout.setVisibility(GONE);
            }
            // setLabels works from the raw values rather than view state, so its place in the
            // order does not matter to the checks above.
            setLabels(chargeStationRichData.getParkFeeType(), chargeStationRichData.getStationStatus(), chargeStationRichData.getStationType(), chargeStationRichData.getBranchName());
            restoreViaPointView(parent);
            showLastModified(baseRichData);
            // The view adds itself to the parent at full width and height only after every section
            // is filled.
            parent.addView(this, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.setVisibility(VISIBLE);
        } else {
            parent.setVisibility(GONE);
        }
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        businessTimeText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
        currentTimeText.setTextColor(ResourceUtils2.getColor(R.color.skin_text_1));
        currentPriceUnitText.setTextColor(ResourceUtils2.getColor(R.color.skin_text_5));
        currentTimeTipText.setTextColor(ResourceUtils2.getColor(R.color.text_main_highlight));
        currentPriceDetailText.setTextColor(ResourceUtils2.getColor(R.color.skin_text_5));
        chargeFeeTipText.setTextColor(ResourceUtils2.getColor(R.color.skin_text_5));
        chargeFeeListText.setTextColor(ResourceUtils2.getColor(R.color.skin_text_2));
        chargeFeeListMoreText.setTextColor(ResourceUtils2.getColor(R.color.skin_text_2));
        moreIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_rich_info_more));

        parkFeeListText.setTextColor(ResourceUtils2.getColor(R.color.skin_text_2));
        parkFeeTipText.setTextColor(ResourceUtils2.getColor(R.color.skin_text_5));

        freeParkingText.setTextColor(ResourceUtils2.getColor(R.color.skin_text_5));
        freeParkingText.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_park_type_label));
        stationTypeText.setTextColor(ResourceUtils2.getColor(R.color.skin_text_5));
        stationTypeText.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_park_type_label));
        bydChargeBrandText.setTextColor(ResourceUtils2.getColor(R.color.skin_text_5));
        bydChargeBrandText.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_park_type_label));

        stationStatusText.setTextColor(ResourceUtils2.getColor(R.color.warning_label_text_color));
        stationStatusText.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_charge_station_status_label));

        currentPriceText.setTextColor(ResourceUtils2.getColor(R.color.shape_eco_deal));
        currentPriceUnit2Text.setTextColor(ResourceUtils2.getColor(R.color.shape_eco_deal));

        firstDivideLine.setBackgroundColor(ResourceUtils2.getColor(R.color.shape_neutral_split_line));
        secondDivideLine.setBackgroundColor(ResourceUtils2.getColor(R.color.shape_neutral_split_line));
        thirdDivideLine.setBackgroundColor(ResourceUtils2.getColor(R.color.shape_neutral_split_line));
        bottomLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_second_card));
        if (phoneContainer2 != null) {
            // Clearing the phone row's background leaves it transparent, so bottomLayout's card
            // background shows behind it.
            phoneContainer2.setBackground(null);
        }
        // Every charging view gets the theme refresh, visible or not.
        if (quickChargingView != null) {
            quickChargingView.onThemeUpdate();
        }
        if (slowChargingView != null) {
            slowChargingView.onThemeUpdate();
        }
        if (superChargingView != null) {
            superChargingView.onThemeUpdate();
        }
        if (quickChargingRow1View != null) {
            quickChargingRow1View.onThemeUpdate();
        }
        if (slowChargingRow1View != null) {
            slowChargingRow1View.onThemeUpdate();
        }
    }


    /**
     * Null or empty names hide the branch-name text instead of showing a blank line.
     */
    public final void setBranchName(String name) {
        if (!TextUtils.isEmpty(name)) {
            branchNameText.setVisibility(VISIBLE);
            branchNameText.setText(name);
        } else {
            branchNameText.setVisibility(GONE);
        }
    }

    /**
     * Only hours containing one of the two whole-day ranges show the fixed 24-hour text; anything
     * else, such as 08:00-22:00, hides the view and shows no hours at all.
     */
    public final void setOpenTime(String openTime) {
        if (!TextUtils.isEmpty(openTime) && (openTime.contains("00:00-24:00") || openTime.contains("00:00-23:59"))) {
            businessTimeText.setVisibility(VISIBLE);
            businessTimeText.setText("24小时营业");
        } else {
            businessTimeText.setVisibility(GONE);
        }
    }

    /**
     * Shows the fixed brand label on bydChargeBrandText only for the operator id that
     * isBydOperator accepts.
     */
    public final void setOperatorId(String operatorId) {
        if (isBydOperator(operatorId)) {
            bydChargeBrandText.setText("比亚迪闪充");
            bydChargeBrandText.setVisibility(VISIBLE);
        } else {
            bydChargeBrandText.setVisibility(GONE);
        }
    }

    /**
     * Picks a row layout from which connector counts are positive and passes each count, its free
     * count and the shared power value to the matching ChargingView.
     */
    public final void setEquipmentInfo(ChargeStationRichData.EquipmentInfo equipmentInfo) {
        int superCount = equipmentInfo != null ? equipmentInfo.superConn : 0;
        int superFreeCount = equipmentInfo != null ? equipmentInfo.freeSuperConn : 0;
        int quickCount = equipmentInfo != null ? equipmentInfo.quickConn : 0;
        int quickFreeCount = equipmentInfo != null ? equipmentInfo.freeQuickConn : 0;
        int slowCount = equipmentInfo != null ? equipmentInfo.normalConn : 0;
        int slowFreeCount = equipmentInfo != null ? equipmentInfo.freeNormalConn : 0;

        // Reset all views
        firstRow.setVisibility(GONE);
        // Hiding everything first lets each case below switch on only what it needs, so a rebind
        // never keeps views from an earlier layout.
        secondRow.setVisibility(GONE);
        superChargingView.setVisibility(GONE);
        quickChargingView.setVisibility(GONE);
        quickChargingRow1View.setVisibility(GONE);
        slowChargingView.setVisibility(GONE);
        slowChargingRow1View.setVisibility(GONE);
        chargeDivider.setVisibility(GONE);
        dividerSuperQuick.setVisibility(GONE);
        dividerSuperSlow.setVisibility(GONE);

        // Only positive counts mean a type is present. A null equipmentInfo gives all zeros and
        // takes the hidden branch, which is why the branches below can read equipmentInfo.power
        // without a null check.
        boolean hasSuper = superCount > 0;
        boolean hasQuick = quickCount > 0;
        boolean hasSlow = slowCount > 0;

        if (!hasSuper && !hasQuick && !hasSlow) {
            stationInfoView.setVisibility(GONE);
        } else {
            stationInfoView.setVisibility(VISIBLE);

            // Case 1: All three types
            if (hasSuper && hasQuick && hasSlow) {
                firstRow.setVisibility(VISIBLE);
                secondRow.setVisibility(VISIBLE);

                superChargingView.setVisibility(VISIBLE);
                // The first argument is a fixed per-type code handed to ChargingView: 7 for super,
                // 1 for quick and 2 for slow, used the same way throughout this method.
                superChargingView.setChargingData(7, superCount, superFreeCount, equipmentInfo.power);

                quickChargingView.setVisibility(VISIBLE);
                quickChargingView.setChargingData(1, quickCount, quickFreeCount, equipmentInfo.power);

                slowChargingView.setVisibility(VISIBLE);
                slowChargingView.setChargingData(2, slowCount, slowFreeCount, equipmentInfo.power);

                chargeDivider.setVisibility(VISIBLE);
            }

            // Case 2: Super + Quick (no Slow)
            else if (hasSuper && hasQuick && !hasSlow) {
                // Super and quick share the first row, so the row-1 quick view is used and the
                // second row stays hidden.
                firstRow.setVisibility(VISIBLE);
                superChargingView.setVisibility(VISIBLE);
                superChargingView.setChargingData(7, superCount, superFreeCount, equipmentInfo.power);

                quickChargingRow1View.setVisibility(VISIBLE);
                quickChargingRow1View.setChargingData(1, quickCount, quickFreeCount, equipmentInfo.power);

                dividerSuperQuick.setVisibility(VISIBLE);
            }

            // Case 3: Super + Slow (no Quick)
            else if (hasSuper && !hasQuick && hasSlow) {
                // Same pattern with slow: the row-1 slow view sits next to super, with its own
                // divider.
                firstRow.setVisibility(VISIBLE);
                superChargingView.setVisibility(VISIBLE);
                superChargingView.setChargingData(7, superCount, superFreeCount, equipmentInfo.power);

                slowChargingRow1View.setVisibility(VISIBLE);
                slowChargingRow1View.setChargingData(2, slowCount, slowFreeCount, equipmentInfo.power);

                dividerSuperSlow.setVisibility(VISIBLE);
            }

            // Case 4: Quick + Slow (no Super)
            else if (!hasSuper && hasQuick && hasSlow) {
                // Without super, quick and slow use the second-row views and the first row stays
                // hidden; for example, super 0, quick 4 and slow 2 land here.
                secondRow.setVisibility(VISIBLE);

                quickChargingView.setVisibility(VISIBLE);
                quickChargingView.setChargingData(1, quickCount, quickFreeCount, equipmentInfo.power);

                slowChargingView.setVisibility(VISIBLE);
                slowChargingView.setChargingData(2, slowCount, slowFreeCount, equipmentInfo.power);

                chargeDivider.setVisibility(VISIBLE);
            }

            // Case 5: Only one type exists
            else {
                // Exactly one count is positive at this point, since the all-zero case was handled
                // above, so one of the three inner branches always runs.
                firstRow.setVisibility(VISIBLE);

                if (hasSuper) {
                    superChargingView.setVisibility(VISIBLE);
                    superChargingView.setChargingData(7, superCount, superFreeCount, equipmentInfo.power);
                } else if (hasQuick) {
                    quickChargingRow1View.setVisibility(VISIBLE);
                    quickChargingRow1View.setChargingData(1, quickCount, quickFreeCount, equipmentInfo.power);
                } else if (hasSlow) {
                    slowChargingRow1View.setVisibility(VISIBLE);
                    slowChargingRow1View.setChargingData(2, slowCount, slowFreeCount, equipmentInfo.power);
                }
            }
        }
    }


    /**
     * A missing equipmentInfo counts as 0 and hides the layout. A non-zero time still hides it if
     * LabelUtils.formatChargeTime returns empty, and data of another type leaves the layout as it
     * was.
     */
    public final void showLastModified(BaseRichData baseRichData) {
        if (baseRichData instanceof ChargeStationRichData) {
            ChargeStationRichData.EquipmentInfo equipmentInfo = ((ChargeStationRichData) baseRichData).getEquipmentInfo();
            long lastModified = equipmentInfo != null ? equipmentInfo.lastModified : 0;
            String time = LabelUtils.formatChargeTime(lastModified);

            if (lastModified == 0 || TextUtils.isEmpty(time)) {
                chargeWifiLayout.setVisibility(GONE);
            } else {
                chargeWifiLayout.setVisibility(VISIBLE);
                chargeTimeText.setText(time);
            }
        }
    }


    /**
     * Builds the full fee-list text and, in the same pass, picks the entry whose time window
     * contains the current moment for the current-price block.
     */
    public final void setElectricityFeeList(List<ElectricityFee> feeList) {
        ElectricityFee matchedFee = null;
        if (feeList != null && feeList.size() > 0) {

            // 设置绑定更多或者隐藏更多
            if (feeList.size() > 1) {
                // More than one entry enables the expand toggle; a single entry hides it with
                // INVISIBLE, so the toggle still keeps its space.
                moreIcon.setVisibility(VISIBLE);
                chargeFeeListMoreText.setVisibility(VISIBLE);
            } else {
                moreIcon.setVisibility(INVISIBLE);
                chargeFeeListMoreText.setVisibility(INVISIBLE);
            }

            // 赋值
            chargeFeeListContainer.setVisibility(VISIBLE);
            StringBuilder feeListBuilder = new StringBuilder();

            for (ElectricityFee electricityFee : feeList) {
                // 指定日期格式
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                // Each window's begin and end times are joined to today's date. Lenient parsing
                // accepts the unpadded month and day, and an end of 24:00 rolls over to the next
                // midnight, so 00:00-24:00 covers the whole day.
                try {
                    // 当前时间
                    Date currentDate = new Date(System.currentTimeMillis());
                    // 提取年、月、日
                    Calendar calendar = Calendar.getInstance();
                    int currentYear = calendar.get(Calendar.YEAR);
                    int currentMonth = calendar.get(Calendar.MONTH) + 1; // 月份从0开始
                    int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                    // 组合当前日期与电费时间
                    String beginDateTime = currentYear + "-" + currentMonth + "-" + currentDay + " " + electricityFee.getBegin();
                    String endDateTime = currentYear + "-" + currentMonth + "-" + currentDay + " " + electricityFee.getEnd();
                    Date startDate = sdf.parse(beginDateTime);
                    Date endDate = sdf.parse(endDateTime);
                    // 检查当前时间是否在开始时间和结束时间之间
                    if (endDate.after(startDate)
                            ? (currentDate.after(startDate) && currentDate.before(endDate))
                            : (currentDate.after(startDate) || currentDate.before(endDate))) {
                        // A window whose end is not after its begin wraps past midnight:
                        // 22:00-06:00 matches at 23:30 or 05:00 but not at 12:00. The comparisons
                        // are strict, and when several windows match, the last one wins.
                        matchedFee = electricityFee;
                    }
                } catch (ParseException e) {
                    // A window that fails to parse is skipped for matching but is still listed
                    // below.
                    e.printStackTrace();
                }

                // 电费列表
                if (!TextUtils.isEmpty(feeListBuilder.toString())) {
                    // A newline goes before every entry except the first, so the text has no
                    // leading or trailing break.
                    feeListBuilder.append("\n");
                }
                // Each line reads as the price to two decimals, the per-unit suffix, then the
                // window in brackets, e.g. 1.20/度 (08:00-12:00).
                feeListBuilder.append(String.format("%.2f", electricityFee.getFee()));
                feeListBuilder.append("/度");
                feeListBuilder.append(" (");
                feeListBuilder.append(electricityFee.getBegin());
                feeListBuilder.append("-");
                feeListBuilder.append(electricityFee.getEnd());
                feeListBuilder.append(")");
            }

            if (!TextUtils.isEmpty(feeListBuilder.toString())) {
                chargeFeeListText.setText(feeListBuilder.toString());
            }
        } else {
            // A null or empty list hides the list, and because matchedFee stays null, the
            // current-price block is hidden too.
            chargeFeeListContainer.setVisibility(GONE);
        }

        if (matchedFee != null) {
            currentTimePriceContainer.setVisibility(VISIBLE);
            currentTimeText.setText(matchedFee.getBegin() + "-" + matchedFee.getEnd());
            // The headline shows the total fee to two decimals, while the detail line below splits
            // it into its parts.
            currentPriceText.setText(String.format("%.2f", matchedFee.getFee()));
            StringBuilder currentPriceDetail = new StringBuilder();
            // 电费
            if (matchedFee.getElectricityFee() > 0) {
                currentPriceDetail.append("充电费");
                currentPriceDetail.append(String.format("%.2f", matchedFee.getElectricityFee()));
                currentPriceDetail.append("元");
                currentPriceDetail.append(" ");
            }
            // 服务费
            if (matchedFee.getServiceFee() > 0) {
                currentPriceDetail.append("服务费");
                currentPriceDetail.append(String.format("%.2f", matchedFee.getServiceFee()));
                currentPriceDetail.append("元");
            }
            currentPriceDetailText.setText(currentPriceDetail.toString());
        } else {
            currentTimePriceContainer.setVisibility(GONE);
        }
    }

    /**
     * The container shows if any label-worthy value is present. This method only toggles the
     * free-parking and status views; stationType and branchName just keep the container visible,
     * since their own views are set elsewhere in bind.
     */
    public final void setLabels(int feeType, int stationStatus, int stationType, String branchName) {

        if (feeType == 1 || stationStatus == 1 || stationStatus == 5 || stationStatus == 6 || stationType == 1 || !TextUtils.isEmpty(branchName)) {
            labelContainer.setVisibility(VISIBLE);
            if (feeType == 1) {
                freeParkingText.setVisibility(VISIBLE);
            } else {
                freeParkingText.setVisibility(GONE);
            }

            // Status codes 1, 5 and 6 each get their own label text; any other code hides the
            // status label.
            if (stationStatus == 1) {
                stationStatusText.setVisibility(VISIBLE);
                stationStatusText.setText("建设中");
            } else if (stationStatus == 5) {
                stationStatusText.setVisibility(VISIBLE);
                stationStatusText.setText("关闭下线");
            } else if (stationStatus == 6) {
                stationStatusText.setVisibility(VISIBLE);
                stationStatusText.setText("维护中");
            } else {
                stationStatusText.setVisibility(GONE);
            }
        } else {
            labelContainer.setVisibility(GONE);
        }
    }


    /**
     * Swaps ASCII commas and semicolons for full-width ones, so "a,b;c" is shown as "a，b；c"; null
     * or empty hides the park-fee section.
     */
    public final void setParkFee(String parkFee) {
        if (!TextUtils.isEmpty(parkFee)) {
            // 将逗号替换为中文逗号
            parkFee = parkFee.replace(",", "，");
            // 将分号替换为中文分号
            parkFee = parkFee.replace(";", "；");

            parkFeeListContainer.setVisibility(VISIBLE);
            parkFeeListText.setText(parkFee);
        } else {
            parkFeeListContainer.setVisibility(GONE);
        }
    }

    /**
     * Only type 1 shows the station-type label; this method toggles visibility and sets no text.
     */
    public final void setStationType(int type) {
        if (type == 1) {
            stationTypeText.setVisibility(VISIBLE);
        } else {
            stationTypeText.setVisibility(GONE);
        }
    }


}
