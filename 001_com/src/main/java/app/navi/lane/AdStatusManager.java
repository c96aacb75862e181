/*
 * Holds process-wide lane-guidance state for driving assistance and turns raw signal, reason,
 * location-mode, map-type, ODD and road-type codes into display strings. A single lazily created
 * instance keeps the tunnel flag, a scale switch and the current NOA status code. Route guidance
 * updates go to updateTunnelStatus, which sets the shared inTunnel flag. computeAdStatus then
 * reads that flag together with driving-assistance data to choose the status code, so running the
 * tunnel update first lets the status reflect the latest tunnel state. getAdStatus and
 * describeNoaStatus read the last stored code, and resetAdStatus sets it back to -1.
 */
package app.navi.lane;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.AD2HMIData;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;

public class AdStatusManager {

    private static final String TAG = "AdStatusManager";

    /**
     * getInstance reads this without a lock, so it is volatile to make a fully constructed
     * instance visible to other threads once it is assigned.
     */
    public volatile static AdStatusManager instance = null;

    /**
     * Distance ahead, in the same units as nextIntersectionRemainDistance, within which an
     * upcoming tunnel intersection already counts as being in a tunnel. It is 50 unless
     * setTunnelPreActiveDistance changes it.
     */
    public float tunnelPreActiveDistance = 50f;
    /**
     * updateTunnelStatus writes this and computeAdStatus reads it, possibly on different threads.
     */
    public volatile boolean inTunnel = false;
    public volatile boolean scaleEnabled = false;

    /**
     * NOA状态：-1未开启，0已开启，100弯道，200变道，300剩余NOA距离1000米内，400隧道
     */
    public volatile int adStatus = -1;

    public String describeSignal(boolean signal) {
        String desc = "";
        if(signal) {
            desc += "信号正常";
        } else {
            desc += "信号丢失";
        }
        return desc;
    }

    /**
     * The code is put in front of its label, so -24 yields "-24-吸附距离太大". There is no default
     * branch, so a code that is not listed, such as 7, yields "7-" with an empty label.
     */
    public String describeAdReason(int signal) {
        String desc = "";
        switch (signal) {
            case -99:
                desc += "未知原因";
                break;
            case -63:
                desc += "Nerd相关备用";
                break;
            case -62:
                desc += "长时间未知原因吸附失败";
                break;
            case -61:
                desc += "nerd-api没有读取到任何数据";
                break;
            case -53:
                desc += "HD相关备用";
                break;
            case -52:
                desc += "视觉置信度不满足进入车道级的条件";
                break;
            case -51:
                desc += "HD的结果没有实际意义，例如车道数与数据不一致";
                break;
            case -42:
                desc += "SHR相关备用";
                break;
            case -41:
                desc += "SD对应的LaneGroup无法进行吸附";
                break;
            case -32:
                desc += "SD相关备用";
                break;
            case -31:
                desc += "SD吸附位置的道路等级与HD吸附的道路等级不一致";
                break;
            case -29:
                desc += "短时间内未知原因吸附失败";
                break;
            case -25:
                desc += "吸附相关备用";
                break;
            case -24:
                desc += "吸附距离太大";
                break;
            case -23:
                desc += "虚拟车道线吸附失败";
                break;
            case -22:
                desc += "虚拟车道吸附失败";
                break;
            case -21:
                desc += "收费站吸附失败";
                break;
            case -15:
                desc += "传感器相关备用";
                break;
            case -14:
                desc += "dr未完成初始化";
                break;
            case -13:
                desc += "视觉信号中断";
                break;
            case -12:
                desc += "视觉信号不可用";
                break;
            case -11:
                desc += "没有视觉信号";
                break;
            case -1:
                desc += "未工作";
                break;
            case 0:
                desc += "模糊车道匹配(左中右)";
                break;
            case 1:
                desc += "精确到当前匹配车道号";
                break;
            case 2:
                desc += "基于HDMap的车道匹配";
                break;
            case 3:
                desc += "引导面中心线吸附";
                break;
            case 4:
                desc += "基于特殊场景匹配";
                break;
        }
        return signal + "-" + desc;
    }

    /**
     * Modes that are not listed, including 3, fall to the "unknown_locationMode" label. Unlike
     * describeAdReason, the result does not include the code itself.
     */
    public String describeLocationMode(int locationMode) {
        String desc = "";
        switch (locationMode) {
            case 0:
                desc += "纯GNSS定位";
                break;
            case 1:
                desc += "惯性导航定位";
                break;
            case 2:
                desc += "视觉融合定位";
                break;
            case 4:
                desc += "第三方视觉定位";
                break;
            case 5:
                desc += "GPS+车速定位";
                break;
            case 6:
                desc += "手图RTK定位";
                break;
            default:
                desc += "unknown_locationMode";
                break;
        }

        return desc;
    }

    public String describeMapType(boolean autoMap) {
        String desc = "";
        if(autoMap) {
            desc += "HD";
        } else {
            desc += "SD";
        }
        return desc;
    }

    /**
     * Only 1 and 2 have their own labels; 0, negative values and anything else are reported as ODD
     * unavailable.
     */
    public String describeOdd(int odd) {
        String desc = "";
        switch (odd) {
            case 1:
                desc += "ODD内";
                break;
            case 2:
                desc += "ODD外";
                break;
            default:
                desc += "ODD不可用";
                break;
        }
        return desc;
    }

