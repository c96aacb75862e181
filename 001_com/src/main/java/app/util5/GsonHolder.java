/*
 * Gives each thread its own Gson, created lazily on that thread's first getGson call.
 */
package app.util5;

import com.google.gson.Gson;

public class GsonHolder {
    public static final ThreadLocal<Gson> gsonThreadLocal = new ThreadLocal<Gson>() {
        @Override
        public Gson initialValue() {
            return new Gson();
        }
    };

    public static Gson getGson() {
        return gsonThreadLocal.get();
    }
}
