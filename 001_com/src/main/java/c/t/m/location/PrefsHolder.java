/*
 * Keeps one process-wide SharedPreferences, looked up through KvStore by prefix, and passes each
 * changed key on to its Observable observers. startListening attaches ConfigManager2 and registers
 * for change callbacks, and stopListening undoes both. setSuffix affects only later lookups, made
 * in the constructor or in getPrefs while prefs is still null.
 */
package c.t.m.location;

import android.content.SharedPreferences;

import java.util.Observable;

public class PrefsHolder extends Observable implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static volatile SharedPreferences prefs;
    public static volatile PrefsHolder instance = null;
    public static volatile String prefix = "cc_c_t_m_l_";

    public static void setSuffix(String suffix) {
        prefix = "cc_c_t_m_l_" + suffix;
    }

    public PrefsHolder() {
        prefs = KvStore.getPreferences(prefix);
    }

    public synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = KvStore.getPreferences(prefix);
        }
        return prefs;
    }


    /**
     * Does nothing while prefs is null, so it must follow a successful lookup.
     */
    public synchronized void startListening() {
        if (prefs != null) {
            addObserver(ConfigManager2.getInstance());
            prefs.registerOnSharedPreferenceChangeListener(this);
        }
    }


    public synchronized void stopListening() {
        if (prefs != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(this);
            deleteObserver(ConfigManager2.getInstance());
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedprefs, String key) {
        // setChanged must come first; otherwise Observable.notifyObservers does nothing.
        setChanged();
        notifyObservers(key);
    }

    public synchronized static PrefsHolder getInstance() {
        if (instance == null) {
            synchronized (PrefsHolder.class) {
                instance = new PrefsHolder();
            }
        }
        return instance;
    }
}
