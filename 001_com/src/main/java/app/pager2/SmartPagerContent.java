/*
 * Describes a paged list section whose props are a list of component builders, a page-selected
 * handler, a PagerController and an initial position, and whose work is handed to the static
 * methods of SmartPagerSections. A PagerState holds two mutable holders, the last reported page
 * and a data-bound flag, which are created once, carried forward from one state object to the next
 * and read by the viewport and data-bound handlers. Instances are assembled through Builder, which
 * records whether items, the one required prop, has been set.
 */
package app.pager2;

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

public final class SmartPagerContent<T> extends Section {
  @Comparable(type = 5)
  @Prop(resType = ResType.NONE)
  public List<com.facebook.litho.Component.Builder<?>> items;

  @Comparable(type = 12)
  @Prop(resType = ResType.NONE)
  public EventHandler<PageSelectedEvent> viewportChangedEvent;

  @Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  public PagerController controller;

  @Comparable(type = 3)
  @Prop(resType = ResType.NONE)
  public int initialPosition;

  public SmartPagerContent() {
    super("SmartPagerContent");
  }

  public static <T> Builder<T> newBuilder(SectionContext componentContext) {
    final Builder<T> builder = new Builder<>();
    builder.init(componentContext, new SmartPagerContent<>());
    return builder;
  }

  /**
   * Wraps the position in a fresh PageSelectedEvent and passes it, together with the handler, to
   * the object reached through the handler's b field; the handler is dereferenced directly, so a
   * null handler fails here.
   */
  public static void dispatchPositionChanged(EventHandler eventHandler, int position) {
    final PageSelectedEvent event = new PageSelectedEvent();
    event.a = position;
    eventHandler.b.r().s(eventHandler, event);
  }

  @Override
  public Children B(SectionContext c) {
    // A null items list yields an empty set of children rather than an error.
    return SmartPagerSections.createChildren(c, items);
  }

  @Override
  public void F0(n4_2 from, n4_2 to) {
    // The holder objects themselves are handed over, not their values, so one AtomicInteger and
    // one AtomicBoolean live on across states; a state made by S0 starts with both fields null and
    // would otherwise pass null into the handlers.
    PagerState fromState = (PagerState) from;
    PagerState toState = (PagerState) to;
    toState.lastPosition = fromState.lastPosition;
    toState.dataBound = fromState.dataBound;
  }

  @Override
  public void K(SectionContext c) {
    // The holders are filled by createHolders, so a new state starts with lastPosition -1 and
    // dataBound false.
    p4_2<AtomicInteger> lastPosition = new p4_2<>();
    p4_2<AtomicBoolean> dataBound = new p4_2<>();
    SmartPagerSections.createHolders(c, lastPosition, dataBound);
    getState(c).lastPosition = lastPosition.a();
    getState(c).dataBound = dataBound.a();
  }

  @Override
  public void L0(
      SectionContext c,
      int firstVisibleIndex,
      int lastVisibleIndex,
      int totalItemCount,
      int firstFullyVisibleIndex,
      int lastFullyVisibleIndex) {
    // The shared lastPosition holder lets the handler report each newly settled page once instead
    // of on every viewport callback.
    SmartPagerSections.handleViewportChanged(
        c,
        firstVisibleIndex,
        lastVisibleIndex,
        totalItemCount,
        firstFullyVisibleIndex,
        lastFullyVisibleIndex,
        viewportChangedEvent,
        controller,
        getState(c).lastPosition);
  }

  @Override
  public void M(SectionContext c) {
    // Because dataBound lives in state and is carried forward, the initial position is applied at
    // most once per holder, not on every data bind.
    SmartPagerSections.handleDataBound(c, controller, initialPosition, getState(c).dataBound);
  }

  @Override
  public PagerState S0() {
    return new PagerState<>();
  }

  public final PagerState getState(SectionContext c) {
    return (PagerState) super.r1(c);
  }

  @Override
  public boolean n(Section other) {
    // Props are compared one by one; controller and items use equals with two nulls counting as
    // equal, and the event handler uses its own n method.
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    SmartPagerContent otherProps = (SmartPagerContent) other;
    if (controller != null ? !controller.equals(otherProps.controller) : otherProps.controller != null) return false;
    if (this.initialPosition != otherProps.initialPosition) return false;
    if (items != null ? !items.equals(otherProps.items) : otherProps.items != null) {
      return false;
    }
    if (viewportChangedEvent != null ? !viewportChangedEvent.n(otherProps.viewportChangedEvent) : otherProps.viewportChangedEvent != null) {
      return false;
    }

    return true;
  }

  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  public static class PagerState<T> extends n4_2 {
    @Comparable(type = 13)
    public AtomicInteger lastPosition;

    @Comparable(type = 13)
    public AtomicBoolean dataBound;

    @Override
    public void a(n4_2.a_2 arg) {
      Object[] params = arg.b;
    }
  }

  /**
   * Each Builder wraps the single SmartPagerContent made in newBuilder; setters write straight
   * into it and a returns that same object, never a copy.
   */
  public static final class Builder<T> extends Section.a_2<SmartPagerContent.Builder<T>> {
    public final int PROPS_COUNT;

    public final String[] REQUIRED_PROPS_NAMES = new String[] {
      "items"
    };

    public final BitSet mRequired;

    public SmartPagerContent mSmartPagerComponent;

    public SectionContext mContext;

    public Builder() {
      PROPS_COUNT = 1;
      mRequired = new BitSet(1);
    }

    public Builder<T> setController(PagerController controller) {
      this.mSmartPagerComponent.controller = controller;
      return this;
    }

    public Builder<T> setInitialPosition(int initialPosition) {
      this.mSmartPagerComponent.initialPosition = initialPosition;
      return this;
    }

    public Builder<T> setItems(List<com.facebook.litho.Component.Builder<?>> items) {
      this.mSmartPagerComponent.items = items;
      // Bit 0 of mRequired stands for items, the only name in REQUIRED_PROPS_NAMES.
      mRequired.set(0);
      return this;
    }

    public Builder<T> setViewportChangedEvent(EventHandler<PageSelectedEvent> viewportChangedEvent) {
      this.mSmartPagerComponent.viewportChangedEvent = viewportChangedEvent;
      return this;
    }

    @Override
    public Builder<T> c() {
      return this;
    }

    @Override
    public SmartPagerContent a() {
      // The required-prop count, bits and names go to Section.a_2.b before the wrapped instance is
      // returned unchanged.
      Section.a_2.b(PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      SmartPagerContent smartPagerContent;
      smartPagerContent = mSmartPagerComponent;
      return smartPagerContent;
    }

    public final void init(SectionContext context, SmartPagerContent smartPagerComponent) {
      super.d(context, smartPagerComponent);
      mSmartPagerComponent = smartPagerComponent;
      mContext = context;
      // Clearing the bits means items must be set again after every init.
      mRequired.clear();
    }
  }
}
