/*
 * Holds one congestion stretch ahead on the route as four ints, filled either through the
 * constructor or through setters, and formats them for logs in toString.
 */
package com.tencent.wecarnavi.sdk.bean.route;

public class NaviCongestionInfo {
    int congestionLength;       /// 拥挤长度
    int passTime;          /// 预计通过时间
    int congestionType;     /// 拥挤状态
    int distOnRoute;        /// 距离

    public NaviCongestionInfo() {

    }

    /**
     * The third argument, named type, lands in congestionType; the other three keep their field
     * names.
     */
    public NaviCongestionInfo(int congestionLength, int passTime, int type, int distOnRoute) {
        this.congestionLength = congestionLength;//拥堵长度
        this.passTime = passTime;//	预计通过时间
        this.congestionType = type;//拥堵状态
        this.distOnRoute = distOnRoute;
    }

    public int getCongestionLength() {
        return congestionLength;
    }

    public int getCongestionType() {
        return congestionType;
    }

    public int getDistOnRoute() {
        return distOnRoute;
    }

    public int getPassTime() {
        return passTime;
    }

    public void setCongestionLength(int congestionLength) {
        this.congestionLength = congestionLength;
    }

    public void setCongestionType(int congestionType) {
        this.congestionType = congestionType;
    }

    public void setDistOnRoute(int distOnRoute) {
        this.distOnRoute = distOnRoute;
    }

    public void setPassTime(int passTime) {
        this.passTime = passTime;
    }

    @Override
    public String toString() {
        // Length and distance are labelled in metres and pass time in seconds; the state reads 拥堵
        // only when congestionType equals 3, and every other value, including 0 from the
        // no-argument constructor, prints as 严重拥堵.
        return "NaviCongestionInfo{" +
                "拥堵长度(米)=" + congestionLength +
                ", 预计通过时间(秒)=" + passTime +
                ", 距离(米)=" + distOnRoute +
                ", 拥堵状态=" + (congestionType == 3 ? "拥堵" : "严重拥堵")+
                '}';
    }
}
