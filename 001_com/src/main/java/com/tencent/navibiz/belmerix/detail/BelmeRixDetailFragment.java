/*
 * Shows a map-linked detail card for one explained route scene and hands map interaction back to
 * the route list or navigation page underneath. BelmeRixPresenter drives the card through the
 * ExplainView callbacks (title, content, icon, extra info, tags, time, source, media) and through
 * marker and camera requests. Taps on routes, markers, via points and map buttons are logged,
 * often passed to childFragment, and usually end with back() popping to the page chosen from the
 * current navigation state. initView must bind the views and build the tag adapter before the
 * presenter's onCreate, because the presenter's callbacks write straight into them. When the page
 * was opened with "fromNormalNavi", clearDetail arms a 20-second timer that returns to that page
 * automatically.
 */
package com.tencent.navibiz.belmerix.detail;

import android.content.res.Configuration;
import app.diagnosis.DiagnosisManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.precise.PreciseDestinationFragment;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.fendaren.api.common.ViaPointEvent;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;
import com.tencent.pangu.searchbiz.PoiInfo;

import app.util.AppUtils2;
import app.traffic.event.MediaContentHelper;
import app.navi.guide.NaviSceneManager;
import belmerix.ExplainPresenter;
import belmerix.BelmeRixPresenter;
import belmerix.ExplainView;
import app.skin3.ResourceUtils2;

import java.util.ArrayList;

/**
 * Fragment that acts as the presenter's view and keeps the shared state used by the tap handlers:
 * fromTag, fromMarkerClick and routeUid.
 */
