/*
 * Keeps upload windows in memory, loaded lazily on first use from a JSON array under a
 * config-prefixed preference key. The whole list is written back after each change. addWindow
 * appends, refresh prunes, getWindows hands out a copy and setWindows replaces the list. All of
 * them synchronize on the store, so loads and saves do not interleave.
 */
package c.t.m.location;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The time windows of a reflow still to be uploaded, kept in the reflow preferences so they
 * survive a restart. Windows older than seven days or tried ten times are dropped.
 */
public class PendingWindowStore {
    /**
     * Seven days: 7 x 24 x 3600 x 1000 = 604,800,000 ms.
     */
    private static final long MAX_AGE_MS = 7L * 24 * 3600 * 1000;
    private static final int MAX_RETRY = 10;

    private final String key;
    private final String tag;
    /**
     * Null until load runs. Every public method goes through load first, except setWindows, which
     * replaces the list outright.
     */
    private List<PendingWindow> windows;

    public PendingWindowStore(UploadConfig2 config, String tag) {
        this.key = TextUtil.prefixedKey(config, "_pending_windows");
        this.tag = tag;
    }

    private List<PendingWindow> load() {
        if (windows == null) {
            windows = new ArrayList<>();
            String json = KvStore.get(TextUtil.getPreferences(), key, "");
            if (!StringUtils2.isEmpty(json)) {
                try {
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        windows.add(PendingWindow.fromJson(array.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    // Entries parsed before the bad one stay in the list and the rest are lost;
                    // the next save writes only what was kept.
                    Logger2.error(tag, "load pending windows error.", e);
                }
            }
        }
        return windows;
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (PendingWindow window : windows) {
                array.put(window.toJson());
            }
        } catch (JSONException e) {
            Logger2.error(tag, "save pending windows error.", e);
            // On a serialisation error nothing is written, so storage keeps its old copy while
            // memory already holds the change.
            return;
        }
        SharedPreferences prefs = TextUtil.getPreferences();
        KvStore.put(prefs, key, array.toString());
    }

    public synchronized void addWindow(long startMs, long endMs, boolean isForce, boolean ignoreUploadCc, long now) {
        load().add(PendingWindow.create(startMs, endMs, isForce, ignoreUploadCc, now));
        save();
    }

    /**
     * Drops windows that are too old or were tried too often.
     */
    public synchronized void refresh(long now) {
        List<PendingWindow> kept = new ArrayList<>();
        for (PendingWindow window : load()) {
            // Math.abs tolerates a clock that moved backwards. A window created 8 days ago
            // (691,200,000 ms) or already tried 10 times is dropped.
            if (Math.abs(now - window.createTimeMs) < MAX_AGE_MS && window.retryCount < MAX_RETRY) {
                kept.add(window);
            }
        }
        // Saves only when something was removed, sparing a preferences write on every refresh;
        // windows is loaded by now through the loop above.
        if (kept.size() != windows.size()) {
            windows = kept;
            save();
        }
    }

    public synchronized boolean isEmpty() {
        return load().isEmpty();
    }

    public synchronized List<PendingWindow> getWindows() {
        // A copy, so callers can iterate or edit it without holding the store's lock.
        return new ArrayList<>(load());
    }

    public synchronized void setWindows(List<PendingWindow> list) {
        windows = new ArrayList<>(list);
        save();
    }
}
