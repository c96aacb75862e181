/**
 * Stand-in for the TTS engine's app info: the guid and QUA the engine reports with.
 */
package tts.engine.core.common.info;

public class AppInfo {
    private static String guid;
    private static String qua;

    public static void setGuid(String value) {
        guid = value;
    }

    public static void setQua(String value) {
        qua = value;
    }
}
