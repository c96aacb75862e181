/*
 * Checks the parameters of a vehicle ID registration against settings in "account_config.json".
 * With "openForceCheck" on, which is the default, a default channel or a missing vehicle ID and SN
 * makes checkParams return an error result, optionally with a throttled toast. With it off, the
 * same cases are only logged and the call passes, and a null return means the parameters were
 * accepted.
 */
package com.tencent.taes.account;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.tencent.taes.account.bean.RegistCarParams;
import com.tencent.taes.account.bean.RequestResult;
import com.tencent.taes.account.error.AccountErrorCodes;
import com.tencent.taes.account.error.AccountException;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.taes.privacy.PrivacyAttrManager;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import java.util.HashMap;
import java.util.Map;

@Keep
public class AccountPalChecker {

    /**
     * Time of the last call that isTooFast let through; 0 before any call.
     */
    private long mLastTime;

    private static final String TAG = "AccountPalChecker";
    private static final String TAG_ACCOUNT_WECARID = "ACCOUNT_WECARID";
    /**
     * Public and static, so it applies to every checker; true by default, which keeps toasts off.
     */
    public static boolean closePalCheckToast = true;
    private static final String DEFAULT_CHANNEL = "40025612304";

    /**
     * Throttles by the configured "showToastInterval", 10 s by default; Math.abs keeps a clock set
     * backwards from blocking forever. Only an accepted call moves mLastTime, so repeated calls
     * inside the window do not extend it.
     */
    private boolean isTooFast() {
        long currentTime = System.currentTimeMillis();
        int interval = ConfigManager.getInstance().getConfigValue(
                "account_config.json", "showToastInterval", Integer.class, 10 * 1000);
        if (Math.abs(currentTime - mLastTime) < interval) {
            return true;
        }

        mLastTime = currentTime;
        return false;
    }

    public static void setClosePalCheckToast(boolean boolOn) {
        closePalCheckToast = boolOn;
    }

    private void showToast(String msg) {
        // The throttle runs before the close flag, so a suppressed toast still starts a new
        // window.
        if (!isTooFast()) {
            if (!closePalCheckToast) {
                Toast.makeText(ContextHolder.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The channel counts as default when it equals DEFAULT_CHANNEL, or when it is empty and the
     * default channel does. The channel check runs first, so a request failing both reports only
     * the channel error.
     */
    public RequestResult checkParams(RegistCarParams params) {
        String channel = params.getChannel();
        String defaultChannel = params.getDefaultChannel();
        String vehicleId = params.getVehicleId();
        String sn = params.getDeviceId();
        String tuuid = params.getTUUID();
        boolean openForceCheck = ConfigManager.getInstance().getConfigValue(
                "account_config.json", "openForceCheck", Boolean.class, true);
        if (openForceCheck) {
            boolean isShowToast = ConfigManager.getInstance().getConfigValue(
                    "account_config.json", "showForceCheckFailToast", Boolean.class, false);
            if (DEFAULT_CHANNEL.equals(channel) || (DEFAULT_CHANNEL.equals(defaultChannel) && TextUtils.isEmpty(channel))) {
                //APP向系统核心注册车机ID时未填写导航渠道值
                if (isShowToast) {
                    showToast(AccountErrorCodes.CHANNEL_EMPTY_USE_DEFAULT.msg);
                }
                return RequestResult.fromError(new AccountException(AccountErrorCodes.CHANNEL_EMPTY_USE_DEFAULT));
            }
            if (TextUtils.isEmpty(vehicleId) && TextUtils.isEmpty(sn)) {
                // 没有设置车架号或sn
                if (isShowToast) {
                    showToast(AccountErrorCodes.COMMONID_EMPTY.msg);
                }
                return RequestResult.fromError(new AccountException(AccountErrorCodes.COMMONID_EMPTY));
            }
        } else {
            // Here registration goes through and the cases are only reported via debugWithMap; a
            // missing vehicle ID and SN is logged only when a TUUID is present.
            if (TextUtils.isEmpty(vehicleId) && TextUtils.isEmpty(sn)) {
                if (!TextUtils.isEmpty(tuuid)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("TUUID", tuuid);
                    map.put("extras", params.buildJSONObject().toString());
                    AccountLog.debugWithMap(TAG, "tuuid_register_wecarId", TAG_ACCOUNT_WECARID,
                            map, true);
                }
            }
            if (DEFAULT_CHANNEL.equals(channel) || (DEFAULT_CHANNEL.equals(defaultChannel) && TextUtils.isEmpty(channel))) {
                Map<String, String> map = new HashMap<>();
                map.put("productModel", PrivacyAttrManager.getInstance().getProductModel());
                map.put("extras", params.buildJSONObject().toString());
                AccountLog.debugWithMap(TAG, "use_default_channel", TAG_ACCOUNT_WECARID,
                        map, true);
            }
        }
        // Null means no objection was found.
        return null;
    }
}
