/*
 * Builds a vertical scroll layout and forwards visibility notifications by delegating to
 * ScrollHelper. buildScrollLayout fixes the column direction, the default scroll direction and the
 * enabled flag. The other arguments pass through, with one unused slot filled by null, so callers
 * give only the vertical-scroll parameters.
 */
package selritra.scroll;

import androidx.core.widget.NestedScrollView;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaFlexDirection;
import com.facebook.vlyoga.YogaJustify;

import java.util.List;

import event.ViewEventListener;

import scrolling.ScrollController;
import scrolling.ScrollStateListener;

/**
 * Vertical-only form of ScrollHelper: a column scroll, enabled, in the default direction.
 */
public class VerticalScrollHelper {

    public static Component buildScrollLayout(
            ComponentContext c,
            boolean scrollbarEnabled,
            NestedScrollView.OnScrollChangeListener scrollChangeListener,
            ScrollStateListener scrollStateListener,
            ScrollController scrollController,
            List<Component.Builder<?>> children,
            YogaJustify justify,
            YogaAlign align,
            ViewEventListener visibilityListener) {
        // The two listeners go to ScrollHelper in a different order than they arrive here.
        // scrollStateListener comes first, then null, then scrollChangeListener. COLUMN,
        // DEFAULT_DIRECTION and true are fixed for every caller.
        return ScrollHelper.buildScrollLayout(c, scrollbarEnabled, scrollStateListener, null, scrollChangeListener,
                scrollController, children, justify, align, YogaFlexDirection.COLUMN, ScrollHelper.DEFAULT_DIRECTION,
                true, visibilityListener);
    }

    /**
     * Passes straight through to ScrollHelper with the same arguments.
     */
    public static void notifyInvisible(ComponentContext context, ViewEventListener eventDispatcher) {
        ScrollHelper.notifyInvisible(context, eventDispatcher);
    }

    /**
     * Passes straight through, forwarding isVisible unchanged.
     */
    public static void notifyTraversalVisible(ComponentContext context, boolean isVisible, ViewEventListener eventDispatcher) {
        ScrollHelper.notifyTraversalVisible(context, isVisible, eventDispatcher);
    }
}
