/*
 * Shows a QR code page for creating a group (qrType 3) or inviting friends (qrType 4 or 5), laid
 * out as a card whose width type follows screen orientation. onViewCreated gets the QRViewModel
 * through observeViewModel, passes it qrType and groupId, and observes two LiveData streams. It
 * then loads the guide resources and asks for a QR code unless one has already succeeded. QR
 * status drives the loading arrow, the retry overlay and the Glide load into the QR image view,
 * while guide image URLs fill the step images. qrType and groupId survive recreation through the
 * saved-state bundle, and the animator field is shared between the start and stop helpers.
 */
package com.tencent.naviusercenter.zendara;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.share.util.GuideViewHelper;
import app.share.util.UserOperationRecorder;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserZendaRaQrLayoutBinding;

import java.util.List;
import login.LoginResult;
import com.bumptech.glide.Glide;

/**
 * 创建组队/邀请好友二维码页面
 */
public class ZendaRaCreatQRFragment extends BaseMVVMFragment<UserZendaRaQrLayoutBinding> {
    private static final String TAG = "ZendaRaCreatQRFragment";
    public QRViewModel viewModel;
    /**
     * 3 selects the create-group layout and 4 or 5 the invite-friend layout; the default 0 matches
     * neither branch in initView, so only the back button gets wired.
     */
    public int qrType = 0;
    /**
     * Set only by the invite constructor and passed to the view model through setupGuide.
     */
    public long groupId;
    /**
     * Shared by startRotateAnimation and stopRotateAnimation; null means no animation is running,
     * because stopping cancels it and clears the field.
     */
    public ObjectAnimator animator;


    /**
     * Used by the system when the fragment is restored; qrType and groupId are read back in
     * onCreate.
     */
    public ZendaRaCreatQRFragment() {
    }

    public ZendaRaCreatQRFragment(int qrType) {
        this.qrType = qrType;
    }

