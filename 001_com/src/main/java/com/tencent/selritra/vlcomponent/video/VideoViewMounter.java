/*
 * Creates, binds and unbinds the VLVideoView used by MountableVideoComponent. bindView pushes the
 * widget, config and listeners into the view, then hands the view to the optional controller;
 * unbindView only calls the controller's onViewChanged with null.
 */
package com.tencent.selritra.vlcomponent.video;

import android.content.Context;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.annotations.Prop;

import videostate.VideoStateCallback;

public class VideoViewMounter {

    public static VLVideoView createView(Context context) {
        return new VLVideoView(context);
    }

    public static void bindView(ComponentContext c, VLVideoView videoView,
                                @Prop VideoStateCallback videoController,
                                @Prop VideoWidget widget,
                                @Prop VideoAttributeConfig config,
                                @Prop VLVideoView.AllPlayerListeners videoStateCallback) {
        videoView.setWidget(widget);
        videoView.setVideoAttributeConfig(config);
        videoView.registerAllListeners(videoStateCallback);
        // The controller is told about the view last, after the view already has its config and
        // listeners.
        if (videoController != null) {
            videoController.onViewChanged(videoView);
        }
    }

    /**
     * The view's own state is left as it is; a later bindView overwrites it.
     */
    public static void unbindView(ComponentContext c, VLVideoView videoView, @Prop VideoStateCallback videoController) {
        if (videoController != null) {
            videoController.onViewChanged(null);
        }
    }

}
