/*
 * Defines the base type for render components. Subclasses supply createState and override
 * whichever lifecycle callbacks they need; each callback does nothing by default. Static helpers
 * reach the tree state and stored outputs through a scope's store, looking outputs up by a long
 * id.
 */
package render.component;

import android.graphics.Rect;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.facebook.rendercore.RenderUnit;

import rendering.LayoutSnapshot;
import render.RenderContext;
import render.RenderTreeState;

public abstract class RenderComponent<Input, State> {
  public static RenderTreeState getRenderState(RenderScope<?> scope) {
    return scope.getStore().getTreeState();
  }

  /**
   * Takes a raw RenderScope and asks its store whether an output is kept for this id.
   */
  public static boolean hasOutput(RenderScope scope, long zwid) {
    return scope.getStore().containsOutput(zwid);
  }

  // An id of 0 is treated specially by callers
  public static boolean isZeroId(long zwid) {
    return zwid == 0L;
  }

  @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
  public boolean shouldRetain() {
    return false;
  }

  public static Object getOutput(RenderScope<?> scope, long zwid) {
    return scope.getStore().fetchOutput(zwid);
  }

  /**
   * Final, so every scope built here pairs the given render context with a fresh state from the
   * subclass's createState.
   */
  public final RenderScope<State> createScope(RenderContext renderContext) {
    return new RenderScope<>(renderContext, createState());
  }

  public abstract State createState();

  /**
   * BaseComparatorHolder.dispatchOnAttach calls this with the scope the tree state holds for this
   * component.
   */
  public void onAttach(RenderScope<State> scope) {
  }

  public void onVisibleRectChanged(RenderScope<State> scope, Input input, @Nullable Rect rect) {
  }

  public void onVisibleBoundsChanged(RenderScope<State> scope, @Nullable Rect rect) {
  }

  public void onItemChanged(RenderScope<State> scope, LayoutSnapshot input, int state) {
  }

  public void onMount(
          RenderScope<State> scope, RenderUnit<?> renderUnit, Object content,
          @Nullable Object attrs) {
  }

  public void onUnmount(
          RenderScope<State> scope, RenderUnit<?> renderUnit, Object content,
          @Nullable Object attrs) {
  }

  public void onRelease(RenderScope<State> scope) {
  }

  public void onBind(
          RenderScope<State> scope, RenderUnit<?> renderUnit, Object content,
          @Nullable Object attrs) {
  }

  public void onReset(RenderScope<State> scope) {
  }

  public void onUnbind(
          RenderScope<State> scope, RenderUnit<?> renderUnit, Object content,
          @Nullable Object attrs) {
  }

}
