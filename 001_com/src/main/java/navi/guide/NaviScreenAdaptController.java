/*
 * Keeps the navigation guide card and the map page controls fitted to the current screen size and
 * layout mode. onScreenChanged is the main path: it refreshes the screen size and picks a card
 * width from the layout mode. It then moves the lane and speed views, and when that width differs
 * from the stored container width it pushes the width to the card views and clears the cached
 * guide bounds. The cached bounds are filled again by updateGuideViewBounds and
 * updateMultiGuideInfo once the views have a measured width, and isCardWidthChanged compares them
 * with the container width. updateBottomControls sets visibility, style and position of the bottom
 * time bar and main button area from split, operate, cruise and orientation state.
 * onScreenChanged, updateScreenSize, updateSpeedViewLayout and updateEtaViewStatus return early
 * when getGuideCard gives null.
 */
package navi.guide;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.AllSpeedView;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.navi.NeSwitchAutoCardView;
import com.tencent.navibiz.navi.laneline.LaneLineView;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;

import app.display.DisplayUtil;

import app.device3.ScreenAdapter2;

import app.navi.guide.NaviSceneManager;

import settings2.OtherSettingsModel;

/**
 * 导航页面屏幕适配控制器
 *
 * 根据屏幕尺寸与布局模式调整导航卡片宽度、各卡片视图的布局，
 * 以及底部时间栏和主按钮区域控件的显示与位置。
 */
public class NaviScreenAdaptController {
    /**
     * Log tag shared by every message this controller writes.
     */
    private static final String TAG = "NaviScreenAdaptController";

    /** 导航片段引用，用于访问各种UI组件和状态 */
    public final NaviGuideFragment mNaviGuideFragment;

    /** 当前导航卡片的宽度（像素），根据屏幕模式动态计算 */
    public int mCurrentCardWidth;
    /** 屏幕宽度（像素） */
    public int mScreenWidth;
    /** 屏幕高度（像素） */
    public int mScreenHeight;
    /** 引导视图的左边界 */
    public int mGuideViewLeft;

    /** 引导视图的右边界 */
    public int mGuideViewRight;

    /** 多路引导视图的左边界 */
    public int mMultiGuideViewLeft;

    /** 多路引导视图的右边界 */
    public int mMultiGuideViewRight;

    /** 导航卡片容器当前应用的宽度 */
    public int mContainerWidth;

    /**
     * 构造函数
     * @param guideFragment 导航片段引用，用于访问各种UI组件和状态
     */
    public NaviScreenAdaptController(NaviGuideFragment guideFragment) {
        this.mNaviGuideFragment = guideFragment;
    }

    /**
     * 通知底图可视区域大小发生变化
     */
    private void notifyVisibleRectChanged() {
        // Refreshes the visible rectangle before reporting the size change; the size-changed
        // callback is given null rather than a rectangle.
        mNaviGuideFragment.refreshVisibleRect();
        mNaviGuideFragment.onVisibleRectSizeChanged(null);
    }

    /**
     * 将容器宽度应用到车道卡片，并刷新提示视图
     *
     * @param navCardController 导航卡片控制器
     */
    private void applyContainerWidth(NaviCardController navCardController) {
        // Runs from a post queued in onScreenChanged, so it reads mContainerWidth when the post
        // runs, not when it was queued; a later width change made before then is what gets
        // applied.
        if (navCardController.getLaneLineView() != null) {
            navCardController.getLaneLineView().refreshLaneViews(mContainerWidth);
        }

        // The tips view only gets a new layout pass here; its width is set in onScreenChanged
        // through setCardWidth.
        if (navCardController.getNaviExplainTipsView() != null) {
            navCardController.getNaviExplainTipsView().requestLayout();
        }
    }

