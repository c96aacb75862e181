package c.t.m.location;

/**
 * Where a reflow log record's data lives.
 */
public enum DataType {
    FILES,
    BUFFER
}
