/*
 * Polls a bound external service for vehicle speed and dispatches each reading as a speed signal.
 * setContext starts a dedicated handler thread and binds to a fixed service component. Once
 * connected, the binder proxy is stored and a first query is posted 50 ms later. Each query reads
 * the speed, flips its sign for one gear value, dispatches it, and reschedules itself so that
 * queries start about 100 ms apart. clearContext quits the thread and then unbinds.
 */
package camera;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;

import location.signal.LocationSignalManagerImpl;
import app.logging.Logger2;
import app.garsaren.SpeedSignalDispatcher;

import com.mengbo.service.hardkey.IHardKeylInterface;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;

import java.util.List;

public class SpeedClient2 extends SpeedSignalDispatcher {

    /**
     * Set on connection; polling runs only while it is non-null and the location is not simulated.
     */
    public IHardKeylInterface hardKeyService;
    public SpeedServiceConnection connection;
    public SpeedHandler speedHandler;

    @Override
    public void setContext(Context context) {
        super.setContext(context);

        // Queries block on remote calls, so they run on their own looper thread.
        HandlerThread threadSpeed = new HandlerThread("X70SpeedClient");
        threadSpeed.start();
        speedHandler = new SpeedHandler(threadSpeed.getLooper());

        bindSpeedService(context);
    }

    @Override
    public void clearContext() {
        // Polling is stopped before the service is unbound, and both steps run before the
        // superclass hook.
        releaseHandler();
        unbindSpeedService(context);
        super.clearContext();
    }

    public void bindSpeedService(Context context) {
        Logger2.debug("X70SpeedClient", "bindService");
        Intent serviceIntent = resolveService(context, buildServiceIntent());
        SpeedServiceConnection connection = new SpeedServiceConnection();
        this.connection = connection;
        context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * If the package manager finds a matching service, returns a copy of the intent pointing at
     * the first match's package and class. With no match, the original intent comes back
     * unchanged.
     */
    public final Intent resolveService(Context context, Intent intent) {
        List<ResolveInfo> infos = context.getPackageManager().queryIntentServices(intent, PackageManager.MATCH_ALL);
        if (infos != null && infos.size() >= 1) {
            ResolveInfo info = infos.get(0);
            ServiceInfo serviceInfo = info.serviceInfo;
            String packageName = serviceInfo.packageName;
            String className = serviceInfo.name;
            ComponentName component = new ComponentName(packageName, className);
            Intent explicitIntent = new Intent(intent);
            explicitIntent.setComponent(component);
            return explicitIntent;
        }
        return intent;
    }

    /**
     * Names the service component explicitly, then passes the intent through resolveService using
     * the inherited context field instead of a parameter.
     */
    public final Intent buildServiceIntent() {
        Intent serviceIntent = new Intent();
        serviceIntent.setComponent(new ComponentName(
                "com.mengbo.aiservice",
                "com.mengbo.service.hardkey.HardKeyService"
        ));
        serviceIntent = resolveService(context, serviceIntent);
        return serviceIntent;
    }

    public class SpeedServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Logger2.debug("X70SpeedClient", "SpeedServiceConnection onServiceConnected");
            hardKeyService = IHardKeylInterface.Stub.asInterface(binder);
            // Starts the polling loop again on each connection.
            startQuerySpeed();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger2.debug("X70SpeedClient", "SpeedServiceConnection onServiceDisconnected");
        }
    };

    /**
     * If the service is missing or the location is simulated, nothing is posted, and polling stays
     * off until the next connection.
     */
    public void startQuerySpeed() {
        if (hardKeyService != null && !LocationSignalManagerImpl.getInstance().isSimulateLocation()) {
            Message msg = speedHandler.obtainMessage();
            speedHandler.sendMessageDelayed(msg, 50);
        } else {
            Logger2.error("X70SpeedClient", "startQueryVehicleSpeed mIHardKeylInterface is null");
        }
    }

    public class SpeedHandler extends Handler {
        public SpeedHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each run makes one query and posts the next one. If the service is gone, the
            // location is simulated, or the remote call throws, no message is posted and the loop
            // ends.
            if (hardKeyService != null && !LocationSignalManagerImpl.getInstance().isSimulateLocation()) {
                long startTime = System.currentTimeMillis();
                try {
                    float speed = (float) hardKeyService.getVehicleSpeed();
                    // The gear comes from a global setting and is 0 when absent, in which case the
                    // speed keeps its sign.
                    int gear = Settings.Global.getInt(context.getContentResolver(), "ro.mb.can.gear", 0);
                    Logger2.debug("X70SpeedClient", "当前档位：" + gear);
                    // gear 2 reports speed as negative
                    if (gear == 2) {
                        speed = -speed;
                    }
                    long endTime = System.currentTimeMillis();
                    long useTime = endTime - startTime;
                    // Only logs; a slow reading is still dispatched.
                    if (useTime > 120) {
                        Logger2.debug("X70SpeedClient", "Lost! a signal use time: " + useTime);
                    }

                    SpeedSignal s = new SpeedSignal();
                    s.setTimeStamp(SystemClock.elapsedRealtime());
                    s.setSpeed(speed);
                    // An interval of 100 matches the intended spacing between queries.
                    s.setInterval(100);
                    dispatchSpeedSignal(s);

                    // poll again so that queries stay about 100 ms apart
                    long delayTime = 100 - (System.currentTimeMillis() - startTime);
                    if (delayTime < 0) {
                        delayTime = 0;
                    }
                    // Read into a local because releaseHandler may set the field to null; when it
                    // is null, the loop ends here.
                    SpeedHandler handler = speedHandler;
                    if (handler != null) {
                        Message msgDelayed = handler.obtainMessage();
                        handler.sendMessageDelayed(msgDelayed, delayTime);
                    } else {
                        Logger2.error("X70SpeedClient", "mSpeedSignalHandler is null");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void unbindSpeedService(Context context) {
        // Unbind whenever a binding was requested, whether or not it has connected yet.
        if (connection != null) {
            Logger2.debug("X70SpeedClient", "unBindService");
            Intent serviceIntent = buildServiceIntent();
            context.unbindService(connection);
            connection = null;
        }
    }

    public void releaseHandler() {
        // Quitting the looper ends the polling thread, and the field is then set to null. The null
        // check makes repeated calls do nothing.
        if (speedHandler != null) {
            speedHandler.getLooper().quit();
            speedHandler.removeCallbacks(null);
            speedHandler = null;
        }
    }

}
