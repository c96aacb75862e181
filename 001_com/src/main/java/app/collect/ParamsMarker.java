/*
 * Empty marker interface: implementing it requires no methods at all.
 */
package app.collect;

public interface ParamsMarker {

}
