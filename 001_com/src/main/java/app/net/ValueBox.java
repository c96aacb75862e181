/*
 * Extends the raw Box type, so value is typed as Object.
 */
package app.net;

public class ValueBox extends Box {
}
