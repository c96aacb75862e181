package script.module2;

import app.script.ScriptValue;
import script.api.ScriptModuleHandler;

/**
 * Delegates all function registration on the target to the handler.
 */
public class ApiRegistrationModule extends com.tencent.selritra.easyscript.b {

  public final ScriptModuleHandler registry;

  public ApiRegistrationModule(com.tencent.selritra.easyscript.c_2 context, ScriptModuleHandler registry) {
    super(context);
    this.registry = registry;
  }

  @Override
  public void c(ScriptValue target) {
    this.registry.registerApi(target);
  }
}
