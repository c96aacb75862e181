/*
 * Tracks the current speed-check section during navigation and pushes the full state to every
 * StatusListener after each change. The state covers whether the section is known, whether the car
 * is inside it, both distances, its length, the average speed, the limit and the over-speed flag,
 * plus an integer navi mode. Navigation start and end, guidance updates and yaw updates change the
 * mode. updateZalnoZaInfoBeforeEnter fills in section data on approach. onZalnoZaUpdate enters the
 * section on its first update and afterwards refreshes speed and distances. Listeners are called
 * synchronously on the caller's thread.
 */
package app.navi.guide;

import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.navicommon.log.TLog;

import java.util.concurrent.CopyOnWriteArrayList;

public class ZalnoZaInfoManager {
    public static ZalnoZaInfoManager INSTANCE = new ZalnoZaInfoManager();

    public static ZalnoZaInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * 是否为有效的测速段信息
     */
    public boolean isValidZalnoZaInfo;
    /**
     * 是否在测速段信息内
     */
    public boolean isInZalnoZa;
    /**
     * 距离测速段起点距离
     */
    public int distanceToStart;
    /**
     * 距离测速段终点距离
     */
    public int distanceToEnd;

    /**
     * 测速段的长度
     */
    public int zalnoZaLength;
    /**
     * 测速段平均速度，单位：km/h
     */
    public int averageSpeed;
    /**
     * 测速段限速
     */
    public int speedLimit;
    /***
     * 是否超速
     */
    public boolean isOverSpeed;

    /**
     * 导航模式
     */
    public int naviMode = 0;

    public ZalnoZaInfoManager() {

    }

    /**
     * Clears all section data, sets naviMode to 1 and notifies.
     */
    public void startNavi() {
        naviMode = 1;

        isValidZalnoZaInfo = false;
        isInZalnoZa = false;
        distanceToStart = 0;
        distanceToEnd = 0;
        averageSpeed = 0;
        speedLimit = 0;
        zalnoZaLength = 0;
        isOverSpeed = false;

        notifyListeners();
    }

    /**
     * Clears the same section data as startNavi, but sets naviMode to 6.
     */
    public void onNaviEnd() {
        naviMode = 6;
        isInZalnoZa = false;
        isValidZalnoZaInfo = false;
        distanceToEnd = 0;
        distanceToStart = 0;
        speedLimit = 0;
        averageSpeed = 0;
        zalnoZaLength = 0;
        isOverSpeed = false;
        notifyListeners();
    }

    public CopyOnWriteArrayList<StatusListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(StatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(StatusListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }


    /**
     * Clears the section data but leaves naviMode unchanged.
     */
    public void reset() {
        isInZalnoZa = false;
        isValidZalnoZaInfo = false;
        distanceToStart = 0;
        distanceToEnd = 0;
        zalnoZaLength = 0;
        averageSpeed = 0;
        speedLimit = 0;
        isOverSpeed = false;

        notifyListeners();
    }

    /**
     * Notifies only when the mode actually switches to 2, so repeated guidance updates send one
     * notification until something else changes the mode.
     */
    public void onGuidanceUpdate(GuidanceUpdateInfo guidanceUpdateInfo) {
        if (naviMode != 2) {
            naviMode = 2;
            notifyListeners();
        }
    }


    /**
     * yawStatus values 1, 0 and 2 set naviMode to 2, 3 and 4; any other value keeps the mode but
     * still notifies.
     */
    public void updateYawStatus(int yawStatus) {
        TLog.d("NaviZalnoZaInfoManager", "updateYawStatus: " + ("yawStatus = " + yawStatus));
        if (yawStatus == 1) {
            naviMode = 2;
        } else if (yawStatus == 0) {
            naviMode = 3;
        } else if (yawStatus == 2) {
            naviMode = 4;
        }
        notifyListeners();
    }

    /**
     * The first update of a zone sets the origin; later updates are applied only while
     * isInZalnoZa is true.
     */
    public void onZalnoZaUpdate(SpeedLimitZoneUpdateInfo info) {
        // The first update resets the origin: distanceToStart 0, distanceToEnd equal to the
        // length. A non-positive length returns early and also skips the refresh below.
        if (info.isFirst) {
            int sectionLength = info.sectionLength;
            if (sectionLength <= 0) {
                TLog.d("NaviZalnoZaInfoManager", "onZalnoZaUpdate: zalnoZaLimitLength = 0");
                return;
            }
            distanceToStart = 0;
            distanceToEnd = sectionLength;
            speedLimit = info.speedLimit;
            zalnoZaLength = sectionLength;
            isValidZalnoZaInfo = true;
            isInZalnoZa = true;
            notifyListeners();
        }
        // Also runs straight after a first update, so that update produces two notifications.
        if (isInZalnoZa) {
            averageSpeed = info.averageSpeedKmph;
            speedLimit = info.speedLimit;
            // Only an averageSpeedStatus of 4 sets isOverSpeed.
            isOverSpeed = info.averageSpeedStatus == 4;
            distanceToEnd = info.remainLength;
            // With a length of 2000 and remainLength 500, distanceToStart becomes 1500.
            distanceToStart = zalnoZaLength - info.remainLength;
            notifyListeners();
        } else {
            TLog.d("NaviZalnoZaInfoManager", "onZalnoZaUpdate: not in zalnoZa");
        }
    }

    /**
     * Logs the state, then passes it positionally, in this argument order, to each listener.
     */
    public final void notifyListeners() {
        printZalnoZaInfo();
        if (listeners != null) {
            for (StatusListener listener : listeners) {
                listener.onStatusChanged(naviMode, isValidZalnoZaInfo, isInZalnoZa, distanceToStart, distanceToEnd, zalnoZaLength, averageSpeed, isOverSpeed, speedLimit);
            }
        }
    }

    private void printZalnoZaInfo() {
        TLog.d("NaviZalnoZaInfoManager", "printZalnoZaInfo: " + ("timestamp = " + System.currentTimeMillis() + " , " + "naviMode = " + naviMode + " , " + "isValidZalnoZaInfo = " + isValidZalnoZaInfo + " , " + "isInZalnoZa = " + isInZalnoZa + " , " + "distanceToStart = " + distanceToStart + " , " + "distanceToEnd = " + distanceToEnd + " , " + "zalnoZaLength = " + zalnoZaLength + " , " + "averageSpeed = " + averageSpeed + " , " + "isOverSpeed = " + isOverSpeed + " , " + "speedLimit = " + speedLimit));
    }

    /**
     * Ignored while inside a section, so approach data never overwrites live values. A distance of
     * 300 and a length of 2000 give distanceToEnd 2300.
     */
    public void updateZalnoZaInfoBeforeEnter(int distanceToStart, int length, int speedLimit) {
        if (!isInZalnoZa) {
            if (length > 0) {
                TLog.d("NaviZalnoZaInfoManager", "updateZalnoZaInfoBeforeEnter: " + ("distance = " + distanceToStart + " , sectionLength = " + length + " , speedLimit = " + speedLimit));
                this.distanceToStart = distanceToStart;
                this.distanceToEnd = distanceToStart + length;
                this.isValidZalnoZaInfo = true;
                this.speedLimit = speedLimit;
                this.zalnoZaLength = length;
                notifyListeners();
            } else {
                TLog.d("NaviZalnoZaInfoManager", "updateZalnoZaInfoBeforeEnter: sectionLength = 0");
            }
        }
    }
}
