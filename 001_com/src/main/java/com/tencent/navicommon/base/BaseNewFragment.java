/*
 * Base class for the app's page fragments. It caches the layout mode and density that its root
 * view was inflated for, reuses that view when the view is recreated, and inflates a new layout
 * only when the mode or density has changed. Navigation, toast, loading and global-shadow requests
 * go to the host activity when that activity implements ICommonView; otherwise they are silently
 * dropped. Page transitions come from FragmentAnimationHelper, with before and after hooks and an
 * in-animation flag for subclasses. onFragmentResume and onFragmentStop apply the page's
 * CardWidthType shadow settings, and most map and tap callbacks are empty defaults for subclasses
 * to override.
 */
package com.tencent.navicommon.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.R;
import com.tencent.navicommon.base.animation.FragmentAnimationHelper;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.base.listener.UpdateScrollWindowViewListener;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.fendaren.api.common.ViaPointEvent;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;
import com.tencent.wecar.skin.base.SkinFragment;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;

public abstract class BaseNewFragment extends SkinFragment implements ThemeUpdateListener, IDialogCloseCallback {
    private static final String TAG = "BaseNewFragment";
    /**
     * Density differences at or below this tolerance count as equal, so a small drift such as 2.0
     * to 2.0004 does not trigger a relayout.
     */
    protected static final float DENSITY_CHANGE_EPSILON = 0.001f;

    public static final String TAG_POI_DETAIL = "PoiDetailFragment"; // 目的地详情页面
    public static final String TAG_EMPTY = "EmptyFragment";
    public static final String TAG_FAVORITES_CONTAINER = "FavoritesContainerFragment";
    public static final String TAG_ROUTE_LIST = "RouteListFragment";
    public static final String TAG_ENTRY = "EntryFragment";
    public static final String TAG_NAVI = "NaviGuideFragment";
    public static final String TAG_SEARCH_RESULT_LIST = "SearchResultListFragment";
    public static final String TAG_AI_CHAT = "AIChatHomeFragment";
    public static final String TAG_RECEIVE_LOCATION_SHARE_LIST_FRAGMENT = "ReceiveLocationShareListFragment";
    public static final String TAG_GROUP_MEET_DETAIL = "ZendaRaDetailFragment";
    public static final String TAG_NEW_VIA_POINT = "NewViaPointFragment";//添加途经点
    public static final String TAG_WECHAT_LINK = "LorveTiaFragment";
    /**
     * Holds the layout mode and density the current mRootView was inflated for. A cached density
     * of 0 means nothing is cached yet, and every change check treats that as no density change.
     */
    protected int mCurrentScreenMode;
    protected float mCurrentDensity;
    public static final int SHOW_AREA_TYPE_NORMAL = 0;  //常规展示
    public static final int SHOW_AREA_TYPE_BOTTOM = 1;  //布局固定在底部
    /**
     * The view is kept across onDestroyView, so a later onCreateView can return the same view
     * instead of inflating it again.
     */
    protected View mRootView;
    /**
     * This is set in onAttach only when the host activity implements ICommonView. Every forwarding
     * method below does nothing while it is null.
     */
    public ICommonView mCommonView;
    protected String mRouteId;
    protected Rect mVisibleMapRect;
    //是否视图方向变化
    protected boolean isScreenChange;
    protected boolean mIsOnLine;
    /**
     * True from onDestroyView until the next onViewCreated.
     */
    private boolean mIsDestroyView = false;
    /**
     * Set by onFragmentResume and cleared by onFragmentStop rather than by the platform lifecycle
     * callbacks.
     */
    private boolean mIsFragmentShowing;
    public abstract String getFragmentTag();

    public abstract int getLayoutId();

    protected int mCardWidth;
    protected int mCardHeight;

    /**
     * The default card wraps its content and has an automatic global shadow that cannot be
     * clicked, because the one-argument addAutoGlobalShadow passes false for clickability.
     */
    protected CardWidthType cardWidthType = CardWidthType.buildWrapCard().addAutoGlobalShadow(true).build();//卡片宽度类型，默认为wrap

    public abstract void initView(View view);

