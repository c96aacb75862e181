/*
 * Builds the raw pixel resource for a fixed line marker in the same steps as the dot task.
 * loadForcePollBitmap chooses an asset by optional type and, for two of the type groups, by day or
 * night mode. drawForcePoll copies the chosen bitmap's pixels into a MapResourceContentDescriptor
 * with an ABGR buffer, its size and the map screen density as scale. All three methods are
 * synchronized on the class, and assets are read through the static appContext that setAppContext
 * fills.
 */
package bubble;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;

public class ForcePollDrawTask {
    public static Context appContext;

    public synchronized static void setAppContext(Context context) {
        // Only the application context of the passed context is kept in the static field.
        appContext = context.getApplicationContext();
    }

    public synchronized static MapResourceContentDescriptor drawForcePoll(BubbleDrawDescriptor drawDescriptor) {
        Bitmap bitmap = loadForcePollBitmap(drawDescriptor);
        if (bitmap == null) {
            MBLogUtil.d("[ForcePollCallBack]bitmap is null or recycled");
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        MapResourceContentDescriptor desc = new MapResourceContentDescriptor();
        // Width and height are stored as short, so only sizes up to 32767 fit.
        desc.setWidth((short) width);
        desc.setHeight((short) height);
        byte[] buffer = MBBitmapUtil.convertToABGRByteArray(pixels);
        desc.setBuffer(buffer);
        desc.setScale(drawDescriptor.getMapScreenDensity());

        return desc;
    }

    /**
     * 106/112/116/125/130---ic_black_line_left.png(白天)/ic_black_line_right.png(夜间)
     * 114---ic_light_line_day.png/ic_light_line_night.png
     * default--ic_camera_line_left.png
     */
    public synchronized static Bitmap loadForcePollBitmap(BubbleDrawDescriptor drawDescriptor) {
        short forceType = drawDescriptor.getOptionalType();
        // For this group and for type 114, isDayMode alone decides the file; the default branch
        // ignores the mode.
        if (forceType == 106 || forceType == 112 || forceType == 116 || forceType == 125 || forceType == 130) {
            if (drawDescriptor.isDayMode()) {
                return MBBitmapUtil.loadFromAssets("ic_black_line_left.png", appContext);
            } else {
                return MBBitmapUtil.loadFromAssets("ic_black_line_right.png", appContext);
            }
        } else if (forceType == 114) {
            if (drawDescriptor.isDayMode()) {
                return MBBitmapUtil.loadFromAssets("ic_light_line_day.png", appContext);
            } else {
                return MBBitmapUtil.loadFromAssets("ic_light_line_night.png", appContext);
            }
        } else {
            return MBBitmapUtil.loadFromAssets("ic_camera_line_left.png", appContext);
        }
    }
}
