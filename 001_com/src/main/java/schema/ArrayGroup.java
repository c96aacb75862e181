package schema;

/**
 * Owner group of a Tag.
 */
public class ArrayGroup {
}
