package schema;

/**
 * Unpacked form of BlockGroup.
 */
public class Section {
}
