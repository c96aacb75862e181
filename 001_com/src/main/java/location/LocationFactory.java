/*
 * Contract that every location factory here implements: three configuration getters, plus
 * createLocImpl, which builds the SignalHub for the caller.
 */
package location;

import com.tencent.navicommon.service.adapter.bean.LocLevelArmConfig;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;

import app.location.plugin.SignalHub;

public interface LocationFactory {

    LocMountAngle getMountAngle();

    SignalHub createLocImpl();

    LocSensorOption getSensorOption();

    LocLevelArmConfig getLevelArmConfig();

}
