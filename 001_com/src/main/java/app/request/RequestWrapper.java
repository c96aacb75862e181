/*
 * Holds one request's id, type, app name, caller debug text and timestamp, and orders requests by
 * type alone, with larger types first.
 */
package app.request;

import androidx.annotation.NonNull;

public class RequestWrapper implements Comparable {

  public int requestId;
  public int type;
  public String appName;
  public String callerDebugInfo;
  public long timestamp;

  public RequestWrapper(
      int requestId, int type, String appName, String callerDebugInfo, long timestamp) {
    this.requestId = requestId;
    this.type = type;
    this.appName = appName;
    this.callerDebugInfo = callerDebugInfo;
    this.timestamp = timestamp;
  }

  /**
   * Type 5 against 3 returns -1, so 5 sorts first. Equal types give 0 whatever the id or
   * timestamp, and an argument that is not a RequestWrapper throws ClassCastException.
   */
  @Override
  public int compareTo(@NonNull Object o) {
    RequestWrapper top = (RequestWrapper) o;
    if (type == top.type) {
      return 0;
    }
    if (type < top.type) {
      return 1;
    } else {
      return -1;
    }
  }

  @Override
  public String toString() {
    return "RequestWrapper{"
        + "id="
        + requestId
        + ", type="
        + type
        + ", appName='"
        + appName
        + '\''
        + ", callerDebugInfo='"
        + callerDebugInfo
        + '\''
        + '}';
  }

}
