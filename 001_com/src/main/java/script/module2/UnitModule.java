/*
 * Gives scripts a convertUnit function that converts a number string with a unit through the
 * UnitConverter and returns the result as a double.
 */
package script.module2;

import app.script.ScriptCallback;
import app.script.ScriptValue;
import script.api.UnitConverter;

public class UnitModule extends com.tencent.selritra.easyscript.CachedScriptValue {

  public final UnitConverter converter;

  public UnitModule(com.tencent.selritra.easyscript.ScriptContext context, UnitConverter converter) {
    super(context);
    this.converter = converter;
  }

  @Override
  public boolean isReusable() {
    return true;
  }

  @Override
  public void bindValue(ScriptValue target) {
    target.registerFunction("convertUnit", new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        String num = args.getString(0);
        String unit = args.getString(1);
        // If either argument does not come back as a string, 0.0 is returned without calling the
        // converter.
        if (num != null && unit != null) {
          return (double)converter.convertUnit(num, unit);
        } else {
          return 0d;
        }
      }
    });
  }
}
