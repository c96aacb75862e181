/*
 * Declares a Litho component whose props describe a scroll container and its children; its builder
 * writes each prop straight into the one component instance it holds. When laid out, x1 forwards
 * every prop to ScrollHelper.buildScrollLayout, which picks a horizontal or a vertical scroll.
 * Visibility handlers are made by two factories that pass the context, the listener and an int id
 * to ComponentLifecycle.n1. h0 routes incoming events by that id back to dispatchInvisible or
 * dispatchTraversalVisible, which reach the listener through ScrollHelper.
 */
package selritra.scroll;

import androidx.core.widget.NestedScrollView;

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
import com.facebook.litho.widget.LithoHorizontalScrollView;
import com.facebook.litho.x1_2;
import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaDirection;
import com.facebook.vlyoga.YogaFlexDirection;
import com.facebook.vlyoga.YogaJustify;

import java.util.List;

import event.ViewEventListener;

import scrolling.ScrollController;
import scrolling.ScrollStateListener;

public final class ScrollComponent extends Component {
  /**
   * Children are kept as unbuilt builders. Null is allowed, since ScrollHelper skips a null list
   * and leaves the container empty.
   */
  @Comparable(type = 5)
  @Prop(resType = ResType.NONE)
  public List<Component.Builder<?>> children;
  @Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  public ViewEventListener visibilityListener;
  @Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  public ScrollController scrollController;
  @Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  public LithoHorizontalScrollView.b horizontalScrollListener;
  @Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  public ScrollStateListener scrollStateListener;
  /**
   * Defaults to false, so the scrollbar stays off unless setScrollbarEnabled(true) is called.
   */
  @Comparable(type = 3)
  @Prop(resType = ResType.NONE)
  public boolean scrollbarEnabled;
  @Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  public NestedScrollView.OnScrollChangeListener verticalScrollListener;
  @Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  public YogaJustify justify;
  /**
   * Defaults to true, and is passed both to the content container and to the scroll builder.
   */
  @Comparable(type = 3)
  @Prop(resType = ResType.NONE)
  public boolean enabled = true;
  /**
   * The defaults come from ScrollHelper: LTR, COLUMN and STRETCH. With the COLUMN default,
   * buildScrollLayout takes its vertical branch.
   */
  @Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  public YogaDirection direction = ScrollHelper.DEFAULT_DIRECTION;
  @Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  public YogaFlexDirection flexDirection = ScrollHelper.DEFAULT_FLEX_DIRECTION;
  @Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  public YogaAlign align = ScrollHelper.DEFAULT_ALIGN;

  public ScrollComponent() {
    // This name matches the string passed to both event handler factories below.
    super("VLScroll");
  }

  public static ScrollComponent.Builder create(ComponentContext c) {
    // Uses zero for both the style attribute and the style resource.
    return create(c, 0, 0);
  }

