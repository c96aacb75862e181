/*
 * Supports VLVideoComponent: it forwards visibility events to an optional listener and builds the
 * inner MountableVideoComponent that carries the props down to the mounted view.
 */
package com.tencent.selritra.vlcomponent.video;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.annotations.Prop;

import selritra.drawable.TransitionStateCopier;
import videostate.VideoStateCallback;
import event.ViewEventListener;

public class VideoComponentHelper {

    /**
     * Does nothing when the listener is null; the same holds for notifyTraversalVisible.
     */
    public static void notifyInvisible(ComponentContext componentContext, ViewEventListener listener) {
        if (listener != null) {
            listener.onInvisible();
        }
    }

    public static void notifyTraversalVisible(ComponentContext componentContext, boolean visibility, ViewEventListener listener) {
        if (listener != null) {
            listener.onTraversalVisible(visibility);
        }
    }

    public static Component createComponent(ComponentContext c,
                                            @Prop VideoWidget widget,
                                            @Prop VideoStateCallback videoController,
                                            @Prop VideoAttributeConfig config,
                                            @Prop VLVideoView.AllPlayerListeners videoStateCallback,
                                            @Prop ViewEventListener visibilityListener) {

        // Every prop setter is called even with null values, so the inner builder's required bits
        // for widget, config and videoStateCallback are all set; a null videoStateCallback
        // therefore still passes the inner build check.
        MountableVideoComponent.MountableVideoComponentBuilder builder = MountableVideoComponent.create(c)
                .S(TransitionStateCopier.INSTANCE)
                .setWidget(widget)
                .setVideoController(videoController)
                .setConfig(config)
                .setVideoStateCallback(videoStateCallback);

        // The two visibility handlers are attached only when a listener exists; otherwise no
        // visibility events are routed back to VLVideoComponent.
        if (visibilityListener != null) {
            builder.L0(VLVideoComponent.createTraversalVisibleEvent(c, visibilityListener));
            builder.invisibleHandler(VLVideoComponent.createInvisibleEvent(c, visibilityListener));
        }

        return builder.build();
    }

}
