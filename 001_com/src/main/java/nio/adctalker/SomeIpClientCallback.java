/*
 * Base for callbacks given to the wrappers. Subclasses must implement onAvailability, may override
 * onMessage (which does nothing by default) and inherit a byte-trimming helper.
 */
package nio.adctalker;

import android.util.Log;

import java.util.Arrays;

public abstract class SomeIpClientCallback {
  private static final String TAG = "SomeIpClientCallback";

  public abstract void onAvailability(
      int service, int instance, boolean available);

  /**
   * Drops the first 7 bytes and the last byte, so a 10-byte array yields indices 7 and 8. An
   * 8-byte array gives an empty result, and anything shorter makes copyOfRange throw.
   */
  public byte[] ParserSomeIpBytes(byte[] bytes) {
    if (bytes == null) {
      Log.e(TAG, "ParserSomeIpBytes: bytes args is null.");
      return null;
    }

    return Arrays.copyOfRange(bytes, 7, bytes.length - 1);
  }

  public void onMessage(SomeIpMessage response) {}
}
