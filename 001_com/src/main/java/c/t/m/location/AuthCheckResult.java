package c.t.m.location;

/**
 * Outcome of the vendor's capability check; code 1001 is a pass.
 */
public class AuthCheckResult {
    public final int code;

    public AuthCheckResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
