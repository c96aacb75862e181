/*
 * Shows the address line of a bus or subway stop card. After the parent's bind runs, it builds the
 * text from the stop's transport line names, falling back to the POI address with commas turned
 * into full-width semicolons, and writes it into the inherited address view. The card is attached
 * to the given container only when the address or the inherited distance view is visible;
 * otherwise the container is hidden.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.poidetail.SubPoiAdapter;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richdata.BusAndSubwayRichData;
import com.tencent.pangu.searchbiz.TransportLine;

/**
 * 公交和地铁
 */
public class BusAndSubwayRichInfoView extends CommonPoiRichInfoView {
    public BusAndSubwayRichInfoView(Context context) {
        super(context);
    }

    @Override
    public void bind(ViewGroup infoLayout, BaseRichData richData, SubPoiAdapter.OnSubPoiClickListener onSubPoiClickListener) {
        // The parent bind runs first, so distanceText and addressText already reflect the shared
        // data before this override adds the transit text.
        super.bind(infoLayout, richData, onSubPoiClickListener);
        String addressStr = null;
        if (richData != null && richData instanceof BusAndSubwayRichData) {
            BusAndSubwayRichData busAndSubwayRichData = (BusAndSubwayRichData) richData;
            if (busAndSubwayRichData.getTransportInfo() != null && busAndSubwayRichData.getTransportInfo().getTransportLines() != null
                    && busAndSubwayRichData.getTransportInfo().getTransportLines().size() > 0) {
                //公交线路字段
                StringBuilder sb = new StringBuilder();
                for (TransportLine subPoi : busAndSubwayRichData.getTransportInfo().getTransportLines()) {
                    if (subPoi != null && !TextUtils.isEmpty(subPoi.name)) {
                        sb.append(subPoi.name).append("；");//1)多条线路，以全角分号分隔
                    }
                }
                addressStr = sb.toString();
            }
            // Used both when the data has no lines and when no line has a name; an address "a,b"
            // becomes "a；b".
            if (TextUtils.isEmpty(addressStr)) {
                //poiInfo地址
                if (!TextUtils.isEmpty(busAndSubwayRichData.getAddress())) {
                    //2)公交线路为空时，将poi完整地址中半角逗号替换为全角分号
                    addressStr = busAndSubwayRichData.getAddress().replace(",", "；");
                }
            }
        }
        // An empty result leaves addressText as the parent set it instead of clearing it.
        if (!TextUtils.isEmpty(addressStr)) {
            addressText.setText(addressStr);
            addressText.setVisibility(VISIBLE);
        }
        if(addressText.getVisibility() == VISIBLE||distanceText.getVisibility()==VISIBLE){
            //有数据才展示
            restoreViaPointView(infoLayout);
            // Fills the container with this card, after restoreViaPointView has been called on it.
            infoLayout.addView(this, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            infoLayout.setVisibility(VISIBLE);
        }else {
            // Reached only when neither view is visible, so the container is always set to GONE
            // here.
            infoLayout.setVisibility(addressText.getVisibility()==VISIBLE|| distanceText.getVisibility()==VISIBLE?VISIBLE:GONE);
        }

    }

    @Override
    public int getLayoutId() {
        // Uses the shared text-style card layout.
        return R.layout.layout_text_rich_info_view;
    }
}
