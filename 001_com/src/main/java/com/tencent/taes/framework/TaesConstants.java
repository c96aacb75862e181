/*
 * Holds CompLoadState, component load error states that each pair a numeric code, 1 or 2, with a
 * readable message.
 */
package com.tencent.taes.framework;

public class TaesConstants {
    public enum CompLoadState {
        ERROR_NO_FOUND(1, "component service not found"),
        ERROR_SERVER_COMP_LOAD_FAIL(2, "server component load failed");

        public final int code;

        public final String message;

        CompLoadState(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
