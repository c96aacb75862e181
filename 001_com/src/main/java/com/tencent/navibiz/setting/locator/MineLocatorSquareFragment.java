/*
 * Hosts a two-page screen whose tab strip and ViewPager both drive one selected-tab index, kept in
 * the fragment-scoped view model and mirrored in selectedTab. Page 0 lists the user's car logos,
 * which are polled from the user-center service every 10 seconds while any logo task is
 * unfinished. The refreshing flag and refreshTask together guard against running two polling
 * chains. Tapping a row either opens its detail page from local files or has the view model
 * download a preview. Selecting a theme applies it from local files or downloads its zip through
 * RangeDownloader, with CarLogoDownloadCallback reporting back.
 */
package com.tencent.navibiz.setting.locator;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.FragmentMineLocatorSquareBinding;
import com.tencent.navibiz.databinding.ViewGoMakeLocatorBinding;
import com.tencent.navibiz.databinding.ViewMineMakeLocatorListBinding;
import com.tencent.navibiz.setting.adapter.CarLogoMineAdapter;
import com.tencent.navibiz.setting.fragment.CarLogoDetailFragment;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.service.usercenter.IVehicleLogoListCallback;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.DialogUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.navicommon.widget.UserLoginDialog;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoData;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoListReq;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoListRsp;

import app.util.ThreeDimensionUtil;

import app.http.RangeDownloader;

import java.io.File;
import java.util.ArrayList;

import ui.dialog.LoadingDialog;

import app.debug.dialog.DialogManager;

