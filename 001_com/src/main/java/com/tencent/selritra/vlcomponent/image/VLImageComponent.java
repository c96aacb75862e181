/*
 * Declares a layout-spec image component whose props are public fields set through
 * VLImageComponentBuilder; onCreateLayout hands them all to VLImageComponentUtils. Four static
 * factories create event handlers whose ids and parameter array (context, imageSource) must match
 * the cases in dispatchOnEvent. dispatchOnEvent unpacks those parameters and calls mountImage,
 * unmountImage, canMountImage or updateVisibility, each of which forwards to a
 * VLImageComponentUtils dispatch method. Defaults for focus, corner radius and rotation live in
 * the field initialisers, so a builder that never sets them keeps them.
 */
package com.tencent.selritra.vlcomponent.image;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.Transition;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.f5_2;
import com.facebook.litho.f_2;
import com.facebook.litho.g3_2;
import com.facebook.litho.k2_2;

import event.ViewEventListener;
import selritra.drawable.TransitionSpec;
import com.tencent.vectorlayout.vlcomponent.image.VLImageView;

/**
 * Layout-spec image component. It builds its child tree through VLImageComponentUtils and routes
 * mount, unmount and visibility events to it.
 */
public final class VLImageComponent extends Component {
  @Prop(resType = ResType.NONE)
  @Comparable(type = 3)
  public int blurRadius;

  /**
   * Passed both into the layout and into each handler's params, and the dispatch methods read it
   * back from there.
   */
  @Prop(resType = ResType.NONE)
  @Comparable(type = 13)
  public ViewEventListener imageSource;

  @Prop(resType = ResType.NONE)
  @Comparable(type = 13)
  public String imgUrl;

  @Prop(resType = ResType.NONE)
  @Comparable(type = 3)
  public int fadeDuration;

  @Prop(resType = ResType.NONE)
  @Comparable(type = 13)
  public VLImageView.ImageLoadListener imageLoadListener;

  @Prop(resType = ResType.NONE)
  @Comparable(type = 3)
  public int width;

  @Prop(resType = ResType.NONE)
  @Comparable(type = 13)
  public String cacheKey;

  @Prop(resType = ResType.NONE)
  @Comparable(type = 13)
  public String fallbackUrl;

  @Prop(resType = ResType.NONE)
  @Comparable(type = 3)
  public int tintColor;

  @Prop(resType = ResType.NONE)
  @Comparable(type = 13)
  public TransitionSpec transition;

  /**
   * Centre focus by default; setFocusX and setFocusY overwrite it, for example from
   * ImageAttributeSetters' focus setters.
   */
  @Prop(resType = ResType.NONE)
  @Comparable(type = 0)
  public float focusX = 0.5F;

  @Prop(resType = ResType.NONE)
  @Comparable(type = 0)
  public float focusY = 0.5F;

  /**
   * The default of 6 stays unless setCornerRadius is called; ImageAttributeSetters' corner radius
   * setter is one caller.
   */
  @Prop(resType = ResType.NONE)
  @Comparable(type = 3)
  public int cornerRadius = 6;

  @Prop(resType = ResType.NONE)
  @Comparable(type = 3)
  public int rotation = 0;

  public VLImageComponent() {
    super("VLImage");
  }

  public static VLImageComponentBuilder create(ComponentContext c) {
    return createWithSize(c, 0, 0);
  }

  public static VLImageComponentBuilder createWithSize(ComponentContext c, int defStyleAttr, int defStyleRes) {
    VLImageComponentBuilder builder = new VLImageComponentBuilder();
    // Each builder gets a fresh component, and its setters write into that component directly.
    VLImageComponentBuilder.initBuilder(builder, c, defStyleAttr, defStyleRes, new VLImageComponent());
    return builder;
  }

  public static EventHandler<f_2> mountImageHandler(ComponentContext c, ViewEventListener imageSource) {
    // The params array is stored on the handler: dispatchOnEvent reads index 0 as the context and
    // index 1 as imageSource, and the id selects the case there.
    return ComponentLifecycle.newEventHandler(VLImageComponent.class, "VLImage", c, -1351902487, new Object[] {c, imageSource});
  }

