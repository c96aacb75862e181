/*
 * Top-level Litho component for a custom native view. It holds the creator, the mount interceptor,
 * the minimum sizes and an optional ViewEventListener, and x1 builds the real child through
 * NativeComponentHelper.createComponent. When a listener is set, that child gets handlers from
 * createVisibleHandler and createInvisibleHandler. h0 later routes their events, by the id each
 * handler carries, to onVisibleEvent and onInvisibleEvent, which reach the listener through
 * NativeComponentHelper. Builder setters write straight into the component, and only creator and
 * mountInterceptor are marked as required.
 */
package nativecomponent;

import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.f5_2;
import com.facebook.litho.h1_2;
import com.facebook.litho.k2_2;
import com.facebook.litho.EventHandler;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.x1_2;
import com.tencent.tdf.core.node.custom.ITDFCustomViewCreator;

import java.util.BitSet;

import event.ViewEventListener;

import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Prop;

public final class VLNativeComponent extends Component {
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public ITDFCustomViewCreator creator;
    /**
     * Optional; when null, x1 builds a child with no visibility handlers.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)

    public ViewEventListener viewEventListener;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)

    public int minHeight;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)

    public int minWidth;
    /**
     * Required prop, passed unchanged to the child builder's D0.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)

    public Component.c_2 mountInterceptor;

    public VLNativeComponent() {
        super("VLNativeComponent");
    }

    public static Builder create(ComponentContext context) {
        return createWithSize(context, 0, 0);
    }

    public static final class Builder extends Component.Builder<Builder> {

        public ComponentContext context;
        public VLNativeComponent component;

        public final String[] requiredPropNames;

        public final int requiredPropCount;

        public final BitSet requiredProps;

        public Builder() {
            super();
            // Bit 0 tracks creator and bit 1 tracks mountInterceptor, matching these names by
            // index.
            String[] propNames = {"creator", "mountInterceptor"};
            this.requiredPropNames = propNames;
            this.requiredPropCount = 2;
            this.requiredProps = new BitSet(2);
        }

        public Builder setCreator(ITDFCustomViewCreator creator) {
            this.component.creator = creator;
            this.requiredProps.set(0);
            return this;
        }

        /**
         * Sets no required bit, so leaving the listener out is allowed.
         */
        public Builder setViewEventListener(ViewEventListener viewEventListener) {
            this.component.viewEventListener = viewEventListener;
            return this;
        }

        @Override
        public void C0(Component newComponent) {
            this.component = (VLNativeComponent) newComponent;
        }

        public static void initBuilder(Builder builder, ComponentContext context, int styleAttr, int styleRes, VLNativeComponent component) {
            builder.init(context, styleAttr, styleRes, component);
        }

        @Override
        public Builder I() {
            return this;
        }

        /**
         * Returns the component, after passing 2, the recorded bits and the names to k.
         */
        @Override
        public VLNativeComponent j() {
            Component.Builder.k(2, this.requiredProps, this.requiredPropNames);
            return this.component;
        }

        /**
         * Clears the recorded bits; setters write into component, so they work only after init has
         * bound one.
         */
        public final void init(ComponentContext context, int i, int j, VLNativeComponent component) {
            super.O(context, i, j, component);
            this.component = component;
            this.context = context;
            this.requiredProps.clear();
        }

        public Builder setMinWidth(int i) {
            this.component.minWidth = i;
            return this;
        }

        public Builder setMinHeight(int i) {
            this.component.minHeight = i;
            return this;
        }

        /**
         * Marks bit 1, the second required prop.
         */
        public Builder setMountInterceptor(Component.c_2 mountInterceptor) {
            this.component.mountInterceptor = mountInterceptor;
            this.requiredProps.set(1);
            return this;
        }
    }

    public static Builder createWithSize(ComponentContext context, int styleAttr, int styleRes) {
        Builder builder = new Builder();
        Builder.initBuilder(builder, context, styleAttr, styleRes, new VLNativeComponent());
        return builder;
    }

    /**
     * Packs the context and the listener into the handler's parameter array in that order, and h0
     * reads them back as d[0] and d[1]. The id given here is the one h0 maps to onInvisibleEvent.
     */
    public static EventHandler<k2_2> createInvisibleHandler(ComponentContext context, ViewEventListener viewEventListener) {
        return ComponentLifecycle.n1(VLNativeComponent.class, "VLNativeComponent", context, -1932591986, new Object[]{context, viewEventListener});
    }

    /**
     * Uses the same parameter layout as createInvisibleHandler, with the id that h0 maps to
     * onVisibleEvent.
     */
    public static EventHandler<f5_2> createVisibleHandler(ComponentContext context, ViewEventListener viewEventListener) {
        return ComponentLifecycle.n1(VLNativeComponent.class, "VLNativeComponent", context, 2133651137, new Object[]{context, viewEventListener});
    }

    /**
     * Forwards to NativeComponentHelper, which calls onInvisible only for a non-null listener.
     */
    public final void onInvisibleEvent(x1_2 dispatcher, ComponentContext context, ViewEventListener viewEventListener) {
        VLNativeComponent component = (VLNativeComponent) dispatcher;
        NativeComponentHelper.notifyInvisible(context, viewEventListener);
    }

    /**
     * z is the event's b flag, passed in by h0 and handed unchanged to onTraversalVisible.
     */
    public final void onVisibleEvent(x1_2 dispatcher, ComponentContext context, boolean z, ViewEventListener viewEventListener) {
        VLNativeComponent component = (VLNativeComponent) dispatcher;
        NativeComponentHelper.notifyTraversalVisible(context, z, viewEventListener);
    }

    /**
     * Dispatches on eventHandler.c; every handled case returns null, and ids that are not listed
     * are ignored. Example: a handler from createVisibleHandler carries 2133651137, so its event's
     * b flag and the d[1] listener go to onVisibleEvent.
     */
    @Override
    public Object h0(EventHandler eventHandler, Object obj) {
        switch (eventHandler.c) {
            case -1932591986:
                k2_2 invisibleEvent = (k2_2) obj;
                ViewEventListener invisibleListener = (ViewEventListener) eventHandler.d[1];
                onInvisibleEvent(eventHandler.b, (ComponentContext) eventHandler.d[0], invisibleListener);
                return null;
            case -1048037474:
                ComponentLifecycle.Z((ComponentContext) eventHandler.d[0], (h1_2) obj);
                return null;
            case 2133651137:
                f5_2 visibleEvent = (f5_2) obj;
                ViewEventListener visibleListener = (ViewEventListener) eventHandler.d[1];
                onVisibleEvent(eventHandler.b, (ComponentContext) eventHandler.d[0], visibleEvent.b, visibleListener);
                return null;
            default:
                return null;
        }
    }

    /**
     * Builds a new child from the current props on each call; whether it is a container or a leaf
     * component depends on creator.isContainer().
     */
    @Override
    public Component x1(ComponentContext componentContext) {
        return NativeComponentHelper.createComponent(componentContext, this.creator, this.mountInterceptor, this.minWidth, this.minHeight, this.viewEventListener);
    }
}
