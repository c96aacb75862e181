/*
 * Shows a team trip's settings panel: the title with the team name, the member count, a member
 * grid that folds to its first eight members, and the current destination, with actions to set,
 * change or delete the destination, invite, and exit the team. Each refresh reads its data from
 * NaviSdk's team trip manager. User actions go either to the SettingTeamTripViewListener, for host
 * navigation and confirmation dialogs, or to the presenter, which reports back through the
 * ISettingTeamTripView methods. The host must pair onResume with onPause, which add and remove the
 * skin and full-screen listeners and hide and restore the status bar. Member updates that arrive
 * while the panel is not shown are deferred until the next onResume.
 */
package com.tencent.wecarnavi.navisdk.fastui.teamtrip.view;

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
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.api.skin.SkinChangeListener;
import com.tencent.wecarnavi.navisdk.api.teamtrip.TeamTripInfo;
import com.tencent.wecarnavi.navisdk.api.teamtrip.TeamTripState;
import com.tencent.wecarnavi.navisdk.common.observer.NaviObserver;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.R;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.CommonDialog;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.LoadingDialogManager;
import com.tencent.wecarnavi.navisdk.fastui.common.grideview.NoScrollGridView;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.IStatusBar;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.StatusBarManager;
import com.tencent.wecarnavi.navisdk.fastui.common.swipemenulistview.SwipeMenu;
import com.tencent.wecarnavi.navisdk.fastui.common.swipemenulistview.SwipeMenuItem;
import com.tencent.wecarnavi.navisdk.fastui.common.swipemenulistview.SwipeMenuLayout;
import com.tencent.wecarnavi.navisdk.fastui.common.swipemenulistview.SwipeMenuView;
import com.tencent.wecarnavi.navisdk.fastui.common.visibility.FastUiVisibilityManager;
import com.tencent.wecarnavi.navisdk.fastui.common.visibility.VisibleView;
import com.tencent.wecarnavi.navisdk.fastui.layout.FastUiLayoutManager;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.ConfirmCallback;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.adapter.TeamMemberAdapter;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.callback.ISettingTeamTripView;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.callback.SettingTeamTripViewListener;
import com.tencent.wecarnavi.navisdk.utils.common.ClickGuard;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

