/*
 * Carries the full satellite list, including elevation and azimuth, for a sky view. Only
 * LocationStatusPresenter's GSV conversion attaches it to a GpsInfoBean.
 */
package app.navi.gnssstatus;

import com.tencent.navibiz.main.locationstatus.view.SignalStrengthView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GpsSkyBean {

    /**
     * Set to the list's size when built, so it matches gpsSatelliteList.size() unless either one
     * is changed later.
     */
    public int length;
    public List<SignalStrengthView.Satellite> gpsSatelliteList = new ArrayList<>();

    public List<SignalStrengthView.Satellite> getGpsSatelliteList() {
        return gpsSatelliteList;
    }

    public int getLength() {
        return length;
    }

    @Deprecated
    public void setGpsSatelliteList(List<SignalStrengthView.Satellite> gpsSatelliteList) {
        this.gpsSatelliteList = gpsSatelliteList;
    }

    @Deprecated
    public void setLength(int length) {
        this.length = length;
    }

    @Override
    public String toString() {
        return "GpsSkyBean{" +
                "length=" + length +
                ", gpsSatelliteList=" + gpsSatelliteList +
                '}';
    }
}