public class BelmeRixDetailFragment extends BaseMarkerOperateFragment implements ExplainView,
    View.OnClickListener {

    private static final String TAG = "BelmeRixDetailFragment";

    /**
     * Read from the "from" argument in initView. clearDetail arms the auto-back timer only when
     * this equals "fromNormalNavi".
     */
    public String fromTag;

    /**
     * Sent to the target page by back() under "fromMarkerClick". The via-point, overview-button
     * and POI-card paths set it to true before they leave.
     */
    public boolean fromMarkerClick = false;

    // part page views
    public ViewGroup rootContainer;

    public ConstraintLayout cardLayout;

    public TextView titleText;

    public View backButton;

    /**
     * Resolved once in initView by getNaviFragment. It may be null when no fragment with that tag
     * exists, so every forward checks it first.
     */
    public BaseNavibizFragment childFragment;

    /**
     * Uid from the last selectMarker call. onTapRouteMarker ignores taps on the node with this
     * uid.
     */
    public String routeUid;

    /**
     * Copied from the "isOnLine" entry of a bundle in restoreFromBundle.
     */
    public boolean isOnLine;

    // inner views
    public ConstraintLayout contentLayout;

    public TextView contentText;

    public ImageView contentIcon;

    public TextView subContentText;

    public TextView extraInfoText;

    public RecyclerView labelList;

    public LinearLayout timeIntervalContainer;

    public TextView startTimeText;

    public TextView stopTimeText;

    public View divider;

    public TextView sourceText;

    public TextView updateTimeText;

    /**
     * Created in initData. showExtraTags and resetContent use it, so it must exist before the
     * presenter starts pushing data.
     */
    public BelmeRixDetailAdapter labelAdapter;

    /**
     * Media helper for video and picture content. onDestroy resets it and sets it to null, which
     * is why isExplainLayerShowing and resetContent check for null.
     */
    public MediaContentHelper labelView;

    /**
     * Auto-return task. clearDetail posts it with a 20000 ms delay, and onDestroy removes it so it
     * cannot fire after the fragment is gone.
     */
    public Runnable backRunnable = () -> this.onGlobalLayoutChanged();

    /**
     * Returns only while the main view is in front. Otherwise the timer ends with no effect and is
     * not rescheduled.
     */
    private void onGlobalLayoutChanged() {
        if (mainView.isInFront()) {
            back();
        }
    }

    /**
     * Created with this fragment as its view. It receives onCreate in initView and
     * restoreFromBundle, onHide in onDestroyView and releasePresenter, and onDestroy in onDestroy.
     */
    public ExplainPresenter presenter3 = new BelmeRixPresenter(this);

    /**
     * Reports true only while the media helper exists and says it is playing. After onDestroy it
     * is always false.
     */
    public boolean isExplainLayerShowing() {
        return labelView != null && labelView.isPlaying();
    }

    @Override
    public String getFragmentTag() {
        return "BelmeRixDetailFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explain_scene_detail;
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return false;
    }

    @Override
    public int getTimeAndLocationMarginTop() {
        return this.getResources().getDimensionPixelOffset(R.dimen.dp_40);
    }

    @Override
    public boolean isLocationEnabled() {
        return false;
    }

    @Override
    public int getShowAreaType() {
        // Returns 1 only for a portrait card docked at the bottom. Landscape and portrait top
        // cards both return 0.
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public void enterFreeFollowMode() {
        // Hides the navi scene button after the base class enters free-follow mode. onDestroyView
        // shows it again.
        super.enterFreeFollowMode();

        mainView.getMainBtnViewApi().setNaviSceneBtnVisible(false);
    }

    @Override
    public void initView(View curView) {
        // Taken from the navigation state at the moment the view is created. A later switch, for
        // example into AR navigation, does not update it.
        childFragment = getNaviFragment();

        rootContainer = curView.findViewById(R.id.sfl_root);
        cardLayout = curView.findViewById(R.id.ll_explain_scene_layout);
        titleText = curView.findViewById(R.id.tv_title);
        contentLayout = curView.findViewById(R.id.ll_explain_scene_layout);
        backButton = curView.findViewById(R.id.iv_title_back);
        contentText = curView.findViewById(R.id.tv_explain_scene_content);
        contentIcon = curView.findViewById(R.id.iv_explain_scene_content_icon);
        subContentText = curView.findViewById(R.id.tv_explain_scene_sub_content);
        extraInfoText = curView.findViewById(R.id.tv_explain_scene_extra_info);
        labelList = curView.findViewById(R.id.rv_explain_scene_label_list);
        labelView = new MediaContentHelper(this, curView);
        timeIntervalContainer = curView.findViewById(R.id.pcl_time_interval_container);
        startTimeText = curView.findViewById(R.id.tv_traffic_event_start_time);
        stopTimeText = curView.findViewById(R.id.tv_traffic_event_stop_time);
        divider = curView.findViewById(R.id.divider);
        sourceText = curView.findViewById(R.id.tv_traffic_event_info_source);
        updateTimeText = curView.findViewById(R.id.tv_traffic_event_update_time);
        // The back button is the only view wired to onClick, and onClick checks its id.
        backButton.setOnClickListener(this);

        // Each attach installs a new FlexboxLayoutManager. It lays tags out in rows and wraps them
        // onto new lines when a row is full.
        labelList.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                TLog.d(TAG, "onViewAttachedToWindow: " + view);
                labelList.setLayoutManager(
                    new FlexboxLayoutManager(getContext(), FlexDirection.ROW,
                        FlexWrap.WRAP));
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });

        // The card is sized and the adapter attached before the presenter's onCreate, so its
        // callbacks find both ready. fromTag is read only afterwards, so any clearDetail call made
        // during presenter onCreate sees the value fromTag had before (null on first creation) and
        // arms no timer.
        updateCardLayout();
        initData();
        Bundle bundle = getArguments();
        presenter3.onCreate(bundle);
        if (bundle != null) {
            fromTag = bundle.getString("from");
        }
    }

    /**
     * Chooses the page underneath this one. While navigating or commuting it is ArNaviFragment in
     * AR mode and NaviGuideFragment otherwise; in every other state it is RouteListFragment. The
     * lookup result is returned as is and may be null.
     */
    public final BaseNavibizFragment getNaviFragment() {
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            if (NaviSceneManager.getInstance().isArNaviMode()) {
                return mainView.getNavibizFragmentByTag("ArNaviFragment");
            } else {
                return mainView.getNavibizFragmentByTag("NaviGuideFragment");
            }
        } else {
            return mainView.getNavibizFragmentByTag("RouteListFragment");
        }
    }

    /**
     * Must run after labelList has been bound in initView.
     */
    public final void initData() {
        labelAdapter = new BelmeRixDetailAdapter(getContext());
        labelList.setAdapter(labelAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        }
    }

    @Override
    public void back() {
        // Builds the result for the target page: the "fromBelmeRixDetail" origin, the
        // fromMarkerClick flag, and isArNavi copied from the arguments (false when there are
        // none).
        Bundle bundle = new Bundle();
        bundle.putString("from", "fromBelmeRixDetail");
        bundle.putBoolean("fromMarkerClick", fromMarkerClick);
        boolean isArNavi =
            getArguments() != null && getArguments().getBoolean("isArNavi");
        bundle.putBoolean("isArNavi", isArNavi);
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            // While navigating, an existing RecommendParkListFragment makes this a plain pop with
            // no bundle, so none of the flags above are delivered in that case.
            if (mainView.getNavibizFragmentByTag("RecommendParkListFragment") != null) {
                popBackView();
            } else if (NaviSceneManager.getInstance().isArNaviMode()) {
                popBackViewToTag("ArNaviFragment", bundle);
            } else {
                popBackViewToTag("NaviGuideFragment", bundle);
            }
        } else {
            // Outside navigation and commute, the page always returns to RouteListFragment.
            popBackViewToTag("RouteListFragment", bundle);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layers are hidden only when arguments are present; via points stay visible.
        hideNewEnergyLayers(getArguments());

        // Posting defers hiding the route buttons to the UI thread's queue instead of doing it
        // inside onCreate.
        postRouteButtons(false);
    }

    public final void hideNewEnergyLayers(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (getSceneMap() != null && getSceneMap().getNewEnergyController() != null) {
            getSceneMap().getNewEnergyController().hideNewEnergyLayersButViaPoints();
        }
    }

    private void updateRouteButtons(boolean visible) {
        // The posted task runs later than its caller, so it checks mainView before using it.
        if (mainView != null) {
            mainView.getMainBtnViewApi().setRouteButtonsVisible(visible);
        }
    }

    public final void postRouteButtons(boolean visible) {
        uiHandler.postToUIThread(() -> {
            updateRouteButtons(visible);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: the presenter is destroyed, any pending auto-return is cancelled, then
        // the media helper is reset and released.
        presenter3.onDestroy();
        uiHandler.removeCallbacks(backRunnable);

        if (labelView != null) {
            labelView.resetViews();
            labelView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter3 != null) {
            // Hides the presenter's content when the view goes away and restores the navi scene
            // button that enterFreeFollowMode and updateMainBtn hide.
            presenter3.onHide();
        }
        mainView.getMainBtnViewApi().setNaviSceneBtnVisible(true);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // An orientation change swaps the card between fixed width and full width, so the size is
        // computed again.
        updateCardLayout();
    }

    /**
     * In landscape both the fragment root and the card take the skin_card_width_5 width and use a
     * wrap-match card type. In portrait both fill the parent and use a full-screen card type.
     * Neither case adds the automatic shadow or the default edge space. The layout params are
     * edited in place, so mRootView and cardLayout must already exist.
     */
    public final void updateCardLayout() {
        boolean landscape = isLandScape();
        CardWidthType cardWidthType;

        // update cardLayout size
        ViewGroup.LayoutParams fragmentLp = mRootView.getLayoutParams();
        ViewGroup.LayoutParams cardLp = cardLayout.getLayoutParams();
        int cardWidth = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
        if (landscape) {
            fragmentLp.width = cardWidth;
            cardLp.width = cardWidth;
        } else {
            fragmentLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        if (landscape) {
            cardWidthType = CardWidthType.buildWrapMatchCard().addAutoGlobalShadow(false)
                .addDefaultCardEdgeSpace(false).build();
        } else {
            cardWidthType = CardWidthType.buildFullScreenCard().addAutoGlobalShadow(false)
                .addDefaultCardEdgeSpace(false).build();
        }
        // update card height and width
        setCardWidthType(cardWidthType);
        refreshCardHeightWidth();
        // update related UI
        updateTimeAndLocationConstraint();
    }

    public final void updateMainBtn() {
        TLog.d(TAG, "initMainBtn");
        // Does nothing once the view is destroyed, because it reads card sizes and drives
        // main-view buttons.
        if (isDestroyView()) {
            return;
        }
        boolean landscape = isLandScape();
        // The position and style arguments are passed through as the main view expects them. In
        // portrait the vertical offset is cardHeight only for a bottom card and 0 otherwise.
        if (NaviSceneManager.getInstance().isRouteScene()) {
            if (landscape) {
                mainView.setMainBtnPosition(
                    isLandscapeLargeScreen() ? 1 : 0,
                    cardWidth, 0);
                mainView.setMainBtnStyle(
                    isLandscapeLargeScreen() ? 1 : 0);
                mainView.setBelmeRixNoticeViewLandscapePosition(getCardWidthType(),
                    cardWidth);
            } else {
                mainView.setMainBtnPosition(
                    16, 0,
                    isPortraitBottomCard() ? cardHeight : 0);
                mainView.setMainBtnStyle(16);
                mainView.setBelmeRixNoticeViewPortraitPosition(cardHeight);
            }
        } else if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            // In navigation or commute the navi scene button is hidden here as well as in
            // enterFreeFollowMode.
            mainView.getMainBtnViewApi().setNaviSceneBtnVisible(false);
            if (landscape) {
                mainView.setMainBtnPosition(19, cardWidth, 0);
                mainView.setMainBtnStyle(1);
                mainView.setSwitchBtnPosition(14, 0, 0);
            } else {
                mainView.getMainBtnViewApi().showNormalNaviPanel();
                if (NaviSceneManager.getInstance().isCommuteScene()) {
                    mainView.getMainBtnViewApi().showCommuteNaviPanel();
                    mainView.setMainBtnPosition(
                        15, 0,
                        isPortraitBottomCard() ? cardHeight : 0);
                } else {
                    mainView.setMainBtnPosition(
                        7, 0,
                        isPortraitBottomCard() ? cardHeight : 0);
                }
                mainView.setMainBtnStyle(7);
                mainView.setSwitchBtnPosition(
                    13, 0,
                    isPortraitBottomCard() ? cardHeight : 0);
            }
        }
        // 竖屏时按卡片高度限制地图控件的纵向范围
        if (isLandScape()) {
            mainView.setViewsAboutScaleYLimit(0, 0);
        } else {
            int margin = this.getResources().getDimensionPixelOffset(R.dimen.dp_16);
            int cardTop = isPortraitTopCard() ? cardHeight + margin : 0;
            int cardBottom = isPortraitBottomCard() ? cardHeight + margin : 0;
            mainView.setViewsAboutScaleYLimit(cardTop, cardBottom);
        }

        // Applied after either scene branch, and also when the page is in neither scene; only the
        // last two arguments change with orientation.
        if (isLandScape()) {
            mainView.setMainBtnPosition(20, 1, 0);
        } else {
            mainView.setMainBtnPosition(20, 0, 1);
        }
        // The indoor panel is re-laid out only when indoor bars are supported and the panel is
        // showing, since the button positions it depends on may have moved.
        if (isSupportIndoorBar() && mainView.getIndoorPanel().isShow()) {
            mainView.getIndoorPanel().refreshLayout();
        }

        //隐藏充电桩按钮
        mainView.getMainBtnViewApi().setChargingRouteBtnVisibility(View.GONE);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // On resume the buttons are placed for the current card, the markers are redrawn, and any
        // precise-destination selection left by PreciseDestinationFragment is cleared.
        updateMainBtn();
        presenter3.refreshMarker();
        final BaseNewFragment preciseDestinationFragment = mainView.getFragmentByTag("PreciseDestinationFragment");
        if (preciseDestinationFragment instanceof PreciseDestinationFragment) {
            ((PreciseDestinationFragment) preciseDestinationFragment).clearDestination();
        }
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
    }

    @Override
    public void clearDetail() {
        // Removing the task before posting it means repeated calls push the deadline out instead
        // of stacking returns. Calls at 0 s and 5 s give a single back() attempt at 25 s.
        if ("fromNormalNavi".equals(fromTag)) {
            uiHandler.removeCallbacks(backRunnable);
            uiHandler.postDelayed(backRunnable, 20000L);
        }
    }

    @Override
    public boolean onViaPointEvent(ViaPointEvent viaPointEvent) {
        // A null event returns false so the caller can handle it. Otherwise the page pops back
        // first and then passes the event to childFragment.
        if (viaPointEvent == null) {
            TLog.d(TAG, "onViaPointEvent viaPointEvent = null");
            return false;
        }
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.VIA_POINT);
        fromMarkerClick = true;
        back();
        if (childFragment != null) {
            childFragment.onViaPointEvent(viaPointEvent);
        }
        return true;
    }

    @Override
    public void onTapRouteLine(String routeUid) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ROUTE_SELECTED);
        // The tap is still logged, but tapping the route held in routeId is ignored and the page
        // stays. Any other uid, including an empty one, is forwarded and then closes the page.
        if (!TextUtils.isEmpty(routeUid) && routeUid.equals(this.routeId)) {
            return;
        }
        if (childFragment != null) {
            childFragment.onTapRouteLine(routeUid);
        }
        back();
    }

    @Override
    public void onTapRouteMarker(RouteResultNode node, GeoCoordinate coordinate,
            GeoCoordinate coordinate1) {
        super.onTapRouteMarker(node, coordinate, coordinate1);
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_ROUTE_EXPLAIN_SCENE);
        // The tap is handled by super and logged first. Tapping the marker chosen by selectMarker
        // is then ignored; other nodes are forwarded, and the page stays open either way.
        if (!TextUtils.isEmpty(routeUid) && routeUid.equals(node.getUid())) {
            return;
        }
        if (childFragment != null) {
            childFragment.onTapRouteMarker(node, coordinate, coordinate1);
        }
    }

    @Override
    public void onTapTileLayerMarker(ReturnMessage status, MapTileMarkerDetail tileMarkerDetail) {
    }

    @Override
    public void onMapOverviewBtnClicked() {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_OVERVIEW_STATUS);
        // With no childFragment nothing beyond the log happens. Over NaviGuideFragment the page
        // closes with fromMarkerClick set; over any other page only clearDetail runs, which arms
        // the timer only for "fromNormalNavi".
        if (childFragment != null) {
            childFragment.onMapOverviewBtnClicked();
            if (childFragment instanceof NaviGuideFragment) {
                fromMarkerClick = true;
                back();
            } else {
                clearDetail();
            }
        }
    }

    @Override
    public void onMapStyleHook() {
        // The style hook is forwarded when possible, and clearDetail runs either way.
        if (childFragment != null) {
            childFragment.onMapStyleHook();
        }
        clearDetail();
    }

    @Override
    public void onMapSurfaceHook() {
        // A map-surface hook always logs CONTINUE_NAVI and closes the page.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CONTINUE_NAVI);
        back();
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        // Dispatches on the "from" value of the new bundle, which must not be null. "from" values
        // not listed below are ignored.
        String from = bundle.getString("from");
        if ("fromLocationStatusFragment".equals(from) ||
                "fromUserFeedbackDetailFragment".equals(from) ||
                "fromUserFeedbackListFragment".equals(from)) {
            TLog.d(TAG, "onNewBundleReceived, is from LocationStatusFragment");
            presenter3.refreshMarker();
        } else if ("fromLimitNotice".equals(from)) {
            TLog.d(TAG, "onNewBundleReceived, is from explain tips");
            mainView.popBackViewToTag("RouteListFragment", bundle);
        } else if ("fromRouteExplainClick".equals(from) || "fromNormalNavi".equals(from)) {
            // Reloading is posted so resetContent and presenter onCreate run on the UI thread,
            // after the current bundle delivery returns.
            uiHandler.postToUIThread(() -> restoreFromBundle(bundle));
        } else if ("fromMoreFunctionFragment".equals(from) ||
                "fromPreference".equals(from) ||
                "fromSearchByRoute".equals(from)) {
            // These origins pop this page and pass the bundle on unchanged.
            popBackView(bundle);
        } else if ("fromPoiDetail".equals(from)) {
            back();
        }
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // Markers are redrawn so they pick up the new theme.
        presenter3.refreshMarker();
    }

    ///////////////////////////////////////////////////////////////////////////
    // ExplainView implementation
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean isNightMode() {
        // Always reports day mode to the presenter.
        return false;
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void setIcon(String url) {

    }

    @Override
    public void showContent(String content, String timeInfo) {
        // Empty content hides the content text, the icon and the sub text. That means
        // resetContent's showContent("", "") hides the content views.
        if (TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
            contentIcon.setImageDrawable(null);
            contentIcon.setVisibility(View.GONE);
            subContentText.setVisibility(View.GONE);
            return;
        }
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(content);

        // The icon follows the presenter's scene type, not the content text. An unmapped type
        // hides the icon while the text still shows.
        final Drawable icon = getEventIcon(presenter3.getSceneType());
        if (icon != null) {
            contentIcon.setImageDrawable(icon);
            contentIcon.setVisibility(View.VISIBLE);
        } else {
            contentIcon.setImageDrawable(null);
            contentIcon.setVisibility(View.GONE);
        }

        // The time line is shown or hidden on its own, so content with an empty timeInfo shows
        // without the sub line.
        if (TextUtils.isEmpty(timeInfo)) {
            subContentText.setVisibility(View.GONE);
        } else {
            subContentText.setVisibility(View.VISIBLE);
            subContentText.setText(timeInfo);
        }
    }

    // 根据场景类型返回对应图标，无对应图标时返回 null
    public @Nullable Drawable getEventIcon(int eventType) {
        // -1 means no icon. Several types share one drawable; for example 231 and 353 both give
        // icon_no_straight. getEventIcon(252) returns icon_exp_accident, while an unlisted type
        // such as 9 falls through to default and returns null.
        int resId = -1;
        switch (eventType) {
            case 0:
            case 220:
            case 228:
            case 247:
            case 248:
            case 249:
            case 250:
                resId = R.drawable.icon_exp_jam;
                break;
            case 1:
            case 2:
            case 235:
            case 241:
                resId = R.drawable.icon_exp_close;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                resId = R.drawable.icon_exp_narrow;
                break;
            case 7:
            case 8:
                resId = R.drawable.icon_exp_mountain_road;
                break;
            case 221:
                resId = R.drawable.icon_exp_to_alleviate;
                break;
            case 222:
            case 227:
                resId = R.drawable.icon_exp_to_clearup;
                break;
            case 231:
            case 353:
                resId = R.drawable.icon_no_straight;
                break;
            case 232:
            case 355:
                resId = R.drawable.icon_no_turn_left;
                break;
            case 233:
            case 354:
                resId = R.drawable.icon_no_turn_right;
                break;
            case 234:
            case 356:
                resId = R.drawable.icon_no_turn_round;
                break;
            case 246:
                resId = R.drawable.icon_exp_truck;
                break;
            case 252:
                resId = R.drawable.icon_exp_accident;
                break;
            case 253:
                resId = R.drawable.icon_exp_control;
                break;
            case 254:
                resId = R.drawable.icon_exp_construction;
                break;
            case 255:
                resId = R.drawable.icon_exp_obstacle;
                break;
            case 256:
                resId = R.drawable.icon_exp_activity;
                break;
            case 257:
                resId = R.drawable.icon_exp_bad_weather;
                break;
            case 258:
                resId = R.drawable.icon_exp_disaster;
                break;
            case 260:
                resId = R.drawable.icon_exp_inspect;
                break;
            case 262:
                resId = R.drawable.icon_exp_ponding;
                break;
            case 264:
                resId = R.drawable.icon_exp_announcement;
                break;
            case 304:
                resId = R.drawable.ic_exp_avoidwater;
                break;
            case 306:
                resId = R.drawable.ic_tips_yellow_warning;
                break;
            case 357:
                resId = R.drawable.ic_explain_bubble_unable_avoid_no_entry;
                break;
            case 370:
                resId = R.drawable.ic_explain_bubble_closed_road;
                break;
            default:
                break;
        }
        Drawable drawable = null;
        // A resource is loaded only when a case matched, so unlisted types never touch
        // ResourceUtils2.
        if (resId != -1) {
            drawable = ResourceUtils2.getDrawable(resId);
        }
        return drawable;
    }

    @Override
    public void setZoomLevel(int zoomLevel) {
        // The level change is posted, so it reaches the map on the UI thread after the presenter's
        // call returns.
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                mapView.setMarkerLevel(zoomLevel);
            }
        });
    }

    @Override
    public void fitBounds(RectF rect, Rect rect1, boolean b) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                // getSceneMap is evaluated when the posted task runs, not when fitBounds is
                // called.
                getSceneMap().getCameraViewController().setOverLook(rect, rect1, b);
            }
        });
    }

    @Override
    public Marker addMarker(MarkerOptions options) {
        // Unlike zoom, bounds and camera moves, adding and removing markers run right away on the
        // calling thread.
        return mapView.addMarker(options);
    }

    @Override
    public void moveMarker(
        final GeoCoordinate geoCoordinate,
            final AnimationParam animationParam) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                // Moves the map camera to the coordinate with the given animation; no marker
                // object is involved.
                mapView.moveToGeo(geoCoordinate, animationParam);
            }
        });
    }

    @Override
    public void removeMarker(Marker marker) {
        mapView.removeMarker(marker);
    }

    @Override
    public void selectMarker(String uid, boolean autoHide) {
        // Stores the uid for onTapRouteMarker and asks the explain controller to show that route's
        // explain marker icon, with autoHide passed through.
        routeUid = uid;
        getSceneMap().getExplainController().setRouteExplainMarkerIconVisible(uid, autoHide);
    }

    @Override
    public void showPoiCard(Marker marker, PoiInfo poi,
            float clickPositionX, float clickPositionY) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
        TLog.d(TAG, "showMarkerClickSuccess");
        // The presenter gets the first chance to handle the click. Only when it returns false is
        // the card passed to childFragment, and only if that is a marker-operating fragment, with
        // the click position replaced by (0, 0).
        if (!presenter3.onMarkerClick(marker, poi, clickPositionX, clickPositionY)) {
            fromMarkerClick = true;
            if (childFragment != null && childFragment instanceof BaseMarkerOperateFragment) {
                BaseMarkerOperateFragment baseMarkerOperateFragment =
                    (BaseMarkerOperateFragment) childFragment;
                baseMarkerOperateFragment.showPoiCard(marker, poi, 0, 0);
            }
        }
    }

    @Override
    public void showExtraInfo(ArrayList<String> infoList) {
        // A null or empty list leaves the view and its visibility untouched. The first item is
        // always kept, and later empty items are skipped: ["A", "", "B"] becomes "A | B".
        if (infoList != null && !infoList.isEmpty()) {
            extraInfoText.setVisibility(View.VISIBLE);
            String text = infoList.get(0);
            if (infoList.size() > 1) {
                for (int i = 1; i < infoList.size(); i++) {
                    if (!TextUtils.isEmpty(infoList.get(i))) {
                        text = text + " | " + infoList.get(i);
                    }
                }
            }
            extraInfoText.setText(text);
        }
    }

    @Override
    public void showExtraTags(ArrayList<String> tags) {
        // The list is made visible even when tags is empty.
        labelList.setVisibility(View.VISIBLE);
        labelAdapter.replaceItems(tags);
    }

    @Override
    public void showTimeInfo(String startTime, String stopTime, String updateTime,
            String dataSource) {
        // Example: start "08:00" with an empty stop time shows the container and only the line
        // "开始时间：08:00". When both are empty the container is hidden and neither line is touched.
        boolean hasTime = false;
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(stopTime)) {
            hasTime = true;
            timeIntervalContainer.setVisibility(View.VISIBLE);
        } else {
            timeIntervalContainer.setVisibility(View.GONE);
        }

        if (hasTime) {
            if (!TextUtils.isEmpty(startTime)) {
                startTimeText.setVisibility(View.VISIBLE);
                startTimeText.setText("开始时间：" + startTime);
            } else {
                startTimeText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(stopTime)) {
                stopTimeText.setVisibility(View.VISIBLE);
                stopTimeText.setText("结束时间：" + stopTime);
            } else {
                stopTimeText.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(dataSource)) {
            sourceText.setVisibility(View.VISIBLE);
            sourceText.setText(dataSource);
        } else {
            sourceText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(updateTime)) {
            updateTimeText.setVisibility(View.VISIBLE);
            updateTimeText.setText(updateTime + "更新");
        } else {
            updateTimeText.setVisibility(View.GONE);
        }
        // The divider shows only when both the source and the update time are shown, since it
        // separates the two.
        divider.setVisibility(
            (!TextUtils.isEmpty(dataSource) && !TextUtils.isEmpty(updateTime)) ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void showMedia(String videoUrl, String videoPic) {
        // Delegates video URL and cover picture to the media helper.
        labelView.showMediaContent(videoUrl, videoPic);
    }

    @Override
    public void showTrafficEventIcon2() {

    }

    /**
     * Clears every content view back to hidden, using showContent("", "") for the content block,
     * and empties the tag adapter. It then hides the presenter and calls clearDetail, which may
     * arm the auto-return timer.
     */
    public final void resetContent() {
        if (labelView != null) {
            labelView.hide();
        }
        showContent("", "");
        extraInfoText.setText("");
        extraInfoText.setVisibility(View.GONE);
        labelList.setVisibility(View.GONE);
        if (timeIntervalContainer != null) {
            timeIntervalContainer.setVisibility(View.GONE);
        }
        if (sourceText != null) {
            sourceText.setVisibility(View.GONE);
        }
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
        if (updateTimeText != null) {
            updateTimeText.setVisibility(View.GONE);
        }
        labelAdapter.clear();
        labelAdapter.notifyDataSetChanged();
        releasePresenter();
        clearDetail();
    }

    public void releasePresenter() {
        // Also called by resetContent, so reloading hides the presenter's previous content before
        // onCreate loads new data.
        presenter3.onHide();
    }

    private void restoreFromBundle(Bundle bundle) {
        // The old content is cleared before the presenter reads the new bundle. routeId is
        // assigned only after presenter onCreate, so the presenter still sees the previous value
        // while it loads.
        resetContent();
        presenter3.onCreate(bundle);
        updateVisibleMapRect();
        routeId = bundle.getString("routeId");
        isOnLine = bundle.getBoolean("isOnLine");
    }

    @Override
    public void onCardSizeChanged(int oldWidth, int oldHeight) {
        super.onCardSizeChanged(oldWidth, oldHeight);
        // The visible map area and the button positions both depend on the card size, so both are
        // recomputed.
        updateVisibleMapRect();
        updateMainBtn();
    }

    @Override
    public void onVisibleRectSizeChanged(Rect mapEffectRect) {
        // Edits the caller's Rect in place. In landscape only the left edge moves past the card;
        // in portrait the top also moves below a top card. Example: landscape with a 16 px margin
        // and a 500 px card width gives left 516. A 196 px padding then adds 98 to left (614),
        // subtracts 98 from right, adds 196 to top and subtracts 196 from bottom.
        if (mapEffectRect == null) {
            return;
        }
        int margin = this.getResources().getDimensionPixelOffset(R.dimen.card_really_margin);
        if (isLandScape()) {
            mapEffectRect.left = margin + getResources()
                .getDimensionPixelOffset(R.dimen.skin_card_width_2);
        } else {
            mapEffectRect.left = margin + getResources().getDimensionPixelOffset(R.dimen.dp_102);
            if (isPortraitBottomCard()) {
                mapEffectRect.top = AppUtils2.getApplication().getResources()
                    .getDimensionPixelOffset(R.dimen.dp_72);
            } else {
                mapEffectRect.top = AppUtils2.getApplication().getResources()
                    .getDimensionPixelOffset(R.dimen.dp_72) + cardHeight;
            }
        }

        final int navRouteLinePadding = getResources()
            .getDimensionPixelOffset(R.dimen.dp_196);
        mapEffectRect.left += navRouteLinePadding / 2;
        mapEffectRect.top += navRouteLinePadding;

        mapEffectRect.right -= navRouteLinePadding / 2;
        mapEffectRect.bottom -= navRouteLinePadding;
        TLog.d(TAG, "onVisibleRectSizeChanged rect = " + mapEffectRect + ",mCardHeight = "
            + cardHeight);

        // 移动视角中心点到指定区域
        moveToBounds(mapEffectRect, false);
        // 设置有效区域
        setViewport(mapEffectRect, false);
        // The same adjusted rect centres the camera, becomes the viewport, and is handed to the
        // presenter as its map bounds.
        presenter3.updateMapBounds(mapEffectRect);
    }

    /**
     * 自定义居中图片 Span
     */
    public static class CenteredImageSpan extends ImageSpan {

        /**
         * Wraps the drawable like the base ImageSpan; only the vertical placement in draw differs.
         */
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text,
                int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // Centres the drawable on the text line rather than resting it on the baseline,
            // assuming its bounds start at 0. Example: y 100, ascent -30 and descent 8 give a text
            // centre of (108 + 70) / 2 = 89; a 20 px tall drawable is then drawn from 79. The top
            // and bottom arguments are not used.
            int transY = (y + fmPaint.descent + y + fmPaint.ascent) / 2 - drawable.getBounds().bottom / 2;

            // save and restore keep the translation from affecting anything drawn after the span.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
