/*
 * Hosts a card page with three tabs, each backed by a child fragment that is created on first use
 * and cached by index, plus buttons that open journey settings and track recording. initView wires
 * the click handlers and selects the tab at currentIndex. It then attaches the sync-tips observer,
 * whose tipsGone value hides or shows the settings tip. selectTab marks the tab labels, then
 * showFragment shows the chosen child capped at RESUMED and hides the previous one capped at
 * CREATED. Card width follows orientation and is recomputed when the configuration changes.
 */
package com.tencent.naviusercenter.trajectory;

import android.content.res.Configuration;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import app.share.util.UserOperationRecorder;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.ViewUtils;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserFragmentTrajectoryRouteBinding;
import com.tencent.naviusercenter.journey.HistoryJourneyFragment;
import com.tencent.naviusercenter.journey.JourneySettingFragment;
import com.tencent.naviusercenter.journey.JourneySyncEnableTipsObserver;
import com.tencent.naviusercenter.recordtrack.RecordTrackFragment;
import com.tencent.naviusercenter.trajectory.imported.ImportedTrajectoryFragment;

/**
 * 轨迹路线页面
 */
public class TrajectoryRouteFragment extends BaseMVVMFragment<UserFragmentTrajectoryRouteBinding> {

    private static final String TAG = "TrajectoryRouteFragment";
    /**
     * Cache of child fragments keyed by tab index 0 to 2, filled by getOrCreateFragment so each
     * tab is added to the container at most once.
     */
    public final SparseArray<BaseNewFragment> fragments = new SparseArray<>();
    public JourneySyncEnableTipsObserver syncTipsObserver;
    /**
     * Index of the tab last shown, starting at 0, so the first call from initView opens the first
     * tab.
     */
    public int currentIndex = 0;
    /**
     * The child now visible, compared by reference in showFragment to skip reselecting the same
     * tab and to know which one to hide.
     */
    public Fragment currentFragment;

