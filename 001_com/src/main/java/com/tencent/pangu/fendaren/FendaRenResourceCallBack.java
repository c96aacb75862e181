/*
 * Supplies bubble-drawing resources on request. Each lookup first asks an optional
 * IDrawBubbleCallback, set through setDrawBubbleCallback. If there is none, or it answers null,
 * the same input goes to a FendaRenInitializer owned by this object. Both lookup methods are
 * synchronized on the instance and return early on null input (and, for animations, on empty
 * input) before any provider runs. The Context constructor and init forward to the static
 * FendaRenInitializer.init.
 */
package com.tencent.pangu.fendaren;

import android.content.Context;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.fendaren.api.listener.IDrawBubbleCallback;
import com.tencent.pangu.fendaren.api.resource.AnimationResource;
import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;

import java.util.ArrayList;

import bubble.FendaRenInitializer;

/**
 * Routes bubble and animation resource requests to an optional upstream IDrawBubbleCallback and
 * falls back to a default FendaRenInitializer whenever no callback is set or it returns null.
 */
public class FendaRenResourceCallBack extends NativeClassBase {

    private static final String TAG = "[FendaRenResourceCallBack]";
    /**
     * Upstream provider; null sends every lookup straight to the default. It is set and cleared
     * without taking the instance lock. Each lookup reads it once into a local, so the null check
     * and the call use the same reference.
     */
    private IDrawBubbleCallback mDrawBubbleCallback = null;
    /**
     * Fallback created with each instance; it answers whatever the upstream callback leaves as
     * null.
     */
    private final FendaRenInitializer mDefaultResourceCallBack = new FendaRenInitializer();

    /**
     * Delegates with a null Context, so FendaRenInitializer.init is skipped until init is called.
     */
    public FendaRenResourceCallBack() {
        this(null);
    }

    /**
     * Calls the static initializer, whose effect is not tied to this particular instance.
     */
    public void init(Context context) {
        FendaRenInitializer.init(context);
    }

    public native void mockAllMethods();

    @Override
    public native void nativeNew();

    /**
     * Null or empty input returns a new empty list without consulting either provider. Only a null
     * upstream result falls through to the default. For example, an upstream empty list is
     * returned as is.
     */
    public synchronized ArrayList<AnimationResource> onAnimationResource(
            ArrayList<BubbleDrawDescriptor> arrayList) {
        if (arrayList == null || arrayList.isEmpty()) {
            return new ArrayList<>();
        }
        IDrawBubbleCallback drawBubbleCallback = mDrawBubbleCallback;
        if (drawBubbleCallback != null) {
            ArrayList<AnimationResource> onAnimationResource = drawBubbleCallback
                    .onAnimationResource(arrayList);
            if (onAnimationResource != null) {
                return onAnimationResource;
            }
        }
        return mDefaultResourceCallBack.onAnimationResource(arrayList);
    }

    /**
     * A null descriptor returns null before any logging. An upstream null is logged, and the
     * default's drawBubble result is returned instead.
     */
    public synchronized MapResourceContentDescriptor onLoadBubbleResource(
                    BubbleDrawDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        MBLogUtil.d("[FendaRenResourceCallBack]onLoadBubbleResource: " + descriptor);
        IDrawBubbleCallback drawBubbleCallback = mDrawBubbleCallback;
        if (drawBubbleCallback != null) {
            MapResourceContentDescriptor descriptor2 = drawBubbleCallback.drawBubble(descriptor);
            if (descriptor2 != null) {
                return descriptor2;
            }
            MBLogUtil.d("[FendaRenResourceCallBack]onLoadBubbleResource: upstream returned null,"
                    + " fallback to default");
        }
        return mDefaultResourceCallBack.drawBubble(descriptor);
    }

    public ArrayList<MapResourceContentDescriptor> onLoadTextureResource(
            BubbleDrawDescriptor bubbleDrawDescriptor) {
        return null;
    }

    public void removeDrawBubbleCallback() {
        mDrawBubbleCallback = null;
    }

    public void setDrawBubbleCallback(IDrawBubbleCallback iDrawBubbleCallback) {
        mDrawBubbleCallback = iDrawBubbleCallback;
    }

    /**
     * A null Context skips static initialization instead of passing null on to
     * FendaRenInitializer.init.
     */
    public FendaRenResourceCallBack(Context context) {
        if (context != null) {
            FendaRenInitializer.init(context);
        }
    }
}
