/*
 * Shows a group trip's member list with a location-sharing switch, an invite (QR) button and
 * pull-to-refresh. Plan data comes from newInstance or from the view model's plan LiveData and is
 * kept in planDetail, which drives the adapter, the switch, the trip dates and whether the
 * location section is shown. Live positions arrive through a listener that is registered with
 * ZendaRaManager in onViewCreated and removed in onDestroyView. A switch change updates the
 * adapter and the manager at once, then sends the request, and shareSwitchBusy makes further
 * changes be ignored until the share LiveData reports back; on an error the UI is reverted.
 */
package com.tencent.naviusercenter.zendara;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.widget.WrapLinearLayoutManager;
import com.tencent.navicommon.widget.pulllayout.PullRefreshLayout;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserZendaRaDetailLayoutBinding;
import com.tencent.naviusercenter.travel.widget.UsercenterRefreshView;
import com.tencent.tsdm.usercenter.constants.UserLocation;
import com.tencent.tsdm.usercenter.group.GroupMember;
import com.tencent.tsdm.usercenter.group.LatLng;
import com.tencent.tsdm.usercenter.group.MemberCard;
import com.tencent.tsdm.usercenter.group.PlanDetailData;
import com.tencent.tsdm.usercenter.group.UserLocate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.ixtetia.ZendaRaManager;

/**
 * 组队行程详情 Fragment
 * 包含：位置共享开关、成员列表
 */
public class ZendaRaFriendFragment extends BaseMVVMFragment<UserZendaRaDetailLayoutBinding> {

    private static final String TAG = "ZendaRaFriendFragment";

    private static final String ARG_GROUP_ID = "arg_group_id";

    /**
     * Set only by newInstance, and used to drop location updates for other groups and in load and
     * share requests.
     */
    private long groupId;
    private ZendaRaDetailViewModel viewModel;
    private ZendaRaDetailAdapter adapter;

    /**
     * True from the moment a share request is sent until handleShareResource runs, so switch
     * changes made in between send no second request.
     */
    private boolean shareSwitchBusy;
    private boolean planEnded;
    private boolean isGroupPlan;
    private long startDate;
    private long endDate;
    /**
     * Set when the user pulls to refresh, so result toasts appear only for loads the user started.
     */
    private boolean refreshRequested;
    private PlanDetailData planDetail;
    /**
     * Last location map applied to the member-area computation; null before any update and after
     * sharing is turned off, so the next non-null map counts as changed.
     */
    private Map<String, UserLocation> locations = null;

    /**
     * Kept in a field so the very same listener instance can be removed in onDestroyView.
     */
    private final ZendaRaManager.LocationUpdateListener locationListener =
            (groupId, locations) -> onLocationUpdated(groupId, locations);

    private void onLocationUpdated(long groupId, Map<String, UserLocation> locations) {
        // The manager serves every group, so updates for any other group id are ignored.
        if (groupId != this.groupId) {
            return;
        }
        TLog.d(TAG, "onLocationUpdated: groupId=" + groupId);
        //更新位置信息
        if(planDetail == null || planDetail.membersCard == null){
            return;
        }
        //当前groupId的缓存数据里有，改变了locate中的位置信息等，但是成员列表上的可能没有，需要增加
        if(locations != null  && !locations.isEmpty()){
            appendNewMembersFromLocation(locations);
        }

        // 合并：成员基础信息与实时位置
        if (locations != null && !locations.isEmpty()) {
            adapter.setMemberCardWithLocations(planDetail.membersCard, locations);
        } else {
            adapter.setMemberCard(planDetail.membersCard);
        }

        // Only the key sets are compared: if the same two user ids report moved coordinates, the
        // adapter still gets the new positions above, but the member area is not recomputed.
        if (!isLocationChanged(this.locations, locations)) {
            TLog.d(TAG, "onLocationUpdated: location unchanged, skip map rect update");
            return;
        }
        this.locations = locations;
        if (viewModel != null) {
            viewModel.computeMemberArea(planDetail);
        }
    }

