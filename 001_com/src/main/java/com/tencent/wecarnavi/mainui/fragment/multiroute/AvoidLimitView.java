/*
 * Wraps an avoid-limit info row made of two text views and an icon, and exposes them through
 * getters. The ViewGroup constructor inflates the row into a given parent and looks the children
 * up there. The other constructors leave the lookup to onAttachedToWindow.
 */
package com.tencent.wecarnavi.mainui.fragment.multiroute;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AvoidLimitView extends RelativeLayout {
    private View rootView;
    private TextView textView;
    private TextView subTextView;
    private ImageView imageView;
    public AvoidLimitView(Context context) {
        super(context);
    }

    public AvoidLimitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvoidLimitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AvoidLimitView(Context context, ViewGroup rootView) {
        super(context);
        // With attachToRoot true, inflate returns the passed parent rather than the inflated row,
        // so the field holds the parent and the lookups search it.
        this.rootView = LayoutInflater.from(context).inflate(com.tencent.wecarnavi.agent.R.layout.route_active_route_info_avoidlimit, rootView, true);
        initViews();
    }

    /**
     * The child views are looked up again on every attach. When the ViewGroup constructor did not
     * set rootView, the lookups search this view.
     */
    @Override
    protected void onAttachedToWindow() {
        if (rootView == null) {
            rootView = this;
        }
        initViews();
        super.onAttachedToWindow();
    }

    protected void initViews() {
        textView = (TextView) rootView.findViewById(com.tencent.wecarnavi.agent.R.id.route_active_route_info_avoid_tv);
        subTextView = (TextView) rootView.findViewById(com.tencent.wecarnavi.agent.R.id.route_active_route_info_avoid_tv2);
        imageView = (ImageView) rootView.findViewById(com.tencent.wecarnavi.agent.R.id.route_active_route_info_avoid_iv);
    }

    /**
     * Each getter returns null until initViews has run, which for the XML constructors happens on
     * attach.
     */
    public TextView getTextView() {
        return textView;
    }

    public TextView getTextView2() {
        return subTextView;
    }

    public ImageView getIv() {
        return imageView;
    }
}
