package c.t.m.location;

/**
 * Text of the status codes of the settings services: 0 is success, anything else an error.
 */
public class StatusCodes {
    public static String toMessage(int statusCode) {
        return statusCode == 0 ? "SUCCESS" : "ERROR(" + statusCode + ")";
    }
}
