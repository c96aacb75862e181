/*
 * Shows the detail page for one car logo: a preview of its 3D model loaded from the app's files
 * directory under carlogos/<id>/texturedMesh.obj, plus buttons to apply it, adjust its direction,
 * or delete it. initView reads the id, name, summary image and type from the fragment arguments,
 * and a type of 2 turns off model saving and hides the direction button. Applying saves model.dat
 * and copies the texture before ThreeDimensionUtil.setCustomCarLogo runs, and refreshApplyButton
 * then compares the id with the current logo setting. Deleting goes from the confirm dialog to
 * requestDelete, which reads the login JSON, then to deleteLogoOnServer, whose callback is posted
 * to mHandler and ends in onDeleteSuccess or showDeleteFailure. Card and preview sizes are set on
 * init and again on every configuration change.
 */
package com.tencent.navibiz.setting.fragment;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.FragmentCarLogoDetailBinding;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.locator.LocatorSquareCommonViewModel;
import com.tencent.navibiz.setting.view.TM3DPreView;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.service.usercenter.IVehicleLogoDeleteCallback;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoDeleteReq;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoDeleteRsp;

import app.util.TextMatchUtils;
import app.util.ThreeDimensionUtil;

import app.debug.dialog.DialogManager;

import tts.CarLogoFiles;

import ui.dialog.TwoButtonNoTitleDialog;

