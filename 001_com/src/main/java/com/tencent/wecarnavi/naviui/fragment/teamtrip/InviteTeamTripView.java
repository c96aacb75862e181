/*
 * Floating popup content that shows a four-character team-trip invite code, with a close button
 * and an optional button that also disables team-trip invites in SettingManager. refresh does the
 * setup: it subscribes to skin changes, applies skin colors, spreads the code from TeamTripManager
 * across four text views, registers with the status bar and FloatViewManager, and shows or hides
 * the disable button. Every close path goes through the TeamTripInvitePopup holder, and the view
 * consumes all touches.
 */
package com.tencent.wecarnavi.naviui.fragment.teamtrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.api.setting.SettingManager;
import com.tencent.wecarnavi.navisdk.api.skin.SkinManager;
import com.tencent.wecarnavi.navisdk.api.skin.SkinStyleListener;
import com.tencent.wecarnavi.navisdk.api.teamtrip.TeamTripManager;
import com.tencent.wecarnavi.navisdk.utils.common.SdkResourcesUtils;
import com.tencent.wecarnavi.naviui.R;
import com.tencent.wecarnavi.naviui.floatview.DismissibleView;
import com.tencent.wecarnavi.naviui.floatview.manager.FloatViewManager;
import com.tencent.wecarnavi.naviui.res.NaviResources;
import com.tencent.wecarnavi.naviui.statusbar.IStatusBar;
import com.tencent.wecarnavi.naviui.statusbar.manager.StatusBarManager;

