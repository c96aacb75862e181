/*
 * Finds script module handlers by name and services by type.
 */
package script.module;

import script.ScriptModuleHandler;

public interface ServiceProvider {

    ScriptModuleHandler findModule(String name);

    <T> T getService(Class<T> service);

}
