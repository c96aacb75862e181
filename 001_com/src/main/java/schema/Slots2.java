package schema;

/**
 * Unpacked form of Layout2.
 */
public class Slots2 {
}