  public static EventHandler<k2_2> unmountImageHandler(ComponentContext c, ViewEventListener imageSource) {
    return ComponentLifecycle.newEventHandler(VLImageComponent.class, "VLImage", c, -1932591986, new Object[] {c, imageSource});
  }

  public static EventHandler<g3_2> canMountImageHandler(ComponentContext c, ViewEventListener imageSource) {
    // This id must equal a case label in dispatchOnEvent; an id with no matching case falls to the
    // default, which returns null and calls nothing.
    return ComponentLifecycle.newEventHandler(VLImageComponent.class, "VLImage", c, 71235917, new Object[] {c, imageSource});
  }

  public static EventHandler<f5_2> updateVisibilityHandler(ComponentContext c, ViewEventListener imageSource) {
    return ComponentLifecycle.newEventHandler(VLImageComponent.class, "VLImage", c, 2133651137, new Object[] {c, imageSource});
  }

  /**
   * A null transition spec is passed through to VLImageComponentUtils unchanged.
   */
  @Override
  public Transition onCreateTransition(ComponentContext c) {
    return VLImageComponentUtils.createTransition(c, transition);
  }

  public final void mountImage(HasEventDispatcher dispatcher, ComponentContext c, ViewEventListener imageSource) {
    VLImageComponent component = (VLImageComponent) dispatcher;
    // Mount events reach VLImageComponentUtils.dispatchClick with the imageSource captured when
    // the handler was made.
    VLImageComponentUtils.dispatchClick(c, imageSource);
  }

  public final void unmountImage(HasEventDispatcher dispatcher, ComponentContext c, ViewEventListener imageSource) {
    VLImageComponent component = (VLImageComponent) dispatcher;
    // Unmount events are forwarded to dispatchInvisible with the captured imageSource.
    VLImageComponentUtils.dispatchInvisible(c, imageSource);
  }

  public final boolean canMountImage(HasEventDispatcher dispatcher, ComponentContext c, ViewEventListener imageSource) {
    VLImageComponent component = (VLImageComponent) dispatcher;
    // The boolean from dispatchLongClick is this handler's result and is returned to the caller
    // through dispatchOnEvent.
    return VLImageComponentUtils.dispatchLongClick(c, imageSource);
  }

  public final void updateVisibility(HasEventDispatcher dispatcher, ComponentContext c, boolean isVisible,
      ViewEventListener imageSource) {
    VLImageComponent component = (VLImageComponent) dispatcher;
    // isVisible is read from the event object in dispatchOnEvent; the other two arguments come
    // from the handler params.
    VLImageComponentUtils.dispatchTraversalVisible(c, isVisible, imageSource);
  }

