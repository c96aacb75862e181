package wakeupwords;

import java.util.Set;

import app.collect.ParamsMarker;

/**
 * Keeps the wake-up words that a package registered over IPC.
 */
public interface WakeupWordsHandler extends ParamsMarker {
    void init(String packageName);

    void updateWords(Set<String> words);
}
