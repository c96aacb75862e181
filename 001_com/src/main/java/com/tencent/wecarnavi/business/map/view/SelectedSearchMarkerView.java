/*
 * Builds the selected search-result POI marker in its constructor from a BaseInfo. It inflates one
 * layout and applies an optional background. The type slot shows an icon bitmap first, then an
 * icon resource, and otherwise the numeric index. A FoodInfo also shows score and price and then
 * overrides both backgrounds with food styling, because those calls come after the generic ones.
 * Finally the mini-app corner and the route-search styling are applied.
 */
package com.tencent.wecarnavi.business.map.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.BaseInfo;
import com.tencent.wecarnavi.business.bean.FoodInfo;

import app.skin3.ResourceUtils2;

/**
 * 搜索结果选中POI marker，布局对应 marker_selected_search_result.xml 文件
 */
public class SelectedSearchMarkerView extends ConstraintLayout {
    private BaseInfo mData;
    private TextView mTvIndex;
    private TextView tvPrice;
    private TextView tvPriceUnit;
    private TextView tvScore;
    private View layoutScore;
    private ImageView ivActionBtn;
    private ImageView mIvIndicator;
    private ImageView mIvMiniApp;

    public SelectedSearchMarkerView(@NonNull Context context, BaseInfo baseInfo) {
        super(context);
        mData = baseInfo;
        init();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        if (mData == null) return;

        LayoutInflater.from(getContext()).inflate(R.layout.marker_selected_search_result, this);

        View rootView = this.findViewById(R.id.rootView);
        Group groupMarkerMoreInfo = this.findViewById(R.id.group_marker_more_info);
        // A resource id of 0 or less means "none", so the layout's own background is kept.
        if (mData.backgroundResId > 0) {
            rootView.setBackground(ResourceUtils2.getDrawable(mData.backgroundResId));
            TLog.d("SelectedSearchMarkerView", "setBackground");
        }

        mTvIndex = findViewById(R.id.tv_index);
        // Priority is a bitmap icon, then an icon resource, then the index text; when an icon is
        // shown, the index view is hidden.
        if (mData.typeIconBitmap != null) {
            TLog.d("SelectedSearchMarkerView", "setTypeIndicator");
            mIvIndicator = findViewById(R.id.iv_type_indicator);
            mIvIndicator.setImageBitmap(mData.typeIconBitmap);
            mIvIndicator.setVisibility(VISIBLE);
            mTvIndex.setVisibility(GONE);
        } else if (mData.typeIconResId > 0) {
            TLog.d("SelectedSearchMarkerView", "setTypeIndicator");
            mIvIndicator = findViewById(R.id.iv_type_indicator);
            mIvIndicator.setImageDrawable(ResourceUtils2.getDrawable(mData.typeIconResId));
            mIvIndicator.setVisibility(VISIBLE);
            mTvIndex.setVisibility(GONE);
        } else {
            mTvIndex.setText(mData.mIndex + "");
        }

        // This background applies even to a hidden index view, and for FoodInfo it is replaced
        // further down.
        if (mData.indexMarkerBgRes > 0) {
            mTvIndex.setBackground(ResourceUtils2.getDrawable(mData.indexMarkerBgRes));
            TLog.d("SelectedSearchMarkerView", "setIndexMarkerBgRes");
        }


        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvPriceUnit = (TextView) findViewById(R.id.tv_price_unit);
        tvScore = (TextView) findViewById(R.id.tv_score);
        layoutScore = findViewById(R.id.rate_score);
        ivActionBtn = findViewById(R.id.iv_action_btn);

        if (mData instanceof FoodInfo) {
            FoodInfo foodInfo = (FoodInfo) mData;
            // A score of 0 or less hides the score layout; otherwise the formatted score is shown.
            if (foodInfo.getScore() > 0) {
                tvScore.setText(foodInfo.getFormatScore() + "");
                layoutScore.setVisibility(VISIBLE);
            } else {
                layoutScore.setVisibility(GONE);
            }

            // The text is set before the check, but a price of 0 or less hides both the price and
            // its unit.
            tvPrice.setText("¥" + foodInfo.price);
            if(foodInfo.price > 0){
                tvPrice.setVisibility(VISIBLE);
                tvPriceUnit.setVisibility(VISIBLE);
            }
            else
            {
                tvPrice.setVisibility(GONE);
                tvPriceUnit.setVisibility(GONE);
            }

            // These override backgroundResId and indexMarkerBgRes applied above, so a food marker
            // always uses the food backgrounds.
            rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_select_food));
            mTvIndex.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_index_food));
        } else {
            tvPrice.setVisibility(GONE);
            tvPriceUnit.setVisibility(GONE);
            layoutScore.setVisibility(GONE);
        }

        // 小程序角标（isRouteSearch 样式下不显示）
        mIvMiniApp = findViewById(R.id.iv_miniapp_corner);
        // The corner is only ever made visible here; otherwise the layout's own visibility stays.
        if (mIvMiniApp != null) {
            if (mData.isContainMiniApp && !mData.isRouteSearch) {
                mIvMiniApp.setVisibility(View.VISIBLE);
            }
        }

        // Route search swaps in the add icon and hides the whole more-info group, including any
        // price or score set above.
        if(mData.isRouteSearch){
            Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_select_marker_add);
            ivActionBtn.setImageDrawable(drawable);
            groupMarkerMoreInfo.setVisibility(GONE);
        }
    }
}
