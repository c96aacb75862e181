/*
 * Shows a floating team-trip settings panel with the team name, the member count, a member grid
 * and a destination row, plus buttons to close, exit, invite and pick a target. initView builds
 * the layout and reads members from the TeamTripManager singleton, then creates a
 * TeamTripPresenter. The presenter calls back through the TeamTripView methods (updateMemberList,
 * updateDestination, showLoading, hideLoading) to redraw the panel. memberList, expandedFlag and
 * memberAdapter.members together decide which members the grid shows and which exit bar is
 * visible. Exit, destination set and destination delete go through the presenter, and
 * confirmations and back navigation go through PageNavigator.Holder.
 */
package com.tencent.wecarnavi.naviui.fragment.teamtrip;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.api.skin.SkinChangeListener;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.navisdk.api.teamtrip.NaviLauncher;
import com.tencent.wecarnavi.navisdk.api.teamtrip.TeamTripData;
import com.tencent.wecarnavi.navisdk.api.teamtrip.TeamTripManager;
import com.tencent.wecarnavi.navisdk.common.observer.SdkObserver;
import com.tencent.wecarnavi.navisdk.utils.common.SdkResourcesUtils;
import com.tencent.wecarnavi.navisdk.view.routeguide.observable.ObservableValue;
import com.tencent.wecarnavi.navisdk.widget.ConfirmDialog;
import com.tencent.wecarnavi.navisdk.widget.loading.LoadingDialog;
import com.tencent.wecarnavi.navisdk.widget.loading.LoadingDialogFactory;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.fragment.lightnavi.LightNaviFragment;
import com.tencent.wecarnavi.naviui.fragment.navigation.NavigationFragment;
import com.tencent.wecarnavi.naviui.framework.page.BasePage;
import com.tencent.wecarnavi.naviui.panel.FloatPanel;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;
import com.tencent.wecarnavi.naviui.widget.NoScrollGridView;
import com.tencent.wecarnavi.naviui.widget.swipemenulistview.SwipeMenu;
import com.tencent.wecarnavi.naviui.widget.swipemenulistview.SwipeMenuAdapter;
import com.tencent.wecarnavi.naviui.widget.swipemenulistview.SwipeMenuItem;
import com.tencent.wecarnavi.naviui.widget.swipemenulistview.SwipeMenuView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Click handling for every button is centralised in onClick. onTouchEvent consumes all touches the
 * children leave unhandled.
 */
public class SettingTeamTripView extends RelativeLayout implements View.OnClickListener, SdkObserver, FloatPanel, TeamTripView {
	
	/**
	 * Used as a prefix in the size strings built by collapseMemberList and updateMemberList.
	 */
	final String TAG = SettingTeamTripView.class.getSimpleName();
	
    private Context context;

    private ViewGroup rootView;
    private ViewGroup bannerLayout;
    private TextView titleTv;
    private ImageView closeIv;

    private ViewGroup exitLayout;
    private TextView exitTv;
    private TextView inviteTitleTv;
    private TextView inviteTv;
    private ImageView expandIv;
    private NoScrollGridView memberGridView;

    private ViewGroup scrollContainer;
    private ViewGroup scrollExitLayout;
    private TextView scrollExitTv;

    private ViewGroup destinationContainer;
    private ViewGroup currentDestinationView;
    private ViewGroup defaultDestinationView;
    private ImageView destinationIv;
    private TextView destinationNameTv;
    private TextView destinationAddressTv;
    private TextView targetBtn;

    private TeamTripPresenter presenter;

    private TeamMemberAdapter memberAdapter;
    private List<TeamTripData.Member> memberList;

    /**
     * True while the whole member list is shown. updateMemberList reads it to keep the current
     * mode, and the expand arrow reads it to toggle.
     */
    private AtomicBoolean expandedFlag = new AtomicBoolean(false);

    private LoadingDialog loadingDialog;

    /**
     * Created lazily by updateDestination the first time a named destination is shown, then
     * reused.
     */
    SwipeMenuView swipeMenuView;
    private ViewGroup swipeContentView;

    private SettingEventListener settingEventListener;

    public interface SettingEventListener {
        void onTargetClick();
    }

    /**
     * Set when the member list changes while the panel is not shown. Both the value and its
     * changed flag are raised so the pending redraw is recorded.
     */
    ObservableValue<Boolean> pendingRefresh = new ObservableValue<>(false);

    /**
     * Reapplies all theme colours and drawables whenever the skin style changes.
     */
    SkinChangeListener skinChangeListener = new SkinChangeListener() {
        @Override
        public void onSkinChanged(SdkResourcesUtils.SkinStyle skinStyle) {
            applySkin();
        }
    };

