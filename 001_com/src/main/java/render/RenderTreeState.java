package render;

import java.util.HashMap;
import java.util.Map;

import render.component.RenderComponent;
import render.component.RenderScope;

/**
 * Keeps the scope of each component added to a render tree.
 */
public class RenderTreeState {
  public final RenderContext context;
  public final Map<RenderComponent<?, ?>, RenderScope<?>> scopes = new HashMap<>();

  public RenderTreeState(RenderContext context) {
    this.context = context;
  }

  /** Null for a component that was not added. */
  @SuppressWarnings("unchecked")
  public <State> RenderScope<State> getScope(RenderComponent<?, State> component) {
    return (RenderScope<State>) scopes.get(component);
  }
}
