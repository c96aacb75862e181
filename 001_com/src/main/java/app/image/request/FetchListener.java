/*
 * Declares an empty class; ImageRequest2 accepts instances of it but never keeps them.
 */
package app.image.request;

public class FetchListener {
}
