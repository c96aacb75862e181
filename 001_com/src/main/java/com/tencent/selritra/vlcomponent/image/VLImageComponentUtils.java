/*
 * Builds a mountable image component from image props and forwards view events to a
 * ViewEventListener. createImageComponent copies the size, url, request size, focus, cache key,
 * tint, blur, fallback and load-listener props onto the builder. It adds a transition key when a
 * TransitionSpec is given, and attaches handlers from VLImageComponent only when a listener
 * exists. Each dispatch method does nothing when the listener is null.
 */
package com.tencent.selritra.vlcomponent.image;

import com.facebook.litho.Transition;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.annotations.Prop;

import event.ViewEventListener;
import selritra.drawable.TransitionFactory;
import selritra.drawable.TransitionSpec;
import selritra.drawable.TransitionStateCopier;
import com.tencent.vectorlayout.vlcomponent.image.VLImageView;

public class VLImageComponentUtils
{
    /**
     * The component context is not used, and onClick receives null instead of a view.
     */
    public static void dispatchClick(ComponentContext componentContext, ViewEventListener eventListener) {
        if (eventListener != null) {
            eventListener.onClick(null);
        }
    }

    public static Component createImageComponent(ComponentContext componentContext, @Prop int imageWidth, @Prop int imageHeight, @Prop String imageUrl, @Prop int requestWidth, @Prop int requestHeight, @Prop float focusX, @Prop float focusY, @Prop String cacheKey, @Prop int tintColor, @Prop int blurRadius, @Prop String fallbackUrl, @Prop VLImageView.ImageLoadListener imageLoadListener, @Prop TransitionSpec transitionSpec, @Prop ViewEventListener eventListener) {
        MountableImageComponent.MountableImageBuilder builder = MountableImageComponent.create(componentContext).imageWidth(imageWidth).imageHeight(imageHeight).S(TransitionStateCopier.INSTANCE).imageUrl(imageUrl).fallbackUrl(fallbackUrl).requestWidth(requestWidth).requestHeight(requestHeight).tintColor(tintColor).blurRadius(blurRadius).focusX(focusX).focusY(focusY).cacheKey(cacheKey).imageLoadListener(imageLoadListener);
        if (transitionSpec != null) {
            // The key string matches the one createTransition passes to TransitionFactory, so the
            // two must be changed together.
            builder.G0("VLImageSpec").H0(Transition.TransitionKeyType.LOCAL);
        }
        if (eventListener != null) {
            // The listener's clickable and long-clickable flags decide whether those two handlers
            // are attached, while the visibility and unmount handlers are attached for any
            // non-null listener.
            if (eventListener.isClickable()) {
                builder.l(VLImageComponent.mountImageHandler(componentContext, eventListener));
            }
            if (eventListener.isLongClickable()) {
                builder.U(VLImageComponent.canMountImageHandler(componentContext, eventListener));
            }
            builder.L0(VLImageComponent.updateVisibilityHandler(componentContext, eventListener));
            builder.P(VLImageComponent.unmountImageHandler(componentContext, eventListener));
        }
        return builder.j();
    }

    /**
     * Ignores the context and builds the transition under the same fixed key that
     * createImageComponent gives the image.
     */
    public static Transition createTransition(ComponentContext componentContext, @Prop TransitionSpec spec) {
        return TransitionFactory.createTransition("VLImageSpec", spec);
    }

    public static void dispatchInvisible(ComponentContext c, ViewEventListener eventListener) {
        if (eventListener != null) {
            eventListener.onInvisible();
        }
    }

    /**
     * Returns true whether or not a listener is set, and passes null rather than a view to
     * onLongClick.
     */
    public static boolean dispatchLongClick(ComponentContext c, ViewEventListener eventListener) {
        if (eventListener != null) {
            eventListener.onLongClick(null);
        }
        return true;
    }

    public static void dispatchTraversalVisible(ComponentContext c, boolean visible, ViewEventListener eventListener) {
        if (eventListener != null) {
            eventListener.onTraversalVisible(visible);
        }
    }
}
