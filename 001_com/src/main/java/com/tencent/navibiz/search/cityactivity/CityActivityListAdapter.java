/*
 * RecyclerView adapter that shows a numbered list of POIs, each described through its first
 * performance. setData replaces the whole list and triggers a full rebind. onBindViewHolder fills
 * every field of a row from the POI and that performance, falling back to the POI name or hiding a
 * field when data is missing. Row taps and route-icon taps are forwarded, with the row's POI, to
 * optional listeners that can be set at any time.
 */
package com.tencent.navibiz.search.cityactivity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.ItemCityActivityBinding;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ViewUtils;
import com.tencent.pangu.searchbiz.PerformanceInfo;
import com.tencent.pangu.searchbiz.PoiPerformanceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.Glide;

public class CityActivityListAdapter extends RecyclerView.Adapter<CityActivityListAdapter.ActivityViewHolder> {

    /**
     * The adapter keeps its own list; the caller's list object is not retained, so later edits to
     * it do not change the rows until setData is called again.
     */
    private final List<PoiPerformanceInfo> mPoiList = new ArrayList<>();
    private ItemClickListener mItemClickListener;
    private RouteClickListener mRouteClickListener;

    public interface ItemClickListener {
        void onItemClick(PoiPerformanceInfo poiInfo);
    }

    public interface RouteClickListener {
        void onRouteClick(PoiPerformanceInfo poiInfo);
    }

    /**
     * Passing null clears the list and shows an empty adapter; notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setData(List<PoiPerformanceInfo> dataList) {
        mPoiList.clear();
        if (dataList != null) {
            mPoiList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setRouteClickListener(RouteClickListener listener) {
        mRouteClickListener = listener;
    }

    // 获取有效的 PerformanceInfo（poi.performances 第一个）
    @Nullable
    private PerformanceInfo getFirstPerformance(PoiPerformanceInfo poi) {
        // Returns null for a null POI or a null or empty performance list; any performances after
        // the first are ignored.
        if (poi == null || poi.performances == null || poi.performances.isEmpty()) {
            return null;
        }
        return poi.performances.get(0);
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_city_activity, parent, false);
        return new ActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {
        ItemCityActivityBinding vb = holder.binding;
        // The list may hold null entries, so every use of poi below checks it for null first.
        final PoiPerformanceInfo poi = mPoiList.get(position);
        final PerformanceInfo perf = getFirstPerformance(poi);

        // 1. index (1-based)
        vb.activityItemIndexText.setText(String.valueOf(position + 1));

        // 2. 标题：有 performance.name 用 performance.name，否则降级 poi.poiName
        String title = (perf != null && !TextUtils.isEmpty(perf.name)) ? perf.name : (poi == null ? "" : poi.poiName);
        // For example, a performance named "X" gives the title "X"; an empty name falls back to
        // poi.poiName, and a null poi gives "".
        vb.activityItemNameText.setText(title);

        // 3. 场馆名
        vb.activityVenueText.setText(poi == null ? "" : poi.poiName);

        // 4. 副题：rich.recommendName
        setTextOrHide(vb.activityItemDescText, (perf != null && perf.rich != null) ? perf.rich.recommendName : null);

        // 5. 状态徽标
        setTextOrHide(vb.activityBadgeText, perf == null ? null : perf.statusDesc);

        // 6. 评分：heatScore > 0 才显示
        if (perf != null && perf.heatScore > 0.0f) {
            // The star and the score are shown or hidden together with GONE. For example, a
            // heatScore of 4.25 is shown as "4.3" in the default locale, while 0 or a negative
            // score hides both.
            vb.activityStarIcon.setVisibility(View.VISIBLE);
            vb.activityScoreText.setVisibility(View.VISIBLE);
            vb.activityScoreText.setText(String.format(Locale.getDefault(), "%.1f", perf.heatScore));
        } else {
            vb.activityStarIcon.setVisibility(View.GONE);
            vb.activityScoreText.setVisibility(View.GONE);
        }

        // 7. 分类
        setTextOrHide(vb.activityTypeText, perf == null ? null : perf.categoryName);

        // 8. 价格：minPrice 非空才显示，加 ¥ 前缀
        if (perf != null && !TextUtils.isEmpty(perf.minPrice)) {
            // minPrice is a string used as is; for example, "80" is shown as "¥80起".
            vb.activityPriceText.setVisibility(View.VISIBLE);
            vb.activityPriceText.setText("¥" + perf.minPrice + "起");
        } else {
            vb.activityPriceText.setVisibility(View.GONE);
        }

        // 9. 想去人数
        setTextOrHide(vb.activityInterestedText, perf == null ? null : perf.interestCount);

        // 10. 距离：poi.dis 使用公共 DistanceUtils 格式化
        String distanceStr = poi == null ? null : DistanceUtils.formatDistanceWithHundredMeterRounding(NumberParseUtil.safeParseInt(poi.dis));
        // poi.dis is converted with safeParseInt before formatting, and a null poi gives null,
        // which hides the field.
        setTextOrHide(vb.activityDistanceText, distanceStr);

        // 11. 封面图
        loadCoverImage(vb.activityCoverImage, perf == null ? null : perf.posterUrl);

        // 12. 条目点击 & 去这里
        holder.itemView.setOnClickListener(v -> dispatchItemClick(poi, v));
        // Both listeners are set again on every bind, so a recycled holder reports the POI of its
        // current position, which the lambdas capture.
        vb.activityRouteIcon.setOnClickListener(v -> dispatchRouteClick(poi, v));
    }

    /**
     * The listener field is read at click time, so a listener set after binding still receives
     * clicks; with none set, the click is ignored.
     */
    private void dispatchItemClick(PoiPerformanceInfo poi, View view) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(poi);
        }
    }

    private void dispatchRouteClick(PoiPerformanceInfo poi, View view) {
        if (mRouteClickListener != null) {
            mRouteClickListener.onRouteClick(poi);
        }
    }

    /**
     * 文本栏位为空时隐藏
     */
    private static void setTextOrHide(TextView view, String text) {
        // INVISIBLE keeps the field's space in the layout, unlike the GONE used for score and
        // price. The old text from a recycled row is not cleared, only hidden.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * 加载封面图
     */
    private static void loadCoverImage(ImageView view, String url) {
        // Glide.with(view) ties the request to the view's lifecycle, and into(view) replaces any
        // earlier request on a recycled view. The same drawable is shown while loading and when
        // the load fails.
        Glide.with(view)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.bg_city_activity_cover)
                .error(R.drawable.bg_city_activity_cover)
                .into(view);
    }

    @Override
    public int getItemCount() {
        // Null entries are counted too, so each of them is bound as a row.
        return mPoiList.size();
    }

    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        public final ItemCityActivityBinding binding;

        /**
         * The binding and the corner radius are set once when the holder is created, not on each
         * bind.
         */
        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            // 绑定布局
            binding = ItemCityActivityBinding.bind(itemView);
            ViewUtils.setCornerRadius(binding.activityCoverLayout, itemView.getResources().getDimensionPixelSize(R.dimen.round_card_2));
        }
    }
}
