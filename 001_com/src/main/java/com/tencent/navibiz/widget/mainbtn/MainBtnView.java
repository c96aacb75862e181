/*
 * Runs the layer of map buttons drawn over the navigation map. It covers the scale readout, the
 * weather and restriction badge, the location-mode toggle, and many scene buttons that an Inflater
 * creates only when first needed. Callers push state in through the MainBtnViewApi setters, and
 * taps come back through onClick, which sends each view id to a handler that forwards to the
 * MainBtnCallback or to MainNaviViewApi. Buttons inflated on demand stay null until onInflated
 * binds them, so setters either check inflation first or go through setButtonVisibility. Shared
 * flags such as naviSceneVisible, switchRoadHiddenBySpeak and shouldHideSwitchRoad override the
 * visibility callers request.
 */
package com.tencent.navibiz.widget.mainbtn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.indoor.NoOpIndoorPanel;
import com.tencent.navibiz.indoor.IndoorPanel;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navibiz.route.routelist.elnenia.ElneNiaAssistantPanel;
import com.tencent.navibiz.route.raldetro.bean.CreateShareResp;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.widget.CommonButton;
import com.tencent.navibiz.widget.ZendaRaShareButton;
import com.tencent.navibiz.widget.NaviModeButtonContainter;
import com.tencent.navibiz.widget.ScaleStaffView;
import com.tencent.navibiz.widget.SpeakButtonContainter;
import com.tencent.navicommon.base.dialog.CommonConfirmMsgDialog;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.navicommon.view.StrokeTextView;
import com.tencent.taes.util.ClickUtils;

import app.accessibility.AccessibilityHelper;

import app.host.ResultCallback;

import app.diagnosis.DiagnosisManager;

import eagleeye.EagleEyeView;

import navi.biz.NaviEventManager;

import app.navi.lane.HdNaviDataManager;

import app.views.IndoorViewHolder;

import inflater.Inflater;
import inflater.MessageDispatcher;
import inflater.ShareBtnCallback;

import navi.layoutconfig.NaviLayoutConfig;

import app.overview2.OverviewButtonPresenter;
import app.overview2.OverviewControl;
import app.overview2.OverviewView;

import app.newenergy.route.RouteCalcModeManager;
import app.skin3.ResourceUtils2;

import app.raldetro.RaldeTroListener;
import app.raldetro.RaldeTroManager;
import app.raldetro.RaldeTroView;

import app.navi.guide.NaviSceneManager;

import app.device3.DensityAdapter;
import app.device3.LayoutAware;
import app.device3.ScreenAdapter2;

import app.util.AppUtils2;
import app.util.ConstraintBuilder;
import theme.ThemeUpdateListener;

/**
 * One instance acts as the listener for settings, button changes, share results, voice and navi
 * mode picks, layout mode changes and theme updates. The settings registration is made in
 * initPresenters and the Inflater registration in initView, and onDestroy removes both, so
 * onDestroy must be called once the view is no longer used.
 */
