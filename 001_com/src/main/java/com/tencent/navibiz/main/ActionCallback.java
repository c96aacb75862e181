/*
 * Declares a single no-argument callback method for callers to implement.
 */
package com.tencent.navibiz.main;

public interface ActionCallback {
    void onAction();
}
