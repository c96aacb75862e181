/*
 * Implements the scroll widget: it builds a horizontal or vertical scroll component from the
 * node's style and reports scroll movement and scroll state to the card renderer. It also exposes
 * scrollTo, scrollBy and getScrollOffset to scripts. Each widget owns one ScrollController, which
 * it hands to the component it builds; the script bridge drives that same object, so script calls
 * reach the built component. The listener fields are created with the widget and reused on every
 * rebuild.
 */
package selritra.scroll;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.script.ScriptCallback;
import app.script.ScriptValue;


import cardview.CardHost;

import lorvorix.CssProperty;
import lorvorix.StyleNode;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.LithoHorizontalScrollView;
import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaFlexDirection;
import com.facebook.vlyoga.YogaJustify;
import com.tencent.selritra.core.widget.VLBaseWidget;
import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.selritra.vnutil.tool.FloatUtil;
import com.tencent.selritra.vnutil.tool.LogUtil;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import java.util.List;

import selritra.keypath.ForContextStack;

import layoutnode.BaseLayoutNode;

import scrolling.ScrollController;
import scrolling.ScrollStateListener;

public class ScrollViewWidget extends VLBaseWidget {
    /**
     * Shared by every scroll widget. Its setter table is built lazily on the first getSetters
     * call.
     */
    public static final ScrollAttributeSetter attributeSetters = new ScrollAttributeSetter();

    public static void refreshScroll(ScrollViewWidget widget) {
        widget.reportDisplay();
    }

    public static ScrollController getScrollController(ScrollViewWidget widget) {
        return widget.scrollController;
    }

    /**
     * Maps the view's state to a status code. State 0 with a drag gives 1, and state 0 without a
     * drag gives 2. Any other state keeps 0 and first calls reportDisplay. For example,
     * scrollState 0 with isDragged false posts 2.
     */
    public final ScrollStateListener scrollStateListener = new ScrollStateListener() {
        @Override
        public void onScrollStateChanged(View view, int scrollState, boolean isDragged) {
            int scrollStatus = 0;

            if (scrollState == 0) {
                if(isDragged) {
                    scrollStatus = 1;
                }
                else {
                    scrollStatus = 2;
                }
            }
            else {
                // do refresh
                refreshScroll(ScrollViewWidget.this);
            }

            // Posted for every state change, including the non-zero case after the refresh.
            getStyleDocument().getCardRenderer().postScrollState(ScrollViewWidget.this, scrollStatus);

            if (LogUtil.level <= 0)
                LogUtil.verbose("VLScrollViewWidget", "notify js scrollview onScrollStateChanged: scrollStatus = " + scrollStatus);
        }
    };

