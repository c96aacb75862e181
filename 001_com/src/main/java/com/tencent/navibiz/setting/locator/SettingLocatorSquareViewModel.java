/*
 * Loads the car-logo configuration from the shared theme setting repository and publishes it
 * twice: the whole config in one live data and its car-logo list in another. loadCarLogos hands
 * the repository a single callback, created with the view model, that posts both values on every
 * result.
 */
package com.tencent.navibiz.setting.locator;

import com.tencent.navibiz.setting.ResultCallback;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;

import java.util.List;

import setting.theme.ThemeSettingModel;
import setting.theme.ThemeSettingModelImpl;

public class SettingLocatorSquareViewModel extends BaseViewModel {

    public ThemeSettingModel repository;

    public UnPeekLiveData<List<CarLogoConfigInfo.CarLogoInfo>> carLogosLiveData = createUnPeekLiveData();
    public UnPeekLiveData<CarLogoConfigInfo> infoLiveData = createUnPeekLiveData();

    public UnPeekLiveData<CarLogoConfigInfo> getInfoLiveData() {
        return infoLiveData;
    }

    public UnPeekLiveData<List<CarLogoConfigInfo.CarLogoInfo>> getCarLogosLiveData() {
        return this.carLogosLiveData;
    }

    public SettingLocatorSquareViewModel() {
        // The repository is a singleton, so every instance of this view model reads from the same
        // one.
        repository = ThemeSettingModelImpl.getInstance();
    }

    public ResultCallback<CarLogoConfigInfo> resultCallback =
            new ResultCallback<CarLogoConfigInfo>() {
                @Override
                public void onResult(CarLogoConfigInfo carLogoConfigInfo) {
                    // postValue lets the repository deliver its result on any thread; the config
                    // is posted before the list.
                    infoLiveData.postValue(carLogoConfigInfo);
                    carLogosLiveData.postValue(carLogoConfigInfo.getCarLogos());
                }
            };

    public void loadCarLogos() {
        repository.loadCarLogoList(resultCallback);
    }
}
