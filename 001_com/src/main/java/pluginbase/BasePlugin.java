/*
 * Empty abstract base class that declares no members for subclasses.
 */
package pluginbase;

public abstract class BasePlugin {
}