    /**
     * 获取当前导航卡片控制器实例
     *
     * @return 导航卡片控制器实例，可能为null
     */
    public final NaviCardController getGuideCard() {
        // Reads through to the fragment on every call instead of caching, so callers get whichever
        // card controller the fragment holds now, which may be null.
        return mNaviGuideFragment.getCardController();
    }

    /** 获取导航卡片容器当前应用的宽度 */
    public int getContainerWidth() {
        return mContainerWidth;
    }

    /** 获取当前导航卡片的宽度 */
    public int getCurrentCardWidth() {
        return mCurrentCardWidth;
    }

    /** 获取引导视图的左边界坐标 */
    public int getGuideViewLeft() {
        return mGuideViewLeft;
    }

    /** 获取引导视图的右边界坐标 */
    public int getGuideViewRight() {
        return mGuideViewRight;
    }

    /** 获取多路引导视图的左边界坐标 */
    public int getMultiGuideViewLeft() {
        return mMultiGuideViewLeft;
    }

    /** 获取多路引导视图的右边界坐标 */
    public int getMultiGuideViewRight() {
        return mMultiGuideViewRight;
    }

    /** 获取屏幕高度（像素） */
    public int getScreenHeight() {
        return mScreenHeight;
    }

    /**
     * 更新屏幕尺寸信息
     *
     * 获取当前屏幕的宽度、高度和密度，并把屏幕高度同步到相关卡片组件。
     */
    public final void updateScreenSize() {
        // Sizes are in pixels; screenDp is the height divided by density, e.g. 1600 px at density
        // 2.0 gives 800 dp, and it is only logged.
        mScreenWidth = DisplayUtil.getScreenWidth(mNaviGuideFragment.getContext());
        mScreenHeight = DisplayUtil.getScreenHeight(mNaviGuideFragment.getContext());
        float density = DisplayUtil.getDensity(mNaviGuideFragment.getContext());
        float screenDp = mScreenHeight / density;
        TLog.d(TAG, "ScreenWidth = " + mScreenWidth + " , ScreenHeight = " + mScreenHeight + " , Density = " + density + " , ScreenDp = " + screenDp);

        // The screen fields above are updated even without a card; only the push to the two
        // mini-app views is skipped.
        NaviCardController navCardController = getGuideCard();
        if (navCardController == null) {
            TLog.w(TAG, "getScreenInfo: card is null");
            return;
        }
        navCardController.getNaviMiniAppView().setScreenHeight(mScreenHeight);
        navCardController.getNaviEndingMiniAppView().setScreenHeight(mScreenHeight);
    }

    /** 获取屏幕宽度（像素） */
    public int getScreenWidth() {
        return mScreenWidth;
    }

