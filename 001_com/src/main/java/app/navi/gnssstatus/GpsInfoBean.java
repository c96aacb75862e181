/*
 * Holds one satellite summary per update: a total, a used-in-fix count, a count per constellation
 * and a short list of satellites with signal strength. The builders in LocationStatusManager and
 * LocationStatusPresenter fill a fresh instance for each update and hand it to listeners and the
 * view. Every field is public, so the setters are optional.
 */
package app.navi.gnssstatus;

import com.tencent.navibiz.main.locationstatus.view.SignalStrengthView;

import java.util.ArrayList;
import java.util.List;

public class GpsInfoBean {

    /**
     * In instances from the builders, the six constellation counts add up to allCount because each
     * satellite lands in exactly one bucket, and useCount never exceeds allCount; e.g. 20
     * satellites may split as 8 GPS, 7 BeiDou and 5 other.
     */
    public int allCount = 0; //  卫星总数
    public int useCount = 0; //  用于定位
    public int gpsCount = 0; //  gps
    public int bdCount = 0; //  北斗
    public int gloCount = 0; //  GLONASS
    public int galileoCount = 0; //  galileo
    public int qzssCount = 0; //  qzss
    public int otherCount = 0; //  其他

    /**
     * The builders store at most ten entries here, taken after sorting, and skip satellites with a
     * negative signal value, so the size can be smaller than allCount.
     */
    public List<SignalStrengthView.Satellite> satelitesList = new ArrayList<>();

    /**
     * Among the builders, only LocationStatusPresenter.buildFromGsvSignal sets this; otherwise it
     * stays null.
     */
    @Deprecated
    public GpsSkyBean gpsSkyBean;

    public int getAllCount() {
        return allCount;
    }

    public int getBdCount() {
        return bdCount;
    }

    public int getGalileoCount() {
        return galileoCount;
    }

    public int getGloCount() {
        return gloCount;
    }

    public int getGpsCount() {
        return gpsCount;
    }

    public int getOtherCount() {
        return otherCount;
    }

    public int getQzssCount() {
        return qzssCount;
    }

    public List<SignalStrengthView.Satellite> getSatelitesList() {
        return satelitesList;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setBdCount(int bdCount) {
        this.bdCount = bdCount;
    }

    public void setGalileoCount(int galileoCount) {
        this.galileoCount = galileoCount;
    }

    public void setGloCount(int gloCount) {
        this.gloCount = gloCount;
    }

    public void setGpsCount(int gpsCount) {
        this.gpsCount = gpsCount;
    }

    @Deprecated
    public void setGpsSkyBean(GpsSkyBean gpsSkyBean) {
        this.gpsSkyBean = gpsSkyBean;
    }

    public void setOtherCount(int otherCount) {
        this.otherCount = otherCount;
    }

    public void setQzssCount(int qzssCount) {
        this.qzssCount = qzssCount;
    }

    /**
     * Stores the given list reference itself, replacing the default empty list.
     */
    public void setSatelitesList(List<SignalStrengthView.Satellite> satelitesList) {
        this.satelitesList = satelitesList;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    @Override
    public String toString() {
        return "GpsInfoBean{" +
                "allCount=" + allCount +
                ", useCount=" + useCount +
                ", gpsCount=" + gpsCount +
                ", bdCount=" + bdCount +
                ", gloCount=" + gloCount +
                ", galileoCount=" + galileoCount +
                ", qzssCount=" + qzssCount +
                ", otherCount=" + otherCount +
                ", satelitesList=" + satelitesList +
                ", gpsSkyBean=" + gpsSkyBean +
                '}';
    }
}
