/*
 * Litho component for one list cell, holding its flex layout props, child builders, a position and
 * enabled flag, and a ViewEventListener. A Builder from create or createAt writes its setters
 * straight into the component instance it wraps, and j returns that same instance. x1 hands the
 * props to ListCellHelper.createComponent, which builds the row or column, and O forwards position
 * and enabled to ListCellHelper.applyLayoutState. Each create*Handler factory tags its handler
 * with a fixed number, and h0 switches on those same numbers to call the matching perform method
 * with the context and listener stored in the handler's parameter array.
 */
package elrenor;

import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.f5_2;
import com.facebook.litho.g3_2;
import com.facebook.litho.h1_2;
import com.facebook.litho.k2_2;
import com.facebook.litho.EventHandler;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.x1_2;
import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaFlexDirection;
import com.facebook.vlyoga.YogaJustify;
import com.facebook.vlyoga.YogaWrap;

import java.util.List;

import event.ViewEventListener;

public final class ListCellComponent extends Component {
    /**
     * Defaults to false, and ListContentSpec reads it together with position to build the section
     * key.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean enabled;

    /**
     * Defaults to 1 when setPosition is never called, so a cell with no mainLength style and no
     * enabled flag gets the key "ElreNorContentSpec1&false" in ListContentSpec.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int position = 1;

    /**
     * A null direction is treated as COLUMN by ListCellHelper.createComponent.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaFlexDirection flexDirection;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaAlign alignItems;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaAlign alignContent;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaJustify justifyContent;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaWrap flexWrap;

    /**
     * Added to the container in list order, and a null or empty list adds no children.
     */
    @Comparable(type = 5)
    @Prop(resType = ResType.NONE)
    public List<Component.Builder<?>> children;

    /**
     * When null, createComponent attaches no event handlers, and every ListCellHelper handle
     * method does nothing.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public ViewEventListener listener;

    public ListCellComponent() {
        // "ElreNorCell" is the component name; the handler factories below pass the same name.
        super("ElreNorCell");
    }

    /**
     * Uses 0 for both the default style attribute and the default style resource.
     */
    public static ListCellComponent.Builder create(ComponentContext componentContext) {
        return createAt(componentContext, 0, 0);
    }

    public static ListCellComponent.Builder createAt(ComponentContext componentContext, int defStyleAttr, int defStyleRes) {
        final ListCellComponent.Builder builder = new ListCellComponent.Builder();
        // A fresh ListCellComponent is made for each builder, so two builders never write into the
        // same instance.
        ListCellComponent.Builder.initialize(builder, componentContext, defStyleAttr, defStyleRes, new ListCellComponent());
        return builder;
    }

    public static EventHandler<com.facebook.litho.f_2> createClickHandler(ComponentContext componentContext, ViewEventListener listener) {
        // The number passed here must equal the h0 case that calls performClick, and the params
        // order, context then listener, is the order h0 unpacks.
        return ComponentLifecycle.n1(ListCellComponent.class, "ElreNorCell", componentContext, -1351902487, new Object[]{componentContext, listener});
    }

    public static EventHandler<k2_2> createInvisibleHandler(ComponentContext componentContext, ViewEventListener listener) {
        // Matches the first case in h0, which calls performInvisible with the same two parameters.
        return ComponentLifecycle.n1(ListCellComponent.class, "ElreNorCell", componentContext, -1932591986, new Object[]{componentContext, listener});
    }

    public static EventHandler<g3_2> createLongClickHandler(ComponentContext componentContext, ViewEventListener listener) {
        // Matches the h0 case whose boolean result comes from performLongClick.
        return ComponentLifecycle.n1(ListCellComponent.class, "ElreNorCell", componentContext, 71235917, new Object[]{componentContext, listener});
    }

    public static EventHandler<f5_2> createTraversalHandler(ComponentContext componentContext, ViewEventListener listener) {
        // Matches the h0 case that also reads a value from the event itself.
        return ComponentLifecycle.n1(ListCellComponent.class, "ElreNorCell", componentContext, 2133651137, new Object[]{componentContext, listener});
    }

    @Override
    public void O(ComponentContext componentContext) {
        ListCellHelper.applyLayoutState(componentContext, position, enabled);
    }

    @Override
    public Component x1(ComponentContext componentContext) {
        // The props are passed by position, so this argument order must stay in step with
        // createComponent's parameter list, where justifyContent comes between the children and
        // alignItems.
        return ListCellHelper.createComponent(componentContext, flexDirection, children,
                justifyContent, alignItems, alignContent, flexWrap, listener);
    }

    public final void performClick(
            x1_2 dispatcher,
            final ComponentContext componentContext,
            ViewEventListener listener) {
        ListCellComponent component = (ListCellComponent) dispatcher;
        ListCellHelper.handleClick(componentContext, listener);
    }

