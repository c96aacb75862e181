/*
 * Fragment for a QR-code binding screen. It shows a rotating arrow while loading, then the QR
 * image (from a ticket) or a retry button, and switches to a panel with the account's avatar and
 * nickname once user info arrives. A `LorveTiaViewModel` drives it through LiveData observers that
 * call the `show…` and `schedule…` methods. Bind status is polled on `mHandler` every 3 seconds
 * while the QR code is on screen, and polling stops when user info is shown or the fragment is
 * destroyed. The card layout switches between full-screen and a fixed 920dp width depending on
 * orientation.
 */
package com.tencent.naviusercenter.share.lorvetia;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.share.util.AnimatorUtils;
import app.share.util.GlideImageLoader;
import app.share.util.UserOperationRecorder;
import app.share.util.ViewConfig;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.FragmentLorveTiaBinding;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetUserInfoContent;

import java.lang.ref.WeakReference;

import app.skin3.ResourceUtils2;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;

public class LorveTiaFragment extends BaseMVVMFragment<FragmentLorveTiaBinding> implements View.OnClickListener {

    private static final String TAG = "LorveTiaFragment";
    /**
     * Fetched from `ServiceManager` in `initView`; it stays null until then.
     */
    public IMainApiManager mainApiManager;
    /**
     * Created in `observeViewModel`. Callers null-check it because clicks or runnables could in
     * principle run before `initView`.
     */
    public LorveTiaViewModel viewModel;
    // Re-queries the bind status; cancelled once the user info is shown
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            TLog.d(TAG, "refreshBindStatus");
            if (viewModel != null) {
                viewModel.fetchBindStatus(false);
            }
        }
    };
    /**
     * Holds `getArguments()` from `initView`. The view model reads the arguments again separately
     * in `observeViewModel`.
     */
    public Bundle arguments;
    /**
     * Non-null only while the loading arrow is spinning. `startRotateAnimation` uses it as a guard
     * so no second animator is started.
     */
    public ObjectAnimator rotateAnimator;

    @Override
    public FragmentLorveTiaBinding getViewBinding(final LayoutInflater inflater, final ViewGroup container, final boolean b) {
        return FragmentLorveTiaBinding.inflate(inflater, container, false);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getShowAreaType() {
        // Returns 1 for the full-screen layout, otherwise 0, using the same test as
        // `isFullscreenLayout`.
        return isFullscreenLayout() ? 1 : 0;
    }

    @Override
    public void initView(final View rootView) {
        // Sizing comes first, then click listeners, then the loading state. Observers are
        // registered last so the view model's first values find the views already prepared.
        updateCardWidth();
        arguments = getArguments();
        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
        binding.tvQrRetry.setOnClickListener(this);
        binding.titleLayout.backButton.setOnClickListener(this);
        binding.titleLayout.titleText.setText("微信互联");
        binding.tvUnbind.setOnClickListener(this);
        showLoadingViews();
        observeViewModel();
        setupAccessibilityText();
    }

    public final void updateCardWidth() {
        // Only orientation decides this. `isFullscreenLayout` additionally requires the fragment
        // not to be on top.
        boolean fullscreen = !isLandScape();
        if (fullscreen) {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addAutoGlobalShadow(true, true)
                    .addDefaultCardEdgeSpace(false)
                    .build());
        } else {
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addAutoGlobalShadow(true, true)
                    .addDefaultCardEdgeSpace(false)
                    .build());
        }

        // Before the root view is attached, only the card type is set. The width is applied on a
        // later call, for example from `onConfigurationChanged`.
        if (mRootView != null && mRootView.getLayoutParams() != null) {
            if (fullscreen) {
                mRootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // The fixed width is converted from dp to pixels. For example, with density 2.0
                // this is `Math.round(920 * 2.0)` = 1840 px.
                mRootView.getLayoutParams().width = Math.round(920 * metrics.density);
            }
            mRootView.requestLayout();
        }
    }

    public final boolean isFullscreenLayout() {
        return !isLandScape() && !ViewConfig.isFragmentOnTop();
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            UserOperationRecorder.record(UserOperation.BACK);
            back();
        } else if (id == R.id.tv_unbind) {
            UserOperationRecorder.record(UserOperation.WECHAT_LOCATION_SHARE_DISABLE);
            if (viewModel != null) {
                viewModel.unbindWechat();
            }
        } else if (id == R.id.tv_qr_retry) {
            UserOperationRecorder.record(UserOperation.WECHAT_LOCATION_SHARE_ENABLE);
            showLoadingViews();
            if (viewModel != null) {
                viewModel.fetchBindStatus(true);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When `isLayoutModeConsistent` reports false, the card is not resized for the new
        // configuration.
        if (!isLayoutModeConsistent()) {
            return;
        }
        updateCardWidth();
        if (mCommonView != null) {
            mCommonView.refreshCardHeightWidth();
        }
    }

    @Override
    public void onDestroy() {
        // Pending polls are removed first. Nulling the runnable then makes any later
        // `scheduleBindRefresh` or `cancelBindRefresh` call do nothing, including one from a late
        // Glide callback.
        cancelBindRefresh();
        refreshRunnable = null;
        super.onDestroy();
        // The infinite rotation is cancelled explicitly so it does not keep running against a
        // destroyed view.
        stopRotateAnimation();
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        if (viewModel != null) {
            viewModel.loadGuideImages();
        }
    }

    public final void hideLoadingViews() {
        binding.ivArrow.setVisibility(View.GONE);
        binding.tvContent.setVisibility(View.GONE);
        stopRotateAnimation();
    }

    public final void setupAccessibilityText() {
        binding.tvUnbind.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Copies the button's text as it is at init time into its content description.
        String contentString = binding.tvUnbind.getText().toString();
        binding.tvUnbind.setContentDescription(contentString);
    }

    public final void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(LorveTiaViewModel.class);
        // Each observer is bound to the fragment's lifecycle. Note the mapping: the loading
        // LiveData shows the QR hint, and the unbinding LiveData toggles the progress dialog.
        viewModel.getUserInfoLiveData().observe(this, this::onUserInfoChanged);
        viewModel.getTicketLiveData().observe(this, this::onQrCodeChanged);
        viewModel.getActiveLiveData().observe(this, this::onBindStatusCodeChanged);
        viewModel.getErrorLiveData().observe(this, this::onToastMessage);
        viewModel.getUnbindingLiveData().observe(this, this::onLoadingChanged);
        viewModel.getGuideImagesLiveData().observe(this, this::onImagePathsChanged);
        viewModel.getLoadingLiveData().observe(this, this::onBindSucceeded);
        viewModel.getUnboundLiveData().observe(this, this::onUnbindSucceededFlag);
        // Called after all observers are registered, so any values it sets reach the handlers
        // above.
        viewModel.initFromBundle(getArguments());
    }

    private void onUserInfoChanged(LorveTiaGetUserInfoContent content) {
        if (content != null) {
            showUserInfoAsync(content);
        }
    }

    private void onQrCodeChanged(String ticket) {
        showQrCode(ticket);
    }

    /**
     * Only status code 0 restarts the 3-second poll. Other codes and null leave the current
     * schedule as it is.
     */
    private void onBindStatusCodeChanged(Integer statusCode) {
        if (statusCode != null && statusCode == 0) {
            scheduleBindRefresh();
        }
    }

    private void onToastMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    private void onLoadingChanged(Boolean loading) {
        if (loading != null) {
            if (loading) {
                // The dialog text is read from the progress LiveData at this moment. If it has no
                // value, the default "加载中..." is shown.
                String msg = viewModel.getProgressLiveData().getValue();
                showLoading(msg == null ? "加载中..." : msg);
            } else {
                hideLoading();
            }
        }
    }

    private void onImagePathsChanged(LorveTiaViewModel.GuideImagePaths paths) {
        if (paths != null) {
            loadImagesAsync(paths.firstImage, paths.secondImage, paths.thirdImage);
        }
    }

    private void onBindSucceeded(Boolean bindSuccess) {
        if (bindSuccess != null && bindSuccess) {
            showBindHint();
        }
    }

    private void onUnbindSucceededFlag(Boolean unbound) {
        if (unbound != null && unbound) {
            onUnbindSucceeded();
        }
    }

    public final void loadImagesAsync(String first, String second, String third) {
        // Image loading is deferred to the UI thread. `loadImages` re-checks the activity because
        // the fragment may be gone by then.
        mHandler.postToUIThread(() -> loadImages(first, second, third));
    }

    private void loadImages(String first, String second, String third) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        // Each step image is loaded only when `FileUtil.isExist` reports its path. A missing file
        // leaves that `ImageView` unchanged, and the other two still load.
        if (FileUtil.isExist(first)) {
            Glide.with(this)
                    .load(first)
                    .into(binding.ivStep1);
        }
        if (FileUtil.isExist(second)) {
            Glide.with(this)
                    .load(second)
                    .into(binding.ivStep2);
        }
        if (FileUtil.isExist(third)) {
            Glide.with(this)
                    .load(third)
                    .into(binding.ivStep3);
        }
    }

    public final void showLoadingViews() {
        binding.ivArrow.setVisibility(View.VISIBLE);
        binding.tvContent.setVisibility(View.VISIBLE);
        binding.tvQrRetry.setVisibility(View.GONE);
        binding.ivQrcode.setVisibility(View.GONE);
        startRotateAnimation();
    }

    public final void showQrCode(String ticket) {
        // Posted rather than run directly, so the attachment check in `showQrCodeImage` happens at
        // the time the post actually runs.
        mHandler.post(() -> showQrCodeImage(ticket));
    }

    private void showQrCodeImage(String ticket) {
        if (getActivity() == null || isDetached()) {
            TLog.d(TAG, "showQrCode: activity has destroyed");
            return;
        }

        TLog.d(TAG, "showQrCode : " + ticket);
        // A null or empty ticket skips the image load and goes straight to the retry state.
        if (TextUtils.isEmpty(ticket)) {
            showQrRetry();
            return;
        }

        int size = (int) ResourceUtils2.getDimenPx(R.dimen.dp_130);
        // The target size is the `dp_130` dimension in pixels. Success or failure comes back
        // through `ImageLoadCallback` rather than a return value.
        GlideImageLoader.loadImage(getContext(),
                size, ticket, new LorveTiaFragment.ImageLoadCallback(this), binding.ivQrcode,
                2);
    }

    public final void showBindHint() {
        binding.clQrcodeInfo.setVisibility(View.VISIBLE);
        binding.clUserInfo.setVisibility(View.GONE);
    }

    public final void showQrRetry() {
        // Stops the spinner and hides the QR code, leaving only the retry button visible.
        hideLoadingViews();
        binding.tvQrRetry.setVisibility(View.VISIBLE);
        binding.ivQrcode.setVisibility(View.GONE);
    }

    public void onUnbindSucceeded() {
        TLog.d(TAG, "showUnbindSuccessInfo: refreshBindStatus");
        if (viewModel != null) {
            // After unbinding, bind status is fetched again with `true`, the same call the retry
            // button makes.
            viewModel.fetchBindStatus(true);
        }
    }

    /**
     * Holds the fragment only weakly, so a pending Glide request does not keep a destroyed
     * fragment alive. If the reference is cleared, both callbacks only log.
     */
    public static class ImageLoadCallback implements RequestListener<Drawable> {
        public WeakReference<LorveTiaFragment> fragmentRef;

        public ImageLoadCallback(LorveTiaFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public boolean onLoadFailed(@Nullable final GlideException e, final Object model,
                                    final Target<Drawable> target, final boolean isFirstResource) {
            TLog.d(TAG, "onLoadFailed");
            if (fragmentRef != null && fragmentRef.get() != null) {
                LorveTiaFragment fragment = fragmentRef.get();
                fragment.showQrRetry();
            }
            // Returning false lets Glide carry on with its own failure handling on the target.
            return false;
        }

        @Override
        public boolean onResourceReady(final Drawable resource, final Object model,
                                       final Target<Drawable> target, final DataSource dataSource,
                                       final boolean isFirstResource) {
            TLog.d(TAG, "onResourceReady");
            if (fragmentRef != null && fragmentRef.get() != null) {
                LorveTiaFragment fragment = fragmentRef.get();
                // On success the QR panel is shown, and polling starts so the app can notice when
                // the code has been scanned. The spinner is then hidden and the QR image revealed.
                fragment.showBindHint();
                fragment.scheduleBindRefresh();
                fragment.hideLoadingViews();
                fragment.binding.tvQrRetry.setVisibility(View.GONE);
                fragment.binding.ivQrcode.setVisibility(View.VISIBLE);
            }
            // Returning false lets Glide set the drawable on `ivQrcode` as usual.
            return false;
        }
    }

    public final void showUserInfoAsync(LorveTiaGetUserInfoContent lorveTiaGetUserInfoContent) {
        if (lorveTiaGetUserInfoContent != null) {
            mHandler.post(() -> showUserInfo(lorveTiaGetUserInfoContent));
        }
    }

    private void showUserInfo(LorveTiaGetUserInfoContent lorveTiaGetUserInfoContent) {
        TLog.i(TAG, "showUserInfo");
        // The avatar is loaded at the `dp_76` size with no result callback.
        GlideImageLoader.loadImage(getContext(),
                (int) ResourceUtils2.getDimenPx(R.dimen.dp_76),
                lorveTiaGetUserInfoContent.getHeadimgurl(),
                null, binding.ivHead,
                1);
        binding.tvNickName.setText(lorveTiaGetUserInfoContent.getNickname());
        binding.clQrcodeInfo.setVisibility(View.GONE);
        binding.clUserInfo.setVisibility(View.VISIBLE);
        // The user info panel means binding is done, so the pending bind-status poll is removed.
        cancelBindRefresh();
    }

    public final void scheduleBindRefresh() {
        Runnable r = refreshRunnable;
        if (r != null) {
            // Removing before posting keeps at most one poll queued. Repeated calls restart the
            // 3000 ms delay instead of stacking extra polls.
            mHandler.removeCallbacks(r);
            mHandler.postDelayed(refreshRunnable, 3000L);
        }
    }

    public final void startRotateAnimation() {
        TLog.d(TAG, "startRotateAnim");
        if (rotateAnimator != null) {
            return;
        }
        // Rotates the arrow from 0 to 360 degrees over 1000 ms, repeating without end until
        // `stopRotateAnimation` cancels it.
        rotateAnimator = AnimatorUtils.createFloatAnimator(binding.ivArrow, "rotation", 1000L,
                ValueAnimator.INFINITE, 0, 360f);
        rotateAnimator.start();
    }

    public final void stopRotateAnimation() {
        TLog.d(TAG, "stopRotateAnim");
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            // Clearing the field lets the next `startRotateAnimation` create a fresh animator.
            rotateAnimator = null;
        }
    }

    public final void cancelBindRefresh() {
        Runnable r = refreshRunnable;
        // After `onDestroy` nulls the runnable, this becomes a no-op.
        if (r != null) {
            mHandler.removeCallbacks(r);
        }
    }
}
