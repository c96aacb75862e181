/*
 * Shows the offline-data screen: a loading state until the offline data manager reports that init
 * is finished, then an expandable list of downloadable regions fed by the presenter. The presenter
 * is created in onCreate and drives the view through the callback methods. onDownloadListUpdated
 * replaces the list, onHeaderItemBound adds or removes the current-city header row, and
 * onStatusChanged and onProgressChanged post row rebinds onto two handlers. Row, group, header and
 * download-manager clicks go to the adapter or open the manager fragment, with time-based
 * debouncing. Handlers and the presenter are released in onDestroy, and the red-dot listener in
 * onDestroyView.
 */
package com.tencent.navibiz.setting.offlinedata;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.RedDotManager;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.offlinedata.DownloadDataItem;

import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.anim.AnimationConfig;
import app.anim.LaneAnimationConfig;

import app.offlinedata.OfflineDataListAdapter;

import app.diagnosis.DiagnosisManager;

import offlinedata.OfflineDataManager;

import app.skin3.ResourceUtils2;

import offlinepresenter.OfflineDataCallback;
import offlinepresenter.OfflineDataPresenter;

public class OfflineDataFragment extends BaseNavibizFragment implements View.OnClickListener,
        OfflineDataCallback {

    private static final String TAG = "OfflineDataFragment";
    /**
     * Minimum gap passed to AppUtils2.isIntervalPassed for list clicks; the back and manager
     * buttons use 100 instead.
     */
    private static final int CLICK_INTERVAL = 1000;
    private static final String KEY_FROM = "from";
    public View backView;
    public ExpandableListView expandableListView;
    public OfflineDataAdapter adapter;
    public LinearLayout headerView;
    /**
     * Holder for the current-city header row. It stays null until onHeaderItemBound receives data,
     * and status and progress updates for the current city rebind it.
     */
    public OfflineDataListAdapter.ViewHolder headerHolder;

    public View downloadManagerView;
    /**
     * Kept as the same list object that was last given to the adapter, so click positions from the
     * list index into the items the adapter is showing.
     */
    public CopyOnWriteArrayList<DownloadDataItem> dataList = new CopyOnWriteArrayList<>();
    public TextView downloadNumText;
    public ImageView redDotView;
    public LottieAnimationView loadingAnimation;
    public LinearLayout loadingLayout;

    /**
     * Separate handlers for progress and status posts, so a stop in progress can clear pending
     * progress posts without dropping status posts. Both are nulled in onDestroy.
     */
    public UIHandler progressHandler = new UIHandler();
    public UIHandler statusHandler = new UIHandler();
    public OfflineDataPresenter presenter;
    /**
     * Forwards red-dot changes to the icon. It is registered in onViewCreated and removed in
     * onDestroyView.
     */
    public RedDotManager.IRedDotListener redDotListener =
            new RedDotManager.IRedDotListener() {
        @Override
        public void notifyMapRedDotRefresh(boolean isShow) {
            setRedDotVisible(isShow);
        }
    };

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_offlinedata;
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    /**
     * The presenter from onCreate must already exist, because the adapter is built with it and
     * presenter.init runs at the end. checkToShowLoading runs before init and may already call
     * presenter.start.
     */
    @Override
    public void initView(View rootView) {
        backView = rootView.findViewById(R.id.iv_back);
        loadingAnimation = rootView.findViewById(R.id.view_loading);
        loadingLayout = rootView.findViewById(R.id.ll_loading);
        downloadManagerView = rootView.findViewById(R.id.rl_download_manager);
        downloadNumText = rootView.findViewById(R.id.tv_download_num);
        redDotView = rootView.findViewById(R.id.iv_red_dot);
        downloadManagerView.setOnClickListener(this);
        backView.setOnClickListener(this);
        expandableListView = rootView.findViewById(R.id.expandable_list_view);
        adapter = new OfflineDataAdapter(getContext(), presenter);
        expandableListView.setAdapter(adapter);
        // Inflated without a parent and attached only when onHeaderItemBound adds it as a list
        // header.
        headerView = (LinearLayout)  getLayoutInflater().inflate(R.layout.item_allofflinedata_child,
                null, false);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Clicks arriving within CLICK_INTERVAL of the last accepted one are consumed
                // without action.
                if (!AppUtils2.isIntervalPassed(TAG, CLICK_INTERVAL)) {
                    TLog.d(TAG, "click too fast");
                    return true;
                }
                // The group and child indexes address dataList and the group's sub-list directly.
                DownloadDataItem provinceItem = dataList.get(groupPosition);
                ArrayList<DownloadDataItem> children = provinceItem.getSubList();
                DownloadDataItem item = children.get(childPosition);
                adapter.onItemAction(item);
                return true;
            }
        });
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (!AppUtils2.isIntervalPassed(TAG, CLICK_INTERVAL)) {
                    TLog.d(TAG, "click too fast");
                    return true;
                }
                DownloadDataItem item = dataList.get(groupPosition);
                // A country item acts on tap and consumes the click, so it never expands. Other
                // groups return false and let the list expand or collapse.
                if (item.isCountry() ) {
                    adapter.onItemAction(item);
                    return true;
                }
                return false;
            }
        });
        mSupportScrollWindowView = expandableListView;
        updateCardWidth();
        if (getArguments() != null) {
            String from = getArguments().getString(KEY_FROM);
            TLog.d(TAG, "from=" + from);
            // The post, even with zero delay, opens the manager fragment only after this view
            // setup has returned, forwarding the same origin.
            if("fromOfflineMapHasUpdate".equals(from)) {
                mainView.postDelayedToUI(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString(KEY_FROM, "fromOfflineMapHasUpdate");
                        mainView.openFragment("OfflineDataManagerFragment", bundle);
                    }
                }, 0L);
            }
        }
        checkToShowLoading(false);
        presenter.init();
    }

    /**
     * Polls once per second until the offline data manager finishes init. Then it starts the
     * presenter with the fragment arguments and swaps the loading layout for the list. Pending
     * retries are removed in onDestroy through uiHandler.
     */
    public final void checkToShowLoading(boolean restartAnimation) {
        boolean initFinished = OfflineDataManager.getInstance().isInitFinished();
        TLog.d(TAG, "offline_init checkToShowLoading" + initFinished);
        if(initFinished) {
            presenter.start(getArguments());
            loadingLayout.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
            startLoadingAnimation(restartAnimation);
            // 数据未初始化完成时，1秒后再次检查
            uiHandler.postDelayed(() -> retryLoading(restartAnimation), 1000L);
        }
    }

    private void retryLoading(boolean restartAnimation) {
        checkToShowLoading(restartAnimation);
    }

    /**
     * Landscape uses a fixed card width from the skin dimension and full height; portrait fills
     * the screen. Both turn off edge space and turn on the global shadow, and
     * refreshCardHeightWidth makes the new size take effect.
     */
    public final void updateCardWidth() {
        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false).
                    addAutoGlobalShadow(true, true).build());
            params.width = getResources().
                    getDimensionPixelOffset(R.dimen.skin_card_width_3);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard().
                    addDefaultCardEdgeSpace(false).
                    addAutoGlobalShadow(true, true).build());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // 重置卡片大小
        mainView.refreshCardHeightWidth();
    }

    @Override
    public void onClick(View v) {
        // Button taps within 100 of the last accepted one are ignored.
        if (!AppUtils2.isIntervalPassed(TAG, 100)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            this.back();
        } else if (id == R.id.rl_download_manager) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.OFFLINE_DATA_MANAGER);
            // Opening the download manager hides the map red dot first, so onDownloadNumChanged
            // can show the count again.
            RedDotManager.getInstance().hideMapRedDot();
            openFragment("OfflineDataManagerFragment", null);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCardWidth();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OfflineDataPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        progressHandler.removeCallbacksAndMessages(null);
        progressHandler = null;
        statusHandler.removeCallbacksAndMessages(null);
        statusHandler = null;
        // Nulling both handlers makes later status and progress callbacks skip posting, because
        // they null-check a copy of the field.
        presenter.release();
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RedDotManager.getInstance().addRedDotListener(redDotListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RedDotManager.getInstance().removeRedDotListener(redDotListener);
        adapter.dismissDialog();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The red dot may have changed while this fragment was hidden, so it is re-read and the
        // presenter list is refreshed.
        setRedDotVisible(RedDotManager.getInstance().isMapRedDotShow());
        presenter.refresh();
        mainView.pauseRefreshLaneInfo();
    }

    @Override
    public void onThemeUpdate() {
        TLog.d(TAG, "onThemeUpdate");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // While loading is shown, the animation is replayed with the day or night resource for the
        // new theme.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            startLoadingAnimation(true);
        }
    }

    @Override
    public void onDownloadListUpdated(CopyOnWriteArrayList<DownloadDataItem> dataItemList) {
        // The field and the adapter get the same list object, so click handlers index the items on
        // screen.
        dataList = dataItemList;
        adapter.setItems(dataItemList);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadNumChanged(int downloadNum) {
        // The red dot takes precedence over the count. With the dot shown and 3 downloads the
        // count stays hidden; without the dot, 3 shows "3" and 0 hides the count.
        if (RedDotManager.getInstance().isMapRedDotShow()) {
            downloadNumText.setVisibility(View.GONE);
        } else if (downloadNum > 0) {
            downloadNumText.setVisibility(View.VISIBLE);
            downloadNumText.setText(String.valueOf(downloadNum));
        } else {
            downloadNumText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStatusChanged(int downloadId) {
        // The field is copied and checked because onDestroy nulls it; after destruction, status
        // callbacks are dropped.
        UIHandler handler = statusHandler;
        if(handler != null ) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TLog.d(TAG, "notifyStatusChanged");
                    DownloadDataItem item = presenter.getDownloadDataItem(downloadId);
                    if (item == null) {
                        return;
                    }
                    int downloadStatus = item.getDataStatus();
                    TLog.d(TAG, "notifyStatusChanged" + downloadStatus);
                    // For statuses 2, 1, 5, 4, 8 and 0 the whole list is refreshed from the
                    // presenter; other statuses only rebind the affected row below.
                    if ((downloadStatus == 2
                            || downloadStatus == 1
                            || downloadStatus == 5
                            || downloadStatus == 4
                            || downloadStatus == 8
                            || downloadStatus == 0)) {
                        presenter.refresh();
                    }
                    // The current-city item also appears in the header row, which is not in the
                    // adapter's holders, so it is rebound separately.
                    if (downloadId == presenter.getCurrentCityDownloadId()) {
                        adapter.bindItemStatus(item, headerHolder);
                    }
                    adapter.bindItemById(downloadId);
                    adapter.dismissDialogIfRemoved(downloadId);
                }
            });
        }
    }

    @Override
    public void onProgressChanged(int downloadId) {
        UIHandler handler = progressHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TLog.d(TAG, "notifyProgress");
                    DownloadDataItem item = presenter.getDownloadDataItem(downloadId);
                    if (item == null) {
                        return;
                    }
                    if (downloadId == presenter.getCurrentCityDownloadId()) {
                        adapter.bindProgressStatus(item, headerHolder);
                    }
                    int status = item.getDataStatus();
                    // Row progress is redrawn only for statuses 1 and 4. Any other status clears
                    // all pending progress posts, including those for other ids.
                    if (status == 1 || status == 4) {
                        adapter.bindProgressById(downloadId);
                    } else {
                        progressHandler.removeCallbacksAndMessages(null);
                    }
                }
            });
        }
    }

    @Override
    public void onHeaderItemBound(DownloadDataItem data) {
        if (data != null) {
            // Removing before adding keeps repeated calls from stacking duplicate headers. A fresh
            // holder is built each time over the same header view.
            expandableListView.removeHeaderView(headerView);
            expandableListView.addHeaderView(headerView);
            headerHolder = new OfflineDataAdapter.ViewHolder();
            headerHolder.nameText = headerView.findViewById(R.id.tv_child_name);
            headerHolder.sizeText = headerView.findViewById(R.id.tv_size);
            headerHolder.actionButton = headerView.findViewById(R.id.rela_status_container);
            headerHolder.actionText = headerView.findViewById(R.id.tv_status);
            headerHolder.progressText = headerView.findViewById(R.id.tv_progress);
            headerHolder.nameText.setText(data.getDistrictName());
            headerHolder.sizeText.setText(adapter.formatSize(adapter.getDataSize(data)));
            adapter.bindItemStatus(data, headerHolder);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is fetched again by id at click time, so the action uses the item's
                    // latest state rather than the data captured when bound.
                    DownloadDataItem datas = presenter.getDownloadDataItem(data.getDownloadId());
                    adapter.onItemAction(datas);
                }
            });
        } else {
            expandableListView.removeHeaderView(headerView);
        }
    }

    public final void setRedDotVisible(boolean isShow) {
        redDotView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Replays only when view animation is enabled in the animation config and the view is either
     * idle or a restart is requested. The day skin picks the light resource and the night skin the
     * dark one, and the animation loops until hidden.
     */
    public final void startLoadingAnimation(boolean needRestart) {
            TLog.d(TAG, "startLoading mViewLoading.isAnimating() = "
                    + loadingAnimation.isAnimating());
            boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().
                    isDay();
            if (AnimationConfig.getInstance().isViewAnimationOpen()
                    && (!loadingAnimation.isAnimating() || needRestart)) {
                loadingAnimation.setImageDrawable(ResourceUtils2.
                        getDrawable(R.drawable.ic_navi_route_guide_loading_lottie));
                LaneAnimationConfig config = AnimationConfig.getInstance().
                        getConfig(4);
                int lottieRes = isDay ? config.fullCfgLightRid : config.fullCfgDarkRid;
                loadingAnimation.setAnimation(lottieRes);
                loadingAnimation.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                loadingAnimation.setRepeatCount(LottieDrawable.INFINITE);
                loadingAnimation.playAnimation();
            }
    }
}
