/*
 * Shows the nearby-search category card over the map and acts as the view half of a presenter
 * pair. Lifecycle events, back presses and category clicks go to the presenter, which calls back
 * through the SearchNearbyView methods to fill the category list, set the destination text and
 * show or hide map layers. In initView the arguments are read first, so the overlay layers they
 * name can be resolved before the presenter loads the same arguments. The search-result, POI and
 * search-center layers are kept in fields, and every method that touches them null-checks first,
 * because a layer stays null when its id key was not passed.
 */
package com.tencent.navibiz.search.nearby;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.PoiMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.SearchCenterMarkerLayer;

import java.util.List;

import app.marker.AbstractMarkerLayer;
import app.marker.OverlayLayerManager;
import app.diagnosis.DiagnosisManager;
import app.device3.ScreenAdapter2;
import search.SearchPageBackStack;

public class SearchNearbyFragment extends BaseMarkerOperateFragment implements SearchNearbyView, View.OnClickListener {

    /**
     * Holds the fragment arguments. After initView it is never null, because missing arguments are
     * replaced by an empty Bundle.
     */
    public Bundle args;
    public RecyclerView categoryRecyclerView;
    public View overviewBackButton;
    public TextView destinationText;
    /**
     * Looked up in OverlayLayerManager by the id passed under "searchResultOverlayId". It stays
     * null if that key is absent.
     */
    public AbstractMarkerLayer searchResultOverlay;
    /**
     * The POI and search-center layers are fetched from the map's custom layer controller by
     * class. Only the presence of their id keys decides whether they are fetched; the id values
     * are not read.
     */
    public PoiMarkerLayer poiLayer;
    public SearchCenterMarkerLayer searchCenterLayer;
    public NearByCategoryParentAdapter categoryAdapter;

    /**
     * Created when the fragment object is constructed, so the presenter already exists when
     * initView calls loadArguments.
     */
    public SearchPresenter presenter = new NearbySearchPresenter(this);

    // Landscape shows a side card, portrait a full-screen card.
    public final void updateCardLayout() {
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
            // Layout mode 2 gets a fixed 580dp card; every other landscape mode uses the skin card
            // width.
            layoutParams.width = (ScoutCoreStatus.getLayoutModeInt() == 2)
                    ? getResources().getDimensionPixelOffset(R.dimen.dp_580)
                    : getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Runs last, after both the card width type and the layout params have been set.
        refreshCardHeightWidth();
    }

    // Picks up the overlays whose ids were handed over in the arguments.
    public final void initOverlays() {
        // Each lookup is guarded by its own key. Without the key, the field keeps its previous
        // value, which is null on first use.
        if (this.args != null && this.args.containsKey("searchResultOverlayId")) {
            this.searchResultOverlay = OverlayLayerManager.getLayer(this.args.getString("searchResultOverlayId"));
        }
        if (this.args != null && this.args.containsKey("poiOverlayId")) {
            this.poiLayer = mainView.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(PoiMarkerLayer.class);
        }
        if (this.args != null && this.args.containsKey("searchCenterOverlayId")) {
            this.searchCenterLayer = mainView.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(SearchCenterMarkerLayer.class);
        }
    }

    @Override
    public String getFragmentTag() {
        return "SearchNearbyFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_nearby;
    }

