/*
 * Chooses an OCS client implementation according to which capability service package is installed
 * on the device.
 */
package c.t.m.location;

import android.content.Context;

public class OcsClientFactory {

    public static volatile OcsClientFactory instance;

    public static OcsClientFactory getInstance() {
        if (instance == null) {
            synchronized (OcsClientFactory.class) {
                if (instance == null) {
                    instance = new OcsClientFactory();
                }
            }
        }
        return instance;
    }

    public static Lifecycle2 createOcsClient(Context context, String api_key,
            ResultHandler resultHandler, OcsCallback ocsCallback) {
        // com.oplus.ocs is checked first, so it is chosen when both packages are installed. With
        // neither installed, null is returned and callers must handle it.
        if (PackageUtils.isPackageInstalled(context, "com.oplus.ocs")) {
            return new OplusOcsClient(context, api_key, resultHandler, ocsCallback);
        }else if (PackageUtils.isPackageInstalled(context, "com.coloros.ocs.opencapabilityservice")) {
            return new ColorOsOcsClient(context, api_key, resultHandler, ocsCallback);
        } else {
            // unknown
            return null;
        }
    }

    public static Lifecycle2 createOcsClientWithConfig(Context context, OcsConfig ocsConfig,
            AuthenticationListener listener) {
        // Uses the same package order as createOcsClient but builds the config-based clients
        // instead.
        if (PackageUtils.isPackageInstalled(context, "com.oplus.ocs")) {
            return new OplusOcsConfigClient(context, ocsConfig, listener);
        } else if (PackageUtils.isPackageInstalled(context, "com.coloros.ocs.opencapabilityservice")) {
            return new ColorOsOcsConfigClient(context, ocsConfig, listener);
        } else {
            // unknown
            return null;
        }
    }

}
