/*
 * Displays a via-point's add-distance, labels, address, distance and alias inside a parent
 * container. bind runs only when the data has a non-empty add-distance string; it then clears the
 * parent, adds this view and fills each section in turn. The view registers with the theme manager
 * while attached and drops that registration when detached. updateChargeTime is a separate entry
 * point that shows charging-equipment update time, and only for charge-station data.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.navibiz.label.LabelUtils;
import com.tencent.navibiz.poidetail.SubPoiAdapter;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richdata.ChargeStationRichData;
import com.tencent.pangu.searchbiz.PoiInfo;

import app.util.PoiUtils2;

import app.skin3.ThemeManager;

public class ViaPointRichInfoView extends BaseRichInfoView {

    public LinearLayout addressDistanceLayout;
    public ImageView locationIcon;
    public TextView addressText;
    public TextView distanceText;
    public View labelLayout;
    public TextView byTheWayLabel;
    public TextView fastLabel;
    public TextView addDistanceText;
    public View addDistanceLayout;
    public TextView aliasText;
    public View chargeWifiLayout;
    public TextView chargeTimeText;
    public TextView serviceAreaLabel;

    /**
     * The layout is inflated straight into this view, so all the lookups below find their children
     * under it.
     */
    public ViaPointRichInfoView(Context context) {
        super(context);
        View rootView = View.inflate(getContext(), R.layout.layout_via_point_rich_info_view, this);
        addressDistanceLayout = rootView.findViewById(R.id.poi_detail_address_and_distance);
        locationIcon = rootView.findViewById(R.id.iv_address_location);
        addressText = rootView.findViewById(R.id.tv_address);
        distanceText = rootView.findViewById(R.id.tv_distance);
        addDistanceLayout = rootView.findViewById(R.id.cl_add_distance);
        labelLayout = rootView.findViewById(R.id.cl_label);
        byTheWayLabel = rootView.findViewById(R.id.tv_label_by_the_way);
        fastLabel = rootView.findViewById(R.id.tv_label_fast);
        serviceAreaLabel = rootView.findViewById(R.id.tv_label_in_service_area);
        addDistanceText = rootView.findViewById(R.id.tv_add_distance);
        aliasText = rootView.findViewById(R.id.tv_alias);
        chargeWifiLayout = rootView.findViewById(R.id.cl_charge_wifi);
        chargeTimeText = rootView.findViewById(R.id.tv_charge_time);
    }

    @Override
    public void bind(ViewGroup parent, BaseRichData data, SubPoiAdapter.OnSubPoiClickListener listener) {
        // When the add-distance text is empty, bind leaves the parent's existing children and
        // visibility exactly as they were.
        String addDistanceStr = data.getAddDistanceNoNewLine();
        if (TextUtils.isEmpty(addDistanceStr)) return;
        // Clearing the parent first makes this view its only child. Rebinding into the same parent
        // therefore replaces the old content instead of stacking on top of it.
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
        parent.addView(this, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        parent.setVisibility(VISIBLE);
        updateLabels(addDistanceStr, data);
        updateAddressAndDistance(data.getDistanceToMarker(), data.getAddress());
        updateAlias(data.getPoiInfo());
    }

    /**
     * The add-distance text is trimmed before display, so addDistanceStr must be non-null; bind
     * guarantees this by returning early on empty values. The label row stays visible while at
     * least one of fastest, nearest or the service-area tag applies.
     */
    public final void updateLabels(String addDistanceStr, BaseRichData data) {
        if (addDistanceText == null) {
            return;
        }
        addDistanceLayout.setVisibility(TextUtils.isEmpty(addDistanceStr) ? View.GONE : View.VISIBLE);
        addDistanceText.setVisibility(TextUtils.isEmpty(addDistanceStr) ? View.GONE : View.VISIBLE);
        addDistanceText.setText(addDistanceStr.trim());
        fastLabel.setVisibility(data.isFastest() ? View.VISIBLE : View.GONE);
        byTheWayLabel.setVisibility(data.isNearest() ? View.VISIBLE : View.GONE);
        boolean hasServiceArea = PoiUtils2.hasServiceAreaTag(data.getPoiInfo());
        if (hasServiceArea) {
            serviceAreaLabel.setVisibility(View.VISIBLE);
            // The service-area label gets a fixed text here rather than text taken from the data.
            serviceAreaLabel.setText("服务区");
        } else {
            serviceAreaLabel.setVisibility(View.GONE);
        }
        if (data.isFastest() || data.isNearest() || hasServiceArea) {
            labelLayout.setVisibility(View.VISIBLE);
        } else {
            labelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A former name takes precedence over an alias. Each is shown with its own prefix, and the
     * alias row is hidden when both are empty.
     */
    public final void updateAlias(@NonNull PoiInfo poiInfo) {
        if (poiInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(poiInfo.getFormerName())) {
            aliasText.setVisibility(View.VISIBLE);
            aliasText.setText("曾用名：" + poiInfo.getFormerName());
        } else if (!TextUtils.isEmpty(poiInfo.getAliasName())) {
            aliasText.setVisibility(View.VISIBLE);
            aliasText.setText("别名：" + poiInfo.getAliasName());
        } else {
            aliasText.setVisibility(View.GONE);
        }
    }

    /**
     * Only charge-station data is handled; any other type leaves the charge row untouched. A
     * lastModified of 0, or a formatted string that comes back empty, hides the row. Otherwise the
     * formatted time is shown.
     */
    public void updateChargeTime(BaseRichData data) {
        if (!(data instanceof ChargeStationRichData)) {
            return;
        }
        if (chargeWifiLayout == null || chargeTimeText == null) {
            return;
        }
        // getEquipmentInfo() is dereferenced directly, so charge-station data must carry equipment
        // info.
        long lastModified = ((ChargeStationRichData) data).getEquipmentInfo().lastModified;
        String chargeTimeStr = LabelUtils.formatChargeTime(lastModified);
        boolean equipmentEmpty = lastModified == 0 || TextUtils.isEmpty(chargeTimeStr);
        if (chargeWifiLayout != null) {
            chargeWifiLayout.setVisibility(equipmentEmpty ? View.GONE : View.VISIBLE);
        }
        if (!equipmentEmpty && chargeTimeText != null) {
            chargeTimeText.setText(chargeTimeStr);
        }
    }

    /**
     * Each text view is filled and then hidden on its own when its value is empty, so address and
     * distance can appear independently.
     */
    public void updateAddressAndDistance(String distance, String address) {
        distanceText.setText(distance);
        distanceText.setVisibility(TextUtils.isEmpty(distance) ? GONE : VISIBLE);

        addressText.setText(address);
        addressText.setVisibility(TextUtils.isEmpty(address) ? GONE : VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is registered on attach and removed on detach, so theme callbacks arrive
        // only while the view is on screen. onThemeUpdate is called straight away so the current
        // theme applies without waiting for a change.
        ThemeManager.getInstance().addObserver(this);
        onThemeUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onThemeUpdate() {
    }

    @Override
    public void setMiniProgramClickListener(MiniProgramClickListener listener) {

    }
}
