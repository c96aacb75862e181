/*
 * The value helper builds a java.lang.reflect.Proxy for any interface. Its set and get calls are
 * backed by a map, equals and hashCode go by identity, and each executeFunction call is recorded
 * in calls as "function type href". The test wraps such a proxy in the card ScriptContext, gives
 * the card a ScriptValue holding "$cardId", and builds an anonymous CardHost. A TextWidget whose
 * "@tap" attribute names a function must report itself clickable, and its onClick queues the call,
 * which runs only when the DOM thread's looper is idled.
 */
package event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.script.ScriptValue;
import cardview.CardHost;
import com.tencent.selritra.css.VLCss;
import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.selritra.vnutil.tool.ThreadManager2;
import elvotor.PropertyValue;
import text.TextWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tap on a card widget whose template binds "@tap" to a script function: the card's event
 * dispatcher calls that function of the card's script object on the DOM thread, with the event.
 * (The script engine is native; its values are answered here by a map-backed proxy.)
 */
@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {
    final List<String> calls = new ArrayList<>();

    <T> T value(Class<T> type, Map<String, Object> fields) {
        // The lambda is the InvocationHandler: p is the proxy, m the invoked method and a its
        // arguments, which include Object's own methods.
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            switch (m.getName()) {
                case "set": fields.put((String) a[0], a[1]); return null;
                case "get": return fields.get(a[0]);
                // Identity hashCode and equals keep each proxy equal only to itself, as Object's
                // defaults would.
                case "hashCode": return System.identityHashCode(p);
                case "equals": return p == a[0];
                case "toString": return "value";
                case "executeFunction":
                    // The second argument of executeFunction is the argument array, whose first
                    // element is taken as the event value.
                    ScriptValue e = (ScriptValue) ((Object[]) a[1])[0];
                    // For the tap in this test, this records "onTitleTap tap node-7".
                    calls.add(a[0] + " " + e.get("type") + " " + ((ScriptValue) e.get("event")).get("href"));
                    return null;
            }
            Class<?> r = m.getReturnType();
            // Any method returning a ScriptValue gets a fresh empty proxy, so chained calls do not
            // meet null.
            if (ScriptValue.class.isAssignableFrom(r)) return value(ScriptValue.class, new HashMap<>());
            // Element 0 of a new one-element primitive array is that type's default (0 for int,
            // false for boolean). Void and reference returns give null.
            return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
        }));
    }

    @Test
    public void tapCallsTheBoundScriptFunctionWithTheEvent() {
        ScriptContext engine = new ScriptContext(value(app.script.ScriptContext.class, new HashMap<>()));
        ScriptValue card = value(ScriptValue.class, new HashMap<>(Collections.singletonMap("$cardId", 3)));
        CardHost host = new CardHost(null, "/cards", null, null, new VLCss(Collections::emptyList),
                null, null, engine, card) {
            // The anonymous subclass answers createView and createDelegate with null, and the test
            // uses neither.
            public View createView() { return null; }
            public cardview.CardBusinessDelegate createDelegate() { return null; }
        };
        TextWidget title = new TextWidget(null, host, null, "text");
        PropertyValue onTap = new PropertyValue("@tap", "", null);
        // The constructor's empty value is replaced by the function name that the tap must call.
        onTap.value = "onTitleTap";
        title.attributes.put("@tap", onTap);

        assertTrue(title.getEventListener().isClickable());
        title.getEventListener().onClick("node-7");
        // The click handler's work is queued on the DOM thread, so calls stays empty until that
        // looper runs its pending messages.
        shadowOf(ThreadManager2.DomThread.getThread(ThreadManager2.DomThread.getDom()).getLooper()).idle();

        assertEquals("[onTitleTap tap node-7]", calls.toString());
    }
}