public class InviteTeamTripView extends RelativeLayout
        implements View.OnClickListener, DismissibleView {

    private Context context;
    private ViewGroup rootView;
    private ViewGroup bannerLayout;
    private TextView titleTv;
    private ImageView closeIv;

    private ViewGroup method1Layout;
    private TextView method1TitleTv;
    private ImageView method1Iv;

    private ViewGroup method2Layout;
    private TextView method2TitleTv;
    private TextView digitTv1;
    private TextView digitTv2;
    private TextView digitTv3;
    private TextView digitTv4;

    private TextView notShowTv;

    private TextView method2ContentTv;

    /**
     * Defaults to true; only the two-argument constructor or setDisplayButton changes it. When it
     * is false, refresh hides the not-show button, as it also does when invites are already
     * disabled.
     */
    private boolean displayButton = true;

    /**
     * displayButton is assigned before initView because initView calls refresh, which reads it to
     * set the button's visibility.
     */
    public InviteTeamTripView(Context context, boolean displayButton) {
        super(context);
        this.displayButton = displayButton;
        initView(context);
    }

    /**
     * The XML constructors leave displayButton at its default of true.
     */
    public InviteTeamTripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InviteTeamTripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Only the close and not-show views are wired to this click listener; setup finishes in
     * refresh.
     */
    private void initView(Context context) {
        this.context = context;
        rootView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.n_invite_team_trip_main, this);
        bannerLayout = (ViewGroup) rootView.findViewById(R.id.n_banner_layout);
        titleTv = (TextView) rootView.findViewById(R.id.n_invite_team_trip_title_tv);
        closeIv = (ImageView) rootView.findViewById(R.id.n_iv_close);

        method1Layout = (ViewGroup) rootView.findViewById(R.id.n_team_trip_method1_layout);
        method1TitleTv = (TextView) rootView.findViewById(R.id.n_team_trip_method1_title_tv);
        method1Iv = (ImageView) rootView.findViewById(R.id.n_team_trip_method1_iv);

        method2Layout = (ViewGroup) rootView.findViewById(R.id.n_team_trip_method2_layout);
        method2TitleTv = (TextView) rootView.findViewById(R.id.n_team_trip_method2_title_tv);

        method2ContentTv = (TextView) rootView.findViewById(R.id.n_team_trip_method2_content_tv);

        digitTv1 = (TextView) rootView.findViewById(R.id.n_text_1);
        digitTv2 = (TextView) rootView.findViewById(R.id.n_text_2);
        digitTv3 = (TextView) rootView.findViewById(R.id.n_text_3);
        digitTv4 = (TextView) rootView.findViewById(R.id.n_text_4);

        notShowTv = (TextView) rootView.findViewById(R.id.n_not_show_teamtrip_invite_tv);

        closeIv.setOnClickListener(this);
        notShowTv.setOnClickListener(this);

        refresh();
    }

    /**
     * Reapplies every skinned color and drawable. It is called from refresh and again from
     * skinListener on each skin change, so it should do skin work only.
     */
    private void updateSkin() {
        NaviResources.setSkinBackgroundColor(rootView, R.color.n_common_float_view_bg);
        NaviResources.setSkinBackgroundColor(bannerLayout, R.color.n_common_banner_color);
        NaviResources.setSkin(titleTv, R.color.n_common_main_text_color);
        NaviResources.setSkin(closeIv, R.drawable.n_common_ic_close_selector);

        NaviResources.setSkin(method1TitleTv, R.color.n_common_main_text_color);
        NaviResources.setSkin(method1Iv, R.drawable.n_team_trip_invite_tip);

        NaviResources.setSkinBackgroundColor(method2Layout, R.color.n_black_10);
        NaviResources.setSkin(method2TitleTv, R.color.n_common_main_text_color);

        NaviResources.setSkin(digitTv1, R.color.n_set_team_trip_edit_text_color);
        NaviResources.setSkin(digitTv2, R.color.n_set_team_trip_edit_text_color);
        NaviResources.setSkin(digitTv3, R.color.n_set_team_trip_edit_text_color);
        NaviResources.setSkin(digitTv4, R.color.n_set_team_trip_edit_text_color);

        NaviResources.setSkin(notShowTv, R.color.n_common_main_text_color);
        NaviResources.setSkin((View) digitTv1, R.drawable.n_bg_teamtrip_edittext);
        NaviResources.setSkin((View) digitTv2, R.drawable.n_bg_teamtrip_edittext);
        NaviResources.setSkin((View) digitTv3, R.drawable.n_bg_teamtrip_edittext);
        NaviResources.setSkin((View) digitTv4, R.drawable.n_bg_teamtrip_edittext);
        NaviResources.setSkin((View) notShowTv, R.drawable.n_common_clear_btn_selector);

        NaviResources.setSkin(method2ContentTv, R.color.n_common_main_text_color);

    }

    /**
     * Registered in refresh, so updateSkin runs on each later skin change.
     */
    SkinStyleListener skinListener = new SkinStyleListener() {

        @Override
        public final void onSkinChanged(SdkResourcesUtils.SkinStyle skinStyle) {
            updateSkin();
        }
    };

    public final void refresh() {
        SkinManager.getInstance().addSkinListener(skinListener);
        updateSkin();
        String nip = TeamTripManager.getInstance().getInviteCode();
        // Only the first four characters are shown: a six-character code shows its first four,
        // while null or fewer than four characters blanks all four boxes instead of showing part
        // of the code.
        if (nip != null && nip.length() >= 4) {
            digitTv1.setText(String.valueOf(nip.charAt(0)));
            digitTv2.setText(String.valueOf(nip.charAt(1)));
            digitTv3.setText(String.valueOf(nip.charAt(2)));
            digitTv4.setText(String.valueOf(nip.charAt(3)));
        } else {
            digitTv1.setText(String.valueOf(""));
            digitTv2.setText(String.valueOf(""));
            digitTv3.setText(String.valueOf(""));
            digitTv4.setText(String.valueOf(""));
        }

        // Tells the status bar that it is expanded from the team-trip invite source and registers
        // the popup with FloatViewManager as a dismissible view.
        StatusBarManager.getInstance().presenter.setExpandedFrom(false, IStatusBar.Source.TEAM_TRIP_INVITE);
        FloatViewManager.getInstance().register(this);

        // Visibility is computed only here, so a later setDisplayButton call takes effect at the
        // next refresh.
        if (SettingManager.getInstance().isTeamTripInviteDisabled() || !displayButton) {
            notShowTv.setVisibility(GONE);
        } else {
            notShowTv.setVisibility(VISIBLE);
        }
    }

    /**
     * Returning true consumes every touch on the popup, so taps on its empty areas do not fall
     * through to views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Both buttons close the popup through the holder; the not-show button then also stores that
     * team-trip invites are disabled.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.n_iv_close) {
            TeamTripInvitePopup.Holder.getInstance().close();
        } else if (view.getId() == R.id.n_not_show_teamtrip_invite_tv) {
            TeamTripInvitePopup.Holder.getInstance().close();
            SettingManager.getInstance().disableTeamTripInvite();
        }
    }

    /**
     * DismissibleView hook; it closes the popup the same way as the close button and leaves
     * settings unchanged.
     */
    @Override
    public final void dismiss() {
        TeamTripInvitePopup.Holder.getInstance().close();
    }

    /**
     * Only stores the flag; call refresh afterwards to update the button's visibility.
     */
    public void setDisplayButton(boolean displayButton) {
        this.displayButton = displayButton;
    }
}
