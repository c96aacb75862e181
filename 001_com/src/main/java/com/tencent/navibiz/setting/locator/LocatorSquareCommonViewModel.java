/*
 * A ViewModel holding four UnPeekLiveData streams for the car-logo square: an enabled flag, the
 * full logo config, the selected logo and the default logo. It has no logic of its own, so
 * producers and observers share these instances through either the public fields or the getters.
 */
package com.tencent.navibiz.setting.locator;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;

public class LocatorSquareCommonViewModel extends BaseViewModel {

    public UnPeekLiveData<Boolean> enabledLiveData = createUnPeekLiveData();
    public UnPeekLiveData<CarLogoConfigInfo> carLogoConfigLiveData = createUnPeekLiveData();
    public UnPeekLiveData<CarLogoConfigInfo.CarLogoInfo> selectedCarLogoLiveData = createUnPeekLiveData();
    public UnPeekLiveData<CarLogoConfigInfo.CarLogoInfo> defaultCarLogoLiveData = createUnPeekLiveData();

    /**
     * Returns the field instance itself, so posting through the getter or through the field
     * reaches the same observers.
     */
    public UnPeekLiveData<CarLogoConfigInfo.CarLogoInfo> getSelectedCarLogoLiveData() {
        return selectedCarLogoLiveData;
    }

    public UnPeekLiveData<Boolean> getEnabledLiveData() {
        return enabledLiveData;
    }

    public UnPeekLiveData<CarLogoConfigInfo> getCarLogoConfigLiveData() {
        return carLogoConfigLiveData;
    }

    public UnPeekLiveData<CarLogoConfigInfo.CarLogoInfo> getDefaultCarLogoLiveData() {
        return defaultCarLogoLiveData;
    }
}
