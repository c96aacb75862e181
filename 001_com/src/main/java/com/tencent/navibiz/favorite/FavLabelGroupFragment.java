/*
 * Card screen that lists the favorite POIs of one label and lets the user delete them or start
 * route planning to them. initView sizes the card, creates the favorite and route presenters,
 * binds views and reads the label title and POI list from the arguments. Row deletes edit the
 * shared list and then ask the favorite presenter to remove the POI; row taps go to the favorite
 * presenter. onPoiSelected starts a route calculation whose success opens or returns to the route
 * list screen, and card width is reapplied on configuration changes.
 */
package com.tencent.navibiz.favorite;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.navi.view.RouteView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.route.routecalc.RouteCalculateContract;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.widget.CustomFontTextView;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.navicommon.widget.WrapLinearLayoutManager;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import app.favorite.FavoriteActionHandler;
import app.favorite.FavoriteActionPresenter;
import app.favorite.RoutePoiSelectListener;
import app.diagnosis.DiagnosisManager;

import java.util.ArrayList;
import java.util.List;

public class FavLabelGroupFragment extends BaseMarkerOperateFragment implements View.OnClickListener, RoutePoiSelectListener, RouteView {

    public ImageView backButton;

    public CustomFontTextView titleView;

    public RecyclerView recyclerView;

    public FavLabelGroupAdapter adapter;

    /**
     * Same list object the adapter holds after setupList, so removals here are visible to it once
     * it is notified.
     */
    public ArrayList<FavoritePoi> favorites;

    public FavoriteActionHandler presenter4;

    public RouteCalculateContract.Presenter routePresenter;

    public WrapLinearLayoutManager layoutManager;

    public TextView emptyText;

    public ImageView emptyImage;

    public final UIHandler uiHandler2 = new UIHandler();

    /**
     * Passed as needCountDownAutoNavi when a route result comes from the favorite_asr_click
     * source.
     */
    public boolean countDownEnabled = true;

    /**
     * Portrait gives a full-screen card with match-parent width; landscape gives a wrap-match card
     * with a fixed width of 920 dp in pixels, e.g. 1380 px at density 1.5. The root view is relaid
     * out only when it already has layout params.
     */
    public final void updateCardLayout() {
        boolean isPortrait = !isLandScape();
        setCardWidthType((isPortrait ? CardWidthType.buildFullScreenCard() : CardWidthType.buildWrapMatchCard())
                .addAutoGlobalShadow(true, true).addDefaultCardEdgeSpace(false).build());
        if (mRootView != null && mRootView.getLayoutParams() != null) {
            if (isPortrait) {
                mRootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                Resources resources = getResources();
                if (resources != null) {
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    if (displayMetrics != null) {
                        int width = Math.round(920 * displayMetrics.density);
                        mRootView.getLayoutParams().width = width;
                    }
                }
            }
            mRootView.requestLayout();
        }
    }

    public final void hideEmptyView() {
        emptyText.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
    }


    @Override
    public String getFragmentTag() {
        return "FavLabelGroupFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favlabel_group;
    }

    @Override
    public void initView(View view) {
        // Card sizing runs first; bindViews must precede readArguments because the latter writes
        // to titleView and recyclerView.
        updateCardLayout();
        if (mCommonView != null) {
            mCommonView.refreshCardHeightWidth();
        }
        presenter4 = new FavoriteActionPresenter(this);
        routePresenter = new RouteCalculatePresenter(this, getSceneMap());
        bindViews(view);
        readArguments();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When isLayoutModeConsistent returns false the card keeps its current size.
        if (!isLayoutModeConsistent()) {
            return;
        }

        // 卡片UI宽高刷新
        updateCardLayout();
        if (mCommonView != null) {
            mCommonView.refreshCardHeightWidth();
        }
    }

    /**
     * Looks up the screen's views and makes this fragment the back button's click listener.
     */
    public final void bindViews(View view) {
        backButton = view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        titleView = view.findViewById(R.id.label_title_tv);
        recyclerView = view.findViewById(R.id.fav_label_group_rv);
        emptyText = view.findViewById(R.id.tv_no_favlabel_group_data);
        emptyImage = view.findViewById(R.id.iv_no_favlabel_group_data);
        backButton.setOnClickListener(this);
    }

