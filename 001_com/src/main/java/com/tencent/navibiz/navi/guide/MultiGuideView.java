/*
 * Draws a navigation guidance bar: a turn icon or roundabout diagram, the distance to the next
 * maneuver, the next road name, a road-condition strip, and an ETA area that switches every 10
 * seconds between total remaining distance/time and the next via point's distance/time.
 * updateGuidanceInfo stores each update and passes it to the exit-guide presenter built in the
 * constructor; the overrides of ExitGuideView are its callbacks into this view. The flags
 * commuteMode, showingExit and roundaboutShowing decide whether the large or the small icon
 * variant is visible, and hideRoadCondition gates every road-condition call. initView must run
 * before any other method, because the view fields are assigned there.
 */
package com.tencent.navibiz.navi.guide;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.navi.RoundaboutView;
import com.tencent.navibiz.navi.eta.RoadConditionInfoRoundView;
import com.tencent.navibiz.utils.DistanceUnitUtils;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.RoundaboutExit;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.taiutils.StringUtils;

import app.util.AppUtils2;
import app.util.ArriveTimeUtils;

import app.navi.guide.NaviSceneManager;

import app.device3.ScreenAdapter2;

import app.guide.ctrl.ExitGuidePresenter;
import app.guide.ctrl.ExitGuideView;
import app.guide.ctrl.ExitGuideViewPresenter;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 综合指引条
 */
public class MultiGuideView extends BaseView<RouteGuidanceUpdateInfo> implements ExitGuideView, ThemeUpdateListener {

    private static final String TAG = "MultiGuideView";
    /**
     * Interval of the ETA/via toggle, in milliseconds; it is also the delay before the first
     * toggle.
     */
    private static final long SHOW_ETA_TIME_DELAY = 10 * 1000;
    private static final int ETA_SHOW_MODE_DEFAULT = 1;
    private static final int ETA_SHOW_MODE_VIA = 2;
    /**
     * Last positive height seen by globalLayoutListener; the road-condition margin is derived from
     * it.
     */
    public int guideViewHeight;
    public ViewGroup rootLayout;
    public ImageView turnIcon;
    public RoundaboutView roundabout;
    public ImageView turnIconSmall;
    public RoundaboutView roundaboutSmall;
    public TextView exitText;
    public TextView distanceText;
    public TextView unitText;
    public TextView distanceCommuteText;
    public TextView unitCommuteText;
    public TextView arriveTimeCommuteText;
    public TextView roadNameText;
    public ImageView thenTurnIcon;
    public TextView thenActionDistanceText;
    public TextView distanceTimeText;
    public TextView arriveTimeText;
    public TextView noNetText;
    public TextView viaTipText;
    public TextView viaDistanceTimeText;
    public RoadConditionInfoRoundView roadConditionView;
    /**
     * Set by showRoundabout and cleared by resetTurnIcons; while it is true, setNormalGuideInfo
     * changes icon drawables but not their visibility.
     */
    public boolean roundaboutShowing;
    /**
     * Non-null while globalLayoutListener is registered; attachGlobalLayoutObserver uses it to
     * avoid registering twice.
     */
    public ViewTreeObserver treeObserver;
    /**
     * Last list given to refreshViaEta; onAttachedToWindow replays it so the toggle timer and via
     * labels are restored after a reattach.
     */
    public ArrayList<ViaRemainInfo> viaRemainList;
    public ViaRemainInfo nextViaRemainInfo;
    public RouteGuidanceUpdateInfo lastGuidanceInfo;
    public Reference<NaviGuideFragment> fragmentReference;
    /**
     * Set by showEtaNoNet and cleared only when showEtaTime finds valid remaining distance and
     * time, so the no-network prompt stays up until real ETA data arrives.
     */
    public boolean noNetEta;
    /**
     * Non-null exactly while the ETA/via toggle is running; updateGuidanceInfo and
     * updateTimeDistance force the plain ETA only when it is null, so they do not fight the
     * toggle.
     */
    public volatile UIHandler etaModeTimerHandler;
    public int etaShowMode = ETA_SHOW_MODE_DEFAULT;
    public View guideTopBottomView;
    public boolean hideRoadCondition;
    public boolean commuteMode;
    public boolean inited;
    public boolean showingExit;
    public ExitGuidePresenter exitGuidePresenter;

