/*
 * Declares a plugin type that adds nothing to BasePlugin.
 */
package plugin;

import pluginbase.BasePlugin;

public class VotePlugin extends BasePlugin {
}
