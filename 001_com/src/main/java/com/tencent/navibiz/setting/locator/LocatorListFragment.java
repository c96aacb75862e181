/*
 * Hosts the car logo list for the category selected in the activity-wide
 * LocatorSquareCommonViewModel. onCreate gets this fragment's LocatorListViewModel and the shared
 * one and subscribes to both. initView builds the list, wires the adapter's listeners and then
 * loads. A new selected category, or a reload from initView or onResume, posts that category's
 * logos into carLogosLiveData, whose observer hands them to the adapter. Choosing a row clears the
 * chosen flags in the shared config, marks the new logo, saves it and publishes it as the default
 * logo; downloading goes through the view model unless the network is down.
 */
package com.tencent.navibiz.setting.locator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.FragmentLocatorListBinding;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.service.reshub.IXResCallback;
import com.tencent.navicommon.utils.ToastUtil;

import app.util.AppUtils2;

import java.util.List;

public class LocatorListFragment extends BaseMVVMFragment<FragmentLocatorListBinding> {

    public LocatorListViewModel viewModel;
    public LocatorSquareCommonViewModel squareCommonViewModel;
    public LocatorListAdapter mAdapter;


    public static LocatorListFragment newInstance(Bundle extra) {
        LocatorListFragment fragment = new LocatorListFragment();
        fragment.setArguments(extra);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return "LocatorListFragment";
    }

    @Override
    public void initView(View rootView) {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.locatorListRv.setLayoutManager(linearLayoutManager);
        mAdapter = new LocatorListAdapter();
        binding.locatorListRv.setAdapter(mAdapter);
        // Listeners are bound before the first load, so taps on the first rows drawn already reach
        // them.
        bindAdapterListeners();
        initData();
    }

    public final void initData() {
        loadCarLogos();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel=new ViewModelProvider(this).get(LocatorListViewModel.class);
        //获取activity级别的共享viewModel
        squareCommonViewModel=new ViewModelProvider(requireActivity()).get(LocatorSquareCommonViewModel.class);
        // The list observer calls mAdapter, so initView must have run before the fragment is
        // started. LiveData delivers nothing to an observer before its owner is started.
        observeLiveData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the shared selection on every resume, in addition to the load done in
        // initView.
        initData();
    }

    public final void loadCarLogos() {
        //从LocatorSquareCommonViewModel中取出非自定义车标的分类进行车标显示
        if (squareCommonViewModel.getSelectedCarLogoLiveData() == null) {
            return;
        }
        LiveData<CarLogoConfigInfo.CarLogoInfo> selectedCarLogoLiveData = squareCommonViewModel.getSelectedCarLogoLiveData();
        CarLogoConfigInfo.CarLogoInfo value = selectedCarLogoLiveData.getValue();
        if (value != null) {
            String parenTitle = value.getTitle();
            // The custom-logo category is skipped here, leaving both the list and the empty view
            // as they were.
            if (!"自定义车标".equals(parenTitle)) {
                // 种类车标和自定义车标区分加载
                List<CarLogoConfigInfo.CarLogoInfo> logoInfos = selectedCarLogoLiveData.getValue().getContent();
                if (logoInfos != null && logoInfos.size() > 0) {
                    // postValue delivers later on the main thread, so the adapter gets the list
                    // after this method returns, while the visibility changes now.
                    viewModel.getCarLogosLiveData().postValue(logoInfos);
                    updateListVisibility(true);
                } else {
                    updateListVisibility(false);
                }
            }
        }

    }

