/*
 * Declares the calls other code makes on the main-screen button layer. Most are setters for a
 * button's visibility, icon or text, and getters that report those states back. Alongside them are
 * layout hooks built on ConstraintLayout and ConstraintSet, and steps such as initMainButtons,
 * resetMainButtons, refreshAfterModeChange and onDestroy. Clicks travel the other way, through the
 * MainBtnCallback handed to setOnClickListener. The interface itself fixes no order of calls; that
 * is left to the implementation and its callers.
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

/**
 * The main screen's map buttons as the pages and presenters drive them.
 */
public interface MainBtnViewApi {
    /**
     * Takes the temperature and an icon id as ints. updateWeatherIcon and updateWeatherText,
     * further down, set the icon with a color and the text with a refresh time and result tips.
     */
    void updateWeather(int temp, int iconId);

    void updateLimitTexts(String num, String num1, String num2);

    void showNormalNaviPanel();

    /**
     * Takes four booleans by position only, so callers and implementations must agree on their
     * order.
     */
    void onNaviSpeakStateChanged(boolean state1, boolean state2, boolean state3, boolean state4);

    void hideBtnContainers();

    void updateEagleEyeSize();

    /**
     * Takes both the set and the target layout. The interface also hands out three layouts (main,
     * overview, switch) and a ConstraintBuilder getter for each of them.
     */
    void applyConstraintSet(ConstraintSet set, ConstraintLayout constraintLayout);

    void updateNaviSceneBtns(boolean isNavi, boolean isVertical);

    /**
     * The switch-road, switch-bridge and switch-opposite buttons each have a visibility getter
     * taking a boolean. Each also has an onXChanged(int, boolean) method taking a new visibility
     * and whether to apply it.
     */
    int getSwitchRoadVisibility(boolean needSetTrue);

    void resetPolygonState();

    boolean isInZendaRa();

    /**
     * The report calls for a switch button's click and show both take the view, its text and its
     * visibility.
     */
    void reportSwitchButtonClick(View view, String text, int visibility);

    boolean performReturnPositionClick();

    void toggleZendaRaShare();

    void reportSwitchButtonShow(View view, String text, int visibility);

    int getSwitchBridgeVisibility(boolean needSetTrue);

    void updateNaviModeParams();

    void onSwitchOppositeChanged(int newVisibility, boolean shouldSetVisibility);

    void onSwitchRoadChanged(int newVisibility, boolean shouldSetVisibility);

    int getSwitchOppositeVisibility(boolean canSetTrue);

    /**
     * The matching builders for the overview and switch layouts are
     * getOverviewConstraintSetBuilder and getSwitchConstraintSetBuilder.
     */
    ConstraintBuilder getConstraintSetBuilder();

    int getEagleEyeSpaceVisibility();

    IndoorPanel getIndoorPanel();

    int getLayerBtnVisibility();

    ConstraintLayout getMainBtnLayout();

    int getNaviContinueOrReturnCarPositionBtnVisibility();

    ConstraintLayout getOverviewBtnLayout();

    boolean getOverviewBtnStatus();

    ConstraintBuilder getOverviewConstraintSetBuilder();

    String getReturnPositionBtnText();

    int getReturnPositionVisibility();

    int getSettingBtnVisibility();

    String getSwitchBridgeText();

    ConstraintLayout getSwitchBtnLayout();

    int getSwitchCarHeadModeBtnVisibility();

    ConstraintBuilder getSwitchConstraintSetBuilder();

    int getSwitchMapBtnVisibility();

    String getSwitchRoadText();

    int getWeatherSearchVisibility();

    /**
     * Returns a RaldeTroView. requestRaldeTroNoCallback, requestRaldeTroCallback and
     * cancelRaldeTro are the other calls in this group; the callback form reports through a
     * ResultCallback of Void.
     */
    RaldeTroView getmRaldeTroPresenter();

    void requestRaldeTroNoCallback();

    void onSwitchBridgeChanged(int newVisibility, boolean shouldSetVisibility);

    boolean isWeatherChecked();

    void resizeEagleEye();

    void showRoutePanel();

    /**
     * Takes a maximum number and a split flag. setElneNiaPanelVisibility,
     * setElneNiaTabClickListener and setRouteCardHeightForElneNia are the other calls for the same
     * panel.
     */
    void updateElneNiaPanel(int maxNumber, boolean isSplit);

    void showCommuteNaviPanel();

    /**
     * Returns nothing; the share result for the start and destination strings is handed to the
     * ResultCallback of CreateShareResp.
     */
    void requestShareCreate(String start, String dest, ResultCallback<CreateShareResp> callback);

    void refreshAfterModeChange();

    void onDestroy();

    /**
     * Takes the int id of the stub that was inflated.
     */
    void onInflated(int stubId);

    void onRecalcClick();

    void onSwitchBridgeClick();

    void onSwitchOppositeClick();

    void onSwitchRoadClick();

    void requestRaldeTroCallback(ResultCallback<Void> callback);

    void updateLayoutRunnable();

    void onNoop();

    void refreshRoute();

    void cancelRaldeTro();

    void setBtnVisibleInCommute(boolean inCommute);

    void setBtnVisibleInNaviNotContainOverviewBtn(boolean inNaviNotContainOverviewBtn);

    void setBtnVisibleInNaviVoiceMode(boolean betVisibility);

    /**
     * Most setters in this interface take an int visibility. A few, such as setNaviBtnVisibility,
     * setCruiseTTSBtnVisibility, setRouteButtonsVisible and the setBtnVisibleIn methods, take a
     * boolean instead, so check the parameter type before passing a value.
     */
    void setChargingRouteBtnVisibility(int newVisibility);

