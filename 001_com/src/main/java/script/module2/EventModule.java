/*
 * Binds on, emit and off functions on the script object. Each one forwards the event name from the
 * first argument to the shared EventListener.
 */
package script.module2;

import app.script.ScriptCallback;
import app.script.ScriptValue;
import events.EventListener;

public class EventModule extends com.tencent.selritra.easyscript.CachedScriptValue {

  public final EventListener emitter;

  public EventModule(com.tencent.selritra.easyscript.ScriptContext context, EventListener emitter) {
    super(context);
    this.emitter = emitter;
  }

  @Override
  public void bindValue(ScriptValue target) {

    target.registerFunction("on", new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        String eventName = args.getString(0);
        ScriptValue listener = args.getScriptValue(1);
        // Whatever addCallback returns is passed back to the script unchanged.
        return emitter.addCallback(eventName, listener);
      }
    });

    target.registerFunction("emit", new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        String eventName = args.getString(0);
        // With a single argument, emit sends null as the data instead of reading a missing index.
        ScriptValue data = args.length() > 1 ? args.getScriptValue(1) : null;
        emitter.emit(eventName, data);
        return null;
      }
    });

    target.registerFunction("off", new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        String eventName = args.getString(0);
        // off reads only the event name, so no listener argument is passed on.
        emitter.releaseCallback(eventName);
        return null;
      }
    });
  }
}
