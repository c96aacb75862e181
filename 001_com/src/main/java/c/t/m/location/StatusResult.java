/*
 * Immutable wrapper around a vendor service status code that turns it into a readable message.
 */
package c.t.m.location;

/**
 * Status code of a vendor service connection, with its message.
 */
public class StatusResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    public final int statusCode;

    public StatusResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        // Only 0 and 1 have names; any other code, such as 7, reads as "error 7".
        switch (statusCode) {
            case SUCCESS:
                return "success";
            case SERVICE_MISSING:
                return "service missing";
            default:
                return "error " + statusCode;
        }
    }
}