    public SettingTeamTripView(Context context) {
        super(context);
        initView(context);
    }

    public SettingTeamTripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SettingTeamTripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * inflate is given this view as its root, so the layout is attached here and rootView refers
     * to this view. The destination views are not created here; they stay null until
     * updateDestination binds them.
     */
    private void initView(Context context) {
        this.context = context;
        rootView = (ViewGroup)LayoutInflater.from(this.context).inflate(AppResources.LayoutRes.n_setting_team_trip_main, this);

        bannerLayout = (ViewGroup)rootView.findViewById(AppResources.IdRes.n_banner_layout);
        titleTv = (TextView)rootView.findViewById(AppResources.IdRes.n_setting_team_trip_title_tv);
        closeIv = (ImageView)rootView.findViewById(AppResources.IdRes.n_iv_close);

        exitLayout = (ViewGroup)rootView.findViewById(AppResources.IdRes.n_team_trip_setting_exit_layout);
        exitTv = (TextView)rootView.findViewById(AppResources.IdRes.n_team_trip_setting_exit_tv);

        scrollContainer = (ViewGroup)rootView.findViewById(AppResources.IdRes.n_team_trip_scroll_container);

        scrollExitLayout = (ViewGroup)rootView.findViewById(AppResources.IdRes.n_team_trip_scroll_exit_layout);
        scrollExitTv = (TextView)rootView.findViewById(AppResources.IdRes.n_team_trip_scroll_exit_tv);

        destinationContainer = (ViewGroup)rootView.findViewById(AppResources.IdRes.n_team_trip_destination_container);

        expandIv = (ImageView)rootView.findViewById(AppResources.IdRes.n_team_trip_setting_expand_iv);
        inviteTitleTv = (TextView)rootView.findViewById(AppResources.IdRes.n_team_trip_setting_invite_title);
        inviteTv = (TextView)rootView.findViewById(AppResources.IdRes.n_team_trip_setting_invite_tv);
        memberGridView = (NoScrollGridView)rootView.findViewById(AppResources.IdRes.n_team_trip_grid_view);

        closeIv.setOnClickListener(this);
        expandIv.setOnClickListener(this);
        scrollExitTv.setOnClickListener(this);
        exitTv.setOnClickListener(this);
        inviteTv.setOnClickListener(this);

        // The presenter gets this view in its constructor and is also attached explicitly, so its
        // callbacks reach the methods below.
        presenter = new TeamTripPresenter(this);
        presenter.attachView(this);

        memberList = TeamTripManager.getInstance().getMembers();
        inviteTitleTv.setText(ThemeUtils.getString(AppResources.StringRes.n_team_trip_setting_member_count, new Object[]{memberList.size()}));
        titleTv.setText(ThemeUtils.getString(AppResources.StringRes.n_team_trip_setting_title, new Object[]{TeamTripManager.getInstance().getTeamName()}));

        // The arrow only appears when there are more than eight members. INVISIBLE keeps its space
        // in the layout, so the banner does not shift when it toggles.
        if(memberList.size() <= 8) {
            expandIv.setVisibility(INVISIBLE);
        } else {
            expandIv.setVisibility(VISIBLE);
        }

        memberAdapter = new TeamMemberAdapter(memberList);
        memberGridView.setAdapter(memberAdapter);

        // Starts collapsed, so the grid shows at most eight members and the fixed exit bar is
        // visible.
        collapseMemberList();
    }

    /**
     * Restyles every themed view. The destination views refer to whichever destination layout
     * updateDestination bound most recently.
     */
    void applySkin() {
        ThemeUtils.setBackgroundColor(rootView, AppResources.ColorRes.n_common_float_view_bg);
        ThemeUtils.setBackgroundColor(bannerLayout, AppResources.ColorRes.n_common_banner_color);
        ThemeUtils.setTextColor(titleTv, AppResources.ColorRes.n_common_main_text_color);
        ThemeUtils.setImageSkin(closeIv, AppResources.DrawableRes.n_common_ic_close_selector);

        ThemeUtils.setImageSkin(destinationIv, AppResources.DrawableRes.n_team_trip_destination_ic);
        ThemeUtils.setTextColor(destinationNameTv, AppResources.ColorRes.n_common_main_text_color);
        ThemeUtils.setTextColor(destinationAddressTv, AppResources.ColorRes.n_common_sub_text_color);
        ThemeUtils.setBackgroundSkin(targetBtn, AppResources.DrawableRes.n_common_edit_selector);
        ThemeUtils.setTextColor(targetBtn, AppResources.ColorRes.n_common_edit_text_color);

        ThemeUtils.setTextColor(inviteTitleTv, AppResources.ColorRes.n_common_main_text_color);
        ThemeUtils.setBackgroundSkin(inviteTv, AppResources.DrawableRes.n_common_edit_selector);
        ThemeUtils.setTextColor(inviteTv, AppResources.ColorRes.n_common_edit_text_color);

        ThemeUtils.setBackgroundColor(scrollExitLayout, AppResources.ColorRes.n_set_team_trip_exit_bg);
        ThemeUtils.setTextColor(scrollExitTv, AppResources.ColorRes.n_common_main_text_color);

        ThemeUtils.setBackgroundColor(exitLayout, AppResources.ColorRes.n_set_team_trip_exit_bg);
        ThemeUtils.setTextColor(exitTv, AppResources.ColorRes.n_common_main_text_color);
    }

