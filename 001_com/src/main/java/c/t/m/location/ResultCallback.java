/*
 * Receives a list of PlaceVisit results with an error code and message.
 */
package c.t.m.location;

import java.util.List;

public interface ResultCallback {
    public void onResult(List<PlaceVisit> res, int errCode, String errStr);
}
