/*
 * Shows a team-trip invite panel that puts the first four characters of the current team trip ID
 * into four boxes and lets the user close it or toggle a setting that hides the invite.
 * Construction inflates the layout, looks up the child views, wires the click handlers and then
 * calls show(). show() registers the skin and foreground listeners, applies the skin, fills the
 * code and hides the status bar for this source. hide() undoes those registrations and restores
 * the status bar, so each shown instance needs a matching hide(). Separately, the view adds itself
 * to FastUiVisibilityManager while visible and removes itself when hidden or detached.
 */
package com.tencent.wecarnavi.navisdk.fastui.teamtrip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.skin.SkinChangeListener;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.IStatusBar;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.StatusBarManager;
import com.tencent.wecarnavi.navisdk.fastui.common.visibility.CloseableView;
import com.tencent.wecarnavi.navisdk.fastui.common.visibility.FastUiVisibilityManager;
import com.tencent.wecarnavi.navisdk.fastui.layout.FastUiLayoutManager;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.listener.InviteViewListener;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;

/**
 * [概述]组队邀请界面 <br>
 * [功能]组队邀请界面 <br>
 */
public class InviteTeamTripView extends RelativeLayout implements View.OnClickListener, CloseableView {

    private Context context;
    private ViewGroup rootLayout;

    private ViewGroup bannerLayout;
    private TextView titleText;
    private ImageView closeButton;
    private ViewGroup method1Layout;
    private TextView method1Title;
    private ImageView method1Icon;
    private ViewGroup method2Layout;
    private TextView method2Title;
    private TextView digit1;
    private TextView digit2;
    private TextView digit3;
    private TextView digit4;
    private CheckBox notShowCheckBox;
    private View checkBoxArea;
    private TextView method2Content;

    /**
     * Together with the hide-invite setting, decides whether show() displays the checkbox row; it
     * stays true for the two attribute constructors.
     */
    private boolean displayButton = true;

    private InviteViewListener inviteListener;

    public InviteTeamTripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InviteTeamTripView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Assigns displayButton before init() so the show() call inside init already sees it; field
     * initializers, including both listener fields, have run by this point, so show() registers
     * non-null listeners.
     */
    public InviteTeamTripView(Context context, boolean displayButton) {
        super(context);
        this.displayButton = displayButton;
        init(context);
    }

    /**
     * Views must be bound before listeners are attached and before show() touches them; reordering
     * these calls would dereference null fields.
     */
    private void init(Context context) {
        this.context = context;
        bindViews();
        bindListeners();
        show();
    }

