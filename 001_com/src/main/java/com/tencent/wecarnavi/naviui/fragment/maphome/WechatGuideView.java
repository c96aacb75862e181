/*
 * Builds a self-dismissing guide overlay: it inflates its layout into itself and applies a themed
 * background to the light image and white text to both text views. Any touch on the layout hides
 * it and consumes the event. The layout starts GONE, so an owner must set layout to VISIBLE to
 * show it, as the map home view does for users who are not logged in.
 */
package com.tencent.wecarnavi.naviui.fragment.maphome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;

/**
 * 站外指引View，包括光效图、图标、标题和提示文字
 */
public class WechatGuideView extends RelativeLayout {

    /**
     * inflate with this as parent and attachToRoot returns the parent, so this is the view itself.
     * It is package-visible so owners can toggle its visibility.
     */
    View layout;
    ImageView lightView;
    ImageView iconView;
    TextView titleView;
    TextView contentView;

    public WechatGuideView(Context context) {
        super(context);
        initView(context);
    }

    public WechatGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WechatGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        layout = LayoutInflater.from(context).inflate(AppResources.LayoutRes.n_maphome_wechat_guide_layout, this);
        lightView = (ImageView) layout.findViewById(AppResources.IdRes.n_maphome_wechat_guide_light);
        iconView = (ImageView) layout.findViewById(AppResources.IdRes.n_maphome_wechat_guide_iv);
        titleView = (TextView) layout.findViewById(AppResources.IdRes.n_maphome_wechat_guide_title);
        contentView = (TextView) layout.findViewById(AppResources.IdRes.n_maphome_wechat_guide_tv);
        ThemeUtils.setBackground((View) lightView, AppResources.DrawableRes.n_wechat_guide_bg);
        ThemeUtils.setTextColor(titleView, AppResources.ColorRes.n_white);
        ThemeUtils.setTextColor(contentView, AppResources.ColorRes.n_white);

        // Any action, not only a click, hides the guide, and returning true keeps the touch from
        // reaching views beneath it.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                layout.setVisibility(GONE);
                return true;
            }
        }); // 拦截点击事件，关闭指引页面，并且接受后续的点击事件

        // Hidden at startup; showing it is left to the owner.
        layout.setVisibility(GONE);

    }

}
