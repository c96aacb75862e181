/*
 * Component that renders a view pager. x1 hands the props set through Builder, together with the
 * currentPage2 state, to ViewPagerSpecHelper.buildViewPager. O creates the state through
 * ViewPagerSpecHelper.initState, and B2 passes it from each previous container to the next. The
 * static on* factories create EventHandlers, each tagged with a fixed id and a parameter array. h0
 * switches on that id, unpacks the array and the event, and calls the matching handle* method,
 * which delegates to ViewPagerSpecHelper.
 */
package app.pager2;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.f5_2;
import com.facebook.litho.h1_2;
import com.facebook.litho.k2_2;
import com.facebook.litho.EventHandler;
import com.facebook.litho.n4_2;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.TouchEvent;
import com.facebook.litho.p4_2;
import com.facebook.litho.sections.widget.PageSelectedEvent;
import com.facebook.litho.x1_2;
import com.facebook.vlyoga.YogaDirection;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import event.ViewEventListener;

/**
 * ViewPager的马甲
 */
public final class SmartPagerComponent extends com.facebook.litho.Component {
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean circular;
    @Comparable(type = 5)
    @Prop(resType = ResType.NONE)
    public List<com.facebook.litho.Component.Builder<?>> children;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean showIndicator;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaDirection layoutDirection;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public ViewEventListener pageStyle;
    /**
     * Used to build the pager, and also read from the dispatching component when a touch is
     * handled.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public PagerController pagerConfig;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int offscreenLimit;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int pageMargin;
    /**
     * Passed to buildViewPager, and captured separately whenever an onPageSelected handler is
     * made.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public PageSelectionListener pageSelectedListener;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int pageSpacing;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int slideDistance;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean keepPageAttached;
    /**
     * Stays -1 unless the builder sets it, and is passed unchanged to buildViewPager.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int initialPage = -1;
    /**
     * Defaults to true unless the builder sets it.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean smoothScroll = true;

    public SmartPagerComponent() {
        // Registers the name "SmartPager", the same name every event factory below passes.
        super("SmartPager");
    }

    /**
     * Same as the three-argument create with zero for both the style attribute and the style
     * resource.
     */
    public static SmartPagerComponent.Builder create(ComponentContext context) {
        return create(context, 0, 0);
    }