public class MainBtnView extends FrameLayout implements MainBtnViewApi, View.OnClickListener, OverviewView,
        RaldeTroListener, SettingManager.SettingChangeListener, CommonButton.CommonButtonChangeListener,
        ShareBtnCallback, SpeakButtonContainter.OnVoiceModeSelectedListener,
        NaviModeButtonContainter.NaviModeSelectedListener, LayoutAware, ThemeUpdateListener {
    /**
     * Besides tagging log lines, this value is handed to the Inflater as its own tag.
     */
    private static final String TAG = "MainBtnView";

    /**
     * Gate for the scale readout. While false, setMapScaleVisibility forces the group to GONE
     * whatever is requested, and setScaleDigitalText, setScaleUnitText and setScaleWidth return
     * without touching their views.
     */
    public boolean mapScaleVisible = true;
    // 地图比例尺
    public Group mapScaleGroup;
    public StrokeTextView mapScaleDigitalText; // "100"
    public StrokeTextView mapScaleUnitText; // "米"
    public ImageView tencentSignImage;
    /**
     * Its two colours are applied in findViews, updateMapScaleViews and onThemeUpdate. The width
     * is pushed from outside through setScaleWidth.
     */
    public ScaleStaffView scaleStaffView;

    /**
     * Root ConstraintLayout inflated from layout_main_btn. It is handed to the Inflater, and each
     * ConstraintBuilder returned by getConstraintSetBuilder wraps it. Lazily added views such as
     * the real-time text are also inflated into it.
     */
    public ConstraintLayout mainBtnLayout;

    // 设置
    public CommonButton settingBtn;

    /**
     * Set to GONE in findViews. It is shown again only through setGroupShareBtnVisibility, which
     * lets VISIBLE through only while inZendaRa is true.
     */
    public ZendaRaShareButton zendaRaShareBtn;
    public CommonButton layerBtn;
    public CommonButton reachPolygonBtn;

    /**
     * Shown and hidden together with the reach polygon button in setReachPolygonBtnVisibility.
     * Styles 17 and 18 in setMainBtnStyle then keep exactly one of the two dividers visible.
     */
    public View dividerPolygonBtn;
    public View dividerPolygonPortView;

    public ViewGroup overviewContainer;
    public CommonButton overviewBtn;
    /**
     * Created in initPresenters. Overview visibility and enabled state are routed through this
     * presenter rather than set on overviewBtn directly.
     */
    public OverviewControl overviewBtnHelper;

    // 放大按钮
    public CommonButton scaleAddBtn;
    // 缩小按钮
    public CommonButton scaleReduceBtn;
    // 反馈
    public CommonButton feedbackBtn;

    // 天气
    public CommonButton weatherSearchBtn;
    /**
     * Its colours are applied from resources when it is found, and again after theme and layout
     * changes, because a colour set once does not follow later theme switches.
     */
    public StrokeTextView weatherText;
    public ImageView weatherIcon;
    // 天气和限行的容器，一个shape背景包住
    public LinearLayout weatherLimitLayout;
    /**
     * First restriction number. It is shown only when updateLimitTexts gets a non-empty value for
     * it, and is sized by updateLimitNum1.
     */
    public TextView limitNumText1;
    public TextView limitNumText2;
    /**
     * Carries the first argument of updateLimitTexts and is hidden when that argument is empty.
     */
    public StrokeTextView tailText;

    /**
     * Stays null until the first showRealTimeText call inflates it into mainBtnLayout.
     */
    public TextView realTimeTextView;

    public CommonButton returnPositionBtn;

    public CommonButton switchCarModeBtn;
    /**
     * Last state given to setWeatherIconState. onThemeUpdate replays it so the icon and text
     * colour are resolved again for the new theme.
     */
    public boolean weatherChecked;

    /**
     * Stays null until the first non-GONE call to setElneNiaPanelVisibility, which replaces the
     * ViewStub with a panel created in code.
     */
    public ElneNiaAssistantPanel elneNiaPanel;
    /**
     * Holds a tab listener set before the panel exists. setElneNiaPanelVisibility hands it to the
     * panel once and then clears this field.
     */
    public ElneNiaAssistantPanel.TabClickListener elneNiaTabListener;
    /**
     * Route card height in pixels, added into the portrait top margin of the panel by
     * createElneNiaLayoutParams.
     */
    public int routeCardHeight;
    /**
     * While false and the scene is navigating or commuting, setViewVisibilityChecked,
     * setButtonVisibility and setSwitchRoadViewVisibility all turn the requested visibility into
     * GONE.
     */
    public boolean naviSceneVisible;
    public CommonButton recalcBtn;

    public CommonButton moreFunctionBtn;

    /**
     * In operate mode, while this container is VISIBLE, requests to show recalc, speak switch,
     * more function or exit are turned into GONE so those buttons do not overlap the picker.
     */
    public NaviModeButtonContainter naviModeBtnsContainer;
    public CommonButton exitNaviBtn;

    public CommonButton switchNaviBtn;

    public CommonButton switchBridgeBtn;
    public CommonButton switchRoadBtn;

    public CommonButton switchOppositeBtn;

    public CommonButton cruiseTtsBtn;
    public CommonButton commuteTtsBtn;
    public CommonButton secondRequestBtn;

    public CommonButton chargingRouteBtn;

    /**
     * Both layouts are bound in onInflated and stay null until their stubs are inflated. The
     * matching ConstraintBuilder getters wrap whatever value they hold at the time.
     */
    public ConstraintLayout overviewBtnLayout;
    public ConstraintLayout switchBtnLayout;

    /**
     * Set by setMainView. Many methods dereference it without a null check, so it must be assigned
     * before any scene or click handling runs.
     */
    public MainNaviViewApi mainView;

    public CommonButton switchMapBtn;
    // 组队
    public CommonButton zendaRaBtn;
    // 全屏
    public CommonButton fullScreenBtn;

    public CommonButton naviSpeakSwitchBtn;

    /**
     * Bound in onInflated. Whether it is visible feeds the switch-road decision in
     * updateSwitchRoadVisibility.
     */
    public SpeakButtonContainter speakBtnsContainer;

    /**
     * updateNaviModeParams rewires its left constraint to sit after either the mode picker or the
     * exit button.
     */
    public ViewGroup switchContainer;
    /**
     * Created in setMainView. getIndoorPanel, setIndoorPanelVisible, refreshAfterModeChange,
     * onThemeUpdate and onDestroy all use it unguarded.
     */
    public IndoorViewHolder indoorPanelPresenter;

    // eagleEyeView
    public View eagleEyeView;
    // eagle eye view container
    public ViewGroup eagleEyeContainer;
    /**
     * Supplied through setEagleEyeView. onInflated calls bindTreeObserver on it when the eagle-eye
     * stub is inflated, so it must be set before that stub inflates. Every other use is guarded by
     * the rsl_eagle_eye inflation check.
     */
    public EagleEyeView eagleEyePresenter;
    public CommonButton mapStyleBtn;

    /**
     * Used by setZendaRaBtnVisibility to move its checks onto the UI thread.
     */
    public UIHandler uiHandler = new UIHandler();
    /**
     * Receives every forwarded click. It is set by setOnClickListener(MainBtnCallback), which also
     * binds the click listeners of the buttons in the base layout.
     */
    public MainBtnCallback mainBtnListener;
    /**
     * Written by updateSwitchRoadVisibility and read by setSwitchRoadViewVisibility. While true,
     * the switch-road panel is forced to GONE.
     */
    public boolean switchRoadHiddenBySpeak = false;

    /**
     * Set through setShouldHideSwitchRoadByOperateMode. While true, every
     * setSwitchRoadViewVisibility request becomes GONE.
     */
    public boolean shouldHideSwitchRoad = false;

    /**
     * Group state. adjustGroupVisibility and setZendaRaBtnVisibility hide the group buttons while
     * it is false, and setIsInZendaRa(false) hides the share button at once.
     */
    public boolean inZendaRa;

    /**
     * Created at the end of initView and registered with MessageDispatcher. It tracks which layout
     * resources have been inflated, and most visibility setters ask it before touching a button.
     */
    public Inflater btnInflater;

    /**
     * Created on first need by requestRaldeTro, getmRaldeTroPresenter and requestShareCreate. Each
     * of these needs mainView, because it passes the main scene map.
     */
    public RaldeTroView raldeTroPresenter;

    /**
     * Kept as fields so every exit dialog gets the same two listener objects. Both log the user's
     * choice and then dismiss the dialog.
     */
    public CommonConfirmMsgDialog.OnDialogClickListener exitConfirmListener = (dialog) -> onExitConfirm(dialog);
    public CommonConfirmMsgDialog.OnDialogClickListener exitCancelListener = (dialog) -> onExitCancel(dialog);

    // 布局模式
    @Nullable
    public LayoutMode layoutMode;

    public MainBtnView(@NonNull Context context) {
        // Chains to the three-argument constructor, which does the actual setup.
        this(context, null);
    }

    /**
     * Order matters: the choice is logged first, then onExitNaviConfirmed notifies the listener
     * and sets the share status, and only then is the dialog dismissed.
     */
    private void onExitConfirm(DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CONFIRM);
        onExitNaviConfirmed();
        dismissExitDialog();
    }

    /**
     * Cancel only logs and dismisses the dialog, leaving navigation and the share status
     * untouched.
     */
    private void onExitCancel(DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CANCEL);
        dismissExitDialog();
    }

    // 导航场景按钮被隐藏时，一律置为GONE
    public final boolean setViewVisibilityChecked(int visibility, View view) {
        // Returns true only when the view's visibility actually changed. A null view is ignored
        // and reported as unchanged.
        if (view == null) {
            return false;
        }
        // When the navi-scene buttons are hidden during navigation or commute, the view is forced
        // to GONE whatever was asked. This branch reports false even if the view was VISIBLE
        // before, so callers cannot rely on the result to learn about this change.
        if (!naviSceneVisible && NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            view.setVisibility(View.GONE);
            return false;
        }

        // An unchanged visibility is skipped, so callers such as updateEntryWeather can react only
        // to real changes.
        if (isVisibilityEqual(view, visibility)) {
            return false;
        }
        view.setVisibility(visibility);
        return true;
    }

    public MainBtnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no default style attribute is applied.
        this(context, attrs, 0);
    }

    public MainBtnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The field defaults to false, so it is set to true before initView. This way the
        // visibility helpers do not treat the freshly built view as being in the hidden-scene
        // state.
        naviSceneVisible = true;
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Order matters: the layout is inflated, then the views are found, then the scale buttons get
     * their descriptions, and the presenters are created before the Inflater.
     */
    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_main_btn, this);
        findViews();
        setZoomDescriptions();
        initPresenters();
        // The Inflater is built last. Nothing reached from findViews, setZoomDescriptions or
        // initPresenters may use btnInflater, because it is still null there.
        btnInflater = new Inflater(mainBtnLayout, this, LayoutInflater.from(getContext()),
                new NaviLayoutConfig(), TAG);
        // This registration is removed in onDestroy.
        MessageDispatcher.getInstance().addListener(btnInflater);
    }

    /**
     * Gives the two zoom buttons spoken labels and marks them important for accessibility. It must
     * run after findViews has bound them.
     */
    public final void setZoomDescriptions() {
        scaleAddBtn.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        scaleAddBtn.setContentDescription("放大地图");
        scaleReduceBtn.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        scaleReduceBtn.setContentDescription("缩小地图");
    }

    /**
     * Returns true when the given layout has not been inflated yet, logging its resource name.
     * Callers use true to skip work on a button field that is still null.
     */
    public final boolean shouldSkipInflate(int layoutRes) {
        boolean notInflated = btnInflater.isNotInflated(layoutRes);
        if (notInflated) {
            TLog.d(TAG, "notInflate: " + getResources().getResourceName(layoutRes));
        }
        return notInflated;
    }

    /**
     * The settings listener added here is removed in onDestroy.
     */
    public void initPresenters() {
        overviewBtnHelper = new OverviewButtonPresenter(this);
        SettingManager.getInstance().addListener(this);
    }

    public final void chargingRouteClick() {
        // Forwards to the listener only. The button itself is not restyled here.
        mainBtnListener.onChargingRouteClicked();
    }

    @Override
    public void updateWeather(int temp, int iconId) {
        if (ScreenAdapter2.isSplitLayout()) {
            setEntryWeatherVisibility(GONE);
        } else {
            setEntryWeatherVisibility(VISIBLE);
        }
        weatherIcon.setImageDrawable(ResourceUtils2.getDrawable(iconId));
        weatherText.updateText(temp + "℃");
    }

    public void cruiseTtsClick() {
        mainBtnListener.onCruiseTTSClick();
    }

    /**
     * Covers only the buttons found in findViews. Lazily inflated buttons get this class as their
     * listener when onInflated binds them.
     */
    public final void bindClickListeners() {
        settingBtn.setOnClickListener(this);
        zendaRaShareBtn.setOnClickListener(this);
        layerBtn.setOnClickListener(this);
        reachPolygonBtn.setOnClickListener(this);
        scaleReduceBtn.setOnClickListener(this);
        scaleAddBtn.setOnClickListener(this);
        feedbackBtn.setOnClickListener(this);
        returnPositionBtn.setOnClickListener(this);
        switchCarModeBtn.setOnClickListener(this);
    }

    /**
     * Builds the exit dialog through mainView with the two stored listeners. The actual exit
     * happens only in onExitConfirm.
     */
    public void exitNaviClick() {
        TLog.d(TAG, "onExitNaviClick");
        mainView.createExitNaviTipsDialog(exitConfirmListener, exitCancelListener);
    }

    /**
     * Binds the views of the base layout and styles them from resources. It also sets the outer
     * margins of mainBtnLayout from the screen adapter's view config.
     */
    public final void findViews() {
        mainBtnLayout = findViewById(R.id.cl_main_btn_layout);

        mapScaleGroup = findViewById(R.id.group_map_scale);
        // The same line spacing and weight-500 typeface go to both scale texts.
        // updateMapScaleViews applies them again after a layout change.
        float lineSpace = ResourceUtils2.getDimenPx(R.dimen.dp_1);
        Typeface typeface = AppUtils2.getTypefaceByWeight(500);
        mapScaleDigitalText = findViewById(R.id.tv_map_scale_digital);
        mapScaleDigitalText.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        mapScaleDigitalText.setTypeface(typeface, lineSpace);
        mapScaleDigitalText.updateStyle(ResourceUtils2.getColor(R.color.shape_neutral_90_reserve));
        mapScaleUnitText = findViewById(R.id.tv_map_scale_unit);
        mapScaleUnitText.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        mapScaleUnitText.setTypeface(typeface, lineSpace);
        mapScaleUnitText.updateStyle(ResourceUtils2.getColor(R.color.shape_neutral_90_reserve));
        tencentSignImage = findViewById(R.id.iv_map_scale_tencent_sign);
        scaleStaffView = findViewById(R.id.iv_map_scale_indicator);
        scaleStaffView.setColors(ResourceUtils2.getColor(R.color.text_main_major),
                ResourceUtils2.getColor(R.color.shape_neutral_90_reserve));

        // 侧边按钮设置
        settingBtn = findViewById(R.id.iv_setting);
        // The accessibility text is a semicolon-separated list of spoken phrases, a pattern used
        // for most buttons here.
        AccessibilityHelper.addAccessibility(settingBtn, "设置;打开设置");

        // 组队
        zendaRaShareBtn = findViewById(R.id.iv_group_meet_share);
        AccessibilityHelper.addAccessibility(zendaRaShareBtn, "组队");

        if (zendaRaShareBtn != null) {
            zendaRaShareBtn.setVisibility(GONE);
        }

        // 可达圈
        reachPolygonBtn = findViewById(R.id.iv_reach_polygon);
        AccessibilityHelper.addAccessibility(reachPolygonBtn, "可达圈");
        dividerPolygonBtn = findViewById(R.id.view_divider_polygon_btn);
        dividerPolygonPortView = findViewById(R.id.view_divider_polygon_btn_port);
        // 图层
        layerBtn = findViewById(R.id.iv_layer);
        AccessibilityHelper.addAccessibility(layerBtn, "图层;打开图层");
        // 放大,缩小
        scaleAddBtn = findViewById(R.id.iv_scale_add);
        scaleReduceBtn = findViewById(R.id.iv_scale_reduce);
        scaleAddBtn.setImageViewMarginTopRes(R.dimen.dp_26);
        scaleReduceBtn.setImageViewMarginTopRes(R.dimen.dp_26);
        // The add and reduce buttons share rounded corners and shadows split between them, so
        // together they read as one stacked control.
        scaleAddBtn.setCornerRadiusRes(R.dimen.round_btn, R.dimen.round_btn, -1, -1);
        scaleAddBtn.setHiddenShadow(false, false, false, true);
        scaleReduceBtn.setCornerRadiusRes(-1, -1, R.dimen.round_btn, R.dimen.round_btn);
        scaleReduceBtn.setHiddenShadow(false, true, false, false);

        // 反馈
        feedbackBtn = findViewById(R.id.iv_feedback);
        AccessibilityHelper.addAccessibility(feedbackBtn, "反馈;打开反馈;我要反馈");

        // 天气
        weatherText = findViewById(R.id.tv_weather);
        weatherText.setTextColor(ResourceUtils2.getColor(R.color.entry_weather_text_color));
        weatherText.updateStyle(ResourceUtils2.getColor(R.color.scale_stroke_color));
        weatherIcon = findViewById(R.id.iv_weather);
        // 天气和限行的container
        weatherLimitLayout = findViewById(R.id.ll_weather_and_limit);
        limitNumText1 = findViewById(R.id.tv_num1);
        limitNumText2 = findViewById(R.id.tv_num2);
        tailText = findViewById(R.id.tv_tail);
        tailText.setTextColor(ResourceUtils2.getColor(R.color.entry_weather_text_color));
        tailText.updateStyle(ResourceUtils2.getColor(R.color.scale_stroke_color));

        // 回车位
        returnPositionBtn = findViewById(R.id.btn_return_position);
        returnPositionBtn.switchToCompactLayout();
        // This runs before setMainView, so mainView is still null. The return button simply
        // becomes GONE, and the weather path is skipped because it needs mainView.
        setNaviContinueOrReturnCarPositionBtnVisibility(false);
        AccessibilityHelper.addAccessibility(returnPositionBtn, "继续导航;回车位");
        // 切换车头 2D 3D 正北
        switchCarModeBtn = findViewById(R.id.btn_switch_car_mode);
        // The button's initial label and icon come from the saved viewport mode. setLocationMode
        // handles only modes 1 to 3.
        setLocationMode(SettingManager.MapDisplaySettings.getMapViewportMode());
        switchCarModeBtnSize();

        // A missing config or a margin of -1 both mean no margin. For example, containerMarginTop
        // -1 gives topMargin 0, and containerMarginTop 12 gives 12.
        LayoutParams layoutParams = (LayoutParams) mainBtnLayout.getLayoutParams();
        ViewConfigInfo configInfo = ScreenAdapter2.getViewConfigWithMargin();
        int marginTop = -1;
        int marginBottom = -1;
        int marginLeft = -1;
        int marginRight = -1;
        if (configInfo != null) {
            marginTop = configInfo.containerMarginTop;
            marginBottom = configInfo.containerMarginBottom;
            marginLeft = configInfo.containerMarginLeft;
            marginRight = configInfo.containerMarginRight;
        }
        layoutParams.topMargin = marginTop == -1 ? 0 : marginTop;
        layoutParams.bottomMargin = marginBottom == -1 ? 0 : marginBottom;
        layoutParams.leftMargin = marginLeft == -1 ? 0 : marginLeft;
        layoutParams.rightMargin = marginRight == -1 ? 0 : marginRight;
        mainBtnLayout.setLayoutParams(layoutParams);

    }

    public void feedbackClick() {
        mainBtnListener.onFeedbackClick();
    }

    /**
     * Re-checks the map scale visibility first and then gives the location-mode button a square
     * size from the common button width, if the button is bound.
     */
    public final void switchCarModeBtnSize() {
        updateMapScaleVisibility();
        if (switchCarModeBtn != null) {
            switchCarModeBtn.setWidthRes(R.dimen.skin_common_btn_width);
            switchCarModeBtn.setHeightRes(R.dimen.skin_common_btn_width);
            switchCarModeBtn.setImageViewMarginTopRes(R.dimen.dp_14);
        }
    }

    /**
     * A layout mode received through onLayoutModeChanged takes priority. Before the first one
     * arrives, the screen orientation reported by DensityAdapter decides.
     */
    public boolean isLandscape() {
        if (layoutMode != null) {
            return layoutMode.isLandscape();
        }
        return DensityAdapter.getCurrentScreenMode(getResources()) == Configuration.ORIENTATION_LANDSCAPE;
    }

    public final void fullScreenClick() {
    }

    /**
     * True only while the reach polygon button is VISIBLE and the layout is landscape.
     * toggleZendaRaShare uses this to choose between expanding and collapsing the share button.
     */
    public final boolean isPolygonBtnShown() {
        return reachPolygonBtn != null && reachPolygonBtn.getVisibility() == VISIBLE && isLandscape();
    }

    /**
     * Reaches the guidance fragment through its tag and does nothing if mainView or that fragment
     * is missing.
     */
    public final void zendaRaClick() {
        if (mainView != null) {
            BaseNavibizFragment naviFragment =
                    mainView.getNavibizFragmentByTag("NaviGuideFragment");
            if (naviFragment != null) {
                naviFragment.onZendaRaBtnClick();
            }
        }
    }

    /**
     * Compares only the current visibility. It has no side effects, and it needs a non-null view.
     */
    public final boolean isVisibilityEqual(View view, int visibility) {
        if (visibility == view.getVisibility()) {
            return true;
        }
        return false;
    }

    /**
     * Opens the group detail page obtained from the user center service.
     */
    public final void zendaRaShareClick() {
        mainView.openFragment(ServiceManager.getInstance().getUserCenterService()
                .getFragment(UserCenterConstant.FragmentType.GROUP_MEET_DETAIL, null));
    }

    public void layerClick() {
        mainBtnListener.onLayerClick();
    }

    public void eagleEyeClick() {
        mainView.onMapOverviewBtnClicked();
    }

    public final void mapStyleClick() {
        // The map style button is inflated lazily, so a click before binding is ignored.
        if (mapStyleBtn == null) {
            return;
        }

        // With the satellite debug switch on, the click opens the mode picker instead. It
        // re-anchors the switch container and starts auto-hide, and updateOperateModeButtons(true)
        // hides the four operate-mode buttons until the picker's auto-hide restores them.
        if (AppUtils2.isSatelliteDebugOn()) {
            setNaviModeBtnsVisibility(VISIBLE);
            updateNaviModeParams();
            naviModeBtnsContainer.scheduleAutoHide();
            updateOperateModeButtons(true);
        } else {
            // 当前为车道级时切到经典(1)，否则切到车道级(0)
            int mapStyle = mapStyleBtn.getText().contains("车道级") ? 1 : 0;
            // Example: the text reads "车道级", so mapStyle is 1. The icon becomes the normal one,
            // the text becomes "经典", and 1 is passed on. The next click no longer finds "车道级" and
            // sends 0.
            mapStyleBtn.setImage(mapStyle == 0 ? R.drawable.ic_navi_mode_hd_navi_switch : R.drawable.ic_navi_mode_normal_navi_switch);
            mapStyleBtn.setText(mapStyle != 0 ? "经典" : "车道级");
            mainBtnListener.onMapStyleBtnClicked(mapStyle);
        }

    }

    public void moreFunctionClick() {
        mainBtnListener.onMoreFunctionClick();
    }

    /**
     * Has an effect only in operate mode. While parking, recalc, speak switch, more function and
     * exit are sent GONE, and otherwise VISIBLE, each still subject to its own setter's rules.
     */
    public void updateOperateModeButtons(boolean isParking) {
        if (mainView.isOperateMode()) {
            setRecalcVisibility(isParking ? GONE : VISIBLE);
            setNaviSpeakModeSwitchBtnVisibility(isParking ? GONE : VISIBLE);
            setMoreFunctionBtnVisibility(isParking ? GONE : VISIBLE);
            setNaviExitBtnVisibility(isParking ? GONE : VISIBLE);
        }
    }

    public void overviewClick() {
        mainBtnListener.onOverViewClick();
    }

    @Override
    public void updateLimitTexts(String num, String num1, String num2) {
        if (!TextUtils.isEmpty(num1)) {
            limitNumText1.setVisibility(VISIBLE);
            limitNumText1.setText(num1);
        } else {
            limitNumText1.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(num2)) {
            limitNumText2.setVisibility(VISIBLE);
            limitNumText2.setText(num2);
        } else {
            limitNumText2.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(num)) {
            tailText.setText(num);
            tailText.setVisibility(VISIBLE);
        } else {
            tailText.setVisibility(GONE);
        }
    }

    public final void reachPolygonClick() {
        mainBtnListener.onReachPolygonClick();
    }

    public void showSwitchRoadPanel() {
        // Asks the Inflater to show the panel registered under the name "SwitchRoad". Several
        // setters call this to get the switch buttons inflated.
        btnInflater.showPanel("SwitchRoad");
    }

    @Override
    public void showNormalNaviPanel() {
        btnInflater.showPanel("NormalNavi");
    }

    @Override
    public void onNaviSpeakStateChanged(boolean state1, boolean state2, boolean state3, boolean state4) {
        shouldSkipInflate(R.layout.iv_navi_speak_switch);
    }

    /**
     * The presenter is created on first use. A non-null callback first asks it to stop any active
     * share. The state check then either shows a loading dialog whose cancel action clears the
     * share, or opens the QR code fragment. The listener's onRaldeTroClick is called after the
     * check is issued and does not depend on its result.
     */
    public void requestRaldeTro(ResultCallback<Void> callback) {
        if (raldeTroPresenter == null) {
            raldeTroPresenter = new RaldeTroManager(this, mainView.getMainSceneMap());
        }
        if (callback != null) {
            raldeTroPresenter.stopShare(callback);
        }
        raldeTroPresenter.checkShareState(new ResultCallback<Boolean>() {

            private void clearShare() {
                getRaldeTroPresenterStatic(MainBtnView.this).clearShare();
            }

            @Override
            public void onSuccess(Boolean isSharing) {
                TLog.d(TAG,
                        "isWeChatState " + ServiceManager.getInstance().getPartnerService().isWeChatAlive());
                if (isSharing) {
                    mainView.showLoading(getContext().getString(R.string.common_tip_loading), () -> clearShare());
                } else {
                    mainView.openFragment("RaldeTroQRCodeFragment", null);
                }
            }

            // A failed state check ends here, with no loading dialog, no fragment and no message.
            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
        mainBtnListener.onRaldeTroClick();
    }

    @Override
    public void hideBtnContainers() {
        if (speakBtnsContainer != null) {
            speakBtnsContainer.layoutButtons();
        }
        if (naviModeBtnsContainer != null) {
            naviModeBtnsContainer.updateLayoutConstraints();
        }
    }

    public void scaleAddClick() {
        mainBtnListener.onScaleAddClick();
    }

    @Override
    public void updateEagleEyeSize() {
        if (shouldSkipInflate(R.layout.rsl_eagle_eye)) {
            return;
        }
        ViewGroup.LayoutParams params = eagleEyeView.getLayoutParams();
        int width = (int) ResourceUtils2.getDimenPx(R.dimen.skin_eagle_eye_width);
        int height = (int) ResourceUtils2.getDimenPx(R.dimen.skin_eagle_eye_height);
        params.width = width;
        params.height = height;
        eagleEyeView.setLayoutParams(params);
    }

    public void scaleReduceClick() {
        mainBtnListener.onScaleReduceClick();
    }

    @Override
    public void applyConstraintSet(ConstraintSet set, ConstraintLayout constraintLayout) {
        // A null set is ignored. Otherwise the set's constraints are written onto the given
        // layout.
        if (set == null) {
            return;
        }
        set.applyTo(constraintLayout);
    }

    public void secondRequestClick() {
        mainView.onSecondRequestHadRouteBtnClicked();
    }

    @Override
    public void updateNaviSceneBtns(boolean isNavi, boolean isVertical) {
        setOverviewBtnVisibility(isVertical ? VISIBLE : GONE);
        mainView.setMapStyleBtnVisible(isVertical ? VISIBLE : GONE);
        setBtnVisibleInNaviNotContainOverviewBtn(isNavi);
    }

    public void settingClick() {
        mainBtnListener.onSettingClick();
    }

    @Override
    public int getSwitchRoadVisibility(boolean needSetTrue) {
        if (btnInflater.isNotInflated(R.layout.iv_switch_road)) {
            return View.INVISIBLE;
        }
        MainBtnAnimationFactory animationFactory = MainBtnAnimationFactory.getInstance();
        boolean isShow = animationFactory.shouldShow(switchRoadBtn);
        return isShow ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * Order matters: the container is shown and its auto-hide timer started before
     * updateSwitchRoadVisibility runs, because that method hides the switch-road panel based on
     * this container being visible.
     */
    public void naviSpeakSwitchClick() {
        speakBtnsContainer.setVisibility(VISIBLE);
        speakBtnsContainer.scheduleAutoHide();
        updateSwitchRoadVisibility();
    }

    @Override
    public void resetPolygonState() {
        reachPolygonBtn.setSelected(false);
        reachPolygonBtn.setTextColor(R.color.skin_text_1);
    }

    public void switchCarHeadClick() {
        mainBtnListener.onSwitchCarHeadModeBtnClick();
    }

    @Override
    public boolean isInZendaRa() {
        return inZendaRa;
    }

    public void switchMapClick() {
        mainBtnListener.onSwitchMapClick();
    }

    @Override
    public void reportSwitchButtonClick(View view, String text, int visibility) {
        reportSwitchButtonState(view, text, visibility);
    }

    @Override
    public boolean performReturnPositionClick() {
        return returnPositionBtn.performClick();
    }

    public void switchNaviClick() {
        mainBtnListener.onSwitchNaviBtnClick();
    }

    @Override
    public void onShareStopped() {
        mainView.hideLoading();
    }

    @Override
    public void toggleZendaRaShare() {
        if (isPolygonBtnShown()) {
            showZendaRaShare();
        } else {
            hideZendaRaShare();
        }
    }

    public void commuteTtsClick() {
        // The tag records the current mode. True, as set in onInflated, means "简洁". A click with
        // tag true switches to mute and sends 4, and any other tag switches back and sends 1.
        // These match the MUTE and SIMPLE codes used in onSpeakModeChanged.
        Object tag = commuteTtsBtn.getTag();
        if (tag instanceof Boolean && (boolean) tag) {
            setCommuteTTSIcon(false);
            mainBtnListener.onTtSClick(4);
        } else {
            setCommuteTTSIcon(true);
            mainBtnListener.onTtSClick(1);
        }
    }

    @Override
    public void reportSwitchButtonShow(View view, String text, int visibility) {
        reportSwitchButtonState(view, text, visibility);
    }

    @Override
    public int getSwitchBridgeVisibility(boolean needSetTrue) {
        if (btnInflater.isNotInflated(R.layout.iv_switch_bridge)) {
            return View.INVISIBLE;
        }
        MainBtnAnimationFactory animationFactory = MainBtnAnimationFactory.getInstance();
        boolean isShow = animationFactory.shouldShow(switchBridgeBtn);
        return isShow ? View.VISIBLE : View.INVISIBLE;
    }

    public void weatherSearchClick() {
        mainBtnListener.onWeatherSearchClick();
    }

    @Override
    public void onModeSelected(int position) {
        setNaviModeBtnsVisibility(GONE);
        updateNaviModeParams();
        mainBtnListener.onMapStyleBtnClicked(position);
    }

    @Override
    public void updateNaviModeParams() {
        // Applies only when both views are bound, mainView is in strategy locator mode and the
        // layout is landscape. In every other case the current constraints are kept.
        if (naviModeBtnsContainer == null || switchContainer == null) {
            return;
        }
        if (mainView == null
                || !mainView.isStrategyLocatorMode()
                || !isLandscape()) {
            return;
        }
        if(!(switchContainer.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) switchContainer.getLayoutParams();
        // The switch container is attached to the right of the mode picker while it is shown, and
        // to the right of the exit button otherwise, with a dp_16 gap.
        if(naviModeBtnsContainer.getVisibility() == View.VISIBLE) {
            params.leftToRight = R.id.iv_navi_mode_btns;
        } else {
            params.leftToRight = R.id.iv_exit_navi;
        }
        params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        switchContainer.setLayoutParams(params);
    }

    public final void updateGuidelines() {
        // Each guideline is looked up under mainBtnLayout and updated only if the current layout
        // contains it. Two are placed from the end edge and two from the start edge.
        if (mainBtnLayout == null) {
            return;
        }
        Guideline gl = mainBtnLayout.findViewById(R.id.gl);
        if (gl != null) {
            ConstraintLayout.LayoutParams glLp = (ConstraintLayout.LayoutParams) gl.getLayoutParams();
            glLp.guideEnd = getResources().getDimensionPixelOffset(R.dimen.dp_30);
            gl.setLayoutParams(glLp);
        }

        Guideline glMulti = mainBtnLayout.findViewById(R.id.gl_multi);
        if (glMulti != null) {
            ConstraintLayout.LayoutParams glLp = (ConstraintLayout.LayoutParams) glMulti.getLayoutParams();
            glLp.guideBegin = getResources().getDimensionPixelOffset(R.dimen.dp_510);
            glMulti.setLayoutParams(glLp);
        }

        Guideline glRoadName = mainBtnLayout.findViewById(R.id.gl_road_name);
        if (glRoadName != null) {
            ConstraintLayout.LayoutParams glLp = (ConstraintLayout.LayoutParams) glRoadName.getLayoutParams();
            glLp.guideBegin = getResources().getDimensionPixelOffset(R.dimen.guide_card_width_with_margin);
            glRoadName.setLayoutParams(glLp);
        }

        Guideline glRoadNameRight = mainBtnLayout.findViewById(R.id.gl_road_name_right);
        if (glRoadNameRight != null) {
            ConstraintLayout.LayoutParams glLp = (ConstraintLayout.LayoutParams) glRoadNameRight.getLayoutParams();
            glLp.guideEnd = getResources().getDimensionPixelOffset(R.dimen.dp_130);
            glRoadNameRight.setLayoutParams(glLp);
        }
    }

    @Override
    public void onVoiceModeSelected(SpeakButtonContainter.VoiceMode mode) {
        onSpeakModeChanged(mode);
        setNaviSpeakBtnsVisibility(GONE);
        updateSwitchRoadVisibility();
    }

    @Override
    public void onSwitchOppositeChanged(int newVisibility, boolean shouldSetVisibility) {
        // When the opposite button is not inflated yet, the SwitchRoad panel is shown. If the
        // field is still null afterwards, setViewVisibilityChecked ignores it.
        if (shouldSkipInflate(R.layout.iv_switch_opposite)) {
            showSwitchRoadPanel();
        }
        setViewVisibilityChecked(newVisibility, switchOppositeBtn);
    }

    public final void updateLayerBtnMargin() {
        if (layerBtn == null) {
            return;
        }

        // Only a ConstraintLayout child is adjusted. Landscape changes the left margin and
        // portrait the bottom margin, and both become 0 when the range circle condition holds, or
        // dp_18 otherwise.
        ViewGroup.LayoutParams temp = layerBtn.getLayoutParams();
        if (!(temp instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) temp;
        boolean isLandscape = isLandscape();
        Resources resources = getResources();

        boolean showRangeCircle = NewEnergyManager.getInstance().meetCondition2ShowRangeCircle();
        int margin18 = resources.getDimensionPixelOffset(R.dimen.dp_18);
        if (isLandscape) {
            params.leftMargin = showRangeCircle ? 0 : margin18;
        } else {
            params.bottomMargin = showRangeCircle ? 0 : margin18;
        }

        layerBtn.setLayoutParams(params);
    }

    @Override
    public void onShareFailed(String msg) {
        mainView.hideLoading();
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void onSwitchRoadChanged(int newVisibility, boolean shouldSetVisibility) {
        // Same pattern as onSwitchOppositeChanged, applied to the switch-road button.
        if (shouldSkipInflate(R.layout.iv_switch_road)) {
            showSwitchRoadPanel();
        }
        setViewVisibilityChecked(newVisibility, switchRoadBtn);
    }

    // 重置大小和间距
    public final void updateLimitNum1(int height, int textSize) {
        // A null field means the badge is not bound, so there is nothing to resize.
        if (limitNumText1 == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = limitNumText1.getLayoutParams();
        // Only MarginLayoutParams get the dp_30 width, the given height and the dp_18 left margin.
        // Text size and background are applied in every case.
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams mlp = (MarginLayoutParams) layoutParams;
            mlp.width = getResources().getDimensionPixelOffset(R.dimen.dp_30);
            mlp.height = height;
            mlp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_18);
            limitNumText1.setLayoutParams(mlp);
        }

        // The size comes from Resources.getDimension, which is already in pixels, so the PX unit
        // keeps it from being scaled a second time.
        limitNumText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        limitNumText1.setBackgroundResource(R.drawable.bg_limit_num);
    }

    @Override
    public int getSwitchOppositeVisibility(boolean canSetTrue) {
        if (btnInflater.isNotInflated(R.layout.iv_switch_opposite)) {
            return INVISIBLE;
        }
        MainBtnAnimationFactory animationFactory = MainBtnAnimationFactory.getInstance();
        boolean isShow = animationFactory.shouldShow(switchOppositeBtn);
        return isShow ? VISIBLE : INVISIBLE;
    }

    public final void updateLimitNum2(int height, int textSize) {
        // Same as updateLimitNum1, except the left margin is dp_4, which places it close to the
        // first number.
        if (limitNumText2 == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = limitNumText2.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams mlp = (MarginLayoutParams) layoutParams;
            mlp.width = getResources().getDimensionPixelOffset(R.dimen.dp_30);
            mlp.height = height;
            mlp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_4);
            limitNumText2.setLayoutParams(mlp);
        }

        limitNumText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        limitNumText2.setBackgroundResource(R.drawable.bg_limit_num);
    }

    public int getCommuteTtsMode() {
        // Reads the tag written by setCommuteTTSIcon. Tag true gives 1, and a false, missing or
        // non-Boolean tag gives 4.
        Object tag = commuteTtsBtn.getTag();
        if (tag instanceof Boolean && (Boolean) tag) {
            return 1;
        }
        return 4;
    }

    @Override
    public ConstraintBuilder getConstraintSetBuilder() {
        return new ConstraintBuilder(mainBtnLayout);
    }

    @Override
    public int getEagleEyeSpaceVisibility() {
        if (btnInflater.isNotInflated(R.layout.rsl_eagle_eye)) {
            return GONE;
        }
        return MainBtnAnimationFactory.getInstance().shouldShow(eagleEyeContainer) ? VISIBLE : GONE;
    }

    @Override
    public IndoorPanel getIndoorPanel() {
        // Falls back to a NoOpIndoorPanel, so callers always get an object to call.
        IndoorPanel indoorPanel = indoorPanelPresenter.getIndoorPanel();
        return indoorPanel == null ? new NoOpIndoorPanel() : indoorPanel;
    }

    @Override
    public int getLayerBtnVisibility() {
        // A null button reports GONE.
        return layerBtn != null ? layerBtn.getVisibility() : GONE;
    }

    @Override
    public ConstraintLayout getMainBtnLayout() {
        return mainBtnLayout;
    }

    @Override
    public int getNaviContinueOrReturnCarPositionBtnVisibility() {
        // Reads the raw visibility. getReturnPositionVisibility instead asks the animation
        // factory.
        return returnPositionBtn.getVisibility();
    }

    public int getNaviSpeakModeSwitchBtnVisibility() {
        // The speak switch reports INVISIBLE until inflated, then follows the animation factory.
        if (btnInflater.isNotInflated(R.layout.iv_navi_speak_switch)) {
            return INVISIBLE;
        }
        return MainBtnAnimationFactory.getInstance().shouldShow(naviSpeakSwitchBtn) ? VISIBLE : INVISIBLE;
    }

    @Override
    public ConstraintLayout getOverviewBtnLayout() {
        return overviewBtnLayout;
    }

    @Override
    public boolean getOverviewBtnStatus() {
        // Delegates to the overview presenter, which owns the enabled state.
        return overviewBtnHelper.isOverviewBtnEnabled();
    }

    @Override
    public ConstraintBuilder getOverviewConstraintSetBuilder() {
        return new ConstraintBuilder(overviewBtnLayout);
    }

    public int getRecommendParkBtnVisibility() {
        // Always VISIBLE, whatever the scene.
        return VISIBLE;
    }

    @Override
    public String getReturnPositionBtnText() {
        return returnPositionBtn.getText();
    }

    @Override
    public int getReturnPositionVisibility() {
        return MainBtnAnimationFactory.getInstance().shouldShow(returnPositionBtn) ? VISIBLE : INVISIBLE;
    }

    @Override
    public int getSettingBtnVisibility() {
        return settingBtn != null ? settingBtn.getVisibility() : GONE;
    }

    @Override
    public String getSwitchBridgeText() {
        // An unbound bridge button yields an empty string rather than null.
        return switchBridgeBtn != null ? switchBridgeBtn.getText() : "";
    }

    @Override
    public ConstraintLayout getSwitchBtnLayout() {
        return switchBtnLayout;
    }

    @Override
    public int getSwitchCarHeadModeBtnVisibility() {
        return MainBtnAnimationFactory.getInstance().shouldShow(switchCarModeBtn) ? VISIBLE : INVISIBLE;
    }

    @Override
    public ConstraintBuilder getSwitchConstraintSetBuilder() {
        return new ConstraintBuilder(switchBtnLayout);
    }

    @Override
    public int getSwitchMapBtnVisibility() {
        if (btnInflater.isNotInflated(R.layout.iv_switch_map)) {
            return INVISIBLE;
        }
        return MainBtnAnimationFactory.getInstance().shouldShow(switchMapBtn) ? VISIBLE : INVISIBLE;
    }

    @Override
    public String getSwitchRoadText() {
        return switchRoadBtn != null ? switchRoadBtn.getText() : "";
    }

    @Override
    public int getWeatherSearchVisibility() {
        if (btnInflater.isNotInflated(R.layout.iv_weather_search)) {
            return INVISIBLE;
        }
        return MainBtnAnimationFactory.getInstance().shouldShow(weatherSearchBtn) ? VISIBLE : INVISIBLE;
    }

    @Override
    public RaldeTroView getmRaldeTroPresenter() {
        if (raldeTroPresenter == null) {
            raldeTroPresenter = new RaldeTroManager(this, mainView.getMainSceneMap());
        }
        return raldeTroPresenter;
    }

    @Override
    public void requestRaldeTroNoCallback() {
        requestRaldeTro(null);
    }

    public final void updateTailText(int height, int textSize) {
        // Like the limit numbers, but with no width change, and the theme colours are re-resolved
        // as well.
        if (tailText == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = tailText.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams mlp = (MarginLayoutParams) layoutParams;
            mlp.height = height;
            mlp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_4);
            tailText.setLayoutParams(mlp);
        }

        tailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tailText.setTextColor(ResourceUtils2.getColor(R.color.entry_weather_text_color));
        tailText.updateStyle(ResourceUtils2.getColor(R.color.scale_stroke_color));
    }

    @Override
    public void onSwitchBridgeChanged(int newVisibility, boolean shouldSetVisibility) {
        if (shouldSkipInflate(R.layout.iv_switch_bridge)) {
            showSwitchRoadPanel();
        }
        setViewVisibilityChecked(newVisibility, switchBridgeBtn);
    }

    public final void updateMapScaleViews() {
        // The height and text size are pixel values resolved once and shared by the digit and unit
        // texts. The staff, the sign image and the final visibility check follow.
        int scaleHeight = getResources().getDimensionPixelOffset(R.dimen.dp_36);
        int scaleTextSize = (int) getResources().getDimension(R.dimen.dp_24);
        float lineSpace = ResourceUtils2.getDimenPx(R.dimen.dp_1);
        Typeface typeface = AppUtils2.getTypefaceByWeight(500);

        if (mapScaleDigitalText != null) {
            ViewGroup.LayoutParams digitalParams = mapScaleDigitalText.getLayoutParams();
            if (digitalParams != null) {
                digitalParams.height = scaleHeight;
                mapScaleDigitalText.setLayoutParams(digitalParams);
            }
            mapScaleDigitalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize);
            mapScaleDigitalText.setTypeface(typeface, lineSpace);
            mapScaleDigitalText.updateStyle(ResourceUtils2.getColor(R.color.shape_neutral_90_reserve));
        }

        if (mapScaleUnitText != null) {
            ViewGroup.LayoutParams unitParams = mapScaleUnitText.getLayoutParams();
            if (unitParams != null) {
                unitParams.height = scaleHeight;
                mapScaleUnitText.setLayoutParams(unitParams);
            }
            mapScaleUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize);
            mapScaleUnitText.setTypeface(typeface, lineSpace);
            mapScaleUnitText.updateStyle(ResourceUtils2.getColor(R.color.shape_neutral_90_reserve));
        }

        // The staff's height and bottom margin change only for MarginLayoutParams, while its
        // colours are applied either way.
        if (scaleStaffView != null) {
            ViewGroup.LayoutParams indicatorParams = scaleStaffView.getLayoutParams();
            if (indicatorParams instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) indicatorParams;
                mlp.height = getResources().getDimensionPixelOffset(R.dimen.dp_8);
                mlp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
                scaleStaffView.setLayoutParams(mlp);
            }
            scaleStaffView.setColors(ResourceUtils2.getColor(R.color.text_main_major),
                    ResourceUtils2.getColor(R.color.shape_neutral_90_reserve));
        }

        if (tencentSignImage != null) {
            ViewGroup.LayoutParams signParams = tencentSignImage.getLayoutParams();
            if (signParams != null) {
                signParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_104);
                signParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_26);
                tencentSignImage.setLayoutParams(signParams);
            }
        }
        // Runs last so that the resized views get their visibility from the current scene.
        updateMapScaleVisibility();
    }

    @Override
    public boolean isWeatherChecked() {
        return weatherChecked;
    }

    @Override
    public void resizeEagleEye() {
        if (shouldSkipInflate(R.layout.rsl_eagle_eye)) {
            return;
        }
        LayoutParams eagleEyeLp = (LayoutParams) eagleEyeView.getLayoutParams();
        eagleEyeLp.height = eagleEyeLp.width = getResources().getDimensionPixelOffset(R.dimen.dp_161);
        eagleEyeView.setLayoutParams(eagleEyeLp);
    }

    public final void updateMapScaleVisibility() {
        // Acts only while navigating or commuting outside split layout. In every other scene the
        // current scale visibility is left as it is.
        if (NaviSceneManager.getInstance().isNavigatingOrCommute() &&
                !ScreenAdapter2.isSplitLayout()) {
            setMapScaleVisibility(getMapScaleInNaviEnable() ? VISIBLE : GONE);
        }
    }

    @Override
    public void showRoutePanel() {
        btnInflater.showPanel("Route");
    }

    public final void updateMapStyleSize() {
        // Sets the image size to dp_56 by dp_50 once the button is bound, and does nothing before
        // that.
        if (mapStyleBtn == null) {
            return;
        }
        int width = getResources().getDimensionPixelOffset(R.dimen.dp_56);
        int height = getResources().getDimensionPixelOffset(R.dimen.dp_50);
        mapStyleBtn.setImageSize(width, height);
    }

    @Override
    public void updateElneNiaPanel(int maxNumber, boolean isSplit) {
        if (elneNiaPanel != null && elneNiaPanel.getVisibility() == VISIBLE) {
            elneNiaPanel.refreshItems(maxNumber, isSplit);
        }
    }

    public final void applyRoundedShadow(ViewGroup container) {
        // Any other container type is left unchanged. Corner, shadow radius and offsets all come
        // from skin dimensions.
        if (!(container instanceof RoundedShadowLayout)) {
            return;
        }
        RoundedShadowLayout rsl = (RoundedShadowLayout) container;
        rsl.setCornerRadius(getResources().getDimension(R.dimen.skin_round_inner_btn));
        rsl.setShadowRadius(getResources().getDimension(R.dimen.skin_shadow_size_common));
        rsl.setShadowOffsetX(getResources().getDimension(R.dimen.skin_shadow_x_common));
        rsl.setShadowOffsetY(getResources().getDimension(R.dimen.skin_shadow_y_common));
    }

    @Override
    public void showCommuteNaviPanel() {
        btnInflater.showPanel("CommuteNavi");
    }

    public final void updateOverviewMargins() {
        // The four views are cast to ConstraintLayout.LayoutParams without a check, so each must
        // be a direct ConstraintLayout child. Start and end margins are set alongside left and
        // right so RTL-aware layouts agree.
        int m30 = getResources().getDimensionPixelOffset(R.dimen.dp_30);
        int m16 = getResources().getDimensionPixelOffset(R.dimen.dp_16);

        if (overviewContainer != null) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) overviewContainer.getLayoutParams();
            layoutParams.leftMargin = m30;
            layoutParams.setMarginStart(m30);
            layoutParams.bottomMargin = m30;
            overviewContainer.setLayoutParams(layoutParams);
        }
        if (switchCarModeBtn != null) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) switchCarModeBtn.getLayoutParams();
            layoutParams.leftMargin = m30;
            layoutParams.setMarginStart(m30);
            switchCarModeBtn.setLayoutParams(layoutParams);
        }
        if (scaleReduceBtn != null) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) scaleReduceBtn.getLayoutParams();
            layoutParams.rightMargin = m30;
            layoutParams.setMarginEnd(m30);
            scaleReduceBtn.setLayoutParams(layoutParams);
        }
        if (feedbackBtn != null) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) feedbackBtn.getLayoutParams();
            layoutParams.rightMargin = m30;
            layoutParams.setMarginEnd(m30);
            layoutParams.bottomMargin = m16;
            feedbackBtn.setLayoutParams(layoutParams);
        }
        // Shadows go on last, and only the containers that are RoundedShadowLayouts get them.
        applyRoundedShadow(overviewContainer);
        applyRoundedShadow(switchContainer);
    }

    @Override
    public void requestShareCreate(String start, String dest, ResultCallback<CreateShareResp> callback) {
        if (raldeTroPresenter == null) {
            raldeTroPresenter = new RaldeTroManager(this, mainView.getMainSceneMap());
        }
        raldeTroPresenter.createShare(start, dest, callback);
    }

    public final void updateSwitchRoadVisibility() {
        // Before the speak container is bound, nothing is decided. Outside strategy locator mode,
        // the switch-road panel is always allowed.
        if (speakBtnsContainer == null) {
            return;
        }
        if (mainView != null && !mainView.isStrategyLocatorMode()) {
            switchRoadHiddenBySpeak = false;
            setSwitchRoadViewVisibility(VISIBLE);
            return;
        }
        // The panel is hidden only when the speak buttons are open in a compact landscape layout
        // that shows the speak mode button. The flag is written before setSwitchRoadViewVisibility
        // because that method reads it.
        if (speakBtnsContainer.getVisibility() == VISIBLE) {
            if (ScreenAdapter2.isCompactLayout() &&
                    isLandscape() && !mainView.shouldHideSpeakModeBtn()) {
                switchRoadHiddenBySpeak = true;
                setSwitchRoadViewVisibility(GONE);
            } else {
                switchRoadHiddenBySpeak = false;
                setSwitchRoadViewVisibility(VISIBLE);
            }
        } else {
            switchRoadHiddenBySpeak = false;
            setSwitchRoadViewVisibility(VISIBLE);
        }
    }

    @Override
    public void refreshAfterModeChange() {
        switchCarModeBtnSize();
        indoorPanelPresenter.refreshIndoorPanel();
        if (!btnInflater.isNotInflated(R.layout.rsl_eagle_eye)) {
            eagleEyePresenter.updateViewport();
        }
        updateSwitchRoadVisibility();
        updateNaviModeParams();
    }

    public final void updateButtonSizes() {
        // Example: if dp_48 resolves to 72 px and dp_32 to 48 px, the weather text, both limit
        // numbers and the tail text all get height 72 and text size 48 px.
        int basicHeight = getResources().getDimensionPixelOffset(R.dimen.dp_48);
        int textSize = (int) getResources().getDimension(R.dimen.dp_32);
        updateWeatherLimitLayout();
        updateWeatherIconSize();
        updateWeatherText(basicHeight, textSize);
        updateLimitNum1(basicHeight, textSize);
        updateLimitNum2(basicHeight, textSize);
        updateTailText(basicHeight, textSize);
    }

    @Override
    public void onClick(View view) {
        // One shared throttle key covers every button, so a click soon after another click on any
        // button is dropped.
        if (!AppUtils2.isThrottlePassed("CLICK_OVERALL")) {
            return;
        }

        int id = view.getId();
        if (id == R.id.iv_switch_map) {
            switchMapClick();
        } else if (id == R.id.iv_more_function) {
            // More function and exit also need ClickUtils.isSingleClick, a second guard on top of
            // the throttle because both open new UI.
            if (!ClickUtils.isSingleClick()) {
                return;
            }
            moreFunctionClick();
        } else if (id == R.id.iv_exit_navi) {
            if (!ClickUtils.isSingleClick()) {
                return;
            }
            exitNaviClick();
        } else if (id == R.id.iv_setting) {
            settingClick();
        } else if (id == R.id.iv_layer) {
            layerClick();
        } else if (id == R.id.iv_reach_polygon) {
            reachPolygonClick();
        } else if (id == R.id.iv_scale_add) {
            scaleAddClick();
        } else if (id == R.id.iv_scale_reduce) {
            scaleReduceClick();
        } else if (id == R.id.iv_feedback) {
            feedbackClick();
        } else if (id == R.id.iv_cruise_tts) {
            cruiseTtsClick();
        } else if (id == R.id.iv_overview) {
            overviewClick();
        } else if (id == R.id.iv_switch_bridge) {
            onSwitchBridgeClick();
        } else if (id == R.id.iv_switch_road) {
            onSwitchRoadClick();
        } else if (id == R.id.iv_switch_opposite) {
            onSwitchOppositeClick();
        } else if (id == R.id.iv_weather_search) {
            weatherSearchClick();
        } else if (id == R.id.iv_commute_tts) {
            commuteTtsClick();
        } else if (id == R.id.btn_return_position) {
            returnPositionClick();
        } else if (id == R.id.btn_switch_car_mode) {
            TLog.d(TAG, "onSwitchCarHeadModeBtnClick");
            switchCarHeadClick();
        } else if (id == R.id.btn_switch_navi) {
            switchNaviClick();
        } else if (id == R.id.iv_recalc) {
            onRecalcClick();
        } else if (id == R.id.eagle_eye) {
            eagleEyeClick();
        } else if (id == R.id.iv_navi_speak_switch) {
            naviSpeakSwitchClick();
        } else if (id == R.id.iv_second_request_had_route) {
            secondRequestClick();
        } else if (id == R.id.iv_charging_route) {
            chargingRouteClick();
        } else if (id == R.id.iv_map_style) {
            mapStyleClick();
        } else if (id == R.id.iv_group_meet) {
            zendaRaClick();
        } else if (id == R.id.iv_full_screen) {
            fullScreenClick();
        } else if (id == R.id.iv_group_meet_share) {
            zendaRaShareClick();
        }
    }

    @Override
    public void onDestroy() {
        SettingManager.getInstance().removeListener(this);
        if (raldeTroPresenter != null) {
            raldeTroPresenter.onDestroy();
        }
        indoorPanelPresenter.release();
        MessageDispatcher.getInstance().removeListener(btnInflater);
        if (!btnInflater.isNotInflated(R.layout.rsl_eagle_eye)) {
            eagleEyePresenter.removeLayoutListener();
        }
    }

    @Override
    public void onInflated(int stubId) {
        if (stubId == R.layout.iv_cruise_tts) {
            cruiseTtsBtn = findViewById(R.id.iv_cruise_tts);
            cruiseTtsBtn.setOnClickListener(this);
            AccessibilityHelper.addAccessibility(cruiseTtsBtn, "巡航播报;巡航静音");
        } else if (stubId == R.layout.layout_switch_road) {
            switchBtnLayout = findViewById(R.id.cl_container_switch);
            switchContainer = findViewById(R.id.sfl_container_switch);
            // The switch panel starts GONE. Later setSwitchRoadViewVisibility calls decide when it
            // appears.
            setSwitchRoadViewVisibility(View.GONE);
        } else if (stubId == R.layout.layout_overview_container) {
            overviewBtnLayout = findViewById(R.id.cl_container_overview);
            overviewContainer = findViewById(R.id.sfl_container_overview);
        } else if (stubId == R.layout.iv_switch_opposite) {
            switchOppositeBtn = findViewById(R.id.iv_switch_opposite);
            // The three switch buttons share flat corners, no shadow and a dp_102 width. They also
            // register this class for CommonButton changes, which arrive in
            // onSwitchOppositeChanged, onSwitchRoadChanged and onSwitchBridgeChanged.
            switchOppositeBtn.setCornerRadiusPx(0, 0, 0, 0);
            switchOppositeBtn.setHiddenShadow(true, true, true, true);
            switchOppositeBtn.setWidthRes(R.dimen.dp_102);
            switchOppositeBtn.setCommonButtonChangeListener(this);
            switchOppositeBtn.setOnClickListener(this);
        } else if (stubId == R.layout.iv_switch_road) {
            switchRoadBtn = findViewById(R.id.iv_switch_road);
            switchRoadBtn.setCornerRadiusPx(0, 0, 0, 0);
            switchRoadBtn.setHiddenShadow(true, true, true, true);
            switchRoadBtn.setWidthRes(R.dimen.dp_102);
            switchRoadBtn.setCommonButtonChangeListener(this);
            switchRoadBtn.setOnClickListener(this);
        } else if (stubId == R.layout.iv_switch_bridge) {
            switchBridgeBtn = findViewById(R.id.iv_switch_bridge);
            switchBridgeBtn.setCornerRadiusPx(0, 0, 0, 0);
            switchBridgeBtn.setHiddenShadow(true, true, true, true);
            switchBridgeBtn.setWidthRes(R.dimen.dp_102);
            switchBridgeBtn.setCommonButtonChangeListener(this);
            switchBridgeBtn.setOnClickListener(this);
        } else if (stubId == R.layout.iv_recalc) {
            recalcBtn = findViewById(R.id.iv_recalc);
            recalcBtn.setCornerRadiusRes(R.dimen.skin_round_inner_btn, -1, -1,
                    R.dimen.skin_round_inner_btn);
            recalcBtn.setHiddenShadow(false, false, true, false);
            recalcBtn.setOnClickListener(this);
            AccessibilityHelper.addAccessibility(recalcBtn, "刷新;刷新路线");
        } else if (stubId == R.layout.iv_more_function) {
            moreFunctionBtn = findViewById(R.id.iv_more_function);
            moreFunctionBtn.setCornerRadiusRes(-1, R.dimen.skin_round_inner_btn,
                    R.dimen.skin_round_inner_btn, -1);
            moreFunctionBtn.setHiddenShadow(true, false, false, false);
            moreFunctionBtn.setOnClickListener(this);
            AccessibilityHelper.addAccessibility(moreFunctionBtn, "更多");
        } else if (stubId == R.layout.iv_charging_route) {
            chargingRouteBtn = findViewById(R.id.iv_charging_route);
            chargingRouteBtn.setOnClickListener(this);
            AccessibilityHelper.addAccessibility(chargingRouteBtn, "充电路线");
        } else if (stubId == R.layout.iv_weather_search) {
            weatherSearchBtn = findViewById(R.id.iv_weather_search);
            //禁止自动刷新主题
            weatherSearchBtn.setAutoReloadThemeUpdate(false);
            weatherSearchBtn.setCornerRadiusPx(0, 0, 0, 0);
            weatherSearchBtn.setHiddenShadow(true, false, true, false);
            weatherSearchBtn.setOnClickListener(this);
            AccessibilityHelper.addAccessibility(weatherSearchBtn, "天气");
        } else if (stubId == R.layout.iv_overview) {
            overviewBtn = findViewById(R.id.iv_overview);
            overviewBtn.setUseAlphaViewAnimationOnHide(false);
            overviewBtn.setOnClickListener(this);
            overviewBtn.setHiddenShadow(true, true, true, true);
            overviewBtn.setCornerRadiusPx(0, 0, 0, 0);
        } else if (stubId == R.layout.iv_navi_speak_switch) {
            naviSpeakSwitchBtn = findViewById(R.id.iv_navi_speak_switch);
            naviSpeakSwitchBtn.setCornerRadiusPx(0, 0, 0, 0);
            naviSpeakSwitchBtn.setHiddenShadow(true, false, true, false);
            naviSpeakSwitchBtn.setOnClickListener(this);
        } else if (stubId == R.layout.iv_navi_speak_btns) {
            speakBtnsContainer = findViewById(R.id.iv_navi_speak_btns);
            speakBtnsContainer.setOnVoiceModeSelectedListener(this);
            // Auto-hide closes the speak buttons and then recomputes the switch-road visibility,
            // which may show that panel again.
            speakBtnsContainer.setOnAutoHideListener(new SpeakButtonContainter.OnAutoHideListener() {
                @Override
                public void onAutoHide() {
                    setNaviSpeakBtnsVisibility(GONE);
                    refreshNaviSpeakBtns(MainBtnView.this);
                }
            });
        } else if (stubId == R.layout.iv_navi_mode_btns) {
            naviModeBtnsContainer = findViewById(R.id.iv_navi_mode_btns);
            naviModeBtnsContainer.setOnNaviModeSelectedListener(this);
            // Auto-hide closes the picker, re-anchors the switch container and brings the
            // operate-mode buttons back through updateOperateModeButtons(false).
            naviModeBtnsContainer.setOnAutoHideListener(new NaviModeButtonContainter.AutoHideListener() {
                @Override
                public void onAutoHide() {
                    setNaviModeBtnsVisibility(GONE);
                    updateNaviModeParams();
                    updateOperateModeButtons(false);
                }
            });
        } else if (stubId == R.layout.iv_exit_navi) {
            exitNaviBtn = findViewById(R.id.iv_exit_navi);
            exitNaviBtn.setCornerRadiusRes(R.dimen.skin_round_inner_btn,
                    R.dimen.skin_round_inner_btn, R.dimen.skin_round_inner_btn,
                    R.dimen.skin_round_inner_btn);
            exitNaviBtn.setOnClickListener(this);
            AccessibilityHelper.addAccessibility(exitNaviBtn, "退出导航;停止导航;结束导航");
        } else if (stubId == R.layout.iv_switch_map) {
            switchMapBtn = findViewById(R.id.iv_switch_map);
            switchMapBtn.setCornerRadiusPx(0, 0, 0, 0);
            switchMapBtn.setHiddenShadow(true, false, true, false);
            switchMapBtn.setOnClickListener(this);
            switchMapBtn.setUseAlphaViewAnimationOnHide(false);
            AccessibilityHelper.addAccessibility(switchMapBtn, "高精地图;标准地图");
        } else if (stubId == R.layout.iv_commute_tts) {
            commuteTtsBtn = findViewById(R.id.iv_commute_tts);
            commuteTtsBtn.setCornerRadiusRes(-1, R.dimen.skin_round_inner_btn,
                    R.dimen.skin_round_inner_btn, -1);
            commuteTtsBtn.setHiddenShadow(true, false, false, false);
            // The tag starts true, so the button begins in the "简洁" state and getCommuteTtsMode
            // reports 1.
            commuteTtsBtn.setTag(true);
            commuteTtsBtn.setOnClickListener(this);
            AccessibilityHelper.addAccessibility(commuteTtsBtn, "简洁;静音");
        } else if (stubId == R.layout.iv_second_request_had_route) {
            secondRequestBtn = findViewById(R.id.iv_second_request_had_route);
            secondRequestBtn.setOnClickListener(this);
        } else if (stubId == R.layout.btn_switch_navi) {
            switchNaviBtn = findViewById(R.id.btn_switch_navi);
            switchNaviBtn.setOnClickListener(this);
            AccessibilityHelper.addAccessibility(switchNaviBtn, "进入导航");
        } else if (stubId == R.layout.rsl_eagle_eye) {
            eagleEyeView = findViewById(R.id.eagle_eye);
            eagleEyeContainer = findViewById(R.id.rsl_eagle_eye);
            eagleEyeView.setOnClickListener(this);
            // Needs eagleEyePresenter to be set already through setEagleEyeView.
            eagleEyePresenter.bindTreeObserver();
        } else if (stubId == R.layout.iv_map_style) {
            mapStyleBtn = findViewById(R.id.iv_map_style);
            mapStyleBtn.setUseAlphaViewAnimationOnHide(false);
            mapStyleBtn.setOnClickListener(this);
            mapStyleBtn.setHiddenShadow(true, true, true, true);
            mapStyleBtn.setCornerRadiusPx(0, 0, 0, 0);
            AccessibilityHelper.addAccessibility(mapStyleBtn, "车道级;经典;打开车道级;关闭车道级");
            // The icon is synced from the saved navi mode setting as soon as the button exists.
            setMapStyleBtnIcon(SettingManager.NaviSettings.getNaviModeFeature());
        } else if (stubId == R.layout.iv_group_meet) {
            zendaRaBtn = findViewById(R.id.iv_group_meet);
            zendaRaBtn.setUseAlphaViewAnimationOnHide(false);
            zendaRaBtn.setOnClickListener(this);
            zendaRaBtn.setHiddenShadow(true, true, true, true);
            zendaRaBtn.setCornerRadiusPx(0, 0, 0, 0);
            AccessibilityHelper.addAccessibility(zendaRaBtn, "组队成员");
        } else if (stubId == R.layout.iv_full_screen) {
            fullScreenBtn = findViewById(R.id.iv_full_screen);
            fullScreenBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onLayoutModeChanged(@NonNull LayoutMode newMode, @NonNull LayoutMode oldMode, @NonNull AdaptReason reason) {
        TLog.i(TAG, "onLayoutModeChanged: " + oldMode + "->" + newMode + " reason=" + reason);
        layoutMode = newMode;
        refreshAfterModeChange();
        if(reason == AdaptReason.MODE_ONLY) {
            return;
        }
        resizeEagleEye();
        updateLayoutRunnable();
        updateLayerBtnMargin();
        updateMapStyleSize();
        updateMapScaleViews();
        updateButtonSizes();
        updateGuidelines();
        updateOverviewMargins();
    }

    @Override
    public void onRecalcClick() {
        mainBtnListener.onRecalcClick();
    }

    @Override
    public void onSettingChanged(String type) {
        String preferenceKey = type;
        switch (preferenceKey) {
            case "navi_speak_mode":
                TLog.d(TAG, "onSettingChanged preferenceKey = " + preferenceKey);
                setNaviSpeakIcon(SettingManager.VoiceSettings.getNaviSpeakMode());
                break;
            case "navi_roadconditions_mode":
                TLog.d(TAG, "onSettingChanged preferenceKey = " + preferenceKey);
                updateMapScaleVisibility();
                break;
            case "navi_mode_feature":
                setMapStyleBtnIcon(SettingManager.NaviSettings.getNaviModeFeature());
                break;
        }
    }

    @Override
    public void onSwitchBridgeClick() {
        mainBtnListener.onSwitchBridgeClick();
    }

    @Override
    public void onSwitchOppositeClick() {
        mainBtnListener.onSwitchOppositeClick();
    }

    @Override
    public void onSwitchRoadClick() {
        mainBtnListener.onSwitchRoadClick();
    }

    @Override
    public void onThemeUpdate() {
        TLog.i(TAG, "onThemeUpdate");
        setWeatherIconState(weatherChecked);
        weatherText.setTextColor(ResourceUtils2.getColor(R.color.entry_weather_text_color));
        weatherText.updateStyle(ResourceUtils2.getColor(R.color.scale_stroke_color));

        mapScaleDigitalText.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        mapScaleDigitalText.updateStyle(ResourceUtils2.getColor(R.color.shape_neutral_90_reserve));
        mapScaleUnitText.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        mapScaleUnitText.updateStyle(ResourceUtils2.getColor(R.color.shape_neutral_90_reserve));
        scaleStaffView.setColors(ResourceUtils2.getColor(R.color.text_main_major),
                ResourceUtils2.getColor(R.color.shape_neutral_90_reserve));

        tailText.setTextColor(ResourceUtils2.getColor(R.color.entry_weather_text_color));
        tailText.updateStyle(ResourceUtils2.getColor(R.color.scale_stroke_color));
        indoorPanelPresenter.onThemeUpdated();
        if (!btnInflater.isNotInflated(R.layout.rsl_eagle_eye)) {
            eagleEyePresenter.applyOverviewStyle();
        }
    }

    @Override
    public void requestRaldeTroCallback(ResultCallback<Void> callback) {
        requestRaldeTro(callback);
    }

    public final void updateWeatherLimitLayout() {
        // Sets the height to dp_80 and the side padding to dp_12, then picks the day or night
        // background from the skin manager's current state.
        if (weatherLimitLayout == null) {
            return;
        }

        ViewGroup.LayoutParams lp = weatherLimitLayout.getLayoutParams();
        if (lp != null) {
            lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_80);
            weatherLimitLayout.setLayoutParams(lp);
        }

        int margin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        weatherLimitLayout.setPadding(margin, weatherLimitLayout.getPaddingTop(), margin, weatherLimitLayout.getPaddingBottom());

        boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        weatherLimitLayout.setBackgroundResource(isDay ? R.drawable.bg_entry_weather_and_limit_day : R.drawable.bg_entry_weather_and_limit);
    }

    @Override
    public void updateLayoutRunnable() {
        MainBtnView self = this;
        ThreadUtils.runOnUiThread(() -> self.updateReturnPositionMargins());
    }

    public final void updateWeatherIconSize() {
        // The icon is made square, with the height copied from the dp_60 width.
        if (weatherIcon == null) {
            return;
        }

        ViewGroup.LayoutParams lp = weatherIcon.getLayoutParams();
        if (lp != null) {
            lp.width =
                    getResources().getDimensionPixelOffset(R.dimen.dp_60);
            lp.height = lp.width;

            weatherIcon.setLayoutParams(lp);
        }
    }

    @Override
    public void onNoop() {
    }

    public final void updateWeatherText(int weatherHeight, int textSize) {
        // Same pattern as updateTailText, with a dp_6 left margin between icon and text.
        if (weatherText == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = weatherText.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams mlp = (MarginLayoutParams) layoutParams;
            mlp.height = weatherHeight;
            mlp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_6);
            weatherText.setLayoutParams(mlp);
        }

        weatherText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        weatherText.setTextColor(ResourceUtils2.getColor(R.color.entry_weather_text_color));
        weatherText.updateStyle(ResourceUtils2.getColor(R.color.scale_stroke_color));
    }

    // 缩放按钮都隐藏时天气限行容器靠右更近
    private void updateReturnPositionMargins() {
        // Example: if dp_24 is 36 px and dp_144 is 216 px, hiding both zoom buttons moves the
        // badge's right margin from 216 to 36. The gone margin is set to the same value so the
        // result holds when the anchor view is GONE.
        if (scaleAddBtn.getVisibility() == GONE &&
                scaleReduceBtn.getVisibility() == GONE) {
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) weatherLimitLayout.getLayoutParams();
            params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_24);
            params.goneRightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_24);

            weatherLimitLayout.setLayoutParams(params);
        } else {
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) weatherLimitLayout.getLayoutParams();
            params.rightMargin  = getResources().getDimensionPixelOffset(R.dimen.dp_144);
            params.goneRightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_144);
            weatherLimitLayout.setLayoutParams(params);
        }
    }

    @Override
    public void refreshRoute() {
        onRecalcClick();
    }

    @Override
    public void cancelRaldeTro() {
        if (raldeTroPresenter != null) {
            raldeTroPresenter.setStatus(3);
        }
    }

    public final void reportSwitchButtonState(View view, String info, int state) {
        // Maps a switch button state to an auto-status event. For bridge and road, a shown button
        // picks one of two events by comparing its text exactly, and a hidden one sends a single
        // hide event. The opposite button depends only on visibility, and any other view sends
        // nothing.
        if (view == switchBridgeBtn) {
            if (state == View.VISIBLE) {
                NaviEventManager.getInstance().notifyAutoStatusChanged((info.equals("切到桥上")) ?
                        SdkAutoStatus.NAVI_ELEVATOR_BUTTON_SHOW : SdkAutoStatus.NAVI_UNDER_ELEVATOR_BUTTON_SHOW);
            } else {
                NaviEventManager.getInstance().notifyAutoStatusChanged(
                        SdkAutoStatus.NAVI_OVER_PASS_BUTTON_HIDE);
            }
        } else if (view == switchRoadBtn) {
            if (state == VISIBLE) {
                NaviEventManager.getInstance().notifyAutoStatusChanged((info.equals("切到主路")) ?
                        SdkAutoStatus.NAVI_MAIN_ROAD_BUTTON_SHOW : SdkAutoStatus.NAVI_SECOND_ROAD_BUTTON_SHOW);
            } else {
                NaviEventManager.getInstance().notifyAutoStatusChanged(
                        SdkAutoStatus.NAVI_ROAD_BUTTON_HIDE);
            }
        } else if (view == switchOppositeBtn) {
            NaviEventManager.getInstance().notifyAutoStatusChanged((state == VISIBLE) ?
                    SdkAutoStatus.NAVI_REVERSE_DIRECTION_BUTTON_SHOW : SdkAutoStatus.NAVI_REVERSE_DIRECTION_BUTTON_HIDE);
        }
    }

    @Override
    public void setBtnVisibleInCommute(boolean inCommute) {
        // Does nothing while the navi-scene buttons are hidden. Otherwise switch-navi, exit,
        // commute TTS and recalc all follow the commute flag.
        if (!naviSceneVisible) {
            return;
        }
        setSwitchNaviBtnVisibility(inCommute ? VISIBLE : GONE);
        setNaviExitBtnVisibility(inCommute ? VISIBLE : GONE);
        TLog.d(TAG, "[Indoor-avoid] setBtnVisibleInCommute inNaviSceneVisible = " +
                inCommute);
        setTtsBtnVisibility(inCommute ? VISIBLE : GONE);
        setRecalcVisibility(inCommute ? VISIBLE : GONE);
    }

    @Override
    public void setBtnVisibleInNaviNotContainOverviewBtn(boolean inNaviNotContainOverviewBtn) {
        // Sets eight buttons from one flag. Hiding also closes the switch-road panel and the speak
        // buttons. The current road name view is hidden in both cases.
        setViewVisibilityChecked(inNaviNotContainOverviewBtn ? VISIBLE : GONE, returnPositionBtn);
        setNaviExitBtnVisibility(inNaviNotContainOverviewBtn ? VISIBLE : GONE);
        setRecalcVisibility(inNaviNotContainOverviewBtn ? VISIBLE : GONE);
        setZendaRaBtnVisibility(inNaviNotContainOverviewBtn ? VISIBLE : GONE);
        setNaviSpeakModeSwitchBtnVisibility(inNaviNotContainOverviewBtn ? VISIBLE : GONE);
        setMoreFunctionBtnVisibility(inNaviNotContainOverviewBtn ? VISIBLE : GONE);
        setSecondRequestHadRouteBtnVisibility(inNaviNotContainOverviewBtn ? VISIBLE : GONE);
        if (!inNaviNotContainOverviewBtn) {
            setSwitchRoadViewVisibility(GONE);
            setNaviSpeakBtnsVisibility(GONE);
        }
        mainView.hideCurrentRoadNameView();
    }

    @Override
    public void setBtnVisibleInNaviVoiceMode(boolean betVisibility) {
        setRecalcVisibility(betVisibility ? VISIBLE : GONE);
        setNaviSpeakModeSwitchBtnVisibility(betVisibility ? VISIBLE : GONE);
        setMoreFunctionBtnVisibility(betVisibility ? VISIBLE : GONE);
        setNaviExitBtnVisibility(betVisibility ? VISIBLE : GONE);
        setOverviewBtnVisibility(betVisibility ? VISIBLE : GONE);
        mainView.setMapStyleBtnVisible(betVisibility ? VISIBLE : GONE);
    }

    @Override
    public void setChargingRouteBtnVisibility(int newVisibility) {
        setButtonVisibility(newVisibility, chargingRouteBtn, R.layout.iv_charging_route);
    }

    @Override
    public void setCommuteTTSIcon(boolean commuteTTS) {
        // Before the commute button is inflated, the icon update is skipped and no tag is set, so
        // getCommuteTtsMode cannot be called until then.
        if (shouldSkipInflate(R.layout.iv_commute_tts)) {
            return;
        }
        if (commuteTTS) {
            commuteTtsBtn.setTag(true);
            commuteTtsBtn.setImage(R.drawable.icon_voice_simple);
            commuteTtsBtn.setText("简洁");
            commuteTtsBtn.setTextColor(R.color.skin_text_1);
        } else {
            commuteTtsBtn.setTag(false);
            commuteTtsBtn.setImage(R.drawable.icon_voice_no);
            commuteTtsBtn.setText("静音");
            commuteTtsBtn.setTextColor(R.color.skin_text_1);
        }
    }

    @Override
    public void setCruiseTTSBtnVisibility(boolean show) {
        TLog.d(TAG, "setCruiseTTSBtnVisibility" + show);
        // Unlike setButtonVisibility, this inflates the button even when asked for GONE, then sets
        // visibility directly, without the navi-scene rule.
        if (shouldSkipInflate(R.layout.iv_cruise_tts)) {
            btnInflater.inflateLayout(R.layout.iv_cruise_tts);
        }
        cruiseTtsBtn.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setEagleEyeSpaceVisibility(int visibility) {
        setButtonVisibility(visibility, eagleEyeContainer, R.layout.rsl_eagle_eye);
    }

    @Override
    public void setEagleEyeView(EagleEyeView eagleEye) {
        this.eagleEyePresenter = eagleEye;
    }

    @Override
    public void setEntryWeatherVisibility(int visibility) {
        if (mainView != null) {
            MainBtnView self = this;
            mainView.postDelayedToUI(() -> self.updateEntryWeather(visibility), 0L);
        }
    }

    @Override
    public void setFeedbackBtnVisibility(int visibility) {
        if (ScreenAdapter2.isSplitLayout()) {
            setViewVisibilityDirect(GONE, feedbackBtn);
            return;
        }
        setViewVisibility(visibility, feedbackBtn);
    }

    @Override
    public void setFullScreenBtnVisibility(int visibility) {
        if (visibility == VISIBLE) {
            ViewConfigInfo viewConfigInfo = getViewConfigInfo();
            if (viewConfigInfo != null && !viewConfigInfo.showFullScreenBtn) {
                return;
            }
        }
        setButtonVisibility(visibility, fullScreenBtn, R.layout.iv_full_screen);
    }

    private ViewConfigInfo getViewConfigInfo() {
        // Reads the "view_config" entry from the adapter service's config manager. It can be null
        // when no entry exists.
        return (ViewConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfigInfo("view_config", ViewConfigInfo.class);
    }

    @Override
    public void setZendaRaBtnVisibility(int visibility) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (mainView == null) {
                    return;
                }
                if (!NaviSceneManager.getInstance().isNavigatingOrCommute() && visibility == VISIBLE) {
                    return;
                }
                if (!(mainView.getCurrentFragment() instanceof NaviGuideFragment) && visibility ==
                        VISIBLE) {
                    return;
                }
                int newVisibility = visibility;
                if (!isInZendaRaStatic(MainBtnView.this)) {
                    newVisibility = GONE;
                }
                if (NaviSceneManager.getInstance().isNavigating() &&
                        !mainView.isOperateMode()) {
                    newVisibility = GONE;
                }
                setGroupBtnVisibility(MainBtnView.this, newVisibility, zendaRaBtn);
                // In the commute scene, the bottom-left overview container follows the group
                // button's final visibility.
                if (NaviSceneManager.getInstance().isCommuteScene()) {
                    if (newVisibility == GONE) {
                        setLeftBottomVgVisible(GONE);
                    } else {
                        setLeftBottomVgVisible(VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Static helpers taking the view as an argument. They are called from inner classes with
     * MainBtnView.this and simply forward to the instance.
     */
    public static boolean isInZendaRaStatic(MainBtnView mainBtnView) {
        return mainBtnView.inZendaRa;
    }

    public static void setGroupBtnVisibility(MainBtnView mainBtnView, int visibility, View view) {
        mainBtnView.setViewVisibilityDirect(visibility, view);
    }

    public static void refreshNaviSpeakBtns(MainBtnView mainBtnView) {
        mainBtnView.updateSwitchRoadVisibility();
    }

    public static RaldeTroView getRaldeTroPresenterStatic(MainBtnView mainBtnView) {
        return mainBtnView.raldeTroPresenter;
    }

    @Override
    public void setGroupShareBtnInfo(Bundle bundle) {
        String title = bundle.getString("title");
        zendaRaShareBtn.setText(title);
    }


    @Override
    public void setGroupShareBtnVisibility(int visibility) {
        int newVisibility = adjustGroupVisibility(visibility);
        setViewVisibilityDirect(newVisibility, zendaRaShareBtn);
        if (newVisibility == VISIBLE) {
            toggleZendaRaShare();
        }
    }

    @Override
    public void setIndoorPanelVisible(int visibility) {
        if (indoorPanelPresenter.getIndoorPanel() != null) {
            indoorPanelPresenter.getIndoorPanel().updateVisibility(visibility == VISIBLE);
        }
    }

    private void updateEntryWeather(int visibility) {
        // Runs posted from setEntryWeatherVisibility. It recomputes the badge's real visibility
        // from the scene, so the argument is only a wish.
        TLog.d(TAG, "setEntryWeatherVisibility=" + visibility);
        if (mainView == null) {
            return;
        }
        BaseNavibizFragment currentFragment = mainView.getCurrentNavibizFragment();


        // Stays false unless the current fragment is an EntryFragment outside the cruise scene.
        boolean inEntryFragmentUnCruise = false;
        if (currentFragment != null && mainView.getCurrentNavibizFragment() instanceof EntryFragment) {
            if (NaviSceneManager.getInstance().isCruiseScene()) {
                inEntryFragmentUnCruise = false;
            } else {
                inEntryFragmentUnCruise = true;
            }
        }
        boolean isIndoorPanelShow = mainView.getIndoorPanel().isShow();
        boolean returnPositionBtnShow = (returnPositionBtn.getVisibility() == VISIBLE);
        boolean weatherEmpty = TextUtils.isEmpty(weatherText.getText());

        TLog.d(TAG, "inEntryFragmentUnCruise=" + inEntryFragmentUnCruise + " text=" + weatherText.getText());

        // The badge needs non-empty weather text, and is still hidden when the return button is
        // shown or when the indoor panel is open in landscape. Example: entry fragment, text
        // "25℃", return button GONE, portrait: the requested value is kept.
        if (inEntryFragmentUnCruise && !weatherEmpty) {
            if (returnPositionBtnShow) {
                visibility = GONE;
            }
            // 横屏且室内图面板显示时隐藏
            if (isLandscape() && isIndoorPanelShow) {
                visibility = View.GONE;
            }
        } else {
            visibility = GONE;
        }

        // The button position is re-sent only when the badge actually changed. For example,
        // landscape gives setMainBtnPosition(20, 1, 0) and portrait gives (20, 0, 1).
        if (setViewVisibilityChecked(visibility, weatherLimitLayout)) {
            int posY = 20;
            int isLandscape = isLandscape() ? 1 : 0;
            mainView.setMainBtnPosition(posY, isLandscape, isLandscape ^ 1);
        }
    }

    @Override
    public void setIsInZendaRa(boolean zendaRa) {
        this.inZendaRa = zendaRa;

        if (!zendaRa) {
            setViewVisibilityDirect(GONE, zendaRaShareBtn);
        }
    }

    @Override
    public void setLayerBtnVisibility(int visibility) {
        setViewVisibilityDirect(visibility, layerBtn);
    }

    @Override
    public void setLeftBottomVgVisible(int visibility) {
        if (overviewContainer != null) {
            overviewContainer.setVisibility(visibility);
        }
    }

    @Override
    public void setLocationMode(int mode) {
        setNaviContinueOrReturnCarPositionBtnVisibility(false);
        switch (mode) {
            case 3:
                switchCarModeBtn.setText("2D车头");
                switchCarModeBtn.setImage(R.drawable.ic_navi_2d);
                break;
            case 2:
                switchCarModeBtn.setText("3D车头");
                switchCarModeBtn.setImage(R.drawable.ic_navi_3d);
                break;
            case 1:
                switchCarModeBtn.setText("2D正北");
                switchCarModeBtn.setImage(R.drawable.ic_navi_2d_north);
                AccessibilityHelper.addAccessibility(switchCarModeBtn, "2D正北");
                break;
            default:
                break;
        }
        AccessibilityHelper.addAccessibility(switchCarModeBtn, switchCarModeBtn.getText());
    }

    @Override
    public void setElneNiaPanelVisibility(int visibility) {
        TLog.d(TAG, "[setElneNiaPanelVisibility] visibility: " + visibility);
        if (visibility == GONE && elneNiaPanel == null) {
            return;
        }
        // The first non-GONE call replaces the ViewStub with a panel built in code. The panel
        // takes the stub's id and position and starts GONE. This branch runs only while the field
        // is null, so the reused id is never looked up as a ViewStub again.
        if (elneNiaPanel == null) {
            ViewStub elneNiaViewStub = findViewById(R.id.viewstub_long_trip_assistant);
            if (elneNiaViewStub != null) {
                ViewGroup stubParent = (ViewGroup) elneNiaViewStub.getParent();
                if (stubParent == null) {
                    TLog.w(TAG, "[setElneNiaPanelVisibility] stub has no parent, skip");
                    return;
                }
                // 用面板替换占位的ViewStub
                ElneNiaAssistantPanel panelView = new ElneNiaAssistantPanel(getContext());
                int viewStubId = R.id.viewstub_long_trip_assistant;
                panelView.setId(viewStubId);
                panelView.setVisibility(GONE);
                int index = stubParent.indexOfChild(elneNiaViewStub);
                ConstraintLayout.LayoutParams layoutParams = createElneNiaLayoutParams();

                stubParent.removeView(elneNiaViewStub);
                stubParent.addView(panelView, index, layoutParams);
                elneNiaPanel = panelView;
                // A tab listener saved before the panel existed is attached now and then cleared.
                if (elneNiaTabListener != null) {
                    elneNiaPanel.setOnTabClickListener(elneNiaTabListener);
                    elneNiaTabListener = null;
                }
            }
        }
        if (elneNiaPanel != null) {
            // Showing the panel recomputes its constraints from the current orientation and route
            // card height and brings it above its siblings. Hiding only changes visibility.
            if (visibility == VISIBLE) {
                ConstraintLayout.LayoutParams layoutParams = createElneNiaLayoutParams();
                elneNiaPanel.setLayoutParams(layoutParams);
                elneNiaPanel.setVisibility(visibility);
                elneNiaPanel.bringToFront();
            } else {
                elneNiaPanel.setVisibility(visibility);
            }
        }
    }

    @Override
    public void setElneNiaTabClickListener(ElneNiaAssistantPanel.TabClickListener callback) {
        if (elneNiaPanel != null) {
            elneNiaPanel.setOnTabClickListener(callback);
        } else {
            elneNiaTabListener = callback;
        }
    }

    public final ConstraintLayout.LayoutParams createElneNiaLayoutParams() {
        // Portrait places the panel below the route card. Example: with routeCardHeight 400 and
        // the dp_24 and dp_30 dimens at 24 and 30 px, topMargin is 454 and start margin 30.
        // Landscape places it beside a card of skin_card_width_5, with start margin card width
        // plus 16 plus 30 and top margin 30.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int margin30 = (int) ResourceUtils2.getDimenPx(R.dimen.dp_30);
        int margin16 = (int) ResourceUtils2.getDimenPx(R.dimen.dp_16);
        if (!isLandscape()) {
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.setMarginStart(margin30);
            layoutParams.topMargin =
                    routeCardHeight + (int) ResourceUtils2.getDimenPx(R.dimen.dp_24) + margin30;
        } else {
            int cardWidth = (int) ResourceUtils2.getDimenPx(R.dimen.skin_card_width_5);
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.setMarginStart(cardWidth + margin16 + margin30);
            layoutParams.topMargin = margin30;
        }
        return layoutParams;
    }

    @Override
    public void setMainBtnStyle(int style) {
        TLog.d(TAG, "[indoor-setMainBtnStyle] ==== setMainBtnStyle key:" + style);
        // Style 1 shows the Route panel, then gives more function, weather search and recalc a
        // dp_100 square size with dp_12 text and image margins.
        if (1 == style) {
            showRoutePanel();
            final int BTN_LEFT_AND_RIGHT_SIZE_DP_100 = R.dimen.dp_100;
            final int BTN_TEXT_BOTTOM_AND_TOP_DP_12 = R.dimen.dp_12;
            moreFunctionBtn.setHeightRes(BTN_LEFT_AND_RIGHT_SIZE_DP_100);
            moreFunctionBtn.setWidthRes(BTN_LEFT_AND_RIGHT_SIZE_DP_100);
            moreFunctionBtn.setTextViewMarginBottomRes(BTN_TEXT_BOTTOM_AND_TOP_DP_12);
            moreFunctionBtn.setImageViewMarginTopRes(BTN_TEXT_BOTTOM_AND_TOP_DP_12);
            moreFunctionBtn.setCornerRadiusRes(-1, R.dimen.round_btn, R.dimen.round_btn, -1);
            moreFunctionBtn.setHiddenShadow(true, false, false, false);

            weatherSearchBtn.setHeightRes(BTN_LEFT_AND_RIGHT_SIZE_DP_100);
            weatherSearchBtn.setWidthRes(BTN_LEFT_AND_RIGHT_SIZE_DP_100);
            weatherSearchBtn.setTextViewMarginBottomRes(BTN_TEXT_BOTTOM_AND_TOP_DP_12);
            weatherSearchBtn.setImageViewMarginTopRes(BTN_TEXT_BOTTOM_AND_TOP_DP_12);
            weatherSearchBtn.setCornerRadiusPx(0, 0, 0, 0);
            weatherSearchBtn.setHiddenShadow(true, false, true, false);
            recalcBtn.setHeightRes(BTN_LEFT_AND_RIGHT_SIZE_DP_100);
            recalcBtn.setWidthRes(BTN_LEFT_AND_RIGHT_SIZE_DP_100);
            recalcBtn.setTextViewMarginBottomRes(BTN_TEXT_BOTTOM_AND_TOP_DP_12);
            recalcBtn.setImageViewMarginTopRes(BTN_TEXT_BOTTOM_AND_TOP_DP_12);
            // In split layout with the charging route button visible, the rounded outer corners
            // move to the charging button and recalc becomes flat. Without it, recalc takes those
            // corners itself.
            if (ScreenAdapter2.isSplitLayout()) {
                if (isChargingRouteVisible()) {
                    recalcBtn.setCornerRadiusPx(0, 0, 0, 0);
                    chargingRouteBtn.setCornerRadiusRes(R.dimen.round_btn, -1, -1, R.dimen.round_btn);
                    chargingRouteBtn.setHiddenShadow(false, false, true, false);
                    recalcBtn.setHiddenShadow(true, false, true, false);
                } else {
                    recalcBtn.setCornerRadiusRes(R.dimen.round_btn, -1, -1, R.dimen.round_btn);
                    recalcBtn.setHiddenShadow(false, false, true, false);
                }
            } else {
                recalcBtn.setCornerRadiusRes(R.dimen.round_btn, -1, -1, R.dimen.round_btn);
                chargingRouteBtn.setCornerRadiusRes(
                        R.dimen.round_btn, R.dimen.round_btn, R.dimen.round_btn, R.dimen.round_btn);
                recalcBtn.setHiddenShadow(false, false, true, false);
                chargingRouteBtn.setHiddenShadow(false, false, false, false);
            }
            returnPositionBtn.setCornerRadiusRes(
                    R.dimen.round_btn, R.dimen.round_btn, R.dimen.round_btn, R.dimen.round_btn);
            returnPositionBtn.setHiddenShadow(false, false, false, false);
            // 回车位与继续导航
            setNaviContinueOrReturnCarPositionBtnContent(!NaviSceneManager.getInstance().isNavigating());
        } else if (0 == style || 16 == style) {
            showRoutePanel();
            if (16 == style) {
                moreFunctionBtn.setWidthRes(R.dimen.dp_100);
                weatherSearchBtn.setWidthRes(R.dimen.dp_100);
                recalcBtn.setWidthRes(R.dimen.dp_100);
            } else {
                moreFunctionBtn.setWidthRes(R.dimen.skin_common_btn_width);
                weatherSearchBtn.setWidthRes(R.dimen.skin_common_btn_width);
                recalcBtn.setWidthRes(R.dimen.skin_common_btn_width);
            }
            final int BTN_HEIGHT_DP_100 = R.dimen.dp_100;
            final int BTN_TEXT_TOP_AND_BOTTOM_DP_12 = R.dimen.dp_12;
            recalcBtn.setHeightRes(BTN_HEIGHT_DP_100);
            recalcBtn.setTextViewMarginBottomRes(BTN_TEXT_TOP_AND_BOTTOM_DP_12);
            recalcBtn.setTextViewMarginTopRes(BTN_TEXT_TOP_AND_BOTTOM_DP_12);
            recalcBtn.setImageViewMarginTopRes(BTN_TEXT_TOP_AND_BOTTOM_DP_12);
            // The corner split between recalc and charging route follows the same split-layout
            // rule as style 1, with corners on the other pair of sides.
            if (ScreenAdapter2.isSplitLayout()) {
                if (isChargingRouteVisible()) {
                    recalcBtn.setCornerRadiusRes(R.dimen.round_btn, R.dimen.round_btn, -1, -1);
                    chargingRouteBtn.setCornerRadiusRes(-1, -1, R.dimen.round_btn, R.dimen.round_btn);
                    chargingRouteBtn.setHiddenShadow(false, true, false, false);
                    recalcBtn.setHiddenShadow(false, false, false, true);
                } else {
                    recalcBtn.setCornerRadiusRes(R.dimen.round_btn, R.dimen.round_btn, R.dimen.round_btn,
                            R.dimen.round_btn);
                    recalcBtn.setHiddenShadow(false, false, false, false);
                }
            } else {
                recalcBtn.setCornerRadiusRes(-1, -1, R.dimen.round_btn, R.dimen.round_btn);
                chargingRouteBtn.setCornerRadiusRes(
                        R.dimen.round_btn, R.dimen.round_btn, R.dimen.round_btn, R.dimen.round_btn);
                recalcBtn.setHiddenShadowWithValue(false, true, false, false, 0);
            }

            weatherSearchBtn.setHeightRes(BTN_HEIGHT_DP_100);
            weatherSearchBtn.setTextViewMarginBottomRes(BTN_TEXT_TOP_AND_BOTTOM_DP_12);
            weatherSearchBtn.setTextViewMarginTopRes(BTN_TEXT_TOP_AND_BOTTOM_DP_12);
            weatherSearchBtn.setImageViewMarginTopRes(BTN_TEXT_TOP_AND_BOTTOM_DP_12);
            weatherSearchBtn.setCornerRadiusPx(0, 0, 0, 0);
            weatherSearchBtn.setHiddenShadowWithValue(false, true, false, true, 0);
            moreFunctionBtn.setHeightRes(BTN_HEIGHT_DP_100);
            moreFunctionBtn.setTextViewMarginBottomRes(BTN_TEXT_TOP_AND_BOTTOM_DP_12);
            moreFunctionBtn.setTextViewMarginTopRes(BTN_TEXT_TOP_AND_BOTTOM_DP_12);
            moreFunctionBtn.setImageViewMarginTopRes(BTN_TEXT_TOP_AND_BOTTOM_DP_12);
            moreFunctionBtn.setCornerRadiusRes(R.dimen.skin_round_inner_btn, R.dimen.skin_round_inner_btn, -1, -1);
            moreFunctionBtn.setHiddenShadowWithValue(false, false, false, true, 0);
        } else if (2 == style || 21 == style) {
            showSwitchByMode(style);
            final int BTN_HEIGHT_DP_100 = R.dimen.dp_100;
            exitNaviBtn.setHeightRes(BTN_HEIGHT_DP_100);
            exitNaviBtn.setWidthRes(BTN_HEIGHT_DP_100);
            final int TEXT_BOTTOM_MARGIN_DP = R.dimen.dp_12;
            exitNaviBtn.setCornerRadiusRes(-1, R.dimen.round_btn, R.dimen.round_btn, -1);
            exitNaviBtn.setHiddenShadow(true, false, false, false);
            if (21 == style && ScreenAdapter2.isSplitLayout()) {
                exitNaviBtn.setCornerRadiusRes(-1, R.dimen.round_btn, R.dimen.round_btn, -1);
                exitNaviBtn.setHiddenShadow(true, false, false, false);
            }
            returnPositionBtn.setCornerRadiusRes(
                    R.dimen.round_btn, R.dimen.round_btn, R.dimen.round_btn, R.dimen.round_btn);
            returnPositionBtn.setHiddenShadow(false, false, false, false);
            // 回车位与继续导航
            setNaviContinueOrReturnCarPositionBtnContent(!NaviSceneManager.getInstance().isNavigating());
            // Style 2 restyles the normal navi buttons, and style 21 restyles the commute buttons.
            if (2 == style) {
                moreFunctionBtn.setHeightRes(BTN_HEIGHT_DP_100);
                moreFunctionBtn.setWidthRes(BTN_HEIGHT_DP_100);
                moreFunctionBtn.setTextViewMarginBottomRes(TEXT_BOTTOM_MARGIN_DP);
                moreFunctionBtn.setImageViewMarginTopRes(TEXT_BOTTOM_MARGIN_DP);
                moreFunctionBtn.setCornerRadiusPx(0, 0, 0, 0);
                moreFunctionBtn.setHiddenShadow(true, false, true, false);
                switchMapBtn.setHeightRes(BTN_HEIGHT_DP_100);
                switchMapBtn.setWidthRes(BTN_HEIGHT_DP_100);
                switchMapBtn.setTextViewMarginBottomRes(TEXT_BOTTOM_MARGIN_DP);
                switchMapBtn.setImageViewMarginTopRes(TEXT_BOTTOM_MARGIN_DP);
                switchMapBtn.setCornerRadiusPx(0, 0, 0, 0);
                switchMapBtn.setHiddenShadow(true, false, true, false);

                // 切换语音模式
                naviSpeakSwitchBtn.setHeightRes(BTN_HEIGHT_DP_100);
                naviSpeakSwitchBtn.setWidthRes(BTN_HEIGHT_DP_100);
                naviSpeakSwitchBtn.setTextViewMarginBottomRes(TEXT_BOTTOM_MARGIN_DP);
                naviSpeakSwitchBtn.setImageViewMarginTopRes(TEXT_BOTTOM_MARGIN_DP);
                // True in a compact layout that shows the speak mode button in strategy locator
                // mode. Then the speak switch and recalc take the rounded outer corners instead of
                // staying flat.
                boolean isStrategyLocatorMultiMode = ScreenAdapter2.isCompactLayout()
                        && !mainView.shouldHideSpeakModeBtn() && mainView.isStrategyLocatorMode();
                if (ScreenAdapter2.isSplitLayout()) {
                    naviSpeakSwitchBtn.setCornerRadiusRes(
                            R.dimen.round_btn, R.dimen.round_btn,
                            R.dimen.round_btn, R.dimen.round_btn);
                    naviSpeakSwitchBtn.setHiddenShadow(false, false, false, false);
                } else if (isStrategyLocatorMultiMode) {
                    naviSpeakSwitchBtn.setCornerRadiusPx(
                            ResourceUtils2.getDimenPx(R.dimen.round_btn), 0, 0,
                            ResourceUtils2.getDimenPx(R.dimen.round_btn));
                    naviSpeakSwitchBtn.setHiddenShadow(false, false, true, false);
                } else {
                    naviSpeakSwitchBtn.setCornerRadiusPx(0, 0, 0, 0);
                    naviSpeakSwitchBtn.setHiddenShadow(true, false, true, false);
                }

                // recalc button
                recalcBtn.setHeightRes(BTN_HEIGHT_DP_100);
                recalcBtn.setWidthRes(BTN_HEIGHT_DP_100);
                recalcBtn.setTextViewMarginBottomRes(TEXT_BOTTOM_MARGIN_DP);
                recalcBtn.setImageViewMarginTopRes(TEXT_BOTTOM_MARGIN_DP);
                if (isStrategyLocatorMultiMode) {
                    recalcBtn.setCornerRadiusPx(ResourceUtils2.getDimenPx(R.dimen.round_btn),
                            ResourceUtils2.getDimenPx(R.dimen.round_btn),
                            ResourceUtils2.getDimenPx(R.dimen.round_btn),
                            ResourceUtils2.getDimenPx(R.dimen.round_btn));
                    recalcBtn.setHiddenShadow(false, false, false, false);
                } else {
                    recalcBtn.setCornerRadiusRes(R.dimen.round_btn, -1, -1, R.dimen.round_btn);
                    recalcBtn.setHiddenShadow(false, false, true, false);
                }
            } else {
                // Style 21 sizes the commute TTS, recalc and switch-navi buttons, and in the
                // commute scene relabels switch-navi.
                commuteTtsBtn.setHeightRes(BTN_HEIGHT_DP_100);
                commuteTtsBtn.setWidthRes(BTN_HEIGHT_DP_100);
                commuteTtsBtn.setTextViewMarginBottomRes(TEXT_BOTTOM_MARGIN_DP);
                commuteTtsBtn.setImageViewMarginTopRes(TEXT_BOTTOM_MARGIN_DP);
                commuteTtsBtn.setCornerRadiusPx(0, 0, 0, 0);
                commuteTtsBtn.setHiddenShadow(true, false, true, false);

                // recalc button
                recalcBtn.setHeightRes(BTN_HEIGHT_DP_100);
                recalcBtn.setWidthRes(BTN_HEIGHT_DP_100);
                recalcBtn.setTextViewMarginBottomRes(TEXT_BOTTOM_MARGIN_DP);
                recalcBtn.setImageViewMarginTopRes(TEXT_BOTTOM_MARGIN_DP);
                recalcBtn.setCornerRadiusRes(R.dimen.round_btn, -1, -1, R.dimen.round_btn);
                recalcBtn.setHiddenShadow(false, false, true, false);

                switchNaviBtn.setHeightRes(BTN_HEIGHT_DP_100);
                switchNaviBtn.setWidthRes(R.dimen.dp_150);
                switchNaviBtn.setTextViewMarginBottomRes(TEXT_BOTTOM_MARGIN_DP);
                switchNaviBtn.setImageViewMarginTopRes(TEXT_BOTTOM_MARGIN_DP);
                switchNaviBtn.setCornerRadiusRes(R.dimen.round_btn, R.dimen.round_btn,
                        R.dimen.round_btn, R.dimen.round_btn);
                switchNaviBtn.setHiddenShadow(false, false, false, false);

                // 文案替换
                if (NaviSceneManager.getInstance().isCommuteScene()) {
                    switchNaviBtn.setText(R.string.switch_navi);
                }
            }
        } else if (7 == style || 15 == style) {
            showSwitchByMode(style);
            final int BTN_HEIGHT_DP_100 = R.dimen.dp_100;
            exitNaviBtn.setHeightRes(BTN_HEIGHT_DP_100);
            exitNaviBtn.setWidthRes(BTN_HEIGHT_DP_100);
            final int TEXT_BOTTOM_DP_MARGIN = R.dimen.dp_12;
            exitNaviBtn.setCornerRadiusRes(R.dimen.round_btn, R.dimen.round_btn, -1, -1);
            exitNaviBtn.setHiddenShadow(false, false, false, true);
            if (15 == style && ScreenAdapter2.isSplitLayout()) {
                exitNaviBtn.setCornerRadiusRes(R.dimen.round_btn, R.dimen.round_btn, -1, -1);
                exitNaviBtn.setHiddenShadow(false, false, false, true);
            }
            returnPositionBtn.setCornerRadiusRes(
                    R.dimen.round_btn, R.dimen.round_btn, R.dimen.round_btn, R.dimen.round_btn);
            returnPositionBtn.setHiddenShadow(false, false, false, false);
            // 回车位与继续导航
            setNaviContinueOrReturnCarPositionBtnContent(!NaviSceneManager.getInstance().isNavigating());
            if (7 == style) {
                secondRequestBtn.setHeightRes(BTN_HEIGHT_DP_100);
                secondRequestBtn.setWidthRes(BTN_HEIGHT_DP_100);
                secondRequestBtn.setTextViewMarginBottomRes(TEXT_BOTTOM_DP_MARGIN);
                secondRequestBtn.setImageViewMarginTopRes(TEXT_BOTTOM_DP_MARGIN);
                // recalc button
                recalcBtn.setHeightRes(BTN_HEIGHT_DP_100);
                recalcBtn.setWidthRes(BTN_HEIGHT_DP_100);
                recalcBtn.setTextViewMarginBottomRes(TEXT_BOTTOM_DP_MARGIN);
                recalcBtn.setImageViewMarginTopRes(TEXT_BOTTOM_DP_MARGIN);
                recalcBtn.setCornerRadiusRes(-1, -1, R.dimen.round_btn, R.dimen.round_btn);
                recalcBtn.setHiddenShadowWithValue(false, true, false, false, 0);

                // 切换语音模式
                naviSpeakSwitchBtn.setHeightRes(BTN_HEIGHT_DP_100);
                naviSpeakSwitchBtn.setWidthRes(BTN_HEIGHT_DP_100);
                naviSpeakSwitchBtn.setTextViewMarginBottomRes(TEXT_BOTTOM_DP_MARGIN);
                naviSpeakSwitchBtn.setImageViewMarginTopRes(TEXT_BOTTOM_DP_MARGIN);
                // In split layout the speak switch is rounded on all corners. Otherwise it is
                // flat, with two of its shadow sides turned off.
                if (ScreenAdapter2.isSplitLayout()) {
                    naviSpeakSwitchBtn.setCornerRadiusRes(
                            R.dimen.round_btn, R.dimen.round_btn,
                            R.dimen.round_btn, R.dimen.round_btn);
                    naviSpeakSwitchBtn.setHiddenShadowWithValue(false, false, false, false, 0);
                } else {
                    naviSpeakSwitchBtn.setCornerRadiusPx(0, 0, 0, 0);
                    naviSpeakSwitchBtn.setHiddenShadowWithValue(false, true, false, true, 0);
                }

                // 更多
                moreFunctionBtn.setHeightRes(BTN_HEIGHT_DP_100);
                moreFunctionBtn.setWidthRes(BTN_HEIGHT_DP_100);
                moreFunctionBtn.setTextViewMarginBottomRes(TEXT_BOTTOM_DP_MARGIN);
                moreFunctionBtn.setImageViewMarginTopRes(TEXT_BOTTOM_DP_MARGIN);
                moreFunctionBtn.setCornerRadiusPx(0, 0, 0, 0);
                moreFunctionBtn.setHiddenShadowWithValue(false, true, false, true, 0);
                // 高精地图
                switchMapBtn.setHeightRes(BTN_HEIGHT_DP_100);
                switchMapBtn.setWidthRes(BTN_HEIGHT_DP_100);
                switchMapBtn.setTextViewMarginBottomRes(R.dimen.dp_20);
                switchMapBtn.setTextViewMarginTopRes(TEXT_BOTTOM_DP_MARGIN);
                switchMapBtn.setImageViewMarginTopRes(TEXT_BOTTOM_DP_MARGIN);
                switchMapBtn.setCornerRadiusPx(0, 0, 0, 0);
                switchMapBtn.setHiddenShadowWithValue(false, true, false, true, 0);
            } else {
                commuteTtsBtn.setHeightRes(BTN_HEIGHT_DP_100);
                commuteTtsBtn.setWidthRes(BTN_HEIGHT_DP_100);
                commuteTtsBtn.setTextViewMarginBottomRes(TEXT_BOTTOM_DP_MARGIN);
                commuteTtsBtn.setImageViewMarginTopRes(TEXT_BOTTOM_DP_MARGIN);
                commuteTtsBtn.setCornerRadiusPx(0, 0, 0, 0);
                commuteTtsBtn.setHiddenShadowWithValue(false, true, false, true, 0);
                recalcBtn.setHeightRes(BTN_HEIGHT_DP_100);
                recalcBtn.setWidthRes(BTN_HEIGHT_DP_100);
                recalcBtn.setTextViewMarginBottomRes(TEXT_BOTTOM_DP_MARGIN);
                recalcBtn.setImageViewMarginTopRes(TEXT_BOTTOM_DP_MARGIN);
                recalcBtn.setCornerRadiusRes(R.dimen.round_btn, R.dimen.round_btn, R.dimen.round_btn,
                        R.dimen.round_btn);
                recalcBtn.setHiddenShadow(false, false, false, false);

                switchNaviBtn.setHeightRes(BTN_HEIGHT_DP_100);
                switchNaviBtn.setWidthRes(BTN_HEIGHT_DP_100);
                switchNaviBtn.setTextViewMarginBottomRes(TEXT_BOTTOM_DP_MARGIN);
                switchNaviBtn.setImageViewMarginTopRes(TEXT_BOTTOM_DP_MARGIN);
                switchNaviBtn.setCornerRadiusRes(R.dimen.round_btn, R.dimen.round_btn,
                        R.dimen.round_btn, R.dimen.round_btn);
                switchNaviBtn.setHiddenShadow(false, false, false, false);

                // 文案替换
                if (NaviSceneManager.getInstance().isCommuteScene()) {
                    switchNaviBtn.setText(R.string.switch_navi_port);
                }
            }
        } else if (17 == style) {
            if (NewEnergyManager.getInstance().meetCondition2ShowRangeCircle()) {
                reachPolygonBtn.setCornerRadiusRes(R.dimen.round_btn, -1, -1, R.dimen.round_btn);
                reachPolygonBtn.setHiddenShadowWithValue(false, false, true, false, 0);
                setViewVisibilityDirect(VISIBLE, dividerPolygonBtn);
                setViewVisibilityDirect(GONE, dividerPolygonPortView);
                layerBtn.setCornerRadiusPx(0, 0, 0, 0);
                layerBtn.setHiddenShadowWithValue(true, false, true, false, 0);
            } else {
                layerBtn.setCornerRadiusRes(R.dimen.round_btn, -1, -1, R.dimen.round_btn);
                layerBtn.setHiddenShadowWithValue(false, false, true, false, 0);
            }
            updateLayerBtnMargin();
            settingBtn.setCornerRadiusRes(-1, R.dimen.round_btn, R.dimen.round_btn, -1);
            settingBtn.setHiddenShadowWithValue(true, false, false, false, 0);
        } else if (18 == style) {
            if (NewEnergyManager.getInstance().meetCondition2ShowRangeCircle()) {
                reachPolygonBtn.setCornerRadiusRes(-1, -1, R.dimen.round_btn, R.dimen.round_btn);
                reachPolygonBtn.setHiddenShadowWithValue(false, true, false, false, 0);
                setViewVisibilityDirect(GONE, dividerPolygonBtn);
                setViewVisibilityDirect(VISIBLE, dividerPolygonPortView);
                layerBtn.setCornerRadiusPx(0, 0, 0, 0);
                layerBtn.setHiddenShadowWithValue(false, true, false, true, 0);
            } else {
                layerBtn.setCornerRadiusRes(-1, -1, R.dimen.round_btn, R.dimen.round_btn);
                layerBtn.setHiddenShadowWithValue(false, true, false, false, 0);
            }
            updateLayerBtnMargin();
            settingBtn.setCornerRadiusRes(R.dimen.round_btn, R.dimen.round_btn, -1, -1);
            settingBtn.setHiddenShadowWithValue(false, false, false, true, 0);
        } else if (25 == style) {
            layerBtn.setCornerRadiusPx(0, 0, 0, 0);
            layerBtn.setHiddenShadow(true, false, true, false);
        } else if (10 == style || 11 == style) {
            cruiseTtsBtn.setCornerRadiusRes(R.dimen.round_btn, R.dimen.round_btn,
                    R.dimen.round_btn, R.dimen.round_btn);
            cruiseTtsBtn.setHiddenShadow(false, false, false, false);
        }
    }

    @Override
    public void setMainView(MainNaviViewApi mainView) {
        this.mainView = mainView;
        ViewStub indoorPanel = findViewById(R.id.viewstub_indoor);
        indoorPanelPresenter = new IndoorViewHolder(indoorPanel, this.mainView);
    }

    @Override
    public void setMapScaleVisibility(int visibility) {
        if (mapScaleVisible) {
            mapScaleGroup.setVisibility(visibility);
        } else {
            mapScaleGroup.setVisibility(GONE);
        }
    }

    @Override
    public void setMapStyleBtnIcon(int mapStyle) {
        if (mainView != null) {
            mainView.postToUI(new Runnable() {
                @Override
                public void run() {
                    if (mapStyleBtn == null) {
                        return;
                    }
                    updateMapStyleSizeStatic(MainBtnView.this);
                    if (mapStyle == 2) {
                        mapStyleBtn.setImage(R.drawable.ic_common_satellite);
                        mapStyleBtn.setText("卫星地图");
                    } else if (mapStyle == 1) {
                        mapStyleBtn.setImage(R.drawable.ic_navi_mode_normal_navi_switch);
                        mapStyleBtn.setText("经典地图");
                    } else {
                        mapStyleBtn.setImage(R.drawable.ic_navi_mode_hd_navi_switch);
                        mapStyleBtn.setText("车道级");
                    }
                }
            });
        }
    }

    public static void updateMapStyleSizeStatic(MainBtnView mainBtnView) {
        mainBtnView.updateMapStyleSize();
    }

    @Override
    public void setMapStyleBtnVisibility(int visibility) {
        mainView.postToUI(new Runnable() {
            @Override
            public void run() {
                if (visibility == GONE) {
                    setMapStyleVisibility(MainBtnView.this, GONE, mapStyleBtn, R.layout.iv_map_style);
                } else {
                    if (NaviSceneManager.getInstance().isNavigating() &&
                            SettingManager.NaviSettings.isCustomNaviRouteArrow() &&
                            !NaviSceneManager.getInstance().isNavigatingAndGuiding() && !ScreenAdapter2.isSplitLayout()) {
                        setMapStyleVisibility(MainBtnView.this, visibility, mapStyleBtn, R.layout.iv_map_style);
                    }
                }
            }
        });
    }

    public static void setMapStyleVisibility(MainBtnView mainBtnView, int visibility, View view, int inflateId) {
        mainBtnView.setButtonVisibility(visibility, view, inflateId);
    }

    @Override
    public void setMoreFunctionBtnVisibility(int visibility) {
        int newVisibility = visibility;
        if (visibility == VISIBLE && mainView != null && mainView.isOperateMode()) {
            if (naviModeBtnsContainer != null && naviModeBtnsContainer.getVisibility() == VISIBLE) {
                newVisibility = GONE;
            }
        }
        setButtonVisibility(newVisibility, moreFunctionBtn, R.layout.iv_more_function);
    }

    @Override
    public void setNaviBtnVisibility(boolean show) {
        if (naviSceneVisible) {
            setNaviSpeakModeSwitchBtnVisibility(show ? VISIBLE : GONE);
            setMoreFunctionBtnVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void setNaviContinueOrReturnCarPositionBtnContent(boolean returnPositionkContent) {
        ThreadUtils.runOnUiThread(() -> updateContinueNaviBtn(returnPositionkContent));
    }

    private void updateContinueNaviBtn(boolean returnPositionkContent) {
        // True shows return-to-car-position content and, in split mode on the entry fragment,
        // refreshes the indoor panel arrows. False shows continue-navi content. The switch-navi
        // manager then gets mode 1 or 0 to match.
        if (returnPositionkContent) {
            returnPositionBtn.setText("回车位");
            returnPositionBtn.setImage(R.drawable.ic_navi_origin);
            returnPositionBtn.setTextColor(R.color.text_main_highlight);
            if (ScreenAdapter2.isSplitMode()) {
                if (mainView != null
                        && mainView.getIndoorPanel() != null
                        && mainView.getCurrentNavibizFragment() instanceof EntryFragment) {
                    mainView.getIndoorPanel().updateArrows();
                }
            }
        } else {
            returnPositionBtn.setText(R.string.continue_navi);
            returnPositionBtn.setImage(R.drawable.ic_navigation);
            returnPositionBtn.setTextColor(R.color.text_main_highlight);
        }

        mainView.getSwitchNaviBtnManager().updateMode(returnPositionkContent ? 1 : 0);
    }

    @Override
    public void setNaviContinueOrReturnCarPositionBtnVisibility(boolean visible) {
        if (mainView != null
                && mainView.getCurrentFragment() != null
                && mainView.getCurrentFragment().getFragmentTag() != null
                && "ZendaRaDetailFragment".equals(mainView.getCurrentFragment().getFragmentTag())) {
            returnPositionBtn.setVisibility(GONE);
        } else {
            returnPositionBtn.setVisibility(visible ? VISIBLE : GONE);
            if (ScreenAdapter2.isSplitLayout()) {
                setEntryWeatherVisibility(GONE);
            } else {
                if (mainView != null
                        && mainView.getCurrentNavibizFragment() != null
                        && mainView.getCurrentNavibizFragment() instanceof EntryFragment) {
                    setEntryWeatherVisibility(visible ? GONE : VISIBLE);
                }
            }
        }
    }

    @Override
    public void setNaviExitBtnVisibility(int visibility) {
        int newVisibility = visibility;
        if (visibility == VISIBLE && mainView != null && mainView.isOperateMode()) {
            if (naviModeBtnsContainer != null && naviModeBtnsContainer.getVisibility() == VISIBLE) {
                newVisibility = GONE;
            }
        }
        setButtonVisibility(newVisibility, exitNaviBtn, R.layout.iv_exit_navi);
    }

    @Override
    public void setNaviModeBtnsVisibility(int visibility) {
        setButtonVisibility(visibility, naviModeBtnsContainer, R.layout.iv_navi_mode_btns);
    }

    @Override
    public void setNaviSceneBtnVisible(boolean visible) {
        naviSceneVisible = visible;
        if (!visible) {
            TLog.d(TAG, "[Indoor-avoid] setNaviSceneBtnVisible inNaviSceneVisible = " +
                    naviSceneVisible);
            updateNaviSceneBtns(false, false);
            setTtsBtnVisibility(GONE);
            setSwitchNaviBtnVisibility(GONE);
        } else {
            // The exit button hidden with the scene buttons above comes back with them.
            if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                setNaviExitBtnVisibility(VISIBLE);
            }
            if (NaviSceneManager.getInstance().isNavigatingOrCommute() && !mainView.isOperateMode()) {
                mainView.showCurrentRoadNameView();
            }
        }
    }

    public void setNaviSpeakBtnsVisibility(int visibility) {
        // The speak buttons container is inflated on first VISIBLE.
        setButtonVisibility(visibility, speakBtnsContainer, R.layout.iv_navi_speak_btns);
    }

    @Override
    public void setNaviSpeakIcon(int mode) {
        if (shouldSkipInflate(R.layout.iv_navi_speak_switch)) {
            return;
        }
        switch (mode) {
            case 1:
                naviSpeakSwitchBtn.setImage(R.drawable.ic_navi_concise);
                naviSpeakSwitchBtn.setText("简洁");
                naviSpeakSwitchBtn.setTextColor(R.color.text_main_major);
                break;
            case 4:
                naviSpeakSwitchBtn.setImage(R.drawable.ic_navi_mute);
                naviSpeakSwitchBtn.setText("静音");
                naviSpeakSwitchBtn.setTextColor(R.color.text_main_major);
                break;
            case 0:
                naviSpeakSwitchBtn.setImage(R.drawable.ic_navi_detailed);
                naviSpeakSwitchBtn.setText("详细");
                naviSpeakSwitchBtn.setTextColor(R.color.text_main_major);
                break;
            case 5:
                naviSpeakSwitchBtn.setImage(R.drawable.ic_navi_ai);
                naviSpeakSwitchBtn.setText("智能");
                naviSpeakSwitchBtn.setTextColor(R.color.text_main_major);
                break;
            default:
                break;
        }
    }

    @Override
    public void setNaviSpeakModeSwitchBtnVisibility(int visibility) {
        int newVisibility = visibility;
        if (visibility == VISIBLE && mainView != null && mainView.isOperateMode()) {
            if (naviModeBtnsContainer != null && naviModeBtnsContainer.getVisibility() == VISIBLE) {
                newVisibility = GONE;
            }
        }
        setButtonVisibility(newVisibility, naviSpeakSwitchBtn, R.layout.iv_navi_speak_switch);
    }

    @Override
    public void setOnClickListener(MainBtnCallback listener) {
        this.mainBtnListener = listener;
        bindClickListeners();
    }

    @Override
    public void setOverviewBtn(boolean overviewState) {
        UIHandler uiHandler = new UIHandler();
        MainBtnView self = this;
        uiHandler.post(() -> self.updateOverviewBtnText(overviewState));
    }

    @Override
    public void setOverviewBtnStatus(boolean enable) {
        overviewBtnHelper.setOverviewBtnEnabled(enable);
    }

    @Override
    public void setOverviewBtnVisibility(int visibility) {
        TLog.i(TAG, "setOverviewBtnVisibility visibility: " + visibility);
        overviewBtnHelper.setVisibility(visibility);
    }

    @Override
    public void setOverviewVisibility(int visibility) {
        setButtonVisibility(visibility, overviewBtn, R.layout.iv_overview);
    }

    @Override
    public void setPolygonShowingState() {
        reachPolygonBtn.setSelected(true);
        reachPolygonBtn.setTextColor(R.color.text_eco_new_energy);
    }

    @Override
    public void setReachPolygonBtnVisibility(int visibility) {
        setViewVisibilityDirect(visibility, reachPolygonBtn);
        setViewVisibilityDirect(visibility, dividerPolygonBtn);
        setViewVisibilityDirect(visibility, dividerPolygonPortView);
    }

    @Override
    public void setRecalcVisibility(int visibility) {
        int newVisibility = visibility;
        if (visibility == VISIBLE && mainView != null && mainView.isOperateMode()) {
            if (naviModeBtnsContainer != null && naviModeBtnsContainer.getVisibility() == VISIBLE) {
                newVisibility = GONE;
            }
        }
        setButtonVisibility(newVisibility, recalcBtn, R.layout.iv_recalc);
    }

    @Override
    public void setRefreshBtnRadiusCorner(boolean onlyShowRefreshButton) {
        if (shouldSkipInflate(R.layout.iv_recalc)) {
            return;
        }
        if (onlyShowRefreshButton) {
            recalcBtn.setCornerRadiusRes(-1, -1, R.dimen.round_btn, R.dimen.round_btn);
            recalcBtn.setHiddenShadow(false, true, false, false);
        } else {
            recalcBtn.setCornerRadiusRes(
                    R.dimen.round_btn, R.dimen.round_btn, R.dimen.round_btn, R.dimen.round_btn);
            recalcBtn.setHiddenShadow(false, false, false, false);
        }
    }

    @Override
    public void setReturnPositionBtnVisibility(int visibility) {
        setViewVisibilityDirect(visibility, returnPositionBtn);
    }

    @Override
    public void setRouteButtonsVisible(boolean visible) {
        setRecalcVisibility(visible ? VISIBLE : GONE);
        if (!NaviSceneManager.getInstance().isCommuteScene()) {
            setMoreFunctionBtnVisibility((visible && !ScreenAdapter2.isSplitPortrait()) ? VISIBLE : GONE);
        }
        if (!visible) {
            setSearchWeatherBtnVisibility(GONE);
        }
    }

    @Override
    public void setRouteCardHeightForElneNia(int height) {
        routeCardHeight = height;
        if (elneNiaPanel != null && elneNiaPanel.getVisibility() == VISIBLE && !isLandscape()) {
            ConstraintLayout.LayoutParams layoutParams = createElneNiaLayoutParams();
            elneNiaPanel.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setRouteMultiSceneBtnVisibility(int visibility) {
        setMapScaleVisibility(visibility == VISIBLE ? VISIBLE : GONE);
        setFeedbackBtnVisibility(visibility == VISIBLE ? VISIBLE : GONE);
        setScaleAddBtnVisibilityImmediate(visibility == VISIBLE ? VISIBLE : GONE);
        setScaleReduceBtnVisibilityImmediate(visibility == VISIBLE ? VISIBLE : GONE);
        setFullScreenBtnVisibility(visibility == VISIBLE ? VISIBLE : GONE);
    }

    @Override
    public void setScaleAddBtnVisibility(int visibility) {
        if (ScreenAdapter2.isSplitLayout()) {
            setViewVisibilityDirect(GONE, scaleAddBtn);
            return;
        }
        if (mainView != null) {
            MainBtnView self = this;
            mainView.postDelayedToUI(() -> self.applyScaleAddVisibility(visibility), 0L);
        }
    }

    @Override
    public void setScaleAddBtnVisibilityImmediate(int visibility) {
        if (ScreenAdapter2.isSplitLayout()) {
            setViewVisibilityDirect(GONE, scaleAddBtn);
            return;
        }
        setViewVisibility(visibility, scaleAddBtn);
    }

    @Override
    public void setScaleDigitalText(String text) {
        if (mapScaleVisible) {
            mapScaleDigitalText.setText(text);
        }
    }

    @Override
    public void setScaleReduceBtnVisibility(int visibility) {
        if (ScreenAdapter2.isSplitLayout()) {
            setViewVisibilityDirect(GONE, scaleReduceBtn);
            return;
        }
        if (mainView != null) {
            MainBtnView self = this;
            mainView.postDelayedToUI(() -> self.applyScaleReduceVisibility(visibility), 0L);
        }
    }

    @Override
    public void setScaleReduceBtnVisibilityImmediate(int visibility) {
        if (ScreenAdapter2.isSplitLayout()) {
            setViewVisibilityDirect(GONE, scaleReduceBtn);
            return;
        }
        setViewVisibility(visibility, scaleReduceBtn);
    }

    private void applyScaleAddVisibility(int visibility) {
        setViewVisibility(visibility, scaleAddBtn);
    }

    private void applyScaleReduceVisibility(int visibility) {
        setViewVisibility(visibility, scaleReduceBtn);
    }

    @Override
    public void setScaleUnitText(String text) {
        if (mapScaleVisible) {
            mapScaleUnitText.setText(text);
        }
    }

    @Override
    public void setScaleWidth(int width) {
        if (mapScaleVisible) {
            ViewGroup.LayoutParams layoutParams = scaleStaffView.getLayoutParams();
            layoutParams.width = width;
            scaleStaffView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setSearchWeatherBtnVisibility(int visibility) {
        setButtonVisibility(visibility, weatherSearchBtn, R.layout.iv_weather_search);
    }

    @Override
    public void setSecondRequestHadRouteBtnVisibility(int newVisibility) {
        if (newVisibility == GONE || HdNaviDataManager.getInstance().isManualSecondRequestEnabled()) {
            setButtonVisibility(newVisibility, secondRequestBtn, R.layout.iv_second_request_had_route);
        }
    }

    @Override
    public void setSettingBtnRedPointShow(boolean isShow) {
        settingBtn.setShowRedPoint(isShow);
    }

    @Override
    public void setSettingBtnVisibility(int visibility) {
        setViewVisibilityDirect(visibility, settingBtn);
    }

    @Override
    public void setShouldHideSwitchRoadByOperateMode(boolean shouldHide) {
        this.shouldHideSwitchRoad = shouldHide;
    }

    @Override
    public void setSwitchBridgeIcon(int iconId) {
        if (shouldSkipInflate(R.layout.iv_switch_bridge)) {
            return;
        }
        switchBridgeBtn.setImage(iconId);
    }

    @Override
    public void setSwitchBridgeText(String text) {
        if (shouldSkipInflate(R.layout.iv_switch_bridge)) {
            return;
        }
        switchBridgeBtn.setText(text);
    }

    @Override
    public void setSwitchCarHeadModeBtnVisibility(int visibility) {
        setViewVisibilityChecked(visibility, switchCarModeBtn);
    }

    @Override
    public void setSwitchMapBtnMode(boolean isShowSDIcon) {
        if (shouldSkipInflate(R.layout.iv_switch_map)) {
            return;
        }
        if (isShowSDIcon) {
            switchMapBtn.setText(R.string.sd_map);
        } else {
            switchMapBtn.setText(R.string.hd_map);
        }
    }

    @Override
    public void setSwitchMapBtnVisibility(int visibility) {
        setButtonVisibility(visibility, switchMapBtn, R.layout.iv_switch_map);
    }

    @Override
    public void setSwitchNaviBtnVisibility(int visibility) {
        setButtonVisibility(visibility, switchNaviBtn, R.layout.btn_switch_navi);
    }

    @Override
    public void setSwitchRoadIcon(int iconId) {
        if (shouldSkipInflate(R.layout.iv_switch_road)) {
            return;
        }
        switchRoadBtn.setImage(iconId);
    }

    @Override
    public void setSwitchRoadText(String text) {
        if (shouldSkipInflate(R.layout.iv_switch_road)) {
            return;
        }
        switchRoadBtn.setText(text);
    }

    @Override
    public void setSwitchRoadViewVisibility(int visibility) {
        int newVisibility = visibility;
        if (shouldHideSwitchRoad) {
            newVisibility = View.GONE;
        }
        if (switchRoadHiddenBySpeak) {
            newVisibility = GONE;
        }
        if (!naviSceneVisible && NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            newVisibility = GONE;
        }
        if (btnInflater.isNotInflated(R.layout.layout_switch_road)) {
            if (newVisibility == GONE) {
                return;
            }
            btnInflater.showPanel("SwitchRoad");
        }

        setViewVisibilityChecked(newVisibility, switchBtnLayout);
    }

    @Override
    public void setTtsBtnVisibility(int visibility) {
        TLog.d(TAG, "[Indoor-avoid] setTtsBtnVisibility=" + visibility);
        setButtonVisibility(visibility, commuteTtsBtn, R.layout.iv_commute_tts);
    }

    public void setTtsBtnVisibilityInRecParkAvoidScene(int visibility) {
        // Sets the speak switch directly, bypassing inflation and scene checks, so the button must
        // already be bound.
        TLog.d(TAG, "[Indoor-avoid] setTtsBtnVisibilityInRecParkAvoidScene=" +
                visibility);
        naviSpeakSwitchBtn.setVisibility(visibility);
    }

    @Override
    public void setWeatherIconState(boolean checked) {
        if (shouldSkipInflate(R.layout.iv_weather_search)) {
            return;
        }
        weatherChecked = checked;
        weatherSearchBtn.setImage(checked ? R.drawable.ic_common_sun_selected : R.drawable.ic_common_sun_line);
        weatherSearchBtn.setTextColor(checked ? R.color.text_main_highlight : R.color.text_main_major);
    }

    @Override
    public void showRealTimeText(String text) {
        if (realTimeTextView == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.tv_real_time_and_location, mainBtnLayout, true);
            realTimeTextView = mainBtnLayout.findViewById(R.id.tv_real_time_and_location);
        }
        realTimeTextView.setText(text);
    }

    @Override
    public void showCruisePanel() {
        btnInflater.showPanel("Cruise");
    }

    @Override
    public void updateCruiseTts(boolean simple) {
        if (shouldSkipInflate(R.layout.iv_cruise_tts)) {
            btnInflater.inflateLayout(R.layout.iv_cruise_tts);
        }

        if (simple) {
            cruiseTtsBtn.setImage(R.drawable.ic_navi_concise);
            cruiseTtsBtn.setText(AppUtils2.getAppContext().getString(R.string.cruise_tts_broadcast));
            cruiseTtsBtn.setTextColor(R.color.text_main_major);
        } else {
            cruiseTtsBtn.setImage(R.drawable.ic_navi_mute);
            cruiseTtsBtn.setText(AppUtils2.getAppContext().getString(R.string.cruise_tts_silence));
            cruiseTtsBtn.setTextColor(R.color.text_main_major);
        }
    }

    private void updateOverviewBtnText(boolean isExitOverview) {
        // Both states use the same icon. Only the label and the spoken phrases change.
        if (shouldSkipInflate(R.layout.iv_overview)) {
            return;
        }
        if (isExitOverview) {
            overviewBtn.setImage(R.drawable.ic_navi_overview);
            overviewBtn.setText("退出全览");
            AccessibilityHelper.addAccessibility(overviewBtn, "退出全览");
        } else {
            overviewBtn.setImage(R.drawable.ic_navi_overview);
            overviewBtn.setText("全览");
            AccessibilityHelper.addAccessibility(overviewBtn, "全览;查看全览;查看全程;全程路线");
        }
    }

    public final boolean setViewVisibility(int visibility, View view) {
        // Like setViewVisibilityChecked but without the navi-scene rule or a null check, so view
        // must not be null.
        if (isVisibilityEqual(view, visibility)) {
            return false;
        }
        view.setVisibility(visibility);
        return true;
    }

    private boolean getMapScaleInNaviEnable() {
        // False only when road conditions mode is 1, screen mode is 1 and the device channel check
        // passes. Every other combination allows the map scale in navigation.
        if (SettingManager.NaviSettings.getNaviRoadConditionsMode() == 1 &&
                ScreenAdapter2.getScreenMode() == 1 &&
                ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo().isByd21H()) {
            return false;
        }
        return true;
    }

    public final void showSwitchByMode(int style) {
        // Styles 21 and 15 show the commute navi panel, and any other style shows the normal navi
        // panel.
        if (21 == style || 15 == style) {
            showCommuteNaviPanel();
        } else {
            showNormalNaviPanel();
        }
    }

    @Override
    public void returnPositionClick() {
        // During navigation or commute, open speak and mode pickers are closed with their
        // auto-hide paused, and the switch-road panel and switch container are updated, before the
        // listener continues navigation.
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            if (speakBtnsContainer != null) {
                speakBtnsContainer.pauseAutoHide();
                if (speakBtnsContainer.getVisibility() == VISIBLE) {
                    setNaviSpeakBtnsVisibility(GONE);
                    updateSwitchRoadVisibility();
                }
            }
            if (naviModeBtnsContainer != null) {
                naviModeBtnsContainer.pauseAutoHide();
                if (naviModeBtnsContainer.getVisibility() == VISIBLE) {
                    setNaviModeBtnsVisibility(GONE);
                    updateNaviModeParams();
                }
            }
            mainBtnListener.onNaviContinueClick();
        } else {
            // Outside navigation, the button is hidden before the listener is told. The cruise
            // scene brings back the road name view, and the entry fragment refreshes the indoor
            // arrows.
            setNaviContinueOrReturnCarPositionBtnVisibility(false);
            mainBtnListener.onReturnCarPositionClick(false);
            if (NaviSceneManager.getInstance().isCruiseScene()) {
                mainView.showCurrentRoadNameView();
            }
            if (mainView != null
                    && mainView.getIndoorPanel() != null
                    && mainView.getCurrentNavibizFragment() instanceof EntryFragment) {
                mainView.getIndoorPanel().updateArrows();
            }
        }
    }

    @Override
    public boolean isExitBtnVisible() {
        return exitNaviBtn.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isChargingRouteVisible() {
        return chargingRouteBtn.getVisibility() == View.VISIBLE;
    }

    // 未加载的按钮在需要显示时先加载
    public final void setButtonVisibility(int visibility, View view, int inflateId) {
        int newVisibility = visibility;
        // The hidden-scene rule is applied before inflation, so a button is never inflated only to
        // be forced GONE.
        if (!naviSceneVisible && NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            newVisibility = GONE;
        }
        // Before inflation, a GONE request needs no view. Any other request inflates the layout,
        // and the returned view replaces the passed-in field, which may still be null.
        if (btnInflater.isNotInflated(inflateId)) {
            if (newVisibility == GONE) {
                return;
            }
            view = btnInflater.inflateLayout(inflateId);
        }
        // An unchanged visibility is skipped. A view still null after all this is only logged.
        if (view != null) {
            if (isVisibilityEqual(view, newVisibility)) {
                return;
            }
            view.setVisibility(newVisibility);
            return;
        }
        TLog.e(TAG, "setNaviSceneBtnViewVisibility: view is null!");
    }

    public final void setViewVisibilityDirect(int visibility, View view) {
        // Only forwards to setViewVisibilityChecked, so the null check and navi-scene rule still
        // apply.
        setViewVisibilityChecked(visibility, view);
    }

    public final int adjustGroupVisibility(int visibility) {
        // Example: VISIBLE while not in a group gives GONE. INVISIBLE or GONE pass through
        // unchanged.
        return (visibility == VISIBLE && !inZendaRa) ? GONE : visibility;
    }

    @Override
    public void hideNaviModeBtns() {
        if (naviModeBtnsContainer != null) {
            naviModeBtnsContainer.pauseAutoHide();
            if (naviModeBtnsContainer.getVisibility() == VISIBLE) {
                setNaviModeBtnsVisibility(GONE);
                updateNaviModeParams();
                updateOperateModeButtons(false);
            }
        }
    }

    public void hideZendaRaShare() {
        // Collapse and expand are called on the share button whatever its visibility, once it is
        // bound.
        if (zendaRaShareBtn != null) {
            zendaRaShareBtn.collapse();
        }
    }

    public void showZendaRaShare() {
        if (zendaRaShareBtn != null) {
            zendaRaShareBtn.expand();
        }
    }

    public final void dismissExitDialog() {
        // The dialog is fetched from mainView on each call, so nothing is dismissed when mainView
        // holds none.
        if (mainView.getExitNaviDialog() != null) {
            mainView.getExitNaviDialog().dismissSafely();
        }
    }

    public final void onExitNaviConfirmed() {
        // The listener is told first. The share status is then set to 3 only if a presenter
        // exists.
        mainBtnListener.onExitNaviClick();
        if (raldeTroPresenter != null) {
            raldeTroPresenter.setStatus(3);
        }
    }

    public void onSpeakModeChanged(SpeakButtonContainter.VoiceMode voiceMode) {
        // Each voice mode updates the icon and tells the listener with the same code. AI is 5,
        // SIMPLE 1, MUTE 4 and DETAIL 0, and any other mode does nothing.
        switch (voiceMode) {
            case AI:
                setNaviSpeakIcon(5);
                mainBtnListener.onSpeakSwitchClick(5);
                break;
            case SIMPLE:
                setNaviSpeakIcon(1);
                mainBtnListener.onSpeakSwitchClick(1);
                break;
            case MUTE:
                setNaviSpeakIcon(4);
                mainBtnListener.onSpeakSwitchClick(4);
                break;
            case DETAIL:
                setNaviSpeakIcon(0);
                mainBtnListener.onSpeakSwitchClick(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void fetchMainButtonState(ResultCallback<Void> callback) {
        requestRaldeTroCallback(callback);
    }

    @Override
    public void hideNaviTopButtons() {
        setNaviModeBtnsVisibility(GONE);
        setSwitchNaviBtnVisibility(GONE);
        setNaviSpeakModeSwitchBtnVisibility(GONE);
    }

    @Override
    public void hideNaviBottomButtons() {
        setNaviExitBtnVisibility(GONE);
        setRouteButtonsVisible(false);
    }

    @Override
    public void initMainButtons() {
        showRoutePanel();
    }

    @Override
    public void resetMainButtons() {
        setRouteButtonsVisible(false);
        setElneNiaPanelVisibility(GONE);
    }

    @Override
    public boolean isFullyAutoMode() {
        return RouteCalcModeManager.getInstance().isPureNewAutomaticCalc();
    }

    @Override
    public void onEnterCruise() {
        showCruisePanel();
    }

    /** Cruise's buttons go with its panel when it ends. */
    @Override
    public void hideCruisePanel() {
        btnInflater.hidePanel("Cruise");
    }

    @Override
    public void onReturnToNavi() {
        showNormalNaviPanel();
    }

    /** Guidance's buttons go with its panels when it ends. */
    public void hideNaviPanels() {
        btnInflater.hidePanel("NormalNavi");
        btnInflater.hidePanel("CommuteNavi");
    }

    @Override
    public void refreshEntryButtons() {
        refreshAfterModeChange();
    }

    @Override
    public void setMainBtnVisible(boolean visible, boolean animate) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setViaButtonsVisible(boolean visible, boolean animate) {
        setRouteButtonsVisible(visible);
    }

    @Override
    public void updateWeatherIcon(int iconId, int color) {
        weatherIcon.setImageDrawable(ResourceUtils2.getDrawable(iconId));
        weatherIcon.setColorFilter(color);
    }

    /**
     * The refresh result, when there is one, is shown as a toast.
     */
    @Override
    public void updateWeatherText(String temperature, String refreshTime, String refreshResultTips) {
        // The refresh time becomes the weather search button's spoken description once that button
        // is bound.
        weatherText.updateText(temperature);
        if (weatherSearchBtn != null) {
            weatherSearchBtn.setContentDescription(refreshTime);
        }
        if (!TextUtils.isEmpty(refreshResultTips)) {
            ToastUtil.show(getContext(), refreshResultTips);
        }
    }
}
