package c.t.m.location;

import com.tencent.map.fusionlocation.model.TencentLocationDirection;

/**
 * Receives the headings that a direction provider lets through its filter.
 */
public interface DirectionCallback {
    void onDirection(TencentLocationDirection direction);
}
