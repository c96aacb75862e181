/*
 * Process-wide facade that lazily creates one PdrLocationImpl engine and forwards each control,
 * input and listener call to it.
 */
package c.t.m.location;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;

public class LocationService2 {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public volatile static LocationService2 instance;
    public PdrLocationImpl engine;

    public static LocationService2 getInstance(Context context) {
        // The context is required only by the call that creates the instance. Later calls ignore
        // it, even if it is null.
        if (instance == null){
            synchronized (LocationService2.class){
                if (instance == null){
                    if(context == null){
                        throw new NullPointerException("context is null");
                    }
                    instance = new LocationService2(context);
                }
            }
        }
        return instance;
    }

    public LocationService2(Context context) {
        // AppContext is initialized before the engine is constructed.
        AppContext.init(context);
        engine = new PdrLocationImpl(context);
    }

    /**
     * Starts the engine; getStatus also calls engine.start().
     */
    public void start(){
        engine.start();
    }

    public int getStatus(){
        return engine.start();
    }

    public void stop(){
        engine.stop();
    }

    public void injectLocation(Location location){
        engine.onLocationChanged(location);
    }

    /**
     * Forwards the route type and point list to the engine's onNaviLine.
     */
    public void onSensorData(int routeType, ArrayList<LatLng2> pointList){
        engine.onNaviLine(routeType,pointList);
    }

    public boolean isRunning() {
        return engine.isRunning();
    }

    public void setListener(LocationListenerHolder.Listener listener){
        engine.setListener(listener);
    }
}
