/*
 * Gas station POI detail panel built on the common view: its constructor finds brand,
 * opening-hours, oil-price and service views in layout_gas_station_rich_info_view and sets their
 * layout managers once, and bind fills them from a GasStationRichData after the common fields.
 * Null or other data hides the host and returns before this view is added to it; otherwise the
 * host is cleared by restoreViaPointView and receives this view. onThemeUpdate extends the base
 * recoloring and asks the current adapters to rebind.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.tencent.navibiz.R;
import com.tencent.navibiz.poidetail.SubPoiAdapter;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richdata.GasStationRichData;
import com.tencent.pangu.searchbiz.BrandInfo;

import app.skin3.ResourceUtils2;

/**
 * Description:加油站详情
 */
public class GasStationRichInfoView extends CommonPoiRichInfoView {

    public ViewGroup brandContainer;//品牌容器
    public TextView brandTypeText;//品牌小类文本
    public ImageView brandImage;//品牌图标

    public TextView businessTimeText;//营业时间

    public ViewGroup serviceProjectContainer;//加油站服务展示容器
    public RecyclerView serviceProjectRecyclerView;//服务列表

    public RecyclerView oilPriceRecyclerView;//油品价格
    public TextView serviceProjectTipText;//加油站所携带服务标题

    /**
     * Recreated on each bind and kept so onThemeUpdate can refresh them; each stays null until a
     * bind supplies its list.
     */
    public OilPriceAdapter oilPriceAdapter;
    public ServiceProjectAdapter serviceProjectAdapter;

    public GasStationRichInfoView(Context context) {
        super(context);
        brandContainer = rootView.findViewById(R.id.gas_station_brand_container);
        brandTypeText = rootView.findViewById(R.id.tv_gas_station_brand_type);
        brandImage = rootView.findViewById(R.id.iv_gas_station_branch);

        businessTimeText = rootView.findViewById(R.id.tv_business_time);

        serviceProjectContainer = rootView.findViewById(R.id.service_project_container);
        serviceProjectRecyclerView = rootView.findViewById(R.id.rv_service_project);

        oilPriceRecyclerView = rootView.findViewById(R.id.rv_oil_price_list);
        serviceProjectTipText = rootView.findViewById(R.id.tv_service_project_tip);

        // Oil price items run left to right and wrap onto a new line when the width is used up.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);

        oilPriceRecyclerView.setLayoutManager(layoutManager);

        //服务项目布局
        isLandscape();
        // Services sit in a fixed five-column grid spaced by ServiceProjectItemDecoration.
        serviceProjectRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        serviceProjectRecyclerView.addItemDecoration(new ServiceProjectItemDecoration());

        deepInfoContainer = rootView.findViewById(R.id.deep_info);
        // The row must be added before setPedestrianMargins, which edits its LinearLayout params;
        // here the top margin is dp_0, where the default panel uses dp_1.
        deepInfoContainer.addView(pedestrianTrafficLayout);
        setPedestrianMargins(context, R.dimen.dp_42, R.dimen.dp_8, R.dimen.dp_0, R.dimen.dp_0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_gas_station_rich_info_view;
    }

    @Override
    public void bind(@NonNull ViewGroup viewGroup, BaseRichData richData, SubPoiAdapter.OnSubPoiClickListener subPoiClickListener) {
        super.bind(viewGroup, richData, subPoiClickListener);
        // super.bind has already filled the common fields even when this check hides the host.
        if (richData == null || !(richData instanceof GasStationRichData)) {
            viewGroup.setVisibility(GONE);
            return;
        }
        GasStationRichData gasStationRichData = (GasStationRichData) richData;
        BrandInfo brandInfo = gasStationRichData.getBrandInfo();
        // The brand row appears only when the name contains one of two fixed brand strings; the
        // first string is tested first, so a name containing both gets the first brand's icon. The
        // subtype text inside the row is optional.
        if (brandInfo == null || TextUtils.isEmpty(brandInfo.name) || (!brandInfo.name.contains("中石油") && !brandInfo.name.contains("中石化"))) {
            brandContainer.setVisibility(GONE);
        } else {
            brandContainer.setVisibility(VISIBLE);
            if (brandInfo.name.contains("中石油")) {
                brandImage.setImageResource(R.drawable.ic_gas_station_branch_zsy);
            } else {
                brandImage.setImageResource(R.drawable.ic_gas_station_branch_zsh);
            }
            if (!TextUtils.isEmpty(brandInfo.type)) {
                brandTypeText.setVisibility(VISIBLE);
                brandTypeText.setText(brandInfo.type);
            } else {
                brandTypeText.setVisibility(GONE);
            }
        }
        String openTime = gasStationRichData.getOpenTime();
        // Only a full-day range found anywhere in the text counts, e.g. "00:00-23:59" shows the
        // fixed 24-hour label while "06:00-22:00" or an empty value hides the line.
        if (!TextUtils.isEmpty(openTime) && (openTime.contains("00:00-24:00") || openTime.contains("00:00-23:59"))) {
            businessTimeText.setVisibility(VISIBLE);
            businessTimeText.setText("24小时营业");
        } else {
            businessTimeText.setVisibility(GONE);
        }

        // 油品价格
        if (gasStationRichData.getGasPriceList() != null && gasStationRichData.getGasPriceList().size() > 0) {
            oilPriceRecyclerView.setVisibility(VISIBLE);
            oilPriceAdapter = new OilPriceAdapter(getContext());
            oilPriceAdapter.setPrices(gasStationRichData.getGasPriceList());
            oilPriceRecyclerView.setAdapter(oilPriceAdapter);
        } else {
            oilPriceRecyclerView.setVisibility(GONE);
        }

        // 服务项目
        if (gasStationRichData.getServiceProjectList() != null && gasStationRichData.getServiceProjectList().size() > 0) {
            serviceProjectContainer.setVisibility(VISIBLE);
            serviceProjectAdapter = new ServiceProjectAdapter(viewGroup.getContext(), null, gasStationRichData.getServiceProjectList());
            serviceProjectRecyclerView.setAdapter(serviceProjectAdapter);
        } else {
            serviceProjectContainer.setVisibility(GONE);
        }
        // Runs last, so the host is cleared and this view mounted only after every field is
        // filled.
        restoreViaPointView(viewGroup);
        viewGroup.addView(this, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        viewGroup.setVisibility(VISIBLE);
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();

        // These views are used without null checks, so the gas station layout must contain them.
        businessTimeText.setTextColor(ResourceUtils2.getColor(com.tencent.navibiz.R.color.text_main_minor));

        serviceProjectTipText.setTextColor(ResourceUtils2.getColor(com.tencent.navibiz.R.color.text_main_major));

        brandTypeText.setTextColor(ResourceUtils2.getColor(com.tencent.navibiz.R.color.search_text_tip_color));

        oilPriceRecyclerView.setBackground(ResourceUtils2.getDrawable(com.tencent.navibiz.R.drawable.bg_container_second_card));
        serviceProjectRecyclerView.setBackground(ResourceUtils2.getDrawable(com.tencent.navibiz.R.drawable.bg_container_second_card));

        // notifyDataSetChanged makes the adapters rebind their current items so item views can
        // pick up the new theme resources; an adapter is null until a bind has created it.
        if (oilPriceAdapter != null) {
            oilPriceAdapter.notifyDataSetChanged();
        }

        if (serviceProjectAdapter != null) {
            serviceProjectAdapter.notifyDataSetChanged();
        }
    }
}
