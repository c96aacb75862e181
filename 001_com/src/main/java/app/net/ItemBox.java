/*
 * Box fixed to Config2, so value holds a Config2 instance or null.
 */
package app.net;

public class ItemBox extends Box<Config2> {
}
