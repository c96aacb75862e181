/*
 * Final public class with no members and no declared constructor.
 */
package ao;

final public class EmptyMarkerD {
}
