/*
 * Returns a client id for this install: a random UUID is made on the first call and kept in
 * private shared preferences, so later calls return the same value.
 */
package dorlato;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class ClientIdProvider {

    public static String getClientId(Context context) {
        String clientId = "";
        SharedPreferences sp = context.getSharedPreferences("dorlato", Context.MODE_PRIVATE);
        if (sp != null) {
            clientId = sp.getString("dmclientid", "");
            if (TextUtils.isEmpty(clientId)) {
                clientId = UUID.randomUUID().toString();
                // apply writes in the background; the new id is returned at once.
                sp.edit().putString("dmclientid", clientId).apply();
            }
        }

        return clientId;
    }
}
