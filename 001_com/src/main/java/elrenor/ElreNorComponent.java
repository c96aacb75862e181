/*
 * Litho component that collects its 28 list props through its Builder and, in x1, hands every one
 * of them unchanged to ListLayoutSpec.createListLayout. Dimension props can be set in dp, passed
 * through b.a, or as raw pixels. createLayout and createLayoutMeasure build event handlers that
 * carry a context and a ViewEventListener, and h0 routes them by id to bindLayout and bindMeasure.
 * Those two forward to ListLayoutSpec.notifyInvisible and notifyTraversalVisible. Builder setters
 * write through a component field that only initComponent and C0 assign, so a builder must come
 * from create or createWithSpacing before any setter runs.
 */
package elrenor;

import androidx.annotation.Dimension;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.f5_2;
import com.facebook.litho.h1_2;
import com.facebook.litho.k2_2;
import com.facebook.litho.EventHandler;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.sections.widget.LinearLayoutInfoFactory;
import com.facebook.litho.x1_2;
import com.facebook.vlyoga.YogaDirection;

import java.util.List;

import com.tencent.selritra.vlcomponent.list.ListLayoutSpec;

import event.ViewEventListener;

public final class ElreNorComponent extends Component {
    /**
     * Item builders handed to createListLayout as the list content; the Builder stores the
     * caller's list reference as given.
     */
    @Comparable(type = 5)
    @Prop(resType = ResType.NONE)
    public List<Component.Builder<?>> children;

    /**
     * Stored in pixels. The float setter passes a dp value through b.a, and the Px setter stores
     * its argument unchanged; every other DIMEN_SIZE prop here follows the same pair of setters.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.DIMEN_SIZE)
    public int paddingTop;

    @Comparable(type = 3)
    @Prop(resType = ResType.DIMEN_SIZE)
    public int paddingBottom;

    @Comparable(type = 3)
    @Prop(resType = ResType.DIMEN_SIZE)
    public int paddingHorizontal;

    /**
     * Defaults to 1 when the Builder's orientation setter is never called.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int orientation = 1;

    @Comparable(type = 3)
    @Prop(resType = ResType.DIMEN_SIZE)
    public int scrollDelta;

    @Comparable(type = 3)
    @Prop(resType = ResType.DIMEN_SIZE)
    public int scrollPadding;

    @Comparable(type = 3)
    @Prop(resType = ResType.INT)
    public int maxPreload;

    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean loadMore;

    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean animateChanges;

    @Comparable(type = 3)
    @Prop(resType = ResType.DIMEN_SIZE)
    public int itemSpacing;

    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean clipToPadding;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public RecyclerView.OnScrollListener scrollListener;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public RecyclerView.OnChildAttachStateChangeListener attachStateListener;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public ViewEventListener renderContext;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public LinearLayoutInfoFactory touchHandler;

    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean stackFromEnd;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public PageChangeListener pageChangeListener;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaDirection direction;

    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean snapEnabled;

    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean pagingEnabled;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public q3.d itemDecoration;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public t3.e_2 animator;

    /**
     * Held as a built Component, not a builder; I3 replaces it with the result of its own I3 call.
     */
    @Comparable(type = 10)
    @Prop(resType = ResType.NONE)
    public Component headerComponent;

    @Comparable(type = 3)
    @Prop(resType = ResType.DIMEN_SIZE)
    public int headerHeight;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public t3.e_2 stickyHeaderAnimator;

    @Comparable(type = 10)
    @Prop(resType = ResType.NONE)
    public Component footerComponent;

    @Comparable(type = 3)
    @Prop(resType = ResType.DIMEN_SIZE)
    public int edgePadding;

    /**
     * The name given to super is the same string that both event-handler factories pass to n1.
     */
    public ElreNorComponent() {
        super("ElreNor");
    }

    /**
     * Same as createWithSpacing with both style arguments set to 0.
     */
    public static ElreNorComponent.Builder create(ComponentContext c) {
        return createWithSpacing(c, 0, 0);
    }

