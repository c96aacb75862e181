/*
 * Drives a navigation guidance card that pairs a junction enlargement image with an arc progress
 * bar for the distance to the next junction. The card also shows a turn arrow or a roundabout
 * graphic, the road name with an action word, and an optional row for the turn after that. Input
 * arrives through setJunctionMap (map content), refreshUI (guidance update) and updateExitInfo,
 * and each is cached in a field so the show methods can re-render later. When the map content
 * carries displayText, that text takes the road-name slot and suppresses the turn arrow, the exit
 * label and the roundabout. Progress is measured against the distance recorded when new map
 * content arrives.
 */
package com.tencent.navibiz.navi.enlarge;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navibiz.navi.RoundaboutView;
import com.tencent.navibiz.widget.ArcProgressBar;
import com.tencent.navibiz.widget.OfflineEnlargeImageView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.pangu.mapbase.common.RoundaboutExit;
import com.tencent.pangu.scene.data.EnlargeMapContent;
import com.tencent.taes.util.StringUtils;

import java.util.ArrayList;
import java.util.Locale;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;

import app.device3.ScreenAdapter2;
import app.util.AppUtils2;

public class EnlargeWithProgressView extends BaseView<EnlargeMapContent> implements ThemeUpdateListener {
    private static final String TAG = "EnlargeWithProgressView";
    public EnlargeMapContent mapContent;
    public RouteGuidanceUpdateInfo guidanceInfo;
    public ExitInfo exitInfo;
    public boolean isEnlargeShown;
    public boolean isRoundaboutShown;
    public ConstraintLayout rootLayout;
    public String actionText;
    /**
     * Baseline distance, taken from disToMap when new map content arrives. Zero means there is no
     * baseline, and updateDistance then leaves the progress bar untouched.
     */
    public volatile int distanceToIntersection;//记录的距路口距离
    public ArcProgressBar progressBar; // 距下个路口的点距离进度条
    public ImageView arrowView; // 距下个路口箭头
    public RoundaboutView roundaboutView; // 环岛箭头
    public TextView distanceView; // 距下个路口距离数值
    public TextView distanceNowView; // 现在提示文案
    public TextView distanceUnitView; // 距下个路口距离单位
    public TextView exitLabelView;//出口标志
    public TextView roadNameView; // 下一个路口或出口处的道路名
    public TextView actionView; // 下一个路口或出口的动作描述
    public TextView thenView; // 距下下个路口文字说明（Then ）
    public ImageView arrowThenView; // 距下下个路口箭头
    public TextView distanceThenView; // 距下下个路口距离数值
    public TextView distanceThenUnitView; // 距下下个路口距离单位
    public OfflineEnlargeImageView enlargeMapView; // 放大图
    public SurfaceView surfaceView; // LBS放大图


