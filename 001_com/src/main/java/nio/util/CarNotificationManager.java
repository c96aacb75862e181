/*
 * Posts and cancels car-status notifications through the system NotificationManager, keyed by a
 * caller-chosen type that also serves as the notification id. A lazily created singleton keeps a
 * static map from type to CarNotificationItem, so each add either builds a new item or updates the
 * cached one and reposts it under the same id, which replaces the shown notification. Missing
 * title, text, icon or tap intent are filled from string and drawable resources chosen by type or
 * by error level. removeCarNotification cancels the posted notification and drops the cached item,
 * so the next add for that type starts fresh.
 */
package nio.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.nio.internal.R;

import java.util.HashMap;

public class CarNotificationManager {
    private static final boolean DEBUG = false;

    /**
     * Levels 1 to 3 get their own title and icon; any other value, including 4 and 0, falls back
     * to the fourth-level resources, and level 4 never gets a default tap intent.
     */
    public static final int ERROR_LEVEL_1 = 1;
    public static final int ERROR_LEVEL_2 = 2;
    public static final int ERROR_LEVEL_3 = 3;
    public static final int ERROR_LEVEL_4 = 4;

    /**
     * Type codes used as notification ids and map keys; the four TPMS types share one text rule
     * while the four tire types each get their own text.
     */
    public static final int TYPE_WIRELESS_CHARGER = 1000;
    public static final int TYPE_FRONT_LEFT_TPMS = 1001;
    public static final int TYPE_FRONT_RIGHT_TPMS = 1002;
    public static final int TYPE_REAR_LEFT_TPMS = 1003;
    public static final int TYPE_REAR_RIGHT_TPMS = 1004;
    public static final int TYPE_FRONT_LEFT_TIRE = 1005;
    public static final int TYPE_FRONT_RIGHT_TIRE = 1006;
    public static final int TYPE_REAR_LEFT_TIRE = 1007;
    public static final int TYPE_REAR_RIGHT_TIRE = 1008;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile CarNotificationManager mInstance;

    private String TAG = "CarNotificationManager";

    /**
     * Static, so the cache is shared by every instance; it holds one item per type, keyed by the
     * same int used as the notification id.
     */
    private static HashMap<Integer, CarNotificationItem> mCarNotificationMap = new HashMap<>();

    private void CarNotificationManage() {
    }


    /**
     * Posting under the item's id replaces any notification already shown with that id, which is
     * how changes to a cached item reach the screen.
     */
    private void addNotification(Context context, CarNotificationItem carNotificationItem) {
        NotificationManager mNotificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(carNotificationItem.mNotificationId,
                getNotification(context, carNotificationItem));
    }


    /**
     * Picks body text by type; unknown types keep the generic system-exception string. For TPMS
     * types value must hold exactly two entries: {1,1} gives the system-and-sensor text, {0.5,1}
     * (first not 1, second 1) gives low sensor power, and anything else, such as {1,0} or a null
     * array, keeps the generic text.
     */
    private String getContentText(Context context, int type, float[] value) {
        int resID = R.string.ic_car_notification_text_system_exception;

        switch (type) {
            case TYPE_WIRELESS_CHARGER:
                resID = R.string.ic_car_notification_title_wireless_charger_exception;
                break;
            case TYPE_FRONT_LEFT_TPMS:
            case TYPE_FRONT_RIGHT_TPMS:
            case TYPE_REAR_LEFT_TPMS:
            case TYPE_REAR_RIGHT_TPMS: {
                if (value != null && value.length == 2) {
                    if (value[0] == 1f && value[1] == 1f) {
                        resID = R.string.ic_car_notification_text_system_and_sensor_exception;
                    } else if ((value[0] != 1f) && (value[1] == 1f)) {
                        resID = R.string.ic_car_notification_text_low_sensor_power;
                    }
                }
                break;
            }
            case TYPE_FRONT_LEFT_TIRE:
                resID = R.string.ic_car_notification_text_front_left_tire_exception;
                break;
            case TYPE_FRONT_RIGHT_TIRE:
                resID = R.string.ic_car_notification_text_front_right_tire_exception;
                break;
            case TYPE_REAR_LEFT_TIRE:
                resID = R.string.ic_car_notification_text_rear_left_tire_exception;
                break;
            case TYPE_REAR_RIGHT_TIRE:
                resID = R.string.ic_car_notification_text_rear_right_tire_exception;
                break;
        }

        return context.getResources().getString(resID);
    }


    /**
     * Every TPMS and tire type gets the tire title, the wireless charger its own title, and any
     * other type the generic car-exception title.
     */
    private String getContentTitle(Context context, int type) {
        int resID = R.string.ic_car_notification_title_car_exception;

        switch (type) {
            case TYPE_WIRELESS_CHARGER:
                resID = R.string.ic_car_notification_title_wireless_charger;
                break;
            case TYPE_FRONT_LEFT_TPMS:
            case TYPE_FRONT_RIGHT_TPMS:
            case TYPE_REAR_LEFT_TPMS:
            case TYPE_REAR_RIGHT_TPMS:
                resID = R.string.ic_car_notification_title_tire;
                break;
            case TYPE_FRONT_LEFT_TIRE:
            case TYPE_FRONT_RIGHT_TIRE:
            case TYPE_REAR_LEFT_TIRE:
            case TYPE_REAR_RIGHT_TIRE:
                resID = R.string.ic_car_notification_title_tire;
                break;
        }

        return context.getResources().getString(resID);
    }


