/*
 * Litho component that lays out tile cells: the builder collects the children, tile width, tile
 * height and listener props, and onCreateLayoutWithSizeSpec hands them to
 * TileViewHelper.buildTileLayout. That layout registers event handlers made by this class's
 * factories. When one fires, dispatchOnEvent matches the handler id, unpacks the context and
 * listener stored with the handler, and calls the matching handle method, which forwards to
 * TileViewHelper.
 */
package layout.tile;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.LongClickEvent;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.f5_2;

import java.util.BitSet;
import java.util.List;

import event.ViewEventListener;

public final class TileViewComponent extends Component {

    /**
     * The only required prop; the builder's j() refuses to build until setChildren has been
     * called.
     */
    @Comparable(type = 5)
    @Prop(resType = ResType.NONE)
    public List<TileCell.TileCellBuilder> children;

    /**
     * tileWidth and tileHeight are set by the TileStateBindings setters from itemSpace and
     * lineError, and stay 0 when no style sets them.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int tileWidth;

    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int tileHeight;

    /**
     * Optional; when null, buildTileLayout attaches no event handlers.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public ViewEventListener clickListener;

    public TileViewComponent() {
        // The same name is passed to every handler factory below.
        super("VLTileView");
    }

    public static TileViewComponentBuilder create(ComponentContext context) {
        // Zero for both style attribute and style resource follows the Android convention of
        // applying no default style.
        return create(context, 0, 0);
    }

    public static TileViewComponentBuilder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
        TileViewComponentBuilder builder = new TileViewComponentBuilder();
        // Each builder gets a fresh TileViewComponent, and its setters then write straight into
        // it.
        TileViewComponentBuilder.initialize(builder, context, defStyleAttr, defStyleRes, new TileViewComponent());
        return builder;
    }

    /**
     * Each factory stores the context and then the listener as the handler's params, together with
     * a fixed id; dispatchOnEvent reads them back by position, so the ids and the param order must
     * stay in step with its switch.
     */
    public static EventHandler<ClickEvent> clickHandler(ComponentContext context, ViewEventListener listener) {
        return ComponentLifecycle.newEventHandler(TileViewComponent.class, "VLTileView", context, -1351902487, new Object[]{context, listener});
    }

    public static EventHandler<InvisibleEvent> invisibleHandler(ComponentContext context, ViewEventListener listener) {
        return ComponentLifecycle.newEventHandler(TileViewComponent.class, "VLTileView", context, -1932591986, new Object[]{context, listener});
    }

    public static EventHandler<LongClickEvent> longClickHandler(ComponentContext context, ViewEventListener listener) {
        return ComponentLifecycle.newEventHandler(TileViewComponent.class, "VLTileView", context, 71235917, new Object[]{context, listener});
    }

    public static EventHandler<f5_2> traversalVisibleHandler(ComponentContext context, ViewEventListener listener) {
        return ComponentLifecycle.newEventHandler(TileViewComponent.class, "VLTileView", context, 2133651137, new Object[]{context, listener});
    }

    @Override
    public boolean K() {
        return true;
    }

    /**
     * Both size specs are forwarded along with the props; buildTileLayout returns the finished
     * container, not a builder.
     */
    @Override
    public Component onCreateLayoutWithSizeSpec(ComponentContext context, int widthSpec, int heightSpec) {
        Component component = TileViewHelper.buildTileLayout(context
                , widthSpec
                , heightSpec
                , tileWidth
                , tileHeight
                , children
                , clickListener);
        return component;
    }

    /**
     * Each handle method forwards to TileViewHelper, which checks the listener for null.
     */
    public final void handleClick(HasEventDispatcher dispatcher, ComponentContext context, ViewEventListener listener) {
        TileViewComponent component = (TileViewComponent) dispatcher;
        TileViewHelper.onClick(context, listener);
    }

    /**
     * The returned boolean becomes dispatchOnEvent's result, and TileViewHelper.onLongClick
     * returns true.
     */
    public final boolean handleLongClick(HasEventDispatcher dispatcher, ComponentContext context, ViewEventListener listener) {
        TileViewComponent component = (TileViewComponent) dispatcher;
        return TileViewHelper.onLongClick(context, listener);
    }

