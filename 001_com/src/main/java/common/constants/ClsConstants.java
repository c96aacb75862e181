/*
 * Declares a final class with no members, which cannot be subclassed.
 */
package common.constants;

public final class ClsConstants {
}