    /**
     * The list and empty view are set up only if the arguments carry label_data; without it the
     * RecyclerView gets no adapter.
     */
    public final void readArguments() {
        Bundle b = getArguments();
        if (b != null) {
            if (b.containsKey("label_title")) {
                if (titleView != null) {
                    titleView.setText(b.getString("label_title"));
                }
            }
            if (b.containsKey("label_data")) {
                // A missing or empty list shows the empty view, but the list is still passed to
                // setupList.
                favorites = b.getParcelableArrayList("label_data");
                if (favorites == null || favorites.isEmpty()) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }
                setupList(favorites);
            }
        }
    }

    /**
     * Creates a fresh adapter and layout manager on each call, then attaches the list and the row
     * action handlers.
     */
    public final void setupList(ArrayList<FavoritePoi> set) {
        adapter = new FavLabelGroupAdapter(getContext());
        layoutManager = new WrapLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setFavorites(set);
        adapter.setListener(new FavLabelGroupAdapter.ItemActionListener() {
            @Override
            public void onDelete(int position, FavoritePoi item) {
                // A null POI is ignored before anything is logged or removed.
                if (item == null) {
                    return;
                }
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DELETE_FAVORITE_POI);
                TLog.d("FavLabelGroupFragment", "del: pos: " + position + "; poiName: " + item.getPoiName());
                // The item is removed by equality from the shared list, then the adapter is
                // re-pointed and fully redrawn because rows after it shift up; the stored favorite
                // is removed through the presenter last.
                favorites.remove(item);
                if (favorites.isEmpty()) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }
                adapter.setFavorites(favorites);
                adapter.notifyDataSetChanged();
                if (presenter4 != null) {
                    presenter4.removeFavorite(item);
                }
            }

            @Override
            public void onRun(int position, FavoritePoi item) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
                // Hands the tapped POI to the favorite presenter with the source tag favorite.
                presenter4.onItemClick(item, "favorite");
            }
        });
        adapter.notifyDataSetChanged();
    }

    public final void showEmptyView() {
        emptyText.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id against the back button.
        if (v.getId() == backButton.getId()) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        }
    }

    @Override
    public void onPoiSelected(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> viaList, String fr) {
        // 异常场景处理
        boolean isInNoPoiOrOfflineScene = presenter4.isNoPoiScene(endPoi);
        TLog.d("FavLabelGroupFragment", "triggerRouteCalculate isInNoPoiOrOfflineScene:" + isInNoPoiOrOfflineScene);
        // The destination's no-POI check result and the fr source are packed into the extra bean
        // sent with the route request.
        routePresenter.calculateRoute(startPoi, endPoi, viaList, new CalculateRouteExtraBean(fr, isInNoPoiOrOfflineScene));
    }

    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo arg0, CommonPoiInfo arg1, ArrayList<CommonPoiInfo> arg2, CalculateRouteExtraBean arg3) {

    }

    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> viaList, CalculateRouteExtraBean extraBean) {
        // Builds the arguments for the route list screen from the computed start, end and via
        // points.
        Bundle bundle = new Bundle();
        bundle.putParcelable("startNode", startPoi);
        bundle.putParcelable("endNode", endPoi);
        // A null extra bean yields an empty reportFrom, which never matches favorite_asr_click.
        String reportFrom = extraBean == null ? "" : extraBean.getReportFrom();
        bundle.putString("reportFrom", reportFrom);
        bundle.putParcelableArrayList("viaPointList", viaList);
        if ("favorite_asr_click".equals(reportFrom)) {
            bundle.putBoolean("needCountDownAutoNavi", countDownEnabled);
        }
        // If a route list fragment is already registered under that tag, the stack pops back to it
        // with the new bundle instead of opening another.
        if (mainView.getFragmentByTag("RouteListFragment") instanceof RouteListFragment) {
            popBackViewToTag("RouteListFragment", bundle);
        } else {
            openFragment("RouteListFragment", bundle);
        }
    }

    @Override
    public void showAddViaPointSuccess(CommonPoiInfo pointInfo, List<CommonPoiInfo> viaList) {

    }

    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> pointInfo, List<CommonPoiInfo> viaList) {

    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo pointInfo, List<CommonPoiInfo> viaList) {

    }

    @Override
    public void showRouteCalculateFail(int code, String message) {
        // Posted to the UI thread so the toast shows there whatever thread reports the failure.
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
    public void onGlobalCalculateRouteBegin() {
    }
}