    private void setTipsVisibility(Boolean tipsGone) {
        binding.journeySettingTips.setVisibility(tipsGone ? View.GONE : View.VISIBLE);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void initView(View view) {
        initCardWidth();
        // 导航标题
        binding.titleLayout.titleText.setText("轨迹路线");
        // 顶栏
        binding.titleLayout.backButton.setOnClickListener(this::onClick);
        binding.journeySettingLayout.setOnClickListener(this::onClick);
        binding.btnRecordTrack.setOnClickListener(this::onClick);
        binding.btnRecordTrack.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.btnRecordTrack.setContentDescription(
                getString(R.string.user_record_track_entry_title));
        binding.tabJourneyText.setOnClickListener(this::onClick);
        binding.tabJourneyText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.tabJourneyText.setContentDescription(getString(R.string.user_trajectory_tab_navi));
        binding.tabOffRoadText.setOnClickListener(this::onClick);
        binding.tabOffRoadText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.tabOffRoadText.setContentDescription(getString(R.string.user_trajectory_tab_off_road));
        binding.tabImportedTrajectoryText.setOnClickListener(this::onClick);
        binding.tabImportedTrajectoryText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.tabImportedTrajectoryText.setContentDescription(getString(R.string.user_trajectory_tab_imported));
        ViewUtils.setCornerRadius(binding.container, getResources().getDimensionPixelSize(R.dimen.dp_20));
        selectTab(currentIndex);
        // The observer is added to this fragment's lifecycle, and its tipsGone LiveData drives
        // setTipsVisibility, where true hides the tip.
        syncTipsObserver = new JourneySyncEnableTipsObserver();
        getLifecycle().addObserver(syncTipsObserver);
        syncTipsObserver.getTipsGone().observe(this, this::setTipsVisibility);
        initSettingsEntry();
    }

    /**
     * Shared by every clickable view in initView. It dispatches on view id and drops repeated
     * clicks that AppUtils.isSingleClick rejects under this tag.
     */
    public final void onClick(@NonNull View view) {
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            UserOperationRecorder.record(UserOperation.BACK);
            back();
        } else if (view.getId() == R.id.cl_journey_setting) {
            UserOperationRecorder.record(UserOperation.ENTER_JOURNEY_SETTING);
            // Opening settings hides the tip through the observer, which in turn emits tipsGone
            // for setTipsVisibility.
            syncTipsObserver.hideTips();
            openFragment(new JourneySettingFragment());
        } else if (view.getId() == R.id.btn_record_track) {
            openFragment(new RecordTrackFragment());
        } else if (view.getId() == R.id.tv_tab_journey) {
            selectTab(0);
        } else if (view.getId() == R.id.tv_tab_off_road) {
            selectTab(1);
        } else if (view.getId() == R.id.tv_tab_imported_trajectory) {
            selectTab(2);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When isLayoutModeConsistent returns false, the card type and size stay as they were.
        if (!isLayoutModeConsistent()) {
            return;
        }
        updateCardWidthType();
        if (mCommonView != null) {
            mCommonView.refreshCardHeightWidth();
        }
    }

    /**
     * Landscape uses a wrap-match card and portrait a full-screen card, both without the default
     * edge space and with automatic shadow enabled.
     */
    public final void updateCardWidthType() {
        final CardWidthType.Builder mCardHeightType;
        if (isLandScape()) {
            mCardHeightType = CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true);
        } else {
            mCardHeightType = CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true);
        }
        setCardWidthType(mCardHeightType.build());
    }

    /**
     * Returns the cached child for the index or builds one: 0 and 1 both become
     * HistoryJourneyFragment, with the index passed to newInstance, and 2 becomes
     * ImportedTrajectoryFragment. Any other index yields null and nothing is added.
     */
    public final Fragment getOrCreateFragment(int index) {
        BaseNewFragment fragment = fragments.get(index);
        if (fragment == null) {
            if (index == 0) {
                fragment = HistoryJourneyFragment.newInstance(0);
            } else if (index == 1) {
                fragment = HistoryJourneyFragment.newInstance(1);
            } else if (index == 2) {
                fragment = new ImportedTrajectoryFragment();
            }
            if (fragment != null) {
                // The add is committed synchronously, so the fragment is already in the manager
                // when showFragment then calls show and setMaxLifecycle on it in a separate
                // transaction.
                getChildFragmentManager().beginTransaction()
                        .add(R.id.container, fragment)
                        .commitNowAllowingStateLoss();
                fragments.put(index, fragment);
            }
        }
        return fragment;
    }

    @Override
    public UserFragmentTrajectoryRouteBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return UserFragmentTrajectoryRouteBinding.inflate(inflater, container, attachToRoot);
    }

    public final void initCardWidth() {
        updateCardWidthType();
    }

    /**
     * 初始化设置入口
     */
    public final void initSettingsEntry() {
        binding.journeySettingLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.journeySettingLayout.setContentDescription("设置");
    }


    /**
     * Exactly one tab label is marked selected for indexes 0 to 2. For example, index 1 selects
     * only the off-road label, while an out-of-range index clears all three and showFragment logs
     * a warning.
     */
    public final void selectTab(int index) {
        binding.tabJourneyText.setSelected(index == 0);
        binding.tabOffRoadText.setSelected(index == 1);
        binding.tabImportedTrajectoryText.setSelected(index == 2);
        showFragment(index);
    }

    /**
     * 展示指定的 fragment
     *
     * @param index 指定下标
     */
    public final void showFragment(int index) {
        Fragment fragment = getOrCreateFragment(index);
        if (fragment == null) {
            TLog.w(TAG, "fragment is null, index = " + index);
            return;
        }
        // Reselecting the visible tab commits nothing and leaves currentIndex unchanged.
        if (fragment == currentFragment) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Capping the hidden child at CREATED stops and pauses it while hidden. Only the shown
        // child can reach RESUMED, so at most one tab's content is active.
        fragmentTransaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment)
                    .setMaxLifecycle(currentFragment, Lifecycle.State.CREATED);
        }
        fragmentTransaction.commitAllowingStateLoss();
        // These are updated right after the commit is scheduled, not after it runs, so a quick
        // second tap compares against the new fragment.
        currentFragment = fragment;
        currentIndex = index;
    }

}
