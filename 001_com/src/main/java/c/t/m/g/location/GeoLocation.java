/*
 * A plain location value built from JSON, plus an Observable subclass whose change-flag methods
 * are opened up for outside callers.
 */
package c.t.m.g.location;

import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeoLocation {

    /**
     * setChanged and clearChanged are protected in Observable. Overriding them as public lets a
     * holder mark a change before calling notifyObservers, which otherwise notifies nobody.
     */
    public static class ChangeNotifier extends Observable {
        @Override
        public synchronized void clearChanged() {
            super.clearChanged();
        }

        @Override
        public synchronized void setChanged() {
            super.setChanged();
        }
    }

    public double latitude, longitude, altitude;
    public float accuracy;
    public String name, addr;

    /**
     * Coordinates and accuracy are required and throw JSONException when missing, while name and
     * addr fall back to an empty string. Accuracy is narrowed from double to float.
     */
    public GeoLocation(JSONObject jobj) throws JSONException {
        try {
            latitude = jobj.getDouble("latitude");
            longitude = jobj.getDouble("longitude");
            altitude = jobj.getDouble("altitude");
            accuracy = (float) jobj.getDouble("accuracy");
            name = jobj.optString("name");
            addr = jobj.optString("addr");
        } catch (JSONException e) {
            throw e;
        }
    }

    public GeoLocation() {
    }
}
