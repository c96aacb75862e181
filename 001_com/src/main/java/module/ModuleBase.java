package module;

import android.content.Context;

import java.util.Map;

/**
 * Modules are expected to be used in the order init, configure; disable switches them off.
 */
public abstract  class ModuleBase{
    public abstract void init(Context context);
    public abstract void configure(Map<String,String> data);
    public abstract void disable();
}