    /**
     * Codes 6, 7 and 9, and any code above 11, are not listed and return the catch-all label.
     */
    public String describeRoadType(int roadType) {
        String desc = "";
        switch (roadType) {
            case 0:
                desc += "高速";
                break;
            case 1:
                desc += "城快";
                break;
            case 2:
                desc += "国道";
                break;
            case 3:
                desc += "省道";
                break;
            case 4:
                desc += "县道";
                break;
            case 5:
                desc += "乡镇道路";
                break;
            case 8:
                desc += "人行道";
                break;
            case 10:
                desc += "轮渡";
                break;
            case 11:
                desc += "九级道路";
                break;
            default:
                desc += "其他";
                break;
        }
        return desc;
    }

    /**
     * Double-checked locking: the first test, outside the lock, skips the class lock once the
     * instance exists. The second test, inside the lock, stops two threads that both saw null from
     * each creating an instance.
     */
    public static AdStatusManager getInstance() {
        if (instance == null) {
            synchronized (AdStatusManager.class) {
                if (instance == null) {
                    instance = new AdStatusManager();
                }
            }
        }
        return instance;
    }

    public int getAdStatus() {
        return adStatus;
    }

    /**
     * 根据当前adStatus生成NOA状态描述字符串。
     */
    public String describeNoaStatus() {
        // Some codes share a label: 10000 reads like 0, and 201 and 202 read like 200. Any other
        // value reads as not enabled, the same as -1.
        String desc;
        switch (adStatus) {
            case -1:
                desc = "未开启NOA";
                break;
            case 0:
            case 10000:
                desc = "已开启NOA";
                break;
            case 100:
                desc = "NOA弯道减速中";
                break;
            case 200:
            case 201:
            case 202:
                desc = "NOA变道中";
                break;
            case 300:
                desc = "剩余NOA距离1000米内";
                break;
            case 400:
                desc = "NOA隧道中";
                break;
            default:
                desc = "未开启NOA";
                break;
        }
        return desc;
    }

    /**
     * 重置NOA状态。
     */
    public void resetAdStatus() {
        adStatus = -1;
    }

    /**
     * Derives the status from driving-assistance data, stores it and returns it. The if-chain
     * fixes the priority when NOA is active (noaStatus 2): a remaining distance in (0, 1000] wins
     * over a lane change, a lane change wins over a curve, and a curve wins over the tunnel flag.
     * For example, noaStatus 2 with remainNoaDistance 800 and laneChangeIntent 1 gives 300, not
     * 200. remainNoaDistance 0 or 1500 with no lane change, curve or tunnel gives 0. Any other
     * noaStatus gives -1 whatever the other fields hold.
     */
    public int computeAdStatus(AD2HMIData ad2HMIData) {
        boolean activeNoaStatus = (ad2HMIData.noaStatus == 2);
        boolean changingLane = (ad2HMIData.laneChangeIntent == 1 || ad2HMIData.laneChangeIntent == 2);
        boolean inCurve = (ad2HMIData.curvaStatus == 1);
        boolean hasNoaGuide = (ad2HMIData.remainNoaDistance > 0 && ad2HMIData.remainNoaDistance <= 1000);
        // The volatile flag is copied once into a local, so the whole decision uses a single
        // reading even if updateTunnelStatus runs at the same time.
        boolean inTunnel = this.inTunnel;

        int state = -1;
        if(activeNoaStatus) {
            if(hasNoaGuide) {
                state = 300;
            } else if(changingLane) {
                state = 200;
            } else if(inCurve) {
                state = 100;
            } else if (inTunnel) {
                state = 400;
            } else {
                state = 0;
            }
        } else {
            state = -1;
        }
        TLog.d(TAG, "processAdStatusForAutoScale state " + state);
        // The result is stored before returning so that getAdStatus and describeNoaStatus see the
        // latest computation.
        this.adStatus = state;
        return state;
    }

    public void setTunnelPreActiveDistance(float distance) {
        tunnelPreActiveDistance = distance;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /**
     * Sets the tunnel flag when the next intersection is a tunnel within the pre-active distance,
     * or when the match result reports scene 5. Otherwise it clears the flag, so the flag follows
     * each update instead of staying set. With the default of 50, a tunnel intersection 30 away
     * sets the flag, while one 80 away does not unless scene 5 is reported. matchResult is
     * dereferenced, so every update must carry one.
     */
    public boolean updateTunnelStatus(RouteGuidanceUpdateInfo routeGuidanceUpdateInfo) {

        boolean isComing = false;
        boolean isInTunnel = false;

        // Both conditions must hold: a near intersection of another type, or a tunnel intersection
        // farther away, does not count.
        if(routeGuidanceUpdateInfo.nextIntersectionRemainDistance <= tunnelPreActiveDistance
                && routeGuidanceUpdateInfo.nextIntersectionType == 64) {
            //隧道
            isComing = true;
        }

        if(routeGuidanceUpdateInfo.matchResult.getSceneStatus() == 5){
            //场景5为隧道
            isInTunnel = true ;
        }

        if(isComing || isInTunnel) {
            inTunnel = true;
        } else {
            inTunnel = false;
        }

        TLog.d(TAG, "updateTunnelStatus " +
                "isComing " + isComing +
                ", isInTunnel " + isInTunnel +
                ",routeGuidanceUpdateInfo.nextIntersectionRemainDistance " + routeGuidanceUpdateInfo.nextIntersectionRemainDistance +
                ",mTunnelPreActiveDistance " + tunnelPreActiveDistance);
        return inTunnel;
    }
}