    /**
     * The plan and view model are held in fields and not in the bundle; only the group id goes
     * into the arguments.
     */
    public static ZendaRaFriendFragment newInstance(long groupId, @Nullable PlanDetailData planDetail, @NonNull ZendaRaDetailViewModel viewModel) {
        ZendaRaFriendFragment fragment = new ZendaRaFriendFragment();
        fragment.groupId = groupId;
        fragment.planDetail = planDetail;
        fragment.viewModel = viewModel;
        Bundle args = new Bundle();
        args.putLong(ARG_GROUP_ID, groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public UserZendaRaDetailLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return UserZendaRaDetailLayoutBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * setupMemberList must run first because hideLocationSection and updateSelfShareState use the
     * adapter it creates.
     */
    @Override
    public void initView(View view) {
        TLog.d(TAG, "initView");
        setupMemberList();
        setupRefreshLayout();
        setupShareSwitch();
        setupQrButton();

        if (planDetail != null) {
            updatePlanStatus(planDetail);
            if (planDetail.plan != null && planDetail.membersCard != null) {
                updateSelfMember(planDetail);
                startDate = planDetail.plan.startDate;
                endDate = planDetail.plan.endDate;
            }
            // Only planType 2 counts as a group plan; for any other type, or a missing plan, the
            // location section is hidden.
            isGroupPlan = planDetail.plan != null && planDetail.plan.planType == 2;
            if (!isGroupPlan) {
                hideLocationSection();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parses the initial plan into the view model before the view exists, so its LiveData may
        // already hold data when observation starts.
        if (viewModel != null && planDetail != null) {
            viewModel.parseData(planDetail);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZendaRaManager.getInstance().addOnLocationUpdateListener(locationListener);
        if (viewModel != null) {
            observeViewModel();
        }
    }


    /**
     * Observers are bound to the view lifecycle, so they detach when the view is destroyed while
     * the fragment may live on.
     */
    private void observeViewModel() {
        viewModel.getPlanLiveData().observe(getViewLifecycleOwner(), this::handleDetailResource);
        viewModel.getShareStatusLiveData().observe(getViewLifecycleOwner(), this::handleShareResource);
    }

    private void handleDetailResource(Resource<PlanDetailData> resource) {
        // Only SUCCESS and ERROR stop the refresh animation; any other status leaves it running.
        switch (resource.getStatus()) {
            case SUCCESS:
                binding.listRefreshLayout.finishRefresh();
                bindPlanDetail(resource.getData());
                if (refreshRequested) {
                    showToast(getString(R.string.user_group_meet_update_success));
                }
                refreshRequested = false;
                break;
            case ERROR:
                binding.listRefreshLayout.finishRefresh();
                if (refreshRequested) {
                    showToast(getString(R.string.user_group_meet_network_err_tips));
                }
                refreshRequested = false;
                break;
            default:
                break;
        }
    }

    private void handleShareResource(Resource<Boolean> resource) {
        switch (resource.getStatus()) {
            case ERROR:
                // On error, status code 0 is taken to mean the failed request was an enable; the
                // switch and adapter are set back to the opposite state.
                boolean isAdd = resource.getError().getStatusCode() == 0;
                // 恢复UI操作，状态与网络请求同步
                showToast(resource.getError().getMessage());
                adapter.updateMyShareState(!isAdd);
                // If setChecked fires the change listener, shareSwitchBusy is still true here, so
                // the revert sends no new request.
                binding.locShareSwitch.setChecked(!isAdd);
                // A failed enable shuts sharing down in the manager; a failed disable releases the
                // lock instead, matching what onShareSwitchChanged did for the other state.
                if (isAdd) {
                    ZendaRaManager.getInstance().shutdownZendaRaShare();
                } else {
                    ZendaRaManager.getInstance().releaseDetailFragmentLock();
                }
                break;
            default:
                break;
        }
        // Cleared for every status, not only ERROR, so any reply from the share LiveData unblocks
        // the switch.
        shareSwitchBusy = false;
    }

    /**
     * While the list is being touched, refresh is allowed only when it cannot scroll further up
     * (canScrollVertically(-1) is false, meaning it is at the top); when not touched it is always
     * allowed.
     */
    private boolean isRefreshEnabled() {
        // 用户正在滑动列表
        if (binding.memberList.isInTouch()) {
            // 顶部已到顶，可以刷新
            return binding.memberList.isInTouch() && !binding.memberList.canScrollVertically(-1);
        }

        return true;
    }

    /**
     * Same rule as isRefreshEnabled: the refresh layout may take the touch only when the list is
     * at its top or not being touched.
     */
    private boolean canInterceptTouchEvent() {
        // 用户正在滑动列表
        if (binding.memberList.isInTouch()) {
            // 顶部已到顶，可以刷新
            return binding.memberList.isInTouch() && !binding.memberList.canScrollVertically(-1);
        }
        return true;
    }

    private void setupRefreshLayout() {
        binding.listRefreshLayout.setHeaderView(new UsercenterRefreshView(getContext(), true, UserCenterConstant.FragmentType.GROUP_MEET_DETAIL));
        binding.listRefreshLayout.setLoadMoreEnable(false);//不支持上拉加载
        binding.listRefreshLayout.setRefreshEnableListener(() -> isRefreshEnabled());//控制刷新生效区域
        binding.listRefreshLayout.setInterceptTouchEventListener(() -> canInterceptTouchEvent());
        binding.listRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullRefreshLayout refreshLayout) {
                // Set before loading so handleDetailResource knows to show a toast for this
                // result.
                refreshRequested = true;
                if (viewModel != null) {
                    viewModel.loadPlan(groupId);
                }
            }

            @Override
            public void onLoadMore(PullRefreshLayout refreshLayout) {
                // 不支持上拉加载
            }
        });
    }

    private void setupMemberList() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(getContext());
        binding.memberList.setLayoutManager(layoutManager);

        // The adapter is created here and reused for the whole view; bindPlanDetail and the
        // location listener update it in place.
        adapter = new ZendaRaDetailAdapter(getContext());
        binding.memberList.setAdapter(adapter);

        if (planDetail != null && planDetail.membersCard != null) {
            adapter.setMemberCard(planDetail.membersCard);
        }
    }

    private void setupShareSwitch() {
        binding.locShareSwitch.setOnClickListener(v -> onShareSwitchClick(v));
        binding.locShareSwitch.setOnCheckedChangeListener(isChecked -> onShareSwitchChanged(isChecked));
    }

    /**
     * Checks run in order of network, then click debounce, then ended trip; each failed check
     * leaves the switch unchanged.
     */
    private void onShareSwitchClick(View view) {
        TLog.d(TAG, "svZendaRaLocShareSwitch onClick");
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            showToast(getString(R.string.user_group_meet_network_err_tips));
            return;
        }

        if (!AppUtils.isSingleClick(TAG)) {
            TLog.w(TAG, "click too fast");
            return;
        }

        if (planEnded) {
            showToast("行程已结束，无法开启共享");
            return;
        }

        // The click only toggles; the request work happens in onShareSwitchChanged, reached
        // through the checked-change listener.
        binding.locShareSwitch.toggle();

    }