    /**
     * 屏幕尺寸/模式变化时的适配处理
     *
     * 更新屏幕尺寸，根据布局模式计算卡片宽度并调整车道线、速度视图等布局；
     * 卡片宽度变化时把新宽度同步到各卡片视图；最后刷新底部控件、路名位置等。
     */
    public void onScreenChanged() {
        // Returning before updateScreenSize means the screen fields keep their previous values
        // when there is no card.
        NaviCardController navCardController = getGuideCard();
        if (navCardController == null) {
            TLog.w(TAG, "handlerScreenChanged: card is null");
            return;
        }

        // Must run before the width clamp below, which reads mScreenWidth.
        updateScreenSize();
        NeSwitchAutoCardView neSwitchAutoCardView = navCardController.getNeSwitchAutoCardView();
        if (neSwitchAutoCardView != null) {
            neSwitchAutoCardView.updateTipsText();
        } else {
            TLog.w(TAG, "handlerScreenChanged: neSwitchAutoCardView is null");
        }

        // A missing lane view ends the whole pass: no width sync, bottom control update or posted
        // work happens.
        LaneLineView laneLineView = navCardController.getLaneLineView();
        if (laneLineView == null) {
            TLog.w(TAG, "handlerScreenChanged: laneLineView is null");
            return;
        }

        // The cast requires the lane view to sit in a ConstraintLayout; only topMargin is changed,
        // on the params object in place, without passing it back through setLayoutParams.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) laneLineView.getLayoutParams();
        // Layout mode 1 gives a compact card: width dp_580 capped at screen width minus dp_60, no
        // top margin and the top/bottom background hidden. Any other mode uses guide_card_width
        // and a dp_12 top margin.
        if (ScreenAdapter2.getLayoutModeType() == 1) {
            mCurrentCardWidth = mNaviGuideFragment.getResources().getDimensionPixelOffset(R.dimen.dp_580);
            // 限制最大宽度
            int maxWidth = mScreenWidth - mNaviGuideFragment.getResources().getDimensionPixelOffset(R.dimen.dp_60);
            // Example: if dp_580 resolves to 870 px and the screen is 900 px with dp_60 at 90 px,
            // maxWidth is 810 and the card width becomes 810.
            if (mCurrentCardWidth > maxWidth) {
                mCurrentCardWidth = maxWidth;
            }
            // true docks the speed view at the top left under the ending mini-app view; the flag
            // follows the layout mode here, not the device orientation.
            updateSpeedViewLayout(true);
            laneLineView.resetCompactLayout();
            navCardController.getLaneLineView().applyCompactLayout();
            params.topMargin = 0;
            navCardController.getTopBottomBgView().setVisibility(View.GONE);

        } else {
            // The road condition view is made visible only in this branch; mode 1 leaves it as it
            // was.
            mNaviGuideFragment.setRoadConditionViewVisibility(View.VISIBLE);
            mCurrentCardWidth = mNaviGuideFragment.getResources().getDimensionPixelOffset(R.dimen.guide_card_width);
            updateSpeedViewLayout(false);
            laneLineView.applyDefaultLayout();
            navCardController.getLaneLineView().applyDefaultLayout();
            params.topMargin = mNaviGuideFragment.getResources().getDimensionPixelOffset(R.dimen.dp_12);

            // 通勤场景下显示标签
            if (NaviSceneManager.getInstance().isCommuteScene()) {
                // Shown only in the commute scene; outside it this branch leaves the background
                // view's visibility unchanged.
                navCardController.getTopBottomBgView().setVisibility(View.VISIBLE);
            }
        }

        mNaviGuideFragment.updateGuideCardLayout();

        // Width-dependent work runs only when the chosen width differs from the stored one. If
        // initContainerWidth already stored guide_card_width and the mode is not 1, the first call
        // finds them equal and skips this whole block.
        if (mContainerWidth != mCurrentCardWidth) {
            TLog.d(TAG, "mContainerWidth: " + mContainerWidth + " ,currentCardWidth: " + mCurrentCardWidth);
            mContainerWidth = mCurrentCardWidth;
            // Zeroing the bounds makes updateGuideViewBounds and updateMultiGuideInfo treat them
            // as unmeasured and read them again after the next layout.
            resetGuideBounds();

            // These four views get the new width through their layout params; the views below take
            // it through setCardWidth or a new layout pass.
            setViewWidth(navCardController.getGuideRootContainer(), mCurrentCardWidth);
            setViewWidth(navCardController.getGuideContainer(), mCurrentCardWidth);
            setViewWidth(navCardController.getGuideView(), mCurrentCardWidth);
            setViewWidth(navCardController.getGuideThenView(), mCurrentCardWidth);

            navCardController.getNaviMiniAppView().setCardWidth(mCurrentCardWidth);
            navCardController.getNaviEndingMiniAppView().setCardWidth(mCurrentCardWidth);

            // Text sizes are recomputed for the new width only when the guide view exists.
            if (navCardController.getGuideView() != null) {
                navCardController.getGuideView().updateTextSizes();
            } else {
                TLog.w(TAG, "handlerScreenChanged: guideView is null, skip changeTextSize");
            }

            navCardController.getMultiGuideView().requestLayout();
            navCardController.getGuideView().setCardWidth(mCurrentCardWidth);
            navCardController.getGuideThenView().setCardWidth(mCurrentCardWidth);
            navCardController.getLaneLineView().setCardWidth(mCurrentCardWidth);
            navCardController.getSpEnhanceView().setCardWidth(mCurrentCardWidth);
            navCardController.getAllSpeedView().setCardWidth(mCurrentCardWidth);
            navCardController.getEtaNoConditionView().requestLayout();
            navCardController.getEtaView().requestLayout();
            navCardController.getEtaViewWithEnlarge().requestLayout();

            // A showing all-speed view hides both ETA views; the lane line is also refreshed while
            // it shows.
            updateEtaViewStatus(navCardController.getAllSpeedView().isShowing());
            if (navCardController.getAllSpeedView().isShowing()) {
                mNaviGuideFragment.refreshLaneLine();
            }

            // Lane views are rebuilt for the new width here and again later from the posted
            // applyContainerWidth.
            laneLineView.refreshLaneViews(mCurrentCardWidth);
            navCardController.getAlongScenicRecommendCardView().setCardWidth(mCurrentCardWidth);

            navCardController.getNeSwitchAutoCardView().setWidth(mCurrentCardWidth);
            navCardController.getTollPayView().setCardWidth(mCurrentCardWidth);
            navCardController.getHighwayView().updateLayout();
            navCardController.getLaneLineView().setCardWidth(mCurrentCardWidth);
            navCardController.getNaviExplainTipsView().setCardWidth(mCurrentCardWidth);
            navCardController.getYawView().setCardWidth(mCurrentCardWidth);
        }

        // Everything from here runs on every pass, whether or not the card width changed.
        navCardController.getGuideContainer().requestLayout();
        mNaviGuideFragment.refreshGuidePanel();
        mNaviGuideFragment.refreshMapViews();
        // Bottom controls follow the layout mode and split state read in this pass.
        updateBottomControls();
        navCardController.updateGuideCardState();

        // The visible-rect notice goes out only when this fragment is current, the camera is in
        // overview and no panel is open. It is queued on the fragment's UI handler, so it runs
        // after this method returns.
        if (mNaviGuideFragment.getMainView().getCurrentFragment() instanceof NaviGuideFragment
                && mNaviGuideFragment.getSceneMap().getCameraViewController().isInOverview() && !mNaviGuideFragment.isPanelShowing()) {
            mNaviGuideFragment.uiHandler.post(this::notifyVisibleRectChanged);
        }
        mNaviGuideFragment.uiHandler.post(() -> applyContainerWidth(navCardController));

        // 更新路名显示位置
        mNaviGuideFragment.getMainView().updateRoadNamePos(false);

        TLog.e(TAG, "notify_log handlerScreenChanged");
        // The lane card is refreshed only while the lane line is displayed.
        if (navCardController.getLaneLineView().isDisplaying()) {
            mNaviGuideFragment.refreshLaneCard();
        }

        // The guide panel is refreshed a second time when the view is ready, after both posts were
        // queued.
        if (mNaviGuideFragment.isViewReady()) {
            mNaviGuideFragment.refreshGuidePanel();
        }
    }

