/*
 * Carries a list of CarLogoConfigInfo.CarLogoInfo entries on a ProtocolBaseModel named after this
 * class. The getter returns the stored list reference itself, so callers share it, and it is null
 * until the setter runs.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.List;

public class CarLogModel extends ProtocolBaseModel{

    private List<CarLogoConfigInfo.CarLogoInfo> carLogoInfoArrayList;

    public CarLogModel() {
        super(CarLogModel.class.getSimpleName());
    }

    public List<CarLogoConfigInfo.CarLogoInfo> getCarLogoInfoArrayList() {
        return carLogoInfoArrayList;
    }

    public void setCarLogoInfoArrayList(List<CarLogoConfigInfo.CarLogoInfo> carLogoInfoArrayList) {
        this.carLogoInfoArrayList = carLogoInfoArrayList;
    }
}
