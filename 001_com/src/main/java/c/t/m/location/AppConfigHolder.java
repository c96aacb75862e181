/*
 * Holds a status code and an optional PendingIntent, and turns the code into readable text through
 * StatusCodes.toMessage for both getStatusMessage and toString.
 */
package c.t.m.location;

import android.app.PendingIntent;

public class AppConfigHolder {
    public int statusCode;
    public PendingIntent pendingIntent;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return StatusCodes.toMessage(statusCode);
    }

    /**
     * Leaves pendingIntent null when only a status code is given.
     */
    public AppConfigHolder(int statusCode) {
        this(statusCode, null);
    }

    public AppConfigHolder(int statusCode, PendingIntent pendingIntent) {
        this.statusCode = statusCode;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public String toString() {
        return ToStringHelper.of(this)
            .add("statusCode", StatusCodes.toMessage(statusCode))
            .toString();
    }
}
