/*
 * Lookup contract for single words and phrases, with a result listener and release.
 */
package app.voice;

public interface TextLookup {

    void setCallback(Listener listener);

    String lookupText(String word);

    String lookupPhrase(String words);

    void release();

    public static interface Listener {
        void onLookup(String text);
    }
}
