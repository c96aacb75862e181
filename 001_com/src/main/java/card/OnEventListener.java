/*
 * Callback that receives a named event with its JSON payload, both non-null.
 */
package card;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface OnEventListener {
  void onEvent(@NonNull String eventName, @NonNull JSONObject data);
}
