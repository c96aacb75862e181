/*
 * Script module whose binding hands the target script object to the ScriptModuleHandler, so that
 * handler registers its own API functions on it.
 */
package script.module2;

import app.script.ScriptValue;
import script.ScriptModuleHandler;

public class ApiRegistrationModule extends com.tencent.selritra.easyscript.CachedScriptValue {

  public final ScriptModuleHandler registry;

  public ApiRegistrationModule(com.tencent.selritra.easyscript.ScriptContext context, ScriptModuleHandler registry) {
    super(context);
    this.registry = registry;
  }

  @Override
  public void bindValue(ScriptValue target) {
    this.registry.registerApi(target);
  }
}