    /**
     * Each builder gets a fresh component, and initBuilder runs before the builder is returned
     * because every setter writes through builder.component.
     */
    public static ElreNorComponent.Builder createWithSpacing(ComponentContext c, int defStyleAttr, int defStyleRes) {
        ElreNorComponent.Builder builder = new ElreNorComponent.Builder();
        ElreNorComponent.Builder.initBuilder(builder, c, defStyleAttr, defStyleRes, new ElreNorComponent());

        return builder;
    }

    /**
     * Builds a handler tagged -1932591986 whose parameters are the context and the delegate, in
     * that order; h0 matches the same id and reads them back as d[0] and d[1] for bindLayout.
     */
    public static EventHandler<k2_2> createLayout(ComponentContext c, ViewEventListener delegate) {
        return ComponentLifecycle.n1(ElreNorComponent.class, "ElreNor", c, -1932591986, new Object[] { c, delegate });
    }

    /**
     * Like createLayout, but tagged 2133651137, which h0 routes to bindMeasure together with the
     * event's first-measure flag.
     */
    public static EventHandler<f5_2> createLayoutMeasure(ComponentContext c, ViewEventListener delegate) {
        return ComponentLifecycle.n1(ElreNorComponent.class, "ElreNor", c, 2133651137, new Object[] { c, delegate });
    }

    /**
     * Takes the base I3 result and gives it header and footer components produced by their own I3
     * calls; a null header or footer stays null.
     */
    @Override
    public ElreNorComponent I3() {
        ElreNorComponent ref = (ElreNorComponent) super.I3();
        ref.headerComponent = ref.headerComponent != null ? ref.headerComponent.I3() : null;
        ref.footerComponent = ref.footerComponent != null ? ref.footerComponent.I3() : null;
        return ref;
    }

    /**
     * Passes every prop in the order createListLayout declares, which differs from field order, so
     * adding a prop means editing this call and createListLayout together.
     */
    @Override
    public Component x1(ComponentContext c) {
        return ListLayoutSpec.createListLayout(
                c,
                orientation,
                direction,
                loadMore,
                touchHandler,
                stackFromEnd,
                paddingBottom,
                scrollDelta,
                scrollPadding,
                itemSpacing,
                children,
                scrollListener,
                pageChangeListener,
                attachStateListener,
                renderContext,
                itemDecoration,
                animateChanges,
                clipToPadding,
                paddingTop,
                paddingHorizontal,
                maxPreload,
                pagingEnabled,
                snapEnabled,
                footerComponent,
                headerComponent,
                edgePadding,
                headerHeight,
                stickyHeaderAnimator,
                animator
        );
    }

    /**
     * Dispatches on resolveContext.c; any id not listed falls through, and every path returns
     * null.
     */
    @Override
    public Object h0(EventHandler resolveContext, Object value) {
        switch(resolveContext.c) {
            case -1932591986:
                k2_2 layoutEvent = (k2_2) value;
                this.bindLayout(
                        resolveContext.b, (ComponentContext)resolveContext.d[0], (ViewEventListener)resolveContext.d[1]);
                return null;
            // No factory in this class produces this id; the value is cast to h1_2 and passed with
            // the context to ComponentLifecycle.Z.
            case -1048037474:
                ComponentLifecycle.Z(
                        (ComponentContext)resolveContext.d[0], (h1_2)value);
                return null;
            case 2133651137:
                // The isFirstMeasure argument is the b field of the f5_2 event value.
                bindMeasure(
                        resolveContext.b, (ComponentContext)resolveContext.d[0], ((f5_2)value).b, (ViewEventListener)resolveContext.d[1]);
                return null;
        }
        return null;
    }

    /**
     * Forwards the context, the first-measure flag and the delegate to
     * ListLayoutSpec.notifyTraversalVisible.
     */
    public final void bindMeasure(
            x1_2 host,
            ComponentContext c,
            boolean isFirstMeasure,
            ViewEventListener delegate) {
        ElreNorComponent ref = (ElreNorComponent) host;
        ListLayoutSpec.notifyTraversalVisible(c, isFirstMeasure, delegate);
    }

