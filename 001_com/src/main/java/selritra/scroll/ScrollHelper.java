/*
 * Builds the Litho scroll tree for ScrollComponent and relays visibility callbacks.
 * buildScrollLayout chooses by flexDirection: ROW and ROW_REVERSE give a horizontal scroll around
 * a row container, and every other value, null included, gives a vertical scroll around a column
 * container. Both branches feed in the same children, justify, align, enabled flag, scrollbar
 * flag, state listener and controller. Both attach the two visibility handlers only when a
 * listener is present.
 */
package selritra.scroll;

import androidx.core.widget.NestedScrollView;

import com.facebook.litho.h4_2;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.LithoHorizontalScrollView;
import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaDirection;
import com.facebook.vlyoga.YogaFlexDirection;
import com.facebook.vlyoga.YogaJustify;

import java.util.List;

import event.ViewEventListener;

import com.facebook.litho.annotations.Prop;
import com.facebook.litho.widget.HorizontalScroll;
import com.facebook.litho.widget.VerticalScroll;

import scrolling.ScrollController;
import scrolling.ScrollStateListener;

import selritra.drawable.TransitionStateCopier;

public class ScrollHelper {
    /**
     * Default prop values read by ScrollComponent's field initialisers.
     */
    public static final YogaDirection DEFAULT_DIRECTION = YogaDirection.LTR;
    public static final YogaFlexDirection DEFAULT_FLEX_DIRECTION = YogaFlexDirection.COLUMN;
    public static final YogaAlign DEFAULT_ALIGN = YogaAlign.STRETCH;

    public static Component buildScrollLayout(
            ComponentContext c,
            @Prop boolean scrollbarEnabled,
            @Prop ScrollStateListener scrollStateListener,
            @Prop LithoHorizontalScrollView.b horizontalScrollListener,
            @Prop NestedScrollView.OnScrollChangeListener verticalScrollListener,
            @Prop ScrollController scrollController,
            @Prop List<Component.Builder<?>> children,
            @Prop YogaJustify justify,
            @Prop YogaAlign align,
            @Prop YogaFlexDirection flexDirection,
            @Prop YogaDirection direction,
            @Prop boolean enabled,
            @Prop ViewEventListener visibilityListener) {
        if (flexDirection == YogaFlexDirection.ROW || flexDirection == YogaFlexDirection.ROW_REVERSE) {
            com.facebook.litho.h4_2.a_2 root = h4_2.e4(c).Z0(justify).T0(align);

            // A null children list leaves the container empty instead of failing.
            if (children != null) {
                for (Component.Builder<?> child : children) {
                    root.V0(child);
                }
            }

            // Passes true only for ROW_REVERSE, the one reversed direction that reaches this
            // branch.
            root.l1(flexDirection == YogaFlexDirection.ROW_REVERSE);
            // Only RTL is kept, so LTR, INHERIT and null all become LTR. For example, a direction
            // of INHERIT lays the children out as LTR.
            YogaDirection childLayoutDirection = direction == YogaDirection.RTL ?
                    YogaDirection.RTL : YogaDirection.LTR;
            root.R(childLayoutDirection);
            root.m(enabled);

            HorizontalScroll.a_2 scrollBuilder = HorizontalScroll.X3(c);
            // The key embeds the direction's int value, so switching between LTR and RTL produces
            // a different key string.
            scrollBuilder.Q("HorizontalScroll-" + childLayoutDirection.intValue());
            scrollBuilder.R(childLayoutDirection);
            scrollBuilder
                    .S(TransitionStateCopier.INSTANCE)
                    .Z0(true)
                    .V0(root)
                    .m(enabled)
                    .d1(scrollbarEnabled)
                    .b1(horizontalScrollListener)
                    .c1(scrollStateListener)
                    .W0(scrollController);

            // Without a listener, neither visibility handler is created or attached.
            if (visibilityListener != null) {
                scrollBuilder.L0(ScrollComponent.createTraversalVisibleEvent(c, visibilityListener))
                        .P(ScrollComponent.createInvisibleEvent(c, visibilityListener));
            }

            return scrollBuilder.j();
        }

        // Reached for COLUMN, COLUMN_REVERSE and null flexDirection. The horizontal scroll
        // listener and the direction prop are not passed on this path.
        com.facebook.litho.g_2.a_2 root = com.facebook.litho.g_2.e4(c).Z0(justify).T0(align);

        root.m(enabled);
        if (children != null) {
            for (Component.Builder<?> child : children) {
                root.V0(child);
            }
        }

        VerticalScroll.a_2 scrollBuilder = VerticalScroll.X3(c);

        scrollBuilder.b1(true);
        scrollBuilder.m(enabled);
        scrollBuilder.e1(scrollbarEnabled);
        scrollBuilder.S(TransitionStateCopier.INSTANCE);
        scrollBuilder.V0(root);
        scrollBuilder.Z0(true);
        scrollBuilder.c1(verticalScrollListener);
        scrollBuilder.d1(scrollStateListener);
        scrollBuilder.W0(scrollController);

        if (visibilityListener != null) {
            scrollBuilder.L0(ScrollComponent.createTraversalVisibleEvent(c, visibilityListener))
                    .P(ScrollComponent.createInvisibleEvent(c, visibilityListener));
        }

        return scrollBuilder.j();
    }

    /**
     * Both notify methods ignore the context and do nothing when the listener is null.
     */
    public static void notifyInvisible(
            ComponentContext context,
            ViewEventListener eventDispatcher) {
        if (eventDispatcher != null) {
            eventDispatcher.onInvisible();
        }
    }

    public static void notifyTraversalVisible(
            ComponentContext context,
            boolean isVisible,
            ViewEventListener eventDispatcher) {
        if (eventDispatcher != null) {
            eventDispatcher.onTraversalVisible(isVisible);
        }
    }

}
