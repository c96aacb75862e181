package c.t.m.location;

/**
 * What a network location request was made from: the serving cell and the scanned wifi list
 * (JSON array of {"mac": ...}); the key under which its answer is cached.
 */
public class LocationRequest {

    public final String cellKey;

    public final long cellId;

    public final String wifiListJson;

    public LocationRequest(String cellKey, long cellId, String wifiListJson) {
        this.cellKey = cellKey;
        this.cellId = cellId;
        this.wifiListJson = wifiListJson;
    }
}
