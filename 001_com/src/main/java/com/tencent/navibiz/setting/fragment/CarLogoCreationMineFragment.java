/*
 * Shows the signed-in user's own custom car logos and lets them open, download or apply one, log
 * in, or start creating a new logo. While the page is resumed it polls the user center for the
 * logo list. Each reply redraws the list and schedules another poll after 10 seconds until every
 * task reports status 2. Tapping a row downloads the archive if its folder is missing, then opens
 * the detail page through ThemeDownloadCallback. Selecting a theme applies it, converting files or
 * downloading through LogoDownloadCallback first. Download callbacks reach back through the public
 * fields and handler getters to update this page.
 */
package com.tencent.navibiz.setting.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.FragmentCreateCarLogoCustomMineBinding;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.setting.adapter.CarLogoMineAdapter;
import com.tencent.navibiz.setting.locator.LocatorSquareCommonViewModel;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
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

import app.marker.OverlayLayerManager;

import tts.CarLogoFiles;

/**
 * Implements the adapter's item listener, so list taps arrive in onItemClick and onThemeSelected.
 */
public class CarLogoCreationMineFragment extends BaseMVVMFragment<FragmentCreateCarLogoCustomMineBinding>
        implements View.OnClickListener, CarLogoMineAdapter.CarLogoItemClickListener {

    public static final String FROM_KEY = "from";
    static final String TAG = "CarLogoCreationMineFragment";
    private static final String FROM_VALUE = TAG;
    public UserLoginDialog loginDialog;
    /**
     * Set when the dialog's privacy-policy link is tapped, so onFragmentResume shows the dialog
     * again on return; it is cleared only once the dialog is actually shown.
     */
    public boolean loginDialogPending;
    public CarLogoMineAdapter adapter;
    public LoadingDialog loadingDialog;
    /**
     * refreshRunnable is the queued poll task and is null once polling stops; refreshScheduled
     * gates re-posting, so a stop between a request and its reply prevents the next poll.
     */
    public Runnable refreshRunnable;
    public boolean refreshScheduled = false;
    /**
     * Taken from the host activity's scope rather than this fragment's, and handed to
     * ThreeDimensionUtil whenever a logo is applied.
     */
    public LocatorSquareCommonViewModel viewModel;

    @Override
    public FragmentCreateCarLogoCustomMineBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent) {
        return FragmentCreateCarLogoCustomMineBinding.inflate(layoutInflater, container, attachToParent);
    }

    @Override
    public String getFragmentTag() {
        return "";
    }

    @Override
    public void initView(View view) {
        // Layout, visibility and the dialog are prepared before the listeners and the list; the
        // list itself is filled later by the polling started in onResume.
        updateCardLayout();
        updateLoginStatusView();
        initLoginDialog();
        binding.backIcon.setOnClickListener(this);
        binding.makeButton.setOnClickListener(this);
        binding.userLoginLayout.tvLogin.setOnClickListener(this);
        initRecyclerView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCardLayout();
    }

    @Override
    public void onClick(View v) {
        // Debounces repeated taps, keyed on TAG, the same key the login dialog's left button uses.
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        if (v.getId() == R.id.iv_back) {
            popBackView();
        } else if (v.getId() == R.id.btn_make) {
            openCreateLogoFragment();
        } else if (v.getId() == R.id.tv_login) {
            // With the login layout's checkbox unchecked, the login dialog is shown instead; with
            // it checked, the login page opens with this fragment recorded as its origin.
            if (!binding.userLoginLayout.cbCheck.isChecked()) {
                if (loginDialog != null) {
                    loginDialog.showSafely();
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(FROM_KEY, FROM_VALUE);
                openFragment(ServiceManager.getInstance().getUserCenterService().getFragment(UserCenterConstant.FragmentType.LOGIN, bundle));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(LocatorSquareCommonViewModel.class);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Brings back the login dialog that was left to show the privacy policy; the flag stays
        // set if the dialog was never built.
        if (loginDialogPending) {
            if (loginDialog != null) {
                loginDialog.showSafely();
                loginDialogPending = false;
            }
        }
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        // Observing with this fragment as owner makes the login prompt and the list swap
        // visibility whenever the login state changes; registration happens only when a new bundle
        // arrives.
        ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().getLoginLiveData().observe(this, this::onLoginStatusChanged);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling runs only between onResume and onPause; stopping here also removes any queued
        // poll.
        stopRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefreshing();
    }

    // 供下载回调切回主线程使用
    public UIHandler getProgressHandler() {
        return mHandler;
    }

    /**
     * All three getters return the same inherited handler, so progress, unzip and detail tasks run
     * in the order they are posted.
     */
    public UIHandler getModelHandler() {
        return mHandler;
    }

    public UIHandler getDetailHandler() {
        return mHandler;
    }

    public final void updateCardLayout() {
        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        // Landscape uses a fixed-width card of width_page_common at full height; portrait uses a
        // full-screen card.
        if (isLandScape()) {
            CardWidthType cardWidthType = CardWidthType.buildWrapMatchCard().addAutoGlobalShadow(false).addDefaultCardEdgeSpace(false).build();
            setCardWidthType(cardWidthType);
            params.width = getResources().getDimensionPixelSize(R.dimen.width_page_common);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            CardWidthType cardWidthType = CardWidthType.buildFullScreenCard().addAutoGlobalShadow(false).addDefaultCardEdgeSpace(false).build();
            setCardWidthType(cardWidthType);
            // Portrait only stretches the width and leaves the height as it was.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mRootView.setLayoutParams(params);
    }

    public final void updateLoginStatusView() {
        // The login prompt and the list are never visible together.
        if (ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().isLoginStatus()) {
            binding.userLoginLayout.getRoot().setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.userLoginLayout.getRoot().setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    public final void initLoginDialog() {
        // Built at most once per fragment and only when a context exists; later calls keep the
        // first dialog.
        if ((loginDialog == null) && getContext() != null) {
            loginDialog = new UserLoginDialog(this, new UserLoginDialog.OnLoginDialogClickListener() {
                @Override
                public void onLeftBtnClick(Dialog dialog) {
                    if (!AppUtils.isSingleClick(TAG)) {
                        return;
                    }
                    loginDialog.dismissSafely();
                    Bundle bundle = new Bundle();
                    bundle.putString(FROM_KEY, TAG);
                    openFragment(ServiceManager.getInstance().getUserCenterService().getFragment(UserCenterConstant.FragmentType.LOGIN, bundle));
                }

                @Override
                public void onRightBtnClick(Dialog dialog) {
                    loginDialog.dismissSafely();
                }

                @Override
                public void onPrivacyPolicyClick(int policyType) {
                    loginDialogPending = true;
                }
            });
        }
    }

    private void onLoginStatusChanged(Boolean status) {
        updateLoginStatusView();
    }

    public final void initRecyclerView() {
        adapter = new CarLogoMineAdapter();
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    public final void loadVehicleLogos() {

        // The login info is a JSON string; when it is empty there is no signed-in user, so polling
        // stops instead of retrying.
        String accountInfo = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().getUserLoginInfo();

        if (TextUtils.isEmpty(accountInfo)) {
            stopRefreshing();
            return;
        }

        UserAccountInfo userAccountInfo = GsonUtils.fromJson(accountInfo, UserAccountInfo.class);

        VehicleLogoListReq vehicleLogoListReq = new VehicleLogoListReq();
        vehicleLogoListReq.userId = userAccountInfo.userId;
        // Only the first page, with a page size of 10, is requested.
        vehicleLogoListReq.pageIndex = 0;
        vehicleLogoListReq.pageSize = 10;
        ServiceManager.getInstance().getUserCenterService().queryVehicleLogoList(vehicleLogoListReq, new IVehicleLogoListCallback() {
            @Override
            public void onVehicleLogoListResult(ReturnMessage returnMessage, VehicleLogoListRsp rsp) {
                // This one error code gets the weak-network toast, and the response is not
                // processed at all.
                if ((returnMessage != null) && (returnMessage.errorCode == 0x1B5A)) {
                    ToastUtil.show(getContext(),"网络不佳，请稍候重试");
                } else if ((rsp != null) && (rsp.code == 0)) {
                    ArrayList<VehicleLogoData> vehicleLogoDataList = rsp.data.vehicleLogoDataList;
                    boolean hasNotDone = false;
                    // Any item whose taskStatus is not 2 keeps polling, and an empty list counts
                    // as done: statuses [2, 1] poll again, while [2, 2] or [] stop.
                    for (VehicleLogoData vehicleLogoData : vehicleLogoDataList) {
                        if (vehicleLogoData.taskStatus != 2) {
                            hasNotDone = true;
                            break;
                        }
                    }
                    boolean finalHasNotDone = hasNotDone;
                    // The list update is handed to the UI thread because it touches views from
                    // inside the service callback.
                    ThreadUtils.runOnUiThread(()-> updateList(vehicleLogoDataList));
                    if (finalHasNotDone) {
                        // Re-posts only while polling is still active, so a reply arriving after
                        // onPause does not restart the loop.
                        if (refreshScheduled && (refreshRunnable != null)) {
                            mHandler.postDelayed(refreshRunnable, 10000);
                        }
                    } else {
                        stopRefreshing();
                        TLog.d(TAG, "所有车标任务已完成，停止定时刷新");
                    }

                } else {
                    // Reached when rsp is null or has a non-zero code; the message is shown only
                    // when returnMessage is present.
                    if (returnMessage != null) {
                        ToastUtil.show(getContext(), returnMessage.message);
                    }
                }

            }

            private void updateList(ArrayList vehicleLogoDataList) {
                // An empty result hides the list and shows the no-data view; in that case the
                // adapter keeps its previous items.
                if (vehicleLogoDataList.isEmpty()) {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.noDataLayout.setVisibility(View.GONE);
                    adapter.replaceItems(vehicleLogoDataList);
                }
            }
        });

    }

    public final void startRefreshing() {
        // This guard keeps a repeated onResume from starting a second poll loop; post runs the
        // first poll without delay.
        if (refreshScheduled) return;
        refreshScheduled = true;

        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                loadVehicleLogos();
            }
        };

        mHandler.post(refreshRunnable);
    }

    public final void stopRefreshing() {
        // Clearing the flag first also stops a reply that is already in flight from re-posting,
        // because loadVehicleLogos checks it.
        refreshScheduled = false;
        if (refreshRunnable != null) {
            mHandler.removeCallbacks(refreshRunnable);
            refreshRunnable = null;
        }
    }

    @Override
    public void onItemClick(VehicleLogoData vehicleLogoData, int position) {
        // A folder under filesDir/carlogos named after the themeId counts as already downloaded,
        // so the detail page opens without any network access.
        File to = new File(getContext().getFilesDir(), "/carlogos/" + vehicleLogoData.themeId);
        if (to.exists()) {
            openLogoDetail(vehicleLogoData.themeId, vehicleLogoData.title, vehicleLogoData.summaryImage);
        } else {
            // 下载
            if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                ToastUtil.show(getContext(), getString(R.string.get_qr_code_err_tips));
                return;
            }
            // ThemeDownloadCallback dismisses this loading dialog on download start, on failure
            // and on success.
            downloadVehicleLogo(vehicleLogoData);
            showLoadingDialog(getContext());
        }
    }

    /**
     * Resumes from an offset derived from the partial zip on disk and backs off so the tail is
     * fetched again: 10000 bytes on disk resume from 7952, 1000 from 500, none from 0.
     * Synchronized so calls on this fragment compute offsets one at a time.
     */
    public final synchronized void downloadVehicleLogo(VehicleLogoData vehicleLogoData) {
        String theme = vehicleLogoData.themeId;
        File file = CarLogoFiles.getLogoDir(theme);
        File zipFile = CarLogoFiles.getZipFile(theme);
        long downloadedBytes = zipFile.length(); // 已下载字节数
        if (downloadedBytes > 2048) {
            downloadedBytes -= 2048; // 重新从前2K
        } else {
            downloadedBytes /= 2;
        }
        RangeDownloader.getInstance().downloadRange(vehicleLogoData.downloadUrl, downloadedBytes, file.getAbsolutePath(), "allfile.zip", new ThemeDownloadCallback(this, file, theme, vehicleLogoData));
    }

    public void showLoadingDialog(Context context) {
        // A single dialog is created lazily and reused, with its text reset on each show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(),
                    "正在加载中，请稍后", null);
        } else {
            loadingDialog.setContent("正在加载中，请稍后");
        }
        DialogUtils.showSafely(loadingDialog);
    }


    public void dismissLoadingDialog() {
        // Posted to the UI thread so download callbacks can call this from whatever thread they
        // run on.
        mHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissSafely(loadingDialog);
            }
        });
    }

    /**
     * 创建车标
     */
    public final void openCreateLogoFragment() {

        Bundle bundle = new Bundle();
        // Opened through the overlay manager's activity rather than this fragment's openFragment,
        // with an empty bundle.
        OverlayLayerManager.getActivity().openFragment(CarLogoCreationFragment.newInstance(bundle));
    }


    public final void openLogoDetail(String id, String name, String summaryImage) {
        Bundle args = new Bundle();
        // The detail page receives the theme id, title and summary image under these three keys.
        args.putString("id", id);
        args.putString("name", name);
        args.putString("summaryImage", summaryImage);
        openFragment(CarLogoDetailFragment.newInstance(args));
    }


    @Override
    public void onThemeSelected(VehicleLogoData themeId, int position) {
        File file = new File(getContext().getFilesDir(), "/carlogos/" + themeId.themeId);
        if (file.exists()) {
            File dat = new File(file, "dat");
            if (dat.exists()) {
                ThreeDimensionUtil.setCustomCarLogo(themeId.themeId, themeId.title, themeId.summaryImage, viewModel);
                adapter.notifyDataSetChanged();
            } else {
                File inputObj = new File(file, "texturedMesh.obj");
                String obj = inputObj.getAbsolutePath();
                File datOut = CarLogoFiles.getDatDir(themeId.themeId);
                String modelDat = new File(datOut, "model.dat").getAbsolutePath();
                // Conversion and texture copy both always run; the logo is applied only when both
                // succeed, and otherwise a failure toast is shown.
                boolean b = ThreeDimensionUtil.convertObjToDat(obj, modelDat);
                boolean jpg = CarLogoFiles.copyModelTexture(themeId.themeId);
                TLog.e(TAG, "modelDat" + b + ", modelPng, ", jpg);
                if (b && jpg) {
                    ThreeDimensionUtil.setCustomCarLogo(themeId.themeId, themeId.title, themeId.summaryImage, viewModel);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(getContext(), "设置失败,请稍后再试");
                }
            }
        } else {
            if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                ToastUtil.show(getContext(), getString(R.string.get_qr_code_err_tips));
                return;
            }
            // Progress is drawn on the view holder at this position, and the download starts from
            // offset 0 here, unlike the resumed download in downloadVehicleLogo.
            CarLogoMineAdapter.ViewHolder holder = (CarLogoMineAdapter.ViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(position);
            holder.startDownloading();
            RangeDownloader.getInstance().downloadRange(themeId.downloadUrl, 0, file.getAbsolutePath(), "allfile.zip", new LogoDownloadCallback(this, holder, file, themeId));
        }
    }

}
