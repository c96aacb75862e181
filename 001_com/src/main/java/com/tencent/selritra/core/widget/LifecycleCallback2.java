/*
 * Callback interface with one hook for becoming visible and one for invisible.
 */
package com.tencent.selritra.core.widget;

public interface LifecycleCallback2 {
    void onVisible();
    void onInvisible();
}
