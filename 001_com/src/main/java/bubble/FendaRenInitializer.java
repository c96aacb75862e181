/*
 * Serves as the bubble drawing callback. init stores an application context in a static field and
 * passes it to each drawing module listed there. After that, drawBubble maps each descriptor's
 * bubble type to the module that renders it and returns that module's resource descriptor. Types
 * no case matches fall back to loading a bitmap from assets by the descriptor's text content, and
 * bitmapToDescriptor packs its pixels. onAnimationResource picks an animation builder from the
 * class of the first descriptor in a list. init must run first, since the asset fallback reads
 * appContext.
 */
package bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.pangu.fendaren.api.listener.IDrawBubbleCallback;
import com.tencent.pangu.fendaren.api.resource.AnimationResource;
import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.CameraDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.api.resource.MarkerDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MultiLightCountdownTimerDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.RouteAccidentBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.SafeWarningBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.YawNoticeBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;

import java.util.ArrayList;

/**
 * FendaRen 默认资源回调，按气泡类型分发绘制
 */
public class FendaRenInitializer implements IDrawBubbleCallback {
    /**
     * Written by init and read by the asset fallback in drawBubble; it stays null until assigned.
     */
    public static Context appContext;
    /**
     * 保存上下文并初始化各气泡绘制模块
     *
     * @param context 全局上下文
     */
    public static synchronized void init(Context context) {
        MBLogUtil.d("[DefaultResourceCallBack]init");
        // The static field is assigned before the modules are set up, and the method is
        // synchronized on the class, so concurrent init calls run one after another.
        appContext = context;
        BubbleResources.setAppContext(context);
        DrawBubbleTask.setContext(context);
        //摄像头资源
        CameraDrawTask.setAppContext(context);
        ExplainBubbleRenderer.init(context);
        TrafficBubbleDrawer.init(context);
        LightWaitBubbleRenderer.init(context);
        LightCountdownRenderer.initContext(context);
        MultiLightCountdownBitmapDrawer.init(context);
        YawNoticeDrawTask.setAppContext(context);
        RouteAccidentBubbleRenderer.init(context);
        //安全预警气泡
        SafeWarningBubble.initContext(context);

        ForceDotDrawTask.setAppContext(context);
        ForcePollDrawTask.setAppContext(context);
    }