    public final void handleTraversalVisible(HasEventDispatcher dispatcher, ComponentContext context, boolean visible, ViewEventListener listener) {
        TileViewComponent component = (TileViewComponent) dispatcher;
        TileViewHelper.onTraversalVisible(context, visible, listener);
    }

    public final void handleInvisible(HasEventDispatcher dispatcher, ComponentContext context, ViewEventListener listener) {
        TileViewComponent component = (TileViewComponent) dispatcher;
        TileViewHelper.onInvisible(context, listener);
    }

    // the ids match the ones given to the handlers created above
    @Override
    public Object dispatchOnEvent(EventHandler eventHandler, Object eventState) {
        // Every case except long click returns null; an id with no case reaches default and is
        // dropped.
        switch (eventHandler.c) {
            case -1932591986: {
                InvisibleEvent invisibleEvent = (InvisibleEvent) eventState;
                HasEventDispatcher dispatcher = eventHandler.b;
                Object[] params = eventHandler.d;
                handleInvisible(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
                return null;
            }
            case -1351902487: {
                ClickEvent clickEvent = (ClickEvent) eventState;
                HasEventDispatcher dispatcher = eventHandler.b;
                Object[] params = eventHandler.d;
                handleClick(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
                return null;
            }
            // The error case uses only the first param, cast to the context, and hands the
            // ErrorEvent to the lifecycle's error dispatch.
            case -1048037474:
                ComponentLifecycle.dispatchErrorEvent((ComponentContext) eventHandler.d[0], (ErrorEvent) eventState);
                return null;
            case 71235917: {
                LongClickEvent longClickEvent = (LongClickEvent) eventState;
                HasEventDispatcher dispatcher = eventHandler.b;
                Object[] params = eventHandler.d;
                return handleLongClick(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
            }
            case 2133651137: {
                f5_2 traversalEvent = (f5_2) eventState;
                HasEventDispatcher dispatcher = eventHandler.b;
                Object[] params = eventHandler.d;
                // The traversal event's flag is passed on as the visible argument.
                handleTraversalVisible(dispatcher, (ComponentContext) params[0], traversalEvent.b, (ViewEventListener) params[1]);
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * Writes props straight into the component it was initialized with; j() then returns that same
     * instance.
     */
    public static final class TileViewComponentBuilder extends Component.Builder<TileViewComponentBuilder> {
        public TileViewComponent component;
        public ComponentContext context;
        /**
         * The name array and the bit set track required props by index: index 0 is children,
         * matching required.set(0) in setChildren and the count 1 given to checkArgs.
         */
        public final String[] requiredPropNames = {"children"};
        public final int requiredPropCount;
        public final BitSet required;

        public TileViewComponentBuilder() {
            requiredPropCount = 1;
            required = new BitSet(1);
        }

        public static void initialize(TileViewComponentBuilder builder, ComponentContext context, int defStyleAttr, int defStyleRes, TileViewComponent component) {
            builder.initBuilder(context, defStyleAttr, defStyleRes, component);
        }

        @Override
        public void setComponent(Component component) {
            this.component = (TileViewComponent) component;
        }

        @Override
        public TileViewComponent j() {
            // checkArgs rejects the build while any required bit is unset, so a builder without
            // setChildren cannot build; a second call returns the same component.
            Component.Builder.checkArgs(1, required, requiredPropNames);
            return component;
        }

        public TileViewComponentBuilder setChildren(List<TileCell.TileCellBuilder> children) {
            component.children = children;
            required.set(0);
            return this;
        }

        public TileViewComponentBuilder setClickListener(ViewEventListener listener) {
            component.clickListener = listener;
            return this;
        }

        @Override
        public TileViewComponentBuilder I() {
            return this;
        }

        public final void initBuilder(ComponentContext context, int defStyleAttr, int defStyleRes, TileViewComponent component) {
            super.init(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
            // Clearing the bit set restarts required-prop tracking for the new component.
            this.required.clear();
        }

        /**
         * Both size setters are optional, and their values feed buildTileLayout's margin
         * arguments.
         */
        public TileViewComponentBuilder setTileWidth(int width) {
            component.tileWidth = width;
            return this;
        }

        public TileViewComponentBuilder setTileHeight(int height) {
            component.tileHeight = height;
            return this;
        }
    }
}