    /**
     * 初始化导航卡片容器宽度
     *
     * 容器宽度从资源配置中读取：R.dimen.guide_card_width
     */
    public void initContainerWidth() {
        // Stores the default width so onScreenChanged treats only a different width as a change.
        // Before this call the field is 0, so the first onScreenChanged always runs the width
        // sync.
        mContainerWidth = mNaviGuideFragment.getResources().getDimensionPixelOffset(R.dimen.guide_card_width);
        TLog.d(TAG, "mContainerWidth = " + mContainerWidth);
    }

    /**
     * 根据当前状态更新底部UI控件的可见性与位置
     *
     * 依据布局模式、分屏状态、操作模式、巡航状态和横竖屏方向，
     * 决定底部时间栏、主按钮区域各按钮、比例尺等控件的显示/隐藏及按钮区域的样式与位置。
     */
    public void updateBottomControls() {
        mNaviGuideFragment.getMainView().updateRoadNamePos(false);

        // Modes 1 and 2 always hide the global time; other modes follow the fragment's hide flag
        // for both the should-show flag and the current visibility.
        int layoutModeType = ScreenAdapter2.getLayoutModeType();
        if (layoutModeType == 1 || layoutModeType == 2) {
            mNaviGuideFragment.getMainView().setGlobalCurrentTimeVisibility(View.GONE);
        } else {
            mNaviGuideFragment.getMainView().setShouldShowGlobalCurrentTime(!mNaviGuideFragment.isHideGlobalTime());
            mNaviGuideFragment.getMainView().setGlobalCurrentTimeVisibility(mNaviGuideFragment.isHideGlobalTime() ? View.GONE : View.VISIBLE);
        }

        // Split layout always shows the full-screen button and hides zoom, feedback, map scale and
        // map style controls at once. The more-function button is hidden only in mode 1 outside
        // the commute scene, when operating or not navigating.
        if (ScreenAdapter2.isSplitLayout()) {
            if ((mNaviGuideFragment.getMainView().isOperateMode() || !NaviSceneManager.getInstance().isNavigating())
                    && !NaviSceneManager.getInstance().isCommuteScene()
                    && ScreenAdapter2.getLayoutModeType() == 1) {
                mNaviGuideFragment.getMainView().getMainBtnViewApi().setMoreFunctionBtnVisibility(View.GONE);
            }

            mNaviGuideFragment.getMainView().getMainBtnViewApi().setFullScreenBtnVisibility(View.VISIBLE);

            // 缩放按钮、意见反馈、地图比例尺，分屏下直接隐藏
            mNaviGuideFragment.getMainView().getMainBtnViewApi().setScaleAddBtnVisibilityImmediate(View.GONE);
            mNaviGuideFragment.getMainView().getMainBtnViewApi().setScaleReduceBtnVisibilityImmediate(View.GONE);
            mNaviGuideFragment.getMainView().getMainBtnViewApi().setFeedbackBtnVisibility(View.GONE);
            mNaviGuideFragment.getMainView().getMainBtnViewApi().setMapScaleVisibility(View.GONE);

            // 语音模式切换按钮：操作模式下隐藏，非巡航且导航中显示
            if (mNaviGuideFragment.getMainView().isOperateMode()) {
                // When neither condition holds, i.e. not operating but cruising or not navigating,
                // the speak-mode button keeps its current visibility.
                mNaviGuideFragment.getMainView().getMainBtnViewApi().setNaviSpeakModeSwitchBtnVisibility(View.GONE);
            } else if (!mNaviGuideFragment.isCruiseMode() && NaviSceneManager.getInstance().isNavigating()) {
                mNaviGuideFragment.getMainView().getMainBtnViewApi().setNaviSpeakModeSwitchBtnVisibility(View.VISIBLE);
            }
            mNaviGuideFragment.getMainView().setMapStyleBtnVisible(View.GONE);

            // Portrait split shows the guide panel and hides the scale view; any other split
            // layout does the reverse.
            mNaviGuideFragment.setScaleViewVisible(!mNaviGuideFragment.isPortraitSplit());
            mNaviGuideFragment.setGuidePanelVisible(mNaviGuideFragment.isPortraitSplit());
        } else {
            // Full layout resets the scale Y limits to 0. It always shows the scale view, guide
            // panel and map scale, hides the full-screen button, and takes feedback enablement
            // from the settings switch.
            mNaviGuideFragment.getMainView().setViewsAboutScaleYLimit(0, 0);
            mNaviGuideFragment.setScaleViewVisible(true);
            mNaviGuideFragment.setGuidePanelVisible(true);

            mNaviGuideFragment.getMainView().getMainBtnViewApi().setFullScreenBtnVisibility(View.GONE);

            // 是否展示放大缩小按钮，由设置项和操作模式共同决定
            if (SettingManager.NaviSettings.isShowZoomMapButton() && mNaviGuideFragment.getMainView().isOperateMode()) {
                // Zoom buttons are only shown in this branch and never hidden, so they keep their
                // visibility when the setting is off or not operating.
                mNaviGuideFragment.getMainView().getMainBtnViewApi().setScaleAddBtnVisibilityImmediate(View.VISIBLE);
                mNaviGuideFragment.getMainView().getMainBtnViewApi().setScaleReduceBtnVisibilityImmediate(View.VISIBLE);
            }

            boolean show = OtherSettingsModel.getInstance().isFeedbackSwitchOn();
            mNaviGuideFragment.getMainView().setFeedbackBtnEnable(show);
            mNaviGuideFragment.getMainView().getMainBtnViewApi().setMapScaleVisibility(View.VISIBLE);

            // Speak-mode and map-style buttons change only while the guide page is visible;
            // otherwise they keep their state.
            if (mNaviGuideFragment.isGuidePageVisible()) {
                // 操作模式、非巡航且导航中时显示语音模式和地图样式按钮
                if (mNaviGuideFragment.getMainView().isOperateMode() && !mNaviGuideFragment.isCruiseMode() &&
                        NaviSceneManager.getInstance().isNavigating()) {
                    mNaviGuideFragment.getMainView().setSpeakModeBtnVisible();
                    mNaviGuideFragment.getMainView().setMapStyleBtnVisible(View.VISIBLE);
                } else {
                    mNaviGuideFragment.getMainView().getMainBtnViewApi().setNaviSpeakModeSwitchBtnVisibility(View.GONE);
                }
            }

        }

        // 操作模式、非竖屏分屏、导航中且诱导页面可见时显示更多和退出按钮
        if (mNaviGuideFragment.getMainView().isOperateMode() && !ScreenAdapter2.isSplitPortrait()
                && NaviSceneManager.getInstance().isNavigating() && mNaviGuideFragment.isGuidePageVisible()) {
            // These two buttons are only ever shown in this method; the exit button is never
            // hidden here.
            mNaviGuideFragment.getMainView().getMainBtnViewApi().setMoreFunctionBtnVisibility(View.VISIBLE);
            mNaviGuideFragment.getMainView().getMainBtnViewApi().setNaviExitBtnVisibility(View.VISIBLE);
        }

        // 非巡航模式下隐藏系统栏
        if (!mNaviGuideFragment.isCruiseMode()) {
            // The system bar is hidden on every call outside cruise mode.
            mNaviGuideFragment.hideSystemBar();
        }

        if (mNaviGuideFragment.isCruiseMode()) {
            mNaviGuideFragment.getMainView().getMainBtnViewApi().showCruisePanel();
        } else {
            mNaviGuideFragment.getMainView().getMainBtnViewApi().showNormalNaviPanel();
        }

        // The numeric style and position codes go straight to the main view. In both orientations
        // the style is set first and refreshAfterModeChange runs next, so the code-20 position and
        // the switch button position are applied after that refresh.
        if (mNaviGuideFragment.isLandScape()) {
            if(mNaviGuideFragment.isCruiseMode()){
                mNaviGuideFragment.getMainView().setMainBtnStyle(21);
                mNaviGuideFragment.getMainView().setMainBtnPosition(21, 0, 0);
            }else {
                mNaviGuideFragment.getMainView().setMainBtnStyle(2);
                mNaviGuideFragment.getMainView().setMainBtnPosition(19, 0, 0);
                mNaviGuideFragment.getMainView().setOverviewBtnPosition(39, 0, 0);
            }
            mNaviGuideFragment.getMainView().getMainBtnViewApi().refreshAfterModeChange();
            mNaviGuideFragment.getMainView().setMainBtnPosition(20, 1, 0);

            mNaviGuideFragment.getMainView().setSwitchBtnPosition(14, 0, 0);

        } else {
            if(mNaviGuideFragment.isCruiseMode()){
                mNaviGuideFragment.getMainView().setMainBtnStyle(15);
                mNaviGuideFragment.getMainView().setMainBtnPosition(15, 0, 0);
                // Only portrait cruise turns the top offset on; no branch here turns it off.
                mNaviGuideFragment.setTopOffsetEnabled(true);
            }else {
                mNaviGuideFragment.getMainView().setMainBtnStyle(7);
                mNaviGuideFragment.getMainView().setMainBtnPosition(7, 0, 0);
                mNaviGuideFragment.getMainView().setOverviewBtnPosition(38, 0, 0);
            }
            mNaviGuideFragment.getMainView().getMainBtnViewApi().refreshAfterModeChange();
            mNaviGuideFragment.getMainView().setMainBtnPosition(20, 0, 1);

            mNaviGuideFragment.getMainView().setSwitchBtnPosition(13, 0, 0);
        }
    }

