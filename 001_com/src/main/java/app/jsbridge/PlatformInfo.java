/*
 * Reports to scripts the platform name, the Android release name and SDK level, and the screen's
 * pixel width, height and density as a JSON object.
 */
package app.jsbridge;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the "bundle" script module tells cards about the device: platform, system version and
 * screen size.
 */
public class PlatformInfo {

    public String getPlatform() {
        return "android";
    }

    public String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    public int getSDKVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public JSONObject getDimensions() {
        // The metrics are read anew on each call, so a later call reflects any display change.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        JSONObject dimensions = new JSONObject();
        try {
            dimensions.put("width", metrics.widthPixels);
            dimensions.put("height", metrics.heightPixels);
            dimensions.put("density", metrics.density);
        } catch (JSONException ignored) {
        }
        return dimensions;
    }
}
