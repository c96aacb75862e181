/*
 * Static logic behind ListCellComponent. createComponent turns a cell's props into a row or column
 * container with its children, flex settings and event handlers. The handle methods are reached
 * through ListCellComponent.h0 and forward each dispatched event to the ViewEventListener, doing
 * nothing when it is null.
 */
package elrenor;

import com.facebook.litho.annotations.Prop;
import com.facebook.litho.h4_2;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaFlexDirection;
import com.facebook.vlyoga.YogaJustify;
import com.facebook.vlyoga.YogaWrap;

import java.util.List;

import event.ViewEventListener;

public class ListCellHelper {

    public static void applyLayoutState(ComponentContext componentContext
                                 , @Prop int position
                                 , @Prop boolean enabled) {
    }

    public static Component createComponent(ComponentContext componentContext
            , @Prop YogaFlexDirection flexDirection
            , @Prop List<Component.Builder<?>> cellChildren
            , @Prop YogaJustify justifyContent
            , @Prop YogaAlign alignItems
            , @Prop YogaAlign alignContent
            , @Prop YogaWrap flexWrap
            , @Prop ViewEventListener listener) {
        // A null direction falls back to COLUMN, which reaches the final else branch.
        if (flexDirection == null) {
            flexDirection = YogaFlexDirection.COLUMN;
        }
        Component.b builder;
        // ROW and ROW_REVERSE start from h4_2.e4, and the two column directions start from g_2.e4,
        // with the reverse variants adding l1(true).
        if (YogaFlexDirection.ROW == flexDirection) {
            builder = h4_2.e4(componentContext);
        } else if (YogaFlexDirection.ROW_REVERSE == flexDirection) {
            builder = h4_2.e4(componentContext).l1(true);
        } else if (YogaFlexDirection.COLUMN_REVERSE == flexDirection) {
            builder = com.facebook.litho.g_2.e4(componentContext).l1(true);
        } else {
            builder = com.facebook.litho.g_2.e4(componentContext);
        }

        // Called with TransitionStateCopier.INSTANCE for every container, whatever its direction.
        builder.S(selritra.drawable.TransitionStateCopier.INSTANCE);

        // Children are added in list order, and the elements themselves are not checked for null.
        if (cellChildren != null && cellChildren.size() > 0) {
            for (Component.Builder<?> child : cellChildren) {
                builder.V0(child);
            }
        }
        // Each flex prop is passed on only when non-null, so an unset prop leaves its builder call
        // out.
        if (justifyContent != null) {
            builder.Z0(justifyContent);
        }
        if (alignItems != null) {
            builder.T0(alignItems);
        }
        if (alignContent != null) {
            builder.S0(alignContent);
        }
        if (flexWrap != null) {
            builder.a1(flexWrap);
        }

        // The click and long-click handlers depend on the listener's own flags, while the
        // traversal and invisible handlers are added whenever a listener exists.
        if (listener != null) {
            if (listener.isClickable()) {
                builder.l(ListCellComponent.createClickHandler(componentContext, listener));
            }
            if (listener.isLongClickable()) {
                builder.U(ListCellComponent.createLongClickHandler(componentContext, listener));
            }
            builder.L0(ListCellComponent.createTraversalHandler(componentContext, listener));
            builder.P(ListCellComponent.createInvisibleHandler(componentContext, listener));
        }

        return builder.j();
    }

    public static void handleClick(ComponentContext componentContext,
                            ViewEventListener listener) {
        if (listener != null)
            listener.onClick(null);
    }

    public static boolean handleLongClick(ComponentContext componentContext
            , ViewEventListener listener) {
        if (listener != null) {
            listener.onLongClick(null);
        }
        // Returns true even when the listener is null.
        return true;
    }

    public static void handleInvisible(ComponentContext componentContext,
                                ViewEventListener listener) {
        if (listener != null) {
            listener.onInvisible();
        }
    }

    public static void handleTraversalVisible(ComponentContext componentContext,
                                       boolean visible,
                                       ViewEventListener listener) {
        if (listener != null) {
            listener.onTraversalVisible(visible);
        }
    }
}
