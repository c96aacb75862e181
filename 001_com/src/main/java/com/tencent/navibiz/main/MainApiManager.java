/*
 * Forwards calls from other modules to the main navigation screen through one process-wide
 * instance that holds only a weak reference to a MainNaviViewApi. setMainView sets that reference.
 * Most methods read the view, then forward the call, or do nothing (sometimes with a log line)
 * when it is gone. setMainBtnVisible, setMainViewPosition and several of the show methods post
 * their work to the UI thread through ThreadUtils.runOnUiThread. Settings go straight to
 * SettingManager and district lookups to LocationController, so those work with no view attached.
 * setMainView must have run, and the view must still be alive, before getContext,
 * getDecorRootView, getSceneMap, both openFragment overloads or startNavi are called, because they
 * read the view without a check.
 */
package com.tencent.navibiz.main;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.navibiz.favorite.FavoritesContainerFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.usercenter.bean.message.GroupInfoBean;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;
import com.tencent.tsdm.usercenter.constants.ActivityInfo;

import app.location2.LocationController;
import app.navi.energy.ViaPointManager;
import app.util.AppUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 主界面模块当前对外暴露api的实现类
 */
public class MainApiManager implements IMainApiManager {
    /**
     * Weak, so this singleton does not keep the screen from being garbage-collected. It is null
     * until setMainView, and get() can return null once the view is gone, so each call reads it
     * again rather than caching the view.
     */
    public WeakReference<MainNaviViewApi> mainView;

