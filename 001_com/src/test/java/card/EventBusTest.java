package card;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The card's event bus: the host registers a handler for a named event (as the map's card view
 * does), the host emits data to the card and the card's script emits through the bus listener;
 * only the handlers of that event name get it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void namedEventReachesOnlyItsHandlersWithItsData() throws Exception {
        EventBus bus = new EventBus();
        List<String> got = new ArrayList<>();
        bus.register("DarkModeDidChange", (name, data) -> got.add(name + data));
        bus.register("onFunctionCall", (name, data) -> got.add("call " + data));

        bus.emitData("DarkModeDidChange", new JSONObject().put("colorScheme", "dark"));
        assertEquals("[DarkModeDidChange{\"colorScheme\":\"dark\"}]", got.toString());

        // the script's emit with a name only: the host handler still gets an (empty) object
        got.clear();
        bus.getListener().emit("onFunctionCall", null);
        bus.emitData("unknownEvent", new JSONObject().put("a", 1));
        assertEquals("[call {}]", got.toString());
    }
}
