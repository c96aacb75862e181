/*
 * Carries an enabled flag and a string-to-string parameter map, built by a Builder that starts
 * enabled with an empty HashMap and merges maps passed to addParams.
 */
package app.beacon.config;

import java.util.HashMap;
import java.util.Map;

public final class EventParams {

    public boolean enabled;

    public Map<String, String> params;

    private EventParams(boolean enabled, Map<String, String> params) {
        this.enabled = enabled;
        this.params = params;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Map<String, String> getParams() {
        return params;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public static final class Builder {
        public boolean enabled = true;
        public Map<String, String> params = new HashMap<>();

        private Builder() {}

        public EventParams build() {

            // The builder's own map is handed over, so the built instance and the builder share
            // one map and later addParams calls also show up in it.
            return new EventParams(enabled, params);
        }

        public Builder addParams(Map<String, String> params) {

            // A null argument is skipped; on duplicate keys putAll lets the newer value replace
            // the older one.
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }
    }


    @Override
    public String toString() {
        return super.toString();
    }
}
