/*
 * Shows the user's home, company and frequent places in a list and turns taps into route
 * calculation, editor navigation or deletion. The adapter reports taps to an anonymous listener
 * set up in initData. Item taps ask mainView for a route, while edit and footer taps open the
 * home-and-company editor with a bundle that describes the request. List data comes from a
 * PoiPresenter, which is started on every resume and destroyed on every stop, and reaches the
 * adapter through onPoisLoaded and onDeleteFinished. Deletes are delayed and tracked in
 * pendingDeletes, so a stop can run them before the presenter is torn down.
 */
package com.tencent.navibiz.frequentpoi;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.navi.view.RouteView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.route.routecalc.RouteCalculateContract;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.navicommon.widget.WrapLinearLayoutManager;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

import app.diagnosis.DiagnosisManager;
import app.util.AppUtils2;
import app.util.PoiUtils2;

import poi.FavoritePoiPresenterImpl;
import poi.FavoritePoiView;
import poi.PoiPresenter;

import java.util.ArrayList;
import java.util.List;

public class FrequentFragment extends BaseNavibizFragment implements FavoritePoiView, RouteView, View.OnClickListener {

    public static final String TAG = "FrequentFragment";

    public RecyclerView recyclerView;
    public FrequentAdapter adapter;
    public View backButton;
    public Bundle arguments;
    public WrapLinearLayoutManager layoutManager;
    /**
     * Both presenters get the fragment itself as their view when the fragment is constructed. The
     * route presenter also gets getSceneMap(), which is evaluated at that same moment.
     */
    public final PoiPresenter presenter = new FavoritePoiPresenterImpl(this);
    public final RouteCalculateContract.Presenter routePresenter = new RouteCalculatePresenter(this, getSceneMap());
    /**
     * Delete tasks that are posted but have not run yet. Each one removes itself when it runs, and
     * onFragmentStop runs whatever is left.
     */
    private final List<Runnable> pendingDeletes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_frequent_poi;
    }

    @Override
    public void initView(View mRootView) {
        // Runs before any view lookup and changes mRootView's layout params directly.
        updateCardWidth();
        recyclerView = mRootView.findViewById(R.id.rv_frequent_list);
        backButton = mRootView.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        // This bundle is shared with the presenter, and the route callbacks below later write
        // their results into it before passing it on.
        arguments = getArguments() != null ? getArguments() : new Bundle();
        presenter.setBundle(arguments);
        initData();
    }

    /**
     * Must run after recyclerView is found, as initView ensures. It sets a vertical layout manager
     * and an adapter whose listener maps each kind of tap to an action.
     */
    public final void initData() {
        layoutManager = new WrapLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FrequentAdapter(getContext());
        adapter.setOnItemActionListener(new FrequentAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(PoiInfo poiInfo) {
                // Ignore repeated clicks within 1200 ms
                if (AppUtils2.isIntervalPassed(TAG, 1200) && isFragmentShowing()) {
                    if (poiInfo instanceof FavoritePoi) {
                        FavoritePoi favoritePoi = (FavoritePoi) poiInfo;
                        // An unset home or company entry has no destination, so a tap opens its
                        // editor instead of calculating a route. Valid entries and frequent places
                        // fall through to the route request.
                        if (!favoritePoi.isValid() && (favoritePoi.isHome() || favoritePoi.isCompany())) {
                            openHomeOrCompanyEditor(favoritePoi.isHome());
                            DiagnosisManager.getInstance2().logOperationSummary(
                                    favoritePoi.isHome() ? UserOperation.ENTER_HOME : UserOperation.ENTER_COMPANY);
                            return;
                        }
                    }
                    TLog.d(TAG, "mFrequentPoiAdapter onItemClick poiId=" + poiInfo.getPoiId());
                    if (mainView != null) {
                        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.HISTORY_TO_ROUTE);
                        CalculateRouteExtraBean bean = createHistoryBean(poiInfo);
                        // The route goes from the current location to the tapped place, with an
                        // empty list of via points.
                        mainView.calculateRoute(PoiUtils2.getCurrentLocationPoi(),
                                poiInfo, new ArrayList<>(), bean);
                    }
                }
            }

            @Override
            public void onItemEdit(PoiInfo poiInfo) {
                if (poiInfo instanceof FavoritePoi) {
                    FavoritePoi favoritePoi = (FavoritePoi) poiInfo;
                    DiagnosisManager.getInstance2().logOperationSummary(
                            favoritePoi.isHome() ? UserOperation.ENTER_HOME : UserOperation.ENTER_COMPANY);
                    Bundle arguments = new Bundle();
                    arguments.putString("editFrom", "fromFrequent");
                    arguments.putString("from", "fromFrequent");
                    // editType chooses home or company. from and editFrom mark the request as
                    // coming from this list, with the same keys that openHomeOrCompanyEditor
                    // writes.
                    arguments.putString("editType",
                            favoritePoi.isHome() ?
                            "home" : "company");
                    // mainView is used here without the null check that onItemClick performs.
                    mainView.openFragment("HomeAndCompanyFragment", arguments);
                }
            }

            @Override
            public void onFooterClick() {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_FREQUENT_POI_EDIT);
                Bundle arguments = new Bundle();
                // The footer opens the same editor fragment in frequent-place mode, and sets no
                // from keys.
                arguments.putString("editType", "editTypeFrequent");
                mainView.openFragment("HomeAndCompanyFragment", arguments);
            }

            @Override
            public void onItemDelete(int position, PoiInfo poiInfo) {
                // Delay so the swipe menu can finish closing before the item is deleted
                UIHandler uiHandler = FrequentFragment.this.uiHandler;
                Runnable delete = new Runnable() {
                    @Override
                    public void run() {
                        // The task takes itself out of the list first, so pendingDeletes holds
                        // only work that has not run. It then deletes using the position and item
                        // captured at tap time, and reloads the list.
                        pendingDeletes.remove(this);
                        presenter.deletePoi(position, poiInfo);
                        refreshData();
                    }
                };
                pendingDeletes.add(delete);
                // After 400 ms. If the fragment stops first, onFragmentStop runs this task at once
                // and the posted copy is cleared from the handler.
                uiHandler.postDelayed(delete, 400);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @NonNull
    public static CalculateRouteExtraBean createHistoryBean(PoiInfo poiInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "fromMainHistoryItemClick");
        bundle.putString("naviHistoryID", poiInfo.getPoiId());
        CalculateRouteExtraBean bean = new CalculateRouteExtraBean("history");
        bean.setBundle(bundle);
        return bean;
    }

    public void refreshData() {
        // Reloads by starting the presenter again, the same call that onFragmentResume makes.
        presenter.start();
    }

    /**
     * Builds the same bundle that onItemEdit builds. It is used for taps on unset home or company
     * rows.
     */
    public void openHomeOrCompanyEditor(boolean isHome) {
        Bundle arguments = new Bundle();
        arguments.putString("from", "fromFrequent");
        arguments.putString("editFrom", "fromFrequent");
        arguments.putString("editType",
                isHome ? "home" : "company");
        mainView.openFragment("HomeAndCompanyFragment", arguments);
    }

    public void initObserver() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            mainView.popBackView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        presenter.start();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        // Iterates over a copy because each task removes itself from pendingDeletes while it runs.
        // Deletes requested less than 400 ms ago thus reach the presenter before it is destroyed
        // below.
        for (Runnable delete : new ArrayList<>(pendingDeletes)) {
            delete.run();
        }
        // The presenter is torn down on stop as well as in onDestroy. onFragmentResume then calls
        // start on the same instance.
        presenter.onDestroy();
        routePresenter.onStop();
        // Pending deletes have already run above; this clears the remaining delayed callbacks
        // and toasts.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onGlobalCalculateRouteBegin() {
        mainView.onGlobalCalculateRouteBegin();
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return presenter.shouldShowFavorites();
    }

    @Override
    public void onPoisLoaded(List<PoiInfo> items) {
        // setItems copies the entries but does not notify, so this full refresh is what redraws
        // the rows.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteFinished(int position) {
        // Focus is cleared from the row before it changes or leaves the list.
        View focusedView = layoutManager.findViewByPosition(position);
        if (focusedView != null && focusedView.hasFocus()) {
            focusedView.clearFocus();
        }
        adapter.removeItem(position);
    }

    @Override
    public void onFavoritePoiDeleted(FavoritePoi favoritePoi) {
        mainView.removeFavoriteMarker(favoritePoi);
    }

    @Override
    public String getFragmentTag() {
        return "FrequentFragment";
    }

    @Override
    public void showAddViaPointSuccess(CommonPoiInfo startNode, List<CommonPoiInfo> viaPointList) {
        // Writes an empty category and the start node into the shared arguments bundle, then
        // returns to the fragment tagged RouteListFragment.
        arguments.putString("searchByRouteCategory", "");
        arguments.putParcelable("poiInfo", startNode);
        popBackViewToTag("RouteListFragment", arguments);
    }

    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> startNode, List<CommonPoiInfo> viaPointList) {

    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo startNode, List<CommonPoiInfo> viaPointList) {

    }

    @Override
    public void showRouteCalculateFail(int errorCode, String errorMsg) {
        // The toast is shown through the UI handler's postToUIThread instead of directly inside
        // this callback.
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void showRouteCalculateCancel() {

    }

    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo startNode, CommonPoiInfo endNode, ArrayList<CommonPoiInfo> viaPointList, CalculateRouteExtraBean bean) {
        arguments.putParcelable("startNode", startNode);
        arguments.putParcelable("endNode", endNode);
        // A null bean gives an empty reportFrom.
        arguments.putString("reportFrom", bean == null ? "" : bean.getReportFrom());
        arguments.putParcelableArrayList("viaPointList", viaPointList);

        // If a route list is already registered under that tag, the fragment pops back to it with
        // the new nodes. Otherwise it opens a new one with the same bundle.
        if (mainView.getFragmentByTag("RouteListFragment") instanceof RouteListFragment) {
            popBackViewToTag("RouteListFragment", arguments);
        } else {
            openFragment("RouteListFragment", arguments);
        }
    }

    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo startNode, CommonPoiInfo endNode, ArrayList<CommonPoiInfo> viaPointList, CalculateRouteExtraBean bean) {

    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // adapter stays null until initData runs. The full rebind sets every row's icons and texts
        // again.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void updateCardWidth() {
        // Landscape uses a wrap card with the fixed width dp_580, and portrait fills the parent.
        // Both branches change mRootView's existing layout params in place, so those params must
        // already exist when initView calls this.
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addAutoGlobalShadow(true, true)
                    .addDefaultCardEdgeSpace(false)
                    .build());
            ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
            lp.width = getResources().getDimensionPixelOffset(R.dimen.dp_580);
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addAutoGlobalShadow(true, true)
                    .addDefaultCardEdgeSpace(false)
                    .build());
            mRootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

}
