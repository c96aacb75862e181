/*
 * Adds no members, so it carries only what ConfigRequestParams declares.
 */
package app.net;

public class Bundle2 extends ConfigRequestParams {
}
