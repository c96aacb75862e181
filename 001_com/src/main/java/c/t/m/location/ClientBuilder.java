package c.t.m.location;

import android.content.Context;

/**
 * Hands out the shared location unit client.
 */
public class ClientBuilder {
    public static LocationUnitClient create(Context context) {
        return LocationUnitClient.getInstance(context);
    }
}
