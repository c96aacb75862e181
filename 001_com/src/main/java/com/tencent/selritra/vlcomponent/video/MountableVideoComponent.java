/*
 * Renders the video as a single mounted VLVideoView instead of a layout of child components. The
 * builder collects four props, and build checks that config, videoStateCallback and widget were
 * set, while videoController may stay null. onCreateMountContent creates the view through
 * VideoViewMounter. Q1 binds the props onto that view, and g2 passes only the controller back to
 * VideoViewMounter.unbindView. isEquivalentTo compares all four props with equals, so two
 * instances count as equivalent only when every prop matches.
 */
package com.tencent.selritra.vlcomponent.video;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;

import java.util.BitSet;

import videostate.VideoStateCallback;

public final class MountableVideoComponent extends Component {

    /**
     * Each prop is compared with equals in isEquivalentTo, so a change to any one of them makes
     * two components non-equivalent.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public VideoAttributeConfig config;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public VideoStateCallback videoController;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public VLVideoView.AllPlayerListeners videoStateCallback;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public VideoWidget widget;

    public MountableVideoComponent() {
        super("MountableVideo");
    }

    public static MountableVideoComponentBuilder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    /**
     * Each call makes a fresh component and binds it to a new builder, so builders never share a
     * component; the one-argument overload passes 0 for both style values.
     */
    public static MountableVideoComponentBuilder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        MountableVideoComponentBuilder builder = new MountableVideoComponentBuilder();
        MountableVideoComponentBuilder.initBuilder(builder, c, defStyleAttr, defStyleRes, new MountableVideoComponent());
        return builder;
    }

    @Override
    public boolean isEquivalentTo(Component other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            // Exact class comparison rather than instanceof, so only another
            // MountableVideoComponent can match.
            if (MountableVideoComponent.class == otherClass) {
                MountableVideoComponent that = (MountableVideoComponent) other;
                // Null-safe comparison: two nulls count as equal, while one null and one non-null
                // count as different.
                if (config != null ? !config.equals(that.config) : that.config != null) {
                    return false;
                }
                if (videoController != null ? !videoController.equals(that.videoController) : that.videoController != null) {
                    return false;
                }
                if (videoStateCallback != null ? !videoStateCallback.equals(that.videoStateCallback) : that.videoStateCallback != null) {
                    return false;
                }
                if (widget != null ? !widget.equals(that.widget) : that.widget != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public ComponentLifecycle.MountType getMountType() {
        // VIEW mount type means the content is the Android view returned by onCreateMountContent.
        return ComponentLifecycle.MountType.VIEW;
    }

    @Override
    public Object onCreateMountContent(Context context) {
        return VideoViewMounter.createView(context);
    }

    @Override
    public boolean L() {
        return false;
    }

    @Override
    public void Q1(ComponentContext c, Object content) {
        // content is cast to VLVideoView, so it must be the view created by onCreateMountContent
        // or the cast throws ClassCastException.
        VideoViewMounter.bindView(c, (VLVideoView) content, videoController, widget, config, videoStateCallback);
    }

    @Override
    public void g2(ComponentContext c, Object content) {
        // Only videoController is passed on, so the view keeps whatever widget, config and
        // listeners were last bound to it.
        VideoViewMounter.unbindView(c, (VLVideoView) content, videoController);
    }

    @Override
    public boolean h1() {
        return true;
    }

    @Override
    public int h2() {
        return 3;
    }

    public static final class MountableVideoComponentBuilder extends Component.Builder<MountableVideoComponentBuilder> {
        public MountableVideoComponent component;
        public ComponentContext context;
        /**
         * The names pair with bit indexes 0, 1 and 2, which are set by setConfig,
         * setVideoStateCallback and setWidget in that order.
         */
        public final String[] requiredPropsNames = {"config", "videoStateCallback", "widget"};
        public final int requiredPropsCount;
        public final BitSet required;

        public MountableVideoComponentBuilder() {
            requiredPropsCount = 3;
            required = new BitSet(3);
        }

        public static void initBuilder(MountableVideoComponentBuilder builder, ComponentContext context, int defStyleAttr,
                                       int defStyleRes, MountableVideoComponent component) {
            builder.init(context, defStyleAttr, defStyleRes, component);
        }

        @Override
        public void setComponent(Component component) {
            this.component = (MountableVideoComponent) component;
        }

        @Override
        public MountableVideoComponent build() {
            // checkArgs receives the count 3, the bitset and the names; videoController has no
            // bit, so it is not one of the required props.
            Component.Builder.checkArgs(3, required, requiredPropsNames);
            return component;
        }

        public MountableVideoComponentBuilder setConfig(VideoAttributeConfig config) {
            component.config = config;
            required.set(0);
            return this;
        }

        /**
         * No required bit is set here: the controller is optional, and bindView and unbindView
         * skip it when it is null.
         */
        public MountableVideoComponentBuilder setVideoController(VideoStateCallback videoController) {
            component.videoController = videoController;
            return this;
        }

        @Override
        public MountableVideoComponentBuilder getThis() {
            return this;
        }

        public final void init(ComponentContext context, int defStyleAttr, int defStyleRes, MountableVideoComponent component) {
            super.init(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
            // Clearing the bits means the required props must be set again for each component this
            // builder is initialised with.
            this.required.clear();
        }

        public MountableVideoComponentBuilder setVideoStateCallback(VLVideoView.AllPlayerListeners videoStateCallback) {
            component.videoStateCallback = videoStateCallback;
            required.set(1);
            return this;
        }

        public MountableVideoComponentBuilder setWidget(VideoWidget widget) {
            component.widget = widget;
            required.set(2);
            return this;
        }
    }
}