    public EnlargeWithProgressView(Context context,
            AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnlargeWithProgressView(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEmptyTouchListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.view_enlarge_with_progress;
    }

    @Override
    public boolean isAnimationEnabledForHide() {
        return false;
    }

    @Override
    public int getPriority() {
        return 9800;
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getViewHeight() {
        // Layout mode 1 uses the shorter dp_385 card, otherwise dp_445; setEnlargeWidth picks the
        // image heights dp_300 and dp_360 by the same test.
        return  ScreenAdapter2.getLayoutModeType() == 1 ?
            getResources().getDimensionPixelOffset(R.dimen.dp_385)
             : getResources().getDimensionPixelOffset(R.dimen.dp_445);
    }

    @Override
    public boolean isAutoHideEnabled() {
        // Auto-hide applies only while an enlargement is being shown.
        return isEnlargeShown;
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.cl_root);
        progressBar = findViewById(R.id.apb);
        arrowView = findViewById(R.id.iv_arrow);
        roundaboutView = findViewById(R.id.rv_arrow);
        roundaboutView.setSize(getResources().getDimensionPixelOffset(R.dimen.dp_66),
                getResources().getDimensionPixelOffset(R.dimen.dp_66));
        distanceView = findViewById(R.id.tv_distance);
        distanceNowView = findViewById(R.id.tv_distance_now);

        distanceUnitView = findViewById(R.id.tv_distance_unit);
        exitLabelView = findViewById(R.id.tv_exit_label);
        roadNameView = findViewById(R.id.tv_road_name);
        actionView = findViewById(R.id.tv_action);
        thenView = findViewById(R.id.tv_then);
        arrowThenView = findViewById(R.id.iv_arrow_then);
        distanceThenView = findViewById(R.id.tv_distance_then);
        distanceThenUnitView = findViewById(R.id.tv_distance_then_unit);
        enlargeMapView = findViewById(R.id.iv_enlarge_map);
        surfaceView = findViewById(R.id.sv);
        // This must run after surfaceView and enlargeMapView are looked up, since setEnlargeWidth
        // changes their layout params.
        setEnlargeWidth(getResources().getDimensionPixelOffset(R.dimen.guide_card_width));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached and removed in onDetachedFromWindow, so ThemeManager does
        // not keep notifying a detached view.
        ThemeManager.getInstance().addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onThemeUpdate() {
        // The theme change is passed to the owning navi view only while the enlargement is
        // actually visible.
        if (naviViewRef != null && naviViewRef.get() != null
                && isEnlargeVisible()) {
            naviViewRef.get().onEnlargeThemeUpdate();
        }
    }

    @Override
    public void onHidden() {
        super.onHidden();
        // Clears the texts, the arrow drawables and the roundabout flag so a later show does not
        // flash stale guidance. The cached guidanceInfo, exitInfo and mapContent survive;
        // clearData drops those.
        resetViews();
    }
    public final void resetViews(){
        isRoundaboutShown = false;
        distanceView.setText("");
        distanceNowView.setText("");
        distanceUnitView.setText("");
        arrowView.setImageDrawable(null);
        arrowView.setBackground(null);
        distanceThenView.setText("");
        distanceThenUnitView.setText("");
        arrowThenView.setImageDrawable(null);
        arrowThenView.setBackground(null);
        roadNameView.setText("");
        actionView.setText("");
        exitLabelView.setText("");
    }

    public void clearData() {
        exitInfo = null;
        guidanceInfo = null;
        mapContent = null;
    }
//     -------------------------- 大图相关 ------------------
    public void setJunctionMap(boolean isShow, EnlargeMapContent data) {
        TLog.d(TAG, "setIsShowJunctionMap:" + isShow);
        boolean isRefreshRecord = false;
        // This compares references: passing the same object again keeps the progress baseline. A
        // different object, for example one with disToMap 500, zeroes the bar, sets the baseline
        // to 500 and shows 500 as the remaining distance.
        if(mapContent != data){
            TLog.d(TAG,"isRefreshRecord");
            isRefreshRecord = true;
        }

        mapContent = data;

        if(isRefreshRecord){
            clearRecordDistance();
            if(mapContent != null){
                recordDistanceToIntersection(mapContent.disToMap);
                updateDistance(mapContent.disToMap);
            }
        }

        // Re-renders with the cached guidance, which also reapplies or clears the displayText
        // effects for the new content.
        refreshUI(guidanceInfo);
    }

    public void showEnlargeMap(){
        // Shows the card without a bitmap: the image view is emptied and removed from layout.
        refreshUI(guidanceInfo);
        enlargeMapView.setImageBitmap(null);
        enlargeMapView.setVisibility(View.GONE);
        show();
        isEnlargeShown = true;
    }
    public void hideEnlarge() {
        isEnlargeShown = false;
        hide();
        enlargeMapView.setImageBitmap(null);
        enlargeMapView.setVisibility(View.GONE);
    }


    /**
     * Same as showEnlargeMap, but the given bitmap is displayed in the image view.
     */
    public void showEnlargeBitmap(Bitmap bitmap){
        refreshUI(guidanceInfo);
        isEnlargeShown = true;
        enlargeMapView.setImageBitmap(bitmap);
        enlargeMapView.setVisibility(View.VISIBLE);
        show();
    }

    public void resetProgress() {
        progressBar.setProgress(0);
    }


    public void showArrow(){
        // The roundabout is always hidden here. When displayText is present, the arrow visibility
        // and isRoundaboutShown are left unchanged.
        roundaboutView.setVisibility(View.GONE);
        // 环岛优先级高于诱导牌
        if (hasDisplayText()) {
            return;
        }
        isRoundaboutShown = false;
        arrowView.setVisibility(View.VISIBLE);
    }

    public boolean isEnlargeVisible(){
        // Requires the shown flag, no manual hide from the base class, and this view itself being
        // VISIBLE.
        return isEnlargeShown && !manuallyHidden && getVisibility() == View.VISIBLE;
    }

    public final boolean hasDisplayText() {
        return  mapContent != null && !TextUtils.isEmpty(mapContent.displayText);
    }

    /**
     * Resizes the root and both enlargement views to the same width; their heights still come from
     * the layout mode.
     */
    public void setContainerWidth(int width) {
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.width = width;
        rootLayout.setLayoutParams(layoutParams);
        setEnlargeWidth(width);
    }
//-------------导航进度条 距离 累计相关------------------
    public void recordDistanceToIntersection(int disToMap) {
        distanceToIntersection = disToMap;
        TLog.d(TAG, "recordDistanceToIntersection:" + distanceToIntersection);
    }

    public void clearRecordDistance() {
        distanceToIntersection = 0;
        resetProgress();
        TLog.d(TAG, "clearRecordDistanceToIntersection");
    }

    public void updateDistance(int restDistance) {
        String distance;
        String unit;
        // 导航进度条逻辑
        if (restDistance <= 30) {
            distance = "现在";
            unit = "";
        } else {
            String[] distanceArr = StringUtils.formatDistance(restDistance, StringUtils.UnitLangEnum.ZH);
            distance = distanceArr[0];
            unit = distanceArr[1];
        }

        // The positive-baseline check avoids dividing by zero. Example: baseline 500 and rest 200
        // give (500-200)/500*100 = 60, computed in float and then truncated to int.
        if (distanceToIntersection > 0) {
            int progress = (int) ((float) (distanceToIntersection - restDistance) / distanceToIntersection * 100);
            TLog.d(TAG, "progress:" + progress);
            updateProgress(progress);
        }

        updateDistanceText(distance, unit);
    }

    public void updateProgress(int progress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    public void updateExitInfo(ExitInfo info) {
        exitInfo = info;

        // The label shows "出口 " plus nameInfo only while the card is showing, there is exit info
        // and there is no displayText. INVISIBLE keeps the label's space in the layout.
        if (isShowing() && info != null){
            if(hasDisplayText()){
                exitLabelView.setVisibility(View.INVISIBLE);
            }else{
                String exitLabel = "出口 " + info.nameInfo;
                exitLabelView.setText(exitLabel);
                exitLabelView.setVisibility(View.VISIBLE);
            }
        }else{
            exitLabelView.setVisibility(View.INVISIBLE);
        }
    }

    public void updateDistanceText(String value, String unit){
        // "现在" is routed to its own view and the numeric view is blanked, so this must match the
        // exact string that updateDistance produces.
        if(value.equals("现在")){
            distanceView.setText("");
            distanceNowView.setText(value);
        }else{
            distanceView.setText(value);
            distanceNowView.setText("");
        }

        distanceUnitView.setText(unit);
    }

    public void refreshUI(RouteGuidanceUpdateInfo info) {
        // The info is cached before the early return, so a later show or setJunctionMap call can
        // render it.
        this.guidanceInfo = info;

        if (info == null || !isShowing()) {
            return;
        }

        String line = "refreshUI intersectionType: " + info.closeIntersectionType
                + " , intersectionName: " + info.closeIntersectionNextRoadName
                + " , nextIntersectionRemainDistance: " + info.nextIntersectionRemainDistance
                + " , nextCloseIntersectionRemainDistance: " + info.closeIntersectionLength;
        TLog.d(TAG, line);

        // update arrow
        if (hasDisplayText()) {
            arrowView.setVisibility(View.GONE);
            roundaboutView.setVisibility(View.GONE);
        } else {
            int intersectionType = info.nextIntersectionType;
            // A special-intersection type of 90 overrides the normal type. The arrow drawable is
            // looked up by name with the type appended, e.g. type 2 resolves
            // "ic_navi_aarow_map_ic_route_guide_turn_2".
            if (info.nextSpecIntersectionType == 90) {
                intersectionType = 90;
            }
            arrowView.setBackgroundResource(ResourceUtils.getResId(AppUtils2.getAppContext(),
                    String.format(Locale.CHINESE, "ic_navi_aarow_map_ic_route_guide_turn_%d", intersectionType),
                    "drawable"));

            // isRoundaboutShown, set by showRoundabout and cleared by showArrow or resetViews,
            // decides which graphic is visible; the arrow becomes INVISIBLE rather than GONE so it
            // keeps its place.
            if (!isRoundaboutShown) {
                arrowView.setVisibility(View.VISIBLE);
                roundaboutView.setVisibility(View.GONE);
            } else {
                arrowView.setVisibility(View.INVISIBLE);
                roundaboutView.setVisibility(View.VISIBLE);
            }
        }


        // Reapplied on each refresh because the exit label depends on isShowing and displayText,
        // which may have changed since the exit info arrived.
        if(exitInfo != null){
            updateExitInfo(exitInfo);
        }
        // actionText must be set first, because updateRoadOrAction reads it through
        // updateRoadName.
        updateActionText(info);
        updateRoadOrAction();

        // A positive closeIntersectionType turns on the "then" row and hides both the road name
        // and the action. Otherwise the row is hidden and the road name shown, with the action
        // visibility left as updateRoadOrAction set it.
        if (info.closeIntersectionType > 0) {
            arrowThenView.setBackgroundResource(ResourceUtils.getResId(AppUtils2.getAppContext(),
                    String.format(Locale.CHINESE, "ic_navi_aarow_map_ic_route_guide_turn_%d", info.closeIntersectionType),
                    "drawable"));
            String[] distanceArr = StringUtils.formatDistance(info.nextSegmentLength, StringUtils.UnitLangEnum.ZH);
            // Below 30 (strictly), "马上" goes into the unit view and the number is blank;
            // distanceArr is computed either way.
            if (info.nextSegmentLength < 30) {
                distanceThenUnitView.setText("马上");
                distanceThenView.setText("");
            } else {
                distanceThenView.setText(distanceArr[0]);
                distanceThenUnitView.setText(distanceArr[1]);
            }

            thenView.setVisibility(View.VISIBLE);
            arrowThenView.setVisibility(View.VISIBLE);
            distanceThenView.setVisibility(View.VISIBLE);
            distanceThenUnitView.setVisibility(View.VISIBLE);

            roadNameView.setVisibility(View.GONE);
            actionView.setVisibility(View.GONE);
        } else {
            thenView.setVisibility(View.GONE);
            arrowThenView.setVisibility(View.GONE);
            distanceThenView.setVisibility(View.GONE);
            distanceThenUnitView.setVisibility(View.GONE);
            roadNameView.setVisibility(View.VISIBLE);
        }
    }

    public final void updateRoadOrAction(){
        if(hasDisplayText()){
            roadNameView.setText(mapContent.displayText);
            roadNameView.setVisibility(View.VISIBLE);
            actionView.setVisibility(View.GONE);
        }else{
            updateRoadName(guidanceInfo);
        }
    }

    public final void updateActionText(RouteGuidanceUpdateInfo info){
        int spType = info.spType;
        // spType 0 or 1/2 sets the word; any other value keeps the previous actionText.
        // Next-intersection types 60 to 63 override both cases.
        if(spType == 0) actionText  = "进入";
        if(spType == 1 || spType == 2) actionText  = "去往";

        int i = info.nextIntersectionType;
        if(i == 60||i==61||i==62||i==63){
            actionText  = "到达";
        }
    }

    public final void updateRoadName(RouteGuidanceUpdateInfo info) {
        if(info == null) return;

        String name = info.newRoadName;
        // A null name falls back to "无名道路". Type 63 replaces the name with poiName, and an empty
        // result also falls back.
        if(name == null){
            name = "无名道路";
        }

        if(info.nextIntersectionType == 63 ){
            name = info.poiName;
        }

        name = !TextUtils.isEmpty(name) ? name : "无名道路";

        roadNameView.setText(name);
        roadNameView.setVisibility(View.VISIBLE);

        actionView.setText(actionText);
        actionView.setVisibility(View.VISIBLE);
    }

    public void showRoundabout(ArrayList<RoundaboutExit> roundaboutExits, int exitCount, int drivingSide) {
        // 环岛优先级高于诱导牌
        if (hasDisplayText()) {
            return;
        }

        isRoundaboutShown = true;
        arrowView.setVisibility(View.INVISIBLE);
        roundaboutView.setVisibility(View.VISIBLE);
        roundaboutView.setExits(roundaboutExits, exitCount, drivingSide);
    }

    @Override
    public void hide() {
        super.hide();
    }


    //-----------------------大图相关View-----------------------
    public void setEnlargeWidth(int width) {
        // Width is applied to both the surface and the image view, with a matching height of
        // dp_300 in layout mode 1 and dp_360 otherwise.
        surfaceView.getLayoutParams().width = width;
        ViewGroup.LayoutParams layoutParams = enlargeMapView.getLayoutParams();
        layoutParams.width = width;
        if(ScreenAdapter2.getLayoutModeType() == 1) {
            surfaceView.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp_300);
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_300);
        } else {
            surfaceView.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp_360);
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_360);
        }
        enlargeMapView.setLayoutParams(layoutParams);
    }

    @Override
    public void manualHide() {
        // Beyond the base manual hide, the bitmap is dropped and the image view removed from
        // layout.
        super.manualHide();
        enlargeMapView.setImageBitmap(null);
        enlargeMapView.setVisibility(GONE);
    }

    @Override
    public void clearManualHide() {
        super.clearManualHide();
    }
}
