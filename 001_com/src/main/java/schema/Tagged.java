package schema;

/**
 * Unpacked form of KeyedTable.
 */
public class Tagged {
}
