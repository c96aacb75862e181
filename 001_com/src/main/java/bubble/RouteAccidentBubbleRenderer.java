/*
 * Turns a route-accident descriptor into a map pixel buffer by filling an inflated layout and
 * capturing it as a bitmap. renderBubbleParts inflates the layout once into static view fields
 * with a density-wrapped context, then sets the text and an event-type icon on each call.
 * createContentDescriptor unpacks its result, copies the pixels and frees the bitmap. init must
 * run first, since both paths use appContext.
 */
package bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.api.resource.RouteAccidentBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.internal.util.DimensionUtil;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.tsdm.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class RouteAccidentBubbleRenderer {
    private static final String TAG = "[DrawCameraTask]";

    public static Context appContext;
    public static WeakReference<Context> localContextRef;
    public static ViewGroup bubbleView;
    public static ImageView iconView;
    public static TextView textView;


    /**
     * Finds the public static field of R.drawable with that name by reflection; any failure, such
     * as no field of that name, is printed and yields 0.
     */
    public static int getDrawableId(String resName) {
        int resId = 0;
        try {
            Class<?> drawableClass = R.drawable.class;
            Field field = drawableClass.getField(resName);
            resId = field.getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    public static int getIconResId(int eventType, int eventSubType) {
        // For example, eventType 3 looks up "accident_3_0".
        return getDrawableId("accident_"+eventType+"_0");
    }

    public static synchronized ArrayList<Object> renderBubbleParts(final RouteAccidentBubbleDrawDescriptor descriptor) {
        if (null == descriptor) {
            return null;
        }
        // The wrapper is built only while none is held, so the density of the first call is kept
        // for later descriptors; the cached bubbleView holds its context, which keeps the weakly
        // referenced wrapper reachable.
        if (localContextRef == null || localContextRef.get() == null) {
            localContextRef = new WeakReference<Context>(DensityContextWrapper.wrapWithDensity(
                    appContext, DimensionUtil.getDensityDpi(descriptor.getMapScreenDensity())));
        }
        Context localContext = localContextRef.get();
        if (localContext == null) {
            MBLogUtil.e(TAG + " local context is null");
            return null;
        }
        // The layout is inflated once and reused; each call overwrites the text and icon the
        // previous call set.
        if (bubbleView == null) {
            LayoutInflater inflater = LayoutInflater.from(localContext);
            bubbleView = (ViewGroup) inflater.inflate(R.layout.fendaren_route_accident_view, null);
            iconView = bubbleView.findViewById(R.id.id_accident_img);
            textView = bubbleView.findViewById(R.id.id_accident_text);
        }
        textView.setText(descriptor.getDisplayContent());
        iconView.setImageResource(getIconResId(descriptor.eventType, descriptor.eventSubType));

        // The result is returned as [bitmap, width, height], which createContentDescriptor reads
        // by position.
        Bitmap bitmap = MBBitmapUtil.getViewDrawingCache(bubbleView);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        ArrayList<Object> objects = new ArrayList<>();
        objects.add(bitmap);
        objects.add(width);
        objects.add(height);
        return objects;
    }

    public synchronized static MapResourceContentDescriptor createContentDescriptor(RouteAccidentBubbleDrawDescriptor bubbleDrawDescriptor) {
        if (bubbleDrawDescriptor == null) {
            return null;
        }

        MBLogUtil.d(TAG+"DrawCamera "+bubbleDrawDescriptor+ " "+bubbleDrawDescriptor.getMapScreenDensity());

        ArrayList<Object> objects = renderBubbleParts(bubbleDrawDescriptor);
        if (objects == null) {
            return null;
        }

        // Guards the positional casts below.
        if (objects.size() != 3) {
            return null;
        }

        Bitmap bitmap = (Bitmap) objects.get(0);
        int width = (Integer) objects.get(1);
        int height = (Integer) objects.get(2);
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        MBLogUtil.d(TAG + "drawCamera width:" + width + ",height:" + height + ",density:" + bubbleDrawDescriptor.getMapScreenDensity() + " " + displayMetrics);
        int[] pixels = new int[width * height];
        // Pixels are copied in rows of width, and the bitmap is recycled once copied since only
        // the buffer is returned.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();

        MapResourceContentDescriptor contentDescriptor = new MapResourceContentDescriptor();
        contentDescriptor.setWidth((short) width);
        contentDescriptor.setHeight((short) height);
        byte[] buffer = MBBitmapUtil.convertToABGRByteArray(pixels);
        contentDescriptor.setBuffer(buffer);
        contentDescriptor.setScale(bubbleDrawDescriptor.getMapScreenDensity());
        return contentDescriptor;
    }


    /**
     * Keeps the application context, not the one passed in; the density wrapper for the views is
     * built from it.
     */
    public synchronized static void init(Context context) {
        appContext = context.getApplicationContext();
    }

}
