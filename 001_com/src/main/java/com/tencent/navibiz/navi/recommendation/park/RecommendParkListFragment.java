/*
 * Shows a list of recommended parking lots or parking areas in a navigation card, with an optional
 * horizontal floor bar. The constructor stores the data and initView builds the adapters. For
 * parking-area types, filterFloorList trims the floors and refreshParkList filters and regroups
 * the parks into mSortedPoiParkInfoList, which feeds both the list and the map markers. Picking a
 * floor or a park goes through refreshParkList, switchFloor and showParkMarkersOnFloor to move the
 * indoor map. These steps only touch the map once onFragmentResume has cleared firstFloorLoad. The
 * presenter is created in onCreate, and scores it loads come back through onParkScoresLoaded. The
 * indoor observer is registered on resume and unregistered on stop.
 */
package com.tencent.navibiz.navi.recommendation.park;

import app.host.OverlayClickListener;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.CenterLayoutManager;
import com.tencent.navibiz.navi.adapter.RecommendParkFloorListAdapter;
import com.tencent.navibiz.navi.adapter.RecommendParkListAdapter;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.pangu.searchbiz.FloorInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;
import com.tencent.wecarnavi.business.scenemap.listener.IndoorStateObserver;

import app.park.RecommendParkListPresenter;
import app.park.RecommendParkListView;
import app.park.RecommendParkPresenter;
import app.park.RecommendParkView;

import app.diagnosis.DiagnosisManager;
import app.device3.ScreenAdapter2;
import app.display.DisplayUtil;
import app.indoor.IndoorWhiteListManager;
import app.navi.guide.NaviSceneManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 推荐停车场/停车区列表
 */
