/*
 * Shows a full-screen login prompt card with a swipeable banner of feature pages, a page
 * indicator, a title, a policy agreement line with two clickable phrases, a checkbox and a login
 * button. initView builds the banner items from three parallel resource arrays, installs the
 * adapter and page callback, defers indicator setup, prepares the check-icon animation and the
 * login dialog, then wires the policy links. The page callback keeps currentPosition in step with
 * the pager, and refreshTitle and onConfigurationChanged read that field. The login button opens
 * the login fragment only when the checkbox is ticked; otherwise it plays the animation on the
 * check icon. When the dialog reports a policy click, pendingDialogShow is set so that
 * onFragmentResume shows the dialog again.
 */
package com.tencent.naviusercenter.usercenter;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Pair;
import androidx.viewpager2.widget.ViewPager2;

import app.share.util.UserOperationRecorder;

import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.StringUtils;
import com.tencent.navicommon.widget.UserLoginDialog;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.FragmentUserLoginStrongTipsLayoutBinding;
import com.tencent.naviusercenter.login.LoginFragment;
import com.tencent.naviusercenter.usercenter.banner.UserLoginStrongTipsFragmentBannerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import color.IntTriple;
import app.skin3.ResourceUtils2;

public class UserLoginStrongTipsFragment
        extends BaseMVVMFragment<FragmentUserLoginStrongTipsLayoutBinding>
        implements View.OnClickListener {
    /**
     * Also used as the debounce key for AppUtils.isSingleClick and passed to
     * LoginFragment.newInstance as the caller tag.
     */
    private static final String TAG = "UserLoginStrongTipsFragment";

    /**
     * Index of the last selected banner page, written by the page callback; it starts at 0, so the
     * first-page title is shown before any page event.
     */
    public int currentPosition;
    public int lastPosition = -1;
    public int pendingPosition = -1;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Held weakly so that storing the context does not keep it alive.
     */
    public WeakReference<Context> contextRef;
    /**
     * Set by the dialog's policy-click callback and cleared by onFragmentResume right after the
     * dialog is shown again.
     */
    public boolean pendingDialogShow;

    /**
     * The four animators drive checkIcon and are played together through animatorSet; their start
     * delays turn them into one sequence.
     */
    public ValueAnimator fadeAnimator;
    public ValueAnimator scaleUpAnimator;
    public ValueAnimator scaleDownAnimator;
    public ValueAnimator scaleSettleAnimator;
    public AnimatorSet animatorSet;

    public UserLoginStrongTipsFragmentBannerAdapter bannerAdapter;
    public List<IntTriple> bannerItems;
    public UserLoginDialog loginDialog;

    /**
     * titleResIds, textResIds and imageResIds are parallel: entry i of each forms banner page i.
     * buildBannerItems loops over titleResIds.length, so the other two arrays need at least that
     * many entries.
     */
    public static final @StringRes int[] titleResIds = {
            R.string.login_tips_campaign_title_text,
            R.string.non_inductive_connection_title_text,
            R.string.data_sync_title_text,
            R.string.navi_link_title_text
    };

    public static final @StringRes int[] textResIds = {
            R.string.main_activity_user_login_strong_tips_campaign_text,
            R.string.main_activity_user_login_strong_tips_step_1_text,
            R.string.main_activity_user_login_strong_tips_step_2_text,
            R.string.main_activity_user_login_strong_tips_step_4_text
    };

    public static final @DrawableRes int[] imageResIds = {
            R.drawable.main_activity_user_login_strong_tips_campaign,
            R.drawable.main_activity_user_login_strong_tips_non_inductive_connection,
            R.drawable.main_activity_user_login_strong_tips_data_sync,
            R.drawable.main_activity_user_login_strong_tips_navi_link
    };

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public UserLoginStrongTipsFragment() {
    }

    /**
     * With this constructor the fragment holds only a weak reference to the given context.
     */
    public UserLoginStrongTipsFragment(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public FragmentUserLoginStrongTipsLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup group, boolean attachToRoot) {
        // Always inflates with attachToRoot set to false, ignoring the passed flag, so the caller
        // decides when the view is attached.
        return FragmentUserLoginStrongTipsLayoutBinding.inflate(inflater, group, false);
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public boolean isFloatContainer() {
        return true;
    }

    @Override
    public void initView(View view) {
        // Full-screen card with the automatic global shadow and without the default edge spacing.
        setCardWidthType(CardWidthType.buildFullScreenCard()
                .addAutoGlobalShadow(true)
                .addDefaultCardEdgeSpace(false).build());

        // 构建轮播数据
        buildBannerItems();

        // 设置轮播适配器
        setupBannerAdapter();

        // 设置页码变化监听
        setupPageListener();

        // 刷新指示器
        postIndicatorUpdate();

        // 设置动画
        setupAnimators();

        // 创建登录弹框
        createLoginDialog();

        // 设置隐私协议文本
        setupPolicyText();
    }

    /**
     * 构建轮播项目列表
     */
    public final void buildBannerItems() {
        // A repeated call reuses the list and clears it first, so it ends with one entry per page
        // instead of appending duplicates.
        if (bannerItems == null) {
            bannerItems = new ArrayList<>(titleResIds.length);
        } else {
            bannerItems.clear();
        }

        // 构建轮播项目
        for (int i = 0; i < titleResIds.length; ++i) {
            // Each item packs one page's title, body text and image resource ids, taken from the
            // same index of the three arrays.
            IntTriple item = new IntTriple(titleResIds[i], textResIds[i], imageResIds[i]);
            bannerItems.add(item);
        }
    }

    /**
     * 设置轮播适配器
     */
    public final void setupBannerAdapter() {
        // A new adapter is built on each call; onConfigurationChanged relies on this to rebuild
        // the pages for the new configuration.
        bannerAdapter = new UserLoginStrongTipsFragmentBannerAdapter(bannerItems);
        binding.banner.setAdapter(bannerAdapter);
    }

    /**
     * 设置页码变化监听
     */
    public final void setupPageListener() {
        // Both clicks go to onClick, which tells the views apart by id.
        binding.ivBack.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 更新指示器位置
                binding.indicator.setIndicatorCurrentPos(position);
                binding.indicator.calculateIndicatorCoordination();
                // Stored before refreshTitle runs so the title matches the page that was just
                // selected.
                currentPosition = position;
                
                // 根据当前页码控制滑动权限
                int currentItem = binding.banner.getCurrentItem();
                // getAdapter() is expected to be non-null here because initView runs
                // setupBannerAdapter before this callback is created.
                int itemCount = binding.banner.getAdapter().getItemCount();
                
                if (currentItem < itemCount && currentItem >= 0) {
                    binding.banner.setUserInputEnabled(true);
                } else {
                    binding.banner.setUserInputEnabled(false);
                }
                // Switching to or from page 0 changes the title, so it is refreshed on every
                // selection.
                refreshTitle();
            }
        };
        // onPause, onStop and onDestroyView unregister this callback, and onResume registers it
        // again.
        binding.banner.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * 延迟更新指示器
     */
    public final void postIndicatorUpdate() {
        // Queued on the indicator's message queue, so the update runs after the current
        // initialization pass finishes.
        binding.indicator.post(() -> updateIndicator());
    }

    /**
     * 更新指示器
     */
    private void updateIndicator() {
        // One dot per page, starting on page 0 to match the pager's first item.
        binding.indicator.setIndicatorCount(titleResIds.length);
        binding.indicator.setIndicatorCurrentPos(0);
        binding.indicator.calculateIndicatorCoordination();
    }

    /**
     * 设置动画
     */
    public final void setupAnimators() {
        // 创建透明度动画 (0→1)
        fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
        // Timeline: fade 0 to 167 ms and scale up 0 to 167 ms; scale down 167 to 257 ms; settle
        // 257 to 347 ms, ending at alpha 1 and scale 1.
        fadeAnimator.setDuration(167);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                binding.checkIcon.setAlpha(alpha);
            }
        });

        // 创建缩放动画 (0→1.1)
        scaleUpAnimator = ValueAnimator.ofFloat(0f, 1.1f);
        scaleUpAnimator.setDuration(167);
        scaleUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                binding.checkIcon.setScaleX(scale);
                binding.checkIcon.setScaleY(scale);
            }
        });

        // 创建缩放动画 (1.1→0.95)
        scaleDownAnimator = ValueAnimator.ofFloat(1.1f, 0.95f);
        scaleDownAnimator.setDuration(90);
        // The delay equals the scale-up duration, so the shrink starts where the overshoot to 1.1
        // ends.
        scaleDownAnimator.setStartDelay(167);
        scaleDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                binding.checkIcon.setScaleX(scale);
                binding.checkIcon.setScaleY(scale);
            }
        });

        // 创建缩放动画 (0.95→1)
        scaleSettleAnimator = ValueAnimator.ofFloat(0.95f, 1f);
        scaleSettleAnimator.setDuration(90);
        // 167 + 90 = 257 ms, the moment the scale-down finishes.
        scaleSettleAnimator.setStartDelay(167 + 90);
        scaleSettleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                binding.checkIcon.setScaleX(scale);
                binding.checkIcon.setScaleY(scale);
            }
        });

        // 创建动画集合
        animatorSet = new AnimatorSet();
        // playTogether starts all four at once, and the start delays keep the scale animators from
        // overlapping.
        animatorSet.playTogether(fadeAnimator, scaleUpAnimator, scaleDownAnimator, scaleSettleAnimator);
    }

    /**
     * 创建登录弹框
     */
    public final void createLoginDialog() {
        // Created at most once, and only while the fragment has a context.
        if (loginDialog == null && getContext() != null) {
            loginDialog = new UserLoginDialog(this, new UserLoginDialog.OnLoginDialogClickListener() {
                @Override
                public void onLeftBtnClick(Dialog dialog) {
                    // Debounces rapid taps that share this fragment's key, so only one tap in a
                    // burst opens the login screen.
                    if (!AppUtils.isSingleClick(TAG)) {
                        return;
                    }
                    UserOperationRecorder.record(UserOperation.DIALOG_CONFIRM);
                    loginDialog.dismiss();
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                    // The confirm button leads to the same login fragment as a ticked checkbox
                    // plus the login button.
                    openFragment(LoginFragment.newInstance(TAG));
                }

                @Override
                public void onPrivacyPolicyClick(int type) {
                    // Only raises the flag; the dialog is shown again later, in onFragmentResume.
                    pendingDialogShow = true;
                }

                @Override
                public void onRightBtnClick(Dialog dialog) {
                    UserOperationRecorder.record(UserOperation.DIALOG_CANCEL);
                    loginDialog.dismiss();
                }
            });
        }
    }

    /**
     * 设置隐私协议文本
     */
    public final void setupPolicyText() {
        // Colour used for the two clickable policy phrases.
        int highlightColor = ResourceUtils2.getColor(R.color.text_main_highlight);
        
        // 创建高亮文本，并为每部分设置对应的回调
        SpannableStringBuilder spannableString = StringUtils.highlightPolicyText(
                getText(R.string.user_login_policy_text),
                highlightColor,
                new Pair<>("《隐私协议》", new Runnable() {
                    @Override
                    public void run() {
                        if (!AppUtils.isSingleClick(TAG)) {
                            return;
                        }
                        UserOperationRecorder.record(UserOperation.LOGIN_PROTOCOL_DETAIL);
                        if (loginDialog != null) {
                            loginDialog.handlePrivacyPolicyClick(0);
                        }
                    }
                }),
                new Pair<>("《腾讯隐私政策》", () -> onPrivacyPolicyLinkClick())
        );

        // Without LinkMovementMethod the clickable spans in the text would not receive taps.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setText(spannableString);
    }

    /**
     * 处理隐私政策链接点击
     */
    private void onPrivacyPolicyLinkClick() {
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }

        UserOperationRecorder.record(UserOperation.LOGIN_PROTOCOL_DETAIL);

        if (loginDialog != null) {
            // Skipped quietly if the dialog was never created because there was no context.
            loginDialog.handlePrivacyPolicyClick(1);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // The width is read again from resources because its value may differ in the new
        // configuration.
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.user_login_strong_tips_card_width);
        binding.getRoot().setLayoutParams(layoutParams);
        // Builds a new adapter so the pages pick up resources for the new configuration. The page
        // callback is not reset here, and the pager is moved back to the current page.
        setupBannerAdapter();
        // Jumps back to the stored page without a scroll animation after the adapter swap.
        binding.banner.setCurrentItem(currentPosition, false);
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        if(v.getId() == binding.ivBack.getId()){
            UserOperationRecorder.record(UserOperation.BACK);
            // Marks the prompt as both closed and popped up in the user center service before
            // leaving.
            ServiceManager.getInstance().getUserCenterService().setUserLoginStrongTipsDialogFragmentClosedStatus(true);
            ServiceManager.getInstance().getUserCenterService().setUserLoginStrongTipsDialogFragmentPoppedUpStatus(true);
            TLog.d(TAG, "strong close");
            back();
        }else if(v.getId() == binding.tvLogin.getId()){
            UserOperationRecorder.record(UserOperation.LOGIN_ENTRY);
            // With the agreement unticked, the button only plays the check-icon animation and does
            // not navigate.
            if(!binding.cbCheck.isChecked()){
                if(animatorSet != null){
                    // Starting the set again replays the whole sequence from the start.
                    animatorSet.start();
                }
            }else{
                openFragment(LoginFragment.newInstance(TAG));
                // The same two status flags as the back button are set, here after the login
                // fragment is opened.
                ServiceManager.getInstance().getUserCenterService().setUserLoginStrongTipsDialogFragmentClosedStatus(true);
                ServiceManager.getInstance().getUserCenterService().setUserLoginStrongTipsDialogFragmentPoppedUpStatus(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the callback again after onPause or onStop removed it.
        if (pageChangeCallback != null) {
            binding.banner.registerOnPageChangeCallback(pageChangeCallback);
        }
        // 显示背景阴影
        showGlobalShadow();
        TLog.e(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageChangeCallback != null) {
            binding.banner.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Shows the dialog again after a policy click, then clears the flag so it shows only once
        // per click.
        if (pendingDialogShow && loginDialog != null) {
            loginDialog.showSafely();
            pendingDialogShow = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before the view goes away so the pager stops calling into this fragment.
        if (pageChangeCallback != null) {
            binding.banner.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pageChangeCallback != null) {
            binding.banner.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No page callback has fired yet, so this sets the page 0 title.
        refreshTitle();
    }

    public final void refreshTitle(){
        // Page 0 is the campaign page and gets its own title; every other page shares one general
        // title.
        if(currentPosition == 0){
            binding.title.setText(R.string.user_campaign_login_tips_dialog_title);
        }else {
            binding.title.setText(R.string.main_activity_user_login_strong_tips_fragment_title_text);
        }
    }
}