    private void onShareSwitchChanged(boolean isChecked) {
        TLog.d(TAG, "onCheckedChanged: " + isChecked);
        // Ignored while a previous request is pending, including state changes made by the revert
        // in handleShareResource.
        if (shareSwitchBusy) {
            return;
        }
        adapter.updateMyShareState(isChecked);
        if (isChecked) {
            // 开启共享
            ZendaRaManager.getInstance().releaseDetailFragmentLock();
            if (viewModel != null && planDetail != null) {
                viewModel.parseData(planDetail);
            }
        } else {
            // 关闭共享
            ZendaRaManager.getInstance().shutdownZendaRaShare();
            // Turning off drops the manager's cached locations for this group and clears the
            // adapter's, so stale positions are not merged back in by updateMembersFromLocations.
            ZendaRaManager.getInstance().removeUserLocations(groupId);
            adapter.clearLocations();
            if (viewModel != null) {
                viewModel.computeMemberArea(planDetail);
            }
            // Resetting to null makes the next non-null update count as changed in
            // isLocationChanged, so the area is recomputed when sharing resumes.
            locations = null;
        }
        if (viewModel != null) {
            viewModel.updateShareLocation(isChecked, groupId, startDate, endDate);
        }
        // Set after the request is sent; handleShareResource clears it.
        shareSwitchBusy = true;
        binding.locShareSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.locShareSwitch.setContentDescription(isChecked ? "共享我的位置;关闭共享我的位置;关闭位置共享;关闭共享位置" : "共享我的位置;打开共享我的位置;打开位置共享;打开共享位置");
    }