    /**
     * 更新速度视图（AllSpeedView）的位置和边距
     *
     * @param isLandScape 为true时速度视图停靠在左上角，否则位于引导容器右侧
     */
    public final void updateSpeedViewLayout(boolean isLandScape) {
        NaviCardController cardController = getGuideCard();
        if (cardController == null) {
            TLog.w(TAG, "initSpeedView: card is null");
            return;
        }
        AllSpeedView allSpeedView = cardController.getAllSpeedView();
        if (allSpeedView == null) {
            TLog.w(TAG, "initSpeedView: allSpeedView is null");
            return;
        }

        // The cast requires a ConstraintLayout parent; the anchor ids refer to siblings in that
        // layout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) allSpeedView.getLayoutParams();
        // Each branch sets all four constraints and clears with UNSET the ones the other branch
        // uses, so switching modes leaves no old anchor behind.
        if (isLandScape) {
            // 靠左显示，位于navi_ending_mini_app_view下方
            layoutParams.leftMargin = 0;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToBottom = R.id.navi_ending_mini_app_view;
            layoutParams.leftToRight = ConstraintLayout.LayoutParams.UNSET;

        } else {
            // 靠顶部显示，位于引导容器右侧
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftToRight = R.id.sfl_guide_container;
            // 左边隔开一段距离
            layoutParams.leftMargin = mNaviGuideFragment.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        }
        // Setting the params back asks for a new layout; the zone speed margins are adjusted only
        // after the new constraints are in place.
        allSpeedView.setLayoutParams(layoutParams);
        // 调整位置
        allSpeedView.adjustZoneSpeedLayoutMargin();

        // A manual hide is cleared only for the placement beside the guide container, and only
        // while navigating or commuting.
        if (!isLandScape && NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            allSpeedView.clearManualHide();
        }
    }

