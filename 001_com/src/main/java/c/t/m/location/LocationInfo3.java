package c.t.m.location;

/**
 * A GPS evaluation result: when it was made, its text form and its status code (-1000 when none
 * was made).
 */
public class LocationInfo3 {

    public final long time;

    public final String value;

    public final int status;

    public LocationInfo3(long time, String value, int status) {
        this.time = time;
        this.value = value;
        this.status = status;
    }
}
