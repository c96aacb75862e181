/*
 * Declares a pager component. Its props hold the pages, paging options and listeners, and x1 hands
 * them all, plus the shared active-page counter, to ViewPagerSpec.createViewPager to build the
 * actual tree. The static create* factories and ScrollTo make event handlers that carry a fixed id
 * and a parameter array. When an event fires, h0 switches on that id, unpacks the array by
 * position and calls the matching apply method, which forwards to ViewPagerSpec. State holds an
 * active-page counter and a touch-event reference: O creates them through
 * ViewPagerSpec.initStateHolders, and B2 carries the same objects into each new state.
 */
package app.pager;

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
 * Virtual representation of a view pager.
 */
public final class ViewPagerComponent extends com.facebook.litho.Component {

    /**
     * Defaults to -1 when the builder never sets it; the value goes to createViewPager unchanged.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int initialPage = -1;

    /**
     * Builders for the page contents, passed to createViewPager; null when never set.
     */
    @Comparable(type = 5)
    @Prop(resType = ResType.NONE)
    public List<com.facebook.litho.Component.Builder<?>> children;

    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean scrollable;

    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean keepFocus;

    /**
     * Defaults to 5000 unless the builder overrides it.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int autoScrollIntervalMs = 5000;

    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int offscreenPageLimit;

    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int pageMargin;

    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int pageSpacing;

    /**
     * smoothScroll has no builder setter, so it keeps its default of false unless assigned
     * directly.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean smoothScroll;

    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean infinite;

    /**
     * Controller handed to createViewPager, and to ViewPagerSpec.onTouch in dispatchTouch.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public ViewPagerEventsController pageComponent;

    /**
     * Defaults to true, unlike the other boolean props.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean wrapAround = true;

    /**
     * Starts as ViewPagerSpec.defaultDirection, not null.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaDirection layoutDirection = ViewPagerSpec.defaultDirection;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public OnPageScrolledListener pageScrollListener;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public OnPageSelectedListener pageSelectedListener;

    /**
     * Listener passed to createViewPager. The data-update and ScrollTo handlers take their
     * listener as an argument instead.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public ViewEventListener dataSource;

    /**
     * The name given to the superclass is the same name used to tag every event handler this class
     * creates.
     */
    public ViewPagerComponent() {
        super("VLViewPager");
    }

    /**
     * Uses 0 for both style arguments.
     */
    public static ViewPagerComponent.Builder create(ComponentContext componentContext) {
        return create(componentContext, 0, 0);
    }

    /**
     * Each builder owns a fresh component, so props set through one builder never leak into
     * another.
     */
    public static ViewPagerComponent.Builder create(ComponentContext componentContext, int defStyleAttr, int defStyleRes) {
        ViewPagerComponent.Builder builder = new ViewPagerComponent.Builder();
        builder.init(componentContext, defStyleAttr, defStyleRes, new ViewPagerComponent());
        return builder;
    }

    /**
     * h0 matches the id -1932591986 to route the event to applyDataUpdate. It reads the array back
     * in this order: context first, then listener.
     */
    public static EventHandler<k2_2> createDataUpdate(ComponentContext componentContext, ViewEventListener dataSource) {
        return ComponentLifecycle.n1(ViewPagerComponent.class, "VLViewPager", componentContext, -1932591986,
                new Object[]{componentContext, dataSource});
    }

    /**
     * Parameters are stored as {context, isUpdate, defaultPage, listener}, and h0 reads them back
     * by those indices. The selected page itself comes from the event, not from this array.
     */
    public static EventHandler<PageSelectedEvent> createPageSelectEvent(ComponentContext componentContext,
                                                               boolean isUpdate,
                                                               int defaultPage,
                                                               OnPageSelectedListener pageSelectedListener) {
        return ComponentLifecycle.n1(ViewPagerComponent.class, "VLViewPager", componentContext, 1359955401,
                new Object[]{componentContext, isUpdate, defaultPage, pageSelectedListener});
    }

    /**
     * Only the context is captured here; the view and motion event arrive in the TouchEvent.
     */
    public static EventHandler<TouchEvent> createTouchEvent(ComponentContext componentContext) {
        return ComponentLifecycle.n1(ViewPagerComponent.class, "VLViewPager", componentContext, 1719579098,
                new Object[]{componentContext});
    }

    /**
     * The visibility flag comes from the event at dispatch time, while the listener is fixed when
     * the handler is made.
     */
    public static EventHandler<f5_2> ScrollTo(ComponentContext componentContext, ViewEventListener listener) {
        return ComponentLifecycle.n1(ViewPagerComponent.class, "VLViewPager", componentContext, 2133651137,
                new Object[]{componentContext, listener});
    }

