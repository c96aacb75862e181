/*
 * Turns the four parallel strings of a LaneInfo (arrow, flag, property, recommend) into a row of
 * lane images inside the root LinearLayout. updateLaneInfo checks the data and builds one drawable
 * name and one recommend flag per lane into two parallel lists. It then posts layoutLanes, which
 * clears the row, recomputes sizes for cruise, floating or normal navigation, and adds one image
 * (or an animated frame for a recommended lane) per lane, with Space gaps between them. Theme
 * changes and refreshLaneViews rebuild the row through the same path. needAvoidInLaneScene turns
 * off the show and hide animations.
 */
package com.tencent.navibiz.navi.laneline;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.taes.util.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;
import app.skin3.ResourceUtils2;

import app.device3.ScreenAdapter2;

import app.anim.LaneAnimationConfig;
import app.anim.AnimationConfig;

import app.util.AppUtils2;

public class LaneLineView extends BaseView<LaneInfo> implements ThemeUpdateListener {

    private static final String TAG = "LaneLineView";

    /**
     * Last LaneInfo passed to updateLaneInfo. It is stored even when it is rejected, so
     * clearManualHide can replay it later.
     */
    public LaneInfo laneInfo;
    /**
     * Parallel to recommendFlags: entry i of each describes lane i. Both are filled together in
     * updateLaneInfo and read by index in addLaneViews.
     */
    public ArrayList<String> laneImageNames = new ArrayList<>();
    public ArrayList<String> recommendFlags = new ArrayList<>();
    /**
     * Read only when lanes are laid out, so changing this or inFloatingNaviView takes effect on
     * the next layoutLanes run.
     */
    public boolean inCruiseMode;
    public boolean inFloatingNaviView;
    /**
     * Read by isAnimationEnabledForShow and isAnimationEnabledForHide; when true, showing and
     * hiding happen without animation.
     */
    public AtomicBoolean needAvoidInLaneScene = new AtomicBoolean(false);
    /**
     * Looked up once in the constructor; computeLaneDimensions writes its width directly, so it
     * must be non-null before any layout.
     */
    public View laneInfoRoot;

    /**
     * 车道的总宽度
     */
    public int totalWidth;

    /***
     * 车道的高度
     */
    public int itemHeight;

    /***
     * 每个车道的宽度
     */
    public int itemWidth;

    /***
     * 侧边距
     */
    public int sideMargin;

    /***
     * 车道间隙
     */
    public int itemGap;

    /**
     * 车道线组件是否强制使用夜间样式
     */
    public boolean alwaysNightMode;
    public PorterDuffColorFilter dayColorFilter;
    public PorterDuffColorFilter nightColorFilter;

    /**
     * Order matters: the old lane views are removed, sizes are reset by computeLaneDimensions,
     * then itemWidth may be overridden here before addLaneViews reads it.
     */
    private void layoutLanes() {
        removeLaneViews();
        computeLaneDimensions();
        // In layout mode 1 the widths from computeLaneDimensions are kept unchanged.
        if (ScreenAdapter2.getLayoutModeType() != 1) {
            if (laneImageNames != null && !laneImageNames.isEmpty()) {
                int size = laneImageNames.size();
                // Example with 8 lanes, totalWidth 600 px, itemGap 18 and sideMargin 12: (600 -
                // 18*7 - 12*2) / 8 = 450 / 8 = 56 px with integer division. With 6 or fewer lanes
                // the fixed dp_54 replaces any dp_36 set for compact modes.
                if (size <= 6) {
                    //6个车道或者以内使用固定宽度
                    itemWidth = getResources().getDimensionPixelOffset(R.dimen.dp_54);
                } else {
                    //超过6个车道时，按照车道总宽度以及间隙总宽度计算车道的宽度
                    itemWidth = (totalWidth - itemGap * (size - 1) - sideMargin * 2) / size;
                }
            }
        }

        addLaneViews();
    }

    private FrameLayout getFrameLayout() {
        return new FrameLayout(getContext());
    }

    /**
     * FIT_CENTER scales the lane icon to fit the itemWidth x itemHeight cell while keeping its
     * aspect ratio.
     */
    private ImageView getImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    /**
     * Maps an arrow character to the word used in the drawable name; any character not in the map
     * is put into the name as it is.
     */
    public static final HashMap<Character, String> arrowWordMap = new HashMap<Character, String>(20) {{
        put('!', "text");
    }};

