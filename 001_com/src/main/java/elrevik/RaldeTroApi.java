package elrevik;

import android.content.Context;

import com.tencent.navicommon.utils.AppUtils;

/**
 * Gives the device shadow code the application context.
 */
public class RaldeTroApi {

    public static Context getContext() {
        return AppUtils.getContext();
    }
}