  public static ScrollComponent.Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
    ScrollComponent.Builder builder = new ScrollComponent.Builder();
    ScrollComponent.Builder.initBuilder(builder, c, defStyleAttr, defStyleRes, new ScrollComponent());
    return builder;
  }

  public static EventHandler<k2_2> createInvisibleEvent(ComponentContext c, ViewEventListener visibilityListener) {
    // The array puts the context first and the listener second, the order h0 casts them back in.
    // The int id is the one h0 routes to dispatchInvisible.
    return ComponentLifecycle.n1(ScrollComponent.class, "VLScroll", c, -1932591986, new Object[]{c, visibilityListener});
  }

  public static EventHandler<f5_2> createTraversalVisibleEvent(ComponentContext c, ViewEventListener visibilityListener) {
    // Uses the id that h0 routes to dispatchTraversalVisible.
    return ComponentLifecycle.n1(ScrollComponent.class, "VLScroll", c, 2133651137, new Object[]{c, visibilityListener});
  }

  /**
   * The listener comes from the handler's stored parameters, not from this component's
   * visibilityListener prop. ScrollHelper ignores a null listener.
   */
  public final void dispatchInvisible(x1_2 dispatcher, ComponentContext c, ViewEventListener visibilityListener) {
    ScrollComponent component = (ScrollComponent) dispatcher;
    ScrollHelper.notifyInvisible(c, visibilityListener);
  }

  public final void dispatchTraversalVisible(x1_2 dispatcher, ComponentContext c, boolean isVisible, ViewEventListener visibilityListener) {
    ScrollComponent component = (ScrollComponent) dispatcher;
    ScrollHelper.notifyTraversalVisible(c, isVisible, visibilityListener);
  }

  // Routes an event to the handler registered under its id.
  @Override
  public Object h0(EventHandler eventHandler, Object eventState) {
    // Three ids are recognised: the invisible id, the traversal-visible id, and one whose first
    // stored parameter and event go to ComponentLifecycle.Z. Any other id returns null with no
    // action, and every branch returns null.
    int eventId = eventHandler.c;
    if (eventId != -1932591986) {
      if (eventId != -1048037474) {
        if (eventId != 2133651137) {
          return null;
        }
        f5_2 traversalEvent = (f5_2) eventState;
        x1_2 dispatcher = eventHandler.b;
        Object[] params = eventHandler.d;
        // The boolean handed to the listener is read from the event object itself.
        dispatchTraversalVisible(dispatcher, (ComponentContext) params[0], traversalEvent.b, (ViewEventListener) params[1]);
        return null;
      }
      ComponentLifecycle.Z((ComponentContext) eventHandler.d[0], (h1_2) eventState);
      return null;
    }
    k2_2 invisibleEvent = (k2_2) eventState;
    x1_2 dispatcher = eventHandler.b;
    Object[] params = eventHandler.d;
    dispatchInvisible(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
    return null;
  }

  @Override
  public Component x1(ComponentContext c) {
    // Props are passed by position, and scrollbarEnabled and enabled are both booleans, so a swap
    // here would still compile. Change this call and the helper signature together.
    return ScrollHelper.buildScrollLayout(c, scrollbarEnabled, scrollStateListener, horizontalScrollListener,
        verticalScrollListener, scrollController, children, justify, align, flexDirection, direction, enabled,
        visibilityListener);
  }

  /**
   * Holds one component and mutates it in place. j returns that same instance, so a setter called
   * after j still changes it.
   */
  public static final class Builder extends Component.Builder<ScrollComponent.Builder> {
    public ScrollComponent component;
    public ComponentContext context;

    public static void initBuilder(ScrollComponent.Builder builder, ComponentContext c, int defStyleAttr, int defStyleRes, ScrollComponent component) {
      builder.init(c, defStyleAttr, defStyleRes, component);
    }

    @Override
    public void C0(Component component) {
      // Replaces the held component. The cast throws ClassCastException for any other component
      // type.
      this.component = (ScrollComponent) component;
    }

    @Override
    public ScrollComponent j() {
      return component;
    }

    public ScrollComponent.Builder setChildren(List<Component.Builder<?>> children) {
      component.children = children;
      return this;
    }

    @Override
    public ScrollComponent.Builder m(boolean enabled) {
      component.enabled = enabled;
      return this;
    }

    public ScrollComponent.Builder setDirection(YogaDirection direction) {
      component.direction = direction;
      return this;
    }

    public ScrollComponent.Builder setVisibilityListener(ViewEventListener visibilityListener) {
      component.visibilityListener = visibilityListener;
      return this;
    }

    public ScrollComponent.Builder setScrollController(ScrollController scrollController) {
      component.scrollController = scrollController;
      return this;
    }

    public ScrollComponent.Builder setFlexDirection(YogaFlexDirection flexDirection) {
      component.flexDirection = flexDirection;
      return this;
    }

    @Override
    public ScrollComponent.Builder I() {
      return this;
    }

    public ScrollComponent.Builder setHorizontalScrollListener(LithoHorizontalScrollView.b horizontalScrollListener) {
      component.horizontalScrollListener = horizontalScrollListener;
      return this;
    }

    /**
     * The superclass O call runs first, then the fields the setters rely on are stored. A setter
     * used before init dereferences a null component.
     */
    public final void init(ComponentContext context, int defStyleAttr, int defStyleRes, ScrollComponent component) {
      super.O(context, defStyleAttr, defStyleRes, component);
      this.component = component;
      this.context = context;
    }

    public ScrollComponent.Builder setScrollStateListener(ScrollStateListener scrollStateListener) {
      component.scrollStateListener = scrollStateListener;
      return this;
    }

    public ScrollComponent.Builder setScrollbarEnabled(boolean scrollbarEnabled) {
      component.scrollbarEnabled = scrollbarEnabled;
      return this;
    }

    public ScrollComponent.Builder setVerticalScrollListener(NestedScrollView.OnScrollChangeListener verticalScrollListener) {
      component.verticalScrollListener = verticalScrollListener;
      return this;
    }

    public ScrollComponent.Builder setAlign(YogaAlign align) {
      component.align = align;
      return this;
    }

    public ScrollComponent.Builder setJustify(YogaJustify justify) {
      component.justify = justify;
      return this;
    }
  }
}
