/*
 * Returns fixed values and never reads LocationConfigs or device state. It gives a no-argument
 * mount angle, a base SignalHub, a hard-coded sensor option and a lever arm of true with three
 * zeros.
 */
package location;

import com.tencent.navicommon.service.adapter.bean.LocLevelArmConfig;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;

import app.location.plugin.SignalHub;

public class StubLocationFactory implements LocationFactory {

    public StubLocationFactory() {

    }

    @Override
    public LocMountAngle getMountAngle() {
        return new LocMountAngle();
    }

    @Override
    public SignalHub createLocImpl() {
        // A plain SignalHub instance is made, not one of the subclasses the other factories
        // create.
        return new SignalHub();
    }

    /**
     * Its last argument is 10, where FallbackLocationFactory's default has 0; the other eleven
     * match.
     */
    @Override
    public LocSensorOption getSensorOption() {
        // 固定的默认传感器参数
        return new LocSensorOption(3, 3, 1, 0, 0, 0, 1, 10, 10, 1, 10, 10);
    }

    @Override
    public LocLevelArmConfig getLevelArmConfig() {
        return new LocLevelArmConfig(true, 0d, 0d, 0d);
    }


}
