/*
 * Runs the map side of a POI list and detail screen, and turns the user's choice of a POI into an
 * action. init sets map layers, margins and listeners, and uninit undoes them. Long presses and
 * marker taps become SearchPoi objects, which go to the ListDetailView4 with a source string.
 * Search results are drawn as a PoiOverlay, and the chosen position is kept in mIndex. Charging
 * pile searches run again when a zoom, fling or animation ends. setPoiForPurpose sends a POI to
 * route editing, favorites, navigation, a team-trip target or a traffic screen, based on its
 * "from" string or a voice action code, and results reach observers through notifyChange.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.asr.AsrTrafficSearchActivity;
import com.tencent.wecarnavi.mainui.state.MainUiState;
import com.tencent.wecarnavi.mainui.fragment.favorite.FavoriteFragment;
import com.tencent.wecarnavi.mainui.fragment.routeplan.RoutePlanFragment;
import com.tencent.wecarnavi.mainui.fragment.maphome.MapHomeFragment;
import com.tencent.wecarnavi.mainui.fragment.poihistory.PoiHistoryFragment;
import com.tencent.wecarnavi.mainui.fragment.teamtrip.dialog.LoadingDialogUtils;
import com.tencent.wecarnavi.mainui.fragment.teamtrip.targetDetail.TeamTripTargetFragment;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.api.base.struct.BoundingBox;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.favorite.FavoritePoi;
import com.tencent.wecarnavi.navisdk.api.teamtrip.DeleteDestinationEvent;
import com.tencent.wecarnavi.navisdk.api.teamtrip.TeamTripListener;
import com.tencent.wecarnavi.navisdk.api.teamtrip.TeamTripRequest;
import com.tencent.wecarnavi.navisdk.api.location.GeoLocation;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanCallback;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanEvent;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanNode;
import com.tencent.wecarnavi.navisdk.business.common.base.BasePresenter;
import com.tencent.wecarnavi.navisdk.business.common.base.BaseView;
import com.tencent.wecarnavi.navisdk.business.common.database.dao.PoiHistoryStore;
import com.tencent.wecarnavi.navisdk.business.fleet.model.FleetPoint;
import com.tencent.wecarnavi.navisdk.business.fleet.model.TeamTripPoint;
import com.tencent.wecarnavi.navisdk.business.report.BusinessReporter;
import com.tencent.wecarnavi.navisdk.business.routeplan.RoutePlanManager;
import com.tencent.wecarnavi.navisdk.business.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapController;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapItemGroup;
import com.tencent.wecarnavi.navisdk.compositeui.map.overlay.PoiOverlay;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.MapMarker;
import com.tencent.wecarnavi.navisdk.compositeui.map.jni.map.MapGestureObserver;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.fastui.chargingpile.search.ChargingPileManager;
import com.tencent.wecarnavi.navisdk.fastui.chargingpile.search.ChargingPileModels;
import com.tencent.wecarnavi.navisdk.fastui.chargingpile.search.ChargingPileSearchModel;
import com.tencent.wecarnavi.navisdk.fastui.chargingpile.config.ChargingPileConfig;
import com.tencent.wecarnavi.navisdk.fastui.base.BaseMessages;
import com.tencent.wecarnavi.navisdk.fastui.common.display.DisplayUtil;
import com.tencent.wecarnavi.navisdk.fastui.common.notification.NotificationManager;
import com.tencent.wecarnavi.navisdk.fastui.routeplan.RoutePlanModel;
import com.tencent.wecarnavi.navisdk.fastui.routeplan.RoutePlanModelImpl;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.interactor.MapInteractor;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.presenter.PoiOperatePresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailView4;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.clientsdk.interfaces.IWakeupCallback;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for ListDetailView4; it talks to the map only through mInteractor and to its observers
 * only through notifyChange.
 */
public class PoiSearchPresenter extends BasePresenter implements PoiOperatePresenter {

    /**
     * Log tag, used here only for the map margin logs written in init.
     */
    private static final String TAG = "X5_chrom_n_h5";
    private static final int ZOOM_LEVEL = 14;

    /**
     * Every map call in this class goes through this one interactor, so the listeners and markers
     * set here belong to this presenter until uninit clears them.
     */
    private final MapInteractor mInteractor;
    /**
     * Last known map zoom level. The constructor reads it, init compares it with the current
     * level, and the scale listener updates it when a zoom finishes.
     */
    private int mZoomLevel;
    /**
     * Set from outside. showChargingPile uses it to leave the screen when the device is offline in
     * the charging-pile entry mode, and its return value is not read.
     */
    private IClearChargingPileListener mClearChargingPileListener;
    /**
     * Source string given to init. It decides whether the charging pile layer and searches are
     * used, and whether being offline triggers a go-back.
     */
    private String mFrom;
    /**
     * The list now shown in the overlay. Search-result marker indexes are used as positions in it,
     * and showPoiMarker(SearchPoi) swaps it for a one-element list.
     */
    private ArrayList<SearchPoi> mPoiList;
    private ListDetailView4 mView;
    /**
     * Shared charging-pile search model, fetched once. showChargingPile calls its search only when
     * the map area or the selected tids have changed.
     */
    private ChargingPileSearchModel mChargingPileSearchModel;
    /**
     * Voice wake-up scene made by registerAsrScene. It is non-null only while the team-trip
     * confirm notification is up.
     */
    private SubWakeupScene mAsrWakeupScene;

    /**
     * Plain message posted through notifyChange. msgType holds one of the constants below, arg
     * usually holds a list index, and obj holds an optional payload such as the selected
     * SearchPoi.
     */
    public static class PoiSearchListMsg {
        public static final int POI_MARKER_SELECTED = 1;
        public static final int ON_BACK_PRESS = 2;
        public static final int NAVI_TO = 3;
        public static final int SHOW_ASR_TIP = 4;

        public int msgType;
        public int arg;
        public Object obj;
    }

    /**
     * Callback used to leave the charging-pile screen when there is no network. It is called on
     * the UI thread.
     */
    public interface IClearChargingPileListener {
        public boolean goBack();
    }


    /**
     * The zoom level is read here, before init, so that init can tell whether the map zoomed in
     * the meantime and refresh the charging piles if it did.
     */
    public PoiSearchPresenter(ListDetailView4 view) {
        mInteractor = new MapInteractor();
        mView = view;
        mZoomLevel = mInteractor.getZoomLevel();
        registerView(mView);
        mChargingPileSearchModel = ChargingPileModels.getSearchModel();
    }

