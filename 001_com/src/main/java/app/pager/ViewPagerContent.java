/*
 * Section that lays out one child section per page and reports which page is showing.
 * ViewPagerSection.createChildren wraps each page builder. On a viewport change, L0 passes the
 * visible range, the page-selected handler, the controller and the active-page counter to
 * ViewPagerSection.onViewportChanged, which fires a PageSelectedEvent through
 * dispatchPageSelected. On data bind, M asks ViewPagerSection.onDataBound to scroll once to
 * selectedPage. State keeps the active-page counter and a flag for that one-time scroll; K creates
 * them, and F0 carries them by reference into each new state.
 */
package app.pager;

import androidx.annotation.VisibleForTesting;

import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.EventHandler;
import com.facebook.litho.n4_2;
import com.facebook.litho.p4_2;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.widget.PageSelectedEvent;

import java.util.BitSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;


/**
 * Section holding the pages of a view pager.
 */
public final class ViewPagerContent<T> extends Section {

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public ViewPagerEventsController pageChangeListener;

    @Comparable(type = 5)
    @Prop(resType = ResType.NONE)
    public List<com.facebook.litho.Component.Builder<?>> children;

    /**
     * Receives a PageSelectedEvent each time a different single page becomes the only visible
     * item.
     */
    @Comparable(type = 12)
    @Prop(resType = ResType.NONE)
    public EventHandler<PageSelectedEvent> pageEventHandler;

    /**
     * Page to scroll to once the data is first bound; a negative value skips that scroll.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int selectedPage;

    /**
     * Both fields are shared objects rather than values, so changes made in the static callbacks
     * persist across state copies.
     */
    @VisibleForTesting(otherwise = 2)
    public static class ViewPagerContentState<T> extends n4_2 {

        @Comparable(type = 13)
        public AtomicInteger activePage;

        @Comparable(type = 13)
        public AtomicBoolean scrollDispatched;

        @Override
        public void a(n4_2.a_2 stateUpdate) {
            Object[] params = stateUpdate.b;
        }
    }

    /**
     * Wraps the page index in a new PageSelectedEvent and dispatches it with the given handler.
     */
    public static void dispatchPageSelected(EventHandler eventHandler, int selectedPage) {
        final PageSelectedEvent v = new PageSelectedEvent();
        v.a = selectedPage;
        eventHandler.b.r().s(eventHandler, v);
    }

    public ViewPagerContent() {
        super("VLViewPagerContent");
    }

    /**
     * Each builder gets its own new section instance.
     */
    public static <T> ViewPagerContent.Builder<T> create(SectionContext c) {
        ViewPagerContent.Builder<T> builder = new ViewPagerContent.Builder<>();
        builder.init(c, new ViewPagerContent<>());
        return builder;
    }

    /**
     * Copies the references, so the counter and flag keep their values across state copies and the
     * one-time scroll is not repeated.
     */
    @Override
    public void F0(n4_2 previousState, n4_2 nextState) {
        ViewPagerContentState previous = (ViewPagerContentState) previousState;
        ViewPagerContentState next = (ViewPagerContentState) nextState;
        next.activePage = previous.activePage;
        next.scrollDispatched = previous.scrollDispatched;
    }

    /**
     * Initial values come from ViewPagerSection.initState: active page -1 and flag false.
     */
    @Override
    public void K(SectionContext c) {
        p4_2<AtomicInteger> activePage = new p4_2<>();
        p4_2<AtomicBoolean> scrollDispatched = new p4_2<>();
        ViewPagerSection.initState(c, activePage, scrollDispatched);
        getState(c).activePage = activePage.a();
        getState(c).scrollDispatched = scrollDispatched.a();
    }

    @Override
    public Children B(SectionContext c) {
        return ViewPagerSection.createChildren(c, children);
    }

