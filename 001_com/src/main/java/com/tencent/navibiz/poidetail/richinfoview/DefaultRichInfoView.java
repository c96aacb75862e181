/*
 * Default POI detail panel: it inflates layout_default_rich_info_view, appends the pedestrian
 * traffic row to its deep_info container, and on bind fills the common fields, mounts itself into
 * the host and shows or hides the popular-tips label.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.navibiz.poidetail.SubPoiAdapter;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;

/**
 * Description:通用的默认详情
 */
public class DefaultRichInfoView extends CommonPoiRichInfoView {


    public TextView popularTipsLabel;

    public ViewGroup deepInfoContainer2;

    public DefaultRichInfoView(Context context) {
        super(context);
        popularTipsLabel = rootView.findViewById(R.id.tv_popular_tips_label);
        deepInfoContainer2 = rootView.findViewById(R.id.deep_info);
        // Adding the row first gives it LinearLayout params, which setPedestrianMargins edits in
        // place.
        deepInfoContainer2.addView(pedestrianTrafficLayout);
        setPedestrianMargins(context, R.dimen.dp_42, R.dimen.dp_8, R.dimen.dp_1, R.dimen.dp_0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_default_rich_info_view;
    }


    @Override
    public void bind(@NonNull ViewGroup viewGroup, BaseRichData richData, SubPoiAdapter.OnSubPoiClickListener subPoiClickListener) {
        super.bind(viewGroup, richData, subPoiClickListener);
        // Restoring removes the host's children, so this view is added only afterwards; unlike
        // super.bind, the popular-tips check below reads richData without a null check.
        restoreViaPointView(viewGroup);
        viewGroup.addView(this, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        viewGroup.setVisibility(VISIBLE);

        //popularTips
        if (popularTipsLabel != null) {
            if (TextUtils.isEmpty(richData.getPopularTips())) {
                popularTipsLabel.setVisibility(View.GONE);
            } else {
                popularTipsLabel.setVisibility(View.VISIBLE);
                popularTipsLabel.setText(richData.getPopularTips());
            }

        }
    }
}