    /**
     * Copies the holder references, not their contents. The new state therefore shares the same
     * counter and touch reference, and a change made through either state is seen by both.
     */
    @Override
    public void B2(n4_2 previousState, n4_2 nextState) {
        ((ViewPagerState) nextState).touchEvent = ((ViewPagerState) previousState).touchEvent;
        ((ViewPagerState) nextState).activePage = ((ViewPagerState) previousState).activePage;
    }

    /**
     * Creates the state objects: ViewPagerSpec.initStateHolders fills the two holders, and their
     * values are stored into this component's state.
     */
    @Override
    public void O(ComponentContext componentContext) {
        p4_2<AtomicInteger> activePage = new p4_2<>();
        p4_2<AtomicReference<MotionEvent>> touchEvent = new p4_2<>();
        ViewPagerSpec.initStateHolders(componentContext, activePage, touchEvent);
        getState(componentContext).activePage = activePage.a();
        getState(componentContext).touchEvent = touchEvent.a();
    }

    /**
     * Returns an empty state whose fields start null; O fills them, or B2 copies them in.
     */
    @Override
    public ViewPagerState T2() {
        return new ViewPagerState();
    }

    @Override
    public boolean a1() {
        return true;
    }

    /**
     * Looks up this component's state through the context and casts it to ViewPagerState.
     */
    public final ViewPagerState getState(ComponentContext componentContext) {
        return (ViewPagerState) super.r3(componentContext);
    }

    /**
     * Forwards the context and listener to ViewPagerSpec.onInvisible.
     */
    public final void applyDataUpdate(x1_2 container,
                                      ComponentContext componentContext,
                                      ViewEventListener dataSource) {
        ViewPagerComponent component = (ViewPagerComponent) container;
        ViewPagerSpec.onInvisible(componentContext, dataSource);
    }

    /**
     * Hands ViewPagerSpec.onPageSelected the page index from the event and the values captured in
     * createPageSelectEvent.
     */
    public final void applyPageSelect(x1_2 container,
                                      ComponentContext componentContext,
                                      int selectedPage,
                                      boolean isUpdate,
                                      int defaultPage,
                                      OnPageSelectedListener pageSelectedListener) {
        ViewPagerComponent component = (ViewPagerComponent) container;
        ViewPagerSpec.onPageSelected(componentContext, selectedPage, isUpdate, defaultPage, pageSelectedListener);
    }

    /**
     * Reads the controller and touch reference from the component stored in the handler, and
     * returns whether ViewPagerSpec.onTouch handled the event.
     */
    public final boolean dispatchTouch(x1_2 container,
                                       ComponentContext componentContext,
                                       View view,
                                       MotionEvent motionEvent) {
        ViewPagerComponent component = (ViewPagerComponent) container;
        return ViewPagerSpec.onTouch(componentContext, view, motionEvent, component.pageComponent,
                component.getState(componentContext).touchEvent);
    }

