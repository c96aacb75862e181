/*
 * Builds a navigation status card that shows the current time, the GPS signal state, an
 * association icon and an optional return-to-home button, and lays them out as a horizontal row or
 * a vertical column depending on screen width, screen mode, config and scene. initView wires the
 * child views and creates the time and GPS presenters, then calls refreshCardSize. refreshCardSize
 * derives screenCondition and passes the result to updateLayoutState, which reorders the children
 * through setOrientation only when the orientation flips. Signal updates arrive through showSignal
 * and are posted to the UI thread, and time updates arrive through setGlobalCurrentTime.
 * screenCondition, gpsLevel and intelligentLocationEnabled are shared state read by
 * shouldShowGpsStatus, so they must be set before it runs.
 */
package com.tencent.navibiz.navi.eta;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.main.time.GlobalCurrentTimeListener;
import com.tencent.navibiz.main.time.GlobalCurrentTimePresenter;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navibiz.utils.layout.DpCache;
import com.tencent.navibiz.utils.layout.ViewParamsEditor;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.utils.AppUtils;

import app.device3.LayoutAware;
import app.device3.ScreenAdapter2;
import app.navi.guide.NaviSceneManager;
import app.skin3.ResourceUtils2;
import radar.GpsPresenter;
import radar.SignalDisplay;
import skin.theme.SkinViewAttrUtils;

public class EtaAndGPSView extends BaseView implements SignalDisplay, GlobalCurrentTimeListener, View.OnClickListener, LayoutAware {
    /**
     * Used both as the log tag and as the key passed to AppUtils.isSingleClick in onClick.
     */
    private static final String APP_TAG = "EtaAndGPSView";

    /**
     * Created in initView and registered or unregistered on attach and detach, so initView must
     * have run before the view is attached to a window.
     */
    public GlobalCurrentTimePresenter timePresenter;
    public GpsPresenter gpsPresenter;
    public OpenGpsListener openGpsListener;
    public ReturnToHomeListener returnToHomeListener;

    public ImageView radarIcon;
    public TextView locatingText;
    public TextView timeText;
    public View filterIcon;
    public ImageView associationIcon;
    public ImageView returnHomeIcon;
    public View homeFilter;
    public ViewGroup gpsContainer;
    public LinearLayout indoorContainer;
    public LinearLayout highwayContainer;
    // 0: wide layout, 1: medium width, 2: narrow (vertical) layout
    public int screenCondition = 0;
    // 1: strong/weak signal, 2: intelligent location, 0: other states
    public int gpsLevel = 2;
    /**
     * Refreshed by updateIntelligentLocationFlag at the start of every refreshCardSize. It is only
     * false in screen mode 1 when the config disables the status, and then shouldShowGpsStatus
     * always returns false.
     */
    public boolean intelligentLocationEnabled = true;
    /**
     * Orientation last applied through updateLayoutState. initView seeds it with true, so a first
     * refresh that also computes horizontal skips setOrientation and keeps the inflated
     * arrangement.
     */
    public boolean isHorizontal;
    /**
     * Compared with the requested state in updateLayoutState so the radar icon margins are only
     * recomputed when association visibility or orientation changes.
     */
    public boolean isAssociationShown;