    /**
     * 判断导航卡片宽度是否发生了有效变化
     *
     * 比较当前容器宽度与引导视图边界宽度的差异，差异超过40px时认为宽度变化有效。
     *
     * @return 宽度发生变化返回true，否则返回false
     */
    public boolean isCardWidthChanged() {
        // Example: container 580, left 100, right 650 gives width 550 and a gap of 30, so false;
        // right 780 gives 680 and a gap of 100, so true.
        return Math.abs(mContainerWidth - (mGuideViewRight - mGuideViewLeft)) > 40;
    }

    /**
     * 更新引导视图的边界信息
     *
     * 当尚未获取边界或宽度发生变化时，在引导视图可见且宽度有效的情况下更新左右边界。
     */
    public void updateGuideViewBounds() {
        // A left of 0 means not yet measured, as set by resetGuideBounds, so a guide view really
        // at x = 0 is measured again on each call.
        if (mGuideViewLeft == 0 || isCardWidthChanged()) {
            if (getGuideCard().getGuideView() != null && getGuideCard().getGuideView().isShowing() && getGuideCard().getGuideView().getWidth() > 0) {
                // Left comes from the root container while the width comes from the guide view, so
                // right is the root's left plus the guide view's width.
                mGuideViewLeft = getGuideCard().getGuideRootContainer().getLeft();
                mGuideViewRight = mGuideViewLeft + getGuideCard().getGuideView().getWidth();
                TLog.i(TAG, "onGlobalLayout updateGuideInfo guideViewLeft=" + mGuideViewLeft + " ,guideViewRight=" + mGuideViewRight);
            }
        }
    }

