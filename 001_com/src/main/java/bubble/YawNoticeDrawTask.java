/*
 * Renders a yaw notice bubble into raw pixels. renderYawNoticeBitmap fills a layout with the
 * distance, the tip text and an icon chosen by model id, snapshots it with
 * MBBitmapUtil.getViewDrawingCache, and returns [bitmap, width, height]. drawYawNotice unpacks
 * that list, copies the pixels into an ABGR buffer and recycles the bitmap. The inflated view, its
 * three child views and a weakly held density-adjusted context are static and reused across calls,
 * and the synchronized methods keep concurrent draws from changing them at once. setAppContext
 * must run first, since the wrapped context is built from appContext.
 */
package bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.api.resource.YawNoticeBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.internal.util.DimensionUtil;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.tsdm.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 偏航图标渲染.
 */
public class YawNoticeDrawTask {
    public static Context appContext;
    /**
     * Held weakly so the wrapped context can be collected; renderYawNoticeBitmap rebuilds it when
     * it is gone.
     */
    public static WeakReference<Context> contextRef;
    public static ViewGroup bubbleView;
    public static ImageView imageView;
    public static TextView distanceText;
    public static TextView tipsText;

    public synchronized static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public synchronized static MapResourceContentDescriptor drawYawNotice(YawNoticeBubbleDrawDescriptor drawDescriptor) {
        if(drawDescriptor == null) return null;
        MBLogUtil.d("[DrawYawNoticeTask]DrawYawNotice " + drawDescriptor+" "+drawDescriptor.getMapScreenDensity());
        ArrayList<Object> res = renderYawNoticeBitmap(drawDescriptor);
        if (res == null) return null;
        // Any result other than the three-element [bitmap, width, height] list yields null.
        if (res.size() != 3) return null;
        Bitmap bitmap = (Bitmap) res.get(0);
        int width = (Integer) res.get(1);
        int height = (Integer) res.get(2);
        float realScale =drawDescriptor.getMapScreenDensity();
        MBLogUtil.d("[DrawYawNoticeTask]drawCamera width:"+width+",height:"+height+",density:"+realScale+" "+ appContext.getResources().getDisplayMetrics());

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The bitmap is recycled only after getPixels has copied its data into pixels, and the
        // ABGR buffer is built from that copy.
        bitmap.recycle();

        MapResourceContentDescriptor desc = new MapResourceContentDescriptor();
        desc.setWidth((short) width);//宽度
        desc.setHeight((short) height);//高度
        byte[] buffer = MBBitmapUtil.convertToABGRByteArray(pixels);
        desc.setBuffer(buffer);
        desc.setScale(realScale);

        return desc;
    }

    //渲染偏航气泡图片成bitmap[bitmap,width,height]
    public synchronized static ArrayList<Object> renderYawNoticeBitmap(YawNoticeBubbleDrawDescriptor drawDescriptor) {
        if (drawDescriptor == null) return null;
        Context c = contextRef == null ? null : contextRef.get();
        // While the weak reference still holds a context, that context is reused even if this
        // descriptor's density differs. A new wrapper is made on the first call or after the
        // reference was cleared.
        if(c == null){
            c = DensityContextWrapper.wrapWithDensity(appContext, DimensionUtil.getDensityDpi(drawDescriptor.getMapScreenDensity()));
            contextRef = new WeakReference<Context>(c);
        }
        if (c == null) {
            MBLogUtil.e("[DrawYawNoticeTask] local context is null");
            return null;
        }

        if(bubbleView == null){
            // The layout is inflated from the density-wrapped context c; the view is inflated once
            // and reused for every call.
            bubbleView = (ViewGroup) LayoutInflater.from(c).inflate(R.layout.fendaren_yaw_notice_view,null);
            imageView =  (ImageView) bubbleView.findViewById(R.id.id_yaw_notice_img);
            distanceText = (TextView) bubbleView.findViewById(R.id.id_yaw_notice_distance_text);
            tipsText  = (TextView) bubbleView.findViewById(R.id.id_yaw_notice_tips_text);
        }

        String displayDistance = drawDescriptor.distance + "米";
        // For an integer distance, the division by 100 truncates first and /10f then gives one
        // decimal, so 1234 becomes 12 and then 1.2 kilometres. Values below 1000 stay in metres.
        if (drawDescriptor.distance >= 1000) displayDistance = (drawDescriptor.distance / 100) / 10f + "公里";
        distanceText.setText(displayDistance);
        tipsText.setText(drawDescriptor.displayContent);
        imageView.setImageResource(getYawIconResId(drawDescriptor.modelId));

        Bitmap bitmap = MBBitmapUtil.getViewDrawingCache(bubbleView);
        if (bitmap == null)
            return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        ArrayList<Object> results = new ArrayList<Object>();
        results.add(bitmap);
        results.add(width);
        results.add(height);

        return results;
    }

    public static int getYawIconResId(int modeId) {
        return getResourceIdByName("yaw_navi_icon_" + modeId);
    }

    public static int getResourceIdByName(String name) {
        int resId = 0;
        try {
            // The drawable is looked up by field name on R.drawable through reflection. If no such
            // field exists or it cannot be read, the exception is printed and 0 is returned.
            java.lang.reflect.Field field = R.drawable.class.getField(name);
            resId = field.getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }
}