    /**
     * Copies every pixel into an int array of width*height entries, converts it to an ABGR byte
     * buffer, and records the size as shorts with a fixed scale of 2; for example, a 40x30 bitmap
     * gives a 1200-entry pixel array.
     */
    public static MapResourceContentDescriptor bitmapToDescriptor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixelArray = new int[width * height];
        bitmap.getPixels(pixelArray, 0, width, 0, 0,
                width, height);
        MapResourceContentDescriptor content = new MapResourceContentDescriptor();
        // The short cast keeps only 16 bits, so a side longer than 32767 pixels wraps to a
        // negative value.
        content.setWidth((short) width);
        content.setHeight((short) height);
        content.setBuffer(MBBitmapUtil.convertToABGRByteArray(pixelArray));
        content.setScale(2);
        return content;
    }

    @Override
    public MapResourceContentDescriptor drawBubble(BubbleDrawDescriptor descriptor) {
        // A null descriptor is logged and yields null rather than throwing.
        if (descriptor == null) {
            MBLogUtil.e("[DefaultResourceCallBack]descriptor is null");
            return null;
        }
        short bubbleType = descriptor.getBubbleType();
        switch (bubbleType) {
            case 1: {
                return TrafficBubbleDrawer.toResourceDescriptor(descriptor);
            }
            case 0:
            case 2:
            case 6:
            case 7:
            case 12:
            case 13:
            // These seven types share one generic bubble drawer.
            case 25: {
                return BubbleResources.createContentDescriptor(descriptor);
            }
            // 摄像头
            case 3: {
                // Type 3 must arrive as a CameraDrawDescriptor, because any other class makes this
                // cast throw ClassCastException; cases 29 and 30 cast the same way to their own
                // descriptor classes.
                CameraDrawDescriptor cameraDescriptor = (CameraDrawDescriptor) descriptor;
                return CameraDrawTask.renderCamera(cameraDescriptor);
            }

            case 8: {
                return ExplainBubbleRenderer.toResourceContent(descriptor);
            }
            case 10: {
                return DrawBubbleTask.drawBubble(descriptor);
            }
            case 14: {
                return LightWaitBubbleRenderer.createContentDescriptor(descriptor);
            }
            case 11: {
                return LightCountdownRenderer.createContentDescriptor(descriptor);
            }
            case 24: {
                return MultiLightCountdownBitmapDrawer.toContentDescriptor(descriptor);
            }
            case 29:{
                return RouteAccidentBubbleRenderer.createContentDescriptor((RouteAccidentBubbleDrawDescriptor) descriptor);
            }
            case 30:{
                return YawNoticeDrawTask.drawYawNotice((YawNoticeBubbleDrawDescriptor) descriptor);
            }
            case 33 : {
                return SafeWarningBubble.buildResourceDescriptor(descriptor);
            }
            case 27 : {
                return ForceDotDrawTask.drawForceDot(descriptor);
            }
            case 28 : {
                return ForcePollDrawTask.drawForcePoll(descriptor);
            }
            default: {
                // Markers are checked before the type filter, so a MarkerDrawDescriptor of any
                // unmatched type loads its text content as an asset name, and a missing asset
                // returns null.
                if (descriptor instanceof MarkerDrawDescriptor) {
                    Bitmap bitmap = MBBitmapUtil.loadFromAssets(descriptor.getTextContent(), appContext);
                    if (null == bitmap) {
                        MBLogUtil.d("[DefaultResourceCallBack]Marker bitmap is null, textContent=" + descriptor.getTextContent());
                        return null;
                    } else {
                        return bitmapToDescriptor(bitmap);
                    }
                }
                // 仅这些类型按图片名从 assets 加载
                if (bubbleType != 4 && bubbleType != 23 && bubbleType != 5) {
                    MBLogUtil.d("[DefaultResourceCallBack]BubbleType=" + bubbleType + " not supported in default callback");
                    return null;
                }
                String imageName = descriptor.getTextContent();
                if (TextUtils.isEmpty(imageName)) {
                    MBLogUtil.e("[DefaultResourceCallBack]imageName is empty, type=" + bubbleType);
                    return null;
                }
                Bitmap loadImage = MBBitmapUtil.loadFromAssets(imageName, appContext);
                // Tries loadFromRootAssets when loadFromAssets returns null; if both return null,
                // the method logs an error and returns null.
                if(loadImage == null) {
                    loadImage = MBBitmapUtil.loadFromRootAssets(imageName, appContext);
                }
                if (null == loadImage) {
                    MBLogUtil.e("[DefaultResourceCallBack]loadImage is null, imageName=" + imageName);
                    return null;
                } else {
                    return bitmapToDescriptor(loadImage);
                }
            }
        }

    }

    @Override
    public ArrayList<AnimationResource> onAnimationResource(ArrayList<BubbleDrawDescriptor> descriptors) {
        // Only the first element's class selects the builder, and the whole list goes to it; a
        // null or empty list, or a first element of any other class, returns null.
        if (descriptors != null && !descriptors.isEmpty()) {
            BubbleDrawDescriptor descriptor = descriptors.get(0);
            if (descriptor instanceof MultiLightCountdownTimerDrawDescriptor) {
                return MultiLightCountdownBitmapDrawer.buildAnimationResources(descriptors);
            }else if (descriptor instanceof SafeWarningBubbleDrawDescriptor){
                return SafeWarningBubble.buildAnimationResources(descriptors);
            }
        }
        return null;
    }
}