    private void bindViews() {
        // Inflating with this as parent attaches the layout to this view and returns this view, so
        // rootLayout is the view itself and each lookup below searches the inflated children.
        this.rootLayout = (ViewGroup) LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.n_invite_team_trip_main, this);
        this.bannerLayout = (ViewGroup) rootLayout.findViewById(ResourceIds.IdRes.n_banner_layout);
        this.titleText = (TextView) rootLayout.findViewById(ResourceIds.IdRes.n_invite_team_trip_title_tv);
        this.closeButton = (ImageView) rootLayout.findViewById(ResourceIds.IdRes.n_iv_close);
        this.method1Layout = (ViewGroup) rootLayout.findViewById(ResourceIds.IdRes.n_team_trip_method1_layout);
        this.method1Title = (TextView) rootLayout.findViewById(ResourceIds.IdRes.n_team_trip_method1_title_tv);
        this.method1Icon = (ImageView) rootLayout.findViewById(ResourceIds.IdRes.n_team_trip_method1_iv);
        this.method2Layout = (ViewGroup) rootLayout.findViewById(ResourceIds.IdRes.n_team_trip_method2_layout);
        this.method2Title = (TextView) rootLayout.findViewById(ResourceIds.IdRes.n_team_trip_method2_title_tv);
        this.method2Content = (TextView) rootLayout.findViewById(ResourceIds.IdRes.n_team_trip_method2_content_tv);
        this.digit1 = (TextView) rootLayout.findViewById(ResourceIds.IdRes.n_text_1);
        this.digit2 = (TextView) rootLayout.findViewById(ResourceIds.IdRes.n_text_2);
        this.digit3 = (TextView) rootLayout.findViewById(ResourceIds.IdRes.n_text_3);
        this.digit4 = (TextView) rootLayout.findViewById(ResourceIds.IdRes.n_text_4);
        this.notShowCheckBox = (CheckBox) rootLayout.findViewById(ResourceIds.IdRes.n_not_show_teamtrip_invite_cb);
        this.checkBoxArea = rootLayout.findViewById(ResourceIds.IdRes.n_view_checkBox);
    }

    /**
     * Re-applies every skinned color and drawable; it runs from show() and again from skinListener
     * on each skin change, so a view styled only elsewhere would not follow theme switches.
     */
    private void applySkin() {
        FastUiUtils.setSkinBackgroundColor(rootLayout, ResourceIds.ColorRes.n_common_float_view_new_bg);
        FastUiUtils.setSkinBackgroundColor(bannerLayout, ResourceIds.ColorRes.n_common_banner_new_color);//1.顶部的banner
        FastUiUtils.setSkinResource(titleText, ResourceIds.ColorRes.n_common_main_text_color_night);//2.标题文字
        FastUiUtils.setSkinResource(closeButton, ResourceIds.DrawableRes.n_common_ic_close_selector);//3.关闭按钮
        FastUiUtils.setSkinResource(method1Title, ResourceIds.ColorRes.n_common_main_text_color_night);//4.方式1的文字
        FastUiUtils.setSkinResource(method1Icon, ResourceIds.DrawableRes.n_team_trip_invite_tip_new);//5.方式1的图标
        FastUiUtils.setSkinBackgroundColor(method1Layout, ResourceIds.ColorRes.n_common_float_view_new_bg);
        FastUiUtils.setSkinBackgroundColor(method2Layout, ResourceIds.ColorRes.n_common_float_view_new_bg);
        FastUiUtils.setSkinResource(method2Title, ResourceIds.ColorRes.n_common_main_text_color_night);
        FastUiUtils.setSkinResource(digit1, ResourceIds.ColorRes.n_set_team_trip_edit_text_new_color);
        FastUiUtils.setSkinResource(digit2, ResourceIds.ColorRes.n_set_team_trip_edit_text_new_color);
        FastUiUtils.setSkinResource(digit3, ResourceIds.ColorRes.n_set_team_trip_edit_text_new_color);
        FastUiUtils.setSkinResource(digit4, ResourceIds.ColorRes.n_set_team_trip_edit_text_new_color);
        FastUiUtils.setSkinResource((View) digit1, ResourceIds.DrawableRes.n_new_bg_teamtrip_edittext);
        FastUiUtils.setSkinResource((View) digit2, ResourceIds.DrawableRes.n_new_bg_teamtrip_edittext);
        FastUiUtils.setSkinResource((View) digit3, ResourceIds.DrawableRes.n_new_bg_teamtrip_edittext);
        FastUiUtils.setSkinResource((View) digit4, ResourceIds.DrawableRes.n_new_bg_teamtrip_edittext);
        FastUiUtils.setSkinResource(method2Content, ResourceIds.ColorRes.n_common_main_text_color_night);
        notShowCheckBox.setButtonDrawable(ResourceIds.DrawableRes.common_bg_checkbox_selector);
    }

    private SkinChangeListener skinListener = new SkinChangeListener() {
        @Override public void onSkinChanged(SkinStyle style) { applySkin(); }
    };

    /**
     * 监听前后台状态的变化
     */
    private FastUiLayoutManager.ForegroundListener foregroundListener = new FastUiLayoutManager.ForegroundListener() {
        // Asks the layout manager to refresh this view whenever the foreground state flips; the
        // flag itself is not read.
        @Override public void onForegroundChanged(boolean foreground) { FastUiLayoutManager.getInstance().updateView(InviteTeamTripView.this); }
    };

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        checkBoxArea.setOnClickListener(this);
    }

    /**
     * Runs once from the constructor. The checkbox row is shown only when the hide-invite setting
     * is off and displayButton is true; for example, setting off with displayButton false still
     * hides it. Because the row state is computed here, setDisplayButton only takes effect on the
     * next show().
     */
    public void show() {
        NaviSdk.getSkinManager().addSkinChangeListener(skinListener);
        applySkin();
        fillInviteCode();
        // Passing false with the TEAM_TRIP_INVITE source hides the status bar on this view's
        // behalf; hide() passes true with the same source to release it.
        StatusBarManager.getInstance().getStatusBar().setStatusBarVisibleFrom(false, IStatusBar.Source.TEAM_TRIP_INVITE);
        if (!NaviSdk.getSettings().isHideTeamTripInvite() && displayButton) {
            notShowCheckBox.setVisibility(VISIBLE);
            checkBoxArea.setVisibility(VISIBLE);
        } else {
            notShowCheckBox.setVisibility(GONE);
            checkBoxArea.setVisibility(GONE);
        }
        FastUiLayoutManager.getInstance().addForegroundListener(foregroundListener);

    }

    /**
     * Leaves this view's visibility unchanged; it only unregisters the listeners and restores the
     * status bar, so hiding the view itself is done separately, for example through close().
     */
    public void hide() {
        NaviSdk.getSkinManager().removeSkinChangeListener(skinListener);
        StatusBarManager.getInstance().getStatusBar().setStatusBarVisibleFrom(true, IStatusBar.Source.TEAM_TRIP_INVITE);
        FastUiLayoutManager.getInstance().removeForegroundListener(foregroundListener);

    }


    public void setInviteViewListener(InviteViewListener listener) {
        inviteListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the close button and the checkbox area are registered in bindListeners, so any
        // other ID falls through without effect.
        if (v.getId() == ResourceIds.IdRes.n_iv_close) {
            close();
        } else if (v.getId() == ResourceIds.IdRes.n_view_checkBox) {
            // Clicks land on the surrounding area rather than on the checkbox, so the checkbox is
            // toggled by hand and its new state is written straight to the hide-invite setting;
            // unchecked to checked stores true.
            if (notShowCheckBox != null) {
                notShowCheckBox.setChecked(!notShowCheckBox.isChecked());
                if (notShowCheckBox.isChecked()) {
                    NaviSdk.getSettings().setHideTeamTripInvite(true);
                } else {
                    NaviSdk.getSettings().setHideTeamTripInvite(false);
                }
            }

        }
    }

    /**
     * Spreads the first four characters of the current team trip ID over the boxes. An ID of
     * "12345" shows 1, 2, 3, 4 and drops the rest, while a null ID or one shorter than four clears
     * all four boxes.
     */
    private void fillInviteCode() {
        String teamTrip = NaviSdk.getTeamTripManager().getTeamTripId();
        if (teamTrip != null && teamTrip.length() >= 4) {
            digit1.setText(String.valueOf(teamTrip.charAt(0)));
            digit2.setText(String.valueOf(teamTrip.charAt(1)));
            digit3.setText(String.valueOf(teamTrip.charAt(2)));
            digit4.setText(String.valueOf(teamTrip.charAt(3)));
        } else {
            digit1.setText(String.valueOf(""));
            digit2.setText(String.valueOf(""));
            digit3.setText(String.valueOf(""));
            digit4.setText(String.valueOf(""));
        }

    }

    public void setDisplayButton(boolean displayButton) {
        this.displayButton = displayButton;
    }

    /**
     * Consumes every touch so taps on empty parts of the panel do not reach views underneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Notifies the listener before hiding, so onClose runs while the view is still visible.
     * Setting GONE then triggers onVisibilityChanged, which removes the view from
     * FastUiVisibilityManager.
     */
    @Override
    public void close() {
        if (inviteListener != null) {
            inviteListener.onClose();
        }
        setVisibility(GONE);
    }

    /**
     * Reports only this view's own visibility flag, not whether an ancestor is hidden or the view
     * is attached.
     */
    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Fires for changes on this view or an ancestor, but updateAttachState checks only this view's
     * own flag.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAttachState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAttachState();
    }

    /**
     * Removes the view from the visibility manager on detach whatever its visibility, so a
     * detached panel drops out of the manager.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FastUiVisibilityManager.getInstance().remove(this);
    }

    /**
     * Keeps FastUiVisibilityManager in step with this view's own flag: VISIBLE adds it, while
     * INVISIBLE or GONE removes it.
     */
    private void updateAttachState() {
        if (getVisibility() == View.VISIBLE) {
            FastUiVisibilityManager.getInstance().add(this);
        } else {
            FastUiVisibilityManager.getInstance().remove(this);
        }
    }
}
