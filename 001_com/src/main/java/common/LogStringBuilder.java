package common;

/**
 * Starts a StringBuilder for a log line.
 */
public class LogStringBuilder {

    public static StringBuilder of(String head) {
        return new StringBuilder(head);
    }
}
