/*
 * Declares a vertical-only Litho scroll component. Its builder writes props directly into the held
 * instance, x1 hands them to VerticalScrollHelper.buildScrollLayout, and visibility events reach
 * the listener through id routing in h0. ScrollViewWidget uses this builder type for non-row
 * layouts, and ScrollAttributeSetter recognises it for showIndicator. Unlike ScrollComponent, it
 * carries no direction, flex direction or enabled prop of its own.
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
import com.facebook.litho.x1_2;
import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaJustify;

import java.util.List;

import event.ViewEventListener;

import scrolling.ScrollController;
import scrolling.ScrollStateListener;

public final class VerticalScrollComponent extends Component {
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
  public NestedScrollView.OnScrollChangeListener scrollChangeListener;
  @Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  public ScrollStateListener scrollStateListener;
  /**
   * Defaults to false. Only setScrollbarEnabled changes it, and the showIndicator attribute setter
   * calls that.
   */
  @Comparable(type = 3)
  @Prop(resType = ResType.NONE)
  public boolean scrollbarEnabled;
  /**
   * align and justify have no defaults and stay null unless set. ScrollViewWidget passes in the
   * style node's values.
   */
  @Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  public YogaAlign align;
  @Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  public YogaJustify justify;

  public VerticalScrollComponent() {
    // This name matches the string passed to both event handler factories below.
    super("VLVerticalScroll");
  }

  public static VerticalScrollComponent.VerticalScrollComponentBuilder createBuilder(ComponentContext c) {
    // Uses zero for both the style attribute and the style resource.
    return createBuilder(c, 0, 0);
  }

  public static VerticalScrollComponent.VerticalScrollComponentBuilder createBuilder(ComponentContext c, int defStyleAttr, int defStyleRes) {
    VerticalScrollComponent.VerticalScrollComponentBuilder builder = new VerticalScrollComponent.VerticalScrollComponentBuilder();
    VerticalScrollComponent.VerticalScrollComponentBuilder.initBuilder(builder, c, defStyleAttr, defStyleRes, new VerticalScrollComponent());
    return builder;
  }

  public static EventHandler<k2_2> createInvisibleEvent(ComponentContext c, ViewEventListener visibilityListener) {
    // The array puts the context first and the listener second, the order h0 casts them back in.
    // The int id is the one h0 routes to dispatchInvisible.
    return ComponentLifecycle.n1(VerticalScrollComponent.class, "VLVerticalScroll", c, -1932591986, new Object[]{c, visibilityListener});
  }

  public static EventHandler<f5_2> createTraversalVisibleEvent(ComponentContext c, ViewEventListener visibilityListener) {
    // Uses the id that h0 routes to dispatchTraversalVisible.
    return ComponentLifecycle.n1(VerticalScrollComponent.class, "VLVerticalScroll", c, 2133651137, new Object[]{c, visibilityListener});
  }

  /**
   * The listener comes from the handler's stored parameters rather than from this component's
   * visibilityListener prop.
   */
  public final void dispatchInvisible(x1_2 dispatcher, ComponentContext c, ViewEventListener visibilityListener) {
    VerticalScrollComponent component = (VerticalScrollComponent) dispatcher;
    VerticalScrollHelper.notifyInvisible(c, visibilityListener);
  }

  public final void dispatchTraversalVisible(x1_2 dispatcher, ComponentContext c, boolean isVisible, ViewEventListener visibilityListener) {
    VerticalScrollComponent component = (VerticalScrollComponent) dispatcher;
    VerticalScrollHelper.notifyTraversalVisible(c, isVisible, visibilityListener);
  }

  // Routes an event to the handler registered under its id.
  @Override
  public Object h0(EventHandler eventHandler, Object eventState) {
    // Recognises the same three ids as ScrollComponent.h0: invisible, traversal-visible, and one
    // whose stored context and event go to ComponentLifecycle.Z. Other ids return null and nothing
    // runs.
    int eventId = eventHandler.c;
    if (eventId != -1932591986) {
      if (eventId != -1048037474) {
        if (eventId != 2133651137) {
          return null;
        }
        f5_2 traversalEvent = (f5_2) eventState;
        x1_2 dispatcher = eventHandler.b;
        Object[] params = eventHandler.d;
        // The visibility flag is taken from the event object itself.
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
    // The arguments are positional: the change listener comes before the state listener, and
    // justify comes before align. This call must stay in step with VerticalScrollHelper's
    // signature.
    return VerticalScrollHelper.buildScrollLayout(c, scrollbarEnabled, scrollChangeListener, scrollStateListener,
        scrollController, children, justify, align, visibilityListener);
  }

  /**
   * Holds one component and mutates it in place. j returns that same instance, not a copy.
   */
  public static final class VerticalScrollComponentBuilder extends Component.Builder<VerticalScrollComponent.VerticalScrollComponentBuilder> {
    public VerticalScrollComponent component;
    public ComponentContext context;

    public static void initBuilder(VerticalScrollComponent.VerticalScrollComponentBuilder builder, ComponentContext c, int defStyleAttr, int defStyleRes, VerticalScrollComponent component) {
      builder.init(c, defStyleAttr, defStyleRes, component);
    }

    @Override
    public void C0(Component component) {
      // Swaps in another component. The cast throws ClassCastException for any other component
      // type.
      this.component = (VerticalScrollComponent) component;
    }

    @Override
    public VerticalScrollComponent j() {
      return component;
    }

    public VerticalScrollComponent.VerticalScrollComponentBuilder setChildren(List<Component.Builder<?>> children) {
      component.children = children;
      return this;
    }

    public VerticalScrollComponent.VerticalScrollComponentBuilder setVisibilityListener(ViewEventListener visibilityListener) {
      component.visibilityListener = visibilityListener;
      return this;
    }

    public VerticalScrollComponent.VerticalScrollComponentBuilder setScrollController(ScrollController scrollController) {
      component.scrollController = scrollController;
      return this;
    }

    @Override
    public VerticalScrollComponent.VerticalScrollComponentBuilder I() {
      return this;
    }

    /**
     * The parent O call runs first, then the fields the setters depend on are stored. Any setter
     * called before init dereferences a null component.
     */
    public final void init(ComponentContext context, int defStyleAttr, int defStyleRes, VerticalScrollComponent component) {
      super.O(context, defStyleAttr, defStyleRes, component);
      this.component = component;
      this.context = context;
    }

    public VerticalScrollComponent.VerticalScrollComponentBuilder setScrollChangeListener(NestedScrollView.OnScrollChangeListener scrollChangeListener) {
      component.scrollChangeListener = scrollChangeListener;
      return this;
    }

    public VerticalScrollComponent.VerticalScrollComponentBuilder setScrollStateListener(ScrollStateListener scrollStateListener) {
      component.scrollStateListener = scrollStateListener;
      return this;
    }

    public VerticalScrollComponent.VerticalScrollComponentBuilder setScrollbarEnabled(boolean scrollbarEnabled) {
      component.scrollbarEnabled = scrollbarEnabled;
      return this;
    }

    public VerticalScrollComponent.VerticalScrollComponentBuilder setAlign(YogaAlign align) {
      component.align = align;
      return this;
    }

    public VerticalScrollComponent.VerticalScrollComponentBuilder setJustify(YogaJustify justify) {
      component.justify = justify;
      return this;
    }
  }
}
