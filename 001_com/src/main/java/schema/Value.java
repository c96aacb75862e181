package schema;

/**
 * Unpacked form of ValueTable.
 */
public class Value {
}
