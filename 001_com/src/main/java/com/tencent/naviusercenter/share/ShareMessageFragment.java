/*
 * Shows the user's shared messages in a RecyclerView, fed by a ShareMessageViewModel whose
 * LiveData streams drive list updates, navigation, toasts and the loading dialog. Each incoming
 * list is rebuilt into the messageList field: a message that carries several share timestamps is
 * split into one copy per timestamp not marked deleted, and the result is sorted newest first
 * before the adapter is refilled on the UI thread. Row opens and deletes arrive through the
 * adapter listener, adjust the unread count and are handed back to the view model. initView must
 * run before onFragmentResume for a load to happen. The list and the saved scroll state outlive
 * view rebuilds, so initView can refill the list at once and restore the scroll position.
 */
package com.tencent.naviusercenter.share;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.share.util.UserOperationRecorder;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.FragmentShareMessageBinding;
import com.tencent.naviusercenter.share.adapter.ShareMessageAdapter;
import com.tencent.naviusercenter.share.bean.Message;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.share.message.ShareMessageBean;
import app.share.message.ShareMessageZenmeVio;
import app.share.message.ShareMessageSimple;

/**
 * The fragment itself only listens for the back button; row actions come through the adapter
 * listener set in initView.
 */
public class ShareMessageFragment extends BaseMVVMFragment<FragmentShareMessageBinding> implements View.OnClickListener {

    /**
     * Null until the first initView, which creates it once and registers observers once;
     * onFragmentResume checks it for that reason.
     */
    public ShareMessageViewModel viewModel;
    public ShareMessageAdapter messageAdapter;
    /**
     * Holds the flattened, sorted list, and is reused across view rebuilds so initView can refill
     * a new adapter without waiting for a load.
     */
    public ArrayList<ShareMessageBean> messageList;
    /**
     * Saved in onConfigurationChanged and used only once by the next initView, then set back to
     * null.
     */
    public Parcelable layoutManagerState;

    @Override
    public FragmentShareMessageBinding getViewBinding(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return FragmentShareMessageBinding.inflate(inflater, parent, attach);
    }

    @Override
    public String getFragmentTag() {
        return "ShareMessageFragment";
    }

    /**
     * Observers are tied to the fragment, so each emission is delivered only while it is at least
     * started. They are registered once, since the view and initView can be built again.
     */
    public final void observeViewModel() {
        viewModel.getMessagesLiveData().observe(this, this::onMessageListChanged);
        viewModel.getLocationDetailLiveData().observe(this, this::openPoiDetail);
        viewModel.getRouteParamLiveData().observe(this, this::openRouteList);
        viewModel.getFragmentLiveData().observe(this, this::openResultFragment);
        viewModel.getErrorLiveData().observe(this, this::showResultToast);
        viewModel.getLoadingLiveData().observe(this, this::onLoadingStateChanged);
    }

