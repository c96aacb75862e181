/*
 * Hosts the car-logo square screen: a vertical tab list beside a child fragment area that shows
 * the content for the selected tab. onCreate gets two view models: a screen-scoped one that loads
 * the tab list, and an activity-scoped one that shares the selected logo, the config and the login
 * state with other fragments of the same activity. When the list arrives, the tabs are rebuilt and
 * the current index is reselected by force; a tab click reselects without force. Each selection
 * first posts the chosen logo to the shared view model, then swaps in the cached fragment for that
 * tab.
 */
package com.tencent.navibiz.setting.locator;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.FragmentSettingLocatorSquareBinding;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingLocatorSquareFragment extends BaseMVVMFragment<FragmentSettingLocatorSquareBinding>
        implements View.OnClickListener {
    public SettingLocatorSquareViewModel viewModel;
    public SettingLocatorSquareTabAdapter tabAdapter;
    /**
     * Mirrors the list last sent by the view model; updateSelectedTab checks indexes against it.
     */
    public List<CarLogoConfigInfo.CarLogoInfo> tabInfos = new ArrayList<>();
    /**
     * Kept across list updates, so a reload reselects the same position.
     */
    public int selectedIndex = 0;
    /**
     * Tab fragments cached by tab title: each title creates its fragment once, and tabs that share
     * a title share one instance.
     */
    public HashMap<String, BaseNewFragment> tabFragments = new HashMap<>();
    public LocatorSquareCommonViewModel commonViewModel;
    public MainNaviViewApi host;

    @Override
    public String getFragmentTag() {
        return "SettingLocatorSquareFragment";
    }

    @Override
    public FragmentSettingLocatorSquareBinding getViewBinding(LayoutInflater layoutInflater,
                                                              ViewGroup viewGroup,
                                                              boolean b) {
        return FragmentSettingLocatorSquareBinding.inflate(layoutInflater, viewGroup, b);
    }

    @Override
    public void initView(View view) {
        // Order matters. initTabList creates tabAdapter, which observeViewModel and bindListeners
        // both use, and initData starts loading only after the observers are in place; viewModel
        // and commonViewModel are set in onCreate.
        updateCardWidth();
        initTabList();
        observeViewModel();
        bindListeners();
        initData();
    }

    public static SettingLocatorSquareFragment newInstance(Bundle args) {
        SettingLocatorSquareFragment f = new SettingLocatorSquareFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // host stays null when the context does not implement MainNaviViewApi.
        if (context instanceof MainNaviViewApi) {
            host = (MainNaviViewApi) context;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCardWidth();
    }

    public final void updateCardWidth() {
        // Rechecked on every configuration change: landscape uses a wrap-match card and portrait a
        // full-screen card, both without the default edge space.
        if (isLandScape()) {
            // 左右布局
            CardWidthType landType = CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build();
            setCardWidthType(landType);
        } else {
            // 上下布局：使用全屏样式
            CardWidthType cardWidthType = CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build();
            setCardWidthType(cardWidthType);
        }
    }

    public final void bindListeners() {
        binding.ivBack.setOnClickListener(this);
        // Passing false makes a click on the tab that is already selected do nothing.
        tabAdapter.setOnTabItemClickListener(index -> updateSelectedTab(index, false));
    }

    public final void initTabList() {
        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(getContext());
        tabLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.locatorSquareTabRv.setLayoutManager(tabLayoutManager);
        tabAdapter = new SettingLocatorSquareTabAdapter();
        binding.locatorSquareTabRv.setAdapter(tabAdapter);
        // Guards against adding a second decoration if the same RecyclerView is set up again.
        if (binding.locatorSquareTabRv.getItemDecorationCount() == 0) {
            binding.locatorSquareTabRv.addItemDecoration(new LocatorSquareTabItemDecoration());
        }
    }

    public final void observeViewModel() {
        ServiceManager.getInstance().getUserCenterService().getUserInfoRepository()
                .getLoginLiveData().observe(this, this::postLoginState);
        viewModel.getCarLogosLiveData().observe(this, new Observer<List<CarLogoConfigInfo.CarLogoInfo>>() {
            @Override
            public void onChanged(List<CarLogoConfigInfo.CarLogoInfo> carLogoInfos) {
                tabInfos.clear();
                if (carLogoInfos != null) {
                    tabInfos.addAll(carLogoInfos);
                }
                tabAdapter.updateTabs(carLogoInfos, selectedIndex);
                // Forced so the content is shown even when the index did not change. Example: with
                // selectedIndex 3, a new list of 2 tabs fails the range check, so nothing is
                // posted or shown while the adapter still marks position 3.
                updateSelectedTab(selectedIndex, true);
            }
        });
        viewModel.getInfoLiveData().observe(this, new Observer<CarLogoConfigInfo>() {
            @Override
            public void onChanged(CarLogoConfigInfo carLogoConfigInfo) {
                // Forwards the full config to the activity-scoped view model so other fragments
                // can read it.
                commonViewModel.getCarLogoConfigLiveData().postValue(carLogoConfigInfo);
            }
        });
    }

    private void postLoginState(Boolean aBoolean) {
        // The login state becomes the shared enabled flag.
        commonViewModel.getEnabledLiveData().postValue(aBoolean);
    }

    public final void initData() {
        viewModel.loadCarLogos();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SettingLocatorSquareViewModel.class);
        commonViewModel =
                new ViewModelProvider(requireActivity()).get(LocatorSquareCommonViewModel.class);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            popBackView();
        }
    }

    public final void updateSelectedTab(int index, boolean force) {
        // Out-of-range indexes are ignored, which includes any index while tabInfos is empty.
        if (index < 0 || index >= tabInfos.size()) {
            return;
        }
        if (selectedIndex != index || force) {
            selectedIndex = index;
            CarLogoConfigInfo.CarLogoInfo info = tabInfos.get(index);
            // Uses postValue, so observers get the selection on the main thread after this call
            // returns.
            commonViewModel.getSelectedCarLogoLiveData().postValue(info);
            showTabFragment(index);
        }
    }

    public final void showTabFragment(int position) {
        CarLogoConfigInfo.CarLogoInfo carLogoInfo = tabInfos.get(position);
        BaseNewFragment fragment = getTabFragment(carLogoInfo);
        if (fragment == null) {
            TLog.e("SettingLocatorSquareFragment", "showTabFragment: tabFragment is null, skip replace");
            return;
        }
        getChildFragmentManager()
                .beginTransaction()
                .replace(binding.fragmentContainer.getId(), fragment)
                .commitAllowingStateLoss();
    }

    public final BaseNewFragment getTabFragment(CarLogoConfigInfo.CarLogoInfo carLogoInfo) {
        if (carLogoInfo == null) {
            TLog.e("SettingLocatorSquareFragment", "getTabFragment carLogoInfo == null");
            return null;
        }
        String title = carLogoInfo.getTitle();
        // Uses containsKey rather than a null check on get, so any cached entry is returned as is.
        if (tabFragments.containsKey(title)) {
            return tabFragments.get(title);
        }
        Bundle args = new Bundle();
        BaseNewFragment tabFragment;
        // Only the tab titled 自定义车标 shows the custom logo page; every other title gets a list page
        // with the same empty arguments.
        if ("自定义车标".equals(carLogoInfo.getTitle())) {
            tabFragment = MineLocatorSquareFragment.newInstance(args);
            tabFragments.put(title, tabFragment);
        } else {
            tabFragment = LocatorListFragment.newInstance(args);
            tabFragments.put(title, tabFragment);
        }
        return tabFragment;
    }
}
