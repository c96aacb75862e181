/*
 * Titled record of name and label lists plus integer lists keyed by string; the getters return the
 * live lists, so changes made by callers show through.
 */
package app.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Report {
    public Map<String, List<Integer>> valuesByKey = new HashMap<String, List<Integer>>();
    public List<String> names = new ArrayList<String>();
    public List<String> labels = new ArrayList<String>();
    public String title;

    public Report(String title) {
        this.title = title;
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<String> getNames() {
        return names;
    }

    /**
     * Replaces any list already stored under key; HashMap accepts a null key and null values.
     */
    public void putValues(String key, List<Integer> values) {
        valuesByKey.put(key, values);
    }
}