    /**
     * isInvite true gives 4 and false gives 5; both take the invite-friend layout in initView and
     * differ only in the qrType the view model receives.
     */
    public ZendaRaCreatQRFragment(boolean isInvite, long groupId) {
        this.qrType = isInvite ? 4 : 5;
        this.groupId = groupId;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public UserZendaRaQrLayoutBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return UserZendaRaQrLayoutBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, so the constructor values stand; when a key is
        // absent, the current field value is the default.
        if (savedInstanceState != null) {
            qrType = savedInstanceState.getInt("zenda_ra_qr_type", qrType);
            groupId = savedInstanceState.getLong("zenda_ra_qr_group_id", groupId);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate, or qrType and groupId reset after
        // recreation.
        outState.putInt("zenda_ra_qr_type", qrType);
        outState.putLong("zenda_ra_qr_group_id", groupId);
    }

    @Override
    public void initView(@NonNull View view) {
        // Landscape uses a wrap-match card and portrait a full-screen card; updateCardWidthType
        // repeats this choice on configuration changes.
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build());
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build());
        }

        // Create-group binds the stock guide through GuideViewHelper, while both invite types trim
        // the guide down to a single step.
        if (qrType == 3) {
            binding.titleLayout.titleText.setText("创建组队");
            binding.qrLayout.tvContent.setText("微信或腾讯地图APP扫描二维码，手机端创建组队");
            GuideViewHelper.bindGuideView(binding.guideLayout);

        } else if (qrType == 4 || qrType == 5) {
            binding.titleLayout.titleText.setText("邀请好友");
            binding.qrLayout.tvContent.setText("微信或腾讯地图APP扫描二维码，手机端邀请好友");
            setupInviteFriendLayout();
        }

        binding.titleLayout.backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizing is skipped while isLayoutModeConsistent returns false.
        if (!isLayoutModeConsistent()) {
            return;
        }

        updateCardWidthType();

        // mCommonView may be null here; refreshing it applies the width type set just above.
        if (null != mCommonView) {
            mCommonView.refreshCardHeightWidth();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run first because it is the only place viewModel is assigned; the calls below
        // would throw on a null field otherwise.
        observeViewModel();
        viewModel.loadResource();
        binding.qrLayout.flRetry.setOnClickListener(this::onRefreshClick);
        // A view model scoped to this fragment can already hold a SUCCESS result when the view is
        // recreated, and then no new QR request is made.
        if (viewModel.getQRCodeLiveData().getValue().getStatus() != Resource.Status.SUCCESS) {
            TLog.d(TAG, "initView start requestQRCode");
            viewModel.refreshQRCode();
        }

    }

    @Override
    public void onDestroyView() {
        // Passing null cancels the animator whatever its target, so it does not keep rotating a
        // view that is being torn down.
        stopRotateAnimation(null);
        super.onDestroyView();
    }

    private void onBackClick(View view) {
        // Debounce keyed by TAG; the back and retry handlers share this key.
        if (AppUtils.isSingleClick(TAG)) {
            UserOperationRecorder.record(UserOperation.BACK);
            this.back();
        }
    }

    private void onRefreshClick(View view) {
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        UserOperationRecorder.record(UserOperation.QUERY_QR_CODE);
        viewModel.refreshQRCode();
    }

    /**
     * Dims the QR image to alpha 0x12 out of 0xFF (about 7%) and disables the outer background;
     * the SUCCESS branch restores both.
     */
    public final void showQrError() {
        binding.qrLayout.flRetry.setVisibility(View.VISIBLE);
        binding.qrLayout.ivQrcode.setImageAlpha(0x12);
        binding.qrLayout.viewOutBg.setEnabled(false);
    }

    public final void showLoading() {
        binding.qrLayout.ivArrow.setVisibility(View.VISIBLE);
        binding.qrLayout.tvQrTips.setVisibility(View.VISIBLE);
        binding.qrLayout.viewOutBg.setEnabled(false);
        startRotateAnimation(binding.qrLayout.ivArrow);
    }

    /**
     * Stops the animation only if the animator targets the arrow view, because stopRotateAnimation
     * compares targets.
     */
    public final void hideLoading(boolean success) {
        binding.qrLayout.ivArrow.setVisibility(View.GONE);
        binding.qrLayout.tvQrTips.setVisibility(View.GONE);
        stopRotateAnimation(binding.qrLayout.ivArrow);
    }

    /**
     * 开始旋转动画
     */
    public final void startRotateAnimation(ImageView loadingView) {
        // An existing animator is retargeted and restarted; otherwise a new one rotates 0 to 360
        // degrees every 1000 ms and repeats indefinitely.
        if (null != animator) {
            animator.setTarget(loadingView);
            animator.start();
        } else {
            animator = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360f);
            animator.setDuration(1000);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
        }
    }

    /**
     * 停止旋转动画
     */
    public final void stopRotateAnimation(ImageView loadingView) {
        // A null loadingView stops any animator; a non-null one stops it only when it is the
        // current target. Clearing the field makes the next start build a fresh animator.
        if (animator != null && (loadingView == null || animator.getTarget() == loadingView)) {
            animator.cancel();
            animator = null;
        }
    }

    public final void updateCardWidthType() {
        if (!isLandScape()) {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build());
        } else {
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build());
        }
    }

    public final void observeViewModel() {
        // Scoped to this fragment, so the same instance is returned across view recreation.
        // setupGuide receives qrType and groupId before the observers attach, and the observers
        // use the view lifecycle so they detach when the view is destroyed.
        viewModel = new ViewModelProvider(this).get(QRViewModel.class);
        this.viewModel.setupGuide(qrType, groupId);
        viewModel.getResultLiveData().observe(getViewLifecycleOwner(), this::onTravelListChanged);
        viewModel.getQRCodeLiveData().observe(getViewLifecycleOwner(), this::onQrStatusChanged);
    }


    /**
     * The invite layout keeps only step 1, labelled "1/1", with its image and title; every other
     * step view is hidden.
     */
    public final void setupInviteFriendLayout() {
        binding.guideLayout.tvStep1.setText("1/1");
        binding.guideLayout.tvStep1Title.setText("手机邀请好友加入，车机端同步展示好友位置");

        binding.guideLayout.ivStep2.setVisibility(View.GONE);

        binding.guideLayout.tvStep2Introduce.setVisibility(View.GONE);
        binding.guideLayout.tvStep3Title.setVisibility(View.GONE);
        binding.guideLayout.tvStep3Introduce.setVisibility(View.GONE);
        binding.guideLayout.tvStep1Introduce.setVisibility(View.GONE);
        binding.guideLayout.tvStep2.setVisibility(View.GONE);
        binding.guideLayout.tvStep2Title.setVisibility(View.GONE);
        binding.guideLayout.tvStep3.setVisibility(View.GONE);
        binding.guideLayout.ivStep3.setVisibility(View.GONE);
    }

    /**
     * Only SUCCESS is handled. The first URL goes to the step 1 image and the second, if present,
     * to the step 2 image; further URLs are ignored.
     */
    private void onTravelListChanged(Resource<List<String>> result) {
        switch (result.getStatus()) {
            case SUCCESS:
                List<String> guideImageUrls = result.getData();
                TLog.d(TAG, "loadTravelListGuideRes: " + result.getData());
                if (guideImageUrls != null && !guideImageUrls.isEmpty()) {
                    GuideViewHelper.loadGuideImage(binding.guideLayout.ivStep1, guideImageUrls, 0);
                    if (guideImageUrls.size() > 1) {
                        GuideViewHelper.loadGuideImage(binding.guideLayout.ivStep2, guideImageUrls, 1);
                    }
                }
                break;
        }
    }

    private void onQrStatusChanged(Resource<LoginResult> result) {
        TLog.d(TAG, " stats " + result.getStatus());
        switch (result.getStatus()) {
            // Hides any earlier retry overlay before the spinner starts.
            case LOADING:
                binding.qrLayout.flRetry.setVisibility(View.GONE);
                showLoading();
                break;
            case SUCCESS:
                hideLoading(false);
                binding.qrLayout.flRetry.setVisibility(View.GONE);

                String qrImageUrl = null;

                // Only an inner status of 0 loads an image; any other inner status leaves the QR
                // view as it was, with loading and retry both hidden.
                if (result.getData().getStatus() == 0) {
                    qrImageUrl = result.getData().getImageData();
                    TLog.d(TAG, "getImageData=" + qrImageUrl);

                    // The dp_28 dimension converted to pixels, used as the corner radius.
                    int cornerRadiusPx = getResources().getDimensionPixelOffset(R.dimen.dp_28);

                    // 使用 Glide 加载二维码图片
                    Glide.with(this)
                            .load(qrImageUrl)
                            .transform(new RoundedCorners(cornerRadiusPx)) // 应用圆角变换
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    TLog.d(TAG, "Glide load success");
                                    return false;// 返回 false，让 Glide 继续处理资源的显示
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Failure brings back the retry overlay and dims the image;
                                    // returning false lets Glide still apply its own failure
                                    // handling to the target.
                                    TLog.e(TAG, "Glide load failed: " + e);
                                    showQrError();
                                    return false;// 不消费事件,继续
                                }
                            })
                            .into(binding.qrLayout.ivQrcode);

                    // Runs at once, before Glide finishes, to undo the dimming and disabling from
                    // showQrError and showLoading; a later load failure dims the image again.
                    binding.qrLayout.ivQrcode.setImageAlpha(0xFF);
                    binding.qrLayout.viewOutBg.setEnabled(true);
                }
                break;
            case ERROR:
                // Loading is hidden first, so the spinner never stays over the retry overlay.
                hideLoading(false);
                showQrError();
                break;
        }
    }
}