    @Override
    public void initView(View view) {
        // The empty-Bundle fallback keeps initOverlays and the presenter from ever receiving null
        // arguments.
        args = getArguments() != null ? getArguments() : new Bundle();
        initOverlays();

        categoryRecyclerView = view.findViewById(R.id.rv_nearby_type_list);
        destinationText = view.findViewById(R.id.tv_destination);
        overviewBackButton = view.findViewById(R.id.iv_back);
        overviewBackButton.setOnClickListener(this);

        categoryAdapter = new NearByCategoryParentAdapter(getContext(), isLandScape());
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryRecyclerView.setAdapter(categoryAdapter);
        // A category tap is logged as entering the result list, then the selection is handed to
        // the presenter.
        categoryAdapter.setListener(new NearByCategoryParentAdapter.CategoryParentClickListener() {
            @Override
            public void onCategoryClick(NearbyCategoryData.CategoryBean bean) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_SEARCH_RESULT_LIST);
                presenter.selectCategory(bean);
            }
        });

        // Arguments are loaded before getOverlayId is called.
        presenter.loadArguments(args);
        presenter.getOverlayId();
        // The category list is registered as the scrollable view of the card.
        mSupportScrollWindowView = categoryRecyclerView;
        // The card size is applied only after all views and the adapter are set up.
        updateCardLayout();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only in split layout does the adapter's recommend style follow the orientation. The full
        // rebind then redraws every row in that style.
        if (ScreenAdapter2.isSplitLayout()) {
            categoryAdapter.setRecommendStyle(isLandScape());
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getAnimationRes(boolean enter) {
        if (!enter) {
            // For exits, a search back stack index above 0 returns -1, meaning no animation
            // resource. At index 0 the switch-out animation plays.
            return SearchPageBackStack.getIndex() > 0 ? -1 : R.anim.anim_fragment_switch_out;
        }
        return R.anim.anim_fragment_switch_in;
    }

    @Override
    public boolean onBackKeyPressed() {
        // The key is always reported as handled; the presenter decides where back leads.
        this.presenter.goBack();
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            this.presenter.goBack();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDialogClosed() {
        super.onDialogClosed();
        // Closing a dialog cancels any search the presenter has running.
        this.presenter.cancelSearch();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // resume is called before refresh on every fragment resume.
        this.presenter.resume();
        this.presenter.refresh();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter is paused in onStop rather than in onFragmentStop.
        this.presenter.pause();
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        // The presenter handles the new bundle first; the theme update then rebinds the list to
        // show the changes.
        this.presenter.handleNewBundle(bundle);
        onThemeUpdate();
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // The adapter is null until initView runs, and this method can also be reached through
        // onNewBundleReceived, so it is checked first.
        RecyclerView.Adapter adapter = this.categoryAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getStackDepth() {
        // Reads the same search back stack index that getAnimationRes uses.
        return SearchPageBackStack.getIndex();
    }

    @Override
    public void hideMapControls() {
        mainView.hideMapOverviewBtn();
        // 8 and 0 are View.GONE and View.VISIBLE, so the continue/return-to-car button is hidden
        // here and shown again in showMapControls.
        mainView.setNaviContinueOrReturnCarPositionBtnVisibility(8);
        mainView.showScaleLevelInListView();
    }

    @Override
    public void showMapControls() {
        mainView.showMapOverViewBtn();
        mainView.setNaviContinueOrReturnCarPositionBtnVisibility(0);
        mainView.showGeneralScaleLevelView();
    }

    @Override
    public void setFreeFollowMode() {
        mainView.setFreeFollowMode();
    }

    @Override
    public void showCategories(List<List<NearbyCategoryData.CategoryBean>> categories) {
        if (categories == null) {
            ToastUtil.show(getContext(), "");
        }
        // Each inner list is passed to the adapter as one group of categories.
        this.categoryAdapter.setGroups(categories);
    }

    @Override
    public void setDestinationText(String content) {
        // The update is posted to uiHandler, so the TextView is changed on that handler's thread
        // and in the order the updates were posted.
        uiHandler.post(() -> updateDestinationText(content));
    }

    private void updateDestinationText(String s) {
        destinationText.setText(s);
    }

    @Override
    public void showPoiCard(final Marker marker, final PoiInfo poiInfo, float x, float y) {
        // Before opening the detail card, the POI layer is hidden and the layer uids are put under
        // the same keys initOverlays reads. This lets the detail fragment reach the same layers.
        if (this.poiLayer != null) {
            this.poiLayer.hide();
        }
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
        Bundle bundle = new Bundle();
        bundle.putString("from", presenter2.getFrom());
        bundle.putParcelable("poiInfo", poiInfo);
        // The marker type is added only when the marker's tag is a MarkerPoiInfo.
        if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
            bundle.putString("markerType", ((MarkerPoiInfo) marker.getTag()).getType());
        }
        if (this.searchResultOverlay != null) {
            bundle.putString("searchResultOverlayId", this.searchResultOverlay.getLayerUid());
        }
        if (this.searchCenterLayer != null) {
            bundle.putString("searchCenterOverlayId", this.searchCenterLayer.getLayerUid());
        }
        mainView.openFragment("PoiDetailFragment", bundle);
    }

    @Override
    public void refreshMarker(PoiInfo poiInfo) {
        // The POI layer is tried first, and that layer is shown before its marker is reloaded. The
        // search-result layer is searched only when the POI layer is missing or lacks the marker.
        if (this.poiLayer != null && this.poiLayer.findMarkerByPoiInfo(poiInfo) != null) {
            Marker marker = this.poiLayer.findMarkerByPoiInfo(poiInfo);
            if (marker != null) {
                this.poiLayer.show();
                this.poiLayer.reloadMarker(marker, true);
            }
        } else if (this.searchResultOverlay != null && OverlayLayerManager.findMarkerInLayer(poiInfo, this.searchResultOverlay) != null) {
            Marker mMarker = OverlayLayerManager.findMarkerInLayer(poiInfo, this.searchResultOverlay);
            if (mMarker != null) {
                this.searchResultOverlay.reloadMarker(mMarker, true);
            }
        }
    }

    @Override
    public void focusPoi(PoiInfo poiInfo) {
        if (this.poiLayer != null) {
            this.poiLayer.hide();
        }
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_CLICK);
        Bundle bundle = new Bundle();
        // A list tap opens the detail card with fixed "fromPoiClick", "Poi" and
        // "homepage_click_icon" values.
        bundle.putString("from", "fromPoiClick");
        bundle.putString("markerType", "Poi");
        bundle.putParcelable("poiInfo", poiInfo);
        bundle.putString("reportFrom", "homepage_click_icon");
        if (this.searchResultOverlay != null) {
            bundle.putString("searchResultOverlayId", this.searchResultOverlay.getLayerUid());
        }
        if (this.searchCenterLayer != null) {
            bundle.putString("searchCenterOverlayId", this.searchCenterLayer.getLayerUid());
        }
        openFragment("PoiDetailFragment", bundle);
    }

    @Override
    public void openPoiDetailFromLongPress(PoiInfo poiInfo) {
        if (this.poiLayer != null) {
            this.poiLayer.hide();
        }
        Bundle bundle = new Bundle();
        // A long press passes no markerType and no reportFrom, only the source, the POI and the
        // layer uids.
        bundle.putString("from", "fromLongPress");
        bundle.putParcelable("poiInfo", poiInfo);
        if (this.searchResultOverlay != null) {
            bundle.putString("searchResultOverlayId", this.searchResultOverlay.getLayerUid());
        }
        if (this.searchCenterLayer != null) {
            bundle.putString("searchCenterOverlayId", this.searchCenterLayer.getLayerUid());
        }
        openFragment("PoiDetailFragment", bundle);
    }

    @Override
    public void showPoiLayer() {
        if (this.poiLayer != null) {
            this.poiLayer.show();
        }
    }

    @Override
    public void showSearchCenterLayer() {
        if (this.searchCenterLayer != null) {
            this.searchCenterLayer.show();
        }
    }

    @Override
    public void hideSearchCenterLayer() {
        if (this.searchCenterLayer != null) {
            this.searchCenterLayer.hide();
        }
    }

    @Override
    public void clearSearchResults() {
        if (this.searchResultOverlay != null) {
            this.searchResultOverlay.show();
        }
    }


    @Override
    public void hideSearchResults() {
        // Hides the search-result and POI layers but leaves the search-center layer as it is.
        if (this.searchResultOverlay != null) {
            this.searchResultOverlay.hide();
        }
        if (this.poiLayer != null) {
            this.poiLayer.hide();
        }
    }
}
