/*
 * Supplies the SDK/app header and the device body of a location record. Both are anonymous objects
 * built once per context, and the getters always return those same two instances. Most getters
 * read their source on each call, so later changes to CommonSettings or device state show up.
 * Account, IMSI, MAC, brand, channel, carrier and extra always report empty strings.
 */
package c.t.m.location;

import android.content.Context;
import android.os.Build;

public class SdkInfoProvider extends LocationRecord {

    public final Context context;
    public final RecordHeader sdkInfo;
    public final RecordBody deviceInfo;

    public SdkInfoProvider(Context context) {
        this.context = context;
        sdkInfo = new RecordHeader() {
            @Override
            public String getAppName() {
                return CommonSettings.appName;
            }

            @Override
            public String getSdkVersion() {
                return "11.6.0.0-20250922";
            }

            @Override
            public String getSdkType() {
                return "SDK";
            }

            @Override
            public String getAppVersion() {
                return CommonSettings.appVersion;
            }

            @Override
            public String getPackageName() {
                return DeviceModelDesc.getPackageName();
            }

            @Override
            public String getKey() {
                return CommonSettings.appKey;
            }
        };

        deviceInfo = new RecordBody() {
            @Override
            public String getAccount() {
                return "";
            }

            @Override
            public String getUserId() {
                // Same value as getUid below; both read the user id from LocationContext's device
                // identity.
                return LocationContext.getInstance(context).getDeviceIdentity().getUserId();
            }

            @Override
            public String getImsi() {
                return "";
            }

            @Override
            public String getMac() {
                return "";
            }

            @Override
            public String getOsName() {
                return "Android";
            }

            @Override
            public String getBrand() {
                return "";
            }

            @Override
            public String getChannelId() {
                return "";
            }

            @Override
            public String getNetworkType() {
                // Numeric network type turned into text; the same number starts getDeviceState.
                return String.valueOf(DeviceIdProvider.getNetworkType());
            }

            @Override
            public String getDeviceId() {
                return LocationContext.getInstance(context).getDeviceIdentity().getDeviceId();
            }

            @Override
            public String getCarrier() {
                return "";
            }

            @Override
            public String getModel() {
                return LocationContext.getInstance(context).getDeviceIdentity().getModel();
            }

            @Override
            public String getOsVersion() {
                // API level number rather than the release name, for example "33".
                return String.valueOf(Build.VERSION.SDK_INT);
            }

            @Override
            public String getDeviceDesc() {
                return DeviceModelDesc.getDesc();
            }

            @Override
            public String getUid() {
                return LocationContext.getInstance(context).getDeviceIdentity().getUserId();
            }

            @Override
            public String getExtra() {
                return "";
            }

            @Override
            public String getVersionName() {
                return CommonSettings.appVersion;
            }

            @Override
            public String getVersionCode() {
                try {
                    // Reads the int versionCode of the package that owns this context. Any
                    // exception, including a missing package, yields "" instead of throwing.
                    return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
                } catch (Exception e) {
                    return "";
                }
            }

            @Override
            public String getBuildTag() {
                // Build.TAGS may be null, which is reported as "".
                return Build.TAGS == null ? "" : Build.TAGS;
            }

            @Override
            public String getDeviceState() {
                LocationContext lc = LocationContext.getInstance(context);
                // Joins network type, charging flag and idle flag with "&", each flag being 1 or
                // 0. A network type of 2 while charging and not idle gives "2&1&0".
                return DeviceIdProvider.getNetworkType() + "&" + (lc.isCharging() ? 1 : 0) + "&" + (lc.isIdle() ? 1 : 0);
            }
        };
    }

    @Override
    public RecordHeader getSdkInfo() {
        return sdkInfo;
    }

    @Override
    public RecordBody getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
