// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

import android.graphics.drawable.Drawable;
import android.view.ViewOutlineProvider;

import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaDirection;
import com.facebook.vlyoga.YogaEdge;
import com.facebook.vlyoga.YogaJustify;
import com.facebook.vlyoga.YogaPositionType;
import com.facebook.vlyoga.YogaWrap;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Component extends ComponentLifecycle implements Cloneable {
    private final String simpleName;
    public final Map<String, Object> props = new HashMap<>();
    public final List<Component> children = new ArrayList<>();
    private StateContainer state;
    private SparseArray<Object> dynamicValues;

    protected Component(String simpleName) {
        this.simpleName = simpleName;
    }

    protected Component() {
        this.simpleName = getClass().getSimpleName();
    }

    public String getSimpleName() {
        return simpleName;
    }

    public Component onCreateLayout(ComponentContext c) {
        return x1(c);
    }

    public Component x1(ComponentContext c) {
        return null;
    }

    public Component onCreateLayoutWithSizeSpec(ComponentContext c, int widthSpec, int heightSpec) {
        return onCreateLayout(c);
    }

    public Transition onCreateTransition(ComponentContext c) {
        return null;
    }

    public void O(ComponentContext c) {
    }

    public void onPrepare(ComponentContext c) {
        O(c);
    }

    /** Makes the view or drawable this component mounts. */
    public Object onCreateMountContent(android.content.Context c) {
        return D1(c);
    }

    public Object D1(android.content.Context c) {
        return null;
    }

    public void onMeasure(ComponentContext c, ComponentLayout layout, int widthSpec, int heightSpec, Size size) {
        // Sets the size from both spec sizes whatever their mode. Litho's default onMeasure
        // instead throws, telling the component to override it when it measures itself.
        size.width = SizeSpec.getSize(widthSpec);
        size.height = SizeSpec.getSize(heightSpec);
    }

    public void N1(ComponentContext c, s_2 layout, int widthSpec, int heightSpec, l4_2 size) {
        size.a = SizeSpec.getSize(widthSpec);
        size.b = SizeSpec.getSize(heightSpec);
    }

    public void onMount(ComponentContext c, Object content) {
        Q1(c, content);
    }

    public void Q1(ComponentContext c, Object content) {
    }

    public void a2(ComponentContext c, Object content) {
    }

    public void g2(ComponentContext c, Object content) {
    }

    /** Whether this component measures itself. */
    public boolean h1() {
        return false;
    }

    /** How many mount contents are kept for reuse. */
    public int h2() {
        return 3;
    }

    public boolean L() {
        return false;
    }

    public boolean W0() {
        return false;
    }

    public boolean isEquivalentTo(Component other) {
        return n(other);
    }

    public boolean n(Component other) {
        return this == other;
    }

    public void createInitialState(ComponentContext c) {
    }

    @Override
    public Object dispatchOnEvent(EventHandler handler, Object event) {
        return h0(handler, event);
    }

    public Object h0(EventHandler handler, Object event) {
        return null;
    }

    public StateContainer createStateContainer() {
        return null;
    }

    public n4_2 T2() {
        return null;
    }

    /** The state of this component, made on first use. */
    public StateContainer r3(ComponentContext c) {
        if (state == null) {
            state = createStateContainer();
            if (state == null) {
                state = T2();
            }
        }
        return state;
    }

    public void V3(StateContainer state) {
        this.state = state;
    }

    /** Measures without a layout engine: the size a spec fixes or bounds, else 0. */
    public void N3(ComponentContext c, int widthSpec, int heightSpec, l4_2 outSize) {
        outSize.a = SizeSpec.getMode(widthSpec) == SizeSpec.UNSPECIFIED ? 0 : SizeSpec.getSize(widthSpec);
        outSize.b = SizeSpec.getMode(heightSpec) == SizeSpec.UNSPECIFIED ? 0 : SizeSpec.getSize(heightSpec);
    }

    public void transferState(StateContainer previous, StateContainer next) {
    }

    public void B2(n4_2 previous, n4_2 next) {
    }

    public boolean a1() {
        return false;
    }

    public boolean K() {
        return false;
    }

    public Component makeShallowCopy() {
        try {
            // Object.clone copies the references to the final props map and children list, so the
            // copy and the original share them, and a prop or child added to either shows in both.
            // Litho components keep props in their own fields, which clone copies per object.
            return (Component) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public Component I3() {
        return makeShallowCopy();
    }

    /** Intercepts mounting of a component's content. */
    public interface c_2 {
        /** True when the mounted content keeps itself up to date and is not updated on remount. */
        default boolean shouldBypassUpdateContent() {
            return false;
        }
    }

    /** Copies the values animations change from one component to the next. */
    public abstract static class d {
        public void c(Component previous, Component next) {
        }

        protected SparseArray<Object> a(Component component) {
            return component.dynamicValues;
        }

        protected SparseArray<Object> b(Component component) {
            if (component.dynamicValues == null) {
                component.dynamicValues = new SparseArray<>();
            }
            return component.dynamicValues;
        }
    }

    public abstract static class Builder<T extends Builder<T>> implements Cloneable {
        protected ComponentContext mContext;
        protected ResourceResolver b;
        private Component component;

        public void init(ComponentContext c, int defStyleAttr, int defStyleRes, Component component) {
            O(c, defStyleAttr, defStyleRes, component);
        }

        public void O(ComponentContext c, int defStyleAttr, int defStyleRes, Component component) {
            this.mContext = c;
            this.b = c == null ? null : c.r();
            this.component = component;
        }

        public ComponentContext A() {
            return mContext;
        }

        public void setComponent(Component component) {
            C0(component);
        }

        public void C0(Component component) {
            this.component = component;
        }

        @SuppressWarnings("unchecked")
        public T getThis() {
            return I();
        }

        @SuppressWarnings("unchecked")
        public T I() {
            return (T) this;
        }

        protected T prop(String key, Object value) {
            component.props.put(key, value);
            return getThis();
        }

        public Component build() {
            return j();
        }

        public Component j() {
            return component;
        }

        /** A copy of this builder that builds a shallow copy of its component. */
        @Override
        @SuppressWarnings("unchecked")
        public Builder<T> clone() {
            try {
                Builder<T> copy = (Builder<T>) super.clone();
                copy.component = component.makeShallowCopy();
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Fails when a required prop (marked in the set) was not given. */
        protected static void checkArgs(int required, java.util.BitSet set, String[] names) {
            k(required, set, names);
        }

        protected static void k(int required, java.util.BitSet set, String[] names) {
            // Only the first missing prop is named. For example, with required 3 and bits {0, 2}
            // set, nextClearBit gives 1, which is below 3, so names[1] is reported. Litho's check
            // lists every missing prop.
            if (set != null && set.nextClearBit(0) < required) {
                throw new IllegalStateException("The following props are not marked as optional and were not supplied: "
                        + names[set.nextClearBit(0)]);
            }
        }

        public T r0(DynamicValue<Float> value) { return prop("pivotX", value); }
        public T s0(DynamicValue<Float> value) { return prop("pivotY", value); }
        public T E0(DynamicValue<Drawable> value) { return prop("shadow", value); }
        public T K0(DynamicValue<Float> value) { return prop("translationZ", value); }
        public T r(b2_2 value) { return prop("hostViewAttributes", value); }
        public T N(int value) { return prop("importantForAccessibility", value); }
        public T a(CharSequence value) { return prop("accessibilityRole", value); }
        public T J(Handle value) { return prop("handle", value); }
        public T i(Border value) { return prop("border", value); }
        public T m0(ViewOutlineProvider value) { return prop("outlineProvider", value); }
        public T n0(YogaEdge edge, float dips) { return prop("paddingPx" + edge, b.a(dips)); }
        public T t0(YogaEdge edge, float dips) { return prop("positionPx" + edge, b.a(dips)); }
        public T X(YogaEdge edge, float dips) { return prop("marginPx" + edge, b.a(dips)); }
        public T g0(float dips) { return prop("minHeightPx", b.a(dips)); }
        public T O0(float dips) { return prop("widthPx", b.a(dips)); }
        public T s(float dips) { return prop("flexBasisPx", b.a(dips)); }
        public T K(float dips) { return prop("heightPx", b.a(dips)); }
        public T a0(float dips) { return prop("maxHeightPx", b.a(dips)); }
        public T d0(float dips) { return prop("maxWidthPx", b.a(dips)); }
        public T j0(float dips) { return prop("minWidthPx", b.a(dips)); }
        public T b(CharSequence value) { return prop("accessibilityRoleDescription", value); }
        /** Accessibility state flags: 1 selected, 2 checked. */
        public T c(int value) { return prop("accessibilityState", value); }
        public T V(YogaEdge edge) { return prop("marginAuto" + edge, true); }
        public T W0(Builder<?> value) { return prop("insetShadow", value == null ? null : value.build()); }
        public T R0() { return prop("wrapInView", true); }
        /** Told when the LithoView showing this component's tree is set or cleared. */
        public T M0(v3_2 holder) { return prop("lithoViewHolder", holder); }
        public T Q(String value) { return prop("key", value); }
        public T q(boolean value) { return prop("enabled", value); }
        public T m(boolean value) { return prop("clipChildren", value); }
        public T p(CharSequence value) { return prop("contentDescription", value); }
        public T d(YogaAlign value) { return prop("alignSelf", value); }
        public T u(int value) { return prop("flexBasisPx", value); }
        public T t(float value) { return prop("flexBasisPercent", value); }
        public T y(Float value) { return prop("flexGrow", value); }
        public T z(Float value) { return prop("flexShrink", value); }
        public T w0(YogaPositionType value) { return prop("positionType", value); }
        public T c0(int value) { return prop("maxHeightPx", value); }
        public T b0(float value) { return prop("maxHeightPercent", value); }
        public T f(Float value) { return prop("aspectRatio", value); }
        public T Q0(int value) { return prop("widthPx", value); }
        public T P0(float value) { return prop("widthPercent", value); }
        public T M(int value) { return prop("heightPx", value); }
        public T L(float value) { return prop("heightPercent", value); }
        public T l0(int value) { return prop("minWidthPx", value); }
        public T k0(float value) { return prop("minWidthPercent", value); }
        public T f0(int value) { return prop("maxWidthPx", value); }
        public T e0(float value) { return prop("maxWidthPercent", value); }
        public T i0(int value) { return prop("minHeightPx", value); }
        public T h0(float value) { return prop("minHeightPercent", value); }
        public T g(Drawable value) { return prop("background", value); }
        public T S(Component.d value) { return prop("transitionStateCopier", value); }
        public T L0(EventHandler<f5_2> value) { return prop("visibleHandler", value); }
        public T P(EventHandler<k2_2> value) { return prop("invisibleHandler", value); }
        public T U(EventHandler<g3_2> value) { return prop("longClickHandler", value); }
        public T l(EventHandler<f_2> value) { return prop("clickHandler", value); }
        public T N0(EventHandler<k5> value) { return prop("layoutChangedHandler", value); }
        public T D0(Component.c_2 value) { return prop("mountInterceptor", value); }
        public T R(YogaDirection value) { return prop("layoutDirection", value); }
        public T G0(String value) { return prop("transitionKey", value); }
        public T H0(Transition.TransitionKeyType value) { return prop("transitionKeyType", value); }
        public T n(boolean value) { return prop("clipToOutline", value); }
        public T I0(DynamicValue<Float> value) { return prop("translationX", value); }
        public T J0(DynamicValue<Float> value) { return prop("translationY", value); }
        public T z0(DynamicValue<Float> value) { return prop("alpha", value); }
        public T B0(DynamicValue<Float> value) { return prop("pivot", value); }
        public T y0(DynamicValue<Float> value) { return prop("rotation", value); }
        public T e(DynamicValue<Float> value) { return prop("scale", value); }
        public T h(DynamicValue<Integer> value) { return prop("backgroundColor", value); }
        public T layoutDirection(YogaDirection value) { return prop("layoutDirection", value); }
        public T positionType(YogaPositionType value) { return prop("positionType", value); }
        public T transitionKey(String value) { return prop("transitionKey", value); }
        public T transitionKeyType(Transition.TransitionKeyType value) { return prop("transitionKeyType", value); }
        public T clickHandler(EventHandler<ClickEvent> value) { return prop("clickHandler", value); }
        public T invisibleHandler(EventHandler<InvisibleEvent> value) { return prop("invisibleHandler", value); }
        public T longClickHandler(EventHandler<LongClickEvent> value) { return prop("longClickHandler", value); }
        public T v0(YogaEdge edge, int value) { return prop("positionPx" + edge, value); }
        public T u0(YogaEdge edge, float value) { return prop("positionPercent" + edge, value); }
        public T Z(YogaEdge edge, int value) { return prop("marginPx" + edge, value); }
        public T Y(YogaEdge edge, float value) { return prop("marginPercent" + edge, value); }
        public T q0(YogaEdge edge, int value) { return prop("paddingPx" + edge, value); }
        public T o0(YogaEdge edge, float value) { return prop("paddingPercent" + edge, value); }
    }

    /** Builder of a component that holds children. */
    public abstract static class b<T extends b<T>> extends Builder<T> {
        public T V0(Component.Builder<?> value) {
            Component child = value == null ? null : value.build();
            if (child != null) {
                build().children.add(child);
            }
            return getThis();
        }

        public T child(Component.Builder<?> value) {
            Component child = value == null ? null : value.build();
            if (child != null) {
                build().children.add(child);
            }
            return getThis();
        }

        public T child(Component value) {
            Component child = value;
            if (child != null) {
                build().children.add(child);
            }
            return getThis();
        }

        public T f1(Component value) {
            Component child = value;
            if (child != null) {
                build().children.add(child);
            }
            return getThis();
        }

        public T S0(YogaAlign value) { return prop("alignContent", value); }
        public T T0(YogaAlign value) { return prop("alignItems", value); }
        public T Z0(YogaJustify value) { return prop("justifyContent", value); }
        public T a1(YogaWrap value) { return prop("wrap", value); }
        public T l1(boolean value) { return prop("reverse", value); }
        public T alignContent(YogaAlign value) { return prop("alignContent", value); }
        public T alignItems(YogaAlign value) { return prop("alignItems", value); }
        public T justifyContent(YogaJustify value) { return prop("justifyContent", value); }
        public T wrap(YogaWrap value) { return prop("wrap", value); }
        public T reverse(boolean value) { return prop("reverse", value); }
    }

    public abstract static class ContainerBuilder<T extends ContainerBuilder<T>> extends b<T> {
    }
}
