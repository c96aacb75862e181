/*
 * Static helpers fan render-tree events out over an output map keyed by holders. Each looks up a
 * holder's component and passes it the scope that the tree state keeps for it. The base
 * getComponent returns null, so every dispatcher skips entries whose holder does not override it.
 * hasDifferentKeys compares two such maps by key set only.
 */
package render.component;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.rendercore.Host;

import java.util.Map;
import java.util.Set;

import render.RenderTreeState;
import render.VisibleBoundsListener;

public class BaseComparatorHolder<Input, State> {
  public static void dispatchOnAttach(RenderTreeState state, @Nullable Map<BaseComparatorHolder<?, ?>, Object> outputMap) {
    if (outputMap != null) {
      for (Map.Entry<BaseComparatorHolder<?, ?>, Object> entry : outputMap.entrySet()) {
        RenderComponent<Object, Object> component = (RenderComponent<Object, Object>) entry.getKey().getComponent();
        if (component != null) {
          component.onAttach(state.getScope(component));
        }
      }
    }
  }

  public static void dispatchVisibleRectChanged(RenderTreeState state, Host host, @Nullable Map<BaseComparatorHolder<?, ?>, Object> outputMap) {
    if (outputMap != null) {
      // One visible rect is read from the host and shared by all components in the loop, and the
      // map value is passed along as the component's input.
      Rect rect = new Rect();
      host.getLocalVisibleRect(rect);
      for (Map.Entry<BaseComparatorHolder<?, ?>, Object> entry : outputMap.entrySet()) {
        Object binding = entry.getValue();
        RenderComponent<Object, Object> component = (RenderComponent<Object, Object>) entry.getKey().getComponent();
        if (component != null) {
          component.onVisibleRectChanged(state.getScope(component), binding, rect);
        }
      }
    }
  }

  public static void dispatchVisibleBoundsChanged(RenderTreeState state, Host host, Map<BaseComparatorHolder<?, ?>, Object> outputMap) {
    if (outputMap != null) {
      Rect rect = new Rect();
      host.getLocalVisibleRect(rect);
      for (Map.Entry<BaseComparatorHolder<?, ?>, Object> entry : outputMap.entrySet()) {
        RenderComponent<Object, Object> component = (RenderComponent<Object, Object>) entry.getKey().getComponent();
        if (component != null) {
          RenderScope<Object> scope = state.getScope(component);
          // Unlike the other dispatchers, this one skips a component whose scope is null.
          if (scope != null) {
            component.onVisibleBoundsChanged(scope, rect);
          }
        }
      }
    }
  }

  public static void notifyVisibleBoundsRecursive(@Nullable Object o) {
    // A listener is notified and its children are not walked; a ViewGroup is searched depth-first;
    // any other object, including null, is ignored.
    if (o instanceof VisibleBoundsListener) {
      ((VisibleBoundsListener) o).notifyVisibleBoundsChanged();
    } else if (o instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) o;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        notifyVisibleBoundsRecursive(viewGroup.getChildAt(i));
      }
    }
  }

  public static boolean hasDifferentKeys(@Nullable Map<BaseComparatorHolder<?, ?>, Object> map1, @Nullable Map<BaseComparatorHolder<?, ?>, Object> map2) {
    Set<BaseComparatorHolder<?, ?>> keys1 = map1 != null ? map1.keySet() : null;
    Set<BaseComparatorHolder<?, ?>> keys2 = map2 != null ? map2.keySet() : null;

    // Both null, or the same key set object, means no difference; exactly one null means
    // different, so a null map and an empty map compare as different.
    if (keys1 == keys2) return false;
    if (keys1 == null || keys2 == null) return true;

    return !keys1.equals(keys2);
  }

  public @Nullable RenderComponent<? extends Input, State> getComponent() {
    return null;
  }
}
