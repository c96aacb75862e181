package c.t.m.location;

import android.hardware.SensorManager;

/**
 * 计算相对海平面的高度的工具类
 * 
 */
public class AltitudeUtil
{
  /**
   * 根据大气压计算绝对高度
   * 
   * @param pressure
   *        气压hPa
   * @return 海拔高度
   */
  public static float altitudeFromPressure ( float pressure )
  {
    // Uses the standard atmosphere of 1013.25 hPa as the sea-level pressure, so the result drifts
    // with the local weather.
    return altitudeFromPressure ( pressure, SensorManager.PRESSURE_STANDARD_ATMOSPHERE );
  }

  /**
   * 根据大气压计算绝对高度
   * 
   * @param seaLevelPressure
   *        海平面的气压
   * @param pressure
   *        气压hPa
   * @return 海拔高度
   */
  public static float altitudeFromPressure ( float pressure,
                                             float seaLevelPressure )
  {
    // This is the standard barometric formula: 44330 * (1 - (p/p0)^0.1903) metres. Example: 899
    // hPa against 1013.25 gives about 1000 m.
    return 44330 * ( 1 - ( float ) Math.pow ( ( pressure / seaLevelPressure ),
                                              0.19029495F ) );
  }
}
