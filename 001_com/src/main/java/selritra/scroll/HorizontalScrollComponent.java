/*
 * Declares a horizontally scrolling component whose props are filled in through its Builder and
 * then all passed to HorizontalScrollFactory.create when x1 builds the content. Each of the two
 * static handler methods stores the context and listener under an integer id. When an event
 * arrives, h0 matches that id and forwards to one of HorizontalScrollFactory's dispatch methods
 * with the same listener. A Builder must be set up by create or createWithSpan before any setter,
 * since each setter writes straight into the component it holds.
 */
package selritra.scroll;

import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.f5_2;
import com.facebook.litho.h1_2;
import com.facebook.litho.k2_2;
import com.facebook.litho.EventHandler;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.LithoHorizontalScrollView;
import com.facebook.litho.x1_2;
import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaDirection;
import com.facebook.vlyoga.YogaFlexDirection;
import com.facebook.vlyoga.YogaJustify;

import java.util.List;

import event.ViewEventListener;

import scrolling.ScrollController;
import scrolling.ScrollStateListener;

public final class HorizontalScrollComponent extends Component {
    /**
     * Builders whose results become the scroll content, in list order; a null list adds no
     * children.
     */
    @Comparable(
            type = 5
    )
    @Prop(
            resType = ResType.NONE
    )
    public List<Component.Builder<?>> children;
    @Comparable(
            type = 13
    )
    @Prop(
            resType = ResType.NONE
    )
    public ScrollController scrollHandler;
    @Comparable(
            type = 3
    )
    @Prop(
            resType = ResType.NONE
    )
    public boolean scrollbarEnabled;
    /**
     * Only RTL is kept as given; any other value, null included, is laid out as LTR by the
     * factory.
     */
    @Comparable(
            type = 13
    )
    @Prop(
            resType = ResType.NONE
    )
    public YogaDirection direction;
    @Comparable(
            type = 13
    )
    @Prop(
            resType = ResType.NONE
    )
    public ViewEventListener visibilityListener;
    @Comparable(
            type = 13
    )
    @Prop(
            resType = ResType.NONE
    )
    public LithoHorizontalScrollView.b scrollBinding;
    @Comparable(
            type = 13
    )
    @Prop(
            resType = ResType.NONE
    )
    public ScrollStateListener scrollListener;
    @Comparable(
            type = 13
    )
    @Prop(
            resType = ResType.NONE
    )
    public YogaAlign alignItems;
    /**
     * Only ROW_REVERSE changes the output: the factory passes true to l1 for it and false for
     * every other value, null included.
     */
    @Comparable(
            type = 13
    )
    @Prop(
            resType = ResType.NONE
    )
    public YogaFlexDirection flexDirection;
    @Comparable(
            type = 13
    )
    @Prop(
            resType = ResType.NONE
    )
    public YogaJustify justifyContent;

    public HorizontalScrollComponent() {
        super("VLHorizontalScroll");
    }

    public static Builder create(ComponentContext c2) {
        // Equivalent to createWithSpan with both size specs set to 0.
        return createWithSpan(c2, 0, 0);
    }

    public static Builder createWithSpan(ComponentContext c2, int widthSpec, int heightSpec) {
        Builder builder = new Builder();
        Builder.initialize(builder, c2, widthSpec, heightSpec, new HorizontalScrollComponent());
        return builder;
    }

    public static EventHandler<k2_2> createVisibleEventHandler(ComponentContext c2, ViewEventListener listener) {
        // The id given here is the one h0 matches to call onInvisibleEvent, and the array order,
        // context then listener, is what that case casts back.
        return ComponentLifecycle.n1(HorizontalScrollComponent.class, "VLHorizontalScroll", c2, -1932591986, new Object[]{c2, listener});
    }

    public static EventHandler<f5_2> createTraversalEventHandler(ComponentContext c2, ViewEventListener listener) {
        // The id matches the h0 case that calls onTraversalVisibleEvent, again with the context at
        // index 0 and the listener at index 1.
        return ComponentLifecycle.n1(HorizontalScrollComponent.class, "VLHorizontalScroll", c2, 2133651137, new Object[]{c2, listener});
    }

    public static final class Builder extends Component.Builder<Builder> {
        public HorizontalScrollComponent component;
        public ComponentContext componentContext;

        public Builder() {
        }

        public static void initialize(Builder builder, ComponentContext c2, int widthSpec, int heightSpec, HorizontalScrollComponent component) {
            // Goes through initWith, so component and componentContext are set before any setter
            // runs.
            builder.initWith(c2, widthSpec, heightSpec, component);
        }