    public static SmartPagerComponent.Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
        SmartPagerComponent.Builder builder = new SmartPagerComponent.Builder();
        // init must run before any builder setter, because the setters write straight into this
        // component instance.
        builder.init(context, defStyleAttr, defStyleRes, new SmartPagerComponent());
        return builder;
    }

    /**
     * The id must match a case in h0, and the array order must match how h0 unpacks it: params[0]
     * is the context and params[1] is the page style.
     */
    public static EventHandler<k2_2> onInvisible(ComponentContext context, ViewEventListener pageStyle) {
        return ComponentLifecycle.n1(SmartPagerComponent.class, "SmartPager", context, -1932591986, new Object[]{context, pageStyle});
    }

    /**
     * h0 reads the array [context, smoothScroll, flipSrc, listener] back by position. The page
     * index is not stored here; it comes from the PageSelectedEvent when the event is dispatched.
     */
    public static EventHandler<PageSelectedEvent> onPageSelected(ComponentContext context, boolean smoothScroll, int flipSrc, PageSelectionListener pageSelectedListener) {
        return ComponentLifecycle.n1(SmartPagerComponent.class, "SmartPager", context, 1359955401, new Object[]{context, smoothScroll, flipSrc, pageSelectedListener});
    }

    /**
     * Only the context is captured. pagerConfig and the touch state are read from the dispatching
     * component when the event arrives.
     */
    public static EventHandler<TouchEvent> onTouch(ComponentContext context) {
        return ComponentLifecycle.n1(SmartPagerComponent.class, "SmartPager", context, 1719579098, new Object[]{context});
    }

    public static EventHandler<f5_2> onVisibleChanged(ComponentContext context, ViewEventListener pageStyle) {
        return ComponentLifecycle.n1(SmartPagerComponent.class, "SmartPager", context, 2133651137, new Object[]{context, pageStyle});
    }

    @Override
    public void B2(n4_2 previous, n4_2 next) {
        // The casts require both containers to be SmartPagerStateContainer, the type T2 creates.
        SmartPagerComponent.SmartPagerStateContainer previousState = (SmartPagerComponent.SmartPagerStateContainer) previous;
        SmartPagerComponent.SmartPagerStateContainer nextState = (SmartPagerComponent.SmartPagerStateContainer) next;
        // References are moved, not copied, so the new container shares the same AtomicInteger and
        // AtomicReference, and an update made through either one is seen by both.
        nextState.lastTouchEvent = previousState.lastTouchEvent;
        nextState.currentPage2 = previousState.currentPage2;
    }

    @Override
    public void O(ComponentContext context) {
        p4_2<AtomicInteger> currentPage2 = new p4_2<>();
        p4_2<AtomicReference<MotionEvent>> lastTouchEvent = new p4_2<>();
        // initState fills the two holders, and the values read from them are stored in this
        // component's state container.
        ViewPagerSpecHelper.initState(context, currentPage2, lastTouchEvent);
        getState(context).currentPage2 = currentPage2.a();
        getState(context).lastTouchEvent = lastTouchEvent.a();
    }

    @Override
    public SmartPagerComponent.SmartPagerStateContainer T2() {
        // Returns a fresh container whose fields stay null until O or B2 sets them.
        return new SmartPagerComponent.SmartPagerStateContainer();
    }

    @Override
    public boolean a1() {
        return true;
    }

    /**
     * 获取当前组件的状态容器
     */
    public final SmartPagerComponent.SmartPagerStateContainer getState(ComponentContext context) {
        return (SmartPagerComponent.SmartPagerStateContainer) super.r3(context);
    }

    public final void handleInvisible(x1_2 dispatcher, ComponentContext context, ViewEventListener pageStyle) {
        SmartPagerComponent component = (SmartPagerComponent) dispatcher;
        // Forwards the page style that was captured when onInvisible created the handler.
        ViewPagerSpecHelper.notifyInvisible(context, pageStyle);
    }

    public final void handlePageSelected(x1_2 dispatcher, ComponentContext context, int index, boolean smoothScroll, int flipSrc, PageSelectionListener pageSelectedListener) {
        SmartPagerComponent component = (SmartPagerComponent) dispatcher;
        // index is the selected page taken from the event; the other arguments are those captured
        // by onPageSelected.
        ViewPagerSpecHelper.dispatchPageSelected(context, index, smoothScroll, flipSrc, pageSelectedListener);
    }

    public final boolean handleTouch(x1_2 dispatcher, ComponentContext context, View view, MotionEvent event) {
        SmartPagerComponent component = (SmartPagerComponent) dispatcher;
        // Props and state come from the dispatcher cast to SmartPagerComponent, not from this. The
        // boolean result goes back to whoever delivered the touch event.
        return ViewPagerSpecHelper.handleTouch(context, view, event, component.pagerConfig, component.getState(context).lastTouchEvent);
    }

    @Override
    public Object h0(EventHandler eventHandler, Object eventState) {
        // Each case id equals the id written by the matching static factory. An id with no case
        // falls to default and returns null.
        switch (eventHandler.c) {
            case -1932591986:
                {
                    k2_2 invisibleEvent = (k2_2) eventState;
                    x1_2 dispatcher = eventHandler.b;
                    Object[] params = eventHandler.d;
                    handleInvisible(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
                    return null;
                }
            case -1048037474:
                ComponentLifecycle.Z((ComponentContext) eventHandler.d[0], (h1_2) eventState);
                return null;
            case 1359955401:
                {
                    PageSelectedEvent pageSelectedEvent = (PageSelectedEvent) eventState;
                    x1_2 dispatcher = eventHandler.b;
                    Object[] params = eventHandler.d;
                    // smoothScroll, flipSrc and the listener are taken from params[1] to params[3]
                    // in the order onPageSelected stored them.
                    handlePageSelected(dispatcher, (ComponentContext) params[0], pageSelectedEvent.a, (Boolean) params[1], (Integer) eventHandler.d[2], (PageSelectionListener) eventHandler.d[3]);
                    return null;
                }
            case 1719579098:
                {
                    TouchEvent touchEvent = (TouchEvent) eventState;
                    // Unlike the other cases, this one returns the handler's result: the touch
                    // event's fields a and b are the view and the motion event.
                    return handleTouch(eventHandler.b, (ComponentContext) eventHandler.d[0], touchEvent.a, touchEvent.b);
                }
            case 2133651137:
                {
                    f5_2 visibleEvent = (f5_2) eventState;
                    x1_2 dispatcher = eventHandler.b;
                    Object[] params = eventHandler.d;
                    // The event's field b is passed as the visibility flag.
                    handleVisibleChanged(dispatcher, (ComponentContext) params[0], visibleEvent.b, (ViewEventListener) params[1]);
                    return null;
                }
            default:
                return null;
        }
    }

    public final void handleVisibleChanged(x1_2 dispatcher, ComponentContext context, boolean visible, ViewEventListener pageStyle) {
        SmartPagerComponent component = (SmartPagerComponent) dispatcher;
        // Forwards the visibility flag and the captured page style.
        ViewPagerSpecHelper.dispatchTraversalVisible(context, visible, pageStyle);
    }

    /**
     * 构建ViewPager
     */
    @Override
    public com.facebook.litho.Component x1(ComponentContext context) {
        // Every prop is passed on each build, together with the shared currentPage2 taken from
        // state.
        return ViewPagerSpecHelper.buildViewPager(context, initialPage, children, circular, offscreenLimit, showIndicator, slideDistance, pageMargin, pageSpacing, keepPageAttached, smoothScroll, layoutDirection, pagerConfig, pageSelectedListener, pageStyle, getState(context).currentPage2);
    }

    public static final class Builder extends com.facebook.litho.Component.Builder<SmartPagerComponent.Builder> {
        public SmartPagerComponent component;
        public ComponentContext context;

        @Override
        public void C0(com.facebook.litho.Component component) {
            this.component = (SmartPagerComponent) component;
        }

        public SmartPagerComponent.Builder circular(boolean circular) {
            component.circular = circular;
            return this;
        }

        @Override
        public SmartPagerComponent j() {
            return component;
        }

        public SmartPagerComponent.Builder children(List<com.facebook.litho.Component.Builder<?>> children) {
            component.children = children;
            return this;
        }

        public SmartPagerComponent.Builder showIndicator(boolean showIndicator) {
            component.showIndicator = showIndicator;
            return this;
        }

        public SmartPagerComponent.Builder layoutDirection(YogaDirection direction) {
            component.layoutDirection = direction;
            return this;
        }

        public SmartPagerComponent.Builder pageStyle(ViewEventListener pageStyle) {
            component.pageStyle = pageStyle;
            return this;
        }

        public SmartPagerComponent.Builder pagerConfig(PagerController pagerConfig) {
            component.pagerConfig = pagerConfig;
            return this;
        }

        @Override
        public SmartPagerComponent.Builder I() {
            return this;
        }

        public final void init(ComponentContext context, int defStyleAttr, int defStyleRes, SmartPagerComponent component) {
            // super.O receives the same instance this builder then keeps, so the setters and the
            // parent builder work on one component.
            super.O(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
        }

        public SmartPagerComponent.Builder initialPage(int initialPage) {
            component.initialPage = initialPage;
            return this;
        }

        public SmartPagerComponent.Builder offscreenLimit(int offscreenLimit) {
            component.offscreenLimit = offscreenLimit;
            return this;
        }

        public SmartPagerComponent.Builder pageMargin(int pageMargin) {
            component.pageMargin = pageMargin;
            return this;
        }

        public SmartPagerComponent.Builder pageSelectedListener(PageSelectionListener pageSelectedListener) {
            component.pageSelectedListener = pageSelectedListener;
            return this;
        }

        public SmartPagerComponent.Builder pageSpacing(int pageSpacing) {
            component.pageSpacing = pageSpacing;
            return this;
        }

        public SmartPagerComponent.Builder slideDistance(int slideDistance) {
            component.slideDistance = slideDistance;
            return this;
        }

        public SmartPagerComponent.Builder smoothScroll(boolean smoothScroll) {
            component.smoothScroll = smoothScroll;
            return this;
        }
    }

    @VisibleForTesting(otherwise = 2)
    public static class SmartPagerStateContainer extends n4_2 {
        @Comparable(type = 13)
        public AtomicReference<MotionEvent> lastTouchEvent;
        @Comparable(type = 13)
        public AtomicInteger currentPage2;

        @Override
        public void a(n4_2.a_2 stateUpdate) {
            Object[] params = stateUpdate.b;
        }
    }
}
