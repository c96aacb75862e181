/*
 * Two-value callback: onPair delivers an S and a T result together, and onFail delivers the error.
 */
package app.util;

public interface PairCallback<S,T> {
    void onPair(S stringBooleanPair, T messageBeans);

    void onFail(Throwable throwable);
}
