/*
 * Turns a descriptor into a raw pixel resource for a fixed dot marker. loadForceDotBitmap picks
 * one of three asset images by the descriptor's optional type. drawForceDot then copies that
 * bitmap's pixels into a MapResourceContentDescriptor, with its size, an ABGR buffer and the map
 * screen density as scale. Asset loading uses the static appContext, so setAppContext has to run
 * before any draw.
 */
package bubble;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;

/**
 * @Description 固定摄像头类型渲染
 */
public class ForceDotDrawTask {

    public static Context appContext;

    public synchronized static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public synchronized static MapResourceContentDescriptor drawForceDot(BubbleDrawDescriptor drawDescriptor) {

        // A null bitmap ends the call with null, so callers get no descriptor rather than an empty
        // one.
        Bitmap bitmap = loadForceDotBitmap(drawDescriptor);
        if (bitmap == null) {
            MBLogUtil.d("[ForceDotCallBack]bitmap is null or recycled");
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] pixels = new int[width * height];
        // Pixels are read row by row with a stride of width, filling the whole array of
        // width*height colours.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        MapResourceContentDescriptor desc = new MapResourceContentDescriptor();
        desc.setWidth((short) width);
        desc.setHeight((short) height);
        byte[] buffer = MBBitmapUtil.convertToABGRByteArray(pixels);
        desc.setBuffer(buffer);
        desc.setScale(drawDescriptor.getMapScreenDensity());

        return desc;
    }

    /**
     * 106/112/116/125/130---ic_black_dot.png
     * 114---ic_warning_traffic_light.webp
     * default----ic_camera_dot.png
     */
    public synchronized static Bitmap loadForceDotBitmap(BubbleDrawDescriptor drawDescriptor) {
        short forceType = drawDescriptor.getOptionalType();
        // Types 106, 112, 116, 125 and 130 share one image; every other value except 114 falls to
        // the default image.
        if (forceType == 106 || forceType == 112 || forceType == 116 || forceType == 125 || forceType == 130)
            return MBBitmapUtil.loadFromAssets("ic_black_dot.png", appContext);
        else if (forceType == 114)
            return MBBitmapUtil.loadFromAssets("ic_warning_traffic_light.webp", appContext);
        else
            return MBBitmapUtil.loadFromAssets("ic_camera_dot.png", appContext);
    }
}