public class RecommendParkListFragment extends BaseNavibizFragment implements RecommendParkListView,
        View.OnClickListener, OverlayClickListener, RecommendParkListAdapter.ParkActionListener {
    /**
     * Log tag shared by every log call in this class, including those inside the indoor observer.
     */
    private static final String TAG = "RecommendParkListCardView";
    /**地图停车点回调*/
    public RecommendParkView mRecommendParkView;
    /**推荐poi*/
    public List<PoiParkInfo> mPoiParkInfos;
    /**选中poi*/
    public PoiParkInfo mSelectedPoiInfo;
    /**重排后的列表*/
    public ArrayList<PoiParkInfo> mSortedPoiParkInfoList = new ArrayList<>();
    /**poi 动态信息*/
    public Map<String, PoiDynamic> mPoiDynamicInfo = new HashMap<>();
    /**列表类型*/
    public CommonConstans.RecommendParkListType mRecParkListType;
    /**所属卡片*/
    public RecommendParkListCardView mRecommendParkListCardView;
    /**楼层列表adapter*/
    public RecommendParkFloorListAdapter mRecommendParkFloorListAdapter;
    /**停车列表adapter*/
    public RecommendParkListAdapter mRecommendParkListAdapter;
    /**
     * Created in onCreate and set to null in onDestroy; initParkListView only requests scores
     * while it is non-null.
     */
    public RecommendParkPresenter mRecommendParkListPresenter;
    public RecyclerView mRecommendParkListRV;
    public RecyclerView mRecommendParkFloorRV;
    public ImageView mTitleBackIV;
    public TextView mTitleTV;
    public View mTitleLine;
    public View contentLayout;
    /**楼层信息*/
    public List<FloorInfo> mFloorInfoList = new ArrayList<>();
    /**终点buildingId*/
    public String mInitialBuildingId;
    /**buildingId*/
    public String mBuildingId;
    /**楼层号*/
    public String mActiveFloor;
    /**
     * Passed unchanged to the list adapter on every refreshData call, together with the second
     * recommendation and the selected poi.
     */
    public PoiParkInfo mPrimaryPoiParkInfo; // 第一推荐停车区poi
    public PoiParkInfo mSecondPoiParkInfo; // 第二推荐停车区poi
    public MainNaviViewApi mMainNaviViewApi;
    /**
     * Stays true until the first onFragmentResume. While it is true, refreshParkList rebuilds the
     * list without moving map markers or the indoor floor. Resume then clears it and shows markers
     * for whatever floor mActiveFloor holds at that moment.
     */
    public boolean firstFloorLoad = true;

    /**
     * Copies the floor list into a list this fragment owns, so the filtering and removals later on
     * never change the caller's list. The park list, dynamic map and card references are kept as
     * they are. Views do not exist yet; initView binds them.
     */
    public RecommendParkListFragment(RecommendParkListCardView recommendParkListCardView,
                                     List<PoiParkInfo> poiParkInfos,
                                     PoiParkInfo selectedPoiInfo,
                                     CopyOnWriteArrayList<FloorInfo> floorInfoList,
                                     CommonConstans.RecommendParkListType recParkListType,
                                     String buildingId, Map<String, PoiDynamic> poiDynamicInfo,
                                     PoiParkInfo primaryParkInfo, RecommendParkView recommendParkView,
                                     PoiParkInfo secondPoiParkInfo) {
        mRecommendParkListCardView = recommendParkListCardView;
        mPoiParkInfos = poiParkInfos;
        mSelectedPoiInfo = selectedPoiInfo;
        mInitialBuildingId = buildingId;
        mRecParkListType = recParkListType;
        mFloorInfoList.clear();
        mFloorInfoList.addAll(floorInfoList);
        mPoiDynamicInfo = poiDynamicInfo;
        mPrimaryPoiParkInfo = primaryParkInfo;
        mSecondPoiParkInfo = secondPoiParkInfo;
        mRecommendParkView = recommendParkView;

    }

    // 根据uid滑动到中间
    private void scrollToPosition(int targetIndex) {
        mRecommendParkListRV.smoothScrollToPosition(targetIndex);
    }

    @Override
    public String getFragmentTag() {
        return "RecommendParkListFragment";
    }

    /**
     * Does nothing until initParkListView has built the list adapter, so scores that arrive
     * earlier are dropped.
     */
    private void updateDynamic(Map<String, String> scoreMap) {
        if (mRecommendParkListAdapter != null) {
            mRecommendParkListAdapter.updateTags(scoreMap);
        }
    }

    /**
     * Callback from the presenter for the score request made in initParkListView.
     */
    @Override
    public void onParkScoresLoaded(Map<String, String> scoreMap) {
        // 评分在主线程刷新到列表
        ThreadUtils.runOnUiThread(() -> {
            updateDynamic(scoreMap);
        });
    }

    /**
     * Records the click, then lets the owning card view decide. It returns false, meaning not
     * handled, when there is no card view.
     */
    @Override
    public boolean onOverlayClick(List<BaseOverlay> overlays, float screenX, float screenY, int layerId) {
        DiagnosisManager.getInstance2().logOperationSwitch(UserOperation.OVERLAY_CLICK);
        if (mRecommendParkListCardView != null) {
            return mRecommendParkListCardView.onOverlayClick(overlays, screenX, screenY, layerId);
        }
        return false;
    }

    /**
     * Selects the tapped route on the current navigation scene, then pops this fragment with the
     * same "from" marker the back button uses. If there is no scene, it returns without popping.
     */
    @Override
    public void onTapRouteLine(String routeId) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ROUTE_SELECTED);
        TLog.d(TAG, "onTapRouteLine routeId = " + routeId);
        NavigationScene naviScene = NaviSceneManager.getInstance().getNavigationScene();
        if (naviScene == null) {
            TLog.e(TAG, "naviScene is null");
            return;
        }

        TLog.d(TAG, "selectRoute routeId = " + routeId);
        naviScene.selectRoute(routeId);
        Bundle bundle = new Bundle();
        bundle.putString("from", "fromRecommendParkListFragment");
        popBackView(bundle);
    }

    /**
     * Relies on mMainNaviViewApi, which initView sets; before that this is a no-op.
     */
    public void hideTrafficEventIcon() {
        if (mMainNaviViewApi != null) {
            mMainNaviViewApi.hideTrafficEventIcon();
            mMainNaviViewApi.getIMapView().zoomIn2();
            mMainNaviViewApi.getIMapView().hideTrafficEventIcon();
        }
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return false;
    }

    /**
     * 检查界面是否在指定高度范围内，如果超出限制自动调整
     * @return true=正常，false=已调整高度
     */
    public final boolean adjustCardHeightToHalfScreen() {
        // Caps the content at half the screen height. Example: with a 1920 px screen the limit is
        // 960; content 1200 px high is set to 960, the page height reported is 960, and the method
        // returns false. Content 800 px high is left alone, the root is made visible (portrait
        // initLandscapeCard sets it INVISIBLE), 800 is reported, and it returns true. The
        // over-limit branch does not change visibility.
        ViewGroup.LayoutParams cardParams = mRootView.getLayoutParams();
        ViewGroup.LayoutParams contentParams = contentLayout.getLayoutParams();
        final int maxMovableHeight = DisplayUtil.getScreenHeight(getContext()) / 2;
        int currentHeight = contentLayout.getHeight();
        if (currentHeight > maxMovableHeight) {
            contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            contentParams.height = maxMovableHeight;
            contentLayout.setLayoutParams(contentParams);
            cardParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRootView.setLayoutParams(cardParams);
            updatePageHeight(maxMovableHeight);
            return false;
        } else {
            mRootView.setVisibility(View.VISIBLE);
            updatePageHeight(currentHeight);
            return true;
        }
    }

    /**筛选楼层后刷新停车列表和楼层条*/
    public void refreshFloorAndParkList() {
        // The first entry after filterFloorList is the last valid floor in the original order,
        // because that method reverses the list. The floor bar is built last, via
        // setupFloorListView, so its adapter is created only after the park list has been filled.
        TLog.d(TAG, "[Indoor] filterAndRefreshFloorListView");
        filterFloorList();

        if (mFloorInfoList.size() > 0) {
            refreshParkList(mInitialBuildingId, mFloorInfoList.get(0));
            if (mRecParkListType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST) {
                switchFloor(mInitialBuildingId, mFloorInfoList.get(0).floorName);
            }
        } else {
            TLog.d(TAG, "[Indoor] filterAndRefreshFloorListView mFloorInfoList is empty");
            mSortedPoiParkInfoList.clear();
            mSortedPoiParkInfoList.addAll(mPoiParkInfos);
            // refreshParkList clears and rebuilds mSortedPoiParkInfoList by list type, so the next
            // refreshData gets that rebuilt list.
            refreshParkList(mInitialBuildingId, null);
            mRecommendParkListAdapter.refreshData(mSortedPoiParkInfoList, mRecParkListType, mPoiDynamicInfo,
                    mPrimaryPoiParkInfo, mSecondPoiParkInfo, mSelectedPoiInfo);
        }

        setupFloorListView();
    }

    /**
     * Trims leading and trailing floors that no park's inner floor name matches, keeps every floor
     * between them, then reverses. Example: floors [B3,B2,B1,F1] with parks on B2 and B1 give
     * first=1 and last=2, so the list becomes [B2,B1] and then [B1,B2]. If no floor matches, both
     * indexes stay -1 and the list is kept unreversed.
     */
    public final void filterFloorList() {
        TLog.d(TAG, "[Indoor] filterFloorList");
        // 过滤掉首尾没有停车区的楼层
        if (mFloorInfoList.size() <= 0 || mPoiParkInfos.size() <= 0) {
            return;
        }
        int firstFloorIndex = -1;
        int lastFloorIndex = -1;
        for (int index = 0; index < mFloorInfoList.size(); index++) {
            FloorInfo floorInfo = mFloorInfoList.get(index);
            if (TextUtils.isEmpty(floorInfo.floorName)) {
                continue;
            }
            firstFloorIndex = findValidFloorIndex(floorInfo, index, firstFloorIndex);
            if (firstFloorIndex != -1) {
                break;
            }
        }

        // The backward scan stops above firstFloorIndex, so lastFloorIndex ends up either greater
        // than it or -1.
        for (int index = mFloorInfoList.size()-1; index > firstFloorIndex; index--) {
            FloorInfo floorInfo = mFloorInfoList.get(index);
            if (TextUtils.isEmpty(floorInfo.floorName)) {
                continue;
            }
            lastFloorIndex = findValidFloorIndex(floorInfo, index, lastFloorIndex);
            if (lastFloorIndex != -1) {
                break;
            }
        }
        TLog.d(TAG, "[Indoor] filterFloorList firstValidIndex : " + firstFloorIndex + ", lastValidIndex : " + lastFloorIndex);
        List<FloorInfo> tmpValidFloorList = new ArrayList<>();
        // Covers a single matching floor. With one match the backward scan finds nothing above it
        // and lastFloorIndex stays -1.
        if ((firstFloorIndex == lastFloorIndex && firstFloorIndex != -1) ||
                (lastFloorIndex == -1 && firstFloorIndex != -1)) {
            tmpValidFloorList.add(mFloorInfoList.get(firstFloorIndex));
        } else if (firstFloorIndex < lastFloorIndex) {
            for (int index = firstFloorIndex; index <= lastFloorIndex; index++) {
                tmpValidFloorList.add(mFloorInfoList.get(index));
            }
        } else {
            TLog.e(TAG, "[Indoor] filterFloorList firstValidIndex > lastValidIndex");
        }
        if (tmpValidFloorList.size() > 0) {
            // 楼层条倒序
            Collections.reverse(tmpValidFloorList);
            mFloorInfoList.clear();
            mFloorInfoList.addAll(tmpValidFloorList);
        }
    }

    /**
     * Returns floorIndex as soon as one park with a non-empty inner floor name equal to this
     * floor's name is found; parks without inner info are skipped. Otherwise it returns the index
     * passed in, which the callers always pass as -1 because they break on the first hit.
     */
    public final int findValidFloorIndex(FloorInfo floorInfo, int floorIndex, int validFloorIndex) {
        for (int count = 0; count < mPoiParkInfos.size(); count++) {
            PoiParkInfo.PoiInnerInfo poiInnerInfo = mPoiParkInfos.get(count).poiInnerInfo;
            if (poiInnerInfo == null) {
                continue;
            }
            if (!TextUtils.isEmpty(poiInnerInfo.floorName)
                && TextUtils.equals(poiInnerInfo.floorName, floorInfo.floorName)) {
                return floorIndex;
            }
        }
        return validFloorIndex;
    }

    /**
     * cardHeight is maintained by the base fragment.
     */
    public int getCardHeight() {
        return cardHeight;
    }

    // 按横竖屏调整卡片布局
    public final void initLandscapeCard() {
        // 设置界面高度
        // mRootView 父布局, contentLayout 内容布局
        ViewGroup.LayoutParams viewParams = mRootView.getLayoutParams();
        // Landscape uses a fixed dimension for width and full height. Portrait uses full width and
        // wraps the height, hides the root until adjustCardHeightToHalfScreen reveals it, and
        // reports the current cardHeight. This needs contentLayout and mMainNaviViewApi, so
        // initView calls it last. Resume and configuration changes call it again.
        ViewGroup.LayoutParams llParams = contentLayout.getLayoutParams();
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addAutoGlobalShadow(false)
                    .addDefaultCardEdgeSpace(false).build());
            llParams.width = getResources().getDimensionPixelOffset((R.dimen.skin_card_width_5));
            llParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            viewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mMainNaviViewApi.setBelmeRixNoticeViewLandscapePosition(getCardWidthType(), llParams.width);
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false).build());
            mRootView.setVisibility(View.INVISIBLE);
            llParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            llParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            viewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mMainNaviViewApi.setBelmeRixNoticeViewPortraitPosition(cardHeight);
            TLog.d(TAG, "notify_log updatePageHeight ==== " + cardHeight);
            updatePageHeight(cardHeight);
        }

        refreshCardHeightWidth();
        if (mRecommendParkListAdapter != null) {
            mRecommendParkListAdapter.notifyParkSelected();
        }
    }

    /**
     * Places the shared main buttons according to scene, orientation and card size. The numeric
     * position and style codes are passed through as they are. In portrait, the vertical offsets
     * are the card height only when the card sits at the bottom, otherwise 0. It uses
     * mMainNaviViewApi without a null check.
     */
    public final void initMainBtn() {
        TLog.d(TAG, "initMainBtn mCardHeight : " + cardHeight + ", mCardWidth : " + cardWidth);
        if (isDestroyView()) {
            return;
        }

        boolean isLandScape = isLandScape();
        if (NaviSceneManager.getInstance().isRouteScene()) {
            if (isLandScape) { // 横屏
                mMainNaviViewApi.setMainBtnPosition(isLandscapeLargeScreen() ? 1 : 0, cardWidth, 0);
                mMainNaviViewApi.setMainBtnStyle(isLandscapeLargeScreen() ? 1 : 0);
                mMainNaviViewApi.setBelmeRixNoticeViewLandscapePosition(getCardWidthType(), cardWidth);
            } else { // 竖屏底板
                mMainNaviViewApi.setMainBtnPosition(16, 0,
                        isPortraitBottomCard() ? cardHeight : 0);
                mMainNaviViewApi.setMainBtnStyle(16);
                mMainNaviViewApi.setBelmeRixNoticeViewPortraitPosition(cardHeight);
            }
        } else if (NaviSceneManager.getInstance().isNavigatingOrCommute()) { // 导航界面
            // Hidden while this list shows during navigation; onDestroyView makes it visible
            // again.
            mMainNaviViewApi.getMainBtnViewApi().setNaviSceneBtnVisible(false);
            if (isLandScape) { // 横屏
                mMainNaviViewApi.setMainBtnPosition(19
                        , cardWidth, 0);
                mMainNaviViewApi.setMainBtnStyle(1);
                mMainNaviViewApi.setSwitchBtnPosition(14,
                        0,
                        0);
            } else { // 竖屏底板
                if (NaviSceneManager.getInstance().isCommuteScene()) {
                    mMainNaviViewApi.setMainBtnPosition(15, 0,
                            isPortraitBottomCard() ? cardHeight : 0);
                } else {
                    mMainNaviViewApi.setMainBtnPosition(7, 0,
                            isPortraitBottomCard() ? cardHeight : 0);
                }

                mMainNaviViewApi.setMainBtnStyle(7);
                mMainNaviViewApi.setSwitchBtnPosition(13,
                        0,
                        isPortraitBottomCard() ? cardHeight : 0);
            }
        }

        // 设置缩放余量
        if (isLandScape()) { // 横屏
            mMainNaviViewApi.setViewsAboutScaleYLimit(0, 0);
        } else { // 竖屏
            // Keeps map scaling clear of the card. Example: cardHeight 600 and dp16 of 32 px on a
            // bottom card give top 0 and bottom 632.
            final int dp16 = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            int topPadding = isPortraitTopCard() ? cardHeight + dp16 : 0;
            int bottomPadding = isPortraitBottomCard() ? cardHeight + dp16 : 0;
            mMainNaviViewApi.setViewsAboutScaleYLimit(topPadding, bottomPadding);
        }

        if (isLandScape()) { // 横屏
            // Applied after the scene-specific calls, in every scene and orientation.
            mMainNaviViewApi.setMainBtnPosition(20, 1, 0);
        } else {
            mMainNaviViewApi.setMainBtnPosition(20, 0, 1);
        }

        mMainNaviViewApi.getMainBtnViewApi().setChargingRouteBtnVisibility(View.GONE);
    }

    /**
     * Does nothing until setupFloorListView has created the floor adapter. Visibility is decided
     * before pruning, so a list that becomes empty here stays visible.
     */
    public final void refreshFloorParkData() {
        TLog.d(TAG, "[Indoor] refreshRecParkFloorData mFloorInfoList size : " + mFloorInfoList.size() +
                ", type : " + mRecParkListType);
        if (mRecommendParkFloorRV == null || mRecommendParkFloorListAdapter == null) {
            return;
        }
        if (mRecParkListType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST &&
                mFloorInfoList.size() != 0) {
            setFloorListVisible(true);
        } else {
            setFloorListVisible(false);
        }
        // 移除没有停车区的楼层
        ListIterator<FloorInfo> listIterator = mFloorInfoList.listIterator();
        while (listIterator.hasNext()) {
            FloorInfo floorInfo = listIterator.next();
            boolean hasMatchFloor = false;
            for (PoiParkInfo poiParkInfo : mPoiParkInfos) {
                PoiParkInfo.PoiInnerInfo poiInnerInfo = poiParkInfo.poiInnerInfo;
                if (poiInnerInfo == null) {
                    continue;
                }
                if (TextUtils.equals(poiInnerInfo.floorName, floorInfo.floorName)) {
                    hasMatchFloor = true;
                    break;
                }
            }
            if (!hasMatchFloor) { // 没有匹配的楼层，删除
                listIterator.remove();
            }
        }
        mRecommendParkFloorListAdapter.refreshFloorList(mFloorInfoList);
        mRecommendParkFloorListAdapter.notifyDataSetChanged();
    }

    /**
     * Used for PARKAREAINFO after regrouping, so the count is the regrouped list size, not the
     * total number of parks.
     */
    public final void setRecommendTitle(int poiNumber) {
        mTitleTV.setText("推荐" + poiNumber + "个停车区");
    }

    /**
     * In portrait the half-screen cap is applied first, so initMainBtn sees the final card height.
     */
    @Override
    public void onCardSizeChanged(int newWidth, int newHeight) {
        super.onCardSizeChanged(newWidth, newHeight);
        if (!isLandScape()) { // 竖屏底板高度调整逻辑
            adjustCardHeightToHalfScreen();
        }
        initMainBtn();
    }

    @Override
    public void onVellaVik(PoiParkInfo parkInfo) {
        if (mRecommendParkView != null) {
            mRecommendParkView.showSelectedMarker(parkInfo);
        }
    }

    // item信息选中
    public void refreshSelectedItem(String uid) {
        // The last matching uid wins, and an unknown or empty uid falls back to index 0. Example:
        // uid "x" missing from a 3-item list selects and scrolls to item 0. With an empty list the
        // bounds check logs an error and no scroll is posted.
        int targetIndex = 0;
        for (int index = 0; index < mSortedPoiParkInfoList.size(); index++) {
            if (TextUtils.equals(mSortedPoiParkInfoList.get(index).uid, uid)) {
                targetIndex = index;
            }
        }
        TLog.d(TAG, "[Indoor] refreshSelectedItem targetIndex " + targetIndex);
        // 防止下标越界
        if (mSortedPoiParkInfoList.size() > targetIndex) {
            PoiParkInfo parkInfo = mSortedPoiParkInfoList.get(targetIndex);
            if (mRecommendParkListAdapter != null && parkInfo != null) {
                mRecommendParkListAdapter.selectUid(parkInfo.uid);
            }
        } else {
            TLog.e(TAG, "parkInfo size is " + mSortedPoiParkInfoList.size() + ", targetIndex = " + targetIndex);
        }
        if (mRecommendParkListRV != null && mSortedPoiParkInfoList.size() > 0) {
            final int position = targetIndex;
            // Posted so that the scroll runs after the RecyclerView has processed the adapter
            // refresh.
            mRecommendParkListRV.post(() -> scrollToPosition(position));
        }
    }

    /**
     * Builds a new floor adapter each time it is called. A floor tap rebuilds the park list for
     * that floor; after the first resume, refreshParkList also moves the markers and the active
     * indoor floor. Other list types just hide the bar.
     */
    public final void setupFloorListView() {
        if (mRecParkListType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST) {
            mRecommendParkFloorRV.setVisibility(View.VISIBLE);
            // Example: 6 floors show the divider and 5 floors hide it.
            mTitleLine.setVisibility(mFloorInfoList.size() > 5 ? View.VISIBLE : View.GONE); // 楼层超过5个时显示标题下的分割线
            mRecommendParkFloorRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRecommendParkFloorListAdapter = new RecommendParkFloorListAdapter(getContext());
            mRecommendParkFloorListAdapter.setFloorSelectListener(new RecommendParkFloorListAdapter.FloorSelectListener() {
                @Override
                public void onFloorSelected(FloorInfo floorInfo) {
                    if (floorInfo == null) {
                        return;
                    }
                    TLog.d(TAG, "[Indoor] recFloorItemClickListener onClick " + floorInfo.getFloorName()
                            + " , seq : " + floorInfo.getFloorSeq() + " , recType : " + mRecParkListType);
                    if (mRecParkListType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST) {
                        refreshParkList(mInitialBuildingId, floorInfo);
                    }
                }
            });
            mRecommendParkFloorRV.setAdapter(mRecommendParkFloorListAdapter);
            refreshFloorParkData();
        } else {
            mRecommendParkFloorRV.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter reports back to this fragment through onParkSelected and onVellaVik.
     * Parking-area types go through floor filtering. Other types list all parks and ask the
     * presenter for scores of the regrouped list; the scores arrive through onParkScoresLoaded.
     */
    public final void initParkListView() {
        mRecommendParkListRV.setLayoutManager(new CenterLayoutManager(getContext()));
        mRecommendParkListAdapter = new RecommendParkListAdapter(getContext());
        mRecommendParkListAdapter.setListener(this);
        mRecommendParkListRV.setAdapter(mRecommendParkListAdapter);
        if (mRecParkListType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST ||
                mRecParkListType == CommonConstans.RecommendParkListType.PARKAREAINFO) { // 推荐停车区需要按楼层筛选重排
            refreshFloorAndParkList();
        } else {
            refreshParkList(mInitialBuildingId, null);
            if (mRecommendParkListPresenter != null) {
                // 加载评分信息
                mRecommendParkListPresenter.loadParkScores(mSortedPoiParkInfoList);
            }
        }
    }

    /**
     * PARKAREAINFO titles are set by refreshParkList from the regrouped count; the two types here
     * use the total number of parks passed in. Other types keep the layout's title.
     */
    public final void updateTitle() {
        if (mRecParkListType == CommonConstans.RecommendParkListType.PARKINFO) { // 终点附近停车场
            mTitleTV.setText("终点附近" + mPoiParkInfos.size() + "个停车场");
        } else if (mRecParkListType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST) { // 显示楼层推荐
            mTitleTV.setText("推荐" + mPoiParkInfos.size() + "个停车区");
        }
    }

    @Override
    public int getShowAreaType() {
        return (isPortraitBottomCard() ? 1 : 0);
    }

    @Override
    public void initView(View view) {
        TLog.d(TAG, "initView");
        if (isLandScape()) {
            // 横屏宽度适配
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false)
                    .build());
        } else {
            // 竖屏宽度适配
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false)
                    .build());
        }

        // The hosting context must implement MainNaviViewApi, otherwise this cast throws.
        mMainNaviViewApi = (MainNaviViewApi) getContext();
        mRecommendParkListRV = view.findViewById(R.id.recommend_park_list_rv);
        mRecommendParkFloorRV = view.findViewById(R.id.recommend_park_floor_rv);
        mTitleBackIV = view.findViewById(R.id.iv_back);
        mTitleTV = view.findViewById(R.id.tv_title);
        mTitleLine = view.findViewById(R.id.view_line);
        mTitleBackIV.setOnClickListener(this);
        contentLayout = view.findViewById(R.id.ll_container);
        // Needs the list RecyclerView bound above, because refreshParkList and refreshSelectedItem
        // use it.
        initParkListView();

        updateTitle();

        initLandscapeCard();
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_park_list;
    }

    /**
     * Sends the same "from" marker as onTapRouteLine when leaving.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            Bundle bundle = new Bundle();
            bundle.putString("from","fromRecommendParkListFragment");
            popBackView(bundle);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initLandscapeCard();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        TLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mRecommendParkListPresenter = new RecommendParkListPresenter();
        mRecommendParkListPresenter.attachView(this);
        if (mRecommendParkListCardView != null) {
            mRecommendParkListCardView.notifyCardShown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRecommendParkView = null;
        mRecommendParkListCardView.notifyCardHidden();
        if (mRecommendParkListPresenter != null) {
            mRecommendParkListPresenter.onDestroy();
            mRecommendParkListPresenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMainNaviViewApi.getMainBtnViewApi().setNaviSceneBtnVisible(true);
        if (mRecommendParkListCardView != null && mRecommendParkListCardView.hasParkInfoList()) {
            mRecommendParkListCardView.show();
        }
    }

    @Override
    public void onFragmentResume() {
        TLog.d(TAG, "onFragmentResume");
        super.onFragmentResume();
        if (mMainNaviViewApi != null) {
            initMainBtn();
            mRecommendParkListCardView.hide();
        }

        if (firstFloorLoad) {
            firstFloorLoad = false;
            showParkMarkersOnFloor(mActiveFloor);
        }

        // Paired with the unregister in onFragmentStop, so the observer only reacts while this
        // fragment is in front.
        getSceneMap().getIndoorLayerController().registerIndoorBuildingChangeListener(mIndoorStateObserver);

        if (mRecommendParkListCardView != null) {
            mRecommendParkListCardView.notifyCardClose();
        }

        initLandscapeCard();
    }

    @Override
    public void onFragmentStop() {
        TLog.d(TAG, "onFragmentStop");
        super.onFragmentStop();

        getSceneMap().getIndoorLayerController().unregisterIndoorBuildingChangeListener(mIndoorStateObserver);
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            IndoorWhiteListManager indoorMapHelper = NaviSceneManager.getInstance().getIndoorMapHelper();
            if (indoorMapHelper != null) {
                indoorMapHelper.updateByFragment("", "");
            }
        }

        if (mRecommendParkListCardView != null) {
            mRecommendParkListCardView.notifyCardRefresh();
        }
    }

    @Override
    public void onParkSelected(PoiParkInfo poiParkInfo) {
        TLog.d(TAG, "[Indoor] itemActionBtnClickListener onItemSelect " + poiParkInfo);
        if (mRecParkListType == CommonConstans.RecommendParkListType.PARKAREAINFO) { // 推荐停车区
            if (poiParkInfo != null) {
                PoiParkInfo.PoiParkRichInfo poiParkRichInfo = poiParkInfo.poiParkRichInfo;
                if (poiParkRichInfo != null) {
                    switchFloor(poiParkRichInfo.buildId, poiParkRichInfo.floorName);
                }
            }
        }

        if (mRecommendParkView != null) {
            mRecommendParkView.highlightPark(poiParkInfo);
        }
    }

    /**
     * Reacts only when indoor drawing is enabled for a building, outside navigation. If that
     * building is the one switchFloor last stored and a floor is stored, it re-applies that floor
     * through the layer controller. It reads buildingIndoorInfo without a null check.
     */
    public IndoorStateObserver mIndoorStateObserver = new IndoorStateObserver() {
        @Override
        public void onIndoorBuildingActiveFloorChange(BuildingIndoorInfo buildingIndoorInfo) {
            TLog.d(TAG, "onIndoorBuildingActiveFloorChange");
        }

        @Override
        public void onIndoorBuildingDrawEnable(BuildingIndoorInfo buildingIndoorInfo) {
            TLog.d(TAG, "onIndoorBuildingDrawEnable,buildingIndoorInfo" + buildingIndoorInfo + " buildingId=" + mBuildingId
                    + " activeFloor=" + mActiveFloor);
            if (!NaviSceneManager.getInstance().isNavigatingOrCommute() &&
                    (buildingIndoorInfo.isIndoorDrawable() &&
                            TextUtils.equals(mBuildingId, buildingIndoorInfo.getBuildingId()) &&
                            !TextUtils.isEmpty(mActiveFloor))) {
                getSceneMap().getIndoorLayerController().setActiveFloor(mBuildingId, mActiveFloor);
            }
        }
    };

    // 按楼层展示停车点，楼层为空时展示全部
    public final void showParkMarkersOnFloor(String floor) {
        // Outside navigation, PARKINFO lists return early and leave mActiveFloor unchanged.
        // Otherwise the floor is stored for the indoor observer and first resume. Example: floor
        // "B2" with sorted parks on B1, B2 and B2 sends only the two B2 parks.
        if (!NaviSceneManager.getInstance().isNavigatingOrCommute() &&
            mRecParkListType == CommonConstans.RecommendParkListType.PARKINFO) {
            return;
        }
        mActiveFloor = floor;
        if (!TextUtils.isEmpty(floor) ) {
            if (mSortedPoiParkInfoList != null) {
                ArrayList<PoiParkInfo> mMapPoiParkInfoList = new ArrayList<>();
                for (PoiParkInfo info : this.mSortedPoiParkInfoList) {
                    PoiParkInfo.PoiInnerInfo poiInnerInfo = info.poiInnerInfo;
                    if (poiInnerInfo != null && floor.equals(poiInnerInfo.floorName)) {
                        mMapPoiParkInfoList.add(info);
                    }
                }
                notifyParkListChanged(mMapPoiParkInfoList, mPoiDynamicInfo);
            }
        } else {
            notifyParkListChanged(mSortedPoiParkInfoList, mPoiDynamicInfo);
        }
    }

    // 通知地图展示停车点，并刷新列表选中态
    public void notifyParkListChanged(List<PoiParkInfo> poiParkInfos, Map<String, PoiDynamic> poiDynamicMap) {
        // The adapter's selection is re-notified only when the screen is not split.
        if (mRecommendParkView != null) {
            mRecommendParkView.showMarkers(poiParkInfos, poiDynamicMap);
        }
        if (mRecommendParkListAdapter != null && !ScreenAdapter2.isSplitPortOrLand()) {
            mRecommendParkListAdapter.notifyParkSelected();
        }
    }

    /**
     * Needs a non-empty building and floor. Both are stored for the indoor observer before the
     * floor is applied: through the indoor helper during navigation or commute, otherwise directly
     * on the map's layer controller.
     */
    public final void switchFloor(String buildId, String floor) {
        TLog.d(TAG, "switchFloor buildingId : " + buildId + ", activeFloor : " + floor);
        if (TextUtils.isEmpty(buildId)) {
            TLog.e(TAG, "switchFloor buildingId is null");
            return;
        }

        if (TextUtils.isEmpty(floor)) {
            TLog.e(TAG, "switchFloor floorName is null");
            return;
        }
        mActiveFloor = floor;
        mBuildingId = buildId;
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            IndoorWhiteListManager indoorMapHelper = NaviSceneManager.getInstance().getIndoorMapHelper();
            if (indoorMapHelper != null) {
                indoorMapHelper.updateByFragment(buildId, floor);
            }
        } else {
            getSceneMap().getIndoorLayerController().setActiveFloor(buildId, floor);
        }
    }

    /**
     * Safe to call before the floor RecyclerView is bound; it only logs.
     */
    public final void setFloorListVisible(boolean isShow) {
        TLog.d(TAG, "[Indoor] showRecParkFloorRV isShow : " + isShow);
        if (mRecommendParkFloorRV == null) {
            TLog.d(TAG, "[Indoor] showRecParkFloorRV mRecommendParkFloorRV is null");
            return;
        }
        mRecommendParkFloorRV.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public final void refreshParkList(String buildId, FloorInfo floorInfo) {
        // Clears and rebuilds mSortedPoiParkInfoList, then refreshes the adapter and selection.
        // The early returns for an empty park list leave it empty and skip the adapter refresh. A
        // floor-bar list with no floor falls through to the show-all branch.
        TLog.d(TAG, "[Indoor] sortRecParkBaysListMatchFloor " + buildId);

        // 按类型和楼层筛选后重排停车列表
        mSortedPoiParkInfoList.clear();
        ArrayList<PoiParkInfo> tmpParkInfoList = new ArrayList<>();
        if (mRecParkListType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST &&
                floorInfo != null) { // 推荐停车区楼层匹配
            TLog.d(TAG, "[Indoor] sortRecParkBaysListMatchFloor " + GsonUtils.toJson(floorInfo));
            // Matches on the rich-info floor name, while the other branches and marker filtering
            // use the inner-info floor name.
            for (PoiParkInfo poiParkInfo : mPoiParkInfos) {
                PoiParkInfo.PoiParkRichInfo poiParkRichInfo = poiParkInfo.poiParkRichInfo;
                if (poiParkRichInfo == null) {
                    TLog.e(TAG, "[Indoor] sortRecParkBaysListMatchFloor poiParkRichInfo is null");
                    continue;
                }
                if (!TextUtils.isEmpty(poiParkRichInfo.floorName) &&
                        TextUtils.equals(floorInfo.floorName, poiParkRichInfo.floorName)) {
                    TLog.d(TAG, "[Indoor] match floorName");
                    tmpParkInfoList.add(poiParkInfo);
                }
            }
        }  else if (mRecParkListType == CommonConstans.RecommendParkListType.PARKAREAINFO) {
            if (mPoiParkInfos == null || mPoiParkInfos.size() == 0) {
                TLog.e(TAG, "[Indoor] sortRecParkBaysListMatchFloor type is PARKAREAINFO and poiParkInfos is null");
                return;
            }

            if (mFloorInfoList.size() != 0) {
                TLog.e(TAG, "[Indoor] sortRecParkBaysListMatchFloor type is PARKAREAINFO and mFloorInfoList is null");
                // Output is grouped in floor-list order. A park is added once for each floor entry
                // whose name equals its inner floor name.
                for (FloorInfo tmpFloorInfo : mFloorInfoList) {
                    for (PoiParkInfo poiParkInfo : mPoiParkInfos) {
                        PoiParkInfo.PoiInnerInfo poiInnerInfo = poiParkInfo.poiInnerInfo;
                        if (poiInnerInfo == null) {
                            continue;
                        }
                        if (TextUtils.equals(tmpFloorInfo.floorName, poiInnerInfo.floorName)) {
                            tmpParkInfoList.add(poiParkInfo);
                        }
                    }
                }
            } else { // 没有楼层信息时展示全部
                tmpParkInfoList.addAll(mPoiParkInfos);
            }
        } else { // 其余类型展示全部
            if (mPoiParkInfos == null || mPoiParkInfos.size() <= 0) {
                TLog.e(TAG, "[Indoor] sortRecParkBaysListMatchFloor type is PARKAREAINFO and poiParkInfos is null");
                return;
            }
            tmpParkInfoList.addAll(mPoiParkInfos);
        }

        // 按充电车位、最近、普通分组重排
        ArrayList<PoiParkInfo> chargeParkInfoList = new ArrayList<>();
        ArrayList<PoiParkInfo> close2LiftList = new ArrayList<>();
        ArrayList<PoiParkInfo> regularParkInfoList = new ArrayList<>();
        // Example: A is a charging area (type "1" with new-energy routing supported), B is tagged
        // "最近" and C is plain. PARKINFO gives [A,B] and C is dropped. PARKAREAINFO gives [B],
        // because charging areas are never added for that type. Parks without inner info count as
        // plain.
        if (tmpParkInfoList.size() > 0) {
            for (PoiParkInfo poiParkInfo : tmpParkInfoList) {
                PoiParkInfo.PoiInnerInfo poiInnerInfo = poiParkInfo.poiInnerInfo;
                if (poiInnerInfo == null) {
                    TLog.d(TAG, "[Indoor] sortRecParkBaysListMatchFloor poiInnerInfo is null");
                    regularParkInfoList.add(poiParkInfo);
                    continue;
                }
                if (NewEnergyManager.getInstance().supportNewEnergyRouteCalculate() &&
                        "1".equals(poiInnerInfo.parkingAreaType)) {
                    chargeParkInfoList.add(poiParkInfo);
                } else {
                    if (!TextUtils.isEmpty(poiInnerInfo.recommendTag) &&
                            TextUtils.equals(poiInnerInfo.recommendTag, "最近")) {
                        close2LiftList.add(poiParkInfo);
                    } else {
                        regularParkInfoList.add(poiParkInfo);
                    }
                }
            }
            TLog.d(TAG, "[Indoor] sortRecParkBaysListMatchFloor chargeParkInfoList size : " + chargeParkInfoList.size() +
                    ", regularParkInfoList size : " + regularParkInfoList.size());
            // For PARKAREAINFO, charging areas collected above are left out of the list entirely.
            if (mRecParkListType != CommonConstans.RecommendParkListType.PARKAREAINFO) {
                // 充电车位优先
                mSortedPoiParkInfoList.addAll(chargeParkInfoList);
            }
            if (close2LiftList.size() > 0) { // 有"最近"标签时只展示这些
                TLog.d(TAG, "[Indoor] sortRecParkBaysListMatchFloor close2LiftList" + close2LiftList.size());
                mSortedPoiParkInfoList.addAll(close2LiftList);
            }
            // Plain parks appear only when no park carries the "最近" tag.
            if (close2LiftList.size() == 0) {
                mSortedPoiParkInfoList.addAll(regularParkInfoList);
            }
        }

        // 停车场列表有选中poi则选中它，否则选中重排表第一个
        if (mRecParkListType == CommonConstans.RecommendParkListType.PARKAREAINFO) {
            setRecommendTitle(mSortedPoiParkInfoList.size());
        }
        mRecommendParkListAdapter.refreshData(mSortedPoiParkInfoList, mRecParkListType, mPoiDynamicInfo,
                mPrimaryPoiParkInfo, mSecondPoiParkInfo, mSelectedPoiInfo);
        // If the selected PARKINFO poi is not in the regrouped list, refreshSelectedItem falls
        // back to the first item.
        if (mRecParkListType == CommonConstans.RecommendParkListType.PARKINFO && mSelectedPoiInfo != null) {
            refreshSelectedItem(mSelectedPoiInfo.uid);
        } else {
            refreshSelectedItem(mSortedPoiParkInfoList.size() > 0 ? mSortedPoiParkInfoList.get(0).uid : "");
        }

        if (!firstFloorLoad) { // 首次加载完成后才切换楼层和地图点
            // A floor-bar list with a floor shows that floor's markers and moves the indoor map to
            // it. Every other case shows all sorted parks.
            if (floorInfo != null && mRecParkListType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST) {
                // 展示选中楼层的停车点并切换楼层
                showParkMarkersOnFloor(floorInfo.floorName);
                switchFloor(buildId, floorInfo.floorName);
            } else {
                showParkMarkersOnFloor("");
                TLog.d(TAG, "switchFloor and showParkMarkers failed,floorInfo is null");
            }
        }
    }

    /**
     * Sends the height to the card view only when it has parks to list; otherwise the call is
     * ignored.
     */
    public final void updatePageHeight(int cardH) {
        final RecommendParkListCardView cardView = this.mRecommendParkListCardView;
        if (cardView == null || !cardView.hasParkInfoList()) {
            return;
        }
        TLog.d(TAG, "notify_log updatePageHeight " + cardH);
        cardView.notifyPositionChanged(cardH);
    }

}
