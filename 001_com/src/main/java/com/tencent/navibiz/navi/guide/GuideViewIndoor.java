/*
 * Shows indoor (parking-lot) turn guidance as a turn icon, a distance and unit and a road name, in
 * one of three layouts: the normal distance block, a via block with an action label, or a taller
 * park-out block. The view can also show a destination panel with terminal name and floor, and a
 * drive-reverse notice. The presenter built in the constructor receives route info and route nodes
 * and calls back into setGuideInfo, setTerminalInfo and the destination show and hide methods. The
 * flags needsRefresh and viaShown are shared between those callbacks and decide which layout and
 * whether the terminal panel may appear. All view fields stay null until initView has run, so
 * setters must come after it.
 */
package com.tencent.navibiz.navi.guide;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import app.guide.ctrl.IndoorGuidePresenter;
import app.guide.ctrl.IndoorGuideView;
import app.guide.ctrl.IndoorGuideViewPresenter;
import app.location2.LocationController;

import app.util.AppUtils2;
import app.util.TextFormatter;

import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.RouteNode;

import theme.ThemeUpdateListener;

public class GuideViewIndoor extends BaseView<RouteGuidanceUpdateInfo> implements IndoorGuideView, ThemeUpdateListener {

    public ConstraintLayout rootLayout;
    public ImageView turnIcon;
    public TextView distance;
    public TextView unit;

    public ConstraintLayout terminalContainer;
    public TextView terminalName;
    public TextView terminalFloorName;

    public ConstraintLayout guideContainer;

    public ConstraintLayout distanceContainer;
    public TextView roadName;

    public ConstraintLayout parkOutLayout;
    public TextView parkOutDistance;
    public TextView parkOutUnit;

    public ConstraintLayout viaLayout;
    public TextView viaDistance;
    public TextView viaUnit;
    public TextView viaActionLabel;
    public TextView viaRoadName;

    public ConstraintLayout indoorGuide;
    public ConstraintLayout driveReverseContainer;
    public TextView driveReverseContent;

    public IndoorGuidePresenter presenter;
    public RouteGuidanceUpdateInfo routeInfo;
    /**
     * Set by switchToParkOutLayout and cleared by resetToNormalLayout. While it is true,
     * updateViaLayout leaves the via and distance containers alone and setTerminalViewIsShow keeps
     * the terminal panel hidden.
     */
    public boolean needsRefresh = false;
    /**
     * True when the last updateViaLayout saw both a road name and an action label. It makes
     * resetToNormalLayout pick the via block, and it suppresses the terminal panel.
     */
    public boolean viaShown = false;
    public UIHandler uiHandler = new UIHandler();

