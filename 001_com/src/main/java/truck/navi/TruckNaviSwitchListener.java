package truck.navi;

import com.tencent.navibiz.bean.config.TruckNaviParamConfigInfo;

/**
 * 货车导航开关监听接口
 */
public interface TruckNaviSwitchListener {
    /**
     * 开关状态变化回调
     *
     * @param isTruckNaviEnabled true表示开启，false表示关闭
     * @param truckNaviParamConfigInfo 卡车导航具体配置信息
     */
    void onTruckNaviSwitched(boolean isTruckNaviEnabled,
                             TruckNaviParamConfigInfo truckNaviParamConfigInfo);
}