    public static MainApiManager instance;

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both passed the first check from each creating an instance.
     */
    public static MainApiManager getInstance() {
        if (instance == null) {
            synchronized (MainApiManager.class) {
                if (instance == null) {
                    instance = new MainApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the UI thread, queued by setMainBtnVisible. type selects the control: 0 sets the
     * ZendaRa state plus its share and main buttons, and is the only case that uses bundle; 1 is
     * the return-to-position button; 2 and 3 are the scale add and reduce buttons; 4 is the global
     * current time; 5 is feedback; 6 is the route buttons; 7 is the navi scene button. Any other
     * value is logged and ignored. A false visible maps to GONE, never INVISIBLE.
     */
    private void applyMainBtnVisible(int type, boolean visible, Bundle bundle) {
        if (mainView == null || mainView.get() == null) {
            TLog.w("MainApiManager", "setMainViewPosition mainView is null");
            return;
        }
        MainNaviViewApi mainNaviViewApi = mainView.get();
        int visibility = visible ? View.VISIBLE : View.GONE;
        switch (type) {
            case 0:
                mainNaviViewApi.setIsInZendaRa(visible);
                mainNaviViewApi.setZendaRaShareBtnVisible(visible, bundle);
                mainNaviViewApi.setZendaRaBtnVisibility(visible);
                break;
            case 1:
                // Changes the button only when it differs from the current visibility. For
                // example, visible=true gives VISIBLE; if
                // getNaviContinueOrReturnCarPositionBtnVisibility already returns VISIBLE, nothing
                // is set.
                if (visibility != mainNaviViewApi.getMainBtnViewApi().getNaviContinueOrReturnCarPositionBtnVisibility()) {
                    mainNaviViewApi.getMainBtnViewApi().setReturnPositionBtnVisibility(visibility);
                }
                break;
            case 2:
                mainNaviViewApi.getMainBtnViewApi().setScaleAddBtnVisibilityImmediate(visibility);
                break;
            case 3:
                mainNaviViewApi.getMainBtnViewApi().setScaleReduceBtnVisibilityImmediate(visibility);
                break;
            case 4:
                mainNaviViewApi.setShouldShowGlobalCurrentTime(visible);
                mainNaviViewApi.setGlobalCurrentTimeVisibility(visibility);
                break;
            case 5:
                mainNaviViewApi.getMainBtnViewApi().setFeedbackBtnVisibility(visibility);
                break;
            case 6:
                mainNaviViewApi.getMainBtnViewApi().setRouteButtonsVisible(visible);
                break;
            case 7:
                mainNaviViewApi.getMainBtnViewApi().setNaviSceneBtnVisible(visible);
                break;
            default:
                TLog.w("MainApiManager", "不支持的MainBtnType: " + type);
                break;
        }
    }

    /**
     * Runs on the UI thread, queued by setMainViewPosition. rect must be non-null for types 0 and
     * 1, since both read it. Unknown types are logged and ignored.
     */
    private void applyMainViewPosition(int type, Rect rect) {
        if (mainView == null || mainView.get() == null) {
            TLog.w("MainApiManager", "setMainViewPosition mainView is null");
            return;
        }
        MainNaviViewApi mainNaviViewApi = mainView.get();
        switch (type) {
            case 0:
                // Type 0 uses only the rect's vertical edges as the scale Y limits, then refreshes
                // the GPS info layout so it follows the new limits.
                mainNaviViewApi.setViewsAboutScaleYLimit(rect.top, rect.bottom);
                mainNaviViewApi.updateGpsInfoAndLayoutParams();
                break;
            case 1:
                // Type 1 uses only the rect's size, not its position. The first argument is the
                // fixed value 20.
                mainNaviViewApi.setMainBtnPosition(20, rect.width(), rect.height());
                break;
            default:
                TLog.w("MainApiManager", "不支持的MainViewType: " + type);
                break;
        }
    }

    /**
     * A missing reference and a collected view are both treated as nothing to do; no log is
     * written.
     */
    @Override
    public void applyUserCenterDisplayMode() {
        MainNaviViewApi mainNaviViewApi = null;
        if (mainView != null) {
            mainNaviViewApi = mainView.get();
        }
        if (mainNaviViewApi != null) {
            mainNaviViewApi.applyUserCenterDisplayMode();
        }
    }

    @Override
    public void autoCalculateRouteForLocation(LocationSharePoiInfo locationSharePoiInfo) {
        // The view is read on the caller's thread. The lambda then holds a strong reference to it,
        // so the view stays reachable until the posted task runs.
        MainNaviViewApi mainNaviViewApi = mainView.get();
        if (mainNaviViewApi != null) {
            ThreadUtils.runOnUiThread(() -> mainNaviViewApi.autoCalculateRouteForLocation(locationSharePoiInfo));
        }
    }

    @Override
    public void checkShouldEnableCarModelAnim() {
        MainNaviViewApi mainNaviViewApi = null;
        if (mainView != null) {
            mainNaviViewApi = mainView.get();
        }
        if (mainNaviViewApi != null) {
            mainNaviViewApi.checkShouldEnableCarModelAnim();
        } else {
            TLog.w("MainApiManager", "checkShouldEnableCarModelAnim: mainView is null, skip");
        }
    }

    @Override
    public void clearUserCenterDisplayMode() {
        MainNaviViewApi mainNaviViewApi = null;
        if (mainView != null) {
            mainNaviViewApi = mainView.get();
        }
        if (mainNaviViewApi != null) {
            mainNaviViewApi.clearUserCenterDisplayMode();
        }
    }

    public void setMainView(MainNaviViewApi mainNaviViewApi) {
        this.mainView = new WeakReference<>(mainNaviViewApi);
    }

    /**
     * Returns the Activity the main view belongs to.
     */
    @Override
    public Context getContext() {
        return mainView.get().getActivity();
    }

    @Override
    public BaseNewFragment getCurrentFragment() {
        MainNaviViewApi mainNaviViewApi = mainView.get();
        if (mainNaviViewApi != null) {
            return mainNaviViewApi.getCurrentFragment();
        }
        return null;
    }

    @Override
    public View getDecorRootView() {
        // Walks from the view's Activity through its window's decor view to the root view of that
        // hierarchy.
        return mainView.get().getActivity().getWindow().getDecorView().getRootView();
    }

    @Override
    public DistrictInfo getLastDistrictInfo() {
        // Comes from LocationController, not from the view, so this works even before setMainView.
        return LocationController.getInstance().getDistrictInfo();
    }

    @Override
    public Object getSceneMap() {
        return mainView.get().getMainSceneMap();
    }

    @Override
    public Object getSetting(String key, Object defaultValue) {
        return SettingManager.getSettingValue(key, defaultValue);
    }

    @Override
    public void hideLoading() {
        if (mainView != null && mainView.get() != null) {
            mainView.get().hideLoading();
        }
    }

    /**
     * Returns true only when the current fragment is a FavoritesContainerFragment whose list is in
     * editing mode. It returns false for any other fragment, or when the view is gone.
     */
    @Override
    public boolean isFavoritePointPage() {
        MainNaviViewApi mainNaviViewApi = mainView.get();
        if (mainNaviViewApi != null) {
            BaseNewFragment baseNewFragment = mainNaviViewApi.getCurrentFragment();
            if (baseNewFragment instanceof FavoritesContainerFragment) {
                return ((FavoritesContainerFragment) baseNewFragment).isFavoriteListEditing();
            }
        }
        return false;
    }

    @Override
    public void openFragment(BaseNewFragment baseNewFragment) {
        TLog.d("MainApiManager", "openFragment fragmentTag = " + baseNewFragment);
        mainView.get().openFragment(baseNewFragment);
    }

    @Override
    public void pageBack() {
        MainNaviViewApi mainNaviViewApi = mainView.get();
        if (mainNaviViewApi != null) {
            mainNaviViewApi.pageBack();
        }
    }

    @Override
    public void refreshCardHeightWidth() {
        MainNaviViewApi mainNaviViewApi = mainView.get();
        if (mainNaviViewApi != null) {
            mainNaviViewApi.refreshCardHeightWidth();
        }
    }

    @Override
    public void refreshRoute(AiRouterRequest aiRouterRequest) {
        if (mainView != null && mainView.get() != null) {
            mainView.get().refreshRoute(aiRouterRequest);
        }
    }

    /**
     * 按钮组中的按钮需要做整体的显示隐藏
     *
     * @param btnType 按钮类型
     * @param visible 显示隐藏
     */
    @Override
    public void setMainBtnVisible(int btnType, boolean visible, Bundle param) {
        // The mainView check happens inside applyMainBtnVisible when the task runs on the UI
        // thread, not when this method is called.
        ThreadUtils.runOnUiThread(() -> applyMainBtnVisible(btnType, visible, param));
    }

    /**
     * 通过rect更新地图内各个坐标系的参数
     */
    @Override
    public void setMainViewPosition(int viewType, Rect rect) {
        // As with setMainBtnVisible, the view is looked up only when the posted task runs, so a
        // view collected in between makes the call a logged no-op.
        ThreadUtils.runOnUiThread(() -> applyMainViewPosition(viewType, rect));
    }

    @Override
    public void setSetting(String key, @NonNull Object value, boolean isSave) {
        SettingManager.setSettingAndNotify(key, value, isSave);
    }

    @Override
    public void showCampaignTips(ActivityInfo.MessageItem messageItem) {
        MainNaviViewApi mainNaviViewApi = mainView.get();
        if (mainNaviViewApi != null) {
            mainNaviViewApi.showCampaignTips(messageItem);
        }
    }

    @Override
    public void showLoading(String loadingTag) {
        if (mainView != null && mainView.get() != null) {
            mainView.get().showLoading(loadingTag);
        }
    }

    @Override
    public void showLocationSharePoiTips(LocationSharePoiInfo locationSharePoiInfo) {
        MainNaviViewApi mainNaviViewApi = mainView.get();
        if (mainNaviViewApi != null) {
            ThreadUtils.runOnUiThread(() -> mainNaviViewApi.showLocationSharePoiTips(locationSharePoiInfo));
        }
    }

    @Override
    public void showNoticeView(GroupInfoBean groupInfoBean) {
        MainNaviViewApi mainNaviViewApi = mainView.get();
        if (mainNaviViewApi != null) {
            ThreadUtils.runOnUiThread(() -> mainNaviViewApi.showMobileSyncNoticeView(groupInfoBean));
        }
    }

    @Override
    public void showWechatUnbindTips() {
        MainNaviViewApi mainNaviViewApi = mainView.get();
        if (mainNaviViewApi != null) {
            ThreadUtils.runOnUiThread(() -> mainNaviViewApi.showWechatUnbindTips());
        }
    }

    @Override
    public void openFragment(String fragmentName, Bundle bundle) {
        mainView.get().openFragment(fragmentName, bundle);
    }

    @Override
    public void startNavi(RoutePlanVisitor routePlanVisitor, String strategy, ArrayList<ViaRemainInfo> energyViaList, PoiInfo destinationPoi) {
        // If a guidance fragment already exists, the stack is popped back to EntryFragment first.
        // This way the new NaviGuideFragment is not stacked on top of an old one.
        if (mainView.get().getFragmentByTag("NaviGuideFragment") != null) {
            mainView.get().popBackViewToTag("EntryFragment");
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("startNaviBySubsection", true);
        bundle.putString("searchByRouteCategory", "");
        // The via points must be updated before getActivePoints is read on the next line;
        // reversing the order would put stale points in the bundle.
        ViaPointManager.getInstance().updateViaPoints(routePlanVisitor, strategy, energyViaList);
        bundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getActivePoints());
        bundle.putBoolean("isNaviFromRoadTrip", false);
        bundle.putParcelable("endNode", destinationPoi);
        bundle.putBoolean("key_is_commute", false);
        bundle.putString("naviHistoryID", "");
        bundle.putString("from", "fromAIRoute");
        mainView.get().openFragment("NaviGuideFragment", bundle);
        TLog.i("MainApiManager", "gotoNavi open NaviGuideFragment called.");
        // The temporary route scene is torn down only after the guidance fragment has been
        // requested.
        mainView.get().getMainSceneMap().getRouteSceneController().destroyTempRouteScene();
        if (destinationPoi != null) {
            IndoorInfo indoorInfo = destinationPoi.indoorInfo;
            // Indoor requires non-null indoorInfo with both buildId and floorName non-empty. For
            // example, a buildId with an empty floorName gives false.
            boolean isDestIndoor = (indoorInfo == null || TextUtils.isEmpty(indoorInfo.buildId) || TextUtils.isEmpty(destinationPoi.indoorInfo.floorName)) ? false : true;
            if (isDestIndoor) {
                boolean isSatelliteDebug = AppUtils2.isSatelliteDebugOn();
                // The toast appears only when satellite debug is on and the navi mode feature
                // equals 2. Navigation starts either way.
                if (isSatelliteDebug && SettingManager.NaviSettings.getNaviModeFeature() == 2) {
                    mainView.get().showToast("卫星地图导航中，无法支持室内导航");
                }
            }
        }
    }
}