    public GuideViewIndoor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideViewIndoor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEmptyTouchListener(this);
        // The presenter gets this view as its IndoorGuideView callback target, so its updates come
        // back through the overridden interface methods below.
        presenter = new IndoorGuideViewPresenter(this);
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.cl_root);
        turnIcon = findViewById(R.id.iv_turn_icon);
        distance = findViewById(R.id.tv_distance);
        unit = findViewById(R.id.tv_unit);

        terminalContainer = findViewById(R.id.cl_terminal_container);
        terminalName = findViewById(R.id.tv_terminal_name);
        terminalFloorName = findViewById(R.id.tv_terminal_floor_name);

        guideContainer = findViewById(R.id.cl_guide_container);

        distanceContainer = findViewById(R.id.cl_distance);
        parkOutLayout = findViewById(R.id.cl_distance_roadname_park_out);
        parkOutDistance = findViewById(R.id.tv_distance_park_out);
        parkOutUnit = findViewById(R.id.tv_unit_park_out);
        roadName = findViewById(R.id.tv_road_name);

        viaLayout = findViewById(R.id.cl_distance_roadname_via);
        viaDistance = findViewById(R.id.tv_distance_via);
        viaUnit = findViewById(R.id.tv_unit_via);
        viaActionLabel = findViewById(R.id.tv_action_label_via);
        viaRoadName = findViewById(R.id.tv_road_name_via);

        indoorGuide = findViewById(R.id.cl_indoor_guide);
        driveReverseContainer = findViewById(R.id.cl_drive_reverse_container);
        driveReverseContent = findViewById(R.id.tv_drive_reverse_content);
    }

    public void setTerminalViewIsShow(boolean isShow) {
        // Every condition must hold for the panel to show. For example, isShow true with viaShown
        // true still gives GONE, because via guidance takes the space instead.
        boolean isShowTerminalName = isShow && !needsRefresh && !viaShown &&
                !NaviInfoSharedManager.getInstance().isRecommendParkFlag();
        terminalContainer.setVisibility(isShowTerminalName ? VISIBLE : GONE);
    }

    @Override
    public boolean isAutoHideEnabled() {
        // Auto-hide follows the same test as visibility, run on the last stored routeInfo. After
        // clearRouteInfo that value is null, and the result then depends on the recommend-park
        // flag.
        return shouldShow(routeInfo);
    }

    @Override
    public int getLayout() {
        return R.layout.view_guide_indoor;
    }

    @Override
    public int getPriority() {
        return 9500;
    }

    @Override
    public ViewGroup getRoot() {
        return rootLayout;
    }

    @Override
    public int getViewHeight() {
        // The terminal panel adds height. The smaller dimension is the same one that
        // resetToNormalLayout gives the guide container.
        if (terminalContainer.getVisibility() == VISIBLE) {
            return getResources().getDimensionPixelOffset(R.dimen.dp_242);
        } else {
            return getResources().getDimensionPixelOffset(R.dimen.dp_138);
        }
    }

    @Override
    public boolean isAnimationEnabledForHide() {
        return false;
    }

    @Override
    public boolean isAnimationEnabledForShow() {
        return false;
    }

    @Override
    public boolean shouldShow(RouteGuidanceUpdateInfo info) {
        return canShowIndoor(info);
    }

    public boolean canShowIndoor(RouteGuidanceUpdateInfo info) {
        // Checks run in order: a live navi view, indoor location status, then content. The
        // recommend-park flag overrides both manuallyHidden and a null info, but a road camera on
        // the navi view still blocks the view. Example: indoors, flag off, manuallyHidden true
        // gives false even with non-null info.
        if (naviViewRef == null || naviViewRef.get() == null) {
            return false;
        }

        if (!LocationController.getInstance().isIndoorStatus()) {
            return false;
        }

        boolean isShowTerminalOrDriveReverse = NaviInfoSharedManager.getInstance().isRecommendParkFlag() ||
                (!manuallyHidden && info != null);

        return isShowTerminalOrDriveReverse && !naviViewRef.get().hasRoadCamera();
    }

    @Override
    public void manualHide() {
        super.manualHide();
        // Presenter updates pause while the user has hidden the view, and clearManualHide resumes
        // them.
        presenter.pause();
    }

    @Override
    public void clearManualHide() {
        super.clearManualHide();
        presenter.resume();
    }

    public void stopGuide() {
        // Releases the presenter but keeps routeInfo. clearRouteInfo does the same and also drops
        // the stored info.
        presenter.release();
    }

    public void clearRouteInfo() {
        routeInfo = null;
        presenter.release();
    }

    public void updateRouteInfo(RouteGuidanceUpdateInfo info) {
        // Stored before the presenter call, so shouldShow and isAutoHideEnabled see the newest
        // info.
        routeInfo = info;
        presenter.showIndoorGuideInfo(info);
    }

    public void updateRouteNode(RouteNode node) {
        presenter.refreshDestination(node);
    }

    @Override
    public void setTerminalInfo(String name, String floorName) {
        // An empty name or floor leaves the previous text in place rather than clearing it.
        if (!TextUtils.isEmpty(name)) {
            terminalName.setText(
                    TextFormatter.styleText(name, R.font.din_medium, AppUtils2.getAppContext().getResources()
                            .getDimensionPixelOffset(R.dimen.sp_36)));
        }
        if (!TextUtils.isEmpty(floorName)) {
            // The floor is inserted into a string-resource template before styling.
            floorName = String.format(AppUtils2.getAppContext().getString(R.string.indoor_floor_name), floorName);
            terminalFloorName.setText(
                    TextFormatter.styleText(floorName, R.font.din_regular, AppUtils2.getAppContext().getResources()
                            .getDimensionPixelOffset(R.dimen.sp_24)));
        }
        // Destination indoor state is re-evaluated after the texts change.
        presenter.checkDestIndoorState();
    }

    @Override
    public void showIndoorDestination() {
        TLog.d("GuideView", "showTerminalInfoView");
        if (uiHandler != null) {
            // The visibility change is posted through uiHandler instead of running in the caller's
            // frame.
            uiHandler.post(() -> showTerminalView());
        }
    }

    @Override
    public void showOutdoorDestination() {
        TLog.d("GuideView", "hideTerminalInfoView");
        uiHandler.post(() -> hideTerminalView());
    }

    public void showDriveReverse(SpEnhanceInfo info) {
        // Setting manuallyHidden makes canShowIndoor fail unless the recommend-park flag is on. A
        // null info keeps the old notice text but still swaps the containers.
        manuallyHidden = true;
        if (info != null) {
            driveReverseContent.setText(info.displayText);
        }
        driveReverseContainer.setVisibility(VISIBLE);
        indoorGuide.setVisibility(GONE);
    }

    public void hideDriveReverse() {
        // This acts only while the reverse notice is visible, so a hide set by manualHide is not
        // cleared here. It calls BaseView's clearManualHide, not the override, so the presenter is
        // not resumed.
        if (driveReverseContainer.getVisibility() == VISIBLE) {
            driveReverseContainer.setVisibility(GONE);
            indoorGuide.setVisibility(VISIBLE);
            super.clearManualHide();
        }
    }

    @Override
    public void onThemeUpdate() {

    }

    @Override
    public void setGuideInfo(int turnIconResid, String distanceText, String unitText,
            String roadNameText, String actionLabelText) {
        // The same distance, unit and road texts go into all three layout variants, so whichever
        // block is visible is current. updateViaLayout then picks between via and normal.
        turnIcon.setBackgroundResource(turnIconResid);

        distance.setText(distanceText);
        unit.setText(unitText);

        parkOutDistance.setText(distanceText);
        parkOutUnit.setText(unitText);
        roadName.setText(roadNameText);

        viaDistance.setText(distanceText);
        viaUnit.setText(unitText);
        viaActionLabel.setText(actionLabelText);
        viaRoadName.setText(roadNameText);

        updateViaLayout(roadNameText, actionLabelText);

        // When the distance is the fixed literal word instead of a number, it is drawn smaller
        // (72dp) with a weight-700 typeface. Numeric distances use 92dp DIN bold.
        if (distanceText.equals("现在")) {
            distance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 72);
            distance.setTypeface(AppUtils2.getTypefaceByWeight(700));
        } else {
            distance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 92);
            distance.setTypeface(ResourcesCompat.getFont(getContext(), R.font.din_bold));
        }
    }

    public void resetToNormalLayout() {
        // This restores the normal container height. If it is leaving park-out, it clears
        // needsRefresh and rechecks the destination so the terminal panel can come back.
        guideContainer.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp_138);
        if (needsRefresh) {
            needsRefresh = false;
            presenter.checkDestIndoorState();
        }
        // The via block replaces the distance block when the last guidance had via data. Park-out
        // is hidden in both cases.
        if (viaShown) {
            distanceContainer.setVisibility(GONE);
            parkOutLayout.setVisibility(GONE);
            viaLayout.setVisibility(VISIBLE);
        } else {
            distanceContainer.setVisibility(VISIBLE);
            parkOutLayout.setVisibility(GONE);
            viaLayout.setVisibility(GONE);
        }
    }

    public void switchToParkOutLayout() {
        // The taller container holds the park-out block. needsRefresh keeps later updateViaLayout
        // calls from re-showing other blocks, and viaShown is reset so resetToNormalLayout returns
        // to the plain distance block.
        guideContainer.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp_164);
        terminalContainer.setVisibility(GONE);
        distanceContainer.setVisibility(GONE);
        viaLayout.setVisibility(GONE);
        parkOutLayout.setVisibility(VISIBLE);
        needsRefresh = true;
        viaShown = false;
    }

    public final void updateViaLayout(String roadNameText, String viaActionTypeAndDistance) {
        // Example: road "A" and label "B" show the via block and hide the terminal panel, unless
        // park-out is active, in which case only the flag and terminal change. If either text is
        // empty, the via block hides and the distance block returns unless park-out is active. The
        // terminal panel is not restored in that branch.
        boolean isAllNotEmpty = !TextUtils.isEmpty(roadNameText) && !TextUtils.isEmpty(viaActionTypeAndDistance);
        if (isAllNotEmpty) {
            if (!needsRefresh) {
                viaLayout.setVisibility(VISIBLE);
                distanceContainer.setVisibility(GONE);
            }
            terminalContainer.setVisibility(GONE);
            viaShown = true;
        } else {
            viaLayout.setVisibility(GONE);
            viaShown = false;
            if (!needsRefresh) {
                distanceContainer.setVisibility(VISIBLE);
            }
        }
    }

    private void showTerminalView() {
        // The container follows setTerminalViewIsShow's gates. The name view is forced visible
        // only without the recommend-park flag, and the floor view only when it has text.
        setTerminalViewIsShow(true);
        if (!NaviInfoSharedManager.getInstance().isRecommendParkFlag()) {
            terminalName.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(terminalFloorName.getText())) {
            terminalFloorName.setVisibility(VISIBLE);
        }
    }

    private void hideTerminalView() {
        // Passing false always hides the container, whatever the flags are.
        setTerminalViewIsShow(false);
        terminalName.setVisibility(GONE);
        terminalFloorName.setVisibility(GONE);
    }
}
