package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;

/**
 * Line passed-point animation finished: param2 is the animation id, param3 the line id, data the
 * mercator point, reserved the bearing as a float, and a non-zero param1 means the reverse leg.
 */
public class ExtraEngineCallback implements EngineCallback {
    public MapEventNotifier target;

    public ExtraEngineCallback(MapEventNotifier target) {
        this.target = target;
    }

    @Override
    public Object onEngineCallback(int type, int param1, int param2, int param3, byte[] data, byte[] reserved) {
        MercatorCoordinate coordinate = MercatorCoordinate.fromBytes(data);
        if (target == null || coordinate == null) {
            return null;
        }
        float bearing = reserved != null && reserved.length >= 4
                ? Float.intBitsToFloat(ByteUtils.bytesToIntAt(reserved, 0)) : 0f;
        target.notifyLinePassedAnimationFinish(param2, param3, coordinate, bearing, param1 != 0);
        return null;
    }
}
