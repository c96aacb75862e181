/*
 * Holds the settings used to start location: hot-fix switch, inertial-navigation start values and
 * config folder, obstacle display options, HD match frequency, logo type and a LocationPreference.
 * Two constructors cover the preference-only case and the common numeric options, and the
 * remaining fields are set directly.
 */
package location4;

import com.tencent.map.geolocation.routematch.bean.init.LocationPreference;

public class LocationInitConfig {
    /**
     * 是否打开热修复
     */
    public boolean hotFixPatchEnable = true;
    /**
     * 惯导配置文件目标文件夹
     */
    public String drConfigDir;
    /**
     * 初始化惯导经度
     */
    public double drLongitude;
    /**
     * 初始化惯导纬度
     */
    public double drLatitude;
    /**
     * 初始化惯导航向
     */
    public double drBearing;
    /**
     * 障碍物模型的展示范围(前)
     */
    public int obstacleScopeFront = -1;
    /**
     * 障碍物模型的展示范围(后)
     */
    public int obstacleScopeBehind = -1;
    /**
     * 障碍物模型展示类型
     */
    public int obstacleDisplayType = 0;

    /**
     * HD定位匹配频率
     */
    public int hdMatchFrequency = 10;

    /**
     * LOGO展示类型
     */
    public int logoDisplayType = 0;

    public LocationPreference preference;


    /**
     * Every other field keeps its declared default: hot-fix on, both obstacle scopes -1, display
     * and logo types 0, match frequency 10.
     */
    public LocationInitConfig(LocationPreference preference) {
        this.preference = preference;
    }

    /**
     * Sets four numeric options; hotFixPatchEnable, the inertial-navigation fields and
     * logoDisplayType keep their defaults and must be assigned directly.
     */
    public LocationInitConfig(int obstacleFront, int obstacleBehind, int obstacleDisplay, int hdFrequency, LocationPreference preference) {
        this.obstacleScopeFront = obstacleFront;
        this.obstacleScopeBehind = obstacleBehind;
        this.obstacleDisplayType = obstacleDisplay;
        this.hdMatchFrequency = hdFrequency;
        this.preference = preference;
    }




    @Override
    public String toString() {
        // Labels differ from field names, for example obstacleScopeFront prints as
        // obstacleModelsScopeOfDisplayFront and hdMatchFrequency as locationHDMatchFrequency, so
        // search logs by these labels.
        return "LocationInitConfigInfo{" +
                "isHotFixPatchEnable=" + this.hotFixPatchEnable +
                ", drConfigDir='" + this.drConfigDir + '\'' +
                ", drLongitude=" + this.drLongitude +
                ", drLatitude=" + this.drLatitude +
                ", drBearing=" + this.drBearing +
                ", obstacleModelsScopeOfDisplayFront=" + this.obstacleScopeFront +
                ", obstacleModelsScopeOfDisplayBehind=" + this.obstacleScopeBehind +
                ", obstacleDisplayType=" + this.obstacleDisplayType +
                ", logoDisplayType=" + this.logoDisplayType +
                ", locationHDMatchFrequency=" + this.hdMatchFrequency +
                ", preference=" + preference +
                '}';
    }
}
