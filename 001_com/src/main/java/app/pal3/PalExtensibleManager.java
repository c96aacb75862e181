/*
 * Wraps the PAL extensible API in a singleton for device activation and for opening system pages.
 * init connects the PAL service and fetches the extensible manager asynchronously once the
 * connection succeeds. Until then the page calls return false and activateDevices returns -1.
 * Activation sends the device id with type tai_active and marks a pending attempt from the
 * synchronous result. A listener then turns the asynchronous reply into the static activation
 * flags.
 */
package app.pal3;

import android.content.Context;
import android.os.Bundle;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.base.IPalExtensibleManager;
import com.tencent.tai.pal.client.PALExtensibleManager;
import com.tencent.tai.pal.client.PALServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

import pal.listener.PalConnectListener;

public class PalExtensibleManager implements IPalExtensibleManager {
    private static String TYPE_KEY = "type";
    private static String ACTIVE_TYPE = "tai_active";
    private String packageName;
    PALExtensibleManager extensibleManager;
    /**
     * True while an accepted activation waits for its asynchronous reply. It blocks further
     * activation calls and is cleared by any parsed reply.
     */
    private static boolean deviceActivated = false;
    /**
     * Set only by a reply with code "0"; once it is true, activateDevices returns 1 without
     * contacting PAL.
     */
    private static boolean serverActivated = false;

    private final PalConnectListener palInitializer = new PalConnectListener();

    PALExtensibleManager.ExtensibleListener extensibleListener =
            new PALExtensibleManager.ExtensibleListener() {
                @Override
                public void onExtensibleMsg(Bundle msg) {
                    // The listener removes itself on the first message it gets, before checking
                    // the type, so each registration handles at most one message.
                    extensibleManager.unregisterExtensibleListener(extensibleListener);
                    if (!getExtensibleType().equals(msg.getString(getExtensibleKey()))) {
                        return;
                    }
                    String result = msg.getString("data");
                    if (result != null && result.length() > 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("msg");
                            TLog.e("PalExtensibleManager", "activateResult code " + code + ", msg: " + message);
                            // Any parsed reply ends the pending attempt, so after a non-zero code
                            // the next activateDevices call sends again.
                            setDeviceActivated(false);
                            if ("0".equals(code)) {
                                setServerActivated(true);
                            }
                        } catch (JSONException e) {
                            TLog.e("PalExtensibleManager", "parseException " + e);
                        }
                    }
                }
            };

    private static class InstanceHolder {
        private static PalExtensibleManager instance = new PalExtensibleManager();
    }

    public static PalExtensibleManager getInstance() {
        return InstanceHolder.instance;
    }

    private PalExtensibleManager() {
    }

    /**
     * Returns 1 only when PAL lacks extensible support or the server has already confirmed
     * activation, and -1 in every other case, including after a request is sent. The outcome
     * arrives later through extensibleListener. Example: a synchronous result of 1 sets
     * deviceActivated, repeated calls then return -1 without sending, and a reply with code "0"
     * makes later calls return 1.
     */
    @Override
    public int activateDevices(String device_id) {
        if (!PALServiceManager.isServiceConnected()) {
            return -1;
        }
        if (!PALServiceManager.getPlatformSupportInfo().extensible_supported) {
            return 1;
        }
        if (serverActivated) {
            return 1;
        }
        if (extensibleManager == null || deviceActivated) {
            return -1;
        }

        extensibleManager.registerExtensibleListener(extensibleListener);
        Bundle bundle = new Bundle();
        bundle.putString(getExtensibleKey(), getExtensibleType());
        bundle.putString("data", device_id);
        Bundle result = extensibleManager.callExtensibleApi(bundle);
        // A null bundle or a missing key counts as 0, which leaves deviceActivated false so the
        // next call sends again.
        int value = result != null ? result.getInt("result", 0) : 0;
        TLog.e("PalExtensibleManager", "device Id = "  + device_id + ", Result = " + (value == 1 ? "成功" : value == -1 ? "激活中" : "失败"));
        setDeviceActivated(value == 1);
        return -1;
    }

    private static String getExtensibleKey() {
        return TYPE_KEY;
    }

    private static String getExtensibleType() {
        return ACTIVE_TYPE;
    }

    private static boolean setDeviceActivated(boolean deviceActivated) {
        PalExtensibleManager.deviceActivated = deviceActivated;
        return deviceActivated;
    }

    private static boolean setServerActivated(boolean serverActivated) {
        PalExtensibleManager.serverActivated = serverActivated;
        return serverActivated;
    }

    /**
     * Sends the type and this app's package name, then reads back a boolean stored under the same
     * type key; a null bundle or any exception gives false. packageName is set only by init.
     */
    private boolean callBooleanApi(String type) {
        try {
            Bundle extras = new Bundle();
            extras.putString("type", type);
            extras.putString("package", packageName);

            Bundle res = extensibleManager.callExtensibleApi(extras);
            if (res == null) {
                TLog.e("PalExtensibleManager", "call pal not support " + type);
                return false;
            }
            boolean ret = res.getBoolean(type, false);
            TLog.d("PalExtensibleManager", "call " + type + " res:" + ret);
            return ret;
        } catch (Exception e) {
            TLog.e("PalExtensibleManager", "PAL not supported callExtensibleApi " + e.getMessage());
        }
        return false;
    }

    public void init(Context context) {
        packageName = context.getPackageName();
        PALServiceManager.init(context, palInitializer);
        // The manager is set asynchronously after the connection succeeds; a failed connection
        // leaves it null, so isPalSupported stays false.
        palInitializer.waitForConnection(new IResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isConnected) {
                        try {
                            setExtensibleManager(PALServiceManager.getService(PALExtensibleManager.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            TLog.e("PalExtensibleManager", e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                    }
                }
        );
    }

    private PALExtensibleManager setExtensibleManager(PALExtensibleManager manager) {
        this.extensibleManager = manager;
        return manager;
    }

    /**
     * False until init's connection callback has stored a manager; after that, whatever the
     * manager reports.
     */
    private boolean isPalSupported() {
        return (extensibleManager != null) && extensibleManager.isSupported();
    }

    @Override
    public boolean openAppDetail() {
        if (isPalSupported()) {
            return callBooleanApi("OPEN_APP_DETAIL_PAGE");
        } else {
            TLog.e("PalExtensibleManager", "PAL not supported openAppDetail");
        }
        return false;
    }

    @Override
    public boolean openGps() {
        if (isPalSupported()) {
            return callBooleanApi("OPEN_GPS_SERVICE_PAGE");
        } else {
            TLog.e("PalExtensibleManager", "PAL not supported openGps");
        }
        return false;
    }
}
