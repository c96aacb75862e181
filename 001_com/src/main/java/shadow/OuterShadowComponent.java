/*
 * A Litho component that mounts an OuterShadowDrawable. Its Builder records widthPixel,
 * heightPixel, resources and shadowData. D1 obtains the drawable from
 * OuterShadowHelper.createDrawable, and Q1 passes all four props to
 * OuterShadowHelper.bindDrawable. n compares the same four props.
 */
package shadow;

import android.content.Context;
import android.content.res.Resources;

import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

import java.util.BitSet;

import render.style.BoxShadowOptions;

public final class OuterShadowComponent extends Component {

    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int heightPixel;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public Resources resources;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public BoxShadowOptions shadowData;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int widthPixel;

    public OuterShadowComponent() {
        super("OuterShadow");
    }

    /**
     * Equal only to another object of exactly this class with matching heights and widths and with
     * resources and shadowData equal by equals; two nulls count as equal for each of these.
     */
    @Override
    public boolean n(Component other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (OuterShadowComponent.class != other.getClass()) {
            return false;
        } else {
            OuterShadowComponent component = (OuterShadowComponent) other;
            if (this.heightPixel != component.heightPixel) {
                return false;
            } else {
                Resources res = this.resources;
                if (res != null) {
                    if (!res.equals(component.resources)) {
                        return false;
                    }
                } else if (component.resources != null) {
                    return false;
                }

                BoxShadowOptions data = this.shadowData;
                if (data != null) {
                    if (!data.equals(component.shadowData)) {
                        return false;
                    }
                } else if (component.shadowData != null) {
                    return false;
                }

                return this.widthPixel == component.widthPixel;
            }
        }
    }

    public static OuterShadowComponent.Builder create(ComponentContext context) {
        return createWithSize(context, 0, 0);
    }

    /**
     * The two ints reach initBuilder as defStyleAttr and defStyleRes; create passes 0 for both.
     */
    public static OuterShadowComponent.Builder createWithSize(ComponentContext context, int defStyleAttr, int defStyleRes) {
        OuterShadowComponent.Builder builder = new OuterShadowComponent.Builder();
        OuterShadowComponent.Builder.init(builder, context, defStyleAttr, defStyleRes, new OuterShadowComponent());
        return builder;
    }

    /**
     * Mounted as a drawable, so the object from D1 is what Q1 later binds.
     */
    @Override
    public ComponentLifecycle.MountType B0() {
        return ComponentLifecycle.MountType.DRAWABLE;
    }

    @Override
    public Object D1(Context context) {
        return OuterShadowHelper.createDrawable(context);
    }

    @Override
    public boolean L() {
        return false;
    }

    /**
     * The cast relies on content being the OuterShadowDrawable produced by D1.
     */
    @Override
    public void Q1(ComponentContext context, Object content) {
        OuterShadowHelper.bindDrawable(context, (OuterShadowDrawable) content, this.widthPixel, this.heightPixel, this.resources, this.shadowData);
    }

    @Override
    public boolean h1() {
        return true;
    }

    @Override
    public int h2() {
        return 3;
    }

    public static final class Builder extends Component.Builder<OuterShadowComponent.Builder> {
        /**
         * Bit positions in mRequired index this array: 0 heightPixel, 1 res (set by resources), 2
         * shadowData, 3 widthPixel.
         */
        public final String[] REQUIRED_PROP_NAMES = new String[]{"heightPixel", "res", "shadowData", "widthPixel"};
        public final int REQUIRED_PROPS_COUNT = 4;
        public ComponentContext context;
        public OuterShadowComponent mOuterShadowComponent;
        public final BitSet mRequired = new BitSet(4);

        public static void init(OuterShadowComponent.Builder builder, ComponentContext context, int defStyleAttr, int defStyleRes, OuterShadowComponent component) {
            builder.initBuilder(context, defStyleAttr, defStyleRes, component);
        }

        @Override
        public void C0(Component component) {
            this.mOuterShadowComponent = (OuterShadowComponent) component;
        }

        @Override
        public OuterShadowComponent.Builder I() {
            return this;
        }

        @Override
        public OuterShadowComponent j() {
            // Passes the required count, the set bits and the names to k, then returns the
            // component being built.
            Component.Builder.k(4, this.mRequired, this.REQUIRED_PROP_NAMES);
            return this.mOuterShadowComponent;
        }

        /**
         * Clearing mRequired means each init starts with no props recorded as set.
         */
        public final void initBuilder(ComponentContext context, int defStyleAttr, int defStyleRes, OuterShadowComponent component) {
            super.O(context, defStyleAttr, defStyleRes, component);
            this.mOuterShadowComponent = component;
            this.context = context;
            this.mRequired.clear();
        }

        /**
         * Each setter writes straight into the held component and sets its own bit.
         */
        public OuterShadowComponent.Builder resources(Resources resources) {
            this.mOuterShadowComponent.resources = resources;
            this.mRequired.set(1);
            return this;
        }

        public OuterShadowComponent.Builder shadowData(BoxShadowOptions shadowData) {
            this.mOuterShadowComponent.shadowData = shadowData;
            this.mRequired.set(2);
            return this;
        }

        public OuterShadowComponent.Builder heightPixel(int heightPixel) {
            this.mOuterShadowComponent.heightPixel = heightPixel;
            Builder.this.mRequired.set(0);
            return this;
        }

        public OuterShadowComponent.Builder widthPixel(int widthPixel) {
            this.mOuterShadowComponent.widthPixel = widthPixel;
            Builder.this.mRequired.set(3);
            return this;
        }
    }
}
