/*
 * Provides a process-wide client that connects to a location API and passes authorization data to
 * a LocationClientBase. getInstance builds it once, with the application context and a
 * LocationServiceClient, then calls connect, and the constructor initializes that interface.
 * checkAuthResult hands the auth data on. checkNotDestroyed and failIfDestroyed guard against use
 * once unitInterface is null: the first throws, the second reports to a callback.
 */
package c.t.m.location;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class LocationUnitClient extends ApiClientBase<Object, LocationUnitClient> {
    public static final List<PathNode> extraList = new ArrayList<PathNode>();
    public static final Api.ClientKey<ClientListener> listeners = new Api.ClientKey<>();
    public final static Api.ClientBuilder<ClientListener, Object> connectionCallback =
            new LocationClientBuilder();
    public final static Api<Object> API =
            new Api<Object>("LocationClient.API", connectionCallback, listeners);
    public static volatile LocationUnitClient instance = null;
    public LocationClientBase unitInterface = null;

    public LocationUnitClient(Context context, LocationClientBase locationClientBase) {
        // Registers with the API under the app's package name and extraList, the shared static
        // list of path nodes.
        super(context, API, null,
                new ItemGroup(context.getPackageName(), 100007, extraList),
                false);
        Log.d("LocationUnitClient", "LocationUnitClient Constructor");
        unitInterface = locationClientBase;
        unitInterface.initialize(context);
    }

    public static LocationUnitClient getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationUnitClient.class) {
                if (instance == null) {
                    LocationServiceClient locationServiceClient = new LocationServiceClient();
                    Log.d("LocationUnitClient", "start connect");
                    // The application context is used so the singleton does not hold on to an
                    // Activity or another short-lived context.
                    instance = new LocationUnitClient(context.getApplicationContext(), locationServiceClient);
                    instance.connect();
                }
            }
        }
        return instance;
    }

    public final void checkNotDestroyed() {
        if (unitInterface == null) {
            throw new RuntimeException(
                    "LocationUnitInterface has already destroyed, call it before destroy()");
        }
    }

    @Override
    public final void checkAuthResult(AuthInfo authInfo) {
        Log.d("LocationUnitClient", "checkAuthResult: capabilityInfo= " + authInfo.toString());
        checkNotDestroyed();
        unitInterface.setAuthData(authInfo.getData());
    }

    /**
     * Returns false after passing a RuntimeException to callback.onError, so callers can return
     * early instead of throwing.
     */
    public final boolean failIfDestroyed(ResultCallback2<?> callback) {
        if (unitInterface == null) {
            callback.onError(new RuntimeException(
                    "LocationUnitInterface has already destroyed, call it before destroy()"));
            return false;
        }
        return true;
    }

}
