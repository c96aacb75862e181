/*
 * Collects service name keys, an invalid-value marker and two groups of int state codes.
 */
package nio;

/**
 * <p>Service names and state constants.</p>
 */
public final class NasConstants {

  public static final String SERVICE_NAME_DEFAULT = "nas.default";
  public static final String SERVICE_CAR = "nas.car";
  public static final String SERVICE_NAS = "nas.nas_manager";
  public static final String SERVICE_ACCOUNT = "nas.account";

  /**
   * Equals Integer.MIN_VALUE, far outside the small ranges used by the state codes below.
   */
  public static final int INVALID_VALUE = -2147483648;

  public static final int STATE_INIT = 0;
  public static final int STATE_CONNECTED = 1;
  public static final int STATE_CONNECTING = 2;
  public static final int STATE_DISCONNECTED = 3;

  /**
   * Service lifecycle codes start at 0x20 (32), so they do not overlap the connection states 0 to
   * 3.
   */
  public static final int STATE_SERVICE_ON_CREATE = 0x20;
  public static final int STATE_SERVICE_ON_START = 0x21;
  public static final int STATE_SERVICE_ON_DESTROY = 0x22;

  private NasConstants() {}
}
