/*
 * Shows a route's remaining distance, remaining time and arrival time, and in turn the distance
 * and time to the next via point or charging station, next to a road-condition progress view.
 * Route updates come in through updateRouteInfo and via updates through updateViaEta. Both format
 * their numbers into strings and pass them to buildSpannable, which enlarges and bolds numeric
 * runs and caches the results. While via data exists, a repeating handler switches showMode
 * between normal and via every ten seconds until stopShowModeTimer or detach. On attach the stored
 * route and via data are replayed and the theme observer is registered; on detach the observer and
 * the timer are removed.
 */
package com.tencent.navibiz.navi.eta;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navibiz.utils.DistanceUnitUtils;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.taiutils.StringUtils;

import app.util.AppUtils2;

import app.util.ArriveTimeUtils;

import skin.theme.SkinViewAttrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;

import app.device3.ScreenAdapter2;

import app.anim.AnimationConfig;

public class EtaView extends BaseView<RouteGuidanceUpdateInfo> implements ThemeUpdateListener {
    private static final String TAG = "EtaView";
    /**
     * Ten seconds in milliseconds: the delay before the first mode toggle and between later
     * toggles.
     */
    private static final int SHOW_MODE_CHANGE_INTERVAL = 10 * 1000;
    private static final int SHOW_MODE_VIA = 2;
    private static final int SHOW_MODE_NORMAL = 1;
    private static final int WEIGHT_MEDIUM = 500;
    /**
     * Current display mode, SHOW_MODE_NORMAL or SHOW_MODE_VIA; the timer reads it to decide which
     * mode to switch to next.
     */
    public int showMode = SHOW_MODE_NORMAL;
    /**
     * Layout variant set by setEtaType: 1 gets the compact height, 0 is the only type that
     * repositions the road-condition view when shown, and any other value gets the full height.
     */
    public int etaType = 0;
    private static final int MAX_CACHE_SIZE = 50;
    /**
     * Set by setShouldShow; together with canShowEta it gates updateRouteInfo and
     * isAutoHideEnabled.
     */
    public boolean shouldShow;
    public boolean pauseForShowEnlarge;
    /**
     * When true, each road-condition update hides roadConditionView instead of passing the data
     * on.
     */
    public boolean hideRoadConditionView;
    /**
     * Height recorded by globalLayoutListener on the first layout pass that gives a nonzero
     * height.
     */
    public int layoutHeight;

    public ViewGroup container;
    public View lineView;
    public TextView distanceText;
    public TextView tipText;
    public TextView noNetText;
    public TextView viaTipText;
    public TextView viaDistanceText;
    public RoadConditionInfoRoundView roadConditionView;
    public boolean noNetwork;
    /**
     * Non-null while the mode toggle is scheduled; the posted runnable checks it before reposting,
     * so setting it to null ends the cycle.
     */
    public volatile UIHandler timerHandler;

    /**
     * Last non-empty via list given to updateViaEta, kept so onAttachedToWindow can replay it.
     */
    public ArrayList<ViaRemainInfo> viaRemainInfoList;
    /**
     * First entry of viaRemainInfoList; showViaMode checks its remainDist and remainTime.
     */
    public ViaRemainInfo nextViaRemainInfo;
    /**
     * Last route update, stored even when it is not displayed, so that setShouldShow and
     * onAttachedToWindow can replay it.
     */
    public RouteGuidanceUpdateInfo routeGuidanceInfo;
    /**
     * The observer the layout listener was added to, kept so the listener is removed from that
     * same observer.
     */
    public ViewTreeObserver viewTreeObserver;
    /**
     * Styled text keyed by content, sizes and weight; buildSpannable fills it up to MAX_CACHE_SIZE
     * entries and never evicts any.
     */
    public final Map<CacheKey, SpannableStringBuilder> spannableCache = new HashMap<>();