    /**
     * Places the road-condition view vertically once this view has a real height. Example: height
     * 400 px and getRoadCondCtrlBottom() 120 px give a top margin of 280 px. The listener removes
     * itself after the first positive height, so it runs once per registration; calls that see a
     * height of zero leave it registered.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            guideViewHeight = getHeight();
            if (guideViewHeight > 0) {
                roadConditionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                treeObserver = null;
                int topMargin = guideViewHeight - roadConditionView.getRoadCondCtrlBottom();
                ConstraintLayout.LayoutParams roadCondLp = (ConstraintLayout.LayoutParams) roadConditionView.getLayoutParams();
                roadCondLp.topMargin = topMargin;
                roadConditionView.setLayoutParams(roadCondLp);
            }
        }
    };

    /**
     * Called with false from onMeasure so that the parent does not clip its children to their
     * bounds; it runs on every measure pass, so a new parent is handled too.
     */
    private void setParentClipChildren(boolean clip) {
        ViewParent viewParent = getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).setClipChildren(clip);
        }
    }

    public MultiGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The presenter gets this view as its target, so its callbacks may arrive as soon as
        // updateGuidanceInfo or showExitInfo is called.
        super(context, attrs, defStyleAttr);
        setEmptyTouchListener(this);
        exitGuidePresenter = new ExitGuideViewPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.view_guide_multi;
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.cl_root);
        turnIcon = findViewById(R.id.iv_turn_icon);
        roundabout = findViewById(R.id.roundabout);
        // The full-size roundabout is drawn at 100 dp square; the small variant below uses 80 dp
        // for the exit and commute layouts.
        roundabout.setSize(getResources().getDimensionPixelOffset(R.dimen.dp_100),
                getResources().getDimensionPixelOffset(R.dimen.dp_100));
        turnIconSmall = findViewById(R.id.iv_turn_icon_small);
        roundaboutSmall = findViewById(R.id.roundabout_small);
        roundaboutSmall.setSize(getResources().getDimensionPixelOffset(R.dimen.dp_80),
                getResources().getDimensionPixelOffset(R.dimen.dp_80));
        exitText = findViewById(R.id.tv_exit);
        distanceText = findViewById(R.id.tv_distance);
        unitText = findViewById(R.id.tv_unit);
        roadNameText = findViewById(R.id.tv_road_name);
        thenTurnIcon = findViewById(R.id.iv_turn_then_icon);
        thenActionDistanceText = findViewById(R.id.tv_then_action_distance);
        distanceTimeText = findViewById(R.id.tv_distance_time);
        arriveTimeText = findViewById(R.id.tv_arrive_time);
        noNetText = findViewById(R.id.tv_no_net);
        viaTipText = findViewById(R.id.tv_via_tip);
        viaDistanceTimeText = findViewById(R.id.tv_via_distance_time);
        roadConditionView = findViewById(R.id.road_condition_view);
        distanceCommuteText = findViewById(R.id.tv_distance_commute);
        unitCommuteText = findViewById(R.id.tv_unit_commute);
        arriveTimeCommuteText = findViewById(R.id.tv_arrive_time_commute);
        // isInited reports this flag, so callers can tell whether the view fields are safe to use.
        inited = true;
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    @Override
    public boolean shouldShow(RouteGuidanceUpdateInfo info) {
        return isExitGuideAllowed(info);
    }

    @Override
    public int getPriority() {
        return 9990;
    }

    @Override
    public void setNormalGuideInfo(int turnIconResId, int justTurnIconResId, String distanceStr, String totalDisStr,
                                   String nextRoadName, String nextRoadNamePrefix) {
        // Three cases. With a roundabout shown, only the drawables change and the diagram stays
        // visible. In normal layout the large icon is shown. With an exit shown or in commute mode
        // the small icon is shown and the large one is made INVISIBLE, so it still keeps its
        // space.
        if (roundaboutShowing) {
            turnIconSmall.setBackgroundResource(turnIconResId);
            turnIcon.setBackgroundResource(turnIconResId);
        } else if (!isShowingExit() && !commuteMode) {
            turnIconSmall.setVisibility(View.GONE);
            turnIcon.setBackgroundResource(turnIconResId);
            turnIcon.setVisibility(View.VISIBLE);
        } else {
            turnIcon.setVisibility(View.INVISIBLE);
            turnIconSmall.setBackgroundResource(turnIconResId);
            turnIconSmall.setVisibility(View.VISIBLE);
        }
        // Both the normal and the commute text views get the same values, so switching modes shows
        // the current distance without waiting for an update.
        distanceText.setText(distanceStr);
        distanceCommuteText.setText(distanceStr);
        unitText.setText(totalDisStr);
        unitCommuteText.setText(totalDisStr);
        // A null or empty road name is replaced by fixed default text, so the label never shows
        // only the prefix.
        if (TextUtils.isEmpty(nextRoadName)) {
            TLog.d(TAG, "next roadName is null");
            nextRoadName = "无名道路";
        }
        if (roadNameText != null) {
            roadNameText.setText(nextRoadNamePrefix + nextRoadName);
        }
    }

    @Override
    public void hideCloseGuide() {
        // In commute mode the road name and the then-turn views are left as applyModeVisibility
        // set them.
        if (!commuteMode) {
            roadNameText.setVisibility(View.VISIBLE);
            thenTurnIcon.setVisibility(View.GONE);
            thenActionDistanceText.setVisibility(View.GONE);
        }
    }

    public void resetTurnIcons() {
        roundaboutShowing = false;
        // The small icon is chosen under the same condition as in showRoundabout, so the icon that
        // comes back matches the size of the roundabout diagram it replaces.
        if (commuteMode || isShowingExit()) {
            turnIconSmall.setVisibility(View.VISIBLE);
            turnIcon.setVisibility(View.GONE);
        } else {
            turnIconSmall.setVisibility(View.GONE);
            turnIcon.setVisibility(View.VISIBLE);
        }
        roundabout.setVisibility(View.GONE);
        roundaboutSmall.setVisibility(View.GONE);
    }

    public boolean isExitGuideAllowed(RouteGuidanceUpdateInfo info) {
        // Returns false unless the layout mode type is 1, the host fragment is still reachable,
        // the view is not manually hidden, info is non-null, and the fragment shows no panel, card
        // or speed view.
        if (ScreenAdapter2.getLayoutModeType() != 1) {
            return false;
        }
        // fragmentReference is null until setGuideHost is called, and its referent can be
        // collected later; both cases make this return false.
        Reference<?> naviGuideFragmentReference = fragmentReference;
        if (naviGuideFragmentReference == null) {
            return false;
        }
        NaviGuideFragment naviGuideFragment = (NaviGuideFragment) naviGuideFragmentReference.get();
        if (naviGuideFragment == null) {
            return false;
        }
        return !manuallyHidden && info != null && !naviGuideFragment.isPanelShowing() && !naviGuideFragment.isCardShowing() && !naviGuideFragment.isSpeedVisible();
    }

    public void updateRoadConditionProgress(int remainArriveTime, int remainDistance) {
        // While hideRoadCondition is set, each of these update methods hides the road-condition
        // view and drops the data, so the view is not updated until a later call after the flag is
        // cleared.
        if (hideRoadCondition) {
            roadConditionView.setVisibility(View.GONE);
        } else {
            roadConditionView.setProgress(remainArriveTime, remainDistance);
        }
    }

    public void updateRouteProgress(int arriveTime, int remainDistance, List<RouteEvent> routeEvents) {
        if (hideRoadCondition) {
            roadConditionView.setVisibility(View.GONE);
        } else {
            roadConditionView.setRouteProgress(arriveTime, remainDistance, routeEvents);
        }
    }

    public void updateViaRemain(CopyOnWriteArrayList<ViaRemainInfo> infos) {
        if (hideRoadCondition) {
            roadConditionView.setVisibility(View.GONE);
        } else {
            roadConditionView.refreshViaRemainList(infos);
        }
    }

    public void refreshViaEta(ArrayList<ViaRemainInfo> list) {
        String viaText = "";
        // With no via points the toggle timer stops and the plain ETA is shown; viaRemainList
        // is updated to the empty value as well.
        if (list == null || list.isEmpty()) {
            viaRemainList = list;
            stopEtaTimer();
            showEtaTime();
            return;
        }
        viaRemainList = list;
        // Safe to call on every refresh: the timer starts once and later calls return early while
        // it runs.
        startEtaShowModeChangeTimer();
        nextViaRemainInfo = list.get(0);
        // The label depends on the parity of passPointType: even gives the via-point wording, odd
        // gives the charging-station wording, and a list longer than one adds "next". A negative
        // odd value gives -1 from %, matches neither branch and leaves the label empty.
        if (nextViaRemainInfo.passPointType % 2 == 0) {
            if (list.size() > 1) {
                viaText = "距下一途经点";
            } else {
                viaText = "距途经点";
            }
        } else if (nextViaRemainInfo.passPointType % 2 == 1) {
            if (list.size() > 1) {
                viaText = "距下一充电站";
            } else {
                viaText = "距充电站";
            }
        }

        TLog.d(TAG, "[debug_via_point] refreshToViaEta: size = " + list.size()
                + ", nextViaRemainInfo.remainDist = " + nextViaRemainInfo.remainDist
                + ",poiId = " + nextViaRemainInfo.poiId
                + ",passPointType = " + nextViaRemainInfo.passPointType);
        int normalSize = getResources().getDimensionPixelOffset(R.dimen.dp_28);
        int numArialSize = getResources().getDimensionPixelOffset(R.dimen.dp_28);
        StringUtils.UnitLangEnum unitZh = StringUtils.UnitLangEnum.ZH;
        DistanceUnitUtils.UnitLangEnum unitLangEnum = DistanceUnitUtils.UnitLangEnum.ZH;
        // Both strings are first formatted at 28 dp only to measure their plain length; toString
        // drops the spans.
        String remainDist = StringUtils.formatDistanceSpanned(nextViaRemainInfo.remainDist, unitZh, numArialSize, normalSize, 0, 0, false, false, "").toString();
        String remainETAStr = DistanceUnitUtils.formatDurationSpanned(nextViaRemainInfo.remainTime, unitLangEnum, numArialSize, normalSize, 0, 0, true, false, "").toString();
        // The threshold counts characters of the label, distance and duration together. For
        // example, lengths 5 + 6 + 6 = 17 switch to 23 dp and the shorter hour unit, while 5 + 5 +
        // 6 = 16 keep 28 dp.
        if (viaText.length() + remainDist.length() + remainETAStr.length() >= 17) {
            normalSize = getResources().getDimensionPixelOffset(R.dimen.dp_23);
            numArialSize = getResources().getDimensionPixelOffset(R.dimen.dp_23);
            remainDist = StringUtils.formatDistanceSpanned(nextViaRemainInfo.remainDist, unitZh, numArialSize, normalSize, 0, 0, false, false, "").toString();
            remainETAStr = DistanceUnitUtils.formatDurationSpanned(nextViaRemainInfo.remainTime, unitLangEnum, numArialSize, normalSize, 0, 0, true, false, "").toString().replace("小时", "时");
        }
        viaTipText.setText(buildStyledText(viaText, normalSize, numArialSize, 500));

        // When the duration text is empty, no trailing space is added after the distance.
        if (TextUtils.isEmpty(remainETAStr)) {
            viaDistanceTimeText.setText(buildStyledText(remainDist, normalSize, numArialSize, 500));
        } else {
            viaDistanceTimeText.setText(buildStyledText(remainDist + " " + remainETAStr, normalSize, numArialSize, 500));
        }
    }

    public void showEtaTime() {
        // The mode is reset even when the views below do not change, so the next timer tick
        // switches to via mode.
        etaShowMode = ETA_SHOW_MODE_DEFAULT;

        // The ETA views are shown only for positive remaining distance and time; otherwise the
        // current visibilities are kept, and if the no-network flag is still set the prompt is
        // shown again.
        if (lastGuidanceInfo != null && lastGuidanceInfo.totalRemainDistance > 0 && lastGuidanceInfo.remainSeconds > 0) {
            viaDistanceTimeText.setVisibility(View.GONE);
            viaTipText.setVisibility(View.GONE);
            // In commute mode, distance and arrival time share the single commute text, so the two
            // normal ETA views are made INVISIBLE instead of GONE to keep the layout stable.
            if (commuteMode){
                arriveTimeCommuteText.setVisibility(View.VISIBLE);
                distanceTimeText.setVisibility(View.INVISIBLE);
                arriveTimeText.setVisibility(View.INVISIBLE);
            }else {
                distanceTimeText.setVisibility(View.VISIBLE);
                arriveTimeText.setVisibility(View.VISIBLE);
                arriveTimeCommuteText.setVisibility(View.GONE);
            }
            noNetText.setVisibility(View.GONE);
            noNetEta = false;
        }
        if (noNetEta) {
            showEtaNoNet();
        }
    }

    public void showEtaNoNet() {
        // 无网的情况下隐藏ETA，显示无网提示
        TLog.d(TAG, "showEtaNoNet,mCurrEtaShowMode:" + etaShowMode);
        // etaShowMode is not changed here, so the toggle timer keeps alternating, and a later
        // showEtaTime without valid data shows this prompt again.
        noNetEta = true;
        viaDistanceTimeText.setVisibility(View.GONE);
        viaTipText.setVisibility(View.GONE);
        arriveTimeCommuteText.setVisibility(View.GONE);
        distanceTimeText.setVisibility(View.INVISIBLE);
        arriveTimeText.setVisibility(View.INVISIBLE);
        noNetText.setVisibility(View.VISIBLE);
    }

    public void showEtaViaMode() {
        // The mode is set before the data check, so a via point with no distance or time still
        // advances the toggle without changing what is shown.
        etaShowMode = ETA_SHOW_MODE_VIA;

        if (nextViaRemainInfo != null && nextViaRemainInfo.remainDist > 0 && nextViaRemainInfo.remainTime > 0) {
            // Commute mode has no room for the via views; it keeps the combined commute text
            // visible.
            if (commuteMode) {
                arriveTimeCommuteText.setVisibility(View.VISIBLE);
                viaDistanceTimeText.setVisibility(View.GONE);
                viaTipText.setVisibility(View.GONE);
                distanceTimeText.setVisibility(View.INVISIBLE);
                arriveTimeText.setVisibility(View.INVISIBLE);
            } else {
                viaDistanceTimeText.setVisibility(View.VISIBLE);
                viaTipText.setVisibility(View.VISIBLE);
                distanceTimeText.setVisibility(View.INVISIBLE);
                arriveTimeText.setVisibility(View.INVISIBLE);
                noNetText.setVisibility(View.GONE);
                arriveTimeCommuteText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCloseGuide(RouteGuidanceUpdateInfo info, int purpose) {
        if (!commuteMode) {
            roadNameText.setVisibility(View.GONE);
            thenTurnIcon.setVisibility(View.VISIBLE);
            thenActionDistanceText.setVisibility(View.VISIBLE);
            // Intersection type 5 together with purpose 1 selects the mirrored variant of the turn
            // drawable; both variants are looked up by name from closeIntersectionType, so an
            // unknown type affects only the lookup.
            if (info.nextIntersectionType == 5 && purpose == 1) {
                thenTurnIcon.setBackgroundResource(ResourceUtils.getResId(AppUtils2.getAppContext(), String.format(Locale.CHINESE, "ic_navi_aarow_map_ic_route_guide_turn_flip_%d", info.closeIntersectionType), "drawable"));
            } else {
                thenTurnIcon.setBackgroundResource(ResourceUtils.getResId(AppUtils2.getAppContext(), String.format(Locale.CHINESE, "ic_navi_aarow_map_ic_route_guide_turn_%d", info.closeIntersectionType), "drawable"));
            }
            // A following maneuver under 30 length units shows a fixed "immediately" text instead
            // of a formatted distance.
            if (info.nextSegmentLength < 30) {
                thenActionDistanceText.setText("马上");
            } else {
                String[] distance = com.tencent.taes.util.StringUtils.formatDistance(info.nextSegmentLength, com.tencent.taes.util.StringUtils.UnitLangEnum.ZH);
                // formatDistance returns the number and the unit as separate elements; they are
                // joined without a space.
                thenActionDistanceText.setText(distance[0] + distance[1]);
            }
        }
    }

    // 每隔10秒在ETA与途经点信息之间切换显示
    public final synchronized void startEtaShowModeChangeTimer() {
        // synchronized together with this null check makes sure only one repeating runnable
        // exists. Starting at t=0, via mode appears at 10 s, ETA at 20 s, and so on.
        if (etaModeTimerHandler != null) {
            return;
        }
        TLog.d(TAG, "startEtaShowModeChangeTimer");

        etaModeTimerHandler = new UIHandler();
        etaModeTimerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TLog.d(TAG, "startEtaShowModeChangeTimer");
                if (etaShowMode == ETA_SHOW_MODE_DEFAULT) {
                    showEtaViaMode();
                } else {
                    showEtaTime();
                }

                // stopEtaTimer nulls the handler, so a tick that is already running does not post
                // itself again after a stop.
                if (etaModeTimerHandler != null) {
                    etaModeTimerHandler.postDelayed(this, SHOW_ETA_TIME_DELAY);
                }
            }
        }, SHOW_ETA_TIME_DELAY);
    }

    public void stopEtaTimer() {
        if (etaModeTimerHandler != null) {
            // Passing null removes every pending callback and message on this handler, including
            // the repeating toggle runnable.
            etaModeTimerHandler.removeCallbacksAndMessages(null);
            etaModeTimerHandler = null;
        }
    }

    public void showRoundabout(ArrayList<RoundaboutExit> roundaboutExitList, int index, int arc) {
        // Setting the flag first stops later setNormalGuideInfo calls from making the turn icons
        // visible over the diagram; resetTurnIcons clears it.
        roundaboutShowing = true;
        turnIcon.setVisibility(View.INVISIBLE);
        turnIconSmall.setVisibility(View.INVISIBLE);

        // The small diagram goes with the small-icon layouts (exit shown or commute), matching
        // setNormalGuideInfo.
        if (isShowingExit() || commuteMode) {
            roundaboutSmall.setVisibility(View.VISIBLE);
            roundaboutSmall.setExits(roundaboutExitList, index, arc);
            roundabout.setVisibility(View.GONE);
        } else {
            roundabout.setVisibility(View.VISIBLE);
            roundabout.setExits(roundaboutExitList, index, arc);
            roundaboutSmall.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNowText() {
        // Only the distance text is shown for the "now" case and the unit is hidden;
        // showDistanceText shows both again.
        if (commuteMode) {
            distanceCommuteText.setVisibility(View.VISIBLE);
            unitCommuteText.setVisibility(View.GONE);
        } else {
            distanceText.setVisibility(View.VISIBLE);
            unitText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDistanceText() {
        if (commuteMode) {
            distanceCommuteText.setVisibility(View.VISIBLE);
            unitCommuteText.setVisibility(View.VISIBLE);
        } else {
            distanceText.setVisibility(View.VISIBLE);
            unitText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isAutoHideEnabled() {
        // Auto-hide follows the presenter's own shouldShow decision, not this view's shouldShow.
        return exitGuidePresenter.shouldShow();
    }

    public void updateGuidanceInfo(RouteGuidanceUpdateInfo info, int currentGuideType) {
        // Must be stored before updateTimeDistance, because the showEtaTime call inside it reads
        // lastGuidanceInfo to decide whether the ETA views can be shown.
        lastGuidanceInfo = info;
        exitGuidePresenter.showGuideInfo(info, currentGuideType);
        updateTimeDistance(info.totalRemainDistance, info.remainSeconds);
        // 默认显示ETA
        if (etaModeTimerHandler == null) {
            showEtaTime();
        }
        // In commute mode the road-condition visibility is reapplied on each update, because
        // applyModeVisibility hides it when commute mode is entered.
        if (commuteMode) {
            roadConditionView.setVisibility(hideRoadCondition ? View.GONE : View.VISIBLE);
        }
    }

    public void showExitInfo(ExitInfo exitInfo) {
        exitGuidePresenter.showExitInfo(exitInfo);
    }

    @Override
    public void setIsShowingExit(boolean isShowingExit) {
        this.showingExit = isShowingExit;
    }

    public boolean isShowingExit() {
        return showingExit;
    }

    @Override
    public void setExitGuideInfo(int icon, String exitName, String distance, String distLeft, String time,
                                 String timeUnit) {
        // In commute mode exit guidance is ignored. Otherwise the icon fills both icon arguments,
        // and time and timeUnit fill the road-name and prefix arguments, so the label shows the
        // unit followed by the time.
        if (!commuteMode) {
            exitText.setText(exitName);
            exitText.setVisibility(View.VISIBLE);
            setNormalGuideInfo(icon, icon, distance, distLeft, time, timeUnit);
        }
    }

    @Override
    public void refreshExitView() {
        exitText.setVisibility(View.GONE);
    }

    public void releasePresenter() {
        exitGuidePresenter.release();
    }

    /**
     * Needs initView to have run; the layout parameters are changed in place for the 98 dp commute
     * height or the 136 dp normal height, and the small-icon margins follow.
     */
    public void setCommuteMode(boolean isCommuteMode) {
        commuteMode = isCommuteMode;
        ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
        ConstraintLayout.LayoutParams turnSmallLp = (ConstraintLayout.LayoutParams) turnIconSmall.getLayoutParams();
        ConstraintLayout.LayoutParams roundaboutSmallLp = (ConstraintLayout.LayoutParams) roundaboutSmall.getLayoutParams();
        if (isCommuteMode) {
            lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_98);
            turnSmallLp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            turnSmallLp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
            roundaboutSmallLp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            roundaboutSmallLp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        } else {
            lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_136);
            turnSmallLp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_22);
            turnSmallLp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_6);
            roundaboutSmallLp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_22);
            roundaboutSmallLp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_6);
        }
        applyModeVisibility();
        // The layout listener is needed only in normal mode, where the road-condition view is
        // visible and positioned from this view's height.
        if (!isCommuteMode) {
            attachGlobalLayoutObserver();
        }
        // The hide flag follows commute mode, replacing any earlier setHideRoadConditionView
        // value: commute mode always hides the road-condition view.
        setHideRoadConditionView(isCommuteMode);
    }

    /**
     * Switches between the normal and commute view sets; the roundabout views, the exit text and
     * the ETA/via views are left unchanged here.
     */
    public final void applyModeVisibility() {
        turnIcon.setVisibility(commuteMode ? View.GONE : View.VISIBLE);
        distanceText.setVisibility(commuteMode ? View.GONE : View.VISIBLE);
        unitText.setVisibility(commuteMode ? View.GONE : View.VISIBLE);
        roadNameText.setVisibility(commuteMode ? View.GONE : View.VISIBLE);
        distanceTimeText.setVisibility(commuteMode ? View.GONE : View.VISIBLE);
        arriveTimeText.setVisibility(commuteMode ? View.GONE : View.VISIBLE);
        roadConditionView.setVisibility(commuteMode ? View.GONE : View.VISIBLE);
        turnIconSmall.setVisibility(commuteMode ? View.VISIBLE : View.GONE);
        distanceCommuteText.setVisibility(commuteMode ? View.VISIBLE : View.GONE);
        unitCommuteText.setVisibility(commuteMode ? View.VISIBLE : View.GONE);
        arriveTimeCommuteText.setVisibility(commuteMode ? View.VISIBLE : View.GONE);
    }

    public final void attachGlobalLayoutObserver() {
        // A commute scene never registers the listener, so the road-condition margin is not
        // recomputed there.
        if (NaviSceneManager.getInstance().isCommuteScene()) {
            return;
        }
        // If the view is already attached, the listener is registered at once; the attach-state
        // listener also registers it on each later attach and removes both itself and the layout
        // listener on detach.
        if (treeObserver == null) {
            if (roadConditionView.isAttachedToWindow()) {
                treeObserver = roadConditionView.getViewTreeObserver();
                treeObserver.addOnGlobalLayoutListener(globalLayoutListener);
            }
            roadConditionView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    treeObserver = roadConditionView.getViewTreeObserver();
                    treeObserver.addOnGlobalLayoutListener(globalLayoutListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    roadConditionView.removeOnAttachStateChangeListener(this);
                    roadConditionView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                    treeObserver = null;
                }
            });
        }
    }

    public final void updateTimeDistance(int totalRemainDistance, int remainSeconds) {
        // The plain ETA is forced only when the toggle timer is not running; otherwise the current
        // ETA or via mode stays on screen and only the text below is refreshed.
        if (etaModeTimerHandler == null) {
            showEtaTime();
        }
        // The arrival clock time is counted in the 17-character check, so a long distance or
        // duration can shrink all three texts together.
        String arriveTime = ArriveTimeUtils.formatArriveTimeHm(remainSeconds);
        int normalSize = getResources().getDimensionPixelOffset(R.dimen.dp_28);
        int numArialSize = getResources().getDimensionPixelOffset(R.dimen.dp_28);
        StringUtils.UnitLangEnum unitZh = StringUtils.UnitLangEnum.ZH;
        DistanceUnitUtils.UnitLangEnum unitLangEnum = DistanceUnitUtils.UnitLangEnum.ZH;
        String remainDist = StringUtils.formatDistanceSpanned(totalRemainDistance, unitZh, numArialSize, normalSize, 0, 0, false, false, "").toString();
        String remainETAStr = DistanceUnitUtils.formatDurationSpanned(remainSeconds, unitLangEnum, numArialSize, normalSize, 0, 0, true, false, "").toString();
        // 文本过长时减小字号
        if (arriveTime.length() + remainDist.length() + remainETAStr.length() >= 17) {
            normalSize = getResources().getDimensionPixelOffset(R.dimen.dp_23);
            numArialSize = getResources().getDimensionPixelOffset(R.dimen.dp_23);
            remainDist = StringUtils.formatDistanceSpanned(totalRemainDistance, unitZh, numArialSize, normalSize, 0, 0, false, false, "").toString();
            remainETAStr = DistanceUnitUtils.formatDurationSpanned(remainSeconds, unitLangEnum, numArialSize, normalSize, 0, 0, true, false, "").toString().replace("小时", "时");
        }
        distanceTimeText.setText(buildStyledText(remainDist + " " + remainETAStr, normalSize, numArialSize, 500));
        arriveTimeText.setText(buildStyledText(arriveTime, normalSize, numArialSize, 500));
        // The commute line combines remaining distance with the arrival clock time, not the
        // remaining duration.
        arriveTimeCommuteText.setText(buildStyledText(remainDist + " " + arriveTime, normalSize, numArialSize, 500));
    }

    /**
     * Styles each character separately: digits, colons and dots get numArialSize and the typeface
     * for the given weight, all other characters get the default size. Null gives an empty
     * builder, and an empty string gives an empty builder with no spans.
     */
    public final SpannableStringBuilder buildStyledText(String text, int deaultSize, int numArialSize, int fontWeight) {
        if (text == null) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Typeface typeface = AppUtils2.getTypefaceByWeight(fontWeight);
        for (int i = 0; i < text.length(); i++) {
            char digit = text.charAt(i);
            // 数字、冒号和小数点使用数字字号和字体，其余字符使用默认字号
            if ((digit <= '9' && digit >= '0') || digit == ':' || digit == '.') {
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(numArialSize);
                builder.setSpan(sizeSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The TypefaceSpan(Typeface) constructor exists only from API 28, so older devices
                // get the size spans but keep the default typeface.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    TypefaceSpan typefaceSpan = new TypefaceSpan(typeface);
                    builder.setSpan(typefaceSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                AbsoluteSizeSpan defaultSizeSpan = new AbsoluteSizeSpan(deaultSize);
                builder.setSpan(defaultSizeSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed in onDetachedFromWindow, so theme callbacks reach this
        // view only while it is attached.
        ThemeManager.getInstance().addObserver(this);
        // Replays the stored via list, which starts the timer again for a non-empty list or stops
        // it for an empty one; showEtaTime then forces ETA mode so the toggle starts from ETA.
        refreshViaEta(viaRemainList);
        showEtaTime();
        onThemeUpdate();
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public boolean isAnimationEnabledForShow() {
        return false;
    }

    @Override
    public boolean isAnimationEnabledForHide() {
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs before measuring so that the clipping setting already holds for the layout pass
        // that follows.
        setParentClipChildren(false);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void refreshTheme() {
        onThemeUpdate();
    }

    @Override
    public void onThemeUpdate() {
        // While the road-condition view is hidden, a theme change only keeps it hidden and skips
        // the refresh.
        if (hideRoadCondition) {
            roadConditionView.setVisibility(View.GONE);
        } else {
            roadConditionView.refresh();
        }
    }

    @Override
    public void onHidden() {
        super.onHidden();
        // guideTopBottomView has to be set through setGuideTopBottomV before the view is shown or
        // hidden, because both callbacks use it without a null check.
        guideTopBottomView.setVisibility(View.GONE);
    }

    @Override
    public void onShown() {
        guideTopBottomView.setVisibility(View.VISIBLE);
        // Registering again on each show lets the road-condition margin be recomputed from the
        // current height.
        if (!commuteMode) {
            attachGlobalLayoutObserver();
        }
    }

    public void setGuideTopBottomV(View guideTopBottomV) {
        guideTopBottomView = guideTopBottomV;
    }

    public void setHideRoadConditionView(boolean hide) {
        hideRoadCondition = hide;
    }

    @Override
    public void manualHide() {
        super.manualHide();
        // The presenter is paused while the user has hidden the bar and resumed in
        // clearManualHide, after the base class has updated its state.
        exitGuidePresenter.pause();
    }

    @Override
    public void clearManualHide() {
        super.clearManualHide();
        exitGuidePresenter.resume();
    }

    public void setIsOnlineRoute(boolean isOnlineRoute) {
        // As with the other road-condition updates, the online-route flag is dropped while the
        // view is hidden.
        if (hideRoadCondition) {
            roadConditionView.setVisibility(View.GONE);
        } else {
            roadConditionView.setIsOnlineRoute(isOnlineRoute);
        }
    }

    public void setGuideHost(NaviGuideFragment fragment) {
        // A weak reference lets the fragment be collected while this view still exists;
        // isExitGuideAllowed then returns false.
        fragmentReference = new WeakReference<>(fragment);
    }
}
