/*
 * Static helpers behind VLViewComponent. They hold the default flex values, pick a Row or Column
 * builder for a flex direction, build the layout from props, create the transition and forward
 * events to ViewEventListener. dispatchLayoutChanged also keeps the component's stored size in
 * step with layout by queueing width and height updates.
 */
package selritra.litho;

import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.Row;
import com.facebook.litho.StateValue;
import com.facebook.litho.Transition;
import com.facebook.litho.annotations.Prop;
import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaFlexDirection;
import com.facebook.vlyoga.YogaJustify;
import com.facebook.vlyoga.YogaWrap;
import com.tencent.selritra.vnutil.tool.LayoutConfig;

import java.util.List;

import event.ViewEventListener;
import selritra.drawable.TransitionFactory;
import selritra.drawable.TransitionSpec;
import selritra.drawable.TransitionStateCopier;

public class VLViewUtils {

    public static final YogaFlexDirection DEFAULT_FLEX_DIRECTION = YogaFlexDirection.COLUMN;

    public static final YogaJustify DEFAULT_JUSTIFY = YogaJustify.FLEX_START;

    public static final YogaAlign DEFAULT_ALIGN_ITEMS = YogaAlign.STRETCH;

    public static final YogaAlign DEFAULT_ALIGN_CONTENT = YogaAlign.FLEX_START;

    public static final YogaWrap DEFAULT_WRAP = YogaWrap.NO_WRAP;

    /**
     * ROW gives a Row, ROW_REVERSE a reversed Row and COLUMN_REVERSE a reversed Column; COLUMN,
     * null and any other value give a plain Column.
     */
    public static Component.ContainerBuilder<?> createDirectionalLayout(ComponentContext c,YogaFlexDirection flexDirection) {
        // Is the vertical or horizontal variation of layout to should be used?
        final Component.ContainerBuilder<?> layout =
                YogaFlexDirection.ROW == flexDirection
                        ? Row.create(c)
                        : YogaFlexDirection.ROW_REVERSE == flexDirection
                        ? Row.create(c).reverse(true)
                        : YogaFlexDirection.COLUMN_REVERSE == flexDirection
                        ? Column.create(c).reverse(true)
                        : Column.create(c);

        return layout;
    }

    public static void dispatchClick(ComponentContext componentContext, ViewEventListener listeners) {
        // A null listeners is ignored; onClick receives null as its argument.
        if (listeners != null) {
            listeners.onClick(null);
        }
    }
    /**
     * Sets both values to 0, the starting size that createInitialState uses.
     */
    public static void resetSizeStates(ComponentContext componentContext,StateValue<Integer> width,StateValue<Integer> height) {
        Integer zero = 0;
        width.set(zero);
        height.set(zero);
    }

    /**
     * A null flexDirection falls back to COLUMN. nestedComponent is added before the child
     * builders, only non-null flex props are applied, and handlers are wired only when listeners
     * is non-null.
     */
    public static Component buildVLView(ComponentContext c,
                                          @Prop YogaFlexDirection flexDirection,
                                          @Prop Component nestedComponent,
                                          @Prop List<Component.Builder<?>> children,
                                          @Prop YogaJustify justifyContent,
                                          @Prop YogaAlign alignItems,
                                          @Prop YogaAlign alignContent,
                                          @Prop YogaWrap wrap,
                                          @Prop TransitionSpec transitionKey,
                                          @Prop ViewEventListener listeners
                                          ) {

        final Component.ContainerBuilder<?> layout =
                createDirectionalLayout(c, null == flexDirection ? DEFAULT_FLEX_DIRECTION : flexDirection);

        layout.S(TransitionStateCopier.INSTANCE);

        if (nestedComponent != null) {
            layout.child(nestedComponent);
        }

        if (children != null && children.size() > 0) {
            for (Component.Builder<?> childComponent : children) {
                layout.child(childComponent);
            }
        }

        if(justifyContent!=null)
            layout.justifyContent(justifyContent);
        if(alignItems!=null)
            layout.alignItems(alignItems);
        if(alignContent!=null)
            layout.alignContent(alignContent);
        if(wrap!=null)
            layout.wrap(wrap);
        if(null != transitionKey){
            // The key is the fixed string "VLViewSpec", the same name createTransition passes to
            // TransitionFactory; here transitionKey is only tested for null.
            layout.transitionKey("VLViewSpec").transitionKeyType(Transition.TransitionKeyType.LOCAL);
        }

        if(listeners!=null){
            // Click and long-click handlers are added only when the listener reports them enabled;
            // the other three are added whenever listeners is non-null.
            if(listeners.isClickable()) {
                layout.clickHandler(VLViewComponent.createClickHandler(c,listeners));
            }

            if(listeners.isLongClickable()) {
                layout.longClickHandler(VLViewComponent.createLongClickHandler(c,listeners));
            }

            layout.L0(VLViewComponent.createTraversalVisibleHandler(c,listeners));
            layout.invisibleHandler(VLViewComponent.createInvisibleHandler(c,listeners));
            layout.N0(VLViewComponent.createLayoutChangedHandler(c,listeners));
        }

        return layout.build();
    }


    /**
     * Always uses the key "VLViewSpec", matching the key that buildVLView sets on the layout.
     */
    public static Transition createTransition(ComponentContext componentContext, @Prop TransitionSpec transitionKey) {
        return TransitionFactory.createTransition("VLViewSpec", transitionKey);
    }

    public static void dispatchInvisible(ComponentContext context,
                                  ViewEventListener listeners) {
        if (listeners != null) listeners.onInvisible();
    }

    /**
     * Returns true even when listeners is null, and passes null to onLongClick.
     */
    public static boolean dispatchLongClick(ComponentContext c, ViewEventListener listeners) {
        if (listeners != null) {
            listeners.onLongClick(null);
        }

        return true;
    }
    public static void dispatchTraversalVisible(ComponentContext c, boolean visible, ViewEventListener listeners) {
        if (listeners != null) {
            listeners.onTraversalVisible(visible);
        }
    }
    /**
     * Reports a layout only when the size differs from the stored one, unless
     * LayoutConfig.notifyEveryLayout is set.
     */
    public static void dispatchLayoutChanged(
            ComponentContext c,
            int width,
            int height,
            int oldWidth,
            int oldHeight,
            ViewEventListener listeners) {
        // With notifyEveryLayout set, the listener gets every call and the stored size is not
        // updated.
        if (LayoutConfig.notifyEveryLayout) {
            if (listeners != null) {
                listeners.onLayoutChanged(width, height);
            }
            return;
        }

        boolean sizeChanged = false;

        // Example: stored size 0x0 and layout 100x50, so both sides differ, two updates are queued
        // and the listener gets (100, 50). A later 100x50 call, after those updates are applied,
        // queues nothing and notifies no one.
        if (width != oldWidth) {
            VLViewComponent.updateWidth(c, width);
            sizeChanged = true;
        }

        if (height != oldHeight) {
            VLViewComponent.updateHeight(c, height);
            sizeChanged = true;
        }

        // If only the width changed, only the width update is queued, but the listener still
        // receives both values.
        if (sizeChanged) {
            if (listeners != null) {
                listeners.onLayoutChanged(width, height);
            }
        }
    }
    /**
     * SizeState.applyStateUpdate calls this to write the queued value; the int is boxed into the
     * StateValue.
     */
    public static void applyWidthUpdate(StateValue<Integer> width, int w) {
        width.set(w);
    }
    public static void applyHeightUpdate(StateValue<Integer> height, int h) {
        height.set(h);
    }
}