    public EtaAndGPSView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EtaAndGPSView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEmptyTouchListener(this);
    }

    @Override
    public void initView() {
        // The state is reset before refreshCardSize so its change checks start from a known
        // baseline: horizontal, association shown, intelligent-location level.
        gpsLevel = 2;
        isHorizontal = true;
        isAssociationShown = true;

        timePresenter = new GlobalCurrentTimePresenter(this, getContext());
        gpsPresenter = new GpsPresenter(this);
        radarIcon = findViewById(R.id.iv_radar);
        locatingText = findViewById(R.id.tv_locating);
        locatingText.setOnClickListener(this);
        radarIcon.setOnClickListener(this);
        filterIcon = findViewById(R.id.iv_filter);
        timeText = findViewById(R.id.tv_time);
        associationIcon = findViewById(R.id.iv_association);
        gpsContainer = findViewById(R.id.eat_container);
        gpsContainer.setOnClickListener(this);
        timeText.setOnClickListener(this);
        indoorContainer = findViewById(R.id.indoor_container);
        indoorContainer.setOnClickListener(this);
        highwayContainer = findViewById(R.id.highway_container);
        highwayContainer.setOnClickListener(this);
        associationIcon.setOnClickListener(this);
        returnHomeIcon = findViewById(R.id.iv_return_to_home);
        homeFilter = findViewById(R.id.iv_home_filter);
        returnHomeIcon.setOnClickListener(this);
        // The return-home views are hidden or shown here from config, before refreshCardSize runs,
        // because refreshCardSize and setOrientation read their visibility.
        boolean isShowReturnHomeBtn = AppFeatureConfigManager.getInstance().getConfigInfo().isShowReturnToHomeBtnEnabled();
        returnHomeIcon.setVisibility(isShowReturnHomeBtn ? VISIBLE : GONE);
        homeFilter.setVisibility(isShowReturnHomeBtn ? VISIBLE : GONE);
        // refreshCardSize needs every child view reference looked up above, because it sets
        // visibility and margins on them.
        refreshCardSize();
        
        setAccessibilityLabels();
    }

    private void setAssociationIcon(int resId) {
        SkinViewAttrUtils.setImageResource(getContext(), associationIcon, resId);
    }

    /**
     * Runs on the UI thread via showSignal. radarText must not be null, because equals is called
     * on it to classify the level. Example: "弱" gives gpsLevel 1, so shouldShowGpsStatus returns
     * false and the text is hidden. Any text other than the three listed gives gpsLevel 0.
     */
    private void applyGpsStatus(int radarResId, String radarText, int radarTextColorId) {
        SkinViewAttrUtils.setBackground(getContext(), radarIcon, radarResId);
        locatingText.setText(radarText);
        SkinViewAttrUtils.setTextAttr(getContext(), locatingText, radarTextColorId);

        TLog.d(APP_TAG, "updateGpsStatus mIsShowIntelligentLocationStatus = " + intelligentLocationEnabled);
        if (radarText.equals("强") || radarText.equals("弱")) {
            gpsLevel = 1;
        } else if (radarText.equals("智能定位")) {
            gpsLevel = 2;
        } else {
            gpsLevel = 0;
        }
        // A narrow layout (screenCondition 2) is treated as vertical, and shouldShowGpsStatus then
        // returns false, so the status text is never shown in the column layout.
        if (shouldShowGpsStatus(screenCondition == 2 ? false : true)) {
            locatingText.setVisibility(VISIBLE);
        } else {
            locatingText.setVisibility(GONE);
        }
    }

    @Override
    public void showSignal(int radarResId, String radarText, int radarTextColorId) {
        // Posting on radarIcon queues the update on the view's UI thread, so callers may report a
        // signal from any thread.
        radarIcon.post(() -> applyGpsStatus(radarResId, radarText, radarTextColorId));
    }

    /**
     * Static estimate that needs no view instance: a width of at least 1118 dp gives 80 + 16 = 96,
     * and anything narrower gives 295 + 16 = 311.
     */
    public static int getEstimateHeight() {
        int height = ScreenAdapter2.getScreenWidthDp() >= 1118 ? 80 : 295;
        height += 16;
        return height;
    }

    private void setOrientation(boolean horizontal) {
        // applyDimens runs first so sizes that depend on the current resources are in place before
        // margins and child order are rebuilt.
        applyDimens();
        int dp_0 = getResources().getDimensionPixelOffset(R.dimen.dp_0);
        int vertical_line_width = getResources().getDimensionPixelOffset(R.dimen.dp_1);
        int dp_8 = getResources().getDimensionPixelOffset(R.dimen.dp_8);
        int dp_16 = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        int dp_20 = getResources().getDimensionPixelOffset(R.dimen.dp_20);
        int dp_24 = getResources().getDimensionPixelOffset(R.dimen.dp_24);
        int dp_26 = getResources().getDimensionPixelOffset(R.dimen.dp_26);
        int dp_36 = getResources().getDimensionPixelOffset(R.dimen.dp_36);
        int dp_48 = getResources().getDimensionPixelOffset(R.dimen.dp_48);
        int dp_80 = getResources().getDimensionPixelOffset(R.dimen.dp_80);

        ViewGroup.LayoutParams layoutParams = gpsContainer.getLayoutParams();
        // Horizontal uses a fixed height of dp_80 and grows in width, and vertical uses a fixed
        // width of dp_80 and grows in height.
        layoutParams.width = horizontal ? ViewGroup.LayoutParams.WRAP_CONTENT : dp_80;
        layoutParams.height = horizontal ? dp_80 : ViewGroup.LayoutParams.WRAP_CONTENT;
        gpsContainer.setLayoutParams(layoutParams);
        ((LinearLayout) gpsContainer).setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        ViewParamsEditor editor = new ViewParamsEditor();
        if (horizontal) {
            // mutate gives each divider its own drawable state rather than sharing constant state
            // with other users of the same resource.
            filterIcon.setBackground(ResourceUtils2.getDrawable(R.drawable.common_gradient_divider_line).mutate());
            homeFilter.setBackground(ResourceUtils2.getDrawable(R.drawable.common_gradient_divider_line).mutate());
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.dp_32));

            // The time text's right margin depends on whether homeFilter is visible at this
            // moment, so callers must set return-home visibility before invoking this.
            editor.attach(associationIcon)
                    .setLeftMargin(dp_20)
                    .setBottomMargin(dp_0)
                    .setTopMargin(dp_0)
                    .attach(radarIcon)
                    .setLeftMargin(dp_26)
                    .setTopMargin(dp_0)
                    .setBottomMargin(dp_0)
                    .attach(locatingText)
                    .setTopMargin(dp_0)
                    .setLeftMargin(dp_8)
                    .attach(filterIcon)
                    .setWidth(vertical_line_width)
                    .setHeight(dp_48)
                    .setLeftMargin(dp_24)
                    .setTopMargin(dp_0)
                    .attach(timeText)
                    .setHeight(dp_48)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setRightMargin(homeFilter.getVisibility() == VISIBLE ? dp_0 : dp_36)
                    .setLeftMargin(dp_24)
                    .setTopMargin(dp_0)
                    .attach(homeFilter)
                    .setWidth(vertical_line_width)
                    .setHeight(dp_48)
                    .setLeftMargin(dp_24)
                    .setTopMargin(dp_0)
                    .attach(returnHomeIcon)
                    .setWidth(dp_48)
                    .setHeight(dp_48)
                    .setTopMargin(dp_0)
                    .setLeftMargin(dp_24)
                    .setRightMargin(dp_36)
                    .setBottomMargin(dp_0)
                    .apply();

            // The children are removed and re-added so their order matches the orientation: left
            // to right from association to return-home here, and the reverse, top to bottom, in
            // the vertical branch.
            gpsContainer.removeAllViews();
            gpsContainer.addView(associationIcon);
            gpsContainer.addView(radarIcon);
            gpsContainer.addView(locatingText);
            gpsContainer.addView(filterIcon);
            gpsContainer.addView(timeText);
            gpsContainer.addView(homeFilter);
            gpsContainer.addView(returnHomeIcon);
        } else {
            filterIcon.setBackground(ResourceUtils2.getDrawable(R.drawable.common_gradient_divider_line_vertical).mutate());
            homeFilter.setBackground(ResourceUtils2.getDrawable(R.drawable.common_gradient_divider_line_vertical).mutate());
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.dp_24));

            // locatingText is not edited in the vertical branch and keeps its earlier margins. It
            // is hidden in vertical anyway because shouldShowGpsStatus(false) is false.
            editor.attach(returnHomeIcon)
                    .setWidth(dp_48)
                    .setHeight(dp_48)
                    .setTopMargin(dp_36)
                    .setLeftMargin(dp_16)
                    .setRightMargin(dp_16)
                    .setBottomMargin(dp_0)
                    .attach(homeFilter)
                    .setWidth(dp_48)
                    .setHeight(vertical_line_width)
                    .setLeftMargin(dp_16)
                    .setTopMargin(dp_24)
                    .attach(timeText)
                    .setHeight(dp_36)
                    .setWidth(dp_80)
                    .setRightMargin(dp_0)
                    .setLeftMargin(dp_0)
                    .setTopMargin(homeFilter.getVisibility() == VISIBLE ? dp_24 : dp_36)
                    .attach(filterIcon)
                    .setWidth(dp_48)
                    .setHeight(vertical_line_width)
                    .setLeftMargin(dp_16)
                    .setTopMargin(dp_24)
                    .attach(radarIcon)
                    .setTopMargin(dp_24)
                    .setLeftMargin(dp_16)
                    .setBottomMargin(dp_0)
                    .attach(associationIcon)
                    .setLeftMargin(dp_0)
                    .setTopMargin(dp_26)
                    .setBottomMargin(dp_20)
                    .apply();

            gpsContainer.removeAllViews();
            gpsContainer.addView(returnHomeIcon);
            gpsContainer.addView(homeFilter);
            gpsContainer.addView(timeText);
            gpsContainer.addView(filterIcon);
            gpsContainer.addView(locatingText);
            gpsContainer.addView(radarIcon);
            gpsContainer.addView(associationIcon);
        }
    }

    /**
     * Marks the association icon and the GPS container as important for accessibility and gives
     * them spoken descriptions, so screen readers announce the container as a whole.
     */
    public final void setAccessibilityLabels() {
        associationIcon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        associationIcon.setContentDescription("手车互联");
        gpsContainer.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        gpsContainer.setContentDescription("GPS;信号");
    }

    /**
     * Only used in screen mode 1. It subtracts a per-fragment panel width and 90 dp from the
     * screen width and compares the rest with 520. Example: in EntryFragment at 1100 dp, 1100 -
     * 670 = 430 < 520, so the screen is narrow. Unknown fragments, a null fragment or another
     * context type give false.
     */
    public final boolean isNarrowFragmentScreen() {
        if (getContext() instanceof MainNaviViewApi) {
            BaseNewFragment currentFragment = ((MainNaviViewApi) getContext()).getCurrentFragment();
            if (currentFragment != null) {
                if ("EntryFragment".equals(currentFragment.getFragmentTag())) {
                    return (ScreenAdapter2.getScreenWidthDp() - 580 - 90) < 520;
                } else if ("NaviGuideFragment".equals(currentFragment.getFragmentTag())) {
                    return (ScreenAdapter2.getScreenWidthDp() - 480 - 90) < 520;
                } else if ("JourneyDetailFragment".equals(currentFragment.getFragmentTag())) {
                    return (ScreenAdapter2.getScreenWidthDp() - 480 - 90) < 520;
                }
            }
        }
        return false;
    }

    /**
     * Outside mode 1 it uses a fixed 720 dp panel: width - 810 must be at least 520, so 1330 dp is
     * the smallest horizontal width.
     */
    public final boolean isHorizontalScreen(int screenWidth) {
        if (ScreenAdapter2.getScreenMode() == 1) {
            return !isNarrowFragmentScreen();
        } else {
            return (screenWidth - 720 - 90) >= 520;
        }
    }

    /**
     * Any one of the three scene flags, or free track-record mode, counts as special.
     * refreshCardSize then hides the association icon.
     */
    public final boolean isInSpecialMode() {
        return NaviSceneManager.getInstance().isOperateScene()
               || NaviSceneManager.getInstance().isSpecialScene()
               || NaviSceneManager.getInstance().isCommuteScene()
               || ServiceManager.getInstance().getUserCenterService().getOffRoadMapManager().isInFreeRecordTrackMode();
    }

    /**
     * Shown only when horizontal and enabled and the level is not 1. Level 2 is also hidden at
     * medium width. Example: gpsLevel 2 with screenCondition 1 gives false, and gpsLevel 0 with
     * screenCondition 0 gives true.
     */
    public final boolean shouldShowGpsStatus(boolean isHorizontal) {
        return isHorizontal && intelligentLocationEnabled && gpsLevel != 1 && !(gpsLevel == 2 && screenCondition == 1);
    }

    /**
     * The commute scene is checked before the operate scene, so it wins when both are active. In
     * these scenes a context that is not a MainNaviViewApi leaves both flags false and hides the
     * button. Every other scene shows it.
     */
    public final boolean shouldShowReturnHome() {
        boolean commuteModelOperate = false;
        boolean isOperateMode = false;
        if (getContext() instanceof MainNaviViewApi) {
            MainNaviViewApi mainNaviViewApi = (MainNaviViewApi) getContext();
            isOperateMode = mainNaviViewApi.isOperateMode();
            commuteModelOperate = mainNaviViewApi.isCommuteOperate();
        }
        if (NaviSceneManager.getInstance().isCommuteScene()) {
            TLog.i(APP_TAG, "isShowReturnHomeButton isCommuteOperate = " + commuteModelOperate);
            return commuteModelOperate;
        }
        if (NaviSceneManager.getInstance().isOperateScene()) {
            TLog.i(APP_TAG, "isShowReturnHomeButton isOperateMode = " + isOperateMode);
            return isOperateMode;
        }
        return true;
    }

    /**
     * Only hides from VISIBLE and only shows from GONE, so an INVISIBLE card stays as it is when
     * shouldHide is false.
     */
    public void onScreenConfigChanged(boolean shouldHide) {
        TLog.d(APP_TAG, "EtaAndGPSView onConfigurationChanged: " + ScreenAdapter2.getLayoutModeType());
        if (shouldHide) {
            if (getVisibility() == VISIBLE) {
                hide();
            }
        } else if (getVisibility() == GONE) {
            show();
        }
    }

    public void refreshCardSize() {
        int screenWidth = ScreenAdapter2.getScreenWidthDp();
        boolean inSpecialMode = isInSpecialMode();
        boolean shouldShowAssociation = !inSpecialMode;
        // Must precede shouldShowGpsStatus at the end, which reads the refreshed flag.
        // screenCondition is reset to 0 here for the same reason.
        updateIntelligentLocationFlag();
        screenCondition = 0;

        boolean isShowReturnHomeBtnEnabled = AppFeatureConfigManager.getInstance().getConfigInfo().isShowReturnToHomeBtnEnabled();
        // With return-home enabled only conditions 0 and 2 occur. Without it, 2 needs mode 1 and a
        // width under 998, and 1 covers the rest under 1118. Example: mode 1 at 1000 dp gives 1,
        // and any other mode at 900 dp gives 1, never 2.
        if (isShowReturnHomeBtnEnabled) {
            // This local shadows the field of the same name, which is only updated later through
            // updateLayoutState.
            boolean isHorizontal = isHorizontalScreen(screenWidth);
            screenCondition = isHorizontal ? 0 : 2;
            boolean showReturnToHome = shouldShowReturnHome();
            TLog.d(APP_TAG, "refreshCardSize isHorizontal = " + isHorizontal + " screenWidth = " + screenWidth
                    + " configEnabled = " + isShowReturnHomeBtnEnabled + " showReturnToHome = " + showReturnToHome);

            // When the return-home feature is enabled, the divider after the GPS text is hidden
            // and homeFilter acts as the divider before the button.
            filterIcon.setVisibility(GONE);
            if (showReturnToHome) {
                returnHomeIcon.setVisibility(VISIBLE);
                homeFilter.setVisibility(VISIBLE);
            } else {
                returnHomeIcon.setVisibility(GONE);
                homeFilter.setVisibility(GONE);
            }

            int dp_0 = DpCache.getCachedDimen(R.dimen.dp_0, context);
            int dp_16 = DpCache.getCachedDimen(R.dimen.dp_16, context);
            int dp_24 = DpCache.getCachedDimen(R.dimen.dp_24, context);
            int dp_36 = DpCache.getCachedDimen(R.dimen.dp_36, context);
            // These margins are set here as well as in setOrientation because updateLayoutState
            // skips setOrientation when the orientation has not changed.
            if (isHorizontal) {
                new ViewParamsEditor().attach(timeText).setRightMargin(showReturnToHome ? dp_0 : dp_36).apply();
            } else {
                new ViewParamsEditor().attach(returnHomeIcon)
                        .setTopMargin(showReturnToHome ? dp_36 : dp_0)
                        .attach(timeText)
                        .setTopMargin(showReturnToHome ? dp_24 : dp_36)
                        .apply();
            }
        } else {
            if (ScreenAdapter2.getScreenMode() == 1 && screenWidth < 998) {
                screenCondition = 2;
            } else if (screenWidth < 1118) {
                screenCondition = 1;
            }
            filterIcon.setVisibility(VISIBLE);
            returnHomeIcon.setVisibility(GONE);
            homeFilter.setVisibility(GONE);
        }
        TLog.d(APP_TAG, "refreshCardSize screenCondition = " + screenCondition + " screenWidth = " + screenWidth
                + " configEnabled = " + isShowReturnHomeBtnEnabled);

        // Orientation is derived from screenCondition alone, so conditions 0 and 1 both give the
        // row layout.
        boolean isHorizontal = screenCondition == 2 ? false : true;
        updateLayoutState(isHorizontal,
                          shouldShowGpsStatus(isHorizontal),
                          shouldShowAssociation
                          );
    }

    /**
     * Each helper skips a null view or one without layout params, so this can run before every
     * child is found.
     */
    public final void applyDimens() {
        int dp_16 = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        int dp_42 = getResources().getDimensionPixelOffset(R.dimen.dp_42);
        int dp_48 = getResources().getDimensionPixelOffset(R.dimen.dp_48);
        int dp_80 = getResources().getDimensionPixelOffset(R.dimen.dp_80);
        int dp_28 = getResources().getDimensionPixelOffset(R.dimen.dp_28);

        // GPS左侧关联图标
        setViewSize(associationIcon, dp_80, dp_80);
        if (associationIcon != null) {
            associationIcon.setPadding(dp_16, dp_16, dp_16, dp_16);
        }
        // GPS波形图标
        setViewSize(radarIcon, dp_48, dp_48);
        // GPS状态文字（强/弱/智能定位）
        setViewHeight(locatingText, dp_42);
        if (locatingText != null) {
            locatingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp_28);
        }

        // 室内模式容器
        setModeItemLayout(indoorContainer, R.id.iv_indoor, R.id.tv_indoor, dp_48, dp_42, dp_28, dp_80);
        // 高速模式容器
        setModeItemLayout(highwayContainer, R.id.iv_highway, R.id.tv_highway, dp_48, dp_42, dp_28, dp_80);
    }

    /**
     * Only screen mode 1 reads the config flag, and every other mode forces the status on.
     */
    public final void updateIntelligentLocationFlag() {
        if (ScreenAdapter2.getScreenMode() == 1) {
            intelligentLocationEnabled = AppFeatureConfigManager.getInstance().getConfigInfo().isShowIntelligentLocationStatus();
        } else {
            intelligentLocationEnabled = true;
        }
    }

    /**
     * The icon and text are looked up inside the given container, so the same helper serves both
     * the indoor and the highway containers.
     */
    public final void setModeItemLayout(View container, int iconId, int textId, int iconSize, int textHeight, int textSize, int containerHeight) {
        if (container == null) return;
        View icon = container.findViewById(iconId);
        setViewSize(icon, iconSize, iconSize);
        TextView textView = container.findViewById(textId);
        setViewHeight(textView, textHeight);
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        setViewHeight(container, containerHeight);
    }

    public final void setViewHeight(View view, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        params.height = height;
        view.setLayoutParams(params);
    }

    public final void setViewSize(View view, int width, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Does nothing unless the first child is a RoundedShadowLayout. The radius is re-read from
     * resources so it follows the current layout mode.
     */
    public final void applyCornerRadius() {
        View root = getChildCount() > 0 ? getChildAt(0) : null;
        if (!(root instanceof RoundedShadowLayout)) return;
        float radius = getResources().getDimension(R.dimen.round_card_1);
        ((RoundedShadowLayout) root).setCornerRadius(radius);
    }

    public void onDataUpdate(Object data) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Time updates only flow while attached, and setGlobalCurrentTime null-checks timeText in
        // case it is called early.
        timePresenter.registerTimeListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timePresenter.unregisterTimeListener();
        if (this.gpsPresenter != null) {
            this.gpsPresenter.release();
        }
    }

    @Override
    public void setGlobalCurrentTime(String time) {
        if (timeText != null) {
            timeText.setText(time);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) return;
        // Returns early unless AppUtils.isSingleClick accepts the click for this tag, so rapid
        // repeated taps are dropped before any listener runs.
        if (!AppUtils.isSingleClick(APP_TAG)) return;
        // The time, radar, status text, indoor, highway and GPS container ids all lead to the same
        // GPS callback, and each listener call is skipped when no listener is set.
        if (v.getId() == R.id.tv_time || v.getId() == R.id.iv_radar || v.getId() == R.id.tv_locating
            || v.getId() == R.id.indoor_container || v.getId() == R.id.highway_container
            || v.getId() == R.id.eat_container) {
            if (openGpsListener != null) {
                openGpsListener.onGpsClick();
            }
        } else if (v.getId() == R.id.iv_association) {
            if (openGpsListener != null) {
                openGpsListener.onAssociationClick();
            }
        } else if (v.getId() == R.id.iv_return_to_home) {
            TLog.i(APP_TAG, "iv_return_to_home clicked, move app to background");
            if (returnToHomeListener != null) {
                returnToHomeListener.onReturnToHome();
            }
        }
    }

    @Override
    public boolean isAutoHideEnabled() {
        return false;
    }

    /**
     * 展示室内模式
     */
    public void showIndoorMode() {
        // Exactly one of the three containers stays visible after each show method. The GONE guard
        // makes repeated calls do nothing and skips the log.
        if (indoorContainer.getVisibility() == GONE) {
            TLog.d(APP_TAG, "showIndoorMode");
            gpsContainer.setVisibility(GONE);
            indoorContainer.setVisibility(VISIBLE);
            highwayContainer.setVisibility(GONE);
        }
    }

    /**
     * 展示高速模式
     */
    public void showHighwayMode() {
        if (highwayContainer.getVisibility() == GONE) {
            TLog.d(APP_TAG, "showHighwayMode");
            gpsContainer.setVisibility(GONE);
            indoorContainer.setVisibility(GONE);
            highwayContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * 展示室外模式
     */
    public void showOutdoorMode() {
        if (gpsContainer.getVisibility() == GONE) {
            TLog.d(APP_TAG, "showOutdoorMode");
            gpsContainer.setVisibility(VISIBLE);
            indoorContainer.setVisibility(GONE);
            highwayContainer.setVisibility(GONE);
        }
    }

    public void showWeakRadar() {
        // Goes through showSignal, so the weak state is applied on the UI thread like any other
        // signal update.
        showSignal(R.drawable.ic_radar_weak, "弱", R.color.skin_radar_week);
    }

    @Override
    public void onLayoutModeChanged(@NonNull LayoutMode newMode, @NonNull LayoutMode oldMode, @NonNull AdaptReason reason) {
        // A mode-only change leaves the layout untouched. Other reasons rebuild the current
        // orientation, even an unchanged one, because dimension resources may differ.
        if (reason == AdaptReason.MODE_ONLY) {
            return;
        }
        setOrientation(isHorizontal);
        applyCornerRadius();
    }

    /**
     * setOrientation resets radarIcon margins, so an orientation flip also forces the association
     * branch below to reapply them. Example: a row without the association icon gets a left margin
     * of dp_36 instead of dp_26. The status text visibility is applied on every call.
     */
    public final void updateLayoutState(boolean isHorizontal, boolean isShowRadarTv, boolean isShowAssociation) {
        boolean notifyOrientationChanged = false;
        if (isHorizontal != this.isHorizontal) {
            TLog.i(APP_TAG, "setViewVisible isHorizontal = " + isHorizontal + "  isCurrentHorizontal = "
                    + this.isHorizontal
                    + "  isShowRadarTv = " + isShowRadarTv
                    + "  isShowAssociation = " + isShowAssociation
            );
            this.isHorizontal = isHorizontal;
            notifyOrientationChanged = true;
            setOrientation(isHorizontal);
        }

        if (isShowAssociation != isAssociationShown || notifyOrientationChanged) {
            isAssociationShown = isShowAssociation;
            associationIcon.setVisibility(isShowAssociation ? VISIBLE : GONE);
            ViewParamsEditor editor = new ViewParamsEditor();
            int dp_26 = getResources().getDimensionPixelOffset(R.dimen.dp_26);
            int dp_36 = getResources().getDimensionPixelOffset(R.dimen.dp_36);
            int dp_0 = getResources().getDimensionPixelOffset(R.dimen.dp_0);
            if (isHorizontal) {
                editor.attach(radarIcon)
                        .setLeftMargin(isShowAssociation ? dp_26 : dp_36)
                        .apply();
            } else {
                editor.attach(radarIcon)
                        .setBottomMargin(isShowAssociation ? dp_0 : dp_36)
                        .apply();
            }
        }
        locatingText.setVisibility(isShowRadarTv ? VISIBLE : GONE);
    }

    public interface OpenGpsListener {
        void onGpsClick();
        void onAssociationClick();
    }

    public void setOpenGpsListener(OpenGpsListener openGpsListener) {
        this.openGpsListener = openGpsListener;
    }

    public interface ReturnToHomeListener {
        void onReturnToHome();
    }

    public void setReturnToHomeListener(ReturnToHomeListener returnToHomeListener) {
        this.returnToHomeListener = returnToHomeListener;
    }

    public void setAssociationIconDelayed(int resId) {
        // Posted so the image change runs on the UI thread after any pending layout work.
        associationIcon.post(() -> setAssociationIcon(resId));
    }

    @Override
    public int getViewHeight() {
        // Reports a fixed height of dp_72 from resources, independent of the current orientation.
        return getContext().getResources().getDimensionPixelOffset(R.dimen.dp_72);
    }

    @Override
    public int getLayout() {
        return R.layout.view_eta_gps;
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }
}
