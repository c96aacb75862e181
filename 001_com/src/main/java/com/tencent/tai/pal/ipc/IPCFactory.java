/*
 * Serves the IPC transport. createManager turns a public PAL manager class token into the matching
 * IPC-side implementation, bound to a shared IPCAppClient. The static getApi lets those
 * implementations fetch a remote capability object by its interface class. The two report failure
 * differently: an unknown class throws, while a failed remote lookup logs a warning and returns
 * null, so callers of getApi must handle null.
 */
package com.tencent.tai.pal.ipc;

import android.content.Context;

import com.lanvenex.component.ipc.IPCResult;
import com.lanvenex.component.ipc.RPCInterface;
import com.tencent.tai.pal.api.IPCInterface;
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
import com.tencent.tai.pal.ipc.impl.audio.AudioManagerImpl;
import com.tencent.tai.pal.ipc.impl.bluetooth.BluetoothManagerImpl;
import com.tencent.tai.pal.ipc.impl.extensible.ExtensibleManagerImpl;
import com.tencent.tai.pal.ipc.impl.input.CabinKeyInputManagerImpl;
import com.tencent.tai.pal.ipc.impl.ins.InsManagerImpl;
import com.tencent.tai.pal.ipc.impl.network.NetworkManagerImpl;
import com.tencent.tai.pal.ipc.impl.power.PowerManagerImpl;
import com.tencent.tai.pal.ipc.impl.screen.ScreenManagerImpl;
import com.tencent.tai.pal.ipc.impl.telephone.TelephoneManagerImpl;
import com.tencent.tai.pal.ipc.impl.vehiclebasicinfo.VehicleBasicInfoManagerImpl;
import com.tencent.tai.pal.ipc.impl.vehiclerichinfo.VehicleRichInfoManagerImpl;
import com.tencent.tai.pal.util.Log;

/**
 * IPC方式下按PAL服务类型创建管理器，并从IPC服务进程取得对应能力的远程对象
 */
public final class IPCFactory {

    private static final String TAG = "PAL_SDK.IPCFactory";

    /**
     * 未知类型抛出 IllegalArgumentException
     */
    public <T> BaseIPCManager createManager(Context context, IPCAppClient client, Class<T> pal) {
        // Exact class identity is required, as in the bound-service factory. Each call builds a
        // new manager that shares the given client and Context.
        if (pal == PALAudioManager.class) {
            return new AudioManagerImpl(context, client);
        } else if (pal == PALBluetoothManager.class) {
            return new BluetoothManagerImpl(context, client);
        } else if (pal == PALCabinKeyInputManager.class) {
            return new CabinKeyInputManagerImpl(context, client);
        } else if (pal == PALExtensibleManager.class) {
            return new ExtensibleManagerImpl(context, client);
        } else if (pal == PALInsManager.class) {
            return new InsManagerImpl(context, client);
        } else if (pal == PALNetworkManager.class) {
            return new NetworkManagerImpl(context, client);
        } else if (pal == PALPowerManager.class) {
            return new PowerManagerImpl(context, client);
        } else if (pal == PALScreenManager.class) {
            return new ScreenManagerImpl(context, client);
        } else if (pal == PALTelephoneManager.class) {
            return new TelephoneManagerImpl(context, client);
        } else if (pal == PALVehicleBasicInfoManager.class) {
            return new VehicleBasicInfoManagerImpl(context, client);
        } else if (pal == PALVehicleRichInfoManager.class) {
            return new VehicleRichInfoManagerImpl(context, client);
        }
        // Also reached for null, giving the message "unknown service class null".
        throw new IllegalArgumentException("unknown service class " + pal);
    }

    /**
     * IPC服务运行在服务包的主进程，能力对象以接口类注册；取不到时返回null
     */
    @SuppressWarnings("unchecked")
    public static IPCInterface getApi(IPCAppClient client, Class interfaceClass) {
        // The lookup targets the client's own package name. The raw Class is narrowed to
        // Class<RPCInterface> only for the compiler; the generic cast is erased, so nothing is
        // checked at this point.
        IPCResult<RPCInterface> result = client.getRemoteObject(client.getPackageName(),
                (Class<RPCInterface>) interfaceClass, true);
        // Any result without success data is logged with its code description and mapped to null.
        if (!result.hasSuccessData()) {
            Log.w(TAG, "getApi " + interfaceClass.getSimpleName() + " failed: " + result.codeDescription());
            return null;
        }
        // A remote object that does not implement IPCInterface throws ClassCastException here
        // rather than returning null.
        return (IPCInterface) result.data;
    }
}
