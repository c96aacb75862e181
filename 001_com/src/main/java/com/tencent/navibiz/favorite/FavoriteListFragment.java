/*
 * Shows the saved favorite places in a scrollable card list and turns taps and voice commands on
 * its rows into route calculation, a detail page, home/company editing or deletion. The favorite
 * presenter pushes rows and map markers back through showAllFavorites and showMergedFavorites, and
 * a row tap goes to presenter.onItemClick. onPoiSelected hands chosen points to the route
 * presenter, whose result returns through showRouteCalculateSuccess or showRouteCalculateFail. The
 * arguments Bundle is shared state: later steps keep writing keys into that same object before
 * passing it to the next fragment. initView must run before the list-based methods, because
 * recyclerView, adapter and layoutManager are only assigned there.
 */
package com.tencent.navibiz.favorite;

import app.diagnosis.DiagnosisManager;
import app.favorite.FavoriteListView;
import app.favorite.FavoritePresenter;
import app.favorite.FavoritePresenterImpl;
import app.host.NaviSdkOperator;
import app.mapview.MapState;
import app.marker.OverlayLayerManager;
import app.navi.view.RouteView;
import navi.biz.NaviEventManager;
import search.SearchPageBackStack;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.route.routecalc.RouteCalculateContract;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.listener.ISDKOperateResultCallback;
import com.tencent.navicommon.base.listener.ISpeechModeListener;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.navicommon.widget.WrapLinearLayoutManager;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.usercenter.userassets.FavLabelData;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListFragment extends BaseMarkerOperateFragment implements FavoriteListView,
        RouteView,
        View.OnClickListener,
        NaviSdkOperator,
        ISpeechModeListener {
    public static final String TAG = "FavoriteListFragment";
    public final UIHandler uiHandler = new UIHandler();
    public FavoriteListAdapter adapter;
    public RecyclerView recyclerView;
    public View backView;
    public Bundle arguments;
    /**
     * Set by requestRoute and read only in showRouteCalculateSuccess, which copies it into the
     * bundle when the result's report source is "favorite_asr_click".
     */
    public boolean needCountDownAutoNavi = true;
    public WrapLinearLayoutManager layoutManager;
    /**
     * The presenter gets this fragment as its view and calls back into the show and notify methods
     * below.
     */
    public final FavoritePresenter presenter = new FavoritePresenterImpl(this);
    /**
     * Field initializers run when the fragment object is constructed, so getSceneMap() is
     * evaluated then, before initView has run.
     */
    public final RouteCalculateContract.Presenter routeCalculatePresenter = new RouteCalculatePresenter(this, getSceneMap());

    @Override
    public String getFragmentTag() {
        return "FavoriteListFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorite_list;
    }

    // Selects the item at the given offset from the first fully visible row and starts route calculation for it.
    @Override
    public String requestRoute(int itemNo, boolean needCountDown, ISDKOperateResultCallback callback) {
        // itemNo counts from the first fully visible row, not from the top of the list.
        TLog.d(TAG, "onItemSelect:" + itemNo);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        TLog.d(TAG, "onItemSelect:firstCompletelyVisibleItemPosition:" + firstCompletelyVisibleItemPosition);
        int itemPosition = firstCompletelyVisibleItemPosition + itemNo;
        // For example, if row 3 is the first fully visible row and itemNo is 2, itemPosition is 5;
        // with 5 items the last index is 4, so null is returned and nothing is selected.
        if (itemPosition > layoutManager.getItemCount() - 1) return null;

        FavoritePoi item = adapter.getItem(itemPosition);
        if (item != null && item.isValid()) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
            // Stored before onItemClick so the flag is already in place when the route result
            // arrives and is forwarded with the "favorite_asr_click" tag.
            needCountDownAutoNavi = needCountDown;
            presenter.onItemClick(item, "favorite_asr_click");
            return item.getPoiName();
        }
        return null;
    }

    /**
     * Resolves the position with the same offset arithmetic as requestRoute but deletes that item
     * through the presenter, returning its name, or null when the position is past the end or the
     * item is null or invalid.
     */
    @Override
    public String getRouteText(int itemNo, boolean isHaveNumber) {
        TLog.d(TAG, "onItemActionSelect:" + itemNo);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

        int itemPosition = firstCompletelyVisibleItemPosition + itemNo;
        if (itemPosition > layoutManager.getItemCount() - 1) return null;

        FavoritePoi item = adapter.getItem(itemPosition);
        if (item != null && item.isValid()) {
            presenter.onItemDeleteAt(itemPosition, item);
            return item.getPoiName();
        }
        return null;
    }


    // True when the list is scrolled to its top.
    @Override
    public boolean isRouteReady() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        // An empty list reports no fully visible position (-1), so this is false when there are no
        // rows.
        return firstCompletelyVisibleItemPosition == 0;
    }

    @Override
    public int getNaviState() {
        // Returns -1 until initData has created the adapter, otherwise the number of rows.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Override
    public void showTrafficEventIcon2() {

    }

    // True when the last item is fully visible.
    @Override
    public boolean isGuiding() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        // With an empty list both sides are -1, so this is true.
        return lastCompletelyVisibleItemPosition >= layoutManager.getItemCount() - 1;
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return presenter.isFromNormalEntry();
    }

    @Override
    public void initView(View contentView) {
        // Landscape uses a wrap-width card and portrait a full-screen card; both get the same
        // shadow and edge settings.
        if (isLandScape()) {
            setCardWidthType(
                    CardWidthType.buildWrapMatchCard()
                    .addAutoGlobalShadow( true, true)
                    .addDefaultCardEdgeSpace(false)
                    .build());
        } else {
            setCardWidthType(
                    CardWidthType.buildFullScreenCard()
                    .addAutoGlobalShadow( true, true)
                    .addDefaultCardEdgeSpace(false)
                    .build());
        }

        recyclerView = contentView.findViewById(R.id.rv_favorite_list);
        backView = contentView.findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
        // Falls back to an empty Bundle so the later put calls on arguments never meet null.
        arguments = getArguments() != null ? getArguments() : new Bundle();
        presenter.setArguments(arguments);
        // initData reads "from" out of arguments, so the bundle has to be assigned and given to
        // the presenter first.
        initData();
        mSupportScrollWindowView = recyclerView;
        initSpeechMode();
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    public final void initData() {
        String from = arguments.getString("from");
        layoutManager = new WrapLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is told whether the presenter is in via-point mode, whether the screen was
        // opened with "fromAddRoutePoint", and whether the arguments carry a reset-destination
        // intent.
        adapter = new FavoriteListAdapter(getContext(), presenter.isViaPointMode(), "fromAddRoutePoint".equals(from),
                NewViaPointActionBean.isResetDestIntent(arguments));
        adapter.setListener(new FavoriteListAdapter.FavoriteActionListener() {
            @Override
            public void onDeleteClick(int position, FavoritePoi favoritePoi) {
                TLog.d(TAG, "点击删除收藏点：" + favoritePoi.getPoiName());
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DELETE_FAVORITE_POI);
                // The delete and the reload run 400 ms after the tap; onDestroy clears this
                // handler, so a pending delete is dropped if the fragment is destroyed first.
                uiHandler.postDelayed(() -> {
                    presenter.onItemDeleteAt(position, favoritePoi);
                    refreshList();
                }, 400L);
            }

            @Override
            public void onContentClick(FavoritePoi favoritePoi) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
                presenter.onItemClick(favoritePoi, "favorite");
            }

            @Override
            public void onSelectClick(FavoritePoi favoritePoi) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_POI_DETAIL);
                launchPoiDetail(toPoiInfo(favoritePoi));
                // The tag is pushed after the detail page is opened, onto the search page back
                // stack.
                SearchPageBackStack.pushFragmentTag("FavoriteListFragment");
            }

            @Override
            public void onEditClick(FavoritePoi favoritePoi) {
                if (mainView != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("editFrom", "fromFavorite");
                    bundle.putString("from", "fromFavorite");
                    // Any favorite that is not home is edited as "company".
                    bundle.putString("editType", favoritePoi.isHome() ? "home" : "company");
                    DiagnosisManager.getInstance2().logOperationSummary(favoritePoi.isHome() ? UserOperation.ENTER_HOME : UserOperation.ENTER_COMPANY);
                    mainView.openFragment("HomeAndCompanyFragment", bundle);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        TLog.d(TAG, "onFragmentResume");
        // Subscribing on every resume reloads the rows; the same call is reused by refreshList.
        presenter.subscribe();
        // Paired with the FAVORITE_LIST_VIEW_OUT notification in onFragmentStop, so each visible
        // period is bracketed by one IN and one OUT.
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.FAVORITE_LIST_VIEW_IN);
        initSpeechMode();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        // Route calculation is stopped whenever the fragment stops, not only when it is destroyed.
        routeCalculatePresenter.onStop();
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.FAVORITE_LIST_VIEW_OUT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            mainView.popBackView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable, including delayed deletes, speech-mode
        // refreshes and failure toasts.
        uiHandler.removeCallbacksAndMessages(null);
        presenter.onDestroy();
    }

    @Override
    public void showAllFavorites(List<FavoritePoi> favoritePoiList) {
        adapter.setFavorites(favoritePoiList);
        // The notify is posted to the RecyclerView's queue so it runs on a later UI pass rather
        // than inside this callback.
        recyclerView.post(this::refreshAdapter);
    }

    @Override
    public void showMergedFavorites(List<FavoritePoi> favoritePoiList) {
        // Markers are cleared first, so an empty list leaves the map with no favorite markers.
        mainView.clearAllFavoriteMarker();
        if (favoritePoiList.size() > 0) {
            mainView.showAllFavoriteMarker(favoritePoiList);
        }
    }

    @Override
    public void navigateHomeOrCompany(boolean isHome) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "fromFavorite");
        bundle.putString("editFrom", "fromFavorite");
        bundle.putString("editType", isHome ? "home" : "company");
        mainView.openFragment("HomeAndCompanyFragment", bundle);
    }

    /**
     * Reloading happens by subscribing the presenter again, not by changing the adapter directly.
     */
    public void refreshList() {
        TLog.d(TAG, "refreshList");
        presenter.subscribe();
    }

    @Override
    public void notifyItemRemoved(int position) {
        // findViewByPosition returns null for rows that are not laid out, so focus is only cleared
        // on a row that is on screen.
        View view = layoutManager.findViewByPosition(position);
        if (view != null && view.hasFocus()) {
            view.clearFocus();
        }
        adapter.removeItem(position);
    }


    /**
     * The address fills both the show name and the address, and the coordinate is built with
     * longitude passed before latitude.
     */
    public final PoiInfo toPoiInfo(FavoritePoi data) {
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setPoiName(data.getPoiName());
        poiInfo.setPoiShowName(data.getAddress());
        poiInfo.setAddress(data.getAddress());
        GeoCoordinate coordinate = new GeoCoordinate(data.getLongitude(), data.getLatitude());
        poiInfo.setCoordinate(coordinate);
        poiInfo.setPoiId(data.getPoiId());
        return poiInfo;
    }

    public final void launchPoiDetail(PoiInfo poiInfo) {
        // Clears the route layer, hides the route explanation and hides the markers of the scene
        // map's NOA controller before the detail page opens.
        OverlayLayerManager.detachRouteLayer();
        getSceneMap().getExplainController().setRouteExplainVisible(false, true, true);
        getSceneMap().getNoaController().hideNoaMarkers();
        // Guards calls made before initView has assigned arguments.
        if (arguments == null) {
            arguments = new Bundle();
        }
        // These keys are written into the shared bundle and replace any values left there by
        // earlier calls.
        arguments.putParcelable("poiInfo", poiInfo);
        arguments.putString("from", "fromFavorite");
        openFragment("PoiDetailFragment", arguments);
    }

    @Override
    public void showFavoritePoi(CommonPoiInfo poiInfo) {
        // The received point becomes the start point for later route calculations.
        routeCalculatePresenter.setStartPoi(poiInfo);

    }

    // Scrolls the list forward by one page of visible items.
    @Override
    public void stopGuidance() {
        TLog.d(TAG, "handleAsrNextPage");

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

        // For example, with first visible row 3, last fully visible row 7 and last visible row 8,
        // a page is 4 rows and the target is 12; with 10 items it is clamped to 9.
        int visibleCountPrePage = lastCompletelyVisibleItemPosition - firstVisibleItemPosition;
        int nextPageLastVisiblePosition = lastVisibleItemPosition + visibleCountPrePage;
        nextPageLastVisiblePosition = Math.min(nextPageLastVisiblePosition, layoutManager.getItemCount() - 1);

        TLog.d(TAG, "lastCompletelyVisibleItemPosition:" + lastCompletelyVisibleItemPosition
                + ",lastVisibleItemPosition:" + lastVisibleItemPosition
                + ",firstVisibleItemPosition:" + firstVisibleItemPosition
                + ",firstCompletelyVisibleItemPosition:" + firstCompletelyVisibleItemPosition
                + ",nextPageLastVisiblePosition:" + nextPageLastVisiblePosition
                + ",visibleCountPrePage:" + visibleCountPrePage);
        // scrollToPosition only brings the target row into view, so it may end up anywhere in the
        // viewport.
        layoutManager.scrollToPosition(nextPageLastVisiblePosition);
    }

    // Scrolls the list back by one page of visible items.
    @Override
    public void resetNavi() {
        TLog.d(TAG, "handleAsrPrePage");
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

        int visibleCountPrePage = lastCompletelyVisibleItemPosition - firstVisibleItemPosition;
        // For example, with first visible row 5, first fully visible row 6 and last fully visible
        // row 9, a page is 4 rows and the target is 2; if the first fully visible row were 3 the
        // target would be -1 and is clamped to 0.
        int prePageLastVisiblePosition = firstCompletelyVisibleItemPosition - visibleCountPrePage;
        prePageLastVisiblePosition = Math.max(prePageLastVisiblePosition, 0);
        TLog.d(TAG, "lastCompletelyVisibleItemPosition:" + lastCompletelyVisibleItemPosition
                + ",lastVisibleItemPosition:" + lastVisibleItemPosition
                + ",firstVisibleItemPosition:" + firstVisibleItemPosition
                + ",firstCompletelyVisibleItemPosition:" + firstCompletelyVisibleItemPosition
                + ",prePageLastVisiblePosition:" + prePageLastVisiblePosition
                + ",visibleCountPrePage:" + visibleCountPrePage);
        layoutManager.scrollToPosition(prePageLastVisiblePosition);
    }

    @Override
    public void initSpeechMode() {
        // Before initView the list does not exist, so nothing is scheduled; this method is also
        // run on resume, on speech-mode change and on theme update.
        if (recyclerView != null) {
            uiHandler.postToUIThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        // Row serial numbers are shown only while the map state reports locked-on.
                        adapter.setShowSerialNumber(MapState.getInstance().isLockedOn());
                        adapter.notifyDataSetChanged();
                    } else {
                        TLog.e(TAG, "mFavoriteListAdapter is null");
                    }
                }
            });
        }
    }

    @Override
    public void notifySpeechModeChanged() {
        initSpeechMode();
    }

    @Override
    public void removeFavoriteMarker(FavoritePoi favoritePoi) {
        mainView.removeFavoriteMarker(favoritePoi);
    }

    @Override
    public void onPoiSelected(CommonPoiInfo source, CommonPoiInfo target, ArrayList<CommonPoiInfo> viaList, String fromTag) {
        // The no-POI flag is worked out from the target alone and sent with fromTag in the extra
        // bean, which comes back to showRouteCalculateSuccess.
        boolean inNoPoiOrOfflineScene = presenter.isNoPoiScene(target);
        TLog.d(TAG, "triggerRouteCalculate isInNoPoiOrOfflineScene:" + inNoPoiOrOfflineScene);
        routeCalculatePresenter.calculateRoute(source, target, viaList, new CalculateRouteExtraBean(fromTag, inNoPoiOrOfflineScene));
    }

    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> poiList, CalculateRouteExtraBean extraBean) {
        // The start, end, via points and report source are all written into the shared bundle,
        // which becomes the route list's arguments.
        arguments.putParcelable("startNode", startPoi);
        arguments.putParcelable("endNode", endPoi);
        // A null extra bean gives an empty report source, so the count-down flag below is not
        // added.
        String reportFrom = extraBean == null ? "" : extraBean.getReportFrom();
        arguments.putString("reportFrom", reportFrom);
        arguments.putParcelableArrayList("viaPointList", poiList);

        if ("favorite_asr_click".equals(reportFrom)) {
            arguments.putBoolean("needCountDownAutoNavi", needCountDownAutoNavi);
        }

        // If a route list already exists, the stack is popped back to it with the new arguments
        // instead of opening another one.
        if (mainView.getFragmentByTag("RouteListFragment") instanceof RouteListFragment) {
            popBackViewToTag("RouteListFragment", arguments);
        } else {
            openFragment("RouteListFragment", arguments);
        }

    }

    @Override
    public void showAddViaPointSuccess(CommonPoiInfo targetInfo, List<CommonPoiInfo> viaList) {
        // The category key is set to an empty string and the chosen target stored before returning
        // to the route list.
        arguments.putString("searchByRouteCategory", "");
        arguments.putParcelable("poiInfo", targetInfo);
        popBackViewToTag("RouteListFragment", arguments);
    }

    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> viaList, List<CommonPoiInfo> removeViaList) {
    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo viaPoint, List<CommonPoiInfo> viaList) {
    }

    @Override
    public void showRouteCalculateFail(int status, String message) {
        // The toast is posted to the UI thread, so it is shown from there whichever thread reports
        // the failure.
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                showToast(message);
            }
        });
    }

    @Override
    public void showRouteCalculateCancel() {

    }

    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> poiList, CalculateRouteExtraBean extraBean) {
    }

    @Override
    public void onGlobalCalculateRouteBegin() {
        // The start of a global route calculation is only forwarded to the main view.
        mainView.onGlobalCalculateRouteBegin();
    }

    @Override
    @Deprecated
    public void showFavLabels(List<FavLabelData> favLabelData) {

    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // Rows are redrawn for the new theme, and initSpeechMode then posts one more refresh with
        // the current serial-number setting.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        initSpeechMode();
    }
}