    public EtaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EtaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the handler and posts the toggle only while no handler exists, so repeated calls
     * from updateViaEta do nothing. It is synchronized so two callers cannot each create a
     * handler.
     */
    public final synchronized void startShowModeTimer() {
        if (timerHandler == null) {
            TLog.d(TAG, "startEtaShowModeChangeTimer");
            timerHandler = new UIHandler();
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TLog.d(TAG, "startEtaShowModeChangeTimer");
                    // Switches to the other mode; showViaMode and showNormalMode change visibility
                    // only when their data has positive distance and time.
                    if (showMode == SHOW_MODE_NORMAL) {
                        showViaMode();
                    } else {
                        showNormalMode();
                    }
                    // Reposts itself only while the handler still exists, so stopShowModeTimer
                    // also ends a run that is already in progress.
                    if (timerHandler != null) {
                        timerHandler.postDelayed(this, SHOW_MODE_CHANGE_INTERVAL);
                    }
                }
            }, SHOW_MODE_CHANGE_INTERVAL);
        }
    }

    public void stopShowModeTimer() {
        if (timerHandler != null) {
            // Passing null removes every pending callback and message on this handler.
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
    }

    @Override
    public void initView() {
        // Binds the child views of R.layout.view_eta; the other methods assume these fields are
        // set.
        container = findViewById(R.id.eat_container);
        lineView = findViewById(R.id.line1);
        distanceText = (TextView) findViewById(R.id.tv_distance);
        tipText = (TextView) findViewById(R.id.tv_tip);
        noNetText = (TextView) findViewById(R.id.tv_no_net);
        viaTipText = (TextView) findViewById(R.id.tv_via_tip);
        viaDistanceText = (TextView) findViewById(R.id.tv_via_distance);
        roadConditionView = (RoadConditionInfoRoundView) findViewById(R.id.road_condition_view);
    }

    public boolean canShowEta(RouteGuidanceUpdateInfo routeGuidanceInfo) {
        // In layout mode type 1, only etaType 1 may show.
        if (ScreenAdapter2.getLayoutModeType() == 1 && etaType != 1) {
            return false;
        }
        // Showing is also blocked when the referenced navi view reports its card as hidden.
        return routeGuidanceInfo != null && !(naviViewRef != null && naviViewRef.get() != null && naviViewRef.get().isCardHidden());
    }

    public final void updateDistanceAndTime(int totalRemainDistance, int totalRemainSeconds) {
        // With no toggle running, normal mode is made current before its texts are refreshed.
        if (timerHandler == null) {
            showNormalMode();
        }
        String arriveTimeStr = ArriveTimeUtils.formatArriveTimeHm(totalRemainSeconds);
        int mainTextSize = getResources().getDimensionPixelOffset(R.dimen.dp_28);
        int tipTextSize = getResources().getDimensionPixelOffset(R.dimen.dp_28);
        String distanceStr = StringUtils.formatDistanceSpanned(totalRemainDistance, StringUtils.UnitLangEnum.ZH,
                tipTextSize, mainTextSize, 0, 0, false, false, "").toString();
        String timeStr = DistanceUnitUtils.formatDurationSpanned(totalRemainSeconds, DistanceUnitUtils.UnitLangEnum.ZH,
                tipTextSize, mainTextSize, 0, 0, true, false, "").toString();
        // The summed length of the three strings sets the text size. At 17 or more characters,
        // such as 5 + 6 + 6, both sizes drop from dp_28 to dp_25 and the strings are formatted
        // again; below 17 the first formatting stays.
        int len = arriveTimeStr.length() + distanceStr.length() + timeStr.length();
        if (len >= 17) {
            mainTextSize = getResources().getDimensionPixelOffset(R.dimen.dp_25);
            tipTextSize = getResources().getDimensionPixelOffset(R.dimen.dp_25);
            distanceStr = StringUtils.formatDistanceSpanned(totalRemainDistance, StringUtils.UnitLangEnum.ZH,
                    tipTextSize, mainTextSize, 0, 0, false, false, "").toString();
            timeStr = DistanceUnitUtils
                    .formatDurationSpanned(totalRemainSeconds, DistanceUnitUtils.UnitLangEnum.ZH, tipTextSize,
                            mainTextSize, 0, 0, true, false, "")
                    .toString().replace("小时", "时");
        }
        // Distance and duration share one line, separated by a space; the arrival time goes into
        // tipText.
        distanceText.setText(buildSpannable(distanceStr + " " + timeStr, mainTextSize, tipTextSize));
        tipText.setText(buildSpannable(arriveTimeStr, mainTextSize, tipTextSize));
    }

    public final void registerLayoutListener() {
        // Skipped once viewTreeObserver has been set by an earlier registration.
        if (viewTreeObserver == null) {
            // If the view is already attached, the listener is added now; the attach listener
            // below covers attaches that happen later.
            if (roadConditionView.isAttachedToWindow()) {
                viewTreeObserver = roadConditionView.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
            }
            roadConditionView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View arg0) {
                    viewTreeObserver = roadConditionView.getViewTreeObserver();
                    viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
                }

                @Override
                public void onViewDetachedFromWindow(View arg0) {
                    // On detach the attach listener removes itself, and the layout listener is
                    // taken off the stored observer.
                    roadConditionView.removeOnAttachStateChangeListener(this);
                    if (viewTreeObserver != null) {
                        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
                    }
                }
            });
        }
    }

    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // A zero height means layout has not finished, so the listener stays registered and
            // runs again on the next pass.
            layoutHeight = getHeight();
            if (layoutHeight == 0) {
                return;
            }
            // Removing itself here makes the margin adjustment run once per registration.
            viewTreeObserver.removeOnGlobalLayoutListener(this);
            // Lines the bottom of the road-condition control up with this view's bottom. For
            // example, a height of 300 and a getRoadCondCtrlBottom of 120 give a top margin of
            // 180. The cast requires ConstraintLayout params.
            int marginTop = layoutHeight - roadConditionView.getRoadCondCtrlBottom();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) roadConditionView.getLayoutParams();
            params.topMargin = marginTop;
            roadConditionView.setLayoutParams(params);
        }

    };

    /**
     * Sends remaining distance and time to the road-condition progress unless that view is hidden.
     */
    public void updateRemain(int remainDist, int remainTime) {
        if (hideRoadConditionView) {
            roadConditionView.setVisibility(GONE);
        } else {
            roadConditionView.setProgress(remainDist, remainTime);
        }
    }

    /**
     * Uses the same hide-or-forward check as updateRemain, here for route events.
     */
    public void updateRouteEvents(int type, int subType, List<RouteEvent> routeEvents) {
        if (hideRoadConditionView) {
            roadConditionView.setVisibility(GONE);
        } else {
            roadConditionView.setRouteProgress(type, subType, routeEvents);
        }
    }

    public void updateViaRemainList(CopyOnWriteArrayList<ViaRemainInfo> viaRemainList) {
        if (hideRoadConditionView) {
            roadConditionView.setVisibility(GONE);
        } else {
            roadConditionView.refreshViaRemainList(viaRemainList);
        }
    }

    /**
     * A null or empty list ends via display: the toggle stops and normal mode returns.
     */
    public void updateViaEta(ArrayList<ViaRemainInfo> viaRemainInfoList) {
        if (viaRemainInfoList == null || viaRemainInfoList.isEmpty()) {
            stopShowModeTimer();
            showNormalMode();
            return;
        }
        this.viaRemainInfoList = viaRemainInfoList;
        startShowModeTimer();
        // Only the first entry is shown, so the list order decides which point counts as next.
        nextViaRemainInfo = viaRemainInfoList.get(0);
        String tipText = "";
        // An even passPointType gets the via-point label and an odd one the charging-station
        // label, each in its "next" wording when more than one entry exists. A negative odd value
        // gives -1 under Java's remainder, which leaves the label empty.
        if (nextViaRemainInfo.passPointType % 2 == 0) {
            tipText = viaRemainInfoList.size() > 1 ? "距下一途经点" : "距途经点";
        } else if (nextViaRemainInfo.passPointType % 2 == 1) {
            tipText = viaRemainInfoList.size() > 1 ? "距下一充电站" : "距充电站";
        }
        TLog.d(TAG, "[debug_via_point] refreshToViaEta: size = " + viaRemainInfoList.size()
                + ", nextViaRemainInfo.remainDist = " + nextViaRemainInfo.remainDist + ",poiId = "
                + nextViaRemainInfo.poiId + ",passPointType = " + nextViaRemainInfo.passPointType);
        int mainTextSize = getResources().getDimensionPixelOffset(R.dimen.dp_28);
        int tipTextSize = getResources().getDimensionPixelOffset(R.dimen.dp_28);
        String distanceStr = StringUtils.formatDistanceSpanned(nextViaRemainInfo.remainDist,
                StringUtils.UnitLangEnum.ZH, tipTextSize, mainTextSize, 0, 0, false, false, "").toString();
        String timeStr = DistanceUnitUtils
                .formatDurationSpanned(nextViaRemainInfo.remainTime, DistanceUnitUtils.UnitLangEnum.ZH, tipTextSize,
                        mainTextSize, 0, 0, true, false, "")
                .toString();
        // Same 17-character rule as updateDistanceAndTime, but the label is counted and the size
        // drops to dp_23.
        if (tipText.length() + distanceStr.length() + timeStr.length() >= 17) {
            mainTextSize = getResources().getDimensionPixelOffset(R.dimen.dp_23);
            tipTextSize = getResources().getDimensionPixelOffset(R.dimen.dp_23);
            distanceStr = StringUtils.formatDistanceSpanned(nextViaRemainInfo.remainDist,
                    StringUtils.UnitLangEnum.ZH, tipTextSize, mainTextSize, 0, 0, false, false, "").toString();
            timeStr = DistanceUnitUtils
                    .formatDurationSpanned(nextViaRemainInfo.remainTime, DistanceUnitUtils.UnitLangEnum.ZH, tipTextSize,
                            mainTextSize, 0, 0, true, false, "")
                    .toString().replace("小时", "时");
        }
        viaTipText.setText(buildSpannable(tipText, mainTextSize, tipTextSize));
        // Without a duration only the distance is shown, with no trailing space.
        if (TextUtils.isEmpty(timeStr)) {
            viaDistanceText.setText(buildSpannable(distanceStr, mainTextSize, tipTextSize));
        } else {
            viaDistanceText.setText(buildSpannable(distanceStr + " " + timeStr, mainTextSize, tipTextSize));
        }
    }

    /**
     * Takes the same refresh path the theme observer callback uses.
     */
    public void refreshTheme() {
        onThemeUpdate();
    }

    /**
     * Applies the main text colour resource to all five text views.
     */
    public void applyTextColor() {
        Context context = getContext();
        // 修改文字颜色
        SkinViewAttrUtils.setTextAttr(context, distanceText, R.color.text_main_major);
        SkinViewAttrUtils.setTextAttr(context, tipText, R.color.text_main_major);
        SkinViewAttrUtils.setTextAttr(context, noNetText, R.color.text_main_major);
        SkinViewAttrUtils.setTextAttr(context, viaTipText, R.color.text_main_major);
        SkinViewAttrUtils.setTextAttr(context, viaDistanceText, R.color.text_main_major);
    }

    public void hideLine() {
        lineView.setVisibility(View.GONE);
    }

    public final boolean isViewVisible(View view) {
        // INVISIBLE counts as visible here, since such a view still takes up space.
        return view.getVisibility() != GONE;
    }

    /**
     * updateRouteInfo uses this to detect that no display mode has been applied yet.
     */
    public final boolean isAnyTextVisible() {
        return isViewVisible(distanceText) || isViewVisible(tipText) || isViewVisible(viaTipText)
                || isViewVisible(viaDistanceText) || isViewVisible(noNetText);
    }

    /**
     * Splits the text into alternating runs of numeric characters (digits, ':' and '.') and other
     * characters. Numeric runs get the mainTextSize parameter and a heavier face; other runs get
     * the tipTextSize parameter. For "12.5 km", the range [0,4) is numeric and [4,7) is not.
     */
    public final SpannableStringBuilder buildSpannable(String text, int tipTextSize, int mainTextSize) {
        if (text == null) {
            // Null text yields an empty builder, and nothing is cached.
            return new SpannableStringBuilder();
        }
        CacheKey cacheKey = new CacheKey(text, tipTextSize, mainTextSize, WEIGHT_MEDIUM);
        SpannableStringBuilder cached = spannableCache.get(cacheKey);
        if (cached != null) {
            // Returns a copy so callers cannot change the cached spans.
            return new SpannableStringBuilder(cached);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        Typeface boldTypeface = AppUtils2.getTypefaceByWeight(WEIGHT_MEDIUM);
        int length = text.length();
        int i = 0;
        while (i < length) {
            // Each outer pass starts a run with the class of its first character. The inner loop
            // extends the run until the class changes and leaves i at the run's end.
            boolean isAsciiNumber =
                    text.charAt(i) <= '9' && text.charAt(i) >= '0' || text.charAt(i) == ':' || text.charAt(i) == '.';
            int start = i;
            i++;
            while (i < length) {
                char currentChar = text.charAt(i);
                boolean currentIsAsciiNumber =
                        currentChar <= '9' && currentChar >= '0' || currentChar == ':' || currentChar == '.';
                if (currentIsAsciiNumber != isAsciiNumber) {
                    break;
                }
                i++;
            }
            if (isAsciiNumber) {
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(mainTextSize), start, i,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // From API 28 the medium-weight typeface is applied through TypefaceSpan; older
                // versions fall back to the built-in bold style.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    spannableStringBuilder.setSpan(new TypefaceSpan(boldTypeface), start, i,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, i,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(tipTextSize), start, i,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Once 50 entries are stored, new results are still returned but not cached; the stored
        // copy is separate from the builder returned.
        if (spannableCache.size() < MAX_CACHE_SIZE) {
            spannableCache.put(cacheKey, new SpannableStringBuilder(spannableStringBuilder));
        }
        return spannableStringBuilder;
    }

    public void setEtaType(int etaType) {
        this.etaType = etaType;
    }

    /**
     * Normal texts become INVISIBLE rather than GONE so they keep their space, while the via texts
     * are removed.
     */
    public void showNoNet() {
        TLog.d(TAG, "showEtaNoNet,mCurrEtaShowMode:" + showMode);
        // While noNetwork is set, showNormalMode comes back here until route data with positive
        // values arrives.
        noNetwork = true;
        viaDistanceText.setVisibility(View.GONE);
        viaTipText.setVisibility(View.GONE);
        distanceText.setVisibility(View.INVISIBLE);
        tipText.setVisibility(View.INVISIBLE);
        noNetText.setVisibility(View.VISIBLE);
    }

    public void showNormalMode() {
        showMode = SHOW_MODE_NORMAL;
        // Switching needs both a positive remaining distance and positive remaining seconds; this
        // is also the only place noNetwork is cleared.
        if (routeGuidanceInfo != null && routeGuidanceInfo.totalRemainDistance > 0
                && routeGuidanceInfo.remainSeconds > 0) {
            viaDistanceText.setVisibility(View.GONE);
            viaTipText.setVisibility(View.GONE);
            distanceText.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            noNetText.setVisibility(View.GONE);
            noNetwork = false;
        }
        // Without valid route data, a pending no-network state is shown again.
        if (noNetwork) {
            showNoNet();
        }
    }

    public void showViaMode() {
        // showMode changes even when the check below fails, so the timer still alternates.
        showMode = SHOW_MODE_VIA;
        if (nextViaRemainInfo != null && nextViaRemainInfo.remainDist > 0 && nextViaRemainInfo.remainTime > 0) {
            viaDistanceText.setVisibility(View.VISIBLE);
            viaTipText.setVisibility(View.VISIBLE);
            distanceText.setVisibility(View.INVISIBLE);
            tipText.setVisibility(View.INVISIBLE);
            noNetText.setVisibility(View.GONE);
        }
    }

    /**
     * Always stores the update, then displays it only when canShowEta and shouldShow both pass.
     */
    public void updateRouteInfo(RouteGuidanceUpdateInfo outRouteInfo) {
        routeGuidanceInfo = outRouteInfo;
        if (canShowEta(outRouteInfo) && shouldShow) {
            updateDistanceAndTime(outRouteInfo.totalRemainDistance, outRouteInfo.remainSeconds);
            // On first display, normal mode is chosen if no text is visible yet.
            if (!isAnyTextVisible()) {
                showNormalMode();
            }
            show();
            roadConditionView.setVisibility(hideRoadConditionView ? GONE : VISIBLE);
        }
    }

    public void updateIxviDex(final IxviDexInfo viaPolicyInfo) {
        if (hideRoadConditionView) {
            roadConditionView.setVisibility(View.GONE);
        } else {
            roadConditionView.onArrivalVia(viaPolicyInfo);
        }
    }

    /**
     * Recalculates the container height from getViewHeight for the current etaType.
     */
    public void setHideRoadConditionView(boolean hide) {
        hideRoadConditionView = hide;
        if (container != null) {
            container.getLayoutParams().height = getViewHeight();
        }
    }

    /**
     * Without stored route info, canShowEta returns false until the next update.
     */
    public void clearRouteInfo() {
        routeGuidanceInfo = null;
    }

    public void setIsOnlineRoute(boolean isOnlineRoute) {
        if (hideRoadConditionView) {
            roadConditionView.setVisibility(GONE);
        } else {
            roadConditionView.setIsOnlineRoute(isOnlineRoute);
        }
    }

    public void setPauseForShowEnlarge(boolean pauseForShowEnlarge) {
        this.pauseForShowEnlarge = pauseForShowEnlarge;
    }

    /**
     * Value key for spannableCache. equals and hashCode cover all four fields, so the same text at
     * another size is a separate entry.
     */
    public static class CacheKey {
        public final String text;
        public final int textSize;
        public final int numberSize;
        public final int weight;

        public CacheKey(String text, int textSize, int numberSize, int weight) {
            this.text = text;
            this.textSize = textSize;
            this.numberSize = numberSize;
            this.weight = weight;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CacheKey cacheKey = (CacheKey) o;
            return textSize == cacheKey.textSize && numberSize == cacheKey.numberSize && weight == cacheKey.weight
                    && Objects.equals(text, cacheKey.text);
        }

        @Override
        public int hashCode() {
            return Objects.hash(text, textSize, numberSize, weight);
        }
    }

    @Override
    public int getViewHeight() {
        // etaType 1 uses the compact dp_54 height; 2 and every other type use dp_93.
        if (etaType == 2) {
            return getResources().getDimensionPixelOffset(R.dimen.dp_93);
        } else if (etaType == 1) {
            return getResources().getDimensionPixelOffset(R.dimen.dp_54);
        } else {
            return getResources().getDimensionPixelOffset(R.dimen.dp_93);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.view_eta;
    }

    /**
     * Returns null, so no separate root group is supplied.
     */
    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getPriority() {
        return 9650;
    }

    @Override
    public int getViewAlphaAnimDurationForShow() {
        return 200;
    }

    @Override
    public PathInterpolator getViewAnimInterpolatorForShow() {
        return AnimationConfig.Interpolators.fastOutSlowIn();
    }

    @Override
    public int getViewAlphaAnimDurationForHide() {
        return 100;
    }

    @Override
    public boolean shouldAnimateAlphaOnShow() {
        return true;
    }

    @Override
    public boolean shouldAnimateAlphaOnHide() {
        return true;
    }

    @Override
    public boolean shouldAnimateHeightOnShow() {
        return true;
    }

    @Override
    public boolean shouldAnimateHeightOnHide() {
        return true;
    }

    @Override
    public boolean isAutoHideEnabled() {
        // Auto-hide is enabled under the same conditions that let updateRouteInfo display the
        // view.
        return canShowEta(routeGuidanceInfo) && shouldShow;
    }

    @Override
    public boolean isAnimationEnabledForShow() {
        // Show and hide animations share one condition.
        return isAnimationEnabledForHide();
    }

    @Override
    public boolean isAnimationEnabledForHide() {
        // Animations run only when the road-condition view is hidden, the view is meant to show,
        // and the enlarged-view pause is off.
        return hideRoadConditionView && shouldShow && !pauseForShowEnlarge;
    }

    @Override
    public void onHeightAnimUpdate(ValueAnimator animation) {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThemeManager.getInstance().addObserver(this);
        // Replays the stored route and via data, then forces normal mode. When updateViaEta starts
        // the timer here, its first toggle therefore switches to via mode.
        updateRouteInfo(routeGuidanceInfo);
        updateViaEta(viaRemainInfoList);
        showNormalMode();
        onThemeUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
        // Stopping the timer keeps toggles from running while detached; the next attach restarts
        // it through updateViaEta.
        stopShowModeTimer();
    }

    @Override
    public void onThemeUpdate() {
        if (hideRoadConditionView) {
            roadConditionView.setVisibility(View.GONE);
        } else {
            roadConditionView.refresh();
        }
    }

    @Override
    public void onShown() {
        // Only etaType 0 repositions the road-condition view after being shown.
        if (etaType == 0) {
            registerLayoutListener();
        }
    }

    public void setShouldShow(boolean shouldShow) {
        this.shouldShow = shouldShow;
        // Showing clears the enlarged-view pause and replays the stored route; any other case
        // hides the view.
        if (shouldShow && canShowEta(routeGuidanceInfo)) {
            pauseForShowEnlarge = false;
            updateRouteInfo(routeGuidanceInfo);
            show();
        } else {
            hide();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent clipping is turned off before each measure so content can draw past this view's
        // bounds.
        setParentClipChildren(false);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void setParentClipChildren(boolean clip) {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(clip);
        }
    }
}
