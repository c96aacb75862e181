/*
 * Turns raw engine callbacks into notifier calls: event 0 reports a finished scan, and event 1
 * decodes two points and reports a scan change. Other events, or a null target, do nothing, and
 * null is always returned.
 */
package com.tencent.txmapsdk;

import android.graphics.Point;

public class EngineCallbackAdapter2 implements EngineCallback {

    public MapEventNotifier target;

    public EngineCallbackAdapter2(MapEventNotifier object) {
        target = object;
    }

    @Override
    public Object onEngineCallback(int id, int latitude, int event, int taskId, byte[] args0, byte[] args1) {
        if (target != null) {
            if (event == 0) {
                target.notifyScanFinished();
            } else if (event == 1) {
                // Each buffer is read as x at byte offset 0 and y at byte offset 4.
                Point _first = new Point(ByteUtils.bytesToIntAt(args0, 0), ByteUtils.bytesToIntAt(args0, 4));
                Point _second = new Point(ByteUtils.bytesToIntAt(args1, 0), ByteUtils.bytesToIntAt(args1, 4));
                target.notifyScanChanged(_first, _second);
            }
        }
        return null;
    }
}