    /**
     * Hides the fixed exit bar and shows the scroll exit bar, switches the arrow to the fold icon,
     * and hands the adapter the complete list.
     */
    private void expandMemberList() {
        exitLayout.setVisibility(GONE);
        scrollExitLayout.setVisibility(VISIBLE);
        ThemeUtils.setImageSkin(expandIv, AppResources.DrawableRes.n_offlinedata_ic_arrow_fold);
        expandedFlag.set(true);

        memberAdapter.members = memberList;
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Mirror of expandMemberList: shows the fixed exit bar, shows the expand icon and clears the
     * flag before trimming the adapter's data.
     */
    final void collapseMemberList() {
    	StringBuilder sb = new StringBuilder();
    	sb.append(TAG).append("fold:").append(memberList.size());
    	
        exitLayout.setVisibility(VISIBLE);
        scrollExitLayout.setVisibility(GONE);
        ThemeUtils.setImageSkin(expandIv, AppResources.DrawableRes.n_offlinedata_ic_arrow_expand);
        expandedFlag.set(false);

        // Only the first eight members are shown while collapsed
        if(memberList.size() <= 8) {
            memberAdapter.members = memberList;
        } else {
            // With 12 members, subList(0, 8) gives indices 0 to 7. It is a view of memberList, not
            // a new list.
            List<TeamTripData.Member> members = memberList.subList(0, 8);
            memberAdapter.members = members;
        }

        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Re-reads the members and team name, then refreshes the count, title and arrow visibility.
     * The grid is rebuilt only when the panel is on screen.
     */
    @Override
    public void updateMemberList() {
        memberList = TeamTripManager.getInstance().getMembers();
        
        StringBuilder sb = new StringBuilder();
    	sb.append(TAG).append("updateMemberList:").append(memberList.size());
    	
        inviteTitleTv.setText(ThemeUtils.getString(AppResources.StringRes.n_team_trip_setting_member_count, new Object[]{memberList.size()}));
        titleTv.setText(ThemeUtils.getString(AppResources.StringRes.n_team_trip_setting_title, new Object[]{TeamTripManager.getInstance().getTeamName()}));

        if(memberList.size() <= 8) {
            expandIv.setVisibility(INVISIBLE);
        } else {
            expandIv.setVisibility(VISIBLE);
        }

        // isShown is true only when this view and all its ancestors are visible and attached.
        // Otherwise the grid redraw is deferred through pendingRefresh.
        if(isShown()) {
            if (expandedFlag.get()) {
                expandMemberList();
            } else {
                collapseMemberList();
            }
        } else {
            pendingRefresh.setValue(true);
            pendingRefresh.changed = true;
        }
    }

    @Override
    public void updateDestination() {
        TeamTripData.Destination dest = TeamTripManager.getInstance().getDestination();
        // A missing destination or an empty name uses the plain layout, which has no
        // swipe-to-delete menu.
        if(dest == null || TextUtils.isEmpty(dest.name)) {
            if(defaultDestinationView == null) {
                // Inflated once with a null parent, so the XML layout params are lost.
                // MATCH_PARENT params are set by hand.
                defaultDestinationView = (ViewGroup)LayoutInflater.from(context).inflate(AppResources.LayoutRes.n_team_trip_setting_destination_content, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                defaultDestinationView.setLayoutParams(lp);
            }
            currentDestinationView = defaultDestinationView;

            // Both candidates are removed before one is added, so the container holds exactly one
            // of them. Re-adding a view that still has a parent would throw IllegalStateException.
            destinationContainer.removeView(swipeMenuView);
            destinationContainer.removeView(defaultDestinationView);
            destinationContainer.addView(defaultDestinationView);
        } else {
            // Builds a swipe menu with a single delete item, once. Later calls reuse swipeMenuView
            // and swipeContentView.
            if(swipeMenuView == null || swipeContentView == null) {
                SwipeMenu menu = new SwipeMenu(context);
                SwipeMenuItem group = new SwipeMenuItem(context);
                group.background = AppResources.DrawableRes.n_offlinedata_bg_delete_selector;
                group.width = ThemeUtils.getDimension(AppResources.DimenRes.n_offlinedata_listview_item_right_width);
                group.title = ThemeUtils.getString(AppResources.StringRes.n_offlinedata_delete);
                group.titleColor = ThemeUtils.getColor(AppResources.ColorRes.n_common_main_text_color);
                group.titleSize = ThemeUtils.getDimension(AppResources.DimenRes.n_common_item_subtitle_textsize);
                menu.addMenuItem(group);
                final SwipeMenuAdapter menuAdapter = new SwipeMenuAdapter(menu);

                // The same content layout as the default view is used, so the id lookups below
                // work for either branch.
                swipeContentView = (ViewGroup)LayoutInflater.from(context).inflate(AppResources.LayoutRes.n_team_trip_setting_destination_content, null);
                swipeMenuView = new SwipeMenuView(swipeContentView, menuAdapter, null, null);
                // Routes raw touches into the swipe view so a horizontal drag can reveal the
                // delete item.
                swipeMenuView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return swipeMenuView.handleTouch(event);
                    }
                });

                // Tapping delete asks for confirmation before calling presenter.deleteDestination
                // and reporting a statistic. The menu is closed right after the request, whatever
                // the user answers.
                menuAdapter.setOnSwipeItemClickListener(new SwipeMenuAdapter.OnSwipeItemClickListener() {
                    @Override
                    public void onItemClick(SwipeMenuAdapter thisAdapter, int index) {
                        PageNavigator.Holder.get().confirmThen(true, new PageNavigator.Callback() {
                            @Override
                            public void onConfirm() {
                                presenter.deleteDestination();
                                
                                Map<String, String> attrsMap = new HashMap<>();
                        		attrsMap.put("type", "setting_team_trip");
                        		StatisticsManager.getInstance().reportEvent("congre", "1297");
                            }
                        });
                        swipeMenuView.close();
                    }
                });
            }
            // Marks the swipe content as the current view so the field lookups below bind to it.
            currentDestinationView = swipeContentView;

            destinationContainer.removeView(swipeMenuView);
            destinationContainer.removeView(defaultDestinationView);
            destinationContainer.addView(swipeMenuView);
        }

        // These fields are reassigned on every call, so applySkin and onClick act on the
        // destination layout currently in the container.
        destinationIv = (ImageView)currentDestinationView.findViewById(AppResources.IdRes.n_team_trip_destination_iv);
        destinationNameTv = (TextView)currentDestinationView.findViewById(AppResources.IdRes.n_team_trip_destination_name);
        destinationAddressTv = (TextView)currentDestinationView.findViewById(AppResources.IdRes.n_team_trip_destination_address);
        targetBtn = (TextView)currentDestinationView.findViewById(AppResources.IdRes.n_team_trip_setting_target);
        targetBtn.setOnClickListener(this);

        // The default layout keeps the text defined in its XML, since there is no destination to
        // show.
        if(dest != null && !TextUtils.isEmpty(dest.name)) {
            destinationNameTv.setText(dest.name);
            destinationAddressTv.setText(dest.address);
        }

        ThemeUtils.setImageSkin(destinationIv, AppResources.DrawableRes.n_team_trip_destination_ic);
        ThemeUtils.setTextColor(destinationNameTv, AppResources.ColorRes.n_common_main_text_color);
        ThemeUtils.setTextColor(destinationAddressTv, AppResources.ColorRes.n_common_sub_text_color);
        ThemeUtils.setBackgroundSkin(targetBtn, AppResources.DrawableRes.n_common_edit_selector);
        ThemeUtils.setTextColor(targetBtn, AppResources.ColorRes.n_common_edit_text_color);

        // The destination can only be changed when the top page is not a navigation page
        boolean isEnableTarget = true;
        // Reads the top page of the navigator stack. A null or empty stack, or a navigation or
        // light-navigation page on top, disables the target button.
        Stack<BasePage> stack = PageNavigator.Holder.get().pageStack.getStack();
        if(stack != null && stack.size() > 0) {
        	BasePage topFragment = stack.peek();
            if(topFragment instanceof NavigationFragment
                    || topFragment instanceof LightNaviFragment) {
                isEnableTarget = false;
            }
        } else {
        	isEnableTarget = false;
        }

        // Enabled: the button is clickable with the normal skin, and a fresh swipe touch listener
        // is installed in case an earlier call removed it.
        if(isEnableTarget) {
            ThemeUtils.setBackgroundSkin(targetBtn, AppResources.DrawableRes.n_common_edit_selector);
            targetBtn.setClickable(true);
            targetBtn.setOnClickListener(this);
            if(swipeMenuView != null) {
                swipeMenuView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return swipeMenuView.handleTouch(event);
                    }
                });
            }
        } else {
            // Disabled: the disabled skin is applied, and the swipe listener is removed so the
            // delete item cannot be dragged open.
            ThemeUtils.setBackgroundSkin(targetBtn, AppResources.DrawableRes.n_common_btn_disable);
            targetBtn.setClickable(false);
            if(swipeMenuView != null) {
                swipeMenuView.setOnTouchListener(null);
            }
        }
    }

    /**
     * Dismisses any dialog already showing, then reuses or creates one. context must be an
     * Activity, or the cast throws ClassCastException.
     */
    @Override
    public void showLoading(String tip) {
        hideLoading();
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.getInstance().create((Activity) context);
        }
        loadingDialog.setMessage(tip);
        loadingDialog.show();
        // Made non-cancelable, so only hideLoading can take the dialog down.
        loadingDialog.setCancelable(false);
        loadingDialog.display();
    }

    @Override
    public void hideLoading() {
        // Dismisses only when a dialog exists and is showing, so it is safe to call repeatedly or
        // before showLoading.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void update(Observable observable, Object o) {

    }

    /**
     * When the current destination has both a name and an address, replacing it goes through a
     * confirmation first. Otherwise the POI goes straight to the presenter.
     */
    public void setDestination(final SearchPoi poi) {
        final TeamTripData.Destination dest = TeamTripManager.getInstance().getDestination();
        if(dest != null
                && !TextUtils.isEmpty(dest.name)
                && !TextUtils.isEmpty(dest.address)) {
            PageNavigator.Holder.get().confirmThen(false, new PageNavigator.Callback() {
                @Override
                public void onConfirm() {
                    presenter.setDestination(poi);
                }
            });
        } else {
            presenter.setDestination(poi);
        }
    }

    /**
     * Returning true consumes every touch that reaches the panel, so touches stop here instead of
     * bubbling to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return true;
    }

    /**
     * Dispatches on the clicked view's id. A click with no listener attached does nothing.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == AppResources.IdRes.n_iv_close) {
            onClose();
        } else if(view.getId() == AppResources.IdRes.n_team_trip_setting_exit_tv
                || view.getId() == AppResources.IdRes.n_team_trip_scroll_exit_tv) {
            // Both exit buttons open the same dialog. Confirming calls presenter.exit, and
            // cancelling does nothing.
            ConfirmDialog dialog = ConfirmDialog.create(getContext());
            dialog.setTitleText(AppResources.StringRes.n_team_trip_exit);
            dialog.setMessage(AppResources.StringRes.n_team_trip_exit_tip);
            dialog.setNegativeText(AppResources.StringRes.n_text_cancel);
            dialog.setPositiveText(AppResources.StringRes.n_text_sure);
            dialog.callback = new ConfirmDialog.Callback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    presenter.exit();
                }
            };
            dialog.show();
        } else if(view.getId() == AppResources.IdRes.n_team_trip_setting_expand_iv) {
            if(expandedFlag.get()) {
                collapseMemberList();
            } else {
                expandMemberList();
            }
        } else if(view.getId() == AppResources.IdRes.n_team_trip_setting_target) {
            if(settingEventListener != null) {
                NaviLauncher.mode = 3;
                settingEventListener.onTargetClick();
                
                StatisticsManager.getInstance().reportEvent("congre", "1296");
            }
        } else if(view.getId() == AppResources.IdRes.n_team_trip_setting_invite_tv) {
            PageNavigator.Holder.get().back();

            PageNavigator.Holder.get().setTouchEnabled(false);
        }
    }

    /**
     * Closing the panel is a single back step on the navigator.
     */
    @Override
    public void onClose() {
        PageNavigator.Holder.get().back();
    }

    /**
     * Registers the receiver for target clicks. With none set, the target button does nothing.
     */
    public void setSettingEventListener(SettingEventListener settingEventListener) {
        this.settingEventListener = settingEventListener;
    }
}
