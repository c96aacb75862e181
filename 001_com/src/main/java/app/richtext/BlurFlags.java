/*
 * Reads one boolean config switch once, when the class loads, passing true as its default.
 */
package app.richtext;

import com.tencent.selritra.vnutil.tool.ConfigHelper;

public class BlurFlags {
    
    public static final boolean enabled = ConfigHelper.getBooleanValue("key_vl_use_bg_change_set", true);
    
    public static boolean isEnabled() {
        return enabled;
    }
    
}