    /**
     * The callback's dx and dy carry the new position, so each delta is new minus old. Moving from
     * x 100 to x 130 posts a delta of 30 along with position 130.
     */
    public final LithoHorizontalScrollView.b horizontalScrollListener = new LithoHorizontalScrollView.b() {
        @Override
        public void a(LithoHorizontalScrollView scrollView, int dx, int dy, int oldx, int oldy) {
            getStyleDocument().getCardRenderer().postScroll(
                    ScrollViewWidget.this, dx - oldx, dy - oldy, dx, dy);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("VLScrollViewWidget", "notify js horizontal scrollview onScrolled: dy = " + (dy - oldy) + ", dx = " + (dx - oldx));
            }
        }
    };

    public final NestedScrollView.OnScrollChangeListener verticalScrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView scrollView, int dx, int dy, int oldx, int oldy) {
            // Same contract as the horizontal listener: the deltas come first, then the new
            // position.
            getStyleDocument().getCardRenderer().postScroll(
                    ScrollViewWidget.this, dx - oldx, dy - oldy, dx, dy);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("VLScrollViewWidget", "notify js vertical scrollview onScrolled: dy = " + (dy - oldy) + ", dx = " + (dx - oldx));
            }
        }
    };

    /**
     * Created with the widget and shared by both component branches and the script bridge.
     */
    public final ScrollController scrollController = new ScrollController();

    public ScrollViewWidget(BaseLayoutNode node, CardHost cardHost, ForContextStack contextStack, String type) {
        super(node, cardHost, contextStack, type);
    }

    @Override
    public Component.Builder<?> createComponent(ComponentContext c, StyleNode style,
                                  List<Component.Builder<?>> children) {
        // All three values come from the style node and are passed on as they are, null included.
        YogaFlexDirection direction = style.get(CssProperty.flexDirection);
        YogaJustify justify = style.get(CssProperty.justifyContent);
        YogaAlign align = style.get(CssProperty.alignItems);

        // Only ROW and ROW_REVERSE take the horizontal branch. Any other value, null included,
        // builds a vertical scroll, which is given no flex direction or layout direction.
        if (YogaFlexDirection.ROW == direction || YogaFlexDirection.ROW_REVERSE == direction) {
            return HorizontalScrollComponent.create(c)
                    .setFlexDirection(direction)
                    .setDirection(style.get(CssProperty.direction))
                    .setScrollBinding(horizontalScrollListener)
                    .setScrollListener(scrollStateListener)
                    .setScrollHandler(scrollController)
                    .setChildren(children)
                    .setJustifyContent(justify)
                    .setAlignItems(align)
                    .setVisibilityListener(getEventListener()); // visible event
        } else {
            // Neither branch sets scrollbar visibility; that is left to the showIndicator
            // attribute setter.
            return VerticalScrollComponent.createBuilder(c)
                    .setScrollChangeListener(verticalScrollListener)
                    .setScrollStateListener(scrollStateListener)
                    .setScrollController(scrollController)
                    .setChildren(children)
                    .setAlign(align)
                    .setJustify(justify)
                    .setVisibilityListener(getEventListener());
        }
    }

    @Override
    public ScrollAttributeSetter getAttributeSetters() {
        return attributeSetters;
    }

    @Override
    public WidgetScriptElement createScriptElement(CardHost cardHost) {
        return new ScrollViewJsBridge(cardHost);
    }

    /**
     * An inner class, so each bridge reaches its own widget's controller through
     * ScrollViewWidget.this.
     */
    public class ScrollViewJsBridge extends WidgetScriptElement {
        public ScrollViewJsBridge(CardHost cardHost) {
            super(cardHost);
        }

        @Override
        public void onScriptApiRegister() {
            super.onScriptApiRegister();
            // Arguments are read and their handles released on the calling thread. The scroll
            // itself is posted to the main thread, and the script gets null at once, before it
            // happens.
            registerCallback("scrollTo", new ScriptCallback() {
                @Override
                public Object invoke(ScriptValue that, ScriptValue args) {
                    Object first = args.get(0);
                    float v = FloatUtil.toFloat(first);
                    Object second = args.get(1);
                    boolean anim = ScriptContext.toBoolean(second);
                    ScriptContext.releaseIfHandle(first);

                    ScriptContext.releaseIfHandle(second);

                    ThreadManager2.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // The script value is multiplied by px per rpx, and the int cast
                            // truncates toward zero. For example, 100 at 0.5 px per rpx gives 50,
                            // and a product of 10.9 becomes 10.
                            int s = (int) (v * getStyleDocument().getCssContext().getPxPerRpx());
                            applyScrollTo(ScrollViewJsBridge.this, s, anim);
                        }
                    });

                    return null;
                }
            });

            registerCallback("scrollBy", new ScriptCallback() {
                @Override
                public Object invoke(ScriptValue that, ScriptValue args) {
                    Object first = args.get(0);
                    float v = FloatUtil.toFloat(first);
                    Object second = args.get(1);
                    boolean anim = ScriptContext.toBoolean(second);
                    ScriptContext.releaseIfHandle(first);
                    ScriptContext.releaseIfHandle(second);
                    ThreadManager2.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            int s = (int) (v * getStyleDocument().getCssContext().getPxPerRpx());
                            // Same conversion as scrollTo, but here the offset is a relative
                            // distance.
                            applyScrollBy(ScrollViewJsBridge.this, s, anim);
                        }
                    });

                    return null;
                }
            });

            registerCallback("getScrollOffset", new ScriptCallback() {
                @Override
                public Object invoke(ScriptValue that, ScriptValue args) {
                    // Runs on the calling thread, unlike the scroll commands. It converts the
                    // controller's px offset back to rpx and returns it as a double.
                    float offset = getStyleDocument().getCssContext().pxToRpx(readScrollOffset(ScrollViewJsBridge.this));
                    return (double) offset;
                }
            });
        }

        /**
         * The static helpers forward to the instance methods of the bridge they are given.
         */
        public static void applyScrollTo(ScrollViewJsBridge scrollViewWidget, int offset, boolean animated) {
            scrollViewWidget.scrollToOffset(offset, animated);
        }

        public static void applyScrollBy(ScrollViewJsBridge scrollViewWidget, int offset, boolean animated) {
            scrollViewWidget.scrollByOffset(offset, animated);
        }

        public static int readScrollOffset(ScrollViewJsBridge scrollViewWidget) {
            return scrollViewWidget.currentScrollOffset();
        }

        public final int currentScrollOffset() {
            return getScrollController(ScrollViewWidget.this).getScrollOffset();
        }

        /**
         * Both scroll methods receive offsets already converted to px by the callbacks. animated
         * selects the controller's smooth variant.
         */
        public final void scrollByOffset(int offset, boolean animated) {
            if (animated) {
                getScrollController(ScrollViewWidget.this).smoothScrollBy(offset);
            } else {
                getScrollController(ScrollViewWidget.this).scrollBy(offset);
            }
        }

        public final void scrollToOffset(int offset, boolean animated) {
            if (animated) {
                getScrollController(ScrollViewWidget.this).smoothScrollTo(offset);
            } else {
                getScrollController(ScrollViewWidget.this).scrollTo(offset);
            }
        }
    }
}
