/*
 * Maps integer ids to module providers through weak references, so this cache alone never keeps a
 * provider alive; both lookups and inserts lock on the map.
 */
package cardview;

import android.util.SparseArray;

import java.lang.ref.WeakReference;

import observable.ObserverRegistry;

public abstract class NativeViewCache {
  public final SparseArray<WeakReference<ModuleProvider>> viewRefs = new SparseArray<>();
  public final ObserverRegistry renderCache = new ObserverRegistry();

  public ModuleProvider getView(int id) {
    synchronized (viewRefs) {
      WeakReference<ModuleProvider> ref = viewRefs.get(id);
      if (ref != null) {
        ModuleProvider provider = ref.get();
        if (provider != null) return provider;
        // The provider has been collected, so the dead entry is pruned and null is returned.
        viewRefs.remove(id);
      }
      return null;
    }
  }

  public void putView(ModuleProvider view, int id) {
    synchronized (viewRefs) {
      viewRefs.put(id, new WeakReference<>(view));
    }
  }

  public abstract NativeRenderViewPool getNativeWidgetViewPool();

  public ObserverRegistry getRenderCache() {
    return renderCache;
  }

}
