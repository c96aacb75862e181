/*
 * Keeps a viewport rectangle plus visible and dirty flags for a weakly held map controller; a
 * visibility change sets dirty, which only setDirty clears.
 */
package com.tencent.txmapsdk;

import android.graphics.Rect;

import java.lang.ref.WeakReference;

public class ViewportHolder {
    public WeakReference<MapEngineController> mapViewRef;
    public Rect bounds;
    public boolean visible = true;
    public boolean dirty = false;

    public ViewportHolder(MapEngineController mapView) {
        this.bounds =
                new Rect(0, 0, 0, 0);
        this.mapViewRef = new WeakReference<MapEngineController>(mapView);
    }

    public void setBounds(int left, int top, int with, int height) {
        // Width and height become right and bottom: (10, 20, 100, 50) gives Rect(10, 20, 110, 70).
        this.bounds.set(left, top, left + with, top + height);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public Rect getBounds() {
        return this.bounds;
    }

    public void setVisible(boolean visible) {
        // A repeated value or a collected controller leaves both flags untouched.
        if (visible == this.visible) {
            return;
        }

        MapEngineController mapView = this.mapViewRef.get();
        if (mapView == null) {
            return;
        }

        this.visible = visible;
        this.dirty = true;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public boolean isVisible() {
        return this.visible;
    }
}