        @Override
        public void C0(Component component) {
            // Swaps the component that the setters write into; j then returns whatever was set
            // last.
            this.component = (HorizontalScrollComponent) component;
        }

        @Override
        public HorizontalScrollComponent j() {
            return component;
        }

        /**
         * Each setter overwrites any earlier value and returns the builder so calls can be
         * chained.
         */
        public Builder setChildren(List<Component.Builder<?>> children) {
            this.component.children = children;
            return this;
        }


        public Builder setScrollHandler(ScrollController scrollHandler) {
            this.component.scrollHandler = scrollHandler;
            return this;
        }

        public Builder setScrollbarEnabled(boolean scrollbarEnabled) {
            this.component.scrollbarEnabled = scrollbarEnabled;
            return this;
        }

        public Builder setDirection(YogaDirection direction) {
            this.component.direction = direction;
            return this;
        }

        public Builder setVisibilityListener(ViewEventListener visibilityListener) {
            component.visibilityListener = visibilityListener;
            return this;
        }

        public Builder setScrollBinding(LithoHorizontalScrollView.b scrollBinding) {
            this.component.scrollBinding = scrollBinding;
            return this;
        }

        public Builder setScrollListener(ScrollStateListener scrollListener) {
            this.component.scrollListener = scrollListener;
            return this;
        }

        public Builder setAlignItems(YogaAlign alignItems) {
            this.component.alignItems = alignItems;
            return this;
        }

        public Builder setFlexDirection(YogaFlexDirection flexDirection) {
            this.component.flexDirection = flexDirection;
            return this;
        }

        public Builder setJustifyContent(YogaJustify justifyContent) {
            this.component.justifyContent = justifyContent;
            return this;
        }

        public final void initWith(ComponentContext c2, int widthSpec, int heightSpec, HorizontalScrollComponent component) {
            // The parent setup runs first and the subclass fields are set afterwards, so the
            // component held here is the one passed in.
            super.O(c2, widthSpec, heightSpec, component);
            this.component = component;
            this.componentContext = c2;
        }

        @Override
        public Builder I() {
            return this;
        }
    }

    @Override
    public Object h0(EventHandler _eh, Object _state) {
        // Any id not listed falls to default and returns null.
        switch (_eh.c) {
            case -1932591986:
                k2_2 _e = (k2_2) _state;
                x1_2 _prevEventHandler = _eh.b;
                Object[] _prevEventState = _eh.d;
                onInvisibleEvent(_prevEventHandler, (ComponentContext) _prevEventState[0], (ViewEventListener) _prevEventState[1]);
                return null;
            case -1048037474:
                // This id is not one made by the two handler methods above; its first stored
                // argument is read as a context and passed with the event object to
                // ComponentLifecycle.Z.
                ComponentLifecycle.Z((ComponentContext) _eh.d[0], (h1_2) _state);
                return null;
            case 2133651137:
                f5_2 _e1 = (f5_2) _state;
                x1_2 _prevEventHandler1 = _eh.b;
                Object[] _prevEventState1 = _eh.d;
                // The visible flag comes from the event object, while the context and listener
                // come from the array stored when the handler was created.
                onTraversalVisibleEvent(_prevEventHandler1, (ComponentContext) _prevEventState1[0], _e1.b, (ViewEventListener) _prevEventState1[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Component x1(ComponentContext c2) {
        // Every prop is passed in whether it was set or not; unset ones arrive as null, or false
        // for scrollbarEnabled.
        return HorizontalScrollFactory.create(
                c2,
                this.scrollbarEnabled,
                this.scrollBinding,
                this.scrollListener,
                this.scrollHandler,
                this.children,
                this.justifyContent,
                this.alignItems,
                this.flexDirection,
                this.direction,
                this.visibilityListener
        );
    }

    public final void onInvisibleEvent(x1_2 dispatcher, ComponentContext c, ViewEventListener visibilityListener) {
        HorizontalScrollComponent component = (HorizontalScrollComponent) dispatcher;
        // The factory method does nothing when the listener is null.
        HorizontalScrollFactory.dispatchInvisible(c, visibilityListener);
    }

    public final void onTraversalVisibleEvent(x1_2 dispatcher, ComponentContext c, boolean visible, ViewEventListener visibilityListener) {
        HorizontalScrollComponent component = (HorizontalScrollComponent) dispatcher;
        HorizontalScrollFactory.dispatchTraversalVisible(c, visible, visibilityListener);
    }
}
