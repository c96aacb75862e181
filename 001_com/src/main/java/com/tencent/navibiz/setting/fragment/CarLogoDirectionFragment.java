/*
 * Shows a page where the user turns a custom car logo's 3D model in a preview and saves its facing
 * direction. It reads the id, showName and summaryImage arguments and loads the same
 * carlogos/<id>/texturedMesh.obj that the detail page shows. On the first visit, tracked by the
 * "isFirstGuide" setting, a guide dialog opens, and the user can reopen it from the show layout.
 * Confirm writes model.dat to the logo's dat directory and copies the texture, then applies the
 * logo and pops back, or shows a failure toast and stays. Card and preview sizes are recomputed on
 * configuration changes.
 */
package com.tencent.navibiz.setting.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.FragmentCarLogoDirectionBinding;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.locator.LocatorSquareCommonViewModel;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.ToastUtil;

import app.util.ThreeDimensionUtil;

import app.debug.dialog.CarLogoGuideDialog;

import app.display.DisplayUtil;

import tts.CarLogoFiles;

import java.io.File;

public class CarLogoDirectionFragment extends BaseMVVMFragment<FragmentCarLogoDirectionBinding> implements View.OnClickListener {
    private static final String ID = "id";
    /**
     * Matches the "showName" key that CarLogoDetailFragment.openDirectionPage writes.
     */
    private static final String SHOW_NAME = "showName";
    private static final String SUMMARY_IMAGE = "summaryImage";
    public String id;
    public String showName;
    public String summaryImage;

    public LocatorSquareCommonViewModel viewModel;


    public static CarLogoDirectionFragment newInstance(Bundle args) {
        CarLogoDirectionFragment fragment = new CarLogoDirectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return "";
    }

    @Override
    public void initView(View view) {
        updateCardLayout();
        binding.backImage.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.showLayout.setOnClickListener(this);
        id = getArguments().getString(ID);
        showName = getArguments().getString(SHOW_NAME);
        summaryImage = getArguments().getString(SUMMARY_IMAGE);

        // The same model path that CarLogoDetailFragment loads in onResume, so both pages show the
        // same mesh.
        File logoDir = new File(getContext().getFilesDir(), "/carlogos/" + id);
        binding.previewView.setBackgroundColor("transparent");
        binding.previewView.setPath(logoDir.getAbsolutePath() + "/texturedMesh.obj");
        // Defaults to TRUE when the setting is absent, so the guide appears on the first visit
        // only.
        boolean firstGuide = (Boolean) SettingManager.getSettingValue("isFirstGuide", Boolean.TRUE);
        if (firstGuide) {
            // The flag is cleared before the dialog opens, so the guide does not reappear on later
            // visits even if this one is left early.
            SettingManager.putSettingValue("isFirstGuide", Boolean.FALSE);
            showGuide();
        }
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public FragmentCarLogoDirectionBinding getViewBinding(LayoutInflater inflater, ViewGroup container,
                                                             boolean attachToRoot) {
        return FragmentCarLogoDirectionBinding.inflate(inflater, container, attachToRoot);
    }


    @Override
    public void onClick(View v) {
        // Clicks are debounced under a fixed key.
        if (!AppUtils.isSingleClick("CarLogoDirectionFragment")) {
            return;
        }
        if (v.getId() == R.id.iv_back) {
            popBackView();
        } else if (v.getId() == R.id.btn_cancel) {
            popBackView();
        } else if (v.getId() == R.id.btn_confirm) {
            File dat = CarLogoFiles.getDatDir(id);
            // Both the save and the texture copy run before the check, and applying needs both to
            // succeed.
            boolean success = binding.previewView.saveModel(dat.getAbsolutePath(), "/model.dat", true);
            boolean copied = CarLogoFiles.copyModelTexture(id);
            if (success && copied) {
                ThreeDimensionUtil.setCustomCarLogo(id, showName, summaryImage, viewModel);
                // Popping returns to the detail page, whose onResume reloads the model and
                // refreshes the apply button.
                popBackView();
            } else {
                ToastUtil.show(getContext(), "设置失败,请稍后再试");
            }
        } else if (v.getId() == R.id.ll_show) {
            showGuide();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCardLayout();
    }

    /**
     * Landscape uses a wrap-match card with a fixed width and full height; portrait uses a
     * full-screen card at parent width.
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
        updatePreviewSize();
    }

    /**
     * The dp size is converted to pixels at runtime, and all four constraints center the preview
     * container in its parent.
     */
    public final void updatePreviewSize() {
        // 预览区域尺寸 776 * 437
        ConstraintLayout previewLayout = mRootView.findViewById(R.id.cl_preview);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) previewLayout.getLayoutParams();
        params.width = DisplayUtil.dipToPxRounded(getContext(), 776f);
        params.height = DisplayUtil.dipToPxRounded(getContext(), 437f);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        previewLayout.setLayoutParams(params);
    }

    /**
     * Creates a new dialog on each call and starts its animation only after show.
     */
    public void showGuide() {
        CarLogoGuideDialog guideDialog = new CarLogoGuideDialog(getContext());
        guideDialog.show();
        guideDialog.startGuideAnimation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity-scoped, so this is the same ViewModel instance the detail page passes to
        // setCustomCarLogo.
        viewModel = new ViewModelProvider(requireActivity()).get(LocatorSquareCommonViewModel.class);
    }
}