    /**
     * 重置引导视图和多路引导视图的边界坐标
     */
    public void resetGuideBounds() {
        mGuideViewLeft = 0;
        mGuideViewRight = 0;
        mMultiGuideViewLeft = 0;
        mMultiGuideViewRight = 0;
    }

    /**
     * 更新ETA视图的显示状态
     *
     * @param hideNavEtaViewDirect 为true时直接隐藏两个ETA视图
     */
    public final void updateEtaViewStatus(boolean hideNavEtaViewDirect) {
        // A hidden card returns at once, leaving both ETA show flags as they were.
        if (mNaviGuideFragment.isCardHidden()) {
            return;
        }

        NaviCardController cardController = getGuideCard();
        if (cardController == null) {
            TLog.w(TAG, "updateEtaViewStatus: card is null");
            return;
        }

        // Exactly one ETA view is on unless a hide is requested or simple mode holds. Example: not
        // cruising, horizontal ETA and not mini mode turns on the no-condition view; cruising
        // instead turns on the regular ETA view.
        if (hideNavEtaViewDirect || mNaviGuideFragment.isSimpleMode()) {
            cardController.getEtaView().setShouldShow(false);
            cardController.getEtaNoConditionView().setShouldShow(false);
        } else {
            if (!mNaviGuideFragment.isCruiseMode() && mNaviGuideFragment.isShowHorizontalEta() && !mNaviGuideFragment.isMiniMode()) {
                cardController.getEtaView().setShouldShow(false);
                cardController.getEtaNoConditionView().setShouldShow(true);
            } else {
                cardController.getEtaView().setShouldShow(true);
                cardController.getEtaNoConditionView().setShouldShow(false);
            }
        }
    }

