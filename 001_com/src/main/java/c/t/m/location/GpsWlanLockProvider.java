/*
 * Feeds GPS fixes and a one-second timer through the provider's handler into a GpsWlanLockCore,
 * and supplies that core with wifi snapshots and the latest activity-recognition event through the
 * LockHost callback. The core starts the timer through startTimer. Each tick then re-posts itself
 * one second later before calling onTimerTick, so ticks repeat until stopTimer calls
 * MessageSender.cancelAll on the handler. postLocation queues GPS fixes as message 1601, so
 * onGpsLocation runs on the same handler thread as the ticks. onStartup clears the stored event,
 * registers for activity updates and starts the core, and onShutdown undoes these steps.
 */
package c.t.m.location;

import android.location.Location;
import android.os.Looper;
import android.os.Message;

public class GpsWlanLockProvider extends BaseProvider  implements DirectionSource {
    /**
     * Holds the latest event from onActivityUpdate and is reset to null on startup and shutdown,
     * so refreshWlanAndAr reports type 0 and confidence 0.0 until the first update arrives.
     */
    public ActivityEvent wlanInfo;
    public LockHost callback=new LockHost(){
        @Override
        public void startTimer() {
            // A delay of 0 makes the first tick fire at once, and handleMessage queues every later
            // tick 1000 ms after the previous one.
            MessageSender.sendDelayed(getHandler(),1603,0L);
        }
        @Override
        public void stopTimer() {
            MessageSender.cancelAll(getHandler());
        }
        @Override
        public WlanArInfo refreshWlanAndAr() {
            TxWlanInfo wlanInfo = getWifiSnapshot();

            WlanArInfo wlanArInfo = new WlanArInfo();
            ActivityEvent ar = getWlanInfo(GpsWlanLockProvider.this);
            // With no event stored yet, both activity fields fall back to zero rather than failing
            // on null.
            wlanArInfo.arType = ar == null?0:ar.getSubType();
            wlanArInfo.arConfidence = ar == null? 0.0 : ar.getSubConfidence();
            wlanArInfo.wlanInfo = wlanInfo;

            Logger2.debug("gpsWlanLockProvider", "refreshWlanAndAr result: "+wlanArInfo);

            return wlanArInfo;
        }
        @Override
        public TxWlanInfo getWifiSnapshot() {
            return WifiUtils.snapshot(AppContext.getContext());
        }


    };
    public LocationContext config;
    public GpsWlanLockCore scanner;
    public GpsWlanLockProvider(LocationContext config) {
        super();
        this.config=config;
        // The core gets this callback, so it controls the timer and pulls wifi and activity data
        // through it instead of reading them itself.
        this.scanner = new GpsWlanLockCore(callback);
        Logger2.debug("gpsWlanLockProvider", "GpsWlanLockProvider init");
    }

    @Override
    public int onStartup(Looper looper) {
        wlanInfo = null;
        ArDetector.getInstance(config.context).addListener(this);
        scanner.Start();
        Logger2.debug("gpsWlanLockProvider","GpsWlanLockProvider start up");
        return 0;
    }

    @Override
    public String getName() {
        return "gpsWlanLockProvider";
    }

    @Override
    public void onShutdown() {
        // The core is stopped before the event is cleared and the listener removed, which is the
        // reverse of the order in onStartup.
        scanner.Shutdown();
        wlanInfo = null;
        ArDetector.getInstance(config.context).removeListener(this);
        Logger2.debug("gpsWlanLockProvider", "GpsWlanLockProvider shutdown");
        return;
    }

    public Location getLocation() {
        return scanner.getFixResult();
    }

    @Override
    public void handleMessage(Message msg) throws Exception {
        switch (msg.what) {
            // GPS location changed
            case 1601:
                Logger2.debug("gpsWlanLockProvider", "MSG_ID_GPS_CHANGED,gps come");
                this.scanner.onGpsLocation((Location) msg.obj);
                break;
            // one-second timer tick
            case 1603:
                Logger2.debug("gpsWlanLockProvider", "MSG_ID_TIMER_ONE_S,timer come");
                // The next tick is queued before onTimerTick runs, so a tick that throws still
                // leaves the one-second timer running.
                MessageSender.sendDelayed(this.getHandler(), 1603, 1000L);

                this.scanner.onTimerTick();

                break;
            default:
                break;
        }
    }

    public static ActivityEvent getWlanInfo(GpsWlanLockProvider gpsWlanLockProvider) {
        return gpsWlanLockProvider.wlanInfo;
    }

    @Override
    public void onActivityUpdate(ActivityEvent arDetectorEvent) {
        this.wlanInfo = arDetectorEvent;
    }

    @Override
    public void onNativeActivity(ActivityEvent arDetectorEvent) { }
    @Override
    public void onActivityChanged(ActivityEvent arDetectorEvent){ }
    public void postLocation(Location loc){
        // The fix is handed to the handler, not to the core directly, so that the core only ever
        // sees it on the handler thread.
        MessageSender.send(getHandler(), 1601,0,0,loc);
    }

    /**
     * A count of 1 forwards a fresh wifi snapshot only when the type is "wifi", 0 only logs, and
     * -1 tells the core no networks were found. Any other count is ignored, and exceptions are
     * printed and swallowed.
     */
    public static void onNetworkEvent(int numNetworks,String networkType){
        try{
            switch (numNetworks) {
                case 1:
                    if("wifi".equals(networkType)){
                        GpsWlanLockCore.NetworkEvent(1, WifiUtils.snapshot(AppContext.getContext()));
                    }
                    Logger2.debug("gpsWlanLockProvider","onNetworkEvent: "+ networkType+" connected");
                    break;
                case 0:
                    Logger2.debug("gpsWlanLockProvider","onNetworkEvent: "+ networkType+" disconnected, ");
                    break;
                case -1:
                    GpsWlanLockCore.NetworkEvent(-1,null);
                    Logger2.debug("gpsWlanLockProvider","onNetworkEvent: networks not found, ");
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
