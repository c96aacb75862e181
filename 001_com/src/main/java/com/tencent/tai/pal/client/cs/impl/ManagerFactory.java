/*
 * Maps a public PAL manager class to its bound-service implementation and builds it with the given
 * Context. The caller passes the class token of the manager it wants and gets a BaseManager back.
 * Nothing is cached here, so each call returns a new object and the caller owns it.
 */
package com.tencent.tai.pal.client.cs.impl;

import android.content.Context;

import com.tencent.tai.pal.client.PALAudioManager;
import com.tencent.tai.pal.client.PALBluetoothManager;
import com.tencent.tai.pal.client.PALCabinKeyInputManager;
import com.tencent.tai.pal.client.PALExtensibleManager;
import com.tencent.tai.pal.client.PALInsManager;
import com.tencent.tai.pal.client.PALNetworkManager;
import com.tencent.tai.pal.client.PALPowerManager;
import com.tencent.tai.pal.client.PALScreenManager;
import com.tencent.tai.pal.client.PALTelephoneManager;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;
import com.tencent.tai.pal.client.PALVehicleRichInfoManager;
import com.tencent.tai.pal.client.cs.BaseManager;

/**
 * 按PAL服务类型创建绑定服务方式下的管理器
 */
public final class ManagerFactory {

    /**
     * 未知类型抛出 IllegalArgumentException
     */
    public <T> BaseManager createManager(Context context, Class<T> pal) {
        // Classes are compared with ==, so only the exact manager classes listed below match, and
        // a subclass falls through to the exception. The type parameter T only types the argument
        // and does not constrain the returned manager.
        if (pal == PALAudioManager.class) {
            return new AudioManagerImpl(context);
        } else if (pal == PALBluetoothManager.class) {
            return new BluetoothManagerImpl(context);
        } else if (pal == PALCabinKeyInputManager.class) {
            return new CabinKeyInputManagerImpl(context);
        } else if (pal == PALExtensibleManager.class) {
            return new ExtensibleManagerImpl(context);
        } else if (pal == PALInsManager.class) {
            return new InsManagerImpl(context);
        } else if (pal == PALNetworkManager.class) {
            return new NetworkManagerImpl(context);
        } else if (pal == PALPowerManager.class) {
            return new PowerManagerImpl(context);
        } else if (pal == PALScreenManager.class) {
            return new ScreenManagerImpl(context);
        } else if (pal == PALTelephoneManager.class) {
            return new TelephoneManagerImpl(context);
        } else if (pal == PALVehicleBasicInfoManager.class) {
            return new VehicleBasicInfoManagerImpl(context);
        } else if (pal == PALVehicleRichInfoManager.class) {
            return new VehicleRichInfoManagerImpl(context);
        }
        // Reached for any unlisted class and also for null, since null equals none of the tokens;
        // the message then reads "unknown service class null".
        throw new IllegalArgumentException("unknown service class " + pal);
    }
}
