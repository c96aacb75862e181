/*
 * Litho component for a native view that acts as a container, chosen by NativeComponentHelper when
 * the creator reports isContainer(). Its props, builder and equality test mirror
 * MountableNativeComponent. Wrapper creation, measuring, mounting and unmounting go through
 * ContainerHelper, which forwards to NativeViewHelper. Beyond that routing, it adds W0 and h1
 * overrides that return true, and h2 returns 3 where the leaf returns 0.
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

public final class MountableNativeContainer extends Component {
    /**
     * Required prop; every lifecycle call below passes it on, and measuring with a null creator
     * throws.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public ITDFCustomViewCreator creator;
    /**
     * Clamped to at least 1 when measured, like minWidth.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)

    public int minHeight;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int minWidth;

    public MountableNativeContainer() {
        super("MountableNativeContainer");
    }

    public static Builder create(ComponentContext context) {
        return createWithSize(context, 0, 0);
    }

    /**
     * Tracks required props in requiredProps, whose bit i matches requiredPropNames[i]; only
     * creator (bit 0) is required.
     */
    public static final class Builder extends Component.Builder<Builder> {

        public MountableNativeContainer component;
        public final String[] requiredPropNames;
        public final int requiredPropCount;

        public ComponentContext context;

        public Builder() {
            super();
            String[] propNames = {"creator"};
            this.requiredPropNames = propNames;
            this.requiredPropCount = 1;
            this.requiredProps = new BitSet(1);
        }

        /**
         * Declared after the constructor, but as a final field assigned there, its position makes
         * no difference.
         */
        public final BitSet requiredProps;

        /**
         * Sets bit 0 so the creator counts as supplied when j runs.
         */
        public Builder setCreator(ITDFCustomViewCreator creator) {
            this.component.creator = creator;
            this.requiredProps.set(0);
            return this;
        }

        @Override
        public void C0(Component newComponent) {
            this.component = (MountableNativeContainer) newComponent;
        }

        public static void initBuilder(Builder builder, ComponentContext context, int styleAttr, int styleRes, MountableNativeContainer component) {
            builder.init(context, styleAttr, styleRes, component);
        }

        @Override
        public Builder I() {
            return this;
        }

        /**
         * Returns the component, after handing the required count, the set bits and the names to
         * k.
         */
        @Override
        public MountableNativeContainer j() {
            Component.Builder.k(1, this.requiredProps, this.requiredPropNames);
            return this.component;
        }

        /**
         * Binds a new component and context and clears the recorded bits; the setters write into
         * component, so they need init to have run first.
         */
        public final void init(ComponentContext context, int i, int j, MountableNativeContainer component) {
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

    /**
     * Wraps a fresh MountableNativeContainer, so each builder starts from default props: null
     * creator, zero sizes.
     */
    public static Builder createWithSize(ComponentContext componentContext, int styleAttr, int styleRes) {
        Builder builder = new Builder();
        Builder.initBuilder(builder, componentContext, styleAttr, styleRes, new MountableNativeContainer());
        return builder;
    }

    /**
     * Uses the same test as MountableNativeComponent.n: exact class, null-safe creator equality,
     * then minHeight and minWidth. Example: two instances with a null creator and sizes of 0 are
     * equal.
     */
    @Override
    public boolean n(Component other) {
        if (this == other) {
            return true;
        }
        if (other == null || MountableNativeContainer.class != other.getClass()) {
            return false;
        }
        MountableNativeContainer mountableNativeContainer = (MountableNativeContainer) other;
        ITDFCustomViewCreator ownCreator = this.creator;
        if (ownCreator != null ? !ownCreator.equals(mountableNativeContainer.creator) : mountableNativeContainer.creator != null) {
            return false;
        }
        if (this.minHeight != mountableNativeContainer.minHeight) {
            return false;
        }
        return this.minWidth == mountableNativeContainer.minWidth;
    }

    @Override
    public ComponentLifecycle.MountType B0() {
        return ComponentLifecycle.MountType.VIEW;
    }

    /**
     * Creates a TDFNativeViewWrapper through ContainerHelper; Q1 and g2 cast the mounted object
     * back to that type.
     */
    @Override
    public Object D1(Context context) {
        return ContainerHelper.createWrapper(context);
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
     * Stores the specs on the creator and reports max(minWidth, 1) by max(minHeight, 1), so 0 by
     * 50 becomes 1 by 50.
     */
    @Override
    public void N1(ComponentContext componentContext, s_2 layoutInfo, int widthSpec, int heightSpec, l4_2 outSize) {
        ContainerHelper.measure(componentContext, layoutInfo, widthSpec, heightSpec, outSize, this.minWidth, this.minHeight, this.creator);
    }

    /**
     * Keeps the wrapper's child when its recorded class matches the creator's pooling class;
     * otherwise it recycles that child and adds a pooled or newly created view.
     */
    @Override
    public void Q1(ComponentContext context, Object obj) {
        ContainerHelper.mount(context, (TDFNativeViewWrapper) obj, this.creator);
    }

    @Override
    public boolean W0() {
        return true;
    }

    /**
     * Removes the child, clears the wrapper tag and recycles the view under the creator's pooling
     * class.
     */
    @Override
    public void g2(ComponentContext context, Object obj) {
        ContainerHelper.unmount(context, (TDFNativeViewWrapper) obj, this.creator);
    }

    @Override
    public boolean h1() {
        return true;
    }

    /**
     * Returns 3, where the leaf component returns 0.
     */
    @Override
    public int h2() {
        return 3;
    }
}
