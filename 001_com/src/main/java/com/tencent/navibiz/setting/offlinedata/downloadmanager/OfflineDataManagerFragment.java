/*
 * Shows offline map data downloads as an expandable list with up to three always-open sections
 * (downloading, updatable, downloaded), plus a tip giving free and total storage space. The
 * presenter is created in onCreate with this fragment as its OfflineDataListView, so onCreate must
 * run before initView, which starts it with the fragment arguments. The three list callbacks
 * rebuild dataItems, which both the adapter and the child-click listener index by group position.
 * Progress and status callbacks are posted onto two separate UIHandlers, which onDestroy clears
 * and nulls.
 */
package com.tencent.navibiz.setting.offlinedata.downloadmanager;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.offlinedata.DownloadDataItem;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import app.util.AppUtils2;
import app.diagnosis.DiagnosisManager;
import app.offlinedata.ui.OfflineDataAdapter;
import app.offlinedata.ui.OfflineDataListView;
import app.offlinedata.ui.OfflineDataPresenter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class OfflineDataManagerFragment extends BaseNavibizFragment implements OfflineDataListView, View.OnClickListener {

    private static final String TAG = "OfflineDataManagerFragment";

    public ExpandableListView listView;
    public OfflineDataAdapter adapter;
    /**
     * Group headers rebuilt by showDataLists; its order must match the adapter's groups, because
     * the child-click listener looks items up here by group position.
     */
    public CopyOnWriteArrayList<DownloadDataItem> dataItems = new CopyOnWriteArrayList<>();
    public TextView storageSpaceText;
    public View noResultsView;

    public View backButton;
    /**
     * Progress and status updates use separate handlers, so clearing pending progress work in
     * onProgressChanged leaves queued status updates untouched.
     */
    public UIHandler progressHandler = new UIHandler();
    public UIHandler statusHandler = new UIHandler();
    public OfflineDataPresenter presenter;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_offlinedata_manager;
    }

    @Override
    public void initView(View view) {
        backButton = view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        // Relies on presenter having been created in onCreate.
        presenter.start(getArguments());
        listView = view.findViewById(R.id.expandable_list_view);
        adapter = new OfflineDataAdapter(getContext(), presenter);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // When the 1000 ms interval for TAG has not passed, the click is still consumed
                // (returns true) but triggers no action.
                boolean intervalPassed = AppUtils2.isIntervalPassed(TAG, 1000);
                if (!intervalPassed) {
                    TLog.d(TAG, "click too fast");
                    return true;
                }
                // Group positions index dataItems and so skip empty sections: with no downloading
                // items, group 0 is the updatable section.
                DownloadDataItem downloadDataItem = dataItems.get(groupPosition).getSubList().get(childPosition);
                adapter.onItemAction(downloadDataItem);
                return true;
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming every group click stops taps from collapsing sections, so the groups
                // expanded in showDataLists stay open.
                return true;
            }
        });
        mSupportScrollWindowView = listView;
        storageSpaceText = view.findViewById(R.id.tv_storage_space_tip);
        noResultsView = view.findViewById(R.id.ll_no_results);
        // Applies the portrait or landscape card size once the views are bound;
        // onConfigurationChanged repeats it on rotation.
        updateCardLayout();
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils2.isIntervalPassed(TAG, 100)) {
            return;
        }
        int id = v.getId();
        // Only the back button is registered with this listener, so other ids are ignored.
        if (id == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCardLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OfflineDataPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the handlers are nulled, the null checks in onProgressChanged and onStatusChanged
        // drop any later callbacks.
        progressHandler.removeCallbacksAndMessages(null);
        progressHandler = null;
        statusHandler.removeCallbacksAndMessages(null);
        statusHandler = null;
        presenter.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        TLog.d(TAG, "loadRefreshDownloadingDataList");
        // Re-requests the lists on every resume so that changes made while the fragment was hidden
        // are shown.
        presenter.notifyListsReady();
        refreshStorageSpace();
        mainView.pauseRefreshLaneInfo();
    }

    @Override
    public void onThemeUpdate() {
        TLog.d(TAG, "onThemeUpdate");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 更新卡片布局参数（横竖屏切换）
     */
    public final void updateCardLayout() {
        ViewGroup.LayoutParams rootViewParams = mRootView.getLayoutParams();
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build());
            // Landscape uses a fixed-width card of the dp_920 dimension at full height, while
            // portrait fills the parent in both directions.
            rootViewParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_920);
            rootViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build());
            rootViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mainView.refreshCardHeightWidth();
    }

    @Override
    public void showDataLists(ArrayList<DownloadDataItem> downloadingList,
                              ArrayList<DownloadDataItem> updatableList,
                              ArrayList<DownloadDataItem> downloadedList) {
        // Sections are added in a fixed order, and an empty list adds no header; for example 2
        // downloading, 0 updatable and 5 downloaded items give two groups, "正在下载 (2)" and "已下载".
        // Only the downloading header carries a count.
        dataItems.clear();
        if (!downloadingList.isEmpty()) {
            DownloadDataItem downloadingItems = new DownloadDataItem();
            downloadingItems.setDistrictName("正在下载 (" + downloadingList.size() + ")");
            downloadingItems.setSubList(downloadingList);
            dataItems.add(downloadingItems);
        }

        if (!updatableList.isEmpty()) {
            DownloadDataItem updatableItems = new DownloadDataItem();
            updatableItems.setDistrictName("可更新");
            updatableItems.setSubList(updatableList);
            dataItems.add(updatableItems);
        }

        if (!downloadedList.isEmpty()) {
            DownloadDataItem downloadedItems = new DownloadDataItem();
            downloadedItems.setDistrictName("已下载");
            downloadedItems.setSubList(downloadedList);
            dataItems.add(downloadedItems);
        }
        // When all three lists are empty, only the placeholder is shown and the adapter is not
        // given the cleared list.
        if (dataItems.isEmpty()) {
            setNoResultsVisible(true);
        } else {
            setNoResultsVisible(false);
            adapter.setItems(dataItems);
            adapter.notifyDataSetChanged();

            // Expands every group so all items are visible without tapping a header.
            for (int i = 0; i < dataItems.size(); i++) {
                listView.expandGroup(i);
            }
        }
    }

    public final void refreshStorageSpace() {
        // Byte counts are divided by 1024 three times and printed with one decimal, e.g.
        // 64424509440 bytes gives "60.0".
        NumberFormat numberFormat = new DecimalFormat("0.0");
        try {
            double totalStorageSpace = AppUtils2.getExternalTotalBytes(ContextHolder.getContext()) / 1024.0 / 1024.0 / 1024.0;
            double availableStorageSpace = AppUtils2.getExternalAvailableBytes(ContextHolder.getContext()) / 1024.0 / 1024.0 / 1024.0;
            String taeRootFilesDir = presenter.getOfflineDataRootPath();
            // A non-empty offline data root path from the presenter replaces the external storage
            // figures with those of that path.
            if (!TextUtils.isEmpty(taeRootFilesDir)) {
                totalStorageSpace = AppUtils2.getTotalBytes2(taeRootFilesDir) / 1024.0 / 1024.0 / 1024.0;
                availableStorageSpace = AppUtils2.getAvailableBytes2(taeRootFilesDir) / 1024.0 / 1024.0 / 1024.0;
            }
            String tip = "剩余空间 " + numberFormat.format(availableStorageSpace) + "G/共 " + numberFormat.format(totalStorageSpace) + "G";
            storageSpaceText.setText(tip);
        } catch (RuntimeException runtimeException) {
            TLog.w(TAG, "refreshShowStorageSpace meet exception ==> " + runtimeException.getLocalizedMessage());
        }
    }

    public final void setNoResultsVisible(boolean visible) {
        if (visible) {
            noResultsView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noResultsView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(final int itemId) {
        if (progressHandler != null) {
            progressHandler.post(new Runnable() {
                @Override
                public void run() {
                    TLog.d(TAG, "notifyProgress");
                    DownloadDataItem downloadDataItem = presenter.findDownloadItem(itemId);
                    if (downloadDataItem == null) {
                        return;
                    }
                    int status = downloadDataItem.getDataStatus();
                    // Progress is rebound only while the item's status is 1 or 4; any other status
                    // clears every pending runnable on progressHandler.
                    if (status == 1 || status == 4) {
                        adapter.bindProgressById(itemId);
                    } else {
                        progressHandler.removeCallbacksAndMessages(null);
                    }
                }
            });
        }
    }

    @Override
    public void onStatusChanged(final int itemId) {
        if (statusHandler != null) {
            statusHandler.post(new Runnable() {
                @Override
                public void run() {
                    TLog.d(TAG, "notifyStatusChanged");
                    // Besides rebinding the changed item, re-requests the lists and recomputes
                    // storage space.
                    presenter.notifyListsReady();
                    adapter.bindItemById(itemId);
                    refreshStorageSpace();
                }
            });
        }
    }
}
