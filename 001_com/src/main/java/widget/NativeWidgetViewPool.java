/*
 * One stack of views per widget class: recycleView pushes a view, creating the list on first use,
 * and getPooledView pops the most recently recycled view or returns null when none is left.
 */
package widget;

import android.view.View;

import cardview.NativeRenderViewPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Recycled native widget views of a bundle, kept per widget class for the next mount.
 */
public class NativeWidgetViewPool implements NativeRenderViewPool {
    private final HashMap<Class<?>, List<View>> pool = new HashMap<>();

    @Override
    public synchronized View getPooledView(Class<?> widgetClass) {
        List<View> views = pool.get(widgetClass);
        if (views == null || views.isEmpty()) {
            return null;
        }
        // Taking from the end avoids shifting the ArrayList and makes the pool last in, first out.
        return views.remove(views.size() - 1);
    }

    @Override
    public synchronized void recycleView(Class<?> widgetClass, View view) {
        List<View> views = pool.get(widgetClass);
        if (views == null) {
            views = new ArrayList<>();
            pool.put(widgetClass, views);
        }
        views.add(view);
    }
}
