/*
 * Shows places shared to the car from two sources: tab 1, wechat, which needs the account bound by
 * scanning a QR code, and tab 2, mobile, which needs a login. From this screen the user opens,
 * deletes, clears or routes to a place, or hands it back to the via-point page. initView reads two
 * persisted "time;type" settings to pick the starting tab, wires the views and registers observers
 * on the view model, whose LiveData results drive later screen changes through handler-posted show
 * methods. Tab switches and onResume both end in refreshFragmentByCurrentSelectedTabType, which
 * picks the QR, login, list or empty state from the login and bind flags. While tab 1 is unbound,
 * a handler runnable re-queries the bind status every 3 s until a bound state is recorded.
 */
package com.tencent.naviusercenter.share.receivelocation;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.share.util.AnimatorUtils;
import app.share.util.UserOperationRecorder;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.dialog.TwoBtnCommonDialog;
import com.tencent.navicommon.base.dialog.TwoBtnCommonNoTitleDialog;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.StringUtils;
import com.tencent.navicommon.widget.UserLoginDialog;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.FragmentRecLocationShareListBinding;
import com.tencent.naviusercenter.share.adapter.ReceiveLocationShareAdapter;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;

import com.bumptech.glide.request.target.Target;

import app.skin3.ResourceUtils2;

import com.bumptech.glide.Glide;

import lorvetia.LorveTiaRepository;

/**
 * The base class supplies binding, mHandler, openFragment and the lifecycle hooks used here;
 * clicks on the static views all go through onClick.
 */