    /**
     * Forwards the context and the delegate to ListLayoutSpec.notifyInvisible.
     */
    public final void bindLayout(
            x1_2 host,
            ComponentContext c,
            ViewEventListener delegate) {
        ElreNorComponent ref = (ElreNorComponent) host;
        ListLayoutSpec.notifyInvisible(c, delegate);
    }

    /**
     * Fluent builder whose setters write directly into one component instance and return this; j
     * hands out that same instance, so setters called after j still change it.
     */
    public static final class Builder extends Component.Builder<ElreNorComponent.Builder> {
        public ElreNorComponent component;
        public ComponentContext context;

        @Override
        public ElreNorComponent.Builder I() {
            return this;
        }

        public ElreNorComponent.Builder children(List<Component.Builder<?>> children) {
            component.children = children;

            return this;
        }

        /**
         * dp variant; paddingTopPx below takes pixels and skips b.a, and whichever of the two runs
         * last wins.
         */
        public ElreNorComponent.Builder paddingTop(@Dimension(unit = Dimension.DP) float paddingTop) {
            component.paddingTop = b.a(paddingTop);

            return this;
        }

        public ElreNorComponent.Builder paddingTopPx(@Px int paddingTop) {
            component.paddingTop = paddingTop;

            return this;
        }

        public ElreNorComponent.Builder paddingBottom(@Dimension(unit = Dimension.DP) float paddingBottom) {
            component.paddingBottom = b.a(paddingBottom);

            return this;
        }

        public ElreNorComponent.Builder paddingBottomPx(@Px int paddingBottom) {
            component.paddingBottom = paddingBottom;

            return this;
        }

        public ElreNorComponent.Builder paddingHorizontal(@Dimension(unit = Dimension.DP) float paddingHorizontal) {
            component.paddingHorizontal = b.a(paddingHorizontal);

            return this;
        }

        public ElreNorComponent.Builder paddingHorizontalPx(@Px int paddingHorizontal) {
            component.paddingHorizontal = paddingHorizontal;

            return this;
        }

        public ElreNorComponent.Builder orientation(int orientation) {
            component.orientation = orientation;

            return this;
        }

        public ElreNorComponent.Builder scrollDelta(@Dimension(unit = Dimension.DP) float scrollDelta) {
            component.scrollDelta = b.a(scrollDelta);

            return this;
        }

        public ElreNorComponent.Builder scrollDeltaPx(@Px int scrollDelta) {
            component.scrollDelta = scrollDelta;

            return this;
        }

        public ElreNorComponent.Builder scrollPadding(@Dimension(unit = Dimension.DP) float scrollPadding) {
            component.scrollPadding = b.a(scrollPadding);

            return this;
        }

        public ElreNorComponent.Builder scrollPaddingPx(@Px int scrollPadding) {
            component.scrollPadding = scrollPadding;

            return this;
        }

        public ElreNorComponent.Builder maxPreload(int maxPreload) {
            component.maxPreload = maxPreload;

            return this;
        }

        public ElreNorComponent.Builder animateChanges(boolean animateChanges) {
            component.animateChanges = animateChanges;

            return this;
        }

        public ElreNorComponent.Builder itemSpacing(@Dimension(unit = Dimension.DP) float itemSpacing) {
            component.itemSpacing = b.a(itemSpacing);

            return this;
        }

        public ElreNorComponent.Builder itemSpacingPx(@Px int itemSpacing) {
            component.itemSpacing = itemSpacing;

            return this;
        }

        public ElreNorComponent.Builder clipToPadding(boolean clipToPadding) {
            component.clipToPadding = clipToPadding;

            return this;
        }

        public ElreNorComponent.Builder scrollListener(RecyclerView.OnScrollListener scrollListener) {
            component.scrollListener = scrollListener;

            return this;
        }

