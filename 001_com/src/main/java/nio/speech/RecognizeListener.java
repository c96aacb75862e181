/*
 * Exposes a wrapped listener object, left untyped as Object.
 */
package nio.speech;

public interface RecognizeListener {
    Object getListener();
}