    @Override
    public void initView(View rootView) {
        // Portrait uses a full-screen card and landscape a wrap/match card; onConfigurationChanged
        // repeats the same choice.
        if (!isLandScape()) {
            setCardWidthType(CardWidthType.buildFullScreenCard().addAutoGlobalShadow(true, true).addDefaultCardEdgeSpace(false).build());
        } else {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addAutoGlobalShadow(true, true).addDefaultCardEdgeSpace(false).build());
        }
        // The guard keeps a rebuilt view from registering a second set of observers on the same
        // view model.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(ShareMessageViewModel.class);
            observeViewModel();
        }
        binding.ivBack.setOnClickListener(this);
        // A new adapter is made on each initView, so it starts empty and is refilled from
        // messageList further down.
        messageAdapter = new ShareMessageAdapter(getContext());
        binding.rvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMessage.setAdapter(messageAdapter);
        messageAdapter.setListener(new ShareMessageAdapter.OnMessageActionListener() {
            @Override
            public void onMessageOpen(ShareMessageBean shareMessageBean) {
                if (shareMessageBean != null && viewModel != null) {
                    TLog.d("ShareMessageFragment", "shareMessageBean: " + shareMessageBean);
                    // Opening a message lowers the unread count by one before the view model
                    // handles the click.
                    ServiceManager.getInstance().getUserCenterService().getUserMessageRepository().decrementUserRecMessageAndUnreadCount();
                    trackMessageOpen(shareMessageBean.type);
                    viewModel.handleMessageClick(shareMessageBean);
                }
            }

            @Override
            public void onMessageDelete(int itemPos, ShareMessageBean messageBean, int messageType) {
                if (messageBean != null && viewModel != null) {
                    UserOperationRecorder.record(UserOperation.DELETE_MESSAGE);
                    ServiceManager.getInstance().getUserCenterService().getUserMessageRepository().decrementUserRecMessageAndUnreadCount();
                    // Without a local list there is nothing to remove in place, so the view model
                    // deletes the message and the whole list is reloaded.
                    if (messageList == null || messageList.isEmpty()) {
                        viewModel.deleteMessage(messageBean, messageType);
                        viewModel.loadMessages();
                        return;
                    }
                    // Removes the first element equal to messageBean, and the emptiness check
                    // below runs later on the UI thread against the list as it is then.
                    messageList.remove(messageBean);
                    mHandler.postToUIThread(() -> {
                        if (messageList.isEmpty()) {
                            setEmptyVisibility(View.VISIBLE);
                            setRecyclerVisibility(View.GONE);
                        } else {
                            setEmptyVisibility(View.GONE);
                            setRecyclerVisibility(View.VISIBLE);
                        }
                        // itemPos comes from the adapter, so the row is removed there by position,
                        // while the local list was trimmed by object.
                        messageAdapter.removeMessage(itemPos);
                    });
                    viewModel.deleteMessage(messageBean, messageType);
                }
            }
        });
        if (messageList != null && !messageList.isEmpty()) {
            messageAdapter.setMessages(messageList);
            setEmptyVisibility(View.GONE);
            setRecyclerVisibility(View.VISIBLE);
        }
        // Restores the scroll position taken before a configuration change, and clears it so a
        // later rebuild does not jump back.
        if (layoutManagerState != null && binding.rvMessage.getLayoutManager() != null) {
            binding.rvMessage.getLayoutManager().onRestoreInstanceState(layoutManagerState);
            layoutManagerState = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Returns early when isSingleClick reports false for this tag, so the back action is not
        // run for that click.
        if (!AppUtils.isSingleClick("ShareMessageFragment")) {
            return;
        }
        if (v.getId() == R.id.iv_back) {
            UserOperationRecorder.record(UserOperation.BACK);
            back();
        }
    }

    private void openPoiDetail(Resource<PoiInfo> locationDetailResult) {
        if (locationDetailResult != null && locationDetailResult.getData() != null) {
            IMapApiManager mapApiManager = ServiceManager.getInstance().getNaviBizService().getMapApiManager();
            // Before the detail page opens, the "Route" marker layer is removed and the route
            // explanation is hidden on the scene map.
            mapApiManager.removeMarkersLayer("Route");
            SceneMap map = mapApiManager.get(SceneMap.class);
            map.getExplainController().setRouteExplainVisible(false, true, true);
            Bundle bundle = new Bundle();
            bundle.putString("from", "fromLocRecFromWeChat");
            bundle.putParcelable("poiInfo", locationDetailResult.getData());
            openFragment("PoiDetailFragment", bundle);
        }
    }

    private void openRouteList(Resource<RouteCalculationParam> routeListParamResult) {
        if (routeListParamResult != null && routeListParamResult.getData() != null) {
            RouteCalculationParam data = routeListParamResult.getData();
            Bundle bundle = new Bundle();
            // Start and destination route nodes are converted to common POI info so the route list
            // page receives parcelables.
            bundle.putParcelable("startNode", PoiUtils.convertRouteNodeToCommonPoiInfo(data.getStart()));
            bundle.putParcelable("endNode", PoiUtils.convertRouteNodeToCommonPoiInfo(data.getDestination()));
            MobileZenmeVioInfo syncInfo = data.getMobileZenmeVioInfo();
            // Only a sync info with navTypeFlag 2 adds the "from" marker and the route type;
            // otherwise the bundle has just the endpoints and via points.
            if (syncInfo != null && syncInfo.navTypeFlag == 2) {
                bundle.putString("from", "fromMobileSyncView");
                MobileZenmeVioInfo mobileZenmeVioInfo = data.getMobileZenmeVioInfo();
                if (mobileZenmeVioInfo != null) {
                    bundle.putInt("mobileSyncRouteType", mobileZenmeVioInfo.routeType);
                }
            }
            ArrayList viaPoiList = (ArrayList) PoiUtils.getCommonPoiList(data.getViaList());
            bundle.putParcelableArrayList("viaPointList", viaPoiList);
            openFragment("RouteListFragment", bundle);
        }
    }

    private void openResultFragment(Resource<BaseNewFragment> resource) {
        if (resource != null && resource.getData() != null) {
            openFragment(resource.getData());
        }
    }

    private void showResultToast(Resource<String> resultResource) {
        if (resultResource != null && resultResource.getData() != null) {
            showToast(resultResource.getData());
        }
    }

    private void onLoadingStateChanged(Resource<Boolean> loadingResource) {
        if (loadingResource == null || loadingResource.getData() == null) {
            return;
        }
        Boolean data = loadingResource.getData();
        if (data) {
            Integer messageText = null;
            // Reads the tip LiveData's current value once instead of observing it; the value is a
            // string resource id, and the common loading text is used when none is set.
            if (viewModel.getTipLiveData().getValue() != null) {
                messageText = viewModel.getTipLiveData().getValue().getData();
            }
            if (messageText != null) {
                showLoading(getString(messageText));
            } else {
                showLoading(getString(R.string.common_tip_loading));
            }
        } else {
            hideLoading();
        }
    }

    private void onMessageListChanged(ArrayList<ShareMessageBean> messageList) {
        // The parameter shadows the field; the field list is created on first use and otherwise
        // cleared and refilled, so the adapter keeps the same list object.
        if (messageList != null && !messageList.isEmpty()) {
            if (this.messageList == null) {
                this.messageList = new ArrayList<>();
            } else {
                this.messageList.clear();
            }
            filterMessages(messageList);
            if (messageAdapter != null) {
                // Filtering runs on the calling thread, while the adapter refresh is posted to the
                // UI thread and skipped if initView has not yet made an adapter.
                mHandler.postToUIThread(this::refreshMessageList);
            }
        } else {
            // An empty or null emission only switches to the empty state.
            setEmptyVisibility(View.VISIBLE);
            setRecyclerVisibility(View.GONE);
        }
    }

    /**
     * 刷新消息列表
     */
    private void refreshMessageList() {
        setEmptyVisibility(View.GONE);
        setRecyclerVisibility(View.VISIBLE);
        messageAdapter.setMessages(messageList);
    }

    public final void expandMessage(ShareMessageBean shareMessageBean) {
        if (shareMessageBean == null) {
            return;
        }
        // Called only from filterMessages with a non-empty timestamp list. Example: timestamps
        // [100, 200, 300] with deleteStatusMap {200: true} add two copies, with shareTimestamp 100
        // and 300.
        for (int i = 0; i < shareMessageBean.sameTipsTimestampList.size(); i++) {
            long timestamp = shareMessageBean.sameTipsTimestampList.get(i);
            if (shareMessageBean.deleteStatusMap == null || !Boolean.TRUE.equals(shareMessageBean.deleteStatusMap.get(timestamp))) {
                ShareMessageBean retBean = copyMessageBean(shareMessageBean, timestamp);
                if (retBean != null) {
                    messageList.add(retBean);
                }
            }
        }
    }

    /**
     * 复制消息
     */
    public final ShareMessageBean copyMessageBean(ShareMessageBean sourceBean, long shareTimestamp) {
        ShareMessageBean retBean = null;
        // LOCATION gets a plain bean, ROUTE carries over syncInfo and TRIP_GUIDE carries over
        // subtitle and url; any other type yields null, which expandMessage skips.
        switch (sourceBean.type) {
            case LOCATION:
                retBean = new ShareMessageBean();
                break;
            case ROUTE:
                ShareMessageZenmeVio messageBean = new ShareMessageZenmeVio();
                ShareMessageZenmeVio original = (ShareMessageZenmeVio) sourceBean;
                messageBean.syncInfo = original.syncInfo;
                retBean = messageBean;
                break;
            case TRIP_GUIDE:
                ShareMessageSimple messageSimple = new ShareMessageSimple();
                ShareMessageSimple originalSimple = (ShareMessageSimple) sourceBean;
                messageSimple.subtitle = originalSimple.subtitle;
                messageSimple.url = originalSimple.url;
                retBean = messageSimple;
                break;
            default:
                TLog.i("ShareMessageFragment", "createMessageBeanByType, unsupported type: " + sourceBean.type);
                break;
        }
        if (retBean == null) {
            return null;
        }
        // The timestamp list and the delete map are assigned by reference, so every copy of one
        // message shares them with the source.
        retBean.key = sourceBean.key;
        retBean.iconRes = sourceBean.iconRes;
        retBean.messageTitle = sourceBean.messageTitle;
        retBean.sameTipsTimestampList = sourceBean.sameTipsTimestampList;
        retBean.deleteStatusMap = sourceBean.deleteStatusMap;
        retBean.shareTimestamp = shareTimestamp;
        retBean.source = sourceBean.source;
        retBean.type = sourceBean.type;
        return retBean;
    }

    public final void trackMessageOpen(Message.MessageType messageType) {
        // Only ROUTE and LOCATION opens are recorded; other types record nothing.
        switch (messageType) {
            case ROUTE:
                UserOperationRecorder.record(UserOperation.TRIGGER_ROUTE_PLAN);
                break;
            case LOCATION:
                UserOperationRecorder.record(UserOperation.ENTER_POI_DETAIL);
                break;
        }
    }

    public final void setRecyclerVisibility(int visibility) {
        binding.rvMessage.setVisibility(visibility);
    }

    public final void setEmptyVisibility(int visibility) {
        // The empty state is the text and the image together, always toggled as a pair.
        binding.tvMessageBoxNoData.setVisibility(visibility);
        binding.ivMessageBoxNoData.setVisibility(visibility);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The scroll state is captured before the superclass handles the change, so it is there if
        // initView runs again.
        if (binding != null && binding.rvMessage.getLayoutManager() != null) {
            layoutManagerState = binding.rvMessage.getLayoutManager().onSaveInstanceState();
        }
        super.onConfigurationChanged(newConfig);
        // When the layout mode is inconsistent the card is not rebuilt, but the saved scroll state
        // is kept for the next initView.
        if (!isLayoutModeConsistent()) {
            return;
        }
        // 更新参数
        if (!isLandScape()) {
            setCardWidthType(CardWidthType.buildFullScreenCard().addAutoGlobalShadow(true, true).addDefaultCardEdgeSpace(false).build());
        } else {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addAutoGlobalShadow(true, true).addDefaultCardEdgeSpace(false).build());
        }
        if (mCommonView != null) {
            mCommonView.refreshCardHeightWidth();
        }
        if (messageAdapter != null) {
            // 清理了缓存视图
            binding.rvMessage.getRecycledViewPool().clear();
            // Swapping the adapter onto itself with removeAndRecycleExistingViews set to true
            // drops the current rows, so items are laid out and bound again for the new
            // configuration.
            binding.rvMessage.swapAdapter(messageAdapter, true);
        }
    }

    /**
     * 过滤并展开消息列表
     */
    public final void filterMessages(@NonNull ArrayList<ShareMessageBean> rawList) {
        // Expects messageList to be already created and cleared by onMessageListChanged, and
        // appends to it.
        for (ShareMessageBean message : rawList) {
            // 如果分享时间戳列表为空，直接添加到messageList中
            boolean isAddToMessageList = message.sameTipsTimestampList == null || message.sameTipsTimestampList.isEmpty();
            // 如果分享时间戳列表的大小为1，并且该消息的删除状态集合中不包含该消息的分享时间戳，则直接添加到messageList中
            if (!isAddToMessageList) {
                // A single timestamp with any entry in deleteStatusMap, even false, goes to
                // expandMessage, which drops it only when the entry is true.
                isAddToMessageList = message.sameTipsTimestampList.size() == 1
                        && !message.deleteStatusMap.containsKey(message.sameTipsTimestampList.get(0));
            }
            if (isAddToMessageList) {
                messageList.add(message);
            } else {
                // Messages with two or more timestamps are always split here, one copy per
                // timestamp not marked deleted.
                expandMessage(message);
            }
        }
        // Sorting happens after expansion, so split copies are ordered by their own timestamps
        // among the other messages.
        sortMessageList();
    }

    public final void sortMessageList() {
        if (messageList != null && messageList.size() > 1) {
            // 按时间倒序排序
            Collections.sort(messageList, new Comparator<ShareMessageBean>() {
                @Override
                public int compare(ShareMessageBean o1, ShareMessageBean o2) {
                    // Long.compare with the arguments swapped sorts newest first without the
                    // overflow a subtraction could cause; equal timestamps keep their order
                    // because the sort is stable.
                    return Long.compare(o2.shareTimestamp, o1.shareTimestamp);
                }
            });
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (viewModel != null) {
            // Messages are reloaded on every resume, so returning from a detail or route page
            // refreshes the list.
            viewModel.loadMessages();
        }
        // The unread count is reset each time the page is resumed.
        ServiceManager.getInstance().getUserCenterService().getUserMessageRepository().resetUserRecMessageAndUnReadCount();
    }

}