        public ElreNorComponent.Builder attachStateListener(RecyclerView.OnChildAttachStateChangeListener attachStateListener) {
            component.attachStateListener = attachStateListener;

            return this;
        }

        public ElreNorComponent.Builder renderContext(ViewEventListener renderContext) {
            component.renderContext = renderContext;

            return this;
        }

        public ElreNorComponent.Builder touchHandler(LinearLayoutInfoFactory touchHandler) {
            component.touchHandler = touchHandler;

            return this;
        }

        public ElreNorComponent.Builder direction(YogaDirection direction) {
            component.direction = direction;

            return this;
        }

        public ElreNorComponent.Builder snapEnabled(boolean snapEnabled) {
            component.snapEnabled = snapEnabled;
            return this;
        }

        public ElreNorComponent.Builder pagingEnabled(boolean pagingEnabled) {
            component.pagingEnabled = pagingEnabled;

            return this;
        }

        public ElreNorComponent.Builder pageChangeListener(PageChangeListener listener) {
            component.pageChangeListener = listener;

            return this;
        }

        public ElreNorComponent.Builder itemDecoration(q3.d itemDecoration) {
            component.itemDecoration = itemDecoration;

            return this;
        }

        public ElreNorComponent.Builder animator(t3.e_2 animator) {
            component.animator = animator;

            return this;
        }

        /**
         * Builds the header immediately with j; passing null clears it.
         */
        public ElreNorComponent.Builder headerComponent(Component.Builder<?> headerComponent) {
            component.headerComponent = headerComponent == null ? null : headerComponent.j();

            return this;
        }

        public ElreNorComponent.Builder headerHeight(@Dimension(unit = Dimension.DP) float headerHeight) {
            component.headerHeight = b.a(headerHeight);

            return this;
        }

        public ElreNorComponent.Builder headerHeightPx(@Px int headerHeight) {
            component.headerHeight = headerHeight;

            return this;
        }

        public ElreNorComponent.Builder stickyHeaderAnimator(t3.e_2 stickyHeaderAnimator) {
            component.stickyHeaderAnimator = stickyHeaderAnimator;

            return this;
        }

        /**
         * Same as headerComponent: built at once, and null clears it.
         */
        public ElreNorComponent.Builder footerComponent(Component.Builder<?> footerComponent) {
            component.footerComponent = footerComponent == null ? null : footerComponent.j();

            return this;
        }

        public ElreNorComponent.Builder edgePadding(@Dimension(unit = Dimension.DP) float edgePadding) {
            component.edgePadding = b.a(edgePadding);

            return this;
        }

        public ElreNorComponent.Builder edgePaddingPx(@Px int edgePadding) {
            component.edgePadding = edgePadding;

            return this;
        }

        /**
         * Swaps the instance that the setters write to; the cast fails for any component that is
         * not an ElreNorComponent.
         */
        @Override
        public void C0(Component component) {
            this.component = (ElreNorComponent) component;
        }

        /**
         * Static entry used by createWithSpacing to prepare a new builder.
         */
        public static void initBuilder(ElreNorComponent.Builder builder, ComponentContext context, int defStyleAttr, int defStyleRes, ElreNorComponent component) {
            builder.initComponent(context, defStyleAttr, defStyleRes, component);
        }

        /**
         * Runs the base O setup first, then records the component and context, so the setters have
         * a target.
         */
        public final void initComponent(ComponentContext context, int defStyleAttr, int defStyleRes, ElreNorComponent component) {
            super.O(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
        }

        /**
         * The only Builder method that sets stackFromEnd.
         */
        @Override
        public ElreNorComponent.Builder m(boolean stackFromEnd) {
            this.component.stackFromEnd = stackFromEnd;
            return this;
        }

        /**
         * Returns the instance built up by the setters, the same object the builder keeps writing
         * to.
         */
        @Override
        public ElreNorComponent j() {
            return component;
        }
    }
}
