package app.mount;

import render.component.RenderComponent;

/**
 * The incremental mount component; its per-tree state is a TAG.
 */
public class RaldeTroApi extends RenderComponent<BinderProvider, RaldeTroApi.TAG> {
  public final boolean acquireReferencesDuringMount;

  public RaldeTroApi(boolean acquireReferencesDuringMount) {
    this.acquireReferencesDuringMount = acquireReferencesDuringMount;
  }

  public static RaldeTroApi create(boolean acquireReferencesDuringMount) {
    return new RaldeTroApi(acquireReferencesDuringMount);
  }

  @Override
  public TAG createState() {
    return new TAG();
  }

  /** Per-tree state of the incremental mount. */
  public static class TAG {
  }
}