public class MineLocatorSquareFragment extends BaseMVVMFragment<FragmentMineLocatorSquareBinding> implements View
        .OnClickListener, CarLogoMineAdapter.CarLogoItemClickListener {

    private static final String TAG = "MineLocatorSquareFragment";
    private static final String FILE_FORMAT_OBJ = ".obj";
    private static final String DOWNLOAD_FILE_NAME = "allfile.zip";
    private static final String DOWNLOAD_DIR = "/carlogos/";
    /**
     * Delay in milliseconds between polls, passed to postDelayed.
     */
    private static final int POLL_INTERVAL = 10000;
    /**
     * Tab indices match the order of tabData and of the pages added to viewList in initView.
     */
    private static final int TAB_SELECT_MAKE_LOCATOR = 0;
    private static final int TAB_SELECT_GO_MAKE_LOCATOR = 1;

    public MineLocatorSquareViewModel mineViewModel;
    public LocatorSquareCommonViewModel commonViewModel;
    public ViewMineMakeLocatorListBinding mineListBinding;
    public ViewGoMakeLocatorBinding goMakeBinding;
    public MineLocatorSquareAdapter tabAdapter;
    public DialogManager squareDataSource;
    public UserLoginDialog loginDialog;
    public CarLogoMineAdapter carLogoAdapter;
    /**
     * Mirrors the view model's index and is updated before that index is posted, which lets
     * selectTab tell a real change from an echo.
     */
    public int selectedTab = TAB_SELECT_MAKE_LOCATOR;
    public LoadingDialog loadingDialog;
    /**
     * Set when the privacy policy is opened from the login dialog, so the dialog can be shown
     * again on return.
     */
    public boolean loginDialogPending;
    /**
     * Guards startAutoRefresh against a second concurrent polling chain; only stopAutoRefresh
     * clears it.
     */
    public boolean refreshing = false;
    /**
     * The one runnable posted for the current polling chain, reposted after each poll while tasks
     * remain unfinished.
     */
    public Runnable refreshTask;

    public static MineLocatorSquareFragment newInstance(Bundle bundle) {
        MineLocatorSquareFragment fragment = new MineLocatorSquareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MineLocatorSquareViewModel getMineViewModel(MineLocatorSquareFragment fragment) {
        return fragment.mineViewModel;
    }

    public static LocatorSquareCommonViewModel getCommonViewModel(MineLocatorSquareFragment fragment) {
        return fragment.commonViewModel;
    }

    public static CarLogoMineAdapter getCarLogoAdapter(MineLocatorSquareFragment fragment) {
        return fragment.carLogoAdapter;
    }

    public static UIHandler getUiHandlerForProgress(MineLocatorSquareFragment fragment) {
        return fragment.mHandler;
    }

    /**
     * Returns the same handler as getUiHandlerForProgress.
     */
    public static UIHandler getUiHandlerForDownload(MineLocatorSquareFragment fragment) {
        return fragment.mHandler;
    }

    /**
     * Used as the FilenameFilter in onItemClick; the directory argument is ignored and only the
     * name suffix is checked.
     */
    public static boolean isObjFile(File dir, String name) {
        return name.endsWith(FILE_FORMAT_OBJ);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public FragmentMineLocatorSquareBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return FragmentMineLocatorSquareBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list view model is scoped to this fragment, while the common view model is scoped to
        // the activity and so is shared with other fragments that ask the activity for it.
        mineViewModel = new ViewModelProvider(this).get(MineLocatorSquareViewModel.class);
        commonViewModel = new ViewModelProvider(requireActivity()).get(LocatorSquareCommonViewModel.class);
        squareDataSource = new DialogManager();
        // Must run after both view models are assigned, because it subscribes to their LiveData.
        observeViewModels();
    }

    public final void observeViewModels() {
        commonViewModel.getEnabledLiveData().observe(this, enabled -> {
            // Any change to the enabled state re-applies the current tab with force, which posts
            // the index again and restarts or stops polling.
            selectTab(selectedTab, true);
        });
        LiveData<Integer> pageIndexLiveData = mineViewModel.getIndexLiveData();
        // This observer is where the index actually reaches the views: login layouts, tab
        // highlight and pager page.
        pageIndexLiveData.observe(this, integer -> {
            if (integer == null) {
                TLog.e(TAG, "getPageTabSelectedIndexLiveData observe onChanged integer == null");
                return;
            }
            updateLoginViews(integer);
            if (tabAdapter != null) {
                tabAdapter.selectPosition(integer);
            }
            if (binding.pager != null) {
                // Changing the page fires onPageSelected, which calls selectTab with the same
                // index; selectedTab already matches, so that call does nothing and no loop forms.
                binding.pager.setCurrentItem(integer);
            }
        });
        mineViewModel.getLogoLiveData()
                .observe(this, dataResource -> {
                    if (dataResource == null) {
                        return;
                    }
                    if (dataResource.getStatus() == Resource.Status.SUCCESS && dataResource.getData() != null) {
                        dismissLoadingDialog();
                        VehicleLogoData data = dataResource.getData();
                        openCarLogoDetail(data.themeId, data.title, data.summaryImage, data.type);
                    } else if (dataResource.getStatus() == Resource.Status.ERROR) {
                        dismissLoadingDialog();
                        ToastUtil.show(getContext(), "下载失败，请稍后再试");
                    }
                });
    }

    /**
     * Acts only when the index differs or force is set. postValue delivers the index to observers
     * later on the main thread. For example, selectTab(1, false) while on tab 0 sets selectedTab
     * to 1, posts 1 and stops polling.
     */
    public final void selectTab(int index, boolean force) {
        if (mineViewModel == null) {
            return;
        }
        if (selectedTab != index || force) {
            selectedTab = index;
            if (mineViewModel != null) {
                mineViewModel.getIndexLiveData().postValue(index);
            }
            // Only the list tab polls; switching to any other tab stops the chain.
            if (index == 0) {
                startAutoRefresh();
            } else {
                stopAutoRefresh();
            }
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Re-shows the login dialog after the user returns from the privacy policy page, and
        // clears the flag so it is shown only once.
        if (loginDialogPending && loginDialog != null) {
            loginDialog.showSafely();
            loginDialogPending = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling is restarted on each resume and stopped on each pause, so no poll is scheduled
        // while the fragment is paused.
        startAutoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoRefresh();
    }

    public final void startAutoRefresh() {
        if (refreshing) {
            return;
        }
        // The flag is set before posting, so a second call made before the first poll runs also
        // returns early.
        refreshing = true;
        refreshTask = new Runnable() {
            @Override
            public void run() {
                loadVehicleLogoList();
            }
        };
        // The first poll is posted with no delay; later ones are scheduled only from the query
        // callback in loadVehicleLogoList.
        mHandler.post(refreshTask);
    }

    public final void stopAutoRefresh() {
        // Clearing the flag and nulling refreshTask also stops a query already in flight from
        // rescheduling, because its callback checks both before posting again.
        refreshing = false;
        if (refreshTask != null) {
            mHandler.removeCallbacks(refreshTask);
            refreshTask = null;
        }
    }

    public final void updateLoginViews(int currentTab) {
        // On the list tab, the no-data layout is hidden in both login states; applyLogoList
        // decides it once results arrive.
        if (currentTab == TAB_SELECT_MAKE_LOCATOR) {
            if (ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().isLoginStatus()) {
                mineListBinding.userLoginLayout.getRoot().setVisibility(View.GONE);
                mineListBinding.locatorListRecycler.setVisibility(View.VISIBLE);
                mineListBinding.locatorListNoDataLayout.setVisibility(View.GONE);
            } else {
                mineListBinding.userLoginLayout.getRoot().setVisibility(View.VISIBLE);
                mineListBinding.locatorListRecycler.setVisibility(View.GONE);
                mineListBinding.locatorListNoDataLayout.setVisibility(View.GONE);
            }
        } else {
            if (ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().isLoginStatus()) {
                goMakeBinding.userLoginLayout.getRoot().setVisibility(View.GONE);
                // On the make tab, the car logo picture is shown only to logged-in users, in place
                // of the login prompt.
                goMakeBinding.carLogoPic.setVisibility(View.VISIBLE);
            } else {
                goMakeBinding.userLoginLayout.getRoot().setVisibility(View.VISIBLE);
                goMakeBinding.carLogoPic.setVisibility(View.GONE);
            }
        }
    }

    public final void loadVehicleLogoList() {
        String userInfo = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().getUserLoginInfo();
        // Empty login info means no one is logged in, so polling ends instead of querying.
        if (TextUtils.isEmpty(userInfo)) {
            stopAutoRefresh();
            return;
        }
        // The stored login info is JSON, and only its userId is used for the request.
        UserAccountInfo info = GsonUtils.fromJson(userInfo, UserAccountInfo.class);
        VehicleLogoListReq req = new VehicleLogoListReq();
        req.userId = info.userId;
        req.pageIndex = 0;
        // Each poll asks for the first page of at most 10 logos.
        req.pageSize = 10;

        ServiceManager.getInstance()
                .getUserCenterService()
                .queryVehicleLogoList(req, new IVehicleLogoListCallback() {
                    @Override
                    public void onVehicleLogoListResult(ReturnMessage ret, VehicleLogoListRsp rsp) {
                        // For error code 7002 polling stops and refreshing is cleared, so a later
                        // startAutoRefresh can begin it again.
                        if (ret != null && ret.errorCode == 7002) {
                            stopAutoRefresh();
                            ToastUtil.show(getContext(), "网络不佳，请稍候重试");
                            return;
                        }
                        // Counts as success only with a non-null response, code 0 and non-null
                        // data; every other outcome falls to the else branch below.
                        if (rsp != null && rsp.code == 0 && rsp.data != null) {
                            ArrayList<VehicleLogoData> dataList = rsp.data.vehicleLogoDataList;
                            if (dataList == null) {
                                // A null list is treated as empty, so the no-data layout shows
                                // and, with nothing unfinished, polling stops.
                                dataList = new ArrayList<>();
                            }
                            boolean hasUnfinished = false;
                            for (VehicleLogoData data : dataList) {
                                // Only taskStatus 2 counts as finished. For example, statuses [2,
                                // 1, 2] find the 1, set hasUnfinished and keep polling.
                                if (data.taskStatus != 2) {
                                    hasUnfinished = true;
                                    break;
                                }
                            }
                            // 同步当前自定义车标的名称
                            syncCurrentCarLogoTheme(dataList);
                            // dataList is reassigned above, so it is copied to a local that is
                            // never reassigned before the lambda captures it.
                            ArrayList<VehicleLogoData> list = dataList;
                            // applyLogoList changes views, so it is run through
                            // ThreadUtils.runOnUiThread.
                            ThreadUtils.runOnUiThread(() -> applyLogoList(list));
                            if (hasUnfinished) {
                                // Reschedules only if polling was not stopped while the query was
                                // running.
                                if (refreshing && refreshTask != null) {
                                    mHandler.postDelayed(refreshTask, POLL_INTERVAL);
                                }
                            } else {
                                stopAutoRefresh();
                                TLog.d(TAG, "所有车标任务已完成，停止定时刷新");
                            }
                        } else {
                            // Any failed or incomplete response ends polling, and a toast is shown
                            // when a message is available.
                            stopAutoRefresh();
                            if (ret != null) {
                                ToastUtil.show(getContext(), ret.message);
                            } else {
                                TLog.e(TAG, "queryVehicleLogoList failed, ret is null");
                            }
                        }
                    }

                    private void applyLogoList(ArrayList<VehicleLogoData> list) {
                        // An empty result switches to the no-data layout without calling
                        // replaceItems.
                        if (list.isEmpty()) {
                            mineListBinding.locatorListRecycler.setVisibility(View.GONE);
                            mineListBinding.locatorListNoDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            mineListBinding.locatorListRecycler.setVisibility(View.VISIBLE);
                            mineListBinding.locatorListNoDataLayout.setVisibility(View.GONE);
                            carLogoAdapter.replaceItems(list);
                        }
                    }
                });
    }

    @Override
    public void initView(View root) {
        // Both page views are inflated with no parent, because the pager adapter adds them itself.
        mineListBinding = ViewMineMakeLocatorListBinding.inflate(getLayoutInflater(), null, false);
        goMakeBinding = ViewGoMakeLocatorBinding.inflate(getLayoutInflater(), null, false);

        binding.tabList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        String[] tabData = {"我制作的", "去制作"};
        tabAdapter = new MineLocatorSquareAdapter(tabData);
        binding.tabList.setAdapter(tabAdapter);
        ArrayList<View> viewList = new ArrayList<>();
        // Insertion order fixes the page index: the list page is 0 and the make page is 1.
        viewList.add(mineListBinding.getRoot());
        viewList.add(goMakeBinding.getRoot());
        MineLocatorSquarePageAdapter pagerAdapter = new MineLocatorSquarePageAdapter(viewList);
        binding.pager.setAdapter(pagerAdapter);
        // bindClickListeners needs tabAdapter set above, and initData runs last because selecting
        // a tab reaches views, adapters and the dialog created by the calls before it.
        bindClickListeners();
        initCarLogoList();
        initLoginDialog();
        initData();
    }

    public final void bindClickListeners() {
        mineListBinding.btnMake.setOnClickListener(v -> {
            // The make button on the list page switches to the make tab.
            selectTab(TAB_SELECT_GO_MAKE_LOCATOR, false);
        });
        mineListBinding.userLoginLayout.tvLogin.setOnClickListener(v -> {
            // When the agreement checkbox is unchecked, the login dialog is shown instead of going
            // straight to the login page.
            if (!mineListBinding.userLoginLayout.cbCheck.isChecked()) {
                if (loginDialog != null) {
                    loginDialog.showSafely();
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("from", getFragmentTag());
                openFragment(ServiceManager.getInstance()
                        .getUserCenterService()
                        .getFragment(UserCenterConstant.FragmentType.LOGIN, bundle));
            }
        });
        goMakeBinding.userLoginLayout.tvLogin.setOnClickListener(v -> {
            if (!goMakeBinding.userLoginLayout.cbCheck.isChecked()) {
                if (loginDialog != null) {
                    loginDialog.showSafely();
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("from", TAG);
                openFragment(ServiceManager.getInstance()
                        .getUserCenterService()
                        .getFragment(UserCenterConstant.FragmentType.LOGIN, bundle));
            }
        });
        // Tab taps and pager swipes both go through selectTab without force, so they share the
        // same change check.
        tabAdapter.setOnTabSelectListener(index -> selectTab(index, false));
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void openCarLogoDetail(String id, String name, String summaryImage, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putString("summaryImage", summaryImage);
        bundle.putInt("type", type);
        // The detail page reads the id, name, summaryImage and type from this bundle.
        openFragment(CarLogoDetailFragment.newInstance(bundle));
    }

    public final void initLoginDialog() {
        // The dialog is created at most once and only while a context is available.
        if (loginDialog == null && getContext() != null) {
            loginDialog = new UserLoginDialog(this, new UserLoginDialog.OnLoginDialogClickListener() {
                @Override
                public void onLeftBtnClick(Dialog dialog) {
                    // Clicks that AppUtils.isSingleClick rejects are ignored before the dialog is
                    // closed.
                    if (!AppUtils.isSingleClick(TAG)) {
                        return;
                    }
                    loginDialog.dismissSafely();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", TAG);
                    openFragment(ServiceManager.getInstance().getUserCenterService().getFragment(UserCenterConstant
                            .FragmentType.LOGIN, bundle));
                }

                @Override
                public void onRightBtnClick(Dialog dialog) {
                    loginDialog.dismissSafely();
                }

                @Override
                public void onPrivacyPolicyClick(int type) {
                    // Only marks the dialog as pending; onFragmentResume shows it again when this
                    // fragment resumes.
                    loginDialogPending = true;
                }
            });
        }
    }

    public final void initCarLogoList() {
        carLogoAdapter = new CarLogoMineAdapter();
        carLogoAdapter.setOnItemClickListener(this);
        mineListBinding.locatorListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mineListBinding.locatorListRecycler.setAdapter(carLogoAdapter);
    }

    // 点击条目：本地已有模型时打开详情，否则先下载
    @Override
    public void onItemClick(VehicleLogoData data, int index) {
        // Each theme has its own directory; for example, themeId t1 maps to
        // <filesDir>/carlogos/t1.
        File dir = new File(getContext().getFilesDir(), DOWNLOAD_DIR + data.themeId);
        boolean exists = false;
        if (dir.exists()) {
            // listFiles returns null when the path cannot be listed, which is treated the same as
            // having no .obj files.
            File[] objFiles = dir.listFiles((dir1, name) -> isObjFile(dir1, name));
            exists = objFiles != null && objFiles.length > 0;
        }
        if (exists) {
            openCarLogoDetail(data.themeId, data.title, data.summaryImage, data.type);
        } else {
            if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                ToastUtil.show(getContext(), getString(R.string.get_qr_code_err_tips));
                return;
            }
            // The dialog stays open until the logo LiveData reports success or error, or a
            // download callback dismisses it.
            showLoadingDialog(getContext());
            mineViewModel.startDownloadForPreview(data);
        }
    }

    // 设为当前车标：本地没有资源时先下载
    @Override
    public void onThemeSelected(VehicleLogoData data, int index) {
        // There are three outcomes: a directory holding a dat file is applied directly, a
        // directory without one is first prepared by the view model, and a missing directory is
        // downloaded.
        File dir = new File(getContext().getFilesDir(), DOWNLOAD_DIR + data.themeId);
        if (dir.exists()) {
            File file = new File(dir, "dat");
            if (file.exists()) {
                ThreeDimensionUtil.setCustomCarLogo(data.themeId, data.title, data.summaryImage, commonViewModel);
                carLogoAdapter.notifyDataSetChanged();
            } else {
                if (mineViewModel.prepareCarLogo(data)) {
                    ThreeDimensionUtil.setCustomCarLogo(data.themeId, data.title, data.summaryImage, commonViewModel);
                    carLogoAdapter.notifyDataSetChanged();
                } else {
                    // The toast appears only when prepareCarLogo returns false for a directory
                    // that has no dat file.
                    ToastUtil.show(getContext(), "设置失败,请稍后再试");
                }
            }
        } else {
            if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                ToastUtil.show(getContext(), getString(R.string.get_qr_code_err_tips));
                return;
            }
            // The holder bound at this adapter position is the one the download callback updates
            // with progress and results.
            CarLogoMineAdapter.ViewHolder vh = (CarLogoMineAdapter.ViewHolder) mineListBinding
                    .locatorListRecycler.findViewHolderForAdapterPosition(index);
            vh.startDownloading();
            // The zip is fetched from offset 0 into the theme directory as allfile.zip, so a later
            // selection finds the directory.
            RangeDownloader.getInstance().downloadRange(data.downloadUrl, 0L, dir.getAbsolutePath(),
                    DOWNLOAD_FILE_NAME, new CarLogoDownloadCallback(this, vh, data));
        }

    }

    /**
     * Called from the polling callback, so a renamed logo updates the current custom car logo
     * without user action.
     */
    public final void syncCurrentCarLogoTheme(ArrayList<VehicleLogoData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        CarLogoConfigInfo.CarLogoInfo currentCarLogo = ServiceManager.getInstance().getAdapterService().getCarLogoManager().getCurrentCarLogo();
        if (currentCarLogo == null) {
            return;
        }
        // Continues only when the current car logo's id is 1008 and it has a theme id to match
        // against.
        if (1008 != currentCarLogo.getId()) {
            return;
        }
        if (TextUtils.isEmpty(currentCarLogo.getVehicleLogoThemeId())) {
            return;
        }
        for (VehicleLogoData data : list) {
            if (data == null || TextUtils.isEmpty(data.themeId)) {
                continue;
            }
            if (!data.themeId.equals(currentCarLogo.getVehicleLogoThemeId())) {
                continue;
            }
            // The logo is re-applied only when the title differs, and the loop ends at the first
            // matching theme.
            if (!TextUtils.equals(data.title, currentCarLogo.getShowName())) {
                TLog.d(TAG, "current custom car logo name changed, sync from " + currentCarLogo.getShowName() + " to " + data.title);
                ThreeDimensionUtil.setCustomCarLogo(data.themeId, data.title, data.summaryImage, commonViewModel);
            }
            return;
        }
    }

    @Override
    public void onClick(View view) {

    }

    public final void initData() {
        LiveData<Integer> pageIndexLiveData = mineViewModel.getIndexLiveData();
        // The saved index in the view model is used, so an index kept by the view model wins over
        // the default tab 0.
        Integer pageSelectedIndex = pageIndexLiveData.getValue();
        if (pageSelectedIndex != null) {
            selectedTab = pageSelectedIndex;
        }
        // Forced so that observers and polling start even when the index is unchanged.
        selectTab(selectedTab, true);
    }

    public void showLoadingDialog(Context ctx) {
        // The dialog is created once and reused; later calls only reset its text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), "正在加载中，请稍后", null);
        } else {
            loadingDialog.setContent("正在加载中，请稍后");
        }
        DialogUtils.showSafely(loadingDialog);
    }

    public void dismissLoadingDialog() {
        // Dismissal is posted through the handler, so it can be called from download listener
        // callbacks as well as from the UI thread.
        mHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissSafely(loadingDialog);
            }
        });
    }

}
