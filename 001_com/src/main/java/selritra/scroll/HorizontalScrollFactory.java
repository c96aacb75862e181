/*
 * Builds the content for HorizontalScrollComponent: an inner layout builder holding the children
 * is placed inside a HorizontalScroll builder, and each prop is applied to one of the two. The two
 * dispatch methods are what h0 calls for visibility events, and they pass each event on to the
 * listener if there is one.
 */
package selritra.scroll;

import com.facebook.litho.h4_2;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.LithoHorizontalScrollView;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.widget.HorizontalScroll;
import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaDirection;
import com.facebook.vlyoga.YogaFlexDirection;
import com.facebook.vlyoga.YogaJustify;

import java.util.List;

import event.ViewEventListener;

import scrolling.ScrollController;
import scrolling.ScrollStateListener;

import selritra.drawable.TransitionStateCopier;

public class HorizontalScrollFactory {

    public static Component create(ComponentContext c,
                             @Prop boolean scrollbarEnabled,
                             @Prop LithoHorizontalScrollView.b scrollBinding,
                             @Prop ScrollStateListener scrollListener,
                             @Prop ScrollController scrollHandler,
                             @Prop List<Component.Builder<?>> children,
                             @Prop YogaJustify justifyContent,
                             @Prop YogaAlign alignItems,
                             @Prop YogaFlexDirection flexDirection,
                             @Prop YogaDirection direction,
                             @Prop ViewEventListener visibilityListener) {
        HorizontalScroll.a_2 scrollBuilder = HorizontalScroll.X3(c);
        // justifyContent and alignItems go on the inner builder that holds the children, not on
        // the scroll builder.
        h4_2.a_2 builder = h4_2.e4(c)
                .Z0(justifyContent)
                .T0(alignItems);
        if (children != null) {
            for (Component.Builder<?> subviewLayout : children) {
                builder.V0(subviewLayout);
            }
        }
        builder.l1(flexDirection == YogaFlexDirection.ROW_REVERSE);
        // The same resolved direction is given to both builders; for example, null and INHERIT
        // both become LTR.
        YogaDirection dir = direction == YogaDirection.RTL ? YogaDirection.RTL : YogaDirection.LTR;
        builder.R(dir);
        scrollBuilder.R(dir);
        scrollBuilder.S(TransitionStateCopier.INSTANCE);
        scrollBuilder.Z0(true).V0(builder);
        scrollBuilder.d1(scrollbarEnabled);
        scrollBuilder.b1(scrollBinding);
        scrollBuilder.c1(scrollListener);
        scrollBuilder.W0(scrollHandler);
        // Without a listener, neither handler is created or attached.
        if (visibilityListener != null) {
            scrollBuilder.L0(HorizontalScrollComponent.createTraversalEventHandler(c, visibilityListener));
            scrollBuilder.P(HorizontalScrollComponent.createVisibleEventHandler(c, visibilityListener));
        }
        return scrollBuilder.j();
    }

    public static void dispatchInvisible(ComponentContext c, ViewEventListener visibilityListener) {
        if (visibilityListener != null) {
            visibilityListener.onInvisible();
        }
    }

    public static void dispatchTraversalVisible(ComponentContext c, boolean visible, ViewEventListener visibilityListener) {
        if (visibilityListener != null) {
            visibilityListener.onTraversalVisible(visible);
        }
    }
}