    void setCommuteTTSIcon(boolean commuteTTS);

    void setCruiseTTSBtnVisibility(boolean show);

    void setEagleEyeSpaceVisibility(int visibility);

    /**
     * Hands in the EagleEyeView. updateEagleEyeSize, resizeEagleEye, setEagleEyeSpaceVisibility
     * and getEagleEyeSpaceVisibility are the other eagle-eye calls.
     */
    void setEagleEyeView(EagleEyeView eagleEye);

    void setEntryWeatherVisibility(int visibility);

    void setFeedbackBtnVisibility(int visibility);

    void setFullScreenBtnVisibility(int visibility);

    void setZendaRaBtnVisibility(int visibility);

    /**
     * Takes a Bundle, so the keys it must hold are agreed between caller and implementation.
     */
    void setGroupShareBtnInfo(Bundle bundle);

    void setGroupShareBtnVisibility(int visibility);

    void setIndoorPanelVisible(int visibility);

    void setIsInZendaRa(boolean zendaRa);

    void setLayerBtnVisibility(int visibility);

    void setLeftBottomVgVisible(int visibility);

    void setLocationMode(int mode);

    void setElneNiaPanelVisibility(int visibility);

    void setElneNiaTabClickListener(ElneNiaAssistantPanel.TabClickListener callback);

    void setMainBtnStyle(int style);

    void setMainView(MainNaviViewApi mainView);

    void setMapScaleVisibility(int visibility);

    void setMapStyleBtnIcon(int mapStyle);

    void setMapStyleBtnVisibility(int visibility);

    void setMoreFunctionBtnVisibility(int visibility);

    void setNaviBtnVisibility(boolean show);

    void setNaviContinueOrReturnCarPositionBtnContent(boolean returnPositionkContent);

    void setNaviContinueOrReturnCarPositionBtnVisibility(boolean visible);

    void setNaviExitBtnVisibility(int visibility);

    void setNaviModeBtnsVisibility(int visibility);

    void setNaviSceneBtnVisible(boolean visible);

    void setNaviSpeakIcon(int mode);

    void setNaviSpeakModeSwitchBtnVisibility(int visibility);

    /**
     * Registers the single MainBtnCallback that receives the button clicks declared in that
     * interface.
     */
    void setOnClickListener(MainBtnCallback listener);

    /**
     * getOverviewBtnStatus is the matching getter for this boolean.
     */
    void setOverviewBtnStatus(boolean enable);

    void setOverviewBtnVisibility(int visibility);

    void setPolygonShowingState();

    void setReachPolygonBtnVisibility(int visibility);

    void setRecalcVisibility(int visibility);

    void setRefreshBtnRadiusCorner(boolean onlyShowRefreshButton);

    void setReturnPositionBtnVisibility(int visibility);

    void setRouteButtonsVisible(boolean visible);

    void setRouteCardHeightForElneNia(int height);

    void setRouteMultiSceneBtnVisibility(int visibility);

    void setScaleAddBtnVisibility(int visibility);

    /**
     * Both scale buttons have a plain and an Immediate visibility setter, and each takes the same
     * int visibility.
     */
    void setScaleAddBtnVisibilityImmediate(int visibility);

    void setScaleDigitalText(String text);

    void setScaleReduceBtnVisibility(int visibility);

    void setScaleReduceBtnVisibilityImmediate(int visibility);

    void setScaleUnitText(String text);

    void setScaleWidth(int width);

    void setSearchWeatherBtnVisibility(int visibility);

    void setSecondRequestHadRouteBtnVisibility(int newVisibility);

    void setSettingBtnRedPointShow(boolean isShow);

    void setSettingBtnVisibility(int visibility);

    void setShouldHideSwitchRoadByOperateMode(boolean shouldHide);

    void setSwitchBridgeIcon(int iconId);

    void setSwitchBridgeText(String text);

    void setSwitchCarHeadModeBtnVisibility(int visibility);

    void setSwitchMapBtnMode(boolean isShowSDIcon);

    void setSwitchMapBtnVisibility(int visibility);

    void setSwitchNaviBtnVisibility(int visibility);

    void setSwitchRoadIcon(int iconId);

    void setSwitchRoadText(String text);

    void setSwitchRoadViewVisibility(int visibility);

    void setTtsBtnVisibility(int visibility);

    void setWeatherIconState(boolean checked);

    void showRealTimeText(String text);

    void showCruisePanel();

    void updateCruiseTts(boolean simple);

    void returnPositionClick();

    boolean isExitBtnVisible();

    boolean isChargingRouteVisible();

    void hideNaviModeBtns();

    /**
     * Reports completion through a ResultCallback of Void rather than a return value.
     */
    void fetchMainButtonState(ResultCallback<Void> callback);

    void hideNaviTopButtons();

    void hideNaviBottomButtons();

    void initMainButtons();

    void resetMainButtons();

    boolean isFullyAutoMode();

    void onEnterCruise();

    void hideCruisePanel();

    void onReturnToNavi();

    void refreshEntryButtons();

    /**
     * Both this and setViaButtonsVisible take a visibility flag followed by an animate flag.
     */
    void setMainBtnVisible(boolean visible, boolean animate);

    void setViaButtonsVisible(boolean visible, boolean animate);

    void updateWeatherIcon(int iconId, int color);

    void updateWeatherText(String temperature, String refreshTime, String refreshResultTips);
}