    /**
     * Passes the viewport range on, together with the props and the active-page counter; the fully
     * visible indices and the total count are passed too.
     */
    @Override
    public void L0(SectionContext c,
                   final int firstVisibleIndex,
                   final int lastVisibleIndex,
                   final int totalCount,
                   final int firstFullyVisibleIndex,
                   final int lastFullyVisibleIndex) {
        ViewPagerSection.onViewportChanged(c,
                firstVisibleIndex,
                lastVisibleIndex,
                totalCount,
                firstFullyVisibleIndex,
                lastFullyVisibleIndex,
                pageEventHandler,
                pageChangeListener,
                getState(c).activePage);
    }

    /**
     * Runs when data is bound; the flag in state limits the scroll to selectedPage to a single
     * dispatch.
     */
    @Override
    public void M(SectionContext c) {
        ViewPagerSection.onDataBound(c, pageChangeListener, selectedPage, getState(c).scrollDispatched);
    }

    @Override
    public ViewPagerContentState S0() {
        return new ViewPagerContentState<>();
    }

    public final ViewPagerContentState getState(SectionContext c) {
        return (ViewPagerContentState) super.r1(c);
    }

    /**
     * Two sections are equal only when they have the same class and all four props match. The
     * controller and children are compared by equals, the page by value, and the handler by its n
     * method; a null prop equals only null.
     */
    @Override
    public boolean n(Section other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            if (ViewPagerContent.class == otherClass) {
                ViewPagerContent content = (ViewPagerContent) other;
                ViewPagerEventsController pageChangeListener = this.pageChangeListener;
                if (pageChangeListener != null
                        ? !pageChangeListener.equals(content.pageChangeListener)
                        : content.pageChangeListener != null) {
                    return false;
                }
                if (selectedPage != content.selectedPage) {
                    return false;
                }
                List children = this.children;
                if (children != null ? !children.equals(content.children) : content.children != null) {
                    return false;
                }
                EventHandler<PageSelectedEvent> pageEventHandler = this.pageEventHandler;
                EventHandler otherPageEventHandler = content.pageEventHandler;
                if (pageEventHandler != null
                        ? !pageEventHandler.n(otherPageEventHandler)
                        : otherPageEventHandler != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Tracks one required prop in a one-bit set. Bit 0, listed under the name "items", is set only
     * by children().
     */
    public static final class Builder<T> extends Section.a_2<ViewPagerContent.Builder<T>> {
        public ViewPagerContent section;
        public SectionContext context;
        public final String[] requiredPropNames = {"items"};
        public final int requiredPropsCount;
        public final BitSet requiredProps;

        public Builder() {
            requiredPropsCount = 1;
            requiredProps = new BitSet(1);
        }

        /**
         * Checks the required-prop bit against the name list through Section.a_2.b before
         * returning the section.
         */
        @Override
        public ViewPagerContent a() {
            Section.a_2.b(1, requiredProps, requiredPropNames);
            return section;
        }

        public ViewPagerContent.Builder<T> pageChangeListener(ViewPagerEventsController pageChangeListener) {
            section.pageChangeListener = pageChangeListener;
            return this;
        }

        @Override
        public ViewPagerContent.Builder<T> c() {
            return this;
        }

        /**
         * Must run before any setter; it binds the section and clears the required-prop bit.
         */
        public final void init(SectionContext context, ViewPagerContent section) {
            super.d(context, section);
            this.section = section;
            this.context = context;
            requiredProps.clear();
        }

        public ViewPagerContent.Builder<T> selectedPage(int selectedPage) {
            section.selectedPage = selectedPage;
            return this;
        }

        /**
         * The only setter that marks the required prop as supplied.
         */
        public ViewPagerContent.Builder<T> children(List<com.facebook.litho.Component.Builder<?>> children) {
            section.children = children;
            requiredProps.set(0);
            return this;
        }

        public ViewPagerContent.Builder<T> pageEventHandler(EventHandler<PageSelectedEvent> pageEventHandler) {
            section.pageEventHandler = pageEventHandler;
            return this;
        }
    }

}