    /**
     * All five conditions must hold. The getView() check rules out the gap between onDestroyView
     * and a new onCreateView.
     */
    public boolean isFragmentActive() {
        return (!isRemoving() && getActivity() != null && !isDetached() && isAdded() && getView() != null);
    }

    /**
     * Adds host activity checks to isFragmentActive, so this is false while the activity is
     * finishing or already destroyed.
     */
    public boolean isViewActive() {
        Activity activity = getActivity();
        return (isFragmentActive() && activity != null && !activity.isDestroyed() && !activity.isFinishing());
    }

    public boolean isDestroyView() {
        return mIsDestroyView;
    }

    public boolean isFragmentShowing() {
        return mIsFragmentShowing;
    }

    /**
     * 检查fragment是否在动画中
     */
    public boolean isInAnimating() {
        return isInAnimating;
    }

    public ViewGroup getSupportScrollWindowView() {
        return mSupportScrollWindowView;
    }

    public void removeUpdateScrollWindowViewListener() {
        this.mUpdateScrollWindowViewListener = null;
    }

    /**
     * 持有当前ScrollWindowView
     */
    protected ViewGroup mSupportScrollWindowView;
    protected UpdateScrollWindowViewListener mUpdateScrollWindowViewListener;
    protected UIHandler mHandler = new UIHandler();
    public void setCardWidthType(CardWidthType mCardWidthType) {
        this.cardWidthType = mCardWidthType;
    }
    public CardWidthType getCardWidthType(){
        return cardWidthType;
    }
    public void setUpdateScrollWindowViewListener(UpdateScrollWindowViewListener listener) {
        this.mUpdateScrollWindowViewListener = listener;
    }

