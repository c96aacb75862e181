/*
 * Holds the logo list shown by LocatorListFragment and passes selection and download requests to
 * the theme settings repository. Downloads are keyed by the logo's game IP locator icon value,
 * which LocatorListAdapter also uses to find the resource again after a timeout.
 */
package com.tencent.navibiz.setting.locator;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.service.reshub.IXResCallback;

import java.util.List;

import setting.theme.ThemeSettingModel;
import setting.theme.ThemeSettingModelImpl;

public class LocatorListViewModel extends BaseViewModel {
    /**
     * Shared singleton instance; every view model of this class uses the same one.
     */
    public ThemeSettingModel repository=ThemeSettingModelImpl.getInstance();
    public UnPeekLiveData<List<CarLogoConfigInfo.CarLogoInfo>>carLogosLiveData=createUnPeekLiveData();
    public LocatorListViewModel(){

    }
    public UnPeekLiveData<List<CarLogoConfigInfo.CarLogoInfo>> getCarLogosLiveData(){
        return carLogosLiveData;
    }

    public void selectCarLogo(CarLogoConfigInfo.CarLogoInfo logoInfo){
        repository.saveCarLogoInfo(logoInfo);
    }
    public void downloadCarLogo(CarLogoConfigInfo.CarLogoInfo logoInfo, IXResCallback callback){
        // This value is passed on as the resource version; the adapter's timeout recheck builds
        // its resource name from it.
        String resVersion = logoInfo.getGameIpLocatorIconRes();
        repository.downloadCarLogo(resVersion,callback);
    }
}