    public final boolean performLongClick(
            x1_2 dispatcher,
            final ComponentContext componentContext,
            ViewEventListener listener) {
        ListCellComponent component = (ListCellComponent) dispatcher;
        // ListCellHelper.handleLongClick always returns true, so h0 always returns true for a long
        // click.
        return ListCellHelper.handleLongClick(componentContext, listener);
    }

    public final void performInvisible(
            x1_2 dispatcher,
            final ComponentContext componentContext,
            ViewEventListener listener) {
        ListCellComponent component = (ListCellComponent) dispatcher;
        ListCellHelper.handleInvisible(componentContext, listener);
    }

    public final void performTraversalVisible(
            x1_2 dispatcher,
            final ComponentContext componentContext, boolean visible,
            ViewEventListener listener) {
        ListCellComponent component = (ListCellComponent) dispatcher;
        ListCellHelper.handleTraversalVisible(componentContext, visible, listener);
    }

    // Routes a dispatched event to its handler by the event id.
    @Override
    public Object h0(EventHandler eventHandler, Object event) {
        switch (eventHandler.c) {
            case -1932591986: {
                k2_2 invisibleEvent = (k2_2) event;
                x1_2 dispatcher = eventHandler.b;
                Object[] params = eventHandler.d;
                performInvisible(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
                return null;
            }
            case -1351902487: {
                com.facebook.litho.f_2 clickEvent = (com.facebook.litho.f_2) event;
                x1_2 dispatcher = eventHandler.b;
                Object[] params = eventHandler.d;
                performClick(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
                return null;
            }
            // No factory in this class creates a handler with this number, and the event is passed
            // to ComponentLifecycle.Z along with the context from the handler's first parameter.
            case -1048037474:
                ComponentLifecycle.Z((ComponentContext) eventHandler.d[0], (h1_2) event);
                return null;
            case 71235917: {
                g3_2 longClickEvent = (g3_2) event;
                x1_2 dispatcher = eventHandler.b;
                Object[] params = eventHandler.d;
                return performLongClick(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
            }
            case 2133651137: {
                f5_2 traversalEvent = (f5_2) event;
                x1_2 dispatcher = eventHandler.b;
                Object[] params = eventHandler.d;
                // This is the only case that passes a value taken from the event object,
                // traversalEvent.b, which it forwards as the visible argument.
                performTraversalVisible(dispatcher, (ComponentContext) params[0], traversalEvent.b, (ViewEventListener) params[1]);
                return null;
            }
            // An unknown number is ignored, and null is returned.
            default:
                return null;
        }
    }

    /**
     * Wraps one ListCellComponent, and every setter changes that instance in place and returns
     * this, so calling a setter after j() also changes the component already returned.
     */
    public static final class Builder extends Component.Builder<ListCellComponent.Builder> {
        public ListCellComponent component;
        public ComponentContext context;

        public static void initialize(ListCellComponent.Builder builder, ComponentContext componentContext, int defStyleAttr, int defStyleRes, ListCellComponent component) {
            builder.init(componentContext, defStyleAttr, defStyleRes, component);
        }

        @Override
        public void C0(Component component) {
            // Replaces the wrapped instance, so setters called afterwards write into the new
            // component.
            this.component = (ListCellComponent) component;
        }

        public ListCellComponent.Builder setAlignContent(YogaAlign align) {
            component.alignContent = align;
            return this;
        }

        public ListCellComponent.Builder setAlignItems(YogaAlign align) {
            component.alignItems = align;
            return this;
        }

        @Override
        public ListCellComponent j() {
            return component;
        }

        public ListCellComponent.Builder setChildren(List<Component.Builder<?>> children) {
            component.children = children;
            return this;
        }

        public ListCellComponent.Builder setListener(ViewEventListener listener) {
            component.listener = listener;
            return this;
        }

        public ListCellComponent.Builder setFlexDirection(YogaFlexDirection direction) {
            component.flexDirection = direction;
            return this;
        }

        @Override
        public ListCellComponent.Builder I() {
            return this;
        }

        /**
         * The parent's O gets the same four arguments before the component and context are kept on
         * this builder.
         */
        public final void init(ComponentContext componentContext, int defStyleAttr, int defStyleRes, ListCellComponent component) {
            super.O(componentContext, defStyleAttr, defStyleRes, component);
            this.component = component;
            context = componentContext;
        }

        public ListCellComponent.Builder setEnabled(boolean enabled) {
            component.enabled = enabled;
            return this;
        }

        public ListCellComponent.Builder setJustifyContent(YogaJustify justify) {
            component.justifyContent = justify;
            return this;
        }

        public ListCellComponent.Builder setPosition(int position) {
            component.position = position;
            return this;
        }

        public ListCellComponent.Builder setFlexWrap(YogaWrap wrap) {
            component.flexWrap = wrap;
            return this;
        }
    }
}