    @Override
    public void init(String from) {
        this.mFrom = from;
        mInteractor.setMapMode(2, 0);
        GeoLocation curLocation = TNGeoLocationManager.getInstance().getCurLocation();
        if (curLocation != null && curLocation.isValid()) {
            mInteractor.setCarLocation((float) curLocation.longitude, (float) curLocation.latitude,
                    curLocation.direction, curLocation.accuracy);
        }
        // Layers 3, 6 and 7 are shown and layer 5 is hidden here; uninit does exactly the reverse,
        // so the two lists must be changed together.
        mInteractor.setObjectVisible(3, true);
        mInteractor.setObjectVisible(6, true);
        mInteractor.setObjectVisible(7, true);
        mInteractor.setObjectVisible(5, false);

        LogUtils2.log("init Map_OT_CHARGE_PILE Poisearch isFromSearch = " + isFromSearch());
        // 34: charging pile layer
        mInteractor.setObjectVisible(34, isFromSearch() ? false : true);
        // Installs the long-press and marker-click listeners; the marker listener is what turns
        // taps on search results into selections.
        initAntiGeo();

        Context context = AppContext.getContext();
        int leftMargin = DisplayUtil.getLeftMargin(context);
        int topMargin = DisplayUtil.getTopMargin(context);
        int rightMargin = DisplayUtil.getRightMargin(context);
        int bottomMargin = DisplayUtil.getBottomMargin(context);
        // 1: portrait
        if (DensityUtil.getScreenOrientation() == 1) {
            topMargin += FastUiUtils.getDimen(R.dimen.tp_600);
            LogUtils2.d(TAG, "topMargin=" + topMargin + ", bottomMargin=" + bottomMargin);
        } else {
            leftMargin += FastUiUtils.getDimen(R.dimen.tp_528);
        }
        LogUtils2.d(TAG, "leftMargin=" + leftMargin + ", rightMargin=" + rightMargin + ", topMargin=" + topMargin
                + ", bottomMargin=" + bottomMargin);
        mInteractor.setViewMargins(leftMargin, topMargin, rightMargin, bottomMargin);


        // If the zoom changed between construction and init, the charging piles are fetched for
        // the new view, and the level is stored so later checks compare against it.
        if (mZoomLevel != mInteractor.getZoomLevel()) {
            showChargingPile();
            mZoomLevel = mInteractor.getZoomLevel();
        }

        // The refresh is skipped while a fling is running, because onMapFlingEnd below does its
        // own refresh; without the check one fling could start two searches.
        mInteractor.setMapAnimationListener(new MapController.MapAnimationListener() {
            public void onMapTouchStart(float x, float y) {

            }

            @Override
            public void onMapMove() {

            }

            @Override
            public void onMapAnimationFinish() {
                if (!mIsMapFling) {
                    showChargingPile();
                }
            }
        });
        // Removed again in uninit; a finished zoom then refreshes the charging piles.
        mInteractor.addScaleChangeListener(mOnScaleChangeListener);

        // This setter is static, so it replaces any gesture listener set elsewhere, and uninit
        // sets it back to null.
        MapGestureObserver.setOnGestureAnimationListener(new MapController.GestureAnimationListener() {
            @Override
            public void onMapFlingStart() {
                mIsMapFling = true;
            }

            @Override
            public void onMapFlingEnd() {
                showChargingPile();
                mIsMapFling = false;
            }
        });
    }

    @Override
    public void uninit() {
        // Undoes init: restores the map, clears layer 6, flips the layer visibility back, drops
        // all listeners and markers, and detaches the scale and gesture listeners.
        mInteractor.restoreMap();
        mInteractor.clearObjects(6);
        mInteractor.setObjectVisible(3, false);
        mInteractor.setObjectVisible(6, false);
        mInteractor.setObjectVisible(7, false);
        mInteractor.setObjectVisible(5, true);
        LogUtils2.log("uninit Map_OT_CHARGE_PILE Poisearch false");
        mInteractor.setObjectVisible(34, false);
        // The casts of null pick which setter overload is called.
        mInteractor.setMarkerClickListener((MapController.MarkerClickListener) null);
        mInteractor.setMapAnimationListener((MapController.MapAnimationListener) null);
        mInteractor.setMapLongClickListener((MapController.MapLongClickListener) null);
        mInteractor.clearMarkers();

        mInteractor.removeScaleChangeListener(mOnScaleChangeListener);
        MapGestureObserver.setOnGestureAnimationListener(null);
    }

    /**
     * The tids used in the last charging-pile search. When they equal the config's current ones
     * and the map area is unchanged, no new search is sent.
     */
    private ArrayList<Integer> mLastSelectedTids = new ArrayList<>();
    /**
     * True between onMapFlingStart and onMapFlingEnd; while it is set, the animation-finish
     * refresh is skipped.
     */
    private boolean mIsMapFling = false;

