/*
 * Shows the detail card for a traffic event or road closure tapped on the map. It also acts as the
 * MapMarkerController through which the presenter drives the map and the card. onCreate creates
 * the presenter as controller. initView wires up the views and passes the fragment arguments to
 * it, so the controller must exist before initView runs. Map taps go from here to the controller,
 * and the controller calls back into the show, clear and hide methods. Those methods post their
 * view changes to uiHandler and switch between the loading, detail and error containers. onDestroy
 * releases the media helper and controller and sets both to null.
 */
package com.tencent.navibiz.map.trafficevent;

import app.host.TileMarkerCallback;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.RoadClosureInfo;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.belmerix.detail.BelmeRixDetailFragment;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.navi.LoadingView;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;
import com.tencent.pangu.searchbiz.PoiInfo;

import app.diagnosis.DiagnosisManager;
import app.traffic.event.MapEventListener;
import app.traffic.event.MapMarkerController;
import app.traffic.event.MediaContentHelper;
import app.traffic.event.TrafficEventPresenter;
import app.skin3.ResourceUtils2;

/**
 * 路况事件详情展示界面
 */
public class TrafficEventFragment extends BaseMarkerOperateFragment implements MapMarkerController,
        View.OnClickListener {
    private static final String TAG = "TrafficEventFragment";
    public ConstraintLayout subRootContainer;
    public ImageView backIcon;
    public TextView titleView;
    public TextView detailView;
    public TextView updateTimeView;
    public TextView infoSourceView;
    public TextView errorTipsView;
    public LoadingView loadingView;
    public TextView startTimeView;
    public TextView stopTimeView;
    public ConstraintLayout loadingContainer;
    public ConstraintLayout detailContainer;
    public ConstraintLayout errorTipsContainer;
    public ConstraintLayout roadClosureTimeContainer;
    /**
     * Shows the event's image or video. It is set to null in onDestroy, so posted view updates
     * check it before use.
     */
    public MediaContentHelper detailPresenter;
    /**
     * Exists from onCreate until onDestroy sets it to null. Some callers check for null and
     * others, such as the POI handlers, call it directly.
     */
    public MapEventListener controller;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_traffic_event_detail;
    }

    /**
     * 地图标注点事件检测
     */
    @Override
    public <T> void onRoadClosureMarkerClick(T data) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.REQUEST_ROAD_CLOSURE_DETAIL);
        // Unchecked cast: any payload that is not a RoadClosureInfo throws ClassCastException
        // here.
        RoadClosureInfo roadClosureInfo = (RoadClosureInfo) data;
        TLog.d(TAG, "onRoadClosureMarkerClick eventId = "
                + roadClosureInfo.eventId);
        if (controller != null) {
            // The controller is paused first, then given the event id and coordinate to look up
            // the closure.
            controller.onPause();
            controller.onPositionUpdated(roadClosureInfo.eventId, roadClosureInfo.coordinate);
        }
    }

    /**
     * 路况详情中接收addMerker返回的标注物
     */
    @NonNull
    @Override
    public Marker addMarker(MarkerOptions markerOptions) {
        return mapView.addMarker(markerOptions);
    }

    @Override
    public void moveMarker(GeoCoordinate coordinate, AnimationParam animationParam) {
        mapView.moveToGeo(coordinate, animationParam);
    }

    /**
     * 删除马克点
     */
    @Override
    public void removeMarker(Marker marker) {
        TLog.d(TAG, "clearTrafficEvent markerId = " + marker.getId());
        mapView.removeMarker(marker);
    }

    @Override
    public void showPoiCard(Marker marker, PoiInfo poiData, float x, float y) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
        // Resumes the controller before the base class shows the POI card; the two POI preview and
        // focus handlers below follow the same order.
        controller.onResume();
        super.showPoiCard(marker, poiData, x, y);
    }

    @Override
    public void showPoiPreview(PoiInfo poiInfo) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_CLICK);
        controller.onResume();
        super.showPoiPreview(poiInfo);
    }

    @Override
    public void focusPoi(PoiInfo poiInfo) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SELECT_POINT_FROM_MAP);
        controller.onResume();
        super.focusPoi(poiInfo);
    }
    @Override
    public void openPoiDetailFromLongPress(PoiInfo poiInfo) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SELECT_POINT_FROM_MAP);
        // Unlike the handlers above, this handler leaves everything to the controller and does not
        // call the base implementation.
        controller.onPoiSelected(poiInfo);
    }

    @Override
    public void openPoiDetailFromClick(PoiInfo poiInfo) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_CLICK);
        controller.onPoiHighlighted(poiInfo);
    }

    @Override
    public void initView(View view) {
        subRootContainer = view.findViewById(R.id.pcl_sub_root_container);
        backIcon = view.findViewById(R.id.iv_back);
        titleView = view.findViewById(R.id.tv_traffic_event_title);
        detailView = view.findViewById(R.id.tv_traffic_event_detail);
        updateTimeView = view.findViewById(R.id.tv_traffic_event_update_time);
        infoSourceView = view.findViewById(R.id.tv_traffic_event_info_source);
        errorTipsView = view.findViewById(R.id.tv_traffic_event_error_tips);
        loadingView = view.findViewById(R.id.iv_loading);
        startTimeView = view.findViewById(R.id.tv_traffic_event_start_time);
        stopTimeView = view.findViewById(R.id.tv_traffic_event_stop_time);
        loadingContainer = view.findViewById(R.id.pcl_traffic_event_detail_loading_container);
        detailContainer = view.findViewById(R.id.pcl_traffic_event_detail_container);
        errorTipsContainer = view.findViewById(R.id.pcl_traffic_event_error_tips_container);
        roadClosureTimeContainer = view.findViewById(R.id.pcl_road_closure_time_interval_container);
        // Built over the inflated root, so media views are found inside this card's layout.
        detailPresenter = new MediaContentHelper(this, view);
        backIcon.setOnClickListener(this);
        // Card sizing must be applied before the map mode and saved state are set up.
        refreshCardLayout();

        mainView.setFreeFollowMode();
        // Hands over the launch arguments, which can include the fields written by
        // showTileMarkerDetail.
        controller.onSaveState(getArguments());
        TLog.d(TAG, "initView");
    }

    @Override
    public int getShowAreaType() {
        // Returns 1 when the card sits at the bottom in portrait and 0 otherwise.
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public boolean isGlobeModeEnabled() {
        return true;
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public String getFragmentTag() {
        return "TrafficEventDetail";
    }


    @Override
    public void onCardSizeChanged(int cardWidth, int cardHeight) {
        super.onCardSizeChanged(cardWidth, cardHeight);
        // Scale limits depend on cardHeight, so they are recomputed after every size change.
        updateBottomLayout();
    }

    @Override
    public void showCalloutDetail(@NonNull String title, @NonNull String description,
                                  String updateTime, String infoSource, String type,
                                  String imageUrl, String videoUrl) {
        // Posted so the view changes run on the UI thread. Note the argument order changes, with
        // type moving to the front.
        uiHandler.post(() -> showTrafficEventDetail(type, title, description,
                updateTime, infoSource, imageUrl, videoUrl));
    }

    private void showTrafficEventDetail(String type, String title, String desc,
                                        String updateTime, String source, String imgUrl, String videoUrl) {
        // Leaves the loading and error states and shows the detail container.
        errorTipsContainer.setVisibility(View.GONE);
        detailContainer.setVisibility(View.VISIBLE);
        loadingView.stopLoading();
        loadingContainer.setVisibility(View.GONE);

        Drawable drawable = getIconDrawable(type);
        if (drawable != null) {
            // The three leading spaces reserve room for the icon. The span covers only index 0 and
            // replaces the first space, leaving two spaces before the title.
            String titleAndIcon = "   " + title;
            SpannableString spannableString = new SpannableString(titleAndIcon);
            // An ImageSpan needs bounds to draw, so the drawable is sized to its minimum width and
            // height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            BelmeRixDetailFragment.CenteredImageSpan imageSpan = new BelmeRixDetailFragment.CenteredImageSpan(drawable);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannableString);
        } else {
            titleView.setText(title);
        }

        // An empty or null description hides the row instead of leaving a blank line.
        if (TextUtils.isEmpty(desc)) {
            detailView.setVisibility(View.GONE);
        } else {
            detailView.setVisibility(View.VISIBLE);
            detailView.setText(desc);
        }
        // The update time is shown with the suffix 更新 appended.
        updateTimeView.setText(updateTime + "更新");
        infoSourceView.setText(source);
        if (detailPresenter != null) {
            detailPresenter.showMediaContent(imgUrl, videoUrl);
        }
    }

    public final Drawable getIconDrawable(String type) {
        int drawableId;
        // type must be non-null, since a switch on a null String throws NullPointerException.
        // Codes without a case, such as "5", "10" or "11", fall through to the activity icon.
        switch (type) {
            case "1":
                drawableId = R.drawable.icon_exp_accident;
                break;
            case "2":
                drawableId = R.drawable.icon_exp_control;
                break;
            case "3":
                drawableId = R.drawable.icon_exp_construction;
                break;
            case "4":
                drawableId = R.drawable.icon_exp_obstacle;
                break;
            case "6":
                drawableId = R.drawable.icon_exp_bad_weather;
                break;
            case "7":
                drawableId = R.drawable.icon_exp_disaster;
                break;
            case "8":
                drawableId = R.drawable.icon_exp_jam;
                break;
            case "9":
                drawableId = R.drawable.icon_exp_inspect;
                break;
            case "12":
                drawableId = R.drawable.icon_exp_close;
                break;
            case "13":
                drawableId = R.drawable.icon_exp_announcement;
                break;
            default:
                drawableId = R.drawable.icon_exp_activity;
                break;
        }
        return drawableId != -1 ? ResourceUtils2.getDrawable(drawableId) : null;
    }

    /**
     * 刷新卡片信息
     */
    public final void refreshCardLayout() {
        // In landscape the root and inner container share a fixed width from skin_card_width_5 and
        // use a wrap card. In portrait both match the parent and use a full-screen card. Both
        // variants turn off the automatic shadow and the default edge space before the size is
        // refreshed.
        boolean isLandScape = isLandScape();
        ViewGroup.LayoutParams rootParams = mRootView.getLayoutParams();
        ViewGroup.LayoutParams subRootParams = subRootContainer.getLayoutParams();
        int widthPx = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
        rootParams.width = isLandScape ? widthPx : ViewGroup.LayoutParams.MATCH_PARENT;
        subRootParams.width = isLandScape ? widthPx : ViewGroup.LayoutParams.MATCH_PARENT;
        setCardWidthType((isLandScape ? CardWidthType.buildWrapMatchCard() : CardWidthType.buildFullScreenCard())
                .addAutoGlobalShadow(false)
                .addDefaultCardEdgeSpace(false)
                .build());
        refreshCardHeightWidth();
    }

    /**
     * 更新比例尺限制区域、主按钮和室内楼层面板的位置
     */
    public final void updateBottomLayout() {
        // Landscape sets no scale limits. In portrait, the card height plus a 16dp gap is reserved
        // on the card's side. For example, if cardHeight is 400 and the gap resolves to 32 px, a
        // bottom card gets a bottom limit of 432 and a top limit of 0.
        if (isLandScape()) {
            mainView.setViewsAboutScaleYLimit(0, 0);
        } else {
            int gap = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            int topScaleYLimit = isPortraitTopCard() ? cardHeight + gap : 0;
            int bottomScaleYLimit = isPortraitBottomCard() ? cardHeight + gap : 0;
            mainView.setViewsAboutScaleYLimit(topScaleYLimit, bottomScaleYLimit);
        }

        if (isLandScape()) {
            // Button placement depends only on orientation, not on whether the card is at the top
            // or the bottom.
            mainView.setMainBtnPosition(20, 1, 0);
        } else {
            mainView.setMainBtnPosition(20, 0, 1);
        }

        // The indoor floor panel is relaid out only when indoor bars are supported and the panel
        // is currently shown.
        if (isSupportIndoorBar() && mainView.getIndoorPanel().isShow()) {
            mainView.getIndoorPanel().refreshLayout();
        }
    }

    @Override
    public void onVisibleRectSizeChanged(Rect visibleRect) {
        super.onVisibleRectSizeChanged(visibleRect);
        // The base class still sees every change; only the controller update is skipped for a null
        // rect or after destroy.
        if(visibleRect == null || controller == null) {
            return ;
        }
        controller.onViewportChanged(visibleRect);
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // Passes the skin manager's day or night state to the controller on each theme update.
        controller.onFullscreenChanged(ServiceManager.getInstance()
                .getAdapterService()
                .getSkinUpdateManager().isDay());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its MapMarkerController along with the map view, so
        // its callbacks land in the methods of this class.
        controller = new TrafficEventPresenter(this, mapView);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        TLog.d(TAG, "onFragmentResume");
        // The layout is rebuilt on resume only when the screen changed while the fragment was
        // away.
        if (checkScreenChange()) {
            refreshCardLayout();
        }
        controller.onCameraIdle();
        // Turns off location following so the map camera does not jump back to the user's
        // position.
        getSceneMap().getCameraViewController().setLocationFollowed(false, false, false, 0, true);
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        if (controller != null) {
            // The guard skips the call once onDestroy has cleared the controller.
            controller.onMapLoaded();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshCardLayout();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon has this listener. It logs a back action and asks the controller to
        // reset the map.
        if (v.getId() == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            if (controller != null) {
                controller.onMapReset();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Media views are reset before the helper is dropped. The controller is then destroyed and
        // set to null, so later guarded callbacks become no-ops.
        if (detailPresenter != null) {
            detailPresenter.resetViews();
            detailPresenter = null;
        }
        controller.onDestroy();
        controller = null;
    }

    @Override
    public void getMapTileDetail(String catalog, TileMarkerCallback callback) {
        // Logged at error level even on the normal request path.
        TLog.e(TAG, "getMapTileDetail uid = " + catalog + ",listener = " + callback);
        mainView.getMapTileDetail(catalog, callback);
    }

    @Override
    public void onTapTileLayerMarker(ReturnMessage ret, MapTileMarkerDetail detail) {
        // A null detail stops here, before logging or any use of ret.
        if (detail == null) {
            TLog.d(TAG, "markerDetail is null");
            return;
        }
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.REQUEST_ROAD_CLOSURE_DETAIL);
        TLog.d(TAG, "onTapTrafficEventDetail " + "errorCode:" + ret.errorCode + "，detail: " + detail.detail);
        if (controller != null) {
            // Only a successful result (errorCode 0) pauses the controller, but the controller
            // receives the result and detail in every case, so it can show an error.
            if (ret.errorCode == 0) {
                controller.onPause();
            }
            controller.onTileMarkerDetail(ret, detail);
        }
    }

    @Override
    public void showTileMarkerDetail(ReturnMessage ret, MapTileMarkerDetail detail) {
        // Writes the tile detail into the existing arguments bundle under fixed keys and stores it
        // back. getArguments must be non-null here.
        Bundle arguments = getArguments();
        arguments.putInt("errorCode", ret.errorCode);
        arguments.putString("eventUid", detail.uid);
        arguments.putString("type", detail.catalog);
        arguments.putParcelable("latlng", detail.coordinate);
        arguments.putString("trafficEventDetail", detail.detail);
        setArguments(arguments);
    }

    @Override
    public void clearMarkers() {
        // Switches the card to the loading state and hides every other container, along with any
        // media.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                errorTipsContainer.setVisibility(View.GONE);
                detailContainer.setVisibility(View.GONE);
                roadClosureTimeContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.VISIBLE);
                loadingView.startLoading();
                if (detailPresenter != null) {
                    detailPresenter.hide();
                }
            }
        });
    }

    @Override
    public void showMarkerInfo(String starTime, String stopTime) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Shows the closure interval, with each time prefixed by a fixed label.
                roadClosureTimeContainer.setVisibility(View.VISIBLE);
                startTimeView.setText("开始时间：" + starTime);
                stopTimeView.setText("结束时间：" + stopTime);
            }
        });
    }

    @Override
    public void resetMarkers() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                roadClosureTimeContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void hideMarker(String uid) {
        // Replaces the detail with the error container and shows uid as the error text.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                detailContainer.setVisibility(View.GONE);
                errorTipsContainer.setVisibility(View.VISIBLE);
                loadingView.stopLoading();
                loadingContainer.setVisibility(View.GONE);
                errorTipsView.setText(uid);
                if (detailPresenter != null) {
                    detailPresenter.hide();
                }
            }
        });
    }

    public boolean isDetailShowing() {
        // True only while the media helper reports that it is playing, not merely while the detail
        // card is visible.
        return detailPresenter != null && detailPresenter.isPlaying();
    }

}
