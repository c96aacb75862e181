/*
 * Tracks whether the current time lies between today's sunrise and sunset at the current location.
 * It reports each change to one listener. A check reschedules itself every 60 seconds on a
 * logic-looper handler. The listener is called only when a check finds a mode that differs from
 * the stored one.
 */
package daynight;

import android.os.Handler;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.SunRiseDownHelper;
import com.tencent.taes.util.task.TaskManager;

import app.navi.core.LocationConfig2;

import java.util.Calendar;
import java.util.Random;

public class SunriseChangeHelper {

    public interface SunriseChangeListener {
        void onSunriseChanged(boolean isSunriseDay);
    }

    public final Handler handler = new Handler(TaskManager.getInstance().getLogicLooper());
    public final Runnable checkRunnable = this::onSunriseCheck;
    public SunriseChangeListener listener;
    public int mode = 0; // 0:未初始化, 1:日出, 2:日落

    private void onSunriseCheck() {
        boolean sunRise = SunriseUtils.isSunRise();
        int newMode = sunRise ? 1 : 2; // 1:日出, 2:日落
        // A steady day gives no callbacks; the first check after sunset moves mode from 1 to 2 and
        // sends the listener false.
        boolean isChanged = mode != newMode;
        if (isChanged) {
            mode = newMode;
            if (listener != null) {
                listener.onSunriseChanged(sunRise);
            }
            TLog.i("SunriseChangeHelper", "mSunRiseChangeRunnable run new mSunRiseMode:" + mode);
        }
        scheduleSunriseCheck();
    }

    public final void refreshSunriseModeFromSystem() {
        mode = SunriseUtils.isSunRise() ? 1 : 2;
        TLog.i("SunriseChangeHelper", "getNewSunriseStateFromSystem, mSunRiseMode:" + mode);
    }

    public boolean isSunriseMode() {
        TLog.i("SunriseChangeHelper", "isCurrentSunriceMode, mSunRiseMode:" + mode);
        // Returns false both for sunset (2) and for 0, the value before any start or refresh.
        return mode == 1;
    }

    /**
     * Every check posts another one; any pending checkRunnable is removed first, so repeated starts
     * keep a single loop.
     */
    public final void scheduleSunriseCheck() {
        TLog.d("SunriseChangeHelper", "scheduleSunriseCheckTimer, current mSunRiseMode:" + mode);
        handler.removeCallbacks(checkRunnable);
        handler.postDelayed(checkRunnable, 60 * 1000L);
    }

    public void setSunriseChangeListener(SunriseChangeListener listener) {
        this.listener = listener;
    }

    public void startSunriseCheck() {
        TLog.d("SunriseChangeHelper", "startSunRiseCheckTimer, mSunRiseMode:" + mode);
        // Seeding mode from the clock first means the immediate check below normally finds no
        // change, so starting does not call the listener.
        refreshSunriseModeFromSystem();
        checkRunnable.run();
    }
    public static class SunriseUtils {
        public static final Random random = new Random();

        public static boolean isSunRise() {
            double latitude = LocationConfig2.getInstance().getLatitude();
            double longitude = LocationConfig2.getInstance().getLongitude();
            SunRiseDownHelper.SunRiseDownHM sunRiseDownHM = SunRiseDownHelper.calulatetm(latitude, longitude);
            // Rise and set times are put on today's date in the default time zone; seconds and
            // milliseconds keep the values Calendar.getInstance captured.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, sunRiseDownHM.getDownHour());
            calendar.set(Calendar.MINUTE, sunRiseDownHM.getDownMin());
            long sunDown = calendar.getTimeInMillis();
            calendar.set(Calendar.HOUR_OF_DAY, sunRiseDownHM.getRiseHour());
            calendar.set(Calendar.MINUTE, sunRiseDownHM.getRiseMin());
            long sunRise = calendar.getTimeInMillis();
            boolean result;
            long currentTime = System.currentTimeMillis();
            // Example: with rise 06:10 and set 18:40, 12:00 gives true, while 05:00 or any time
            // from the set minute on gives false.
            if (currentTime < sunRise || currentTime >= sunDown) {
                result = false;
            } else {
                result = true;
            }
            TLog.d("SunriseChangeHelper", "SunRiseUtils.isSunRise (Normal Mode): " + result);
            return result;
        }
    }
}