    /**
     * Allows strings of up to 10 characters, while canShowLaneInfo rejects anything over 9, so a
     * 10-character string passes here but is still hidden by updateLaneInfo.
     */
    public static boolean isLaneInfoValid(LaneInfo laneInfo) {
        return laneInfo != null && laneInfo.arrow != null && laneInfo.flag != null && laneInfo.property != null && laneInfo.recommend != null
                && laneInfo.arrow.length() <= 10 && laneInfo.flag.length() <= 10 && laneInfo.property.length() <= 10 && laneInfo.recommend.length() <= 10;
    }

    /**
     * Drops only the stored reference; the lane views already built and the visibility stay as
     * they are.
     */
    public void clearLaneInfo() {
        laneInfo = null;
    }

    /**
     * When attrs is null, alwaysNightMode keeps its default of false.
     */
    public LaneLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LaneLineView);
            alwaysNightMode = typedArray.getBoolean(R.styleable.LaneLineView_llv_alwaysNightMode, false);
            typedArray.recycle();
        }

        setEmptyTouchListener(this);

        // In always-night mode the colors come from the plain Resources. Otherwise they go through
        // ResourceUtils2, the same skin-aware lookup used for the lane drawables.
        if (alwaysNightMode) {
            dayColorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.skin_bg_recommend_lane_line_arrow_day), PorterDuff.Mode.SRC_ATOP);
            nightColorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.skin_bg_recommend_lane_line_arrow_night), PorterDuff.Mode.SRC_ATOP);
        } else {
            dayColorFilter = new PorterDuffColorFilter(ResourceUtils2.getColor(R.color.skin_bg_recommend_lane_line_arrow_day), PorterDuff.Mode.SRC_ATOP);
            nightColorFilter = new PorterDuffColorFilter(ResourceUtils2.getColor(R.color.skin_bg_recommend_lane_line_arrow_night), PorterDuff.Mode.SRC_ATOP);
        }

        // Cached here for computeLaneDimensions, which writes its width.
        laneInfoRoot = findViewById(R.id.ll_lane_info_root);
    }

    @Override
    public ViewGroup getRoot() {
        // Runs findViewById on every call. The layout methods below cast the result to
        // LinearLayout.
        return findViewById(R.id.ll_lane_info_root);
    }

    /**
     * Registration is paired with removal in onDetachedFromWindow, so onThemeUpdate only rebuilds
     * lanes while the view is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThemeManager.getInstance().addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void initView() {
    }

    /**
     * Layout mode 1 gives dp_72 and other modes dp_84. The same value is reported through
     * getCalculateHeight.
     */
    @Override
    public int getViewHeight() {
        if (ScreenAdapter2.getLayoutModeType() == 1) {
            return getResources().getDimensionPixelOffset(R.dimen.dp_72);
        } else {
            return getResources().getDimensionPixelOffset(R.dimen.dp_84);
        }
    }

    /**
     * Resizes only the root container. The lane cell sizes come from computeLaneDimensions on the
     * next layout, so inCruiseMode must also be set for the lanes to match.
     */
    public void applyCruiseLayout() {
        int height = getResources().getDimensionPixelOffset(R.dimen.main_activity_cruise_mode_lane_line_height);
        ViewGroup.LayoutParams params = getRoot().getLayoutParams();
        if (ScreenAdapter2.isSplitLayout()) {
            params.width = getResources().getDimensionPixelOffset(R.dimen.dp_454);
        } else {
            params.width = getResources().getDimensionPixelOffset(R.dimen.cruise_card_width);
        }
        params.height = height;
        ((LinearLayout) getRoot()).setGravity(Gravity.CENTER);
        getRoot().setLayoutParams(params);
    }

    /**
     * Full-width root at dp_84 with the lanes pinned to the top; the same height getViewHeight
     * returns outside layout mode 1.
     */
    public void applyDefaultLayout() {
        ViewGroup.LayoutParams params = getRoot().getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = getResources().getDimensionPixelOffset(R.dimen.dp_84);
        ((LinearLayout) getRoot()).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        getRoot().setLayoutParams(params);
    }

    /**
     * Full-width root at dp_72 with the lanes centered; the same height getViewHeight returns in
     * layout mode 1.
     */
    public void applyCompactLayout() {
        ViewGroup.LayoutParams params = getRoot().getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = getResources().getDimensionPixelOffset(R.dimen.dp_72);
        ((LinearLayout) getRoot()).setGravity(Gravity.CENTER);
        getRoot().setLayoutParams(params);
    }

    /**
     * Intersections always center the lanes. Otherwise layout mode 1 centers them and other modes
     * pin them to the top.
     */
    public void updateGravity(boolean isIntersection) {
        LinearLayout root = (LinearLayout) getRoot();
        if (isIntersection) {
            root.setGravity(Gravity.CENTER);
        } else {
            if (ScreenAdapter2.getLayoutModeType() == 1) {
                root.setGravity(Gravity.CENTER);
            } else {
                root.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            }
        }
    }

    /**
     * Sets the same width, height and gravity as applyCompactLayout.
     */
    public void resetCompactLayout() {
        ViewGroup.LayoutParams params = getRoot().getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = getResources().getDimensionPixelOffset(R.dimen.dp_72);
        ((LinearLayout) getRoot()).setGravity(Gravity.CENTER);
        getRoot().setLayoutParams(params);
    }

    /*****
     * 计算一个车道中每个车道的宽度
     */
    public final void computeLaneDimensions() {
        itemWidth = getResources().getDimensionPixelOffset(R.dimen.dp_54);
        itemHeight = getResources().getDimensionPixelOffset(R.dimen.dp_72);
        sideMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        if (inCruiseMode) {
            if (ScreenAdapter2.isSplitPortrait()) {
                totalWidth = getResources().getDimensionPixelOffset(R.dimen.dp_454);
                itemWidth = getResources().getDimensionPixelOffset(R.dimen.dp_36);
                itemHeight = getResources().getDimensionPixelOffset(R.dimen.dp_48);
            } else {
                totalWidth = getResources().getDimensionPixelOffset(R.dimen.cruise_card_width);
            }
        } else if (inFloatingNaviView) {
            totalWidth = getResources().getDimensionPixelOffset(R.dimen.dp_460);
            itemWidth = getResources().getDimensionPixelOffset(R.dimen.dp_36);
            itemHeight = getResources().getDimensionPixelOffset(R.dimen.dp_48);
        } else {
            //普通导航车道线的总宽度
            totalWidth = getResources().getDimensionPixelOffset(R.dimen.guide_card_width);

            if (ScreenAdapter2.isSplitPortrait()) {
                totalWidth = getResources().getDimensionPixelOffset(R.dimen.dp_580);
                itemWidth = getResources().getDimensionPixelOffset(R.dimen.dp_36);
                itemHeight = getResources().getDimensionPixelOffset(R.dimen.dp_48);
            }
        }

        // Written straight into the existing LayoutParams; the change is picked up by the layout
        // that the following addView calls request.
        laneInfoRoot.getLayoutParams().width = totalWidth;

        //车道线总宽度大于400dp的，每个车道线的间隙为18dp，否则为8dp
        int firstGap = getResources().getDimensionPixelOffset(R.dimen.dp_400);
        // For example, guide_card_width above dp_400 gives a dp_18 gap, while dp_454 in split
        // cruise does too; layout mode 1 then forces dp_12 regardless.
        if (totalWidth > firstGap) {
            itemGap = getResources().getDimensionPixelOffset(R.dimen.dp_18);
        } else {
            itemGap = getResources().getDimensionPixelOffset(R.dimen.dp_8);
        }

        if (ScreenAdapter2.getLayoutModeType() == 1) {
            itemGap = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        }
    }

    /**
     * Logs on every call as well as returning the flag.
     */
    public boolean isAvoidingInLaneScene() {
        TLog.i(TAG, "[Indoor-avoidLane] isLaneLineViewNeed2AvoidInLaneScene: " + needAvoidInLaneScene.get());
        return needAvoidInLaneScene.get();
    }

    @Override
    public int getViewAlphaAnimDurationForShow() {
        return 200;
    }

    @Override
    public int getViewAlphaAnimDurationForHide() {
        return 100;
    }

    @Override
    public PathInterpolator getViewAnimInterpolatorForShow() {
        return AnimationConfig.Interpolators.fastOutSlowIn();
    }

    @Override
    public boolean isDisplaying() {
        // manuallyHidden comes from BaseView, so a view that is visible but manually hidden does
        // not count as displaying.
        return !manuallyHidden && getVisibility() == VISIBLE;
    }

    @Override
    public int getPriority() {
        return 9400;
    }

    @Override
    public boolean isAutoHideEnabled() {
        // Uses the current laneInfo, so auto-hide is allowed only while that data could be shown.
        return canShowLaneInfo(laneInfo);
    }

    @Override
    public int getCalculateHeight() {
        return getViewHeight();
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
    public void onHeightAnimUpdate(ValueAnimator animator) {
        // The animator must produce float values for this cast; the value is truncated to whole
        // pixels. It sizes the root, not this view.
        float animatedValue = (float) animator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = getRoot().getLayoutParams();
        layoutParams.height = (int) animatedValue;
        getRoot().setLayoutParams(layoutParams);
    }

    /**
     * Checks run in order: data shape, manual hide, then the navi view. Cruise and floating modes
     * skip the navi view check. For example, an arrow of 10 characters returns false at the first
     * step.
     */
    public boolean canShowLaneInfo(LaneInfo laneInfo) {
        if (laneInfo == null || laneInfo.arrow == null || laneInfo.flag == null || laneInfo.property == null || laneInfo.recommend == null
                || laneInfo.arrow.length() > 9 || laneInfo.flag.length() > 9 || laneInfo.property.length() > 9 || laneInfo.recommend.length() > 9) {
            return false;
        }

        if (manuallyHidden) {
            return false;
        }

        if (inFloatingNaviView || inCruiseMode) {
            return true;
        }

        // In normal navigation the lanes need a live navi view that is not asking to hide the lane
        // line.
        if (naviViewRef == null || naviViewRef.get() == null || naviViewRef.get().shouldHideLaneLine()) {
            return false;
        }

        return true;
    }

    /**
     * 刷新车道视图
     */
    public void refreshLaneViews(int laneNum) {
        //车道线刷新
        layoutLanesOnUi();
    }

    /**
     * Removes the lane images, frames and gap spaces added by addLaneViews.
     */
    public final void removeLaneViews() {
        getRoot().removeAllViews();
    }

    public final void layoutLanesOnUi() {
        // Every rebuild goes through ThreadPool.runUITask instead of running inline, so the lists
        // are read when that task runs, not when this is called.
        ThreadPool.runUITask(this::layoutLanes);
    }

    public void updateLaneInfo(LaneInfo newLaneInfo) {
        // Stored before the check so clearManualHide and isAutoHideEnabled see the newest data
        // even when it is rejected.
        laneInfo = newLaneInfo;
        if (canShowLaneInfo(newLaneInfo)) {
            show();
            laneImageNames.clear();
            recommendFlags.clear();

            TLog.d(TAG, "laneInfo, arrow: " + newLaneInfo.arrow + " , flag: " + newLaneInfo.flag + " , property: " + newLaneInfo.property + ", recommend: " + newLaneInfo.recommend);
            // Lowercases the arrow on the caller's object itself, so the change is seen by anyone
            // else holding this LaneInfo.
            newLaneInfo.arrow = newLaneInfo.arrow.toLowerCase();
            // Lanes are indexed by arrow position and stop at the shortest of arrow, flag and
            // property and recommend.
            for (int i = 0; i < newLaneInfo.arrow.length(); ++i) {
                if (i >= newLaneInfo.flag.length() || i >= newLaneInfo.property.length() || i >= newLaneInfo.recommend.length()) {
                    break;
                }
                // Example: arrow "ab", flag "01", property "10", recommend "10" gives
                // map_route_guide_ic_lane_a_0_1 and map_route_guide_ic_lane_b_1_0, with flags "1"
                // and "0". An arrow of "!" puts "text" in place of the character.
                char key = newLaneInfo.arrow.charAt(i);
                String name = "map_route_guide_ic_lane_";
                name += arrowWordMap.containsKey(key) ? arrowWordMap.get(key) : key;
                name += "_";
                name += newLaneInfo.flag.charAt(i);
                name += "_";
                name += newLaneInfo.property.charAt(i);
                laneImageNames.add(name);
                recommendFlags.add("" + newLaneInfo.recommend.charAt(i));
            }

            layoutLanesOnUi();
        } else {
            hide();
        }
    }

    /**
     * Returns without playing when view animations are switched off or the device is not rated
     * above low performance; the frame then shows only the static lane image.
     */
    public final void playLaneAnimation(boolean isDay, LottieAnimationView lottieAnimationView) {
        if (!AnimationConfig.getInstance().isViewAnimationOpen() || !AppUtils2.isNotLowPerformance()) {
            return;
        }

        // Config 2 supplies a light and a dark Lottie resource; isDay selects between them.
        LaneAnimationConfig config = AnimationConfig.getInstance().getConfig(2);
        lottieAnimationView.setAnimation(isDay ? config.fullCfgLightRid : config.fullCfgDarkRid);
        lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Repeating infinitely loops the animation until the view is removed by the next layout.
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.playAnimation();
    }

    /**
     * Relies on recommendFlags having at least as many entries as laneImageNames, which
     * updateLaneInfo ensures by adding to both in the same loop step.
     */
    public final void addLaneViews() {
        for (int i = 0; i < laneImageNames.size(); ++i) {
            String itemName = laneImageNames.get(i);
            String recommendFlag = recommendFlags.get(i);

            Drawable laneDrawable;
            // Always-night mode takes the default drawable for the name, skipping the skin lookup
            // used otherwise.
            if (alwaysNightMode) {
                laneDrawable = ResourceUtils.getDefaultDrawableByName(itemName);
            } else {
                laneDrawable = ResourceUtils2.getDrawableByName(itemName);
            }
            if (laneDrawable != null) {

                ImageView laneImageView = getImageView();
                laneImageView.setImageDrawable(laneDrawable);
                // A recommended lane outside cruise mode gets a FrameLayout with the Lottie view
                // underneath and the lane image on top, drawn over a recommend background.
                if ("1".equals(recommendFlag) && !inCruiseMode) {
                    FrameLayout fl = getFrameLayout();
                    LottieAnimationView animationView = new LottieAnimationView(getContext());
                    fl.addView(animationView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    fl.addView(laneImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
                    // Always-night mode forces the dark animation even during the day.
                    if (alwaysNightMode) {
                        laneImageView.setBackground(ResourceUtils.getDefaultDrawable(R.drawable.map_route_guide_ic_lane_recommended_lane_bg));
                        isDay = false;
                    } else {
                        laneImageView.setBackground(ResourceUtils2.getDrawable(R.drawable.lane_recommend_lane_bg));
                    }
                    getRoot().addView(fl, itemWidth, itemHeight);
                    // Started after the frame is added to the root.
                    playLaneAnimation(isDay, animationView);
                } else {
                    getRoot().addView(laneImageView, itemWidth, itemHeight);
                }

                //车道间的space
                if (i < laneImageNames.size() - 1) {
                    View view = new Space(getContext());
                    getRoot().addView(view, itemGap, 0);
                }
            } else {
                // A lane whose drawable cannot be resolved gets no view of its own.
                TLog.e(TAG, "resource not found name = " + itemName);
            }
        }
    }


    @Override
    public int getLayout() {
        return R.layout.view_navi_lane_line;
    }

    @Override
    public void onThemeUpdate() {
        layoutLanesOnUi();
    }

    @Override
    public void onHidden() {
        super.onHidden();
    }

    @Override
    public void onShown() {
        super.onShown();
        // onHeightAnimUpdate changes the root's height, not this view's; setting this view back to
        // WRAP_CONTENT lets it follow the root.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean isAnimationEnabledForHide() {
        TLog.d(TAG, "[Indoor-avoidLane] openViewHideAnim");
        // When avoiding the lane scene, the view hides at once instead of animating.
        if (needAvoidInLaneScene.get()) {
            return false;
        }
        return super.isAnimationEnabledForHide();
    }

    public void setInCruiseMode(boolean inCruiseMode) {
        // Only stores the flag; call updateLaneInfo or refreshLaneViews to relayout with the new
        // sizes.
        this.inCruiseMode = inCruiseMode;
    }

    public void setIsInFloatingNaviView(boolean isInFloatingNaviView) {
        this.inFloatingNaviView = isInFloatingNaviView;
    }

    public void setLaneLineViewNeed2AvoidInLaneScene(boolean shouldAvoid) {
        // Only takes effect on the next show or hide, when the animation checks read it.
        TLog.i(TAG, "[Indoor-avoidLane] setLaneLineViewNeed2AvoidInLaneScene: " + shouldAvoid);
        needAvoidInLaneScene.set(shouldAvoid);
    }

    @Override
    public boolean isAnimationEnabledForShow() {
        TLog.d(TAG, "[Indoor-avoidLane] openViewShowAnim");
        // When avoiding the lane scene, the view shows at once instead of animating.
        if (needAvoidInLaneScene.get()) {
            return false;
        }
        return super.isAnimationEnabledForShow();
    }

    @Override
    public void clearManualHide() {
        super.clearManualHide();
        // Replays the stored laneInfo, so the lanes come back if the data still passes
        // canShowLaneInfo; a null laneInfo leads to hide().
        updateLaneInfo(laneInfo);
    }
}
