package render.component;

import render.RenderContext;

/**
 * A component's State in one render tree, with the tree's shared context as its store.
 */
public class RenderScope<State> {
  public final RenderContext store;
  public final State state;

  public RenderScope(RenderContext store, State state) {
    this.store = store;
    this.state = state;
  }

  public RenderContext getStore() {
    return store;
  }
}