    /**
     * Has two independent parts. The offline check is posted to the UI thread, while the search
     * decision runs right away on the caller's thread. The search needs the pile config shown, the
     * setting on, a source that is not a search, and a changed map group or tid list. For example,
     * a second call with the same group and the same tids does nothing.
     */
    private void showChargingPile() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the "from_home_click_chargingpile" source leaves the screen when offline,
                // and only when a listener is set.
                if (!NetworkUtil.isNetworkConnected() && "from_home_click_chargingpile".equals(mFrom)
                        && mClearChargingPileListener != null) {
                    mClearChargingPileListener.goBack();
                }
            }
        });

        // Both the config flag and the user setting must allow piles; otherwise the map group and
        // tids are not updated either.
        if (ChargingPileConfig.isChargingPileShown() && NaviCore.getSettings().isChargingPileEnabled()) {
            if (!isFromSearch()) {
                MapItemGroup group = mInteractor.getMapItemGroup();
                // The check relies on MapItemGroup.equals and List.equals. The tids are stored
                // before the search so that a repeat call with the same values stops here.
                if (!group.equals(ChargingPileManager.getInstance().getMapItemGroup()) ||
                        !mLastSelectedTids.equals(ChargingPileConfig.getSelectedTids())) {
                    mLastSelectedTids = ChargingPileConfig.getSelectedTids();
                    ChargingPileManager.getInstance().setMapItemGroup(group);
                    mChargingPileSearchModel.search();
                }
            }
        }
    }

    @Override
    public void initAntiGeo() {
        mInteractor.setMapLongClickListener(new MapController.MapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng p) {
                // A long press clears the list selection, builds a POI that has only coordinates,
                // shows the address-lookup marker there, and reports a search start.
                mIndex = -1;
                SearchPoi tempPoi = new SearchPoi();
                tempPoi.setViewCoordinate(p);
                showPoiMarker(true, p, false);
                mView.onMapPoiClicked(tempPoi, "from_home_long_click");
                BusinessReporter.getInstance().report("req_search_start", "1003", null);
            }
        });

        mInteractor.setMarkerClickListener(new MapController.MarkerClickListener() {
            @Override
            public boolean onMarkerClick(MapMarker marker) {
                if (marker != null) {
                    Log.d("", "marker:" + marker.getTag());
                    // Tag 1 is a plain named map POI, tag 2 is a marker from a map object layer
                    // (told apart by getObjectType), and tag 3 is either the team-trip target or
                    // is handled like a long press.
                    switch (marker.getTag()) {
                        case 1: {
                            // Same as a long press, except the POI keeps the marker's name and a
                            // normal POI marker is drawn instead of the address-lookup one.
                            mIndex = -1;
                            SearchPoi tempPoi = new SearchPoi();
                            tempPoi.setViewCoordinate(marker.getPosition());
                            tempPoi.setName(marker.getName());
                            showPoiMarker(false, marker.getPosition(), false);
                            mView.onMapPoiClicked(tempPoi, "from_home_click_poi");
                            break;
                        }

                        case 2:
                            // object types: 3 favorite, 34 charging pile, 6 search result, 1 gps
                            if (marker.getObjectType() == 3) {
                                // The favorite is found by marker index, and its favorite type
                                // picks the source: 0 gives favorite, 1 home, 2 company, and
                                // anything else poi. The marker is already drawn before the
                                // favorite lookup, so if that lookup returns null the view is not
                                // told.
                                mIndex = -1;
                                SearchPoi searchPoi = NaviCore.getFavoriteManager().getPoiByIndex(marker.getIndex());
                                if (searchPoi != null) {
                                    showPoiMarker(false, searchPoi.getViewCoordinate(), false);
                                    FavoritePoi favoritePoi = NaviCore.getFavoriteManager().getFavorite(searchPoi);
                                    if (favoritePoi != null) {
                                        if (favoritePoi.getFavoriteType() == 0) {
                                            mView.onMapPoiClicked(searchPoi, "from_home_click_favorite");
                                        } else if (favoritePoi.getFavoriteType() == 2) {
                                            mView.onMapPoiClicked(searchPoi, "from_home_click_company");
                                        } else if (favoritePoi.getFavoriteType() == 1) {
                                            mView.onMapPoiClicked(searchPoi, "from_home_click_home");
                                        } else {
                                            mView.onMapPoiClicked(searchPoi, "from_home_click_poi");
                                        }
                                    }
                                }
                            } else if (marker.getObjectType() == 34) {
                                handleChargingPileMarker(marker);
                            } else if (marker.getObjectType() == 6) {
                                // Tapping the result that is already selected does nothing. A
                                // different result is highlighted and then sent out with its
                                // index, plus its POI when a list is stored.
                                if (marker.getIndex() != mIndex) {
                                    selectPoi(marker);
                                    PoiSearchListMsg msg = new PoiSearchListMsg();
                                    msg.msgType = PoiSearchListMsg.POI_MARKER_SELECTED;
                                    msg.arg = marker.getIndex();
                                    if (mPoiList != null) {
                                        // Uses the marker index as a position in mPoiList, so this
                                        // assumes the overlay was built from this same list.
                                        msg.obj = mPoiList.get(marker.getIndex());
                                    }
                                    notifyChange(msg);
                                }
                            } else {
                                // Any other object type is treated as a plain POI, except type 1,
                                // which gets the location source and is passed to showPoiMarker
                                // with isGps true.
                                mIndex = -1;
                                SearchPoi tempPoi = new SearchPoi();
                                tempPoi.setViewCoordinate(marker.getPosition());
                                tempPoi.setName(marker.getName());
                                boolean isGps = false;
                                if (marker.getObjectType() == 1) {
                                    isGps = true;
                                } else {
                                    isGps = false;
                                }
                                showPoiMarker(false, marker.getPosition(), isGps);
                                String from = "";
                                if (isGps) {
                                    from = "from_home_click_location";
                                } else {
                                    from = "from_home_click_poi";
                                }

                                mView.onMapPoiClicked(tempPoi, from);

                            }

                            break;

                        case 3:
                            // Clears the selection. If the team-trip manager says the tapped
                            // marker is the target, the POI is built from the stored FleetPoint;
                            // if that point is null nothing happens. Any other tag-3 marker
                            // behaves like a long press, without the report.
                            mIndex = -1;
                            if (NaviCore.getTeamTripManager().isTargetMarker(marker.getName())) {
                                FleetPoint point = NaviCore.getTeamTripManager().getTarget();
                                if (point != null) {
                                    SearchPoi searchPoi = new SearchPoi();
                                    searchPoi.setAddress(point.getAddress());
                                    searchPoi.setViewCoordinate(new LatLng(point.getLatitude(), point.getLongitude()));
                                    searchPoi.setName(point.getName());
                                    mView.onMapPoiClicked(searchPoi, "from_home_click_target");
                                }

                            } else {
                                SearchPoi tempPoi = new SearchPoi();
                                tempPoi.setViewCoordinate(marker.getPosition());
                                showPoiMarker(true, marker.getPosition(), false);
                                mView.onMapPoiClicked(tempPoi, "from_home_long_click");
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Returns true for every tap, including a null marker and unknown tags, so the map
                // never handles marker taps itself.
                return true;
            }
        });
    }

    /**
     * A positive marker index stands for one pile, and the manager's list starts at 0, so a marker
     * with index 3 reads getPoiId(2). When no id is found the view is not told, but the map still
     * centers on the marker. An index of 0 or below only zooms in one step and centers.
     */
    private void handleChargingPileMarker(MapMarker marker) {
        if (marker.getIndex() > 0) {

            SearchPoi tempPoi = new SearchPoi();
            tempPoi.setName(marker.getName());
            tempPoi.setViewCoordinate(marker.getPosition());

            String poiId = ChargingPileManager.getInstance().getPoiId(marker.getIndex() - 1);
            if (poiId != null) {
                tempPoi.setPoiId(poiId);
                mView.onMapPoiClicked(tempPoi, "from_home_click_chargingpile");
                // The markers are cleared after the detail has been opened, so no earlier
                // selection marker stays on the map.
                mInteractor.clearMarkers();
            }
            zoomToPoi(marker.getPosition(), false);

        } else {
            mInteractor.zoomIn();
            mInteractor.moveToCenter(marker.getPosition());
        }
    }

    @Override
    public void uninitAntiGeo() {
        mInteractor.setMarkerClickListener((MapController.MarkerClickListener) null);
        mInteractor.setMapAnimationListener((MapController.MapAnimationListener) null);
        mInteractor.setMapLongClickListener((MapController.MapLongClickListener) null);
    }

    @Override
    public void onResume(boolean needSelect) {
        if (mPoiList != null) {
            if (needSelect) {
                int index = mIndex;
            }
            addPoiOverlay(mPoiList, mIndex);
        }
    }

    public void onPause() {

    }

    public void setClearChargingPileListener(IClearChargingPileListener listener) {
        mClearChargingPileListener = listener;
    }

    /**
     * Created on first use and then reused with setData; showPoiMarker(SearchPoi) replaces it with
     * a new single-POI overlay.
     */
    private PoiOverlay mPoiOverlay;

    @Override
    public void addPoiOverlay(ArrayList<SearchPoi> poiList, int startIndex) {
        if (mPoiOverlay == null) {
            mPoiOverlay = new PoiOverlay(poiList, startIndex);
        } else {
            mPoiOverlay.setData(poiList, startIndex);
        }
        mInteractor.showOverlay(mPoiOverlay);
        if (startIndex >= 0) {
            mInteractor.moveToCenter(poiList.get(startIndex).getViewCoordinate());
            zoomToPoi(poiList.get(startIndex).getViewCoordinate(), false);
        } else {
            zoomToPois(poiList);
        }
        mPoiList = poiList;
        mIndex = startIndex;
    }

    /**
     * Asks the overlay to select the index even when the index is out of range, but centers the
     * map only for a valid, non-null entry. mIndex is updated even when no overlay exists.
     */
    public void zoomToPoi(int index) {
        if (mPoiOverlay != null) {
            mPoiOverlay.select(index);
            mInteractor.showOverlay(mPoiOverlay);
            if (mPoiOverlay.poiList != null && index >=0 && index < mPoiOverlay.poiList.size()
                    && mPoiOverlay.poiList.get(index) != null) {
                mInteractor.moveToCenter(mPoiOverlay.poiList.get(index).getViewCoordinate());
                zoomToPoi(mPoiOverlay.poiList.get(index).getViewCoordinate(), false);
            }
        }
        mIndex = index;
    }

    /**
     * Builds the smallest box around the POIs: left and right are the min and max longitude, top
     * and bottom the max and min latitude. For (113.9, 22.5) and (114.1, 22.6) this gives left
     * 113.9, right 114.1, top 22.6, bottom 22.5. A null entry stops the loop, so the box covers
     * only the POIs before it. A single POI is just centered, and a null or empty list leaves the
     * map as it is.
     */
    private void zoomToPois(ArrayList<SearchPoi> poiList) {
        if (poiList != null && poiList.size() >= 2) {
            SearchPoi tempPoi = poiList.get(0);
            if (tempPoi != null) {
                BoundingBox bbox = new BoundingBox(tempPoi.getViewCoordinate().getLongitude(), tempPoi
                        .getViewCoordinate().getLatitude(), tempPoi.getViewCoordinate().getLongitude(), tempPoi
                        .getViewCoordinate().getLatitude());
                for (int i = 1; i < poiList.size(); i++) {
                    tempPoi = poiList.get(i);
                    if (tempPoi == null) {
                        break;
                    }
                    bbox.left = Math.min(bbox.left, tempPoi.getViewCoordinate().getLongitude());
                    bbox.top = Math.max(bbox.top, tempPoi.getViewCoordinate().getLatitude());
                    bbox.right = Math.max(bbox.right, tempPoi.getViewCoordinate().getLongitude());
                    bbox.bottom = Math.min(bbox.bottom, tempPoi.getViewCoordinate().getLatitude());
                }
                mInteractor.zoomToBound(bbox);
            }
        } else if (poiList != null && poiList.size() == 1) {
            zoomToPoi(poiList.get(0).getViewCoordinate(), false);
        }
    }

    @Override
    public void zoomToPoi(LatLng point, boolean isOnlyOne) {
        if (point != null) {
            mInteractor.moveToCenter(point);
        }
    }

    /**
     * Applies only when a list is stored and the marker index is below the overlay's size. It then
     * highlights the result, centers on the marker and stores the index.
     */
    private void selectPoi(MapMarker tempMarker) {
        if (mPoiList != null && mPoiOverlay.poiList != null && tempMarker.getIndex() < mPoiOverlay.poiList.size()) {
            mPoiOverlay.select(tempMarker.getIndex());
            mInteractor.showOverlay(mPoiOverlay);
            zoomToPoi(tempMarker.getPosition(), false);
            mIndex = tempMarker.getIndex();
        }
    }

    /**
     * The selected position in mPoiList and the overlay; -1 means none. Every tap that does not
     * pick a search result sets it back to -1.
     */
    private int mIndex = -1;

    @Override
    public void selectPoi(int index, boolean isOnlyOne) {
        if (mPoiOverlay != null && mPoiOverlay.poiList != null && index < mPoiOverlay.poiList.size()) {
            mPoiOverlay.select(index);
            mIndex = index;
            mInteractor.showOverlay(mPoiOverlay);
            if (index >= 0) {
                if (isOnlyOne) {
                    zoomToPoi(index);
                }

            } else {
                if (isOnlyOne) {
                    mInteractor.clearMarkers();
                    zoomToPois(mPoiOverlay.poiList);
                }
            }
        }
    }

    @Override
    public void showPoiMarker(boolean isAnti, LatLng geoPoint, boolean isOnlyOne) {
        mInteractor.clearMarkers();
        mInteractor.moveToCenter(geoPoint);
        zoomToPoi(geoPoint, isOnlyOne);
        mInteractor.clearObjects(6);
        if (isAnti) {
            mInteractor.showAntiGeoMarker(geoPoint);
        } else {
            mInteractor.showPoiMarker(geoPoint);
        }

    }

    @Override
    public void showPoiMarker(boolean isAnti, SearchPoi searchPoi, boolean isOnlyOne) {
        mInteractor.clearMarkers();
        mInteractor.moveToCenter(searchPoi.getViewCoordinate());
        zoomToPoi(searchPoi.getViewCoordinate(), isOnlyOne);
        if (isAnti) {
            mInteractor.showAntiGeoMarker(searchPoi.getViewCoordinate());
        } else {
            mPoiOverlay = new PoiOverlay();
            mPoiOverlay.setPoi(searchPoi);
            mPoiList = new ArrayList<SearchPoi>();
            mPoiList.add(searchPoi);
            mInteractor.showOverlay(mPoiOverlay);
        }

    }

    @Override
    public void showPointMarker(LatLng point, ArrayList<SearchPoi> list) {
        double maxLongitudeDiff = 0;
        double maxLatitudeDiff = 0;
        mInteractor.clearMarkers();
        mInteractor.showAntiGeoMarker(point);
        mInteractor.moveToCenter(point);
        BoundingBox bbox = new BoundingBox(point.getLongitude(), point.getLatitude(), point.getLongitude(),
                point.getLatitude());
        for (int i = 1; i < list.size(); i++) {
            maxLongitudeDiff = Math.max(maxLongitudeDiff, Math.abs(list.get(i).getViewCoordinate().getLongitude()
                    - point.getLongitude()));
            maxLatitudeDiff = Math.max(maxLatitudeDiff, Math.abs(list.get(i).getViewCoordinate().getLatitude()
                    - point.getLatitude()));
        }
        bbox.left -= maxLongitudeDiff;
        bbox.right += maxLongitudeDiff;
        bbox.top += maxLatitudeDiff;
        bbox.bottom -= maxLatitudeDiff;
        mInteractor.zoomToBound(bbox);
    }

    @Override
    public void clearChargingPileFocus() {
        mInteractor.setObjectFacade(34, 0, false);
    }

    /**
     * True only for "nearby_search" or "poi_search"; a null mFrom gives false. Each call writes an
     * error-level log line.
     */
    private boolean isFromSearch() {
        LogUtils2.e("PoiSearchPresenter", "isFromSearch:" + mFrom);
        return "nearby_search".equals(mFrom) || "poi_search".equals(
                mFrom);
    }

    /**
     * Given to each route-plan loading dialog, so dismissing the dialog cancels the pending plan.
     */
    private DialogInterface.OnCancelListener mRoutingCancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            mRoutePlanModel.cancel();
        }
    };

    /**
     * Declared before mRoutePlanModel because field initializers run in order, and the model
     * receives this listener when it is built.
     */
    RoutePlanListener mRoutePlanListener = new RoutePlanListener();
    private final RoutePlanModel mRoutePlanModel = new RoutePlanModelImpl(mRoutePlanListener);

    public void routePlan(RoutePlanNode destNode) {
        routePlan(destNode, "");
    }

    /**
     * The tip is stored before planning so the callback can return it from getRPPreTip. The
     * loading dialog shown here is hidden in RoutePlanListener.onResult.
     */
    public void routePlan(RoutePlanNode destNode, String rpTip) {
        mRoutePlanListener.setRPPreTip(rpTip);
        mView.showLoadingDialog(FastUiUtils.getString(R.string.routeplan_loading), ResourceUtils.getString(R.string
                .sdk_loading_delay_tip), mRoutingCancelListener);

        mRoutePlanModel.planRoute(destNode);

    }

    public void routePlan(ArrayList datas) {
        routePlan(datas, "");
    }

    /**
     * The tip is stored even when the list is null or empty, but nothing else happens then.
     * SearchPoi entries are converted with PoiConverter, RoutePlanNode entries are used as they
     * are, and other objects are dropped; the order of the nodes is kept.
     */
    public void routePlan(ArrayList datas, String rpTip) {
        mRoutePlanListener.setRPPreTip(rpTip);
        if (datas != null && !datas.isEmpty()) {
            mView.showLoadingDialog(FastUiUtils.getString(R.string.routeplan_loading), ResourceUtils.getString(R.string
                    .sdk_loading_delay_tip), mRoutingCancelListener);
            List<RoutePlanNode> nodes = new ArrayList<RoutePlanNode>();
            for (int i = 0; i < datas.size(); i++) {
                Object obj = datas.get(i);
                if (obj instanceof SearchPoi) {
                    nodes.add(PoiConverter.toRoutePlanNode((Poi) obj));
                } else if (obj instanceof RoutePlanNode) {
                    nodes.add((RoutePlanNode) obj);
                }
            }
            mRoutePlanModel.planRoutes(nodes);
        }
    }

    /**
     * Callback for the route-plan model. It holds the last result, the along-search type, the tip
     * to speak first, and whether route-plan speech should play.
     */
    public class RoutePlanListener extends RoutePlanCallback {
        /**
         * Set by the goNavi overloads; the list-based ones set it to null.
         */
        public String alongSearchType = null;
        public RoutePlanEvent result = null;
        private String mPreTip = "";
        /**
         * Read through shouldPlayRPTts. The full goNavi turns it off for along-route searches and
         * on otherwise.
         */
        private boolean mPlayRPTts = true;

        public void setAlongSearchType(String type) {
            alongSearchType = type;
        }

        @Override
        public boolean shouldPlayRPTts() {
            return mPlayRPTts;
        }

        public void setResult(RoutePlanEvent event) {
            this.result = event;
        }


        @Override
        public void onResult(RoutePlanEvent event) {
            // Integer.MIN_VALUE stands for a missing event, so a null event still reaches the code
            // below.
            int errorType = Integer.MIN_VALUE;
            if (event != null) {
                errorType = event.getErrorType();
            }
            LogUtils2.log("RoutePlanlPresenter onResult " + errorType);

            // The superclass runs first. Then the result is stored, the listener itself is posted
            // to observers, and the dialog is hidden, so observers can read result as soon as they
            // are told.
            super.onResult(event);

            this.result = event;
            PoiSearchPresenter.this.notifyChange(this);
            mView.hideLoadingDialog();
            // The constant is Integer.MIN_VALUE + 1. Only an event with exactly that error type
            // skips message 3; a null event gives MIN_VALUE and still posts it.
            if (errorType != -2147483647) {
                PoiSearchPresenter.this.notifyChange(BaseMessages.obtain(3));
            }

        }

        @Override
        public String getRPPreTip() {
            return mPreTip;
        }

        public void setRPPreTip(String preTip) {
            mPreTip = preTip;
        }

        public void setPlayRPTts(boolean playRPTts) {
            mPlayRPTts = playRPTts;
        }
    }

    @Override
    public void onBackPressed() {
        PoiSearchListMsg msg = new PoiSearchListMsg();
        msg.msgType = PoiSearchListMsg.ON_BACK_PRESS;
        notifyChange(msg);
    }

    @Override
    public void registerView(BaseView view) {
        super.registerView(view);
    }

    public void goNavi(ArrayList points, boolean isSimu) {
        goNavi(points, isSimu, "");
    }

    @Override
    public void goNavi(ArrayList points, boolean isSimu, String alongSearchType) {
        mRoutePlanListener.setAlongSearchType(null);
        mView.goNavi(points, isSimu, alongSearchType);
    }

    @Override
    public void goNavi(ArrayList datas, String specifiedVoice, boolean isSimu, String rpType) {
        mRoutePlanListener.setAlongSearchType(null);
        mView.goNavi(datas, specifiedVoice, isSimu, rpType);
    }

    @Override
    public void goNavi(SearchPoi poi, String specifiedVoice) {
        goNavi(poi, specifiedVoice, true, false);
    }

    @Override
    public void goNavi(SearchPoi poi, String specifiedVoice, final String rpType) {
        goNavi(poi, specifiedVoice, true, true, rpType, "");
    }

    public void goNavi(final SearchPoi poi, String specifiedVoice, final boolean isSimu, final boolean needMapHome) {
        goNavi(poi, specifiedVoice, isSimu, needMapHome, null, "");
    }

    @Override
    public void goNavi(final SearchPoi poi, final String specifiedVoice, final boolean isSimu, final boolean
            needMapHome, String alongSearchType, String rpType) {
        mRoutePlanListener.setAlongSearchType(alongSearchType);
        if (!TextUtils.isEmpty(alongSearchType)) {
            mRoutePlanListener.setPlayRPTts(false);
        } else {
            mRoutePlanListener.setPlayRPTts(true);
        }
        mView.goNavi(poi, specifiedVoice, isSimu, needMapHome, rpType);
    }

    @Override
    public ListDetailView4 getMainView() {
        return mView;
    }

    @Override
    public boolean setPoiForPurpose(SearchPoi poi, String from) {
        return setPoiForPurpose(poi, from, -1, true, false, false);
    }

    @Override
    public boolean setPoiForPurpose(SearchPoi poi, String from, boolean isSimuNavi, boolean needMapHome) {
        return setPoiForPurpose(poi, from, -1, isSimuNavi, needMapHome, false);
    }

    @Override
    public boolean setPoiForPurpose(SearchPoi poi, String from, int action, boolean isSimuNavi, boolean
            needMapHome, boolean playTips) {
        Class<?> nextFragent = null;
        PoiHistoryStore.getInstance().addHistory(null, poi, from);

        if ("from_routeplan_set_dest".equals(from)) {
            RoutePlanManager.getInstance().setDestination(poi);
            nextFragent = RoutePlanFragment.class;
        } else if ("from_routeplan_set_pass".equals(from)) {
            RoutePlanManager.getInstance().addPassPoint(poi);
            nextFragent = RoutePlanFragment.class;
        } else if ("from_routeplan_set_start".equals(from)) {
            RoutePlanManager.getInstance().setStart(poi);
            nextFragent = RoutePlanFragment.class;
        } else if ("nearby_search".equals(from)) {
            // Here the source string itself is passed as the voice argument to goNavi.
            this.goNavi(poi, from, isSimuNavi, needMapHome);
        } else if ("from_favourite".equals(from)) {
            NaviCore.getFavoriteManager().addFavorite(poi);
            nextFragent = FavoriteFragment.class;
        } else if ("from_search_for_favorite".equals(from)) {
            NaviCore.getFavoriteManager().addFavorite(poi);
            nextFragent = PoiHistoryFragment.class;
        } else if ("from_favourite_home".equals(from)) {
            NaviCore.getFavoriteManager().setHome(poi);
            nextFragent = FavoriteFragment.class;
        } else if ("from_search_for_favorite_home".equals(from)) {
            NaviCore.getFavoriteManager().setHome(poi);
            nextFragent = PoiHistoryFragment.class;
        } else if ("from_favourite_office".equals(from)) {
            NaviCore.getFavoriteManager().setCompany(poi);
            nextFragent = FavoriteFragment.class;
        } else if ("from_search_for_favorite_office".equals(from)) {
            NaviCore.getFavoriteManager().setCompany(poi);
            nextFragent = PoiHistoryFragment.class;
        } else if ("from_team_trip".equals(from)) {
            setTeamTripDestination(AppContext.getContext(), poi, from);
        } else if ("".equals(from)) {
            // The empty source is used for voice commands, and the action code picks the step.
            // Codes 1, 5, 6, 22, 23 and the default navigate; 8, 9 and 10 change favorites; 11 and
            // 24 set a team target; 25 opens traffic.
            switch (action) {
                case 1:
                    // In a team, navigation waits for the confirm notification, which can also set
                    // the team target.
                    if (NaviCore.getTeamTripManager().isInTeam()) {
                        handleAsrTeamTripSetTarget(poi);
                    } else {
                        if(playTips)
                            TtsManager.getInstance().speak("",false);
                        this.goNavi(poi, from, true, false, null, FastUiUtils.getFormattedString(R.string.n_rp_tip_rp));
                    }
                    break;
                case 22:
                    if (playTips)
                        TtsManager.getInstance().speak("", false);
                    // Sets home and then navigates with needMapHome true; case 23 does the same
                    // with the company address.
                    NaviCore.getFavoriteManager().setHome(poi);
                    this.goNavi(poi, from, true, true, null, FastUiUtils.getFormattedString(R.string.n_rp_tip_rp));
                    break;
                case 23:
                    if (playTips)
                        TtsManager.getInstance().speak("", false);
                    NaviCore.getFavoriteManager().setCompany(poi);
                    this.goNavi(poi, from, true, true, null, FastUiUtils.getFormattedString(R.string.n_rp_tip_rp));
                    break;

                case 5:
                    // Same as the default navigation, except that needMapHome is true and the
                    // voice argument is empty.
                    this.goNavi(poi, "", true, true, null, FastUiUtils.getFormattedString(R.string.n_rp_tip_rp));
                    break;


    			case 6:
                    // Uses a different tip string from the other navigation cases.
                    this.goNavi(poi, from, true, false, null, FastUiUtils.getFormattedString(R.string.n_rp_tip_rp_no_route));
                    break;

                case 8:
                    // Cases 8 to 10 save the POI as a normal favorite, home or company, open
                    // FavoriteFragment, and speak a confirmation only when playTips is true.
                    NaviCore.getFavoriteManager().addFavorite(poi);
                    nextFragent = FavoriteFragment.class;
                    if(playTips)
                        TtsManager.getInstance().speak(FastUiUtils.getFormattedString(
                                com.tencent.wecarnavi.navisdk.fastui.R.string.n_asr_add_normal_favorite), false);
                    break;
                case 9:
                    NaviCore.getFavoriteManager().setHome(poi);
                    nextFragent = FavoriteFragment.class;
                    if (playTips)
                        TtsManager.getInstance().speak(FastUiUtils.getFormattedString(R.string.n_asr_add_favorite, poi.getName(), ""), false);
                    break;
                case 10:
                    NaviCore.getFavoriteManager().setCompany(poi);
                    nextFragent = FavoriteFragment.class;
                    if (playTips)
                        TtsManager.getInstance().speak(FastUiUtils.getFormattedString(R.string.n_asr_add_favorite, poi.getName(), ""), false);
                    break;
                case 11:
                    setTeamTripDestination(AppContext.getContext(), poi, from);
                    break;
                case 24:
                    // Unlike case 11, this one navigates to the POI once the team target has been
                    // set.
                    setTeamTripDestination(AppContext.getContext(), poi, "",true);
                    break;
                case 25:
                    // Opens the traffic activity. The MapHomeFragment chosen here is the one
                    // target that skips the goBack below.
                    showTrafficConditionActivity(poi);
                    nextFragent = MapHomeFragment.class;
                    break;
                default:
                    this.goNavi(poi, from, true, false, null, FastUiUtils.getFormattedString(R.string.n_rp_tip_rp));
                    break;
            }

        } else {
            this.goNavi(poi, from, isSimuNavi, needMapHome);
        }

        if (nextFragent != null && mView != null) {
            // For voice actions, the current screen is popped before the redirect, except when the
            // target is MapHomeFragment.
            if ("".equals(from) && nextFragent != MapHomeFragment.class) {
                this.goBack();
            }
            mView.redirectFragment(nextFragent, null);
        }

        return nextFragent != null;
    }

    /**
     * Safe to call with no view; it then does nothing.
     */
    public void goBack() {
        if (mView != null) {
            mView.goBack();
        }
    }

    /**
     * After success, this form opens the team target screen and does not navigate.
     */
    public void setTeamTripDestination(final Context context, final SearchPoi searchPoi, final String from) {
        setTeamTripDestination(context, searchPoi, from, false);
    }

    /**
     * A null POI only shows a failure toast. Otherwise it builds a request with the team id, the
     * app id, one point (longitude, latitude, 0.0), the name and the address. The loading dialog
     * is shown before sending, because the callback dismisses it. On success it navigates when
     * needNavi2Target is true, and otherwise opens the target fragment and speaks, for voice
     * sources only.
     */
    public void setTeamTripDestination(final Context context, final SearchPoi searchPoi, final String from,
                                       final boolean needNavi2Target) {
        if (searchPoi == null) {
            ToastUtils.show(context,
                    FastUiUtils.getString(R.string.n_team_trip_set_destination_fail));
            return;
        }

        TeamTripRequest tripRequest = new TeamTripRequest();
        tripRequest.setListener(new TeamTripListener() {
            @Override
            public void onGetTeamTripResult(DeleteDestinationEvent data) {
                // Dismissed first, whatever the result, so a failed request never leaves the
                // dialog on screen.
                LoadingDialogUtils.dismiss();
                if (data != null && data.isSuccess()) {
                    ToastUtils.show(context,
                            FastUiUtils.getString(R.string.n_team_trip_set_destination_success));

                    if (needNavi2Target)
                        goNavi(searchPoi, from, true, true, null, FastUiUtils.getFormattedString(R.string.n_rp_tip_rp));
                    else {
                        mView.showToFragment(TeamTripTargetFragment.class, null);
                        if ("".equals(from))
                            TtsManager.getInstance().speak(FastUiUtils.getFormattedString(R.string.n_asr_add_favorite, searchPoi.getName(), ""), false);
                    }
                } else {
                    ToastUtils.show(context,
                            FastUiUtils.getString(2131231667));
                }
            }
        });

        tripRequest.setTeamId(NaviCore.getTeamTripManager().getTeamId());
        tripRequest.setAppId(PackageUtils.getAppId());
        List<TeamTripPoint> destinationlist = new ArrayList<TeamTripPoint>();
        destinationlist.add(new TeamTripPoint(searchPoi.getViewCoordinate().getLongitude
                (), searchPoi.getViewCoordinate().getLatitude(), 0.0));

        tripRequest.setPoints(destinationlist)
                .setName(searchPoi.getName())
                .setAddress(searchPoi.getAddress());

        LoadingDialogUtils.show(getMainView().getFragmentActivity(),
                FastUiUtils.getString(R.string.n_team_trip_set_target_ing),
                FastUiUtils.getFormattedString(2131231607),
                FastUiUtils.getString(2131231646), false);

        NaviCore.getTeamTripManager().sendRequest(tripRequest);
    }

    /**
     * Same request as above, but with no loading dialog and no follow-up step; the result is only
     * shown as a toast.
     */
    public void setTeamTripDestination(final Context context, final SearchPoi searchPoi) {
        if (searchPoi == null) {
            ToastUtils.show(context,
                    FastUiUtils.getString(R.string.n_team_trip_set_destination_fail));
            return;
        }

        TeamTripRequest tripRequest = new TeamTripRequest();

        tripRequest.setListener(new TeamTripListener() {
            @Override
            public void onGetTeamTripResult(DeleteDestinationEvent data) {
                if (data != null && data.isSuccess()) {
                    ToastUtils.show(context,
                            FastUiUtils.getString(R.string.n_team_trip_set_destination));
                } else {
                    ToastUtils.show(context,
                            FastUiUtils.getString(R.string.n_team_trip_set_destination_fail));
                }
            }
        });

        tripRequest.setTeamId(NaviCore.getTeamTripManager().getTeamId());
        tripRequest.setAppId(PackageUtils.getAppId());
        List<TeamTripPoint> destinationlist = new ArrayList<TeamTripPoint>();
        destinationlist.add(new TeamTripPoint(searchPoi.getViewCoordinate().getLongitude
                (), searchPoi.getViewCoordinate().getLatitude(), 0.0));

        tripRequest.setPoints(destinationlist)
                .setName(searchPoi.getName())
                .setAddress(searchPoi.getAddress());

        NaviCore.getTeamTripManager().sendRequest(tripRequest);
    }

    /**
     * Starts the traffic activity with the POI's name, id and coordinates, and a type of 1.
     * FLAG_ACTIVITY_NEW_TASK is added to the intent.
     */
    public void showTrafficConditionActivity(SearchPoi poi) {
        Intent intent = new Intent(getMainView().getFragmentActivity(), AsrTrafficSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_TYPE", 1);
        bundle.putString("POINAME", poi.getName());
        bundle.putString("", poi.getPoiId());
        bundle.putDouble("LAT", poi.getViewCoordinate().getLatitude());
        bundle.putDouble("LON", poi.getViewCoordinate().getLongitude());
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getMainView().getFragmentActivity().startActivity(intent);
    }

    @Override
    public void handleMsg(int msgType, int arg, Object object) {
        PoiSearchListMsg msg = new PoiSearchListMsg();
        msg.msgType = msgType;
        msg.arg = arg;
        msg.obj = object;
        notifyChange(msg);
    }

    /**
     * 语音设置车队目的地
     */
    public void handleAsrTeamTripSetTarget(final SearchPoi poi) {
        // Shows notification 13, with the "new target" wording when a valid target already exists.
        // The go button navigates with needMapHome true. The other button first sets the team
        // target, then navigates on success. Hiding the notification with neither pressed
        // navigates anyway. The voice wake-up scene is registered at the end, and removed when the
        // notification hides.
        FleetPoint oldPoint = NaviCore.getTeamTripManager().getTarget();
        // True when the team already has a valid target; it picks the "new target" texts for the
        // notification, the voice tip and the speech.
        final boolean flag = oldPoint != null && oldPoint.isValid();
        NotificationManager.show(13,
                flag ? FastUiUtils.getString(R.string.n_push_team_trip_set_new_target_tip) :
                        FastUiUtils.getString(R.string.n_push_team_trip_set_target_tip),
                "",
                FastUiUtils.getString(2131231533),
                R.drawable.n_status_bar_tip_click_image_navigation,
                FastUiUtils.getString(R.string.sdk_btn_set_teamtrip_point),
                2130839099,
                true, -1, R.color.n_maphome_team_trip_color, new NotificationManager.NotificationListener() {

                    // Set by either button, so that the hide callback, which follows, does not
                    // start a second navigation.
                    private boolean hasGoClick = false;

                    @Override
                    public void onGoClick(View view) {
                        // ASR is stopped only when MainUiState does not report it busy; the hide
                        // callback uses the same check.
                        if (!MainUiState.isAsrBusy()) {
                            AsrController.getInstance().stopAsr();
                        }
                        hasGoClick = true;
                        goNavi(poi, "", true, true, null, FastUiUtils.getFormattedString(R.string.n_rp_tip_rp));
                    }

                    @Override
                    public void onCancelClick(View view) {
                        hasGoClick = true;
                        if (!MainUiState.isAsrBusy()) {
                            AsrController.getInstance().stopAsr();
                        }
                        TeamTripRequest tripRequest = new TeamTripRequest();
                        tripRequest.setListener(new TeamTripListener() {
                            @Override
                            public void onGetTeamTripResult(DeleteDestinationEvent data) {
                                // Hides the loading dialog shown just before this request is sent.
                                // A failure shows a toast and logs the code when one exists.
                                mView.hideLoadingDialog();
                                if (data != null && data.isSuccess()) {
                                    goNavi(poi,"", true, false, null, FastUiUtils.getFormattedString(R.string.n_rp_tip_rp));
                                } else {
                                    ToastUtils.show(AppContext.getContext(),
                                            FastUiUtils.getString(R.string.n_team_trip_set_destination_fail));
                                    if (data != null) {
                                        LogUtils2.e("createTarget", "result code:" + data.getCode());
                                    }
                                }
                            }
                        });

                        tripRequest.setTeamId(NaviCore.getTeamTripManager().getTeamId());
                        tripRequest.setAppId(PackageUtils.getAppId());
                        List<TeamTripPoint> destinationlist = new ArrayList<TeamTripPoint>();
                        destinationlist.add(new TeamTripPoint(poi.getViewCoordinate().getLongitude
                                (), poi.getViewCoordinate().getLatitude(), 0.0));

                        tripRequest.setPoints(destinationlist)
                                .setName(poi.getName())
                                .setAddress(poi.getAddress());

                        // Shown before sendRequest, so the callback above always has a dialog to
                        // hide.
                        mView.showLoadingDialog(FastUiUtils.getString(R.string.n_team_trip_set_destination_loading),
                                FastUiUtils.getFormattedString(2131231607), null, false);
                        NaviCore.getTeamTripManager().sendRequest(tripRequest);
                    }

                    @Override
                    public void onNotificationHide() {
                        // Runs on every hide. It navigates with a null voice argument only if no
                        // button was pressed, and always removes the wake-up scene.
                        if (!MainUiState.isAsrBusy()) {
                            AsrController.getInstance().stopAsr();
                        }
                        if (!hasGoClick) {
                            goNavi(poi, null, true, false, null, FastUiUtils.getFormattedString(R.string.n_rp_tip_rp));
                        }
                        unregisterAsrScene();
                    }
                });
        // Uses the same texts as the notification, so the voice prompt matches what is on screen.
        NotificationManager.setVoiceTip(13,
                flag ? FastUiUtils.getString(R.string.n_push_team_trip_set_new_target_tip) :
                        FastUiUtils.getString(R.string.n_push_team_trip_set_target_tip),
                FastUiUtils.getString(R.string.sdk_btn_set_teamtrip_point),
                FastUiUtils.getString(2131231533));
        // Registered after the notification is shown; onNotificationHide unregisters it.
        registerAsrScene(flag);
    }

    /**
     * 注册设置车队目的地的场景
     */
    private void registerAsrScene(boolean flag) {
        LogUtils2.i("Agent", "registerAsrScene");
        if (TextUtils.isEmpty(TMapAutoAgent.getInstance().getMapSceneId())) {
            LogUtils2.e("Agent", "MapSceneId is empty");
            return;
        }
        TtsManager.getInstance().speak(flag ? FastUiUtils.getString(R.string.n_push_team_trip_set_new_target_tip) :
                FastUiUtils.getString(R.string.n_push_team_trip_set_target_tip), false);

        mAsrWakeupScene = new SubWakeupScene(TMapAutoAgent.getInstance().getMapSceneId(), false);
        mAsrWakeupScene.addWakeupEvent(TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent("", new IWakeupCallback() {
            @Override
            public void onWakeup(long sessionId, String s, String s1) {
                // 唤醒词, "确认"唤醒
                LogUtils2.i("Agent", "onWakeup " + sessionId + " " + s);
                // A local broadcast stays inside the app process; receivers registered for
                // "action.notity.revcmd" get the command.
                Intent it = new Intent("action.notity.revcmd");
                it.putExtra("cmd", "cmd_ok");
                LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(it);
            }
        }));

        mAsrWakeupScene.addWakeupEvent(TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent("", new IWakeupCallback() {
            @Override
            public void onWakeup(long sessionId, String s, String s1) {
                // 唤醒词, "取消"唤醒
                LogUtils2.i("Agent", "onWakeup " + sessionId + " " + s);
                Intent it = new Intent("action.notity.revcmd");
                it.putExtra("cmd", "cmd_cancel");
                LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(it);
            }
        }));

        TMapAutoAgent.getInstance().registerSubWakeupScene(mAsrWakeupScene);
    }

    /**
     * The null check and the reset make repeat calls harmless; the scene is removed by its id.
     */
    private void unregisterAsrScene() {
        // 将添加的唤醒场景移除
        LogUtils2.i("Agent", "unregisterAsrScene");
        if (mAsrWakeupScene != null) {
            TMapAutoAgent.getInstance().unregisterSubWakeupScene(mAsrWakeupScene.getSceneId());
            mAsrWakeupScene = null;
        }
    }

    /**
     * Ignores zoom steps still in progress. When a zoom finishes it stores the new level and
     * refreshes the charging piles.
     */
    private MapController.OnScaleChangeListener mOnScaleChangeListener = new MapController.OnScaleChangeListener() {
        @Override
        public void onScaleChange(double scale, int curLevel, boolean isFinished) {
            if (isFinished){
                mZoomLevel = curLevel;
                showChargingPile();
            }
        }
    };
}
