/*
 * Hosts the favorites screen, whose three tabs each show a child fragment inside R.id.container. A
 * tab click goes through selectTab, which highlights the tab and calls showTab; showTab gets or
 * builds the child with getOrCreateFragment, swaps it into the container and records
 * currentFragment, selectedTab and childCallback. The NaviSdkOperator queries and the speech-mode
 * calls are passed on to that child, and fixed defaults come back when it does not implement them.
 * bindChildFragment ties each child's view lifecycle to onFragmentResume, onFragmentStop and its
 * removal from fragmentCache. initView must run before any tab call, because it assigns binding.
 */
package com.tencent.navibiz.favorite;

import app.diagnosis.DiagnosisManager;
import app.host.NaviSdkOperator;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.databinding.FragmentFavoritesContainerBinding;
import com.tencent.navibiz.databinding.IncludeConstraintTitleBinding;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.listener.ISDKOperateResultCallback;
import com.tencent.navicommon.base.listener.ISpeechModeListener;
import com.tencent.navicommon.base.listener.UpdateScrollWindowViewListener;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.utils.AppUtils;

/**
 * 收藏管理 Container 框架
 */
public class FavoritesContainerFragment extends BaseNavibizFragment implements View.OnClickListener,
        ISpeechModeListener, NaviSdkOperator {
    private static final String TAG = "FavoritesContainerFragment";

    public FragmentFavoritesContainerBinding binding;
    /**
     * Child fragments keyed by tab index 0 to 2; an entry is removed when that child's view is
     * destroyed, so a later visit to the tab builds a new instance.
     */
    public final SparseArray<Fragment> fragmentCache = new SparseArray<>();
    public Fragment currentFragment;
    /**
     * The current child if it implements NaviSdkOperator, otherwise null; showTab reassigns it on
     * every real tab switch.
     */
    public NaviSdkOperator childCallback;
    /**
     * Defaults to tab 0, and initView reopens whatever tab this holds when the view is rebuilt.
     */
    public int selectedTab = 0;
    /**
     * Given to each BaseNewFragment child; a null view group is ignored, so the last non-null one
     * reported stays in mSupportScrollWindowView.
     */
    public UpdateScrollWindowViewListener scrollWindowListener =
            viewGroup -> {
                if (viewGroup != null) {
                    mSupportScrollWindowView = viewGroup;
                }
            };

    /**
     * Runs for every view-lifecycle event of a bound child; events other than start, stop and
     * destroy are ignored.
     */
    private void onChildLifecycleEvent(@NonNull BaseNewFragment frag,
            @NonNull Fragment childFragment, @NonNull LifecycleOwner owner,
            @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                frag.onFragmentResume();
                break;
            case ON_STOP:
                frag.onFragmentStop();
                break;
            case ON_DESTROY:
                // Clearing currentFragment here stops showTab from skipping the replace when the
                // same tab's child is shown again.
                if (childFragment == currentFragment) {
                    currentFragment = null;
                }
                // The cache is searched by value because the observer holds the fragment, not its
                // tab index.
                int index = fragmentCache.indexOfValue(childFragment);
                if (index >= 0) {
                    fragmentCache.removeAt(index);
                }
                break;
        }
    }

    private void observeChildLifecycle(@NonNull BaseNewFragment frag,
            @NonNull Fragment childFragment,
            @Nullable LifecycleOwner owner) {
        // getViewLifecycleOwnerLiveData emits null once the child's view is gone, so there is
        // nothing to observe in that case.
        if (owner == null) {
            return;
        }
        // A new observer is added for each new view lifecycle owner, so a child whose view is
        // rebuilt is watched again.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) ->
                onChildLifecycleEvent(frag, childFragment, source, event));
    }

    @Override
    public void updateMainBtnPosition() {
        mainView.resetSignalViewPosition();
        super.updateMainBtnPosition();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorites_container;
    }

    @Override
    public String requestRoute(int resultType, boolean isStartRequest,
            ISDKOperateResultCallback callback) {
        // Without a child that implements NaviSdkOperator, route requests return null and the
        // callback is not invoked here.
        if (childCallback != null) {
            return childCallback.requestRoute(resultType, isStartRequest, callback);
        }
        return null;
    }

    @Override
    public boolean isRouteReady() {
        if (childCallback != null) {
            return childCallback.isRouteReady();
        }
        return false;
    }

    @Override
    public String getRouteText(int repoId, boolean needPlate) {
        if (childCallback != null) {
            return childCallback.getRouteText(repoId, needPlate);
        }
        return null;
    }

    @Override
    public int getNaviState() {
        if (childCallback != null) {
            return childCallback.getNaviState();
        }
        // -1 is the value returned when there is no navigation-capable child to ask.
        return -1;
    }

    @Override
    public void initSpeechMode() {
        // Only the visible child receives speech-mode calls; children that were cached but
        // replaced get none.
        if (currentFragment instanceof ISpeechModeListener) {
            ((ISpeechModeListener) currentFragment).initSpeechMode();
        }
    }

    @Override
    public void notifySpeechModeChanged() {
        if (currentFragment instanceof ISpeechModeListener) {
            ((ISpeechModeListener) currentFragment).notifySpeechModeChanged();
        }
    }

    @Override
    public void initView(View root) {
        updateCardWidthType();
        binding = FragmentFavoritesContainerBinding.bind(root);
        // title bar
        IncludeConstraintTitleBinding titleBinding = IncludeConstraintTitleBinding.bind(root);
        // Sets the fixed title text from a Unicode-escaped literal.
        titleBinding.tvTitle.setText("\u6536\u85cf");
        titleBinding.ivTitleBack.setOnClickListener(this);
        // tabs
        binding.locationTab.setOnClickListener(this);
        binding.travelTab.setOnClickListener(this);
        binding.favoriteRouteTab.setOnClickListener(this);
        // select the current tab
        selectTab(selectedTab);
    }

    public final void updateCardWidthType() {
        // In portrait the card is full screen; in landscape a wrap/match card is used instead, and
        // both drop the default edge space and add the automatic shadow.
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

    /**
     * Children that are not BaseNewFragment are cached but get no scroll-window listener and no
     * lifecycle hooks.
     */
    public final void bindChildFragment(@NonNull Fragment fragment) {
        if (!(fragment instanceof BaseNewFragment)) {
            return;
        }
        BaseNewFragment baseFrag = (BaseNewFragment) fragment;
        baseFrag.setUpdateScrollWindowViewListener(scrollWindowListener);
        // The observation is tied to this container's lifecycle, so it stops when the container is
        // destroyed.
        baseFrag.getViewLifecycleOwnerLiveData().observe(this,
                owner -> observeChildLifecycle(baseFrag, fragment, owner));
    }

    /**
     * Returns the cached child for the index or builds one: 0 gives a NewFavoriteListFragment, 1
     * the user-center favorite-route fragment and 2 the user-center travel-list fragment; any
     * other index, or a null from the service, gives null and nothing is cached.
     */
    @Nullable
    public final Fragment getOrCreateFragment(int index) {
        Fragment fragment = fragmentCache.get(index);
        if (fragment == null) {
            switch (index) {
                case 0:
                    fragment = new NewFavoriteListFragment();
                    break;
                case 1:
                    fragment = ServiceManager.getInstance().getUserCenterService()
                            .getFragment(UserCenterConstant.FragmentType.FAVORITE_ROUTE, null);
                    break;
                case 2:
                    fragment = ServiceManager.getInstance().getUserCenterService()
                            .getFragment(UserCenterConstant.FragmentType.TRAVEL_LIST, null);
                    break;
                default:
                    break;
            }
            if (fragment != null) {
                // Each new child is given arguments marking it as opened from this container and
                // as a child fragment.
                Bundle bundle = new Bundle();
                bundle.putString("from", "fromFavoritesContainer");
                bundle.putBoolean("isChildFragment", true);
                fragment.setArguments(bundle);
                fragmentCache.put(index, fragment);
                bindChildFragment(fragment);
            }
        }
        return fragment;
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        // Favorite markers are requested only while the location tab, index 0, is selected.
        return selectedTab == 0;
    }

    public boolean isFavoriteListEditing() {
        if (currentFragment instanceof NewFavoriteListFragment) {
            return ((NewFavoriteListFragment) currentFragment).isFavoriteListMode();
        }
        return false;
    }

    /**
     * Tab indexes do not follow the view order: the travel tab is index 2 and the favorite-route
     * tab is index 1, so selectTab(2) highlights travelTab and shows the travel-list child.
     */
    public final void selectTab(int tabIndex) {
        binding.locationTab.setSelected(tabIndex == 0);
        binding.travelTab.setSelected(tabIndex == 2);
        binding.favoriteRouteTab.setSelected(tabIndex == 1);
        showTab(tabIndex);
    }

    public final void showTab(int index) {
        Fragment fragment = getOrCreateFragment(index);
        if (fragment == null) {
            TLog.w(TAG, "fragment is null, index = " + index);
            return;
        }
        // Choosing the tab that is already shown commits no transaction and leaves selectedTab and
        // childCallback unchanged.
        if (fragment == currentFragment) {
            return;
        }
        // replace removes the previous child from the container, which ends its view lifecycle
        // and, through the observer, drops it from fragmentCache; commitAllowingStateLoss lets
        // this run even after state is saved, at the cost of the change being lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
        currentFragment = fragment;
        selectedTab = index;
        if (fragment instanceof NaviSdkOperator) {
            childCallback = (NaviSdkOperator) fragment;
        } else {
            childCallback = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that AppUtils.isSingleClick rejects for this tag are dropped before any logging
        // or tab change.
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        if (view.getId() == R.id.iv_title_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        } else if (view.getId() == R.id.tv_tab_location) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_FAVORITE_MANAGER);
            selectTab(0);
        } else if (view.getId() == R.id.tv_tab_travel) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_TRAVEL_MANAGER);
            selectTab(2);
        } else if (view.getId() == R.id.tv_tab_favorite_route) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_FAVORITE_ROUTE);
            selectTab(1);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When isLayoutModeConsistent returns false, the card size and common view are left as
        // they were.
        if (!isLayoutModeConsistent()) {
            return;
        }
        updateCardWidthType();
        // mCommonView may be null, so the card height and width are refreshed only when it exists.
        if (mCommonView != null) {
            mCommonView.refreshCardHeightWidth();
        }
    }

    public final void removeChildListeners() {
        // Detaches the scroll-window listener from every cached child so none of them keeps
        // reporting to this container.
        for (int i = 0; i < fragmentCache.size(); i++) {
            fragmentCache.keyAt(i);
            BaseNewFragment fragment = (BaseNewFragment) fragmentCache.valueAt(i);
            fragment.removeUpdateScrollWindowViewListener();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed before the cache is cleared, because the loop reaches the children
        // only through fragmentCache.
        removeChildListeners();
        fragmentCache.clear();
        currentFragment = null;
    }

    @Override
    public boolean isGuiding() {
        if (childCallback != null) {
            return childCallback.isGuiding();
        }
        return false;
    }

    @Override
    public void stopGuidance() {
        if (childCallback != null) {
            childCallback.stopGuidance();
        }
    }

    @Override
    public void resetNavi() {
        if (childCallback != null) {
            childCallback.resetNavi();
        }
    }
}
