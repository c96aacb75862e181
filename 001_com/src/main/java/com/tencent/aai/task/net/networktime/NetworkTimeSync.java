/*
 * Tracks the offset in seconds between server time and the local clock, held in one lazily created
 * shared instance. syncNetworkTime asks RaldeTroApi for the server time at most once per ten
 * hours. Its callback hands the offset to updateServerTime, which also records when that update
 * happened.
 */
package com.tencent.aai.task.net.networktime;

/**
 * 网络请求时间同步
 *
 */
public class NetworkTimeSync {

    /**
     * 服务端与本地时间差，秒
     */
    public long serverTime = 0;
    /**
     * 请求服务端时间时本地时间
     */
    public long syncTime = 0;
    /**
     * 超过10个小时同步一次
     */
    private static int syncSpace = 10*3600;
    public static volatile NetworkTimeSync instance = null;

    public long getServerTime() {
        return serverTime;
    }

    public long getSyncTime() {
        return syncTime;
    }

    /**
     * 双重锁定
     */
    public static NetworkTimeSync getInstance() {
        if (instance == null) {
            synchronized (NetworkTimeSync.class) {
                if (instance == null) {
                    instance = new NetworkTimeSync();
                }
            }
        }
        return instance;
    }


    /**
     * 同步网络时间
     */
    public void syncNetworkTime(){
        // syncTime starts at 0, so the first call sees a diff near the current epoch seconds and
        // always requests; a call one hour after a sync gets 3600, below 36000, and returns.
        long diff = System.currentTimeMillis()/1000 - getSyncTime();
        // 10H同步一次
        if (Math.abs(diff) < syncSpace) {
            return ;
        }
        RaldeTroApi raldeTroApi = new RaldeTroApi();
        raldeTroApi.setTimeCallback(new MapView2() {
            @Override
            public void onTimeReceived(long timestamp) {
                // 本地与服务端时间误差
                long sec = 0;
                // 时间同步成功
                if (timestamp != 0) {
                    // 服务端时间，秒
                    long serverTimeStamp = timestamp;
                    sec = serverTimeStamp - System.currentTimeMillis()/1000;
                }
                // A timestamp of 0 stores offset 0 but still sets syncTime, so no new request goes
                // out for ten hours; server 1000 against local 990 stores 10.
                updateServerTime(sec);
            }
        });
        raldeTroApi.requestTime();
    }

    /**
     * 更新服务端时间差
     */
    public void updateServerTime(long serverTime){
        this.serverTime = serverTime;
        this.syncTime = System.currentTimeMillis()/1000;
    }
}