public class SettingTeamTripView extends RelativeLayout implements View.OnClickListener,
        NaviObserver, VisibleView, ISettingTeamTripView {
    
    // 组队队友列表折叠时显示数量
    private static final int COLLAPSE_LIST_SIZE = 8;
    
    /**
     * Prefixed straight onto each log message, with no separator, so entries read like
     * "SettingTeamTripViewfold:5".
     */
    private final String logTag = SettingTeamTripView.class.getSimpleName();
    private Context context;
    
    /**
     * Host callbacks set through setSettingTeamTripViewListener; every use in this class checks it
     * for null first, so an unset listener silently turns those actions into no-ops.
     */
    private SettingTeamTripViewListener listener;

    private ViewGroup rootView;
    private ViewGroup bannerLayout;
    private TextView titleText;
    private ImageView closeButton;
    private ScrollView contentScroll;
    private ViewGroup scrollExitLayout;
    private TextView scrollExitText;
    private ViewGroup destinationContainer;
    private SwipeMenuLayout swipeLayout;
    private ViewGroup swipeContent;
    private ViewGroup emptyContent;
    /**
     * Whichever of emptyContent or swipeContent updateDestination last attached; the destination
     * field views below are looked up inside it.
     */
    private ViewGroup currentDestinationView;
    /**
     * These four views are reassigned on every updateDestination call, because the empty and swipe
     * layouts are separate inflations of the same layout with the same ids.
     */
    private ImageView destinationIcon;
    private TextView destinationName;
    private TextView destinationAddress;
    private TextView targetButton;
    private ImageView expandIcon;
    private TextView memberCountText;
    private TextView inviteText;
    private NoScrollGridView memberGrid;
    
    /**
     * Latest member list from the team trip manager, replaced by updateMemberList; collapse may
     * hand the adapter a subList view of it.
     */
    private List<TeamTripInfo.Member> members;
    private TeamMemberAdapter memberAdapter;
    /**
     * True while the grid shows every member; updateMemberList reads it to redraw in the same
     * mode.
     */
    private AtomicBoolean expanded = new AtomicBoolean(false);
    /**
     * Created lazily on the first showLoading and reused after that.
     */
    private LoadingDialogManager.LoadingDialog loadingDialog;
    /**
     * Marked changed and true by updateMemberList when the panel is not shown; onResume checks
     * both flags to decide whether to redraw the grid.
     */
    private com.tencent.wecarnavi.navisdk.fastui.base.ValueHolder<Boolean> pendingRefresh = new com.tencent.wecarnavi.navisdk.fastui.base.ValueHolder<>(false);
    
    /**
     * Built with this view as its callback target; this view is also added to it as an observer.
     */
    private com.tencent.wecarnavi.navisdk.fastui.teamtrip.presenter.SettingTeamTripPresenter presenter;

    public SettingTeamTripView(Context context) {
        super(context);
        init(context);

    }

    public SettingTeamTripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingTeamTripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * bindViews must run first, because setupContent attaches listeners to the views it finds.
     */
    private void init(Context context) {
        this.context = context;
        bindViews();
        setupContent();
    }
    
    private void bindViews() {
        // With a parent given and attachment on, inflate returns that parent, so rootView is this
        // view itself.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.n_setting_team_trip_main, this);
        bannerLayout = rootView.findViewById(R.id.n_banner_layout);
        titleText = rootView.findViewById(R.id.n_setting_team_trip_title_tv);
        closeButton = rootView.findViewById(R.id.n_iv_close);
        contentScroll = rootView.findViewById(R.id.sl_invite_content);
        scrollExitLayout = rootView.findViewById(R.id.n_team_trip_scroll_exit_layout);
        scrollExitText = rootView.findViewById(R.id.n_team_trip_scroll_exit_tv);
        destinationContainer = rootView.findViewById(R.id.n_team_trip_destination_container);
        expandIcon = rootView.findViewById(R.id.n_team_trip_setting_expand_iv);
        memberCountText = rootView.findViewById(R.id.n_team_trip_setting_invite_title);
        inviteText = rootView.findViewById(R.id.n_team_trip_setting_invite_tv);
        memberGrid = rootView.findViewById(R.id.n_team_trip_grid_view);
    }
    
    private void applySkin() {
        FastUiUtils.setBackgroundColor(rootView, R.color.n_common_float_view_new_bg);
        FastUiUtils.setBackgroundColor(bannerLayout, R.color.n_common_banner_new_color);
        FastUiUtils.setTextColor(titleText, R.color.n_common_main_text_color_new);
        FastUiUtils.setImageResource(closeButton, R.drawable.n_common_ic_close_selector);
        FastUiUtils.setImageResource(destinationIcon, R.drawable.n_team_trip_destination_icon);
        FastUiUtils.setTextColor(destinationName, R.color.n_common_main_text_color_new);
        FastUiUtils.setTextColor(destinationAddress, R.color.n_common_sub_text_color_only);
        FastUiUtils.setBackgroundResource((View) targetButton, R.drawable.n_common_set_jijie_selector);
        FastUiUtils.setTextColor(targetButton, R.color.n_common_edit_text_color_fixed);
        FastUiUtils.setTextColor(memberCountText, R.color.n_common_main_text_color_new);
        FastUiUtils.setBackgroundResource((View) inviteText, R.drawable.n_common_set_jijie_selector);
        FastUiUtils.setTextColor(inviteText, R.color.n_common_edit_text_color_fixed);
        FastUiUtils.setTextColor(scrollExitText, R.color.n_common_main_text_color_new);
        FastUiUtils.setBackgroundColor(contentScroll, R.color.n_set_team_trip_new_exit_bg);
    }
    
    private void setupContent() {
        // The target button is not wired here because it lives inside the destination content,
        // which updateDestination binds.
        closeButton.setOnClickListener(this);
        expandIcon.setOnClickListener(this);
        scrollExitText.setOnClickListener(this);
        inviteText.setOnClickListener(this);
        
        presenter = new com.tencent.wecarnavi.navisdk.fastui.teamtrip.presenter.SettingTeamTripPresenter(this);
        presenter.addObserver(this);
        
        // Takes a member snapshot; the count, title and expand icon are derived from it, and
        // updateMemberList repeats the same steps.
        members = NaviSdk.getTeamTripManager().getMembers();
        memberCountText.setText(FastUiUtils.formatString(R.string.n_team_trip_setting_member_count, members.size()));
        titleText.setText(FastUiUtils.formatString(R.string.n_team_trip_setting_title, NaviSdk.getTeamTripManager().getTeamName()));
        // The icon is only needed when folding would hide someone: 8 members leave it INVISIBLE,
        // which still keeps its space, while 9 members make it VISIBLE.
        if (members.size() <= COLLAPSE_LIST_SIZE) {
            expandIcon.setVisibility(INVISIBLE);
        } else {
            expandIcon.setVisibility(VISIBLE);
        }
        memberAdapter = new TeamMemberAdapter(members);
        memberGrid.setAdapter(memberAdapter);
        
        // Starts folded, which also fills the adapter for the first time.
        collapse();
    }

    public void onResume() {
        NaviSdk.getSkinManager().addSkinChangeListener(skinListener);
        applySkin();
        
        // Applies a member refresh that was deferred while the panel was hidden; it always redraws
        // folded, whatever the expanded state was.
        if (pendingRefresh.isChanged() && pendingRefresh.getValue()) {
            Logger2.log(logTag + "onResume notify");
            collapse();
        }
        
        // Re-reads the destination on every resume, so changes made while the panel was paused
        // appear.
        updateDestination();
        
        // Hides the status bar under the TEAM_TRIP_SETTING source; onPause restores it with the
        // same source.
        StatusBarManager.getInstance().getStatusBar().setVisible(false, IStatusBar.Source.TEAM_TRIP_SETTING);
        FastUiLayoutManager.getInstance().addOnFullScreenChangeListener(statusListener);
    }

    public void onPause() {
        NaviSdk.getSkinManager().removeSkinChangeListener(skinListener);
        // Folding on pause makes the next showing start with the short list.
        collapse();
        
        StatusBarManager.getInstance().getStatusBar().setVisible(true, IStatusBar.Source.TEAM_TRIP_SETTING);
        FastUiLayoutManager.getInstance().removeOnFullScreenChangeListener(statusListener);
    }

    public void setSettingTeamTripViewListener(SettingTeamTripViewListener listener) {
        this.listener = listener;
    }

    private void expand() {
        scrollExitLayout.setVisibility(VISIBLE);
        
        // Expanded mode shows the fold arrow, so the same icon click in onClick will collapse the
        // grid.
        FastUiUtils.setImageResource(expandIcon, R.drawable.n_offlinedata_ic_arrow_fold);
        expanded.set(true);
        
        // Passes the full list; with 12 members, all 12 appear.
        memberAdapter.setData(members);
        memberAdapter.notifyDataSetChanged();
    }
    
    private void collapse() {
        // The exit row is made visible in both modes, so folding never hides the exit action.
        Logger2.log(logTag + "fold:" + members.size());
        scrollExitLayout.setVisibility(VISIBLE);
        
        FastUiUtils.setImageResource(expandIcon, R.drawable.n_offlinedata_ic_arrow_expand);
        expanded.set(false);
        
        // Shows up to COLLAPSE_LIST_SIZE members: 5 members pass through unchanged, while 12
        // become subList(0, 8), a view backed by members that holds the first 8.
        if (members.size() <= COLLAPSE_LIST_SIZE) {
            memberAdapter.setData(members);
        } else {
            List<TeamTripInfo.Member> list = members.subList(0, COLLAPSE_LIST_SIZE);
            memberAdapter.setData(list);
        }
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateDestination() {
        // The destination is read fresh from the manager on each call; a null destination or an
        // empty name counts as having no destination.
        final TeamTripInfo.Destination destination = NaviSdk.getTeamTripManager().getDestination();
        
        if (destination == null || TextUtils.isEmpty(destination.getName())) {
            // The placeholder layout is inflated once and reused on later calls.
            if (emptyContent == null) {
                emptyContent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.n_team_trip_setting_destination_content, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                emptyContent.setLayoutParams(params);
            }
            currentDestinationView = emptyContent;
            
            // Both candidate layouts are removed before one is added, so the container ends up
            // holding exactly one of them.
            destinationContainer.removeView(swipeLayout);
            destinationContainer.removeView(emptyContent);
            destinationContainer.addView(emptyContent);
        } else {
            // The swipe layout and its menu are built once and reused; the click listener below
            // reads the current destination on each tap.
            if (swipeLayout == null || swipeContent == null) {
                
                SwipeMenu swipeMenu = new SwipeMenu(context);
                
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackground(R.drawable.n_offlinedata_bg_delete_selector); 
                deleteItem.setWidth(FastUiUtils.getDimension(R.dimen.n_common_swipe_menu_width)); 
                deleteItem.setTitle(FastUiUtils.getString(R.string.n_text_delete));  
                deleteItem.setTitleColor(FastUiUtils.getColor(R.color.n_common_main_text_color));
                deleteItem.setTitleSize(FastUiUtils.getDimension(R.dimen.n_common_item_subtitle_textsize));
                swipeMenu.addMenuItem(deleteItem);
            
                SwipeMenuView swipeMenuView = new SwipeMenuView(swipeMenu);
                
                // Inflated from the same layout as emptyContent, so the id lookups after this
                // branch work for either layout.
                swipeContent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.n_team_trip_setting_destination_content, null);
                // Wraps the destination content together with the one-item delete menu that is
                // revealed by swiping.
                swipeLayout = new SwipeMenuLayout(swipeContent, swipeMenuView, null, null);
                // 主动设置Selector，绕过SwipeView拦截TouchEvent
                swipeLayout.setBackground(ViewUtils.getDrawable(R.drawable.n_setting_team_trip_view_target_selector));
                // Sets the pressed state by hand so the selector background still reacts, while
                // the event itself is returned to the swipe handling to decide whether it is
                // consumed.
                swipeLayout.setOnTouchListener(new OnTouchListener() {
                    
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                swipeLayout.setPressed(true);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_OUTSIDE:
                                swipeLayout.setPressed(false);
                                break;
                            default:
                                break;
                        }
                        
                        return swipeLayout.onSwipe(event);
                    }
                });
                
                // Reads the destination at tap time, not at build time, because this listener
                // outlives any single updateDestination call.
                swipeLayout.setOnLayoutClickListener(new OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        if (ClickGuard.canClick() && listener != null) {
                            listener.onDestinationClick(NaviSdk.getTeamTripManager().getDestination());
                        }
                    }
                });
                
                swipeMenuView.setOnSwipeItemClickListener(new SwipeMenuView.OnSwipeItemClickListener() {
                    
                    @Override
                    public void onItemClick(SwipeMenuView menu, SwipeMenu item, int position) {
                        // Deleting needs the network; offline, only a toast is shown and no
                        // confirmation appears.
                        if (!NetworkUtils.isNetworkAvailable()) {
                            ToastUtils.show(getContext(), R.string.n_team_trip_delete_destination_no_network);
                        } else if (listener != null) {
                            // The first argument is true on this delete path and false on the
                            // replace path in setTarget; the presenter deletes only after the user
                            // confirms.
                            listener.confirmDestination(true, new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    presenter.deleteDestination();
                                    
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("type", "setting_team_trip");
                                    NaviSdk.getStatistics().report("congre", "1297");
                                }
                            });
                        }
                        
                        // Closes the swipe menu in every branch, whether the delete went ahead,
                        // was refused offline or had no listener.
                        swipeLayout.smoothCloseMenu();
                    }
                });
            }
            currentDestinationView = swipeContent;
            
            destinationContainer.removeView(swipeLayout);
            destinationContainer.removeView(emptyContent);
            destinationContainer.addView(swipeLayout);
        }
        
        // Rebinds the field views into whichever layout is now attached, so later calls such as
        // setTargetEnabled affect the visible button.
        destinationIcon = currentDestinationView.findViewById(R.id.n_team_trip_destination_iv);
        destinationName = currentDestinationView.findViewById(R.id.n_team_trip_destination_name);
        destinationAddress = currentDestinationView.findViewById(R.id.n_team_trip_destination_address);
        targetButton = currentDestinationView.findViewById(R.id.n_team_trip_setting_target);
        // Registered again on each call because the button may belong to a layout attached for the
        // first time.
        targetButton.setOnClickListener(this);
        
        // Texts are only filled when there is a named destination; otherwise the placeholder keeps
        // its layout's default text.
        if (destination != null && !TextUtils.isEmpty(destination.getName())) {
            destinationName.setText(destination.getName());
            // An empty address hides its row instead of showing a blank line.
            if (TextUtils.isEmpty(destination.getAddress())) {
                destinationAddress.setVisibility(GONE);
            } else {
                destinationAddress.setText(destination.getAddress());
                destinationAddress.setVisibility(VISIBLE);
            }
            
            // The button label is picked by comparing the shown address text with the
            // no-destination string: if they are equal the button reads "set destination",
            // otherwise it reads "update destination".
            if (destinationAddress.getText().equals(FastUiUtils.getContext().getString(R.string.n_team_trip_no_destination))) {
                targetButton.setText(R.string.n_team_trip_set_destination);
            } else {
                targetButton.setText(R.string.n_team_trip_update_destination);
            }
        }
        
        // Skin colours are applied again here because either layout may have just been inflated or
        // swapped in since the last applySkin.
        FastUiUtils.setImageResource(destinationIcon, R.drawable.n_team_trip_destination_icon);
        FastUiUtils.setTextColor(destinationName, R.color.n_common_main_text_color_new);
        FastUiUtils.setTextColor(destinationAddress, R.color.n_common_sub_text_color_only);
        FastUiUtils.setBackgroundResource((View) targetButton, R.drawable.n_common_set_jijie_selector);
        FastUiUtils.setTextColor(targetButton, R.color.n_common_edit_text_color_fixed);
        
        // Whether the destination can be edited is asked of the listener on each update; with no
        // listener, the button keeps its previous state.
        if (listener != null) {
            setTargetEnabled(listener.isDestinationEditable());
        }
    }
    
    @Override
    public void updateMemberList() {
        // Repeats the derivations from setupContent for the new list, such as the count text, the
        // title and the visibility of the expand icon.
        members = NaviSdk.getTeamTripManager().getMembers();
        Logger2.log(logTag + "updateMemberList:" + members.size());
        memberCountText.setText(FastUiUtils.formatString(R.string.n_team_trip_setting_member_count, members.size()));
        titleText.setText(FastUiUtils.formatString(R.string.n_team_trip_setting_title, NaviSdk.getTeamTripManager().getTeamName()));
        if (members.size() <= COLLAPSE_LIST_SIZE) {
            expandIcon.setVisibility(INVISIBLE);
        } else {
            expandIcon.setVisibility(VISIBLE);
        }
        
        // isShown also requires every ancestor to be visible; when it holds, the grid is redrawn
        // in its current mode, either full or folded.
        if (isShown()) {
            if (expanded.get()) {
                expand();
            } else {
                collapse();
            }
        } else {
            // While the panel is off screen the redraw is deferred; onResume then sees this flag
            // and folds the grid with the new list.
            pendingRefresh.setValue(Boolean.valueOf(true));
            pendingRefresh.setChanged(true);
        }
    }
    
    @Override
    public void onDestinationSet() {
    }
    
    @Override
    public void onDestinationDeleted() {
    }
    
    /**
     * Hides without calling listener.onHide, unlike hide(), and reports onTeamExited instead.
     */
    @Override
    public void onExitTeam() {
        setVisibility(View.GONE);
        if (listener != null) {
            listener.onTeamExited();
        }
    }
    
    /**
     * Applies the picked place at once when the current destination lacks a name or an address;
     * otherwise the user must first confirm the replacement, and without a listener nothing
     * happens.
     */
    public void setTarget(final SearchPoi poi) {
        TeamTripInfo.Destination destination = NaviSdk.getTeamTripManager().getDestination();
        if (destination == null || TextUtils.isEmpty(destination.getName())
                || TextUtils.isEmpty(destination.getAddress())) {
            presenter.setDestination(poi);
        } else if (listener != null) {
            listener.confirmDestination(false, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    presenter.setDestination(poi);
                }
            });
        }
    }
    
    /**
     * A disabled button keeps its click listener but is not clickable and shows the disabled
     * background; enabling restores both the background and the listener.
     */
    private void setTargetEnabled(boolean enabled) {
        if (enabled) {
            FastUiUtils.setBackgroundResource((View) targetButton, R.drawable.n_common_set_jijie_selector);
            targetButton.setClickable(true);
            targetButton.setOnClickListener(this);
        } else {
            FastUiUtils.setBackgroundResource((View) targetButton, R.drawable.sdk_common_button_bg_disable);
            targetButton.setClickable(false);
        }
    }

    /**
     * Consumes every touch that reaches the panel, so it does not fall through to the views behind
     * it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.n_iv_close) {
            hide();
        } else if (v.getId() == R.id.n_team_trip_setting_exit_tv
                || v.getId() == R.id.n_team_trip_scroll_exit_tv) {
            // Exit goes through a confirmation dialog; cancelling does nothing, and only the
            // positive button asks the presenter to leave the team.
            CommonDialog dialog = CommonDialog.create(getContext());
            dialog.setTitle(R.string.n_team_trip_exit);
            dialog.setMessage(R.string.n_team_trip_exit_tip);
            dialog.setNegativeButton(R.string.n_text_cancel);
            dialog.setPositiveButton(R.string.n_text_sure);
            dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                
                @Override
                public void onNegativeClick(View v) {
                }
                
                @Override
                public void onPositiveClick(View v) {
                    presenter.exitTeam();
                    // Resets the target label straight after the exit request, without waiting for
                    // onExitTeam.
                    targetButton.setText(R.string.n_team_trip_setting_target);
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.n_team_trip_setting_expand_iv) {
            // The expand icon toggles between the full and folded member lists.
            if (expanded.get()) {
                collapse();
            } else {
                expand();
            }
        } else if (v.getId() == R.id.n_team_trip_setting_target) {
            if (listener != null) {
                // 目的地
                TeamTripState.searchSource = 3;
                listener.onSetDestinationClick();
                // The panel hides after handing the search to the host, which notifies
                // listener.onHide.
                hide();
                
                NaviSdk.getStatistics().report("congre", "1296");
            }
        } else if (v.getId() == R.id.n_team_trip_setting_invite_tv) {
            if (listener != null) {
                 listener.onInviteClick();
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        // Any dialog already showing is dismissed before the single instance is reused with the
        // new message.
        hideLoading();
        if (loadingDialog == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            loadingDialog = LoadingDialogManager.getInstance().createLoadingDialog((Activity) context);
        }
        loadingDialog.setMessage(msg);
        // Neither the back key nor an outside touch can dismiss it; only hideLoading closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    
    /**
     * Registered only between onResume and onPause, so skin changes made while paused are picked
     * up by the applySkin call in onResume.
     */
    private SkinChangeListener skinListener = new SkinChangeListener() {
        
        @Override
        public void onSkinChanged(SkinStyle skin) {
            applySkin();
         }
    };

    /**
     * This observer callback does nothing; presenter results arrive through the
     * ISettingTeamTripView methods instead.
     */
    @Override
    public void update(Observable observable, Object data) {
    }

    @Override
    public void hide() {
        // The listener is told before the panel turns GONE.
        if (listener != null) {
            listener.onHide();
        }
        setVisibility(View.GONE); 
    }

    @Override
    public boolean isShowing() {
        // Checks only this view's own visibility, unlike the isShown check in updateMemberList,
        // which also looks at ancestors.
        return getVisibility() == View.VISIBLE;
    }
    
    private FastUiLayoutManager.OnFullScreenChangeListener statusListener = new FastUiLayoutManager.OnFullScreenChangeListener() {
        
        @Override
        public void onFullScreenChanged(boolean isFullScreen) {
            // Asks the layout manager to lay this panel out again whenever full-screen mode
            // changes; it is active only between onResume and onPause.
            FastUiLayoutManager.getInstance().updateLayout(SettingTeamTripView.this);
        }
    };

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Keeps registration with the visibility manager in step with the panel's own visibility.
        updateBarRegistration();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateBarRegistration();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always unregisters, whatever the visibility, so the manager keeps no reference
        // to a detached view.
        FastUiVisibilityManager.getInstance().unregister(this);
    }

    // 可见时注册，不可见时注销
    private void updateBarRegistration() {
        // Only VISIBLE registers; both INVISIBLE and GONE unregister.
        if (getVisibility() == View.VISIBLE) {
            FastUiVisibilityManager.getInstance().register(this);
        } else {
            FastUiVisibilityManager.getInstance().unregister(this);
        }
    }
}