    @Override
    public Object h0(EventHandler eventHandler, Object eventState) {
        // Each case id matches one factory above; an unknown id falls through to default and
        // returns null.
        switch (eventHandler.c) {
            case -1932591986: {
                k2_2 dataUpdateEvent = (k2_2) eventState;
                x1_2 container = eventHandler.b;
                Object[] params = eventHandler.d;
                applyDataUpdate(container, (ComponentContext) params[0], (ViewEventListener) params[1]);
                return null;
            }
            // Forwards the event, and the context at index 0, to ComponentLifecycle.Z.
            case -1048037474:
                ComponentLifecycle.Z((ComponentContext) eventHandler.d[0], (h1_2) eventState);
                return null;
            case 1359955401: {
                PageSelectedEvent pageSelectedEvent = (PageSelectedEvent) eventState;
                x1_2 container = eventHandler.b;
                Object[] params = eventHandler.d;
                // The Boolean and Integer casts unbox, so a null at index 1 or 2 would throw
                // NullPointerException.
                applyPageSelect(container, (ComponentContext) params[0], pageSelectedEvent.a, (Boolean) params[1],
                        (Integer) eventHandler.d[2], (OnPageSelectedListener) eventHandler.d[3]);
                return null;
            }
            case 1719579098: {
                TouchEvent touchEvent = (TouchEvent) eventState;
                // The only case that returns a value: the boxed boolean from dispatchTouch,
                // telling the caller whether the touch was handled.
                return dispatchTouch(eventHandler.b, (ComponentContext) eventHandler.d[0], touchEvent.a, touchEvent.b);
            }
            case 2133651137: {
                f5_2 visibleEvent = (f5_2) eventState;
                x1_2 container = eventHandler.b;
                Object[] params = eventHandler.d;
                // The event's b field supplies the visibility flag passed to applyScrollTo.
                applyScrollTo(container, (ComponentContext) params[0], visibleEvent.b, (ViewEventListener) params[1]);
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * Forwards the visibility flag and listener to ViewPagerSpec.onTraversalVisible.
     */
    public final void applyScrollTo(x1_2 container,
                                    ComponentContext componentContext,
                                    boolean visible,
                                    ViewEventListener listener) {
        ViewPagerComponent component = (ViewPagerComponent) container;
        ViewPagerSpec.onTraversalVisible(componentContext, visible, listener);
    }

    /**
     * Rebuilds the whole pager from the current props on each call. The active-page counter comes
     * from state, so its value carries across rebuilds.
     */
    @Override
    public com.facebook.litho.Component x1(ComponentContext componentContext) {
        return ViewPagerSpec.createViewPager(componentContext,
                initialPage,
                children,
                scrollable,
                autoScrollIntervalMs,
                keepFocus,
                pageSpacing,
                offscreenPageLimit,
                pageMargin,
                smoothScroll,
                infinite,
                layoutDirection,
                pageComponent,
                pageSelectedListener,
                pageScrollListener,
                dataSource,
                wrapAround,
                getState(componentContext).activePage);
    }

    /**
     * Every setter writes into the single component given to init and returns this builder for
     * chaining.
     */
    public static final class Builder extends com.facebook.litho.Component.Builder<ViewPagerComponent.Builder> {
        public ViewPagerComponent component;
        public ComponentContext context;

        /**
         * Swaps the component that the setters write into.
         */
        @Override
        public void C0(com.facebook.litho.Component component) {
            this.component = (ViewPagerComponent) component;
        }

        public ViewPagerComponent.Builder scrollable(boolean scrollable) {
            component.scrollable = scrollable;
            return this;
        }

        public ViewPagerComponent.Builder infinite(boolean infinite) {
            component.infinite = infinite;
            return this;
        }

        /**
         * Returns the component as built so far, with no check for required props.
         */
        @Override
        public ViewPagerComponent j() {
            return component;
        }

        public ViewPagerComponent.Builder children(List<com.facebook.litho.Component.Builder<?>> children) {
            component.children = children;
            return this;
        }

        public ViewPagerComponent.Builder keepFocus(boolean keepFocus) {
            component.keepFocus = keepFocus;
            return this;
        }

        public ViewPagerComponent.Builder layoutDirection(YogaDirection layoutDirection) {
            component.layoutDirection = layoutDirection;
            return this;
        }

        public ViewPagerComponent.Builder dataSource(ViewEventListener dataSource) {
            component.dataSource = dataSource;
            return this;
        }

        public ViewPagerComponent.Builder pageComponent(ViewPagerEventsController pageComponent) {
            component.pageComponent = pageComponent;
            return this;
        }

        @Override
        public ViewPagerComponent.Builder I() {
            return this;
        }

        /**
         * Must run before any setter, since every setter dereferences the component set here.
         */
        public final void init(ComponentContext context, int defStyleAttr, int defStyleRes, ViewPagerComponent component) {
            super.O(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
        }

        public ViewPagerComponent.Builder initialPage(int initialPage) {
            component.initialPage = initialPage;
            return this;
        }

        public ViewPagerComponent.Builder autoScrollIntervalMs(int autoScrollIntervalMs) {
            component.autoScrollIntervalMs = autoScrollIntervalMs;
            return this;
        }

        public ViewPagerComponent.Builder offscreenPageLimit(int offscreenPageLimit) {
            component.offscreenPageLimit = offscreenPageLimit;
            return this;
        }

        public ViewPagerComponent.Builder pageSelectedListener(OnPageSelectedListener pageSelectedListener) {
            component.pageSelectedListener = pageSelectedListener;
            return this;
        }

        public ViewPagerComponent.Builder pageMargin(int pageMargin) {
            component.pageMargin = pageMargin;
            return this;
        }

        public ViewPagerComponent.Builder pageScrollListener(OnPageScrolledListener pageScrollListener) {
            component.pageScrollListener = pageScrollListener;
            return this;
        }

        public ViewPagerComponent.Builder pageSpacing(int pageSpacing) {
            component.pageSpacing = pageSpacing;
            return this;
        }

        public ViewPagerComponent.Builder wrapAround(boolean wrapAround) {
            component.wrapAround = wrapAround;
            return this;
        }
    }

    /**
     * Holds the two state objects. They are shared by reference across state copies, so counter
     * and touch changes persist between renders.
     */
    @VisibleForTesting(otherwise = 2)
    public static class ViewPagerState extends n4_2 {
        @Comparable(type = 13)
        public AtomicInteger activePage;

        @Comparable(type = 13)
        public AtomicReference<MotionEvent> touchEvent;

        @Override
        public void a(n4_2.a_2 stateUpdate) {
            Object[] params = stateUpdate.b;
        }
    }

}
