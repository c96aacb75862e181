/*
 * Shows a service-area card for a point of interest. On each bind it fills in the road/service
 * name line, the add-distance and fastest/nearest labels, and a five-column grid of service
 * projects, and then attaches itself to the parent. The view lookups happen once in the
 * constructor against rootView. bind decides what is visible, and onThemeUpdate reapplies colours
 * and the grid background whenever the theme changes. showAddDistance is fixed at construction and
 * selects between updateDistanceLabels and hideAddDistanceLayout on every bind.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.poidetail.SubPoiAdapter;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richdata.ServiceRichData;

import app.skin3.ResourceUtils2;

public class ServiceRichInfoView extends CommonPoiRichInfoView {

    public ViewGroup infoContainer;
    public TextView roadNameText;
    public RecyclerView projectRecyclerView;
    public TextView projectTipText;
    public ServiceProjectAdapter projectAdapter;
    public ViewGroup projectContainer;
    public View addDistanceLayout;
    public View labelLayout;
    public TextView byTheWayLabel;
    public TextView fastLabel;
    public TextView addDistanceText;
    /**
     * Chosen once in the constructor; when false, bind always hides the add-distance block,
     * whatever the data carries.
     */
    public boolean showAddDistance;

    /**
     * Every findViewById runs against rootView, which must already hold the service layout before
     * these lookups. A missing id leaves its field null.
     */
    public ServiceRichInfoView(Context context, boolean showAddDistance) {
        super(context);
        this.showAddDistance = showAddDistance;
        addDistanceLayout = rootView.findViewById(R.id.cl_add_distance);
        labelLayout = rootView.findViewById(R.id.cl_label);
        byTheWayLabel = rootView.findViewById(R.id.tv_label_by_the_way);
        fastLabel = rootView.findViewById(R.id.tv_label_fast);
        addDistanceText = rootView.findViewById(R.id.tv_add_distance);
        infoContainer = rootView.findViewById(R.id.service_info_container);
        roadNameText = rootView.findViewById(R.id.tv_road_name);
        projectContainer = rootView.findViewById(R.id.service_project_container);
        projectTipText = rootView.findViewById(R.id.tv_service_project_tip);
        projectRecyclerView = rootView.findViewById(R.id.rv_service_project);
        int spanCount = 5;
        isLandscape();
        // The grid always gets 5 columns, so the service projects wrap into rows of five.
        projectRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        projectRecyclerView.addItemDecoration(new ServiceProjectItemDecoration());
        deepInfoContainer = rootView.findViewById(R.id.deep_info);
        // The pedestrian traffic layout is hosted inside the deep-info container, and its margins
        // are set right after it is added.
        deepInfoContainer.addView(pedestrianTrafficLayout);
        setPedestrianMargins(context, R.dimen.dp_42, R.dimen.dp_8, R.dimen.dp_0, R.dimen.dp_0);
    }

    @Override
    public void bind(ViewGroup parent, BaseRichData data, SubPoiAdapter.OnSubPoiClickListener listener) {
        // super.bind runs before the type check, so the common binding happens even when the data
        // is then rejected.
        super.bind(parent, data, listener);
        // Null or non-service data hides the whole parent and returns before this view is added to
        // it.
        if (data == null || !(data instanceof ServiceRichData)) {
            parent.setVisibility(GONE);
            return;
        }
        if (showAddDistance) {
            updateDistanceLabels(data.getAddDistanceNoNewLine(), data);
        } else {
            hideAddDistanceLayout();
        }
        ServiceRichData richData = (ServiceRichData) data;
        // The line reads code then name with one space between them; for example code "G4" and
        // name "Station" give "G4 Station". A code on its own keeps its trailing space, and the
        // line is hidden only when both are empty.
        if (TextUtils.isEmpty(richData.getServiceCode()) && TextUtils.isEmpty(richData.getServiceName())) {
            roadNameText.setVisibility(GONE);
        } else {
            roadNameText.setVisibility(VISIBLE);
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(richData.getServiceCode())) {
                sb.append(richData.getServiceCode()).append(" ");
            }
            if (!TextUtils.isEmpty(richData.getServiceName())) {
                sb.append(richData.getServiceName());
            }
            roadNameText.setText(sb.toString());
        }
        // The project block is shown when there is a gas station branch or at least one project. A
        // null list counts as empty.
        if (TextUtils.isEmpty(richData.getGasStationBranch())
                && (richData.getServiceProjectList() == null || richData.getServiceProjectList().size() <= 0)) {
            projectContainer.setVisibility(GONE);
        } else {
            projectContainer.setVisibility(VISIBLE);
            // A fresh adapter is built on every bind and replaces the previous one, and
            // onThemeUpdate refreshes that same instance.
            projectAdapter = new ServiceProjectAdapter(parent.getContext(), richData.getGasStationBranch(), richData.getServiceProjectList());
            projectRecyclerView.setAdapter(projectAdapter);
        }
        restoreViaPointView(parent);
        // The view fills the parent, and the parent is made visible only after this view has been
        // added.
        parent.addView(this, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        parent.setVisibility(VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_service_info_view;
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        roadNameText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
        projectTipText.setTextColor(ResourceUtils2.getColor(R.color.search_text_main_color));
        addDistanceText.setTextColor(ResourceUtils2.getColor(R.color.search_text_main_color));
        // This colour is set after the one two lines above, so for projectTipText this call is the
        // one that takes effect.
        projectTipText.setTextColor(ResourceUtils2.getColor(R.color.skin_text_1));
        projectRecyclerView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_second_card));
        // The adapter exists only after a bind that showed projects. Notifying it rebinds the grid
        // cells under the new theme.
        if (projectAdapter != null) {
            projectAdapter.notifyDataSetChanged();
        }
    }

    public final void hideAddDistanceLayout() {
        if (addDistanceLayout != null) {
            addDistanceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only addDistanceText is null-checked; the layout and label views are used as they are. An
     * empty distance hides both the layout and the text. The label row is hidden only when the
     * data is neither fastest nor nearest.
     */
    public final void updateDistanceLabels(String distance, BaseRichData data) {
        if (addDistanceText == null) {
            return;
        }
        addDistanceLayout.setVisibility(TextUtils.isEmpty(distance) ? View.GONE : View.VISIBLE);
        addDistanceText.setVisibility(TextUtils.isEmpty(distance) ? View.GONE : View.VISIBLE);
        addDistanceText.setText(distance);
        fastLabel.setVisibility(data.isFastest() ? View.VISIBLE : View.GONE);
        byTheWayLabel.setVisibility(data.isNearest() ? View.VISIBLE : View.GONE);
        if (!data.isFastest() && !data.isNearest()) {
            labelLayout.setVisibility(View.GONE);
        } else {
            labelLayout.setVisibility(View.VISIBLE);
        }
    }
}
