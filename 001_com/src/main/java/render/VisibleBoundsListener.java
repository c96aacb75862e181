package render;

/**
 * A view that lays out its own content and must hear when its visible bounds change.
 */
public interface VisibleBoundsListener {
  void notifyVisibleBoundsChanged();
}
