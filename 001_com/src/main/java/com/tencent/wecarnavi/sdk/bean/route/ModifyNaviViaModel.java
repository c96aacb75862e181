/*
 * Plain holder for a via-point change request: an int action, an int dev and the ProtocolPoi to
 * act on, each read and written through a getter and setter pair with no checks.
 */
package com.tencent.wecarnavi.sdk.bean.route;

public class ModifyNaviViaModel {
    private int action;
    private int dev;
    private ProtocolPoi viaProtocolPoi;

    public int getAction() {
        return action;
    }

    public int getDev() {
        return dev;
    }

    public ProtocolPoi getViaProtocolPoi() {
        return viaProtocolPoi;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }
    public void setViaProtocolPoi(ProtocolPoi viaProtocolPoi) {
        this.viaProtocolPoi = viaProtocolPoi;
    }
}
