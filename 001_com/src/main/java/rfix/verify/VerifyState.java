/*
 * Holds one process-wide verified flag; volatile makes writes from any thread visible to
 * isVerified.
 */
package rfix.verify;

public class VerifyState {
    public static volatile boolean verified;

    public static boolean isVerified() {
        return verified;
    }
}
