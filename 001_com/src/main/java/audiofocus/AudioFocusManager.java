package audiofocus;

import android.content.Context;

/**
 * Arbitrates the microphone between speech clients: a request names a focus level and a listener
 * that hears when the focus is lost (-1) or regained (1).
 */
public interface AudioFocusManager {

    interface FocusChangeListener {
        void onFocusChange(int focusChange);
    }

    void init(Context context);

    int requestMicFocus(int type, FocusChangeListener callback);

    int abandonMicFocus(int type);
}
