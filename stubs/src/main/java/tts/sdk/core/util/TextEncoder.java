/**
 * Stand-in for the offline TTS SDK's text encoder: the text as UTF-8 bytes (null stays null).
 */
package tts.sdk.core.util;

import java.nio.charset.StandardCharsets;

public class TextEncoder {
    public static byte[] toUtf8(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}