    /**
     * Shows exactly one of the list and the empty-data view, and null-checks each view first.
     */
    public final void updateListVisibility(boolean isShowList) {
        if (binding.locatorListRv != null) {
            binding.locatorListRv.setVisibility(isShowList ? View.VISIBLE : View.GONE);
        }
        if (binding.locatorListNoDataLl != null) {
            binding.locatorListNoDataLl.setVisibility(isShowList ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public FragmentLocatorListBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentLocatorListBinding.inflate(inflater,container,attachToParent);
    }

    public final void bindAdapterListeners() {
        //设置选中，设置ta
        mAdapter.setOnItemChosenListener(new LocatorListAdapter.ItemChosenListener<CarLogoConfigInfo.CarLogoInfo>() {
            @Override
            public void onItemChosen(CarLogoConfigInfo.CarLogoInfo data, int position) {
                //刷新选中和默认车标
                if (squareCommonViewModel.getCarLogoConfigLiveData().getValue() != null) {
                    if (squareCommonViewModel.getCarLogoConfigLiveData().getValue().getSelectedCarLogo() != null) {
                        squareCommonViewModel.getCarLogoConfigLiveData().getValue().getSelectedCarLogo().setChosen(false);
                    }
                    CarLogoConfigInfo carLogoConfigInfo = squareCommonViewModel.getCarLogoConfigLiveData().getValue();
                    List<CarLogoConfigInfo.CarLogoInfo> logoInfos = carLogoConfigInfo.getCarLogos();
                    // Every logo in every category is cleared, not only the previous selection, so
                    // no category keeps an old chosen flag.
                    for (CarLogoConfigInfo.CarLogoInfo parentLogoInfo : logoInfos) {
                        if (parentLogoInfo == null) {
                            continue;
                        }
                        if (parentLogoInfo.getContent() == null || parentLogoInfo.getContent().isEmpty()) {
                            continue;
                        }
                        for (CarLogoConfigInfo.CarLogoInfo logoInfo : parentLogoInfo.getContent()) {
                            if (logoInfo == null) {
                                continue;
                            }
                            logoInfo.setChosen(false);
                        }
                    }
                    // Set after the loop, so the clearing cannot undo it when data is one of those
                    // children.
                    data.setChosen(true);
                    carLogoConfigInfo.setSelectedCarLogo(data);
                }
                //保存选中的车标
                viewModel.selectCarLogo(data);
                TLog.d("LocatorListFragment","CarLogo onItemChosen  data="+data); //拿最新的选中信息
                // Posted rather than set, so observers see the new default on the main thread
                // after this call returns.
                squareCommonViewModel.getDefaultCarLogoLiveData().postValue(data);
            }
        });
        // 车标下载
        mAdapter.setOnItemDownloadListener(new LocatorListAdapter.ItemDownloadListener<CarLogoConfigInfo.CarLogoInfo>() {
            @Override
            public void onItemDownload(CarLogoConfigInfo.CarLogoInfo data, IXResCallback callback) {
                // Offline, only a toast is shown and callback is never called. The adapter has
                // already released its wait in that case and left the row unchanged.
                if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                    TLog.e("LocatorListFragment","tryLoadNewCarlogoDataForAdapter no network will load sp");
                    ToastUtil.show(AppUtils2.getAppContext(), R.string.setting_no_network_tips);
                    return;
                }
                viewModel.downloadCarLogo(data,callback);
            }


        });
    }

    public final void observeLiveData() {
        squareCommonViewModel.getSelectedCarLogoLiveData().observe(this, new Observer<CarLogoConfigInfo.CarLogoInfo>() {
            @Override
            public void onChanged(CarLogoConfigInfo.CarLogoInfo carLogoInfo) {
                if (carLogoInfo != null) {
                    List<CarLogoConfigInfo.CarLogoInfo> content = carLogoInfo.getContent();
                    // A null or empty category still reaches the adapter, which then shows no
                    // rows, and the empty view is shown.
                    viewModel.getCarLogosLiveData().postValue(content);
                    updateListVisibility(content != null && !content.isEmpty());
                }
            }
        });
        viewModel.getCarLogosLiveData().observe(this, new Observer<List<CarLogoConfigInfo.CarLogoInfo>>() {
            @Override
            public void onChanged(List<CarLogoConfigInfo.CarLogoInfo> carLogoInfos) {
                // setData copies into the adapter's own list and redraws every row.
                mAdapter.setData(carLogoInfos);
            }
        });
    }

}
