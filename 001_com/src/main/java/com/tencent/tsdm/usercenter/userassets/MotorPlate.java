/*
 * One saved motorcycle plate, stored under the motorInfo domain.
 */
package com.tencent.tsdm.usercenter.userassets;

// 用户摩托车牌号信息
public class MotorPlate extends DataEntry {
    public MotorPlate() {
        domain = AssetsConstants.DomainType.DOMAIN_TYPE_MOTOR_INFO;
    }

    /**
     * motorPlate and extraInfo start empty, and energyType starts at MOTOR_ENERGY_TYPE_INVALID, so
     * an unfilled record can be recognised. Flags start false and displacement starts at 0.
     */
    public String motorPlate = ""; ///< 摩托车车牌号
    public int energyType = 0; ///< 能量源类型，参考 @see AssetsConstants.MotorEnergyType
    public boolean bIsSelected; ///< 是否是选中状态
    public boolean limitSwitchOn; ///< 是否开启限行开关 true:开启，false:关闭
    public int displacement; ///< 排气量
    public String extraInfo = ""; ///< 扩展信息
    public boolean bIsSpecificAreaCarNumber; ///< 是否是特殊区域车牌

    @Override
    public String toString() {
        // Starts with the DataEntry string, so the sync fields print first.
        return "MotorPlate {" + super.toString() +
                "motorPlate=" + motorPlate + "', " +
                "energyType=" + energyType + "', " +
                "bIsSelected=" + bIsSelected + "', " +
                "limitSwitchOn=" + limitSwitchOn + "', " +
                "displacement=" + displacement + "', " +
                "extraInfo=" + extraInfo + "', " +
                "bIsSpecificAreaCarNumber=" + bIsSpecificAreaCarNumber + "'}";
    }

}
