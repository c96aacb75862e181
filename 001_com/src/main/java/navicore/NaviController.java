package navicore;

/**
 * Told by the guidance screen's AI chat observer when the chat page opens over the guidance.
 */
public interface NaviController {
    void onAiChatPageOpened();
}
