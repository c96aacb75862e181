/*
 * Keeps a config listener and sends each lane gradual config update first to that listener,
 * through the forwarder, and then to the native side. Reading the config back goes straight to
 * native code.
 */
package com.tencent.pangu.fendaren.api;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.fendaren.api.layer.FendaRenTorraLorGradualConfig;

import app.fendaren.navi.ConfigUpdateListener;
import app.fendaren.navi.NaviDataConfigForwarder;

public class FendaRenHDController extends NativeClassBase {
    private ConfigUpdateListener mProxy;


    private native void nativeUpdateLaneGradualConfig(FendaRenTorraLorGradualConfig conf);

    public native FendaRenTorraLorGradualConfig getLaneGradualConfig();

    /**
     * updateLaneGradualConfig passes the stored listener to the forwarder. It stays null until
     * this method is called.
     */
    public void setNaviDataProcessorProxy(ConfigUpdateListener proxy) {
        mProxy = proxy;
    }

    public void updateLaneGradualConfig(FendaRenTorraLorGradualConfig conf) {
        // The forwarder runs before the native update, so the listener sees each config first.
        NaviDataConfigForwarder.forwardLaneGradualConfig(conf, mProxy);
        nativeUpdateLaneGradualConfig(conf);
    }

}
