/*
 * Static callbacks behind ViewPagerContent. They build one single-component section per page and
 * set up the active-page counter and one-time scroll flag. They also turn viewport changes into
 * page-selection events and scroll to the requested page once data is first bound.
 */
package app.pager;

import com.facebook.litho.EventHandler;
import com.facebook.litho.p4_2;
import com.facebook.litho.sections.annotations.GroupSectionSpec;
import com.facebook.litho.sections.annotations.OnCreateChildren;
import com.facebook.litho.sections.annotations.OnDataBound;
import com.facebook.litho.sections.annotations.OnViewportChanged;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.SectionLifecycle;
import com.facebook.litho.sections.common.SingleComponentSection;
import com.facebook.litho.sections.widget.PageSelectedEvent;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;


@GroupSectionSpec(events = PageSelectedEvent.class)
public class ViewPagerSection<T> {

    @OnCreateChildren
    public static <T> Children createChildren(SectionContext c, @Prop List<com.facebook.litho.Component.Builder<?>> children) {
        final Children.b builder = Children.b();
        // A null list yields an empty set of children rather than an exception.
        if (children == null) {
            return builder.a();
        }

        for (int i = 0, size = children.size(); i < size; i++) {
            final com.facebook.litho.Component.Builder child = children.get(i);
            builder.b(SingleComponentSection.f2(c).h(child));
        }

        return builder.a();
    }

    public static void initState(SectionContext c,
                                 p4_2<AtomicInteger> activePage,
                                 p4_2<AtomicBoolean> scrollDispatched) {
        // Starting at -1 means the first single visible page always counts as a change and fires
        // an event.
        activePage.b(new AtomicInteger(-1));
        scrollDispatched.b(new AtomicBoolean(false));
    }

    @OnViewportChanged
    public static void onViewportChanged(SectionContext c,
                                         final int firstVisibleIndex,
                                         final int lastVisibleIndex,
                                         final int totalCount,
                                         final int firstFullyVisibleIndex,
                                         final int lastFullyVisibleIndex,
                                         @Prop final EventHandler<PageSelectedEvent> pageEventHandler,
                                         @Prop final ViewPagerEventsController pageChangeListener,
                                         AtomicInteger activePage) {
        // A page counts only when exactly one item is visible. Indices 3 and 3 give page 3, while
        // 3 and 4, mid-swipe, give -1 and are ignored.
        final int currentPage = (firstVisibleIndex == lastVisibleIndex) ? firstVisibleIndex : -1;

        // Events fire only when the page changes, so repeated callbacks for the same page send
        // nothing.
        if (activePage.get() != currentPage && currentPage >= 0) {
            activePage.set(currentPage);
            if (pageEventHandler != null) {
                ViewPagerContent.dispatchPageSelected(pageEventHandler, currentPage);
            }

            if (pageChangeListener != null) {
                // After the event is sent, the controller is recentered on the newly visible
                // index.
                pageChangeListener.recenterTo(firstVisibleIndex);
            }
        }
    }

    @OnDataBound
    public static void onDataBound(
        SectionContext c,
        @Prop ViewPagerEventsController pageChangeListener,
        @Prop int selectedPage,
        AtomicBoolean scrollDispatched) {
        // A negative page means no initial scroll, and a set flag means the scroll already ran.
        if (selectedPage < 0 || scrollDispatched.get()) {
            return;
        }

        // The flag is set before scrolling, so later data binds never scroll again.
        scrollDispatched.set(true);
        SectionLifecycle.l0(c, selectedPage);
    }

}
