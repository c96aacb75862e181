/*
 * Drives the timer module through fake engine objects built as dynamic proxies. The module's
 * registerFunction calls are captured into functions, and setTimeout and clearTimeout are then
 * invoked directly with fake arguments. Robolectric's clock on the engine thread's looper is
 * advanced to see which callbacks ran: each fake script function adds its name to ran when called
 * and to released when released. engineReleased is read live by the fake context, so flipping it
 * affects timers already queued. A fresh HandlerThread is started before each test and quit after
 * it.
 */
package script.module2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.selritra.easyscript.ScriptContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.script.ScriptCallback;
import app.script.ScriptRuntime;
import app.script.ScriptValue;

/**
 * The "timer" global that VLScriptEngine gives a card's script: setTimeout runs the script's
 * function once after its delay on the engine's thread, clearTimeout stops one not yet run, and
 * timers of a released script never run.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerModuleTest {
    /** The JS engine (no native engine on the host): values, objects and the engine's thread. */
    final Map<String, ScriptCallback> functions = new HashMap<>();
    /**
     * Names of fake functions whose callVoid was invoked, in call order; the assertions on it are
     * how the test sees which timers fired.
     */
    final List<String> ran = new ArrayList<>();
    /**
     * Names of fake functions whose release was invoked, so clearTimeout can be seen releasing the
     * function it cancels.
     */
    final List<String> released = new ArrayList<>();
    /**
     * Returned by the fake context's isReleased on every call, so setting it after scheduling
     * changes what a pending timer sees when it fires.
     */
    boolean engineReleased;
    Looper engineThread;
    app.script.ScriptContext engine;

    <T> T fake(Class<T> type, java.lang.reflect.InvocationHandler h) {
        // The proxy implements only the given interface and sends every call to h.
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, h));
    }

    /**
     * twin returns the same proxy, so a copy the module keeps still records under this name;
     * getContext hands back the fake engine.
     */
    ScriptValue function(String name) {
        return fake(ScriptValue.class, (p, m, a) -> {
            switch (m.getName()) {
                case "twin": return p;
                case "getContext": return engine;
                case "callVoid": ran.add(name); return null;
                case "release": released.add(name); return null;
                default: return null;
            }
        });
    }

    /**
     * Both getScriptValue and getInteger index into values, so args(function("a"), 500) yields the
     * function at 0 and 500 at 1.
     */
    ScriptValue args(Object... values) {
        return fake(ScriptValue.class, (p, m, a) -> m.getName().equals("getScriptValue") ? values[(int) a[0]]
                : m.getName().equals("getInteger") ? values[(int) a[0]] : null);
    }

    @Before
    public void engine() {
        HandlerThread thread = new HandlerThread("script");
        thread.start();
        engineThread = thread.getLooper();
        // The runtime gives the module this looper, which is how scheduled callbacks land on the
        // engine thread.
        ScriptRuntime runtime = fake(ScriptRuntime.class, (p, m, a) -> m.getName().equals("getLooper") ? engineThread : null);
        engine = fake(app.script.ScriptContext.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getRuntime": return runtime;
                case "isReleased": return engineReleased;
                case "globalThis":
                // globalThis and createObject both return a new object that stores each registered
                // callback in functions under its name.
                case "createObject": return fake(ScriptValue.class, (p2, m2, a2) -> {
                    if (m2.getName().equals("registerFunction") && a2[1] instanceof ScriptCallback) {
                        functions.put((String) a2[0], (ScriptCallback) a2[1]);
                    }
                    // Boolean methods must get false rather than null, since a proxy returning
                    // null for a primitive return type throws NullPointerException.
                    return m2.getReturnType() == boolean.class ? false : null;
                });
                default: return m.getReturnType() == boolean.class ? false : null;
            }
        });
        new TimerModule(new ScriptContext(engine)).getOrCreateValue();
    }

    /**
     * Calls the captured setTimeout with a fake function and delay and returns the timer id it
     * yields.
     */
    int setTimeout(String fn, int ms) throws Exception {
        return (Integer) functions.get("setTimeout").invoke(null, args(function(fn), ms));
    }

    void wait(int ms) {
        // Advances the engine looper's clock by ms and runs whatever falls due in that span.
        shadowOf(engineThread).idleFor(Duration.ofMillis(ms));
    }

    @After
    public void stopThread() {
        // Guards the case where setup failed before the looper was set.
        if (engineThread != null) {
            engineThread.quit();
        }
    }

    @Test
    public void timeoutRunsOnceAfterItsDelayUnlessCleared() throws Exception {
        int first = setTimeout("first", 500);
        int second = setTimeout("second", 300);
        // Ids are handed out consecutively, so the second timer gets first + 1.
        assertEquals(first + 1, second);
        functions.get("clearTimeout").invoke(null, args(second));
        assertEquals(List.of("second"), released.subList(released.size() - 1, released.size()));

        // At 499 ms nothing has run: second was cleared and first is due at 500, which the next
        // millisecond reaches exactly.
        wait(499);
        assertEquals(List.of(), ran);
        wait(1);
        assertEquals(List.of("first"), ran);
        // A further second adds nothing, so a timeout fires once.
        wait(1000);
        assertEquals(List.of("first"), ran);
    }

    @Test
    public void timersOfAReleasedScriptNeverRun() throws Exception {
        setTimeout("late", 100);
        // Set after scheduling, so the released check must happen when the timer fires, not when
        // it is set.
        engineReleased = true;
        wait(200);
        assertEquals(List.of(), ran);
    }
}
