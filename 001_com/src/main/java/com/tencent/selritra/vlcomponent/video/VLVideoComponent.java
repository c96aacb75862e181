/*
 * Builds the video tag's layout by delegating to VideoComponentHelper, which wraps a
 * MountableVideoComponent. It carries the same video props plus an optional visibility listener.
 * It also offers factories for two event handlers, each capturing the context and the listener in
 * its params array. When the framework dispatches one of those handlers, dispatchOnEvent matches
 * its id and forwards to onInvisible or onTraversalVisible, which pass the listener on to
 * VideoComponentHelper. Only config and widget are required at build time.
 */
package com.tencent.selritra.vlcomponent.video;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.f5_2;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;

import java.util.BitSet;

import videostate.VideoStateCallback;
import event.ViewEventListener;

/**
 * 组件版 Video 控件
 */
public final class VLVideoComponent extends Component {

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public VideoAttributeConfig config;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public ViewEventListener visibilityListener;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public VideoStateCallback videoController;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public VLVideoView.AllPlayerListeners videoStateCallback;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public VideoWidget widget;

    public VLVideoComponent() {
        super("VLVideo");
    }

    public static VLVideoComponent.VLVideoComponentBuilder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    public static VLVideoComponent.VLVideoComponentBuilder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        VLVideoComponent.VLVideoComponentBuilder builder = new VLVideoComponent.VLVideoComponentBuilder();
        VLVideoComponent.VLVideoComponentBuilder.initBuilder(builder, c, defStyleAttr, defStyleRes, new VLVideoComponent());
        return builder;
    }

    /**
     * The id -1932591986 must equal the one tested in dispatchOnEvent; params holds the context at
     * index 0 and the listener at index 1, and dispatchOnEvent reads them back by position.
     */
    public static EventHandler<InvisibleEvent> createInvisibleEvent(ComponentContext c, ViewEventListener visibilityListener) {
        return ComponentLifecycle.newEventHandler(VLVideoComponent.class, "VLVideo", c, -1932591986, new Object[]{c, visibilityListener});
    }

    /**
     * Same params layout as createInvisibleEvent, but with id 2133651137, which dispatchOnEvent
     * routes to onTraversalVisible.
     */
    public static EventHandler<f5_2> createTraversalVisibleEvent(ComponentContext c, ViewEventListener visibilityListener) {
        return ComponentLifecycle.newEventHandler(VLVideoComponent.class, "VLVideo", c, 2133651137, new Object[]{c, visibilityListener});
    }

    /**
     * Delegates to VideoComponentHelper.notifyInvisible, which does nothing when the listener is
     * null.
     */
    public final void onInvisible(HasEventDispatcher dispatcher, ComponentContext c, ViewEventListener visibilityListener) {
        VLVideoComponent component = (VLVideoComponent) dispatcher;
        VideoComponentHelper.notifyInvisible(c, visibilityListener);
    }

    /**
     * visible comes from the b field of the dispatched event and is passed through unchanged.
     */
    public final void onTraversalVisible(HasEventDispatcher dispatcher, ComponentContext c, boolean visible,
                                         ViewEventListener visibilityListener) {
        VLVideoComponent component = (VLVideoComponent) dispatcher;
        VideoComponentHelper.notifyTraversalVisible(c, visible, visibilityListener);
    }

    /**
     * Chooses a branch by handler id: -1932591986 goes to onInvisible, 2133651137 to
     * onTraversalVisible, and any unknown id returns null with no action. For example, a handler
     * from createTraversalVisibleEvent carries 2133651137, so it fails the first two tests and
     * reaches the traversal branch.
     */
    @Override
    public Object dispatchOnEvent(EventHandler eventHandler, Object eventState) {
        // event ids match the handlers created above; -1048037474 is the error event
        int id = eventHandler.id;
        if (id != -1932591986) {
            if (id != -1048037474) {
                if (id != 2133651137) {
                    return null;
                }
                // The cast relies on each id being dispatched with its matching event type; a
                // mismatch throws ClassCastException.
                f5_2 traversalEvent = (f5_2) eventState;
                HasEventDispatcher dispatcher = eventHandler.mHasEventDispatcher;
                Object[] params = eventHandler.params;
                onTraversalVisible(dispatcher, (ComponentContext) params[0], traversalEvent.b, (ViewEventListener) params[1]);
                return null;
            }
            // Error handlers also keep the context at params[0].
            ComponentLifecycle.dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ErrorEvent) eventState);
            return null;
        }
        InvisibleEvent invisibleEvent = (InvisibleEvent) eventState;
        HasEventDispatcher dispatcher = eventHandler.mHasEventDispatcher;
        Object[] params = eventHandler.params;
        onInvisible(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
        return null;
    }

    @Override
    public Component onCreateLayout(ComponentContext c) {
        // All five props are passed straight through, including the optional ones, which may be
        // null.
        return VideoComponentHelper.createComponent(c, widget, videoController, config, videoStateCallback, visibilityListener);
    }

    public static final class VLVideoComponentBuilder extends Component.Builder<VLVideoComponent.VLVideoComponentBuilder> {
        public VLVideoComponent component;
        public ComponentContext context;
        /**
         * Index 0 is config and index 1 is widget, matching the bits set by setConfig and
         * setWidget.
         */
        public final String[] requiredPropsNames = {"config", "widget"};
        public final int requiredPropsCount;
        public final BitSet required;

        public VLVideoComponentBuilder() {
            requiredPropsCount = 2;
            required = new BitSet(2);
        }

        public static void initBuilder(VLVideoComponent.VLVideoComponentBuilder builder, ComponentContext context,
                                       int defStyleAttr, int defStyleRes, VLVideoComponent component) {
            builder.init(context, defStyleAttr, defStyleRes, component);
        }

        @Override
        public void setComponent(Component component) {
            this.component = (VLVideoComponent) component;
        }

        @Override
        public VLVideoComponent build() {
            // videoController, videoStateCallback and visibilityListener set no bit here.
            // createComponent always calls setVideoStateCallback on the inner builder, so the
            // inner required bit is set even when the value passed here is null.
            Component.Builder.checkArgs(2, required, requiredPropsNames);
            return component;
        }

        public VLVideoComponent.VLVideoComponentBuilder setConfig(VideoAttributeConfig config) {
            component.config = config;
            required.set(0);
            return this;
        }

        public VLVideoComponent.VLVideoComponentBuilder setVisibilityListener(ViewEventListener visibilityListener) {
            component.visibilityListener = visibilityListener;
            return this;
        }

        public VLVideoComponent.VLVideoComponentBuilder setVideoController(VideoStateCallback videoController) {
            component.videoController = videoController;
            return this;
        }

        @Override
        public VLVideoComponent.VLVideoComponentBuilder getThis() {
            return this;
        }

        public final void init(ComponentContext context, int defStyleAttr, int defStyleRes, VLVideoComponent component) {
            super.init(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
            // Reset so that each new component must have config and widget set again.
            this.required.clear();
        }

        public VLVideoComponent.VLVideoComponentBuilder setVideoStateCallback(VLVideoView.AllPlayerListeners videoStateCallback) {
            component.videoStateCallback = videoStateCallback;
            return this;
        }

        public VLVideoComponent.VLVideoComponentBuilder setWidget(VideoWidget widget) {
            component.widget = widget;
            required.set(1);
            return this;
        }
    }
}