import java.io.File;
import java.util.ArrayList;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class CarLogoDetailFragment extends BaseMVVMFragment<FragmentCarLogoDetailBinding> implements View.OnClickListener {
    /**
     * Serves as the fragment tag, the log tag and the key for the AppUtils.isSingleClick debounce
     * in onClick.
     */
    private static final String TAG = "CarLogoCreationFragment";
    private static final String ID = "id";
    /**
     * The argument key for the display name is "name", while openDirectionPage passes the name on
     * under the key "showName".
     */
    private static final String SHOW_NAME = "name";
    private static final String SUMMARY_IMAGE = "summaryImage";
    private static final String TYPE = "type";
    /**
     * Arguments whose type equals this value skip the model save before applying and hide the
     * direction button.
     */
    private static final int TYPE_CUSTOMIZE = 2;
    /**
     * Filled from the arguments in initView; id is used in the file paths, the server delete
     * request and the comparison with the current logo.
     */
    public String id;
    public String showName;
    public String summaryImage;

    /**
     * Set in onCreate with activity scope, so other fragments of the same activity that request
     * this class get the same instance; it is handed to ThreeDimensionUtil.setCustomCarLogo.
     */
    public LocatorSquareCommonViewModel viewModel;

    public DialogManager dialogBuilder = new DialogManager();
    // 标记是否需要执行模型检查逻辑（type==2为false，其余为true）
    public boolean needModelCheck = true;

    /**
     * The bundle should carry ID, SHOW_NAME, SUMMARY_IMAGE and TYPE; a missing TYPE reads as 0
     * through getInt, which leaves needModelCheck true.
     */
    public static CarLogoDetailFragment newInstance(Bundle args) {
        CarLogoDetailFragment fragment = new CarLogoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void initView(View view) {
        // Runs first because it resizes mRootView and the preview before the rest of the view is
        // set up.
        updateCardLayout();
        binding.backImage.setOnClickListener(this);
        binding.btnChargeRouteConfirm.setOnClickListener(this);
        binding.directionLayout.setOnClickListener(this);
        binding.deleteLayout.setOnClickListener(this);
        binding.previewView.setScaleParams(1.2f, 0.6f);
        id = getArguments().getString(ID);
        summaryImage = getArguments().getString(SUMMARY_IMAGE);
        showName = getArguments().getString(SHOW_NAME);
        binding.nameText.setText(showName);
        // 解析type参数：type=2跳过模型检查，否则执行
        int type = getArguments().getInt(TYPE);
        needModelCheck = type != TYPE_CUSTOMIZE;
        // 朝向调整按钮：type==2隐藏，其余显示
        binding.directionLayout.setVisibility(needModelCheck ?  View.VISIBLE : View.GONE);
        // Plays the guide each time the view is created, not once per app run.
        playRotateGuide();
    }

    /**
     * The left "confirm" button passes the still-open dialog to requestDelete, which dismisses it
     * only when the delete attempt ends; the right button just dismisses it.
     */
    public final void showDeleteConfirm() {
        dialogBuilder
                .newBuilder(getActivity())
                .setMessage("确定是否删除")
                .setLeftText("确定")
                .setRightText("取消")
                .setLeftListener(dialog -> requestDelete((TwoButtonNoTitleDialog) dialog))
                .setRightListener(DialogInterface::dismiss)
                .buildTwoButtonDialog().showSafely();
    }

    /**
     * Every path out of this method dismisses the dialog, either here or later in
     * showDeleteFailure or onDeleteSuccess after the server replies.
     */
    public final void requestDelete(TwoButtonNoTitleDialog dialog) {
        if (getContext() == null) {
            dialog.dismiss();
            return;
        }
        
        // 获取当前登录用户信息
        String userIdString = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().getUserLoginInfo();
        if (TextUtils.isEmpty(userIdString)) {
            ToastUtil.show(getContext(), "用户未登录");
            dialog.dismiss();
            return;
        }
        
        // Parse user ID from JSON string
        try {
            UserAccountInfo userAccountInfo = GsonUtils.fromJson(userIdString, UserAccountInfo.class);
            if (userAccountInfo != null && !TextUtils.isEmpty(String.valueOf(userAccountInfo.userId))) {
               long userId = userAccountInfo.userId;
               deleteLogoOnServer(userId, dialog);
                
            } else {
                ToastUtil.show(getContext(), "用户信息无效");
                dialog.dismiss();
            }
        } catch (Exception e) {
            TLog.e(TAG, "Error parsing user info", e);
            ToastUtil.show(getContext(), "删除失败");
            dialog.dismiss();
        }
    }

    public final void deleteLogoOnServer(long userId, TwoButtonNoTitleDialog dialog) {
        // Create delete request
        VehicleLogoDeleteReq deleteReq = new VehicleLogoDeleteReq();
        deleteReq.userId = userId;
        // The request lists exactly one theme id, the id of this page's logo.
        deleteReq.themeIdList = new ArrayList<>();
        deleteReq.themeIdList.add(id);
        
        // Call deleteVehicleLogo interface
        ServiceManager.getInstance().getUserCenterService().deleteVehicleLogo(deleteReq, new IVehicleLogoDeleteCallback() {
            @Override
            public void onVehicleLogoDeleteResult(ReturnMessage returnMsg, VehicleLogoDeleteRsp rsp) {
                // The result is posted through mHandler instead of being handled inside the
                // callback, so the dialog, toast and navigation work run on that handler's thread.
                mHandler.post(() -> handleDeleteResult(returnMsg, dialog));
            }
            
            private void handleDeleteResult(ReturnMessage returnMsg, TwoButtonNoTitleDialog dialog) {
                // Only a non-null message with errorCode 0 counts as success; a null returnMsg
                // goes to the failure path.
                if (returnMsg != null && returnMsg.errorCode == 0) {
                    // Delete on server successful, update local state
                    onDeleteSuccess(dialog);
                } else {
                    // Delete on server failed
                    showDeleteFailure(returnMsg, dialog);
                }
            }
        });
    }

    public final void showDeleteFailure(com.tencent.pangu.mapbase.common.ReturnMessage returnMsg, TwoButtonNoTitleDialog dialog) {
        // A null returnMsg is reported with a fixed "unknown error" text instead of a server
        // message.
        String errorMsg = returnMsg != null ? returnMsg.message : "未知错误";
        TLog.e(TAG, "Delete vehicle logo failed: " + errorMsg);
        ToastUtil.show(getContext(), "删除失败: " + errorMsg);
        dialog.dismiss();
    }

    /**
     * Order matters: local files are removed and the selection fallback is applied before the
     * dialog is dismissed and the page is popped.
     */
    public final void onDeleteSuccess(TwoButtonNoTitleDialog dialog) {
        // 删除当前车标资源
        FileUtil.delDirectory(CarLogoFiles.getLogoDir(id));
        ToastUtil.show(getContext(), "删除成功");

        // 检查当前使用的是否是被删除的车标，如果是则回退到default
        CarLogoConfigInfo.CarLogoInfo currentLogo = SettingManager.CarLogoSettings.getCurrentCarLogo2();
        // If the deleted logo was in use, the default logo is written to both SettingManager and
        // the CarLogoManager config so that both agree on the selection.
        if (id.equals(currentLogo.getVehicleLogoThemeId()) ) {
            // 回退到default车标 
            CarLogoConfigInfo.CarLogoInfo defaultLogo = CarLogoConfigInfo.CarLogoInfo.getDefaultCarLogoInfo();
            SettingManager.CarLogoSettings.setCurrentCarLogo2(defaultLogo);
            // 同时更新CarLogoManager中选中的车标
            ServiceManager.getInstance().getAdapterService().getCarLogoManager().getCarLogoConfigInfo()
                .setSelectedCarLogo(defaultLogo);
        }
        dialog.dismiss();
        popBackView();
    }

    /**
     * The model is reloaded on every resume, so returning from the direction page shows the
     * re-saved model; resetLoaded clears the previous load first.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.previewView.resetLoaded();
        // 渲染本地模型（type=1/2走此逻辑）
        File modelDir = new File(getContext().getFilesDir(), "/carlogos/" + id);
        binding.previewView.setBackgroundColor("transparent");
        binding.previewView.setPath(modelDir.getAbsolutePath() + "/texturedMesh.obj");
        // 刷新“设置车标”按钮状态（type=1/2都需保留）
        refreshApplyButton();
    }

    /**
     * Picks the day or night PAG asset from the skin manager's state; if the load fails, it
     * returns and leaves the view's visibility unchanged.
     */
    public final void playRotateGuide() {
        if (getContext() == null) {
            return;
        }
        String dirPrefix = "pag/pag_car_logo_rotate_guide";
        boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        String fileName = isDay ? dirPrefix + "_day.pag" : dirPrefix + "_night.pag";
        PAGFile pagFile = PAGFile.Load(getContext().getAssets(), fileName);
        if (pagFile == null) {
            TLog.w(TAG, "rotate guide pag load failed");
            return;
        }
        final PAGView pagView = binding.rotateGuideView;
        pagView.setComposition(pagFile);
        // With a repeat count of 1 the animation plays once, and onAnimationEnd then hides the
        // view and unregisters this listener.
        pagView.setRepeatCount(1);
        pagView.setVisibility(View.VISIBLE);
        pagView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                pagView.setVisibility(View.GONE);
                pagView.removeListener(this);
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {

            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });
        pagView.play();
    }



    @Override
    public void onClick(View v) {
        // Repeated clicks within the debounce window keyed by TAG are ignored.
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        if (v.getId() == R.id.iv_back) {
            popBackView();
        } else if (v.getId() == R.id.btn_charge_route_confirm) {
            // 按钮“选择”：type不为2时先保存模型，type=2直接执行成功流程
            if (needModelCheck) {
                // 保存模型文件
                File dat = CarLogoFiles.getDatDir(id);
                // Both the model save and the texture copy run before the check, even if the save
                // fails; the logo is applied only when both succeed.
                boolean success = binding.previewView.saveModel(dat.getAbsolutePath(), "/model.dat", true);
                boolean copied = CarLogoFiles.copyModelTexture(id);
                if (success  && copied) {
                    saveAndApply();
                }
            } else {
                // type=2：跳过模型检查，直接执行成功流程
                saveAndApply();
            }
        } else if (v.getId() == R.id.ll_direction) {
            // 朝向调整
            openDirectionPage(id, showName, summaryImage);
        } else if (v.getId() == R.id.ll_delete) {
            // 删除按钮
            showDeleteConfirm();
        }
    }

    /** 设置车标（成功提示+更新按钮状态） */
    public final void saveAndApply() {
        // Applies the logo through the shared viewModel and then refreshes the button, which now
        // matches the current logo if the setting took effect.
        ThreeDimensionUtil.setCustomCarLogo(id, showName, summaryImage, viewModel);
        ToastUtil.show(getContext(), "设置成功");
        refreshApplyButton();
    }

    /** 刷新设置按钮状态 */
      public final void refreshApplyButton() {
        // 刷新“设置车标”按钮的已选状态/文字（两种type都需要）
        if (!TextMatchUtils.isBlankText(id)) {
            // If this logo is the one in use, the button shows "using" and is disabled; otherwise
            // it shows "choose" and is enabled.
            if (id.equals(SettingManager.CarLogoSettings.getCurrentCarLogo2().getVehicleLogoThemeId())) {
                binding.btnChargeRouteConfirm.setText(R.string.setting_voice_list_item_using);
                binding.btnChargeRouteConfirm.setEnabled(false);
            } else {
                binding.btnChargeRouteConfirm.setEnabled(true);
                binding.btnChargeRouteConfirm.setText(R.string.setting_voice_list_item_chose);
            }
        }
    }

    /**
     * The name goes under the literal key "showName", which is the key CarLogoDirectionFragment
     * reads, not this class's SHOW_NAME.
     */
    public final void openDirectionPage(String id, String showName, String summaryImage) {
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        bundle.putString("showName", showName);
        bundle.putString(SUMMARY_IMAGE, summaryImage);
        openFragment(CarLogoDirectionFragment.newInstance(bundle));
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public FragmentCarLogoDetailBinding getViewBinding(LayoutInflater inflater, ViewGroup container,
                                                          boolean attachToRoot) {
        return FragmentCarLogoDetailBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCardLayout();
    }

    /**
     * Landscape uses a wrap-match card with a fixed page width and full height; portrait uses a
     * full-screen card at parent width and keeps the existing height.
     */
    public final void updateCardLayout() {
        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        if (isLandScape()) {
            setCardWidthType(
                    CardWidthType.buildWrapMatchCard().addAutoGlobalShadow(false).addDefaultCardEdgeSpace(false)
                            .build());
            params.width = getResources().getDimensionPixelSize(R.dimen.width_page_common);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            setCardWidthType(
                    CardWidthType.buildFullScreenCard().addAutoGlobalShadow(false).addDefaultCardEdgeSpace(false)
                            .build());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mRootView.setLayoutParams(params);
        updatePreviewLayout();
    }

      /**
       * The preview is centered horizontally by constraining both its start and end to the parent.
       */
      public final void updatePreviewLayout() {
        // 预览区域尺寸 640 * 572
        TM3DPreView preView = (TM3DPreView) mRootView.findViewById(R.id.preview);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) preView.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_640);
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_572);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        preView.setLayoutParams(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 销毁时停止PAG动画
        if (binding.rotateGuideView.isShown()) {
            binding.rotateGuideView.stop();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses requireActivity so that the ViewModel outlives this fragment and is shared with the
        // direction page.
        viewModel = new ViewModelProvider(requireActivity()).get(LocatorSquareCommonViewModel.class);
    }
}
