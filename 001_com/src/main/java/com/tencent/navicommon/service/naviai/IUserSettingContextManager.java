package com.tencent.navicommon.service.naviai;

/**
 * 收集用户信息系统一些相关设置信息管理接口
 */
public interface IUserSettingContextManager {
    /**
     * 初始化上传数据
     *
     * @param carLicensePlate 车牌号
     * @param isBluetooth     蓝牙是否连接
     * @param energyType      车辆能量类型
     * @param vehicleType     车辆类型
     * @param volume          当前音量
     * @param isBackground    是否在后台
     */
    void initUploadUserSettings(String carLicensePlate, boolean isBluetooth, int energyType, int vehicleType, int volume, int isBackground);

    /**
     * 蓝牙连接状态，建议优先级5
     *
     * @param isBluetooth 蓝牙连接状态
     */
    void isBluetooth(int isBluetooth);

    /**
     * 当前所在城市，建议优先级5
     *
     * @param cityName 当前城市
     */
    void setCity(String cityName);

    /**
     * 车辆能量类型，dataAction传递，建议优先级5
     *
     * @param energyType 车辆能量类型
     */
    void energyType(int energyType);

    /**
     * 车辆类型
     *
     * @param vehicleType 车辆类型
     */
    void vehicleType(int vehicleType);

    /**
     * 音量状态
     *
     * @param volume 音量
     */
    void volume(int volume);

    /**
     * 前后台运行环境，dataAction传递，建议优先级5
     *
     * @param isBackground 是否在后台
     */
    void isBackground(int isBackground);

    /**
     * 版本信息，建议优先级4
     *
     * @param tagId 版本id
     */
    void packetId(int tagId);

    /**
     * 用户偏好
     *
     * @param preferenceType 偏好
     */
    void routePreference(int preferenceType);

    /**
     * 录音权限，变更时上传，建议优先级3
     *
     * @param statusEnum 权限状态
     */
    void recordPermission(int statusEnum);

    /**
     * 后台唤醒开关，变更时上传，建议优先级3
     *
     * @param statusEnum 开放状态
     */
    void wakeupPermission(int statusEnum);

    /**
     * 语音播报模式，变更时上传，建议优先级3
     *
     * @param ttsModeEnum 播报模式
     */
    void ttsMode(int ttsModeEnum);

    /**
     * 道路默认优选，变更时上传，建议优先级3
     *
     * @param laneSettingEnum 道路优选状态
     */
    void laneSetting(int laneSettingEnum);
}
