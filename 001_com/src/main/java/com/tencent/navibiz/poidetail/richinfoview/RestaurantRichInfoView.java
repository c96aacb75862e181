/*
 * Fills a restaurant detail card from RestaurantRichData and then attaches itself to the given
 * container. bind calls one update method for each section: hours and status, rating, price and
 * category, text labels, ranking line, and recommended-dish pictures. Each update method shows or
 * hides its own section from its own input. The only state kept between binds is the view
 * references and recommendMenuClickListener, which is read when a dish picture is clicked. For
 * that reason the listener can be set before or after bind.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.label.CustomLabelTextView;
import com.tencent.navibiz.poidetail.SubPoiAdapter;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richdata.RestaurantRichData;
import com.tencent.pangu.searchbiz.BoardInfo;

import java.util.ArrayList;
import java.util.List;

import search.BusinessStatusColor;
import app.skin3.ResourceUtils2;

public class RestaurantRichInfoView extends CommonPoiRichInfoView {
    public TextView scoreView; // 星级(具体分数)
    public TextView typeView; // 类型
    public TextView priceView; // 价格
    public TextView priceUnitView; // 价格单位
    public ViewGroup labelContainer; // 标签容器
    public ViewGroup recommendMenuContainer; // 推荐菜容器
    public TextView recommendTipView; // 推荐标签
    public ImageView ratingBar; // 星级
    public ViewGroup businessHoursLabel; // 营业时间
    public ViewGroup businessContainer; // 营业容器
    public TextView businessStatusView; // 营业状态
    public TextView businessHourView; // 营业时间
    public RecyclerView picListView;

    public View rankingView; // 榜单
    public TextView rankingLabelView;

    /**
     * 推荐菜点击监听器
     */
    public RecommendMenuClickListener recommendMenuClickListener;

    public RestaurantRichInfoView(Context context) {
        super(context);
        // The pedestrian-traffic layout added below goes at the end of the R.id.deep_info group.
        deepInfoContainer = rootView.findViewById(R.id.deep_info);
        scoreView = rootView.findViewById(R.id.tv_score);
        typeView = rootView.findViewById(R.id.tv_type);
        priceView = rootView.findViewById(R.id.tv_price);
        priceUnitView = rootView.findViewById(R.id.tv_price_unit);
        labelContainer = rootView.findViewById(R.id.label_container);
        recommendMenuContainer = rootView.findViewById(R.id.recommend_menu_container);
        recommendTipView = rootView.findViewById(R.id.tv_recommend_tip);
        ratingBar = rootView.findViewById(R.id.rating_bar);
        businessHoursLabel = rootView.findViewById(R.id.bussiness_hours_label);
        businessContainer = rootView.findViewById(R.id.bussiness_container);
        businessStatusView = rootView.findViewById(R.id.tv_bussiness_status);
        businessHourView = rootView.findViewById(R.id.tv_bussiness_hour);
        picListView = rootView.findViewById(R.id.rv_pic_list);
        // The horizontal layout manager is set once here. updateRecommendMenus only replaces the
        // adapter.
        picListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        deepInfoContainer.addView(pedestrianTrafficLayout);

        setPedestrianMargins(
                context,
                R.dimen.dp_42,
                R.dimen.dp_8,
                R.dimen.dp_1,
                R.dimen.dp_0
        );

        rankingView = rootView.findViewById(R.id.list_rank);
        rankingLabelView = rootView.findViewById(R.id.tv_ranking_label_name);
    }

    /**
     * Calls super.bind first. Null or non-restaurant data hides the container and returns before
     * anything is added. The star level is read through the BaseRichData getter; the other values
     * come from the cast record.
     */
    @Override
    public void bind(ViewGroup container, BaseRichData richData, SubPoiAdapter.OnSubPoiClickListener clickListener) {

        super.bind(container, richData, clickListener);

        if (richData == null || !(richData instanceof RestaurantRichData)) {
            container.setVisibility(GONE);
            return;
        }
        RestaurantRichData richData1 = (RestaurantRichData) richData;

        updateBusinessHours(richData1);
        updateStarLevel(richData.getStarLevel());
        updatePrice(richData1.getCategories(), richData1.getPrice());
        updateLabels(richData1.getLabelList());
        updateRanking(richData1.getBoardInfo());
        updateRecommendMenus(richData1.getRecommendMenuList());
        restoreViaPointView(container);
        container.addView(this, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        container.setVisibility(VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_restaurant_info_view;
    }

    public final void updateBusinessHours(RestaurantRichData data) {
        // 营业内容
        businessHoursLabel.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_second_card));
        if (TextUtils.isEmpty(data.getOpenTime())
                && TextUtils.isEmpty(data.getBusinessStatus())) {
            businessHoursLabel.setVisibility(GONE);
        } else {
            businessHoursLabel.setVisibility(VISIBLE);
            businessContainer.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(data.getOpenTime())) {
                // 处理营业时间字符串中的换行符，改为空格
                String businessHours = data.getOpenTime().replace("\n", " ");
                businessHourView.setText(businessHours);
            }
            if (!TextUtils.isEmpty(data.getBusinessStatus())) {
                // The status string picks its own colour through
                // BusinessStatusColor.colorForStatus before the text is set.
                businessStatusView.setTextColor(ResourceUtils2.getColor(
                        BusinessStatusColor.colorForStatus(data.getBusinessStatus())));
                businessStatusView.setText(data.getBusinessStatus());
            }
        }
    }

    public final void updatePrice(String category, int price) {
        // A price of 88 shows "¥88" with the unit view. A price of zero or less hides both views.
        if (price > 0) {
            priceView.setVisibility(VISIBLE);
            priceUnitView.setVisibility(VISIBLE);
            priceView.setText("¥" + price);
        } else {
            priceView.setVisibility(GONE);
            priceUnitView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(category)) {
            typeView.setVisibility(VISIBLE);
            typeView.setText(category);
        } else {
            typeView.setVisibility(GONE);
        }
    }

    public final void updateLabels(List<String> labelList) {
        // A null or empty list hides the container and leaves its old children in place.
        if (labelList != null && labelList.size() > 0) {
            labelContainer.setVisibility(VISIBLE);
            // Clearing first stops labels from piling up when bind runs again. Each label then
            // gets a freshly inflated item with a gray stroke style.
            labelContainer.removeAllViews();
            for (String label : labelList) {
                View labelItemView = View.inflate(getContext(), R.layout.item_rich_info_label, null);
                CustomLabelTextView labelTextView = labelItemView.findViewById(R.id.tv_label);
                labelTextView.setText(label);
                labelTextView.setBackgroundType(CustomLabelTextView.LabelType.STROKE);
                labelTextView.setLabelTextColor(CustomLabelTextView.LabelColor.GRAY);
                labelContainer.addView(labelItemView);
            }
        } else {
            labelContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onThemeUpdate() {
        // Reapplies the text colours after a skin change. The score view takes a colour state list
        // rather than a single colour.
        super.onThemeUpdate();
        typeView.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
        priceView.setTextColor(ResourceUtils2.getColor(R.color.text_eco_deal));
        priceUnitView.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
        businessHourView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        recommendTipView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        scoreView.setTextColor(ResourceUtils2.getColorStateList(R.color.text_eco_deal));
    }

    //初始化榜单信息
    public final void updateRanking(BoardInfo boardInfo) {
        // A null board or an empty board name hides the ranking row.
        if (boardInfo == null || TextUtils.isEmpty(boardInfo.name)) {
            rankingView.setVisibility(GONE);
            return;
        }
        rankingView.setVisibility(VISIBLE);

        // The bitmap is dp_68 pixels wide and 1 pixel high, cleared to fully transparent. Placed
        // as an ImageSpan over the leading space, it acts as a blank indent of that width before
        // the board text.
        Bitmap bitmap = Bitmap.createBitmap(
                getResources().getDisplayMetrics(),
                getResources().getDimensionPixelOffset(R.dimen.dp_68),
                1,
                Bitmap.Config.ALPHA_8);
        bitmap.eraseColor(Color.parseColor("#00000000"));

        // For a board named "热门榜" with rank 3, the text is " 热门榜 第3名". The first character is the
        // space that the span replaces.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(" "
                + boardInfo.name
                + " 第"
                + boardInfo.rank
                + "名");
        spannableStringBuilder.setSpan(new ImageSpan(getContext(), bitmap), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        rankingLabelView.setText(spannableStringBuilder);
    }

    public final void updateRecommendMenus(ArrayList<RestaurantRichData.RecommendMenu> menuList) {
        // At most four dishes are shown. A list of six shows items 0 to 3. A new adapter is
        // attached on each call, so old items and listeners are dropped.
        if (menuList != null && menuList.size() > 0) {
            recommendMenuContainer.setVisibility(VISIBLE);
            RichInfoPicAdapter adapter = new RichInfoPicAdapter(getContext());
            picListView.setAdapter(adapter);
            List<RichInfoPicAdapter.PicItem> picItemList = new ArrayList<>();
            for (int i = 0; i < Math.min(menuList.size(), 4); i++) {
                RestaurantRichData.RecommendMenu menu = menuList.get(i);
                picItemList.add(new RichInfoPicAdapter.PicItem(menu.getPicUrl(), menu.getGoodNum(), true));
            }
            adapter.setItems(picItemList);
            adapter.setListener(new RichInfoPicAdapter.OnPicItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    if (recommendMenuClickListener != null) {
                        ArrayList<RestaurantRichData.RecommendMenu> menus = new ArrayList<>();
                        // Rebuilds the same first-four list at click time and passes it with the
                        // clicked index. The receiver sees exactly the dishes that were displayed.
                        int end = Math.min(4, menuList.size());
                        for (int i = 0; i < end; ++i) {
                            menus.add(menuList.get(i));
                        }
                        recommendMenuClickListener.onRecommendMenuClick(index, menus);
                    }
                }
            });
        } else {
            recommendMenuContainer.setVisibility(GONE);
        }
    }

    public final void updateStarLevel(int score) {
        // An empty result from formatRating hides both the score and the rating image.
        String ratingStr = formatRating(score);
        if (!TextUtils.isEmpty(ratingStr)) {
            scoreView.setVisibility(VISIBLE);
            ratingBar.setVisibility(VISIBLE);
            scoreView.setText(ratingStr);

            // Both views are selected only when toRating(score) is greater than 3. A rating of
            // exactly 3 leaves them unselected.
            if (toRating(score) > 3f) {
                ratingBar.setSelected(true);
                scoreView.setSelected(true);
            } else {
                ratingBar.setSelected(false);
                scoreView.setSelected(false);
            }
        } else {
            scoreView.setVisibility(GONE);
            ratingBar.setVisibility(GONE);
        }
    }

    /**
     * 餐厅推荐菜点击监听器的接口定义
     */
    public interface RecommendMenuClickListener {
        /**
         * 点击监听
         *
         * @param displaySubIndex 点击的下标
         * @param menuList        推荐菜列表
         */
        void onRecommendMenuClick(int displaySubIndex, ArrayList<RestaurantRichData.RecommendMenu> menuList);
    }

    /**
     * 设置餐厅推荐菜点击监听器
     */
    public void setRecommendMenuClickListener(RecommendMenuClickListener listener) {
        // Holds one listener only. A new call replaces the previous one, and null turns click
        // handling off.
        recommendMenuClickListener = listener;
    }
}
