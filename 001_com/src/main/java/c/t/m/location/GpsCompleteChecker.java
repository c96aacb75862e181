/*
 * Rejects a GPS fix with code 16 or accepts it with 0, as one link in a LocationChecker chain
 * whose next link is handed to the superclass. checkLocation tests three things in order: that the
 * gps provider is enabled, that the fix is not flagged as coming from a mock provider, and that
 * isComplete passes. The first failure decides the result.
 */
package c.t.m.location;

import android.location.Location;

public class GpsCompleteChecker extends LocationChecker{

    public GpsCompleteChecker(LocationChecker next){
        super(next);
    }

    @Override
    public int checkLocation(DeviceState deviceState, Location location){
        if(!deviceState.getLocationManager().isProviderEnabled("gps")){
            Logger2.error("G", "Mock:16");
            return 16;
        }else if(location.isFromMockProvider()){
            Logger2.error("G", "Mock:16");
            return 16;
        }else if(!this.isComplete(deviceState, location)){
            Logger2.error("G", "Mock:16");
            Logger2.info("GpsCompleteChecker" , "location mock code: 16");
            return 16;
        }else{
            return 0;
        }
    }

    /**
     * A zero elapsed-realtime timestamp fails the check; if reading it throws, the error is logged
     * and the speed-and-bearing test still runs.
     */
    public final boolean isComplete(DeviceState context, Location loc) {
        try {
            if (loc.getElapsedRealtimeNanos() == 0) {
                Logger2.info("GpsCompleteChecker","location ElapsedRealtimeNanos = 0 ");
                return false;
            }
        } catch (Throwable throwable) {
            Logger2.error("GpsCompleteChecker","isComplete: ", throwable);
        }
        // with the flag set, a fix without speed and bearing counts as faked
        if (context.getDeviceInfo().isDebugEnabled() && loc.getSpeed() == 0 && loc.getBearing() == 0) {
              Logger2.warn("GpsCompleteChecker","mockapp fake,location speed bearing is 0");
              return false;
        }

        return true;
    }
}
