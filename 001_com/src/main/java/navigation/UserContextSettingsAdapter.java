/*
 * Serializes UserContextSettings to JSON with a fixed key set and order. It writes the eleven
 * scalar fields under hand-chosen snake_case keys, then the nested user info through a separate
 * Gson instance. Reading through this adapter throws UnsupportedOperationException.
 */
package navigation;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.tencent.pangu.scene.data.UserContextSettings;
import com.tencent.pangu.scene.data.UserInfo;

import java.io.IOException;

public class UserContextSettingsAdapter extends TypeAdapter<UserContextSettings> {

    /**
     * Used only for the nested UserInfo. Its naming policy turns camelCase field names into
     * lower-case underscore keys, so a field fooBar becomes foo_bar.
     */
    public final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    @Override
    public UserContextSettings read(JsonReader reader) throws IOException {
        throw new UnsupportedOperationException("read not implemented");
    }

    @Override
    public void write(JsonWriter out, UserContextSettings value) throws IOException {
        // A null settings value is written as JSON null, not as an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Keys are given explicitly, so renaming a field in UserContextSettings leaves the JSON
        // unchanged. "volumn" is written with exactly that spelling.
        out.name("packet_id").value(value.packetId);
        out.name("tts_mode").value(value.ttsMode);
        out.name("volumn").value(value.volumn);
        out.name("lane_setting").value(value.laneSetting);
        out.name("record_permission").value(value.recordPermission);
        out.name("wakeup_permission").value(value.wakeupPermission);
        out.name("route_preference").value(value.routePreference);
        out.name("energy_type").value(value.energyType);
        out.name("vehicle_type").value(value.vehicleType);
        out.name("is_background").value(value.isBackground);
        out.name("is_bluetooth").value(value.isBluetooth);

        // This key is written literally as "UserInfo", outside the snake_case scheme. A null
        // userInfo gives "UserInfo": null.
        out.name("UserInfo");
        if (value.userInfo == null) {
            out.nullValue();
        } else {
            // Writes into the same JsonWriter, so the user object is nested inside the object
            // opened above.
            gson.toJson(value.userInfo, UserInfo.class, out);
        }

        out.endObject();
    }
}
