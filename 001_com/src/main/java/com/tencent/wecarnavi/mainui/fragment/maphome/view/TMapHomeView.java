/*
 * Hosts the map home overlay layer: it inflates a layout holding a disclaimer panel, a gesture tip
 * and a container for an optional OEM guide, and decides which of them is visible. initView builds
 * the guide at most once per instance, updateViews chooses between the disclaimer and the gesture
 * tip, and updateStatusBar hides the shared status bar while any overlay is visible and shows it
 * otherwise. Whether the guide is built depends on a static flag shared by all instances and on a
 * persisted per-package setting, so dismissing it affects instances created later. Touches are
 * only observed and passed on to a listener and the team trip manager.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.base.task.HomeTask;
import com.tencent.wecarnavi.mainui.fragment.h5.MapConst;
import com.tencent.wecarnavi.mainui.fragment.maphome.oem.IHomeOemGuideView;
import com.tencent.wecarnavi.mainui.fragment.maphome.oem.OnHomeOemGuideClickListener;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.api.favorite.FavoritePoi;
import com.tencent.wecarnavi.navisdk.fastui.FastUiConfig;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.IStatusBar;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.task.TNAsyncTask;

public class TMapHomeView extends FrameLayout implements MapConst {

    public void setMapHomeViewListener(MapHomeViewListener l) {
        mapHomeViewListener = l;
    }

    /**
     * Recomputes status bar visibility after the gesture tip's OK button, because the tip's
     * visibility is one of the inputs of updateStatusBar.
     */
    private HomeGestureView.OkClickListener gestureListener = new HomeGestureView.OkClickListener() {
        @Override
        public void onOkClick() {
            updateStatusBar();
        }
    };

    /**
     * A guide click clears both static flags, so instances built later in the process skip
     * creating the guide.
     */
    private OnHomeOemGuideClickListener oemGuideListener = new OnHomeOemGuideClickListener() {
        @Override
        public void onGuideClick() {
            updateStatusBar();
            oemGuideEnabled = false;
            com.tencent.wecarnavi.mainui.fragment.maphome.MapHomeState.oemGuideEnabled = false;
        }

        @Override
        public void onGuideStateChanged(boolean isPassed) {
            // Stores the inverse of isPassed for this package: a passed guide is saved as
            // disabled, and initView checks this setting before building a guide.
            if (isPassed) {
                NaviCore.getSettings().setOemGuideEnabled(false, PackageUtils.getPackageName());
            } else {
                NaviCore.getSettings().setOemGuideEnabled(true, PackageUtils.getPackageName());
            }
        }
    };
    private Context context;
    private ViewGroup oemContainer;
    private DisclaimPolicyView disclaimView;
    private HomeGestureView gestureView;
    // 请注意，这里记录状态位之后，其下一次的获取状态为false。
    private static boolean oemGuideEnabled = true;
    /**
     * OEM方：可扩展的引导界面.
     */
    private IHomeOemGuideView oemGuideView;
    private MapHomeViewListener mapHomeViewListener;
    /**
     * Null until setTask. updateStatusBar does nothing while it is null, but showStatusBar and the
     * gesture-tip callback in updateViews use it directly.
     */
    private HomeTask task;

    public TMapHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TMapHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TMapHomeView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.home_new, this);

        oemContainer = (ViewGroup) view.findViewById(R.id.left_top_container);
        disclaimView = (DisclaimPolicyView) view.findViewById(R.id.disclaim_view);
        // The guide is built only when the global home-guide switch, the static flag and the
        // per-package setting all allow it.
        if (FastUiConfig.enableHomeGuide && oemGuideEnabled && NaviCore.getSettings().isOemGuideEnabled(PackageUtils.getPackageName())) {

            // When the first intent is handled by the disclaimer logic, no guide is created, so
            // oemGuideView stays null for this instance.
            if (DisclaimPolicyView.handleIntentData(DisclaimPolicyView.getFirstIntent())) {
                LogUtils2.d("TMapHomeView", "拦截Intent");
                if (oemGuideView != null) {
                    oemGuideView.setVisibility(View.GONE);
                }
            } else {
                LogUtils2.d("TMapHomeView", "不拦截Intent");
                oemGuideView = com.tencent.wecarnavi.mainui.fragment.maphome.oem.HomeOemGuideFactory.getInstance().createGuideView(getContext());
                // Only a guide that is also a View can be attached. Both the guide and its
                // container start out hidden.
                if (oemGuideView != null && oemGuideView instanceof View) {
                    oemGuideView.setOnHomeOemGuideClickListener(oemGuideListener);
                    oemContainer.removeAllViews();
                    oemContainer.addView((View) oemGuideView);
                    oemGuideView.setVisibility(GONE);
                    oemContainer.setVisibility(View.GONE);
                }
            }
        }

        gestureView = (HomeGestureView) view.findViewById(R.id.gesture_view);
        gestureView.setOnOkClickListener(gestureListener);
    }

    /**
     * With the home-guide switch on, a first launch with the disclaimer enabled shows only the
     * disclaimer; otherwise the gesture tip is checked through an async favorites load.
     * updateStatusBar at the end runs before that load finishes.
     */
    public void updateViews() {
        // 当免责有效时，手势和账号不显示
        if (FastUiConfig.enableHomeGuide) {
            if (disclaimView.isFirstTimeLaunch() && NaviCore.getSettings().isDisclaimerEnabled(PackageUtils.getPackageName())) {
                disclaimView.setVisibility(VISIBLE);

                disclaimView.applyStyle();
                com.tencent.wecarnavi.mainui.fragment.maphome.MapHomeState.disclaimShown = true;
                LogUtils2.d("TMapHomeView", "显示DisclaimView.");

                // The registered disclaimer listener receives onDisagreed each time the panel is
                // shown here.
                if (disclaimView.getOnDisclaimPolicyViewListener() != null) {
                    disclaimView.getOnDisclaimPolicyViewListener().onDisagreed();
                }
                gestureView.setVisibility(View.GONE);
            } else {
                LogUtils2.d("TMapHomeView", "隐藏DisclaimView");
                disclaimView.setVisibility(View.GONE);
                gestureView.setVisibility(View.GONE);

                if (NaviCore.getSettings().isGestureTipEnabled()) {
                    // Favorites are loaded off the UI thread, and onPostExecute reads the home and
                    // company entries. Example: home set, company unset and hideGesture false give
                    // a visible tip of type 0.
                    new TNAsyncTask() {
                        @Override
                        protected Object doInBackground(Object... params) {
                            NaviCore.getFavoriteManager().load();
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Object o) {
                            FavoritePoi homePoi = NaviCore.getFavoriteManager().getHomePoi();
                            FavoritePoi companyPoi = NaviCore.getFavoriteManager().getCompanyPoi();
                            if (homePoi == null && companyPoi == null) {
                                gestureView.setVisibility(View.GONE);
                            } else {
                                // 获取gesture_view 是否显示状态
                                boolean showGuestTip = com.tencent.wecarnavi.settings.SettingsManager.getInstance().getPreferences().getBoolean("hideGesture", false);
                                // When the flag stored under hideGesture is true, the tip stays
                                // hidden. The tip-enabled setting is still cleared below, so the
                                // tip is offered only once.
                                if (!showGuestTip) {
                                    gestureView.setVisibility(View.VISIBLE);
                                }

                                gestureView.setGestureType(0);
                                NaviCore.getSettings().setGestureTipEnabled(false);
                                // The status bar is hidden here directly because updateStatusBar
                                // has already run. This requires setTask to have been called.
                                task.getUiManager().getStatusBar().setVisible(false, IStatusBar.Source.MAP_HOME_VIEW);
                            }
                            super.onPostExecute(o);
                        }
                    }.execute();
                } else {
                    gestureView.setVisibility(View.GONE);
                }
            }
        } else {
            disclaimView.setVisibility(View.GONE);
            gestureView.setVisibility(View.GONE);
        }

        if (oemGuideView != null && oemGuideView.getVisibility() == VISIBLE) {
            oemGuideView.refreshAccount();
        }

        updateStatusBar();
    }

    public void showStatusBar() {
        task.getUiManager().getStatusBar().setVisible(true, IStatusBar.Source.MAP_HOME_VIEW);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only down and up actions are reported, not moves. Returning the super result leaves
        // interception unchanged, so children still receive the events.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // 添加用户触摸地图监听
                if (mapHomeViewListener != null) {
                    mapHomeViewListener.onUserTouch();
                }
                com.tencent.wecarnavi.mainui.fragment.teamtrip.manager.TeamTripManager.getInstance().onUserInteraction();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Also passes the task to the guide when one exists; call it before updateViews so the status
     * bar can be driven.
     */
    public void setTask(HomeTask task) {
        this.task = task;
        if (oemGuideView != null) {
            oemGuideView.setTask(task);
        }
    }

    public void setHomeMoreViewFlag(int flag) {
    }

    /**
     * Requires a guide created in initView, since oemGuideView is used without a null check. The
     * status bar then follows the new visibility.
     */
    public void setHomeOemGuideVisibility(int visibility) {
        oemGuideView.setVisibility(visibility);
        updateStatusBar();
    }

    /**
     * Only reapplies the disclaimer style; visibility is left unchanged.
     */
    public void showDisclaimView() {
        disclaimView.applyStyle();
    }

    /**
     * Only calls enableLinkMovement on the disclaimer view; visibility is left unchanged.
     */
    public void hideDisclaimView() {
        disclaimView.enableLinkMovement();
    }

    public void setOnDisclaimPolicyViewListener(DisclaimPolicyView.DisclaimListener listener) {
        disclaimView.setOnDisclaimPolicyViewListener(listener);
    }

    /**
     * Hides the status bar, under the MAP_HOME_VIEW source, if any of the disclaimer, gesture tip
     * or guide is visible, and shows it otherwise. Without a task it does nothing.
     */
    public void updateStatusBar() {
        if (task != null) {
            if ((disclaimView != null && disclaimView.getVisibility() == View.VISIBLE)
                    || gestureView != null && gestureView.getVisibility() == View.VISIBLE
                    || oemGuideView != null && oemGuideView.getVisibility() == View.VISIBLE) {
                task.getUiManager().getStatusBar().setVisible(false, IStatusBar.Source.MAP_HOME_VIEW);
            } else {
                task.getUiManager().getStatusBar().setVisible(true, IStatusBar.Source.MAP_HOME_VIEW);
            }
        }
    }

    /**
     * 负责与外部通讯的Listener
     */
    public interface MapHomeViewListener {
        /**
         * Called for every ACTION_DOWN and ACTION_UP passing through onInterceptTouchEvent.
         */
        void onUserTouch();
    }


}
