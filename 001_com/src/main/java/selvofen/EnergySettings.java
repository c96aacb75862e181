/*
 * Declares the get and set pairs for new-energy navigation settings that EnergySettingsImpl stores
 * and that EnergySettingsProxy forwards to. Brand stop indices travel as an ArrayList<Integer>,
 * limits and percentages as floats, and modes and intervals as ints.
 */
package selvofen;

import java.util.ArrayList;

/**
 * 新能源配置接口
 */
public interface EnergySettings {
    /**
     * 优先顺路充电
     */
    boolean isHighwayFirst();

    /**
     * 自动充电
     */
    boolean isAutoCharge();

    /**
     * Paired with getStopIndices, which returns the stored brand indices.
     */
    void setStopIndices(ArrayList<Integer> arrayList);

    /**
     * 语音提醒
     */
    boolean isVoiceAlert();

    /**
     * 充电上限
     */
    float getChargingUpperLimit();

    /**
     * 更新频率
     */
    int getUpdateInterval();

    /**
     * 设置自动充电
     */
    void setAutoCharge(boolean autoCharge);

    /**
     * 充电下限
     */
    float getChargingLowerLimit();

    /**
     * Paired with getLowBatteryReminder. The proxy also raises a first-notice flag before calling
     * this.
     */
    void setLowBatteryReminder(float lowBatteryReminder);

    /**
     * 设置更新频率
     */
    void setUpdateInterval(int updateInterval);

    /**
     * 显示方式
     */
    void setDisplayMode(int displayMode);

    /**
     * 设置充电上限
     */
    void setChargingUpperLimit(float chargingUpperLimit);

    /**
     * 设置充电偏好
     */
    void setChargingPreference(int chargingPreference);

    /**
     * 设置优先顺路充电
     */
    void setHighwayFirst(boolean selected);

    /**
     * 设置语音提醒
     */
    void setVoiceAlert(boolean selected);

    /**
     * 低电量提醒
     */
    float getLowBatteryReminder();

    /**
     * 显示方式
     */
    int getDisplayMode();

    /**
     * 设置充电下限
     */
    void setChargingLowerLimit(float progress);

    /**
     * 顺路充电停靠充电品牌
     */
    ArrayList<Integer> getStopIndices();

    /**
     * Paired with setChargingPreference, and both use the same int code.
     */
    int getChargingPreference();

    /**
     * 到达目的地电量百分比
     */
    float getDestinationPowerPercent();

    /**
     * 设置到达目的地电量百分比
     */
    void setDestinationPowerPercent(float value);
}
