/*
 * Turns a marker's resource id into a bitmap loaded from the static asset root and, for bubbles,
 * into a byte buffer with size and scale. init must run first: it stores the application context
 * and fills the id-to-file map that draw reads, and until then draw and drawBubble return null.
 * drawBubble calls draw, copies out the pixels and hands them to
 * MBBitmapUtil.convertToABGRByteArray. Bitmaps come from MBBitmapUtil's shared cache, so a
 * repeated id is not decoded again.
 */
package com.tencent.pangu.fendaren.internal.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.api.resource.MarkerDrawDescriptor;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Mapsdk使用绘制任务类
 *
 */
public class DrawStaticResourceTask {

    private static final String TAG = "[DrawStaticResourceTask]";

    @SuppressLint("StaticFieldLeak")
    private static Context ctx;
    /**
     * Resource id to file name under static/; written by init and read by draw, with several ids
     * sharing one file.
     */
    private static Map<Integer, String> STATIC_RESOURCE_MAP = new HashMap<>();

    public static Bitmap draw(MarkerDrawDescriptor markerDrawDescriptor) {
        if (ctx == null) {
            MBLogUtil.e(TAG + "context is null !!!!");
            return null;
        }

        // Overwrites the descriptor's name with the mapped file, so an id that init did not
        // register leaves name null before the load is tried.
        markerDrawDescriptor.name = STATIC_RESOURCE_MAP.get(markerDrawDescriptor.resource_id);
        MBLogUtil.i(TAG + "imageName:" + markerDrawDescriptor.name + ", dayMode:" + (markerDrawDescriptor.isDayMode() ? true : false));
        final Bitmap assetBitmap = MBBitmapUtil.loadFromStaticAssets(markerDrawDescriptor.name, ctx);
        if (assetBitmap != null) {
            return assetBitmap;
        }

        return null;
    }

    /**
     * 将静态资源图片绘制为Bubble使用的ABGR像素缓冲。
     */
    public static synchronized MapResourceContentDescriptor drawBubble(BubbleDrawDescriptor drawDescriptor) {

        if (drawDescriptor == null) {
            return null;
        }

        // draw needs a MarkerDrawDescriptor, so any other descriptor type yields null here.
        if (!(drawDescriptor instanceof MarkerDrawDescriptor)) {
            return null;
        }

        if (ctx == null) {
            return null;
        }

        final Bitmap markerBitmap = draw((MarkerDrawDescriptor)drawDescriptor);

        if (markerBitmap == null) {
            MBLogUtil.d(TAG + "bitmap is null or recycled");
            return null;
        }

        final int width = markerBitmap.getWidth();
        final int height = markerBitmap.getHeight();
        // One int per pixel; a 40x30 bitmap gives 1200 ints and, after conversion, 4800 bytes.
        final int[] bitmapData = new int[width * height];

        // A stride equal to width packs rows with no gap, so row r starts at index r * width.
        markerBitmap.getPixels(bitmapData, 0, width, 0, 0, width, height);
        MapResourceContentDescriptor bufferInfo = new MapResourceContentDescriptor();
        // The descriptor stores width and height as short values.
        bufferInfo.setWidth((short)width);
        bufferInfo.setHeight((short)height);

        bufferInfo.setBuffer(MBBitmapUtil.convertToABGRByteArray(bitmapData));
        // Scale comes from the request's screen density, not from the bitmap.
        bufferInfo.setScale(drawDescriptor.getMapScreenDensity());

        return bufferInfo;
    }


    /**
     * Shares the class lock with drawBubble, but draw itself takes no lock; calling init again
     * replaces the context and re-puts the same entries.
     */
    public static synchronized void init(Context context) {
        ctx = context.getApplicationContext();

        // Ids come in pairs that load the same file.
        STATIC_RESOURCE_MAP.put(65547, "ic_warning_traffic_light.webp");
        STATIC_RESOURCE_MAP.put(65803, "ic_warning_traffic_light.webp");

        STATIC_RESOURCE_MAP.put(65665, "ic_warning_traffic_light.webp");
        STATIC_RESOURCE_MAP.put(65921, "ic_warning_traffic_light.webp");

        STATIC_RESOURCE_MAP.put(65537, "ic_eagle_eye_start_marker.png");
        STATIC_RESOURCE_MAP.put(65793, "ic_eagle_eye_start_marker.png");

        STATIC_RESOURCE_MAP.put(65539, "ic_eagle_eye_via_marker.png");
        STATIC_RESOURCE_MAP.put(65795, "ic_eagle_eye_via_marker.png");

        STATIC_RESOURCE_MAP.put(65538, "ic_eagle_eye_end_marker.png");
        STATIC_RESOURCE_MAP.put(65794, "ic_eagle_eye_end_marker.png");
    }
}