    /**
     * Maps levels 1, 2 and 3 to their titles; every other value, e.g. 4, 0 or 7, yields the
     * fourth-level title.
     */
    private String getContentTitleFromLevel(Context context, int level) {
        int resID = R.string.ic_car_notification_title_level_fourth;

        switch (level) {
            case ERROR_LEVEL_1:
                resID = R.string.ic_car_notification_title_level_first;
                break;
            case ERROR_LEVEL_2:
                resID = R.string.ic_car_notification_title_level_second;
                break;
            case ERROR_LEVEL_3:
                resID = R.string.ic_car_notification_title_level_third;
                break;
        }

        return context.getResources().getString(resID);
    }


    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two threads that both saw null from each creating one.
     */
    public static CarNotificationManager getInstance() {
        if (null == mInstance) {
            synchronized (CarNotificationManager.class) {
                if (null == mInstance) {
                    mInstance = new CarNotificationManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * setNumber carries the level, which stays 0 for items built only by the float and string
     * overloads since they never set it.
     */
    private Notification getNotification(Context context, CarNotificationItem carNotificationItem) {

        Notification.Builder notificationBuilder =
                new Notification.Builder(context)
                        .setCategory("CarNotification")
                        .setNumber(carNotificationItem.mLevel)
                        .setContentTitle(carNotificationItem.mContentTitle)
                        .setContentText(carNotificationItem.mContentText)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(carNotificationItem.mSmallIcon)
                        .setContentIntent(carNotificationItem.mPendingIntent);
        // Only items flagged for showing get a custom ticker view with the icon and body text; the
        // seven-argument overload raises this flag for level 2 only.
        if (carNotificationItem.mShowNotification == 1) {
            notificationBuilder.setTicker(null, getTickerView(context, carNotificationItem.mSmallIcon,
                                                        carNotificationItem.mContentText));
        }

        Notification notification = notificationBuilder.build();

        // The flags field is assigned rather than combined, so it ends up holding one of two
        // flags: ongoing, which the user can't swipe away, when mNoClear is set, otherwise
        // auto-cancel when tapped.
        if (carNotificationItem.mNoClear) {
            notification.flags = Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        return notification;
    }


    /**
     * Returns a tap intent that opens the settings screen with extra fragment_main=1 only for
     * levels 1 to 3; level 0, negatives and 4 yield null, so those notifications have no tap
     * action.
     */
    private PendingIntent getPendingIntent(Context context, int type, int level) {
        PendingIntent pIntent = null;
        if (level > 0 && level != ERROR_LEVEL_4) {
            Intent intent = new Intent("nio.settings.intent.action.SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fragment_main", 1);
            // Request code 0 and an identical intent mean every caller shares one PendingIntent;
            // FLAG_UPDATE_CURRENT refreshes its extras and FLAG_IMMUTABLE keeps senders from
            // changing it.
            pIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return pIntent;
    }


    /**
     * Same level mapping as getContentTitleFromLevel: 1 to 3 get their icons, every other level
     * the fourth-level icon.
     */
    private int getSmallIconFromLevel(int level) {
        int resId = R.drawable.ic_car_notification_icon_level_fourth;

        switch (level) {
            case ERROR_LEVEL_1:
                resId = R.drawable.ic_car_notification_icon_level_first;
                break;
            case ERROR_LEVEL_2:
                resId = R.drawable.ic_car_notification_icon_level_second;
                break;
            case ERROR_LEVEL_3:
                resId = R.drawable.ic_car_notification_icon_level_third;
                break;
        }

        return resId;
    }


    /**
     * Fills the ticker layout's icon and text views with the given icon resource and body text.
     */
    private RemoteViews getTickerView(Context context, int smallIcon, String contentText){
        RemoteViews mTickerView =
                new RemoteViews(context.getPackageName(), nio.R.layout.car_notification_ticker_layout);
        mTickerView.setImageViewResource(nio.R.id.ticker_icon, smallIcon);
        mTickerView.setTextViewText(nio.R.id.ticker_text, contentText);
        return mTickerView;
    }


    /**
     * Cancels by the cached id; the map entry is removed separately by removeCarNotification.
     */
    private void removeNotification(Context context, CarNotificationItem carNotificationItem) {
        NotificationManager mNotificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(carNotificationItem.mNotificationId);
    }


    @Deprecated
    public void addCarNotification(Context context, int type, float[] value) {

        // An existing item only gets new text from getContentText and is reposted; its title,
        // icon, level and intent stay as whichever overload last set them.
        CarNotificationItem carNotificationItem = mCarNotificationMap.get(type);
        Log.i(TAG, "addCarNotification carNotificationItem:" + carNotificationItem
                   + ", type:" + type + ", value:" + value);
        if (carNotificationItem != null) {
            carNotificationItem.mContentText = getContentText(context, type, value);

            addNotification(context, carNotificationItem);
        } else {
            // New items get a type-based title and text, the tire icon, level 0 (so
            // getPendingIntent returns null and there is no tap action), and are made ongoing.
            carNotificationItem = new CarNotificationItem();

            carNotificationItem.mNotificationId = type;
            carNotificationItem.mContentTitle = getContentTitle(context, type);
            carNotificationItem.mContentText = getContentText(context, type, value);
            carNotificationItem.mSmallIcon = R.drawable.ic_car_notification_tire;
            carNotificationItem.mPendingIntent = getPendingIntent(context, type, 0);
            carNotificationItem.mNoClear = true;

            mCarNotificationMap.put(type, carNotificationItem);

            addNotification(context, carNotificationItem);
        }
    }


    public void removeCarNotification(Context context, int type) {
        CarNotificationItem carNotificationItem = mCarNotificationMap.get(type);
        if (carNotificationItem != null) {
            removeNotification(context, carNotificationItem);
            mCarNotificationMap.remove(type);
        }
    }


    @Deprecated
    public void addCarNotification(Context context, int type, String contentText) {

        // On update a null text is replaced with the generic car-exception string and the other
        // fields are kept.
        CarNotificationItem carNotificationItem = mCarNotificationMap.get(type);
        Log.i(TAG, "addCarNotification carNotificationItem:" + carNotificationItem
                   + ", type:" + type + ", contentText:" + contentText);
        if (carNotificationItem != null) {
            carNotificationItem.mContentText = contentText == null ?
                    context.getResources().getString(
                            R.string.ic_car_notification_title_car_exception)
                    : contentText;

            addNotification(context, carNotificationItem);
        } else {
            // On creation the text is stored as passed, with the generic car-exception title, the
            // engine icon, no tap intent because of level 0, and ongoing status.
            carNotificationItem = new CarNotificationItem();

            carNotificationItem.mNotificationId = type;
            carNotificationItem.mContentTitle =
                    context.getResources().getString(
                            R.string.ic_car_notification_title_car_exception);
            carNotificationItem.mContentText = contentText;
            carNotificationItem.mSmallIcon = R.drawable.ic_car_notification_engine;
            carNotificationItem.mPendingIntent = getPendingIntent(context, type, 0);
            carNotificationItem.mNoClear = true;

            mCarNotificationMap.put(type, carNotificationItem);

            addNotification(context, carNotificationItem);
        }
    }


    @Deprecated
    public void addCarNotification(Context context, int type, int level, String contentTitle,
                                 String contentText, int smallIcon, boolean noClear) {
        // Delegates with the ticker shown only for level 2 and a null intent, so the tap action
        // comes from the level.
        this.addCarNotification(context, type, level, contentTitle, contentText, smallIcon,
                                  noClear, level == ERROR_LEVEL_2, null);
    }


    /**
     * Rewrites every field on each call, so an update fully replaces what an earlier call set.
     * Null title, null text, icon 0 and null intent fall back to the level title, generic text,
     * level icon and level intent; e.g. level 3 with all defaults gets the third-level title and
     * icon plus the settings tap intent.
     */
    public void addCarNotification(Context context, int type, int level, String contentTitle,
                                   String contentText, int smallIcon, boolean noClear,
                                   boolean showNotification, PendingIntent pendingIntent) {
        CarNotificationItem carNotificationItem = mCarNotificationMap.get(type);
        if (carNotificationItem == null) {
            carNotificationItem = new CarNotificationItem();
            carNotificationItem.mNotificationId = type;
            mCarNotificationMap.put(type, carNotificationItem);
        }

        carNotificationItem.mLevel = level;
        carNotificationItem.mContentTitle = contentTitle == null ?
                this.getContentTitleFromLevel(context, level) : contentTitle;
        carNotificationItem.mContentText = contentText == null ?
                context.getResources().getString(R.string.ic_car_notification_title_car_exception)
                    : contentText;
        carNotificationItem.mSmallIcon =
                smallIcon == 0 ? this.getSmallIconFromLevel(level) : smallIcon;
        carNotificationItem.mPendingIntent = pendingIntent == null ?
                getPendingIntent(context, type, level) : pendingIntent;
        carNotificationItem.mNoClear = noClear;
        carNotificationItem.mShowNotification = showNotification ? 1 : 0;

        addNotification(context, carNotificationItem);
    }


    /**
     * Mutable record read by getNotification; being an inner, non-static class, each item keeps a
     * reference to the manager that created it.
     */
    public class CarNotificationItem {

        public int mNotificationId;

        public int mLevel;

        public String mContentTitle;

        public String mContentText;

        public int mSmallIcon;

        public PendingIntent mPendingIntent;

        /**
         * True makes the notification ongoing; false makes it auto-cancel on tap.
         */
        public boolean mNoClear;

        /**
         * 1 shows the ticker view; any other value doesn't.
         */
        public int mShowNotification;
    }

}
