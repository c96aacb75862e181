/*
 * Litho component that renders a flex Row or Column through VLViewUtils.buildVLView from its
 * props, and keeps the last reported width and height in a SizeState. Each static create*Handler
 * method builds an event handler that stores the context and listeners as params and tags it with
 * an int id. dispatchOnEvent matches that id and calls the on* method, which forwards to
 * VLViewUtils. Layout changes are compared with the stored size; updateWidth and updateHeight
 * queue state updates, and SizeState.applyStateUpdate applies them later.
 */
package selritra.litho;

import androidx.annotation.VisibleForTesting;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.LongClickEvent;
import com.facebook.litho.StateContainer;
import com.facebook.litho.StateValue;
import com.facebook.litho.Transition;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.f5_2;
import com.facebook.litho.k5;
import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaFlexDirection;
import com.facebook.vlyoga.YogaJustify;
import com.facebook.vlyoga.YogaWrap;

import java.util.List;

import event.ViewEventListener;
import selritra.drawable.TransitionSpec;

public final class VLViewComponent extends Component {

    /**
     * Per-component state holding the last width and height seen by a layout change; both start at
     * 0 in createInitialState and are carried over by transferState.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public static class SizeState extends StateContainer {
        @Comparable(type = 3)
        public int width;
        @Comparable(type = 3)
        public int height;

        /**
         * Applies a queued update: type 0 (from updateWidth) sets width and type 1 (from
         * updateHeight) sets height, each from params[0] as an Integer. Any other type changes
         * nothing. The value goes through a StateValue so the VLViewUtils apply methods can write
         * it.
         */
        @Override
        public void applyStateUpdate(StateContainer.StateUpdate stateUpdate) {
            final Object[] newState = stateUpdate.params;
            switch (stateUpdate.type) {
                case 0: {
                    StateValue<Integer> width = new StateValue<>();
                    width.set(this.width);
                    VLViewUtils.applyWidthUpdate(width, (Integer) newState[0]);
                    this.width = width.get();
                    break;
                }

                case 1: {
                    StateValue<Integer> height = new StateValue<>();
                    height.set(this.height);
                    VLViewUtils.applyHeightUpdate(height, (Integer) newState[0]);
                    this.height = height.get();
                    break;
                }
        }
    }
    }

    /**
     * Sets both sizes to 0 through resetSizeStates, so the first layout change with a non-zero
     * size counts as a change.
     */
    @Override
    public void createInitialState(ComponentContext c) {
        StateValue<Integer> width = new StateValue<>();
        StateValue<Integer> height = new StateValue<>();
        VLViewUtils.resetSizeStates(c, width, height);
        getSizeState(c).width = width.get();
        getSizeState(c).height = height.get();
    }

    /**
     * Reached through dispatchOnEvent for the click handler id; the listeners get onClick(null)
     * through VLViewUtils, and the ClickEvent itself is not passed on.
     */
    public final void onClick(HasEventDispatcher dispatcher, ComponentContext componentContext, ViewEventListener listeners) {
        VLViewComponent component = (VLViewComponent) dispatcher;
        VLViewUtils.dispatchClick(componentContext, listeners);
    }

    /**
     * Returns dispatchLongClick's result, which is true even when listeners is null.
     */
    public final boolean onLongClick(HasEventDispatcher dispatcher, ComponentContext c, ViewEventListener listeners) {
        VLViewComponent component = (VLViewComponent) dispatcher;
        return VLViewUtils.dispatchLongClick(c, listeners);
    }

    /**
     * Uses the listeners captured when the invisible handler was created; a null listeners does
     * nothing.
     */
    public final void OnInvisible(HasEventDispatcher dispatcher, ComponentContext context,
                            ViewEventListener listeners) {
        VLViewComponent component = (VLViewComponent) dispatcher;
        VLViewUtils.dispatchInvisible(context, listeners);
    }

    /**
     * Forwards visible to the listeners' onTraversalVisible when listeners is non-null.
     */
    public final void OnTraversalVisible(
            HasEventDispatcher dispatcher,
            ComponentContext c,
            boolean visible,
            ViewEventListener listeners
    ) {
        VLViewComponent component = (VLViewComponent) dispatcher;
        VLViewUtils.dispatchTraversalVisible(c, visible, listeners);
    }

    /**
     * Passes the new size together with the stored SizeState width and height as the old size, so
     * dispatchLayoutChanged can tell whether anything changed. The state is read through the
     * dispatcher cast to VLViewComponent.
     */
    public final void onLayoutChanged(
            HasEventDispatcher dispatcher,
            ComponentContext c,
            int width,
            int height,
            ViewEventListener listeners) {
        VLViewComponent component = (VLViewComponent) dispatcher;
        VLViewUtils.dispatchLayoutChanged(c, width, height, component.getSizeState(c).width, component.getSizeState(c).height,
                listeners );
    }

    /**
     * Queues a type 0 state update carrying the new width, which applyStateUpdate stores later;
     * when c.g() returns null nothing is queued.
     */
    public static void updateWidth(ComponentContext c, int width) {
        if (c.g() == null) {
            return;
        }
        c.P(new StateContainer.StateUpdate(0, width), "updateState:VLView.updateWidth");
    }

    /**
     * Same as updateWidth for height, using update type 1.
     */
    public static void updateHeight(ComponentContext c, int height) {
        if (c.g() == null) {
            return;
        }
        c.P(new StateContainer.StateUpdate(1, height), "updateState:VLView.updateHeight");
    }

    /**
     * Uses the same "VLViewSpec" key that buildVLView gives the layout when transitionKey is set.
     */
    @Override
    public Transition onCreateTransition(ComponentContext c) {
        return VLViewUtils.createTransition(c, transitionKey);
    }

    /**
     * This id must match the dispatchOnEvent case that calls onClick; params are stored as
     * [context, listeners] and read back by index there.
     */
    public static EventHandler<ClickEvent> createClickHandler(ComponentContext c, ViewEventListener listeners) {
        return ComponentLifecycle.newEventHandler(VLViewComponent.class, "VLView", c, -1351902487, new Object[]{c, listeners});
    }

    /**
     * Paired with the OnInvisible case in dispatchOnEvent.
     */
    public static EventHandler<InvisibleEvent> createInvisibleHandler(ComponentContext c, ViewEventListener listeners) {
        return ComponentLifecycle.newEventHandler(VLViewComponent.class, "VLView", c, -1932591986, new Object[]{c, listeners});
    }

    /**
     * Paired with the onLongClick case, whose boolean result dispatchOnEvent returns.
     */
    public static EventHandler<LongClickEvent> createLongClickHandler(ComponentContext c, ViewEventListener listeners) {
        return ComponentLifecycle.newEventHandler(VLViewComponent.class, "VLView", c, 71235917, new Object[]{c, listeners});
    }

    /**
     * Paired with the OnTraversalVisible case.
     */
    public static EventHandler<f5_2> createTraversalVisibleHandler(ComponentContext c, ViewEventListener listeners) {
        return ComponentLifecycle.newEventHandler(VLViewComponent.class, "VLView", c, 2133651137, new Object[]{c, listeners});
    }

    /**
     * Paired with the onLayoutChanged case.
     */
    public static EventHandler<k5> createLayoutChangedHandler(ComponentContext c, ViewEventListener listeners) {
        return ComponentLifecycle.newEventHandler(VLViewComponent.class, "VLView", c, 1282357027, new Object[]{c, listeners});
    }

    /**
     * Copies the stored size from the previous state container so width and height carry over to
     * the next one; without this the new container keeps Java's default 0 for both.
     */
    @Override
    public void transferState(StateContainer previous, StateContainer next) {
        SizeState previousState = (SizeState) previous;
        SizeState nextState = (SizeState) next;
        nextState.height = previousState.height;
        nextState.width = previousState.width;
    }

    @Override
    public SizeState createStateContainer() {
        return new SizeState();
    }

    @Override
    public boolean a1() {
        return true;
    }

    /**
     * Casts the state container that r3 returns for c to SizeState; the layout-changed path reads
     * the old size from it.
     */
    public final SizeState getSizeState(ComponentContext c) {
        return (SizeState) super.r3(c);
    }

    /**
     * Also makes a shallow copy of nestedComponent when present and passes a new SizeState to V3;
     * the other props are left as super.makeShallowCopy set them.
     */
    @Override
    public VLViewComponent makeShallowCopy() {
        VLViewComponent component = (VLViewComponent) super.makeShallowCopy();
        Component nested = component.nestedComponent;
        component.nestedComponent = nested != null ? nested.makeShallowCopy() : null;
        component.V3(new SizeState());
        return component;
    }

    /**
     * An id that matches no case returns null without calling anything.
     */
    @Override
    public Object dispatchOnEvent(EventHandler eventHandler, Object eventState) {
        // ids are the ones given to newEventHandler by the create*Handler methods
        switch (eventHandler.id) {
            case -1932591986:
                {
                    InvisibleEvent event = (InvisibleEvent) eventState;
                    HasEventDispatcher dispatcher = eventHandler.mHasEventDispatcher;
                    Object[] params = eventHandler.params;
                    OnInvisible(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
                    return null;
                }
            case -1351902487:
                {
                    ClickEvent event = (ClickEvent) eventState;
                    HasEventDispatcher dispatcher = eventHandler.mHasEventDispatcher;
                    Object[] params = eventHandler.params;
                    onClick(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
                    return null;
                }
            // Error events go to ComponentLifecycle.dispatchErrorEvent with the context stored in
            // params[0].
            case -1048037474:
                ComponentLifecycle.dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ErrorEvent) eventState);
                return null;
            case 71235917:
                {
                    LongClickEvent event = (LongClickEvent) eventState;
                    HasEventDispatcher dispatcher = eventHandler.mHasEventDispatcher;
                    Object[] params = eventHandler.params;
                    // Only this case returns a value other than null: the Boolean from
                    // onLongClick.
                    return onLongClick(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
                }
            case 1282357027:
                {
                    k5 event = (k5) eventState;
                    HasEventDispatcher dispatcher = eventHandler.mHasEventDispatcher;
                    Object[] params = eventHandler.params;
                    onLayoutChanged(dispatcher, (ComponentContext) params[0], event.a, event.b, (ViewEventListener) params[1]);
                    return null;
                }
            case 2133651137:
                {
                    f5_2 event = (f5_2) eventState;
                    HasEventDispatcher dispatcher = eventHandler.mHasEventDispatcher;
                    Object[] params = eventHandler.params;
                    OnTraversalVisible(dispatcher, (ComponentContext) params[0], event.b, (ViewEventListener) params[1]);
                    return null;
                }
            default:
                return null;
        }
    }

    // -----------------------------------------------------------------------------------------
    /**
     *  !!!! property修改必须同步 {@link VLViewUtils }!!!
     */
    @Comparable(type = 10)
    @Prop(resType = ResType.NONE)
    public Component nestedComponent;

    /**
     * Child builders are added to the layout after nestedComponent, in list order; a null or empty
     * list adds none.
     */
    @Comparable(type = 5)
    @Prop(resType = ResType.NONE)
    public List<Component.Builder<?>> children;

    /**
     * Any non-null value turns on the fixed "VLViewSpec" transition key in buildVLView and is
     * handed to TransitionFactory by createTransition.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public TransitionSpec transitionKey;

    /**
     * Defaults to COLUMN; a null value set through the builder also ends up as a Column layout.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaFlexDirection flexDirection = VLViewUtils.DEFAULT_FLEX_DIRECTION;

    /**
     * This field and the three after it start at the VLViewUtils defaults, and buildVLView applies
     * them only when they are non-null.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaJustify justifyContent = VLViewUtils.DEFAULT_JUSTIFY;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaAlign alignItems = VLViewUtils.DEFAULT_ALIGN_ITEMS;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaAlign alignContent = VLViewUtils.DEFAULT_ALIGN_CONTENT;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaWrap wrap = VLViewUtils.DEFAULT_WRAP;

    /**
     * When non-null, buildVLView adds click and long-click handlers if the listener reports them
     * enabled, and adds the traversal-visible, invisible and layout-changed handlers in every
     * case.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public ViewEventListener listeners;


    /**
     * Each setter writes straight into one VLViewComponent instance, and build returns that same
     * instance, so values set after build change the component already returned.
     */
    public static final class Builder extends Component.Builder<Builder> {

        public VLViewComponent component;
        public ComponentContext componentContext;

        /**
         * Delegates to initWith, which also stores the component and the context on the builder.
         */
        public static void initBuilder(Builder builder, ComponentContext componentContext, int resId, int styleAttr, VLViewComponent component) {
            builder.initWith(componentContext, resId, styleAttr, component);
        }

        /**
         * Throws ClassCastException for any Component that is not a VLViewComponent.
         */
        @Override
        public void setComponent(Component component) {
            this.component = (VLViewComponent)component;
        }

        public Builder setFlexDirection(YogaFlexDirection flexDirection) {
            this.component.flexDirection = flexDirection;

            return this;
        }

        public Builder setJustifyContent(YogaJustify justifyContent) {
            this.component.justifyContent = justifyContent;
            return this;
        }

        public Builder setAlignItems(YogaAlign alignItems) {
            this.component.alignItems = alignItems;
            return this;
        }

        public Builder setAlignContent(YogaAlign alignContent) {
            this.component.alignContent = alignContent;
            return this;
        }

        public Builder setWrap(YogaWrap wrap) {
            this.component.wrap = wrap;
            return this;
        }

        public Builder setTransitionKey(TransitionSpec transitionKey) {
            this.component.transitionKey = transitionKey;
            return this;
        }

        public Builder setChildren(List<Component.Builder<?>> children) {
            this.component.children = children;
            return this;
        }

        /**
         * Builds the nested builder at once; null clears the nested component.
         */
        public Builder setNestedComponent(Component.Builder<?> nestedComponent) {
            this.component.nestedComponent = nestedComponent == null ? null : nestedComponent.build();
            return this;
        }

        public Builder setListeners(ViewEventListener listeners) {
            this.component.listeners = listeners;
            return this;
        }

        @Override
        public Builder getThis() {
            return this;
        }

        @Override
        public VLViewComponent build() {
            return this.component;
        }

        /**
         * Passes the context, resId, styleAttr and component to the base init, then keeps the
         * component so the setters have a target.
         */
        public final void initWith(ComponentContext componentContext, int resId, int styleAttr, VLViewComponent component){
            super.init(componentContext, resId, styleAttr, component);
            this.component = component;
            this.componentContext = componentContext;
        }
    }

    /**
     * Same as newBuilderWithSize with 0 for both values.
     */
    public static Builder newBuilder(ComponentContext componentContext) {
        return newBuilderWithSize(componentContext, 0, 0);
    }

    /**
     * widthSpec and heightSpec reach initWith as resId and styleAttr; each call creates a new
     * component.
     */
    public static Builder newBuilderWithSize(ComponentContext componentContext, int widthSpec, int heightSpec) {
        Builder lithoContainerBuilder = new Builder();
        Builder.initBuilder(lithoContainerBuilder, componentContext, widthSpec, heightSpec, new VLViewComponent());
        return lithoContainerBuilder;
    }

    public VLViewComponent() {
        super("VLView");
    }

    /**
     * Reads all props at layout time and lets buildVLView put together the Row or Column.
     */
    @Override
    public Component onCreateLayout(ComponentContext c) {
        return VLViewUtils.buildVLView(c,flexDirection,nestedComponent,children,justifyContent,alignItems,alignContent,wrap,transitionKey,listeners);
    }

}
