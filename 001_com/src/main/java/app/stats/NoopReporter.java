/*
 * Overrides disable, init and configure with empty bodies, so the context and config map passed in
 * are ignored.
 */
package app.stats;

import android.content.Context;

import java.util.Map;

import module.ModuleBase;

// Module implementation that does nothing.
public class NoopReporter extends ModuleBase {

    @Override
    public void disable() {

    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void configure(Map<String, String> map) {

    }
}