    /**
     * Runs later from the list's message queue, so it checks that the fragment is still added and
     * has a view before parsing.
     */
    private void refreshShareState(){
        if(isAdded() && getView() != null && planDetail != null){
            if(planDetail.membersCard != null){
                viewModel.parseData(planDetail);
            }
        }
    }


    private void setupQrButton() {
        binding.shareGroupText.setOnClickListener(this::onCreateQrClick);
    }

    private void onCreateQrClick(View v) {
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        openFragment(new ZendaRaCreatQRFragment(isGroupPlan, groupId));
    }

    public void bindPlanDetail(PlanDetailData data) {
        this.planDetail = data;
        updateMembersFromLocations(data);
        // Posted so that parseData runs after the current pass, by which time the rest of
        // bindPlanDetail has finished.
        binding.memberList.post(this::refreshShareState);
        updateSelfMember(data);
        updatePlanStatus(data);
        updateInviteVisibility(data);
        // data.plan may be missing, as in initView.
        if (data.plan != null) {
            startDate = data.plan.startDate;
            endDate = data.plan.endDate;
        }
        isGroupPlan = data.plan != null && data.plan.planType == 2;
        if (!isGroupPlan) {
            hideLocationSection();
        }
    }

    /**
     * Prefers the manager's cached live positions for this group; with none cached, the adapter
     * gets member data alone.
     */
    private void updateMembersFromLocations(PlanDetailData data) {
        // 优先使用当前组队缓存的实时位置
        Map<String, UserLocation> userLocations = ZendaRaManager.getInstance().getUserLocationList(groupId);
        if (userLocations != null && !userLocations.isEmpty()) {
            adapter.setMemberCardWithLocations(data.membersCard, userLocations);
        } else {
            adapter.setMemberCard(data.membersCard);
        }
    }

