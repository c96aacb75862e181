package com.nio.recents;

import android.os.IInterface;

/**
 * Binder interface of a window manager that registers itself with the recents service.
 */
public interface INioWindowManager extends IInterface {
}
