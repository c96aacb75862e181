/*
 * Gives the cabin key-event adapter contract bodies in which registering or unregistering a
 * key-event dispatcher throws IllegalStateException, so no dispatcher is ever held and no key
 * event is routed through it.
 */
package com.tencent.tai.pal.platform.adapter.impl;

import android.content.Context;

import com.tencent.tai.pal.input.CabinKeyEventAdapter;

/**
 * 说明：车机物理按键Event事件管理服务 默认实现
 */
public class DefaultCabinKeyEventAdapter extends CabinKeyEventAdapter {

    public DefaultCabinKeyEventAdapter(Context context) {
    }

    @Override
    public void registerCabinKeyEventDispatcher(CabinKeyEventDispatcher cabinKeyEventDispatcher) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterCabinKeyEventDispatcher(CabinKeyEventDispatcher keyEventObserver) {
        throw new IllegalStateException();
    }
}
