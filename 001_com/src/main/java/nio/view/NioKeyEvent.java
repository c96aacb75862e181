/*
 * Holds int codes 0 to 6 for proximity key actions: down, up, four swipe directions, and
 * ACTION_KEY_NIO_PROXIMITY_RFU at 6.
 */
package nio.view;

public class NioKeyEvent {
    public static final int ACTION_KEY_NIO_PROXIMITY_DOWN = 0;
    public static final int ACTION_KEY_NIO_PROXIMITY_UP = 1;
    public static final int ACTION_KEY_NIO_PROXIMITY_LEFT2RIGHT = 2;
    public static final int ACTION_KEY_NIO_PROXIMITY_RIGHT2LEFT = 3;
    public static final int ACTION_KEY_NIO_PROXIMITY_TOP2DOWN = 4;
    public static final int ACTION_KEY_NIO_PROXIMITY_DOWN2TOP = 5;
    public static final int ACTION_KEY_NIO_PROXIMITY_RFU = 6;
}