public class ReceiveLocationShareListFragment extends BaseMVVMFragment<FragmentRecLocationShareListBinding>
        implements View.OnClickListener {

    /**
     * Also serves as the "from" value handed to the login page and as the key for every
     * isSingleClick guard in this class.
     */
    private static final String TAG = "ReceiveLocationShareListFragment";

    /**
     * Filled in initView; openPoiDetail adds poiInfo and from to this same bundle, and
     * addPoiToBundle receives it, so it also carries the via-point data.
     */
    public Bundle arguments;
    /**
     * Built in the constructor so the click listeners exist before initView attaches the adapter
     * to rvWechat; tab 1 lists always use this adapter.
     */
    public ReceiveLocationShareAdapter<LocationSharePoiInfo> wechatAdapter;
    /**
     * Tab 2 lists always use this adapter; its listener behaves exactly like the wechat one.
     */
    public ReceiveLocationShareAdapter<LocationSharePoiInfo> mobileAdapter;
    /**
     * Created lazily by createLoginDialog, only when tab 2 is shown while logged out; every use
     * null-checks it.
     */
    public UserLoginDialog loginDialog;
    /**
     * Set when a privacy link inside the dialog is opened; onFragmentResume re-shows the dialog
     * and clears it.
     */
    public boolean needShowLoginDialog;
    /** 上次选中的类型： 微信/绑定地图 */
    public int lastSelectedType;
    /** 上次选中的来源的时间 */
    public long lastSelectedTime;
    /** 上次推送来源的类型： 微信/绑定地图 */
    public int lastRecSourceType;
    /** 上次推送来源的时间 */
    public long lastRecSourceTime;

    /**
     * Volatile because the polling runnable reads it from handler posts; onResume reloads it from
     * the repository and setBindStatus updates it.
     */
    public volatile boolean isBindStatus;
    /**
     * Derived in refreshLoginStatus from the stored login info.
     */
    public boolean isLoginStatus;
    /**
     * True when the arguments carry a viaPointActionBean; place actions then return the place to
     * the via-point page instead of planning a route.
     */
    public boolean isEnterFromViaPoint;
    /**
     * Only evaluated when entering from the via-point page; otherwise it keeps its default of
     * false.
     */
    public boolean isResetDest;

    /**
     * 微信来源的地点列表
     */
    public ArrayList<LocationSharePoiInfo> wechatPoiList;

    /**
     * 绑定地图来源的地点列表
     */
    public ArrayList<LocationSharePoiInfo> mobilePoiList;

    /**
     * Spins ivArrow while the QR code loads; updateQrCodeView cancels and nulls it, so
     * updateNetworkView rebuilds it on demand.
     */
    public ObjectAnimator loadingAnimator;

    /**
     * Polling step for the WeChat bind status. It does nothing once the fragment is detached, and
     * skips the request while offline; while still unbound it reschedules itself every 3 s, and
     * startBindStatusPolling restarts it when a QR code is shown.
     */
    public Runnable refreshBindStatusRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                TLog.d(TAG, "refreshBindStatus");
                // 刷新绑定状态前判断是否联网
                boolean isNetworkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
                if (isNetworkAvailable) {
                    viewModel.fetchBindStatus(false);
                }
                // 未绑定时3秒后继续轮询
                if (!isBindStatus) {
                    mHandler.postDelayed(this, 3000L);
                }
            }
        }
    };

    /** 当前设置的来源类型： 微信/绑定地图 */
    public int currentTabType = -1;

    /**
     * Created with the fragment; all results come back through the LiveData observed in
     * observeViewModel.
     */
    public ReceiveLocationShareViewModel viewModel = new ReceiveLocationShareViewModel();

    public final LorveTiaRepository lorveTiaRepository = LorveTiaRepository.getInstance();
    public IMainApiManager mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
    public INaviApiManager naviApiManager = ServiceManager.getInstance().getNaviBizService().getNaviApiManager();

    /**
     * Adapters are created here rather than in initView, so they already exist when
     * initRecyclerViews attaches them.
     */
    public ReceiveLocationShareListFragment() {
        initAdapters();
    }

    @Override
    public FragmentRecLocationShareListBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Always inflates with attachToRoot false, whatever the caller passes.
        return FragmentRecLocationShareListBinding.inflate(inflater, container, false);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * 读取VP传入的数据
     */
    public final void readViaPointArguments() {
        // Falls back to getArguments only when the field is still null; initView assigns it just
        // before calling this.
        if (arguments == null) {
            arguments = getArguments();
        }
        if (arguments != null) {
            // Only the presence of the parcelable matters here, not its content.
            isEnterFromViaPoint = arguments.getParcelable("viaPointActionBean") != null;
            if (isEnterFromViaPoint) {
                // isResetDest is only read on via-point entry; otherwise it keeps its previous
                // value.
                isResetDest = naviApiManager.isResetDestIntent(arguments);
            }
            TLog.d(TAG, "isEnterFromViaPointFragment: " + isEnterFromViaPoint);
        }
    }

    @Override
    public void initView(View rootView) {
        // Landscape uses a wrap-width card, portrait a full-screen card; both get the shadow and
        // no default edge space.
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addAutoGlobalShadow(true, true).addDefaultCardEdgeSpace(false).build());
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard().addAutoGlobalShadow(true, true).addDefaultCardEdgeSpace(false).build());
        }
        arguments = getArguments();
        // 加载初始类型
        loadSourceTypeStatus();
        refreshLoginStatus();
        // 获取VP传入的数据
        readViaPointArguments();
        // Must run after readViaPointArguments, because both recyclers pass isEnterFromViaPoint
        // and isResetDest to setModes.
        initRecyclerViews(rootView);
        createLoadingAnimator();
        // The animator is created before listeners, so the retry button can use it from the first
        // tap.
        initListeners();
        // 判定来源的Tab
        initCurrentTabType();
        // Observers are registered before the first load, so its results are delivered to this
        // fragment.
        observeViewModel();
        viewModel.loadShareData();
        // Tells the view model which tab initCurrentTabType chose.
        viewModel.setSourceType(currentTabType);

        TLog.d(TAG, "initView");
    }

    /**
     * 刷新登录状态
     */
    public final void refreshLoginStatus() {
        String userInfo = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().getUserLoginInfo();
        // Any non-empty login info string counts as logged in; a null or empty one means logged
        // out.
        isLoginStatus = !TextUtils.isEmpty(userInfo);
        TLog.d(TAG, "isLoginStatus: " + isLoginStatus);
    }

    /**
     * 加载默认选中的类型： 微信/绑定地图
     * 比较：上次选中的类型（微信/地图） 、上次推送来源（微信/地图），哪个类型靠后选哪个类型。
     */
    public final void loadSourceTypeStatus() {
        // Both settings hold "time;type" strings and read as empty when never written.
        String mLastUserSelectedInfo = (String) mainApiManager.getSetting("key_last_user_selected_from_receive_location_share_fragment", "");
        String mLastRecLocSourceInfo = (String) mainApiManager.getSetting("key_last_location_share_source", "");
        TLog.d(TAG, "【loadLocationShareSourceTypeStatus】： lastSelectedInfo: " + mLastUserSelectedInfo + "; lastRecLocSourceInfo: " + mLastRecLocSourceInfo);

        // An empty value sets the type to -1 and leaves the matching time field untouched.
        if (TextUtils.isEmpty(mLastUserSelectedInfo)) {
            lastSelectedType = -1;
        } else {
            // 存的字符串格式：1000;2 , 即time;type
            String[] split = mLastUserSelectedInfo.split(";");
            // Example: "1700000500000;2" gives lastSelectedTime 1700000500000 and lastSelectedType
            // 2; a value without ';' or with non-numeric parts would throw here.
            lastSelectedTime = Long.parseLong(split[0]);
            lastSelectedType = Integer.parseInt(split[1]);
        }

        if (TextUtils.isEmpty(mLastRecLocSourceInfo)) {
            lastRecSourceType = -1;
        } else {
            // 存的字符串格式：1000;2 , 即time;type
            String[] split = mLastRecLocSourceInfo.split(";");
            // Same parse for the last received source, e.g. "1700000800000;1" gives time
            // 1700000800000 and type 1.
            lastRecSourceTime = Long.parseLong(split[0]);
            lastRecSourceType = Integer.parseInt(split[1]);
        }
    }

    /**
     * 获取默认优先显示的类型： 微信 or 绑定地图(腾讯地图)
     */
    public final void initCurrentTabType() {
        // 当lastSourceType 和 lastRecLocationShareSourceType都没有记录时，默认微信
        if (lastSelectedType == -1 && lastRecSourceType == -1) {
            currentTabType = 1;
        } else if (lastRecSourceType == -1) { // 当 lastRecLocationShareSourceType都没有记录时，按用户选中的类型来
            currentTabType = lastSelectedType;
        } else if (lastSelectedType == -1) { // 当 lastSelectedType没有记录时，按用户推送的情况来
            currentTabType = lastRecSourceType;
        } else if (lastRecSourceTime > lastSelectedTime) { // 当用户都选择过，按最近一次操作情况来
            currentTabType = lastRecSourceType;
        } else {
            currentTabType = lastSelectedType;
        }

        // Applies the tab colors and layout visibility at once, before any data arrives.
        updateTabStyle();
    }

    /**
     * 初始化列表的适配器及点击事件
     */
    public final void initAdapters() {
        wechatAdapter = new ReceiveLocationShareAdapter<>(getContext());
        mobileAdapter = new ReceiveLocationShareAdapter<>(getContext());

        // Results of these actions come back through view model LiveData, not return values, and
        // are handled in the on* observers below.
        wechatAdapter.setOnItemClickListener(new ReceiveLocationShareAdapter.OnItemActionListener() {
            @Override
            public void onRouteClick(PoiInfo poiInfo) {
                if (viewModel != null) {
                    UserOperationRecorder.record(UserOperation.ENTER_POI_DETAIL);
                    // The selected place returns via selectedPoiLiveData to onPoiDetailRequested,
                    // which opens the detail page; this callback opens details, not a route.
                    viewModel.selectPoi(poiInfo);
                }
            }

            @Override
            public void onItemClick(int position, Object info) {
                if (viewModel != null) {
                    UserOperationRecorder.record(UserOperation.DELETE_FAVORITE_POI);
                    if (info instanceof LocationSharePoiInfo) {
                        LocationSharePoiInfo locationRecvPoiInfo = (LocationSharePoiInfo) info;
                        // removeLocationAndShowGroup reports back through poiGroupLiveData, and
                        // onItemRemoved then deletes the row at position from the adapter named by
                        // the group's source.
                        viewModel.removeLocationAndShowGroup(position, locationRecvPoiInfo);
                    }
                }
            }

            @Override
            public void onClearHistory(int type) {
                UserOperationRecorder.record(UserOperation.DELETE_ALL_HISTORY_POI);
                // Nothing is cleared until the user confirms in the dialog.
                showClearHistoryDialog(type);
            }

            @Override
            public void onShareClick(PoiInfo poi) {
                UserOperationRecorder.record(UserOperation.RUN_ACTION);
                // From the via-point page the place goes into the shared arguments bundle;
                // bundleLiveData then triggers the pop back to NewViaPointFragment. Otherwise a
                // route is planned directly.
                if (isEnterFromViaPoint) {
                    viewModel.addPoiToBundle(poi, arguments);
                } else {
                    routePlanTo(poi);
                }
            }
        });

        // Same handlers as the wechat adapter, so a change to one listener usually belongs in
        // both.
        mobileAdapter.setOnItemClickListener(new ReceiveLocationShareAdapter.OnItemActionListener() {
            @Override
            public void onRouteClick(PoiInfo poiInfo) {
                if (viewModel != null) {
                    UserOperationRecorder.record(UserOperation.ENTER_POI_DETAIL);
                    viewModel.selectPoi(poiInfo);
                }
            }

            @Override
            public void onItemClick(int position, Object info) {
                if (viewModel != null) {
                    UserOperationRecorder.record(UserOperation.DELETE_FAVORITE_POI);
                    if (info instanceof LocationSharePoiInfo) {
                        LocationSharePoiInfo locationRecvPoiInfo = (LocationSharePoiInfo) info;
                        viewModel.removeLocationAndShowGroup(position, locationRecvPoiInfo);
                    }
                }
            }

            @Override
            public void onClearHistory(int type) {
                UserOperationRecorder.record(UserOperation.DELETE_ALL_HISTORY_POI);
                showClearHistoryDialog(type);
            }

            @Override
            public void onShareClick(PoiInfo poi) {
                UserOperationRecorder.record(UserOperation.RUN_ACTION);
                if (isEnterFromViaPoint) {
                    viewModel.addPoiToBundle(poi, arguments);
                } else {
                    routePlanTo(poi);
                }
            }
        });
    }

    public final void initRecyclerViews(View rootView) {
        initWechatRecycler();
        initMobileRecycler();
    }

    public final void createLoginDialog() {
        // Built only once and only with a context; before attachment this does nothing and later
        // users see null.
        if (loginDialog == null && getContext() != null) {
            loginDialog = new UserLoginDialog(this, new UserLoginDialog.OnLoginDialogClickListener() {
                @Override
                public void onLeftBtnClick(Dialog dialog) {
                    // A rejected repeat tap leaves the dialog open.
                    if (!AppUtils.isSingleClick(TAG)) {
                        return;
                    }
                    UserOperationRecorder.record(UserOperation.ENTER_LOGIN_PAGE);
                    loginDialog.dismiss();
                    if (loginDialog != null) {
                        loginDialog.dismissSafely();
                    }

                    // 记录绑定登录访问来源
                    Bundle bundle = new Bundle();
                    bundle.putString("from", TAG);
                    // The login page receives this fragment's TAG under "from".
                    openFragment(ServiceManager.getInstance().getUserCenterService().getFragment(UserCenterConstant.FragmentType.LOGIN, bundle));
                }

                // 隐私协议点击后，回到本页时重新展示登录弹窗
                @Override
                public void onPrivacyPolicyClick(int type) {
                    needShowLoginDialog = true;
                }

                @Override
                public void onRightBtnClick(Dialog dialog) {
                    UserOperationRecorder.record(UserOperation.DIALOG_CANCEL);
                    if (loginDialog != null) {
                        loginDialog.dismissSafely();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Login and bind state are re-read on every resume, since both can change while another
        // page is on top.
        super.onResume();
        TLog.d(TAG, "onResume");
        // 刷新登录状态
        refreshLoginStatus();
        // 刷新绑定状态
        isBindStatus = lorveTiaRepository.isBound();
        // 刷新界面显示状态
        refreshFragmentByCurrentSelectedTabType();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The flag is cleared only when a dialog exists, so without one the request stays pending.
        if (needShowLoginDialog) {
            if (loginDialog != null) {
                loginDialog.showSafely();
                needShowLoginDialog = false;
            }
        }
    }

    /**
     * 按当前选中的Tab刷新界面
     */
    public final void refreshFragmentByCurrentSelectedTabType() {
        // -1 means no tab was ever set and falls back to tab 1.
        if (currentTabType == -1) {
            currentTabType = 1;
        }
        TLog.d(TAG, "refreshFragmentByCurrentSelectedTabType: isBindStatus: " + isBindStatus + "; isLoginStatus: " + isLoginStatus
                + "; mCurrentSelectedTabType: " + currentTabType);
        int tabType = currentTabType;
        // Values other than 1 and 2 leave the screen unchanged.
        if (tabType == 1) {
            refreshWechatTab();
        } else if (tabType == 2) {
            // Logged out: show the agreement panel, create the dialog the login button may need,
            // and build the policy links.
            if (!isLoginStatus) {
                postAgreementState();
                createLoginDialog();
                updateAgreementText();
            } else {
                if (viewModel != null) {
                    // The fresh list arrives later through tencentPoisLiveData.
                    viewModel.loadTencentMapPois();
                }
                // Shows the cached list at once while loadTencentMapPois fetches fresh data;
                // onMobileListLoaded replaces it when a non-empty result arrives.
                if (mobilePoiList != null && !mobilePoiList.isEmpty()) {
                    mobileAdapter.setPois(mobilePoiList);
                    postMobileList();
                } else {
                    postEmptyLoginState();
                }
            }
        }
    }

    public final void initListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.tvFromWechat.setOnClickListener(this);
        binding.tvFromMobile.setOnClickListener(this);
        // tv_login, cb_check, iv_check and tv_agreement live inside the included loginLayout and
        // are looked up by id; a missing one is skipped.
        TextView tvLogin = binding.loginLayout.findViewById(R.id.tv_login);
        if (tvLogin != null) {
            tvLogin.setOnClickListener(this);
        }
        binding.tvQrRetry.setOnClickListener(this);
    }

    public final void createLoadingAnimator() {
        // Rotates ivArrow from 0 to 360 degrees per 1000 ms.
        loadingAnimator = AnimatorUtils.createFloatAnimator(binding.ivArrow,
                "rotation", 1000L, -1,
                0f, 360f);
    }

    @Override
    public void onClick(View v) {
        // Every branch, tab switches included, is skipped when isSingleClick(TAG) returns false.
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            UserOperationRecorder.record(UserOperation.BACK);
            back();
        } else if (viewId == R.id.tv_from_wechat) {
            UserOperationRecorder.record(UserOperation.SWITCH_FAVORITE_LIST);
            currentTabType = 1;
            updateTabStyle();
        } else if (viewId == R.id.tv_from_mobile) {
            currentTabType = 2;
            UserOperationRecorder.record(UserOperation.SWITCH_FAVORITE_LIST);
            updateTabStyle();
        } else if (viewId == R.id.tv_login) {
            UserOperationRecorder.record(UserOperation.ENTER_LOGIN_PAGE);
            CheckBox checkBox = binding.loginLayout.findViewById(R.id.cb_check);
            // A missing checkbox counts as accepted and goes straight to the login page.
            if (checkBox != null && !checkBox.isChecked()) {
                // 没有勾选协议，跳出隐私协议弹窗
                if (loginDialog != null) {
                    // Without a dialog, an unchecked box makes the tap do nothing beyond the
                    // record.
                    loginDialog.showSafely();
                }
            } else {
                // 记录绑定登录访问来源
                Bundle bundle = new Bundle();
                bundle.putString("from", TAG);
                openFragment(ServiceManager.getInstance().getUserCenterService().getFragment(UserCenterConstant.FragmentType.LOGIN, bundle));
            }
        } else if (viewId == R.id.tv_qr_retry) {
            UserOperationRecorder.record(UserOperation.QUERY_QR_CODE);
            // Resets the QR area to the spinner or the retry button for the current network, then
            // asks for the bind status with true, where the poll passes false.
            updateNetworkView();
            viewModel.fetchBindStatus(true);
        }

        // 记录点选来源
        if (viewId == R.id.tv_from_mobile || viewId == R.id.tv_from_wechat) {
            // Stores the choice as "now;type", e.g. "1700000900000;1", which loadSourceTypeStatus
            // later compares with the last received source.
            String key = System.currentTimeMillis() + ";" + currentTabType;
            mainApiManager.setSetting("key_last_user_selected_from_receive_location_share_fragment", key, false);
            viewModel.setSourceType(currentTabType);
            // Both adapters get the tab value through setSelectedPosition; showMobileList and
            // showWechatList later set 2 and 1 the same way.
            mobileAdapter.setSelectedPosition(currentTabType);
            wechatAdapter.setSelectedPosition(currentTabType);
            // Runs after the setting and view model are updated, so the refresh sees the new tab.
            refreshFragmentByCurrentSelectedTabType();
        }
    }

    /**
     * 刷新微信Tab的显示
     */
    public final void refreshWechatTab() {
        // Unbound shows and fetches a QR code; bound reloads the place list.
        if (!isBindStatus) {
            // 微信连接 - 解绑状态
            requestBindQrCode();
        } else {
            // 微信连接 - 绑定状态
            if (viewModel != null) {
                viewModel.loadWechatPois();
            }

            // Cached places show at once; onWechatListLoaded replaces them when a non-empty result
            // arrives.
            if (wechatPoiList != null && !wechatPoiList.isEmpty()) {
                wechatAdapter.setPois(wechatPoiList);
                postWechatList();
            } else {
                // postMobileEmptyState shows the wechat layout and guide with the QR block hidden.
                postMobileEmptyState();
            }
        }
    }

    /**
     * 发起微信绑定的接口请求
     */
    public final void requestBindQrCode() {
        // The QR state is posted first, so the spinner shows while fetchBindQrCode runs; the URL
        // arrives via qrTicketLiveData and onQrCodeUrl, which posts showQrCode.
        mHandler.postToUIThread(this::showQrCodeState);
        viewModel.fetchBindQrCode();
    }

    /**
     * 开始3s循环刷新二维码的绑定状态
     */
    public final void startBindStatusPolling() {
        // Removing first keeps only one pending poll, so repeated QR loads never stack timers;
        // the first poll fires 3000 ms later and then reschedules itself while unbound.
        if (refreshBindStatusRunnable != null) {
            mHandler.removeCallbacks(refreshBindStatusRunnable);
            // Example: a second QR load 2 s after the first cancels the pending poll, so the next
            // poll runs 3 s after the second load.
            mHandler.postDelayed(refreshBindStatusRunnable, 3000L);
        }
    }

    /**
     * 初始绑定列表
     */
    public final void initMobileRecycler() {

        // The login layout's iv_check is hidden on this screen.
        ImageView imageView = binding.loginLayout.findViewById(R.id.iv_check);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }

        // Item animations are off for both lists, so row removal and rebinds change the rows
        // without animating them.
        binding.rvMobile.setItemAnimator(null);
        binding.rvMobile.setLayoutManager(new LinearLayoutManager(getContext()));
        mobileAdapter.setModes(isEnterFromViaPoint, isResetDest);
        binding.rvMobile.setAdapter(mobileAdapter);
    }

    /**
     * 初始化微信列表
     */
    public final void initWechatRecycler() {
        binding.rvWechat.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvWechat.setItemAnimator(null);
        wechatAdapter.setModes(isEnterFromViaPoint, isResetDest);
        binding.rvWechat.setAdapter(wechatAdapter);
    }

    /**
     * 刷新隐私协议勾选框的文字
     */
    public final void updateAgreementText() {
        // The two bracketed names become clickable spans in the highlight color; the first passes
        // type 0 and the second type 1 to handlePrivacyPolicyClick.
        SpannableStringBuilder agreementText = StringUtils.highlightPolicyText("我已阅读并同意《隐私协议》《示例隐私政策》",
                ResourceUtils2.getColor(R.color.text_main_highlight),
                new Pair<>("《隐私协议》", () -> {
                    if (!AppUtils.isSingleClick(TAG)) {
                        return;
                    }
                    UserOperationRecorder.record(UserOperation.LOGIN_PROTOCOL_DETAIL);
                    if (loginDialog != null) {
                        loginDialog.handlePrivacyPolicyClick(0);
                    }
                }),
                new Pair<>("《示例隐私政策》", (Runnable) this::showPrivacyPolicy));

        TextView tvAgreement = binding.loginLayout.findViewById(R.id.tv_agreement);
        if (tvAgreement != null) {
            // LinkMovementMethod is what makes the clickable spans respond to taps.
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            tvAgreement.setText(agreementText);
        }
    }

    /**
     * Handler for the second link, with the same guard and record as the first.
     */
    private void showPrivacyPolicy() {
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        UserOperationRecorder.record(UserOperation.LOGIN_PROTOCOL_DETAIL);
        UserLoginDialog dialog = loginDialog;
        if (dialog != null) {
            dialog.handlePrivacyPolicyClick(1);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TLog.d(TAG, "onConfigurationChanged");
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        updateTabStyle();
        // 刷新指引图片
        viewModel.loadGuideImages();
        // Only the visible list is rebound; the hidden one gets notifyDataSetChanged when its show
        // method runs.
        if (currentTabType == 1) {
            if (wechatAdapter != null) {
                // 主题切换时只刷新列表数据
                wechatAdapter.notifyItemRangeChanged(0, wechatAdapter.getItemCount());
            }
        } else {
            if (mobileAdapter != null) {
                mobileAdapter.notifyItemRangeChanged(0, mobileAdapter.getItemCount());
            }
        }
    }

    @Override
    public void onDestroy() {
        // 页面销毁后停止轮询绑定状态
        if (mHandler != null && refreshBindStatusRunnable != null) {
            mHandler.removeCallbacks(refreshBindStatusRunnable);
        }
        super.onDestroy();
        TLog.d(TAG, "onDestroy");
    }

    /**
     * 显示清除收到的地点记录的对话框
     */
    public final void showClearHistoryDialog(int sourceType) {
        // The left button confirms and the right cancels; both dismiss the dialog.
        TwoBtnCommonNoTitleDialog clearHistoryDialog = new TwoBtnCommonNoTitleDialog(getContext(), "清空收到的地点记录？", "清空", "取消",
                new TwoBtnCommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                // 处理清空操作
                UserOperationRecorder.record(UserOperation.DELETE_ALL_HISTORY_POI);
                dialog.dismiss();
                if (viewModel != null) {
                    viewModel.clearHistory(sourceType);
                }
                // Source 1 maps to "微信" and shows the wechat guide; any other value shows the
                // mobile empty state.
                showSourceList(sourceType == 1 ? "微信" : "腾讯地图");
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                // 处理取消操作
                UserOperationRecorder.record(UserOperation.DIALOG_CANCEL);
                dialog.dismiss();
            }
        });

        clearHistoryDialog.showSafely();
    }

    private void showQrCode(String imagePath) {
        // This runs from a handler post, so the fragment may already be gone; then nothing loads
        // and polling is not started.
        if (getActivity() == null || isDetached()) {
            TLog.d(TAG, "showQrCode: activity has destroyed");
            return;
        }
        TLog.d(TAG, "showQrCode：" + imagePath);

        // The request follows this fragment's lifecycle, crops the image to a circle and sizes it
        // to dp_260 in both dimensions; polling starts right after, whether or not the image later
        // loads.
        Glide.with(this)
                .load(imagePath)
                .circleCrop()
                .override(getResources().getDimensionPixelSize(R.dimen.dp_260))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        postQrCodeState(true);
                        // Returning false lets Glide still apply the drawable, or its failure
                        // handling, to ivQrcode.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        postQrCodeState(false);
                        return false;
                    }
                }).into(binding.ivQrcode);

        // 请求之后，开始 3 秒定时调用绑定接口
        startBindStatusPolling();
    }

    /**
     * 刷新二维码状态，二维码获取失败提示/二维码获取成功展示
     * @param hasCode 是否获取二维码成功
     */
    private void updateQrCodeView(boolean hasCode) {
        // 都先隐藏，根据状态一个个展示
        binding.tvQrcodeText.setVisibility(View.GONE);
        // Only one of ivQrcode and tvQrRetry is shown here; the other keeps what updateNetworkView
        // set, which hid ivQrcode and showed tvQrRetry only when offline.
        binding.ivArrow.setVisibility(View.GONE);
        if (hasCode) {
            binding.ivQrcode.setVisibility(View.VISIBLE);
        } else {
            binding.tvQrRetry.setVisibility(View.VISIBLE);
        }

        // 停止转圈圈
        if (loadingAnimator != null) {
            // Nulling it makes updateNetworkView build a new animator on the next spin.
            loadingAnimator.cancel();
            loadingAnimator = null;
        }
    }

    private void loadStepImages(String step1, String step2, String step3, String step0) {
        // Each image loads only if its file exists locally; a missing file leaves that view
        // untouched.
        if (FileUtil.isExist(step1)) {
            ImageView ivStep1 = binding.layoutWechatGuide.findViewById(R.id.iv_step_1);
            Glide.with(this)
                    .load(step1)
                    .into(ivStep1);
        }
        if (FileUtil.isExist(step2)) {
            ImageView ivStep2 = binding.layoutWechatGuide.findViewById(R.id.iv_step_2);
            Glide.with(this)
                    .load(step2)
                    .into(ivStep2);
        }

        if (FileUtil.isExist(step3)) {
            ImageView ivStep3 = binding.layoutWechatGuide.findViewById(R.id.iv_step_3);
            Glide.with(this)
                    .load(step3)
                    .into(ivStep3);
        }

        if (FileUtil.isExist(step0)) {
            // step0 goes to the mobile panel, not the wechat guide.
            ImageView ivStep11 = binding.clQrcodeInfoFromMobile.findViewById(R.id.iv_step_11);
            Glide.with(this)
                    .load(step0)
                    .into(ivStep11);
        }
    }

    public final void postStepImages(String step1, String step2, String step3, String step0) {
        // Image loading is wrapped in a UI-thread post, like the other state changes.
        mHandler.postToUIThread(() -> {
            loadStepImages(step1, step2, step3, step0);
        });
    }

    private void showMobileList() {
        binding.layoutMobile.setVisibility(View.VISIBLE);
        binding.layoutWechat.setVisibility(View.GONE);
        binding.clQrcodeInfoFromMobile.setVisibility(View.GONE);
        binding.tabFromMobileLoginHasDataLayout.setVisibility(View.VISIBLE);
        // mSupportScrollWindowView is pointed at the view that scrolls in each state: the list
        // here, svUnbindFromMobile or svUnbindFromWechat in the panel states.
        mSupportScrollWindowView = binding.rvMobile;

        // Re-attaching and notifying rebinds every row with the current mode flags.
        mobileAdapter.setSelectedPosition(2);
        mobileAdapter.setModes(isEnterFromViaPoint, isResetDest);
        binding.rvMobile.setAdapter(mobileAdapter);
        mobileAdapter.notifyDataSetChanged();
    }

    public final void postMobileList() {
        mHandler.postToUIThread(this::showMobileList);
    }

    public final void postEmptyLoginState() {
        mHandler.postToUIThread(this::showEmptyLoginState);
    }

    private void showEmptyLoginState() {
        // Same as showAgreementState except loginLayout stays hidden; used when logged in with no
        // places.
        binding.layoutMobile.setVisibility(View.VISIBLE);
        binding.layoutWechat.setVisibility(View.GONE);
        binding.clQrcodeInfoFromMobile.setVisibility(View.VISIBLE);
        mSupportScrollWindowView = binding.svUnbindFromMobile;
        binding.tabFromMobileLoginHasDataLayout.setVisibility(View.GONE);

        binding.loginLayout.setVisibility(View.GONE);
    }

    public final void postAgreementState() {
        mHandler.postToUIThread(this::showAgreementState);
    }

    private void showAgreementState() {
        binding.layoutMobile.setVisibility(View.VISIBLE);
        binding.layoutWechat.setVisibility(View.GONE);
        binding.clQrcodeInfoFromMobile.setVisibility(View.VISIBLE);
        mSupportScrollWindowView = binding.svUnbindFromMobile;
        binding.tabFromMobileLoginHasDataLayout.setVisibility(View.GONE);

        binding.loginLayout.setVisibility(View.VISIBLE);
    }

    private void showWechatList() {
        binding.layoutMobile.setVisibility(View.GONE);
        binding.layoutWechat.setVisibility(View.VISIBLE);
        // The guide is hidden whenever the list is shown.
        binding.layoutWechatGuide.setVisibility(View.GONE);
        mSupportScrollWindowView = binding.rvWechat;
        binding.tabFromWechatBindHasDataLayout.setVisibility(View.VISIBLE);

        wechatAdapter.setSelectedPosition(1);
        wechatAdapter.setModes(isEnterFromViaPoint, isResetDest);
        binding.rvWechat.setAdapter(wechatAdapter);
        wechatAdapter.notifyDataSetChanged();
    }

    public final void postWechatList() {
        mHandler.postToUIThread(this::showWechatList);
    }

    public final void postMobileEmptyState() {
        mHandler.postToUIThread(this::showMobileEmptyState);
    }

    /**
     * 刷新显示二维码状态
     */
    private void showQrCodeState() {
        // QR state shows the wechat layout with guide and QR block; updateNetworkView then picks
        // the spinner or the retry button.
        binding.layoutMobile.setVisibility(View.GONE);
        binding.layoutWechat.setVisibility(View.VISIBLE);
        binding.layoutWechatGuide.setVisibility(View.VISIBLE);
        mSupportScrollWindowView = binding.svUnbindFromWechat;
        binding.tabFromWechatBindHasDataLayout.setVisibility(View.GONE);

        binding.llQrcode.setVisibility(View.VISIBLE);
        updateNetworkView();
    }

    public final void updateTabStyle() {
        // Tab 2 highlights the mobile label; any other value, including -1, highlights wechat.
        if (currentTabType == 2) {
            // 类型是绑定地图
            binding.tvFromWechat.setBackground(null);
            binding.tvFromMobile.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_fragment_receive_location_share_list_tab_card));
            binding.tvFromWechat.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
            binding.tvFromMobile.setTextColor(ResourceUtils2.getColor(R.color.text_main_reverse_white));
        } else {
            // 类型是微信连接
            binding.tvFromMobile.setBackground(null);
            binding.tvFromWechat.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_fragment_receive_location_share_list_tab_card));
            binding.tvFromMobile.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
            binding.tvFromWechat.setTextColor(ResourceUtils2.getColor(R.color.text_main_reverse_white));
        }

        // 点击后立马展示的页面
        updateTabVisibility();
    }

    public final void updateTabVisibility() {
        // Only tab 1 shows the wechat layout; every other value shows the mobile layout.
        binding.layoutWechat.setVisibility(
            currentTabType == 1 ? View.VISIBLE : View.GONE);
        binding.layoutMobile.setVisibility(
            currentTabType == 1 ? View.GONE : View.VISIBLE);
    }

    private void showMobileEmptyState() {
        // Wechat layout with guide but no QR block: used both for a bound account with no places
        // and after clearing tab 1.
        binding.layoutMobile.setVisibility(View.GONE);
        binding.layoutWechat.setVisibility(View.VISIBLE);
        binding.layoutWechatGuide.setVisibility(View.VISIBLE);
        mSupportScrollWindowView = binding.svUnbindFromWechat;
        binding.tabFromWechatBindHasDataLayout.setVisibility(View.GONE);

        binding.llQrcode.setVisibility(View.GONE);
    }

    public final void showSourceList(String type) {
        // An empty or null type does nothing; "微信" gives the wechat guide, any other text the
        // mobile empty state.
        if(!TextUtils.isEmpty(type)){
            if("微信".equals(type)){
                postMobileEmptyState();
            }else {
                postEmptyLoginState();
            }
        }
    }

    public final void updateNetworkView() {
        // Online shows the spinner and hint text and starts the animation; offline shows only the
        // retry button. ivQrcode is hidden either way until a code loads.
        boolean networkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
        binding.ivArrow.setVisibility(networkAvailable ? View.VISIBLE : View.GONE);
        binding.tvQrcodeText.setVisibility(networkAvailable ? View.VISIBLE : View.GONE);
        binding.ivQrcode.setVisibility(View.GONE);
        binding.tvQrRetry.setVisibility(networkAvailable ? View.GONE : View.VISIBLE);

        // 网络可用时开始转圈动画
        if (networkAvailable) {
            // The animator may have been nulled by updateQrCodeView.
            if (loadingAnimator == null) {
                createLoadingAnimator();
            }
            loadingAnimator.start();
        }
    }

    /// 观察者
    public final void observeViewModel() {
        // 二维码的Code信息
        viewModel.getQrTicketLiveData().observe(this, this::onQrCodeUrl);
        // 绑定状态
        viewModel.getBindStatusLiveData().observe(this, this::onBindStatusChanged);
        // 加载状态，是否在加载接口
        viewModel.getLoadingLiveData().observe(this, this::onLoginStatusChanged);
        // 提示信息
        viewModel.getErrorLiveData().observe(this, this::onToastMessage);
        viewModel.getGuideImagesLiveData().observe(this, this::onStepImages);
        viewModel.getWechatPoisLiveData().observe(this, this::onWechatListLoaded);
        viewModel.getTencentPoisLiveData().observe(this, this::onMobileListLoaded);
        viewModel.getSelectedPoiLiveData().observe(this, this::onPoiDetailRequested);
        viewModel.getBundleLiveData().observe(this, this::onViaPointBack);
        viewModel.getPoiGroupLiveData().observe(this, this::onItemRemoved);
        // Empty-hint values are source names handed to showSourceList.
        viewModel.getEmptyHintLiveData().observe(this, this::onSourceSelected);
    }


    private void onStepImages(ReceiveLocationShareViewModel.GuideImagePaths imagePaths) {
        if (imagePaths == null) {
            return;
        }
        // The three link paths go to the wechat guide, and poiSharePath goes to the mobile panel's
        // step image.
        postStepImages(imagePaths.link1Path, imagePaths.link2Path, imagePaths.link3Path, imagePaths.poiSharePath);
    }

    private void onWechatListLoaded(ArrayList<LocationSharePoiInfo> poiInfos) {
        // Empty or null results clear the cached list, but the current screen stays in place.
        if (poiInfos == null || poiInfos.isEmpty()) {
            wechatPoiList = null;
            return;
        }
        wechatPoiList = poiInfos;
        wechatAdapter.setPois(poiInfos);
        postWechatList();
    }

    private void onMobileListLoaded(ArrayList<LocationSharePoiInfo> poiInfos) {
        // Same rule as the wechat list: an empty result clears the cache and leaves the screen as
        // it is.
        if (poiInfos == null || poiInfos.isEmpty()) {
            mobilePoiList = null;
            return;
        }
        mobilePoiList = poiInfos;
        mobileAdapter.setPois(poiInfos);
        postMobileList();
    }

    private void onToastMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        showToast(message);
    }

    private void onLoginStatusChanged(Boolean loading) {
        // true resets the QR area to the spinner; false shows the QR image view through
        // postQrCodeState(true).
        if (loading) {
            updateNetworkView();
        } else {
            postQrCodeState(true);
        }
    }

    private void onSourceSelected(String type) {
        if(!TextUtils.isEmpty(type)){
            showSourceList(type);
        }
    }

    private void onBindStatusChanged(Boolean isBound) {
        // setBindStatus acts only when the value changes.
        setBindStatus(isBound);
    }

    private void onQrCodeUrl(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // 显示二维码
            postQrCode(imageUrl);
        }
    }

    private void onItemRemoved(ReceiveLocationShareViewModel.LocationShareGroup poiGroup) {
        if (poiGroup == null) {
            return;
        }
        removeItemAt(poiGroup.position, poiGroup.source, poiGroup.pois);
    }

    public final void removeItemAt(int index, String source, ArrayList<? extends LocationSharePoiInfo> pois) {
        // Source "微信" removes from the wechat list; any other source removes from the mobile list.
        if("微信".equals(source)){
            wechatAdapter.removeItem(index);
        }else {
            mobileAdapter.removeItem(index);
        }
    }

    private void onViaPointBack(Bundle bundleData) {
        if (bundleData == null) {
            return;
        }
        popBackToViaPoint(bundleData);
    }

    private void onPoiDetailRequested(PoiInfo data) {
        if (data == null) {
            return;
        }
        openPoiDetail(data);
    }

    public final void postQrCode(String imageUrl) {
        // Uses mHandler.post, while the other post methods use postToUIThread.
        mHandler.post(() -> showQrCode(imageUrl));
    }

    public final void postQrCodeState(boolean hasCode) {
        mHandler.postToUIThread(() -> {
            updateQrCodeView(hasCode);
        });
    }

    public final void setBindStatus(boolean isBound) {
        // Only a change acts, so repeated poll results with the same value do nothing. When it
        // turns true on tab 1, refreshWechatTab loads the list; the runnable then stops at its
        // next run, because it checks isBindStatus after starting an asynchronous fetch.
        if (isBound != isBindStatus) {
            isBindStatus = isBound;
            if (currentTabType == 1) {
                refreshWechatTab();
            }
        }
    }

    public final void openPoiDetail(PoiInfo destData) {
        // 打开主地图上详情页
        IMapApiManager mapApiManager = ServiceManager.getInstance().getNaviBizService().getMapApiManager();
        // Removes the Route marker layer and hides the route explanation, so no route drawing
        // stays under the detail page.
        mapApiManager.removeMarkersLayer("Route");
        // 清除路线解释
        mapApiManager.get(SceneMap.class).getExplainController().setRouteExplainVisible(false, true, true);
        if (null == arguments) {
            arguments = new Bundle();
        }
        // Writes into the fragment's own arguments, so any via-point keys already there also reach
        // PoiDetailFragment.
        arguments.putParcelable("poiInfo", destData);
        arguments.putString("from", "fromLocRecFromWeChat");

        openFragment("PoiDetailFragment", arguments);
    }

    // 返回途经点页面
    public final void popBackToViaPoint(Bundle bundleData) {
        // Hands the bundle from addPoiToBundle to the fragment tagged NewViaPointFragment.
        popBackViewToTag("NewViaPointFragment", bundleData);
    }

    // 收到的位置，点击路线，直接规划到poi内容
    public final void routePlanTo(PoiInfo destData) {
        // The loading tip stays until one of the two callbacks hides it.
        showLoading(getString(R.string.common_tip_route_calc));
        naviApiManager.startRoutePlan(null, destData, null, null, new IRouteCalculateCallback() {
            @Override
            public void onRouteCalculateFailure(int errorType, int offlineErrorType, String errorMsg) {
                TLog.w(TAG, "onRouteCalculateFailure errCode=" + errorType + ", offlineErrCode=" + offlineErrorType + ", msg=" + errorMsg);
                hideLoading();
            }

            @Override
            public void onRouteCalculateSuccess() {
                hideLoading();
                // 跳转路线列表
                Bundle bundle = new Bundle();
                // The route list starts at the current location and ends at the chosen place,
                // marked as coming from location share.
                bundle.putParcelable("startNode", naviApiManager.getCurrentLocation());
                bundle.putParcelable("endNode", destData);
                // 表明从别人分享页面跳转过来的
                bundle.putString("from", "fromLocationShare");
                openFragment("RouteListFragment", bundle);
            }
        });
    }

}
