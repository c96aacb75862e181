/*
 * Keeps the package name given to init and the latest set of wake-up words, copied into the
 * handler's own set.
 */
package wakeupwords;

import com.tencent.wecarintraspeech.utils.LogHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * Wake-up words of the system wake-up service; each update replaces the previous words.
 */
public class SystemWakeupWordsHandler implements WakeupWordsHandler {
    private static final String TAG = "SystemWakeupWordsHandler";
    public String packageName;
    public final Set<String> words = new HashSet<>();

    @Override
    public void init(String packageName) {
        this.packageName = packageName;
        LogHelper.debugWithTag(TAG, "init package = " + packageName);
    }

    @Override
    public synchronized void updateWords(Set<String> words) {
        // Clearing first drops words that are missing from the new set, so an empty update leaves
        // no words at all.
        this.words.clear();
        this.words.addAll(words);
        LogHelper.debugWithTag(TAG, "updateWords size = " + words.size());
    }
}
