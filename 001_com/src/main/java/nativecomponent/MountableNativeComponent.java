/*
 * Litho component for a leaf native view. It carries the view creator and the minimum sizes as
 * props, and hands creation, measuring, mounting and unmounting of the host view to
 * NativeViewHelper. create returns a Builder whose setCreator marks the one required prop;
 * setMinWidth and setMinHeight are optional, and both sizes stay at 0 when they are not called.
 * The overrides that receive the mounted object cast it to TDFNativeViewWrapper, the type D1
 * returns. NativeComponentHelper picks this class when creator.isContainer() is false.
 */
package nativecomponent;

import android.content.Context;

import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.l4_2;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.s_2;
import com.tencent.tdf.core.node.custom.ITDFCustomViewCreator;
import com.tencent.tdf.core.node.custom.TDFNativeViewWrapper;

import java.util.BitSet;

import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Prop;

public final class MountableNativeComponent extends Component {
    /**
     * Required prop, used by measuring, mounting and unmounting, so a null creator throws at the
     * first of them.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public ITDFCustomViewCreator creator;
    /**
     * Lower bound for the reported height; 0 and negative values still yield 1 after
     * NativeViewHelper's clamp.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int minHeight;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int minWidth;

    public MountableNativeComponent() {
        super("MountableNativeComponent");
    }

    /**
     * Passes 0 as both the style attribute and the style resource.
     */
    public static Builder create(ComponentContext context) {
        return createWithSize(context, 0, 0);
    }

    public static final class Builder extends Component.Builder<Builder> {

        public MountableNativeComponent component;

        /**
         * Entry i names the prop tracked by bit i of requiredProps; here bit 0 is creator.
         */
        public final String[] requiredPropNames;

        public final int requiredPropCount;

        public ComponentContext context;

        public final BitSet requiredProps;

        public Builder() {
            super();
            String[] propNames = {"creator"};
            this.requiredPropNames = propNames;
            this.requiredPropCount = 1;
            this.requiredProps = new BitSet(1);
        }

        public Builder setCreator(ITDFCustomViewCreator creator) {
            this.component.creator = creator;
            // Records that the required creator prop was supplied.
            this.requiredProps.set(0);
            return this;
        }

        @Override
        public void C0(Component newComponent) {
            this.component = (MountableNativeComponent) newComponent;
        }

        public static void initBuilder(Builder builder, ComponentContext context, int styleAttr, int styleRes, MountableNativeComponent component) {
            builder.init(context, styleAttr, styleRes, component);
        }

        @Override
        public Builder I() {
            return this;
        }

        /**
         * Returns the component being built, after passing the required count 1, the bits set so
         * far and the prop names to k.
         */
        @Override
        public MountableNativeComponent j() {
            Component.Builder.k(1, this.requiredProps, this.requiredPropNames);
            return this.component;
        }

        /**
         * Binds a fresh component and context and clears the recorded bits. Setters write into
         * component, so they work only after init has run.
         */
        public final void init(ComponentContext context, int i, int j, MountableNativeComponent component) {
            super.O(context, i, j, component);
            this.component = component;
            this.context = context;
            this.requiredProps.clear();
        }

        public Builder setMinHeight(int i) {
            this.component.minHeight = i;
            return this;
        }

        public Builder setMinWidth(int i) {
            this.component.minWidth = i;
            return this;
        }
    }

    public static Builder createWithSize(ComponentContext context, int styleAttr, int styleRes) {
        Builder builder = new Builder();
        Builder.initBuilder(builder, context, styleAttr, styleRes, new MountableNativeComponent());
        return builder;
    }

    /**
     * Two components are equal only when they are the same class and have equal creators (both
     * null counts as equal), the same minHeight and the same minWidth. Example: with the same
     * creator and minHeight 10 on both, minWidth 10 against 20 gives false.
     */
    @Override
    public boolean n(Component other) {
        if (this == other) {
            return true;
        }
        if (other == null || MountableNativeComponent.class != other.getClass()) {
            return false;
        }
        MountableNativeComponent mountableNativeComponent = (MountableNativeComponent) other;
        ITDFCustomViewCreator ownCreator = this.creator;
        if (ownCreator != null ? !ownCreator.equals(mountableNativeComponent.creator) : mountableNativeComponent.creator != null) {
            return false;
        }
        if (this.minHeight != mountableNativeComponent.minHeight) {
            return false;
        }
        return this.minWidth == mountableNativeComponent.minWidth;
    }

    /**
     * Returns the VIEW mount type; the mounted content is the wrapper that D1 creates.
     */
    @Override
    public ComponentLifecycle.MountType B0() {
        return ComponentLifecycle.MountType.VIEW;
    }

    @Override
    public Object D1(Context context) {
        return NativeViewHelper.createWrapper(context);
    }

    @Override
    public boolean K() {
        return true;
    }

    @Override
    public boolean L() {
        return false;
    }

    /**
     * Hands the specs to the creator and reports at least 1 by 1; see NativeViewHelper.measure.
     */
    @Override
    public void N1(ComponentContext componentContext, s_2 layoutInfo, int widthSpec, int heightSpec, l4_2 outSize) {
        NativeViewHelper.measure(componentContext, layoutInfo, widthSpec, heightSpec, outSize, this.minWidth, this.minHeight, this.creator);
    }

    /**
     * obj is cast to TDFNativeViewWrapper. Inside it, mount keeps, swaps or adds the child view
     * depending on the recorded pooling class.
     */
    @Override
    public void Q1(ComponentContext context, Object obj) {
        NativeViewHelper.mount(context, (TDFNativeViewWrapper) obj, this.creator);
    }

    /**
     * Detaches the child view and returns it to the creator's view pool.
     */
    @Override
    public void g2(ComponentContext context, Object obj) {
        NativeViewHelper.unmount(context, (TDFNativeViewWrapper) obj, this.creator);
    }

    /**
     * Returns 0, where MountableNativeContainer returns 3.
     */
    @Override
    public int h2() {
        return 0;
    }
}
