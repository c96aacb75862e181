/*
 * Empty class with no fields, methods or behavior.
 */
package patchapply;

public class PatchPlaceholderD {
}