    /**
     * True when an orientation reload is pending, when the layout mode differs from the cached
     * one, or when a density is cached and has moved past the tolerance. For example, a cached
     * mode of 1 against a current mode of 3 returns true. A cached density of 0 never counts as a
     * density change.
     */
    public boolean checkScreenChange() {
        return isScreenChange
                || mCurrentScreenMode != getCurrentScreenMode()
                || (mCurrentDensity > 0
                    && Math.abs(getCurrentDensity() - mCurrentDensity) > DENSITY_CHANGE_EPSILON);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an ICommonView host is captured. Any other activity leaves mCommonView null.
        if (context instanceof ICommonView) {
            mCommonView = (ICommonView) context;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TLog.e(TAG, "onConfigurationChanged " + this.getClass().getSimpleName());
        // With reload disabled the page keeps its view. It only refreshes the cached mode and
        // density and reapplies bottom gravity, so the next onCreateView finds nothing changed.
        if (!isEnableScreenChange()) {
            mCurrentScreenMode = getCurrentScreenMode();
            mCurrentDensity = getCurrentDensity();
            handlerShowAreaType(mRootView);
            return;
        }
        // 只有当前显示的fragment处理方向变化
        if (mCommonView == null
                || mCommonView.getNewCurrentFragment().getClass().equals(getClass())) {
            handleOrientation();
        }
    }

    /**
     * 横竖屏切换时，是否需要触发重新加载页面。默认应该切换。
     */
    public boolean isEnableScreenChange() {
        return true;
    }

    /**
     * Compares the live mode and density with the cached values using the same rules as
     * checkScreenChange, and returns early when neither has moved.
     */
    private void handleOrientation() {
        int screenMode = getCurrentScreenMode();
        float density = getCurrentDensity();
        boolean modeChanged = false;
        boolean densityChanged = false;
        if (screenMode != mCurrentScreenMode) {
            modeChanged = true;
        }

        if ((mCurrentDensity > 0)
                && Math.abs(density - mCurrentDensity) > DENSITY_CHANGE_EPSILON) {
            densityChanged = true;
        }

        if (!modeChanged && !densityChanged) {
            return;
        }

        // The flag keeps checkScreenChange true when the view is recreated. The cached mode and
        // density are not updated here, so they still differ when onCreateView compares them.
        isScreenChange = true;
        mIsWaitingForMapSurfaceChanged = true;
        // The empty page is opened with this page's arguments and then popped. When the host
        // recreates this page's view on that pop, the flags above make onCreateView inflate a
        // fresh layout.
        openFragment(TAG_EMPTY, getArguments());
        popBackView();
    }

    /**
     * Set when an orientation or density reload starts. Nothing in this class clears it.
     */
    protected boolean mIsWaitingForMapSurfaceChanged;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.e(TAG, "onDestroy " + this.getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        TLog.e(TAG, "onCreateView " + this.getClass().getSimpleName());
        // 如果方向或密度改变了，需要重新加载布局，否则先从原父布局中移除
        boolean screenChange = checkScreenChange();
        boolean enableScreenChange = isEnableScreenChange();
        // Computed separately because, when reloads are disabled, only a density change justifies
        // a new inflate.
        boolean densityChanged = false;
        if ((mCurrentDensity > 0)
                && Math.abs(getCurrentDensity() - mCurrentDensity) > DENSITY_CHANGE_EPSILON) {
            densityChanged = true;
        }
        // Inflates on first creation, or when something changed and either reloads are enabled or
        // the density moved. For example, with reload disabled and only the mode changed, the old
        // view is kept. The same case with density going from 2.0 to 1.5 re-inflates.
        if (mRootView == null || (screenChange && (enableScreenChange || densityChanged))) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            handlerShowAreaType(mRootView);
            initView(mRootView);
            initAccessibility(mRootView);
            // Clears the pending flag and caches the mode and density that the new layout matches.
            isScreenChange = false;
            mCurrentScreenMode = getCurrentScreenMode();
            mCurrentDensity = getCurrentDensity();
        } else {
            // A reused view may still belong to the previous container, and a view that has a
            // parent cannot be added to another one.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // The view object survives this callback and may be attached again later, so its focus is
        // cleared now.
        if (mRootView != null) {
            mRootView.clearFocus();
        }
        mIsDestroyView = true;

        super.onDestroyView();
    }

    /**
     * For bottom pages, pins the root view to the bottom of its parent. This requires the root
     * view to already carry FrameLayout.LayoutParams.
     */
    public void handlerShowAreaType(View rootView) {
        if (getShowAreaType() == SHOW_AREA_TYPE_BOTTOM && rootView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            rootView.setLayoutParams(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset here because the same mRootView can come back after onDestroyView set the flag.
        mIsDestroyView = false;
        TLog.d(TAG, "onViewCreated tag=" + this.getFragmentTag());
    }

    /**
     * 无障碍初始化
     */
    public void initAccessibility(View rootView) {

    }

    /**
     * 获取在地图中间适配显示时，应该放置在底部显示还是中间显示，默认中间显示
     * @return 默认中间显示
     */
    public int getShowAreaType() {
        return SHOW_AREA_TYPE_NORMAL;
    }

    public boolean enableAutoSkewAngel() {
        return true;
    }

    public boolean isFloatContainer() {
        return false;
    }

    public int getTimeAndLocationMarginTop() {
        return 0;
    }

    /**
     * 获取当前布局模式，布局模式无效时使用当前屏幕模式
     */
    public int getCurrentScreenMode() {
        // A negative layout mode means none is set, and the raw screen mode is used instead. For
        // example, -1 falls back to the screen mode, while 2 is returned as it is.
        int layoutModeInt = ScoutCoreStatus.getLayoutModeInt();
        int currentScreenModeType = layoutModeInt < 0
                    ? ScoutCoreStatus.getCurrentScreenMode()
                    : layoutModeInt;
        return currentScreenModeType;
    }

    /**
     * 是否横屏
     */
    public boolean isLandScape() {
        // Reads ScoutCoreStatus directly with no fallback, so a negative layout mode counts as not
        // landscape.
        return ScoutCoreStatus.getLayoutModeInt() == 0 || ScoutCoreStatus.getLayoutModeInt() == 2;
    }

    /**
     * 是否分割竖屏
     */
    public boolean isLayoutSplitPort() {
        return ScoutCoreStatus.getLayoutModeInt() == 3;
    }

    /**
     * 检测状态下是否一致
     */
    public boolean isLayoutModeConsistent() {
        // Compares the layout mode's landscape claim (modes 0 and 2, as in isLandScape) with the
        // actual pixel shape, where a square display counts as portrait. For example, a 1920x720
        // display with mode 3 returns false.
        int layoutModeInt = ScoutCoreStatus.getLayoutModeInt();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 宽>高 说明当前是横屏
        boolean nowIsLandscape = metrics.widthPixels > metrics.heightPixels;
        boolean modeIsLandscape = layoutModeInt == 0 || layoutModeInt == 2;

        // 状态一致返回true，否则返回false
        return nowIsLandscape == modeIsLandscape;
    }

    /**
     * 获取当前屏幕的密度
     */
    public float getCurrentDensity() {
        return ScoutCoreStatus.getCurrentDensity();
    }

    /**
     * Returns the density cached at the last inflate or at a configuration change with reload
     * disabled, not the live value.
     */
    public float getCachedDensity() {
        return mCurrentDensity;
    }

    public int getCachedScreenMode() {
        return mCurrentScreenMode;
    }

    /**
     * This and the navigation helpers below hand the call to the host and do nothing when there is
     * no host.
     */
    public void openFragment(BaseNewFragment baseNewFragment) {
        if (mCommonView != null) {
            mCommonView.openFragment(baseNewFragment);
        }
    }


    public void openFragment(String tag, Bundle bundle) {
        if (mCommonView != null) {
            mCommonView.openFragment(tag, bundle);
        }
    }

    public void onLocatorFreeModeSet() {

    }

    public void openFeedBackFragment() {
        if (mCommonView != null) {
            mCommonView.openFeedBackFragment();
        }
    }

    /**
     * Makes the same host call as popBackView(). onBackKeyPressed and onGlobalShadowClick both go
     * through this method.
     */
    public void back() {
        if (mCommonView != null) {
            mCommonView.popBackView();
        }
    }

    public void popBackViewToTag(String tag) {
        if (mCommonView != null) {
            mCommonView.popBackViewToTag(tag);
        }
    }

    public void popBackViewToTag(String tag, Bundle bundle) {
        if (mCommonView != null) {
            mCommonView.popBackViewToTag(tag, bundle);
        }
    }

    public void popBackView() {
        if (mCommonView != null) {
            mCommonView.popBackView();
        }
    }

    public void popBackView(Bundle bundle) {
        if (mCommonView != null) {
            mCommonView.popBackView(bundle);
        }
    }

    public void openFragmentDelay(String tag, Bundle bundle, long msDelay) {
        if (mCommonView != null) {
            mCommonView.openFragmentDelay(tag, bundle, msDelay);
        }
    }

    public void popBackToLast(String tag) {
        if (mCommonView != null) {
            mCommonView.popBackToLast(tag);
        }
    }

    public void popBackToLast(String tag, Bundle bundle) {
        if (mCommonView != null) {
            mCommonView.popBackToLast(tag, bundle);
        }
    }

    public void popBackToLastById(int id, Bundle bundle) {
        if (mCommonView != null) {
            mCommonView.popBackToLastById(id, bundle);
        }
    }

    @CallSuper
    public void onNewBundleReceived(Bundle newBundle) {
        TLog.e(TAG, "onNewBundleReceived " + this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is added here and removed in onStop, so theme updates reach the page only
        // between onResume and onStop.
        ThemeManager.getInstance().addObserver(this);
        TLog.e(TAG, "onResume " + this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reset in case an enter animation stopped before its end callback fired.
        isInAnimating = false;
        TLog.e(TAG, "onStop " + this.getClass().getSimpleName());
        ThemeManager.getInstance().removeObserver(this);
    }

    public int getAnimationRes(boolean open) {
        return getAnimationRes(open, false);
    }

    /**
     * An enter picks the bottom-slide or the normal animation. An exit always uses the same out
     * animation, whatever hasBottom says.
     */
    public int getAnimationRes(boolean open, boolean hasBottom) {
        if (open) {
            if(hasBottom){
                return R.anim.anim_fragment_switch_in_from_bottom;
            }else {
                return R.anim.anim_fragment_switch_in;
            }
        } else {
            return R.anim.anim_fragment_switch_out;
        }
    }

    public void onInAnimationEnd(Animation animation) {

    }

    public void onOutAnimationEnd(Animation animation) {

    }

    /**
     * 动画播放之前
     *
     * @param openFragment true 表示打开一个Fragment ,false 表示退出一下Fragment
     */
    public void beforeInAnimation(boolean openFragment, Animation animation) {

    }

    /**
     * 动画播放之前
     *
     * @param openFragment true 表示打开一个Fragment ,false 表示退出一下Fragment
     */
    public void beforeOutAnimation(boolean openFragment, Animation animation) {

    }

    boolean isInAnimating = false;

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returning null means no transition plays, and in that case none of the before or after
        // hooks are called.
        if (!FragmentAnimationHelper.getInstance().hasFragmentSwitchAnimation()) {
            return null;
        }

        //低性能模式下，使所有动画都没有过渡
        if (BaseApplication.mLowPerformanceMode) {
            return null;
        }
        boolean hasBottom = FragmentAnimationHelper.getInstance().isBottomShow();
        int animationRes = getAnimationRes(enter, hasBottom);
        Animation animation = FragmentAnimationHelper.getInstance().getAnimation(animationRes);
        boolean openFragment = FragmentAnimationHelper.getInstance().isOpenFragment();
        // The flag is set before the hook so that subclasses already see the page as animating
        // inside beforeInAnimation.
        if (enter) {
            isInAnimating = true;
            beforeInAnimation(openFragment, animation);
        } else {
            beforeOutAnimation(openFragment, animation);
        }

        // Only the enter side clears isInAnimating when its animation ends.
        if (animation != null) {
            final boolean finalEnter = enter;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (finalEnter) {
                        isInAnimating = false;
                        onInAnimationEnd(animation);
                    } else {
                        onOutAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            // With no animation the end hooks run at once with a null argument, so overrides must
            // accept null.
            if (enter) {
                isInAnimating = false;
                onInAnimationEnd(animation);
            } else {
                onOutAnimationEnd(animation);
            }
        }
        return animation;
    }

    public void showToast(String content) {
        if (mCommonView != null) {
            mCommonView.showToast(content);
        }
    }

    /**
     * 隐藏全局阴影
     */
    public void hideGlobalShadow() {
        if (mCommonView != null) {
            mCommonView.hideGlobalShadow();
            }
    }

    public void showLoading(String message) {
        if (mCommonView != null) {
            mCommonView.showLoading(message);
        }
    }

    public boolean isShowLoading(){
        if (mCommonView != null) {
            return mCommonView.isShowLoading();
        }
        return false;
    }

    /**
     * 根据 string id 显示Loading
     */
    public void showLoading(int stringId) {
        // Both a host and a context are needed to resolve the string. Without either one nothing
        // is shown.
        if (mCommonView != null) {
            Context context = getContext();
            if (context != null) {
                mCommonView.showLoading(context.getString(stringId));
            }
        }
    }

    public void showLoading(int stringId, IDialogCloseCallback closeCallback) {
        if (mCommonView != null) {
            Context context = getContext();
            if (context != null) {
                mCommonView.showLoading(context.getString(stringId), closeCallback);
            }
        }
    }

    public void hideLoading() {
        if (mCommonView != null) {
            mCommonView.hideLoading();
        }
    }

    public void showGlobalShadow() {
        if (mCommonView != null) {
            mCommonView.showGlobalShadow();
        }
    }


    @Override
    public void onThemeUpdate() {
        // Only logs whether the theme is day or night.
        boolean day = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        TLog.d(TAG, getFragmentTag() + " <--> onThemeUpdate isDay = " + day);
    }

    public boolean hasPageAnimation(boolean isEnter) {
        int animRes = getAnimationRes(isEnter);
        return animRes != -1;
    }

    /**
     * Always returns true, meaning the key is consumed after one page is popped.
     */
    public boolean onBackKeyPressed(){
        TLog.d(TAG, getFragmentTag() + " <--> onBackKeyPressed");
        back();
        return true;
    }

    public void onMapClick(int mapClickType, GeoCoordinate coordinate) {

    }

    /**
     * Marks the page as showing, shows or hides the global shadow according to cardWidthType, and
     * then passes this page's indoor-bar and city-activity choices to the host.
     */
    public void onFragmentResume() {
        TLog.e(TAG, getFragmentTag() + " onFragmentResume");
        mIsFragmentShowing = true;
        if(cardWidthType.isAddAutoGlobalShadow()){
            showGlobalShadow();
        }else{
            hideGlobalShadow();
        }

        if(mCommonView!=null){
            // 控制室内面板是否显示
            mCommonView.setIndoorPanelVisible(isSupportIndoorBar() ? View.VISIBLE : View.GONE);
            // 控制城市活动状态
            mCommonView.setCityActivityVisible(isShowCityActivity());
        }
    }

    /**
     * 是否显示室内图像滑动条
     */
    public boolean isSupportIndoorBar() {
        return false;
    }

    /**
     * 是否显示城市活动视图
     */
    public boolean isShowCityActivity() {
        return false;
    }

    /**
     * On stop, hides the shadow only for floating containers with an automatic shadow. Other pages
     * leave the shadow as it is.
     */
    public void onFragmentStop() {
        mIsFragmentShowing = false;
        TLog.d(TAG, getFragmentTag() + " onFragmentStop isAddAutoGlobalShadow=" + cardWidthType.isAddAutoGlobalShadow());
        if (cardWidthType.isAddAutoGlobalShadow()&& isFloatContainer()) {
            //为浮动卡片，卡片隐藏处理
            hideGlobalShadow();
        }
    }

    @Override
    public void onDialogClosed() {

    }

    /**
     * 点击全局阴影的处理
     */
    public void onGlobalShadowClick() {
        // Requires both the automatic shadow and clickability. The default wrap card is not
        // clickable, so tapping its shadow does nothing.
        boolean canClickShadow = cardWidthType.isAddAutoGlobalShadow()&& cardWidthType.isGlobalShadowClickable();
        if (canClickShadow) {
            back();
        }
    }

    public void updateGlobalMapStatus() {

    }

    public void onVisibleRectSizeChanged(Rect rect) {
        TLog.d(TAG, getFragmentTag() + " <--> onVisibleRectSizeChanged rect = " + rect);
            }

    public boolean onViaPointEvent(ViaPointEvent event){
        return false;
    }
    /**
     * 离开该fragment之前执行的事情
     */
    public void beforePopBackView(Bundle bundle) {

    }

    /**
     * 判断是否需要拦截自由模式事件
     * @return true:拦截不刷新  false:不拦截，可刷新
     */
    public boolean interceptFreeModeEvent(int handle) {
        return false;
    }

    /**
     * 对室内3D进行点击
     * @param object3d 返回的是室内3D的点击对象
     * */
    public <T> void onObject3DPicked(T object3d, boolean isSelected) {

    }

    /**
     * 室内图区块被点击时的回调方法
     * @param districtData 室内图区块信息
     */
    public <T> void onIndoorClick(T districtData) {

    }


    /**
     * POI被点击的时候, 通知页面
     * @param ocrData 点击的数据
     */
    public <T> void onPoiClick(T ocrData) {

    }

    /**
     * 点击到地图区域了, 通知页面
     * @param coordinate 点击到的坐标信息
     */
    public <T> void onTouchMap(T coordinate) {

    }

    /**
     * 室外停车场被点击时回调
     */
    public <T> void onOutdoorParkingTapped(T ocrData) {}

    /**
     * 路况点被点击时回调
     * @param uuid 路况点uuid
     */
    public void onPointEventClick(String uuid) {

    }

    /**
     * 路线被点击时回调
     * @param uuid 路线uuid
     */
    public void onTapRouteLine(String uuid) {

    }

    /**
     * 路线上重要点被点击时回调
     */
    public void onTapRouteMarker(RouteResultNode markerDetail, GeoCoordinate geoCoordinate, GeoCoordinate touchPoint) {

    }

    public void onTapTileLayerMarker(ReturnMessage tileLayerInfo, MapTileMarkerDetail mapTileMarkerDetail) {

    }

    /**
     * 道路封闭图层中，道路封闭点被点击
     */
    public <T> void onRoadClosureMarkerClick(T closureEvent) {

    }
}