  @Override
  public Object dispatchOnEvent(EventHandler eventHandler, Object eventState) {
    // Switches on the id set by the factory methods; each case casts the event state to the type
    // its factory declared.
    switch (eventHandler.id) {
      case -1932591986: {
        k2_2 event = (k2_2) eventState;
        HasEventDispatcher dispatcher = eventHandler.mHasEventDispatcher;
        Object[] params = eventHandler.params;
        unmountImage(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
        return null;
      }
      case -1351902487: {
        f_2 event = (f_2) eventState;
        HasEventDispatcher dispatcher = eventHandler.mHasEventDispatcher;
        Object[] params = eventHandler.params;
        mountImage(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
        return null;
      }
      // Error events have no factory here; they go to ComponentLifecycle.dispatchErrorEvent, using
      // the context from params[0].
      case -1048037474:
        ComponentLifecycle.dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ErrorEvent) eventState);
        return null;
      case 71235917: {
        g3_2 event = (g3_2) eventState;
        HasEventDispatcher dispatcher = eventHandler.mHasEventDispatcher;
        Object[] params = eventHandler.params;
        // Only this case returns a value, the Boolean from canMountImage; every other case returns
        // null.
        return canMountImage(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
      }
      case 2133651137: {
        f5_2 event = (f5_2) eventState;
        HasEventDispatcher dispatcher = eventHandler.mHasEventDispatcher;
        Object[] params = eventHandler.params;
        // The visibility flag is taken from the event's b field, while the context and imageSource
        // come from the handler params.
        updateVisibility(dispatcher, (ComponentContext) params[0], event.b, (ViewEventListener) params[1]);
        return null;
      }
      default:
        // Unknown ids are ignored and give null.
        return null;
    }
  }

  /**
   * Props are passed in positional order. Keep it in step with VLImageComponentUtils.createImageComponent's
   * parameters.
   */
  @Override
  public Component onCreateLayout(ComponentContext c) {
    return VLImageComponentUtils.createImageComponent(c, width, fadeDuration, cacheKey, cornerRadius, rotation, focusX, focusY,
        imgUrl, tintColor, blurRadius, fallbackUrl, imageLoadListener, transition, imageSource);
  }

  public static final class VLImageComponentBuilder extends Component.Builder<VLImageComponentBuilder> {
    /**
     * The component this builder fills; setUp assigns it and every setter writes into it.
     */
    public VLImageComponent component;

    public ComponentContext componentContext;

    public static void initBuilder(VLImageComponentBuilder builder, ComponentContext context,
        int defStyleAttr, int defStyleRes, VLImageComponent imageComponent) {
      builder.setUp(context, defStyleAttr, defStyleRes, imageComponent);
    }

    @Override
    public void setComponent(Component component) {
      // The cast throws ClassCastException for any other component type.
      this.component = (VLImageComponent) component;
    }

    public VLImageComponentBuilder setBlurRadius(int blurRadius) {
      component.blurRadius = blurRadius;
      return this;
    }

    @Override
    public VLImageComponent build() {
      // Returns the same instance with no required-prop check, so any prop can be left at its
      // default or null.
      return component;
    }

    public VLImageComponentBuilder setImageSource(ViewEventListener imageSource) {
      component.imageSource = imageSource;
      return this;
    }

    public VLImageComponentBuilder setImgUrl(String imgUrl) {
      component.imgUrl = imgUrl;
      return this;
    }

    public VLImageComponentBuilder setFocusX(float focusX) {
      component.focusX = focusX;
      return this;
    }

    public VLImageComponentBuilder setFocusY(float focusY) {
      component.focusY = focusY;
      return this;
    }

    @Override
    public VLImageComponentBuilder getThis() {
      return this;
    }

    public VLImageComponentBuilder setFadeDuration(int fadeDuration) {
      component.fadeDuration = fadeDuration;
      return this;
    }

    public VLImageComponentBuilder setImageLoadListener(VLImageView.ImageLoadListener imageLoadListener) {
      component.imageLoadListener = imageLoadListener;
      return this;
    }

    public VLImageComponentBuilder setWidth(int width) {
      component.width = width;
      return this;
    }

    public VLImageComponentBuilder setCacheKey(String cacheKey) {
      component.cacheKey = cacheKey;
      return this;
    }

    public final void setUp(ComponentContext context, int defStyleAttr, int defStyleRes,
        VLImageComponent imageComponent) {
      // The component is stored after super.init so the setters below write into the instance just
      // passed in.
      super.init(context, defStyleAttr, defStyleRes, imageComponent);
      component = imageComponent;
      componentContext = context;
    }

    public VLImageComponentBuilder setFallbackUrl(String fallbackUrl) {
      component.fallbackUrl = fallbackUrl;
      return this;
    }

    public VLImageComponentBuilder setCornerRadius(int cornerRadius) {
      component.cornerRadius = cornerRadius;
      return this;
    }

    public VLImageComponentBuilder setRotation(int rotation) {
      component.rotation = rotation;
      return this;
    }

    public VLImageComponentBuilder setTintColor(int tintColor) {
      component.tintColor = tintColor;
      return this;
    }

    public VLImageComponentBuilder setTransition(TransitionSpec transition) {
      component.transition = transition;
      return this;
    }
  }
}
