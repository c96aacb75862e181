/*
 * Plain request holding a bid and a pollingTimes count that starts at 100; toString prints both.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class AppScanBindReq {
    public String bid = "";
    public int pollingTimes = 100;

    public AppScanBindReq() {
    }

    @Override
    public String toString() {
        return "AppScanBindReq{" +
                "bid='" + bid + '\'' +
                ", pollingTimes=" + pollingTimes +
                '}';
    }
}
