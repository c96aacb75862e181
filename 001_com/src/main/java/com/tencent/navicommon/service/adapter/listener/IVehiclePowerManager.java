package com.tencent.navicommon.service.adapter.listener;

import com.tencent.navicommon.service.adapter.bean.ExternalEvParamsBean;
import com.tencent.tai.pal.api.power.PowerInfo;

/**
 * 车辆动力接口，提供获取车辆电池相关信息的方法以及添加车辆电池状态监听功能
 */
public interface IVehiclePowerManager {

    /**
     * SDK初始化
     */
    void init();

    /**
     * 返回车辆动力系统的类型： DataCarInfo.ENGINE_OIL 表示只有燃油系统 DataCarInfo.ENGINE_ELECTRIC1
     * 表示只有1个电动机的新能源系统 DataCarInfo.ENGINE_ELECTRIC2 表示有2个电动机的新能源系统，例如：前后双电机
     * DataCarInfo.ENGINE_OIL_ELECTRIC1 表示油电混合系统
     *
     * @return 返回车辆动力系统的类型
     */
    int getPowerType();

    /**
     * 获取车辆的"核心流动数据"结构, 类似充电时长、续航里程等, 调用次数请保持在1s100次以内, 以免对系统造成影响
     *
     * @return 车辆的"核心流动数据"结构
     */
    PowerInfo getPowerInfo();

    /**
     * 添加车辆电池信息变化监听器, 该接口添加的Listener在下面四种情况下触发回调: 充电时长,续航里程,油百分比,电百分比这四个值发生了变化
     *
     * @param listener 变化回调Listener，请不要重复添加
     */
    void registerPowerStatusChangeListener(IPowerChangeListener listener);

    /**
     * 去除车辆电池信息变化监听器，传入null对所有Listener原路unregister。(车门监听和车电监听应该是分开的即车门监听不应该register车电监听)
     *
     * @param listener 变化回调Listener，请不要重复添加
     */
    void unregisterPowerStatusChangeLister(IPowerChangeListener listener);

    /**
     * 获取油车/油电混动车外接供电状态(与车辆充电状态无关)，包含外部供电状态、供电功率、可以提供的最大供电功率、电池状态和SOC
     *
     * @return 外部供电状态的实体类
     */
    ExternalEvParamsBean getExternalEvParams();
}
