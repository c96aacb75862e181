/*
 * A horizontal status-bar chip made of an icon and a label, inflated from a layout into this
 * LinearLayout. Its background, icon and text colour are set through ResourceUtils each time the
 * view is attached to a window. Callers get the two child views through the getters to change them
 * directly.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

public class ChargingFilterView extends LinearLayout {
    
    private ImageView filterIcon;
    private TextView filterText;

    public ChargingFilterView(Context context) {
        this(context, null);
    }

    public ChargingFilterView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(final Context context) {
        // Passing this as the root attaches the inflated children straight into this view, so the
        // found views are its own children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.sdk_charging_filter_layout, this);

        filterIcon = (ImageView) rootView.findViewById(R.id.charging_filter_iv);
        filterText= (TextView) rootView.findViewById(R.id.charging_filter_tv);
    }

    public void applyTheme() {
        ResourceUtils.setBackground(this, R.drawable.sdk_status_bar_bg_selector);
        ResourceUtils.setImageResource(filterIcon, R.drawable.n_ic_chargingpile_filter);
        ResourceUtils.setTextColor(filterText, R.color.n_status_text_color);
    }

    /**
     * Returns the label view, so a caller can change the text directly; applyTheme only resets its
     * colour.
     */
    public TextView getChargingFilterTv(){
        return filterText;
    }

    public ImageView getChargingFilterIv(){
        return filterIcon;
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme is reapplied on every attach, so a view that is detached and added again picks
        // up the current resources.
        applyTheme();
    }
}
