/*
 * Fills a hotel detail card inside a POI panel from HotelRichData: star rating, price, category
 * tag, labels, ranking board, opening and renovation times, check-in and check-out times, and a
 * grid of service items. The constructor looks up every child view once from rootView. bind then
 * calls the update methods, and each one sets the visibility of its own views. After those calls,
 * bind reads the resulting visibilities to collapse shared containers and the divider.
 * onThemeUpdate re-applies colors and backgrounds and makes the current service adapter rebind its
 * items.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.label.CustomLabelTextView;
import com.tencent.navibiz.poidetail.SubPoiAdapter;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richdata.HotelRichData;
import com.tencent.pangu.searchbiz.BoardInfo;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.pangu.searchbiz.RichReviewTag;

import java.util.List;

import app.skin3.ResourceUtils2;

public class HotelRichInfoView extends CommonPoiRichInfoView {

    // 酒店评分
    public TextView scoreView;

    /**
     * Shown, hidden and marked selected together with scoreView by updateStarLevel.
     */
    public ImageView ratingBar;

    // 酒店价格
    public TextView priceView;

    /**
     * Shown and hidden together with priceView by updatePrice; its text is not set in this class.
     */
    public TextView priceUnitView;

    /**
     * Shown and hidden together with priceView and priceUnitView; nothing here sets its text.
     */
    public TextView priceTipView;

    // 酒店评分和价格布局
    public ViewGroup scoreAndPriceContainer;

    // 酒店级别
    public TextView hotelLevelView;

    // 开业和装修时间布局
    public ViewGroup decorationTimeLabelContainer;

    // 开业时间
    public TextView openAndDecorationTimeView;

    // 装修时间
    public TextView openAndDecorationTimeView2;

    // 开业和装修时间分隔线
    public View openAndDecorationTimeDivider;

    // 入住时间
    public TextView checkInTimeView;

    // 退房时间
    public TextView checkOutTimeView;

    // 入住退房时间文字提示
    public TextView checkInCheckOutTipView;

    // 入住退房时间布局
    public ViewGroup checkInCheckOutTimeContainer;

    // 标签布局
    public ViewGroup labelContainer;

    // 服务项目布局
    public ViewGroup serviceProjectContainer;

    // 服务项目列表
    public RecyclerView serviceProjectRecyclerView;

    // 服务项目列表adapter
    public ServiceProjectAdapter serviceProjectAdapter;

    // 服务项目文字提示
    public TextView serviceProjectTipView;

    // 退房时间和电话布局
    public ViewGroup checkOutAndPhoneContainer;

    /**
     * Looked up from R.id.phone_container; onThemeUpdate clears its background and uses a null
     * check to skip it when the lookup returned null.
     */
    public ViewGroup phoneContainer3;

    // 退房时间与服务项目列表分割线
    public View divideLine;

    // 贴边榜单view
    public View rankListView;

    // 贴边榜单名称
    public TextView rankingLabelNameView;

    /**
     * Every lookup below reads rootView, so it relies on super(context) having set rootView; a
     * field stays null if its id is not found there.
     */
    public HotelRichInfoView(Context context) {
        super(context);
        scoreAndPriceContainer = rootView.findViewById(R.id.score_and_price_container);
        // Points the inherited deepInfoContainer at the score-and-price row, so the pedestrian
        // traffic layout added further down lands inside that row.
        deepInfoContainer = scoreAndPriceContainer;
        scoreView = rootView.findViewById(R.id.tv_score);
        ratingBar = rootView.findViewById(R.id.rating_bar);
        priceView = rootView.findViewById(R.id.tv_price);
        priceUnitView = rootView.findViewById(R.id.tv_price_unit);
        priceTipView = rootView.findViewById(R.id.tv_price_tip);
        hotelLevelView = rootView.findViewById(R.id.tv_hotel_level);

        decorationTimeLabelContainer = rootView.findViewById(R.id.decoration_time_label_container);
        openAndDecorationTimeView = rootView.findViewById(R.id.tv_open_and_decoration_time);
        openAndDecorationTimeView2 = rootView.findViewById(R.id.tv_open_and_decoration_time2);
        openAndDecorationTimeDivider = rootView.findViewById(R.id.view_open_and_decoration_time_divider);

        checkInTimeView = rootView.findViewById(R.id.tv_check_in_time);
        checkOutTimeView = rootView.findViewById(R.id.tv_check_out_time);
        checkInCheckOutTipView = rootView.findViewById(R.id.tv_check_in_check_out_tip);
        checkInCheckOutTimeContainer = rootView.findViewById(R.id.check_in_check_out_time_container);

        labelContainer = rootView.findViewById(R.id.label_container);

        serviceProjectContainer = rootView.findViewById(R.id.service_project_container);
        serviceProjectRecyclerView = rootView.findViewById(R.id.rv_service_project);
        serviceProjectTipView = rootView.findViewById(R.id.tv_service_project_tip);

        // Service items are laid out in a grid of five columns.
        serviceProjectRecyclerView.setLayoutManager(new GridLayoutManager(context, isLandscape() ? 5 : 5));

        checkOutAndPhoneContainer = rootView.findViewById(R.id.check_out_and_phone_container);
        phoneContainer3 = rootView.findViewById(R.id.phone_container);

        divideLine = rootView.findViewById(R.id.divide_line);
        serviceProjectRecyclerView.addItemDecoration(new ServiceProjectItemDecoration());

        // Depends on the reassignment at the start of the constructor; if this moved above it, the
        // layout would go wherever deepInfoContainer pointed before.
        deepInfoContainer.addView(pedestrianTrafficLayout);

        // The margins are passed as dimension resource ids, not pixel values.
        setPedestrianMargins(context, R.dimen.dp_42, R.dimen.dp_8, R.dimen.dp_1, R.dimen.dp_0);

        rankListView = rootView.findViewById(R.id.list_rank);
        rankingLabelNameView = rootView.findViewById(R.id.tv_ranking_label_name);
    }


    @Override
    public void bind(ViewGroup panelLayout, BaseRichData data,
                     SubPoiAdapter.OnSubPoiClickListener onSubPoiClickListener) {
        // super.bind runs before the type check, so the inherited parts are bound even when this
        // method then hides the panel.
        super.bind(panelLayout, data, onSubPoiClickListener);
        // The instanceof test also rejects null; in either case the panel is hidden and nothing is
        // added to it.
        if (data == null || !(data instanceof HotelRichData)) {
            panelLayout.setVisibility(View.GONE);
            return;
        }
        HotelRichData hotelRichData = (HotelRichData) data;
        // The three results decide the row. For example, an empty formatted rating, price 0 and no
        // category tag give false, false, false, and the row is hidden; any single true keeps it
        // visible.
        boolean hasStarView = updateStarLevel(hotelRichData.getStarLevel());
        boolean hasPriceView = updatePrice(hotelRichData.getPrice());
        // The category tag comes from the POI's raw rich info, not from a hotel-specific getter.
        boolean hasHotelCategory = updateCategoryTag(data.getPoiInfo().richInfo);
        if (!hasStarView && !hasPriceView && !hasHotelCategory) {
            scoreAndPriceContainer.setVisibility(View.GONE);
        } else {
            scoreAndPriceContainer.setVisibility(View.VISIBLE);
        }
        updateLabels(hotelRichData.getLabelList());
        updateBoardInfo(hotelRichData.getBoardInfo());
        // Must run after updateLabels, because the check below reads labelContainer's visibility
        // together with the two time views this call sets.
        updateOpenAndDecorationTime(hotelRichData.getStartTime(), hotelRichData.getDecorationTime());
        // 若酒店标签、开业时间和装修时间均为空，需要将标签布局隐藏掉
        if (labelContainer.getVisibility() == View.GONE
                && openAndDecorationTimeView.getVisibility() == View.GONE
                && openAndDecorationTimeView2.getVisibility() == View.GONE) {
            decorationTimeLabelContainer.setVisibility(View.GONE);
        }
        // The divider check below depends on this call having set the container's visibility.
        updateCheckInOutTime(hotelRichData.getArriveTime(), hotelRichData.getDepartureTime());
        // 若入住和退房时间均为空，需要将退房时间与服务项目列表分割线隐藏掉
        if (checkInCheckOutTimeContainer.getVisibility() == View.GONE) {
            divideLine.setVisibility(View.GONE);
        }
        updateServiceProjects(hotelRichData.getServiceProjectList());
        restoreViaPointView(panelLayout);
        // The card fills the panel in both directions, and the panel is made visible only after
        // everything is bound.
        panelLayout.addView(this, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        panelLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hotel_info_view;
    }

    /**
     * Each time is shown only when it is non-empty. For example, arriveTime "14:00" with an empty
     * departureTime shows "当日14:00以后，" and hides the checkout view; two empty times hide the whole
     * container.
     */
    public final void updateCheckInOutTime(String arriveTime, String departureTime) {
        if (TextUtils.isEmpty(arriveTime) && TextUtils.isEmpty(departureTime)) {
            checkInCheckOutTimeContainer.setVisibility(View.GONE);
        } else {
            checkInCheckOutTimeContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(arriveTime)) {
                checkInTimeView.setVisibility(View.VISIBLE);
                checkInTimeView.setText("当日" + arriveTime + "以后，");
            } else {
                checkInTimeView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(departureTime)) {
                checkOutTimeView.setVisibility(View.VISIBLE);
                checkOutTimeView.setText("次日" + departureTime + "以前");
            } else {
                checkOutTimeView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Only the first entry of categoryTag is used. A null first entry or a blank tagName hides the
     * level view and returns false, the same as an empty list.
     */
    public final boolean updateCategoryTag(RichInfo richInfo) {
        if (richInfo == null || richInfo.categoryTag == null || richInfo.categoryTag.size() <= 0) {
            hotelLevelView.setVisibility(View.GONE);
            return false;
        }
        RichReviewTag categoryTag = richInfo.categoryTag.get(0);
        if (categoryTag != null && !TextUtils.isEmpty(categoryTag.tagName)) {
            hotelLevelView.setText(categoryTag.tagName);
            // The text color is reset on every successful bind and matches what onThemeUpdate
            // sets.
            hotelLevelView.setTextColor(ResourceUtils2.getColorStateList(R.color.text_main_minor));
            hotelLevelView.setVisibility(View.VISIBLE);
            return true;
        } else {
            hotelLevelView.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Clears the container, then inflates one stroke-style gray label per string, in list order,
     * and appends it. A null or empty list hides the container.
     */
    public final void updateLabels(List<String> labels) {
        if (labels != null && labels.size() > 0) {
            labelContainer.setVisibility(View.VISIBLE);
            labelContainer.removeAllViews();
            for (String labelName : labels) {
                // Inflated with no parent, so the layout params on the item's root in XML are not
                // applied; addView below gives it the container's default params.
                View view = View.inflate(getContext(), R.layout.item_rich_info_label, null);
                CustomLabelTextView labelView = ((CustomLabelTextView) view.findViewById(R.id.tv_label));
                labelView.setText(labelName);
                labelView.setBackgroundType(CustomLabelTextView.LabelType.STROKE);
                labelView.setLabelTextColor(CustomLabelTextView.LabelColor.GRAY);
                labelContainer.addView(view);
            }
        } else {
            labelContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The ranking row is shown only when boardInfo has a non-empty name; rank itself is not
     * checked.
     */
    public final void updateBoardInfo(BoardInfo boardInfo) {
        if (boardInfo == null || TextUtils.isEmpty(boardInfo.name)) {
            rankListView.setVisibility(View.GONE);
        } else {
            rankListView.setVisibility(View.VISIBLE);
            // 透明占位图，用于在榜单名称前留出空白
            Bitmap bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics(),
                    getResources().getDimensionPixelOffset(R.dimen.dp_68), 1, Bitmap.Config.ALPHA_8);
            bitmap.eraseColor(Color.parseColor("#00000000"));
            // The leading space is the slot for the image span. For example, name "X" and rank 3
            // give " X 第3名", and its first character is drawn as the blank bitmap, dp_68 wide and
            // 1 pixel high.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(" " + boardInfo.name +
                    " 第" + boardInfo.rank + "名");
            ImageSpan imageSpan = new ImageSpan(getContext(), bitmap);
            // The span covers only index 0 to 1, the leading space; INCLUSIVE_EXCLUSIVE matters
            // only if text is later inserted at that position.
            spannableStringBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            rankingLabelNameView.setText(spannableStringBuilder);
        }
    }

    /**
     * Re-applies theme colors and backgrounds to the themed views; it changes no visibility or
     * text, so bound content survives a theme switch.
     */
    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        priceTipView.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
        openAndDecorationTimeView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        openAndDecorationTimeView2.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        openAndDecorationTimeDivider.setBackgroundColor(ResourceUtils2.getColor(R.color.btn_stroke_normal));
        checkInCheckOutTipView.setTextColor(ResourceUtils2.getColor(R.color.text_main_auxiliary));
        checkInTimeView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        checkOutTimeView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        serviceProjectTipView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        hotelLevelView.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
        decorationTimeLabelContainer.setBackground(ResourceUtils2.getDrawable(R.drawable
                .bg_container_second_card));
        priceUnitView.setTextColor(ResourceUtils2.getColor(R.color.text_eco_deal));
        priceView.setTextColor(ResourceUtils2.getColor(R.color.text_eco_deal));
        scoreView.setTextColor(ResourceUtils2.getColorStateList(R.color.text_eco_deal));
        serviceProjectRecyclerView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_second_card));
        checkOutAndPhoneContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_second_card));
        divideLine.setBackgroundColor(ResourceUtils2.getColor(R.color.shape_neutral_split_line));

        if (phoneContainer3 != null) {
            phoneContainer3.setBackground(null);
        }
        // The adapter stays null until updateServiceProjects receives a non-empty list; notifying
        // it makes the grid rebind its items under the new theme.
        if (serviceProjectAdapter != null) {
            serviceProjectAdapter.notifyDataSetChanged();
        }
    }


    /**
     * A zero or negative price hides the price, unit and tip together and returns false; a price
     * of 358 shows "358" with the unit and tip visible.
     */
    public final boolean updatePrice(int price) {
        if (price <= 0) {
            priceTipView.setVisibility(View.GONE);
            priceUnitView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            return false;
        } else {
            priceTipView.setVisibility(View.VISIBLE);
            priceUnitView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(String.valueOf(price));
            return true;
        }
    }

    /**
     * Visibility follows the string from formatRating; an empty string hides both the score and
     * the rating bar and returns false.
     */
    public final boolean updateStarLevel(int starLevel) {
        String starLevelStr = formatRating(starLevel);
        if (TextUtils.isEmpty(starLevelStr)) {
            scoreView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
            return false;
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            scoreView.setVisibility(View.VISIBLE);
            scoreView.setText(starLevelStr);
            // Selection on both views depends on toRating being strictly above 3; a result of
            // exactly 3 leaves them unselected.
            if (toRating(starLevel) > 3) {
                ratingBar.setSelected(true);
                scoreView.setSelected(true);
            } else {
                ratingBar.setSelected(false);
                scoreView.setSelected(false);
            }
            return true;
        }
    }

    /**
     * A non-empty list builds a new adapter on each call, replacing the previous one, and the
     * field keeps it for onThemeUpdate. A null or empty list only hides the container and leaves
     * the last adapter in the field.
     */
    public final void updateServiceProjects(List<String> serviceProjects) {
        if (serviceProjects != null && serviceProjects.size() > 0) {
            serviceProjectContainer.setVisibility(View.VISIBLE);
            serviceProjectAdapter = new ServiceProjectAdapter(getContext(), null, serviceProjects);
            serviceProjectRecyclerView.setAdapter(serviceProjectAdapter);
        } else {
            serviceProjectContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each time gets its own view and suffix. For example, a non-empty openTime with an empty
     * decorationTime shows only the openTime text followed by "开业" and hides the divider.
     */
    public final void updateOpenAndDecorationTime(String openTime, String decorationTime) {
        // "1900-01-01" 视为无效日期
        if (TextUtils.isEmpty(openTime) || "1900-01-01".equals(openTime)) {
            openAndDecorationTimeView.setVisibility(View.GONE);
        } else {
            openAndDecorationTimeView.setVisibility(View.VISIBLE);
            openAndDecorationTimeView.setText(openTime + "开业");
        }
        if (TextUtils.isEmpty(decorationTime) || "1900-01-01".equals(decorationTime)) {
            openAndDecorationTimeView2.setVisibility(View.GONE);
        } else {
            openAndDecorationTimeView2.setVisibility(View.VISIBLE);
            openAndDecorationTimeView2.setText(decorationTime + "装修");
        }
        // The divider sits between the two texts, so it is shown only when both are visible.
        if (openAndDecorationTimeView.getVisibility() == View.VISIBLE &&
                openAndDecorationTimeView2.getVisibility() == View.VISIBLE) {
            openAndDecorationTimeDivider.setVisibility(View.VISIBLE);
        } else {
            openAndDecorationTimeDivider.setVisibility(View.GONE);
        }
    }

}