    private void updateInviteVisibility(PlanDetailData data) {
        if (data != null && data.plan != null) {
            // Only disableInvite 0 shows the invite text; any other value hides it, and a missing
            // plan leaves it as it was.
            boolean visible = data.plan.disableInvite == 0;
            binding.shareGroupText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void hideLocationSection() {
        binding.locShareSetLayout.setVisibility(View.GONE);
        adapter.disableLocationDisplay();
    }

    private void updatePlanStatus(PlanDetailData data) {
        if (data.plan == null) {
            return;
        }
        startDate = data.plan.startDate;
        endDate = data.plan.endDate;

        // Status 3 marks the trip as ended; the flag is recomputed on each call, and
        // onShareSwitchClick reads it to refuse sharing.
        planEnded = (data.plan.status == 3);

        if (planEnded) {
            binding.shareGroupText.setEnabled(false);
            binding.locShareSwitch.setChecked(false);
        }
    }

    private void updateSelfMember(PlanDetailData data) {
        if (data == null || data.membersCard == null) {
            return;
        }
        if (data.membersCard.members == null) {
            return;
        }
        // Every member flagged isMe updates the switch; if none is flagged, nothing changes, and
        // the null branch of updateSelfShareState is not reached from here.
        for (GroupMember m : data.membersCard.members) {
            if (m.isMe) {
                updateSelfShareState(m);
            }
        }
    }

    public void updateSelfShareState(@Nullable GroupMember myMember) {
        TLog.d(TAG, "setSVState: " + myMember);
        if (myMember == null) {
            TLog.w(TAG, "setSVState: myMember is null");
            showToast("您已不在当前组队");
            back();
            return;
        }
        // Only status 1 means sharing; any other value turns the switch off and shuts sharing down
        // in the manager.
        boolean shouldShareLoc = myMember.shareLocationStatus == 1;
        binding.locShareSwitch.setChecked(shouldShareLoc);
        binding.locShareSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.locShareSwitch.setContentDescription(shouldShareLoc ? "共享我的位置;关闭共享我的位置;关闭位置共享;关闭共享位置" : "共享我的位置;打开共享我的位置;打开位置共享;打开共享位置");
        if (adapter != null) {
            adapter.updateMyShareState(shouldShareLoc);
        }
        if (!shouldShareLoc) {
            ZendaRaManager.getInstance().shutdownZendaRaShare();
        }
    }

    /**
     * 将 onLocationUpdated 返回的 locations 中、但不在 members 列表中的用户追加为新成员。
     * 仅追加，不移除已有成员。
     */
    private void appendNewMembersFromLocation(Map<String, UserLocation> locations) {
        if (planDetail == null || planDetail.membersCard == null) {
            return;
        }
        MemberCard memberCard = planDetail.membersCard;
        if (memberCard.members == null) {
            memberCard.members = new ArrayList<>();
        }

        Set<String> existingUserIds = new HashSet<>();
        for (GroupMember member : memberCard.members) {
            // Existing ids are turned into strings to match the map's keys, so member 1001 matches
            // key "1001".
            existingUserIds.add(String.valueOf(member.userId));
        }

        for (Map.Entry<String, UserLocation> entry : locations.entrySet()) {
            String uid = entry.getKey();
            if (existingUserIds.contains(uid)) {
                continue;
            }
            UserLocation loc = entry.getValue();

            // 转换为 GroupMember 结构，追加到现有 members 列表中
            GroupMember newMember = new GroupMember();
            // Keys that are not numbers are logged and skipped rather than added.
            try {
                newMember.userId = Long.parseLong(uid);
            } catch (NumberFormatException e) {
                TLog.e(TAG, "appendNewMembersFromLocation: invalid userId=" + uid);
                continue;
            }
            newMember.userName = loc.getUserName();
            newMember.userAvatar = loc.getHeadPortrait();
            newMember.isMe = false;
            // Maps the sharing flag to the same 1/2 codes that shareLocationStatus uses elsewhere,
            // where 1 means sharing.
            newMember.shareLocationStatus = loc.isInShareLocation()
                    ? 1
                    : 2;

            // 构造 locate 信息
            UserLocate userLocate = new UserLocate();
            // The double coordinates are narrowed to float to fit LatLng.
            userLocate.point = new LatLng((float) loc.getLat(), (float) loc.getLng());
            // With no update info, the last upload time is 0.
            userLocate.lastUptime = loc.getLatestCoordUpdateInfo() != null
                    ? loc.getLatestCoordUpdateInfo().getLatestCoordUploadTime() : 0;
            userLocate.onlineStatus = loc.isInShareLocation()
                    ? 1
                    : 2;
            newMember.locate = userLocate;

            TLog.d(TAG, "appendNewMembersFromLocation: new member added userId=" + uid
                    + " userName=" + newMember.userName);
            // planDetail's own list is changed in place, so later setMemberCard calls and
            // computeMemberArea see the added members.
            memberCard.members.add(newMember);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes away, so onLocationUpdated is not called for a view that no
        // longer exists.
        ZendaRaManager.getInstance().removeOnLocationUpdateListener(locationListener);
        super.onDestroyView();
    }

    /**
     * 比较 old 和 new locations 是否有变化
     * - old/new 其中一个为 null → 有变化
     * - size 不同 → 有变化
     * - key 集合不同（userId 变化）→ 有变化
     * - 否则认为坐标未变
     */
    private boolean isLocationChanged(Map<String, UserLocation> oldLoc, Map<String, UserLocation> newLoc) {
        if (oldLoc == null || newLoc == null) {
            return oldLoc != newLoc; // 都为 null 相同，一个为 null 则不同
        }
        if (oldLoc.size() != newLoc.size()) {
            return true;
        }
        // Same size but different ids still counts as a change, for example {"1","2"} against
        // {"1","3"}.
        return !oldLoc.keySet().equals(newLoc.keySet());
    }
}