    /**
     * 更新多路引导视图的边界信息
     *
     * 尚未获取边界时，在多路引导视图可见且宽度有效的情况下更新左右边界。
     */
    public void updateMultiGuideInfo() {
        // Measured once until resetGuideBounds zeroes the left; unlike the guide bounds there is
        // no width-change check.
        if (mMultiGuideViewLeft == 0) {
            if (getGuideCard().getMultiGuideView() != null && getGuideCard().getMultiGuideView().isShowing() && getGuideCard().getMultiGuideView().getWidth() > 0) {
                mMultiGuideViewLeft = getGuideCard().getMultiGuideView().getLeft();
                mMultiGuideViewRight = mMultiGuideViewLeft + getGuideCard().getMultiGuideView().getWidth();
                TLog.i(TAG, "updateGuideInfo multiGuideViewLeft=" + mMultiGuideViewLeft + " ,multiGuideViewRight=" + mMultiGuideViewRight);
            }
        }
    }

    /**
     * 轻量级更新屏幕宽度
     *
     * 仅更新 mScreenWidth，不同步到卡片组件。
     */
    public void updateScreenWidth(){
        // Height and the mini-app views keep their previous values.
        mScreenWidth = DisplayUtil.getScreenWidth(mNaviGuideFragment.getContext());
    }

    /**
     * 设置视图的宽度
     *
     * @param view 目标视图
     * @param width 新的宽度值（像素）
     */
    public final void setViewWidth(View view, int width) {
        // The view must already have layout params; only width is changed, and setLayoutParams
        // triggers the new layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }
}
