/*
 * Snapshot of the current fix as LocationStatusManager.updateLocationData derives it: a status,
 * accuracy, source type, scene match result and an availability flag. The manager keeps one
 * instance and overwrites its fields on each update, so a listener holding the object sees later
 * values.
 */
package app.navi.gnssstatus;

import com.tencent.navibiz.common.CommonConstans;
import com.tencent.pangu.mapbase.common.LocMappedSceneResult;

public class LocationDataBean {
    /**
     * Null when updateLocationData could not compute a status because the match location had no
     * last geo location.
     */
    public CommonConstans.LocationStatus locationStatus;
    /**
     * 0.0 when the update carried no location object.
     */
    public float accuracy;
    public int posFusionType; //  定位数据源

    public LocMappedSceneResult locMappedSceneResult;

    /**
     * True only when the extra info exists and its available value is above zero, the same test
     * that separates STRONG and INTELLIGENTPOSITIONING from WEAK.
     */
    public boolean isLocationAvailable = false;

    public float getAccuracy() {
        return accuracy;
    }

    public LocMappedSceneResult getLocMappedSceneResult() {
        return locMappedSceneResult;
    }

    public CommonConstans.LocationStatus getLocationStatus() {
        return locationStatus;
    }

    public int getPosFusionType() {
        return posFusionType;
    }

    public boolean isLocationAvailable() {
        return isLocationAvailable;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setLocMappedSceneResult(LocMappedSceneResult locMappedSceneResult) {
        this.locMappedSceneResult = locMappedSceneResult;
    }

    public void setLocationAvailable(boolean locationAvailable) {
        isLocationAvailable = locationAvailable;
    }

    public void setLocationStatus(CommonConstans.LocationStatus locationStatus) {
        this.locationStatus = locationStatus;
    }

    public void setPosFusionType(int posFusionType) {
        this.posFusionType = posFusionType;
    }

    /**
     * Prints null for locMappedSceneResult when it is unset.
     */
    @Override
    public String toString() {
        return "LocationDataBean{" +
                "locationStatus=" + locationStatus +
                ", accuracy=" + accuracy +
                ", posFusionType=" + posFusionType +
                ", locMappedSceneResult=" + locMappedSceneResult +
                ", isLocationAvailable=" + isLocationAvailable +
                '}';
    }
}
