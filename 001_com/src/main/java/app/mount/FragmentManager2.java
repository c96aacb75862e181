package app.mount;

import android.graphics.Rect;

/**
 * A mounted item as the incremental mount sees it: where it is laid out and its place in the tree.
 */
public interface FragmentManager2 {
  Rect getBounds();

  int getIndex();
}
