/*
 * Static handlers behind SmartPagerContent: one turns the builder list into single-component
 * children, one creates the state holders, one applies the initial position once data is bound,
 * and one reports a newly settled page and re-centers the controller. The holders made here are
 * the shared memory that keeps the last two from repeating their side effects on every callback.
 */
package app.pager2;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * A Section to support paging with RecyclerView. Use PagerController to control the pager behavior.
 * */
@GroupSectionSpec(events = { PageSelectedEvent.class })
public class SmartPagerSections<T> {

  @OnCreateChildren
  public static <T> Children createChildren(SectionContext c, @Prop List<com.facebook.litho.Component.Builder<?>> sectionList) {
    final Children.b builder = Children.b();
    if (sectionList != null) {
      for (int i = 0, size = sectionList.size(); i < size; i++) {
        com.facebook.litho.Component.Builder section = sectionList.get(i);
        builder.b(SingleComponentSection.f2(c).h(section));
      }
    }
    return builder.a();
  }

  public static void createHolders(SectionContext c, p4_2<AtomicInteger> lastPosition,
      p4_2<AtomicBoolean> dataBounds) {
    lastPosition.b(new AtomicInteger(-1));
    dataBounds.b(new AtomicBoolean(false));
  }

  @OnDataBound
  public static void handleDataBound(
      SectionContext c, @Prop PagerController controller,
      @Prop int initialPosition,
      AtomicBoolean dataBound) {
    // A negative initialPosition turns the jump off; setting the flag before the call keeps any
    // later bind from repeating it.
    if (initialPosition >= 0 && !dataBound.get()) {
      dataBound.set(true);
      SectionLifecycle.l0(c, initialPosition);
    }
  }

  @OnViewportChanged
  public static void handleViewportChanged(
      SectionContext c,
      int first,
      int last,
      int total,
      int firstFullyVisibleIndex,
      int lastFullyVisibleIndex,
      @Prop EventHandler<PageSelectedEvent> event,
      @Prop PagerController controller,
      AtomicInteger lastPosition) {

    // Only handle when a page is truly in the viewport
    int p = first == last ? first : RecyclerView.NO_POSITION;
    // Example: with lastPosition 4, a viewport of first 5 and last 5 stores 5, fires the event and
    // asks the controller to re-center around 5, while first 5 and last 6 give p = -1 and are
    // ignored. Since the holder starts at -1, the first settled page, even page 0, is always
    // reported.
    if (lastPosition.get() != p && p >= 0) {
      lastPosition.set(p);
      if (event != null) {
        SmartPagerContent.dispatchPositionChanged(event, p);
      }
      if (controller != null) {
        controller.scrollToCentered(first);
      }
    }
  }
}
