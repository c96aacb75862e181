/*
 * Shows an icon with a count of users in a team trip, inflated from its own layout. The theme is
 * applied each time the view is attached, and setUserCount sets the number shown.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.fastui.R;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

public class TeamTripView extends LinearLayout {
    private ImageView iconView;
    private TextView countView;

    public TeamTripView(final Context context) {
        this(context, null);
    }

    public TeamTripView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        // Inflates into this view, so the icon and count are found under this layout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.sdk_team_trip_layout, this);
        iconView = (ImageView)rootView.findViewById(R.id.sdk_team_trip_ic);
        countView = (TextView)rootView.findViewById(R.id.sdk_team_trip_tv);
    }

    public void applyTheme() {
        ResourceUtils.setBackground(this, R.drawable.sdk_team_trip_bg_selector);
        ResourceUtils.setImage(iconView, R.drawable.sdk_team_trip_ic);
        ResourceUtils.setTextColor(countView, R.color.n_team_trip_text_color);
    }

    public void setUserCount(int count) {
        // The int becomes a String first; TextView.setText(int) would treat the number as a string
        // resource id.
        countView.setText(count + "");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applying the theme on each attach keeps the background, icon and text color in step with
        // the current resources.
        applyTheme();
    }
}
